// Mall (emart) responses and data.
namespace java com.telralor.emart.business.thrift.resp

include "mall_base.thrift"
include "api1_base.thrift"

struct AddressDto {
	1: i64 addId;
	2: string consignee;
	3: string telephone;
	4: i32 isDefault;
	5: string district;
	6: string detail;
}

struct BannersDto {
	1: string imgUrl;
	2: i32 type;
	3: string bizId;
	4: string link;
}

struct CartProDto {
	1: list<ProDto> pros;
	2: string mName;
	3: i64 merId;
}

struct GetMtOrderDetailResp {
	1: string orderNo;
	2: string consignee;
	3: string telephone;
	4: string district;
	5: string addrDetail;
	6: string payWay;
	7: string logiComp;
	8: string logiNumber;
	9: string invoiceType;
	10: string invoiceHead;
	11: string orderDate;
	12: string payDate;
	13: string outDate;
	14: string confirmDate;
	15: OrderMerProsDto orderMerPros;
	16: string serviceHotline;
	17: string orderStatus;
	18: i64 invalidDate;
	19: i64 nowDate;
	20: api1_base.RespHeader header;
}

struct MerDto {
	1: i64 merId;
	2: string name;
	3: string logo;
	4: i32 proCnt;
	5: list<string> backImgs;
	6: string desc;
	7: list<string> papersImgs;
}

struct OrderMerDto {
	1: string price;
	2: string orderMerNo;
	3: list<string> merchantNos;
	4: string orderStatus;
	5: string name;
	6: list<OrderProDto> orderPros;
	7: string logiPrice;
	8: i64 merId;
}

struct OrderMerProsDto {
	1: string name;
	2: list<OrderProDto> orderPros;
	3: string price;
	4: string logiPrice;
	5: i64 merId;
	6: list<string> merchantNos;
}

struct OrderProDto {
	1: i32 proNum;
	2: string imageUrl;
	3: string name;
	4: string desc;
	5: string price;
	6: string origPrice;
}

struct ProCatDto {
	1: i32 catId;
	2: string name;
}

struct ProDto {
	1: i32 cartProCnt;
	2: i64 proId;
	3: string image;
	4: string name;
	5: string origPrice;
	6: string price;
	7: string desc;
	8: i32 soldCnt;
	9: string logiPrice;
}

struct ProInfoDto {
	1: list<string> proImgs;
	2: list<string> briefImgs;
	3: string name;
	4: string origPrice;
	5: string price;
	6: i32 stockCnt;
	7: i32 soldCnt;
	8: ProInfoMerDto merInfo;
	9: i64 proId;
	10: string desc;
	11: string logiPrice;
}

struct ProInfoMerDto {
	1: string merName;
	2: string merLogo;
	3: i64 merId;
	4: string city;
}

// Responses of the mall's shop calls (service Mall in mall.thrift).
struct CommonMtResp {
	1: api1_base.RespHeader header;
}

struct GetHomeInfosResp {
	1: api1_base.RespHeader header;
	2: list<BannersDto> banners;
	3: list<ProCatDto> proCats;
}

struct GetMtCartProsCntResp {
	1: api1_base.RespHeader header;
	2: i32 prosCnt;
}

// 购物车：按商家分组的商品，cartProCnt为购物车里的数量
struct GetMtCartProsResp {
	1: api1_base.RespHeader header;
	2: list<CartProDto> cartPros;
}

struct GetProsResp {
	1: api1_base.RespHeader header;
	2: list<ProDto> pros;
	3: mall_base.Page page;
}

struct GetProInfoResp {
	1: api1_base.RespHeader header;
	2: ProInfoDto proInfo;
}

struct EditMtCartProsResp {
	1: api1_base.RespHeader header;
	2: i32 prosCnt;
}

struct CreateMtOrderResp {
	1: api1_base.RespHeader header;
	2: string orderNo;
	3: string totalAmount;
	4: list<string> merchantNos;
}

struct GetMtShipAddResp {
	1: api1_base.RespHeader header;
	2: list<AddressDto> addresses;
	3: mall_base.Page page;
}

struct GetUserOrderListResp {
	1: api1_base.RespHeader header;
	2: list<OrderMerDto> orderMers;
	3: mall_base.Page page;
}

struct FindMerProResp {
	1: api1_base.RespHeader header;
	2: list<MerDto> mers;
	3: list<ProDto> pros;
	4: mall_base.Page page;
}

struct GetMerInfoResp {
	1: api1_base.RespHeader header;
	2: MerDto mer;
}
