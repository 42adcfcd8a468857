/*
 * Carries one response over Apache Thrift: a RespHeader, a Page, several patient and hospital
 * strings, an optional 64-bit gender and nine lists of nested DTO structs, each bound to a fixed
 * wire id from 1 to 19. Callers fill it through the constructors, setters, addTo methods or
 * setFieldValue, and read() or write() pass it to HospitalGuideRespStandardScheme, which walks the
 * fields against a TProtocol. Object fields count as present when non-null; gender counts as
 * present when bit 0 of __isset_bitfield is on. equals, hashCode, compareTo, toString and the
 * writer all use that same presence test, and Java serialization goes through the same scheme.
 */
package com.telralor.api1.tf.resp;

import com.dorvoria.mall.tf.base.Page;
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
 * Silences every warning in the class, among them the unchecked casts from Object to typed lists
 * in setFieldValue.
 */
@SuppressWarnings("all")
public class HospitalGuideResp implements Serializable, Cloneable, Comparable<HospitalGuideResp>, TBase<HospitalGuideResp, HospitalGuideResp._Fields> {
  /**
   * Struct descriptor handed to writeStructBegin each time the scheme writes this object.
   */
  private static final TStruct STRUCT_DESC = new TStruct("HospitalGuideResp");

  /**
   * Each descriptor pairs a field name with its wire type and id. The ids here must match the case
   * labels in HospitalGuideRespStandardScheme.read and in _Fields.findByThriftId, or a written
   * field is skipped when read back.
   */
  private static final TField HEADER_FIELD_DESC = new TField("header", TType.STRUCT, (short)1);
  /**
   * List fields are tagged TType.LIST at field level; the element type STRUCT and the element
   * count are written separately by writeListBegin in the scheme.
   */
  private static final TField MED_INFOS_FIELD_DESC = new TField("medInfos", TType.LIST, (short)2);
  private static final TField PAGE_FIELD_DESC = new TField("page", TType.STRUCT, (short)3);
  /**
   * The string fields use ids 4, 5, 6, 12, 14, 18 and 19 and are written with writeString, so
   * their order on the wire follows the id, not the order of the Java field declarations.
   */
  private static final TField REG_ID_FIELD_DESC = new TField("regId", TType.STRING, (short)4);
  private static final TField PATIENT_NAME_FIELD_DESC = new TField("patientName", TType.STRING, (short)5);
  private static final TField HOSP_NAME_FIELD_DESC = new TField("hospName", TType.STRING, (short)6);
  private static final TField RECIPES_FIELD_DESC = new TField("recipes", TType.LIST, (short)7);
  private static final TField QUEUES_FIELD_DESC = new TField("queues", TType.LIST, (short)8);
  private static final TField REPORTS_FIELD_DESC = new TField("reports", TType.LIST, (short)9);
  private static final TField APPOINTS_FIELD_DESC = new TField("appoints", TType.LIST, (short)10);
  private static final TField LIS_ITEMS_FIELD_DESC = new TField("lisItems", TType.LIST, (short)11);
  private static final TField HEAD_IMG_FIELD_DESC = new TField("headImg", TType.STRING, (short)12);
  /**
   * gender is the only field with a primitive wire type, so it is the only one whose presence
   * cannot be judged from a null reference and needs the isset bit instead.
   */
  private static final TField GENDER_FIELD_DESC = new TField("gender", TType.I64, (short)13);
  private static final TField CARD_NO_FIELD_DESC = new TField("cardNo", TType.STRING, (short)14);
  /**
   * recipeItemsByMedicine and recipeItemsByExa carry the same element type under separate ids 15
   * and 16; a reader tells them apart only by id.
   */
  private static final TField RECIPE_ITEMS_BY_MEDICINE_FIELD_DESC = new TField("recipeItemsByMedicine", TType.LIST, (short)15);
  private static final TField RECIPE_ITEMS_BY_EXA_FIELD_DESC = new TField("recipeItemsByExa", TType.LIST, (short)16);
  private static final TField MEDICAL_FIELD_DESC = new TField("medical", TType.LIST, (short)17);
  private static final TField BAR_CODE_FIELD_DESC = new TField("barCode", TType.STRING, (short)18);
  private static final TField MARK_NO_FIELD_DESC = new TField("markNo", TType.STRING, (short)19);

  /**
   * Maps a scheme class to the factory that builds its reader and writer. read and write look up
   * iprot.getScheme() here, and only StandardScheme is registered.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Registered once when the class loads; every lookup through this factory yields a new
    // HospitalGuideRespStandardScheme.
    schemes.put(StandardScheme.class, new HospitalGuideRespStandardSchemeFactory());
  }

  /**
   * Non-null after the no-argument constructor and after clear(). setHeader(null) or unsetHeader
   * makes it absent, and an absent header is left out of the written struct and out of validate.
   */
  private RespHeader header;
  /**
   * The eight lists declared from here to medical start as empty ArrayLists in the constructor and
   * in clear(). An empty list still counts as set and is written as a zero-length list, which
   * differs from null, which writes nothing.
   */
  private List<MedInfoDto> medInfos;
  private List<RecipeDto> recipes;
  private List<QueueDto> queues;
  private List<AppointmentDto> appoints;
  private List<LisItemDto> lisItems;
  private List<RecipeItemDto> recipeItemsByMedicine;
  private List<RecipeItemDto> recipeItemsByExa;
  private List<MedicalDto> medical;
  /**
   * Starts null; when present, validate passes the check down to it, both before writing and after
   * reading.
   */
  private Page page;
  /**
   * Every string field starts null and is absent until assigned. The copy constructor shares the
   * same String instances, since strings cannot change.
   */
  private String regId;
  private String patientName;
  private String hospName;
  /**
   * Unlike the other lists, reports stays null after both the no-argument constructor and clear(),
   * so a fresh object gives isSetReports() false and writes no field 9.
   */
  private List<ReportDto> reports;
  private String headImg;
  private String cardNo;
  private String barCode;
  private String markNo;
  /**
   * Holds 0 while unset. Presence is kept in bit __GENDER_ISSET_ID of __isset_bitfield, not in
   * this value, so getGender() alone cannot tell a stored 0 from an absent gender.
   */
  private long gender;

  /**
   * The set of fields this struct contains, along with convenience methods for finding and manipulating them.
   */
  public enum _Fields implements TFieldIdEnum {
    /**
     * Each constant carries the wire id and the field name; findByThriftId maps the id back to the
     * constant and byName maps the name back.
     */
    HEADER((short)1, "header"),
    MED_INFOS((short)2, "medInfos"),
    PAGE((short)3, "page"),
    REG_ID((short)4, "regId"),
    PATIENT_NAME((short)5, "patientName"),
    HOSP_NAME((short)6, "hospName"),
    RECIPES((short)7, "recipes"),
    QUEUES((short)8, "queues"),
    REPORTS((short)9, "reports"),
    APPOINTS((short)10, "appoints"),
    LIS_ITEMS((short)11, "lisItems"),
    HEAD_IMG((short)12, "headImg"),
    /**
     * The only constant that __isset_bitfield and the optionals array refer to.
     */
    GENDER((short)13, "gender"),
    CARD_NO((short)14, "cardNo"),
    RECIPE_ITEMS_BY_MEDICINE((short)15, "recipeItemsByMedicine"),
    RECIPE_ITEMS_BY_EXA((short)16, "recipeItemsByExa"),
    MEDICAL((short)17, "medical"),
    BAR_CODE((short)18, "barCode"),
    MARK_NO((short)19, "markNo");

