/*
 * Supplies a wheel picker with its item count, each item's text by index, and the longest item
 * length.
 */
package com.neusoft.healthcarebao.outvisit.view;

public interface WheelAdapter {

    /**
     * 获取元素数量
     */
    public int getItemsCount();
    
    /**
     * 获取元素
     */
    public String getItem(int index);
    
    /**
     * 获取项目最大长度
     */
    public int getMaximumLength();
}
