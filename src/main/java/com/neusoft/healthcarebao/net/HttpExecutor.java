/*
 * Sends form-encoded POST requests to serverUrl plus a method name and returns the response body
 * as UTF-8 text. The public entry points build a parameter list, either copied from the caller,
 * taken from a NameValuePairAware, or with a JSON "data" field added. All of them end in post,
 * which may append signing fields, encodes the form, requires HTTP 200 and reads the body.
 * setServerUrl must be called before any request. Non-200 replies and I/O errors both become
 * NetworkException, with different codes.
 */
package com.neusoft.healthcarebao.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.neusoft.healthcarebao.base.controller.IJsonObject;
import com.neusoft.healthcarebao.base.model.NameValuePairAware;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.util.StringEncrypt;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * HTTP接口执行器：按方法名把参数以表单形式POST到服务器，返回应答的JSON文本
 */
public class HttpExecutor {
	/**
	 * Milliseconds: 15 s to connect, 30 s to read.
	 */
	private static final int CONNECT_TIMEOUT = 15000;
	private static final int READ_TIMEOUT = 30000;
	private static final String CHARSET = "UTF-8";

	private Context context;
	private String serverUrl;

	public HttpExecutor(Context context) {
		this.context = context;
	}

	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}

	/**
	 * 调用接口方法
	 * 
	 * @param methodName 方法名
	 * @param params 参数
	 * @param isSign 是否需要登录用户的签名
	 */
	public String executeMethod(String methodName, List<NameValuePair> params, boolean isSign)
			throws NetworkException {
		// Copies params so the signing fields that post adds never land in the caller's list.
		return post(serverUrl, methodName, new ArrayList<NameValuePair>(params), isSign);
	}

	/**
	 * 以对象的键值对作为参数调用接口方法
	 */
	public String postMapObject(String methodName, NameValuePairAware dto, boolean isSign)
			throws NetworkException {
		return executeMethod(methodName, dto.toNameValuePairs(), isSign);
	}

	/**
	 * 对象以JSON文本放在参数"data"中，连同其他参数一起提交
	 */
	public String postObject(String methodName, IJsonObject dto, List<NameValuePair> params, boolean isSign)
			throws NetworkException {
		// Same defensive copy; "data" goes after the caller's parameters.
		List<NameValuePair> body = new ArrayList<NameValuePair>(params);
		body.add(new BasicNameValuePair("data", dto.toJsonString()));
		return post(serverUrl, methodName, body, isSign);
	}

	/**
	 * 注册、登录等含密码的请求走https
	 */
	public String postHttpsObject(String methodName, NameValuePairAware dto) throws NetworkException {
		String url = "https://" + serverUrl.substring("http://".length());
		return post(url, methodName, new ArrayList<NameValuePair>(dto.toNameValuePairs()), false);
	}

	/**
	 * 需要签名时附加token、时间戳和签名(signingKey + 时间戳 的摘要)
	 */
	private void sign(List<NameValuePair> body) {
		// Missing token or signingKey read as "", and the request is still sent with those values.
		SharedPreferences settings = context.getSharedPreferences("User", Context.MODE_PRIVATE);
		String token = settings.getString("token", "");
		String signingKey = settings.getString("signingKey", "");
		// One timestamp is both sent as a field and fed into the signature.
		long timeStamp = System.currentTimeMillis();
		body.add(new BasicNameValuePair("token", token));
		body.add(new BasicNameValuePair("timeStamp", timeStamp + ""));
		body.add(new BasicNameValuePair("sign", StringEncrypt.Encrypt(signingKey, null, timeStamp)));
	}

	private String post(String baseUrl, String methodName, List<NameValuePair> body, boolean isSign)
			throws NetworkException {
		// Signing appends to body, which is why every caller passes a copy.
		if (isSign) {
			sign(body);
		}
		HttpURLConnection conn = null;
		try {
			String url = baseUrl.endsWith("/") ? baseUrl + methodName : baseUrl + "/" + methodName;
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setReadTimeout(READ_TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + CHARSET);
			// Encoded as UTF-8 to match the charset declared in the Content-Type header.
			byte[] form = encode(body).getBytes(CHARSET);
			OutputStream out = conn.getOutputStream();
			out.write(form);
			out.close();

			int code = conn.getResponseCode();
			// Any status other than 200, including other 2xx codes, is an error, and the body is
			// not read.
			if (code != HttpURLConnection.HTTP_OK) {
				throw new NetworkException("请求失败:" + code, NetworkException.WEB_API_OTHER_ERROR);
			}
			return read(conn.getInputStream());
		} catch (IOException e) {
			// Any IOException from connecting, writing or reading is reported as NOT_CONNECTED,
			// even if the failure came after the connection was made.
			throw new NetworkException(e, NetworkException.NOT_CONNECTED);
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * Builds name=value pairs joined by '&', URL-encoding both sides; a null value gives an empty
	 * right side, so [(a,1),(b,null)] becomes "a=1&b=".
	 */
	private static String encode(List<NameValuePair> body) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (NameValuePair pair : body) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(URLEncoder.encode(pair.getName(), CHARSET));
			sb.append('=');
			if (pair.getValue() != null) {
				sb.append(URLEncoder.encode(pair.getValue(), CHARSET));
			}
		}
		return sb.toString();
	}

	/**
	 * Collects every chunk before decoding, so a multibyte character split across two 4 KB reads
	 * still decodes correctly.
	 */
	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int len;
		while ((len = in.read(buf)) != -1) {
			bos.write(buf, 0, len);
		}
		in.close();
		return new String(bos.toByteArray(), CHARSET);
	}
}
