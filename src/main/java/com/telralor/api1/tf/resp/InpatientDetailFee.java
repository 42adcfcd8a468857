/*
 * Carries a hospital-stay fee record (a fee date, a total price and a list of InpatientTypeFee
 * entries) as an Apache Thrift struct, and converts it to and from a Thrift protocol. Callers
 * build it through the constructors or setters, and "set" means only that a field is non-null. The
 * nested standard scheme does the wire reading and writing, and read and write find it through the
 * static schemes map. Java serialization is also routed through that same Thrift path using the
 * compact protocol. Equality, hashing and ordering all treat an unset field as distinct from any
 * set value.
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

public class InpatientDetailFee implements TBase<InpatientDetailFee, InpatientDetailFee._Fields>, Serializable, Cloneable, Comparable<InpatientDetailFee> {
  private static final TStruct STRUCT_DESC = new TStruct("InpatientDetailFee");

  /**
   * Field ids 1 to 3 are the wire contract: they must agree with _Fields, findByThriftId and the
   * case labels in the scheme's read, or data would land in the wrong field or be skipped.
   */
  private static final TField FEE_DATE_FIELD_DESC = new TField("feeDate", TType.STRING, (short)1);
  private static final TField TOTAL_PRICE_FIELD_DESC = new TField("totalPrice", TType.STRING, (short)2);
  private static final TField TYPE_FEES_FIELD_DESC = new TField("typeFees", TType.LIST, (short)3);

  /**
   * Keyed by the scheme class that a protocol reports from getScheme(); StandardScheme is the only
   * entry registered here.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new InpatientDetailFeeStandardSchemeFactory());
  }

  /**
   * Prices and dates are kept as strings, so any arithmetic or date handling is left to the
   * caller.
   */
  private String feeDate;
  private String totalPrice;
  private List<InpatientTypeFee> typeFees;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    FEE_DATE((short)1, "feeDate"),
    TOTAL_PRICE((short)2, "totalPrice"),
    TYPE_FEES((short)3, "typeFees");

    /**
     * Filled once when the enum class is loaded, mapping each wire name such as "feeDate" to its
     * constant for findByName.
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
      switch(fieldId) {
        case 1: // FEE_DATE
          return FEE_DATE;
        case 2: // TOTAL_PRICE
          return TOTAL_PRICE;
        case 3: // TYPE_FEES
          return TYPE_FEES;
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
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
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

  /**
   * Read-only and also registered with Thrift's global FieldMetaData registry, so generic Thrift
   * tooling can look up this struct's field types by class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.FEE_DATE, new FieldMetaData("feeDate", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.TOTAL_PRICE, new FieldMetaData("totalPrice", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.TYPE_FEES, new FieldMetaData("typeFees", TFieldRequirementType.DEFAULT, 
        new ListMetaData(TType.LIST, 
            new FieldValueMetaData(TType.STRUCT, "InpatientTypeFee"))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(InpatientDetailFee.class, metaDataMap);
  }

  /**
   * Starts typeFees as an empty list, so a fresh object already reports typeFees as set, while
   * feeDate and totalPrice start null and unset.
   */
  public InpatientDetailFee() {
    this.typeFees = new ArrayList<InpatientTypeFee>();

  }

  /**
   * Calls this() first, but then stores the caller's list reference directly; later changes to
   * that list show through this object, and passing null leaves typeFees unset.
   */
  public InpatientDetailFee(
    String feeDate,
    String totalPrice,
    List<InpatientTypeFee> typeFees)
  {
    this();
    this.feeDate = feeDate;
    this.totalPrice = totalPrice;
    this.typeFees = typeFees;
  }

  /**
   * Copies <i>other</i>; the typeFees list and its elements are new copies.
   */
  public InpatientDetailFee(InpatientDetailFee other) {
    // Unlike the other constructors this one skips this(), so an unset typeFees in other stays
    // null here rather than becoming an empty list. Strings are shared rather than copied.
    if (other.isSetFeeDate()) {
      this.feeDate = other.feeDate;
    }
    if (other.isSetTotalPrice()) {
      this.totalPrice = other.totalPrice;
    }
    if (other.isSetTypeFees()) {
      // Sized to the source so the copy never resizes. Each element is copied, so edits to one
      // object do not show through the other.
      List<InpatientTypeFee> __this__typeFees = new ArrayList<InpatientTypeFee>(other.typeFees.size());
      for (InpatientTypeFee other_element : other.typeFees) {
        __this__typeFees.add(new InpatientTypeFee(other_element));
      }
      this.typeFees = __this__typeFees;
    }
  }

  /**
   * Same element copy as the copy constructor: the InpatientTypeFee objects are copied too.
   */
  public InpatientDetailFee deepCopy() {
    return new InpatientDetailFee(this);
  }

  @Override
  public void clear() {
    this.feeDate = null;
    this.totalPrice = null;
    // Resets typeFees to a new empty list rather than null, matching the default constructor, so a
    // cleared object still reports typeFees as set.
    this.typeFees = new ArrayList<InpatientTypeFee>();

  }

  public String getFeeDate() {
    return this.feeDate;
  }

  public void setFeeDate(String feeDate) {
    this.feeDate = feeDate;
  }

  public void unsetFeeDate() {
    this.feeDate = null;
  }

  /** Returns true if field feeDate is set (has been assigned a value) and false otherwise */
  public boolean isSetFeeDate() {
    return this.feeDate != null;
  }

  /**
   * Passing true does nothing because "set" is just non-null; only false has an effect, clearing
   * the value.
   */
  public void setFeeDateIsSet(boolean value) {
    if (!value) {
      this.feeDate = null;
    }
  }

  public String getTotalPrice() {
    return this.totalPrice;
  }

  public void setTotalPrice(String totalPrice) {
    this.totalPrice = totalPrice;
  }

  public void unsetTotalPrice() {
    this.totalPrice = null;
  }

  /** Returns true if field totalPrice is set (has been assigned a value) and false otherwise */
  public boolean isSetTotalPrice() {
    return this.totalPrice != null;
  }

  public void setTotalPriceIsSet(boolean value) {
    if (!value) {
      this.totalPrice = null;
    }
  }

  public int getTypeFeesSize() {
    return (this.typeFees == null) ? 0 : this.typeFees.size();
  }

  /**
   * Returns null rather than an empty iterator when typeFees is unset, so callers must check
   * before looping.
   */
  public Iterator<InpatientTypeFee> getTypeFeesIterator() {
    return (this.typeFees == null) ? null : this.typeFees.iterator();
  }

  /**
   * Creates the list on demand, so adding after unsetTypeFees() or after Java deserialization of a
   * record without typeFees still works.
   */
  public void addToTypeFees(InpatientTypeFee elem) {
    if (this.typeFees == null) {
      this.typeFees = new ArrayList<InpatientTypeFee>();
    }
    this.typeFees.add(elem);
  }

  public List<InpatientTypeFee> getTypeFees() {
    return this.typeFees;
  }

  public void setTypeFees(List<InpatientTypeFee> typeFees) {
    this.typeFees = typeFees;
  }

  public void unsetTypeFees() {
    this.typeFees = null;
  }

  /** Returns true if field typeFees is set (has been assigned a value) and false otherwise */
  public boolean isSetTypeFees() {
    return this.typeFees != null;
  }

  public void setTypeFeesIsSet(boolean value) {
    if (!value) {
      this.typeFees = null;
    }
  }

  /**
   * A null value unsets the field. A value of the wrong type fails the cast with
   * ClassCastException, except that the list cast is unchecked, so wrong element types are not
   * detected here.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case FEE_DATE:
      if (value == null) {
        unsetFeeDate();
      } else {
        setFeeDate((String)value);
      }
      break;

    case TOTAL_PRICE:
      if (value == null) {
        unsetTotalPrice();
      } else {
        setTotalPrice((String)value);
      }
      break;

    case TYPE_FEES:
      if (value == null) {
        unsetTypeFees();
      } else {
        setTypeFees((List<InpatientTypeFee>)value);
      }
      break;

    }
  }

  /**
   * A null field throws NullPointerException from the switch; the trailing IllegalStateException
   * is reached only if a constant has no case.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case FEE_DATE:
      return getFeeDate();

    case TOTAL_PRICE:
      return getTotalPrice();

    case TYPE_FEES:
      return getTypeFees();

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case FEE_DATE:
      return isSetFeeDate();
    case TOTAL_PRICE:
      return isSetTotalPrice();
    case TYPE_FEES:
      return isSetTypeFees();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof InpatientDetailFee)
      return this.equals((InpatientDetailFee)that);
    return false;
  }

  /**
   * Each field is checked in three states: both unset counts as equal, exactly one set makes the
   * objects unequal, and both set compares values. typeFees is compared with the list's own
   * equals, which relies on InpatientTypeFee.equals.
   */
  public boolean equals(InpatientDetailFee that) {
    if (that == null)
      return false;

    boolean this_present_feeDate = true && this.isSetFeeDate();
    boolean that_present_feeDate = true && that.isSetFeeDate();
    if (this_present_feeDate || that_present_feeDate) {
      if (!(this_present_feeDate && that_present_feeDate))
        return false;
      if (!this.feeDate.equals(that.feeDate))
        return false;
    }

    boolean this_present_totalPrice = true && this.isSetTotalPrice();
    boolean that_present_totalPrice = true && that.isSetTotalPrice();
    if (this_present_totalPrice || that_present_totalPrice) {
      if (!(this_present_totalPrice && that_present_totalPrice))
        return false;
      if (!this.totalPrice.equals(that.totalPrice))
        return false;
    }

    boolean this_present_typeFees = true && this.isSetTypeFees();
    boolean that_present_typeFees = true && that.isSetTypeFees();
    if (this_present_typeFees || that_present_typeFees) {
      if (!(this_present_typeFees && that_present_typeFees))
        return false;
      if (!this.typeFees.equals(that.typeFees))
        return false;
    }

    return true;
  }

  /**
   * Hashes a list of presence flags, each followed by its value when present, so it stays
   * consistent with equals. For example, an object with all three fields unset hashes the list
   * [false, false, false].
   */
  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_feeDate = true && (isSetFeeDate());
    list.add(present_feeDate);
    if (present_feeDate)
      list.add(feeDate);

    boolean present_totalPrice = true && (isSetTotalPrice());
    list.add(present_totalPrice);
    if (present_totalPrice)
      list.add(totalPrice);

    boolean present_typeFees = true && (isSetTypeFees());
    list.add(present_typeFees);
    if (present_typeFees)
      list.add(typeFees);

    return list.hashCode();
  }

  /**
   * Orders by feeDate, then totalPrice, then typeFees, and an unset field sorts before a set one
   * because Boolean false compares below true. Strings compare lexicographically, so a totalPrice
   * of "100" sorts before "20" since '1' < '2'.
   */
  @Override
  public int compareTo(InpatientDetailFee other) {
    if (!InpatientDetailFee.class.equals(other.getClass())) {
      return InpatientDetailFee.class.getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetFeeDate()).compareTo(other.isSetFeeDate());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFeeDate()) {
      lastComparison = TBaseHelper.compareTo(this.feeDate, other.feeDate);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTotalPrice()).compareTo(other.isSetTotalPrice());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTotalPrice()) {
      lastComparison = TBaseHelper.compareTo(this.totalPrice, other.totalPrice);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTypeFees()).compareTo(other.isSetTypeFees());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTypeFees()) {
      lastComparison = TBaseHelper.compareTo(this.typeFees, other.typeFees);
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
   * Looks up the scheme for the protocol's reported scheme class and delegates, so read and write
   * contain no field logic themselves.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("InpatientDetailFee(");

    sb.append("feeDate:");
    if (this.feeDate == null) {
      sb.append("null");
    } else {
      sb.append(this.feeDate);
    }
    sb.append(", ");
    sb.append("totalPrice:");
    if (this.totalPrice == null) {
      sb.append("null");
    } else {
      sb.append(this.totalPrice);
    }
    sb.append(", ");
    sb.append("typeFees:");
    if (this.typeFees == null) {
      sb.append("null");
    } else {
      sb.append(this.typeFees);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Runs after every read and before every write in the scheme; its body has no checks, so records
   * with all fields unset pass through.
   */
  public void validate() {
  }

  /**
   * Replaces Java's default field serialization with the Thrift compact encoding, and wraps any
   * TException in IOException as ObjectOutputStream requires.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Java deserialization does not run this class's constructors, so fields start null and only
   * those present in the stream get set; a record written without typeFees comes back with
   * typeFees null, not an empty list.
   */
  private void readObject(ObjectInputStream in) throws IOException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private static class InpatientDetailFeeStandardSchemeFactory implements SchemeFactory {
    public InpatientDetailFeeStandardScheme getScheme() {
      return new InpatientDetailFeeStandardScheme();
    }
  }

  private static class InpatientDetailFeeStandardScheme extends StandardScheme<InpatientDetailFee> {

    /**
     * Loops over fields until the STOP marker. A field is accepted only when both its id and its
     * wire type match. A known id with the wrong type, or any unknown id, is skipped, which lets
     * readers tolerate fields they do not recognise. Fields absent from the stream keep their
     * previous values, so reading into a default-constructed object without a typeFees field
     * leaves its empty list in place.
     */
    public void read(TProtocol iprot, InpatientDetailFee struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // FEE_DATE
            if (schemeField.type == TType.STRING) {
              struct.feeDate = iprot.readString();
              // No-op, since assigning a non-null string already marks the field set.
              struct.setFeeDateIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // TOTAL_PRICE
            if (schemeField.type == TType.STRING) {
              struct.totalPrice = iprot.readString();
              struct.setTotalPriceIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // TYPE_FEES
            if (schemeField.type == TType.LIST) {
              {
                TList list = iprot.readListBegin();
                // Replaces any existing list wholesale and presizes it to the element count
                // declared in the list header. Each element is then decoded by
                // InpatientTypeFee.read in order.
                struct.typeFees = new ArrayList<InpatientTypeFee>(list.size);
                for (int i = 0; i < list.size; ++i)
                {
                  InpatientTypeFee elem;
                  elem = new InpatientTypeFee();
                  elem.read(iprot);
                  struct.typeFees.add(elem);
                }
                iprot.readListEnd();
              }
              struct.setTypeFeesIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Must follow every field, including skipped ones, to keep the protocol's field framing in
        // step before the next readFieldBegin.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      struct.validate();
    }

    /**
     * Writes only non-null fields, so an unset field is simply absent on the wire and reads back
     * as unset (or keeps the reader's prior value).
     */
    public void write(TProtocol oprot, InpatientDetailFee struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.feeDate != null) {
        oprot.writeFieldBegin(FEE_DATE_FIELD_DESC);
        oprot.writeString(struct.feeDate);
        oprot.writeFieldEnd();
      }
      if (struct.totalPrice != null) {
        oprot.writeFieldBegin(TOTAL_PRICE_FIELD_DESC);
        oprot.writeString(struct.totalPrice);
        oprot.writeFieldEnd();
      }
      if (struct.typeFees != null) {
        oprot.writeFieldBegin(TYPE_FEES_FIELD_DESC);
        {
          // The list header records the element type as STRUCT and the current size, and the loop
          // must then write exactly that many elements for a reader to stay in step.
          oprot.writeListBegin(new TList(TType.STRUCT, struct.typeFees.size()));
          for (InpatientTypeFee elem : struct.typeFees)
          {
            elem.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      // The STOP marker ends the field sequence; read's loop depends on it to know where this
      // struct finishes.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

}