    /**
     * Filled once in the static block below from every constant, so findByName answers only the
     * exact, case-sensitive names given in the constructors, such as "medInfos".
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Maps a wire id to its constant: 13 gives GENDER, while 0, 20 or any negative id fall to
      // default and yield null, which fieldForId passes on unchanged.
      switch(fieldId) {
        case 1: // HEADER
          return HEADER;
        case 2: // MED_INFOS
          return MED_INFOS;
        case 3: // PAGE
          return PAGE;
        case 4: // REG_ID
          return REG_ID;
        case 5: // PATIENT_NAME
          return PATIENT_NAME;
        case 6: // HOSP_NAME
          return HOSP_NAME;
        case 7: // RECIPES
          return RECIPES;
        case 8: // QUEUES
          return QUEUES;
        case 9: // REPORTS
          return REPORTS;
        case 10: // APPOINTS
          return APPOINTS;
        case 11: // LIS_ITEMS
          return LIS_ITEMS;
        case 12: // HEAD_IMG
          return HEAD_IMG;
        case 13: // GENDER
          return GENDER;
        case 14: // CARD_NO
          return CARD_NO;
        case 15: // RECIPE_ITEMS_BY_MEDICINE
          return RECIPE_ITEMS_BY_MEDICINE;
        case 16: // RECIPE_ITEMS_BY_EXA
          return RECIPE_ITEMS_BY_EXA;
        case 17: // MEDICAL
          return MEDICAL;
        case 18: // BAR_CODE
          return BAR_CODE;
        case 19: // MARK_NO
          return MARK_NO;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // For callers that treat an unknown id as an error; an id of 20, for example, throws
      // IllegalArgumentException with the message "Field 20 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Gives null for any name that is not one of the field names, including names that differ
      // only in letter case.
      return byName.get(name);
    }

    /**
     * Fixed per constant; getThriftFieldId and getFieldName expose these to Thrift library code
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

    public String getFieldName() {
      return _fieldName;
    }
  }

  // isset id assignments
  private static final int __GENDER_ISSET_ID = 0;
  /**
   * Bit flags for primitive fields. Only bit 0 (gender) is used. The copy constructor copies the
   * whole byte, and readObject zeroes it before decoding.
   */
  private byte __isset_bitfield = 0;
  /**
   * Names GENDER as the one OPTIONAL field, matching its entry in metaDataMap below.
   */
  private static final _Fields optionals[] = {_Fields.GENDER};
  /**
   * Read-only map from each field to its name, requirement and type tree, built once at class load
   * and shared by all instances.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps entries in _Fields declaration order, which is ascending wire id.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Every field except gender has DEFAULT requirement; gender alone is OPTIONAL, which matches
    // the writer sending it only when its isset bit is on.
    tmpMap.put(_Fields.HEADER, new FieldMetaData("header", TFieldRequirementType.DEFAULT,
        new StructMetaData(TType.STRUCT, RespHeader.class)));
    // List entries wrap a ListMetaData around a StructMetaData that names the element class, so
    // the full element type can be found from the map.
    tmpMap.put(_Fields.MED_INFOS, new FieldMetaData("medInfos", TFieldRequirementType.DEFAULT,
        new ListMetaData(TType.LIST,
            new StructMetaData(TType.STRUCT, MedInfoDto.class))));
    tmpMap.put(_Fields.PAGE, new FieldMetaData("page", TFieldRequirementType.DEFAULT,
        new StructMetaData(TType.STRUCT, Page.class)));
    tmpMap.put(_Fields.REG_ID, new FieldMetaData("regId", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.PATIENT_NAME, new FieldMetaData("patientName", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.HOSP_NAME, new FieldMetaData("hospName", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.RECIPES, new FieldMetaData("recipes", TFieldRequirementType.DEFAULT,
        new ListMetaData(TType.LIST,
            new StructMetaData(TType.STRUCT, RecipeDto.class))));
    tmpMap.put(_Fields.QUEUES, new FieldMetaData("queues", TFieldRequirementType.DEFAULT,
        new ListMetaData(TType.LIST,
            new StructMetaData(TType.STRUCT, QueueDto.class))));
    tmpMap.put(_Fields.REPORTS, new FieldMetaData("reports", TFieldRequirementType.DEFAULT,
        new ListMetaData(TType.LIST,
            new StructMetaData(TType.STRUCT, ReportDto.class))));
    tmpMap.put(_Fields.APPOINTS, new FieldMetaData("appoints", TFieldRequirementType.DEFAULT,
        new ListMetaData(TType.LIST,
            new StructMetaData(TType.STRUCT, AppointmentDto.class))));
    tmpMap.put(_Fields.LIS_ITEMS, new FieldMetaData("lisItems", TFieldRequirementType.DEFAULT,
        new ListMetaData(TType.LIST,
            new StructMetaData(TType.STRUCT, LisItemDto.class))));
    tmpMap.put(_Fields.HEAD_IMG, new FieldMetaData("headImg", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.GENDER, new FieldMetaData("gender", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.CARD_NO, new FieldMetaData("cardNo", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.RECIPE_ITEMS_BY_MEDICINE, new FieldMetaData("recipeItemsByMedicine", TFieldRequirementType.DEFAULT,
        new ListMetaData(TType.LIST,
            new StructMetaData(TType.STRUCT, RecipeItemDto.class))));
    tmpMap.put(_Fields.RECIPE_ITEMS_BY_EXA, new FieldMetaData("recipeItemsByExa", TFieldRequirementType.DEFAULT,
        new ListMetaData(TType.LIST,
            new StructMetaData(TType.STRUCT, RecipeItemDto.class))));
    tmpMap.put(_Fields.MEDICAL, new FieldMetaData("medical", TFieldRequirementType.DEFAULT,
        new ListMetaData(TType.LIST,
            new StructMetaData(TType.STRUCT, MedicalDto.class))));
    tmpMap.put(_Fields.BAR_CODE, new FieldMetaData("barCode", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.MARK_NO, new FieldMetaData("markNo", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    // The unmodifiable wrapper keeps callers from altering the shared metadata after class load.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map under this class in FieldMetaData's global registry so it can be looked up
    // by class at run time.
    FieldMetaData.addStructMetaDataMap(HospitalGuideResp.class, metaDataMap);
  }

  /**
   * Starts header as an empty RespHeader and eight of the nine lists as empty ArrayLists. page,
   * reports and all strings stay null and gender stays unset, so a new object writes a header plus
   * eight zero-length lists.
   */
  public HospitalGuideResp() {
    this.header = new RespHeader();

    this.medInfos = new ArrayList<MedInfoDto>();

    this.recipes = new ArrayList<RecipeDto>();

    this.queues = new ArrayList<QueueDto>();

    this.appoints = new ArrayList<AppointmentDto>();

    this.lisItems = new ArrayList<LisItemDto>();

    this.recipeItemsByMedicine = new ArrayList<RecipeItemDto>();

    this.recipeItemsByExa = new ArrayList<RecipeItemDto>();

    this.medical = new ArrayList<MedicalDto>();

  }

  /**
   * Takes every field except gender, which stays unset at 0 until setGender is called. Arguments
   * are stored by reference, not copied, and a null argument leaves that field absent.
   */
  public HospitalGuideResp(
    RespHeader header,
    List<MedInfoDto> medInfos,
    Page page,
    String regId,
    String patientName,
    String hospName,
    List<RecipeDto> recipes,
    List<QueueDto> queues,
    List<ReportDto> reports,
    List<AppointmentDto> appoints,
    List<LisItemDto> lisItems,
    String headImg,
    String cardNo,
    List<RecipeItemDto> recipeItemsByMedicine,
    List<RecipeItemDto> recipeItemsByExa,
    List<MedicalDto> medical,
    String barCode,
    String markNo)
  {
    // this() runs first so the defaults and a zero isset byte are in place; each default is then
    // replaced by the matching argument, including with null.
    this();
    this.header = header;
    this.medInfos = medInfos;
    this.page = page;
    this.regId = regId;
    this.patientName = patientName;
    this.hospName = hospName;
    this.recipes = recipes;
    this.queues = queues;
    this.reports = reports;
    this.appoints = appoints;
    this.lisItems = lisItems;
    this.headImg = headImg;
    this.cardNo = cardNo;
    this.recipeItemsByMedicine = recipeItemsByMedicine;
    this.recipeItemsByExa = recipeItemsByExa;
    this.medical = medical;
    this.barCode = barCode;
    this.markNo = markNo;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public HospitalGuideResp(HospitalGuideResp other) {
    // The whole isset byte is copied first, so gender's presence follows other even though
    // gender's value is copied further down without any check.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetHeader()) {
      // Nested structs are copied through their own copy constructors, so changing this header
      // later does not change other's.
      this.header = new RespHeader(other.header);
    }
    if (other.isSetMedInfos()) {
      // Each list is rebuilt with exact capacity and element copies: other.medInfos with 3
      // elements becomes a new ArrayList of capacity 3 holding 3 new MedInfoDto objects. A null
      // list in other stays null here, because this constructor does not call this().
      List<MedInfoDto> __this__medInfos = new ArrayList<MedInfoDto>(other.medInfos.size());
      for (MedInfoDto other_element : other.medInfos) {
        __this__medInfos.add(new MedInfoDto(other_element));
      }
      this.medInfos = __this__medInfos;
    }
    if (other.isSetPage()) {
      this.page = new Page(other.page);
    }
    if (other.isSetRegId()) {
      // The String reference is shared rather than copied.
      this.regId = other.regId;
    }
    if (other.isSetPatientName()) {
      this.patientName = other.patientName;
    }
    if (other.isSetHospName()) {
      this.hospName = other.hospName;
    }
    if (other.isSetRecipes()) {
      List<RecipeDto> __this__recipes = new ArrayList<RecipeDto>(other.recipes.size());
      for (RecipeDto other_element : other.recipes) {
        __this__recipes.add(new RecipeDto(other_element));
      }
      this.recipes = __this__recipes;
    }
    if (other.isSetQueues()) {
      List<QueueDto> __this__queues = new ArrayList<QueueDto>(other.queues.size());
      for (QueueDto other_element : other.queues) {
        __this__queues.add(new QueueDto(other_element));
      }
      this.queues = __this__queues;
    }
    if (other.isSetReports()) {
      List<ReportDto> __this__reports = new ArrayList<ReportDto>(other.reports.size());
      for (ReportDto other_element : other.reports) {
        __this__reports.add(new ReportDto(other_element));
      }
      this.reports = __this__reports;
    }
    if (other.isSetAppoints()) {
      List<AppointmentDto> __this__appoints = new ArrayList<AppointmentDto>(other.appoints.size());
      for (AppointmentDto other_element : other.appoints) {
        __this__appoints.add(new AppointmentDto(other_element));
      }
      this.appoints = __this__appoints;
    }
    if (other.isSetLisItems()) {
      List<LisItemDto> __this__lisItems = new ArrayList<LisItemDto>(other.lisItems.size());
      for (LisItemDto other_element : other.lisItems) {
        __this__lisItems.add(new LisItemDto(other_element));
      }
      this.lisItems = __this__lisItems;
    }
    if (other.isSetHeadImg()) {
      this.headImg = other.headImg;
    }
    // Copied even when unset; the isset byte copied at the top then keeps it absent, so a stale
    // value never shows up as present.
    this.gender = other.gender;
    if (other.isSetCardNo()) {
      this.cardNo = other.cardNo;
    }
    if (other.isSetRecipeItemsByMedicine()) {
      List<RecipeItemDto> __this__recipeItemsByMedicine = new ArrayList<RecipeItemDto>(other.recipeItemsByMedicine.size());
      for (RecipeItemDto other_element : other.recipeItemsByMedicine) {
        __this__recipeItemsByMedicine.add(new RecipeItemDto(other_element));
      }
      this.recipeItemsByMedicine = __this__recipeItemsByMedicine;
    }
    if (other.isSetRecipeItemsByExa()) {
      List<RecipeItemDto> __this__recipeItemsByExa = new ArrayList<RecipeItemDto>(other.recipeItemsByExa.size());
      for (RecipeItemDto other_element : other.recipeItemsByExa) {
        __this__recipeItemsByExa.add(new RecipeItemDto(other_element));
      }
      this.recipeItemsByExa = __this__recipeItemsByExa;
    }
    if (other.isSetMedical()) {
      List<MedicalDto> __this__medical = new ArrayList<MedicalDto>(other.medical.size());
      for (MedicalDto other_element : other.medical) {
        __this__medical.add(new MedicalDto(other_element));
      }
      this.medical = __this__medical;
    }
    if (other.isSetBarCode()) {
      this.barCode = other.barCode;
    }
    if (other.isSetMarkNo()) {
      this.markNo = other.markNo;
    }
  }

