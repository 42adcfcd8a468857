/*
 * Maps the fourteen ConsultDto wire fields to enum constants, so a field can be found by its short
 * id or by its name. Id lookup is a fixed switch. Name lookup goes through a static map that the
 * class initializer fills from every constant, so the map is complete before any lookup runs. Both
 * lookups return null on a miss, and findByThriftIdOrThrow turns that null into an exception.
 */
package com.telralor.api1.tf.resp;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

/**
 * Links each Thrift field id and name to a constant. The ids must match the field descriptors in
 * ConsultDto.
 */
public enum ConsultDtoFields implements TFieldIdEnum {
   CONSULT_ID((short)1, "consultId"),
   DEPT_NAME((short)2, "deptName"),
   DOC_NAME((short)3, "docName"),
   HEAD_IMG((short)4, "headImg"),
   DISEASE((short)5, "disease"),
   SYMPTOM((short)6, "symptom"),
   GEN_DATE((short)7, "genDate"),
   STATUS((short)8, "status"),
   DOC_ID((short)9, "docId"),
   EVAL_STATUS((short)10, "evalStatus"),
   PATIENT_ID((short)11, "patientId"),
   PATIENT_NAME((short)12, "patientName"),
   GENDER((short)13, "gender"),
   AGE((short)14, "age");

   /**
    * A raw-typed map from field name to constant, which is why findByName needs a cast. The names
    * are all different, so no put replaces another entry.
    */
   private static final Map byName = new HashMap();
   private final short _thriftId;
   private final String _fieldName;

   /**
    * Returns null for an unknown id, which matches how read ignores unknown fields.
    */
   public static ConsultDtoFields findByThriftId(int fieldId) {
      // These cases must stay in step with the ids given to the constants above. A constant added
      // without a case could be found by name but not by id.
      switch(fieldId) {
      case 1:
         return CONSULT_ID;
      case 2:
         return DEPT_NAME;
      case 3:
         return DOC_NAME;
      case 4:
         return HEAD_IMG;
      case 5:
         return DISEASE;
      case 6:
         return SYMPTOM;
      case 7:
         return GEN_DATE;
      case 8:
         return STATUS;
      case 9:
         return DOC_ID;
      case 10:
         return EVAL_STATUS;
      case 11:
         return PATIENT_ID;
      case 12:
         return PATIENT_NAME;
      case 13:
         return GENDER;
      case 14:
         return AGE;
      default:
         return null;
      }
   }

   /**
    * Use this where an unknown id should be an error rather than a null result.
    */
   public static ConsultDtoFields findByThriftIdOrThrow(int fieldId) {
      ConsultDtoFields fields = findByThriftId(fieldId);
      if (fields == null) {
         // For example, id 15 gives the message "Field 15 doesn't exist!".
         throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      } else {
         return fields;
      }
   }

   /**
    * Returns null for an unknown name. The lookup is case-sensitive and uses the names filled in
    * by the static block.
    */
   public static ConsultDtoFields findByName(String name) {
      return (ConsultDtoFields)byName.get(name);
   }

   private ConsultDtoFields(short thriftId, String fieldName) {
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
      // byName is filled once when the class loads and is not changed after that.
      for (ConsultDtoFields field : EnumSet.allOf(ConsultDtoFields.class)) {
         byName.put(field.getFieldName(), field);
      }

   }
}
