/*
 * Holds one consultation record of nine string fields and five numeric fields, and lets Apache
 * Thrift protocols read and write it. A string field counts as set when it is non-null. Each
 * numeric field instead has its own bit in a shared byte, so for numbers, presence and value are
 * tracked apart. The accessors, the reflective setFieldValue/getFieldValue/isSet dispatchers,
 * equals, hashCode, compareTo and toString all use that same notion of presence. read and write
 * hand the work to a scheme found in a static map that the static initializer fills, and Java
 * serialization goes through the same write and read using the compact protocol.
 */
package com.telralor.api1.tf.resp;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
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
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Implements raw Comparable, so compareTo(Object) casts its argument. Passing anything that is not
 * a ConsultDto throws ClassCastException before the class-name comparison in compareTo(ConsultDto)
 * can run.
 */
public class ConsultDto implements Serializable, Cloneable, Comparable, TBase {
   /**
    * These descriptors give each field its wire type and numeric id. Peers match fields by id, so
    * ids 1 to 14 and their types must keep these values for data already encoded with them to
    * decode the same way.
    */
   static final TStruct STRUCT_DESC = new TStruct("ConsultDto");
   static final TField CONSULT_ID_FIELD_DESC = new TField("consultId", TType.STRING, (short)1);
   static final TField DEPT_NAME_FIELD_DESC = new TField("deptName", TType.STRING, (short)2);
   static final TField DOC_NAME_FIELD_DESC = new TField("docName", TType.STRING, (short)3);
   static final TField HEAD_IMG_FIELD_DESC = new TField("headImg", TType.STRING, (short)4);
   static final TField DISEASE_FIELD_DESC = new TField("disease", TType.STRING, (short)5);
   static final TField SYMPTOM_FIELD_DESC = new TField("symptom", TType.STRING, (short)6);
   static final TField GEN_DATE_FIELD_DESC = new TField("genDate", TType.STRING, (short)7);
   static final TField STATUS_FIELD_DESC = new TField("status", TType.I32, (short)8);
   static final TField DOC_ID_FIELD_DESC = new TField("docId", TType.I64, (short)9);
   static final TField EVAL_STATUS_FIELD_DESC = new TField("evalStatus", TType.I32, (short)10);
   static final TField PATIENT_ID_FIELD_DESC = new TField("patientId", TType.I64, (short)11);
   static final TField PATIENT_NAME_FIELD_DESC = new TField("patientName", TType.STRING, (short)12);
   static final TField GENDER_FIELD_DESC = new TField("gender", TType.I32, (short)13);
   static final TField AGE_FIELD_DESC = new TField("age", TType.STRING, (short)14);
   /**
    * Keyed by scheme class. read and write look up the protocol's scheme here, and the static
    * initializer registers only the standard scheme.
    */
   private static final Map schemes = new HashMap();
   /**
    * String fields have no presence bit. Null means unset, so storing null through a setter unsets
    * the field.
    */
   String consultId;
   String deptName;
   String docName;
   String headImg;
   String disease;
   String symptom;
   String genDate;
   /**
    * Numeric fields default to zero. Whether they were assigned is recorded in __isset_bitfield,
    * not in their value, so a status set to 0 and an unset status are told apart only by the bit.
    */
   int status;
   long docId;
   int evalStatus;
   long patientId;
   String patientName;
   int gender;
   String age;
   /**
    * Bit i marks one numeric field as present: 0 status, 1 docId, 2 evalStatus, 3 patientId, 4
    * gender. Five bits fit in the byte. The accessors below pass these indexes as literals, so the
    * constants and the literals must stay in step.
    */
   private byte __isset_bitfield;
   private static final int __STATUS_ISSET_ID = 0;
   private static final int __DOCID_ISSET_ID = 1;
   private static final int __EVALSTATUS_ISSET_ID = 2;
   private static final int __PATIENTID_ISSET_ID = 3;
   private static final int __GENDER_ISSET_ID = 4;
   /**
    * Lists the fields whose metadata is OPTIONAL. They are exactly the five numeric fields that
    * have a presence bit.
    */
   private static final ConsultDtoFields[] optionals;
   /**
    * Unmodifiable per-field metadata, built in the static initializer and also registered with
    * FieldMetaData under this class.
    */
   public static final Map metaDataMap;

   /**
    * Starts with every field unset: strings null, numbers zero and all five presence bits clear.
    */
   public ConsultDto() {
      this.__isset_bitfield = 0;
   }

   /**
    * Assigns only the string fields. The five numeric fields stay unset, and a null argument
    * leaves its field unset.
    */
   public ConsultDto(String consultId, String deptName, String docName, String headImg, String disease, String symptom, String genDate, String patientName, String age) {
      // Runs the no-argument constructor first so the presence byte starts at zero before any
      // string is assigned.
      this();
      this.consultId = consultId;
      this.deptName = deptName;
      this.docName = docName;
      this.headImg = headImg;
      this.disease = disease;
      this.symptom = symptom;
      this.genDate = genDate;
      this.patientName = patientName;
      this.age = age;
   }

