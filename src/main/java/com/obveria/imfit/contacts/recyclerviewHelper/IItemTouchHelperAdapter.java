/*
 * Callback contract through which a touch helper reports that an item moved from one adapter
 * position to another, or was removed at one position.
 */
package com.obveria.imfit.contacts.recyclerviewHelper;

/**
 * File: IItemTouchHelperAdapter.java
 * Description: 接口管理回调
 */
public interface IItemTouchHelperAdapter {
    public void onItemMove(int fromPosition, int toPosition);
    public void onItemDismiss(int position);
}
