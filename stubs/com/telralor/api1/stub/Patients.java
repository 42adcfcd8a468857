/*
 * Stand-in for the main back end (service Api1): the user's patients (family members) and their
 * medical cards: query, add, modify, remove, head picture, health profile; cards bound, issued,
 * made default, removed, and their balance.
 */
package com.telralor.api1.stub;

import com.telralor.api1.tf.AddPatientReq;
import com.telralor.api1.tf.BindMedCardReq;
import com.telralor.api1.tf.GetChargeBalanceReq;
import com.telralor.api1.tf.GetHealthProfileReq;
import com.telralor.api1.tf.GetMedCardsReq;
import com.telralor.api1.tf.RegCardNoReq;
import com.telralor.api1.tf.RemoveMedCardReq;
import com.telralor.api1.tf.SetDefaultCardReq;
import com.telralor.api1.tf.UploadPatientHeadReq;
import com.telralor.api1.tf.req.ModifyPatientReq;
import com.telralor.api1.tf.req.QueryPatientsReq;
import com.telralor.api1.tf.req.RemovePatientReq;
import com.telralor.api1.tf.resp.AddPatientResp;
import com.telralor.api1.tf.resp.BindMedCardResp;
import com.telralor.api1.tf.resp.GetChargeBalanceResp;
import com.telralor.api1.tf.resp.GetHealthProfileResp;
import com.telralor.api1.tf.resp.GetMedCardsResp;
import com.telralor.api1.tf.resp.InpatientCardDto;
import com.telralor.api1.tf.resp.MedCardDto;
import com.telralor.api1.tf.resp.ModifyPatientResp;
import com.telralor.api1.tf.resp.PatientDto;
import com.telralor.api1.tf.resp.PatientHeadResp;
import com.telralor.api1.tf.resp.QueryPatientsResp;
import com.telralor.api1.tf.resp.RegCardNoResp;
import com.telralor.api1.tf.resp.RemoveMedCardResp;
import com.telralor.api1.tf.resp.RemovePatientResp;
import com.telralor.api1.tf.resp.SetDefaultCardResp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

class Patients
{
	private final Store store;

	Patients(Store store)
	{
		this.store = store;
	}

	/** 由身份证号得出生日期和性别（1 男，0 女） */
	static void fillFromPapersNo(Store.Patient patient)
	{
		String no = patient.papersNo;
		if (patient.papersTypeId == 1 && no != null && no.matches("\\d{17}[\\dXx]"))
		{
			patient.bornDate = no.substring(6, 14);
			patient.gender = (no.charAt(16) - '0') % 2;
		}
	}

	private static String validPapers(int papersTypeId, String papersNo)
	{
		if (papersTypeId == 1 && !Store.empty(papersNo) && !papersNo.trim().matches("\\d{17}[\\dXx]"))
		{
			return "身份证号码格式不正确";
		}
		return null;
	}

	private static int age(String bornDate)
	{
		if (bornDate == null || !bornDate.matches("\\d{8}"))
		{
			return -1;
		}
		Calendar now = Calendar.getInstance();
		int age = now.get(Calendar.YEAR) - Integer.parseInt(bornDate.substring(0, 4));
		int monthDay = (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH);
		return monthDay < Integer.parseInt(bornDate.substring(4)) ? age - 1 : age;
	}

	private static String str(double d)
	{
		return d <= 0 ? "" : d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
	}

