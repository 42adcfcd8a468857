// Responses and data of the main API (Api1). Only the fields the app reads or writes.
// Structs that src/main/java already holds are declared with their own ids, so others can
// refer to them; their generated copies are dropped at build time.
namespace java com.telralor.api1.tf.resp

include "mall_base.thrift"
include "api1_base.thrift"

struct ActThumbnailDto {
	1: string sessionNo;
	2: string title;
	3: i32 status;
	4: string timeShow;
	5: string hospName;
	6: string drDept;
	7: string drName;
	8: string drTitle;
	9: string drHead;
	10: string gender;
	11: string actId;
}

struct ActivityDto {
	1: string timeStart;
	2: string videoUrl;
	3: string drId;
	4: string actId;
	5: i32 sessionNo;
	6: string title;
	7: string timeshow;
	8: string drName;
	9: string drTitle;
	10: string hospName;
	11: string drDept;
	12: string drSpecialty;
	13: string desc;
	14: string suitPeople;
	15: string language;
	16: string gender;
	17: string drHead;
	18: string model;
	19: string roomId;
	20: string timId;
}

struct AddConsultMsgResp {
	1: api1_base.RespHeader header;
	2: ConsultMsgDto consultMsg;
}

struct AddConsultResp {
	1: api1_base.RespHeader header;
	2: i32 roomId;
}

struct AddEvaluateResp {
	1: api1_base.RespHeader header;
}

struct AddEvaluationResp {
	1: api1_base.RespHeader header;
}

struct AddPatientResp {
	1: api1_base.RespHeader header;
	2: PatientDto patient;
}

struct AdvertisDto {
	1: string adsUrl;
	2: string title;
	3: string adId;
	4: string summary;
	5: string qualityDate;
	6: string adsPic;
}

struct AppointmentDto {
	1: string deptName;
	2: string docName;
	3: string patientName;
	4: optional i64 regId;
	5: string regDate;
	6: string hisRegId;
}

struct AuthPmrResp {
	1: api1_base.RespHeader header;
}

struct BannerDto {
	1: string image;
	2: i32 banType;
	3: string funcCode;
	4: string bizId;
}

struct BillDto {
	1: i32 tradeType;
	2: string tradeFee;
	3: string tradeTime;
	4: i32 orderType;
	5: i64 orderNo;
}

struct BindMedCardResp {
	1: api1_base.RespHeader header;
}

struct BizInpatientMapping {
	1: string patientName;
	2: string hisInpatientNo;
	3: i64 id;
	4: i64 patientId;
}

struct BizPatientMedMapping {
	1: string patientName;
	2: string hisPatientId;
	3: optional i32 hospitalId;
	4: optional i64 id;
	5: optional i64 patientId;
	6: optional i32 enable;
	7: optional i32 appKind;
	8: optional i32 appType;
	9: string bindDate;
	10: string hospitalName;
	11: string markNo;
	12: string markType;
	13: string barCode;
	14: string isDefault;
}

struct CancelRegResp {
	1: api1_base.RespHeader header;
}

struct ChangePwdResp {
	1: api1_base.RespHeader header;
}

struct ChargeHistoryResp {
	1: api1_base.RespHeader header;
	2: list<InpatientPrePaymentDto> inpatient;
	3: list<BizInpatientMapping> bizInpatientMapping;
	4: list<OrderChargeDto> orderChargel;
	5: list<BizPatientMedMapping> bizPatientMedMapping;
}

struct ChargeInfoDto {
	1: string patientName;
	2: string markType;
	3: string markNo;
	4: string chargeDate;
}

struct CheckInResp {
	1: api1_base.RespHeader header;
}

struct CityDto {
	1: string city;
	2: string cityId;
	3: i32 hotCity;
	4: i32 online;
	5: i32 opened;
	6: string province;
	7: string provinceId;
}

struct ClientPaidResp {
	1: api1_base.RespHeader header;
}

struct ComDeptDto {
	1: string comDeptName;
	2: string comDeptId;
	3: string comDeptDesc;
	4: string comDeptPic;
}

struct ConDocDto {
	1: i64 drId;
	2: i32 gender;
	3: string headImg;
	4: string drName;
	5: string deptName;
}

struct ConsultDto {
	1: string consultId;
	2: string deptName;
	3: string docName;
	4: string headImg;
	5: string disease;
	6: string symptom;
	7: string genDate;
	8: optional i32 status;
	9: optional i64 docId;
	10: optional i32 evalStatus;
	11: optional i64 patientId;
	12: string patientName;
	13: optional i32 gender;
	14: string age;
}

struct ConsultMsgDto {
	1: i32 transType;
	2: string msg;
	3: string sendTime;
}

struct ConsultationDto {
	1: i32 serviceType;
	2: string docName;
	3: string deptName;
	4: i32 evalStatus;
	5: i32 status;
	6: string consultTime;
	7: string patientName;
	8: string fee;
	9: i32 gender;
	10: string patientHead;
	11: string drTImId;
	12: string tImId;
	13: i32 roomId;
	14: string conId;
	15: string docId;
}

struct ContractInfo {
	1: string contractID;
	2: string signFlg;
	3: DrTeamDto team;
	4: i32 contractDuration;
	5: string contractDate;
	6: list<DwellerInfoDto> dwellerInfos;
	7: list<PackageInfoDto> packageInfos;
}

