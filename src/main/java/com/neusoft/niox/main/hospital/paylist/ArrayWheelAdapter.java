/*
 * Wheel adapter that serves array elements as strings by index, together with the item count and
 * an optional maximum length.
 */
package com.neusoft.niox.main.hospital.paylist;

import com.neusoft.widget.WheelView;

/**
 * The simple Array wheel adapter
 * 
 * @param <T>
 *            the element type
 */
public class ArrayWheelAdapter<T> implements WheelView.WheelAdapter {
    
    // items
    private T items[];
    // length
    private int maxLength;
    
    /**
     * Used as the maximum length when the one-argument constructor is called.
     */
    public final static int DEFAULT_LENGTH = -1;
    
    /**
     * Constructor
     * 
     * @param items
     *            the items
     */
    public ArrayWheelAdapter(T items[]) {
	this(items, DEFAULT_LENGTH);
    }

    public ArrayWheelAdapter(T items[], int maxLength) {
	this.items = items;
	this.maxLength = maxLength;
    }
   

    public String getItem(int index) {
        // An index outside 0 to length − 1 returns null instead of throwing.
        if (index >= 0 && index < items.length) {
            return items[index].toString();
        }
        return null;
    }

    public int getItemsCount() {
        return items.length;
    }
    
    public int getMaximumLength() {
        return maxLength;
    }
}
