/*
 * Reads Thrift-style beans by reflection and delivers their results to UI callbacks on the main
 * thread. getValue finds a "get" accessor by walking the class hierarchy with getDeclaredMethod.
 * For boxed primitives it also checks a matching "isSet" accessor. getTypedValue adds String
 * parsing and a fallback default. OnResultListener4Thrift reads the result's header status and
 * posts either a success or an error callback through the shared mainHandler. That handler exists
 * only after setUp has been called.
 */
package com.neusoft.niox.utils;

import android.content.Context;
import android.os.Handler;

import com.telralor.api1.tf.base.RespHeader;

import java.lang.reflect.Method;
import com.telralor.logic.utils.TaskScheduler;

@SuppressWarnings("unchecked")
public class NXThriftUtils
{
    /**
     * Shared by every OnResultListener4Thrift instance. While it is null, dispatchSuccess and
     * dispatchHeaderError post nothing, so no UI callback ever runs.
     */
    static Handler mainHandler;

    private static LogUtils log = LogUtils.getLog();

    /**
     * (获得方法：MethodName can be set or get)
     * @param bean
     * @param methodName
     * @return Method
     */
    public static Method getDeclaredMethod(Object bean, String methodName, Class... parameterTypes)
    {
        Method declaredMethod = null;

        // Searches from the bean's own class up to, but not including, Object. A subclass
        // declaration therefore wins over a superclass one. A null bean throws here, before the
        // try block.
        for(Class clazz = bean.getClass(); clazz != Object.class; clazz = clazz.getSuperclass()){

            try
            {
                declaredMethod = clazz.getDeclaredMethod(methodName, parameterTypes);

                return declaredMethod;
            }
            catch(Exception e)
            {
                // A class that lacks the method is an expected step of the search, yet each miss
                // is still logged as an error.
                log.e("NXThriftUtils", "in getDeclaredMethod()", e);
            }
        }

        // Reached when no class below Object declares the method with these exact parameter types.
        return null;
    }

    /**
     * returnValue is both the fallback and the type hint. For example, if the bean yields "42" and
     * returnValue is Integer 0, the result is Integer 42. If the bean yields null, the result is
     * 0.
     */
    public static Object getTypedValue(Object bean, String name, Object returnValue)
    {
        try
        {
            Object value = getValue(bean, name);

            log.d("NXThriftUtils", "in getTypedValue(), returnValue=" + returnValue
                    + ", class=" + (returnValue != null ? returnValue.getClass() : null));

            if(value instanceof String)
            {
                String origStringValue = (String)value;

                // without a typed default the result stays null
                if(returnValue != null)
                {
                    // The parse target is chosen by the exact class of the default. A String such
                    // as "yes" against a Boolean default gives false, because only "true" in any
                    // case parses as true.
                    if(Boolean.class.equals(returnValue.getClass()))
                    {
                        returnValue = Boolean.parseBoolean(origStringValue);
                    }
                    else if(Byte.class.equals(returnValue.getClass()))
                    {
                        returnValue = Byte.parseByte(origStringValue);
                    }
                    else if(Short.class.equals(returnValue.getClass()))
                    {
                        returnValue = Short.parseShort(origStringValue);
                    }
                    else if(Integer.class.equals(returnValue.getClass()))
                    {
                        returnValue = Integer.parseInt(origStringValue);
                    }
                    else if(Long.class.equals(returnValue.getClass()))
                    {
                        returnValue = Long.parseLong(origStringValue);
                    }
                    else if(Float.class.equals(returnValue.getClass()))
                    {
                        returnValue = Float.parseFloat(origStringValue);
                    }
                    else if(Double.class.equals(returnValue.getClass()))
                    {
                        returnValue = Double.parseDouble(origStringValue);
                    }
                    else
                    {
                        // Character and any other default class get the raw String back in place
                        // of a converted value.
                        returnValue = value;
                    }
                }
            }
            else if(value != null)
            {
                // A non-String value replaces the default even when its type differs from the
                // default's type.
                returnValue = value;
            }

        }
        catch(Exception e)
        {
            // A parse failure, such as "abc" against an Integer default, is caught here and the
            // unchanged default is returned.
            log.e("NXThriftUtils", "", e);
        }

        return returnValue;
    }

