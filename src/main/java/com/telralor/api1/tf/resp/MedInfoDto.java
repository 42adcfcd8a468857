/*
 * Holds one record of 35 fields, 20 strings and 15 int or long values, and converts it to and from
 * the Apache Thrift wire format. A string field counts as present when it is non-null. Each
 * numeric field has its own bit in a shared short bitfield that setters raise and unset methods
 * clear. read, write, equals, hashCode, compareTo and toString all use these presence tests, so a
 * numeric value whose bit is clear acts as absent even though the field still holds a number.
 * Encoding goes through read and write, which hand off to the nested standard scheme, and Java
 * serialization reuses that path with the compact protocol.
 */
package com.telralor.api1.tf.resp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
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
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * 就诊信息
 */
public class MedInfoDto implements TBase<MedInfoDto, MedInfoDto._Fields>, java.io.Serializable, Cloneable, Comparable<MedInfoDto> {
  /**
   * Struct descriptor passed to writeStructBegin in the scheme's write; the reader opens the
   * struct with readStructBegin and never consults it.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MedInfoDto");

  /**
   * Each descriptor pairs a field's wire id with its wire type. write emits these ids, and the
   * reader's switch must use the same number and type for each field (id 7 with I32 for hospId,
   * for example); otherwise the value is skipped as a mismatch.
   */
  private static final TField DISTRICT_NAME_FIELD_DESC = new TField("districtName", TType.STRING, (short)1);
  private static final TField MED_DATE_FIELD_DESC = new TField("medDate", TType.STRING, (short)2);
  private static final TField ORDER_DATE_FIELD_DESC = new TField("orderDate", TType.STRING, (short)3);
  private static final TField FEE_FIELD_DESC = new TField("fee", TType.STRING, (short)4);
  private static final TField DR_FIELD_DESC = new TField("dr", TType.STRING, (short)5);
  private static final TField PATIENT_FIELD_DESC = new TField("patient", TType.STRING, (short)6);
  /**
   * The first numeric descriptor. Numeric fields are written only when their bitfield bit is set,
   * while string descriptors are used whenever the string is non-null.
   */
  private static final TField HOSP_ID_FIELD_DESC = new TField("hospId", TType.I32, (short)7);
  private static final TField HOSP_NAME_FIELD_DESC = new TField("hospName", TType.STRING, (short)8);
  private static final TField DEPT_FIELD_DESC = new TField("dept", TType.STRING, (short)9);
  private static final TField STATUS_ID_FIELD_DESC = new TField("statusId", TType.I32, (short)10);
  private static final TField STATUS_FIELD_DESC = new TField("status", TType.STRING, (short)11);
  /**
   * I64 descriptors appear here and at ids 14, 20, 21 and 26 and carry long fields. The other ten
   * numeric descriptors are I32 and carry int fields.
   */
  private static final TField REG_ID_FIELD_DESC = new TField("regId", TType.I64, (short)12);
  private static final TField HIS_REG_NO_FIELD_DESC = new TField("hisRegNo", TType.STRING, (short)13);
  private static final TField ORDER_ID_FIELD_DESC = new TField("orderId", TType.I64, (short)14);
  private static final TField FLOWERED_FIELD_DESC = new TField("flowered", TType.I32, (short)15);
  private static final TField HEAD_IMG_FIELD_DESC = new TField("headImg", TType.STRING, (short)16);
  private static final TField LEVEL_NAME_FIELD_DESC = new TField("levelName", TType.STRING, (short)17);
  private static final TField CARD_NO_FIELD_DESC = new TField("cardNo", TType.STRING, (short)18);
  private static final TField EVAL_STATUS_FIELD_DESC = new TField("evalStatus", TType.I32, (short)19);
  private static final TField DR_ID_FIELD_DESC = new TField("drId", TType.I64, (short)20);
  private static final TField PATIENT_ID_FIELD_DESC = new TField("patientId", TType.I64, (short)21);
  private static final TField IS_SYMPTOM_COMMIT_FIELD_DESC = new TField("isSymptomCommit", TType.I32, (short)22);
  private static final TField PATIENT_HEAD_FIELD_DESC = new TField("patientHead", TType.STRING, (short)23);
  private static final TField REG_STATUS_FIELD_DESC = new TField("regStatus", TType.STRING, (short)24);
  private static final TField STOP_EXPLAIN_FIELD_DESC = new TField("stopExplain", TType.STRING, (short)25);
  private static final TField DEPT_ID_FIELD_DESC = new TField("deptId", TType.I64, (short)26);
  private static final TField GENDER_FIELD_DESC = new TField("gender", TType.I32, (short)27);
  private static final TField RELATION_ID_FIELD_DESC = new TField("relationId", TType.I32, (short)28);
  private static final TField CHECK_IN_STATUS_FIELD_DESC = new TField("checkInStatus", TType.STRING, (short)29);
  private static final TField IS_EMR_OUT_FIELD_DESC = new TField("isEmrOut", TType.I32, (short)30);
  private static final TField REG_TYPE_FIELD_DESC = new TField("regType", TType.STRING, (short)31);
  private static final TField POINT_NAME_FIELD_DESC = new TField("pointName", TType.STRING, (short)32);
  private static final TField IS_ST_INS_PAID_FIELD_DESC = new TField("isStInsPaid", TType.I32, (short)33);
  private static final TField BORN_DATE_FIELD_DESC = new TField("bornDate", TType.STRING, (short)34);
  /**
   * Id 35 is the highest. It matches the last case in findByThriftId and the last block the
   * scheme's write emits.
   */
  private static final TField IS_NIOX_FIELD_DESC = new TField("isNiox", TType.I32, (short)35);

  /**
   * Maps a scheme class to the factory that builds the object doing the actual encoding. read and
   * write look up the protocol's getScheme() result here, and the static block below registers
   * only StandardScheme.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // The factory builds a new scheme object on each getScheme call, so every read or write
    // constructs its own.
    schemes.put(StandardScheme.class, new MedInfoDtoStandardSchemeFactory());
  }

  /**
   * String fields have no separate presence flag. Null means unset, so passing null to a setter
   * has the same effect as calling the matching unset method.
   */
  private String districtName;
  private String medDate;
  private String orderDate;
  private String fee;
  private String dr;
  private String patient;
  /**
   * Numeric fields marked optional start at 0 with their bitfield bit clear. That 0 is never
   * written, compared or hashed until a setter or the reader raises the bit.
   */
  private int hospId; // optional
  private String hospName;
  private String dept;
  private int statusId; // optional
  private String status;
  private long regId; // optional
  private String hisRegNo;
  private long orderId; // optional
  private int flowered; // optional
  private String headImg;
  private String levelName;
  private String cardNo;
  private int evalStatus; // optional
  private long drId; // optional
  private long patientId; // optional
  private int isSymptomCommit; // optional
  private String patientHead;
  private String regStatus;
  private String stopExplain;
  /**
   * Like the other long fields, deptId is encoded with writeI64 and decoded with readI64, so it
   * keeps its full 64-bit range across the wire.
   */
  private long deptId; // optional
  private int gender; // optional
  private int relationId; // optional
  private String checkInStatus;
  private int isEmrOut; // optional
  private String regType;
  private String pointName;
  private int isStInsPaid; // optional
  private String bornDate;
  private int isNiox; // optional

  /**
   * The set of fields this struct contains, along with convenience methods for finding and manipulating them.
   */
  public enum _Fields implements TFieldIdEnum {
    /**
     * Constants are declared in id order from 1 to 35. The scheme's write emits present fields in
     * the same ascending order, and EnumMap iteration over metaDataMap follows it too.
     */
    DISTRICT_NAME((short)1, "districtName"),
    MED_DATE((short)2, "medDate"),
    ORDER_DATE((short)3, "orderDate"),
    FEE((short)4, "fee"),
    DR((short)5, "dr"),
    PATIENT((short)6, "patient"),
    HOSP_ID((short)7, "hospId"),
    HOSP_NAME((short)8, "hospName"),
    DEPT((short)9, "dept"),
    STATUS_ID((short)10, "statusId"),
    STATUS((short)11, "status"),
    REG_ID((short)12, "regId"),
    HIS_REG_NO((short)13, "hisRegNo"),
    ORDER_ID((short)14, "orderId"),
    FLOWERED((short)15, "flowered"),
    HEAD_IMG((short)16, "headImg"),
    LEVEL_NAME((short)17, "levelName"),
    CARD_NO((short)18, "cardNo"),
    EVAL_STATUS((short)19, "evalStatus"),
    DR_ID((short)20, "drId"),
    PATIENT_ID((short)21, "patientId"),
    IS_SYMPTOM_COMMIT((short)22, "isSymptomCommit"),
    PATIENT_HEAD((short)23, "patientHead"),
    REG_STATUS((short)24, "regStatus"),
    STOP_EXPLAIN((short)25, "stopExplain"),
    DEPT_ID((short)26, "deptId"),
    GENDER((short)27, "gender"),
    RELATION_ID((short)28, "relationId"),
    CHECK_IN_STATUS((short)29, "checkInStatus"),
    IS_EMR_OUT((short)30, "isEmrOut"),
    REG_TYPE((short)31, "regType"),
    POINT_NAME((short)32, "pointName"),
    IS_ST_INS_PAID((short)33, "isStInsPaid"),
    BORN_DATE((short)34, "bornDate"),
    IS_NIOX((short)35, "isNiox");

