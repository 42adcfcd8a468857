// Mall payment (bank card) responses.
namespace java com.dorvoria.mall.tf.resp

include "api1_base.thrift"

struct BindBankCardResp {
	1: api1_base.RespHeader header;
}

struct BindingDto {
	1: string bankId;
	2: string bankCode;
	3: string bankName;
	4: string accountName;
	5: string accountNumber;
	6: string telephone;
	7: string txSnBinding;
}

struct GetMtBindingsResp {
	1: api1_base.RespHeader header;
	2: list<BindingDto> bindings;
}

struct GetPayBanksResp {
	1: api1_base.RespHeader header;
	2: list<BindingDto> banks;
}

struct PayMtOrderResp {
	1: api1_base.RespHeader header;
}

struct PreBindBankCardResp {
	1: api1_base.RespHeader header;
	2: string txSNBinding;
	3: string merchantNo;
}

struct PrePayMtOrderResp {
	1: api1_base.RespHeader header;
	2: string orderNo;
}
