/*
 * Holds a device record as three string fields (ids 1 to 3) and converts it to and from Thrift
 * protocols, with null standing for an unset field. Reads and writes go through a static map from
 * the protocol's scheme class to a factory, filled in the static block near the end. The standard
 * scheme writes each set field tagged with its id and ends with a stop marker. The tuple scheme
 * writes a three-bit presence mask, then the set strings in id order. Java serialization goes
 * through the compact protocol, and equality, hashing and ordering check presence before value.
 */
package com.dorvoria.mall.tf.base;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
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
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class Device implements TBase<Device, Device._Fields>, Serializable, Cloneable, Comparable<Device> {
  private static final TStruct STRUCT_DESC = new TStruct("Device");
  /**
   * These ids must match the ids in _Fields, the case labels in DeviceStandardScheme.read and the
   * bit order used by DeviceTupleScheme.
   */
  private static final TField DEVICE_ID_FIELD_DESC = new TField("deviceId", TType.STRING, (short)1);
  private static final TField DEVICE_NAME_FIELD_DESC = new TField("deviceName", TType.STRING, (short)2);
  private static final TField OS_NAME_FIELD_DESC = new TField("osName", TType.STRING, (short)3);

  /**
   * Only the standard and tuple scheme classes registered in the static block are found here, and
   * read and write look up their scheme in it on every call.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
  
  /**
   * No separate presence bits exist, so a field counts as set exactly when it is non-null; an
   * empty string still counts as set.
   */
  public String deviceId;
  public String deviceName;
  public String osName;
  
  public enum _Fields implements TFieldIdEnum {
    DEVICE_ID((short)1, "deviceId"),
    DEVICE_NAME((short)2, "deviceName"),
    OS_NAME((short)3, "osName");
    
    /**
     * Filled by the static block below from each constant's field name, so findByName("osName")
     * returns OS_NAME and an unknown name returns null.
     */
    private static final Map<String, _Fields> byName = new HashMap();
    private final short _thriftId;
    private final String _fieldName;
    
    static {
      Iterator localIterator = EnumSet.allOf(_Fields.class).iterator();
      while (localIterator.hasNext())
      {
        _Fields field = (_Fields)localIterator.next();
        byName.put(field.getFieldName(), field);
      }
    }
    
    private _Fields(short thriftId, String fieldName) { this._thriftId = thriftId;
      this._fieldName = fieldName;
    }
    
    /**
     * Returns null for any id other than 1, 2 or 3; fieldForId relies on this to report unknown
     * ids without throwing.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch (fieldId) {
      case 1: return DEVICE_ID;
      case 2: return DEVICE_NAME;
      case 3: return OS_NAME;
      }
      return null;
    }

    /**
     * For an id such as 4, findByThriftId gives null and this throws IllegalArgumentException
     * naming the id.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    public static _Fields findByName(String name) {
      return byName.get(name);
    }

    public short getThriftFieldId() {
      return this._thriftId;
    }

    public String getFieldName() {
      return this._fieldName;
    }
  }

  public static final Map<_Fields, FieldMetaData> metaDataMap;

  public Device() {
  }

  public Device(String deviceId, String deviceName, String osName)
  {
    this();
    this.deviceId = deviceId;
    this.deviceName = deviceName;
    this.osName = osName;
  }

  /**
   * Copies only the fields that are set; an unset field stays null either way. The String
   * references are shared, which is sound because Java strings are immutable.
   */
  public Device(Device other)
  {
    if (other.isSetDeviceId()) {
      this.deviceId = other.deviceId;
    }
    if (other.isSetDeviceName()) {
      this.deviceName = other.deviceName;
    }
    if (other.isSetOsName())
      this.osName = other.osName;
  }

  public Device deepCopy()
  {
    return new Device(this);
  }

  /**
   * Returns every field to the unset state, since unset means null here.
   */
  public void clear()
  {
    this.deviceId = null;
    this.deviceName = null;
    this.osName = null;
  }

  public String getDeviceId() {
    return this.deviceId;
  }

  public Device setDeviceId(String deviceId) {
    this.deviceId = deviceId;
    return this;
  }

  public void unsetDeviceId() {
    this.deviceId = null;
  }

  public boolean isSetDeviceId()
  {
    return this.deviceId != null;
  }

  /**
   * Passing true does nothing because presence comes from the value itself; only false clears the
   * field. The readers call it with true after they have already assigned the value.
   */
  public void setDeviceIdIsSet(boolean value) {
    if (!value)
      this.deviceId = null;
  }

  public String getDeviceName() {
    return this.deviceName;
  }

  public Device setDeviceName(String deviceName) {
    this.deviceName = deviceName;
    return this;
  }

  public void unsetDeviceName() {
    this.deviceName = null;
  }

  public boolean isSetDeviceName()
  {
    return this.deviceName != null;
  }

  public void setDeviceNameIsSet(boolean value) {
    if (!value)
      this.deviceName = null;
  }

  public String getOsName() {
    return this.osName;
  }

  public Device setOsName(String osName) {
    this.osName = osName;
    return this;
  }

  public void unsetOsName() {
    this.osName = null;
  }

  public boolean isSetOsName()
  {
    return this.osName != null;
  }

  public void setOsNameIsSet(boolean value) {
    if (!value)
      this.osName = null;
  }

  /**
   * A null value unsets the field. A non-String value fails the cast with ClassCastException, and
   * a null field makes the enum switch throw NullPointerException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case DEVICE_ID:
      if (value == null)
        unsetDeviceId();
      else
        setDeviceId((String)value);
      break;
    case DEVICE_NAME:
      if (value == null)
        unsetDeviceName();
      else
        setDeviceName((String)value);
      break;
    case OS_NAME:
      if (value == null)
        unsetOsName();
      else
        setOsName((String)value);
    }
  }

  public Object getFieldValue(_Fields field)
  {
    switch (field) {
    case DEVICE_ID:
      return getDeviceId();
    case DEVICE_NAME:
      return getDeviceName();
    case OS_NAME:
      return getOsName();
    }
    throw new IllegalStateException();
  }

  /**
   * A null field is rejected here with IllegalArgumentException before the switch can throw
   * NullPointerException.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case DEVICE_ID:
      return isSetDeviceId();
    case DEVICE_NAME:
      return isSetDeviceName();
    case OS_NAME:
      return isSetOsName();
    }
    throw new IllegalStateException();
  }

  public boolean equals(Object that)
  {
    if (that == null)
      return false;
    if ((that instanceof Device))
      return equals((Device)that);
    return false;
  }

  /**
   * Each field matches when both sides leave it unset or both hold equal strings. For example,
   * deviceId null against "a" returns false even if the other fields agree.
   */
  public boolean equals(Device that) {
    if (that == null) {
      return false;
    }
    boolean this_present_deviceId = isSetDeviceId();
    boolean that_present_deviceId = that.isSetDeviceId();
    if ((this_present_deviceId) || (that_present_deviceId)) {
      if ((!this_present_deviceId) || (!that_present_deviceId))
        return false;
      if (!this.deviceId.equals(that.deviceId)) {
        return false;
      }
    }
    boolean this_present_deviceName = isSetDeviceName();
    boolean that_present_deviceName = that.isSetDeviceName();
    if ((this_present_deviceName) || (that_present_deviceName)) {
      if ((!this_present_deviceName) || (!that_present_deviceName))
        return false;
      if (!this.deviceName.equals(that.deviceName)) {
        return false;
      }
    }
    boolean this_present_osName = isSetOsName();
    boolean that_present_osName = that.isSetOsName();
    if ((this_present_osName) || (that_present_osName)) {
      if ((!this_present_osName) || (!that_present_osName))
        return false;
      if (!this.osName.equals(that.osName)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Adds a presence flag and then the value for each field, so objects that are equal under
   * equals(Device) build equal lists. An unset field adds only false.
   */
  public int hashCode()
  {
    List list = new ArrayList();
    boolean present_deviceId = isSetDeviceId();
    list.add(Boolean.valueOf(present_deviceId));
    if (present_deviceId) {
      list.add(this.deviceId);
    }
    boolean present_deviceName = isSetDeviceName();
    list.add(Boolean.valueOf(present_deviceName));
    if (present_deviceName) {
      list.add(this.deviceName);
    }
    boolean present_osName = isSetOsName();
    list.add(Boolean.valueOf(present_osName));
    if (present_osName) {
      list.add(this.osName);
    }
    return list.hashCode();
  }

  /**
   * An object of another class is ordered by class name. Otherwise the fields are compared in id
   * order, with presence first: an unset field sorts before a set one. If this has no deviceId and
   * other does, Boolean false.compareTo(true) returns -1 at once.
   */
  public int compareTo(Device other) {
    if (!Device.class.equals(other.getClass())) {
      return Device.class.getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetDeviceId()).compareTo(Boolean.valueOf(other.isSetDeviceId()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDeviceId()) {
      lastComparison = TBaseHelper.compareTo(this.deviceId, other.deviceId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDeviceName()).compareTo(Boolean.valueOf(other.isSetDeviceName()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDeviceName()) {
      lastComparison = TBaseHelper.compareTo(this.deviceName, other.deviceName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOsName()).compareTo(Boolean.valueOf(other.isSetOsName()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOsName()) {
      lastComparison = TBaseHelper.compareTo(this.osName, other.osName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * The scheme is chosen by the protocol, so the same object can be read from tagged-field and
   * tuple encodings alike.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  public String toString() {
    StringBuilder sb = new StringBuilder("Device(");
    sb.append("deviceId:");
    if (this.deviceId == null)
      sb.append("null");
    else {
      sb.append(this.deviceId);
    }
    sb.append(", ");
    sb.append("deviceName:");
    if (this.deviceName == null)
      sb.append("null");
    else {
      sb.append(this.deviceName);
    }
    sb.append(", ");
    sb.append("osName:");
    if (this.osName == null)
      sb.append("null");
    else {
      sb.append(this.osName);
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() {
  }

  /**
   * Java serialization stores the compact-protocol encoding instead of the default field layout. A
   * TException is wrapped in IOException to fit the serialization contract.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Fills this object through the same compact encoding that writeObject produces, so the two must
   * stay in step.
   */
  private void readObject(ObjectInputStream in) throws IOException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }
  
  /**
   * Runs after the enum's own static block has filled byName. It registers both scheme factories
   * and publishes the read-only field metadata, including its global registration with
   * FieldMetaData.
   */
  static
  {
    schemes.put(StandardScheme.class, new DeviceStandardSchemeFactory());
    schemes.put(TupleScheme.class, new DeviceTupleSchemeFactory());

    Map tmpMap = new EnumMap(_Fields.class);
    // DEFAULT requirement means no field is required, which matches the empty validate().
    tmpMap.put(_Fields.DEVICE_ID, new FieldMetaData("deviceId", TFieldRequirementType.DEFAULT, 
      new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.DEVICE_NAME, new FieldMetaData("deviceName", TFieldRequirementType.DEFAULT, 
      new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.OS_NAME, new FieldMetaData("osName", TFieldRequirementType.DEFAULT, 
      new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(Device.class, metaDataMap);
  }

  private static class DeviceTupleScheme extends TupleScheme<Device> {
    private DeviceTupleScheme() {
    }
    /**
     * Bit i marks field id i+1. For example, with deviceId and osName set, bits 0 and 2 are
     * written, followed by exactly two strings: deviceId, then osName.
     */
    public void write(TProtocol prot, Device struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol)prot;
      BitSet optionals = new BitSet();
      if (struct.isSetDeviceId()) {
        optionals.set(0);
      }
      if (struct.isSetDeviceName()) {
        optionals.set(1);
      }
      if (struct.isSetOsName()) {
        optionals.set(2);
      }
      // The width of 3 must equal the width passed to readBitSet in read, or the presence mask and
      // the strings after it fall out of step.
      oprot.writeBitSet(optionals, 3);
      if (struct.isSetDeviceId()) {
        oprot.writeString(struct.deviceId);
      }
      if (struct.isSetDeviceName()) {
        oprot.writeString(struct.deviceName);
      }
      if (struct.isSetOsName())
        oprot.writeString(struct.osName);
    }

    public void read(TProtocol prot, Device struct) throws TException
    {
      TTupleProtocol iprot = (TTupleProtocol)prot;
      // Only the fields marked in the mask are assigned; the others keep whatever value the struct
      // already held.
      BitSet incoming = iprot.readBitSet(3);
      if (incoming.get(0)) {
        struct.deviceId = iprot.readString();
        struct.setDeviceIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.deviceName = iprot.readString();
        struct.setDeviceNameIsSet(true);
      }
      if (incoming.get(2)) {
        struct.osName = iprot.readString();
        struct.setOsNameIsSet(true);
      }
    }
  }

  private static class DeviceTupleSchemeFactory implements SchemeFactory {
    private DeviceTupleSchemeFactory() {
    }
    public Device.DeviceTupleScheme getScheme() {
      return new Device.DeviceTupleScheme();
    }
  }

  private static class DeviceStandardScheme extends StandardScheme<Device> {
    private DeviceStandardScheme() {
    }
    public void read(TProtocol iprot, Device struct) throws TException {
      iprot.readStructBegin();
      while (true) {
        TField schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
        case 1:
          if (schemeField.type == TType.STRING) {
            struct.deviceId = iprot.readString();
            struct.setDeviceIdIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2:
          if (schemeField.type == TType.STRING) {
            struct.deviceName = iprot.readString();
            struct.setDeviceNameIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 3:
          if (schemeField.type == TType.STRING) {
            struct.osName = iprot.readString();
            struct.setOsNameIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        default:
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      struct.validate();
    }

    /**
     * Writes only the non-null fields, each with its id and type header, then the stop marker that
     * ends the reader's loop. An object with every field unset encodes as just a struct with a
     * stop.
     */
    public void write(TProtocol oprot, Device struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(Device.STRUCT_DESC);
      if (struct.deviceId != null) {
        oprot.writeFieldBegin(Device.DEVICE_ID_FIELD_DESC);
        oprot.writeString(struct.deviceId);
        oprot.writeFieldEnd();
      }
      if (struct.deviceName != null) {
        oprot.writeFieldBegin(Device.DEVICE_NAME_FIELD_DESC);
        oprot.writeString(struct.deviceName);
        oprot.writeFieldEnd();
      }
      if (struct.osName != null) {
        oprot.writeFieldBegin(Device.OS_NAME_FIELD_DESC);
        oprot.writeString(struct.osName);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }

  private static class DeviceStandardSchemeFactory implements SchemeFactory {
    private DeviceStandardSchemeFactory() {
    }
    /**
     * Returns a new scheme instance on every call, and read and write ask for one on each use.
     */
    public Device.DeviceStandardScheme getScheme() {
      return new Device.DeviceStandardScheme();
    }
  }
}