struct DeleteEvaluationResp {
	1: api1_base.RespHeader header;
}

struct Dept {
	1: string deptName;
	2: i64 deptId;
}

struct DeptDocsResp {
	1: api1_base.RespHeader header;
	2: list<FindDoctorOutput> findDoctorOutputs;
	3: string desc;
}

struct DeptDto {
	1: string deptName;
	2: i64 deptId;
	3: i32 hospId;
	4: string hisDeptId;
	5: list<DeptDto> childDepts;
	6: string notice;
}

struct DescSymptomResp {
	1: api1_base.RespHeader header;
}

struct DiagDto {
	1: i64 diseaseId;
	2: string diseaseName;
	3: string likelihood;
	4: list<string> symptoms;
	5: list<Dept> depts;
}

struct DictData {
	1: i32 sample;
	2: string medCardImage;
	3: string name;
	4: string dictId;
	5: double minPayment;
	6: double maxPayment;
	7: string cardNoInputRule;
}

struct DiseaseDto {
	1: string name;
	2: string diseaseId;
	3: string recomDepts;
	4: string desc;
	5: string id;
}

struct DiseaseOutputDto {
	1: list<DiseaseDto> diseases;
	2: mall_base.Page page;
}

struct DoctorDto {
	1: optional i64 drId;
	2: string drName;
	3: optional i32 hospId;
	4: string hospName;
	5: optional i64 deptId;
	6: string deptName;
	7: string levelName;
	8: string bornDate;
	9: string gender;
	10: optional i32 flowerCount;
	11: string specialty;
	12: string headImg;
	13: string evaluation;
	14: string remark;
	15: string totalVisits;
	16: string isRegisted;
	17: string isConsulted;
	18: string titleStatus;
	19: string qualStatus;
	20: list<ServiceDto> services;
	21: string desc;
	22: string consultVisits;
}

struct DoctorOutputDto {
	1: list<FindDoctorOutput> doctors;
	2: mall_base.Page page;
}

struct DrEvaluationDto {
	1: string phoneNo;
	2: double score;
	3: string evaluationContent;
	4: string timeCreated;
}

struct DrTeamDto {
	1: string teamName;
	2: string teamDesc;
	3: string serviceScope;
	4: list<DrTeamMemberDto> teamMembers;
	5: string teamID;
}

struct DrTeamMemberDto {
	1: string hisDrId;
	2: string drName;
	3: i64 hospId;
	4: string hospName;
	5: string deptName;
	6: string specialty;
	7: string roleName;
	8: optional i32 isTeamLeader;
	9: string headImg;
}

struct DrugDto {
	1: string itemName;
	2: string itemNum;
}

struct DwellerInfoDto {
	1: string dwellerID;
	2: string dwellerName;
	3: string dwellerGender;
	4: string birthDate;
	5: string region;
	6: string idNumber;
	7: string bloodType;
	8: string phone;
	9: string maritalSts;
	10: string workUnit;
	11: string addr;
	12: string lastFollowupID;
	13: string linkB;
	14: string linkD;
	15: string signStatus;
	16: list<string> caseTypes;
	17: string disability;
	18: string familyHistory;
	19: string allergichistory;
	20: string healthRecordCode;
	21: string contractID;
	22: string province;
	23: string city;
	24: string area;
	25: string linkR;
}

struct EduExpDto {
}

struct EmrPatientDto {
	1: string presentIllness;
	2: string allergicHistory;
	3: string familyHistory;
	4: string patientName;
	5: string gender;
	6: string bornDate;
	7: string marriage;
	8: string physiqueFeature;
}

struct EmrRegDto {
	1: string regFee;
	2: string regType;
	3: string medType;
	4: string hospName;
	5: string deptName;
	6: string drName;
	7: string regNo;
	8: string medDate;
	9: string pointName;
	10: string symptom;
}

struct EvaluableDto {
	1: i32 doctorGender;
	2: string avatarUrl;
	3: string patientName;
	4: string departmentName;
	5: string doctorName;
	6: string visitTime;
	7: i32 evaluationStatus;
	8: string titleName;
	9: i64 doctorId;
	10: i32 hospitalId;
	11: i64 patientId;
	12: string bizId;
	13: i32 appointType;
	14: string doctorAvatarUrl;
	15: string remarks;
}

struct EvaluateDto {
	1: optional i32 evalType;
	2: string evalDate;
	3: string patientName;
	4: string disease;
	5: string message;
	6: string general;
	7: optional i32 attitude;
	8: optional i32 effect;
	9: optional i32 waiting;
	10: optional i32 consult;
	11: optional i32 hospSrv;
	12: optional i32 visit;
}

struct ExtItem {
	1: string name;
	2: string value;
}

struct FHBVisitDto {
	1: string code;
	2: string card;
	3: string lastFlag;
	4: string visitDate;
	5: string visitTypeCode;
	6: list<string> symptom;
	7: list<string> symptomCode;
	8: string symptomOther;
	9: i32 diastolic;
	10: i32 systolic;
	11: string height;
	12: string weight;
	13: string weightAdv;
	14: string heartRate;
	15: string signsOther;
	16: i32 smoke;
	17: i32 smokeAdv;
	18: string drink;
	19: string drinkAdv;
	20: i32 sportWeekly;
	21: i32 sportEverytime;
	22: i32 sportWeeklyAdv;
	23: i32 sportEverytimeAdv;
	24: string saltCode;
	25: string saltAdvCode;
	26: string adjustmentCode;
	27: string atmedicalCode;
	28: string auxiliary;
	29: string atmedicationCode;
	30: string effectYNCode;
	31: string effect;
	32: string transOrgReason;
	33: string transOrg;
	34: string transDepartment;
	35: string managementYNCode;
	36: string management;
	37: string visitDoctor;
	38: string visitDoctorCode;
	39: string visitDateNext;
	40: string planStart;
	41: string planEnd;
	42: string planStatus;
	43: string visitDoCode;
	44: list<VisitDetailDto> visitDetails;
	45: string healthTemplate;
	46: i32 hospId;
}

