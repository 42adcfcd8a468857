/*
 * Leveled wrapper over android.util.Log. Each instance holds a minimum level from 0 (verbose) to 4
 * (error), and a message is written only when the shared static switch is on and the call's level
 * is at least the instance's level. Every message gets a suffix naming a file and line taken from
 * a fixed depth of the current stack. getLog gives an instance that passes all levels, getDebugLog
 * sets a threshold, and disable raises the threshold to error only.
 */
package com.neusoft.niox.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

public class LogUtils
{
    /**
     * Shared by all instances and false at start, so nothing is logged until enableGlobal(true) is
     * called.
     */
    private static boolean globalDebug = false;

    // 0 verbose, 1 debug, 2 info, 3 warn, 4 error
    private int level = -1;
    
    public static void enableGlobal(boolean enable)
    {
        globalDebug = enable;
    }

    public static LogUtils getDebugLog(int level)
    {
        LogUtils logUtil = new LogUtils();
        logUtil.setLevel(level);
        return logUtil;
    }

    public static boolean getGlobalDebug()
    {
        return globalDebug;
    }

    public static LogUtils getLog()
    {
        LogUtils logUtil = new LogUtils();
        return logUtil;
    }

    public static boolean isDebugable(Context context)
    {
        // A null context counts as debuggable, as does any app whose ApplicationInfo carries
        // FLAG_DEBUGGABLE.
        if (null == context || ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    private static int getCallerLineNumber()
    {
        // Frame 5 is counted from the top of getStackTrace, so the frame reported depends on how
        // many wrappers sit between it and the caller. A call through a two-argument overload and
        // a direct three-argument call report frames one level apart, and adding a wrapper shifts
        // the result.
        return Thread.currentThread().getStackTrace()[5].getLineNumber();
    }

    private static String getCallerFileName()
    {
        return Thread.currentThread().getStackTrace()[5].getFileName();
    }

    /**
     * Private, so instances come only from getLog or getDebugLog.
     */
    private LogUtils()
    {}

    public void d(String tag, String debugMessage)
    {
        d(tag, debugMessage, null);
    }

    public void d(String tag, String debugMessage, Throwable tr)
    {
        // The message and the throwable are logged as two separate entries. Either may be null,
        // and a null one is skipped.
        if (globalDebug && 1 >= level)
        {
            if (null != debugMessage)
            {
                Log.d(tag, debugMessage + "@" + "[File: " + getCallerFileName() + ", Line: " + getCallerLineNumber() + "] ");
            }

            if (null != tr)
            {
                Log.d(tag, tr.toString() + "@" + "[File: " + getCallerFileName() + ", Line: " + getCallerLineNumber() + "] ");
            }
        }
    }

    public void disable()
    {
        // Afterwards only e passes, since its check is 4 >= level.
        level = 4;
    }

    public void e(String tag, String errorMessage)
    {
        e(tag, errorMessage, null);
    }

    public void e(String tag, String errorMessage, Throwable tr)
    {
        if (globalDebug && 4 >= level)
        {
            if (null != errorMessage)
            {
                Log.e(tag, errorMessage + "@" + "[File: " + getCallerFileName() + ", Line: " + getCallerLineNumber() + "] ");
            }

            if (null != tr)
            {
                Log.e(tag, tr.toString() + "@" + "[File: " + getCallerFileName() + ", Line: " + getCallerLineNumber() + "] ");
            }
        }
    }

    public void i(String tag, String infoMessage)
    {
        i(tag, infoMessage, null);
    }

    public void i(String tag, String infoMessage, Throwable tr)
    {
        if (globalDebug && 2 >= level)
        {
            if (null != infoMessage)
            {
                Log.i(tag, infoMessage + "@" + "[File: " + getCallerFileName() + ", Line: " + getCallerLineNumber() + "] ");
            }

            if (null != tr)
            {
                Log.i(tag, tr.toString() + "@" + "[File: " + getCallerFileName() + ", Line: " + getCallerLineNumber() + "] ");
            }
        }
    }

    public void setLevel(int level)
    {
        this.level = level;
    }

    public void v(String tag, String verboseMessage)
    {
        v(tag, verboseMessage, null);
    }

    public void v(String tag, String verboseMessage, Throwable tr)
    {
        if (globalDebug && 0 >= level)
        {
            if (null != verboseMessage)
            {
                Log.v(tag, verboseMessage + "@" + "[File: " + getCallerFileName() + ", Line: " + getCallerLineNumber() + "] ");
            }

            if (null != tr)
            {
                // Unlike the other levels, the location suffix comes before the throwable text
                // here.
                Log.v(tag, "@" + "[File: " + getCallerFileName() + ", Line: " + getCallerLineNumber() + "] " + tr.toString());
            }
        }
    }

    public void w(String tag, String warnMessage)
    {
        w(tag, warnMessage, null);
    }

    public void w(String tag, String warnMessage, Throwable tr)
    {
        if (globalDebug && 3 >= level)
        {
            if (null != warnMessage)
            {
                Log.w(tag, warnMessage + "@" + "[File: " + getCallerFileName() + ", Line: " + getCallerLineNumber() + "] ");
            }

            if (null != tr)
            {
                Log.w(tag, tr.toString() + "@" + "[File: " + getCallerFileName() + ", Line: " + getCallerLineNumber() + "] ");
            }
        }
    }

}
