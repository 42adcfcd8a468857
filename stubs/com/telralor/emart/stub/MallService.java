/*
 * Stand-in for the mall's server (service Mall of src/main/thrift/mall.thrift): answers each call
 * from the request and what MallStore holds. Calls that belong to a user (cart, addresses, orders,
 * bound cards) need the session of the request header (status -3 otherwise). Card payments never
 * pay: payMtOrder refuses and the order stays unpaid.
 */
package com.telralor.emart.stub;

import com.dorvoria.mall.tf.Mall;
import com.dorvoria.mall.tf.base.Page;
import com.dorvoria.mall.tf.resp.BindBankCardResp;
import com.dorvoria.mall.tf.resp.BindingDto;
import com.dorvoria.mall.tf.resp.GetMtBindingsResp;
import com.dorvoria.mall.tf.resp.GetPayBanksResp;
import com.dorvoria.mall.tf.resp.PayMtOrderResp;
import com.dorvoria.mall.tf.resp.PreBindBankCardResp;
import com.dorvoria.mall.tf.resp.PrePayMtOrderResp;
import com.telralor.api1.tf.base.ReqHeader;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.emart.business.thrift.req.OrderProsDto;
import com.telralor.emart.business.thrift.resp.AddressDto;
import com.telralor.emart.business.thrift.resp.BannersDto;
import com.telralor.emart.business.thrift.resp.CartProDto;
import com.telralor.emart.business.thrift.resp.CommonMtResp;
import com.telralor.emart.business.thrift.resp.CreateMtOrderResp;
import com.telralor.emart.business.thrift.resp.EditMtCartProsResp;
import com.telralor.emart.business.thrift.resp.FindMerProResp;
import com.telralor.emart.business.thrift.resp.GetHomeInfosResp;
import com.telralor.emart.business.thrift.resp.GetMerInfoResp;
import com.telralor.emart.business.thrift.resp.GetMtCartProsCntResp;
import com.telralor.emart.business.thrift.resp.GetMtCartProsResp;
import com.telralor.emart.business.thrift.resp.GetMtOrderDetailResp;
import com.telralor.emart.business.thrift.resp.GetMtShipAddResp;
import com.telralor.emart.business.thrift.resp.GetProInfoResp;
import com.telralor.emart.business.thrift.resp.GetProsResp;
import com.telralor.emart.business.thrift.resp.GetUserOrderListResp;
import com.telralor.emart.business.thrift.resp.MerDto;
import com.telralor.emart.business.thrift.resp.OrderMerDto;
import com.telralor.emart.business.thrift.resp.OrderMerProsDto;
import com.telralor.emart.business.thrift.resp.OrderProDto;
import com.telralor.emart.business.thrift.resp.ProCatDto;
import com.telralor.emart.business.thrift.resp.ProDto;
import com.telralor.emart.business.thrift.resp.ProInfoDto;
import com.telralor.emart.business.thrift.resp.ProInfoMerDto;
import com.telralor.emart.stub.MallStore.Address;
import com.telralor.emart.stub.MallStore.Binding;
import com.telralor.emart.stub.MallStore.Line;
import com.telralor.emart.stub.MallStore.Mer;
import com.telralor.emart.stub.MallStore.Order;
import com.telralor.emart.stub.MallStore.Pro;
import com.telralor.emart.stub.MallStore.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;

class MallService implements Mall.Iface
{
	private final MallStore store;
	/** 请求头 -> 已登录用户的 id（由主后端核对会话）；为 null 时只看请求头里的 token 和 userId */
	private final Function<ReqHeader, Long> sessions;
	private final Random random = new Random();

	MallService(MallStore store, Function<ReqHeader, Long> sessions)
	{
		this.store = store;
		this.sessions = sessions;
	}

	// ---------------------------------------------------------------- headers, users, paging

	private static RespHeader ok()
	{
		return status(0, "");
	}

	private static RespHeader status(int status, String msg)
	{
		RespHeader header = new RespHeader();
		header.setStatus(status);
		header.setMsg(msg);
		return header;
	}

	private static RespHeader noSession()
	{
		return status(-3, "请先登录");
	}

	/** 请求头里会话对应的用户 id；未登录时为 null */
	private Long userId(ReqHeader header)
	{
		if (header == null || header.getToken() == null || header.getToken().isEmpty())
		{
			return null;
		}
		if (sessions != null)
		{
			return sessions.apply(header);
		}
		return header.getUserId() > 0 ? header.getUserId() : null;
	}