struct FHDVisitDto {
	1: string code;
	2: string visitTypeCode;
	3: string visitDoctor;
	4: string symptomOther;
	5: i32 systolic;
	6: i32 diastolic;
	7: string height;
	8: string weight;
	9: string heartRate;
	10: string signsOther;
	11: i32 smokeAdv;
	12: i32 smoke;
	13: string drinkAdv;
	14: string drink;
	15: i32 sportWeeklyAdv;
	16: i32 sportEveryTimeDav;
	17: i32 sportWeekly;
	18: i32 sportEveryTime;
	19: string adjustmentCode;
	20: string atMedicalCode;
	21: string effect;
	22: string effectYNCode;
	23: string atMedicationCode;
	24: string hypoglycemiaCode;
	25: string auxiiliary;
	26: string fastingGlucose;
	27: string hemoglobin;
	28: string checkDate;
	29: list<VisitDetailDto> visitDetails;
	30: string healthTemplate;
	31: string stapleFood;
	32: string stapleFoodAdv;
	33: string vegaFoodAdv;
	34: string vegaFood;
	35: string fishFoodAdv;
	36: string fishFood;
	37: string milkFoodAdv;
	38: string milkFood;
	39: string oilFoodAdv;
	40: string oilFood;
	41: string beanFoodAdv;
	42: string beanFood;
	43: string fruitFoodAdv;
	44: string fruitFood;
	45: string totalCaloriesAdv;
	46: string totalCalories;
	47: string visitDoCode;
	48: list<string> symptomCode;
	49: string footBeatCode;
	50: string physicalActivity;
}

struct FavorDrResp {
	1: api1_base.RespHeader header;
}

struct FavorHospResp {
	1: api1_base.RespHeader header;
}

struct FeedbackResp {
	1: api1_base.RespHeader header;
}

struct FileDownloadResp {
	1: api1_base.RespHeader header;
	2: binary fileContent;
	3: i64 downloadSize;
	4: string msgId;
}

struct FileUploadResp {
	1: api1_base.RespHeader header;
	2: string msgId;
	3: string remoteFilename;
}

struct FindDoctorOutput {
	1: string docName;
	2: string levelName;
	3: string gender;
	4: string headImg;
	5: string docId;
	6: i32 rmngNum;
	7: string isConsulted;
	8: i64 consVisits;
	9: string qualStatus;
	10: string titleStatus;
	11: string evaluation;
	12: string remark;
	13: string totalVisits;
	14: string hospName;
	15: string deptName;
	16: string isRegisted;
	17: string consPrice;
	18: string isReviewPic;
	19: string revPrice;
	20: string isVideoCons;
	21: string videoPrice;
	22: string diamonds;
	23: string hospId;
	24: string flowers;
}

struct FindDoctorsResp {
	1: api1_base.RespHeader header;
	2: list<FindDoctorOutput> findDoctorOutputs;
	3: mall_base.Page page;
	4: string isSameCity;
}

struct FindHospOutput {
	1: string imageUrl;
	2: string hospId;
	3: string isOpened;
	4: string isSupportReg;
	5: string evaluation;
	6: string name;
	7: string dailyVisitCount;
	8: string patientCount;
	9: string hospType;
	10: string hospLevel;
	11: string isInsurAssigned;
	12: i32 openness;
	13: string distance;
	14: string remark;
	15: list<string> depts;
	16: string hospLogoUrl;
	17: list<DeptDto> deptDtos;
	18: string lat;
	19: string lng;
	20: string estimateTime;
	21: string id;
}

struct FindHospsResp {
	1: api1_base.RespHeader header;
	2: mall_base.Page page;
	3: list<FindHospOutput> findHospOutputs;
	4: string isSameCity;
}

struct GDSearchResp {
	1: api1_base.RespHeader header;
	2: HospOutputDto hospOutput;
	3: DoctorOutputDto doctorOutput;
	4: DiseaseOutputDto diseaseOutput;
}

struct GetActDetailResp {
	1: api1_base.RespHeader header;
	2: i32 status;
	3: bool regStatus;
	4: ActivityDto activityDto;
}

struct GetActsResp {
	1: api1_base.RespHeader header;
	2: list<ActThumbnailDto> actThumbnailDto;
	3: mall_base.Page page;
}

struct GetAdvertisResp {
	1: api1_base.RespHeader header;
	2: list<AdvertisDto> ads;
}

struct GetAutognosisDetailResp {
	1: api1_base.RespHeader header;
	2: list<string> assoSymptoms;
	3: list<GnosisDetailDto> gnosisDetail;
	4: list<DiagDto> diagDtos;
}

