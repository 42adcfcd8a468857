/*
 * Base for HTTP service classes: the constructor keeps the context, casts its application context
 * to MyApp and creates an HttpExecutor whose server URL comes from getServerUrl, which subclasses
 * may override.
 */
package com.neusoft.healthcarebao.net;

import android.content.Context;

import com.neusoft.healthcarebao.base.model.MyApp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * HTTP接口实现基类
 */
public class HttpServiceBase {
	protected MyApp app;
	protected HttpExecutor executor;
	protected Context context;

	public HttpServiceBase(Context context) {
		this.context =context;
		// Throws ClassCastException unless the application object is a MyApp.
		app = (MyApp)context.getApplicationContext();
		this.executor = new HttpExecutor(context);
		// 设置Url
		this.executor.setServerUrl(this.getServerUrl());
	}

	protected String getControllerName(){
		return null;
	}

	protected String getServerUrl() {
		return app.getServerUrl();
	}
	private String GetTimeStamp(){
		try {
		Calendar c =Calendar.getInstance();
		SimpleDateFormat sDateFormat = new SimpleDateFormat(    
		"yyyyMMddHHmmss");
		String date = sDateFormat.format(c.getTime());
		String timeStamp = sDateFormat.parse(date).getTime()+"";
		return timeStamp;
		} catch (ParseException e) {
		e.printStackTrace();
		return "";
		}
		}
}
