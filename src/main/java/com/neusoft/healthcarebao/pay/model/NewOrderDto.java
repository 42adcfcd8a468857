/*
 * Carries one payment order's details, all as strings, and fills them from JSON. getJsonValue runs
 * the base class reading first, then sets only those fields whose keys are present; parse and
 * parseList hand a JSON string to DtoBase with this class to get one order or a list of them.
 * IPayService.getOrder returns this type.
 */
package com.neusoft.healthcarebao.pay.model;

import com.neusoft.healthcarebao.base.model.DtoBase;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewOrderDto extends DtoBase
{
	private static final long serialVersionUID = 1L;
	/**
	 * Fields have no initial value, so any key missing from the JSON leaves its getter returning
	 * null.
	 */
	private String orderId;  
	private String patientId;  
	private String hospName;
	private String deptName;
	private String drName;
	private String medDate;
	/**
	 * Kept as text as received; nothing here converts or checks the amount.
	 */
	private String fee;
	private String orderStatus;
	private String hospId;
	private String generateTime;
	private String outTime;
	
	public String getGenerateTime()
	{
		return generateTime;
	}
	public void setGenerateTime(String generateTime)
	{
		this.generateTime = generateTime;
	}
	
	public String getOutTime()
	{
		return outTime;
	}
	public void setOutTime(String outTime)
	{
		this.outTime = outTime;
	}
	
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public String getPatientId()
	{
		return patientId;
	}
	public void setPatientId(String patientId)
	{
		this.patientId = patientId;
	}
	public String getHospName() {
		return hospName;
	}
	public void setHospName(String hospName) {
		this.hospName = hospName;
	}
	public String getDeptName() {
		return deptName;
	}
	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}
	public String getDrName() {
		return drName;
	}
	public void setDrName(String drName) {
		this.drName = drName;
	}
	
	public String getMedDate() {
		return medDate;
	}
	public void setMedDate(String medDate) {
		this.medDate = medDate;
	}
	public String getFee() {
		return fee;
	}
	public void setFee(String fee) {
		this.fee = fee;
	}
	public String getOrderStatus()
	{
		return orderStatus;
	}
	public void setOrderStatus(String orderStatus)
	{
		this.orderStatus = orderStatus;
	}
	
	public String getHospId()
	{
		return hospId;
	}
	public void setHospId(String hospId)
	{
		this.hospId = hospId;
	}
	@Override
	public void getJsonValue(JSONObject json) throws JSONException
	{
		super.getJsonValue(json);
		// Each key is checked with has before getString, so an absent key skips its setter rather
		// than throwing; for {"orderId":"A1","fee":"12.50"} only orderId and fee get set and the
		// other nine fields stay as they were.
		if(json.has("orderId"))
		{
			this.setOrderId(json.getString("orderId"));
		}
		if(json.has("patientId"))
		{
			this.setPatientId(json.getString("patientId"));
		}
		if(json.has("hospName"))
		{
			this.setHospName(json.getString("hospName"));
		}
		if(json.has("deptName"))
		{
			this.setDeptName(json.getString("deptName"));
		}
		if(json.has("drName"))
		{
			this.setDrName(json.getString("drName"));
		}
		if(json.has("medDate"))
		{
			this.setMedDate(json.getString("medDate"));
		}
		if(json.has("fee"))
		{
			this.setFee(json.getString("fee"));
		}
		if(json.has("orderStatus"))
		{
			this.setOrderStatus(json.getString("orderStatus"));
		}
		if(json.has("hospId"))
		{
			this.setHospId(json.getString("hospId"));
		}
		if(json.has("generateTime"))
		{
			this.setGenerateTime(json.getString("generateTime"));
		}
		if(json.has("outTime"))
		{
			this.setOutTime(json.getString("outTime"));
		}
	}
	
	/**
	 * Delegates to DtoBase.parse with this class token so the result is typed as NewOrderDto.
	 */
	public static NewOrderDto parse(String jsonString) {
		return DtoBase.parse(jsonString, NewOrderDto.class);
	}

	public static List<NewOrderDto> parseList(String jsonString) {
		return DtoBase.parseList(jsonString, NewOrderDto.class);
	}

}
