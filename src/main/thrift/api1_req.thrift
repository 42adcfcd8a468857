// Requests of the main API (Api1). Only the fields the app sets.
// Structs that src/main/java already holds are declared with their own ids; their
// generated copies are dropped at build time.
namespace java com.telralor.api1.tf.req

include "mall_base.thrift"
include "api1_base.thrift"

struct AddConsultReq {
	1: api1_base.ReqHeader header;
	2: string drId;
	3: string desc;
	4: i64 patientId;
	5: i32 serviceType;
	6: string fee;
	7: string patientName;
	8: i32 gender;
	9: string timId;
}

struct AddEvaluationReq {
	1: api1_base.ReqHeader header;
	2: i64 doctorId;
	3: i32 attitude;
	4: i32 skills;
	5: string doctorEvaluation;
	6: i32 hospitalId;
	7: i32 environment;
	8: i32 durationMinute;
	9: string hospitalEvaluation;
	10: i64 patientId;
	11: i32 evaluationType;
	12: string bizId;
	13: i32 appointType;
}

struct AuthPmrDto {
	1: string timId;
	2: i64 patientId;
	3: i64 regId;
}

struct AuthPmrReq {
	1: api1_base.ReqHeader header;
	2: list<AuthPmrDto> authPmrs;
}

struct ChargeHistoryReq {
	1: api1_base.ReqHeader header;
	2: i32 hospId;
	3: string type;
}

struct DwellerInfo {
	1: string dwellerName;
	2: string dwellerGender;
	3: string phone;
	4: string idNumber;
	5: list<string> caseTypes;
	6: string province;
	7: string city;
	8: string area;
	9: string addr;
	10: string familyHistory;
	11: string allergichistory;
	12: string birthDate;
}

struct FeedbackReq {
	1: api1_base.ReqHeader header;
	2: string feedback;
}

struct FindDoctorsReq {
	1: api1_base.ReqHeader header;
	2: mall_base.Page page;
	3: i32 orderBy;
	4: i32 comDeptId;
	5: i32 isConsulted;
	6: i32 docLevel;
	7: string cityCode;
	8: string cityName;
	9: i32 hospId;
	10: i32 isExpert;
	11: i32 isRecommend;
	12: string docName;
	13: i32 isRegisted;
	14: optional i32 hospType;
	15: i32 hospLevel;
}

struct FindHospsReq {
	1: api1_base.ReqHeader header;
	2: string cityCode;
	3: string cityName;
	4: string hospName;
	5: i32 isRecommend;
	6: i32 orderBy;
	7: i32 comDeptId;
	8: mall_base.Page page;
	9: i32 specialtyId;
	10: optional i32 hospType;
	11: i32 hospLevel;
	12: string latitude;
	13: string longitude;
	14: i32 distance;
	15: i32 isNetHosp;
}

struct GDSearchReq {
	1: api1_base.ReqHeader header;
	2: mall_base.Page page;
	3: string cityName;
	4: string searchText;
	5: i32 searchType;
	6: string cityCode;
}

struct GetActsReq {
	1: api1_base.ReqHeader header;
	2: optional i32 sort;
	3: mall_base.Page page;
	4: string drId;
}

struct GetBillDetailReq {
	1: api1_base.ReqHeader header;
	2: string orderNo;
	3: i32 tradeType;
}

struct GetBillsReq {
	1: api1_base.ReqHeader header;
	2: mall_base.Page page;
	3: string endTime;
	4: string startTime;
	5: i32 orderType;
}

struct GetConsultMsgsReq {
	1: api1_base.ReqHeader header;
	2: string consultId;
}

struct GetDeptsReq {
	1: api1_base.ReqHeader header;
	2: optional i32 hospId;
	3: optional i32 isMutiDept;
	4: optional i32 scheduleType;
	5: optional i32 comDeptId;
}

struct GetDiseaseReq {
	1: api1_base.ReqHeader header;
	2: optional i64 diseaseId;
}

