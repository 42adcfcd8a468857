/*
 * Connects objects fetched by reflection to callbacks run on the main thread.
 * OnResultListener4Thrift takes a TaskScheduler result and reads its header status through a
 * getHeader method found by reflection. It then posts either the abstract success callback or the
 * abstract error callback onto the shared static handler. getValue and getTypedValue read a
 * property by calling its derived getter. They honour isSet flags for boxed primitives and convert
 * string values to the type of the caller's default. setUp must run with a context before any
 * listener fires, because until then the handler is null and no callback is posted.
 */
package com.telralor.logic.utils;

import android.content.Context;
import android.os.Handler;

import com.telralor.api1.tf.base.RespHeader;

import java.lang.reflect.Method;

/**
 * NX Thrift 工具类
 *
 */
public class NXThriftUtils
{
	/**
	 * 结果回调处理接口
	 *
	 * @param <T>
	 *            类型
	 */
	public abstract static class OnResultListener4Thrift<T> implements TaskScheduler.OnResultListener
	{
		private static final String TAG = OnResultListener4Thrift.class.getSimpleName();

		private static final LogUtils logUtil = LogUtils.getLog();

		private void handleResult(T result)
		{
			// Starts at -1, so a null result, a missing getHeader or a null header all take the
			// error path, with the possibly null header passed on.
			int status = -1;
			RespHeader header = null;
			try
			{
				if (result != null)
				{
					logUtil.d(TAG, "in handleResult(), scheduler.result=" + result);
					Method method = getDeclaredMethod(result, "getHeader");
					if (method != null)
					{
						header = (RespHeader) method.invoke(result);
						if (header != null)
						{
							status = header.getStatus();
						}
					}
				}
				if (status == 0)
				{
					onSuccess(result);
				}
				else
				{
					onError(header);
				}
			}
			catch (Exception e)
			{
				logUtil.e(TAG, "in handleResult(), ERROR!!!", e);
				// Failures from reflection or the header cast go to the Throwable overload, which
				// only logs, so no error callback is posted for them.
				onError(e);
			}
		}

		protected void onError(final RespHeader respHeader)
		{
			// If setUp has not set a handler, the callback is dropped without notice.
			if (handler != null)
			{
				handler.post(new Runnable()
				{
					@Override
					public void run()
					{
						try
						{
							refreshUiOnError(respHeader);
						}
						catch (Exception e)
						{
							logUtil.e(TAG, "in onError(), refreshUiOnError ERROR!!!", e);
							// Resolves to the Throwable overload, which only logs, so a failing
							// error callback cannot re-enter itself.
							onError(e);
						}
					}
				});
			}
		}

		protected void onError(Throwable throwable)
		{
			logUtil.e(TAG, "in onError(), ERROR!!!", throwable);
		}

		@Override
		public void onResultCreated(TaskScheduler scheduler)
		{
			try
			{
				// The cast is unchecked under erasure, so it cannot fail at this point.
				handleResult((T) scheduler.getResult());
			}
			catch (Exception e)
			{
				logUtil.e(TAG, "in onResultCreated(), ERROR!!!", e);
			}
		}

		protected void onSuccess(final T result)
		{
			if (handler != null)
			{
				handler.post(new Runnable()
				{
					@Override
					public void run()
					{
						try
						{
							refreshUIOnSuccess(result);
						}
						catch (Exception e)
						{
							logUtil.e(TAG, "in onSuccess(), refreshUIOnSuccess ERROR!!!", e);
							onError(e);
						}
					}
				});
			}
		}

		public abstract void refreshUIOnSuccess(T result);

		public abstract void refreshUiOnError(RespHeader respHeader);
	}

	private static final int INDEX = 1;

	private static final String TAG = NXThriftUtils.class.getSimpleName();

	private static Handler handler;

	private static LogUtils logUtil = LogUtils.getLog();

	/**
	 * 在对象的类及其父类中查找声明的方法
	 *
	 * @return 找到的方法（不存在返回 null）
	 */
	public static Method getDeclaredMethod(Object object, String methodName,
			Class<?>... parameterTypes)
	{
		Class<?> clazz = object.getClass();
		// Walks up the hierarchy and stops before Object, so methods declared only on Object are
		// never found. Each class that lacks the method logs an error before the search moves to
		// its superclass.
		for (; clazz != Object.class; clazz = clazz.getSuperclass())
		{
			try
			{
				return clazz.getDeclaredMethod(methodName, parameterTypes);
			}
			catch (Exception e)
			{
				logUtil.e(TAG, "in getDeclaredMethod()", e);
			}
		}
		return null;
	}

