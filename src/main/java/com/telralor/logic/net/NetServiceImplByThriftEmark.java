/*
 * Makes the mall's bank-card binding and order-payment calls over Thrift. setUp stores the
 * application context and setInfo stores the mall host and SSL port; both must run before any
 * call, since every request reads them. Each public method wraps one Mall.Client call in a Call
 * and hands it to execute. execute opens a fresh compact-protocol socket, builds a newly signed
 * header, runs the call and closes the socket. Failures are logged and come back as null, so
 * callers must null-check every response.
 */
package com.telralor.logic.net;

import android.content.Context;
import android.os.Build;

import com.dorvoria.mall.tf.Mall;
import com.dorvoria.mall.tf.base.Device;
import com.dorvoria.mall.tf.resp.BindBankCardResp;
import com.dorvoria.mall.tf.resp.GetMtBindingsResp;
import com.dorvoria.mall.tf.resp.GetPayBanksResp;
import com.dorvoria.mall.tf.resp.PayMtOrderResp;
import com.dorvoria.mall.tf.resp.PreBindBankCardResp;
import com.dorvoria.mall.tf.resp.PrePayMtOrderResp;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.api1.tf.base.ReqHeader;
import com.telralor.emart.framework.configure.NMEnvironment;
import com.telralor.emart.framework.util.NMCommonUtils;
import com.telralor.emart.framework.util.NMStringUtil;
import com.telralor.logic.utils.LogUtils;

import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.transport.TSocket;

import java.util.UUID;

/**
 * 商城服务（银行卡绑定与商城订单支付）的Thrift调用。
 * 连接信息在启动时由setInfo设置（用到其中的商城地址和SSL端口）；
 * 每次调用新建连接，出错时返回null。
 */
public class NetServiceImplByThriftEmark {

	private static final LogUtils logger = LogUtils.getLog();
	private static final String TAG = "NetServiceImplByThriftEmark";
	/**
	 * Socket timeout in milliseconds: 60 * 1000 = 60000, one minute.
	 */
	private static final int TIMEOUT = 60 * 1000;

	/**
	 * Created lazily by getInstance under the class lock; the instance holds no state of its own,
	 * and everything shared lives in the static fields.
	 */
	private static NetServiceImplByThriftEmark instance = null;
	private static Context appContext = null;

	/**
	 * Null and -1 until setInfo runs; execute reads them on every call, so a later setInfo applies
	 * from the next call on.
	 */
	private static String host = null;
	private static int sslPort = -1;

	private NetServiceImplByThriftEmark() {
	}

	public static synchronized void setUp(Context context) {
		// Storing the application context means this static field does not keep the passed
		// Activity alive.
		appContext = context.getApplicationContext();
	}

	/**
	 * 设置商城连接信息
	 */
	public static synchronized void setInfo(String mallHost, int mallPort, int mallSslPort, boolean officialUnionPay) {
		host = mallHost;
		sslPort = mallSslPort;
	}

	public static synchronized NetServiceImplByThriftEmark getInstance(Context context) {
		if (instance == null) {
			instance = new NetServiceImplByThriftEmark();
		}
		return instance;
	}

	/**
	 * 请求头：用户、token、时间戳、随机串、签名（与商城模块相同的签名方式）和设备信息
	 */
	private ReqHeader createReqHeader() {
		ReqHeader header = new ReqHeader();
		header.setAppType(1);
		header.setAppVersion(NMCommonUtils.getVersion(appContext));
		header.setToken(NXThriftPrefUtils.getToken(appContext, ""));
		try {
			// An empty or non-numeric stored user id makes parseLong throw, and the header then
			// carries -1 as the user id.
			header.setUserId(Long.parseLong(NXThriftPrefUtils.getUserId(appContext, "")));
		} catch (NumberFormatException e) {
			header.setUserId(-1);
		}
		long timestamp = System.currentTimeMillis();
		String nonce = UUID.randomUUID().toString();
		header.setTimestamp(timestamp);
		header.setNonce(nonce);
		// The signature is the SHA-256 hex of key + timestamp + nonce + the nonce from index
		// timestamp % 10 onward; for example, a timestamp ending in 7 appends nonce.substring(7).
		// The 36-character UUID string makes every index 0..9 valid.
		header.setSignature(NMStringUtil.sha256Hex(NMEnvironment.getSigningKey() + timestamp + nonce
				+ nonce.substring((int) (timestamp % 10))));
		Device device = new Device();
		device.setOsName("Android");
		device.setDeviceName(Build.MODEL);
		header.setDevice(device);
		return header;
	}

