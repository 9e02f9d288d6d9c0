/*
 * Shows reminder images loaded from URL strings. On a tap, it hands the listener a bitmap captured
 * from the row's ImageView, plus a name cut from the image's file name. The capture size is picked
 * from the device code. setDialList must run before the adapter is used, because dialList starts
 * null and getItemCount reads it directly.
 */
package com.obveria.imfit.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obveria.imfit.R;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.util.BitmapUtils;

import java.util.List;

public class RemindersAdapter2 extends RecyclerView.Adapter {

    public RemindersItemOnClickListener2 remindersItemOnClickListener2;

    public void setRemindersItemOnClickListener2(RemindersItemOnClickListener2 remindersItemOnClickListener2) {
        this.remindersItemOnClickListener2 = remindersItemOnClickListener2;
    }

    private Context context;
    private List<String> dialList;

    public RemindersAdapter2(Context context) {
        this.context = context;
    }


    public void setDialList(List<String> dialList) {
        this.dialList = dialList;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_reminders_img, parent, false);
        MainViewHolder mainViewHolder = new MainViewHolder(view);
        return mainViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MainViewHolder) {
            MainViewHolder mainViewHolder = (MainViewHolder) holder;


            // No memory or disk cache is used, so each bind reloads the image.
            Glide.with(context).load(dialList.get(position)).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(mainViewHolder.mImg);

            mainViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Capture the loaded image at the size the device expects
                    int width = 368;
                    int heigh = 194;

                    // For codes 2025, 2125 and 2225 the capture size becomes 320 by 200. Every
                    // other code keeps 368 by 194.
                    String deviceModel = SmuuApplication.getApplication().getDeviceModel("code");
                    if (deviceModel.equals("2025") || deviceModel.equals("2125") || "2225".equals(deviceModel)) {
                        width = 320;
                        heigh = 200;
                    }
                    Bitmap bitmapFromView4 = BitmapUtils.getBitmapFromView4(mainViewHolder.mImg, width, heigh);
                    String img = dialList.get(position);
                    // The name is the second-to-last piece of the last path segment, split on both
                    // '.' and '_'. For "a/b/face_12.png", the segment "face_12.png" becomes
                    // "face_12_png", then "face,12,png", and the name is "12". A segment with
                    // neither separator leaves one piece, and the index -1 throws.
                    String[] split1 = img.split("/");
                    String s1 = split1[split1.length - 1].replace(".", "_");
                    s1 = s1.replace("_", ",");
                    String[] split2 = s1.split(",");
                    // The listener must be set before a tap, since it is called without a null
                    // check.
                    remindersItemOnClickListener2.OnClick(v, split2[split2.length - 2], position, bitmapFromView4);
                }
            });

        }
    }


    @Override
    public int getItemCount() {
        return dialList.size();
    }

    public static class MainViewHolder extends RecyclerView.ViewHolder {

        public ImageView mImg;

        public MainViewHolder(@NonNull View itemView) {
            super(itemView);
            mImg = itemView.findViewById(R.id.img);
        }

    }

    public interface RemindersItemOnClickListener2 {
        void OnClick(View v, String name, int position, Bitmap bitmapFromView4);
    }

}
