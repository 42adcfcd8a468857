/*
 * Holds one team member record of nine fields and converts it to and from the Thrift wire format
 * through the TBase contract. read and write look up the scheme for the protocol in the static
 * schemes map and hand off to the nested standard scheme. On input that scheme loops over tagged
 * fields, and on output it emits the present fields. The seven string fields count as present when
 * non-null, while the long hospId and the int isTeamLeader each use a bit in a shared byte
 * bitfield. equals, hashCode, compareTo, toString and the writer all follow these presence rules,
 * and Java serialization is routed through the same writer and reader using the compact protocol.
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
 * Every setter changes the instance in place, and no method synchronizes, so an instance shared
 * between threads needs outside locking.
 */
public class DrTeamMemberDto
    implements TBase<DrTeamMemberDto, DrTeamMemberDto._Fields>, Serializable,
    Cloneable, Comparable<DrTeamMemberDto> {
  /**
   * Struct descriptor handed to writeStructBegin each time the scheme writes an instance.
   */
  private static final TStruct STRUCT_DESC = new TStruct(
      "DrTeamMemberDto");

  /**
   * Each descriptor pairs a field name with its wire type and numeric id. The reader's switch
   * matches on that id and type, so changing either one stops values from older peers being
   * recognized.
   */
  private static final TField HIS_DR_ID_FIELD_DESC = new TField(
      "hisDrId", TType.STRING, (short) 1);
  private static final TField DR_NAME_FIELD_DESC = new TField("drName",
      TType.STRING, (short) 2);
  private static final TField HOSP_ID_FIELD_DESC = new TField("hospId",
      TType.I64, (short) 3);
  private static final TField HOSP_NAME_FIELD_DESC = new TField(
      "hospName", TType.STRING, (short) 4);
  private static final TField DEPT_NAME_FIELD_DESC = new TField(
      "deptName", TType.STRING, (short) 5);
  private static final TField SPECIALTY_FIELD_DESC = new TField(
      "specialty", TType.STRING, (short) 6);
  private static final TField ROLE_NAME_FIELD_DESC = new TField(
      "roleName", TType.STRING, (short) 7);
  private static final TField IS_TEAM_LEADER_FIELD_DESC = new TField(
      "isTeamLeader", TType.I32, (short) 8);
  private static final TField HEAD_IMG_FIELD_DESC = new TField(
      "headImg", TType.STRING, (short) 9);

  /**
   * Maps a scheme class to its factory. read and write look up the protocol's getScheme() here,
   * and StandardScheme is the only class registered, so a protocol that reports any other scheme
   * gets null from the map and fails with a NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class,
        new DrTeamMemberDtoStandardSchemeFactory());
  }

  /**
   * String fields have no isset bits: a string counts as set exactly when it is non-null.
   */
  private String hisDrId;
  private String drName;
  /**
   * A primitive cannot be null, so its presence is kept in __isset_bitfield. An unset hospId still
   * holds the last value stored, which is 0 after construction or clear.
   */
  private long hospId;
  private String hospName;
  private String deptName;
  private String specialty;
  private String roleName;
  /**
   * isTeamLeader is the only field marked OPTIONAL in metaDataMap; its presence is bit 1 of
   * __isset_bitfield.
   */
  private int isTeamLeader;
  private String headImg;

  /**
   * Binds each field's wire id to its name. These ids must stay in step with the field descriptors
   * above and with the case labels in the scheme's read switch.
   */
  public enum _Fields implements TFieldIdEnum {

    HIS_DR_ID((short) 1, "hisDrId"), DR_NAME((short) 2, "drName"), HOSP_ID(
        (short) 3, "hospId"), HOSP_NAME((short) 4, "hospName"), DEPT_NAME(
        (short) 5, "deptName"), SPECIALTY((short) 6, "specialty"), ROLE_NAME(
        (short) 7, "roleName"), IS_TEAM_LEADER(
        (short) 8, "isTeamLeader"), HEAD_IMG((short) 9, "headImg");

    /**
     * Filled once, when the enum class loads, keyed by each constant's field name.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null when no field has that name, and also for a null name, since HashMap accepts a
     * null key.
     */
    public static _Fields findByName(String name) {
      return byName.get(name);
    }

    /**
     * Returns null for any id outside 1 to 9 rather than throwing. The scheme's reader does not
     * use this method; it skips unknown ids in its own switch.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
      case 1:
        return HIS_DR_ID;
      case 2:
        return DR_NAME;
      case 3:
        return HOSP_ID;
      case 4:
        return HOSP_NAME;
      case 5:
        return DEPT_NAME;
      case 6:
        return SPECIALTY;
      case 7:
        return ROLE_NAME;
      case 8:
        return IS_TEAM_LEADER;
      case 9:
        return HEAD_IMG;
      default:
        return null;
      }
    }

    /**
     * Same lookup as findByThriftId, but an unknown id, for example 10, raises
     * IllegalArgumentException instead of returning null.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) {
        throw new IllegalArgumentException("Field " + fieldId
            + " doesn't exist!");
      }
      return fields;
    }

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    @Override
    public String getFieldName() {
      return _fieldName;
    }

    @Override
    public short getThriftFieldId() {
      return _thriftId;
    }
  }

  /**
   * Bit positions within __isset_bitfield. After setHospId(5) and setIsTeamLeader(1) the byte
   * holds 3; unsetHospId then clears bit 0, leaving 2, while getHospId still returns 5.
   */
  private static final int __HOSPID_ISSET_ID = 0;
  private static final int __ISTEAMLEADER_ISSET_ID = 1;
  /**
   * Starts at 0, so both primitive fields begin unset; the copy constructor copies it whole.
   */
  private byte __isset_bitfield = 0;
  private static final _Fields optionals[] = { _Fields.IS_TEAM_LEADER };
  /**
   * Unmodifiable map from each field to its name, requirement type and wire type. It is also
   * registered globally under this class, so Thrift utilities can look it up by class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(
        _Fields.class);
    tmpMap.put(_Fields.HIS_DR_ID, new FieldMetaData("hisDrId",
        TFieldRequirementType.DEFAULT, new FieldValueMetaData(
            TType.STRING)));
    tmpMap.put(_Fields.DR_NAME, new FieldMetaData("drName",
        TFieldRequirementType.DEFAULT, new FieldValueMetaData(
            TType.STRING)));
    tmpMap.put(_Fields.HOSP_ID, new FieldMetaData("hospId",
        TFieldRequirementType.DEFAULT, new FieldValueMetaData(
            TType.I64)));
    tmpMap.put(_Fields.HOSP_NAME, new FieldMetaData("hospName",
        TFieldRequirementType.DEFAULT, new FieldValueMetaData(
            TType.STRING)));
    tmpMap.put(_Fields.DEPT_NAME, new FieldMetaData("deptName",
        TFieldRequirementType.DEFAULT, new FieldValueMetaData(
            TType.STRING)));
    tmpMap.put(_Fields.SPECIALTY, new FieldMetaData("specialty",
        TFieldRequirementType.DEFAULT, new FieldValueMetaData(
            TType.STRING)));
    tmpMap.put(
        _Fields.ROLE_NAME,
        new FieldMetaData("roleName",
            TFieldRequirementType.DEFAULT,
            new FieldValueMetaData(TType.STRING)));
    // This entry marks isTeamLeader as the only OPTIONAL field, and it matches the scheme's
    // writer, which emits isTeamLeader only when its bit is set.
    tmpMap.put(_Fields.IS_TEAM_LEADER, new FieldMetaData("isTeamLeader",
        TFieldRequirementType.OPTIONAL, new FieldValueMetaData(
            TType.I32)));
    tmpMap.put(_Fields.HEAD_IMG, new FieldMetaData("headImg",
        TFieldRequirementType.DEFAULT, new FieldValueMetaData(
            TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(DrTeamMemberDto.class, metaDataMap);
  }

  /**
   * Leaves every string null, both isset bits clear and both numbers 0.
   */
  public DrTeamMemberDto() {
  }

  /**
   * Sets the eight fields other than isTeamLeader and marks hospId as set. A member built here
   * therefore has isTeamLeader unset, and it is not written or printed until setIsTeamLeader is
   * called.
   */
  public DrTeamMemberDto(String hisDrId, String drName, long hospId,
      String hospName, String deptName, String specialty, String roleName,
      String headImg) {
    this();
    this.hisDrId = hisDrId;
    this.drName = drName;
    this.hospId = hospId;
    setHospIdIsSet(true);
    this.hospName = hospName;
    this.deptName = deptName;
    this.specialty = specialty;
    this.roleName = roleName;
    this.headImg = headImg;
  }

  /**
   * Copies the bitfield first so that both primitive presence flags carry over. The primitives are
   * then copied whether or not they are set. Strings are shared by reference, which is harmless
   * because String is immutable. A null argument throws a NullPointerException on the first line.
   */
  public DrTeamMemberDto(DrTeamMemberDto other) {
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetHisDrId()) {
      this.hisDrId = other.hisDrId;
    }
    if (other.isSetDrName()) {
      this.drName = other.drName;
    }
    this.hospId = other.hospId;
    if (other.isSetHospName()) {
      this.hospName = other.hospName;
    }
    if (other.isSetDeptName()) {
      this.deptName = other.deptName;
    }
    if (other.isSetSpecialty()) {
      this.specialty = other.specialty;
    }
    if (other.isSetRoleName()) {
      this.roleName = other.roleName;
    }
    this.isTeamLeader = other.isTeamLeader;
    if (other.isSetHeadImg()) {
      this.headImg = other.headImg;
    }
  }

  @Override
  public DrTeamMemberDto deepCopy() {
    // Delegates to the copy constructor, so the copy has the same values and isset bits and can be
    // changed without affecting this instance.
    return new DrTeamMemberDto(this);
  }

  @Override
  public void clear() {
    // Returns the instance to the state the no-arg constructor gives: strings null, both bits
    // cleared and both numbers zeroed.
    this.hisDrId = null;
    this.drName = null;
    setHospIdIsSet(false);
    this.hospId = 0;
    this.hospName = null;
    this.deptName = null;
    this.specialty = null;
    this.roleName = null;
    setIsTeamLeaderIsSet(false);
    this.isTeamLeader = 0;
    this.headImg = null;
  }

  public String getHisDrId() {
    return this.hisDrId;
  }

  /**
   * For each string field, the setter, the unset method and setXIsSet(false) all just assign to
   * the field, so passing null here is the same as calling unsetHisDrId.
   */
  public void setHisDrId(String hisDrId) {
    this.hisDrId = hisDrId;
  }

  public void unsetHisDrId() {
    this.hisDrId = null;
  }

  public boolean isSetHisDrId() {
    return this.hisDrId != null;
  }

  /**
   * Only false has an effect, clearing the field to null. The reader calls this with true right
   * after assigning the field, and that call changes nothing.
   */
  public void setHisDrIdIsSet(boolean value) {
    if (!value) {
      this.hisDrId = null;
    }
  }

  public String getDrName() {
    return this.drName;
  }

  public void setDrName(String drName) {
    this.drName = drName;
  }

  public void unsetDrName() {
    this.drName = null;
  }

  public boolean isSetDrName() {
    return this.drName != null;
  }

  public void setDrNameIsSet(boolean value) {
    if (!value) {
      this.drName = null;
    }
  }

  public long getHospId() {
    return this.hospId;
  }

  /**
   * Stores the value and sets bit 0, so setHospId(0) counts as set even though 0 is also the
   * default.
   */
  public void setHospId(long hospId) {
    this.hospId = hospId;
    setHospIdIsSet(true);
  }

  /**
   * Clears only the flag. The stored value stays: getHospId still returns it, equals and hashCode
   * still compare it, and the scheme still writes it.
   */
  public void unsetHospId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield,
        __HOSPID_ISSET_ID);
  }

  public boolean isSetHospId() {
    return EncodingUtils.testBit(__isset_bitfield, __HOSPID_ISSET_ID);
  }

  public void setHospIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield,
        __HOSPID_ISSET_ID, value);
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

  public boolean isSetHospName() {
    return this.hospName != null;
  }

  public void setHospNameIsSet(boolean value) {
    if (!value) {
      this.hospName = null;
    }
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

  public boolean isSetDeptName() {
    return this.deptName != null;
  }

  public void setDeptNameIsSet(boolean value) {
    if (!value) {
      this.deptName = null;
    }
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

  public boolean isSetSpecialty() {
    return this.specialty != null;
  }

  public void setSpecialtyIsSet(boolean value) {
    if (!value) {
      this.specialty = null;
    }
  }

  public String getRoleName() {
    return this.roleName;
  }

  public void setRoleName(String roleName) {
    this.roleName = roleName;
  }

  public void unsetRoleName() {
    this.roleName = null;
  }

  public boolean isSetRoleName() {
    return this.roleName != null;
  }

  public void setRoleNameIsSet(boolean value) {
    if (!value) {
      this.roleName = null;
    }
  }

  public int getIsTeamLeader() {
    return this.isTeamLeader;
  }

  /**
   * Setting any value, including 0, marks isTeamLeader present, so it is then written, printed and
   * compared.
   */
  public void setIsTeamLeader(int isTeamLeader) {
    this.isTeamLeader = isTeamLeader;
    setIsTeamLeaderIsSet(true);
  }

  /**
   * Clears bit 1 but keeps the int. Once unset, the stored value is ignored by equals, hashCode,
   * compareTo, toString and the writer.
   */
  public void unsetIsTeamLeader() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield,
        __ISTEAMLEADER_ISSET_ID);
  }

  public boolean isSetIsTeamLeader() {
    return EncodingUtils.testBit(__isset_bitfield, __ISTEAMLEADER_ISSET_ID);
  }

  public void setIsTeamLeaderIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield,
        __ISTEAMLEADER_ISSET_ID, value);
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

  public boolean isSetHeadImg() {
    return this.headImg != null;
  }

  public void setHeadImgIsSet(boolean value) {
    if (!value) {
      this.headImg = null;
    }
  }

  @Override
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case HIS_DR_ID:
      if (value == null) {
        unsetHisDrId();
      } else {
        setHisDrId((String) value);
      }
      break;

    case DR_NAME:
      if (value == null) {
        unsetDrName();
      } else {
        setDrName((String) value);
      }
      break;

    case HOSP_ID:
      if (value == null) {
        unsetHospId();
      } else {
        // Unboxes the Long and goes through setHospId, so the isset bit is set along with the
        // value.
        setHospId((Long) value);
      }
      break;

    case HOSP_NAME:
      if (value == null) {
        unsetHospName();
      } else {
        setHospName((String) value);
      }
      break;

    case DEPT_NAME:
      if (value == null) {
        unsetDeptName();
      } else {
        setDeptName((String) value);
      }
      break;

    case SPECIALTY:
      if (value == null) {
        unsetSpecialty();
      } else {
        setSpecialty((String) value);
      }
      break;

    case ROLE_NAME:
      if (value == null) {
        unsetRoleName();
      } else {
        setRoleName((String) value);
      }
      break;

    case IS_TEAM_LEADER:
      if (value == null) {
        unsetIsTeamLeader();
      } else {
        setIsTeamLeader((Integer) value);
      }
      break;

    case HEAD_IMG:
      if (value == null) {
        unsetHeadImg();
      } else {
        setHeadImg((String) value);
      }
      break;

    }
  }

  @Override
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case HIS_DR_ID:
      return getHisDrId();

    case DR_NAME:
      return getDrName();

    case HOSP_ID:
      return Long.valueOf(getHospId());

    case HOSP_NAME:
      return getHospName();

    case DEPT_NAME:
      return getDeptName();

    case SPECIALTY:
      return getSpecialty();

    case ROLE_NAME:
      return getRoleName();

    case IS_TEAM_LEADER:
      return Integer.valueOf(getIsTeamLeader());

    case HEAD_IMG:
      return getHeadImg();

    }
    // Reached only for a _Fields constant that has no case in the switch above.
    throw new IllegalStateException();
  }

  @Override
  public boolean isSet(_Fields field) {
    // A null field is rejected with IllegalArgumentException before the switch, where it would
    // otherwise cause a NullPointerException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case HIS_DR_ID:
      return isSetHisDrId();
    case DR_NAME:
      return isSetDrName();
    case HOSP_ID:
      return isSetHospId();
    case HOSP_NAME:
      return isSetHospName();
    case DEPT_NAME:
      return isSetDeptName();
    case SPECIALTY:
      return isSetSpecialty();
    case ROLE_NAME:
      return isSetRoleName();
    case IS_TEAM_LEADER:
      return isSetIsTeamLeader();
    case HEAD_IMG:
      return isSetHeadImg();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof DrTeamMemberDto)
      return this.equals((DrTeamMemberDto) that);
    return false;
  }

  /**
   * For each field, two sides are equal when both are unset, or when both are set with equal
   * values; one set and one unset makes them differ. Strings are compared with String.equals and
   * primitives with !=.
   */
  public boolean equals(DrTeamMemberDto that) {
    if (that == null)
      return false;

    boolean this_present_hisDrId = true && this.isSetHisDrId();
    boolean that_present_hisDrId = true && that.isSetHisDrId();
    if (this_present_hisDrId || that_present_hisDrId) {
      if (!(this_present_hisDrId && that_present_hisDrId))
        return false;
      if (!this.hisDrId.equals(that.hisDrId))
        return false;
    }

    boolean this_present_drName = true && this.isSetDrName();
    boolean that_present_drName = true && that.isSetDrName();
    if (this_present_drName || that_present_drName) {
      if (!(this_present_drName && that_present_drName))
        return false;
      if (!this.drName.equals(that.drName))
        return false;
    }

    // hospId is always compared, regardless of its isset flag
    if (this.hospId != that.hospId)
      return false;

    boolean this_present_hospName = true && this.isSetHospName();
    boolean that_present_hospName = true && that.isSetHospName();
    if (this_present_hospName || that_present_hospName) {
      if (!(this_present_hospName && that_present_hospName))
        return false;
      if (!this.hospName.equals(that.hospName))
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

    boolean this_present_specialty = true && this.isSetSpecialty();
    boolean that_present_specialty = true && that.isSetSpecialty();
    if (this_present_specialty || that_present_specialty) {
      if (!(this_present_specialty && that_present_specialty))
        return false;
      if (!this.specialty.equals(that.specialty))
        return false;
    }

    boolean this_present_roleName = true && this.isSetRoleName();
    boolean that_present_roleName = true && that.isSetRoleName();
    if (this_present_roleName || that_present_roleName) {
      if (!(this_present_roleName && that_present_roleName))
        return false;
      if (!this.roleName.equals(that.roleName))
        return false;
    }

    // Two members that both have isTeamLeader unset are equal even if their stored ints differ,
    // because the values are compared only when both flags are set.
    boolean this_present_isTeamLeader = true && this.isSetIsTeamLeader();
    boolean that_present_isTeamLeader = true && that.isSetIsTeamLeader();
    if (this_present_isTeamLeader || that_present_isTeamLeader) {
      if (!(this_present_isTeamLeader && that_present_isTeamLeader))
        return false;
      if (this.isTeamLeader != that.isTeamLeader)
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

    return true;
  }

  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_hisDrId = true && (isSetHisDrId());
    list.add(Boolean.valueOf(present_hisDrId));
    if (present_hisDrId) {
      list.add(hisDrId);
    }

    boolean present_drName = true && (isSetDrName());
    list.add(Boolean.valueOf(present_drName));
    if (present_drName) {
      list.add(drName);
    }

    // hospId always contributes, regardless of its isset flag
    list.add(Boolean.valueOf(true));
    list.add(hospId);

    boolean present_hospName = true && (isSetHospName());
    list.add(Boolean.valueOf(present_hospName));
    if (present_hospName) {
      list.add(hospName);
    }

    boolean present_deptName = true && (isSetDeptName());
    list.add(Boolean.valueOf(present_deptName));
    if (present_deptName) {
      list.add(deptName);
    }

    boolean present_specialty = true && (isSetSpecialty());
    list.add(Boolean.valueOf(present_specialty));
    if (present_specialty) {
      list.add(specialty);
    }

    boolean present_roleName = true && (isSetRoleName());
    list.add(Boolean.valueOf(present_roleName));
    if (present_roleName) {
      list.add(roleName);
    }

    boolean present_isTeamLeader = true && (isSetIsTeamLeader());
    list.add(Boolean.valueOf(present_isTeamLeader));
    if (present_isTeamLeader) {
      list.add(isTeamLeader);
    }

    boolean present_headImg = true && (isSetHeadImg());
    list.add(Boolean.valueOf(present_headImg));
    if (present_headImg) {
      list.add(headImg);
    }

    return list.hashCode();
  }

  @Override
  public int compareTo(DrTeamMemberDto other) {
    // If other has a different runtime class, the order falls back to comparing class names. A
    // null other throws NullPointerException here.
    if (!DrTeamMemberDto.class.equals(other.getClass())) {
      return DrTeamMemberDto.class.getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetHisDrId()).compareTo(
        other.isSetHisDrId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHisDrId()) {
      lastComparison = TBaseHelper.compareTo(this.hisDrId,
          other.hisDrId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDrName()).compareTo(
        other.isSetDrName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDrName()) {
      lastComparison = TBaseHelper.compareTo(this.drName, other.drName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Here hospId is compared by value only when both isset bits are set, so two members that
    // differ only in an unset hospId return 0 from this step.
    lastComparison = Boolean.valueOf(isSetHospId()).compareTo(
        other.isSetHospId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHospId()) {
      lastComparison = TBaseHelper.compareTo(this.hospId, other.hospId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHospName()).compareTo(
        other.isSetHospName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHospName()) {
      lastComparison = TBaseHelper.compareTo(this.hospName,
          other.hospName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDeptName()).compareTo(
        other.isSetDeptName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDeptName()) {
      lastComparison = TBaseHelper.compareTo(this.deptName,
          other.deptName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSpecialty()).compareTo(
        other.isSetSpecialty());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSpecialty()) {
      lastComparison = TBaseHelper.compareTo(this.specialty,
          other.specialty);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRoleName()).compareTo(
        other.isSetRoleName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRoleName()) {
      lastComparison = TBaseHelper.compareTo(this.roleName,
          other.roleName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIsTeamLeader()).compareTo(
        other.isSetIsTeamLeader());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsTeamLeader()) {
      lastComparison = TBaseHelper.compareTo(this.isTeamLeader,
          other.isTeamLeader);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHeadImg()).compareTo(
        other.isSetHeadImg());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHeadImg()) {
      lastComparison = TBaseHelper.compareTo(this.headImg,
          other.headImg);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("DrTeamMemberDto(");

    sb.append("hisDrId:");
    if (this.hisDrId == null) {
      sb.append("null");
    } else {
      sb.append(this.hisDrId);
    }
    sb.append(", ");
    sb.append("drName:");
    if (this.drName == null) {
      sb.append("null");
    } else {
      sb.append(this.drName);
    }
    sb.append(", ");
    sb.append("hospId:");
    sb.append(this.hospId);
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
    sb.append("specialty:");
    if (this.specialty == null) {
      sb.append("null");
    } else {
      sb.append(this.specialty);
    }
    sb.append(", ");
    sb.append("roleName:");
    if (this.roleName == null) {
      sb.append("null");
    } else {
      sb.append(this.roleName);
    }
    // The separator is added inside this block, so skipping isTeamLeader leaves no doubled comma.
    if (isSetIsTeamLeader()) {
      sb.append(", ");
      sb.append("isTeamLeader:");
      sb.append(this.isTeamLeader);
    }
    sb.append(", ");
    sb.append("headImg:");
    if (this.headImg == null) {
      sb.append("null");
    } else {
      sb.append(this.headImg);
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() {
  }

  /**
   * Java serialization writes the struct in Thrift compact encoding over the object stream instead
   * of using default field serialization. The presence rules of write() therefore carry over, and
   * a TException is rethrown wrapped in an IOException.
   */
  private void writeObject(ObjectOutputStream oos)
      throws IOException {
    try {
      write(new TCompactProtocol(
          new TIOStreamTransport(oos)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Java deserialization does not run this class's field initializers, so the bitfield is cleared
   * explicitly here. read() then sets bits only for the fields it finds in the stream.
   */
  private void readObject(ObjectInputStream ois)
      throws IOException {
    try {
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(ois)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Hands out a new scheme object on each call; the scheme keeps no state between calls.
   */
  private static class DrTeamMemberDtoStandardSchemeFactory
      implements SchemeFactory {
    @Override
    public DrTeamMemberDtoStandardScheme getScheme() {
      return new DrTeamMemberDtoStandardScheme();
    }
  }

  private static class DrTeamMemberDtoStandardScheme
      extends StandardScheme<DrTeamMemberDto> {

    @Override
    public void read(TProtocol iprot,
        DrTeamMemberDto struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        // STOP ends the struct, so no readFieldEnd call is made for it.
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
        case 1:
          if (schemeField.type == TType.STRING) {
            struct.hisDrId = iprot.readString();
            struct.setHisDrIdIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;

        case 2:
          if (schemeField.type == TType.STRING) {
            struct.drName = iprot.readString();
            struct.setDrNameIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;

        case 3:
          // A hospId that arrives with another wire type, for example I32, is skipped, and both
          // the stored value and bit 0 stay as they were.
          if (schemeField.type == TType.I64) {
            struct.hospId = iprot.readI64();
            struct.setHospIdIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;

        case 4:
          if (schemeField.type == TType.STRING) {
            struct.hospName = iprot.readString();
            struct.setHospNameIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;

        case 5:
          if (schemeField.type == TType.STRING) {
            struct.deptName = iprot.readString();
            struct.setDeptNameIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;

        case 6:
          if (schemeField.type == TType.STRING) {
            struct.specialty = iprot.readString();
            struct.setSpecialtyIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;

        case 7:
          if (schemeField.type == TType.STRING) {
            struct.roleName = iprot.readString();
            struct.setRoleNameIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;

        case 8:
          if (schemeField.type == TType.I32) {
            struct.isTeamLeader = iprot.readI32();
            struct.setIsTeamLeaderIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;

        case 9:
          if (schemeField.type == TType.STRING) {
            struct.headImg = iprot.readString();
            struct.setHeadImgIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;

        default:
          // Consumes the value of an unknown id according to its wire type, keeping the stream
          // aligned for the next header.
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      struct.validate();
    }

    @Override
    public void write(TProtocol oprot,
        DrTeamMemberDto struct) throws TException {
      struct.validate();
      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.hisDrId != null) {
        oprot.writeFieldBegin(HIS_DR_ID_FIELD_DESC);
        oprot.writeString(struct.hisDrId);
        oprot.writeFieldEnd();
      }
      if (struct.drName != null) {
        oprot.writeFieldBegin(DR_NAME_FIELD_DESC);
        oprot.writeString(struct.drName);
        oprot.writeFieldEnd();
      }
      // hospId is written without a presence check, so its current value goes out even after
      // unsetHospId.
      oprot.writeFieldBegin(HOSP_ID_FIELD_DESC);
      oprot.writeI64(struct.hospId);
      oprot.writeFieldEnd();
      if (struct.hospName != null) {
        oprot.writeFieldBegin(HOSP_NAME_FIELD_DESC);
        oprot.writeString(struct.hospName);
        oprot.writeFieldEnd();
      }
      if (struct.deptName != null) {
        oprot.writeFieldBegin(DEPT_NAME_FIELD_DESC);
        oprot.writeString(struct.deptName);
        oprot.writeFieldEnd();
      }
      if (struct.specialty != null) {
        oprot.writeFieldBegin(SPECIALTY_FIELD_DESC);
        oprot.writeString(struct.specialty);
        oprot.writeFieldEnd();
      }
      if (struct.roleName != null) {
        oprot.writeFieldBegin(ROLE_NAME_FIELD_DESC);
        oprot.writeString(struct.roleName);
        oprot.writeFieldEnd();
      }
      if (struct.isSetIsTeamLeader()) {
        oprot.writeFieldBegin(IS_TEAM_LEADER_FIELD_DESC);
        oprot.writeI32(struct.isTeamLeader);
        oprot.writeFieldEnd();
      }
      if (struct.headImg != null) {
        oprot.writeFieldBegin(HEAD_IMG_FIELD_DESC);
        oprot.writeString(struct.headImg);
        oprot.writeFieldEnd();
      }
      // The STOP marker is what ends the reader's loop for this struct.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }

}
