package com.telralor.api1.tf.resp;

import com.telralor.api1.tf.base.RespHeader;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * This class is a Thrift struct for one registration response. Reference fields are present when
 * non-null, and the six numeric fields are present when their bit in __isset_bitfield is set.
 */
public class GetRegResp implements TBase<GetRegResp, GetRegResp._Fields>, Serializable, Cloneable, Comparable<GetRegResp> {
    /**
     * These bit positions are not in field-id order: hasSent is 0, isSymptomCommit 1, isNeedPay 2,
     * isStInsPaid 3, drId 4, timRoomNo 5. The isSet, set…IsSet and unset methods pass these
     * positions as literals, so a change here must be made there too.
     */
    private static final int __DRID_ISSET_ID = 4;
    private static final int __HASSENT_ISSET_ID = 0;
    private static final int __ISNEEDPAY_ISSET_ID = 2;
    private static final int __ISSTINSPAID_ISSET_ID = 3;
    private static final int __ISSYMPTOMCOMMIT_ISSET_ID = 1;
    private static final int __TIMROOMNO_ISSET_ID = 5;
    private static final TStruct STRUCT_DESC = new TStruct("GetRegResp");
    private static final TField BAR_CODE_FIELD_DESC = new TField("barCode", TType.STRING, (short) 38);
    private static final TField CARD_NO_FIELD_DESC = new TField("cardNo", TType.STRING, (short) 24);
    private static final TField CHECK_IN_STATUS_FIELD_DESC = new TField("checkInStatus", TType.STRING, (short) 36);
    private static final TField DEPT_ID_FIELD_DESC = new TField("deptId", TType.STRING, (short) 15);
    private static final TField DEPT_NAME_FIELD_DESC = new TField("deptName", TType.STRING, (short) 14);
    private static final TField DISCOUNT_FIELD_DESC = new TField("discount", TType.STRING, (short) 35);
    private static final TField DISEASE_FIELD_DESC = new TField("disease", TType.STRING, (short) 31);
    private static final TField DR_ID_FIELD_DESC = new TField("drId", TType.I64, (short) 43);
    private static final TField DR_NAME_FIELD_DESC = new TField("drName", TType.STRING, (short) 16);
    private static final TField EXT_ITEMS_FIELD_DESC = new TField("extItems", TType.LIST, (short) 32);
    private static final TField FEE_FIELD_DESC = new TField("fee", TType.STRING, (short) 19);
    private static final TField GENDER_FIELD_DESC = new TField("gender", TType.STRING, (short) 11);
    private static final TField GENERATE_TIME_FIELD_DESC = new TField("generateTime", TType.STRING, (short) 21);
    private static final TField HAS_SENT_FIELD_DESC = new TField("hasSent", TType.I32, (short) 23);
    private static final TField HEADER_FIELD_DESC = new TField("header", TType.STRUCT, (short) 1);
    private static final TField HOSP_ID_FIELD_DESC = new TField("hospId", TType.STRING, (short) 12);
    private static final TField HOSP_NAME_FIELD_DESC = new TField("hospName", TType.STRING, (short) 13);
    private static final TField IS_NEED_PAY_FIELD_DESC = new TField("isNeedPay", TType.I32, (short) 40);
    private static final TField IS_ST_INS_PAID_FIELD_DESC = new TField("isStInsPaid", TType.I32, (short) 42);
    private static final TField IS_SYMPTOM_COMMIT_FIELD_DESC = new TField("isSymptomCommit", TType.I32, (short) 30);
    private static final TField MARK_NO_FIELD_DESC = new TField("markNo", TType.STRING, (short) 25);
    private static final TField MED_DATE_FIELD_DESC = new TField("medDate", TType.STRING, (short) 17);
    private static final TField ORDER_ID_FIELD_DESC = new TField("orderId", TType.STRING, (short) 2);
    private static final TField ORDER_NO_FIELD_DESC = new TField("orderNo", TType.STRING, (short) 3);
    private static final TField ORDER_STATUS_FIELD_DESC = new TField("orderStatus", TType.STRING, (short) 20);
    private static final TField ORDER_STATUS_NAME_FIELD_DESC = new TField("orderStatusName", TType.STRING, (short) 45);
    private static final TField OUT_TIME_FIELD_DESC = new TField("outTime", TType.STRING, (short) 22);
    private static final TField PAPERS_NO_FIELD_DESC = new TField("papersNo", TType.STRING, (short) 9);
    private static final TField PAPERS_TYPE_FIELD_DESC = new TField("papersType", TType.STRING, (short) 10);
    private static final TField PATIENT_HEAD_FIELD_DESC = new TField("patientHead", TType.STRING, (short) 27);
    private static final TField PATIENT_ID_FIELD_DESC = new TField("patientId", TType.STRING, (short) 6);
    private static final TField PATIENT_NAME_FIELD_DESC = new TField("patientName", TType.STRING, (short) 7);
    private static final TField PHONE_NO_FIELD_DESC = new TField("phoneNo", TType.STRING, (short) 8);
    private static final TField POINT_NAME_FIELD_DESC = new TField("pointName", TType.STRING, (short) 39);
    private static final TField PUB_FEE_FIELD_DESC = new TField("pubFee", TType.STRING, (short) 34);
    private static final TField REG_ID_FIELD_DESC = new TField("regId", TType.STRING, (short) 4);
    private static final TField REG_NO_FIELD_DESC = new TField("regNo", TType.STRING, (short) 5);
    private static final TField REG_STATUS_FIELD_DESC = new TField("regStatus", TType.STRING, (short) 28);
    private static final TField REG_TYPE_FIELD_DESC = new TField("regType", TType.STRING, (short) 41);
    private static final TField RELATION_ID_FIELD_DESC = new TField("relationId", TType.STRING, (short) 37);
    private static final TField SERVICE_CODE_FIELD_DESC = new TField("serviceCode", TType.STRING, (short) 26);
    private static final TField STOP_EXPLAIN_FIELD_DESC = new TField("stopExplain", TType.STRING, (short) 29);
    private static final TField SUM_FEE_FIELD_DESC = new TField("sumFee", TType.STRING, (short) 33);
    private static final TField SYMPTOM_FIELD_DESC = new TField("symptom", TType.STRING, (short) 18);
    private static final TField TIM_ROOM_NO_FIELD_DESC = new TField("timRoomNo", TType.I32, (short) 44);
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<>();
    private static final _Fields[] optionals;
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    /**
     * One bit per primitive field records whether it holds a value, because an int or long cannot
     * be null. String, list and struct fields need no bit: they count as set exactly when
     * non-null.
     */
    private byte __isset_bitfield = 0;
    private RespHeader header;
    private List<ExtItem> extItems;
    private String orderId;
    private String orderNo;
    private String regId;
    private String regNo;
    private String patientId;
    private String patientName;
    private String phoneNo;
    private String papersNo;
    private String papersType;
    private String gender;
    private String hospId;
    private String hospName;
    private String deptName;
    private String deptId;
    private String drName;
    private String medDate;
    private String symptom;
    private String fee;
    private String orderStatus;
    private String generateTime;
    private String outTime;
    private String cardNo;
    private String markNo;
    private String serviceCode;
    private String patientHead;
    private String regStatus;
    private String stopExplain;
    private String disease;
    private String sumFee;
    private String pubFee;
    private String discount;
    private String checkInStatus;
    private String relationId;
    private String barCode;
    private String pointName;
    private String regType;
    private String orderStatusName;
    private int hasSent;
    private int isSymptomCommit;
    private int isNeedPay;
    private int isStInsPaid;
    private long drId;
    private int timRoomNo;

    /**
     * Each constant pairs a wire id with a field name. Ids must stay stable, because serialized
     * data refers to fields only by id.
     */
    public enum _Fields implements TFieldIdEnum {
        HEADER(1, "header"),
        ORDER_ID(2, "orderId"),
        ORDER_NO(3, "orderNo"),
        REG_ID(4, "regId"),
        REG_NO(5, "regNo"),
        PATIENT_ID(6, "patientId"),
        PATIENT_NAME(7, "patientName"),
        PHONE_NO(8, "phoneNo"),
        PAPERS_NO(9, "papersNo"),
        PAPERS_TYPE(10, "papersType"),
        GENDER(11, "gender"),
        HOSP_ID(12, "hospId"),
        HOSP_NAME(13, "hospName"),
        DEPT_NAME(14, "deptName"),
        DEPT_ID(15, "deptId"),
        DR_NAME(16, "drName"),
        MED_DATE(17, "medDate"),
        SYMPTOM(18, "symptom"),
        FEE(19, "fee"),
        ORDER_STATUS(20, "orderStatus"),
        GENERATE_TIME(21, "generateTime"),
        OUT_TIME(22, "outTime"),
        HAS_SENT(23, "hasSent"),
        CARD_NO(24, "cardNo"),
        MARK_NO(25, "markNo"),
        SERVICE_CODE(26, "serviceCode"),
        PATIENT_HEAD(27, "patientHead"),
        REG_STATUS(28, "regStatus"),
        STOP_EXPLAIN(29, "stopExplain"),
        IS_SYMPTOM_COMMIT(30, "isSymptomCommit"),
        DISEASE(31, "disease"),
        EXT_ITEMS(32, "extItems"),
        SUM_FEE(33, "sumFee"),
        PUB_FEE(34, "pubFee"),
        DISCOUNT(35, "discount"),
        CHECK_IN_STATUS(36, "checkInStatus"),
        RELATION_ID(37, "relationId"),
        BAR_CODE(38, "barCode"),
        POINT_NAME(39, "pointName"),
        IS_NEED_PAY(40, "isNeedPay"),
        REG_TYPE(41, "regType"),
        IS_ST_INS_PAID(42, "isStInsPaid"),
        DR_ID(43, "drId"),
        TIM_ROOM_NO(44, "timRoomNo"),
        ORDER_STATUS_NAME(45, "orderStatusName");
        private static final Map<String, _Fields> byName = new HashMap<>();
        private final String _fieldName;
        private final short _thriftId;

        static {
            // Names are indexed once when the enum loads, so findByName is a map lookup. It
            // returns null for an unknown name.
            for (_Fields _fields : EnumSet.allOf(_Fields.class)) {
                byName.put(_fields.getFieldName(), _fields);
            }
        }

        _Fields(int thriftId, String fieldName) {
            this._thriftId = (short) thriftId;
            this._fieldName = fieldName;
        }

        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        /**
         * Unknown ids return null, which lets callers skip fields from a newer schema.
         */
        public static _Fields findByThriftId(int i) {
            switch (i) {
                case 1:
                    return HEADER;
                case 2:
                    return ORDER_ID;
                case 3:
                    return ORDER_NO;
                case 4:
                    return REG_ID;
                case 5:
                    return REG_NO;
                case 6:
                    return PATIENT_ID;
                case 7:
                    return PATIENT_NAME;
                case 8:
                    return PHONE_NO;
                case 9:
                    return PAPERS_NO;
                case 10:
                    return PAPERS_TYPE;
                case 11:
                    return GENDER;
                case 12:
                    return HOSP_ID;
                case 13:
                    return HOSP_NAME;
                case 14:
                    return DEPT_NAME;
                case 15:
                    return DEPT_ID;
                case 16:
                    return DR_NAME;
                case 17:
                    return MED_DATE;
                case 18:
                    return SYMPTOM;
                case 19:
                    return FEE;
                case 20:
                    return ORDER_STATUS;
                case 21:
                    return GENERATE_TIME;
                case 22:
                    return OUT_TIME;
                case 23:
                    return HAS_SENT;
                case 24:
                    return CARD_NO;
                case 25:
                    return MARK_NO;
                case 26:
                    return SERVICE_CODE;
                case 27:
                    return PATIENT_HEAD;
                case 28:
                    return REG_STATUS;
                case 29:
                    return STOP_EXPLAIN;
                case 30:
                    return IS_SYMPTOM_COMMIT;
                case 31:
                    return DISEASE;
                case 32:
                    return EXT_ITEMS;
                case 33:
                    return SUM_FEE;
                case 34:
                    return PUB_FEE;
                case 35:
                    return DISCOUNT;
                case 36:
                    return CHECK_IN_STATUS;
                case 37:
                    return RELATION_ID;
                case 38:
                    return BAR_CODE;
                case 39:
                    return POINT_NAME;
                case 40:
                    return IS_NEED_PAY;
                case 41:
                    return REG_TYPE;
                case 42:
                    return IS_ST_INS_PAID;
                case 43:
                    return DR_ID;
                case 44:
                    return TIM_ROOM_NO;
                case 45:
                    return ORDER_STATUS_NAME;
                default:
                    return null;
            }
        }

        /**
         * Use this where an unknown id is an error instead of something to skip.
         */
        public static _Fields findByThriftIdOrThrow(int i) {
            _Fields findByThriftId = findByThriftId(i);
            if (findByThriftId != null) {
                return findByThriftId;
            }
            throw new IllegalArgumentException("Field " + i + " doesn't exist!");
        }

        public String getFieldName() {
            return this._fieldName;
        }

        public short getThriftFieldId() {
            return this._thriftId;
        }
    }

    /**
     * This scheme reads and writes field by field in the standard Thrift layout. Field ids are
     * matched by number, not by their order in the stream.
     */
    private static class GetRegRespStandardScheme extends StandardScheme<GetRegResp> {
        private GetRegRespStandardScheme() {
        }

