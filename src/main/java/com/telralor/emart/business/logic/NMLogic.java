/*
 * Singleton client for the mall Thrift service. Each public method builds a one-off MallCall
 * subclass that names the Mall.Client method, how to read the response header, and how to build
 * event args. start hands run a response listener; onResult stores the typed response and sets
 * respHeader from it, and the listener then passes getRespHeader() and that response through
 * toArgs to fireEventWithArgs. Every toArgs therefore has to accept a null response. CommonCall
 * serves calls whose result is only a header, and ProsCall shares the paging step of the product
 * lists.
 */
package com.telralor.emart.business.logic;

import com.dorvoria.mall.tf.Mall;
import com.dorvoria.mall.tf.base.Page;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.emart.business.logic.event.NMCartProsEventArgs;
import com.telralor.emart.business.logic.event.NMDataArgs;
import com.telralor.emart.business.logic.event.NMHomeArgs;
import com.telralor.emart.business.logic.event.NMMerArgs;
import com.telralor.emart.business.logic.event.NMOrderArgs;
import com.telralor.emart.business.logic.event.NMOrderEventArgs;
import com.telralor.emart.business.logic.event.NMProsArgs;
import com.telralor.emart.business.logic.event.NMSearchArgs;
import com.telralor.emart.business.logic.event.NMShipAddEventArgs;
import com.telralor.emart.business.thrift.req.OrderProsDto;
import com.telralor.emart.business.thrift.resp.AddressDto;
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
import com.telralor.emart.business.thrift.resp.ProInfoDto;
import com.telralor.emart.framework.base.NMBaseApi;
import com.telralor.emart.framework.base.NMBaseLogic;
import com.telralor.emart.framework.event.NMEventArgs;
import com.telralor.emart.framework.event.NMEventListener;
import com.telralor.emart.framework.http.NMResponseListener;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;

import java.util.List;

/**
 * 商城业务：每个调用在后台线程请求商城服务，结果以事件参数交给监听器。
 * 应答没有解析出来时，事件的应答头为网络错误（-9999）。
 */
public class NMLogic extends NMBaseLogic {

	/**
	 * Created lazily by getInstance; the private constructor keeps it the only instance.
	 */
	private static NMLogic instance;

	private NMLogic() {
	}

	/**
	 * synchronized so two threads making the first call cannot each create an instance.
	 */
	public static synchronized NMLogic getInstance() {
		if (instance == null) {
			instance = new NMLogic();
		}
		return instance;
	}

	/**
	 * 一次商城调用：call在后台线程执行，toArgs在界面线程把应答（失败时为null）转成事件参数
	 */
	private abstract class MallCall<T> extends NMBaseApi {
		/**
		 * Set by onResult and read later in the response callback; every public method builds a
		 * new MallCall, so one request never sees another's response.
		 */
		private T resp;

		/**
		 * Performs the actual Thrift request with a client bound to the protocol onResult
		 * receives.
		 */
		protected abstract T call(Mall.Client client) throws TException;

		protected abstract RespHeader headerOf(T resp);

		/**
		 * Must handle resp == null, which is what it receives when onResult never stored a
		 * response.
		 */
		protected abstract NMEventArgs toArgs(RespHeader header, T resp);

		@Override
		protected String getFakeResult() {
			return null;
		}

		@Override
		protected void onResult(TProtocol protocol) throws TException {
			resp = call(new Mall.Client(protocol));
			// Comes after the assignment because headerOf reads the stored response; the header
			// goes into the base-class respHeader field.
			respHeader = headerOf(resp);
		}

		/**
		 * requestId is passed to run; every caller here uses the name of the Mall.Client method it
		 * invokes.
		 */
		void start(String requestId, final NMEventListener listener) {
			run(requestId, new NMResponseListener() {
				@Override
				public void onResponse(String json) {
					// The json argument is ignored: the args are built from the header and the
					// response that onResult stored.
					fireEventWithArgs(listener, toArgs(getRespHeader(), resp));
				}
			});
		}
	}

	/**
	 * 只带应答头的调用
	 */
	private abstract class CommonCall extends MallCall<CommonMtResp> {
		/**
		 * Four calls use this: delete, cancel, confirm receipt and refund.
		 */
		@Override
		protected RespHeader headerOf(CommonMtResp resp) {
			return resp.getHeader();
		}

		@Override
		protected NMEventArgs toArgs(RespHeader header, CommonMtResp resp) {
			// The response body is not read; listeners get an NMOrderEventArgs carrying only the
			// header.
			return new NMOrderEventArgs(header);
		}
	}

