/*
 * Holds one response record of 45 wire fields and moves it between Thrift protocols, Java
 * serialization, equality, ordering, hashing and a readable string. Decoding goes through read(),
 * which picks GetRegRespStandardScheme from the schemes map and fills fields by wire id, skipping
 * unknown ids and mismatched types. write() takes the same route back out, emitting only set
 * fields in ascending id order. Object fields count as set when non-null, while the six primitive
 * fields keep one bit each in __isset_bitfield, and the copy, compare, equality, hash, write and
 * string code all consult those bits, so a primitive's value matters only while its bit is on. The
 * no-argument constructor and clear() both start header and extItems as non-null empty values, so
 * a fresh object already reports those two as set.
 */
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
 * Implementing TBase with _Fields as the id type lets callers read, write, inspect and change
 * fields generically through the enum, and Comparable orders instances field by field. Java
 * serialization is redirected by readObject and writeObject to the compact Thrift encoding instead
 * of default field-by-field serialization.
 */
public class GetRegResp implements TBase<GetRegResp, GetRegResp._Fields>, Serializable, Cloneable, Comparable<GetRegResp> {
    /**
     * Bit positions inside __isset_bitfield for the primitive fields. The methods below use the
     * same numbers as literals (drId is bit 4 in testBit, setBit and clearBit), so changing a
     * constant here means changing every literal that matches it as well.
     */
    private static final int __DRID_ISSET_ID = 4;
    /**
     * hasSent uses bit 0, the lowest bit; with all six flags on the byte holds binary 00111111,
     * which is 63, and with only this one on it holds 1.
     */
    private static final int __HASSENT_ISSET_ID = 0;
    /**
     * isNeedPay uses bit 2, so setting only this flag leaves the byte at 4.
     */
    private static final int __ISNEEDPAY_ISSET_ID = 2;
    /**
     * isStInsPaid uses bit 3, which alone gives the byte the value 8.
     */
    private static final int __ISSTINSPAID_ISSET_ID = 3;
    /**
     * isSymptomCommit uses bit 1, so the bits follow wire-id order (ids 23, 30, 40, 42, 43, 44 map
     * to bits 0 to 5) rather than the alphabetical order of these declarations.
     */
    private static final int __ISSYMPTOMCOMMIT_ISSET_ID = 1;
    /**
     * timRoomNo takes bit 5, the highest in use; a byte has room for two more flags before the
     * bitfield type would need widening.
     */
    private static final int __TIMROOMNO_ISSET_ID = 5;
    /**
     * Descriptor handed to writeStructBegin each time a response is encoded.
     */
    private static final TStruct STRUCT_DESC = new TStruct("GetRegResp");
    /**
     * Each descriptor pairs a field name with its wire type and id. The id, not the declaration
     * order here, decides where a field appears in write(): barCode, id 38, is written after
     * relationId (37) and before pointName (39).
     */
    private static final TField BAR_CODE_FIELD_DESC = new TField("barCode", TType.STRING, (short) 38);
    /**
     * cardNo is id 24, so it is written between hasSent (23) and markNo (25) even though it is
     * declared near the top.
     */
    private static final TField CARD_NO_FIELD_DESC = new TField("cardNo", TType.STRING, (short) 24);
    private static final TField CHECK_IN_STATUS_FIELD_DESC = new TField("checkInStatus", TType.STRING, (short) 36);
    private static final TField DEPT_ID_FIELD_DESC = new TField("deptId", TType.STRING, (short) 15);
    private static final TField DEPT_NAME_FIELD_DESC = new TField("deptName", TType.STRING, (short) 14);
    private static final TField DISCOUNT_FIELD_DESC = new TField("discount", TType.STRING, (short) 35);
    private static final TField DISEASE_FIELD_DESC = new TField("disease", TType.STRING, (short) 31);
    /**
     * drId is the only 64-bit field: it is written with writeI64 and accepted on read only when
     * the incoming type is I64, so an I32 value arriving under id 43 is skipped.
     */
    private static final TField DR_ID_FIELD_DESC = new TField("drId", TType.I64, (short) 43);
    private static final TField DR_NAME_FIELD_DESC = new TField("drName", TType.STRING, (short) 16);
    /**
     * extItems is described on the wire as a LIST; the element type, STRUCT, is given separately
     * in the TList header at write time and in the metadata map.
     */
    private static final TField EXT_ITEMS_FIELD_DESC = new TField("extItems", TType.LIST, (short) 32);
    private static final TField FEE_FIELD_DESC = new TField("fee", TType.STRING, (short) 19);
    private static final TField GENDER_FIELD_DESC = new TField("gender", TType.STRING, (short) 11);
    private static final TField GENERATE_TIME_FIELD_DESC = new TField("generateTime", TType.STRING, (short) 21);
    /**
     * hasSent and the other I32/I64 descriptors belong to the six optional primitive fields, which
     * write() emits only when their bit is on.
     */
    private static final TField HAS_SENT_FIELD_DESC = new TField("hasSent", TType.I32, (short) 23);
    /**
     * header has id 1, so it is the first field written, the first checked by equals and the most
     * significant key in compareTo.
     */
    private static final TField HEADER_FIELD_DESC = new TField("header", TType.STRUCT, (short) 1);
    private static final TField HOSP_ID_FIELD_DESC = new TField("hospId", TType.STRING, (short) 12);
    private static final TField HOSP_NAME_FIELD_DESC = new TField("hospName", TType.STRING, (short) 13);
    /**
     * isNeedPay, id 40, is an optional I32 tracked by bit 2 rather than by null.
     */
    private static final TField IS_NEED_PAY_FIELD_DESC = new TField("isNeedPay", TType.I32, (short) 40);
    /**
     * isStInsPaid, id 42, is an optional I32 tracked by bit 3.
     */
    private static final TField IS_ST_INS_PAID_FIELD_DESC = new TField("isStInsPaid", TType.I32, (short) 42);
    /**
     * isSymptomCommit, id 30, is an optional I32 on bit 1, written between stopExplain (29) and
     * disease (31).
     */
    private static final TField IS_SYMPTOM_COMMIT_FIELD_DESC = new TField("isSymptomCommit", TType.I32, (short) 30);
    private static final TField MARK_NO_FIELD_DESC = new TField("markNo", TType.STRING, (short) 25);
    private static final TField MED_DATE_FIELD_DESC = new TField("medDate", TType.STRING, (short) 17);
    /**
     * orderId is id 2, the first string field read and written after header.
     */
    private static final TField ORDER_ID_FIELD_DESC = new TField("orderId", TType.STRING, (short) 2);
    private static final TField ORDER_NO_FIELD_DESC = new TField("orderNo", TType.STRING, (short) 3);
    private static final TField ORDER_STATUS_FIELD_DESC = new TField("orderStatus", TType.STRING, (short) 20);
    /**
     * orderStatusName has the highest id, 45, although it is declared here beside orderStatus; it
     * is written last and is the final key in compareTo.
     */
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
    /**
     * timRoomNo, id 44, is an optional I32 on bit 5, written just before orderStatusName.
     */
    private static final TField TIM_ROOM_NO_FIELD_DESC = new TField("timRoomNo", TType.I32, (short) 44);
    /**
     * Maps a scheme class to the factory that builds the matching reader/writer; read() and
     * write() look it up with the protocol's getScheme(). It is initialized here, textually before
     * the static block, so the map exists when that block puts into it.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<>();
    /**
     * The six fields marked OPTIONAL in metaDataMap, which are exactly the six primitives tracked
     * by __isset_bitfield, listed in wire-id order.
     */
    private static final _Fields[] optionals;
    /**
     * Read-only map from each _Fields constant to its name, requirement level and type metadata,
     * filled once in the static block and shared by all instances.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    /**
     * Set flags for the six primitive fields, one bit each; object fields need no bit because a
     * null reference already means unset.
     */
    private byte __isset_bitfield = 0;
    /**
     * Starts as a new RespHeader in the no-argument constructor and in clear(), so it counts as
     * set unless explicitly nulled; validate() delegates to it before every write and after every
     * read.
     */
    private RespHeader header;
    /**
     * A non-null empty list after construction or clear(); because write() tests only for null, an
     * empty list is still sent as a zero-length list.
     */
    private List<ExtItem> extItems;
    /**
     * Like every String field here, unset means null and there is no separate flag, so storing any
     * non-null value makes the field set.
     */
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
    /**
     * medDate, like generateTime and outTime, is kept as a plain String; this class checks no date
     * format.
     */
    private String medDate;
    private String symptom;
    /**
     * fee, sumFee, pubFee and discount are carried as Strings both on the wire and here; no
     * numeric parsing or arithmetic happens in this class.
     */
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
    /**
     * The six primitive fields default to 0, and a stored 0 cannot be told from an unset value
     * except through the matching bit in __isset_bitfield.
     */
    private int hasSent;
    private int isSymptomCommit;
    private int isNeedPay;
    private int isStInsPaid;
    /**
     * drId is a long to match its I64 wire type; every other primitive is an int for I32.
     */
    private long drId;
    private int timRoomNo;

    /**
     * One constant per wire field, carrying its Thrift id and name; the generic accessors
     * getFieldValue, setFieldValue and isSet switch on these constants, and metaDataMap is keyed
     * by them.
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
        /**
         * Name lookup table. It is filled in the static block below because enum constants are
         * constructed before this map is initialized, so a constructor could not register itself
         * here.
         */
        private static final Map<String, _Fields> byName = new HashMap<>();
        private final String _fieldName;
        private final short _thriftId;

        static {
            // EnumSet.allOf visits the constants in declaration order; all field names are
            // distinct, so no entry overwrites another.
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Narrows the id to short, the width Thrift uses for field ids; every id here, 1 to 45,
         * fits.
         */
        _Fields(int thriftId, String fieldName) {
            this._thriftId = (short) thriftId;
            this._fieldName = fieldName;
        }

        /**
         * Returns null for a name that matches no field; the lookup is case-sensitive because it
         * is a plain HashMap keyed by String, so "OrderId" finds nothing while "orderId" finds
         * ORDER_ID.
         */
        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        /**
         * Maps a wire id to its constant; ids outside 1..45 fall to the default branch and return
         * null.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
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
         * Variant for callers that require a field: an id such as 0 or 46 throws
         * IllegalArgumentException with the id in the message instead of returning null.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields != null) {
                return fields;
            }
            throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
        }

        public String getFieldName() {
            return this._fieldName;
        }

        /**
         * Returned as short, the same value carried by the matching TField descriptor at the top
         * of the class.
         */
        public short getThriftFieldId() {
            return this._thriftId;
        }
    }

    /**
     * Field-by-field reader and writer for the standard scheme. It works directly on the private
     * fields of the struct it is given, which is why it is nested inside GetRegResp.
     */
    private static class GetRegRespStandardScheme extends StandardScheme<GetRegResp> {
        private GetRegRespStandardScheme() {
        }

