/*
 * Full-screen popup over a translucent dark backdrop with three rows: cancel, and two choices that
 * report "photo" or "image" to the OnImagePopWindowClick callback. The two choices do not dismiss
 * the popup, so the callback owner must close it. Cancel, or releasing a touch above the content
 * area, closes it.
 */
package com.obveria.imfit.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.obveria.imfit.R;

public class PhotoPopwindow extends PopupWindow implements View.OnClickListener{
    private View view;
    private RelativeLayout mAanal,mPhoto,mImage;
    public OnImagePopWindowClick imagePopWindowClick;
    public PhotoPopwindow(Context context, OnImagePopWindowClick onImagePopWindowClick) {
        super(context);
        imagePopWindowClick=onImagePopWindowClick;
        view= LayoutInflater.from(context).inflate(R.layout.photo_popwindow_view,null);
        init();
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // ARGB black at alpha 0xd0, about 82% opaque, drawn behind the content.
        setBackgroundDrawable(new ColorDrawable(0xd0000000));
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Dismiss when the touch is released above the content area
                int height = view.findViewById(R.id.photo_content_layout).getTop();
                int y=(int) event.getY();
                if(event.getAction()==MotionEvent.ACTION_UP){
                    if(y<height){
                        dismiss();
                    }
                }
                // Returning true consumes ACTION_DOWN so the following ACTION_UP is delivered
                // here.
                return true;
            }
        });
    }
    public void init(){
        mAanal=view.findViewById(R.id.photo_canal_layout);
        mPhoto=view.findViewById(R.id.photo_photo_layout);
        mImage=view.findViewById(R.id.photo_images_layout);

        mAanal.setOnClickListener(this);
        mPhoto.setOnClickListener(this);
        mImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if(view==mAanal){
            dismiss();
        }else if (view==mImage){
            // Without a callback this row does nothing, and the popup stays open either way.
            if(imagePopWindowClick!=null){
                imagePopWindowClick.OnImagePopWindowClickItem("image");
            }
        }else if (view==mPhoto){
            if(imagePopWindowClick!=null){
                imagePopWindowClick.OnImagePopWindowClickItem("photo");
            }

        }
    }

    /**
     * The argument is "image" or "photo", depending on which row was tapped.
     */
    public interface OnImagePopWindowClick{
        void OnImagePopWindowClickItem(String ok);
    }
}
