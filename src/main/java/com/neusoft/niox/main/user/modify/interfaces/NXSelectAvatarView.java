/*
 * Callback taking the avatar string that a view reports as clicked.
 */
package com.neusoft.niox.main.user.modify.interfaces;

public interface NXSelectAvatarView {
    void onAvatarClick(String avatarStr);
}
