/*
 * Static holder for one chat's start time and video path. Both are null until set, every caller
 * shares the same values, and the last write wins.
 */
package com.telralor.tim.timchat.model;

/**
 * 用来保存再腾讯聊天 的时候该次聊天特定的数据
 * 如：开始时间， 视频路径
 */
public class TIMChatExtraData {
    private static String timeStart = null;
    private static String videoUrl = null;

    public static String getTimeStart() {
        return timeStart;
    }

    public static String getVideoUrl() {
        return videoUrl;
    }

    public static void setTimeStart(String timeStart) {
        TIMChatExtraData.timeStart = timeStart;
    }

    public static void setVideoUrl(String videoUrl) {
        TIMChatExtraData.videoUrl = videoUrl;
    }
}
