/*
 * Turns RecyclerView touch gestures into calls on an IItemTouchHelperAdapter: vertical drags
 * report moves, and rightward swipes report dismissals. Long-press dragging is off, so a drag
 * starts only when something calls startDrag on the ItemTouchHelper; swiping is on. View holders
 * that implement IItemTouchHelperViewHolder are told when they become the active item and when the
 * gesture ends.
 */
package com.obveria.imfit.contacts.recyclerviewHelper;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * File: MyItemTouchHelperCallback.java
 * Description: ItemTouchHelperCallback实现由用户执行的控制逻辑的回调recyclerview
 */
public class MyItemTouchHelperCallback extends ItemTouchHelper.Callback{


    /**
     * Receives each move and dismiss report; assigned once by the constructor.
     */
    private IItemTouchHelperAdapter mAdapter;   //回调接口

    public MyItemTouchHelperCallback(IItemTouchHelperAdapter Adapter) {
        this.mAdapter = Adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Returning false means drags begin only through an explicit startDrag call, never by long
        // press.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }


    /***
     * 上下拖动,向右侧滑
     * */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Up and down only, so items reorder within a vertical list; swipes allow right only, so a
        // leftward swipe is ignored.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        int swipeFlags = ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any non-idle state, drag or swipe, marks the holder as selected; the return to idle is
        // handled by clearView instead.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof IItemTouchHelperViewHolder) {
                IItemTouchHelperViewHolder itemViewHolder = (IItemTouchHelperViewHolder) viewHolder;
                itemViewHolder.onItemSelected();
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof IItemTouchHelperViewHolder) {
            IItemTouchHelperViewHolder itemViewHolder = (IItemTouchHelperViewHolder) viewHolder;
            itemViewHolder.onItemClear();
        }
    }

    //移动控制
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Positions are read from the holders at the moment of the move; returning true tells
        // ItemTouchHelper the move was accepted.
        mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    /***
     * 侧滑后的处理
     * */
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The direction is unused because RIGHT is the only swipe direction allowed.
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }
}