	/**
	 * 首页：轮播图和商品分类
	 */
	public void getHomeInfos(NMEventListener listener) {
		new MallCall<GetHomeInfosResp>() {
			@Override
			protected GetHomeInfosResp call(Mall.Client client) throws TException {
				return client.getHomeInfos(getReqHeader());
			}

			@Override
			protected RespHeader headerOf(GetHomeInfosResp resp) {
				return resp.getHeader();
			}

			@Override
			protected NMEventArgs toArgs(RespHeader header, GetHomeInfosResp resp) {
				// A null response gives NMHomeArgs two nulls, which its constructor turns into
				// empty lists.
				return resp == null ? new NMHomeArgs(header, null, null)
						: new NMHomeArgs(header, resp.getBanners(), resp.getProCats());
			}
		}.start("getHomeInfos", listener);
	}

	/**
	 * 购物车里的商品数，事件参数为NMDataArgs<Integer>
	 */
	public void callGetMtCartProsCntApi(NMEventListener listener) {
		new MallCall<GetMtCartProsCntResp>() {
			@Override
			protected GetMtCartProsCntResp call(Mall.Client client) throws TException {
				return client.getMtCartProsCnt(getReqHeader());
			}

			@Override
			protected RespHeader headerOf(GetMtCartProsCntResp resp) {
				return resp.getHeader();
			}

			@Override
			protected NMEventArgs toArgs(RespHeader header, GetMtCartProsCntResp resp) {
				// The count falls back to 0 when no response was parsed.
				return new NMDataArgs<Integer>(header, resp == null ? 0 : resp.getProsCnt());
			}
		}.start("getMtCartProsCnt", listener);
	}

	/**
	 * 购物车里的商品（按商家分组），事件参数为NMDataArgs<List<CartProDto>>
	 */
	public void callGetMtCartProsApi(NMEventListener listener) {
		new MallCall<GetMtCartProsResp>() {
			@Override
			protected GetMtCartProsResp call(Mall.Client client) throws TException {
				return client.getMtCartPros(getReqHeader());
			}

			@Override
			protected RespHeader headerOf(GetMtCartProsResp resp) {
				return resp.getHeader();
			}

			@Override
			protected NMEventArgs toArgs(RespHeader header, GetMtCartProsResp resp) {
				// Unlike the count call, a failed fetch leaves a null list here, so listeners must
				// check getData() for null.
				return new NMDataArgs<List<CartProDto>>(header, resp == null ? null : resp.getCartPros());
			}
		}.start("getMtCartPros", listener);
	}

	/**
	 * 一页商品；应答里的总数记到调用方传入的page上，列表据此判断还有没有下一页
	 */
	private abstract class ProsCall extends MallCall<GetProsResp> {
		/**
		 * Hands the caller's page to setPage so that toArgs can reach it through getPage() after
		 * the call.
		 */
		ProsCall(Page page) {
			setPage(page);
		}

		@Override
		protected RespHeader headerOf(GetProsResp resp) {
			return resp.getHeader();
		}

		@Override
		protected NMEventArgs toArgs(RespHeader header, GetProsResp resp) {
			if (resp != null && resp.getPage() != null) {
				// Copies only the total, e.g. a response total of 45 is written to getPage();
				// nothing changes when the response or its page is missing.
				getPage().setTotal(resp.getPage().getTotal());
			}
			return resp == null ? new NMProsArgs(header, null)
					: new NMProsArgs(header, resp.getPros());
		}
	}

	/**
	 * 分类下的商品
	 */
	public void callGetProDuctsByCat(final int catId, final Page page, NMEventListener listener) {
		new ProsCall(page) {
			@Override
			protected GetProsResp call(Mall.Client client) throws TException {
				// page is both the paging sent in the request and the object given to ProsCall for
				// the returned total.
				return client.getProsByCat(getReqHeader(), catId, page);
			}
		}.start("getProsByCat", listener);
	}

	/**
	 * 商家的商品
	 */
	public void callGetProDuctsByMer(final long merId, final Page page, NMEventListener listener) {
		new ProsCall(page) {
			@Override
			protected GetProsResp call(Mall.Client client) throws TException {
				// Same paging flow as the category call, keyed by merchant id instead.
				return client.getProsByMer(getReqHeader(), merId, page);
			}
		}.start("getProsByMer", listener);
	}

	/**
	 * 商品详情，事件参数为NMDataArgs<ProInfoDto>
	 */
	public void getProInfo(final long proId, NMEventListener listener) {
		new MallCall<GetProInfoResp>() {
			@Override
			protected GetProInfoResp call(Mall.Client client) throws TException {
				return client.getProInfo(getReqHeader(), proId);
			}

			@Override
			protected RespHeader headerOf(GetProInfoResp resp) {
				return resp.getHeader();
			}

			@Override
			protected NMEventArgs toArgs(RespHeader header, GetProInfoResp resp) {
				// The payload is null when no response was parsed.
				return new NMDataArgs<ProInfoDto>(header, resp == null ? null : resp.getProInfo());
			}
		}.start("getProInfo", listener);
	}