   /**
    * Copies the presence byte as a whole, then the values. Strings are immutable, so sharing their
    * references still gives an independent copy. Numbers are copied whatever their bits say, so a
    * number left behind by unsetStatus and similar methods is carried over as well.
    */
   public ConsultDto(ConsultDto other) {
      this.__isset_bitfield = 0;
      this.__isset_bitfield = other.__isset_bitfield;
      if (other.isSetConsultId()) {
         this.consultId = other.consultId;
      }

      if (other.isSetDeptName()) {
         this.deptName = other.deptName;
      }

      if (other.isSetDocName()) {
         this.docName = other.docName;
      }

      if (other.isSetHeadImg()) {
         this.headImg = other.headImg;
      }

      if (other.isSetDisease()) {
         this.disease = other.disease;
      }

      if (other.isSetSymptom()) {
         this.symptom = other.symptom;
      }

      if (other.isSetGenDate()) {
         this.genDate = other.genDate;
      }

      this.status = other.status;
      this.docId = other.docId;
      this.evalStatus = other.evalStatus;
      this.patientId = other.patientId;
      if (other.isSetPatientName()) {
         this.patientName = other.patientName;
      }

      this.gender = other.gender;
      if (other.isSetAge()) {
         this.age = other.age;
      }

   }

   /**
    * Relies on the copy constructor. No field holds a mutable object, so the result shares nothing
    * that can later change.
    */
   public ConsultDto deepCopy() {
      return new ConsultDto(this);
   }

   /**
    * Returns the object to the state the no-argument constructor produces. Each numeric field has
    * its bit cleared and its value zeroed, unlike the unset methods, which only clear the bit.
    */
   public void clear() {
      this.consultId = null;
      this.deptName = null;
      this.docName = null;
      this.headImg = null;
      this.disease = null;
      this.symptom = null;
      this.genDate = null;
      // Numeric fields need both steps here. Clearing the bit alone would leave the old number
      // readable through getStatus.
      this.setStatusIsSet(false);
      this.status = 0;
      this.setDocIdIsSet(false);
      this.docId = 0L;
      this.setEvalStatusIsSet(false);
      this.evalStatus = 0;
      this.setPatientIdIsSet(false);
      this.patientId = 0L;
      this.patientName = null;
      this.setGenderIsSet(false);
      this.gender = 0;
      this.age = null;
   }

   public String getConsultId() {
      return this.consultId;
   }

   /**
    * Passing null has the same effect as unsetConsultId, since presence is decided by the null
    * check in isSetConsultId.
    */
   public void setConsultId(String consultId) {
      this.consultId = consultId;
   }

   public void unsetConsultId() {
      this.consultId = null;
   }

   public boolean isSetConsultId() {
      return this.consultId != null;
   }

   /**
    * Only false has an effect, nulling the field. True cannot make a string present without a
    * value, so it changes nothing.
    */
   public void setConsultIdIsSet(boolean value) {
      if (!value) {
         this.consultId = null;
      }

   }

   public String getDeptName() {
      return this.deptName;
   }

   public void setDeptName(String deptName) {
      this.deptName = deptName;
   }

   public void unsetDeptName() {
      this.deptName = null;
   }

   public boolean isSetDeptName() {
      return this.deptName != null;
   }

   /**
    * Same rule as the other string fields: false nulls deptName, true is a no-op.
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

   public boolean isSetDocName() {
      return this.docName != null;
   }

   public void setDocNameIsSet(boolean value) {
      if (!value) {
         this.docName = null;
      }

   }

   public String getHeadImg() {
      return this.headImg;
   }

   public void setHeadImg(String headImg) {
      this.headImg = headImg;
   }

   public void unsetHeadImg() {
      this.headImg = null;
   }

   public boolean isSetHeadImg() {
      return this.headImg != null;
   }

   public void setHeadImgIsSet(boolean value) {
      if (!value) {
         this.headImg = null;
      }

   }

   public String getDisease() {
      return this.disease;
   }

   public void setDisease(String disease) {
      this.disease = disease;
   }

   public void unsetDisease() {
      this.disease = null;
   }

   public boolean isSetDisease() {
      return this.disease != null;
   }

   public void setDiseaseIsSet(boolean value) {
      if (!value) {
         this.disease = null;
      }

   }

   public String getSymptom() {
      return this.symptom;
   }

   public void setSymptom(String symptom) {
      this.symptom = symptom;
   }

   public void unsetSymptom() {
      this.symptom = null;
   }

   public boolean isSetSymptom() {
      return this.symptom != null;
   }

   public void setSymptomIsSet(boolean value) {
      if (!value) {
         this.symptom = null;
      }

   }

   public String getGenDate() {
      return this.genDate;
   }

   public void setGenDate(String genDate) {
      this.genDate = genDate;
   }

   public void unsetGenDate() {
      this.genDate = null;
   }

   public boolean isSetGenDate() {
      return this.genDate != null;
   }

   public void setGenDateIsSet(boolean value) {
      if (!value) {
         this.genDate = null;
      }

   }

   public int getStatus() {
      return this.status;
   }

   /**
    * Storing any value, 0 included, marks the field present, so isSetStatus returns true
    * afterwards.
    */
   public void setStatus(int status) {
      this.status = status;
      this.setStatusIsSet(true);
   }

