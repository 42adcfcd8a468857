/*
 * Shows an ICBC payment page in a WebView. onInit reads six form values from the intent and calls
 * getData. getData posts them as a URL-encoded form on a worker thread and decodes the response
 * body as UTF-8 into htmlPage. It then sends message 1 through setMessage, and onHandleMessage
 * renders htmlPage on the UI thread. htmlPage is written before setMessage is called, so the
 * handler reads the finished page. Any request failure is only logged and no message is sent, so
 * the WebView stays blank.
 */
package com.neusoft.healthcarebao.pay.view;

import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.ByteArrayBuffer;
import org.apache.http.util.EncodingUtils;

/**
 * 
 * @class ICBCPayActivity.java
 * @description 工商银行支付界面
 */
public class ICBCPayActivity extends HealthcarebaoNetworkActivity {
	private WebView web ;
	private String htmlPage;
	private String urlICBC = "";//获取值得网址...

	/**
	 * Each of these six values is copied from the intent extra of the same name and posted under
	 * that same form parameter name.
	 */
	private String interfaceName;
	private String interfaceVersion;
	private String tranData;
	private String merSignMsg;
	private String merCert;
	private String clientType;

	@Override
	protected int onGetLayout() {
		return R.layout.activity_icbc_pay;
	}

	@Override
	protected void onInit() {
		web = (WebView) findViewById(R.id.web_pay);
		// JavaScript is switched on so scripts in the returned payment page can run inside the
		// WebView.
		web.getSettings().setJavaScriptEnabled(true);
		web.setWebChromeClient(new WebChromeClient());
		
		Intent intent = getIntent();
		interfaceName = intent.getStringExtra("interfaceName");
		interfaceVersion = intent.getStringExtra("interfaceVersion");
		tranData = intent.getStringExtra("tranData");
		merSignMsg = intent.getStringExtra("merSignMsg");
		merCert = intent.getStringExtra("merCert");
		clientType = intent.getStringExtra("clientType");
		
		// getData comes last because its thread reads the six fields that were just assigned.
		getData();
		
	}

	@Override
	protected void onLoadData() throws NetworkException {
		
	}

	@Override
	protected void onHandleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// The page is rendered from the downloaded string, with no base URL and no history
			// URL.
			web.loadDataWithBaseURL(null, htmlPage, "text/html", "UTF-8", null);
			break;

		default:
			break;
		}
	}
	
	private void getData() {
		// Network I/O runs on a plain Thread, so onInit returns at once and the UI thread is never
		// blocked by the request.
		Thread t = new Thread() {
			public void run() {
				//取数据
				List<BasicNameValuePair> formParams = 
						new ArrayList<BasicNameValuePair>();
				formParams.add(new BasicNameValuePair("interfaceName", interfaceName));
				formParams.add(new BasicNameValuePair("interfaceVersion", interfaceVersion));
				formParams.add(new BasicNameValuePair("tranData", tranData));
				formParams.add(new BasicNameValuePair("merSignMsg", merSignMsg));
				formParams.add(new BasicNameValuePair("merCert", merCert));
				formParams.add(new BasicNameValuePair("clientType", clientType));
				try {
					UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(formParams);
					HttpPost httpPost = new HttpPost(urlICBC);
					httpPost.setEntity(formEntity);
					DefaultHttpClient client =new DefaultHttpClient();
			        HttpResponse response = client.execute(httpPost);
			        HttpEntity entity = response.getEntity();   
			        InputStream is = entity.getContent();  
			        // The body is read in chunks of up to 1024 bytes into a growing buffer until
			        // read returns -1; for example, a 2500-byte body could arrive as 1024, 1024
			        // and 452 bytes.
			        ByteArrayBuffer bArray = new ByteArrayBuffer(1024);
			        int len;
			        byte[] ba = new byte[1024];
			        while(-1 != (len = is.read(ba))){
			        	bArray.append(ba, 0, len);
			        }
			        htmlPage = EncodingUtils.getString(bArray.toByteArray(), "UTF-8");
			        // An empty or null page sends no message, so the WebView is left unchanged.
			        if(htmlPage != null && !("").equals(htmlPage)){
				          setMessage(1);
				        }
				} catch (UnsupportedEncodingException e) {
					Log.e("ICBCPayActivity", "UnsupportedEncodingException: at UrlEncodedFormEntity(formParams)");
				} catch (ClientProtocolException e) {
					Log.e("ICBCPayActivity", "ClientProtocolException: at client.execute(post)");
				} catch (IOException e) {
					Log.e("ICBCPayActivity", "IOException: at client.execute(post)");
				}
	        }
		};
		t.start();
	}
	
}