	/** 第 pageNo 页（从 1 起）；answer 带上总数 */
	private static <T> List<T> page(List<T> all, Page page, Page answer)
	{
		int no = page == null || page.getPageNo() < 1 ? 1 : page.getPageNo();
		int size = page == null || page.getPageSize() < 1 ? 10 : page.getPageSize();
		answer.setPageNo(no);
		answer.setPageSize(size);
		answer.setTotal(all.size());
		int from = Math.min((no - 1) * size, all.size());
		return new ArrayList<T>(all.subList(from, Math.min(from + size, all.size())));
	}

	static String statusName(int status)
	{
		switch (status)
		{
			case 101:
				return "待支付";
			case 103:
				return "待发货";
			case 104:
				return "待退款";
			case 105:
				return "已取消";
			case 106:
				return "已发货";
			case 107:
				return "退货中";
			case 111:
				return "已完成";
			case 112:
				return "已关闭";
			default:
				return String.valueOf(status);
		}
	}

	// ---------------------------------------------------------------- commodities and merchants

	private ProDto proDto(Pro pro, int cartCnt)
	{
		ProDto dto = new ProDto();
		dto.setProId(pro.id);
		dto.setName(pro.name);
		dto.setDesc(pro.desc);
		dto.setPrice(MallStore.yuan(pro.price));
		dto.setOrigPrice(MallStore.yuan(pro.origPrice));
		dto.setLogiPrice(MallStore.yuan(pro.logiPrice));
		dto.setSoldCnt(pro.sold);
		dto.setCartProCnt(cartCnt);
		return dto;
	}

	private MerDto merDto(Mer mer)
	{
		MerDto dto = new MerDto();
		dto.setMerId(mer.id);
		dto.setName(mer.name);
		dto.setDesc(mer.desc);
		int count = 0;
		for (Pro pro : store.pros.values())
		{
			if (pro.merId == mer.id)
			{
				count++;
			}
		}
		dto.setProCnt(count);
		dto.setBackImgs(new ArrayList<String>());
		dto.setPapersImgs(new ArrayList<String>());
		return dto;
	}

	@Override
	public GetHomeInfosResp getHomeInfos(ReqHeader header)
	{
		GetHomeInfosResp resp = new GetHomeInfosResp(ok(), new ArrayList<BannersDto>(), new ArrayList<ProCatDto>());
		for (String[] b : store.banners)
		{
			resp.getBanners().add(new BannersDto(b[0], Integer.parseInt(b[1]), b[2], b[3]));
		}
		for (Map.Entry<Integer, String> cat : store.cats.entrySet())
		{
			resp.getProCats().add(new ProCatDto(cat.getKey(), cat.getValue()));
		}
		return resp;
	}

	private GetProsResp pros(int catId, long merId, Page page)
	{
		List<ProDto> all = new ArrayList<ProDto>();
		for (Pro pro : store.pros.values())
		{
			if (catId != 0 ? pro.catId == catId : pro.merId == merId)
			{
				all.add(proDto(pro, 0));
			}
		}
		Page answer = new Page();
		return new GetProsResp(ok(), page(all, page, answer), answer);
	}

	@Override
	public GetProsResp getProsByCat(ReqHeader header, int catId, Page page)
	{
		if (!store.cats.containsKey(catId))
		{
			return new GetProsResp().setHeader(status(1, "商品分类不存在"));
		}
		return pros(catId, 0, page);
	}

	@Override
	public GetProsResp getProsByMer(ReqHeader header, long merId, Page page)
	{
		if (!store.mers.containsKey(merId))
		{
			return new GetProsResp().setHeader(status(1, "商家不存在"));
		}
		return pros(0, merId, page);
	}

	@Override
	public GetProInfoResp getProInfo(ReqHeader header, long proId)
	{
		Pro pro = store.pros.get(proId);
		if (pro == null)
		{
			return new GetProInfoResp().setHeader(status(1, "商品不存在"));
		}
		Mer mer = store.mers.get(pro.merId);
		ProInfoDto info = new ProInfoDto();
		info.setProId(pro.id);
		info.setName(pro.name);
		info.setDesc(pro.desc);
		info.setPrice(MallStore.yuan(pro.price));
		info.setOrigPrice(MallStore.yuan(pro.origPrice));
		info.setLogiPrice(MallStore.yuan(pro.logiPrice));
		info.setStockCnt(pro.stock);
		info.setSoldCnt(pro.sold);
		info.setProImgs(new ArrayList<String>());
		info.setBriefImgs(new ArrayList<String>());
		info.setMerInfo(new ProInfoMerDto(mer.name, null, mer.id, mer.city));
		return new GetProInfoResp(ok(), info);
	}

