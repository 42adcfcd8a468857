// Mall (emart) request data.
namespace java com.telralor.emart.business.thrift.req

struct OrderProsDto {
	1: i64 proId;
	2: i32 proNum;
}
