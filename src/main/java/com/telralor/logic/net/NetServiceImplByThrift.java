/*
 * Sends each backend operation as one Thrift call over a fresh socket. Public methods fill a
 * request object and stamp it with header(), which adds app type 1, the version, the current time,
 * a random nonce and the stored user id and token. They then pass a lambda to call, which goes
 * through request on the plain port. setUp must run first so header and saveUser have a context
 * and version, and setInfo supplies the host and ports. signIn and signUp store credentials on
 * status 0, and signOut clears them whenever a reply arrives.
 */
package com.telralor.logic.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.api1.tf.*;
import com.dorvoria.mall.tf.base.Page;
import com.telralor.api1.tf.base.ReqHeader;
import com.telralor.api1.tf.req.*;
import com.telralor.api1.tf.resp.*;
import com.telralor.logic.utils.LogUtils;

import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.transport.TSocket;

/**
 * 主后台（Api1）的 Thrift 接口封装
 * <p>
 * 每个方法组装请求（带请求头），通过 {@link #request(boolean, ClientCall)} 连接服务器、调用、关闭连接，
 * 返回响应；连接或调用失败时返回 null（调用方据此按“无响应”处理）。
 * 传输方式：普通 TSocket（不分帧）+ TCompactProtocol，与 api1.thrift 顶部的说明一致。
 */
public class NetServiceImplByThrift
{
	/**
	 * 对 Api1.Client 的一次调用
	 */
	public interface ClientCall<T>
	{
		/**
		 * Runs one remote call on the client and returns its response. Any exception it throws is
		 * caught by request and turns into null.
		 */
		T call(Api1.Client client) throws Exception;
	}

	private static final String TAG = "NetServiceImplByThrift";

	private static final LogUtils logger = LogUtils.getLog();

	/** 连接和读写超时（毫秒） */
	private static final int TIMEOUT = 30000;

	/** 列表默认每页条数 */
	private static final int PAGE_SIZE = 10;

	/** 银联支付是否使用正式环境 */
	public static boolean isOfficialUnionPay = false;

	/**
	 * Set by setUp and read by header, getUserid and saveUser for stored preferences; null until
	 * setUp runs.
	 */
	@SuppressLint("StaticFieldLeak")
	private static Context appContext = null;

	/**
	 * Set by setInfo and read on every request; null until then.
	 */
	private static String host = null;

	/**
	 * Plain port used by call; 0 until setInfo runs.
	 */
	private static int port = 0;

	/**
	 * Used only when request is called with ssl true; 0 until setInfo runs.
	 */
	private static int sslPort = 0;

	/**
	 * Sent in every header. It stays empty until setUp runs, and also when the package lookup
	 * fails.
	 */
	private static String appVersion = "";

	/**
	 * Created eagerly. All state is static, so the instance only groups the request methods.
	 */
	private static final NetServiceImplByThrift instance = new NetServiceImplByThrift();

	private NetServiceImplByThrift()
	{
	}

	/**
	 * 取得唯一实例（上下文在 setUp 时已记下，这里的参数可以为 null）
	 */
	public static NetServiceImplByThrift getInstance(Context context)
	{
		return instance;
	}

	public static synchronized void setUp(Context context)
	{
		// Keeps the application context rather than the one passed in, so a screen passed here is
		// not held.
		appContext = context.getApplicationContext();
		try
		{
			appVersion = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			// An unknown package leaves the version empty instead of failing setup.
			appVersion = "";
		}
	}

	/**
	 * 设置服务器地址、端口、SSL端口和银联环境
	 */
	public static synchronized void setInfo(String host, int port, int sslPort, boolean isOfficialUnionPay)
	{
		// Read fresh by each request, so new values apply from the next call on.
		NetServiceImplByThrift.host = host;
		NetServiceImplByThrift.port = port;
		NetServiceImplByThrift.sslPort = sslPort;
		NetServiceImplByThrift.isOfficialUnionPay = isOfficialUnionPay;
	}

	/**
	 * 已登录用户的 id（未登录为空串）
	 */
	public static String getUserid()
	{
		// Reads the stored id with an empty default, which is also what remains after signOut.
		return NXThriftPrefUtils.getUserId(appContext, "");
	}

	/**
	 * 请求头：应用信息，登录后带上用户 id 和 token
	 */
	public static ReqHeader header()
	{
		// A new header is built for every request, so each one gets its own timestamp and nonce.
		ReqHeader header = new ReqHeader();
		header.setAppType(1);
		header.setAppVersion(appVersion);
		// Milliseconds since the epoch at the moment the request is built, not when it is sent.
		header.setTimestamp(System.currentTimeMillis());
		// A random UUID per request, so two requests in the same millisecond still differ.
		header.setNonce(UUID.randomUUID().toString());
		String userId = NXThriftPrefUtils.getUserId(appContext, "");
		// The id goes in only when it is non-empty and all digits: "1024" becomes 1024L, while ""
		// or "u1024" leaves the field unset. A digit string too long for a long makes parseLong
		// throw here, before any connection is made.
		if (!TextUtils.isEmpty(userId) && TextUtils.isDigitsOnly(userId))
		{
			header.setUserId(Long.parseLong(userId));
		}
		String token = NXThriftPrefUtils.getToken(appContext, "");
		// An empty stored token leaves the field unset, as after signOut clears it.
		if (!TextUtils.isEmpty(token))
		{
			header.setToken(token);
		}
		return header;
	}

	/**
	 * 连接服务器（ssl 为 true 时用 SSL 端口），调用后关闭连接；失败返回 null
	 */
	public static <T> T request(boolean ssl, ClientCall<T> call)
	{
		// Declared outside the try so finally can close a socket that opened, or that failed
		// partway.
		TSocket socket = null;
		try
		{
			// ssl picks sslPort, otherwise port. TIMEOUT, in milliseconds, bounds both the connect
			// and each read.
			socket = new TSocket(host, ssl ? sslPort : port, TIMEOUT);
			socket.open();
			// The compact protocol sits directly on the socket, with no framing transport between
			// them.
			return call.call(new Api1.Client(new TCompactProtocol(socket)));
		}
		catch (Exception e)
		{
			// Every failure becomes null after logging the host and ssl flag: refused connection,
			// timeout, a server exception or a throw inside the lambda. Callers cannot tell these
			// cases apart.
			logger.e(TAG, "in request(), ERROR!!! host=" + host + ", ssl=" + ssl, e);
			return null;
		}
		finally
		{
			if (socket != null)
			{
				// Runs after success, failure or a throw, so no socket stays open between calls.
				socket.close();
			}
		}
	}

	/**
	 * Every request method in this class goes through here with ssl false; no method in this class
	 * passes true.
	 */
	private static <T> T call(ClientCall<T> call)
	{
		return request(false, call);
	}

	private static Page page(int pageNo, int pageSize)
	{
		// pageNo and pageSize go in unchanged; no bounds are checked here.
		Page page = new Page();
		page.setPageNo(pageNo);
		page.setPageSize(pageSize);
		return page;
	}

	/**
	 * drId is converted with String.valueOf, so a null drId is sent as the text "null". desc joins
	 * content and reason with a newline, so "cough" and "fever" become "cough\nfever".
	 */
	public AddConsultResp addConsult(Long patientId, Long drId, String content, String reason)
	{
		AddConsultReq req = new AddConsultReq();
		req.setHeader(header());
		req.setPatientId(patientId);
		req.setDrId(String.valueOf(drId));
		req.setDesc(content + "\n" + reason);
		return call(client -> client.addConsult(req));
	}

	/**
	 * Unlike the four-argument form, this one passes desc as given and also sets service type,
	 * fee, name, gender and timId.
	 */
	public AddConsultResp addConsult(String drId, String desc, long patientId, int serviceType, String fee, String patientName, int gender, String timId)
	{
		AddConsultReq req = new AddConsultReq();
		req.setHeader(header());
		req.setDrId(drId);
		req.setDesc(desc);
		req.setPatientId(patientId);
		req.setServiceType(serviceType);
		req.setFee(fee);
		req.setPatientName(patientName);
		req.setGender(gender);
		req.setTimId(timId);
		return call(client -> client.addConsult(req));
	}