  /**
   * Returns an independent copy through the copy constructor: nested structs and list elements are
   * new objects, strings are shared.
   */
  public HospitalGuideResp deepCopy() {
    return new HospitalGuideResp(this);
  }

  /**
   * Puts the object back in the state the no-argument constructor produces: a new empty header and
   * eight new empty lists, with page, reports and all strings null. Lists handed out earlier by
   * getters stay with their holders and no longer belong to this object.
   */
  @Override
  public void clear() {
    this.header = new RespHeader();

    this.medInfos = new ArrayList<MedInfoDto>();

    this.page = null;
    this.regId = null;
    this.patientName = null;
    this.hospName = null;
    this.recipes = new ArrayList<RecipeDto>();

    this.queues = new ArrayList<QueueDto>();

    this.reports = null;
    this.appoints = new ArrayList<AppointmentDto>();

    this.lisItems = new ArrayList<LisItemDto>();

    this.headImg = null;
    // Clearing the isset bit is what makes gender absent; zeroing the value on the next line only
    // keeps getGender() at 0 afterwards.
    setGenderIsSet(false);
    this.gender = 0;
    this.cardNo = null;
    this.recipeItemsByMedicine = new ArrayList<RecipeItemDto>();

    this.recipeItemsByExa = new ArrayList<RecipeItemDto>();

    this.medical = new ArrayList<MedicalDto>();

    this.barCode = null;
    this.markNo = null;
  }

  public RespHeader getHeader() {
    return this.header;
  }

  /**
   * Stores the reference as given; passing null has the same effect as unsetHeader.
   */
  public void setHeader(RespHeader header) {
    this.header = header;
  }

  public void unsetHeader() {
    this.header = null;
  }

  /** Returns true if field header is set (has been assigned a value) and false otherwise */
  public boolean isSetHeader() {
    return this.header != null;
  }

  /**
   * Only false has an effect, by dropping the header. true cannot create a value, so an object
   * field becomes present only by assigning one; every setXIsSet method for an object field works
   * this way.
   */
  public void setHeaderIsSet(boolean value) {
    if (!value) {
      this.header = null;
    }
  }

  /**
   * Gives 0 both for an absent list and for an empty one; use isSetMedInfos to tell the two apart.
   */
  public int getMedInfosSize() {
    return (this.medInfos == null) ? 0 : this.medInfos.size();
  }

  /**
   * Gives null, not an empty iterator, when the list is absent, so callers must check before
   * looping.
   */
  public Iterator<MedInfoDto> getMedInfosIterator() {
    return (this.medInfos == null) ? null : this.medInfos.iterator();
  }

  /**
   * Creates the list on first use, so adding to an unset field also makes that field set.
   */
  public void addToMedInfos(MedInfoDto elem) {
    if (this.medInfos == null) {
      this.medInfos = new ArrayList<MedInfoDto>();
    }
    this.medInfos.add(elem);
  }

  /**
   * Returns the live list, not a copy; changes made through it alter this object and what write
   * sends.
   */
  public List<MedInfoDto> getMedInfos() {
    return this.medInfos;
  }

  /**
   * The caller's list becomes this object's list, so later edits the caller makes to it are
   * visible here too.
   */
  public void setMedInfos(List<MedInfoDto> medInfos) {
    this.medInfos = medInfos;
  }

  public void unsetMedInfos() {
    this.medInfos = null;
  }

  /** Returns true if field medInfos is set (has been assigned a value) and false otherwise */
  public boolean isSetMedInfos() {
    return this.medInfos != null;
  }

  public void setMedInfosIsSet(boolean value) {
    if (!value) {
      this.medInfos = null;
    }
  }

  public Page getPage() {
    return this.page;
  }

  public void setPage(Page page) {
    this.page = page;
  }

  public void unsetPage() {
    this.page = null;
  }

  /** Returns true if field page is set (has been assigned a value) and false otherwise */
  public boolean isSetPage() {
    return this.page != null;
  }

  public void setPageIsSet(boolean value) {
    if (!value) {
      this.page = null;
    }
  }

  public String getRegId() {
    return this.regId;
  }

  /**
   * Like the other string setters, null is accepted and means the same as unset.
   */
  public void setRegId(String regId) {
    this.regId = regId;
  }

  public void unsetRegId() {
    this.regId = null;
  }

  /** Returns true if field regId is set (has been assigned a value) and false otherwise */
  public boolean isSetRegId() {
    return this.regId != null;
  }

  public void setRegIdIsSet(boolean value) {
    if (!value) {
      this.regId = null;
    }
  }

  public String getPatientName() {
    return this.patientName;
  }

  public void setPatientName(String patientName) {
    this.patientName = patientName;
  }

  public void unsetPatientName() {
    this.patientName = null;
  }

  /** Returns true if field patientName is set (has been assigned a value) and false otherwise */
  public boolean isSetPatientName() {
    return this.patientName != null;
  }

