/*
 * Holds one patient record as 32 optional Thrift fields and converts it to and from any Thrift
 * protocol whose scheme is StandardScheme. Thirty fields are strings, and papersPics and crowd are
 * lists of strings. A field counts as set exactly when its Java reference is non-null. Equality,
 * hashing, ordering, copying, the reader and the writer all test presence that way before they
 * touch a value. read and write fetch the scheme from the static schemes map, and the nested
 * StandardScheme visits the fields in id order. Java serialization goes through the same reader
 * and writer over a compact protocol.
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
 * Implementing TBase lets generic Thrift code read, write, copy and inspect instances through the
 * _Fields constants, and Comparable orders them field by field in id order. Serializable is served
 * by the private writeObject and readObject below, which never call the default field
 * serialization, so all instance state crosses a Java stream in Thrift encoding.
 */
public class PatientDto implements TBase<PatientDto,PatientDto._Fields>, Serializable, Cloneable, Comparable<PatientDto> {
  /**
   * Struct header passed to writeStructBegin at the start of every write; it carries only the
   * struct name.
   */
  private static final TStruct STRUCT_DESC = new TStruct("PatientDto");

  /**
   * Each descriptor pairs a field name with its wire type and numeric id. The writer emits these
   * descriptors, but the reader matches incoming fields by id alone, so ids 1 through 32 must keep
   * their current numbers for previously encoded data to decode into the same fields.
   */
  private static final TField USER_ID_FIELD_DESC = new TField("userId", TType.STRING, (short)1);
  private static final TField PATIENT_ID_FIELD_DESC = new TField("patientId", TType.STRING, (short)2);
  private static final TField HEAD_IMG_FIELD_DESC = new TField("headImg", TType.STRING, (short)3);
  private static final TField NAME_FIELD_DESC = new TField("name", TType.STRING, (short)4);
  private static final TField GENDER_FIELD_DESC = new TField("gender", TType.STRING, (short)5);
  private static final TField PHONE_NO_FIELD_DESC = new TField("phoneNo", TType.STRING, (short)6);
  private static final TField PAPERS_NO_FIELD_DESC = new TField("papersNo", TType.STRING, (short)7);
  private static final TField PAPERS_TYPE_ID_FIELD_DESC = new TField("papersTypeId", TType.STRING, (short)8);
  private static final TField MED_INSUREANCE_FIELD_DESC = new TField("medInsureance", TType.STRING, (short)9);
  private static final TField STATURE_FIELD_DESC = new TField("stature", TType.STRING, (short)10);
  private static final TField WEIGHT_FIELD_DESC = new TField("weight", TType.STRING, (short)11);
  private static final TField BORN_DATE_FIELD_DESC = new TField("bornDate", TType.STRING, (short)12);
  private static final TField ADDRESS_FIELD_DESC = new TField("address", TType.STRING, (short)13);
  private static final TField RELATION_ID_FIELD_DESC = new TField("relationId", TType.STRING, (short)14);
  private static final TField CRITICAL_ILLNESS_FIELD_DESC = new TField("criticalIllness", TType.STRING, (short)15);
  private static final TField ALLERGIC_HISTORY_FIELD_DESC = new TField("allergicHistory", TType.STRING, (short)16);
  private static final TField FAMILY_HISTORY_FIELD_DESC = new TField("familyHistory", TType.STRING, (short)17);
  private static final TField BLOOD_TYPE_FIELD_DESC = new TField("bloodType", TType.STRING, (short)18);
  private static final TField CARD_NO_FIELD_DESC = new TField("cardNo", TType.STRING, (short)19);
  private static final TField INPATIENT_NO_FIELD_DESC = new TField("inpatientNo", TType.STRING, (short)20);
  private static final TField CARD_COUNT_FIELD_DESC = new TField("cardCount", TType.STRING, (short)21);
  private static final TField INPATIENT_COUNT_FIELD_DESC = new TField("inpatientCount", TType.STRING, (short)22);
  private static final TField PATIENT_HEAD_FIELD_DESC = new TField("patientHead", TType.STRING, (short)23);
  private static final TField BAR_CODE_FIELD_DESC = new TField("barCode", TType.STRING, (short)24);
  private static final TField AUTH_STATUS_FIELD_DESC = new TField("authStatus", TType.STRING, (short)25);
  private static final TField IS_CHILD_FIELD_DESC = new TField("isChild", TType.STRING, (short)26);
  /**
   * papersPics is declared as LIST on the wire; the element type, STRING, is stated separately in
   * the list header that the writer emits.
   */
  private static final TField PAPERS_PICS_FIELD_DESC = new TField("papersPics", TType.LIST, (short)27);
  private static final TField PROVINCE_FIELD_DESC = new TField("province", TType.STRING, (short)28);
  private static final TField CITY_FIELD_DESC = new TField("city", TType.STRING, (short)29);
  private static final TField AREA_FIELD_DESC = new TField("area", TType.STRING, (short)30);
  private static final TField ADDRESS_DETAIL_FIELD_DESC = new TField("addressDetail", TType.STRING, (short)31);
  /**
   * Second and last list-typed field; id 32 is the highest id, so the writer emits it just before
   * the stop marker.
   */
  private static final TField CROWD_FIELD_DESC = new TField("crowd", TType.LIST, (short)32);

  /**
   * Maps a scheme class to the factory that builds its reader/writer. read and write index it with
   * the class that the protocol returns from getScheme(). Only StandardScheme is registered, so a
   * protocol that reports any other scheme class finds no entry here.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Runs once when the class is loaded, before any read or write can look up the map.
    schemes.put(StandardScheme.class, new PatientDtoStandardSchemeFactory());
  }

  /**
   * Every field starts null, which means unset, except crowd, which the no-arg constructor fills.
   * A reference-typed field has no separate isset bit, so null is the only way to mark a field
   * absent.
   */
  private String userId; // optional
  private String patientId; // optional
  private String headImg; // optional
  private String name; // optional
  private String gender; // optional
  private String phoneNo; // optional
  private String papersNo; // optional
  private String papersTypeId; // optional
  private String medInsureance; // optional
  private String stature; // optional
  private String weight; // optional
  private String bornDate; // optional
  private String address; // optional
  private String relationId; // optional
  private String criticalIllness; // optional
  private String allergicHistory; // optional
  private String familyHistory; // optional
  private String bloodType; // optional
  private String cardNo; // optional
  private String inpatientNo; // optional
  private String cardCount; // optional
  private String inpatientCount; // optional
  private String patientHead; // optional
  private String barCode; // optional
  private String authStatus; // optional
  private String isChild; // optional
  /**
   * Lists are held by reference. setPapersPics, getPapersPics and the all-fields constructor share
   * the caller's list, so later edits made through either reference appear here and in the next
   * write.
   */
  private List<String> papersPics; // optional
  private String province; // optional
  private String city; // optional
  private String area; // optional
  private String addressDetail; // optional
  /**
   * Unlike papersPics, this list is created empty by the no-arg constructor and by clear(), so on
   * those paths it counts as set even with no elements.
   */
  private List<String> crowd; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    USER_ID((short)1, "userId"),
    PATIENT_ID((short)2, "patientId"),
    HEAD_IMG((short)3, "headImg"),
    NAME((short)4, "name"),
    GENDER((short)5, "gender"),
    PHONE_NO((short)6, "phoneNo"),
    PAPERS_NO((short)7, "papersNo"),
    PAPERS_TYPE_ID((short)8, "papersTypeId"),
    MED_INSUREANCE((short)9, "medInsureance"),
    STATURE((short)10, "stature"),
    WEIGHT((short)11, "weight"),
    BORN_DATE((short)12, "bornDate"),
    ADDRESS((short)13, "address"),
    RELATION_ID((short)14, "relationId"),
    CRITICAL_ILLNESS((short)15, "criticalIllness"),
    ALLERGIC_HISTORY((short)16, "allergicHistory"),
    FAMILY_HISTORY((short)17, "familyHistory"),
    BLOOD_TYPE((short)18, "bloodType"),
    CARD_NO((short)19, "cardNo"),
    INPATIENT_NO((short)20, "inpatientNo"),
    CARD_COUNT((short)21, "cardCount"),
    INPATIENT_COUNT((short)22, "inpatientCount"),
    PATIENT_HEAD((short)23, "patientHead"),
    BAR_CODE((short)24, "barCode"),
    AUTH_STATUS((short)25, "authStatus"),
    IS_CHILD((short)26, "isChild"),
    PAPERS_PICS((short)27, "papersPics"),
    PROVINCE((short)28, "province"),
    CITY((short)29, "city"),
    AREA((short)30, "area"),
    ADDRESS_DETAIL((short)31, "addressDetail"),
    CROWD((short)32, "crowd");

