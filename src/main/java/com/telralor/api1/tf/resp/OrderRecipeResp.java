/*
 * A Thrift-style response struct carrying a nested RespHeader plus two strings, orderId and fee,
 * with field ids 1, 2 and 3. A field counts as set exactly when it is non-null, and the setters,
 * isSet checks, equals, hashCode, compareTo and the wire writer all key off that nullness. read
 * and write look up a scheme in the static schemes map by the protocol's scheme class, and only
 * StandardScheme is registered there. The standard scheme reads fields by id until a stop marker
 * and writes only non-null fields. Java serialization is routed through the same scheme using the
 * compact protocol, and validate runs after every read and before every write.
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
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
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

public class OrderRecipeResp implements TBase<OrderRecipeResp, OrderRecipeResp._Fields>, Serializable, Cloneable, Comparable<OrderRecipeResp> {
   private static final TStruct STRUCT_DESC = new TStruct("OrderRecipeResp");
   /**
    * These ids (1, 2, 3) must agree with the _Fields constants and with the case labels in the
    * standard scheme's read switch, or fields would be skipped or misassigned on the wire.
    */
   private static final TField HEADER_FIELD_DESC = new TField("header", TType.STRUCT, (short)1);
   private static final TField ORDER_ID_FIELD_DESC = new TField("orderId", TType.STRING, (short)2);
   private static final TField FEE_FIELD_DESC = new TField("fee", TType.STRING, (short)3);
   /**
    * Keyed by scheme class; read and write fetch the factory with the protocol's getScheme()
    * result and build a scheme from it on each call.
    */
   private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
   /**
    * Built once in the static block and wrapped unmodifiable; all three fields use the DEFAULT
    * requirement, so none is mandatory when validating.
    */
   public static final Map<OrderRecipeResp._Fields, FieldMetaData> metaDataMap;
   private RespHeader header;
   private String orderId;
   private String fee;

   static {
      schemes.put(StandardScheme.class, new OrderRecipeResp.OrderRecipeRespStandardSchemeFactory());
      Map<OrderRecipeResp._Fields, FieldMetaData> tmpMap = new EnumMap(OrderRecipeResp._Fields.class);
      tmpMap.put(OrderRecipeResp._Fields.HEADER, new FieldMetaData("header", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, RespHeader.class)));
      tmpMap.put(OrderRecipeResp._Fields.ORDER_ID, new FieldMetaData("orderId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
      tmpMap.put(OrderRecipeResp._Fields.FEE, new FieldMetaData("fee", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
      metaDataMap = Collections.unmodifiableMap(tmpMap);
      // Registers the map globally with FieldMetaData so generic Thrift code can look up this
      // struct's field metadata by class.
      FieldMetaData.addStructMetaDataMap(OrderRecipeResp.class, metaDataMap);
   }

   /**
    * A fresh instance starts with an empty RespHeader, so isSetHeader is true from the start while
    * orderId and fee are unset.
    */
   public OrderRecipeResp() {
      this.header = new RespHeader();
   }

   /**
    * this() first installs the default header, which is then overwritten, so passing a null header
    * leaves the header unset.
    */
   public OrderRecipeResp(RespHeader header, String orderId, String fee) {
      this();
      this.header = header;
      this.orderId = orderId;
      this.fee = fee;
   }

   /**
    * This constructor does not call this(), so an unset header in the source stays null here
    * rather than becoming an empty RespHeader. The header is copied through RespHeader's copy
    * constructor, while the strings are shared references, which is harmless because String is
    * immutable.
    */
   public OrderRecipeResp(OrderRecipeResp other) {
      if (other.isSetHeader()) {
         this.header = new RespHeader(other.header);
      }

      if (other.isSetOrderId()) {
         this.orderId = other.orderId;
      }

      if (other.isSetFee()) {
         this.fee = other.fee;
      }

   }

   public OrderRecipeResp deepCopy() {
      return new OrderRecipeResp(this);
   }

   /**
    * Restores the default-constructor state: header set to an empty RespHeader, and the other two
    * fields unset.
    */
   public void clear() {
      this.header = new RespHeader();
      this.orderId = null;
      this.fee = null;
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

   public boolean isSetHeader() {
      return this.header != null;
   }

   /**
    * Presence is just nullness, so passing true changes nothing; only false clears the field.
    */
   public void setHeaderIsSet(boolean value) {
      if (!value) {
         this.header = null;
      }

   }

   public String getOrderId() {
      return this.orderId;
   }

   public void setOrderId(String orderId) {
      this.orderId = orderId;
   }

   public void unsetOrderId() {
      this.orderId = null;
   }

   public boolean isSetOrderId() {
      return this.orderId != null;
   }

   public void setOrderIdIsSet(boolean value) {
      if (!value) {
         this.orderId = null;
      }

   }

   public String getFee() {
      return this.fee;
   }

   public void setFee(String fee) {
      this.fee = fee;
   }

   public void unsetFee() {
      this.fee = null;
   }

   public boolean isSetFee() {
      return this.fee != null;
   }

   public void setFeeIsSet(boolean value) {
      if (!value) {
         this.fee = null;
      }

   }

   /**
    * A null value unsets the field, and a value of the wrong type fails the cast with
    * ClassCastException; a null field fails the switch itself.
    */
   public void setFieldValue(OrderRecipeResp._Fields field, Object value) {
      switch(field) {
      case HEADER:
         if (value == null) {
            this.unsetHeader();
         } else {
            this.setHeader((RespHeader)value);
         }
         break;
      case ORDER_ID:
         if (value == null) {
            this.unsetOrderId();
         } else {
            this.setOrderId((String)value);
         }
         break;
      case FEE:
         if (value == null) {
            this.unsetFee();
         } else {
            this.setFee((String)value);
         }
      }

   }

   /**
    * An unset field yields null, the same as its getter.
    */
   public Object getFieldValue(OrderRecipeResp._Fields field) {
      switch(field) {
      case HEADER:
         return this.getHeader();
      case ORDER_ID:
         return this.getOrderId();
      case FEE:
         return this.getFee();
      default:
         throw new IllegalStateException();
      }
   }

   public boolean isSet(OrderRecipeResp._Fields field) {
      if (field == null) {
         throw new IllegalArgumentException();
      } else {
         switch(field) {
         case HEADER:
            return this.isSetHeader();
         case ORDER_ID:
            return this.isSetOrderId();
         case FEE:
            return this.isSetFee();
         default:
            throw new IllegalStateException();
         }
      }
   }

   public boolean equals(Object that) {
      if (that == null) {
         return false;
      } else {
         return that instanceof OrderRecipeResp ? this.equals((OrderRecipeResp)that) : false;
      }
   }

   /**
    * For each field, two unset values match, set versus unset never matches, and two set values
    * compare with equals. For example, orderId "A" versus null returns false, while null versus
    * null moves on to fee.
    */
   public boolean equals(OrderRecipeResp that) {
      if (that == null) {
         return false;
      } else {
         boolean this_present_header = this.isSetHeader();
         boolean that_present_header = that.isSetHeader();
         if (this_present_header || that_present_header) {
            if (!this_present_header || !that_present_header) {
               return false;
            }

            if (!this.header.equals(that.header)) {
               return false;
            }
         }

         boolean this_present_orderId = this.isSetOrderId();
         boolean that_present_orderId = that.isSetOrderId();
         if (this_present_orderId || that_present_orderId) {
            if (!this_present_orderId || !that_present_orderId) {
               return false;
            }

            if (!this.orderId.equals(that.orderId)) {
               return false;
            }
         }

         boolean this_present_fee = this.isSetFee();
         boolean that_present_fee = that.isSetFee();
         if (this_present_fee || that_present_fee) {
            if (!this_present_fee || !that_present_fee) {
               return false;
            }

            if (!this.fee.equals(that.fee)) {
               return false;
            }
         }

         return true;
      }
   }

   /**
    * Each presence flag is added before its value so the hash agrees with equals; with nothing
    * set, the list is [false, false, false].
    */
   public int hashCode() {
      List<Object> list = new ArrayList<>();
      boolean present_header = this.isSetHeader();
      list.add(present_header);
      if (present_header) {
         list.add(this.header);
      }

      boolean present_orderId = this.isSetOrderId();
      list.add(present_orderId);
      if (present_orderId) {
         list.add(this.orderId);
      }

      boolean present_fee = this.isSetFee();
      list.add(present_fee);
      if (present_fee) {
         list.add(this.fee);
      }

      return list.hashCode();
   }

   /**
    * When other's runtime class differs, class names decide the order. Otherwise fields are
    * compared in id order: first presence, where unset sorts before set because false precedes
    * true, then the values. For example, if this header is unset and the other's is set, the
    * result is negative. A null argument throws NullPointerException from getClass.
    */
   public int compareTo(OrderRecipeResp other) {
      if (!OrderRecipeResp.class.equals(other.getClass())) {
         return OrderRecipeResp.class.getName().compareTo(other.getClass().getName());
      } else {
         int lastComparison = 0;
         lastComparison = Boolean.valueOf(this.isSetHeader()).compareTo(other.isSetHeader());
         if (lastComparison != 0) {
            return lastComparison;
         } else {
            if (this.isSetHeader()) {
               lastComparison = TBaseHelper.compareTo(this.header, other.header);
               if (lastComparison != 0) {
                  return lastComparison;
               }
            }

            lastComparison = Boolean.valueOf(this.isSetOrderId()).compareTo(other.isSetOrderId());
            if (lastComparison != 0) {
               return lastComparison;
            } else {
               if (this.isSetOrderId()) {
                  lastComparison = TBaseHelper.compareTo(this.orderId, other.orderId);
                  if (lastComparison != 0) {
                     return lastComparison;
                  }
               }

               lastComparison = Boolean.valueOf(this.isSetFee()).compareTo(other.isSetFee());
               if (lastComparison != 0) {
                  return lastComparison;
               } else {
                  if (this.isSetFee()) {
                     lastComparison = TBaseHelper.compareTo(this.fee, other.fee);
                     if (lastComparison != 0) {
                        return lastComparison;
                     }
                  }

                  return 0;
               }
            }
         }
      }
   }

   public OrderRecipeResp._Fields fieldForId(int fieldId) {
      return OrderRecipeResp._Fields.findByThriftId(fieldId);
   }

   public void read(TProtocol iprot) throws TException {
      schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
   }

   public void write(TProtocol oprot) throws TException {
      schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
   }

   public String toString() {
      StringBuilder sb = new StringBuilder("OrderRecipeResp(");
      sb.append("header:");
      if (this.header == null) {
         sb.append("null");
      } else {
         sb.append(this.header);
      }

      sb.append(", ");
      sb.append("orderId:");
      if (this.orderId == null) {
         sb.append("null");
      } else {
         sb.append(this.orderId);
      }

      sb.append(", ");
      sb.append("fee:");
      if (this.fee == null) {
         sb.append("null");
      } else {
         sb.append(this.fee);
      }

      sb.append(")");
      return sb.toString();
   }

   /**
    * Only the nested header can be checked recursively, since no field here is required.
    */
   public void validate() throws TException {
      if (this.header != null) {
         this.header.validate();
      }

   }

   /**
    * Replaces default Java field serialization with the Thrift compact encoding; any TException is
    * rethrown wrapped in an IOException.
    */
   private void writeObject(ObjectOutputStream out) throws IOException {
      try {
         this.write(new TCompactProtocol(new TIOStreamTransport(out)));
      } catch (TException e) {
         throw new IOException(e);
      }
   }

   /**
    * The no-arg constructor is not run during deserialization, so fields absent from the stream,
    * the header included, remain null instead of taking their constructor defaults.
    */
   private void readObject(ObjectInputStream in) throws IOException {
      try {
         this.read(new TCompactProtocol(new TIOStreamTransport(in)));
      } catch (TException e) {
         throw new IOException(e);
      }
   }

   private static class OrderRecipeRespStandardScheme extends StandardScheme<OrderRecipeResp> {
      private OrderRecipeRespStandardScheme() {
      }

      /**
       * Reads until the STOP field, assigning fields whose id and type match. An unknown id or an
       * unexpected type is consumed with TProtocolUtil.skip and ignored. Fields missing from the
       * input keep whatever value the instance already held, because nothing is cleared before
       * reading. A header in the input replaces the existing one with a newly read RespHeader.
       */
      public void read(TProtocol iprot, OrderRecipeResp struct) throws TException {
         iprot.readStructBegin();

         while(true) {
            TField schemeField = iprot.readFieldBegin();
            if (schemeField.type == TType.STOP) {
               iprot.readStructEnd();
               struct.validate();
               return;
            }

            switch(schemeField.id) {
            case 1:
               if (schemeField.type == TType.STRUCT) {
                  struct.header = new RespHeader();
                  struct.header.read(iprot);
                  struct.setHeaderIsSet(true);
                  break;
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
                  break;
               }
            case 2:
               if (schemeField.type == TType.STRING) {
                  struct.orderId = iprot.readString();
                  struct.setOrderIdIsSet(true);
                  break;
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
                  break;
               }
            case 3:
               if (schemeField.type == TType.STRING) {
                  struct.fee = iprot.readString();
                  struct.setFeeIsSet(true);
                  break;
               } else {
                  TProtocolUtil.skip(iprot, schemeField.type);
                  break;
               }
            default:
               TProtocolUtil.skip(iprot, schemeField.type);
            }

            // Called for every field, skipped ones included, so the protocol stays aligned with
            // the next field header.
            iprot.readFieldEnd();
         }
      }

      /**
       * Validation comes before any bytes are emitted, so a failure leaves nothing partially
       * written by this method. Null fields are omitted entirely, so a reader sees them as absent
       * rather than empty.
       */
      public void write(TProtocol oprot, OrderRecipeResp struct) throws TException {
         struct.validate();
         oprot.writeStructBegin(OrderRecipeResp.STRUCT_DESC);
         if (struct.header != null) {
            oprot.writeFieldBegin(OrderRecipeResp.HEADER_FIELD_DESC);
            struct.header.write(oprot);
            oprot.writeFieldEnd();
         }

         if (struct.orderId != null) {
            oprot.writeFieldBegin(OrderRecipeResp.ORDER_ID_FIELD_DESC);
            oprot.writeString(struct.orderId);
            oprot.writeFieldEnd();
         }

         if (struct.fee != null) {
            oprot.writeFieldBegin(OrderRecipeResp.FEE_FIELD_DESC);
            oprot.writeString(struct.fee);
            oprot.writeFieldEnd();
         }

         // This stop marker is what the read loop waits for to finish the struct.
         oprot.writeFieldStop();
         oprot.writeStructEnd();
      }
   }

   private static class OrderRecipeRespStandardSchemeFactory implements SchemeFactory {
      private OrderRecipeRespStandardSchemeFactory() {
      }

      /**
       * Returns a new scheme each time; the scheme holds no state, so read and write calls never
       * share anything through it.
       */
      public OrderRecipeResp.OrderRecipeRespStandardScheme getScheme() {
         return new OrderRecipeResp.OrderRecipeRespStandardScheme();
      }
   }

   /**
    * Maps each field's wire id and name to a constant, serving fieldForId, setFieldValue,
    * getFieldValue and isSet.
    */
   public static enum _Fields implements TFieldIdEnum {
      HEADER((short)1, "header"),
      ORDER_ID((short)2, "orderId"),
      FEE((short)3, "fee");

      private static final Map<String, OrderRecipeResp._Fields> byName = new HashMap<>();
      private final short _thriftId;
      private final String _fieldName;

      /**
       * Any id other than 1, 2 or 3 returns null, and fieldForId passes that null straight
       * through.
       */
      public static OrderRecipeResp._Fields findByThriftId(int fieldId) {
         switch(fieldId) {
         case 1:
            return HEADER;
         case 2:
            return ORDER_ID;
         case 3:
            return FEE;
         default:
            return null;
         }
      }

      /**
       * Same lookup, but an unknown id such as 7 throws IllegalArgumentException with a message
       * naming the id instead of returning null.
       */
      public static OrderRecipeResp._Fields findByThriftIdOrThrow(int fieldId) {
         OrderRecipeResp._Fields fields = findByThriftId(fieldId);
         if (fields == null) {
            throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
         } else {
            return fields;
         }
      }

      /**
       * Matches the Thrift field names, such as "orderId", not the constant names like ORDER_ID;
       * an unknown name returns null.
       */
      public static OrderRecipeResp._Fields findByName(String name) {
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

      static {
         // Enum constants are built before this static block runs, so every getFieldName call here
         // sees its name; all three names are distinct, so no entry is overwritten.
         for (OrderRecipeResp._Fields field : EnumSet.allOf(OrderRecipeResp._Fields.class)) {
            byName.put(field.getFieldName(), field);
         }

      }
   }
}
