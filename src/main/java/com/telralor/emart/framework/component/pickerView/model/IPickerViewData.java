package com.telralor.emart.framework.component.pickerView.model;

/**
 * @desc 该接口是选项选择器用来获取显示的String
 */

public interface IPickerViewData {

    /**
     * 获取PickerView的Text文本
     */
    String getPickerViewText();
}
