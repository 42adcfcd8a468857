/*
 * Base class for API calls that talk to a Thrift server over SSL. run starts an AsyncTask whose
 * background step opens an SSL socket, trusting a BKS truststore copied from assets into the cache
 * directory. It wraps the socket in a compact protocol and hands it to the subclass's onResult.
 * Back on the main thread, the respHeader field is checked for a login-required status, and then
 * the listener gets the request id. Request headers are signed with SHA-256 over a key, the
 * current time and a random UUID nonce.
 */
package com.telralor.emart.framework.base;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;

import com.telralor.emart.R;
import com.dorvoria.mall.tf.base.Device;
import com.dorvoria.mall.tf.base.Page;
import com.telralor.api1.tf.base.ReqHeader;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.emart.framework.configure.NMCache;
import com.telralor.emart.framework.configure.NMConst;
import com.telralor.emart.framework.configure.NMEnvironment;
import com.telralor.emart.framework.http.NMResponseListener;
import com.telralor.emart.framework.util.FileUtils;
import com.telralor.emart.framework.util.NMCommonUtils;
import com.telralor.emart.framework.util.NMStringUtil;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TSSLTransportFactory;
import org.apache.thrift.transport.TSocket;

public abstract class NMBaseApi {
	/**
	 * Cached by createTrustStore on its first call, so the asset copy check runs once per
	 * instance.
	 */
	private String keyStorePath;
	private static final String BASE_URL = "10.4.133.86";
	private static final int SERVER_PORT = 38109;
	private Context context;
	/**
	 * Stays null until something assigns it; getRespHeader turns null into a -9999 network-error
	 * header, so the caller always sees a status.
	 */
	protected RespHeader respHeader;
	protected Page page = new Page();

	public NMBaseApi() {
		context = NMCache.getInstance().getContext();
	}

	// SHA-256 over key, timestamp, nonce and a nonce suffix picked by the timestamp
	private String createDefaultSignature(long timestamp, String nonce) {

		// Example: a timestamp ending in 7 appends nonce.substring(7), the 36-character UUID
		// without its first seven characters; timestamp % 10 is 0 to 9, so the index is always in
		// range.
		return NMStringUtil.sha256Hex("DEFAULT_SIGNING_KEY_PLACEHOLDER"
				+ timestamp + nonce + nonce.substring((int) (timestamp % 10)));
	}

	private Device createDevice() {
		Device device = new Device();
		device.setOsName("Android");
		device.setDeviceName(Build.MODEL);
		// The device id is sent only outside debug mode.
		if (!NMCache.getInstance().isDebug()) {
			device.setDeviceId(NMEnvironment.getDeviceId());
		}
		return device;

	}

	private String createNonce() {
		return UUID.randomUUID().toString();
	}

	private String createSignature(long timestamp, String nonce) {
		return NMStringUtil.sha256Hex(NMEnvironment.getSigningKey() + timestamp + nonce
				+ nonce.substring((int) (timestamp % 10)));
	}

