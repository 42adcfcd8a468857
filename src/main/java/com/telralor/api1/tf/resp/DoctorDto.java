/*
 * Holds one doctor record of 22 numbered fields, mostly strings plus a list of ServiceDto entries,
 * and moves it to and from a Thrift TProtocol. Presence is tracked in two ways. The four primitive
 * fields (drId, hospId, deptId, flowerCount) use bits of a shared byte. Every other field counts
 * as present when its reference is non-null. Reads and writes go through a scheme looked up by the
 * protocol's scheme class, and that scheme walks fields by id, skipping ids it does not know;
 * equality, hashing and ordering follow the same presence rule, and Java serialization is routed
 * through the compact protocol.
 */
package com.telralor.api1.tf.resp;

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
 * Implements TBase so Thrift code can read, write and inspect it by field, Comparable for
 * field-by-field ordering, and Serializable through the compact encoding in writeObject and
 * readObject.
 */
public class DoctorDto implements TBase<DoctorDto, DoctorDto._Fields>, Serializable, Cloneable, Comparable<DoctorDto> {
  /**
   * Struct name passed to writeStructBegin when this object is written.
   */
  private static final TStruct STRUCT_DESC = new TStruct("DoctorDto");

  /**
   * Each descriptor pairs a field name with its wire type and numeric id. The writer emits the id
   * and type, and the reader's switch matches on the same id and type. Changing either here breaks
   * exchange with any peer whose data uses the current values, unless the read cases change to
   * match.
   */
  private static final TField DR_ID_FIELD_DESC = new TField("drId", TType.I64, (short)1);
  private static final TField DR_NAME_FIELD_DESC = new TField("drName", TType.STRING, (short)2);
  private static final TField HOSP_ID_FIELD_DESC = new TField("hospId", TType.I32, (short)3);
  private static final TField HOSP_NAME_FIELD_DESC = new TField("hospName", TType.STRING, (short)4);
  private static final TField DEPT_ID_FIELD_DESC = new TField("deptId", TType.I64, (short)5);
  private static final TField DEPT_NAME_FIELD_DESC = new TField("deptName", TType.STRING, (short)6);
  private static final TField LEVEL_NAME_FIELD_DESC = new TField("levelName", TType.STRING, (short)7);
  private static final TField BORN_DATE_FIELD_DESC = new TField("bornDate", TType.STRING, (short)8);
  private static final TField GENDER_FIELD_DESC = new TField("gender", TType.STRING, (short)9);
  private static final TField FLOWER_COUNT_FIELD_DESC = new TField("flowerCount", TType.I32, (short)10);
  private static final TField SPECIALTY_FIELD_DESC = new TField("specialty", TType.STRING, (short)11);
  private static final TField HEAD_IMG_FIELD_DESC = new TField("headImg", TType.STRING, (short)12);
  private static final TField EVALUATION_FIELD_DESC = new TField("evaluation", TType.STRING, (short)13);
  private static final TField REMARK_FIELD_DESC = new TField("remark", TType.STRING, (short)14);
  private static final TField TOTAL_VISITS_FIELD_DESC = new TField("totalVisits", TType.STRING, (short)15);
  private static final TField IS_REGISTED_FIELD_DESC = new TField("isRegisted", TType.STRING, (short)16);
  private static final TField IS_CONSULTED_FIELD_DESC = new TField("isConsulted", TType.STRING, (short)17);
  private static final TField TITLE_STATUS_FIELD_DESC = new TField("titleStatus", TType.STRING, (short)18);
  private static final TField QUAL_STATUS_FIELD_DESC = new TField("qualStatus", TType.STRING, (short)19);
  /**
   * Declared as a LIST; the element type STRUCT is given separately when the list header is
   * written.
   */
  private static final TField SERVICES_FIELD_DESC = new TField("services", TType.LIST, (short)20);
  private static final TField DESC_FIELD_DESC = new TField("desc", TType.STRING, (short)21);
  private static final TField CONSULT_VISITS_FIELD_DESC = new TField("consultVisits", TType.STRING, (short)22);

  /**
   * Maps a scheme class to the factory that builds its reader/writer. read and write look up
   * iprot.getScheme() or oprot.getScheme() here, and the static block below registers
   * StandardScheme alone.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new DoctorDtoStandardSchemeFactory());
  }

  /**
   * Primitive optional field: 0 is a legal value, so whether it was assigned is read from bit 0 of
   * __isset_bitfield, not from the value itself.
   */
  private long drId; // optional
  /**
   * Reference fields carry their presence in the reference: null means unset and any non-null
   * value means set.
   */
  private String drName;
  /**
   * Optional like drId; its presence lives in bit 1 of __isset_bitfield.
   */
  private int hospId; // optional
  private String hospName;
  /**
   * Optional; presence lives in bit 2 of __isset_bitfield.
   */
  private long deptId; // optional
  private String deptName;
  private String levelName;
  private String bornDate;
  private String gender;
  /**
   * Optional; presence lives in bit 3 of __isset_bitfield.
   */
  private int flowerCount; // optional
  private String specialty;
  private String headImg;
  private String evaluation;
  private String remark;
  private String totalVisits;
  private String isRegisted;
  private String isConsulted;
  private String titleStatus;
  private String qualStatus;
  /**
   * Starts as an empty list in the no-argument constructor and in clear(), so a fresh object
   * already counts services as set and writes an empty list. Only null makes it unset.
   */
  private List<ServiceDto> services;
  private String desc;
  private String consultVisits;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * Ids and names here must match the FIELD_DESC constants and the read switch; findByThriftId
     * and byName look up constants by these values.
     */
    DR_ID((short)1, "drId"),
    DR_NAME((short)2, "drName"),
    HOSP_ID((short)3, "hospId"),
    HOSP_NAME((short)4, "hospName"),
    DEPT_ID((short)5, "deptId"),
    DEPT_NAME((short)6, "deptName"),
    LEVEL_NAME((short)7, "levelName"),
    BORN_DATE((short)8, "bornDate"),
    GENDER((short)9, "gender"),
    FLOWER_COUNT((short)10, "flowerCount"),
    SPECIALTY((short)11, "specialty"),
    HEAD_IMG((short)12, "headImg"),
    EVALUATION((short)13, "evaluation"),
    REMARK((short)14, "remark"),
    TOTAL_VISITS((short)15, "totalVisits"),
    IS_REGISTED((short)16, "isRegisted"),
    IS_CONSULTED((short)17, "isConsulted"),
    TITLE_STATUS((short)18, "titleStatus"),
    QUAL_STATUS((short)19, "qualStatus"),
    SERVICES((short)20, "services"),
    DESC((short)21, "desc"),
    CONSULT_VISITS((short)22, "consultVisits");