	/**
	 * 修改购物车：商品数量变化delta，editType见NMConst.CartEditType
	 */
	public void callEditMtCartProsApi(final long proId, final int delta, final int editType,
			NMEventListener listener) {
		new MallCall<EditMtCartProsResp>() {
			@Override
			protected EditMtCartProsResp call(Mall.Client client) throws TException {
				// delta and editType go to the server as given; no local check limits them.
				return client.editMtCartPros(getReqHeader(), proId, delta, editType);
			}

			@Override
			protected RespHeader headerOf(EditMtCartProsResp resp) {
				return resp.getHeader();
			}

			@Override
			protected NMEventArgs toArgs(RespHeader header, EditMtCartProsResp resp) {
				// The event carries the cart total from the response, or 0 when none was parsed.
				return new NMCartProsEventArgs(header, resp == null ? 0 : resp.getProsCnt());
			}
		}.start("editMtCartPros", listener);
	}

	/**
	 * 下单：收货地址、发票类型（1个人 2单位）、发票抬头、商品和数量
	 */
	public void callCreateMtOrder(final long addId, final int receiptType, final String receiptHead,
			final List<OrderProsDto> orderPros, NMEventListener listener) {
		new MallCall<CreateMtOrderResp>() {
			@Override
			protected CreateMtOrderResp call(Mall.Client client) throws TException {
				// orderPros is sent as given; an empty or null list is not rejected here.
				return client.createMtOrder(getReqHeader(), addId, receiptType, receiptHead, orderPros);
			}

			@Override
			protected RespHeader headerOf(CreateMtOrderResp resp) {
				return resp.getHeader();
			}

			@Override
			protected NMEventArgs toArgs(RespHeader header, CreateMtOrderResp resp) {
				// On failure all three NMOrderArgs fields are null, since that class keeps nulls
				// as given.
				return resp == null ? new NMOrderArgs(header, null, null, null)
						: new NMOrderArgs(header, resp.getOrderNo(), resp.getTotalAmount(), resp.getMerchantNos());
			}
		}.start("createMtOrder", listener);
	}

	/**
	 * 收货地址列表
	 */
	public void callGetMtShipAddApi(Page page, NMEventListener listener) {
		// Delegates with isDefault set to 0.
		callGetMtShipAddApi(page, 0, listener);
	}

	/**
	 * 收货地址列表；isDefault为1时只取默认地址
	 */
	public void callGetMtShipAddApi(final Page reqPage, final int isDefault, NMEventListener listener) {
		new MallCall<GetMtShipAddResp>() {
			@Override
			protected GetMtShipAddResp call(Mall.Client client) throws TException {
				return client.getMtShipAdd(getReqHeader(), reqPage, isDefault);
			}

			@Override
			protected RespHeader headerOf(GetMtShipAddResp resp) {
				return resp.getHeader();
			}

			@Override
			protected NMEventArgs toArgs(RespHeader header, GetMtShipAddResp resp) {
				// A failed fetch uses the header-only args, which means an empty list and a null
				// page.
				return resp == null ? new NMShipAddEventArgs(header)
						: new NMShipAddEventArgs(header, resp.getAddresses(), resp.getPage());
			}
		}.start("getMtShipAdd", listener);
	}

	/**
	 * 新建、修改、删除收货地址，editType见NMConst.EditType
	 */
	public void callEditMtShipApi(final AddressDto address, final int editType, NMEventListener listener) {
		// Written as a full MallCall rather than a CommonCall because the event must be
		// NMShipAddEventArgs, not NMOrderEventArgs.
		new MallCall<CommonMtResp>() {
			@Override
			protected CommonMtResp call(Mall.Client client) throws TException {
				return client.editMtShip(getReqHeader(), address, editType);
			}

			@Override
			protected RespHeader headerOf(CommonMtResp resp) {
				return resp.getHeader();
			}

			@Override
			protected NMEventArgs toArgs(RespHeader header, CommonMtResp resp) {
				// Only the header is passed on; the response body is not read.
				return new NMShipAddEventArgs(header);
			}
		}.start("editMtShip", listener);
	}

	/**
	 * 我的订单，searchType见NMConst.OrderSearchType
	 */
	public void callGetUserOrderListApi(final int searchType, final Page reqPage, NMEventListener listener) {
		new MallCall<GetUserOrderListResp>() {
			@Override
			protected GetUserOrderListResp call(Mall.Client client) throws TException {
				return client.getUserOrderList(getReqHeader(), searchType, reqPage);
			}

			@Override
			protected RespHeader headerOf(GetUserOrderListResp resp) {
				return resp.getHeader();
			}

			@Override
			protected NMEventArgs toArgs(RespHeader header, GetUserOrderListResp resp) {
				// A null response takes the header-only constructor: an empty order list and a
				// null page.
				return resp == null ? new NMOrderEventArgs(header)
						: new NMOrderEventArgs(header, resp.getOrderMers(), resp.getPage());
			}
		}.start("getUserOrderList", listener);
	}

