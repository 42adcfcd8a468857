// The main back end's service (Api1), one method per call that the app makes.
//
// Transport (client and server must agree): a plain, unframed TSocket carrying TCompactProtocol,
// one connection per call (com.telralor.logic.net.NetServiceImplByThrift opens it, makes the
// call and closes it). The same service answers on two ports of the configured host
// (R.integer.port and R.integer.ssl_port; both plain sockets): the old screens'
// NioxApiImplByThrift.requestSslService calls go to the second one.
//
// Method names follow NetServiceImplByThrift's, except where the app names a call after its
// response: getFavorDrsResp -> getFavorDrs, getFavorHospsResp -> getFavorHosps,
// getConsultsResp -> getConsults, getEvaluatesResp -> getEvaluates,
// getChargeBalanceResp -> getChargeBalance, orderChargeResp -> orderCharge,
// getPacsImgResp -> getPacsImg, getFindDoctorsResp -> findDoctors, and AuthPmr -> authPmr.
// Overloaded Java methods share one Api1 method (and one request struct).
//
// The requests that the app's code names are in api1_req.thrift; the ones below are built
// only by NetServiceImplByThrift.
namespace java com.telralor.api1.tf

include "mall_base.thrift"
include "api1_base.thrift"
include "api1_req.thrift"
include "api1_resp.thrift"

struct AddConsultMsgReq {
	1: api1_base.ReqHeader header;
	2: string consultId;
	3: i32 transType;
	4: string content;
}

struct AddEvaluateReq {
	1: api1_base.ReqHeader header;
	2: i32 evaluateType;
	3: string bizId;
	4: string patient;
	5: i64 docId;
	6: string docName;
	7: string content;
	8: string extraInfo;
	9: i32 score1;
	10: i32 score2;
	11: i32 score3;
	12: i32 score4;
	13: i32 score5;
}

struct AddPatientReq {
	1: api1_base.ReqHeader header;
	2: i32 relationId;
	3: string name;
	4: i32 gender;
	5: string phoneNo;
	6: string papersNo;
	7: i32 papersTypeId;
	8: string medInsureance;
	9: double stature;
	10: double weight;
	11: string bornDate;
	12: string address;
	13: string criticalIllness;
	14: string allergicHistory;
	15: string familyHistory;
	16: i32 bloodType;
	17: i32 isChild;
}

struct BindMedCardReq {
	1: api1_base.ReqHeader header;
	2: i32 hospId;
	3: i64 patientId;
	4: string markType;
	5: string markNo;
}

struct CancelRegReq {
	1: api1_base.ReqHeader header;
	2: i64 orderId;
}

struct ChangePwdReq {
	1: api1_base.ReqHeader header;
	2: string phoneNo;
	3: string pwd;
	4: string newPwd;
	5: string authCode;
}

struct CheckInReq {
	1: api1_base.ReqHeader header;
	2: i64 regId;
}

struct ClientPaidReq {
	1: api1_base.ReqHeader header;
	2: i64 orderId;
}

struct DeleteEvaluationReq {
	1: api1_base.ReqHeader header;
	2: string evaluationId;
}

struct DescSymptomReq {
	1: api1_base.ReqHeader header;
	2: i64 regId;
	3: string symptom;
	4: string disease;
	5: list<string> fileNames;
}

struct FavorDrReq {
	1: api1_base.ReqHeader header;
	2: i64 drId;
	3: string favorFlag;
}

struct FavorHospReq {
	1: api1_base.ReqHeader header;
	2: i64 hospId;
	3: string favorFlag;
}

struct FileDownloadReq {
	1: api1_base.ReqHeader header;
	2: string fileName;
}

struct FileUploadReq {
	1: api1_base.ReqHeader header;
	2: string fileName;
	3: binary fileContent;
	4: i32 fileType;
}

struct GetActDetailReq {
	1: api1_base.ReqHeader header;
	2: string actId;
}

struct GetAdvertisReq {
	1: api1_base.ReqHeader header;
	2: i32 hospId;
}

struct GetAutognosisDetailReq {
	1: api1_base.ReqHeader header;
	2: i32 crownId;
	3: list<string> symptomNames;
	4: i32 pageNo;
	5: i32 bodyPartId;
	6: string bodyPartName;
}

