/*
 * Sends requests to one Thrift service over SSL through a single shared instance. attachTo()
 * stores the application context and initialize() sets host and port; both must run before a
 * request, because building headers, finding the trust store and post-processing all read the
 * context. For each request, the carrier builds its header through this instance, a fresh
 * compact-protocol socket is opened, the carrier calls the client, the reply is post-processed and
 * the socket is closed. requestSslService also reacts to the reply status and reports exceptions
 * to the error listener; requestSslServiceSilently does neither.
 */
package com.neusoft.niox.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.neusoft.niox.net.interfaces.NXAPIErrorListener;
import com.neusoft.niox.net.interfaces.NXReqCarrier;
import com.telralor.core.security.SignUtil;
import com.telralor.api1.tf.Api1;
import com.dorvoria.mall.tf.base.Device;
import com.telralor.api1.tf.base.ReqHeader;
import com.telralor.api1.tf.base.RespHeader;
import com.neusoft.niox.utils.FileUtils;
import com.telralor.db.store.config.UserConfigStore;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TSSLTransportFactory;
import org.apache.thrift.transport.TSocket;

public class NXNetImplementation {

	/**
	 * Created eagerly, so getNetwork never returns null.
	 */
	@SuppressLint("StaticFieldLeak")
	private static NXNetImplementation instance = new NXNetImplementation();
	@SuppressLint("StaticFieldLeak")
	private static Context appContext = null;

	/**
	 * host and port stay null and 0 until initialize() runs.
	 */
	private String host = null;
	private int port = 0;
	/**
	 * Set and cleared by the listener methods below; handleHeader and the request catch block skip
	 * their callbacks when it is null.
	 */
	private NXAPIErrorListener errorListener = null;

	@SuppressLint("HardwareIds")
	private Device createDevice()
	{
		Device ret = new Device();
		ret.setOsName("");
		ret.setDeviceName(android.os.Build.MODEL);

		TelephonyManager tm = (TelephonyManager)appContext.getSystemService("");

		String deviceId = tm.getDeviceId();
		ret.setDeviceId(deviceId);
		return ret;
	}

	private String getAppVersion ()
	{
		// Both failures, including a null appContext before attachTo, give an empty version string
		// instead of an exception.
		try {
			PackageInfo pi = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
			return pi.versionName;
		}
		catch (PackageManager.NameNotFoundException ex) {
			return "";
		}
		catch (NullPointerException ex) {
			return "";
		}
	}

	private String sign (String key, long timestamp, String nonce)
	{
		return SignUtil.sign(key, timestamp, nonce);
	}

	private String newNonce()
	{
		// A new random UUID for each header, so two requests with the same timestamp still differ
		// in nonce and signature.
		String ret = UUID.randomUUID().toString();
		return ret;
	}

	public synchronized void initialize (String host, int port)
	{
		this.host = host;
		this.port = port;
	}

	public static synchronized void attachTo (Context context)
	{
		// Only the application context is kept, so the static field does not hold on to an
		// activity.
		appContext = context.getApplicationContext();
	}

	public static synchronized NXNetImplementation getNetwork()
	{
		return instance;
	}

	private NXNetImplementation()
	{

	}

	public ReqHeader createReqHeader (boolean isSignRequire)
	{
		ReqHeader header = new ReqHeader();
		header.setAppType(1);
		header.setAppVersion(getAppVersion());
		// The same timestamp and nonce are written to the header and passed to sign(), so the
		// signature is computed over the values the header carries.
		long timestamp = System.currentTimeMillis();
		header.setTimestamp(timestamp);
		String nonce = newNonce();
		header.setNonce(nonce);

		if (isSignRequire)
		{
			//set userId
			String userIdStr = UserConfigStore.getUserId(appContext, new String[]{""});
			// If the stored id is not a number, the header goes out without a userId; the token
			// and signature are still tried.
			long userId = -1;
			try
			{
				userId = Long.parseLong(userIdStr);
				header.setUserId(userId);
			}
			catch (NumberFormatException e)
			{
				System.out.println();
			}

			//set token
			String token = UserConfigStore.getToken(appContext, new String[]{""});
			if (!TextUtils.isEmpty(token))
				header.setToken(token);

			String key = UserConfigStore.getSecretKey(appContext, new String[]{""});

			// When no secret key is stored, a signed request is sent without a signature.
			if (!TextUtils.isEmpty(key))
			{
				String signature = sign (key, timestamp, nonce);
				header.setSignature(signature);
			}
		}
		else
		{
			// Requests that do not need the user's signature are still signed, using a fixed key
			// instead of the user's secret.
			String signature = sign ("", timestamp, nonce);
			header.setSignature(signature);
		}

		Device device = createDevice();
		header.setDevice(device);

		return header;
	}

