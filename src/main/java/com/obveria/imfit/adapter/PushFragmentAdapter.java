/*
 * Lists dial categories. Each row shows a title, the mMore view and a nested three-column grid
 * holding at most the first three dials of that category. Every bind builds a new
 * PushFragmentAdapterItemAdapter from those items and the memory-cache flag given to
 * setAllDialList. A tap inside the grid goes to PushDialImgOnClickListener with the category
 * position added. A tap on mMore goes to MoreDialImgOnClickListener with the whole category and
 * its full file list. Before the grid is built, the first three images are preloaded into Glide
 * with the same timestamp signature the inner adapter uses.
 */
package com.obveria.imfit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.obveria.imfit.R;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.en.FileEn;
import com.obveria.imfit.en.TitleOrFileEn;
import com.obveria.imfit.util.SystemUtil;
import com.obveria.imfit.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PushFragmentAdapter extends RecyclerView.Adapter{
    public PushDialImgOnClickListener pushDialImgOnClickListener;
    public MoreDialImgOnClickListener moreDialImgOnClickListener;
    private Context context;
    /**
     * Passed to each inner adapter, where it decides whether Glide skips the memory cache when
     * loading dial images.
     */
    private boolean isSkipMemoryCache;
    private List<TitleOrFileEn> allDialList = new ArrayList<>();

    public PushFragmentAdapter(Context context){
        this.context = context;
    }


    public void setMoreDialImgOnClickListener(MoreDialImgOnClickListener moreDialImgOnClickListener) {
        this.moreDialImgOnClickListener = moreDialImgOnClickListener;
    }

    public void setPushDialImgOnClickListener(PushDialImgOnClickListener pushDialImgOnClickListener) {
        this.pushDialImgOnClickListener = pushDialImgOnClickListener;
    }

    /**
     * Stores both values without notifying, so the caller must call a notify method afterwards.
     * The flag only affects inner adapters created on later binds.
     */
    public void setAllDialList(List<TitleOrFileEn> allDialList,boolean isSkipMemoryCache) {
        this.allDialList = allDialList;
        this.isSkipMemoryCache = isSkipMemoryCache;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fragment_push,parent,false);
        return new MainViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
        bindTypeMain((MainViewHolder)holder,position);
    }

    @Override
    public int getItemCount(){
        return allDialList.size();
    }

    private void bindTypeMain(MainViewHolder holder , int finalPosition){
        // Titles use the Chinese field when the system language string contains "zh", and the
        // English field for any other language.
        if (SystemUtil.getSystemLanguage().contains("zh")){
            holder.mClassification.setText(allDialList.get(finalPosition).getTitle_cn());
        }else{
            holder.mClassification.setText(allDialList.get(finalPosition).getTitle_en());
        }
        holder.mMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //更多的item
                if (allDialList.size() > 0) {
                    // The guard only checks that the list is not empty. The row's own category and
                    // its full, untrimmed file list are passed on.
                    moreDialImgOnClickListener.OnClick(finalPosition, v ,allDialList.get(finalPosition) ,allDialList.get(finalPosition).getFileEnList());
                }
            }
        });
        if (allDialList.size()>0) {
            holder.mRecyclerView.setLayoutManager(new GridLayoutManager(holder.mRecyclerView.getContext(), 3, GridLayoutManager.VERTICAL, false));
            // Recycled holders keep their decorations, so the spacing decoration is added only
            // while none is present; adding it on every bind would stack the spacing.
            if (holder.mRecyclerView.getItemDecorationCount() == 0) {
                holder.mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 10, true));
            }
            List<FileEn> list = new ArrayList<>();
            // Math.min(3, size) bounds the sublist, so a category with fewer than three files does
            // not throw. The timestamp signature is part of Glide's cache key, so a new timestamp
            // value makes entries cached under an older one miss.
            for(FileEn en : allDialList.get(finalPosition).getFileEnList().subList(0, Math.min(3, allDialList.get(finalPosition).getFileEnList().size()))){
                Glide.with(context)
                        .asBitmap()
                        .load(en.getSmart_pic_1())
                        .signature(new ObjectKey(SmuuApplication.getApplication().getWallsLoadingTimestemp()))
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .preload();
            }
            // Copies the same first three items the preload used. A category with 5 files yields
            // indices 0, 1 and 2, one with 2 files yields both, and an empty one yields an empty
            // grid.
            if (allDialList.get(finalPosition).getFileEnList().size() > 3) {
                for (int i = 0; i < 3; i++) {
                    list.add(allDialList.get(finalPosition).getFileEnList().get(i));
                }
            } else {
                for (int i = 0; i < allDialList.get(finalPosition).getFileEnList().size(); i++) {
                    list.add(allDialList.get(finalPosition).getFileEnList().get(i));
                }
            }
            // The list is a fresh copy, so trimming it never changes the category's own file list.
            PushFragmentAdapterItemAdapter itemAdapter = new PushFragmentAdapterItemAdapter(context,list,isSkipMemoryCache);
            holder.mRecyclerView.setAdapter(itemAdapter);
            itemAdapter.setDialImgOnClickListener(new PushFragmentAdapterItemAdapter.DialImgOnClickListener() {
                @Override
                public void OnClick(View v, int i, FileEn finalm) {
                    // Adds the outer category position to the inner grid index, so the listener
                    // learns both which category and which of its first three dials was tapped.
                    pushDialImgOnClickListener.OnClick(finalPosition,v,i,finalm);
                }
            });
        }
    }

    public static class MainViewHolder extends RecyclerView.ViewHolder{
        public TextView mClassification,mMore;
        public RecyclerView mRecyclerView;


        public MainViewHolder(View view){
            super(view);
            mClassification  = view.findViewById(R.id.classification);
            mMore = view.findViewById(R.id.more);
            mRecyclerView = view.findViewById(R.id.fragmentItemRecyclerView);
        }
    }

    public interface PushDialImgOnClickListener{
        void OnClick(int position,View v, int i, FileEn f);
    }
    public interface MoreDialImgOnClickListener{
        void OnClick(int position ,  View v, TitleOrFileEn titleOrFileEn ,List<FileEn>fileEnList);
    }
}
