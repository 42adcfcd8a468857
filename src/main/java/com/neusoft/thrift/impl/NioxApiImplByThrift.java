/*
 * Lazily created singleton that calls Api1 client methods by name through reflection over
 * NetServiceImplByThrift. The first getSingleton call configures the shared net service with the
 * host, ports and union-pay flag from app resources. Each request puts a fresh ReqHeader on the
 * request object by reflection. User ID and token from the "User" preferences are added only for
 * signed or SSL calls, and then the named client method is looked up and invoked. Any exception
 * along the way is logged and turned into a null result.
 */
package com.neusoft.thrift.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.neusoft.niox.R;
import com.telralor.api1.tf.Api1;
import com.telralor.api1.tf.base.ReqHeader;
import com.telralor.logic.net.NetServiceImplByThrift;

import java.lang.reflect.Method;

/**
 * 旧版接口封装：按接口名调用 Api1（如 requestService("findDoctors", req, false)），
 * 连接方式与 NetServiceImplByThrift 相同；失败时返回 null。
 */
public class NioxApiImplByThrift
{
	private static final String TAG = "NioxApiImplByThrift";

	/**
	 * Guarded by the synchronized getSingleton, so only one instance is created.
	 */
	private static NioxApiImplByThrift singleton = null;

	private final Context context;

	private NioxApiImplByThrift(Context context)
	{
		// The application context is kept, so the singleton does not hold on to an activity.
		this.context = context.getApplicationContext();
	}

	public static synchronized NioxApiImplByThrift getSingleton(Context context)
	{
		if (singleton == null)
		{
			singleton = new NioxApiImplByThrift(context);
			// 服务器信息与新版相同，取自应用资源
			NetServiceImplByThrift.setUp(singleton.context);
			NetServiceImplByThrift.setInfo(singleton.context.getString(R.string.host),
					singleton.context.getResources().getInteger(R.integer.port),
					singleton.context.getResources().getInteger(R.integer.ssl_port),
					singleton.context.getResources().getBoolean(R.bool.is_official_union_pay));
		}
		return singleton;
	}

	/**
	 * 调用接口 name；isSign 为 true 时请求头带上已登录用户的 id 和 token
	 */
	public Object requestService(String name, Object req, boolean isSign)
	{
		return request(name, req, isSign, false);
	}

	/**
	 * 通过 SSL 端口调用接口 name，请求头带上用户信息
	 */
	public Object requestSslService(String name, Object req)
	{
		// SSL calls always send the user ID and token.
		return request(name, req, true, true);
	}

	private Object request(String name, final Object req, boolean isSign, boolean ssl)
	{
		try
		{
			// The request object must have a public setHeader(ReqHeader); otherwise an exception
			// is thrown and the call returns null.
			req.getClass().getMethod("setHeader", ReqHeader.class).invoke(req, header(isSign));
			// The method is matched on the exact class of req, so name must be an Api1.Client
			// method taking that type, such as findDoctors with its request class.
			final Method method = Api1.Client.class.getMethod(name, req.getClass());
			// Hands over a callback that invokes the looked-up method on whatever client the net
			// service supplies, passing req.
			return NetServiceImplByThrift.request(ssl, client -> method.invoke(client, req));
		}
		catch (Exception e)
		{
			android.util.Log.e(TAG, "in request(), ERROR!!! name=" + name, e);
			// Reflection, network and server errors all come back as null, so callers cannot tell
			// them apart.
			return null;
		}
	}

	/**
	 * 旧版把用户信息存在 "User" 配置中（userId、token）
	 */
	private ReqHeader header(boolean isSign)
	{
		ReqHeader header = NetServiceImplByThrift.header();
		// The user fields are cleared first, so an unsigned request never carries a user ID or
		// token from the shared header.
		header.unsetUserId();
		header.unsetToken();
		if (isSign)
		{
			SharedPreferences settings = context.getSharedPreferences("User", Context.MODE_PRIVATE);
			String userId = settings.getString("userId", "");
			// Only an all-digit ID is sent; "abc" is skipped. A digit string beyond the long range
			// makes parseLong throw, which request turns into null.
			if (!TextUtils.isEmpty(userId) && TextUtils.isDigitsOnly(userId))
			{
				header.setUserId(Long.parseLong(userId));
			}
			String token = settings.getString("token", "");
			// An empty stored token is left out of the header.
			if (!TextUtils.isEmpty(token))
			{
				header.setToken(token);
			}
		}
		return header;
	}
}