	/**
	 * Adds one message to the consult named by consultId. transType and content are passed
	 * unchanged.
	 */
	public AddConsultMsgResp addConsultMsg(String consultId, int transType, String content)
	{
		AddConsultMsgReq req = new AddConsultMsgReq();
		req.setHeader(header());
		req.setConsultId(consultId);
		req.setTransType(transType);
		req.setContent(content);
		return call(client -> client.addConsultMsg(req));
	}

	/**
	 * The parameter order differs from the field order: attitudeScore goes into score1 and
	 * effectScore into score2.
	 */
	public AddEvaluateResp addEvaluate(String bizId, String content, int effectScore, int attitudeScore, long docId, String patient)
	{
		AddEvaluateReq req = new AddEvaluateReq();
		req.setHeader(header());
		// 咨询的评价（评价类型 1）
		req.setEvaluateType(1);
		req.setBizId(bizId);
		req.setContent(content);
		req.setScore1(attitudeScore);
		req.setScore2(effectScore);
		req.setDocId(docId);
		req.setPatient(patient);
		return call(client -> client.addEvaluate(req));
	}

	/**
	 * The general form: the caller's evaluateType and all five scores and text fields are passed
	 * straight through.
	 */
	public AddEvaluateResp addEvaluate(int evaluateType, String bizId, String patient, long docId, String docName, String content, String extraInfo, int score1, int score2, int score3, int score4, int score5)
	{
		AddEvaluateReq req = new AddEvaluateReq();
		req.setHeader(header());
		req.setEvaluateType(evaluateType);
		req.setBizId(bizId);
		req.setPatient(patient);
		req.setDocId(docId);
		req.setDocName(docName);
		req.setContent(content);
		req.setExtraInfo(extraInfo);
		req.setScore1(score1);
		req.setScore2(score2);
		req.setScore3(score3);
		req.setScore4(score4);
		req.setScore5(score5);
		return call(client -> client.addEvaluate(req));
	}

	/**
	 * Takes a request the caller built and replaces its header with a fresh one. The caller's
	 * object is changed in place.
	 */
	public AddEvaluationResp addEvaluation(AddEvaluationReq req)
	{
		req.setHeader(header());
		return call(client -> client.addEvaluation(req));
	}

	/**
	 * All sixteen profile fields go into the request unchanged, with no checks here.
	 */
	public AddPatientResp addPatient(int relationId, String name, int gender, String phoneNo, String papersNo, int papersTypeId, String medInsureance, double stature, double weight, String bornDate, String address, String criticalIllness, String allergicHistory, String familyHistory, int bloodType, int isChild)
	{
		AddPatientReq req = new AddPatientReq();
		req.setHeader(header());
		req.setRelationId(relationId);
		req.setName(name);
		req.setGender(gender);
		req.setPhoneNo(phoneNo);
		req.setPapersNo(papersNo);
		req.setPapersTypeId(papersTypeId);
		req.setMedInsureance(medInsureance);
		req.setStature(stature);
		req.setWeight(weight);
		req.setBornDate(bornDate);
		req.setAddress(address);
		req.setCriticalIllness(criticalIllness);
		req.setAllergicHistory(allergicHistory);
		req.setFamilyHistory(familyHistory);
		req.setBloodType(bloodType);
		req.setIsChild(isChild);
		return call(client -> client.addPatient(req));
	}

	/**
	 * The whole list is sent in a single request.
	 */
	public AuthPmrResp AuthPmr(List<AuthPmrDto> authPmrs)
	{
		AuthPmrReq req = new AuthPmrReq();
		req.setHeader(header());
		req.setAuthPmrs(authPmrs);
		return call(client -> client.authPmr(req));
	}

	/**
	 * Sends hospId, patientId and the markType and markNo pair unchanged.
	 */
	public BindMedCardResp bindMedCard(int hospId, long patientId, String markType, String markNo)
	{
		BindMedCardReq req = new BindMedCardReq();
		req.setHeader(header());
		req.setHospId(hospId);
		req.setPatientId(patientId);
		req.setMarkType(markType);
		req.setMarkNo(markNo);
		return call(client -> client.bindMedCard(req));
	}

	/**
	 * Besides the header, only orderId is sent.
	 */
	public CancelRegResp cancelReg(long orderId)
	{
		CancelRegReq req = new CancelRegReq();
		req.setHeader(header());
		req.setOrderId(orderId);
		return call(client -> client.cancelReg(req));
	}

	/**
	 * Sends the old pwd, newPwd and authCode together as given.
	 */
	public ChangePwdResp changePwd(String phoneNo, String pwd, String newPwd, String authCode)
	{
		ChangePwdReq req = new ChangePwdReq();
		req.setHeader(header());
		req.setPhoneNo(phoneNo);
		req.setPwd(pwd);
		req.setNewPwd(newPwd);
		req.setAuthCode(authCode);
		return call(client -> client.changePwd(req));
	}

	/**
	 * Besides the header, only regId is sent.
	 */
	public CheckInResp checkIn(long regId)
	{
		CheckInReq req = new CheckInReq();
		req.setHeader(header());
		req.setRegId(regId);
		return call(client -> client.checkIn(req));
	}

	/**
	 * Besides the header, only orderId is sent.
	 */
	public ClientPaidResp clientPaid(long orderId)
	{
		ClientPaidReq req = new ClientPaidReq();
		req.setHeader(header());
		req.setOrderId(orderId);
		return call(client -> client.clientPaid(req));
	}

	/**
	 * The evaluation is named by a string id here, not a number.
	 */
	public DeleteEvaluationResp deleteEvaluation(String evaluationId)
	{
		DeleteEvaluationReq req = new DeleteEvaluationReq();
		req.setHeader(header());
		req.setEvaluationId(evaluationId);
		return call(client -> client.deleteEvaluation(req));
	}

	/**
	 * Sends only the names in fileNames, not any file contents.
	 */
	public DescSymptomResp descSymptom(long regId, String symptom, String disease, List<String> fileNames)
	{
		DescSymptomReq req = new DescSymptomReq();
		req.setHeader(header());
		req.setRegId(regId);
		req.setSymptom(symptom);
		req.setDisease(disease);
		req.setFileNames(fileNames);
		return call(client -> client.descSymptom(req));
	}

	/**
	 * favorFlag is passed as a string, unchanged.
	 */
	public FavorDrResp favorDr(long drId, String favorFlag)
	{
		FavorDrReq req = new FavorDrReq();
		req.setHeader(header());
		req.setDrId(drId);
		req.setFavorFlag(favorFlag);
		return call(client -> client.favorDr(req));
	}

	/**
	 * Same shape as favorDr, keyed by hospId.
	 */
	public FavorHospResp favorHosp(long hospId, String favorFlag)
	{
		FavorHospReq req = new FavorHospReq();
		req.setHeader(header());
		req.setHospId(hospId);
		req.setFavorFlag(favorFlag);
		return call(client -> client.favorHosp(req));
	}

	/**
	 * Sends the text as given; no length check happens here.
	 */
	public FeedbackResp feedback(String feedback)
	{
		FeedbackReq req = new FeedbackReq();
		req.setHeader(header());
		req.setFeedback(feedback);
		return call(client -> client.feedback(req));
	}

	/**
	 * Asks for the file by fileName only.
	 */
	public FileDownloadResp fileDownload(String fileName)
	{
		FileDownloadReq req = new FileDownloadReq();
		req.setHeader(header());
		req.setFileName(fileName);
		return call(client -> client.fileDownload(req));
	}

	/**
	 * The whole content travels in one request, with no chunking.
	 */
	public FileUploadResp fileUpload(byte[] fileContent, String fileName)
	{
		FileUploadReq req = new FileUploadReq();
		req.setHeader(header());
		req.setFileContent(fileContent);
		req.setFileName(fileName);
		return call(client -> client.fileUpload(req));
	}

