/*
 * Shows a list of color swatches, each with a checkbox. The swatch whose icon_color string equals
 * checkedColor is drawn checked. Tapping a checkbox reports the item, makes its color the new
 * checkedColor and asks RecyclerView to rebind the previously checked row, so that row redraws
 * unchecked. checkedposition links binding and clicks: binding a matching row records its
 * position, and a click uses that position to find the row to clear.
 */
package com.obveria.imfit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.obveria.imfit.R;
import com.obveria.imfit.en.NumberIconEn;

import java.util.ArrayList;
import java.util.List;

public class NumberIconsAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<NumberIconEn> numberIconEnList = new ArrayList<>();
    public NumberIconsItemOnClickListener numberIconsItemOnClickListener;
    /**
     * Index of the row last seen as checked; it stays 0 until a matching row is bound or a
     * checkbox is tapped.
     */
    private int checkedposition = 0;
    /**
     * Compared by exact string equality, so "#ffffff" and "#FFFFFF" count as different colors.
     */
    public String checkedColor = "#FFFFFF";

    public NumberIconsAdapter(Context context) {
        this.context = context;
    }

    public String getCheckedColor() {
        return checkedColor;
    }

    public void setCheckedColor(String checkedColor) {
        this.checkedColor = checkedColor;
    }

    public void setNumberIconsItemOnClickListener(NumberIconsItemOnClickListener numberIconsItemOnClickListener) {
        this.numberIconsItemOnClickListener = numberIconsItemOnClickListener;
    }

    public void setNumberIconsList(List<NumberIconEn> numberIconEnList) {
        // Replaces the reference without notifying, so the caller must call a notify method for
        // the new list to show.
        this.numberIconEnList = numberIconEnList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_number_icons, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Every bind sets the checkbox state explicitly, so a reused holder never keeps a
            // stale check from another row.
            if (getCheckedColor().equals(numberIconEnList.get(position).icon_color)) {
                viewHolder.checkBox.setChecked(true);
                checkedposition = position;
            } else {
                viewHolder.checkBox.setChecked(false);
            }
            // icon_color must be a string that Color.parseColor accepts, such as "#RRGGBB", or
            // binding throws IllegalArgumentException.
            viewHolder.icon.setBackgroundColor(Color.parseColor(numberIconEnList.get(position).icon_color));
            viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is called first, so setNumberIconsItemOnClickListener must have
                    // run before any checkbox is tapped.
                    numberIconsItemOnClickListener.OnItemClick(v, position, numberIconEnList.get(position));
                    // Example: with row 2 checked, tapping row 5 sets checkedColor to row 5's
                    // color. Row 2 is then rebound, no longer matches, and unchecks.
                    setCheckedColor(numberIconEnList.get(position).icon_color);
                    notifyItemChanged(checkedposition);
                    // Updated after notifying, so the rebind above targets the previous row. It
                    // is also set whenever a row that matches checkedColor is bound.
                    checkedposition = position;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return numberIconEnList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private CheckBox checkBox;

        public ViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.icon);
            checkBox = view.findViewById(R.id.checkBox);

        }
    }

    public interface NumberIconsItemOnClickListener {
        void OnItemClick(View view, int position, NumberIconEn numberIconEn);
    }
}
