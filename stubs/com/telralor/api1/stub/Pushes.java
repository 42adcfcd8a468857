/*
 * Stand-in for the main back end (service Api1): the messages the hospital pushes to the user about
 * a booking (the message centre's kind 就诊, category 1), sent through the push service (the JPush
 * stand-in) as JSON with the field names of the message centre, as the mall stand-in sends its own.
 */
package com.telralor.api1.stub;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

final class Pushes
{
	private Pushes()
	{
	}

	/** 挂号的消息：subCategory 0 预约成功（导诊指南），10 预约取消 */
	static void reg(Store store, Store.Reg reg, String subCategory, String alert)
	{
		long now = System.currentTimeMillis();
		Map<String, String> msg = new LinkedHashMap<String, String>();
		msg.put("msgId", "reg" + reg.id + "-" + subCategory + "-" + now);
		msg.put("userId", String.valueOf(reg.userId));
		msg.put("patientId", String.valueOf(reg.patientId));
		msg.put("category", "1");
		msg.put("subCategory", subCategory);
		msg.put("alert", alert);
		msg.put("msgDate", String.valueOf(now));
		msg.put("regId", String.valueOf(reg.id));
		msg.put("hospId", String.valueOf(reg.hospId));
		msg.put("hospName", store.hosps.get(reg.hospId).name);
		msg.put("dept", store.depts.get(reg.deptId).name);
		msg.put("docName", store.doctors.get(reg.drId).name);
		msg.put("fee", Store.money(reg.fee));
		msg.put("medicalTime", reg.date + reg.start + "00");
		msg.put("pointName", reg.pointName);
		if ("10".equals(subCategory))
		{
			msg.put("reason", "就诊人取消预约");
		}
		JPushInterface.push(new Gson().toJson(msg));
	}
}
