/*
 * Holds a record of seven fields and converts it to and from Thrift protocols: two strings, a
 * nested team struct, an int duration, a date string and two lists of nested structs. Object
 * fields count as set when they are non-null. The int duration keeps its set state in a one-bit
 * field, and equals, hashCode, compareTo, the copy constructor and the writer all branch on these
 * set checks. Serialization goes through read and write, which look up a scheme in a static map
 * and hand off to a nested scheme that walks fields by numeric id, validating after reading and
 * before writing. Java serialization reuses the same path by wrapping the object streams in a
 * compact protocol.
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
 * Implementing TBase lets generic Thrift code read, write, copy and inspect fields by _Fields key,
 * and Comparable orders instances field by field in id order.
 */
public class ContractInfo implements TBase<ContractInfo, ContractInfo._Fields>, Serializable, Cloneable, Comparable<ContractInfo> {
  /**
   * Struct name passed to writeStructBegin. The field descriptors below pair each wire name with
   * the type and id that the scheme writes and that the read switch matches on.
   */
  private static final TStruct STRUCT_DESC = new TStruct("ContractInfo");

  /**
   * Ids 1 to 7 here must stay in step with the _Fields ids and with the case labels in the
   * scheme's read method. Changing one without the others makes values land in the wrong field or
   * be skipped on read.
   */
  private static final TField CONTRACT_ID_FIELD_DESC = new TField("contractID", TType.STRING, (short)1);
  private static final TField SIGN_FLG_FIELD_DESC = new TField("signFlg", TType.STRING, (short)2);
  private static final TField TEAM_FIELD_DESC = new TField("team", TType.STRUCT, (short)3);
  private static final TField CONTRACT_DURATION_FIELD_DESC = new TField("contractDuration", TType.I32, (short)4);
  private static final TField CONTRACT_DATE_FIELD_DESC = new TField("contractDate", TType.STRING, (short)5);
  private static final TField DWELLER_INFOS_FIELD_DESC = new TField("dwellerInfos", TType.LIST, (short)6);
  private static final TField PACKAGE_INFOS_FIELD_DESC = new TField("packageInfos", TType.LIST, (short)7);

  /**
   * Maps a scheme class to the factory that makes its reader and writer. Only StandardScheme is
   * registered, so read and write work with protocols whose getScheme reports that class.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new ContractInfoStandardSchemeFactory());
  }

  /**
   * Object fields use null to mean unset, and no separate flag is kept for them.
   */
  private String contractID;
  private String signFlg;
  private DrTeamDto team;
  /**
   * Primitive, so it cannot be null; whether it has been assigned is kept in bit 0 of
   * __isset_bitfield instead.
   */
  private int contractDuration;
  private String contractDate;
  private List<DwellerInfoDto> dwellerInfos;
  private List<PackageInfoDto> packageInfos;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    CONTRACT_ID((short)1, "contractID"),
    SIGN_FLG((short)2, "signFlg"),
    TEAM((short)3, "team"),
    CONTRACT_DURATION((short)4, "contractDuration"),
    CONTRACT_DATE((short)5, "contractDate"),
    DWELLER_INFOS((short)6, "dwellerInfos"),
    PACKAGE_INFOS((short)7, "packageInfos");

    /**
     * Built once in the static block from every constant and keyed by wire name, so findByName is
     * a single map lookup.
     */
    private static final Map<String, _Fields> byName = new HashMap<>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Maps a wire id to its constant; any id outside 1 to 7 gives null, which fieldForId passes
      // on to its callers.
      switch(fieldId) {
        case 1: // CONTRACT_ID
          return CONTRACT_ID;
        case 2: // SIGN_FLG
          return SIGN_FLG;
        case 3: // TEAM
          return TEAM;
        case 4: // CONTRACT_DURATION
          return CONTRACT_DURATION;
        case 5: // CONTRACT_DATE
          return CONTRACT_DATE;
        case 6: // DWELLER_INFOS
          return DWELLER_INFOS;
        case 7: // PACKAGE_INFOS
          return PACKAGE_INFOS;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      // Example: findByThriftIdOrThrow(8) fails with the message Field 8 doesn't exist!
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Lookup is by exact wire name and is case sensitive: findByName("team") gives TEAM, while
      // "Team" gives null.
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    @Override
    public short getThriftFieldId() {
      return _thriftId;
    }

    @Override
    public String getFieldName() {
      return _fieldName;
    }
  }

