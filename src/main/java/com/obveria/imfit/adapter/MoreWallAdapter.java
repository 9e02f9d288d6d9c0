/*
 * Shows a list of dial entries (FileEn), each with a localized name and a preview image that Glide
 * loads into an image button. The button's height depends on the entry's device type and the
 * connected device model. The list comes from the constructor and is used by reference. A tap on a
 * dial image is passed to the MoreWallDialImgOnClickListener with its position and entry.
 */
package com.obveria.imfit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.obveria.imfit.R;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.en.FileEn;
import com.obveria.imfit.util.SystemUtil;
import com.obveria.imfit.view.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class MoreWallAdapter extends  RecyclerView.Adapter {
    /**
     * Held by reference from the constructor; both getItemCount and binding read it directly.
     */
    private List<FileEn> dialList = new ArrayList<>();
    private Context context;
    public MoreWallDialImgOnClickListener moreWallDialImgOnClickListener;

    public MoreWallAdapter(Context context, List<FileEn> dialList) {
        this.context = context;
        this.dialList = dialList;
    }
    public void setMoreWallDialImgOnClickListener(MoreWallDialImgOnClickListener moreWallDialImgOnClickListener){
        this.moreWallDialImgOnClickListener=moreWallDialImgOnClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate
                (R.layout.item_fragment_push_item2, parent, false);
        return new MainViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MainViewHolder){
            MainViewHolder mainViewHolder=(MainViewHolder) holder;
            // Chinese system languages show the cn name, and all other languages show the en name.
            if (SystemUtil.getSystemLanguage().contains("zh")){
                mainViewHolder.mName.setText(dialList.get(position).getSmart_name_cn());
            }else {
                mainViewHolder.mName.setText(dialList.get(position).getSmart_name_en());
            }
            String devicetype = dialList.get(position).getDevicetype();
            // Device types other than "2" and "5" get a fixed image height: 120dp by default, 70dp
            // for the listed model codes, and 90dp for "2122".
            if (!devicetype.equals("2")
                    && !devicetype.equals("5")) {

                ViewGroup.LayoutParams layoutParams = mainViewHolder.mDialImg.getLayoutParams();
                String deviceMode = SmuuApplication.getApplication().getDeviceModel("code");
                layoutParams.height = UIUtils.dp2px(context, 120);

                if (deviceMode.equals("2012") || deviceMode.equals("2112")
                        || deviceMode.equals("2025") || deviceMode.equals("2125")
                        || "2225".equals(deviceMode)) {

                    layoutParams.height = UIUtils.dp2px(context, 70);
                } else if (deviceMode.equals("2122")) {
                    layoutParams.height = UIUtils.dp2px(context, 90);
                }
            } else {
                // Types "2" and "5" go back to the layout height saved in the holder, which undoes
                // any height set while the holder showed another type.
                mainViewHolder.mDialImg.getLayoutParams().height = mainViewHolder.mDialImgHeight;
            }
            // The signature keys the cache on the application's walls-loading timestamp, so a new
            // timestamp makes Glide fetch again instead of reusing cached images; RESOURCE keeps
            // the decoded image in the disk cache.
            Glide.with(context)
                    .asBitmap()
                    .load(dialList.get(position).getSmart_pic_1())
                    .signature(new ObjectKey(SmuuApplication.getApplication().getWallsLoadingTimestemp()))
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(mainViewHolder.mDialImg);
            mainViewHolder.mDialImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured at bind time.
                    moreWallDialImgOnClickListener.OnClick(v,position,dialList.get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dialList.size();
    }

    public static class MainViewHolder extends RecyclerView.ViewHolder {

        private ImageButton mDialImg;
        private TextView mName;
        private TextView mDesc;
        private int mDialImgHeight;

        public MainViewHolder(View view) {
            super(view);
            mDialImg=view.findViewById(R.id.dialImg);
            // Read before any binding, so it keeps the height from the inflated layout.
            mDialImgHeight=mDialImg.getLayoutParams().height;
            mName=view.findViewById(R.id.name);
            mDesc=view.findViewById(R.id.desc);
        }
    }
    public interface MoreWallDialImgOnClickListener{
        void OnClick(View view,int position, FileEn fileEn);
    }
}