  public void setPatientNameIsSet(boolean value) {
    if (!value) {
      this.patientName = null;
    }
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

  public int getRecipesSize() {
    return (this.recipes == null) ? 0 : this.recipes.size();
  }

  public Iterator<RecipeDto> getRecipesIterator() {
    return (this.recipes == null) ? null : this.recipes.iterator();
  }

  /**
   * Appends the element by reference; it is not copied, so later changes to that RecipeDto appear
   * in this response.
   */
  public void addToRecipes(RecipeDto elem) {
    if (this.recipes == null) {
      this.recipes = new ArrayList<RecipeDto>();
    }
    this.recipes.add(elem);
  }

  public List<RecipeDto> getRecipes() {
    return this.recipes;
  }

  public void setRecipes(List<RecipeDto> recipes) {
    this.recipes = recipes;
  }

  public void unsetRecipes() {
    this.recipes = null;
  }

  /** Returns true if field recipes is set (has been assigned a value) and false otherwise */
  public boolean isSetRecipes() {
    return this.recipes != null;
  }

  public void setRecipesIsSet(boolean value) {
    if (!value) {
      this.recipes = null;
    }
  }

  public int getQueuesSize() {
    return (this.queues == null) ? 0 : this.queues.size();
  }

  public Iterator<QueueDto> getQueuesIterator() {
    return (this.queues == null) ? null : this.queues.iterator();
  }

  public void addToQueues(QueueDto elem) {
    if (this.queues == null) {
      this.queues = new ArrayList<QueueDto>();
    }
    this.queues.add(elem);
  }

  public List<QueueDto> getQueues() {
    return this.queues;
  }

  public void setQueues(List<QueueDto> queues) {
    this.queues = queues;
  }

  /**
   * After this, getQueuesSize returns 0 and write leaves out field 8; holding an empty list
   * instead would still write field 8 with no elements.
   */
  public void unsetQueues() {
    this.queues = null;
  }

  /** Returns true if field queues is set (has been assigned a value) and false otherwise */
  public boolean isSetQueues() {
    return this.queues != null;
  }

  public void setQueuesIsSet(boolean value) {
    if (!value) {
      this.queues = null;
    }
  }

  /**
   * Because reports starts null, this returns 0 on a new object until addToReports or setReports
   * runs.
   */
  public int getReportsSize() {
    return (this.reports == null) ? 0 : this.reports.size();
  }

  /**
   * Returns null on a new or cleared object, since reports is not created by the constructor or by
   * clear().
   */
  public Iterator<ReportDto> getReportsIterator() {
    return (this.reports == null) ? null : this.reports.iterator();
  }

  /**
   * On a fresh object this is the call that first creates the reports list and thereby makes field
   * 9 present.
   */
  public void addToReports(ReportDto elem) {
    if (this.reports == null) {
      this.reports = new ArrayList<ReportDto>();
    }
    this.reports.add(elem);
  }

  public List<ReportDto> getReports() {
    return this.reports;
  }

  public void setReports(List<ReportDto> reports) {
    this.reports = reports;
  }

  public void unsetReports() {
    this.reports = null;
  }

  /** Returns true if field reports is set (has been assigned a value) and false otherwise */
  public boolean isSetReports() {
    return this.reports != null;
  }

  public void setReportsIsSet(boolean value) {
    if (!value) {
      this.reports = null;
    }
  }

  public int getAppointsSize() {
    return (this.appoints == null) ? 0 : this.appoints.size();
  }

  public Iterator<AppointmentDto> getAppointsIterator() {
    return (this.appoints == null) ? null : this.appoints.iterator();
  }

  public void addToAppoints(AppointmentDto elem) {
    if (this.appoints == null) {
      this.appoints = new ArrayList<AppointmentDto>();
    }
    this.appoints.add(elem);
  }

  public List<AppointmentDto> getAppoints() {
    return this.appoints;
  }

  public void setAppoints(List<AppointmentDto> appoints) {
    this.appoints = appoints;
  }

  public void unsetAppoints() {
    this.appoints = null;
  }

  /** Returns true if field appoints is set (has been assigned a value) and false otherwise */
  public boolean isSetAppoints() {
    return this.appoints != null;
  }

  public void setAppointsIsSet(boolean value) {
    if (!value) {
      this.appoints = null;
    }
  }

  public int getLisItemsSize() {
    return (this.lisItems == null) ? 0 : this.lisItems.size();
  }

  public Iterator<LisItemDto> getLisItemsIterator() {
    return (this.lisItems == null) ? null : this.lisItems.iterator();
  }

  public void addToLisItems(LisItemDto elem) {
    if (this.lisItems == null) {
      this.lisItems = new ArrayList<LisItemDto>();
    }
    this.lisItems.add(elem);
  }

  public List<LisItemDto> getLisItems() {
    return this.lisItems;
  }

  public void setLisItems(List<LisItemDto> lisItems) {
    this.lisItems = lisItems;
  }

  public void unsetLisItems() {
    this.lisItems = null;
  }

  /** Returns true if field lisItems is set (has been assigned a value) and false otherwise */
  public boolean isSetLisItems() {
    return this.lisItems != null;
  }

  public void setLisItemsIsSet(boolean value) {
    if (!value) {
      this.lisItems = null;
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

  /**
   * Returns the stored value whether or not gender is set; after unsetGender it can still return
   * an earlier non-zero value, so pair it with isSetGender.
   */
  public long getGender() {
    return this.gender;
  }

  /**
   * Storing any value, including 0, turns the isset bit on, so setGender(0) makes gender present
   * and written.
   */
  public void setGender(long gender) {
    this.gender = gender;
    setGenderIsSet(true);
  }

  /**
   * Clears only the bit; the stored number is kept and becomes present again if
   * setGenderIsSet(true) is called later.
   */
  public void unsetGender() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __GENDER_ISSET_ID);
  }

  /** Returns true if field gender is set (has been assigned a value) and false otherwise */
  public boolean isSetGender() {
    return EncodingUtils.testBit(__isset_bitfield, __GENDER_ISSET_ID);
  }

  /**
   * Unlike the setXIsSet methods of object fields, true has an effect here: it marks whatever
   * value is currently stored as present.
   */
  public void setGenderIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __GENDER_ISSET_ID, value);
  }

  public String getCardNo() {
    return this.cardNo;
  }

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

  /**
   * Gives 0 for both absent and empty lists, like the other size getters.
   */
  public int getRecipeItemsByMedicineSize() {
    return (this.recipeItemsByMedicine == null) ? 0 : this.recipeItemsByMedicine.size();
  }

  public Iterator<RecipeItemDto> getRecipeItemsByMedicineIterator() {
    return (this.recipeItemsByMedicine == null) ? null : this.recipeItemsByMedicine.iterator();
  }

  public void addToRecipeItemsByMedicine(RecipeItemDto elem) {
    if (this.recipeItemsByMedicine == null) {
      this.recipeItemsByMedicine = new ArrayList<RecipeItemDto>();
    }
    this.recipeItemsByMedicine.add(elem);
  }

  public List<RecipeItemDto> getRecipeItemsByMedicine() {
    return this.recipeItemsByMedicine;
  }

  public void setRecipeItemsByMedicine(List<RecipeItemDto> recipeItemsByMedicine) {
    this.recipeItemsByMedicine = recipeItemsByMedicine;
  }

  public void unsetRecipeItemsByMedicine() {
    this.recipeItemsByMedicine = null;
  }

  /** Returns true if field recipeItemsByMedicine is set (has been assigned a value) and false otherwise */
  public boolean isSetRecipeItemsByMedicine() {
    return this.recipeItemsByMedicine != null;
  }

  public void setRecipeItemsByMedicineIsSet(boolean value) {
    if (!value) {
      this.recipeItemsByMedicine = null;
    }
  }

  public int getRecipeItemsByExaSize() {
    return (this.recipeItemsByExa == null) ? 0 : this.recipeItemsByExa.size();
  }

  public Iterator<RecipeItemDto> getRecipeItemsByExaIterator() {
    return (this.recipeItemsByExa == null) ? null : this.recipeItemsByExa.iterator();
  }

  public void addToRecipeItemsByExa(RecipeItemDto elem) {
    if (this.recipeItemsByExa == null) {
      this.recipeItemsByExa = new ArrayList<RecipeItemDto>();
    }
    this.recipeItemsByExa.add(elem);
  }

  public List<RecipeItemDto> getRecipeItemsByExa() {
    return this.recipeItemsByExa;
  }

  public void setRecipeItemsByExa(List<RecipeItemDto> recipeItemsByExa) {
    this.recipeItemsByExa = recipeItemsByExa;
  }

  public void unsetRecipeItemsByExa() {
    this.recipeItemsByExa = null;
  }

  /** Returns true if field recipeItemsByExa is set (has been assigned a value) and false otherwise */
  public boolean isSetRecipeItemsByExa() {
    return this.recipeItemsByExa != null;
  }

  public void setRecipeItemsByExaIsSet(boolean value) {
    if (!value) {
      this.recipeItemsByExa = null;
    }
  }

  public int getMedicalSize() {
    return (this.medical == null) ? 0 : this.medical.size();
  }

  public Iterator<MedicalDto> getMedicalIterator() {
    return (this.medical == null) ? null : this.medical.iterator();
  }

  public void addToMedical(MedicalDto elem) {
    if (this.medical == null) {
      this.medical = new ArrayList<MedicalDto>();
    }
    this.medical.add(elem);
  }

  public List<MedicalDto> getMedical() {
    return this.medical;
  }

  public void setMedical(List<MedicalDto> medical) {
    this.medical = medical;
  }

  public void unsetMedical() {
    this.medical = null;
  }

  /** Returns true if field medical is set (has been assigned a value) and false otherwise */
  public boolean isSetMedical() {
    return this.medical != null;
  }

