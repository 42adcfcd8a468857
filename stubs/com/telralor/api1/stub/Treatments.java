/*
 * Stand-in for the main back end (service Api1): registrations and payments. Booking a number
 * source, the user's records, cancelling, checking in, symptoms before the visit; orders for
 * registrations, recipes, card top-ups and inpatient deposits, which stay unpaid (there is no real
 * payment: only Api1Server.pay, a test's own call, marks one paid); the bills and charge history
 * computed from them; evaluations; the stoppage insurance of a registration.
 */
package com.telralor.api1.stub;

import com.telralor.api1.tf.AddEvaluateReq;
import com.telralor.api1.tf.CancelRegReq;
import com.telralor.api1.tf.CheckInReq;
import com.telralor.api1.tf.ClientPaidReq;
import com.telralor.api1.tf.DeleteEvaluationReq;
import com.telralor.api1.tf.DescSymptomReq;
import com.telralor.api1.tf.GetDescSymptomReq;
import com.telralor.api1.tf.GetEvaluableReq;
import com.telralor.api1.tf.GetEvaluationReq;
import com.telralor.api1.tf.GetMedInfosReq;
import com.telralor.api1.tf.GetPayInfoReq;
import com.telralor.api1.tf.GetRegReq;
import com.telralor.api1.tf.GetStInsCalRsReq;
import com.telralor.api1.tf.GetStInsDetailReq;
import com.telralor.api1.tf.GetStInsPayInfoReq;
import com.telralor.api1.tf.OrderStInsReq;
import com.telralor.api1.tf.RegHospPayReq;
import com.telralor.api1.tf.RegPointReq;
import com.telralor.api1.tf.UpLoadTreatPicReq;
import com.telralor.api1.tf.req.AddEvaluationReq;
import com.telralor.api1.tf.req.ChargeHistoryReq;
import com.telralor.api1.tf.req.GetBillDetailReq;
import com.telralor.api1.tf.req.GetBillsReq;
import com.telralor.api1.tf.req.OrderChargeReq;
import com.telralor.api1.tf.resp.AddEvaluateResp;
import com.telralor.api1.tf.resp.AddEvaluationResp;
import com.telralor.api1.tf.resp.BillDto;
import com.telralor.api1.tf.resp.BizInpatientMapping;
import com.telralor.api1.tf.resp.BizPatientMedMapping;
import com.telralor.api1.tf.resp.CancelRegResp;
import com.telralor.api1.tf.resp.ChargeHistoryResp;
import com.telralor.api1.tf.resp.CheckInResp;
import com.telralor.api1.tf.resp.ClientPaidResp;
import com.telralor.api1.tf.resp.DeleteEvaluationResp;
import com.telralor.api1.tf.resp.DescSymptomResp;
import com.telralor.api1.tf.resp.EvaluableDto;
import com.telralor.api1.tf.resp.ExtItem;
import com.telralor.api1.tf.resp.GetBillDetailResp;
import com.telralor.api1.tf.resp.GetBillsResp;
import com.telralor.api1.tf.resp.GetDescSymptomResp;
import com.telralor.api1.tf.resp.GetEvaluableResp;
import com.telralor.api1.tf.resp.GetEvaluationResp;
import com.telralor.api1.tf.resp.GetMedInfosResp;
import com.telralor.api1.tf.resp.GetPayInfoResp;
import com.telralor.api1.tf.resp.GetRegResp;
import com.telralor.api1.tf.resp.GetStInsCalResultResp;
import com.telralor.api1.tf.resp.GetStInsDetailResp;
import com.telralor.api1.tf.resp.GetStInsPayInfoResp;
import com.telralor.api1.tf.resp.InpatientPrePaymentDto;
import com.telralor.api1.tf.resp.MedInfoDto;
import com.telralor.api1.tf.resp.OrderChargeDto;
import com.telralor.api1.tf.resp.OrderChargeResp;
import com.telralor.api1.tf.resp.OrderStInsResp;
import com.telralor.api1.tf.resp.PayWayDto;
import com.telralor.api1.tf.resp.RegHospPayResp;
import com.telralor.api1.tf.resp.RegPointResp;
import com.telralor.api1.tf.resp.UpLoadTreatPicResp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

class Treatments
{
	/** 订单类型：1 挂号，2 处方缴费，3 就诊卡充值，4 住院预交金，5 停诊险 */
	static final int REG = 1, RECIPE = 2, CARD = 3, DEPOSIT = 4, INSURANCE = 5;

	private final Store store;

	Treatments(Store store)
	{
		this.store = store;
	}

	static String statusName(int status)
	{
		switch (status)
		{
			case 0:
				return "待支付";
			case 1:
				return "已取消";
			case 2:
				return "预约成功";
			case 13:
				return "已支付";
			default:
				return status >= 102 ? "已就诊" : "";
		}
	}

	private Store.Reg ownReg(Store.User user, long regId)
	{
		store.expire();
		Store.Reg reg = store.regs.get(regId);
		return reg != null && reg.userId == user.id ? reg : null;
	}

	private Store.Order ownOrder(Store.User user, long orderId)
	{
		Store.Order order = store.orders.get(orderId);
		return order != null && order.userId == user.id ? order : null;
	}

	private String today()
	{
		return Store.day(new Date());
	}