	PatientDto patientDto(Store.Patient p, int hospId)
	{
		PatientDto dto = new PatientDto();
		dto.setUserId(String.valueOf(p.userId));
		dto.setPatientId(String.valueOf(p.id));
		dto.setName(p.name);
		// 没有性别（-1）不回性别，应用不显示
		dto.setGender(p.gender < 0 ? null : String.valueOf(p.gender));
		dto.setPhoneNo(p.phone);
		dto.setPapersNo(p.papersNo);
		dto.setPapersTypeId(String.valueOf(p.papersTypeId));
		dto.setMedInsureance(p.medIns);
		dto.setStature(str(p.stature));
		dto.setWeight(str(p.weight));
		dto.setBornDate(p.bornDate);
		dto.setAddress(p.address);
		dto.setAddressDetail(p.address);
		dto.setRelationId(String.valueOf(p.relationId));
		dto.setCriticalIllness(p.illness);
		dto.setAllergicHistory(p.allergy);
		dto.setFamilyHistory(p.family);
		// 未选血型（-1）不回血型，应用读作空
		dto.setBloodType(p.bloodType < 0 ? null : String.valueOf(p.bloodType));
		dto.setIsChild(String.valueOf(p.isChild));
		dto.setHeadImg(p.head);
		dto.setPatientHead(p.head);
		dto.setPapersPics(new ArrayList<String>(p.papersPics));
		// 实名认证：0 未认证，1 证件照已提交、认证中
		dto.setAuthStatus(p.papersPics.isEmpty() ? "0" : "1");
		Store.Card card = store.defaultCard(p.id, hospId);
		dto.setCardNo(card == null ? "" : card.markNo);
		dto.setBarCode(card == null ? "" : card.markNo);
		List<Store.Stay> stays = store.staysOf(p.id, hospId);
		dto.setInpatientNo(stays.isEmpty() ? "" : stays.get(stays.size() - 1).inpatientNo);
		dto.setCardCount(String.valueOf(store.cardsOf(p.id, -1).size()));
		dto.setInpatientCount(String.valueOf(store.staysOf(p.id, -1).size()));
		return dto;
	}

