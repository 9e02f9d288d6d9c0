/*
 * Fills the small grid inside each category row of PushFragmentAdapter with dial previews: a name
 * in the system language and an image button loaded through Glide. The image height depends on the
 * dial's devicetype and on a model code read from the application. When devicetype is "2" or "5",
 * the height falls back to the one from the layout. A tap on the image is reported to
 * DialImgOnClickListener with the bound position and its FileEn.
 */
package com.obveria.imfit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.obveria.imfit.R;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.en.FileEn;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.SystemUtil;
import com.obveria.imfit.view.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class PushFragmentAdapterItemAdapter extends RecyclerView.Adapter{
    private Context context;
    private List<FileEn> dialList = new ArrayList<>();
    public DialImgOnClickListener dialImgOnClickListener;
    /**
     * When true, Glide loads bypass the memory cache and come from the disk cache or the source.
     */
    private boolean isSkipMemoryCache;

    public PushFragmentAdapterItemAdapter(Context context,List<FileEn> dialList,boolean isSkipMemoryCache){
        this.context = context;
        this.dialList = dialList;
        this.isSkipMemoryCache = isSkipMemoryCache;
    }

    public void setDialImgOnClickListener(DialImgOnClickListener dialImgOnClickListener){
        this.dialImgOnClickListener = dialImgOnClickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fragment_push_item,parent,false);
        return new MainViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
        if (holder instanceof MainViewHolder){
            MainViewHolder mainViewHolder = (MainViewHolder) holder;
            if (SystemUtil.getSystemLanguage().contains("zh")){
                mainViewHolder.mName.setText(dialList.get(position).getSmart_name_cn());
            }else{
                mainViewHolder.mName.setText(dialList.get(position).getSmart_name_en());
            }
            // Read and compared without a null check, so every FileEn shown here must have a
            // devicetype.
            String devicetype = dialList.get(position).getDevicetype();
            if (!devicetype.equals("2") && !devicetype.equals("5")){
                ViewGroup.LayoutParams layoutParams = mainViewHolder.mDialImg.getLayoutParams();
                String deviceModel = SmuuApplication.getApplication().getDeviceModel("code");
                // Sets the default of 120 dp first, then lowers it to 70 dp for five model codes
                // or to 90 dp for one. Any other code keeps 120 dp.
                layoutParams.height = UIUtils.dp2px(context,120);
                if (deviceModel.equals("2012") || deviceModel.equals("2112") ||
                        deviceModel.equals("2025")|| deviceModel.equals("2125") || "2225".equals(deviceModel)){
                    layoutParams.height = UIUtils.dp2px(context,70);
                }else if(deviceModel.equals("2122")){
                    layoutParams.height = UIUtils.dp2px(context,90);
                }
            }else{
                // Restores the height captured when the holder was created. Every branch writes a
                // height because holders are reused: a row resized for one dial must be set again
                // for the next.
                mainViewHolder.mDialImg.getLayoutParams().height = mainViewHolder.mDialImgHeight;
            }
            LogUtils.i("gy","PushFragmentAdapterItemAdapter onBindViewHolder getSmart_pic_1: " + dialList.get(position).getSmart_pic_1());
            // The timestamp signature is part of the cache key, so images cached under an older
            // timestamp are not reused. Only the decoded resource is written to disk.
            Glide.with(context)
                    .load(dialList.get(position).getSmart_pic_1())
                    .signature(new ObjectKey(SmuuApplication.getApplication().getWallsLoadingTimestemp()))
                    .skipMemoryCache(isSkipMemoryCache)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(mainViewHolder.mDialImg);
            mainViewHolder.mDialImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Must be set before a tap, because the handler calls it directly;
                    // PushFragmentAdapter sets it right after attaching this adapter.
                    dialImgOnClickListener.OnClick(v,position,dialList.get(position));
                }
            });
        }

    }

    @Override
    public int getItemCount(){
        return dialList.size();
    }

    public static class MainViewHolder extends RecyclerView.ViewHolder{
        private ImageButton mDialImg;
        private TextView mName,mDesc;
        private int mDialImgHeight;

        public MainViewHolder(View view){
            super(view);
            mDialImg = view.findViewById(R.id.dialImg);
            // Read before any bind changes it, so it holds the height from
            // item_fragment_push_item, whether a fixed size or a layout constant such as
            // MATCH_PARENT.
            mDialImgHeight = mDialImg.getLayoutParams().height;
            mName = view.findViewById(R.id.name);
            mDesc = view.findViewById(R.id.desc);
        }
    }


    public interface DialImgOnClickListener{
        void OnClick(View view ,int i, FileEn f);
    }
}
