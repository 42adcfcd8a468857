/*
 * Describes one stored message row for the xUtils database layer. @Table maps the class to
 * tb_message, and each @Column maps a field to the column of the same name. Rows are keyed by
 * msgId, which the database does not generate, so a caller must set it before saving. One flat
 * class carries columns for many kinds of message, so a given row may leave most fields null. The
 * class has no logic beyond plain accessors, and some of its fields can be read but not assigned
 * from outside.
 */
package com.neusoft.niox.main.message.model;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

/**
 * Every query on this type uses this table name, so renaming it points the class at a different
 * table, possibly an empty one.
 */
@Table(name = "tb_message")
public class NXMessageInfo {

	@Id(column = "msgId")
	@NoAutoIncrement
	private String msgId;
	@Column(column = "userId")
	private String userId;
	@Column(column = "patientId")
	private String patientId;
	@Column(column = "category")
	private String category;
	@Column(column = "status")
	private String status;
	@Column(column = "subCategory")
	private String subCategory;
	@Column(column = "bizId")
	private String bizId;
	@Column(column = "msgBody")
	private String msgBody;
	@Column(column = "alert")
	private String alert;
	/**
	 * This is the only numeric time column: it is stored as a long and reads 0 when never set,
	 * whereas the string dates around it stay null.
	 */
	@Column(column = "msgEndTime")
	private long msgEndTime;
	/**
	 * msgDate is plain text; the class neither parses nor validates it.
	 */
	@Column(column = "msgDate")
	private String msgDate;
	/**
	 * The read flag is false by default on a freshly built object, and two getters below expose
	 * it.
	 */
	@Column(column = "isRead")
	private boolean isRead;
	
	/**
	 * Nothing in this class ties these groups of columns to category or subCategory, so any
	 * combination may be set or left null.
	 */
	@Column(column = "regId")
	private String regId;
	@Column(column = "regDate")
	private String regDate;
	@Column(column = "docId")
	private String docId;
	@Column(column = "docName")
	private String docName;
	@Column(column = "docHead")
	private String docHead;
	@Column(column = "dept")
	private String dept;
	
	@Column(column = "hospId")
	private String hospId;
	@Column(column = "hospName")
	private String hospName;
	@Column(column = "reportType")
	private String reportType;
	@Column(column = "reportName")
	private String reportName;
	@Column(column = "reportId")
	private String reportId;
	
	@Column(column = "checkTime")
	private String checkTime;
	
	
	@Column(column = "orderId")
	private String orderId;
	@Column(column = "orderType")
	private String orderType;
	
	/**
	 * fee and balance are stored as String, not as numbers, so the class does no arithmetic or
	 * rounding and keeps whatever text it is given.
	 */
	@Column(column = "fee")
	private String fee;
	@Column(column = "itemNos")
	private String itemNos;
	@Column(column = "medicalTime")
	private String medicalTime;
	
	@Column(column = "balance")
	private String balance;
	@Column(column = "tradeTime")
	private String tradeTime;
	@Column(column = "bedNo")
	private String bedNo;
	
	@Column(column = "inpatientRecordId")
	private String inpatientRecordId;
	@Column(column = "anyMedTitle")
	private String anyMedTitle;
	@Column(column = "anyMedDate")
	private String anyMedDate;
	@Column(column = "anyMedPic")
	private String anyMedPic;
	@Column(column = "anyMedSummary")
	private String anyMedSummary;
	@Column(column = "anyMedUrl")
	private String anyMedUrl;
	
	/**
	 * From this field down to medGuide there are getters but no setters, so outside code can read
	 * these columns but cannot assign them through this class.
	 */
	@Column(column = "productName")
	private String productName;
	@Column(column = "orderNo")
	private String orderNo;
	@Column(column = "finishTime")
	private String finishTime;
	
	@Column(column = "imId")
	private String imId;
	
	@Column(column = "title")
	private String title;
	@Column(column = "timeShow")
	private String timeShow;
	
	@Column(column = "patientName")
	private String patientName;
	@Column(column = "teamName")
	private String teamName;
	@Column(column = "reason")
	private String reason;
	
	@Column(column = "logisNo")
	private String logisNo;
	@Column(column = "logisCompany")
	private String logisCompany;
	@Column(column = "logisSendTime")
	private String logisSendTime;
	@Column(column = "notice")
	private String notice;
	
	@Column(column = "markNo")
	private String markNo;
	@Column(column = "cardNo")
	private String cardNo;
	@Column(column = "pointName")
	private String pointName;
	@Column(column = "medGuide")
	private String medGuide;
	
	
	
	
	
	public String getCheckTime() {
		return checkTime;
	}

	public void setCheckTime(String checkTime) {
		this.checkTime = checkTime;
	}

	/**
	 * getIsRead and isRead both return the same field, so either name reads the one isRead column.
	 */
	public boolean getIsRead() {
		return isRead;
	}

	public boolean isRead() {
		return isRead;
	}

	/**
	 * This changes only the object; the stored row keeps its old value until the object is written
	 * back through the database layer.
	 */
	public void setIsRead(boolean isRead) {
		this.isRead = isRead;
	}

	public String getAnyMedTitle() {
		return anyMedTitle;
	}