struct GetDrReq {
	1: api1_base.ReqHeader header;
	2: i64 drId;
	3: string drCode;
	4: i32 type;
	5: i32 hospId;
	6: string hisDrId;
}

struct GetEvaluatesReq {
	1: api1_base.ReqHeader header;
	2: mall_base.Page page;
	3: i64 docId;
}

struct GetInpatientFeeDetailReq {
	1: api1_base.ReqHeader header;
	2: i32 hospId;
	3: i64 recordId;
	4: i64 patientId;
	5: string feeDate;
}

struct GetInpatientInfoReq {
	1: api1_base.ReqHeader header;
	2: i32 hospId;
	3: i64 patientId;
	4: i64 recordId;
}

struct GetInpatientInfosReq {
	1: api1_base.ReqHeader header;
	2: i32 hospId;
	3: i64 patientId;
	4: string inpatientNo;
}

struct GetPrePaymentDetailReq {
	1: api1_base.ReqHeader header;
	2: i32 hospId;
	3: i64 patientId;
	4: i64 recordId;
}

struct GetReportsReq {
	1: api1_base.ReqHeader header;
	2: i64 regId;
	3: i32 hospId;
	4: i64 patientId;
	5: string reportType;
	6: string startDate;
	7: string endDate;
	8: i32 status;
}

struct HospitalGuideReq {
	1: api1_base.ReqHeader header;
	2: i64 patientId;
	3: i64 regId;
	4: i32 hospId;
}

struct InpatientPrePaymentReq {
	1: api1_base.ReqHeader header;
	2: i32 hospId;
	3: string name;
	4: double totalFee;
	5: string hisInpatientNo;
	6: i64 recordId;
	7: i64 patientId;
}

struct ModifyPatientReq {
	1: api1_base.ReqHeader header;
	2: i64 patientId;
	3: string papersNo;
	4: string papersImages;
	5: string phoneNo;
	6: i32 relationId;
	7: string name;
	8: optional i32 gender;
	9: optional i32 papersTypeId;
	10: string medInsureance;
	11: optional double stature;
	12: optional double weight;
	13: string bornDate;
	14: string address;
	15: string criticalIllness;
	16: string allergicHistory;
	17: string familyHistory;
	18: optional i32 bloodType;
	19: optional i32 isChild;
}

struct OrderChargeReq {
	1: api1_base.ReqHeader header;
	2: i32 hospId;
	3: string markNo;
	4: string markType;
	5: string patientName;
	6: double paymentFee;
	7: i64 cardId;
}

struct PhysicalReportReq {
	1: api1_base.ReqHeader header;
	2: i32 hospId;
	3: string physicalID;
}

struct QueryPatientsReq {
	1: api1_base.ReqHeader header;
	2: optional i64 patientId;
	3: string name;
	4: string phoneNo;
	5: optional i32 hospId;
	6: optional i32 cardTarget;
}

struct QuickAmbReq {
	1: api1_base.ReqHeader header;
	2: i32 hopsId;
	3: string phoneNo;
	4: string location;
}

struct RegTargetsReq {
	1: api1_base.ReqHeader header;
	2: optional i32 comDeptId;
	3: string cityName;
	4: optional i64 deptId;
	5: optional i32 hospitalId;
	6: string hisDeptId;
	7: string scheduleDate;
	8: optional i32 scheduleType;
}

struct RemovePatientReq {
	1: api1_base.ReqHeader header;
	2: i64 patientId;
}

struct ReqAuthCodeReq {
	1: api1_base.ReqHeader header;
	2: string phoneNo;
	3: optional i32 type;
	4: i32 authCodeType;
}

struct SignUpReq {
	1: api1_base.ReqHeader header;
	2: string pwd;
	3: string name;
	4: string phoneNo;
	5: string authCode;
	6: string papersNo;
	7: i32 papersTypeId;
	8: string medInsureance;
	9: string familyHistory;
	10: string criticalIllness;
	11: double stature;
	12: double weight;
	13: i32 bloodType;
}