	/**
	 * 获取结构体键值对（指定了需要返回类型的情况下使用，不指定返回类型请直接使用 {@link #getValue(Object, String)}）
	 *
	 * @param object
	 *            结构体
	 * @param key
	 *            键名（属性名）
	 * @param returnValue
	 *            默认值（同时用于确定返回类型）
	 * @return 结构体键值对（值不存在或转换失败时返回默认值）
	 */
	public static <T> T getTypedValue(Object object, String key, T returnValue)
	{
		try
		{
			Object valueObject = getValue(object, key);
			logUtil.d(TAG, "in getTypedValue(), returnValue=" + returnValue + ", class="
					+ (returnValue == null ? null : returnValue.getClass()));
			// String values are parsed into the wrapper type of the default. For example, "42"
			// with default 0 becomes Integer 42, while "abc" throws and the default 0 is returned.
			if (valueObject instanceof String)
			{
				String valueStr = (String) valueObject;
				// A null default gives no type to parse into, so null is returned.
				if (returnValue == null)
				{
					return returnValue;
				}
				try
				{
					if (Boolean.class.equals(returnValue.getClass()))
					{
						valueObject = Boolean.parseBoolean(valueStr);
					}
					else if (Byte.class.equals(returnValue.getClass()))
					{
						valueObject = Byte.parseByte(valueStr);
					}
					else if (Short.class.equals(returnValue.getClass()))
					{
						valueObject = Short.parseShort(valueStr);
					}
					else if (Integer.class.equals(returnValue.getClass()))
					{
						valueObject = Integer.parseInt(valueStr);
					}
					else if (Long.class.equals(returnValue.getClass()))
					{
						valueObject = Long.parseLong(valueStr);
					}
					else if (Float.class.equals(returnValue.getClass()))
					{
						valueObject = Float.parseFloat(valueStr);
					}
					else if (Double.class.equals(returnValue.getClass()))
					{
						valueObject = Double.parseDouble(valueStr);
					}
				}
				catch (Exception e)
				{
					logUtil.e(TAG, "", e);
					return returnValue;
				}
			}
			else if (valueObject == null)
			{
				return returnValue;
			}
			try
			{
				// For String defaults and any other type, no parse branch matches and the value
				// passes through as is. The cast is unchecked, so a type mismatch only surfaces
				// where the caller uses the result.
				returnValue = (T) valueObject;
				return returnValue;
			}
			catch (Exception e)
			{
				logUtil.e(TAG, "", e);
			}
		}
		catch (Exception e)
		{
			logUtil.e(TAG, "", e);
		}
		return returnValue;
	}

	/**
	 * 获取结构体键值对（直接从对象的 get 方法中取值；若值为基本类型的包装类，则需 isSet 方法存在且返回 true
	 * 才返回该值，否则返回 null）
	 *
	 * @param object
	 *            结构体
	 * @param propertyName
	 *            键名（属性名）
	 * @return 结构体键值对（值不存在返回 null）
	 */
	public static Object getValue(Object object, String propertyName)
	{
		Object returnValue = null;
		// INDEX is 1, so names of one character or fewer return null.
		if (propertyName != null && INDEX < propertyName.length())
		{
			if (object != null)
			{
				// For "id" this builds getId, and isSetId below.
				String getMethodName = "get" + propertyName.substring(0, 1).toUpperCase()
						+ propertyName.substring(1);
				Method method = getDeclaredMethod(object, getMethodName);
				logUtil.d(TAG, "in getValue(), getMethodName=" + getMethodName + ", method="
						+ method);
				if (method != null)
				{
					try
					{
						Object valueObject = method.invoke(object);
						// A boxed primitive is returned only when the matching isSet method exists
						// and returns true. Any other value, including null, is returned directly.
						if ((valueObject instanceof Boolean)
								|| (valueObject instanceof Byte)
								|| (valueObject instanceof Character)
								|| (valueObject instanceof Short)
								|| (valueObject instanceof Integer)
								|| (valueObject instanceof Long)
								|| (valueObject instanceof Float)
								|| (valueObject instanceof Double))
						{
							String isSetMethodName = "isSet"
									+ propertyName.substring(0, 1).toUpperCase()
									+ propertyName.substring(1);
							Method isSetMethod = getDeclaredMethod(object, isSetMethodName);
							logUtil.d(TAG,
									"in getValue(), isSetMethodName=" + isSetMethodName
											+ ", method=" + isSetMethod);
							if (isSetMethod != null)
							{
								Object isSetObject = isSetMethod.invoke(object);
								if ((isSetObject instanceof Boolean)
										&& (Boolean) isSetObject == true)
								{
									returnValue = valueObject;
								}
							}
						}
						else
						{
							returnValue = valueObject;
						}
						logUtil.d(TAG, "returnValue=" + returnValue);
					}
					catch (Exception e)
					{
						logUtil.e(TAG, "", e);
					}
				}
			}
		}
		return returnValue;
	}

	public static void setUp(Context context)
	{
		// A null context leaves any earlier handler in place.
		if (context != null)
		{
			handler = new Handler(context.getMainLooper());
		}
	}
}