    /**
     * Filled once in the static block from every constant's wire name. findByName therefore
     * resolves exactly the 35 names listed above and returns null for anything else, including a
     * name that differs only in case.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // EnumSet.allOf iterates in declaration order. Because every wire name is distinct, no entry
      // overwrites another, and the map ends up with 35 entries.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // A dense switch from wire id to constant. The scheme's reader switches on the raw id itself
      // and does not call this; generic callers such as fieldForId do.
      switch(fieldId) {
        case 1: // DISTRICT_NAME
          return DISTRICT_NAME;
        case 2: // MED_DATE
          return MED_DATE;
        case 3: // ORDER_DATE
          return ORDER_DATE;
        case 4: // FEE
          return FEE;
        case 5: // DR
          return DR;
        case 6: // PATIENT
          return PATIENT;
        case 7: // HOSP_ID
          return HOSP_ID;
        case 8: // HOSP_NAME
          return HOSP_NAME;
        case 9: // DEPT
          return DEPT;
        case 10: // STATUS_ID
          return STATUS_ID;
        case 11: // STATUS
          return STATUS;
        case 12: // REG_ID
          return REG_ID;
        case 13: // HIS_REG_NO
          return HIS_REG_NO;
        case 14: // ORDER_ID
          return ORDER_ID;
        case 15: // FLOWERED
          return FLOWERED;
        case 16: // HEAD_IMG
          return HEAD_IMG;
        case 17: // LEVEL_NAME
          return LEVEL_NAME;
        case 18: // CARD_NO
          return CARD_NO;
        case 19: // EVAL_STATUS
          return EVAL_STATUS;
        case 20: // DR_ID
          return DR_ID;
        case 21: // PATIENT_ID
          return PATIENT_ID;
        case 22: // IS_SYMPTOM_COMMIT
          return IS_SYMPTOM_COMMIT;
        case 23: // PATIENT_HEAD
          return PATIENT_HEAD;
        case 24: // REG_STATUS
          return REG_STATUS;
        case 25: // STOP_EXPLAIN
          return STOP_EXPLAIN;
        case 26: // DEPT_ID
          return DEPT_ID;
        case 27: // GENDER
          return GENDER;
        case 28: // RELATION_ID
          return RELATION_ID;
        case 29: // CHECK_IN_STATUS
          return CHECK_IN_STATUS;
        case 30: // IS_EMR_OUT
          return IS_EMR_OUT;
        case 31: // REG_TYPE
          return REG_TYPE;
        case 32: // POINT_NAME
          return POINT_NAME;
        case 33: // IS_ST_INS_PAID
          return IS_ST_INS_PAID;
        case 34: // BORN_DATE
          return BORN_DATE;
        case 35: // IS_NIOX
          return IS_NIOX;
        // Ids outside 1 to 35, including 0 and negatives, land here. findByThriftIdOrThrow turns
        // this null into an exception.
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // For example, 36 gives null from findByThriftId, so the next line throws with a message
      // naming field 36.
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Matches the exact wire name: "hospId" gives HOSP_ID, while the constant name "HOSP_ID"
      // gives null.
      return byName.get(name);
    }

    /**
     * This id is the same number the matching TField descriptor carries. It must also equal the
     * case label for the field in findByThriftId and in the scheme's read switch.
     */
    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  // isset id assignments
  private static final int __HOSPID_ISSET_ID = 0;
  /**
   * Each optional numeric field owns one bit position in __isset_bitfield. The positions run from
   * 0 to 14, so position n has mask 1 << n; STATUSID at 1, for example, has mask 2.
   */
  private static final int __STATUSID_ISSET_ID = 1;
  private static final int __REGID_ISSET_ID = 2;
  private static final int __ORDERID_ISSET_ID = 3;
  private static final int __FLOWERED_ISSET_ID = 4;
  private static final int __EVALSTATUS_ISSET_ID = 5;
  private static final int __DRID_ISSET_ID = 6;
  private static final int __PATIENTID_ISSET_ID = 7;
  private static final int __ISSYMPTOMCOMMIT_ISSET_ID = 8;
  /**
   * Positions 9 to 14 sit above the low byte, so the bitfield needs the 16 bits of a short rather
   * than a byte. The fifteen positions leave only the sign bit unused.
   */
  private static final int __DEPTID_ISSET_ID = 9;
  private static final int __GENDER_ISSET_ID = 10;
  private static final int __RELATIONID_ISSET_ID = 11;
  private static final int __ISEMROUT_ISSET_ID = 12;
  private static final int __ISSTINSPAID_ISSET_ID = 13;
  private static final int __ISNIOX_ISSET_ID = 14;
  /**
   * Holds every numeric presence bit at once; 0 means all fifteen numeric fields are unset. For
   * example, after setHospId and setRegId it is 1 + 4 = 5. The copy constructor copies it whole,
   * and readObject resets it before decoding.
   */
  private short __isset_bitfield = 0;
  /**
   * Lists the fifteen fields whose metadata below is OPTIONAL, in ascending id order. These are
   * the same fields that have a bit position above.
   */
  private static final _Fields optionals[] = {_Fields.HOSP_ID,_Fields.STATUS_ID,_Fields.REG_ID,_Fields.ORDER_ID,_Fields.FLOWERED,_Fields.EVAL_STATUS,_Fields.DR_ID,_Fields.PATIENT_ID,_Fields.IS_SYMPTOM_COMMIT,_Fields.DEPT_ID,_Fields.GENDER,_Fields.RELATION_ID,_Fields.IS_EMR_OUT,_Fields.IS_ST_INS_PAID,_Fields.IS_NIOX};
  /**
   * Field metadata keyed by _Fields. For each field it gives the wire name, the requirement type
   * and the value type, so generic code can inspect the struct without switching on each constant.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps its entries in _Fields declaration order, so iterating metaDataMap visits
    // field ids 1 to 35 in sequence.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // String fields use the DEFAULT requirement, which fits their null-means-unset presence. The
    // numeric fields below use OPTIONAL, which fits the bitfield that tracks them.
    tmpMap.put(_Fields.DISTRICT_NAME, new FieldMetaData("districtName", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.MED_DATE, new FieldMetaData("medDate", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.ORDER_DATE, new FieldMetaData("orderDate", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.FEE, new FieldMetaData("fee", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.DR, new FieldMetaData("dr", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.PATIENT, new FieldMetaData("patient", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.HOSP_ID, new FieldMetaData("hospId", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.HOSP_NAME, new FieldMetaData("hospName", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.DEPT, new FieldMetaData("dept", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.STATUS_ID, new FieldMetaData("statusId", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.STATUS, new FieldMetaData("status", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.REG_ID, new FieldMetaData("regId", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.HIS_REG_NO, new FieldMetaData("hisRegNo", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.ORDER_ID, new FieldMetaData("orderId", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.FLOWERED, new FieldMetaData("flowered", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.HEAD_IMG, new FieldMetaData("headImg", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.LEVEL_NAME, new FieldMetaData("levelName", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.CARD_NO, new FieldMetaData("cardNo", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.EVAL_STATUS, new FieldMetaData("evalStatus", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.DR_ID, new FieldMetaData("drId", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.PATIENT_ID, new FieldMetaData("patientId", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.IS_SYMPTOM_COMMIT, new FieldMetaData("isSymptomCommit", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.PATIENT_HEAD, new FieldMetaData("patientHead", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.REG_STATUS, new FieldMetaData("regStatus", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.STOP_EXPLAIN, new FieldMetaData("stopExplain", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.DEPT_ID, new FieldMetaData("deptId", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.GENDER, new FieldMetaData("gender", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.RELATION_ID, new FieldMetaData("relationId", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.CHECK_IN_STATUS, new FieldMetaData("checkInStatus", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.IS_EMR_OUT, new FieldMetaData("isEmrOut", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.REG_TYPE, new FieldMetaData("regType", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.POINT_NAME, new FieldMetaData("pointName", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.IS_ST_INS_PAID, new FieldMetaData("isStInsPaid", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.BORN_DATE, new FieldMetaData("bornDate", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.IS_NIOX, new FieldMetaData("isNiox", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.I32)));
    // The wrapper stops callers from adding, removing or replacing entries after initialization.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map in FieldMetaData's global registry under this class, so later lookups
    // keyed by MedInfoDto.class find it. This runs once, when the class initializes.
    FieldMetaData.addStructMetaDataMap(MedInfoDto.class, metaDataMap);
  }

  /**
   * Leaves every string null and the bitfield at 0, so isSet is false for all 35 fields. write
   * then emits only the struct begin, the stop marker and the struct end.
   */
  public MedInfoDto() {
  }

  /**
   * Takes only the twenty string fields, in ascending id order. Any argument passed as null leaves
   * that field unset.
   */
  public MedInfoDto(
    String districtName,
    String medDate,
    String orderDate,
    String fee,
    String dr,
    String patient,
    String hospName,
    String dept,
    String status,
    String hisRegNo,
    String headImg,
    String levelName,
    String cardNo,
    String patientHead,
    String regStatus,
    String stopExplain,
    String checkInStatus,
    String regType,
    String pointName,
    String bornDate)
  {
    // Calling this() first gives the same starting state as the empty constructor. No numeric
    // field is accepted here, so all fifteen stay unset until their setters run.
    this();
    this.districtName = districtName;
    this.medDate = medDate;
    this.orderDate = orderDate;
    this.fee = fee;
    this.dr = dr;
    this.patient = patient;
    this.hospName = hospName;
    this.dept = dept;
    this.status = status;
    this.hisRegNo = hisRegNo;
    this.headImg = headImg;
    this.levelName = levelName;
    this.cardNo = cardNo;
    this.patientHead = patientHead;
    this.regStatus = regStatus;
    this.stopExplain = stopExplain;
    this.checkInStatus = checkInStatus;
    this.regType = regType;
    this.pointName = pointName;
    this.bornDate = bornDate;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MedInfoDto(MedInfoDto other) {
    // The bitfield is copied before anything else. Each numeric field's presence then matches
    // other's exactly, while the numeric values below are copied whatever their bits say.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetDistrictName()) {
      // Strings are immutable, so sharing the reference yields an independent copy. When other's
      // value is null the branch is skipped and this object's initial null stays.
      this.districtName = other.districtName;
    }
    if (other.isSetMedDate()) {
      this.medDate = other.medDate;
    }
    if (other.isSetOrderDate()) {
      this.orderDate = other.orderDate;
    }
    if (other.isSetFee()) {
      this.fee = other.fee;
    }
    if (other.isSetDr()) {
      this.dr = other.dr;
    }
    if (other.isSetPatient()) {
      this.patient = other.patient;
    }
    // Copied unconditionally. If other's HOSP_ID bit is clear, its stale value still comes across
    // but stays hidden, because the copied bit is clear too.
    this.hospId = other.hospId;
    if (other.isSetHospName()) {
      this.hospName = other.hospName;
    }
    if (other.isSetDept()) {
      this.dept = other.dept;
    }
    this.statusId = other.statusId;
    if (other.isSetStatus()) {
      this.status = other.status;
    }
    this.regId = other.regId;
    if (other.isSetHisRegNo()) {
      this.hisRegNo = other.hisRegNo;
    }
    this.orderId = other.orderId;
    this.flowered = other.flowered;
    if (other.isSetHeadImg()) {
      this.headImg = other.headImg;
    }
    if (other.isSetLevelName()) {
      this.levelName = other.levelName;
    }
    if (other.isSetCardNo()) {
      this.cardNo = other.cardNo;
    }
    this.evalStatus = other.evalStatus;
    this.drId = other.drId;
    this.patientId = other.patientId;
    this.isSymptomCommit = other.isSymptomCommit;
    if (other.isSetPatientHead()) {
      this.patientHead = other.patientHead;
    }
    if (other.isSetRegStatus()) {
      this.regStatus = other.regStatus;
    }
    if (other.isSetStopExplain()) {
      this.stopExplain = other.stopExplain;
    }
    this.deptId = other.deptId;
    this.gender = other.gender;
    this.relationId = other.relationId;
    if (other.isSetCheckInStatus()) {
      this.checkInStatus = other.checkInStatus;
    }
    this.isEmrOut = other.isEmrOut;
    if (other.isSetRegType()) {
      this.regType = other.regType;
    }
    if (other.isSetPointName()) {
      this.pointName = other.pointName;
    }
    this.isStInsPaid = other.isStInsPaid;
    if (other.isSetBornDate()) {
      this.bornDate = other.bornDate;
    }
    this.isNiox = other.isNiox;
  }

  /**
   * Returns a new instance built by the copy constructor. Because every field is a string or a
   * primitive, later setter calls on either object do not show up in the other.
   */
  public MedInfoDto deepCopy() {
    return new MedInfoDto(this);
  }

  /**
   * Puts the instance back into the empty-constructor state, with all strings null, all numeric
   * values zero and every presence bit clear.
   */
  @Override
  public void clear() {
    this.districtName = null;
    this.medDate = null;
    this.orderDate = null;
    this.fee = null;
    this.dr = null;
    this.patient = null;
    // Unlike unsetHospId, which clears only the bit, clear() also zeroes the value, so getHospId
    // returns 0 afterwards rather than a leftover number.
    setHospIdIsSet(false);
    this.hospId = 0;
    this.hospName = null;
    this.dept = null;
    setStatusIdIsSet(false);
    this.statusId = 0;
    this.status = null;
    setRegIdIsSet(false);
    this.regId = 0;
    this.hisRegNo = null;
    setOrderIdIsSet(false);
    this.orderId = 0;
    setFloweredIsSet(false);
    this.flowered = 0;
    this.headImg = null;
    this.levelName = null;
    this.cardNo = null;
    setEvalStatusIsSet(false);
    this.evalStatus = 0;
    setDrIdIsSet(false);
    this.drId = 0;
    setPatientIdIsSet(false);
    this.patientId = 0;
    setIsSymptomCommitIsSet(false);
    this.isSymptomCommit = 0;
    this.patientHead = null;
    this.regStatus = null;
    this.stopExplain = null;
    setDeptIdIsSet(false);
    this.deptId = 0;
    setGenderIsSet(false);
    this.gender = 0;
    setRelationIdIsSet(false);
    this.relationId = 0;
    this.checkInStatus = null;
    setIsEmrOutIsSet(false);
    this.isEmrOut = 0;
    this.regType = null;
    this.pointName = null;
    setIsStInsPaidIsSet(false);
    this.isStInsPaid = 0;
    this.bornDate = null;
    setIsNioxIsSet(false);
    this.isNiox = 0;
  }

  /**
   * Returns null when the field is unset; no default value is substituted.
   */
  public String getDistrictName() {
    return this.districtName;
  }

  /**
   * Accepts null, which leaves the field unset and makes write omit field id 1.
   */
  public void setDistrictName(String districtName) {
    this.districtName = districtName;
  }

  public void unsetDistrictName() {
    this.districtName = null;
  }

  /** Returns true if field districtName is set (has been assigned a value) and false otherwise */
  public boolean isSetDistrictName() {
    // For a string field presence is only a null test, so setDistrictName(null) and
    // unsetDistrictName() leave the object in the same state.
    return this.districtName != null;
  }

  public void setDistrictNameIsSet(boolean value) {
    // Only false has an effect. true cannot mark a null string as present, because presence
    // follows from the value being non-null.
    if (!value) {
      this.districtName = null;
    }
  }

  public String getMedDate() {
    return this.medDate;
  }

  /**
   * No validation or formatting is applied. The reader also fills this field directly, without
   * going through this setter.
   */
  public void setMedDate(String medDate) {
    this.medDate = medDate;
  }

  public void unsetMedDate() {
    this.medDate = null;
  }

  /** Returns true if field medDate is set (has been assigned a value) and false otherwise */
  public boolean isSetMedDate() {
    return this.medDate != null;
  }

