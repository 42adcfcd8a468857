package com.telralor.logic.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

/**
 * 封装Log打印对象
 *
 */
public class LogUtils
{
	/**
	 * A message prints only when its level constant is at least the instance's level. VERBOSE 0 is
	 * lowest and ERROR 4 is highest.
	 */
	private static final int DEBUG = 1;

	/** 默认的日志输出级别（大于此级别才输出） */
	private static final int DEFAULT_LEVEL = -1;

	/**
	 * Shared by every instance. While false, all output is suppressed whatever each instance's
	 * level is.
	 */
	private static boolean GLOBAL_DEBUG = false;

	private static final int INFO = 2;

	private static final int VERBOSE = 0;

	private static final int WARN = 3;

	private static final int ERROR = 4;

	/**
	 * The default of -1 is below VERBOSE, so a fresh instance prints every level once global debug
	 * is on.
	 */
	private int level = DEFAULT_LEVEL;

	private LogUtils()
	{

	}

	/**
	 * 设置是否开启 DEBUG 模式
	 *
	 * @param isEnable
	 */
	public static void enableGlobal(boolean isEnable)
	{
		GLOBAL_DEBUG = isEnable;
	}

	/**
	 * @param level
	 *            调试级别
	 * @return 封装的Log对象
	 */
	public static LogUtils getDebugLog(int level)
	{
		LogUtils logUtil = new LogUtils();
		logUtil.level = level;
		return logUtil;
	}

	private static String getFileName()
	{
		// Index 5 assumes the Android stack layout when entered through a two-argument overload:
		// VMStack, Thread.getStackTrace, this method, the three-argument method, the two-argument
		// method, then the caller. Calling the three-argument form directly or adding a wrapper
		// reports a different frame.
		return Thread.currentThread().getStackTrace()[5].getFileName();
	}

	public static boolean getGlobalDebug()
	{
		return GLOBAL_DEBUG;
	}

	private static int getLineNumber()
	{
		return Thread.currentThread().getStackTrace()[5].getLineNumber();
	}

	/** @return 封装的 Log 对象 */
	public static LogUtils getLog()
	{
		return new LogUtils();
	}

	/**
	 * 检测应用是否为调试版本（上下文为空时视为调试版本）
	 *
	 * @param context
	 *            上下文
	 */
	public static boolean isDebugable(Context context)
	{
		// With no context, the app is treated as a debug build.
		if (context == null)
			return true;
		ApplicationInfo info = context.getApplicationInfo();
		return (ApplicationInfo.FLAG_DEBUGGABLE & info.flags) != 0;
	}

	/**
	 * Send a DEBUG log message
	 *
	 * @param tag
	 * @param msg
	 */
	public void d(String tag, String msg)
	{
		d(tag, msg, null);
	}

	/**
	 * Send a DEBUG log message
	 *
	 * @param tag
	 * @param msg
	 * @param throwale
	 */
	public void d(String tag, String msg, Throwable throwale)
	{
		if (GLOBAL_DEBUG == false)
		{
			return;
		}
		if (DEBUG < level)
		{
			return;
		}

		String fileName = getFileName();
		int lineNumber = getLineNumber();
		if (msg != null)
		{
			Log.d(tag, msg + "@[File: " + fileName + ", Line: " + lineNumber + "] ");
		}
		if (throwale != null)
		{
			Log.d(tag, throwale.toString() + "@[File: " + fileName + ", Line: " + lineNumber
					+ "] ");

		}
	}

	/**
	 * Raises the threshold to ERROR, so only e() still prints, and only while global debug is on.
	 */
	public void disable()
	{
		level = ERROR;
	}

	/**
	 * Send a ERROR log message
	 *
	 * @param tag
	 * @param msg
	 */
	public void e(String tag, String msg)
	{
		e(tag, msg, null);
	}

	/**
	 * Send a ERROR log message
	 *
	 * @param tag
	 * @param msg
	 * @param throwable
	 */
	public void e(String tag, String msg, Throwable throwable)
	{
		if (GLOBAL_DEBUG == false)
		{
			return;
		}
		if (ERROR < level)
		{
			return;
		}
		String fileName = getFileName();
		int lineNumber = getLineNumber();
		if (msg != null)
		{
			Log.e(tag, msg + "@[File: " + fileName + ", Line: " + lineNumber + "] ");
		}
		if (throwable != null)
		{
			Log.e(tag, throwable.toString() + "@[File: " + fileName + ", Line: " + lineNumber
					+ "] ");

		}
	}

	/**
	 * Send a INFO log message
	 *
	 * @param tag
	 * @param msg
	 */
	public void i(String tag, String msg)
	{
		i(tag, msg, null);
	}

	/**
	 * Send a INFO log message
	 *
	 * @param tag
	 * @param msg
	 * @param throwable
	 */
	public void i(String tag, String msg, Throwable throwable)
	{
		if (GLOBAL_DEBUG == false)
		{
			return;
		}
		if (INFO < level)
		{
			return;
		}
		String fileName = getFileName();
		int lineNumber = getLineNumber();
		if (msg != null)
		{
			Log.i(tag, msg + "@[File: " + fileName + ", Line: " + lineNumber + "] ");
		}
		if (throwable != null)
		{
			Log.i(tag, throwable.toString() + "@[File: " + fileName + ", Line: " + lineNumber
					+ "] ");

		}
	}

	/**
	 * 设置日志打印级别
	 *
	 * @param level
	 *            日志打印级别
	 */
	public void setLevel(int level)
	{
		this.level = level;
	}

	/**
	 * Send a VERBOSE log message
	 *
	 * @param tag
	 * @param msg
	 */
	public void v(String tag, String msg)
	{
		v(tag, msg, null);
	}

	/**
	 * Send a VERBOSE log message
	 *
	 * @param tag
	 * @param msg
	 * @param throwable
	 */
	public void v(String tag, String msg, Throwable throwable)
	{
		if (GLOBAL_DEBUG == false)
		{
			return;
		}
		if (VERBOSE < level)
		{
			return;
		}
		String fileName = getFileName();
		int lineNumber = getLineNumber();
		if (msg != null)
		{
			Log.v(tag, msg + "@[File: " + fileName + ", Line: " + lineNumber + "] ");
		}
		if (throwable != null)
		{
			// Unlike the other levels, the location comes before the throwable text here.
			Log.v(tag, "@[File: " + fileName + ", Line: " + lineNumber + "] " + throwable.toString());

		}
	}

	/**
	 * Send a WARN log message
	 *
	 * @param tag
	 * @param msg
	 */
	public void w(String tag, String msg)
	{
		w(tag, msg, null);
	}

	/**
	 * Send a WARN log message
	 *
	 * @param tag
	 * @param msg
	 * @param throwable
	 */
	public void w(String tag, String msg, Throwable throwable)
	{
		if (GLOBAL_DEBUG == false)
		{
			return;
		}
		if (WARN < level)
		{
			return;
		}
		String fileName = getFileName();
		int lineNumber = getLineNumber();
		if (msg != null)
		{
			Log.w(tag, msg + "@[File: " + fileName + ", Line: " + lineNumber + "] ");
		}
		if (throwable != null)
		{
			Log.w(tag, throwable.toString() + "@[File: " + fileName + ", Line: " + lineNumber
					+ "] ");

		}
	}
}
