/*
 * Defines a serializable record of seven values (a registration id, department, patient name, a
 * time string, a time-point name, a patient id and a hospital id) that Apache Thrift protocols can
 * read and write. Each `long`/`int` value keeps a bit in a shared byte to record whether it was
 * assigned. Each `String` value counts as assigned exactly when it is non-null. Reading and
 * writing go through a nested scheme that walks the fields by numeric id. The same field ids and
 * names are repeated in the field descriptors, the `_Fields` enum, the read switch and the
 * metadata map, so all four must change together. Plain Java serialization is routed through the
 * same scheme, using the compact protocol.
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
 * Mutable value holder with no synchronization; the accessors, the reflective
 * `setFieldValue`/`getFieldValue`/`isSet` trio, equality, ordering and the wire format all work
 * over the same seven fields.
 */
public class MedGuideInfoDto implements java.io.Serializable, Cloneable, Comparable<MedGuideInfoDto>, TBase<MedGuideInfoDto, MedGuideInfoDto._Fields> {
  /**
   * Struct name handed to `writeStructBegin` on output; the reader does not check it.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MedGuideInfoDto");

  /**
   * Each descriptor pairs a field name with its wire type and numeric id; `write` emits these, and
   * `read` must accept the same id/type pairs or the field is skipped.
   */
  private static final TField REG_ID_FIELD_DESC = new TField("regId", TType.I64, (short)1);
  private static final TField DEPARTMENT_NAME_FIELD_DESC = new TField("departmentName", TType.STRING, (short)2);
  private static final TField PATIENT_NAME_FIELD_DESC = new TField("patientName", TType.STRING, (short)3);
  private static final TField MED_TIME_FIELD_DESC = new TField("medTime", TType.STRING, (short)4);
  private static final TField TIME_POINT_NAME_FIELD_DESC = new TField("timePointName", TType.STRING, (short)5);
  private static final TField PATIENT_ID_FIELD_DESC = new TField("patientId", TType.I64, (short)6);
  private static final TField HOSPITAL_ID_FIELD_DESC = new TField("hospitalId", TType.I32, (short)7);

  /**
   * Maps a scheme class to the factory that builds it; only `StandardScheme` is registered, so
   * `read` and `write` dispatch to `MedGuideInfoDtoStandardScheme` for any protocol that reports
   * that scheme.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new MedGuideInfoDtoStandardSchemeFactory());
  }

  /**
   * Primitive fields cannot hold null, so whether they were assigned lives in `__isset_bitfield`
   * rather than in the value; an unset field still reads as whatever value it last held, zero by
   * default.
   */
  private long regId;
  /**
   * For the four `String` fields, null means unset and any non-null value, including the empty
   * string, means set.
   */
  private String departmentName;
  private String patientName;
  private String medTime;
  private String timePointName;
  private long patientId;
  private int hospitalId;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * Ids here must match the descriptor ids above and the `case` labels in `findByThriftId` and
     * the scheme's `read`.
     */
    REG_ID((short)1, "regId"),
    DEPARTMENT_NAME((short)2, "departmentName"),
    PATIENT_NAME((short)3, "patientName"),
    MED_TIME((short)4, "medTime"),
    TIME_POINT_NAME((short)5, "timePointName"),
    PATIENT_ID((short)6, "patientId"),
    HOSPITAL_ID((short)7, "hospitalId");