struct GetAutognosisDisResp {
	1: api1_base.RespHeader header;
	2: string disDesc;
	3: list<ComDeptDto> comDepts;
	4: list<ConDocDto> conDocs;
}

struct GetAutognosisSymsResp {
	1: api1_base.RespHeader header;
	2: string serverDictVer;
	3: map<i32, list<PartSymptomDto>> crownSymptoms;
}

struct GetBannersResp {
	1: api1_base.RespHeader header;
	2: list<BannerDto> bannerDtos;
}

struct GetBillDetailResp {
	1: api1_base.RespHeader header;
	2: string hospitalName;
	3: string patientName;
	4: optional i32 tradeType;
	5: optional i32 orderType;
	6: string tradeFee;
	7: string tradeStatus;
	8: string tradeTime;
	9: string tradeNo;
	10: string tradeDesc;
	11: string payWayType;
	12: optional i64 orderNo;
	13: string inpatientNoSeri;
	14: string hisRegNo;
	15: string medCardNo;
	16: list<RecipeDto> recipes;
}

struct GetBillsResp {
	1: api1_base.RespHeader header;
	2: list<BillDto> billsDtos;
}

struct GetChargeBalanceResp {
	1: api1_base.RespHeader header;
	2: string pwdStatus;
	3: string balance;
}

struct GetCitiesResp {
	1: api1_base.RespHeader header;
	2: list<CityDto> citys;
}

struct GetComDeptsResp {
	1: api1_base.RespHeader header;
	2: list<ComDeptDto> comDepts;
}

struct GetConsultMsgsResp {
	1: api1_base.RespHeader header;
	2: list<ConsultMsgDto> consultMsgs;
}

struct GetConsultationResp {
	1: api1_base.RespHeader header;
	2: list<ConsultationDto> consultations;
}

struct GetConsultsResp {
	1: api1_base.RespHeader header;
	2: list<ConsultationDto> consultations;
	3: list<ConsultDto> consults;
}

struct GetDeptsResp {
	1: api1_base.RespHeader header;
	2: list<DeptDto> depts;
}

struct GetDescSymptomResp {
	1: api1_base.RespHeader header;
	2: string sympton;
	3: list<string> symptonPics;
}

struct GetDictDataResp {
	1: api1_base.RespHeader header;
	2: list<DictData> dictDatas;
	3: string medCardGuide;
}

struct GetDiseaseResp {
	1: api1_base.RespHeader header;
	2: string comDeptId;
	3: string symptom;
	4: string examination;
	5: string cure;
	6: string precaution;
	7: string desc;
	8: string name;
	9: string recomDepts;
	10: string cause;
	11: string fee;
	12: i32 isInfectious;
	13: string remoteFile;
}

struct GetDiseasesResp {
	1: api1_base.RespHeader header;
	2: list<DiseaseDto> diseases;
}

struct GetDrResp {
	1: api1_base.RespHeader header;
	2: string deptId;
	3: string name;
	4: string levelName;
	5: string deptName;
	6: string hospName;
	7: string bornDate;
	8: string gender;
	9: string headImg;
	10: string desc;
	11: string flowers;
	12: string specialNote;
	13: string isFavor;
	14: string totalVisits;
	15: string evalScores;
	16: string evalNumber;
	17: string isConsulted;
	18: string consultId;
	19: string docId;
	20: optional i32 hospId;
	21: optional bool isRegisted;
	22: string serviceCode;
	23: string titleStatus;
	24: string qualStatus;
	25: string contactNo;
	26: string diamonds;
	27: string remark;
	28: list<JobPlaceDto> jobPlaces;
	29: list<WorkExpDto> workExps;
	30: list<EduExpDto> eduExps;
	31: list<ServiceDto> services;
	32: optional i64 consVisits;
	33: list<string> diseases;
	34: optional i64 userId;
	35: list<DrTeamDto> drTeams;
}

struct GetEmrInfoResp {
	1: api1_base.RespHeader header;
	2: string totalFee;
	3: string priDiagnosis;
	4: string medAdvice;
	5: EmrPatientDto patient;
	6: EmrRegDto regInfo;
	7: list<ReportDto> reports;
	8: list<RecipeDto> recipes;
}

struct GetEvaluableResp {
	1: api1_base.RespHeader header;
	2: list<EvaluableDto> evaluableItems;
}

struct GetEvaluatesResp {
	1: api1_base.RespHeader header;
	2: list<EvaluateDto> evaluates;
	3: mall_base.Page page;
}

struct GetEvaluationResp {
	1: api1_base.RespHeader header;
	2: string evaluationId;
	3: string drAvatarUrl;
	4: i32 drGender;
	5: string remark;
	6: i32 attitude;
	7: i32 skills;
	8: string doctorEvaluation;
	9: i32 environment;
	10: i32 durationMinute;
	11: string hospitalEvaluation;
	12: i64 timeCreated;
}

struct GetFavorDrsResp {
	1: api1_base.RespHeader header;
	2: list<DoctorDto> favorDrs;
}

struct GetFavorHospsResp {
	1: api1_base.RespHeader header;
	2: list<HospDto> favorHosps;
}

struct GetGuideResp {
	1: api1_base.RespHeader header;
	2: string guide;
}

struct GetHealthProfileResp {
	1: api1_base.RespHeader header;
	2: string name;
	3: string code;
	4: string hospId;
	5: string age;
	6: string nation;
	7: string marriage;
	8: string payType;
	9: string bloodType;
	10: string corpName;
	11: string address;
	12: string disability;
	13: string familyHistory;
	14: string allergicHistory;
	15: string bornDate;
	16: string contactNo;
	17: string patientHead;
	18: string gender;
}

