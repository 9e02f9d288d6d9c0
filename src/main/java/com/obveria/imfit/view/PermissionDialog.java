/*
 * Builds and shows a two-button AlertDialog from the DialogPermissonBinding layout and reports
 * which button was pressed through OnClickListener. The callback receives the dialog and its title
 * and text views, so the caller can update or close it. Cancel always closes the dialog; OK closes
 * it only when dismiss_ is 0. make shows a long Snackbar instead of a dialog.
 */
package com.obveria.imfit.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.snackbar.Snackbar;
import com.obveria.imfit.R;
import com.obveria.imfit.databinding.DialogPermissonBinding;

/**
 * 自定义权限对话框
 */
public class PermissionDialog {
    public interface OnClickListener {
        /**
         * 当接口回调
         *
         * @param dialog 自定义Dialog
         * @param title  标题
         * @param text   内容
         * @param type   0点击的是cancel,1点的是ok
         */
        void onClick(AlertDialog dialog, TextView title, TextView text, int type);
    }

    /**
     * 输入自定义的dialog
     *
     * @param context_ 上下文
     * @param title_   标题
     * @param text_    文本
     * @param listener 用于实现点击事件
     * @param dismiss_ 为0时点击ok关闭dialog
     * @return 显示的dialog
     */
    public static AlertDialog show(Context context_, int title_, int text_, OnClickListener listener, int dismiss_) {
        // Resolves both string resources, then delegates to the String overload.
        return show(context_, context_.getString(title_), context_.getString(text_), listener, dismiss_);
    }

    public static AlertDialog show(Context context_, String title_, String text_, OnClickListener listener, int dismiss_) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context_);
        DialogPermissonBinding dialogPermissonBinding = DialogPermissonBinding.inflate(LayoutInflater.from(context_));
        dialogPermissonBinding.dpTitle.setText(title_);
        dialogPermissonBinding.dpText.setText(text_);
        builder.setView(dialogPermissonBinding.getRoot());
        // show() creates and displays the dialog, so its window exists for the background change
        // below and the lambdas capture a live dialog.
        AlertDialog alertDialog = builder.show();
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);//dialog透明
        dialogPermissonBinding.dpCancel.setOnClickListener(
                view -> {
                    // The dialog is dismissed before the callback runs, so the listener receives
                    // an already closed dialog.
                    alertDialog.dismiss();
                    if (listener != null) {
                        listener.onClick(alertDialog, dialogPermissonBinding.dpTitle, dialogPermissonBinding.dpText, 0);
                    }
                });
        dialogPermissonBinding.dpOk.setOnClickListener(
                view -> {
                    // With dismiss_ 0, OK closes the dialog; any other value leaves it open, and
                    // the listener may close it through the dialog it is given.
                    if (dismiss_ == 0) {
                        alertDialog.dismiss();
                    }
                    if (listener != null) {
                        listener.onClick(alertDialog, dialogPermissonBinding.dpTitle, dialogPermissonBinding.dpText, 1);
                    }
                });
        return alertDialog;
    }

    public static void make(View view, String title, String text, OnClickListener listener) {
        Snackbar.make(view, title, Snackbar.LENGTH_LONG).
                setAnchorView(view.getId()).
                        setAction(text, view1 -> {
        }).
                        show();
    }
}