	QueryPatientsResp queryPatients(QueryPatientsReq req)
	{
		QueryPatientsResp resp = new QueryPatientsResp();
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			return resp.setHeader(Store.noSession());
		}
		List<PatientDto> list = new ArrayList<PatientDto>();
		for (Store.Patient p : store.patients.values())
		{
			if ((p.userId == user.id || p.id == req.getPatientId() && store.shared.contains(p.id))
					&& (req.getPatientId() <= 0 || p.id == req.getPatientId()) && Store.contains(p.name, req.getName())
					&& Store.contains(p.phone, req.getPhoneNo()))
			{
				list.add(patientDto(p, req.getHospId()));
			}
		}
		return resp.setHeader(Store.ok()).setPatients(list);
	}

	AddPatientResp addPatient(AddPatientReq req)
	{
		AddPatientResp resp = new AddPatientResp();
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			return resp.setHeader(Store.noSession());
		}
		if (Store.empty(req.getName()))
		{
			return resp.setHeader(Store.status(1, "请填写就诊人姓名"));
		}
		String invalid = validPapers(req.getPapersTypeId(), req.getPapersNo());
		if (invalid != null)
		{
			return resp.setHeader(Store.status(1, invalid));
		}
		for (Store.Patient p : store.patientsOf(user))
		{
			if (!Store.empty(req.getPapersNo()) && req.getPapersNo().trim().equalsIgnoreCase(p.papersNo))
			{
				return resp.setHeader(Store.status(1, "该证件号的就诊人已添加"));
			}
			if (req.getRelationId() == 1 && p.relationId == 1)
			{
				return resp.setHeader(Store.status(1, "“本人”已存在"));
			}
		}
		Store.Patient p = new Store.Patient();
		p.id = store.next();
		p.userId = user.id;
		p.relationId = req.getRelationId();
		p.name = req.getName().trim();
		p.gender = req.getGender();
		p.phone = req.getPhoneNo();
		p.papersNo = Store.empty(req.getPapersNo()) ? "" : req.getPapersNo().trim();
		p.papersTypeId = req.getPapersTypeId();
		p.medIns = req.getMedInsureance();
		p.stature = req.getStature();
		p.weight = req.getWeight();
		p.bornDate = req.getBornDate();
		p.address = req.getAddress();
		p.illness = req.getCriticalIllness();
		p.allergy = req.getAllergicHistory();
		p.family = req.getFamilyHistory();
		p.bloodType = req.getBloodType();
		p.isChild = req.getIsChild();
		if (Store.empty(p.bornDate))
		{
			fillFromPapersNo(p);
		}
		store.patients.put(p.id, p);
		return resp.setHeader(Store.status(0, "添加成功")).setPatient(patientDto(p, -1));
	}

	ModifyPatientResp modifyPatient(ModifyPatientReq req)
	{
		ModifyPatientResp resp = new ModifyPatientResp();
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			return resp.setHeader(Store.noSession());
		}
		Store.Patient p = store.patient(user, req.getPatientId());
		if (p == null)
		{
			return resp.setHeader(Store.status(1, "没有这位就诊人"));
		}
		int papersTypeId = req.isSetPapersTypeId() ? req.getPapersTypeId() : p.papersTypeId;
		String invalid = validPapers(papersTypeId, req.getPapersNo());
		if (invalid != null)
		{
			return resp.setHeader(Store.status(1, invalid));
		}
		if (!Store.empty(req.getName()))
		{
			p.name = req.getName().trim();
		}
		if (!Store.empty(req.getPapersNo()))
		{
			p.papersNo = req.getPapersNo().trim();
		}
		p.papersTypeId = papersTypeId;
		if (req.isSetRelationId() && req.getRelationId() > 0 && p.relationId != 1)
		{
			p.relationId = req.getRelationId();
		}
		if (req.isSetGender())
		{
			p.gender = req.getGender();
		}
		if (req.getPhoneNo() != null)
		{
			p.phone = req.getPhoneNo();
		}
		if (req.getPapersImages() != null)
		{
			p.papersPics = new ArrayList<String>(Arrays.asList(req.getPapersImages().split(",")));
			p.papersPics.remove("");
		}
		if (req.getMedInsureance() != null)
		{
			p.medIns = req.getMedInsureance();
		}
		if (req.isSetStature())
		{
			p.stature = req.getStature();
		}
		if (req.isSetWeight())
		{
			p.weight = req.getWeight();
		}
		if (!Store.empty(req.getBornDate()))
		{
			p.bornDate = req.getBornDate();
		}
		if (req.getAddress() != null)
		{
			p.address = req.getAddress();
		}
		if (req.getCriticalIllness() != null)
		{
			p.illness = req.getCriticalIllness();
		}
		if (req.getAllergicHistory() != null)
		{
			p.allergy = req.getAllergicHistory();
		}
		if (req.getFamilyHistory() != null)
		{
			p.family = req.getFamilyHistory();
		}
		if (req.isSetBloodType())
		{
			p.bloodType = req.getBloodType();
		}
		if (req.isSetIsChild())
		{
			p.isChild = req.getIsChild();
		}
		return resp.setHeader(Store.status(0, "修改成功"));
	}

	RemovePatientResp removePatient(RemovePatientReq req)
	{
		RemovePatientResp resp = new RemovePatientResp();
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			return resp.setHeader(Store.noSession());
		}
		Store.Patient p = store.patient(user, req.getPatientId());
		if (p == null)
		{
			return resp.setHeader(Store.status(1, "没有这位就诊人"));
		}
		if (p.relationId == 1)
		{
			return resp.setHeader(Store.status(1, "不能删除本人"));
		}
		for (Store.Reg reg : store.regs.values())
		{
			if (reg.patientId == p.id && (reg.status == 0 || reg.status == 2 || reg.status == 13)
					&& "1".equals(reg.regStatus))
			{
				return resp.setHeader(Store.status(1, "该就诊人还有未完成的预约，不能删除"));
			}
		}
		for (Store.Card card : store.cardsOf(p.id, -1))
		{
			store.cards.remove(card.id);
		}
		store.patients.remove(p.id);
		return resp.setHeader(Store.status(0, "删除成功"));
	}

	PatientHeadResp uploadPatientHead(UploadPatientHeadReq req) throws java.io.IOException
	{
		PatientHeadResp resp = new PatientHeadResp();
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			return resp.setHeader(Store.noSession());
		}
		Store.Patient p = store.patient(user, Store.parseLong(req.getPatientId(), -1));
		if (p == null)
		{
			return resp.setHeader(Store.status(1, "没有这位就诊人"));
		}
		if (req.getHeadImage() == null || req.getHeadImage().length == 0)
		{
			return resp.setHeader(Store.status(1, "头像图片为空"));
		}
		String name = "head/" + p.id + "_" + store.next() + ".jpg";
		store.files.put(name, req.getHeadImage());
		p.head = StartPictures.fileUrl(store, name);
		return resp.setHeader(Store.ok()).setPatientHead(p.head);
	}

	/** 用户的“本人”就诊人 */
	private Store.Patient self(Store.User user)
	{
		for (Store.Patient p : store.patientsOf(user))
		{
			if (p.relationId == 1)
			{
				return p;
			}
		}
		return null;
	}

	GetHealthProfileResp getHealthProfile(GetHealthProfileReq req)
	{
		GetHealthProfileResp resp = new GetHealthProfileResp();
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			return resp.setHeader(Store.noSession());
		}
		// 没有选过就诊人（patientId 为 0）时是“本人”的档案
		Store.Patient p = req.getPatientId() <= 0 ? self(user) : store.patient(user, req.getPatientId());
		if (p == null)
		{
			return resp.setHeader(Store.status(1, "没有这位就诊人"));
		}
		int age = age(p.bornDate);
		// 档案所在的医院：最近一次随访的医院（没有随访时为 0）
		int hospId = 0;
		for (Store.Visit visit : store.visits.values())
		{
			hospId = visit.patientId == p.id ? visit.hospId : hospId;
		}
		return resp.setHeader(Store.ok()).setName(p.name).setCode(String.valueOf(p.id)).setHospId(String.valueOf(hospId))
				.setAge(age < 0 ? "" : String.valueOf(age)).setNation("").setMarriage("")
				.setPayType(Store.empty(p.medIns) ? "自费" : "医保").setBloodType(String.valueOf(p.bloodType))
				.setCorpName("").setAddress(p.address).setDisability(p.illness).setFamilyHistory(p.family)
				.setAllergicHistory(p.allergy).setBornDate(p.bornDate == null ? "" : p.bornDate).setContactNo(p.phone)
				.setPatientHead(p.head).setGender(String.valueOf(p.gender));
	}

	// ---------------------------------------------------------------- cards

	private MedCardDto cardDto(Store.Card card)
	{
		Store.Hosp hosp = store.hosps.get(card.hospId);
		Store.Patient p = store.patients.get(card.patientId);
		return new MedCardDto().setCardId(card.id).setHospId(String.valueOf(card.hospId)).setHospName(hosp.name)
				.setHospLogo("").setPatientId(String.valueOf(card.patientId)).setPatientName(p.name)
				.setIsDefault(card.isDefault ? 1 : 0).setCardNo(card.markNo).setMarkNo(card.markNo)
				.setMarkTypeId(card.markType).setMarkTypeName("2".equals(card.markType) ? "医保卡" : "就诊卡")
				.setBarCode(card.markNo).setNeedPwd(0).setCanCharge((hosp.serviceCode & 2) != 0 ? 1 : 0);
	}

	/** mode 1 只要就诊卡，2 只要住院号，其余两种都要；patientId &lt;= 0 为用户的所有就诊人 */
	GetMedCardsResp getMedCards(GetMedCardsReq req)
	{
		GetMedCardsResp resp = new GetMedCardsResp();
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			return resp.setHeader(Store.noSession());
		}
		List<MedCardDto> cards = new ArrayList<MedCardDto>();
		List<InpatientCardDto> inpatientCards = new ArrayList<InpatientCardDto>();
		for (Store.Patient p : store.patientsOf(user))
		{
			if (req.getPatientId() > 0 && p.id != req.getPatientId())
			{
				continue;
			}
			if (req.getMode() != 2)
			{
				for (Store.Card card : store.cardsOf(p.id, req.getHospId()))
				{
					cards.add(cardDto(card));
				}
			}
			if (req.getMode() != 1)
			{
				for (Store.Stay stay : store.staysOf(p.id, req.getHospId()))
				{
					inpatientCards.add(new InpatientCardDto().setHospId(String.valueOf(stay.hospId))
							.setHospName(store.hosps.get(stay.hospId).name).setHospLogo("")
							.setPatientId(String.valueOf(p.id)).setPatientName(p.name)
							.setInpatientNo(stay.inpatientNo));
				}
			}
		}
		return resp.setHeader(Store.ok()).setMedCards(cards).setInpatientCards(inpatientCards);
	}

	private Store.Card addCard(Store.Patient p, int hospId, String markType, String markNo)
	{
		Store.Card card = new Store.Card();
		card.id = store.next();
		card.patientId = p.id;
		card.hospId = hospId;
		card.markType = Store.empty(markType) ? "1" : markType;
		card.markNo = markNo;
		card.isDefault = store.cardsOf(p.id, hospId).isEmpty();
		store.cards.put(card.id, card);
		// 医院系统里已有的就诊、报告、住院和体检记录
		CardHistory.fill(store, p, hospId);
		return card;
	}

	BindMedCardResp bindMedCard(BindMedCardReq req)
	{
		BindMedCardResp resp = new BindMedCardResp();
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			return resp.setHeader(Store.noSession());
		}
		Store.Patient p = store.patient(user, req.getPatientId());
		if (p == null)
		{
			return resp.setHeader(Store.status(1, "没有这位就诊人"));
		}
		if (!store.hosps.containsKey(req.getHospId()))
		{
			return resp.setHeader(Store.status(1, "没有这家医院"));
		}
		String markNo = req.getMarkNo() == null ? "" : req.getMarkNo().trim();
		if (!markNo.matches("[0-9A-Za-z]{6,20}"))
		{
			return resp.setHeader(Store.status(1, "卡号格式不正确"));
		}
		for (Store.Card card : store.cards.values())
		{
			if (card.hospId == req.getHospId() && card.markNo.equalsIgnoreCase(markNo))
			{
				return resp.setHeader(Store.status(1, card.patientId == p.id ? "这张卡已绑定" : "这张卡已被他人绑定"));
			}
		}
		addCard(p, req.getHospId(), req.getMarkType(), markNo);
		return resp.setHeader(Store.status(0, "绑定成功"));
	}

	/** 医院为就诊人新办一张就诊卡 */
	RegCardNoResp regCardNo(RegCardNoReq req)
	{
		RegCardNoResp resp = new RegCardNoResp();
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			return resp.setHeader(Store.noSession());
		}
		Store.Patient p = store.patient(user, req.getPatientId());
		if (p == null || !store.hosps.containsKey(req.getHospId()))
		{
			return resp.setHeader(Store.status(1, p == null ? "没有这位就诊人" : "没有这家医院"));
		}
		if (Store.empty(p.papersNo))
		{
			return resp.setHeader(Store.status(1, "请先完善就诊人的证件信息"));
		}
		Store.Card card = addCard(p, req.getHospId(), "1",
				String.format(java.util.Locale.US, "%02d%010d", req.getHospId(), store.next()));
		return resp.setHeader(Store.status(0, "已办理就诊卡，卡号：" + card.markNo));
	}

	private Store.Card ownCard(Store.User user, long patientId, long cardId)
	{
		Store.Card card = store.cards.get(cardId);
		return card != null && card.patientId == patientId && store.patient(user, patientId) != null ? card : null;
	}

	SetDefaultCardResp setDefaultCard(SetDefaultCardReq req)
	{
		SetDefaultCardResp resp = new SetDefaultCardResp();
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			return resp.setHeader(Store.noSession());
		}
		Store.Card card = ownCard(user, req.getPatientId(), req.getCardId());
		if (card == null)
		{
			return resp.setHeader(Store.status(1, "没有这张卡"));
		}
		for (Store.Card other : store.cardsOf(card.patientId, card.hospId))
		{
			other.isDefault = req.getIsDefault() == 1 ? other == card : other.isDefault && other != card;
		}
		return resp.setHeader(Store.status(0, "设置成功"));
	}

	RemoveMedCardResp removeMedCard(RemoveMedCardReq req)
	{
		RemoveMedCardResp resp = new RemoveMedCardResp();
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			return resp.setHeader(Store.noSession());
		}
		Store.Card card = ownCard(user, req.getPatientId(), req.getCardId());
		if (card == null)
		{
			return resp.setHeader(Store.status(1, "没有这张卡"));
		}
		store.cards.remove(card.id);
		List<Store.Card> left = store.cardsOf(card.patientId, card.hospId);
		if (card.isDefault && !left.isEmpty())
		{
			left.get(0).isDefault = true;
		}
		return resp.setHeader(Store.status(0, "解绑成功"));
	}

	GetChargeBalanceResp getChargeBalance(GetChargeBalanceReq req)
	{
		GetChargeBalanceResp resp = new GetChargeBalanceResp();
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			return resp.setHeader(Store.noSession());
		}
		for (Store.Card card : store.cardsOf(req.getPatientId(), req.getHospId()))
		{
			if (card.markNo.equals(req.getMarkNo()) && store.patient(user, card.patientId) != null)
			{
				return resp.setHeader(Store.ok()).setPwdStatus("0").setBalance(Store.money(card.balance));
			}
		}
		return resp.setHeader(Store.status(1, "没有这张卡"));
	}
}