        public void read(TProtocol tProtocol, GetRegResp getRegResp) throws TException {
            tProtocol.readStructBegin();
            while (true) {
                TField readFieldBegin = tProtocol.readFieldBegin();
                byte type = readFieldBegin.type;
                // Type 0 is the stop marker that ends the struct. Validation runs only after every
                // field has been consumed.
                if (type == 0) {
                    tProtocol.readStructEnd();
                    // Only the nested header is checked. None of this struct's own fields is
                    // required.
                    getRegResp.validate();
                    return;
                }
                switch (readFieldBegin.id) {
                    case 1:
                        // A known id that arrives with an unexpected wire type is skipped, not
                        // rejected. The field then stays at whatever value it held before the
                        // read.
                        if (type == 12) {
                            getRegResp.header = new RespHeader();
                            getRegResp.header.read(tProtocol);
                            getRegResp.setHeaderIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(tProtocol, type);
                        break;
                    case 2:
                        if (type == 11) {
                            getRegResp.orderId = tProtocol.readString();
                            getRegResp.setOrderIdIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(tProtocol, type);
                        break;
                    case 3:
                        if (type == 11) {
                            getRegResp.orderNo = tProtocol.readString();
                            getRegResp.setOrderNoIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(tProtocol, type);
                        break;
                    case 4:
                        if (type == 11) {
                            getRegResp.regId = tProtocol.readString();
                            getRegResp.setRegIdIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(tProtocol, type);
                        break;
                    case 5:
                        if (type == 11) {
                            getRegResp.regNo = tProtocol.readString();
                            getRegResp.setRegNoIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(tProtocol, type);
                        break;
                    case 6:
                        if (type == 11) {
                            getRegResp.patientId = tProtocol.readString();
                            getRegResp.setPatientIdIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(tProtocol, type);
                        break;
                    case 7:
                        if (type == 11) {
                            getRegResp.patientName = tProtocol.readString();
                            getRegResp.setPatientNameIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(tProtocol, type);
                        break;
                    case 8:
                        if (type == 11) {
                            getRegResp.phoneNo = tProtocol.readString();
                            getRegResp.setPhoneNoIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(tProtocol, type);
                        break;
                    case 9:
                        if (type == 11) {
                            getRegResp.papersNo = tProtocol.readString();
                            getRegResp.setPapersNoIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(tProtocol, type);
                        break;
                    case 10:
                        if (type == 11) {
                            getRegResp.papersType = tProtocol.readString();
                            getRegResp.setPapersTypeIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(tProtocol, type);
                        break;
                    case 11:
                        if (type == 11) {
                            getRegResp.gender = tProtocol.readString();
                            getRegResp.setGenderIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(tProtocol, type);
                        break;
                    case 12:
                        if (type == 11) {
                            getRegResp.hospId = tProtocol.readString();
                            getRegResp.setHospIdIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(tProtocol, type);
                        break;
                    case 13:
                        if (type == 11) {
                            getRegResp.hospName = tProtocol.readString();
                            getRegResp.setHospNameIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(tProtocol, type);
                        break;
                    case 14:
                        if (type == 11) {
                            getRegResp.deptName = tProtocol.readString();
                            getRegResp.setDeptNameIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(tProtocol, type);
                        break;
                    case 15:
                        if (type == 11) {
                            getRegResp.deptId = tProtocol.readString();
                            getRegResp.setDeptIdIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(tProtocol, type);
                        break;
                    case 16:
                        if (type == 11) {
                            getRegResp.drName = tProtocol.readString();
                            getRegResp.setDrNameIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(tProtocol, type);
                        break;
                    case 17:
                        if (type == 11) {
                            getRegResp.medDate = tProtocol.readString();
                            getRegResp.setMedDateIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(tProtocol, type);
                        break;
                    case 18:
                        if (type == 11) {
                            getRegResp.symptom = tProtocol.readString();
                            getRegResp.setSymptomIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(tProtocol, type);
                        break;
                    case 19:
                        if (type == 11) {
                            getRegResp.fee = tProtocol.readString();
                            getRegResp.setFeeIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(tProtocol, type);
                        break;
                    case 20:
                        if (type == 11) {
                            getRegResp.orderStatus = tProtocol.readString();
                            getRegResp.setOrderStatusIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(tProtocol, type);
                        break;
                    case 21:
                        if (type == 11) {
                            getRegResp.generateTime = tProtocol.readString();
                            getRegResp.setGenerateTimeIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(tProtocol, type);
                        break;
                    case 22:
                        if (type == 11) {
                            getRegResp.outTime = tProtocol.readString();
                            getRegResp.setOutTimeIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(tProtocol, type);
                        break;
                    case 23:
                        if (type == 8) {
                            getRegResp.hasSent = tProtocol.readI32();
                            getRegResp.setHasSentIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(tProtocol, type);
                        break;
                    case 24:
                        if (type == 11) {
                            getRegResp.cardNo = tProtocol.readString();
                            getRegResp.setCardNoIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(tProtocol, type);
                        break;
                    case 25:
                        if (type == 11) {
                            getRegResp.markNo = tProtocol.readString();
                            getRegResp.setMarkNoIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(tProtocol, type);
                        break;
                    case 26:
                        if (type == 11) {
                            getRegResp.serviceCode = tProtocol.readString();
                            getRegResp.setServiceCodeIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(tProtocol, type);
                        break;
                    case 27:
                        if (type == 11) {
                            getRegResp.patientHead = tProtocol.readString();
                            getRegResp.setPatientHeadIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(tProtocol, type);
                        break;
                    case 28:
                        if (type == 11) {
                            getRegResp.regStatus = tProtocol.readString();
                            getRegResp.setRegStatusIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(tProtocol, type);
                        break;
                    case 29:
                        if (type == 11) {
                            getRegResp.stopExplain = tProtocol.readString();
                            getRegResp.setStopExplainIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(tProtocol, type);
                        break;
                    case 30:
                        if (type == 8) {
                            getRegResp.isSymptomCommit = tProtocol.readI32();
                            getRegResp.setIsSymptomCommitIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(tProtocol, type);
                        break;
                    case 31:
                        if (type == 11) {
                            getRegResp.disease = tProtocol.readString();
                            getRegResp.setDiseaseIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(tProtocol, type);
                        break;
                    case 32:
                        if (type == 15) {
                            TList readListBegin = tProtocol.readListBegin();
                            // The list is presized from the element count given on the wire. Each
                            // element is a fresh ExtItem that reads itself from the same protocol.
                            getRegResp.extItems = new ArrayList(readListBegin.size);
                            for (int i = 0; i < readListBegin.size; i++) {
                                ExtItem extItem = new ExtItem();
                                extItem.read(tProtocol);
                                getRegResp.extItems.add(extItem);
                            }
                            tProtocol.readListEnd();
                            getRegResp.setExtItemsIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(tProtocol, type);
                        break;
                    case 33:
                        if (type == 11) {
                            getRegResp.sumFee = tProtocol.readString();
                            getRegResp.setSumFeeIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(tProtocol, type);
                        break;
                    case 34:
                        if (type == 11) {
                            getRegResp.pubFee = tProtocol.readString();
                            getRegResp.setPubFeeIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(tProtocol, type);
                        break;
                    case 35:
                        if (type == 11) {
                            getRegResp.discount = tProtocol.readString();
                            getRegResp.setDiscountIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(tProtocol, type);
                        break;
                    case 36:
                        if (type == 11) {
                            getRegResp.checkInStatus = tProtocol.readString();
                            getRegResp.setCheckInStatusIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(tProtocol, type);
                        break;
                    case 37:
                        if (type == 11) {
                            getRegResp.relationId = tProtocol.readString();
                            getRegResp.setRelationIdIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(tProtocol, type);
                        break;
                    case 38:
                        if (type == 11) {
                            getRegResp.barCode = tProtocol.readString();
                            getRegResp.setBarCodeIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(tProtocol, type);
                        break;
                    case 39:
                        if (type == 11) {
                            getRegResp.pointName = tProtocol.readString();
                            getRegResp.setPointNameIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(tProtocol, type);
                        break;
                    case 40:
                        if (type == 8) {
                            getRegResp.isNeedPay = tProtocol.readI32();
                            getRegResp.setIsNeedPayIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(tProtocol, type);
                        break;
                    case 41:
                        if (type == 11) {
                            getRegResp.regType = tProtocol.readString();
                            getRegResp.setRegTypeIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(tProtocol, type);
                        break;
                    case 42:
                        if (type == 8) {
                            getRegResp.isStInsPaid = tProtocol.readI32();
                            getRegResp.setIsStInsPaidIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(tProtocol, type);
                        break;
                    case 43:
                        if (type == 10) {
                            getRegResp.drId = tProtocol.readI64();
                            getRegResp.setDrIdIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(tProtocol, type);
                        break;
                    case 44:
                        if (type == 8) {
                            getRegResp.timRoomNo = tProtocol.readI32();
                            getRegResp.setTimRoomNoIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(tProtocol, type);
                        break;
                    case 45:
                        if (type == 11) {
                            getRegResp.orderStatusName = tProtocol.readString();
                            getRegResp.setOrderStatusNameIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(tProtocol, type);
                        break;
                    // Unknown ids are skipped, so a peer with a newer schema can add fields
                    // without breaking this reader.
                    default:
                        TProtocolUtil.skip(tProtocol, type);
                        break;
                }
                tProtocol.readFieldEnd();
            }
        }

        public void write(TProtocol tProtocol, GetRegResp getRegResp) throws TException {
            // The object is validated before any bytes are written, so an invalid header fails
            // before any partial output.
            getRegResp.validate();
            tProtocol.writeStructBegin(GetRegResp.STRUCT_DESC);
            // Reference fields are written only when non-null. A null string, list or header is
            // absent on the wire rather than written as empty.
            if (getRegResp.header != null) {
                tProtocol.writeFieldBegin(GetRegResp.HEADER_FIELD_DESC);
                getRegResp.header.write(tProtocol);
                tProtocol.writeFieldEnd();
            }
            if (getRegResp.orderId != null) {
                tProtocol.writeFieldBegin(GetRegResp.ORDER_ID_FIELD_DESC);
                tProtocol.writeString(getRegResp.orderId);
                tProtocol.writeFieldEnd();
            }
            if (getRegResp.orderNo != null) {
                tProtocol.writeFieldBegin(GetRegResp.ORDER_NO_FIELD_DESC);
                tProtocol.writeString(getRegResp.orderNo);
                tProtocol.writeFieldEnd();
            }
            if (getRegResp.regId != null) {
                tProtocol.writeFieldBegin(GetRegResp.REG_ID_FIELD_DESC);
                tProtocol.writeString(getRegResp.regId);
                tProtocol.writeFieldEnd();
            }
            if (getRegResp.regNo != null) {
                tProtocol.writeFieldBegin(GetRegResp.REG_NO_FIELD_DESC);
                tProtocol.writeString(getRegResp.regNo);
                tProtocol.writeFieldEnd();
            }
            if (getRegResp.patientId != null) {
                tProtocol.writeFieldBegin(GetRegResp.PATIENT_ID_FIELD_DESC);
                tProtocol.writeString(getRegResp.patientId);
                tProtocol.writeFieldEnd();
            }
            if (getRegResp.patientName != null) {
                tProtocol.writeFieldBegin(GetRegResp.PATIENT_NAME_FIELD_DESC);
                tProtocol.writeString(getRegResp.patientName);
                tProtocol.writeFieldEnd();
            }
            if (getRegResp.phoneNo != null) {
                tProtocol.writeFieldBegin(GetRegResp.PHONE_NO_FIELD_DESC);
                tProtocol.writeString(getRegResp.phoneNo);
                tProtocol.writeFieldEnd();
            }
            if (getRegResp.papersNo != null) {
                tProtocol.writeFieldBegin(GetRegResp.PAPERS_NO_FIELD_DESC);
                tProtocol.writeString(getRegResp.papersNo);
                tProtocol.writeFieldEnd();
            }
            if (getRegResp.papersType != null) {
                tProtocol.writeFieldBegin(GetRegResp.PAPERS_TYPE_FIELD_DESC);
                tProtocol.writeString(getRegResp.papersType);
                tProtocol.writeFieldEnd();
            }
            if (getRegResp.gender != null) {
                tProtocol.writeFieldBegin(GetRegResp.GENDER_FIELD_DESC);
                tProtocol.writeString(getRegResp.gender);
                tProtocol.writeFieldEnd();
            }
            if (getRegResp.hospId != null) {
                tProtocol.writeFieldBegin(GetRegResp.HOSP_ID_FIELD_DESC);
                tProtocol.writeString(getRegResp.hospId);
                tProtocol.writeFieldEnd();
            }
            if (getRegResp.hospName != null) {
                tProtocol.writeFieldBegin(GetRegResp.HOSP_NAME_FIELD_DESC);
                tProtocol.writeString(getRegResp.hospName);
                tProtocol.writeFieldEnd();
            }
            if (getRegResp.deptName != null) {
                tProtocol.writeFieldBegin(GetRegResp.DEPT_NAME_FIELD_DESC);
                tProtocol.writeString(getRegResp.deptName);
                tProtocol.writeFieldEnd();
            }
            if (getRegResp.deptId != null) {
                tProtocol.writeFieldBegin(GetRegResp.DEPT_ID_FIELD_DESC);
                tProtocol.writeString(getRegResp.deptId);
                tProtocol.writeFieldEnd();
            }
            if (getRegResp.drName != null) {
                tProtocol.writeFieldBegin(GetRegResp.DR_NAME_FIELD_DESC);
                tProtocol.writeString(getRegResp.drName);
                tProtocol.writeFieldEnd();
            }
            if (getRegResp.medDate != null) {
                tProtocol.writeFieldBegin(GetRegResp.MED_DATE_FIELD_DESC);
                tProtocol.writeString(getRegResp.medDate);
                tProtocol.writeFieldEnd();
            }
            if (getRegResp.symptom != null) {
                tProtocol.writeFieldBegin(GetRegResp.SYMPTOM_FIELD_DESC);
                tProtocol.writeString(getRegResp.symptom);
                tProtocol.writeFieldEnd();
            }
            if (getRegResp.fee != null) {
                tProtocol.writeFieldBegin(GetRegResp.FEE_FIELD_DESC);
                tProtocol.writeString(getRegResp.fee);
                tProtocol.writeFieldEnd();
            }
            if (getRegResp.orderStatus != null) {
                tProtocol.writeFieldBegin(GetRegResp.ORDER_STATUS_FIELD_DESC);
                tProtocol.writeString(getRegResp.orderStatus);
                tProtocol.writeFieldEnd();
            }
            if (getRegResp.generateTime != null) {
                tProtocol.writeFieldBegin(GetRegResp.GENERATE_TIME_FIELD_DESC);
                tProtocol.writeString(getRegResp.generateTime);
                tProtocol.writeFieldEnd();
            }
            if (getRegResp.outTime != null) {
                tProtocol.writeFieldBegin(GetRegResp.OUT_TIME_FIELD_DESC);
                tProtocol.writeString(getRegResp.outTime);
                tProtocol.writeFieldEnd();
            }
            // Primitive fields are written only when their bit is set. A value of 0 with the bit
            // clear is not sent at all.
            if (getRegResp.isSetHasSent()) {
                tProtocol.writeFieldBegin(GetRegResp.HAS_SENT_FIELD_DESC);
                tProtocol.writeI32(getRegResp.hasSent);
                tProtocol.writeFieldEnd();
            }
            if (getRegResp.cardNo != null) {
                tProtocol.writeFieldBegin(GetRegResp.CARD_NO_FIELD_DESC);
                tProtocol.writeString(getRegResp.cardNo);
                tProtocol.writeFieldEnd();
            }
            if (getRegResp.markNo != null) {
                tProtocol.writeFieldBegin(GetRegResp.MARK_NO_FIELD_DESC);
                tProtocol.writeString(getRegResp.markNo);
                tProtocol.writeFieldEnd();
            }
            if (getRegResp.serviceCode != null) {
                tProtocol.writeFieldBegin(GetRegResp.SERVICE_CODE_FIELD_DESC);
                tProtocol.writeString(getRegResp.serviceCode);
                tProtocol.writeFieldEnd();
            }
            if (getRegResp.patientHead != null) {
                tProtocol.writeFieldBegin(GetRegResp.PATIENT_HEAD_FIELD_DESC);
                tProtocol.writeString(getRegResp.patientHead);
                tProtocol.writeFieldEnd();
            }
            if (getRegResp.regStatus != null) {
                tProtocol.writeFieldBegin(GetRegResp.REG_STATUS_FIELD_DESC);
                tProtocol.writeString(getRegResp.regStatus);
                tProtocol.writeFieldEnd();
            }
            if (getRegResp.stopExplain != null) {
                tProtocol.writeFieldBegin(GetRegResp.STOP_EXPLAIN_FIELD_DESC);
                tProtocol.writeString(getRegResp.stopExplain);
                tProtocol.writeFieldEnd();
            }
            if (getRegResp.isSetIsSymptomCommit()) {
                tProtocol.writeFieldBegin(GetRegResp.IS_SYMPTOM_COMMIT_FIELD_DESC);
                tProtocol.writeI32(getRegResp.isSymptomCommit);
                tProtocol.writeFieldEnd();
            }
            if (getRegResp.disease != null) {
                tProtocol.writeFieldBegin(GetRegResp.DISEASE_FIELD_DESC);
                tProtocol.writeString(getRegResp.disease);
                tProtocol.writeFieldEnd();
            }
            if (getRegResp.extItems != null) {
                tProtocol.writeFieldBegin(GetRegResp.EXT_ITEMS_FIELD_DESC);
                // Element type 12 marks each entry as a struct. The count comes from the list's
                // current size.
                tProtocol.writeListBegin(new TList(TType.STRUCT, getRegResp.extItems.size()));
                for (ExtItem item : getRegResp.extItems) {
                    item.write(tProtocol);
                }
                tProtocol.writeListEnd();
                tProtocol.writeFieldEnd();
            }
            if (getRegResp.sumFee != null) {
                tProtocol.writeFieldBegin(GetRegResp.SUM_FEE_FIELD_DESC);
                tProtocol.writeString(getRegResp.sumFee);
                tProtocol.writeFieldEnd();
            }
            if (getRegResp.pubFee != null) {
                tProtocol.writeFieldBegin(GetRegResp.PUB_FEE_FIELD_DESC);
                tProtocol.writeString(getRegResp.pubFee);
                tProtocol.writeFieldEnd();
            }
            if (getRegResp.discount != null) {
                tProtocol.writeFieldBegin(GetRegResp.DISCOUNT_FIELD_DESC);
                tProtocol.writeString(getRegResp.discount);
                tProtocol.writeFieldEnd();
            }
            if (getRegResp.checkInStatus != null) {
                tProtocol.writeFieldBegin(GetRegResp.CHECK_IN_STATUS_FIELD_DESC);
                tProtocol.writeString(getRegResp.checkInStatus);
                tProtocol.writeFieldEnd();
            }
            if (getRegResp.relationId != null) {
                tProtocol.writeFieldBegin(GetRegResp.RELATION_ID_FIELD_DESC);
                tProtocol.writeString(getRegResp.relationId);
                tProtocol.writeFieldEnd();
            }
            if (getRegResp.barCode != null) {
                tProtocol.writeFieldBegin(GetRegResp.BAR_CODE_FIELD_DESC);
                tProtocol.writeString(getRegResp.barCode);
                tProtocol.writeFieldEnd();
            }
            if (getRegResp.pointName != null) {
                tProtocol.writeFieldBegin(GetRegResp.POINT_NAME_FIELD_DESC);
                tProtocol.writeString(getRegResp.pointName);
                tProtocol.writeFieldEnd();
            }
            if (getRegResp.isSetIsNeedPay()) {
                tProtocol.writeFieldBegin(GetRegResp.IS_NEED_PAY_FIELD_DESC);
                tProtocol.writeI32(getRegResp.isNeedPay);
                tProtocol.writeFieldEnd();
            }
            if (getRegResp.regType != null) {
                tProtocol.writeFieldBegin(GetRegResp.REG_TYPE_FIELD_DESC);
                tProtocol.writeString(getRegResp.regType);
                tProtocol.writeFieldEnd();
            }
            if (getRegResp.isSetIsStInsPaid()) {
                tProtocol.writeFieldBegin(GetRegResp.IS_ST_INS_PAID_FIELD_DESC);
                tProtocol.writeI32(getRegResp.isStInsPaid);
                tProtocol.writeFieldEnd();
            }
            if (getRegResp.isSetDrId()) {
                tProtocol.writeFieldBegin(GetRegResp.DR_ID_FIELD_DESC);
                tProtocol.writeI64(getRegResp.drId);
                tProtocol.writeFieldEnd();
            }
            if (getRegResp.isSetTimRoomNo()) {
                tProtocol.writeFieldBegin(GetRegResp.TIM_ROOM_NO_FIELD_DESC);
                tProtocol.writeI32(getRegResp.timRoomNo);
                tProtocol.writeFieldEnd();
            }
            if (getRegResp.orderStatusName != null) {
                tProtocol.writeFieldBegin(GetRegResp.ORDER_STATUS_NAME_FIELD_DESC);
                tProtocol.writeString(getRegResp.orderStatusName);
                tProtocol.writeFieldEnd();
            }
            // The stop marker tells the reader where this struct ends. Without it the reader would
            // run into whatever follows.
            tProtocol.writeFieldStop();
            tProtocol.writeStructEnd();
        }
    }

    /**
     * A new scheme object is made per call. The scheme holds no state of its own.
     */
    private static class GetRegRespStandardSchemeFactory implements SchemeFactory {
        private GetRegRespStandardSchemeFactory() {
        }

        public GetRegRespStandardScheme getScheme() {
            return new GetRegRespStandardScheme();
        }
    }

    static {
        schemes.put(StandardScheme.class, new GetRegRespStandardSchemeFactory());
        // The six primitive fields are the only ones marked optional. They are the ones whose
        // presence needs a bit.
        _Fields[] _fieldsArr = {_Fields.HAS_SENT, _Fields.IS_SYMPTOM_COMMIT, _Fields.IS_NEED_PAY, _Fields.IS_ST_INS_PAID, _Fields.DR_ID, _Fields.TIM_ROOM_NO};
        optionals = _fieldsArr;
        EnumMap enumMap = new EnumMap(_Fields.class);
        // Requirement byte 3 is Thrift's default requiredness and 2 is optional, which matches the
        // optionals array above. This map is registered globally under this class.
        enumMap.put(_Fields.HEADER, new FieldMetaData("header", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, RespHeader.class)));
        enumMap.put(_Fields.ORDER_ID, new FieldMetaData("orderId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        enumMap.put(_Fields.ORDER_NO, new FieldMetaData("orderNo", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        enumMap.put(_Fields.REG_ID, new FieldMetaData("regId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        enumMap.put(_Fields.REG_NO, new FieldMetaData("regNo", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        enumMap.put(_Fields.PATIENT_ID, new FieldMetaData("patientId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        enumMap.put(_Fields.PATIENT_NAME, new FieldMetaData("patientName", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        enumMap.put(_Fields.PHONE_NO, new FieldMetaData("phoneNo", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        enumMap.put(_Fields.PAPERS_NO, new FieldMetaData("papersNo", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        enumMap.put(_Fields.PAPERS_TYPE, new FieldMetaData("papersType", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        enumMap.put(_Fields.GENDER, new FieldMetaData("gender", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        enumMap.put(_Fields.HOSP_ID, new FieldMetaData("hospId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        enumMap.put(_Fields.HOSP_NAME, new FieldMetaData("hospName", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        enumMap.put(_Fields.DEPT_NAME, new FieldMetaData("deptName", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        enumMap.put(_Fields.DEPT_ID, new FieldMetaData("deptId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        enumMap.put(_Fields.DR_NAME, new FieldMetaData("drName", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        enumMap.put(_Fields.MED_DATE, new FieldMetaData("medDate", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        enumMap.put(_Fields.SYMPTOM, new FieldMetaData("symptom", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        enumMap.put(_Fields.FEE, new FieldMetaData("fee", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        enumMap.put(_Fields.ORDER_STATUS, new FieldMetaData("orderStatus", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        enumMap.put(_Fields.GENERATE_TIME, new FieldMetaData("generateTime", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        enumMap.put(_Fields.OUT_TIME, new FieldMetaData("outTime", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        enumMap.put(_Fields.HAS_SENT, new FieldMetaData("hasSent", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I32)));
        enumMap.put(_Fields.CARD_NO, new FieldMetaData("cardNo", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        enumMap.put(_Fields.MARK_NO, new FieldMetaData("markNo", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        enumMap.put(_Fields.SERVICE_CODE, new FieldMetaData("serviceCode", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        enumMap.put(_Fields.PATIENT_HEAD, new FieldMetaData("patientHead", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        enumMap.put(_Fields.REG_STATUS, new FieldMetaData("regStatus", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        enumMap.put(_Fields.STOP_EXPLAIN, new FieldMetaData("stopExplain", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        enumMap.put(_Fields.IS_SYMPTOM_COMMIT, new FieldMetaData("isSymptomCommit", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I32)));
        enumMap.put(_Fields.DISEASE, new FieldMetaData("disease", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        enumMap.put(_Fields.EXT_ITEMS, new FieldMetaData("extItems", TFieldRequirementType.DEFAULT, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, ExtItem.class))));
        enumMap.put(_Fields.SUM_FEE, new FieldMetaData("sumFee", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        enumMap.put(_Fields.PUB_FEE, new FieldMetaData("pubFee", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        enumMap.put(_Fields.DISCOUNT, new FieldMetaData("discount", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        enumMap.put(_Fields.CHECK_IN_STATUS, new FieldMetaData("checkInStatus", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        enumMap.put(_Fields.RELATION_ID, new FieldMetaData("relationId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        enumMap.put(_Fields.BAR_CODE, new FieldMetaData("barCode", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        enumMap.put(_Fields.POINT_NAME, new FieldMetaData("pointName", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        enumMap.put(_Fields.IS_NEED_PAY, new FieldMetaData("isNeedPay", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I32)));
        enumMap.put(_Fields.REG_TYPE, new FieldMetaData("regType", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        enumMap.put(_Fields.IS_ST_INS_PAID, new FieldMetaData("isStInsPaid", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I32)));
        enumMap.put(_Fields.DR_ID, new FieldMetaData("drId", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I64)));
        enumMap.put(_Fields.TIM_ROOM_NO, new FieldMetaData("timRoomNo", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I32)));
        enumMap.put(_Fields.ORDER_STATUS_NAME, new FieldMetaData("orderStatusName", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        // The map is wrapped as unmodifiable so callers of metaDataMap cannot alter the shared
        // schema.
        Map<_Fields, FieldMetaData> unmodifiableMap = Collections.unmodifiableMap(enumMap);
        metaDataMap = unmodifiableMap;
        FieldMetaData.addStructMetaDataMap(GetRegResp.class, unmodifiableMap);
    }

    /**
     * A new instance starts with a non-null header and an empty list. isSetHeader and
     * isSetExtItems are therefore already true before any data is read.
     */
    public GetRegResp() {
        this.header = new RespHeader();
        this.extItems = new ArrayList();
    }

    /**
     * This constructor takes only the reference fields. The six primitive fields keep their bits
     * clear until their setters are called, and a null argument here unsets that field.
     */
    public GetRegResp(RespHeader header, String orderId, String orderNo, String regId, String regNo, String patientId, String patientName, String phoneNo, String papersNo, String papersType, String gender, String hospId, String hospName, String deptName, String deptId, String drName, String medDate, String symptom, String fee, String orderStatus, String generateTime, String outTime, String cardNo, String markNo, String serviceCode, String patientHead, String regStatus, String stopExplain, String disease, List<ExtItem> extItems, String sumFee, String pubFee, String discount, String checkInStatus, String relationId, String barCode, String pointName, String regType, String orderStatusName) {
        this();
        this.header = header;
        this.orderId = orderId;
        this.orderNo = orderNo;
        this.regId = regId;
        this.regNo = regNo;
        this.patientId = patientId;
        this.patientName = patientName;
        this.phoneNo = phoneNo;
        this.papersNo = papersNo;
        this.papersType = papersType;
        this.gender = gender;
        this.hospId = hospId;
        this.hospName = hospName;
        this.deptName = deptName;
        this.deptId = deptId;
        this.drName = drName;
        this.medDate = medDate;
        this.symptom = symptom;
        this.fee = fee;
        this.orderStatus = orderStatus;
        this.generateTime = generateTime;
        this.outTime = outTime;
        this.cardNo = cardNo;
        this.markNo = markNo;
        this.serviceCode = serviceCode;
        this.patientHead = patientHead;
        this.regStatus = regStatus;
        this.stopExplain = stopExplain;
        this.disease = disease;
        this.extItems = extItems;
        this.sumFee = sumFee;
        this.pubFee = pubFee;
        this.discount = discount;
        this.checkInStatus = checkInStatus;
        this.relationId = relationId;
        this.barCode = barCode;
        this.pointName = pointName;
        this.regType = regType;
        this.orderStatusName = orderStatusName;
    }

    public GetRegResp(GetRegResp getRegResp) {
        // The presence bits are copied first. The primitives below are copied unconditionally, so
        // values and bits stay in step with the source.
        this.__isset_bitfield = getRegResp.__isset_bitfield;
        if (getRegResp.isSetHeader()) {
            // The header is deep-copied so the copy does not share the mutable struct. Strings are
            // shared because they are immutable.
            this.header = new RespHeader(getRegResp.header);
        }
        if (getRegResp.isSetOrderId()) {
            this.orderId = getRegResp.orderId;
        }
        if (getRegResp.isSetOrderNo()) {
            this.orderNo = getRegResp.orderNo;
        }
        if (getRegResp.isSetRegId()) {
            this.regId = getRegResp.regId;
        }
        if (getRegResp.isSetRegNo()) {
            this.regNo = getRegResp.regNo;
        }
        if (getRegResp.isSetPatientId()) {
            this.patientId = getRegResp.patientId;
        }
        if (getRegResp.isSetPatientName()) {
            this.patientName = getRegResp.patientName;
        }
        if (getRegResp.isSetPhoneNo()) {
            this.phoneNo = getRegResp.phoneNo;
        }
        if (getRegResp.isSetPapersNo()) {
            this.papersNo = getRegResp.papersNo;
        }
        if (getRegResp.isSetPapersType()) {
            this.papersType = getRegResp.papersType;
        }
        if (getRegResp.isSetGender()) {
            this.gender = getRegResp.gender;
        }
        if (getRegResp.isSetHospId()) {
            this.hospId = getRegResp.hospId;
        }
        if (getRegResp.isSetHospName()) {
            this.hospName = getRegResp.hospName;
        }
        if (getRegResp.isSetDeptName()) {
            this.deptName = getRegResp.deptName;
        }
        if (getRegResp.isSetDeptId()) {
            this.deptId = getRegResp.deptId;
        }
        if (getRegResp.isSetDrName()) {
            this.drName = getRegResp.drName;
        }
        if (getRegResp.isSetMedDate()) {
            this.medDate = getRegResp.medDate;
        }
        if (getRegResp.isSetSymptom()) {
            this.symptom = getRegResp.symptom;
        }
        if (getRegResp.isSetFee()) {
            this.fee = getRegResp.fee;
        }
        if (getRegResp.isSetOrderStatus()) {
            this.orderStatus = getRegResp.orderStatus;
        }
        if (getRegResp.isSetGenerateTime()) {
            this.generateTime = getRegResp.generateTime;
        }
        if (getRegResp.isSetOutTime()) {
            this.outTime = getRegResp.outTime;
        }
        this.hasSent = getRegResp.hasSent;
        if (getRegResp.isSetCardNo()) {
            this.cardNo = getRegResp.cardNo;
        }
        if (getRegResp.isSetMarkNo()) {
            this.markNo = getRegResp.markNo;
        }
        if (getRegResp.isSetServiceCode()) {
            this.serviceCode = getRegResp.serviceCode;
        }
        if (getRegResp.isSetPatientHead()) {
            this.patientHead = getRegResp.patientHead;
        }
        if (getRegResp.isSetRegStatus()) {
            this.regStatus = getRegResp.regStatus;
        }
        if (getRegResp.isSetStopExplain()) {
            this.stopExplain = getRegResp.stopExplain;
        }
        this.isSymptomCommit = getRegResp.isSymptomCommit;
        if (getRegResp.isSetDisease()) {
            this.disease = getRegResp.disease;
        }
        if (getRegResp.isSetExtItems()) {
            // Each ExtItem is cloned into a new list, so edits to the copy's items leave the
            // source untouched. An empty source list gives an empty, non-null list.
            ArrayList arrayList = new ArrayList(getRegResp.extItems.size());
            for (ExtItem extItem : getRegResp.extItems) {
                arrayList.add(new ExtItem(extItem));
            }
            this.extItems = arrayList;
        }
        if (getRegResp.isSetSumFee()) {
            this.sumFee = getRegResp.sumFee;
        }
        if (getRegResp.isSetPubFee()) {
            this.pubFee = getRegResp.pubFee;
        }
        if (getRegResp.isSetDiscount()) {
            this.discount = getRegResp.discount;
        }
        if (getRegResp.isSetCheckInStatus()) {
            this.checkInStatus = getRegResp.checkInStatus;
        }
        if (getRegResp.isSetRelationId()) {
            this.relationId = getRegResp.relationId;
        }
        if (getRegResp.isSetBarCode()) {
            this.barCode = getRegResp.barCode;
        }
        if (getRegResp.isSetPointName()) {
            this.pointName = getRegResp.pointName;
        }
        this.isNeedPay = getRegResp.isNeedPay;
        if (getRegResp.isSetRegType()) {
            this.regType = getRegResp.regType;
        }
        this.isStInsPaid = getRegResp.isStInsPaid;
        this.drId = getRegResp.drId;
        this.timRoomNo = getRegResp.timRoomNo;
        if (getRegResp.isSetOrderStatusName()) {
            this.orderStatusName = getRegResp.orderStatusName;
        }
    }

    /**
     * Java deserialization does not run this class's constructor, so the bits are zeroed before
     * the compact-protocol read. The body is restored in Thrift form, not by default field
     * serialization.
     */
    private void readObject(ObjectInputStream objectInputStream) throws IOException {
        try {
            this.__isset_bitfield = 0;
            read(new TCompactProtocol(new TIOStreamTransport(objectInputStream)));
        } catch (TException e) {
            // TException is wrapped because the serialization hooks may only throw IOException.
            throw new IOException(e);
        }
    }

    /**
     * The object is stored in Thrift compact form. readObject must use the same protocol to decode
     * it.
     */
    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(objectOutputStream)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * This method creates the list on demand, so it works after unsetExtItems or
     * setExtItems(null).
     */
    public void addToExtItems(ExtItem extItem) {
        if (this.extItems == null) {
            this.extItems = new ArrayList();
        }
        this.extItems.add(extItem);
    }

    public void clear() {
        // clear gives header and extItems fresh empty values rather than null, so they still count
        // as set afterwards. Every other field becomes unset.
        this.header = new RespHeader();
        this.orderId = null;
        this.orderNo = null;
        this.regId = null;
        this.regNo = null;
        this.patientId = null;
        this.patientName = null;
        this.phoneNo = null;
        this.papersNo = null;
        this.papersType = null;
        this.gender = null;
        this.hospId = null;
        this.hospName = null;
        this.deptName = null;
        this.deptId = null;
        this.drName = null;
        this.medDate = null;
        this.symptom = null;
        this.fee = null;
        this.orderStatus = null;
        this.generateTime = null;
        this.outTime = null;
        // Both the bit and the value are reset. Clearing only the bit would leave the old value
        // visible through the getter.
        setHasSentIsSet(false);
        this.hasSent = 0;
        this.cardNo = null;
        this.markNo = null;
        this.serviceCode = null;
        this.patientHead = null;
        this.regStatus = null;
        this.stopExplain = null;
        setIsSymptomCommitIsSet(false);
        this.isSymptomCommit = 0;
        this.disease = null;
        this.extItems = new ArrayList();
        this.sumFee = null;
        this.pubFee = null;
        this.discount = null;
        this.checkInStatus = null;
        this.relationId = null;
        this.barCode = null;
        this.pointName = null;
        setIsNeedPayIsSet(false);
        this.isNeedPay = 0;
        this.regType = null;
        setIsStInsPaidIsSet(false);
        this.isStInsPaid = 0;
        setDrIdIsSet(false);
        this.drId = 0;
        setTimRoomNoIsSet(false);
        this.timRoomNo = 0;
        this.orderStatusName = null;
    }

    /**
     * Fields are compared in id order. The first difference decides, first in presence and then in
     * value.
     */
    public int compareTo(GetRegResp getRegResp) {
        int result;
        // An object of a different runtime class is ordered by class name rather than field by
        // field.
        if (!GetRegResp.class.equals(getRegResp.getClass())) {
            return GetRegResp.class.getName().compareTo(getRegResp.getClass().getName());
        }
        // Presence is compared before value. Because false sorts before true, an unset field
        // orders before a set one.
        int compareTo = Boolean.valueOf(isSetHeader()).compareTo(Boolean.valueOf(getRegResp.isSetHeader()));
        if (compareTo != 0) {
            return compareTo;
        }
        // Values are compared only when both sides have the field set. Two unset fields count as
        // equal here.
        if (isSetHeader() && (result = TBaseHelper.compareTo((Comparable) this.header, (Comparable) getRegResp.header)) != 0) {
            return result;
        }
        int compareTo2 = Boolean.valueOf(isSetOrderId()).compareTo(Boolean.valueOf(getRegResp.isSetOrderId()));
        if (compareTo2 != 0) {
            return compareTo2;
        }
        if (isSetOrderId() && (result = TBaseHelper.compareTo(this.orderId, getRegResp.orderId)) != 0) {
            return result;
        }
        int compareTo3 = Boolean.valueOf(isSetOrderNo()).compareTo(Boolean.valueOf(getRegResp.isSetOrderNo()));
        if (compareTo3 != 0) {
            return compareTo3;
        }
        if (isSetOrderNo() && (result = TBaseHelper.compareTo(this.orderNo, getRegResp.orderNo)) != 0) {
            return result;
        }
        int compareTo4 = Boolean.valueOf(isSetRegId()).compareTo(Boolean.valueOf(getRegResp.isSetRegId()));
        if (compareTo4 != 0) {
            return compareTo4;
        }
        if (isSetRegId() && (result = TBaseHelper.compareTo(this.regId, getRegResp.regId)) != 0) {
            return result;
        }
        int compareTo5 = Boolean.valueOf(isSetRegNo()).compareTo(Boolean.valueOf(getRegResp.isSetRegNo()));
        if (compareTo5 != 0) {
            return compareTo5;
        }
        if (isSetRegNo() && (result = TBaseHelper.compareTo(this.regNo, getRegResp.regNo)) != 0) {
            return result;
        }
        int compareTo6 = Boolean.valueOf(isSetPatientId()).compareTo(Boolean.valueOf(getRegResp.isSetPatientId()));
        if (compareTo6 != 0) {
            return compareTo6;
        }
        if (isSetPatientId() && (result = TBaseHelper.compareTo(this.patientId, getRegResp.patientId)) != 0) {
            return result;
        }
        int compareTo7 = Boolean.valueOf(isSetPatientName()).compareTo(Boolean.valueOf(getRegResp.isSetPatientName()));
        if (compareTo7 != 0) {
            return compareTo7;
        }
        if (isSetPatientName() && (result = TBaseHelper.compareTo(this.patientName, getRegResp.patientName)) != 0) {
            return result;
        }
        int compareTo8 = Boolean.valueOf(isSetPhoneNo()).compareTo(Boolean.valueOf(getRegResp.isSetPhoneNo()));
        if (compareTo8 != 0) {
            return compareTo8;
        }
        if (isSetPhoneNo() && (result = TBaseHelper.compareTo(this.phoneNo, getRegResp.phoneNo)) != 0) {
            return result;
        }
        int compareTo9 = Boolean.valueOf(isSetPapersNo()).compareTo(Boolean.valueOf(getRegResp.isSetPapersNo()));
        if (compareTo9 != 0) {
            return compareTo9;
        }
        if (isSetPapersNo() && (result = TBaseHelper.compareTo(this.papersNo, getRegResp.papersNo)) != 0) {
            return result;
        }
        int compareTo10 = Boolean.valueOf(isSetPapersType()).compareTo(Boolean.valueOf(getRegResp.isSetPapersType()));
        if (compareTo10 != 0) {
            return compareTo10;
        }
        if (isSetPapersType() && (result = TBaseHelper.compareTo(this.papersType, getRegResp.papersType)) != 0) {
            return result;
        }
        int compareTo11 = Boolean.valueOf(isSetGender()).compareTo(Boolean.valueOf(getRegResp.isSetGender()));
        if (compareTo11 != 0) {
            return compareTo11;
        }
        if (isSetGender() && (result = TBaseHelper.compareTo(this.gender, getRegResp.gender)) != 0) {
            return result;
        }
        int compareTo12 = Boolean.valueOf(isSetHospId()).compareTo(Boolean.valueOf(getRegResp.isSetHospId()));
        if (compareTo12 != 0) {
            return compareTo12;
        }
        if (isSetHospId() && (result = TBaseHelper.compareTo(this.hospId, getRegResp.hospId)) != 0) {
            return result;
        }
        int compareTo13 = Boolean.valueOf(isSetHospName()).compareTo(Boolean.valueOf(getRegResp.isSetHospName()));
        if (compareTo13 != 0) {
            return compareTo13;
        }
        if (isSetHospName() && (result = TBaseHelper.compareTo(this.hospName, getRegResp.hospName)) != 0) {
            return result;
        }
        int compareTo14 = Boolean.valueOf(isSetDeptName()).compareTo(Boolean.valueOf(getRegResp.isSetDeptName()));
        if (compareTo14 != 0) {
            return compareTo14;
        }
        if (isSetDeptName() && (result = TBaseHelper.compareTo(this.deptName, getRegResp.deptName)) != 0) {
            return result;
        }
        int compareTo15 = Boolean.valueOf(isSetDeptId()).compareTo(Boolean.valueOf(getRegResp.isSetDeptId()));
        if (compareTo15 != 0) {
            return compareTo15;
        }
        if (isSetDeptId() && (result = TBaseHelper.compareTo(this.deptId, getRegResp.deptId)) != 0) {
            return result;
        }
        int compareTo16 = Boolean.valueOf(isSetDrName()).compareTo(Boolean.valueOf(getRegResp.isSetDrName()));
        if (compareTo16 != 0) {
            return compareTo16;
        }
        if (isSetDrName() && (result = TBaseHelper.compareTo(this.drName, getRegResp.drName)) != 0) {
            return result;
        }
        int compareTo17 = Boolean.valueOf(isSetMedDate()).compareTo(Boolean.valueOf(getRegResp.isSetMedDate()));
        if (compareTo17 != 0) {
            return compareTo17;
        }
        if (isSetMedDate() && (result = TBaseHelper.compareTo(this.medDate, getRegResp.medDate)) != 0) {
            return result;
        }
        int compareTo18 = Boolean.valueOf(isSetSymptom()).compareTo(Boolean.valueOf(getRegResp.isSetSymptom()));
        if (compareTo18 != 0) {
            return compareTo18;
        }
        if (isSetSymptom() && (result = TBaseHelper.compareTo(this.symptom, getRegResp.symptom)) != 0) {
            return result;
        }
        int compareTo19 = Boolean.valueOf(isSetFee()).compareTo(Boolean.valueOf(getRegResp.isSetFee()));
        if (compareTo19 != 0) {
            return compareTo19;
        }
        if (isSetFee() && (result = TBaseHelper.compareTo(this.fee, getRegResp.fee)) != 0) {
            return result;
        }
        int compareTo20 = Boolean.valueOf(isSetOrderStatus()).compareTo(Boolean.valueOf(getRegResp.isSetOrderStatus()));
        if (compareTo20 != 0) {
            return compareTo20;
        }
        if (isSetOrderStatus() && (result = TBaseHelper.compareTo(this.orderStatus, getRegResp.orderStatus)) != 0) {
            return result;
        }
        int compareTo21 = Boolean.valueOf(isSetGenerateTime()).compareTo(Boolean.valueOf(getRegResp.isSetGenerateTime()));
        if (compareTo21 != 0) {
            return compareTo21;
        }
        if (isSetGenerateTime() && (result = TBaseHelper.compareTo(this.generateTime, getRegResp.generateTime)) != 0) {
            return result;
        }
        int compareTo22 = Boolean.valueOf(isSetOutTime()).compareTo(Boolean.valueOf(getRegResp.isSetOutTime()));
        if (compareTo22 != 0) {
            return compareTo22;
        }
        if (isSetOutTime() && (result = TBaseHelper.compareTo(this.outTime, getRegResp.outTime)) != 0) {
            return result;
        }
        int compareTo23 = Boolean.valueOf(isSetHasSent()).compareTo(Boolean.valueOf(getRegResp.isSetHasSent()));
        if (compareTo23 != 0) {
            return compareTo23;
        }
        if (isSetHasSent() && (result = TBaseHelper.compareTo(this.hasSent, getRegResp.hasSent)) != 0) {
            return result;
        }
        int compareTo24 = Boolean.valueOf(isSetCardNo()).compareTo(Boolean.valueOf(getRegResp.isSetCardNo()));
        if (compareTo24 != 0) {
            return compareTo24;
        }
        if (isSetCardNo() && (result = TBaseHelper.compareTo(this.cardNo, getRegResp.cardNo)) != 0) {
            return result;
        }
        int compareTo25 = Boolean.valueOf(isSetMarkNo()).compareTo(Boolean.valueOf(getRegResp.isSetMarkNo()));
        if (compareTo25 != 0) {
            return compareTo25;
        }
        if (isSetMarkNo() && (result = TBaseHelper.compareTo(this.markNo, getRegResp.markNo)) != 0) {
            return result;
        }
        int compareTo26 = Boolean.valueOf(isSetServiceCode()).compareTo(Boolean.valueOf(getRegResp.isSetServiceCode()));
        if (compareTo26 != 0) {
            return compareTo26;
        }
        if (isSetServiceCode() && (result = TBaseHelper.compareTo(this.serviceCode, getRegResp.serviceCode)) != 0) {
            return result;
        }
        int compareTo27 = Boolean.valueOf(isSetPatientHead()).compareTo(Boolean.valueOf(getRegResp.isSetPatientHead()));
        if (compareTo27 != 0) {
            return compareTo27;
        }
        if (isSetPatientHead() && (result = TBaseHelper.compareTo(this.patientHead, getRegResp.patientHead)) != 0) {
            return result;
        }
        int compareTo28 = Boolean.valueOf(isSetRegStatus()).compareTo(Boolean.valueOf(getRegResp.isSetRegStatus()));
        if (compareTo28 != 0) {
            return compareTo28;
        }
        if (isSetRegStatus() && (result = TBaseHelper.compareTo(this.regStatus, getRegResp.regStatus)) != 0) {
            return result;
        }
        int compareTo29 = Boolean.valueOf(isSetStopExplain()).compareTo(Boolean.valueOf(getRegResp.isSetStopExplain()));
        if (compareTo29 != 0) {
            return compareTo29;
        }
        if (isSetStopExplain() && (result = TBaseHelper.compareTo(this.stopExplain, getRegResp.stopExplain)) != 0) {
            return result;
        }
        int compareTo30 = Boolean.valueOf(isSetIsSymptomCommit()).compareTo(Boolean.valueOf(getRegResp.isSetIsSymptomCommit()));
        if (compareTo30 != 0) {
            return compareTo30;
        }
        if (isSetIsSymptomCommit() && (result = TBaseHelper.compareTo(this.isSymptomCommit, getRegResp.isSymptomCommit)) != 0) {
            return result;
        }
        int compareTo31 = Boolean.valueOf(isSetDisease()).compareTo(Boolean.valueOf(getRegResp.isSetDisease()));
        if (compareTo31 != 0) {
            return compareTo31;
        }
        if (isSetDisease() && (result = TBaseHelper.compareTo(this.disease, getRegResp.disease)) != 0) {
            return result;
        }
        int compareTo32 = Boolean.valueOf(isSetExtItems()).compareTo(Boolean.valueOf(getRegResp.isSetExtItems()));
        if (compareTo32 != 0) {
            return compareTo32;
        }
        // Lists are compared through TBaseHelper, element by element.
        if (isSetExtItems() && (result = TBaseHelper.compareTo((List) this.extItems, (List) getRegResp.extItems)) != 0) {
            return result;
        }
        int compareTo33 = Boolean.valueOf(isSetSumFee()).compareTo(Boolean.valueOf(getRegResp.isSetSumFee()));
        if (compareTo33 != 0) {
            return compareTo33;
        }
        if (isSetSumFee() && (result = TBaseHelper.compareTo(this.sumFee, getRegResp.sumFee)) != 0) {
            return result;
        }
        int compareTo34 = Boolean.valueOf(isSetPubFee()).compareTo(Boolean.valueOf(getRegResp.isSetPubFee()));
        if (compareTo34 != 0) {
            return compareTo34;
        }
        if (isSetPubFee() && (result = TBaseHelper.compareTo(this.pubFee, getRegResp.pubFee)) != 0) {
            return result;
        }
        int compareTo35 = Boolean.valueOf(isSetDiscount()).compareTo(Boolean.valueOf(getRegResp.isSetDiscount()));
        if (compareTo35 != 0) {
            return compareTo35;
        }
        if (isSetDiscount() && (result = TBaseHelper.compareTo(this.discount, getRegResp.discount)) != 0) {
            return result;
        }
        int compareTo36 = Boolean.valueOf(isSetCheckInStatus()).compareTo(Boolean.valueOf(getRegResp.isSetCheckInStatus()));
        if (compareTo36 != 0) {
            return compareTo36;
        }
        if (isSetCheckInStatus() && (result = TBaseHelper.compareTo(this.checkInStatus, getRegResp.checkInStatus)) != 0) {
            return result;
        }
        int compareTo37 = Boolean.valueOf(isSetRelationId()).compareTo(Boolean.valueOf(getRegResp.isSetRelationId()));
        if (compareTo37 != 0) {
            return compareTo37;
        }
        if (isSetRelationId() && (result = TBaseHelper.compareTo(this.relationId, getRegResp.relationId)) != 0) {
            return result;
        }
        int compareTo38 = Boolean.valueOf(isSetBarCode()).compareTo(Boolean.valueOf(getRegResp.isSetBarCode()));
        if (compareTo38 != 0) {
            return compareTo38;
        }
        if (isSetBarCode() && (result = TBaseHelper.compareTo(this.barCode, getRegResp.barCode)) != 0) {
            return result;
        }
        int compareTo39 = Boolean.valueOf(isSetPointName()).compareTo(Boolean.valueOf(getRegResp.isSetPointName()));
        if (compareTo39 != 0) {
            return compareTo39;
        }
        if (isSetPointName() && (result = TBaseHelper.compareTo(this.pointName, getRegResp.pointName)) != 0) {
            return result;
        }
        int compareTo40 = Boolean.valueOf(isSetIsNeedPay()).compareTo(Boolean.valueOf(getRegResp.isSetIsNeedPay()));
        if (compareTo40 != 0) {
            return compareTo40;
        }
        if (isSetIsNeedPay() && (result = TBaseHelper.compareTo(this.isNeedPay, getRegResp.isNeedPay)) != 0) {
            return result;
        }
        int compareTo41 = Boolean.valueOf(isSetRegType()).compareTo(Boolean.valueOf(getRegResp.isSetRegType()));
        if (compareTo41 != 0) {
            return compareTo41;
        }
        if (isSetRegType() && (result = TBaseHelper.compareTo(this.regType, getRegResp.regType)) != 0) {
            return result;
        }
        int compareTo42 = Boolean.valueOf(isSetIsStInsPaid()).compareTo(Boolean.valueOf(getRegResp.isSetIsStInsPaid()));
        if (compareTo42 != 0) {
            return compareTo42;
        }
        if (isSetIsStInsPaid() && (result = TBaseHelper.compareTo(this.isStInsPaid, getRegResp.isStInsPaid)) != 0) {
            return result;
        }
        int compareTo43 = Boolean.valueOf(isSetDrId()).compareTo(Boolean.valueOf(getRegResp.isSetDrId()));
        if (compareTo43 != 0) {
            return compareTo43;
        }
        if (isSetDrId() && (result = TBaseHelper.compareTo(this.drId, getRegResp.drId)) != 0) {
            return result;
        }
        int compareTo44 = Boolean.valueOf(isSetTimRoomNo()).compareTo(Boolean.valueOf(getRegResp.isSetTimRoomNo()));
        if (compareTo44 != 0) {
            return compareTo44;
        }
        if (isSetTimRoomNo() && (result = TBaseHelper.compareTo(this.timRoomNo, getRegResp.timRoomNo)) != 0) {
            return result;
        }
        int compareTo45 = Boolean.valueOf(isSetOrderStatusName()).compareTo(Boolean.valueOf(getRegResp.isSetOrderStatusName()));
        // This is the last field, so equal presence plus equal value, or both unset, gives 0.
        return compareTo45 != 0 ? compareTo45 : (!isSetOrderStatusName() || (result = TBaseHelper.compareTo(this.orderStatusName, getRegResp.orderStatusName)) == 0) ? 0 : result;
    }

    /**
     * This is the same as the copy constructor: header and list items are cloned, and strings are
     * shared.
     */
    public GetRegResp deepCopy() {
        return new GetRegResp(this);
    }

    /**
     * Two fields are equal when both are unset or both are set with equal values. An unset
     * primitive's stale value is ignored.
     */
    public boolean equals(GetRegResp getRegResp) {
        if (getRegResp == null) {
            return false;
        }
        boolean isSetHeader = isSetHeader();
        boolean isSetHeader2 = getRegResp.isSetHeader();
        // The both-set check guards the equals call, so a null field never dereferences.
        if ((isSetHeader || isSetHeader2) && !(isSetHeader && isSetHeader2 && this.header.equals(getRegResp.header))) {
            return false;
        }
        boolean isSetOrderId = isSetOrderId();
        boolean isSetOrderId2 = getRegResp.isSetOrderId();
        if ((isSetOrderId || isSetOrderId2) && !(isSetOrderId && isSetOrderId2 && this.orderId.equals(getRegResp.orderId))) {
            return false;
        }
        boolean isSetOrderNo = isSetOrderNo();
        boolean isSetOrderNo2 = getRegResp.isSetOrderNo();
        if ((isSetOrderNo || isSetOrderNo2) && !(isSetOrderNo && isSetOrderNo2 && this.orderNo.equals(getRegResp.orderNo))) {
            return false;
        }
        boolean isSetRegId = isSetRegId();
        boolean isSetRegId2 = getRegResp.isSetRegId();
        if ((isSetRegId || isSetRegId2) && !(isSetRegId && isSetRegId2 && this.regId.equals(getRegResp.regId))) {
            return false;
        }
        boolean isSetRegNo = isSetRegNo();
        boolean isSetRegNo2 = getRegResp.isSetRegNo();
        if ((isSetRegNo || isSetRegNo2) && !(isSetRegNo && isSetRegNo2 && this.regNo.equals(getRegResp.regNo))) {
            return false;
        }
        boolean isSetPatientId = isSetPatientId();
        boolean isSetPatientId2 = getRegResp.isSetPatientId();
        if ((isSetPatientId || isSetPatientId2) && !(isSetPatientId && isSetPatientId2 && this.patientId.equals(getRegResp.patientId))) {
            return false;
        }
        boolean isSetPatientName = isSetPatientName();
        boolean isSetPatientName2 = getRegResp.isSetPatientName();
        if ((isSetPatientName || isSetPatientName2) && !(isSetPatientName && isSetPatientName2 && this.patientName.equals(getRegResp.patientName))) {
            return false;
        }
        boolean isSetPhoneNo = isSetPhoneNo();
        boolean isSetPhoneNo2 = getRegResp.isSetPhoneNo();
        if ((isSetPhoneNo || isSetPhoneNo2) && !(isSetPhoneNo && isSetPhoneNo2 && this.phoneNo.equals(getRegResp.phoneNo))) {
            return false;
        }
        boolean isSetPapersNo = isSetPapersNo();
        boolean isSetPapersNo2 = getRegResp.isSetPapersNo();
        if ((isSetPapersNo || isSetPapersNo2) && !(isSetPapersNo && isSetPapersNo2 && this.papersNo.equals(getRegResp.papersNo))) {
            return false;
        }
        boolean isSetPapersType = isSetPapersType();
        boolean isSetPapersType2 = getRegResp.isSetPapersType();
        if ((isSetPapersType || isSetPapersType2) && !(isSetPapersType && isSetPapersType2 && this.papersType.equals(getRegResp.papersType))) {
            return false;
        }
        boolean isSetGender = isSetGender();
        boolean isSetGender2 = getRegResp.isSetGender();
        if ((isSetGender || isSetGender2) && !(isSetGender && isSetGender2 && this.gender.equals(getRegResp.gender))) {
            return false;
        }
        boolean isSetHospId = isSetHospId();
        boolean isSetHospId2 = getRegResp.isSetHospId();
        if ((isSetHospId || isSetHospId2) && !(isSetHospId && isSetHospId2 && this.hospId.equals(getRegResp.hospId))) {
            return false;
        }
        boolean isSetHospName = isSetHospName();
        boolean isSetHospName2 = getRegResp.isSetHospName();
        if ((isSetHospName || isSetHospName2) && !(isSetHospName && isSetHospName2 && this.hospName.equals(getRegResp.hospName))) {
            return false;
        }
        boolean isSetDeptName = isSetDeptName();
        boolean isSetDeptName2 = getRegResp.isSetDeptName();
        if ((isSetDeptName || isSetDeptName2) && !(isSetDeptName && isSetDeptName2 && this.deptName.equals(getRegResp.deptName))) {
            return false;
        }
        boolean isSetDeptId = isSetDeptId();
        boolean isSetDeptId2 = getRegResp.isSetDeptId();
        if ((isSetDeptId || isSetDeptId2) && !(isSetDeptId && isSetDeptId2 && this.deptId.equals(getRegResp.deptId))) {
            return false;
        }
        boolean isSetDrName = isSetDrName();
        boolean isSetDrName2 = getRegResp.isSetDrName();
        if ((isSetDrName || isSetDrName2) && !(isSetDrName && isSetDrName2 && this.drName.equals(getRegResp.drName))) {
            return false;
        }
        boolean isSetMedDate = isSetMedDate();
        boolean isSetMedDate2 = getRegResp.isSetMedDate();
        if ((isSetMedDate || isSetMedDate2) && !(isSetMedDate && isSetMedDate2 && this.medDate.equals(getRegResp.medDate))) {
            return false;
        }
        boolean isSetSymptom = isSetSymptom();
        boolean isSetSymptom2 = getRegResp.isSetSymptom();
        if ((isSetSymptom || isSetSymptom2) && !(isSetSymptom && isSetSymptom2 && this.symptom.equals(getRegResp.symptom))) {
            return false;
        }
        boolean isSetFee = isSetFee();
        boolean isSetFee2 = getRegResp.isSetFee();
        if ((isSetFee || isSetFee2) && !(isSetFee && isSetFee2 && this.fee.equals(getRegResp.fee))) {
            return false;
        }
        boolean isSetOrderStatus = isSetOrderStatus();
        boolean isSetOrderStatus2 = getRegResp.isSetOrderStatus();
        if ((isSetOrderStatus || isSetOrderStatus2) && !(isSetOrderStatus && isSetOrderStatus2 && this.orderStatus.equals(getRegResp.orderStatus))) {
            return false;
        }
        boolean isSetGenerateTime = isSetGenerateTime();
        boolean isSetGenerateTime2 = getRegResp.isSetGenerateTime();
        if ((isSetGenerateTime || isSetGenerateTime2) && !(isSetGenerateTime && isSetGenerateTime2 && this.generateTime.equals(getRegResp.generateTime))) {
            return false;
        }
        boolean isSetOutTime = isSetOutTime();
        boolean isSetOutTime2 = getRegResp.isSetOutTime();
        if ((isSetOutTime || isSetOutTime2) && !(isSetOutTime && isSetOutTime2 && this.outTime.equals(getRegResp.outTime))) {
            return false;
        }
        boolean isSetHasSent = isSetHasSent();
        boolean isSetHasSent2 = getRegResp.isSetHasSent();
        // Primitives compare by value only when both bits are set.
        if ((isSetHasSent || isSetHasSent2) && !(isSetHasSent && isSetHasSent2 && this.hasSent == getRegResp.hasSent)) {
            return false;
        }
        boolean isSetCardNo = isSetCardNo();
        boolean isSetCardNo2 = getRegResp.isSetCardNo();
        if ((isSetCardNo || isSetCardNo2) && !(isSetCardNo && isSetCardNo2 && this.cardNo.equals(getRegResp.cardNo))) {
            return false;
        }
        boolean isSetMarkNo = isSetMarkNo();
        boolean isSetMarkNo2 = getRegResp.isSetMarkNo();
        if ((isSetMarkNo || isSetMarkNo2) && !(isSetMarkNo && isSetMarkNo2 && this.markNo.equals(getRegResp.markNo))) {
            return false;
        }
        boolean isSetServiceCode = isSetServiceCode();
        boolean isSetServiceCode2 = getRegResp.isSetServiceCode();
        if ((isSetServiceCode || isSetServiceCode2) && !(isSetServiceCode && isSetServiceCode2 && this.serviceCode.equals(getRegResp.serviceCode))) {
            return false;
        }
        boolean isSetPatientHead = isSetPatientHead();
        boolean isSetPatientHead2 = getRegResp.isSetPatientHead();
        if ((isSetPatientHead || isSetPatientHead2) && !(isSetPatientHead && isSetPatientHead2 && this.patientHead.equals(getRegResp.patientHead))) {
            return false;
        }
        boolean isSetRegStatus = isSetRegStatus();
        boolean isSetRegStatus2 = getRegResp.isSetRegStatus();
        if ((isSetRegStatus || isSetRegStatus2) && !(isSetRegStatus && isSetRegStatus2 && this.regStatus.equals(getRegResp.regStatus))) {
            return false;
        }
        boolean isSetStopExplain = isSetStopExplain();
        boolean isSetStopExplain2 = getRegResp.isSetStopExplain();
        if ((isSetStopExplain || isSetStopExplain2) && !(isSetStopExplain && isSetStopExplain2 && this.stopExplain.equals(getRegResp.stopExplain))) {
            return false;
        }
        boolean isSetIsSymptomCommit = isSetIsSymptomCommit();
        boolean isSetIsSymptomCommit2 = getRegResp.isSetIsSymptomCommit();
        if ((isSetIsSymptomCommit || isSetIsSymptomCommit2) && !(isSetIsSymptomCommit && isSetIsSymptomCommit2 && this.isSymptomCommit == getRegResp.isSymptomCommit)) {
            return false;
        }
        boolean isSetDisease = isSetDisease();
        boolean isSetDisease2 = getRegResp.isSetDisease();
        if ((isSetDisease || isSetDisease2) && !(isSetDisease && isSetDisease2 && this.disease.equals(getRegResp.disease))) {
            return false;
        }
        boolean isSetExtItems = isSetExtItems();
        boolean isSetExtItems2 = getRegResp.isSetExtItems();
        if ((isSetExtItems || isSetExtItems2) && !(isSetExtItems && isSetExtItems2 && this.extItems.equals(getRegResp.extItems))) {
            return false;
        }
        boolean isSetSumFee = isSetSumFee();
        boolean isSetSumFee2 = getRegResp.isSetSumFee();
        if ((isSetSumFee || isSetSumFee2) && !(isSetSumFee && isSetSumFee2 && this.sumFee.equals(getRegResp.sumFee))) {
            return false;
        }
        boolean isSetPubFee = isSetPubFee();
        boolean isSetPubFee2 = getRegResp.isSetPubFee();
        if ((isSetPubFee || isSetPubFee2) && !(isSetPubFee && isSetPubFee2 && this.pubFee.equals(getRegResp.pubFee))) {
            return false;
        }
        boolean isSetDiscount = isSetDiscount();
        boolean isSetDiscount2 = getRegResp.isSetDiscount();
        if ((isSetDiscount || isSetDiscount2) && !(isSetDiscount && isSetDiscount2 && this.discount.equals(getRegResp.discount))) {
            return false;
        }
        boolean isSetCheckInStatus = isSetCheckInStatus();
        boolean isSetCheckInStatus2 = getRegResp.isSetCheckInStatus();
        if ((isSetCheckInStatus || isSetCheckInStatus2) && !(isSetCheckInStatus && isSetCheckInStatus2 && this.checkInStatus.equals(getRegResp.checkInStatus))) {
            return false;
        }
        boolean isSetRelationId = isSetRelationId();
        boolean isSetRelationId2 = getRegResp.isSetRelationId();
        if ((isSetRelationId || isSetRelationId2) && !(isSetRelationId && isSetRelationId2 && this.relationId.equals(getRegResp.relationId))) {
            return false;
        }
        boolean isSetBarCode = isSetBarCode();
        boolean isSetBarCode2 = getRegResp.isSetBarCode();
        if ((isSetBarCode || isSetBarCode2) && !(isSetBarCode && isSetBarCode2 && this.barCode.equals(getRegResp.barCode))) {
            return false;
        }
        boolean isSetPointName = isSetPointName();
        boolean isSetPointName2 = getRegResp.isSetPointName();
        if ((isSetPointName || isSetPointName2) && !(isSetPointName && isSetPointName2 && this.pointName.equals(getRegResp.pointName))) {
            return false;
        }
        boolean isSetIsNeedPay = isSetIsNeedPay();
        boolean isSetIsNeedPay2 = getRegResp.isSetIsNeedPay();
        if ((isSetIsNeedPay || isSetIsNeedPay2) && !(isSetIsNeedPay && isSetIsNeedPay2 && this.isNeedPay == getRegResp.isNeedPay)) {
            return false;
        }
        boolean isSetRegType = isSetRegType();
        boolean isSetRegType2 = getRegResp.isSetRegType();
        if ((isSetRegType || isSetRegType2) && !(isSetRegType && isSetRegType2 && this.regType.equals(getRegResp.regType))) {
            return false;
        }
        boolean isSetIsStInsPaid = isSetIsStInsPaid();
        boolean isSetIsStInsPaid2 = getRegResp.isSetIsStInsPaid();
        if ((isSetIsStInsPaid || isSetIsStInsPaid2) && !(isSetIsStInsPaid && isSetIsStInsPaid2 && this.isStInsPaid == getRegResp.isStInsPaid)) {
            return false;
        }
        boolean isSetDrId = isSetDrId();
        boolean isSetDrId2 = getRegResp.isSetDrId();
        if ((isSetDrId || isSetDrId2) && !(isSetDrId && isSetDrId2 && this.drId == getRegResp.drId)) {
            return false;
        }
        boolean isSetTimRoomNo = isSetTimRoomNo();
        boolean isSetTimRoomNo2 = getRegResp.isSetTimRoomNo();
        if ((isSetTimRoomNo || isSetTimRoomNo2) && !(isSetTimRoomNo && isSetTimRoomNo2 && this.timRoomNo == getRegResp.timRoomNo)) {
            return false;
        }
        boolean isSetOrderStatusName = isSetOrderStatusName();
        boolean isSetOrderStatusName2 = getRegResp.isSetOrderStatusName();
        return !(isSetOrderStatusName || isSetOrderStatusName2) || (isSetOrderStatusName && isSetOrderStatusName2 && this.orderStatusName.equals(getRegResp.orderStatusName));
    }

    /**
     * Any object that is not a GetRegResp, including null, is unequal. Otherwise this defers to
     * the typed overload.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof GetRegResp) {
            return equals((GetRegResp) obj);
        }
        return false;
    }

    /**
     * This returns null for ids this class does not define.
     */
    public _Fields fieldForId(int i) {
        return _Fields.findByThriftId(i);
    }

    public String getBarCode() {
        return this.barCode;
    }

    public String getCardNo() {
        return this.cardNo;
    }

    public String getCheckInStatus() {
        return this.checkInStatus;
    }

    public String getDeptId() {
        return this.deptId;
    }

    public String getDeptName() {
        return this.deptName;
    }

    public String getDiscount() {
        return this.discount;
    }

    public String getDisease() {
        return this.disease;
    }

    public long getDrId() {
        return this.drId;
    }

    public String getDrName() {
        return this.drName;
    }

    public List<ExtItem> getExtItems() {
        return this.extItems;
    }

    /**
     * This returns null rather than an empty iterator when the list is unset.
     */
    public Iterator<ExtItem> getExtItemsIterator() {
        List<ExtItem> list = this.extItems;
        if (list == null) {
            return null;
        }
        return list.iterator();
    }

    /**
     * An unset list reports size 0, the same as an empty one.
     */
    public int getExtItemsSize() {
        List<ExtItem> list = this.extItems;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public String getFee() {
        return this.fee;
    }

    /**
     * Primitives are boxed. An unset primitive still returns its stored value, often 0, so callers
     * must check isSet to tell absent from zero.
     */
    public Object getFieldValue(_Fields _fields) {
        switch (_fields) {
            case HEADER:
                return getHeader();
            case ORDER_ID:
                return getOrderId();
            case ORDER_NO:
                return getOrderNo();
            case REG_ID:
                return getRegId();
            case REG_NO:
                return getRegNo();
            case PATIENT_ID:
                return getPatientId();
            case PATIENT_NAME:
                return getPatientName();
            case PHONE_NO:
                return getPhoneNo();
            case PAPERS_NO:
                return getPapersNo();
            case PAPERS_TYPE:
                return getPapersType();
            case GENDER:
                return getGender();
            case HOSP_ID:
                return getHospId();
            case HOSP_NAME:
                return getHospName();
            case DEPT_NAME:
                return getDeptName();
            case DEPT_ID:
                return getDeptId();
            case DR_NAME:
                return getDrName();
            case MED_DATE:
                return getMedDate();
            case SYMPTOM:
                return getSymptom();
            case FEE:
                return getFee();
            case ORDER_STATUS:
                return getOrderStatus();
            case GENERATE_TIME:
                return getGenerateTime();
            case OUT_TIME:
                return getOutTime();
            case HAS_SENT:
                return Integer.valueOf(getHasSent());
            case CARD_NO:
                return getCardNo();
            case MARK_NO:
                return getMarkNo();
            case SERVICE_CODE:
                return getServiceCode();
            case PATIENT_HEAD:
                return getPatientHead();
            case REG_STATUS:
                return getRegStatus();
            case STOP_EXPLAIN:
                return getStopExplain();
            case IS_SYMPTOM_COMMIT:
                return Integer.valueOf(getIsSymptomCommit());
            case DISEASE:
                return getDisease();
            case EXT_ITEMS:
                return getExtItems();
            case SUM_FEE:
                return getSumFee();
            case PUB_FEE:
                return getPubFee();
            case DISCOUNT:
                return getDiscount();
            case CHECK_IN_STATUS:
                return getCheckInStatus();
            case RELATION_ID:
                return getRelationId();
            case BAR_CODE:
                return getBarCode();
            case POINT_NAME:
                return getPointName();
            case IS_NEED_PAY:
                return Integer.valueOf(getIsNeedPay());
            case REG_TYPE:
                return getRegType();
            case IS_ST_INS_PAID:
                return Integer.valueOf(getIsStInsPaid());
            case DR_ID:
                return Long.valueOf(getDrId());
            case TIM_ROOM_NO:
                return Integer.valueOf(getTimRoomNo());
            case ORDER_STATUS_NAME:
                return getOrderStatusName();
            default:
                throw new IllegalStateException();
        }
    }

    public String getGender() {
        return this.gender;
    }

    public String getGenerateTime() {
        return this.generateTime;
    }

    public int getHasSent() {
        return this.hasSent;
    }

    public RespHeader getHeader() {
        return this.header;
    }

    public String getHospId() {
        return this.hospId;
    }

    public String getHospName() {
        return this.hospName;
    }

    public int getIsNeedPay() {
        return this.isNeedPay;
    }

    public int getIsStInsPaid() {
        return this.isStInsPaid;
    }

    public int getIsSymptomCommit() {
        return this.isSymptomCommit;
    }

    public String getMarkNo() {
        return this.markNo;
    }

    public String getMedDate() {
        return this.medDate;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public String getOrderNo() {
        return this.orderNo;
    }

    public String getOrderStatus() {
        return this.orderStatus;
    }

    public String getOrderStatusName() {
        return this.orderStatusName;
    }

    public String getOutTime() {
        return this.outTime;
    }

    public String getPapersNo() {
        return this.papersNo;
    }

    public String getPapersType() {
        return this.papersType;
    }

    public String getPatientHead() {
        return this.patientHead;
    }

    public String getPatientId() {
        return this.patientId;
    }

    public String getPatientName() {
        return this.patientName;
    }

    public String getPhoneNo() {
        return this.phoneNo;
    }

    public String getPointName() {
        return this.pointName;
    }

    public String getPubFee() {
        return this.pubFee;
    }

    public String getRegId() {
        return this.regId;
    }

    public String getRegNo() {
        return this.regNo;
    }

    public String getRegStatus() {
        return this.regStatus;
    }

    public String getRegType() {
        return this.regType;
    }

    public String getRelationId() {
        return this.relationId;
    }

    public String getServiceCode() {
        return this.serviceCode;
    }

    public String getStopExplain() {
        return this.stopExplain;
    }

    public String getSumFee() {
        return this.sumFee;
    }

    public String getSymptom() {
        return this.symptom;
    }

    public int getTimRoomNo() {
        return this.timRoomNo;
    }

    /**
     * Each field contributes a presence flag and, only if set, its value. This matches equals, so
     * objects that are equal hash the same even with stale primitive values.
     */
    public int hashCode() {
        ArrayList arrayList = new ArrayList();
        boolean isSetHeader = isSetHeader();
        arrayList.add(Boolean.valueOf(isSetHeader));
        if (isSetHeader) {
            arrayList.add(this.header);
        }
        boolean isSetOrderId = isSetOrderId();
        arrayList.add(Boolean.valueOf(isSetOrderId));
        if (isSetOrderId) {
            arrayList.add(this.orderId);
        }
        boolean isSetOrderNo = isSetOrderNo();
        arrayList.add(Boolean.valueOf(isSetOrderNo));
        if (isSetOrderNo) {
            arrayList.add(this.orderNo);
        }
        boolean isSetRegId = isSetRegId();
        arrayList.add(Boolean.valueOf(isSetRegId));
        if (isSetRegId) {
            arrayList.add(this.regId);
        }
        boolean isSetRegNo = isSetRegNo();
        arrayList.add(Boolean.valueOf(isSetRegNo));
        if (isSetRegNo) {
            arrayList.add(this.regNo);
        }
        boolean isSetPatientId = isSetPatientId();
        arrayList.add(Boolean.valueOf(isSetPatientId));
        if (isSetPatientId) {
            arrayList.add(this.patientId);
        }
        boolean isSetPatientName = isSetPatientName();
        arrayList.add(Boolean.valueOf(isSetPatientName));
        if (isSetPatientName) {
            arrayList.add(this.patientName);
        }
        boolean isSetPhoneNo = isSetPhoneNo();
        arrayList.add(Boolean.valueOf(isSetPhoneNo));
        if (isSetPhoneNo) {
            arrayList.add(this.phoneNo);
        }
        boolean isSetPapersNo = isSetPapersNo();
        arrayList.add(Boolean.valueOf(isSetPapersNo));
        if (isSetPapersNo) {
            arrayList.add(this.papersNo);
        }
        boolean isSetPapersType = isSetPapersType();
        arrayList.add(Boolean.valueOf(isSetPapersType));
        if (isSetPapersType) {
            arrayList.add(this.papersType);
        }
        boolean isSetGender = isSetGender();
        arrayList.add(Boolean.valueOf(isSetGender));
        if (isSetGender) {
            arrayList.add(this.gender);
        }
        boolean isSetHospId = isSetHospId();
        arrayList.add(Boolean.valueOf(isSetHospId));
        if (isSetHospId) {
            arrayList.add(this.hospId);
        }
        boolean isSetHospName = isSetHospName();
        arrayList.add(Boolean.valueOf(isSetHospName));
        if (isSetHospName) {
            arrayList.add(this.hospName);
        }
        boolean isSetDeptName = isSetDeptName();
        arrayList.add(Boolean.valueOf(isSetDeptName));
        if (isSetDeptName) {
            arrayList.add(this.deptName);
        }
        boolean isSetDeptId = isSetDeptId();
        arrayList.add(Boolean.valueOf(isSetDeptId));
        if (isSetDeptId) {
            arrayList.add(this.deptId);
        }
        boolean isSetDrName = isSetDrName();
        arrayList.add(Boolean.valueOf(isSetDrName));
        if (isSetDrName) {
            arrayList.add(this.drName);
        }
        boolean isSetMedDate = isSetMedDate();
        arrayList.add(Boolean.valueOf(isSetMedDate));
        if (isSetMedDate) {
            arrayList.add(this.medDate);
        }
        boolean isSetSymptom = isSetSymptom();
        arrayList.add(Boolean.valueOf(isSetSymptom));
        if (isSetSymptom) {
            arrayList.add(this.symptom);
        }
        boolean isSetFee = isSetFee();
        arrayList.add(Boolean.valueOf(isSetFee));
        if (isSetFee) {
            arrayList.add(this.fee);
        }
        boolean isSetOrderStatus = isSetOrderStatus();
        arrayList.add(Boolean.valueOf(isSetOrderStatus));
        if (isSetOrderStatus) {
            arrayList.add(this.orderStatus);
        }
        boolean isSetGenerateTime = isSetGenerateTime();
        arrayList.add(Boolean.valueOf(isSetGenerateTime));
        if (isSetGenerateTime) {
            arrayList.add(this.generateTime);
        }
        boolean isSetOutTime = isSetOutTime();
        arrayList.add(Boolean.valueOf(isSetOutTime));
        if (isSetOutTime) {
            arrayList.add(this.outTime);
        }
        boolean isSetHasSent = isSetHasSent();
        arrayList.add(Boolean.valueOf(isSetHasSent));
        if (isSetHasSent) {
            arrayList.add(Integer.valueOf(this.hasSent));
        }
        boolean isSetCardNo = isSetCardNo();
        arrayList.add(Boolean.valueOf(isSetCardNo));
        if (isSetCardNo) {
            arrayList.add(this.cardNo);
        }
        boolean isSetMarkNo = isSetMarkNo();
        arrayList.add(Boolean.valueOf(isSetMarkNo));
        if (isSetMarkNo) {
            arrayList.add(this.markNo);
        }
        boolean isSetServiceCode = isSetServiceCode();
        arrayList.add(Boolean.valueOf(isSetServiceCode));
        if (isSetServiceCode) {
            arrayList.add(this.serviceCode);
        }
        boolean isSetPatientHead = isSetPatientHead();
        arrayList.add(Boolean.valueOf(isSetPatientHead));
        if (isSetPatientHead) {
            arrayList.add(this.patientHead);
        }
        boolean isSetRegStatus = isSetRegStatus();
        arrayList.add(Boolean.valueOf(isSetRegStatus));
        if (isSetRegStatus) {
            arrayList.add(this.regStatus);
        }
        boolean isSetStopExplain = isSetStopExplain();
        arrayList.add(Boolean.valueOf(isSetStopExplain));
        if (isSetStopExplain) {
            arrayList.add(this.stopExplain);
        }
        boolean isSetIsSymptomCommit = isSetIsSymptomCommit();
        arrayList.add(Boolean.valueOf(isSetIsSymptomCommit));
        if (isSetIsSymptomCommit) {
            arrayList.add(Integer.valueOf(this.isSymptomCommit));
        }
        boolean isSetDisease = isSetDisease();
        arrayList.add(Boolean.valueOf(isSetDisease));
        if (isSetDisease) {
            arrayList.add(this.disease);
        }
        boolean isSetExtItems = isSetExtItems();
        arrayList.add(Boolean.valueOf(isSetExtItems));
        if (isSetExtItems) {
            arrayList.add(this.extItems);
        }
        boolean isSetSumFee = isSetSumFee();
        arrayList.add(Boolean.valueOf(isSetSumFee));
        if (isSetSumFee) {
            arrayList.add(this.sumFee);
        }
        boolean isSetPubFee = isSetPubFee();
        arrayList.add(Boolean.valueOf(isSetPubFee));
        if (isSetPubFee) {
            arrayList.add(this.pubFee);
        }
        boolean isSetDiscount = isSetDiscount();
        arrayList.add(Boolean.valueOf(isSetDiscount));
        if (isSetDiscount) {
            arrayList.add(this.discount);
        }
        boolean isSetCheckInStatus = isSetCheckInStatus();
        arrayList.add(Boolean.valueOf(isSetCheckInStatus));
        if (isSetCheckInStatus) {
            arrayList.add(this.checkInStatus);
        }
        boolean isSetRelationId = isSetRelationId();
        arrayList.add(Boolean.valueOf(isSetRelationId));
        if (isSetRelationId) {
            arrayList.add(this.relationId);
        }
        boolean isSetBarCode = isSetBarCode();
        arrayList.add(Boolean.valueOf(isSetBarCode));
        if (isSetBarCode) {
            arrayList.add(this.barCode);
        }
        boolean isSetPointName = isSetPointName();
        arrayList.add(Boolean.valueOf(isSetPointName));
        if (isSetPointName) {
            arrayList.add(this.pointName);
        }
        boolean isSetIsNeedPay = isSetIsNeedPay();
        arrayList.add(Boolean.valueOf(isSetIsNeedPay));
        if (isSetIsNeedPay) {
            arrayList.add(Integer.valueOf(this.isNeedPay));
        }
        boolean isSetRegType = isSetRegType();
        arrayList.add(Boolean.valueOf(isSetRegType));
        if (isSetRegType) {
            arrayList.add(this.regType);
        }
        boolean isSetIsStInsPaid = isSetIsStInsPaid();
        arrayList.add(Boolean.valueOf(isSetIsStInsPaid));
        if (isSetIsStInsPaid) {
            arrayList.add(Integer.valueOf(this.isStInsPaid));
        }
        boolean isSetDrId = isSetDrId();
        arrayList.add(Boolean.valueOf(isSetDrId));
        if (isSetDrId) {
            arrayList.add(Long.valueOf(this.drId));
        }
        boolean isSetTimRoomNo = isSetTimRoomNo();
        arrayList.add(Boolean.valueOf(isSetTimRoomNo));
        if (isSetTimRoomNo) {
            arrayList.add(Integer.valueOf(this.timRoomNo));
        }
        boolean isSetOrderStatusName = isSetOrderStatusName();
        arrayList.add(Boolean.valueOf(isSetOrderStatusName));
        if (isSetOrderStatusName) {
            arrayList.add(this.orderStatusName);
        }
        return arrayList.hashCode();
    }

    /**
     * A null field argument throws IllegalArgumentException rather than returning false.
     */
    public boolean isSet(_Fields _fields) {
        if (_fields != null) {
            switch (_fields) {
                case HEADER:
                    return isSetHeader();
                case ORDER_ID:
                    return isSetOrderId();
                case ORDER_NO:
                    return isSetOrderNo();
                case REG_ID:
                    return isSetRegId();
                case REG_NO:
                    return isSetRegNo();
                case PATIENT_ID:
                    return isSetPatientId();
                case PATIENT_NAME:
                    return isSetPatientName();
                case PHONE_NO:
                    return isSetPhoneNo();
                case PAPERS_NO:
                    return isSetPapersNo();
                case PAPERS_TYPE:
                    return isSetPapersType();
                case GENDER:
                    return isSetGender();
                case HOSP_ID:
                    return isSetHospId();
                case HOSP_NAME:
                    return isSetHospName();
                case DEPT_NAME:
                    return isSetDeptName();
                case DEPT_ID:
                    return isSetDeptId();
                case DR_NAME:
                    return isSetDrName();
                case MED_DATE:
                    return isSetMedDate();
                case SYMPTOM:
                    return isSetSymptom();
                case FEE:
                    return isSetFee();
                case ORDER_STATUS:
                    return isSetOrderStatus();
                case GENERATE_TIME:
                    return isSetGenerateTime();
                case OUT_TIME:
                    return isSetOutTime();
                case HAS_SENT:
                    return isSetHasSent();
                case CARD_NO:
                    return isSetCardNo();
                case MARK_NO:
                    return isSetMarkNo();
                case SERVICE_CODE:
                    return isSetServiceCode();
                case PATIENT_HEAD:
                    return isSetPatientHead();
                case REG_STATUS:
                    return isSetRegStatus();
                case STOP_EXPLAIN:
                    return isSetStopExplain();
                case IS_SYMPTOM_COMMIT:
                    return isSetIsSymptomCommit();
                case DISEASE:
                    return isSetDisease();
                case EXT_ITEMS:
                    return isSetExtItems();
                case SUM_FEE:
                    return isSetSumFee();
                case PUB_FEE:
                    return isSetPubFee();
                case DISCOUNT:
                    return isSetDiscount();
                case CHECK_IN_STATUS:
                    return isSetCheckInStatus();
                case RELATION_ID:
                    return isSetRelationId();
                case BAR_CODE:
                    return isSetBarCode();
                case POINT_NAME:
                    return isSetPointName();
                case IS_NEED_PAY:
                    return isSetIsNeedPay();
                case REG_TYPE:
                    return isSetRegType();
                case IS_ST_INS_PAID:
                    return isSetIsStInsPaid();
                case DR_ID:
                    return isSetDrId();
                case TIM_ROOM_NO:
                    return isSetTimRoomNo();
                case ORDER_STATUS_NAME:
                    return isSetOrderStatusName();
                default:
                    throw new IllegalStateException();
            }
        } else {
            throw new IllegalArgumentException();
        }
    }

    public boolean isSetBarCode() {
        return this.barCode != null;
    }

    public boolean isSetCardNo() {
        return this.cardNo != null;
    }

    public boolean isSetCheckInStatus() {
        return this.checkInStatus != null;
    }

    public boolean isSetDeptId() {
        return this.deptId != null;
    }

    public boolean isSetDeptName() {
        return this.deptName != null;
    }

    public boolean isSetDiscount() {
        return this.discount != null;
    }

    public boolean isSetDisease() {
        return this.disease != null;
    }

    /**
     * Presence of drId is read from bit 4 of the bitfield.
     */
    public boolean isSetDrId() {
        return EncodingUtils.testBit(this.__isset_bitfield, 4);
    }

    public boolean isSetDrName() {
        return this.drName != null;
    }

    public boolean isSetExtItems() {
        return this.extItems != null;
    }

    public boolean isSetFee() {
        return this.fee != null;
    }

    public boolean isSetGender() {
        return this.gender != null;
    }

    public boolean isSetGenerateTime() {
        return this.generateTime != null;
    }

    public boolean isSetHasSent() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    public boolean isSetHeader() {
        return this.header != null;
    }

    public boolean isSetHospId() {
        return this.hospId != null;
    }

    public boolean isSetHospName() {
        return this.hospName != null;
    }

    public boolean isSetIsNeedPay() {
        return EncodingUtils.testBit(this.__isset_bitfield, 2);
    }

    public boolean isSetIsStInsPaid() {
        return EncodingUtils.testBit(this.__isset_bitfield, 3);
    }

    public boolean isSetIsSymptomCommit() {
        return EncodingUtils.testBit(this.__isset_bitfield, 1);
    }

    public boolean isSetMarkNo() {
        return this.markNo != null;
    }

    public boolean isSetMedDate() {
        return this.medDate != null;
    }

    public boolean isSetOrderId() {
        return this.orderId != null;
    }

    public boolean isSetOrderNo() {
        return this.orderNo != null;
    }

    public boolean isSetOrderStatus() {
        return this.orderStatus != null;
    }

    public boolean isSetOrderStatusName() {
        return this.orderStatusName != null;
    }

    public boolean isSetOutTime() {
        return this.outTime != null;
    }

    public boolean isSetPapersNo() {
        return this.papersNo != null;
    }

    public boolean isSetPapersType() {
        return this.papersType != null;
    }

    public boolean isSetPatientHead() {
        return this.patientHead != null;
    }

    public boolean isSetPatientId() {
        return this.patientId != null;
    }

    public boolean isSetPatientName() {
        return this.patientName != null;
    }

    public boolean isSetPhoneNo() {
        return this.phoneNo != null;
    }

    public boolean isSetPointName() {
        return this.pointName != null;
    }

    public boolean isSetPubFee() {
        return this.pubFee != null;
    }

    public boolean isSetRegId() {
        return this.regId != null;
    }

    public boolean isSetRegNo() {
        return this.regNo != null;
    }

    public boolean isSetRegStatus() {
        return this.regStatus != null;
    }

    public boolean isSetRegType() {
        return this.regType != null;
    }

    public boolean isSetRelationId() {
        return this.relationId != null;
    }

    public boolean isSetServiceCode() {
        return this.serviceCode != null;
    }

    public boolean isSetStopExplain() {
        return this.stopExplain != null;
    }

    public boolean isSetSumFee() {
        return this.sumFee != null;
    }

    public boolean isSetSymptom() {
        return this.symptom != null;
    }

    public boolean isSetTimRoomNo() {
        return EncodingUtils.testBit(this.__isset_bitfield, 5);
    }

    /**
     * The scheme factory is looked up by the protocol's scheme class. Only StandardScheme is
     * registered.
     */
    public void read(TProtocol tProtocol) throws TException {
        schemes.get(tProtocol.getScheme()).getScheme().read(tProtocol, this);
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    /**
     * For reference fields, passing true does nothing, because presence simply follows whether the
     * field is non-null. Passing false nulls the value.
     */
    public void setBarCodeIsSet(boolean value) {
        if (!value) {
            this.barCode = null;
        }
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardNoIsSet(boolean value) {
        if (!value) {
            this.cardNo = null;
        }
    }

    public void setCheckInStatus(String checkInStatus) {
        this.checkInStatus = checkInStatus;
    }

    public void setCheckInStatusIsSet(boolean value) {
        if (!value) {
            this.checkInStatus = null;
        }
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setDeptIdIsSet(boolean value) {
        if (!value) {
            this.deptId = null;
        }
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDeptNameIsSet(boolean value) {
        if (!value) {
            this.deptName = null;
        }
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setDiscountIsSet(boolean value) {
        if (!value) {
            this.discount = null;
        }
    }

    public void setDisease(String disease) {
        this.disease = disease;
    }

    public void setDiseaseIsSet(boolean value) {
        if (!value) {
            this.disease = null;
        }
    }

    /**
     * Setting a primitive also marks it present. Without that, write would omit the field.
     */
    public void setDrId(long drId) {
        this.drId = drId;
        setDrIdIsSet(true);
    }

    /**
     * This sets or clears only bit 4. The drId value itself is left unchanged.
     */
    public void setDrIdIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 4, value);
    }

    public void setDrName(String drName) {
        this.drName = drName;
    }

    public void setDrNameIsSet(boolean value) {
        if (!value) {
            this.drName = null;
        }
    }

    public void setExtItems(List<ExtItem> extItems) {
        this.extItems = extItems;
    }

    public void setExtItemsIsSet(boolean value) {
        if (!value) {
            this.extItems = null;
        }
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setFeeIsSet(boolean value) {
        if (!value) {
            this.fee = null;
        }
    }

    /**
     * A null value unsets the field. A non-null value must be of the field's boxed type, or the
     * cast throws ClassCastException. An unmatched field is silently ignored.
     */
    public void setFieldValue(_Fields _fields, Object obj) {
        switch (_fields) {
            case HEADER:
                if (obj == null) {
                    unsetHeader();
                    return;
                } else {
                    setHeader((RespHeader) obj);
                    return;
                }
            case ORDER_ID:
                if (obj == null) {
                    unsetOrderId();
                    return;
                } else {
                    setOrderId((String) obj);
                    return;
                }
            case ORDER_NO:
                if (obj == null) {
                    unsetOrderNo();
                    return;
                } else {
                    setOrderNo((String) obj);
                    return;
                }
            case REG_ID:
                if (obj == null) {
                    unsetRegId();
                    return;
                } else {
                    setRegId((String) obj);
                    return;
                }
            case REG_NO:
                if (obj == null) {
                    unsetRegNo();
                    return;
                } else {
                    setRegNo((String) obj);
                    return;
                }
            case PATIENT_ID:
                if (obj == null) {
                    unsetPatientId();
                    return;
                } else {
                    setPatientId((String) obj);
                    return;
                }
            case PATIENT_NAME:
                if (obj == null) {
                    unsetPatientName();
                    return;
                } else {
                    setPatientName((String) obj);
                    return;
                }
            case PHONE_NO:
                if (obj == null) {
                    unsetPhoneNo();
                    return;
                } else {
                    setPhoneNo((String) obj);
                    return;
                }
            case PAPERS_NO:
                if (obj == null) {
                    unsetPapersNo();
                    return;
                } else {
                    setPapersNo((String) obj);
                    return;
                }
            case PAPERS_TYPE:
                if (obj == null) {
                    unsetPapersType();
                    return;
                } else {
                    setPapersType((String) obj);
                    return;
                }
            case GENDER:
                if (obj == null) {
                    unsetGender();
                    return;
                } else {
                    setGender((String) obj);
                    return;
                }
            case HOSP_ID:
                if (obj == null) {
                    unsetHospId();
                    return;
                } else {
                    setHospId((String) obj);
                    return;
                }
            case HOSP_NAME:
                if (obj == null) {
                    unsetHospName();
                    return;
                } else {
                    setHospName((String) obj);
                    return;
                }
            case DEPT_NAME:
                if (obj == null) {
                    unsetDeptName();
                    return;
                } else {
                    setDeptName((String) obj);
                    return;
                }
            case DEPT_ID:
                if (obj == null) {
                    unsetDeptId();
                    return;
                } else {
                    setDeptId((String) obj);
                    return;
                }
            case DR_NAME:
                if (obj == null) {
                    unsetDrName();
                    return;
                } else {
                    setDrName((String) obj);
                    return;
                }
            case MED_DATE:
                if (obj == null) {
                    unsetMedDate();
                    return;
                } else {
                    setMedDate((String) obj);
                    return;
                }
            case SYMPTOM:
                if (obj == null) {
                    unsetSymptom();
                    return;
                } else {
                    setSymptom((String) obj);
                    return;
                }
            case FEE:
                if (obj == null) {
                    unsetFee();
                    return;
                } else {
                    setFee((String) obj);
                    return;
                }
            case ORDER_STATUS:
                if (obj == null) {
                    unsetOrderStatus();
                    return;
                } else {
                    setOrderStatus((String) obj);
                    return;
                }
            case GENERATE_TIME:
                if (obj == null) {
                    unsetGenerateTime();
                    return;
                } else {
                    setGenerateTime((String) obj);
                    return;
                }
            case OUT_TIME:
                if (obj == null) {
                    unsetOutTime();
                    return;
                } else {
                    setOutTime((String) obj);
                    return;
                }
            case HAS_SENT:
                if (obj == null) {
                    unsetHasSent();
                    return;
                } else {
                    // The value must be an Integer. Passing a Long here throws ClassCastException.
                    setHasSent(((Integer) obj).intValue());
                    return;
                }
            case CARD_NO:
                if (obj == null) {
                    unsetCardNo();
                    return;
                } else {
                    setCardNo((String) obj);
                    return;
                }
            case MARK_NO:
                if (obj == null) {
                    unsetMarkNo();
                    return;
                } else {
                    setMarkNo((String) obj);
                    return;
                }
            case SERVICE_CODE:
                if (obj == null) {
                    unsetServiceCode();
                    return;
                } else {
                    setServiceCode((String) obj);
                    return;
                }
            case PATIENT_HEAD:
                if (obj == null) {
                    unsetPatientHead();
                    return;
                } else {
                    setPatientHead((String) obj);
                    return;
                }
            case REG_STATUS:
                if (obj == null) {
                    unsetRegStatus();
                    return;
                } else {
                    setRegStatus((String) obj);
                    return;
                }
            case STOP_EXPLAIN:
                if (obj == null) {
                    unsetStopExplain();
                    return;
                } else {
                    setStopExplain((String) obj);
                    return;
                }
            case IS_SYMPTOM_COMMIT:
                if (obj == null) {
                    unsetIsSymptomCommit();
                    return;
                } else {
                    setIsSymptomCommit(((Integer) obj).intValue());
                    return;
                }
            case DISEASE:
                if (obj == null) {
                    unsetDisease();
                    return;
                } else {
                    setDisease((String) obj);
                    return;
                }
            case EXT_ITEMS:
                if (obj == null) {
                    unsetExtItems();
                    return;
                } else {
                    // The list is stored as given, not copied. Later changes by the caller show
                    // through this object.
                    setExtItems((List) obj);
                    return;
                }
            case SUM_FEE:
                if (obj == null) {
                    unsetSumFee();
                    return;
                } else {
                    setSumFee((String) obj);
                    return;
                }
            case PUB_FEE:
                if (obj == null) {
                    unsetPubFee();
                    return;
                } else {
                    setPubFee((String) obj);
                    return;
                }
            case DISCOUNT:
                if (obj == null) {
                    unsetDiscount();
                    return;
                } else {
                    setDiscount((String) obj);
                    return;
                }
            case CHECK_IN_STATUS:
                if (obj == null) {
                    unsetCheckInStatus();
                    return;
                } else {
                    setCheckInStatus((String) obj);
                    return;
                }
            case RELATION_ID:
                if (obj == null) {
                    unsetRelationId();
                    return;
                } else {
                    setRelationId((String) obj);
                    return;
                }
            case BAR_CODE:
                if (obj == null) {
                    unsetBarCode();
                    return;
                } else {
                    setBarCode((String) obj);
                    return;
                }
            case POINT_NAME:
                if (obj == null) {
                    unsetPointName();
                    return;
                } else {
                    setPointName((String) obj);
                    return;
                }
            case IS_NEED_PAY:
                if (obj == null) {
                    unsetIsNeedPay();
                    return;
                } else {
                    setIsNeedPay(((Integer) obj).intValue());
                    return;
                }
            case REG_TYPE:
                if (obj == null) {
                    unsetRegType();
                    return;
                } else {
                    setRegType((String) obj);
                    return;
                }
            case IS_ST_INS_PAID:
                if (obj == null) {
                    unsetIsStInsPaid();
                    return;
                } else {
                    setIsStInsPaid(((Integer) obj).intValue());
                    return;
                }
            case DR_ID:
                if (obj == null) {
                    unsetDrId();
                    return;
                } else {
                    // drId is the one 64-bit field, so it takes a Long and not an Integer.
                    setDrId(((Long) obj).longValue());
                    return;
                }
            case TIM_ROOM_NO:
                if (obj == null) {
                    unsetTimRoomNo();
                    return;
                } else {
                    setTimRoomNo(((Integer) obj).intValue());
                    return;
                }
            case ORDER_STATUS_NAME:
                if (obj == null) {
                    unsetOrderStatusName();
                    return;
                } else {
                    setOrderStatusName((String) obj);
                    return;
                }
            default:
                return;
        }
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGenderIsSet(boolean value) {
        if (!value) {
            this.gender = null;
        }
    }

    public void setGenerateTime(String generateTime) {
        this.generateTime = generateTime;
    }

    public void setGenerateTimeIsSet(boolean value) {
        if (!value) {
            this.generateTime = null;
        }
    }

    public void setHasSent(int hasSent) {
        this.hasSent = hasSent;
        setHasSentIsSet(true);
    }

    public void setHasSentIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
    }

    /**
     * The header reference is stored directly. A null argument leaves the header unset, and
     * validate and write then skip it.
     */
    public void setHeader(RespHeader respHeader) {
        this.header = respHeader;
    }

    public void setHeaderIsSet(boolean value) {
        if (!value) {
            this.header = null;
        }
    }

    public void setHospId(String hospId) {
        this.hospId = hospId;
    }

    public void setHospIdIsSet(boolean value) {
        if (!value) {
            this.hospId = null;
        }
    }

    public void setHospName(String hospName) {
        this.hospName = hospName;
    }

    public void setHospNameIsSet(boolean value) {
        if (!value) {
            this.hospName = null;
        }
    }

    public void setIsNeedPay(int isNeedPay) {
        this.isNeedPay = isNeedPay;
        setIsNeedPayIsSet(true);
    }

    public void setIsNeedPayIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 2, value);
    }

    public void setIsStInsPaid(int isStInsPaid) {
        this.isStInsPaid = isStInsPaid;
        setIsStInsPaidIsSet(true);
    }

    public void setIsStInsPaidIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 3, value);
    }

    public void setIsSymptomCommit(int isSymptomCommit) {
        this.isSymptomCommit = isSymptomCommit;
        setIsSymptomCommitIsSet(true);
    }

    public void setIsSymptomCommitIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
    }

    public void setMarkNo(String markNo) {
        this.markNo = markNo;
    }

    public void setMarkNoIsSet(boolean value) {
        if (!value) {
            this.markNo = null;
        }
    }

    public void setMedDate(String medDate) {
        this.medDate = medDate;
    }

    public void setMedDateIsSet(boolean value) {
        if (!value) {
            this.medDate = null;
        }
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderIdIsSet(boolean value) {
        if (!value) {
            this.orderId = null;
        }
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderNoIsSet(boolean value) {
        if (!value) {
            this.orderNo = null;
        }
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderStatusIsSet(boolean value) {
        if (!value) {
            this.orderStatus = null;
        }
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }

    public void setOrderStatusNameIsSet(boolean value) {
        if (!value) {
            this.orderStatusName = null;
        }
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    public void setOutTimeIsSet(boolean value) {
        if (!value) {
            this.outTime = null;
        }
    }

    public void setPapersNo(String papersNo) {
        this.papersNo = papersNo;
    }

    public void setPapersNoIsSet(boolean value) {
        if (!value) {
            this.papersNo = null;
        }
    }

    public void setPapersType(String papersType) {
        this.papersType = papersType;
    }

    public void setPapersTypeIsSet(boolean value) {
        if (!value) {
            this.papersType = null;
        }
    }

    public void setPatientHead(String patientHead) {
        this.patientHead = patientHead;
    }

    public void setPatientHeadIsSet(boolean value) {
        if (!value) {
            this.patientHead = null;
        }
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setPatientIdIsSet(boolean value) {
        if (!value) {
            this.patientId = null;
        }
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setPatientNameIsSet(boolean value) {
        if (!value) {
            this.patientName = null;
        }
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setPhoneNoIsSet(boolean value) {
        if (!value) {
            this.phoneNo = null;
        }
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public void setPointNameIsSet(boolean value) {
        if (!value) {
            this.pointName = null;
        }
    }

    public void setPubFee(String pubFee) {
        this.pubFee = pubFee;
    }

    public void setPubFeeIsSet(boolean value) {
        if (!value) {
            this.pubFee = null;
        }
    }

    public void setRegId(String regId) {
        this.regId = regId;
    }

    public void setRegIdIsSet(boolean value) {
        if (!value) {
            this.regId = null;
        }
    }

    public void setRegNo(String regNo) {
        this.regNo = regNo;
    }

    public void setRegNoIsSet(boolean value) {
        if (!value) {
            this.regNo = null;
        }
    }

    public void setRegStatus(String regStatus) {
        this.regStatus = regStatus;
    }

    public void setRegStatusIsSet(boolean value) {
        if (!value) {
            this.regStatus = null;
        }
    }

    public void setRegType(String regType) {
        this.regType = regType;
    }

    public void setRegTypeIsSet(boolean value) {
        if (!value) {
            this.regType = null;
        }
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public void setRelationIdIsSet(boolean value) {
        if (!value) {
            this.relationId = null;
        }
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setServiceCodeIsSet(boolean value) {
        if (!value) {
            this.serviceCode = null;
        }
    }

    public void setStopExplain(String stopExplain) {
        this.stopExplain = stopExplain;
    }

    public void setStopExplainIsSet(boolean value) {
        if (!value) {
            this.stopExplain = null;
        }
    }

    public void setSumFee(String sumFee) {
        this.sumFee = sumFee;
    }

    public void setSumFeeIsSet(boolean value) {
        if (!value) {
            this.sumFee = null;
        }
    }

    public void setSymptom(String symptom) {
        this.symptom = symptom;
    }

    public void setSymptomIsSet(boolean value) {
        if (!value) {
            this.symptom = null;
        }
    }

    public void setTimRoomNo(int timRoomNo) {
        this.timRoomNo = timRoomNo;
        setTimRoomNoIsSet(true);
    }

    public void setTimRoomNoIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 5, value);
    }

    /**
     * Unset primitives are left out of the text entirely, while unset references print as "null".
     * The separator sits inside the primitive blocks so the commas still line up.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("GetRegResp(");
        sb.append("header:");
        RespHeader respHeader = this.header;
        if (respHeader == null) {
            sb.append("null");
        } else {
            sb.append(respHeader);
        }
        sb.append(", ");
        sb.append("orderId:");
        String orderId = this.orderId;
        if (orderId == null) {
            sb.append("null");
        } else {
            sb.append(orderId);
        }
        sb.append(", ");
        sb.append("orderNo:");
        String orderNo = this.orderNo;
        if (orderNo == null) {
            sb.append("null");
        } else {
            sb.append(orderNo);
        }
        sb.append(", ");
        sb.append("regId:");
        String regId = this.regId;
        if (regId == null) {
            sb.append("null");
        } else {
            sb.append(regId);
        }
        sb.append(", ");
        sb.append("regNo:");
        String regNo = this.regNo;
        if (regNo == null) {
            sb.append("null");
        } else {
            sb.append(regNo);
        }
        sb.append(", ");
        sb.append("patientId:");
        String patientId = this.patientId;
        if (patientId == null) {
            sb.append("null");
        } else {
            sb.append(patientId);
        }
        sb.append(", ");
        sb.append("patientName:");
        String patientName = this.patientName;
        if (patientName == null) {
            sb.append("null");
        } else {
            sb.append(patientName);
        }
        sb.append(", ");
        sb.append("phoneNo:");
        String phoneNo = this.phoneNo;
        if (phoneNo == null) {
            sb.append("null");
        } else {
            sb.append(phoneNo);
        }
        sb.append(", ");
        sb.append("papersNo:");
        String papersNo = this.papersNo;
        if (papersNo == null) {
            sb.append("null");
        } else {
            sb.append(papersNo);
        }
        sb.append(", ");
        sb.append("papersType:");
        String papersType = this.papersType;
        if (papersType == null) {
            sb.append("null");
        } else {
            sb.append(papersType);
        }
        sb.append(", ");
        sb.append("gender:");
        String gender = this.gender;
        if (gender == null) {
            sb.append("null");
        } else {
            sb.append(gender);
        }
        sb.append(", ");
        sb.append("hospId:");
        String hospId = this.hospId;
        if (hospId == null) {
            sb.append("null");
        } else {
            sb.append(hospId);
        }
        sb.append(", ");
        sb.append("hospName:");
        String hospName = this.hospName;
        if (hospName == null) {
            sb.append("null");
        } else {
            sb.append(hospName);
        }
        sb.append(", ");
        sb.append("deptName:");
        String deptName = this.deptName;
        if (deptName == null) {
            sb.append("null");
        } else {
            sb.append(deptName);
        }
        sb.append(", ");
        sb.append("deptId:");
        String deptId = this.deptId;
        if (deptId == null) {
            sb.append("null");
        } else {
            sb.append(deptId);
        }
        sb.append(", ");
        sb.append("drName:");
        String drName = this.drName;
        if (drName == null) {
            sb.append("null");
        } else {
            sb.append(drName);
        }
        sb.append(", ");
        sb.append("medDate:");
        String medDate = this.medDate;
        if (medDate == null) {
            sb.append("null");
        } else {
            sb.append(medDate);
        }
        sb.append(", ");
        sb.append("symptom:");
        String symptom = this.symptom;
        if (symptom == null) {
            sb.append("null");
        } else {
            sb.append(symptom);
        }
        sb.append(", ");
        sb.append("fee:");
        String fee = this.fee;
        if (fee == null) {
            sb.append("null");
        } else {
            sb.append(fee);
        }
        sb.append(", ");
        sb.append("orderStatus:");
        String orderStatus = this.orderStatus;
        if (orderStatus == null) {
            sb.append("null");
        } else {
            sb.append(orderStatus);
        }
        sb.append(", ");
        sb.append("generateTime:");
        String generateTime = this.generateTime;
        if (generateTime == null) {
            sb.append("null");
        } else {
            sb.append(generateTime);
        }
        sb.append(", ");
        sb.append("outTime:");
        String outTime = this.outTime;
        if (outTime == null) {
            sb.append("null");
        } else {
            sb.append(outTime);
        }
        if (isSetHasSent()) {
            sb.append(", ");
            sb.append("hasSent:");
            sb.append(this.hasSent);
        }
        sb.append(", ");
        sb.append("cardNo:");
        String cardNo = this.cardNo;
        if (cardNo == null) {
            sb.append("null");
        } else {
            sb.append(cardNo);
        }
        sb.append(", ");
        sb.append("markNo:");
        String markNo = this.markNo;
        if (markNo == null) {
            sb.append("null");
        } else {
            sb.append(markNo);
        }
        sb.append(", ");
        sb.append("serviceCode:");
        String serviceCode = this.serviceCode;
        if (serviceCode == null) {
            sb.append("null");
        } else {
            sb.append(serviceCode);
        }
        sb.append(", ");
        sb.append("patientHead:");
        String patientHead = this.patientHead;
        if (patientHead == null) {
            sb.append("null");
        } else {
            sb.append(patientHead);
        }
        sb.append(", ");
        sb.append("regStatus:");
        String regStatus = this.regStatus;
        if (regStatus == null) {
            sb.append("null");
        } else {
            sb.append(regStatus);
        }
        sb.append(", ");
        sb.append("stopExplain:");
        String stopExplain = this.stopExplain;
        if (stopExplain == null) {
            sb.append("null");
        } else {
            sb.append(stopExplain);
        }
        if (isSetIsSymptomCommit()) {
            sb.append(", ");
            sb.append("isSymptomCommit:");
            sb.append(this.isSymptomCommit);
        }
        sb.append(", ");
        sb.append("disease:");
        String disease = this.disease;
        if (disease == null) {
            sb.append("null");
        } else {
            sb.append(disease);
        }
        sb.append(", ");
        sb.append("extItems:");
        List<ExtItem> list = this.extItems;
        if (list == null) {
            sb.append("null");
        } else {
            sb.append(list);
        }
        sb.append(", ");
        sb.append("sumFee:");
        String sumFee = this.sumFee;
        if (sumFee == null) {
            sb.append("null");
        } else {
            sb.append(sumFee);
        }
        sb.append(", ");
        sb.append("pubFee:");
        String pubFee = this.pubFee;
        if (pubFee == null) {
            sb.append("null");
        } else {
            sb.append(pubFee);
        }
        sb.append(", ");
        sb.append("discount:");
        String discount = this.discount;
        if (discount == null) {
            sb.append("null");
        } else {
            sb.append(discount);
        }
        sb.append(", ");
        sb.append("checkInStatus:");
        String checkInStatus = this.checkInStatus;
        if (checkInStatus == null) {
            sb.append("null");
        } else {
            sb.append(checkInStatus);
        }
        sb.append(", ");
        sb.append("relationId:");
        String relationId = this.relationId;
        if (relationId == null) {
            sb.append("null");
        } else {
            sb.append(relationId);
        }
        sb.append(", ");
        sb.append("barCode:");
        String barCode = this.barCode;
        if (barCode == null) {
            sb.append("null");
        } else {
            sb.append(barCode);
        }
        sb.append(", ");
        sb.append("pointName:");
        String pointName = this.pointName;
        if (pointName == null) {
            sb.append("null");
        } else {
            sb.append(pointName);
        }
        if (isSetIsNeedPay()) {
            sb.append(", ");
            sb.append("isNeedPay:");
            sb.append(this.isNeedPay);
        }
        sb.append(", ");
        sb.append("regType:");
        String regType = this.regType;
        if (regType == null) {
            sb.append("null");
        } else {
            sb.append(regType);
        }
        if (isSetIsStInsPaid()) {
            sb.append(", ");
            sb.append("isStInsPaid:");
            sb.append(this.isStInsPaid);
        }
        if (isSetDrId()) {
            sb.append(", ");
            sb.append("drId:");
            sb.append(this.drId);
        }
        if (isSetTimRoomNo()) {
            sb.append(", ");
            sb.append("timRoomNo:");
            sb.append(this.timRoomNo);
        }
        sb.append(", ");
        sb.append("orderStatusName:");
        String orderStatusName = this.orderStatusName;
        if (orderStatusName == null) {
            sb.append("null");
        } else {
            sb.append(orderStatusName);
        }
        sb.append(")");
        return sb.toString();
    }

    public void unsetBarCode() {
        this.barCode = null;
    }

    public void unsetCardNo() {
        this.cardNo = null;
    }

    public void unsetCheckInStatus() {
        this.checkInStatus = null;
    }

    public void unsetDeptId() {
        this.deptId = null;
    }

    public void unsetDeptName() {
        this.deptName = null;
    }

    public void unsetDiscount() {
        this.discount = null;
    }

    public void unsetDisease() {
        this.disease = null;
    }

    /**
     * Only the presence bit is cleared. The old drId value stays in the field and is still
     * returned by getDrId.
     */
    public void unsetDrId() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 4);
    }

    public void unsetDrName() {
        this.drName = null;
    }

    /**
     * After this the list is null. getExtItemsIterator then returns null, and the field is omitted
     * on write.
     */
    public void unsetExtItems() {
        this.extItems = null;
    }

    public void unsetFee() {
        this.fee = null;
    }

    public void unsetGender() {
        this.gender = null;
    }

    public void unsetGenerateTime() {
        this.generateTime = null;
    }

    /**
     * The bit is cleared but hasSent keeps its value. It is simply no longer written, compared or
     * hashed.
     */
    public void unsetHasSent() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
    }

    public void unsetHeader() {
        this.header = null;
    }

    public void unsetHospId() {
        this.hospId = null;
    }

    public void unsetHospName() {
        this.hospName = null;
    }

    public void unsetIsNeedPay() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 2);
    }

    public void unsetIsStInsPaid() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 3);
    }

    public void unsetIsSymptomCommit() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
    }

    public void unsetMarkNo() {
        this.markNo = null;
    }

    public void unsetMedDate() {
        this.medDate = null;
    }

    public void unsetOrderId() {
        this.orderId = null;
    }

    public void unsetOrderNo() {
        this.orderNo = null;
    }

    public void unsetOrderStatus() {
        this.orderStatus = null;
    }

    public void unsetOrderStatusName() {
        this.orderStatusName = null;
    }

    public void unsetOutTime() {
        this.outTime = null;
    }

    public void unsetPapersNo() {
        this.papersNo = null;
    }

    public void unsetPapersType() {
        this.papersType = null;
    }

    public void unsetPatientHead() {
        this.patientHead = null;
    }

    public void unsetPatientId() {
        this.patientId = null;
    }

    public void unsetPatientName() {
        this.patientName = null;
    }

    public void unsetPhoneNo() {
        this.phoneNo = null;
    }

    public void unsetPointName() {
        this.pointName = null;
    }

    public void unsetPubFee() {
        this.pubFee = null;
    }

    public void unsetRegId() {
        this.regId = null;
    }

    public void unsetRegNo() {
        this.regNo = null;
    }

    public void unsetRegStatus() {
        this.regStatus = null;
    }

    public void unsetRegType() {
        this.regType = null;
    }

    public void unsetRelationId() {
        this.relationId = null;
    }

    public void unsetServiceCode() {
        this.serviceCode = null;
    }

    public void unsetStopExplain() {
        this.stopExplain = null;
    }

    public void unsetSumFee() {
        this.sumFee = null;
    }

    public void unsetSymptom() {
        this.symptom = null;
    }

    public void unsetTimRoomNo() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 5);
    }

    /**
     * Only the nested header is checked. A null header passes without complaint.
     */
    public void validate() throws TException {
        RespHeader respHeader = this.header;
        if (respHeader != null) {
            respHeader.validate();
        }
    }

    /**
     * As with read, the handler is chosen from the protocol's scheme class.
     */
    public void write(TProtocol tProtocol) throws TException {
        schemes.get(tProtocol.getScheme()).getScheme().write(tProtocol, this);
    }
}
