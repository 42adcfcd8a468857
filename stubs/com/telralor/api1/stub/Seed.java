/*
 * Stand-in for the main back end (service Api1): the small made-up seed it starts with. Four
 * cities, six hospitals, their departments (one hospital's in three levels), eleven doctors (with notes on the diseases they treat) and a few evaluations of one; each doctor sees patients on the
 * weekdays named in "days" (1 = Monday), in the time slots below, over the coming days.
 * All names are invented.
 */
package com.telralor.api1.stub;

final class Seed
{
	/** 号源时段：开始、结束、名称 */
	static final String[][] SLOTS = {
			{"0800", "0900", "上午"}, {"0900", "1000", "上午"}, {"1000", "1100", "上午"},
			{"1400", "1500", "下午"}, {"1500", "1600", "下午"}};

	static final String[] DOC_LEVELS = {"主任医师", "副主任医师", "主治医师"};

	static final String[] HOSP_LEVELS = {"三级甲等", "三级", "二级甲等", "二级", "一级甲等", "一级"};

	/** 医院类型，编码从 0 起 */
	static final String[] HOSP_TYPES = {"综合医院", "妇产医院", "儿童医院", "妇幼保健院", "中医医院",
			"肿瘤医院", "皮肤病医院", "口腔医院", "眼科医院"};

	/** 城市编码、城市、省编码、省、热门 */
	private static final String[][] CITIES = {
			{"110100", "北京市", "110000", "北京市", "1"},
			{"310100", "上海市", "310000", "上海市", "1"},
			{"210100", "沈阳市", "210000", "辽宁省", "0"},
			{"330100", "杭州市", "330000", "浙江省", "1"}};

	private static final String[][] COM_DEPTS = {
			{"1", "内科", "呼吸、消化、心血管等内科疾病"},
			{"2", "外科", "需手术治疗的疾病"},
			{"3", "儿科", "十四岁以下儿童的疾病"},
			{"4", "妇产科", "妇科疾病、孕产检查"},
			{"5", "眼科", "眼部疾病"},
			{"6", "中医科", "中医内科、针灸推拿"}};

	/** 编号、名称、城市编码、类型(HOSP_TYPES 的下标)、等级(HOSP_LEVELS 的下标加一)、地址、电话、纬度、经度、服务编码、互联网医院（1 开通网络诊所） */
	private static final String[][] HOSPS = {
			{"1", "北京和安医院", "110100", "0", "1", "北京市东城区和安路12号", "010-64000001", "39.9288", "116.4164", "1601599", "1"},
			{"2", "北京启明儿童医院", "110100", "2", "2", "北京市西城区启明街8号", "010-66000002", "39.9122", "116.3660", "4111", "0"},
			{"3", "上海江岸医院", "310100", "0", "1", "上海市黄浦区江岸路201号", "021-63000003", "31.2317", "121.4846", "553023", "1"},
			{"4", "沈阳松岭中医医院", "210100", "4", "3", "沈阳市和平区松岭大街66号", "024-23000004", "41.7890", "123.4010", "11", "0"},
			// 杭州的两家（使“全国”的医院多于导诊页的一页五条）
			{"5", "杭州湖滨医院", "330100", "0", "2", "杭州市上城区湖滨路5号", "0571-87000005", "30.2590", "120.1650", "1", "0"},
			{"6", "杭州西溪妇产医院", "330100", "1", "3", "杭州市西湖区西溪路88号", "0571-88000006", "30.2720", "120.1250", "1", "0"}};

	/** 分级的科室（沈阳松岭中医医院挂号时按 一级 → 二级 → 三级 选科室）：编号、医院、上级（0 为一级）、名称 */
	private static final String[][] DEPT_GROUPS = {
			{"410", "4", "0", "中医部"}, {"411", "4", "410", "内科诊区"}};

	/** 编号、医院、通用科室、名称（、上级科室） */
	private static final String[][] DEPTS = {
			{"101", "1", "1", "内科"}, {"102", "1", "2", "普外科"}, {"103", "1", "5", "眼科"},
			{"201", "2", "3", "儿内科"}, {"202", "2", "3", "儿外科"},
			{"301", "3", "1", "心内科"}, {"302", "3", "4", "妇产科"},
			{"401", "4", "6", "中医内科", "411"},
			{"501", "5", "2", "普外科"}, {"601", "6", "4", "产科"}};