  public void setMedicalIsSet(boolean value) {
    if (!value) {
      this.medical = null;
    }
  }

  public String getBarCode() {
    return this.barCode;
  }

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

  public String getMarkNo() {
    return this.markNo;
  }

  public void setMarkNo(String markNo) {
    this.markNo = markNo;
  }

  public void unsetMarkNo() {
    this.markNo = null;
  }

  /** Returns true if field markNo is set (has been assigned a value) and false otherwise */
  public boolean isSetMarkNo() {
    return this.markNo != null;
  }

  public void setMarkNoIsSet(boolean value) {
    if (!value) {
      this.markNo = null;
    }
  }

  /**
   * Generic setter keyed by _Fields: null unsets the field, otherwise the value is cast to the
   * field's type and passed to the typed setter. A value of the wrong class throws
   * ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case HEADER:
      if (value == null) {
        unsetHeader();
      } else {
        setHeader((RespHeader)value);
      }
      break;

    case MED_INFOS:
      if (value == null) {
        unsetMedInfos();
      } else {
        // The List cast is unchecked, so a list of another element type is stored without
        // complaint and fails only when its elements are used.
        setMedInfos((List<MedInfoDto>)value);
      }
      break;

    case PAGE:
      if (value == null) {
        unsetPage();
      } else {
        setPage((Page)value);
      }
      break;

    case REG_ID:
      if (value == null) {
        unsetRegId();
      } else {
        setRegId((String)value);
      }
      break;

    case PATIENT_NAME:
      if (value == null) {
        unsetPatientName();
      } else {
        setPatientName((String)value);
      }
      break;

    case HOSP_NAME:
      if (value == null) {
        unsetHospName();
      } else {
        setHospName((String)value);
      }
      break;

    case RECIPES:
      if (value == null) {
        unsetRecipes();
      } else {
        setRecipes((List<RecipeDto>)value);
      }
      break;

    case QUEUES:
      if (value == null) {
        unsetQueues();
      } else {
        setQueues((List<QueueDto>)value);
      }
      break;

    case REPORTS:
      if (value == null) {
        unsetReports();
      } else {
        setReports((List<ReportDto>)value);
      }
      break;

    case APPOINTS:
      if (value == null) {
        unsetAppoints();
      } else {
        setAppoints((List<AppointmentDto>)value);
      }
      break;

    case LIS_ITEMS:
      if (value == null) {
        unsetLisItems();
      } else {
        setLisItems((List<LisItemDto>)value);
      }
      break;

    case HEAD_IMG:
      if (value == null) {
        unsetHeadImg();
      } else {
        setHeadImg((String)value);
      }
      break;

    case GENDER:
      if (value == null) {
        unsetGender();
      } else {
        // The Long is unboxed and passed to setGender, so setting gender this way also marks it
        // set; an Integer here throws ClassCastException.
        setGender((Long)value);
      }
      break;

    case CARD_NO:
      if (value == null) {
        unsetCardNo();
      } else {
        setCardNo((String)value);
      }
      break;

    case RECIPE_ITEMS_BY_MEDICINE:
      if (value == null) {
        unsetRecipeItemsByMedicine();
      } else {
        setRecipeItemsByMedicine((List<RecipeItemDto>)value);
      }
      break;

    case RECIPE_ITEMS_BY_EXA:
      if (value == null) {
        unsetRecipeItemsByExa();
      } else {
        setRecipeItemsByExa((List<RecipeItemDto>)value);
      }
      break;

    case MEDICAL:
      if (value == null) {
        unsetMedical();
      } else {
        setMedical((List<MedicalDto>)value);
      }
      break;

    case BAR_CODE:
      if (value == null) {
        unsetBarCode();
      } else {
        setBarCode((String)value);
      }
      break;

    case MARK_NO:
      if (value == null) {
        unsetMarkNo();
      } else {
        setMarkNo((String)value);
      }
      break;

    }
  }

  /**
   * Generic getter keyed by _Fields: returns the field's current reference, or a boxed Long for
   * gender; absent object fields come back as null.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case HEADER:
      return getHeader();

    case MED_INFOS:
      return getMedInfos();

    case PAGE:
      return getPage();

    case REG_ID:
      return getRegId();

    case PATIENT_NAME:
      return getPatientName();

    case HOSP_NAME:
      return getHospName();

    case RECIPES:
      return getRecipes();

    case QUEUES:
      return getQueues();

    case REPORTS:
      return getReports();

    case APPOINTS:
      return getAppoints();

    case LIS_ITEMS:
      return getLisItems();

    case HEAD_IMG:
      return getHeadImg();

    case GENDER:
      // Boxed even when gender is unset, so an absent gender yields its stored number, 0 after
      // construction or clear, rather than null; isSet(GENDER) is the presence test.
      return Long.valueOf(getGender());

    case CARD_NO:
      return getCardNo();

    case RECIPE_ITEMS_BY_MEDICINE:
      return getRecipeItemsByMedicine();

    case RECIPE_ITEMS_BY_EXA:
      return getRecipeItemsByExa();

    case MEDICAL:
      return getMedical();

    case BAR_CODE:
      return getBarCode();

    case MARK_NO:
      return getMarkNo();

    }
    // Reached only for a constant with no case above; a null field already fails at the switch
    // with NullPointerException.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Rejects null with IllegalArgumentException, unlike getFieldValue and setFieldValue, whose
    // switch throws NullPointerException instead.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case HEADER:
      return isSetHeader();
    case MED_INFOS:
      return isSetMedInfos();
    case PAGE:
      return isSetPage();
    case REG_ID:
      return isSetRegId();
    case PATIENT_NAME:
      return isSetPatientName();
    case HOSP_NAME:
      return isSetHospName();
    case RECIPES:
      return isSetRecipes();
    case QUEUES:
      return isSetQueues();
    case REPORTS:
      return isSetReports();
    case APPOINTS:
      return isSetAppoints();
    case LIS_ITEMS:
      return isSetLisItems();
    case HEAD_IMG:
      return isSetHeadImg();
    case GENDER:
      return isSetGender();
    case CARD_NO:
      return isSetCardNo();
    case RECIPE_ITEMS_BY_MEDICINE:
      return isSetRecipeItemsByMedicine();
    case RECIPE_ITEMS_BY_EXA:
      return isSetRecipeItemsByExa();
    case MEDICAL:
      return isSetMedical();
    case BAR_CODE:
      return isSetBarCode();
    case MARK_NO:
      return isSetMarkNo();
    }
    throw new IllegalStateException();
  }

  /**
   * Accepts only HospitalGuideResp instances, subclasses included, and passes them to the typed
   * overload; anything else, or null, is unequal.
   */
  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof HospitalGuideResp)
      return this.equals((HospitalGuideResp)that);
    return false;
  }

  /**
   * Compares field by field in id order: both absent counts as equal, one absent returns false,
   * both present compares values. A new object and one given setReports(new ArrayList()) differ,
   * because reports is absent in the first and present in the second.
   */
  public boolean equals(HospitalGuideResp that) {
    if (that == null)
      return false;

    boolean this_present_header = true && this.isSetHeader();
    boolean that_present_header = true && that.isSetHeader();
    if (this_present_header || that_present_header) {
      if (!(this_present_header && that_present_header))
        return false;
      // Nested structs compare with their own equals; lists use List.equals, which compares
      // elements pairwise in order.
      if (!this.header.equals(that.header))
        return false;
    }

    boolean this_present_medInfos = true && this.isSetMedInfos();
    boolean that_present_medInfos = true && that.isSetMedInfos();
    if (this_present_medInfos || that_present_medInfos) {
      if (!(this_present_medInfos && that_present_medInfos))
        return false;
      if (!this.medInfos.equals(that.medInfos))
        return false;
    }

    boolean this_present_page = true && this.isSetPage();
    boolean that_present_page = true && that.isSetPage();
    if (this_present_page || that_present_page) {
      if (!(this_present_page && that_present_page))
        return false;
      if (!this.page.equals(that.page))
        return false;
    }

    boolean this_present_regId = true && this.isSetRegId();
    boolean that_present_regId = true && that.isSetRegId();
    if (this_present_regId || that_present_regId) {
      if (!(this_present_regId && that_present_regId))
        return false;
      if (!this.regId.equals(that.regId))
        return false;
    }

    boolean this_present_patientName = true && this.isSetPatientName();
    boolean that_present_patientName = true && that.isSetPatientName();
    if (this_present_patientName || that_present_patientName) {
      if (!(this_present_patientName && that_present_patientName))
        return false;
      if (!this.patientName.equals(that.patientName))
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

    boolean this_present_recipes = true && this.isSetRecipes();
    boolean that_present_recipes = true && that.isSetRecipes();
    if (this_present_recipes || that_present_recipes) {
      if (!(this_present_recipes && that_present_recipes))
        return false;
      if (!this.recipes.equals(that.recipes))
        return false;
    }

    boolean this_present_queues = true && this.isSetQueues();
    boolean that_present_queues = true && that.isSetQueues();
    if (this_present_queues || that_present_queues) {
      if (!(this_present_queues && that_present_queues))
        return false;
      if (!this.queues.equals(that.queues))
        return false;
    }

    boolean this_present_reports = true && this.isSetReports();
    boolean that_present_reports = true && that.isSetReports();
    if (this_present_reports || that_present_reports) {
      if (!(this_present_reports && that_present_reports))
        return false;
      if (!this.reports.equals(that.reports))
        return false;
    }

    boolean this_present_appoints = true && this.isSetAppoints();
    boolean that_present_appoints = true && that.isSetAppoints();
    if (this_present_appoints || that_present_appoints) {
      if (!(this_present_appoints && that_present_appoints))
        return false;
      if (!this.appoints.equals(that.appoints))
        return false;
    }

    boolean this_present_lisItems = true && this.isSetLisItems();
    boolean that_present_lisItems = true && that.isSetLisItems();
    if (this_present_lisItems || that_present_lisItems) {
      if (!(this_present_lisItems && that_present_lisItems))
        return false;
      if (!this.lisItems.equals(that.lisItems))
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

    // gender values are compared only when both sides have the bit set, so two unset genders are
    // equal even when their stored numbers differ.
    boolean this_present_gender = true && this.isSetGender();
    boolean that_present_gender = true && that.isSetGender();
    if (this_present_gender || that_present_gender) {
      if (!(this_present_gender && that_present_gender))
        return false;
      if (this.gender != that.gender)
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

    boolean this_present_recipeItemsByMedicine = true && this.isSetRecipeItemsByMedicine();
    boolean that_present_recipeItemsByMedicine = true && that.isSetRecipeItemsByMedicine();
    if (this_present_recipeItemsByMedicine || that_present_recipeItemsByMedicine) {
      if (!(this_present_recipeItemsByMedicine && that_present_recipeItemsByMedicine))
        return false;
      if (!this.recipeItemsByMedicine.equals(that.recipeItemsByMedicine))
        return false;
    }

    boolean this_present_recipeItemsByExa = true && this.isSetRecipeItemsByExa();
    boolean that_present_recipeItemsByExa = true && that.isSetRecipeItemsByExa();
    if (this_present_recipeItemsByExa || that_present_recipeItemsByExa) {
      if (!(this_present_recipeItemsByExa && that_present_recipeItemsByExa))
        return false;
      if (!this.recipeItemsByExa.equals(that.recipeItemsByExa))
        return false;
    }

    boolean this_present_medical = true && this.isSetMedical();
    boolean that_present_medical = true && that.isSetMedical();
    if (this_present_medical || that_present_medical) {
      if (!(this_present_medical && that_present_medical))
        return false;
      if (!this.medical.equals(that.medical))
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

    boolean this_present_markNo = true && this.isSetMarkNo();
    boolean that_present_markNo = true && that.isSetMarkNo();
    if (this_present_markNo || that_present_markNo) {
      if (!(this_present_markNo && that_present_markNo))
        return false;
      if (!this.markNo.equals(that.markNo))
        return false;
    }

    return true;
  }

  /**
   * Hashes a list made of each field's presence flag, followed by its value when present, so it
   * agrees with equals: an unset gender's stored number, which equals ignores, is left out here
   * too.
   */
  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_header = true && (isSetHeader());
    list.add(present_header);
    if (present_header)
      list.add(header);

    boolean present_medInfos = true && (isSetMedInfos());
    list.add(present_medInfos);
    if (present_medInfos)
      list.add(medInfos);

    boolean present_page = true && (isSetPage());
    list.add(present_page);
    if (present_page)
      list.add(page);

    boolean present_regId = true && (isSetRegId());
    list.add(present_regId);
    if (present_regId)
      list.add(regId);

    boolean present_patientName = true && (isSetPatientName());
    list.add(present_patientName);
    if (present_patientName)
      list.add(patientName);

    boolean present_hospName = true && (isSetHospName());
    list.add(present_hospName);
    if (present_hospName)
      list.add(hospName);

    boolean present_recipes = true && (isSetRecipes());
    list.add(present_recipes);
    if (present_recipes)
      list.add(recipes);

    boolean present_queues = true && (isSetQueues());
    list.add(present_queues);
    if (present_queues)
      list.add(queues);

    boolean present_reports = true && (isSetReports());
    list.add(present_reports);
    if (present_reports)
      list.add(reports);

    boolean present_appoints = true && (isSetAppoints());
    list.add(present_appoints);
    if (present_appoints)
      list.add(appoints);

    boolean present_lisItems = true && (isSetLisItems());
    list.add(present_lisItems);
    if (present_lisItems)
      list.add(lisItems);

    boolean present_headImg = true && (isSetHeadImg());
    list.add(present_headImg);
    if (present_headImg)
      list.add(headImg);

    boolean present_gender = true && (isSetGender());
    list.add(present_gender);
    // The long is boxed to Long before being added, so it hashes as Long.hashCode does.
    if (present_gender)
      list.add(gender);

    boolean present_cardNo = true && (isSetCardNo());
    list.add(present_cardNo);
    if (present_cardNo)
      list.add(cardNo);

    boolean present_recipeItemsByMedicine = true && (isSetRecipeItemsByMedicine());
    list.add(present_recipeItemsByMedicine);
    if (present_recipeItemsByMedicine)
      list.add(recipeItemsByMedicine);

    boolean present_recipeItemsByExa = true && (isSetRecipeItemsByExa());
    list.add(present_recipeItemsByExa);
    if (present_recipeItemsByExa)
      list.add(recipeItemsByExa);

    boolean present_medical = true && (isSetMedical());
    list.add(present_medical);
    if (present_medical)
      list.add(medical);

    boolean present_barCode = true && (isSetBarCode());
    list.add(present_barCode);
    if (present_barCode)
      list.add(barCode);

    boolean present_markNo = true && (isSetMarkNo());
    list.add(present_markNo);
    if (present_markNo)
      list.add(markNo);

    // List.hashCode mixes the entries in order, so the presence flags and values all affect the
    // result.
    return list.hashCode();
  }

  /**
   * Orders first by class name when the runtime classes differ, then field by field in id order.
   * For each field an absent value sorts before a present one, and two present values go to
   * TBaseHelper.compareTo; the first difference decides, and 0 means every field matched. A null
   * argument throws NullPointerException at getClass.
   */
  @Override
  public int compareTo(HospitalGuideResp other) {
    // For two plain HospitalGuideResp objects this branch does not run; it only separates
    // subclasses by their class names.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false first: if this lacks a header and other has one, the result is
    // -1 and no later field is looked at.
    lastComparison = Boolean.valueOf(isSetHeader()).compareTo(other.isSetHeader());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHeader()) {
      // Reached only when both headers are present, since unequal presence has already returned
      // above.
      lastComparison = TBaseHelper.compareTo(this.header, other.header);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMedInfos()).compareTo(other.isSetMedInfos());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMedInfos()) {
      lastComparison = TBaseHelper.compareTo(this.medInfos, other.medInfos);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPage()).compareTo(other.isSetPage());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPage()) {
      lastComparison = TBaseHelper.compareTo(this.page, other.page);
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
    lastComparison = Boolean.valueOf(isSetPatientName()).compareTo(other.isSetPatientName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPatientName()) {
      lastComparison = TBaseHelper.compareTo(this.patientName, other.patientName);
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
    lastComparison = Boolean.valueOf(isSetRecipes()).compareTo(other.isSetRecipes());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRecipes()) {
      lastComparison = TBaseHelper.compareTo(this.recipes, other.recipes);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetQueues()).compareTo(other.isSetQueues());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetQueues()) {
      lastComparison = TBaseHelper.compareTo(this.queues, other.queues);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetReports()).compareTo(other.isSetReports());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetReports()) {
      lastComparison = TBaseHelper.compareTo(this.reports, other.reports);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAppoints()).compareTo(other.isSetAppoints());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAppoints()) {
      lastComparison = TBaseHelper.compareTo(this.appoints, other.appoints);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLisItems()).compareTo(other.isSetLisItems());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLisItems()) {
      lastComparison = TBaseHelper.compareTo(this.lisItems, other.lisItems);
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
    lastComparison = Boolean.valueOf(isSetGender()).compareTo(other.isSetGender());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGender()) {
      // Compared as a long only when both are set, since the presence step above has already
      // returned if the two bits differ.
      lastComparison = TBaseHelper.compareTo(this.gender, other.gender);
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
    lastComparison = Boolean.valueOf(isSetRecipeItemsByMedicine()).compareTo(other.isSetRecipeItemsByMedicine());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRecipeItemsByMedicine()) {
      lastComparison = TBaseHelper.compareTo(this.recipeItemsByMedicine, other.recipeItemsByMedicine);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRecipeItemsByExa()).compareTo(other.isSetRecipeItemsByExa());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRecipeItemsByExa()) {
      lastComparison = TBaseHelper.compareTo(this.recipeItemsByExa, other.recipeItemsByExa);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMedical()).compareTo(other.isSetMedical());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMedical()) {
      lastComparison = TBaseHelper.compareTo(this.medical, other.medical);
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
    lastComparison = Boolean.valueOf(isSetMarkNo()).compareTo(other.isSetMarkNo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMarkNo()) {
      lastComparison = TBaseHelper.compareTo(this.markNo, other.markNo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Lets library code map a wire id to a field; returns null for ids outside 1 to 19.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Looks up the scheme class reported by the protocol; for a standard protocol this is
   * HospitalGuideRespStandardScheme.read, which fills this object in place.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Uses the same schemes map as read, so the protocol instance decides which writer runs.
   */
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Prints every field as name:value separated by ", ", with "null" for absent object fields,
   * while an unset gender is left out entirely. Nested values and lists use their own toString, so
   * a new object shows medInfos:[] but reports:null.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("HospitalGuideResp(");
    boolean first = true;

    sb.append("header:");
    if (this.header == null) {
      sb.append("null");
    } else {
      sb.append(this.header);
    }
    // first is false after the opening field, so every later field gets a leading separator.
    first = false;
    if (!first) sb.append(", ");
    sb.append("medInfos:");
    if (this.medInfos == null) {
      sb.append("null");
    } else {
      sb.append(this.medInfos);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("page:");
    if (this.page == null) {
      sb.append("null");
    } else {
      sb.append(this.page);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("regId:");
    if (this.regId == null) {
      sb.append("null");
    } else {
      sb.append(this.regId);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("patientName:");
    if (this.patientName == null) {
      sb.append("null");
    } else {
      sb.append(this.patientName);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("hospName:");
    if (this.hospName == null) {
      sb.append("null");
    } else {
      sb.append(this.hospName);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("recipes:");
    if (this.recipes == null) {
      sb.append("null");
    } else {
      sb.append(this.recipes);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("queues:");
    if (this.queues == null) {
      sb.append("null");
    } else {
      sb.append(this.queues);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("reports:");
    if (this.reports == null) {
      sb.append("null");
    } else {
      sb.append(this.reports);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("appoints:");
    if (this.appoints == null) {
      sb.append("null");
    } else {
      sb.append(this.appoints);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("lisItems:");
    if (this.lisItems == null) {
      sb.append("null");
    } else {
      sb.append(this.lisItems);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("headImg:");
    if (this.headImg == null) {
      sb.append("null");
    } else {
      sb.append(this.headImg);
    }
    first = false;
    // The only conditional entry: an unset gender leaves no text, and because first is already
    // false the following cardNo still gets its separator.
    if (isSetGender()) {
      if (!first) sb.append(", ");
      sb.append("gender:");
      sb.append(this.gender);
      first = false;
    }
    if (!first) sb.append(", ");
    sb.append("cardNo:");
    if (this.cardNo == null) {
      sb.append("null");
    } else {
      sb.append(this.cardNo);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("recipeItemsByMedicine:");
    if (this.recipeItemsByMedicine == null) {
      sb.append("null");
    } else {
      sb.append(this.recipeItemsByMedicine);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("recipeItemsByExa:");
    if (this.recipeItemsByExa == null) {
      sb.append("null");
    } else {
      sb.append(this.recipeItemsByExa);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("medical:");
    if (this.medical == null) {
      sb.append("null");
    } else {
      sb.append(this.medical);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("barCode:");
    if (this.barCode == null) {
      sb.append("null");
    } else {
      sb.append(this.barCode);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("markNo:");
    if (this.markNo == null) {
      sb.append("null");
    } else {
      sb.append(this.markNo);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Checks no fields of this struct itself, since none is REQUIRED; it only passes validation down
   * to header and page when they are present. List elements are not validated here.
   */
  public void validate() throws TException {
    // check nested structs
    if (header != null) {
      header.validate();
    }
    if (page != null) {
      page.validate();
    }
  }

  /**
   * Java serialization hook: the object is encoded with TCompactProtocol straight onto the object
   * stream, and a TException becomes an IOException carrying it as the cause.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Decoding uses the same scheme as read. Because no constructor runs, list fields missing from
   * the stream stay null here instead of the empty lists a new object would have.
   */
  private void readObject(ObjectInputStream in) throws IOException {
    try {
      // deserialization bypasses the constructor, so reset the isset flags
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Supplies a new scheme object on every lookup; the scheme class has no fields, so each instance
   * behaves the same.
   */
  private static class HospitalGuideRespStandardSchemeFactory implements SchemeFactory {
    public HospitalGuideRespStandardScheme getScheme() {
      return new HospitalGuideRespStandardScheme();
    }
  }

  /**
   * Reads and writes a HospitalGuideResp field by field, tagging each value with its id and type,
   * using the descriptors declared at the top of the class.
   */
  private static class HospitalGuideRespStandardScheme extends StandardScheme<HospitalGuideResp> {

    /**
     * Reads fields until a STOP marker, in whatever order they arrive; a field is taken only when
     * its id and wire type both match, and otherwise is skipped. Fields missing from the input
     * keep what the object already held, such as the empty lists of a new object, and validate
     * runs after the struct end.
     */
    public void read(TProtocol iprot, HospitalGuideResp struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // The stop marker ends the struct and is not followed by readFieldEnd.
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // HEADER
            // A new RespHeader is made for each occurrence, so a header the object already held is
            // replaced, not merged.
            if (schemeField.type == TType.STRUCT) {
              struct.header = new RespHeader();
              struct.header.read(iprot);
              // Has no effect for an object field; the non-null assignment above is what marks the
              // header present.
              struct.setHeaderIsSet(true);
            } else { 
              // A type mismatch, such as field 1 arriving as a STRING, is skipped whole so the
              // protocol stays aligned for the next field.
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // MED_INFOS
            if (schemeField.type == TType.LIST) {
              {
                TList medInfosList = iprot.readListBegin();
                // The declared element count sizes the ArrayList and bounds the loop; a count of 0
                // gives an empty but present list.
                struct.medInfos = new ArrayList<MedInfoDto>(medInfosList.size);
                for (int i = 0; i < medInfosList.size; ++i)
                {
                  MedInfoDto elem;
                  elem = new MedInfoDto();
                  // Each element reads its whole nested struct from the same protocol before the
                  // next element starts.
                  elem.read(iprot);
                  struct.medInfos.add(elem);
                }
                // Closes the list before readFieldEnd at the bottom of the loop closes the field.
                iprot.readListEnd();
              }
              struct.setMedInfosIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // PAGE
            if (schemeField.type == TType.STRUCT) {
              struct.page = new Page();
              struct.page.read(iprot);
              struct.setPageIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // REG_ID
            if (schemeField.type == TType.STRING) {
              struct.regId = iprot.readString();
              struct.setRegIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // PATIENT_NAME
            if (schemeField.type == TType.STRING) {
              struct.patientName = iprot.readString();
              struct.setPatientNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // HOSP_NAME
            if (schemeField.type == TType.STRING) {
              struct.hospName = iprot.readString();
              struct.setHospNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // RECIPES
            if (schemeField.type == TType.LIST) {
              {
                TList recipesList = iprot.readListBegin();
                struct.recipes = new ArrayList<RecipeDto>(recipesList.size);
                for (int i = 0; i < recipesList.size; ++i)
                {
                  RecipeDto elem;
                  elem = new RecipeDto();
                  elem.read(iprot);
                  struct.recipes.add(elem);
                }
                iprot.readListEnd();
              }
              struct.setRecipesIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // QUEUES
            if (schemeField.type == TType.LIST) {
              {
                TList queuesList = iprot.readListBegin();
                struct.queues = new ArrayList<QueueDto>(queuesList.size);
                for (int i = 0; i < queuesList.size; ++i)
                {
                  QueueDto elem;
                  elem = new QueueDto();
                  elem.read(iprot);
                  struct.queues.add(elem);
                }
                iprot.readListEnd();
              }
              struct.setQueuesIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // REPORTS
            if (schemeField.type == TType.LIST) {
              {
                TList reportsList = iprot.readListBegin();
                // Reading field 9 is what makes reports non-null on an object built with the
                // no-argument constructor.
                struct.reports = new ArrayList<ReportDto>(reportsList.size);
                for (int i = 0; i < reportsList.size; ++i)
                {
                  ReportDto elem;
                  elem = new ReportDto();
                  elem.read(iprot);
                  struct.reports.add(elem);
                }
                iprot.readListEnd();
              }
              struct.setReportsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // APPOINTS
            if (schemeField.type == TType.LIST) {
              {
                TList appointsList = iprot.readListBegin();
                struct.appoints = new ArrayList<AppointmentDto>(appointsList.size);
                for (int i = 0; i < appointsList.size; ++i)
                {
                  AppointmentDto elem;
                  elem = new AppointmentDto();
                  elem.read(iprot);
                  struct.appoints.add(elem);
                }
                iprot.readListEnd();
              }
              struct.setAppointsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // LIS_ITEMS
            if (schemeField.type == TType.LIST) {
              {
                TList lisItemsList = iprot.readListBegin();
                struct.lisItems = new ArrayList<LisItemDto>(lisItemsList.size);
                for (int i = 0; i < lisItemsList.size; ++i)
                {
                  LisItemDto elem;
                  elem = new LisItemDto();
                  elem.read(iprot);
                  struct.lisItems.add(elem);
                }
                iprot.readListEnd();
              }
              struct.setLisItemsIsSet(true);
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
          case 13: // GENDER
            if (schemeField.type == TType.I64) {
              // Only here does gender become present on read; a stream without field 13 leaves the
              // bit as it was before reading began.
              struct.gender = iprot.readI64();
              struct.setGenderIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 14: // CARD_NO
            if (schemeField.type == TType.STRING) {
              struct.cardNo = iprot.readString();
              struct.setCardNoIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 15: // RECIPE_ITEMS_BY_MEDICINE
            if (schemeField.type == TType.LIST) {
              {
                TList recipeItemsByMedicineList = iprot.readListBegin();
                struct.recipeItemsByMedicine = new ArrayList<RecipeItemDto>(recipeItemsByMedicineList.size);
                for (int i = 0; i < recipeItemsByMedicineList.size; ++i)
                {
                  RecipeItemDto elem;
                  elem = new RecipeItemDto();
                  elem.read(iprot);
                  struct.recipeItemsByMedicine.add(elem);
                }
                iprot.readListEnd();
              }
              struct.setRecipeItemsByMedicineIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 16: // RECIPE_ITEMS_BY_EXA
            if (schemeField.type == TType.LIST) {
              {
                TList recipeItemsByExaList = iprot.readListBegin();
                struct.recipeItemsByExa = new ArrayList<RecipeItemDto>(recipeItemsByExaList.size);
                for (int i = 0; i < recipeItemsByExaList.size; ++i)
                {
                  RecipeItemDto elem;
                  elem = new RecipeItemDto();
                  elem.read(iprot);
                  struct.recipeItemsByExa.add(elem);
                }
                iprot.readListEnd();
              }
              struct.setRecipeItemsByExaIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 17: // MEDICAL
            if (schemeField.type == TType.LIST) {
              {
                TList medicalList = iprot.readListBegin();
                struct.medical = new ArrayList<MedicalDto>(medicalList.size);
                for (int i = 0; i < medicalList.size; ++i)
                {
                  MedicalDto elem;
                  elem = new MedicalDto();
                  elem.read(iprot);
                  struct.medical.add(elem);
                }
                iprot.readListEnd();
              }
              struct.setMedicalIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 18: // BAR_CODE
            if (schemeField.type == TType.STRING) {
              struct.barCode = iprot.readString();
              struct.setBarCodeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 19: // MARK_NO
            if (schemeField.type == TType.STRING) {
              struct.markNo = iprot.readString();
              struct.setMarkNoIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Ids outside 1 to 19 are skipped by their wire type, so the rest of the struct still
            // parses.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Called for every field, taken or skipped, so each readFieldBegin is paired with an end.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Runs once the whole struct is read, so nested header and page are checked in their final
      // state.
      struct.validate();
    }

    /**
     * Validates first, then writes each present field in ascending id order and a stop marker.
     * Absent object fields and an unset gender are left out entirely, so a reader using this
     * scheme keeps its own values for them.
     */
    public void write(TProtocol oprot, HospitalGuideResp struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Presence is judged directly by null here, the same test that isSetHeader uses.
      if (struct.header != null) {
        oprot.writeFieldBegin(HEADER_FIELD_DESC);
        struct.header.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.medInfos != null) {
        oprot.writeFieldBegin(MED_INFOS_FIELD_DESC);
        {
          // The list header records element type STRUCT and the count from size(); the loop must
          // then write exactly that many elements for the reader's count to match.
          oprot.writeListBegin(new TList(TType.STRUCT, struct.medInfos.size()));
          for (MedInfoDto elem : struct.medInfos)
          {
            elem.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.page != null) {
        oprot.writeFieldBegin(PAGE_FIELD_DESC);
        struct.page.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.regId != null) {
        oprot.writeFieldBegin(REG_ID_FIELD_DESC);
        oprot.writeString(struct.regId);
        oprot.writeFieldEnd();
      }
      if (struct.patientName != null) {
        oprot.writeFieldBegin(PATIENT_NAME_FIELD_DESC);
        oprot.writeString(struct.patientName);
        oprot.writeFieldEnd();
      }
      if (struct.hospName != null) {
        oprot.writeFieldBegin(HOSP_NAME_FIELD_DESC);
        oprot.writeString(struct.hospName);
        oprot.writeFieldEnd();
      }
      if (struct.recipes != null) {
        oprot.writeFieldBegin(RECIPES_FIELD_DESC);
        {
          oprot.writeListBegin(new TList(TType.STRUCT, struct.recipes.size()));
          for (RecipeDto elem : struct.recipes)
          {
            elem.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.queues != null) {
        oprot.writeFieldBegin(QUEUES_FIELD_DESC);
        {
          oprot.writeListBegin(new TList(TType.STRUCT, struct.queues.size()));
          for (QueueDto elem : struct.queues)
          {
            elem.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.reports != null) {
        oprot.writeFieldBegin(REPORTS_FIELD_DESC);
        {
          oprot.writeListBegin(new TList(TType.STRUCT, struct.reports.size()));
          for (ReportDto elem : struct.reports)
          {
            elem.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.appoints != null) {
        oprot.writeFieldBegin(APPOINTS_FIELD_DESC);
        {
          oprot.writeListBegin(new TList(TType.STRUCT, struct.appoints.size()));
          for (AppointmentDto elem : struct.appoints)
          {
            elem.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.lisItems != null) {
        oprot.writeFieldBegin(LIS_ITEMS_FIELD_DESC);
        {
          oprot.writeListBegin(new TList(TType.STRUCT, struct.lisItems.size()));
          for (LisItemDto elem : struct.lisItems)
          {
            elem.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.headImg != null) {
        oprot.writeFieldBegin(HEAD_IMG_FIELD_DESC);
        oprot.writeString(struct.headImg);
        oprot.writeFieldEnd();
      }
      // The one field whose presence is judged by the isset bit rather than by null, so a stored 0
      // is still written when the bit is on.
      if (struct.isSetGender()) {
        oprot.writeFieldBegin(GENDER_FIELD_DESC);
        oprot.writeI64(struct.gender);
        oprot.writeFieldEnd();
      }
      if (struct.cardNo != null) {
        oprot.writeFieldBegin(CARD_NO_FIELD_DESC);
        oprot.writeString(struct.cardNo);
        oprot.writeFieldEnd();
      }
      if (struct.recipeItemsByMedicine != null) {
        oprot.writeFieldBegin(RECIPE_ITEMS_BY_MEDICINE_FIELD_DESC);
        {
          oprot.writeListBegin(new TList(TType.STRUCT, struct.recipeItemsByMedicine.size()));
          for (RecipeItemDto elem : struct.recipeItemsByMedicine)
          {
            elem.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.recipeItemsByExa != null) {
        oprot.writeFieldBegin(RECIPE_ITEMS_BY_EXA_FIELD_DESC);
        {
          oprot.writeListBegin(new TList(TType.STRUCT, struct.recipeItemsByExa.size()));
          for (RecipeItemDto elem : struct.recipeItemsByExa)
          {
            elem.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.medical != null) {
        oprot.writeFieldBegin(MEDICAL_FIELD_DESC);
        {
          oprot.writeListBegin(new TList(TType.STRUCT, struct.medical.size()));
          for (MedicalDto elem : struct.medical)
          {
            elem.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.barCode != null) {
        oprot.writeFieldBegin(BAR_CODE_FIELD_DESC);
        oprot.writeString(struct.barCode);
        oprot.writeFieldEnd();
      }
      if (struct.markNo != null) {
        oprot.writeFieldBegin(MARK_NO_FIELD_DESC);
        oprot.writeString(struct.markNo);
        oprot.writeFieldEnd();
      }
      // Marks the end of the fields; the reader's loop stops on it.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

}