   /**
    * Clears bit 0 only. status keeps its number, so getStatus still returns it, while equals,
    * hashCode, compareTo and toString treat the field as absent.
    */
   public void unsetStatus() {
      this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
   }

   public boolean isSetStatus() {
      return EncodingUtils.testBit(this.__isset_bitfield, 0);
   }

   public void setStatusIsSet(boolean value) {
      // EncodingUtils.setBit returns a new byte with bit 0 set or cleared according to value. The
      // result must be stored back, or the change is lost.
      this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
   }

   /**
    * Returns the stored number whether or not bit 1 is set. Call isSetDocId to tell a real 0 from
    * an absent id.
    */
   public long getDocId() {
      return this.docId;
   }

   public void setDocId(long docId) {
      this.docId = docId;
      this.setDocIdIsSet(true);
   }

   /**
    * Clears bit 1 only; the previous docId value stays in the field but is treated as absent.
    */
   public void unsetDocId() {
      this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
   }

   public boolean isSetDocId() {
      return EncodingUtils.testBit(this.__isset_bitfield, 1);
   }

   public void setDocIdIsSet(boolean value) {
      this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
   }

   public int getEvalStatus() {
      return this.evalStatus;
   }

   public void setEvalStatus(int evalStatus) {
      this.evalStatus = evalStatus;
      this.setEvalStatusIsSet(true);
   }