	/** 编号、科室、姓名、性别(1 男 0 女)、职称(1..3)、擅长、出诊日、挂号费 */
	private static final String[][] DOCTORS = {
			{"1001", "101", "王建国", "1", "1", "高血压、冠心病", "135", "50"},
			{"1002", "101", "李静", "0", "3", "胃炎、消化不良", "246", "20"},
			{"1003", "102", "张伟", "1", "2", "疝气、阑尾炎", "14", "30"},
			{"1004", "103", "陈晓", "0", "3", "近视、白内障", "35", "20"},
			{"2001", "201", "刘芳", "0", "1", "小儿哮喘、肺炎", "12345", "50"},
			{"2002", "202", "赵强", "1", "2", "小儿骨折", "26", "30"},
			{"3001", "301", "孙丽", "0", "1", "心律失常", "124", "50"},
			{"3002", "302", "周敏", "0", "2", "孕期保健", "357", "0"},
			{"4001", "401", "吴德", "1", "1", "脾胃调理", "123456", "40"},
			{"5001", "501", "郑勇", "1", "2", "疝气", "246", "30"},
			{"6001", "601", "林婉", "0", "1", "孕期保健", "1345", "50"}};

	/** 疾病资料（病即医生擅长的病）：病名、发病原因、检查、治疗、预防、治疗费用 */
	private static final String[][] DISEASES = {
			{"高血压", "遗传、高盐饮食、肥胖、长期精神紧张", "多次测量血压、血脂、肾功能、心电图", "改善生活方式，按医嘱服用降压药",
					"低盐饮食，控制体重，戒烟限酒", "每月约100-300元"},
			{"冠心病", "冠状动脉粥样硬化致心肌缺血", "心电图、心脏彩超、冠脉CT", "药物治疗，必要时介入或搭桥手术",
					"控制血压、血脂、血糖，戒烟", "药物每月约300元，介入约3-5万元"},
			{"胃炎", "幽门螺杆菌感染、饮食不规律、饮酒", "胃镜、幽门螺杆菌呼气试验", "抑酸、保护胃黏膜，根除幽门螺杆菌",
					"饮食规律，少食辛辣，戒酒", "约500-1500元"},
			{"消化不良", "饮食过量、胃动力不足、情绪紧张", "胃镜、腹部B超", "促胃动力药、助消化药，调整饮食",
					"少食多餐，细嚼慢咽", "约200-600元"},
			{"疝气", "腹壁薄弱，腹压增高", "体格检查、腹股沟B超", "疝修补手术", "避免长期咳嗽、便秘和重体力劳动",
					"约8000-15000元"},
			{"阑尾炎", "阑尾管腔阻塞后细菌感染", "血常规、腹部B超或CT", "阑尾切除术，早期可抗感染治疗",
					"饭后不做剧烈运动，及时治疗肠道炎症", "约6000-12000元"},
			{"近视", "遗传、长时间近距离用眼", "视力检查、散瞳验光、眼轴测量", "配戴框架眼镜或角膜接触镜，成年后可行屈光手术",
					"每天户外活动两小时，控制近距离用眼时间", "配镜约300-1500元，手术约1-2万元"},
			{"白内障", "年龄增长致晶状体混浊", "视力检查、裂隙灯检查、眼部B超", "白内障摘除加人工晶状体植入术",
					"户外戴太阳镜，控制血糖", "单眼约5000-15000元"},
			{"小儿哮喘", "过敏体质，接触尘螨、花粉或呼吸道感染后诱发", "肺功能检查、过敏原检测",
					"吸入糖皮质激素控制，发作时用支气管扩张剂", "避开过敏原，预防感冒", "每月约200-500元"},
			{"肺炎", "细菌、病毒或支原体感染", "血常规、胸部X线或CT、痰培养", "抗感染治疗，止咳化痰，重者住院",
					"接种疫苗，勤洗手，注意保暖", "门诊约500元，住院约3000-8000元"},
			{"小儿骨折", "跌倒、碰撞等外伤", "X线片，必要时CT", "手法复位石膏固定，必要时手术", "看护好儿童，运动时做好防护",
					"约2000-10000元"},
			{"心律失常", "心脏疾病、电解质紊乱、劳累或饮用浓茶咖啡", "心电图、24小时动态心电图、心脏彩超",
					"抗心律失常药物，必要时射频消融或起搏器", "规律作息，少饮浓茶咖啡", "药物每月约200元，消融约3-6万元"},
			{"孕期保健", "孕期母体与胎儿的生理变化", "血常规、B超、唐氏筛查、糖耐量试验", "按期产检，补充叶酸、铁和钙",
					"均衡饮食，适量活动，避免服用不明药物", "整个孕期产检约3000-6000元"},
			{"脾胃调理", "饮食不节、劳倦过度、思虑伤脾", "中医望闻问切，必要时胃镜", "健脾和胃的中药调理，配合针灸",
					"饮食有节，少食生冷油腻", "每疗程约300-800元"}};

