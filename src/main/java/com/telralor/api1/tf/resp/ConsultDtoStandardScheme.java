/*
 * Moves a ConsultDto to and from a Thrift protocol in tagged form, where each field carries its id
 * and wire type and read dispatches on the id. Read assigns the struct's fields directly and
 * raises the matching set flag. Write then uses null checks for strings and those flags for
 * primitives to decide what goes out, so both sides agree on which fields are present. Read calls
 * struct.validate after the stop marker and write calls it before emitting anything, so validation
 * sees a fully read struct and runs before any output. Nine fields are strings, three are i32 and
 * two are i64, following the ids in ConsultDtoFields.
 */
package com.telralor.api1.tf.resp;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Reads and writes ConsultDto field by field, using field ids and type checks.
 */
class ConsultDtoStandardScheme extends StandardScheme<ConsultDto> {
   /**
    * Loops until the stop marker, and each pass reads one field header, reads or skips its value,
    * then closes the field. Fields may arrive in any order, and a repeated id overwrites the
    * earlier value. The struct is not reset first, so fields absent from the input keep whatever
    * the caller's instance already held.
    */
   public void read(TProtocol iprot, ConsultDto struct) throws TException {
      iprot.readStructBegin();

      while(true) {
         TField schemeField = iprot.readFieldBegin();
         // Type 0 is the stop marker that ends the struct.
         if (schemeField.type == TType.STOP) {
            iprot.readStructEnd();
            // This runs only after the whole struct is read, so a check that spans several fields
            // sees all of them. If it throws, the fields already read stay assigned on the struct.
            struct.validate();
            return;
         }

         // Each case checks the wire type before reading, because reading a value with the wrong
         // method would misalign the stream for every later field.
         switch(schemeField.id) {
         case 1:
            // A known id arriving with a different wire type is skipped rather than rejected. The
            // field then keeps its earlier value and set state.
            if (schemeField.type == TType.STRING) {
               struct.consultId = iprot.readString();
               struct.setConsultIdIsSet(true);
            } else {
               // skip consumes the value of any type, nested structs and containers included, so
               // the next readFieldBegin starts at a field header.
               TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
         case 2:
            if (schemeField.type == TType.STRING) {
               struct.deptName = iprot.readString();
               struct.setDeptNameIsSet(true);
            } else {
               TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
         case 3:
            if (schemeField.type == TType.STRING) {
               struct.docName = iprot.readString();
               struct.setDocNameIsSet(true);
            } else {
               TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
         case 4:
            if (schemeField.type == TType.STRING) {
               struct.headImg = iprot.readString();
               struct.setHeadImgIsSet(true);
            } else {
               TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
         case 5:
            if (schemeField.type == TType.STRING) {
               struct.disease = iprot.readString();
               struct.setDiseaseIsSet(true);
            } else {
               TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
         case 6:
            if (schemeField.type == TType.STRING) {
               struct.symptom = iprot.readString();
               struct.setSymptomIsSet(true);
            } else {
               TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
         case 7:
            if (schemeField.type == TType.STRING) {
               struct.genDate = iprot.readString();
               struct.setGenDateIsSet(true);
            } else {
               TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
         case 8:
            if (schemeField.type == TType.I32) {
               struct.status = iprot.readI32();
               // The field is assigned directly, so the set bit has to be raised here. Without it,
               // the value would be dropped on the next write.
               struct.setStatusIsSet(true);
            } else {
               TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
         case 9:
            // docId and patientId are read only as 64-bit values, so a sender that writes them as
            // i32 has them skipped, not widened.
            if (schemeField.type == TType.I64) {
               struct.docId = iprot.readI64();
               struct.setDocIdIsSet(true);
            } else {
               TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
         case 10:
            if (schemeField.type == TType.I32) {
               struct.evalStatus = iprot.readI32();
               struct.setEvalStatusIsSet(true);
            } else {
               TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
         case 11:
            if (schemeField.type == TType.I64) {
               struct.patientId = iprot.readI64();
               struct.setPatientIdIsSet(true);
            } else {
               TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
         case 12:
            if (schemeField.type == TType.STRING) {
               struct.patientName = iprot.readString();
               struct.setPatientNameIsSet(true);
            } else {
               TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
         case 13:
            if (schemeField.type == TType.I32) {
               struct.gender = iprot.readI32();
               struct.setGenderIsSet(true);
            } else {
               TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
         case 14:
            // Unlike status, gender and the ids, age is read only as a string. An age sent as i32
            // is skipped and keeps its earlier value.
            if (schemeField.type == TType.STRING) {
               struct.age = iprot.readString();
               struct.setAgeIsSet(true);
            } else {
               TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
         // Ids outside 1 to 14 are skipped. This lets data written by a newer schema still be
         // read.
         default:
            TProtocolUtil.skip(iprot, schemeField.type);
         }

         // This is called for every field, skipped ones included, so protocols that frame each
         // field stay balanced.
         iprot.readFieldEnd();
      }
   }

   /**
    * Strings are written only when non-null, and primitives only when their bit is set. Fields go
    * out in ascending id order, followed by the stop marker that read looks for.
    */
   public void write(TProtocol oprot, ConsultDto struct) throws TException {
      // Validation comes before writeStructBegin, so a struct that fails it leaves nothing on the
      // output.
      struct.validate();
      oprot.writeStructBegin(ConsultDto.STRUCT_DESC);
      // A null string is left out entirely, so the reader gets no field 1 at all and keeps its own
      // value for it.
      if (struct.consultId != null) {
         oprot.writeFieldBegin(ConsultDto.CONSULT_ID_FIELD_DESC);
         oprot.writeString(struct.consultId);
         oprot.writeFieldEnd();
      }

      if (struct.deptName != null) {
         oprot.writeFieldBegin(ConsultDto.DEPT_NAME_FIELD_DESC);
         oprot.writeString(struct.deptName);
         oprot.writeFieldEnd();
      }

      if (struct.docName != null) {
         oprot.writeFieldBegin(ConsultDto.DOC_NAME_FIELD_DESC);
         oprot.writeString(struct.docName);
         oprot.writeFieldEnd();
      }

      if (struct.headImg != null) {
         oprot.writeFieldBegin(ConsultDto.HEAD_IMG_FIELD_DESC);
         oprot.writeString(struct.headImg);
         oprot.writeFieldEnd();
      }

      if (struct.disease != null) {
         oprot.writeFieldBegin(ConsultDto.DISEASE_FIELD_DESC);
         oprot.writeString(struct.disease);
         oprot.writeFieldEnd();
      }

      if (struct.symptom != null) {
         oprot.writeFieldBegin(ConsultDto.SYMPTOM_FIELD_DESC);
         oprot.writeString(struct.symptom);
         oprot.writeFieldEnd();
      }

      if (struct.genDate != null) {
         oprot.writeFieldBegin(ConsultDto.GEN_DATE_FIELD_DESC);
         oprot.writeString(struct.genDate);
         oprot.writeFieldEnd();
      }

      // Primitives cannot be null, so the set flag decides. A status of 0 that was never set is
      // not written, while a status read from the wire as 0 is written, because read raised its
      // flag.
      if (struct.isSetStatus()) {
         oprot.writeFieldBegin(ConsultDto.STATUS_FIELD_DESC);
         oprot.writeI32(struct.status);
         oprot.writeFieldEnd();
      }

      if (struct.isSetDocId()) {
         oprot.writeFieldBegin(ConsultDto.DOC_ID_FIELD_DESC);
         oprot.writeI64(struct.docId);
         oprot.writeFieldEnd();
      }

      if (struct.isSetEvalStatus()) {
         oprot.writeFieldBegin(ConsultDto.EVAL_STATUS_FIELD_DESC);
         oprot.writeI32(struct.evalStatus);
         oprot.writeFieldEnd();
      }

      if (struct.isSetPatientId()) {
         oprot.writeFieldBegin(ConsultDto.PATIENT_ID_FIELD_DESC);
         oprot.writeI64(struct.patientId);
         oprot.writeFieldEnd();
      }

      if (struct.patientName != null) {
         oprot.writeFieldBegin(ConsultDto.PATIENT_NAME_FIELD_DESC);
         oprot.writeString(struct.patientName);
         oprot.writeFieldEnd();
      }

      if (struct.isSetGender()) {
         oprot.writeFieldBegin(ConsultDto.GENDER_FIELD_DESC);
         oprot.writeI32(struct.gender);
         oprot.writeFieldEnd();
      }

      if (struct.age != null) {
         oprot.writeFieldBegin(ConsultDto.AGE_FIELD_DESC);
         oprot.writeString(struct.age);
         oprot.writeFieldEnd();
      }

      // This must follow the last field, because read stops at this marker. Without it, the reader
      // would take the next bytes as another field header.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
   }
}