struct GetHospAnnResp {
	1: api1_base.RespHeader header;
	2: mall_base.Page page;
	3: list<HospAnnDto> hospAnn;
}

struct GetHospMapsResp {
	1: api1_base.RespHeader header;
	2: list<HospMapDto> hospitalMaps;
}

struct GetHospResp {
	1: api1_base.RespHeader header;
	2: string lat;
	3: string lng;
	4: string desc;
	5: string contactNo;
	6: i32 isOpenNet;
	7: string name;
	8: string isFavor;
	9: string hospImg;
	10: string maintainMsg;
	11: string level;
	12: string hospType;
	13: string isInsurAssigned;
	14: string address;
	15: string dailyVisitCount;
	16: string patientCount;
	17: i32 openness;
	18: string evaluation;
	19: string serviceCode;
}

struct GetHospsResp {
	1: api1_base.RespHeader header;
	2: list<HospDto> hosps;
}

struct GetInpatientFeeDetailResp {
	1: api1_base.RespHeader header;
	2: list<InpatientDetailFee> detailFees;
}

struct GetInpatientFeeListResp {
	1: api1_base.RespHeader header;
	2: list<InpatientDailyFee> dailyFees;
}

struct GetInpatientInfoResp {
	1: api1_base.RespHeader header;
	2: InpatientInfo inpatientInfo;
}

struct GetInpatientInfosResp {
	1: api1_base.RespHeader header;
	2: list<InpatientInfo> inpatientInfos;
}

struct GetInsInfosResp {
	1: api1_base.RespHeader header;
	2: mall_base.Page page;
	3: list<InsDto> incPkgs;
	4: InsCompanyDto comInfo;
}

struct GetInsPkgResp {
	1: api1_base.RespHeader header;
	2: InsPkgDto incPkg;
}

struct GetLastestActResp {
	1: api1_base.RespHeader header;
	2: string title;
}

struct GetLatestVerResp {
	1: api1_base.RespHeader header;
	2: string downloadUrl;
	3: string versionCode;
	4: string versionName;
	5: string forceUpdate;
	6: string releaseNote;
}

struct GetMedCardsResp {
	1: api1_base.RespHeader header;
	2: list<MedCardDto> medCards;
	3: list<InpatientCardDto> inpatientCards;
}

struct GetMedInfosResp {
	1: api1_base.RespHeader header;
	2: list<MedInfoDto> medInfos;
}

struct GetNoticeResp {
	1: api1_base.RespHeader header;
	2: string notice;
}

struct GetPackageInfosResp {
	1: api1_base.RespHeader header;
	2: list<PackageInfoDto> packageInfos;
}

struct GetPacsImgResp {
	1: api1_base.RespHeader header;
	2: binary imgData;
}

struct GetPayInfoResp {
	1: api1_base.RespHeader header;
	2: string payInfo;
}

struct GetPayWaysResp {
	1: api1_base.RespHeader header;
	2: list<PayWayDto> payWays;
}

struct GetPrePaymentDetailResp {
	1: api1_base.RespHeader header;
	2: list<PrePaymentInfo> prePaymentInfos;
}

struct GetPrefResp {
	1: api1_base.RespHeader header;
	2: string name;
	3: string phone;
	4: i32 authStatus;
	5: i32 patientCount;
	6: i32 favorDrCnt;
	7: i32 favorHospCnt;
	8: string patientHead;
	9: i32 gender;
}

struct GetQAListResp {
	1: api1_base.RespHeader header;
	2: list<QATypeDto> qaTypeDtos;
}

struct GetQueInfoResp {
	1: api1_base.RespHeader header;
	2: list<QueueDto> queues;
}

struct GetQueResp {
	1: api1_base.RespHeader header;
	2: list<QueueDto> queues;
}

struct GetRecipesResp {
	1: api1_base.RespHeader header;
	2: list<RecipeDto> recipes;
}

struct GetRecomOptsResp {
	1: api1_base.RespHeader header;
	2: list<OptDto> optDtos;
}

struct GetRegResp {
	1: api1_base.RespHeader header;
	2: string orderId;
	3: string orderNo;
	4: string regId;
	5: string regNo;
	6: string patientId;
	7: string patientName;
	8: string phoneNo;
	9: string papersNo;
	10: string papersType;
	11: string gender;
	12: string hospId;
	13: string hospName;
	14: string deptName;
	15: string deptId;
	16: string drName;
	17: string medDate;
	18: string symptom;
	19: string fee;
	20: string orderStatus;
	21: string generateTime;
	22: string outTime;
	23: optional i32 hasSent;
	24: string cardNo;
	25: string markNo;
	26: string serviceCode;
	27: string patientHead;
	28: string regStatus;
	29: string stopExplain;
	30: optional i32 isSymptomCommit;
	31: string disease;
	32: list<ExtItem> extItems;
	33: string sumFee;
	34: string pubFee;
	35: string discount;
	36: string checkInStatus;
	37: string relationId;
	38: string barCode;
	39: string pointName;
	40: optional i32 isNeedPay;
	41: string regType;
	42: optional i32 isStInsPaid;
	43: optional i64 drId;
	44: optional i32 timRoomNo;
	45: string orderStatusName;
}