	/**
	 * The parameters come in the opposite order to the two-argument form, and fileType is added.
	 */
	public FileUploadResp fileUpload(String fileName, byte[] fileContent, int fileType)
	{
		FileUploadReq req = new FileUploadReq();
		req.setHeader(header());
		req.setFileName(fileName);
		req.setFileContent(fileContent);
		req.setFileType(fileType);
		return call(client -> client.fileUpload(req));
	}

	/**
	 * Sends the filters and a Page built from pageNo and pageSize in one request.
	 */
	public FindDoctorsResp findDoctors(String cityCode, String cityName, int areaId, int hospType, int docLevel, int comDeptId, int isExpert, int isRecommend, int orderBy, int isRegisted, String docName, int hospId, int pageNo, int pageSize)
	{
		FindDoctorsReq req = new FindDoctorsReq();
		req.setHeader(header());
		req.setCityCode(cityCode);
		req.setCityName(cityName);
		req.setHospType(hospType);
		req.setDocLevel(docLevel);
		req.setComDeptId(comDeptId);
		req.setIsExpert(isExpert);
		req.setIsRecommend(isRecommend);
		req.setOrderBy(orderBy);
		req.setIsRegisted(isRegisted);
		req.setDocName(docName);
		req.setHospId(hospId);
		req.setPage(page(pageNo, pageSize));
		return call(client -> client.findDoctors(req));
	}

	/**
	 * Same as the overload above, plus isConsulted.
	 */
	public FindDoctorsResp findDoctors(String cityCode, String cityName, int areaId, int hospType, int docLevel, int comDeptId, int isExpert, int isRecommend, int orderBy, int isRegisted, String docName, int hospId, int isConsulted, int pageNo, int pageSize)
	{
		FindDoctorsReq req = new FindDoctorsReq();
		req.setHeader(header());
		req.setCityCode(cityCode);
		req.setCityName(cityName);
		req.setHospType(hospType);
		req.setDocLevel(docLevel);
		req.setComDeptId(comDeptId);
		req.setIsExpert(isExpert);
		req.setIsRecommend(isRecommend);
		req.setOrderBy(orderBy);
		req.setIsRegisted(isRegisted);
		req.setDocName(docName);
		req.setHospId(hospId);
		req.setIsConsulted(isConsulted);
		req.setPage(page(pageNo, pageSize));
		return call(client -> client.findDoctors(req));
	}

	/**
	 * Sends the filter set, a Page, and latitude and longitude as strings.
	 */
	public FindHospsResp findHosps(String cityCode, String cityName, int areaId, int hospType, int hospLevel, int comDeptId, String hospName, int isRecommend, int orderBy, int pageNo, int pageSize, String latitude, String longitude)
	{
		FindHospsReq req = new FindHospsReq();
		req.setHeader(header());
		req.setCityCode(cityCode);
		req.setCityName(cityName);
		req.setHospType(hospType);
		req.setHospLevel(hospLevel);
		req.setComDeptId(comDeptId);
		req.setHospName(hospName);
		req.setIsRecommend(isRecommend);
		req.setOrderBy(orderBy);
		req.setPage(page(pageNo, pageSize));
		req.setLatitude(latitude);
		req.setLongitude(longitude);
		return call(client -> client.findHosps(req));
	}

	/**
	 * Adds distance and isNetHosp to the base search.
	 */
	public FindHospsResp findHosps(String cityCode, String cityName, int areaId, int hospType, int hospLevel, int comDeptId, String hospName, int isRecommend, int orderBy, int pageNo, int pageSize, String latitude, String longitude, int distance, int isNetHosp)
	{
		FindHospsReq req = new FindHospsReq();
		req.setHeader(header());
		req.setCityCode(cityCode);
		req.setCityName(cityName);
		req.setHospType(hospType);
		req.setHospLevel(hospLevel);
		req.setComDeptId(comDeptId);
		req.setHospName(hospName);
		req.setIsRecommend(isRecommend);
		req.setOrderBy(orderBy);
		req.setPage(page(pageNo, pageSize));
		req.setLatitude(latitude);
		req.setLongitude(longitude);
		req.setDistance(distance);
		req.setIsNetHosp(isNetHosp);
		return call(client -> client.findHosps(req));
	}

	/**
	 * Adds specialtyId on top of distance and isNetHosp.
	 */
	public FindHospsResp findHosps(String cityCode, String cityName, int areaId, int hospType, int hospLevel, int comDeptId, String hospName, int isRecommend, int orderBy, int pageNo, int pageSize, String latitude, String longitude, int specialtyId, int distance, int isNetHosp)
	{
		FindHospsReq req = new FindHospsReq();
		req.setHeader(header());
		req.setCityCode(cityCode);
		req.setCityName(cityName);
		req.setHospType(hospType);
		req.setHospLevel(hospLevel);
		req.setComDeptId(comDeptId);
		req.setHospName(hospName);
		req.setIsRecommend(isRecommend);
		req.setOrderBy(orderBy);
		req.setPage(page(pageNo, pageSize));
		req.setLatitude(latitude);
		req.setLongitude(longitude);
		req.setSpecialtyId(specialtyId);
		req.setDistance(distance);
		req.setIsNetHosp(isNetHosp);
		return call(client -> client.findHosps(req));
	}

	/**
	 * searchText and searchType are sent with a Page from pageNo and pageSize.
	 */
	public GDSearchResp gdSearch(String cityCode, String cityName, String searchText, int searchType, int pageNo, int pageSize)
	{
		GDSearchReq req = new GDSearchReq();
		req.setHeader(header());
		req.setCityCode(cityCode);
		req.setCityName(cityName);
		req.setSearchText(searchText);
		req.setSearchType(searchType);
		req.setPage(page(pageNo, pageSize));
		return call(client -> client.gdSearch(req));
	}

	/**
	 * Sends the string actId only.
	 */
	public GetActDetailResp getActDetail(String actId)
	{
		GetActDetailReq req = new GetActDetailReq();
		req.setHeader(header());
		req.setActId(actId);
		return call(client -> client.getActDetail(req));
	}

	/**
	 * The page size is fixed at PAGE_SIZE (10), so callers choose only pageNo and sort.
	 */
	public GetActsResp getActs(String drId, int pageNo, int sort)
	{
		GetActsReq req = new GetActsReq();
		req.setHeader(header());
		req.setDrId(drId);
		req.setPage(page(pageNo, PAGE_SIZE));
		req.setSort(sort);
		return call(client -> client.getActs(req));
	}

	/**
	 * Sends hospId only.
	 */
	public GetAdvertisResp getAdvertis(int hospId)
	{
		GetAdvertisReq req = new GetAdvertisReq();
		req.setHeader(header());
		req.setHospId(hospId);
		return call(client -> client.getAdvertis(req));
	}

	/**
	 * Unlike most list calls, pageNo goes into its own field instead of a Page.
	 */
	public GetAutognosisDetailResp getAutognosisDetail(int crownId, List<String> symptomNames, int pageNo, int bodyPartId, String bodyPartName)
	{
		GetAutognosisDetailReq req = new GetAutognosisDetailReq();
		req.setHeader(header());
		req.setCrownId(crownId);
		req.setSymptomNames(symptomNames);
		req.setPageNo(pageNo);
		req.setBodyPartId(bodyPartId);
		req.setBodyPartName(bodyPartName);
		return call(client -> client.getAutognosisDetail(req));
	}

	/**
	 * Sends a numeric diseaseId.
	 */
	public GetAutognosisDisResp getAutognosisDis(long diseaseId)
	{
		GetAutognosisDisReq req = new GetAutognosisDisReq();
		req.setHeader(header());
		req.setDiseaseId(diseaseId);
		return call(client -> client.getAutognosisDis(req));
	}

	/**
	 * Sends clientDictVer unchanged.
	 */
	public GetAutognosisSymsResp getAutognosisSyms(String clientDictVer)
	{
		GetAutognosisSymsReq req = new GetAutognosisSymsReq();
		req.setHeader(header());
		req.setClientDictVer(clientDictVer);
		return call(client -> client.getAutognosisSyms(req));
	}

	/**
	 * Sends adCode unchanged.
	 */
	public GetBannersResp getBanners(String adCode)
	{
		GetBannersReq req = new GetBannersReq();
		req.setHeader(header());
		req.setAdCode(adCode);
		return call(client -> client.getBanners(req));
	}