	/** 王建国医生（1001）的患者评价：患者、几天前、评分（满分 10）、内容（多于医生主页的五条，“更多评价”可翻页） */
	private static final String[][] EVALUATIONS = {
			{"赵明", "30", "10", "医生很耐心，把用药讲得很清楚。"},
			{"钱丽", "21", "8", "复诊方便，等候时间不长。"},
			{"孙强", "14", "9", "血压控制得比以前好多了。"},
			{"李华", "10", "10", "专家很专业，推荐。"},
			{"周洁", "6", "6", "看病人多，交流时间略短。"},
			{"吴磊", "2", "9", "解答仔细，态度很好。"}};

	private Seed()
	{
	}

	/** 这种病的资料（DISEASES 的一行） */
	static String[] disease(String name)
	{
		for (String[] d : DISEASES)
		{
			if (d[0].equals(name))
			{
				return d;
			}
		}
		return null;
	}

	static void fill(Store store)
	{
		for (String[] c : CITIES)
		{
			Store.City city = new Store.City();
			city.id = c[0];
			city.name = c[1];
			city.provinceId = c[2];
			city.province = c[3];
			city.hot = Integer.parseInt(c[4]);
			store.cities.add(city);
		}
		for (String[] c : COM_DEPTS)
		{
			Store.ComDept comDept = new Store.ComDept();
			comDept.id = Integer.parseInt(c[0]);
			comDept.name = c[1];
			comDept.desc = c[2];
			store.comDepts.add(comDept);
		}
		for (String[] h : HOSPS)
		{
			Store.Hosp hosp = new Store.Hosp();
			hosp.id = Integer.parseInt(h[0]);
			hosp.name = h[1];
			hosp.cityId = h[2];
			hosp.type = Integer.parseInt(h[3]);
			hosp.level = Integer.parseInt(h[4]);
			hosp.address = h[5];
			hosp.phone = h[6];
			hosp.lat = h[7];
			hosp.lng = h[8];
			hosp.serviceCode = Long.parseLong(h[9]);
			hosp.net = "1".equals(h[10]);
			hosp.desc = hosp.name + "是一所" + Store.hospLevelName(hosp.level) + Store.hospTypeName(hosp.type)
					+ "，地址：" + hosp.address + "。";
			store.hosps.put(hosp.id, hosp);
		}
		for (String[] d : DEPTS)
		{
			Store.Dept dept = new Store.Dept();
			dept.id = Long.parseLong(d[0]);
			dept.hospId = Integer.parseInt(d[1]);
			dept.comDeptId = Integer.parseInt(d[2]);
			dept.name = d[3];
			dept.desc = store.hosps.get(dept.hospId).name + dept.name;
			dept.parentId = d.length > 4 ? Long.parseLong(d[4]) : 0;
			store.depts.put(dept.id, dept);
		}
		for (String[] g : DEPT_GROUPS)
		{
			Store.Dept group = new Store.Dept();
			group.id = Long.parseLong(g[0]);
			group.hospId = Integer.parseInt(g[1]);
			group.parentId = Long.parseLong(g[2]);
			group.name = g[3];
			group.desc = store.hosps.get(group.hospId).name + group.name;
			store.deptGroups.put(group.id, group);
		}
		for (String[] d : DOCTORS)
		{
			Store.Doctor doctor = new Store.Doctor();
			doctor.id = Long.parseLong(d[0]);
			doctor.deptId = Long.parseLong(d[1]);
			doctor.name = d[2];
			doctor.gender = d[3];
			doctor.level = Integer.parseInt(d[4]);
			doctor.specialty = d[5];
			doctor.days = d[6];
			doctor.fee = Double.parseDouble(d[7]);
			doctor.desc = Store.levelName(doctor.level) + "，擅长" + doctor.specialty + "。";
			store.doctors.put(doctor.id, doctor);
		}
		for (String[] e : EVALUATIONS)
		{
			Store.Evaluation evaluation = new Store.Evaluation();
			evaluation.id = store.next();
			evaluation.drId = 1001;
			// 王建国在北京和安医院出诊，这些就诊评价也算作医院的评价
			evaluation.hospId = 1;
			evaluation.bizId = "";
			evaluation.patient = e[0];
			evaluation.created = Store.ts(System.currentTimeMillis() - Long.parseLong(e[1]) * 24 * 3600 * 1000L);
			evaluation.scores = new int[]{Integer.parseInt(e[2]), Integer.parseInt(e[2]), Integer.parseInt(e[2]), 0, 0};
			evaluation.content = e[3];
			store.evaluations.put(evaluation.id, evaluation);
		}
	}
}