struct GetRegistedDeptResp {
	1: api1_base.RespHeader header;
	2: list<Dept> depts;
}

struct GetReportResp {
	1: api1_base.RespHeader header;
	2: string patientName;
	3: string checkTime;
	4: string checkDoctorName;
	5: string confirmDoctorName;
	6: string desc;
	7: string diagnosis;
	8: string summary;
	9: list<LisItemDto> lisItems;
}

struct GetReportsResp {
	1: api1_base.RespHeader header;
	2: list<ReportDto> reports;
}

struct GetStInsCalResultResp {
	1: api1_base.RespHeader header;
	2: string premium;
	3: string amount;
	4: string messageId;
}

struct GetStInsDetailResp {
	1: api1_base.RespHeader header;
	2: string status;
	3: string policyNo;
	4: string insurant;
	5: string insured;
	6: string premium;
	7: string amount;
	8: string patientId;
}

struct GetStInsPayInfoResp {
	1: api1_base.RespHeader header;
	2: string payurl;
	3: string orderId;
	4: string premium;
}

struct GetStartPicsResp {
	1: api1_base.RespHeader header;
	2: list<StartPics> startPics;
	3: string prevPicVer;
}

struct GetVisitDetailResp {
	1: api1_base.RespHeader header;
	2: string gender;
	3: string patientHead;
	4: string name;
	5: string age;
	6: i32 visitType;
	7: FHBVisitDto fHBVisit;
	8: FHDVisitDto fHDVisit;
}

struct GetVisitListResp {
	1: api1_base.RespHeader header;
	2: list<VisitRecordDto> visitRecords;
	3: mall_base.Page page;
}

struct GetVisitsResp {
	1: api1_base.RespHeader header;
	2: list<StopScheduleDto> stopSchedules;
	3: list<ScheduleDto> schedules;
}

struct GnosisDetailDto {
}

struct HospAnnDto {
	1: string date;
	2: string title;
	3: string content;
}

struct HospDto {
	1: string hospId;
	2: string opened;
	3: string evaluation;
	4: string imgUrl;
	5: string hospLogo;
	6: string name;
	7: string hospType;
	8: string level;
	9: string isInsurAssigned;
	10: i32 openness;
	11: string dailyVisitCount;
	12: string patientCount;
	13: string remark;
	14: string serviceCode;
}

struct HospMapDto {
	1: string title;
	2: string mapUrl;
}

struct HospOutputDto {
	1: list<FindHospOutput> hosps;
	2: mall_base.Page page;
}

struct HospitalGuideResp {
	1: api1_base.RespHeader header;
	2: list<MedInfoDto> medInfos;
	3: mall_base.Page page;
	4: string regId;
	5: string patientName;
	6: string hospName;
	7: list<RecipeDto> recipes;
	8: list<QueueDto> queues;
	9: list<ReportDto> reports;
	10: list<AppointmentDto> appoints;
	11: list<LisItemDto> lisItems;
	12: string headImg;
	13: optional i64 gender;
	14: string cardNo;
	15: list<RecipeItemDto> recipeItemsByMedicine;
	16: list<RecipeItemDto> recipeItemsByExa;
	17: list<MedicalDto> medical;
	18: string barCode;
	19: string markNo;
}

struct InpatientCardDto {
	1: string hospId;
	2: string patientId;
	3: string patientName;
	4: string hospName;
	5: string inpatientNo;
	6: string hospLogo;
}

struct InpatientDailyFee {
	1: string feeDate;
	2: string totalPrice;
}

struct InpatientDetailFee {
	1: string feeDate;
	2: string totalPrice;
	3: list<InpatientTypeFee> typeFees;
}

struct InpatientInfo {
	1: string endTime;
	2: string startTime;
	3: string recordId;
	4: string inDiagnose;
	5: string outDiagnose;
	6: string summary;
	7: string totalCost;
	8: string payCost;
	9: string pubCost;
	10: string othCost;
	11: string ownCost;
	12: string deptName;
	13: string wardNo;
	14: string bedNo;
	15: string balance;
	16: string inpatientSeriNo;
	17: string status;
	18: string prePayment;
}

struct InpatientItemFee {
	1: string itemName;
	2: string totalPrice;
	3: string itemCount;
	4: string unitPrice;
}

struct InpatientPrePayment {
	1: string orderId;
}

struct InpatientPrePaymentDto {
	1: string name;
	2: string hisInpatientNo;
	3: string orderId;
}

struct InpatientPrePaymentResp {
	1: api1_base.RespHeader header;
	2: InpatientPrePayment inpatientPrePayment;
}

struct InpatientTypeFee {
	1: string feeType;
	2: string totalPrice;
	3: list<InpatientItemFee> itemFees;
}

struct InsCompanyDto {
	1: string logoUrl;
	2: string desc;
	3: string eval;
	4: i32 soldCnt;
	5: string name;
	6: string homeSite;
}

struct InsDto {
	1: i32 compId;
	2: i32 insId;
	3: string imgUrl;
	4: string insName;
	5: string compName;
	6: string price;
	7: string priceDuration;
	8: i32 favCnt;
}

struct InsPkgDto {
	1: string hostUrl;
	2: string packageName;
	3: string imgUrl;
	4: string logoUrl;
	5: string price;
	6: string priceDuration;
	7: string suitableAge;
	8: string coverage;
	9: string duration;
	10: i32 companyId;
	11: string companyName;
	12: string introduction;
	13: list<string> evaluations;
}