	/**
	 * A caller-built request whose header is replaced in place.
	 */
	public GetBillDetailResp getBillDetail(GetBillDetailReq req)
	{
		req.setHeader(header());
		return call(client -> client.getBillDetail(req));
	}

	/**
	 * A caller-built request whose header is replaced in place.
	 */
	public GetBillsResp getBills(GetBillsReq req)
	{
		req.setHeader(header());
		return call(client -> client.getBills(req));
	}

	/**
	 * The password goes into the request as given, next to the card mark fields.
	 */
	public GetChargeBalanceResp getChargeBalanceResp(int hospId, long patientId, String markType, String markNo, String password)
	{
		GetChargeBalanceReq req = new GetChargeBalanceReq();
		req.setHeader(header());
		req.setHospId(hospId);
		req.setPatientId(patientId);
		req.setMarkType(markType);
		req.setMarkNo(markNo);
		req.setPassword(password);
		return call(client -> client.getChargeBalance(req));
	}

	/**
	 * A caller-built request whose header is replaced in place.
	 */
	public ChargeHistoryResp getChargeHistory(ChargeHistoryReq req)
	{
		req.setHeader(header());
		return call(client -> client.getChargeHistory(req));
	}

	/**
	 * The request carries only the header.
	 */
	public GetCitiesResp getCities()
	{
		GetCitiesReq req = new GetCitiesReq();
		req.setHeader(header());
		return call(client -> client.getCities(req));
	}

	/**
	 * showDesc and type are passed unchanged.
	 */
	public GetComDeptsResp getComDepts(boolean showDesc, int type)
	{
		GetComDeptsReq req = new GetComDeptsReq();
		req.setHeader(header());
		req.setShowDesc(showDesc);
		req.setType(type);
		return call(client -> client.getComDepts(req));
	}

	/**
	 * Keyed by an int imId.
	 */
	public GetConsultationResp getConsultation(int imId)
	{
		GetConsultationReq req = new GetConsultationReq();
		req.setHeader(header());
		req.setImId(imId);
		return call(client -> client.getConsultation(req));
	}

	/**
	 * Keyed by consultId only.
	 */
	public GetConsultMsgsResp getConsultMsgs(String consultId)
	{
		GetConsultMsgsReq req = new GetConsultMsgsReq();
		req.setHeader(header());
		req.setConsultId(consultId);
		return call(client -> client.getConsultMsgs(req));
	}

	/**
	 * A null patientId is sent as -1. consultId is passed as given.
	 */
	public GetConsultsResp getConsults(Long patientId, String consultId)
	{
		GetConsultsReq req = new GetConsultsReq();
		req.setHeader(header());
		req.setPatientId(patientId == null ? -1L : patientId);
		req.setConsultId(consultId);
		return call(client -> client.getConsults(req));
	}

	/**
	 * Same request as getConsults, but with a primitive patientId and no consultId.
	 */
	public GetConsultsResp getConsultsResp(long patientId)
	{
		GetConsultsReq req = new GetConsultsReq();
		req.setHeader(header());
		req.setPatientId(patientId);
		return call(client -> client.getConsults(req));
	}

	/**
	 * The request type is GetDeptDocsReq while the reply type is DeptDocsResp.
	 */
	public DeptDocsResp getDeptDocs(long deptId)
	{
		GetDeptDocsReq req = new GetDeptDocsReq();
		req.setHeader(header());
		req.setDeptId(deptId);
		return call(client -> client.getDeptDocs(req));
	}

	/**
	 * Sends hospId and scheduleType unchanged.
	 */
	public GetDeptsResp getDepts(int hospId, int scheduleType)
	{
		GetDeptsReq req = new GetDeptsReq();
		req.setHeader(header());
		req.setHospId(hospId);
		req.setScheduleType(scheduleType);
		return call(client -> client.getDepts(req));
	}

	/**
	 * Keyed by regId.
	 */
	public GetDescSymptomResp getDescSymptom(long regId)
	{
		GetDescSymptomReq req = new GetDescSymptomReq();
		req.setHeader(header());
		req.setRegId(regId);
		return call(client -> client.getDescSymptom(req));
	}

	/**
	 * Sends hospId and dictType unchanged.
	 */
	public GetDictDataResp getDictData(int hospId, String dictType)
	{
		GetDictDataReq req = new GetDictDataReq();
		req.setHeader(header());
		req.setHospId(hospId);
		req.setDictType(dictType);
		return call(client -> client.getDictData(req));
	}

	/**
	 * Keyed by diseaseId.
	 */
	public GetDiseaseResp getDisease(long diseaseId)
	{
		GetDiseaseReq req = new GetDiseaseReq();
		req.setHeader(header());
		req.setDiseaseId(diseaseId);
		return call(client -> client.getDisease(req));
	}

	/**
	 * The three ids and the keyword are passed as given.
	 */
	public GetDiseasesResp getDiseases(int bodyPartId, int peopleKindId, int deptId, String keyword)
	{
		GetDiseasesReq req = new GetDiseasesReq();
		req.setHeader(header());
		req.setBodyPartId(bodyPartId);
		req.setPeopleKindId(peopleKindId);
		req.setDeptId(deptId);
		req.setKeyword(keyword);
		return call(client -> client.getDiseases(req));
	}

	/**
	 * Looks up by numeric drId only.
	 */
	public GetDrResp getDr(long drId)
	{
		GetDrReq req = new GetDrReq();
		req.setHeader(header());
		req.setDrId(drId);
		return call(client -> client.getDr(req));
	}

	/**
	 * Looks up by drCode only; drId stays unset.
	 */
	public GetDrResp getDr(String drCode)
	{
		GetDrReq req = new GetDrReq();
		req.setHeader(header());
		req.setDrCode(drCode);
		return call(client -> client.getDr(req));
	}

	/**
	 * Numeric drId plus type.
	 */
	public GetDrResp getDr(long drId, int type)
	{
		GetDrReq req = new GetDrReq();
		req.setHeader(header());
		req.setDrId(drId);
		req.setType(type);
		return call(client -> client.getDr(req));
	}

	/**
	 * Looks up by hospId and hisDrId; drId stays unset.
	 */
	public GetDrResp getDr(int hospId, String hisDrId)
	{
		GetDrReq req = new GetDrReq();
		req.setHeader(header());
		req.setHospId(hospId);
		req.setHisDrId(hisDrId);
		return call(client -> client.getDr(req));
	}

	/**
	 * Sends regId, hospId and patientId together.
	 */
	public GetEmrInfoResp getEmrInfo(long regId, int hospId, long patientId)
	{
		GetEmrInfoReq req = new GetEmrInfoReq();
		req.setHeader(header());
		req.setRegId(regId);
		req.setHospId(hospId);
		req.setPatientId(patientId);
		return call(client -> client.getEmrInfo(req));
	}

	/**
	 * Sends type only.
	 */
	public GetEvaluableResp getEvaluable(int type)
	{
		GetEvaluableReq req = new GetEvaluableReq();
		req.setHeader(header());
		req.setType(type);
		return call(client -> client.getEvaluable(req));
	}

	/**
	 * Paged by docId with the caller's page size.
	 */
	public GetEvaluatesResp getEvaluates(long docId, int pageNo, int pageSize)
	{
		GetEvaluatesReq req = new GetEvaluatesReq();
		req.setHeader(header());
		req.setDocId(docId);
		req.setPage(page(pageNo, pageSize));
		return call(client -> client.getEvaluates(req));
	}

	/**
	 * Builds the same request as getEvaluates.
	 */
	public GetEvaluatesResp getEvaluatesResp(long docId, int pageNo, int pageSize)
	{
		GetEvaluatesReq req = new GetEvaluatesReq();
		req.setHeader(header());
		req.setDocId(docId);
		req.setPage(page(pageNo, pageSize));
		return call(client -> client.getEvaluates(req));
	}

	/**
	 * Sends the two type values and bizId unchanged.
	 */
	public GetEvaluationResp getEvaluation(int evaluationType, int appointType, String bizId)
	{
		GetEvaluationReq req = new GetEvaluationReq();
		req.setHeader(header());
		req.setEvaluationType(evaluationType);
		req.setAppointType(appointType);
		req.setBizId(bizId);
		return call(client -> client.getEvaluation(req));
	}

