/*
 * Holds a response header plus three lists (plain strings, GnosisDetailDto structs and DiagDto
 * structs) and converts them to and from Thrift protocols. A field counts as set exactly when it
 * is non-null, and every presence check, equality test, hash, comparison and writer decision rests
 * on that rule. read and write look up a scheme factory by the protocol's reported scheme class,
 * and only the standard scheme is registered. That scheme walks the fields by id. Java
 * serialization is routed through the same scheme using the compact protocol. equals, hashCode and
 * compareTo all visit the fields in id order 1 to 4.
 */
package com.telralor.api1.tf.resp;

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
 * <h1>获取自我诊断结果明细的响应</h1>
 */
public class GetAutognosisDetailResp implements TBase<GetAutognosisDetailResp, GetAutognosisDetailResp._Fields>, Serializable, Cloneable, Comparable<GetAutognosisDetailResp> {
  /**
   * Struct name passed to writeStructBegin by the standard scheme's write.
   */
  private static final TStruct STRUCT_DESC = new TStruct("GetAutognosisDetailResp");

  /**
   * Wire descriptors: the ids 1 to 4 must match both the _Fields ids and the case labels in the
   * scheme's read switch, and the type byte is what the reader checks before parsing a field
   * instead of skipping it.
   */
  private static final TField HEADER_FIELD_DESC = new TField("header", TType.STRUCT, (short)1);
  private static final TField ASSO_SYMPTOMS_FIELD_DESC = new TField("assoSymptoms", TType.LIST, (short)2);
  private static final TField GNOSIS_DETAIL_FIELD_DESC = new TField("gnosisDetail", TType.LIST, (short)3);
  private static final TField DIAG_DTOS_FIELD_DESC = new TField("diagDtos", TType.LIST, (short)4);

  /**
   * Keyed by the class returned from TProtocol.getScheme(); read and write fetch their scheme from
   * here, and the static block below registers the standard scheme as the only entry.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new GetAutognosisDetailRespStandardSchemeFactory());
  }

  /**
   * A null value in any of these four fields means "unset"; there are no separate presence bits.
   */
  private RespHeader header;
  private List<String> assoSymptoms;
  private List<GnosisDetailDto> gnosisDetail;
  private List<DiagDto> diagDtos;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * Each constant pairs the wire id with the name used by findByName; both lookups must stay
     * consistent with the field descriptors above.
     */
    HEADER((short)1, "header"),
    ASSO_SYMPTOMS((short)2, "assoSymptoms"),
    GNOSIS_DETAIL((short)3, "gnosisDetail"),
    DIAG_DTOS((short)4, "diagDtos");

    /**
     * Filled once from every constant, keyed by field name, so for example "diagDtos" maps to
     * DIAG_DTOS and an unknown name yields null.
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
      // Unknown ids such as 5 return null; fieldForId passes that null straight to its caller.
      switch(fieldId) {
        case 1: // HEADER
          return HEADER;
        case 2: // ASSO_SYMPTOMS
          return ASSO_SYMPTOMS;
        case 3: // GNOSIS_DETAIL
          return GNOSIS_DETAIL;
        case 4: // DIAG_DTOS
          return DIAG_DTOS;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Same lookup as findByThriftId, but an unknown id such as 7 raises IllegalArgumentException
      // naming the id instead of returning null.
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

  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // All four fields use DEFAULT requirement, so validate does not demand any of them; the map is
    // wrapped read-only and registered with FieldMetaData under this class.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.HEADER, new FieldMetaData("header", TFieldRequirementType.DEFAULT, 
        new StructMetaData(TType.STRUCT, RespHeader.class)));
    tmpMap.put(_Fields.ASSO_SYMPTOMS, new FieldMetaData("assoSymptoms", TFieldRequirementType.DEFAULT, 
        new ListMetaData(TType.LIST, 
            new FieldValueMetaData(TType.STRING))));
    tmpMap.put(_Fields.GNOSIS_DETAIL, new FieldMetaData("gnosisDetail", TFieldRequirementType.DEFAULT, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, GnosisDetailDto.class))));
    tmpMap.put(_Fields.DIAG_DTOS, new FieldMetaData("diagDtos", TFieldRequirementType.DEFAULT, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, DiagDto.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(GetAutognosisDetailResp.class, metaDataMap);
  }

  /**
   * Header, gnosisDetail and diagDtos start as empty non-null objects, so they report as set and
   * are written. assoSymptoms stays null, so a fresh instance omits field 2 on the wire.
   */
  public GetAutognosisDetailResp() {
    this.header = new RespHeader();

    this.gnosisDetail = new ArrayList<GnosisDetailDto>();

    this.diagDtos = new ArrayList<DiagDto>();

  }