	@Override
	public FindMerProResp findMerPro(ReqHeader header, String searchKey, Page page)
	{
		String key = searchKey == null ? "" : searchKey.trim();
		if (key.isEmpty())
		{
			return new FindMerProResp().setHeader(status(1, "请输入搜索内容"));
		}
		List<MerDto> mers = new ArrayList<MerDto>();
		for (Mer mer : store.mers.values())
		{
			if (mer.name.contains(key))
			{
				mers.add(merDto(mer));
			}
		}
		List<ProDto> pros = new ArrayList<ProDto>();
		for (Pro pro : store.pros.values())
		{
			if (pro.name.contains(key))
			{
				pros.add(proDto(pro, 0));
			}
		}
		Page answer = new Page();
		return new FindMerProResp(ok(), mers, page(pros, page, answer), answer);
	}

	@Override
	public GetMerInfoResp getMerInfo(ReqHeader header, long merId)
	{
		Mer mer = store.mers.get(merId);
		if (mer == null)
		{
			return new GetMerInfoResp().setHeader(status(1, "商家不存在"));
		}
		return new GetMerInfoResp(ok(), merDto(mer));
	}

	// ---------------------------------------------------------------- cart

	@Override
	public GetMtCartProsCntResp getMtCartProsCnt(ReqHeader header)
	{
		Long userId = userId(header);
		// 游客没有购物车
		return new GetMtCartProsCntResp(ok(), userId == null ? 0 : store.cartCount(store.user(userId)));
	}

	@Override
	public GetMtCartProsResp getMtCartPros(ReqHeader header)
	{
		Long userId = userId(header);
		if (userId == null)
		{
			return new GetMtCartProsResp().setHeader(noSession());
		}
		Map<Long, CartProDto> byMer = new LinkedHashMap<Long, CartProDto>();
		for (Map.Entry<Long, Integer> item : store.user(userId).cart.entrySet())
		{
			Pro pro = store.pros.get(item.getKey());
			CartProDto mer = byMer.get(pro.merId);
			if (mer == null)
			{
				mer = new CartProDto(new ArrayList<ProDto>(), store.mers.get(pro.merId).name, pro.merId);
				byMer.put(pro.merId, mer);
			}
			mer.getPros().add(proDto(pro, item.getValue()));
		}
		return new GetMtCartProsResp(ok(), new ArrayList<CartProDto>(byMer.values()));
	}

	/** editType 1 加入 delta 件，2 数量加 delta（减到 0 即移除），3 移除 */
	@Override
	public EditMtCartProsResp editMtCartPros(ReqHeader header, long proId, int delta, int editType)
	{
		Long userId = userId(header);
		if (userId == null)
		{
			return new EditMtCartProsResp().setHeader(noSession());
		}
		User user = store.user(userId);
		Pro pro = store.pros.get(proId);
		if (pro == null)
		{
			return new EditMtCartProsResp().setHeader(status(1, "商品不存在"));
		}
		Integer had = user.cart.get(proId);
		int count = had == null ? 0 : had;
		if (editType == 1 || editType == 2)
		{
			count += delta;
		}
		else if (editType == 3)
		{
			count = 0;
		}
		else
		{
			return new EditMtCartProsResp().setHeader(status(1, "不支持的操作"));
		}
		if (count > pro.stock)
		{
			return new EditMtCartProsResp(status(1, "库存不足"), store.cartCount(user));
		}
		if (count <= 0)
		{
			user.cart.remove(proId);
		}
		else
		{
			user.cart.put(proId, count);
		}
		return new EditMtCartProsResp(ok(), store.cartCount(user));
	}

	// ---------------------------------------------------------------- shipping addresses

	private static AddressDto addressDto(Address a)
	{
		return new AddressDto(a.id, a.consignee, a.telephone, a.isDefault, a.district, a.detail);
	}

	private static boolean empty(String s)
	{
		return s == null || s.trim().isEmpty();
	}