struct GetAutognosisDisReq {
	1: api1_base.ReqHeader header;
	2: i64 diseaseId;
}

struct GetAutognosisSymsReq {
	1: api1_base.ReqHeader header;
	2: string clientDictVer;
}

struct GetBannersReq {
	1: api1_base.ReqHeader header;
	2: string adCode;
}

struct GetChargeBalanceReq {
	1: api1_base.ReqHeader header;
	2: i32 hospId;
	3: i64 patientId;
	4: string markType;
	5: string markNo;
	6: string password;
}

struct GetCitiesReq {
	1: api1_base.ReqHeader header;
}

struct GetComDeptsReq {
	1: api1_base.ReqHeader header;
	2: bool showDesc;
	3: i32 type;
}

struct GetConsultationReq {
	1: api1_base.ReqHeader header;
	2: i32 imId;
}

struct GetConsultsReq {
	1: api1_base.ReqHeader header;
	2: i64 patientId;
	3: string consultId;
}

struct GetDeptDocsReq {
	1: api1_base.ReqHeader header;
	2: i64 deptId;
}

struct GetDescSymptomReq {
	1: api1_base.ReqHeader header;
	2: i64 regId;
}

struct GetDictDataReq {
	1: api1_base.ReqHeader header;
	2: i32 hospId;
	3: string dictType;
}

struct GetDiseasesReq {
	1: api1_base.ReqHeader header;
	2: i32 bodyPartId;
	3: i32 peopleKindId;
	4: i32 deptId;
	5: string keyword;
}

struct GetEmrInfoReq {
	1: api1_base.ReqHeader header;
	2: i64 regId;
	3: i32 hospId;
	4: i64 patientId;
}

struct GetEvaluableReq {
	1: api1_base.ReqHeader header;
	2: i32 type;
}

struct GetEvaluationReq {
	1: api1_base.ReqHeader header;
	2: i32 evaluationType;
	3: i32 appointType;
	4: string bizId;
}

struct GetFavorDrsReq {
	1: api1_base.ReqHeader header;
}

struct GetFavorHospsReq {
	1: api1_base.ReqHeader header;
}

struct GetGuideReq {
	1: api1_base.ReqHeader header;
	2: i32 hospId;
}

struct GetHealthProfileReq {
	1: api1_base.ReqHeader header;
	2: i64 patientId;
}

struct GetHospAnnReq {
	1: api1_base.ReqHeader header;
	2: i32 hospId;
	3: mall_base.Page page;
}

struct GetHospMapsReq {
	1: api1_base.ReqHeader header;
	2: i32 hospId;
}

struct GetHospReq {
	1: api1_base.ReqHeader header;
	2: i32 hospId;
}

struct GetHospsReq {
	1: api1_base.ReqHeader header;
	2: string cityName;
	3: i32 hospType;
	4: i32 hospLevel;
}

struct GetInpatientFeeListReq {
	1: api1_base.ReqHeader header;
	2: i64 patientId;
	3: i32 hospId;
	4: i64 recordId;
}

struct GetInsInfosReq {
	1: api1_base.ReqHeader header;
	2: mall_base.Page page;
	3: i32 companyId;
}

struct GetInsPkgReq {
	1: api1_base.ReqHeader header;
	2: i32 packageId;
}

struct GetLastestActReq {
	1: api1_base.ReqHeader header;
}

struct GetLatestVerReq {
	1: api1_base.ReqHeader header;
}

struct GetMedCardsReq {
	1: api1_base.ReqHeader header;
	2: i64 patientId;
	3: i32 hospId;
	4: i32 mode;
	5: i32 cardTarget;
	6: i32 pageOffset;
}

struct GetMedInfosReq {
	1: api1_base.ReqHeader header;
	2: i64 patientId;
	3: mall_base.Page page;
}

struct GetNoticeReq {
	1: api1_base.ReqHeader header;
	2: i32 hospId;
	3: string deptId;
	4: i32 isNetAppoint;
}

struct GetPackageInfosReq {
	1: api1_base.ReqHeader header;
	2: string teamId;
	3: i32 hospId;
}

