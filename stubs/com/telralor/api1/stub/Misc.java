/*
 * Stand-in for the main back end (service Api1): the other calls the screens make. Online consults
 * with their messages, uploaded and downloaded files, the hospital's announcements, recommended
 * hospitals and doctors, help questions, the app version (live broadcasts: LiveArea); the guide's
 * banners by city and the self-diagnosis dictionary of body parts and symptoms (each symptom points
 * at the seed diseases it may stand for). A few made-up insurance products of two companies.
 * Follow-up visits that the hospital recorded (Store.addVisit). A made-up family-doctor team with
 * its service packages, and the contracts signed with it. One start picture (StartPictures). Ads,
 * hospital maps: this
 * stand-in holds none, so their lists are empty and asking for one of them is refused; an
 * ambulance call is not placed (it answers so).
 */
package com.telralor.api1.stub;

import com.telralor.api1.tf.AddConsultMsgReq;
import com.telralor.api1.tf.FileDownloadReq;
import com.telralor.api1.tf.FileUploadReq;
import com.telralor.api1.tf.GetAdvertisReq;
import com.telralor.api1.tf.GetAutognosisSymsReq;
import com.telralor.api1.tf.GetBannersReq;
import com.telralor.api1.tf.GetConsultationReq;
import com.telralor.api1.tf.GetConsultsReq;
import com.telralor.api1.tf.GetHospAnnReq;
import com.telralor.api1.tf.GetHospMapsReq;
import com.telralor.api1.tf.GetInsInfosReq;
import com.telralor.api1.tf.GetInsPkgReq;
import com.telralor.api1.tf.GetLatestVerReq;
import com.telralor.api1.tf.GetPackageInfosReq;
import com.telralor.api1.tf.GetQAListReq;
import com.telralor.api1.tf.GetRecomOptsReq;
import com.telralor.api1.tf.GetStartPicsReq;
import com.telralor.api1.tf.GetVisitDetailReq;
import com.telralor.api1.tf.GetVisitListReq;
import com.telralor.api1.tf.SignContractReq;
import com.telralor.api1.tf.req.AddConsultReq;
import com.telralor.api1.tf.req.AuthPmrDto;
import com.telralor.api1.tf.req.AuthPmrReq;
import com.telralor.api1.tf.req.GetConsultMsgsReq;
import com.telralor.api1.tf.req.QuickAmbReq;
import com.telralor.api1.tf.resp.AddConsultMsgResp;
import com.telralor.api1.tf.resp.AddConsultResp;
import com.telralor.api1.tf.resp.AdvertisDto;
import com.telralor.api1.tf.resp.AuthPmrResp;
import com.telralor.api1.tf.resp.BannerDto;
import com.telralor.api1.tf.resp.ConsultDto;
import com.telralor.api1.tf.resp.ConsultMsgDto;
import com.telralor.api1.tf.resp.ConsultationDto;
import com.telralor.api1.tf.resp.FileDownloadResp;
import com.telralor.api1.tf.resp.FileUploadResp;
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
import com.telralor.api1.tf.resp.GetLatestVerResp;
import com.telralor.api1.tf.resp.GetPackageInfosResp;
import com.telralor.api1.tf.resp.GetQAListResp;
import com.telralor.api1.tf.resp.GetRecomOptsResp;
import com.telralor.api1.tf.resp.GetStartPicsResp;
import com.telralor.api1.tf.resp.DrTeamDto;
import com.telralor.api1.tf.resp.DrTeamMemberDto;
import com.telralor.api1.tf.resp.FHBVisitDto;
import com.telralor.api1.tf.resp.FHDVisitDto;
import com.telralor.api1.tf.resp.GetVisitDetailResp;
import com.telralor.api1.tf.resp.GetVisitListResp;
import com.telralor.api1.tf.resp.HospAnnDto;
import com.telralor.api1.tf.resp.HospMapDto;
import com.telralor.api1.tf.resp.InsCompanyDto;
import com.telralor.api1.tf.resp.InsDto;
import com.telralor.api1.tf.resp.InsPkgDto;
import com.telralor.api1.tf.resp.OptDto;
import com.telralor.api1.tf.resp.PackageInfoDto;
import com.telralor.api1.tf.resp.PartSymptomDto;
import com.telralor.api1.tf.resp.QADto;
import com.telralor.api1.tf.resp.QATypeDto;
import com.telralor.api1.tf.resp.QuickAmbResp;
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
		// 图文咨询和在线读片免费（医生主页的价格为 0）
		consult.fee = Store.money(0);
		consult.patientName = patient.name;
		consult.gender = patient.gender;
		consult.timId = req.getTimId();
		consult.status = 1;
		consult.created = Store.ts(System.currentTimeMillis());
		consult.msgs.add(new String[]{"0", consult.desc, consult.created});
		store.consults.put(consult.id, consult);
		// 咨询的聊天群：病情描述由聊天发出，是群里用户的第一条消息
		return resp.setHeader(Store.status(0, "咨询已提交，请等待医生回复")).setRoomId((int) (consult.id % 100000));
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

	/** 咨询的消息（病情描述之后的），旧的在前；咨询须属于用户 */
	GetConsultMsgsResp getConsultMsgs(GetConsultMsgsReq req)
	{
		GetConsultMsgsResp resp = new GetConsultMsgsResp();
		Store.User user = store.user(req.getHeader());
		Store.Consult consult = store.consults.get(Store.parseLong(req.getConsultId(), -1));
		if (user == null || consult == null || consult.userId != user.id)
		{
			return resp.setHeader(user == null ? Store.noSession() : Store.status(1, "没有这次咨询"));
		}
		List<ConsultMsgDto> list = new ArrayList<ConsultMsgDto>();
		for (String[] msg : consult.msgs.subList(1, consult.msgs.size()))
		{
			list.add(new ConsultMsgDto().setTransType(Integer.parseInt(msg[0])).setMsg(msg[1]).setSendTime(msg[2]));
		}
		return resp.setHeader(Store.ok()).setConsultMsgs(list);
	}

	private ConsultDto consultDto(Store.Consult consult)
	{
		Store.Doctor doctor = store.doctors.get(consult.drId);
		ConsultDto dto = new ConsultDto();
		dto.setConsultId(String.valueOf(consult.id));
		dto.setDeptName(store.depts.get(doctor.deptId).name);
		dto.setDocName(doctor.name);
		dto.setSymptom(consult.desc);
		dto.setGenDate(consult.created);
		dto.setStatus(consult.status);
		dto.setDocId(doctor.id);
		dto.setEvalStatus(consult.evalStatus);
		dto.setPatientId(consult.patientId);
		dto.setPatientName(consult.patientName);
		dto.setGender(consult.gender);
		return dto;
	}

	/**
	 * 新版的咨询状态比旧版（0 待回复，1 咨询中，2 已完成，3 失败）多一：1 已支付，2 进行中，3 已完成，4 已关闭
	 */
	private ConsultationDto consultationDto(Store.Consult consult)
	{
		Store.Doctor doctor = store.doctors.get(consult.drId);
		Store.Patient patient = store.patients.get(consult.patientId);
		return new ConsultationDto().setServiceType(consult.serviceType).setDocName(doctor.name)
				.setDeptName(store.depts.get(doctor.deptId).name).setEvalStatus(consult.evalStatus)
				.setStatus(consult.status + 1).setConsultTime(consult.created).setPatientName(consult.patientName)
				.setFee(consult.fee).setGender(consult.gender).setPatientHead(patient == null ? "" : patient.head)
				.setDrTImId("d" + doctor.id).setTImId(consult.timId).setRoomId((int) (consult.id % 100000))
				.setConId(String.valueOf(consult.id)).setDocId(String.valueOf(doctor.id));
	}

	/** 用户的咨询，新的在前（两种列表：新版的 consultations 和旧版的 consults）；patientId &lt;= 0 为所有就诊人 */
	GetConsultsResp getConsults(GetConsultsReq req)
	{
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			return new GetConsultsResp().setHeader(Store.noSession());
		}
		List<ConsultationDto> list = new ArrayList<ConsultationDto>();
		List<ConsultDto> consults = new ArrayList<ConsultDto>();
		for (Store.Consult consult : store.consults.values())
		{
			if (consult.userId == user.id && (req.getPatientId() <= 0 || consult.patientId == req.getPatientId())
					&& (Store.empty(req.getConsultId()) || req.getConsultId().equals(String.valueOf(consult.id))))
			{
				list.add(0, consultationDto(consult));
				consults.add(0, consultDto(consult));
			}
		}
		return new GetConsultsResp().setHeader(Store.ok()).setConsultations(list).setConsults(consults);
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
		// 应答的 msgId 是请求的文件名（客户端据此认出是哪一次上传）
		return resp.setHeader(Store.ok()).setMsgId(Store.empty(req.getFileName()) ? String.valueOf(id) : req.getFileName())
				.setRemoteFilename(name);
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
		list.add(opt(1, String.valueOf(bestHosp.id), bestHosp.name));
		list.add(opt(2, String.valueOf(bestDoctor.id), bestDoctor.name));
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

	/** 启动图：一张，从今天起展示 30 天；客户端已有这一版（StartPictures.VERSION）时不再下发 */
	GetStartPicsResp getStartPics(GetStartPicsReq req) throws java.io.IOException
	{
		List<StartPics> pics = new ArrayList<StartPics>();
		if (!StartPictures.VERSION.equals(req.getVersion()))
		{
			java.util.Calendar from = java.util.Calendar.getInstance();
			from.set(java.util.Calendar.HOUR_OF_DAY, 0);
			from.set(java.util.Calendar.MINUTE, 0);
			from.set(java.util.Calendar.SECOND, 0);
			long start = from.getTimeInMillis();
			pics.add(new StartPics().setPicId(1).setStartDate(Store.ts(start))
					.setEndDate(Store.ts(start + 30 * 24 * 3600 * 1000L))
					.setUrl(StartPictures.url(req.getWidth(), req.getHeight())));
		}
		return new GetStartPicsResp().setHeader(Store.ok()).setStartPics(pics).setPrevPicVer(StartPictures.VERSION);
	}

	/**
	 * 导诊页的横幅，按城市（adCode 的前四位）：banType 0 且 funcCode "1" 为直播（bizId 为客户端的
	 * liveType："1" 敬请期待，"2" 直播列表；其余为直播编号，见 LiveArea），banType 1 为网页（bizId 为
	 * 网址）；图片为单色的占位图（StartPictures）。全国（无 adCode）为直播列表，上海为上海江岸医院医生的一场直播，沈阳为敬请期待。
	 */
	private static final String[][] BANNERS = {
			{"", "0", "1", "2"},
			{"3101", "0", "1", "3"},
			{"1101", "0", "1", "1"}, {"1101", "1", "0", "http://127.0.0.1:9090/news/guide.html"},
			{"3301", "1", "0", "http://127.0.0.1:9090/news/guide.html"},
			{"2101", "0", "1", "1"}};

	GetBannersResp getBanners(GetBannersReq req) throws java.io.IOException
	{
		String adCode = req.getAdCode() == null ? "" : req.getAdCode().trim();
		List<BannerDto> list = new ArrayList<BannerDto>();
		for (String[] b : BANNERS)
		{
			if (b[0].isEmpty() ? adCode.isEmpty() : adCode.startsWith(b[0]))
			{
				list.add(new BannerDto().setImage(StartPictures.url(720, 300)).setBanType(Integer.parseInt(b[1])).setFuncCode(b[2]).setBizId(b[3]));
			}
		}
		return new GetBannersResp().setHeader(Store.ok()).setBannerDtos(list);
	}

	/** 报告详情下方的广告：报告所在医院开通体检服务时，它的体检套餐（一个月内有效；网址同导诊页横幅的网页） */
	GetAdvertisResp getAdvertis(GetAdvertisReq req)
	{
		List<AdvertisDto> ads = new ArrayList<AdvertisDto>();
		Store.Hosp hosp = store.hosps.get(req.getHospId());
		if (hosp != null && (hosp.serviceCode & (1L << 19)) != 0)
		{
			java.util.Calendar until = java.util.Calendar.getInstance();
			until.add(java.util.Calendar.MONTH, 1);
			ads.add(new AdvertisDto().setAdId("pe" + hosp.id).setTitle(hosp.name + "体检套餐")
					.setSummary("入职、年度体检，报告可在手机上查看")
					.setQualityDate(new java.text.SimpleDateFormat("yyyy-MM-dd前有效", java.util.Locale.CHINA).format(until.getTime()))
					.setAdsPic("").setAdsUrl("http://127.0.0.1:9090/news/pe" + hosp.id + ".html"));
		}
		return new GetAdvertisResp().setHeader(Store.ok()).setAds(ads);
	}

	GetHospMapsResp getHospMaps(GetHospMapsReq req)
	{
		// 每家医院的门诊楼和住院楼平面图；图是应用 assets 里的占位图（客户端在地址后加 .png）
		List<HospMapDto> maps = new ArrayList<HospMapDto>();
		Store.Hosp hosp = store.hosps.get(req.getHospId());
		for (String building : hosp == null ? new String[0] : new String[]{"门诊楼", "住院楼"})
		{
			maps.add(new HospMapDto().setTitle(hosp.name + building).setMapUrl("assets://hospmap/floor"));
		}
		return new GetHospMapsResp().setHeader(hosp != null ? Store.ok() : Store.status(1, "没有这家医院"))
				.setHospitalMaps(maps);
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

	// ---------------------------------------------------------------- insurance products

	/** 保险公司：编号、名称、简介、信用评分 */
	private static final String[][] INS_COMPANIES = {
			{"1", "安康人寿保险", "专注健康保障的寿险公司，提供医疗、重疾和意外保障。", "4.9"},
			{"2", "平和财产保险", "提供意外、旅行和家庭财产保障的财险公司。", "4.7"}};

	/** 保险产品：编号、公司、名称、保费、保费周期、适用年龄、保额、保障期限、介绍 */
	private static final String[][] INS_PKGS = {
			{"101", "1", "安康住院医疗险", "199.00", "年", "0-60周岁", "100万元", "1年", "住院医疗费用按比例报销，含门诊手术和住院前后门急诊。"},
			{"102", "1", "安康重疾保障", "560.00", "年", "18-50周岁", "30万元", "1年", "确诊合同约定的重大疾病即赔付保额。"},
			{"201", "2", "平和综合意外险", "99.00", "年", "18-65周岁", "50万元", "1年", "意外身故、伤残及意外医疗保障。"}};

	private static String[] insCompany(int id)
	{
		for (String[] c : INS_COMPANIES)
		{
			if (Integer.parseInt(c[0]) == id)
			{
				return c;
			}
		}
		return null;
	}

	/** 保险产品列表：companyId 为 -1 时为所有公司的产品，否则为该公司的产品及公司信息 */
	GetInsInfosResp getInsInfos(GetInsInfosReq req)
	{
		List<InsDto> list = new ArrayList<InsDto>();
		for (String[] p : INS_PKGS)
		{
			if (req.getCompanyId() == -1 || Integer.parseInt(p[1]) == req.getCompanyId())
			{
				InsDto dto = new InsDto();
				dto.setInsId(Integer.parseInt(p[0]));
				dto.setCompId(Integer.parseInt(p[1]));
				dto.setInsName(p[2]);
				dto.setCompName(insCompany(dto.getCompId())[1]);
				dto.setImgUrl("");
				dto.setPrice(p[3]);
				dto.setPriceDuration(p[4]);
				dto.setFavCnt(0);
				list.add(dto);
			}
		}
		GetInsInfosResp resp = new GetInsInfosResp().setHeader(Store.ok()).setIncPkgs(Store.page(list, req.getPage()))
				.setPage(Store.pageOf(req.getPage(), list.size()));
		String[] company = insCompany(req.getCompanyId());
		if (company != null)
		{
			InsCompanyDto dto = new InsCompanyDto();
			dto.setName(company[1]);
			dto.setDesc(company[2]);
			dto.setEval(company[3]);
			dto.setLogoUrl("");
			dto.setHomeSite("");
			dto.setSoldCnt(0);
			resp.setComInfo(dto);
		}
		else if (req.getCompanyId() != -1)
		{
			resp.setHeader(Store.status(1, "没有这家保险公司"));
		}
		return resp;
	}

	GetInsPkgResp getInsPkg(GetInsPkgReq req)
	{
		for (String[] p : INS_PKGS)
		{
			if (Integer.parseInt(p[0]) == req.getPackageId())
			{
				InsPkgDto dto = new InsPkgDto();
				dto.setPackageName(p[2]);
				dto.setCompanyId(Integer.parseInt(p[1]));
				dto.setCompanyName(insCompany(dto.getCompanyId())[1]);
				dto.setPrice(p[3]);
				dto.setPriceDuration(p[4]);
				dto.setSuitableAge(p[5]);
				dto.setCoverage(p[6]);
				dto.setDuration(p[7]);
				dto.setIntroduction(p[8]);
				dto.setHostUrl("");
				dto.setImgUrl("");
				dto.setLogoUrl("");
				dto.setEvaluations(new ArrayList<String>());
				return new GetInsPkgResp().setHeader(Store.ok()).setIncPkg(dto);
			}
		}
		return new GetInsPkgResp().setHeader(Store.status(1, "没有这个保险产品"));
	}

	/** 家庭医生团队：编号、医院、名称、简介、服务范围、成员（医生编号，第一位是队长） */
	private static final String[][] TEAMS = {
			{"T1", "1", "和安家庭医生团队", "和安医院内科医生组成的社区家庭医生团队", "北京市东城区和安街道", "1001,1002"}};

	/** 团队的服务包：团队、编号、名称、内容 */
	private static final String[][] PACKAGES = {
			{"T1", "P1", "基础服务包", "建立健康档案，每年一次健康评估，电话随访"},
			{"T1", "P2", "慢病管理包", "高血压、糖尿病每季度随访，用药指导"}};

	/** 签约：用户编号、团队、居民姓名 */
	private final List<String[]> contracts = new ArrayList<String[]>();

	/** 医生所在的家庭医生团队（医生主页显示） */
	static List<DrTeamDto> teamsOf(Store store, long drId)
	{
		List<DrTeamDto> teams = new ArrayList<DrTeamDto>();
		for (String[] t : TEAMS)
		{
			List<String> ids = java.util.Arrays.asList(t[5].split(","));
			if (!ids.contains(String.valueOf(drId)))
			{
				continue;
			}
			List<DrTeamMemberDto> members = new ArrayList<DrTeamMemberDto>();
			for (String id : ids)
			{
				Store.Doctor d = store.doctors.get(Long.parseLong(id));
				Store.Hosp hosp = store.hosps.get(Integer.parseInt(t[1]));
				DrTeamMemberDto m = new DrTeamMemberDto();
				m.setHisDrId(id);
				m.setDrName(d.name);
				m.setHospId(hosp.id);
				m.setHospName(hosp.name);
				m.setDeptName(store.depts.get(d.deptId).name);
				m.setSpecialty(d.specialty);
				m.setRoleName(Store.levelName(d.level));
				m.setIsTeamLeader(id.equals(ids.get(0)) ? 1 : 0);
				m.setHeadImg("");
				members.add(m);
			}
			teams.add(new DrTeamDto().setTeamID(t[0]).setTeamName(t[2]).setTeamDesc(t[3]).setServiceScope(t[4])
					.setTeamMembers(members));
		}
		return teams;
	}

	GetPackageInfosResp getPackageInfos(GetPackageInfosReq req)
	{
		List<PackageInfoDto> list = new ArrayList<PackageInfoDto>();
		for (String[] p : PACKAGES)
		{
			if (p[0].equals(req.getTeamId()))
			{
				list.add(new PackageInfoDto().setPackageId(p[1]).setPackageName(p[2]).setPackageContent(p[3]));
			}
		}
		return new GetPackageInfosResp().setHeader(Store.ok()).setPackageInfos(list);
	}

	/** 签约：团队要存在，至少一位居民、一个服务包；result "0" 为成功 */
	SignContractResp signContract(SignContractReq req)
	{
		SignContractResp resp = new SignContractResp();
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			return resp.setHeader(Store.noSession()).setResult("1");
		}
		boolean team = false;
		for (String[] t : TEAMS)
		{
			team |= t[0].equals(req.getTeamId());
		}
		if (!team || req.getDwellers() == null || req.getDwellers().isEmpty() || req.getPackageIds() == null
				|| req.getPackageIds().isEmpty())
		{
			return resp.setHeader(Store.status(1, team ? "请添加签约居民并选择服务包" : "没有这个团队")).setResult("1");
		}
		for (com.telralor.api1.tf.req.DwellerInfo d : req.getDwellers())
		{
			contracts.add(new String[]{String.valueOf(user.id), req.getTeamId(), d.getDwellerName()});
		}
		return resp.setHeader(Store.ok()).setResult("0");
	}

	/** 请求中的就诊人（patientId 为 0 时是“本人”） */
	private Store.Patient patientOf(Store.User user, long patientId)
	{
		for (Store.Patient p : store.patientsOf(user))
		{
			if (patientId <= 0 ? p.relationId == 1 : p.id == patientId)
			{
				return p;
			}
		}
		return null;
	}

	GetVisitListResp getVisitList(GetVisitListReq req)
	{
		GetVisitListResp resp = new GetVisitListResp();
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			return resp.setHeader(Store.noSession());
		}
		Store.Patient p = patientOf(user, req.getPatientId());
		List<VisitRecordDto> list = new ArrayList<VisitRecordDto>();
		for (Store.Visit visit : store.visits.values())
		{
			if (p != null && visit.patientId == p.id && (req.getHospId() <= 0 || visit.hospId == req.getHospId()))
			{
				list.add(0, new VisitRecordDto().setDocName(visit.doctor).setVisitType(visit.type)
						.setVisitDate(visit.date).setChid(String.valueOf(visit.id))
						.setHospId(String.valueOf(visit.hospId)));
			}
		}
		return resp.setHeader(Store.ok()).setVisitRecords(Store.page(list, req.getPage()))
				.setPage(Store.pageOf(req.getPage(), list.size()));
	}

	GetVisitDetailResp getVisitDetail(GetVisitDetailReq req)
	{
		GetVisitDetailResp resp = new GetVisitDetailResp();
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			return resp.setHeader(Store.noSession());
		}
		Store.Visit visit = store.visits.get(Store.parseLong(req.getVisitChid(), -1));
		Store.Patient p = visit == null ? null : store.patient(user, visit.patientId);
		if (p == null)
		{
			return resp.setHeader(Store.status(1, "没有这次随访记录"));
		}
		String age = p.bornDate == null || !p.bornDate.matches("\\d{8}") ? ""
				: String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)
						- Integer.parseInt(p.bornDate.substring(0, 4)));
		resp.setHeader(Store.ok()).setName(p.name).setGender(String.valueOf(p.gender)).setAge(age)
				.setPatientHead(p.head).setVisitType(visit.type);
		if (visit.type == 1)
		{
			FHBVisitDto fhb = new FHBVisitDto();
			fhb.setCode(String.valueOf(visit.id));
			fhb.setVisitDate(visit.date);
			fhb.setVisitDoctor(visit.doctor);
			fhb.setSymptomOther(visit.symptom);
			fhb.setSystolic(visit.systolic);
			fhb.setDiastolic(visit.diastolic);
			fhb.setHeight(visit.height);
			fhb.setWeight(visit.weight);
			fhb.setHeartRate(visit.heartRate);
			resp.setFHBVisit(fhb);
		}
		else
		{
			FHDVisitDto fhd = new FHDVisitDto();
			fhd.setCode(String.valueOf(visit.id));
			fhd.setVisitDoctor(visit.doctor);
			fhd.setSymptomOther(visit.symptom);
			fhd.setSystolic(visit.systolic);
			fhd.setDiastolic(visit.diastolic);
			fhd.setHeight(visit.height);
			fhd.setWeight(visit.weight);
			fhd.setHeartRate(visit.heartRate);
			fhd.setCheckDate(visit.date);
			resp.setFHDVisit(fhd);
		}
		return resp;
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
