/*
 * Holds one prescription record for Apache Thrift: eleven string fields, two optional int counts
 * and a list of RecipeItemDto, each with plain getters and setters. String and list fields count
 * as present when non-null, while the two counts keep their presence in a small bit field, so a
 * stored 0 can still mean "set". read() and write() look up the protocol's scheme in a static map
 * and hand the work to RecipeDtoStandardScheme, which streams the fields by numeric id. equals,
 * hashCode, compareTo and toString all test presence before looking at values. Java serialization
 * is routed through the same write and read using Thrift's compact protocol.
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
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;

/** 处方信息Dto */
public class RecipeDto implements org.apache.thrift.TBase<RecipeDto, RecipeDto._Fields>, java.io.Serializable, Cloneable, Comparable<RecipeDto> {
  /**
   * Struct descriptor passed to writeStructBegin when this record is written; the same instance is
   * reused for every write.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("RecipeDto");

  /**
   * Each descriptor pairs a wire name, a Thrift type tag and a numeric id; write() emits it before
   * the value, and the ids 1 to 12 must agree with the case labels in the scheme's read switch and
   * in _Fields.findByThriftId, or a value written under one id would be skipped on the other side.
   */
  private static final org.apache.thrift.protocol.TField REG_NO_FIELD_DESC = new org.apache.thrift.protocol.TField("regNo", org.apache.thrift.protocol.TType.STRING, (short)1);
  /** 处方号 */
  private static final org.apache.thrift.protocol.TField RECIPE_NO_FIELD_DESC = new org.apache.thrift.protocol.TField("recipeNo", org.apache.thrift.protocol.TType.STRING, (short)2);
  /** 处方单ID */
  private static final org.apache.thrift.protocol.TField RECIPE_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("recipeId", org.apache.thrift.protocol.TType.STRING, (short)3);
  /** 处方开出日期 */
  private static final org.apache.thrift.protocol.TField RECIPE_DATE_FIELD_DESC = new org.apache.thrift.protocol.TField("recipeDate", org.apache.thrift.protocol.TType.STRING, (short)4);
  /** 处方金额 */
  private static final org.apache.thrift.protocol.TField RECIPE_FEE_FIELD_DESC = new org.apache.thrift.protocol.TField("recipeFee", org.apache.thrift.protocol.TType.STRING, (short)5);
  /** 缴费状态 */
  private static final org.apache.thrift.protocol.TField PAY_STATUS_FIELD_DESC = new org.apache.thrift.protocol.TField("payStatus", org.apache.thrift.protocol.TType.STRING, (short)6);
  /** 处方医生 */
  private static final org.apache.thrift.protocol.TField RECIPE_DR_NAME_FIELD_DESC = new org.apache.thrift.protocol.TField("recipeDrName", org.apache.thrift.protocol.TType.STRING, (short)7);
  /**
   * medicalCount and nonMedicalCount are the only I32 fields; unlike the strings they are written
   * when their isset bit is on, not when non-null.
   */
  private static final org.apache.thrift.protocol.TField MEDICAL_COUNT_FIELD_DESC = new org.apache.thrift.protocol.TField("medicalCount", org.apache.thrift.protocol.TType.I32, (short)8);
  private static final org.apache.thrift.protocol.TField NON_MEDICAL_COUNT_FIELD_DESC = new org.apache.thrift.protocol.TField("nonMedicalCount", org.apache.thrift.protocol.TType.I32, (short)9);
  /** 处方明细 */
  private static final org.apache.thrift.protocol.TField RECIPE_ITEMS_FIELD_DESC = new org.apache.thrift.protocol.TField("recipeItems", org.apache.thrift.protocol.TType.LIST, (short)10);
  /**
   * pubFee sits at id 11, between the item list and sumFee, so it is read and written in that
   * position.
   */
  private static final org.apache.thrift.protocol.TField PUB_FEE_FIELD_DESC = new org.apache.thrift.protocol.TField("pubFee", org.apache.thrift.protocol.TType.STRING, (short)11);
  /** 总金额 */
  private static final org.apache.thrift.protocol.TField SUM_FEE_FIELD_DESC = new org.apache.thrift.protocol.TField("sumFee", org.apache.thrift.protocol.TType.STRING, (short)12);

  /**
   * Maps a scheme class to the factory for its reader and writer; read() and write() look up the
   * protocol's getScheme() here, and this static block registers StandardScheme as its one entry.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new RecipeDtoStandardSchemeFactory());
  }

  /**
   * Object-typed fields have no separate flag: a field counts as set exactly when it is non-null,
   * so assigning null unsets it.
   */
  private String regNo;
  /** 处方号 */
  private String recipeNo;
  /** 处方单ID */
  private String recipeId;
  /** 处方开出日期 */
  private String recipeDate;
  /** 处方金额 */
  private String recipeFee;
  /** 缴费状态 */
  private String payStatus;
  /** 处方医生 */
  private String recipeDrName;
  /**
   * An int cannot be null, so presence lives in bit 0 of __isset_bitfield; a value of 0 here says
   * nothing about whether the field was set.
   */
  private int medicalCount; // optional
  /**
   * Presence for this count lives in bit 1 of __isset_bitfield, with the same rule as
   * medicalCount.
   */
  private int nonMedicalCount; // optional
  /** 处方明细 */
  private List<RecipeItemDto> recipeItems;
  /**
   * Set when non-null, with no separate flag, like the other strings.
   */
  private String pubFee;
  /** 总金额 */
  private String sumFee;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * Each constant carries the Thrift id and the wire name used by the lookups below; REG_NO is
     * id 1 and name "regNo".
     */
    REG_NO((short)1, "regNo"),
    /** 处方号 */
    RECIPE_NO((short)2, "recipeNo"),
    /** 处方单ID */
    RECIPE_ID((short)3, "recipeId"),
    /** 处方开出日期 */
    RECIPE_DATE((short)4, "recipeDate"),
    /** 处方金额 */
    RECIPE_FEE((short)5, "recipeFee"),
    /** 缴费状态 */
    PAY_STATUS((short)6, "payStatus"),
    /** 处方医生 */
    RECIPE_DR_NAME((short)7, "recipeDrName"),
    MEDICAL_COUNT((short)8, "medicalCount"),
    NON_MEDICAL_COUNT((short)9, "nonMedicalCount"),
    /** 处方明细 */
    RECIPE_ITEMS((short)10, "recipeItems"),
    PUB_FEE((short)11, "pubFee"),
    /** 总金额 */
    SUM_FEE((short)12, "sumFee");