	private String createTrustStore() {
		// The file is copied only when absent; on IOException the stack trace is printed and the
		// path is still cached.
		if (keyStorePath == null && context != null) {
			File dir = context.getCacheDir();
			final String trustStore = dir.getAbsolutePath() + "/truststore4android.bks";
			if (!new File(trustStore).exists()) {
				try {
					FileUtils.copyAssets(context, "truststore4android.bks", dir.getAbsolutePath() + "/");
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			keyStorePath = trustStore;
		}
		return keyStorePath;
	}

	/**
	 * Header for calls made without a login: it has no token, uses the default user id and is
	 * signed by createDefaultSignature.
	 */
	protected ReqHeader getDefaultHeader() {
		ReqHeader header = new ReqHeader();
		header.setAppType(NMConst.AppType.TYPE_ANDROID_PHONE);
		header.setAppVersion(NMCommonUtils.getVersion(context));
		header.setUserId(NMEnvironment.DEFAULT_USER_ID);
		long timestamp = System.currentTimeMillis();
		header.setTimestamp(timestamp);
		final String nonce = createNonce();
		header.setNonce(nonce);
		header.setSignature(createDefaultSignature(timestamp, nonce));
		header.setDevice(createDevice());
		return header;
	}

	protected abstract String getFakeResult();

	public Page getPage() {
		return page;
	}

	protected ReqHeader getReqHeader() {
		ReqHeader header = new ReqHeader();
			header.setAppType(NMConst.AppType.TYPE_ANDROID_PHONE);
			header.setAppVersion(NMCommonUtils.getVersion(context));
			// Debug sends an empty token and the default user; otherwise a stored user id that is
			// not numeric also falls back to the default user.
			if (NMCache.getInstance().isDebug()) {
				header.setToken("");
				header.setUserId(NMEnvironment.DEFAULT_USER_ID);
			} else {
				header.setToken(NMEnvironment.getToken());
				try {
					header.setUserId(Long.parseLong(NMEnvironment.getUserId()));
				} catch (NumberFormatException e) {
					header.setUserId(NMEnvironment.DEFAULT_USER_ID);
				}
			}
			
			long timestamp = System.currentTimeMillis();
			// The header carries the same timestamp and nonce that are hashed into the signature.
			header.setTimestamp(timestamp);
			final String nonce = createNonce();
			header.setNonce(nonce);
			header.setSignature(createSignature(timestamp, nonce));
			header.setDevice(createDevice());

		return header;
	}

	public RespHeader getRespHeader() {
		if (respHeader == null) {
			respHeader = new RespHeader(-9999, context.getString(R.string.emart_alert_network_wrong));
		}
		return respHeader;
	}

	private boolean idNeedLogin() {
		// Goes through getRespHeader, so a null header becomes -9999; only -3 and -4 count as
		// login required.
		respHeader = getRespHeader();
		if (respHeader.getStatus() == -3 || respHeader.getStatus() == -4)
			return true;
		return false;
	}

	protected abstract void onResult(TProtocol protocol) throws TException;

	public void run(String requestId, NMResponseListener listener) {

		// Each call creates a new task: onResult runs on a background thread, and the listener
		// runs later on the main thread.
		new AsyncComm(requestId, listener).execute();
	}

	private void sendLoginBroadCastReceiver() {
		Intent intent = new Intent("com.telralor.emart.SHOW_LOGIN");
		context.sendBroadcast(intent);
	}

	public void setPage(Page page) {
		this.page = page;
	}

	private class AsyncComm extends AsyncTask<Void, Void, Void> {
		private String mRequestId = "";
		private NMResponseListener mListener = null;

		AsyncComm(String id, NMResponseListener listener) {
			this.mRequestId = id;
			this.mListener = listener;
		}

		@Override
		protected Void doInBackground(Void... params) {
			TSSLTransportFactory.TSSLTransportParameters params2 = new TSSLTransportFactory.TSSLTransportParameters();

			// Trusts the store located by createTrustStore, read as the BKS type.
			params2.setTrustStore(createTrustStore(), "truststore4android", "x509", "BKS");
			TSocket transport = null;
			try {
				// Debug mode uses the class's host and port constants, other modes use
				// NMEnvironment; 60 * 1000 gives a 60000 ms timeout.
				if (NMCache.getInstance().isDebug()) {
					transport = TSSLTransportFactory.getClientSocket(BASE_URL, SERVER_PORT, 60 * 1000,
							params2);
				} else {
					transport = TSSLTransportFactory.getClientSocket(NMEnvironment.getBaseUrl(),
							NMEnvironment.getServerPort(), 60 * 1000, params2);
				}

				TProtocol protocol = new TCompactProtocol(transport);
				onResult(protocol);
				return null;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			} finally {
				// The socket is closed whether onResult finished or threw.
				if (transport != null) {
					transport.close();
					transport = null;
				}
			}
		}

		@Override
		protected void onPostExecute(Void result) {
            // The login broadcast goes out before the listener is called, and the listener is
            // called in every case.
            if (idNeedLogin()) {
                sendLoginBroadCastReceiver();
            }
			mListener.onResponse(mRequestId);
		}

		@Override
		protected void onPreExecute() {
		}
	}
}
