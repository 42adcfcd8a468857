/*
 * Province entry for a picker view. It holds an id, name, description and an extra text field
 * behind plain getters and setters. The picker reads only the name through getPickerViewText. The
 * id, description and extra field are carried along for callers that need them once a choice is
 * made.
 */
package com.neusoft.niox.main.user.familydoctor.model;

import com.telralor.emart.framework.component.pickerView.model.IPickerViewData;

public class ProvinceBean implements IPickerViewData {
    private long id;
    private String name;
    private String description;
    private String others;

    public ProvinceBean(long id, String name, String description, String others) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.others = others;
    }

    public String getDescription() {
        return description;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOthers() {
        return others;
    }

    @Override
    public String getPickerViewText() {
        // Only the name is shown, so two provinces with the same name look alike in the picker
        // even when their ids differ.
        return name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOthers(String others) {
        this.others = others;
    }
}
