/*
 * Stand-in for the main back end (service Api1): what a hospital's own system already holds for a
 * patient when the patient's first card at that hospital is bound or made: a visit of yesterday
 * with an unpaid recipe, today's visit waiting in the queue, a laboratory report and an imaging
 * report, a current inpatient stay and an earlier, discharged one with their daily fees, a
 * physical exam and a follow-up visit for the raised blood pressure it found. All of it is made up from the hospital's last doctor and dates relative to
 * today; later calls (payments, deposits) change it as they do records added by tests.
 */
package com.telralor.api1.stub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.List;

final class CardHistory
{
	/** 16x16 灰色 PNG，作影像报告的图片 */
	private static final byte[] PACS_IMAGE = Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFElEQVR4nGNoIBEwjGoY1TB8NQAAJYSAEGy7FvQAAAAASUVORK5CYII=");

	private CardHistory()
	{
	}

	private static String daysAgo(int days)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, -days);
		return Store.day(calendar.getTime());
	}

	/** 一次不收费的就诊（regStatus：2 已取号，3 已就诊） */
	static Store.Reg visit(Store store, Store.Patient patient, Store.Doctor doctor, String date, String regStatus)
	{
		Store.Reg reg = new Store.Reg();
		reg.id = store.next();
		reg.userId = patient.userId;
		reg.patientId = patient.id;
		reg.drId = doctor.id;
		reg.deptId = doctor.deptId;
		reg.hospId = store.depts.get(doctor.deptId).hospId;
		reg.pointId = doctor.id + "_" + date + Seed.SLOTS[0][0];
		reg.date = date;
		reg.start = Seed.SLOTS[0][0];
		reg.end = Seed.SLOTS[0][1];
		reg.pointName = Seed.SLOTS[0][2];
		reg.levelName = Store.levelName(doctor.level) + "号";
		reg.regNo = "1";
		reg.fee = 0;
		// 已就诊的挂号与 Store.visited 一样记为 102（门诊病历已出）
		reg.status = "3".equals(regStatus) ? 102 : 2;
		reg.regStatus = regStatus;
		reg.created = date + "070000";
		store.regs.put(reg.id, reg);
		return reg;
	}

	/** 就诊人在该院办第一张卡时调用；该院已有他的记录时不再添加 */
	static void fill(Store store, Store.Patient patient, int hospId)
	{
		for (Store.Report report : store.reports.values())
		{
			if (report.patientId == patient.id && report.hospId == hospId)
			{
				return;
			}
		}
		Store.Doctor doctor = null;
		for (Store.Doctor d : store.doctors.values())
		{
			if (store.depts.get(d.deptId).hospId == hospId)
			{
				doctor = d;
			}
		}
		if (doctor == null)
		{
			return;
		}
		Store.Dept dept = store.depts.get(doctor.deptId);
		Store.Reg reg = visit(store, patient, doctor, daysAgo(1), "3");
		// 今天的就诊已取号，在候诊
		visit(store, patient, doctor, daysAgo(0), "2");
		store.addRecipe(reg.id, doctor.name, Arrays.asList(new String[]{"阿莫西林胶囊", "2", "12.50", "1"},
				new String[]{"血常规", "1", "25.00", "2"}));
		store.addReport(patient.id, hospId, "血常规", "LIS", doctor.name, "上呼吸道感染", Arrays.asList(
				new String[]{"白细胞计数", "11.2", "3.5-9.5", "10^9/L"}, new String[]{"血红蛋白", "140", "130-175", "g/L"}));
		long pacs = store.addReport(patient.id, hospId, "胸部CT", "PACS", doctor.name, "双肺纹理清晰",
				new ArrayList<String[]>());
		store.files.put("pacs/" + pacs, PACS_IMAGE);
		// 先记下早先的那次住院：医院系统按时间先后列出住院记录，预交金页取最后一条
		List<String[]> earlier = new ArrayList<String[]>();
		for (int day = 40; day >= 36; day--)
		{
			earlier.add(new String[]{daysAgo(day), "床位费", "普通病房床位", "1", "60.00"});
			earlier.add(new String[]{daysAgo(day), "检查费", "胸部X线", "1", "80.00"});
		}
		long discharged = store.addStay(patient.id, hospId, "ZY" + patient.id + "A", dept.name, daysAgo(40) + "100000",
				"支气管炎", earlier);
		store.stays.get(discharged).end = daysAgo(36) + "150000";
		List<String[]> fees = new ArrayList<String[]>();
		for (int day = 2; day >= 0; day--)
		{
			fees.add(new String[]{daysAgo(day), "床位费", "普通病房床位", "1", "60.00"});
			fees.add(new String[]{daysAgo(day), "药品费", "头孢呋辛钠", "2", "35.50"});
		}
		store.addStay(patient.id, hospId, "ZY" + patient.id, dept.name, daysAgo(2) + "090000", "肺炎", fees);
		store.addExam(patient.id, hospId, "入职体检套餐", "未见明显异常", "注意休息，定期复查",
				Arrays.asList(new String[]{"身高", "172", "cm", ""}, new String[]{"血压", "135/88", "mmHg", "血压偏高"}));
		store.addVisit(patient.id, hospId, 1, doctor.name, 135, 88, "头晕", "172", "70", "76");
	}
}
