/*
 * Holds one recipe item as sixteen optional fields: fifteen strings and one list of strings. It
 * also converts the item to and from a Thrift protocol stream. A field counts as set exactly when
 * it is non-null, so the setters, the isSet checks, equals, hashCode, compareTo and the writer all
 * decide presence by testing for null. The nested _Fields enum and the static metaDataMap tie each
 * field to its wire id, from 1 to 16. The private standard scheme reads fields by those ids and
 * writes them in id order. read and write find that scheme through the static schemes map, and
 * Java serialization is routed through the same write and read over a compact protocol.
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
 * Implements TBase so generic Thrift code can read, write, copy and inspect an instance through
 * _Fields. Comparable orders instances field by field in wire id order.
 */
public class RecipeItemDto implements TBase<RecipeItemDto, RecipeItemDto._Fields>, Serializable, Cloneable, Comparable<RecipeItemDto> {
  /**
   * Struct header passed to writeStructBegin when writing; the reader calls readStructBegin but
   * never looks at the name it returns.
   */
  private static final TStruct STRUCT_DESC = new TStruct("RecipeItemDto");

  /**
   * Each descriptor pairs a field's wire name, wire type and id. The id here, the matching _Fields
   * constant and the case label in the scheme's read switch must stay equal, or a written field is
   * read back into the wrong member or skipped.
   */
  private static final TField RECIPE_TYPE_FIELD_DESC = new TField("recipeType", TType.STRING, (short)1);
  private static final TField ITEM_NAME_FIELD_DESC = new TField("itemName", TType.STRING, (short)2);
  private static final TField DOSE_FIELD_DESC = new TField("dose", TType.STRING, (short)3);
  private static final TField FREQUENCY_FIELD_DESC = new TField("frequency", TType.STRING, (short)4);
  private static final TField USAGE_FIELD_DESC = new TField("usage", TType.STRING, (short)5);
  private static final TField DOSAGE_FIELD_DESC = new TField("dosage", TType.STRING, (short)6);
  private static final TField DOSAGE_SPEC_FIELD_DESC = new TField("dosageSpec", TType.STRING, (short)7);
  private static final TField ITEM_NUM_FIELD_DESC = new TField("itemNum", TType.STRING, (short)8);
  private static final TField ITEM_SPEC_FIELD_DESC = new TField("itemSpec", TType.STRING, (short)9);
  private static final TField ITEM_PRICE_FIELD_DESC = new TField("itemPrice", TType.STRING, (short)10);
  private static final TField ITEM_FEE_FIELD_DESC = new TField("itemFee", TType.STRING, (short)11);
  private static final TField EXEC_DEPT_NAME_FIELD_DESC = new TField("execDeptName", TType.STRING, (short)12);
  private static final TField EXEC_STATUS_FIELD_DESC = new TField("execStatus", TType.STRING, (short)13);
  private static final TField EXEC_LOCATION_FIELD_DESC = new TField("execLocation", TType.STRING, (short)14);
  private static final TField FEE_TYPE_FIELD_DESC = new TField("feeType", TType.STRING, (short)15);
  /**
   * pics is marked LIST on the wire; the element type STRING and the element count are written
   * separately in the list header.
   */
  private static final TField PICS_FIELD_DESC = new TField("pics", TType.LIST, (short)16);

  /**
   * Maps a scheme class to the factory that builds it. read and write look up the entry by the
   * protocol's getScheme() result, and only the standard scheme is put into this map.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Runs once at class initialisation, before any instance can call read or write.
    schemes.put(StandardScheme.class, new RecipeItemDtoStandardSchemeFactory());
  }

  /**
   * Every member starts null, meaning unset, and none has a default value. A new instance
   * therefore writes nothing but the field stop marker.
   */
  private String recipeType;
  private String itemName;
  private String dose;
  private String frequency;
  private String usage;
  private String dosage;
  private String dosageSpec;
  private String itemNum;
  private String itemSpec;
  private String itemPrice;
  private String itemFee;
  private String execDeptName;
  private String execStatus;
  private String execLocation;
  private String feeType;
  /**
   * Held by reference: the full constructor, setPics and getPics share this list with the caller
   * rather than copying it. Changes made to it elsewhere show up in this object.
   */
  private List<String> pics;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * The short in each constant is the wire id, and the string is the name used by findByName;
     * both must match the TField descriptors above.
     */
    RECIPE_TYPE((short)1, "recipeType"),
    ITEM_NAME((short)2, "itemName"),
    DOSE((short)3, "dose"),
    FREQUENCY((short)4, "frequency"),
    USAGE((short)5, "usage"),
    DOSAGE((short)6, "dosage"),
    DOSAGE_SPEC((short)7, "dosageSpec"),
    ITEM_NUM((short)8, "itemNum"),
    ITEM_SPEC((short)9, "itemSpec"),
    ITEM_PRICE((short)10, "itemPrice"),
    ITEM_FEE((short)11, "itemFee"),
    EXEC_DEPT_NAME((short)12, "execDeptName"),
    EXEC_STATUS((short)13, "execStatus"),
    EXEC_LOCATION((short)14, "execLocation"),
    FEE_TYPE((short)15, "feeType"),
    PICS((short)16, "pics");