    /**
     * Name-to-constant index, filled once in the static block below and used by findByName.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // EnumSet.allOf visits the constants in declaration order; the names are distinct, so no
      // entry overwrites another.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Maps wire ids 1 through 22 to their constants. Any other id, such as 0 or 23, falls to
      // default and yields null.
      switch(fieldId) {
        case 1: // DR_ID
          return DR_ID;
        case 2: // DR_NAME
          return DR_NAME;
        case 3: // HOSP_ID
          return HOSP_ID;
        case 4: // HOSP_NAME
          return HOSP_NAME;
        case 5: // DEPT_ID
          return DEPT_ID;
        case 6: // DEPT_NAME
          return DEPT_NAME;
        case 7: // LEVEL_NAME
          return LEVEL_NAME;
        case 8: // BORN_DATE
          return BORN_DATE;
        case 9: // GENDER
          return GENDER;
        case 10: // FLOWER_COUNT
          return FLOWER_COUNT;
        case 11: // SPECIALTY
          return SPECIALTY;
        case 12: // HEAD_IMG
          return HEAD_IMG;
        case 13: // EVALUATION
          return EVALUATION;
        case 14: // REMARK
          return REMARK;
        case 15: // TOTAL_VISITS
          return TOTAL_VISITS;
        case 16: // IS_REGISTED
          return IS_REGISTED;
        case 17: // IS_CONSULTED
          return IS_CONSULTED;
        case 18: // TITLE_STATUS
          return TITLE_STATUS;
        case 19: // QUAL_STATUS
          return QUAL_STATUS;
        case 20: // SERVICES
          return SERVICES;
        case 21: // DESC
          return DESC;
        case 22: // CONSULT_VISITS
          return CONSULT_VISITS;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Turns a null result from findByThriftId into IllegalArgumentException, so callers get
      // either a non-null constant or an exception. For example, id 40 throws with the message
      // "Field 40 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Exact, case-sensitive lookup: "drId" finds DR_ID, while "DR_ID" or "drid" return null. A
      // null name also returns null, because HashMap accepts null keys.
      return byName.get(name);
    }

    /**
     * Set once by the enum constructor and exposed through getThriftFieldId and getFieldName to
     * Thrift code that works by field.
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
  private static final int __DRID_ISSET_ID = 0;
  /**
   * Bit positions inside __isset_bitfield, one per primitive optional field. They must stay
   * distinct and below 8, because the bitfield is a single byte.
   */
  private static final int __HOSPID_ISSET_ID = 1;
  private static final int __DEPTID_ISSET_ID = 2;
  private static final int __FLOWERCOUNT_ISSET_ID = 3;
  /**
   * Presence bits for the four primitive fields. Example: after setDrId(7) and setDeptId(3), bits
   * 0 and 2 are on, so the byte is 5; unsetDrId then leaves 4.
   */
  private byte __isset_bitfield = 0;
  /**
   * The four fields marked OPTIONAL in metaDataMap below; every other field has DEFAULT
   * requirement.
   */
  private static final _Fields optionals[] = {_Fields.DR_ID,_Fields.HOSP_ID,_Fields.DEPT_ID,_Fields.FLOWER_COUNT};
  /**
   * Per-field requirement and type description, published read-only and registered with
   * FieldMetaData under DoctorDto.class so Thrift code can find it by class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps entries in _Fields declaration order, which is also ascending field id.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.DR_ID, new FieldMetaData("drId", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.DR_NAME, new FieldMetaData("drName", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.HOSP_ID, new FieldMetaData("hospId", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.HOSP_NAME, new FieldMetaData("hospName", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.DEPT_ID, new FieldMetaData("deptId", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.DEPT_NAME, new FieldMetaData("deptName", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.LEVEL_NAME, new FieldMetaData("levelName", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.BORN_DATE, new FieldMetaData("bornDate", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.GENDER, new FieldMetaData("gender", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.FLOWER_COUNT, new FieldMetaData("flowerCount", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.SPECIALTY, new FieldMetaData("specialty", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.HEAD_IMG, new FieldMetaData("headImg", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.EVALUATION, new FieldMetaData("evaluation", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.REMARK, new FieldMetaData("remark", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.TOTAL_VISITS, new FieldMetaData("totalVisits", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.IS_REGISTED, new FieldMetaData("isRegisted", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.IS_CONSULTED, new FieldMetaData("isConsulted", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.TITLE_STATUS, new FieldMetaData("titleStatus", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.QUAL_STATUS, new FieldMetaData("qualStatus", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    // The services entry nests a ListMetaData whose element metadata names ServiceDto as a STRUCT
    // type.
    tmpMap.put(_Fields.SERVICES, new FieldMetaData("services", TFieldRequirementType.DEFAULT, 
        new ListMetaData(TType.LIST, 
            new FieldValueMetaData(TType.STRUCT, "ServiceDto"))));
    tmpMap.put(_Fields.DESC, new FieldMetaData("desc", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.CONSULT_VISITS, new FieldMetaData("consultVisits", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    // Wrapped read-only so callers cannot alter the shared metadata after class initialization.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Runs once, when the class initializes.
    FieldMetaData.addStructMetaDataMap(DoctorDto.class, metaDataMap);
  }

  /**
   * Leaves the four primitive fields unset and every string null, but creates an empty services
   * list, so a new object counts services as set.
   */
  public DoctorDto() {
    this.services = new ArrayList<ServiceDto>();

  }

  /**
   * Takes every field that is not OPTIONAL. drId, hospId, deptId and flowerCount remain unset and
   * must be assigned through their setters. Passing null for services leaves that field unset.
   */
  public DoctorDto(
    String drName,
    String hospName,
    String deptName,
    String levelName,
    String bornDate,
    String gender,
    String specialty,
    String headImg,
    String evaluation,
    String remark,
    String totalVisits,
    String isRegisted,
    String isConsulted,
    String titleStatus,
    String qualStatus,
    List<ServiceDto> services,
    String desc,
    String consultVisits)
  {
    // Runs the default constructor first, then overwrites the list it created with the caller's
    // services reference, which is stored without copying.
    this();
    this.drName = drName;
    this.hospName = hospName;
    this.deptName = deptName;
    this.levelName = levelName;
    this.bornDate = bornDate;
    this.gender = gender;
    this.specialty = specialty;
    this.headImg = headImg;
    this.evaluation = evaluation;
    this.remark = remark;
    this.totalVisits = totalVisits;
    this.isRegisted = isRegisted;
    this.isConsulted = isConsulted;
    this.titleStatus = titleStatus;
    this.qualStatus = qualStatus;
    this.services = services;
    this.desc = desc;
    this.consultVisits = consultVisits;
  }

  /**
   * Copies <i>other</i>; the services list and its elements are copied.
   */
  public DoctorDto(DoctorDto other) {
    // Copying the whole byte carries over all four presence bits at once. The primitive values are
    // copied unconditionally, since a cleared bit already makes a copied value irrelevant to
    // write, equals, hashCode and compareTo.
    __isset_bitfield = other.__isset_bitfield;
    this.drId = other.drId;
    // String references are shared; strings cannot change, so sharing behaves like copying.
    if (other.isSetDrName()) {
      this.drName = other.drName;
    }
    this.hospId = other.hospId;
    if (other.isSetHospName()) {
      this.hospName = other.hospName;
    }
    this.deptId = other.deptId;
    if (other.isSetDeptName()) {
      this.deptName = other.deptName;
    }
    if (other.isSetLevelName()) {
      this.levelName = other.levelName;
    }
    if (other.isSetBornDate()) {
      this.bornDate = other.bornDate;
    }
    if (other.isSetGender()) {
      this.gender = other.gender;
    }
    this.flowerCount = other.flowerCount;
    if (other.isSetSpecialty()) {
      this.specialty = other.specialty;
    }
    if (other.isSetHeadImg()) {
      this.headImg = other.headImg;
    }
    if (other.isSetEvaluation()) {
      this.evaluation = other.evaluation;
    }
    if (other.isSetRemark()) {
      this.remark = other.remark;
    }
    if (other.isSetTotalVisits()) {
      this.totalVisits = other.totalVisits;
    }
    if (other.isSetIsRegisted()) {
      this.isRegisted = other.isRegisted;
    }
    if (other.isSetIsConsulted()) {
      this.isConsulted = other.isConsulted;
    }
    if (other.isSetTitleStatus()) {
      this.titleStatus = other.titleStatus;
    }
    if (other.isSetQualStatus()) {
      this.qualStatus = other.qualStatus;
    }
    // The copy gets its own list and its own copy of each ServiceDto element.
    if (other.isSetServices()) {
      // Presized to the source list's size. The source list itself is not shared, so adding to one
      // object's services does not change the other's.
      List<ServiceDto> __this__services = new ArrayList<ServiceDto>(other.services.size());
      for (ServiceDto other_element : other.services) {
        __this__services.add(new ServiceDto(other_element));
      }
      this.services = __this__services;
    }
    if (other.isSetDesc()) {
      this.desc = other.desc;
    }
    if (other.isSetConsultVisits()) {
      this.consultVisits = other.consultVisits;
    }
  }