    /**
     * Wire-name index for findByName, filled once when the enum class initializes and not changed
     * afterwards.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // EnumSet.allOf walks the constants in declaration order; since every name is distinct, no
      // entry overwrites another.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Ids 1 to 12 map one-to-one onto the constants; any other id, for example 0 or 13, falls to
      // default and yields null.
      switch(fieldId) {
        case 1: // REG_NO
          return REG_NO;
        case 2: // RECIPE_NO
          return RECIPE_NO;
        case 3: // RECIPE_ID
          return RECIPE_ID;
        case 4: // RECIPE_DATE
          return RECIPE_DATE;
        case 5: // RECIPE_FEE
          return RECIPE_FEE;
        case 6: // PAY_STATUS
          return PAY_STATUS;
        case 7: // RECIPE_DR_NAME
          return RECIPE_DR_NAME;
        case 8: // MEDICAL_COUNT
          return MEDICAL_COUNT;
        case 9: // NON_MEDICAL_COUNT
          return NON_MEDICAL_COUNT;
        case 10: // RECIPE_ITEMS
          return RECIPE_ITEMS;
        case 11: // PUB_FEE
          return PUB_FEE;
        case 12: // SUM_FEE
          return SUM_FEE;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Same lookup, but an unknown id such as 13 raises IllegalArgumentException with the message
      // "Field 13 doesn't exist!" instead of returning null.
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Exact, case-sensitive match on the wire name: "recipeNo" finds RECIPE_NO, "RecipeNo" gives
      // null, and a null name also gives null because HashMap accepts a null key.
      return byName.get(name);
    }

    /**
     * Both values are fixed per constant and are read back through the two getters below.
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
  private static final int __MEDICALCOUNT_ISSET_ID = 0;
  /**
   * Bit positions inside __isset_bitfield: medicalCount uses bit 0 and nonMedicalCount uses bit 1.
   */
  private static final int __NONMEDICALCOUNT_ISSET_ID = 1;
  /**
   * Only bits 0 and 1 are used, so the value is 0 to 3: after setMedicalCount(5) alone it is 1,
   * and after both counts are set it is 3.
   */
  private byte __isset_bitfield = 0;
  /**
   * Lists the two fields whose metadata below carries the OPTIONAL requirement.
   */
  private static final _Fields optionals[] = {_Fields.MEDICAL_COUNT,_Fields.NON_MEDICAL_COUNT};
  /**
   * Per-field metadata keyed by _Fields, filled by the static block below and read-only after it
   * finishes.
   */
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps entries in enum order, so iterating the metadata follows field ids 1 to 12.
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    // DEFAULT requirement: the field is written when non-null, and an absent value is accepted on
    // read.
    tmpMap.put(_Fields.REG_NO, new org.apache.thrift.meta_data.FieldMetaData("regNo", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.RECIPE_NO, new org.apache.thrift.meta_data.FieldMetaData("recipeNo", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.RECIPE_ID, new org.apache.thrift.meta_data.FieldMetaData("recipeId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.RECIPE_DATE, new org.apache.thrift.meta_data.FieldMetaData("recipeDate", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.RECIPE_FEE, new org.apache.thrift.meta_data.FieldMetaData("recipeFee", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.PAY_STATUS, new org.apache.thrift.meta_data.FieldMetaData("payStatus", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.RECIPE_DR_NAME, new org.apache.thrift.meta_data.FieldMetaData("recipeDrName", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    // OPTIONAL marks the two counts whose presence comes from the isset bits rather than from
    // null.
    tmpMap.put(_Fields.MEDICAL_COUNT, new org.apache.thrift.meta_data.FieldMetaData("medicalCount", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.NON_MEDICAL_COUNT, new org.apache.thrift.meta_data.FieldMetaData("nonMedicalCount", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    // List metadata nests a struct descriptor, telling metadata readers that each element is a
    // RecipeItemDto.
    tmpMap.put(_Fields.RECIPE_ITEMS, new org.apache.thrift.meta_data.FieldMetaData("recipeItems", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
            new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, RecipeItemDto.class))));
    tmpMap.put(_Fields.PUB_FEE, new org.apache.thrift.meta_data.FieldMetaData("pubFee", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.SUM_FEE, new org.apache.thrift.meta_data.FieldMetaData("sumFee", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    // The map is wrapped before publication, so later put calls on metaDataMap throw instead of
    // changing shared metadata.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the metadata with Thrift's static registry under RecipeDto.class, where generic
    // code can look it up by class.
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(RecipeDto.class, metaDataMap);
  }

  /**
   * A new instance starts with an empty list, so isSetRecipeItems() is true and write() emits an
   * empty list field, while every string is null and both counts are unset.
   */
  public RecipeDto() {
    this.recipeItems = new ArrayList<RecipeItemDto>();

  }

  /**
   * The two optional counts are not parameters here: they stay 0 with their isset bits clear until
   * a setter runs.
   */
  public RecipeDto(
    String regNo,
    String recipeNo,
    String recipeId,
    String recipeDate,
    String recipeFee,
    String payStatus,
    String recipeDrName,
    List<RecipeItemDto> recipeItems,
    String pubFee,
    String sumFee)
  {
    // Runs the no-arg constructor first so the bit field starts at 0; the empty list it creates is
    // then replaced by the argument, and a null argument leaves recipeItems unset.
    this();
    this.regNo = regNo;
    this.recipeNo = recipeNo;
    this.recipeId = recipeId;
    this.recipeDate = recipeDate;
    this.recipeFee = recipeFee;
    this.payStatus = payStatus;
    this.recipeDrName = recipeDrName;
    this.recipeItems = recipeItems;
    this.pubFee = pubFee;
    this.sumFee = sumFee;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public RecipeDto(RecipeDto other) {
    // Copying the bit field first keeps the set/unset state of both counts exactly as in other.
    __isset_bitfield = other.__isset_bitfield;
    // Strings are immutable, so sharing the reference is enough for a deep copy.
    if (other.isSetRegNo()) {
      this.regNo = other.regNo;
    }
    if (other.isSetRecipeNo()) {
      this.recipeNo = other.recipeNo;
    }
    if (other.isSetRecipeId()) {
      this.recipeId = other.recipeId;
    }
    if (other.isSetRecipeDate()) {
      this.recipeDate = other.recipeDate;
    }
    if (other.isSetRecipeFee()) {
      this.recipeFee = other.recipeFee;
    }
    if (other.isSetPayStatus()) {
      this.payStatus = other.payStatus;
    }
    if (other.isSetRecipeDrName()) {
      this.recipeDrName = other.recipeDrName;
    }
    // The counts are copied unconditionally; whether they count as set comes from the bit field
    // copied above.
    this.medicalCount = other.medicalCount;
    this.nonMedicalCount = other.nonMedicalCount;
    if (other.isSetRecipeItems()) {
      // Each element goes through the RecipeItemDto copy constructor into a new list presized to
      // the source size, so later edits to the copy's items do not reach the original.
      List<RecipeItemDto> __this__recipeItems = new ArrayList<RecipeItemDto>(other.recipeItems.size());
      for (RecipeItemDto other_element : other.recipeItems) {
        __this__recipeItems.add(new RecipeItemDto(other_element));
      }
      this.recipeItems = __this__recipeItems;
    }
    if (other.isSetPubFee()) {
      this.pubFee = other.pubFee;
    }
    if (other.isSetSumFee()) {
      this.sumFee = other.sumFee;
    }
  }

  /**
   * Delegates to the copy constructor.
   */
  public RecipeDto deepCopy() {
    return new RecipeDto(this);
  }

  @Override
  public void clear() {
    // Resets to the same state as the no-arg constructor: strings null, counts 0 with bits clear,
    // and a fresh empty list.
    this.regNo = null;
    this.recipeNo = null;
    this.recipeId = null;
    this.recipeDate = null;
    this.recipeFee = null;
    this.payStatus = null;
    this.recipeDrName = null;
    // Clears the presence bit and then zeroes the stored value, so no earlier count can reappear
    // after clear().
    setMedicalCountIsSet(false);
    this.medicalCount = 0;
    setNonMedicalCountIsSet(false);
    this.nonMedicalCount = 0;
    // A new list is assigned instead of emptying the old one, so a list also held by a caller is
    // left unchanged.
    this.recipeItems = new ArrayList<RecipeItemDto>();

    this.pubFee = null;
    this.sumFee = null;
  }

  public String getRegNo() {
    return this.regNo;
  }

  /**
   * Stores the reference as given; setRegNo(null) has the same effect as unsetRegNo().
   */
  public void setRegNo(String regNo) {
    this.regNo = regNo;
  }

  /**
   * Nulling the field is the whole unset for object fields.
   */
  public void unsetRegNo() {
    this.regNo = null;
  }

  /** Returns true if field regNo is set (has been assigned a value) and false otherwise */
  public boolean isSetRegNo() {
    return this.regNo != null;
  }

  /**
   * For object fields, passing true does nothing, because presence follows the value; only false
   * clears it.
   */
  public void setRegNoIsSet(boolean value) {
    if (!value) {
      this.regNo = null;
    }
  }

  /**
   * 处方号
   */
  public String getRecipeNo() {
    return this.recipeNo;
  }

  /**
   * 处方号
   */
  public void setRecipeNo(String recipeNo) {
    this.recipeNo = recipeNo;
  }

  public void unsetRecipeNo() {
    this.recipeNo = null;
  }

  /** Returns true if field recipeNo is set (has been assigned a value) and false otherwise */
  public boolean isSetRecipeNo() {
    return this.recipeNo != null;
  }

  /**
   * Same rule as setRegNoIsSet: only false has an effect.
   */
  public void setRecipeNoIsSet(boolean value) {
    if (!value) {
      this.recipeNo = null;
    }
  }

  /**
   * 处方单ID
   */
  public String getRecipeId() {
    return this.recipeId;
  }

  /**
   * 处方单ID
   */
  public void setRecipeId(String recipeId) {
    this.recipeId = recipeId;
  }

  public void unsetRecipeId() {
    this.recipeId = null;
  }

  /** Returns true if field recipeId is set (has been assigned a value) and false otherwise */
  public boolean isSetRecipeId() {
    return this.recipeId != null;
  }

  public void setRecipeIdIsSet(boolean value) {
    if (!value) {
      this.recipeId = null;
    }
  }

  /**
   * 处方开出日期
   */
  public String getRecipeDate() {
    return this.recipeDate;
  }

  /**
   * 处方开出日期
   */
  public void setRecipeDate(String recipeDate) {
    this.recipeDate = recipeDate;
  }

  public void unsetRecipeDate() {
    this.recipeDate = null;
  }

  /** Returns true if field recipeDate is set (has been assigned a value) and false otherwise */
  public boolean isSetRecipeDate() {
    return this.recipeDate != null;
  }

  public void setRecipeDateIsSet(boolean value) {
    if (!value) {
      this.recipeDate = null;
    }
  }

  /**
   * 处方金额
   */
  public String getRecipeFee() {
    return this.recipeFee;
  }

  /**
   * 处方金额
   */
  public void setRecipeFee(String recipeFee) {
    this.recipeFee = recipeFee;
  }

  public void unsetRecipeFee() {
    this.recipeFee = null;
  }

  /** Returns true if field recipeFee is set (has been assigned a value) and false otherwise */
  public boolean isSetRecipeFee() {
    return this.recipeFee != null;
  }

  public void setRecipeFeeIsSet(boolean value) {
    if (!value) {
      this.recipeFee = null;
    }
  }

  /**
   * 缴费状态
   */
  public String getPayStatus() {
    return this.payStatus;
  }

  /**
   * 缴费状态
   */
  public void setPayStatus(String payStatus) {
    this.payStatus = payStatus;
  }

  public void unsetPayStatus() {
    this.payStatus = null;
  }

  /** Returns true if field payStatus is set (has been assigned a value) and false otherwise */
  public boolean isSetPayStatus() {
    return this.payStatus != null;
  }

  public void setPayStatusIsSet(boolean value) {
    if (!value) {
      this.payStatus = null;
    }
  }

  /**
   * 处方医生
   */
  public String getRecipeDrName() {
    return this.recipeDrName;
  }

  /**
   * 处方医生
   */
  public void setRecipeDrName(String recipeDrName) {
    this.recipeDrName = recipeDrName;
  }

  public void unsetRecipeDrName() {
    this.recipeDrName = null;
  }

  /** Returns true if field recipeDrName is set (has been assigned a value) and false otherwise */
  public boolean isSetRecipeDrName() {
    return this.recipeDrName != null;
  }

  public void setRecipeDrNameIsSet(boolean value) {
    if (!value) {
      this.recipeDrName = null;
    }
  }

  public int getMedicalCount() {
    return this.medicalCount;
  }

  /**
   * Storing the value also sets bit 0, so setMedicalCount(0) is a present 0 and is written, unlike
   * an unset count.
   */
  public void setMedicalCount(int medicalCount) {
    this.medicalCount = medicalCount;
    setMedicalCountIsSet(true);
  }

  /**
   * Only the bit is cleared; the old number stays in medicalCount and getMedicalCount() still
   * returns it, but write, equals, hashCode, compareTo and toString ignore it once the bit is off.
   */
  public void unsetMedicalCount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __MEDICALCOUNT_ISSET_ID);
  }

  /** Returns true if field medicalCount is set (has been assigned a value) and false otherwise */
  public boolean isSetMedicalCount() {
    // Reads bit 0 of the shared byte.
    return EncodingUtils.testBit(__isset_bitfield, __MEDICALCOUNT_ISSET_ID);
  }

  public void setMedicalCountIsSet(boolean value) {
    // Sets or clears bit 0 and leaves bit 1 as it was.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MEDICALCOUNT_ISSET_ID, value);
  }

  public int getNonMedicalCount() {
    return this.nonMedicalCount;
  }

  /**
   * Same pattern as setMedicalCount, using bit 1.
   */
  public void setNonMedicalCount(int nonMedicalCount) {
    this.nonMedicalCount = nonMedicalCount;
    setNonMedicalCountIsSet(true);
  }

  public void unsetNonMedicalCount() {
    // Clears bit 1 only; the stored nonMedicalCount keeps its last value.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __NONMEDICALCOUNT_ISSET_ID);
  }

  /** Returns true if field nonMedicalCount is set (has been assigned a value) and false otherwise */
  public boolean isSetNonMedicalCount() {
    return EncodingUtils.testBit(__isset_bitfield, __NONMEDICALCOUNT_ISSET_ID);
  }

  public void setNonMedicalCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __NONMEDICALCOUNT_ISSET_ID, value);
  }

  /**
   * Returns 0 both when the list is null and when it is empty, so the size alone cannot tell these
   * apart.
   */
  public int getRecipeItemsSize() {
    return (this.recipeItems == null) ? 0 : this.recipeItems.size();
  }

  public java.util.Iterator<RecipeItemDto> getRecipeItemsIterator() {
    // Returns null, not an empty iterator, when the list is unset, so callers must check before
    // iterating.
    return (this.recipeItems == null) ? null : this.recipeItems.iterator();
  }

  /**
   * Creates the list on demand and then appends. Because setRecipeItems keeps the caller's
   * reference, the element is added to that caller's list too, and an unmodifiable list there
   * makes add throw UnsupportedOperationException.
   */
  public void addToRecipeItems(RecipeItemDto elem) {
    if (this.recipeItems == null) {
      this.recipeItems = new ArrayList<RecipeItemDto>();
    }
    this.recipeItems.add(elem);
  }

  /**
   * 处方明细
   */
  public List<RecipeItemDto> getRecipeItems() {
    // Returns the live list, not a copy: changes made through it affect this object, including its
    // equality and serialized form.
    return this.recipeItems;
  }

  /**
   * 处方明细
   */
  public void setRecipeItems(List<RecipeItemDto> recipeItems) {
    // Keeps the reference as given; null unsets the field.
    this.recipeItems = recipeItems;
  }

  public void unsetRecipeItems() {
    this.recipeItems = null;
  }

  /** Returns true if field recipeItems is set (has been assigned a value) and false otherwise */
  public boolean isSetRecipeItems() {
    return this.recipeItems != null;
  }

  public void setRecipeItemsIsSet(boolean value) {
    if (!value) {
      this.recipeItems = null;
    }
  }

  public String getPubFee() {
    return this.pubFee;
  }

  public void setPubFee(String pubFee) {
    this.pubFee = pubFee;
  }

  public void unsetPubFee() {
    this.pubFee = null;
  }

  /** Returns true if field pubFee is set (has been assigned a value) and false otherwise */
  public boolean isSetPubFee() {
    return this.pubFee != null;
  }

  public void setPubFeeIsSet(boolean value) {
    if (!value) {
      this.pubFee = null;
    }
  }

  /**
   * 总金额
   */
  public String getSumFee() {
    return this.sumFee;
  }

  /**
   * 总金额
   */
  public void setSumFee(String sumFee) {
    this.sumFee = sumFee;
  }

  public void unsetSumFee() {
    this.sumFee = null;
  }

  /** Returns true if field sumFee is set (has been assigned a value) and false otherwise */
  public boolean isSetSumFee() {
    return this.sumFee != null;
  }

  public void setSumFeeIsSet(boolean value) {
    if (!value) {
      this.sumFee = null;
    }
  }

  /**
   * Generic setter keyed by _Fields: null unsets the field, and any other value is cast to the
   * field's type, so a value of the wrong type raises ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case REG_NO:
      if (value == null) {
        unsetRegNo();
      } else {
        setRegNo((String)value);
      }
      break;

    case RECIPE_NO:
      if (value == null) {
        unsetRecipeNo();
      } else {
        setRecipeNo((String)value);
      }
      break;

    case RECIPE_ID:
      if (value == null) {
        unsetRecipeId();
      } else {
        setRecipeId((String)value);
      }
      break;

    case RECIPE_DATE:
      if (value == null) {
        unsetRecipeDate();
      } else {
        setRecipeDate((String)value);
      }
      break;

    case RECIPE_FEE:
      if (value == null) {
        unsetRecipeFee();
      } else {
        setRecipeFee((String)value);
      }
      break;

    case PAY_STATUS:
      if (value == null) {
        unsetPayStatus();
      } else {
        setPayStatus((String)value);
      }
      break;

    case RECIPE_DR_NAME:
      if (value == null) {
        unsetRecipeDrName();
      } else {
        setRecipeDrName((String)value);
      }
      break;

    case MEDICAL_COUNT:
      if (value == null) {
        unsetMedicalCount();
      } else {
        // The Integer is unboxed and passed to setMedicalCount, which also sets the isset bit.
        setMedicalCount((Integer)value);
      }
      break;

    case NON_MEDICAL_COUNT:
      if (value == null) {
        unsetNonMedicalCount();
      } else {
        setNonMedicalCount((Integer)value);
      }
      break;

    case RECIPE_ITEMS:
      if (value == null) {
        unsetRecipeItems();
      } else {
        // Unchecked cast: only the List type is enforced here, and element types are not checked
        // until the items are used.
        setRecipeItems((List<RecipeItemDto>)value);
      }
      break;

    case PUB_FEE:
      if (value == null) {
        unsetPubFee();
      } else {
        setPubFee((String)value);
      }
      break;

    case SUM_FEE:
      if (value == null) {
        unsetSumFee();
      } else {
        setSumFee((String)value);
      }
      break;

    }
  }

  /**
   * The counts come back boxed even when unset (0 or their last stored value), so pair this with
   * isSet to learn whether they are present.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case REG_NO:
      return getRegNo();

    case RECIPE_NO:
      return getRecipeNo();

    case RECIPE_ID:
      return getRecipeId();

    case RECIPE_DATE:
      return getRecipeDate();

    case RECIPE_FEE:
      return getRecipeFee();

    case PAY_STATUS:
      return getPayStatus();

    case RECIPE_DR_NAME:
      return getRecipeDrName();

    case MEDICAL_COUNT:
      return getMedicalCount();

    case NON_MEDICAL_COUNT:
      return getNonMedicalCount();

    case RECIPE_ITEMS:
      return getRecipeItems();

    case PUB_FEE:
      return getPubFee();

    case SUM_FEE:
      return getSumFee();

    }
    // Reached only for a constant without a case above.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Checked first because a switch on a null enum would throw NullPointerException rather than
    // this exception.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case REG_NO:
      return isSetRegNo();
    case RECIPE_NO:
      return isSetRecipeNo();
    case RECIPE_ID:
      return isSetRecipeId();
    case RECIPE_DATE:
      return isSetRecipeDate();
    case RECIPE_FEE:
      return isSetRecipeFee();
    case PAY_STATUS:
      return isSetPayStatus();
    case RECIPE_DR_NAME:
      return isSetRecipeDrName();
    case MEDICAL_COUNT:
      return isSetMedicalCount();
    case NON_MEDICAL_COUNT:
      return isSetNonMedicalCount();
    case RECIPE_ITEMS:
      return isSetRecipeItems();
    case PUB_FEE:
      return isSetPubFee();
    case SUM_FEE:
      return isSetSumFee();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Accepts only RecipeDto instances and passes them to the typed overload; any other type or
    // null gives false.
    if (that == null)
      return false;
    if (that instanceof RecipeDto)
      return this.equals((RecipeDto)that);
    return false;
  }

  /**
   * Compares fields in id order, stopping at the first difference; for each field, absent on both
   * sides counts as equal and present on one side only is unequal.
   */
  public boolean equals(RecipeDto that) {
    if (that == null)
      return false;

    // For example, regNo null on both sides passes, "A" against null fails, and "A" against "A"
    // goes on to the next field.
    boolean this_present_regNo = true && this.isSetRegNo();
    boolean that_present_regNo = true && that.isSetRegNo();
    if (this_present_regNo || that_present_regNo) {
      if (!(this_present_regNo && that_present_regNo))
        return false;
      if (!this.regNo.equals(that.regNo))
        return false;
    }

    boolean this_present_recipeNo = true && this.isSetRecipeNo();
    boolean that_present_recipeNo = true && that.isSetRecipeNo();
    if (this_present_recipeNo || that_present_recipeNo) {
      if (!(this_present_recipeNo && that_present_recipeNo))
        return false;
      if (!this.recipeNo.equals(that.recipeNo))
        return false;
    }

    boolean this_present_recipeId = true && this.isSetRecipeId();
    boolean that_present_recipeId = true && that.isSetRecipeId();
    if (this_present_recipeId || that_present_recipeId) {
      if (!(this_present_recipeId && that_present_recipeId))
        return false;
      if (!this.recipeId.equals(that.recipeId))
        return false;
    }

    boolean this_present_recipeDate = true && this.isSetRecipeDate();
    boolean that_present_recipeDate = true && that.isSetRecipeDate();
    if (this_present_recipeDate || that_present_recipeDate) {
      if (!(this_present_recipeDate && that_present_recipeDate))
        return false;
      if (!this.recipeDate.equals(that.recipeDate))
        return false;
    }

    boolean this_present_recipeFee = true && this.isSetRecipeFee();
    boolean that_present_recipeFee = true && that.isSetRecipeFee();
    if (this_present_recipeFee || that_present_recipeFee) {
      if (!(this_present_recipeFee && that_present_recipeFee))
        return false;
      if (!this.recipeFee.equals(that.recipeFee))
        return false;
    }

    boolean this_present_payStatus = true && this.isSetPayStatus();
    boolean that_present_payStatus = true && that.isSetPayStatus();
    if (this_present_payStatus || that_present_payStatus) {
      if (!(this_present_payStatus && that_present_payStatus))
        return false;
      if (!this.payStatus.equals(that.payStatus))
        return false;
    }

    boolean this_present_recipeDrName = true && this.isSetRecipeDrName();
    boolean that_present_recipeDrName = true && that.isSetRecipeDrName();
    if (this_present_recipeDrName || that_present_recipeDrName) {
      if (!(this_present_recipeDrName && that_present_recipeDrName))
        return false;
      if (!this.recipeDrName.equals(that.recipeDrName))
        return false;
    }

    // The counts are compared only when set on both sides, so two objects whose unset counts hold
    // different stale values (5 and 0) still match.
    boolean this_present_medicalCount = true && this.isSetMedicalCount();
    boolean that_present_medicalCount = true && that.isSetMedicalCount();
    if (this_present_medicalCount || that_present_medicalCount) {
      if (!(this_present_medicalCount && that_present_medicalCount))
        return false;
      if (this.medicalCount != that.medicalCount)
        return false;
    }

    boolean this_present_nonMedicalCount = true && this.isSetNonMedicalCount();
    boolean that_present_nonMedicalCount = true && that.isSetNonMedicalCount();
    if (this_present_nonMedicalCount || that_present_nonMedicalCount) {
      if (!(this_present_nonMedicalCount && that_present_nonMedicalCount))
        return false;
      if (this.nonMedicalCount != that.nonMedicalCount)
        return false;
    }

    boolean this_present_recipeItems = true && this.isSetRecipeItems();
    boolean that_present_recipeItems = true && that.isSetRecipeItems();
    if (this_present_recipeItems || that_present_recipeItems) {
      if (!(this_present_recipeItems && that_present_recipeItems))
        return false;
      // Relies on List.equals, which compares sizes and then each pair of elements in order using
      // RecipeItemDto.equals.
      if (!this.recipeItems.equals(that.recipeItems))
        return false;
    }

    boolean this_present_pubFee = true && this.isSetPubFee();
    boolean that_present_pubFee = true && that.isSetPubFee();
    if (this_present_pubFee || that_present_pubFee) {
      if (!(this_present_pubFee && that_present_pubFee))
        return false;
      if (!this.pubFee.equals(that.pubFee))
        return false;
    }

    boolean this_present_sumFee = true && this.isSetSumFee();
    boolean that_present_sumFee = true && that.isSetSumFee();
    if (this_present_sumFee || that_present_sumFee) {
      if (!(this_present_sumFee && that_present_sumFee))
        return false;
      if (!this.sumFee.equals(that.sumFee))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Collects a presence flag for each field, plus its value when present, in the same order
    // equals uses; absent fields add only false, which keeps equal objects hashing alike.
    List<Object> list = new ArrayList<Object>();

    boolean present_regNo = true && (isSetRegNo());
    list.add(present_regNo);
    if (present_regNo)
      list.add(regNo);

    boolean present_recipeNo = true && (isSetRecipeNo());
    list.add(present_recipeNo);
    if (present_recipeNo)
      list.add(recipeNo);

    boolean present_recipeId = true && (isSetRecipeId());
    list.add(present_recipeId);
    if (present_recipeId)
      list.add(recipeId);

    boolean present_recipeDate = true && (isSetRecipeDate());
    list.add(present_recipeDate);
    if (present_recipeDate)
      list.add(recipeDate);

    boolean present_recipeFee = true && (isSetRecipeFee());
    list.add(present_recipeFee);
    if (present_recipeFee)
      list.add(recipeFee);

    boolean present_payStatus = true && (isSetPayStatus());
    list.add(present_payStatus);
    if (present_payStatus)
      list.add(payStatus);

    boolean present_recipeDrName = true && (isSetRecipeDrName());
    list.add(present_recipeDrName);
    if (present_recipeDrName)
      list.add(recipeDrName);

    boolean present_medicalCount = true && (isSetMedicalCount());
    list.add(present_medicalCount);
    // The int is autoboxed to Integer before being added to the list.
    if (present_medicalCount)
      list.add(medicalCount);

    boolean present_nonMedicalCount = true && (isSetNonMedicalCount());
    list.add(present_nonMedicalCount);
    if (present_nonMedicalCount)
      list.add(nonMedicalCount);

    boolean present_recipeItems = true && (isSetRecipeItems());
    list.add(present_recipeItems);
    // The list's own hashCode is used here, which depends on each element's hashCode.
    if (present_recipeItems)
      list.add(recipeItems);

    boolean present_pubFee = true && (isSetPubFee());
    list.add(present_pubFee);
    if (present_pubFee)
      list.add(pubFee);

    boolean present_sumFee = true && (isSetSumFee());
    list.add(present_sumFee);
    if (present_sumFee)
      list.add(sumFee);

    // List.hashCode folds the elements as 31 * h + elementHash, starting from 1.
    return list.hashCode();
  }

  @Override
  public int compareTo(RecipeDto other) {
    // A subclass instance is ordered by comparing class names instead of fields; a null other
    // throws NullPointerException at getClass().
    if (!RecipeDto.class.equals(other.getClass())) {
      return RecipeDto.class.getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so an object without regNo sorts before one that
    // has it, whatever the values are.
    lastComparison = Boolean.valueOf(isSetRegNo()).compareTo(other.isSetRegNo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRegNo()) {
      // Values are compared only once both sides are known to hold them; the first field that
      // differs decides the result.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.regNo, other.regNo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRecipeNo()).compareTo(other.isSetRecipeNo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRecipeNo()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.recipeNo, other.recipeNo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRecipeId()).compareTo(other.isSetRecipeId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRecipeId()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.recipeId, other.recipeId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRecipeDate()).compareTo(other.isSetRecipeDate());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRecipeDate()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.recipeDate, other.recipeDate);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRecipeFee()).compareTo(other.isSetRecipeFee());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRecipeFee()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.recipeFee, other.recipeFee);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPayStatus()).compareTo(other.isSetPayStatus());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPayStatus()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.payStatus, other.payStatus);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRecipeDrName()).compareTo(other.isSetRecipeDrName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRecipeDrName()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.recipeDrName, other.recipeDrName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMedicalCount()).compareTo(other.isSetMedicalCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMedicalCount()) {
      // Presence was checked just above, so only set counts are compared numerically here.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.medicalCount, other.medicalCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetNonMedicalCount()).compareTo(other.isSetNonMedicalCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetNonMedicalCount()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.nonMedicalCount, other.nonMedicalCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRecipeItems()).compareTo(other.isSetRecipeItems());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRecipeItems()) {
      // The helper compares the two item lists; like every value step, it runs only after both
      // sides have shown the same presence.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.recipeItems, other.recipeItems);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPubFee()).compareTo(other.isSetPubFee());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPubFee()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.pubFee, other.pubFee);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSumFee()).compareTo(other.isSetSumFee());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSumFee()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.sumFee, other.sumFee);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero only when every field has the same presence and the same value on both sides.
    return 0;
  }

  /**
   * Returns null for ids outside 1 to 12, as findByThriftId does.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // Looks up the factory for the protocol's scheme class; the factory builds a new
    // RecipeDtoStandardScheme, which fills this object.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    // Uses the same scheme lookup as read() to pick the writer.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Strings and the list are printed whether set or not, with null shown as "null", while the
    // counts appear only when set; for example, with recipeNo "R1", medicalCount 3 and everything
    // else as after clear(): "RecipeDto(regNo:null, recipeNo:R1, ..., recipeDrName:null,
    // medicalCount:3, recipeItems:[], pubFee:null, sumFee:null)".
    StringBuilder sb = new StringBuilder("RecipeDto(");
    boolean first = true;

    sb.append("regNo:");
    if (this.regNo == null) {
      sb.append("null");
    } else {
      sb.append(this.regNo);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("recipeNo:");
    if (this.recipeNo == null) {
      sb.append("null");
    } else {
      sb.append(this.recipeNo);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("recipeId:");
    if (this.recipeId == null) {
      sb.append("null");
    } else {
      sb.append(this.recipeId);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("recipeDate:");
    if (this.recipeDate == null) {
      sb.append("null");
    } else {
      sb.append(this.recipeDate);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("recipeFee:");
    if (this.recipeFee == null) {
      sb.append("null");
    } else {
      sb.append(this.recipeFee);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("payStatus:");
    if (this.payStatus == null) {
      sb.append("null");
    } else {
      sb.append(this.payStatus);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("recipeDrName:");
    if (this.recipeDrName == null) {
      sb.append("null");
    } else {
      sb.append(this.recipeDrName);
    }
    first = false;
    // first is already false at this point, so each printed count is preceded by ", ".
    if (isSetMedicalCount()) {
      if (!first) sb.append(", ");
      sb.append("medicalCount:");
      sb.append(this.medicalCount);
      first = false;
    }
    if (isSetNonMedicalCount()) {
      if (!first) sb.append(", ");
      sb.append("nonMedicalCount:");
      sb.append(this.nonMedicalCount);
      first = false;
    }
    if (!first) sb.append(", ");
    sb.append("recipeItems:");
    if (this.recipeItems == null) {
      sb.append("null");
    } else {
      // The list is appended through its toString, which in turn uses each RecipeItemDto's
      // toString.
      sb.append(this.recipeItems);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("pubFee:");
    if (this.pubFee == null) {
      sb.append("null");
    } else {
      sb.append(this.pubFee);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("sumFee:");
    if (this.sumFee == null) {
      sb.append("null");
    } else {
      sb.append(this.sumFee);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Called at the end of read and at the start of write; it performs no checks, so any mix of
   * absent fields is accepted in both directions.
   */
  public void validate() {
    // no field is checked
  }

  /**
   * Java serialization writes this record as a Thrift compact-protocol struct on the object
   * stream; a TException is wrapped in IOException so it fits the writeObject signature.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Reads the compact-protocol struct back into this instance. Field initializers and constructors
   * do not run during deserialization, so recipeItems stays null unless the stream carries the
   * list field.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException {
    try {
      // deserialization skips the constructors, so the isset bits are reset here
      __isset_bitfield = 0;
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Returns a new scheme object on each call; the scheme class declares no fields, so instances
   * are interchangeable.
   */
  private static class RecipeDtoStandardSchemeFactory implements SchemeFactory {
    public RecipeDtoStandardScheme getScheme() {
      return new RecipeDtoStandardScheme();
    }
  }

  private static class RecipeDtoStandardScheme extends StandardScheme<RecipeDto> {

    /**
     * Reads field headers until a STOP marker. A known id with the expected type is stored and
     * marked set; a mismatched type or an unknown id is skipped, so streams with extra fields
     * still parse. Fields not present in the stream keep whatever value the struct already held.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, RecipeDto struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        // readFieldBegin yields the type and id of the next field, or a STOP type once the struct
        // ends.
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // REG_NO
            // If id 1 arrives with a type other than STRING, for example I32, it is skipped and
            // regNo keeps its previous value.
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.regNo = iprot.readString();
              struct.setRegNoIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // RECIPE_NO
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.recipeNo = iprot.readString();
              struct.setRecipeNoIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // RECIPE_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.recipeId = iprot.readString();
              struct.setRecipeIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // RECIPE_DATE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.recipeDate = iprot.readString();
              struct.setRecipeDateIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // RECIPE_FEE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.recipeFee = iprot.readString();
              struct.setRecipeFeeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // PAY_STATUS
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.payStatus = iprot.readString();
              struct.setPayStatusIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // RECIPE_DR_NAME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.recipeDrName = iprot.readString();
              struct.setRecipeDrNameIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // MEDICAL_COUNT
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              // Assigning the field directly skips the setter, so the isset bit is turned on
              // explicitly on the next line.
              struct.medicalCount = iprot.readI32();
              struct.setMedicalCountIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // NON_MEDICAL_COUNT
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.nonMedicalCount = iprot.readI32();
              struct.setNonMedicalCountIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // RECIPE_ITEMS
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                // The list header gives the element count; it presizes a new ArrayList, which
                // replaces any list already held rather than adding to it.
                org.apache.thrift.protocol.TList itemList = iprot.readListBegin();
                struct.recipeItems = new ArrayList<RecipeItemDto>(itemList.size);
                RecipeItemDto item;
                // A header count of 0 leaves an empty list that still counts as set, matching what
                // a freshly built instance writes.
                for (int i = 0; i < itemList.size; ++i)
                {
                  // Each element is a new RecipeItemDto that reads its own fields from the same
                  // protocol position.
                  item = new RecipeItemDto();
                  item.read(iprot);
                  struct.recipeItems.add(item);
                }
                // Closes the list before the field ends, mirroring writeListBegin and writeListEnd
                // in write().
                iprot.readListEnd();
              }
              struct.setRecipeItemsIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // PUB_FEE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.pubFee = iprot.readString();
              struct.setPubFeeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // SUM_FEE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.sumFee = iprot.readString();
              struct.setSumFeeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids are skipped by their declared type, so the reader stays aligned on the
            // next field header.
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Runs after every field, including skipped ones, keeping begin and end calls paired.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Validation runs only after the whole struct, including the end marker, has been consumed.
      struct.validate();
    }

    /**
     * Validates first, then writes each present field in id order 1 to 12, then a STOP marker;
     * strings and the list are present when non-null, the counts when their bit is on.
     */
    public void write(org.apache.thrift.protocol.TProtocol oprot, RecipeDto struct) throws org.apache.thrift.TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.regNo != null) {
        oprot.writeFieldBegin(REG_NO_FIELD_DESC);
        oprot.writeString(struct.regNo);
        oprot.writeFieldEnd();
      }
      if (struct.recipeNo != null) {
        oprot.writeFieldBegin(RECIPE_NO_FIELD_DESC);
        oprot.writeString(struct.recipeNo);
        oprot.writeFieldEnd();
      }
      if (struct.recipeId != null) {
        oprot.writeFieldBegin(RECIPE_ID_FIELD_DESC);
        oprot.writeString(struct.recipeId);
        oprot.writeFieldEnd();
      }
      if (struct.recipeDate != null) {
        oprot.writeFieldBegin(RECIPE_DATE_FIELD_DESC);
        oprot.writeString(struct.recipeDate);
        oprot.writeFieldEnd();
      }
      if (struct.recipeFee != null) {
        oprot.writeFieldBegin(RECIPE_FEE_FIELD_DESC);
        oprot.writeString(struct.recipeFee);
        oprot.writeFieldEnd();
      }
      if (struct.payStatus != null) {
        oprot.writeFieldBegin(PAY_STATUS_FIELD_DESC);
        oprot.writeString(struct.payStatus);
        oprot.writeFieldEnd();
      }
      if (struct.recipeDrName != null) {
        oprot.writeFieldBegin(RECIPE_DR_NAME_FIELD_DESC);
        oprot.writeString(struct.recipeDrName);
        oprot.writeFieldEnd();
      }
      // A count is written according to its bit, not its value, so a stale number left by
      // unsetMedicalCount is not sent.
      if (struct.isSetMedicalCount()) {
        oprot.writeFieldBegin(MEDICAL_COUNT_FIELD_DESC);
        oprot.writeI32(struct.medicalCount);
        oprot.writeFieldEnd();
      }
      if (struct.isSetNonMedicalCount()) {
        oprot.writeFieldBegin(NON_MEDICAL_COUNT_FIELD_DESC);
        oprot.writeI32(struct.nonMedicalCount);
        oprot.writeFieldEnd();
      }
      if (struct.recipeItems != null) {
        oprot.writeFieldBegin(RECIPE_ITEMS_FIELD_DESC);
        {
          // The header declares STRUCT elements and the list's current size, and the loop writes
          // that many items; each element must be non-null, since write is called on it.
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.recipeItems.size()));
          for (RecipeItemDto item : struct.recipeItems)
          {
            item.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.pubFee != null) {
        oprot.writeFieldBegin(PUB_FEE_FIELD_DESC);
        oprot.writeString(struct.pubFee);
        oprot.writeFieldEnd();
      }
      if (struct.sumFee != null) {
        oprot.writeFieldBegin(SUM_FEE_FIELD_DESC);
        oprot.writeString(struct.sumFee);
        oprot.writeFieldEnd();
      }
      // The STOP marker ends the field sequence; the reader's loop breaks when it sees this
      // marker.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

}
