/*
 * Shows the song names given to the constructor as a numbered list, with one text label per song;
 * MusicFragmentAdapter builds one of these for each category row, holding at most three songs.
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
import com.obveria.imfit.en.MusicSongEn;

import java.util.ArrayList;
import java.util.List;

public class MusicFragmentItemAdapter extends RecyclerView.Adapter {
    /**
     * This default is replaced by the constructor's list, which is held by reference, so
     * getItemCount and binding read the caller's list.
     */
    private List<MusicSongEn> dialList=new ArrayList<>();
    private Context context;

    public MusicFragmentItemAdapter( Context context,List<MusicSongEn> dialList) {

        this.context = context;
        this.dialList=dialList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate
                (R.layout.item_fragment_music_item, parent, false);
        return new MainViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MainViewHolder){
            MainViewHolder mainViewHolder=(MainViewHolder) holder;
            // Numbering starts at 1, so position 0 holding song "A" shows "1. A", and the numbers
            // follow list order.
            mainViewHolder.mLabel.setText((position+1)+". "+dialList.get(position).getMusic_name());

        }
    }

    @Override
    public int getItemCount() {
        return dialList.size();
    }

    public static class MainViewHolder extends RecyclerView.ViewHolder {
        private TextView mLabel;

        public MainViewHolder(View view) {
            super(view);
            mLabel=view.findViewById(R.id.label);

        }
    }

}
