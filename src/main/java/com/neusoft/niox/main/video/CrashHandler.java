/*
 * Installs an app-wide uncaught-exception handler that passes each crash to the default handler in
 * place when init ran, or kills the current process if there was none.
 */
package com.neusoft.niox.main.video;

import android.content.Context;
import android.os.Process;

/**
 * 页面崩溃统一处理类
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {


    // 单例本类
    private static CrashHandler instance = new CrashHandler();
    // 系统默认程序UncaughtException处理类
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {}

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Saved before the swap so crashes still reach the prior handler; calling init twice would
        // save this instance and make forwarding recurse.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        context.getApplicationContext();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            Process.killProcess(Process.myPid());
        }
    }
}