	public void setAnyMedTitle(String anyMedTitle) {
		this.anyMedTitle = anyMedTitle;
	}

	public String getAnyMedDate() {
		return anyMedDate;
	}

	public void setAnyMedDate(String anyMedDate) {
		this.anyMedDate = anyMedDate;
	}

	public String getAnyMedPic() {
		return anyMedPic;
	}

	public void setAnyMedPic(String anyMedPic) {
		this.anyMedPic = anyMedPic;
	}

	public String getAnyMedSummary() {
		return anyMedSummary;
	}

	public void setAnyMedSummary(String anyMedSummary) {
		this.anyMedSummary = anyMedSummary;
	}

	public String getAnyMedUrl() {
		return anyMedUrl;
	}

	public void setAnyMedUrl(String anyMedUrl) {
		this.anyMedUrl = anyMedUrl;
	}

	public String getInpatientRecordId() {
		return inpatientRecordId;
	}

	public void setInpatientRecordId(String inpatientRecordId) {
		this.inpatientRecordId = inpatientRecordId;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getTradeTime() {
		return tradeTime;
	}

	public void setTradeTime(String tradeTime) {
		this.tradeTime = tradeTime;
	}

	public String getBedNo() {
		return bedNo;
	}

	public void setBedNo(String bedNo) {
		this.bedNo = bedNo;
	}

	public String getFee() {
		return fee;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public String getItemNos() {
		return itemNos;
	}

	public void setItemNos(String itemNos) {
		this.itemNos = itemNos;
	}

	public String getMedicalTime() {
		return medicalTime;
	}

	public void setMedicalTime(String medicalTime) {
		this.medicalTime = medicalTime;
	}

	public String getHospId() {
		return hospId;
	}

	public void setHospId(String hospId) {
		this.hospId = hospId;
	}

	public String getHospName() {
		return hospName;
	}

	public void setHospName(String hospName) {
		this.hospName = hospName;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getReportName() {
		return reportName;
	}

	public void setReportName(String reportName) {
		this.reportName = reportName;
	}

	public String getReportId() {
		return reportId;
	}

	public void setReportId(String reportId) {
		this.reportId = reportId;
	}

	public String getReportType() {
		return reportType;
	}

	public void setReportType(String reportType) {
		this.reportType = reportType;
	}

	/**
	 * Returns null until setMsgId is called, because nothing generates the key.
	 */
	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getPatientId() {
		return patientId;
	}

	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getSubCategory() {
		return subCategory;
	}

	public void setSubCategory(String subCategory) {
		this.subCategory = subCategory;
	}

	public String getBizId() {
		return bizId;
	}

	public void setBizId(String bizId) {
		this.bizId = bizId;
	}

	public String getMsgBody() {
		return msgBody;
	}

	public void setMsgBody(String msgBody) {
		this.msgBody = msgBody;
	}

	public String getAlert() {
		return alert;
	}

	public void setAlert(String alert) {
		this.alert = alert;
	}

	/**
	 * Returns 0 rather than null when no end time was stored, because the field is a primitive
	 * long.
	 */
	public long getMsgEndTime() {
		return msgEndTime;
	}

	/**
	 * Accepts any long, including negative values, since no range check is made.
	 */
	public void setMsgEndTime(long msgEndTime) {
		this.msgEndTime = msgEndTime;
	}

	public String getMsgDate() {
		return msgDate;
	}

	public void setMsgDate(String msgDate) {
		this.msgDate = msgDate;
	}

	

	public String getRegId() {
		return regId;
	}

	public void setRegId(String regId) {
		this.regId = regId;
	}

	public String getRegDate() {
		return regDate;
	}

	public void setRegDate(String regDate) {
		this.regDate = regDate;
	}

	public String getDocId() {
		return docId;
	}

	public void setDocId(String docId) {
		this.docId = docId;
	}

	public String getDocName() {
		return docName;
	}

	public void setDocName(String docName) {
		this.docName = docName;
	}

	public String getDocHead() {
		return docHead;
	}

	public void setDocHead(String docHead) {
		this.docHead = docHead;
	}

	public String getDept() {
		return dept;
	}

	public void setDept(String dept) {
		this.dept = dept;
	}

	/**
	 * This is a read-only accessor: without a setter, the value stays null unless the object was
	 * filled by some means other than a setter call.
	 */
	public String getProductName() {
		return productName;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public String getFinishTime() {
		return finishTime;
	}

	public String getImId() {
		return imId;
	}

	public String getTitle() {
		return title;
	}

	public String getTimeShow() {
		return timeShow;
	}

	public String getPatientName() {
		return patientName;
	}

	public String getTeamName() {
		return teamName;
	}

	public String getReason() {
		return reason;
	}

	public String getLogisNo() {
		return logisNo;
	}

	public String getLogisCompany() {
		return logisCompany;
	}

	public String getLogisSendTime() {
		return logisSendTime;
	}

	public String getNotice() {
		return notice;
	}

	public String getMarkNo() {
		return markNo;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getPointName() {
		return pointName;
	}

	/**
	 * Like the other getters after getDept, this returns the raw column string, or null if absent,
	 * with no parsing or formatting.
	 */
	public String getMedGuide() {
		return medGuide;
	}

	


}