        /**
         * Fills an existing struct from iprot. Fields absent from the input keep whatever the
         * struct already held, so reading into a fresh default-constructed object leaves header
         * and extItems at their non-null defaults when the input lacks them.
         */
        public void read(TProtocol iprot, GetRegResp struct) throws TException {
            iprot.readStructBegin();
            // Loops until the STOP marker; each pass reads one field header and dispatches on its
            // id.
            while (true) {
                TField schemeField = iprot.readFieldBegin();
                byte type = schemeField.type;
                // STOP ends the struct. validate() runs before returning, so any failure of
                // header.validate() surfaces from this read rather than later.
                if (type == TType.STOP) {
                    iprot.readStructEnd();
                    struct.validate();
                    return;
                }
                // Each case accepts the field only when the wire type matches its descriptor; on a
                // mismatch, for example a STRING under id 23, the value is skipped with
                // TProtocolUtil.skip and the field keeps its previous contents.
                switch (schemeField.id) {
                    case 1:
                        if (type == TType.STRUCT) {
                            // A fresh RespHeader is allocated instead of reusing the existing one,
                            // so values left in an earlier header cannot mix with the decoded
                            // ones.
                            struct.header = new RespHeader();
                            struct.header.read(iprot);
                            // For object fields the IsSet(true) calls have no effect, since
                            // set-ness follows from the non-null value just assigned; for the
                            // primitive cases they turn the bit on.
                            struct.setHeaderIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, type);
                        break;
                    case 2:
                        if (type == TType.STRING) {
                            // readString decodes the wire bytes into a Java String and replaces
                            // any orderId the struct held before.
                            struct.orderId = iprot.readString();
                            struct.setOrderIdIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, type);
                        break;
                    case 3:
                        if (type == TType.STRING) {
                            struct.orderNo = iprot.readString();
                            struct.setOrderNoIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, type);
                        break;
                    case 4:
                        if (type == TType.STRING) {
                            struct.regId = iprot.readString();
                            struct.setRegIdIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, type);
                        break;
                    case 5:
                        if (type == TType.STRING) {
                            struct.regNo = iprot.readString();
                            struct.setRegNoIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, type);
                        break;
                    case 6:
                        if (type == TType.STRING) {
                            struct.patientId = iprot.readString();
                            struct.setPatientIdIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, type);
                        break;
                    case 7:
                        if (type == TType.STRING) {
                            struct.patientName = iprot.readString();
                            struct.setPatientNameIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, type);
                        break;
                    case 8:
                        if (type == TType.STRING) {
                            struct.phoneNo = iprot.readString();
                            struct.setPhoneNoIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, type);
                        break;
                    case 9:
                        if (type == TType.STRING) {
                            struct.papersNo = iprot.readString();
                            struct.setPapersNoIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, type);
                        break;
                    case 10:
                        if (type == TType.STRING) {
                            struct.papersType = iprot.readString();
                            struct.setPapersTypeIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, type);
                        break;
                    case 11:
                        if (type == TType.STRING) {
                            struct.gender = iprot.readString();
                            struct.setGenderIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, type);
                        break;
                    case 12:
                        if (type == TType.STRING) {
                            struct.hospId = iprot.readString();
                            struct.setHospIdIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, type);
                        break;
                    case 13:
                        if (type == TType.STRING) {
                            struct.hospName = iprot.readString();
                            struct.setHospNameIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, type);
                        break;
                    case 14:
                        if (type == TType.STRING) {
                            struct.deptName = iprot.readString();
                            struct.setDeptNameIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, type);
                        break;
                    case 15:
                        if (type == TType.STRING) {
                            struct.deptId = iprot.readString();
                            struct.setDeptIdIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, type);
                        break;
                    case 16:
                        if (type == TType.STRING) {
                            struct.drName = iprot.readString();
                            struct.setDrNameIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, type);
                        break;
                    case 17:
                        if (type == TType.STRING) {
                            struct.medDate = iprot.readString();
                            struct.setMedDateIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, type);
                        break;
                    case 18:
                        if (type == TType.STRING) {
                            struct.symptom = iprot.readString();
                            struct.setSymptomIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, type);
                        break;
                    case 19:
                        if (type == TType.STRING) {
                            struct.fee = iprot.readString();
                            struct.setFeeIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, type);
                        break;
                    case 20:
                        if (type == TType.STRING) {
                            struct.orderStatus = iprot.readString();
                            struct.setOrderStatusIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, type);
                        break;
                    case 21:
                        if (type == TType.STRING) {
                            struct.generateTime = iprot.readString();
                            struct.setGenerateTimeIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, type);
                        break;
                    case 22:
                        if (type == TType.STRING) {
                            struct.outTime = iprot.readString();
                            struct.setOutTimeIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, type);
                        break;
                    case 23:
                        if (type == TType.I32) {
                            // Primitive case: value and bit are set together. Without
                            // setHasSentIsSet(true) the number would be stored but write(), equals
                            // and hashCode would treat hasSent as absent.
                            struct.hasSent = iprot.readI32();
                            struct.setHasSentIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, type);
                        break;
                    case 24:
                        if (type == TType.STRING) {
                            struct.cardNo = iprot.readString();
                            struct.setCardNoIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, type);
                        break;
                    case 25:
                        if (type == TType.STRING) {
                            struct.markNo = iprot.readString();
                            struct.setMarkNoIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, type);
                        break;
                    case 26:
                        if (type == TType.STRING) {
                            struct.serviceCode = iprot.readString();
                            struct.setServiceCodeIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, type);
                        break;
                    case 27:
                        if (type == TType.STRING) {
                            struct.patientHead = iprot.readString();
                            struct.setPatientHeadIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, type);
                        break;
                    case 28:
                        if (type == TType.STRING) {
                            struct.regStatus = iprot.readString();
                            struct.setRegStatusIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, type);
                        break;
                    case 29:
                        if (type == TType.STRING) {
                            struct.stopExplain = iprot.readString();
                            struct.setStopExplainIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, type);
                        break;
                    case 30:
                        if (type == TType.I32) {
                            struct.isSymptomCommit = iprot.readI32();
                            struct.setIsSymptomCommitIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, type);
                        break;
                    case 31:
                        if (type == TType.STRING) {
                            struct.disease = iprot.readString();
                            struct.setDiseaseIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, type);
                        break;
                    case 32:
                        if (type == TType.LIST) {
                            // list.size drives both the initial capacity and the loop count; a
                            // zero-length list still produces a non-null empty list, so extItems
                            // counts as set after the read.
                            TList list = iprot.readListBegin();
                            struct.extItems = new ArrayList(list.size);
                            for (int i = 0; i < list.size; i++) {
                                // Each element is decoded as its own ExtItem through ExtItem.read,
                                // which consumes that element before the next iteration starts.
                                ExtItem extItem = new ExtItem();
                                extItem.read(iprot);
                                struct.extItems.add(extItem);
                            }
                            // readListEnd closes the list after the last element, keeping the
                            // protocol's begin/end calls paired before the field ends.
                            iprot.readListEnd();
                            struct.setExtItemsIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, type);
                        break;
                    case 33:
                        if (type == TType.STRING) {
                            struct.sumFee = iprot.readString();
                            struct.setSumFeeIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, type);
                        break;
                    case 34:
                        if (type == TType.STRING) {
                            struct.pubFee = iprot.readString();
                            struct.setPubFeeIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, type);
                        break;
                    case 35:
                        if (type == TType.STRING) {
                            struct.discount = iprot.readString();
                            struct.setDiscountIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, type);
                        break;
                    case 36:
                        if (type == TType.STRING) {
                            struct.checkInStatus = iprot.readString();
                            struct.setCheckInStatusIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, type);
                        break;
                    case 37:
                        if (type == TType.STRING) {
                            struct.relationId = iprot.readString();
                            struct.setRelationIdIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, type);
                        break;
                    case 38:
                        if (type == TType.STRING) {
                            struct.barCode = iprot.readString();
                            struct.setBarCodeIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, type);
                        break;
                    case 39:
                        if (type == TType.STRING) {
                            struct.pointName = iprot.readString();
                            struct.setPointNameIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, type);
                        break;
                    case 40:
                        if (type == TType.I32) {
                            struct.isNeedPay = iprot.readI32();
                            struct.setIsNeedPayIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, type);
                        break;
                    case 41:
                        if (type == TType.STRING) {
                            struct.regType = iprot.readString();
                            struct.setRegTypeIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, type);
                        break;
                    case 42:
                        if (type == TType.I32) {
                            struct.isStInsPaid = iprot.readI32();
                            struct.setIsStInsPaidIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, type);
                        break;
                    case 43:
                        // drId accepts only I64; all the other primitive cases require I32.
                        if (type == TType.I64) {
                            struct.drId = iprot.readI64();
                            struct.setDrIdIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, type);
                        break;
                    case 44:
                        if (type == TType.I32) {
                            struct.timRoomNo = iprot.readI32();
                            struct.setTimRoomNoIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, type);
                        break;
                    case 45:
                        if (type == TType.STRING) {
                            // Id 45 is the last known field; anything higher, or any id with no
                            // case, falls to the default branch.
                            struct.orderStatusName = iprot.readString();
                            struct.setOrderStatusNameIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, type);
                        break;
                    // Unknown ids are skipped according to their wire type, so the remaining
                    // fields of the struct still decode.
                    default:
                        TProtocolUtil.skip(iprot, type);
                        break;
                }
                // readFieldEnd closes every field, including skipped ones, so begin and end calls
                // stay balanced for protocols that track nesting.
                iprot.readFieldEnd();
            }
        }