struct JobPlaceDto {
	1: string hospName;
	2: string deptName;
}

struct LisItemDto {
	1: string resultMark;
	2: string itemName;
	3: string itemValue;
	4: string refValue;
	5: string itemUnit;
}

struct MedCardDto {
	1: string hospId;
	2: i64 cardId;
	3: i32 isDefault;
	4: string patientId;
	5: string hospName;
	6: string cardNo;
	7: string hospLogo;
	8: i32 canCharge;
	9: string markNo;
	10: string markTypeName;
	11: string markTypeId;
	12: string barCode;
	13: i32 needPwd;
	14: string patientName;
}

struct MedGuideInfoDto {
	1: i64 regId;
	2: string departmentName;
	3: string patientName;
	4: string medTime;
	5: string timePointName;
	6: i64 patientId;
	7: i32 hospitalId;
}

struct MedInfoDto {
	1: string districtName;
	2: string medDate;
	3: string orderDate;
	4: string fee;
	5: string dr;
	6: string patient;
	7: optional i32 hospId;
	8: string hospName;
	9: string dept;
	10: optional i32 statusId;
	11: string status;
	12: optional i64 regId;
	13: string hisRegNo;
	14: optional i64 orderId;
	15: optional i32 flowered;
	16: string headImg;
	17: string levelName;
	18: string cardNo;
	19: optional i32 evalStatus;
	20: optional i64 drId;
	21: optional i64 patientId;
	22: optional i32 isSymptomCommit;
	23: string patientHead;
	24: string regStatus;
	25: string stopExplain;
	26: optional i64 deptId;
	27: optional i32 gender;
	28: optional i32 relationId;
	29: string checkInStatus;
	30: optional i32 isEmrOut;
	31: string regType;
	32: string pointName;
	33: optional i32 isStInsPaid;
	34: string bornDate;
	35: optional i32 isNiox;
}

struct MedicalDto {
	1: string execDeptName;
	2: string execLocation;
	3: list<DrugDto> drugs;
}

struct ModifyPatientResp {
	1: api1_base.RespHeader header;
}

struct OptDto {
	1: optional i32 optType;
	2: string bizId;
	3: string bizName;
	4: string imgUrl;
}

struct OrderChargeDto {
	1: string name;
	2: string markNo;
	3: string markType;
}

struct OrderChargeResp {
	1: api1_base.RespHeader header;
	2: string orderId;
}

struct OrderRecipeResp {
	1: api1_base.RespHeader header;
	2: string orderId;
	3: string fee;
}

struct OrderStInsResp {
	1: api1_base.RespHeader header;
	2: string premium;
	3: string proposalNo;
	4: list<PayWayDto> payWays;
}

struct OutpatientCardDto {
	1: string markType;
	2: string markName;
	3: string markNo;
}

struct PackageInfoDto {
	1: string packageName;
	2: string packageId;
	3: string packageContent;
}

struct PartSymptomDto {
	1: string partName;
	2: list<string> symptoms;
	3: i32 partId;
}

struct PatientDto {
	1: optional string userId;
	2: optional string patientId;
	3: optional string headImg;
	4: optional string name;
	5: optional string gender;
	6: optional string phoneNo;
	7: optional string papersNo;
	8: optional string papersTypeId;
	9: optional string medInsureance;
	10: optional string stature;
	11: optional string weight;
	12: optional string bornDate;
	13: optional string address;
	14: optional string relationId;
	15: optional string criticalIllness;
	16: optional string allergicHistory;
	17: optional string familyHistory;
	18: optional string bloodType;
	19: optional string cardNo;
	20: optional string inpatientNo;
	21: optional string cardCount;
	22: optional string inpatientCount;
	23: optional string patientHead;
	24: optional string barCode;
	25: optional string authStatus;
	26: optional string isChild;
	27: optional list<string> papersPics;
	28: optional string province;
	29: optional string city;
	30: optional string area;
	31: optional string addressDetail;
	32: optional list<string> crowd;
}

struct PatientHeadResp {
	1: api1_base.RespHeader header;
	2: string patientHead;
}

struct PayWayDto {
	1: string payWayTypeId;
}

struct PhysicalComboInfo {
	1: list<PhysicalItemInfo> itemInfos;
	2: string comboName;
	3: i32 reportType;
}

struct PhysicalItemInfo {
	1: string itemFlag;
	2: string itemName;
	3: string itemResult;
	4: string itemUnit;
	5: i32 upValue;
	6: i32 downValue;
	7: string itemDiag;
	8: string suggContent;
}

struct PhysicalReportDetail {
	1: string summary;
	2: string suggestion;
	3: list<PhysicalComboInfo> comboInfos;
}

struct PhysicalReportInfo {
	1: string physicalDate;
	2: string packagesName;
	3: string physicalID;
	4: string customerID;
	5: optional i32 reportStatus;
}

struct PhysicalReportResp {
	1: api1_base.RespHeader header;
	2: PhysicalReportDetail physicalReportDetail;
}

struct PhysicalRptInfoResp {
	1: api1_base.RespHeader header;
	2: list<PhysicalReportInfo> physicalReports;
}

struct PointNumResp {
	1: api1_base.RespHeader header;
}

