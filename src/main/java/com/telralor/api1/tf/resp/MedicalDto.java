/*
 * Holds three optional fields, two strings and a list of DrugDto records, and moves them to and
 * from Thrift protocols. A field counts as set exactly when it is non-null, and every presence
 * check, equality test, hash, ordering and write follows that one rule. read and write look up a
 * handler in the static schemes map; the standard scheme is registered there in the static
 * initializer, and its handler reads fields by numeric id and writes the non-null ones in id order
 * 1, 2, 3. Java serialization goes through the same read and write, using TCompactProtocol over
 * the object streams. The nested _Fields enum maps ids and names to fields and keys the metadata
 * map.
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

public class MedicalDto implements Serializable, Cloneable, Comparable<MedicalDto>, TBase<MedicalDto, MedicalDto._Fields> {
   /**
    * 执行科室
    */
   private String execDeptName;
   /**
    * 执行地点
    */
   private String execLocation;
   /**
    * 药物信息
    */
   private List<DrugDto> drugs;
   /**
    * The ids 1, 2 and 3 and the wire types in these descriptors must match the case labels in
    * MedicalDtoStandardScheme.read and the _Fields constants; if one changes alone, a reader skips
    * that field as unknown or mistyped.
    */
   private static final TStruct STRUCT_DESC = new TStruct("MedicalDto");
   private static final TField EXEC_DEPT_NAME_FIELD_DESC = new TField("execDeptName", TType.STRING, (short) 1);
   private static final TField EXEC_LOCATION_FIELD_DESC = new TField("execLocation", TType.STRING, (short) 2);
   private static final TField DRUGS_FIELD_DESC = new TField("drugs", TType.LIST, (short) 3);
   /**
    * Keyed by scheme class; read and write call get with the protocol's getScheme(), and only
    * StandardScheme.class is put in, so they work only for protocols reporting that scheme.
    */
   private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<>();
   /**
    * Filled once in the static initializer and wrapped as unmodifiable, so callers can read the
    * field metadata but not change it.
    */
   public static final Map<_Fields, FieldMetaData> metaDataMap;

   public MedicalDto() {
   }

   /**
    * Stores the references as passed; the list is not copied, so later changes the caller makes to
    * it are seen through this object.
    */
   public MedicalDto(String execDeptName, String execLocation, List<DrugDto> drugs) {
      this();
      this.execDeptName = execDeptName;
      this.execLocation = execLocation;
      this.drugs = drugs;
   }

   /**
    * Copies the fields of <i>other</i>; the drug list and its elements are copied.
    */
   public MedicalDto(MedicalDto other) {
      // Strings are immutable, so sharing the reference is enough here; only the list needs
      // rebuilding.
      if (other.isSetExecDeptName()) {
         execDeptName = other.execDeptName;
      }
      if (other.isSetExecLocation()) {
         execLocation = other.execLocation;
      }
      if (other.isSetDrugs()) {
         // Builds a new list of the same size so that adding to or editing the copy's drugs never
         // reaches other; null elements stay null instead of being copied.
         List<DrugDto> copiedDrugs = new ArrayList<>(other.drugs.size());
         for (DrugDto drug : other.drugs) {
            copiedDrugs.add(drug == null ? null : drug.deepCopy());
         }
         drugs = copiedDrugs;
      }
   }

   /**
    * Returns a copy made by the copy constructor, drug elements included.
    */
   public MedicalDto deepCopy() {
      return new MedicalDto(this);
   }

   /**
    * Setting each field to null is also the unset state, so after this every isSet method returns
    * false and write emits no fields.
    */
   public void clear() {
      execDeptName = null;
      execLocation = null;
      drugs = null;
   }

   /**
    * 执行科室
    */
   public String getExecDeptName() {
      return this.execDeptName;
   }

   /**
    * 执行科室
    */
   public void setExecDeptName(String execDeptName) {
      this.execDeptName = execDeptName;
   }

   public void unsetExecDeptName() {
      execDeptName = null;
   }

   /**
    * Returns true if field execDeptName is set (has been assigned a value) and false otherwise
    */
   public boolean isSetExecDeptName() {
      return execDeptName != null;
   }

   /**
    * Presence is derived from null-ness, so false clears the value and true changes nothing; the
    * reader assigns the field first and then calls this with true.
    */
   public void setExecDeptNameIsSet(boolean value) {
      if (!value) {
         this.execDeptName = null;
      }
   }

   /**
    * 执行地点
    */
   public String getExecLocation() {
      return this.execLocation;
   }

   /**
    * 执行地点
    */
   public void setExecLocation(String execLocation) {
      this.execLocation = execLocation;
   }

   public void unsetExecLocation() {
      execLocation = null;
   }

   /**
    * Returns true if field execLocation is set (has been assigned a value) and false otherwise
    */
   public boolean isSetExecLocation() {
      return execLocation != null;
   }

   public void setExecLocationIsSet(boolean value) {
      if (!value) {
         this.execLocation = null;
      }
   }

   /**
    * Returns 0 both for an unset list and for a set but empty one, so it cannot tell these apart;
    * use isSetDrugs for that.
    */
   public int getDrugsSize() {
      return (this.drugs == null) ? 0 : this.drugs.size();
   }

   /**
    * Returns null rather than an empty iterator when the list is unset, so callers must check
    * before iterating.
    */
   public Iterator<DrugDto> getDrugsIterator() {
      return (this.drugs == null) ? null : this.drugs.iterator();
   }

   /**
    * Creates the list on first use, so adding to an unset field makes it set with one element.
    */
   public void addToDrugs(DrugDto elem) {
      if (this.drugs == null) {
         this.drugs = new ArrayList<>();
      }
      this.drugs.add(elem);
   }

   /**
    * 药物信息
    */
   public List<DrugDto> getDrugs() {
      return this.drugs;
   }

   /**
    * 药物信息
    */
   public void setDrugs(List<DrugDto> drugs) {
      this.drugs = drugs;
   }

   public void unsetDrugs() {
      drugs = null;
   }

   /**
    * Returns true if field drugs is set (has been assigned a value) and false otherwise
    */
   public boolean isSetDrugs() {
      return drugs != null;
   }

   public void setDrugsIsSet(boolean value) {
      if (!value) {
         this.drugs = null;
      }
   }

   /**
    * A null value routes to the unset method; any other value is cast to the field's type, so a
    * wrong type for a string field throws ClassCastException, while the list cast does not check
    * element types.
    */
   public void setFieldValue(_Fields field, Object value) {
      switch (field) {
         case EXEC_DEPT_NAME:
            if (value == null) {
               unsetExecDeptName();
            } else {
               setExecDeptName((String) value);
            }
            break;

         case EXEC_LOCATION:
            if (value == null) {
               unsetExecLocation();
            } else {
               setExecLocation((String) value);
            }
            break;

         case DRUGS:
            if (value == null) {
               unsetDrugs();
            } else {
               setDrugs((List<DrugDto>) value);
            }
            break;

      }
   }

   /**
    * Returns null for an unset field; each of the three constants returns inside the switch, so
    * the trailing throw is reached only by a constant with no case.
    */
   public Object getFieldValue(_Fields field) {
      switch (field) {
         case EXEC_DEPT_NAME:
            return getExecDeptName();

         case EXEC_LOCATION:
            return getExecLocation();

         case DRUGS:
            return getDrugs();

      }
      throw new IllegalStateException();
   }

   /**
    * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
    */
   public boolean isSet(_Fields field) {
      // Checked up front so a null argument gives IllegalArgumentException instead of the
      // NullPointerException a switch on null would throw.
      if (field == null) {
         throw new IllegalArgumentException();
      }

      switch (field) {
         case EXEC_DEPT_NAME:
            return isSetExecDeptName();
         case EXEC_LOCATION:
            return isSetExecLocation();
         case DRUGS:
            return isSetDrugs();
      }
      throw new IllegalStateException();
   }

   @Override
   public boolean equals(Object that) {
      if (that == null) {
         return false;
      }
      if (that instanceof MedicalDto) {
         return this.equals((MedicalDto) that);
      }
      return false;
   }

   /**
    * For each field, both unset counts as equal, only one set means unequal, and both set compares
    * the values. Example: execDeptName "A" against an unset one returns false at the first field.
    * The drug lists are compared with List.equals, which is order-sensitive and uses
    * DrugDto.equals per element.
    */
   public boolean equals(MedicalDto that) {
      if (that == null) {
         return false;
      }

      boolean this_present_execDeptName = true && this.isSetExecDeptName();
      boolean that_present_execDeptName = true && that.isSetExecDeptName();
      if (this_present_execDeptName || that_present_execDeptName) {
         if (!(this_present_execDeptName && that_present_execDeptName)) {
            return false;
         }
         if (!this.execDeptName.equals(that.execDeptName)) {
            return false;
         }
      }

      boolean this_present_execLocation = true && this.isSetExecLocation();
      boolean that_present_execLocation = true && that.isSetExecLocation();
      if (this_present_execLocation || that_present_execLocation) {
         if (!(this_present_execLocation && that_present_execLocation)) {
            return false;
         }
         if (!this.execLocation.equals(that.execLocation)) {
            return false;
         }
      }

      boolean this_present_drugs = true && this.isSetDrugs();
      boolean that_present_drugs = true && that.isSetDrugs();
      if (this_present_drugs || that_present_drugs) {
         if (!(this_present_drugs && that_present_drugs)) {
            return false;
         }
         if (!this.drugs.equals(that.drugs)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      // Adds a presence flag for each field and then its value if set, using the same fields and
      // presence rule as equals, so equal objects hash equally. Example: only execLocation "X" set
      // gives the list [false, true, "X", false].
      List<Object> list = new ArrayList<>();

      boolean present_execDeptName = true && (isSetExecDeptName());
      list.add(present_execDeptName);
      if (present_execDeptName)
         list.add(execDeptName);

      boolean present_execLocation = true && (isSetExecLocation());
      list.add(present_execLocation);
      if (present_execLocation)
         list.add(execLocation);

      boolean present_drugs = true && (isSetDrugs());
      list.add(present_drugs);
      if (present_drugs)
         list.add(drugs);

      return list.hashCode();
   }

   @Override
   public int compareTo(MedicalDto other) {
      // Objects of different runtime classes are ordered by class name before any field is looked
      // at.
      if (!getClass().equals(other.getClass())) {
         return getClass().getName().compareTo(other.getClass().getName());
      }

      int lastComparison = 0;

      // Boolean order puts false before true, so an object lacking a field sorts before one that
      // has it; fields are compared in id order and the first non-zero result is returned.
      lastComparison = Boolean.valueOf(isSetExecDeptName()).compareTo(other.isSetExecDeptName());
      if (lastComparison != 0) {
         return lastComparison;
      }
      if (isSetExecDeptName()) {
         lastComparison = TBaseHelper.compareTo(this.execDeptName, other.execDeptName);
         if (lastComparison != 0) {
            return lastComparison;
         }
      }
      lastComparison = Boolean.valueOf(isSetExecLocation()).compareTo(other.isSetExecLocation());
      if (lastComparison != 0) {
         return lastComparison;
      }
      if (isSetExecLocation()) {
         lastComparison = TBaseHelper.compareTo(this.execLocation, other.execLocation);
         if (lastComparison != 0) {
            return lastComparison;
         }
      }
      lastComparison = Boolean.valueOf(isSetDrugs()).compareTo(other.isSetDrugs());
      if (lastComparison != 0) {
         return lastComparison;
      }
      if (isSetDrugs()) {
         lastComparison = TBaseHelper.compareTo(this.drugs, other.drugs);
         if (lastComparison != 0) {
            return lastComparison;
         }
      }
      return 0;
   }

   /**
    * Returns null for an id other than 1, 2 or 3.
    */
   public _Fields fieldForId(int fieldId) {
      return _Fields.findByThriftId(fieldId);
   }

   /**
    * Fills this object in place and assigns only the fields found in the input, so a reused object
    * keeps old values for absent fields unless clear is called first.
    */
   public void read(TProtocol iprot) throws TException {
      schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
   }

   public void write(TProtocol oprot) throws TException {
      schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
   }

   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder("MedicalDto(");

      sb.append("execDeptName:");
      if (this.execDeptName == null) {
         sb.append("null");
      } else {
         sb.append(this.execDeptName);
      }
      sb.append(", ");
      sb.append("execLocation:");
      if (this.execLocation == null) {
         sb.append("null");
      } else {
         sb.append(this.execLocation);
      }
      sb.append(", ");
      sb.append("drugs:");
      if (this.drugs == null) {
         sb.append("null");
      } else {
         sb.append(this.drugs);
      }
      sb.append(")");
      return sb.toString();
   }

   public void validate() {
   }

   /**
    * Replaces default Java field serialization with the compact Thrift encoding of this object;
    * TException is wrapped so the failure fits the IOException that ObjectOutputStream callers
    * expect.
    */
   private void writeObject(ObjectOutputStream out) throws IOException {
      try {
         write(new TCompactProtocol(new TIOStreamTransport(out)));
      } catch (TException te) {
         throw new IOException(te);
      }
   }

   /**
    * Must decode the same compact encoding writeObject produced; since deserialization starts from
    * null fields, fields missing from the stream stay unset.
    */
   private void readObject(ObjectInputStream in) throws IOException {
      try {
         read(new TCompactProtocol(new TIOStreamTransport(in)));
      } catch (TException te) {
         throw new IOException(te);
      }
   }

   /**
    * Returns a new scheme object on each call, so every read and write uses its own handler
    * instance.
    */
   private static class MedicalDtoStandardSchemeFactory implements SchemeFactory {
      public MedicalDtoStandardScheme getScheme() {
         return new MedicalDtoStandardScheme();
      }
   }

   private static class MedicalDtoStandardScheme extends StandardScheme<MedicalDto> {

      /**
       * Reads field headers until the STOP marker. A field is taken only when both id and wire
       * type match; otherwise its value is skipped, so input carrying unknown ids or differently
       * typed fields still reads without breaking the stream.
       */
      public void read(TProtocol iprot, MedicalDto struct) throws TException {
         TField schemeField;
         iprot.readStructBegin();
         while (true) {
            schemeField = iprot.readFieldBegin();
            if (schemeField.type == TType.STOP) {
               break;
            }
            switch (schemeField.id) {
               case 1: // EXEC_DEPT_NAME
                  if (schemeField.type == TType.STRING) {
                     struct.execDeptName = iprot.readString();
                     struct.setExecDeptNameIsSet(true);
                  } else {
                     TProtocolUtil.skip(iprot, schemeField.type);
                  }
                  break;
               case 2: // EXEC_LOCATION
                  if (schemeField.type == TType.STRING) {
                     struct.execLocation = iprot.readString();
                     struct.setExecLocationIsSet(true);
                  } else {
                     TProtocolUtil.skip(iprot, schemeField.type);
                  }
                  break;
               case 3: // DRUGS
                  if (schemeField.type == TType.LIST) {
                     {
                        TList list = iprot.readListBegin();
                        // Presized from the count in the list header; the loop reads exactly that
                        // many elements, each into a new DrugDto through its own read.
                        struct.drugs = new ArrayList<>(list.size);
                        for (int i = 0; i < list.size; ++i) {
                           DrugDto drug = new DrugDto();
                           drug.read(iprot);
                           struct.drugs.add(drug);
                        }
                        iprot.readListEnd();
                     }
                     struct.setDrugsIsSet(true);
                  } else {
                     TProtocolUtil.skip(iprot, schemeField.type);
                  }
                  break;
               default:
                  TProtocolUtil.skip(iprot, schemeField.type);
            }
            // Called after every field, skipped ones included, so the protocol stays in step with
            // the field framing.
            iprot.readFieldEnd();
         }
         iprot.readStructEnd();

         // Run after reading and before writing; its body is empty, so no field is required and
         // any subset may arrive.
         struct.validate();
      }

      /**
       * Null fields are left out of the output entirely, which is how the reader sees them as
       * unset. Example: with only drugs set, the output holds field 3 and then STOP.
       */
      public void write(TProtocol oprot, MedicalDto struct) throws TException {
         struct.validate();

         oprot.writeStructBegin(STRUCT_DESC);
         if (struct.execDeptName != null) {
            oprot.writeFieldBegin(EXEC_DEPT_NAME_FIELD_DESC);
            oprot.writeString(struct.execDeptName);
            oprot.writeFieldEnd();
         }
         if (struct.execLocation != null) {
            oprot.writeFieldBegin(EXEC_LOCATION_FIELD_DESC);
            oprot.writeString(struct.execLocation);
            oprot.writeFieldEnd();
         }
         if (struct.drugs != null) {
            oprot.writeFieldBegin(DRUGS_FIELD_DESC);
            {
               // The header carries the element type STRUCT and the count; the count must equal
               // the elements written, because the reader loops exactly that many times.
               oprot.writeListBegin(new TList(TType.STRUCT, struct.drugs.size()));
               for (DrugDto drug : struct.drugs) {
                  drug.write(oprot);
               }
               oprot.writeListEnd();
            }
            oprot.writeFieldEnd();
         }
         // This STOP marker is what ends the reader's field loop.
         oprot.writeFieldStop();
         oprot.writeStructEnd();
      }

   }

   static {
      // Runs at class initialization, so the standard scheme is registered before any read or
      // write can be called.
      schemes.put(StandardScheme.class, new MedicalDtoStandardSchemeFactory());
      Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
      tmpMap.put(_Fields.EXEC_DEPT_NAME, new FieldMetaData("execDeptName", TFieldRequirementType.DEFAULT,
            new FieldValueMetaData(TType.STRING)));
      tmpMap.put(_Fields.EXEC_LOCATION, new FieldMetaData("execLocation", TFieldRequirementType.DEFAULT,
            new FieldValueMetaData(TType.STRING)));
      // Describes drugs as a list whose elements are structs named DrugDto, matching the STRUCT
      // element type written in the list header.
      tmpMap.put(_Fields.DRUGS, new FieldMetaData("drugs", TFieldRequirementType.DEFAULT,
            new ListMetaData(TType.LIST, new FieldValueMetaData(TType.STRUCT, "DrugDto"))));
      metaDataMap = Collections.unmodifiableMap(tmpMap);
      // Registers the metadata under this class so Thrift's metadata lookup can find it by class.
      FieldMetaData.addStructMetaDataMap(MedicalDto.class, metaDataMap);
   }

   /**
    * The set of fields this struct contains, along with convenience methods for finding and manipulating them.
    */
   public enum _Fields implements TFieldIdEnum {
      /**
       * 执行科室
       */
      EXEC_DEPT_NAME((short) 1, "execDeptName"),
      /**
       * 执行地点
       */
      EXEC_LOCATION((short) 2, "execLocation"),
      /**
       * 药物信息
       */
      DRUGS((short) 3, "drugs");

      /**
       * Filled in the enum's static block after all constants exist, so findByName sees every
       * field name.
       */
      private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
      private final short _thriftId;
      private final String _fieldName;

      static {
         for (_Fields field : EnumSet.allOf(_Fields.class)) {
            byName.put(field.getFieldName(), field);
         }
      }

      /**
       * Find the _Fields constant that matches fieldId, or null if its not found.
       */
      public static _Fields findByThriftId(int fieldId) {
         // Mirrors the ids in the field descriptors; fieldForId relies on it, and unknown ids
         // yield null.
         switch (fieldId) {
            case 1: // EXEC_DEPT_NAME
               return EXEC_DEPT_NAME;
            case 2: // EXEC_LOCATION
               return EXEC_LOCATION;
            case 3: // DRUGS
               return DRUGS;
            default:
               return null;
         }
      }

      /**
       * Find the _Fields constant that matches fieldId, throwing an exception if it is not found.
       */
      public static _Fields findByThriftIdOrThrow(int fieldId) {
         // Same lookup as findByThriftId, but an unknown id such as 4 raises
         // IllegalArgumentException naming that id instead of returning null.
         _Fields fields = findByThriftId(fieldId);
         if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
         return fields;
      }

      /**
       * Find the _Fields constant that matches name, or null if its not found.
       */
      public static _Fields findByName(String name) {
         // Matches the exact field name as given, for example "execLocation"; any other string,
         // null included, returns null.
         return byName.get(name);
      }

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
}
