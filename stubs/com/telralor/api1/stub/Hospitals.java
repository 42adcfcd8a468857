/*
 * Stand-in for the main back end (service Api1): cities, hospitals, departments, doctors and their
 * schedules (number sources computed from each doctor's working days less what is booked), search
 * and filters, the user's favourite hospitals and doctors, the hospital's notices, guide,
 * dictionaries and payment ways. Its diseases are the terms of the doctors' specialties, which
 * also serve the search and the self-diagnosis by symptom.
 */
package com.telralor.api1.stub;

import com.telralor.api1.tf.FavorDrReq;
import com.telralor.api1.tf.FavorHospReq;
import com.telralor.api1.tf.GetCitiesReq;
import com.telralor.api1.tf.GetComDeptsReq;
import com.telralor.api1.tf.GetAutognosisDetailReq;
import com.telralor.api1.tf.GetAutognosisDisReq;
import com.telralor.api1.tf.GetDeptDocsReq;
import com.telralor.api1.tf.GetDictDataReq;
import com.telralor.api1.tf.GetDiseasesReq;
import com.telralor.api1.tf.GetFavorDrsReq;
import com.telralor.api1.tf.GetFavorHospsReq;
import com.telralor.api1.tf.GetGuideReq;
import com.telralor.api1.tf.GetHospReq;
import com.telralor.api1.tf.GetHospsReq;
import com.telralor.api1.tf.GetNoticeReq;
import com.telralor.api1.tf.GetPayWaysReq;
import com.telralor.api1.tf.GetRegistedDeptReq;
import com.telralor.api1.tf.GetVisitsReq;
import com.telralor.api1.tf.RegPointsReq;
import com.telralor.api1.tf.req.FindDoctorsReq;
import com.telralor.api1.tf.req.FindHospsReq;
import com.telralor.api1.tf.req.GDSearchReq;
import com.telralor.api1.tf.req.GetDeptsReq;
import com.telralor.api1.tf.req.GetDiseaseReq;
import com.telralor.api1.tf.req.GetDrReq;
import com.telralor.api1.tf.req.GetEvaluatesReq;
import com.telralor.api1.tf.req.RegTargetsReq;
import com.telralor.api1.tf.resp.CityDto;
import com.telralor.api1.tf.resp.ComDeptDto;
import com.telralor.api1.tf.resp.ConDocDto;
import com.telralor.api1.tf.resp.Dept;
import com.telralor.api1.tf.resp.DeptDocsResp;
import com.telralor.api1.tf.resp.DeptDto;
import com.telralor.api1.tf.resp.DiagDto;
import com.telralor.api1.tf.resp.DictData;
import com.telralor.api1.tf.resp.DiseaseDto;
import com.telralor.api1.tf.resp.DiseaseOutputDto;
import com.telralor.api1.tf.resp.DoctorDto;
import com.telralor.api1.tf.resp.DoctorOutputDto;
import com.telralor.api1.tf.resp.EvaluateDto;
import com.telralor.api1.tf.resp.FavorDrResp;
import com.telralor.api1.tf.resp.FavorHospResp;
import com.telralor.api1.tf.resp.FindDoctorOutput;
import com.telralor.api1.tf.resp.FindDoctorsResp;
import com.telralor.api1.tf.resp.FindHospOutput;
import com.telralor.api1.tf.resp.FindHospsResp;
import com.telralor.api1.tf.resp.GetAutognosisDetailResp;
import com.telralor.api1.tf.resp.GetAutognosisDisResp;
import com.telralor.api1.tf.resp.GDSearchResp;
import com.telralor.api1.tf.resp.GetCitiesResp;
import com.telralor.api1.tf.resp.GetComDeptsResp;
import com.telralor.api1.tf.resp.GetDeptsResp;
import com.telralor.api1.tf.resp.GetDictDataResp;
import com.telralor.api1.tf.resp.GetDiseaseResp;
import com.telralor.api1.tf.resp.GetDiseasesResp;
import com.telralor.api1.tf.resp.GetDrResp;
import com.telralor.api1.tf.resp.GetEvaluatesResp;
import com.telralor.api1.tf.resp.GetFavorDrsResp;
import com.telralor.api1.tf.resp.GetFavorHospsResp;
import com.telralor.api1.tf.resp.GetGuideResp;
import com.telralor.api1.tf.resp.GetHospResp;
import com.telralor.api1.tf.resp.GetHospsResp;
import com.telralor.api1.tf.resp.GetNoticeResp;
import com.telralor.api1.tf.resp.GetPayWaysResp;
import com.telralor.api1.tf.resp.GetRegistedDeptResp;
import com.telralor.api1.tf.resp.GetVisitsResp;
import com.telralor.api1.tf.resp.HospDto;
import com.telralor.api1.tf.resp.HospOutputDto;
import com.telralor.api1.tf.resp.JobPlaceDto;
import com.telralor.api1.tf.resp.PayWayDto;
import com.telralor.api1.tf.resp.RegPointDto;
import com.telralor.api1.tf.resp.RegPointsResp;
import com.telralor.api1.tf.resp.RegTargetDto;
import com.telralor.api1.tf.resp.RegTargetsResp;
import com.telralor.api1.tf.resp.ScheduleDetailDto;
import com.telralor.api1.tf.resp.ScheduleDto;
import com.telralor.api1.tf.resp.ServiceDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class Hospitals
{
	private final Store store;

	Hospitals(Store store)
	{
		this.store = store;
	}

	// ---------------------------------------------------------------- figures computed from the data

	private Store.Dept dept(Store.Doctor doctor)
	{
		return store.depts.get(doctor.deptId);
	}

	private Store.Hosp hosp(Store.Doctor doctor)
	{
		return store.hosps.get(dept(doctor).hospId);
	}

	/** 医生（drId &gt; 0）或医院的评价平均分，没有评价时为空串 */
	private String score(long drId, int hospId)
	{
		double sum = 0;
		int count = 0;
		for (Store.Evaluation e : store.evaluations.values())
		{
			if (drId > 0 ? e.drId == drId : e.hospId == hospId)
			{
				double scores = 0;
				int n = 0;
				for (int s : e.scores)
				{
					if (s > 0)
					{
						scores += s;
						n++;
					}
				}
				if (n > 0)
				{
					sum += scores / n;
					count++;
				}
			}
		}
		return count == 0 ? "" : String.format(Locale.US, "%.1f", sum / count);
	}

	/** 评分的数值，没有评分为 0 */
	private static double number(String score)
	{
		return score.isEmpty() ? 0 : Double.parseDouble(score);
	}

	private int evaluationCount(long drId)
	{
		int count = 0;
		for (Store.Evaluation e : store.evaluations.values())
		{
			count += e.drId == drId ? 1 : 0;
		}
		return count;
	}

	/** 医生（drId &gt; 0）或医院的挂号次数（不含已取消） */
	private int visits(long drId, int hospId)
	{
		int count = 0;
		for (Store.Reg reg : store.regs.values())
		{
			if (store.active(reg) && (drId > 0 ? reg.drId == drId : reg.hospId == hospId))
			{
				count++;
			}
		}
		return count;
	}

	private int patientCount(int hospId)
	{
		Set<Long> ids = new HashSet<Long>();
		for (Store.Reg reg : store.regs.values())
		{
			if (reg.hospId == hospId)
			{
				ids.add(reg.patientId);
			}
		}
		return ids.size();
	}

	private int todayVisits(int hospId)
	{
		String today = Store.day(new java.util.Date());
		int count = 0;
		for (Store.Reg reg : store.regs.values())
		{
			count += reg.hospId == hospId && store.active(reg) && today.equals(reg.date) ? 1 : 0;
		}
		return count;
	}

	private static boolean consults(Store.Doctor doctor)
	{
		return doctor.level <= 2;
	}

	private List<Store.Dept> deptsOf(int hospId)
	{
		List<Store.Dept> list = new ArrayList<Store.Dept>();
		for (Store.Dept dept : store.depts.values())
		{
			if (dept.hospId == hospId)
			{
				list.add(dept);
			}
		}
		return list;
	}

	private static String distance(Store.Hosp hosp, String lat, String lng)
	{
		try
		{
			double la1 = Math.toRadians(Double.parseDouble(lat)), la2 = Math.toRadians(Double.parseDouble(hosp.lat));
			double dLng = Math.toRadians(Double.parseDouble(hosp.lng) - Double.parseDouble(lng));
			double km = 6371 * Math.acos(Math.min(1, Math.sin(la1) * Math.sin(la2)
					+ Math.cos(la1) * Math.cos(la2) * Math.cos(dLng)));
			return km < 1 ? Math.round(km * 1000) + "m" : String.format(Locale.US, "%.1fkm", km);
		}
		catch (RuntimeException e)
		{
			return "";
		}
	}

	/** 医院擅长的：它的医生擅长的病 */
	private String strengths(Store.Hosp hosp)
	{
		StringBuilder strengths = new StringBuilder();
		for (Store.Doctor doctor : store.doctors.values())
		{
			if (hosp(doctor) == hosp)
			{
				strengths.append(strengths.length() == 0 ? "" : "、").append(doctor.specialty);
			}
		}
		return strengths.toString();
	}

	// ---------------------------------------------------------------- DTOs

	private DeptDto deptDto(Store.Dept dept)
	{
		return new DeptDto().setDeptId(dept.id).setDeptName(dept.name).setHospId(dept.hospId)
				.setHisDeptId(String.valueOf(dept.id)).setNotice(notice(dept.hospId, dept));
	}

	private FindHospOutput hospOutput(Store.Hosp hosp, String lat, String lng, int comDeptId)
	{
		List<String> deptNames = new ArrayList<String>();
		List<DeptDto> deptDtos = new ArrayList<DeptDto>();
		for (Store.Dept dept : deptsOf(hosp.id))
		{
			// 按通用科室找医院时只列该医院属于这个通用科室的科室
			if (comDeptId > 0 && dept.comDeptId != comDeptId)
			{
				continue;
			}
			deptNames.add(dept.name);
			deptDtos.add(deptDto(dept));
		}
		return new FindHospOutput().setHospId(String.valueOf(hosp.id)).setId(String.valueOf(hosp.id))
				.setName(hosp.name).setImageUrl("").setHospLogoUrl("").setIsOpened("1")
				.setIsSupportReg((hosp.serviceCode & 1) != 0 ? "1" : "0").setEvaluation(score(0, hosp.id))
				.setDailyVisitCount(String.valueOf(todayVisits(hosp.id)))
				.setPatientCount(String.valueOf(patientCount(hosp.id))).setHospType(String.valueOf(hosp.type))
				.setHospLevel(String.valueOf(hosp.level)).setIsInsurAssigned("1").setOpenness(openness(hosp))
				.setDistance(distance(hosp, lat, lng)).setRemark(strengths(hosp)).setDepts(deptNames)
				.setDeptDtos(deptDtos).setLat(hosp.lat).setLng(hosp.lng).setEstimateTime("");
	}

	HospDto hospDto(Store.Hosp hosp)
	{
		return new HospDto().setHospId(String.valueOf(hosp.id)).setOpened("1").setEvaluation(score(0, hosp.id))
				.setImgUrl("").setHospLogo("").setName(hosp.name).setHospType(String.valueOf(hosp.type))
				.setLevel(String.valueOf(hosp.level)).setIsInsurAssigned("1").setOpenness(openness(hosp))
				.setDailyVisitCount(String.valueOf(todayVisits(hosp.id)))
				.setPatientCount(String.valueOf(patientCount(hosp.id))).setRemark(strengths(hosp))
				.setServiceCode(String.valueOf(hosp.serviceCode));
	}

	private FindDoctorOutput doctorOutput(Store.Doctor doctor)
	{
		String fee = Store.money(doctor.fee);
		return new FindDoctorOutput().setDocId(String.valueOf(doctor.id)).setDocName(doctor.name)
				.setLevelName(Store.levelName(doctor.level)).setGender(doctor.gender).setHeadImg("")
				.setRmngNum(store.left(doctor, null)).setIsConsulted(consults(doctor) ? "1" : "0")
				.setConsVisits(consultCount(doctor.id)).setQualStatus("1").setTitleStatus("1")
				.setEvaluation(score(doctor.id, 0)).setRemark(doctor.specialty)
				.setTotalVisits(String.valueOf(visits(doctor.id, 0))).setHospName(hosp(doctor).name)
				.setHospId(String.valueOf(hosp(doctor).id)).setDeptName(dept(doctor).name).setIsRegisted("1")
				.setConsPrice(fee).setIsReviewPic("0").setRevPrice(fee).setIsVideoCons("0").setVideoPrice(fee)
				.setDiamonds("0").setFlowers(String.valueOf(evaluationCount(doctor.id)));
	}

	private long consultCount(long drId)
	{
		long count = 0;
		for (Store.Consult consult : store.consults.values())
		{
			count += consult.drId == drId ? 1 : 0;
		}
		return count;
	}

	DoctorDto doctorDto(Store.Doctor doctor)
	{
		DoctorDto dto = new DoctorDto();
		dto.setDrId(doctor.id);
		dto.setDrName(doctor.name);
		dto.setHospId(hosp(doctor).id);
		dto.setHospName(hosp(doctor).name);
		dto.setDeptId(doctor.deptId);
		dto.setDeptName(dept(doctor).name);
		dto.setLevelName(Store.levelName(doctor.level));
		dto.setGender(doctor.gender);
		dto.setFlowerCount(evaluationCount(doctor.id));
		dto.setSpecialty(doctor.specialty);
		dto.setHeadImg("");
		dto.setEvaluation(score(doctor.id, 0));
		dto.setRemark(doctor.specialty);
		dto.setTotalVisits(String.valueOf(visits(doctor.id, 0)));
		dto.setIsRegisted("1");
		dto.setIsConsulted(consults(doctor) ? "1" : "0");
		dto.setTitleStatus("1");
		dto.setQualStatus("1");
		dto.setDesc(doctor.desc);
		dto.setConsultVisits(String.valueOf(consultCount(doctor.id)));
		return dto;
	}

	// ---------------------------------------------------------------- cities, departments, hospitals

	GetCitiesResp getCities(GetCitiesReq req)
	{
		List<CityDto> list = new ArrayList<CityDto>();
		for (Store.City city : store.cities)
		{
			boolean opened = false;
			for (Store.Hosp hosp : store.hosps.values())
			{
				opened |= hosp.cityId.equals(city.id);
			}
			list.add(new CityDto().setCity(city.name).setCityId(city.id).setHotCity(city.hot)
					.setOnline(opened ? 1 : 0).setOpened(opened ? 1 : 0).setProvince(city.province)
					.setProvinceId(city.provinceId));
		}
		return new GetCitiesResp().setHeader(Store.ok()).setCitys(list);
	}

	GetComDeptsResp getComDepts(GetComDeptsReq req)
	{
		List<ComDeptDto> list = new ArrayList<ComDeptDto>();
		for (Store.ComDept comDept : store.comDepts)
		{
			list.add(new ComDeptDto().setComDeptId(String.valueOf(comDept.id)).setComDeptName(comDept.name)
					.setComDeptDesc(req.isShowDesc() ? comDept.desc : "").setComDeptPic(""));
		}
		return new GetComDeptsResp().setHeader(Store.ok()).setComDepts(list);
	}

	private boolean hasComDept(Store.Hosp hosp, int comDeptId)
	{
		for (Store.Dept dept : deptsOf(hosp.id))
		{
			if (dept.comDeptId == comDeptId)
			{
				return true;
			}
		}
		return false;
	}

	private List<Store.Hosp> hosps(String cityCode, String cityName, String name, int type, int level, int comDeptId)
	{
		List<Store.Hosp> list = new ArrayList<Store.Hosp>();
		for (Store.Hosp hosp : store.hosps.values())
		{
			if (store.inCity(hosp, cityCode, cityName) && Store.contains(hosp.name, name)
					&& (type < 0 || hosp.type == type) && (level <= 0 || hosp.level == level)
					&& (comDeptId <= 0 || hasComDept(hosp, comDeptId)))
			{
				list.add(hosp);
			}
		}
		return list;
	}

	FindHospsResp findHosps(final FindHospsReq req)
	{
		List<Store.Hosp> list = hosps(req.getCityCode(), req.getCityName(), req.getHospName(),
				req.isSetHospType() ? req.getHospType() : -1, req.getHospLevel(), req.getComDeptId());
		if (req.getIsNetHosp() == 1)
		{
			// 互联网医院：只列开通了网络诊所的
			list.removeIf(hosp -> !hosp.net);
		}
		// 排序（客户端排序栏的编码）：0 预约量最多，1 医院等级，2 距离最近，4 开通服务，5 好评最多，
		// 6 就诊人数；3 综合排序及其余按编号
		final int orderBy = req.getOrderBy();
		Collections.sort(list, new Comparator<Store.Hosp>()
		{
			@Override
			public int compare(Store.Hosp a, Store.Hosp b)
			{
				switch (orderBy)
				{
					case 0:
						return visits(0, b.id) - visits(0, a.id);
					case 1:
						return a.level - b.level;
					case 2:
						return Double.compare(km(a), km(b));
					case 4:
						return Long.bitCount(b.serviceCode) - Long.bitCount(a.serviceCode);
					case 5:
						return Double.compare(number(score(0, b.id)), number(score(0, a.id)));
					case 6:
						return patientCount(b.id) - patientCount(a.id);
					default:
						return a.id - b.id;
				}
			}

			private double km(Store.Hosp h)
			{
				String d = distance(h, req.getLatitude(), req.getLongitude());
				return d.isEmpty() ? Double.MAX_VALUE
						: d.endsWith("km") ? Double.parseDouble(d.replace("km", ""))
						: Double.parseDouble(d.replace("m", "")) / 1000;
			}
		});
		List<FindHospOutput> outputs = new ArrayList<FindHospOutput>();
		for (Store.Hosp hosp : Store.page(list, req.getPage()))
		{
			outputs.add(hospOutput(hosp, req.getLatitude(), req.getLongitude(), req.getComDeptId()));
		}
		return new FindHospsResp().setHeader(Store.ok()).setFindHospOutputs(outputs)
				.setPage(Store.pageOf(req.getPage(), list.size())).setIsSameCity(list.isEmpty() ? "0" : "1");
	}

	GetHospsResp getHosps(GetHospsReq req)
	{
		List<HospDto> list = new ArrayList<HospDto>();
		for (Store.Hosp hosp : hosps(null, req.getCityName(), null, req.isSetHospType() ? req.getHospType() : -1,
				req.getHospLevel(), 0))
		{
			list.add(hospDto(hosp));
		}
		return new GetHospsResp().setHeader(Store.ok()).setHosps(list);
	}

	/** 开放度（0..10）：医院开通的服务占全部 16 项服务的比例 */
	private static int openness(Store.Hosp hosp)
	{
		return Math.min(10, Long.bitCount(hosp.serviceCode) * 10 / 16);
	}

	GetHospResp getHosp(GetHospReq req)
	{
		Store.Hosp hosp = store.hosps.get(req.getHospId());
		if (hosp == null)
		{
			return new GetHospResp().setHeader(Store.status(1, "没有这家医院"));
		}
		Store.User user = store.user(req.getHeader());
		return new GetHospResp().setHeader(Store.ok()).setName(hosp.name).setLat(hosp.lat).setLng(hosp.lng)
				.setDesc(hosp.desc).setContactNo(hosp.phone).setIsOpenNet(hosp.net ? 1 : 0).setAddress(hosp.address)
				.setIsFavor(user != null && user.favorHosps.contains(hosp.id) ? "1" : "0").setHospImg("")
				.setMaintainMsg("").setLevel(Store.hospLevelName(hosp.level)).setHospType(Store.hospTypeName(hosp.type))
				.setIsInsurAssigned("1").setDailyVisitCount(String.valueOf(todayVisits(hosp.id)))
				.setPatientCount(String.valueOf(patientCount(hosp.id))).setOpenness(openness(hosp))
				.setEvaluation(score(0, hosp.id)).setServiceCode(String.valueOf(hosp.serviceCode));
	}

	/** 医院的科室；分级的医院（上级科室在 deptGroups 中）给出一级科室，下级科室挂在 childDepts 里 */
	GetDeptsResp getDepts(GetDeptsReq req)
	{
		List<DeptDto> list = new ArrayList<DeptDto>();
		for (Store.Dept dept : store.depts.values())
		{
			if ((req.getHospId() <= 0 || dept.hospId == req.getHospId())
					&& (req.getComDeptId() <= 0 || dept.comDeptId == req.getComDeptId())
					&& (req.getComDeptId() > 0 || dept.parentId == 0))
			{
				list.add(deptDto(dept));
			}
		}
		for (Store.Dept group : store.deptGroups.values())
		{
			if ((req.getHospId() <= 0 || group.hospId == req.getHospId()) && req.getComDeptId() <= 0
					&& group.parentId == 0)
			{
				list.add(groupDto(group));
			}
		}
		return new GetDeptsResp().setHeader(Store.ok()).setDepts(list);
	}

	private DeptDto groupDto(Store.Dept group)
	{
		List<DeptDto> children = new ArrayList<DeptDto>();
		for (Store.Dept child : store.deptGroups.values())
		{
			if (child.parentId == group.id)
			{
				children.add(groupDto(child));
			}
		}
		for (Store.Dept child : store.depts.values())
		{
			if (child.parentId == group.id)
			{
				children.add(deptDto(child));
			}
		}
		return new DeptDto().setDeptId(group.id).setDeptName(group.name).setHospId(group.hospId)
				.setHisDeptId(String.valueOf(group.id)).setChildDepts(children);
	}

	/** 医院登记的科室（医院介绍页的科室介绍入口） */
	GetRegistedDeptResp getRegistedDept(GetRegistedDeptReq req)
	{
		List<Dept> depts = new ArrayList<Dept>();
		for (Store.Dept dept : deptsOf(req.getHospId()))
		{
			depts.add(new Dept().setDeptId(dept.id).setDeptName(dept.name));
		}
		return new GetRegistedDeptResp().setHeader(Store.ok()).setDepts(depts);
	}

	private String notice(int hospId, Store.Dept dept)
	{
		Store.Hosp hosp = store.hosps.get(hospId);
		if (hosp == null)
		{
			return "";
		}
		return "1. 请于就诊当日携带有效证件到" + hosp.name + (dept == null ? "" : dept.name) + "取号就诊；\n"
				+ "2. 需支付的挂号请在" + (Store.PAY_LIMIT / 60000) + "分钟内完成支付，逾期自动取消；\n"
				+ "3. 就诊日前一天及以前可在线取消预约。咨询电话：" + hosp.phone;
	}

	GetNoticeResp getNotice(GetNoticeReq req)
	{
		if (!store.hosps.containsKey(req.getHospId()))
		{
			return new GetNoticeResp().setHeader(Store.status(1, "没有这家医院"));
		}
		Store.Dept dept = store.depts.get(Store.parseLong(req.getDeptId(), -1));
		return new GetNoticeResp().setHeader(Store.ok()).setNotice(notice(req.getHospId(), dept));
	}

	/** 就医指南：医院地址、电话和科室分布 */
	GetGuideResp getGuide(GetGuideReq req)
	{
		Store.Hosp hosp = store.hosps.get(req.getHospId());
		if (hosp == null)
		{
			return new GetGuideResp().setHeader(Store.status(1, "没有这家医院"));
		}
		StringBuilder guide = new StringBuilder("地址：").append(hosp.address).append("\n电话：").append(hosp.phone)
				.append("\n科室：");
		for (Store.Dept dept : deptsOf(hosp.id))
		{
			guide.append(dept.name).append(' ');
		}
		return new GetGuideResp().setHeader(Store.ok()).setGuide(guide.toString().trim());
	}

	GetDictDataResp getDictData(GetDictDataReq req)
	{
		if (!store.hosps.containsKey(req.getHospId()))
		{
			return new GetDictDataResp().setHeader(Store.status(1, "没有这家医院"));
		}
		List<DictData> list = new ArrayList<DictData>();
		if ("MARK_TYPE".equals(req.getDictType()))
		{
			list.add(new DictData().setDictId("1").setName("就诊卡").setSample(0).setMedCardImage("")
					.setMinPayment(1).setMaxPayment(5000).setCardNoInputRule("^\\d{6,20}$"));
			list.add(new DictData().setDictId("2").setName("医保卡").setSample(0).setMedCardImage("")
					.setMinPayment(1).setMaxPayment(5000).setCardNoInputRule("^[0-9A-Za-z]{6,20}$"));
		}
		else if ("PRE_PAYMENT".equals(req.getDictType()))
		{
			list.add(new DictData().setDictId("1").setName("住院预交金").setSample(0).setMedCardImage("")
					.setMinPayment(100).setMaxPayment(50000).setCardNoInputRule("^\\d{4,20}$"));
		}
		return new GetDictDataResp().setHeader(Store.ok()).setDictDatas(list)
				.setMedCardGuide(list.isEmpty() ? "" : "请输入医院发给您的卡号");
	}

	/** 医院可用的支付方式：2 支付宝，11 银联，10 在线咨询和商城 */
	GetPayWaysResp getPayWays(GetPayWaysReq req)
	{
		Store.Hosp hosp = store.hosps.get(req.getHospId());
		List<PayWayDto> list = new ArrayList<PayWayDto>();
		if (req.getSrvType() == 1 || req.getSrvType() == 2)
		{
			list.add(new PayWayDto().setPayWayTypeId("10"));
		}
		else if (hosp != null && (hosp.serviceCode & 2) != 0)
		{
			list.add(new PayWayDto().setPayWayTypeId("2"));
			list.add(new PayWayDto().setPayWayTypeId("11"));
		}
		return new GetPayWaysResp().setHeader(Store.ok()).setPayWays(list);
	}

	// ---------------------------------------------------------------- doctors

	private boolean doctorMatches(Store.Doctor d, FindDoctorsReq req)
	{
		Store.Hosp hosp = hosp(d);
		Store.Dept dept = dept(d);
		return store.inCity(hosp, req.getCityCode(), req.getCityName())
				&& (req.getHospId() <= 0 || hosp.id == req.getHospId())
				&& (!req.isSetHospType() || req.getHospType() < 0 || hosp.type == req.getHospType())
				&& (req.getHospLevel() <= 0 || hosp.level == req.getHospLevel())
				&& (req.getDocLevel() <= 0 || d.level == req.getDocLevel())
				&& (req.getComDeptId() <= 0 || dept.comDeptId == req.getComDeptId())
				&& (req.getIsExpert() != 1 || d.level <= 2) && (req.getIsExpert() != 2 || d.level > 2)
				&& (req.getIsConsulted() != 1 || consults(d))
				&& (req.getIsRegisted() != 1 || store.left(d, null) > 0)
				&& (Store.contains(d.name, req.getDocName()) || Store.contains(d.specialty, req.getDocName()));
	}

	FindDoctorsResp findDoctors(FindDoctorsReq req)
	{
		List<Store.Doctor> list = new ArrayList<Store.Doctor>();
		for (Store.Doctor doctor : store.doctors.values())
		{
			if (doctorMatches(doctor, req))
			{
				list.add(doctor);
			}
		}
		// 排序（客户端的编码）：0 预约量最多，1 医院等级（三甲优先），3 好评最多，4 就诊量，5 价格；
		// 2 综合排序及其余先职称后编号
		final int orderBy = req.getOrderBy();
		Collections.sort(list, new Comparator<Store.Doctor>()
		{
			@Override
			public int compare(Store.Doctor a, Store.Doctor b)
			{
				switch (orderBy)
				{
					case 0:
						return visits(b.id, 0) - visits(a.id, 0);
					case 1:
						return hosp(a).level - hosp(b).level;
					case 3:
						return Double.compare(number(score(b.id, 0)), number(score(a.id, 0)));
					case 4:
						return visits(b.id, 0) + (int) consultCount(b.id) - visits(a.id, 0) - (int) consultCount(a.id);
					case 5:
						return Double.compare(a.fee, b.fee);
					default:
						return a.level != b.level ? a.level - b.level : Long.compare(a.id, b.id);
				}
			}
		});
		List<FindDoctorOutput> outputs = new ArrayList<FindDoctorOutput>();
		for (Store.Doctor doctor : Store.page(list, req.getPage()))
		{
			outputs.add(doctorOutput(doctor));
		}
		return new FindDoctorsResp().setHeader(Store.ok()).setFindDoctorOutputs(outputs)
				.setPage(Store.pageOf(req.getPage(), list.size())).setIsSameCity(list.isEmpty() ? "0" : "1");
	}

	GetDrResp getDr(GetDrReq req)
	{
		Store.Doctor doctor = store.doctors.get(req.isSetDrId() && req.getDrId() > 0 ? req.getDrId()
				: Store.parseLong(req.isSetHisDrId() ? req.getHisDrId() : req.getDrCode(), -1));
		GetDrResp resp = new GetDrResp();
		if (doctor == null)
		{
			resp.setHeader(Store.status(1, "没有这位医生"));
			return resp;
		}
		Store.User user = store.user(req.getHeader());
		Store.Hosp hosp = hosp(doctor);
		resp.setHeader(Store.ok());
		resp.setDocId(String.valueOf(doctor.id));
		resp.setName(doctor.name);
		resp.setDeptId(String.valueOf(doctor.deptId));
		resp.setDeptName(dept(doctor).name);
		resp.setHospId(hosp.id);
		resp.setHospName(hosp.name);
		resp.setLevelName(Store.levelName(doctor.level));
		resp.setGender(doctor.gender);
		resp.setHeadImg("");
		resp.setDesc(doctor.desc);
		resp.setSpecialNote(doctor.specialty);
		resp.setRemark(doctor.specialty);
		resp.setFlowers(String.valueOf(evaluationCount(doctor.id)));
		resp.setIsFavor(user != null && user.favorDrs.contains(doctor.id) ? "1" : "0");
		resp.setTotalVisits(String.valueOf(visits(doctor.id, 0)));
		resp.setEvalScores(score(doctor.id, 0));
		resp.setEvalNumber(String.valueOf(evaluationCount(doctor.id)));
		resp.setIsConsulted(consults(doctor) ? "1" : "0");
		resp.setIsRegisted(store.left(doctor, null) > 0);
		resp.setServiceCode(String.valueOf(hosp.serviceCode));
		resp.setTitleStatus("1");
		resp.setQualStatus("1");
		resp.setContactNo(hosp.phone);
		resp.setDiamonds("0");
		resp.setConsVisits(consultCount(doctor.id));
		resp.setDiseases(new ArrayList<String>(java.util.Arrays.asList(doctor.specialty.split("、"))));
		// 执业地点；会诊的医生开通免费的图文咨询和在线读片（视频问诊未开通）
		resp.setJobPlaces(new ArrayList<JobPlaceDto>(java.util.Arrays.asList(
				new JobPlaceDto().setHospName(hosp.name).setDeptName(dept(doctor).name))));
		String open = consults(doctor) ? "1" : "0";
		resp.setServices(new ArrayList<ServiceDto>(java.util.Arrays.asList(
				new ServiceDto().setSrvType(1).setStatus(open).setPrice("0"),
				new ServiceDto().setSrvType(2).setStatus(open).setPrice("0"),
				new ServiceDto().setSrvType(3).setStatus("0").setPrice(""))));
		resp.setDrTeams(Misc.teamsOf(store, doctor.id));
		return resp;
	}

	/** 科室的医生 */
	DeptDocsResp getDeptDocs(GetDeptDocsReq req)
	{
		DeptDocsResp resp = new DeptDocsResp();
		Store.Dept dept = store.depts.get(req.getDeptId());
		if (dept == null)
		{
			resp.setHeader(Store.status(1, "没有这个科室"));
			return resp;
		}
		List<FindDoctorOutput> list = new ArrayList<FindDoctorOutput>();
		for (Store.Doctor doctor : store.doctors.values())
		{
			if (doctor.deptId == dept.id)
			{
				list.add(doctorOutput(doctor));
			}
		}
		resp.setHeader(Store.ok());
		resp.setFindDoctorOutputs(list);
		resp.setDesc(dept.desc);
		return resp;
	}

	/** 医生的评价（分页） */
	GetEvaluatesResp getEvaluates(GetEvaluatesReq req)
	{
		List<EvaluateDto> list = new ArrayList<EvaluateDto>();
		for (Store.Evaluation e : store.evaluations.values())
		{
			if (e.drId == req.getDocId())
			{
				EvaluateDto dto = new EvaluateDto();
				dto.setEvalType(e.type);
				dto.setEvalDate(e.created);
				dto.setPatientName(e.patient);
				dto.setMessage(e.content);
				dto.setGeneral(String.valueOf(e.scores[0]));
				dto.setAttitude(e.scores[0]);
				dto.setEffect(e.scores[1]);
				dto.setWaiting(e.scores[2]);
				list.add(0, dto);
			}
		}
		return new GetEvaluatesResp().setHeader(Store.ok()).setEvaluates(Store.page(list, req.getPage()))
				.setPage(Store.pageOf(req.getPage(), list.size()));
	}

	// ---------------------------------------------------------------- schedules

	/** 可挂号的医生（科室或通用科室下，有号源的） */
	RegTargetsResp regTargets(RegTargetsReq req)
	{
		Store.Dept dept = store.depts.get(req.getDeptId());
		List<RegTargetDto> list = new ArrayList<RegTargetDto>();
		for (Store.Doctor doctor : store.doctors.values())
		{
			Store.Dept own = dept(doctor);
			boolean inDept = dept != null ? own.id == dept.id
					: req.getComDeptId() > 0 && own.comDeptId == req.getComDeptId()
					&& store.inCity(hosp(doctor), null, req.getCityName());
			if (!inDept || (req.getHospitalId() > 0 && own.hospId != req.getHospitalId()))
			{
				continue;
			}
			boolean scheduled = false;
			for (Store.Point point : store.points(doctor))
			{
				scheduled |= Store.empty(req.getScheduleDate()) || point.date.equals(req.getScheduleDate());
			}
			if (scheduled)
			{
				list.add(new RegTargetDto().setTargetId(String.valueOf(doctor.id)).setTargetType("1")
						.setName(doctor.name).setLevelName(Store.levelName(doctor.level)).setDesc(doctor.desc)
						.setGender(doctor.gender).setHeaderUrl("").setTotalVisited(visits(doctor.id, 0))
						.setRemark(doctor.specialty).setIsConsulted(consults(doctor))
						.setEvaluation(score(doctor.id, 0)).setRmngNum(store.left(doctor, req.getScheduleDate()))
						.setQualStatus("1"));
			}
		}
		return new RegTargetsResp().setHeader(Store.ok()).setRegTargets(list)
				.setDeptDesc(dept == null ? "" : dept.desc);
	}

	/** 医生各日的号源，按日期 yyyyMMdd 分组 */
	RegPointsResp regPoints(RegPointsReq req)
	{
		Store.Doctor doctor = store.doctors.get(req.getTargetId());
		if (doctor == null || (req.getDeptId() > 0 && doctor.deptId != req.getDeptId()))
		{
			return new RegPointsResp().setHeader(Store.status(1, "没有这位医生的排班"));
		}
		Map<String, List<RegPointDto>> map = new LinkedHashMap<String, List<RegPointDto>>();
		for (Store.Point point : store.points(doctor))
		{
			if (!Store.empty(req.getPointDate()) && !req.getPointDate().equals(point.date))
			{
				continue;
			}
			if (!map.containsKey(point.date))
			{
				map.put(point.date, new ArrayList<RegPointDto>());
			}
			map.get(point.date).add(new RegPointDto().setPointId(point.id).setPointDate(point.date)
					.setDeptId(String.valueOf(doctor.deptId)).setDeptName(dept(doctor).name).setPointType("1")
					// 时段号（pointType 1）不带名称，客户端按起止时间显示
					.setPointName("").setStartTime(point.date + point.start + "00")
					.setEndTime(point.date + point.end + "00").setRmngNum(String.valueOf(Math.max(point.left, 0)))
					.setRegLevelId(String.valueOf(doctor.level)).setRegLevelName(Store.levelName(doctor.level) + "号")
					.setTotalFee(Store.money(doctor.fee)));
		}
		return new RegPointsResp().setHeader(Store.ok()).setRegPoints(map);
	}

	/** 科室医生的出诊表（startDate..endDate，yyyyMMdd） */
	GetVisitsResp getVisits(GetVisitsReq req)
	{
		List<ScheduleDto> list = new ArrayList<ScheduleDto>();
		long deptId = req.getDeptId() > 0 ? req.getDeptId() : Store.parseLong(req.getHisDeptId(), -1);
		for (Store.Doctor doctor : store.doctors.values())
		{
			if (doctor.deptId != deptId)
			{
				continue;
			}
			Map<String, String> days = new LinkedHashMap<String, String>();
			for (Store.Point point : store.points(doctor))
			{
				if ((Store.empty(req.getStartDate()) || point.date.compareTo(req.getStartDate()) >= 0)
						&& (Store.empty(req.getEndDate()) || point.date.compareTo(req.getEndDate()) <= 0))
				{
					String before = days.get(point.date);
					days.put(point.date, before == null ? point.name
							: before.contains(point.name) ? before : before + "/" + point.name);
				}
			}
			List<ScheduleDetailDto> details = new ArrayList<ScheduleDetailDto>();
			for (Map.Entry<String, String> day : days.entrySet())
			{
				details.add(new ScheduleDetailDto().setSchDate(day.getKey()).setSchSummary(day.getValue()));
			}
			if (!details.isEmpty())
			{
				list.add(new ScheduleDto().setOperatorName(doctor.name).setDetails(details));
			}
		}
		return new GetVisitsResp().setHeader(Store.ok()).setSchedules(list)
				.setStopSchedules(new ArrayList<com.telralor.api1.tf.resp.StopScheduleDto>());
	}

	// ---------------------------------------------------------------- diseases (from the doctors' specialties)

	/** 病名 -> 擅长这种病的医生；病的编号是它在列表中的位置加一 */
	private Map<String, List<Store.Doctor>> diseases()
	{
		Map<String, List<Store.Doctor>> map = new LinkedHashMap<String, List<Store.Doctor>>();
		for (Store.Doctor doctor : store.doctors.values())
		{
			for (String name : doctor.specialty.split("、"))
			{
				if (!map.containsKey(name))
				{
					map.put(name, new ArrayList<Store.Doctor>());
				}
				map.get(name).add(doctor);
			}
		}
		return map;
	}

	private String recomDepts(List<Store.Doctor> doctors)
	{
		Set<String> names = new java.util.LinkedHashSet<String>();
		for (Store.Doctor doctor : doctors)
		{
			names.add(dept(doctor).name);
		}
		StringBuilder sb = new StringBuilder();
		for (String name : names)
		{
			sb.append(sb.length() == 0 ? "" : "、").append(name);
		}
		return sb.toString();
	}

	private List<DiseaseDto> diseaseDtos(String keyword, int comDeptId)
	{
		List<DiseaseDto> list = new ArrayList<DiseaseDto>();
		int id = 0;
		for (Map.Entry<String, List<Store.Doctor>> e : diseases().entrySet())
		{
			id++;
			boolean inDept = comDeptId <= 0;
			for (Store.Doctor doctor : e.getValue())
			{
				inDept |= dept(doctor).comDeptId == comDeptId;
			}
			if (Store.contains(e.getKey(), keyword) && inDept)
			{
				list.add(new DiseaseDto().setId(String.valueOf(id)).setDiseaseId(String.valueOf(id))
						.setName(e.getKey()).setRecomDepts(recomDepts(e.getValue()))
						.setDesc("可就诊科室：" + recomDepts(e.getValue())));
			}
		}
		return list;
	}

	GetDiseasesResp getDiseases(GetDiseasesReq req)
	{
		return new GetDiseasesResp().setHeader(Store.ok()).setDiseases(diseaseDtos(req.getKeyword(), req.getDeptId()));
	}

	GetDiseaseResp getDisease(GetDiseaseReq req)
	{
		int id = 0;
		for (Map.Entry<String, List<Store.Doctor>> e : diseases().entrySet())
		{
			if (++id == req.getDiseaseId())
			{
				StringBuilder doctors = new StringBuilder();
				for (Store.Doctor doctor : e.getValue())
				{
					doctors.append(doctors.length() == 0 ? "" : "、").append(hosp(doctor).name).append(doctor.name);
				}
				String[] about = Seed.disease(e.getKey());
				return new GetDiseaseResp().setHeader(Store.ok()).setName(e.getKey())
						.setComDeptId(String.valueOf(dept(e.getValue().get(0)).comDeptId))
						.setRecomDepts(recomDepts(e.getValue())).setDesc("擅长" + e.getKey() + "的医生：" + doctors)
						.setSymptom(Misc.symptomsOf(e.getKey())).setExamination(about[2]).setCure(about[3])
						.setPrecaution(about[4]).setCause(about[1]).setFee(about[5])
						.setIsInfectious(0).setRemoteFile("");
			}
		}
		return new GetDiseaseResp().setHeader(Store.status(1, "没有这种疾病的资料"));
	}

	/** 自诊：疾病名含所选症状之一、或症状字典（Misc）指向的疾病，可能性按命中症状数 */
	GetAutognosisDetailResp getAutognosisDetail(GetAutognosisDetailReq req)
	{
		List<String> symptoms = req.getSymptomNames() == null ? new ArrayList<String>() : req.getSymptomNames();
		List<DiagDto> list = new ArrayList<DiagDto>();
		int id = 0;
		for (Map.Entry<String, List<Store.Doctor>> e : diseases().entrySet())
		{
			id++;
			List<String> hits = new ArrayList<String>();
			for (String symptom : symptoms)
			{
				if (!Store.empty(symptom) && (e.getKey().contains(symptom) || symptom.contains(e.getKey())
						|| Misc.points(symptom, e.getKey())))
				{
					hits.add(symptom);
				}
			}
			if (!hits.isEmpty())
			{
				Map<Long, Dept> depts = new LinkedHashMap<Long, Dept>();
				for (Store.Doctor doctor : e.getValue())
				{
					depts.put(doctor.deptId, new Dept().setDeptId(doctor.deptId).setDeptName(dept(doctor).name));
				}
				list.add(new DiagDto().setDiseaseId(id).setDiseaseName(e.getKey()).setSymptoms(hits)
						.setLikelihood(String.format(Locale.US, "%.1f", hits.size() * 100.0 / symptoms.size()))
						.setDepts(new ArrayList<Dept>(depts.values())));
			}
		}
		GetAutognosisDetailResp resp = new GetAutognosisDetailResp();
		resp.setHeader(Store.ok());
		resp.setDiagDtos(list);
		resp.setAssoSymptoms(Misc.assoSymptoms(req.getCrownId(), req.getBodyPartId(), symptoms));
		return resp;
	}

	/** 自诊结果中一种疾病的说明、就诊科室和医生 */
	GetAutognosisDisResp getAutognosisDis(GetAutognosisDisReq req)
	{
		int id = 0;
		for (Map.Entry<String, List<Store.Doctor>> e : diseases().entrySet())
		{
			if (++id != req.getDiseaseId())
			{
				continue;
			}
			Map<Integer, ComDeptDto> comDepts = new LinkedHashMap<Integer, ComDeptDto>();
			List<ConDocDto> doctors = new ArrayList<ConDocDto>();
			for (Store.Doctor doctor : e.getValue())
			{
				for (Store.ComDept comDept : store.comDepts)
				{
					if (comDept.id == dept(doctor).comDeptId)
					{
						comDepts.put(comDept.id, new ComDeptDto().setComDeptId(String.valueOf(comDept.id))
								.setComDeptName(comDept.name).setComDeptDesc(comDept.desc).setComDeptPic(""));
					}
				}
				doctors.add(new ConDocDto().setDrId(doctor.id).setDrName(doctor.name).setGender(Integer.parseInt(doctor.gender))
						.setHeadImg("").setDeptName(dept(doctor).name));
			}
			return new GetAutognosisDisResp().setHeader(Store.ok()).setDisDesc("可就诊科室：" + recomDepts(e.getValue()))
					.setComDepts(new ArrayList<ComDeptDto>(comDepts.values())).setConDocs(doctors);
		}
		return new GetAutognosisDisResp().setHeader(Store.status(1, "没有这种疾病的资料"));
	}

	/** 综合搜索：searchType 0 全部，1 医院，2 医生，3 疾病 */
	GDSearchResp gdSearch(GDSearchReq req)
	{
		String text = req.getSearchText();
		int type = req.getSearchType();
		GDSearchResp resp = new GDSearchResp().setHeader(Store.ok());
		if (!req.isSetPage())
		{
			// 没带页的搜索为第一页
			req.setPage(new com.dorvoria.mall.tf.base.Page().setPageNo(1));
		}
		if (type == 0 || type == 1)
		{
			List<FindHospOutput> hosps = new ArrayList<FindHospOutput>();
			// 医院名或它的某个科室名含搜索词
			List<Store.Hosp> found = new ArrayList<Store.Hosp>();
			for (Store.Hosp hosp : hosps(req.getCityCode(), req.getCityName(), null, -1, 0, 0))
			{
				boolean deptMatched = false;
				for (Store.Dept dept : deptsOf(hosp.id))
				{
					deptMatched |= !Store.empty(text) && dept.name.contains(text.trim());
				}
				if (Store.contains(hosp.name, text) || deptMatched)
				{
					found.add(hosp);
				}
			}
			for (Store.Hosp hosp : Store.page(found, req.getPage()))
			{
				hosps.add(hospOutput(hosp, null, null, 0));
			}
			resp.setHospOutput(new HospOutputDto().setHosps(hosps).setPage(Store.pageOf(req.getPage(), found.size())));
		}
		if (type == 0 || type == 2)
		{
			List<Store.Doctor> found = new ArrayList<Store.Doctor>();
			for (Store.Doctor doctor : store.doctors.values())
			{
				if (store.inCity(hosp(doctor), req.getCityCode(), req.getCityName())
						&& (Store.contains(doctor.name, text) || Store.contains(doctor.specialty, text)
						|| Store.contains(dept(doctor).name, text)))
				{
					found.add(doctor);
				}
			}
			List<FindDoctorOutput> doctors = new ArrayList<FindDoctorOutput>();
			for (Store.Doctor doctor : Store.page(found, req.getPage()))
			{
				doctors.add(doctorOutput(doctor));
			}
			resp.setDoctorOutput(new DoctorOutputDto().setDoctors(doctors)
					.setPage(Store.pageOf(req.getPage(), found.size())));
		}
		if (type == 0 || type == 3)
		{
			List<DiseaseDto> found = diseaseDtos(text, 0);
			resp.setDiseaseOutput(new DiseaseOutputDto().setDiseases(Store.page(found, req.getPage()))
					.setPage(Store.pageOf(req.getPage(), found.size())));
		}
		return resp;
	}

	// ---------------------------------------------------------------- favourites

	FavorHospResp favorHosp(FavorHospReq req)
	{
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			return new FavorHospResp().setHeader(Store.noSession());
		}
		int hospId = (int) req.getHospId();
		if (!store.hosps.containsKey(hospId))
		{
			return new FavorHospResp().setHeader(Store.status(1, "没有这家医院"));
		}
		if ("1".equals(req.getFavorFlag()))
		{
			user.favorHosps.add(hospId);
			return new FavorHospResp().setHeader(Store.status(0, "收藏成功"));
		}
		user.favorHosps.remove(hospId);
		return new FavorHospResp().setHeader(Store.status(0, "已取消收藏"));
	}

	FavorDrResp favorDr(FavorDrReq req)
	{
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			return new FavorDrResp().setHeader(Store.noSession());
		}
		if (!store.doctors.containsKey(req.getDrId()))
		{
			return new FavorDrResp().setHeader(Store.status(1, "没有这位医生"));
		}
		if ("1".equals(req.getFavorFlag()))
		{
			user.favorDrs.add(req.getDrId());
			return new FavorDrResp().setHeader(Store.status(0, "关注成功"));
		}
		user.favorDrs.remove(req.getDrId());
		return new FavorDrResp().setHeader(Store.status(0, "已取消关注"));
	}

	GetFavorHospsResp getFavorHosps(GetFavorHospsReq req)
	{
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			return new GetFavorHospsResp().setHeader(Store.noSession());
		}
		List<HospDto> list = new ArrayList<HospDto>();
		for (int hospId : user.favorHosps)
		{
			list.add(hospDto(store.hosps.get(hospId)));
		}
		return new GetFavorHospsResp().setHeader(Store.ok()).setFavorHosps(list);
	}

	GetFavorDrsResp getFavorDrs(GetFavorDrsReq req)
	{
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			return new GetFavorDrsResp().setHeader(Store.noSession());
		}
		List<DoctorDto> list = new ArrayList<DoctorDto>();
		for (long drId : user.favorDrs)
		{
			list.add(doctorDto(store.doctors.get(drId)));
		}
		return new GetFavorDrsResp().setHeader(Store.ok()).setFavorDrs(list);
	}
}
