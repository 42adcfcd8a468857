// Headers of every main API call and every mall call.
namespace java com.telralor.api1.tf.base

include "mall_base.thrift"

struct ReqHeader {
	1: i32 appType;
	2: string appVersion;
	3: i64 timestamp;
	4: string nonce;
	5: i64 userId;
	6: string token;
	7: string signature;
	8: mall_base.Device device;
}

struct RespHeader {
	1: i32 status;
	2: string msg;
}
