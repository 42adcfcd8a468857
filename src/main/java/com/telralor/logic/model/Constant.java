/*
 * Shared constants: action strings for app events, an int code, and two string keys named for a
 * scheduled room number and for selected images.
 */
package com.telralor.logic.model;

public class Constant {
    /**
     * Every field is a compile-time constant that is inlined into the classes using it, so
     * changing a value means recompiling those classes.
     */
    public static final int SDK_APPID = 0;
    public static final int ACCOUNT_TYPE = 0;

    public static final String ACTION_INITIALIZE = "com.neusoft.niox.INITIALIZE";
    public static final String ACTION_LOGIN_SUCCEEDED = "com.neusoft.niox.LOGIN_SUCCEEDED";
    public static final String ACTION_LOGIN_FAILED = "com.neusoft.niox.LOGIN_FAILED";

    public static final String ACTION_LIVE_STARTED = "com.neusoft.niox.LIVE_STARTED";

    public static final String ACTION_AUDIO_STARTED = "com.neusoft.niox.AUDIO_STARTED";
    public static final String ACTION_AUDIO_STOPPED = "com.neusoft.niox.AUDIO_STOPPED";
    public static final String ACTION_SELECT_IMAGE = "com.neusoft.niox.SELECT_IMAGE";
    public static final String ACTION_IMAGE_SELECTED = "com.neusoft.niox.IMAGE_SELECTED";

    public static final int LIVE_STARTED = 444;

    public static final String SCHEDULED_ROOM_NO = "scheduledRoomNo";
    public static final String SELECTED_IMAGES = "selectedImages";
}
