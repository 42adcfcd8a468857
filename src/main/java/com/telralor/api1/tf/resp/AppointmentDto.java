/*
 * Holds one appointment record as a Thrift struct and converts it to and from Thrift protocols.
 * The five string fields count as set when non-null, while the optional long regId keeps its set
 * flag in a bit of __isset_bitfield; equals, hashCode, compareTo and the writer all test presence
 * before looking at a value. read and write look up the StandardScheme factory in the schemes map,
 * and its inner scheme walks fields by Thrift id 1 to 6. Java serialization goes through the same
 * scheme by wrapping the object stream in a TCompactProtocol.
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
 * Mutable with no synchronization; each instance holds its own field values and the regId set
 * flag, and every accessor reads or writes those fields directly.
 */
@SuppressWarnings("rawtypes")
public class AppointmentDto implements TBase<AppointmentDto, AppointmentDto._Fields>, Serializable, Cloneable, Comparable<AppointmentDto> {
  /**
   * Struct name passed to writeStructBegin; the field descriptors below pair each wire name with
   * its type and id, and those ids must match _Fields and the case labels in the read scheme.
   */
  private static final TStruct STRUCT_DESC = new TStruct("AppointmentDto");

  private static final TField DEPT_NAME_FIELD_DESC = new TField("deptName", TType.STRING, (short)1);
  private static final TField DOC_NAME_FIELD_DESC = new TField("docName", TType.STRING, (short)2);
  private static final TField PATIENT_NAME_FIELD_DESC = new TField("patientName", TType.STRING, (short)3);
  /**
   * regId is the only I64 field; the reader checks for TType.I64 before calling readI64, and the
   * writer emits it only when its set bit is on.
   */
  private static final TField REG_ID_FIELD_DESC = new TField("regId", TType.I64, (short)4);
  private static final TField REG_DATE_FIELD_DESC = new TField("regDate", TType.STRING, (short)5);
  private static final TField HIS_REG_ID_FIELD_DESC = new TField("hisRegId", TType.STRING, (short)6);

  /**
   * Maps the scheme class a protocol reports to the factory that builds the reader and writer;
   * read and write look up by getScheme(), and only StandardScheme is registered here.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new AppointmentDtoStandardSchemeFactory());
  }

  /**
   * String fields use null to mean unset, so the isSet methods, equals, hashCode, compareTo and
   * the writer all treat null as absent.
   */
  private String deptName;
  private String docName;
  private String patientName;
  /**
   * A primitive cannot be null, so whether regId is present lives in bit __REGID_ISSET_ID of
   * __isset_bitfield rather than in the value, and 0 can be a real id.
   */
  private long regId; // optional
  private String regDate;
  private String hisRegId;
  
  /**
   * Names regId as the one optional field, matching the OPTIONAL requirement recorded for it in
   * metaDataMap.
   */
  private static final _Fields optionals[] = new _Fields[]{_Fields.REG_ID};

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * Each constant pairs the Thrift field id with its wire name; findByThriftId and the byName
     * map have to cover every constant when a field is added.
     */
    DEPT_NAME((short)1, "deptName"),
    DOC_NAME((short)2, "docName"),
    PATIENT_NAME((short)3, "patientName"),
    REG_ID((short)4, "regId"),
    REG_DATE((short)5, "regDate"),
    HIS_REG_ID((short)6, "hisRegId");

    /**
     * Filled once from every constant in the static block, so findByName needs the exact,
     * case-sensitive wire name and returns null otherwise.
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
      // Unknown ids, including 0 and negatives, fall to default and yield null, which fieldForId
      // passes straight back to its callers.
      switch(fieldId) {
        case 1: // DEPT_NAME
          return DEPT_NAME;
        case 2: // DOC_NAME
          return DOC_NAME;
        case 3: // PATIENT_NAME
          return PATIENT_NAME;
        case 4: // REG_ID
          return REG_ID;
        case 5: // REG_DATE
          return REG_DATE;
        case 6: // HIS_REG_ID
          return HIS_REG_ID;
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
      // Turns the null for an unknown id into an exception that names the id, e.g. 7 gives "Field
      // 7 doesn't exist!".
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) { return byName.get(name); }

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
  /**
   * Bit 0 records whether regId was set: setRegId turns it on, so 0 becomes 1, and unsetRegId
   * clears it without touching regId's stored value.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps entries in _Fields declaration order; the map is then wrapped unmodifiable and
    // registered with FieldMetaData so Thrift utilities can look up this struct's field metadata
    // by class.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.DEPT_NAME, new FieldMetaData("deptName", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.DOC_NAME, new FieldMetaData("docName", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.PATIENT_NAME, new FieldMetaData("patientName", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.REG_ID, new FieldMetaData("regId", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.REG_DATE, new FieldMetaData("regDate", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.HIS_REG_ID, new FieldMetaData("hisRegId", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(AppointmentDto.class, metaDataMap);
  }

  /**
   * Leaves every string null and the bitfield 0, so all six fields start unset.
   */
  public AppointmentDto() {
  }
  
