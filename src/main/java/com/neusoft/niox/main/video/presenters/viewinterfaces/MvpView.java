package com.neusoft.niox.main.video.presenters.viewinterfaces;

/**
 * video模块　所有界面接口的基类。
 */
public interface MvpView {

}
