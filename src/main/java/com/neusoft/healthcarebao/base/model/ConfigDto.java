/*
 * Holds one configuration entry. DtoBase fills the shared id, name and memo, and this class copies
 * the Value, Order, Key, Group, Verson and home JSON fields into its own properties. The static
 * helpers parse a single object, or an array of them, through DtoBase's reflective parser.
 */
package com.neusoft.healthcarebao.base.model;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigDto extends DtoBase {
	private String configKey;
	private String configId;
	private String configType;
	private String configValue;
	private String verson;
	private String function;

	public String getFunction() {
		return function;
	}

	public void setFunction(String function) {
		this.function = function;
	}

	public String getConfigValue() {
		return configValue;
	}

	public void setConfigValue(String configValue) {
		this.configValue = configValue;
	}

	public String getConfigId() {
		return configId;
	}

	public void setConfigId(String configId) {
		this.configId = configId;
	}

	public String getConfigKey() {
		return configKey;
	}

	public void setConfigKey(String configKey) {
		this.configKey = configKey;
	}

	public String getConfigType() {
		return configType;
	}

	public void setConfigType(String configType) {
		this.configType = configType;
	}

	/**
	 * Each field is copied only when its key is present, so a missing key leaves the field null on
	 * a fresh instance. Order is stored as the config id, Group as the config type and home as the
	 * function.
	 */
	public void getJsonValue(JSONObject jsonobject) throws JSONException {
		super.getJsonValue(jsonobject);
		if (jsonobject.has("Value")) {
			this.setConfigValue(jsonobject.getString("Value"));
		}
		if (jsonobject.has("Order")) {
			this.setConfigId(jsonobject.getString("Order").toString());
		}
		if (jsonobject.has("Key")) {
			this.setConfigKey(jsonobject.getString("Key").toString());
		}
		if (jsonobject.has("Group")) {
			this.setConfigType(jsonobject.getString("Group").toString());
		}
		if (jsonobject.has("Verson")) {
			this.setVerson(jsonobject.getString("Verson").toString());
		}
		if (jsonobject.has("home")) {
			this.setFunction(jsonobject.getString("home").toString());
		}
	}

	/*
	 * Parsing
	 */

	public static ConfigDto parse(String jsonString) {
		// Returns null when the text is not a valid JSON object.
		return DtoBase.parse(jsonString, ConfigDto.class);
	}

	public static List<ConfigDto> parseList(String jsonString) {
		return DtoBase.parseList(jsonString, ConfigDto.class);
	}

	public String getVerson() {
		return verson;
	}

	public void setVerson(String verson) {
		this.verson = verson;
	}
}