        /**
         * validate() runs before anything is written, so a failing header stops the write before
         * writeStructBegin and no part of this struct is emitted.
         */
        public void write(TProtocol oprot, GetRegResp struct) throws TException {
            struct.validate();
            oprot.writeStructBegin(GetRegResp.STRUCT_DESC);
            // Object fields are written only when non-null. There is no way to emit an explicit
            // null, so to the reader a null field and an absent one look the same.
            if (struct.header != null) {
                oprot.writeFieldBegin(GetRegResp.HEADER_FIELD_DESC);
                struct.header.write(oprot);
                oprot.writeFieldEnd();
            }
            // orderId follows header, and the remaining checks keep ascending id order through to
            // orderStatusName.
            if (struct.orderId != null) {
                oprot.writeFieldBegin(GetRegResp.ORDER_ID_FIELD_DESC);
                oprot.writeString(struct.orderId);
                oprot.writeFieldEnd();
            }
            if (struct.orderNo != null) {
                oprot.writeFieldBegin(GetRegResp.ORDER_NO_FIELD_DESC);
                oprot.writeString(struct.orderNo);
                oprot.writeFieldEnd();
            }
            if (struct.regId != null) {
                oprot.writeFieldBegin(GetRegResp.REG_ID_FIELD_DESC);
                oprot.writeString(struct.regId);
                oprot.writeFieldEnd();
            }
            if (struct.regNo != null) {
                oprot.writeFieldBegin(GetRegResp.REG_NO_FIELD_DESC);
                oprot.writeString(struct.regNo);
                oprot.writeFieldEnd();
            }
            if (struct.patientId != null) {
                oprot.writeFieldBegin(GetRegResp.PATIENT_ID_FIELD_DESC);
                oprot.writeString(struct.patientId);
                oprot.writeFieldEnd();
            }
            if (struct.patientName != null) {
                oprot.writeFieldBegin(GetRegResp.PATIENT_NAME_FIELD_DESC);
                oprot.writeString(struct.patientName);
                oprot.writeFieldEnd();
            }
            if (struct.phoneNo != null) {
                oprot.writeFieldBegin(GetRegResp.PHONE_NO_FIELD_DESC);
                oprot.writeString(struct.phoneNo);
                oprot.writeFieldEnd();
            }
            if (struct.papersNo != null) {
                oprot.writeFieldBegin(GetRegResp.PAPERS_NO_FIELD_DESC);
                oprot.writeString(struct.papersNo);
                oprot.writeFieldEnd();
            }
            if (struct.papersType != null) {
                oprot.writeFieldBegin(GetRegResp.PAPERS_TYPE_FIELD_DESC);
                oprot.writeString(struct.papersType);
                oprot.writeFieldEnd();
            }
            if (struct.gender != null) {
                oprot.writeFieldBegin(GetRegResp.GENDER_FIELD_DESC);
                oprot.writeString(struct.gender);
                oprot.writeFieldEnd();
            }
            if (struct.hospId != null) {
                oprot.writeFieldBegin(GetRegResp.HOSP_ID_FIELD_DESC);
                oprot.writeString(struct.hospId);
                oprot.writeFieldEnd();
            }
            if (struct.hospName != null) {
                oprot.writeFieldBegin(GetRegResp.HOSP_NAME_FIELD_DESC);
                oprot.writeString(struct.hospName);
                oprot.writeFieldEnd();
            }
            if (struct.deptName != null) {
                oprot.writeFieldBegin(GetRegResp.DEPT_NAME_FIELD_DESC);
                oprot.writeString(struct.deptName);
                oprot.writeFieldEnd();
            }
            if (struct.deptId != null) {
                oprot.writeFieldBegin(GetRegResp.DEPT_ID_FIELD_DESC);
                oprot.writeString(struct.deptId);
                oprot.writeFieldEnd();
            }
            if (struct.drName != null) {
                oprot.writeFieldBegin(GetRegResp.DR_NAME_FIELD_DESC);
                oprot.writeString(struct.drName);
                oprot.writeFieldEnd();
            }
            if (struct.medDate != null) {
                oprot.writeFieldBegin(GetRegResp.MED_DATE_FIELD_DESC);
                oprot.writeString(struct.medDate);
                oprot.writeFieldEnd();
            }
            if (struct.symptom != null) {
                oprot.writeFieldBegin(GetRegResp.SYMPTOM_FIELD_DESC);
                oprot.writeString(struct.symptom);
                oprot.writeFieldEnd();
            }
            if (struct.fee != null) {
                oprot.writeFieldBegin(GetRegResp.FEE_FIELD_DESC);
                oprot.writeString(struct.fee);
                oprot.writeFieldEnd();
            }
            if (struct.orderStatus != null) {
                oprot.writeFieldBegin(GetRegResp.ORDER_STATUS_FIELD_DESC);
                oprot.writeString(struct.orderStatus);
                oprot.writeFieldEnd();
            }
            if (struct.generateTime != null) {
                oprot.writeFieldBegin(GetRegResp.GENERATE_TIME_FIELD_DESC);
                oprot.writeString(struct.generateTime);
                oprot.writeFieldEnd();
            }
            if (struct.outTime != null) {
                oprot.writeFieldBegin(GetRegResp.OUT_TIME_FIELD_DESC);
                oprot.writeString(struct.outTime);
                oprot.writeFieldEnd();
            }
            // Primitive fields are written only when their bit is on, whatever the value: hasSent
            // = 0 with its bit on is written, hasSent = 7 with its bit off is not.
            if (struct.isSetHasSent()) {
                oprot.writeFieldBegin(GetRegResp.HAS_SENT_FIELD_DESC);
                oprot.writeI32(struct.hasSent);
                oprot.writeFieldEnd();
            }
            if (struct.cardNo != null) {
                oprot.writeFieldBegin(GetRegResp.CARD_NO_FIELD_DESC);
                oprot.writeString(struct.cardNo);
                oprot.writeFieldEnd();
            }
            if (struct.markNo != null) {
                oprot.writeFieldBegin(GetRegResp.MARK_NO_FIELD_DESC);
                oprot.writeString(struct.markNo);
                oprot.writeFieldEnd();
            }
            if (struct.serviceCode != null) {
                oprot.writeFieldBegin(GetRegResp.SERVICE_CODE_FIELD_DESC);
                oprot.writeString(struct.serviceCode);
                oprot.writeFieldEnd();
            }
            if (struct.patientHead != null) {
                oprot.writeFieldBegin(GetRegResp.PATIENT_HEAD_FIELD_DESC);
                oprot.writeString(struct.patientHead);
                oprot.writeFieldEnd();
            }
            if (struct.regStatus != null) {
                oprot.writeFieldBegin(GetRegResp.REG_STATUS_FIELD_DESC);
                oprot.writeString(struct.regStatus);
                oprot.writeFieldEnd();
            }
            if (struct.stopExplain != null) {
                oprot.writeFieldBegin(GetRegResp.STOP_EXPLAIN_FIELD_DESC);
                oprot.writeString(struct.stopExplain);
                oprot.writeFieldEnd();
            }
            // isSymptomCommit (30) sits between the string fields stopExplain and disease; its bit
            // alone decides whether it is written.
            if (struct.isSetIsSymptomCommit()) {
                oprot.writeFieldBegin(GetRegResp.IS_SYMPTOM_COMMIT_FIELD_DESC);
                oprot.writeI32(struct.isSymptomCommit);
                oprot.writeFieldEnd();
            }
            if (struct.disease != null) {
                oprot.writeFieldBegin(GetRegResp.DISEASE_FIELD_DESC);
                oprot.writeString(struct.disease);
                oprot.writeFieldEnd();
            }
            // The list header carries element type STRUCT and the current size, then each ExtItem
            // writes itself; elements must be non-null because each one is asked to write.
            if (struct.extItems != null) {
                oprot.writeFieldBegin(GetRegResp.EXT_ITEMS_FIELD_DESC);
                oprot.writeListBegin(new TList(TType.STRUCT, struct.extItems.size()));
                for (ExtItem item : struct.extItems) {
                    item.write(oprot);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            if (struct.sumFee != null) {
                oprot.writeFieldBegin(GetRegResp.SUM_FEE_FIELD_DESC);
                oprot.writeString(struct.sumFee);
                oprot.writeFieldEnd();
            }
            if (struct.pubFee != null) {
                oprot.writeFieldBegin(GetRegResp.PUB_FEE_FIELD_DESC);
                oprot.writeString(struct.pubFee);
                oprot.writeFieldEnd();
            }
            if (struct.discount != null) {
                oprot.writeFieldBegin(GetRegResp.DISCOUNT_FIELD_DESC);
                oprot.writeString(struct.discount);
                oprot.writeFieldEnd();
            }
            if (struct.checkInStatus != null) {
                oprot.writeFieldBegin(GetRegResp.CHECK_IN_STATUS_FIELD_DESC);
                oprot.writeString(struct.checkInStatus);
                oprot.writeFieldEnd();
            }
            if (struct.relationId != null) {
                oprot.writeFieldBegin(GetRegResp.RELATION_ID_FIELD_DESC);
                oprot.writeString(struct.relationId);
                oprot.writeFieldEnd();
            }
            if (struct.barCode != null) {
                oprot.writeFieldBegin(GetRegResp.BAR_CODE_FIELD_DESC);
                oprot.writeString(struct.barCode);
                oprot.writeFieldEnd();
            }
            if (struct.pointName != null) {
                oprot.writeFieldBegin(GetRegResp.POINT_NAME_FIELD_DESC);
                oprot.writeString(struct.pointName);
                oprot.writeFieldEnd();
            }
            // isNeedPay (40) is emitted only while bit 2 is on, between pointName and regType.
            if (struct.isSetIsNeedPay()) {
                oprot.writeFieldBegin(GetRegResp.IS_NEED_PAY_FIELD_DESC);
                oprot.writeI32(struct.isNeedPay);
                oprot.writeFieldEnd();
            }
            if (struct.regType != null) {
                oprot.writeFieldBegin(GetRegResp.REG_TYPE_FIELD_DESC);
                oprot.writeString(struct.regType);
                oprot.writeFieldEnd();
            }
            if (struct.isSetIsStInsPaid()) {
                oprot.writeFieldBegin(GetRegResp.IS_ST_INS_PAID_FIELD_DESC);
                oprot.writeI32(struct.isStInsPaid);
                oprot.writeFieldEnd();
            }
            // drId goes out with writeI64, the only 64-bit write, matching the I64 check on the
            // read side.
            if (struct.isSetDrId()) {
                oprot.writeFieldBegin(GetRegResp.DR_ID_FIELD_DESC);
                oprot.writeI64(struct.drId);
                oprot.writeFieldEnd();
            }
            if (struct.isSetTimRoomNo()) {
                oprot.writeFieldBegin(GetRegResp.TIM_ROOM_NO_FIELD_DESC);
                oprot.writeI32(struct.timRoomNo);
                oprot.writeFieldEnd();
            }
            // orderStatusName comes last because its id, 45, is the highest.
            if (struct.orderStatusName != null) {
                oprot.writeFieldBegin(GetRegResp.ORDER_STATUS_NAME_FIELD_DESC);
                oprot.writeString(struct.orderStatusName);
                oprot.writeFieldEnd();
            }
            // The STOP marker is what the reader's loop waits for; without it the peer would go on
            // reading past the end of this struct.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Registered under StandardScheme.class in the static block; it returns a new scheme object on
     * each call, and the scheme holds no state of its own.
     */
    private static class GetRegRespStandardSchemeFactory implements SchemeFactory {
        private GetRegRespStandardSchemeFactory() {
        }

        public GetRegRespStandardScheme getScheme() {
            return new GetRegRespStandardScheme();
        }
    }

    static {
        // The only registration in schemes, so read() and write() serve protocols whose
        // getScheme() reports StandardScheme.
        schemes.put(StandardScheme.class, new GetRegRespStandardSchemeFactory());
        // The six optional fields in wire-id order, matching bits 0 to 5 of __isset_bitfield.
        optionals = new _Fields[]{_Fields.HAS_SENT, _Fields.IS_SYMPTOM_COMMIT, _Fields.IS_NEED_PAY, _Fields.IS_ST_INS_PAID, _Fields.DR_ID, _Fields.TIM_ROOM_NO};
        // An EnumMap keeps its entries in _Fields declaration order, which here is also wire-id
        // order.
        EnumMap enumMap = new EnumMap(_Fields.class);
        // header is described with StructMetaData naming RespHeader, so metadata lookups can
        // continue into that struct's own fields.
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
        // hasSent is one of the six OPTIONAL entries; every other field has DEFAULT requirement
        // and none is REQUIRED, so no presence rule is enforced by validate().
        enumMap.put(_Fields.HAS_SENT, new FieldMetaData("hasSent", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I32)));
        enumMap.put(_Fields.CARD_NO, new FieldMetaData("cardNo", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        enumMap.put(_Fields.MARK_NO, new FieldMetaData("markNo", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        enumMap.put(_Fields.SERVICE_CODE, new FieldMetaData("serviceCode", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        enumMap.put(_Fields.PATIENT_HEAD, new FieldMetaData("patientHead", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        enumMap.put(_Fields.REG_STATUS, new FieldMetaData("regStatus", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        enumMap.put(_Fields.STOP_EXPLAIN, new FieldMetaData("stopExplain", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        enumMap.put(_Fields.IS_SYMPTOM_COMMIT, new FieldMetaData("isSymptomCommit", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I32)));
        enumMap.put(_Fields.DISEASE, new FieldMetaData("disease", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        // extItems nests element metadata for ExtItem inside ListMetaData, describing a list of
        // structs.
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
        // Wrapped read-only, so code holding metaDataMap cannot add, replace or remove entries in
        // the shared metadata.
        metaDataMap = Collections.unmodifiableMap(enumMap);
        // Registers the map with FieldMetaData under GetRegResp.class, making it available to
        // lookups by class.
        FieldMetaData.addStructMetaDataMap(GetRegResp.class, metaDataMap);
    }

    /**
     * Starts with a non-null header and an empty extItems list, so isSetHeader() and
     * isSetExtItems() are true at once, while every String field is null and all six primitive
     * bits are clear.
     */
    public GetRegResp() {
        this.header = new RespHeader();
        this.extItems = new ArrayList();
    }

    /**
     * Takes every non-primitive field in id order, with extItems placed after disease; the six
     * primitives are not parameters and stay unset.
     */
    public GetRegResp(RespHeader header, String orderId, String orderNo, String regId, String regNo, String patientId, String patientName, String phoneNo, String papersNo, String papersType, String gender, String hospId, String hospName, String deptName, String deptId, String drName, String medDate, String symptom, String fee, String orderStatus, String generateTime, String outTime, String cardNo, String markNo, String serviceCode, String patientHead, String regStatus, String stopExplain, String disease, List<ExtItem> extItems, String sumFee, String pubFee, String discount, String checkInStatus, String relationId, String barCode, String pointName, String regType, String orderStatusName) {
        // this() runs first, but its default header and list are replaced right away by the
        // arguments, so passing null for either leaves that field unset.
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
        // The caller's list is stored by reference, not copied; later changes to that list show
        // through this object and in what write() sends.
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

    /**
     * Deep copy: header and every ExtItem are rebuilt through their copy constructors, while
     * String values are shared because Strings are immutable.
     */
    public GetRegResp(GetRegResp other) {
        // Copying the whole byte first carries over all six primitive flags in one step, which is
        // why the primitive values further down are copied without checks.
        this.__isset_bitfield = other.__isset_bitfield;
        // This constructor does not call this(), so when other's header or extItems is null the
        // copy's stays null instead of getting a default.
        if (other.isSetHeader()) {
            this.header = new RespHeader(other.header);
        }
        if (other.isSetOrderId()) {
            this.orderId = other.orderId;
        }
        if (other.isSetOrderNo()) {
            this.orderNo = other.orderNo;
        }
        if (other.isSetRegId()) {
            this.regId = other.regId;
        }
        if (other.isSetRegNo()) {
            this.regNo = other.regNo;
        }
        if (other.isSetPatientId()) {
            this.patientId = other.patientId;
        }
        if (other.isSetPatientName()) {
            this.patientName = other.patientName;
        }
        if (other.isSetPhoneNo()) {
            this.phoneNo = other.phoneNo;
        }
        if (other.isSetPapersNo()) {
            this.papersNo = other.papersNo;
        }
        if (other.isSetPapersType()) {
            this.papersType = other.papersType;
        }
        if (other.isSetGender()) {
            this.gender = other.gender;
        }
        if (other.isSetHospId()) {
            this.hospId = other.hospId;
        }
        if (other.isSetHospName()) {
            this.hospName = other.hospName;
        }
        if (other.isSetDeptName()) {
            this.deptName = other.deptName;
        }
        if (other.isSetDeptId()) {
            this.deptId = other.deptId;
        }
        if (other.isSetDrName()) {
            this.drName = other.drName;
        }
        if (other.isSetMedDate()) {
            this.medDate = other.medDate;
        }
        if (other.isSetSymptom()) {
            this.symptom = other.symptom;
        }
        if (other.isSetFee()) {
            this.fee = other.fee;
        }
        if (other.isSetOrderStatus()) {
            this.orderStatus = other.orderStatus;
        }
        if (other.isSetGenerateTime()) {
            this.generateTime = other.generateTime;
        }
        if (other.isSetOutTime()) {
            this.outTime = other.outTime;
        }
        // hasSent's number is copied even when unset; the bit copied above decides whether it
        // counts.
        this.hasSent = other.hasSent;
        if (other.isSetCardNo()) {
            this.cardNo = other.cardNo;
        }
        if (other.isSetMarkNo()) {
            this.markNo = other.markNo;
        }
        if (other.isSetServiceCode()) {
            this.serviceCode = other.serviceCode;
        }
        if (other.isSetPatientHead()) {
            this.patientHead = other.patientHead;
        }
        if (other.isSetRegStatus()) {
            this.regStatus = other.regStatus;
        }
        if (other.isSetStopExplain()) {
            this.stopExplain = other.stopExplain;
        }
        this.isSymptomCommit = other.isSymptomCommit;
        if (other.isSetDisease()) {
            this.disease = other.disease;
        }
        if (other.isSetExtItems()) {
            // A new list presized to the source size is filled with copied ExtItems, so editing
            // items in either struct leaves the other unchanged.
            ArrayList arrayList = new ArrayList(other.extItems.size());
            for (ExtItem extItem : other.extItems) {
                arrayList.add(new ExtItem(extItem));
            }
            this.extItems = arrayList;
        }
        if (other.isSetSumFee()) {
            this.sumFee = other.sumFee;
        }
        if (other.isSetPubFee()) {
            this.pubFee = other.pubFee;
        }
        if (other.isSetDiscount()) {
            this.discount = other.discount;
        }
        if (other.isSetCheckInStatus()) {
            this.checkInStatus = other.checkInStatus;
        }
        if (other.isSetRelationId()) {
            this.relationId = other.relationId;
        }
        if (other.isSetBarCode()) {
            this.barCode = other.barCode;
        }
        if (other.isSetPointName()) {
            this.pointName = other.pointName;
        }
        this.isNeedPay = other.isNeedPay;
        if (other.isSetRegType()) {
            this.regType = other.regType;
        }
        this.isStInsPaid = other.isStInsPaid;
        this.drId = other.drId;
        this.timRoomNo = other.timRoomNo;
        if (other.isSetOrderStatusName()) {
            this.orderStatusName = other.orderStatusName;
        }
    }

    /**
     * Java deserialization builds this object without running its constructors or field
     * initializers, so header and extItems start null and only the stream content sets them; the
     * bitfield is cleared explicitly before decoding.
     */
    private void readObject(ObjectInputStream in) throws IOException {
        try {
            this.__isset_bitfield = 0;
            // The stream is decoded with the compact protocol, the same one writeObject uses;
            // changing one without the other breaks reading what the other wrote.
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException e) {
            // A Thrift failure is wrapped as IOException, the checked exception readObject is
            // allowed to throw.
            throw new IOException(e);
        }
    }

    /**
     * Replaces default serialization entirely: there is no defaultWriteObject call, so the compact
     * Thrift encoding is the whole serialized form.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException e) {
            // Wraps TException as IOException, matching readObject's handling.
            throw new IOException(e);
        }
    }

    /**
     * Creates the list on demand, so adding works after unsetExtItems() or setExtItems(null); a
     * list supplied through setExtItems must support add.
     */
    public void addToExtItems(ExtItem extItem) {
        if (this.extItems == null) {
            this.extItems = new ArrayList();
        }
        this.extItems.add(extItem);
    }

    /**
     * Returns the struct to the default-constructed state: header and extItems become fresh
     * non-null values and everything else is unset.
     */
    public void clear() {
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
        // The flag is cleared and the value zeroed, so getHasSent() afterwards returns 0 rather
        // than the number held before.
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
        // A new empty list replaces the old one, so a list handed out earlier by getExtItems is
        // left untouched and no longer belongs to this struct.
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
     * Orders field by field in wire-id order. For each field an unset value sorts before a set
     * one, values are compared only when both are set, and the first difference decides.
     */
    public int compareTo(GetRegResp other) {
        int result;
        // An argument of any other runtime class, a subclass included, is ordered by class name
        // instead of by fields; a null argument throws NullPointerException at getClass().
        if (!GetRegResp.class.equals(other.getClass())) {
            return GetRegResp.class.getName().compareTo(other.getClass().getName());
        }
        // Boolean.compareTo puts false before true, so if this header is null and the other's is
        // not, the method returns -1 here.
        int isSetHeaderComparison = Boolean.valueOf(isSetHeader()).compareTo(Boolean.valueOf(other.isSetHeader()));
        if (isSetHeaderComparison != 0) {
            return isSetHeaderComparison;
        }
        // The Comparable cast means RespHeader must implement Comparable, or this line throws
        // ClassCastException once both headers are set.
        if (isSetHeader() && (result = TBaseHelper.compareTo((Comparable) this.header, (Comparable) other.header)) != 0) {
            return result;
        }
        // The same two-step check repeats for every remaining field, so a header difference
        // outranks everything else and an orderStatusName difference counts only when all earlier
        // fields tie.
        int isSetOrderIdComparison = Boolean.valueOf(isSetOrderId()).compareTo(Boolean.valueOf(other.isSetOrderId()));
        if (isSetOrderIdComparison != 0) {
            return isSetOrderIdComparison;
        }
        // Strings compare lexicographically: orderId "A1" against "B1" yields a negative value and
        // ends the comparison.
        if (isSetOrderId() && (result = TBaseHelper.compareTo(this.orderId, other.orderId)) != 0) {
            return result;
        }
        int isSetOrderNoComparison = Boolean.valueOf(isSetOrderNo()).compareTo(Boolean.valueOf(other.isSetOrderNo()));
        if (isSetOrderNoComparison != 0) {
            return isSetOrderNoComparison;
        }
        if (isSetOrderNo() && (result = TBaseHelper.compareTo(this.orderNo, other.orderNo)) != 0) {
            return result;
        }
        int isSetRegIdComparison = Boolean.valueOf(isSetRegId()).compareTo(Boolean.valueOf(other.isSetRegId()));
        if (isSetRegIdComparison != 0) {
            return isSetRegIdComparison;
        }
        if (isSetRegId() && (result = TBaseHelper.compareTo(this.regId, other.regId)) != 0) {
            return result;
        }
        int isSetRegNoComparison = Boolean.valueOf(isSetRegNo()).compareTo(Boolean.valueOf(other.isSetRegNo()));
        if (isSetRegNoComparison != 0) {
            return isSetRegNoComparison;
        }
        if (isSetRegNo() && (result = TBaseHelper.compareTo(this.regNo, other.regNo)) != 0) {
            return result;
        }
        int isSetPatientIdComparison = Boolean.valueOf(isSetPatientId()).compareTo(Boolean.valueOf(other.isSetPatientId()));
        if (isSetPatientIdComparison != 0) {
            return isSetPatientIdComparison;
        }
        if (isSetPatientId() && (result = TBaseHelper.compareTo(this.patientId, other.patientId)) != 0) {
            return result;
        }
        int isSetPatientNameComparison = Boolean.valueOf(isSetPatientName()).compareTo(Boolean.valueOf(other.isSetPatientName()));
        if (isSetPatientNameComparison != 0) {
            return isSetPatientNameComparison;
        }
        if (isSetPatientName() && (result = TBaseHelper.compareTo(this.patientName, other.patientName)) != 0) {
            return result;
        }
        int isSetPhoneNoComparison = Boolean.valueOf(isSetPhoneNo()).compareTo(Boolean.valueOf(other.isSetPhoneNo()));
        if (isSetPhoneNoComparison != 0) {
            return isSetPhoneNoComparison;
        }
        if (isSetPhoneNo() && (result = TBaseHelper.compareTo(this.phoneNo, other.phoneNo)) != 0) {
            return result;
        }
        int isSetPapersNoComparison = Boolean.valueOf(isSetPapersNo()).compareTo(Boolean.valueOf(other.isSetPapersNo()));
        if (isSetPapersNoComparison != 0) {
            return isSetPapersNoComparison;
        }
        if (isSetPapersNo() && (result = TBaseHelper.compareTo(this.papersNo, other.papersNo)) != 0) {
            return result;
        }
        int isSetPapersTypeComparison = Boolean.valueOf(isSetPapersType()).compareTo(Boolean.valueOf(other.isSetPapersType()));
        if (isSetPapersTypeComparison != 0) {
            return isSetPapersTypeComparison;
        }
        if (isSetPapersType() && (result = TBaseHelper.compareTo(this.papersType, other.papersType)) != 0) {
            return result;
        }
        int isSetGenderComparison = Boolean.valueOf(isSetGender()).compareTo(Boolean.valueOf(other.isSetGender()));
        if (isSetGenderComparison != 0) {
            return isSetGenderComparison;
        }
        if (isSetGender() && (result = TBaseHelper.compareTo(this.gender, other.gender)) != 0) {
            return result;
        }
        int isSetHospIdComparison = Boolean.valueOf(isSetHospId()).compareTo(Boolean.valueOf(other.isSetHospId()));
        if (isSetHospIdComparison != 0) {
            return isSetHospIdComparison;
        }
        if (isSetHospId() && (result = TBaseHelper.compareTo(this.hospId, other.hospId)) != 0) {
            return result;
        }
        int isSetHospNameComparison = Boolean.valueOf(isSetHospName()).compareTo(Boolean.valueOf(other.isSetHospName()));
        if (isSetHospNameComparison != 0) {
            return isSetHospNameComparison;
        }
        if (isSetHospName() && (result = TBaseHelper.compareTo(this.hospName, other.hospName)) != 0) {
            return result;
        }
        int isSetDeptNameComparison = Boolean.valueOf(isSetDeptName()).compareTo(Boolean.valueOf(other.isSetDeptName()));
        if (isSetDeptNameComparison != 0) {
            return isSetDeptNameComparison;
        }
        if (isSetDeptName() && (result = TBaseHelper.compareTo(this.deptName, other.deptName)) != 0) {
            return result;
        }
        int isSetDeptIdComparison = Boolean.valueOf(isSetDeptId()).compareTo(Boolean.valueOf(other.isSetDeptId()));
        if (isSetDeptIdComparison != 0) {
            return isSetDeptIdComparison;
        }
        if (isSetDeptId() && (result = TBaseHelper.compareTo(this.deptId, other.deptId)) != 0) {
            return result;
        }
        int isSetDrNameComparison = Boolean.valueOf(isSetDrName()).compareTo(Boolean.valueOf(other.isSetDrName()));
        if (isSetDrNameComparison != 0) {
            return isSetDrNameComparison;
        }
        if (isSetDrName() && (result = TBaseHelper.compareTo(this.drName, other.drName)) != 0) {
            return result;
        }
        int isSetMedDateComparison = Boolean.valueOf(isSetMedDate()).compareTo(Boolean.valueOf(other.isSetMedDate()));
        if (isSetMedDateComparison != 0) {
            return isSetMedDateComparison;
        }
        if (isSetMedDate() && (result = TBaseHelper.compareTo(this.medDate, other.medDate)) != 0) {
            return result;
        }
        int isSetSymptomComparison = Boolean.valueOf(isSetSymptom()).compareTo(Boolean.valueOf(other.isSetSymptom()));
        if (isSetSymptomComparison != 0) {
            return isSetSymptomComparison;
        }
        if (isSetSymptom() && (result = TBaseHelper.compareTo(this.symptom, other.symptom)) != 0) {
            return result;
        }
        int isSetFeeComparison = Boolean.valueOf(isSetFee()).compareTo(Boolean.valueOf(other.isSetFee()));
        if (isSetFeeComparison != 0) {
            return isSetFeeComparison;
        }
        if (isSetFee() && (result = TBaseHelper.compareTo(this.fee, other.fee)) != 0) {
            return result;
        }
        int isSetOrderStatusComparison = Boolean.valueOf(isSetOrderStatus()).compareTo(Boolean.valueOf(other.isSetOrderStatus()));
        if (isSetOrderStatusComparison != 0) {
            return isSetOrderStatusComparison;
        }
        if (isSetOrderStatus() && (result = TBaseHelper.compareTo(this.orderStatus, other.orderStatus)) != 0) {
            return result;
        }
        int isSetGenerateTimeComparison = Boolean.valueOf(isSetGenerateTime()).compareTo(Boolean.valueOf(other.isSetGenerateTime()));
        if (isSetGenerateTimeComparison != 0) {
            return isSetGenerateTimeComparison;
        }
        if (isSetGenerateTime() && (result = TBaseHelper.compareTo(this.generateTime, other.generateTime)) != 0) {
            return result;
        }
        int isSetOutTimeComparison = Boolean.valueOf(isSetOutTime()).compareTo(Boolean.valueOf(other.isSetOutTime()));
        if (isSetOutTimeComparison != 0) {
            return isSetOutTimeComparison;
        }
        if (isSetOutTime() && (result = TBaseHelper.compareTo(this.outTime, other.outTime)) != 0) {
            return result;
        }
        int isSetHasSentComparison = Boolean.valueOf(isSetHasSent()).compareTo(Boolean.valueOf(other.isSetHasSent()));
        if (isSetHasSentComparison != 0) {
            return isSetHasSentComparison;
        }
        // Primitive values are compared only when both bits are set; with both unset, hasSent
        // values 3 and 5 count as a tie and comparison moves to cardNo.
        if (isSetHasSent() && (result = TBaseHelper.compareTo(this.hasSent, other.hasSent)) != 0) {
            return result;
        }
        int isSetCardNoComparison = Boolean.valueOf(isSetCardNo()).compareTo(Boolean.valueOf(other.isSetCardNo()));
        if (isSetCardNoComparison != 0) {
            return isSetCardNoComparison;
        }
        if (isSetCardNo() && (result = TBaseHelper.compareTo(this.cardNo, other.cardNo)) != 0) {
            return result;
        }
        int isSetMarkNoComparison = Boolean.valueOf(isSetMarkNo()).compareTo(Boolean.valueOf(other.isSetMarkNo()));
        if (isSetMarkNoComparison != 0) {
            return isSetMarkNoComparison;
        }
        if (isSetMarkNo() && (result = TBaseHelper.compareTo(this.markNo, other.markNo)) != 0) {
            return result;
        }
        int isSetServiceCodeComparison = Boolean.valueOf(isSetServiceCode()).compareTo(Boolean.valueOf(other.isSetServiceCode()));
        if (isSetServiceCodeComparison != 0) {
            return isSetServiceCodeComparison;
        }
        if (isSetServiceCode() && (result = TBaseHelper.compareTo(this.serviceCode, other.serviceCode)) != 0) {
            return result;
        }
        int isSetPatientHeadComparison = Boolean.valueOf(isSetPatientHead()).compareTo(Boolean.valueOf(other.isSetPatientHead()));
        if (isSetPatientHeadComparison != 0) {
            return isSetPatientHeadComparison;
        }
        if (isSetPatientHead() && (result = TBaseHelper.compareTo(this.patientHead, other.patientHead)) != 0) {
            return result;
        }
        int isSetRegStatusComparison = Boolean.valueOf(isSetRegStatus()).compareTo(Boolean.valueOf(other.isSetRegStatus()));
        if (isSetRegStatusComparison != 0) {
            return isSetRegStatusComparison;
        }
        if (isSetRegStatus() && (result = TBaseHelper.compareTo(this.regStatus, other.regStatus)) != 0) {
            return result;
        }
        int isSetStopExplainComparison = Boolean.valueOf(isSetStopExplain()).compareTo(Boolean.valueOf(other.isSetStopExplain()));
        if (isSetStopExplainComparison != 0) {
            return isSetStopExplainComparison;
        }
        if (isSetStopExplain() && (result = TBaseHelper.compareTo(this.stopExplain, other.stopExplain)) != 0) {
            return result;
        }
        int isSetIsSymptomCommitComparison = Boolean.valueOf(isSetIsSymptomCommit()).compareTo(Boolean.valueOf(other.isSetIsSymptomCommit()));
        if (isSetIsSymptomCommitComparison != 0) {
            return isSetIsSymptomCommitComparison;
        }
        if (isSetIsSymptomCommit() && (result = TBaseHelper.compareTo(this.isSymptomCommit, other.isSymptomCommit)) != 0) {
            return result;
        }
        int isSetDiseaseComparison = Boolean.valueOf(isSetDisease()).compareTo(Boolean.valueOf(other.isSetDisease()));
        if (isSetDiseaseComparison != 0) {
            return isSetDiseaseComparison;
        }
        if (isSetDisease() && (result = TBaseHelper.compareTo(this.disease, other.disease)) != 0) {
            return result;
        }
        int isSetExtItemsComparison = Boolean.valueOf(isSetExtItems()).compareTo(Boolean.valueOf(other.isSetExtItems()));
        if (isSetExtItemsComparison != 0) {
            return isSetExtItemsComparison;
        }
        // Item lists are compared through TBaseHelper's List overload, reached only when both
        // lists are non-null.
        if (isSetExtItems() && (result = TBaseHelper.compareTo((List) this.extItems, (List) other.extItems)) != 0) {
            return result;
        }
        int isSetSumFeeComparison = Boolean.valueOf(isSetSumFee()).compareTo(Boolean.valueOf(other.isSetSumFee()));
        if (isSetSumFeeComparison != 0) {
            return isSetSumFeeComparison;
        }
        if (isSetSumFee() && (result = TBaseHelper.compareTo(this.sumFee, other.sumFee)) != 0) {
            return result;
        }
        int isSetPubFeeComparison = Boolean.valueOf(isSetPubFee()).compareTo(Boolean.valueOf(other.isSetPubFee()));
        if (isSetPubFeeComparison != 0) {
            return isSetPubFeeComparison;
        }
        if (isSetPubFee() && (result = TBaseHelper.compareTo(this.pubFee, other.pubFee)) != 0) {
            return result;
        }
        int isSetDiscountComparison = Boolean.valueOf(isSetDiscount()).compareTo(Boolean.valueOf(other.isSetDiscount()));
        if (isSetDiscountComparison != 0) {
            return isSetDiscountComparison;
        }
        if (isSetDiscount() && (result = TBaseHelper.compareTo(this.discount, other.discount)) != 0) {
            return result;
        }
        int isSetCheckInStatusComparison = Boolean.valueOf(isSetCheckInStatus()).compareTo(Boolean.valueOf(other.isSetCheckInStatus()));
        if (isSetCheckInStatusComparison != 0) {
            return isSetCheckInStatusComparison;
        }
        if (isSetCheckInStatus() && (result = TBaseHelper.compareTo(this.checkInStatus, other.checkInStatus)) != 0) {
            return result;
        }
        int isSetRelationIdComparison = Boolean.valueOf(isSetRelationId()).compareTo(Boolean.valueOf(other.isSetRelationId()));
        if (isSetRelationIdComparison != 0) {
            return isSetRelationIdComparison;
        }
        if (isSetRelationId() && (result = TBaseHelper.compareTo(this.relationId, other.relationId)) != 0) {
            return result;
        }
        int isSetBarCodeComparison = Boolean.valueOf(isSetBarCode()).compareTo(Boolean.valueOf(other.isSetBarCode()));
        if (isSetBarCodeComparison != 0) {
            return isSetBarCodeComparison;
        }
        if (isSetBarCode() && (result = TBaseHelper.compareTo(this.barCode, other.barCode)) != 0) {
            return result;
        }
        int isSetPointNameComparison = Boolean.valueOf(isSetPointName()).compareTo(Boolean.valueOf(other.isSetPointName()));
        if (isSetPointNameComparison != 0) {
            return isSetPointNameComparison;
        }
        if (isSetPointName() && (result = TBaseHelper.compareTo(this.pointName, other.pointName)) != 0) {
            return result;
        }
        int isSetIsNeedPayComparison = Boolean.valueOf(isSetIsNeedPay()).compareTo(Boolean.valueOf(other.isSetIsNeedPay()));
        if (isSetIsNeedPayComparison != 0) {
            return isSetIsNeedPayComparison;
        }
        if (isSetIsNeedPay() && (result = TBaseHelper.compareTo(this.isNeedPay, other.isNeedPay)) != 0) {
            return result;
        }
        int isSetRegTypeComparison = Boolean.valueOf(isSetRegType()).compareTo(Boolean.valueOf(other.isSetRegType()));
        if (isSetRegTypeComparison != 0) {
            return isSetRegTypeComparison;
        }
        if (isSetRegType() && (result = TBaseHelper.compareTo(this.regType, other.regType)) != 0) {
            return result;
        }
        int isSetIsStInsPaidComparison = Boolean.valueOf(isSetIsStInsPaid()).compareTo(Boolean.valueOf(other.isSetIsStInsPaid()));
        if (isSetIsStInsPaidComparison != 0) {
            return isSetIsStInsPaidComparison;
        }
        if (isSetIsStInsPaid() && (result = TBaseHelper.compareTo(this.isStInsPaid, other.isStInsPaid)) != 0) {
            return result;
        }
        int isSetDrIdComparison = Boolean.valueOf(isSetDrId()).compareTo(Boolean.valueOf(other.isSetDrId()));
        if (isSetDrIdComparison != 0) {
            return isSetDrIdComparison;
        }
        // drId is compared as long values, so 5000000000 sorts above 1 with no int truncation.
        if (isSetDrId() && (result = TBaseHelper.compareTo(this.drId, other.drId)) != 0) {
            return result;
        }
        int isSetTimRoomNoComparison = Boolean.valueOf(isSetTimRoomNo()).compareTo(Boolean.valueOf(other.isSetTimRoomNo()));
        if (isSetTimRoomNoComparison != 0) {
            return isSetTimRoomNoComparison;
        }
        if (isSetTimRoomNo() && (result = TBaseHelper.compareTo(this.timRoomNo, other.timRoomNo)) != 0) {
            return result;
        }
        int isSetOrderStatusNameComparison = Boolean.valueOf(isSetOrderStatusName()).compareTo(Boolean.valueOf(other.isSetOrderStatusName()));
        // The last field folds both steps into one expression: the set-ness difference if there is
        // one, else 0 when unset or equal, else the string comparison result.
        return isSetOrderStatusNameComparison != 0 ? isSetOrderStatusNameComparison : (!isSetOrderStatusName() || (result = TBaseHelper.compareTo(this.orderStatusName, other.orderStatusName)) == 0) ? 0 : result;
    }

    /**
     * Delegates to the copy constructor, so the result gets its own header and ExtItem objects.
     */
    public GetRegResp deepCopy() {
        return new GetRegResp(this);
    }

    /**
     * Two responses are equal when every field has the same set-ness and, where set, equal values;
     * a null argument gives false.
     */
    public boolean equals(GetRegResp other) {
        if (other == null) {
            return false;
        }
        boolean isSetHeader = isSetHeader();
        boolean otherIsSetHeader = other.isSetHeader();
        // Returns false when exactly one side is set, or both are set with unequal values; when
        // neither side is set the field is passed over.
        if ((isSetHeader || otherIsSetHeader) && !(isSetHeader && otherIsSetHeader && this.header.equals(other.header))) {
            return false;
        }
        boolean isSetOrderId = isSetOrderId();
        boolean otherIsSetOrderId = other.isSetOrderId();
        // String fields use String.equals, so the match is exact and case-sensitive.
        if ((isSetOrderId || otherIsSetOrderId) && !(isSetOrderId && otherIsSetOrderId && this.orderId.equals(other.orderId))) {
            return false;
        }
        boolean isSetOrderNo = isSetOrderNo();
        boolean otherIsSetOrderNo = other.isSetOrderNo();
        if ((isSetOrderNo || otherIsSetOrderNo) && !(isSetOrderNo && otherIsSetOrderNo && this.orderNo.equals(other.orderNo))) {
            return false;
        }
        boolean isSetRegId = isSetRegId();
        boolean otherIsSetRegId = other.isSetRegId();
        if ((isSetRegId || otherIsSetRegId) && !(isSetRegId && otherIsSetRegId && this.regId.equals(other.regId))) {
            return false;
        }
        boolean isSetRegNo = isSetRegNo();
        boolean otherIsSetRegNo = other.isSetRegNo();
        if ((isSetRegNo || otherIsSetRegNo) && !(isSetRegNo && otherIsSetRegNo && this.regNo.equals(other.regNo))) {
            return false;
        }
        boolean isSetPatientId = isSetPatientId();
        boolean otherIsSetPatientId = other.isSetPatientId();
        if ((isSetPatientId || otherIsSetPatientId) && !(isSetPatientId && otherIsSetPatientId && this.patientId.equals(other.patientId))) {
            return false;
        }
        boolean isSetPatientName = isSetPatientName();
        boolean otherIsSetPatientName = other.isSetPatientName();
        if ((isSetPatientName || otherIsSetPatientName) && !(isSetPatientName && otherIsSetPatientName && this.patientName.equals(other.patientName))) {
            return false;
        }
        boolean isSetPhoneNo = isSetPhoneNo();
        boolean otherIsSetPhoneNo = other.isSetPhoneNo();
        if ((isSetPhoneNo || otherIsSetPhoneNo) && !(isSetPhoneNo && otherIsSetPhoneNo && this.phoneNo.equals(other.phoneNo))) {
            return false;
        }
        boolean isSetPapersNo = isSetPapersNo();
        boolean otherIsSetPapersNo = other.isSetPapersNo();
        if ((isSetPapersNo || otherIsSetPapersNo) && !(isSetPapersNo && otherIsSetPapersNo && this.papersNo.equals(other.papersNo))) {
            return false;
        }
        boolean isSetPapersType = isSetPapersType();
        boolean otherIsSetPapersType = other.isSetPapersType();
        if ((isSetPapersType || otherIsSetPapersType) && !(isSetPapersType && otherIsSetPapersType && this.papersType.equals(other.papersType))) {
            return false;
        }
        boolean isSetGender = isSetGender();
        boolean otherIsSetGender = other.isSetGender();
        if ((isSetGender || otherIsSetGender) && !(isSetGender && otherIsSetGender && this.gender.equals(other.gender))) {
            return false;
        }
        boolean isSetHospId = isSetHospId();
        boolean otherIsSetHospId = other.isSetHospId();
        if ((isSetHospId || otherIsSetHospId) && !(isSetHospId && otherIsSetHospId && this.hospId.equals(other.hospId))) {
            return false;
        }
        boolean isSetHospName = isSetHospName();
        boolean otherIsSetHospName = other.isSetHospName();
        if ((isSetHospName || otherIsSetHospName) && !(isSetHospName && otherIsSetHospName && this.hospName.equals(other.hospName))) {
            return false;
        }
        boolean isSetDeptName = isSetDeptName();
        boolean otherIsSetDeptName = other.isSetDeptName();
        if ((isSetDeptName || otherIsSetDeptName) && !(isSetDeptName && otherIsSetDeptName && this.deptName.equals(other.deptName))) {
            return false;
        }
        boolean isSetDeptId = isSetDeptId();
        boolean otherIsSetDeptId = other.isSetDeptId();
        if ((isSetDeptId || otherIsSetDeptId) && !(isSetDeptId && otherIsSetDeptId && this.deptId.equals(other.deptId))) {
            return false;
        }
        boolean isSetDrName = isSetDrName();
        boolean otherIsSetDrName = other.isSetDrName();
        if ((isSetDrName || otherIsSetDrName) && !(isSetDrName && otherIsSetDrName && this.drName.equals(other.drName))) {
            return false;
        }
        boolean isSetMedDate = isSetMedDate();
        boolean otherIsSetMedDate = other.isSetMedDate();
        if ((isSetMedDate || otherIsSetMedDate) && !(isSetMedDate && otherIsSetMedDate && this.medDate.equals(other.medDate))) {
            return false;
        }
        boolean isSetSymptom = isSetSymptom();
        boolean otherIsSetSymptom = other.isSetSymptom();
        if ((isSetSymptom || otherIsSetSymptom) && !(isSetSymptom && otherIsSetSymptom && this.symptom.equals(other.symptom))) {
            return false;
        }
        boolean isSetFee = isSetFee();
        boolean otherIsSetFee = other.isSetFee();
        if ((isSetFee || otherIsSetFee) && !(isSetFee && otherIsSetFee && this.fee.equals(other.fee))) {
            return false;
        }
        boolean isSetOrderStatus = isSetOrderStatus();
        boolean otherIsSetOrderStatus = other.isSetOrderStatus();
        if ((isSetOrderStatus || otherIsSetOrderStatus) && !(isSetOrderStatus && otherIsSetOrderStatus && this.orderStatus.equals(other.orderStatus))) {
            return false;
        }
        boolean isSetGenerateTime = isSetGenerateTime();
        boolean otherIsSetGenerateTime = other.isSetGenerateTime();
        if ((isSetGenerateTime || otherIsSetGenerateTime) && !(isSetGenerateTime && otherIsSetGenerateTime && this.generateTime.equals(other.generateTime))) {
            return false;
        }
        boolean isSetOutTime = isSetOutTime();
        boolean otherIsSetOutTime = other.isSetOutTime();
        if ((isSetOutTime || otherIsSetOutTime) && !(isSetOutTime && otherIsSetOutTime && this.outTime.equals(other.outTime))) {
            return false;
        }
        boolean isSetHasSent = isSetHasSent();
        boolean otherIsSetHasSent = other.isSetHasSent();
        // Primitive values matter only when both bits are set: two objects whose hasSent bits are
        // both clear are equal on this field even with values 1 and 9.
        if ((isSetHasSent || otherIsSetHasSent) && !(isSetHasSent && otherIsSetHasSent && this.hasSent == other.hasSent)) {
            return false;
        }
        boolean isSetCardNo = isSetCardNo();
        boolean otherIsSetCardNo = other.isSetCardNo();
        if ((isSetCardNo || otherIsSetCardNo) && !(isSetCardNo && otherIsSetCardNo && this.cardNo.equals(other.cardNo))) {
            return false;
        }
        boolean isSetMarkNo = isSetMarkNo();
        boolean otherIsSetMarkNo = other.isSetMarkNo();
        if ((isSetMarkNo || otherIsSetMarkNo) && !(isSetMarkNo && otherIsSetMarkNo && this.markNo.equals(other.markNo))) {
            return false;
        }
        boolean isSetServiceCode = isSetServiceCode();
        boolean otherIsSetServiceCode = other.isSetServiceCode();
        if ((isSetServiceCode || otherIsSetServiceCode) && !(isSetServiceCode && otherIsSetServiceCode && this.serviceCode.equals(other.serviceCode))) {
            return false;
        }
        boolean isSetPatientHead = isSetPatientHead();
        boolean otherIsSetPatientHead = other.isSetPatientHead();
        if ((isSetPatientHead || otherIsSetPatientHead) && !(isSetPatientHead && otherIsSetPatientHead && this.patientHead.equals(other.patientHead))) {
            return false;
        }
        boolean isSetRegStatus = isSetRegStatus();
        boolean otherIsSetRegStatus = other.isSetRegStatus();
        if ((isSetRegStatus || otherIsSetRegStatus) && !(isSetRegStatus && otherIsSetRegStatus && this.regStatus.equals(other.regStatus))) {
            return false;
        }
        boolean isSetStopExplain = isSetStopExplain();
        boolean otherIsSetStopExplain = other.isSetStopExplain();
        if ((isSetStopExplain || otherIsSetStopExplain) && !(isSetStopExplain && otherIsSetStopExplain && this.stopExplain.equals(other.stopExplain))) {
            return false;
        }
        boolean isSetIsSymptomCommit = isSetIsSymptomCommit();
        boolean otherIsSetIsSymptomCommit = other.isSetIsSymptomCommit();
        if ((isSetIsSymptomCommit || otherIsSetIsSymptomCommit) && !(isSetIsSymptomCommit && otherIsSetIsSymptomCommit && this.isSymptomCommit == other.isSymptomCommit)) {
            return false;
        }
        boolean isSetDisease = isSetDisease();
        boolean otherIsSetDisease = other.isSetDisease();
        if ((isSetDisease || otherIsSetDisease) && !(isSetDisease && otherIsSetDisease && this.disease.equals(other.disease))) {
            return false;
        }
        boolean isSetExtItems = isSetExtItems();
        boolean otherIsSetExtItems = other.isSetExtItems();
        // List.equals compares element by element in order, so the same items in a different order
        // make the responses unequal.
        if ((isSetExtItems || otherIsSetExtItems) && !(isSetExtItems && otherIsSetExtItems && this.extItems.equals(other.extItems))) {
            return false;
        }
        boolean isSetSumFee = isSetSumFee();
        boolean otherIsSetSumFee = other.isSetSumFee();
        if ((isSetSumFee || otherIsSetSumFee) && !(isSetSumFee && otherIsSetSumFee && this.sumFee.equals(other.sumFee))) {
            return false;
        }
        boolean isSetPubFee = isSetPubFee();
        boolean otherIsSetPubFee = other.isSetPubFee();
        if ((isSetPubFee || otherIsSetPubFee) && !(isSetPubFee && otherIsSetPubFee && this.pubFee.equals(other.pubFee))) {
            return false;
        }
        boolean isSetDiscount = isSetDiscount();
        boolean otherIsSetDiscount = other.isSetDiscount();
        if ((isSetDiscount || otherIsSetDiscount) && !(isSetDiscount && otherIsSetDiscount && this.discount.equals(other.discount))) {
            return false;
        }
        boolean isSetCheckInStatus = isSetCheckInStatus();
        boolean otherIsSetCheckInStatus = other.isSetCheckInStatus();
        if ((isSetCheckInStatus || otherIsSetCheckInStatus) && !(isSetCheckInStatus && otherIsSetCheckInStatus && this.checkInStatus.equals(other.checkInStatus))) {
            return false;
        }
        boolean isSetRelationId = isSetRelationId();
        boolean otherIsSetRelationId = other.isSetRelationId();
        if ((isSetRelationId || otherIsSetRelationId) && !(isSetRelationId && otherIsSetRelationId && this.relationId.equals(other.relationId))) {
            return false;
        }
        boolean isSetBarCode = isSetBarCode();
        boolean otherIsSetBarCode = other.isSetBarCode();
        if ((isSetBarCode || otherIsSetBarCode) && !(isSetBarCode && otherIsSetBarCode && this.barCode.equals(other.barCode))) {
            return false;
        }
        boolean isSetPointName = isSetPointName();
        boolean otherIsSetPointName = other.isSetPointName();
        if ((isSetPointName || otherIsSetPointName) && !(isSetPointName && otherIsSetPointName && this.pointName.equals(other.pointName))) {
            return false;
        }
        boolean isSetIsNeedPay = isSetIsNeedPay();
        boolean otherIsSetIsNeedPay = other.isSetIsNeedPay();
        if ((isSetIsNeedPay || otherIsSetIsNeedPay) && !(isSetIsNeedPay && otherIsSetIsNeedPay && this.isNeedPay == other.isNeedPay)) {
            return false;
        }
        boolean isSetRegType = isSetRegType();
        boolean otherIsSetRegType = other.isSetRegType();
        if ((isSetRegType || otherIsSetRegType) && !(isSetRegType && otherIsSetRegType && this.regType.equals(other.regType))) {
            return false;
        }
        boolean isSetIsStInsPaid = isSetIsStInsPaid();
        boolean otherIsSetIsStInsPaid = other.isSetIsStInsPaid();
        if ((isSetIsStInsPaid || otherIsSetIsStInsPaid) && !(isSetIsStInsPaid && otherIsSetIsStInsPaid && this.isStInsPaid == other.isStInsPaid)) {
            return false;
        }
        boolean isSetDrId = isSetDrId();
        boolean otherIsSetDrId = other.isSetDrId();
        if ((isSetDrId || otherIsSetDrId) && !(isSetDrId && otherIsSetDrId && this.drId == other.drId)) {
            return false;
        }
        boolean isSetTimRoomNo = isSetTimRoomNo();
        boolean otherIsSetTimRoomNo = other.isSetTimRoomNo();
        if ((isSetTimRoomNo || otherIsSetTimRoomNo) && !(isSetTimRoomNo && otherIsSetTimRoomNo && this.timRoomNo == other.timRoomNo)) {
            return false;
        }
        boolean isSetOrderStatusName = isSetOrderStatusName();
        boolean otherIsSetOrderStatusName = other.isSetOrderStatusName();
        // The final field returns directly: true if neither side is set, otherwise both must be
        // set and equal.
        return !(isSetOrderStatusName || otherIsSetOrderStatusName) || (isSetOrderStatusName && otherIsSetOrderStatusName && this.orderStatusName.equals(other.orderStatusName));
    }

    /**
     * instanceof also admits subclasses, which are then compared through the field-by-field
     * overload above.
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
     * Delegates to the enum's id switch, so an unknown id gives null.
     */
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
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

    /**
     * Returns the stored number even while bit 4 is clear; check isSetDrId() first, since 0 may
     * mean either an explicit 0 or nothing set.
     */
    public long getDrId() {
        return this.drId;
    }

    public String getDrName() {
        return this.drName;
    }

    /**
     * Returns the live list, not a copy; adding to it changes what write() sends and what equals
     * compares.
     */
    public List<ExtItem> getExtItems() {
        return this.extItems;
    }

    /**
     * Returns null rather than an empty iterator when the list is unset, so callers must check
     * before iterating.
     */
    public Iterator<ExtItem> getExtItemsIterator() {
        if (this.extItems == null) {
            return null;
        }
        return this.extItems.iterator();
    }

    /**
     * Reports 0 for both an unset and an empty list; isSetExtItems() is what tells the two apart.
     */
    public int getExtItemsSize() {
        if (this.extItems == null) {
            return 0;
        }
        return this.extItems.size();
    }

    public String getFee() {
        return this.fee;
    }

    /**
     * Generic read by enum. Primitives come back boxed and are returned even when their bits are
     * clear, so getFieldValue(HAS_SENT) on a fresh object yields 0.
     */
    public Object getFieldValue(_Fields field) {
        // A null field throws NullPointerException from the switch; every current constant has a
        // case, so the default throw is reached only by a constant lacking one.
        switch (field) {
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

    /**
     * Returns 0 on a fresh object, and still returns the old number after unsetHasSent(), which
     * clears only the bit.
     */
    public int getHasSent() {
        return this.hasSent;
    }

    /**
     * Returns the live RespHeader; changes made through it are seen by write(), equals and
     * hashCode.
     */
    public RespHeader getHeader() {
        return this.header;
    }

    public String getHospId() {
        return this.hospId;
    }

    public String getHospName() {
        return this.hospName;
    }

    /**
     * Returns the stored int whether or not bit 2 is set.
     */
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
     * Hashes a list of set-flags and values in wire-id order, mirroring equals: unset values are
     * left out, so objects equal under equals get equal hashes.
     */
    public int hashCode() {
        // ArrayList.hashCode combines element hashes in order; boxing the primitives lets int and
        // long values sit in the same list as the Strings.
        ArrayList arrayList = new ArrayList();
        boolean isSetHeader = isSetHeader();
        // A flag goes in for every field, even when false, which keeps positions aligned so a
        // value cannot be confused with a neighbouring field's value.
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
        // The number joins the hash only when its bit is set, matching equals, which ignores
        // values of unset primitives.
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
            // The list contributes through its own hashCode, which depends on each ExtItem's hash
            // and on their order.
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
     * Generic set test by enum; a null field is rejected with IllegalArgumentException before the
     * switch is reached.
     */
    public boolean isSet(_Fields field) {
        if (field != null) {
            switch (field) {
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
     * drId has no null state, so its set-ness is read from bit 4 of __isset_bitfield.
     */
    public boolean isSetDrId() {
        return EncodingUtils.testBit(this.__isset_bitfield, 4);
    }

    public boolean isSetDrName() {
        return this.drName != null;
    }

    /**
     * An empty list counts as set; only null is unset.
     */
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

    /**
     * Bit 0 is on after setHasSent or after reading id 23 as I32, and off after clear() or
     * unsetHasSent().
     */
    public boolean isSetHasSent() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    /**
     * True on a fresh object, because the constructor supplies a RespHeader.
     */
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
     * Dispatches to the scheme registered for the protocol's scheme class; the map holds an entry
     * only for StandardScheme.
     */
    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    /**
     * String setters make a field set simply by storing a non-null value; passing null unsets it.
     */
    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    /**
     * For object fields only false does anything, nulling the field; true is a no-op because
     * set-ness comes from the value itself.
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
     * Stores the value and turns bit 4 on together, so a value set here is written unless the bit
     * is cleared later.
     */
    public void setDrId(long drId) {
        this.drId = drId;
        setDrIdIsSet(true);
    }

    /**
     * EncodingUtils.setBit turns bit 4 on for true and off for false, leaving the other five bits
     * unchanged.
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

    /**
     * Stores the caller's list by reference; a null argument unsets the field.
     */
    public void setExtItems(List<ExtItem> extItems) {
        this.extItems = extItems;
    }

    /**
     * Passing false nulls the list; true cannot create one, so setExtItems or addToExtItems is
     * needed for that.
     */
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
     * Generic setter: null unsets the field, anything else is cast to the field's type. Primitive
     * fields need the exact box type, so DR_ID with an Integer throws ClassCastException, as does
     * a String for HAS_SENT.
     */
    public void setFieldValue(_Fields field, Object value) {
        // A null field throws NullPointerException at the switch; the default branch returns
        // without changing anything.
        switch (field) {
            case HEADER:
                if (value == null) {
                    unsetHeader();
                    return;
                } else {
                    setHeader((RespHeader) value);
                    return;
                }
            case ORDER_ID:
                if (value == null) {
                    unsetOrderId();
                    return;
                } else {
                    setOrderId((String) value);
                    return;
                }
            case ORDER_NO:
                if (value == null) {
                    unsetOrderNo();
                    return;
                } else {
                    setOrderNo((String) value);
                    return;
                }
            case REG_ID:
                if (value == null) {
                    unsetRegId();
                    return;
                } else {
                    setRegId((String) value);
                    return;
                }
            case REG_NO:
                if (value == null) {
                    unsetRegNo();
                    return;
                } else {
                    setRegNo((String) value);
                    return;
                }
            case PATIENT_ID:
                if (value == null) {
                    unsetPatientId();
                    return;
                } else {
                    setPatientId((String) value);
                    return;
                }
            case PATIENT_NAME:
                if (value == null) {
                    unsetPatientName();
                    return;
                } else {
                    setPatientName((String) value);
                    return;
                }
            case PHONE_NO:
                if (value == null) {
                    unsetPhoneNo();
                    return;
                } else {
                    setPhoneNo((String) value);
                    return;
                }
            case PAPERS_NO:
                if (value == null) {
                    unsetPapersNo();
                    return;
                } else {
                    setPapersNo((String) value);
                    return;
                }
            case PAPERS_TYPE:
                if (value == null) {
                    unsetPapersType();
                    return;
                } else {
                    setPapersType((String) value);
                    return;
                }
            case GENDER:
                if (value == null) {
                    unsetGender();
                    return;
                } else {
                    setGender((String) value);
                    return;
                }
            case HOSP_ID:
                if (value == null) {
                    unsetHospId();
                    return;
                } else {
                    setHospId((String) value);
                    return;
                }
            case HOSP_NAME:
                if (value == null) {
                    unsetHospName();
                    return;
                } else {
                    setHospName((String) value);
                    return;
                }
            case DEPT_NAME:
                if (value == null) {
                    unsetDeptName();
                    return;
                } else {
                    setDeptName((String) value);
                    return;
                }
            case DEPT_ID:
                if (value == null) {
                    unsetDeptId();
                    return;
                } else {
                    setDeptId((String) value);
                    return;
                }
            case DR_NAME:
                if (value == null) {
                    unsetDrName();
                    return;
                } else {
                    setDrName((String) value);
                    return;
                }
            case MED_DATE:
                if (value == null) {
                    unsetMedDate();
                    return;
                } else {
                    setMedDate((String) value);
                    return;
                }
            case SYMPTOM:
                if (value == null) {
                    unsetSymptom();
                    return;
                } else {
                    setSymptom((String) value);
                    return;
                }
            case FEE:
                if (value == null) {
                    unsetFee();
                    return;
                } else {
                    setFee((String) value);
                    return;
                }
            case ORDER_STATUS:
                if (value == null) {
                    unsetOrderStatus();
                    return;
                } else {
                    setOrderStatus((String) value);
                    return;
                }
            case GENERATE_TIME:
                if (value == null) {
                    unsetGenerateTime();
                    return;
                } else {
                    setGenerateTime((String) value);
                    return;
                }
            case OUT_TIME:
                if (value == null) {
                    unsetOutTime();
                    return;
                } else {
                    setOutTime((String) value);
                    return;
                }
            // A null value clears the bit but keeps the old int, which getHasSent() still returns.
            case HAS_SENT:
                if (value == null) {
                    unsetHasSent();
                    return;
                } else {
                    setHasSent(((Integer) value).intValue());
                    return;
                }
            case CARD_NO:
                if (value == null) {
                    unsetCardNo();
                    return;
                } else {
                    setCardNo((String) value);
                    return;
                }
            case MARK_NO:
                if (value == null) {
                    unsetMarkNo();
                    return;
                } else {
                    setMarkNo((String) value);
                    return;
                }
            case SERVICE_CODE:
                if (value == null) {
                    unsetServiceCode();
                    return;
                } else {
                    setServiceCode((String) value);
                    return;
                }
            case PATIENT_HEAD:
                if (value == null) {
                    unsetPatientHead();
                    return;
                } else {
                    setPatientHead((String) value);
                    return;
                }
            case REG_STATUS:
                if (value == null) {
                    unsetRegStatus();
                    return;
                } else {
                    setRegStatus((String) value);
                    return;
                }
            case STOP_EXPLAIN:
                if (value == null) {
                    unsetStopExplain();
                    return;
                } else {
                    setStopExplain((String) value);
                    return;
                }
            case IS_SYMPTOM_COMMIT:
                if (value == null) {
                    unsetIsSymptomCommit();
                    return;
                } else {
                    setIsSymptomCommit(((Integer) value).intValue());
                    return;
                }
            case DISEASE:
                if (value == null) {
                    unsetDisease();
                    return;
                } else {
                    setDisease((String) value);
                    return;
                }
            case EXT_ITEMS:
                if (value == null) {
                    unsetExtItems();
                    return;
                } else {
                    // The cast to List is unchecked, so element types are not verified at this
                    // point.
                    setExtItems((List) value);
                    return;
                }
            case SUM_FEE:
                if (value == null) {
                    unsetSumFee();
                    return;
                } else {
                    setSumFee((String) value);
                    return;
                }
            case PUB_FEE:
                if (value == null) {
                    unsetPubFee();
                    return;
                } else {
                    setPubFee((String) value);
                    return;
                }
            case DISCOUNT:
                if (value == null) {
                    unsetDiscount();
                    return;
                } else {
                    setDiscount((String) value);
                    return;
                }
            case CHECK_IN_STATUS:
                if (value == null) {
                    unsetCheckInStatus();
                    return;
                } else {
                    setCheckInStatus((String) value);
                    return;
                }
            case RELATION_ID:
                if (value == null) {
                    unsetRelationId();
                    return;
                } else {
                    setRelationId((String) value);
                    return;
                }
            case BAR_CODE:
                if (value == null) {
                    unsetBarCode();
                    return;
                } else {
                    setBarCode((String) value);
                    return;
                }
            case POINT_NAME:
                if (value == null) {
                    unsetPointName();
                    return;
                } else {
                    setPointName((String) value);
                    return;
                }
            case IS_NEED_PAY:
                if (value == null) {
                    unsetIsNeedPay();
                    return;
                } else {
                    setIsNeedPay(((Integer) value).intValue());
                    return;
                }
            case REG_TYPE:
                if (value == null) {
                    unsetRegType();
                    return;
                } else {
                    setRegType((String) value);
                    return;
                }
            case IS_ST_INS_PAID:
                if (value == null) {
                    unsetIsStInsPaid();
                    return;
                } else {
                    setIsStInsPaid(((Integer) value).intValue());
                    return;
                }
            // DR_ID expects a Long, while each other primitive case expects an Integer.
            case DR_ID:
                if (value == null) {
                    unsetDrId();
                    return;
                } else {
                    setDrId(((Long) value).longValue());
                    return;
                }
            case TIM_ROOM_NO:
                if (value == null) {
                    unsetTimRoomNo();
                    return;
                } else {
                    setTimRoomNo(((Integer) value).intValue());
                    return;
                }
            case ORDER_STATUS_NAME:
                if (value == null) {
                    unsetOrderStatusName();
                    return;
                } else {
                    setOrderStatusName((String) value);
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

    /**
     * Sets bit 0 along with the value, so even 0 becomes an explicit value that write() emits.
     */
    public void setHasSent(int hasSent) {
        this.hasSent = hasSent;
        setHasSentIsSet(true);
    }

    /**
     * Clearing the bit leaves hasSent's stored number in place.
     */
    public void setHasSentIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
    }

    /**
     * Storing null unsets the header; write() then omits field 1 and validate() has nothing to
     * check.
     */
    public void setHeader(RespHeader header) {
        this.header = header;
    }

    /**
     * true does not allocate a header; only false has an effect, nulling it.
     */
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

    /**
     * Bit 2 goes on together with the value.
     */
    public void setIsNeedPay(int isNeedPay) {
        this.isNeedPay = isNeedPay;
        setIsNeedPayIsSet(true);
    }

    public void setIsNeedPayIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 2, value);
    }

    /**
     * Bit 3 goes on together with the value.
     */
    public void setIsStInsPaid(int isStInsPaid) {
        this.isStInsPaid = isStInsPaid;
        setIsStInsPaidIsSet(true);
    }

    public void setIsStInsPaidIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 3, value);
    }

    /**
     * Bit 1 goes on together with the value.
     */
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

    /**
     * Bit 5 goes on together with the value.
     */
    public void setTimRoomNo(int timRoomNo) {
        this.timRoomNo = timRoomNo;
        setTimRoomNoIsSet(true);
    }

    public void setTimRoomNoIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 5, value);
    }

    /**
     * Builds a one-line dump in wire-id order: object fields always appear, printing null when
     * unset, while primitive fields appear only when their bit is set.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("GetRegResp(");
        // header comes first and has no leading separator; every later entry begins with ", ".
        sb.append("header:");
        if (this.header == null) {
            sb.append("null");
        } else {
            // Appends RespHeader's own toString output.
            sb.append(this.header);
        }
        sb.append(", ");
        sb.append("orderId:");
        if (this.orderId == null) {
            sb.append("null");
        } else {
            sb.append(this.orderId);
        }
        sb.append(", ");
        sb.append("orderNo:");
        if (this.orderNo == null) {
            sb.append("null");
        } else {
            sb.append(this.orderNo);
        }
        sb.append(", ");
        sb.append("regId:");
        if (this.regId == null) {
            sb.append("null");
        } else {
            sb.append(this.regId);
        }
        sb.append(", ");
        sb.append("regNo:");
        if (this.regNo == null) {
            sb.append("null");
        } else {
            sb.append(this.regNo);
        }
        sb.append(", ");
        sb.append("patientId:");
        if (this.patientId == null) {
            sb.append("null");
        } else {
            sb.append(this.patientId);
        }
        sb.append(", ");
        sb.append("patientName:");
        if (this.patientName == null) {
            sb.append("null");
        } else {
            sb.append(this.patientName);
        }
        sb.append(", ");
        sb.append("phoneNo:");
        if (this.phoneNo == null) {
            sb.append("null");
        } else {
            sb.append(this.phoneNo);
        }
        sb.append(", ");
        sb.append("papersNo:");
        if (this.papersNo == null) {
            sb.append("null");
        } else {
            sb.append(this.papersNo);
        }
        sb.append(", ");
        sb.append("papersType:");
        if (this.papersType == null) {
            sb.append("null");
        } else {
            sb.append(this.papersType);
        }
        sb.append(", ");
        sb.append("gender:");
        if (this.gender == null) {
            sb.append("null");
        } else {
            sb.append(this.gender);
        }
        sb.append(", ");
        sb.append("hospId:");
        if (this.hospId == null) {
            sb.append("null");
        } else {
            sb.append(this.hospId);
        }
        sb.append(", ");
        sb.append("hospName:");
        if (this.hospName == null) {
            sb.append("null");
        } else {
            sb.append(this.hospName);
        }
        sb.append(", ");
        sb.append("deptName:");
        if (this.deptName == null) {
            sb.append("null");
        } else {
            sb.append(this.deptName);
        }
        sb.append(", ");
        sb.append("deptId:");
        if (this.deptId == null) {
            sb.append("null");
        } else {
            sb.append(this.deptId);
        }
        sb.append(", ");
        sb.append("drName:");
        if (this.drName == null) {
            sb.append("null");
        } else {
            sb.append(this.drName);
        }
        sb.append(", ");
        sb.append("medDate:");
        if (this.medDate == null) {
            sb.append("null");
        } else {
            sb.append(this.medDate);
        }
        sb.append(", ");
        sb.append("symptom:");
        if (this.symptom == null) {
            sb.append("null");
        } else {
            sb.append(this.symptom);
        }
        sb.append(", ");
        sb.append("fee:");
        if (this.fee == null) {
            sb.append("null");
        } else {
            sb.append(this.fee);
        }
        sb.append(", ");
        sb.append("orderStatus:");
        if (this.orderStatus == null) {
            sb.append("null");
        } else {
            sb.append(this.orderStatus);
        }
        sb.append(", ");
        sb.append("generateTime:");
        if (this.generateTime == null) {
            sb.append("null");
        } else {
            sb.append(this.generateTime);
        }
        sb.append(", ");
        sb.append("outTime:");
        if (this.outTime == null) {
            sb.append("null");
        } else {
            sb.append(this.outTime);
        }
        // The separator sits inside the if, so an unset hasSent leaves no trace: the text runs
        // "outTime:null, cardNo:null" with nothing between.
        if (isSetHasSent()) {
            sb.append(", ");
            sb.append("hasSent:");
            sb.append(this.hasSent);
        }
        sb.append(", ");
        sb.append("cardNo:");
        if (this.cardNo == null) {
            sb.append("null");
        } else {
            sb.append(this.cardNo);
        }
        sb.append(", ");
        sb.append("markNo:");
        if (this.markNo == null) {
            sb.append("null");
        } else {
            sb.append(this.markNo);
        }
        sb.append(", ");
        sb.append("serviceCode:");
        if (this.serviceCode == null) {
            sb.append("null");
        } else {
            sb.append(this.serviceCode);
        }
        sb.append(", ");
        sb.append("patientHead:");
        if (this.patientHead == null) {
            sb.append("null");
        } else {
            sb.append(this.patientHead);
        }
        sb.append(", ");
        sb.append("regStatus:");
        if (this.regStatus == null) {
            sb.append("null");
        } else {
            sb.append(this.regStatus);
        }
        sb.append(", ");
        sb.append("stopExplain:");
        if (this.stopExplain == null) {
            sb.append("null");
        } else {
            sb.append(this.stopExplain);
        }
        if (isSetIsSymptomCommit()) {
            sb.append(", ");
            sb.append("isSymptomCommit:");
            sb.append(this.isSymptomCommit);
        }
        sb.append(", ");
        sb.append("disease:");
        if (this.disease == null) {
            sb.append("null");
        } else {
            sb.append(this.disease);
        }
        sb.append(", ");
        sb.append("extItems:");
        if (this.extItems == null) {
            sb.append("null");
        } else {
            // The list prints through its own toString, for example [] when empty.
            sb.append(this.extItems);
        }
        sb.append(", ");
        sb.append("sumFee:");
        if (this.sumFee == null) {
            sb.append("null");
        } else {
            sb.append(this.sumFee);
        }
        sb.append(", ");
        sb.append("pubFee:");
        if (this.pubFee == null) {
            sb.append("null");
        } else {
            sb.append(this.pubFee);
        }
        sb.append(", ");
        sb.append("discount:");
        if (this.discount == null) {
            sb.append("null");
        } else {
            sb.append(this.discount);
        }
        sb.append(", ");
        sb.append("checkInStatus:");
        if (this.checkInStatus == null) {
            sb.append("null");
        } else {
            sb.append(this.checkInStatus);
        }
        sb.append(", ");
        sb.append("relationId:");
        if (this.relationId == null) {
            sb.append("null");
        } else {
            sb.append(this.relationId);
        }
        sb.append(", ");
        sb.append("barCode:");
        if (this.barCode == null) {
            sb.append("null");
        } else {
            sb.append(this.barCode);
        }
        sb.append(", ");
        sb.append("pointName:");
        if (this.pointName == null) {
            sb.append("null");
        } else {
            sb.append(this.pointName);
        }
        if (isSetIsNeedPay()) {
            sb.append(", ");
            sb.append("isNeedPay:");
            sb.append(this.isNeedPay);
        }
        sb.append(", ");
        sb.append("regType:");
        if (this.regType == null) {
            sb.append("null");
        } else {
            sb.append(this.regType);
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
        if (this.orderStatusName == null) {
            sb.append("null");
        } else {
            sb.append(this.orderStatusName);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Same effect as setBarCode(null) or setBarCodeIsSet(false).
     */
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
     * Clears bit 4 only; drId keeps its number and getDrId() still returns it.
     */
    public void unsetDrId() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 4);
    }

    public void unsetDrName() {
        this.drName = null;
    }

    /**
     * Leaves extItems null, after which getExtItemsIterator returns null and addToExtItems creates
     * a new list.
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
     * Leaves hasSent's number in place; equals, hashCode and write ignore it until the bit is set
     * again.
     */
    public void unsetHasSent() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
    }

    /**
     * With header null, write() omits field 1 and validate() skips the header check.
     */
    public void unsetHeader() {
        this.header = null;
    }

    public void unsetHospId() {
        this.hospId = null;
    }

    public void unsetHospName() {
        this.hospName = null;
    }

    /**
     * Clears bit 2; the stored isNeedPay survives and counts again if setIsNeedPayIsSet(true) is
     * called later.
     */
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

    /**
     * Clears bit 5 and leaves the number; clear() is where timRoomNo is both unset and zeroed.
     */
    public void unsetTimRoomNo() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 5);
    }

    /**
     * The only check is the header's own validate(); no field of this class is required, so a
     * response with everything else unset passes.
     */
    public void validate() throws TException {
        if (this.header != null) {
            this.header.validate();
        }
    }

    /**
     * Counterpart of read(): selects the scheme by the protocol's scheme class and writes every
     * set field.
     */
    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }
}