  // isset id assignments
  private static final int __CONTRACTDURATION_ISSET_ID = 0;
  /**
   * Holds one bit per primitive field. Only bit 0 is used, for contractDuration, and it is read
   * and changed through EncodingUtils.
   */
  private byte __isset_bitfield = 0;
  /**
   * Per-field requirement and type description keyed by _Fields. All seven fields are DEFAULT, so
   * validate enforces none of them as required.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps entries in declaration order, which matches ids 1 to 7.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<>(_Fields.class);
    tmpMap.put(_Fields.CONTRACT_ID, new FieldMetaData("contractID", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.SIGN_FLG, new FieldMetaData("signFlg", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.TEAM, new FieldMetaData("team", TFieldRequirementType.DEFAULT, 
        new StructMetaData(TType.STRUCT, DrTeamDto.class)));
    tmpMap.put(_Fields.CONTRACT_DURATION, new FieldMetaData("contractDuration", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.CONTRACT_DATE, new FieldMetaData("contractDate", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.DWELLER_INFOS, new FieldMetaData("dwellerInfos", TFieldRequirementType.DEFAULT, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, DwellerInfoDto.class))));
    tmpMap.put(_Fields.PACKAGE_INFOS, new FieldMetaData("packageInfos", TFieldRequirementType.DEFAULT, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, PackageInfoDto.class))));
    // Wrapped read-only before being published, then registered with FieldMetaData so that code
    // holding only the class can look the map up.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(ContractInfo.class, metaDataMap);
  }

  /**
   * Leaves every object field null and the duration bit clear, so all seven fields read as unset.
   */
  public ContractInfo() {
  }

  public ContractInfo(
    String contractID,
    String signFlg,
    DrTeamDto team,
    int contractDuration,
    String contractDate,
    List<DwellerInfoDto> dwellerInfos,
    List<PackageInfoDto> packageInfos)
  {
    this();
    this.contractID = contractID;
    this.signFlg = signFlg;
    this.team = team;
    this.contractDuration = contractDuration;
    // The duration counts as set even when passed 0, whereas object fields passed as null stay
    // unset.
    setContractDurationIsSet(true);
    this.contractDate = contractDate;
    this.dwellerInfos = dwellerInfos;
    this.packageInfos = packageInfos;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public ContractInfo(ContractInfo other) {
    // Copying the bits first carries over whether contractDuration was set, because the value
    // itself is copied unconditionally below.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetContractID()) {
      // Strings are immutable, so sharing the reference is enough for a deep copy.
      this.contractID = other.contractID;
    }
    if (other.isSetSignFlg()) {
      this.signFlg = other.signFlg;
    }
    if (other.isSetTeam()) {
      // The nested team gets its own instance through DrTeamDto's copy constructor rather than
      // sharing the reference.
      this.team = new DrTeamDto(other.team);
    }
    this.contractDuration = other.contractDuration;
    if (other.isSetContractDate()) {
      this.contractDate = other.contractDate;
    }
    if (other.isSetDwellerInfos()) {
      // A new ArrayList of matching capacity is filled with per-element copies, so later changes
      // to either list do not reach the other.
      List<DwellerInfoDto> __this__dwellerInfos = new ArrayList<>(other.dwellerInfos.size());
      for (DwellerInfoDto other_element : other.dwellerInfos) {
        __this__dwellerInfos.add(new DwellerInfoDto(other_element));
      }
      this.dwellerInfos = __this__dwellerInfos;
    }
    if (other.isSetPackageInfos()) {
      List<PackageInfoDto> __this__packageInfos = new ArrayList<>(other.packageInfos.size());
      for (PackageInfoDto other_element : other.packageInfos) {
        __this__packageInfos.add(new PackageInfoDto(other_element));
      }
      this.packageInfos = __this__packageInfos;
    }
  }

  @Override
  public ContractInfo deepCopy() {
    // Delegates to the copy constructor, so the result shares no list or nested struct instance
    // with this one.
    return new ContractInfo(this);
  }

  @Override
  public void clear() {
    this.contractID = null;
    this.signFlg = null;
    this.team = null;
    // Clears the set bit and zeroes the value, so a cleared instance equals a freshly constructed
    // one.
    setContractDurationIsSet(false);
    this.contractDuration = 0;
    this.contractDate = null;
    this.dwellerInfos = null;
    this.packageInfos = null;
  }

