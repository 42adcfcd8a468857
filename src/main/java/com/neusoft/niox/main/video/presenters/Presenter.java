/*
 * Base class for presenters, which release their resources in onDestroy.
 */
package com.neusoft.niox.main.video.presenters;

/**
 * Presenter基类
 */
public abstract class Presenter {

    public abstract void onDestroy();
}