    /**
     * Filled once from every constant's field name so that `findByName` is a single hash lookup.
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
      // Maps wire ids 1 to 7 to constants; any other id, such as an id from a newer peer, yields
      // null, which the caller decides how to treat.
      switch(fieldId) {
        case 1: // REG_ID
          return REG_ID;
        case 2: // DEPARTMENT_NAME
          return DEPARTMENT_NAME;
        case 3: // PATIENT_NAME
          return PATIENT_NAME;
        case 4: // MED_TIME
          return MED_TIME;
        case 5: // TIME_POINT_NAME
          return TIME_POINT_NAME;
        case 6: // PATIENT_ID
          return PATIENT_ID;
        case 7: // HOSPITAL_ID
          return HOSPITAL_ID;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Same lookup as `findByThriftId`, but an unknown id becomes an `IllegalArgumentException`
      // naming the id instead of a null result.
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Case-sensitive lookup by the wire field name, for example "regId"; any name not in the
      // table, or a null name, returns null.
      return byName.get(name);
    }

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
  private static final int __REGID_ISSET_ID = 0;
  private static final int __PATIENTID_ISSET_ID = 1;
  private static final int __HOSPITALID_ISSET_ID = 2;
  /**
   * Bit 0 tracks `regId`, bit 1 `patientId` and bit 2 `hospitalId`; a byte holds up to eight such
   * flags, and all start cleared.
   */
  private byte __isset_bitfield = 0;
  /**
   * Built once by the static block at the end of the class and exposed read-only.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;


  /**
   * Leaves all three primitive bits clear and all strings null, so every field starts unset.
   */
  public MedGuideInfoDto() {
  }

