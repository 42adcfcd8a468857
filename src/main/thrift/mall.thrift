// The mall's payment service (bank card binding and card payment of mall orders), called
// through NetServiceImplByThriftEmark on the mall host. Every call carries the request header.
namespace java com.dorvoria.mall.tf

include "api1_base.thrift"
include "mall_resp.thrift"
include "mall_base.thrift"
include "emart_req.thrift"
include "emart_resp.thrift"

service Mall {
	mall_resp.GetPayBanksResp getPayBanks(1: api1_base.ReqHeader header, 2: i32 type);
	mall_resp.GetMtBindingsResp getMtBindings(1: api1_base.ReqHeader header, 2: string merchantNo);
	mall_resp.PreBindBankCardResp preBindBankCard(1: api1_base.ReqHeader header, 2: i32 accountType,
		3: i32 identificationType, 4: string cardType, 5: string identificationNumber, 6: string bankId,
		7: string accountName, 8: string accountNumber, 9: string phoneNumber, 10: string validDate,
		11: string cvn2, 12: string remark, 13: string merchantNo);
	mall_resp.BindBankCardResp bindBankCard(1: api1_base.ReqHeader header, 2: string txSnBinding,
		3: string smsValidationCode);
	mall_resp.PrePayMtOrderResp prePayMtOrder(1: api1_base.ReqHeader header, 2: string orderNo,
		3: i32 payType, 4: i32 payWay, 5: string txSnBinding, 6: string merchantNo);
	mall_resp.PayMtOrderResp payMtOrder(1: api1_base.ReqHeader header, 2: string orderNo,
		3: i32 payType, 4: string smsValidationCode);
	// 商城：首页、商品、购物车、收货地址、订单、商家
	emart_resp.GetHomeInfosResp getHomeInfos(1: api1_base.ReqHeader header);
	emart_resp.GetMtCartProsCntResp getMtCartProsCnt(1: api1_base.ReqHeader header);
	emart_resp.GetMtCartProsResp getMtCartPros(1: api1_base.ReqHeader header);
	emart_resp.GetProsResp getProsByCat(1: api1_base.ReqHeader header, 2: i32 catId, 3: mall_base.Page page);
	emart_resp.GetProsResp getProsByMer(1: api1_base.ReqHeader header, 2: i64 merId, 3: mall_base.Page page);
	emart_resp.GetProInfoResp getProInfo(1: api1_base.ReqHeader header, 2: i64 proId);
	emart_resp.EditMtCartProsResp editMtCartPros(1: api1_base.ReqHeader header, 2: i64 proId, 3: i32 delta,
		4: i32 editType);
	emart_resp.CreateMtOrderResp createMtOrder(1: api1_base.ReqHeader header, 2: i64 addId, 3: i32 receiptType,
		4: string receiptHead, 5: list<emart_req.OrderProsDto> orderPros);
	emart_resp.GetMtShipAddResp getMtShipAdd(1: api1_base.ReqHeader header, 2: mall_base.Page page,
		3: i32 isDefault);
	emart_resp.CommonMtResp editMtShip(1: api1_base.ReqHeader header, 2: emart_resp.AddressDto address,
		3: i32 editType);
	emart_resp.GetUserOrderListResp getUserOrderList(1: api1_base.ReqHeader header, 2: i32 searchType,
		3: mall_base.Page page);
	emart_resp.GetMtOrderDetailResp getMtOrderDetail(1: api1_base.ReqHeader header, 2: string orderNo);
	emart_resp.CommonMtResp delMtOrder(1: api1_base.ReqHeader header, 2: string orderNo);
	emart_resp.CommonMtResp cancelMtOrder(1: api1_base.ReqHeader header, 2: string orderNo);
	emart_resp.CommonMtResp receiptMtPros(1: api1_base.ReqHeader header, 2: string orderNo);
	emart_resp.CommonMtResp mtRefund(1: api1_base.ReqHeader header, 2: string orderNo, 3: string reason);
	emart_resp.FindMerProResp findMerPro(1: api1_base.ReqHeader header, 2: string searchKey,
		3: mall_base.Page page);
	emart_resp.GetMerInfoResp getMerInfo(1: api1_base.ReqHeader header, 2: i64 merId);
}
