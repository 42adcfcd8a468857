/*
 * Stand-in for the main back end (service Api1): what the hospital's own system records for a
 * patient, as the app reads it: recipes and their payment orders, laboratory and imaging reports,
 * physical exams, inpatient stays with daily fees and deposits, today's queues, the record of a
 * visit and the visit guide. The records themselves are added by tests (Store.add*); all else is
 * computed from them and from the registrations.
 */
package com.telralor.api1.stub;

import com.telralor.api1.tf.GetEmrInfoReq;
import com.telralor.api1.tf.GetInpatientFeeListReq;
import com.telralor.api1.tf.GetPacsImgReq;
import com.telralor.api1.tf.GetPhysicalRptInfosReq;
import com.telralor.api1.tf.GetQueInfoReq;
import com.telralor.api1.tf.GetQueReq;
import com.telralor.api1.tf.GetRecipesReq;
import com.telralor.api1.tf.GetReportReq;
import com.telralor.api1.tf.OrderRecipeReq;
import com.telralor.api1.tf.req.GetInpatientFeeDetailReq;
import com.telralor.api1.tf.req.GetInpatientInfoReq;
import com.telralor.api1.tf.req.GetInpatientInfosReq;
import com.telralor.api1.tf.req.GetPrePaymentDetailReq;
import com.telralor.api1.tf.req.GetReportsReq;
import com.telralor.api1.tf.req.HospitalGuideReq;
import com.telralor.api1.tf.req.InpatientPrePaymentReq;
import com.telralor.api1.tf.req.PhysicalReportReq;
import com.telralor.api1.tf.resp.AppointmentDto;
import com.telralor.api1.tf.resp.EmrPatientDto;
import com.telralor.api1.tf.resp.EmrRegDto;
import com.telralor.api1.tf.resp.GetEmrInfoResp;
import com.telralor.api1.tf.resp.GetInpatientFeeDetailResp;
import com.telralor.api1.tf.resp.GetInpatientFeeListResp;
import com.telralor.api1.tf.resp.GetInpatientInfoResp;
import com.telralor.api1.tf.resp.GetInpatientInfosResp;
import com.telralor.api1.tf.resp.GetPacsImgResp;
import com.telralor.api1.tf.resp.GetPrePaymentDetailResp;
import com.telralor.api1.tf.resp.GetQueInfoResp;
import com.telralor.api1.tf.resp.GetQueResp;
import com.telralor.api1.tf.resp.GetRecipesResp;
import com.telralor.api1.tf.resp.GetReportResp;
import com.telralor.api1.tf.resp.GetReportsResp;
import com.telralor.api1.tf.resp.HospitalGuideResp;
import com.telralor.api1.tf.resp.InpatientDailyFee;
import com.telralor.api1.tf.resp.InpatientDetailFee;
import com.telralor.api1.tf.resp.InpatientInfo;
import com.telralor.api1.tf.resp.InpatientItemFee;
import com.telralor.api1.tf.resp.InpatientPrePayment;
import com.telralor.api1.tf.resp.InpatientPrePaymentResp;
import com.telralor.api1.tf.resp.InpatientTypeFee;
import com.telralor.api1.tf.resp.LisItemDto;
import com.telralor.api1.tf.resp.OrderRecipeResp;
import com.telralor.api1.tf.resp.PhysicalComboInfo;
import com.telralor.api1.tf.resp.PhysicalItemInfo;
import com.telralor.api1.tf.resp.PhysicalReportDetail;
import com.telralor.api1.tf.resp.PhysicalReportInfo;
import com.telralor.api1.tf.resp.PhysicalReportResp;
import com.telralor.api1.tf.resp.PhysicalRptInfoResp;
import com.telralor.api1.tf.resp.PrePaymentInfo;
import com.telralor.api1.tf.resp.QueueDto;
import com.telralor.api1.tf.resp.RecipeDto;
import com.telralor.api1.tf.resp.DrugDto;
import com.telralor.api1.tf.resp.MedInfoDto;
import com.telralor.api1.tf.resp.MedicalDto;
import com.telralor.api1.tf.resp.RecipeItemDto;
import com.telralor.api1.tf.resp.ReportDto;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Records
{
	private final Store store;

	Records(Store store)
	{
		this.store = store;
	}

	/** 时间（yyyyMMdd...）是否在 [start, end] 内；只比较日期的数字 */
	private static boolean inRange(String time, String start, String end)
	{
		String day = time.substring(0, 8);
		String from = start == null ? "" : start.replaceAll("\\D", "");
		String to = end == null ? "" : end.replaceAll("\\D", "");
		return (from.length() < 8 || day.compareTo(from.substring(0, 8)) >= 0)
				&& (to.length() < 8 || day.compareTo(to.substring(0, 8)) <= 0);
	}

	/** 就诊人属于用户时返回它 */
	private Store.Patient own(Store.User user, long patientId)
	{
		return store.patient(user, patientId);
	}

	// ---------------------------------------------------------------- recipes

	private static boolean paid(Store store, Store.Recipe recipe)
	{
		Store.Order order = store.orders.get(recipe.orderId);
		return order != null && order.paid;
	}

	private static RecipeDto recipeDto(Store store, Store.Recipe recipe)
	{
		List<RecipeItemDto> items = new ArrayList<RecipeItemDto>();
		int medical = 0;
		for (String[] item : recipe.items)
		{
			RecipeItemDto dto = new RecipeItemDto();
			dto.setItemName(item[0]);
			dto.setItemNum(item[1]);
			dto.setItemPrice(item[2]);
			dto.setRecipeType(item.length > 3 ? item[3] : "1");
			dto.setItemFee(Store.money(Double.parseDouble(item[1]) * Double.parseDouble(item[2])));
			dto.setFeeType("1".equals(dto.getRecipeType()) ? "药品费" : "检查费");
			dto.setExecStatus(paid(store, recipe) ? "1" : "0");
			dto.setExecDeptName(store.hosps.get(recipe.hospId).name);
			dto.setExecLocation(store.hosps.get(recipe.hospId).address);
			if (item.length > 4 && !Store.empty(item[4]))
			{
				// 医院系统附在项目上的图片地址（逗号分隔）
				dto.setPics(new ArrayList<String>(java.util.Arrays.asList(item[4].split(","))));
			}
			medical += "1".equals(dto.getRecipeType()) ? 1 : 0;
			items.add(dto);
		}
		RecipeDto dto = new RecipeDto();
		dto.setRecipeId(String.valueOf(recipe.id));
		dto.setRecipeNo(String.valueOf(recipe.id));
		dto.setRegNo(recipe.regNo);
		dto.setRecipeDate(recipe.date);
		dto.setRecipeDrName(recipe.drName);
		dto.setRecipeFee(Store.money(recipe.fee()));
		dto.setSumFee(Store.money(recipe.fee()));
		dto.setPubFee("0.00");
		dto.setPayStatus(paid(store, recipe) ? "1" : "0");
		dto.setMedicalCount(medical);
		dto.setNonMedicalCount(items.size() - medical);
		dto.setRecipeItems(items);
		return dto;
	}

	/** 一个处方缴费订单所含的处方 */
	static List<RecipeDto> recipeDtos(Store store, Store.Order order)
	{
		List<RecipeDto> list = new ArrayList<RecipeDto>();
		for (Store.Recipe recipe : store.recipes.values())
		{
			if (recipe.orderId == order.id)
			{
				list.add(recipeDto(store, recipe));
			}
		}
		return list;
	}

	/** payStatus：0 待缴费，1 已缴费，其余全部 */
	GetRecipesResp getRecipes(GetRecipesReq req)
	{
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			return new GetRecipesResp().setHeader(Store.noSession());
		}
		List<RecipeDto> list = new ArrayList<RecipeDto>();
		for (Store.Recipe recipe : store.recipes.values())
		{
			if (own(user, recipe.patientId) != null && (req.getPatientId() <= 0 || recipe.patientId == req.getPatientId())
					&& (req.getRegId() <= 0 || recipe.regId == req.getRegId())
					&& (req.getHospId() <= 0 || recipe.hospId == req.getHospId())
					&& (req.getPayStatus() != 0 || !paid(store, recipe))
					&& (req.getPayStatus() != 1 || paid(store, recipe))
					&& inRange(recipe.date, req.getStartDate(), req.getEndDate()))
			{
				list.add(0, recipeDto(store, recipe));
			}
		}
		return new GetRecipesResp().setHeader(Store.ok()).setRecipes(list);
	}

	/** 为选中的待缴费处方生成一个缴费订单 */
	OrderRecipeResp orderRecipe(OrderRecipeReq req)
	{
		OrderRecipeResp resp = new OrderRecipeResp();
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			resp.setHeader(Store.noSession());
			return resp;
		}
		List<Store.Recipe> chosen = new ArrayList<Store.Recipe>();
		double fee = 0;
		for (long id : req.getRecipeIds() == null ? new ArrayList<Long>() : req.getRecipeIds())
		{
			Store.Recipe recipe = store.recipes.get(id);
			if (recipe == null || own(user, recipe.patientId) == null || recipe.patientId != req.getPatientId())
			{
				resp.setHeader(Store.status(1, "没有这张处方"));
				return resp;
			}
			if (paid(store, recipe))
			{
				resp.setHeader(Store.status(1, "处方已缴费"));
				return resp;
			}
			chosen.add(recipe);
			fee += recipe.fee();
		}
		if (chosen.isEmpty())
		{
			resp.setHeader(Store.status(1, "请选择要缴费的处方"));
			return resp;
		}
		Store.Order order = store.order(user, req.getPatientId(), chosen.get(0).hospId, Treatments.RECIPE, fee,
				chosen.get(0).regId, "门诊缴费");
		for (Store.Recipe recipe : chosen)
		{
			recipe.orderId = order.id;
		}
		resp.setHeader(Store.ok());
		resp.setOrderId(String.valueOf(order.id));
		resp.setFee(Store.money(fee));
		return resp;
	}

	// ---------------------------------------------------------------- reports and exams

	private ReportDto reportDto(Store.Report report)
	{
		return new ReportDto().setReportId(String.valueOf(report.id)).setReportName(report.name)
				.setReportType(report.type).setDate(report.date).setStatus("0")
				.setPatientId(String.valueOf(report.patientId));
	}

	private List<ReportDto> reportsOf(long patientId, int hospId, String type, String start, String end)
	{
		List<ReportDto> list = new ArrayList<ReportDto>();
		for (Store.Report report : store.reports.values())
		{
			if (report.patientId == patientId && (hospId <= 0 || report.hospId == hospId)
					&& (Store.empty(type) || type.equals(report.type)) && inRange(report.date, start, end))
			{
				list.add(0, reportDto(report));
			}
		}
		return list;
	}

	/** status：-1 全部，0 已出，1 未出（这里的报告都已出）；patientId &lt;= 0 为所有就诊人 */
	GetReportsResp getReports(GetReportsReq req)
	{
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			return new GetReportsResp().setHeader(Store.noSession());
		}
		long patientId = req.getPatientId();
		if (req.getRegId() > 0)
		{
			Store.Reg reg = store.regs.get(req.getRegId());
			patientId = reg != null && reg.userId == user.id ? reg.patientId : -1;
		}
		else if (patientId > 0 && own(user, patientId) == null)
		{
			return new GetReportsResp().setHeader(Store.status(1, "没有这位就诊人"));
		}
		List<ReportDto> list = new ArrayList<ReportDto>();
		for (Store.Patient p : store.patientsOf(user))
		{
			if (req.getStatus() != 1 && (patientId <= 0 ? req.getRegId() <= 0 : p.id == patientId))
			{
				list.addAll(reportsOf(p.id, req.getHospId(), req.getReportType(), req.getStartDate(), req.getEndDate()));
			}
		}
		return new GetReportsResp().setHeader(Store.ok()).setReports(list);
	}

	/** 结果标记：高于参考范围为“↑”，低于为“↓” */
	private static String mark(String value, String ref)
	{
		String[] range = ref.split("-");
		double v = Double.parseDouble(value);
		return v > Double.parseDouble(range[1]) ? "↑" : v < Double.parseDouble(range[0]) ? "↓" : "";
	}

	private Store.Report ownReport(Store.User user, String reportId)
	{
		Store.Report report = store.reports.get(Store.parseLong(reportId, -1));
		return report != null && own(user, report.patientId) != null ? report : null;
	}

	GetReportResp getReport(GetReportReq req)
	{
		GetReportResp resp = new GetReportResp();
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			return resp.setHeader(Store.noSession());
		}
		Store.Report report = ownReport(user, req.getReportId());
		if (report == null)
		{
			return resp.setHeader(Store.status(1, "没有这份报告"));
		}
		List<LisItemDto> items = new ArrayList<LisItemDto>();
		StringBuilder abnormal = new StringBuilder();
		for (String[] item : report.items)
		{
			String mark = mark(item[1], item[2]);
			items.add(new LisItemDto().setItemName(item[0]).setItemValue(item[1]).setRefValue(item[2])
					.setItemUnit(item[3])
					// 客户端读数字：1 偏高，-1 偏低，0 正常
					.setResultMark(mark.equals("↑") ? "1" : mark.equals("↓") ? "-1" : "0"));
			if (!mark.isEmpty())
			{
				abnormal.append(abnormal.length() == 0 ? "" : "，").append(item[0]).append(mark.equals("↑") ? "偏高" : "偏低");
			}
		}
		return resp.setHeader(Store.ok()).setPatientName(store.patients.get(report.patientId).name)
				.setCheckTime(report.date).setCheckDoctorName(report.doctor).setConfirmDoctorName(report.doctor)
				.setDesc(report.name).setDiagnosis(report.diagnosis)
				.setSummary(abnormal.length() == 0 ? "各项结果均在参考范围内" : abnormal.toString()).setLisItems(items);
	}

	GetPacsImgResp getPacsImg(GetPacsImgReq req)
	{
		GetPacsImgResp resp = new GetPacsImgResp();
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			return resp.setHeader(Store.noSession());
		}
		Store.Report report = ownReport(user, req.getReportId());
		byte[] image = report == null ? null : store.files.get("pacs/" + report.id);
		if (image == null)
		{
			return resp.setHeader(Store.status(1, report == null ? "没有这份报告" : "该报告没有影像"));
		}
		return resp.setHeader(Store.ok()).setImgData(image);
	}

	PhysicalRptInfoResp getPhysicalRptInfos(GetPhysicalRptInfosReq req)
	{
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			return new PhysicalRptInfoResp().setHeader(Store.noSession());
		}
		List<PhysicalReportInfo> list = new ArrayList<PhysicalReportInfo>();
		for (Store.Exam exam : store.exams.values())
		{
			if (own(user, exam.patientId) != null && (req.getPatientId() <= 0 || exam.patientId == req.getPatientId())
					&& (req.getHospId() <= 0 || exam.hospId == req.getHospId()))
			{
				PhysicalReportInfo info = new PhysicalReportInfo();
				info.setPhysicalID(String.valueOf(exam.id));
				info.setPhysicalDate(exam.date);
				info.setPackagesName(exam.packageName);
				info.setCustomerID(String.valueOf(exam.patientId));
				// 0：报告已出（体检记录由医院系统在出报告后加入）
				info.setReportStatus(0);
				list.add(0, info);
			}
		}
		return new PhysicalRptInfoResp().setHeader(Store.ok()).setPhysicalReports(list);
	}

	PhysicalReportResp getPhysicalReport(PhysicalReportReq req)
	{
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			return new PhysicalReportResp().setHeader(Store.noSession());
		}
		Store.Exam exam = store.exams.get(Store.parseLong(req.getPhysicalID(), -1));
		if (exam == null || own(user, exam.patientId) == null)
		{
			return new PhysicalReportResp().setHeader(Store.status(1, "没有这份体检报告"));
		}
		List<PhysicalItemInfo> items = new ArrayList<PhysicalItemInfo>();
		for (String[] item : exam.items)
		{
			String diag = item.length > 3 ? item[3] : "";
			items.add(new PhysicalItemInfo().setItemName(item[0]).setItemResult(item[1])
					.setItemUnit(item.length > 2 ? item[2] : "").setItemDiag(diag).setItemFlag(diag.isEmpty() ? "0" : "1")
					.setSuggContent(diag.isEmpty() ? "" : exam.suggestion));
		}
		List<PhysicalComboInfo> combos = new ArrayList<PhysicalComboInfo>();
		combos.add(new PhysicalComboInfo().setComboName(exam.packageName).setReportType(1).setItemInfos(items));
		return new PhysicalReportResp().setHeader(Store.ok()).setPhysicalReportDetail(new PhysicalReportDetail()
				.setSummary(exam.summary).setSuggestion(exam.suggestion).setComboInfos(combos));
	}

	// ---------------------------------------------------------------- queues

	/** 今天已签到的挂号按号序排队；position 为前面还有几人 */
	private QueueDto queue(Store.Reg reg)
	{
		int ahead = 0;
		for (Store.Reg other : store.regs.values())
		{
			if (other.drId == reg.drId && other.date.equals(reg.date) && "2".equals(other.regStatus)
					&& Integer.parseInt(other.regNo) < Integer.parseInt(reg.regNo))
			{
				ahead++;
			}
		}
		Store.Patient patient = store.patients.get(reg.patientId);
		String dept = store.depts.get(reg.deptId).name;
		return new QueueDto().setRegId(String.valueOf(reg.id)).setDoctName(store.doctors.get(reg.drId).name)
				.setDeptName(dept).setRoomName(dept + "诊室").setQueueNo(reg.regNo).setPosition(String.valueOf(ahead))
				.setManCount(String.valueOf(ahead)).setTimeStart(reg.date + reg.start + "00")
				.setTimeEnd(reg.date + reg.end + "00").setPatientName(patient == null ? "" : patient.name)
				.setHeadImg(patient == null ? "" : patient.head);
	}

	private List<QueueDto> queues(Store.User user, long patientId, int hospId)
	{
		List<QueueDto> list = new ArrayList<QueueDto>();
		String today = Store.day(new Date());
		for (Store.Reg reg : store.regs.values())
		{
			if ((user == null || reg.userId == user.id) && (patientId <= 0 || reg.patientId == patientId)
					&& (hospId <= 0 || reg.hospId == hospId) && today.equals(reg.date) && "2".equals(reg.regStatus))
			{
				list.add(queue(reg));
			}
		}
		return list;
	}

	GetQueResp getQue(GetQueReq req)
	{
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			return new GetQueResp().setHeader(Store.noSession());
		}
		return new GetQueResp().setHeader(Store.ok()).setQueues(queues(user, req.getPatientId(), req.getHospId()));
	}

	/**
	 * 网络诊所的候诊（“进入诊所”页）：用户在该院今天及以后、已预约成功或已支付的网络诊所挂号，
	 * 各自的医生、时段、就诊人和同一医生同一时段排在前面的人数；轮到用户时医生发起视频邀请（VideoCalls）
	 */
	GetQueInfoResp getQueInfo(GetQueInfoReq req)
	{
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			return new GetQueInfoResp().setHeader(Store.noSession());
		}
		String today = Store.day(new Date());
		List<QueueDto> list = new ArrayList<QueueDto>();
		for (Store.Reg reg : store.regs.values())
		{
			if (reg.userId != user.id || reg.hospId != req.getHospId() || !reg.net || reg.date.compareTo(today) < 0
					|| !(reg.status == 2 || reg.status == 13))
			{
				continue;
			}
			int ahead = 0;
			for (Store.Reg other : store.regs.values())
			{
				if (other.drId == reg.drId && other.pointId.equals(reg.pointId) && other.id < reg.id
						&& (other.status == 2 || other.status == 13)
						&& ("1".equals(other.regStatus) || "2".equals(other.regStatus)))
				{
					ahead++;
				}
			}
			VideoCalls.callIfTurn(store, user, reg, ahead);
			String dept = store.depts.get(reg.deptId).name;
			list.add(new QueueDto().setRegId(String.valueOf(reg.id)).setDoctName(store.doctors.get(reg.drId).name)
					.setDeptName(dept).setRoomName(dept + "网络诊室").setQueueNo(reg.regNo)
					.setTimeStart(reg.date + reg.start + "00").setTimeEnd(reg.date + reg.end + "00")
					.setPatientName(store.patients.get(reg.patientId).name).setManCount(String.valueOf(ahead))
					.setHeadImg(""));
		}
		return new GetQueInfoResp().setHeader(Store.ok()).setQueues(list);
	}

	// ---------------------------------------------------------------- a visit's record and guide

	GetEmrInfoResp getEmrInfo(GetEmrInfoReq req)
	{
		GetEmrInfoResp resp = new GetEmrInfoResp();
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			return resp.setHeader(Store.noSession());
		}
		Store.Reg reg = store.regs.get(req.getRegId());
		if (reg == null || reg.userId != user.id && !store.shared.contains(reg.patientId))
		{
			return resp.setHeader(Store.status(1, "没有这条挂号记录"));
		}
		Store.Patient p = store.patients.get(reg.patientId);
		Store.Doctor doctor = store.doctors.get(reg.drId);
		List<RecipeDto> recipes = new ArrayList<RecipeDto>();
		double total = reg.status == 13 || reg.status >= 102 ? reg.fee : 0;
		for (Store.Recipe recipe : store.recipes.values())
		{
			if (recipe.regId == reg.id)
			{
				recipes.add(recipeDto(store, recipe));
				total += paid(store, recipe) ? recipe.fee() : 0;
			}
		}
		return resp.setHeader(Store.ok()).setTotalFee(Store.money(total)).setPriDiagnosis(reg.disease)
				.setMedAdvice("").setRecipes(recipes)
				.setReports(reportsOf(reg.patientId, reg.hospId, null, reg.date, null))
				.setPatient(new EmrPatientDto().setPatientName(p == null ? "" : p.name)
						.setGender(p == null ? "" : String.valueOf(p.gender)).setBornDate(p == null ? "" : p.bornDate)
						.setAllergicHistory(p == null ? "" : p.allergy).setFamilyHistory(p == null ? "" : p.family)
						.setPresentIllness(reg.symptom).setMarriage("").setPhysiqueFeature(""))
				.setRegInfo(new EmrRegDto().setRegFee(Store.money(reg.fee)).setRegType(reg.levelName).setMedType("门诊")
						.setHospName(store.hosps.get(reg.hospId).name).setDeptName(store.depts.get(reg.deptId).name)
						.setDrName(doctor.name).setRegNo(reg.regNo).setMedDate(reg.date + reg.start + "00")
						.setPointName(reg.pointName).setSymptom(reg.symptom));
	}

	/** 就医引导：该挂号（或就诊人在该医院的有效挂号）的预约、排队、处方和报告 */
	HospitalGuideResp getHospitalGuide(HospitalGuideReq req)
	{
		HospitalGuideResp resp = new HospitalGuideResp();
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			resp.setHeader(Store.noSession());
			return resp;
		}
		Store.Patient p = own(user, req.getPatientId());
		Store.Hosp hosp = store.hosps.get(req.getHospId());
		if (p == null || hosp == null)
		{
			resp.setHeader(Store.status(1, p == null ? "没有这位就诊人" : "没有这家医院"));
			return resp;
		}
		List<AppointmentDto> appoints = new ArrayList<AppointmentDto>();
		List<RecipeDto> recipes = new ArrayList<RecipeDto>();
		List<RecipeItemDto> medicine = new ArrayList<RecipeItemDto>();
		List<RecipeItemDto> exams = new ArrayList<RecipeItemDto>();
		List<MedInfoDto> visits = new ArrayList<MedInfoDto>();
		List<DrugDto> drugs = new ArrayList<DrugDto>();
		for (Store.Reg reg : store.regs.values())
		{
			if (reg.patientId != p.id || reg.hospId != hosp.id || (req.getRegId() > 0 ? reg.id != req.getRegId()
					: !store.active(reg)))
			{
				continue;
			}
			AppointmentDto appoint = new AppointmentDto();
			appoint.setRegId(reg.id);
			appoint.setHisRegId(reg.regNo);
			appoint.setRegDate(reg.date + reg.start + "00");
			appoint.setDeptName(store.depts.get(reg.deptId).name);
			appoint.setDocName(store.doctors.get(reg.drId).name);
			appoint.setPatientName(p.name);
			appoints.add(appoint);
			visits.add(new Treatments(store).medInfo(reg));
			for (Store.Recipe recipe : store.recipes.values())
			{
				if (recipe.regId == reg.id)
				{
					RecipeDto dto = recipeDto(store, recipe);
					recipes.add(dto);
					for (RecipeItemDto item : dto.getRecipeItems())
					{
						("1".equals(item.getRecipeType()) ? medicine : exams).add(item);
						if ("1".equals(item.getRecipeType()) && paid(store, recipe))
						{
							// 缴费后到药房取的药
							DrugDto drug = new DrugDto();
							drug.setItemName(item.getItemName());
							drug.setItemNum(item.getItemNum());
							drugs.add(drug);
						}
					}
				}
			}
		}
		Store.Card card = store.defaultCard(p.id, hosp.id);
		resp.setHeader(Store.ok());
		resp.setRegId(req.getRegId() > 0 ? String.valueOf(req.getRegId()) : "");
		resp.setPatientName(p.name);
		resp.setHospName(hosp.name);
		resp.setHeadImg(p.head);
		resp.setGender(p.gender);
		resp.setCardNo(card == null ? "" : card.markNo);
		resp.setMarkNo(card == null ? "" : card.markNo);
		resp.setBarCode(card == null ? "" : card.markNo);
		resp.setAppoints(appoints);
		resp.setMedInfos(visits);
		List<MedicalDto> medical = new ArrayList<MedicalDto>();
		if (!drugs.isEmpty())
		{
			MedicalDto pharmacy = new MedicalDto();
			pharmacy.setExecDeptName(hosp.name + "药房");
			pharmacy.setExecLocation(hosp.address);
			pharmacy.setDrugs(drugs);
			medical.add(pharmacy);
		}
		resp.setMedical(medical);
		resp.setRecipes(recipes);
		resp.setRecipeItemsByMedicine(medicine);
		resp.setRecipeItemsByExa(exams);
		resp.setQueues(queues(user, p.id, hosp.id));
		resp.setReports(reportsOf(p.id, hosp.id, null, null, null));
		return resp;
	}

	// ---------------------------------------------------------------- inpatient

	private Store.Stay ownStay(Store.User user, long recordId)
	{
		Store.Stay stay = store.stays.get(recordId);
		return stay != null && own(user, stay.patientId) != null ? stay : null;
	}

	private static double total(Store.Stay stay, String day)
	{
		double sum = 0;
		for (String[] fee : stay.fees)
		{
			sum += day == null || fee[0].equals(day) ? Double.parseDouble(fee[3]) * Double.parseDouble(fee[4]) : 0;
		}
		return sum;
	}

	private double deposits(Store.Stay stay)
	{
		double sum = 0;
		for (Store.Order order : store.orders.values())
		{
			sum += order.type == Treatments.DEPOSIT && order.ref == stay.id && order.paid ? order.fee : 0;
		}
		return sum;
	}

	private InpatientInfo info(Store.Stay stay)
	{
		double cost = total(stay, null), deposit = deposits(stay);
		return new InpatientInfo().setRecordId(String.valueOf(stay.id)).setInpatientSeriNo(stay.inpatientNo)
				.setStartTime(stay.start).setEndTime(stay.end == null ? "" : stay.end).setInDiagnose(stay.diagnose)
				.setOutDiagnose(stay.end == null ? "" : stay.diagnose)
				.setSummary(stay.end == null ? "" : "因" + stay.diagnose + "入院，经治疗好转出院。")
				.setTotalCost(Store.money(cost)).setOwnCost(Store.money(cost)).setPayCost(Store.money(cost))
				.setPubCost("0.00").setOthCost("0.00").setDeptName(stay.deptName).setWardNo(stay.wardNo)
				.setBedNo(stay.bedNo).setPrePayment(Store.money(deposit)).setBalance(Store.money(deposit - cost))
				// 0 在院，1 已出院（客户端另以 2 表示已结算）
				.setStatus(stay.end == null ? "0" : "1");
	}

	GetInpatientInfosResp getInpatientInfos(GetInpatientInfosReq req)
	{
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			return new GetInpatientInfosResp().setHeader(Store.noSession());
		}
		if (own(user, req.getPatientId()) == null)
		{
			return new GetInpatientInfosResp().setHeader(Store.status(1, "没有这位就诊人"));
		}
		List<InpatientInfo> list = new ArrayList<InpatientInfo>();
		for (Store.Stay stay : store.staysOf(req.getPatientId(), req.getHospId()))
		{
			if (Store.empty(req.getInpatientNo()) || req.getInpatientNo().equals(stay.inpatientNo))
			{
				list.add(0, info(stay));
			}
		}
		return new GetInpatientInfosResp().setHeader(Store.ok()).setInpatientInfos(list);
	}

	GetInpatientInfoResp getInpatientInfo(GetInpatientInfoReq req)
	{
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			return new GetInpatientInfoResp().setHeader(Store.noSession());
		}
		Store.Stay stay = ownStay(user, req.getRecordId());
		if (stay == null)
		{
			return new GetInpatientInfoResp().setHeader(Store.status(1, "没有这次住院记录"));
		}
		return new GetInpatientInfoResp().setHeader(Store.ok()).setInpatientInfo(info(stay));
	}

	GetInpatientFeeListResp getInpatientFeeList(GetInpatientFeeListReq req)
	{
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			return new GetInpatientFeeListResp().setHeader(Store.noSession());
		}
		Store.Stay stay = ownStay(user, req.getRecordId());
		if (stay == null)
		{
			return new GetInpatientFeeListResp().setHeader(Store.status(1, "没有这次住院记录"));
		}
		Map<String, Double> days = new LinkedHashMap<String, Double>();
		for (String[] fee : stay.fees)
		{
			days.put(fee[0], total(stay, fee[0]));
		}
		List<InpatientDailyFee> list = new ArrayList<InpatientDailyFee>();
		for (Map.Entry<String, Double> day : days.entrySet())
		{
			list.add(new InpatientDailyFee().setFeeDate(day.getKey()).setTotalPrice(Store.money(day.getValue())));
		}
		return new GetInpatientFeeListResp().setHeader(Store.ok()).setDailyFees(list);
	}

	/** 某天和它的前一天、后一天（feeDate 为空时每天）的费用，按类别分组：费用页也显示前后两天的合计 */
	GetInpatientFeeDetailResp getInpatientFeeDetail(GetInpatientFeeDetailReq req)
	{
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			return new GetInpatientFeeDetailResp().setHeader(Store.noSession());
		}
		Store.Stay stay = ownStay(user, req.getRecordId());
		if (stay == null)
		{
			return new GetInpatientFeeDetailResp().setHeader(Store.status(1, "没有这次住院记录"));
		}
		String asked = Store.empty(req.getFeeDate()) ? null : req.getFeeDate().replaceAll("\\D", "");
		Map<String, Map<String, List<String[]>>> byDay = new LinkedHashMap<String, Map<String, List<String[]>>>();
		for (String[] fee : stay.fees)
		{
			if (asked != null && Math.abs(ChronoUnit.DAYS.between(LocalDate.parse(asked, DateTimeFormatter.BASIC_ISO_DATE),
					LocalDate.parse(fee[0], DateTimeFormatter.BASIC_ISO_DATE))) > 1)
			{
				continue;
			}
			if (!byDay.containsKey(fee[0]))
			{
				byDay.put(fee[0], new LinkedHashMap<String, List<String[]>>());
			}
			Map<String, List<String[]>> types = byDay.get(fee[0]);
			if (!types.containsKey(fee[1]))
			{
				types.put(fee[1], new ArrayList<String[]>());
			}
			types.get(fee[1]).add(fee);
		}
		List<InpatientDetailFee> list = new ArrayList<InpatientDetailFee>();
		for (Map.Entry<String, Map<String, List<String[]>>> day : byDay.entrySet())
		{
			List<InpatientTypeFee> typeFees = new ArrayList<InpatientTypeFee>();
			for (Map.Entry<String, List<String[]>> type : day.getValue().entrySet())
			{
				List<InpatientItemFee> items = new ArrayList<InpatientItemFee>();
				double sum = 0;
				for (String[] fee : type.getValue())
				{
					double price = Double.parseDouble(fee[3]) * Double.parseDouble(fee[4]);
					sum += price;
					items.add(new InpatientItemFee().setItemName(fee[2]).setItemCount(fee[3]).setUnitPrice(fee[4])
							.setTotalPrice(Store.money(price)));
				}
				InpatientTypeFee typeFee = new InpatientTypeFee();
				typeFee.setFeeType(type.getKey());
				typeFee.setTotalPrice(Store.money(sum));
				typeFee.setItemFees(items);
				typeFees.add(typeFee);
			}
			InpatientDetailFee detail = new InpatientDetailFee();
			detail.setFeeDate(day.getKey());
			detail.setTotalPrice(Store.money(total(stay, day.getKey())));
			detail.setTypeFees(typeFees);
			list.add(detail);
		}
		return new GetInpatientFeeDetailResp().setHeader(Store.ok()).setDetailFees(list);
	}

	/** 住院预交金订单（按住院记录或住院号） */
	InpatientPrePaymentResp inpatientPrePayment(InpatientPrePaymentReq req)
	{
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			return new InpatientPrePaymentResp().setHeader(Store.noSession());
		}
		Store.Stay stay = ownStay(user, req.getRecordId());
		// 按住院号在用户的就诊人（请求指定就诊人时只在该就诊人）的住院记录中查找
		for (Store.Patient p : store.patientsOf(user))
		{
			for (Store.Stay s : store.staysOf(p.id, req.getHospId()))
			{
				stay = stay == null && s.inpatientNo.equals(req.getHisInpatientNo())
						&& (req.getPatientId() <= 0 || s.patientId == req.getPatientId()) ? s : stay;
			}
		}
		if (stay == null)
		{
			return new InpatientPrePaymentResp().setHeader(Store.status(1, "没有这次住院记录"));
		}
		if (stay.end != null)
		{
			return new InpatientPrePaymentResp().setHeader(Store.status(1, "已出院，不能再交预交金"));
		}
		if (req.getTotalFee() < 100 || req.getTotalFee() > 50000)
		{
			return new InpatientPrePaymentResp().setHeader(Store.status(1, "预交金额应在100至50000元之间"));
		}
		Store.Order order = store.order(user, stay.patientId, stay.hospId, Treatments.DEPOSIT, req.getTotalFee(), stay.id,
				"住院预交金 " + stay.inpatientNo);
		return new InpatientPrePaymentResp().setHeader(Store.ok())
				.setInpatientPrePayment(new InpatientPrePayment().setOrderId(String.valueOf(order.id)));
	}

	GetPrePaymentDetailResp getPrePaymentDetail(GetPrePaymentDetailReq req)
	{
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			return new GetPrePaymentDetailResp().setHeader(Store.noSession());
		}
		Store.Stay stay = ownStay(user, req.getRecordId());
		if (stay == null)
		{
			return new GetPrePaymentDetailResp().setHeader(Store.status(1, "没有这次住院记录"));
		}
		List<PrePaymentInfo> list = new ArrayList<PrePaymentInfo>();
		for (Store.Order order : store.orders.values())
		{
			if (order.type == Treatments.DEPOSIT && order.ref == stay.id)
			{
				list.add(0, new PrePaymentInfo().setOrderNo(String.valueOf(order.id)).setAmount(Store.money(order.fee))
						.setBillStatus(order.paid ? "已支付" : "未支付").setGenetateTime(order.created)
						.setTradeDate(order.paid ? order.paidTime : "").setTradeSerialNo(order.paid ? "T" + order.id : "")
						.setPayWay(order.payWay == 0 ? "" : String.valueOf(order.payWay)));
			}
		}
		return new GetPrePaymentDetailResp().setHeader(Store.ok()).setPrePaymentInfos(list);
	}
}
