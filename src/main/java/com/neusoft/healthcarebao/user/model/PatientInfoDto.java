/*
 * Holds one patient's profile as exchanged with the server. getJsonValue copies a JSON object's
 * fields in, and toNameValuePairs flattens the profile into form pairs for sending. Age, birth
 * date and gender are worked out from the ID number in papersNo rather than taken from input. Age
 * is computed while parsing, and gender and birth date are recomputed from papersNo each time
 * pairs are built. The static parse and parseList pass the JSON text and this class to the generic
 * parsers they inherit, and getSex and getSexName work without an instance.
 */
package com.neusoft.healthcarebao.user.model;

import com.neusoft.healthcarebao.base.model.DtoBase;
import com.neusoft.healthcarebao.base.model.NameValuePairAware;
import com.telralor.logic.utils.ValidateIdentification;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class PatientInfoDto extends DtoBase implements NameValuePairAware {

    private static final long serialVersionUID = 1L;

    /**
     * 就诊卡号
     */
    private String cardNo;

    /**
     * 住院流水号
     */
    private String inpatientNo;

    /**
     * 体检号
     */
    private String markNo;

    /**
     * 机型
     */
    private int device;

    /**
     * 验证码
     */
    private String authCode;

    /**
     * 密码
     */
    private String pwd;

    public int getDevice() {
        return device;
    }

    public void setDevice(int device) {
        this.device = device;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    /**
     * 用户Id
     */
    private String userId;

    private String name;

    private String phoneNo;

    private String gender;

    private String papersNo;

    private String papersTypeId;

    private String papersType;

    /**
     * 计算
     */
    private String age = "";

    private String medInsureance;

    private String stature;

    private String weight;

    /**
     * 计算
     */
    private String bornDate = "";

    private String address = "";

    private String relationId;

    private String criticalIllness;

    private String allergicHistory;

    private String familyHistory;

    private String patientId;

    private String signingKey;

    private String token;

    /**
     * bloodType and cardCount start as "0", but getJsonValue overwrites both with optString's
     * result, which is "" when the key is absent, so the "0" only survives on objects that were
     * never parsed.
     */
    private String bloodType = "0";

    private String cardCount = "0";

    /**
     * 返回信息
     */
    private String errMsg = "";

    /**
     * 返回码
     */
    private String errCode = "";


    public String getCardCount() {
        return cardCount;
    }

    public void setCardCount(String cardCount) {
        this.cardCount = cardCount;
    }


    public String getBloodType() {
        return bloodType;
    }

    public void setBloodType(String bloodType) {
        this.bloodType = bloodType;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
    
    public String getMarkNo() {
        return markNo;
    }

    public void setMarkNo(String markNo) {
        this.markNo = markNo;
    }

    public String getInpatientNo() {
        return inpatientNo;
    }

    public void setInpatientNo(String inpatientNo) {
        this.inpatientNo = inpatientNo;
    }


    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }


    @Override
    public String getErrMsg() {
        return errMsg;
    }

    @Override
    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    @Override
    public String getErrCode() {
        return errCode;
    }

    @Override
    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    /**
     * Filled from the JSON gender key, but toNameValuePairs ignores it and sends a gender
     * recomputed from papersNo.
     */
    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPapersNo() {
        return papersNo;
    }

    public void setPapersNo(String papersNo) {
        this.papersNo = papersNo;
    }

    public String getPapersTypeId() {
        return papersTypeId;
    }

    public void setPapersTypeId(String papersTypeId) {
        this.papersTypeId = papersTypeId;
    }

    public String getPapersType() {
        return papersType;
    }

    public void setPapersType(String papersType) {
        this.papersType = papersType;
    }

    /**
     * Set by getJsonValue through getUserAge from the ID number, not from an age key; it is ""
     * when that number can't be turned into a date.
     */
    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getMedInsureance() {
        return medInsureance;
    }

    public void setMedInsureance(String medInsureance) {
        this.medInsureance = medInsureance;
    }

    public String getStature() {
        return stature;
    }

    public void setStature(String stature) {
        this.stature = stature;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * Keeps the bornDate read from JSON, while toNameValuePairs sends a birth date rebuilt from
     * papersNo instead.
     */
    public String getBornDate() {
        return bornDate;
    }

    public void setBornDate(String bornDate) {
        this.bornDate = bornDate;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public String getCriticalIllness() {
        return criticalIllness;
    }

    public void setCriticalIllness(String criticalIllness) {
        this.criticalIllness = criticalIllness;
    }

    public String getAllergicHistory() {
        return allergicHistory;
    }

    public void setAllergicHistory(String allergicHistory) {
        this.allergicHistory = allergicHistory;
    }

    public String getFamilyHistory() {
        return familyHistory;
    }

    public void setFamilyHistory(String familyHistory) {
        this.familyHistory = familyHistory;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getSigningKey() {
        return signingKey;
    }

    public void setSigningKey(String signingKey) {
        this.signingKey = signingKey;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    /**
     * Each key is read with optString, which gives "" for a missing key, so none of the fields set
     * here is left null. Field initialisers such as address = "" or bloodType = "0" are replaced
     * by whatever the object holds.
     */
    @Override
    public void getJsonValue(JSONObject jsonObject)
            throws JSONException {
        // Lets the inherited getJsonValue read its part of the object before this class's own
        // fields are set.
        super.getJsonValue(jsonObject);
        this.setUserId(jsonObject.optString("userId"));
        this.setName(jsonObject.optString("name"));
        this.setPhoneNo(jsonObject.optString("phoneNo"));
        this.setGender(jsonObject.optString("gender"));
        this.setPapersNo(jsonObject.optString("papersNo"));
        this.setPapersTypeId(jsonObject.optString("papersTypeId"));
        this.setPapersType(jsonObject.optString("papersType"));
        // Age is derived from the papersNo value rather than read from the object. An ID number of
        // any length other than 15 or 18, or one that fails to parse, leaves age as "".
        this.setAge(getUserAge(jsonObject.optString("papersNo")));
        this.setMedInsureance(jsonObject.optString("medInsureance"));
        this.setStature(jsonObject.optString("stature"));
        this.setWeight(jsonObject.optString("weight"));
        this.setBornDate(jsonObject.optString("bornDate"));
        this.setAddress(jsonObject.optString("address"));
        this.setRelationId(jsonObject.optString("relationId"));
        this.setCriticalIllness(jsonObject.optString("criticalIllness"));
        this.setAllergicHistory(jsonObject.optString("allergicHistory"));
        this.setFamilyHistory(jsonObject.optString("familyHistory"));

        this.setPatientId(jsonObject.optString("patientId"));
        this.setToken(jsonObject.optString("token"));
        this.setSigningKey(jsonObject.optString("signingKey"));
        this.setCardNo(jsonObject.optString("cardNo"));
        this.setMarkNo(jsonObject.optString("markNo"));
        this.setInpatientNo(jsonObject.optString("inpatientNo"));
        this.setBloodType(jsonObject.optString("bloodType"));
        this.setCardCount(jsonObject.optString("cardCount"));
    }

    /**
     * Passes the class token so the inherited generic parse can build a PatientInfoDto; parseList
     * below does the same for a JSON array.
     */
    public static PatientInfoDto parse(String jsonString) {
        return parse(jsonString, PatientInfoDto.class);
    }

    public static List<PatientInfoDto> parseList(String jsonString) {
        return parseList(jsonString, PatientInfoDto.class);
    }

    /**
     * Pairs are built in a fixed order. device is always the constant "1". authCode is the only
     * value not joined with "", so a null authCode stays null in its pair, while every other null
     * field is sent as the text "null".
     */
    @Override
    public List<NameValuePair> toNameValuePairs() {
        List<NameValuePair> nameValues = new ArrayList<NameValuePair>();
        nameValues.add(new BasicNameValuePair("name", getName() + ""));
        nameValues.add(new BasicNameValuePair("pwd", getPwd() + ""));
        // getSex receives getPapersNo() + "", so a null ID number arrives as "null", whose length
        // 4 matches neither branch and yields "0".
        nameValues.add(new BasicNameValuePair("gender", getSex(getPapersNo() + "")));
        nameValues.add(new BasicNameValuePair("phoneNo", getPhoneNo() + ""));
        nameValues.add(new BasicNameValuePair("device", "1"));
        nameValues.add(new BasicNameValuePair("authCode", getAuthCode()));
        nameValues.add(new BasicNameValuePair("papersNo", getPapersNo() + ""));
        nameValues.add(new BasicNameValuePair("papersTypeId", getPapersTypeId() + ""));
        nameValues.add(new BasicNameValuePair("medInsureance", getMedInsureance() + ""));
        nameValues.add(new BasicNameValuePair("stature", getStature() + ""));
        nameValues.add(new BasicNameValuePair("weight", getWeight() + ""));
        // getBorthdate returns "" unless ValidateIdentification.validate accepts the number, so an
        // invalid ID sends an empty bornDate.
        nameValues.add(new BasicNameValuePair("bornDate", getBorthdate(getPapersNo() + "")));
        nameValues.add(new BasicNameValuePair("address", getAddress() + ""));
        nameValues.add(new BasicNameValuePair("relationId", getRelationId() + ""));
        nameValues.add(new BasicNameValuePair("criticalIllness", getCriticalIllness() + ""));
        nameValues.add(new BasicNameValuePair("allergicHistory", getAllergicHistory() + ""));
        nameValues.add(new BasicNameValuePair("familyHistory", getFamilyHistory() + ""));
        nameValues.add(new BasicNameValuePair("userId", getUserId() + ""));
        nameValues.add(new BasicNameValuePair("patientId", getPatientId() + ""));
        nameValues.add(new BasicNameValuePair("bloodType", getBloodType() + ""));
        return nameValues;
    }

    /**
     * Returns the birth date held inside an ID number as yyyy-MM-dd, or "" when
     * ValidateIdentification.validate rejects it.
     */
    public String getBorthdate(String cardNo) {
        String birthDayNum = "";
        if (ValidateIdentification.validate(cardNo)) {
            if (cardNo.length() == 15) { //15位身份证
                // A 15-character number holds a six-digit date at indices 6–11 with a two-digit
                // year, so "19" is prefixed to make eight digits. An 18-character number already
                // holds eight digits at indices 6–13.
                birthDayNum = "19" + cardNo.substring(6, 12);
            } else if (cardNo.length() == 18) {
                birthDayNum = cardNo.substring(6, 14).toString();
            }
            // The eight digits are split 4/2/2 and joined with dashes, so 12345678 becomes
            // 1234-56-78.
            birthDayNum = birthDayNum.substring(0, 4) + "-" + birthDayNum.substring(4, 6) + "-" + birthDayNum.substring(6, 8);
        }
        return birthDayNum;
    }

    /**
     * 根据身份证号获取性别，男 = “1”   女=“0”
     **/
    public static String getSex(String identification) {
        // Starting at 0 means any length other than 15 or 18 falls through to an even number and
        // yields "0".
        int genderNum = 0;
        if (identification.length() == 15) {
            // For a 15-character number the last character is the one tested.
            genderNum = Integer.parseInt(identification.substring(identification.length() - 1, identification.length()));
        } else if (identification.length() == 18) {
            // For an 18-character number the second-to-last character is used and the last is
            // skipped. If that character is '7', then 7 % 2 = 1 and the result is "1". A non-digit
            // in the tested position makes parseInt throw NumberFormatException to the caller.
            genderNum = Integer.parseInt(identification.substring(identification.length() - 2, identification.length() - 1));
        }
        // Odd digits give "1" and even digits give "0", matching the mapping in the method's
        // comment.
        return (genderNum % 2 == 0) ? "0" : "1";
    }

    /**
     * Maps getSex's "0" to 女 and "1" to 男. getSex may run twice, once for each comparison.
     */
    public static String getSexName(String identification) {
        String sexName = "";
        if ("0".equals(getSex(identification))) {
            sexName = "女";
        } else if ("1".equals(getSex(identification))) {
            sexName = "男";
        }
        return sexName;
    }

    /**
     * 通过身份证号码获取年龄
     **/
    public String getUserAge(String cardNo) {
        // SimpleDateFormat is lenient by default, so an out-of-range month or day rolls over into
        // a later date instead of raising ParseException.
        DateFormat fmt = new SimpleDateFormat("yyyyMMdd");
        try {
            // For lengths other than 15 or 18, date stays null. The setTime call below then throws
            // NullPointerException, which the generic catch turns into "".
            Date date = null;
            if (cardNo.length() == 18) {
                date = fmt.parse(cardNo.substring(6, 14));
            } else if (cardNo.length() == 15) {
                date = fmt.parse("19" + cardNo.substring(6, 12));
            }

            Calendar cal = Calendar.getInstance();
            //出生日期晚于当前时间，无法计算
            if (cal.before(date)) {
                throw new IllegalArgumentException(
                        "The birthDay is before Now.It's unbelievable!");
            }
            //取出系统当前时间的年、月、日部分
            int yearNow = cal.get(Calendar.YEAR);
            // Calendar months are zero-based. Adding 1 to both the current and birth month keeps
            // the comparison below consistent.
            int monthNow = cal.get(Calendar.MONTH) + 1;
            int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);

            //将日期设置为出生日期
            cal.setTime(date);
            //取出出生日期的年、月、日部分
            int yearBirth = cal.get(Calendar.YEAR);
            int monthBirth = cal.get(Calendar.MONTH) + 1;
            int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);
            //当前年份与出生年份相减，初步计算年龄
            int age = yearNow - yearBirth;
            //当前月份与出生日期的月份相比，如果月份小于出生月份，则年龄上減1，表示不满多少岁
            if (monthNow <= monthBirth) {
                //如果月份相等，在比较日期，如果当前日，小于出生日，也减1，表示不满多少岁
                if (monthNow == monthBirth) {
                    // In the birth month, the year difference is cut by one only if the birth day
                    // has not been reached yet. With a difference of 30, today being day 10 and
                    // the birth day 20, the result is 29.
                    if (dayOfMonthNow < dayOfMonthBirth) {
                        age--;
                    }
                } else {
                    // The current month is earlier than the birth month, so this year's birthday
                    // is still ahead.
                    age--;
                }
            }
            return age + "";
        } catch (ParseException e) {
            // A bad date string, or any other failure such as a null or too-short cardNo, is
            // printed and ends in the "" below.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty string is how callers such as getJsonValue see that no age could be worked out.
        return "";
    }

}