    /**
     * Name-to-constant index filled once when the enum class initialises; after that, findByName
     * only reads it.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // EnumSet.allOf visits every constant in declaration order, so each of the sixteen field
      // names gets its own entry.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Plain switch on the wire id. For example, 16 gives PICS, while 0, 17 or any negative id
      // falls to default and yields null, so callers must handle null for ids outside 1 to 16.
      switch(fieldId) {
        case 1: // RECIPE_TYPE
          return RECIPE_TYPE;
        case 2: // ITEM_NAME
          return ITEM_NAME;
        case 3: // DOSE
          return DOSE;
        case 4: // FREQUENCY
          return FREQUENCY;
        case 5: // USAGE
          return USAGE;
        case 6: // DOSAGE
          return DOSAGE;
        case 7: // DOSAGE_SPEC
          return DOSAGE_SPEC;
        case 8: // ITEM_NUM
          return ITEM_NUM;
        case 9: // ITEM_SPEC
          return ITEM_SPEC;
        case 10: // ITEM_PRICE
          return ITEM_PRICE;
        case 11: // ITEM_FEE
          return ITEM_FEE;
        case 12: // EXEC_DEPT_NAME
          return EXEC_DEPT_NAME;
        case 13: // EXEC_STATUS
          return EXEC_STATUS;
        case 14: // EXEC_LOCATION
          return EXEC_LOCATION;
        case 15: // FEE_TYPE
          return FEE_TYPE;
        case 16: // PICS
          return PICS;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Reuses the lenient lookup and turns its null into an exception; findByThriftIdOrThrow(17)
      // throws IllegalArgumentException with the message "Field 17 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Exact, case-sensitive match on the wire name: "itemName" finds ITEM_NAME, but "ItemName"
      // returns null.
      return byName.get(name);
    }

    /**
     * Fixed when each constant is created; getThriftFieldId and getFieldName just return these
     * values.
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
   * Per-field metadata keyed by _Fields; after class initialisation it can be read but not
   * changed.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps its entries in enum declaration order, which is also wire id order 1 to 16.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Every field is registered with the DEFAULT requirement, so none is marked required and
    // presence is left entirely to the null checks.
    tmpMap.put(_Fields.RECIPE_TYPE, new FieldMetaData("recipeType", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.ITEM_NAME, new FieldMetaData("itemName", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.DOSE, new FieldMetaData("dose", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.FREQUENCY, new FieldMetaData("frequency", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.USAGE, new FieldMetaData("usage", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.DOSAGE, new FieldMetaData("dosage", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.DOSAGE_SPEC, new FieldMetaData("dosageSpec", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.ITEM_NUM, new FieldMetaData("itemNum", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.ITEM_SPEC, new FieldMetaData("itemSpec", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.ITEM_PRICE, new FieldMetaData("itemPrice", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.ITEM_FEE, new FieldMetaData("itemFee", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.EXEC_DEPT_NAME, new FieldMetaData("execDeptName", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.EXEC_STATUS, new FieldMetaData("execStatus", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.EXEC_LOCATION, new FieldMetaData("execLocation", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.FEE_TYPE, new FieldMetaData("feeType", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    // pics is described as a list whose elements are strings, matching the list header the scheme
    // writes.
    tmpMap.put(_Fields.PICS, new FieldMetaData("pics", TFieldRequirementType.DEFAULT, 
        new ListMetaData(TType.LIST, 
            new FieldValueMetaData(TType.STRING))));
    // The unmodifiable wrapper makes any put on metaDataMap throw UnsupportedOperationException,
    // so the shared table stays as built here.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the table under this class in Thrift's global metadata registry, so code that
    // holds only the class can look up its fields.
    FieldMetaData.addStructMetaDataMap(RecipeItemDto.class, metaDataMap);
  }

  /**
   * Sets nothing, so all sixteen fields stay null and every isSet check starts false.
   */
  public RecipeItemDto() {
  }

