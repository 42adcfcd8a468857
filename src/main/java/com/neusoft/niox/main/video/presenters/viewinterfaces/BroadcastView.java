package com.neusoft.niox.main.video.presenters.viewinterfaces;

import android.os.Bundle;

/**
 * 接受广播通知界面
 */
public interface BroadcastView {
    /**
     * 接受邀请连麦
     */
    void onInvitationReceived(Bundle param);
    /**
     * 取消连麦
     */
    void onInvitationCancelled();
}
