/*
 * Holds one bill-detail response record and converts it to and from Apache Thrift protocols: a
 * response header struct, string fields, three optional numeric fields (tradeType, orderType,
 * orderNo) and a list of RecipeDto entries. The read and write methods hand off to the nested
 * StandardScheme, which walks the wire fields by numeric id and uses the field-descriptor
 * constants for ids and types. Object fields count as present when they are non-null; the three
 * primitive fields use bits in __isset_bitfield instead. Equality, hashing, ordering, copying and
 * toString all follow that presence rule. Java serialization is routed through the compact
 * protocol.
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
 * 获取账单明细响应
 */
public class GetBillDetailResp implements Serializable, Cloneable, Comparable<GetBillDetailResp>, TBase<GetBillDetailResp, GetBillDetailResp._Fields> {
  private static final int __ORDERNO_ISSET_ID = 2;
  private static final int __ORDERTYPE_ISSET_ID = 1;
  private static final int __TRADETYPE_ISSET_ID = 0;
  /**
   * Struct descriptor passed to writeStructBegin; its name is what the protocol records for the
   * struct as a whole.
   */
  private static final TStruct STRUCT_DESC = new TStruct("GetBillDetailResp");
  /**
   * Each descriptor pairs a wire name, a Thrift type and a numeric id, and write emits exactly
   * these. The read switch matches on literal ids 1 to 16, not on these constants, so an id
   * changed here must also change in the matching read case, or the value written will be skipped
   * when read back.
   */
  private static final TField HEADER_FIELD_DESC = new TField("header", TType.STRUCT, (short)1);
  private static final TField HOSPITAL_NAME_FIELD_DESC = new TField("hospitalName", TType.STRING, (short)2);
  private static final TField PATIENT_NAME_FIELD_DESC = new TField("patientName", TType.STRING, (short)3);
  private static final TField TRADE_TYPE_FIELD_DESC = new TField("tradeType", TType.I32, (short)4);
  private static final TField ORDER_TYPE_FIELD_DESC = new TField("orderType", TType.I32, (short)5);
  private static final TField TRADE_FEE_FIELD_DESC = new TField("tradeFee", TType.STRING, (short)6);
  private static final TField TRADE_STATUS_FIELD_DESC = new TField("tradeStatus", TType.STRING, (short)7);
  private static final TField TRADE_TIME_FIELD_DESC = new TField("tradeTime", TType.STRING, (short)8);
  private static final TField TRADE_NO_FIELD_DESC = new TField("tradeNo", TType.STRING, (short)9);
  private static final TField TRADE_DESC_FIELD_DESC = new TField("tradeDesc", TType.STRING, (short)10);
  private static final TField PAY_WAY_TYPE_FIELD_DESC = new TField("payWayType", TType.STRING, (short)11);
  private static final TField ORDER_NO_FIELD_DESC = new TField("orderNo", TType.I64, (short)12);
  private static final TField INPATIENT_NO_SERI_FIELD_DESC = new TField("inpatientNoSeri", TType.STRING, (short)13);
  private static final TField HIS_REG_NO_FIELD_DESC = new TField("hisRegNo", TType.STRING, (short)14);
  private static final TField MED_CARD_NO_FIELD_DESC = new TField("medCardNo", TType.STRING, (short)15);
  private static final TField RECIPES_FIELD_DESC = new TField("recipes", TType.LIST, (short)16);

  /**
   * Maps a scheme class to the factory that builds it. The static block registers the
   * StandardScheme factory here, and read and write look up their factory by the protocol's
   * getScheme() result.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  private static final _Fields[] optionals;
  public static final Map<_Fields, FieldMetaData> metaDataMap;

  static {
    schemes.put(StandardScheme.class, new GetBillDetailRespStandardSchemeFactory());
    optionals = new _Fields[]{GetBillDetailResp._Fields.TRADE_TYPE, GetBillDetailResp._Fields.ORDER_TYPE, GetBillDetailResp._Fields.ORDER_NO};
    // An EnumMap keyed by _Fields keeps the entries in field-id order. It is wrapped unmodifiable
    // and then registered with FieldMetaData, so library code can look up this struct's field
    // types and requirement levels by its class.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.HEADER, new FieldMetaData("header", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, RespHeader.class)));
    tmpMap.put(_Fields.HOSPITAL_NAME, new FieldMetaData("hospitalName", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.PATIENT_NAME, new FieldMetaData("patientName", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
    // tradeType, orderType and orderNo are the fields marked OPTIONAL. They are also the three
    // primitive fields that write emits only when their isset bit is on; every DEFAULT field is
    // emitted whenever it is non-null.
    tmpMap.put(_Fields.TRADE_TYPE, new FieldMetaData("tradeType", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.ORDER_TYPE, new FieldMetaData("orderType", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.TRADE_FEE, new FieldMetaData("tradeFee", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.TRADE_STATUS, new FieldMetaData("tradeStatus", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.TRADE_TIME, new FieldMetaData("tradeTime", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.TRADE_NO, new FieldMetaData("tradeNo", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.TRADE_DESC, new FieldMetaData("tradeDesc", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.PAY_WAY_TYPE, new FieldMetaData("payWayType", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.ORDER_NO, new FieldMetaData("orderNo", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.INPATIENT_NO_SERI, new FieldMetaData("inpatientNoSeri", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.HIS_REG_NO, new FieldMetaData("hisRegNo", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.MED_CARD_NO, new FieldMetaData("medCardNo", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
    // recipes is described as a list whose elements are RecipeDto structs, matching the element
    // type that read builds and write expects.
    tmpMap.put(_Fields.RECIPES, new FieldMetaData("recipes", TFieldRequirementType.DEFAULT, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, RecipeDto.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(GetBillDetailResp.class, metaDataMap);
  }

  /**
   * Links each wire id and field name to a constant, so generic code can address fields without
   * reflection; setFieldValue, getFieldValue, isSet and fieldForId all take or return these
   * constants.
   */
  public enum _Fields implements TFieldIdEnum {
    HEADER((short)1, "header"),
    HOSPITAL_NAME((short)2, "hospitalName"),
    PATIENT_NAME((short)3, "patientName"),
    TRADE_TYPE((short)4, "tradeType"),
    ORDER_TYPE((short)5, "orderType"),
    TRADE_FEE((short)6, "tradeFee"),
    TRADE_STATUS((short)7, "tradeStatus"),
    TRADE_TIME((short)8, "tradeTime"),
    TRADE_NO((short)9, "tradeNo"),
    TRADE_DESC((short)10, "tradeDesc"),
    PAY_WAY_TYPE((short)11, "payWayType"),
    ORDER_NO((short)12, "orderNo"),
    INPATIENT_NO_SERI((short)13, "inpatientNoSeri"),
    HIS_REG_NO((short)14, "hisRegNo"),
    MED_CARD_NO((short)15, "medCardNo"),
    RECIPES((short)16, "recipes");

