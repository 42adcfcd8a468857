/*
 * Process-wide holder for the current session's doctor fields. They are filled piecewise through
 * the setters. No method here clears them, so they keep the previous values until overwritten.
 */
package com.telralor.tim.timchat.utils;

/**
 * 当前会话（直播、咨询）中对方医生的信息：医生ID、医生的IM账号、医生姓名，以及本人是否以医生身份进入
 */
public class UserSession {

    private String drId;
    private String timId;
    private String drName;
    private boolean doctorMode = false;

    private static UserSession ourInstance = new UserSession();

    public static UserSession getInstance() {
        return ourInstance;
    }

    private UserSession() {
    }

    public String getDoctorId() {
        return drId;
    }

    public void setDrId(String drId) {
        this.drId = drId;
    }

    public String getDoctorTimId() {
        return timId;
    }

    public void setTimId(String timId) {
        this.timId = timId;
    }

    public String getDoctorName() {
        return drName;
    }

    public void setDrName(String drName) {
        this.drName = drName;
    }

    public void setDoctorMode(boolean doctorMode) {
        this.doctorMode = doctorMode;
    }

    /**
     * 直播主人（医生）在IM中的账号：“只看医生”时只留下他发的消息
     */
    public String getIdentifier() {
        // Returns the same field as getDoctorTimId.
        return timId;
    }
}
