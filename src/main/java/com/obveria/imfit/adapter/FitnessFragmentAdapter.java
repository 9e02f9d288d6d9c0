/*
 * Binds a list of FitnessEn items into RecyclerView cards, each showing a title and a background
 * image loaded with Glide. The list comes from setDialList and the click callback from
 * setGOMItemOnClickListener, both of which must be set before the adapter is bound. A tap on a
 * card's image is forwarded to the callback along with its position and item.
 */
package com.obveria.imfit.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.obveria.imfit.R;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.en.FitnessEn;

import java.util.ArrayList;
import java.util.List;

public class FitnessFragmentAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Starts empty, so getItemCount returns 0 until a list is set. setDialList replaces the
     * reference rather than copying it, and nothing here calls notifyDataSetChanged, so the caller
     * does that after setting a list.
     */
    private List<FitnessEn> dialList = new ArrayList<>();

    public GOMItemOnClickListener gdmItemOnClickListener;

    public FitnessFragmentAdapter(Context context) {
        this.context = context;
    }

    public void setGOMItemOnClickListener(GOMItemOnClickListener gdmItemOnClickListener) {
        this.gdmItemOnClickListener = gdmItemOnClickListener;
    }

    public void setDialList(List<FitnessEn> dialList) {
        this.dialList = dialList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fragment_fitness, parent, false);
        return new MainViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (holder instanceof MainViewHolder) {
            final MainViewHolder mainViewHolder = (MainViewHolder) holder;
            // The title is set first, then the image. The Glide signature adds the application's
            // fitness loading timestamp to the cache key, so cached images are reused while that
            // value stays the same and are fetched again once it changes.
            mainViewHolder.mTitle.setText(dialList.get(position).getTitle());
            //加载图片
            Glide.with(context)
                    .load(dialList.get(position).getImg())
                    .signature(new ObjectKey(SmuuApplication.getApplication().getFitnessLoadingTimestemp()))
                    .into(mainViewHolder.mBgImg);

            mainViewHolder.mBgImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is looked up from dialList at click time using the bound position,
                    // so the callback receives both the index and the entry currently at that
                    // index.
                    gdmItemOnClickListener.OnClick(v, position, dialList.get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dialList.size();
    }

    public interface GOMItemOnClickListener {
        void OnClick(View v, int position, FitnessEn health);
    }

    public static class MainViewHolder extends RecyclerView.ViewHolder{
        private ImageView mBgImg;
        private TextView mTitle;

        public MainViewHolder(View inflate) {
            super(inflate);
            mBgImg = inflate.findViewById(R.id.bg_img);
            mTitle = inflate.findViewById(R.id.title);
        }
    }
}
