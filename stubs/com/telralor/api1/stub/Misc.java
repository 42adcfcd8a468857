package com.telralor.api1.stub;

/*
 * Stand-in for the main back end (service Api1): the other calls the screens make. Online consults
 * with their messages, uploaded and downloaded files, the hospital's announcements, recommended
 * hospitals and doctors, help questions, the app version (live broadcasts: LiveArea). A few made-up
 * insurance products of two companies; one start picture (StartPictures). Banners, ads, hospital maps, family-doctor
 * teams and follow-up visits: this
 * stand-in holds none, so their lists are empty and asking for one of them is refused; an
 * ambulance call is not placed (it answers so).
 */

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
import java.util.List;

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

	private ConsultationDto consultationDto(Store.Consult consult)
	{
		Store.Doctor doctor = store.doctors.get(consult.drId);
		Store.Patient patient = store.patients.get(consult.patientId);
		return new ConsultationDto().setServiceType(consult.serviceType).setDocName(doctor.name)
				.setDeptName(store.depts.get(doctor.deptId).name).setEvalStatus(consult.evalStatus)
				.setStatus(consult.status).setConsultTime(consult.created).setPatientName(consult.patientName)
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

	GetBannersResp getBanners(GetBannersReq req)
	{
		return new GetBannersResp().setHeader(Store.ok()).setBannerDtos(new ArrayList<BannerDto>());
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

	GetAutognosisSymsResp getAutognosisSyms(GetAutognosisSymsReq req)
	{
		return new GetAutognosisSymsResp().setHeader(Store.ok()).setServerDictVer(req.getClientDictVer())
				.setCrownSymptoms(new HashMap<Integer, List<PartSymptomDto>>());
	}

	// ---------------------------------------------------------------- insurance products

	/** 保险公司：编号、名称、简介 */
	private static final String[][] INS_COMPANIES = {
			{"1", "安康人寿保险", "专注健康保障的寿险公司，提供医疗、重疾和意外保障。"},
			{"2", "平和财产保险", "提供意外、旅行和家庭财产保障的财险公司。"}};

	/** 保险产品：编号、公司、名称、保费、保费周期、适用年龄、保额、保障期限、介绍 */
	private static final String[][] INS_PKGS = {
			{"101", "1", "安康住院医疗险", "199.00", "/年", "0-60周岁", "100万元", "1年", "住院医疗费用按比例报销，含门诊手术和住院前后门急诊。"},
			{"102", "1", "安康重疾保障", "560.00", "/年", "18-50周岁", "30万元", "1年", "确诊合同约定的重大疾病即赔付保额。"},
			{"201", "2", "平和综合意外险", "99.00", "/年", "18-65周岁", "50万元", "1年", "意外身故、伤残及意外医疗保障。"}};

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
