/*
 * Adapter for the contact rows that supports drag reordering and swipe removal. It holds the
 * activity's list by reference via setData; pressing a row's menu button asks the
 * OnStartDragListener to begin a drag. Moves swap items in that shared list, while swipes are
 * handed to the OnItemDismissListener, which owns the actual removal and notification.
 */
package com.obveria.imfit.contacts;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obveria.imfit.R;
import com.obveria.imfit.contacts.recyclerviewHelper.IItemTouchHelperAdapter;
import com.obveria.imfit.contacts.recyclerviewHelper.IItemTouchHelperViewHolder;
import com.obveria.imfit.contacts.recyclerviewHelper.OnStartDragListener;

import java.util.Collections;
import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ItemViewHolder> implements IItemTouchHelperAdapter {

    /**
     * Same list object the activity edits; null until setData is called, which getItemCount treats
     * as zero rows.
     */
    private List<ContactsPhoneEn> mList;
    private final OnStartDragListener mDragListener;

    private OnItemDismissListener mOnItemDismissListener;

    public interface OnItemDismissListener {
        void remove(int fromPosition);
    }

    public RecyclerViewAdapter(OnStartDragListener mDragListener) {
        this.mDragListener = mDragListener;


    }

    public void setData(List<ContactsPhoneEn> mList) {
        this.mList = mList;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity_contacts, parent, false);

        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.mName.setText(mList.get(position).getName());
        holder.mNumber.setText(mList.get(position).getNumber());

        // Starts the drag on finger down on the menu button; returning false lets the touch
        // continue to other handlers.
        holder.mMenu.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mDragListener.onStartDrag(holder);
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Swapping the shared list also reorders the activity's list, so the next sync sends the
        // new order.
        Collections.swap(mList, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemDismiss(int position) {
        // No removal happens here; the listener must remove the item and notify, and it must be
        // set before any swipe reaches this call.
        mOnItemDismissListener.remove(position);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements IItemTouchHelperViewHolder {

        private ImageView mDelete;
        private TextView mName;
        private TextView mNumber;
        private ImageButton mMenu;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mDelete = itemView.findViewById(R.id.delete);
            mName = itemView.findViewById(R.id.name);
            mNumber = itemView.findViewById(R.id.number);
            mMenu = itemView.findViewById(R.id.menu);

        }

        @Override
        public void onItemSelected() {
            // Lifts the row while it is being dragged or swiped; onItemClear sets the elevation
            // back to 0.
            itemView.setTranslationZ(10);
        }

        @Override
        public void onItemClear() {
            itemView.setTranslationZ(0);
        }
    }

    public void setOnItemDismissListener(OnItemDismissListener mOnItemDismissListener) {
        this.mOnItemDismissListener = mOnItemDismissListener;
    }
}