   /**
    * Clears bit 2 only; getEvalStatus still returns the last stored value.
    */
   public void unsetEvalStatus() {
      this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 2);
   }

   public boolean isSetEvalStatus() {
      return EncodingUtils.testBit(this.__isset_bitfield, 2);
   }

   public void setEvalStatusIsSet(boolean value) {
      this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 2, value);
   }

   public long getPatientId() {
      return this.patientId;
   }

   /**
    * Marks bit 3 as well, so a patientId of 0L counts as present.
    */
   public void setPatientId(long patientId) {
      this.patientId = patientId;
      this.setPatientIdIsSet(true);
   }

   /**
    * Clears bit 3 only; the old patientId remains readable through getPatientId.
    */
   public void unsetPatientId() {
      this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 3);
   }

   public boolean isSetPatientId() {
      return EncodingUtils.testBit(this.__isset_bitfield, 3);
   }

   public void setPatientIdIsSet(boolean value) {
      this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 3, value);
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

   public int getGender() {
      return this.gender;
   }

   public void setGender(int gender) {
      this.gender = gender;
      this.setGenderIsSet(true);
   }

   /**
    * Clears bit 4 only; the last gender value stays in the field.
    */
   public void unsetGender() {
      this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 4);
   }

   public boolean isSetGender() {
      return EncodingUtils.testBit(this.__isset_bitfield, 4);
   }

   public void setGenderIsSet(boolean value) {
      this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 4, value);
   }

   public String getAge() {
      return this.age;
   }

   /**
    * Null here unsets age, which toString then prints as null.
    */
   public void setAge(String age) {
      this.age = age;
   }

   public void unsetAge() {
      this.age = null;
   }

   public boolean isSetAge() {
      return this.age != null;
   }

   public void setAgeIsSet(boolean value) {
      if (!value) {
         this.age = null;
      }

   }

   /**
    * A null value unsets the field. Otherwise the value must be a String for the string fields, an
    * Integer for status, evalStatus and gender, and a Long for docId and patientId, or the cast
    * throws ClassCastException. For example, an Integer 5 passed for DOC_ID fails, because the
    * (Long) cast does not widen. A null field makes the enum switch throw NullPointerException.
    */
   public void setFieldValue(ConsultDtoFields field, Object value) {
      switch(field) {
      case CONSULT_ID:
         if (value == null) {
            this.unsetConsultId();
         } else {
            this.setConsultId((String)value);
         }
         break;
      case DEPT_NAME:
         if (value == null) {
            this.unsetDeptName();
         } else {
            this.setDeptName((String)value);
         }
         break;
      case DOC_NAME:
         if (value == null) {
            this.unsetDocName();
         } else {
            this.setDocName((String)value);
         }
         break;
      case HEAD_IMG:
         if (value == null) {
            this.unsetHeadImg();
         } else {
            this.setHeadImg((String)value);
         }
         break;
      case DISEASE:
         if (value == null) {
            this.unsetDisease();
         } else {
            this.setDisease((String)value);
         }
         break;
      case SYMPTOM:
         if (value == null) {
            this.unsetSymptom();
         } else {
            this.setSymptom((String)value);
         }
         break;
      case GEN_DATE:
         if (value == null) {
            this.unsetGenDate();
         } else {
            this.setGenDate((String)value);
         }
         break;
      case STATUS:
         if (value == null) {
            this.unsetStatus();
         } else {
            this.setStatus((Integer)value);
         }
         break;
      case DOC_ID:
         if (value == null) {
            this.unsetDocId();
         } else {
            this.setDocId((Long)value);
         }
         break;
      case EVAL_STATUS:
         if (value == null) {
            this.unsetEvalStatus();
         } else {
            this.setEvalStatus((Integer)value);
         }
         break;
      case PATIENT_ID:
         if (value == null) {
            this.unsetPatientId();
         } else {
            this.setPatientId((Long)value);
         }
         break;
      case PATIENT_NAME:
         if (value == null) {
            this.unsetPatientName();
         } else {
            this.setPatientName((String)value);
         }
         break;
      case GENDER:
         if (value == null) {
            this.unsetGender();
         } else {
            this.setGender((Integer)value);
         }
         break;
      case AGE:
         if (value == null) {
            this.unsetAge();
         } else {
            this.setAge((String)value);
         }
      }

   }

   /**
    * Casts to ConsultDtoFields, so any other TFieldIdEnum type throws ClassCastException.
    */
   public void setFieldValue(TFieldIdEnum field, Object value) {
      this.setFieldValue((ConsultDtoFields)field, value);
   }

   /**
    * Numeric values come back boxed and are returned even when unset, so a fresh object yields
    * Integer 0 for STATUS. Use isSet to tell the two cases apart. The default branch throws only
    * for a constant this switch does not list.
    */
   public Object getFieldValue(ConsultDtoFields field) {
      switch(field) {
      case CONSULT_ID:
         return this.getConsultId();
      case DEPT_NAME:
         return this.getDeptName();
      case DOC_NAME:
         return this.getDocName();
      case HEAD_IMG:
         return this.getHeadImg();
      case DISEASE:
         return this.getDisease();
      case SYMPTOM:
         return this.getSymptom();
      case GEN_DATE:
         return this.getGenDate();
      case STATUS:
         return this.getStatus();
      case DOC_ID:
         return this.getDocId();
      case EVAL_STATUS:
         return this.getEvalStatus();
      case PATIENT_ID:
         return this.getPatientId();
      case PATIENT_NAME:
         return this.getPatientName();
      case GENDER:
         return this.getGender();
      case AGE:
         return this.getAge();
      default:
         throw new IllegalStateException();
      }
   }

   public Object getFieldValue(TFieldIdEnum field) {
      return this.getFieldValue((ConsultDtoFields)field);
   }

   /**
    * Rejects a null field up front with IllegalArgumentException, unlike the two dispatchers
    * above, which fail with NullPointerException from the switch.
    */
   public boolean isSet(ConsultDtoFields field) {
      if (field == null) {
         throw new IllegalArgumentException();
      } else {
         switch(field) {
         case CONSULT_ID:
            return this.isSetConsultId();
         case DEPT_NAME:
            return this.isSetDeptName();
         case DOC_NAME:
            return this.isSetDocName();
         case HEAD_IMG:
            return this.isSetHeadImg();
         case DISEASE:
            return this.isSetDisease();
         case SYMPTOM:
            return this.isSetSymptom();
         case GEN_DATE:
            return this.isSetGenDate();
         case STATUS:
            return this.isSetStatus();
         case DOC_ID:
            return this.isSetDocId();
         case EVAL_STATUS:
            return this.isSetEvalStatus();
         case PATIENT_ID:
            return this.isSetPatientId();
         case PATIENT_NAME:
            return this.isSetPatientName();
         case GENDER:
            return this.isSetGender();
         case AGE:
            return this.isSetAge();
         default:
            throw new IllegalStateException();
         }
      }
   }

   /**
    * Casts like the other TFieldIdEnum overloads, so a foreign field enum throws
    * ClassCastException.
    */
   public boolean isSet(TFieldIdEnum field) {
      return this.isSet((ConsultDtoFields)field);
   }

   /**
    * Anything that is not a ConsultDto, null included, is unequal. A ConsultDto argument goes on
    * to the field-by-field check.
    */
   public boolean equals(Object that) {
      return that == null ? false : (that instanceof ConsultDto ? this.equals((ConsultDto)that) : false);
   }

   /**
    * Walks the fields in id order. An unset field matches only an unset one, and two set fields
    * must hold equal values. Values of unset numeric fields are skipped, so two objects that
    * differ only in a status left behind by unsetStatus compare equal.
    */
   public boolean equals(ConsultDto that) {
      if (that == null) {
         return false;
      } else {
         boolean this_present_consultId = this.isSetConsultId();
         boolean that_present_consultId = that.isSetConsultId();
         if (this_present_consultId || that_present_consultId) {
            // Reached when at least one side is present; if only one is, the objects differ.
            if (!this_present_consultId || !that_present_consultId) {
               return false;
            }

            // Both presence flags are true here, so neither string is null.
            if (!this.consultId.equals(that.consultId)) {
               return false;
            }
         }

         boolean this_present_deptName = this.isSetDeptName();
         boolean that_present_deptName = that.isSetDeptName();
         if (this_present_deptName || that_present_deptName) {
            if (!this_present_deptName || !that_present_deptName) {
               return false;
            }

            if (!this.deptName.equals(that.deptName)) {
               return false;
            }
         }

         boolean this_present_docName = this.isSetDocName();
         boolean that_present_docName = that.isSetDocName();
         if (this_present_docName || that_present_docName) {
            if (!this_present_docName || !that_present_docName) {
               return false;
            }

            if (!this.docName.equals(that.docName)) {
               return false;
            }
         }

         boolean this_present_headImg = this.isSetHeadImg();
         boolean that_present_headImg = that.isSetHeadImg();
         if (this_present_headImg || that_present_headImg) {
            if (!this_present_headImg || !that_present_headImg) {
               return false;
            }

            if (!this.headImg.equals(that.headImg)) {
               return false;
            }
         }

         boolean this_present_disease = this.isSetDisease();
         boolean that_present_disease = that.isSetDisease();
         if (this_present_disease || that_present_disease) {
            if (!this_present_disease || !that_present_disease) {
               return false;
            }

            if (!this.disease.equals(that.disease)) {
               return false;
            }
         }

         boolean this_present_symptom = this.isSetSymptom();
         boolean that_present_symptom = that.isSetSymptom();
         if (this_present_symptom || that_present_symptom) {
            if (!this_present_symptom || !that_present_symptom) {
               return false;
            }

            if (!this.symptom.equals(that.symptom)) {
               return false;
            }
         }

         boolean this_present_genDate = this.isSetGenDate();
         boolean that_present_genDate = that.isSetGenDate();
         if (this_present_genDate || that_present_genDate) {
            if (!this_present_genDate || !that_present_genDate) {
               return false;
            }

            if (!this.genDate.equals(that.genDate)) {
               return false;
            }
         }

         boolean this_present_status = this.isSetStatus();
         boolean that_present_status = that.isSetStatus();
         if (this_present_status || that_present_status) {
            if (!this_present_status || !that_present_status) {
               return false;
            }

            // Numbers are compared by value only once both presence bits are set.
            if (this.status != that.status) {
               return false;
            }
         }

         boolean this_present_docId = this.isSetDocId();
         boolean that_present_docId = that.isSetDocId();
         if (this_present_docId || that_present_docId) {
            if (!this_present_docId || !that_present_docId) {
               return false;
            }

            if (this.docId != that.docId) {
               return false;
            }
         }

         boolean this_present_evalStatus = this.isSetEvalStatus();
         boolean that_present_evalStatus = that.isSetEvalStatus();
         if (this_present_evalStatus || that_present_evalStatus) {
            if (!this_present_evalStatus || !that_present_evalStatus) {
               return false;
            }

            if (this.evalStatus != that.evalStatus) {
               return false;
            }
         }

         boolean this_present_patientId = this.isSetPatientId();
         boolean that_present_patientId = that.isSetPatientId();
         if (this_present_patientId || that_present_patientId) {
            if (!this_present_patientId || !that_present_patientId) {
               return false;
            }

            if (this.patientId != that.patientId) {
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

         boolean this_present_gender = this.isSetGender();
         boolean that_present_gender = that.isSetGender();
         if (this_present_gender || that_present_gender) {
            if (!this_present_gender || !that_present_gender) {
               return false;
            }

            if (this.gender != that.gender) {
               return false;
            }
         }

         boolean this_present_age = this.isSetAge();
         boolean that_present_age = that.isSetAge();
         if (this_present_age || that_present_age) {
            if (!this_present_age || !that_present_age) {
               return false;
            }

            if (!this.age.equals(that.age)) {
               return false;
            }
         }

         return true;
      }
   }

   /**
    * Builds a list holding one presence flag per field, followed by the value when it is present,
    * and hashes it with List.hashCode. Because this mirrors equals, equal objects hash alike.
    * Example: a fresh object gives a list of fourteen false entries and no values.
    */
   public int hashCode() {
      List list = new ArrayList();
      boolean present_consultId = this.isSetConsultId();
      // The flag is added even when the field is absent. This keeps list positions aligned, so
      // consultId "x" with deptName unset and consultId unset with deptName "x" build different
      // lists.
      list.add(present_consultId);
      if (present_consultId) {
         list.add(this.consultId);
      }

      boolean present_deptName = this.isSetDeptName();
      list.add(present_deptName);
      if (present_deptName) {
         list.add(this.deptName);
      }

      boolean present_docName = this.isSetDocName();
      list.add(present_docName);
      if (present_docName) {
         list.add(this.docName);
      }

      boolean present_headImg = this.isSetHeadImg();
      list.add(present_headImg);
      if (present_headImg) {
         list.add(this.headImg);
      }

      boolean present_disease = this.isSetDisease();
      list.add(present_disease);
      if (present_disease) {
         list.add(this.disease);
      }

      boolean present_symptom = this.isSetSymptom();
      list.add(present_symptom);
      if (present_symptom) {
         list.add(this.symptom);
      }

      boolean present_genDate = this.isSetGenDate();
      list.add(present_genDate);
      if (present_genDate) {
         list.add(this.genDate);
      }

      boolean present_status = this.isSetStatus();
      list.add(present_status);
      if (present_status) {
         // Boxed as Integer here; docId and patientId box to Long. Each contributes its own hash
         // to the list hash.
         list.add(this.status);
      }

      boolean present_docId = this.isSetDocId();
      list.add(present_docId);
      if (present_docId) {
         list.add(this.docId);
      }

      boolean present_evalStatus = this.isSetEvalStatus();
      list.add(present_evalStatus);
      if (present_evalStatus) {
         list.add(this.evalStatus);
      }

      boolean present_patientId = this.isSetPatientId();
      list.add(present_patientId);
      if (present_patientId) {
         list.add(this.patientId);
      }

      boolean present_patientName = this.isSetPatientName();
      list.add(present_patientName);
      if (present_patientName) {
         list.add(this.patientName);
      }

      boolean present_gender = this.isSetGender();
      list.add(present_gender);
      if (present_gender) {
         list.add(this.gender);
      }

      boolean present_age = this.isSetAge();
      list.add(present_age);
      if (present_age) {
         list.add(this.age);
      }

      return list.hashCode();
   }

   /**
    * Orders field by field in id order and returns at the first difference. For each field, an
    * unset one sorts before a set one, because Boolean false compares below true; set values are
    * then compared through TBaseHelper. Example: this.consultId null against "A" gives -1 at the
    * first step, before any other field is looked at. A null argument throws NullPointerException
    * from getClass.
    */
   public int compareTo(ConsultDto other) {
      // Objects of different runtime classes are ordered by class name, before any field is looked
      // at.
      if (!this.getClass().equals(other.getClass())) {
         return this.getClass().getName().compareTo(other.getClass().getName());
      } else {
         int lastComparison = 0;
         lastComparison = Boolean.valueOf(this.isSetConsultId()).compareTo(other.isSetConsultId());
         if (lastComparison != 0) {
            return lastComparison;
         } else {
            // The values are compared only when this side is set. The check above has already
            // shown that both sides agree on presence.
            if (this.isSetConsultId()) {
               lastComparison = TBaseHelper.compareTo(this.consultId, other.consultId);
               if (lastComparison != 0) {
                  return lastComparison;
               }
            }

            lastComparison = Boolean.valueOf(this.isSetDeptName()).compareTo(other.isSetDeptName());
            if (lastComparison != 0) {
               return lastComparison;
            } else {
               if (this.isSetDeptName()) {
                  lastComparison = TBaseHelper.compareTo(this.deptName, other.deptName);
                  if (lastComparison != 0) {
                     return lastComparison;
                  }
               }

               lastComparison = Boolean.valueOf(this.isSetDocName()).compareTo(other.isSetDocName());
               if (lastComparison != 0) {
                  return lastComparison;
               } else {
                  if (this.isSetDocName()) {
                     lastComparison = TBaseHelper.compareTo(this.docName, other.docName);
                     if (lastComparison != 0) {
                        return lastComparison;
                     }
                  }

                  lastComparison = Boolean.valueOf(this.isSetHeadImg()).compareTo(other.isSetHeadImg());
                  if (lastComparison != 0) {
                     return lastComparison;
                  } else {
                     if (this.isSetHeadImg()) {
                        lastComparison = TBaseHelper.compareTo(this.headImg, other.headImg);
                        if (lastComparison != 0) {
                           return lastComparison;
                        }
                     }

                     lastComparison = Boolean.valueOf(this.isSetDisease()).compareTo(other.isSetDisease());
                     if (lastComparison != 0) {
                        return lastComparison;
                     } else {
                        if (this.isSetDisease()) {
                           lastComparison = TBaseHelper.compareTo(this.disease, other.disease);
                           if (lastComparison != 0) {
                              return lastComparison;
                           }
                        }

                        lastComparison = Boolean.valueOf(this.isSetSymptom()).compareTo(other.isSetSymptom());
                        if (lastComparison != 0) {
                           return lastComparison;
                        } else {
                           if (this.isSetSymptom()) {
                              lastComparison = TBaseHelper.compareTo(this.symptom, other.symptom);
                              if (lastComparison != 0) {
                                 return lastComparison;
                              }
                           }

                           lastComparison = Boolean.valueOf(this.isSetGenDate()).compareTo(other.isSetGenDate());
                           if (lastComparison != 0) {
                              return lastComparison;
                           } else {
                              if (this.isSetGenDate()) {
                                 lastComparison = TBaseHelper.compareTo(this.genDate, other.genDate);
                                 if (lastComparison != 0) {
                                    return lastComparison;
                                 }
                              }

                              lastComparison = Boolean.valueOf(this.isSetStatus()).compareTo(other.isSetStatus());
                              if (lastComparison != 0) {
                                 return lastComparison;
                              } else {
                                 if (this.isSetStatus()) {
                                    // For numbers, TBaseHelper compares by numeric value, so
                                    // status 2 sorts after status 1.
                                    lastComparison = TBaseHelper.compareTo(this.status, other.status);
                                    if (lastComparison != 0) {
                                       return lastComparison;
                                    }
                                 }

                                 lastComparison = Boolean.valueOf(this.isSetDocId()).compareTo(other.isSetDocId());
                                 if (lastComparison != 0) {
                                    return lastComparison;
                                 } else {
                                    if (this.isSetDocId()) {
                                       lastComparison = TBaseHelper.compareTo(this.docId, other.docId);
                                       if (lastComparison != 0) {
                                          return lastComparison;
                                       }
                                    }

                                    lastComparison = Boolean.valueOf(this.isSetEvalStatus()).compareTo(other.isSetEvalStatus());
                                    if (lastComparison != 0) {
                                       return lastComparison;
                                    } else {
                                       if (this.isSetEvalStatus()) {
                                          lastComparison = TBaseHelper.compareTo(this.evalStatus, other.evalStatus);
                                          if (lastComparison != 0) {
                                             return lastComparison;
                                          }
                                       }

                                       lastComparison = Boolean.valueOf(this.isSetPatientId()).compareTo(other.isSetPatientId());
                                       if (lastComparison != 0) {
                                          return lastComparison;
                                       } else {
                                          if (this.isSetPatientId()) {
                                             lastComparison = TBaseHelper.compareTo(this.patientId, other.patientId);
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

                                             lastComparison = Boolean.valueOf(this.isSetGender()).compareTo(other.isSetGender());
                                             if (lastComparison != 0) {
                                                return lastComparison;
                                             } else {
                                                if (this.isSetGender()) {
                                                   lastComparison = TBaseHelper.compareTo(this.gender, other.gender);
                                                   if (lastComparison != 0) {
                                                      return lastComparison;
                                                   }
                                                }

                                                lastComparison = Boolean.valueOf(this.isSetAge()).compareTo(other.isSetAge());
                                                if (lastComparison != 0) {
                                                   return lastComparison;
                                                } else {
                                                   if (this.isSetAge()) {
                                                      lastComparison = TBaseHelper.compareTo(this.age, other.age);
                                                      if (lastComparison != 0) {
                                                         return lastComparison;
                                                      }
                                                   }

                                                   // All fourteen fields agree in presence and set
                                                   // value, which matches the result of equals.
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

   /**
    * Casts to ConsultDto, so the class-name branch in the typed overload is reached only for
    * ConsultDto subclasses.
    */
   public int compareTo(Object other) {
      return this.compareTo((ConsultDto)other);
   }

   /**
    * Passes the id-to-field lookup to ConsultDtoFields.findByThriftId.
    */
   public ConsultDtoFields fieldForId(int fieldId) {
      return ConsultDtoFields.findByThriftId(fieldId);
   }

   /**
    * Looks up the factory registered for the protocol's scheme class and lets its scheme fill this
    * object. Only the standard scheme is in the map.
    */
   public void read(TProtocol iprot) throws TException {
      ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
   }

   /**
    * Uses the same lookup as read, so both directions share one registered scheme.
    */
   public void write(TProtocol oprot) throws TException {
      ((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
   }

   /**
    * String fields always appear, printed as null when unset. Numeric fields appear only when
    * their bit is set. A fresh object prints the seven leading strings, then patientName and age,
    * all as null, and no numeric entries.
    */
   public String toString() {
      StringBuilder sb = new StringBuilder("ConsultDto(");
      sb.append("consultId:");
      if (this.consultId == null) {
         sb.append("null");
      } else {
         sb.append(this.consultId);
      }

      sb.append(", ");
      sb.append("deptName:");
      if (this.deptName == null) {
         sb.append("null");
      } else {
         sb.append(this.deptName);
      }

      sb.append(", ");
      sb.append("docName:");
      if (this.docName == null) {
         sb.append("null");
      } else {
         sb.append(this.docName);
      }

      sb.append(", ");
      sb.append("headImg:");
      if (this.headImg == null) {
         sb.append("null");
      } else {
         sb.append(this.headImg);
      }

      sb.append(", ");
      sb.append("disease:");
      if (this.disease == null) {
         sb.append("null");
      } else {
         sb.append(this.disease);
      }

      sb.append(", ");
      sb.append("symptom:");
      if (this.symptom == null) {
         sb.append("null");
      } else {
         sb.append(this.symptom);
      }

      sb.append(", ");
      sb.append("genDate:");
      if (this.genDate == null) {
         sb.append("null");
      } else {
         sb.append(this.genDate);
      }

      // Each optional number writes its own leading separator, so skipping it leaves no stray
      // comma.
      if (this.isSetStatus()) {
         sb.append(", ");
         sb.append("status:");
         sb.append(this.status);
      }

      if (this.isSetDocId()) {
         sb.append(", ");
         sb.append("docId:");
         sb.append(this.docId);
      }

      if (this.isSetEvalStatus()) {
         sb.append(", ");
         sb.append("evalStatus:");
         sb.append(this.evalStatus);
      }

      if (this.isSetPatientId()) {
         sb.append(", ");
         sb.append("patientId:");
         sb.append(this.patientId);
      }

      // patientName is always printed; its id sits between patientId and gender, so it appears
      // after any set patientId.
      sb.append(", ");
      sb.append("patientName:");
      if (this.patientName == null) {
         sb.append("null");
      } else {
         sb.append(this.patientName);
      }

      if (this.isSetGender()) {
         sb.append(", ");
         sb.append("gender:");
         sb.append(this.gender);
      }

      sb.append(", ");
      sb.append("age:");
      if (this.age == null) {
         sb.append("null");
      } else {
         sb.append(this.age);
      }

      sb.append(")");
      return sb.toString();
   }

   /**
    * Checks nothing. The metadata marks no field as REQUIRED.
    */
   public void validate() {
   }

   /**
    * Java serialization writes the compact Thrift encoding of this object into the object stream.
    * A TException is rethrown wrapped in an IOException.
    */
   private void writeObject(ObjectOutputStream out) throws IOException {
      try {
         this.write(new TCompactProtocol(new TIOStreamTransport(out)));
      } catch (TException e) {
         throw new IOException(e);
      }
   }

   /**
    * Java deserialization does not run this class's constructors. So the presence bits are cleared
    * before the compact decoding sets the ones it finds, and a TException surfaces as an
    * IOException.
    */
   private void readObject(ObjectInputStream in) throws IOException {
      try {
         this.__isset_bitfield = 0;
         this.read(new TCompactProtocol(new TIOStreamTransport(in)));
      } catch (TException e) {
         throw new IOException(e);
      }
   }

   static {
      // Registers the only scheme that read and write can look up.
      schemes.put(StandardScheme.class, new ConsultDtoStandardSchemeFactory());
      // Names the five fields whose presence depends on __isset_bitfield bits 0 to 4.
      optionals = new ConsultDtoFields[]{ConsultDtoFields.STATUS, ConsultDtoFields.DOC_ID, ConsultDtoFields.EVAL_STATUS, ConsultDtoFields.PATIENT_ID, ConsultDtoFields.GENDER};
      // EnumMap keeps its entries in enum ordinal order and rejects keys of other enum types.
      Map tmpMap = new EnumMap(ConsultDtoFields.class);
      tmpMap.put(ConsultDtoFields.CONSULT_ID, new FieldMetaData("consultId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
      tmpMap.put(ConsultDtoFields.DEPT_NAME, new FieldMetaData("deptName", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
      tmpMap.put(ConsultDtoFields.DOC_NAME, new FieldMetaData("docName", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
      tmpMap.put(ConsultDtoFields.HEAD_IMG, new FieldMetaData("headImg", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
      tmpMap.put(ConsultDtoFields.DISEASE, new FieldMetaData("disease", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
      tmpMap.put(ConsultDtoFields.SYMPTOM, new FieldMetaData("symptom", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
      tmpMap.put(ConsultDtoFields.GEN_DATE, new FieldMetaData("genDate", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
      // OPTIONAL here lines up with the fields listed in optionals. All string fields use DEFAULT.
      tmpMap.put(ConsultDtoFields.STATUS, new FieldMetaData("status", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I32)));
      tmpMap.put(ConsultDtoFields.DOC_ID, new FieldMetaData("docId", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I64)));
      tmpMap.put(ConsultDtoFields.EVAL_STATUS, new FieldMetaData("evalStatus", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I32)));
      tmpMap.put(ConsultDtoFields.PATIENT_ID, new FieldMetaData("patientId", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I64)));
      tmpMap.put(ConsultDtoFields.PATIENT_NAME, new FieldMetaData("patientName", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
      tmpMap.put(ConsultDtoFields.GENDER, new FieldMetaData("gender", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I32)));
      tmpMap.put(ConsultDtoFields.AGE, new FieldMetaData("age", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
      // Wrapped read-only before it is published and registered with FieldMetaData under this
      // class.
      metaDataMap = Collections.unmodifiableMap(tmpMap);
      FieldMetaData.addStructMetaDataMap(ConsultDto.class, metaDataMap);
   }
}