  /**
   * This is the same as the copy constructor. Strings are immutable, and ServiceDto elements are
   * copied too.
   */
  public DoctorDto deepCopy() {
    // Later changes to the returned object's services list or to its ServiceDto entries do not
    // reach this object.
    return new DoctorDto(this);
  }

  @Override
  public void clear() {
    setDrIdIsSet(false);
    this.drId = 0;
    this.drName = null;
    setHospIdIsSet(false);
    this.hospId = 0;
    this.hospName = null;
    setDeptIdIsSet(false);
    this.deptId = 0;
    this.deptName = null;
    this.levelName = null;
    this.bornDate = null;
    this.gender = null;
    setFlowerCountIsSet(false);
    this.flowerCount = 0;
    this.specialty = null;
    this.headImg = null;
    this.evaluation = null;
    this.remark = null;
    this.totalVisits = null;
    this.isRegisted = null;
    this.isConsulted = null;
    this.titleStatus = null;
    this.qualStatus = null;
    // A new list is assigned instead of emptying the old one, so a list previously handed out by
    // getServices keeps its contents.
    this.services = new ArrayList<ServiceDto>();

    this.desc = null;
    this.consultVisits = null;
  }

  public long getDrId() {
    return this.drId;
  }

  /**
   * Stores the value and turns bit 0 on. Assigning the field directly would leave isSetDrId false,
   * and the value would then not be written.
   */
  public void setDrId(long drId) {
    this.drId = drId;
    setDrIdIsSet(true);
  }