	/**
	 * The request carries only the header, so the user comes from the stored id and token.
	 */
	public GetFavorDrsResp getFavorDrsResp()
	{
		GetFavorDrsReq req = new GetFavorDrsReq();
		req.setHeader(header());
		return call(client -> client.getFavorDrs(req));
	}

	/**
	 * The request carries only the header, like getFavorDrsResp.
	 */
	public GetFavorHospsResp getFavorHospsResp()
	{
		GetFavorHospsReq req = new GetFavorHospsReq();
		req.setHeader(header());
		return call(client -> client.getFavorHosps(req));
	}

	/**
	 * Lets the caller fill any FindDoctorsReq field, and replaces the header in place.
	 */
	public FindDoctorsResp getFindDoctorsResp(FindDoctorsReq req)
	{
		req.setHeader(header());
		return call(client -> client.findDoctors(req));
	}

	/**
	 * Keyed by hospId.
	 */
	public GetGuideResp getGuide(int hospId)
	{
		GetGuideReq req = new GetGuideReq();
		req.setHeader(header());
		req.setHospId(hospId);
		return call(client -> client.getGuide(req));
	}

	/**
	 * Keyed by patientId.
	 */
	public GetHealthProfileResp getHealthProfile(long patientId)
	{
		GetHealthProfileReq req = new GetHealthProfileReq();
		req.setHeader(header());
		req.setPatientId(patientId);
		return call(client -> client.getHealthProfile(req));
	}

	/**
	 * Keyed by hospId.
	 */
	public GetHospResp getHosp(int hospId)
	{
		GetHospReq req = new GetHospReq();
		req.setHeader(header());
		req.setHospId(hospId);
		return call(client -> client.getHosp(req));
	}

	/**
	 * Paged by hospId with the caller's page size.
	 */
	public GetHospAnnResp getHospAnn(int hospId, int pageNo, int pageSize)
	{
		GetHospAnnReq req = new GetHospAnnReq();
		req.setHeader(header());
		req.setHospId(hospId);
		req.setPage(page(pageNo, pageSize));
		return call(client -> client.getHospAnn(req));
	}

	/**
	 * A caller-built request whose header is replaced in place.
	 */
	public HospitalGuideResp getHospitalGuide(HospitalGuideReq req)
	{
		req.setHeader(header());
		return call(client -> client.getHospitalGuide(req));
	}

	/**
	 * Keyed by hospId.
	 */
	public GetHospMapsResp getHospMaps(int hospId)
	{
		GetHospMapsReq req = new GetHospMapsReq();
		req.setHeader(header());
		req.setHospId(hospId);
		return call(client -> client.getHospMaps(req));
	}

	/**
	 * Not paged: sends only city name, type and level.
	 */
	public GetHospsResp getHosps(String cityName, int hospType, int hospLevel)
	{
		GetHospsReq req = new GetHospsReq();
		req.setHeader(header());
		req.setCityName(cityName);
		req.setHospType(hospType);
		req.setHospLevel(hospLevel);
		return call(client -> client.getHosps(req));
	}

	/**
	 * feeDate is passed as a string, unchanged.
	 */
	public GetInpatientFeeDetailResp getInpatientFeeDetail(long patientId, int hospId, long recordId, String feeDate)
	{
		GetInpatientFeeDetailReq req = new GetInpatientFeeDetailReq();
		req.setHeader(header());
		req.setPatientId(patientId);
		req.setHospId(hospId);
		req.setRecordId(recordId);
		req.setFeeDate(feeDate);
		return call(client -> client.getInpatientFeeDetail(req));
	}

	/**
	 * Sends patientId, hospId and recordId.
	 */
	public GetInpatientFeeListResp getInpatientFeeList(long patientId, int hospId, long recordId)
	{
		GetInpatientFeeListReq req = new GetInpatientFeeListReq();
		req.setHeader(header());
		req.setPatientId(patientId);
		req.setHospId(hospId);
		req.setRecordId(recordId);
		return call(client -> client.getInpatientFeeList(req));
	}

	/**
	 * The same three keys as getInpatientFeeList.
	 */
	public GetInpatientInfoResp getInpatientInfo(long patientId, int hospId, long recordId)
	{
		GetInpatientInfoReq req = new GetInpatientInfoReq();
		req.setHeader(header());
		req.setPatientId(patientId);
		req.setHospId(hospId);
		req.setRecordId(recordId);
		return call(client -> client.getInpatientInfo(req));
	}

	/**
	 * Sends hospId, patientId and inpatientNo together.
	 */
	public GetInpatientInfosResp getInpatientInfos(int hospId, long patientId, String inpatientNo)
	{
		GetInpatientInfosReq req = new GetInpatientInfosReq();
		req.setHeader(header());
		req.setHospId(hospId);
		req.setPatientId(patientId);
		req.setInpatientNo(inpatientNo);
		return call(client -> client.getInpatientInfos(req));
	}

	/**
	 * Paged, filtered by companyId.
	 */
	public GetInsInfosResp getInsInfos(int pageNo, int pageSize, int companyId)
	{
		GetInsInfosReq req = new GetInsInfosReq();
		req.setHeader(header());
		req.setPage(page(pageNo, pageSize));
		req.setCompanyId(companyId);
		return call(client -> client.getInsInfos(req));
	}

	/**
	 * Keyed by packageId.
	 */
	public GetInsPkgResp getInsPkg(int packageId)
	{
		GetInsPkgReq req = new GetInsPkgReq();
		req.setHeader(header());
		req.setPackageId(packageId);
		return call(client -> client.getInsPkg(req));
	}

	/**
	 * The request carries only the header.
	 */
	public GetLastestActResp getLastestAct()
	{
		GetLastestActReq req = new GetLastestActReq();
		req.setHeader(header());
		return call(client -> client.getLastestAct(req));
	}

	/**
	 * The request carries only the header.
	 */
	public GetLatestVerResp getLatestVer()
	{
		GetLatestVerReq req = new GetLatestVerReq();
		req.setHeader(header());
		return call(client -> client.getLatestVer(req));
	}

	/**
	 * The three-field form leaves cardTarget and pageOffset unset.
	 */
	public GetMedCardsResp getMedCards(long patientId, int hospId, int mode)
	{
		GetMedCardsReq req = new GetMedCardsReq();
		req.setHeader(header());
		req.setPatientId(patientId);
		req.setHospId(hospId);
		req.setMode(mode);
		return call(client -> client.getMedCards(req));
	}

	/**
	 * Adds cardTarget and pageOffset to the three-field form.
	 */
	public GetMedCardsResp getMedCards(long patientId, int hospId, int mode, int cardTarget, int pageOffset)
	{
		GetMedCardsReq req = new GetMedCardsReq();
		req.setHeader(header());
		req.setPatientId(patientId);
		req.setHospId(hospId);
		req.setMode(mode);
		req.setCardTarget(cardTarget);
		req.setPageOffset(pageOffset);
		return call(client -> client.getMedCards(req));
	}

	/**
	 * Takes an int patientId, and the page size is fixed at PAGE_SIZE (10).
	 */
	public GetMedInfosResp getMedInfos(int patientId, int pageNo)
	{
		GetMedInfosReq req = new GetMedInfosReq();
		req.setHeader(header());
		req.setPatientId(patientId);
		req.setPage(page(pageNo, PAGE_SIZE));
		return call(client -> client.getMedInfos(req));
	}

	/**
	 * The caller supplies the Page and a long patientId.
	 */
	public GetMedInfosResp getMedInfos(Page page, long patientId)
	{
		GetMedInfosReq req = new GetMedInfosReq();
		req.setHeader(header());
		req.setPage(page);
		req.setPatientId(patientId);
		return call(client -> client.getMedInfos(req));
	}

