/*
 * Stand-in for the main back end (service Api1): live broadcasts. Three broadcasts of seeded
 * doctors, one on air now, one tomorrow, one that ended yesterday, each with its chat group on the
 * IM stand-in (com.tencent), where the earlier messages of the broadcast (the doctor's, and a
 * member's question with her medical record and disease description) are handed in as the IM
 * server would hold them. A user registers for a broadcast that has not begun.
 */
package com.telralor.api1.stub;

import com.telralor.api1.tf.GetActDetailReq;
import com.telralor.api1.tf.GetLastestActReq;
import com.telralor.api1.tf.RegLiveReq;
import com.telralor.api1.tf.req.GetActsReq;
import com.telralor.api1.tf.resp.ActThumbnailDto;
import com.telralor.api1.tf.resp.ActivityDto;
import com.telralor.api1.tf.resp.GetActDetailResp;
import com.telralor.api1.tf.resp.GetActsResp;
import com.telralor.api1.tf.resp.GetLastestActResp;
import com.telralor.api1.tf.resp.RegLiveResp;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMSoundElem;
import com.tencent.TIMTextElem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class LiveArea
{
	private static final long MINUTE = 60 * 1000L;
	private static final long HOUR = 60 * MINUTE;

	static class Live
	{
		String actId, title, desc, suitPeople, roomId;
		int sessionNo, status;
		long drId, start, end;
	}

	private final Store store;
	private final Map<String, Live> lives = new LinkedHashMap<String, Live>();
	/** 已预约的 用户编号/直播编号 */
	private final Set<String> registered = new HashSet<String>();

	LiveArea(Store store)
	{
		this.store = store;
		long now = System.currentTimeMillis();
		add("1", 12, 1, 1001, now - 20 * MINUTE, "高血压的日常管理", "血压怎么量、怎么吃、怎么动，医生在线答疑。",
				"高血压患者及家属");
		add("2", 13, 0, 2001, now + 24 * HOUR, "小儿哮喘的家庭护理", "哮喘发作时家长该做什么，平时怎样预防。", "哮喘患儿家长");
		add("3", 11, 2, 3001, now - 24 * HOUR, "心律失常早知道", "心慌、心跳不齐是怎么回事，什么时候要就医。", "中老年人");
		for (Live live : lives.values())
		{
			if (live.status != 0)
			{
				seedChat(live);
			}
		}
	}

	private void add(String actId, int sessionNo, int status, long drId, long start, String title, String desc,
			String suitPeople)
	{
		Live live = new Live();
		live.actId = actId;
		live.sessionNo = sessionNo;
		live.status = status;
		live.drId = drId;
		live.start = start;
		live.end = start + HOUR;
		live.title = title;
		live.desc = desc;
		live.suitPeople = suitPeople;
		live.roomId = "live" + actId;
		lives.put(actId, live);
	}

	static String timId(Store.Doctor doctor)
	{
		return "d" + doctor.id;
	}

	/** 直播间里先前的消息：医生的开场白和名片，一位听众的提问、她的病历和病情描述，医生的语音回答 */
	private void seedChat(Live live)
	{
		Store.Doctor doctor = store.doctors.get(live.drId);
		Store.Dept dept = store.depts.get(doctor.deptId);
		TIMConversation group = TIMManager.getInstance().getConversation(TIMConversationType.Group, live.roomId);
		long at = (live.start + 5 * MINUTE) / 1000;
		group.receive(message(text("大家好，我是" + doctor.name + "，今天和大家聊聊" + live.title + "。")), timId(doctor), at);
		TIMCustomElem card = new TIMCustomElem();
		card.setData(("{\"msgSign\":\"VisitCard\",\"drName\":\"" + doctor.name + "\",\"drNo\":\"" + doctor.id
				+ "\",\"gender\":\"" + doctor.gender + "\",\"hospName\":\"" + store.hosps.get(dept.hospId).name
				+ "\",\"deptName\":\"" + dept.name + "\"}").getBytes(java.nio.charset.StandardCharsets.UTF_8));
		group.receive(message(card), timId(doctor), at + 30);
		String question = "请问平时需要注意什么？";
		group.receive(message(text(question)), "p" + live.actId, at + 120);
		// 她分享的是上周在这位医生处的一次就诊（听众点开即看她的门诊病历和健康卡）
		Store.Patient her = new Store.Patient();
		her.id = store.next();
		her.name = "张女士";
		her.bornDate = "19700315";
		her.illness = "高血压";
		store.patients.put(her.id, her);
		store.shared.add(her.id);
		Store.Reg visit = CardHistory.visit(store, her, doctor, Store.day(new Date(live.start - 7 * 24 * HOUR)), "3");
		visit.symptom = "早上头晕";
		visit.disease = "原发性高血压";
		group.receive(message(custom("{\"msgSign\":\"MedicalRecord\",\"patient\":\"张女士\",\"gender\":\"0\","
				+ "\"bornDate\":\"19700315\",\"hospName\":\"" + store.hosps.get(dept.hospId).name + "\",\"dept\":\""
				+ dept.name + "\",\"regId\":\"" + visit.id + "\",\"hospId\":\"" + visit.hospId + "\",\"patientId\":"
				+ her.id + "}")), "p" + live.actId, at + 150);
		group.receive(message(custom("{\"patientInfo\":\"张女士 女\",\"patientDescribe\":\"血压常在150/95左右，早上头晕，"
				+ "在吃降压药\",\"patientId\":" + her.id + "}")), "p" + live.actId, at + 180);
		TIMSoundElem voice = new TIMSoundElem();
		voice.setData(silence(8));
		voice.setDuration(8);
		group.receive(message(voice, text("张女士/p" + live.actId), text(question)), timId(doctor), at + 300);
	}

	static TIMMessage message(TIMElem... elems)
	{
		TIMMessage message = new TIMMessage();
		for (TIMElem elem : elems)
		{
			message.addElement(elem);
		}
		return message;
	}

	static TIMCustomElem custom(String json)
	{
		TIMCustomElem elem = new TIMCustomElem();
		elem.setData(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
		return elem;
	}

	private static TIMTextElem text(String text)
	{
		TIMTextElem elem = new TIMTextElem();
		elem.setText(text);
		return elem;
	}

	/** 8 kHz、8 位单声道的静音 WAV */
	private static byte[] silence(int seconds)
	{
		int size = 8000 * seconds;
		java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + size).order(java.nio.ByteOrder.LITTLE_ENDIAN);
		wav.put("RIFF".getBytes()).putInt(36 + size).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
				.putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
				.put("data".getBytes()).putInt(size);
		while (wav.hasRemaining())
		{
			wav.put((byte) 0x80);
		}
		return wav.array();
	}

	private static String timeShow(Live live)
	{
		return new SimpleDateFormat("M月d日 HH:mm", Locale.CHINA).format(new Date(live.start)) + "-"
				+ new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(live.end));
	}

	/** 直播列表：sort 为 0 时是预告和直播中的，为 1 时是往期的；drId 不空时只列这位医生的 */
	GetActsResp getActs(GetActsReq req)
	{
		List<ActThumbnailDto> all = new ArrayList<ActThumbnailDto>();
		for (Live live : lives.values())
		{
			if ((live.status == 2) != (req.getSort() == 1)
					|| (!Store.empty(req.getDrId()) && Store.parseLong(req.getDrId(), -1) != live.drId))
			{
				continue;
			}
			Store.Doctor doctor = store.doctors.get(live.drId);
			Store.Dept dept = store.depts.get(doctor.deptId);
			all.add(new ActThumbnailDto().setActId(live.actId).setSessionNo(String.valueOf(live.sessionNo))
					.setTitle(live.title).setStatus(live.status).setTimeShow(timeShow(live))
					.setHospName(store.hosps.get(dept.hospId).name).setDrDept(dept.name).setDrName(doctor.name)
					.setDrTitle(Store.levelName(doctor.level)).setDrHead("").setGender(doctor.gender));
		}
		return new GetActsResp().setHeader(Store.ok()).setActThumbnailDto(Store.page(all, req.getPage()))
				.setPage(Store.pageOf(req.getPage(), all.size()));
	}

	GetActDetailResp getActDetail(GetActDetailReq req)
	{
		Live live = lives.get(req.getActId());
		if (live == null)
		{
			return new GetActDetailResp().setHeader(Store.status(1, "没有这场直播"));
		}
		Store.User user = store.user(req.getHeader());
		Store.Doctor doctor = store.doctors.get(live.drId);
		Store.Dept dept = store.depts.get(doctor.deptId);
		ActivityDto dto = new ActivityDto().setActId(live.actId).setSessionNo(live.sessionNo).setTitle(live.title)
				.setTimeStart(Store.ts(live.start)).setTimeshow(timeShow(live)).setVideoUrl("")
				.setDrId(String.valueOf(doctor.id)).setDrName(doctor.name).setDrTitle(Store.levelName(doctor.level))
				.setHospName(store.hosps.get(dept.hospId).name).setDrDept(dept.name).setDrSpecialty(doctor.specialty)
				.setDesc(live.desc).setSuitPeople(live.suitPeople).setLanguage("普通话").setGender(doctor.gender)
				.setDrHead("").setModel("http://127.0.0.1:9090/share/live?actId=" + live.actId).setRoomId(live.roomId).setTimId(timId(doctor));
		return new GetActDetailResp().setHeader(Store.ok()).setStatus(live.status)
				.setRegStatus(user != null && registered.contains(user.id + "/" + live.actId)).setActivityDto(dto);
	}

	/** 最近一场（正在直播或下一场）的标题 */
	GetLastestActResp getLastestAct(GetLastestActReq req)
	{
		for (Live live : lives.values())
		{
			if (live.status != 2)
			{
				return new GetLastestActResp().setHeader(Store.ok()).setTitle(live.title);
			}
		}
		return new GetLastestActResp().setHeader(Store.ok()).setTitle("");
	}

	/** 预约还没开始的直播 */
	RegLiveResp regLive(RegLiveReq req)
	{
		RegLiveResp resp = new RegLiveResp();
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			return resp.setHeader(Store.noSession());
		}
		Live live = lives.get(req.getActId());
		if (live == null || live.status != 0)
		{
			return resp.setHeader(Store.status(1, live == null ? "没有这场直播" : "这场直播不需要预约")).setRegStatus(false);
		}
		registered.add(user.id + "/" + live.actId);
		return resp.setHeader(Store.ok()).setRegStatus(true);
	}
}