    /**
     * Name-to-constant index. It is filled once by the enum's static block after all constants
     * exist, and findByName reads from it.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
    private final short _thriftId;
    private final String _fieldName;

    /**
     * Maps a numeric wire id to its constant through a plain switch. Any id outside 1 to 16
     * returns null; for example 17 gives null, and fieldForId passes that null on unchanged.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return HEADER;
        case 2:
          return HOSPITAL_NAME;
        case 3:
          return PATIENT_NAME;
        case 4:
          return TRADE_TYPE;
        case 5:
          return ORDER_TYPE;
        case 6:
          return TRADE_FEE;
        case 7:
          return TRADE_STATUS;
        case 8:
          return TRADE_TIME;
        case 9:
          return TRADE_NO;
        case 10:
          return TRADE_DESC;
        case 11:
          return PAY_WAY_TYPE;
        case 12:
          return ORDER_NO;
        case 13:
          return INPATIENT_NO_SERI;
        case 14:
          return HIS_REG_NO;
        case 15:
          return MED_CARD_NO;
        case 16:
          return RECIPES;
        default:
          return null;
      }
    }

    /**
     * Strict form of findByThriftId for callers that must not receive null. Asking for id 17
     * throws IllegalArgumentException with the message "Field 17 doesn't exist!".
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) {
        throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      } else {
        return fields;
      }
    }

    /**
     * Exact, case-sensitive lookup by wire name such as "tradeFee"; an unknown name or one in
     * other casing returns null from the HashMap.
     */
    public static _Fields findByName(String name) {
      return byName.get(name);
    }

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }

    static {
      // The enum's static initializer runs after all sixteen constants are constructed, so every
      // constant is indexed under its wire name before findByName can be called.
      Iterator fieldIterator = EnumSet.allOf(_Fields.class).iterator();

      while(fieldIterator.hasNext()) {
        _Fields field = (_Fields)fieldIterator.next();
        byName.put(field.getFieldName(), field);
      }

    }

