package com.neusoft.niox.main.video.presenters.viewinterfaces;

import com.neusoft.niox.main.video.models.LiveInfoJson;

/**
 * 连接ＦＦ直播间　进入退出回调
 */
public interface EnterQuiteRoomView extends MvpView {
    /**
     * 进入房间  连接IM 房间聊天成功
     */
    void enterRoomComplete(int result, boolean avCreate);

    /**
     * 主持人加入直播
     *
     * @param identifiers 用户名
     */
    void memberJoinLive(String[] identifiers);

    /**
     * 主持人退出直播
     */
    void memberQuiteLive(String[] identifiers);

    /**
     * 退出房间
     */
    void quiteRoomComplete(int result, boolean finish, LiveInfoJson info);

    /**
     * 已经加入房间的成员信息
     */
    void alreadyInLive(String[] identifiers);
}
