/*
 * Carries a request to order recipes: hospital, user, patient, registration number and a list of
 * recipe ids. getJsonValue fills it from JSON, and toJsonString writes it back out. On output, the
 * three ids become JSON numbers, while regNo and the recipe ids stay text. parse and parseList
 * hand this class to DtoBase for single objects and for lists.
 */
package com.neusoft.healthcarebao.appointment.model;

import com.neusoft.healthcarebao.base.model.DtoBase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderRecipeRequstDto extends DtoBase {

	private static final String TAG = "OrderRecipeRequstDto";

	private static final long serialVersionUID = 1L;

	private String hospId;

	public String getHospId() {
		return hospId;
	}

	public void setHospId(String hospId) {
		this.hospId = hospId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getPatientId() {
		return patientId;
	}

	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}

	public String getRegNo() {
		return regNo;
	}

	public void setRegNo(String regNo) {
		this.regNo = regNo;
	}

	public List<String> getRecipeIds() {
		return recipeIds;
	}

	public void setRecipeIds(List<String> recipeIds) {
		this.recipeIds = recipeIds;
	}

	private String userId;
	private String patientId;
	private String regNo;
	/**
	 * Replaced by a fresh list on each parse whose JSON contains the key; otherwise it keeps its
	 * earlier value.
	 */
	private List<String> recipeIds;

	@Override
	public void getJsonValue(JSONObject jsonValue) throws JSONException {
		super.getJsonValue(jsonValue);
		if(jsonValue.has("hospId")) {
			setHospId(jsonValue.optString("hospId"));
		}
		if(jsonValue.has("userId")) {
			setUserId(jsonValue.optString("userId"));
		}
		if(jsonValue.has("patientId")) {
			setPatientId(jsonValue.optString("patientId"));
		}
		if(jsonValue.has("regNo")) {
			setRegNo(jsonValue.optString("regNo"));
		}
		if(jsonValue.has("recipeIds")) {
			// Accepts either a JSON array or a string holding array text, because optString
			// returns the array's JSON text; any other value makes the JSONArray constructor throw
			// JSONException. The list keeps the array's element order.
			String newJson = jsonValue.optString("recipeIds");
			JSONArray jsonArray = new JSONArray(newJson);
			List<String> recipesIds = new ArrayList<String>();
			for (int i = 0; i < jsonArray.length(); i++) {
				String recipeId = jsonArray.getString(i);
				recipesIds.add(recipeId);
			}
			setRecipeIds(recipesIds);
		}
	}


	public String toJsonString() {
		JSONObject jsonObject = new JSONObject();
		try {
			// Integer.parseInt requires hospId, userId and patientId to be decimal text within int
			// range, e.g. "1024" is written as the number 1024. A null or other text throws
			// NumberFormatException out of this method.
			jsonObject.put("hospId", Integer.parseInt(getHospId()));
			jsonObject.put("userId", Integer.parseInt(getUserId()));
			jsonObject.put("patientId", Integer.parseInt(getPatientId()));
			jsonObject.put("regNo", getRegNo());
			// Writes the recipe ids as a JSON array in list order.
			JSONArray jArray = new JSONArray(getRecipeIds());
			jsonObject.put("recipeIds", jArray);
		} catch (JSONException e) {

		}
		return jsonObject.toString();
	}

	public static OrderRecipeRequstDto parse(String jsonString) {
		return DtoBase.parse(jsonString,
				OrderRecipeRequstDto.class);
	}

	public static List<OrderRecipeRequstDto> parseList(String jsonString) {
		return DtoBase
				.parseList(jsonString, OrderRecipeRequstDto.class);
	}


}