  /**
   * Runs the no-arg constructor first, then overwrites every field; passing null for an argument
   * therefore leaves that field unset, and the given lists are stored by reference.
   */
  public GetAutognosisDetailResp(
    RespHeader header,
    List<String> assoSymptoms,
    List<GnosisDetailDto> gnosisDetail,
    List<DiagDto> diagDtos)
  {
    this();
    this.header = header;
    this.assoSymptoms = assoSymptoms;
    this.gnosisDetail = gnosisDetail;
    this.diagDtos = diagDtos;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public GetAutognosisDetailResp(GetAutognosisDetailResp other) {
    if (other.isSetHeader()) {
      this.header = new RespHeader(other.header);
    }
    if (other.isSetAssoSymptoms()) {
      List<String> __this__assoSymptoms = new ArrayList<String>(other.assoSymptoms);
      this.assoSymptoms = __this__assoSymptoms;
    }
    if (other.isSetGnosisDetail()) {
      // Presized to the source size because exactly that many copies are added.
      List<GnosisDetailDto> __this__gnosisDetail = new ArrayList<GnosisDetailDto>(other.gnosisDetail.size());
      for (GnosisDetailDto other_element : other.gnosisDetail) {
        __this__gnosisDetail.add(new GnosisDetailDto(other_element));
      }
      this.gnosisDetail = __this__gnosisDetail;
    }
    if (other.isSetDiagDtos()) {
      List<DiagDto> __this__diagDtos = new ArrayList<DiagDto>(other.diagDtos.size());
      for (DiagDto other_element : other.diagDtos) {
        __this__diagDtos.add(new DiagDto(other_element));
      }
      this.diagDtos = __this__diagDtos;
    }
  }

  /**
   * Delegates to the copy constructor, so the result shares no header, list or element objects
   * with this instance.
   */
  public GetAutognosisDetailResp deepCopy() {
    return new GetAutognosisDetailResp(this);
  }

  @Override
  public void clear() {
    // Restores the same state as the no-arg constructor: fresh header and empty DTO lists, with
    // assoSymptoms back to null.
    this.header = new RespHeader();

    this.assoSymptoms = null;
    this.gnosisDetail = new ArrayList<GnosisDetailDto>();

    this.diagDtos = new ArrayList<DiagDto>();

  }

  public RespHeader getHeader() {
    return this.header;
  }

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
   * Passing true does nothing because presence follows non-null; only false has an effect,
   * clearing the header. The reader calls this with true after assigning the field.
   */
  public void setHeaderIsSet(boolean value) {
    if (!value) {
      this.header = null;
    }
  }

  /**
   * An unset list reports size 0, the same as an empty one, so use isSetAssoSymptoms to tell the
   * two apart.
   */
  public int getAssoSymptomsSize() {
    return (this.assoSymptoms == null) ? 0 : this.assoSymptoms.size();
  }

  public Iterator<String> getAssoSymptomsIterator() {
    // Returns null, not an empty iterator, when the list is unset, so callers must check before
    // iterating.
    return (this.assoSymptoms == null) ? null : this.assoSymptoms.iterator();
  }

  public void addToAssoSymptoms(String elem) {
    // Creates the list on first add, so adding to an unset field makes it set.
    if (this.assoSymptoms == null) {
      this.assoSymptoms = new ArrayList<String>();
    }
    this.assoSymptoms.add(elem);
  }

  public List<String> getAssoSymptoms() {
    return this.assoSymptoms;
  }

  public void setAssoSymptoms(List<String> assoSymptoms) {
    this.assoSymptoms = assoSymptoms;
  }

  public void unsetAssoSymptoms() {
    this.assoSymptoms = null;
  }

  /** Returns true if field assoSymptoms is set (has been assigned a value) and false otherwise */
  public boolean isSetAssoSymptoms() {
    return this.assoSymptoms != null;
  }

  public void setAssoSymptomsIsSet(boolean value) {
    if (!value) {
      this.assoSymptoms = null;
    }
  }

  /**
   * Reports 0 both when the list is unset and when it is empty.
   */
  public int getGnosisDetailSize() {
    return (this.gnosisDetail == null) ? 0 : this.gnosisDetail.size();
  }

  public Iterator<GnosisDetailDto> getGnosisDetailIterator() {
    // Null when unset; callers must check before iterating.
    return (this.gnosisDetail == null) ? null : this.gnosisDetail.iterator();
  }

  public void addToGnosisDetail(GnosisDetailDto elem) {
    // Creates the list on first add, which turns an unset field into a set one.
    if (this.gnosisDetail == null) {
      this.gnosisDetail = new ArrayList<GnosisDetailDto>();
    }
    this.gnosisDetail.add(elem);
  }

  public List<GnosisDetailDto> getGnosisDetail() {
    return this.gnosisDetail;
  }

  public void setGnosisDetail(List<GnosisDetailDto> gnosisDetail) {
    this.gnosisDetail = gnosisDetail;
  }

  public void unsetGnosisDetail() {
    this.gnosisDetail = null;
  }

  /** Returns true if field gnosisDetail is set (has been assigned a value) and false otherwise */
  public boolean isSetGnosisDetail() {
    return this.gnosisDetail != null;
  }

  public void setGnosisDetailIsSet(boolean value) {
    if (!value) {
      this.gnosisDetail = null;
    }
  }

  /**
   * Returns 0 for both an unset and an empty list.
   */
  public int getDiagDtosSize() {
    return (this.diagDtos == null) ? 0 : this.diagDtos.size();
  }

  public Iterator<DiagDto> getDiagDtosIterator() {
    // Null when unset, like the other iterator accessors.
    return (this.diagDtos == null) ? null : this.diagDtos.iterator();
  }

  public void addToDiagDtos(DiagDto elem) {
    // Creates the list on first add, making the field set.
    if (this.diagDtos == null) {
      this.diagDtos = new ArrayList<DiagDto>();
    }
    this.diagDtos.add(elem);
  }

  public List<DiagDto> getDiagDtos() {
    return this.diagDtos;
  }

  public void setDiagDtos(List<DiagDto> diagDtos) {
    this.diagDtos = diagDtos;
  }

  public void unsetDiagDtos() {
    this.diagDtos = null;
  }

  /** Returns true if field diagDtos is set (has been assigned a value) and false otherwise */
  public boolean isSetDiagDtos() {
    return this.diagDtos != null;
  }

  public void setDiagDtosIsSet(boolean value) {
    if (!value) {
      this.diagDtos = null;
    }
  }

  /**
   * A null value unsets the field; any other value is cast to the field's type. A non-RespHeader
   * value for HEADER fails with ClassCastException, while list casts are unchecked, so wrong
   * element types only fail later on use.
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

    case ASSO_SYMPTOMS:
      if (value == null) {
        unsetAssoSymptoms();
      } else {
        setAssoSymptoms((List<String>)value);
      }
      break;

    case GNOSIS_DETAIL:
      if (value == null) {
        unsetGnosisDetail();
      } else {
        setGnosisDetail((List<GnosisDetailDto>)value);
      }
      break;

    case DIAG_DTOS:
      if (value == null) {
        unsetDiagDtos();
      } else {
        setDiagDtos((List<DiagDto>)value);
      }
      break;

    }
  }

  /**
   * Returns the raw field, which is null when unset. The trailing throw is reached only for a
   * constant with no case here.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case HEADER:
      return getHeader();

    case ASSO_SYMPTOMS:
      return getAssoSymptoms();

    case GNOSIS_DETAIL:
      return getGnosisDetail();

    case DIAG_DTOS:
      return getDiagDtos();

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Checked explicitly because switching on a null enum would otherwise throw
    // NullPointerException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case HEADER:
      return isSetHeader();
    case ASSO_SYMPTOMS:
      return isSetAssoSymptoms();
    case GNOSIS_DETAIL:
      return isSetGnosisDetail();
    case DIAG_DTOS:
      return isSetDiagDtos();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    // Any non-null GetAutognosisDetailResp, including a subclass, goes to the typed overload;
    // everything else is unequal.
    if (that instanceof GetAutognosisDetailResp)
      return this.equals((GetAutognosisDetailResp)that);
    return false;
  }

  /**
   * For each field, both unset counts as equal, exactly one set returns false, and both set
   * compares with equals, so lists compare element by element in order. For example, an empty
   * assoSymptoms list against a null one is unequal, because the empty list counts as set.
   */
  public boolean equals(GetAutognosisDetailResp that) {
    if (that == null)
      return false;

    boolean this_present_header = true && this.isSetHeader();
    boolean that_present_header = true && that.isSetHeader();
    if (this_present_header || that_present_header) {
      if (!(this_present_header && that_present_header))
        return false;
      if (!this.header.equals(that.header))
        return false;
    }

    boolean this_present_assoSymptoms = true && this.isSetAssoSymptoms();
    boolean that_present_assoSymptoms = true && that.isSetAssoSymptoms();
    if (this_present_assoSymptoms || that_present_assoSymptoms) {
      if (!(this_present_assoSymptoms && that_present_assoSymptoms))
        return false;
      if (!this.assoSymptoms.equals(that.assoSymptoms))
        return false;
    }

    boolean this_present_gnosisDetail = true && this.isSetGnosisDetail();
    boolean that_present_gnosisDetail = true && that.isSetGnosisDetail();
    if (this_present_gnosisDetail || that_present_gnosisDetail) {
      if (!(this_present_gnosisDetail && that_present_gnosisDetail))
        return false;
      if (!this.gnosisDetail.equals(that.gnosisDetail))
        return false;
    }

    boolean this_present_diagDtos = true && this.isSetDiagDtos();
    boolean that_present_diagDtos = true && that.isSetDiagDtos();
    if (this_present_diagDtos || that_present_diagDtos) {
      if (!(this_present_diagDtos && that_present_diagDtos))
        return false;
      if (!this.diagDtos.equals(that.diagDtos))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Adds a presence flag per field and the value only when set, mirroring equals so equal
    // objects hash alike. A default-constructed instance hashes the list [true, header, false,
    // true, [], true, []].
    List<Object> list = new ArrayList<Object>();

    boolean present_header = true && (isSetHeader());
    list.add(present_header);
    if (present_header)
      list.add(header);

    boolean present_assoSymptoms = true && (isSetAssoSymptoms());
    list.add(present_assoSymptoms);
    if (present_assoSymptoms)
      list.add(assoSymptoms);

    boolean present_gnosisDetail = true && (isSetGnosisDetail());
    list.add(present_gnosisDetail);
    if (present_gnosisDetail)
      list.add(gnosisDetail);

    boolean present_diagDtos = true && (isSetDiagDtos());
    list.add(present_diagDtos);
    if (present_diagDtos)
      list.add(diagDtos);

    return list.hashCode();
  }

  @Override
  public int compareTo(GetAutognosisDetailResp other) {
    // Objects of another runtime class are ordered by class name before any field is looked at;
    // other must be non-null because getClass is called on it.
    if (!GetAutognosisDetailResp.class.equals(other.getClass())) {
      return GetAutognosisDetailResp.class.getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Within each field an unset value sorts first, because Boolean false compares below true. For
    // example, if this has no assoSymptoms and other does, the call returns -1 from this step.
    // Only when both are set are the values compared through TBaseHelper.
    lastComparison = Boolean.valueOf(isSetHeader()).compareTo(other.isSetHeader());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHeader()) {
      lastComparison = TBaseHelper.compareTo(this.header, other.header);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAssoSymptoms()).compareTo(other.isSetAssoSymptoms());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAssoSymptoms()) {
      lastComparison = TBaseHelper.compareTo(this.assoSymptoms, other.assoSymptoms);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetGnosisDetail()).compareTo(other.isSetGnosisDetail());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGnosisDetail()) {
      lastComparison = TBaseHelper.compareTo(this.gnosisDetail, other.gnosisDetail);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDiagDtos()).compareTo(other.isSetDiagDtos());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDiagDtos()) {
      lastComparison = TBaseHelper.compareTo(this.diagDtos, other.diagDtos);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero only when every field matched in presence and in value.
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // The protocol's scheme class must be StandardScheme, since that is the only key in schemes.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    // Same lookup as read, so the writer also requires a protocol reporting the standard scheme.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Unset fields print as "null"; lists and nested structs print through their own toString.
    StringBuilder sb = new StringBuilder("GetAutognosisDetailResp(");

    sb.append("header:");
    if (this.header == null) {
      sb.append("null");
    } else {
      sb.append(this.header);
    }
    sb.append(", ");
    sb.append("assoSymptoms:");
    if (this.assoSymptoms == null) {
      sb.append("null");
    } else {
      sb.append(this.assoSymptoms);
    }
    sb.append(", ");
    sb.append("gnosisDetail:");
    if (this.gnosisDetail == null) {
      sb.append("null");
    } else {
      sb.append(this.gnosisDetail);
    }
    sb.append(", ");
    sb.append("diagDtos:");
    if (this.diagDtos == null) {
      sb.append("null");
    } else {
      sb.append(this.diagDtos);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Checks no required fields; it only recurses into a non-null header and does not visit list
   * elements.
   */
  public void validate() throws TException {
    // check for sub-struct validity
    if (header != null) {
      header.validate();
    }
  }

  /**
   * Java serialization writes the Thrift compact encoding onto the object stream, wrapping any
   * TException as an IOException.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Java deserialization runs no constructor of this class, so fields start null and only fields
   * present in the stream become set; there are no defaults here, unlike the no-arg constructor.
   */
  private void readObject(ObjectInputStream in) throws IOException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Hands out a new, stateless scheme object on each call.
   */
  private static class GetAutognosisDetailRespStandardSchemeFactory implements SchemeFactory {
    public GetAutognosisDetailRespStandardScheme getScheme() {
      return new GetAutognosisDetailRespStandardScheme();
    }
  }

  private static class GetAutognosisDetailRespStandardScheme extends StandardScheme<GetAutognosisDetailResp> {

    /**
     * Reads field headers until the STOP marker. A known id with the expected type is parsed,
     * while a known id with another type, or any unknown id, is skipped with TProtocolUtil.skip so
     * the stream stays aligned.
     */
    public void read(TProtocol iprot, GetAutognosisDetailResp struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // HEADER
            if (schemeField.type == TType.STRUCT) {
              // Replaces any existing header with a fresh one filled from the stream; if the id
              // appears twice, the last occurrence wins.
              struct.header = new RespHeader();
              struct.header.read(iprot);
              struct.setHeaderIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // ASSO_SYMPTOMS
            if (schemeField.type == TType.LIST) {
              {
                // The element count comes from the list header and presizes the new list; exactly
                // that many strings are then read in order.
                TList list = iprot.readListBegin();
                // Replaces whatever list was there before, including a default empty one.
                struct.assoSymptoms = new ArrayList<String>(list.size);
                for (int i = 0; i < list.size; ++i)
                {
                  String elem;
                  elem = iprot.readString();
                  struct.assoSymptoms.add(elem);
                }
                iprot.readListEnd();
              }
              struct.setAssoSymptomsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // GNOSIS_DETAIL
            if (schemeField.type == TType.LIST) {
              {
                // Same pattern as field 2, but each element is a nested struct read through its
                // own read method.
                TList list = iprot.readListBegin();
                struct.gnosisDetail = new ArrayList<GnosisDetailDto>(list.size);
                for (int i = 0; i < list.size; ++i)
                {
                  GnosisDetailDto elem;
                  elem = new GnosisDetailDto();
                  elem.read(iprot);
                  struct.gnosisDetail.add(elem);
                }
                iprot.readListEnd();
              }
              struct.setGnosisDetailIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // DIAG_DTOS
            if (schemeField.type == TType.LIST) {
              {
                // Each DiagDto is built empty and then filled from the stream before being
                // appended.
                TList list = iprot.readListBegin();
                struct.diagDtos = new ArrayList<DiagDto>(list.size);
                for (int i = 0; i < list.size; ++i)
                {
                  DiagDto elem;
                  elem = new DiagDto();
                  elem.read(iprot);
                  struct.diagDtos.add(elem);
                }
                iprot.readListEnd();
              }
              struct.setDiagDtosIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Must follow each field, skipped or not, so the protocol can close the field before the
        // next header is read.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Validation runs only after the whole struct is consumed, so a failure here leaves the
      // struct partly filled.
      struct.validate();
    }

    /**
     * Validates first, then writes each non-null field in id order. Null fields are left out
     * entirely, which the reader later sees as unset. The inner isSet checks test the same
     * non-null condition as the outer ones.
     */
    public void write(TProtocol oprot, GetAutognosisDetailResp struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.header != null) {
        oprot.writeFieldBegin(HEADER_FIELD_DESC);
        struct.header.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.assoSymptoms != null) {
        if (struct.isSetAssoSymptoms()) {
          oprot.writeFieldBegin(ASSO_SYMPTOMS_FIELD_DESC);
          {
            // The list header carries the element type and count before the elements, so the
            // reader can presize and loop exactly size() times.
            oprot.writeListBegin(new TList(TType.STRING, struct.assoSymptoms.size()));
            for (String elem : struct.assoSymptoms)
            {
              oprot.writeString(elem);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.gnosisDetail != null) {
        if (struct.isSetGnosisDetail()) {
          oprot.writeFieldBegin(GNOSIS_DETAIL_FIELD_DESC);
          {
            // STRUCT is the element type, so each GnosisDetailDto writes itself through its own
            // write method.
            oprot.writeListBegin(new TList(TType.STRUCT, struct.gnosisDetail.size()));
            for (GnosisDetailDto elem : struct.gnosisDetail)
            {
              elem.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.diagDtos != null) {
        if (struct.isSetDiagDtos()) {
          oprot.writeFieldBegin(DIAG_DTOS_FIELD_DESC);
          {
            // Same layout as the gnosisDetail list, with DiagDto elements.
            oprot.writeListBegin(new TList(TType.STRUCT, struct.diagDtos.size()));
            for (DiagDto elem : struct.diagDtos)
            {
              elem.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      // The STOP marker is what ends the reader's loop; without it the reader would keep parsing
      // field headers past this struct.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

}