  /**
   * Takes every field in wire id order. A null argument leaves that field unset, exactly as if its
   * unset method had been called.
   */
  public RecipeItemDto(
    String recipeType,
    String itemName,
    String dose,
    String frequency,
    String usage,
    String dosage,
    String dosageSpec,
    String itemNum,
    String itemSpec,
    String itemPrice,
    String itemFee,
    String execDeptName,
    String execStatus,
    String execLocation,
    String feeType,
    List<String> pics)
  {
    // Runs the empty no-argument constructor first, then assigns each argument directly without
    // any checks.
    this();
    this.recipeType = recipeType;
    this.itemName = itemName;
    this.dose = dose;
    this.frequency = frequency;
    this.usage = usage;
    this.dosage = dosage;
    this.dosageSpec = dosageSpec;
    this.itemNum = itemNum;
    this.itemSpec = itemSpec;
    this.itemPrice = itemPrice;
    this.itemFee = itemFee;
    this.execDeptName = execDeptName;
    this.execStatus = execStatus;
    this.execLocation = execLocation;
    this.feeType = feeType;
    // Stores the caller's list itself, not a copy, so later changes to that list also change this
    // object's pics.
    this.pics = pics;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public RecipeItemDto(RecipeItemDto other) {
    // Copies only fields that are set; unset ones stay null here. Strings are shared, which is
    // harmless because String is immutable. A null other throws NullPointerException at this first
    // isSet call.
    if (other.isSetRecipeType()) {
      this.recipeType = other.recipeType;
    }
    if (other.isSetItemName()) {
      this.itemName = other.itemName;
    }
    if (other.isSetDose()) {
      this.dose = other.dose;
    }
    if (other.isSetFrequency()) {
      this.frequency = other.frequency;
    }
    if (other.isSetUsage()) {
      this.usage = other.usage;
    }
    if (other.isSetDosage()) {
      this.dosage = other.dosage;
    }
    if (other.isSetDosageSpec()) {
      this.dosageSpec = other.dosageSpec;
    }
    if (other.isSetItemNum()) {
      this.itemNum = other.itemNum;
    }
    if (other.isSetItemSpec()) {
      this.itemSpec = other.itemSpec;
    }
    if (other.isSetItemPrice()) {
      this.itemPrice = other.itemPrice;
    }
    if (other.isSetItemFee()) {
      this.itemFee = other.itemFee;
    }
    if (other.isSetExecDeptName()) {
      this.execDeptName = other.execDeptName;
    }
    if (other.isSetExecStatus()) {
      this.execStatus = other.execStatus;
    }
    if (other.isSetExecLocation()) {
      this.execLocation = other.execLocation;
    }
    if (other.isSetFeeType()) {
      this.feeType = other.feeType;
    }
    if (other.isSetPics()) {
      // pics gets a new ArrayList holding the same string elements. Adding to or removing from the
      // copy's list therefore leaves the source's list unchanged.
      List<String> __this__pics = new ArrayList<String>(other.pics);
      this.pics = __this__pics;
    }
  }

  /**
   * Same as calling the copy constructor: a new instance with its own pics list but shared
   * strings.
   */
  public RecipeItemDto deepCopy() {
    return new RecipeItemDto(this);
  }

  /**
   * Resets all sixteen fields to null. Afterwards the instance equals a freshly constructed one
   * and writes only the field stop marker.
   */
  @Override
  public void clear() {
    this.recipeType = null;
    this.itemName = null;
    this.dose = null;
    this.frequency = null;
    this.usage = null;
    this.dosage = null;
    this.dosageSpec = null;
    this.itemNum = null;
    this.itemSpec = null;
    this.itemPrice = null;
    this.itemFee = null;
    this.execDeptName = null;
    this.execStatus = null;
    this.execLocation = null;
    this.feeType = null;
    this.pics = null;
  }

  /**
   * Returns null when the field is unset. The getters for the other fourteen string fields work
   * the same way.
   */
  public String getRecipeType() {
    return this.recipeType;
  }

  /**
   * Assigning null here has the same effect as unsetRecipeType, because presence is tracked only
   * by nullness.
   */
  public void setRecipeType(String recipeType) {
    this.recipeType = recipeType;
  }

  /**
   * After this call, isSetRecipeType is false and the writer leaves field 1 out of the stream.
   */
  public void unsetRecipeType() {
    this.recipeType = null;
  }

  /** Returns true if field recipeType is set (has been assigned a value) and false otherwise */
  public boolean isSetRecipeType() {
    // Presence means only non-null: an empty string "" counts as set, is written to the wire and
    // takes part in equals.
    return this.recipeType != null;
  }

  /**
   * Only false has an effect, and it clears the field. true cannot mark a null field as set, so
   * the reader calls it with true only after it has already stored the value.
   */
  public void setRecipeTypeIsSet(boolean value) {
    if (!value) {
      this.recipeType = null;
    }
  }

  public String getItemName() {
    return this.itemName;
  }

  /**
   * null clears itemName, the same as unsetItemName.
   */
  public void setItemName(String itemName) {
    this.itemName = itemName;
  }

  public void unsetItemName() {
    this.itemName = null;
  }

  /** Returns true if field itemName is set (has been assigned a value) and false otherwise */
  public boolean isSetItemName() {
    return this.itemName != null;
  }

  /**
   * As with setRecipeTypeIsSet, true leaves itemName as it is and false clears it.
   */
  public void setItemNameIsSet(boolean value) {
    if (!value) {
      this.itemName = null;
    }
  }

  public String getDose() {
    return this.dose;
  }

  /**
   * Any non-null string, including an empty one, makes dose count as set.
   */
  public void setDose(String dose) {
    this.dose = dose;
  }

  public void unsetDose() {
    this.dose = null;
  }

  /** Returns true if field dose is set (has been assigned a value) and false otherwise */
  public boolean isSetDose() {
    return this.dose != null;
  }

  /**
   * true changes nothing; false clears dose.
   */
  public void setDoseIsSet(boolean value) {
    if (!value) {
      this.dose = null;
    }
  }

  public String getFrequency() {
    return this.frequency;
  }

  /**
   * Replaces frequency outright; there is no merging with an earlier value.
   */
  public void setFrequency(String frequency) {
    this.frequency = frequency;
  }

  public void unsetFrequency() {
    this.frequency = null;
  }

  /** Returns true if field frequency is set (has been assigned a value) and false otherwise */
  public boolean isSetFrequency() {
    return this.frequency != null;
  }

  public void setFrequencyIsSet(boolean value) {
    if (!value) {
      this.frequency = null;
    }
  }

  public String getUsage() {
    return this.usage;
  }

  /**
   * null here unsets usage, and the writer then omits field 5.
   */
  public void setUsage(String usage) {
    this.usage = usage;
  }

  public void unsetUsage() {
    this.usage = null;
  }

  /** Returns true if field usage is set (has been assigned a value) and false otherwise */
  public boolean isSetUsage() {
    return this.usage != null;
  }

  public void setUsageIsSet(boolean value) {
    if (!value) {
      this.usage = null;
    }
  }

  public String getDosage() {
    return this.dosage;
  }

  /**
   * Stores the string as given; no trimming or format check is applied.
   */
  public void setDosage(String dosage) {
    this.dosage = dosage;
  }

  public void unsetDosage() {
    this.dosage = null;
  }

  /** Returns true if field dosage is set (has been assigned a value) and false otherwise */
  public boolean isSetDosage() {
    return this.dosage != null;
  }

  public void setDosageIsSet(boolean value) {
    if (!value) {
      this.dosage = null;
    }
  }

  public String getDosageSpec() {
    return this.dosageSpec;
  }

  /**
   * Presence of dosageSpec follows its nullness alone, like every other field.
   */
  public void setDosageSpec(String dosageSpec) {
    this.dosageSpec = dosageSpec;
  }

  public void unsetDosageSpec() {
    this.dosageSpec = null;
  }

  /** Returns true if field dosageSpec is set (has been assigned a value) and false otherwise */
  public boolean isSetDosageSpec() {
    return this.dosageSpec != null;
  }

  public void setDosageSpecIsSet(boolean value) {
    if (!value) {
      this.dosageSpec = null;
    }
  }

  public String getItemNum() {
    return this.itemNum;
  }

  /**
   * itemNum is kept as a string, so no numeric parsing or range check happens here.
   */
  public void setItemNum(String itemNum) {
    this.itemNum = itemNum;
  }

  public void unsetItemNum() {
    this.itemNum = null;
  }

  /** Returns true if field itemNum is set (has been assigned a value) and false otherwise */
  public boolean isSetItemNum() {
    return this.itemNum != null;
  }

  public void setItemNumIsSet(boolean value) {
    if (!value) {
      this.itemNum = null;
    }
  }

  public String getItemSpec() {
    return this.itemSpec;
  }

  public void setItemSpec(String itemSpec) {
    this.itemSpec = itemSpec;
  }

  public void unsetItemSpec() {
    this.itemSpec = null;
  }

  /** Returns true if field itemSpec is set (has been assigned a value) and false otherwise */
  public boolean isSetItemSpec() {
    return this.itemSpec != null;
  }

  public void setItemSpecIsSet(boolean value) {
    if (!value) {
      this.itemSpec = null;
    }
  }

  public String getItemPrice() {
    return this.itemPrice;
  }

  /**
   * itemPrice is stored as text; comparisons elsewhere in this class are string comparisons, so
   * "10" sorts before "9".
   */
  public void setItemPrice(String itemPrice) {
    this.itemPrice = itemPrice;
  }

  public void unsetItemPrice() {
    this.itemPrice = null;
  }

  /** Returns true if field itemPrice is set (has been assigned a value) and false otherwise */
  public boolean isSetItemPrice() {
    return this.itemPrice != null;
  }

  public void setItemPriceIsSet(boolean value) {
    if (!value) {
      this.itemPrice = null;
    }
  }

  public String getItemFee() {
    return this.itemFee;
  }

  /**
   * itemFee is also text, so equals treats "1.0" and "1.00" as different values.
   */
  public void setItemFee(String itemFee) {
    this.itemFee = itemFee;
  }

  public void unsetItemFee() {
    this.itemFee = null;
  }

  /** Returns true if field itemFee is set (has been assigned a value) and false otherwise */
  public boolean isSetItemFee() {
    return this.itemFee != null;
  }

  public void setItemFeeIsSet(boolean value) {
    if (!value) {
      this.itemFee = null;
    }
  }

  public String getExecDeptName() {
    return this.execDeptName;
  }

  public void setExecDeptName(String execDeptName) {
    this.execDeptName = execDeptName;
  }

  public void unsetExecDeptName() {
    this.execDeptName = null;
  }

  /** Returns true if field execDeptName is set (has been assigned a value) and false otherwise */
  public boolean isSetExecDeptName() {
    return this.execDeptName != null;
  }

  public void setExecDeptNameIsSet(boolean value) {
    if (!value) {
      this.execDeptName = null;
    }
  }

  public String getExecStatus() {
    return this.execStatus;
  }

  /**
   * Stores execStatus as a free string with no check against a set of allowed values.
   */
  public void setExecStatus(String execStatus) {
    this.execStatus = execStatus;
  }

  public void unsetExecStatus() {
    this.execStatus = null;
  }

  /** Returns true if field execStatus is set (has been assigned a value) and false otherwise */
  public boolean isSetExecStatus() {
    return this.execStatus != null;
  }

  public void setExecStatusIsSet(boolean value) {
    if (!value) {
      this.execStatus = null;
    }
  }

  public String getExecLocation() {
    return this.execLocation;
  }

  public void setExecLocation(String execLocation) {
    this.execLocation = execLocation;
  }

  public void unsetExecLocation() {
    this.execLocation = null;
  }

  /** Returns true if field execLocation is set (has been assigned a value) and false otherwise */
  public boolean isSetExecLocation() {
    return this.execLocation != null;
  }

  public void setExecLocationIsSet(boolean value) {
    if (!value) {
      this.execLocation = null;
    }
  }

  public String getFeeType() {
    return this.feeType;
  }

  /**
   * null unsets feeType, and field 15 is then left out when writing.
   */
  public void setFeeType(String feeType) {
    this.feeType = feeType;
  }

  public void unsetFeeType() {
    this.feeType = null;
  }

  /** Returns true if field feeType is set (has been assigned a value) and false otherwise */
  public boolean isSetFeeType() {
    return this.feeType != null;
  }

  public void setFeeTypeIsSet(boolean value) {
    if (!value) {
      this.feeType = null;
    }
  }

  /**
   * Reports 0 both when pics is unset and when it is an empty list. Use isSetPics to tell them
   * apart, since only the non-null empty list is written to the wire.
   */
  public int getPicsSize() {
    return (this.pics == null) ? 0 : this.pics.size();
  }

  /**
   * Returns null rather than an empty iterator when pics is unset, so callers must check before
   * iterating.
   */
  public Iterator<String> getPicsIterator() {
    return (this.pics == null) ? null : this.pics.iterator();
  }

  /**
   * Creates the list on first use. On a new instance, addToPics("a") leaves pics as [a] with size
   * 1 and isSetPics true. If pics came from setPics or the constructor, the element goes into that
   * caller's list.
   */
  public void addToPics(String elem) {
    if (this.pics == null) {
      this.pics = new ArrayList<String>();
    }
    this.pics.add(elem);
  }

  /**
   * Returns the internal list itself, so changes made through it alter this object.
   */
  public List<String> getPics() {
    return this.pics;
  }

  /**
   * Keeps the given reference. null unsets the field, while an empty list keeps it set.
   */
  public void setPics(List<String> pics) {
    this.pics = pics;
  }

  public void unsetPics() {
    this.pics = null;
  }

  /** Returns true if field pics is set (has been assigned a value) and false otherwise */
  public boolean isSetPics() {
    return this.pics != null;
  }

  /**
   * As with the string fields, only false has an effect here, and it clears the list.
   */
  public void setPicsIsSet(boolean value) {
    if (!value) {
      this.pics = null;
    }
  }

  /**
   * Generic setter used through _Fields. null unsets the chosen field; any other value is cast to
   * that field's type, so a value of the wrong type throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    // A null field makes this switch throw NullPointerException before any case runs.
    switch (field) {
    case RECIPE_TYPE:
      if (value == null) {
        unsetRecipeType();
      } else {
        setRecipeType((String)value);
      }
      break;

    case ITEM_NAME:
      if (value == null) {
        unsetItemName();
      } else {
        setItemName((String)value);
      }
      break;

    case DOSE:
      if (value == null) {
        unsetDose();
      } else {
        setDose((String)value);
      }
      break;

    case FREQUENCY:
      if (value == null) {
        unsetFrequency();
      } else {
        setFrequency((String)value);
      }
      break;

    case USAGE:
      if (value == null) {
        unsetUsage();
      } else {
        setUsage((String)value);
      }
      break;

    case DOSAGE:
      if (value == null) {
        unsetDosage();
      } else {
        setDosage((String)value);
      }
      break;

    case DOSAGE_SPEC:
      if (value == null) {
        unsetDosageSpec();
      } else {
        setDosageSpec((String)value);
      }
      break;

    case ITEM_NUM:
      if (value == null) {
        unsetItemNum();
      } else {
        setItemNum((String)value);
      }
      break;

    case ITEM_SPEC:
      if (value == null) {
        unsetItemSpec();
      } else {
        setItemSpec((String)value);
      }
      break;

    case ITEM_PRICE:
      if (value == null) {
        unsetItemPrice();
      } else {
        setItemPrice((String)value);
      }
      break;

    case ITEM_FEE:
      if (value == null) {
        unsetItemFee();
      } else {
        setItemFee((String)value);
      }
      break;

    case EXEC_DEPT_NAME:
      if (value == null) {
        unsetExecDeptName();
      } else {
        setExecDeptName((String)value);
      }
      break;

    case EXEC_STATUS:
      if (value == null) {
        unsetExecStatus();
      } else {
        setExecStatus((String)value);
      }
      break;

    case EXEC_LOCATION:
      if (value == null) {
        unsetExecLocation();
      } else {
        setExecLocation((String)value);
      }
      break;

    case FEE_TYPE:
      if (value == null) {
        unsetFeeType();
      } else {
        setFeeType((String)value);
      }
      break;

    case PICS:
      if (value == null) {
        unsetPics();
      } else {
        // The cast to List<String> is unchecked, so the element types of the given list are not
        // verified at this point.
        setPics((List<String>)value);
      }
      break;

    }
  }

  /**
   * Returns the raw member, or null when unset. For PICS it returns the internal list, not a copy.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case RECIPE_TYPE:
      return getRecipeType();

    case ITEM_NAME:
      return getItemName();

    case DOSE:
      return getDose();

    case FREQUENCY:
      return getFrequency();

    case USAGE:
      return getUsage();

    case DOSAGE:
      return getDosage();

    case DOSAGE_SPEC:
      return getDosageSpec();

    case ITEM_NUM:
      return getItemNum();

    case ITEM_SPEC:
      return getItemSpec();

    case ITEM_PRICE:
      return getItemPrice();

    case ITEM_FEE:
      return getItemFee();

    case EXEC_DEPT_NAME:
      return getExecDeptName();

    case EXEC_STATUS:
      return getExecStatus();

    case EXEC_LOCATION:
      return getExecLocation();

    case FEE_TYPE:
      return getFeeType();

    case PICS:
      return getPics();

    }
    // Every current constant returns inside the switch, so this line is reached only by a constant
    // that has no case here.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Unlike getFieldValue, a null field is rejected with IllegalArgumentException before the
    // switch is reached.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case RECIPE_TYPE:
      return isSetRecipeType();
    case ITEM_NAME:
      return isSetItemName();
    case DOSE:
      return isSetDose();
    case FREQUENCY:
      return isSetFrequency();
    case USAGE:
      return isSetUsage();
    case DOSAGE:
      return isSetDosage();
    case DOSAGE_SPEC:
      return isSetDosageSpec();
    case ITEM_NUM:
      return isSetItemNum();
    case ITEM_SPEC:
      return isSetItemSpec();
    case ITEM_PRICE:
      return isSetItemPrice();
    case ITEM_FEE:
      return isSetItemFee();
    case EXEC_DEPT_NAME:
      return isSetExecDeptName();
    case EXEC_STATUS:
      return isSetExecStatus();
    case EXEC_LOCATION:
      return isSetExecLocation();
    case FEE_TYPE:
      return isSetFeeType();
    case PICS:
      return isSetPics();
    }
    throw new IllegalStateException();
  }

  /**
   * Accepts any object. Anything that is not a RecipeItemDto, including null, is unequal;
   * instances go to the typed overload.
   */
  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof RecipeItemDto)
      return this.equals((RecipeItemDto)that);
    return false;
  }

  /**
   * Walks the fields in id order and stops at the first mismatch. For each field, both unset
   * counts as equal, one set and one unset is unequal, and both set compares the values with
   * equals.
   */
  public boolean equals(RecipeItemDto that) {
    if (that == null)
      return false;

    // Example: recipeType "A" against an unset recipeType fails the next check, while unset
    // against unset skips this whole block.
    boolean this_present_recipeType = true && this.isSetRecipeType();
    boolean that_present_recipeType = true && that.isSetRecipeType();
    if (this_present_recipeType || that_present_recipeType) {
      if (!(this_present_recipeType && that_present_recipeType))
        return false;
      // Both sides are non-null here. String.equals is exact and case-sensitive, so "a" and "A"
      // differ.
      if (!this.recipeType.equals(that.recipeType))
        return false;
    }

    boolean this_present_itemName = true && this.isSetItemName();
    boolean that_present_itemName = true && that.isSetItemName();
    if (this_present_itemName || that_present_itemName) {
      if (!(this_present_itemName && that_present_itemName))
        return false;
      if (!this.itemName.equals(that.itemName))
        return false;
    }

    boolean this_present_dose = true && this.isSetDose();
    boolean that_present_dose = true && that.isSetDose();
    if (this_present_dose || that_present_dose) {
      if (!(this_present_dose && that_present_dose))
        return false;
      if (!this.dose.equals(that.dose))
        return false;
    }

    boolean this_present_frequency = true && this.isSetFrequency();
    boolean that_present_frequency = true && that.isSetFrequency();
    if (this_present_frequency || that_present_frequency) {
      if (!(this_present_frequency && that_present_frequency))
        return false;
      if (!this.frequency.equals(that.frequency))
        return false;
    }

    boolean this_present_usage = true && this.isSetUsage();
    boolean that_present_usage = true && that.isSetUsage();
    if (this_present_usage || that_present_usage) {
      if (!(this_present_usage && that_present_usage))
        return false;
      if (!this.usage.equals(that.usage))
        return false;
    }

    boolean this_present_dosage = true && this.isSetDosage();
    boolean that_present_dosage = true && that.isSetDosage();
    if (this_present_dosage || that_present_dosage) {
      if (!(this_present_dosage && that_present_dosage))
        return false;
      if (!this.dosage.equals(that.dosage))
        return false;
    }

    boolean this_present_dosageSpec = true && this.isSetDosageSpec();
    boolean that_present_dosageSpec = true && that.isSetDosageSpec();
    if (this_present_dosageSpec || that_present_dosageSpec) {
      if (!(this_present_dosageSpec && that_present_dosageSpec))
        return false;
      if (!this.dosageSpec.equals(that.dosageSpec))
        return false;
    }

    boolean this_present_itemNum = true && this.isSetItemNum();
    boolean that_present_itemNum = true && that.isSetItemNum();
    if (this_present_itemNum || that_present_itemNum) {
      if (!(this_present_itemNum && that_present_itemNum))
        return false;
      if (!this.itemNum.equals(that.itemNum))
        return false;
    }

    boolean this_present_itemSpec = true && this.isSetItemSpec();
    boolean that_present_itemSpec = true && that.isSetItemSpec();
    if (this_present_itemSpec || that_present_itemSpec) {
      if (!(this_present_itemSpec && that_present_itemSpec))
        return false;
      if (!this.itemSpec.equals(that.itemSpec))
        return false;
    }

    boolean this_present_itemPrice = true && this.isSetItemPrice();
    boolean that_present_itemPrice = true && that.isSetItemPrice();
    if (this_present_itemPrice || that_present_itemPrice) {
      if (!(this_present_itemPrice && that_present_itemPrice))
        return false;
      if (!this.itemPrice.equals(that.itemPrice))
        return false;
    }

    boolean this_present_itemFee = true && this.isSetItemFee();
    boolean that_present_itemFee = true && that.isSetItemFee();
    if (this_present_itemFee || that_present_itemFee) {
      if (!(this_present_itemFee && that_present_itemFee))
        return false;
      if (!this.itemFee.equals(that.itemFee))
        return false;
    }

    boolean this_present_execDeptName = true && this.isSetExecDeptName();
    boolean that_present_execDeptName = true && that.isSetExecDeptName();
    if (this_present_execDeptName || that_present_execDeptName) {
      if (!(this_present_execDeptName && that_present_execDeptName))
        return false;
      if (!this.execDeptName.equals(that.execDeptName))
        return false;
    }

    boolean this_present_execStatus = true && this.isSetExecStatus();
    boolean that_present_execStatus = true && that.isSetExecStatus();
    if (this_present_execStatus || that_present_execStatus) {
      if (!(this_present_execStatus && that_present_execStatus))
        return false;
      if (!this.execStatus.equals(that.execStatus))
        return false;
    }

    boolean this_present_execLocation = true && this.isSetExecLocation();
    boolean that_present_execLocation = true && that.isSetExecLocation();
    if (this_present_execLocation || that_present_execLocation) {
      if (!(this_present_execLocation && that_present_execLocation))
        return false;
      if (!this.execLocation.equals(that.execLocation))
        return false;
    }

    boolean this_present_feeType = true && this.isSetFeeType();
    boolean that_present_feeType = true && that.isSetFeeType();
    if (this_present_feeType || that_present_feeType) {
      if (!(this_present_feeType && that_present_feeType))
        return false;
      if (!this.feeType.equals(that.feeType))
        return false;
    }

    // A null pics and an empty pics differ by presence, so they make two instances unequal.
    boolean this_present_pics = true && this.isSetPics();
    boolean that_present_pics = true && that.isSetPics();
    if (this_present_pics || that_present_pics) {
      if (!(this_present_pics && that_present_pics))
        return false;
      // List equality compares elements pairwise in order, so [a, b] and [b, a] are unequal.
      if (!this.pics.equals(that.pics))
        return false;
    }

    // Reached only when all sixteen fields match in presence and value.
    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list of presence flags and values in id order and hashes it, so objects that are
    // equal under equals get equal codes.
    List<Object> list = new ArrayList<Object>();

    boolean present_recipeType = true && (isSetRecipeType());
    // The flag is always added, so an unset field still takes a slot, holding only false, and the
    // following fields do not shift into its place.
    list.add(present_recipeType);
    // The value follows its flag only when set: recipeType "A" adds true then "A", while an unset
    // one adds just false.
    if (present_recipeType)
      list.add(recipeType);

    boolean present_itemName = true && (isSetItemName());
    list.add(present_itemName);
    if (present_itemName)
      list.add(itemName);

    boolean present_dose = true && (isSetDose());
    list.add(present_dose);
    if (present_dose)
      list.add(dose);

    boolean present_frequency = true && (isSetFrequency());
    list.add(present_frequency);
    if (present_frequency)
      list.add(frequency);

    boolean present_usage = true && (isSetUsage());
    list.add(present_usage);
    if (present_usage)
      list.add(usage);

    boolean present_dosage = true && (isSetDosage());
    list.add(present_dosage);
    if (present_dosage)
      list.add(dosage);

    boolean present_dosageSpec = true && (isSetDosageSpec());
    list.add(present_dosageSpec);
    if (present_dosageSpec)
      list.add(dosageSpec);

    boolean present_itemNum = true && (isSetItemNum());
    list.add(present_itemNum);
    if (present_itemNum)
      list.add(itemNum);

    boolean present_itemSpec = true && (isSetItemSpec());
    list.add(present_itemSpec);
    if (present_itemSpec)
      list.add(itemSpec);

    boolean present_itemPrice = true && (isSetItemPrice());
    list.add(present_itemPrice);
    if (present_itemPrice)
      list.add(itemPrice);

    boolean present_itemFee = true && (isSetItemFee());
    list.add(present_itemFee);
    if (present_itemFee)
      list.add(itemFee);

    boolean present_execDeptName = true && (isSetExecDeptName());
    list.add(present_execDeptName);
    if (present_execDeptName)
      list.add(execDeptName);

    boolean present_execStatus = true && (isSetExecStatus());
    list.add(present_execStatus);
    if (present_execStatus)
      list.add(execStatus);

    boolean present_execLocation = true && (isSetExecLocation());
    list.add(present_execLocation);
    if (present_execLocation)
      list.add(execLocation);

    boolean present_feeType = true && (isSetFeeType());
    list.add(present_feeType);
    if (present_feeType)
      list.add(feeType);

    boolean present_pics = true && (isSetPics());
    list.add(present_pics);
    // The list's own hashCode is used, so pics with the same elements in the same order hash
    // alike.
    if (present_pics)
      list.add(pics);

    // List.hashCode combines entries in order, so swapping two field values generally changes the
    // result.
    return list.hashCode();
  }

  /**
   * Orders by class name when the classes differ, then field by field in id order. For each field
   * an unset value sorts before a set one, and set values are compared through TBaseHelper.
   */
  @Override
  public int compareTo(RecipeItemDto other) {
    // An instance of a subclass is ordered by comparing class names instead of contents. A null
    // other throws NullPointerException at getClass.
    if (!RecipeItemDto.class.equals(other.getClass())) {
      return RecipeItemDto.class.getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true. If this has recipeType unset and other has it set,
    // the result is negative and this sorts first.
    lastComparison = Boolean.valueOf(isSetRecipeType()).compareTo(other.isSetRecipeType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // Reached only when both sides agree on presence, so checking this side's flag is enough to
    // know both values are non-null.
    if (isSetRecipeType()) {
      // String fields compare in natural string order, so "B" sorts before "a" and "10" before
      // "9".
      lastComparison = TBaseHelper.compareTo(this.recipeType, other.recipeType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetItemName()).compareTo(other.isSetItemName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetItemName()) {
      lastComparison = TBaseHelper.compareTo(this.itemName, other.itemName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDose()).compareTo(other.isSetDose());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDose()) {
      lastComparison = TBaseHelper.compareTo(this.dose, other.dose);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFrequency()).compareTo(other.isSetFrequency());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFrequency()) {
      lastComparison = TBaseHelper.compareTo(this.frequency, other.frequency);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetUsage()).compareTo(other.isSetUsage());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUsage()) {
      lastComparison = TBaseHelper.compareTo(this.usage, other.usage);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDosage()).compareTo(other.isSetDosage());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDosage()) {
      lastComparison = TBaseHelper.compareTo(this.dosage, other.dosage);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDosageSpec()).compareTo(other.isSetDosageSpec());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDosageSpec()) {
      lastComparison = TBaseHelper.compareTo(this.dosageSpec, other.dosageSpec);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetItemNum()).compareTo(other.isSetItemNum());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetItemNum()) {
      lastComparison = TBaseHelper.compareTo(this.itemNum, other.itemNum);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetItemSpec()).compareTo(other.isSetItemSpec());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetItemSpec()) {
      lastComparison = TBaseHelper.compareTo(this.itemSpec, other.itemSpec);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetItemPrice()).compareTo(other.isSetItemPrice());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetItemPrice()) {
      lastComparison = TBaseHelper.compareTo(this.itemPrice, other.itemPrice);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetItemFee()).compareTo(other.isSetItemFee());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetItemFee()) {
      lastComparison = TBaseHelper.compareTo(this.itemFee, other.itemFee);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetExecDeptName()).compareTo(other.isSetExecDeptName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetExecDeptName()) {
      lastComparison = TBaseHelper.compareTo(this.execDeptName, other.execDeptName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetExecStatus()).compareTo(other.isSetExecStatus());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetExecStatus()) {
      lastComparison = TBaseHelper.compareTo(this.execStatus, other.execStatus);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetExecLocation()).compareTo(other.isSetExecLocation());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetExecLocation()) {
      lastComparison = TBaseHelper.compareTo(this.execLocation, other.execLocation);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFeeType()).compareTo(other.isSetFeeType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFeeType()) {
      lastComparison = TBaseHelper.compareTo(this.feeType, other.feeType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPics()).compareTo(other.isSetPics());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // pics decides the order only when every string field ties.
    if (isSetPics()) {
      lastComparison = TBaseHelper.compareTo(this.pics, other.pics);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero only when every field has the same presence and compares equal, which matches the
    // outcome of equals.
    return 0;
  }

  /**
   * Lenient lookup: an unknown id yields null rather than an exception.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Picks the scheme by the protocol's scheme class. With the standard scheme this fills the
   * fields found in the stream but does not clear fields absent from it, so call clear first when
   * reusing an instance.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Writes through the same scheme lookup; only non-null fields reach the stream.
   */
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints every field in id order, unset ones as null, for example
    // RecipeItemDto(recipeType:null, itemName:x, ..., pics:[a, b]). Values are appended as they
    // are, with no quoting or escaping.
    StringBuilder sb = new StringBuilder("RecipeItemDto(");
    boolean first = true;

    sb.append("recipeType:");
    if (this.recipeType == null) {
      sb.append("null");
    } else {
      sb.append(this.recipeType);
    }
    // Once first is false, each following field is preceded by ", ", so the output separates all
    // sixteen entries.
    first = false;
    if (!first) sb.append(", ");
    sb.append("itemName:");
    if (this.itemName == null) {
      sb.append("null");
    } else {
      sb.append(this.itemName);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("dose:");
    if (this.dose == null) {
      sb.append("null");
    } else {
      sb.append(this.dose);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("frequency:");
    if (this.frequency == null) {
      sb.append("null");
    } else {
      sb.append(this.frequency);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("usage:");
    if (this.usage == null) {
      sb.append("null");
    } else {
      sb.append(this.usage);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("dosage:");
    if (this.dosage == null) {
      sb.append("null");
    } else {
      sb.append(this.dosage);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("dosageSpec:");
    if (this.dosageSpec == null) {
      sb.append("null");
    } else {
      sb.append(this.dosageSpec);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("itemNum:");
    if (this.itemNum == null) {
      sb.append("null");
    } else {
      sb.append(this.itemNum);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("itemSpec:");
    if (this.itemSpec == null) {
      sb.append("null");
    } else {
      sb.append(this.itemSpec);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("itemPrice:");
    if (this.itemPrice == null) {
      sb.append("null");
    } else {
      sb.append(this.itemPrice);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("itemFee:");
    if (this.itemFee == null) {
      sb.append("null");
    } else {
      sb.append(this.itemFee);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("execDeptName:");
    if (this.execDeptName == null) {
      sb.append("null");
    } else {
      sb.append(this.execDeptName);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("execStatus:");
    if (this.execStatus == null) {
      sb.append("null");
    } else {
      sb.append(this.execStatus);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("execLocation:");
    if (this.execLocation == null) {
      sb.append("null");
    } else {
      sb.append(this.execLocation);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("feeType:");
    if (this.feeType == null) {
      sb.append("null");
    } else {
      sb.append(this.feeType);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("pics:");
    if (this.pics == null) {
      sb.append("null");
    } else {
      // Uses the list's own toString, giving a form such as [a, b], or [] for an empty but set
      // list.
      sb.append(this.pics);
    }
    first = false;
    // The closing parenthesis ends the text after the last field, pics.
    sb.append(")");
    return sb.toString();
  }

  /**
   * Called at the end of read and at the start of write. With no field marked required, it
   * contains no checks and throws nothing.
   */
  public void validate() {
  }

  /**
   * Java serialization hook: the object stream carries this struct's Thrift compact encoding
   * instead of the default field serialization. A TException is rethrown as IOException with the
   * original exception kept as its cause.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      // The compact protocol writes through a transport wrapping the object stream, so the
      // struct's bytes go straight into it.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Reverse of writeObject: decodes the compact encoding from the object stream into this
   * instance. It must read exactly the form that writeObject produced.
   */
  private void readObject(ObjectInputStream in) throws IOException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Factory registered in schemes under StandardScheme.class. Each getScheme call builds a new
   * scheme object, which has no fields of its own.
   */
  private static class RecipeItemDtoStandardSchemeFactory implements SchemeFactory {
    public RecipeItemDtoStandardScheme getScheme() {
      return new RecipeItemDtoStandardScheme();
    }
  }

  /**
   * Reads and writes the struct field by field using field headers. Fields may therefore arrive in
   * any order, and unknown ones can be skipped.
   */
  private static class RecipeItemDtoStandardScheme extends StandardScheme<RecipeItemDto> {

    public void read(TProtocol iprot, RecipeItemDto struct) throws TException {
      TField schemeField;
      // Opens the struct; its name is not checked against STRUCT_DESC.
      iprot.readStructBegin();
      while (true)
      {
        // Each pass reads one field header, and a STOP type ends the struct.
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        // Dispatches on the wire id. Each known case also checks the wire type and skips the value
        // when it does not match; for example, id 1 arriving as an I32 is skipped and recipeType
        // keeps its earlier value.
        switch (schemeField.id) {
          case 1: // RECIPE_TYPE
            if (schemeField.type == TType.STRING) {
              // Stores the string directly; a repeated id 1 in the same stream overwrites the
              // earlier value.
              struct.recipeType = iprot.readString();
              struct.setRecipeTypeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // ITEM_NAME
            if (schemeField.type == TType.STRING) {
              struct.itemName = iprot.readString();
              struct.setItemNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // DOSE
            if (schemeField.type == TType.STRING) {
              struct.dose = iprot.readString();
              struct.setDoseIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // FREQUENCY
            if (schemeField.type == TType.STRING) {
              struct.frequency = iprot.readString();
              struct.setFrequencyIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // USAGE
            if (schemeField.type == TType.STRING) {
              struct.usage = iprot.readString();
              struct.setUsageIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // DOSAGE
            if (schemeField.type == TType.STRING) {
              struct.dosage = iprot.readString();
              struct.setDosageIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // DOSAGE_SPEC
            if (schemeField.type == TType.STRING) {
              struct.dosageSpec = iprot.readString();
              struct.setDosageSpecIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // ITEM_NUM
            if (schemeField.type == TType.STRING) {
              struct.itemNum = iprot.readString();
              struct.setItemNumIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // ITEM_SPEC
            if (schemeField.type == TType.STRING) {
              struct.itemSpec = iprot.readString();
              struct.setItemSpecIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // ITEM_PRICE
            if (schemeField.type == TType.STRING) {
              struct.itemPrice = iprot.readString();
              struct.setItemPriceIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // ITEM_FEE
            if (schemeField.type == TType.STRING) {
              struct.itemFee = iprot.readString();
              struct.setItemFeeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // EXEC_DEPT_NAME
            if (schemeField.type == TType.STRING) {
              struct.execDeptName = iprot.readString();
              struct.setExecDeptNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // EXEC_STATUS
            if (schemeField.type == TType.STRING) {
              struct.execStatus = iprot.readString();
              struct.setExecStatusIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 14: // EXEC_LOCATION
            if (schemeField.type == TType.STRING) {
              struct.execLocation = iprot.readString();
              struct.setExecLocationIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 15: // FEE_TYPE
            if (schemeField.type == TType.STRING) {
              struct.feeType = iprot.readString();
              struct.setFeeTypeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 16: // PICS
            if (schemeField.type == TType.LIST) {
              {
                // The list header gives the element count that controls the loop below.
                TList picsList = iprot.readListBegin();
                // Pre-sizes the list to the announced count and replaces any existing pics list,
                // so a repeated pics field keeps only the last one read.
                struct.pics = new ArrayList<String>(picsList.size);
                // Reads exactly the announced number of strings. A size of 0 leaves an empty but
                // set list.
                for (int i = 0; i < picsList.size; ++i)
                {
                  String elem;
                  elem = iprot.readString();
                  struct.pics.add(elem);
                }
                // Closes the list before the field, matching how the writer nests them.
                iprot.readListEnd();
              }
              struct.setPicsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids are skipped according to their type, so data written with extra fields
            // still reads.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Closes each field before the next header is read, as the protocol expects.
        iprot.readFieldEnd();
      }
      // Closes the struct after the STOP marker has ended the loop.
      iprot.readStructEnd();
      // Runs only after all fields are read.
      struct.validate();
    }

    public void write(TProtocol oprot, RecipeItemDto struct) throws TException {
      // Called before anything is written, so no bytes are emitted ahead of the check.
      struct.validate();

      // Fields are emitted in id order and only when non-null, so unset fields are absent from the
      // stream rather than written as empty.
      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.recipeType != null) {
        oprot.writeFieldBegin(RECIPE_TYPE_FIELD_DESC);
        // An empty string is non-null, so it is still written as a present field.
        oprot.writeString(struct.recipeType);
        oprot.writeFieldEnd();
      }
      if (struct.itemName != null) {
        oprot.writeFieldBegin(ITEM_NAME_FIELD_DESC);
        oprot.writeString(struct.itemName);
        oprot.writeFieldEnd();
      }
      if (struct.dose != null) {
        oprot.writeFieldBegin(DOSE_FIELD_DESC);
        oprot.writeString(struct.dose);
        oprot.writeFieldEnd();
      }
      if (struct.frequency != null) {
        oprot.writeFieldBegin(FREQUENCY_FIELD_DESC);
        oprot.writeString(struct.frequency);
        oprot.writeFieldEnd();
      }
      if (struct.usage != null) {
        oprot.writeFieldBegin(USAGE_FIELD_DESC);
        oprot.writeString(struct.usage);
        oprot.writeFieldEnd();
      }
      if (struct.dosage != null) {
        oprot.writeFieldBegin(DOSAGE_FIELD_DESC);
        oprot.writeString(struct.dosage);
        oprot.writeFieldEnd();
      }
      if (struct.dosageSpec != null) {
        oprot.writeFieldBegin(DOSAGE_SPEC_FIELD_DESC);
        oprot.writeString(struct.dosageSpec);
        oprot.writeFieldEnd();
      }
      if (struct.itemNum != null) {
        oprot.writeFieldBegin(ITEM_NUM_FIELD_DESC);
        oprot.writeString(struct.itemNum);
        oprot.writeFieldEnd();
      }
      if (struct.itemSpec != null) {
        oprot.writeFieldBegin(ITEM_SPEC_FIELD_DESC);
        oprot.writeString(struct.itemSpec);
        oprot.writeFieldEnd();
      }
      if (struct.itemPrice != null) {
        oprot.writeFieldBegin(ITEM_PRICE_FIELD_DESC);
        oprot.writeString(struct.itemPrice);
        oprot.writeFieldEnd();
      }
      if (struct.itemFee != null) {
        oprot.writeFieldBegin(ITEM_FEE_FIELD_DESC);
        oprot.writeString(struct.itemFee);
        oprot.writeFieldEnd();
      }
      if (struct.execDeptName != null) {
        oprot.writeFieldBegin(EXEC_DEPT_NAME_FIELD_DESC);
        oprot.writeString(struct.execDeptName);
        oprot.writeFieldEnd();
      }
      if (struct.execStatus != null) {
        oprot.writeFieldBegin(EXEC_STATUS_FIELD_DESC);
        oprot.writeString(struct.execStatus);
        oprot.writeFieldEnd();
      }
      if (struct.execLocation != null) {
        oprot.writeFieldBegin(EXEC_LOCATION_FIELD_DESC);
        oprot.writeString(struct.execLocation);
        oprot.writeFieldEnd();
      }
      if (struct.feeType != null) {
        oprot.writeFieldBegin(FEE_TYPE_FIELD_DESC);
        oprot.writeString(struct.feeType);
        oprot.writeFieldEnd();
      }
      if (struct.pics != null) {
        oprot.writeFieldBegin(PICS_FIELD_DESC);
        {
          // The list header carries the element type STRING and the element count; for example,
          // [a, b] is written as a header of size 2 followed by two strings.
          oprot.writeListBegin(new TList(TType.STRING, struct.pics.size()));
          // Elements are written in list order, so a reader rebuilds the list in the same order.
          for (String pic : struct.pics)
          {
            oprot.writeString(pic);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      // The stop marker tells the reader's loop that the struct has ended.
      oprot.writeFieldStop();
      // Closes the struct opened with STRUCT_DESC, completing the encoding.
      oprot.writeStructEnd();
    }

  }

}
