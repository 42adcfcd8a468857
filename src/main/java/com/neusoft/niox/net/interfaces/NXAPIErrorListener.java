/*
 * Defines the callback contract for network failures: distinct flag constants select actions,
 * server status codes name outcomes, and implementers react by handling an exception, stopping
 * pushing, showing login, or showing a response-header message.
 */
package com.neusoft.niox.net.interfaces;

/**
 * 对异常状态的监听
 */
public interface NXAPIErrorListener {

    /**
     * 异常状态标志位
     */
    int ACTION_ON_EXCEPTION = 0x400;
    /**
     * Each action flag occupies its own bit, so several actions can be combined with bitwise OR.
     */
    int ACTION_STOP_PUSHING = 0x800;
    int ACTION_SHOW_LOGIN = 0x1000;
    int ACTION_SHOW_HEADER_MESSAGE = 0x2000;



    /**
     * 后台返回的错误码
     */
    //请求成功 无错误
    public static final int STATUS_OK = 0;
    //用户未支付
    public static final int STATUS_ORDER_NOT_PAID = 65;
    //手机号已经被注册过(不能用于注册)
    public static final int STATUS_PHONE_REGISTERED = 55;

    /**
     * token 无效
     */
    public static final int STATUS_TOKEN_INVALID = -3;


    /**
     * 当请求异常。
     *
     * @param e
     */
    void onException(Exception e);

    /**
     * 停止推送
     */
    void stopPushing();

    /**
     * 显示登录界面
     */
    void showLogin();

    /**
     * 显示响应Header中的消息
     */
    void showHeaderMessage(String msg);

}
