package com.neusoft.niox.main.video.presenters.viewinterfaces;

/**
 * 登录和退出登录
 */
public interface LoginView extends MvpView {

    /**
     * 登录成功
     */
    void loginSucceeded();

    /**
     * 登录失败
     */
    void loginFailed();

    /**
     * 退出登录成功
     */
    void logoutSucceeded();

    /**
     * 退出登录失败
     */
    void logoutFailed();
}