	/**
	 * deptId is a string here, and isNetAppoint is passed unchanged.
	 */
	public GetNoticeResp getNotice(int hospId, String deptId, int isNetAppoint)
	{
		GetNoticeReq req = new GetNoticeReq();
		req.setHeader(header());
		req.setHospId(hospId);
		req.setDeptId(deptId);
		req.setIsNetAppoint(isNetAppoint);
		return call(client -> client.getNotice(req));
	}

	/**
	 * Sends teamId and hospId.
	 */
	public GetPackageInfosResp getPackageInfos(String teamId, int hospId)
	{
		GetPackageInfosReq req = new GetPackageInfosReq();
		req.setHeader(header());
		req.setTeamId(teamId);
		req.setHospId(hospId);
		return call(client -> client.getPackageInfos(req));
	}

	/**
	 * Sends patientId, reportId and hospId.
	 */
	public GetPacsImgResp getPacsImgResp(long patientId, String reportId, int hospId)
	{
		GetPacsImgReq req = new GetPacsImgReq();
		req.setHeader(header());
		req.setPatientId(patientId);
		req.setReportId(reportId);
		req.setHospId(hospId);
		return call(client -> client.getPacsImg(req));
	}

	/**
	 * extInfo is passed as a string, unchanged.
	 */
	public GetPayInfoResp getPayInfo(long orderId, int payWayTypeId, String extInfo)
	{
		GetPayInfoReq req = new GetPayInfoReq();
		req.setHeader(header());
		req.setOrderId(orderId);
		req.setPayWayTypeId(payWayTypeId);
		req.setExtInfo(extInfo);
		return call(client -> client.getPayInfo(req));
	}

	/**
	 * merchantNos is sent as the caller's list.
	 */
	public GetPayWaysResp getPayWays(int hospId, int clientType, int srvType, List<String> merchantNos)
	{
		GetPayWaysReq req = new GetPayWaysReq();
		req.setHeader(header());
		req.setHospId(hospId);
		req.setClientType(clientType);
		req.setSrvType(srvType);
		req.setMerchantNos(merchantNos);
		return call(client -> client.getPayWays(req));
	}

	/**
	 * Sends hospId and physicalID.
	 */
	public PhysicalReportResp getPhysicalReport(int hospId, String physicalID)
	{
		PhysicalReportReq req = new PhysicalReportReq();
		req.setHeader(header());
		req.setHospId(hospId);
		req.setPhysicalID(physicalID);
		return call(client -> client.getPhysicalReport(req));
	}

	/**
	 * The reply type PhysicalRptInfoResp differs from the request's name.
	 */
	public PhysicalRptInfoResp getPhysicalRptInfos(int hospId, long patientId)
	{
		GetPhysicalRptInfosReq req = new GetPhysicalRptInfosReq();
		req.setHeader(header());
		req.setHospId(hospId);
		req.setPatientId(patientId);
		return call(client -> client.getPhysicalRptInfos(req));
	}

	/**
	 * The request carries only the header.
	 */
	public GetPrefResp getPref()
	{
		GetPrefReq req = new GetPrefReq();
		req.setHeader(header());
		return call(client -> client.getPref(req));
	}

	/**
	 * Sends keyword only.
	 */
	public GetQAListResp getQAList(String keyword)
	{
		GetQAListReq req = new GetQAListReq();
		req.setHeader(header());
		req.setKeyword(keyword);
		return call(client -> client.getQAList(req));
	}

	/**
	 * Sends patientId and hospId.
	 */
	public GetQueResp getQue(long patientId, int hospId)
	{
		GetQueReq req = new GetQueReq();
		req.setHeader(header());
		req.setPatientId(patientId);
		req.setHospId(hospId);
		return call(client -> client.getQue(req));
	}

	/**
	 * Keyed by hospId.
	 */
	public GetQueInfoResp getQueInfo(int hospId)
	{
		GetQueInfoReq req = new GetQueInfoReq();
		req.setHeader(header());
		req.setHospId(hospId);
		return call(client -> client.getQueInfo(req));
	}

	/**
	 * Dates are passed as strings in whatever form the caller uses; payStatus is passed unchanged.
	 */
	public GetRecipesResp getRecipes(long regId, long patientId, int hospId, int payStatus, String startDate, String endDate)
	{
		GetRecipesReq req = new GetRecipesReq();
		req.setHeader(header());
		req.setRegId(regId);
		req.setPatientId(patientId);
		req.setHospId(hospId);
		req.setPayStatus(payStatus);
		req.setStartDate(startDate);
		req.setEndDate(endDate);
		return call(client -> client.getRecipes(req));
	}

	/**
	 * The request carries only the header.
	 */
	public GetRecomOptsResp getRecomOpts()
	{
		GetRecomOptsReq req = new GetRecomOptsReq();
		req.setHeader(header());
		return call(client -> client.getRecomOpts(req));
	}

	/**
	 * Keyed by regId.
	 */
	public GetRegResp getReg(long regId)
	{
		GetRegReq req = new GetRegReq();
		req.setHeader(header());
		req.setRegId(regId);
		return call(client -> client.getReg(req));
	}

	/**
	 * Keyed by hospId.
	 */
	public GetRegistedDeptResp getRegistedDept(int hospId)
	{
		GetRegistedDeptReq req = new GetRegistedDeptReq();
		req.setHeader(header());
		req.setHospId(hospId);
		return call(client -> client.getRegistedDept(req));
	}

	/**
	 * Sends patientId, reportId, reportType and hospId.
	 */
	public GetReportResp getReport(long patientId, String reportId, String reportType, int hospId)
	{
		GetReportReq req = new GetReportReq();
		req.setHeader(header());
		req.setPatientId(patientId);
		req.setReportId(reportId);
		req.setReportType(reportType);
		req.setHospId(hospId);
		return call(client -> client.getReport(req));
	}

	/**
	 * Sends all seven filters unchanged.
	 */
	public GetReportsResp getReports(long regId, int hospId, long patientId, String reportType, String startDate, String endDate, int status)
	{
		GetReportsReq req = new GetReportsReq();
		req.setHeader(header());
		req.setRegId(regId);
		req.setHospId(hospId);
		req.setPatientId(patientId);
		req.setReportType(reportType);
		req.setStartDate(startDate);
		req.setEndDate(endDate);
		req.setStatus(status);
		return call(client -> client.getReports(req));
	}

	/**
	 * version here is the caller's string, separate from appVersion in the header.
	 */
	public GetStartPicsResp getStartPics(int width, int height, String version)
	{
		GetStartPicsReq req = new GetStartPicsReq();
		req.setHeader(header());
		req.setWidth(width);
		req.setHeight(height);
		req.setVersion(version);
		return call(client -> client.getStartPics(req));
	}

	/**
	 * The client method is getStInsCalRs, while the reply type is GetStInsCalResultResp.
	 */
	public GetStInsCalResultResp getStInsCalRs(long regId)
	{
		GetStInsCalRsReq req = new GetStInsCalRsReq();
		req.setHeader(header());
		req.setRegId(regId);
		return call(client -> client.getStInsCalRs(req));
	}

	/**
	 * Keyed by regId.
	 */
	public GetStInsDetailResp getStInsDetail(long regId)
	{
		GetStInsDetailReq req = new GetStInsDetailReq();
		req.setHeader(header());
		req.setRegId(regId);
		return call(client -> client.getStInsDetail(req));
	}

	/**
	 * Sends payWayTypeId and regId.
	 */
	public GetStInsPayInfoResp getStInsPayInfo(int payWayTypeId, long regId)
	{
		GetStInsPayInfoReq req = new GetStInsPayInfoReq();
		req.setHeader(header());
		req.setPayWayTypeId(payWayTypeId);
		req.setRegId(regId);
		return call(client -> client.getStInsPayInfo(req));
	}

	/**
	 * Sends visitChid, visitType, patientId and hospId.
	 */
	public GetVisitDetailResp getVisitDetail(String visitChid, int visitType, long patientId, int hospId)
	{
		GetVisitDetailReq req = new GetVisitDetailReq();
		req.setHeader(header());
		req.setVisitChid(visitChid);
		req.setVisitType(visitType);
		req.setPatientId(patientId);
		req.setHospId(hospId);
		return call(client -> client.getVisitDetail(req));
	}

