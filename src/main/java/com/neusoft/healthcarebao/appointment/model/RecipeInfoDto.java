/*
 * Models one prescription: its order, number, fee, payment and execution state, prescribing
 * doctor, executing department and location, and its prescribed items. getJsonValue copies most
 * scalar keys only when they are present, but always overwrites regNo and execLocation, and it
 * builds the item list from the nested recipeItems array. isChecked is never read from JSON and
 * starts false, so it holds only what callers set. parse and parseList pass the text and this
 * class to the inherited helpers.
 */
package com.neusoft.healthcarebao.appointment.model;

import com.neusoft.healthcarebao.base.model.DtoBase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.telralor.api1.tf.resp.RecipeItemDto;

public class RecipeInfoDto extends DtoBase {
 
    
	/**
	 * 处方信息
	 */
	private static final long serialVersionUID = 1L;
	   
	
	/**
	 * Starts as empty text, and getJsonValue resets it to empty text when the key is missing, so
	 * parsing never leaves it null.
	 */
	private String regNo = "";// 挂号单号
	
	private String errorCode;
	private String errorMsg;
	private String orderId;
	private String recipeDate;
	private String recipeNo;
	private String recipeId;
	private String recipeFee;
	private String payStatus;
	private String recipeDrName;
	private String execDeptName;
	private String execStatus;
	/**
	 * Both counts are kept as the received text, not as numbers, so no parsing or range check
	 * happens here.
	 */
	private String medicalCount;//西药个数
	private String nonMedicalCount;//非药品个数
	/**
	 * Stays null when the JSON has no recipeItems key; an empty array gives an empty list.
	 */
	private List<RecipeItemDto> recipeItems;//处方项目列表
	private String execLocation= "";
	/**
	 * Selection flag kept only on the object; getJsonValue never touches it.
	 */
	private boolean isChecked = false;

	public String getRegNo() {
		return regNo;
	}

	public void setRegNo(String regNo) {
		this.regNo = regNo;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getRecipeDate() {
		return recipeDate;
	}

	public void setRecipeDate(String recipeDate) {
		this.recipeDate = recipeDate;
	}

	public String getRecipeNo() {
		return recipeNo;
	}

	public void setRecipeNo(String recipeNo) {
		this.recipeNo = recipeNo;
	}

	public String getRecipeId() {
		return recipeId;
	}

	public void setRecipeId(String recipeId) {
		this.recipeId = recipeId;
	}

	public String getRecipeFee() {
		return recipeFee;
	}

	public void setRecipeFee(String recipeFee) {
		this.recipeFee = recipeFee;
	}

	public String getPayStatus() {
		return payStatus;
	}

	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}

	public String getRecipeDrName() {
		return recipeDrName;
	}

	public void setRecipeDrName(String recipeDrName) {
		this.recipeDrName = recipeDrName;
	}

	public String getExecDeptName() {
		return execDeptName;
	}

	public void setExecDeptName(String execDeptName) {
		this.execDeptName = execDeptName;
	}

	public String getExecStatus() {
		return execStatus;
	}

	public void setExecStatus(String execStatus) {
		this.execStatus = execStatus;
	}

	public String getMedicalCount() {
		return medicalCount;
	}

	public void setMedicalCount(String medicalCount) {
		this.medicalCount = medicalCount;
	}

	public String getNonMedicalCount() {
		return nonMedicalCount;
	}

	public void setNonMedicalCount(String nonMedicalCount) {
		this.nonMedicalCount = nonMedicalCount;
	}

	public List<RecipeItemDto> getRecipeItems() {
		return recipeItems;
	}

	public void setRecipeItems(List<RecipeItemDto> recipeItems) {
		this.recipeItems = recipeItems;
	}
	
	public String getExecLocation() {
		return execLocation;
	}

	public void setExecLocation(String execLocation) {
		this.execLocation = execLocation;
	}
	
	@Override
	public void getJsonValue(JSONObject json) throws JSONException {
		super.getJsonValue(json); 
		if(json.has("orderId")){
			setOrderId(json.optString("orderId"));
		}
		// Unlike the guarded keys, regNo and execLocation are set even when the key is missing,
		// with optString supplying empty text, which replaces any earlier value.
		setRegNo(json.optString("regNo"));
		if(json.has("recipeDate")){
			setRecipeDate(json.optString("recipeDate"));
		}
		if(json.has("recipeNo")){
			setRecipeNo(json.optString("recipeNo"));
		}
		if(json.has("recipeId")){
			setRecipeId(json.optString("recipeId"));
		}
		if(json.has("recipeFee")){
			setRecipeFee(json.optString("recipeFee"));
		}
		if(json.has("payStatus")){
			setPayStatus(json.optString("payStatus"));
		}
		if(json.has("recipeDrName")){
			setRecipeDrName(json.optString("recipeDrName"));
		}
		if(json.has("execDeptName")){
			setExecDeptName(json.optString("execDeptName"));
		}
		if(json.has("execStatus")){
			setExecStatus(json.optString("execStatus"));
		}
		if(json.has("medicalCount")){
			setMedicalCount(json.optString("medicalCount"));
		}
		if(json.has("nonMedicalCount")){
			setNonMedicalCount(json.optString("nonMedicalCount"));
		}
		setExecLocation(json.optString("execLocation"));
		if(json.has("recipeItems")){
			// The array value is read as text and parsed again, and each element is likewise read
			// as text and parsed into its own JSONObject, so element text that is not an object
			// throws JSONException out of this method.
			String newJson = json.optString("recipeItems");
			JSONArray jsonArray = new JSONArray(newJson);
			List<RecipeItemDto> recipeItem = new ArrayList<RecipeItemDto>();
			for(int i=0;i<jsonArray.length();i++){
				JSONObject jsonItem = new JSONObject(jsonArray.getString(i));
				// Every item field is read with optString, so a key missing from an item becomes
				// empty text instead of failing; for example {"itemName":"A"} yields an item whose
				// dose, fee and other fields are all empty.
				RecipeItemDto itemDto = new RecipeItemDto();
				itemDto.setRecipeType(jsonItem.optString("recipeType"));
				itemDto.setItemName(jsonItem.optString("itemName"));
				itemDto.setDose(jsonItem.optString("dose"));
				itemDto.setFrequency(jsonItem.optString("frequency"));
				itemDto.setUsage(jsonItem.optString("usage"));
				itemDto.setDosage(jsonItem.optString("dosage"));
				itemDto.setDosageSpec(jsonItem.optString("dosageSpec"));
				itemDto.setItemNum(jsonItem.optString("itemNum"));
				itemDto.setItemSpec(jsonItem.optString("itemSpec"));
				itemDto.setItemPrice(jsonItem.optString("itemPrice"));
				itemDto.setItemFee(jsonItem.optString("itemFee"));
				itemDto.setExecDeptName(jsonItem.optString("execDeptName"));
				itemDto.setExecLocation(jsonItem.optString("execLocation"));
				recipeItem.add(itemDto);
			}
			// The new list replaces any earlier one rather than appending to it.
			setRecipeItems(recipeItem);
		}
	}
	public static RecipeInfoDto parse(String jsonString) {
		return parse(jsonString,RecipeInfoDto.class); 
	}
	public static List<RecipeInfoDto> parseList(String jsonString) {
		return parseList(jsonString,RecipeInfoDto.class); 
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
}
