/*
 * Holds one instant message between users: sender, recipient, hospital, app, header, type, content
 * and send time. It converts the message from XML, and to and from JSON through the DtoBase hooks.
 * parseFromXml builds a dto from an XML payload. toJsonObject adds the message fields to the base
 * JSON. getJsonValue fills fields back from a JSON object after the base class reads its own.
 */
package com.neusoft.healthcarebao.im;

import com.neusoft.healthcarebao.base.model.DtoBase;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class Message2Dto  extends DtoBase {
	
	private static final long serialVersionUID = 1L;
	
	private String fromUser;
	private String toUser;
	/**
	 * HospitalId, appId and contentHead are set only through their setters; neither parseFromXml
	 * nor getJsonValue fills them.
	 */
	private String HospitalId;
	private String appId;
	private String contentHead;
	/**
	 * Neither parser sets this, so it stays 0 unless setMessageType is called.
	 */
	private int messageType;
	private String content;
	private String sendTime;
	
	public String getFromUser() {
		return fromUser;
	}
	
	public void setFromUser(String fromUser) {
		this.fromUser = fromUser;
	}

	public String getToUser() {
		return toUser;
	}

	public void setToUser(String toUser) {
		this.toUser = toUser;
	}

	public int getMessageType() {
		return messageType;
	}

	public void setMessageType(int messageType) {
		this.messageType = messageType;
	}

	public String getContent() {
		return this.content;
	}
	
	public void setContent(String content) {
		this.content = content;
	}
	
	public String getSendTime() {
		return sendTime;
	}
	
	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}
	
	/**
	 * Expects the root's first child node to be the message element, with fromUser, toUser and
	 * sendTime attributes, and expects that element's first child to hold the content text.
	 * Whitespace between the root and that element would make item(0) a text node instead. Parse
	 * and IO failures are printed, and the dto is returned with only the fields set before the
	 * failure.
	 */
	public static Message2Dto parseFromXml(String xml) {
		Message2Dto dto = new Message2Dto();
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
			// 禁止DOCTYPE，防止外部实体
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (ParserConfigurationException e) {
			// 解析器不支持该特性
		}
		try {
			DocumentBuilder builder = factory.newDocumentBuilder();
			// getBytes encodes the string with the platform default charset.
			ByteArrayInputStream stream = new ByteArrayInputStream(xml.getBytes());
			Document dom = builder.parse(stream);
			Element root = dom.getDocumentElement();
			//标签<message>
			Node nodeItem = root.getChildNodes().item(0);
			//标签内容
			NodeList nodeList = nodeItem.getChildNodes();
			Node c = nodeList.item(0);
			// getNodeValue gives the text of a text or CDATA node; for an element child it gives
			// null.
			dto.setContent(c.getNodeValue());
			dto.setFromUser(nodeItem.getAttributes().getNamedItem("fromUser").getNodeValue());
			dto.setToUser(nodeItem.getAttributes().getNamedItem("toUser").getNodeValue());
			dto.setSendTime(nodeItem.getAttributes().getNamedItem("sendTime").getNodeValue());
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return dto;
	}
	
	@Override
	public JSONObject toJsonObject() {
		// Starts from the base class's JSON so both sets of fields land in one object. A
		// JSONException from put is swallowed, and the partly filled object is returned.
		JSONObject result = super.toJsonObject();
		try {
			
			result.put("FromUser", getFromUser());
			result.put("ToUser", getToUser());
			result.put("Content", getContent());
			result.put("SendTime", getSendTime());
			result.put("AppId", getAppId());
			result.put("HospitalId", getHospitalId());
			result.put("ContentHead", getContentHead());
			result.put("MessageType", getMessageType());
    	
		} catch (JSONException e) {
		}
		return result;
	}
	
	@Override
	public void getJsonValue(JSONObject json) throws JSONException {
		super.getJsonValue(json);
		if (json.has("fromUser")) {
			this.setFromUser(json.getString("fromUser").toString());
		}
		if (json.has("toUser")) {
			this.setToUser(json.getString("toUser").toString());
		}
		if (json.has("content")) {
			this.setContent(json.getString("content").toString());
		}
		if (json.has("sendTime")) {
			this.setSendTime(json.getString("sendTime").toString());
		}
	}

	public String getHospitalId() {
		return HospitalId;
	}

	public void setHospitalId(String hospitalId) {
		HospitalId = hospitalId;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getContentHead() {
		return contentHead;
	}

	public void setContentHead(String contentHead) {
		this.contentHead = contentHead;
	}

}