struct GetPacsImgReq {
	1: api1_base.ReqHeader header;
	2: i64 patientId;
	3: string reportId;
	4: i32 hospId;
}

struct GetPayInfoReq {
	1: api1_base.ReqHeader header;
	2: i64 orderId;
	3: i32 payWayTypeId;
	4: string extInfo;
}

struct GetPayWaysReq {
	1: api1_base.ReqHeader header;
	2: i32 hospId;
	3: i32 clientType;
	4: i32 srvType;
	5: list<string> merchantNos;
}

struct GetPhysicalRptInfosReq {
	1: api1_base.ReqHeader header;
	2: i32 hospId;
	3: i64 patientId;
}

struct GetPrefReq {
	1: api1_base.ReqHeader header;
}

struct GetQAListReq {
	1: api1_base.ReqHeader header;
	2: string keyword;
}

struct GetQueInfoReq {
	1: api1_base.ReqHeader header;
	2: i32 hospId;
}

struct GetQueReq {
	1: api1_base.ReqHeader header;
	2: i64 patientId;
	3: i32 hospId;
}

struct GetRecipesReq {
	1: api1_base.ReqHeader header;
	2: i64 regId;
	3: i64 patientId;
	4: i32 hospId;
	5: i32 payStatus;
	6: string startDate;
	7: string endDate;
}

struct GetRecomOptsReq {
	1: api1_base.ReqHeader header;
}

struct GetRegReq {
	1: api1_base.ReqHeader header;
	2: i64 regId;
}

struct GetRegistedDeptReq {
	1: api1_base.ReqHeader header;
	2: i32 hospId;
}

struct GetReportReq {
	1: api1_base.ReqHeader header;
	2: i64 patientId;
	3: string reportId;
	4: string reportType;
	5: i32 hospId;
}

struct GetStInsCalRsReq {
	1: api1_base.ReqHeader header;
	2: i64 regId;
}

struct GetStInsDetailReq {
	1: api1_base.ReqHeader header;
	2: i64 regId;
}

struct GetStInsPayInfoReq {
	1: api1_base.ReqHeader header;
	2: i32 payWayTypeId;
	3: i64 regId;
}

struct GetStartPicsReq {
	1: api1_base.ReqHeader header;
	2: i32 width;
	3: i32 height;
	4: string version;
}

struct GetVisitDetailReq {
	1: api1_base.ReqHeader header;
	2: string visitChid;
	3: i32 visitType;
	4: i64 patientId;
	5: i32 hospId;
}

struct GetVisitListReq {
	1: api1_base.ReqHeader header;
	2: i64 patientId;
	3: mall_base.Page page;
	4: string code;
	5: string lastCode;
	6: i32 hospId;
}

struct GetVisitsReq {
	1: api1_base.ReqHeader header;
	2: i32 hospId;
	3: string hisDeptId;
	4: i64 deptId;
	5: string startDate;
	6: string endDate;
	7: i32 isNetAppoint;
}

struct OrderRecipeReq {
	1: api1_base.ReqHeader header;
	2: i32 hospId;
	3: i64 patientId;
	4: string regNo;
	5: set<i64> recipeIds;
	6: i32 isNetAppoint;
}

struct OrderStInsReq {
	1: api1_base.ReqHeader header;
	2: i64 regId;
	3: string messageId;
}

struct PointNumReq {
	1: api1_base.ReqHeader header;
	2: string hospId;
	3: string adId;
}

struct RegCardNoReq {
	1: api1_base.ReqHeader header;
	2: i32 hospId;
	3: i64 patientId;
}

struct RegHospPayReq {
	1: api1_base.ReqHeader header;
	2: string merchantOrder;
	3: string regId;
}

struct RegLiveReq {
	1: api1_base.ReqHeader header;
	2: string actId;
}

struct RegPointReq {
	1: api1_base.ReqHeader header;
	2: i64 patientId;
	3: i64 deptId;
	4: i64 doctorId;
	5: string pointTime;
	6: string pointId;
	7: string pointName;
	8: string pointDate;
	9: string regLevelId;
	10: string regLevelName;
	11: i32 isNetAppoint;
}

struct RegPointsReq {
	1: api1_base.ReqHeader header;
	2: mall_base.Page page;
	3: i64 targetId;
	4: i32 targetType;
	5: string pointDate;
	6: i64 deptId;
	7: i32 isNetAppoint;
}

