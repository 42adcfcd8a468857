/*
 * Implements the appointment service interface by calling named remote methods through the
 * inherited executor and turning each JSON reply into model objects. Each method follows the same
 * path: it builds name-value parameters or a DTO body, calls executeMethod, postMapObject or
 * postObject with a method name, and parses the reply with ResultDto.parse. It then checks
 * getStatus, treats 0 as success, and hands getResultDataString to a DTO parser. Failure is
 * reported differently from method to method: null, an empty string, a prefixed message string,
 * false, or a DTO carrying an error code and message.
 */
package com.neusoft.healthcarebao.appointment.controller;

import android.content.Context;

import com.neusoft.healthcarebao.appointment.model.AppointOrderDto;
import com.neusoft.healthcarebao.appointment.model.CityDto;
import com.neusoft.healthcarebao.appointment.model.DocPointsDto;
import com.neusoft.healthcarebao.appointment.model.DoctorDto;
import com.neusoft.healthcarebao.appointment.model.ExpertsDto;
import com.neusoft.healthcarebao.appointment.model.GetRegDepartmentsDto;
import com.neusoft.healthcarebao.appointment.model.HospitalInfoDto;
import com.neusoft.healthcarebao.appointment.model.HospitalListDto;
import com.neusoft.healthcarebao.appointment.model.HotDeptsDto;
import com.neusoft.healthcarebao.appointment.model.MapDto;
import com.neusoft.healthcarebao.appointment.model.MedCardsDto;
import com.neusoft.healthcarebao.appointment.model.OrderRecipeRequstDto;
import com.neusoft.healthcarebao.appointment.model.OrderRecipeResultDto;
import com.neusoft.healthcarebao.appointment.model.PatientSymptomDto;
import com.neusoft.healthcarebao.appointment.model.PayWayDto;
import com.neusoft.healthcarebao.appointment.model.RecipeInfoDto;
import com.neusoft.healthcarebao.appointment.model.RegDetailDto;
import com.neusoft.healthcarebao.appointment.model.RegTargetsDto;
import com.neusoft.healthcarebao.base.model.ResultDto;
import com.neusoft.healthcarebao.diagnosis.model.TreatDto;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.net.HttpServiceBase;
import com.neusoft.healthcarebao.pay.model.DiseasesDto;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declares no fields of its own; each method builds a fresh parameter list and relies only on the
 * executor field supplied by HttpServiceBase, so calls share no state here.
 */
