// The mall's payment service (bank card binding and card payment of mall orders), called
// through NetServiceImplByThriftEmark on the mall host. Every call carries the request header.
namespace java com.dorvoria.mall.tf

include "api1_base.thrift"
include "mall_resp.thrift"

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
}