  public void setMedDateIsSet(boolean value) {
    if (!value) {
      this.medDate = null;
    }
  }

  public String getOrderDate() {
    return this.orderDate;
  }

  /**
   * Assigning a new value overwrites the reference; no copy is made, since String is immutable.
   */
  public void setOrderDate(String orderDate) {
    this.orderDate = orderDate;
  }

  public void unsetOrderDate() {
    this.orderDate = null;
  }

  /** Returns true if field orderDate is set (has been assigned a value) and false otherwise */
  public boolean isSetOrderDate() {
    return this.orderDate != null;
  }

  /**
   * The reader calls this with true right after assigning the string. With true it does nothing,
   * because the non-null value already marks the field present.
   */
  public void setOrderDateIsSet(boolean value) {
    if (!value) {
      this.orderDate = null;
    }
  }

  public String getFee() {
    return this.fee;
  }

  public void setFee(String fee) {
    // fee is kept as text; nothing here parses it or checks it as a number.
    this.fee = fee;
  }

  public void unsetFee() {
    this.fee = null;
  }

  /** Returns true if field fee is set (has been assigned a value) and false otherwise */
  public boolean isSetFee() {
    // write uses the same non-null condition, so when this returns true field 4 will appear in the
    // output.
    return this.fee != null;
  }

  public void setFeeIsSet(boolean value) {
    if (!value) {
      this.fee = null;
    }
  }

  public String getDr() {
    return this.dr;
  }

  public void setDr(String dr) {
    // Setting dr never touches the separate drId field. The two are independent, and each follows
    // its own presence rule.
    this.dr = dr;
  }

  public void unsetDr() {
    this.dr = null;
  }

  /** Returns true if field dr is set (has been assigned a value) and false otherwise */
  public boolean isSetDr() {
    return this.dr != null;
  }

  public void setDrIsSet(boolean value) {
    if (!value) {
      this.dr = null;
    }
  }

  public String getPatient() {
    return this.patient;
  }

  public void setPatient(String patient) {
    // Independent of patientId and patientHead; changing or clearing one of them leaves the others
    // as they were.
    this.patient = patient;
  }

  public void unsetPatient() {
    this.patient = null;
  }

  /** Returns true if field patient is set (has been assigned a value) and false otherwise */
  public boolean isSetPatient() {
    return this.patient != null;
  }

  public void setPatientIsSet(boolean value) {
    if (!value) {
      this.patient = null;
    }
  }

  public int getHospId() {
    // Returns the stored int even when the HOSP_ID bit is clear. A caller must check isSetHospId
    // to tell an absent value from a real 0.
    return this.hospId;
  }

  public void setHospId(int hospId) {
    this.hospId = hospId;
    // Raises bit 0. For example, setHospId(0) makes isSetHospId true, and write then emits id 7
    // with value 0, which a fresh object would not emit.
    setHospIdIsSet(true);
  }

  public void unsetHospId() {
    // Clears bit 0 but leaves hospId as it was, so getHospId still returns the previous number
    // after unsetting.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __HOSPID_ISSET_ID);
  }

  /** Returns true if field hospId is set (has been assigned a value) and false otherwise */
  public boolean isSetHospId() {
    // Tests bit 0 of the bitfield. For example, a bitfield of 5 has bits 0 and 2 set, so both
    // hospId and regId count as present.
    return EncodingUtils.testBit(__isset_bitfield, __HOSPID_ISSET_ID);
  }

  public void setHospIdIsSet(boolean value) {
    // With true this marks the current value as present without changing it; with false it has the
    // same effect as unsetHospId.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __HOSPID_ISSET_ID, value);
  }

  public String getHospName() {
    return this.hospName;
  }

  public void setHospName(String hospName) {
    // hospName and hospId are stored separately; setting one neither implies nor checks the other.
    this.hospName = hospName;
  }

  public void unsetHospName() {
    this.hospName = null;
  }

  /** Returns true if field hospName is set (has been assigned a value) and false otherwise */
  public boolean isSetHospName() {
    // The copy constructor, equals, hashCode and compareTo call this to decide whether hospName
    // takes part.
    return this.hospName != null;
  }

  public void setHospNameIsSet(boolean value) {
    if (!value) {
      this.hospName = null;
    }
  }

  public String getDept() {
    return this.dept;
  }

  public void setDept(String dept) {
    // Independent of deptId (id 26), which is a long with its own bit at position 9.
    this.dept = dept;
  }

  public void unsetDept() {
    this.dept = null;
  }

  /** Returns true if field dept is set (has been assigned a value) and false otherwise */
  public boolean isSetDept() {
    return this.dept != null;
  }

  public void setDeptIsSet(boolean value) {
    if (!value) {
      this.dept = null;
    }
  }

  public int getStatusId() {
    // Follows the same rule as the other numeric getters: 0 comes back both for an unset field and
    // for a field set to 0.
    return this.statusId;
  }

  public void setStatusId(int statusId) {
    this.statusId = statusId;
    // Raises bit 1, mask 2. A fresh object given only a statusId has a bitfield of 2.
    setStatusIdIsSet(true);
  }

  public void unsetStatusId() {
    // EncodingUtils.clearBit returns a new short rather than changing its argument, so the result
    // must be assigned back as here. Clearing bit 1 leaves every other field's bit intact.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __STATUSID_ISSET_ID);
  }

  /** Returns true if field statusId is set (has been assigned a value) and false otherwise */
  public boolean isSetStatusId() {
    // Tests bit 1 only, so other fields' bits do not affect the result; a bitfield of 2 and one of
    // 3 both report statusId as set.
    return EncodingUtils.testBit(__isset_bitfield, __STATUSID_ISSET_ID);
  }

