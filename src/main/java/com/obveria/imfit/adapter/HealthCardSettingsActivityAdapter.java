/*
 * Lists health cards on a settings screen, each as a Switch labelled with the card title and
 * checked according to the card's stored switch value. Only user presses on a switch reach the
 * OnSwitchClickListener, which receives the holder, the position and the new checked state.
 */
package com.obveria.imfit.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obveria.imfit.R;
import com.obveria.imfit.en.HealthCardEn;

import java.util.ArrayList;
import java.util.List;

public class HealthCardSettingsActivityAdapter extends RecyclerView.Adapter {

    public Context context;
    private List<HealthCardEn> healthCardEnList = new ArrayList<>();
    private OnSwitchClickListener onSwitchClickListener;

    public HealthCardSettingsActivityAdapter(Context context, List<HealthCardEn> healthCardEnList) {
        this.context = context;
        this.healthCardEnList = healthCardEnList;
    }

    public void setOnSwitchClickListener(OnSwitchClickListener onSwitchClickListener) {
        this.onSwitchClickListener = onSwitchClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity_health_card, parent, false);
        return new MainViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (holder instanceof MainViewHolder) {
            final MainViewHolder mainViewHolder = (MainViewHolder) holder;
            mainViewHolder.mIswitch.setText(healthCardEnList.get(position).getTitle());
            // Only the exact string "true" checks the switch; any other value, including "True",
            // leaves it unchecked.
            if(healthCardEnList.get(position).getSwitch().equals("true")){
                mainViewHolder.mIswitch.setChecked(true);
            }else {
                mainViewHolder.mIswitch.setChecked(false);
            }
            // setChecked above runs before this listener is replaced, so on a recycled holder the
            // previous item's listener still receives that change. The isPressed check below drops
            // such programmatic changes.
            mainViewHolder.mIswitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (!buttonView.isPressed()) {
                        //如果是由于程序设定勾选状态，则退出，不触发监听器
                        return;
                    }
                    // The holder is passed along so the listener can reach mIswitch directly, and
                    // position identifies which card in healthCardEnList was toggled.
                    onSwitchClickListener.switchClick(mainViewHolder, position, isChecked);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return healthCardEnList.size();
    }

    public interface OnSwitchClickListener {
        void switchClick(MainViewHolder v, int position, boolean b);
    }

    public static class MainViewHolder extends RecyclerView.ViewHolder{
        public Switch mIswitch;

        public MainViewHolder(View inflate) {
            super(inflate);
            mIswitch = inflate.findViewById(R.id.iswitch);
        }
    }
}
