package com.neusoft.niox.main.video.models;

/**
 * 退出房间时回传的直播信息
 */
public class LiveInfoJson {
}
