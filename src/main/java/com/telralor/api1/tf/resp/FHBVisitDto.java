/*
 * Holds one flat record of 46 fields (34 strings, 9 32-bit integers, two string lists and a list
 * of VisitDetailDto structs) and moves it through Apache Thrift protocols. Strings and lists count
 * as unset when null, while each integer has its own bit in a shared short bitfield that the
 * setters, unsetters, clear, the constructors and the reader keep in step. The nested standard
 * scheme does the wire work: write emits fields in ascending id order, and read loops over
 * incoming field headers until a stop marker, routing each by id. Equality, hashing, ordering,
 * copying and access by the _Fields enum sit alongside, and Java serialization reuses the Thrift
 * path through the compact protocol.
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
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;

public class FHBVisitDto implements org.apache.thrift.TBase<FHBVisitDto, FHBVisitDto._Fields>, java.io.Serializable, Cloneable, Comparable<FHBVisitDto> {
  /**
   * Passed to writeStructBegin at the start of every write by the standard scheme; the reader in
   * this class never consults it, so only outgoing data involves this name.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("FHBVisitDto");

  /**
   * Each descriptor pairs a field name with its wire type and numeric id, and is handed to
   * writeFieldBegin when that field is written. The id here must agree with the matching _Fields
   * constant and with the case label in the reader's switch. If the three disagree, a value
   * written under one id is read back into a different field, or is skipped as unknown, and the
   * loss is silent.
   */
  private static final org.apache.thrift.protocol.TField CODE_FIELD_DESC = new org.apache.thrift.protocol.TField("code", org.apache.thrift.protocol.TType.STRING, (short)1);
  private static final org.apache.thrift.protocol.TField CARD_FIELD_DESC = new org.apache.thrift.protocol.TField("card", org.apache.thrift.protocol.TType.STRING, (short)2);
  private static final org.apache.thrift.protocol.TField LAST_FLAG_FIELD_DESC = new org.apache.thrift.protocol.TField("lastFlag", org.apache.thrift.protocol.TType.STRING, (short)3);
  private static final org.apache.thrift.protocol.TField VISIT_DATE_FIELD_DESC = new org.apache.thrift.protocol.TField("visitDate", org.apache.thrift.protocol.TType.STRING, (short)4);
  private static final org.apache.thrift.protocol.TField VISIT_TYPE_CODE_FIELD_DESC = new org.apache.thrift.protocol.TField("visitTypeCode", org.apache.thrift.protocol.TType.STRING, (short)5);
  /**
   * Fields 6 and 7 are typed LIST on the wire. The element type, STRING, is not part of this
   * descriptor; the writer states it separately in the TList header it builds for each list, and
   * the reader reads each element as a string.
   */
  private static final org.apache.thrift.protocol.TField SYMPTOM_FIELD_DESC = new org.apache.thrift.protocol.TField("symptom", org.apache.thrift.protocol.TType.LIST, (short)6);
  private static final org.apache.thrift.protocol.TField SYMPTOM_CODE_FIELD_DESC = new org.apache.thrift.protocol.TField("symptomCode", org.apache.thrift.protocol.TType.LIST, (short)7);
  private static final org.apache.thrift.protocol.TField SYMPTOM_OTHER_FIELD_DESC = new org.apache.thrift.protocol.TField("symptomOther", org.apache.thrift.protocol.TType.STRING, (short)8);
  /**
   * Integer fields such as this one carry TType.I32. Unlike string and list fields, the writer
   * emits them on every write, whatever the state of their isset bit, so a receiver always sees
   * ids 9, 10, 16, 17, 20 to 23 and 46.
   */
  private static final org.apache.thrift.protocol.TField DIASTOLIC_FIELD_DESC = new org.apache.thrift.protocol.TField("diastolic", org.apache.thrift.protocol.TType.I32, (short)9);
  private static final org.apache.thrift.protocol.TField SYSTOLIC_FIELD_DESC = new org.apache.thrift.protocol.TField("systolic", org.apache.thrift.protocol.TType.I32, (short)10);
  private static final org.apache.thrift.protocol.TField HEIGHT_FIELD_DESC = new org.apache.thrift.protocol.TField("height", org.apache.thrift.protocol.TType.STRING, (short)11);
  private static final org.apache.thrift.protocol.TField WEIGHT_FIELD_DESC = new org.apache.thrift.protocol.TField("weight", org.apache.thrift.protocol.TType.STRING, (short)12);
  private static final org.apache.thrift.protocol.TField WEIGHT_ADV_FIELD_DESC = new org.apache.thrift.protocol.TField("weightAdv", org.apache.thrift.protocol.TType.STRING, (short)13);
  private static final org.apache.thrift.protocol.TField HEART_RATE_FIELD_DESC = new org.apache.thrift.protocol.TField("heartRate", org.apache.thrift.protocol.TType.STRING, (short)14);
  private static final org.apache.thrift.protocol.TField SIGNS_OTHER_FIELD_DESC = new org.apache.thrift.protocol.TField("signsOther", org.apache.thrift.protocol.TType.STRING, (short)15);
  private static final org.apache.thrift.protocol.TField SMOKE_FIELD_DESC = new org.apache.thrift.protocol.TField("smoke", org.apache.thrift.protocol.TType.I32, (short)16);
  private static final org.apache.thrift.protocol.TField SMOKE_ADV_FIELD_DESC = new org.apache.thrift.protocol.TField("smokeAdv", org.apache.thrift.protocol.TType.I32, (short)17);
  private static final org.apache.thrift.protocol.TField DRINK_FIELD_DESC = new org.apache.thrift.protocol.TField("drink", org.apache.thrift.protocol.TType.STRING, (short)18);
  private static final org.apache.thrift.protocol.TField DRINK_ADV_FIELD_DESC = new org.apache.thrift.protocol.TField("drinkAdv", org.apache.thrift.protocol.TType.STRING, (short)19);
  private static final org.apache.thrift.protocol.TField SPORT_WEEKLY_FIELD_DESC = new org.apache.thrift.protocol.TField("sportWeekly", org.apache.thrift.protocol.TType.I32, (short)20);
  private static final org.apache.thrift.protocol.TField SPORT_EVERYTIME_FIELD_DESC = new org.apache.thrift.protocol.TField("sportEverytime", org.apache.thrift.protocol.TType.I32, (short)21);
  private static final org.apache.thrift.protocol.TField SPORT_WEEKLY_ADV_FIELD_DESC = new org.apache.thrift.protocol.TField("sportWeeklyAdv", org.apache.thrift.protocol.TType.I32, (short)22);
  private static final org.apache.thrift.protocol.TField SPORT_EVERYTIME_ADV_FIELD_DESC = new org.apache.thrift.protocol.TField("sportEverytimeAdv", org.apache.thrift.protocol.TType.I32, (short)23);
  private static final org.apache.thrift.protocol.TField SALT_CODE_FIELD_DESC = new org.apache.thrift.protocol.TField("saltCode", org.apache.thrift.protocol.TType.STRING, (short)24);
  private static final org.apache.thrift.protocol.TField SALT_ADV_CODE_FIELD_DESC = new org.apache.thrift.protocol.TField("saltAdvCode", org.apache.thrift.protocol.TType.STRING, (short)25);
  private static final org.apache.thrift.protocol.TField ADJUSTMENT_CODE_FIELD_DESC = new org.apache.thrift.protocol.TField("adjustmentCode", org.apache.thrift.protocol.TType.STRING, (short)26);
  private static final org.apache.thrift.protocol.TField ATMEDICAL_CODE_FIELD_DESC = new org.apache.thrift.protocol.TField("atmedicalCode", org.apache.thrift.protocol.TType.STRING, (short)27);
  private static final org.apache.thrift.protocol.TField AUXILIARY_FIELD_DESC = new org.apache.thrift.protocol.TField("auxiliary", org.apache.thrift.protocol.TType.STRING, (short)28);
  private static final org.apache.thrift.protocol.TField ATMEDICATION_CODE_FIELD_DESC = new org.apache.thrift.protocol.TField("atmedicationCode", org.apache.thrift.protocol.TType.STRING, (short)29);
  private static final org.apache.thrift.protocol.TField EFFECT_YNCODE_FIELD_DESC = new org.apache.thrift.protocol.TField("effectYNCode", org.apache.thrift.protocol.TType.STRING, (short)30);
  private static final org.apache.thrift.protocol.TField EFFECT_FIELD_DESC = new org.apache.thrift.protocol.TField("effect", org.apache.thrift.protocol.TType.STRING, (short)31);
  private static final org.apache.thrift.protocol.TField TRANS_ORG_REASON_FIELD_DESC = new org.apache.thrift.protocol.TField("transOrgReason", org.apache.thrift.protocol.TType.STRING, (short)32);
  private static final org.apache.thrift.protocol.TField TRANS_ORG_FIELD_DESC = new org.apache.thrift.protocol.TField("transOrg", org.apache.thrift.protocol.TType.STRING, (short)33);
  private static final org.apache.thrift.protocol.TField TRANS_DEPARTMENT_FIELD_DESC = new org.apache.thrift.protocol.TField("transDepartment", org.apache.thrift.protocol.TType.STRING, (short)34);
  private static final org.apache.thrift.protocol.TField MANAGEMENT_YNCODE_FIELD_DESC = new org.apache.thrift.protocol.TField("managementYNCode", org.apache.thrift.protocol.TType.STRING, (short)35);
  private static final org.apache.thrift.protocol.TField MANAGEMENT_FIELD_DESC = new org.apache.thrift.protocol.TField("management", org.apache.thrift.protocol.TType.STRING, (short)36);
  private static final org.apache.thrift.protocol.TField VISIT_DOCTOR_FIELD_DESC = new org.apache.thrift.protocol.TField("visitDoctor", org.apache.thrift.protocol.TType.STRING, (short)37);
  private static final org.apache.thrift.protocol.TField VISIT_DOCTOR_CODE_FIELD_DESC = new org.apache.thrift.protocol.TField("visitDoctorCode", org.apache.thrift.protocol.TType.STRING, (short)38);
  private static final org.apache.thrift.protocol.TField VISIT_DATE_NEXT_FIELD_DESC = new org.apache.thrift.protocol.TField("visitDateNext", org.apache.thrift.protocol.TType.STRING, (short)39);
  private static final org.apache.thrift.protocol.TField PLAN_START_FIELD_DESC = new org.apache.thrift.protocol.TField("planStart", org.apache.thrift.protocol.TType.STRING, (short)40);
  private static final org.apache.thrift.protocol.TField PLAN_END_FIELD_DESC = new org.apache.thrift.protocol.TField("planEnd", org.apache.thrift.protocol.TType.STRING, (short)41);
  private static final org.apache.thrift.protocol.TField PLAN_STATUS_FIELD_DESC = new org.apache.thrift.protocol.TField("planStatus", org.apache.thrift.protocol.TType.STRING, (short)42);
  private static final org.apache.thrift.protocol.TField VISIT_DO_CODE_FIELD_DESC = new org.apache.thrift.protocol.TField("visitDoCode", org.apache.thrift.protocol.TType.STRING, (short)43);
  /**
   * Field 44 is also a LIST, but its elements are whole VisitDetailDto structs, each written by
   * its own write method inside the list rather than as a primitive value.
   */
  private static final org.apache.thrift.protocol.TField VISIT_DETAILS_FIELD_DESC = new org.apache.thrift.protocol.TField("visitDetails", org.apache.thrift.protocol.TType.LIST, (short)44);
  private static final org.apache.thrift.protocol.TField HEALTH_TEMPLATE_FIELD_DESC = new org.apache.thrift.protocol.TField("healthTemplate", org.apache.thrift.protocol.TType.STRING, (short)45);
  /**
   * The highest id in use is 46. findByThriftId, the metadata map, the constructors and the
   * reader's switch all stop at this field, so a new field needs a fresh id plus an entry in each
   * of those places and in the writer.
   */
  private static final org.apache.thrift.protocol.TField HOSP_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("hospId", org.apache.thrift.protocol.TType.I32, (short)46);

  /**
   * Maps a protocol's scheme class to the factory that builds the object doing the actual read or
   * write. read and write look this map up with the class the protocol reports from getScheme,
   * then ask the factory for a scheme.
   */
  private static final Map<Class<? extends org.apache.thrift.scheme.IScheme>, org.apache.thrift.scheme.SchemeFactory> schemes = new HashMap<Class<? extends org.apache.thrift.scheme.IScheme>, org.apache.thrift.scheme.SchemeFactory>();
  static {
    // Only the standard scheme is registered, so read and write find a factory only when the
    // protocol reports StandardScheme.class; for any other key the map lookup yields null.
    schemes.put(StandardScheme.class, new FHBVisitDtoStandardSchemeFactory());
  }

  /**
   * Object-typed fields use null to mean unset: isSetCode tests for null, equals treats two nulls
   * as a match, and the writer leaves a null field out of the output entirely.
   */
  private String code;
  private String card;
  private String lastFlag;
  private String visitDate;
  private String visitTypeCode;
  /**
   * Holds the list exactly as given to the constructor or setter, with no copy. The copy
   * constructor is where a separate list is built from another instance's contents; the reader and
   * addToSymptom also allocate their own lists.
   */
  private List<String> symptom;
  private List<String> symptomCode;
  private String symptomOther;
  /**
   * A primitive cannot be null, so whether diastolic has been assigned is kept as bit 0 of
   * __isset_bitfield rather than in this field. The value 0 here can mean either an assigned zero
   * or a field that was never set; only the bit tells them apart.
   */
  private int diastolic;
  private int systolic;
  private String height;
  private String weight;
  private String weightAdv;
  private String heartRate;
  private String signsOther;
  private int smoke;
  private int smokeAdv;
  private String drink;
  private String drinkAdv;
  private int sportWeekly;
  private int sportEverytime;
  private int sportWeeklyAdv;
  private int sportEverytimeAdv;
  private String saltCode;
  private String saltAdvCode;
  private String adjustmentCode;
  private String atmedicalCode;
  private String auxiliary;
  private String atmedicationCode;
  private String effectYNCode;
  private String effect;
  private String transOrgReason;
  private String transOrg;
  private String transDepartment;
  private String managementYNCode;
  private String management;
  private String visitDoctor;
  private String visitDoctorCode;
  private String visitDateNext;
  private String planStart;
  private String planEnd;
  private String planStatus;
  private String visitDoCode;
  /**
   * List of nested structs. Null means unset, while an empty list counts as set and is written as
   * a list header with size 0.
   */
  private List<VisitDetailDto> visitDetails;
  private String healthTemplate;
  /**
   * Last of the nine int fields; its presence flag is bit 8 of __isset_bitfield, the highest bit
   * index this class uses.
   */
  private int hospId;

  /**
   * The set of fields this struct contains, along with convenience methods for finding and manipulating them.
   */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * Each constant carries the numeric field id and the name used on the wire and in byName. The
     * ids run from 1 to 46 without gaps and in declaration order, matching the TField descriptors
     * and metadata entries above.
     */
    CODE((short)1, "code"),
    CARD((short)2, "card"),
    LAST_FLAG((short)3, "lastFlag"),
    VISIT_DATE((short)4, "visitDate"),
    VISIT_TYPE_CODE((short)5, "visitTypeCode"),
    SYMPTOM((short)6, "symptom"),
    SYMPTOM_CODE((short)7, "symptomCode"),
    SYMPTOM_OTHER((short)8, "symptomOther"),
    DIASTOLIC((short)9, "diastolic"),
    SYSTOLIC((short)10, "systolic"),
    HEIGHT((short)11, "height"),
    WEIGHT((short)12, "weight"),
    WEIGHT_ADV((short)13, "weightAdv"),
    HEART_RATE((short)14, "heartRate"),
    SIGNS_OTHER((short)15, "signsOther"),
    SMOKE((short)16, "smoke"),
    SMOKE_ADV((short)17, "smokeAdv"),
    DRINK((short)18, "drink"),
    DRINK_ADV((short)19, "drinkAdv"),
    SPORT_WEEKLY((short)20, "sportWeekly"),
    SPORT_EVERYTIME((short)21, "sportEverytime"),
    SPORT_WEEKLY_ADV((short)22, "sportWeeklyAdv"),
    SPORT_EVERYTIME_ADV((short)23, "sportEverytimeAdv"),
    SALT_CODE((short)24, "saltCode"),
    SALT_ADV_CODE((short)25, "saltAdvCode"),
    ADJUSTMENT_CODE((short)26, "adjustmentCode"),
    ATMEDICAL_CODE((short)27, "atmedicalCode"),
    AUXILIARY((short)28, "auxiliary"),
    ATMEDICATION_CODE((short)29, "atmedicationCode"),
    EFFECT_YNCODE((short)30, "effectYNCode"),
    EFFECT((short)31, "effect"),
    TRANS_ORG_REASON((short)32, "transOrgReason"),
    TRANS_ORG((short)33, "transOrg"),
    TRANS_DEPARTMENT((short)34, "transDepartment"),
    MANAGEMENT_YNCODE((short)35, "managementYNCode"),
    MANAGEMENT((short)36, "management"),
    VISIT_DOCTOR((short)37, "visitDoctor"),
    VISIT_DOCTOR_CODE((short)38, "visitDoctorCode"),
    VISIT_DATE_NEXT((short)39, "visitDateNext"),
    PLAN_START((short)40, "planStart"),
    PLAN_END((short)41, "planEnd"),
    PLAN_STATUS((short)42, "planStatus"),
    VISIT_DO_CODE((short)43, "visitDoCode"),
    VISIT_DETAILS((short)44, "visitDetails"),
    HEALTH_TEMPLATE((short)45, "healthTemplate"),
    HOSP_ID((short)46, "hospId");

    /**
     * Name-to-constant index filled once, when the enum class initializes; findByName is then a
     * single lookup in it.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // EnumSet.allOf walks the constants in declaration order, and every field name is distinct,
      // so each constant lands under its own key with nothing overwritten.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // A direct switch on the id rather than a map lookup: an id from 1 to 46 maps to its
      // constant, for example 9 returns DIASTOLIC and 44 returns VISIT_DETAILS, and any other
      // number falls to the default branch.
      switch(fieldId) {
        case 1: // CODE
          return CODE;
        case 2: // CARD
          return CARD;
        case 3: // LAST_FLAG
          return LAST_FLAG;
        case 4: // VISIT_DATE
          return VISIT_DATE;
        case 5: // VISIT_TYPE_CODE
          return VISIT_TYPE_CODE;
        case 6: // SYMPTOM
          return SYMPTOM;
        case 7: // SYMPTOM_CODE
          return SYMPTOM_CODE;
        case 8: // SYMPTOM_OTHER
          return SYMPTOM_OTHER;
        case 9: // DIASTOLIC
          return DIASTOLIC;
        case 10: // SYSTOLIC
          return SYSTOLIC;
        case 11: // HEIGHT
          return HEIGHT;
        case 12: // WEIGHT
          return WEIGHT;
        case 13: // WEIGHT_ADV
          return WEIGHT_ADV;
        case 14: // HEART_RATE
          return HEART_RATE;
        case 15: // SIGNS_OTHER
          return SIGNS_OTHER;
        case 16: // SMOKE
          return SMOKE;
        case 17: // SMOKE_ADV
          return SMOKE_ADV;
        case 18: // DRINK
          return DRINK;
        case 19: // DRINK_ADV
          return DRINK_ADV;
        case 20: // SPORT_WEEKLY
          return SPORT_WEEKLY;
        case 21: // SPORT_EVERYTIME
          return SPORT_EVERYTIME;
        case 22: // SPORT_WEEKLY_ADV
          return SPORT_WEEKLY_ADV;
        case 23: // SPORT_EVERYTIME_ADV
          return SPORT_EVERYTIME_ADV;
        case 24: // SALT_CODE
          return SALT_CODE;
        case 25: // SALT_ADV_CODE
          return SALT_ADV_CODE;
        case 26: // ADJUSTMENT_CODE
          return ADJUSTMENT_CODE;
        case 27: // ATMEDICAL_CODE
          return ATMEDICAL_CODE;
        case 28: // AUXILIARY
          return AUXILIARY;
        case 29: // ATMEDICATION_CODE
          return ATMEDICATION_CODE;
        case 30: // EFFECT_YNCODE
          return EFFECT_YNCODE;
        case 31: // EFFECT
          return EFFECT;
        case 32: // TRANS_ORG_REASON
          return TRANS_ORG_REASON;
        case 33: // TRANS_ORG
          return TRANS_ORG;
        case 34: // TRANS_DEPARTMENT
          return TRANS_DEPARTMENT;
        case 35: // MANAGEMENT_YNCODE
          return MANAGEMENT_YNCODE;
        case 36: // MANAGEMENT
          return MANAGEMENT;
        case 37: // VISIT_DOCTOR
          return VISIT_DOCTOR;
        case 38: // VISIT_DOCTOR_CODE
          return VISIT_DOCTOR_CODE;
        case 39: // VISIT_DATE_NEXT
          return VISIT_DATE_NEXT;
        case 40: // PLAN_START
          return PLAN_START;
        case 41: // PLAN_END
          return PLAN_END;
        case 42: // PLAN_STATUS
          return PLAN_STATUS;
        case 43: // VISIT_DO_CODE
          return VISIT_DO_CODE;
        case 44: // VISIT_DETAILS
          return VISIT_DETAILS;
        case 45: // HEALTH_TEMPLATE
          return HEALTH_TEMPLATE;
        case 46: // HOSP_ID
          return HOSP_ID;
        default:
          // Unknown ids, including 0, negatives and anything above 46, give null rather than an
          // exception. fieldForId passes this null straight back to its caller, so callers of
          // either method must handle it.
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Same lookup as findByThriftId, but a miss becomes an IllegalArgumentException naming the
      // id; for example 47 produces the message "Field 47 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Matches the exact camel-case wire name, so "visitDate" finds VISIT_DATE while "VISIT_DATE"
      // or "visitdate" returns null. A null name also returns null, since HashMap accepts a lookup
      // with a null key.
      return byName.get(name);
    }

    /**
     * Fixed per constant when the enum is created; getThriftFieldId exposes it to protocol code
     * that works through TFieldIdEnum.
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

    /**
     * This is the same string byName was built from, so findByName(c.getFieldName()) returns c for
     * every constant.
     */
    public String getFieldName() {
      return _fieldName;
    }
  }

  // isset id assignments
  private static final int __DIASTOLIC_ISSET_ID = 0;
  private static final int __SYSTOLIC_ISSET_ID = 1;
  private static final int __SMOKE_ISSET_ID = 2;
  private static final int __SMOKEADV_ISSET_ID = 3;
  private static final int __SPORTWEEKLY_ISSET_ID = 4;
  private static final int __SPORTEVERYTIME_ISSET_ID = 5;
  private static final int __SPORTWEEKLYADV_ISSET_ID = 6;
  private static final int __SPORTEVERYTIMEADV_ISSET_ID = 7;
  /**
   * Nine bit positions, 0 through 8, one per int field in declaration order from diastolic to
   * hospId. String and list fields need no bit because null already marks them unset.
   */
  private static final int __HOSPID_ISSET_ID = 8;
  /**
   * Packs the nine presence flags into one short, leaving bits 9 to 15 unused. Worked example: on
   * a fresh object, setDiastolic(80) sets bit 0 giving 1, then setHospId(7) sets bit 8 giving 1 +
   * 256 = 257; a following unsetDiastolic clears bit 0 and leaves 256. The copy constructor copies
   * this value whole, and readObject resets it to zero before reading.
   */
  private short __isset_bitfield = 0;
  /**
   * Public, read-only description of every field keyed by _Fields, built once in the static block
   * below and registered through FieldMetaData.addStructMetaDataMap under FHBVisitDto.class.
   */
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // An EnumMap keeps its entries in _Fields order and accepts only _Fields keys. It is filled
    // here and then wrapped read-only before being assigned, so the mutable map itself is never
    // published.
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    // Every field is given TFieldRequirementType.DEFAULT, so none is marked required, which is
    // consistent with validate having no checks to run.
    tmpMap.put(_Fields.CODE, new org.apache.thrift.meta_data.FieldMetaData("code", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.CARD, new org.apache.thrift.meta_data.FieldMetaData("card", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.LAST_FLAG, new org.apache.thrift.meta_data.FieldMetaData("lastFlag", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.VISIT_DATE, new org.apache.thrift.meta_data.FieldMetaData("visitDate", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.VISIT_TYPE_CODE, new org.apache.thrift.meta_data.FieldMetaData("visitTypeCode", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    // List fields are described in two layers: ListMetaData for the container, with a nested
    // FieldValueMetaData for the STRING elements.
    tmpMap.put(_Fields.SYMPTOM, new org.apache.thrift.meta_data.FieldMetaData("symptom", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING))));
    tmpMap.put(_Fields.SYMPTOM_CODE, new org.apache.thrift.meta_data.FieldMetaData("symptomCode", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING))));
    tmpMap.put(_Fields.SYMPTOM_OTHER, new org.apache.thrift.meta_data.FieldMetaData("symptomOther", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.DIASTOLIC, new org.apache.thrift.meta_data.FieldMetaData("diastolic", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.SYSTOLIC, new org.apache.thrift.meta_data.FieldMetaData("systolic", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.HEIGHT, new org.apache.thrift.meta_data.FieldMetaData("height", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.WEIGHT, new org.apache.thrift.meta_data.FieldMetaData("weight", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.WEIGHT_ADV, new org.apache.thrift.meta_data.FieldMetaData("weightAdv", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.HEART_RATE, new org.apache.thrift.meta_data.FieldMetaData("heartRate", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.SIGNS_OTHER, new org.apache.thrift.meta_data.FieldMetaData("signsOther", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.SMOKE, new org.apache.thrift.meta_data.FieldMetaData("smoke", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.SMOKE_ADV, new org.apache.thrift.meta_data.FieldMetaData("smokeAdv", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.DRINK, new org.apache.thrift.meta_data.FieldMetaData("drink", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.DRINK_ADV, new org.apache.thrift.meta_data.FieldMetaData("drinkAdv", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.SPORT_WEEKLY, new org.apache.thrift.meta_data.FieldMetaData("sportWeekly", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.SPORT_EVERYTIME, new org.apache.thrift.meta_data.FieldMetaData("sportEverytime", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.SPORT_WEEKLY_ADV, new org.apache.thrift.meta_data.FieldMetaData("sportWeeklyAdv", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.SPORT_EVERYTIME_ADV, new org.apache.thrift.meta_data.FieldMetaData("sportEverytimeAdv", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.SALT_CODE, new org.apache.thrift.meta_data.FieldMetaData("saltCode", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.SALT_ADV_CODE, new org.apache.thrift.meta_data.FieldMetaData("saltAdvCode", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.ADJUSTMENT_CODE, new org.apache.thrift.meta_data.FieldMetaData("adjustmentCode", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.ATMEDICAL_CODE, new org.apache.thrift.meta_data.FieldMetaData("atmedicalCode", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.AUXILIARY, new org.apache.thrift.meta_data.FieldMetaData("auxiliary", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.ATMEDICATION_CODE, new org.apache.thrift.meta_data.FieldMetaData("atmedicationCode", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.EFFECT_YNCODE, new org.apache.thrift.meta_data.FieldMetaData("effectYNCode", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.EFFECT, new org.apache.thrift.meta_data.FieldMetaData("effect", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.TRANS_ORG_REASON, new org.apache.thrift.meta_data.FieldMetaData("transOrgReason", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.TRANS_ORG, new org.apache.thrift.meta_data.FieldMetaData("transOrg", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.TRANS_DEPARTMENT, new org.apache.thrift.meta_data.FieldMetaData("transDepartment", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.MANAGEMENT_YNCODE, new org.apache.thrift.meta_data.FieldMetaData("managementYNCode", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.MANAGEMENT, new org.apache.thrift.meta_data.FieldMetaData("management", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.VISIT_DOCTOR, new org.apache.thrift.meta_data.FieldMetaData("visitDoctor", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.VISIT_DOCTOR_CODE, new org.apache.thrift.meta_data.FieldMetaData("visitDoctorCode", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.VISIT_DATE_NEXT, new org.apache.thrift.meta_data.FieldMetaData("visitDateNext", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.PLAN_START, new org.apache.thrift.meta_data.FieldMetaData("planStart", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.PLAN_END, new org.apache.thrift.meta_data.FieldMetaData("planEnd", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.PLAN_STATUS, new org.apache.thrift.meta_data.FieldMetaData("planStatus", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.VISIT_DO_CODE, new org.apache.thrift.meta_data.FieldMetaData("visitDoCode", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    // The element metadata points at VisitDetailDto.class, tying this description to that struct's
    // own metadata instead of repeating its fields here.
    tmpMap.put(_Fields.VISIT_DETAILS, new org.apache.thrift.meta_data.FieldMetaData("visitDetails", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
            new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, VisitDetailDto.class))));
    tmpMap.put(_Fields.HEALTH_TEMPLATE, new org.apache.thrift.meta_data.FieldMetaData("healthTemplate", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.HOSP_ID, new org.apache.thrift.meta_data.FieldMetaData("hospId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    // Wrapping in unmodifiableMap makes any put or remove on metaDataMap throw
    // UnsupportedOperationException, so the description cannot be changed after class
    // initialization.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map under this class so that code holding only the Class object can look up
    // the field descriptions.
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(FHBVisitDto.class, metaDataMap);
  }

  /**
   * Leaves every object field null, every int zero and the bitfield zero, so isSet reports false
   * for all 46 fields until something assigns them.
   */
  public FHBVisitDto() {
  }

  /**
   * Takes all 46 values in field-id order. The nine ints arrive as primitives, so this constructor
   * has no way to express an unset int and marks each of them set.
   */
  public FHBVisitDto(
    String code,
    String card,
    String lastFlag,
    String visitDate,
    String visitTypeCode,
    List<String> symptom,
    List<String> symptomCode,
    String symptomOther,
    int diastolic,
    int systolic,
    String height,
    String weight,
    String weightAdv,
    String heartRate,
    String signsOther,
    int smoke,
    int smokeAdv,
    String drink,
    String drinkAdv,
    int sportWeekly,
    int sportEverytime,
    int sportWeeklyAdv,
    int sportEverytimeAdv,
    String saltCode,
    String saltAdvCode,
    String adjustmentCode,
    String atmedicalCode,
    String auxiliary,
    String atmedicationCode,
    String effectYNCode,
    String effect,
    String transOrgReason,
    String transOrg,
    String transDepartment,
    String managementYNCode,
    String management,
    String visitDoctor,
    String visitDoctorCode,
    String visitDateNext,
    String planStart,
    String planEnd,
    String planStatus,
    String visitDoCode,
    List<VisitDetailDto> visitDetails,
    String healthTemplate,
    int hospId)
  {
    // Runs the no-argument constructor first so the object starts from the all-unset state before
    // the assignments below.
    this();
    this.code = code;
    this.card = card;
    this.lastFlag = lastFlag;
    this.visitDate = visitDate;
    this.visitTypeCode = visitTypeCode;
    // The caller's list objects are stored by reference, not copied; later changes the caller
    // makes to the lists passed for symptom, symptomCode or visitDetails show up in this struct
    // and in whatever it writes afterwards.
    this.symptom = symptom;
    this.symptomCode = symptomCode;
    this.symptomOther = symptomOther;
    this.diastolic = diastolic;
    // Each int assignment is followed by its isset call, so a zero passed here still reads as set;
    // for example diastolic 0 leaves bit 0 on, and compareTo then treats it as present.
    setDiastolicIsSet(true);
    this.systolic = systolic;
    setSystolicIsSet(true);
    this.height = height;
    this.weight = weight;
    this.weightAdv = weightAdv;
    this.heartRate = heartRate;
    this.signsOther = signsOther;
    this.smoke = smoke;
    setSmokeIsSet(true);
    this.smokeAdv = smokeAdv;
    setSmokeAdvIsSet(true);
    this.drink = drink;
    this.drinkAdv = drinkAdv;
    this.sportWeekly = sportWeekly;
    setSportWeeklyIsSet(true);
    this.sportEverytime = sportEverytime;
    setSportEverytimeIsSet(true);
    this.sportWeeklyAdv = sportWeeklyAdv;
    setSportWeeklyAdvIsSet(true);
    this.sportEverytimeAdv = sportEverytimeAdv;
    setSportEverytimeAdvIsSet(true);
    this.saltCode = saltCode;
    this.saltAdvCode = saltAdvCode;
    this.adjustmentCode = adjustmentCode;
    this.atmedicalCode = atmedicalCode;
    this.auxiliary = auxiliary;
    this.atmedicationCode = atmedicationCode;
    this.effectYNCode = effectYNCode;
    this.effect = effect;
    this.transOrgReason = transOrgReason;
    this.transOrg = transOrg;
    this.transDepartment = transDepartment;
    this.managementYNCode = managementYNCode;
    this.management = management;
    this.visitDoctor = visitDoctor;
    this.visitDoctorCode = visitDoctorCode;
    this.visitDateNext = visitDateNext;
    this.planStart = planStart;
    this.planEnd = planEnd;
    this.planStatus = planStatus;
    this.visitDoCode = visitDoCode;
    // Same reference sharing as the string lists: the list and its VisitDetailDto elements are the
    // caller's own instances.
    this.visitDetails = visitDetails;
    this.healthTemplate = healthTemplate;
    this.hospId = hospId;
    // After this line bits 0 to 8 are all on, so __isset_bitfield holds 2^9 - 1 = 511.
    setHospIdIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public FHBVisitDto(FHBVisitDto other) {
    // Copying the bitfield first carries over the presence of all nine int fields in one step; the
    // int values themselves are copied further down without any test.
    __isset_bitfield = other.__isset_bitfield;
    // Strings are immutable in Java, so sharing the reference has the same effect as a copy. A
    // null source field is skipped, which leaves this field at its default null.
    if (other.isSetCode()) {
      this.code = other.code;
    }
    if (other.isSetCard()) {
      this.card = other.card;
    }
    if (other.isSetLastFlag()) {
      this.lastFlag = other.lastFlag;
    }
    if (other.isSetVisitDate()) {
      this.visitDate = other.visitDate;
    }
    if (other.isSetVisitTypeCode()) {
      this.visitTypeCode = other.visitTypeCode;
    }
    if (other.isSetSymptom()) {
      // A new ArrayList is built from the source list, so adding to or removing from one
      // instance's list does not affect the other. The String elements themselves are shared,
      // which cannot cause trouble because they cannot change.
      List<String> __this__symptom = new ArrayList<String>(other.symptom);
      this.symptom = __this__symptom;
    }
    if (other.isSetSymptomCode()) {
      List<String> __this__symptomCode = new ArrayList<String>(other.symptomCode);
      this.symptomCode = __this__symptomCode;
    }
    if (other.isSetSymptomOther()) {
      this.symptomOther = other.symptomOther;
    }
    // Ints are copied whether or not their bit is set; together with the bitfield copied at the
    // top, this reproduces both value and presence exactly.
    this.diastolic = other.diastolic;
    this.systolic = other.systolic;
    if (other.isSetHeight()) {
      this.height = other.height;
    }
    if (other.isSetWeight()) {
      this.weight = other.weight;
    }
    if (other.isSetWeightAdv()) {
      this.weightAdv = other.weightAdv;
    }
    if (other.isSetHeartRate()) {
      this.heartRate = other.heartRate;
    }
    if (other.isSetSignsOther()) {
      this.signsOther = other.signsOther;
    }
    this.smoke = other.smoke;
    this.smokeAdv = other.smokeAdv;
    if (other.isSetDrink()) {
      this.drink = other.drink;
    }
    if (other.isSetDrinkAdv()) {
      this.drinkAdv = other.drinkAdv;
    }
    this.sportWeekly = other.sportWeekly;
    this.sportEverytime = other.sportEverytime;
    this.sportWeeklyAdv = other.sportWeeklyAdv;
    this.sportEverytimeAdv = other.sportEverytimeAdv;
    if (other.isSetSaltCode()) {
      this.saltCode = other.saltCode;
    }
    if (other.isSetSaltAdvCode()) {
      this.saltAdvCode = other.saltAdvCode;
    }
    if (other.isSetAdjustmentCode()) {
      this.adjustmentCode = other.adjustmentCode;
    }
    if (other.isSetAtmedicalCode()) {
      this.atmedicalCode = other.atmedicalCode;
    }
    if (other.isSetAuxiliary()) {
      this.auxiliary = other.auxiliary;
    }
    if (other.isSetAtmedicationCode()) {
      this.atmedicationCode = other.atmedicationCode;
    }
    if (other.isSetEffectYNCode()) {
      this.effectYNCode = other.effectYNCode;
    }
    if (other.isSetEffect()) {
      this.effect = other.effect;
    }
    if (other.isSetTransOrgReason()) {
      this.transOrgReason = other.transOrgReason;
    }
    if (other.isSetTransOrg()) {
      this.transOrg = other.transOrg;
    }
    if (other.isSetTransDepartment()) {
      this.transDepartment = other.transDepartment;
    }
    if (other.isSetManagementYNCode()) {
      this.managementYNCode = other.managementYNCode;
    }
    if (other.isSetManagement()) {
      this.management = other.management;
    }
    if (other.isSetVisitDoctor()) {
      this.visitDoctor = other.visitDoctor;
    }
    if (other.isSetVisitDoctorCode()) {
      this.visitDoctorCode = other.visitDoctorCode;
    }
    if (other.isSetVisitDateNext()) {
      this.visitDateNext = other.visitDateNext;
    }
    if (other.isSetPlanStart()) {
      this.planStart = other.planStart;
    }
    if (other.isSetPlanEnd()) {
      this.planEnd = other.planEnd;
    }
    if (other.isSetPlanStatus()) {
      this.planStatus = other.planStatus;
    }
    if (other.isSetVisitDoCode()) {
      this.visitDoCode = other.visitDoCode;
    }
    if (other.isSetVisitDetails()) {
      // The new list is pre-sized to the source size, and each element is passed to
      // VisitDetailDto's copy constructor, so the copy holds newly created element objects rather
      // than the source's instances, in the same order.
      List<VisitDetailDto> __this__visitDetails = new ArrayList<VisitDetailDto>(other.visitDetails.size());
      for (VisitDetailDto other_element : other.visitDetails) {
        __this__visitDetails.add(new VisitDetailDto(other_element));
      }
      this.visitDetails = __this__visitDetails;
    }
    if (other.isSetHealthTemplate()) {
      this.healthTemplate = other.healthTemplate;
    }
    // hospId is the last field copied; its presence bit already came across with the bitfield
    // assignment at the top.
    this.hospId = other.hospId;
  }

  /**
   * Returns a fresh instance through the copy constructor, so the result shares no list object
   * with this one and holds its own VisitDetailDto instances.
   */
  public FHBVisitDto deepCopy() {
    return new FHBVisitDto(this);
  }

  @Override
  public void clear() {
    // Returns the object to the same state as the no-argument constructor: every object field back
    // to null, and each int both unmarked and zeroed.
    this.code = null;
    this.card = null;
    this.lastFlag = null;
    this.visitDate = null;
    this.visitTypeCode = null;
    this.symptom = null;
    this.symptomCode = null;
    this.symptomOther = null;
    // The bit is cleared and the value zeroed together. Clearing only the bit would leave the old
    // number visible to getDiastolic, equals, hashCode and the writer, none of which consult the
    // bit.
    setDiastolicIsSet(false);
    this.diastolic = 0;
    setSystolicIsSet(false);
    this.systolic = 0;
    this.height = null;
    this.weight = null;
    this.weightAdv = null;
    this.heartRate = null;
    this.signsOther = null;
    setSmokeIsSet(false);
    this.smoke = 0;
    setSmokeAdvIsSet(false);
    this.smokeAdv = 0;
    this.drink = null;
    this.drinkAdv = null;
    setSportWeeklyIsSet(false);
    this.sportWeekly = 0;
    setSportEverytimeIsSet(false);
    this.sportEverytime = 0;
    setSportWeeklyAdvIsSet(false);
    this.sportWeeklyAdv = 0;
    setSportEverytimeAdvIsSet(false);
    this.sportEverytimeAdv = 0;
    this.saltCode = null;
    this.saltAdvCode = null;
    this.adjustmentCode = null;
    this.atmedicalCode = null;
    this.auxiliary = null;
    this.atmedicationCode = null;
    this.effectYNCode = null;
    this.effect = null;
    this.transOrgReason = null;
    this.transOrg = null;
    this.transDepartment = null;
    this.managementYNCode = null;
    this.management = null;
    this.visitDoctor = null;
    this.visitDoctorCode = null;
    this.visitDateNext = null;
    this.planStart = null;
    this.planEnd = null;
    this.planStatus = null;
    this.visitDoCode = null;
    this.visitDetails = null;
    this.healthTemplate = null;
    // hospId is reset last, leaving __isset_bitfield at 0 once all nine int bits have been
    // cleared.
    setHospIdIsSet(false);
    this.hospId = 0;
  }

  public String getCode() {
    return this.code;
  }

  /**
   * Passing null here has the same effect as unsetCode, because presence for string fields is
   * tested only as non-null.
   */
  public void setCode(String code) {
    this.code = code;
  }

  public void unsetCode() {
    this.code = null;
  }

  /** Returns true if field code is set (has been assigned a value) and false otherwise */
  public boolean isSetCode() {
    // An empty string counts as set; only null reads as absent.
    return this.code != null;
  }

  /**
   * Calling this with true does nothing, since a string field cannot be marked present without a
   * value; false nulls the field. The reader still calls it with true after assigning, and the
   * assignment alone is what makes the field present.
   */
  public void setCodeIsSet(boolean value) {
    if (!value) {
      this.code = null;
    }
  }

  public String getCard() {
    return this.card;
  }

  public void setCard(String card) {
    this.card = card;
  }

  public void unsetCard() {
    this.card = null;
  }

  /** Returns true if field card is set (has been assigned a value) and false otherwise */
  public boolean isSetCard() {
    return this.card != null;
  }

  public void setCardIsSet(boolean value) {
    if (!value) {
      this.card = null;
    }
  }

  public String getLastFlag() {
    return this.lastFlag;
  }

  public void setLastFlag(String lastFlag) {
    this.lastFlag = lastFlag;
  }

  public void unsetLastFlag() {
    this.lastFlag = null;
  }

  /** Returns true if field lastFlag is set (has been assigned a value) and false otherwise */
  public boolean isSetLastFlag() {
    return this.lastFlag != null;
  }

  public void setLastFlagIsSet(boolean value) {
    if (!value) {
      this.lastFlag = null;
    }
  }

  public String getVisitDate() {
    return this.visitDate;
  }

  public void setVisitDate(String visitDate) {
    this.visitDate = visitDate;
  }

  public void unsetVisitDate() {
    this.visitDate = null;
  }

  /** Returns true if field visitDate is set (has been assigned a value) and false otherwise */
  public boolean isSetVisitDate() {
    return this.visitDate != null;
  }

  public void setVisitDateIsSet(boolean value) {
    if (!value) {
      this.visitDate = null;
    }
  }

  public String getVisitTypeCode() {
    return this.visitTypeCode;
  }

  public void setVisitTypeCode(String visitTypeCode) {
    this.visitTypeCode = visitTypeCode;
  }

  public void unsetVisitTypeCode() {
    this.visitTypeCode = null;
  }

  /** Returns true if field visitTypeCode is set (has been assigned a value) and false otherwise */
  public boolean isSetVisitTypeCode() {
    return this.visitTypeCode != null;
  }

  public void setVisitTypeCodeIsSet(boolean value) {
    if (!value) {
      this.visitTypeCode = null;
    }
  }

  /**
   * Reports 0 both for an unset list and for a set but empty one, so use isSetSymptom to tell the
   * two apart.
   */
  public int getSymptomSize() {
    return (this.symptom == null) ? 0 : this.symptom.size();
  }

  public java.util.Iterator<String> getSymptomIterator() {
    // Unlike getSymptomSize, an unset list gives a null iterator here rather than an empty one, so
    // callers must check before looping.
    return (this.symptom == null) ? null : this.symptom.iterator();
  }

  /**
   * Creates the list on first use, so adding one element to an unset field makes it set with size
   * 1. Repeated values are appended as separate entries, not merged.
   */
  public void addToSymptom(String elem) {
    if (this.symptom == null) {
      this.symptom = new ArrayList<String>();
    }
    this.symptom.add(elem);
  }

  /**
   * Returns the live list, not a copy: changes made through the returned reference alter this
   * struct directly and are included in the next write.
   */
  public List<String> getSymptom() {
    return this.symptom;
  }

  public void setSymptom(List<String> symptom) {
    this.symptom = symptom;
  }

  public void unsetSymptom() {
    this.symptom = null;
  }

  /** Returns true if field symptom is set (has been assigned a value) and false otherwise */
  public boolean isSetSymptom() {
    return this.symptom != null;
  }

  public void setSymptomIsSet(boolean value) {
    if (!value) {
      this.symptom = null;
    }
  }

  public int getSymptomCodeSize() {
    return (this.symptomCode == null) ? 0 : this.symptomCode.size();
  }

  public java.util.Iterator<String> getSymptomCodeIterator() {
    return (this.symptomCode == null) ? null : this.symptomCode.iterator();
  }

  /**
   * Works like addToSymptom but on the second string list; symptom and symptomCode are stored and
   * grown independently, and nothing in this class keeps their lengths in step.
   */
  public void addToSymptomCode(String elem) {
    if (this.symptomCode == null) {
      this.symptomCode = new ArrayList<String>();
    }
    this.symptomCode.add(elem);
  }

  public List<String> getSymptomCode() {
    return this.symptomCode;
  }

  public void setSymptomCode(List<String> symptomCode) {
    this.symptomCode = symptomCode;
  }

  public void unsetSymptomCode() {
    this.symptomCode = null;
  }

  /** Returns true if field symptomCode is set (has been assigned a value) and false otherwise */
  public boolean isSetSymptomCode() {
    return this.symptomCode != null;
  }

  public void setSymptomCodeIsSet(boolean value) {
    if (!value) {
      this.symptomCode = null;
    }
  }

  public String getSymptomOther() {
    return this.symptomOther;
  }

  public void setSymptomOther(String symptomOther) {
    this.symptomOther = symptomOther;
  }

  public void unsetSymptomOther() {
    this.symptomOther = null;
  }

  /** Returns true if field symptomOther is set (has been assigned a value) and false otherwise */
  public boolean isSetSymptomOther() {
    return this.symptomOther != null;
  }

  public void setSymptomOtherIsSet(boolean value) {
    if (!value) {
      this.symptomOther = null;
    }
  }

  public int getDiastolic() {
    return this.diastolic;
  }

  /**
   * Stores the value and turns on bit 0 in the same call, so any assignment, including 0, makes
   * the field present for isSetDiastolic, isSet and compareTo.
   */
  public void setDiastolic(int diastolic) {
    this.diastolic = diastolic;
    setDiastolicIsSet(true);
  }

  public void unsetDiastolic() {
    // Only the presence bit is cleared; the stored number stays, so getDiastolic still returns it
    // and the writer still sends it as field 9.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __DIASTOLIC_ISSET_ID);
  }

  /** Returns true if field diastolic is set (has been assigned a value) and false otherwise */
  public boolean isSetDiastolic() {
    // Reads bit 0 of the bitfield; for example, with __isset_bitfield at 257 this returns true,
    // and after unsetDiastolic leaves 256 it returns false.
    return EncodingUtils.testBit(__isset_bitfield, __DIASTOLIC_ISSET_ID);
  }

  public void setDiastolicIsSet(boolean value) {
    // Sets or clears bit 0 in place without touching the value, so calling it with false is the
    // same as unsetDiastolic and calling it with true marks whatever number is stored as present.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __DIASTOLIC_ISSET_ID, value);
  }

  public int getSystolic() {
    return this.systolic;
  }

  /**
   * systolic uses bit 1, so setting systolic alone on a fresh object makes __isset_bitfield equal
   * to 2.
   */
  public void setSystolic(int systolic) {
    this.systolic = systolic;
    setSystolicIsSet(true);
  }

  public void unsetSystolic() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SYSTOLIC_ISSET_ID);
  }

  /** Returns true if field systolic is set (has been assigned a value) and false otherwise */
  public boolean isSetSystolic() {
    return EncodingUtils.testBit(__isset_bitfield, __SYSTOLIC_ISSET_ID);
  }

  public void setSystolicIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SYSTOLIC_ISSET_ID, value);
  }

  public String getHeight() {
    return this.height;
  }

  public void setHeight(String height) {
    this.height = height;
  }

  public void unsetHeight() {
    this.height = null;
  }

  /** Returns true if field height is set (has been assigned a value) and false otherwise */
  public boolean isSetHeight() {
    return this.height != null;
  }

  public void setHeightIsSet(boolean value) {
    if (!value) {
      this.height = null;
    }
  }

  public String getWeight() {
    return this.weight;
  }

  /**
   * The value is held as text, not a number; this class does no parsing or range checking, so any
   * string, including an empty one, is stored and written as given.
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

  public String getWeightAdv() {
    return this.weightAdv;
  }

  public void setWeightAdv(String weightAdv) {
    this.weightAdv = weightAdv;
  }

  public void unsetWeightAdv() {
    this.weightAdv = null;
  }

  /** Returns true if field weightAdv is set (has been assigned a value) and false otherwise */
  public boolean isSetWeightAdv() {
    return this.weightAdv != null;
  }

  public void setWeightAdvIsSet(boolean value) {
    if (!value) {
      this.weightAdv = null;
    }
  }

  public String getHeartRate() {
    return this.heartRate;
  }

  public void setHeartRate(String heartRate) {
    this.heartRate = heartRate;
  }

  public void unsetHeartRate() {
    this.heartRate = null;
  }

  /** Returns true if field heartRate is set (has been assigned a value) and false otherwise */
  public boolean isSetHeartRate() {
    return this.heartRate != null;
  }

  public void setHeartRateIsSet(boolean value) {
    if (!value) {
      this.heartRate = null;
    }
  }

  public String getSignsOther() {
    return this.signsOther;
  }

  public void setSignsOther(String signsOther) {
    this.signsOther = signsOther;
  }

  public void unsetSignsOther() {
    this.signsOther = null;
  }

  /** Returns true if field signsOther is set (has been assigned a value) and false otherwise */
  public boolean isSetSignsOther() {
    return this.signsOther != null;
  }

  public void setSignsOtherIsSet(boolean value) {
    if (!value) {
      this.signsOther = null;
    }
  }

  public int getSmoke() {
    return this.smoke;
  }

  /**
   * smoke uses bit 2; on a fresh object, setting it alone gives __isset_bitfield a value of 4.
   */
  public void setSmoke(int smoke) {
    this.smoke = smoke;
    setSmokeIsSet(true);
  }

  public void unsetSmoke() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SMOKE_ISSET_ID);
  }

  /** Returns true if field smoke is set (has been assigned a value) and false otherwise */
  public boolean isSetSmoke() {
    return EncodingUtils.testBit(__isset_bitfield, __SMOKE_ISSET_ID);
  }

  public void setSmokeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SMOKE_ISSET_ID, value);
  }

  public int getSmokeAdv() {
    return this.smokeAdv;
  }

  /**
   * smokeAdv uses bit 3, worth 8 in the bitfield; setting both smoke fields on a fresh object
   * gives 12.
   */
  public void setSmokeAdv(int smokeAdv) {
    this.smokeAdv = smokeAdv;
    setSmokeAdvIsSet(true);
  }

  public void unsetSmokeAdv() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SMOKEADV_ISSET_ID);
  }

  /** Returns true if field smokeAdv is set (has been assigned a value) and false otherwise */
  public boolean isSetSmokeAdv() {
    return EncodingUtils.testBit(__isset_bitfield, __SMOKEADV_ISSET_ID);
  }

  public void setSmokeAdvIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SMOKEADV_ISSET_ID, value);
  }

  public String getDrink() {
    return this.drink;
  }

  public void setDrink(String drink) {
    this.drink = drink;
  }

  public void unsetDrink() {
    this.drink = null;
  }

  /** Returns true if field drink is set (has been assigned a value) and false otherwise */
  public boolean isSetDrink() {
    return this.drink != null;
  }

  public void setDrinkIsSet(boolean value) {
    if (!value) {
      this.drink = null;
    }
  }

  public String getDrinkAdv() {
    return this.drinkAdv;
  }

  public void setDrinkAdv(String drinkAdv) {
    this.drinkAdv = drinkAdv;
  }

  public void unsetDrinkAdv() {
    this.drinkAdv = null;
  }

  /** Returns true if field drinkAdv is set (has been assigned a value) and false otherwise */
  public boolean isSetDrinkAdv() {
    return this.drinkAdv != null;
  }

  public void setDrinkAdvIsSet(boolean value) {
    if (!value) {
      this.drinkAdv = null;
    }
  }

  public int getSportWeekly() {
    return this.sportWeekly;
  }

  /**
   * sportWeekly is bit 4, worth 16; the four sport fields occupy bits 4 to 7 in declaration order.
   */
  public void setSportWeekly(int sportWeekly) {
    this.sportWeekly = sportWeekly;
    setSportWeeklyIsSet(true);
  }

  public void unsetSportWeekly() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SPORTWEEKLY_ISSET_ID);
  }

  /** Returns true if field sportWeekly is set (has been assigned a value) and false otherwise */
  public boolean isSetSportWeekly() {
    return EncodingUtils.testBit(__isset_bitfield, __SPORTWEEKLY_ISSET_ID);
  }

  public void setSportWeeklyIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SPORTWEEKLY_ISSET_ID, value);
  }

  public int getSportEverytime() {
    return this.sportEverytime;
  }

  /**
   * sportEverytime is bit 5, worth 32.
   */
  public void setSportEverytime(int sportEverytime) {
    this.sportEverytime = sportEverytime;
    setSportEverytimeIsSet(true);
  }

  public void unsetSportEverytime() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SPORTEVERYTIME_ISSET_ID);
  }

  /** Returns true if field sportEverytime is set (has been assigned a value) and false otherwise */
  public boolean isSetSportEverytime() {
    return EncodingUtils.testBit(__isset_bitfield, __SPORTEVERYTIME_ISSET_ID);
  }

  public void setSportEverytimeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SPORTEVERYTIME_ISSET_ID, value);
  }

  public int getSportWeeklyAdv() {
    return this.sportWeeklyAdv;
  }

  /**
   * sportWeeklyAdv is bit 6, worth 64.
   */
  public void setSportWeeklyAdv(int sportWeeklyAdv) {
    this.sportWeeklyAdv = sportWeeklyAdv;
    setSportWeeklyAdvIsSet(true);
  }

  public void unsetSportWeeklyAdv() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SPORTWEEKLYADV_ISSET_ID);
  }

  /** Returns true if field sportWeeklyAdv is set (has been assigned a value) and false otherwise */
  public boolean isSetSportWeeklyAdv() {
    return EncodingUtils.testBit(__isset_bitfield, __SPORTWEEKLYADV_ISSET_ID);
  }

  public void setSportWeeklyAdvIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SPORTWEEKLYADV_ISSET_ID, value);
  }

  public int getSportEverytimeAdv() {
    return this.sportEverytimeAdv;
  }

  /**
   * sportEverytimeAdv is bit 7, worth 128; with all four sport fields set and nothing else, the
   * bitfield holds 16 + 32 + 64 + 128 = 240.
   */
  public void setSportEverytimeAdv(int sportEverytimeAdv) {
    this.sportEverytimeAdv = sportEverytimeAdv;
    setSportEverytimeAdvIsSet(true);
  }

  public void unsetSportEverytimeAdv() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SPORTEVERYTIMEADV_ISSET_ID);
  }

  /** Returns true if field sportEverytimeAdv is set (has been assigned a value) and false otherwise */
  public boolean isSetSportEverytimeAdv() {
    return EncodingUtils.testBit(__isset_bitfield, __SPORTEVERYTIMEADV_ISSET_ID);
  }

  public void setSportEverytimeAdvIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SPORTEVERYTIMEADV_ISSET_ID, value);
  }

  public String getSaltCode() {
    return this.saltCode;
  }

  public void setSaltCode(String saltCode) {
    this.saltCode = saltCode;
  }

  public void unsetSaltCode() {
    this.saltCode = null;
  }

  /** Returns true if field saltCode is set (has been assigned a value) and false otherwise */
  public boolean isSetSaltCode() {
    return this.saltCode != null;
  }

  public void setSaltCodeIsSet(boolean value) {
    if (!value) {
      this.saltCode = null;
    }
  }

  public String getSaltAdvCode() {
    return this.saltAdvCode;
  }

  public void setSaltAdvCode(String saltAdvCode) {
    this.saltAdvCode = saltAdvCode;
  }

  public void unsetSaltAdvCode() {
    this.saltAdvCode = null;
  }

  /** Returns true if field saltAdvCode is set (has been assigned a value) and false otherwise */
  public boolean isSetSaltAdvCode() {
    return this.saltAdvCode != null;
  }

  public void setSaltAdvCodeIsSet(boolean value) {
    if (!value) {
      this.saltAdvCode = null;
    }
  }

  public String getAdjustmentCode() {
    return this.adjustmentCode;
  }

  public void setAdjustmentCode(String adjustmentCode) {
    this.adjustmentCode = adjustmentCode;
  }

  public void unsetAdjustmentCode() {
    this.adjustmentCode = null;
  }

  /** Returns true if field adjustmentCode is set (has been assigned a value) and false otherwise */
  public boolean isSetAdjustmentCode() {
    return this.adjustmentCode != null;
  }

  public void setAdjustmentCodeIsSet(boolean value) {
    if (!value) {
      this.adjustmentCode = null;
    }
  }

  public String getAtmedicalCode() {
    return this.atmedicalCode;
  }

  public void setAtmedicalCode(String atmedicalCode) {
    this.atmedicalCode = atmedicalCode;
  }

  public void unsetAtmedicalCode() {
    this.atmedicalCode = null;
  }

  /** Returns true if field atmedicalCode is set (has been assigned a value) and false otherwise */
  public boolean isSetAtmedicalCode() {
    return this.atmedicalCode != null;
  }

  public void setAtmedicalCodeIsSet(boolean value) {
    if (!value) {
      this.atmedicalCode = null;
    }
  }

  public String getAuxiliary() {
    return this.auxiliary;
  }

  public void setAuxiliary(String auxiliary) {
    this.auxiliary = auxiliary;
  }

  public void unsetAuxiliary() {
    this.auxiliary = null;
  }

  /** Returns true if field auxiliary is set (has been assigned a value) and false otherwise */
  public boolean isSetAuxiliary() {
    return this.auxiliary != null;
  }

  public void setAuxiliaryIsSet(boolean value) {
    if (!value) {
      this.auxiliary = null;
    }
  }

  public String getAtmedicationCode() {
    return this.atmedicationCode;
  }

  public void setAtmedicationCode(String atmedicationCode) {
    this.atmedicationCode = atmedicationCode;
  }

  public void unsetAtmedicationCode() {
    this.atmedicationCode = null;
  }

  /** Returns true if field atmedicationCode is set (has been assigned a value) and false otherwise */
  public boolean isSetAtmedicationCode() {
    return this.atmedicationCode != null;
  }

  public void setAtmedicationCodeIsSet(boolean value) {
    if (!value) {
      this.atmedicationCode = null;
    }
  }

  public String getEffectYNCode() {
    return this.effectYNCode;
  }

  public void setEffectYNCode(String effectYNCode) {
    this.effectYNCode = effectYNCode;
  }

  public void unsetEffectYNCode() {
    this.effectYNCode = null;
  }

  /** Returns true if field effectYNCode is set (has been assigned a value) and false otherwise */
  public boolean isSetEffectYNCode() {
    return this.effectYNCode != null;
  }

  public void setEffectYNCodeIsSet(boolean value) {
    if (!value) {
      this.effectYNCode = null;
    }
  }

  public String getEffect() {
    return this.effect;
  }

  public void setEffect(String effect) {
    this.effect = effect;
  }

  public void unsetEffect() {
    this.effect = null;
  }

  /** Returns true if field effect is set (has been assigned a value) and false otherwise */
  public boolean isSetEffect() {
    return this.effect != null;
  }

  public void setEffectIsSet(boolean value) {
    if (!value) {
      this.effect = null;
    }
  }

  public String getTransOrgReason() {
    return this.transOrgReason;
  }

  public void setTransOrgReason(String transOrgReason) {
    this.transOrgReason = transOrgReason;
  }

  public void unsetTransOrgReason() {
    this.transOrgReason = null;
  }

  /** Returns true if field transOrgReason is set (has been assigned a value) and false otherwise */
  public boolean isSetTransOrgReason() {
    return this.transOrgReason != null;
  }

  public void setTransOrgReasonIsSet(boolean value) {
    if (!value) {
      this.transOrgReason = null;
    }
  }

  public String getTransOrg() {
    return this.transOrg;
  }

  public void setTransOrg(String transOrg) {
    this.transOrg = transOrg;
  }

  public void unsetTransOrg() {
    this.transOrg = null;
  }

  /** Returns true if field transOrg is set (has been assigned a value) and false otherwise */
  public boolean isSetTransOrg() {
    return this.transOrg != null;
  }

  public void setTransOrgIsSet(boolean value) {
    if (!value) {
      this.transOrg = null;
    }
  }

  public String getTransDepartment() {
    return this.transDepartment;
  }

  public void setTransDepartment(String transDepartment) {
    this.transDepartment = transDepartment;
  }

  public void unsetTransDepartment() {
    this.transDepartment = null;
  }

  /** Returns true if field transDepartment is set (has been assigned a value) and false otherwise */
  public boolean isSetTransDepartment() {
    return this.transDepartment != null;
  }

  public void setTransDepartmentIsSet(boolean value) {
    if (!value) {
      this.transDepartment = null;
    }
  }

  public String getManagementYNCode() {
    return this.managementYNCode;
  }

  public void setManagementYNCode(String managementYNCode) {
    this.managementYNCode = managementYNCode;
  }

  public void unsetManagementYNCode() {
    this.managementYNCode = null;
  }

  /** Returns true if field managementYNCode is set (has been assigned a value) and false otherwise */
  public boolean isSetManagementYNCode() {
    return this.managementYNCode != null;
  }

  public void setManagementYNCodeIsSet(boolean value) {
    if (!value) {
      this.managementYNCode = null;
    }
  }

  public String getManagement() {
    return this.management;
  }

  public void setManagement(String management) {
    this.management = management;
  }

  public void unsetManagement() {
    this.management = null;
  }

  /** Returns true if field management is set (has been assigned a value) and false otherwise */
  public boolean isSetManagement() {
    return this.management != null;
  }

  public void setManagementIsSet(boolean value) {
    if (!value) {
      this.management = null;
    }
  }

  public String getVisitDoctor() {
    return this.visitDoctor;
  }

  public void setVisitDoctor(String visitDoctor) {
    this.visitDoctor = visitDoctor;
  }

  public void unsetVisitDoctor() {
    this.visitDoctor = null;
  }

  /** Returns true if field visitDoctor is set (has been assigned a value) and false otherwise */
  public boolean isSetVisitDoctor() {
    return this.visitDoctor != null;
  }

  public void setVisitDoctorIsSet(boolean value) {
    if (!value) {
      this.visitDoctor = null;
    }
  }

  public String getVisitDoctorCode() {
    return this.visitDoctorCode;
  }

  public void setVisitDoctorCode(String visitDoctorCode) {
    this.visitDoctorCode = visitDoctorCode;
  }

  public void unsetVisitDoctorCode() {
    this.visitDoctorCode = null;
  }

  /** Returns true if field visitDoctorCode is set (has been assigned a value) and false otherwise */
  public boolean isSetVisitDoctorCode() {
    return this.visitDoctorCode != null;
  }

  public void setVisitDoctorCodeIsSet(boolean value) {
    if (!value) {
      this.visitDoctorCode = null;
    }
  }

  public String getVisitDateNext() {
    return this.visitDateNext;
  }

  public void setVisitDateNext(String visitDateNext) {
    this.visitDateNext = visitDateNext;
  }

  public void unsetVisitDateNext() {
    this.visitDateNext = null;
  }

  /** Returns true if field visitDateNext is set (has been assigned a value) and false otherwise */
  public boolean isSetVisitDateNext() {
    return this.visitDateNext != null;
  }

  public void setVisitDateNextIsSet(boolean value) {
    if (!value) {
      this.visitDateNext = null;
    }
  }

  public String getPlanStart() {
    return this.planStart;
  }

  public void setPlanStart(String planStart) {
    this.planStart = planStart;
  }

  public void unsetPlanStart() {
    this.planStart = null;
  }

  /** Returns true if field planStart is set (has been assigned a value) and false otherwise */
  public boolean isSetPlanStart() {
    return this.planStart != null;
  }

  public void setPlanStartIsSet(boolean value) {
    if (!value) {
      this.planStart = null;
    }
  }

  public String getPlanEnd() {
    return this.planEnd;
  }

  public void setPlanEnd(String planEnd) {
    this.planEnd = planEnd;
  }

  public void unsetPlanEnd() {
    this.planEnd = null;
  }

  /** Returns true if field planEnd is set (has been assigned a value) and false otherwise */
  public boolean isSetPlanEnd() {
    return this.planEnd != null;
  }

  public void setPlanEndIsSet(boolean value) {
    if (!value) {
      this.planEnd = null;
    }
  }

  public String getPlanStatus() {
    return this.planStatus;
  }

  public void setPlanStatus(String planStatus) {
    this.planStatus = planStatus;
  }

  public void unsetPlanStatus() {
    this.planStatus = null;
  }

  /** Returns true if field planStatus is set (has been assigned a value) and false otherwise */
  public boolean isSetPlanStatus() {
    return this.planStatus != null;
  }

  public void setPlanStatusIsSet(boolean value) {
    if (!value) {
      this.planStatus = null;
    }
  }

  public String getVisitDoCode() {
    return this.visitDoCode;
  }

  public void setVisitDoCode(String visitDoCode) {
    this.visitDoCode = visitDoCode;
  }

  public void unsetVisitDoCode() {
    this.visitDoCode = null;
  }

  /** Returns true if field visitDoCode is set (has been assigned a value) and false otherwise */
  public boolean isSetVisitDoCode() {
    return this.visitDoCode != null;
  }

  public void setVisitDoCodeIsSet(boolean value) {
    if (!value) {
      this.visitDoCode = null;
    }
  }

  /**
   * Counts elements only and returns 0 for both an unset and an empty list, the same convention as
   * getSymptomSize.
   */
  public int getVisitDetailsSize() {
    return (this.visitDetails == null) ? 0 : this.visitDetails.size();
  }

  /**
   * Returns null when the list is unset, so loops over it need a null check first.
   */
  public java.util.Iterator<VisitDetailDto> getVisitDetailsIterator() {
    return (this.visitDetails == null) ? null : this.visitDetails.iterator();
  }

  /**
   * Appends the given element object itself, so later changes to that VisitDetailDto are visible
   * through this struct; the list is created on first use, making the field set.
   */
  public void addToVisitDetails(VisitDetailDto elem) {
    if (this.visitDetails == null) {
      this.visitDetails = new ArrayList<VisitDetailDto>();
    }
    this.visitDetails.add(elem);
  }

  /**
   * Live reference to the stored list; modifying it changes what equals, hashCode and the writer
   * see.
   */
  public List<VisitDetailDto> getVisitDetails() {
    return this.visitDetails;
  }

  /**
   * Replaces the whole list reference; passing null here is equivalent to unsetVisitDetails.
   */
  public void setVisitDetails(List<VisitDetailDto> visitDetails) {
    this.visitDetails = visitDetails;
  }

  public void unsetVisitDetails() {
    this.visitDetails = null;
  }

  /** Returns true if field visitDetails is set (has been assigned a value) and false otherwise */
  public boolean isSetVisitDetails() {
    return this.visitDetails != null;
  }

  public void setVisitDetailsIsSet(boolean value) {
    if (!value) {
      this.visitDetails = null;
    }
  }

  public String getHealthTemplate() {
    return this.healthTemplate;
  }

  public void setHealthTemplate(String healthTemplate) {
    this.healthTemplate = healthTemplate;
  }

  public void unsetHealthTemplate() {
    this.healthTemplate = null;
  }

  /** Returns true if field healthTemplate is set (has been assigned a value) and false otherwise */
  public boolean isSetHealthTemplate() {
    return this.healthTemplate != null;
  }

  public void setHealthTemplateIsSet(boolean value) {
    if (!value) {
      this.healthTemplate = null;
    }
  }

  public int getHospId() {
    return this.hospId;
  }

  /**
   * hospId is bit 8, worth 256, the only presence bit outside the low byte of the short.
   */
  public void setHospId(int hospId) {
    this.hospId = hospId;
    setHospIdIsSet(true);
  }

  public void unsetHospId() {
    // As with the other ints, the value survives an unset: getHospId still returns it and the
    // writer still sends field 46.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __HOSPID_ISSET_ID);
  }

  /** Returns true if field hospId is set (has been assigned a value) and false otherwise */
  public boolean isSetHospId() {
    return EncodingUtils.testBit(__isset_bitfield, __HOSPID_ISSET_ID);
  }

  public void setHospIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __HOSPID_ISSET_ID, value);
  }

  /**
   * Setter keyed by _Fields: a null value unsets the field, anything else is cast to the field's
   * Java type and passed to the typed setter, which for ints also turns on the isset bit. A value
   * of the wrong type fails with ClassCastException at the cast, and the field is left unchanged.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case CODE:
      if (value == null) {
        unsetCode();
      } else {
        setCode((String)value);
      }
      break;

    case CARD:
      if (value == null) {
        unsetCard();
      } else {
        setCard((String)value);
      }
      break;

    case LAST_FLAG:
      if (value == null) {
        unsetLastFlag();
      } else {
        setLastFlag((String)value);
      }
      break;

    case VISIT_DATE:
      if (value == null) {
        unsetVisitDate();
      } else {
        setVisitDate((String)value);
      }
      break;

    case VISIT_TYPE_CODE:
      if (value == null) {
        unsetVisitTypeCode();
      } else {
        setVisitTypeCode((String)value);
      }
      break;

    case SYMPTOM:
      if (value == null) {
        unsetSymptom();
      } else {
        // The cast to List<String> is unchecked at run time: any List passes here, and its
        // elements are only treated as strings where they are later used.
        setSymptom((List<String>)value);
      }
      break;

    case SYMPTOM_CODE:
      if (value == null) {
        unsetSymptomCode();
      } else {
        setSymptomCode((List<String>)value);
      }
      break;

    case SYMPTOM_OTHER:
      if (value == null) {
        unsetSymptomOther();
      } else {
        setSymptomOther((String)value);
      }
      break;

    case DIASTOLIC:
      if (value == null) {
        unsetDiastolic();
      } else {
        // The Integer cast unboxes to int before setDiastolic; passing a Long or a String holding
        // 80 throws ClassCastException rather than converting.
        setDiastolic((Integer)value);
      }
      break;

    case SYSTOLIC:
      if (value == null) {
        unsetSystolic();
      } else {
        setSystolic((Integer)value);
      }
      break;

    case HEIGHT:
      if (value == null) {
        unsetHeight();
      } else {
        setHeight((String)value);
      }
      break;

    case WEIGHT:
      if (value == null) {
        unsetWeight();
      } else {
        setWeight((String)value);
      }
      break;

    case WEIGHT_ADV:
      if (value == null) {
        unsetWeightAdv();
      } else {
        setWeightAdv((String)value);
      }
      break;

    case HEART_RATE:
      if (value == null) {
        unsetHeartRate();
      } else {
        setHeartRate((String)value);
      }
      break;

    case SIGNS_OTHER:
      if (value == null) {
        unsetSignsOther();
      } else {
        setSignsOther((String)value);
      }
      break;

    case SMOKE:
      if (value == null) {
        unsetSmoke();
      } else {
        setSmoke((Integer)value);
      }
      break;

    case SMOKE_ADV:
      if (value == null) {
        unsetSmokeAdv();
      } else {
        setSmokeAdv((Integer)value);
      }
      break;

    case DRINK:
      if (value == null) {
        unsetDrink();
      } else {
        setDrink((String)value);
      }
      break;

    case DRINK_ADV:
      if (value == null) {
        unsetDrinkAdv();
      } else {
        setDrinkAdv((String)value);
      }
      break;

    case SPORT_WEEKLY:
      if (value == null) {
        unsetSportWeekly();
      } else {
        setSportWeekly((Integer)value);
      }
      break;

    case SPORT_EVERYTIME:
      if (value == null) {
        unsetSportEverytime();
      } else {
        setSportEverytime((Integer)value);
      }
      break;

    case SPORT_WEEKLY_ADV:
      if (value == null) {
        unsetSportWeeklyAdv();
      } else {
        setSportWeeklyAdv((Integer)value);
      }
      break;

    case SPORT_EVERYTIME_ADV:
      if (value == null) {
        unsetSportEverytimeAdv();
      } else {
        setSportEverytimeAdv((Integer)value);
      }
      break;

    case SALT_CODE:
      if (value == null) {
        unsetSaltCode();
      } else {
        setSaltCode((String)value);
      }
      break;

    case SALT_ADV_CODE:
      if (value == null) {
        unsetSaltAdvCode();
      } else {
        setSaltAdvCode((String)value);
      }
      break;

    case ADJUSTMENT_CODE:
      if (value == null) {
        unsetAdjustmentCode();
      } else {
        setAdjustmentCode((String)value);
      }
      break;

    case ATMEDICAL_CODE:
      if (value == null) {
        unsetAtmedicalCode();
      } else {
        setAtmedicalCode((String)value);
      }
      break;

    case AUXILIARY:
      if (value == null) {
        unsetAuxiliary();
      } else {
        setAuxiliary((String)value);
      }
      break;

    case ATMEDICATION_CODE:
      if (value == null) {
        unsetAtmedicationCode();
      } else {
        setAtmedicationCode((String)value);
      }
      break;

    case EFFECT_YNCODE:
      if (value == null) {
        unsetEffectYNCode();
      } else {
        setEffectYNCode((String)value);
      }
      break;

    case EFFECT:
      if (value == null) {
        unsetEffect();
      } else {
        setEffect((String)value);
      }
      break;

    case TRANS_ORG_REASON:
      if (value == null) {
        unsetTransOrgReason();
      } else {
        setTransOrgReason((String)value);
      }
      break;

    case TRANS_ORG:
      if (value == null) {
        unsetTransOrg();
      } else {
        setTransOrg((String)value);
      }
      break;

    case TRANS_DEPARTMENT:
      if (value == null) {
        unsetTransDepartment();
      } else {
        setTransDepartment((String)value);
      }
      break;

    case MANAGEMENT_YNCODE:
      if (value == null) {
        unsetManagementYNCode();
      } else {
        setManagementYNCode((String)value);
      }
      break;

    case MANAGEMENT:
      if (value == null) {
        unsetManagement();
      } else {
        setManagement((String)value);
      }
      break;

    case VISIT_DOCTOR:
      if (value == null) {
        unsetVisitDoctor();
      } else {
        setVisitDoctor((String)value);
      }
      break;

    case VISIT_DOCTOR_CODE:
      if (value == null) {
        unsetVisitDoctorCode();
      } else {
        setVisitDoctorCode((String)value);
      }
      break;

    case VISIT_DATE_NEXT:
      if (value == null) {
        unsetVisitDateNext();
      } else {
        setVisitDateNext((String)value);
      }
      break;

    case PLAN_START:
      if (value == null) {
        unsetPlanStart();
      } else {
        setPlanStart((String)value);
      }
      break;

    case PLAN_END:
      if (value == null) {
        unsetPlanEnd();
      } else {
        setPlanEnd((String)value);
      }
      break;

    case PLAN_STATUS:
      if (value == null) {
        unsetPlanStatus();
      } else {
        setPlanStatus((String)value);
      }
      break;

    case VISIT_DO_CODE:
      if (value == null) {
        unsetVisitDoCode();
      } else {
        setVisitDoCode((String)value);
      }
      break;

    case VISIT_DETAILS:
      if (value == null) {
        unsetVisitDetails();
      } else {
        // Stores the caller's list by reference, the same as calling setVisitDetails directly.
        setVisitDetails((List<VisitDetailDto>)value);
      }
      break;

    case HEALTH_TEMPLATE:
      if (value == null) {
        unsetHealthTemplate();
      } else {
        setHealthTemplate((String)value);
      }
      break;

    case HOSP_ID:
      if (value == null) {
        unsetHospId();
      } else {
        // A null value unsets hospId by clearing bit 8 only; the previous number remains in the
        // field.
        setHospId((Integer)value);
      }
      break;

    }
  }

  /**
   * Returns the raw field value by _Fields. Ints come back boxed as Integer and are returned even
   * when their bit is clear, so a 0 here does not show whether the field was set; use isSet for
   * that.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case CODE:
      return getCode();

    case CARD:
      return getCard();

    case LAST_FLAG:
      return getLastFlag();

    case VISIT_DATE:
      return getVisitDate();

    case VISIT_TYPE_CODE:
      return getVisitTypeCode();

    case SYMPTOM:
      // List fields come back as the live list reference, so changes made through the returned
      // object alter this struct.
      return getSymptom();

    case SYMPTOM_CODE:
      return getSymptomCode();

    case SYMPTOM_OTHER:
      return getSymptomOther();

    case DIASTOLIC:
      return getDiastolic();

    case SYSTOLIC:
      return getSystolic();

    case HEIGHT:
      return getHeight();

    case WEIGHT:
      return getWeight();

    case WEIGHT_ADV:
      return getWeightAdv();

    case HEART_RATE:
      return getHeartRate();

    case SIGNS_OTHER:
      return getSignsOther();

    case SMOKE:
      return getSmoke();

    case SMOKE_ADV:
      return getSmokeAdv();

    case DRINK:
      return getDrink();

    case DRINK_ADV:
      return getDrinkAdv();

    case SPORT_WEEKLY:
      return getSportWeekly();

    case SPORT_EVERYTIME:
      return getSportEverytime();

    case SPORT_WEEKLY_ADV:
      return getSportWeeklyAdv();

    case SPORT_EVERYTIME_ADV:
      return getSportEverytimeAdv();

    case SALT_CODE:
      return getSaltCode();

    case SALT_ADV_CODE:
      return getSaltAdvCode();

    case ADJUSTMENT_CODE:
      return getAdjustmentCode();

    case ATMEDICAL_CODE:
      return getAtmedicalCode();

    case AUXILIARY:
      return getAuxiliary();

    case ATMEDICATION_CODE:
      return getAtmedicationCode();

    case EFFECT_YNCODE:
      return getEffectYNCode();

    case EFFECT:
      return getEffect();

    case TRANS_ORG_REASON:
      return getTransOrgReason();

    case TRANS_ORG:
      return getTransOrg();

    case TRANS_DEPARTMENT:
      return getTransDepartment();

    case MANAGEMENT_YNCODE:
      return getManagementYNCode();

    case MANAGEMENT:
      return getManagement();

    case VISIT_DOCTOR:
      return getVisitDoctor();

    case VISIT_DOCTOR_CODE:
      return getVisitDoctorCode();

    case VISIT_DATE_NEXT:
      return getVisitDateNext();

    case PLAN_START:
      return getPlanStart();

    case PLAN_END:
      return getPlanEnd();

    case PLAN_STATUS:
      return getPlanStatus();

    case VISIT_DO_CODE:
      return getVisitDoCode();

    case VISIT_DETAILS:
      return getVisitDetails();

    case HEALTH_TEMPLATE:
      return getHealthTemplate();

    case HOSP_ID:
      // hospId is boxed to Integer without consulting bit 8.
      return getHospId();

    }
    // Reached only when the switch matches no case, which none of the 46 current constants does. A
    // null field never gets here, because switching on a null enum throws NullPointerException
    // first.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Unlike getFieldValue and setFieldValue, this checks for null up front and reports it as
    // IllegalArgumentException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case CODE:
      return isSetCode();
    case CARD:
      return isSetCard();
    case LAST_FLAG:
      return isSetLastFlag();
    case VISIT_DATE:
      return isSetVisitDate();
    case VISIT_TYPE_CODE:
      return isSetVisitTypeCode();
    case SYMPTOM:
      return isSetSymptom();
    case SYMPTOM_CODE:
      return isSetSymptomCode();
    case SYMPTOM_OTHER:
      return isSetSymptomOther();
    case DIASTOLIC:
      return isSetDiastolic();
    case SYSTOLIC:
      return isSetSystolic();
    case HEIGHT:
      return isSetHeight();
    case WEIGHT:
      return isSetWeight();
    case WEIGHT_ADV:
      return isSetWeightAdv();
    case HEART_RATE:
      return isSetHeartRate();
    case SIGNS_OTHER:
      return isSetSignsOther();
    case SMOKE:
      return isSetSmoke();
    case SMOKE_ADV:
      return isSetSmokeAdv();
    case DRINK:
      return isSetDrink();
    case DRINK_ADV:
      return isSetDrinkAdv();
    case SPORT_WEEKLY:
      return isSetSportWeekly();
    case SPORT_EVERYTIME:
      return isSetSportEverytime();
    case SPORT_WEEKLY_ADV:
      return isSetSportWeeklyAdv();
    case SPORT_EVERYTIME_ADV:
      return isSetSportEverytimeAdv();
    case SALT_CODE:
      return isSetSaltCode();
    case SALT_ADV_CODE:
      return isSetSaltAdvCode();
    case ADJUSTMENT_CODE:
      return isSetAdjustmentCode();
    case ATMEDICAL_CODE:
      return isSetAtmedicalCode();
    case AUXILIARY:
      return isSetAuxiliary();
    case ATMEDICATION_CODE:
      return isSetAtmedicationCode();
    case EFFECT_YNCODE:
      return isSetEffectYNCode();
    case EFFECT:
      return isSetEffect();
    case TRANS_ORG_REASON:
      return isSetTransOrgReason();
    case TRANS_ORG:
      return isSetTransOrg();
    case TRANS_DEPARTMENT:
      return isSetTransDepartment();
    case MANAGEMENT_YNCODE:
      return isSetManagementYNCode();
    case MANAGEMENT:
      return isSetManagement();
    case VISIT_DOCTOR:
      return isSetVisitDoctor();
    case VISIT_DOCTOR_CODE:
      return isSetVisitDoctorCode();
    case VISIT_DATE_NEXT:
      return isSetVisitDateNext();
    case PLAN_START:
      return isSetPlanStart();
    case PLAN_END:
      return isSetPlanEnd();
    case PLAN_STATUS:
      return isSetPlanStatus();
    case VISIT_DO_CODE:
      return isSetVisitDoCode();
    case VISIT_DETAILS:
      return isSetVisitDetails();
    case HEALTH_TEMPLATE:
      return isSetHealthTemplate();
    case HOSP_ID:
      return isSetHospId();
    }
    // As in getFieldValue, reachable only for a constant without a case above.
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Accepts any Object; anything that is not an FHBVisitDto, including null, is unequal, and
    // otherwise the typed overload does the field-by-field work.
    if (that == null)
      return false;
    if (that instanceof FHBVisitDto)
      return this.equals((FHBVisitDto)that);
    return false;
  }

  /**
   * Compares all 46 fields in id order and returns false at the first difference. A string or list
   * field matches when both sides are null or both values are equal; one null and one non-null is
   * a mismatch.
   */
  public boolean equals(FHBVisitDto that) {
    if (that == null)
      return false;

    // The leading true && does not change the result; the pair of flags simply records whether
    // each side has the field.
    boolean this_present_code = true && this.isSetCode();
    boolean that_present_code = true && that.isSetCode();
    if (this_present_code || that_present_code) {
      // Reached when at least one side has the field; if only one does, the objects differ, so
      // code "A" against a null code returns false here.
      if (!(this_present_code && that_present_code))
        return false;
      // Only reached when both sides are non-null, so calling equals on this.code cannot meet a
      // null receiver.
      if (!this.code.equals(that.code))
        return false;
    }

    boolean this_present_card = true && this.isSetCard();
    boolean that_present_card = true && that.isSetCard();
    if (this_present_card || that_present_card) {
      if (!(this_present_card && that_present_card))
        return false;
      if (!this.card.equals(that.card))
        return false;
    }

    boolean this_present_lastFlag = true && this.isSetLastFlag();
    boolean that_present_lastFlag = true && that.isSetLastFlag();
    if (this_present_lastFlag || that_present_lastFlag) {
      if (!(this_present_lastFlag && that_present_lastFlag))
        return false;
      if (!this.lastFlag.equals(that.lastFlag))
        return false;
    }

    boolean this_present_visitDate = true && this.isSetVisitDate();
    boolean that_present_visitDate = true && that.isSetVisitDate();
    if (this_present_visitDate || that_present_visitDate) {
      if (!(this_present_visitDate && that_present_visitDate))
        return false;
      if (!this.visitDate.equals(that.visitDate))
        return false;
    }

    boolean this_present_visitTypeCode = true && this.isSetVisitTypeCode();
    boolean that_present_visitTypeCode = true && that.isSetVisitTypeCode();
    if (this_present_visitTypeCode || that_present_visitTypeCode) {
      if (!(this_present_visitTypeCode && that_present_visitTypeCode))
        return false;
      if (!this.visitTypeCode.equals(that.visitTypeCode))
        return false;
    }

    boolean this_present_symptom = true && this.isSetSymptom();
    boolean that_present_symptom = true && that.isSetSymptom();
    if (this_present_symptom || that_present_symptom) {
      if (!(this_present_symptom && that_present_symptom))
        return false;
      // List.equals compares size and then elements in order, so ["a","b"] and ["b","a"] are
      // different symptom lists.
      if (!this.symptom.equals(that.symptom))
        return false;
    }

    boolean this_present_symptomCode = true && this.isSetSymptomCode();
    boolean that_present_symptomCode = true && that.isSetSymptomCode();
    if (this_present_symptomCode || that_present_symptomCode) {
      if (!(this_present_symptomCode && that_present_symptomCode))
        return false;
      if (!this.symptomCode.equals(that.symptomCode))
        return false;
    }

    boolean this_present_symptomOther = true && this.isSetSymptomOther();
    boolean that_present_symptomOther = true && that.isSetSymptomOther();
    if (this_present_symptomOther || that_present_symptomOther) {
      if (!(this_present_symptomOther && that_present_symptomOther))
        return false;
      if (!this.symptomOther.equals(that.symptomOther))
        return false;
    }

    // For int fields both presence flags are fixed at true, so the comparison is on value alone:
    // two objects holding diastolic 0, one with bit 0 set and one without, still match on this
    // field.
    boolean this_present_diastolic = true;
    boolean that_present_diastolic = true;
    if (this_present_diastolic || that_present_diastolic) {
      if (!(this_present_diastolic && that_present_diastolic))
        return false;
      // Plain int comparison; diastolic 80 against 85 returns false at once, and no later field is
      // examined.
      if (this.diastolic != that.diastolic)
        return false;
    }

    boolean this_present_systolic = true;
    boolean that_present_systolic = true;
    if (this_present_systolic || that_present_systolic) {
      if (!(this_present_systolic && that_present_systolic))
        return false;
      if (this.systolic != that.systolic)
        return false;
    }

    boolean this_present_height = true && this.isSetHeight();
    boolean that_present_height = true && that.isSetHeight();
    if (this_present_height || that_present_height) {
      if (!(this_present_height && that_present_height))
        return false;
      if (!this.height.equals(that.height))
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

    boolean this_present_weightAdv = true && this.isSetWeightAdv();
    boolean that_present_weightAdv = true && that.isSetWeightAdv();
    if (this_present_weightAdv || that_present_weightAdv) {
      if (!(this_present_weightAdv && that_present_weightAdv))
        return false;
      if (!this.weightAdv.equals(that.weightAdv))
        return false;
    }

    boolean this_present_heartRate = true && this.isSetHeartRate();
    boolean that_present_heartRate = true && that.isSetHeartRate();
    if (this_present_heartRate || that_present_heartRate) {
      if (!(this_present_heartRate && that_present_heartRate))
        return false;
      if (!this.heartRate.equals(that.heartRate))
        return false;
    }

    boolean this_present_signsOther = true && this.isSetSignsOther();
    boolean that_present_signsOther = true && that.isSetSignsOther();
    if (this_present_signsOther || that_present_signsOther) {
      if (!(this_present_signsOther && that_present_signsOther))
        return false;
      if (!this.signsOther.equals(that.signsOther))
        return false;
    }

    boolean this_present_smoke = true;
    boolean that_present_smoke = true;
    if (this_present_smoke || that_present_smoke) {
      if (!(this_present_smoke && that_present_smoke))
        return false;
      if (this.smoke != that.smoke)
        return false;
    }

    boolean this_present_smokeAdv = true;
    boolean that_present_smokeAdv = true;
    if (this_present_smokeAdv || that_present_smokeAdv) {
      if (!(this_present_smokeAdv && that_present_smokeAdv))
        return false;
      if (this.smokeAdv != that.smokeAdv)
        return false;
    }

    boolean this_present_drink = true && this.isSetDrink();
    boolean that_present_drink = true && that.isSetDrink();
    if (this_present_drink || that_present_drink) {
      if (!(this_present_drink && that_present_drink))
        return false;
      if (!this.drink.equals(that.drink))
        return false;
    }

    boolean this_present_drinkAdv = true && this.isSetDrinkAdv();
    boolean that_present_drinkAdv = true && that.isSetDrinkAdv();
    if (this_present_drinkAdv || that_present_drinkAdv) {
      if (!(this_present_drinkAdv && that_present_drinkAdv))
        return false;
      if (!this.drinkAdv.equals(that.drinkAdv))
        return false;
    }

    boolean this_present_sportWeekly = true;
    boolean that_present_sportWeekly = true;
    if (this_present_sportWeekly || that_present_sportWeekly) {
      if (!(this_present_sportWeekly && that_present_sportWeekly))
        return false;
      if (this.sportWeekly != that.sportWeekly)
        return false;
    }

    boolean this_present_sportEverytime = true;
    boolean that_present_sportEverytime = true;
    if (this_present_sportEverytime || that_present_sportEverytime) {
      if (!(this_present_sportEverytime && that_present_sportEverytime))
        return false;
      if (this.sportEverytime != that.sportEverytime)
        return false;
    }

    boolean this_present_sportWeeklyAdv = true;
    boolean that_present_sportWeeklyAdv = true;
    if (this_present_sportWeeklyAdv || that_present_sportWeeklyAdv) {
      if (!(this_present_sportWeeklyAdv && that_present_sportWeeklyAdv))
        return false;
      if (this.sportWeeklyAdv != that.sportWeeklyAdv)
        return false;
    }

    boolean this_present_sportEverytimeAdv = true;
    boolean that_present_sportEverytimeAdv = true;
    if (this_present_sportEverytimeAdv || that_present_sportEverytimeAdv) {
      if (!(this_present_sportEverytimeAdv && that_present_sportEverytimeAdv))
        return false;
      if (this.sportEverytimeAdv != that.sportEverytimeAdv)
        return false;
    }

    boolean this_present_saltCode = true && this.isSetSaltCode();
    boolean that_present_saltCode = true && that.isSetSaltCode();
    if (this_present_saltCode || that_present_saltCode) {
      if (!(this_present_saltCode && that_present_saltCode))
        return false;
      if (!this.saltCode.equals(that.saltCode))
        return false;
    }

    boolean this_present_saltAdvCode = true && this.isSetSaltAdvCode();
    boolean that_present_saltAdvCode = true && that.isSetSaltAdvCode();
    if (this_present_saltAdvCode || that_present_saltAdvCode) {
      if (!(this_present_saltAdvCode && that_present_saltAdvCode))
        return false;
      if (!this.saltAdvCode.equals(that.saltAdvCode))
        return false;
    }

    boolean this_present_adjustmentCode = true && this.isSetAdjustmentCode();
    boolean that_present_adjustmentCode = true && that.isSetAdjustmentCode();
    if (this_present_adjustmentCode || that_present_adjustmentCode) {
      if (!(this_present_adjustmentCode && that_present_adjustmentCode))
        return false;
      if (!this.adjustmentCode.equals(that.adjustmentCode))
        return false;
    }

    boolean this_present_atmedicalCode = true && this.isSetAtmedicalCode();
    boolean that_present_atmedicalCode = true && that.isSetAtmedicalCode();
    if (this_present_atmedicalCode || that_present_atmedicalCode) {
      if (!(this_present_atmedicalCode && that_present_atmedicalCode))
        return false;
      if (!this.atmedicalCode.equals(that.atmedicalCode))
        return false;
    }

    boolean this_present_auxiliary = true && this.isSetAuxiliary();
    boolean that_present_auxiliary = true && that.isSetAuxiliary();
    if (this_present_auxiliary || that_present_auxiliary) {
      if (!(this_present_auxiliary && that_present_auxiliary))
        return false;
      if (!this.auxiliary.equals(that.auxiliary))
        return false;
    }

    boolean this_present_atmedicationCode = true && this.isSetAtmedicationCode();
    boolean that_present_atmedicationCode = true && that.isSetAtmedicationCode();
    if (this_present_atmedicationCode || that_present_atmedicationCode) {
      if (!(this_present_atmedicationCode && that_present_atmedicationCode))
        return false;
      if (!this.atmedicationCode.equals(that.atmedicationCode))
        return false;
    }

    boolean this_present_effectYNCode = true && this.isSetEffectYNCode();
    boolean that_present_effectYNCode = true && that.isSetEffectYNCode();
    if (this_present_effectYNCode || that_present_effectYNCode) {
      if (!(this_present_effectYNCode && that_present_effectYNCode))
        return false;
      if (!this.effectYNCode.equals(that.effectYNCode))
        return false;
    }

    boolean this_present_effect = true && this.isSetEffect();
    boolean that_present_effect = true && that.isSetEffect();
    if (this_present_effect || that_present_effect) {
      if (!(this_present_effect && that_present_effect))
        return false;
      if (!this.effect.equals(that.effect))
        return false;
    }

    boolean this_present_transOrgReason = true && this.isSetTransOrgReason();
    boolean that_present_transOrgReason = true && that.isSetTransOrgReason();
    if (this_present_transOrgReason || that_present_transOrgReason) {
      if (!(this_present_transOrgReason && that_present_transOrgReason))
        return false;
      if (!this.transOrgReason.equals(that.transOrgReason))
        return false;
    }

    boolean this_present_transOrg = true && this.isSetTransOrg();
    boolean that_present_transOrg = true && that.isSetTransOrg();
    if (this_present_transOrg || that_present_transOrg) {
      if (!(this_present_transOrg && that_present_transOrg))
        return false;
      if (!this.transOrg.equals(that.transOrg))
        return false;
    }

    boolean this_present_transDepartment = true && this.isSetTransDepartment();
    boolean that_present_transDepartment = true && that.isSetTransDepartment();
    if (this_present_transDepartment || that_present_transDepartment) {
      if (!(this_present_transDepartment && that_present_transDepartment))
        return false;
      if (!this.transDepartment.equals(that.transDepartment))
        return false;
    }

    boolean this_present_managementYNCode = true && this.isSetManagementYNCode();
    boolean that_present_managementYNCode = true && that.isSetManagementYNCode();
    if (this_present_managementYNCode || that_present_managementYNCode) {
      if (!(this_present_managementYNCode && that_present_managementYNCode))
        return false;
      if (!this.managementYNCode.equals(that.managementYNCode))
        return false;
    }

    boolean this_present_management = true && this.isSetManagement();
    boolean that_present_management = true && that.isSetManagement();
    if (this_present_management || that_present_management) {
      if (!(this_present_management && that_present_management))
        return false;
      if (!this.management.equals(that.management))
        return false;
    }

    boolean this_present_visitDoctor = true && this.isSetVisitDoctor();
    boolean that_present_visitDoctor = true && that.isSetVisitDoctor();
    if (this_present_visitDoctor || that_present_visitDoctor) {
      if (!(this_present_visitDoctor && that_present_visitDoctor))
        return false;
      if (!this.visitDoctor.equals(that.visitDoctor))
        return false;
    }

    boolean this_present_visitDoctorCode = true && this.isSetVisitDoctorCode();
    boolean that_present_visitDoctorCode = true && that.isSetVisitDoctorCode();
    if (this_present_visitDoctorCode || that_present_visitDoctorCode) {
      if (!(this_present_visitDoctorCode && that_present_visitDoctorCode))
        return false;
      if (!this.visitDoctorCode.equals(that.visitDoctorCode))
        return false;
    }

    boolean this_present_visitDateNext = true && this.isSetVisitDateNext();
    boolean that_present_visitDateNext = true && that.isSetVisitDateNext();
    if (this_present_visitDateNext || that_present_visitDateNext) {
      if (!(this_present_visitDateNext && that_present_visitDateNext))
        return false;
      if (!this.visitDateNext.equals(that.visitDateNext))
        return false;
    }

    boolean this_present_planStart = true && this.isSetPlanStart();
    boolean that_present_planStart = true && that.isSetPlanStart();
    if (this_present_planStart || that_present_planStart) {
      if (!(this_present_planStart && that_present_planStart))
        return false;
      if (!this.planStart.equals(that.planStart))
        return false;
    }

    boolean this_present_planEnd = true && this.isSetPlanEnd();
    boolean that_present_planEnd = true && that.isSetPlanEnd();
    if (this_present_planEnd || that_present_planEnd) {
      if (!(this_present_planEnd && that_present_planEnd))
        return false;
      if (!this.planEnd.equals(that.planEnd))
        return false;
    }

    boolean this_present_planStatus = true && this.isSetPlanStatus();
    boolean that_present_planStatus = true && that.isSetPlanStatus();
    if (this_present_planStatus || that_present_planStatus) {
      if (!(this_present_planStatus && that_present_planStatus))
        return false;
      if (!this.planStatus.equals(that.planStatus))
        return false;
    }

    boolean this_present_visitDoCode = true && this.isSetVisitDoCode();
    boolean that_present_visitDoCode = true && that.isSetVisitDoCode();
    if (this_present_visitDoCode || that_present_visitDoCode) {
      if (!(this_present_visitDoCode && that_present_visitDoCode))
        return false;
      if (!this.visitDoCode.equals(that.visitDoCode))
        return false;
    }

    boolean this_present_visitDetails = true && this.isSetVisitDetails();
    boolean that_present_visitDetails = true && that.isSetVisitDetails();
    if (this_present_visitDetails || that_present_visitDetails) {
      if (!(this_present_visitDetails && that_present_visitDetails))
        return false;
      // The nested lists are compared element by element through VisitDetailDto's own equals, in
      // list order.
      if (!this.visitDetails.equals(that.visitDetails))
        return false;
    }

    boolean this_present_healthTemplate = true && this.isSetHealthTemplate();
    boolean that_present_healthTemplate = true && that.isSetHealthTemplate();
    if (this_present_healthTemplate || that_present_healthTemplate) {
      if (!(this_present_healthTemplate && that_present_healthTemplate))
        return false;
      if (!this.healthTemplate.equals(that.healthTemplate))
        return false;
    }

    boolean this_present_hospId = true;
    boolean that_present_hospId = true;
    if (this_present_hospId || that_present_hospId) {
      if (!(this_present_hospId && that_present_hospId))
        return false;
      // hospId is the final check; once it matches, every one of the 46 fields has matched and the
      // method reports equality.
      if (this.hospId != that.hospId)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list that mirrors the equals rules, a presence flag for each field followed by the
    // value when present, and returns List.hashCode of it, so objects that equals treats as the
    // same get the same hash.
    List<Object> list = new ArrayList<Object>();

    boolean present_code = true && (isSetCode());
    // An absent field still contributes a false entry, so it occupies a slot: code unset with card
    // "X" produces [false, true, "X", ...], while code "X" with card unset produces [true, "X",
    // false, ...].
    list.add(present_code);
    if (present_code)
      list.add(code);

    boolean present_card = true && (isSetCard());
    list.add(present_card);
    if (present_card)
      list.add(card);

    boolean present_lastFlag = true && (isSetLastFlag());
    list.add(present_lastFlag);
    if (present_lastFlag)
      list.add(lastFlag);

    boolean present_visitDate = true && (isSetVisitDate());
    list.add(present_visitDate);
    if (present_visitDate)
      list.add(visitDate);

    boolean present_visitTypeCode = true && (isSetVisitTypeCode());
    list.add(present_visitTypeCode);
    if (present_visitTypeCode)
      list.add(visitTypeCode);

    boolean present_symptom = true && (isSetSymptom());
    list.add(present_symptom);
    if (present_symptom)
      list.add(symptom);

    boolean present_symptomCode = true && (isSetSymptomCode());
    list.add(present_symptomCode);
    if (present_symptomCode)
      list.add(symptomCode);

    boolean present_symptomOther = true && (isSetSymptomOther());
    list.add(present_symptomOther);
    if (present_symptomOther)
      list.add(symptomOther);

    // Ints add true and the boxed value regardless of the isset bit, matching equals, which also
    // compares int fields by value alone.
    boolean present_diastolic = true;
    list.add(present_diastolic);
    if (present_diastolic)
      list.add(diastolic);

    boolean present_systolic = true;
    list.add(present_systolic);
    if (present_systolic)
      list.add(systolic);

    boolean present_height = true && (isSetHeight());
    list.add(present_height);
    if (present_height)
      list.add(height);

    boolean present_weight = true && (isSetWeight());
    list.add(present_weight);
    if (present_weight)
      list.add(weight);

    boolean present_weightAdv = true && (isSetWeightAdv());
    list.add(present_weightAdv);
    if (present_weightAdv)
      list.add(weightAdv);

    boolean present_heartRate = true && (isSetHeartRate());
    list.add(present_heartRate);
    if (present_heartRate)
      list.add(heartRate);

    boolean present_signsOther = true && (isSetSignsOther());
    list.add(present_signsOther);
    if (present_signsOther)
      list.add(signsOther);

    boolean present_smoke = true;
    list.add(present_smoke);
    if (present_smoke)
      list.add(smoke);

    boolean present_smokeAdv = true;
    list.add(present_smokeAdv);
    if (present_smokeAdv)
      list.add(smokeAdv);

    boolean present_drink = true && (isSetDrink());
    list.add(present_drink);
    if (present_drink)
      list.add(drink);

    boolean present_drinkAdv = true && (isSetDrinkAdv());
    list.add(present_drinkAdv);
    if (present_drinkAdv)
      list.add(drinkAdv);

    boolean present_sportWeekly = true;
    list.add(present_sportWeekly);
    if (present_sportWeekly)
      list.add(sportWeekly);

    boolean present_sportEverytime = true;
    list.add(present_sportEverytime);
    if (present_sportEverytime)
      list.add(sportEverytime);

    boolean present_sportWeeklyAdv = true;
    list.add(present_sportWeeklyAdv);
    if (present_sportWeeklyAdv)
      list.add(sportWeeklyAdv);

    boolean present_sportEverytimeAdv = true;
    list.add(present_sportEverytimeAdv);
    if (present_sportEverytimeAdv)
      list.add(sportEverytimeAdv);

    boolean present_saltCode = true && (isSetSaltCode());
    list.add(present_saltCode);
    if (present_saltCode)
      list.add(saltCode);

    boolean present_saltAdvCode = true && (isSetSaltAdvCode());
    list.add(present_saltAdvCode);
    if (present_saltAdvCode)
      list.add(saltAdvCode);

    boolean present_adjustmentCode = true && (isSetAdjustmentCode());
    list.add(present_adjustmentCode);
    if (present_adjustmentCode)
      list.add(adjustmentCode);

    boolean present_atmedicalCode = true && (isSetAtmedicalCode());
    list.add(present_atmedicalCode);
    if (present_atmedicalCode)
      list.add(atmedicalCode);

    boolean present_auxiliary = true && (isSetAuxiliary());
    list.add(present_auxiliary);
    if (present_auxiliary)
      list.add(auxiliary);

    boolean present_atmedicationCode = true && (isSetAtmedicationCode());
    list.add(present_atmedicationCode);
    if (present_atmedicationCode)
      list.add(atmedicationCode);

    boolean present_effectYNCode = true && (isSetEffectYNCode());
    list.add(present_effectYNCode);
    if (present_effectYNCode)
      list.add(effectYNCode);

    boolean present_effect = true && (isSetEffect());
    list.add(present_effect);
    if (present_effect)
      list.add(effect);

    boolean present_transOrgReason = true && (isSetTransOrgReason());
    list.add(present_transOrgReason);
    if (present_transOrgReason)
      list.add(transOrgReason);

    boolean present_transOrg = true && (isSetTransOrg());
    list.add(present_transOrg);
    if (present_transOrg)
      list.add(transOrg);

    boolean present_transDepartment = true && (isSetTransDepartment());
    list.add(present_transDepartment);
    if (present_transDepartment)
      list.add(transDepartment);

    boolean present_managementYNCode = true && (isSetManagementYNCode());
    list.add(present_managementYNCode);
    if (present_managementYNCode)
      list.add(managementYNCode);

    boolean present_management = true && (isSetManagement());
    list.add(present_management);
    if (present_management)
      list.add(management);

    boolean present_visitDoctor = true && (isSetVisitDoctor());
    list.add(present_visitDoctor);
    if (present_visitDoctor)
      list.add(visitDoctor);

    boolean present_visitDoctorCode = true && (isSetVisitDoctorCode());
    list.add(present_visitDoctorCode);
    if (present_visitDoctorCode)
      list.add(visitDoctorCode);

    boolean present_visitDateNext = true && (isSetVisitDateNext());
    list.add(present_visitDateNext);
    if (present_visitDateNext)
      list.add(visitDateNext);

    boolean present_planStart = true && (isSetPlanStart());
    list.add(present_planStart);
    if (present_planStart)
      list.add(planStart);

    boolean present_planEnd = true && (isSetPlanEnd());
    list.add(present_planEnd);
    if (present_planEnd)
      list.add(planEnd);

    boolean present_planStatus = true && (isSetPlanStatus());
    list.add(present_planStatus);
    if (present_planStatus)
      list.add(planStatus);

    boolean present_visitDoCode = true && (isSetVisitDoCode());
    list.add(present_visitDoCode);
    if (present_visitDoCode)
      list.add(visitDoCode);

    boolean present_visitDetails = true && (isSetVisitDetails());
    list.add(present_visitDetails);
    // The nested list contributes List.hashCode, which combines each VisitDetailDto's own hashCode
    // in order.
    if (present_visitDetails)
      list.add(visitDetails);

    boolean present_healthTemplate = true && (isSetHealthTemplate());
    list.add(present_healthTemplate);
    if (present_healthTemplate)
      list.add(healthTemplate);

    boolean present_hospId = true;
    list.add(present_hospId);
    if (present_hospId)
      list.add(hospId);

    // List.hashCode starts from 1 and folds each element as 31 * h plus that element's hash, with
    // 0 for null, so both the order and the content of the field entries affect the result.
    return list.hashCode();
  }

  @Override
  public int compareTo(FHBVisitDto other) {
    // Orders by class name first when other has a different runtime class, such as a subclass; a
    // null other throws NullPointerException from getClass.
    if (!FHBVisitDto.class.equals(other.getClass())) {
      return FHBVisitDto.class.getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Presence is compared before value: Boolean ordering puts false before true, so an object
    // lacking code sorts ahead of one that has it. For example, this.code "A" against other.code
    // null gives a positive result and returns here.
    lastComparison = Boolean.valueOf(isSetCode()).compareTo(other.isSetCode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCode()) {
      // Reached only when both sides have code, since presence already tied; TBaseHelper.compareTo
      // then orders the two strings.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.code, other.code);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCard()).compareTo(other.isSetCard());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCard()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.card, other.card);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLastFlag()).compareTo(other.isSetLastFlag());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLastFlag()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.lastFlag, other.lastFlag);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetVisitDate()).compareTo(other.isSetVisitDate());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetVisitDate()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.visitDate, other.visitDate);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetVisitTypeCode()).compareTo(other.isSetVisitTypeCode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetVisitTypeCode()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.visitTypeCode, other.visitTypeCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSymptom()).compareTo(other.isSetSymptom());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSymptom()) {
      // Lists are ordered through TBaseHelper's list comparison; only a tie passes on to the next
      // field.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.symptom, other.symptom);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSymptomCode()).compareTo(other.isSetSymptomCode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSymptomCode()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.symptomCode, other.symptomCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSymptomOther()).compareTo(other.isSetSymptomOther());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSymptomOther()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.symptomOther, other.symptomOther);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // For int fields the isset bit is compared first, so an unset diastolic sorts before a set one
    // even when both hold 0; the numbers are compared only when both bits are on.
    lastComparison = Boolean.valueOf(isSetDiastolic()).compareTo(other.isSetDiastolic());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDiastolic()) {
      // Both bits are on at this point, so the comparison is purely numeric: 80 against 85 gives a
      // negative result.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.diastolic, other.diastolic);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSystolic()).compareTo(other.isSetSystolic());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSystolic()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.systolic, other.systolic);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHeight()).compareTo(other.isSetHeight());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHeight()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.height, other.height);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetWeight()).compareTo(other.isSetWeight());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWeight()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.weight, other.weight);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetWeightAdv()).compareTo(other.isSetWeightAdv());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWeightAdv()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.weightAdv, other.weightAdv);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHeartRate()).compareTo(other.isSetHeartRate());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHeartRate()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.heartRate, other.heartRate);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSignsOther()).compareTo(other.isSetSignsOther());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSignsOther()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.signsOther, other.signsOther);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSmoke()).compareTo(other.isSetSmoke());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSmoke()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.smoke, other.smoke);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSmokeAdv()).compareTo(other.isSetSmokeAdv());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSmokeAdv()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.smokeAdv, other.smokeAdv);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDrink()).compareTo(other.isSetDrink());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDrink()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.drink, other.drink);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDrinkAdv()).compareTo(other.isSetDrinkAdv());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDrinkAdv()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.drinkAdv, other.drinkAdv);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSportWeekly()).compareTo(other.isSetSportWeekly());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSportWeekly()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.sportWeekly, other.sportWeekly);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSportEverytime()).compareTo(other.isSetSportEverytime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSportEverytime()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.sportEverytime, other.sportEverytime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSportWeeklyAdv()).compareTo(other.isSetSportWeeklyAdv());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSportWeeklyAdv()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.sportWeeklyAdv, other.sportWeeklyAdv);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSportEverytimeAdv()).compareTo(other.isSetSportEverytimeAdv());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSportEverytimeAdv()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.sportEverytimeAdv, other.sportEverytimeAdv);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSaltCode()).compareTo(other.isSetSaltCode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSaltCode()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.saltCode, other.saltCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSaltAdvCode()).compareTo(other.isSetSaltAdvCode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSaltAdvCode()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.saltAdvCode, other.saltAdvCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAdjustmentCode()).compareTo(other.isSetAdjustmentCode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAdjustmentCode()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.adjustmentCode, other.adjustmentCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAtmedicalCode()).compareTo(other.isSetAtmedicalCode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAtmedicalCode()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.atmedicalCode, other.atmedicalCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAuxiliary()).compareTo(other.isSetAuxiliary());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAuxiliary()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.auxiliary, other.auxiliary);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAtmedicationCode()).compareTo(other.isSetAtmedicationCode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAtmedicationCode()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.atmedicationCode, other.atmedicationCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetEffectYNCode()).compareTo(other.isSetEffectYNCode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEffectYNCode()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.effectYNCode, other.effectYNCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetEffect()).compareTo(other.isSetEffect());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEffect()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.effect, other.effect);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTransOrgReason()).compareTo(other.isSetTransOrgReason());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTransOrgReason()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.transOrgReason, other.transOrgReason);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTransOrg()).compareTo(other.isSetTransOrg());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTransOrg()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.transOrg, other.transOrg);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTransDepartment()).compareTo(other.isSetTransDepartment());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTransDepartment()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.transDepartment, other.transDepartment);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetManagementYNCode()).compareTo(other.isSetManagementYNCode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetManagementYNCode()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.managementYNCode, other.managementYNCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetManagement()).compareTo(other.isSetManagement());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetManagement()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.management, other.management);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetVisitDoctor()).compareTo(other.isSetVisitDoctor());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetVisitDoctor()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.visitDoctor, other.visitDoctor);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetVisitDoctorCode()).compareTo(other.isSetVisitDoctorCode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetVisitDoctorCode()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.visitDoctorCode, other.visitDoctorCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetVisitDateNext()).compareTo(other.isSetVisitDateNext());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetVisitDateNext()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.visitDateNext, other.visitDateNext);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPlanStart()).compareTo(other.isSetPlanStart());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPlanStart()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.planStart, other.planStart);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPlanEnd()).compareTo(other.isSetPlanEnd());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPlanEnd()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.planEnd, other.planEnd);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPlanStatus()).compareTo(other.isSetPlanStatus());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPlanStatus()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.planStatus, other.planStatus);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetVisitDoCode()).compareTo(other.isSetVisitDoCode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetVisitDoCode()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.visitDoCode, other.visitDoCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetVisitDetails()).compareTo(other.isSetVisitDetails());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetVisitDetails()) {
      // Nested visit details are ordered through TBaseHelper's list comparison, one of the last
      // tie-breakers before healthTemplate and hospId.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.visitDetails, other.visitDetails);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHealthTemplate()).compareTo(other.isSetHealthTemplate());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHealthTemplate()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.healthTemplate, other.healthTemplate);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHospId()).compareTo(other.isSetHospId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHospId()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.hospId, other.hospId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero only when every field ties in both presence and value, checked in id order from code to
    // hospId.
    return 0;
  }

  /**
   * Delegates to the enum's id switch, so ids outside 1 to 46 give null rather than an exception.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // Picks the scheme by the protocol's reported scheme class, builds a fresh scheme object
    // through its factory and lets it fill this instance. Fields absent from the input keep
    // whatever values and bits this object already held, so reading into a reused object can mix
    // old and new data.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    // Same dispatch for output; the scheme object is created per call and keeps no state of its
    // own between calls.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Builds a one-line text form listing all 46 fields by wire name in id order; null object
    // fields print as null, and ints print as numbers even when unset.
    StringBuilder sb = new StringBuilder("FHBVisitDto(");
    boolean first = true;

    sb.append("code:");
    if (this.code == null) {
      sb.append("null");
    } else {
      sb.append(this.code);
    }
    // first is set to false after each field, so the following test always passes and a comma
    // separator goes before every field after code.
    first = false;
    if (!first) sb.append(", ");
    sb.append("card:");
    if (this.card == null) {
      sb.append("null");
    } else {
      sb.append(this.card);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("lastFlag:");
    if (this.lastFlag == null) {
      sb.append("null");
    } else {
      sb.append(this.lastFlag);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("visitDate:");
    if (this.visitDate == null) {
      sb.append("null");
    } else {
      sb.append(this.visitDate);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("visitTypeCode:");
    if (this.visitTypeCode == null) {
      sb.append("null");
    } else {
      sb.append(this.visitTypeCode);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("symptom:");
    if (this.symptom == null) {
      sb.append("null");
    } else {
      // String lists print in the bracketed form of List.toString, for example [a, b].
      sb.append(this.symptom);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("symptomCode:");
    if (this.symptomCode == null) {
      sb.append("null");
    } else {
      sb.append(this.symptomCode);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("symptomOther:");
    if (this.symptomOther == null) {
      sb.append("null");
    } else {
      sb.append(this.symptomOther);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("diastolic:");
    // Ints print unconditionally as digits; an unset diastolic shows as diastolic:0, the same as
    // an assigned zero.
    sb.append(this.diastolic);
    first = false;
    if (!first) sb.append(", ");
    sb.append("systolic:");
    sb.append(this.systolic);
    first = false;
    if (!first) sb.append(", ");
    sb.append("height:");
    if (this.height == null) {
      sb.append("null");
    } else {
      sb.append(this.height);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("weight:");
    if (this.weight == null) {
      sb.append("null");
    } else {
      sb.append(this.weight);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("weightAdv:");
    if (this.weightAdv == null) {
      sb.append("null");
    } else {
      sb.append(this.weightAdv);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("heartRate:");
    if (this.heartRate == null) {
      sb.append("null");
    } else {
      sb.append(this.heartRate);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("signsOther:");
    if (this.signsOther == null) {
      sb.append("null");
    } else {
      sb.append(this.signsOther);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("smoke:");
    sb.append(this.smoke);
    first = false;
    if (!first) sb.append(", ");
    sb.append("smokeAdv:");
    sb.append(this.smokeAdv);
    first = false;
    if (!first) sb.append(", ");
    sb.append("drink:");
    if (this.drink == null) {
      sb.append("null");
    } else {
      sb.append(this.drink);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("drinkAdv:");
    if (this.drinkAdv == null) {
      sb.append("null");
    } else {
      sb.append(this.drinkAdv);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("sportWeekly:");
    sb.append(this.sportWeekly);
    first = false;
    if (!first) sb.append(", ");
    sb.append("sportEverytime:");
    sb.append(this.sportEverytime);
    first = false;
    if (!first) sb.append(", ");
    sb.append("sportWeeklyAdv:");
    sb.append(this.sportWeeklyAdv);
    first = false;
    if (!first) sb.append(", ");
    sb.append("sportEverytimeAdv:");
    sb.append(this.sportEverytimeAdv);
    first = false;
    if (!first) sb.append(", ");
    sb.append("saltCode:");
    if (this.saltCode == null) {
      sb.append("null");
    } else {
      sb.append(this.saltCode);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("saltAdvCode:");
    if (this.saltAdvCode == null) {
      sb.append("null");
    } else {
      sb.append(this.saltAdvCode);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("adjustmentCode:");
    if (this.adjustmentCode == null) {
      sb.append("null");
    } else {
      sb.append(this.adjustmentCode);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("atmedicalCode:");
    if (this.atmedicalCode == null) {
      sb.append("null");
    } else {
      sb.append(this.atmedicalCode);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("auxiliary:");
    if (this.auxiliary == null) {
      sb.append("null");
    } else {
      sb.append(this.auxiliary);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("atmedicationCode:");
    if (this.atmedicationCode == null) {
      sb.append("null");
    } else {
      sb.append(this.atmedicationCode);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("effectYNCode:");
    if (this.effectYNCode == null) {
      sb.append("null");
    } else {
      sb.append(this.effectYNCode);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("effect:");
    if (this.effect == null) {
      sb.append("null");
    } else {
      sb.append(this.effect);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("transOrgReason:");
    if (this.transOrgReason == null) {
      sb.append("null");
    } else {
      sb.append(this.transOrgReason);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("transOrg:");
    if (this.transOrg == null) {
      sb.append("null");
    } else {
      sb.append(this.transOrg);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("transDepartment:");
    if (this.transDepartment == null) {
      sb.append("null");
    } else {
      sb.append(this.transDepartment);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("managementYNCode:");
    if (this.managementYNCode == null) {
      sb.append("null");
    } else {
      sb.append(this.managementYNCode);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("management:");
    if (this.management == null) {
      sb.append("null");
    } else {
      sb.append(this.management);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("visitDoctor:");
    if (this.visitDoctor == null) {
      sb.append("null");
    } else {
      sb.append(this.visitDoctor);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("visitDoctorCode:");
    if (this.visitDoctorCode == null) {
      sb.append("null");
    } else {
      sb.append(this.visitDoctorCode);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("visitDateNext:");
    if (this.visitDateNext == null) {
      sb.append("null");
    } else {
      sb.append(this.visitDateNext);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("planStart:");
    if (this.planStart == null) {
      sb.append("null");
    } else {
      sb.append(this.planStart);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("planEnd:");
    if (this.planEnd == null) {
      sb.append("null");
    } else {
      sb.append(this.planEnd);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("planStatus:");
    if (this.planStatus == null) {
      sb.append("null");
    } else {
      sb.append(this.planStatus);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("visitDoCode:");
    if (this.visitDoCode == null) {
      sb.append("null");
    } else {
      sb.append(this.visitDoCode);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("visitDetails:");
    if (this.visitDetails == null) {
      sb.append("null");
    } else {
      // visitDetails prints through List.toString, which calls each VisitDetailDto's toString in
      // list order.
      sb.append(this.visitDetails);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("healthTemplate:");
    if (this.healthTemplate == null) {
      sb.append("null");
    } else {
      sb.append(this.healthTemplate);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("hospId:");
    sb.append(this.hospId);
    first = false;
    // Closes the parenthesis opened with the class name; no separator follows hospId because the
    // separator check comes before each field, not after it.
    sb.append(")");
    return sb.toString();
  }

  /**
   * Has no checks because no field is required; both scheme read and write still call it, so
   * anything added here would run on every read and write.
   */
  public void validate() {
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization is routed through Thrift: the struct is written in the compact protocol
      // straight onto the object stream, and a Thrift failure surfaces as an IOException with the
      // original exception as its cause.
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException {
    try {
      // Java serialization doesn't call the default constructor, so the isset flags are reset here.
      __isset_bitfield = 0;
      // Reads back with the same compact protocol that writeObject used; the two methods must stay
      // in step or the field headers will not decode.
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Holds no state; each getScheme call returns a new scheme object.
   */
  private static class FHBVisitDtoStandardSchemeFactory implements SchemeFactory {
    public FHBVisitDtoStandardScheme getScheme() {
      return new FHBVisitDtoStandardScheme();
    }
  }

  private static class FHBVisitDtoStandardScheme extends StandardScheme<FHBVisitDto> {

    /**
     * Reads fields until the STOP marker, dispatching on the numeric id. A known id whose wire
     * type differs from the expected one, and any unknown id, is skipped with TProtocolUtil.skip,
     * so input carrying extra or retyped fields still parses and those values are dropped.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, FHBVisitDto struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        // Each iteration consumes exactly one field header; the loop exits only through the STOP
        // check below.
        schemeField = iprot.readFieldBegin();
        // A STOP header carries no value to read, so it is tested before the switch and ends the
        // loop.
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        // Dispatch uses only the numeric id; the field name is never consulted, so the id and type
        // alone decide which Java field receives a value.
        switch (schemeField.id) {
          case 1: // CODE
            // The type check keeps a field sent with the wrong type from being misread: field 1
            // arriving as I32, for example, is skipped and code keeps its previous value.
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.code = iprot.readString();
              struct.setCodeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // CARD
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.card = iprot.readString();
              struct.setCardIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // LAST_FLAG
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.lastFlag = iprot.readString();
              struct.setLastFlagIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // VISIT_DATE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.visitDate = iprot.readString();
              struct.setVisitDateIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // VISIT_TYPE_CODE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.visitTypeCode = iprot.readString();
              struct.setVisitTypeCodeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // SYMPTOM
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                // The list header supplies the element count, and exactly that many strings are
                // then read.
                org.apache.thrift.protocol.TList _list74 = iprot.readListBegin();
                // Allocates a new list sized to the announced count, replacing any list held
                // before, so reading does not append to existing symptoms.
                struct.symptom = new ArrayList<String>(_list74.size);
                String _elem75;
                for (int _i76 = 0; _i76 < _list74.size; ++_i76)
                {
                  // Elements are read one at a time with readString and appended, so list order on
                  // the wire is kept.
                  _elem75 = iprot.readString();
                  struct.symptom.add(_elem75);
                }
                iprot.readListEnd();
              }
              struct.setSymptomIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // SYMPTOM_CODE
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                org.apache.thrift.protocol.TList _list77 = iprot.readListBegin();
                struct.symptomCode = new ArrayList<String>(_list77.size);
                String _elem78;
                for (int _i79 = 0; _i79 < _list77.size; ++_i79)
                {
                  _elem78 = iprot.readString();
                  struct.symptomCode.add(_elem78);
                }
                iprot.readListEnd();
              }
              struct.setSymptomCodeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // SYMPTOM_OTHER
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.symptomOther = iprot.readString();
              struct.setSymptomOtherIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // DIASTOLIC
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              // Assigning the int field directly bypasses setDiastolic, so the bit is turned on
              // explicitly on the next line; without that call isSetDiastolic, isSet and compareTo
              // would treat the value as absent.
              struct.diastolic = iprot.readI32();
              struct.setDiastolicIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // SYSTOLIC
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.systolic = iprot.readI32();
              struct.setSystolicIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // HEIGHT
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.height = iprot.readString();
              struct.setHeightIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // WEIGHT
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.weight = iprot.readString();
              struct.setWeightIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // WEIGHT_ADV
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.weightAdv = iprot.readString();
              struct.setWeightAdvIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 14: // HEART_RATE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.heartRate = iprot.readString();
              struct.setHeartRateIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 15: // SIGNS_OTHER
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.signsOther = iprot.readString();
              struct.setSignsOtherIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 16: // SMOKE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              // smoke follows the same pattern as diastolic: direct assignment, then bit 2 set
              // explicitly.
              struct.smoke = iprot.readI32();
              struct.setSmokeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 17: // SMOKE_ADV
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.smokeAdv = iprot.readI32();
              struct.setSmokeAdvIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 18: // DRINK
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.drink = iprot.readString();
              struct.setDrinkIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 19: // DRINK_ADV
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.drinkAdv = iprot.readString();
              struct.setDrinkAdvIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 20: // SPORT_WEEKLY
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              // sportWeekly is assigned directly and bit 4 is then set explicitly, as with the
              // other ints.
              struct.sportWeekly = iprot.readI32();
              struct.setSportWeeklyIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 21: // SPORT_EVERYTIME
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.sportEverytime = iprot.readI32();
              struct.setSportEverytimeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 22: // SPORT_WEEKLY_ADV
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.sportWeeklyAdv = iprot.readI32();
              struct.setSportWeeklyAdvIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 23: // SPORT_EVERYTIME_ADV
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.sportEverytimeAdv = iprot.readI32();
              struct.setSportEverytimeAdvIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 24: // SALT_CODE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.saltCode = iprot.readString();
              struct.setSaltCodeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 25: // SALT_ADV_CODE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.saltAdvCode = iprot.readString();
              struct.setSaltAdvCodeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 26: // ADJUSTMENT_CODE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.adjustmentCode = iprot.readString();
              struct.setAdjustmentCodeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 27: // ATMEDICAL_CODE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.atmedicalCode = iprot.readString();
              struct.setAtmedicalCodeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 28: // AUXILIARY
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.auxiliary = iprot.readString();
              struct.setAuxiliaryIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 29: // ATMEDICATION_CODE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.atmedicationCode = iprot.readString();
              struct.setAtmedicationCodeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 30: // EFFECT_YNCODE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.effectYNCode = iprot.readString();
              struct.setEffectYNCodeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 31: // EFFECT
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.effect = iprot.readString();
              struct.setEffectIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 32: // TRANS_ORG_REASON
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.transOrgReason = iprot.readString();
              struct.setTransOrgReasonIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 33: // TRANS_ORG
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.transOrg = iprot.readString();
              struct.setTransOrgIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 34: // TRANS_DEPARTMENT
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.transDepartment = iprot.readString();
              struct.setTransDepartmentIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 35: // MANAGEMENT_YNCODE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.managementYNCode = iprot.readString();
              struct.setManagementYNCodeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 36: // MANAGEMENT
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.management = iprot.readString();
              struct.setManagementIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 37: // VISIT_DOCTOR
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.visitDoctor = iprot.readString();
              struct.setVisitDoctorIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 38: // VISIT_DOCTOR_CODE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.visitDoctorCode = iprot.readString();
              struct.setVisitDoctorCodeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 39: // VISIT_DATE_NEXT
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.visitDateNext = iprot.readString();
              struct.setVisitDateNextIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 40: // PLAN_START
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.planStart = iprot.readString();
              struct.setPlanStartIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 41: // PLAN_END
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.planEnd = iprot.readString();
              struct.setPlanEndIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 42: // PLAN_STATUS
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.planStatus = iprot.readString();
              struct.setPlanStatusIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 43: // VISIT_DO_CODE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.visitDoCode = iprot.readString();
              struct.setVisitDoCodeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 44: // VISIT_DETAILS
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                // Visit details arrive as a list header followed by that many nested structs.
                org.apache.thrift.protocol.TList _list80 = iprot.readListBegin();
                struct.visitDetails = new ArrayList<VisitDetailDto>(_list80.size);
                VisitDetailDto _elem81;
                for (int _i82 = 0; _i82 < _list80.size; ++_i82)
                {
                  // Each element starts as an empty VisitDetailDto and reads itself from the same
                  // protocol before being added, in the order received.
                  _elem81 = new VisitDetailDto();
                  _elem81.read(iprot);
                  struct.visitDetails.add(_elem81);
                }
                // readListEnd closes the list before readFieldEnd below closes the field itself.
                iprot.readListEnd();
              }
              // After this read, visitDetails is non-null even for a zero-length list, so it
              // counts as set.
              struct.setVisitDetailsIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 45: // HEALTH_TEMPLATE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.healthTemplate = iprot.readString();
              struct.setHealthTemplateIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 46: // HOSP_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              // Field 46 is the last known id; any higher id sent by a peer lands in the default
              // branch.
              struct.hospId = iprot.readI32();
              struct.setHospIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown ids are skipped whole, including nested lists or structs, leaving this object
          // untouched for that field.
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // readFieldEnd runs for every header, whether the field was stored or skipped, keeping the
        // protocol's state in step.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Runs once the whole struct is consumed; validate has no checks, so any mix of present and
      // absent fields is accepted.
      struct.validate();
    }

    /**
     * Writes fields in ascending id order: object fields only when non-null, int fields
     * unconditionally.
     */
    public void write(org.apache.thrift.protocol.TProtocol oprot, FHBVisitDto struct) throws org.apache.thrift.TException {
      // Validation runs before anything is written, so a check placed in validate would stop the
      // write before any field reaches the output.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // A null string is left out rather than written empty, so a reader leaves that field as it
      // was; after a round trip into a fresh object, it reads as unset.
      if (struct.code != null) {
        oprot.writeFieldBegin(CODE_FIELD_DESC);
        oprot.writeString(struct.code);
        oprot.writeFieldEnd();
      }
      if (struct.card != null) {
        oprot.writeFieldBegin(CARD_FIELD_DESC);
        oprot.writeString(struct.card);
        oprot.writeFieldEnd();
      }
      if (struct.lastFlag != null) {
        oprot.writeFieldBegin(LAST_FLAG_FIELD_DESC);
        oprot.writeString(struct.lastFlag);
        oprot.writeFieldEnd();
      }
      if (struct.visitDate != null) {
        oprot.writeFieldBegin(VISIT_DATE_FIELD_DESC);
        oprot.writeString(struct.visitDate);
        oprot.writeFieldEnd();
      }
      if (struct.visitTypeCode != null) {
        oprot.writeFieldBegin(VISIT_TYPE_CODE_FIELD_DESC);
        oprot.writeString(struct.visitTypeCode);
        oprot.writeFieldEnd();
      }
      if (struct.symptom != null) {
        oprot.writeFieldBegin(SYMPTOM_FIELD_DESC);
        {
          // The list header carries element type STRING and the current size, followed by the
          // elements in list order.
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRING, struct.symptom.size()));
          for (String _iter83 : struct.symptom)
          {
            oprot.writeString(_iter83);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.symptomCode != null) {
        oprot.writeFieldBegin(SYMPTOM_CODE_FIELD_DESC);
        {
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRING, struct.symptomCode.size()));
          for (String _iter84 : struct.symptomCode)
          {
            oprot.writeString(_iter84);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.symptomOther != null) {
        oprot.writeFieldBegin(SYMPTOM_OTHER_FIELD_DESC);
        oprot.writeString(struct.symptomOther);
        oprot.writeFieldEnd();
      }
      // diastolic is written even when its bit is clear, so a receiver always sees field 9, with
      // value 0 if it was never assigned, and its reader then marks it set.
      oprot.writeFieldBegin(DIASTOLIC_FIELD_DESC);
      oprot.writeI32(struct.diastolic);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(SYSTOLIC_FIELD_DESC);
      oprot.writeI32(struct.systolic);
      oprot.writeFieldEnd();
      if (struct.height != null) {
        oprot.writeFieldBegin(HEIGHT_FIELD_DESC);
        oprot.writeString(struct.height);
        oprot.writeFieldEnd();
      }
      if (struct.weight != null) {
        oprot.writeFieldBegin(WEIGHT_FIELD_DESC);
        oprot.writeString(struct.weight);
        oprot.writeFieldEnd();
      }
      if (struct.weightAdv != null) {
        oprot.writeFieldBegin(WEIGHT_ADV_FIELD_DESC);
        oprot.writeString(struct.weightAdv);
        oprot.writeFieldEnd();
      }
      if (struct.heartRate != null) {
        oprot.writeFieldBegin(HEART_RATE_FIELD_DESC);
        oprot.writeString(struct.heartRate);
        oprot.writeFieldEnd();
      }
      if (struct.signsOther != null) {
        oprot.writeFieldBegin(SIGNS_OTHER_FIELD_DESC);
        oprot.writeString(struct.signsOther);
        oprot.writeFieldEnd();
      }
      // smoke and smokeAdv, ids 16 and 17, follow the same unconditional rule.
      oprot.writeFieldBegin(SMOKE_FIELD_DESC);
      oprot.writeI32(struct.smoke);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(SMOKE_ADV_FIELD_DESC);
      oprot.writeI32(struct.smokeAdv);
      oprot.writeFieldEnd();
      if (struct.drink != null) {
        oprot.writeFieldBegin(DRINK_FIELD_DESC);
        oprot.writeString(struct.drink);
        oprot.writeFieldEnd();
      }
      if (struct.drinkAdv != null) {
        oprot.writeFieldBegin(DRINK_ADV_FIELD_DESC);
        oprot.writeString(struct.drinkAdv);
        oprot.writeFieldEnd();
      }
      // The four sport fields, ids 20 to 23, are likewise written on every call.
      oprot.writeFieldBegin(SPORT_WEEKLY_FIELD_DESC);
      oprot.writeI32(struct.sportWeekly);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(SPORT_EVERYTIME_FIELD_DESC);
      oprot.writeI32(struct.sportEverytime);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(SPORT_WEEKLY_ADV_FIELD_DESC);
      oprot.writeI32(struct.sportWeeklyAdv);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(SPORT_EVERYTIME_ADV_FIELD_DESC);
      oprot.writeI32(struct.sportEverytimeAdv);
      oprot.writeFieldEnd();
      if (struct.saltCode != null) {
        oprot.writeFieldBegin(SALT_CODE_FIELD_DESC);
        oprot.writeString(struct.saltCode);
        oprot.writeFieldEnd();
      }
      if (struct.saltAdvCode != null) {
        oprot.writeFieldBegin(SALT_ADV_CODE_FIELD_DESC);
        oprot.writeString(struct.saltAdvCode);
        oprot.writeFieldEnd();
      }
      if (struct.adjustmentCode != null) {
        oprot.writeFieldBegin(ADJUSTMENT_CODE_FIELD_DESC);
        oprot.writeString(struct.adjustmentCode);
        oprot.writeFieldEnd();
      }
      if (struct.atmedicalCode != null) {
        oprot.writeFieldBegin(ATMEDICAL_CODE_FIELD_DESC);
        oprot.writeString(struct.atmedicalCode);
        oprot.writeFieldEnd();
      }
      if (struct.auxiliary != null) {
        oprot.writeFieldBegin(AUXILIARY_FIELD_DESC);
        oprot.writeString(struct.auxiliary);
        oprot.writeFieldEnd();
      }
      if (struct.atmedicationCode != null) {
        oprot.writeFieldBegin(ATMEDICATION_CODE_FIELD_DESC);
        oprot.writeString(struct.atmedicationCode);
        oprot.writeFieldEnd();
      }
      if (struct.effectYNCode != null) {
        oprot.writeFieldBegin(EFFECT_YNCODE_FIELD_DESC);
        oprot.writeString(struct.effectYNCode);
        oprot.writeFieldEnd();
      }
      if (struct.effect != null) {
        oprot.writeFieldBegin(EFFECT_FIELD_DESC);
        oprot.writeString(struct.effect);
        oprot.writeFieldEnd();
      }
      if (struct.transOrgReason != null) {
        oprot.writeFieldBegin(TRANS_ORG_REASON_FIELD_DESC);
        oprot.writeString(struct.transOrgReason);
        oprot.writeFieldEnd();
      }
      if (struct.transOrg != null) {
        oprot.writeFieldBegin(TRANS_ORG_FIELD_DESC);
        oprot.writeString(struct.transOrg);
        oprot.writeFieldEnd();
      }
      if (struct.transDepartment != null) {
        oprot.writeFieldBegin(TRANS_DEPARTMENT_FIELD_DESC);
        oprot.writeString(struct.transDepartment);
        oprot.writeFieldEnd();
      }
      if (struct.managementYNCode != null) {
        oprot.writeFieldBegin(MANAGEMENT_YNCODE_FIELD_DESC);
        oprot.writeString(struct.managementYNCode);
        oprot.writeFieldEnd();
      }
      if (struct.management != null) {
        oprot.writeFieldBegin(MANAGEMENT_FIELD_DESC);
        oprot.writeString(struct.management);
        oprot.writeFieldEnd();
      }
      if (struct.visitDoctor != null) {
        oprot.writeFieldBegin(VISIT_DOCTOR_FIELD_DESC);
        oprot.writeString(struct.visitDoctor);
        oprot.writeFieldEnd();
      }
      if (struct.visitDoctorCode != null) {
        oprot.writeFieldBegin(VISIT_DOCTOR_CODE_FIELD_DESC);
        oprot.writeString(struct.visitDoctorCode);
        oprot.writeFieldEnd();
      }
      if (struct.visitDateNext != null) {
        oprot.writeFieldBegin(VISIT_DATE_NEXT_FIELD_DESC);
        oprot.writeString(struct.visitDateNext);
        oprot.writeFieldEnd();
      }
      if (struct.planStart != null) {
        oprot.writeFieldBegin(PLAN_START_FIELD_DESC);
        oprot.writeString(struct.planStart);
        oprot.writeFieldEnd();
      }
      if (struct.planEnd != null) {
        oprot.writeFieldBegin(PLAN_END_FIELD_DESC);
        oprot.writeString(struct.planEnd);
        oprot.writeFieldEnd();
      }
      if (struct.planStatus != null) {
        oprot.writeFieldBegin(PLAN_STATUS_FIELD_DESC);
        oprot.writeString(struct.planStatus);
        oprot.writeFieldEnd();
      }
      if (struct.visitDoCode != null) {
        oprot.writeFieldBegin(VISIT_DO_CODE_FIELD_DESC);
        oprot.writeString(struct.visitDoCode);
        oprot.writeFieldEnd();
      }
      // A null visitDetails list is omitted, while an empty one is written as a header with size
      // 0.
      if (struct.visitDetails != null) {
        oprot.writeFieldBegin(VISIT_DETAILS_FIELD_DESC);
        {
          // The header gives element type STRUCT and the list size; each VisitDetailDto then
          // writes itself in place.
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.visitDetails.size()));
          for (VisitDetailDto _iter85 : struct.visitDetails)
          {
            _iter85.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.healthTemplate != null) {
        oprot.writeFieldBegin(HEALTH_TEMPLATE_FIELD_DESC);
        oprot.writeString(struct.healthTemplate);
        oprot.writeFieldEnd();
      }
      // hospId, id 46, is the last field and is always present on the wire.
      oprot.writeFieldBegin(HOSP_ID_FIELD_DESC);
      oprot.writeI32(struct.hospId);
      oprot.writeFieldEnd();
      // The STOP marker ends the field sequence; the reader's loop depends on it to know the
      // struct is finished.
      oprot.writeFieldStop();
      // Closes the struct opened with STRUCT_DESC at the start of this method.
      oprot.writeStructEnd();
    }

  }

}