  public void setStatusIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __STATUSID_ISSET_ID, value);
  }

  public String getStatus() {
    return this.status;
  }

  public void setStatus(String status) {
    // status (a string, id 11) and statusId (an int, id 10) are separate fields. write emits each
    // one only when its own presence test passes.
    this.status = status;
  }

  public void unsetStatus() {
    this.status = null;
  }

  /** Returns true if field status is set (has been assigned a value) and false otherwise */
  public boolean isSetStatus() {
    return this.status != null;
  }

  public void setStatusIsSet(boolean value) {
    if (!value) {
      this.status = null;
    }
  }

  public long getRegId() {
    return this.regId;
  }

  public void setRegId(long regId) {
    this.regId = regId;
    // Raises bit 2, mask 4. For example, after setHospId and then setRegId the bitfield is 1 + 4 =
    // 5.
    setRegIdIsSet(true);
  }

  public void unsetRegId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __REGID_ISSET_ID);
  }

  /** Returns true if field regId is set (has been assigned a value) and false otherwise */
  public boolean isSetRegId() {
    return EncodingUtils.testBit(__isset_bitfield, __REGID_ISSET_ID);
  }

  public void setRegIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __REGID_ISSET_ID, value);
  }

  public String getHisRegNo() {
    return this.hisRegNo;
  }

  public void setHisRegNo(String hisRegNo) {
    // Written under id 13 when non-null; independent of regId, which is a long tracked by bit 2.
    this.hisRegNo = hisRegNo;
  }

  public void unsetHisRegNo() {
    this.hisRegNo = null;
  }

  /** Returns true if field hisRegNo is set (has been assigned a value) and false otherwise */
  public boolean isSetHisRegNo() {
    return this.hisRegNo != null;
  }

  public void setHisRegNoIsSet(boolean value) {
    if (!value) {
      this.hisRegNo = null;
    }
  }

  public long getOrderId() {
    return this.orderId;
  }

  public void setOrderId(long orderId) {
    this.orderId = orderId;
    // Raises bit 3, mask 8. Long values use the full 64-bit range and are written with writeI64.
    setOrderIdIsSet(true);
  }

  public void unsetOrderId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ORDERID_ISSET_ID);
  }

  /** Returns true if field orderId is set (has been assigned a value) and false otherwise */
  public boolean isSetOrderId() {
    // Tests bit 3. A bitfield of exactly 8 means orderId is the only numeric field present.
    return EncodingUtils.testBit(__isset_bitfield, __ORDERID_ISSET_ID);
  }

  public void setOrderIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ORDERID_ISSET_ID, value);
  }

  public int getFlowered() {
    return this.flowered;
  }

  public void setFlowered(int flowered) {
    this.flowered = flowered;
    // Raises bit 4, mask 16.
    setFloweredIsSet(true);
  }

  public void unsetFlowered() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __FLOWERED_ISSET_ID);
  }

  /** Returns true if field flowered is set (has been assigned a value) and false otherwise */
  public boolean isSetFlowered() {
    return EncodingUtils.testBit(__isset_bitfield, __FLOWERED_ISSET_ID);
  }

  public void setFloweredIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __FLOWERED_ISSET_ID, value);
  }

  public String getHeadImg() {
    return this.headImg;
  }

  public void setHeadImg(String headImg) {
    // Stored as given, with no checks on the string's content.
    this.headImg = headImg;
  }

  public void unsetHeadImg() {
    this.headImg = null;
  }

  /** Returns true if field headImg is set (has been assigned a value) and false otherwise */
  public boolean isSetHeadImg() {
    return this.headImg != null;
  }

  public void setHeadImgIsSet(boolean value) {
    if (!value) {
      this.headImg = null;
    }
  }

  public String getLevelName() {
    return this.levelName;
  }

  public void setLevelName(String levelName) {
    this.levelName = levelName;
  }

  public void unsetLevelName() {
    this.levelName = null;
  }

  /** Returns true if field levelName is set (has been assigned a value) and false otherwise */
  public boolean isSetLevelName() {
    return this.levelName != null;
  }

  public void setLevelNameIsSet(boolean value) {
    if (!value) {
      this.levelName = null;
    }
  }

  public String getCardNo() {
    return this.cardNo;
  }

  public void setCardNo(String cardNo) {
    // Like every other string field, cardNo is printed in full by toString whenever it is
    // non-null.
    this.cardNo = cardNo;
  }

  public void unsetCardNo() {
    this.cardNo = null;
  }

  /** Returns true if field cardNo is set (has been assigned a value) and false otherwise */
  public boolean isSetCardNo() {
    return this.cardNo != null;
  }

  public void setCardNoIsSet(boolean value) {
    if (!value) {
      this.cardNo = null;
    }
  }

  /**
   * 评价状态
   */
  public int getEvalStatus() {
    return this.evalStatus;
  }

  /**
   * 评价状态
   */
  public void setEvalStatus(int evalStatus) {
    this.evalStatus = evalStatus;
    // Raises bit 5, mask 32.
    setEvalStatusIsSet(true);
  }

  public void unsetEvalStatus() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __EVALSTATUS_ISSET_ID);
  }

  /** Returns true if field evalStatus is set (has been assigned a value) and false otherwise */
  public boolean isSetEvalStatus() {
    // Tests bit 5. evalStatus counts as present exactly when bitfield & 32 is nonzero.
    return EncodingUtils.testBit(__isset_bitfield, __EVALSTATUS_ISSET_ID);
  }

  public void setEvalStatusIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __EVALSTATUS_ISSET_ID, value);
  }

  /**
   * 医生ID
   */
  public long getDrId() {
    // Returns the stored long, which is 0 on a fresh object; isSetDrId tells whether it counts.
    return this.drId;
  }

  /**
   * 医生ID
   */
  public void setDrId(long drId) {
    this.drId = drId;
    // Raises bit 6, mask 64.
    setDrIdIsSet(true);
  }

  public void unsetDrId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __DRID_ISSET_ID);
  }

  /** Returns true if field drId is set (has been assigned a value) and false otherwise */
  public boolean isSetDrId() {
    return EncodingUtils.testBit(__isset_bitfield, __DRID_ISSET_ID);
  }

  public void setDrIdIsSet(boolean value) {
    // Passing true marks whatever drId currently holds as present, possibly a stale value left
    // behind by unsetDrId.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __DRID_ISSET_ID, value);
  }

  /**
   * 患者ID
   */
  public long getPatientId() {
    return this.patientId;
  }

  /**
   * 患者ID
   */
  public void setPatientId(long patientId) {
    this.patientId = patientId;
    // Raises bit 7, mask 128, the top bit of the low byte.
    setPatientIdIsSet(true);
  }

  public void unsetPatientId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PATIENTID_ISSET_ID);
  }

  /** Returns true if field patientId is set (has been assigned a value) and false otherwise */
  public boolean isSetPatientId() {
    return EncodingUtils.testBit(__isset_bitfield, __PATIENTID_ISSET_ID);
  }

  public void setPatientIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PATIENTID_ISSET_ID, value);
  }

  public int getIsSymptomCommit() {
    return this.isSymptomCommit;
  }

  public void setIsSymptomCommit(int isSymptomCommit) {
    this.isSymptomCommit = isSymptomCommit;
    // Raises bit 8, mask 256, the first position that needs the short's upper byte.
    setIsSymptomCommitIsSet(true);
  }

  public void unsetIsSymptomCommit() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ISSYMPTOMCOMMIT_ISSET_ID);
  }

  /** Returns true if field isSymptomCommit is set (has been assigned a value) and false otherwise */
  public boolean isSetIsSymptomCommit() {
    return EncodingUtils.testBit(__isset_bitfield, __ISSYMPTOMCOMMIT_ISSET_ID);
  }

  public void setIsSymptomCommitIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISSYMPTOMCOMMIT_ISSET_ID, value);
  }

  /**
   * 患者头像
   */
  public String getPatientHead() {
    return this.patientHead;
  }

  /**
   * 患者头像
   */
  public void setPatientHead(String patientHead) {
    this.patientHead = patientHead;
  }

  public void unsetPatientHead() {
    this.patientHead = null;
  }

  /** Returns true if field patientHead is set (has been assigned a value) and false otherwise */
  public boolean isSetPatientHead() {
    return this.patientHead != null;
  }

  public void setPatientHeadIsSet(boolean value) {
    // setPatientHeadIsSet(false) has the same effect as unsetPatientHead; true leaves the field
    // unchanged.
    if (!value) {
      this.patientHead = null;
    }
  }

  public String getRegStatus() {
    return this.regStatus;
  }

  public void setRegStatus(String regStatus) {
    // A string separate from statusId and status; write emits all three independently.
    this.regStatus = regStatus;
  }

  public void unsetRegStatus() {
    this.regStatus = null;
  }

  /** Returns true if field regStatus is set (has been assigned a value) and false otherwise */
  public boolean isSetRegStatus() {
    return this.regStatus != null;
  }

  public void setRegStatusIsSet(boolean value) {
    if (!value) {
      this.regStatus = null;
    }
  }

  public String getStopExplain() {
    return this.stopExplain;
  }

  public void setStopExplain(String stopExplain) {
    // Null keeps the field out of write altogether; nothing at all is written for id 25.
    this.stopExplain = stopExplain;
  }

  public void unsetStopExplain() {
    this.stopExplain = null;
  }

  /** Returns true if field stopExplain is set (has been assigned a value) and false otherwise */
  public boolean isSetStopExplain() {
    return this.stopExplain != null;
  }

  public void setStopExplainIsSet(boolean value) {
    if (!value) {
      this.stopExplain = null;
    }
  }

  /**
   * 科室ID
   */
  public long getDeptId() {
    return this.deptId;
  }

  /**
   * 科室ID
   */
  public void setDeptId(long deptId) {
    this.deptId = deptId;
    // Raises bit 9, mask 512.
    setDeptIdIsSet(true);
  }

  public void unsetDeptId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __DEPTID_ISSET_ID);
  }

  /** Returns true if field deptId is set (has been assigned a value) and false otherwise */
  public boolean isSetDeptId() {
    return EncodingUtils.testBit(__isset_bitfield, __DEPTID_ISSET_ID);
  }

  public void setDeptIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __DEPTID_ISSET_ID, value);
  }

  public int getGender() {
    // Returned as stored; nothing here restricts the range of values.
    return this.gender;
  }

  public void setGender(int gender) {
    this.gender = gender;
    // Raises bit 10, mask 1024.
    setGenderIsSet(true);
  }

  public void unsetGender() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __GENDER_ISSET_ID);
  }

  /** Returns true if field gender is set (has been assigned a value) and false otherwise */
  public boolean isSetGender() {
    return EncodingUtils.testBit(__isset_bitfield, __GENDER_ISSET_ID);
  }

  public void setGenderIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __GENDER_ISSET_ID, value);
  }

  public int getRelationId() {
    return this.relationId;
  }

  public void setRelationId(int relationId) {
    this.relationId = relationId;
    // Raises bit 11, mask 2048.
    setRelationIdIsSet(true);
  }

  public void unsetRelationId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __RELATIONID_ISSET_ID);
  }

  /** Returns true if field relationId is set (has been assigned a value) and false otherwise */
  public boolean isSetRelationId() {
    return EncodingUtils.testBit(__isset_bitfield, __RELATIONID_ISSET_ID);
  }

  public void setRelationIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __RELATIONID_ISSET_ID, value);
  }

  public String getCheckInStatus() {
    return this.checkInStatus;
  }

  public void setCheckInStatus(String checkInStatus) {
    this.checkInStatus = checkInStatus;
  }

  public void unsetCheckInStatus() {
    this.checkInStatus = null;
  }

  /** Returns true if field checkInStatus is set (has been assigned a value) and false otherwise */
  public boolean isSetCheckInStatus() {
    return this.checkInStatus != null;
  }

  public void setCheckInStatusIsSet(boolean value) {
    if (!value) {
      this.checkInStatus = null;
    }
  }

  public int getIsEmrOut() {
    return this.isEmrOut;
  }

  public void setIsEmrOut(int isEmrOut) {
    this.isEmrOut = isEmrOut;
    // Raises bit 12, mask 4096.
    setIsEmrOutIsSet(true);
  }

  public void unsetIsEmrOut() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ISEMROUT_ISSET_ID);
  }

  /** Returns true if field isEmrOut is set (has been assigned a value) and false otherwise */
  public boolean isSetIsEmrOut() {
    return EncodingUtils.testBit(__isset_bitfield, __ISEMROUT_ISSET_ID);
  }

  public void setIsEmrOutIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISEMROUT_ISSET_ID, value);
  }

  public String getRegType() {
    return this.regType;
  }

  public void setRegType(String regType) {
    this.regType = regType;
  }

  public void unsetRegType() {
    this.regType = null;
  }

  /** Returns true if field regType is set (has been assigned a value) and false otherwise */
  public boolean isSetRegType() {
    return this.regType != null;
  }

  public void setRegTypeIsSet(boolean value) {
    if (!value) {
      this.regType = null;
    }
  }

  public String getPointName() {
    return this.pointName;
  }

  public void setPointName(String pointName) {
    this.pointName = pointName;
  }

  public void unsetPointName() {
    this.pointName = null;
  }

  /** Returns true if field pointName is set (has been assigned a value) and false otherwise */
  public boolean isSetPointName() {
    return this.pointName != null;
  }

  public void setPointNameIsSet(boolean value) {
    if (!value) {
      this.pointName = null;
    }
  }

  public int getIsStInsPaid() {
    return this.isStInsPaid;
  }

  public void setIsStInsPaid(int isStInsPaid) {
    this.isStInsPaid = isStInsPaid;
    // Raises bit 13, mask 8192.
    setIsStInsPaidIsSet(true);
  }

  public void unsetIsStInsPaid() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ISSTINSPAID_ISSET_ID);
  }

  /** Returns true if field isStInsPaid is set (has been assigned a value) and false otherwise */
  public boolean isSetIsStInsPaid() {
    return EncodingUtils.testBit(__isset_bitfield, __ISSTINSPAID_ISSET_ID);
  }

  public void setIsStInsPaidIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISSTINSPAID_ISSET_ID, value);
  }

  public String getBornDate() {
    return this.bornDate;
  }

  public void setBornDate(String bornDate) {
    // Kept as a string; neither this setter nor read parses it or checks its format.
    this.bornDate = bornDate;
  }

  public void unsetBornDate() {
    this.bornDate = null;
  }

  /** Returns true if field bornDate is set (has been assigned a value) and false otherwise */
  public boolean isSetBornDate() {
    return this.bornDate != null;
  }

  public void setBornDateIsSet(boolean value) {
    if (!value) {
      this.bornDate = null;
    }
  }

  public int getIsNiox() {
    return this.isNiox;
  }

  public void setIsNiox(int isNiox) {
    this.isNiox = isNiox;
    // Raises bit 14, mask 16384, the highest position in use. With all fifteen numeric fields set
    // the bitfield is 32767, the largest positive short.
    setIsNioxIsSet(true);
  }

  public void unsetIsNiox() {
    // For example, calling unsetIsNiox on an object with every numeric field set drops the
    // bitfield from 32767 to 16383.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ISNIOX_ISSET_ID);
  }

  /** Returns true if field isNiox is set (has been assigned a value) and false otherwise */
  public boolean isSetIsNiox() {
    // Tests bit 14, the highest bit this class uses.
    return EncodingUtils.testBit(__isset_bitfield, __ISNIOX_ISSET_ID);
  }

  public void setIsNioxIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISNIOX_ISSET_ID, value);
  }

  public void setFieldValue(_Fields field, Object value) {
    // Generic setter keyed by _Fields. A null value goes to the field's unset method, and any
    // other value is cast to the field's boxed type, so a Long passed for an int field, or an
    // Integer for a long field, throws ClassCastException. A null field throws
    // NullPointerException at this switch.
    switch (field) {
    case DISTRICT_NAME:
      if (value == null) {
        unsetDistrictName();
      } else {
        setDistrictName((String)value);
      }
      break;

    case MED_DATE:
      if (value == null) {
        unsetMedDate();
      } else {
        setMedDate((String)value);
      }
      break;

    case ORDER_DATE:
      if (value == null) {
        unsetOrderDate();
      } else {
        setOrderDate((String)value);
      }
      break;

    case FEE:
      if (value == null) {
        unsetFee();
      } else {
        setFee((String)value);
      }
      break;

    case DR:
      if (value == null) {
        unsetDr();
      } else {
        setDr((String)value);
      }
      break;

    case PATIENT:
      if (value == null) {
        unsetPatient();
      } else {
        setPatient((String)value);
      }
      break;

    case HOSP_ID:
      if (value == null) {
        unsetHospId();
      } else {
        // Unboxing the Integer and calling setHospId raises bit 0, so any non-null value, even 0,
        // marks the field present.
        setHospId((Integer)value);
      }
      break;

    case HOSP_NAME:
      if (value == null) {
        unsetHospName();
      } else {
        setHospName((String)value);
      }
      break;

    case DEPT:
      if (value == null) {
        unsetDept();
      } else {
        setDept((String)value);
      }
      break;

    case STATUS_ID:
      if (value == null) {
        unsetStatusId();
      } else {
        setStatusId((Integer)value);
      }
      break;

    case STATUS:
      if (value == null) {
        unsetStatus();
      } else {
        setStatus((String)value);
      }
      break;

    case REG_ID:
      if (value == null) {
        unsetRegId();
      } else {
        // A Long is required here. An Integer such as 5 fails the cast even though the number
        // would fit.
        setRegId((Long)value);
      }
      break;

    case HIS_REG_NO:
      if (value == null) {
        unsetHisRegNo();
      } else {
        setHisRegNo((String)value);
      }
      break;

    case ORDER_ID:
      if (value == null) {
        unsetOrderId();
      } else {
        setOrderId((Long)value);
      }
      break;

    case FLOWERED:
      if (value == null) {
        unsetFlowered();
      } else {
        setFlowered((Integer)value);
      }
      break;

    case HEAD_IMG:
      if (value == null) {
        unsetHeadImg();
      } else {
        setHeadImg((String)value);
      }
      break;

    case LEVEL_NAME:
      if (value == null) {
        unsetLevelName();
      } else {
        setLevelName((String)value);
      }
      break;

    case CARD_NO:
      if (value == null) {
        unsetCardNo();
      } else {
        setCardNo((String)value);
      }
      break;

    case EVAL_STATUS:
      if (value == null) {
        unsetEvalStatus();
      } else {
        setEvalStatus((Integer)value);
      }
      break;

    case DR_ID:
      if (value == null) {
        unsetDrId();
      } else {
        setDrId((Long)value);
      }
      break;

    case PATIENT_ID:
      if (value == null) {
        unsetPatientId();
      } else {
        setPatientId((Long)value);
      }
      break;

    case IS_SYMPTOM_COMMIT:
      if (value == null) {
        unsetIsSymptomCommit();
      } else {
        setIsSymptomCommit((Integer)value);
      }
      break;

    case PATIENT_HEAD:
      if (value == null) {
        unsetPatientHead();
      } else {
        setPatientHead((String)value);
      }
      break;

    case REG_STATUS:
      if (value == null) {
        unsetRegStatus();
      } else {
        setRegStatus((String)value);
      }
      break;

    case STOP_EXPLAIN:
      if (value == null) {
        unsetStopExplain();
      } else {
        setStopExplain((String)value);
      }
      break;

    case DEPT_ID:
      if (value == null) {
        unsetDeptId();
      } else {
        setDeptId((Long)value);
      }
      break;

    case GENDER:
      if (value == null) {
        unsetGender();
      } else {
        setGender((Integer)value);
      }
      break;

    case RELATION_ID:
      if (value == null) {
        unsetRelationId();
      } else {
        setRelationId((Integer)value);
      }
      break;

    case CHECK_IN_STATUS:
      if (value == null) {
        unsetCheckInStatus();
      } else {
        setCheckInStatus((String)value);
      }
      break;

    case IS_EMR_OUT:
      if (value == null) {
        unsetIsEmrOut();
      } else {
        setIsEmrOut((Integer)value);
      }
      break;

    case REG_TYPE:
      if (value == null) {
        unsetRegType();
      } else {
        setRegType((String)value);
      }
      break;

    case POINT_NAME:
      if (value == null) {
        unsetPointName();
      } else {
        setPointName((String)value);
      }
      break;

    case IS_ST_INS_PAID:
      if (value == null) {
        unsetIsStInsPaid();
      } else {
        setIsStInsPaid((Integer)value);
      }
      break;

    case BORN_DATE:
      if (value == null) {
        unsetBornDate();
      } else {
        setBornDate((String)value);
      }
      break;

    case IS_NIOX:
      if (value == null) {
        unsetIsNiox();
      } else {
        setIsNiox((Integer)value);
      }
      break;

    }
  }

  public Object getFieldValue(_Fields field) {
    // Returns strings as stored, possibly null, and numeric fields boxed as Integer or Long. An
    // unset numeric field still yields a boxed value, either 0 or a stale number, so pair this
    // with isSet.
    switch (field) {
    case DISTRICT_NAME:
      return getDistrictName();

    case MED_DATE:
      return getMedDate();

    case ORDER_DATE:
      return getOrderDate();

    case FEE:
      return getFee();

    case DR:
      return getDr();

    case PATIENT:
      return getPatient();

    case HOSP_ID:
      return getHospId();

    case HOSP_NAME:
      return getHospName();

    case DEPT:
      return getDept();

    case STATUS_ID:
      return getStatusId();

    case STATUS:
      return getStatus();

    case REG_ID:
      return getRegId();

    case HIS_REG_NO:
      return getHisRegNo();

    case ORDER_ID:
      return getOrderId();

    case FLOWERED:
      return getFlowered();

    case HEAD_IMG:
      return getHeadImg();

    case LEVEL_NAME:
      return getLevelName();

    case CARD_NO:
      return getCardNo();

    case EVAL_STATUS:
      return getEvalStatus();

    case DR_ID:
      return getDrId();

    case PATIENT_ID:
      return getPatientId();

    case IS_SYMPTOM_COMMIT:
      return getIsSymptomCommit();

    case PATIENT_HEAD:
      return getPatientHead();

    case REG_STATUS:
      return getRegStatus();

    case STOP_EXPLAIN:
      return getStopExplain();

    case DEPT_ID:
      return getDeptId();

    case GENDER:
      return getGender();

    case RELATION_ID:
      return getRelationId();

    case CHECK_IN_STATUS:
      return getCheckInStatus();

    case IS_EMR_OUT:
      return getIsEmrOut();

    case REG_TYPE:
      return getRegType();

    case POINT_NAME:
      return getPointName();

    case IS_ST_INS_PAID:
      return getIsStInsPaid();

    case BORN_DATE:
      return getBornDate();

    case IS_NIOX:
      return getIsNiox();

    }
    // Every current constant returns from a case above, so execution gets here only for a constant
    // that has no case. A null field fails earlier, at the switch, with NullPointerException.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected with IllegalArgumentException here, whereas getFieldValue and
    // setFieldValue fail at their switch instead.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case DISTRICT_NAME:
      return isSetDistrictName();
    case MED_DATE:
      return isSetMedDate();
    case ORDER_DATE:
      return isSetOrderDate();
    case FEE:
      return isSetFee();
    case DR:
      return isSetDr();
    case PATIENT:
      return isSetPatient();
    case HOSP_ID:
      return isSetHospId();
    case HOSP_NAME:
      return isSetHospName();
    case DEPT:
      return isSetDept();
    case STATUS_ID:
      return isSetStatusId();
    case STATUS:
      return isSetStatus();
    case REG_ID:
      return isSetRegId();
    case HIS_REG_NO:
      return isSetHisRegNo();
    case ORDER_ID:
      return isSetOrderId();
    case FLOWERED:
      return isSetFlowered();
    case HEAD_IMG:
      return isSetHeadImg();
    case LEVEL_NAME:
      return isSetLevelName();
    case CARD_NO:
      return isSetCardNo();
    case EVAL_STATUS:
      return isSetEvalStatus();
    case DR_ID:
      return isSetDrId();
    case PATIENT_ID:
      return isSetPatientId();
    case IS_SYMPTOM_COMMIT:
      return isSetIsSymptomCommit();
    case PATIENT_HEAD:
      return isSetPatientHead();
    case REG_STATUS:
      return isSetRegStatus();
    case STOP_EXPLAIN:
      return isSetStopExplain();
    case DEPT_ID:
      return isSetDeptId();
    case GENDER:
      return isSetGender();
    case RELATION_ID:
      return isSetRelationId();
    case CHECK_IN_STATUS:
      return isSetCheckInStatus();
    case IS_EMR_OUT:
      return isSetIsEmrOut();
    case REG_TYPE:
      return isSetRegType();
    case POINT_NAME:
      return isSetPointName();
    case IS_ST_INS_PAID:
      return isSetIsStInsPaid();
    case BORN_DATE:
      return isSetBornDate();
    case IS_NIOX:
      return isSetIsNiox();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Accepts any object, but only a MedInfoDto, including a subclass instance that passes
    // instanceof, goes on to the field-by-field comparison.
    if (that == null)
      return false;
    if (that instanceof MedInfoDto)
      return this.equals((MedInfoDto)that);
    return false;
  }

  public boolean equals(MedInfoDto that) {
    // Walks the fields in id order and returns false at the first field that is present on only
    // one side or has different values. A field absent on both sides is skipped.
    if (that == null)
      return false;

    // The presence test, not the raw value, drives the check, so two null strings count as equal.
    boolean this_present_districtName = true && this.isSetDistrictName();
    boolean that_present_districtName = true && that.isSetDistrictName();
    if (this_present_districtName || that_present_districtName) {
      if (!(this_present_districtName && that_present_districtName))
        return false;
      // Reached only when both sides are non-null, so calling equals on this.districtName cannot
      // meet a null.
      if (!this.districtName.equals(that.districtName))
        return false;
    }

    boolean this_present_medDate = true && this.isSetMedDate();
    boolean that_present_medDate = true && that.isSetMedDate();
    if (this_present_medDate || that_present_medDate) {
      if (!(this_present_medDate && that_present_medDate))
        return false;
      if (!this.medDate.equals(that.medDate))
        return false;
    }

    boolean this_present_orderDate = true && this.isSetOrderDate();
    boolean that_present_orderDate = true && that.isSetOrderDate();
    if (this_present_orderDate || that_present_orderDate) {
      if (!(this_present_orderDate && that_present_orderDate))
        return false;
      if (!this.orderDate.equals(that.orderDate))
        return false;
    }

    boolean this_present_fee = true && this.isSetFee();
    boolean that_present_fee = true && that.isSetFee();
    if (this_present_fee || that_present_fee) {
      if (!(this_present_fee && that_present_fee))
        return false;
      if (!this.fee.equals(that.fee))
        return false;
    }

    boolean this_present_dr = true && this.isSetDr();
    boolean that_present_dr = true && that.isSetDr();
    if (this_present_dr || that_present_dr) {
      if (!(this_present_dr && that_present_dr))
        return false;
      if (!this.dr.equals(that.dr))
        return false;
    }

    boolean this_present_patient = true && this.isSetPatient();
    boolean that_present_patient = true && that.isSetPatient();
    if (this_present_patient || that_present_patient) {
      if (!(this_present_patient && that_present_patient))
        return false;
      if (!this.patient.equals(that.patient))
        return false;
    }

    // A numeric field is compared only when both bits are set. Two objects that held hospId 3 and
    // 9 and then unset it still compare equal here.
    boolean this_present_hospId = true && this.isSetHospId();
    boolean that_present_hospId = true && that.isSetHospId();
    if (this_present_hospId || that_present_hospId) {
      if (!(this_present_hospId && that_present_hospId))
        return false;
      // Primitive values compare with !=: 3 against 3 passes, while 3 against 4 returns false.
      if (this.hospId != that.hospId)
        return false;
    }

    boolean this_present_hospName = true && this.isSetHospName();
    boolean that_present_hospName = true && that.isSetHospName();
    if (this_present_hospName || that_present_hospName) {
      if (!(this_present_hospName && that_present_hospName))
        return false;
      if (!this.hospName.equals(that.hospName))
        return false;
    }

    boolean this_present_dept = true && this.isSetDept();
    boolean that_present_dept = true && that.isSetDept();
    if (this_present_dept || that_present_dept) {
      if (!(this_present_dept && that_present_dept))
        return false;
      if (!this.dept.equals(that.dept))
        return false;
    }

    boolean this_present_statusId = true && this.isSetStatusId();
    boolean that_present_statusId = true && that.isSetStatusId();
    if (this_present_statusId || that_present_statusId) {
      if (!(this_present_statusId && that_present_statusId))
        return false;
      if (this.statusId != that.statusId)
        return false;
    }

    boolean this_present_status = true && this.isSetStatus();
    boolean that_present_status = true && that.isSetStatus();
    if (this_present_status || that_present_status) {
      if (!(this_present_status && that_present_status))
        return false;
      if (!this.status.equals(that.status))
        return false;
    }

    boolean this_present_regId = true && this.isSetRegId();
    boolean that_present_regId = true && that.isSetRegId();
    if (this_present_regId || that_present_regId) {
      if (!(this_present_regId && that_present_regId))
        return false;
      if (this.regId != that.regId)
        return false;
    }

    boolean this_present_hisRegNo = true && this.isSetHisRegNo();
    boolean that_present_hisRegNo = true && that.isSetHisRegNo();
    if (this_present_hisRegNo || that_present_hisRegNo) {
      if (!(this_present_hisRegNo && that_present_hisRegNo))
        return false;
      if (!this.hisRegNo.equals(that.hisRegNo))
        return false;
    }

    boolean this_present_orderId = true && this.isSetOrderId();
    boolean that_present_orderId = true && that.isSetOrderId();
    if (this_present_orderId || that_present_orderId) {
      if (!(this_present_orderId && that_present_orderId))
        return false;
      if (this.orderId != that.orderId)
        return false;
    }

    boolean this_present_flowered = true && this.isSetFlowered();
    boolean that_present_flowered = true && that.isSetFlowered();
    if (this_present_flowered || that_present_flowered) {
      if (!(this_present_flowered && that_present_flowered))
        return false;
      if (this.flowered != that.flowered)
        return false;
    }

    boolean this_present_headImg = true && this.isSetHeadImg();
    boolean that_present_headImg = true && that.isSetHeadImg();
    if (this_present_headImg || that_present_headImg) {
      if (!(this_present_headImg && that_present_headImg))
        return false;
      if (!this.headImg.equals(that.headImg))
        return false;
    }

    boolean this_present_levelName = true && this.isSetLevelName();
    boolean that_present_levelName = true && that.isSetLevelName();
    if (this_present_levelName || that_present_levelName) {
      if (!(this_present_levelName && that_present_levelName))
        return false;
      if (!this.levelName.equals(that.levelName))
        return false;
    }

    boolean this_present_cardNo = true && this.isSetCardNo();
    boolean that_present_cardNo = true && that.isSetCardNo();
    if (this_present_cardNo || that_present_cardNo) {
      if (!(this_present_cardNo && that_present_cardNo))
        return false;
      if (!this.cardNo.equals(that.cardNo))
        return false;
    }

    boolean this_present_evalStatus = true && this.isSetEvalStatus();
    boolean that_present_evalStatus = true && that.isSetEvalStatus();
    if (this_present_evalStatus || that_present_evalStatus) {
      if (!(this_present_evalStatus && that_present_evalStatus))
        return false;
      if (this.evalStatus != that.evalStatus)
        return false;
    }

    boolean this_present_drId = true && this.isSetDrId();
    boolean that_present_drId = true && that.isSetDrId();
    if (this_present_drId || that_present_drId) {
      if (!(this_present_drId && that_present_drId))
        return false;
      if (this.drId != that.drId)
        return false;
    }

    boolean this_present_patientId = true && this.isSetPatientId();
    boolean that_present_patientId = true && that.isSetPatientId();
    if (this_present_patientId || that_present_patientId) {
      if (!(this_present_patientId && that_present_patientId))
        return false;
      if (this.patientId != that.patientId)
        return false;
    }

    boolean this_present_isSymptomCommit = true && this.isSetIsSymptomCommit();
    boolean that_present_isSymptomCommit = true && that.isSetIsSymptomCommit();
    if (this_present_isSymptomCommit || that_present_isSymptomCommit) {
      if (!(this_present_isSymptomCommit && that_present_isSymptomCommit))
        return false;
      if (this.isSymptomCommit != that.isSymptomCommit)
        return false;
    }

    boolean this_present_patientHead = true && this.isSetPatientHead();
    boolean that_present_patientHead = true && that.isSetPatientHead();
    if (this_present_patientHead || that_present_patientHead) {
      if (!(this_present_patientHead && that_present_patientHead))
        return false;
      if (!this.patientHead.equals(that.patientHead))
        return false;
    }

    boolean this_present_regStatus = true && this.isSetRegStatus();
    boolean that_present_regStatus = true && that.isSetRegStatus();
    if (this_present_regStatus || that_present_regStatus) {
      if (!(this_present_regStatus && that_present_regStatus))
        return false;
      if (!this.regStatus.equals(that.regStatus))
        return false;
    }

    boolean this_present_stopExplain = true && this.isSetStopExplain();
    boolean that_present_stopExplain = true && that.isSetStopExplain();
    if (this_present_stopExplain || that_present_stopExplain) {
      if (!(this_present_stopExplain && that_present_stopExplain))
        return false;
      if (!this.stopExplain.equals(that.stopExplain))
        return false;
    }

    boolean this_present_deptId = true && this.isSetDeptId();
    boolean that_present_deptId = true && that.isSetDeptId();
    if (this_present_deptId || that_present_deptId) {
      if (!(this_present_deptId && that_present_deptId))
        return false;
      if (this.deptId != that.deptId)
        return false;
    }

    boolean this_present_gender = true && this.isSetGender();
    boolean that_present_gender = true && that.isSetGender();
    if (this_present_gender || that_present_gender) {
      if (!(this_present_gender && that_present_gender))
        return false;
      if (this.gender != that.gender)
        return false;
    }

    boolean this_present_relationId = true && this.isSetRelationId();
    boolean that_present_relationId = true && that.isSetRelationId();
    if (this_present_relationId || that_present_relationId) {
      if (!(this_present_relationId && that_present_relationId))
        return false;
      if (this.relationId != that.relationId)
        return false;
    }

    boolean this_present_checkInStatus = true && this.isSetCheckInStatus();
    boolean that_present_checkInStatus = true && that.isSetCheckInStatus();
    if (this_present_checkInStatus || that_present_checkInStatus) {
      if (!(this_present_checkInStatus && that_present_checkInStatus))
        return false;
      if (!this.checkInStatus.equals(that.checkInStatus))
        return false;
    }

    boolean this_present_isEmrOut = true && this.isSetIsEmrOut();
    boolean that_present_isEmrOut = true && that.isSetIsEmrOut();
    if (this_present_isEmrOut || that_present_isEmrOut) {
      if (!(this_present_isEmrOut && that_present_isEmrOut))
        return false;
      if (this.isEmrOut != that.isEmrOut)
        return false;
    }

    boolean this_present_regType = true && this.isSetRegType();
    boolean that_present_regType = true && that.isSetRegType();
    if (this_present_regType || that_present_regType) {
      if (!(this_present_regType && that_present_regType))
        return false;
      if (!this.regType.equals(that.regType))
        return false;
    }

    boolean this_present_pointName = true && this.isSetPointName();
    boolean that_present_pointName = true && that.isSetPointName();
    if (this_present_pointName || that_present_pointName) {
      if (!(this_present_pointName && that_present_pointName))
        return false;
      if (!this.pointName.equals(that.pointName))
        return false;
    }

    boolean this_present_isStInsPaid = true && this.isSetIsStInsPaid();
    boolean that_present_isStInsPaid = true && that.isSetIsStInsPaid();
    if (this_present_isStInsPaid || that_present_isStInsPaid) {
      if (!(this_present_isStInsPaid && that_present_isStInsPaid))
        return false;
      if (this.isStInsPaid != that.isStInsPaid)
        return false;
    }

    boolean this_present_bornDate = true && this.isSetBornDate();
    boolean that_present_bornDate = true && that.isSetBornDate();
    if (this_present_bornDate || that_present_bornDate) {
      if (!(this_present_bornDate && that_present_bornDate))
        return false;
      if (!this.bornDate.equals(that.bornDate))
        return false;
    }

    boolean this_present_isNiox = true && this.isSetIsNiox();
    boolean that_present_isNiox = true && that.isSetIsNiox();
    if (this_present_isNiox || that_present_isNiox) {
      if (!(this_present_isNiox && that_present_isNiox))
        return false;
      if (this.isNiox != that.isNiox)
        return false;
    }

    // Every one of the 35 fields matched in presence and, where present, in value.
    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list of presence flags and present values in id order and hashes it. This mirrors
    // equals, so equal objects, which agree on presence and on set values, get equal hashes.
    List<Object> list = new ArrayList<Object>();

    boolean present_districtName = true && (isSetDistrictName());
    // The flag is added even when it is false. An object with only medDate set therefore produces
    // a different list from one with only districtName set to the same string.
    list.add(present_districtName);
    if (present_districtName)
      list.add(districtName);

    boolean present_medDate = true && (isSetMedDate());
    list.add(present_medDate);
    if (present_medDate)
      list.add(medDate);

    boolean present_orderDate = true && (isSetOrderDate());
    list.add(present_orderDate);
    if (present_orderDate)
      list.add(orderDate);

    boolean present_fee = true && (isSetFee());
    list.add(present_fee);
    if (present_fee)
      list.add(fee);

    boolean present_dr = true && (isSetDr());
    list.add(present_dr);
    if (present_dr)
      list.add(dr);

    boolean present_patient = true && (isSetPatient());
    list.add(present_patient);
    if (present_patient)
      list.add(patient);

    boolean present_hospId = true && (isSetHospId());
    list.add(present_hospId);
    // The int is autoboxed to Integer. A stale value behind a clear bit never enters the list,
    // which keeps the hash consistent with equals.
    if (present_hospId)
      list.add(hospId);

    boolean present_hospName = true && (isSetHospName());
    list.add(present_hospName);
    if (present_hospName)
      list.add(hospName);

    boolean present_dept = true && (isSetDept());
    list.add(present_dept);
    if (present_dept)
      list.add(dept);

    boolean present_statusId = true && (isSetStatusId());
    list.add(present_statusId);
    if (present_statusId)
      list.add(statusId);

    boolean present_status = true && (isSetStatus());
    list.add(present_status);
    if (present_status)
      list.add(status);

    boolean present_regId = true && (isSetRegId());
    list.add(present_regId);
    if (present_regId)
      list.add(regId);

    boolean present_hisRegNo = true && (isSetHisRegNo());
    list.add(present_hisRegNo);
    if (present_hisRegNo)
      list.add(hisRegNo);

    boolean present_orderId = true && (isSetOrderId());
    list.add(present_orderId);
    if (present_orderId)
      list.add(orderId);

    boolean present_flowered = true && (isSetFlowered());
    list.add(present_flowered);
    if (present_flowered)
      list.add(flowered);

    boolean present_headImg = true && (isSetHeadImg());
    list.add(present_headImg);
    if (present_headImg)
      list.add(headImg);

    boolean present_levelName = true && (isSetLevelName());
    list.add(present_levelName);
    if (present_levelName)
      list.add(levelName);

    boolean present_cardNo = true && (isSetCardNo());
    list.add(present_cardNo);
    if (present_cardNo)
      list.add(cardNo);

    boolean present_evalStatus = true && (isSetEvalStatus());
    list.add(present_evalStatus);
    if (present_evalStatus)
      list.add(evalStatus);

    boolean present_drId = true && (isSetDrId());
    list.add(present_drId);
    if (present_drId)
      list.add(drId);

    boolean present_patientId = true && (isSetPatientId());
    list.add(present_patientId);
    if (present_patientId)
      list.add(patientId);

    boolean present_isSymptomCommit = true && (isSetIsSymptomCommit());
    list.add(present_isSymptomCommit);
    if (present_isSymptomCommit)
      list.add(isSymptomCommit);

    boolean present_patientHead = true && (isSetPatientHead());
    list.add(present_patientHead);
    if (present_patientHead)
      list.add(patientHead);

    boolean present_regStatus = true && (isSetRegStatus());
    list.add(present_regStatus);
    if (present_regStatus)
      list.add(regStatus);

    boolean present_stopExplain = true && (isSetStopExplain());
    list.add(present_stopExplain);
    if (present_stopExplain)
      list.add(stopExplain);

    boolean present_deptId = true && (isSetDeptId());
    list.add(present_deptId);
    if (present_deptId)
      list.add(deptId);

    boolean present_gender = true && (isSetGender());
    list.add(present_gender);
    if (present_gender)
      list.add(gender);

    boolean present_relationId = true && (isSetRelationId());
    list.add(present_relationId);
    if (present_relationId)
      list.add(relationId);

    boolean present_checkInStatus = true && (isSetCheckInStatus());
    list.add(present_checkInStatus);
    if (present_checkInStatus)
      list.add(checkInStatus);

    boolean present_isEmrOut = true && (isSetIsEmrOut());
    list.add(present_isEmrOut);
    if (present_isEmrOut)
      list.add(isEmrOut);

    boolean present_regType = true && (isSetRegType());
    list.add(present_regType);
    if (present_regType)
      list.add(regType);

    boolean present_pointName = true && (isSetPointName());
    list.add(present_pointName);
    if (present_pointName)
      list.add(pointName);

    boolean present_isStInsPaid = true && (isSetIsStInsPaid());
    list.add(present_isStInsPaid);
    if (present_isStInsPaid)
      list.add(isStInsPaid);

    boolean present_bornDate = true && (isSetBornDate());
    list.add(present_bornDate);
    if (present_bornDate)
      list.add(bornDate);

    boolean present_isNiox = true && (isSetIsNiox());
    list.add(present_isNiox);
    if (present_isNiox)
      list.add(isNiox);

    // List.hashCode combines element hashes by position, repeatedly taking 31 * h plus the next
    // element's hash, so the order of the additions above matters.
    return list.hashCode();
  }

  @Override
  public int compareTo(MedInfoDto other) {
    // An object of a different runtime class, such as a subclass, is ordered by class name instead
    // of by its fields.
    if (!MedInfoDto.class.equals(other.getClass())) {
      return MedInfoDto.class.getName().compareTo(other.getClass().getName());
    }

    // Fields are compared in id order, and the first difference decides the result.
    int lastComparison = 0;

    // Boolean ordering puts false before true, so an object lacking districtName sorts before one
    // that has it, whatever the other fields hold.
    lastComparison = Boolean.valueOf(isSetDistrictName()).compareTo(other.isSetDistrictName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDistrictName()) {
      // Compares the two present strings lexicographically and returns as soon as they differ.
      lastComparison = TBaseHelper.compareTo(this.districtName, other.districtName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMedDate()).compareTo(other.isSetMedDate());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMedDate()) {
      lastComparison = TBaseHelper.compareTo(this.medDate, other.medDate);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOrderDate()).compareTo(other.isSetOrderDate());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOrderDate()) {
      lastComparison = TBaseHelper.compareTo(this.orderDate, other.orderDate);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFee()).compareTo(other.isSetFee());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFee()) {
      lastComparison = TBaseHelper.compareTo(this.fee, other.fee);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDr()).compareTo(other.isSetDr());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDr()) {
      lastComparison = TBaseHelper.compareTo(this.dr, other.dr);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPatient()).compareTo(other.isSetPatient());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPatient()) {
      lastComparison = TBaseHelper.compareTo(this.patient, other.patient);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHospId()).compareTo(other.isSetHospId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // The test above has already returned if the two sides differed in presence, so when this side
    // has the bit, both have it.
    if (isSetHospId()) {
      // Numeric values compare by magnitude, so hospId 2 sorts before 10 even though the string
      // "2" would sort after "10".
      lastComparison = TBaseHelper.compareTo(this.hospId, other.hospId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHospName()).compareTo(other.isSetHospName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHospName()) {
      lastComparison = TBaseHelper.compareTo(this.hospName, other.hospName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDept()).compareTo(other.isSetDept());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDept()) {
      lastComparison = TBaseHelper.compareTo(this.dept, other.dept);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetStatusId()).compareTo(other.isSetStatusId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStatusId()) {
      lastComparison = TBaseHelper.compareTo(this.statusId, other.statusId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetStatus()).compareTo(other.isSetStatus());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStatus()) {
      lastComparison = TBaseHelper.compareTo(this.status, other.status);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRegId()).compareTo(other.isSetRegId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRegId()) {
      lastComparison = TBaseHelper.compareTo(this.regId, other.regId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHisRegNo()).compareTo(other.isSetHisRegNo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHisRegNo()) {
      lastComparison = TBaseHelper.compareTo(this.hisRegNo, other.hisRegNo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOrderId()).compareTo(other.isSetOrderId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOrderId()) {
      lastComparison = TBaseHelper.compareTo(this.orderId, other.orderId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFlowered()).compareTo(other.isSetFlowered());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFlowered()) {
      lastComparison = TBaseHelper.compareTo(this.flowered, other.flowered);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHeadImg()).compareTo(other.isSetHeadImg());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHeadImg()) {
      lastComparison = TBaseHelper.compareTo(this.headImg, other.headImg);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLevelName()).compareTo(other.isSetLevelName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLevelName()) {
      lastComparison = TBaseHelper.compareTo(this.levelName, other.levelName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCardNo()).compareTo(other.isSetCardNo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCardNo()) {
      lastComparison = TBaseHelper.compareTo(this.cardNo, other.cardNo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetEvalStatus()).compareTo(other.isSetEvalStatus());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEvalStatus()) {
      lastComparison = TBaseHelper.compareTo(this.evalStatus, other.evalStatus);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDrId()).compareTo(other.isSetDrId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDrId()) {
      lastComparison = TBaseHelper.compareTo(this.drId, other.drId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPatientId()).compareTo(other.isSetPatientId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPatientId()) {
      lastComparison = TBaseHelper.compareTo(this.patientId, other.patientId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIsSymptomCommit()).compareTo(other.isSetIsSymptomCommit());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsSymptomCommit()) {
      lastComparison = TBaseHelper.compareTo(this.isSymptomCommit, other.isSymptomCommit);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPatientHead()).compareTo(other.isSetPatientHead());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPatientHead()) {
      lastComparison = TBaseHelper.compareTo(this.patientHead, other.patientHead);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRegStatus()).compareTo(other.isSetRegStatus());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRegStatus()) {
      lastComparison = TBaseHelper.compareTo(this.regStatus, other.regStatus);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetStopExplain()).compareTo(other.isSetStopExplain());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStopExplain()) {
      lastComparison = TBaseHelper.compareTo(this.stopExplain, other.stopExplain);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDeptId()).compareTo(other.isSetDeptId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDeptId()) {
      lastComparison = TBaseHelper.compareTo(this.deptId, other.deptId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetGender()).compareTo(other.isSetGender());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGender()) {
      lastComparison = TBaseHelper.compareTo(this.gender, other.gender);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRelationId()).compareTo(other.isSetRelationId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRelationId()) {
      lastComparison = TBaseHelper.compareTo(this.relationId, other.relationId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCheckInStatus()).compareTo(other.isSetCheckInStatus());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCheckInStatus()) {
      lastComparison = TBaseHelper.compareTo(this.checkInStatus, other.checkInStatus);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIsEmrOut()).compareTo(other.isSetIsEmrOut());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsEmrOut()) {
      lastComparison = TBaseHelper.compareTo(this.isEmrOut, other.isEmrOut);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRegType()).compareTo(other.isSetRegType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRegType()) {
      lastComparison = TBaseHelper.compareTo(this.regType, other.regType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPointName()).compareTo(other.isSetPointName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPointName()) {
      lastComparison = TBaseHelper.compareTo(this.pointName, other.pointName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIsStInsPaid()).compareTo(other.isSetIsStInsPaid());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsStInsPaid()) {
      lastComparison = TBaseHelper.compareTo(this.isStInsPaid, other.isStInsPaid);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBornDate()).compareTo(other.isSetBornDate());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBornDate()) {
      lastComparison = TBaseHelper.compareTo(this.bornDate, other.bornDate);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIsNiox()).compareTo(other.isSetIsNiox());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsNiox()) {
      lastComparison = TBaseHelper.compareTo(this.isNiox, other.isNiox);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Every field matched in presence and value, which agrees with equals returning true.
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    // Delegates to findByThriftId, so an unknown id gives null rather than an exception.
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // Picks the scheme by the protocol's reported scheme class; only StandardScheme has a factory
    // here. Its read fills this instance in place, so any field absent from the input keeps its
    // current value.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    // Uses the same scheme lookup as read. Apart from calling validate, writing leaves this object
    // unchanged.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists every string field by name, printing null when it is unset, but lists a numeric field
    // only when its bit is set. Entries appear in id order, separated by commas.
    StringBuilder sb = new StringBuilder("MedInfoDto(");
    boolean first = true;

    sb.append("districtName:");
    if (this.districtName == null) {
      sb.append("null");
    } else {
      sb.append(this.districtName);
    }
    // first becomes false after the first entry, so every later entry is preceded by ", ".
    first = false;
    if (!first) sb.append(", ");
    sb.append("medDate:");
    if (this.medDate == null) {
      sb.append("null");
    } else {
      sb.append(this.medDate);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("orderDate:");
    if (this.orderDate == null) {
      sb.append("null");
    } else {
      sb.append(this.orderDate);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("fee:");
    if (this.fee == null) {
      sb.append("null");
    } else {
      sb.append(this.fee);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("dr:");
    if (this.dr == null) {
      sb.append("null");
    } else {
      sb.append(this.dr);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("patient:");
    if (this.patient == null) {
      sb.append("null");
    } else {
      sb.append(this.patient);
    }
    first = false;
    // Because unset numeric fields are left out, a fresh object prints only the twenty string
    // entries, each shown as null.
    if (isSetHospId()) {
      if (!first) sb.append(", ");
      sb.append("hospId:");
      sb.append(this.hospId);
      first = false;
    }
    if (!first) sb.append(", ");
    sb.append("hospName:");
    if (this.hospName == null) {
      sb.append("null");
    } else {
      sb.append(this.hospName);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("dept:");
    if (this.dept == null) {
      sb.append("null");
    } else {
      sb.append(this.dept);
    }
    first = false;
    if (isSetStatusId()) {
      if (!first) sb.append(", ");
      sb.append("statusId:");
      sb.append(this.statusId);
      first = false;
    }
    if (!first) sb.append(", ");
    sb.append("status:");
    if (this.status == null) {
      sb.append("null");
    } else {
      sb.append(this.status);
    }
    first = false;
    if (isSetRegId()) {
      if (!first) sb.append(", ");
      sb.append("regId:");
      sb.append(this.regId);
      first = false;
    }
    if (!first) sb.append(", ");
    sb.append("hisRegNo:");
    if (this.hisRegNo == null) {
      sb.append("null");
    } else {
      sb.append(this.hisRegNo);
    }
    first = false;
    if (isSetOrderId()) {
      if (!first) sb.append(", ");
      sb.append("orderId:");
      sb.append(this.orderId);
      first = false;
    }
    // orderId and flowered each check their own bit, so either one can be missing from the output
    // without affecting the separator before the other.
    if (isSetFlowered()) {
      if (!first) sb.append(", ");
      sb.append("flowered:");
      sb.append(this.flowered);
      first = false;
    }
    if (!first) sb.append(", ");
    sb.append("headImg:");
    if (this.headImg == null) {
      sb.append("null");
    } else {
      sb.append(this.headImg);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("levelName:");
    if (this.levelName == null) {
      sb.append("null");
    } else {
      sb.append(this.levelName);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("cardNo:");
    if (this.cardNo == null) {
      sb.append("null");
    } else {
      sb.append(this.cardNo);
    }
    first = false;
    if (isSetEvalStatus()) {
      if (!first) sb.append(", ");
      sb.append("evalStatus:");
      sb.append(this.evalStatus);
      first = false;
    }
    if (isSetDrId()) {
      if (!first) sb.append(", ");
      sb.append("drId:");
      sb.append(this.drId);
      first = false;
    }
    if (isSetPatientId()) {
      if (!first) sb.append(", ");
      sb.append("patientId:");
      sb.append(this.patientId);
      first = false;
    }
    if (isSetIsSymptomCommit()) {
      if (!first) sb.append(", ");
      sb.append("isSymptomCommit:");
      sb.append(this.isSymptomCommit);
      first = false;
    }
    if (!first) sb.append(", ");
    sb.append("patientHead:");
    if (this.patientHead == null) {
      sb.append("null");
    } else {
      sb.append(this.patientHead);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("regStatus:");
    if (this.regStatus == null) {
      sb.append("null");
    } else {
      sb.append(this.regStatus);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("stopExplain:");
    if (this.stopExplain == null) {
      sb.append("null");
    } else {
      sb.append(this.stopExplain);
    }
    first = false;
    if (isSetDeptId()) {
      if (!first) sb.append(", ");
      sb.append("deptId:");
      sb.append(this.deptId);
      first = false;
    }
    if (isSetGender()) {
      if (!first) sb.append(", ");
      sb.append("gender:");
      sb.append(this.gender);
      first = false;
    }
    if (isSetRelationId()) {
      if (!first) sb.append(", ");
      sb.append("relationId:");
      sb.append(this.relationId);
      first = false;
    }
    if (!first) sb.append(", ");
    sb.append("checkInStatus:");
    if (this.checkInStatus == null) {
      sb.append("null");
    } else {
      sb.append(this.checkInStatus);
    }
    first = false;
    if (isSetIsEmrOut()) {
      if (!first) sb.append(", ");
      sb.append("isEmrOut:");
      sb.append(this.isEmrOut);
      first = false;
    }
    if (!first) sb.append(", ");
    sb.append("regType:");
    if (this.regType == null) {
      sb.append("null");
    } else {
      sb.append(this.regType);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("pointName:");
    if (this.pointName == null) {
      sb.append("null");
    } else {
      sb.append(this.pointName);
    }
    first = false;
    if (isSetIsStInsPaid()) {
      if (!first) sb.append(", ");
      sb.append("isStInsPaid:");
      sb.append(this.isStInsPaid);
      first = false;
    }
    if (!first) sb.append(", ");
    sb.append("bornDate:");
    if (this.bornDate == null) {
      sb.append("null");
    } else {
      sb.append(this.bornDate);
    }
    first = false;
    // When set, isNiox is the last entry before the closing parenthesis.
    if (isSetIsNiox()) {
      if (!first) sb.append(", ");
      sb.append("isNiox:");
      sb.append(this.isNiox);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * The scheme calls this after read and before write. Its empty body accepts any mix of set and
   * unset fields, so neither path rejects an object here.
   */
  public void validate() {
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    // Java serialization of this object goes through Thrift: the fields are encoded with the
    // compact protocol straight onto the object stream, in place of default field serialization.
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      // The TException is wrapped so that callers see the IOException that serialization declares.
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      // Decodes with the compact protocol, the same one writeObject uses, so the two methods must
      // stay paired; changing the protocol on only one side would leave earlier serialized data
      // unreadable.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Registered in schemes. The factory holds no state, and neither does the scheme it builds, so
   * any instance is interchangeable with another.
   */
  private static class MedInfoDtoStandardSchemeFactory implements SchemeFactory {
    public MedInfoDtoStandardScheme getScheme() {
      return new MedInfoDtoStandardScheme();
    }
  }

  /**
   * Encodes and decodes one MedInfoDto field by field using tagged field headers, which lets a
   * reader skip ids it does not know.
   */
  private static class MedInfoDtoStandardScheme extends StandardScheme<MedInfoDto> {

    public void read(TProtocol iprot, MedInfoDto struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      // Loops over field headers until the STOP marker. Fields may arrive in any order, and a
      // repeated id simply overwrites the earlier value.
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // STOP ends the loop before the id switch, so the id of a STOP header is never examined.
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // DISTRICT_NAME
            // A known id arriving with the wrong type is skipped rather than treated as an error;
            // id 1 arriving as I32, for example, leaves districtName untouched.
            if (schemeField.type == TType.STRING) {
              // The assignment sets the field directly rather than through setDistrictName.
              struct.districtName = iprot.readString();
              struct.setDistrictNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // MED_DATE
            if (schemeField.type == TType.STRING) {
              struct.medDate = iprot.readString();
              struct.setMedDateIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // ORDER_DATE
            if (schemeField.type == TType.STRING) {
              struct.orderDate = iprot.readString();
              struct.setOrderDateIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // FEE
            if (schemeField.type == TType.STRING) {
              struct.fee = iprot.readString();
              struct.setFeeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // DR
            if (schemeField.type == TType.STRING) {
              struct.dr = iprot.readString();
              struct.setDrIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // PATIENT
            if (schemeField.type == TType.STRING) {
              struct.patient = iprot.readString();
              struct.setPatientIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // HOSP_ID
            if (schemeField.type == TType.I32) {
              // Assigns the field directly and then raises bit 0, which has the same effect as
              // calling setHospId.
              struct.hospId = iprot.readI32();
              struct.setHospIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // HOSP_NAME
            if (schemeField.type == TType.STRING) {
              struct.hospName = iprot.readString();
              struct.setHospNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // DEPT
            if (schemeField.type == TType.STRING) {
              struct.dept = iprot.readString();
              struct.setDeptIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // STATUS_ID
            if (schemeField.type == TType.I32) {
              struct.statusId = iprot.readI32();
              struct.setStatusIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // STATUS
            if (schemeField.type == TType.STRING) {
              struct.status = iprot.readString();
              struct.setStatusIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // REG_ID
            if (schemeField.type == TType.I64) {
              struct.regId = iprot.readI64();
              struct.setRegIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // HIS_REG_NO
            if (schemeField.type == TType.STRING) {
              struct.hisRegNo = iprot.readString();
              struct.setHisRegNoIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 14: // ORDER_ID
            if (schemeField.type == TType.I64) {
              struct.orderId = iprot.readI64();
              struct.setOrderIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 15: // FLOWERED
            if (schemeField.type == TType.I32) {
              struct.flowered = iprot.readI32();
              struct.setFloweredIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 16: // HEAD_IMG
            if (schemeField.type == TType.STRING) {
              struct.headImg = iprot.readString();
              struct.setHeadImgIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 17: // LEVEL_NAME
            if (schemeField.type == TType.STRING) {
              struct.levelName = iprot.readString();
              struct.setLevelNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 18: // CARD_NO
            if (schemeField.type == TType.STRING) {
              struct.cardNo = iprot.readString();
              struct.setCardNoIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 19: // EVAL_STATUS
            if (schemeField.type == TType.I32) {
              struct.evalStatus = iprot.readI32();
              struct.setEvalStatusIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 20: // DR_ID
            if (schemeField.type == TType.I64) {
              struct.drId = iprot.readI64();
              struct.setDrIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 21: // PATIENT_ID
            if (schemeField.type == TType.I64) {
              struct.patientId = iprot.readI64();
              struct.setPatientIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 22: // IS_SYMPTOM_COMMIT
            if (schemeField.type == TType.I32) {
              struct.isSymptomCommit = iprot.readI32();
              struct.setIsSymptomCommitIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 23: // PATIENT_HEAD
            if (schemeField.type == TType.STRING) {
              struct.patientHead = iprot.readString();
              struct.setPatientHeadIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 24: // REG_STATUS
            if (schemeField.type == TType.STRING) {
              struct.regStatus = iprot.readString();
              struct.setRegStatusIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 25: // STOP_EXPLAIN
            if (schemeField.type == TType.STRING) {
              struct.stopExplain = iprot.readString();
              struct.setStopExplainIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 26: // DEPT_ID
            if (schemeField.type == TType.I64) {
              struct.deptId = iprot.readI64();
              struct.setDeptIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 27: // GENDER
            if (schemeField.type == TType.I32) {
              struct.gender = iprot.readI32();
              struct.setGenderIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 28: // RELATION_ID
            if (schemeField.type == TType.I32) {
              struct.relationId = iprot.readI32();
              struct.setRelationIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 29: // CHECK_IN_STATUS
            if (schemeField.type == TType.STRING) {
              struct.checkInStatus = iprot.readString();
              struct.setCheckInStatusIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 30: // IS_EMR_OUT
            if (schemeField.type == TType.I32) {
              struct.isEmrOut = iprot.readI32();
              struct.setIsEmrOutIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 31: // REG_TYPE
            if (schemeField.type == TType.STRING) {
              struct.regType = iprot.readString();
              struct.setRegTypeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 32: // POINT_NAME
            if (schemeField.type == TType.STRING) {
              struct.pointName = iprot.readString();
              struct.setPointNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 33: // IS_ST_INS_PAID
            if (schemeField.type == TType.I32) {
              struct.isStInsPaid = iprot.readI32();
              struct.setIsStInsPaidIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 34: // BORN_DATE
            if (schemeField.type == TType.STRING) {
              struct.bornDate = iprot.readString();
              struct.setBornDateIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 35: // IS_NIOX
            if (schemeField.type == TType.I32) {
              struct.isNiox = iprot.readI32();
              struct.setIsNioxIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids such as 36 are skipped using the type in their header, so input that
            // carries extra fields still parses.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs after the whole struct has been consumed, so validate sees the complete set of fields
      // that were read.
      struct.validate();
    }

    public void write(TProtocol oprot, MedInfoDto struct) throws TException {
      // Runs before writeStructBegin, so nothing reaches the protocol until validate returns.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // String fields are written when non-null. Numeric fields below use their isSet test, so an
      // unset numeric field is never sent even when it holds a nonzero stale value.
      if (struct.districtName != null) {
        oprot.writeFieldBegin(DISTRICT_NAME_FIELD_DESC);
        oprot.writeString(struct.districtName);
        oprot.writeFieldEnd();
      }
      if (struct.medDate != null) {
        oprot.writeFieldBegin(MED_DATE_FIELD_DESC);
        oprot.writeString(struct.medDate);
        oprot.writeFieldEnd();
      }
      if (struct.orderDate != null) {
        oprot.writeFieldBegin(ORDER_DATE_FIELD_DESC);
        oprot.writeString(struct.orderDate);
        oprot.writeFieldEnd();
      }
      if (struct.fee != null) {
        oprot.writeFieldBegin(FEE_FIELD_DESC);
        oprot.writeString(struct.fee);
        oprot.writeFieldEnd();
      }
      if (struct.dr != null) {
        oprot.writeFieldBegin(DR_FIELD_DESC);
        oprot.writeString(struct.dr);
        oprot.writeFieldEnd();
      }
      if (struct.patient != null) {
        oprot.writeFieldBegin(PATIENT_FIELD_DESC);
        oprot.writeString(struct.patient);
        oprot.writeFieldEnd();
      }
      // For example, with no string set and only setHospId(0) called, the output holds field 7
      // with value 0 and nothing else besides the struct framing.
      if (struct.isSetHospId()) {
        oprot.writeFieldBegin(HOSP_ID_FIELD_DESC);
        oprot.writeI32(struct.hospId);
        oprot.writeFieldEnd();
      }
      if (struct.hospName != null) {
        oprot.writeFieldBegin(HOSP_NAME_FIELD_DESC);
        oprot.writeString(struct.hospName);
        oprot.writeFieldEnd();
      }
      if (struct.dept != null) {
        oprot.writeFieldBegin(DEPT_FIELD_DESC);
        oprot.writeString(struct.dept);
        oprot.writeFieldEnd();
      }
      if (struct.isSetStatusId()) {
        oprot.writeFieldBegin(STATUS_ID_FIELD_DESC);
        oprot.writeI32(struct.statusId);
        oprot.writeFieldEnd();
      }
      if (struct.status != null) {
        oprot.writeFieldBegin(STATUS_FIELD_DESC);
        oprot.writeString(struct.status);
        oprot.writeFieldEnd();
      }
      if (struct.isSetRegId()) {
        oprot.writeFieldBegin(REG_ID_FIELD_DESC);
        oprot.writeI64(struct.regId);
        oprot.writeFieldEnd();
      }
      if (struct.hisRegNo != null) {
        oprot.writeFieldBegin(HIS_REG_NO_FIELD_DESC);
        oprot.writeString(struct.hisRegNo);
        oprot.writeFieldEnd();
      }
      if (struct.isSetOrderId()) {
        oprot.writeFieldBegin(ORDER_ID_FIELD_DESC);
        oprot.writeI64(struct.orderId);
        oprot.writeFieldEnd();
      }
      if (struct.isSetFlowered()) {
        oprot.writeFieldBegin(FLOWERED_FIELD_DESC);
        oprot.writeI32(struct.flowered);
        oprot.writeFieldEnd();
      }
      if (struct.headImg != null) {
        oprot.writeFieldBegin(HEAD_IMG_FIELD_DESC);
        oprot.writeString(struct.headImg);
        oprot.writeFieldEnd();
      }
      if (struct.levelName != null) {
        oprot.writeFieldBegin(LEVEL_NAME_FIELD_DESC);
        oprot.writeString(struct.levelName);
        oprot.writeFieldEnd();
      }
      if (struct.cardNo != null) {
        oprot.writeFieldBegin(CARD_NO_FIELD_DESC);
        oprot.writeString(struct.cardNo);
        oprot.writeFieldEnd();
      }
      if (struct.isSetEvalStatus()) {
        oprot.writeFieldBegin(EVAL_STATUS_FIELD_DESC);
        oprot.writeI32(struct.evalStatus);
        oprot.writeFieldEnd();
      }
      if (struct.isSetDrId()) {
        oprot.writeFieldBegin(DR_ID_FIELD_DESC);
        oprot.writeI64(struct.drId);
        oprot.writeFieldEnd();
      }
      if (struct.isSetPatientId()) {
        oprot.writeFieldBegin(PATIENT_ID_FIELD_DESC);
        oprot.writeI64(struct.patientId);
        oprot.writeFieldEnd();
      }
      if (struct.isSetIsSymptomCommit()) {
        oprot.writeFieldBegin(IS_SYMPTOM_COMMIT_FIELD_DESC);
        oprot.writeI32(struct.isSymptomCommit);
        oprot.writeFieldEnd();
      }
      if (struct.patientHead != null) {
        oprot.writeFieldBegin(PATIENT_HEAD_FIELD_DESC);
        oprot.writeString(struct.patientHead);
        oprot.writeFieldEnd();
      }
      if (struct.regStatus != null) {
        oprot.writeFieldBegin(REG_STATUS_FIELD_DESC);
        oprot.writeString(struct.regStatus);
        oprot.writeFieldEnd();
      }
      if (struct.stopExplain != null) {
        oprot.writeFieldBegin(STOP_EXPLAIN_FIELD_DESC);
        oprot.writeString(struct.stopExplain);
        oprot.writeFieldEnd();
      }
      if (struct.isSetDeptId()) {
        oprot.writeFieldBegin(DEPT_ID_FIELD_DESC);
        oprot.writeI64(struct.deptId);
        oprot.writeFieldEnd();
      }
      if (struct.isSetGender()) {
        oprot.writeFieldBegin(GENDER_FIELD_DESC);
        oprot.writeI32(struct.gender);
        oprot.writeFieldEnd();
      }
      if (struct.isSetRelationId()) {
        oprot.writeFieldBegin(RELATION_ID_FIELD_DESC);
        oprot.writeI32(struct.relationId);
        oprot.writeFieldEnd();
      }
      if (struct.checkInStatus != null) {
        oprot.writeFieldBegin(CHECK_IN_STATUS_FIELD_DESC);
        oprot.writeString(struct.checkInStatus);
        oprot.writeFieldEnd();
      }
      if (struct.isSetIsEmrOut()) {
        oprot.writeFieldBegin(IS_EMR_OUT_FIELD_DESC);
        oprot.writeI32(struct.isEmrOut);
        oprot.writeFieldEnd();
      }
      if (struct.regType != null) {
        oprot.writeFieldBegin(REG_TYPE_FIELD_DESC);
        oprot.writeString(struct.regType);
        oprot.writeFieldEnd();
      }
      if (struct.pointName != null) {
        oprot.writeFieldBegin(POINT_NAME_FIELD_DESC);
        oprot.writeString(struct.pointName);
        oprot.writeFieldEnd();
      }
      if (struct.isSetIsStInsPaid()) {
        oprot.writeFieldBegin(IS_ST_INS_PAID_FIELD_DESC);
        oprot.writeI32(struct.isStInsPaid);
        oprot.writeFieldEnd();
      }
      if (struct.bornDate != null) {
        oprot.writeFieldBegin(BORN_DATE_FIELD_DESC);
        oprot.writeString(struct.bornDate);
        oprot.writeFieldEnd();
      }
      if (struct.isSetIsNiox()) {
        oprot.writeFieldBegin(IS_NIOX_FIELD_DESC);
        oprot.writeI32(struct.isNiox);
        oprot.writeFieldEnd();
      }
      // The stop marker ends the field list; the reader's loop exits when it reaches it.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

}