  public String getContractID() {
    return this.contractID;
  }

  public void setContractID(String contractID) {
    this.contractID = contractID;
  }

  public void unsetContractID() {
    this.contractID = null;
  }

  /** Returns true if field contractID is set (has been assigned a value) and false otherwise */
  public boolean isSetContractID() {
    return this.contractID != null;
  }

  /**
   * Only false has an effect here, nulling the field. Passing true leaves the value alone, since
   * for object fields being set just means non-null; the other object fields' IsSet setters follow
   * the same rule.
   */
  public void setContractIDIsSet(boolean value) {
    if (!value) {
      this.contractID = null;
    }
  }

  public String getSignFlg() {
    return this.signFlg;
  }

  public void setSignFlg(String signFlg) {
    this.signFlg = signFlg;
  }

  public void unsetSignFlg() {
    this.signFlg = null;
  }

  /** Returns true if field signFlg is set (has been assigned a value) and false otherwise */
  public boolean isSetSignFlg() {
    return this.signFlg != null;
  }

  public void setSignFlgIsSet(boolean value) {
    if (!value) {
      this.signFlg = null;
    }
  }

  public DrTeamDto getTeam() {
    return this.team;
  }

  public void setTeam(DrTeamDto team) {
    this.team = team;
  }

  public void unsetTeam() {
    this.team = null;
  }

  /** Returns true if field team is set (has been assigned a value) and false otherwise */
  public boolean isSetTeam() {
    return this.team != null;
  }

  public void setTeamIsSet(boolean value) {
    if (!value) {
      this.team = null;
    }
  }

  public int getContractDuration() {
    return this.contractDuration;
  }

  public void setContractDuration(int contractDuration) {
    this.contractDuration = contractDuration;
    // Marks the field set even for 0, so a caller can tell an explicit 0 from an unassigned value
    // through isSetContractDuration.
    setContractDurationIsSet(true);
  }

  public void unsetContractDuration() {
    // Clears only the bit. The old number stays in contractDuration and is still returned by the
    // getter, written by the scheme and used by equals and hashCode.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CONTRACTDURATION_ISSET_ID);
  }

  /** Returns true if field contractDuration is set (has been assigned a value) and false otherwise */
  public boolean isSetContractDuration() {
    return EncodingUtils.testBit(__isset_bitfield, __CONTRACTDURATION_ISSET_ID);
  }

  public void setContractDurationIsSet(boolean value) {
    // setBit sets or clears the bit depending on value and returns the new byte, which must be
    // stored back because the byte is passed by value.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CONTRACTDURATION_ISSET_ID, value);
  }

  public String getContractDate() {
    return this.contractDate;
  }

  public void setContractDate(String contractDate) {
    this.contractDate = contractDate;
  }

  public void unsetContractDate() {
    this.contractDate = null;
  }

  /** Returns true if field contractDate is set (has been assigned a value) and false otherwise */
  public boolean isSetContractDate() {
    return this.contractDate != null;
  }

  public void setContractDateIsSet(boolean value) {
    if (!value) {
      this.contractDate = null;
    }
  }

  public int getDwellerInfosSize() {
    // An unset list reports size 0, so size alone cannot tell an unset list from an empty one;
    // isSetDwellerInfos tells them apart.
    return (this.dwellerInfos == null) ? 0 : this.dwellerInfos.size();
  }

  public Iterator<DwellerInfoDto> getDwellerInfosIterator() {
    // Returns null, not an empty iterator, when the list is unset, so callers must check for null
    // before iterating.
    return (this.dwellerInfos == null) ? null : this.dwellerInfos.iterator();
  }

  public void addToDwellerInfos(DwellerInfoDto elem) {
    // Creates the list on the first add, which also turns the field from unset to set.
    if (this.dwellerInfos == null) {
      this.dwellerInfos = new ArrayList<>();
    }
    this.dwellerInfos.add(elem);
  }

  public List<DwellerInfoDto> getDwellerInfos() {
    // Returns the stored list itself, so changes made through it change this struct.
    return this.dwellerInfos;
  }

  public void setDwellerInfos(List<DwellerInfoDto> dwellerInfos) {
    this.dwellerInfos = dwellerInfos;
  }