struct RegisterImReq {
	1: api1_base.ReqHeader header;
}

struct RemoveMedCardReq {
	1: api1_base.ReqHeader header;
	2: i32 hospId;
	3: i64 patientId;
	4: i64 cardId;
}

struct SetDefaultCardReq {
	1: api1_base.ReqHeader header;
	2: i32 hospId;
	3: i64 patientId;
	4: i64 cardId;
	5: i32 isDefault;
}

struct SignContractReq {
	1: api1_base.ReqHeader header;
	2: string teamId;
	3: list<api1_req.DwellerInfo> dwellers;
	4: list<string> packageIds;
	5: i32 period;
	6: i32 hospId;
	7: i64 docId;
}

struct SignInReq {
	1: api1_base.ReqHeader header;
	2: string userName;
	3: string pwd;
}

struct SignOutReq {
	1: api1_base.ReqHeader header;
}

struct UpLoadTreatPicReq {
	1: api1_base.ReqHeader header;
	2: string regNo;
	3: i32 hospId;
	4: binary fileContent;
	5: string fileName;
}

struct UpdateUserReq {
	1: api1_base.ReqHeader header;
	2: i32 updateType;
	3: string name;
	4: string phoneNo;
	5: string pwd;
	6: string authCode;
	7: string papersNo;
}

struct UploadPatientHeadReq {
	1: api1_base.ReqHeader header;
	2: string patientId;
	3: binary headImage;
}

