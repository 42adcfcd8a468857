package com.telralor.api1.stub;

/*
 * Stand-in for the main back end (service Api1): the other calls the screens make. Online consults
 * with their messages, uploaded and downloaded files, the hospital's announcements, recommended
 * hospitals and doctors, help questions, the app version; three live broadcasts given by seed
 * doctors (with the users' sign-ups), the guide's banners by city, and the self-diagnosis dictionary
 * of body parts and symptoms (each symptom points at the seed diseases it may stand for). Ads, start
 * pictures, hospital maps, insurance products, family-doctor teams and follow-up visits: this
 * stand-in holds none, so their lists are empty and asking for one of them is refused; an
 * ambulance call is not placed (it answers so).
 */

import com.telralor.api1.tf.AddConsultMsgReq;
import com.telralor.api1.tf.FileDownloadReq;
import com.telralor.api1.tf.FileUploadReq;
import com.telralor.api1.tf.GetActDetailReq;
import com.telralor.api1.tf.GetAdvertisReq;
import com.telralor.api1.tf.GetAutognosisSymsReq;
import com.telralor.api1.tf.GetBannersReq;
import com.telralor.api1.tf.GetConsultationReq;
import com.telralor.api1.tf.GetConsultsReq;
import com.telralor.api1.tf.GetHospAnnReq;
import com.telralor.api1.tf.GetHospMapsReq;
import com.telralor.api1.tf.GetInsInfosReq;
import com.telralor.api1.tf.GetInsPkgReq;
import com.telralor.api1.tf.GetLastestActReq;
import com.telralor.api1.tf.GetLatestVerReq;
import com.telralor.api1.tf.GetPackageInfosReq;
import com.telralor.api1.tf.GetQAListReq;
import com.telralor.api1.tf.GetRecomOptsReq;
import com.telralor.api1.tf.GetStartPicsReq;
import com.telralor.api1.tf.GetVisitDetailReq;
import com.telralor.api1.tf.GetVisitListReq;
import com.telralor.api1.tf.RegLiveReq;
import com.telralor.api1.tf.SignContractReq;
import com.telralor.api1.tf.req.AddConsultReq;
import com.telralor.api1.tf.req.AuthPmrDto;
import com.telralor.api1.tf.req.AuthPmrReq;
import com.telralor.api1.tf.req.GetActsReq;
import com.telralor.api1.tf.req.GetConsultMsgsReq;
import com.telralor.api1.tf.req.QuickAmbReq;
import com.telralor.api1.tf.resp.ActThumbnailDto;
import com.telralor.api1.tf.resp.ActivityDto;
import com.telralor.api1.tf.resp.AddConsultMsgResp;
import com.telralor.api1.tf.resp.AddConsultResp;
import com.telralor.api1.tf.resp.AdvertisDto;
import com.telralor.api1.tf.resp.AuthPmrResp;
import com.telralor.api1.tf.resp.BannerDto;
import com.telralor.api1.tf.resp.ConsultMsgDto;
import com.telralor.api1.tf.resp.ConsultationDto;
import com.telralor.api1.tf.resp.FileDownloadResp;
import com.telralor.api1.tf.resp.FileUploadResp;
import com.telralor.api1.tf.resp.GetActDetailResp;
import com.telralor.api1.tf.resp.GetActsResp;
import com.telralor.api1.tf.resp.GetAdvertisResp;
import com.telralor.api1.tf.resp.GetAutognosisSymsResp;
import com.telralor.api1.tf.resp.GetBannersResp;
import com.telralor.api1.tf.resp.GetConsultMsgsResp;
import com.telralor.api1.tf.resp.GetConsultationResp;
import com.telralor.api1.tf.resp.GetConsultsResp;
import com.telralor.api1.tf.resp.GetHospAnnResp;
import com.telralor.api1.tf.resp.GetHospMapsResp;
import com.telralor.api1.tf.resp.GetInsInfosResp;
import com.telralor.api1.tf.resp.GetInsPkgResp;
import com.telralor.api1.tf.resp.GetLastestActResp;
import com.telralor.api1.tf.resp.GetLatestVerResp;
import com.telralor.api1.tf.resp.GetPackageInfosResp;
import com.telralor.api1.tf.resp.GetQAListResp;
import com.telralor.api1.tf.resp.GetRecomOptsResp;
import com.telralor.api1.tf.resp.GetStartPicsResp;
import com.telralor.api1.tf.resp.GetVisitDetailResp;
import com.telralor.api1.tf.resp.GetVisitListResp;
import com.telralor.api1.tf.resp.HospAnnDto;
import com.telralor.api1.tf.resp.HospMapDto;
import com.telralor.api1.tf.resp.InsDto;
import com.telralor.api1.tf.resp.OptDto;
import com.telralor.api1.tf.resp.PackageInfoDto;
import com.telralor.api1.tf.resp.PartSymptomDto;
import com.telralor.api1.tf.resp.QADto;
import com.telralor.api1.tf.resp.QATypeDto;
import com.telralor.api1.tf.resp.QuickAmbResp;
import com.telralor.api1.tf.resp.RegLiveResp;
import com.telralor.api1.tf.resp.SignContractResp;
import com.telralor.api1.tf.resp.StartPics;
import com.telralor.api1.tf.resp.VisitRecordDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Misc
{
	private final Store store;

	Misc(Store store)
	{
		this.store = store;
	}

	// ---------------------------------------------------------------- consults

	/** 发起在线咨询（医生须开通在线咨询） */
	AddConsultResp addConsult(AddConsultReq req)
	{
		AddConsultResp resp = new AddConsultResp();
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			return resp.setHeader(Store.noSession());
		}
		Store.Doctor doctor = store.doctors.get(Store.parseLong(req.getDrId(), -1));
		Store.Patient patient = store.patient(user, req.getPatientId());
		if (doctor == null || doctor.level > 2)
		{
			return resp.setHeader(Store.status(1, "该医生未开通在线咨询"));
		}
		if (patient == null)
		{
			return resp.setHeader(Store.status(1, "请选择就诊人"));
		}
		if (Store.empty(req.getDesc()))
		{
			return resp.setHeader(Store.status(1, "请描述您的病情"));
		}
		Store.Consult consult = new Store.Consult();
		consult.id = store.next();
		consult.userId = user.id;
		consult.patientId = patient.id;
		consult.drId = doctor.id;
		consult.serviceType = req.getServiceType();
		consult.desc = req.getDesc().trim();
		consult.fee = Store.money(doctor.fee);
		consult.patientName = patient.name;
		consult.gender = patient.gender;
		consult.timId = req.getTimId();
		consult.status = 1;
		consult.created = Store.ts(System.currentTimeMillis());
		consult.msgs.add(new String[]{"0", consult.desc, consult.created});
		store.consults.put(consult.id, consult);
		return resp.setHeader(Store.status(0, "咨询已提交，请等待医生回复"));
	}

	AddConsultMsgResp addConsultMsg(AddConsultMsgReq req)
	{
		AddConsultMsgResp resp = new AddConsultMsgResp();
		Store.User user = store.user(req.getHeader());
		Store.Consult consult = store.consults.get(Store.parseLong(req.getConsultId(), -1));
		if (user == null || consult == null || consult.userId != user.id)
		{
			resp.setHeader(user == null ? Store.noSession() : Store.status(1, "没有这次咨询"));
			return resp;
		}
		if (consult.status != 1)
		{
			resp.setHeader(Store.status(1, "咨询已结束"));
			return resp;
		}
		if (Store.empty(req.getContent()))
		{
			resp.setHeader(Store.status(1, "请输入内容"));
			return resp;
		}
		String[] msg = {String.valueOf(req.getTransType()), req.getContent(), Store.ts(System.currentTimeMillis())};
		consult.msgs.add(msg);
		resp.setHeader(Store.ok());
		resp.setConsultMsg(new ConsultMsgDto().setTransType(req.getTransType()).setMsg(msg[1]).setSendTime(msg[2]));
		return resp;
	}

	/** 应答只有头：咨询属于用户时为 ok */
	GetConsultMsgsResp getConsultMsgs(GetConsultMsgsReq req)
	{
		GetConsultMsgsResp resp = new GetConsultMsgsResp();
		Store.User user = store.user(req.getHeader());
		Store.Consult consult = store.consults.get(Store.parseLong(req.getConsultId(), -1));
		return resp.setHeader(user == null ? Store.noSession()
				: consult == null || consult.userId != user.id ? Store.status(1, "没有这次咨询") : Store.ok());
	}

	private ConsultationDto consultationDto(Store.Consult consult)
	{
		Store.Doctor doctor = store.doctors.get(consult.drId);
		Store.Patient patient = store.patients.get(consult.patientId);
		return new ConsultationDto().setServiceType(consult.serviceType).setDocName(doctor.name)
				.setDeptName(store.depts.get(doctor.deptId).name).setEvalStatus(consult.evalStatus)
				.setStatus(consult.status).setConsultTime(consult.created).setPatientName(consult.patientName)
				.setFee(consult.fee).setGender(consult.gender).setPatientHead(patient == null ? "" : patient.head)
				.setDrTImId("d" + doctor.id).setTImId(consult.timId).setRoomId((int) (consult.id % 100000));
	}

	/** 用户的咨询，新的在前；patientId &lt;= 0 为所有就诊人 */
	GetConsultsResp getConsults(GetConsultsReq req)
	{
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			return new GetConsultsResp().setHeader(Store.noSession());
		}
		List<ConsultationDto> list = new ArrayList<ConsultationDto>();
		for (Store.Consult consult : store.consults.values())
		{
			if (consult.userId == user.id && (req.getPatientId() <= 0 || consult.patientId == req.getPatientId())
					&& (Store.empty(req.getConsultId()) || req.getConsultId().equals(String.valueOf(consult.id))))
			{
				list.add(0, consultationDto(consult));
			}
		}
		return new GetConsultsResp().setHeader(Store.ok()).setConsultations(list);
	}

	/** 按聊天房间号查咨询；imId &lt;= 0 时为用户的全部咨询 */
	GetConsultationResp getConsultation(GetConsultationReq req)
	{
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			return new GetConsultationResp().setHeader(Store.noSession());
		}
		List<ConsultationDto> list = new ArrayList<ConsultationDto>();
		for (Store.Consult consult : store.consults.values())
		{
			ConsultationDto dto = consultationDto(consult);
			if (consult.userId == user.id && (req.getImId() <= 0 || dto.getRoomId() == req.getImId()))
			{
				list.add(0, dto);
			}
		}
		return new GetConsultationResp().setHeader(Store.ok()).setConsultations(list);
	}

	/** 授权医生查看就诊人的病历：核对就诊人和挂号都属于用户 */
	AuthPmrResp authPmr(AuthPmrReq req)
	{
		AuthPmrResp resp = new AuthPmrResp();
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			return resp.setHeader(Store.noSession());
		}
		List<AuthPmrDto> list = req.getAuthPmrs() == null ? new ArrayList<AuthPmrDto>() : req.getAuthPmrs();
		if (list.isEmpty())
		{
			return resp.setHeader(Store.status(1, "请选择要授权的病历"));
		}
		for (AuthPmrDto dto : list)
		{
			Store.Reg reg = store.regs.get(dto.getRegId());
			if (store.patient(user, dto.getPatientId()) == null
					|| (dto.getRegId() > 0 && (reg == null || reg.patientId != dto.getPatientId())))
			{
				return resp.setHeader(Store.status(1, "没有这份病历"));
			}
		}
		return resp.setHeader(Store.status(0, "授权成功"));
	}

	// ---------------------------------------------------------------- files

	FileUploadResp fileUpload(FileUploadReq req)
	{
		FileUploadResp resp = new FileUploadResp();
		if (req.getFileContent() == null || req.getFileContent().length == 0)
		{
			return resp.setHeader(Store.status(1, "文件为空"));
		}
		long id = store.next();
		String name = "upload/" + id + "_" + (Store.empty(req.getFileName()) ? "file" : req.getFileName());
		store.files.put(name, req.getFileContent());
		return resp.setHeader(Store.ok()).setMsgId(String.valueOf(id)).setRemoteFilename(name);
	}

	FileDownloadResp fileDownload(FileDownloadReq req)
	{
		byte[] content = store.files.get(req.getFileName());
		if (content == null)
		{
			return new FileDownloadResp().setHeader(Store.status(1, "文件不存在"));
		}
		return new FileDownloadResp().setHeader(Store.ok()).setFileContent(content).setDownloadSize(content.length)
				.setMsgId(req.getFileName());
	}

	// ---------------------------------------------------------------- hospital news, recommendations, help

	/** 医院公告：本周各科出诊安排 */
	GetHospAnnResp getHospAnn(GetHospAnnReq req)
	{
		List<HospAnnDto> list = new ArrayList<HospAnnDto>();
		for (Store.Dept dept : store.depts.values())
		{
			if (dept.hospId != req.getHospId())
			{
				continue;
			}
			StringBuilder content = new StringBuilder();
			for (Store.Doctor doctor : store.doctors.values())
			{
				if (doctor.deptId == dept.id)
				{
					content.append(doctor.name).append(Store.levelName(doctor.level)).append("：每周");
					for (char day : doctor.days.toCharArray())
					{
						content.append("一二三四五六日".charAt(day - '1'));
					}
					content.append("出诊；");
				}
			}
			list.add(new HospAnnDto().setDate(Store.day(new java.util.Date())).setTitle(dept.name + "出诊安排")
					.setContent(content.toString()));
		}
		return new GetHospAnnResp().setHeader(store.hosps.containsKey(req.getHospId()) ? Store.ok()
				: Store.status(1, "没有这家医院")).setHospAnn(Store.page(list, req.getPage()))
				.setPage(Store.pageOf(req.getPage(), list.size()));
	}

	/** 推荐：挂号最多的医院和医生（optType 1 医院，2 医生） */
	GetRecomOptsResp getRecomOpts(GetRecomOptsReq req)
	{
		List<OptDto> list = new ArrayList<OptDto>();
		Store.Hosp bestHosp = null;
		Store.Doctor bestDoctor = null;
		int hospMax = -1, doctorMax = -1;
		for (Store.Hosp hosp : store.hosps.values())
		{
			int n = count(0, hosp.id);
			if (n > hospMax)
			{
				hospMax = n;
				bestHosp = hosp;
			}
		}
		for (Store.Doctor doctor : store.doctors.values())
		{
			int n = count(doctor.id, 0);
			if (n > doctorMax)
			{
				doctorMax = n;
				bestDoctor = doctor;
			}
		}
		if (bestHosp != null)
		{
			list.add(opt(1, String.valueOf(bestHosp.id), bestHosp.name));
		}
		if (bestDoctor != null)
		{
			list.add(opt(2, String.valueOf(bestDoctor.id), bestDoctor.name));
		}
		GetRecomOptsResp resp = new GetRecomOptsResp().setHeader(Store.ok());
		return resp.setOptDtos(list);
	}

	private int count(long drId, int hospId)
	{
		int n = 0;
		for (Store.Reg reg : store.regs.values())
		{
			n += store.active(reg) && (drId > 0 ? reg.drId == drId : reg.hospId == hospId) ? 1 : 0;
		}
		return n;
	}

	private static OptDto opt(int type, String id, String name)
	{
		OptDto dto = new OptDto();
		dto.setOptType(type);
		dto.setBizId(id);
		dto.setBizName(name);
		dto.setImgUrl("");
		return dto;
	}

	/** 帮助：本服务的预约、支付和取消规则 */
	GetQAListResp getQAList(GetQAListReq req)
	{
		String[][] qas = {
				{"预约挂号", "如何预约挂号？", "选择医院、科室和医生，在可预约的日期和时段中选择一个，选择就诊人后提交即可。每个时段"
						+ Store.POINT_CAPACITY + "个号，可预约今天起" + Store.SCHEDULE_DAYS + "天内的号。"},
				{"支付", "挂号后多久内需要支付？", "需支付挂号费的预约请在" + (Store.PAY_LIMIT / 60000) + "分钟内完成支付，逾期自动取消。"},
				{"取消", "如何取消预约？", "在就诊记录中打开该预约，点击取消。已支付的挂号须在就诊日前一天及以前取消，挂号费退回原支付账户。"},
				{"账户", "忘记密码怎么办？", "在登录页点击忘记密码，用手机收到的验证码设置新密码，验证码" + (Store.CODE_LIMIT / 60000) + "分钟内有效。"}};
		List<QATypeDto> list = new ArrayList<QATypeDto>();
		for (String[] qa : qas)
		{
			if (Store.contains(qa[1] + qa[2], req.getKeyword()))
			{
				List<QADto> dtos = new ArrayList<QADto>();
				dtos.add(new QADto().setQuestion(qa[1]).setAnswer(qa[2]));
				list.add(new QATypeDto().setQaType(qa[0]).setQaDtos(dtos));
			}
		}
		return new GetQAListResp().setHeader(Store.ok()).setQaTypeDtos(list);
	}

	/** 最新版本即客户端自己的版本（这里没有新版本可下载） */
	GetLatestVerResp getLatestVer(GetLatestVerReq req)
	{
		String version = req.getHeader() == null || req.getHeader().getAppVersion() == null ? ""
				: req.getHeader().getAppVersion();
		return new GetLatestVerResp().setHeader(Store.ok()).setVersionName(version).setVersionCode(version)
				.setForceUpdate("0").setDownloadUrl("").setReleaseNote("");
	}

	// ---------------------------------------------------------------- what this stand-in holds none of

	// ---------------------------------------------------------------- live broadcasts and the guide's banners

	/** 直播：编号、期数、标题、主讲医生、状态（0 未开始，1 直播中，2 已结束）、开始时间距今的天数、适合人群 */
	private static final String[][] ACTS = {
			{"101", "3", "孕期营养与产检安排", "3002", "0", "3", "孕妈妈、备孕女性"},
			{"102", "2", "小儿哮喘的家庭护理", "2001", "1", "0", "哮喘患儿的家长"},
			{"103", "1", "高血压的日常管理", "1001", "2", "-7", "高血压患者及家属"}};

	/** 直播编号 -> 预约了这场直播的用户 */
	private final Map<String, Set<Long>> liveRegs = new HashMap<String, Set<Long>>();

	private static String[] act(String actId)
	{
		for (String[] act : ACTS)
		{
			if (act[0].equals(actId))
			{
				return act;
			}
		}
		return null;
	}

	private static long actStart(String[] act)
	{
		java.util.Calendar c = java.util.Calendar.getInstance();
		c.add(java.util.Calendar.DATE, Integer.parseInt(act[5]));
		c.set(java.util.Calendar.HOUR_OF_DAY, 19);
		c.set(java.util.Calendar.MINUTE, 0);
		c.set(java.util.Calendar.SECOND, 0);
		return c.getTimeInMillis();
	}

	private static String timeShow(String[] act)
	{
		return new java.text.SimpleDateFormat("M月d日 HH:mm", java.util.Locale.CHINA).format(new java.util.Date(actStart(act)));
	}

	/** 直播列表：sort 0 最新（未开始和直播中），1 往期；drId 不空时只列这位医生的 */
	GetActsResp getActs(GetActsReq req)
	{
		List<ActThumbnailDto> list = new ArrayList<ActThumbnailDto>();
		for (String[] act : ACTS)
		{
			Store.Doctor doctor = store.doctors.get(Long.parseLong(act[3]));
			boolean past = "2".equals(act[4]);
			if (doctor == null || past != (req.getSort() == 1) || (!Store.empty(req.getDrId()) && !act[3].equals(req.getDrId())))
			{
				continue;
			}
			Store.Dept dept = store.depts.get(doctor.deptId);
			list.add(new ActThumbnailDto().setActId(act[0]).setSessionNo(act[1]).setTitle(act[2])
					.setStatus(Integer.parseInt(act[4])).setTimeShow(timeShow(act)).setDrName(doctor.name)
					.setDrTitle(Store.levelName(doctor.level)).setDrDept(dept.name).setHospName(store.hosps.get(dept.hospId).name)
					.setDrHead("").setGender(doctor.gender));
		}
		return new GetActsResp().setHeader(Store.ok()).setActThumbnailDto(Store.page(list, req.getPage()))
				.setPage(Store.pageOf(req.getPage(), list.size()));
	}

	/** 直播详情；regStatus 为这位用户是否已预约 */
	GetActDetailResp getActDetail(GetActDetailReq req)
	{
		String[] act = act(req.getActId());
		Store.Doctor doctor = act == null ? null : store.doctors.get(Long.parseLong(act[3]));
		if (doctor == null)
		{
			return new GetActDetailResp().setHeader(Store.status(1, "没有这场直播"));
		}
		Store.User user = store.user(req.getHeader());
		Set<Long> regs = liveRegs.get(act[0]);
		Store.Dept dept = store.depts.get(doctor.deptId);
		return new GetActDetailResp().setHeader(Store.ok()).setStatus(Integer.parseInt(act[4]))
				.setRegStatus(user != null && regs != null && regs.contains(user.id))
				.setActivityDto(new ActivityDto().setActId(act[0]).setSessionNo(Integer.parseInt(act[1])).setTitle(act[2])
						.setTimeStart(Store.ts(actStart(act))).setTimeshow(timeShow(act)).setVideoUrl("")
						.setDrId(String.valueOf(doctor.id)).setDrName(doctor.name).setDrTitle(Store.levelName(doctor.level))
						.setHospName(store.hosps.get(dept.hospId).name).setDrDept(dept.name).setDrSpecialty(doctor.specialty)
						.setDesc(doctor.name + "医生讲解" + act[2] + "，并在线回答大家的问题。").setSuitPeople(act[6])
						.setLanguage("普通话").setGender(doctor.gender).setDrHead("").setModel("")
						.setRoomId("live" + act[0]).setTimId("d" + doctor.id));
	}

	/** 预约直播（须登录；已结束的不能预约） */
	RegLiveResp regLive(RegLiveReq req)
	{
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			return new RegLiveResp().setHeader(Store.noSession()).setRegStatus(false);
		}
		String[] act = act(req.getActId());
		if (act == null || "2".equals(act[4]))
		{
			return new RegLiveResp().setHeader(Store.status(1, act == null ? "没有这场直播" : "直播已结束")).setRegStatus(false);
		}
		if (!liveRegs.containsKey(act[0]))
		{
			liveRegs.put(act[0], new HashSet<Long>());
		}
		liveRegs.get(act[0]).add(user.id);
		return new RegLiveResp().setHeader(Store.status(0, "预约成功")).setRegStatus(true);
	}

	/** 最近一场未结束的直播的标题 */
	GetLastestActResp getLastestAct(GetLastestActReq req)
	{
		for (String[] act : ACTS)
		{
			if (!"2".equals(act[4]))
			{
				return new GetLastestActResp().setHeader(Store.ok()).setTitle(act[2]);
			}
		}
		return new GetLastestActResp().setHeader(Store.ok()).setTitle("");
	}

	GetStartPicsResp getStartPics(GetStartPicsReq req)
	{
		return new GetStartPicsResp().setHeader(Store.ok()).setStartPics(new ArrayList<StartPics>())
				.setPrevPicVer(req.getVersion());
	}

	/**
	 * 导诊页的横幅，按城市（adCode 的前四位）：banType 0 且 funcCode "1" 为直播（bizId 为直播编号，
	 * "1" 为敬请期待，"2" 为直播列表），banType 1 为网页（bizId 为网址）。全国（无 adCode）为直播列表。
	 */
	private static final String[][] BANNERS = {
			{"", "0", "1", "2"},
			{"3101", "0", "1", "101"},
			{"1101", "0", "1", "1"}, {"1101", "1", "0", "http://127.0.0.1:9090/news/guide.html"},
			{"3301", "1", "0", "http://127.0.0.1:9090/news/guide.html"}};

	GetBannersResp getBanners(GetBannersReq req)
	{
		String adCode = req.getAdCode() == null ? "" : req.getAdCode().trim();
		List<BannerDto> list = new ArrayList<BannerDto>();
		for (String[] b : BANNERS)
		{
			if (b[0].isEmpty() ? adCode.isEmpty() : adCode.startsWith(b[0]))
			{
				list.add(new BannerDto().setImage("").setBanType(Integer.parseInt(b[1])).setFuncCode(b[2]).setBizId(b[3]));
			}
		}
		return new GetBannersResp().setHeader(Store.ok()).setBannerDtos(list);
	}

	GetAdvertisResp getAdvertis(GetAdvertisReq req)
	{
		return new GetAdvertisResp().setHeader(Store.ok()).setAds(new ArrayList<AdvertisDto>());
	}

	GetHospMapsResp getHospMaps(GetHospMapsReq req)
	{
		return new GetHospMapsResp().setHeader(store.hosps.containsKey(req.getHospId()) ? Store.ok()
				: Store.status(1, "没有这家医院")).setHospitalMaps(new ArrayList<HospMapDto>());
	}

	/**
	 * 自诊的症状字典：人群（1 男，0 女，3 儿童；"103" 为都有）、部位编号（同人体标签）、部位、症状。
	 * SYMPTOM_DISEASES 给出每个症状可能对应的疾病（医生擅长的疾病）。
	 */
	private static final String[][] PART_SYMPTOMS = {
			{"10", "1", "头", "头痛", "眩晕"},
			{"10", "3", "眼", "视物模糊", "眼睛干涩"},
			{"103", "9", "胸", "咳嗽", "心悸", "胸闷", "呼吸困难"},
			{"103", "10", "腹", "胃痛", "反酸", "腹胀", "腹痛", "恶心呕吐"},
			{"0", "13", "生殖", "停经", "孕期不适"},
			{"3", "1", "头", "发烧"},
			{"3", "9", "胸", "咳嗽", "喘息", "呼吸困难"},
			{"3", "10", "腹", "腹泻", "腹痛"},
			{"3", "15", "下肢", "肿痛", "扭伤"}};

	static final String[][] SYMPTOM_DISEASES = {
			{"头痛", "高血压"}, {"眩晕", "高血压", "心律失常"}, {"视物模糊", "近视", "白内障"}, {"眼睛干涩", "近视"},
			{"咳嗽", "肺炎", "小儿哮喘"}, {"喘息", "小儿哮喘"}, {"呼吸困难", "小儿哮喘", "冠心病"}, {"发烧", "肺炎"},
			{"心悸", "心律失常", "冠心病"}, {"胸闷", "冠心病", "心律失常"},
			{"胃痛", "胃炎", "脾胃调理"}, {"反酸", "胃炎"}, {"腹胀", "消化不良", "脾胃调理"}, {"恶心呕吐", "胃炎", "消化不良"},
			{"腹痛", "阑尾炎", "胃炎", "疝气"}, {"腹泻", "消化不良"},
			{"停经", "孕期保健"}, {"孕期不适", "孕期保健"}, {"肿痛", "小儿骨折"}, {"扭伤", "小儿骨折"}};

	/** 症状是否可能对应这种疾病 */
	static boolean points(String symptom, String disease)
	{
		for (String[] s : SYMPTOM_DISEASES)
		{
			if (s[0].equals(symptom))
			{
				for (int i = 1; i < s.length; i++)
				{
					if (s[i].equals(disease))
					{
						return true;
					}
				}
			}
		}
		return false;
	}

	/** 症状字典中指向这种疾病的症状，以“、”分隔 */
	static String symptomsOf(String disease)
	{
		StringBuilder sb = new StringBuilder();
		for (String[] s : SYMPTOM_DISEASES)
		{
			if (points(s[0], disease))
			{
				sb.append(sb.length() == 0 ? "" : "、").append(s[0]);
			}
		}
		return sb.toString();
	}

	/** 与所选症状同一人群、同一部位（部位未知时为含所选症状的部位）而尚未选的症状 */
	static List<String> assoSymptoms(int crown, int partId, List<String> chosen)
	{
		List<String> list = new ArrayList<String>();
		for (String[] p : PART_SYMPTOMS)
		{
			List<String> symptoms = java.util.Arrays.asList(p).subList(3, p.length);
			boolean part = partId > 0 ? Integer.parseInt(p[1]) == partId : !java.util.Collections.disjoint(symptoms, chosen);
			if (p[0].contains(String.valueOf(crown)) && part)
			{
				for (String symptom : symptoms)
				{
					if (!chosen.contains(symptom) && !list.contains(symptom))
					{
						list.add(symptom);
					}
				}
			}
		}
		return list;
	}

	/** 字典版本不变时客户端已有最新字典，但仍整本给出（客户端只缓存非空的字典） */
	GetAutognosisSymsResp getAutognosisSyms(GetAutognosisSymsReq req)
	{
		Map<Integer, List<PartSymptomDto>> crowns = new HashMap<Integer, List<PartSymptomDto>>();
		for (int crown : new int[]{1, 0, 3})
		{
			List<PartSymptomDto> parts = new ArrayList<PartSymptomDto>();
			for (String[] p : PART_SYMPTOMS)
			{
				if (p[0].contains(String.valueOf(crown)))
				{
					parts.add(new PartSymptomDto().setPartId(Integer.parseInt(p[1])).setPartName(p[2])
							.setSymptoms(new ArrayList<String>(java.util.Arrays.asList(p).subList(3, p.length))));
				}
			}
			crowns.put(crown, parts);
		}
		return new GetAutognosisSymsResp().setHeader(Store.ok()).setServerDictVer("1").setCrownSymptoms(crowns);
	}

	GetInsInfosResp getInsInfos(GetInsInfosReq req)
	{
		return new GetInsInfosResp().setHeader(Store.ok()).setIncPkgs(new ArrayList<InsDto>())
				.setPage(Store.pageOf(req.getPage(), 0));
	}

	GetInsPkgResp getInsPkg(GetInsPkgReq req)
	{
		return new GetInsPkgResp().setHeader(Store.status(1, "没有这个保险产品"));
	}

	GetPackageInfosResp getPackageInfos(GetPackageInfosReq req)
	{
		return new GetPackageInfosResp().setHeader(Store.ok()).setPackageInfos(new ArrayList<PackageInfoDto>());
	}

	SignContractResp signContract(SignContractReq req)
	{
		return new SignContractResp().setHeader(store.user(req.getHeader()) == null ? Store.noSession()
				: Store.status(1, "该医院暂未开通家庭医生签约")).setResult("0");
	}

	GetVisitListResp getVisitList(GetVisitListReq req)
	{
		return new GetVisitListResp().setHeader(store.user(req.getHeader()) == null ? Store.noSession() : Store.ok())
				.setVisitRecords(new ArrayList<VisitRecordDto>()).setPage(Store.pageOf(req.getPage(), 0));
	}

	GetVisitDetailResp getVisitDetail(GetVisitDetailReq req)
	{
		return new GetVisitDetailResp().setHeader(store.user(req.getHeader()) == null ? Store.noSession()
				: Store.status(1, "没有这次随访记录"));
	}

	/** 没有接入急救中心：不呼叫，如实告知 */
	QuickAmbResp quickAmb(QuickAmbReq req)
	{
		QuickAmbResp resp = new QuickAmbResp();
		resp.setHeader(Store.status(1, "未能在线呼叫急救，请直接拨打120"));
		resp.setCallStatus(0);
		resp.setCallSerino("");
		return resp;
	}
}