	@Override
	public GetMtShipAddResp getMtShipAdd(ReqHeader header, Page page, int isDefault)
	{
		Long userId = userId(header);
		if (userId == null)
		{
			return new GetMtShipAddResp().setHeader(noSession());
		}
		// 默认地址在前
		List<AddressDto> all = new ArrayList<AddressDto>();
		for (Address a : store.user(userId).addresses)
		{
			if (a.isDefault == 1)
			{
				all.add(addressDto(a));
			}
		}
		for (Address a : store.user(userId).addresses)
		{
			if (a.isDefault != 1 && isDefault != 1)
			{
				all.add(addressDto(a));
			}
		}
		Page answer = new Page();
		return new GetMtShipAddResp(ok(), page(all, page, answer), answer);
	}

	/** editType 1 新增，2 修改，3 删除；设为默认的地址取代原来的默认地址，第一个地址即为默认 */
	@Override
	public CommonMtResp editMtShip(ReqHeader header, AddressDto address, int editType)
	{
		Long userId = userId(header);
		if (userId == null)
		{
			return new CommonMtResp(noSession());
		}
		List<Address> addresses = store.user(userId).addresses;
		Address target = null;
		for (Address a : addresses)
		{
			if (address != null && a.id == address.getAddId())
			{
				target = a;
			}
		}
		if (editType == 3)
		{
			if (target == null)
			{
				return new CommonMtResp(status(1, "收货地址不存在"));
			}
			addresses.remove(target);
			return new CommonMtResp(ok());
		}
		if (editType != 1 && editType != 2)
		{
			return new CommonMtResp(status(1, "不支持的操作"));
		}
		if (address == null || empty(address.getConsignee()) || empty(address.getTelephone())
				|| empty(address.getDistrict()) || empty(address.getDetail()))
		{
			return new CommonMtResp(status(1, "请填写完整的收货地址"));
		}
		if (editType == 2 && target == null)
		{
			return new CommonMtResp(status(1, "收货地址不存在"));
		}
		if (editType == 1)
		{
			target = new Address();
			target.id = store.newId();
			addresses.add(target);
		}
		target.consignee = address.getConsignee().trim();
		target.telephone = address.getTelephone().trim();
		target.district = address.getDistrict().trim();
		target.detail = address.getDetail().trim();
		target.isDefault = address.getIsDefault() == 1 || addresses.size() == 1 ? 1 : 0;
		if (target.isDefault == 1)
		{
			for (Address a : addresses)
			{
				if (a != target)
				{
					a.isDefault = 0;
				}
			}
		}
		return new CommonMtResp(ok());
	}

	// ---------------------------------------------------------------- orders

	/** 用户自己的订单（找不到或不是他的时为 null） */
	private Order own(Long userId, String orderNo)
	{
		Order order = store.order(orderNo);
		return order == null || order.userId != userId || order.deleted ? null : order;
	}

	@Override
	public CreateMtOrderResp createMtOrder(ReqHeader header, long addId, int receiptType, String receiptHead,
			List<OrderProsDto> orderPros)
	{
		Long userId = userId(header);
		if (userId == null)
		{
			return new CreateMtOrderResp().setHeader(noSession());
		}
		User user = store.user(userId);
		Address address = null;
		for (Address a : user.addresses)
		{
			if (a.id == addId)
			{
				address = a;
			}
		}
		if (address == null)
		{
			return new CreateMtOrderResp().setHeader(status(1, "请选择收货地址"));
		}
		if (empty(receiptHead) || (receiptType != 1 && receiptType != 2))
		{
			return new CreateMtOrderResp().setHeader(status(1, "请填写发票信息"));
		}
		if (orderPros == null || orderPros.isEmpty())
		{
			return new CreateMtOrderResp().setHeader(status(1, "没有要购买的商品"));
		}
		for (OrderProsDto item : orderPros)
		{
			Pro pro = store.pros.get(item.getProId());
			if (pro == null || item.getProNum() <= 0)
			{
				return new CreateMtOrderResp().setHeader(status(1, "商品不存在"));
			}
			if (item.getProNum() > pro.stock)
			{
				return new CreateMtOrderResp().setHeader(status(1, pro.name + "库存不足"));
			}
		}
		// 每个商家一个订单，共用一个支付单号
		String payNo = store.newOrderNo();
		long now = System.currentTimeMillis();
		Map<Long, Order> byMer = new LinkedHashMap<Long, Order>();
		for (OrderProsDto item : orderPros)
		{
			Pro pro = store.pros.get(item.getProId());
			Order order = byMer.get(pro.merId);
			if (order == null)
			{
				order = new Order();
				order.payNo = payNo;
				order.orderNo = payNo + "-" + (byMer.size() + 1);
				order.userId = userId;
				order.merId = pro.merId;
				order.created = now;
				order.status = 101;
				order.receiptType = receiptType;
				order.receiptHead = receiptHead.trim();
				order.consignee = address.consignee;
				order.telephone = address.telephone;
				order.district = address.district;
				order.detail = address.detail;
				byMer.put(pro.merId, order);
			}
			Line line = new Line();
			line.proId = pro.id;
			line.num = item.getProNum();
			line.name = pro.name;
			line.desc = pro.desc;
			line.price = pro.price;
			line.origPrice = pro.origPrice;
			line.logiPrice = pro.logiPrice;
			order.lines.add(line);
			pro.stock -= line.num;
			// 下单的商品离开购物车
			user.cart.remove(pro.id);
		}
		long total = 0;
		List<String> merchantNos = new ArrayList<String>();
		for (Order order : byMer.values())
		{
			store.orders.put(order.orderNo, order);
			total += order.amount();
			merchantNos.add(store.mers.get(order.merId).merchantNo);
		}
		return new CreateMtOrderResp(ok(), payNo, MallStore.yuan(total), merchantNos);
	}

