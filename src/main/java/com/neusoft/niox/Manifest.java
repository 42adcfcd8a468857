/*
 * Holds the custom JPush message permission name as a constant string.
 */
package com.neusoft.niox;

/**
 * マニフェスト制御
 */
@SuppressWarnings("all")
public final class Manifest {
    public static final class permission {
        public static final java.lang.String JPUSH_MESSAGE="com.neusoft.niox.permission.JPUSH_MESSAGE";
    }
}
