/*
 * Plain data holder for six string fields with matching getters and setters. It does no validation
 * or conversion, and every field is null until it is set.
 */
package com.telralor.tim.timchat.model;

public class MsgExtModel {


    private String userName;

    private String msgDate;

    private String category;

    private String subCategory;

    private String roomId;

    private String tImId;


    public String getUserName() {
        return userName;
    }


    public void setUserName(String userName) {
        this.userName = userName;
    }


    public String getMsgDate() {
        return msgDate;
    }


    public void setMsgDate(String msgDate) {
        this.msgDate = msgDate;
    }


    public String getCategory() {
        return category;
    }


    public void setCategory(String category) {
        this.category = category;
    }


    public String getSubCategory() {
        return subCategory;
    }


    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }


    public String getRoomId() {
        return roomId;
    }


    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }


    public String gettImId() {
        return tImId;
    }


    public void settImId(String tImId) {
        this.tImId = tImId;
    }

}