    /**
     * Returns null when the name is null or has fewer than two characters, when the bean is null,
     * or when no getter is found.
     */
    public static Object getValue(Object bean, String name)
    {
        Object value = null;

        if(name != null && 1 < name.length() && bean != null)
        {

            // Capitalises only the first letter: "status" becomes "getStatus", and later
            // "isSetStatus".
            String getMethodName = "get" + name.substring(0, 1).toUpperCase() + name.substring(1);
            Method getMethod = getDeclaredMethod(bean, getMethodName);

            log.d("NXThriftUtils", "in getValue(), getMethodName=" + getMethodName + ", method=" + getMethod);

            if(null != getMethod)
            {
                try
                {
                    // If the isSet lookup or its call below throws, the catch keeps this getter
                    // result rather than null.
                    value = getMethod.invoke(bean);

                    if(value instanceof String)
                    {
                        // string values are returned unchanged
                    }
                    /*
                     * (如果是基本类型, 肯定会有其对应的isset方法; 反之，如果有对应的isset方法，此处可视为基本类型)
                     * 基本类型，都需要interface { 
                     *		boolean isSetXXX ();
                     *	}
                     */
                    else if(value instanceof Boolean
                            || value instanceof Byte
                            || value instanceof Character
                            || value instanceof Short
                            || value instanceof Integer
                            || value instanceof Long
                            || value instanceof Float
                            || value instanceof Double)
                    {
                        // A boxed primitive counts as present only when isSet<Name> exists and
                        // returns Boolean true. Otherwise value is cleared, so an unset Thrift
                        // field reads as null and not as its default such as 0.
                        String isSetMethodName = "isSet" + name.substring(0, 1).toUpperCase() + name.substring(1);
                        Method isSetMethod = getDeclaredMethod(bean, isSetMethodName);

                        log.d("NXThriftUtils", "in getValue(), isSetMethodName=" + isSetMethodName + ", method=" + isSetMethod);

                        if(null != isSetMethod)
                        {
                            Object isSetReturnObj = isSetMethod.invoke(bean);

                            if(isSetReturnObj instanceof Boolean
                                    && (Boolean)isSetReturnObj == true)
                            {
                                // (有值的话， 不用做任何处理)
                            }
                            else
                            {
                                value = null;
                            }
                        }
                        // (基类型，必须有isset方法？)
                        else
                        {
                            value = null;
                        }
                    }
                    else
                    {
                        // (除了上面两种情况，其他的均不需处理，直接返回值即可)
                    }

                    log.d("NXThriftUtils", "returnValue=" + value);
                }
                catch(Exception e)
                {
                    log.e("NXThriftUtils", "", e);
                }
            }
        }

        return value;
    }

    /*
     * (note: 所有thrift接口调用多需要setUp(Context context)，并且context只需传入 "appContext"即可
     *        这个方法需在自定义的Application(class)中的onCreate方法里面调用)
     *        
     * @param context
     * @return void
     */
    public static void setUp(Context context)
    {
        // A null context leaves any handler from an earlier call in place.
        if(context != null)
        {
            // (app上下文)
            mainHandler = new Handler(context.getMainLooper());
        }
    }

    /**
     * Callback adapter for TaskScheduler. Subclasses implement only the two refresh methods. Both
     * run on the main thread, and exceptions they throw are logged, not propagated.
     */
    public static abstract class OnResultListener4Thrift implements TaskScheduler.OnResultListener
    {
        static final LogUtils log = LogUtils.getLog();

        public abstract void refreshUiOnError(RespHeader header);

        public abstract void refreshUIOnSuccess(Object result);

