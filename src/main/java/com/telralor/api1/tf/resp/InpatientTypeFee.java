/*
 * Holds a fee type string, a total price string and a list of InpatientItemFee records as a Thrift
 * struct, and moves it to and from Thrift protocols. A field counts as set only when it is
 * non-null, and that rule drives equals, hashCode, compareTo and which fields write emits. read
 * and write look up a StandardScheme through the schemes map. That scheme walks the fields by id
 * and hands each list element to InpatientItemFee's own read and write. Java serialization reuses
 * the same scheme over the compact protocol, so both paths share one field layout.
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

public class InpatientTypeFee implements TBase<InpatientTypeFee, InpatientTypeFee._Fields>, Serializable, Cloneable, Comparable<InpatientTypeFee> {
  /**
   * The scheme's write passes this name to writeStructBegin.
   */
  private static final TStruct STRUCT_DESC = new TStruct("InpatientTypeFee");

  /**
   * The ids and wire types here must match the _Fields constants and the cases in the scheme's
   * read; if one is changed without the others, read skips the field.
   */
  private static final TField FEE_TYPE_FIELD_DESC = new TField("feeType", TType.STRING, (short)1);
  private static final TField TOTAL_PRICE_FIELD_DESC = new TField("totalPrice", TType.STRING, (short)2);
  private static final TField ITEM_FEES_FIELD_DESC = new TField("itemFees", TType.LIST, (short)3);

  /**
   * Keyed by scheme class; read and write look up the protocol's scheme here, and only the
   * standard scheme is registered.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new InpatientTypeFeeStandardSchemeFactory());
  }

  private String feeType;
  private String totalPrice;
  /**
   * The no-arg constructor and clear start this as an empty list, so unlike the two strings it is
   * set by default.
   */
  private List<InpatientItemFee> itemFees;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    FEE_TYPE((short)1, "feeType"),
    TOTAL_PRICE((short)2, "totalPrice"),
    ITEM_FEES((short)3, "itemFees");

    /**
     * Filled once at class load from every constant; findByName looks names up here with an exact,
     * case-sensitive match.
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
      // Ids outside 1 to 3 give null, which fieldForId passes on unchanged.
      switch(fieldId) {
        case 1: // FEE_TYPE
          return FEE_TYPE;
        case 2: // TOTAL_PRICE
          return TOTAL_PRICE;
        case 3: // ITEM_FEES
          return ITEM_FEES;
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
      // Turns the null result for an unknown id into an exception; for example, id 4 fails with
      // the message "Field 4 doesn't exist!".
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

  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.FEE_TYPE, new FieldMetaData("feeType", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.TOTAL_PRICE, new FieldMetaData("totalPrice", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.ITEM_FEES, new FieldMetaData("itemFees", TFieldRequirementType.DEFAULT, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, InpatientItemFee.class))));
    // Wrapped as unmodifiable and then registered with Thrift's global metadata registry under
    // this class, so code that reads struct metadata finds these three entries.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(InpatientTypeFee.class, metaDataMap);
  }

  /**
   * Leaves feeType and totalPrice null but sets itemFees to an empty list, so a fresh instance
   * writes field 3 as a list of size zero.
   */
  public InpatientTypeFee() {
    this.itemFees = new ArrayList<InpatientItemFee>();

  }

  public InpatientTypeFee(
    String feeType,
    String totalPrice,
    List<InpatientItemFee> itemFees)
  {
    // this() runs first, but its empty list is then replaced by the caller's list reference as
    // given; a null list leaves itemFees unset.
    this();
    this.feeType = feeType;
    this.totalPrice = totalPrice;
    this.itemFees = itemFees;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public InpatientTypeFee(InpatientTypeFee other) {
    // This constructor does not call this(), so each field that is unset in other stays null here;
    // for example, copying an instance whose itemFees is null yields itemFees null, not an empty
    // list.
    if (other.isSetFeeType()) {
      this.feeType = other.feeType;
    }
    if (other.isSetTotalPrice()) {
      this.totalPrice = other.totalPrice;
    }
    if (other.isSetItemFees()) {
      // Strings are shared because they are immutable; the list is rebuilt and each element copied
      // through InpatientItemFee's copy constructor, so edits to the copy's items do not reach
      // other.
      List<InpatientItemFee> __this__itemFees = new ArrayList<InpatientItemFee>(other.itemFees.size());
      for (InpatientItemFee other_element : other.itemFees) {
        __this__itemFees.add(new InpatientItemFee(other_element));
      }
      this.itemFees = __this__itemFees;
    }
  }

  public InpatientTypeFee deepCopy() {
    return new InpatientTypeFee(this);
  }

  @Override
  public void clear() {
    this.feeType = null;
    this.totalPrice = null;
    // Resets itemFees to a new empty list rather than null, matching the no-arg constructor, so
    // isSetItemFees is still true after clear.
    this.itemFees = new ArrayList<InpatientItemFee>();

  }

  public String getFeeType() {
    return this.feeType;
  }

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

  /**
   * Only false has an effect; passing true leaves the field as it is, since being set just means
   * holding a non-null value.
   */
  public void setFeeTypeIsSet(boolean value) {
    if (!value) {
      this.feeType = null;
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

  public int getItemFeesSize() {
    // Reports 0 both for an unset list and for an empty one, so use isSetItemFees to tell them
    // apart.
    return (this.itemFees == null) ? 0 : this.itemFees.size();
  }

  public Iterator<InpatientItemFee> getItemFeesIterator() {
    // Returns null, not an empty iterator, when the list is unset.
    return (this.itemFees == null) ? null : this.itemFees.iterator();
  }

  public void addToItemFees(InpatientItemFee elem) {
    // Creates the list on demand, so adding still works after unsetItemFees or after the
    // constructor received a null list.
    if (this.itemFees == null) {
      this.itemFees = new ArrayList<InpatientItemFee>();
    }
    this.itemFees.add(elem);
  }

  public List<InpatientItemFee> getItemFees() {
    // Returns the live list, so changes made by the caller alter this struct.
    return this.itemFees;
  }

  public void setItemFees(List<InpatientItemFee> itemFees) {
    this.itemFees = itemFees;
  }

  public void unsetItemFees() {
    this.itemFees = null;
  }

  /** Returns true if field itemFees is set (has been assigned a value) and false otherwise */
  public boolean isSetItemFees() {
    return this.itemFees != null;
  }

  public void setItemFeesIsSet(boolean value) {
    if (!value) {
      this.itemFees = null;
    }
  }

  /**
   * A null value unsets the field; any other value is cast to the field's type, so a wrong type
   * raises ClassCastException, and the list cast is unchecked, so element types are not checked
   * here.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case FEE_TYPE:
      if (value == null) {
        unsetFeeType();
      } else {
        setFeeType((String)value);
      }
      break;

    case TOTAL_PRICE:
      if (value == null) {
        unsetTotalPrice();
      } else {
        setTotalPrice((String)value);
      }
      break;

    case ITEM_FEES:
      if (value == null) {
        unsetItemFees();
      } else {
        setItemFees((List<InpatientItemFee>)value);
      }
      break;

    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case FEE_TYPE:
      return getFeeType();

    case TOTAL_PRICE:
      return getTotalPrice();

    case ITEM_FEES:
      return getItemFees();

    }
    // Reached only if a constant lacks a case; a null field fails earlier, at the switch, with
    // NullPointerException.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Unlike getFieldValue, this rejects a null field with IllegalArgumentException before the
    // switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case FEE_TYPE:
      return isSetFeeType();
    case TOTAL_PRICE:
      return isSetTotalPrice();
    case ITEM_FEES:
      return isSetItemFees();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof InpatientTypeFee)
      return this.equals((InpatientTypeFee)that);
    return false;
  }

  public boolean equals(InpatientTypeFee that) {
    if (that == null)
      return false;

    boolean this_present_feeType = true && this.isSetFeeType();
    boolean that_present_feeType = true && that.isSetFeeType();
    // Two unset fields count as equal; if one side is set and the other is not, the structs are
    // unequal.
    if (this_present_feeType || that_present_feeType) {
      if (!(this_present_feeType && that_present_feeType))
        return false;
      if (!this.feeType.equals(that.feeType))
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

    boolean this_present_itemFees = true && this.isSetItemFees();
    boolean that_present_itemFees = true && that.isSetItemFees();
    if (this_present_itemFees || that_present_itemFees) {
      if (!(this_present_itemFees && that_present_itemFees))
        return false;
      // List equality compares size and then each element in order through
      // InpatientItemFee.equals.
      if (!this.itemFees.equals(that.itemFees))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each field adds its presence flag, then its value only when set, matching equals so that
    // equal structs hash alike; for example, all three fields unset gives the hash of the list
    // [false, false, false].
    List<Object> list = new ArrayList<Object>();

    boolean present_feeType = true && (isSetFeeType());
    list.add(present_feeType);
    if (present_feeType)
      list.add(feeType);

    boolean present_totalPrice = true && (isSetTotalPrice());
    list.add(present_totalPrice);
    if (present_totalPrice)
      list.add(totalPrice);

    boolean present_itemFees = true && (isSetItemFees());
    list.add(present_itemFees);
    if (present_itemFees)
      list.add(itemFees);

    return list.hashCode();
  }

  @Override
  public int compareTo(InpatientTypeFee other) {
    // Against an instance of another class, such as a subclass, ordering falls back to comparing
    // class names.
    if (!InpatientTypeFee.class.equals(other.getClass())) {
      return InpatientTypeFee.class.getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean order puts unset before set, so a struct lacking feeType sorts first; fields are
    // compared in id order, and the first difference decides.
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
    lastComparison = Boolean.valueOf(isSetTotalPrice()).compareTo(other.isSetTotalPrice());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTotalPrice()) {
      // Prices are strings, so they order as text: "10.00" sorts before "9.00".
      lastComparison = TBaseHelper.compareTo(this.totalPrice, other.totalPrice);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetItemFees()).compareTo(other.isSetItemFees());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetItemFees()) {
      lastComparison = TBaseHelper.compareTo(this.itemFees, other.itemFees);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    // Returns null for ids the struct does not define.
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // The protocol reports its scheme class, which selects the factory; the factory builds a new
    // scheme object on each call.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("InpatientTypeFee(");

    sb.append("feeType:");
    if (this.feeType == null) {
      sb.append("null");
    } else {
      sb.append(this.feeType);
    }
    sb.append(", ");
    sb.append("totalPrice:");
    if (this.totalPrice == null) {
      sb.append("null");
    } else {
      sb.append(this.totalPrice);
    }
    sb.append(", ");
    sb.append("itemFees:");
    if (this.itemFees == null) {
      sb.append("null");
    } else {
      sb.append(this.itemFees);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Has no checks, so read and write accept any mix of set and unset fields.
   */
  public void validate() {
  }

  /**
   * Java serialization writes the Thrift compact encoding of the fields in place of the default
   * object fields.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Deserialization builds the object without running this class's constructors, so fields stay
   * null unless the stream carries them; itemFees is not defaulted to an empty list here.
   */
  private void readObject(ObjectInputStream in) throws IOException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Holds no state; each getScheme call returns a new scheme.
   */
  private static class InpatientTypeFeeStandardSchemeFactory implements SchemeFactory {
    public InpatientTypeFeeStandardScheme getScheme() {
      return new InpatientTypeFeeStandardScheme();
    }
  }

  private static class InpatientTypeFeeStandardScheme extends StandardScheme<InpatientTypeFee> {

    public void read(TProtocol iprot, InpatientTypeFee struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      // Reads fields until the STOP marker, in whatever order they arrive.
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // FEE_TYPE
            // A known id with an unexpected wire type is skipped rather than failing, and so is
            // any id the default case catches.
            if (schemeField.type == TType.STRING) {
              struct.feeType = iprot.readString();
              // Here the assigned non-null string is what marks the field set; the call with true
              // changes nothing.
              struct.setFeeTypeIsSet(true);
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
          case 3: // ITEM_FEES
            if (schemeField.type == TType.LIST) {
              {
                TList list = iprot.readListBegin();
                // Replaces any list already present with one sized from the list header, and reads
                // each element into a new InpatientItemFee.
                struct.itemFees = new ArrayList<InpatientItemFee>(list.size);
                for (int i = 0; i < list.size; ++i)
                {
                  InpatientItemFee elem;
                  elem = new InpatientItemFee();
                  elem.read(iprot);
                  struct.itemFees.add(elem);
                }
                iprot.readListEnd();
              }
              struct.setItemFeesIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      // Fields absent from the input keep their prior values; for example, a default-constructed
      // target keeps its empty itemFees.
      iprot.readStructEnd();

      struct.validate();
    }

    public void write(TProtocol oprot, InpatientTypeFee struct) throws TException {
      // validate runs before anything is written, so any future check could stop output before it
      // starts.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Null fields are left out of the output entirely, so a reader sees them as absent.
      if (struct.feeType != null) {
        oprot.writeFieldBegin(FEE_TYPE_FIELD_DESC);
        oprot.writeString(struct.feeType);
        oprot.writeFieldEnd();
      }
      if (struct.totalPrice != null) {
        oprot.writeFieldBegin(TOTAL_PRICE_FIELD_DESC);
        oprot.writeString(struct.totalPrice);
        oprot.writeFieldEnd();
      }
      if (struct.itemFees != null) {
        oprot.writeFieldBegin(ITEM_FEES_FIELD_DESC);
        {
          // The header declares struct elements and the list's current size, so the list must not
          // change while it is being written.
          oprot.writeListBegin(new TList(TType.STRUCT, struct.itemFees.size()));
          for (InpatientItemFee iter : struct.itemFees)
          {
            iter.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      // The stop marker ends the field sequence that the read loop waits for.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

}
