/*
 * Pairs a message with a checked flag; both are set at construction and can be changed through
 * setters.
 */
package com.neusoft.niox.main.message.model;

import com.neusoft.niox.main.message.model.NXMessageInfo;

public class NXInformationList {

    private NXMessageInfo messageInfo;
    /**
     * Stored as given; nothing here keeps it in step with the message.
     */
    private boolean isChecked;

    public NXInformationList(NXMessageInfo messageInfo,boolean isChecked) {
        this.messageInfo = messageInfo;
        this.isChecked = isChecked;
    }

    public boolean getIsChecked() {
        return isChecked;
    }

    public NXMessageInfo getMessageInfo() {
        return messageInfo;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setMessageInfo(NXMessageInfo messageInfo) {
        this.messageInfo = messageInfo;
    }
}
