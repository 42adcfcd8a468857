package com.neusoft.niox.main.video.presenters.viewinterfaces;

/**
 * 直播回调界面
 */
public interface LiveView extends MvpView {
    /**
     * 播放视频
     */
    void showVideoView(boolean isHost, String identifier);

    /**
     * 退出直播间
     */
    void quitLive();
}
