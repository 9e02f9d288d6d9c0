/*
 * Hooks a view holder implements to react when a drag or swipe picks it up and when that
 * interaction ends.
 */
package com.obveria.imfit.contacts.recyclerviewHelper;

/**
 * File: IItemTouchHelperViewHolder.java
 * Description: RecyclerView的ViewHolder的操作接口
 */
public interface IItemTouchHelperViewHolder {
    void onItemSelected();
    void onItemClear();
}
