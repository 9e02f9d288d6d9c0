package com.obveria.imfit.contacts.recyclerviewHelper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * File: OnStartDragListener.java
 * Description: 接口管理回调
 */
public interface OnStartDragListener {
    /**
     * Called when a view is requesting a start of a drag.
     *
     * @param viewHolder The holder of the view to drag.
     */
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
