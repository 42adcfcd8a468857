/*
 * Generic service reply wrapper holding a numeric status, a message and the data payload, which is
 * kept as raw text for later parsing.
 */
package com.neusoft.healthcarebao.base.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultDto<T> extends DtoBase {
	private String resultDataString = "";
	private int status = 0;
	private String msg = "";

	public String getResultDataString() {
		return resultDataString;
	}

	public void setResultDataString(String resultDataString) {
		this.resultDataString = resultDataString;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public static ResultDto parse(String jsonString) {
		return DtoBase.parse(jsonString, ResultDto.class);
	}

	public void getJsonValue(JSONObject jsonobject) throws JSONException {
		// Status stays 0 when the key is absent, becomes -1 when it is present but empty, and is
		// otherwise parsed as an integer. DtoBase's version is not called, so id, name and memo
		// are not read.
		if (jsonobject.has("status")) {
			String strStatus = jsonobject.getString("status");
			if (strStatus==null) {
				this.setStatus(-1);
			}else {
				if (strStatus.length()==0) {
					this.setStatus(-1);
				}else {
					this.setStatus(Integer.parseInt(strStatus));	
				}				
			}		
		}
		if (jsonobject.has("msg")) {
			this.setMsg(jsonobject.getString("msg"));
		}
		if (jsonobject.has("data")) {
			this.setResultDataString(jsonobject.getString("data"));
		}
	}
}
