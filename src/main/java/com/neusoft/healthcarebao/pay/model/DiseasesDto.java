/*
 * Holds one disease's descriptive record as strings and fills it from a JSON object. The static
 * parse helpers hand a JSON string to DtoBase together with this class, and getJsonValue copies
 * each known key into the matching field.
 */
package com.neusoft.healthcarebao.pay.model;

import com.neusoft.healthcarebao.base.model.DtoBase;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 疾病信息
 */
public class DiseasesDto extends DtoBase
{
	private static final long serialVersionUID = 8079333621559394570L;
	/**
	 * Every field starts as an empty string, so a getter returns null only after a setter has been
	 * given null.
	 */
	private String id = "";
	private String name = "";
	private String recomDepts = "";    //推荐科室的名称
	private String description = "";   //疾病介绍
	private String cause = "";     //疾病病因
	private String symptom = "";   //症状
	private String examination = "";   //检查诊断
	private String cure = "";   //治疗方式
	private String precaution = "";    //预防
	private String bodyPart = "";    //所属部位
	private String crowd = "";      //适用人群
	private String comDeptId = "";      //科室ID
	
	/**
	 * Overrides the DtoBase accessor, so calls made through the base type read this field.
	 */
	@Override
	public String getId()
	{
		return id;
	}
	@Override
	public void setId(String id)
	{
		this.id = id;
	}
	@Override
	public String getName()
	{
		return name;
	}
	@Override
	public void setName(String name)
	{
		this.name = name;
	}
	public String getRecomDepts()
	{
		return recomDepts;
	}
	public void setRecomDepts(String recomDepts)
	{
		this.recomDepts = recomDepts;
	}
	public String getDescription()
	{
		return description;
	}
	public void setDescription(String description)
	{
		this.description = description;
	}
	public String getCause()
	{
		return cause;
	}
	public void setCause(String cause)
	{
		this.cause = cause;
	}
	public String getSymptom()
	{
		return symptom;
	}
	public void setSymptom(String symptom)
	{
		this.symptom = symptom;
	}
	public String getExamination()
	{
		return examination;
	}
	public void setExamination(String examination)
	{
		this.examination = examination;
	}
	public String getCure()
	{
		return cure;
	}
	public void setCure(String cure)
	{
		this.cure = cure;
	}
	public String getPrecaution()
	{
		return precaution;
	}
	public void setPrecaution(String precaution)
	{
		this.precaution = precaution;
	}
	public String getBodyPart()
	{
		return bodyPart;
	}
	public void setBodyPart(String bodyPart)
	{
		this.bodyPart = bodyPart;
	}
	public String getCrowd()
	{
		return crowd;
	}
	public void setCrowd(String crowd)
	{
		this.crowd = crowd;
	}
	public String getComDeptId()
	{
		return comDeptId;
	}
	public void setComDeptId(String comDeptId)
	{
		this.comDeptId = comDeptId;
	}
	@Override
	public void getJsonValue(JSONObject json)
			throws JSONException {
		// The base class reads its part first; the setters below run afterwards, so for id and
		// name the values read here are the ones that remain.
		super.getJsonValue(json);
		// optString yields an empty string for a missing key and text for a non-string value, so a
		// record with no "cause" leaves cause as "" rather than null, and none of these reads
		// throws.
		this.setId(json.optString("id"));
		this.setName(json.optString("name"));
		this.setRecomDepts(json.optString("recomDepts"));
		this.setDescription(json.optString("description"));
		this.setCause(json.optString("cause"));
		this.setSymptom(json.optString("symptom"));
		this.setExamination(json.optString("examination"));
		this.setCure(json.optString("cure"));
		this.setPrecaution(json.optString("precaution"));
		this.setBodyPart(json.optString("bodyPart"));
		this.setCrowd(json.optString("crowd"));
		this.setComDeptId(json.optString("comDeptId"));
	}
	
	/**
	 * Passes the class token so the shared parsing in DtoBase produces a DiseasesDto; parseList
	 * does the same to produce a list of them.
	 */
	public static DiseasesDto parse(String jsonString) {
		return DtoBase.parse(jsonString, DiseasesDto.class);
	}

	public static List<DiseasesDto> parseList(String jsonString) {
		return DtoBase.parseList(jsonString, DiseasesDto.class);
	}

}
