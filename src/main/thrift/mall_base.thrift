// Paging and device info shared by the main API and the mall. Both structs are also in
// src/main/java; their generated copies are dropped at build time.
namespace java com.dorvoria.mall.tf.base

struct Device {
	1: string deviceId;
	2: string deviceName;
	3: string osName;
}

struct Page {
	1: i32 pageNo;
	2: i32 pageSize;
	3: optional i64 total;
}