service Api1 {
	api1_resp.AddConsultResp addConsult(1: api1_req.AddConsultReq req);
	api1_resp.AddConsultMsgResp addConsultMsg(1: AddConsultMsgReq req);
	api1_resp.AddEvaluateResp addEvaluate(1: AddEvaluateReq req);
	api1_resp.AddEvaluationResp addEvaluation(1: api1_req.AddEvaluationReq req);
	api1_resp.AddPatientResp addPatient(1: AddPatientReq req);
	api1_resp.AuthPmrResp authPmr(1: api1_req.AuthPmrReq req);
	api1_resp.BindMedCardResp bindMedCard(1: BindMedCardReq req);
	api1_resp.CancelRegResp cancelReg(1: CancelRegReq req);
	api1_resp.ChangePwdResp changePwd(1: ChangePwdReq req);
	api1_resp.CheckInResp checkIn(1: CheckInReq req);
	api1_resp.ClientPaidResp clientPaid(1: ClientPaidReq req);
	api1_resp.DeleteEvaluationResp deleteEvaluation(1: DeleteEvaluationReq req);
	api1_resp.DescSymptomResp descSymptom(1: DescSymptomReq req);
	api1_resp.FavorDrResp favorDr(1: FavorDrReq req);
	api1_resp.FavorHospResp favorHosp(1: FavorHospReq req);
	api1_resp.FeedbackResp feedback(1: api1_req.FeedbackReq req);
	api1_resp.FileDownloadResp fileDownload(1: FileDownloadReq req);
	api1_resp.FileUploadResp fileUpload(1: FileUploadReq req);
	api1_resp.FindDoctorsResp findDoctors(1: api1_req.FindDoctorsReq req);
	api1_resp.FindHospsResp findHosps(1: api1_req.FindHospsReq req);
	api1_resp.GDSearchResp gdSearch(1: api1_req.GDSearchReq req);
	api1_resp.GetActDetailResp getActDetail(1: GetActDetailReq req);
	api1_resp.GetActsResp getActs(1: api1_req.GetActsReq req);
	api1_resp.GetAdvertisResp getAdvertis(1: GetAdvertisReq req);
	api1_resp.GetAutognosisDetailResp getAutognosisDetail(1: GetAutognosisDetailReq req);
	api1_resp.GetAutognosisDisResp getAutognosisDis(1: GetAutognosisDisReq req);
	api1_resp.GetAutognosisSymsResp getAutognosisSyms(1: GetAutognosisSymsReq req);
	api1_resp.GetBannersResp getBanners(1: GetBannersReq req);
	api1_resp.GetBillDetailResp getBillDetail(1: api1_req.GetBillDetailReq req);
	api1_resp.GetBillsResp getBills(1: api1_req.GetBillsReq req);
	api1_resp.GetChargeBalanceResp getChargeBalance(1: GetChargeBalanceReq req);
	api1_resp.ChargeHistoryResp getChargeHistory(1: api1_req.ChargeHistoryReq req);
	api1_resp.GetCitiesResp getCities(1: GetCitiesReq req);
	api1_resp.GetComDeptsResp getComDepts(1: GetComDeptsReq req);
	api1_resp.GetConsultationResp getConsultation(1: GetConsultationReq req);
	api1_resp.GetConsultMsgsResp getConsultMsgs(1: api1_req.GetConsultMsgsReq req);
	api1_resp.GetConsultsResp getConsults(1: GetConsultsReq req);
	api1_resp.DeptDocsResp getDeptDocs(1: GetDeptDocsReq req);
	api1_resp.GetDeptsResp getDepts(1: api1_req.GetDeptsReq req);
	api1_resp.GetDescSymptomResp getDescSymptom(1: GetDescSymptomReq req);
	api1_resp.GetDictDataResp getDictData(1: GetDictDataReq req);
	api1_resp.GetDiseaseResp getDisease(1: api1_req.GetDiseaseReq req);
	api1_resp.GetDiseasesResp getDiseases(1: GetDiseasesReq req);
	api1_resp.GetDrResp getDr(1: api1_req.GetDrReq req);
	api1_resp.GetEmrInfoResp getEmrInfo(1: GetEmrInfoReq req);
	api1_resp.GetEvaluableResp getEvaluable(1: GetEvaluableReq req);
	api1_resp.GetEvaluatesResp getEvaluates(1: api1_req.GetEvaluatesReq req);
	api1_resp.GetEvaluationResp getEvaluation(1: GetEvaluationReq req);
	api1_resp.GetFavorDrsResp getFavorDrs(1: GetFavorDrsReq req);
	api1_resp.GetFavorHospsResp getFavorHosps(1: GetFavorHospsReq req);
	api1_resp.GetGuideResp getGuide(1: GetGuideReq req);
	api1_resp.GetHealthProfileResp getHealthProfile(1: GetHealthProfileReq req);
	api1_resp.GetHospResp getHosp(1: GetHospReq req);
	api1_resp.GetHospAnnResp getHospAnn(1: GetHospAnnReq req);
	api1_resp.HospitalGuideResp getHospitalGuide(1: api1_req.HospitalGuideReq req);
	api1_resp.GetHospMapsResp getHospMaps(1: GetHospMapsReq req);
	api1_resp.GetHospsResp getHosps(1: GetHospsReq req);
	api1_resp.GetInpatientFeeDetailResp getInpatientFeeDetail(1: api1_req.GetInpatientFeeDetailReq req);
	api1_resp.GetInpatientFeeListResp getInpatientFeeList(1: GetInpatientFeeListReq req);
	api1_resp.GetInpatientInfoResp getInpatientInfo(1: api1_req.GetInpatientInfoReq req);
	api1_resp.GetInpatientInfosResp getInpatientInfos(1: api1_req.GetInpatientInfosReq req);
	api1_resp.GetInsInfosResp getInsInfos(1: GetInsInfosReq req);
	api1_resp.GetInsPkgResp getInsPkg(1: GetInsPkgReq req);
	api1_resp.GetLastestActResp getLastestAct(1: GetLastestActReq req);
	api1_resp.GetLatestVerResp getLatestVer(1: GetLatestVerReq req);
	api1_resp.GetMedCardsResp getMedCards(1: GetMedCardsReq req);
	api1_resp.GetMedInfosResp getMedInfos(1: GetMedInfosReq req);
	api1_resp.GetNoticeResp getNotice(1: GetNoticeReq req);
	api1_resp.GetPackageInfosResp getPackageInfos(1: GetPackageInfosReq req);
	api1_resp.GetPacsImgResp getPacsImg(1: GetPacsImgReq req);
	api1_resp.GetPayInfoResp getPayInfo(1: GetPayInfoReq req);
	api1_resp.GetPayWaysResp getPayWays(1: GetPayWaysReq req);
	api1_resp.PhysicalReportResp getPhysicalReport(1: api1_req.PhysicalReportReq req);
	api1_resp.PhysicalRptInfoResp getPhysicalRptInfos(1: GetPhysicalRptInfosReq req);
	api1_resp.GetPrefResp getPref(1: GetPrefReq req);
	api1_resp.GetPrePaymentDetailResp getPrePaymentDetail(1: api1_req.GetPrePaymentDetailReq req);
	api1_resp.GetQAListResp getQAList(1: GetQAListReq req);
	api1_resp.GetQueResp getQue(1: GetQueReq req);
	api1_resp.GetQueInfoResp getQueInfo(1: GetQueInfoReq req);
	api1_resp.GetRecipesResp getRecipes(1: GetRecipesReq req);
	api1_resp.GetRecomOptsResp getRecomOpts(1: GetRecomOptsReq req);
	api1_resp.GetRegResp getReg(1: GetRegReq req);
	api1_resp.GetRegistedDeptResp getRegistedDept(1: GetRegistedDeptReq req);
	api1_resp.GetReportResp getReport(1: GetReportReq req);
	api1_resp.GetReportsResp getReports(1: api1_req.GetReportsReq req);
	api1_resp.GetStartPicsResp getStartPics(1: GetStartPicsReq req);
	api1_resp.GetStInsCalResultResp getStInsCalRs(1: GetStInsCalRsReq req);
	api1_resp.GetStInsDetailResp getStInsDetail(1: GetStInsDetailReq req);
	api1_resp.GetStInsPayInfoResp getStInsPayInfo(1: GetStInsPayInfoReq req);
	api1_resp.GetVisitDetailResp getVisitDetail(1: GetVisitDetailReq req);
	api1_resp.GetVisitListResp getVisitList(1: GetVisitListReq req);
	api1_resp.GetVisitsResp getVisits(1: GetVisitsReq req);
	api1_resp.InpatientPrePaymentResp inpatientPrePayment(1: api1_req.InpatientPrePaymentReq req);
	api1_resp.ModifyPatientResp modifyPatient(1: api1_req.ModifyPatientReq req);
	api1_resp.OrderChargeResp orderCharge(1: api1_req.OrderChargeReq req);
	api1_resp.OrderRecipeResp orderRecipe(1: OrderRecipeReq req);
	api1_resp.OrderStInsResp orderStIns(1: OrderStInsReq req);
	api1_resp.PointNumResp pointNum(1: PointNumReq req);
	api1_resp.QueryPatientsResp queryPatients(1: api1_req.QueryPatientsReq req);
	api1_resp.QuickAmbResp quickAmb(1: api1_req.QuickAmbReq req);
	api1_resp.RegCardNoResp regCardNo(1: RegCardNoReq req);
	api1_resp.RegHospPayResp regHospPay(1: RegHospPayReq req);
	api1_resp.RegisterImResp registerIm(1: RegisterImReq req);
	api1_resp.RegLiveResp regLive(1: RegLiveReq req);
	api1_resp.RegPointResp regPoint(1: RegPointReq req);
	api1_resp.RegPointsResp regPoints(1: RegPointsReq req);
	api1_resp.RegTargetsResp regTargets(1: api1_req.RegTargetsReq req);
	api1_resp.RemoveMedCardResp removeMedCard(1: RemoveMedCardReq req);
	api1_resp.RemovePatientResp removePatient(1: api1_req.RemovePatientReq req);
	api1_resp.ReqAuthCodeResp reqAuthCode(1: api1_req.ReqAuthCodeReq req);
	api1_resp.SetDefaultCardResp setDefaultCard(1: SetDefaultCardReq req);
	api1_resp.SignContractResp signContract(1: SignContractReq req);
	api1_resp.SignInResp signIn(1: SignInReq req);
	api1_resp.SignOutResp signOut(1: SignOutReq req);
	api1_resp.SignUpResp signUp(1: api1_req.SignUpReq req);
	api1_resp.UpdateUserResp updateUser(1: UpdateUserReq req);
	api1_resp.PatientHeadResp uploadPatientHead(1: UploadPatientHeadReq req);
	api1_resp.UpLoadTreatPicResp upLoadTreatPic(1: UpLoadTreatPicReq req);
}
