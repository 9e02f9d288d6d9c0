/*
 * Shows a list of label strings inside a nested RecyclerView, one TextView per string. The list is
 * passed once through the constructor and held by reference. Labels use a smaller text size when
 * the system language is not Chinese.
 */
package com.obveria.imfit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obveria.imfit.R;
import com.obveria.imfit.util.SystemUtil;

import java.util.ArrayList;
import java.util.List;

public class GameOrMusicFragmentItemAdapter extends RecyclerView.Adapter{

    private Context context;
    private List<String> dialList = new ArrayList<>();

    public GameOrMusicFragmentItemAdapter(Context context, List<String> dialList) {
        this.context = context;
        this.dialList = dialList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fragment_game_item, parent, false);
        return new MainViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MainViewHolder) {
            final MainViewHolder mainViewHolder = (MainViewHolder) holder;
            mainViewHolder.mLabel.setText(dialList.get(position));
            // Any language string without zh shrinks the label to size 10, in scaled pixels as
            // setTextSize(float) uses; for Chinese the label keeps the size from the layout.
            if(!SystemUtil.getSystemLanguage().contains("zh")){
                mainViewHolder.mLabel.setTextSize(10);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must not be null, since the count reads its size
        // directly.
        return dialList.size();
    }

    public static class MainViewHolder extends RecyclerView.ViewHolder{
        private TextView mLabel;

        public MainViewHolder(View inflate) {
            super(inflate);
            mLabel = inflate.findViewById(R.id.label);
        }
    }
}
