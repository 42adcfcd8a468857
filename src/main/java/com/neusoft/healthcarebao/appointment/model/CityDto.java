/*
 * Holds one city entry for a city list, filled from a JSON object by getJsonValue and built singly
 * or in bulk through parse and parseList, which hand this class to DtoBase. Besides copying
 * fields, parsing derives an index letter, A to Z or '#', from the Chinese city name through
 * CharacterParser, so cities can be grouped alphabetically. The pinyin field itself comes straight
 * from the JSON key cityEn, not from that conversion.
 */
package com.neusoft.healthcarebao.appointment.model;

import com.neusoft.healthcarebao.base.model.DtoBase;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import com.neusoft.niox.main.guide.citylist.model.CharacterParser;

/**
* @ClassName: CityDto
* @Description: 城市信息
*/

public class CityDto extends DtoBase {

	private static final long serialVersionUID = 1L;

	/**
	 * A single upper-case letter A–Z or '#'. Only getJsonValue derives it; the setter accepts any
	 * value.
	 */
	private String sortLetters;
	private String opened;
	private String online;
	private String hotCity;
    private String pinyin;
    private String province;
    private String provinceId;
    private String city;
    private String cityId;
    /**
     * Read with getLong, so a non-numeric timeStamp value makes getJsonValue throw JSONException.
     */
    private long timeStamp;

    /**
     * A singleton fetched again on each getJsonValue call; nothing else in this class reads it.
     */
    private CharacterParser characterParser ;
	public String getSortLetters() {
		return sortLetters;
	}
	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
	public String getOpened() {
		return opened;
	}
	public void setOpened(String opened) {
		this.opened = opened;
	}
	public String getOnline() {
		return online;
	}
	public void setOnline(String online) {
		this.online = online;
	}
	public String getHotCity() {
		return hotCity;
	}
	public void setHotCity(String hotCity) {
		this.hotCity = hotCity;
	}
	public String getPinyin() {
		return pinyin;
	}
	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}
	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public String getProvinceId() {
		return provinceId;
	}
	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getCityId() {
		return cityId;
	}
	public void setCityId(String cityId) {
		this.cityId = cityId;
	}
	public long getTimeStamp() {
		return timeStamp;
	}
	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}
	/**
	 * Reads one city object. The city name is stored as given; the sort letter is taken from its
	 * pinyin, with the character replacement below applied for the lookup only.
	 */
	public void getJsonValue(JSONObject jsonValue) throws JSONException {
		super.getJsonValue(jsonValue);
		characterParser = CharacterParser.getInstance();
		// When province, provinceId, cityId, timeStamp or cityEn is absent, that field keeps its
		// earlier value, which is null or 0 on a new object.
		if (jsonValue.has("province")) {
			setProvince(jsonValue.optString("province"));
		}
		if (jsonValue.has("provinceId")) {
			setProvinceId(jsonValue.optString("provinceId"));
		}
		if (jsonValue.has("city")) {
			// "长" reads "zhang" first in the pinyin table, so names containing either of these two
			// cities are looked up with every "长" swapped for "肠" ("chang"); the stored display
			// name stays as given.
			String sortName = jsonValue.optString("city");
			if(jsonValue.optString("city").contains("长沙") || jsonValue.optString("city").contains("长治")){
				sortName = jsonValue.optString("city").replace("长", "肠");
			}
			setCity(jsonValue.optString("city"));
			String pinyin = characterParser.getSelling(sortName);
			// Takes the first character of the reading and upper-cases it, so the reading must be
			// non-empty, because substring(0, 1) throws on an empty string. For 长沙, which is
			// looked up as 肠沙, the reading starts with 'c' per the note above, giving 'C'.
			String sortString = pinyin.substring(0, 1).toUpperCase();
			// Anything outside A–Z, such as a leading digit or an unconverted character, is filed
			// under '#'.
			if(sortString.matches("[A-Z]")){
				setSortLetters(sortString.toUpperCase());
			}else{
				setSortLetters("#");
			}
		}else{
			// With no city key, optString yields an empty string, so the city is stored as empty
			// and filed under '#'.
			setCity(jsonValue.optString("city"));
			setSortLetters("#");
		}
		if (jsonValue.has("cityId")) {
			setCityId(jsonValue.optString("cityId"));
		}
		if (jsonValue.has("timeStamp")) {
			setTimeStamp(jsonValue.getLong("timeStamp"));
		}
		if(jsonValue.has("cityEn")){
			setPinyin(jsonValue.optString("cityEn"));
        }

		// These three are set every time, so a missing key overwrites any earlier value with an
		// empty string.
		setOpened(jsonValue.optString("opened"));
		setOnline(jsonValue.optString("online"));
		setHotCity(jsonValue.optString("hotCity"));
	}
	/**
	 * Passes CityDto.class so that DtoBase produces instances of this type; parseList does the
	 * same for a JSON list.
	 */
	public static CityDto parse(String jsonString) {
		return DtoBase.parse(jsonString, CityDto.class);
	}

	public static List<CityDto> parseList(String jsonString) {
		return DtoBase.parseList(jsonString, CityDto.class);
	}
}