        @Override
        public void onResultCreated(TaskScheduler scheduler)
        {
            try
            {
                // Runs on whatever thread TaskScheduler uses to deliver the result. Only the final
                // refresh calls are moved to the main thread.
                handleResult2(scheduler.getResult());
            }
            catch(Exception e)
            {
                log.e("OnResultListener4Thrift", "in onResultCreated(), ERROR!!!", e);
            }
        }

        private void handleResult2(Object result)
        {
            try
            {
                // Stays -1 unless a header is actually read, so a null result, a missing getHeader
                // or a null header all take the error branch.
                int status = -1;
                RespHeader headerResp = null;

                if(result != null)
                {
                    log.d("OnResultListener4Thrift", "in handleResult(), scheduler.result=" + result);
                    Method getHeaderMethod = getDeclaredMethod(result, "getHeader");

                    if(getHeaderMethod != null)
                    {
                        // A getHeader that returns a type other than RespHeader throws
                        // ClassCastException, which goes to handleError. In that case neither UI
                        // callback runs.
                        headerResp = (RespHeader)getHeaderMethod.invoke(result);

                        if(headerResp != null)
                        {
                            status = headerResp.getStatus();
                        }
                    }
                }

                // (status: 0, 成功)
                if(status == 0)
                {
                    // Success requires status exactly 0. Any other value, including the -1
                    // default, is treated as an error.
                    dispatchSuccess(result);
                }
                else
                {
                    // respHeader may be null here, for example when result itself was null.
                    // refreshUiOnError must therefore accept null.
                    dispatchHeaderError(headerResp);
                }

            }
            catch(Exception e)
            {
                log.e("OnResultListener4Thrift", "in handleResult(), ERROR!!!", e);
                // Only logs by default. Subclasses may override to react to reflection or cast
                // failures.
                handleError(e);
            }

        }

        protected void dispatchSuccess(final Object result)
        {
            // With no handler set through setUp, the result is dropped without any log.
            if(mainHandler != null)
            {
                mainHandler.post(new SuccessRunnable(result));
            }

        }

        protected void dispatchHeaderError(final RespHeader respHeader)
        {
            if(mainHandler != null)
            {

                mainHandler.post(new HeaderErrorRunnable(respHeader));
            }
        }

        protected void handleError(Throwable throwable)
        {

            log.e("OnResultListener4Thrift", "in onError(), ERROR!!!", throwable);
        }

        /**
         * Inner (non-static) class, so run() can call the enclosing listener's abstract callbacks.
         */
        private class SuccessRunnable implements Runnable
        {
            Object result;

            SuccessRunnable(Object result)
            {
                super();
                this.result = result;
            }

            @Override
            public void run()
            {
                try
                {
                    log.d("OnResultListener4Thrift", "430-1, in run(), refreshUIOnSuccess() is called.");
                    refreshUIOnSuccess(result);
                    log.d("OnResultListener4Thrift", "430-2, in run(), refreshUIOnSuccess() is called.");
                }
                catch(Exception e)
                {
                    log.e("OnResultListener4Thrift", "in run(), ERROR!!!", e);
                }
                finally{
                    // Clears the reference after the callback so that a retained runnable does not
                    // keep the result alive.
                    result = null;
                }
            }

        }

        private class HeaderErrorRunnable implements Runnable
        {
            RespHeader respHeader;

            HeaderErrorRunnable(RespHeader respHeader)
            {
                super();
                this.respHeader = respHeader;
            }

            @Override
            public void run()
            {
                try
                {
                    log.d("OnResultListener4Thrift", "446-1, in run(), refreshUiOnError() is called. whit respHeader: " + respHeader);
                    refreshUiOnError(respHeader);
                    log.d("OnResultListener4Thrift", "446-2, in run(), refreshUiOnError() is called. whit respHeader: " + respHeader);
                }
                catch(Exception e)
                {
                    log.e("OnResultListener4Thrift", "in run(), ERROR!!!", e);
                }
                finally{
                    // Drops the header reference once the callback has run, whether or not it
                    // threw.
                    respHeader = null;
                }
            }

        }
    }

}