	private List<OrderProDto> orderProDtos(Order order)
	{
		List<OrderProDto> dtos = new ArrayList<OrderProDto>();
		for (Line line : order.lines)
		{
			dtos.add(new OrderProDto(line.num, null, line.name, line.desc, MallStore.yuan(line.price),
					MallStore.yuan(line.origPrice)));
		}
		return dtos;
	}

	/** searchType 0 全部，1 待支付，2 进行中（已支付、未完结） */
	@Override
	public GetUserOrderListResp getUserOrderList(ReqHeader header, int searchType, Page page)
	{
		Long userId = userId(header);
		if (userId == null)
		{
			return new GetUserOrderListResp().setHeader(noSession());
		}
		List<OrderMerDto> all = new ArrayList<OrderMerDto>();
		List<String> numbers = new ArrayList<String>(store.orders.keySet());
		Collections.reverse(numbers);
		for (String orderNo : numbers)
		{
			Order order = own(userId, orderNo);
			if (order == null)
			{
				continue;
			}
			boolean ongoing = Arrays.asList(102, 103, 104, 106, 107, 110).contains(order.status);
			if (searchType == 1 && order.status != 101 || searchType == 2 && !ongoing)
			{
				continue;
			}
			Mer mer = store.mers.get(order.merId);
			all.add(new OrderMerDto(MallStore.yuan(order.amount()), order.orderNo,
					Collections.singletonList(mer.merchantNo), String.valueOf(order.status), mer.name, orderProDtos(order),
					MallStore.yuan(order.logiAmount()), mer.id));
		}
		Page answer = new Page();
		return new GetUserOrderListResp(ok(), page(all, page, answer), answer);
	}

	@Override
	public GetMtOrderDetailResp getMtOrderDetail(ReqHeader header, String orderNo)
	{
		Long userId = userId(header);
		if (userId == null)
		{
			return new GetMtOrderDetailResp().setHeader(noSession());
		}
		Order order = own(userId, orderNo);
		if (order == null)
		{
			return new GetMtOrderDetailResp().setHeader(status(1, "订单不存在"));
		}
		Mer mer = store.mers.get(order.merId);
		GetMtOrderDetailResp resp = new GetMtOrderDetailResp();
		resp.setHeader(ok());
		resp.setOrderNo(order.orderNo);
		resp.setConsignee(order.consignee);
		resp.setTelephone(order.telephone);
		resp.setDistrict(order.district);
		resp.setAddrDetail(order.detail);
		resp.setPayWay(order.payWay);
		resp.setLogiComp(order.logiComp);
		resp.setLogiNumber(order.logiNumber);
		resp.setInvoiceType(String.valueOf(order.receiptType));
		resp.setInvoiceHead(order.receiptHead);
		resp.setOrderDate(MallStore.time(order.created));
		resp.setPayDate(MallStore.time(order.payDate));
		resp.setOutDate(MallStore.time(order.outDate));
		resp.setConfirmDate(MallStore.time(order.confirmDate));
		resp.setOrderMerPros(new OrderMerProsDto(mer.name, orderProDtos(order), MallStore.yuan(order.amount()),
				MallStore.yuan(order.logiAmount()), mer.id, Collections.singletonList(mer.merchantNo)));
		// 商城的客服电话和该订单商家的电话
		resp.setServiceHotline(MallStore.HOTLINE + ";" + mer.hotline);
		resp.setOrderStatus(String.valueOf(order.status));
		resp.setInvalidDate(order.created + MallStore.PAY_LIMIT_MILLIS);
		resp.setNowDate(System.currentTimeMillis());
		return resp;
	}