	/**
	 * 订单详情
	 */
	public void callGetMtOrderDetailApi(final String orderNo, NMEventListener listener) {
		new MallCall<GetMtOrderDetailResp>() {
			@Override
			protected GetMtOrderDetailResp call(Mall.Client client) throws TException {
				return client.getMtOrderDetail(getReqHeader(), orderNo);
			}

			@Override
			protected RespHeader headerOf(GetMtOrderDetailResp resp) {
				return resp.getHeader();
			}

			@Override
			protected NMEventArgs toArgs(RespHeader header, GetMtOrderDetailResp resp) {
				// The whole response goes into the args, null when nothing was parsed, so
				// getResponse() needs a null check.
				return new NMOrderEventArgs(header, resp);
			}
		}.start("getMtOrderDetail", listener);
	}

	/**
	 * Deletes an order through CommonCall, so listeners get a header-only NMOrderEventArgs.
	 */
	public void callDelMtOrderApi(final String orderNo, NMEventListener listener) {
		new CommonCall() {
			@Override
			protected CommonMtResp call(Mall.Client client) throws TException {
				return client.delMtOrder(getReqHeader(), orderNo);
			}
		}.start("delMtOrder", listener);
	}

	/**
	 * Cancels an order, reported the same way as deletion through CommonCall.
	 */
	public void callCancelMtOrder(final String orderNo, NMEventListener listener) {
		new CommonCall() {
			@Override
			protected CommonMtResp call(Mall.Client client) throws TException {
				return client.cancelMtOrder(getReqHeader(), orderNo);
			}
		}.start("cancelMtOrder", listener);
	}

	/**
	 * 确认收货
	 */
	public void callReceiptMtProsApi(final String orderNo, NMEventListener listener) {
		// Uses CommonCall, so only the response header reaches the listener.
		new CommonCall() {
			@Override
			protected CommonMtResp call(Mall.Client client) throws TException {
				return client.receiptMtPros(getReqHeader(), orderNo);
			}
		}.start("receiptMtPros", listener);
	}

	/**
	 * 申请退货
	 */
	public void callMtRefundApi(final String orderNo, final String reason, NMEventListener listener) {
		// Sends the free-text reason with the order number; like the other CommonCall methods,
		// only the header is reported.
		new CommonCall() {
			@Override
			protected CommonMtResp call(Mall.Client client) throws TException {
				return client.mtRefund(getReqHeader(), orderNo, reason);
			}
		}.start("mtRefund", listener);
	}

	/**
	 * 按关键字搜索商家和商品
	 */
	public void callFindMerPro(final String searchKey, final Page reqPage, NMEventListener listener) {
		// Writes the total straight into reqPage instead of going through setPage as ProsCall
		// does.
		new MallCall<FindMerProResp>() {
			@Override
			protected FindMerProResp call(Mall.Client client) throws TException {
				return client.findMerPro(getReqHeader(), searchKey, reqPage);
			}

			@Override
			protected RespHeader headerOf(FindMerProResp resp) {
				return resp.getHeader();
			}

			@Override
			protected NMEventArgs toArgs(RespHeader header, FindMerProResp resp) {
				// 总数记到调用方的page上，结果列表据此判断还有没有下一页
				if (resp != null && resp.getPage() != null) {
					reqPage.setTotal(resp.getPage().getTotal());
				}
				// Null lists from a failed search become empty lists inside NMSearchArgs.
				return resp == null ? new NMSearchArgs(header, null, null)
						: new NMSearchArgs(header, resp.getMers(), resp.getPros());
			}
		}.start("findMerPro", listener);
	}

	/**
	 * 商家信息
	 */
	public void callGetMerInfo(NMEventListener listener, final long merId) {
		// The parameter order here is listener first, then merchant id, unlike the other methods.
		new MallCall<GetMerInfoResp>() {
			@Override
			protected GetMerInfoResp call(Mall.Client client) throws TException {
				return client.getMerInfo(getReqHeader(), merId);
			}

			@Override
			protected RespHeader headerOf(GetMerInfoResp resp) {
				return resp.getHeader();
			}

			@Override
			protected NMEventArgs toArgs(RespHeader header, GetMerInfoResp resp) {
				// The merchant is null when no response was parsed.
				return new NMMerArgs(header, resp == null ? null : resp.getMer());
			}
		}.start("getMerInfo", listener);
	}
}