  public void unsetDwellerInfos() {
    this.dwellerInfos = null;
  }

  /** Returns true if field dwellerInfos is set (has been assigned a value) and false otherwise */
  public boolean isSetDwellerInfos() {
    return this.dwellerInfos != null;
  }

  public void setDwellerInfosIsSet(boolean value) {
    if (!value) {
      this.dwellerInfos = null;
    }
  }

  public int getPackageInfosSize() {
    // Follows the same rules as the dweller list: size 0 and a null iterator when unset, and the
    // list is created on the first add.
    return (this.packageInfos == null) ? 0 : this.packageInfos.size();
  }

  public Iterator<PackageInfoDto> getPackageInfosIterator() {
    return (this.packageInfos == null) ? null : this.packageInfos.iterator();
  }

  public void addToPackageInfos(PackageInfoDto elem) {
    if (this.packageInfos == null) {
      this.packageInfos = new ArrayList<>();
    }
    this.packageInfos.add(elem);
  }

  public List<PackageInfoDto> getPackageInfos() {
    return this.packageInfos;
  }

  public void setPackageInfos(List<PackageInfoDto> packageInfos) {
    this.packageInfos = packageInfos;
  }

  public void unsetPackageInfos() {
    this.packageInfos = null;
  }

  /** Returns true if field packageInfos is set (has been assigned a value) and false otherwise */
  public boolean isSetPackageInfos() {
    return this.packageInfos != null;
  }

  public void setPackageInfosIsSet(boolean value) {
    if (!value) {
      this.packageInfos = null;
    }
  }

  @Override
  public void setFieldValue(_Fields field, Object value) {
    // A null value unsets the field; otherwise the value is cast to the field's type, so a value
    // of another type throws ClassCastException. The list casts are unchecked, so element types
    // are not checked at this point.
    switch (field) {
    case CONTRACT_ID:
      if (value == null) {
        unsetContractID();
      } else {
        setContractID((String)value);
      }
      break;

    case SIGN_FLG:
      if (value == null) {
        unsetSignFlg();
      } else {
        setSignFlg((String)value);
      }
      break;

    case TEAM:
      if (value == null) {
        unsetTeam();
      } else {
        setTeam((DrTeamDto)value);
      }
      break;

    case CONTRACT_DURATION:
      if (value == null) {
        unsetContractDuration();
      } else {
        // The Integer is unboxed, and the setter marks the duration set.
        setContractDuration((Integer)value);
      }
      break;

    case CONTRACT_DATE:
      if (value == null) {
        unsetContractDate();
      } else {
        setContractDate((String)value);
      }
      break;

    case DWELLER_INFOS:
      if (value == null) {
        unsetDwellerInfos();
      } else {
        setDwellerInfos((List<DwellerInfoDto>)value);
      }
      break;

    case PACKAGE_INFOS:
      if (value == null) {
        unsetPackageInfos();
      } else {
        setPackageInfos((List<PackageInfoDto>)value);
      }
      break;

    }
  }