	/**
	 * code and lastCode are passed unchanged with the caller's Page.
	 */
	public GetVisitListResp getVisitList(long patientId, Page page, String code, String lastCode, int hospId)
	{
		GetVisitListReq req = new GetVisitListReq();
		req.setHeader(header());
		req.setPatientId(patientId);
		req.setPage(page);
		req.setCode(code);
		req.setLastCode(lastCode);
		req.setHospId(hospId);
		return call(client -> client.getVisitList(req));
	}

	/**
	 * isNetAppoint comes from the caller.
	 */
	public GetVisitsResp getVisits(int hospId, String hisDeptId, long deptId, String startDate, String endDate, int isNetAppoint)
	{
		GetVisitsReq req = new GetVisitsReq();
		req.setHeader(header());
		req.setHospId(hospId);
		req.setHisDeptId(hisDeptId);
		req.setDeptId(deptId);
		req.setStartDate(startDate);
		req.setEndDate(endDate);
		req.setIsNetAppoint(isNetAppoint);
		return call(client -> client.getVisits(req));
	}

	/**
	 * Same as the six-argument form, with isNetAppoint fixed at 0.
	 */
	public GetVisitsResp getVisits(int hospId, String hisDeptId, long deptId, String startDate, String endDate)
	{
		GetVisitsReq req = new GetVisitsReq();
		req.setHeader(header());
		req.setHospId(hospId);
		req.setHisDeptId(hisDeptId);
		req.setDeptId(deptId);
		req.setStartDate(startDate);
		req.setEndDate(endDate);
		req.setIsNetAppoint(0);
		return call(client -> client.getVisits(req));
	}

	/**
	 * A caller-built request whose header is replaced in place.
	 */
	public InpatientPrePaymentResp inpatientPrePayment(InpatientPrePaymentReq req)
	{
		req.setHeader(header());
		return call(client -> client.inpatientPrePayment(req));
	}

	/**
	 * Parses the three strings: "120.5" becomes 120.5. A non-numeric or null value throws here,
	 * before call, so the caller gets an exception instead of null.
	 */
	public InpatientPrePaymentResp inpatientPrePayment(String patientId, String totalFee, String recordId)
	{
		InpatientPrePaymentReq req = new InpatientPrePaymentReq();
		req.setHeader(header());
		req.setPatientId(Long.parseLong(patientId));
		req.setTotalFee(Double.parseDouble(totalFee));
		req.setRecordId(Long.parseLong(recordId));
		return call(client -> client.inpatientPrePayment(req));
	}

	/**
	 * This short form sets papersImages and a few identity fields; the remaining profile fields
	 * stay unset.
	 */
	public ModifyPatientResp modifyPatient(long patientId, String papersNo, String papersImages, String phoneNo, int relationId, String name)
	{
		ModifyPatientReq req = new ModifyPatientReq();
		req.setHeader(header());
		req.setPatientId(patientId);
		req.setPapersNo(papersNo);
		req.setPapersImages(papersImages);
		req.setPhoneNo(phoneNo);
		req.setRelationId(relationId);
		req.setName(name);
		return call(client -> client.modifyPatient(req));
	}

	/**
	 * The full form sets every profile field, mirroring addPatient plus patientId.
	 */
	public ModifyPatientResp modifyPatient(long patientId, int relationId, String name, int gender, String phoneNo, String papersNo, int papersTypeId, String medInsureance, double stature, double weight, String bornDate, String address, String criticalIllness, String allergicHistory, String familyHistory, int bloodType, int isChild)
	{
		ModifyPatientReq req = new ModifyPatientReq();
		req.setHeader(header());
		req.setPatientId(patientId);
		req.setRelationId(relationId);
		req.setName(name);
		req.setGender(gender);
		req.setPhoneNo(phoneNo);
		req.setPapersNo(papersNo);
		req.setPapersTypeId(papersTypeId);
		req.setMedInsureance(medInsureance);
		req.setStature(stature);
		req.setWeight(weight);
		req.setBornDate(bornDate);
		req.setAddress(address);
		req.setCriticalIllness(criticalIllness);
		req.setAllergicHistory(allergicHistory);
		req.setFamilyHistory(familyHistory);
		req.setBloodType(bloodType);
		req.setIsChild(isChild);
		return call(client -> client.modifyPatient(req));
	}

	/**
	 * A caller-built request whose header is replaced in place.
	 */
	public OrderChargeResp orderCharge(OrderChargeReq req)
	{
		req.setHeader(header());
		return call(client -> client.orderCharge(req));
	}

	/**
	 * Builds the request from cardId and paymentFee instead of taking one.
	 */
	public OrderChargeResp orderChargeResp(long cardId, double paymentFee)
	{
		OrderChargeReq req = new OrderChargeReq();
		req.setHeader(header());
		req.setCardId(cardId);
		req.setPaymentFee(paymentFee);
		return call(client -> client.orderCharge(req));
	}

	/**
	 * recipeIds is a Set, so duplicate ids are already collapsed before sending.
	 */
	public OrderRecipeResp orderRecipe(int hospId, long patientId, String regNo, Set<Long> recipeIds, int isNetAppoint)
	{
		OrderRecipeReq req = new OrderRecipeReq();
		req.setHeader(header());
		req.setHospId(hospId);
		req.setPatientId(patientId);
		req.setRegNo(regNo);
		req.setRecipeIds(recipeIds);
		req.setIsNetAppoint(isNetAppoint);
		return call(client -> client.orderRecipe(req));
	}

	/**
	 * Sends regId and messageId.
	 */
	public OrderStInsResp orderStIns(long regId, String messageId)
	{
		OrderStInsReq req = new OrderStInsReq();
		req.setHeader(header());
		req.setRegId(regId);
		req.setMessageId(messageId);
		return call(client -> client.orderStIns(req));
	}

	/**
	 * Both ids are sent as strings.
	 */
	public PointNumResp pointNum(String hospId, String adId)
	{
		PointNumReq req = new PointNumReq();
		req.setHeader(header());
		req.setHospId(hospId);
		req.setAdId(adId);
		return call(client -> client.pointNum(req));
	}

	/**
	 * Sends patientId, name, phoneNo and hospId.
	 */
	public QueryPatientsResp queryPatients(long patientId, String name, String phoneNo, int hospId)
	{
		QueryPatientsReq req = new QueryPatientsReq();
		req.setHeader(header());
		req.setPatientId(patientId);
		req.setName(name);
		req.setPhoneNo(phoneNo);
		req.setHospId(hospId);
		return call(client -> client.queryPatients(req));
	}

	/**
	 * Sends hospId and patientId.
	 */
	public RegCardNoResp regCardNo(int hospId, long patientId)
	{
		RegCardNoReq req = new RegCardNoReq();
		req.setHeader(header());
		req.setHospId(hospId);
		req.setPatientId(patientId);
		return call(client -> client.regCardNo(req));
	}

	/**
	 * regId is a string here, unlike the long regId used elsewhere.
	 */
	public RegHospPayResp regHospPay(String merchantOrder, String regId)
	{
		RegHospPayReq req = new RegHospPayReq();
		req.setHeader(header());
		req.setMerchantOrder(merchantOrder);
		req.setRegId(regId);
		return call(client -> client.regHospPay(req));
	}

	/**
	 * The request carries only the header.
	 */
	public RegisterImResp registerIm()
	{
		RegisterImReq req = new RegisterImReq();
		req.setHeader(header());
		return call(client -> client.registerIm(req));
	}

	/**
	 * Keyed by actId.
	 */
	public RegLiveResp regLive(String actId)
	{
		RegLiveReq req = new RegLiveReq();
		req.setHeader(header());
		req.setActId(actId);
		return call(client -> client.regLive(req));
	}

	/**
	 * Passes all ten point fields straight through.
	 */
	public RegPointResp regPoint(long patientId, long deptId, long doctorId, String pointTime, String pointId, String pointName, String pointDate, String regLevelId, String regLevelName, int isNetAppoint)
	{
		RegPointReq req = new RegPointReq();
		req.setHeader(header());
		req.setPatientId(patientId);
		req.setDeptId(deptId);
		req.setDoctorId(doctorId);
		req.setPointTime(pointTime);
		req.setPointId(pointId);
		req.setPointName(pointName);
		req.setPointDate(pointDate);
		req.setRegLevelId(regLevelId);
		req.setRegLevelName(regLevelName);
		req.setIsNetAppoint(isNetAppoint);
		return call(client -> client.regPoint(req));
	}

