/*
 * Represents one visit binding as returned by the server: patient, hospital, binding type,
 * creation date and ids. parseList reads a JSON array into a list, parseOut reads a single JSON
 * object field by field, and parse uses the inherited generic parser. Both hand-written parsers
 * read CreateDate with the pattern yyyy-MM-dd and replace a BindingType of "0" with the label 自费.
 * toJsonObject writes back only a subset of the fields.
 */
package com.neusoft.healthcarebao.outvisit.model;

import com.neusoft.healthcarebao.base.model.DtoBase;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 负责就诊的DTO
 * 
 * 
 */
public class UserVisitDto extends DtoBase {

	private static final long serialVersionUID = 1L;

	private String orderId;
	private String PatientName;
	private String HospitalName;
	private String HospitalLevel;
	private String BindingType;
	private String Rid;
	private Date CreateDate;
	private String VisitId;
	/**
	 * Starts as "0" and changes only through setRn; none of the parsers shown here set it.
	 */
	private String rn = "0";

	public String getRn() {
		return rn;
	}

	public void setRn(String rn) {
		this.rn = rn;
	}

	public String getHospitalLevel() {
		return HospitalLevel;
	}

	public void setHospitalLevel(String hospitalLevel) {
		HospitalLevel = hospitalLevel;
	}

	public String getHospitalName() {
		return HospitalName;
	}

	public void setHospitalName(String hospitalName) {
		HospitalName = hospitalName;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;

	}

	public String getPatientName() {
		return PatientName;
	}

	public void setPatientName(String patientName) {
		PatientName = patientName;
	}

	public Date getCreateDate() {
		return CreateDate;
	}

	public void setCreateDate(Date createDate) {
		CreateDate = createDate;
	}

	public String getRid() {
		return Rid;
	}

	public void setRid(String rid) {
		Rid = rid;
	}

	public String getVisitId() {
		return VisitId;
	}

	public void setVisitId(String visitId) {
		VisitId = visitId;
	}

	public void setBindingType(String bindingType) {
		BindingType = bindingType;
	}

	/**
	 * Returns the string field typed as Object, so callers must cast it or call toString.
	 */
	public Object getBindingType() {
		return BindingType;
	}

	/**
	 * 根据Json字符串生成实体列表
	 * 
	 * @param jsonString
	 *            json串
	 * @return UserVisitDto列表
	 */
	public static List<UserVisitDto> parseList(String jsonString) {
		// Collects the records finished so far; it is returned as-is on every exit path.
		List<UserVisitDto> vlist = new ArrayList<UserVisitDto>();
		try {
			// If the text is not a JSON array, the outer catch is reached and an empty list is
			// returned.
			JSONArray numberList = new JSONArray(jsonString);
			for (int i = 0; i < numberList.length(); i++) {
				UserVisitDto uid = new UserVisitDto();
				// An error in element i stops the whole parse, returning only elements 0 to i-1;
				// element i itself is not added.
				try{
				if (numberList.getJSONObject(i).has("PatientName")) {
					uid.setPatientName(numberList.getJSONObject(i).getString(
							"PatientName"));
				}
				if (numberList.getJSONObject(i).has("CreateDate")) {
					String sdate = numberList.getJSONObject(i).getString(
							"CreateDate");
					// Parses in the device's default time zone; text that does not fit the pattern
					// throws ParseException, which is caught below.
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					uid.setCreateDate(sdf.parse(sdate));
				}
				if (numberList.getJSONObject(i).has("Rid")) {
					uid.setRid(numberList.getJSONObject(i).getString("Rid"));
				}
				if (numberList.getJSONObject(i).has("VisitId")) {
					uid.setVisitId(numberList.getJSONObject(i).getString(
							"VisitId"));
				}
				if (numberList.getJSONObject(i).has("BindingType")) {
					String BType = numberList.getJSONObject(i).getString(
							"BindingType");
					// Only the exact code "0" becomes the 自费 label; any other code, such as "1",
					// is stored unchanged.
					if (BType.equals("0")) {
						BType = "自费";
					}
					uid.setBindingType(BType);
				}
				// Id is stored through the base class's setter, not in a field of this class.
				if (numberList.getJSONObject(i).has("Id")) {
					uid.setId(numberList.getJSONObject(i).getString("Id"));
				}
				if (numberList.getJSONObject(i).has("orderId")) {
					uid.setOrderId(numberList.getJSONObject(i).getString(
							"orderId"));
				}

				// HospitalLevel and HospitalName are read only here; parseOut does not read them.
				if (numberList.getJSONObject(i).has("HospitalLevel")) {
					// 医院等级
					uid.setHospitalLevel(numberList.getJSONObject(i).getString(
							"HospitalLevel"));
				}
				if (numberList.getJSONObject(i).has("HospitalName")) {
					// 医院名称
					uid.setHospitalName(numberList.getJSONObject(i).getString(
							"HospitalName"));
				}
				}catch(JSONException e){
					return vlist;
				}catch(ParseException e){
					return vlist;
				}
				// An element is added only after every one of its present keys has parsed without
				// error.
				vlist.add(uid);
			}
		} catch (JSONException e) {
		}
		return vlist;
	}

	/**
	 * 根据Json字符串生成实体
	 * 
	 * @param jsonString
	 *            json字符串
	 * @return UserVisitDto 实体
	 */
	public static UserVisitDto parse(String jsonString) {
		return parse(jsonString, UserVisitDto.class);
	}

	/**
	 * 根据Json字符串生成实体
	 * 
	 * @param jsonString
	 *            json字符串
	 * @return UserVisitDto 实体
	 */
	public static UserVisitDto parseOut(String jsonString) {
		// Stays null if the text is not a JSON object. If a field fails later, the partly filled
		// object is returned with the remaining fields unset.
		UserVisitDto uid = null;
		try {
			JSONObject numberList = new JSONObject(jsonString);
			uid = new UserVisitDto();
			if (numberList.has("PatientName")) {
				uid.setPatientName(numberList.getString("PatientName"));
			}
			if (numberList.has("CreateDate")) {
				String sdate = numberList.getString("CreateDate");
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				uid.setCreateDate(sdf.parse(sdate));
			}
			if (numberList.has("Rid")) {
				uid.setRid(numberList.getString("Rid"));
			}
			if (numberList.has("VisitId")) {
				uid.setVisitId(numberList.getString("VisitId"));
			}
			if (numberList.has("BindingType")) {
				String BType = numberList.getString("BindingType");
				if (BType.equals("0")) {
					BType = "自费";
				}
				uid.setBindingType(BType);
			}
			if (numberList.has("Id")) {
				uid.setId(numberList.getString("Id"));
			}
			if (numberList.has("orderId")) {
				uid.setOrderId(numberList.getString("orderId"));
			}
		} catch (JSONException e) {
		} catch (ParseException e) {
		}
		return uid;
	}

	@Override
	public JSONObject toJsonObject() {
		JSONObject jsonObject = new JSONObject();

		try {
			// With org.json, a null value removes the key, so unset fields are left out.
			// CreateDate is put as a Date object, and orderId, the hospital fields and rn are not
			// written.
			jsonObject.put("Id", this.getId());
			jsonObject.put("PatientName", this.getPatientName());
			jsonObject.put("CreateDate", this.getCreateDate());
			jsonObject.put("Rid", this.getRid());
			jsonObject.put("VisitId", this.getVisitId());
			jsonObject.put("BindingType", this.getBindingType());
		} catch (JSONException e) {
		}
		return jsonObject;
	}
}
