/*
 * Launches an external payment plugin with a request payload and handles its asynchronous reply.
 * The reply bytes arrive on a Handler and are decoded as UTF-8 XML, and the first respCode element
 * decides the result. A respCode of "0000" reports the order as paid through
 * PayNewActivity.clientPaid. Any other value, an empty respCode, a null reply or any parse
 * exception shows the same failure toast.
 */
package com.neusoft.healthcarebao.pay.model;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.neusoft.healthcarebao.pay.controller.IPayService;
import com.neusoft.healthcarebao.pay.view.PayNewActivity;
import com.unionpay.upomp.lthj.util.PluginHelper;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class Star_Upomp_Pay {
	
	public void start_upomp_pay(final Activity thisActivity,String LanchPay,final String orderId,final IPayService payService,final String userId)
	{
			// The outgoing payload is encoded with the platform default charset, while the reply
			// is decoded explicitly as UTF-8.
			byte[] to_upomp = LanchPay.getBytes();
			
			// The handler is bound to the calling thread's looper, so the plugin's reply is
			// processed on that thread. It captures thisActivity for toasts and for confirming the
			// payment.
			Handler mHandler = new Handler() {
				  @Override
				  public void handleMessage(Message msg) {
				   // 根据返回码进行处理
					byte[] data = (byte[]) msg.obj;
				   if(data!=null)
				   {
					byte[] xml = (byte[])msg.obj;
				    String Sxml;
					try
					{
						Sxml = new String(xml,"utf-8");
						DocumentBuilderFactory dbf = DocumentBuilderFactory
								.newInstance();
						// 禁止 DOCTYPE，防止外部实体注入
						try
						{
							dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
						}
						catch (ParserConfigurationException ignored)
						{
						}
						// Entity references stay unexpanded even when the DOCTYPE feature above is
						// unsupported and its exception is swallowed.
						dbf.setExpandEntityReferences(false);
						DocumentBuilder db = null;
						db = dbf.newDocumentBuilder();
						Document document = db.parse(new InputSource(new StringReader(Sxml)));
						// item(0) is null when no respCode element exists. The resulting
						// NullPointerException reaches the catch below, which shows the failure
						// toast.
						Node node = document.getElementsByTagName("respCode").item(0).getFirstChild();
						if(node==null)
						{
								Toast.makeText(thisActivity, "支付失败", Toast.LENGTH_SHORT).show();
						}
						else if(document.getElementsByTagName("respCode").item(0).getFirstChild().getNodeValue().equals("0000"))  
						{
							PayNewActivity payNew=new PayNewActivity();
							// On success, the order is confirmed with the captured activity, order
							// id and user id.
							payNew.clientPaid(thisActivity, orderId, userId);
						}    
						else
						{
							Toast.makeText(thisActivity, "支付失败", Toast.LENGTH_SHORT).show();
						}		
					} 
					catch (Exception e) 
					{
						Toast.makeText(thisActivity, "支付失败", Toast.LENGTH_SHORT).show();
					}
				    
				   }
				   else
				   {
					   Toast.makeText(thisActivity, "支付失败", Toast.LENGTH_SHORT).show();
				   }
				  }
				 };

			
			    Bundle mbundle = new Bundle();
			    mbundle.putByteArray("xml", to_upomp);
			    // The request carries the payload under "xml", the pay command under "action_cmd",
			    // and a test flag set to false. The plugin's reply comes back through mHandler.
			    mbundle.putString("action_cmd", Upomp_Pay_Info.CMD_PAY_PLUGIN);
			    mbundle.putBoolean("test", false);
			    PluginHelper.LaunchPlugin(thisActivity, mHandler, mbundle);
	}
}