  /**
   * Only the presence bit is cleared; the stored number stays, so getDrId still returns it, but
   * write, equals, hashCode and compareTo ignore it.
   */
  public void unsetDrId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __DRID_ISSET_ID);
  }

  /** Returns true if field drId is set (has been assigned a value) and false otherwise */
  public boolean isSetDrId() {
    return EncodingUtils.testBit(__isset_bitfield, __DRID_ISSET_ID);
  }

  /**
   * Used by the reader after it assigns drId directly; passing false has the same effect as
   * unsetDrId.
   */
  public void setDrIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __DRID_ISSET_ID, value);
  }

  public String getDrName() {
    return this.drName;
  }

  /**
   * Passing null here has the same effect as unsetDrName.
   */
  public void setDrName(String drName) {
    this.drName = drName;
  }

  public void unsetDrName() {
    this.drName = null;
  }

  /** Returns true if field drName is set (has been assigned a value) and false otherwise */
  public boolean isSetDrName() {
    return this.drName != null;
  }

  /**
   * Passing true changes nothing for reference fields, since presence follows from the value being
   * non-null; passing false nulls the value.
   */
  public void setDrNameIsSet(boolean value) {
    if (!value) {
      this.drName = null;
    }
  }

  public int getHospId() {
    return this.hospId;
  }

  /**
   * Stores the value and turns bit 1 on.
   */
  public void setHospId(int hospId) {
    this.hospId = hospId;
    setHospIdIsSet(true);
  }

  /**
   * Keeps the stored number; only the presence bit changes.
   */
  public void unsetHospId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __HOSPID_ISSET_ID);
  }

  /** Returns true if field hospId is set (has been assigned a value) and false otherwise */
  public boolean isSetHospId() {
    return EncodingUtils.testBit(__isset_bitfield, __HOSPID_ISSET_ID);
  }

  public void setHospIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __HOSPID_ISSET_ID, value);
  }

  public String getHospName() {
    return this.hospName;
  }

  public void setHospName(String hospName) {
    this.hospName = hospName;
  }

  public void unsetHospName() {
    this.hospName = null;
  }

  /** Returns true if field hospName is set (has been assigned a value) and false otherwise */
  public boolean isSetHospName() {
    return this.hospName != null;
  }

  public void setHospNameIsSet(boolean value) {
    if (!value) {
      this.hospName = null;
    }
  }

  public long getDeptId() {
    return this.deptId;
  }

  /**
   * Stores the value and turns bit 2 on.
   */
  public void setDeptId(long deptId) {
    this.deptId = deptId;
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

  public String getDeptName() {
    return this.deptName;
  }

  public void setDeptName(String deptName) {
    this.deptName = deptName;
  }

  public void unsetDeptName() {
    this.deptName = null;
  }

  /** Returns true if field deptName is set (has been assigned a value) and false otherwise */
  public boolean isSetDeptName() {
    return this.deptName != null;
  }

  public void setDeptNameIsSet(boolean value) {
    if (!value) {
      this.deptName = null;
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

  public String getBornDate() {
    return this.bornDate;
  }

  public void setBornDate(String bornDate) {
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

  public String getGender() {
    return this.gender;
  }

  public void setGender(String gender) {
    this.gender = gender;
  }

  public void unsetGender() {
    this.gender = null;
  }

  /** Returns true if field gender is set (has been assigned a value) and false otherwise */
  public boolean isSetGender() {
    return this.gender != null;
  }

  public void setGenderIsSet(boolean value) {
    if (!value) {
      this.gender = null;
    }
  }

  public int getFlowerCount() {
    return this.flowerCount;
  }

  /**
   * Stores the value and turns bit 3 on. A count of 0 set here is still written, unlike an unset
   * count.
   */
  public void setFlowerCount(int flowerCount) {
    this.flowerCount = flowerCount;
    setFlowerCountIsSet(true);
  }

  /**
   * Clears bit 3; getFlowerCount keeps returning the last stored number.
   */
  public void unsetFlowerCount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __FLOWERCOUNT_ISSET_ID);
  }

  /** Returns true if field flowerCount is set (has been assigned a value) and false otherwise */
  public boolean isSetFlowerCount() {
    return EncodingUtils.testBit(__isset_bitfield, __FLOWERCOUNT_ISSET_ID);
  }

  public void setFlowerCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __FLOWERCOUNT_ISSET_ID, value);
  }

  public String getSpecialty() {
    return this.specialty;
  }

  public void setSpecialty(String specialty) {
    this.specialty = specialty;
  }

  public void unsetSpecialty() {
    this.specialty = null;
  }

  /** Returns true if field specialty is set (has been assigned a value) and false otherwise */
  public boolean isSetSpecialty() {
    return this.specialty != null;
  }

  public void setSpecialtyIsSet(boolean value) {
    if (!value) {
      this.specialty = null;
    }
  }

  public String getHeadImg() {
    return this.headImg;
  }

  public void setHeadImg(String headImg) {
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

  public String getEvaluation() {
    return this.evaluation;
  }

  public void setEvaluation(String evaluation) {
    this.evaluation = evaluation;
  }

  public void unsetEvaluation() {
    this.evaluation = null;
  }

  /** Returns true if field evaluation is set (has been assigned a value) and false otherwise */
  public boolean isSetEvaluation() {
    return this.evaluation != null;
  }

  public void setEvaluationIsSet(boolean value) {
    if (!value) {
      this.evaluation = null;
    }
  }

  public String getRemark() {
    return this.remark;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  public void unsetRemark() {
    this.remark = null;
  }

  /** Returns true if field remark is set (has been assigned a value) and false otherwise */
  public boolean isSetRemark() {
    return this.remark != null;
  }

  public void setRemarkIsSet(boolean value) {
    if (!value) {
      this.remark = null;
    }
  }

  public String getTotalVisits() {
    return this.totalVisits;
  }

  public void setTotalVisits(String totalVisits) {
    this.totalVisits = totalVisits;
  }

  public void unsetTotalVisits() {
    this.totalVisits = null;
  }

  /** Returns true if field totalVisits is set (has been assigned a value) and false otherwise */
  public boolean isSetTotalVisits() {
    return this.totalVisits != null;
  }

  public void setTotalVisitsIsSet(boolean value) {
    if (!value) {
      this.totalVisits = null;
    }
  }

  public String getIsRegisted() {
    return this.isRegisted;
  }

  public void setIsRegisted(String isRegisted) {
    this.isRegisted = isRegisted;
  }

  public void unsetIsRegisted() {
    this.isRegisted = null;
  }

  /** Returns true if field isRegisted is set (has been assigned a value) and false otherwise */
  public boolean isSetIsRegisted() {
    return this.isRegisted != null;
  }

  public void setIsRegistedIsSet(boolean value) {
    if (!value) {
      this.isRegisted = null;
    }
  }

  public String getIsConsulted() {
    return this.isConsulted;
  }

  public void setIsConsulted(String isConsulted) {
    this.isConsulted = isConsulted;
  }

  public void unsetIsConsulted() {
    this.isConsulted = null;
  }

  /** Returns true if field isConsulted is set (has been assigned a value) and false otherwise */
  public boolean isSetIsConsulted() {
    return this.isConsulted != null;
  }

  public void setIsConsultedIsSet(boolean value) {
    if (!value) {
      this.isConsulted = null;
    }
  }

  public String getTitleStatus() {
    return this.titleStatus;
  }

  public void setTitleStatus(String titleStatus) {
    this.titleStatus = titleStatus;
  }

  public void unsetTitleStatus() {
    this.titleStatus = null;
  }

  /** Returns true if field titleStatus is set (has been assigned a value) and false otherwise */
  public boolean isSetTitleStatus() {
    return this.titleStatus != null;
  }

  public void setTitleStatusIsSet(boolean value) {
    if (!value) {
      this.titleStatus = null;
    }
  }

  public String getQualStatus() {
    return this.qualStatus;
  }

  public void setQualStatus(String qualStatus) {
    this.qualStatus = qualStatus;
  }

  public void unsetQualStatus() {
    this.qualStatus = null;
  }

  /** Returns true if field qualStatus is set (has been assigned a value) and false otherwise */
  public boolean isSetQualStatus() {
    return this.qualStatus != null;
  }

  public void setQualStatusIsSet(boolean value) {
    if (!value) {
      this.qualStatus = null;
    }
  }

  public int getServicesSize() {
    // Treats an unset (null) list as size 0, so a size of 0 does not tell an empty list from an
    // unset one; isSetServices makes that distinction.
    return (this.services == null) ? 0 : this.services.size();
  }

  public Iterator<ServiceDto> getServicesIterator() {
    // Returns null, not an empty iterator, when services is unset, so callers must check before
    // iterating.
    return (this.services == null) ? null : this.services.iterator();
  }

  /**
   * Creates a list on first use after unsetServices or setServices(null). The element is stored as
   * given, null included.
   */
  public void addToServices(ServiceDto elem) {
    if (this.services == null) {
      this.services = new ArrayList<ServiceDto>();
    }
    this.services.add(elem);
  }

  /**
   * Returns the live list, not a copy. Changes made through it change this object, and with it its
   * equality, hash and written form.
   */
  public List<ServiceDto> getServices() {
    return this.services;
  }

  /**
   * Stores the caller's list reference, so later changes by the caller show up here; null unsets
   * the field.
   */
  public void setServices(List<ServiceDto> services) {
    this.services = services;
  }

  /**
   * After this call, getServices returns null and write omits field 20.
   */
  public void unsetServices() {
    this.services = null;
  }

  /** Returns true if field services is set (has been assigned a value) and false otherwise */
  public boolean isSetServices() {
    return this.services != null;
  }

  public void setServicesIsSet(boolean value) {
    if (!value) {
      this.services = null;
    }
  }

  public String getDesc() {
    return this.desc;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }

  public void unsetDesc() {
    this.desc = null;
  }

  /** Returns true if field desc is set (has been assigned a value) and false otherwise */
  public boolean isSetDesc() {
    return this.desc != null;
  }

  public void setDescIsSet(boolean value) {
    if (!value) {
      this.desc = null;
    }
  }

  public String getConsultVisits() {
    return this.consultVisits;
  }

  public void setConsultVisits(String consultVisits) {
    this.consultVisits = consultVisits;
  }

  public void unsetConsultVisits() {
    this.consultVisits = null;
  }

  /** Returns true if field consultVisits is set (has been assigned a value) and false otherwise */
  public boolean isSetConsultVisits() {
    return this.consultVisits != null;
  }

  public void setConsultVisitsIsSet(boolean value) {
    if (!value) {
      this.consultVisits = null;
    }
  }

  /**
   * Setter keyed by _Fields. Null unsets the field; any other value is cast to the field's Java
   * type and passed to the typed setter. The primitive fields expect boxed values, so DR_ID needs
   * a Long, and passing an Integer there throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case DR_ID:
      if (value == null) {
        unsetDrId();
      } else {
        // The cast unboxes the Long; null never reaches here because of the check above.
        setDrId((Long)value);
      }
      break;

    case DR_NAME:
      if (value == null) {
        unsetDrName();
      } else {
        setDrName((String)value);
      }
      break;

    case HOSP_ID:
      if (value == null) {
        unsetHospId();
      } else {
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

    case DEPT_ID:
      if (value == null) {
        unsetDeptId();
      } else {
        setDeptId((Long)value);
      }
      break;

    case DEPT_NAME:
      if (value == null) {
        unsetDeptName();
      } else {
        setDeptName((String)value);
      }
      break;

    case LEVEL_NAME:
      if (value == null) {
        unsetLevelName();
      } else {
        setLevelName((String)value);
      }
      break;

    case BORN_DATE:
      if (value == null) {
        unsetBornDate();
      } else {
        setBornDate((String)value);
      }
      break;

    case GENDER:
      if (value == null) {
        unsetGender();
      } else {
        setGender((String)value);
      }
      break;

    case FLOWER_COUNT:
      if (value == null) {
        unsetFlowerCount();
      } else {
        setFlowerCount((Integer)value);
      }
      break;

    case SPECIALTY:
      if (value == null) {
        unsetSpecialty();
      } else {
        setSpecialty((String)value);
      }
      break;

    case HEAD_IMG:
      if (value == null) {
        unsetHeadImg();
      } else {
        setHeadImg((String)value);
      }
      break;

    case EVALUATION:
      if (value == null) {
        unsetEvaluation();
      } else {
        setEvaluation((String)value);
      }
      break;

    case REMARK:
      if (value == null) {
        unsetRemark();
      } else {
        setRemark((String)value);
      }
      break;

    case TOTAL_VISITS:
      if (value == null) {
        unsetTotalVisits();
      } else {
        setTotalVisits((String)value);
      }
      break;

    case IS_REGISTED:
      if (value == null) {
        unsetIsRegisted();
      } else {
        setIsRegisted((String)value);
      }
      break;

    case IS_CONSULTED:
      if (value == null) {
        unsetIsConsulted();
      } else {
        setIsConsulted((String)value);
      }
      break;

    case TITLE_STATUS:
      if (value == null) {
        unsetTitleStatus();
      } else {
        setTitleStatus((String)value);
      }
      break;

    case QUAL_STATUS:
      if (value == null) {
        unsetQualStatus();
      } else {
        setQualStatus((String)value);
      }
      break;

    case SERVICES:
      if (value == null) {
        unsetServices();
      } else {
        // Unchecked cast: the list's element type is not verified here, so a wrong element type
        // surfaces only when an element is used.
        setServices((List<ServiceDto>)value);
      }
      break;

    case DESC:
      if (value == null) {
        unsetDesc();
      } else {
        setDesc((String)value);
      }
      break;

    case CONSULT_VISITS:
      if (value == null) {
        unsetConsultVisits();
      } else {
        setConsultVisits((String)value);
      }
      break;

    }
  }

  /**
   * Returns the current value, boxing primitives. An unset primitive still returns its stored
   * number (0 on a new object), so isSet is the way to tell absence apart.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case DR_ID:
      return getDrId();

    case DR_NAME:
      return getDrName();

    case HOSP_ID:
      return getHospId();

    case HOSP_NAME:
      return getHospName();

    case DEPT_ID:
      return getDeptId();

    case DEPT_NAME:
      return getDeptName();

    case LEVEL_NAME:
      return getLevelName();

    case BORN_DATE:
      return getBornDate();

    case GENDER:
      return getGender();

    case FLOWER_COUNT:
      return getFlowerCount();

    case SPECIALTY:
      return getSpecialty();

    case HEAD_IMG:
      return getHeadImg();

    case EVALUATION:
      return getEvaluation();

    case REMARK:
      return getRemark();

    case TOTAL_VISITS:
      return getTotalVisits();

    case IS_REGISTED:
      return getIsRegisted();

    case IS_CONSULTED:
      return getIsConsulted();

    case TITLE_STATUS:
      return getTitleStatus();

    case QUAL_STATUS:
      return getQualStatus();

    case SERVICES:
      return getServices();

    case DESC:
      return getDesc();

    case CONSULT_VISITS:
      return getConsultVisits();

    }
    // Reached only if a _Fields constant has no case above; each of the 22 has one. A null field
    // throws NullPointerException from the switch before this point.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected with IllegalArgumentException here; the switch would otherwise
    // throw NullPointerException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case DR_ID:
      return isSetDrId();
    case DR_NAME:
      return isSetDrName();
    case HOSP_ID:
      return isSetHospId();
    case HOSP_NAME:
      return isSetHospName();
    case DEPT_ID:
      return isSetDeptId();
    case DEPT_NAME:
      return isSetDeptName();
    case LEVEL_NAME:
      return isSetLevelName();
    case BORN_DATE:
      return isSetBornDate();
    case GENDER:
      return isSetGender();
    case FLOWER_COUNT:
      return isSetFlowerCount();
    case SPECIALTY:
      return isSetSpecialty();
    case HEAD_IMG:
      return isSetHeadImg();
    case EVALUATION:
      return isSetEvaluation();
    case REMARK:
      return isSetRemark();
    case TOTAL_VISITS:
      return isSetTotalVisits();
    case IS_REGISTED:
      return isSetIsRegisted();
    case IS_CONSULTED:
      return isSetIsConsulted();
    case TITLE_STATUS:
      return isSetTitleStatus();
    case QUAL_STATUS:
      return isSetQualStatus();
    case SERVICES:
      return isSetServices();
    case DESC:
      return isSetDesc();
    case CONSULT_VISITS:
      return isSetConsultVisits();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof DoctorDto)
      return this.equals((DoctorDto)that);
    return false;
  }

  /**
   * Walks the fields in id order. For each field the two sides must agree on presence, and when
   * both are present the values must be equal. Two unset fields count as equal whatever their
   * stored values, so an object with drId 5 followed by unsetDrId matches a fresh one on that
   * field.
   */
  public boolean equals(DoctorDto that) {
    if (that == null)
      return false;

    // The leading "true &&" does not change the result; presence comes from isSetDrId alone.
    boolean this_present_drId = true && this.isSetDrId();
    boolean that_present_drId = true && that.isSetDrId();
    if (this_present_drId || that_present_drId) {
      if (!(this_present_drId && that_present_drId))
        return false;
      // Primitives compare with !=, and only when both sides have the presence bit on.
      if (this.drId != that.drId)
        return false;
    }

    boolean this_present_drName = true && this.isSetDrName();
    boolean that_present_drName = true && that.isSetDrName();
    if (this_present_drName || that_present_drName) {
      if (!(this_present_drName && that_present_drName))
        return false;
      // Dereferencing is safe here: reaching this line means both names are non-null.
      if (!this.drName.equals(that.drName))
        return false;
    }

    boolean this_present_hospId = true && this.isSetHospId();
    boolean that_present_hospId = true && that.isSetHospId();
    if (this_present_hospId || that_present_hospId) {
      if (!(this_present_hospId && that_present_hospId))
        return false;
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

    boolean this_present_deptId = true && this.isSetDeptId();
    boolean that_present_deptId = true && that.isSetDeptId();
    if (this_present_deptId || that_present_deptId) {
      if (!(this_present_deptId && that_present_deptId))
        return false;
      if (this.deptId != that.deptId)
        return false;
    }

    boolean this_present_deptName = true && this.isSetDeptName();
    boolean that_present_deptName = true && that.isSetDeptName();
    if (this_present_deptName || that_present_deptName) {
      if (!(this_present_deptName && that_present_deptName))
        return false;
      if (!this.deptName.equals(that.deptName))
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

    boolean this_present_bornDate = true && this.isSetBornDate();
    boolean that_present_bornDate = true && that.isSetBornDate();
    if (this_present_bornDate || that_present_bornDate) {
      if (!(this_present_bornDate && that_present_bornDate))
        return false;
      if (!this.bornDate.equals(that.bornDate))
        return false;
    }

    boolean this_present_gender = true && this.isSetGender();
    boolean that_present_gender = true && that.isSetGender();
    if (this_present_gender || that_present_gender) {
      if (!(this_present_gender && that_present_gender))
        return false;
      if (!this.gender.equals(that.gender))
        return false;
    }

    boolean this_present_flowerCount = true && this.isSetFlowerCount();
    boolean that_present_flowerCount = true && that.isSetFlowerCount();
    if (this_present_flowerCount || that_present_flowerCount) {
      if (!(this_present_flowerCount && that_present_flowerCount))
        return false;
      if (this.flowerCount != that.flowerCount)
        return false;
    }

    boolean this_present_specialty = true && this.isSetSpecialty();
    boolean that_present_specialty = true && that.isSetSpecialty();
    if (this_present_specialty || that_present_specialty) {
      if (!(this_present_specialty && that_present_specialty))
        return false;
      if (!this.specialty.equals(that.specialty))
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

    boolean this_present_evaluation = true && this.isSetEvaluation();
    boolean that_present_evaluation = true && that.isSetEvaluation();
    if (this_present_evaluation || that_present_evaluation) {
      if (!(this_present_evaluation && that_present_evaluation))
        return false;
      if (!this.evaluation.equals(that.evaluation))
        return false;
    }

    boolean this_present_remark = true && this.isSetRemark();
    boolean that_present_remark = true && that.isSetRemark();
    if (this_present_remark || that_present_remark) {
      if (!(this_present_remark && that_present_remark))
        return false;
      if (!this.remark.equals(that.remark))
        return false;
    }

    boolean this_present_totalVisits = true && this.isSetTotalVisits();
    boolean that_present_totalVisits = true && that.isSetTotalVisits();
    if (this_present_totalVisits || that_present_totalVisits) {
      if (!(this_present_totalVisits && that_present_totalVisits))
        return false;
      if (!this.totalVisits.equals(that.totalVisits))
        return false;
    }

    boolean this_present_isRegisted = true && this.isSetIsRegisted();
    boolean that_present_isRegisted = true && that.isSetIsRegisted();
    if (this_present_isRegisted || that_present_isRegisted) {
      if (!(this_present_isRegisted && that_present_isRegisted))
        return false;
      if (!this.isRegisted.equals(that.isRegisted))
        return false;
    }

    boolean this_present_isConsulted = true && this.isSetIsConsulted();
    boolean that_present_isConsulted = true && that.isSetIsConsulted();
    if (this_present_isConsulted || that_present_isConsulted) {
      if (!(this_present_isConsulted && that_present_isConsulted))
        return false;
      if (!this.isConsulted.equals(that.isConsulted))
        return false;
    }

    boolean this_present_titleStatus = true && this.isSetTitleStatus();
    boolean that_present_titleStatus = true && that.isSetTitleStatus();
    if (this_present_titleStatus || that_present_titleStatus) {
      if (!(this_present_titleStatus && that_present_titleStatus))
        return false;
      if (!this.titleStatus.equals(that.titleStatus))
        return false;
    }

    boolean this_present_qualStatus = true && this.isSetQualStatus();
    boolean that_present_qualStatus = true && that.isSetQualStatus();
    if (this_present_qualStatus || that_present_qualStatus) {
      if (!(this_present_qualStatus && that_present_qualStatus))
        return false;
      if (!this.qualStatus.equals(that.qualStatus))
        return false;
    }

    boolean this_present_services = true && this.isSetServices();
    boolean that_present_services = true && that.isSetServices();
    if (this_present_services || that_present_services) {
      if (!(this_present_services && that_present_services))
        return false;
      // List equality compares size and then each ServiceDto pair in order with ServiceDto.equals.
      // An empty list is present, so it does not equal an unset one.
      if (!this.services.equals(that.services))
        return false;
    }

    boolean this_present_desc = true && this.isSetDesc();
    boolean that_present_desc = true && that.isSetDesc();
    if (this_present_desc || that_present_desc) {
      if (!(this_present_desc && that_present_desc))
        return false;
      if (!this.desc.equals(that.desc))
        return false;
    }

    boolean this_present_consultVisits = true && this.isSetConsultVisits();
    boolean that_present_consultVisits = true && that.isSetConsultVisits();
    if (this_present_consultVisits || that_present_consultVisits) {
      if (!(this_present_consultVisits && that_present_consultVisits))
        return false;
      if (!this.consultVisits.equals(that.consultVisits))
        return false;
    }

    // All 22 fields matched in presence and, where present, in value.
    return true;
  }

  @Override
  public int hashCode() {
    // Holds, for each field in id order, its presence flag followed by its value only if present.
    // Leaving unset values out keeps the hash consistent with equals, which also ignores them.
    List<Object> list = new ArrayList<Object>();

    boolean present_drId = true && (isSetDrId());
    list.add(present_drId);
    if (present_drId)
      list.add(drId);

    boolean present_drName = true && (isSetDrName());
    list.add(present_drName);
    if (present_drName)
      list.add(drName);

    boolean present_hospId = true && (isSetHospId());
    list.add(present_hospId);
    if (present_hospId)
      list.add(hospId);

    boolean present_hospName = true && (isSetHospName());
    list.add(present_hospName);
    if (present_hospName)
      list.add(hospName);

    boolean present_deptId = true && (isSetDeptId());
    list.add(present_deptId);
    if (present_deptId)
      list.add(deptId);

    boolean present_deptName = true && (isSetDeptName());
    list.add(present_deptName);
    if (present_deptName)
      list.add(deptName);

    boolean present_levelName = true && (isSetLevelName());
    list.add(present_levelName);
    if (present_levelName)
      list.add(levelName);

    boolean present_bornDate = true && (isSetBornDate());
    list.add(present_bornDate);
    if (present_bornDate)
      list.add(bornDate);

    boolean present_gender = true && (isSetGender());
    list.add(present_gender);
    if (present_gender)
      list.add(gender);

    boolean present_flowerCount = true && (isSetFlowerCount());
    list.add(present_flowerCount);
    if (present_flowerCount)
      list.add(flowerCount);

    boolean present_specialty = true && (isSetSpecialty());
    list.add(present_specialty);
    if (present_specialty)
      list.add(specialty);

    boolean present_headImg = true && (isSetHeadImg());
    list.add(present_headImg);
    if (present_headImg)
      list.add(headImg);

    boolean present_evaluation = true && (isSetEvaluation());
    list.add(present_evaluation);
    if (present_evaluation)
      list.add(evaluation);

    boolean present_remark = true && (isSetRemark());
    list.add(present_remark);
    if (present_remark)
      list.add(remark);

    boolean present_totalVisits = true && (isSetTotalVisits());
    list.add(present_totalVisits);
    if (present_totalVisits)
      list.add(totalVisits);

    boolean present_isRegisted = true && (isSetIsRegisted());
    list.add(present_isRegisted);
    if (present_isRegisted)
      list.add(isRegisted);

    boolean present_isConsulted = true && (isSetIsConsulted());
    list.add(present_isConsulted);
    if (present_isConsulted)
      list.add(isConsulted);

    boolean present_titleStatus = true && (isSetTitleStatus());
    list.add(present_titleStatus);
    if (present_titleStatus)
      list.add(titleStatus);

    boolean present_qualStatus = true && (isSetQualStatus());
    list.add(present_qualStatus);
    if (present_qualStatus)
      list.add(qualStatus);

    boolean present_services = true && (isSetServices());
    list.add(present_services);
    if (present_services)
      list.add(services);

    boolean present_desc = true && (isSetDesc());
    list.add(present_desc);
    if (present_desc)
      list.add(desc);

    boolean present_consultVisits = true && (isSetConsultVisits());
    list.add(present_consultVisits);
    if (present_consultVisits)
      list.add(consultVisits);

    // List.hashCode folds the entries in order, so the position of each value affects the result.
    return list.hashCode();
  }

  @Override
  public int compareTo(DoctorDto other) {
    // An instance of a subclass is ordered by class name instead of by its fields.
    if (!DoctorDto.class.equals(other.getClass())) {
      return DoctorDto.class.getName().compareTo(other.getClass().getName());
    }

    // Orders first by presence and then by value, field by field in id order, returning at the
    // first difference. Boolean false sorts before true, so an object lacking drId comes before
    // one that has it; with both set, drId 3 comes before drId 9.
    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetDrId()).compareTo(other.isSetDrId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDrId()) {
      // TBaseHelper.compareTo is overloaded per type; here it compares the two long values
      // numerically.
      lastComparison = TBaseHelper.compareTo(this.drId, other.drId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDrName()).compareTo(other.isSetDrName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDrName()) {
      // Strings are compared through TBaseHelper's String overload; a value is reached only when
      // both sides have the field set.
      lastComparison = TBaseHelper.compareTo(this.drName, other.drName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHospId()).compareTo(other.isSetHospId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHospId()) {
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
    lastComparison = Boolean.valueOf(isSetDeptName()).compareTo(other.isSetDeptName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDeptName()) {
      lastComparison = TBaseHelper.compareTo(this.deptName, other.deptName);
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
    lastComparison = Boolean.valueOf(isSetFlowerCount()).compareTo(other.isSetFlowerCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFlowerCount()) {
      lastComparison = TBaseHelper.compareTo(this.flowerCount, other.flowerCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSpecialty()).compareTo(other.isSetSpecialty());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSpecialty()) {
      lastComparison = TBaseHelper.compareTo(this.specialty, other.specialty);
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
    lastComparison = Boolean.valueOf(isSetEvaluation()).compareTo(other.isSetEvaluation());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEvaluation()) {
      lastComparison = TBaseHelper.compareTo(this.evaluation, other.evaluation);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRemark()).compareTo(other.isSetRemark());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRemark()) {
      lastComparison = TBaseHelper.compareTo(this.remark, other.remark);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTotalVisits()).compareTo(other.isSetTotalVisits());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTotalVisits()) {
      lastComparison = TBaseHelper.compareTo(this.totalVisits, other.totalVisits);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIsRegisted()).compareTo(other.isSetIsRegisted());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsRegisted()) {
      lastComparison = TBaseHelper.compareTo(this.isRegisted, other.isRegisted);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIsConsulted()).compareTo(other.isSetIsConsulted());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsConsulted()) {
      lastComparison = TBaseHelper.compareTo(this.isConsulted, other.isConsulted);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTitleStatus()).compareTo(other.isSetTitleStatus());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTitleStatus()) {
      lastComparison = TBaseHelper.compareTo(this.titleStatus, other.titleStatus);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetQualStatus()).compareTo(other.isSetQualStatus());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetQualStatus()) {
      lastComparison = TBaseHelper.compareTo(this.qualStatus, other.qualStatus);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetServices()).compareTo(other.isSetServices());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetServices()) {
      // The services lists are compared through TBaseHelper's list overload.
      lastComparison = TBaseHelper.compareTo(this.services, other.services);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDesc()).compareTo(other.isSetDesc());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDesc()) {
      lastComparison = TBaseHelper.compareTo(this.desc, other.desc);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetConsultVisits()).compareTo(other.isSetConsultVisits());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetConsultVisits()) {
      lastComparison = TBaseHelper.compareTo(this.consultVisits, other.consultVisits);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero when no field differed in presence or in compared value.
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    // Id-to-constant lookup that TBase requires; unknown ids return null.
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // Looks up the factory for the protocol's scheme class and lets that scheme fill this object.
    // Fields absent from the input keep their current values.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    // Same dispatch as read, writing this object's present fields.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints "DoctorDto(" followed by name:value pairs in id order. The four primitive fields
    // appear only when set; every other field always appears, with null shown as "null". Example:
    // a fresh object prints without drId and starts with "DoctorDto(drName:null, hospName:null".
    StringBuilder sb = new StringBuilder("DoctorDto(");
    boolean first = true;

    if (isSetDrId()) {
      sb.append("drId:");
      sb.append(this.drId);
      first = false;
    }
    // first is still true here only when drId was skipped, which keeps a leading comma out of the
    // output.
    if (!first) sb.append(", ");
    sb.append("drName:");
    if (this.drName == null) {
      sb.append("null");
    } else {
      sb.append(this.drName);
    }
    // From here on every entry is preceded by ", " because drName is always printed.
    first = false;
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
    if (isSetDeptId()) {
      if (!first) sb.append(", ");
      sb.append("deptId:");
      sb.append(this.deptId);
      first = false;
    }
    if (!first) sb.append(", ");
    sb.append("deptName:");
    if (this.deptName == null) {
      sb.append("null");
    } else {
      sb.append(this.deptName);
    }
    if (!first) sb.append(", ");
    sb.append("levelName:");
    if (this.levelName == null) {
      sb.append("null");
    } else {
      sb.append(this.levelName);
    }
    if (!first) sb.append(", ");
    sb.append("bornDate:");
    if (this.bornDate == null) {
      sb.append("null");
    } else {
      sb.append(this.bornDate);
    }
    if (!first) sb.append(", ");
    sb.append("gender:");
    if (this.gender == null) {
      sb.append("null");
    } else {
      sb.append(this.gender);
    }
    if (isSetFlowerCount()) {
      if (!first) sb.append(", ");
      sb.append("flowerCount:");
      sb.append(this.flowerCount);
      first = false;
    }
    if (!first) sb.append(", ");
    sb.append("specialty:");
    if (this.specialty == null) {
      sb.append("null");
    } else {
      sb.append(this.specialty);
    }
    if (!first) sb.append(", ");
    sb.append("headImg:");
    if (this.headImg == null) {
      sb.append("null");
    } else {
      sb.append(this.headImg);
    }
    if (!first) sb.append(", ");
    sb.append("evaluation:");
    if (this.evaluation == null) {
      sb.append("null");
    } else {
      sb.append(this.evaluation);
    }
    if (!first) sb.append(", ");
    sb.append("remark:");
    if (this.remark == null) {
      sb.append("null");
    } else {
      sb.append(this.remark);
    }
    if (!first) sb.append(", ");
    sb.append("totalVisits:");
    if (this.totalVisits == null) {
      sb.append("null");
    } else {
      sb.append(this.totalVisits);
    }
    if (!first) sb.append(", ");
    sb.append("isRegisted:");
    if (this.isRegisted == null) {
      sb.append("null");
    } else {
      sb.append(this.isRegisted);
    }
    if (!first) sb.append(", ");
    sb.append("isConsulted:");
    if (this.isConsulted == null) {
      sb.append("null");
    } else {
      sb.append(this.isConsulted);
    }
    if (!first) sb.append(", ");
    sb.append("titleStatus:");
    if (this.titleStatus == null) {
      sb.append("null");
    } else {
      sb.append(this.titleStatus);
    }
    if (!first) sb.append(", ");
    sb.append("qualStatus:");
    if (this.qualStatus == null) {
      sb.append("null");
    } else {
      sb.append(this.qualStatus);
    }
    if (!first) sb.append(", ");
    sb.append("services:");
    if (this.services == null) {
      sb.append("null");
    } else {
      // The list prints through its own toString, which uses each ServiceDto's toString.
      sb.append(this.services);
    }
    if (!first) sb.append(", ");
    sb.append("desc:");
    if (this.desc == null) {
      sb.append("null");
    } else {
      sb.append(this.desc);
    }
    if (!first) sb.append(", ");
    sb.append("consultVisits:");
    if (this.consultVisits == null) {
      sb.append("null");
    } else {
      sb.append(this.consultVisits);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Checks nothing because no field is REQUIRED; it is still called at the end of reading and at
   * the start of writing.
   */
  public void validate() {
  }

  /**
   * Java serialization hook: instead of the default field-by-field form, the object's Thrift
   * compact encoding is written into the stream. A TException is wrapped in IOException to fit the
   * method's signature.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException {
    try {
      // Deserialization does not run this class's constructors, so the bitfield is zeroed
      // explicitly, and services stays null unless the stream carries field 20.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private static class DoctorDtoStandardSchemeFactory implements SchemeFactory {
    /**
     * Hands out a new scheme object each time read or write asks for one.
     */
    public DoctorDtoStandardScheme getScheme() {
      return new DoctorDtoStandardScheme();
    }
  }

  private static class DoctorDtoStandardScheme extends StandardScheme<DoctorDto> {

    public void read(TProtocol iprot, DoctorDto struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // STOP marks the end of the struct's fields; the writing side emits it with
        // writeFieldStop.
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // DR_ID
            if (schemeField.type == TType.I64) {
              // Assigned directly, bypassing setDrId, so the presence bit is set by hand on the
              // next line; without it the value would be read but treated as absent.
              struct.drId = iprot.readI64();
              struct.setDrIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // DR_NAME
            if (schemeField.type == TType.STRING) {
              struct.drName = iprot.readString();
              // Passing true does nothing for strings; the non-null value just read is what marks
              // the field set.
              struct.setDrNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // HOSP_ID
            if (schemeField.type == TType.I32) {
              struct.hospId = iprot.readI32();
              struct.setHospIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // HOSP_NAME
            if (schemeField.type == TType.STRING) {
              struct.hospName = iprot.readString();
              struct.setHospNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // DEPT_ID
            if (schemeField.type == TType.I64) {
              struct.deptId = iprot.readI64();
              struct.setDeptIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // DEPT_NAME
            if (schemeField.type == TType.STRING) {
              struct.deptName = iprot.readString();
              struct.setDeptNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // LEVEL_NAME
            if (schemeField.type == TType.STRING) {
              struct.levelName = iprot.readString();
              struct.setLevelNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // BORN_DATE
            if (schemeField.type == TType.STRING) {
              struct.bornDate = iprot.readString();
              struct.setBornDateIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // GENDER
            if (schemeField.type == TType.STRING) {
              struct.gender = iprot.readString();
              struct.setGenderIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // FLOWER_COUNT
            if (schemeField.type == TType.I32) {
              struct.flowerCount = iprot.readI32();
              struct.setFlowerCountIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // SPECIALTY
            if (schemeField.type == TType.STRING) {
              struct.specialty = iprot.readString();
              struct.setSpecialtyIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // HEAD_IMG
            if (schemeField.type == TType.STRING) {
              struct.headImg = iprot.readString();
              struct.setHeadImgIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // EVALUATION
            if (schemeField.type == TType.STRING) {
              struct.evaluation = iprot.readString();
              struct.setEvaluationIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 14: // REMARK
            if (schemeField.type == TType.STRING) {
              struct.remark = iprot.readString();
              struct.setRemarkIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 15: // TOTAL_VISITS
            if (schemeField.type == TType.STRING) {
              struct.totalVisits = iprot.readString();
              struct.setTotalVisitsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 16: // IS_REGISTED
            if (schemeField.type == TType.STRING) {
              struct.isRegisted = iprot.readString();
              struct.setIsRegistedIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 17: // IS_CONSULTED
            if (schemeField.type == TType.STRING) {
              struct.isConsulted = iprot.readString();
              struct.setIsConsultedIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 18: // TITLE_STATUS
            if (schemeField.type == TType.STRING) {
              struct.titleStatus = iprot.readString();
              struct.setTitleStatusIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 19: // QUAL_STATUS
            if (schemeField.type == TType.STRING) {
              struct.qualStatus = iprot.readString();
              struct.setQualStatusIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 20: // SERVICES
            if (schemeField.type == TType.LIST) {
              {
                // The list header gives the element count, which presizes the new list and bounds
                // the loop. Any list already in services is replaced, not appended to.
                TList serviceList = iprot.readListBegin();
                struct.services = new ArrayList<ServiceDto>(serviceList.size);
                ServiceDto service;
                for (int i = 0; i < serviceList.size; ++i)
                {
                  service = new ServiceDto();
                  // Each ServiceDto reads its own nested struct from the same protocol before the
                  // next element begins.
                  service.read(iprot);
                  struct.services.add(service);
                }
                // Consumes the list end that the protocol expects after the last element.
                iprot.readListEnd();
              }
              struct.setServicesIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 21: // DESC
            if (schemeField.type == TType.STRING) {
              struct.desc = iprot.readString();
              struct.setDescIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 22: // CONSULT_VISITS
            if (schemeField.type == TType.STRING) {
              struct.consultVisits = iprot.readString();
              struct.setConsultVisitsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids, such as 23, are consumed and discarded so the loop can continue with
            // the next field.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Called for skipped fields too, which keeps the protocol's position in step with the
        // field headers.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Runs after all fields are read; with no required fields it accepts any subset.
      struct.validate();
    }

    /**
     * Writes fields in id order. The four primitive fields are written only when their presence
     * bit is on, and every other field only when it is non-null. A fresh object therefore writes
     * just field 20, as an empty list, followed by the stop marker.
     */
    public void write(TProtocol oprot, DoctorDto struct) throws TException {
      // Validation happens before any bytes are written.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.isSetDrId()) {
        oprot.writeFieldBegin(DR_ID_FIELD_DESC);
        oprot.writeI64(struct.drId);
        oprot.writeFieldEnd();
      }
      if (struct.drName != null) {
        oprot.writeFieldBegin(DR_NAME_FIELD_DESC);
        oprot.writeString(struct.drName);
        oprot.writeFieldEnd();
      }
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
      if (struct.isSetDeptId()) {
        oprot.writeFieldBegin(DEPT_ID_FIELD_DESC);
        oprot.writeI64(struct.deptId);
        oprot.writeFieldEnd();
      }
      if (struct.deptName != null) {
        oprot.writeFieldBegin(DEPT_NAME_FIELD_DESC);
        oprot.writeString(struct.deptName);
        oprot.writeFieldEnd();
      }
      if (struct.levelName != null) {
        oprot.writeFieldBegin(LEVEL_NAME_FIELD_DESC);
        oprot.writeString(struct.levelName);
        oprot.writeFieldEnd();
      }
      if (struct.bornDate != null) {
        oprot.writeFieldBegin(BORN_DATE_FIELD_DESC);
        oprot.writeString(struct.bornDate);
        oprot.writeFieldEnd();
      }
      if (struct.gender != null) {
        oprot.writeFieldBegin(GENDER_FIELD_DESC);
        oprot.writeString(struct.gender);
        oprot.writeFieldEnd();
      }
      if (struct.isSetFlowerCount()) {
        oprot.writeFieldBegin(FLOWER_COUNT_FIELD_DESC);
        oprot.writeI32(struct.flowerCount);
        oprot.writeFieldEnd();
      }
      if (struct.specialty != null) {
        oprot.writeFieldBegin(SPECIALTY_FIELD_DESC);
        oprot.writeString(struct.specialty);
        oprot.writeFieldEnd();
      }
      if (struct.headImg != null) {
        oprot.writeFieldBegin(HEAD_IMG_FIELD_DESC);
        oprot.writeString(struct.headImg);
        oprot.writeFieldEnd();
      }
      if (struct.evaluation != null) {
        oprot.writeFieldBegin(EVALUATION_FIELD_DESC);
        oprot.writeString(struct.evaluation);
        oprot.writeFieldEnd();
      }
      if (struct.remark != null) {
        oprot.writeFieldBegin(REMARK_FIELD_DESC);
        oprot.writeString(struct.remark);
        oprot.writeFieldEnd();
      }
      if (struct.totalVisits != null) {
        oprot.writeFieldBegin(TOTAL_VISITS_FIELD_DESC);
        oprot.writeString(struct.totalVisits);
        oprot.writeFieldEnd();
      }
      if (struct.isRegisted != null) {
        oprot.writeFieldBegin(IS_REGISTED_FIELD_DESC);
        oprot.writeString(struct.isRegisted);
        oprot.writeFieldEnd();
      }
      if (struct.isConsulted != null) {
        oprot.writeFieldBegin(IS_CONSULTED_FIELD_DESC);
        oprot.writeString(struct.isConsulted);
        oprot.writeFieldEnd();
      }
      if (struct.titleStatus != null) {
        oprot.writeFieldBegin(TITLE_STATUS_FIELD_DESC);
        oprot.writeString(struct.titleStatus);
        oprot.writeFieldEnd();
      }
      if (struct.qualStatus != null) {
        oprot.writeFieldBegin(QUAL_STATUS_FIELD_DESC);
        oprot.writeString(struct.qualStatus);
        oprot.writeFieldEnd();
      }
      if (struct.services != null) {
        oprot.writeFieldBegin(SERVICES_FIELD_DESC);
        {
          // The list header carries the element type STRUCT and the current size, so the loop must
          // then write exactly that many elements.
          oprot.writeListBegin(new TList(TType.STRUCT, struct.services.size()));
          for (ServiceDto service : struct.services)
          {
            service.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.desc != null) {
        oprot.writeFieldBegin(DESC_FIELD_DESC);
        oprot.writeString(struct.desc);
        oprot.writeFieldEnd();
      }
      if (struct.consultVisits != null) {
        oprot.writeFieldBegin(CONSULT_VISITS_FIELD_DESC);
        oprot.writeString(struct.consultVisits);
        oprot.writeFieldEnd();
      }
      // The stop marker ends the field sequence; the reader's loop breaks when it sees it.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

}
