/*
 * Runs a named method of a target object on a shared pool thread. The method is found by
 * reflection from the argument values. The scheduler itself is then handed to a listener on that
 * same thread, where getResult gives the return value or null. start() must create the pool before
 * any execute; shutdown() interrupts running tasks and clears it.
 */
package com.telralor.logic.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 任务调度器
 * <p>
 * 在后台线程中按方法名调用目标对象（Activity、Fragment、Adapter ...）的方法，
 * 方法的返回值作为结果，通过 {@link OnResultListener} 回调（回调运行在后台线程，
 * 需要刷新界面时由监听者自行切换到主线程，如 NXThriftUtils.OnResultListener4Thrift）。
 * 方法抛出异常时，结果为 null。
 */
public class TaskScheduler
{
	/**
	 * 结果回调接口
	 */
	public interface OnResultListener
	{
		void onResultCreated(TaskScheduler scheduler);
	}

	/**
	 * 任务构造器：new Builder(target, func, [args,] listener).execute()，
	 * 本身就是一个任务，可以反复执行
	 */
	public static class Builder extends TaskScheduler
	{
		public Builder(Object target, String func, OnResultListener listener)
		{
			this(target, func, null, listener);
		}

		public Builder(Object target, String func, Object[] args, OnResultListener listener)
		{
			setTarget(target);
			setFunc(func);
			setArgs(args);
			setOnResultListener(listener);
		}
	}

	private static final String TAG = "TaskScheduler";

	private static final LogUtils logUtil = LogUtils.getLog();

	/** 所有任务共用的线程池，start() 创建，shutdown() 关闭 */
	private static ExecutorService executor = null;

	private Object target;

	private String func;

	private Object[] args;

	private OnResultListener listener;

	/**
	 * Written by the pool thread before the listener runs; volatile so other threads calling
	 * getResult see it. Running one scheduler twice at once leaves whichever result was written
	 * last.
	 */
	private volatile Object result;

	/**
	 * 启动任务调度器（重复调用无影响）
	 */
	public static synchronized void start()
	{
		if (executor == null || executor.isShutdown())
		{
			executor = Executors.newCachedThreadPool();
		}
	}

	/**
	 * 关闭任务调度器，未完成的任务被中断
	 */
	public static synchronized void shutdown()
	{
		if (executor != null)
		{
			executor.shutdownNow();
			executor = null;
		}
	}

	public void setTarget(Object target)
	{
		this.target = target;
	}

	public void setFunc(String func)
	{
		this.func = func;
	}

	public void setArgs(Object... args)
	{
		this.args = args;
	}

	public void setOnResultListener(OnResultListener listener)
	{
		this.listener = listener;
	}

	public Object getResult()
	{
		return result;
	}

	/**
	 * 在后台线程中执行任务
	 */
	public void execute()
	{
		// Needs start() first: before start() or after shutdown() the executor field is null.
		executor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				result = invoke();
				if (listener != null)
				{
					listener.onResultCreated(TaskScheduler.this);
				}
			}
		});
	}

	private Object invoke()
	{
		try
		{
			// Null args means a method with no parameters.
			Object[] params = args == null ? new Object[0] : args;
			// When no method matches, method is null, the next line throws, and the catch below
			// yields a null result.
			Method method = findMethod(target.getClass(), func, params);
			method.setAccessible(true);
			return method.invoke(target, params);
		}
		catch (InvocationTargetException e)
		{
			// Logs the exception thrown inside the target method rather than the reflection
			// wrapper around it.
			logUtil.e(TAG, "in invoke(), ERROR!!! func=" + func, e.getCause());
		}
		catch (Exception e)
		{
			logUtil.e(TAG, "in invoke(), ERROR!!! func=" + func, e);
		}
		return null;
	}

	/**
	 * 在类及其父类中查找名称相同、参数能接受 params 的方法
	 */
	private static Method findMethod(Class<?> clazz, String name, Object[] params)
	{
		// Walks up the class hierarchy so inherited and private methods are found; the first match
		// wins, and getDeclaredMethods gives no fixed order among overloads with the same name and
		// parameter count.
		for (Class<?> c = clazz; c != null; c = c.getSuperclass())
		{
			for (Method method : c.getDeclaredMethods())
			{
				if (method.getName().equals(name) && accepts(method.getParameterTypes(), params))
				{
					return method;
				}
			}
		}
		return null;
	}

	private static boolean accepts(Class<?>[] types, Object[] params)
	{
		if (types.length != params.length)
		{
			return false;
		}
		for (int i = 0; i < types.length; i++)
		{
			boolean ok;
			// A primitive parameter accepts any boxed number, boolean or char here; a mismatch
			// such as a Boolean for an int then fails in invoke and gives a null result, and a
			// null argument is rejected for primitives.
			if (types[i].isPrimitive())
			{
				// 基本类型的拓宽（如 Integer 传给 long）由 invoke 完成
				ok = params[i] instanceof Number || params[i] instanceof Boolean
						|| params[i] instanceof Character;
			}
			else
			{
				// null fits any reference parameter, as with getConsults(null, conId) in
				// ChatPanelHelper.
				ok = params[i] == null || types[i].isInstance(params[i]);
			}
			if (!ok)
			{
				return false;
			}
		}
		return true;
	}
}
