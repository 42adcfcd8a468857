/*
 * Extends the viewable doctor record with registration slot data: remaining count, a full flag,
 * fees, room, registration level, slot id and total cost. getJsonValue lets the superclass read
 * first and then maps capitalised keys onto both inherited setters and this class's fields, so
 * when both set a field, the value assigned here is the one kept. parse returns the result of
 * parse_2 typed as the parent class, while parse_2 and parseList2 return this class.
 */
package com.neusoft.healthcarebao.appointment.model;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RegDoctorInfoDto extends ViewDoctorInfoDto {

	/**
	 * The getters and setters for these two are overridden, so code working through the parent
	 * type reads and writes these fields.
	 */
	private String Rn;
	private String Rd;
	private String remainderRegisterCount;
	private boolean registerFull = false;
	/**
	 * Fees default to the text "0", so an absent fee key leaves a zero amount rather than null.
	 */
	private String diagnoseFee = "0";// 诊察费
	private String registfee = "0";// 挂号费
	private String inspectFee = "0";//检查费
	/**
	 * roomCode, roomName and the registration level fields are public as well as having accessors,
	 * so they can be changed without going through the setters.
	 */
	public String roomCode = "";// 诊室代码
	private String roomPosition = "";// 挂号地址
	public String roomName = "";
	public String regLevelCode = "";// 挂号类别
	public String regLevelName = "";
	private String vipServiceFee = "0";
	/**
	 * Filled from the JSON key Code.
	 */
	private String SchemaID = "";// 号源编号
	private String payTotalCost = "";

	public static ViewDoctorInfoDto parse(String jsonString) {
		return parse_2(jsonString); 
	}
	@Override
	public String getRn() {
		return Rn;
	}


	@Override
	public void setRn(String rn) {
		Rn = rn;
	}


	@Override
	public String getRd() {
		return Rd;
	}



	@Override
	public void setRd(String rd) {
		Rd = rd;
	}



	public String getRemainderRegisterCount() {
		return remainderRegisterCount;
	}



	public void setRemainderRegisterCount(String remainderRegisterCount) {
		this.remainderRegisterCount = remainderRegisterCount;
	}



	public String getPayTotalCost() {
		return payTotalCost;
	}



	public void setPayTotalCost(String payTotalCost) {
		this.payTotalCost = payTotalCost;
	}



	public String getSchemaID() {
		return SchemaID;
	}



	public void setSchemaID(String schemaID) {
		SchemaID = schemaID;
	}



	public String getRoomPosition() {
		return roomPosition;
	}



	public void setRoomPosition(String roomPosition) {
		this.roomPosition = roomPosition;
	}



	public String getRoomCode() {
		return roomCode;
	}



	public void setRoomCode(String roomCode) {
		this.roomCode = roomCode;
	}



	public String getRoomName() {
		return roomName;
	}



	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}



	public String getRegLevelCode() {
		return regLevelCode;
	}



	public void setRegLevelCode(String regLevelCode) {
		this.regLevelCode = regLevelCode;
	}



	public String getRegLevelName() {
		return regLevelName;
	}



	public void setRegLevelName(String regLevelName) {
		this.regLevelName = regLevelName;
	}



	public String getRegistfee() {
		return registfee;
	}



	public void setRegistfee(String registfee) {
		this.registfee = registfee;
	}



	public String getDiagnoseFee() {
		return diagnoseFee;
	}



	public void setDiagnoseFee(String diagnoseFee) {
		this.diagnoseFee = diagnoseFee;
	}



	public String getVipServiceFee() {
		return vipServiceFee;
	}



	public void setVipServiceFee(String vipServiceFee) {
		this.vipServiceFee = vipServiceFee;
	}



	public String getInspectFee() {
		return inspectFee;
	}



	public void setInspectFee(String inspectFee) {
		this.inspectFee = inspectFee;
	}



	public boolean isRegisterFull() {
		return registerFull;
	}



	public void setRegisterFull(boolean registerFull) {
		this.registerFull = registerFull;
	}



	@Override
	public void getJsonValue(JSONObject json) throws JSONException {
		super.getJsonValue(json); 

		if(json.has("Rn")){
			setRn(json.getString("Rn").toString());
		}	
		if(json.has("Rd")){
			setRd(json.getString("Rd").toString());
		}
		if(json.has("Code")){
			setSchemaID(json.getString("Code").toString());
		}

		if(json.has("InspectFee")){
			setInspectFee(json.getString("InspectFee").toString());
		}

		// Keys map by name onto inherited fields: Gender to sex, Name to doctor name, RankCode to
		// level code, Hid to id and DepartmentId to department code.
		if (json.has("Gender")) {
			this.setSex(json.getString("Gender").toString());
		}
		if (json.has("Name")) {
			this.setDoctorName((json.getString("Name").toString()));
		}
		if (json.has("RankCode")) {
			this.setLevlCode(json.getString("RankCode").toString());
		}
		if (json.has("Hid")) {
			this.setId((json.getString("Hid").toString()));
		}
		if (json.has("DepartmentId")) {
			this.setDeptCode((json.getString("DepartmentId").toString()));
		}
		if (json.has("Birthday")) {
			// With a ParsePosition, SimpleDateFormat returns null instead of throwing when the
			// text does not match the pattern, so a birthday given without its time part is stored
			// as null.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			ParsePosition pos = new ParsePosition(0);
			Date date = sdf.parse((json.getString("Birthday").toString()), pos);
			this.setBirthday(date);
		}
		if (json.has("HospitalId")) {
			this.setHospitalId((json.getString("HospitalId").toString()));
		}
		// RankName and RegisterLevelName both write the level name; when both keys exist,
		// RegisterLevelName, read later, wins.
		if (json.has("RankName")) {
			this.setRegLevelName((json.getString("RankName").toString()));
		}
		if (json.has("DepartmentName")) {
			this.setDeptName((json.getString("DepartmentName").toString()));
		}
		if (json.has("ExpertFlag")) {
			this.setExpertFlag((json.getString("ExpertFlag").toString()));
		}
		if (json.has("DiagnoseFee")) {
			this.setDiagnoseFee((json.getString("DiagnoseFee").toString()));
		}
		if (json.has("RegisterFee")) {
			this.setRegistfee((json.getString("RegisterFee").toString()));
		}
		if (json.has("OtherFee")) {
			this.setVipServiceFee((json.getString("OtherFee").toString()));
		}
		if (json.has("RoomCode")) {
			this.setRoomCode((json.getString("RoomCode").toString()));
		}
		if (json.has("RoomName")) {
			this.setRoomName((json.getString("RoomName").toString()));
		}
		// ConsultingRoomName is read after RoomName, so it replaces the room name when both are
		// present.
		if (json.has("ConsultingRoomName")) {
			this.setRoomName((json.getString("ConsultingRoomName").toString()));
		}
		if (json.has("RoomPosition")) {
			this.setRoomPosition((json.getString("RoomPosition").toString()));
		}
		if (json.has("RegisterLevelCode")) {
			this.setRegLevelCode((json.getString("RegisterLevelCode").toString()));
		}
		if (json.has("RegisterLevelName")) {
			this.setRegLevelName((json.getString("RegisterLevelName").toString()));
		}
		// "0" 或 "-1" 表示号源已满
		if (json.has("RemainderRegisterCount")) {
			// A value of "0" or "-1" only sets the full flag and leaves remainderRegisterCount as
			// it was, which is null on a new object. Any other value clears the flag, and the text
			// "null" is stored as a single space; so "5" gives the count "5" and the slot is not
			// full.
			if (json.getString("RemainderRegisterCount").toString().equals("0")||json.getString("RemainderRegisterCount").toString().equals("-1")) {
				this.setRegisterFull(true);
			} else {
				if(json.getString("RemainderRegisterCount").equals("null"))
					this.setRemainderRegisterCount(" ");
				else 
					this.setRemainderRegisterCount(json.getString("RemainderRegisterCount"));
				this.setRegisterFull(false);
			}
		}
		if (json.has("PayTotalCost")) {
			this.setPayTotalCost((json.getString("PayTotalCost").toString()));
		}

	}
	/**
	 * Returns this class's type; parse above calls it but exposes only the parent type.
	 */
	public static RegDoctorInfoDto parse_2(String jsonString) {
		return parse(jsonString,RegDoctorInfoDto.class); 
	}
	public static List<RegDoctorInfoDto> parseList2(String jsonString) {
		return parseList(jsonString,RegDoctorInfoDto.class); 
	}

}