  /**
   * Takes no regId, so objects built this way start with regId unset and write omits it until
   * setRegId is called.
   */
  public AppointmentDto(
    String deptName,
    String docName,
    String patientName,
    String regDate,
    String hisRegId
  ) {
    this();
    this.deptName = deptName;
    this.docName = docName;
    this.patientName = patientName;
    this.regDate = regDate;
    this.hisRegId = hisRegId;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public AppointmentDto(AppointmentDto other) {
    // Copying the bitfield carries over regId's set flag; strings are immutable, so sharing the
    // references still gives an independent copy.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetDeptName()) {
    	this.deptName = other.deptName;
    }
    if (other.isSetDocName()) {
    	this.docName = other.docName;
    }
    if (other.isSetPatientName()) {
      this.patientName = other.patientName;
    }
    // Copied unconditionally; when the bit is clear the value is ignored by equals, hashCode,
    // compareTo and write anyway.
    this.regId = other.regId;
    if (other.isSetRegDate()) {
      this.regDate = other.regDate;
    }
    if (other.isSetHisRegId()) {
      this.hisRegId = other.hisRegId;
    }
  }

  public AppointmentDto deepCopy() {
    return new AppointmentDto(this);
  }

  @Override
  public void clear() {
	  // Returns the object to the state the no-arg constructor produces: strings null, regId's bit
	  // cleared and its value zeroed.
	  this.deptName = null;
	  this.docName = null;
	  this.patientName = null;
    setRegIdIsSet(false);
    this.regId = 0;
    this.regDate = null;
    this.hisRegId = null;
  }
  
  public String getDeptName() {
    return this.deptName;
  }

  /**
   * Passing null here has the same effect as unsetDeptName.
   */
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

  /**
   * Only false has an effect; true is a no-op because a string counts as set purely by being
   * non-null, so a value has to be assigned first.
   */
  public void setDeptNameIsSet(boolean value) {
    if (!value) {
    	this.deptName = null;
    }
  }
  
  public String getDocName() {
	    return this.docName;
	  }

	  public void setDocName(String docName) {
	    this.docName = docName;
	  }

	  public void unsetDocName() {
	    this.docName = null;
	  }

	  /** Returns true if field docName is set (has been assigned a value) and false otherwise */
	  public boolean isSetDocName() {
	    return this.docName != null;
	  }

