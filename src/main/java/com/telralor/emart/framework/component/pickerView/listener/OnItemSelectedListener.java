package com.telralor.emart.framework.component.pickerView.listener;

/**
 * Callback invoked when an item is selected.
 */
public interface OnItemSelectedListener {

    /**
     * Index is the position of the chosen item in the picker's list.
     */
    void onItemSelected(int index);
}