  /**
   * Marks all three primitive fields set, even when the value passed is 0. Each string is set only
   * if the argument is non-null.
   */
  public MedGuideInfoDto(
    long regId,
    String departmentName,
    String patientName,
    String medTime,
    String timePointName,
    long patientId,
    int hospitalId)
  {
    this();
    this.regId = regId;
    setRegIdIsSet(true);
    this.departmentName = departmentName;
    this.patientName = patientName;
    this.medTime = medTime;
    this.timePointName = timePointName;
    this.patientId = patientId;
    setPatientIdIsSet(true);
    this.hospitalId = hospitalId;
    setHospitalIdIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MedGuideInfoDto(MedGuideInfoDto other) {
    // Copying the whole byte carries over all three primitive set-flags in one step; the primitive
    // values themselves are copied further down.
    __isset_bitfield = other.__isset_bitfield;
    this.regId = other.regId;
    // Copying the reference is enough for a deep copy because `String` is immutable; an unset
    // (null) source string leaves this one null as well.
    if (other.isSetDepartmentName()) {
      this.departmentName = other.departmentName;
    }
    if (other.isSetPatientName()) {
      this.patientName = other.patientName;
    }
    if (other.isSetMedTime()) {
      this.medTime = other.medTime;
    }
    if (other.isSetTimePointName()) {
      this.timePointName = other.timePointName;
    }
    // Primitives are copied whether or not they are set, so an unset field keeps its old value
    // across the copy, and the copied bit keeps it unset.
    this.patientId = other.patientId;
    this.hospitalId = other.hospitalId;
  }

  /**
   * Returns an independent instance through the copy constructor; later setter calls on either
   * object do not affect the other.
   */
  public MedGuideInfoDto deepCopy() {
    return new MedGuideInfoDto(this);
  }

  @Override
  public void clear() {
    // Restores the state of a fresh instance: all three bits cleared, numbers zeroed, strings
    // nulled.
    setRegIdIsSet(false);
    this.regId = 0;
    this.departmentName = null;
    this.patientName = null;
    this.medTime = null;
    this.timePointName = null;
    setPatientIdIsSet(false);
    this.patientId = 0;
    setHospitalIdIsSet(false);
    this.hospitalId = 0;
  }

  /**
   * Returns the stored value even when the field is unset; call `isSetRegId` to tell an assigned 0
   * from the default 0.
   */
  public long getRegId() {
    return this.regId;
  }

  public void setRegId(long regId) {
    this.regId = regId;
    setRegIdIsSet(true);
  }

  /**
   * Clears only the flag, not the value, so `getRegId` still returns the old number, and `write`
   * still emits it, because output does not consult this flag.
   */
  public void unsetRegId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __REGID_ISSET_ID);
  }

  /** Returns true if field regId is set (has been assigned a value) and false otherwise */
  public boolean isSetRegId() {
    return EncodingUtils.testBit(__isset_bitfield, __REGID_ISSET_ID);
  }

  public void setRegIdIsSet(boolean value) {
    // `EncodingUtils.setBit` returns a new byte with just this bit forced to `value`; the other
    // two flags are preserved.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __REGID_ISSET_ID, value);
  }

  public String getDepartmentName() {
    return this.departmentName;
  }

  /**
   * Passing null here has the same effect as `unsetDepartmentName`, since being set is judged by
   * non-nullness.
   */
  public void setDepartmentName(String departmentName) {
    this.departmentName = departmentName;
  }

  public void unsetDepartmentName() {
    this.departmentName = null;
  }

  /** Returns true if field departmentName is set (has been assigned a value) and false otherwise */
  public boolean isSetDepartmentName() {
    return this.departmentName != null;
  }

  /**
   * Only `false` has an effect (it nulls the field); `true` cannot mark a string set by itself, so
   * a value must be assigned through the setter.
   */
  public void setDepartmentNameIsSet(boolean value) {
    if (!value) {
      this.departmentName = null;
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

  public String getMedTime() {
    return this.medTime;
  }

  public void setMedTime(String medTime) {
    this.medTime = medTime;
  }

  public void unsetMedTime() {
    this.medTime = null;
  }

  /** Returns true if field medTime is set (has been assigned a value) and false otherwise */
  public boolean isSetMedTime() {
    return this.medTime != null;
  }

  public void setMedTimeIsSet(boolean value) {
    if (!value) {
      this.medTime = null;
    }
  }

  public String getTimePointName() {
    return this.timePointName;
  }

  public void setTimePointName(String timePointName) {
    this.timePointName = timePointName;
  }

  public void unsetTimePointName() {
    this.timePointName = null;
  }

  /** Returns true if field timePointName is set (has been assigned a value) and false otherwise */
  public boolean isSetTimePointName() {
    return this.timePointName != null;
  }

  public void setTimePointNameIsSet(boolean value) {
    if (!value) {
      this.timePointName = null;
    }
  }

  public long getPatientId() {
    return this.patientId;
  }

  /**
   * Assigning always marks the field set, including an assignment of 0.
   */
  public void setPatientId(long patientId) {
    this.patientId = patientId;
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

  public int getHospitalId() {
    return this.hospitalId;
  }

  public void setHospitalId(int hospitalId) {
    // Same pattern as the other numeric setters: store the value, then raise bit 2.
    this.hospitalId = hospitalId;
    setHospitalIdIsSet(true);
  }

  public void unsetHospitalId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __HOSPITALID_ISSET_ID);
  }

  /** Returns true if field hospitalId is set (has been assigned a value) and false otherwise */
  public boolean isSetHospitalId() {
    return EncodingUtils.testBit(__isset_bitfield, __HOSPITALID_ISSET_ID);
  }

  public void setHospitalIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __HOSPITALID_ISSET_ID, value);
  }

  /**
   * Generic setter keyed by `_Fields`; a null value unsets the field, while a non-null value must
   * be the exact boxed type shown in each case, or the cast throws `ClassCastException`.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case REG_ID:
      if (value == null) {
        unsetRegId();
      } else {
        // Unboxes the `Long`; passing an `Integer` for this field fails the cast instead of
        // widening.
        setRegId((Long)value);
      }
      break;

    case DEPARTMENT_NAME:
      if (value == null) {
        unsetDepartmentName();
      } else {
        setDepartmentName((String)value);
      }
      break;

    case PATIENT_NAME:
      if (value == null) {
        unsetPatientName();
      } else {
        setPatientName((String)value);
      }
      break;

    case MED_TIME:
      if (value == null) {
        unsetMedTime();
      } else {
        setMedTime((String)value);
      }
      break;

    case TIME_POINT_NAME:
      if (value == null) {
        unsetTimePointName();
      } else {
        setTimePointName((String)value);
      }
      break;

    case PATIENT_ID:
      if (value == null) {
        unsetPatientId();
      } else {
        setPatientId((Long)value);
      }
      break;

    case HOSPITAL_ID:
      if (value == null) {
        unsetHospitalId();
      } else {
        setHospitalId((Integer)value);
      }
      break;

    }
  }

  /**
   * Numeric fields come back boxed (`Long`/`Integer`) whether or not they are set; string fields
   * come back as stored, so null means unset.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case REG_ID:
      return Long.valueOf(getRegId());

    case DEPARTMENT_NAME:
      return getDepartmentName();

    case PATIENT_NAME:
      return getPatientName();

    case MED_TIME:
      return getMedTime();

    case TIME_POINT_NAME:
      return getTimePointName();

    case PATIENT_ID:
      return Long.valueOf(getPatientId());

    case HOSPITAL_ID:
      return Integer.valueOf(getHospitalId());

    }
    // All seven constants have a case above, so this line is reached only for a constant with no
    // matching case.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected up front with `IllegalArgumentException`.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case REG_ID:
      return isSetRegId();
    case DEPARTMENT_NAME:
      return isSetDepartmentName();
    case PATIENT_NAME:
      return isSetPatientName();
    case MED_TIME:
      return isSetMedTime();
    case TIME_POINT_NAME:
      return isSetTimePointName();
    case PATIENT_ID:
      return isSetPatientId();
    case HOSPITAL_ID:
      return isSetHospitalId();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Matches only instances of this class or a subclass; any other type, or null, is simply
    // unequal.
    if (that == null)
      return false;
    if (that instanceof MedGuideInfoDto)
      return this.equals((MedGuideInfoDto)that);
    return false;
  }

  public boolean equals(MedGuideInfoDto that) {
    if (that == null)
      return false;

    // The numeric fields count as always present, so they are compared by value alone and the
    // set-flags are ignored; for example, an unset `regId` of 0 equals a set `regId` of 0.
    boolean this_present_regId = true;
    boolean that_present_regId = true;
    if (this_present_regId || that_present_regId) {
      if (!(this_present_regId && that_present_regId))
        return false;
      if (this.regId != that.regId)
        return false;
    }

    // A string field matches only if both sides are null, or both are non-null and `String.equals`
    // agrees; one null and one not gives false.
    boolean this_present_departmentName = true && this.isSetDepartmentName();
    boolean that_present_departmentName = true && that.isSetDepartmentName();
    if (this_present_departmentName || that_present_departmentName) {
      if (!(this_present_departmentName && that_present_departmentName))
        return false;
      // Both sides are known non-null at this point, so dereferencing `this.departmentName` cannot
      // throw.
      if (!this.departmentName.equals(that.departmentName))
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

    boolean this_present_medTime = true && this.isSetMedTime();
    boolean that_present_medTime = true && that.isSetMedTime();
    if (this_present_medTime || that_present_medTime) {
      if (!(this_present_medTime && that_present_medTime))
        return false;
      if (!this.medTime.equals(that.medTime))
        return false;
    }

    boolean this_present_timePointName = true && this.isSetTimePointName();
    boolean that_present_timePointName = true && that.isSetTimePointName();
    if (this_present_timePointName || that_present_timePointName) {
      if (!(this_present_timePointName && that_present_timePointName))
        return false;
      if (!this.timePointName.equals(that.timePointName))
        return false;
    }

    boolean this_present_patientId = true;
    boolean that_present_patientId = true;
    if (this_present_patientId || that_present_patientId) {
      if (!(this_present_patientId && that_present_patientId))
        return false;
      if (this.patientId != that.patientId)
        return false;
    }

    boolean this_present_hospitalId = true;
    boolean that_present_hospitalId = true;
    if (this_present_hospitalId || that_present_hospitalId) {
      if (!(this_present_hospitalId && that_present_hospitalId))
        return false;
      if (this.hospitalId != that.hospitalId)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors `equals`: for each field it adds a presence flag and, if present, the value, so
    // equal objects build equal lists and hash alike.
    List<Object> list = new ArrayList<Object>();

    boolean present_regId = true;
    list.add(present_regId);
    if (present_regId)
      list.add(regId);

    // An unset string contributes only `false` to the list; for example, a null `departmentName`
    // adds one element, whereas "A" adds `true` and "A".
    boolean present_departmentName = true && (isSetDepartmentName());
    list.add(present_departmentName);
    if (present_departmentName)
      list.add(departmentName);

    boolean present_patientName = true && (isSetPatientName());
    list.add(present_patientName);
    if (present_patientName)
      list.add(patientName);

    boolean present_medTime = true && (isSetMedTime());
    list.add(present_medTime);
    if (present_medTime)
      list.add(medTime);

    boolean present_timePointName = true && (isSetTimePointName());
    list.add(present_timePointName);
    if (present_timePointName)
      list.add(timePointName);

    boolean present_patientId = true;
    list.add(present_patientId);
    if (present_patientId)
      list.add(patientId);

    boolean present_hospitalId = true;
    list.add(present_hospitalId);
    if (present_hospitalId)
      list.add(hospitalId);

    // `List.hashCode` combines the elements in order, so the same values in a different field
    // order would give a different hash.
    return list.hashCode();
  }

  @Override
  public int compareTo(MedGuideInfoDto other) {
    // An instance of a different runtime class is ordered by class name before any field is looked
    // at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are compared in id order. At each field the set-flags are compared first, and since
    // `false` sorts before `true`, an unset field orders before a set one; the values are compared
    // only when both are set.
    lastComparison = Boolean.valueOf(isSetRegId()).compareTo(other.isSetRegId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRegId()) {
      // Returns at the first field that differs, so later fields act only as tie-breakers; for
      // example, regIds 3 and 5 decide the order whatever follows.
      lastComparison = TBaseHelper.compareTo(this.regId, other.regId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDepartmentName()).compareTo(other.isSetDepartmentName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDepartmentName()) {
      lastComparison = TBaseHelper.compareTo(this.departmentName, other.departmentName);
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
    lastComparison = Boolean.valueOf(isSetMedTime()).compareTo(other.isSetMedTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMedTime()) {
      lastComparison = TBaseHelper.compareTo(this.medTime, other.medTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTimePointName()).compareTo(other.isSetTimePointName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTimePointName()) {
      lastComparison = TBaseHelper.compareTo(this.timePointName, other.timePointName);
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
    // Unlike `equals`, this ordering does look at the numeric set-flags, so an unset `hospitalId`
    // of 0 orders before a set one of 0.
    lastComparison = Boolean.valueOf(isSetHospitalId()).compareTo(other.isSetHospitalId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHospitalId()) {
      lastComparison = TBaseHelper.compareTo(this.hospitalId, other.hospitalId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Delegates to the enum lookup, so an unknown id yields null here too.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // Looks up the protocol's scheme class in `schemes` and lets that scheme fill this object from
    // the stream.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Produces text such as "MedGuideInfoDto(regId:5, departmentName:null, patientName:X,
    // medTime:..., timePointName:..., patientId:7, hospitalId:2)", printing every field, set or
    // not.
    StringBuilder sb = new StringBuilder("MedGuideInfoDto(");
    boolean first = true;

    sb.append("regId:");
    sb.append(this.regId);
    first = false;
    // `first` is already false after the first field, so a separator always precedes each later
    // field.
    if (!first) sb.append(", ");
    sb.append("departmentName:");
    if (this.departmentName == null) {
      sb.append("null");
    } else {
      sb.append(this.departmentName);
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
    sb.append("medTime:");
    if (this.medTime == null) {
      sb.append("null");
    } else {
      sb.append(this.medTime);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("timePointName:");
    if (this.timePointName == null) {
      sb.append("null");
    } else {
      sb.append(this.timePointName);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("patientId:");
    sb.append(this.patientId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("hospitalId:");
    sb.append(this.hospitalId);
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Performs no checks; every field is declared with DEFAULT requirement, so both `read` and
   * `write` accept any combination of set and unset fields.
   */
  public void validate() {
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization writes the Thrift compact encoding into the object stream instead of
      // the default field-by-field form; protocol errors are rethrown as `IOException`.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException {
    try {
      // deserialization bypasses the constructor, so reset the isset flags here
      __isset_bitfield = 0;
      // Reads back exactly what `writeObject` wrote, using the same compact protocol; numeric
      // fields not present in the stream stay unset.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Hands out a new, stateless scheme instance on each `getScheme` call.
   */
  private static class MedGuideInfoDtoStandardSchemeFactory implements SchemeFactory {
    public MedGuideInfoDtoStandardScheme getScheme() {
      return new MedGuideInfoDtoStandardScheme();
    }
  }

  private static class MedGuideInfoDtoStandardScheme extends StandardScheme<MedGuideInfoDto> {

    /**
     * Reads fields until the STOP marker, in whatever order they arrive; fields missing from the
     * input leave the object's current values and flags untouched.
     */
    public void read(TProtocol iprot, MedGuideInfoDto struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // STOP carries no id, so the loop must end here before the switch on `schemeField.id`.
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // REG_ID
            // A field is stored only if both its id and its wire type match; a matching id with
            // the wrong type is skipped rather than misread.
            if (schemeField.type == TType.I64) {
              struct.regId = iprot.readI64();
              struct.setRegIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // DEPARTMENT_NAME
            if (schemeField.type == TType.STRING) {
              struct.departmentName = iprot.readString();
              // The assignment above already made the field non-null, which is what marks a string
              // field set; this call with `true` changes nothing.
              struct.setDepartmentNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // PATIENT_NAME
            if (schemeField.type == TType.STRING) {
              struct.patientName = iprot.readString();
              struct.setPatientNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // MED_TIME
            if (schemeField.type == TType.STRING) {
              struct.medTime = iprot.readString();
              struct.setMedTimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // TIME_POINT_NAME
            if (schemeField.type == TType.STRING) {
              struct.timePointName = iprot.readString();
              struct.setTimePointNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // PATIENT_ID
            if (schemeField.type == TType.I64) {
              struct.patientId = iprot.readI64();
              struct.setPatientIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // HOSPITAL_ID
            if (schemeField.type == TType.I32) {
              struct.hospitalId = iprot.readI32();
              struct.setHospitalIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Ids outside 1 to 7 are consumed and discarded, so input carrying extra fields still
            // parses.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Each field's end marker is consumed, whether the field was stored or skipped, before the
        // next header is read.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Runs after the whole struct is consumed; currently a no-op.
      struct.validate();
    }

    public void write(TProtocol oprot, MedGuideInfoDto struct) throws TException {
      // Checked before any bytes are written, so a failing check would leave the output untouched.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // `regId`, `patientId` and `hospitalId` are written unconditionally, even when unset, so a
      // reader always receives them and marks them set.
      oprot.writeFieldBegin(REG_ID_FIELD_DESC);
      oprot.writeI64(struct.regId);
      oprot.writeFieldEnd();
      // String fields are emitted only when non-null, so an unset string is absent on the wire and
      // stays unset after reading.
      if (struct.departmentName != null) {
        oprot.writeFieldBegin(DEPARTMENT_NAME_FIELD_DESC);
        oprot.writeString(struct.departmentName);
        oprot.writeFieldEnd();
      }
      if (struct.patientName != null) {
        oprot.writeFieldBegin(PATIENT_NAME_FIELD_DESC);
        oprot.writeString(struct.patientName);
        oprot.writeFieldEnd();
      }
      if (struct.medTime != null) {
        oprot.writeFieldBegin(MED_TIME_FIELD_DESC);
        oprot.writeString(struct.medTime);
        oprot.writeFieldEnd();
      }
      if (struct.timePointName != null) {
        oprot.writeFieldBegin(TIME_POINT_NAME_FIELD_DESC);
        oprot.writeString(struct.timePointName);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(PATIENT_ID_FIELD_DESC);
      oprot.writeI64(struct.patientId);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(HOSPITAL_ID_FIELD_DESC);
      oprot.writeI32(struct.hospitalId);
      oprot.writeFieldEnd();
      // The STOP marker ends the field list; without it `read` would keep asking for more field
      // headers.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  static {
    // An `EnumMap` keeps entries in constant order, regardless of insertion order.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.REG_ID, new FieldMetaData("regId", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.DEPARTMENT_NAME, new FieldMetaData("departmentName", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.PATIENT_NAME, new FieldMetaData("patientName", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.MED_TIME, new FieldMetaData("medTime", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.TIME_POINT_NAME, new FieldMetaData("timePointName", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.PATIENT_ID, new FieldMetaData("patientId", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.HOSPITAL_ID, new FieldMetaData("hospitalId", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32)));
    // Wrapped read-only so callers cannot alter the shared metadata.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map under this class in Thrift's global metadata registry, so code working
    // from class metadata can list these seven fields and their types.
    FieldMetaData.addStructMetaDataMap(MedGuideInfoDto.class, metaDataMap);
  }

}