	  public void setDocNameIsSet(boolean value) {
	    if (!value) {
	    	this.docName = null;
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

  public long getRegId() {
    return this.regId;
  }

  /**
   * Stores the value and then raises bit 0, so even setRegId(0) makes regId present and written.
   */
  public void setRegId(long regId) {
    this.regId = regId;
    setRegIdIsSet(true);
  }

  /**
   * Clears only the flag; getRegId still returns the old value afterwards.
   */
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

  public String getRegDate() {
    return this.regDate;
  }

  public void setRegDate(String regDate) {
    this.regDate = regDate;
  }

  public void unsetRegDate() {
    this.regDate = null;
  }

  /** Returns true if field regDate is set (has been assigned a value) and false otherwise */
  public boolean isSetRegDate() {
    return this.regDate != null;
  }

  public void setRegDateIsSet(boolean value) {
    if (!value) {
      this.regDate = null;
    }
  }

  public String getHisRegId() {
    return this.hisRegId;
  }

  public void setHisRegId(String hisRegId) {
    this.hisRegId = hisRegId;
  }

  public void unsetHisRegId() {
    this.hisRegId = null;
  }

  /** Returns true if field hisRegId is set (has been assigned a value) and false otherwise */
  public boolean isSetHisRegId() {
    return this.hisRegId != null;
  }

  public void setHisRegIdIsSet(boolean value) {
    if (!value) {
      this.hisRegId = null;
    }
  }

  /**
   * A null value unsets the field; a non-null value must be a String, or a Long for REG_ID,
   * otherwise the cast throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
      case DEPT_NAME:
        if (value == null) {
          unsetDeptName();
        } else {
          setDeptName((String)value);
        }
        break;
        
      case DOC_NAME:
        if (value == null) {
          unsetDocName();
        } else {
          setDocName((String)value);
        }
        break;

      case PATIENT_NAME:
        if (value == null) {
          unsetPatientName();
        } else {
          setPatientName((String)value);
        }
        break;

      case REG_ID:
        if (value == null) {
          unsetRegId();
        } else {
          // Unboxing goes through setRegId, which also raises the set bit.
          setRegId((Long)value);
        }
        break;

      case REG_DATE:
        if (value == null) {
          unsetRegDate();
        } else {
          setRegDate((String)value);
        }
        break;

      case HIS_REG_ID:
        if (value == null) {
          unsetHisRegId();
        } else {
          setHisRegId((String)value);
        }
        break;

    }
  }

  /**
   * Returns the current value boxed as Object; strings come back null when unset.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
      case DEPT_NAME:
        return getDeptName();
      case DOC_NAME:
    	return getDocName();
      case PATIENT_NAME:
        return getPatientName();
      case REG_ID:
        // Boxed even when regId is unset, e.g. 0 after clear, so only isSet tells a stored 0 from
        // an absent field.
        return Long.valueOf(getRegId());
      case REG_DATE:
        return getRegDate();
      case HIS_REG_ID:
        return getHisRegId();

    }
    // Reached only if a _Fields constant has no case above; a null field fails earlier with
    // NullPointerException at the switch.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Unlike getFieldValue, rejects a null field with IllegalArgumentException before switching.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
      case DEPT_NAME:
        return isSetDeptName();
      case DOC_NAME:
    	return isSetDocName();
      case PATIENT_NAME:
        return isSetPatientName();
      case REG_ID:
        return isSetRegId();
      case REG_DATE:
        return isSetRegDate();
      case HIS_REG_ID:
        return isSetHisRegId();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof AppointmentDto)
      return this.equals((AppointmentDto)that);
    return false;
  }

  /**
   * Compares fields in id order: a field present on just one side makes the objects unequal, and
   * one present on neither is skipped, so an unset regId is ignored whatever value it still holds.
   */
  public boolean equals(AppointmentDto that) {
    if (that == null)
      return false;
    
    boolean this_present_deptName = this.isSetDeptName();
    boolean that_present_deptName = that.isSetDeptName();
    if (this_present_deptName || that_present_deptName) {
    	if (!(this_present_deptName && that_present_deptName))
    		return false;
    	// Both sides are non-null here, since both presence flags were true.
    	if (!this.deptName.equals(that.deptName))
    		return false;
    }
    
    boolean this_present_docName = this.isSetDocName();
    boolean that_present_docName = that.isSetDocName();
    if (this_present_docName || that_present_docName) {
      if (!(this_present_docName && that_present_docName))
        return false;
      if (!this.docName.equals(that.docName))
        return false;
    }

    boolean this_present_patientName = this.isSetPatientName();
    boolean that_present_patientName = that.isSetPatientName();
    if (this_present_patientName || that_present_patientName) {
      if (!(this_present_patientName && that_present_patientName))
        return false;
      if (!this.patientName.equals(that.patientName))
        return false;
    }

    boolean this_present_regId = this.isSetRegId();
    boolean that_present_regId = that.isSetRegId();
    if (this_present_regId || that_present_regId) {
      if (!(this_present_regId && that_present_regId))
        return false;
      if (this.regId != that.regId)
        return false;
    }

    boolean this_present_regDate = this.isSetRegDate();
    boolean that_present_regDate = that.isSetRegDate();
    if (this_present_regDate || that_present_regDate) {
      if (!(this_present_regDate && that_present_regDate))
        return false;
      if (!this.regDate.equals(that.regDate))
        return false;
    }

    boolean this_present_hisRegId = this.isSetHisRegId();
    boolean that_present_hisRegId = that.isSetHisRegId();
    if (this_present_hisRegId || that_present_hisRegId) {
      if (!(this_present_hisRegId && that_present_hisRegId))
        return false;
      if (!this.hisRegId.equals(that.hisRegId))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Adds a presence flag per field followed by the value only when present, mirroring equals so
    // equal objects hash alike; with only deptName "A" set the list is [true, "A", false, false,
    // false, false, false].
    List<Object> list = new ArrayList<Object>();

    boolean present_deptName = isSetDeptName();
    list.add(Boolean.valueOf(present_deptName));
    if (present_deptName)
      list.add(this.deptName);
    
    boolean present_docName = isSetDocName();
    list.add(Boolean.valueOf(present_docName));
    if (present_docName)
      list.add(this.docName);
    
    boolean present_patientName = isSetPatientName();
    list.add(Boolean.valueOf(present_patientName));
    if (present_patientName)
      list.add(this.patientName);

    boolean present_regId = isSetRegId();
    list.add(Boolean.valueOf(present_regId));
    // regId is autoboxed to Long here, so its contribution comes from Long.hashCode.
    if (present_regId)
      list.add(this.regId);

    boolean present_regDate = isSetRegDate();
    list.add(Boolean.valueOf(present_regDate));
    if (present_regDate)
      list.add(this.regDate);

    boolean present_hisRegId = isSetHisRegId();
    list.add(Boolean.valueOf(present_hisRegId));
    if (present_hisRegId)
      list.add(this.hisRegId);

    return list.hashCode();
  }

  @Override
  public int compareTo(AppointmentDto other) {
    // An argument of any other class, subclasses included, is ordered by class name instead of by
    // fields.
    if (!AppointmentDto.class.equals(other.getClass())) {
      return AppointmentDto.class.getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    
    // Boolean ordering puts false before true, so an object lacking a field sorts first; e.g. this
    // without deptName against other with it gives -1.
    lastComparison = Boolean.valueOf(isSetDeptName()).compareTo(other.isSetDeptName());
    if (lastComparison != 0) {
    	return lastComparison;
    }
    // Values are compared only when both have the field, since the flag comparison above already
    // returned on a mismatch.
    if (isSetDeptName()) {
    	lastComparison = TBaseHelper.compareTo(this.deptName, other.deptName);
    	if (lastComparison != 0) {
    		return lastComparison;
    	}
    }
    
    lastComparison = Boolean.valueOf(isSetDocName()).compareTo(other.isSetDocName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDocName()) {
      lastComparison = TBaseHelper.compareTo(this.docName, other.docName);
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
    lastComparison = Boolean.valueOf(isSetRegId()).compareTo(other.isSetRegId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRegId()) {
      // Compares regId numerically, and only after both objects were found to have it set.
      lastComparison = TBaseHelper.compareTo(this.regId, other.regId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRegDate()).compareTo(other.isSetRegDate());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRegDate()) {
      lastComparison = TBaseHelper.compareTo(this.regDate, other.regDate);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHisRegId()).compareTo(other.isSetHisRegId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHisRegId()) {
      lastComparison = TBaseHelper.compareTo(this.hisRegId, other.hisRegId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // All six fields matched in presence and, where present, in value.
    return 0;
  }

  /**
   * Returns null for ids outside 1 to 6, as findByThriftId does.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // Picks the scheme by the protocol's reported scheme class; the StandardScheme reader then
    // fills this object in place.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // The first flag is false after the first entry, so each later entry gets a ", " prefix; regId
    // appears only when set, e.g. with only deptName "A" the result is AppointmentDto(deptName:A,
    // docName:null, patientName:null, regDate:null, hisRegId:null).
    StringBuilder sb = new StringBuilder("AppointmentDto(");
    boolean first = true;

    sb.append("deptName:");
    if (this.deptName == null) {
      sb.append("null");
    } else {
      sb.append(this.deptName);
    }
    first = false;
    
    if (!first) sb.append(", ");
    sb.append("docName:");
    if (this.docName == null) {
      sb.append("null");
    } else {
      sb.append(this.docName);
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
    if (isSetRegId()) {
      if (!first) sb.append(", ");
      sb.append("regId:");
      sb.append(this.regId);
      first = false;
    }
    if (!first) sb.append(", ");
    sb.append("regDate:");
    if (this.regDate == null) {
      sb.append("null");
    } else {
      sb.append(this.regDate);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("hisRegId:");
    if (this.hisRegId == null) {
      sb.append("null");
    } else {
      sb.append(this.hisRegId);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Nothing to check since no field is REQUIRED; the scheme still calls it after every read and
   * before every write.
   */
  public void validate() {
    // no required fields to check
  }

  /**
   * Java serialization writes the Thrift compact encoding instead of default field serialization,
   * so the stream layout follows the Thrift field ids.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      // Wraps protocol errors in the IOException that writeObject is allowed to throw.
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException {
    try {
      // Java deserialization doesn't run the default constructor.
      __isset_bitfield = 0;
      // Fills fields from the compact-encoded stream that writeObject produced; string fields
      // absent from it stay null.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Registered in schemes under StandardScheme; returns a new scheme object on each lookup.
   */
  private static class AppointmentDtoStandardSchemeFactory implements SchemeFactory {
    public AppointmentDtoStandardScheme getScheme() {
      return new AppointmentDtoStandardScheme();
    }
  }

  private static class AppointmentDtoStandardScheme extends StandardScheme<AppointmentDto> {

    /**
     * Reads field headers until STOP and dispatches on the numeric id; a known id with an
     * unexpected wire type, or an unknown id, is skipped so such fields do not stop the read.
     * Nothing is cleared first, so fields missing from the input keep what the object already
     * held.
     */
    public void read(TProtocol iprot, AppointmentDto struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // DEPT_NAME
            if (schemeField.type == TType.STRING) {
            	struct.deptName = iprot.readString();
            	// A no-op for strings, since the non-null value just assigned is what makes the
            	// field set.
            	struct.setDeptNameIsSet(true);
            } else { 
            	TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
            
          case 2: // DOC_NAME
              if (schemeField.type == TType.STRING) {
            	  struct.docName = iprot.readString();
                struct.setDocNameIsSet(true);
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
            
          case 4: // REG_ID
            if (schemeField.type == TType.I64) {
              struct.regId = iprot.readI64();
              // Only regId needs its set bit raised explicitly, because a read value of 0 must
              // still count as present.
              struct.setRegIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
            
          case 5: // REG_DATE
            if (schemeField.type == TType.STRING) {
              struct.regDate = iprot.readString();
              struct.setRegDateIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
            
          case 6: // HIS_REG_ID
            if (schemeField.type == TType.STRING) {
              struct.hisRegId = iprot.readString();
              struct.setHisRegIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Called after every field, skipped ones included, so the protocol stays in step with the
        // field boundaries.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs after the STOP marker, once the whole struct has been consumed.
      struct.validate();
    }

    /**
     * Writes fields in id order, leaving out null strings and an unset regId, then the STOP marker
     * that the reader's loop waits for.
     */
    public void write(TProtocol oprot, AppointmentDto struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.deptName != null) {
        oprot.writeFieldBegin(DEPT_NAME_FIELD_DESC);
        oprot.writeString(struct.deptName);
        oprot.writeFieldEnd();
      }
      if (struct.docName != null) { 
          oprot.writeFieldBegin(DOC_NAME_FIELD_DESC);
          oprot.writeString(struct.docName);
          oprot.writeFieldEnd();
      }
      if (struct.patientName != null) {
        oprot.writeFieldBegin(PATIENT_NAME_FIELD_DESC);
        oprot.writeString(struct.patientName);
        oprot.writeFieldEnd();
      }
      // Tests the bit rather than the value, so a regId set to 0 is written, while a value left
      // behind by unsetRegId is not.
      if (struct.isSetRegId()) {
        oprot.writeFieldBegin(REG_ID_FIELD_DESC);
        oprot.writeI64(struct.regId);
        oprot.writeFieldEnd();
      }
      if (struct.regDate != null) {
        oprot.writeFieldBegin(REG_DATE_FIELD_DESC);
        oprot.writeString(struct.regDate);
        oprot.writeFieldEnd();
      }
      if (struct.hisRegId != null) {
        oprot.writeFieldBegin(HIS_REG_ID_FIELD_DESC);
        oprot.writeString(struct.hisRegId);
        oprot.writeFieldEnd();
      }
      // Without this marker the reader would keep reading field headers past the end of the
      // struct.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

}
