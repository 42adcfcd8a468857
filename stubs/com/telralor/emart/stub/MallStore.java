/*
 * Stand-in for the mall's server (service Mall): its data, kept in memory. A small made-up seed
 * gives the merchants, categories, banners and commodities; each user's cart, shipping addresses,
 * orders, bound cards and the push messages the mall sends are made from the calls.
 */
package com.telralor.emart.stub;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class MallStore
{
	/** 未支付订单的保留时间 */
	static final long PAY_LIMIT_MILLIS = 30 * 60 * 1000L;
	/** 商城的客服电话 */
	static final String HOTLINE = "400-800-1001";

	static class Mer
	{
		long id;
		String name, city, desc, merchantNo, hotline;
	}

	static class Pro
	{
		long id, merId;
		int catId, stock, sold;
		String name, desc;
		long price, origPrice, logiPrice; // 分
	}

	static class Address
	{
		long id;
		String consignee, telephone, district, detail;
		int isDefault;
	}

	static class Line
	{
		long proId;
		int num;
		String name, desc;
		long price, origPrice, logiPrice;
	}

	/** 一个商家的订单；同一次下单的各商家订单共用一个支付单号 */
	static class Order
	{
		String orderNo, payNo;
		long userId, merId, created, payDate, outDate, confirmDate;
		int status, receiptType;
		String receiptHead, consignee, telephone, district, detail, payWay, logiComp, logiNumber;
		boolean deleted;
		List<Line> lines = new ArrayList<Line>();

		long amount()
		{
			long sum = 0;
			for (Line line : lines)
			{
				sum += line.price * line.num + line.logiPrice;
			}
			return sum;
		}

		long logiAmount()
		{
			long sum = 0;
			for (Line line : lines)
			{
				sum += line.logiPrice;
			}
			return sum;
		}
	}

	static class Binding
	{
		String txSn, code, bankId, accountName, accountNumber, phone;
		boolean bound;
	}

	static class User
	{
		/** proId -> 数量，按加入的先后 */
		final Map<Long, Integer> cart = new LinkedHashMap<Long, Integer>();
		final List<Address> addresses = new ArrayList<Address>();
		final List<Binding> bindings = new ArrayList<Binding>();
	}

	final Map<Long, Mer> mers = new LinkedHashMap<Long, Mer>();
	final Map<Integer, String> cats = new LinkedHashMap<Integer, String>();
	final Map<Long, Pro> pros = new LinkedHashMap<Long, Pro>();
	/** {图片, 类型 0商家 1商品 2链接, 业务id, 链接} */
	final List<String[]> banners = new ArrayList<String[]>();
	/** {bankId, bankCode, bankName} */
	final List<String[]> banks = new ArrayList<String[]>();
	final Map<Long, User> users = new HashMap<Long, User>();
	final Map<String, Order> orders = new LinkedHashMap<String, Order>();
	/** 手机号 -> 最近发出的绑卡验证码 */
	final Map<String, String> cardCodes = new HashMap<String, String>();
	private long nextId = 1;
	private int nextOrder = 1;

	MallStore()
	{
		seed();
	}

	long newId()
	{
		return nextId++;
	}

	String newOrderNo()
	{
		return "E" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + String.format("%05d", nextOrder++);
	}

	User user(long userId)
	{
		User user = users.get(userId);
		if (user == null)
		{
			user = new User();
			users.put(userId, user);
		}
		return user;
	}

	/** 订单状态（过了支付期限的待支付订单已关闭） */
	Order order(String orderNo)
	{
		Order order = orders.get(orderNo);
		if (order != null && order.status == 101 && System.currentTimeMillis() > order.created + PAY_LIMIT_MILLIS)
		{
			order.status = 112;
		}
		return order;
	}

	int cartCount(User user)
	{
		int count = 0;
		for (int num : user.cart.values())
		{
			count += num;
		}
		return count;
	}

	static String yuan(long cents)
	{
		return String.format(Locale.US, "%d.%02d", cents / 100, cents % 100);
	}

	static String time(long millis)
	{
		return millis == 0 ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
	}

	/**
	 * 商城推送给用户的消息（消息中心的商城类，category 6），经推送服务发给应用：字段名同消息中心的消息；
	 * subCategory 1支付失败 2支付成功 3退费成功 4订单取消 5申请未通过 6商品发货
	 */
	void push(Order order, String subCategory, String alert)
	{
		long now = System.currentTimeMillis();
		String stamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date(now));
		Map<String, String> msg = new LinkedHashMap<String, String>();
		msg.put("msgId", order.orderNo + "-" + subCategory + "-" + now);
		msg.put("userId", String.valueOf(order.userId));
		msg.put("category", "6");
		msg.put("subCategory", subCategory);
		msg.put("alert", alert);
		msg.put("status", MallService.statusName(order.status));
		msg.put("msgDate", String.valueOf(now));
		msg.put("orderNo", order.orderNo);
		msg.put("productName", order.lines.get(0).name);
		msg.put("fee", yuan(order.amount()));
		msg.put("tradeTime", stamp);
		msg.put("finishTime", stamp);
		if (order.logiNumber != null)
		{
			msg.put("logisNo", order.logiNumber);
			msg.put("logisCompany", order.logiComp);
			msg.put("logisSendTime", stamp);
		}
		String json = new Gson().toJson(msg);
		// sent through the push service to the app (the JPush stand-in)
		cn.jpush.android.api.JPushInterface.push(json);
	}

	// ---------------------------------------------------------------- seed

	private void seed()
	{
		mer(1001, "康宁大药房", "沈阳市", "连锁药房，经营常用药品、医用耗材和家用医疗器械。", "024-23456789");
		mer(1002, "安心健康体检中心", "大连市", "专业健康体检机构，提供入职、老年、女性等多种体检套餐。", "0411-87654321");
		mer(1003, "乐活健康生活馆", "北京市", "运动健身与养生家电，兼营孕婴用品。", "010-65432100");

		String[] catNames = {"医疗服务", "医用耗材", "孕婴用品", "体检项目", "运动健身", "养生家电", "保险", "人寿"};
		for (int i = 0; i < catNames.length; i++)
		{
			cats.put(101 + i, catNames[i]);
		}

		pro(1003, 101, "专家门诊陪诊服务", "全程陪同挂号、候诊、取药", 19900, 25000, 0, 50);
		pro(1001, 102, "医用外科口罩（50只）", "三层防护，独立包装", 2990, 3990, 600, 500);
		pro(1001, 102, "电子体温计", "软头测温，30秒出结果", 3580, 4900, 600, 120);
		pro(1001, 102, "医用酒精棉片（100片）", "75%酒精，单片包装", 990, 1500, 600, 300);
		pro(1003, 103, "婴儿纸尿裤（L码）", "干爽透气，夜用更安心", 8900, 12900, 0, 80);
		pro(1003, 103, "孕妇叶酸片", "孕前孕期补充叶酸", 4500, 5800, 0, 60);
		String[] exams = {"入职", "中老年", "女性", "男性", "青少年", "心脑血管", "肿瘤筛查", "糖尿病", "肝功能", "肺部CT",
				"胃肠镜", "骨密度", "甲状腺", "眼科", "口腔", "婚前", "孕前", "VIP", "家庭", "亚健康", "颈椎", "乳腺",
				"过敏原", "基因检测"};
		for (int i = 0; i < exams.length; i++)
		{
			pro(1002, 104, exams[i] + "体检套餐", "含一般检查、血常规、尿常规及" + exams[i] + "专项", 29900 + i * 5000,
					39900 + i * 5000, 0, 100);
		}
		pro(1003, 105, "瑜伽垫（加厚10mm）", "防滑耐磨，附收纳带", 6900, 9900, 800, 200);
		pro(1003, 105, "计数跳绳", "电子计数，绳长可调", 3900, 5900, 800, 150);
		long bp = pro(1001, 106, "电子血压计", "上臂式，一键测量，语音播报", 19900, 29900, 1000, 40);
		pro(1003, 106, "足浴盆", "恒温加热，按摩滚轮", 25900, 35900, 1500, 30);
		pro(1003, 107, "住院医疗险", "一般住院医疗费用报销", 29900, 29900, 0, 1000);
		pro(1003, 108, "定期寿险", "保障期20年", 99900, 99900, 0, 1000);

		banners.add(new String[]{null, "0", "1002", null});
		banners.add(new String[]{null, "1", String.valueOf(bp), null});
		banners.add(new String[]{null, "2", null, "http://127.0.0.1/"});

		banks.addAll(Arrays.asList(new String[]{"102", "ICBC", "中国工商银行"}, new String[]{"103", "ABC", "中国农业银行"},
				new String[]{"105", "CCB", "中国建设银行"}, new String[]{"308", "CMB", "招商银行"}));
	}

	private void mer(long id, String name, String city, String desc, String hotline)
	{
		Mer mer = new Mer();
		mer.id = id;
		mer.name = name;
		mer.city = city;
		mer.desc = desc;
		mer.merchantNo = "M" + id;
		mer.hotline = hotline;
		mers.put(id, mer);
	}

	private long pro(long merId, int catId, String name, String desc, long price, long origPrice, long logiPrice, int stock)
	{
		Pro pro = new Pro();
		pro.id = 20000 + pros.size() + 1;
		pro.merId = merId;
		pro.catId = catId;
		pro.name = name;
		pro.desc = desc;
		pro.price = price;
		pro.origPrice = origPrice;
		pro.logiPrice = logiPrice;
		pro.stock = stock;
		pro.sold = (int) (pro.id % 7) * 3;
		pros.put(pro.id, pro);
		return pro.id;
	}
}
