package com.obveria.imfit.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obveria.imfit.R;
import com.obveria.imfit.view.wheel.NumView2Adapter;
import com.obveria.imfit.view.wheel.OnItemSelectedListener;
import com.obveria.imfit.view.wheel.WheelView;

/**
 * Full-screen popup with one wheel of the numbers start..end, opened on the item at index
 * (counted from start). OK reports the chosen position and number; a release above the content
 * dismisses it without a report.
 */
public class SingleWindow extends PopupWindow implements View.OnClickListener {
    private final View view;
    private final TextView mOk;
    private final int start;
    private int index;
    private String item;
    private final OnWheelPopwindowListener mListener;

    public SingleWindow(Context context, int start, int end, int index, OnWheelPopwindowListener listener) {
        super(context);
        this.start = start;
        this.mListener = listener;
        this.index = index;
        this.item = String.valueOf(start + index);
        view = LayoutInflater.from(context).inflate(R.layout.girl_popwindow_view, null);

        WheelView wheelView = view.findViewById(R.id.wheel_popwindow_view_wheel);
        wheelView.setAdapter(new NumView2Adapter(start, end, "%1d"));
        wheelView.setCurrentItem(index);
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int value) {
                item = String.valueOf(value);
                SingleWindow.this.index = value - SingleWindow.this.start;
            }
        });
        mOk = view.findViewById(R.id.wheel_popwindow_view_ok);
        mOk.setOnClickListener(this);

        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xd0000000));
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = view.findViewById(R.id.wheel_pop_content_layout).getTop();
                if (event.getAction() == MotionEvent.ACTION_UP && event.getY() < height) {
                    dismiss();
                }
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == mOk) {
            if (mListener != null) {
                mListener.OnWheelPopwindowClick(index, item);
            }
            dismiss();
        }
    }

    public interface OnWheelPopwindowListener {
        void OnWheelPopwindowClick(int index, String item);
    }
}
