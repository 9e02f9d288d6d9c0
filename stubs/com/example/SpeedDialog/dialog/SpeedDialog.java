// Stand-in for the SpeedDialog library (not served by any registry here): the menu dialog (type 4, the only kind this app
// uses) — a bottom list of entries; a tap reports the entry's position and closes the dialog.
package com.example.SpeedDialog.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.SpeedDialog.listener.OnMenuItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SpeedDialog extends Dialog {
    private final List<String> menuNames = new ArrayList<>();
    private OnMenuItemClickListener menuItemClickListener;
    private boolean showCancel = true;

    public SpeedDialog(Context context, int type) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public SpeedDialog showCancelButton(boolean show) {
        showCancel = show;
        return this;
    }

    public SpeedDialog setMenuNameList(List<String> names) {
        menuNames.clear();
        if (names != null) menuNames.addAll(names);
        return this;
    }

    public SpeedDialog setMenuItemClickListener(OnMenuItemClickListener listener) {
        menuItemClickListener = listener;
        return this;
    }

    @Override
    public void show() {
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < menuNames.size(); i++) {
            final int position = i;
            list.addView(entry(menuNames.get(i), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (menuItemClickListener != null) menuItemClickListener.onClick(SpeedDialog.this, position);
                    dismiss();
                }
            }));
        }
        if (showCancel) {
            list.addView(entry(getContext().getString(android.R.string.cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            }));
        }
        setContentView(list);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        super.show();
    }

    private TextView entry(String text, View.OnClickListener click) {
        TextView t = new TextView(getContext());
        t.setText(text);
        t.setTextColor(Color.BLACK);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        t.setGravity(Gravity.CENTER);
        int pad = (int) (14 * getContext().getResources().getDisplayMetrics().density);
        t.setPadding(pad, pad, pad, pad);
        t.setOnClickListener(click);
        return t;
    }
}
