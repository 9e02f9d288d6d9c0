/*
 * Shows a confirmation dialog built from an inflated layout that holds a cancel button and a
 * confirm button. The constructor inflates the view and wires both buttons through init. It then
 * installs the view and a touch listener. onClick routes button presses: confirm runs the caller's
 * callback and then closes the dialog, while cancel only closes it.
 */
package com.obveria.imfit.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.obveria.imfit.R;

public class DeviceDisDialog extends Dialog implements View.OnClickListener {
    public RelativeLayout mCanal;
    public RelativeLayout mOk;
    /**
     * Optional callback. onClick checks it for null, so passing null makes confirm just close the
     * dialog.
     */
    public OnDeviceDisDialogClick mClick;
    public View view;
    public Context mContext;

    public interface OnDeviceDisDialogClick {
        void Click();
    }

    public DeviceDisDialog(Context context, OnDeviceDisDialogClick click) {
        super(context);
        mClick = click;
        mContext = context;
        view = LayoutInflater.from(context).inflate(R.layout.device_connect_dis_dialog_view, null);
        // Must run after inflation, because init looks up its buttons inside view.
        init();
        setContentView(view);
        // Consumes every touch on the content view
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                view.findViewById(R.id.device_dis_dialog_view).getTop();
                event.getY();
                event.getAction();
                return true;
            }
        });
    }

    public void init() {
        mCanal = (RelativeLayout) view.findViewById(R.id.device_dis_dialog_cance);
        mCanal.setOnClickListener(this);
        mOk = (RelativeLayout) view.findViewById(R.id.device_dis_dialog_ok);
        mOk.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by reference against the stored fields.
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
