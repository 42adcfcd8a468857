/*
 * Holds one Thrift struct with an optional integer, optType, and three string fields, bizId,
 * bizName and imgUrl, and converts it to and from Thrift protocols. Presence of the integer is
 * kept as bit 0 of a byte bitfield, while each string counts as present when it is non-null;
 * equals, hashCode, compareTo and write all use these presence checks. read and write look up a
 * scheme in a static map keyed by the protocol's scheme class. The static block registers only the
 * standard scheme. Java serialization goes through the same path by wrapping the object streams in
 * a compact protocol.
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

public class OptDto implements TBase<OptDto, OptDto._Fields>, Serializable, Cloneable, Comparable<OptDto> {
  private static final TStruct STRUCT_DESC = new TStruct("OptDto");

  /**
   * Field ids 1 to 4 in these descriptors must match the case labels in OptDtoStandardScheme.read
   * and the ids in _Fields, or written fields would be read back into the wrong member or skipped.
   */
  private static final TField OPT_TYPE_FIELD_DESC = new TField("optType", TType.I32, (short)1);
  private static final TField BIZ_ID_FIELD_DESC = new TField("bizId", TType.STRING, (short)2);
  private static final TField BIZ_NAME_FIELD_DESC = new TField("bizName", TType.STRING, (short)3);
  private static final TField IMG_URL_FIELD_DESC = new TField("imgUrl", TType.STRING, (short)4);

  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
  /**
   * An int cannot be null, so bit 0 of this byte records whether optType holds a real value. The
   * accessors use the literal 0, which equals __OPTTYPE_ISSET_ID.
   */
  private byte __isset_bitfield = 0;
  private int optType;
  private String bizId;
  private String bizName;
  private String imgUrl;
  private static final int __OPTTYPE_ISSET_ID = 0;
  private static final _Fields[] optionals;
  public static final Map<_Fields, FieldMetaData> metaDataMap;

  public OptDto() {
  }

  /**
   * Sets only the three strings, so optType stays unset and is left out of write, equals and
   * toString until setOptType is called.
   */
  public OptDto(String bizId, String bizName, String imgUrl)
  {
    this();
    this.bizId = bizId;
    this.bizName = bizName;
    this.imgUrl = imgUrl;
  }

  /**
   * Copies the presence bit together with the value, so an unset optType stays unset in the copy.
   * Sharing the String references is harmless because Strings are immutable.
   */
  public OptDto(OptDto other)
  {
    __isset_bitfield = other.__isset_bitfield;
    this.optType = other.optType;
    if (other.isSetBizId()) {
      this.bizId = other.bizId;
    }
    if (other.isSetBizName()) {
      this.bizName = other.bizName;
    }
    if (other.isSetImgUrl())
      this.imgUrl = other.imgUrl;
  }

  public OptDto deepCopy()
  {
    return new OptDto(this);
  }

  /**
   * Clears the presence bit as well as zeroing optType. Without that, a cleared object would still
   * write optType as 0.
   */
  public void clear()
  {
    setOptTypeIsSet(false);
    this.optType = 0;
    this.bizId = null;
    this.bizName = null;
    this.imgUrl = null;
  }

  public int getOptType() {
    return this.optType;
  }

  /**
   * Setting any value, including 0, marks the field present, so an explicit 0 is written while an
   * unset field is not.
   */
  public void setOptType(int optType) {
    this.optType = optType;
    setOptTypeIsSet(true);
  }

  public void unsetOptType() {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
  }

  public boolean isSetOptType()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 0);
  }

  public void setOptTypeIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
  }

  public String getBizId() {
    return this.bizId;
  }

  public void setBizId(String bizId) {
    this.bizId = bizId;
  }

  public void unsetBizId() {
    this.bizId = null;
  }

  public boolean isSetBizId()
  {
    return this.bizId != null;
  }

  /**
   * Passing true does nothing, because a string field counts as set only while it is non-null.
   */
  public void setBizIdIsSet(boolean value) {
    if (!value)
      this.bizId = null;
  }

  public String getBizName()
  {
    return this.bizName;
  }

  public void setBizName(String bizName) {
    this.bizName = bizName;
  }

  public void unsetBizName() {
    this.bizName = null;
  }

  public boolean isSetBizName()
  {
    return this.bizName != null;
  }

  public void setBizNameIsSet(boolean value) {
    if (!value)
      this.bizName = null;
  }

  public String getImgUrl()
  {
    return this.imgUrl;
  }

  public void setImgUrl(String imgUrl) {
    this.imgUrl = imgUrl;
  }

  public void unsetImgUrl() {
    this.imgUrl = null;
  }

  public boolean isSetImgUrl()
  {
    return this.imgUrl != null;
  }

  public void setImgUrlIsSet(boolean value) {
    if (!value)
      this.imgUrl = null;
  }

  /**
   * A null value unsets the field. A non-null value of the wrong type throws ClassCastException
   * from the cast; for example, a Long passed for OPT_TYPE fails.
   */
  public void setFieldValue(_Fields field, Object value)
  {
    switch (field) {
    case OPT_TYPE:
      if (value == null)
        unsetOptType();
      else {
        setOptType(((Integer)value).intValue());
      }

      break;
    case BIZ_ID:
      if (value == null)
        unsetBizId();
      else {
        setBizId((String)value);
      }

      break;
    case BIZ_NAME:
      if (value == null)
        unsetBizName();
      else {
        setBizName((String)value);
      }

      break;
    case IMG_URL:
      if (value == null)
        unsetImgUrl();
      else
        setImgUrl((String)value);
      break;
    }
  }

  /**
   * Returns the int even when optType is unset, so an unset field and an explicit 0 both give
   * Integer 0. Use isSet to tell them apart.
   */
  public Object getFieldValue(_Fields field)
  {
    switch (field) {
    case OPT_TYPE:
      return Integer.valueOf(getOptType());
    case BIZ_ID:
      return getBizId();
    case BIZ_NAME:
      return getBizName();
    case IMG_URL:
      return getImgUrl();
    }
    throw new IllegalStateException();
  }

  /**
   * Unlike getFieldValue, rejects a null field with IllegalArgumentException before the switch
   * runs.
   */
  public boolean isSet(_Fields field)
  {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case OPT_TYPE:
      return isSetOptType();
    case BIZ_ID:
      return isSetBizId();
    case BIZ_NAME:
      return isSetBizName();
    case IMG_URL:
      return isSetImgUrl();
    }
    throw new IllegalStateException();
  }

  public boolean equals(Object that)
  {
    if (that == null)
      return false;
    if ((that instanceof OptDto)) {
      return equals((OptDto)that);
    }
    return false;
  }

  /**
   * Two objects are equal only if each field is either absent in both or present in both with
   * equal values. So optType unset and optType set to 0 are not equal.
   */
  public boolean equals(OptDto that) {
    if (that == null) {
      return false;
    }
    boolean this_present_optType = isSetOptType();
    boolean that_present_optType = that.isSetOptType();
    if ((this_present_optType) || (that_present_optType)) {
      if (!(this_present_optType) || !(that_present_optType))
        return false;
      if (this.optType != that.optType) {
        return false;
      }
    }
    boolean this_present_bizId = isSetBizId();
    boolean that_present_bizId = that.isSetBizId();
    if ((this_present_bizId) || (that_present_bizId)) {
      if (!(this_present_bizId) || !(that_present_bizId))
        return false;
      if (!this.bizId.equals(that.bizId)) {
        return false;
      }
    }

    boolean this_present_bizName = isSetBizName();
    boolean that_present_bizName = that.isSetBizName();
    if ((this_present_bizName) || (that_present_bizName)) {
      if (!(this_present_bizName) || !(that_present_bizName))
        return false;
      if (!this.bizName.equals(that.bizName)) {
        return false;
      }
    }
    boolean this_present_imgUrl = isSetImgUrl();
    boolean that_present_imgUrl = that.isSetImgUrl();
    if ((this_present_imgUrl) || (that_present_imgUrl)) {
      if (!(this_present_imgUrl) || !(that_present_imgUrl))
        return false;
      if (!this.imgUrl.equals(that.imgUrl)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Adds a presence flag for every field and a value only for present ones, keeping it consistent
   * with equals. An object with nothing set hashes the list [false, false, false, false].
   */
  public int hashCode()
  {
    List list = new ArrayList();

    boolean present_optType = isSetOptType();
    list.add(Boolean.valueOf(present_optType));
    if (present_optType)
      list.add(Integer.valueOf(this.optType));
    boolean present_bizId = isSetBizId();
    list.add(Boolean.valueOf(present_bizId));
    if (present_bizId)
      list.add(this.bizId);
    boolean present_bizName = isSetBizName();
    list.add(Boolean.valueOf(present_bizName));
    if (present_bizName)
      list.add(this.bizName);
    boolean present_imgUrl = isSetImgUrl();
    list.add(Boolean.valueOf(present_imgUrl));
    if (present_imgUrl)
      list.add(this.imgUrl);
    return list.hashCode();
  }

  /**
   * Orders field by field in id order. Presence is compared first, and since Boolean false sorts
   * before true, an unset field sorts before a set one. For example, optType unset against optType
   * 5 returns a negative number without looking at any later field.
   */
  public int compareTo(OptDto other)
  {
    // If other's runtime class differs, for example a subclass, the order comes from comparing
    // class names. A null other throws NullPointerException here.
    if (!OptDto.class.equals(other.getClass())) {
      return OptDto.class.getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetOptType()).compareTo(Boolean.valueOf(other.isSetOptType()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOptType()) {
      lastComparison = TBaseHelper.compareTo(this.optType, other.optType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBizId()).compareTo(Boolean.valueOf(other.isSetBizId()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBizId()) {
      lastComparison = TBaseHelper.compareTo(this.bizId, other.bizId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBizName()).compareTo(Boolean.valueOf(other.isSetBizName()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBizName()) {
      lastComparison = TBaseHelper.compareTo(this.bizName, other.bizName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetImgUrl()).compareTo(Boolean.valueOf(other.isSetImgUrl()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetImgUrl()) {
      lastComparison = TBaseHelper.compareTo(this.imgUrl, other.imgUrl);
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
   * Only StandardScheme is put in the map, so a protocol that reports any other scheme class gets
   * null from the lookup and fails on the getScheme call.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * optType appears only when set. The first flag decides whether a comma is needed before bizId,
   * which is always printed, as "null" when absent.
   */
  public String toString()
  {
    StringBuilder sb = new StringBuilder("OptDto(");
    boolean first = true;
    if (isSetOptType()) {
      sb.append("optType:");
      sb.append(this.optType);
      first = false;
    }
    if (!first) sb.append(", ");
    sb.append("bizId:");
    if (this.bizId == null)
      sb.append("null");
    else {
      sb.append(this.bizId);
    }
    sb.append(", ");
    sb.append("bizName:");
    if (this.bizName == null)
      sb.append("null");
    else {
      sb.append(this.bizName);
    }
    sb.append(", ");
    sb.append("imgUrl:");
    if (this.imgUrl == null)
      sb.append("null");
    else {
      sb.append(this.imgUrl);
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate()
  {
  }

  /**
   * Java serialization is routed through Thrift's compact protocol, so the stream holds the Thrift
   * encoding rather than the default field-by-field form.
   */
  private void writeObject(ObjectOutputStream out) throws IOException
  {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Field initializers do not run when Java deserializes this object, so the presence bit is
   * cleared explicitly before reading sets it again.
   */
  private void readObject(ObjectInputStream in) throws IOException
  {
    try {
      this.__isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  static
  {
    schemes.put(StandardScheme.class, new OptDtoStandardSchemeFactory());

    // optType is the only field marked OPTIONAL. The strings use DEFAULT requirement, meaning
    // write emits them whenever they are non-null.
    optionals = new _Fields[] { _Fields.OPT_TYPE };
    Map tmpMap = new EnumMap(_Fields.class);
    tmpMap.put(_Fields.OPT_TYPE, new FieldMetaData("optType", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I32)));

    tmpMap.put(_Fields.BIZ_ID, new FieldMetaData("bizId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));

    tmpMap.put(_Fields.BIZ_NAME, new FieldMetaData("bizName", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));

    tmpMap.put(_Fields.IMG_URL, new FieldMetaData("imgUrl", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));

    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the read-only metadata map globally against this class, so it can be looked up by
    // class without an instance.
    FieldMetaData.addStructMetaDataMap(OptDto.class, metaDataMap);
  }

  private static class OptDtoStandardSchemeFactory
    implements SchemeFactory
  {
    public OptDto.OptDtoStandardScheme getScheme()
    {
      return new OptDto.OptDtoStandardScheme();
    }
  }

  private static class OptDtoStandardScheme extends StandardScheme<OptDto>
  {
    /**
     * Reads fields until a STOP marker, matching each one by id. A known id with an unexpected
     * wire type, or an unknown id, is skipped, which keeps the stream aligned when the sender has
     * a different field set. Fields missing from the input keep whatever value the object already
     * had.
     */
    public void read(TProtocol iprot, OptDto struct)
      throws TException
    {
      iprot.readStructBegin();
      while (true)
      {
        TField schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id)
        {
        case 1:
          if (schemeField.type == TType.I32) {
            struct.optType = iprot.readI32();
            struct.setOptTypeIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2:
          if (schemeField.type == TType.STRING) {
            struct.bizId = iprot.readString();
            struct.setBizIdIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 3:
          if (schemeField.type == TType.STRING) {
            struct.bizName = iprot.readString();
            struct.setBizNameIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 4:
          if (schemeField.type == TType.STRING) {
            struct.imgUrl = iprot.readString();
            struct.setImgUrlIsSet(true);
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

      // validate has an empty body, so no field is ever required after reading.
      struct.validate();
    }

    public void write(TProtocol oprot, OptDto struct)
      throws TException
    {
      // Fields go out in id order, and each is written only when present, so an object with
      // nothing set produces just the struct begin, the stop marker and the struct end.
      struct.validate();

      oprot.writeStructBegin(OptDto.STRUCT_DESC);
      if (struct.isSetOptType()) {
        oprot.writeFieldBegin(OptDto.OPT_TYPE_FIELD_DESC);
        oprot.writeI32(struct.optType);
        oprot.writeFieldEnd();
      }
      if (struct.bizId != null) {
        oprot.writeFieldBegin(OptDto.BIZ_ID_FIELD_DESC);
        oprot.writeString(struct.bizId);
        oprot.writeFieldEnd();
      }
      if (struct.bizName != null) {
        oprot.writeFieldBegin(OptDto.BIZ_NAME_FIELD_DESC);
        oprot.writeString(struct.bizName);
        oprot.writeFieldEnd();
      }
      if (struct.imgUrl != null) {
        oprot.writeFieldBegin(OptDto.IMG_URL_FIELD_DESC);
        oprot.writeString(struct.imgUrl);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }

  public static enum _Fields
    implements TFieldIdEnum
  {
    OPT_TYPE((short)1, "optType"), BIZ_ID((short)2, "bizId"), BIZ_NAME((short)3, "bizName"), IMG_URL((short)4, "imgUrl");

    private static final Map<String, _Fields> byName = new HashMap();

    private final short _thriftId;
    private final String _fieldName;

    /**
     * Returns null for an id outside 1 to 4. The read path does not call this; it switches on the
     * raw id itself.
     */
    public static _Fields findByThriftId(int fieldId)
    {
      switch (fieldId) {
      case 1:
        return OPT_TYPE;
      case 2:
        return BIZ_ID;
      case 3:
        return BIZ_NAME;
      case 4:
        return IMG_URL;
      }
      return null;
    }

    /**
     * For example, id 7 throws IllegalArgumentException with the message "Field 7 doesn't exist!".
     */
    public static _Fields findByThriftIdOrThrow(int fieldId)
    {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Looks up by the wire field name, such as "bizId", not the constant name BIZ_ID. Any unknown
     * name returns null.
     */
    public static _Fields findByName(String name)
    {
      return byName.get(name);
    }

    private _Fields(short thriftId, String fieldName) {
      this._thriftId = thriftId;
      this._fieldName = fieldName;
    }

    public short getThriftFieldId() {
      return this._thriftId;
    }

    public String getFieldName() {
      return this._fieldName;
    }

    /**
     * Fills byName once, at class initialization, from every constant, so findByName works before
     * any lookup by id has run.
     */
    static
    {
      for (_Fields field : EnumSet.allOf(_Fields.class))
        byName.put(field.getFieldName(), field);
    }
  }
}
