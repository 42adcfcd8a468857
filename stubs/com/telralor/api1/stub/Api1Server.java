/*
 * Stand-in for the main back end (service Api1 of com.telralor.api1.tf), which can't be had here.
 * It serves Api1.Iface on this machine's loopback only, over the transport the app's client uses
 * (a plain, unframed socket carrying TCompactProtocol, see src/main/thrift/api1.thrift), keeps its
 * data in memory (Store, seeded by Seed) and computes every answer from the request and that data.
 *
 * The calls are implemented by area: Accounts, Hospitals, Patients, Treatments (registrations,
 * payments, bills, evaluations), Records (recipes, reports, inpatient, exams, queues) and Misc
 * (consults, files, news, family doctor, insurance products, ...); a call is looked up by name in those classes. A call that
 * none of them implements reads nothing but the header and answers only a header: ok, or -3 when
 * the request carries a session that is not (or no longer) valid.
 *
 * Start: Api1Server.start(port) or start(port, sslPort) (both plain sockets, as the client opens
 * them); stop(). There is no real payment: an order stays unpaid until a test calls pay(orderId).
 */
package com.telralor.api1.stub;

import com.telralor.api1.tf.Api1;
import com.telralor.api1.tf.base.ReqHeader;
import com.telralor.api1.tf.base.RespHeader;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.server.TServer;
import org.apache.thrift.server.TThreadPoolServer;
import org.apache.thrift.transport.TServerSocket;
import org.apache.thrift.transport.TTransportException;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

public class Api1Server
{
	private final Store store = new Store();
	private final Object[] areas = {new Accounts(store), new Hospitals(store), new Patients(store),
			new Treatments(store), new Records(store), new LiveArea(store), new Misc(store)};
	private final List<TServer> servers = new ArrayList<TServer>();

	private Api1Server()
	{
	}

	/** 在 127.0.0.1 的 port 上启动 */
	public static Api1Server start(int port) throws TTransportException
	{
		return start(new int[]{port});
	}

	/** 在 127.0.0.1 的 port 和 sslPort 上启动（两个端口都是普通连接，数据相同） */
	public static Api1Server start(int port, int sslPort) throws TTransportException
	{
		return start(new int[]{port, sslPort});
	}

	private static Api1Server start(int[] ports) throws TTransportException
	{
		Api1Server instance = new Api1Server();
		Api1.Iface handler = (Api1.Iface) Proxy.newProxyInstance(Api1Server.class.getClassLoader(),
				new Class<?>[]{Api1.Iface.class}, instance.new Dispatcher());
		try
		{
			for (int port : ports)
			{
				TServerSocket socket = new TServerSocket(new InetSocketAddress("127.0.0.1", port));
				final TServer server = new TThreadPoolServer(new TThreadPoolServer.Args(socket)
						.processor(new Api1.Processor<Api1.Iface>(handler))
						.protocolFactory(new TCompactProtocol.Factory()));
				Thread thread = new Thread(new Runnable()
				{
					@Override
					public void run()
					{
						server.serve();
					}
				}, "api1-stub-" + port);
				thread.setDaemon(true);
				thread.start();
				instance.servers.add(server);
			}
		}
		catch (TTransportException e)
		{
			instance.stop();
			throw e;
		}
		return instance;
	}

	public void stop()
	{
		for (TServer server : servers)
		{
			server.stop();
		}
		servers.clear();
	}

	/**
	 * 支付渠道的到账通知（只供测试调用）：订单记为已支付。订单不存在或已支付时返回 false。
	 */
	public boolean pay(long orderId)
	{
		synchronized (store)
		{
			return store.paid(orderId);
		}
	}

	/** 最近发给该手机号的验证码（代替短信；也打印在标准输出上），没有时为 null */
	public String authCode(String phone)
	{
		synchronized (store)
		{
			Store.Code code = store.codes.get(phone);
			return code == null ? null : code.code;
		}
	}

	/** 请求头里的会话对应的用户 id（其他后端，如商城，用它核对登录），没有时为 null */
	public Long sessionUserId(ReqHeader header)
	{
		synchronized (store)
		{
			Store.User user = store.user(header);
			return user == null ? null : user.id;
		}
	}

	/** 数据（测试用它的 add* 方法加入医院系统里的处方、报告、住院和体检记录） */
	public Store store()
	{
		return store;
	}

	/** Api1 的调用按方法名交给各业务类；没有实现的调用只回应答头 */
	private class Dispatcher implements InvocationHandler
	{
		@Override
		public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
		{
			if (method.getDeclaringClass() == Object.class)
			{
				return method.invoke(this, args);
			}
			synchronized (store)
			{
				for (Object area : areas)
				{
					Method impl;
					try
					{
						impl = area.getClass().getDeclaredMethod(method.getName(), method.getParameterTypes());
					}
					catch (NoSuchMethodException e)
					{
						continue;
					}
					try
					{
						impl.setAccessible(true);
						return impl.invoke(area, args);
					}
					catch (InvocationTargetException e)
					{
						throw e.getCause() instanceof TException ? e.getCause()
								: new TException("in " + method.getName() + "()", e.getCause());
					}
				}
				return headerOnly(method.getReturnType(), args[0]);
			}
		}

		private Object headerOnly(Class<?> type, Object req) throws Exception
		{
			ReqHeader header = (ReqHeader) req.getClass().getMethod("getHeader").invoke(req);
			RespHeader status = header != null && header.isSetToken() && store.user(header) == null
					? Store.noSession() : Store.ok();
			Object resp = type.newInstance();
			type.getMethod("setHeader", RespHeader.class).invoke(resp, status);
			return resp;
		}
	}
}