    private _Fields(short thriftId, String fieldName) {
      this._thriftId = thriftId;
      this._fieldName = fieldName;
    }
  }

  /**
   * Builds a fresh scheme object on each getScheme call; the scheme holds no state of its own, so
   * every call behaves the same.
   */
  private static class GetBillDetailRespStandardSchemeFactory implements SchemeFactory {
    private GetBillDetailRespStandardSchemeFactory() {
    }

    public GetBillDetailResp.GetBillDetailRespStandardScheme getScheme() {
      return new GetBillDetailResp.GetBillDetailRespStandardScheme();
    }
  }

  private static class GetBillDetailRespStandardScheme extends StandardScheme<GetBillDetailResp> {
    private GetBillDetailRespStandardScheme() {
    }

    /**
     * Reads field headers in a loop until the STOP marker. A field whose id is known and whose
     * wire type matches is stored and marked present. A known id with the wrong type, or an
     * unknown id, is skipped without error. For example, id 4 arriving as a STRING is skipped and
     * tradeType stays unset.
     */
    public void read(TProtocol iprot, GetBillDetailResp struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();

      while(true) {
        schemeField = iprot.readFieldBegin();
        // STOP closes the struct. validate runs only after every field has been consumed, so a
        // header that fails validation is reported only once the whole struct has been read from
        // the stream.
        if (schemeField.type == TType.STOP) {
          iprot.readStructEnd();
          struct.validate();
          return;
        }

        switch (schemeField.id) {
          case 1:
            if (schemeField.type == TType.STRUCT) {
              // A new RespHeader replaces whatever header the instance held, including the default
              // one from the no-arg constructor, before the nested struct reads itself from the
              // same protocol.
              struct.header = new RespHeader();
              struct.header.read(iprot);
              struct.setHeaderIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2:
            if (schemeField.type == TType.STRING) {
              struct.hospitalName = iprot.readString();
              // The string just read is non-null, so this call with true changes nothing; presence
              // for object fields comes from the non-null value, and only a false argument would
              // clear it.
              struct.setHospitalNameIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3:
            if (schemeField.type == TType.STRING) {
              struct.patientName = iprot.readString();
              struct.setPatientNameIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4:
            if (schemeField.type == TType.I32) {
              struct.tradeType = iprot.readI32();
              // Unlike the string fields, the primitive tradeType needs this call: it sets bit 0
              // of __isset_bitfield, without which write, equals and toString would treat the
              // value as absent.
              struct.setTradeTypeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5:
            if (schemeField.type == TType.I32) {
              struct.orderType = iprot.readI32();
              struct.setOrderTypeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6:
            if (schemeField.type == TType.STRING) {
              struct.tradeFee = iprot.readString();
              struct.setTradeFeeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7:
            if (schemeField.type == TType.STRING) {
              struct.tradeStatus = iprot.readString();
              struct.setTradeStatusIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8:
            if (schemeField.type == TType.STRING) {
              struct.tradeTime = iprot.readString();
              struct.setTradeTimeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9:
            if (schemeField.type == TType.STRING) {
              struct.tradeNo = iprot.readString();
              struct.setTradeNoIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10:
            if (schemeField.type == TType.STRING) {
              struct.tradeDesc = iprot.readString();
              struct.setTradeDescIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11:
            if (schemeField.type == TType.STRING) {
              struct.payWayType = iprot.readString();
              struct.setPayWayTypeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12:
            if (schemeField.type == TType.I64) {
              struct.orderNo = iprot.readI64();
              struct.setOrderNoIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13:
            if (schemeField.type == TType.STRING) {
              struct.inpatientNoSeri = iprot.readString();
              struct.setInpatientNoSeriIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 14:
            if (schemeField.type == TType.STRING) {
              struct.hisRegNo = iprot.readString();
              struct.setHisRegNoIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 15:
            if (schemeField.type == TType.STRING) {
              struct.medCardNo = iprot.readString();
              struct.setMedCardNoIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 16:
            if (schemeField.type == TType.LIST) {
              TList _list0 = iprot.readListBegin();
              // The element count from the list header presizes the new ArrayList, and exactly
              // that many RecipeDto structs are read in order. The list replaces the existing one
              // rather than appending to it.
              struct.recipes = new ArrayList(_list0.size);

              for(int _i1 = 0; _i1 < _list0.size; ++_i1) {
                RecipeDto _elem2 = new RecipeDto();
                _elem2.read(iprot);
                struct.recipes.add(_elem2);
              }

              iprot.readListEnd();
              struct.setRecipesIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Ids this struct does not know are skipped, so a payload that carries extra fields
            // can still be read, and the fields already stored are kept.
            TProtocolUtil.skip(iprot, schemeField.type);
        }

        // Every field, whether stored or skipped, is closed with readFieldEnd before the next
        // header is read, keeping the protocol positioned at the next field.
        iprot.readFieldEnd();
      }
    }

    /**
     * validate runs first, so a header that fails validation aborts before any bytes are written.
     * Fields then go out in ascending id order. Null object fields are left out entirely; the
     * three optional primitives are written only when their isset bit is on.
     */
    public void write(TProtocol oprot, GetBillDetailResp struct) throws TException {
      struct.validate();
      oprot.writeStructBegin(GetBillDetailResp.STRUCT_DESC);
      if (struct.header != null) {
        oprot.writeFieldBegin(GetBillDetailResp.HEADER_FIELD_DESC);
        struct.header.write(oprot);
        oprot.writeFieldEnd();
      }

      if (struct.hospitalName != null) {
        oprot.writeFieldBegin(GetBillDetailResp.HOSPITAL_NAME_FIELD_DESC);
        oprot.writeString(struct.hospitalName);
        oprot.writeFieldEnd();
      }

      if (struct.patientName != null) {
        oprot.writeFieldBegin(GetBillDetailResp.PATIENT_NAME_FIELD_DESC);
        oprot.writeString(struct.patientName);
        oprot.writeFieldEnd();
      }

      // Presence here is the bit, not the value. A tradeType explicitly set to 0 is written, while
      // a stored 7 whose bit was cleared by unsetTradeType is left out.
      if (struct.isSetTradeType()) {
        oprot.writeFieldBegin(GetBillDetailResp.TRADE_TYPE_FIELD_DESC);
        oprot.writeI32(struct.tradeType);
        oprot.writeFieldEnd();
      }

      if (struct.isSetOrderType()) {
        oprot.writeFieldBegin(GetBillDetailResp.ORDER_TYPE_FIELD_DESC);
        oprot.writeI32(struct.orderType);
        oprot.writeFieldEnd();
      }

      if (struct.tradeFee != null) {
        oprot.writeFieldBegin(GetBillDetailResp.TRADE_FEE_FIELD_DESC);
        oprot.writeString(struct.tradeFee);
        oprot.writeFieldEnd();
      }

      if (struct.tradeStatus != null) {
        oprot.writeFieldBegin(GetBillDetailResp.TRADE_STATUS_FIELD_DESC);
        oprot.writeString(struct.tradeStatus);
        oprot.writeFieldEnd();
      }

      if (struct.tradeTime != null) {
        oprot.writeFieldBegin(GetBillDetailResp.TRADE_TIME_FIELD_DESC);
        oprot.writeString(struct.tradeTime);
        oprot.writeFieldEnd();
      }

      if (struct.tradeNo != null) {
        oprot.writeFieldBegin(GetBillDetailResp.TRADE_NO_FIELD_DESC);
        oprot.writeString(struct.tradeNo);
        oprot.writeFieldEnd();
      }

      if (struct.tradeDesc != null) {
        oprot.writeFieldBegin(GetBillDetailResp.TRADE_DESC_FIELD_DESC);
        oprot.writeString(struct.tradeDesc);
        oprot.writeFieldEnd();
      }

      if (struct.payWayType != null) {
        oprot.writeFieldBegin(GetBillDetailResp.PAY_WAY_TYPE_FIELD_DESC);
        oprot.writeString(struct.payWayType);
        oprot.writeFieldEnd();
      }

      if (struct.isSetOrderNo()) {
        oprot.writeFieldBegin(GetBillDetailResp.ORDER_NO_FIELD_DESC);
        oprot.writeI64(struct.orderNo);
        oprot.writeFieldEnd();
      }

      if (struct.inpatientNoSeri != null) {
        oprot.writeFieldBegin(GetBillDetailResp.INPATIENT_NO_SERI_FIELD_DESC);
        oprot.writeString(struct.inpatientNoSeri);
        oprot.writeFieldEnd();
      }

      if (struct.hisRegNo != null) {
        oprot.writeFieldBegin(GetBillDetailResp.HIS_REG_NO_FIELD_DESC);
        oprot.writeString(struct.hisRegNo);
        oprot.writeFieldEnd();
      }

      if (struct.medCardNo != null) {
        oprot.writeFieldBegin(GetBillDetailResp.MED_CARD_NO_FIELD_DESC);
        oprot.writeString(struct.medCardNo);
        oprot.writeFieldEnd();
      }

      if (struct.recipes != null) {
        oprot.writeFieldBegin(GetBillDetailResp.RECIPES_FIELD_DESC);
        // The list header declares STRUCT elements and a count taken from the same list just
        // before iterating, so the count matches the number of elements that follow, which read
        // depends on.
        oprot.writeListBegin(new TList(TType.STRUCT, struct.recipes.size()));
        Iterator recipeIterator = struct.recipes.iterator();

        while(recipeIterator.hasNext()) {
          RecipeDto _iter3 = (RecipeDto)recipeIterator.next();
          _iter3.write(oprot);
        }

        oprot.writeListEnd();
        oprot.writeFieldEnd();
      }

      // The stop marker is what the read loop waits for; without it, a reader would treat the
      // bytes that follow as another field header.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }

  /**
   * Presence bits for the primitive optionals: bit 0 is tradeType, bit 1 is orderType, bit 2 is
   * orderNo. With tradeType and orderNo set, the byte is 1 + 4 = 5.
   */
  private byte __isset_bitfield = 0;
  private RespHeader header;
  private String hospitalName;
  private String patientName;
  /**
   * A primitive field cannot be null, so a default 0 cannot be told apart from an explicit 0
   * without bit 0 of __isset_bitfield.
   */
  private int tradeType;
  private int orderType;
  private String tradeFee;
  private String tradeStatus;
  private String tradeTime;
  private String tradeNo;
  private String tradeDesc;
  private String payWayType;
  /**
   * Read as a Thrift I64 and tracked by bit 2. Its getter returns the stored number even when that
   * bit is clear.
   */
  private long orderNo;
  private String inpatientNoSeri;
  private String hisRegNo;
  private String medCardNo;
  private List<RecipeDto> recipes;

  /**
   * header and recipes start non-null, so a fresh instance already reports both as set, and write
   * emits a default header struct and an empty list for it. All other fields start null and all
   * three bits start clear.
   */
  public GetBillDetailResp() {
    this.header = new RespHeader();
    this.recipes = new ArrayList();
  }

  /**
   * Calls this() first and then overwrites every field. Passing null for header or recipes
   * therefore leaves them unset rather than defaulted. The optional primitives are not parameters,
   * so their bits stay 0 and write omits them until their setters are called.
   */
  public GetBillDetailResp(RespHeader header, String hospitalName, String patientName, String tradeFee, String tradeStatus, String tradeTime, String tradeNo, String tradeDesc, String payWayType, String inpatientNoSeri, String hisRegNo, String medCardNo, List<RecipeDto> recipes) {
    this();
    this.header = header;
    this.hospitalName = hospitalName;
    this.patientName = patientName;
    this.tradeFee = tradeFee;
    this.tradeStatus = tradeStatus;
    this.tradeTime = tradeTime;
    this.tradeNo = tradeNo;
    this.tradeDesc = tradeDesc;
    this.payWayType = payWayType;
    this.inpatientNoSeri = inpatientNoSeri;
    this.hisRegNo = hisRegNo;
    this.medCardNo = medCardNo;
    this.recipes = recipes;
  }

  /**
   * The bitfield is copied first, so the copy's optional presence matches the source. header is
   * rebuilt through RespHeader's copy constructor, and strings are shared because Java strings are
   * immutable. The primitive values are copied whether or not their bits are set.
   */
  public GetBillDetailResp(GetBillDetailResp other) {
    this.__isset_bitfield = other.__isset_bitfield;
    if (other.isSetHeader()) {
      this.header = new RespHeader(other.header);
    }

    if (other.isSetHospitalName()) {
      this.hospitalName = other.hospitalName;
    }

    if (other.isSetPatientName()) {
      this.patientName = other.patientName;
    }

    this.tradeType = other.tradeType;
    this.orderType = other.orderType;
    if (other.isSetTradeFee()) {
      this.tradeFee = other.tradeFee;
    }

    if (other.isSetTradeStatus()) {
      this.tradeStatus = other.tradeStatus;
    }

    if (other.isSetTradeTime()) {
      this.tradeTime = other.tradeTime;
    }

    if (other.isSetTradeNo()) {
      this.tradeNo = other.tradeNo;
    }

    if (other.isSetTradeDesc()) {
      this.tradeDesc = other.tradeDesc;
    }

    if (other.isSetPayWayType()) {
      this.payWayType = other.payWayType;
    }

    this.orderNo = other.orderNo;
    if (other.isSetInpatientNoSeri()) {
      this.inpatientNoSeri = other.inpatientNoSeri;
    }

    if (other.isSetHisRegNo()) {
      this.hisRegNo = other.hisRegNo;
    }

    if (other.isSetMedCardNo()) {
      this.medCardNo = other.medCardNo;
    }

    if (other.isSetRecipes()) {
      // The copy gets its own presized list, and each element goes through the RecipeDto copy
      // constructor instead of sharing the source's element references.
      List<RecipeDto> __this__recipes = new ArrayList(other.recipes.size());
      Iterator recipeIterator = other.recipes.iterator();

      while(recipeIterator.hasNext()) {
        RecipeDto other_element = (RecipeDto)recipeIterator.next();
        __this__recipes.add(new RecipeDto(other_element));
      }

      this.recipes = __this__recipes;
    }

  }

  /**
   * Returns a new instance built by the copy constructor, with the same field-by-field copying
   * rules.
   */
  public GetBillDetailResp deepCopy() {
    return new GetBillDetailResp(this);
  }

  /**
   * Returns null for an id this struct does not define, because it delegates to findByThriftId
   * rather than the throwing variant.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Restores the no-arg constructor's state: header and recipes become fresh non-null objects
   * rather than null, the other object fields become null, and each primitive has its bit cleared
   * and its value zeroed.
   */
  public void clear() {
    this.header = new RespHeader();
    this.hospitalName = null;
    this.patientName = null;
    this.setTradeTypeIsSet(false);
    this.tradeType = 0;
    this.setOrderTypeIsSet(false);
    this.orderType = 0;
    this.tradeFee = null;
    this.tradeStatus = null;
    this.tradeTime = null;
    this.tradeNo = null;
    this.tradeDesc = null;
    this.payWayType = null;
    this.setOrderNoIsSet(false);
    this.orderNo = 0L;
    this.inpatientNoSeri = null;
    this.hisRegNo = null;
    this.medCardNo = null;
    this.recipes = new ArrayList();
  }

  public RespHeader getHeader() {
    return this.header;
  }

  public void setHeader(RespHeader header) {
    this.header = header;
  }

  /**
   * Sets header to null, which is what makes it count as unset. clear, in contrast, installs a
   * fresh header, which stays set.
   */
  public void unsetHeader() {
    this.header = null;
  }

  public boolean isSetHeader() {
    return this.header != null;
  }

  /**
   * A true argument does nothing here, because presence for an object field is simply non-null;
   * only false clears the header. The other object-typed IsSet setters below follow the same rule.
   */
  public void setHeaderIsSet(boolean value) {
    if (!value) {
      this.header = null;
    }

  }

  public String getHospitalName() {
    return this.hospitalName;
  }

  public void setHospitalName(String hospitalName) {
    this.hospitalName = hospitalName;
  }

  public void unsetHospitalName() {
    this.hospitalName = null;
  }

  public boolean isSetHospitalName() {
    return this.hospitalName != null;
  }

  public void setHospitalNameIsSet(boolean value) {
    if (!value) {
      this.hospitalName = null;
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

  public boolean isSetPatientName() {
    return this.patientName != null;
  }

  public void setPatientNameIsSet(boolean value) {
    if (!value) {
      this.patientName = null;
    }

  }

  public int getTradeType() {
    return this.tradeType;
  }

  public void setTradeType(int tradeType) {
    this.tradeType = tradeType;
    this.setTradeTypeIsSet(true);
  }

  /**
   * Clears only bit 0; the stored number stays, so getTradeType still returns it, while write,
   * equals, hashCode, compareTo and toString treat the field as absent.
   */
  public void unsetTradeType() {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
  }

  public boolean isSetTradeType() {
    return EncodingUtils.testBit(this.__isset_bitfield, 0);
  }

  /**
   * EncodingUtils.setBit changes only bit 0 and leaves the others alone. For example, a byte of 4
   * (only orderNo set) becomes 5 when called with true.
   */
  public void setTradeTypeIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
  }

  public int getOrderType() {
    return this.orderType;
  }

  /**
   * Stores the value and sets bit 1 together, so any orderType assigned through this setter, 0
   * included, is treated as present.
   */
  public void setOrderType(int orderType) {
    this.orderType = orderType;
    this.setOrderTypeIsSet(true);
  }

  /**
   * Clears bit 1 only, leaving the stored value; a byte of 7 (all three set) becomes 5.
   */
  public void unsetOrderType() {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
  }

  public boolean isSetOrderType() {
    return EncodingUtils.testBit(this.__isset_bitfield, 1);
  }

  public void setOrderTypeIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
  }

  public String getTradeFee() {
    return this.tradeFee;
  }

  public void setTradeFee(String tradeFee) {
    this.tradeFee = tradeFee;
  }

  public void unsetTradeFee() {
    this.tradeFee = null;
  }

  public boolean isSetTradeFee() {
    return this.tradeFee != null;
  }

  public void setTradeFeeIsSet(boolean value) {
    if (!value) {
      this.tradeFee = null;
    }

  }

  public String getTradeStatus() {
    return this.tradeStatus;
  }

  public void setTradeStatus(String tradeStatus) {
    this.tradeStatus = tradeStatus;
  }

  public void unsetTradeStatus() {
    this.tradeStatus = null;
  }

  public boolean isSetTradeStatus() {
    return this.tradeStatus != null;
  }

  public void setTradeStatusIsSet(boolean value) {
    if (!value) {
      this.tradeStatus = null;
    }

  }

  public String getTradeTime() {
    return this.tradeTime;
  }

  public void setTradeTime(String tradeTime) {
    this.tradeTime = tradeTime;
  }

  public void unsetTradeTime() {
    this.tradeTime = null;
  }

  public boolean isSetTradeTime() {
    return this.tradeTime != null;
  }

  public void setTradeTimeIsSet(boolean value) {
    if (!value) {
      this.tradeTime = null;
    }

  }

  public String getTradeNo() {
    return this.tradeNo;
  }

  public void setTradeNo(String tradeNo) {
    this.tradeNo = tradeNo;
  }

  public void unsetTradeNo() {
    this.tradeNo = null;
  }

  public boolean isSetTradeNo() {
    return this.tradeNo != null;
  }

  public void setTradeNoIsSet(boolean value) {
    if (!value) {
      this.tradeNo = null;
    }

  }

  public String getTradeDesc() {
    return this.tradeDesc;
  }

  public void setTradeDesc(String tradeDesc) {
    this.tradeDesc = tradeDesc;
  }

  public void unsetTradeDesc() {
    this.tradeDesc = null;
  }

  public boolean isSetTradeDesc() {
    return this.tradeDesc != null;
  }

  public void setTradeDescIsSet(boolean value) {
    if (!value) {
      this.tradeDesc = null;
    }

  }

  public String getPayWayType() {
    return this.payWayType;
  }

  public void setPayWayType(String payWayType) {
    this.payWayType = payWayType;
  }

  public void unsetPayWayType() {
    this.payWayType = null;
  }

  public boolean isSetPayWayType() {
    return this.payWayType != null;
  }

  public void setPayWayTypeIsSet(boolean value) {
    if (!value) {
      this.payWayType = null;
    }

  }

  public long getOrderNo() {
    return this.orderNo;
  }

  /**
   * Stores the value and sets bit 2; after this call on a fresh instance the bitfield is 4.
   */
  public void setOrderNo(long orderNo) {
    this.orderNo = orderNo;
    this.setOrderNoIsSet(true);
  }

  /**
   * Clears bit 2 only; getOrderNo keeps returning the old number, but write omits it.
   */
  public void unsetOrderNo() {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 2);
  }

  public boolean isSetOrderNo() {
    return EncodingUtils.testBit(this.__isset_bitfield, 2);
  }

  public void setOrderNoIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 2, value);
  }

  public String getInpatientNoSeri() {
    return this.inpatientNoSeri;
  }

  public void setInpatientNoSeri(String inpatientNoSeri) {
    this.inpatientNoSeri = inpatientNoSeri;
  }

  public void unsetInpatientNoSeri() {
    this.inpatientNoSeri = null;
  }

  public boolean isSetInpatientNoSeri() {
    return this.inpatientNoSeri != null;
  }

  public void setInpatientNoSeriIsSet(boolean value) {
    if (!value) {
      this.inpatientNoSeri = null;
    }

  }

  public String getHisRegNo() {
    return this.hisRegNo;
  }

  public void setHisRegNo(String hisRegNo) {
    this.hisRegNo = hisRegNo;
  }

  public void unsetHisRegNo() {
    this.hisRegNo = null;
  }

  public boolean isSetHisRegNo() {
    return this.hisRegNo != null;
  }

  public void setHisRegNoIsSet(boolean value) {
    if (!value) {
      this.hisRegNo = null;
    }

  }

  public String getMedCardNo() {
    return this.medCardNo;
  }

  public void setMedCardNo(String medCardNo) {
    this.medCardNo = medCardNo;
  }

  public void unsetMedCardNo() {
    this.medCardNo = null;
  }

  public boolean isSetMedCardNo() {
    return this.medCardNo != null;
  }

  public void setMedCardNoIsSet(boolean value) {
    if (!value) {
      this.medCardNo = null;
    }

  }

  /**
   * Reports 0 both when the list is null and when it is empty, so this count alone cannot tell
   * whether recipes is set.
   */
  public int getRecipesSize() {
    return this.recipes == null ? 0 : this.recipes.size();
  }

  /**
   * Returns null rather than an empty iterator when the list is null, so callers must check before
   * iterating.
   */
  public Iterator<RecipeDto> getRecipesIterator() {
    return this.recipes == null ? null : this.recipes.iterator();
  }

  /**
   * Creates the list on demand, which matters after unsetRecipes or a null passed to setRecipes.
   * The element is appended with no duplicate check.
   */
  public void addToRecipes(RecipeDto elem) {
    if (this.recipes == null) {
      this.recipes = new ArrayList();
    }

    this.recipes.add(elem);
  }

  /**
   * Returns the instance's own list, not a copy, so adding or removing through it changes this
   * object and what write will emit.
   */
  public List<RecipeDto> getRecipes() {
    return this.recipes;
  }

  /**
   * Stores the given reference as is; a null argument makes recipes unset, and later changes to
   * the caller's list show up here.
   */
  public void setRecipes(List<RecipeDto> recipes) {
    this.recipes = recipes;
  }

  public void unsetRecipes() {
    this.recipes = null;
  }

  public boolean isSetRecipes() {
    return this.recipes != null;
  }

  public void setRecipesIsSet(boolean value) {
    if (!value) {
      this.recipes = null;
    }

  }

  /**
   * Generic setter keyed by _Fields. A null value unsets the field; any other value is cast to the
   * field's Java type, so a value of the wrong type throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch(field) {
      case HEADER:
        if (value == null) {
          this.unsetHeader();
        } else {
          this.setHeader((RespHeader)value);
        }
        break;
      case HOSPITAL_NAME:
        if (value == null) {
          this.unsetHospitalName();
        } else {
          this.setHospitalName((String)value);
        }
        break;
      case PATIENT_NAME:
        if (value == null) {
          this.unsetPatientName();
        } else {
          this.setPatientName((String)value);
        }
        break;
      case TRADE_TYPE:
        if (value == null) {
          this.unsetTradeType();
        } else {
          // The Integer is unboxed and passed to setTradeType, which also sets bit 0. For example,
          // a value of 3 stores tradeType 3 and makes isSetTradeType true.
          this.setTradeType((Integer)value);
        }
        break;
      case ORDER_TYPE:
        if (value == null) {
          this.unsetOrderType();
        } else {
          this.setOrderType((Integer)value);
        }
        break;
      case TRADE_FEE:
        if (value == null) {
          this.unsetTradeFee();
        } else {
          this.setTradeFee((String)value);
        }
        break;
      case TRADE_STATUS:
        if (value == null) {
          this.unsetTradeStatus();
        } else {
          this.setTradeStatus((String)value);
        }
        break;
      case TRADE_TIME:
        if (value == null) {
          this.unsetTradeTime();
        } else {
          this.setTradeTime((String)value);
        }
        break;
      case TRADE_NO:
        if (value == null) {
          this.unsetTradeNo();
        } else {
          this.setTradeNo((String)value);
        }
        break;
      case TRADE_DESC:
        if (value == null) {
          this.unsetTradeDesc();
        } else {
          this.setTradeDesc((String)value);
        }
        break;
      case PAY_WAY_TYPE:
        if (value == null) {
          this.unsetPayWayType();
        } else {
          this.setPayWayType((String)value);
        }
        break;
      case ORDER_NO:
        if (value == null) {
          this.unsetOrderNo();
        } else {
          this.setOrderNo((Long)value);
        }
        break;
      case INPATIENT_NO_SERI:
        if (value == null) {
          this.unsetInpatientNoSeri();
        } else {
          this.setInpatientNoSeri((String)value);
        }
        break;
      case HIS_REG_NO:
        if (value == null) {
          this.unsetHisRegNo();
        } else {
          this.setHisRegNo((String)value);
        }
        break;
      case MED_CARD_NO:
        if (value == null) {
          this.unsetMedCardNo();
        } else {
          this.setMedCardNo((String)value);
        }
        break;
      case RECIPES:
        if (value == null) {
          this.unsetRecipes();
        } else {
          // The value is cast to a raw List, so its element types are not checked here; a
          // non-RecipeDto element would only fail later where elements are used as RecipeDto.
          this.setRecipes((List)value);
        }
    }

  }

  /**
   * Generic getter keyed by _Fields; primitives come back autoboxed. It returns the stored number
   * even when the field's bit is clear, so isSet is the way to tell absent from zero. A null
   * argument fails in the enum switch with NullPointerException.
   */
  public Object getFieldValue(_Fields field) {
    switch(field) {
      case HEADER:
        return this.getHeader();
      case HOSPITAL_NAME:
        return this.getHospitalName();
      case PATIENT_NAME:
        return this.getPatientName();
      case TRADE_TYPE:
        return this.getTradeType();
      case ORDER_TYPE:
        return this.getOrderType();
      case TRADE_FEE:
        return this.getTradeFee();
      case TRADE_STATUS:
        return this.getTradeStatus();
      case TRADE_TIME:
        return this.getTradeTime();
      case TRADE_NO:
        return this.getTradeNo();
      case TRADE_DESC:
        return this.getTradeDesc();
      case PAY_WAY_TYPE:
        return this.getPayWayType();
      case ORDER_NO:
        return this.getOrderNo();
      case INPATIENT_NO_SERI:
        return this.getInpatientNoSeri();
      case HIS_REG_NO:
        return this.getHisRegNo();
      case MED_CARD_NO:
        return this.getMedCardNo();
      case RECIPES:
        return this.getRecipes();
      default:
        throw new IllegalStateException();
    }
  }

  /**
   * Unlike getFieldValue, a null argument is rejected explicitly with IllegalArgumentException
   * before the switch.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    } else {
      switch (field) {
        case HEADER:
          return this.isSetHeader();
        case HOSPITAL_NAME:
          return this.isSetHospitalName();
        case PATIENT_NAME:
          return this.isSetPatientName();
        case TRADE_TYPE:
          return this.isSetTradeType();
        case ORDER_TYPE:
          return this.isSetOrderType();
        case TRADE_FEE:
          return this.isSetTradeFee();
        case TRADE_STATUS:
          return this.isSetTradeStatus();
        case TRADE_TIME:
          return this.isSetTradeTime();
        case TRADE_NO:
          return this.isSetTradeNo();
        case TRADE_DESC:
          return this.isSetTradeDesc();
        case PAY_WAY_TYPE:
          return this.isSetPayWayType();
        case ORDER_NO:
          return this.isSetOrderNo();
        case INPATIENT_NO_SERI:
          return this.isSetInpatientNoSeri();
        case HIS_REG_NO:
          return this.isSetHisRegNo();
        case MED_CARD_NO:
          return this.isSetMedCardNo();
        case RECIPES:
          return this.isSetRecipes();
        default:
          throw new IllegalStateException();
      }
    }
  }

  /**
   * Returns false for null or for any object that is not a GetBillDetailResp, and otherwise uses
   * the typed overload.
   */
  public boolean equals(Object that) {
    return that == null ? false : (that instanceof GetBillDetailResp ? this.equals((GetBillDetailResp)that) : false);
  }

  /**
   * Compares fields in id order. Two absent fields count as equal, one present and one absent
   * means not equal, and only when both are present are the values compared. Primitive values are
   * compared only when both bits are set, so two instances with tradeType unset but stored values
   * 0 and 9 still compare equal.
   */
  public boolean equals(GetBillDetailResp that) {
    if (that == null) {
      return false;
    } else {
      boolean this_present_header = this.isSetHeader();
      boolean that_present_header = that.isSetHeader();
      if (this_present_header || that_present_header) {
        if (!this_present_header || !that_present_header) {
          return false;
        }

        // Header equality is whatever RespHeader.equals decides for the nested struct.
        if (!this.header.equals(that.header)) {
          return false;
        }
      }

      boolean this_present_hospitalName = this.isSetHospitalName();
      boolean that_present_hospitalName = that.isSetHospitalName();
      if (this_present_hospitalName || that_present_hospitalName) {
        if (!this_present_hospitalName || !that_present_hospitalName) {
          return false;
        }

        if (!this.hospitalName.equals(that.hospitalName)) {
          return false;
        }
      }

      boolean this_present_patientName = this.isSetPatientName();
      boolean that_present_patientName = that.isSetPatientName();
      if (this_present_patientName || that_present_patientName) {
        if (!this_present_patientName || !that_present_patientName) {
          return false;
        }

        if (!this.patientName.equals(that.patientName)) {
          return false;
        }
      }

      boolean this_present_tradeType = this.isSetTradeType();
      boolean that_present_tradeType = that.isSetTradeType();
      if (this_present_tradeType || that_present_tradeType) {
        if (!this_present_tradeType || !that_present_tradeType) {
          return false;
        }

        if (this.tradeType != that.tradeType) {
          return false;
        }
      }

      boolean this_present_orderType = this.isSetOrderType();
      boolean that_present_orderType = that.isSetOrderType();
      if (this_present_orderType || that_present_orderType) {
        if (!this_present_orderType || !that_present_orderType) {
          return false;
        }

        if (this.orderType != that.orderType) {
          return false;
        }
      }

      boolean this_present_tradeFee = this.isSetTradeFee();
      boolean that_present_tradeFee = that.isSetTradeFee();
      if (this_present_tradeFee || that_present_tradeFee) {
        if (!this_present_tradeFee || !that_present_tradeFee) {
          return false;
        }

        if (!this.tradeFee.equals(that.tradeFee)) {
          return false;
        }
      }

      boolean this_present_tradeStatus = this.isSetTradeStatus();
      boolean that_present_tradeStatus = that.isSetTradeStatus();
      if (this_present_tradeStatus || that_present_tradeStatus) {
        if (!this_present_tradeStatus || !that_present_tradeStatus) {
          return false;
        }

        if (!this.tradeStatus.equals(that.tradeStatus)) {
          return false;
        }
      }

      boolean this_present_tradeTime = this.isSetTradeTime();
      boolean that_present_tradeTime = that.isSetTradeTime();
      if (this_present_tradeTime || that_present_tradeTime) {
        if (!this_present_tradeTime || !that_present_tradeTime) {
          return false;
        }

        if (!this.tradeTime.equals(that.tradeTime)) {
          return false;
        }
      }

      boolean this_present_tradeNo = this.isSetTradeNo();
      boolean that_present_tradeNo = that.isSetTradeNo();
      if (this_present_tradeNo || that_present_tradeNo) {
        if (!this_present_tradeNo || !that_present_tradeNo) {
          return false;
        }

        if (!this.tradeNo.equals(that.tradeNo)) {
          return false;
        }
      }

      boolean this_present_tradeDesc = this.isSetTradeDesc();
      boolean that_present_tradeDesc = that.isSetTradeDesc();
      if (this_present_tradeDesc || that_present_tradeDesc) {
        if (!this_present_tradeDesc || !that_present_tradeDesc) {
          return false;
        }

        if (!this.tradeDesc.equals(that.tradeDesc)) {
          return false;
        }
      }

      boolean this_present_payWayType = this.isSetPayWayType();
      boolean that_present_payWayType = that.isSetPayWayType();
      if (this_present_payWayType || that_present_payWayType) {
        if (!this_present_payWayType || !that_present_payWayType) {
          return false;
        }

        if (!this.payWayType.equals(that.payWayType)) {
          return false;
        }
      }

      boolean this_present_orderNo = this.isSetOrderNo();
      boolean that_present_orderNo = that.isSetOrderNo();
      if (this_present_orderNo || that_present_orderNo) {
        if (!this_present_orderNo || !that_present_orderNo) {
          return false;
        }

        if (this.orderNo != that.orderNo) {
          return false;
        }
      }

      boolean this_present_inpatientNoSeri = this.isSetInpatientNoSeri();
      boolean that_present_inpatientNoSeri = that.isSetInpatientNoSeri();
      if (this_present_inpatientNoSeri || that_present_inpatientNoSeri) {
        if (!this_present_inpatientNoSeri || !that_present_inpatientNoSeri) {
          return false;
        }

        if (!this.inpatientNoSeri.equals(that.inpatientNoSeri)) {
          return false;
        }
      }

      boolean this_present_hisRegNo = this.isSetHisRegNo();
      boolean that_present_hisRegNo = that.isSetHisRegNo();
      if (this_present_hisRegNo || that_present_hisRegNo) {
        if (!this_present_hisRegNo || !that_present_hisRegNo) {
          return false;
        }

        if (!this.hisRegNo.equals(that.hisRegNo)) {
          return false;
        }
      }

      boolean this_present_medCardNo = this.isSetMedCardNo();
      boolean that_present_medCardNo = that.isSetMedCardNo();
      if (this_present_medCardNo || that_present_medCardNo) {
        if (!this_present_medCardNo || !that_present_medCardNo) {
          return false;
        }

        if (!this.medCardNo.equals(that.medCardNo)) {
          return false;
        }
      }

      boolean this_present_recipes = this.isSetRecipes();
      boolean that_present_recipes = that.isSetRecipes();
      if (this_present_recipes || that_present_recipes) {
        if (!this_present_recipes || !that_present_recipes) {
          return false;
        }

        // Uses List.equals, which is order-sensitive and compares elements pairwise with
        // RecipeDto.equals.
        if (!this.recipes.equals(that.recipes)) {
          return false;
        }
      }

      return true;
    }
  }

  /**
   * For each field, in id order, a presence flag is added and then the value only if present, the
   * same gating that equals uses. Equal instances therefore build equal lists and get equal
   * hashes, and an unset primitive's stored value never affects the result.
   */
  public int hashCode() {
    List<Object> list = new ArrayList();
    boolean present_header = this.isSetHeader();
    list.add(present_header);
    if (present_header) {
      list.add(this.header);
    }

    boolean present_hospitalName = this.isSetHospitalName();
    list.add(present_hospitalName);
    if (present_hospitalName) {
      list.add(this.hospitalName);
    }

    boolean present_patientName = this.isSetPatientName();
    list.add(present_patientName);
    if (present_patientName) {
      list.add(this.patientName);
    }

    boolean present_tradeType = this.isSetTradeType();
    list.add(present_tradeType);
    if (present_tradeType) {
      // Only the set value is added, as a boxed Integer; the flag before it still separates absent
      // from an explicit 0.
      list.add(this.tradeType);
    }

    boolean present_orderType = this.isSetOrderType();
    list.add(present_orderType);
    if (present_orderType) {
      list.add(this.orderType);
    }

    boolean present_tradeFee = this.isSetTradeFee();
    list.add(present_tradeFee);
    if (present_tradeFee) {
      list.add(this.tradeFee);
    }

    boolean present_tradeStatus = this.isSetTradeStatus();
    list.add(present_tradeStatus);
    if (present_tradeStatus) {
      list.add(this.tradeStatus);
    }

    boolean present_tradeTime = this.isSetTradeTime();
    list.add(present_tradeTime);
    if (present_tradeTime) {
      list.add(this.tradeTime);
    }

    boolean present_tradeNo = this.isSetTradeNo();
    list.add(present_tradeNo);
    if (present_tradeNo) {
      list.add(this.tradeNo);
    }

    boolean present_tradeDesc = this.isSetTradeDesc();
    list.add(present_tradeDesc);
    if (present_tradeDesc) {
      list.add(this.tradeDesc);
    }

    boolean present_payWayType = this.isSetPayWayType();
    list.add(present_payWayType);
    if (present_payWayType) {
      list.add(this.payWayType);
    }

    boolean present_orderNo = this.isSetOrderNo();
    list.add(present_orderNo);
    if (present_orderNo) {
      list.add(this.orderNo);
    }

    boolean present_inpatientNoSeri = this.isSetInpatientNoSeri();
    list.add(present_inpatientNoSeri);
    if (present_inpatientNoSeri) {
      list.add(this.inpatientNoSeri);
    }

    boolean present_hisRegNo = this.isSetHisRegNo();
    list.add(present_hisRegNo);
    if (present_hisRegNo) {
      list.add(this.hisRegNo);
    }

    boolean present_medCardNo = this.isSetMedCardNo();
    list.add(present_medCardNo);
    if (present_medCardNo) {
      list.add(this.medCardNo);
    }

    boolean present_recipes = this.isSetRecipes();
    list.add(present_recipes);
    if (present_recipes) {
      list.add(this.recipes);
    }

    return list.hashCode();
  }

  /**
   * If the classes differ, their names decide the order. Otherwise fields are compared in id
   * order, and the first difference wins. Within a field, unset sorts before set because Boolean
   * false is less than true, so an instance without tradeType sorts before one that has it. other
   * must not be null, since getClass is called on it.
   */
  public int compareTo(GetBillDetailResp other) {
    if (!this.getClass().equals(other.getClass())) {
      return this.getClass().getName().compareTo(other.getClass().getName());
    } else {
      int lastComparison = 0;
      lastComparison = Boolean.valueOf(this.isSetHeader()).compareTo(other.isSetHeader());
      if (lastComparison != 0) {
        return lastComparison;
      } else {
        if (this.isSetHeader()) {
          // For a nested struct, TBaseHelper hands the comparison on to the struct's own
          // compareTo.
          lastComparison = TBaseHelper.compareTo(this.header, other.header);
          if (lastComparison != 0) {
            return lastComparison;
          }
        }

        lastComparison = Boolean.valueOf(this.isSetHospitalName()).compareTo(other.isSetHospitalName());
        if (lastComparison != 0) {
          return lastComparison;
        } else {
          if (this.isSetHospitalName()) {
            lastComparison = TBaseHelper.compareTo(this.hospitalName, other.hospitalName);
            if (lastComparison != 0) {
              return lastComparison;
            }
          }

          lastComparison = Boolean.valueOf(this.isSetPatientName()).compareTo(other.isSetPatientName());
          if (lastComparison != 0) {
            return lastComparison;
          } else {
            if (this.isSetPatientName()) {
              lastComparison = TBaseHelper.compareTo(this.patientName, other.patientName);
              if (lastComparison != 0) {
                return lastComparison;
              }
            }

            lastComparison = Boolean.valueOf(this.isSetTradeType()).compareTo(other.isSetTradeType());
            if (lastComparison != 0) {
              return lastComparison;
            } else {
              if (this.isSetTradeType()) {
                // Reached only when both sides have bit 0 set, because the presence comparison
                // above already returned for a mismatch, so stored values of unset fields never
                // affect ordering.
                lastComparison = TBaseHelper.compareTo(this.tradeType, other.tradeType);
                if (lastComparison != 0) {
                  return lastComparison;
                }
              }

              lastComparison = Boolean.valueOf(this.isSetOrderType()).compareTo(other.isSetOrderType());
              if (lastComparison != 0) {
                return lastComparison;
              } else {
                if (this.isSetOrderType()) {
                  lastComparison = TBaseHelper.compareTo(this.orderType, other.orderType);
                  if (lastComparison != 0) {
                    return lastComparison;
                  }
                }

                lastComparison = Boolean.valueOf(this.isSetTradeFee()).compareTo(other.isSetTradeFee());
                if (lastComparison != 0) {
                  return lastComparison;
                } else {
                  if (this.isSetTradeFee()) {
                    lastComparison = TBaseHelper.compareTo(this.tradeFee, other.tradeFee);
                    if (lastComparison != 0) {
                      return lastComparison;
                    }
                  }

                  lastComparison = Boolean.valueOf(this.isSetTradeStatus()).compareTo(other.isSetTradeStatus());
                  if (lastComparison != 0) {
                    return lastComparison;
                  } else {
                    if (this.isSetTradeStatus()) {
                      lastComparison = TBaseHelper.compareTo(this.tradeStatus, other.tradeStatus);
                      if (lastComparison != 0) {
                        return lastComparison;
                      }
                    }

                    lastComparison = Boolean.valueOf(this.isSetTradeTime()).compareTo(other.isSetTradeTime());
                    if (lastComparison != 0) {
                      return lastComparison;
                    } else {
                      if (this.isSetTradeTime()) {
                        lastComparison = TBaseHelper.compareTo(this.tradeTime, other.tradeTime);
                        if (lastComparison != 0) {
                          return lastComparison;
                        }
                      }

                      lastComparison = Boolean.valueOf(this.isSetTradeNo()).compareTo(other.isSetTradeNo());
                      if (lastComparison != 0) {
                        return lastComparison;
                      } else {
                        if (this.isSetTradeNo()) {
                          lastComparison = TBaseHelper.compareTo(this.tradeNo, other.tradeNo);
                          if (lastComparison != 0) {
                            return lastComparison;
                          }
                        }

                        lastComparison = Boolean.valueOf(this.isSetTradeDesc()).compareTo(other.isSetTradeDesc());
                        if (lastComparison != 0) {
                          return lastComparison;
                        } else {
                          if (this.isSetTradeDesc()) {
                            lastComparison = TBaseHelper.compareTo(this.tradeDesc, other.tradeDesc);
                            if (lastComparison != 0) {
                              return lastComparison;
                            }
                          }

                          lastComparison = Boolean.valueOf(this.isSetPayWayType()).compareTo(other.isSetPayWayType());
                          if (lastComparison != 0) {
                            return lastComparison;
                          } else {
                            if (this.isSetPayWayType()) {
                              lastComparison = TBaseHelper.compareTo(this.payWayType, other.payWayType);
                              if (lastComparison != 0) {
                                return lastComparison;
                              }
                            }

                            lastComparison = Boolean.valueOf(this.isSetOrderNo()).compareTo(other.isSetOrderNo());
                            if (lastComparison != 0) {
                              return lastComparison;
                            } else {
                              if (this.isSetOrderNo()) {
                                lastComparison = TBaseHelper.compareTo(this.orderNo, other.orderNo);
                                if (lastComparison != 0) {
                                  return lastComparison;
                                }
                              }

                              lastComparison = Boolean.valueOf(this.isSetInpatientNoSeri()).compareTo(other.isSetInpatientNoSeri());
                              if (lastComparison != 0) {
                                return lastComparison;
                              } else {
                                if (this.isSetInpatientNoSeri()) {
                                  lastComparison = TBaseHelper.compareTo(this.inpatientNoSeri, other.inpatientNoSeri);
                                  if (lastComparison != 0) {
                                    return lastComparison;
                                  }
                                }

                                lastComparison = Boolean.valueOf(this.isSetHisRegNo()).compareTo(other.isSetHisRegNo());
                                if (lastComparison != 0) {
                                  return lastComparison;
                                } else {
                                  if (this.isSetHisRegNo()) {
                                    lastComparison = TBaseHelper.compareTo(this.hisRegNo, other.hisRegNo);
                                    if (lastComparison != 0) {
                                      return lastComparison;
                                    }
                                  }

                                  lastComparison = Boolean.valueOf(this.isSetMedCardNo()).compareTo(other.isSetMedCardNo());
                                  if (lastComparison != 0) {
                                    return lastComparison;
                                  } else {
                                    if (this.isSetMedCardNo()) {
                                      lastComparison = TBaseHelper.compareTo(this.medCardNo, other.medCardNo);
                                      if (lastComparison != 0) {
                                        return lastComparison;
                                      }
                                    }

                                    lastComparison = Boolean.valueOf(this.isSetRecipes()).compareTo(other.isSetRecipes());
                                    if (lastComparison != 0) {
                                      return lastComparison;
                                    } else {
                                      if (this.isSetRecipes()) {
                                        lastComparison = TBaseHelper.compareTo(this.recipes, other.recipes);
                                        if (lastComparison != 0) {
                                          return lastComparison;
                                        }
                                      }

                                      // Every field tied in both presence and value, which matches
                                      // the cases where equals returns true.
                                      return 0;
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
  }

  /**
   * Looks up the factory registered for the protocol's scheme class, here StandardScheme, and lets
   * a fresh scheme fill this instance in place.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Same dispatch as read, so validation and field order follow StandardScheme.write.
   */
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Builds a string like "GetBillDetailResp(header:..., hospitalName:null, ...)". Null object
   * fields print as "null", and the three optional primitives appear only when their bits are set.
   */
  public String toString() {
    StringBuilder sb = new StringBuilder("GetBillDetailResp(");
    boolean first = true;
    sb.append("header:");
    if (this.header == null) {
      sb.append("null");
    } else {
      sb.append(this.header);
    }

    first = false;
    if (!first) {
      sb.append(", ");
    }

    sb.append("hospitalName:");
    if (this.hospitalName == null) {
      sb.append("null");
    } else {
      sb.append(this.hospitalName);
    }

    first = false;
    if (!first) {
      sb.append(", ");
    }

    sb.append("patientName:");
    if (this.patientName == null) {
      sb.append("null");
    } else {
      sb.append(this.patientName);
    }

    first = false;
    // tradeType is printed only when bit 0 is set, so an unset field leaves no entry at all rather
    // than a misleading 0.
    if (this.isSetTradeType()) {
      if (!first) {
        sb.append(", ");
      }

      sb.append("tradeType:");
      sb.append(this.tradeType);
      first = false;
    }

    if (this.isSetOrderType()) {
      if (!first) {
        sb.append(", ");
      }

      sb.append("orderType:");
      sb.append(this.orderType);
      first = false;
    }

    if (!first) {
      sb.append(", ");
    }

    sb.append("tradeFee:");
    if (this.tradeFee == null) {
      sb.append("null");
    } else {
      sb.append(this.tradeFee);
    }

    first = false;
    if (!first) {
      sb.append(", ");
    }

    sb.append("tradeStatus:");
    if (this.tradeStatus == null) {
      sb.append("null");
    } else {
      sb.append(this.tradeStatus);
    }

    first = false;
    if (!first) {
      sb.append(", ");
    }

    sb.append("tradeTime:");
    if (this.tradeTime == null) {
      sb.append("null");
    } else {
      sb.append(this.tradeTime);
    }

    first = false;
    if (!first) {
      sb.append(", ");
    }

    sb.append("tradeNo:");
    if (this.tradeNo == null) {
      sb.append("null");
    } else {
      sb.append(this.tradeNo);
    }

    first = false;
    if (!first) {
      sb.append(", ");
    }

    sb.append("tradeDesc:");
    if (this.tradeDesc == null) {
      sb.append("null");
    } else {
      sb.append(this.tradeDesc);
    }

    first = false;
    if (!first) {
      sb.append(", ");
    }

    sb.append("payWayType:");
    if (this.payWayType == null) {
      sb.append("null");
    } else {
      sb.append(this.payWayType);
    }

    first = false;
    // orderNo follows the same rule as the other optionals: shown only when bit 2 is set, and its
    // stored value is hidden otherwise.
    if (this.isSetOrderNo()) {
      if (!first) {
        sb.append(", ");
      }

      sb.append("orderNo:");
      sb.append(this.orderNo);
      first = false;
    }

    if (!first) {
      sb.append(", ");
    }

    sb.append("inpatientNoSeri:");
    if (this.inpatientNoSeri == null) {
      sb.append("null");
    } else {
      sb.append(this.inpatientNoSeri);
    }

    first = false;
    if (!first) {
      sb.append(", ");
    }

    sb.append("hisRegNo:");
    if (this.hisRegNo == null) {
      sb.append("null");
    } else {
      sb.append(this.hisRegNo);
    }

    first = false;
    if (!first) {
      sb.append(", ");
    }

    sb.append("medCardNo:");
    if (this.medCardNo == null) {
      sb.append("null");
    } else {
      sb.append(this.medCardNo);
    }

    first = false;
    if (!first) {
      sb.append(", ");
    }

    sb.append("recipes:");
    if (this.recipes == null) {
      sb.append("null");
    } else {
      sb.append(this.recipes);
    }

    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * The only check is the nested header's own validation when a header is present. No field is
   * required here, so any mix of null fields passes. read calls this after STOP and write calls it
   * before emitting anything.
   */
  public void validate() throws TException {
    if (this.header != null) {
      this.header.validate();
    }

  }

  /**
   * Java serialization is routed through Thrift: the instance is written in compact protocol form
   * onto the object stream, and a TException is wrapped in an IOException so the serialization
   * contract holds.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      this.write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException e) {
      throw new IOException(e);
    }
  }

  /**
   * Java deserialization does not run this class's constructors, so header and recipes start null
   * and become set only if present in the stream. The bitfield is zeroed explicitly so that only
   * optional fields actually read get their bits. A TException is rethrown as IOException.
   */
  private void readObject(ObjectInputStream in) throws IOException {
    try {
      this.__isset_bitfield = 0;
      this.read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException e) {
      throw new IOException(e);
    }
  }

}
