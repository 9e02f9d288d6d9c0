/*
 * Full-screen popup that shows a number wheel built from a shared NumViewEn and hands the chosen
 * value to a listener when OK is pressed. The constructor stores the listener and format type and
 * inflates the layout before calling setNumViewEn, because init reads both the view and the
 * NumViewEn. Each setter writes one field of that NumViewEn and re-runs init, which rebuilds the
 * wheel's adapter and rebinds every listener, so the wheel shows the latest range, current item
 * and label. Releasing a touch above the content area, or pressing either button, dismisses it.
 */
package com.obveria.imfit.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obveria.imfit.R;
import com.obveria.imfit.view.wheel.NumView2Adapter;
import com.obveria.imfit.view.wheel.NumViewEn;
import com.obveria.imfit.view.wheel.OnItemSelectedListener;
import com.obveria.imfit.view.wheel.WheelView;

public class NumPopwindow extends PopupWindow implements View.OnClickListener{
    private View view;
    private TextView mCanal,mOk;
    private int index=0;
    private WheelView mWheelView;
    private String items="1";
    public OnWheelPopwindowListener mListener;
    private int mFormatType;
    private NumViewEn numViewEn;
    public NumPopwindow(Context context, NumViewEn numViewEn, OnWheelPopwindowListener onWheelPopwindowListener, int formatType) {
        super(context);
        mListener=onWheelPopwindowListener;
        mFormatType=formatType;
        view= LayoutInflater.from(context).inflate(R.layout.num_popwindow_view,null);
        setNumViewEn(numViewEn);
        init(mFormatType);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(context.getColor(R.color.viewfinder_mask)));
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Dismiss when the touch is released above the content area
                int height = view.findViewById(R.id.wheel_pop_content_layout).getTop();
                int y=(int) event.getY();
                if(event.getAction()==MotionEvent.ACTION_UP){
                    if(y<height){
                        dismiss();
                    }
                }
                // Consuming ACTION_DOWN here is what makes the matching ACTION_UP arrive at this
                // listener.
                return true;
            }
        });
    }
    public void setNumStart(int i){
        // The NumViewEn passed to the constructor is changed in place, so the caller's instance
        // sees the new value too.
        numViewEn.start=i;
        init(mFormatType);
    };
    public void setNumEnd(int i){
        numViewEn.end=i;
        init(mFormatType);
    };
    public void setNumCurr(int i){
        numViewEn.curr=i;
        init(mFormatType);
    };
    public void setLabel(String label){
        numViewEn.lable=label;
        init(mFormatType);
    }


    public NumViewEn getNumViewEn() {
        return numViewEn;
    }

    /**
     * Must not be given null, because init dereferences it right away.
     */
    public void setNumViewEn(NumViewEn numViewEn) {
        this.numViewEn = numViewEn;
        init(mFormatType);
    }

    public void init(int formatType){
        mWheelView= view.findViewById(R.id.wheelView);
        mWheelView.setLabel(getNumViewEn().lable);
        mWheelView.setCurrentItem(getNumViewEn().curr);
        // Seeds the reported value before any selection; with start 10 and curr 5 it is "15".
        items= String.valueOf(getNumViewEn().start+getNumViewEn().curr);
        mWheelView.setAdapter(new NumView2Adapter(getNumViewEn().start,getNumViewEn().end,"%1d"));
        mWheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // items holds the shown value (curr counts from start) until the wheel reports a
                // selection, so OK before any selection sends the value shown.
                items= String.valueOf(index);
            }
        });
        mCanal=view.findViewById(R.id.cancel);
        mCanal.setOnClickListener(this);
        mOk=view.findViewById(R.id.ok);
        mOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // OK calls the listener, if one is set, before dismissing; cancel only dismisses.
        if(view==mOk){
            if (mListener!=null){
                mListener.OnWheelPopwindowClick(index,items);
            }
            dismiss();
        }else if(view==mCanal){
            dismiss();
        }
    }
    public interface OnWheelPopwindowListener{
            void OnWheelPopwindowClick(int index, String items);
    }
}