	/**
	 * 一次调用
	 */
	private interface Call<T> {
		T call(Mall.Client client, ReqHeader header) throws Exception;
	}

	/**
	 * 银行卡和支付的调用走商城的SSL端口（商城界面的调用走商城端口，见NMBaseApi）
	 */
	private <T> T execute(String name, Call<T> call) {
		TSocket transport = null;
		try {
			// A new socket per call, so calls share no connection.
			transport = new TSocket(host, sslPort, TIMEOUT);
			transport.open();
			Mall.Client client = new Mall.Client(new TCompactProtocol(transport));
			// The header is built only after the socket opens, so its timestamp is taken right
			// before sending.
			return call.call(client, createReqHeader());
		} catch (Exception e) {
			logger.e(TAG, "in " + name + "(), ERROR!!!", e);
			return null;
		} finally {
			// transport is still null if the TSocket constructor threw, so only a socket that was
			// created is closed.
			if (transport != null) {
				transport.close();
			}
		}
	}

	/**
	 * 可绑定的银行
	 */
	public GetPayBanksResp getPayBanks(final int type) {
		return execute("getPayBanks", new Call<GetPayBanksResp>() {
			@Override
			public GetPayBanksResp call(Mall.Client client, ReqHeader header) throws Exception {
				return client.getPayBanks(header, type);
			}
		});
	}

	/**
	 * 用户在该商户下已绑定的银行卡
	 */
	public GetMtBindingsResp getMtBindings(final String merchantNo) {
		return execute("getMtBindings", new Call<GetMtBindingsResp>() {
			@Override
			public GetMtBindingsResp call(Mall.Client client, ReqHeader header) throws Exception {
				return client.getMtBindings(header, merchantNo);
			}
		});
	}

	/**
	 * 预绑卡：提交卡信息，服务器发送短信验证码
	 */
	public PreBindBankCardResp preBindBankCard(final int accountType, final int identificationType,
			final String cardType, final String identificationNumber, final String bankId,
			final String accountName, final String accountNumber, final String phoneNumber,
			final String validDate, final String cvn2, final String remark, final String merchantNo) {
		// Forwards all twelve card fields unchanged, in the order the Thrift method takes them;
		// the binding serial from this step plus the SMS code then go to bindBankCard.
		return execute("preBindBankCard", new Call<PreBindBankCardResp>() {
			@Override
			public PreBindBankCardResp call(Mall.Client client, ReqHeader header) throws Exception {
				return client.preBindBankCard(header, accountType, identificationType, cardType,
						identificationNumber, bankId, accountName, accountNumber, phoneNumber,
						validDate, cvn2, remark, merchantNo);
			}
		});
	}

	/**
	 * 绑卡：预绑卡流水号加短信验证码
	 */
	public BindBankCardResp bindBankCard(final String txSnBinding, final String smsValidationCode) {
		return execute("bindBankCard", new Call<BindBankCardResp>() {
			@Override
			public BindBankCardResp call(Mall.Client client, ReqHeader header) throws Exception {
				return client.bindBankCard(header, txSnBinding, smsValidationCode);
			}
		});
	}

	/**
	 * 预支付：用已绑定的卡支付订单，服务器发送短信验证码
	 */
	public PrePayMtOrderResp prePayMtOrder(final String orderNo, final int payType, final int payWay,
			final String txSnBinding, final String merchantNo) {
		// txSnBinding identifies the bound card to pay with; payMtOrder with the same orderNo and
		// the SMS code completes the payment.
		return execute("prePayMtOrder", new Call<PrePayMtOrderResp>() {
			@Override
			public PrePayMtOrderResp call(Mall.Client client, ReqHeader header) throws Exception {
				return client.prePayMtOrder(header, orderNo, payType, payWay, txSnBinding, merchantNo);
			}
		});
	}

	/**
	 * 确认支付：订单号加短信验证码
	 */
	public PayMtOrderResp payMtOrder(final String orderNo, final int payType, final String smsValidationCode) {
		return execute("payMtOrder", new Call<PayMtOrderResp>() {
			@Override
			public PayMtOrderResp call(Mall.Client client, ReqHeader header) throws Exception {
				return client.payMtOrder(header, orderNo, payType, smsValidationCode);
			}
		});
	}
}