	/** 只有完结的订单（已取消、已退货、已完成、已关闭）可以删除 */
	@Override
	public CommonMtResp delMtOrder(ReqHeader header, String orderNo)
	{
		Long userId = userId(header);
		if (userId == null)
		{
			return new CommonMtResp(noSession());
		}
		Order order = own(userId, orderNo);
		if (order == null)
		{
			return new CommonMtResp(status(1, "订单不存在"));
		}
		if (!Arrays.asList(105, 108, 111, 112).contains(order.status))
		{
			return new CommonMtResp(status(1, "订单未完结，不能删除"));
		}
		order.deleted = true;
		return new CommonMtResp(ok());
	}

	/** 待支付的订单取消即关闭（105）；已支付未发货的取消后待退款（104） */
	@Override
	public CommonMtResp cancelMtOrder(ReqHeader header, String orderNo)
	{
		Long userId = userId(header);
		if (userId == null)
		{
			return new CommonMtResp(noSession());
		}
		Order order = own(userId, orderNo);
		if (order == null)
		{
			return new CommonMtResp(status(1, "订单不存在"));
		}
		if (order.status != 101 && order.status != 103)
		{
			return new CommonMtResp(status(1, "订单当前状态不能取消"));
		}
		order.status = order.status == 101 ? 105 : 104;
		for (Line line : order.lines)
		{
			store.pros.get(line.proId).stock += line.num;
		}
		store.push(order, "4", "您的订单已取消");
		return new CommonMtResp(ok());
	}

	@Override
	public CommonMtResp receiptMtPros(ReqHeader header, String orderNo)
	{
		Long userId = userId(header);
		if (userId == null)
		{
			return new CommonMtResp(noSession());
		}
		Order order = own(userId, orderNo);
		if (order == null)
		{
			return new CommonMtResp(status(1, "订单不存在"));
		}
		if (order.status != 106 && order.status != 110)
		{
			return new CommonMtResp(status(1, "订单还未发货"));
		}
		order.status = 111;
		order.confirmDate = System.currentTimeMillis();
		return new CommonMtResp(ok());
	}

	/** 已发货的订单可以申请退货（107） */
	@Override
	public CommonMtResp mtRefund(ReqHeader header, String orderNo, String reason)
	{
		Long userId = userId(header);
		if (userId == null)
		{
			return new CommonMtResp(noSession());
		}
		Order order = own(userId, orderNo);
		if (order == null)
		{
			return new CommonMtResp(status(1, "订单不存在"));
		}
		if (order.status != 106)
		{
			return new CommonMtResp(status(1, "订单当前状态不能退货"));
		}
		order.status = 107;
		return new CommonMtResp(ok());
	}

	// ---------------------------------------------------------------- bank cards and card payment

	@Override
	public GetPayBanksResp getPayBanks(ReqHeader header, int type)
	{
		List<BindingDto> banks = new ArrayList<BindingDto>();
		for (String[] bank : store.banks)
		{
			BindingDto dto = new BindingDto();
			dto.setBankId(bank[0]);
			dto.setBankCode(bank[1]);
			dto.setBankName(bank[2]);
			banks.add(dto);
		}
		return new GetPayBanksResp(ok(), banks);
	}

	private String bankName(String bankId)
	{
		for (String[] bank : store.banks)
		{
			if (bank[0].equals(bankId))
			{
				return bank[2];
			}
		}
		return null;
	}

	@Override
	public GetMtBindingsResp getMtBindings(ReqHeader header, String merchantNo)
	{
		Long userId = userId(header);
		if (userId == null)
		{
			return new GetMtBindingsResp().setHeader(noSession());
		}
		List<BindingDto> bindings = new ArrayList<BindingDto>();
		for (Binding b : store.user(userId).bindings)
		{
			if (b.bound)
			{
				String number = b.accountNumber;
				bindings.add(new BindingDto(b.bankId, null, bankName(b.bankId), b.accountName,
						"**** " + number.substring(Math.max(0, number.length() - 4)), b.phone, b.txSn));
			}
		}
		return new GetMtBindingsResp(ok(), bindings);
	}