	/**
	 * Uses the caller's Page, with targetId and targetType.
	 */
	public RegPointsResp regPoints(Page page, long targetId, int targetType, String pointDate, long deptId, int isNetAppoint)
	{
		RegPointsReq req = new RegPointsReq();
		req.setHeader(header());
		req.setPage(page);
		req.setTargetId(targetId);
		req.setTargetType(targetType);
		req.setPointDate(pointDate);
		req.setDeptId(deptId);
		req.setIsNetAppoint(isNetAppoint);
		return call(client -> client.regPoints(req));
	}

	/**
	 * Passes all seven fields unchanged.
	 */
	public RegTargetsResp regTargets(int comDeptId, String cityName, long deptId, int hospitalId, String hisDeptId, String scheduleDate, int scheduleType)
	{
		RegTargetsReq req = new RegTargetsReq();
		req.setHeader(header());
		req.setComDeptId(comDeptId);
		req.setCityName(cityName);
		req.setDeptId(deptId);
		req.setHospitalId(hospitalId);
		req.setHisDeptId(hisDeptId);
		req.setScheduleDate(scheduleDate);
		req.setScheduleType(scheduleType);
		return call(client -> client.regTargets(req));
	}

	/**
	 * Sends hospId, patientId and cardId.
	 */
	public RemoveMedCardResp removeMedCard(int hospId, long patientId, long cardId)
	{
		RemoveMedCardReq req = new RemoveMedCardReq();
		req.setHeader(header());
		req.setHospId(hospId);
		req.setPatientId(patientId);
		req.setCardId(cardId);
		return call(client -> client.removeMedCard(req));
	}

	/**
	 * Keyed by patientId.
	 */
	public RemovePatientResp removePatient(long patientId)
	{
		RemovePatientReq req = new RemovePatientReq();
		req.setHeader(header());
		req.setPatientId(patientId);
		return call(client -> client.removePatient(req));
	}

	/**
	 * Sends phoneNo with two type values.
	 */
	public ReqAuthCodeResp reqAuthCode(String phoneNo, int type, int authCodeType)
	{
		ReqAuthCodeReq req = new ReqAuthCodeReq();
		req.setHeader(header());
		req.setPhoneNo(phoneNo);
		req.setType(type);
		req.setAuthCodeType(authCodeType);
		return call(client -> client.reqAuthCode(req));
	}

	/**
	 * isDefault is an int flag, passed unchanged.
	 */
	public SetDefaultCardResp setDefaultCard(int hospId, long patientId, long cardId, int isDefault)
	{
		SetDefaultCardReq req = new SetDefaultCardReq();
		req.setHeader(header());
		req.setHospId(hospId);
		req.setPatientId(patientId);
		req.setCardId(cardId);
		req.setIsDefault(isDefault);
		return call(client -> client.setDefaultCard(req));
	}

	/**
	 * dwellers and packageIds are sent as the caller's lists.
	 */
	public SignContractResp signContract(String teamId, List<DwellerInfo> dwellers, List<String> packageIds, int period, int hospId, long docId)
	{
		SignContractReq req = new SignContractReq();
		req.setHeader(header());
		req.setTeamId(teamId);
		req.setDwellers(dwellers);
		req.setPackageIds(packageIds);
		req.setPeriod(period);
		req.setHospId(hospId);
		req.setDocId(docId);
		return call(client -> client.signContract(req));
	}

	/**
	 * The header here carries whatever id and token are already stored, possibly none.
	 */
	public SignInResp signIn(String userName, String pwd)
	{
		SignInReq req = new SignInReq();
		req.setHeader(header());
		req.setUserName(userName);
		req.setPwd(pwd);
		SignInResp resp = call(client -> client.signIn(req));
		// Credentials are saved only for a non-null reply with a header whose status is 0. Any
		// other outcome leaves the stored values untouched.
		if (resp != null && resp.getHeader() != null && resp.getHeader().getStatus() == 0)
		{
			saveUser(resp.getUserId(), resp.getToken(), resp.getSigningKey(), resp.getPhoneNo(), resp.getPatientId());
		}
		return resp;
	}

	/**
	 * 登录、注册成功后记下用户 id、token、签名密钥、手机号和“本人”就诊人（也是默认就诊人）；退出时清空
	 */
	private static void saveUser(String userId, String token, String signingKey, String phoneNo, String ownerPatientId)
	{
		// Each value is written in turn through appContext. signOut passes empty strings for all
		// of them.
		NXThriftPrefUtils.putOwnerPatientId(appContext, ownerPatientId);
		// 登录后默认的就诊人是“本人”（界面按存下的 patientId 读数）
		NXThriftPrefUtils.putPatientId(appContext, ownerPatientId);
		// The id written here is the one header later parses; an empty or non-digit id leaves the
		// header's user id unset.
		NXThriftPrefUtils.putUserId(appContext, userId);
		NXThriftPrefUtils.putToken(appContext, token);
		NXThriftPrefUtils.putSigningKey(appContext, signingKey);
		NXThriftPrefUtils.putPhoneNo(appContext, phoneNo);
	}

	/**
	 * The header is built before anything is cleared, so the request still carries the current id
	 * and token.
	 */
	public SignOutResp signOut()
	{
		SignOutReq req = new SignOutReq();
		req.setHeader(header());
		SignOutResp resp = call(client -> client.signOut(req));
		// Clears stored values on any reply, whatever its status. A null reply keeps the user
		// logged in locally.
		if (resp != null)
		{
			saveUser("", "", "", "", "");
		}
		return resp;
	}

	/**
	 * Follows the same save rule as signIn.
	 */
	public SignUpResp signUp(String phoneNo, String name, String authCode, String pwd, String papersNo, int papersTypeId)
	{
		SignUpReq req = new SignUpReq();
		req.setHeader(header());
		req.setPhoneNo(phoneNo);
		req.setName(name);
		req.setAuthCode(authCode);
		req.setPwd(pwd);
		req.setPapersNo(papersNo);
		req.setPapersTypeId(papersTypeId);
		SignUpResp resp = call(client -> client.signUp(req));
		if (resp != null && resp.getHeader() != null && resp.getHeader().getStatus() == 0)
		{
			saveUser(resp.getUserId(), resp.getToken(), resp.getSigningKey(), resp.getPhoneNo(), resp.getPatientId());
		}
		return resp;
	}

	/**
	 * updateType and all five text fields are sent as given.
	 */
	public UpdateUserResp updateUser(int updateType, String name, String phoneNo, String pwd, String authCode, String papersNo)
	{
		UpdateUserReq req = new UpdateUserReq();
		req.setHeader(header());
		req.setUpdateType(updateType);
		req.setName(name);
		req.setPhoneNo(phoneNo);
		req.setPwd(pwd);
		req.setAuthCode(authCode);
		req.setPapersNo(papersNo);
		return call(client -> client.updateUser(req));
	}

	/**
	 * patientId is a string here, sent with the image bytes in one request.
	 */
	public PatientHeadResp uploadPatientHead(String patientId, byte[] headImage)
	{
		UploadPatientHeadReq req = new UploadPatientHeadReq();
		req.setHeader(header());
		req.setPatientId(patientId);
		req.setHeadImage(headImage);
		return call(client -> client.uploadPatientHead(req));
	}

	/**
	 * Sends regNo, hospId and the file bytes and name in one request.
	 */
	public UpLoadTreatPicResp upLoadTreatPic(String regNo, int hospId, byte[] fileContent, String fileName)
	{
		UpLoadTreatPicReq req = new UpLoadTreatPicReq();
		req.setHeader(header());
		req.setRegNo(regNo);
		req.setHospId(hospId);
		req.setFileContent(fileContent);
		req.setFileName(fileName);
		return call(client -> client.upLoadTreatPic(req));
	}
}