    /**
     * Name-to-constant index that findByName reads. Keys are the exact, case-sensitive field
     * names.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Runs after every constant has been built, so each of the 32 constants is stored under the
      // name that getFieldName returns.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Maps a wire id to its constant. Any id outside 1 to 32, for example 0, 33 or a negative
      // number, falls to the default branch and yields null. fieldForId returns this result
      // unchanged.
      switch(fieldId) {
        case 1: // USER_ID
          return USER_ID;
        case 2: // PATIENT_ID
          return PATIENT_ID;
        case 3: // HEAD_IMG
          return HEAD_IMG;
        case 4: // NAME
          return NAME;
        case 5: // GENDER
          return GENDER;
        case 6: // PHONE_NO
          return PHONE_NO;
        case 7: // PAPERS_NO
          return PAPERS_NO;
        case 8: // PAPERS_TYPE_ID
          return PAPERS_TYPE_ID;
        case 9: // MED_INSUREANCE
          return MED_INSUREANCE;
        case 10: // STATURE
          return STATURE;
        case 11: // WEIGHT
          return WEIGHT;
        case 12: // BORN_DATE
          return BORN_DATE;
        case 13: // ADDRESS
          return ADDRESS;
        case 14: // RELATION_ID
          return RELATION_ID;
        case 15: // CRITICAL_ILLNESS
          return CRITICAL_ILLNESS;
        case 16: // ALLERGIC_HISTORY
          return ALLERGIC_HISTORY;
        case 17: // FAMILY_HISTORY
          return FAMILY_HISTORY;
        case 18: // BLOOD_TYPE
          return BLOOD_TYPE;
        case 19: // CARD_NO
          return CARD_NO;
        case 20: // INPATIENT_NO
          return INPATIENT_NO;
        case 21: // CARD_COUNT
          return CARD_COUNT;
        case 22: // INPATIENT_COUNT
          return INPATIENT_COUNT;
        case 23: // PATIENT_HEAD
          return PATIENT_HEAD;
        case 24: // BAR_CODE
          return BAR_CODE;
        case 25: // AUTH_STATUS
          return AUTH_STATUS;
        case 26: // IS_CHILD
          return IS_CHILD;
        case 27: // PAPERS_PICS
          return PAPERS_PICS;
        case 28: // PROVINCE
          return PROVINCE;
        case 29: // CITY
          return CITY;
        case 30: // AREA
          return AREA;
        case 31: // ADDRESS_DETAIL
          return ADDRESS_DETAIL;
        case 32: // CROWD
          return CROWD;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Wraps the lookup so an unknown id fails at once. For example, findByThriftIdOrThrow(40)
      // throws IllegalArgumentException with the message "Field 40 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Exact match only: "userId" yields USER_ID, but "UserId" or "user_id" yields null.
      return byName.get(name);
    }

    /**
     * Holds the same number as the matching TField descriptor, so getThriftFieldId and the
     * descriptors agree for each field.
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

  /**
   * Public, read-only description of all 32 fields, keyed by constant. Code that handles any TBase
   * generically can learn names, requirement levels and value types from it.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // An EnumMap iterates in declaration order, which here is also id order 1 to 32.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Every entry is registered as OPTIONAL. For that reason validate has nothing to enforce and
    // the writer may leave out any null field.
    tmpMap.put(_Fields.USER_ID, new FieldMetaData("userId", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.PATIENT_ID, new FieldMetaData("patientId", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.HEAD_IMG, new FieldMetaData("headImg", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.NAME, new FieldMetaData("name", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.GENDER, new FieldMetaData("gender", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.PHONE_NO, new FieldMetaData("phoneNo", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.PAPERS_NO, new FieldMetaData("papersNo", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.PAPERS_TYPE_ID, new FieldMetaData("papersTypeId", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.MED_INSUREANCE, new FieldMetaData("medInsureance", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.STATURE, new FieldMetaData("stature", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.WEIGHT, new FieldMetaData("weight", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.BORN_DATE, new FieldMetaData("bornDate", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.ADDRESS, new FieldMetaData("address", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.RELATION_ID, new FieldMetaData("relationId", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.CRITICAL_ILLNESS, new FieldMetaData("criticalIllness", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.ALLERGIC_HISTORY, new FieldMetaData("allergicHistory", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.FAMILY_HISTORY, new FieldMetaData("familyHistory", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.BLOOD_TYPE, new FieldMetaData("bloodType", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.CARD_NO, new FieldMetaData("cardNo", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.INPATIENT_NO, new FieldMetaData("inpatientNo", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.CARD_COUNT, new FieldMetaData("cardCount", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.INPATIENT_COUNT, new FieldMetaData("inpatientCount", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.PATIENT_HEAD, new FieldMetaData("patientHead", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.BAR_CODE, new FieldMetaData("barCode", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.AUTH_STATUS, new FieldMetaData("authStatus", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.IS_CHILD, new FieldMetaData("isChild", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    // A ListMetaData entry wraps the element's own value metadata, STRING here, so generic code
    // can tell that papersPics is a list of strings and not a single string.
    tmpMap.put(_Fields.PAPERS_PICS, new FieldMetaData("papersPics", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, 
            new FieldValueMetaData(TType.STRING))));
    tmpMap.put(_Fields.PROVINCE, new FieldMetaData("province", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.CITY, new FieldMetaData("city", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.AREA, new FieldMetaData("area", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.ADDRESS_DETAIL, new FieldMetaData("addressDetail", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.CROWD, new FieldMetaData("crowd", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, 
            new FieldValueMetaData(TType.STRING))));
    // The map is wrapped as unmodifiable before publication, so callers cannot change the shared
    // metadata that other code looks up.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map in Thrift's global registry under PatientDto.class, so
    // FieldMetaData.getStructMetaDataMap(PatientDto.class) returns this same map.
    FieldMetaData.addStructMetaDataMap(PatientDto.class, metaDataMap);
  }

  /**
   * A new instance has every field unset except crowd, which holds an empty list. For that reason
   * a freshly built object writes field 32 as a list of zero elements, and isSetCrowd() returns
   * true at once.
   */
  public PatientDto() {
    this.crowd = new ArrayList<String>();
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public PatientDto(PatientDto other) {
    // Copies only the fields that are set in other. Strings are immutable, so sharing the
    // reference is enough. This constructor does not call this(), so every field absent in other
    // stays null here, crowd included.
    if (other.isSetUserId()) {
      this.userId = other.userId;
    }
    if (other.isSetPatientId()) {
      this.patientId = other.patientId;
    }
    if (other.isSetHeadImg()) {
      this.headImg = other.headImg;
    }
    if (other.isSetName()) {
      this.name = other.name;
    }
    if (other.isSetGender()) {
      this.gender = other.gender;
    }
    if (other.isSetPhoneNo()) {
      this.phoneNo = other.phoneNo;
    }
    if (other.isSetPapersNo()) {
      this.papersNo = other.papersNo;
    }
    if (other.isSetPapersTypeId()) {
      this.papersTypeId = other.papersTypeId;
    }
    if (other.isSetMedInsureance()) {
      this.medInsureance = other.medInsureance;
    }
    if (other.isSetStature()) {
      this.stature = other.stature;
    }
    if (other.isSetWeight()) {
      this.weight = other.weight;
    }
    if (other.isSetBornDate()) {
      this.bornDate = other.bornDate;
    }
    if (other.isSetAddress()) {
      this.address = other.address;
    }
    if (other.isSetRelationId()) {
      this.relationId = other.relationId;
    }
    if (other.isSetCriticalIllness()) {
      this.criticalIllness = other.criticalIllness;
    }
    if (other.isSetAllergicHistory()) {
      this.allergicHistory = other.allergicHistory;
    }
    if (other.isSetFamilyHistory()) {
      this.familyHistory = other.familyHistory;
    }
    if (other.isSetBloodType()) {
      this.bloodType = other.bloodType;
    }
    if (other.isSetCardNo()) {
      this.cardNo = other.cardNo;
    }
    if (other.isSetInpatientNo()) {
      this.inpatientNo = other.inpatientNo;
    }
    if (other.isSetCardCount()) {
      this.cardCount = other.cardCount;
    }
    if (other.isSetInpatientCount()) {
      this.inpatientCount = other.inpatientCount;
    }
    if (other.isSetPatientHead()) {
      this.patientHead = other.patientHead;
    }
    if (other.isSetBarCode()) {
      this.barCode = other.barCode;
    }
    if (other.isSetAuthStatus()) {
      this.authStatus = other.authStatus;
    }
    if (other.isSetIsChild()) {
      this.isChild = other.isChild;
    }
    if (other.isSetPapersPics()) {
      // A new ArrayList gets its own backing array holding the same element references. Adding to
      // or removing from the copy's list therefore leaves other's list unchanged.
      List<String> __this__papersPics = new ArrayList<String>(other.papersPics);
      this.papersPics = __this__papersPics;
    }
    if (other.isSetProvince()) {
      this.province = other.province;
    }
    if (other.isSetCity()) {
      this.city = other.city;
    }
    if (other.isSetArea()) {
      this.area = other.area;
    }
    if (other.isSetAddressDetail()) {
      this.addressDetail = other.addressDetail;
    }
    // If other's crowd is null, this branch is skipped and crowd stays null. So the copy of an
    // object with crowd unset has crowd unset too, unlike an object built with new PatientDto().
    if (other.isSetCrowd()) {
      List<String> __this__crowd = new ArrayList<String>(other.crowd);
      this.crowd = __this__crowd;
    }
  }

  /**
   * Sets all 32 fields in id order from the arguments. Any argument may be null, which leaves that
   * field unset.
   */
  public PatientDto(
    String userId,
    String patientId,
    String headImg,
    String name,
    String gender,
    String phoneNo,
    String papersNo,
    String papersTypeId,
    String medInsureance,
    String stature,
    String weight,
    String bornDate,
    String address,
    String relationId,
    String criticalIllness,
    String allergicHistory,
    String familyHistory,
    String bloodType,
    String cardNo,
    String inpatientNo,
    String cardCount,
    String inpatientCount,
    String patientHead,
    String barCode,
    String authStatus,
    String isChild,
    List<String> papersPics,
    String province,
    String city,
    String area,
    String addressDetail,
    List<String> crowd)
  {
    // this() first fills crowd with an empty list, but the final assignment below replaces it with
    // the argument. Passing null for crowd therefore ends with crowd unset.
    this();
    this.userId = userId;
    this.patientId = patientId;
    this.headImg = headImg;
    this.name = name;
    this.gender = gender;
    this.phoneNo = phoneNo;
    this.papersNo = papersNo;
    this.papersTypeId = papersTypeId;
    this.medInsureance = medInsureance;
    this.stature = stature;
    this.weight = weight;
    this.bornDate = bornDate;
    this.address = address;
    this.relationId = relationId;
    this.criticalIllness = criticalIllness;
    this.allergicHistory = allergicHistory;
    this.familyHistory = familyHistory;
    this.bloodType = bloodType;
    this.cardNo = cardNo;
    this.inpatientNo = inpatientNo;
    this.cardCount = cardCount;
    this.inpatientCount = inpatientCount;
    this.patientHead = patientHead;
    this.barCode = barCode;
    this.authStatus = authStatus;
    this.isChild = isChild;
    // Both list arguments are stored by reference, not copied, so the caller's list and this
    // object share later changes.
    this.papersPics = papersPics;
    this.province = province;
    this.city = city;
    this.area = area;
    this.addressDetail = addressDetail;
    this.crowd = crowd;
  }

  /**
   * The result has its own list objects but shares the immutable strings, so editing the copy's
   * lists never affects this instance.
   */
  public PatientDto deepCopy() {
    return new PatientDto(this);
  }

  /**
   * Returns the object to the same state as new PatientDto(): 31 fields null and crowd an empty
   * list.
   */
  public void clear() {
    this.userId = null;
    this.patientId = null;
    this.headImg = null;
    this.name = null;
    this.gender = null;
    this.phoneNo = null;
    this.papersNo = null;
    this.papersTypeId = null;
    this.medInsureance = null;
    this.stature = null;
    this.weight = null;
    this.bornDate = null;
    this.address = null;
    this.relationId = null;
    this.criticalIllness = null;
    this.allergicHistory = null;
    this.familyHistory = null;
    this.bloodType = null;
    this.cardNo = null;
    this.inpatientNo = null;
    this.cardCount = null;
    this.inpatientCount = null;
    this.patientHead = null;
    this.barCode = null;
    this.authStatus = null;
    this.isChild = null;
    this.papersPics = null;
    this.province = null;
    this.city = null;
    this.area = null;
    this.addressDetail = null;
    // crowd gets a fresh empty list instead of null. After clear(), isSetCrowd() is true and the
    // object equals a newly constructed one.
    this.crowd = new ArrayList<String>();
  }

  public String getUserId() {
    return this.userId;
  }

  /**
   * Passing null has the same effect as unsetUserId(). An empty string "" counts as set and is
   * written as field 1.
   */
  public void setUserId(String userId) {
    this.userId = userId;
  }

  public void unsetUserId() {
    this.userId = null;
  }

  /** Returns true if field userId is set (has been assigned a value) and false otherwise */
  public boolean isSetUserId() {
    return this.userId != null;
  }

  /**
   * Presence is derived from non-null, so calling this with true changes nothing. Only false has
   * an effect, and it clears the value. The reader calls it with true right after it has already
   * assigned the field.
   */
  public void setUserIdIsSet(boolean value) {
    if (!value) {
      this.userId = null;
    }
  }

  public String getPatientId() {
    return this.patientId;
  }

  /**
   * Stored as given, with null meaning unset. patientId is the second key compareTo looks at,
   * after userId.
   */
  public void setPatientId(String patientId) {
    this.patientId = patientId;
  }

  public void unsetPatientId() {
    this.patientId = null;
  }

  /** Returns true if field patientId is set (has been assigned a value) and false otherwise */
  public boolean isSetPatientId() {
    return this.patientId != null;
  }

  public void setPatientIdIsSet(boolean value) {
    if (!value) {
      this.patientId = null;
    }
  }

  public String getHeadImg() {
    return this.headImg;
  }

  /**
   * Stored as given as field 3. The string is kept unchanged, with no checking of its content.
   */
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

  public String getName() {
    return this.name;
  }

  /**
   * Stored as given as field 4. Equality is exact, so names that differ only in letter case make
   * two objects unequal.
   */
  public void setName(String name) {
    this.name = name;
  }

  public void unsetName() {
    this.name = null;
  }

  /** Returns true if field name is set (has been assigned a value) and false otherwise */
  public boolean isSetName() {
    return this.name != null;
  }

  public void setNameIsSet(boolean value) {
    if (!value) {
      this.name = null;
    }
  }

  public String getGender() {
    return this.gender;
  }

  /**
   * Held as a free-form string (field 5). No set of allowed values is enforced anywhere in this
   * code.
   */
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

  public String getPhoneNo() {
    return this.phoneNo;
  }

  /**
   * Stored as text (field 6), so leading zeros or a plus sign survive unchanged through write and
   * read.
   */
  public void setPhoneNo(String phoneNo) {
    this.phoneNo = phoneNo;
  }

  public void unsetPhoneNo() {
    this.phoneNo = null;
  }

  /** Returns true if field phoneNo is set (has been assigned a value) and false otherwise */
  public boolean isSetPhoneNo() {
    return this.phoneNo != null;
  }

  public void setPhoneNoIsSet(boolean value) {
    if (!value) {
      this.phoneNo = null;
    }
  }

  public String getPapersNo() {
    return this.papersNo;
  }

  /**
   * Stored as given as field 7. Presence is independent of papersTypeId; either may be set without
   * the other.
   */
  public void setPapersNo(String papersNo) {
    this.papersNo = papersNo;
  }

  public void unsetPapersNo() {
    this.papersNo = null;
  }

  /** Returns true if field papersNo is set (has been assigned a value) and false otherwise */
  public boolean isSetPapersNo() {
    return this.papersNo != null;
  }

  public void setPapersNoIsSet(boolean value) {
    if (!value) {
      this.papersNo = null;
    }
  }

  public String getPapersTypeId() {
    return this.papersTypeId;
  }

  /**
   * Held as a string id (field 8). No numeric parsing takes place, so "08" and "8" are different
   * values.
   */
  public void setPapersTypeId(String papersTypeId) {
    this.papersTypeId = papersTypeId;
  }

  public void unsetPapersTypeId() {
    this.papersTypeId = null;
  }

  /** Returns true if field papersTypeId is set (has been assigned a value) and false otherwise */
  public boolean isSetPapersTypeId() {
    return this.papersTypeId != null;
  }

  public void setPapersTypeIdIsSet(boolean value) {
    if (!value) {
      this.papersTypeId = null;
    }
  }

  public String getMedInsureance() {
    return this.medInsureance;
  }

  /**
   * Stored as given as field 9. The field name keeps the spelling medInsureance, and the wire and
   * metadata use that exact spelling.
   */
  public void setMedInsureance(String medInsureance) {
    this.medInsureance = medInsureance;
  }

  public void unsetMedInsureance() {
    this.medInsureance = null;
  }

  /** Returns true if field medInsureance is set (has been assigned a value) and false otherwise */
  public boolean isSetMedInsureance() {
    return this.medInsureance != null;
  }

  public void setMedInsureanceIsSet(boolean value) {
    if (!value) {
      this.medInsureance = null;
    }
  }

  public String getStature() {
    return this.stature;
  }

  /**
   * Held as text, not as a number. compareTo orders it as a string, so "9" sorts after "10"
   * because '9' is greater than '1'.
   */
  public void setStature(String stature) {
    this.stature = stature;
  }

  public void unsetStature() {
    this.stature = null;
  }

  /** Returns true if field stature is set (has been assigned a value) and false otherwise */
  public boolean isSetStature() {
    return this.stature != null;
  }

  public void setStatureIsSet(boolean value) {
    if (!value) {
      this.stature = null;
    }
  }

  public String getWeight() {
    return this.weight;
  }

  /**
   * Held as text (field 11). As with stature, values compare as strings, so "60.0" and "60" are
   * unequal.
   */
  public void setWeight(String weight) {
    this.weight = weight;
  }

  public void unsetWeight() {
    this.weight = null;
  }

  /** Returns true if field weight is set (has been assigned a value) and false otherwise */
  public boolean isSetWeight() {
    return this.weight != null;
  }

  public void setWeightIsSet(boolean value) {
    if (!value) {
      this.weight = null;
    }
  }

  public String getBornDate() {
    return this.bornDate;
  }

  /**
   * Held as a string (field 12). Nothing here parses it as a date, and ordering is textual.
   */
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

  public String getAddress() {
    return this.address;
  }

  /**
   * Stored as given as field 13. It is independent of the separate province, city, area and
   * addressDetail fields; setting one does not fill or clear the others.
   */
  public void setAddress(String address) {
    this.address = address;
  }

  public void unsetAddress() {
    this.address = null;
  }

  /** Returns true if field address is set (has been assigned a value) and false otherwise */
  public boolean isSetAddress() {
    return this.address != null;
  }

  public void setAddressIsSet(boolean value) {
    if (!value) {
      this.address = null;
    }
  }

  public String getRelationId() {
    return this.relationId;
  }

  /**
   * Stored as given as field 14, as a string id with no numeric parsing.
   */
  public void setRelationId(String relationId) {
    this.relationId = relationId;
  }

  public void unsetRelationId() {
    this.relationId = null;
  }

  /** Returns true if field relationId is set (has been assigned a value) and false otherwise */
  public boolean isSetRelationId() {
    return this.relationId != null;
  }

  public void setRelationIdIsSet(boolean value) {
    if (!value) {
      this.relationId = null;
    }
  }

  public String getCriticalIllness() {
    return this.criticalIllness;
  }

  /**
   * Stored as given as field 15. Any string, including one of length zero, counts as set.
   */
  public void setCriticalIllness(String criticalIllness) {
    this.criticalIllness = criticalIllness;
  }

  public void unsetCriticalIllness() {
    this.criticalIllness = null;
  }

  /** Returns true if field criticalIllness is set (has been assigned a value) and false otherwise */
  public boolean isSetCriticalIllness() {
    return this.criticalIllness != null;
  }

  public void setCriticalIllnessIsSet(boolean value) {
    if (!value) {
      this.criticalIllness = null;
    }
  }

  public String getAllergicHistory() {
    return this.allergicHistory;
  }

  /**
   * Stored as given as field 16. Whitespace is kept unchanged, and equality compares it exactly.
   */
  public void setAllergicHistory(String allergicHistory) {
    this.allergicHistory = allergicHistory;
  }

  public void unsetAllergicHistory() {
    this.allergicHistory = null;
  }

  /** Returns true if field allergicHistory is set (has been assigned a value) and false otherwise */
  public boolean isSetAllergicHistory() {
    return this.allergicHistory != null;
  }

  public void setAllergicHistoryIsSet(boolean value) {
    if (!value) {
      this.allergicHistory = null;
    }
  }

  public String getFamilyHistory() {
    return this.familyHistory;
  }

  /**
   * Stored as given as field 17, with null as the only unset marker.
   */
  public void setFamilyHistory(String familyHistory) {
    this.familyHistory = familyHistory;
  }

  public void unsetFamilyHistory() {
    this.familyHistory = null;
  }

  /** Returns true if field familyHistory is set (has been assigned a value) and false otherwise */
  public boolean isSetFamilyHistory() {
    return this.familyHistory != null;
  }

  public void setFamilyHistoryIsSet(boolean value) {
    if (!value) {
      this.familyHistory = null;
    }
  }

  public String getBloodType() {
    return this.bloodType;
  }

  /**
   * Held as a free-form string (field 18). No fixed set of blood types is checked.
   */
  public void setBloodType(String bloodType) {
    this.bloodType = bloodType;
  }

  public void unsetBloodType() {
    this.bloodType = null;
  }

  /** Returns true if field bloodType is set (has been assigned a value) and false otherwise */
  public boolean isSetBloodType() {
    return this.bloodType != null;
  }

  public void setBloodTypeIsSet(boolean value) {
    if (!value) {
      this.bloodType = null;
    }
  }

  public String getCardNo() {
    return this.cardNo;
  }

  /**
   * Stored as given as field 19. It is independent of cardCount; nothing keeps the two in step.
   */
  public void setCardNo(String cardNo) {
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

  public String getInpatientNo() {
    return this.inpatientNo;
  }

  /**
   * Stored as given as field 20, independent of inpatientCount.
   */
  public void setInpatientNo(String inpatientNo) {
    this.inpatientNo = inpatientNo;
  }

  public void unsetInpatientNo() {
    this.inpatientNo = null;
  }

  /** Returns true if field inpatientNo is set (has been assigned a value) and false otherwise */
  public boolean isSetInpatientNo() {
    return this.inpatientNo != null;
  }

  public void setInpatientNoIsSet(boolean value) {
    if (!value) {
      this.inpatientNo = null;
    }
  }

  public String getCardCount() {
    return this.cardCount;
  }

  /**
   * A count held as text (field 21). Ordering is textual, so "2" sorts after "10".
   */
  public void setCardCount(String cardCount) {
    this.cardCount = cardCount;
  }

  public void unsetCardCount() {
    this.cardCount = null;
  }

  /** Returns true if field cardCount is set (has been assigned a value) and false otherwise */
  public boolean isSetCardCount() {
    return this.cardCount != null;
  }

  public void setCardCountIsSet(boolean value) {
    if (!value) {
      this.cardCount = null;
    }
  }

  public String getInpatientCount() {
    return this.inpatientCount;
  }

  /**
   * A count held as text (field 22). Like cardCount, it is never parsed or range-checked here.
   */
  public void setInpatientCount(String inpatientCount) {
    this.inpatientCount = inpatientCount;
  }

  public void unsetInpatientCount() {
    this.inpatientCount = null;
  }

  /** Returns true if field inpatientCount is set (has been assigned a value) and false otherwise */
  public boolean isSetInpatientCount() {
    return this.inpatientCount != null;
  }

  public void setInpatientCountIsSet(boolean value) {
    if (!value) {
      this.inpatientCount = null;
    }
  }

  public String getPatientHead() {
    return this.patientHead;
  }

  /**
   * Stored as given as field 23, separate from headImg; each has its own presence.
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
    if (!value) {
      this.patientHead = null;
    }
  }

  public String getBarCode() {
    return this.barCode;
  }

  /**
   * Stored as given as field 24.
   */
  public void setBarCode(String barCode) {
    this.barCode = barCode;
  }

  public void unsetBarCode() {
    this.barCode = null;
  }

  /** Returns true if field barCode is set (has been assigned a value) and false otherwise */
  public boolean isSetBarCode() {
    return this.barCode != null;
  }

  public void setBarCodeIsSet(boolean value) {
    if (!value) {
      this.barCode = null;
    }
  }

  public String getAuthStatus() {
    return this.authStatus;
  }

  /**
   * Held as a string (field 25). No set of allowed statuses is enforced.
   */
  public void setAuthStatus(String authStatus) {
    this.authStatus = authStatus;
  }

  public void unsetAuthStatus() {
    this.authStatus = null;
  }

  /** Returns true if field authStatus is set (has been assigned a value) and false otherwise */
  public boolean isSetAuthStatus() {
    return this.authStatus != null;
  }

  public void setAuthStatusIsSet(boolean value) {
    if (!value) {
      this.authStatus = null;
    }
  }

  public String getIsChild() {
    return this.isChild;
  }

  /**
   * A string, not a boolean (field 26). Values such as "1" and "true" are distinct, and nothing
   * converts between them.
   */
  public void setIsChild(String isChild) {
    this.isChild = isChild;
  }

  public void unsetIsChild() {
    this.isChild = null;
  }

  /** Returns true if field isChild is set (has been assigned a value) and false otherwise */
  public boolean isSetIsChild() {
    return this.isChild != null;
  }

  public void setIsChildIsSet(boolean value) {
    if (!value) {
      this.isChild = null;
    }
  }

  /**
   * Returns 0 both when the list is unset and when it is empty. Use isSetPapersPics to tell those
   * two cases apart.
   */
  public int getPapersPicsSize() {
    return (this.papersPics == null) ? 0 : this.papersPics.size();
  }

  /**
   * Returns null, not an empty iterator, when the list is unset, so callers must check before
   * iterating.
   */
  public Iterator<String> getPapersPicsIterator() {
    return (this.papersPics == null) ? null : this.papersPics.iterator();
  }

  /**
   * Creates the list on first use. On a fresh object, addToPapersPics("a") makes the size 1 and
   * isSetPapersPics() true. Otherwise the element goes into whatever list is held, which may be
   * one a caller passed to setPapersPics.
   */
  public void addToPapersPics(String elem) {
    if (this.papersPics == null) {
      this.papersPics = new ArrayList<String>();
    }
    this.papersPics.add(elem);
  }

  /**
   * Returns the live list, not a copy. Changes made through it show up in equals, hashCode and the
   * next write.
   */
  public List<String> getPapersPics() {
    return this.papersPics;
  }

  /**
   * Keeps the caller's list by reference. Passing null unsets field 27, so the writer omits it.
   */
  public void setPapersPics(List<String> papersPics) {
    this.papersPics = papersPics;
  }

  public void unsetPapersPics() {
    this.papersPics = null;
  }

  /** Returns true if field papersPics is set (has been assigned a value) and false otherwise */
  public boolean isSetPapersPics() {
    return this.papersPics != null;
  }

  public void setPapersPicsIsSet(boolean value) {
    if (!value) {
      this.papersPics = null;
    }
  }

  public String getProvince() {
    return this.province;
  }

  /**
   * Stored as given as field 28, separate from address.
   */
  public void setProvince(String province) {
    this.province = province;
  }

  public void unsetProvince() {
    this.province = null;
  }

  /** Returns true if field province is set (has been assigned a value) and false otherwise */
  public boolean isSetProvince() {
    return this.province != null;
  }

  public void setProvinceIsSet(boolean value) {
    if (!value) {
      this.province = null;
    }
  }

  public String getCity() {
    return this.city;
  }

  /**
   * Stored as given as field 29.
   */
  public void setCity(String city) {
    this.city = city;
  }

  public void unsetCity() {
    this.city = null;
  }

  /** Returns true if field city is set (has been assigned a value) and false otherwise */
  public boolean isSetCity() {
    return this.city != null;
  }

  public void setCityIsSet(boolean value) {
    if (!value) {
      this.city = null;
    }
  }

  public String getArea() {
    return this.area;
  }

  /**
   * Stored as given as field 30.
   */
  public void setArea(String area) {
    this.area = area;
  }

  public void unsetArea() {
    this.area = null;
  }

  /** Returns true if field area is set (has been assigned a value) and false otherwise */
  public boolean isSetArea() {
    return this.area != null;
  }

  public void setAreaIsSet(boolean value) {
    if (!value) {
      this.area = null;
    }
  }

  public String getAddressDetail() {
    return this.addressDetail;
  }

  /**
   * Stored as given as field 31. It is the last string field, so it is the last string key
   * compareTo examines.
   */
  public void setAddressDetail(String addressDetail) {
    this.addressDetail = addressDetail;
  }

  public void unsetAddressDetail() {
    this.addressDetail = null;
  }

  /** Returns true if field addressDetail is set (has been assigned a value) and false otherwise */
  public boolean isSetAddressDetail() {
    return this.addressDetail != null;
  }

  public void setAddressDetailIsSet(boolean value) {
    if (!value) {
      this.addressDetail = null;
    }
  }

  /**
   * On a fresh object this returns 0 even though isSetCrowd() is true, because the default is an
   * empty list rather than null.
   */
  public int getCrowdSize() {
    return (this.crowd == null) ? 0 : this.crowd.size();
  }

  /**
   * Returns null only after crowd has been unset; a fresh object yields an iterator over the empty
   * list.
   */
  public Iterator<String> getCrowdIterator() {
    return (this.crowd == null) ? null : this.crowd.iterator();
  }

  /**
   * The null branch runs only after unsetCrowd or setCrowd(null); otherwise the element joins the
   * existing list, which a new object already has.
   */
  public void addToCrowd(String elem) {
    if (this.crowd == null) {
      this.crowd = new ArrayList<String>();
    }
    this.crowd.add(elem);
  }

  public List<String> getCrowd() {
    return this.crowd;
  }

  /**
   * Keeps the caller's list by reference. Passing null unsets it, and then the writer leaves field
   * 32 out entirely instead of writing an empty list.
   */
  public void setCrowd(List<String> crowd) {
    this.crowd = crowd;
  }

  /**
   * This call, or setCrowd(null), is the only way to make the writer omit field 32. With an empty
   * list the field is still written with zero elements.
   */
  public void unsetCrowd() {
    this.crowd = null;
  }

  /** Returns true if field crowd is set (has been assigned a value) and false otherwise */
  public boolean isSetCrowd() {
    return this.crowd != null;
  }

  public void setCrowdIsSet(boolean value) {
    if (!value) {
      this.crowd = null;
    }
  }

  /**
   * Generic setter behind TBase. A null value unsets the field; any other value is cast to the
   * field's type, so a wrong type such as an Integer for NAME throws ClassCastException. The list
   * casts are unchecked, so element types are not verified at this point.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case USER_ID:
      if (value == null) {
        unsetUserId();
      } else {
        setUserId((String)value);
      }
      break;

    case PATIENT_ID:
      if (value == null) {
        unsetPatientId();
      } else {
        setPatientId((String)value);
      }
      break;

    case HEAD_IMG:
      if (value == null) {
        unsetHeadImg();
      } else {
        setHeadImg((String)value);
      }
      break;

    case NAME:
      if (value == null) {
        unsetName();
      } else {
        setName((String)value);
      }
      break;

    case GENDER:
      if (value == null) {
        unsetGender();
      } else {
        setGender((String)value);
      }
      break;

    case PHONE_NO:
      if (value == null) {
        unsetPhoneNo();
      } else {
        setPhoneNo((String)value);
      }
      break;

    case PAPERS_NO:
      if (value == null) {
        unsetPapersNo();
      } else {
        setPapersNo((String)value);
      }
      break;

    case PAPERS_TYPE_ID:
      if (value == null) {
        unsetPapersTypeId();
      } else {
        setPapersTypeId((String)value);
      }
      break;

    case MED_INSUREANCE:
      if (value == null) {
        unsetMedInsureance();
      } else {
        setMedInsureance((String)value);
      }
      break;

    case STATURE:
      if (value == null) {
        unsetStature();
      } else {
        setStature((String)value);
      }
      break;

    case WEIGHT:
      if (value == null) {
        unsetWeight();
      } else {
        setWeight((String)value);
      }
      break;

    case BORN_DATE:
      if (value == null) {
        unsetBornDate();
      } else {
        setBornDate((String)value);
      }
      break;

    case ADDRESS:
      if (value == null) {
        unsetAddress();
      } else {
        setAddress((String)value);
      }
      break;

    case RELATION_ID:
      if (value == null) {
        unsetRelationId();
      } else {
        setRelationId((String)value);
      }
      break;

    case CRITICAL_ILLNESS:
      if (value == null) {
        unsetCriticalIllness();
      } else {
        setCriticalIllness((String)value);
      }
      break;

    case ALLERGIC_HISTORY:
      if (value == null) {
        unsetAllergicHistory();
      } else {
        setAllergicHistory((String)value);
      }
      break;

    case FAMILY_HISTORY:
      if (value == null) {
        unsetFamilyHistory();
      } else {
        setFamilyHistory((String)value);
      }
      break;

    case BLOOD_TYPE:
      if (value == null) {
        unsetBloodType();
      } else {
        setBloodType((String)value);
      }
      break;

    case CARD_NO:
      if (value == null) {
        unsetCardNo();
      } else {
        setCardNo((String)value);
      }
      break;

    case INPATIENT_NO:
      if (value == null) {
        unsetInpatientNo();
      } else {
        setInpatientNo((String)value);
      }
      break;

    case CARD_COUNT:
      if (value == null) {
        unsetCardCount();
      } else {
        setCardCount((String)value);
      }
      break;

    case INPATIENT_COUNT:
      if (value == null) {
        unsetInpatientCount();
      } else {
        setInpatientCount((String)value);
      }
      break;

    case PATIENT_HEAD:
      if (value == null) {
        unsetPatientHead();
      } else {
        setPatientHead((String)value);
      }
      break;

    case BAR_CODE:
      if (value == null) {
        unsetBarCode();
      } else {
        setBarCode((String)value);
      }
      break;

    case AUTH_STATUS:
      if (value == null) {
        unsetAuthStatus();
      } else {
        setAuthStatus((String)value);
      }
      break;

    case IS_CHILD:
      if (value == null) {
        unsetIsChild();
      } else {
        setIsChild((String)value);
      }
      break;

    case PAPERS_PICS:
      if (value == null) {
        unsetPapersPics();
      } else {
        setPapersPics((List<String>)value);
      }
      break;

    case PROVINCE:
      if (value == null) {
        unsetProvince();
      } else {
        setProvince((String)value);
      }
      break;

    case CITY:
      if (value == null) {
        unsetCity();
      } else {
        setCity((String)value);
      }
      break;

    case AREA:
      if (value == null) {
        unsetArea();
      } else {
        setArea((String)value);
      }
      break;

    case ADDRESS_DETAIL:
      if (value == null) {
        unsetAddressDetail();
      } else {
        setAddressDetail((String)value);
      }
      break;

    case CROWD:
      if (value == null) {
        unsetCrowd();
      } else {
        setCrowd((List<String>)value);
      }
      break;

    }
  }

  /**
   * Returns the raw field value, which is null for an unset field, and the live list object for
   * the two list fields. A null argument makes the switch throw NullPointerException.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case USER_ID:
      return getUserId();

    case PATIENT_ID:
      return getPatientId();

    case HEAD_IMG:
      return getHeadImg();

    case NAME:
      return getName();

    case GENDER:
      return getGender();

    case PHONE_NO:
      return getPhoneNo();

    case PAPERS_NO:
      return getPapersNo();

    case PAPERS_TYPE_ID:
      return getPapersTypeId();

    case MED_INSUREANCE:
      return getMedInsureance();

    case STATURE:
      return getStature();

    case WEIGHT:
      return getWeight();

    case BORN_DATE:
      return getBornDate();

    case ADDRESS:
      return getAddress();

    case RELATION_ID:
      return getRelationId();

    case CRITICAL_ILLNESS:
      return getCriticalIllness();

    case ALLERGIC_HISTORY:
      return getAllergicHistory();

    case FAMILY_HISTORY:
      return getFamilyHistory();

    case BLOOD_TYPE:
      return getBloodType();

    case CARD_NO:
      return getCardNo();

    case INPATIENT_NO:
      return getInpatientNo();

    case CARD_COUNT:
      return getCardCount();

    case INPATIENT_COUNT:
      return getInpatientCount();

    case PATIENT_HEAD:
      return getPatientHead();

    case BAR_CODE:
      return getBarCode();

    case AUTH_STATUS:
      return getAuthStatus();

    case IS_CHILD:
      return getIsChild();

    case PAPERS_PICS:
      return getPapersPics();

    case PROVINCE:
      return getProvince();

    case CITY:
      return getCity();

    case AREA:
      return getArea();

    case ADDRESS_DETAIL:
      return getAddressDetail();

    case CROWD:
      return getCrowd();

    }
    // Reached only if the switch had no case for the given constant; every current constant
    // returns above.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Unlike getFieldValue, a null argument is rejected here with an explicit
    // IllegalArgumentException before the switch runs.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case USER_ID:
      return isSetUserId();
    case PATIENT_ID:
      return isSetPatientId();
    case HEAD_IMG:
      return isSetHeadImg();
    case NAME:
      return isSetName();
    case GENDER:
      return isSetGender();
    case PHONE_NO:
      return isSetPhoneNo();
    case PAPERS_NO:
      return isSetPapersNo();
    case PAPERS_TYPE_ID:
      return isSetPapersTypeId();
    case MED_INSUREANCE:
      return isSetMedInsureance();
    case STATURE:
      return isSetStature();
    case WEIGHT:
      return isSetWeight();
    case BORN_DATE:
      return isSetBornDate();
    case ADDRESS:
      return isSetAddress();
    case RELATION_ID:
      return isSetRelationId();
    case CRITICAL_ILLNESS:
      return isSetCriticalIllness();
    case ALLERGIC_HISTORY:
      return isSetAllergicHistory();
    case FAMILY_HISTORY:
      return isSetFamilyHistory();
    case BLOOD_TYPE:
      return isSetBloodType();
    case CARD_NO:
      return isSetCardNo();
    case INPATIENT_NO:
      return isSetInpatientNo();
    case CARD_COUNT:
      return isSetCardCount();
    case INPATIENT_COUNT:
      return isSetInpatientCount();
    case PATIENT_HEAD:
      return isSetPatientHead();
    case BAR_CODE:
      return isSetBarCode();
    case AUTH_STATUS:
      return isSetAuthStatus();
    case IS_CHILD:
      return isSetIsChild();
    case PAPERS_PICS:
      return isSetPapersPics();
    case PROVINCE:
      return isSetProvince();
    case CITY:
      return isSetCity();
    case AREA:
      return isSetArea();
    case ADDRESS_DETAIL:
      return isSetAddressDetail();
    case CROWD:
      return isSetCrowd();
    }
    // As in getFieldValue, only a constant with no case can reach this line.
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Accepts any Object so that hash-based collections work; anything other than a PatientDto,
    // including null, is unequal.
    if (that == null)
      return false;
    if (that instanceof PatientDto)
      return this.equals((PatientDto)that);
    return false;
  }

  /**
   * Compares field by field in id order and returns false at the first difference. For each field,
   * presence must match first, then the values must be equal. Two nulls count as equal, while null
   * against "" does not.
   */
  public boolean equals(PatientDto that) {
    if (that == null)
      return false;

    // The leading true && does not change the result; the flag is just the presence test.
    boolean this_present_userId = true && this.isSetUserId();
    boolean that_present_userId = true && that.isSetUserId();
    // The block is entered when at least one side has the field. Example: this.userId = "u1" and
    // that.userId = null give true || false, then the next test fails and equals returns false.
    if (this_present_userId || that_present_userId) {
      if (!(this_present_userId && that_present_userId))
        return false;
      // Reached only when both sides are non-null, so calling equals on this.userId cannot throw
      // here.
      if (!this.userId.equals(that.userId))
        return false;
    }

    boolean this_present_patientId = true && this.isSetPatientId();
    boolean that_present_patientId = true && that.isSetPatientId();
    if (this_present_patientId || that_present_patientId) {
      if (!(this_present_patientId && that_present_patientId))
        return false;
      if (!this.patientId.equals(that.patientId))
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

    boolean this_present_name = true && this.isSetName();
    boolean that_present_name = true && that.isSetName();
    if (this_present_name || that_present_name) {
      if (!(this_present_name && that_present_name))
        return false;
      if (!this.name.equals(that.name))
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

    boolean this_present_phoneNo = true && this.isSetPhoneNo();
    boolean that_present_phoneNo = true && that.isSetPhoneNo();
    if (this_present_phoneNo || that_present_phoneNo) {
      if (!(this_present_phoneNo && that_present_phoneNo))
        return false;
      if (!this.phoneNo.equals(that.phoneNo))
        return false;
    }

    boolean this_present_papersNo = true && this.isSetPapersNo();
    boolean that_present_papersNo = true && that.isSetPapersNo();
    if (this_present_papersNo || that_present_papersNo) {
      if (!(this_present_papersNo && that_present_papersNo))
        return false;
      if (!this.papersNo.equals(that.papersNo))
        return false;
    }

    boolean this_present_papersTypeId = true && this.isSetPapersTypeId();
    boolean that_present_papersTypeId = true && that.isSetPapersTypeId();
    if (this_present_papersTypeId || that_present_papersTypeId) {
      if (!(this_present_papersTypeId && that_present_papersTypeId))
        return false;
      if (!this.papersTypeId.equals(that.papersTypeId))
        return false;
    }

    boolean this_present_medInsureance = true && this.isSetMedInsureance();
    boolean that_present_medInsureance = true && that.isSetMedInsureance();
    if (this_present_medInsureance || that_present_medInsureance) {
      if (!(this_present_medInsureance && that_present_medInsureance))
        return false;
      if (!this.medInsureance.equals(that.medInsureance))
        return false;
    }

    boolean this_present_stature = true && this.isSetStature();
    boolean that_present_stature = true && that.isSetStature();
    if (this_present_stature || that_present_stature) {
      if (!(this_present_stature && that_present_stature))
        return false;
      if (!this.stature.equals(that.stature))
        return false;
    }

    boolean this_present_weight = true && this.isSetWeight();
    boolean that_present_weight = true && that.isSetWeight();
    if (this_present_weight || that_present_weight) {
      if (!(this_present_weight && that_present_weight))
        return false;
      if (!this.weight.equals(that.weight))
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

    boolean this_present_address = true && this.isSetAddress();
    boolean that_present_address = true && that.isSetAddress();
    if (this_present_address || that_present_address) {
      if (!(this_present_address && that_present_address))
        return false;
      if (!this.address.equals(that.address))
        return false;
    }

    boolean this_present_relationId = true && this.isSetRelationId();
    boolean that_present_relationId = true && that.isSetRelationId();
    if (this_present_relationId || that_present_relationId) {
      if (!(this_present_relationId && that_present_relationId))
        return false;
      if (!this.relationId.equals(that.relationId))
        return false;
    }

    boolean this_present_criticalIllness = true && this.isSetCriticalIllness();
    boolean that_present_criticalIllness = true && that.isSetCriticalIllness();
    if (this_present_criticalIllness || that_present_criticalIllness) {
      if (!(this_present_criticalIllness && that_present_criticalIllness))
        return false;
      if (!this.criticalIllness.equals(that.criticalIllness))
        return false;
    }

    boolean this_present_allergicHistory = true && this.isSetAllergicHistory();
    boolean that_present_allergicHistory = true && that.isSetAllergicHistory();
    if (this_present_allergicHistory || that_present_allergicHistory) {
      if (!(this_present_allergicHistory && that_present_allergicHistory))
        return false;
      if (!this.allergicHistory.equals(that.allergicHistory))
        return false;
    }

    boolean this_present_familyHistory = true && this.isSetFamilyHistory();
    boolean that_present_familyHistory = true && that.isSetFamilyHistory();
    if (this_present_familyHistory || that_present_familyHistory) {
      if (!(this_present_familyHistory && that_present_familyHistory))
        return false;
      if (!this.familyHistory.equals(that.familyHistory))
        return false;
    }

    boolean this_present_bloodType = true && this.isSetBloodType();
    boolean that_present_bloodType = true && that.isSetBloodType();
    if (this_present_bloodType || that_present_bloodType) {
      if (!(this_present_bloodType && that_present_bloodType))
        return false;
      if (!this.bloodType.equals(that.bloodType))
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

    boolean this_present_inpatientNo = true && this.isSetInpatientNo();
    boolean that_present_inpatientNo = true && that.isSetInpatientNo();
    if (this_present_inpatientNo || that_present_inpatientNo) {
      if (!(this_present_inpatientNo && that_present_inpatientNo))
        return false;
      if (!this.inpatientNo.equals(that.inpatientNo))
        return false;
    }

    boolean this_present_cardCount = true && this.isSetCardCount();
    boolean that_present_cardCount = true && that.isSetCardCount();
    if (this_present_cardCount || that_present_cardCount) {
      if (!(this_present_cardCount && that_present_cardCount))
        return false;
      if (!this.cardCount.equals(that.cardCount))
        return false;
    }

    boolean this_present_inpatientCount = true && this.isSetInpatientCount();
    boolean that_present_inpatientCount = true && that.isSetInpatientCount();
    if (this_present_inpatientCount || that_present_inpatientCount) {
      if (!(this_present_inpatientCount && that_present_inpatientCount))
        return false;
      if (!this.inpatientCount.equals(that.inpatientCount))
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

    boolean this_present_barCode = true && this.isSetBarCode();
    boolean that_present_barCode = true && that.isSetBarCode();
    if (this_present_barCode || that_present_barCode) {
      if (!(this_present_barCode && that_present_barCode))
        return false;
      if (!this.barCode.equals(that.barCode))
        return false;
    }

    boolean this_present_authStatus = true && this.isSetAuthStatus();
    boolean that_present_authStatus = true && that.isSetAuthStatus();
    if (this_present_authStatus || that_present_authStatus) {
      if (!(this_present_authStatus && that_present_authStatus))
        return false;
      if (!this.authStatus.equals(that.authStatus))
        return false;
    }

    boolean this_present_isChild = true && this.isSetIsChild();
    boolean that_present_isChild = true && that.isSetIsChild();
    if (this_present_isChild || that_present_isChild) {
      if (!(this_present_isChild && that_present_isChild))
        return false;
      if (!this.isChild.equals(that.isChild))
        return false;
    }

    boolean this_present_papersPics = true && this.isSetPapersPics();
    boolean that_present_papersPics = true && that.isSetPapersPics();
    if (this_present_papersPics || that_present_papersPics) {
      if (!(this_present_papersPics && that_present_papersPics))
        return false;
      // List equality is element by element and depends on order, so ["a","b"] and ["b","a"] are
      // unequal.
      if (!this.papersPics.equals(that.papersPics))
        return false;
    }

    boolean this_present_province = true && this.isSetProvince();
    boolean that_present_province = true && that.isSetProvince();
    if (this_present_province || that_present_province) {
      if (!(this_present_province && that_present_province))
        return false;
      if (!this.province.equals(that.province))
        return false;
    }

    boolean this_present_city = true && this.isSetCity();
    boolean that_present_city = true && that.isSetCity();
    if (this_present_city || that_present_city) {
      if (!(this_present_city && that_present_city))
        return false;
      if (!this.city.equals(that.city))
        return false;
    }

    boolean this_present_area = true && this.isSetArea();
    boolean that_present_area = true && that.isSetArea();
    if (this_present_area || that_present_area) {
      if (!(this_present_area && that_present_area))
        return false;
      if (!this.area.equals(that.area))
        return false;
    }

    boolean this_present_addressDetail = true && this.isSetAddressDetail();
    boolean that_present_addressDetail = true && that.isSetAddressDetail();
    if (this_present_addressDetail || that_present_addressDetail) {
      if (!(this_present_addressDetail && that_present_addressDetail))
        return false;
      if (!this.addressDetail.equals(that.addressDetail))
        return false;
    }

    boolean this_present_crowd = true && this.isSetCrowd();
    boolean that_present_crowd = true && that.isSetCrowd();
    if (this_present_crowd || that_present_crowd) {
      if (!(this_present_crowd && that_present_crowd))
        return false;
      // An empty crowd on both sides is equal. An empty list against an unset crowd is not,
      // because presence differs, so new PatientDto() and a copy made from an object with crowd
      // null are unequal.
      if (!this.crowd.equals(that.crowd))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list of presence flags and values in id order and hashes it. Equal objects have the
    // same flags and equal values, so they produce equal lists and equal hash codes, which is what
    // equals requires.
    List<Object> list = new ArrayList<Object>();

    // Every field adds its flag and, only when set, its value. For new PatientDto() the list holds
    // 31 false flags, then true and the empty crowd list: 33 entries in all.
    boolean present_userId = true && (isSetUserId());
    list.add(present_userId);
    if (present_userId)
      list.add(userId);

    boolean present_patientId = true && (isSetPatientId());
    list.add(present_patientId);
    if (present_patientId)
      list.add(patientId);

    boolean present_headImg = true && (isSetHeadImg());
    list.add(present_headImg);
    if (present_headImg)
      list.add(headImg);

    boolean present_name = true && (isSetName());
    list.add(present_name);
    if (present_name)
      list.add(name);

    boolean present_gender = true && (isSetGender());
    list.add(present_gender);
    if (present_gender)
      list.add(gender);

    boolean present_phoneNo = true && (isSetPhoneNo());
    list.add(present_phoneNo);
    if (present_phoneNo)
      list.add(phoneNo);

    boolean present_papersNo = true && (isSetPapersNo());
    list.add(present_papersNo);
    if (present_papersNo)
      list.add(papersNo);

    boolean present_papersTypeId = true && (isSetPapersTypeId());
    list.add(present_papersTypeId);
    if (present_papersTypeId)
      list.add(papersTypeId);

    boolean present_medInsureance = true && (isSetMedInsureance());
    list.add(present_medInsureance);
    if (present_medInsureance)
      list.add(medInsureance);

    boolean present_stature = true && (isSetStature());
    list.add(present_stature);
    if (present_stature)
      list.add(stature);

    boolean present_weight = true && (isSetWeight());
    list.add(present_weight);
    if (present_weight)
      list.add(weight);

    boolean present_bornDate = true && (isSetBornDate());
    list.add(present_bornDate);
    if (present_bornDate)
      list.add(bornDate);

    boolean present_address = true && (isSetAddress());
    list.add(present_address);
    if (present_address)
      list.add(address);

    boolean present_relationId = true && (isSetRelationId());
    list.add(present_relationId);
    if (present_relationId)
      list.add(relationId);

    boolean present_criticalIllness = true && (isSetCriticalIllness());
    list.add(present_criticalIllness);
    if (present_criticalIllness)
      list.add(criticalIllness);

    boolean present_allergicHistory = true && (isSetAllergicHistory());
    list.add(present_allergicHistory);
    if (present_allergicHistory)
      list.add(allergicHistory);

    boolean present_familyHistory = true && (isSetFamilyHistory());
    list.add(present_familyHistory);
    if (present_familyHistory)
      list.add(familyHistory);

    boolean present_bloodType = true && (isSetBloodType());
    list.add(present_bloodType);
    if (present_bloodType)
      list.add(bloodType);

    boolean present_cardNo = true && (isSetCardNo());
    list.add(present_cardNo);
    if (present_cardNo)
      list.add(cardNo);

    boolean present_inpatientNo = true && (isSetInpatientNo());
    list.add(present_inpatientNo);
    if (present_inpatientNo)
      list.add(inpatientNo);

    boolean present_cardCount = true && (isSetCardCount());
    list.add(present_cardCount);
    if (present_cardCount)
      list.add(cardCount);

    boolean present_inpatientCount = true && (isSetInpatientCount());
    list.add(present_inpatientCount);
    if (present_inpatientCount)
      list.add(inpatientCount);

    boolean present_patientHead = true && (isSetPatientHead());
    list.add(present_patientHead);
    if (present_patientHead)
      list.add(patientHead);

    boolean present_barCode = true && (isSetBarCode());
    list.add(present_barCode);
    if (present_barCode)
      list.add(barCode);

    boolean present_authStatus = true && (isSetAuthStatus());
    list.add(present_authStatus);
    if (present_authStatus)
      list.add(authStatus);

    boolean present_isChild = true && (isSetIsChild());
    list.add(present_isChild);
    if (present_isChild)
      list.add(isChild);

    boolean present_papersPics = true && (isSetPapersPics());
    list.add(present_papersPics);
    if (present_papersPics)
      list.add(papersPics);

    boolean present_province = true && (isSetProvince());
    list.add(present_province);
    if (present_province)
      list.add(province);

    boolean present_city = true && (isSetCity());
    list.add(present_city);
    if (present_city)
      list.add(city);

    boolean present_area = true && (isSetArea());
    list.add(present_area);
    if (present_area)
      list.add(area);

    boolean present_addressDetail = true && (isSetAddressDetail());
    list.add(present_addressDetail);
    if (present_addressDetail)
      list.add(addressDetail);

    boolean present_crowd = true && (isSetCrowd());
    list.add(present_crowd);
    if (present_crowd)
      list.add(crowd);

    // List.hashCode combines the entries in order, so moving a value to another field changes the
    // result even when the values themselves are the same.
    return list.hashCode();
  }

  @Override
  public int compareTo(PatientDto other) {
    // Comparing with null throws NullPointerException when getClass is called. An instance of a
    // different class, such as a subclass, is ordered by comparing the class names.
    if (!PatientDto.class.equals(other.getClass())) {
      return PatientDto.class.getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Presence is compared first, and since Boolean false sorts before true, an unset field orders
    // before a set one. Example: this.userId null and other.userId "u1" give a negative result
    // without looking at later fields.
    lastComparison = Boolean.valueOf(isSetUserId()).compareTo(other.isSetUserId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // Both sides agree on presence at this point, so checking this side alone is enough to know
    // both values exist.
    if (isSetUserId()) {
      // Compares the two strings, and the first field that differs decides the whole ordering.
      // Later fields serve only as tie-breakers.
      lastComparison = TBaseHelper.compareTo(this.userId, other.userId);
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
    lastComparison = Boolean.valueOf(isSetName()).compareTo(other.isSetName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetName()) {
      lastComparison = TBaseHelper.compareTo(this.name, other.name);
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
    lastComparison = Boolean.valueOf(isSetPhoneNo()).compareTo(other.isSetPhoneNo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPhoneNo()) {
      lastComparison = TBaseHelper.compareTo(this.phoneNo, other.phoneNo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPapersNo()).compareTo(other.isSetPapersNo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPapersNo()) {
      lastComparison = TBaseHelper.compareTo(this.papersNo, other.papersNo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPapersTypeId()).compareTo(other.isSetPapersTypeId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPapersTypeId()) {
      lastComparison = TBaseHelper.compareTo(this.papersTypeId, other.papersTypeId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMedInsureance()).compareTo(other.isSetMedInsureance());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMedInsureance()) {
      lastComparison = TBaseHelper.compareTo(this.medInsureance, other.medInsureance);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetStature()).compareTo(other.isSetStature());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStature()) {
      // As text, "9" compares greater than "10", so two records that differ only in stature sort
      // by string order, not by height.
      lastComparison = TBaseHelper.compareTo(this.stature, other.stature);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetWeight()).compareTo(other.isSetWeight());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWeight()) {
      lastComparison = TBaseHelper.compareTo(this.weight, other.weight);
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
    lastComparison = Boolean.valueOf(isSetAddress()).compareTo(other.isSetAddress());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAddress()) {
      lastComparison = TBaseHelper.compareTo(this.address, other.address);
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
    lastComparison = Boolean.valueOf(isSetCriticalIllness()).compareTo(other.isSetCriticalIllness());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCriticalIllness()) {
      lastComparison = TBaseHelper.compareTo(this.criticalIllness, other.criticalIllness);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAllergicHistory()).compareTo(other.isSetAllergicHistory());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAllergicHistory()) {
      lastComparison = TBaseHelper.compareTo(this.allergicHistory, other.allergicHistory);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFamilyHistory()).compareTo(other.isSetFamilyHistory());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFamilyHistory()) {
      lastComparison = TBaseHelper.compareTo(this.familyHistory, other.familyHistory);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBloodType()).compareTo(other.isSetBloodType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBloodType()) {
      lastComparison = TBaseHelper.compareTo(this.bloodType, other.bloodType);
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
    lastComparison = Boolean.valueOf(isSetInpatientNo()).compareTo(other.isSetInpatientNo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetInpatientNo()) {
      lastComparison = TBaseHelper.compareTo(this.inpatientNo, other.inpatientNo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCardCount()).compareTo(other.isSetCardCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCardCount()) {
      lastComparison = TBaseHelper.compareTo(this.cardCount, other.cardCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetInpatientCount()).compareTo(other.isSetInpatientCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetInpatientCount()) {
      lastComparison = TBaseHelper.compareTo(this.inpatientCount, other.inpatientCount);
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
    lastComparison = Boolean.valueOf(isSetBarCode()).compareTo(other.isSetBarCode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBarCode()) {
      lastComparison = TBaseHelper.compareTo(this.barCode, other.barCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAuthStatus()).compareTo(other.isSetAuthStatus());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAuthStatus()) {
      lastComparison = TBaseHelper.compareTo(this.authStatus, other.authStatus);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIsChild()).compareTo(other.isSetIsChild());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsChild()) {
      lastComparison = TBaseHelper.compareTo(this.isChild, other.isChild);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPapersPics()).compareTo(other.isSetPapersPics());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPapersPics()) {
      // List comparison is handed to TBaseHelper, so the ordering of lists follows that helper's
      // rules.
      lastComparison = TBaseHelper.compareTo(this.papersPics, other.papersPics);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetProvince()).compareTo(other.isSetProvince());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetProvince()) {
      lastComparison = TBaseHelper.compareTo(this.province, other.province);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCity()).compareTo(other.isSetCity());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCity()) {
      lastComparison = TBaseHelper.compareTo(this.city, other.city);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetArea()).compareTo(other.isSetArea());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetArea()) {
      lastComparison = TBaseHelper.compareTo(this.area, other.area);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAddressDetail()).compareTo(other.isSetAddressDetail());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAddressDetail()) {
      lastComparison = TBaseHelper.compareTo(this.addressDetail, other.addressDetail);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCrowd()).compareTo(other.isSetCrowd());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCrowd()) {
      // crowd is the last key, so it decides only when all 31 earlier fields tie.
      lastComparison = TBaseHelper.compareTo(this.crowd, other.crowd);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero means every field has the same presence and compares equal, which matches the outcome
    // of equals for these string and list fields.
    return 0;
  }

  /**
   * Returns null for an unknown id instead of throwing, by delegating to findByThriftId.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Picks the reader/writer from the protocol's scheme class and fills this object. Fields that
   * are absent from the input keep their current values, so reading into an already used object
   * merges the input into it instead of replacing it.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Serializes through the same scheme lookup as read; a protocol whose scheme is not registered
   * finds no factory here either.
   */
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("PatientDto(");

    sb.append("userId:");
    if (this.userId == null) {
      sb.append("null");
    } else {
      sb.append(this.userId);
    }
    sb.append(", ");
    sb.append("patientId:");
    if (this.patientId == null) {
      sb.append("null");
    } else {
      sb.append(this.patientId);
    }
    sb.append(", ");
    sb.append("headImg:");
    if (this.headImg == null) {
      sb.append("null");
    } else {
      sb.append(this.headImg);
    }
    sb.append(", ");
    sb.append("name:");
    if (this.name == null) {
      sb.append("null");
    } else {
      sb.append(this.name);
    }
    sb.append(", ");
    sb.append("gender:");
    if (this.gender == null) {
      sb.append("null");
    } else {
      sb.append(this.gender);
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
    sb.append("papersTypeId:");
    if (this.papersTypeId == null) {
      sb.append("null");
    } else {
      sb.append(this.papersTypeId);
    }
    sb.append(", ");
    sb.append("medInsureance:");
    if (this.medInsureance == null) {
      sb.append("null");
    } else {
      sb.append(this.medInsureance);
    }
    sb.append(", ");
    sb.append("stature:");
    if (this.stature == null) {
      sb.append("null");
    } else {
      sb.append(this.stature);
    }
    sb.append(", ");
    sb.append("weight:");
    if (this.weight == null) {
      sb.append("null");
    } else {
      sb.append(this.weight);
    }
    sb.append(", ");
    sb.append("bornDate:");
    if (this.bornDate == null) {
      sb.append("null");
    } else {
      sb.append(this.bornDate);
    }
    sb.append(", ");
    sb.append("address:");
    if (this.address == null) {
      sb.append("null");
    } else {
      sb.append(this.address);
    }
    sb.append(", ");
    sb.append("relationId:");
    if (this.relationId == null) {
      sb.append("null");
    } else {
      sb.append(this.relationId);
    }
    sb.append(", ");
    sb.append("criticalIllness:");
    if (this.criticalIllness == null) {
      sb.append("null");
    } else {
      sb.append(this.criticalIllness);
    }
    sb.append(", ");
    sb.append("allergicHistory:");
    if (this.allergicHistory == null) {
      sb.append("null");
    } else {
      sb.append(this.allergicHistory);
    }
    sb.append(", ");
    sb.append("familyHistory:");
    if (this.familyHistory == null) {
      sb.append("null");
    } else {
      sb.append(this.familyHistory);
    }
    sb.append(", ");
    sb.append("bloodType:");
    if (this.bloodType == null) {
      sb.append("null");
    } else {
      sb.append(this.bloodType);
    }
    sb.append(", ");
    sb.append("cardNo:");
    if (this.cardNo == null) {
      sb.append("null");
    } else {
      sb.append(this.cardNo);
    }
    sb.append(", ");
    sb.append("inpatientNo:");
    if (this.inpatientNo == null) {
      sb.append("null");
    } else {
      sb.append(this.inpatientNo);
    }
    sb.append(", ");
    sb.append("cardCount:");
    if (this.cardCount == null) {
      sb.append("null");
    } else {
      sb.append(this.cardCount);
    }
    sb.append(", ");
    sb.append("inpatientCount:");
    if (this.inpatientCount == null) {
      sb.append("null");
    } else {
      sb.append(this.inpatientCount);
    }
    sb.append(", ");
    sb.append("patientHead:");
    if (this.patientHead == null) {
      sb.append("null");
    } else {
      sb.append(this.patientHead);
    }
    sb.append(", ");
    sb.append("barCode:");
    if (this.barCode == null) {
      sb.append("null");
    } else {
      sb.append(this.barCode);
    }
    sb.append(", ");
    sb.append("authStatus:");
    if (this.authStatus == null) {
      sb.append("null");
    } else {
      sb.append(this.authStatus);
    }
    sb.append(", ");
    sb.append("isChild:");
    if (this.isChild == null) {
      sb.append("null");
    } else {
      sb.append(this.isChild);
    }
    sb.append(", ");
    sb.append("papersPics:");
    if (this.papersPics == null) {
      sb.append("null");
    } else {
      sb.append(this.papersPics);
    }
    sb.append(", ");
    sb.append("province:");
    if (this.province == null) {
      sb.append("null");
    } else {
      sb.append(this.province);
    }
    sb.append(", ");
    sb.append("city:");
    if (this.city == null) {
      sb.append("null");
    } else {
      sb.append(this.city);
    }
    sb.append(", ");
    sb.append("area:");
    if (this.area == null) {
      sb.append("null");
    } else {
      sb.append(this.area);
    }
    sb.append(", ");
    sb.append("addressDetail:");
    if (this.addressDetail == null) {
      sb.append("null");
    } else {
      sb.append(this.addressDetail);
    }
    sb.append(", ");
    sb.append("crowd:");
    if (this.crowd == null) {
      sb.append("null");
    } else {
      sb.append(this.crowd);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Empty because every field is OPTIONAL, so no presence rule exists to enforce. The scheme still
   * calls it after reading and before writing.
   */
  public void validate() {
  }

  /**
   * Replaces default Java serialization. The whole object is written in Thrift compact encoding
   * onto the object stream, and any TException comes out as an IOException with the original as
   * its cause.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Java deserialization does not run this class's constructors, so crowd starts null. If the
   * encoded data has no field 32, crowd stays unset instead of becoming the empty list a
   * constructor would give.
   */
  private void readObject(ObjectInputStream in) throws IOException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Produces a new scheme object on each call. The scheme keeps no state between calls, so
   * separate reads and writes do not interfere with each other.
   */
  private static class PatientDtoStandardSchemeFactory implements SchemeFactory {
    public PatientDtoStandardScheme getScheme() {
      return new PatientDtoStandardScheme();
    }
  }

  /**
   * Does the field-by-field encoding and decoding that read and write delegate to, working
   * directly on the struct's fields.
   */
  private static class PatientDtoStandardScheme extends StandardScheme<PatientDto> {

    public void read(TProtocol iprot, PatientDto struct) throws TException {
      TField schemeField;
      // Opens the struct; it is paired with readStructEnd after the loop.
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // The stop marker is the only exit from the loop. The writer emits it with writeFieldStop
        // after the last field.
        if (schemeField.type == TType.STOP) { 
          break;
        }
        // Dispatches on the numeric id alone. The field name, if a protocol supplies one, is never
        // consulted.
        switch (schemeField.id) {
          case 1: // USER_ID
            // A field with the right id but a different wire type is skipped instead of failing
            // the read. For example, id 1 sent as an I32 leaves userId unchanged.
            if (schemeField.type == TType.STRING) {
              struct.userId = iprot.readString();
              // The field was just assigned a non-null string, so this call has no further effect.
              struct.setUserIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // PATIENT_ID
            if (schemeField.type == TType.STRING) {
              struct.patientId = iprot.readString();
              struct.setPatientIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // HEAD_IMG
            if (schemeField.type == TType.STRING) {
              struct.headImg = iprot.readString();
              struct.setHeadImgIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // NAME
            if (schemeField.type == TType.STRING) {
              struct.name = iprot.readString();
              struct.setNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // GENDER
            if (schemeField.type == TType.STRING) {
              struct.gender = iprot.readString();
              struct.setGenderIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // PHONE_NO
            if (schemeField.type == TType.STRING) {
              struct.phoneNo = iprot.readString();
              struct.setPhoneNoIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // PAPERS_NO
            if (schemeField.type == TType.STRING) {
              struct.papersNo = iprot.readString();
              struct.setPapersNoIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // PAPERS_TYPE_ID
            if (schemeField.type == TType.STRING) {
              struct.papersTypeId = iprot.readString();
              struct.setPapersTypeIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // MED_INSUREANCE
            if (schemeField.type == TType.STRING) {
              struct.medInsureance = iprot.readString();
              struct.setMedInsureanceIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // STATURE
            if (schemeField.type == TType.STRING) {
              struct.stature = iprot.readString();
              struct.setStatureIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // WEIGHT
            if (schemeField.type == TType.STRING) {
              struct.weight = iprot.readString();
              struct.setWeightIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // BORN_DATE
            if (schemeField.type == TType.STRING) {
              struct.bornDate = iprot.readString();
              struct.setBornDateIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // ADDRESS
            if (schemeField.type == TType.STRING) {
              struct.address = iprot.readString();
              struct.setAddressIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 14: // RELATION_ID
            if (schemeField.type == TType.STRING) {
              struct.relationId = iprot.readString();
              struct.setRelationIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 15: // CRITICAL_ILLNESS
            if (schemeField.type == TType.STRING) {
              struct.criticalIllness = iprot.readString();
              struct.setCriticalIllnessIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 16: // ALLERGIC_HISTORY
            if (schemeField.type == TType.STRING) {
              struct.allergicHistory = iprot.readString();
              struct.setAllergicHistoryIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 17: // FAMILY_HISTORY
            if (schemeField.type == TType.STRING) {
              struct.familyHistory = iprot.readString();
              struct.setFamilyHistoryIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 18: // BLOOD_TYPE
            if (schemeField.type == TType.STRING) {
              struct.bloodType = iprot.readString();
              struct.setBloodTypeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 19: // CARD_NO
            if (schemeField.type == TType.STRING) {
              struct.cardNo = iprot.readString();
              struct.setCardNoIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 20: // INPATIENT_NO
            if (schemeField.type == TType.STRING) {
              struct.inpatientNo = iprot.readString();
              struct.setInpatientNoIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 21: // CARD_COUNT
            if (schemeField.type == TType.STRING) {
              struct.cardCount = iprot.readString();
              struct.setCardCountIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 22: // INPATIENT_COUNT
            if (schemeField.type == TType.STRING) {
              struct.inpatientCount = iprot.readString();
              struct.setInpatientCountIsSet(true);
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
          case 24: // BAR_CODE
            if (schemeField.type == TType.STRING) {
              struct.barCode = iprot.readString();
              struct.setBarCodeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 25: // AUTH_STATUS
            if (schemeField.type == TType.STRING) {
              struct.authStatus = iprot.readString();
              struct.setAuthStatusIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 26: // IS_CHILD
            if (schemeField.type == TType.STRING) {
              struct.isChild = iprot.readString();
              struct.setIsChildIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 27: // PAPERS_PICS
            if (schemeField.type == TType.LIST) {
              {
                // The list header gives the element count, which is also used to pre-size the new
                // ArrayList.
                TList _list0 = iprot.readListBegin();
                // A fresh list replaces any existing one. If id 27 appears twice in the input, the
                // later occurrence wins.
                struct.papersPics = new ArrayList<String>(_list0.size);
                String _elem1;
                // Reads exactly the header's count of strings. The element type in the header is
                // not checked against STRING before reading.
                for (int _i2 = 0; _i2 < _list0.size; ++_i2)
                {
                  _elem1 = iprot.readString();
                  struct.papersPics.add(_elem1);
                }
                // Closes the list before readFieldEnd, matching the order of the writer's calls.
                iprot.readListEnd();
              }
              struct.setPapersPicsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 28: // PROVINCE
            if (schemeField.type == TType.STRING) {
              struct.province = iprot.readString();
              struct.setProvinceIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 29: // CITY
            if (schemeField.type == TType.STRING) {
              struct.city = iprot.readString();
              struct.setCityIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 30: // AREA
            if (schemeField.type == TType.STRING) {
              struct.area = iprot.readString();
              struct.setAreaIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 31: // ADDRESS_DETAIL
            if (schemeField.type == TType.STRING) {
              struct.addressDetail = iprot.readString();
              struct.setAddressDetailIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 32: // CROWD
            if (schemeField.type == TType.LIST) {
              {
                TList _list3 = iprot.readListBegin();
                // Replaces the empty list that a constructed object already holds, so after
                // reading, crowd contains exactly the elements that were sent.
                struct.crowd = new ArrayList<String>(_list3.size);
                String _elem4;
                for (int _i5 = 0; _i5 < _list3.size; ++_i5)
                {
                  _elem4 = iprot.readString();
                  struct.crowd.add(_elem4);
                }
                iprot.readListEnd();
              }
              struct.setCrowdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Ids this struct does not define are skipped, so input from a sender with extra fields
          // still reads, and only the known fields are kept.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Called after every field, whether it was stored or skipped, to keep the protocol's field
        // framing balanced.
        iprot.readFieldEnd();
      }
      // Closes the struct and then validates, which for this struct checks nothing.
      iprot.readStructEnd();
      struct.validate();
    }

    /**
     * Validates first, then writes each non-null field in id order and closes with a stop marker.
     * A null field is left out, so the reader keeps its own value for it.
     */
    public void write(TProtocol oprot, PatientDto struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Only null is left out. An empty string is non-null and is written as field 1 with zero
      // length.
      if (struct.userId != null) {
        oprot.writeFieldBegin(USER_ID_FIELD_DESC);
        oprot.writeString(struct.userId);
        oprot.writeFieldEnd();
      }
      if (struct.patientId != null) {
        oprot.writeFieldBegin(PATIENT_ID_FIELD_DESC);
        oprot.writeString(struct.patientId);
        oprot.writeFieldEnd();
      }
      if (struct.headImg != null) {
        oprot.writeFieldBegin(HEAD_IMG_FIELD_DESC);
        oprot.writeString(struct.headImg);
        oprot.writeFieldEnd();
      }
      if (struct.name != null) {
        oprot.writeFieldBegin(NAME_FIELD_DESC);
        oprot.writeString(struct.name);
        oprot.writeFieldEnd();
      }
      if (struct.gender != null) {
        oprot.writeFieldBegin(GENDER_FIELD_DESC);
        oprot.writeString(struct.gender);
        oprot.writeFieldEnd();
      }
      if (struct.phoneNo != null) {
        oprot.writeFieldBegin(PHONE_NO_FIELD_DESC);
        oprot.writeString(struct.phoneNo);
        oprot.writeFieldEnd();
      }
      if (struct.papersNo != null) {
        oprot.writeFieldBegin(PAPERS_NO_FIELD_DESC);
        oprot.writeString(struct.papersNo);
        oprot.writeFieldEnd();
      }
      if (struct.papersTypeId != null) {
        oprot.writeFieldBegin(PAPERS_TYPE_ID_FIELD_DESC);
        oprot.writeString(struct.papersTypeId);
        oprot.writeFieldEnd();
      }
      if (struct.medInsureance != null) {
        oprot.writeFieldBegin(MED_INSUREANCE_FIELD_DESC);
        oprot.writeString(struct.medInsureance);
        oprot.writeFieldEnd();
      }
      if (struct.stature != null) {
        oprot.writeFieldBegin(STATURE_FIELD_DESC);
        oprot.writeString(struct.stature);
        oprot.writeFieldEnd();
      }
      if (struct.weight != null) {
        oprot.writeFieldBegin(WEIGHT_FIELD_DESC);
        oprot.writeString(struct.weight);
        oprot.writeFieldEnd();
      }
      if (struct.bornDate != null) {
        oprot.writeFieldBegin(BORN_DATE_FIELD_DESC);
        oprot.writeString(struct.bornDate);
        oprot.writeFieldEnd();
      }
      if (struct.address != null) {
        oprot.writeFieldBegin(ADDRESS_FIELD_DESC);
        oprot.writeString(struct.address);
        oprot.writeFieldEnd();
      }
      if (struct.relationId != null) {
        oprot.writeFieldBegin(RELATION_ID_FIELD_DESC);
        oprot.writeString(struct.relationId);
        oprot.writeFieldEnd();
      }
      if (struct.criticalIllness != null) {
        oprot.writeFieldBegin(CRITICAL_ILLNESS_FIELD_DESC);
        oprot.writeString(struct.criticalIllness);
        oprot.writeFieldEnd();
      }
      if (struct.allergicHistory != null) {
        oprot.writeFieldBegin(ALLERGIC_HISTORY_FIELD_DESC);
        oprot.writeString(struct.allergicHistory);
        oprot.writeFieldEnd();
      }
      if (struct.familyHistory != null) {
        oprot.writeFieldBegin(FAMILY_HISTORY_FIELD_DESC);
        oprot.writeString(struct.familyHistory);
        oprot.writeFieldEnd();
      }
      if (struct.bloodType != null) {
        oprot.writeFieldBegin(BLOOD_TYPE_FIELD_DESC);
        oprot.writeString(struct.bloodType);
        oprot.writeFieldEnd();
      }
      if (struct.cardNo != null) {
        oprot.writeFieldBegin(CARD_NO_FIELD_DESC);
        oprot.writeString(struct.cardNo);
        oprot.writeFieldEnd();
      }
      if (struct.inpatientNo != null) {
        oprot.writeFieldBegin(INPATIENT_NO_FIELD_DESC);
        oprot.writeString(struct.inpatientNo);
        oprot.writeFieldEnd();
      }
      if (struct.cardCount != null) {
        oprot.writeFieldBegin(CARD_COUNT_FIELD_DESC);
        oprot.writeString(struct.cardCount);
        oprot.writeFieldEnd();
      }
      if (struct.inpatientCount != null) {
        oprot.writeFieldBegin(INPATIENT_COUNT_FIELD_DESC);
        oprot.writeString(struct.inpatientCount);
        oprot.writeFieldEnd();
      }
      if (struct.patientHead != null) {
        oprot.writeFieldBegin(PATIENT_HEAD_FIELD_DESC);
        oprot.writeString(struct.patientHead);
        oprot.writeFieldEnd();
      }
      if (struct.barCode != null) {
        oprot.writeFieldBegin(BAR_CODE_FIELD_DESC);
        oprot.writeString(struct.barCode);
        oprot.writeFieldEnd();
      }
      if (struct.authStatus != null) {
        oprot.writeFieldBegin(AUTH_STATUS_FIELD_DESC);
        oprot.writeString(struct.authStatus);
        oprot.writeFieldEnd();
      }
      if (struct.isChild != null) {
        oprot.writeFieldBegin(IS_CHILD_FIELD_DESC);
        oprot.writeString(struct.isChild);
        oprot.writeFieldEnd();
      }
      if (struct.papersPics != null) {
        oprot.writeFieldBegin(PAPERS_PICS_FIELD_DESC);
        {
          // The header states the element type and a count taken from size() before the loop, so
          // the list must not change while it is being written.
          oprot.writeListBegin(new TList(TType.STRING, struct.papersPics.size()));
          // Elements are written in list order, and the reader appends them in that same order.
          for (String _iter6 : struct.papersPics)
          {
            oprot.writeString(_iter6);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.province != null) {
        oprot.writeFieldBegin(PROVINCE_FIELD_DESC);
        oprot.writeString(struct.province);
        oprot.writeFieldEnd();
      }
      if (struct.city != null) {
        oprot.writeFieldBegin(CITY_FIELD_DESC);
        oprot.writeString(struct.city);
        oprot.writeFieldEnd();
      }
      if (struct.area != null) {
        oprot.writeFieldBegin(AREA_FIELD_DESC);
        oprot.writeString(struct.area);
        oprot.writeFieldEnd();
      }
      if (struct.addressDetail != null) {
        oprot.writeFieldBegin(ADDRESS_DETAIL_FIELD_DESC);
        oprot.writeString(struct.addressDetail);
        oprot.writeFieldEnd();
      }
      // An empty crowd is still written, as a header with count 0, because only null leaves the
      // field out. A new object therefore always sends field 32.
      if (struct.crowd != null) {
        oprot.writeFieldBegin(CROWD_FIELD_DESC);
        {
          oprot.writeListBegin(new TList(TType.STRING, struct.crowd.size()));
          for (String _iter7 : struct.crowd)
          {
            oprot.writeString(_iter7);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      // Marks the end of the fields; the reader's loop stops when it meets this marker.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

}