public class AppointmentService extends HttpServiceBase implements
		IAppointmentService {
	/**
	 * The Context goes straight to the HttpServiceBase constructor; the methods below use only the
	 * inherited executor afterwards.
	 */
	public AppointmentService(Context context) {
		super(context);
	}

	/**
	 * Converts timeStamp to decimal text by concatenation, so 1500L is sent as "1500". A non-zero
	 * status yields null; status 0 parses the result data as a list of cities.
	 */
	@Override
	public List<CityDto> getCities(long timeStamp) throws NetworkException {
		String methodName = "getCities";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("timeStamp", timeStamp + ""));
		String result = executor.executeMethod(methodName, params, false);
		ResultDto<String> resultDto = ResultDto.parse(result, ResultDto.class);

		if (resultDto.getStatus() != 0) {
			return null;
		}
		return CityDto.parseList(resultDto.getResultDataString());
	}

	/**
	 * The result stays null unless the reply is non-null and its status is 0, so a null return
	 * covers both a missing reply and a server-side error.
	 */
	@Override
	public List<HospitalListDto> getHosps(String cityId, String cityName)
			throws NetworkException {
		String methodName = "getHosps";
		List<HospitalListDto> hospitals = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("cityId", cityId));
		params.add(new BasicNameValuePair("cityName", cityName));
		String result = executor.executeMethod(methodName, params, false);
		if (null != result) {
			ResultDto<String> resultDto = ResultDto.parse(result, ResultDto.class);
			if (resultDto.getStatus() == 0) {
				hospitals = HospitalListDto.parseList(resultDto
						.getResultDataString());
			}
		}
		return hospitals;
	}

	/**
	 * Sends hospId together with a timeStamp that is always an empty string. It returns null on a
	 * missing reply or a non-zero status, as getHosps does.
	 */
	@Override
	public List<GetRegDepartmentsDto> GetDepts(String hospID)
			throws NetworkException {
		String methodName = "getDepts";
		List<GetRegDepartmentsDto> departments = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("hospId", hospID));
		params.add(new BasicNameValuePair("timeStamp", ""));
		String result = executor.executeMethod(methodName, params, false);
		if (null != result) {
			ResultDto<String> resultDto = ResultDto.parse(result, ResultDto.class);
			if (resultDto.getStatus() == 0) {
				departments = GetRegDepartmentsDto.parseList(resultDto
						.getResultDataString());
			}
		}
		return departments;
	}

	/**
	 * Parses a single HospitalInfoDto rather than a list; any non-zero status returns null.
	 */
	@Override
	public HospitalInfoDto getHosp(String hospId, String userId)
			throws NetworkException {
		String methodName = "getHosp";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("hospId", hospId));
		params.add(new BasicNameValuePair("userId", userId));
		String result = executor.executeMethod(methodName, params, false);

		ResultDto<String> resultDto = ResultDto.parse(result, ResultDto.class);
		if (resultDto.getStatus() != 0) {
			return null;
		}
		return HospitalInfoDto.parse(resultDto.getResultDataString());
	}

	/**
	 * Returns the raw result data string without parsing it, so turning it into doctor objects is
	 * left to the caller. It returns null when the reply is missing or the status is non-zero.
	 */
	@Override
	public String GetDrs(String deptId, String hospId) throws NetworkException {
		String methodName = "getDrs";
		String drs = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("hospId", hospId));
		params.add(new BasicNameValuePair("deptId", deptId));
		String result = executor.executeMethod(methodName, params, false);
		if (null != result) {
			ResultDto<String> resultDto = ResultDto.parse(result, ResultDto.class);
			if (resultDto.getStatus() == 0) {
				drs = resultDto.getResultDataString();
			}
		}
		return drs;
	}

	/**
	 * Uses three distinct outcomes: null means executeMethod returned nothing, and the empty
	 * string means the server replied with a non-zero status.
	 */
	@Override
	public String getDrPoints(String hospId, String drId)
			throws NetworkException {
		String methodName = "getDrPoints";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("hospId", hospId));
		params.add(new BasicNameValuePair("drId", drId));
		String result = executor.executeMethod(methodName, params, false);
		if (null == result) {
			return null;
		}
		ResultDto<String> resultDto = ResultDto.parse(result, ResultDto.class);
		if (resultDto.getStatus() != 0) {
			// A caller that checks only for null will treat this server error as an empty payload.
			return "";
		}
		return resultDto.getResultDataString();
	}

	/**
	 * Posts the whole DocPointsDto as a map body. Once a reply arrives it never returns null:
	 * status 0 gives the parsed order, and any other status gives an otherwise empty
	 * AppointOrderDto with the error fields set.
	 */
	@Override
	public AppointOrderDto ocpyDrPoint(DocPointsDto docPointDto)
			throws NetworkException {
		String methodName = "ocpyDrPoint";
		String result = executor.postMapObject(methodName, docPointDto, true);
		if (null == result) {
			return null;
		}
		ResultDto<String> resultDto = ResultDto.parse(result, ResultDto.class);
		AppointOrderDto appDto;
		if (resultDto.getStatus() == 0) {
			appDto = AppointOrderDto.parse(resultDto.getResultDataString());
		} else {
			appDto = new AppointOrderDto();
			appDto.setErrMsg(resultDto.getMsg());
			// The status becomes text, so status 3 gives errCode "3". Callers tell success from
			// failure by checking errCode, not by a null check.
			appDto.setErrCode(resultDto.getStatus() + "");
		}
		return appDto;
	}

	/**
	 * Wraps userId and orderId in a TreatDto so that both travel in its map form as the request
	 * body. It returns true only for status 0; a missing reply or any other status gives false,
	 * and the server message is not passed back.
	 */
	@Override
	public boolean cancelReg(String userId, String orderId)
			throws NetworkException {
		String methodName = "cancelReg";
		TreatDto treatDto = new TreatDto();
		treatDto.setUserId(userId);
		treatDto.setOrderId(orderId);
		boolean bResult = false;
		String result = executor.postMapObject(methodName, treatDto, true);
		if (null == result) {
			return bResult;
		}
		ResultDto<String> resultDto = ResultDto.parse(result, ResultDto.class);
		if (resultDto.getStatus() == 0) {
			bResult = true;
		} else {
			if (resultDto.getStatus() != 0) {
			}
		}
		return bResult;
	}

	/**
	 * Returns a parsed list only for status 0; a missing reply and a non-zero status both come
	 * back as null.
	 */
	@Override
	public List<PayWayDto> getPayWays(String hospId) throws NetworkException {
		String methodName = "getPayWays";
		List<PayWayDto> payWayDto = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("hospId", hospId));
		String result = executor.executeMethod(methodName, params, false);
		if (null == result) {
			return payWayDto;
		}
		ResultDto<String> resultDto = ResultDto.parse(result, ResultDto.class);
		if (resultDto.getStatus() == 0) {
			payWayDto = PayWayDto.parseList(resultDto.getResultDataString());
		}

		return payWayDto;
	}

	/**
	 * Passes true as executeMethod's last argument, where the lookups above pass false. It follows
	 * getDrPoints' contract: null for no reply, the empty string for a non-zero status, and
	 * otherwise the raw result data.
	 */
	@Override
	public String getPayInfo(String userId, String orderId, String payWayTypeId)
			throws NetworkException {
		String methodName = "getPayInfo";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId));
		params.add(new BasicNameValuePair("orderId", orderId));
		params.add(new BasicNameValuePair("payWayTypeId", payWayTypeId));
		String result = executor.executeMethod(methodName, params, true);
		if (null == result) {
			return null;
		}
		ResultDto<String> resultDto = ResultDto.parse(result, ResultDto.class);
		if (resultDto.getStatus() != 0) {
			return "";
		} else {
			return resultDto.getResultDataString();
		}

	}

	/**
	 * Queries by userId and regId and returns a parsed list for status 0, or null for a missing
	 * reply or any other status.
	 */
	@Override
	public List<RecipeInfoDto> getRecipeInfos(String userId, String regId)
			throws NetworkException {
		String methodName = "getRecipeInfos";
		List<RecipeInfoDto> recipeInfoDto = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId));
		params.add(new BasicNameValuePair("regId", regId));
		String result = executor.executeMethod(methodName, params, true);
		if (null == result) {
			return recipeInfoDto;
		}
		ResultDto<String> resultDto = ResultDto.parse(result, ResultDto.class);
		if (resultDto.getStatus() == 0) {
			recipeInfoDto = RecipeInfoDto.parseList(resultDto
					.getResultDataString());
		}
		return recipeInfoDto;
	}

	/**
	 * 缴费查询
	 * 
	 * @param userId
	 * @param patientId
	 * @param hospId
	 * @param payStatus
	 * @param fromDate
	 * @param toDate
	 */
	@Override
	public List<RecipeInfoDto> getNewRecipeInfos(String userId,
			String patientId, String hospId, String payStatus,
			String fromDate, String toDate) throws NetworkException {
		// Calls the same remote name as getRecipeInfos, but with a wider filter set: patient,
		// hospital, pay status and a date range. All values are sent as the strings given.
		String methodName = "getRecipeInfos";
		List<RecipeInfoDto> recipeInfoDto = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId));
		params.add(new BasicNameValuePair("patientId", patientId));
		params.add(new BasicNameValuePair("hospId", hospId));
		params.add(new BasicNameValuePair("payStatus", payStatus));
		params.add(new BasicNameValuePair("fromDate", fromDate));
		params.add(new BasicNameValuePair("toDate", toDate));
		String result = executor.executeMethod(methodName, params, true);
		// Null here means only that no reply arrived; a server-side error is reported inside the
		// list below.
		if (null == result) {
			return  recipeInfoDto;
		}
		ResultDto<String> resultDto = ResultDto.parse(result, ResultDto.class);
		// On a non-zero status the list holds exactly one RecipeInfoDto carrying only errorCode
		// and errorMsg. A non-empty list therefore does not mean records were found; for status 2
		// the single entry has errorCode "2".
		if (resultDto.getStatus() != 0) {
			// 错误信息
			recipeInfoDto = new ArrayList<RecipeInfoDto>();
			RecipeInfoDto recipeInfo = new RecipeInfoDto();
			recipeInfo.setErrorCode(resultDto.getStatus() + "");
			recipeInfo.setErrorMsg(resultDto.getMsg());
			recipeInfoDto.add(recipeInfo);
		} else {
			recipeInfoDto = RecipeInfoDto.parseList(resultDto
					.getResultDataString());
		}
		return recipeInfoDto;
	}

	/**
	 * Packs userId, regId and the symptom text into a PatientSymptomDto and posts it as a map. It
	 * returns true only for status 0, and false for a missing reply or any other status.
	 */
	@Override
	public boolean descSymptom(String userId, String regId, String symptom)
			throws NetworkException {
		String methodName = "descSymptom";
		PatientSymptomDto patientSymptom = new PatientSymptomDto();
		patientSymptom.setUserId(userId);
		patientSymptom.setRegId(regId);
		patientSymptom.setSymptom(symptom);
		boolean bResult = false;
		String result = executor.postMapObject(methodName, patientSymptom,
				true);
		if (null == result) {
			return bResult;
		}
		ResultDto<String> resultDto = ResultDto.parse(result, ResultDto.class);
		if (resultDto.getStatus() == 0) {
			bResult = true;
		} else {
			if (resultDto.getStatus() != 0) {
			}
		}
		return bResult;
	}

	/**
	 * Returns one RegDetailDto for status 0; a missing reply or a non-zero status leaves it null.
	 */
	@Override
	public RegDetailDto getReg(String userId, String regId)
			throws NetworkException {
		String methodName = "getReg";
		RegDetailDto regDetail = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId));
		params.add(new BasicNameValuePair("regId", regId));
		String result = executor.executeMethod(methodName, params, true);
		if (null != result) {
			ResultDto<String> resultDto = ResultDto.parse(result, ResultDto.class);
			if (resultDto.getStatus() == 0) {
				regDetail = RegDetailDto.parse(resultDto.getResultDataString());
			}
		}
		return regDetail;
	}

	/**
	 * Returns one DoctorDto for status 0, and null otherwise, including when executeMethod gives
	 * no reply.
	 */
	@Override
	public DoctorDto getDr(String drId, String userId) throws NetworkException {
		String methodName = "getDr";
		DoctorDto doctoDto = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("drId", drId));
		params.add(new BasicNameValuePair("userId", userId));
		String result = executor.executeMethod(methodName, params, false);

		if (null != result) {
			ResultDto<String> resultDto = ResultDto.parse(result, ResultDto.class);
			if (resultDto.getStatus() == 0) {
				doctoDto = DoctorDto.parse(resultDto.getResultDataString());
			}
		}
		return doctoDto;
	}

	/**
	 * A non-zero status returns null; status 0 parses the result data as a list of MapDto.
	 */
	@Override
	public List<MapDto> getHospMaps(String hospId) throws NetworkException {
		String methodName = "getHospMaps";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("hospId", hospId));
		String result = executor.executeMethod(methodName, params, false);

		ResultDto<String> resultDto = ResultDto.parse(result, ResultDto.class);

		if (resultDto.getStatus() != 0) {
			return null;
		}
		return MapDto.parseList(resultDto.getResultDataString());
	}

	/**
	 * Works like ocpyDrPoint but posts a RegTargetsDto. It returns null only when no reply
	 * arrives; otherwise it returns either the parsed order or an empty AppointOrderDto carrying
	 * errCode and errMsg.
	 */
	@Override
	public AppointOrderDto regPoint(RegTargetsDto targetsDto)
			throws NetworkException {
		String methodName = "regPoint";
		String result = executor.postMapObject(methodName, targetsDto, true);
		if (null == result) {
			return null;
		}
		ResultDto<String> resultDto = ResultDto.parse(result, ResultDto.class);
		AppointOrderDto appDto;
		if (resultDto.getStatus() == 0) {
			appDto = AppointOrderDto.parse(resultDto.getResultDataString());
		} else {
			appDto = new AppointOrderDto();
			appDto.setErrMsg(resultDto.getMsg());
			appDto.setErrCode(resultDto.getStatus() + "");
		}
		return appDto;
	}

	/**
	 * Looks up cards by userId and patientId with the last executeMethod argument set to true; a
	 * non-zero status returns null.
	 */
	@Override
	public List<MedCardsDto> getMedCards(String userId, String patientId)
			throws NetworkException {
		String methodName = "getMedCards";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId));
		params.add(new BasicNameValuePair("patientId", patientId));
		String result = executor.executeMethod(methodName, params, true);

		ResultDto<String> resultDto = ResultDto.parse(result, ResultDto.class);

		if (resultDto.getStatus() != 0) {
			return null;
		}
		return MedCardsDto.parseList(resultDto.getResultDataString());
	}

	/**
	 * Parses dictionary entries for the given hospital and dictType with MedCardsDto.parseList, so
	 * they come back as MedCardsDto objects; a non-zero status returns null.
	 */
	@Override
	public List<MedCardsDto> getDictData(String hospId, String dictType)
			throws NetworkException {
		String methodName = "getDictData";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("hospId", hospId));
		params.add(new BasicNameValuePair("dictType", dictType));
		String result = executor.executeMethod(methodName, params, true);

		ResultDto<String> resultDto = ResultDto.parse(result, ResultDto.class);

		if (resultDto.getStatus() != 0) {
			return null;
		}
		return MedCardsDto.parseList(resultDto.getResultDataString());
	}

	/**
	 * Always returns a String. On error it is a fixed prefix followed by the server message; on
	 * success it is the raw result data. Callers can tell the two apart only by that prefix.
	 */
	@Override
	public String bindMedCard(MedCardsDto medCardDto) throws NetworkException {
		String methodName = "bindMedCard";
		String result = executor.postMapObject(methodName, medCardDto, true);

		ResultDto<String> resultDto = ResultDto.parse(result, ResultDto.class);
		if (resultDto.getStatus() != 0) {
			return "错误信息：" + resultDto.getMsg();
		}
		return resultDto.getResultDataString();
	}

	/**
	 * Has the same contract as bindMedCard: the posted card DTO yields either the prefixed error
	 * message or the raw result data.
	 */
	@Override
	public String regCardNo(MedCardsDto dto) throws NetworkException {
		String methodName = "regCardNo";
		String result = executor.postMapObject(methodName, dto, true);
		ResultDto<String> resultDto = ResultDto.parse(result, ResultDto.class);
		if (resultDto.getStatus() != 0) {
			return "错误信息：" + resultDto.getMsg();
		}
		return resultDto.getResultDataString();
	}

	/**
	 * Fetches per-hospital lists with the last executeMethod argument false; a non-zero status
	 * returns null.
	 */
	@Override
	public List<HotDeptsDto> getHotDepts(String hospId)
			throws NetworkException {
		String methodName = "getHotDepts";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("hospId", hospId));
		String result = executor.executeMethod(methodName, params, false);

		ResultDto<String> resultDto = ResultDto.parse(result, ResultDto.class);

		if (resultDto.getStatus() != 0) {
			return null;
		}
		return HotDeptsDto.parseList(resultDto.getResultDataString());
	}

	/**
	 * Same shape as getHotDepts, but parses ExpertsDto entries.
	 */
	@Override
	public List<ExpertsDto> getExperts(String hospId) throws NetworkException {
		String methodName = "getExperts";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("hospId", hospId));
		String result = executor.executeMethod(methodName, params, false);

		ResultDto<String> resultDto = ResultDto.parse(result, ResultDto.class);
		if (resultDto.getStatus() != 0) {
			return null;
		}
		return ExpertsDto.parseList(resultDto.getResultDataString());
	}

	/**
	 * Passes all six filters through unchanged, including pageNo and pageSize as strings. Here the
	 * result data is itself a JSON object, and only its "content" field is handed on for list
	 * parsing; any other fields in that object are dropped.
	 */
	@Override
	public List<DiseasesDto> getDiseases(String bodyPart, String crowd,
			String comDeptId, String name, String pageNo, String pageSize)
			throws NetworkException {
		String methodName = "getDiseases";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("bodyPart", bodyPart));
		params.add(new BasicNameValuePair("crowd", crowd));
		params.add(new BasicNameValuePair("comDeptId", comDeptId));
		params.add(new BasicNameValuePair("name", name));
		params.add(new BasicNameValuePair("pageNo", pageNo));
		params.add(new BasicNameValuePair("pageSize", pageSize));
		String result = executor.executeMethod(methodName, params, false);
		ResultDto<String> resultDto = ResultDto.parse(result, ResultDto.class);
		if (resultDto.getStatus() != 0) {
			return null;
		}
		// Starts as the empty string so that if the data is not an object or has no "content" key,
		// the JSONException is printed and parsing still proceeds with that empty string instead
		// of throwing.
		String JsonContent = "";
		try {
			JSONObject object = new JSONObject(resultDto.getResultDataString());
			JsonContent = object.getString("content");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return DiseasesDto.parseList(JsonContent);
	}

	/**
	 * Fetches one disease by id; a non-zero status returns null, and status 0 parses a single
	 * DiseasesDto.
	 */
	@Override
	public DiseasesDto getDisease(String diseaseId) throws NetworkException {
		String methodName = "getDisease";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("diseaseId", diseaseId));
		String result = executor.executeMethod(methodName, params, false);

		ResultDto<String> resultDto = ResultDto.parse(result, ResultDto.class);
		if (resultDto.getStatus() != 0) {
			return null;
		}
		return DiseasesDto.parse(resultDto.getResultDataString());
	}

	/**
	 * Uses postObject, which sends the request DTO as the body plus a separate userId parameter
	 * read from that same DTO. recipeRequst must therefore be non-null before anything is sent.
	 */
	@Override
	public OrderRecipeResultDto orderRecipe(OrderRecipeRequstDto recipeRequst)
			throws NetworkException {
		String methodName = "orderRecipe";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", recipeRequst.getUserId()));
		String result = executor.postObject(methodName, recipeRequst, params,
				true);
		ResultDto<String> resultDto = ResultDto.parse(result, ResultDto.class);
		OrderRecipeResultDto resultDtoNew;
		// On failure it builds an OrderRecipeResultDto holding only errCode, the status as text,
		// and errMsg. A non-null return therefore does not by itself mean the order succeeded.
		if (resultDto.getStatus() != 0) {
			resultDtoNew = new OrderRecipeResultDto();
			resultDtoNew.setErrCode("" + resultDto.getStatus());
			resultDtoNew.setErrMsg(resultDto.getMsg());
		} else {
			resultDtoNew = OrderRecipeResultDto.parse(resultDto
					.getResultDataString());
		}
		return resultDtoNew;
	}

	/**
	 * Has the same contract as bindMedCard: it posts the card DTO under bindInpatientNo and
	 * returns either the prefixed error message or the raw result data.
	 */
	@Override
	public String bindInpatientNo(MedCardsDto medCardDto)
			throws NetworkException {
		String methodName = "bindInpatientNo";
		String result = executor.postMapObject(methodName, medCardDto, true);
		ResultDto<String> resultDto = ResultDto.parse(result, ResultDto.class);
		if (resultDto.getStatus() != 0) {
			return "错误信息：" + resultDto.getMsg();
		}
		return resultDto.getResultDataString();
	}

}
