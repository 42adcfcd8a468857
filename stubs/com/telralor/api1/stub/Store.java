/*
 * Stand-in for the main back end (service Api1, com.telralor.api1.tf), which can't be had here:
 * its data, kept in memory. Accounts, sessions and auth codes, the seed's hospitals, departments
 * and doctors (Seed), and what the users add: family members, cards, registrations, orders,
 * consults, evaluations, files. What a hospital's own system would hold (recipes, reports,
 * inpatient stays, physical exams) starts empty; a test adds it with the add* methods below.
 * Every call runs with this object locked (Api1Server); the public methods for tests lock it too.
 */
package com.telralor.api1.stub;

import com.telralor.api1.tf.base.ReqHeader;
import com.telralor.api1.tf.base.RespHeader;

import org.apache.thrift.TBase;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Store
{
	/** 每个号源的号数 */
	static final int POINT_CAPACITY = 3;
	/** 放号天数（含今天） */
	static final int SCHEDULE_DAYS = 7;
	/** 待支付挂号的支付期限（毫秒） */
	static final long PAY_LIMIT = 30 * 60 * 1000L;
	/** 验证码有效期（毫秒） */
	static final long CODE_LIMIT = 10 * 60 * 1000L;

	static class City
	{
		String id, name, provinceId, province;
		int hot;
	}

	static class Hosp
	{
		int id, type, level;
		String name, cityId, address, phone, lat, lng, desc;
		long serviceCode;
		/** 开通了互联网医院（网络诊所） */
		boolean net;
	}

	static class ComDept
	{
		int id;
		String name, desc;
	}

	static class Dept
	{
		long id;
		int hospId, comDeptId;
		String name, desc;
		/** 上级科室（deptGroups 中的编号），0 为一级科室 */
		long parentId;
	}

	static class Doctor
	{
		long id, deptId;
		String name, gender, specialty, desc, days;
		int level;
		double fee;
	}

	static class User
	{
		long id;
		String phone, pwd, name, papersNo, timId;
		Set<Integer> favorHosps = new LinkedHashSet<Integer>();
		Set<Long> favorDrs = new LinkedHashSet<Long>();
	}

	static class Code
	{
		String code;
		int type;
		long expires;
	}

	static class Patient
	{
		long id, userId;
		int relationId, gender, papersTypeId, bloodType, isChild;
		String name, phone, papersNo, medIns, bornDate, address, illness, allergy, family, head;
		double stature, weight;
		List<String> papersPics = new ArrayList<String>();
	}

	static class Card
	{
		long id, patientId;
		int hospId;
		String markType, markNo;
		boolean isDefault;
		double balance;
	}

	/** 号源（由医生的出诊日推算） */
	static class Point
	{
		String id, date, start, end, name;
		int left;
	}

	static class Reg
	{
		long id, orderId, userId, patientId, drId, deptId;
		int hospId, evalStatus;
		/** 0 待支付，1 已取消，2 预约成功，13 已支付 */
		int status;
		/** "1" 已预约，"2" 已取号，"3" 已就诊，"4" 已取消 */
		String regStatus = "1";
		String pointId, date, start, end, pointName, levelName, regNo, created, symptom, disease;
		double fee;
		long outTime;
		List<String> pics = new ArrayList<String>();
		/** 网络诊所（在线就诊）的挂号：预约时 isNetAppoint 为 1 */
		boolean net;
		/** 就诊后医院是否给出了门诊病历 */
		boolean recordOut = true;
		/** 医生停诊 */
		boolean stopped;
	}

	static class Order
	{
		long id, userId, patientId, ref;
		int hospId;
		/** 1 挂号，2 处方缴费，3 就诊卡充值，4 住院预交金 */
		int type;
		double fee;
		boolean paid, refunded;
		String created, paidTime, desc;
		int payWay;
	}

	static class Recipe
	{
		long id, regId, patientId, orderId;
		int hospId;
		String regNo, date, drName;
		/** 项目名、数量、单价、类别（1 药品，2 检查检验），可再加图片地址（逗号分隔） */
		List<String[]> items = new ArrayList<String[]>();

		double fee()
		{
			double sum = 0;
			for (String[] item : items)
			{
				sum += Double.parseDouble(item[1]) * Double.parseDouble(item[2]);
			}
			return sum;
		}
	}

	static class Report
	{
		long id, patientId;
		int hospId;
		String name, type, date, doctor, diagnosis;
		/** 项目名、结果、参考值、单位 */
		List<String[]> items = new ArrayList<String[]>();
	}

	static class Stay
	{
		long id, patientId;
		int hospId;
		String inpatientNo, deptName, wardNo, bedNo, start, end, diagnose;
		/** 日期(yyyyMMdd)、类别、项目、数量、单价 */
		List<String[]> fees = new ArrayList<String[]>();
	}

	static class Exam
	{
		long id, patientId;
		int hospId;
		String packageName, date, summary, suggestion;
		/** 项目名、结果、单位、诊断 */
		List<String[]> items = new ArrayList<String[]>();
	}

	static class Consult
	{
		long id, userId, patientId, drId;
		/** status 0 待回复，1 咨询中，2 已完成，3 失败；evalStatus 0 不能评价，1 待评价，2 已评价 */
		int serviceType, status, evalStatus;
		String desc, fee, patientName, timId, created;
		int gender;
		/** 传输方向、内容、时间 */
		List<String[]> msgs = new ArrayList<String[]>();
	}

	static class Visit
	{
		long id, patientId;
		/** 1 高血压随访，2 糖尿病随访 */
		int hospId, type, systolic, diastolic;
		String date, doctor, symptom, height, weight, heartRate;
	}

	static class Evaluation
	{
		long id, userId, drId, patientId;
		int hospId, type;
		String bizId, patient, content, created;
		int[] scores = new int[5];
		int duration;
		String hospContent;
	}

	final List<City> cities = new ArrayList<City>();
	final List<ComDept> comDepts = new ArrayList<ComDept>();
	final Map<Integer, Hosp> hosps = new LinkedHashMap<Integer, Hosp>();
	final Map<Long, Dept> depts = new LinkedHashMap<Long, Dept>();
	/** 分级的医院里只作分组、不出诊的上级科室（预约挂号时的一、二级科室） */
	final Map<Long, Dept> deptGroups = new LinkedHashMap<Long, Dept>();
	final Map<Long, Doctor> doctors = new LinkedHashMap<Long, Doctor>();

	final Map<Long, User> users = new LinkedHashMap<Long, User>();
	/** token -> userId */
	final Map<String, Long> sessions = new HashMap<String, Long>();
	/** phone -> 最近发出的验证码 */
	final Map<String, Code> codes = new HashMap<String, Code>();
	final Map<Long, Patient> patients = new LinkedHashMap<Long, Patient>();
	final Map<Long, Card> cards = new LinkedHashMap<Long, Card>();
	final Map<Long, Reg> regs = new LinkedHashMap<Long, Reg>();
	final Map<Long, Order> orders = new LinkedHashMap<Long, Order>();
	final Map<Long, Recipe> recipes = new LinkedHashMap<Long, Recipe>();
	final Map<Long, Report> reports = new LinkedHashMap<Long, Report>();
	final Map<Long, Stay> stays = new LinkedHashMap<Long, Stay>();
	final Map<Long, Exam> exams = new LinkedHashMap<Long, Exam>();
	final Map<Long, Consult> consults = new LinkedHashMap<Long, Consult>();
	final Map<Long, Evaluation> evaluations = new LinkedHashMap<Long, Evaluation>();
	final Map<String, byte[]> files = new HashMap<String, byte[]>();
	/** 家庭医生的随访记录（医院系统里的数据，测试用 addVisit 加入） */
	final Map<Long, Visit> visits = new LinkedHashMap<Long, Visit>();
	final List<String> feedbacks = new ArrayList<String>();
	/** 在直播间里分享了病历和病情描述的就诊人：听众都能看她的门诊病历和健康卡 */
	final Set<Long> shared = new LinkedHashSet<Long>();

	/** 新记录的编号（与种子数据的编号分开） */
	private long seq = 100000;
	private final SecureRandom random = new SecureRandom();

	Store()
	{
		Seed.fill(this);
	}

	long next()
	{
		return ++seq;
	}

	String newCode()
	{
		return String.format(Locale.US, "%06d", random.nextInt(1000000));
	}

	String newToken()
	{
		return UUID.randomUUID().toString().replace("-", "");
	}

	// ---------------------------------------------------------------- headers and sessions

	static RespHeader ok()
	{
		return status(0, "");
	}

	static RespHeader status(int status, String msg)
	{
		RespHeader header = new RespHeader();
		header.setStatus(status);
		header.setMsg(msg);
		return header;
	}

	/** 未登录或 token 不对时的应答头 */
	static RespHeader noSession()
	{
		return status(-3, "登录已失效，请重新登录");
	}

	/** 请求头中的 userId 和 token 对应的已登录用户；没有时为 null */
	User user(ReqHeader header)
	{
		if (header == null || !header.isSetToken())
		{
			return null;
		}
		Long userId = sessions.get(header.getToken());
		if (userId == null || (header.isSetUserId() && header.getUserId() != userId))
		{
			return null;
		}
		return users.get(userId);
	}

	User userByPhone(String phone)
	{
		for (User user : users.values())
		{
			if (user.phone.equals(phone))
			{
				return user;
			}
		}
		return null;
	}

	/** 核对并用掉验证码 */
	boolean useCode(String phone, int type, String code)
	{
		Code sent = codes.get(phone);
		if (sent == null || code == null || sent.type != type || !sent.code.equals(code.trim())
				|| sent.expires < System.currentTimeMillis())
		{
			return false;
		}
		codes.remove(phone);
		return true;
	}

	/** 用户自己的就诊人（patientId 不属于该用户时为 null） */
	Patient patient(User user, long patientId)
	{
		Patient patient = patients.get(patientId);
		return patient != null && patient.userId == user.id ? patient : null;
	}

	List<Patient> patientsOf(User user)
	{
		List<Patient> list = new ArrayList<Patient>();
		for (Patient patient : patients.values())
		{
			if (patient.userId == user.id)
			{
				list.add(patient);
			}
		}
		return list;
	}

	/** 就诊人在医院的就诊卡（hospId &lt;= 0 为所有医院） */
	List<Card> cardsOf(long patientId, int hospId)
	{
		List<Card> list = new ArrayList<Card>();
		for (Card card : cards.values())
		{
			if (card.patientId == patientId && (hospId <= 0 || card.hospId == hospId))
			{
				list.add(card);
			}
		}
		return list;
	}

	/** 就诊人在医院的住院记录（hospId &lt;= 0 为所有医院） */
	List<Stay> staysOf(long patientId, int hospId)
	{
		List<Stay> list = new ArrayList<Stay>();
		for (Stay stay : stays.values())
		{
			if (stay.patientId == patientId && (hospId <= 0 || stay.hospId == hospId))
			{
				list.add(stay);
			}
		}
		return list;
	}

	/** 就诊人在医院的默认就诊卡（没有默认卡时取第一张） */
	Card defaultCard(long patientId, int hospId)
	{
		Card first = null;
		for (Card card : cardsOf(patientId, hospId))
		{
			if (card.isDefault)
			{
				return card;
			}
			first = first == null ? card : first;
		}
		return first;
	}

	// ---------------------------------------------------------------- schedules and registrations

	/** 超过支付期限仍未支付的挂号自动取消 */
	void expire()
	{
		long now = System.currentTimeMillis();
		for (Reg reg : regs.values())
		{
			if (reg.status == 0 && reg.outTime < now)
			{
				cancel(reg);
			}
		}
	}

	void cancel(Reg reg)
	{
		reg.status = 1;
		reg.regStatus = "4";
	}

	boolean active(Reg reg)
	{
		return reg.status != 1;
	}

	/** 医生从今天起 SCHEDULE_DAYS 天内的号源及剩余号数 */
	List<Point> points(Doctor doctor)
	{
		expire();
		List<Point> list = new ArrayList<Point>();
		Calendar calendar = Calendar.getInstance();
		for (int i = 0; i < SCHEDULE_DAYS; i++)
		{
			int weekday = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
			if (doctor.days.indexOf((char) ('0' + weekday)) >= 0)
			{
				String date = day(calendar.getTime());
				for (String[] slot : Seed.SLOTS)
				{
					Point point = new Point();
					point.id = doctor.id + "_" + date + slot[0];
					point.date = date;
					point.start = slot[0];
					point.end = slot[1];
					point.name = slot[2];
					point.left = POINT_CAPACITY;
					for (Reg reg : regs.values())
					{
						if (active(reg) && point.id.equals(reg.pointId))
						{
							point.left--;
						}
					}
					list.add(point);
				}
			}
			calendar.add(Calendar.DATE, 1);
		}
		return list;
	}

	int left(Doctor doctor, String date)
	{
		int left = 0;
		for (Point point : points(doctor))
		{
			if (date == null || date.isEmpty() || date.equals(point.date))
			{
				left += Math.max(point.left, 0);
			}
		}
		return left;
	}

	static String levelName(int level)
	{
		return Seed.DOC_LEVELS[level - 1];
	}

	static String hospLevelName(int level)
	{
		return Seed.HOSP_LEVELS[level - 1];
	}

	static String hospTypeName(int type)
	{
		return Seed.HOSP_TYPES[type];
	}

	City city(String cityId)
	{
		for (City city : cities)
		{
			if (city.id.equals(cityId))
			{
				return city;
			}
		}
		return null;
	}

	/** 按城市编码或城市名判断医院所在城市；都为空时不限 */
	boolean inCity(Hosp hosp, String cityCode, String cityName)
	{
		City city = city(hosp.cityId);
		if (cityCode != null && !cityCode.isEmpty() && !"-1".equals(cityCode))
		{
			// 区县的编码（如 110101）属于它的城市（110100）
			return hosp.cityId.equals(cityCode) || (cityCode.length() == 6 && hosp.cityId.startsWith(cityCode.substring(0, 4)));
		}
		if (cityName != null && !cityName.trim().isEmpty())
		{
			String name = cityName.trim();
			return city != null && (city.name.startsWith(name) || name.startsWith(city.name.replace("市", "")));
		}
		return true;
	}

	// ---------------------------------------------------------------- orders

	Order order(User user, long patientId, int hospId, int type, double fee, long ref, String desc)
	{
		Order order = new Order();
		order.id = next();
		order.userId = user.id;
		order.patientId = patientId;
		order.hospId = hospId;
		order.type = type;
		order.fee = fee;
		order.ref = ref;
		order.desc = desc;
		order.created = ts(System.currentTimeMillis());
		orders.put(order.id, order);
		return order;
	}

	/**
	 * 支付渠道的到账通知：把订单记为已支付，并更新它所对应的挂号、处方、卡余额。
	 * 这里没有真实的支付，只有测试自己的调用（Api1Server.pay）会走到这里。
	 */
	boolean paid(long orderId)
	{
		Order order = orders.get(orderId);
		if (order == null || order.paid)
		{
			return false;
		}
		if (order.type == 1)
		{
			Reg reg = regs.get(order.ref);
			if (reg == null || reg.status != 0)
			{
				return false;
			}
			reg.status = 13;
		}
		else if (order.type == 3)
		{
			Card card = cards.get(order.ref);
			if (card != null)
			{
				card.balance += order.fee;
			}
		}
		order.paid = true;
		order.paidTime = ts(System.currentTimeMillis());
		return true;
	}

	// ---------------------------------------------------------------- hospital records (added by tests)

	/** 医院记下就诊完成（只供测试调用）：挂号变为“已就诊”，之后可以评价 */
	public synchronized boolean visited(long regId)
	{
		Reg reg = regs.get(regId);
		if (reg == null || !active(reg) || reg.status == 0)
		{
			return false;
		}
		reg.status = 102;
		reg.regStatus = "3";
		return true;
	}

	/** 医院记下医生停诊（只供测试调用）：投保了停诊险的挂号可以申请理赔 */
	public synchronized boolean stopped(long regId)
	{
		Reg reg = regs.get(regId);
		if (reg == null)
		{
			return false;
		}
		reg.stopped = true;
		return true;
	}

	/** 医生结束咨询（只供测试调用）：咨询变为已完成，之后可以评价 */
	public synchronized boolean consultEnded(long consultId)
	{
		Consult consult = consults.get(consultId);
		if (consult == null)
		{
			return false;
		}
		consult.status = 2;
		consult.evalStatus = 1;
		return true;
	}

	/** 同 visited，recordOut 为 false 时医院没有给出门诊病历（只供测试调用） */
	public synchronized boolean visited(long regId, boolean recordOut)
	{
		Reg reg = regs.get(regId);
		if (!visited(regId))
		{
			return false;
		}
		reg.recordOut = recordOut;
		return true;
	}

	public synchronized long addRecipe(long regId, String drName, List<String[]> items)
	{
		Reg reg = regs.get(regId);
		if (reg == null)
		{
			return -1;
		}
		Recipe recipe = new Recipe();
		recipe.id = next();
		recipe.regId = regId;
		recipe.patientId = reg.patientId;
		recipe.hospId = reg.hospId;
		recipe.regNo = reg.regNo;
		recipe.drName = drName;
		recipe.date = ts(System.currentTimeMillis());
		recipe.items.addAll(items);
		recipes.put(recipe.id, recipe);
		return recipe.id;
	}

	public synchronized long addReport(long patientId, int hospId, String name, String type, String doctor,
			String diagnosis, List<String[]> items)
	{
		Report report = new Report();
		report.id = next();
		report.patientId = patientId;
		report.hospId = hospId;
		report.name = name;
		report.type = type;
		report.doctor = doctor;
		report.diagnosis = diagnosis;
		report.date = ts(System.currentTimeMillis());
		report.items.addAll(items);
		reports.put(report.id, report);
		return report.id;
	}

	public synchronized long addStay(long patientId, int hospId, String inpatientNo, String deptName, String start,
			String diagnose, List<String[]> fees)
	{
		Stay stay = new Stay();
		stay.id = next();
		stay.patientId = patientId;
		stay.hospId = hospId;
		stay.inpatientNo = inpatientNo;
		stay.deptName = deptName;
		stay.start = start;
		stay.diagnose = diagnose;
		// 客户端显示为“1病区 12床”：床号由记录编号得出
		stay.wardNo = "1";
		stay.bedNo = String.valueOf(stay.id % 40 + 1);
		stay.fees.addAll(fees);
		stays.put(stay.id, stay);
		return stay.id;
	}

	public synchronized long addExam(long patientId, int hospId, String packageName, String summary,
			String suggestion, List<String[]> items)
	{
		Exam exam = new Exam();
		exam.id = next();
		exam.patientId = patientId;
		exam.hospId = hospId;
		exam.packageName = packageName;
		exam.summary = summary;
		exam.suggestion = suggestion;
		exam.date = day(new Date());
		exam.items.addAll(items);
		exams.put(exam.id, exam);
		return exam.id;
	}

	/** 医院记下一次随访（绑卡带来的记录与测试调用）：type 1 高血压，2 糖尿病；日期为今天 */
	public synchronized long addVisit(long patientId, int hospId, int type, String doctor, int systolic, int diastolic,
			String symptom, String height, String weight, String heartRate)
	{
		Visit visit = new Visit();
		visit.id = next();
		visit.patientId = patientId;
		visit.hospId = hospId;
		visit.type = type;
		visit.doctor = doctor;
		visit.systolic = systolic;
		visit.diastolic = diastolic;
		visit.symptom = symptom;
		visit.height = height;
		visit.weight = weight;
		visit.heartRate = heartRate;
		visit.date = day(new Date());
		visits.put(visit.id, visit);
		return visit.id;
	}

	// ---------------------------------------------------------------- small helpers

	static String ts(long millis)
	{
		return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date(millis));
	}

	static String day(Date date)
	{
		return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(date);
	}

	static String money(double fee)
	{
		return String.format(Locale.US, "%.2f", fee);
	}

	static boolean empty(String s)
	{
		return s == null || s.trim().isEmpty();
	}

	static boolean contains(String s, String key)
	{
		return empty(key) || (s != null && s.contains(key.trim()));
	}

	static long parseLong(String s, long def)
	{
		try
		{
			return Long.parseLong(s.trim());
		}
		catch (RuntimeException e)
		{
			return def;
		}
	}

	/** 请求没带页大小时每页的条数 */
	static final int PAGE_SIZE = 10;

	static int pageSize(com.dorvoria.mall.tf.base.Page asked)
	{
		return asked.getPageSize() <= 0 ? PAGE_SIZE : asked.getPageSize();
	}

	/** 从一页中取出 [from, to)：page 为空时全部返回；页号从 1 开始 */
	static <T> List<T> page(List<T> all, com.dorvoria.mall.tf.base.Page page)
	{
		if (page == null)
		{
			return all;
		}
		int from = Math.max(page.getPageNo() - 1, 0) * pageSize(page);
		int to = Math.min(from + pageSize(page), all.size());
		return from >= to ? new ArrayList<T>() : new ArrayList<T>(all.subList(from, to));
	}

	static com.dorvoria.mall.tf.base.Page pageOf(com.dorvoria.mall.tf.base.Page asked, int total)
	{
		com.dorvoria.mall.tf.base.Page page = new com.dorvoria.mall.tf.base.Page();
		page.setPageNo(asked == null ? 1 : asked.getPageNo());
		page.setPageSize(asked == null ? total : pageSize(asked));
		page.setTotal(total);
		return page;
	}

	/**
	 * 给结构体的某个字段赋值，IDL 中没有这个字段时什么也不做
	 * （SignInResp 的会话字段以 SignUpResp 的为准）
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	static void putIfDeclared(TBase struct, String name, Object value)
	{
		Map<? extends TFieldIdEnum, FieldMetaData> fields = FieldMetaData.getStructMetaDataMap(struct.getClass());
		for (TFieldIdEnum field : fields.keySet())
		{
			if (field.getFieldName().equals(name))
			{
				struct.setFieldValue(field, value);
				return;
			}
		}
	}
}
