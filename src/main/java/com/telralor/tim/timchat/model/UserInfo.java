/*
 * Holds the current login's id, user signature and local audio folder in one shared instance that
 * is created when the class loads. Each value is null until its setter runs.
 */
package com.telralor.tim.timchat.model;

/**
 * 存储用户当前登录信息
 */
public class UserInfo {

    private String id;
    private String userSig;
    private String audioDir; //用于存放音频消息的本地文件夹

    /**
     * Created eagerly, so getInstance never returns null.
     */
    private static UserInfo ourInstance = new UserInfo();

    public static UserInfo getInstance() {
        return ourInstance;
    }

    public String getAudioDir() {
        return audioDir;
    }

    public String getId() {
        return id;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setAudioDir(String audioDir) {
        this.audioDir = audioDir;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }
}
