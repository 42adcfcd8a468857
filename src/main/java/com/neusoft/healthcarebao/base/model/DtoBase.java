/*
 * Base DTO holding the shared error, memo, id, name and appid fields, with generic reflective
 * parsers. parse creates an instance of the given class through its no-argument constructor and
 * lets that instance's getJsonValue fill it. parseList repeats this for each object of a JSON
 * array. Subclasses override getJsonValue and call super to keep the shared fields.
 */
package com.neusoft.healthcarebao.base.model;

import com.neusoft.healthcarebao.base.controller.IJsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class for models parsed from JSON.
 */
public class DtoBase implements Serializable , IJsonObject{

	private String errCode;
	private String errMsg;
	private String memo;
	private String id;
	private String name;
	private String appid;

	public String getErrCode() {
		return errCode;
	}

	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}

	public String getErrMsg() {
		return errMsg;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		// The literal placeholder anyType{} becomes an empty memo; any other value, including
		// null, is stored as given.
		if (memo != null && memo.equals("anyType{}"))
			this.memo = "";
		else
			this.memo = memo;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public JSONObject toJsonObject() {
		JSONObject json = new JSONObject();
		try {
			// Writes the id under the key Rid, while getJsonValue reads it from Id.
			json.put("Rid", this.getId());
			json.put("Name", this.getName());
			json.put("Memo", this.memo);
		} catch (JSONException e) {
		}

		return json;
	}

	public String toJsonString() {
		return toJsonObject().toString();
	}

	public void getJsonValue(JSONObject jsonobject) throws JSONException {
		// A JSONException is swallowed here, so fields read before it stay set and the later ones
		// are skipped.
		try {
			if (jsonobject.has("Id")) {
				this.setId(jsonobject.getString("Id"));
			}

			if (jsonobject.has("Name")) {
				this.setName(jsonobject.getString("Name"));
			}

			if (jsonobject.has("Memo")) {
				this.setMemo(jsonobject.getString("Memo"));
			}
		} catch (JSONException e) {
		}
	}

	/**
	 * Static method
	 */
	public static <T> T parse(String jsonString, Class<T> c) {

		// Stays null if the text is not valid JSON object text.
		T t = null;
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			t = parse(jsonObject, c);
		} catch (JSONException e) {

		}

		return t;
	}

	public static <T> T parse(JSONObject jsonObject, Class<T> c) {
		T t = null;
		try {
			t = c.newInstance();
		} catch (InstantiationException e) {

		} catch (IllegalAccessException e) {

		}
		IJsonObject jsonDto = (IJsonObject) t;
		try {
			jsonDto.getJsonValue(jsonObject);
		} catch (JSONException e) {
			// A JSONException thrown by a subclass's getJsonValue discards the instance and
			// returns null.
			t = null;
		}

		return t;
	}

	public static <T> List<T> parseList(String jsonString, Class<T> c) {
		List<T> list = new ArrayList<T>();
		try {
			// Invalid array text or a non-object element stops the loop; the exception is printed
			// and the elements parsed so far are returned.
			JSONArray jsonArray = new JSONArray(jsonString);
			int count = jsonArray.length();
			for (int i = 0; i < count; i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				T t = parse(jsonObject, c);
				list.add(t);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return list;
	}

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}
}