  @Override
  public Object getFieldValue(_Fields field) {
    // A null field makes this switch throw NullPointerException. The duration comes back boxed and
    // reads 0 when unset.
    switch (field) {
    case CONTRACT_ID:
      return getContractID();

    case SIGN_FLG:
      return getSignFlg();

    case TEAM:
      return getTeam();

    case CONTRACT_DURATION:
      return getContractDuration();

    case CONTRACT_DATE:
      return getContractDate();

    case DWELLER_INFOS:
      return getDwellerInfos();

    case PACKAGE_INFOS:
      return getPackageInfos();

    }
    // Reached only if a _Fields constant has no case above.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  @Override
  public boolean isSet(_Fields field) {
    // A null field gets an IllegalArgumentException here rather than the NullPointerException from
    // getFieldValue.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case CONTRACT_ID:
      return isSetContractID();
    case SIGN_FLG:
      return isSetSignFlg();
    case TEAM:
      return isSetTeam();
    case CONTRACT_DURATION:
      return isSetContractDuration();
    case CONTRACT_DATE:
      return isSetContractDate();
    case DWELLER_INFOS:
      return isSetDwellerInfos();
    case PACKAGE_INFOS:
      return isSetPackageInfos();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Any object that is not a ContractInfo, including null, is unequal.
    if (that == null) {
      return false;
    }
    if (that instanceof ContractInfo) {
      return this.equals((ContractInfo)that);
    }
    return false;
  }

  public boolean equals(ContractInfo that) {
    if (that == null) {
      return false;
    }

    // Each object field is compared the same way: absent on both sides counts as equal, present on
    // only one side returns false, and present on both compares the values with equals.
    boolean this_present_contractID = true && this.isSetContractID();
    boolean that_present_contractID = true && that.isSetContractID();
    if (this_present_contractID || that_present_contractID) {
      if (!(this_present_contractID && that_present_contractID)) {
        return false;
      }
      if (!this.contractID.equals(that.contractID)) {
        return false;
      }
    }

    boolean this_present_signFlg = true && this.isSetSignFlg();
    boolean that_present_signFlg = true && that.isSetSignFlg();
    if (this_present_signFlg || that_present_signFlg) {
      if (!(this_present_signFlg && that_present_signFlg)) {
        return false;
      }
      if (!this.signFlg.equals(that.signFlg)) {
        return false;
      }
    }

    boolean this_present_team = true && this.isSetTeam();
    boolean that_present_team = true && that.isSetTeam();
    if (this_present_team || that_present_team) {
      if (!(this_present_team && that_present_team)) {
        return false;
      }
      if (!this.team.equals(that.team)) {
        return false;
      }
    }

    // The duration is compared by value alone; its set bit is not consulted.
    if (this.contractDuration != that.contractDuration) {
      return false;
    }

    boolean this_present_contractDate = true && this.isSetContractDate();
    boolean that_present_contractDate = true && that.isSetContractDate();
    if (this_present_contractDate || that_present_contractDate) {
      if (!(this_present_contractDate && that_present_contractDate)) {
        return false;
      }
      if (!this.contractDate.equals(that.contractDate)) {
        return false;
      }
    }

    boolean this_present_dwellerInfos = true && this.isSetDwellerInfos();
    boolean that_present_dwellerInfos = true && that.isSetDwellerInfos();
    if (this_present_dwellerInfos || that_present_dwellerInfos) {
      if (!(this_present_dwellerInfos && that_present_dwellerInfos)) {
        return false;
      }
      // List equality is ordered and element by element, so the same entries in a different order
      // are unequal.
      if (!this.dwellerInfos.equals(that.dwellerInfos)) {
        return false;
      }
    }

    boolean this_present_packageInfos = true && this.isSetPackageInfos();
    boolean that_present_packageInfos = true && that.isSetPackageInfos();
    if (this_present_packageInfos || that_present_packageInfos) {
      if (!(this_present_packageInfos && that_present_packageInfos)) {
        return false;
      }
      if (!this.packageInfos.equals(that.packageInfos)) {
        return false;
      }
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list of presence flags and values in field order and hashes it, so instances equal
    // under equals get the same hash. Example: with only contractID "A" set and duration 0, the
    // list is [true, "A", false, false, true, 0, false, false, false].
    List<Object> list = new ArrayList<>();

    boolean present_contractID = true && (isSetContractID());
    // The presence flag goes in before the value, so an unset field and a set one add different
    // entries to the list.
    list.add(present_contractID);
    if (present_contractID) {
      list.add(contractID);
    }

    boolean present_signFlg = true && (isSetSignFlg());
    list.add(present_signFlg);
    if (present_signFlg) {
      list.add(signFlg);
    }

    boolean present_team = true && (isSetTeam());
    list.add(present_team);
    if (present_team) {
      list.add(team);
    }

    // contractDuration is a primitive and always counts as present
    list.add(true);
    list.add(contractDuration);

    boolean present_contractDate = true && (isSetContractDate());
    list.add(present_contractDate);
    if (present_contractDate) {
      list.add(contractDate);
    }

    boolean present_dwellerInfos = true && (isSetDwellerInfos());
    list.add(present_dwellerInfos);
    if (present_dwellerInfos) {
      list.add(dwellerInfos);
    }

    boolean present_packageInfos = true && (isSetPackageInfos());
    list.add(present_packageInfos);
    if (present_packageInfos) {
      list.add(packageInfos);
    }

    return list.hashCode();
  }

  @Override
  public int compareTo(ContractInfo other) {
    // Instances of another class are ordered by class name. A null other throws
    // NullPointerException from getClass.
    if (!ContractInfo.class.equals(other.getClass())) {
      return ContractInfo.class.getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so an instance with the field unset sorts before
    // one that has it set, and values are compared only when both have it. Example: an unset
    // contractID against "A" gives -1 and returns here.
    lastComparison = Boolean.valueOf(isSetContractID()).compareTo(other.isSetContractID());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetContractID()) {
      lastComparison = TBaseHelper.compareTo(this.contractID, other.contractID);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSignFlg()).compareTo(other.isSetSignFlg());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSignFlg()) {
      lastComparison = TBaseHelper.compareTo(this.signFlg, other.signFlg);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTeam()).compareTo(other.isSetTeam());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTeam()) {
      // TBaseHelper compares the nested struct through its own Comparable order.
      lastComparison = TBaseHelper.compareTo(this.team, other.team);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // The duration is ordered by its set bit first and then by value.
    lastComparison = Boolean.valueOf(isSetContractDuration()).compareTo(other.isSetContractDuration());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetContractDuration()) {
      lastComparison = TBaseHelper.compareTo(this.contractDuration, other.contractDuration);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetContractDate()).compareTo(other.isSetContractDate());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetContractDate()) {
      lastComparison = TBaseHelper.compareTo(this.contractDate, other.contractDate);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDwellerInfos()).compareTo(other.isSetDwellerInfos());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDwellerInfos()) {
      // TBaseHelper compares lists by size first and then element by element in order.
      lastComparison = TBaseHelper.compareTo(this.dwellerInfos, other.dwellerInfos);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPackageInfos()).compareTo(other.isSetPackageInfos());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPackageInfos()) {
      lastComparison = TBaseHelper.compareTo(this.packageInfos, other.packageInfos);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public _Fields fieldForId(int fieldId) {
    // Returns null for ids outside 1 to 7 rather than throwing.
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    // Picks the scheme by the class the protocol reports and delegates to it; the factory makes a
    // new scheme object on each call.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints every field, showing unset object fields as null. The duration always prints its
    // number, and nested structs and lists use their own toString.
    StringBuilder sb = new StringBuilder("ContractInfo(");

    sb.append("contractID:");
    if (this.contractID == null) {
      sb.append("null");
    } else {
      sb.append(this.contractID);
    }
    sb.append(", ");
    sb.append("signFlg:");
    if (this.signFlg == null) {
      sb.append("null");
    } else {
      sb.append(this.signFlg);
    }
    sb.append(", ");
    sb.append("team:");
    if (this.team == null) {
      sb.append("null");
    } else {
      sb.append(this.team);
    }
    sb.append(", ");
    sb.append("contractDuration:");
    sb.append(this.contractDuration);
    sb.append(", ");
    sb.append("contractDate:");
    if (this.contractDate == null) {
      sb.append("null");
    } else {
      sb.append(this.contractDate);
    }
    sb.append(", ");
    sb.append("dwellerInfos:");
    if (this.dwellerInfos == null) {
      sb.append("null");
    } else {
      sb.append(this.dwellerInfos);
    }
    sb.append(", ");
    sb.append("packageInfos:");
    if (this.packageInfos == null) {
      sb.append("null");
    } else {
      sb.append(this.packageInfos);
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException {
    // Only the nested team is checked. The other fields carry no requirements, and an unset team
    // skips the check.
    if (team != null) {
      team.validate();
    }
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      // Java serialization goes through the compact Thrift protocol over the object stream, so the
      // stored form is the Thrift encoding. TException is wrapped because this hook may only throw
      // IOException.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException {
    try {
      // deserialization skips field initializers, so reset the isset bits explicitly
      __isset_bitfield = 0;
      // Reads into this instance, so fields absent from the stream stay null or 0.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Returns a new scheme object each time, and the scheme keeps no state between calls.
   */
  private static class ContractInfoStandardSchemeFactory implements SchemeFactory {
    @Override
    public ContractInfoStandardScheme getScheme() {
      return new ContractInfoStandardScheme();
    }
  }

  private static class ContractInfoStandardScheme extends StandardScheme<ContractInfo> {

    @Override
    public void read(TProtocol iprot, ContractInfo struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      // Reads fields until the STOP marker, so fields may arrive in any order, and a repeated id
      // overwrites the earlier value.
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // CONTRACT_ID
            // A known id with an unexpected wire type is skipped rather than failing, which leaves
            // the field at its prior value.
            if (schemeField.type == TType.STRING) {
              struct.contractID = iprot.readString();
              struct.setContractIDIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // SIGN_FLG
            if (schemeField.type == TType.STRING) {
              struct.signFlg = iprot.readString();
              struct.setSignFlgIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // TEAM
            if (schemeField.type == TType.STRUCT) {
              // A fresh team object is made and filled from the stream, replacing any team that
              // was there.
              struct.team = new DrTeamDto();
              struct.team.read(iprot);
              struct.setTeamIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // CONTRACT_DURATION
            if (schemeField.type == TType.I32) {
              // The bit is set after the read, so a duration read from the wire is marked set even
              // when it is 0.
              struct.contractDuration = iprot.readI32();
              struct.setContractDurationIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // CONTRACT_DATE
            if (schemeField.type == TType.STRING) {
              struct.contractDate = iprot.readString();
              struct.setContractDateIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // DWELLER_INFOS
            if (schemeField.type == TType.LIST) {
              {
                // The element count comes from the list header and sizes the new ArrayList. Each
                // element is read as a nested struct in order, and the old list is replaced, not
                // appended to.
                TList list = iprot.readListBegin();
                struct.dwellerInfos = new ArrayList<>(list.size);
                DwellerInfoDto elem;
                for (int i = 0; i < list.size; ++i)
                {
                  elem = new DwellerInfoDto();
                  elem.read(iprot);
                  struct.dwellerInfos.add(elem);
                }
                iprot.readListEnd();
              }
              struct.setDwellerInfosIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // PACKAGE_INFOS
            if (schemeField.type == TType.LIST) {
              {
                // Uses the same list handling as the dweller infos at id 6.
                TList list = iprot.readListBegin();
                struct.packageInfos = new ArrayList<>(list.size);
                PackageInfoDto elem;
                for (int i = 0; i < list.size; ++i)
                {
                  elem = new PackageInfoDto();
                  elem.read(iprot);
                  struct.packageInfos.add(elem);
                }
                iprot.readListEnd();
              }
              struct.setPackageInfosIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids are skipped whole by their type, so extra fields from a peer do not stop
            // the read.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Validation runs after all fields are read, so a struct missing fields still passes as long
      // as the team, if present, validates.
      struct.validate();
    }

    @Override
    public void write(TProtocol oprot, ContractInfo struct) throws TException {
      // Validation runs before anything is written, so a failing nested team stops the write
      // before this struct's header goes out.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Null object fields are left out of the output entirely, and the reader then leaves them
      // null.
      if (struct.contractID != null) {
        oprot.writeFieldBegin(CONTRACT_ID_FIELD_DESC);
        oprot.writeString(struct.contractID);
        oprot.writeFieldEnd();
      }
      if (struct.signFlg != null) {
        oprot.writeFieldBegin(SIGN_FLG_FIELD_DESC);
        oprot.writeString(struct.signFlg);
        oprot.writeFieldEnd();
      }
      if (struct.team != null) {
        oprot.writeFieldBegin(TEAM_FIELD_DESC);
        struct.team.write(oprot);
        oprot.writeFieldEnd();
      }
      // The duration is always written whatever its set bit, so the reader always marks it set.
      oprot.writeFieldBegin(CONTRACT_DURATION_FIELD_DESC);
      oprot.writeI32(struct.contractDuration);
      oprot.writeFieldEnd();
      if (struct.contractDate != null) {
        oprot.writeFieldBegin(CONTRACT_DATE_FIELD_DESC);
        oprot.writeString(struct.contractDate);
        oprot.writeFieldEnd();
      }
      if (struct.dwellerInfos != null) {
        oprot.writeFieldBegin(DWELLER_INFOS_FIELD_DESC);
        {
          // The list header records element type STRUCT and the count, which the reader uses to
          // size its list.
          oprot.writeListBegin(new TList(TType.STRUCT, struct.dwellerInfos.size()));
          for (DwellerInfoDto elem : struct.dwellerInfos)
          {
            elem.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.packageInfos != null) {
        oprot.writeFieldBegin(PACKAGE_INFOS_FIELD_DESC);
        {
          oprot.writeListBegin(new TList(TType.STRUCT, struct.packageInfos.size()));
          for (PackageInfoDto elem : struct.packageInfos)
          {
            elem.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      // The STOP marker ends the field sequence, and the reader's loop exits on it.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

}
