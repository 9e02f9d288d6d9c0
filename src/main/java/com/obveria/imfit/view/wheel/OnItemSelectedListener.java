package com.obveria.imfit.view.wheel;

/**
 * Wheel item selection listener
 *
 */
public interface OnItemSelectedListener {

    /**
     * Invoke when item is selected
     *
     * @param index the item index
     */
    void onItemSelected(int index);
}