	/** 签到状态："1" 已签到，"0" 今天可签到，其余为空 */
	private String checkInStatus(Store.Reg reg)
	{
		if ("2".equals(reg.regStatus))
		{
			return "1";
		}
		return "1".equals(reg.regStatus) && (reg.status == 2 || reg.status == 13) && today().equals(reg.date)
				? "0" : "";
	}

	// ---------------------------------------------------------------- registrations

	RegPointResp regPoint(RegPointReq req)
	{
		RegPointResp resp = new RegPointResp();
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			return resp.setHeader(Store.noSession());
		}
		Store.Patient patient = store.patient(user, req.getPatientId());
		if (patient == null)
		{
			return resp.setHeader(Store.status(1, "请选择就诊人"));
		}
		Store.Doctor doctor = store.doctors.get(req.getDoctorId());
		if (doctor == null)
		{
			return resp.setHeader(Store.status(1, "请选择医生"));
		}
		Store.Point point = null;
		for (Store.Point p : store.points(doctor))
		{
			point = p.id.equals(req.getPointId()) ? p : point;
		}
		if (point == null)
		{
			return resp.setHeader(Store.status(1, "该号源不存在或已停诊"));
		}
		if ((point.date + point.end + "00").compareTo(Store.ts(System.currentTimeMillis())) < 0)
		{
			return resp.setHeader(Store.status(1, "该时段已过，请选择其他时段"));
		}
		if (point.left <= 0)
		{
			return resp.setHeader(Store.status(1, "该时段已约满，请选择其他时段"));
		}
		int number = 1;
		for (Store.Reg reg : store.regs.values())
		{
			if (reg.drId == doctor.id && reg.date.equals(point.date))
			{
				if (store.active(reg) && reg.patientId == patient.id)
				{
					return resp.setHeader(Store.status(65, patient.name + "当天已预约过" + doctor.name + "医生，不能重复预约"));
				}
				number++;
			}
		}
		Store.Dept dept = store.depts.get(doctor.deptId);
		Store.Reg reg = new Store.Reg();
		reg.id = store.next();
		reg.userId = user.id;
		reg.patientId = patient.id;
		reg.drId = doctor.id;
		reg.deptId = dept.id;
		reg.hospId = dept.hospId;
		reg.pointId = point.id;
		reg.date = point.date;
		reg.start = point.start;
		reg.end = point.end;
		reg.pointName = point.name;
		reg.levelName = Store.levelName(doctor.level) + "号";
		reg.regNo = String.valueOf(number);
		reg.fee = doctor.fee;
		reg.created = Store.ts(System.currentTimeMillis());
		reg.net = req.getIsNetAppoint() == 1;
		boolean needPay = doctor.fee > 0;
		reg.status = needPay ? 0 : 2;
		reg.outTime = needPay ? System.currentTimeMillis() + Store.PAY_LIMIT : 0;
		if (needPay)
		{
			reg.orderId = store.order(user, patient.id, reg.hospId, REG, reg.fee, reg.id,
					dept.name + " " + doctor.name + " 挂号费").id;
		}
		store.regs.put(reg.id, reg);
		Pushes.reg(store, reg, "0", "您已预约" + store.doctors.get(reg.drId).name + "医生的号");
		String fee = Store.money(reg.fee);
		return resp.setHeader(Store.status(0, needPay ? "预约成功，请在30分钟内完成支付" : "预约成功"))
				.setRegId(String.valueOf(reg.id)).setHospId(String.valueOf(reg.hospId))
				.setOrderId(needPay ? String.valueOf(reg.orderId) : "").setTotalFee(fee).setSumFee(fee)
				.setPubFee("0.00").setDiscount("0.00").setIsNeedPay(needPay ? 1 : 2).setOutTime(reg.outTime)
				.setIsSupportStIns(needPay ? 1 : 0);
	}

	GetRegResp getReg(GetRegReq req)
	{
		GetRegResp resp = new GetRegResp();
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			resp.setHeader(Store.noSession());
			return resp;
		}
		Store.Reg reg = ownReg(user, req.getRegId());
		if (reg == null)
		{
			resp.setHeader(Store.status(1, "没有这条挂号记录"));
			return resp;
		}
		Store.Patient patient = store.patients.get(reg.patientId);
		Store.Hosp hosp = store.hosps.get(reg.hospId);
		Store.Doctor doctor = store.doctors.get(reg.drId);
		Store.Card card = store.defaultCard(reg.patientId, reg.hospId);
		resp.setHeader(Store.ok());
		resp.setRegId(String.valueOf(reg.id));
		resp.setRegNo(reg.regNo);
		resp.setOrderId(reg.orderId == 0 ? "" : String.valueOf(reg.orderId));
		resp.setOrderNo(reg.orderId == 0 ? "" : String.valueOf(reg.orderId));
		resp.setOrderStatus(String.valueOf(reg.status));
		resp.setOrderStatusName(statusName(reg.status));
		resp.setRegStatus(reg.regStatus);
		resp.setCheckInStatus(checkInStatus(reg));
		resp.setPatientId(String.valueOf(reg.patientId));
		if (patient != null)
		{
			resp.setPatientName(patient.name);
			resp.setPhoneNo(patient.phone);
			resp.setPapersNo(patient.papersNo);
			resp.setPapersType(String.valueOf(patient.papersTypeId));
			resp.setGender(String.valueOf(patient.gender));
			resp.setPatientHead(patient.head);
			resp.setRelationId(String.valueOf(patient.relationId));
		}
		resp.setHospId(String.valueOf(reg.hospId));
		resp.setHospName(hosp.name);
		resp.setServiceCode(String.valueOf(hosp.serviceCode));
		resp.setDeptId(String.valueOf(reg.deptId));
		resp.setDeptName(store.depts.get(reg.deptId).name);
		resp.setDrId(reg.drId);
		resp.setDrName(doctor.name);
		resp.setMedDate(reg.date + reg.start + "00");
		resp.setPointName(reg.pointName);
		resp.setRegType(reg.net ? "3" : "1");
		resp.setFee(Store.money(reg.fee));
		resp.setSumFee(Store.money(reg.fee));
		resp.setPubFee("0.00");
		resp.setDiscount("0.00");
		resp.setIsNeedPay(reg.status == 0 ? 1 : 2);
		resp.setGenerateTime(reg.created);
		resp.setOutTime(reg.outTime == 0 ? "" : Store.ts(reg.outTime));
		resp.setCardNo(card == null ? "" : card.markNo);
		resp.setMarkNo(card == null ? "" : card.markNo);
		resp.setBarCode(card == null ? "" : card.markNo);
		resp.setSymptom(reg.symptom);
		resp.setDisease(reg.disease);
		resp.setIsSymptomCommit(Store.empty(reg.symptom) ? 0 : 1);
		resp.setStopExplain("");
		resp.setHasSent(0);
		resp.setIsStInsPaid(insurancePaid(reg) ? 1 : 0);
		resp.setExtItems(new ArrayList<ExtItem>(Arrays.asList(
				new ExtItem().setName("就诊地点").setValue(hosp.address + " " + store.depts.get(reg.deptId).name),
				new ExtItem().setName("就诊时段").setValue(reg.pointName + " " + reg.start.substring(0, 2) + ":"
						+ reg.start.substring(2) + "-" + reg.end.substring(0, 2) + ":" + reg.end.substring(2)))));
		return resp;
	}

	MedInfoDto medInfo(Store.Reg reg)
	{
		Store.Patient patient = store.patients.get(reg.patientId);
		Store.Hosp hosp = store.hosps.get(reg.hospId);
		Store.Doctor doctor = store.doctors.get(reg.drId);
		Store.City city = store.city(hosp.cityId);
		Store.Card card = store.defaultCard(reg.patientId, reg.hospId);
		MedInfoDto dto = new MedInfoDto();
		dto.setRegId(reg.id);
		dto.setOrderId(reg.orderId);
		dto.setHisRegNo(reg.regNo);
		dto.setMedDate(reg.date + reg.start + "00");
		dto.setOrderDate(reg.created);
		dto.setFee(Store.money(reg.fee));
		dto.setDr(doctor.name);
		dto.setDrId(doctor.id);
		dto.setLevelName(Store.levelName(doctor.level));
		dto.setHeadImg("");
		dto.setHospId(reg.hospId);
		dto.setHospName(hosp.name);
		dto.setDistrictName(city == null ? "" : city.name);
		dto.setDept(store.depts.get(reg.deptId).name);
		dto.setDeptId(reg.deptId);
		dto.setStatusId(reg.status);
		dto.setStatus(statusName(reg.status));
		dto.setRegStatus(reg.regStatus);
		dto.setCheckInStatus(checkInStatus(reg));
		dto.setEvalStatus(reg.evalStatus);
		dto.setFlowered(reg.evalStatus == 2 ? 1 : 0);
		dto.setIsSymptomCommit(Store.empty(reg.symptom) ? 0 : 1);
		dto.setCardNo(card == null ? "" : card.markNo);
		dto.setStopExplain("");
		dto.setRegType(reg.net ? "3" : "1");
		dto.setPointName(reg.pointName);
		dto.setIsEmrOut(reg.status >= 102 && reg.recordOut ? 1 : 0);
		dto.setIsStInsPaid(insurancePaid(reg) ? 1 : 0);
		dto.setIsNiox(1);
		dto.setPatientId(reg.patientId);
		if (patient != null)
		{
			dto.setPatient(patient.name);
			dto.setPatientHead(patient.head);
			dto.setGender(patient.gender);
			dto.setRelationId(patient.relationId);
			dto.setBornDate(patient.bornDate);
		}
		return dto;
	}

	/** 用户的挂号记录，新的在前；patientId &lt;= 0 为所有就诊人 */
	GetMedInfosResp getMedInfos(GetMedInfosReq req)
	{
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			return new GetMedInfosResp().setHeader(Store.noSession());
		}
		store.expire();
		List<MedInfoDto> list = new ArrayList<MedInfoDto>();
		for (Store.Reg reg : store.regs.values())
		{
			if (reg.userId == user.id && (req.getPatientId() <= 0 || reg.patientId == req.getPatientId()))
			{
				list.add(0, medInfo(reg));
			}
		}
		return new GetMedInfosResp().setHeader(Store.ok()).setMedInfos(Store.page(list, req.getPage()));
	}

	/** 取消挂号（按订单号，没有订单的按挂号号）；已支付的挂号费记为待退 */
	CancelRegResp cancelReg(CancelRegReq req)
	{
		CancelRegResp resp = new CancelRegResp();
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			return resp.setHeader(Store.noSession());
		}
		store.expire();
		Store.Reg reg = null;
		for (Store.Reg r : store.regs.values())
		{
			if (r.userId == user.id && (r.orderId == req.getOrderId() || (r.orderId == 0 && r.id == req.getOrderId())))
			{
				reg = r;
			}
		}
		if (reg == null)
		{
			return resp.setHeader(Store.status(1, "没有这条挂号记录"));
		}
		if (!"1".equals(reg.regStatus) || !(reg.status == 0 || reg.status == 2 || reg.status == 13))
		{
			return resp.setHeader(Store.status(1, "该挂号当前状态不能取消"));
		}
		boolean todayRefund = (store.hosps.get(reg.hospId).serviceCode & (1L << 12)) != 0;
		if (reg.status == 13 && reg.date.compareTo(today()) <= 0 && !todayRefund)
		{
			return resp.setHeader(Store.status(1, "就诊当天不能取消已支付的挂号，请到医院窗口办理"));
		}
		store.cancel(reg);
		Pushes.reg(store, reg, "10", "您的预约已取消");
		Store.Order order = store.orders.get(reg.orderId);
		if (order != null && order.paid)
		{
			order.refunded = true;
			return resp.setHeader(Store.status(0, "已取消，挂号费将退回原支付账户"));
		}
		return resp.setHeader(Store.status(0, "已取消"));
	}

	/** 就诊当天签到（取号） */
	CheckInResp checkIn(CheckInReq req)
	{
		CheckInResp resp = new CheckInResp();
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			return resp.setHeader(Store.noSession());
		}
		Store.Reg reg = ownReg(user, req.getRegId());
		if (reg == null)
		{
			return resp.setHeader(Store.status(1, "没有这条挂号记录"));
		}
		if (!"0".equals(checkInStatus(reg)))
		{
			return resp.setHeader(Store.status(1, reg.status == 0 ? "请先支付挂号费" : "只能在就诊当天签到"));
		}
		reg.regStatus = "2";
		return resp.setHeader(Store.status(0, "签到成功"));
	}

	DescSymptomResp descSymptom(DescSymptomReq req)
	{
		DescSymptomResp resp = new DescSymptomResp();
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			return resp.setHeader(Store.noSession());
		}
		Store.Reg reg = ownReg(user, req.getRegId());
		if (reg == null)
		{
			return resp.setHeader(Store.status(1, "没有这条挂号记录"));
		}
		if (Store.empty(req.getSymptom()))
		{
			return resp.setHeader(Store.status(1, "请描述您的症状"));
		}
		reg.symptom = req.getSymptom().trim();
		reg.disease = req.getDisease();
		reg.pics = req.getFileNames() == null ? new ArrayList<String>() : new ArrayList<String>(req.getFileNames());
		return resp.setHeader(Store.status(0, "提交成功"));
	}

	GetDescSymptomResp getDescSymptom(GetDescSymptomReq req)
	{
		GetDescSymptomResp resp = new GetDescSymptomResp();
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			return resp.setHeader(Store.noSession());
		}
		Store.Reg reg = ownReg(user, req.getRegId());
		if (reg == null)
		{
			return resp.setHeader(Store.status(1, "没有这条挂号记录"));
		}
		return resp.setHeader(Store.ok()).setSympton(reg.symptom).setSymptonPics(new ArrayList<String>(reg.pics));
	}

	/** 上传诊疗图片，附在该挂号上 */
	UpLoadTreatPicResp upLoadTreatPic(UpLoadTreatPicReq req)
	{
		UpLoadTreatPicResp resp = new UpLoadTreatPicResp();
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			return resp.setHeader(Store.noSession());
		}
		Store.Reg reg = null;
		for (Store.Reg r : store.regs.values())
		{
			reg = r.userId == user.id && r.hospId == req.getHospId() && r.regNo.equals(req.getRegNo()) ? r : reg;
		}
		if (reg == null || req.getFileContent() == null || req.getFileContent().length == 0)
		{
			return resp.setHeader(Store.status(1, reg == null ? "没有这条挂号记录" : "图片为空"));
		}
		String name = "treat/" + reg.id + "_" + store.next() + "_" + (req.getFileName() == null ? "pic.jpg" : req.getFileName());
		store.files.put(name, req.getFileContent());
		reg.pics.add(name);
		return resp.setHeader(Store.status(0, "上传成功"));
	}

	// ---------------------------------------------------------------- payments

	/** 支付渠道参数（由支付 SDK 使用；这里没有真实支付） */
	GetPayInfoResp getPayInfo(GetPayInfoReq req)
	{
		GetPayInfoResp resp = new GetPayInfoResp();
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			return resp.setHeader(Store.noSession());
		}
		store.expire();
		Store.Order order = ownOrder(user, req.getOrderId());
		if (order == null)
		{
			return resp.setHeader(Store.status(1, "没有这个订单"));
		}
		if (order.paid)
		{
			return resp.setHeader(Store.status(1, "订单已支付"));
		}
		Store.Reg reg = order.type == REG ? store.regs.get(order.ref) : null;
		if (reg != null && reg.status != 0)
		{
			return resp.setHeader(Store.status(1, "订单已" + statusName(reg.status)));
		}
		order.payWay = req.getPayWayTypeId();
		return resp.setHeader(Store.ok()).setPayInfo("out_trade_no=" + order.id + "&total_fee=" + Store.money(order.fee)
				+ "&subject=" + order.desc + "&pay_way=" + order.payWay);
	}

	/** 客户端报告已支付：以服务端记录为准 */
	ClientPaidResp clientPaid(ClientPaidReq req)
	{
		ClientPaidResp resp = new ClientPaidResp();
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			return resp.setHeader(Store.noSession());
		}
		Store.Order order = ownOrder(user, req.getOrderId());
		if (order == null)
		{
			return resp.setHeader(Store.status(1, "没有这个订单"));
		}
		return resp.setHeader(order.paid ? Store.status(0, "支付成功")
				: Store.status(1, "尚未收到支付结果，订单仍未支付"));
	}

	/** 改为到医院窗口缴纳挂号费：挂号保留，线上订单作废 */
	RegHospPayResp regHospPay(RegHospPayReq req)
	{
		RegHospPayResp resp = new RegHospPayResp();
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			return resp.setHeader(Store.noSession());
		}
		Store.Reg reg = ownReg(user, Store.parseLong(req.getRegId(), -1));
		if (reg == null)
		{
			return resp.setHeader(Store.status(1, "没有这条挂号记录"));
		}
		if (reg.status != 0)
		{
			return resp.setHeader(Store.status(1, "该挂号不需要再支付"));
		}
		store.orders.remove(reg.orderId);
		reg.orderId = 0;
		reg.outTime = 0;
		reg.status = 2;
		return resp.setHeader(Store.status(0, "请于就诊当天到医院窗口缴纳挂号费"));
	}

	/** 就诊卡充值订单 */
	OrderChargeResp orderCharge(OrderChargeReq req)
	{
		OrderChargeResp resp = new OrderChargeResp();
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			return resp.setHeader(Store.noSession());
		}
		Store.Card card = store.cards.get(req.getCardId());
		if (card == null)
		{
			for (Store.Card c : store.cards.values())
			{
				card = c.hospId == req.getHospId() && c.markNo.equals(req.getMarkNo()) ? c : card;
			}
		}
		if (card == null || store.patient(user, card.patientId) == null)
		{
			return resp.setHeader(Store.status(1, "没有这张卡"));
		}
		if (req.getPaymentFee() < 1 || req.getPaymentFee() > 5000)
		{
			return resp.setHeader(Store.status(1, "充值金额应在1至5000元之间"));
		}
		Store.Order order = store.order(user, card.patientId, card.hospId, CARD, req.getPaymentFee(), card.id,
				"就诊卡充值 " + card.markNo);
		return resp.setHeader(Store.ok()).setOrderId(String.valueOf(order.id));
	}

	/** 账单中的订单类型（客户端的编码）：10 挂号，20 诊间支付，30 住院，40 就诊卡充值，50 停诊险 */
	static int billType(int type)
	{
		switch (type)
		{
			case REG:
				return 10;
			case RECIPE:
				return 20;
			case DEPOSIT:
				return 30;
			case CARD:
				return 40;
			default:
				return 50;
		}
	}

	/** 已支付（tradeType 1）和已退款（tradeType 2）的交易；起止时间按天（yyyyMMdd）比较 */
	GetBillsResp getBills(GetBillsReq req)
	{
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			return new GetBillsResp().setHeader(Store.noSession());
		}
		List<BillDto> list = new ArrayList<BillDto>();
		for (Store.Order order : store.orders.values())
		{
			String day = order.paidTime == null ? null : order.paidTime.substring(0, 8);
			if (order.userId != user.id || !order.paid || (req.getOrderType() > 0 && billType(order.type) != req.getOrderType())
					|| (!Store.empty(req.getStartTime()) && day.compareTo(req.getStartTime()) < 0)
					|| (!Store.empty(req.getEndTime()) && day.compareTo(req.getEndTime()) > 0))
			{
				continue;
			}
			list.add(0, new BillDto().setTradeType(1).setTradeFee(Store.money(order.fee)).setTradeTime(order.paidTime)
					.setOrderType(billType(order.type)).setOrderNo(order.id));
			if (order.refunded)
			{
				list.add(0, new BillDto().setTradeType(2).setTradeFee(Store.money(order.fee))
						.setTradeTime(order.paidTime).setOrderType(billType(order.type)).setOrderNo(order.id));
			}
		}
		return new GetBillsResp().setHeader(Store.ok()).setBillsDtos(Store.page(list, req.getPage()));
	}

	GetBillDetailResp getBillDetail(GetBillDetailReq req)
	{
		GetBillDetailResp resp = new GetBillDetailResp();
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			resp.setHeader(Store.noSession());
			return resp;
		}
		Store.Order order = ownOrder(user, Store.parseLong(req.getOrderNo(), -1));
		if (order == null)
		{
			resp.setHeader(Store.status(1, "没有这个订单"));
			return resp;
		}
		Store.Patient patient = store.patients.get(order.patientId);
		Store.Card card = store.defaultCard(order.patientId, order.hospId);
		resp.setHeader(Store.ok());
		resp.setHospitalName(store.hosps.get(order.hospId).name);
		resp.setPatientName(patient == null ? "" : patient.name);
		resp.setTradeType(req.getTradeType() == 2 && order.refunded ? 2 : 1);
		resp.setOrderType(billType(order.type));
		resp.setTradeFee(Store.money(order.fee));
		resp.setTradeStatus(order.refunded ? "已退款" : order.paid ? "已支付" : "未支付");
		resp.setTradeTime(order.paid ? order.paidTime : order.created);
		resp.setTradeNo(order.paid ? "T" + order.id : "");
		resp.setTradeDesc(order.desc);
		resp.setPayWayType(order.payWay == 0 ? "" : String.valueOf(order.payWay));
		resp.setOrderNo(order.id);
		resp.setMedCardNo(card == null ? "" : card.markNo);
		Store.Reg reg = order.type == REG ? store.regs.get(order.ref) : null;
		resp.setHisRegNo(reg == null ? "" : reg.regNo);
		Store.Stay stay = order.type == DEPOSIT ? store.stays.get(order.ref) : null;
		resp.setInpatientNoSeri(stay == null ? "" : stay.inpatientNo);
		resp.setRecipes(order.type == RECIPE ? Records.recipeDtos(store, order) : null);
		return resp;
	}

	/** 充值记录：type 为 "2" 时是就诊卡，"1" 时是住院预交金（客户端按字典类型 MARK_TYPE、PRE_PAYMENT 发送） */
	ChargeHistoryResp getChargeHistory(ChargeHistoryReq req)
	{
		ChargeHistoryResp resp = new ChargeHistoryResp();
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			return resp.setHeader(Store.noSession());
		}
		boolean deposit = "1".equals(req.getType());
		List<InpatientPrePaymentDto> deposits = new ArrayList<InpatientPrePaymentDto>();
		List<OrderChargeDto> charges = new ArrayList<OrderChargeDto>();
		for (Store.Order order : store.orders.values())
		{
			if (order.userId != user.id || (req.getHospId() > 0 && order.hospId != req.getHospId()))
			{
				continue;
			}
			Store.Patient patient = store.patients.get(order.patientId);
			String name = patient == null ? "" : patient.name;
			if (deposit && order.type == DEPOSIT && store.stays.containsKey(order.ref))
			{
				deposits.add(0, new InpatientPrePaymentDto().setName(name)
						.setHisInpatientNo(store.stays.get(order.ref).inpatientNo).setOrderId(String.valueOf(order.id)));
			}
			if (!deposit && order.type == CARD && store.cards.containsKey(order.ref))
			{
				Store.Card card = store.cards.get(order.ref);
				charges.add(0, new OrderChargeDto().setName(name).setMarkNo(card.markNo).setMarkType(card.markType));
			}
		}
		List<BizInpatientMapping> stays = new ArrayList<BizInpatientMapping>();
		List<BizPatientMedMapping> cards = new ArrayList<BizPatientMedMapping>();
		for (Store.Patient patient : store.patientsOf(user))
		{
			for (Store.Stay stay : store.staysOf(patient.id, req.getHospId()))
			{
				stays.add(new BizInpatientMapping().setId(stay.id).setPatientId(patient.id).setPatientName(patient.name)
						.setHisInpatientNo(stay.inpatientNo));
			}
			for (Store.Card card : store.cardsOf(patient.id, req.getHospId()))
			{
				BizPatientMedMapping m = new BizPatientMedMapping();
				m.setId(card.id);
				m.setPatientId(patient.id);
				m.setPatientName(patient.name);
				m.setHospitalId(card.hospId);
				m.setHospitalName(store.hosps.get(card.hospId).name);
				m.setHisPatientId(String.valueOf(patient.id));
				m.setMarkNo(card.markNo);
				m.setMarkType(card.markType);
				m.setBarCode(card.markNo);
				m.setIsDefault(card.isDefault ? "1" : "0");
				m.setEnable(1);
				cards.add(m);
			}
		}
		return resp.setHeader(Store.ok()).setInpatient(deposits).setOrderChargel(charges)
				.setBizInpatientMapping(deposit ? stays : new ArrayList<BizInpatientMapping>())
				.setBizPatientMedMapping(deposit ? new ArrayList<BizPatientMedMapping>() : cards);
	}

	// ---------------------------------------------------------------- evaluations

	private Store.Evaluation evaluationOf(Store.User user, int type, String bizId)
	{
		for (Store.Evaluation e : store.evaluations.values())
		{
			if (e.userId == user.id && e.type == type && e.bizId.equals(bizId))
			{
				return e;
			}
		}
		return null;
	}

	/**
	 * 评价对象：type 0 挂号（须已就诊），1 咨询，2 医院。可以评价时返回 null，并在 ids 中
	 * 填入医生、医院、就诊人；否则返回原因。
	 */
	private String checkEvaluable(Store.User user, int type, String bizId, long[] ids)
	{
		long id = Store.parseLong(bizId, -1);
		if (type == 0)
		{
			Store.Reg reg = ownReg(user, id);
			if (reg == null)
			{
				return "没有这条挂号记录";
			}
			if (!"3".equals(reg.regStatus))
			{
				return "就诊后才能评价";
			}
			ids[0] = reg.drId;
			ids[1] = reg.hospId;
			ids[2] = reg.patientId;
		}
		else if (type == 1)
		{
			Store.Consult consult = store.consults.get(id);
			if (consult == null || consult.userId != user.id)
			{
				return "没有这次咨询";
			}
			ids[0] = consult.drId;
			ids[1] = store.depts.get(store.doctors.get(consult.drId).deptId).hospId;
			ids[2] = consult.patientId;
		}
		else if (type == 2 && store.hosps.containsKey((int) id))
		{
			ids[1] = id;
		}
		else
		{
			return "没有评价对象";
		}
		return evaluationOf(user, type, bizId) != null ? "您已评价过" : null;
	}

	private void markEvaluated(int type, String bizId, int evalStatus)
	{
		long id = Store.parseLong(bizId, -1);
		if (type == 0 && store.regs.containsKey(id))
		{
			store.regs.get(id).evalStatus = evalStatus;
		}
		if (type == 1 && store.consults.containsKey(id))
		{
			store.consults.get(id).evalStatus = evalStatus;
		}
	}

	private Store.Evaluation evaluate(Store.User user, int type, String bizId, long[] ids, String patient,
			String content, int[] scores)
	{
		Store.Evaluation e = new Store.Evaluation();
		e.id = store.next();
		e.userId = user.id;
		e.type = type;
		e.bizId = bizId;
		e.drId = ids[0];
		e.hospId = (int) ids[1];
		e.patientId = ids[2];
		Store.Patient p = store.patients.get(e.patientId);
		e.patient = p != null ? p.name : patient;
		e.content = content == null ? "" : content;
		e.scores = scores;
		e.created = Store.ts(System.currentTimeMillis());
		store.evaluations.put(e.id, e);
		markEvaluated(type, bizId, 2);
		return e;
	}

	AddEvaluateResp addEvaluate(AddEvaluateReq req)
	{
		AddEvaluateResp resp = new AddEvaluateResp();
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			return resp.setHeader(Store.noSession());
		}
		long[] ids = new long[3];
		String wrong = checkEvaluable(user, req.getEvaluateType(), String.valueOf(req.getBizId()), ids);
		if (wrong != null)
		{
			return resp.setHeader(Store.status(1, wrong));
		}
		evaluate(user, req.getEvaluateType(), req.getBizId(), ids, req.getPatient(), req.getContent(),
				new int[]{req.getScore1(), req.getScore2(), req.getScore3(), req.getScore4(), req.getScore5()});
		return resp.setHeader(Store.status(0, "感谢您的评价"));
	}

	AddEvaluationResp addEvaluation(AddEvaluationReq req)
	{
		AddEvaluationResp resp = new AddEvaluationResp();
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			return resp.setHeader(Store.noSession());
		}
		long[] ids = new long[3];
		int type = visitType(req.getEvaluationType());
		String wrong = checkEvaluable(user, type, String.valueOf(req.getBizId()), ids);
		if (wrong != null)
		{
			return resp.setHeader(Store.status(1, wrong));
		}
		Store.Evaluation e = evaluate(user, type, req.getBizId(), ids, null,
				req.getDoctorEvaluation(), new int[]{req.getAttitude(), req.getSkills(), req.getEnvironment(), 0, 0});
		e.duration = req.getDurationMinute();
		e.hospContent = req.getHospitalEvaluation();
		return resp.setHeader(Store.status(0, "感谢您的评价"));
	}

	/** 就诊评价（addEvaluation、getEvaluation）的评价类型 1 是挂号，即 addEvaluate 的类型 0 */
	private static int visitType(int evaluationType)
	{
		return evaluationType == 1 ? 0 : evaluationType;
	}

	/** 已就诊、可评价的挂号；评价状态 1 未评价，2 已评价 */
	GetEvaluableResp getEvaluable(GetEvaluableReq req)
	{
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			return new GetEvaluableResp().setHeader(Store.noSession());
		}
		List<EvaluableDto> list = new ArrayList<EvaluableDto>();
		for (Store.Reg reg : store.regs.values())
		{
			if (reg.userId != user.id || !"3".equals(reg.regStatus))
			{
				continue;
			}
			Store.Doctor doctor = store.doctors.get(reg.drId);
			Store.Patient patient = store.patients.get(reg.patientId);
			list.add(0, new EvaluableDto().setBizId(String.valueOf(reg.id)).setAppointType(1)
					.setDoctorId(doctor.id).setDoctorName(doctor.name).setDoctorGender(Integer.parseInt(doctor.gender))
					.setTitleName(Store.levelName(doctor.level)).setDepartmentName(store.depts.get(reg.deptId).name)
					.setHospitalId(reg.hospId).setPatientId(reg.patientId)
					.setPatientName(patient == null ? "" : patient.name).setAvatarUrl(patient == null ? "" : patient.head)
					.setDoctorAvatarUrl("").setVisitTime(reg.date + reg.start + "00")
					.setEvaluationStatus(evaluationOf(user, 0, String.valueOf(reg.id)) == null ? 1 : 2)
					.setRemarks(store.hosps.get(reg.hospId).name));
		}
		return new GetEvaluableResp().setHeader(Store.ok()).setEvaluableItems(list);
	}

	GetEvaluationResp getEvaluation(GetEvaluationReq req)
	{
		GetEvaluationResp resp = new GetEvaluationResp();
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			resp.setHeader(Store.noSession());
			return resp;
		}
		Store.Evaluation e = evaluationOf(user, visitType(req.getEvaluationType()), req.getBizId());
		if (e == null)
		{
			resp.setHeader(Store.status(1, "还没有评价"));
			return resp;
		}
		Store.Doctor doctor = store.doctors.get(e.drId);
		resp.setHeader(Store.ok());
		resp.setEvaluationId(String.valueOf(e.id));
		resp.setDrAvatarUrl("");
		resp.setDrGender(doctor == null ? 0 : Integer.parseInt(doctor.gender));
		resp.setRemark(doctor == null ? "" : doctor.name);
		resp.setAttitude(e.scores[0]);
		resp.setSkills(e.scores[1]);
		resp.setEnvironment(e.scores[2]);
		resp.setDoctorEvaluation(e.content);
		resp.setDurationMinute(e.duration);
		resp.setHospitalEvaluation(e.hospContent);
		resp.setTimeCreated(Store.parseLong(e.created, 0));
		return resp;
	}

	DeleteEvaluationResp deleteEvaluation(DeleteEvaluationReq req)
	{
		DeleteEvaluationResp resp = new DeleteEvaluationResp();
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			return resp.setHeader(Store.noSession());
		}
		Store.Evaluation e = store.evaluations.get(Store.parseLong(req.getEvaluationId(), -1));
		if (e == null || e.userId != user.id)
		{
			return resp.setHeader(Store.status(1, "没有这条评价"));
		}
		store.evaluations.remove(e.id);
		markEvaluated(e.type, e.bizId, 0);
		return resp.setHeader(Store.status(0, "已删除"));
	}

	// ---------------------------------------------------------------- stoppage insurance of a registration

	/** 保费为挂号费的 10%（至少 1 元），医生停诊时赔付挂号费的 10 倍 */
	private static double premium(Store.Reg reg)
	{
		return Math.max(1, Math.round(reg.fee * 10) / 100.0);
	}

	private Store.Order insuranceOrder(Store.Reg reg)
	{
		for (Store.Order order : store.orders.values())
		{
			if (order.type == INSURANCE && order.ref == reg.id)
			{
				return order;
			}
		}
		return null;
	}

	private boolean insurancePaid(Store.Reg reg)
	{
		Store.Order order = insuranceOrder(reg);
		return order != null && order.paid;
	}

	private Store.Reg insurable(Store.User user, long regId, String[] wrong)
	{
		Store.Reg reg = ownReg(user, regId);
		wrong[0] = reg == null ? "没有这条挂号记录" : reg.fee <= 0 || !store.active(reg) ? "该挂号不能投保停诊险" : null;
		return wrong[0] == null ? reg : null;
	}

	GetStInsCalResultResp getStInsCalRs(GetStInsCalRsReq req)
	{
		GetStInsCalResultResp resp = new GetStInsCalResultResp();
		Store.User user = store.user(req.getHeader());
		String[] wrong = new String[1];
		Store.Reg reg = user == null ? null : insurable(user, req.getRegId(), wrong);
		if (reg == null)
		{
			return resp.setHeader(user == null ? Store.noSession() : Store.status(1, wrong[0]));
		}
		return resp.setHeader(Store.ok()).setPremium(Store.money(premium(reg))).setAmount(Store.money(reg.fee * 10))
				.setMessageId("ST" + reg.id);
	}

	OrderStInsResp orderStIns(OrderStInsReq req)
	{
		OrderStInsResp resp = new OrderStInsResp();
		Store.User user = store.user(req.getHeader());
		String[] wrong = new String[1];
		Store.Reg reg = user == null ? null : insurable(user, req.getRegId(), wrong);
		if (reg == null)
		{
			return resp.setHeader(user == null ? Store.noSession() : Store.status(1, wrong[0]));
		}
		if (!("ST" + reg.id).equals(req.getMessageId()))
		{
			return resp.setHeader(Store.status(1, "请先试算保费"));
		}
		Store.Order order = insuranceOrder(reg);
		if (order == null)
		{
			order = store.order(user, reg.patientId, reg.hospId, INSURANCE, premium(reg), reg.id, "停诊险");
		}
		return resp.setHeader(Store.ok()).setPremium(Store.money(order.fee)).setProposalNo("P" + order.id)
				.setPayWays(new ArrayList<PayWayDto>(Arrays.asList(new PayWayDto().setPayWayTypeId("32"),
						new PayWayDto().setPayWayTypeId("71"))));
	}

	GetStInsPayInfoResp getStInsPayInfo(GetStInsPayInfoReq req)
	{
		GetStInsPayInfoResp resp = new GetStInsPayInfoResp();
		Store.User user = store.user(req.getHeader());
		Store.Reg reg = user == null ? null : ownReg(user, req.getRegId());
		Store.Order order = reg == null ? null : insuranceOrder(reg);
		if (order == null)
		{
			return resp.setHeader(user == null ? Store.noSession() : Store.status(1, "请先投保"));
		}
		if (order.paid)
		{
			return resp.setHeader(Store.status(1, "保费已支付"));
		}
		order.payWay = req.getPayWayTypeId();
		return resp.setHeader(Store.ok()).setOrderId(String.valueOf(order.id)).setPremium(Store.money(order.fee))
				.setPayurl("out_trade_no=" + order.id + "&total_fee=" + Store.money(order.fee) + "&pay_way=" + order.payWay);
	}

	GetStInsDetailResp getStInsDetail(GetStInsDetailReq req)
	{
		GetStInsDetailResp resp = new GetStInsDetailResp();
		Store.User user = store.user(req.getHeader());
		Store.Reg reg = user == null ? null : ownReg(user, req.getRegId());
		Store.Order order = reg == null ? null : insuranceOrder(reg);
		if (order == null)
		{
			return resp.setHeader(user == null ? Store.noSession() : Store.status(1, "该挂号没有投保停诊险"));
		}
		Store.Patient patient = store.patients.get(reg.patientId);
		String name = patient == null ? "" : patient.name;
		// 保单状态：0 未缴费，1 已缴费，6 医生停诊、可申请理赔
		return resp.setHeader(Store.ok()).setStatus(!order.paid ? "0" : reg.stopped ? "6" : "1").setPolicyNo(order.paid ? "PL" + order.id : "")
				.setInsurant(name).setInsured(name).setPremium(Store.money(order.fee))
				.setAmount(Store.money(reg.fee * 10)).setPatientId(String.valueOf(reg.patientId));
	}
}
