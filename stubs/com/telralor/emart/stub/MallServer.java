/*
 * Stand-in for the mall's server (service Mall of com.dorvoria.mall.tf, see
 * src/main/thrift/mall.thrift), which can't be had here. It serves Mall.Iface on this machine's
 * loopback only, with TCompactProtocol, over the transports the app's clients open:
 * - TLS on the mall port (R.integer.mall_port): the mall screens (NMBaseApi) trust the certificate
 *   in src/main/assets/truststore4android.bks, which is this server's own (key store
 *   mall-server.p12 beside this file, made with keytool);
 * - a plain socket on the mall's other port (R.integer.mall_ssl_port): the card payments
 *   (NetServiceImplByThriftEmark).
 * It keeps its data in memory (MallStore, from a small made-up seed and what the calls send) and
 * computes every answer in MallService. Nothing is ever paid by itself: only a test's own call to
 * pay(orderNo) marks an order paid, and ship(orderNo) sends it as the merchant would.
 */
package com.telralor.emart.stub;

import com.dorvoria.mall.tf.Mall;
import com.telralor.api1.tf.base.ReqHeader;
import com.telralor.emart.stub.MallStore.Order;

import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.server.TServer;
import org.apache.thrift.server.TThreadPoolServer;
import org.apache.thrift.transport.TSSLTransportFactory;
import org.apache.thrift.transport.TServerSocket;
import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransportException;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import javax.net.ssl.KeyManagerFactory;

public class MallServer
{
	private static final String KEY_STORE = "stubs/com/telralor/emart/stub/mall-server.p12";
	private static final String KEY_PASS = "mallstandin";

	private final MallStore store = new MallStore();
	private final MallService service;
	private final List<TServer> servers = new ArrayList<TServer>();

	private MallServer(Function<ReqHeader, Long> sessions)
	{
		service = new MallService(store, sessions);
	}

	/**
	 * 在 127.0.0.1 上启动：port 为 TLS，plainPort 为普通连接，数据相同。sessions 由请求头给出已登录
	 * 用户的 id（主后端核对会话），为 null 时只看请求头里的 token 和 userId。
	 */
	public static MallServer start(int port, int plainPort, Function<ReqHeader, Long> sessions)
			throws TTransportException
	{
		MallServer instance = new MallServer(sessions);
		try
		{
			TSSLTransportFactory.TSSLTransportParameters params = new TSSLTransportFactory.TSSLTransportParameters();
			params.setKeyStore(keyStore(), KEY_PASS, KeyManagerFactory.getDefaultAlgorithm(), "PKCS12");
			instance.serve(TSSLTransportFactory.getServerSocket(port, 0, InetAddress.getByName("127.0.0.1"), params),
					"mall-stub-tls-" + port);
			instance.serve(new TServerSocket(new InetSocketAddress("127.0.0.1", plainPort)), "mall-stub-" + plainPort);
		}
		catch (TTransportException e)
		{
			instance.stop();
			throw e;
		}
		catch (UnknownHostException e)
		{
			throw new TTransportException(e);
		}
		return instance;
	}

	/** 密钥库在工程目录下（启动器和测试都在工程目录里运行） */
	private static String keyStore()
	{
		File file = new File(KEY_STORE);
		String basedir = System.getProperty("basedir");
		return file.exists() || basedir == null ? file.getPath() : new File(basedir, KEY_STORE).getPath();
	}

	private void serve(TServerTransport socket, String name)
	{
		// 每个调用在 store 上同步
		Mall.Iface handler = (Mall.Iface) Proxy.newProxyInstance(MallServer.class.getClassLoader(),
				new Class<?>[]{Mall.Iface.class}, new InvocationHandler()
				{
					@Override
					public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
					{
						synchronized (store)
						{
							try
							{
								return method.invoke(service, args);
							}
							catch (InvocationTargetException e)
							{
								throw e.getCause();
							}
						}
					}
				});
		final TServer server = new TThreadPoolServer(new TThreadPoolServer.Args(socket)
				.processor(new Mall.Processor<Mall.Iface>(handler))
				.protocolFactory(new TCompactProtocol.Factory()));
		Thread thread = new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				server.serve();
			}
		}, name);
		thread.setDaemon(true);
		thread.start();
		servers.add(server);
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
	 * 支付渠道的到账通知（只供测试调用）：支付单号或商家订单号下待支付的订单记为已支付（待发货），
	 * 并推送“支付成功”。没有待支付的订单时返回 false。
	 */
	public boolean pay(String orderNo)
	{
		synchronized (store)
		{
			boolean paid = false;
			for (Order order : store.orders.values())
			{
				if ((order.payNo.equals(orderNo) || order.orderNo.equals(orderNo)) && store.order(order.orderNo).status == 101)
				{
					order.status = 103;
					order.payDate = System.currentTimeMillis();
					order.payWay = "10";
					store.push(order, "2", "您的订单已支付成功");
					paid = true;
				}
			}
			return paid;
		}
	}

	/** 商家发货（只供测试调用）：已支付的订单记为已发货，带上物流单号，并推送“商品发货”。 */
	public boolean ship(String orderNo)
	{
		synchronized (store)
		{
			Order order = store.order(orderNo);
			if (order == null || order.status != 103)
			{
				return false;
			}
			order.status = 106;
			order.outDate = System.currentTimeMillis();
			order.logiComp = "顺丰速运";
			order.logiNumber = "SF" + (1000000000L + store.newId());
			store.push(order, "6", "您的商品已发货");
			return true;
		}
	}

	/** 最近发给该手机号的绑卡验证码（代替短信），没有时为 null */
	public String cardCode(String phone)
	{
		synchronized (store)
		{
			return store.cardCodes.get(phone);
		}
	}

	/** 商家订单的状态码（101 待支付 ...），没有该订单时为 0 */
	public int orderStatus(String orderNo)
	{
		synchronized (store)
		{
			Order order = store.order(orderNo);
			return order == null ? 0 : order.status;
		}
	}

	/** 该支付单号下的商家订单号 */
	public List<String> orderNos(String payNo)
	{
		synchronized (store)
		{
			List<String> numbers = new ArrayList<String>();
			for (Order order : store.orders.values())
			{
				if (order.payNo.equals(payNo))
				{
					numbers.add(order.orderNo);
				}
			}
			return numbers;
		}
	}
}
