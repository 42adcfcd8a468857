/*
 * Wraps a single string so it can be shown as one entry in a picker view. The setter lets the same
 * entry change its text later.
 */
package com.neusoft.niox.main.user.familydoctor.model;

import com.telralor.emart.framework.component.pickerView.model.IPickerViewData;

public class PickerViewData implements IPickerViewData {
    private String content;

    public PickerViewData(String content) {
        this.content = content;
    }

    @Override
    public String getPickerViewText() {
        // The picker displays exactly the stored content, which may be null if the constructor was
        // given null.
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
