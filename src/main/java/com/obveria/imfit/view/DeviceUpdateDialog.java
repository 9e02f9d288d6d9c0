/*
 * Shows a device-update confirmation dialog with cancel and confirm buttons taken from an inflated
 * layout. The constructor looks up and wires both buttons and installs the view. It then makes the
 * window span the screen width with a transparent background and adds a touch listener. onClick
 * closes the dialog on cancel. On confirm it first calls the caller's callback, if one was given,
 * and then closes the dialog.
 */
package com.obveria.imfit.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obveria.imfit.R;

public class DeviceUpdateDialog extends Dialog implements View.OnClickListener {
    public RelativeLayout mCanal;
    public RelativeLayout mOk;
    /**
     * May be null. In that case onClick skips the callback and only dismisses the dialog.
     */
    public OnDeviceUpdateDialogClick mClick;
    public View view;
    public Context mContext;

    public interface OnDeviceUpdateDialogClick {
        void Click();
    }

    public DeviceUpdateDialog(Context context, OnDeviceUpdateDialogClick click) {
        super(context);
        mClick = click;
        mContext = context;
        view = LayoutInflater.from(context).inflate(R.layout.device_connect_update_dialog_view, null);
        TextView textView= (TextView) view.findViewById(R.id.text);
        // Both buttons register this dialog as their listener, so every press reaches onClick
        // below.
        mCanal = (RelativeLayout) view.findViewById(R.id.device_update_dialog_canle);
        mCanal.setOnClickListener(this);
        mOk = (RelativeLayout) view.findViewById(R.id.device_update_dialog_ok);
        mOk.setOnClickListener(this);
        setContentView(view);
        // The window is sized after setContentView, once the content view is in place.
        Window window = this.getWindow();
        //设置宽为充满全屏
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //设置dialog背景为透明
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //设置宽高：宽充满全屏，高自适应
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Consumes every touch on the content view
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                view.findViewById(R.id.device_update_dialog_view).getTop();
                event.getY();
                event.getAction();
                return true;
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Views are matched by reference against mCanal and mOk. A click from any other view
        // matches neither branch and leaves the dialog open.
        if (v == mCanal) {
            dismiss();
        } else if (v == mOk) {
            if (mClick != null) {
                // The callback runs before dismiss, so it still sees the dialog showing.
                mClick.Click();
            }
            dismiss();
        }
    }
}