	private void handleHeader (RespHeader header)
	{
		// Statuses 0, 65 and 55 pass silently; -3 logs the user out; any other status shows the
		// server message when one is given.
		switch (header.getStatus())
		{
			case 0:
			case 65:
			case 55:
				break;
			case -3:
				// The stored user is cleared whether or not a listener is set; only the push stop
				// and the login screen depend on the listener.
				UserConfigStore.clearUser(appContext);
				if (this.errorListener != null)
				{
					this.errorListener.stopPushing();
					this.errorListener.showLogin();
				}
				break;
			default:
				String msg = header.getMsg();

				if (!TextUtils.isEmpty(msg) && this.errorListener != null)
					this.errorListener.showHeaderMessage (msg);
				break;
		}
	}

	private String getTrustStorePath ()
	{
		String path = appContext.getCacheDir().getAbsolutePath() + File.separator + "";
		File trustFile = new File (path);

		// The asset is copied into the cache directory only on first use; a failed copy is
		// swallowed and the path is returned anyway.
		if (!trustFile.exists())
		{
			try
			{
				FileUtils.copyAssets(appContext, "", trustFile.getParent());
			}
			catch (IOException e)
			{
				System.out.println();
			}
		}

		return path;
	}

	public void removeAPIErrorListener()
	{
		this.errorListener = null;
	}

	public void setAPIErrorListener (NXAPIErrorListener listener)
	{
		this.errorListener = listener;
	}

	public <RESP> RESP requestSslService (NXReqCarrier<RESP> carrier)
	{
		// The carrier gets this instance to build its request header before the connection opens.
		carrier.createHeaderBy(this);
		RESP ret = null;

		String trustStorePath = getTrustStorePath();

		TSSLTransportFactory.TSSLTransportParameters params = new TSSLTransportFactory.TSSLTransportParameters();
		params.setTrustStore(trustStorePath, "", "", "");

		TSocket transport = null;
		try
		{
			// Each call opens a new SSL socket with a 30000 ms timeout; the finally block closes
			// it on every path.
			transport = TSSLTransportFactory.getClientSocket(this.host, this.port, 30000, params);
			TProtocol protocol = new TCompactProtocol(transport);
			Api1.Client client = new Api1.Client(protocol);
			ret = carrier.fetchDataFrom(client);

			// A null reply returns at once, with no post-processing or status handling; the
			// finally block still closes the socket.
			if (ret == null)
				return ret;

			carrier.postProcess(ret, appContext);

			// Status handling runs after postProcess, so a -3 logout clears the user only after
			// the carrier has processed the reply.
			RespHeader header = carrier.getResponseHeader(ret);

			if (header != null)
				this.handleHeader (header);
		}
		catch (Exception e)
		{
			// ret may already be non-null here if the failure came after fetchDataFrom, for
			// example in postProcess; it is returned either way.
			if (this.errorListener != null)
				this.errorListener.onException(e);
			return ret;
		}
		finally
		{
			if (transport != null)
			{
				try
				{
					transport.close();
				}
				catch (Exception ex)
				{
					this.errorListener.onException(ex);
				}
			}
		}

		return ret;
	}

	/**
	 * Follows the same request path as requestSslService but never reads the response header or
	 * notifies the error listener; on failure it just returns whatever ret holds.
	 */
	public <RESP> RESP requestSslServiceSilently (NXReqCarrier<RESP> carrier)
	{
		carrier.createHeaderBy(this);
		RESP ret = null;

		String trustStorePath = getTrustStorePath();

		TSSLTransportFactory.TSSLTransportParameters params = new TSSLTransportFactory.TSSLTransportParameters();
		params.setTrustStore(trustStorePath, "", "", "");

		TSocket transport = null;

		try
		{
			transport = TSSLTransportFactory.getClientSocket(this.host, this.port, 30000, params);
			TProtocol protocol = new TCompactProtocol(transport);
			Api1.Client client = new Api1.Client(protocol);
			ret = carrier.fetchDataFrom(client);

			if (ret == null)
				return ret;

			carrier.postProcess(ret, appContext);

		}
		catch (Exception e)
		{
			System.out.println();
			return ret;
		}
		finally
		{
			if (transport != null)
			{
				try
				{
					transport.close();
				}
				catch (Exception ex)
				{
					System.out.println();
				}
			}
		}

		return ret;
	}
}