	/** 绑卡第一步：登记卡片并向预留手机号发验证码（打印在标准输出上，MallServer.cardCode 可取） */
	@Override
	public PreBindBankCardResp preBindBankCard(ReqHeader header, int accountType, int identificationType,
			String cardType, String identificationNumber, String bankId, String accountName, String accountNumber,
			String phoneNumber, String validDate, String cvn2, String remark, String merchantNo)
	{
		Long userId = userId(header);
		if (userId == null)
		{
			return new PreBindBankCardResp().setHeader(noSession());
		}
		if (bankName(bankId) == null || empty(accountName) || empty(identificationNumber)
				|| accountNumber == null || !accountNumber.matches("\\d{12,19}")
				|| phoneNumber == null || !phoneNumber.matches("1\\d{10}"))
		{
			return new PreBindBankCardResp().setHeader(status(1, "银行卡信息有误"));
		}
		Binding b = new Binding();
		b.txSn = "B" + store.newId() + String.format("%04d", random.nextInt(10000));
		b.code = String.format("%06d", random.nextInt(1000000));
		b.bankId = bankId;
		b.accountName = accountName;
		b.accountNumber = accountNumber;
		b.phone = phoneNumber;
		store.user(userId).bindings.add(b);
		store.cardCodes.put(phoneNumber, b.code);
		System.out.println("mall stand-in: card binding code for " + phoneNumber + ": " + b.code);
		return new PreBindBankCardResp(ok(), b.txSn, merchantNo);
	}

	@Override
	public BindBankCardResp bindBankCard(ReqHeader header, String txSnBinding, String smsValidationCode)
	{
		Long userId = userId(header);
		if (userId == null)
		{
			return new BindBankCardResp(noSession());
		}
		for (Binding b : store.user(userId).bindings)
		{
			if (b.txSn.equals(txSnBinding))
			{
				if (!b.code.equals(smsValidationCode))
				{
					return new BindBankCardResp(status(1, "验证码错误"));
				}
				b.bound = true;
				return new BindBankCardResp(ok());
			}
		}
		return new BindBankCardResp(status(1, "绑卡申请不存在"));
	}

	/** 支付申请：待支付的本人订单和已绑定的卡才受理 */
	@Override
	public PrePayMtOrderResp prePayMtOrder(ReqHeader header, String orderNo, int payType, int payWay,
			String txSnBinding, String merchantNo)
	{
		Long userId = userId(header);
		if (userId == null)
		{
			return new PrePayMtOrderResp().setHeader(noSession());
		}
		List<Order> orders = payable(userId, orderNo);
		if (orders.isEmpty())
		{
			return new PrePayMtOrderResp().setHeader(status(1, "订单不存在或不是待支付"));
		}
		for (Binding b : store.user(userId).bindings)
		{
			if (b.bound && b.txSn.equals(txSnBinding))
			{
				return new PrePayMtOrderResp(ok(), orderNo);
			}
		}
		return new PrePayMtOrderResp().setHeader(status(1, "请先绑定银行卡"));
	}

	/** 这里没有真的扣款：支付不成功，订单仍是待支付 */
	@Override
	public PayMtOrderResp payMtOrder(ReqHeader header, String orderNo, int payType, String smsValidationCode)
	{
		Long userId = userId(header);
		if (userId == null)
		{
			return new PayMtOrderResp(noSession());
		}
		if (payable(userId, orderNo).isEmpty())
		{
			return new PayMtOrderResp(status(1, "订单不存在或不是待支付"));
		}
		return new PayMtOrderResp(status(1, "支付未完成，订单仍待支付"));
	}

	/** 支付单号（或一个商家订单号）下待支付的订单 */
	List<Order> payable(Long userId, String orderNo)
	{
		List<Order> found = new ArrayList<Order>();
		for (Order order : new ArrayList<Order>(store.orders.values()))
		{
			if ((order.payNo.equals(orderNo) || order.orderNo.equals(orderNo)) && own(userId, order.orderNo) != null
					&& order.status == 101)
			{
				found.add(order);
			}
		}
		return found;
	}
}