struct PrePaymentInfo {
	1: string billStatus;
	2: string amount;
	3: string orderNo;
	4: string tradeSerialNo;
	5: string genetateTime;
	6: string tradeDate;
	7: string payWay;
}

struct QADto {
	1: string question;
	2: string answer;
}

struct QATypeDto {
	1: string qaType;
	2: list<QADto> qaDtos;
}

struct QueryPatientsResp {
	1: api1_base.RespHeader header;
	2: list<PatientDto> patients;
}

struct QueueDto {
	1: string doctName;
	2: string deptName;
	3: string queueNo;
	4: string position;
	5: string manCount;
	6: string roomName;
	7: string regId;
	8: string timeStart;
	9: string timeEnd;
	10: string patientName;
	11: string headImg;
}

struct QuickAmbResp {
	1: api1_base.RespHeader header;
	2: optional i32 callStatus;
	3: string callSerino;
}

struct RecipeDto {
	1: string regNo;
	2: string recipeNo;
	3: string recipeId;
	4: string recipeDate;
	5: string recipeFee;
	6: string payStatus;
	7: string recipeDrName;
	8: optional i32 medicalCount;
	9: optional i32 nonMedicalCount;
	10: list<RecipeItemDto> recipeItems;
	11: string pubFee;
	12: string sumFee;
}

struct RecipeItemDto {
	1: string recipeType;
	2: string itemName;
	3: string dose;
	4: string frequency;
	5: string usage;
	6: string dosage;
	7: string dosageSpec;
	8: string itemNum;
	9: string itemSpec;
	10: string itemPrice;
	11: string itemFee;
	12: string execDeptName;
	13: string execStatus;
	14: string execLocation;
	15: string feeType;
	16: list<string> pics;
}

struct RegCardNoResp {
	1: api1_base.RespHeader header;
}

struct RegHospPayResp {
	1: api1_base.RespHeader header;
}

struct RegLiveResp {
	1: api1_base.RespHeader header;
	2: bool regStatus;
}

struct RegPointDto {
	1: string deptId;
	2: string deptName;
	3: string pointType;
	4: string pointName;
	5: string startTime;
	6: string endTime;
	7: string rmngNum;
	8: string regLevelName;
	9: string totalFee;
	10: string pointDate;
	11: string regLevelId;
	12: string pointId;
}

struct RegPointResp {
	1: api1_base.RespHeader header;
	2: string totalFee;
	3: string regId;
	4: string hospId;
	5: i32 isNeedPay;
	6: string orderId;
	7: i64 outTime;
	8: i64 isSupportStIns;
	9: string sumFee;
	10: string pubFee;
	11: string discount;
}

struct RegPointsResp {
	1: api1_base.RespHeader header;
	2: map<string, list<RegPointDto>> regPoints;
}

struct RegTargetDto {
	1: string name;
	2: string levelName;
	3: string targetType;
	4: string desc;
	5: string gender;
	6: string headerUrl;
	7: i32 totalVisited;
	8: string remark;
	9: bool isConsulted;
	10: string evaluation;
	11: i32 rmngNum;
	12: string qualStatus;
	13: string targetId;
}

struct RegTargetsResp {
	1: api1_base.RespHeader header;
	2: list<RegTargetDto> regTargets;
	3: string deptDesc;
}

struct RegisterImResp {
	1: api1_base.RespHeader header;
	2: string tImId;
	3: string tImToken;
}

struct RemoveMedCardResp {
	1: api1_base.RespHeader header;
}

struct RemovePatientResp {
	1: api1_base.RespHeader header;
}

struct ReportDto {
	1: string reportName;
	2: string date;
	3: string status;
	4: string reportType;
	5: string reportId;
	6: string patientId;
}

struct ReqAuthCodeResp {
	1: api1_base.RespHeader header;
	2: string msg;
}

struct ScheduleDetailDto {
	1: string schDate;
	2: string schSummary;
}

struct ScheduleDto {
	1: string operatorName;
	2: list<ScheduleDetailDto> details;
}

struct ServiceDto {
	1: i32 srvType;
	2: string status;
	3: string price;
}

struct SetDefaultCardResp {
	1: api1_base.RespHeader header;
}

struct SignContractResp {
	1: api1_base.RespHeader header;
	2: string result;
}

struct SignInResp {
	1: api1_base.RespHeader header;
	2: string userId;
	3: string token;
	4: string signingKey;
	5: string phoneNo;
	6: string patientId;
}

struct SignOutResp {
	1: api1_base.RespHeader header;
}

struct SignUpResp {
	1: api1_base.RespHeader header;
	2: string userId;
	3: string token;
	4: string signingKey;
	5: string phoneNo;
	6: string patientId;
}

struct StartPics {
	1: string startDate;
	2: string endDate;
	3: i32 picId;
	4: string url;
}

struct StopScheduleDto {
	1: string operatorName;
	2: string stopInfo;
}

struct UpLoadTreatPicResp {
	1: api1_base.RespHeader header;
}

struct UpdateUserResp {
	1: api1_base.RespHeader header;
}

struct VisitDetailDto {
	1: string medicineName;
	2: string medicineMethod;
	3: string medicineDosage;
	4: string medicineUnit;
	5: string remarks;
}

struct VisitRecordDto {
	1: string docName;
	2: i32 visitType;
	3: string visitDate;
	4: string chid;
	5: string hospId;
}

struct WorkExpDto {
}
