/*
 * Holds one user evaluation as an Apache Thrift struct with five string fields and seven int
 * fields, and moves it to and from Thrift protocols and Java serialization. A string field counts
 * as set when it is non-null, while an int field counts as set only when its bit in
 * __isset_bitfield is on, so an int can hold a value yet read as unset. The setters, the generic
 * _Fields accessors, equals, hashCode, compareTo, toString and the writer all go by these presence
 * checks. Thrift reads and writes go through the StandardScheme factory registered in the static
 * schemes map, and Java serialization wraps that same path in TCompactProtocol.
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

/**
 * 用户评价
 */
@SuppressWarnings({"unchecked", "rawtypes", "serial"})
public class EvaluateDto
  implements TBase<EvaluateDto, EvaluateDto._Fields>, Serializable, Cloneable, Comparable<EvaluateDto>
{
  // Descriptor handed to writeStructBegin whenever this object is written.
  private static final TStruct STRUCT_DESC = new TStruct("EvaluateDto");
  // Each field descriptor pairs a name, a wire type and a field id; the id and type must match the
  // _Fields constant and the reader's switch case, or a written field is skipped when read back.
  private static final TField EVAL_TYPE_FIELD_DESC = new TField("evalType", TType.I32, (short)1);
  private static final TField EVAL_DATE_FIELD_DESC = new TField("evalDate", TType.STRING, (short)2);
  private static final TField PATIENT_NAME_FIELD_DESC = new TField("patientName", TType.STRING, (short)3);
  private static final TField DISEASE_FIELD_DESC = new TField("disease", TType.STRING, (short)4);
  private static final TField MESSAGE_FIELD_DESC = new TField("message", TType.STRING, (short)5);
  private static final TField GENERAL_FIELD_DESC = new TField("general", TType.STRING, (short)6);
  private static final TField ATTITUDE_FIELD_DESC = new TField("attitude", TType.I32, (short)7);
  private static final TField EFFECT_FIELD_DESC = new TField("effect", TType.I32, (short)8);
  private static final TField WAITING_FIELD_DESC = new TField("waiting", TType.I32, (short)9);
  private static final TField CONSULT_FIELD_DESC = new TField("consult", TType.I32, (short)10);
  private static final TField HOSP_SRV_FIELD_DESC = new TField("hospSrv", TType.I32, (short)11);
  private static final TField VISIT_FIELD_DESC = new TField("visit", TType.I32, (short)12);
  // Maps a scheme class to its factory. read and write look up the protocol's getScheme() here,
  // and the static block below puts in only StandardScheme, so every protocol used with this class
  // must report that scheme.
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  
  /**
   * 评价类型id
   */
  private int evalType;
  
  /**
   * 评价日期
   */
  private String evalDate;
  
  /**
   * 患者姓名
   */
  private String patientName;
  
  /**
   * 疾病种类
   */
  private String disease;
  
  /**
   * 留言
   */
  private String message;
  
  /**
   * 总体评价
   */
  private String general;
  
  /**
   * 服务态度
   */
  private int attitude;
  
  /**
   * 治疗效果
   */
  private int effect;
  
  /**
   * 预约挂号排队等候时间
   */
  private int waiting;
  
  /**
   * 首次入院住院开始接受护理时间
   */
  private int consult;
  
  /**
   * 办住院缴费等待护士接诊时间
   */
  private int hospSrv;
  
  /**
   * 住院过程, 从首次入院到出院是否享受到舒适, 便捷, 及时, 安全, 有效的医疗服务
   */
  private int visit;
  private static final int __EVALTYPE_ISSET_ID = 0;
  private static final int __ATTITUDE_ISSET_ID = 1;
  private static final int __EFFECT_ISSET_ID = 2;
  private static final int __WAITING_ISSET_ID = 3;
  private static final int __CONSULT_ISSET_ID = 4;
  private static final int __HOSPSRV_ISSET_ID = 5;
  private static final int __VISIT_ISSET_ID = 6;
  // Holds one presence bit per int field: bits 0 to 6 in the order evalType, attitude, effect,
  // waiting, consult, hospSrv, visit. A byte has room for eight bits.
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  
  // Leaves every string null and every presence bit clear, so no field reads as set and write
  // emits only the stop marker.
  public EvaluateDto() {}
  
  // Sets only the string fields, so all seven int fields stay unset. A null argument leaves that
  // field unset, because string presence is just a non-null test.
  public EvaluateDto(String evalDate, String patientName, String disease, String message, String general)
  {
    // The no-argument constructor assigns nothing, so the presence bits are still zero after it.
    this();
    this.evalDate = evalDate;
    this.patientName = patientName;
    this.disease = disease;
    this.message = message;
    this.general = general;
  }
  
  public EvaluateDto(EvaluateDto other)
  {
    // The bitfield is copied first so each int field keeps its presence. The int values below are
    // copied whether or not their bits are set.
    this.__isset_bitfield = other.__isset_bitfield;
    this.evalType = other.evalType;
    // Strings are copied only when present, and the reference is shared; skipping a null copy
    // gives the same null this field already has.
    if (other.isSetEvalDate()) {
      this.evalDate = other.evalDate;
    }
    if (other.isSetPatientName()) {
      this.patientName = other.patientName;
    }
    if (other.isSetDisease()) {
      this.disease = other.disease;
    }
    if (other.isSetMessage()) {
      this.message = other.message;
    }
    if (other.isSetGeneral()) {
      this.general = other.general;
    }
    this.attitude = other.attitude;
    this.effect = other.effect;
    this.waiting = other.waiting;
    this.consult = other.consult;
    this.hospSrv = other.hospSrv;
    this.visit = other.visit;
  }
  
  // Returns an independent copy through the copy constructor, so later setters on either object do
  // not affect the other.
  public EvaluateDto deepCopy()
  {
    return new EvaluateDto(this);
  }
  
  // Returns the object to the state the no-argument constructor gives: all seven bits cleared,
  // ints zeroed and strings null.
  public void clear()
  {
    // Each bit is cleared and its value zeroed, so a later set and write cannot carry over an old
    // value.
    setEvalTypeIsSet(false);
    this.evalType = 0;
    this.evalDate = null;
    this.patientName = null;
    this.disease = null;
    this.message = null;
    this.general = null;
    setAttitudeIsSet(false);
    this.attitude = 0;
    setEffectIsSet(false);
    this.effect = 0;
    setWaitingIsSet(false);
    this.waiting = 0;
    setConsultIsSet(false);
    this.consult = 0;
    setHospSrvIsSet(false);
    this.hospSrv = 0;
    setVisitIsSet(false);
    this.visit = 0;
  }
  
  /**
   * 评价类型id
   */
  public int getEvalType()
  {
    // Returns the stored value even when isSetEvalType() is false, for example 0 on a fresh
    // object, so callers must check presence first.
    return this.evalType;
  }
  
  /**
   * 评价类型id
   */
  public void setEvalType(int evalType)
  {
    this.evalType = evalType;
    // Marks bit 0 so write, equals, hashCode and toString take the value into account; assigning
    // the field alone would leave it invisible to them.
    setEvalTypeIsSet(true);
  }
  
  public void unsetEvalType()
  {
    // Clears only bit 0 and keeps the stored int: after setEvalType(5) and then unsetEvalType(),
    // getEvalType() still returns 5 but isSetEvalType() is false.
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
  }
  
  /** Returns true if field evalType is set (has been assigned a value) and false otherwise */
  public boolean isSetEvalType()
  {
    // Reads bit 0 of __isset_bitfield; on a fresh object the byte is 0, so this returns false.
    return EncodingUtils.testBit(this.__isset_bitfield, 0);
  }
  
  public void setEvalTypeIsSet(boolean value)
  {
    // Sets or clears bit 0 and leaves the other six bits as they were; the reader calls this right
    // after it assigns evalType.
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
  }
  
  /**
   * 评价日期
   */
  public String getEvalDate()
  {
    // Returns null while the field is unset.
    return this.evalDate;
  }
  
  /**
   * 评价日期
   */
  public void setEvalDate(String evalDate)
  {
    // Assigning null here makes the field unset, because presence for strings is only a null test.
    this.evalDate = evalDate;
  }
  
  public void unsetEvalDate()
  {
    this.evalDate = null;
  }
  
  /** Returns true if field evalDate is set (has been assigned a value) and false otherwise */
  public boolean isSetEvalDate()
  {
    // A string field has no presence bit; being non-null is its only presence state.
    return this.evalDate != null;
  }
  
  public void setEvalDateIsSet(boolean value)
  {
    // Only false has an effect. true cannot make a null field present, so the reader assigns the
    // string before calling this with true.
    if (!value) {
      this.evalDate = null;
    }
  }
  
  /**
   * 患者姓名
   */
  public String getPatientName()
  {
    return this.patientName;
  }
  
  /**
   * 患者姓名
   */
  public void setPatientName(String patientName)
  {
    this.patientName = patientName;
  }
  
  public void unsetPatientName()
  {
    this.patientName = null;
  }
  
  /** Returns true if field patientName is set (has been assigned a value) and false otherwise */
  public boolean isSetPatientName()
  {
    // Same rule as every string field: set means non-null.
    return this.patientName != null;
  }
  
  public void setPatientNameIsSet(boolean value)
  {
    // As with evalDate, true does nothing and false nulls the name.
    if (!value) {
      this.patientName = null;
    }
  }
  
  /**
   * 疾病种类
   */
  public String getDisease()
  {
    return this.disease;
  }
  
  /**
   * 疾病种类
   */
  public void setDisease(String disease)
  {
    this.disease = disease;
  }
  
  public void unsetDisease()
  {
    this.disease = null;
  }
  
  /** Returns true if field disease is set (has been assigned a value) and false otherwise */
  public boolean isSetDisease()
  {
    return this.disease != null;
  }
  
  public void setDiseaseIsSet(boolean value)
  {
    // Passing false discards the stored disease text; passing true leaves the field as it is.
    if (!value) {
      this.disease = null;
    }
  }
  
  /**
   * 留言
   */
  public String getMessage()
  {
    return this.message;
  }
  
  /**
   * 留言
   */
  public void setMessage(String message)
  {
    this.message = message;
  }
  
  public void unsetMessage()
  {
    this.message = null;
  }
  
  /** Returns true if field message is set (has been assigned a value) and false otherwise */
  public boolean isSetMessage()
  {
    // A message counts as present for any non-null value.
    return this.message != null;
  }
  
  public void setMessageIsSet(boolean value)
  {
    if (!value) {
      this.message = null;
    }
  }
  
  /**
   * 总体评价
   */
  public String getGeneral()
  {
    return this.general;
  }
  
  /**
   * 总体评价
   */
  public void setGeneral(String general)
  {
    this.general = general;
  }
  
  public void unsetGeneral()
  {
    this.general = null;
  }
  
  /** Returns true if field general is set (has been assigned a value) and false otherwise */
  public boolean isSetGeneral()
  {
    return this.general != null;
  }
  
  public void setGeneralIsSet(boolean value)
  {
    // false nulls the field; true does nothing.
    if (!value) {
      this.general = null;
    }
  }
  
  /**
   * 服务态度
   */
  public int getAttitude()
  {
    // Returns the stored int even after unsetAttitude(); check isSetAttitude() first.
    return this.attitude;
  }
  
  /**
   * 服务态度
   */
  public void setAttitude(int attitude)
  {
    this.attitude = attitude;
    // Marks bit 1; on a fresh object setAttitude(4) leaves __isset_bitfield at 2.
    setAttitudeIsSet(true);
  }
  
  public void unsetAttitude()
  {
    // Clears bit 1 only, so the stored value survives and shows again as present if
    // setAttitudeIsSet(true) is called later.
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
  }
  
  /** Returns true if field attitude is set (has been assigned a value) and false otherwise */
  public boolean isSetAttitude()
  {
    // Tests bit 1, the value 2 within the byte.
    return EncodingUtils.testBit(this.__isset_bitfield, 1);
  }
  
  public void setAttitudeIsSet(boolean value)
  {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
  }
  
  /**
   * 治疗效果
   */
  public int getEffect()
  {
    return this.effect;
  }
  
  /**
   * 治疗效果
   */
  public void setEffect(int effect)
  {
    this.effect = effect;
    // Marks bit 2; on a fresh object this alone leaves __isset_bitfield at 4.
    setEffectIsSet(true);
  }
  
  public void unsetEffect()
  {
    // Clears bit 2 and keeps the stored effect value.
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 2);
  }
  
  /** Returns true if field effect is set (has been assigned a value) and false otherwise */
  public boolean isSetEffect()
  {
    // Tests bit 2, the value 4 within the byte.
    return EncodingUtils.testBit(this.__isset_bitfield, 2);
  }
  
  public void setEffectIsSet(boolean value)
  {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 2, value);
  }
  
  /**
   * 预约挂号排队等候时间
   */
  public int getWaiting()
  {
    return this.waiting;
  }
  
  /**
   * 预约挂号排队等候时间
   */
  public void setWaiting(int waiting)
  {
    this.waiting = waiting;
    // Marks bit 3; on a fresh object this alone leaves __isset_bitfield at 8.
    setWaitingIsSet(true);
  }
  
  public void unsetWaiting()
  {
    // Clears bit 3 and keeps the stored waiting value.
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 3);
  }
  
  /** Returns true if field waiting is set (has been assigned a value) and false otherwise */
  public boolean isSetWaiting()
  {
    // Tests bit 3, the value 8 within the byte.
    return EncodingUtils.testBit(this.__isset_bitfield, 3);
  }
  
  public void setWaitingIsSet(boolean value)
  {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 3, value);
  }
  
  /**
   * 首次入院住院开始接受护理时间
   */
  public int getConsult()
  {
    return this.consult;
  }
  
  /**
   * 首次入院住院开始接受护理时间
   */
  public void setConsult(int consult)
  {
    this.consult = consult;
    // Marks bit 4; on a fresh object this alone leaves __isset_bitfield at 16.
    setConsultIsSet(true);
  }
  
  public void unsetConsult()
  {
    // Clears bit 4 and keeps the stored consult value.
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 4);
  }
  
  /** Returns true if field consult is set (has been assigned a value) and false otherwise */
  public boolean isSetConsult()
  {
    // Tests bit 4, the value 16 within the byte.
    return EncodingUtils.testBit(this.__isset_bitfield, 4);
  }
  
  public void setConsultIsSet(boolean value)
  {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 4, value);
  }
  
  /**
   * 办住院缴费等待护士接诊时间
   */
  public int getHospSrv()
  {
    return this.hospSrv;
  }
  
  /**
   * 办住院缴费等待护士接诊时间
   */
  public void setHospSrv(int hospSrv)
  {
    this.hospSrv = hospSrv;
    // Marks bit 5; on a fresh object this alone leaves __isset_bitfield at 32.
    setHospSrvIsSet(true);
  }
  
  public void unsetHospSrv()
  {
    // Clears bit 5 and keeps the stored hospSrv value.
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 5);
  }
  
  /** Returns true if field hospSrv is set (has been assigned a value) and false otherwise */
  public boolean isSetHospSrv()
  {
    // Tests bit 5, the value 32 within the byte.
    return EncodingUtils.testBit(this.__isset_bitfield, 5);
  }
  
  public void setHospSrvIsSet(boolean value)
  {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 5, value);
  }
  
  /**
   * 住院过程, 从首次入院到出院是否享受到舒适, 便捷, 及时, 安全, 有效的医疗服务
   */
  public int getVisit()
  {
    return this.visit;
  }
  
  /**
   * 住院过程, 从首次入院到出院是否享受到舒适, 便捷, 及时, 安全, 有效的医疗服务
   */
  public void setVisit(int visit)
  {
    this.visit = visit;
    // Marks bit 6, the value 64; with all seven int fields set the byte holds 127.
    setVisitIsSet(true);
  }
  
  public void unsetVisit()
  {
    // Clears bit 6 and keeps the stored visit value.
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 6);
  }
  
  /** Returns true if field visit is set (has been assigned a value) and false otherwise */
  public boolean isSetVisit()
  {
    // Tests bit 6, the highest bit in use.
    return EncodingUtils.testBit(this.__isset_bitfield, 6);
  }
  
  public void setVisitIsSet(boolean value)
  {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 6, value);
  }
  
  // Sets a field chosen by its _Fields constant, the entry point for generic Thrift code. A null
  // value unsets the field; any other value goes through the typed setter, so presence is marked
  // just as with a direct call.
  public void setFieldValue(_Fields field, Object value)
  {
    switch (field)
    {
    case EVAL_TYPE: 
      if (value == null) {
        unsetEvalType();
      } else {
        // The value must be an Integer. Another boxed type such as Long throws ClassCastException
        // here.
        setEvalType(((Integer)value).intValue());
      }
      break;
    case EVAL_DATE: 
      if (value == null) {
        unsetEvalDate();
      } else {
        // A value that is not a String throws ClassCastException; any non-null String makes the
        // field present.
        setEvalDate((String)value);
      }
      break;
    case PATIENT_NAME: 
      if (value == null) {
        unsetPatientName();
      } else {
        setPatientName((String)value);
      }
      break;
    case DISEASE: 
      if (value == null) {
        unsetDisease();
      } else {
        setDisease((String)value);
      }
      break;
    case MESSAGE: 
      if (value == null) {
        unsetMessage();
      } else {
        setMessage((String)value);
      }
      break;
    case GENERAL: 
      if (value == null) {
        unsetGeneral();
      } else {
        setGeneral((String)value);
      }
      break;
    case ATTITUDE: 
      if (value == null) {
        unsetAttitude();
      } else {
        setAttitude(((Integer)value).intValue());
      }
      break;
    case EFFECT: 
      if (value == null) {
        unsetEffect();
      } else {
        setEffect(((Integer)value).intValue());
      }
      break;
    case WAITING: 
      if (value == null) {
        unsetWaiting();
      } else {
        setWaiting(((Integer)value).intValue());
      }
      break;
    case CONSULT: 
      if (value == null) {
        unsetConsult();
      } else {
        setConsult(((Integer)value).intValue());
      }
      break;
    case HOSP_SRV: 
      if (value == null) {
        unsetHospSrv();
      } else {
        setHospSrv(((Integer)value).intValue());
      }
      break;
    case VISIT: 
      // Tests the non-null case first, unlike the branches above, with the same outcome: null
      // unsets and an Integer sets.
      if (value != null) {
        setVisit(((Integer)value).intValue());
      } else {
        unsetVisit();
      }
      break;
    }
  }
  
  // Reads a field chosen by its _Fields constant. Int fields come back boxed and string fields as
  // stored.
  public Object getFieldValue(_Fields field)
  {
    switch (field)
    {
    case EVAL_TYPE: 
      // Boxes the int even when evalType is unset, so an unset field comes back as its stored
      // value rather than null; use isSet to tell the two apart.
      return Integer.valueOf(getEvalType());
    case EVAL_DATE: 
      return getEvalDate();
    case PATIENT_NAME: 
      return getPatientName();
    case DISEASE: 
      return getDisease();
    case MESSAGE: 
      return getMessage();
    case GENERAL: 
      return getGeneral();
    case ATTITUDE: 
      return Integer.valueOf(getAttitude());
    case EFFECT: 
      return Integer.valueOf(getEffect());
    case WAITING: 
      return Integer.valueOf(getWaiting());
    case CONSULT: 
      return Integer.valueOf(getConsult());
    case HOSP_SRV: 
      return Integer.valueOf(getHospSrv());
    case VISIT: 
      return Integer.valueOf(getVisit());
    }
    // Reached only by a constant with no case above; a null field fails earlier, at the switch,
    // with NullPointerException.
    throw new IllegalStateException();
  }
  
  /**
   * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
   */
  public boolean isSet(_Fields field)
  {
    // Null is rejected with IllegalArgumentException before the switch, which would otherwise
    // throw NullPointerException.
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field)
    {
    case EVAL_TYPE: 
      return isSetEvalType();
    case EVAL_DATE: 
      return isSetEvalDate();
    case PATIENT_NAME: 
      return isSetPatientName();
    case DISEASE: 
      return isSetDisease();
    case MESSAGE: 
      return isSetMessage();
    case GENERAL: 
      return isSetGeneral();
    case ATTITUDE: 
      return isSetAttitude();
    case EFFECT: 
      return isSetEffect();
    case WAITING: 
      return isSetWaiting();
    case CONSULT: 
      return isSetConsult();
    case HOSP_SRV: 
      return isSetHospSrv();
    case VISIT: 
      return isSetVisit();
    }
    throw new IllegalStateException();
  }
  
  // Delegates to the typed overload for any EvaluateDto, including subclasses; null and other
  // types are unequal.
  public boolean equals(Object that)
  {
    if (that == null) {
      return false;
    }
    if ((that instanceof EvaluateDto)) {
      return equals((EvaluateDto)that);
    }
    return false;
  }
  
  // Compares the twelve fields in id order and returns false at the first difference in presence
  // or in value.
  public boolean equals(EvaluateDto that)
  {
    if (that == null) {
      return false;
    }
    boolean this_present_evalType = isSetEvalType();
    boolean that_present_evalType = that.isSetEvalType();
    // A field unset on both sides is skipped, so its stored values do not matter: two objects with
    // evalType unset but holding 3 and 5 are still equal.
    if ((this_present_evalType) || (that_present_evalType))
    {
      // A field set on only one side makes the objects unequal.
      if ((!this_present_evalType) || (!that_present_evalType)) {
        return false;
      }
      if (this.evalType != that.evalType) {
        return false;
      }
    }
    boolean this_present_evalDate = isSetEvalDate();
    boolean that_present_evalDate = that.isSetEvalDate();
    if ((this_present_evalDate) || (that_present_evalDate))
    {
      if ((!this_present_evalDate) || (!that_present_evalDate)) {
        return false;
      }
      // Both evalDate values are non-null here, because presence for strings means non-null, so
      // this call has a receiver.
      if (!this.evalDate.equals(that.evalDate)) {
        return false;
      }
    }
    boolean this_present_patientName = isSetPatientName();
    boolean that_present_patientName = that.isSetPatientName();
    if ((this_present_patientName) || (that_present_patientName))
    {
      if ((!this_present_patientName) || (!that_present_patientName)) {
        return false;
      }
      if (!this.patientName.equals(that.patientName)) {
        return false;
      }
    }
    boolean this_present_disease = isSetDisease();
    boolean that_present_disease = that.isSetDisease();
    if ((this_present_disease) || (that_present_disease))
    {
      if ((!this_present_disease) || (!that_present_disease)) {
        return false;
      }
      if (!this.disease.equals(that.disease)) {
        return false;
      }
    }
    boolean this_present_message = isSetMessage();
    boolean that_present_message = that.isSetMessage();
    if ((this_present_message) || (that_present_message))
    {
      if ((!this_present_message) || (!that_present_message)) {
        return false;
      }
      if (!this.message.equals(that.message)) {
        return false;
      }
    }
    boolean this_present_general = isSetGeneral();
    boolean that_present_general = that.isSetGeneral();
    if ((this_present_general) || (that_present_general))
    {
      if ((!this_present_general) || (!that_present_general)) {
        return false;
      }
      if (!this.general.equals(that.general)) {
        return false;
      }
    }
    boolean this_present_attitude = isSetAttitude();
    boolean that_present_attitude = that.isSetAttitude();
    if ((this_present_attitude) || (that_present_attitude))
    {
      if ((!this_present_attitude) || (!that_present_attitude)) {
        return false;
      }
      if (this.attitude != that.attitude) {
        return false;
      }
    }
    boolean this_present_effect = isSetEffect();
    boolean that_present_effect = that.isSetEffect();
    if ((this_present_effect) || (that_present_effect))
    {
      if ((!this_present_effect) || (!that_present_effect)) {
        return false;
      }
      if (this.effect != that.effect) {
        return false;
      }
    }
    boolean this_present_waiting = isSetWaiting();
    boolean that_present_waiting = that.isSetWaiting();
    if ((this_present_waiting) || (that_present_waiting))
    {
      if ((!this_present_waiting) || (!that_present_waiting)) {
        return false;
      }
      if (this.waiting != that.waiting) {
        return false;
      }
    }
    boolean this_present_consult = isSetConsult();
    boolean that_present_consult = that.isSetConsult();
    if ((this_present_consult) || (that_present_consult))
    {
      if ((!this_present_consult) || (!that_present_consult)) {
        return false;
      }
      if (this.consult != that.consult) {
        return false;
      }
    }
    boolean this_present_hospSrv = isSetHospSrv();
    boolean that_present_hospSrv = that.isSetHospSrv();
    if ((this_present_hospSrv) || (that_present_hospSrv))
    {
      if ((!this_present_hospSrv) || (!that_present_hospSrv)) {
        return false;
      }
      if (this.hospSrv != that.hospSrv) {
        return false;
      }
    }
    boolean this_present_visit = isSetVisit();
    boolean that_present_visit = that.isSetVisit();
    if ((this_present_visit) || (that_present_visit))
    {
      if ((!this_present_visit) || (!that_present_visit)) {
        return false;
      }
      if (this.visit != that.visit) {
        return false;
      }
    }
    return true;
  }
  
  // Collects a presence flag for each field and the value of each set field, then hashes the list.
  public int hashCode()
  {
    List<Object> list = new ArrayList<Object>();
    
    boolean present_evalType = isSetEvalType();
    // The flag goes in before the value, so the hash follows the same presence rules as equals: an
    // unset field adds only false, and its stored value never changes the result.
    list.add(present_evalType);
    if (present_evalType) {
      list.add(Integer.valueOf(this.evalType));
    }
    boolean present_evalDate = isSetEvalDate();
    list.add(present_evalDate);
    if (present_evalDate) {
      list.add(this.evalDate);
    }
    boolean present_patientName = isSetPatientName();
    list.add(present_patientName);
    if (present_patientName) {
      list.add(this.patientName);
    }
    boolean present_disease = isSetDisease();
    list.add(present_disease);
    if (present_disease) {
      list.add(this.disease);
    }
    boolean present_message = isSetMessage();
    list.add(present_message);
    if (present_message) {
      list.add(this.message);
    }
    boolean present_general = isSetGeneral();
    list.add(present_general);
    if (present_general) {
      list.add(this.general);
    }
    boolean present_attitude = isSetAttitude();
    list.add(present_attitude);
    if (present_attitude) {
      list.add(Integer.valueOf(this.attitude));
    }
    boolean present_effect = isSetEffect();
    list.add(present_effect);
    if (present_effect) {
      list.add(Integer.valueOf(this.effect));
    }
    boolean present_waiting = isSetWaiting();
    list.add(present_waiting);
    if (present_waiting) {
      list.add(Integer.valueOf(this.waiting));
    }
    boolean present_consult = isSetConsult();
    list.add(present_consult);
    if (present_consult) {
      list.add(Integer.valueOf(this.consult));
    }
    boolean present_hospSrv = isSetHospSrv();
    list.add(present_hospSrv);
    if (present_hospSrv) {
      list.add(Integer.valueOf(this.hospSrv));
    }
    boolean present_visit = isSetVisit();
    list.add(present_visit);
    if (present_visit) {
      list.add(Integer.valueOf(this.visit));
    }
    // Uses List.hashCode over the collected entries; a fresh object hashes a list of twelve false
    // entries.
    return list.hashCode();
  }
  
  // Orders by field in id order 1 to 12. For each field presence decides first, then the value
  // when both sides are set.
  public int compareTo(EvaluateDto other)
  {
    // An object of another runtime class, such as a subclass, is ordered by class name instead of
    // by its fields; a null other throws NullPointerException here.
    if (!EvaluateDto.class.equals(other.getClass())) {
      return EvaluateDto.class.getName().compareTo(other.getClass().getName());
    }
    int lastComparison = 0;
    
    // Boolean false sorts before true, so an object with evalType unset sorts before one that has
    // it set, and -1 is returned.
    lastComparison = Boolean.valueOf(isSetEvalType()).compareTo(Boolean.valueOf(other.isSetEvalType()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEvalType())
    {
      // Values are compared only when both sides are set, because any presence mismatch has
      // already returned above.
      lastComparison = TBaseHelper.compareTo(this.evalType, other.evalType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // evalDate decides only when evalType has tied in both presence and value.
    lastComparison = Boolean.valueOf(isSetEvalDate()).compareTo(Boolean.valueOf(other.isSetEvalDate()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEvalDate())
    {
      lastComparison = TBaseHelper.compareTo(this.evalDate, other.evalDate);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPatientName()).compareTo(Boolean.valueOf(other.isSetPatientName()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPatientName())
    {
      lastComparison = TBaseHelper.compareTo(this.patientName, other.patientName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDisease()).compareTo(Boolean.valueOf(other.isSetDisease()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDisease())
    {
      lastComparison = TBaseHelper.compareTo(this.disease, other.disease);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMessage()).compareTo(Boolean.valueOf(other.isSetMessage()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMessage())
    {
      lastComparison = TBaseHelper.compareTo(this.message, other.message);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetGeneral()).compareTo(Boolean.valueOf(other.isSetGeneral()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGeneral())
    {
      lastComparison = TBaseHelper.compareTo(this.general, other.general);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAttitude()).compareTo(Boolean.valueOf(other.isSetAttitude()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAttitude())
    {
      lastComparison = TBaseHelper.compareTo(this.attitude, other.attitude);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetEffect()).compareTo(Boolean.valueOf(other.isSetEffect()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEffect())
    {
      lastComparison = TBaseHelper.compareTo(this.effect, other.effect);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetWaiting()).compareTo(Boolean.valueOf(other.isSetWaiting()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWaiting())
    {
      lastComparison = TBaseHelper.compareTo(this.waiting, other.waiting);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetConsult()).compareTo(Boolean.valueOf(other.isSetConsult()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetConsult())
    {
      lastComparison = TBaseHelper.compareTo(this.consult, other.consult);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHospSrv()).compareTo(Boolean.valueOf(other.isSetHospSrv()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHospSrv())
    {
      lastComparison = TBaseHelper.compareTo(this.hospSrv, other.hospSrv);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetVisit()).compareTo(Boolean.valueOf(other.isSetVisit()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetVisit())
    {
      lastComparison = TBaseHelper.compareTo(this.visit, other.visit);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Every field tied. For objects of exactly this class this agrees with equals.
    return 0;
  }
  
  // Returns null for an id outside 1 to 12 instead of throwing.
  public _Fields fieldForId(int fieldId)
  {
    return _Fields.findByThriftId(fieldId);
  }
  
  public void read(TProtocol iprot)
    throws TException
  {
    // Gets a fresh scheme from the factory for the protocol's scheme class. Fields missing from
    // the input keep whatever this object already held.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }
  
  public void write(TProtocol oprot)
    throws TException
  {
    // Uses the same lookup as read; the scheme calls validate before anything is written.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }
  
  public String toString()
  {
    StringBuilder sb = new StringBuilder("EvaluateDto(");
    boolean first = true;
    // Int fields are printed only when set, while the five string fields are always printed, as
    // null when absent.
    if (isSetEvalType())
    {
      sb.append("evalType:");
      sb.append(this.evalType);
      first = false;
    }
    // The first flag decides whether a separator is needed. Because evalDate is always printed,
    // every later field gets one.
    if (!first) {
      sb.append(", ");
    }
    sb.append("evalDate:");
    if (this.evalDate == null) {
      sb.append("null");
    } else {
      sb.append(this.evalDate);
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
    if (!first) {
      sb.append(", ");
    }
    sb.append("disease:");
    if (this.disease == null) {
      sb.append("null");
    } else {
      sb.append(this.disease);
    }
    first = false;
    if (!first) {
      sb.append(", ");
    }
    sb.append("message:");
    if (this.message == null) {
      sb.append("null");
    } else {
      sb.append(this.message);
    }
    first = false;
    if (!first) {
      sb.append(", ");
    }
    sb.append("general:");
    if (this.general == null) {
      sb.append("null");
    } else {
      sb.append(this.general);
    }
    first = false;
    if (isSetAttitude())
    {
      if (!first) {
        sb.append(", ");
      }
      sb.append("attitude:");
      sb.append(this.attitude);
      first = false;
    }
    if (isSetEffect())
    {
      if (!first) {
        sb.append(", ");
      }
      sb.append("effect:");
      sb.append(this.effect);
      first = false;
    }
    if (isSetWaiting())
    {
      if (!first) {
        sb.append(", ");
      }
      sb.append("waiting:");
      sb.append(this.waiting);
      first = false;
    }
    if (isSetConsult())
    {
      if (!first) {
        sb.append(", ");
      }
      sb.append("consult:");
      sb.append(this.consult);
      first = false;
    }
    if (isSetHospSrv())
    {
      if (!first) {
        sb.append(", ");
      }
      sb.append("hospSrv:");
      sb.append(this.hospSrv);
      first = false;
    }
    if (isSetVisit())
    {
      if (!first) {
        sb.append(", ");
      }
      sb.append("visit:");
      sb.append(this.visit);
      first = false;
    }
    sb.append(")");
    // A fresh object yields EvaluateDto(evalDate:null, patientName:null, disease:null,
    // message:null, general:null).
    return sb.toString();
  }
  
  // Checks nothing, so no field is required on read or write; both scheme methods still call it.
  public void validate() {}
  
  // Java serialization writes the compact Thrift encoding to the object stream, so only fields
  // that write emits survive a round trip. A TException is rethrown as IOException.
  private void writeObject(ObjectOutputStream out)
    throws IOException
  {
    try
    {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    }
    catch (TException te)
    {
      throw new IOException(te);
    }
  }
  
  private void readObject(ObjectInputStream in)
    throws IOException
  {
    try
    {
      // No constructor and no defaultReadObject runs during deserialization, so fields start at
      // Java defaults. Clearing the bits makes int presence come only from the stream.
      this.__isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    }
    catch (TException te)
    {
      throw new IOException(te);
    }
  }
  
  static
  {
    // Registers the only scheme factory during class initialization, before any read or write can
    // look it up.
    schemes.put(StandardScheme.class, new EvaluateDtoStandardSchemeFactory());
  }
  
  // Ties each field to its Thrift id and name; the ids must match the descriptors at the top and
  // the reader's switch.
  public static enum _Fields
    implements TFieldIdEnum
  {
    EVAL_TYPE((short)1, "evalType"), 
    EVAL_DATE((short)2, "evalDate"), 
    PATIENT_NAME((short)3, "patientName"), 
    DISEASE((short)4, "disease"), 
    MESSAGE((short)5, "message"), 
    GENERAL((short)6, "general"), 
    ATTITUDE((short)7, "attitude"), 
    EFFECT((short)8, "effect"), 
    WAITING((short)9, "waiting"), 
    CONSULT((short)10, "consult"), 
    HOSP_SRV((short)11, "hospSrv"), 
    VISIT((short)12, "visit");
    
    /**
     * Filled once by the static block below. A name outside the twelve field names finds nothing.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
    private final short _thriftId;
    private final String _fieldName;
    
    static
    {
      // Walks all constants in declaration order and keys each by its field name, so "hospSrv"
      // maps to HOSP_SRV.
      Iterator localIterator = EnumSet.allOf(_Fields.class).iterator();
      while (localIterator.hasNext())
      {
        _Fields field = (_Fields)localIterator.next();
        byName.put(field.getFieldName(), field);
      }
    }
    
    /**
     * Maps an id from 1 to 12 to its constant; any other id, including 0 or a negative one, gives
     * null.
     */
    public static _Fields findByThriftId(int fieldId)
    {
      switch (fieldId)
      {
      case 1: 
        return EVAL_TYPE;
      case 2: 
        return EVAL_DATE;
      case 3: 
        return PATIENT_NAME;
      case 4: 
        return DISEASE;
      case 5: 
        return MESSAGE;
      case 6: 
        return GENERAL;
      case 7: 
        return ATTITUDE;
      case 8: 
        return EFFECT;
      case 9: 
        return WAITING;
      case 10: 
        return CONSULT;
      case 11: 
        return HOSP_SRV;
      case 12: 
        return VISIT;
      }
      return null;
    }
    
    public static _Fields findByThriftIdOrThrow(int fieldId)
    {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) {
        // For example, findByThriftIdOrThrow(13) throws with the message Field 13 doesn't exist!
        throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      }
      return fields;
    }
    
    /**
     * Matches the exact, case-sensitive field name, not the constant name: "hospSrv" finds
     * HOSP_SRV, but "HOSP_SRV" returns null.
     */
    public static _Fields findByName(String name)
    {
      return byName.get(name);
    }
    
    private _Fields(short thriftId, String fieldName)
    {
      this._thriftId = thriftId;
      this._fieldName = fieldName;
    }
    
    public short getThriftFieldId()
    {
      return this._thriftId;
    }
    
    public String getFieldName()
    {
      return this._fieldName;
    }
  }
  
  // Reads and writes the struct field by field, tagging each field with its id and wire type.
  private static class EvaluateDtoStandardScheme
    extends StandardScheme<EvaluateDto>
  {
    /**
     * Fills the given object from the protocol and does not clear it first, so a field absent from
     * the input keeps its earlier value and presence.
     */
    public void read(TProtocol iprot, EvaluateDto struct)
      throws TException
    {
      iprot.readStructBegin();
      for (;;)
      {
        TField schemeField = iprot.readFieldBegin();
        // The STOP marker ends the struct; until it arrives the loop keeps reading fields.
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id)
        {
        case 1: 
          // The wire type must match as well: id 1 arriving as a string is skipped, and evalType
          // stays as it was.
          if (schemeField.type == TType.I32)
          {
            struct.evalType = iprot.readI32();
            // Value first, then the bit, so the field reads as present only once it holds the
            // value from the stream.
            struct.setEvalTypeIsSet(true);
          }
          else
          {
            // Consumes the mismatched value so the next readFieldBegin starts at the following
            // field.
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2: 
          if (schemeField.type == TType.STRING)
          {
            struct.evalDate = iprot.readString();
            // For strings, true does nothing; the assignment above has already made evalDate
            // present.
            struct.setEvalDateIsSet(true);
          }
          else
          {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 3: 
          if (schemeField.type == TType.STRING)
          {
            struct.patientName = iprot.readString();
            struct.setPatientNameIsSet(true);
          }
          else
          {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 4: 
          if (schemeField.type == TType.STRING)
          {
            struct.disease = iprot.readString();
            struct.setDiseaseIsSet(true);
          }
          else
          {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 5: 
          if (schemeField.type == TType.STRING)
          {
            struct.message = iprot.readString();
            struct.setMessageIsSet(true);
          }
          else
          {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 6: 
          if (schemeField.type == TType.STRING)
          {
            struct.general = iprot.readString();
            struct.setGeneralIsSet(true);
          }
          else
          {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 7: 
          if (schemeField.type == TType.I32)
          {
            struct.attitude = iprot.readI32();
            struct.setAttitudeIsSet(true);
          }
          else
          {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 8: 
          if (schemeField.type == TType.I32)
          {
            struct.effect = iprot.readI32();
            struct.setEffectIsSet(true);
          }
          else
          {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 9: 
          if (schemeField.type == TType.I32)
          {
            struct.waiting = iprot.readI32();
            struct.setWaitingIsSet(true);
          }
          else
          {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 10: 
          if (schemeField.type == TType.I32)
          {
            struct.consult = iprot.readI32();
            struct.setConsultIsSet(true);
          }
          else
          {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 11: 
          if (schemeField.type == TType.I32)
          {
            struct.hospSrv = iprot.readI32();
            struct.setHospSrvIsSet(true);
          }
          else
          {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 12: 
          if (schemeField.type == TType.I32)
          {
            struct.visit = iprot.readI32();
            struct.setVisitIsSet(true);
          }
          else
          {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        // An unknown id is skipped whole, so input that carries extra fields can still be read.
        default: 
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Each field, whether read or skipped, is closed before the next one begins.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Runs after the stop marker, once the whole struct is in; it checks nothing.
      struct.validate();
    }
    
    /**
     * Writes fields in ascending id order and leaves out any field that is not present.
     */
    public void write(TProtocol oprot, EvaluateDto struct)
      throws TException
    {
      struct.validate();
      
      oprot.writeStructBegin(EvaluateDto.STRUCT_DESC);
      // An int field goes out only when its bit is set, so an unset field is left out rather than
      // written as 0.
      if (struct.isSetEvalType())
      {
        oprot.writeFieldBegin(EvaluateDto.EVAL_TYPE_FIELD_DESC);
        oprot.writeI32(struct.evalType);
        oprot.writeFieldEnd();
      }
      // A string field goes out only when it is non-null.
      if (struct.evalDate != null)
      {
        oprot.writeFieldBegin(EvaluateDto.EVAL_DATE_FIELD_DESC);
        oprot.writeString(struct.evalDate);
        oprot.writeFieldEnd();
      }
      if (struct.patientName != null)
      {
        oprot.writeFieldBegin(EvaluateDto.PATIENT_NAME_FIELD_DESC);
        oprot.writeString(struct.patientName);
        oprot.writeFieldEnd();
      }
      if (struct.disease != null)
      {
        oprot.writeFieldBegin(EvaluateDto.DISEASE_FIELD_DESC);
        oprot.writeString(struct.disease);
        oprot.writeFieldEnd();
      }
      if (struct.message != null)
      {
        oprot.writeFieldBegin(EvaluateDto.MESSAGE_FIELD_DESC);
        oprot.writeString(struct.message);
        oprot.writeFieldEnd();
      }
      if (struct.general != null)
      {
        oprot.writeFieldBegin(EvaluateDto.GENERAL_FIELD_DESC);
        oprot.writeString(struct.general);
        oprot.writeFieldEnd();
      }
      if (struct.isSetAttitude())
      {
        oprot.writeFieldBegin(EvaluateDto.ATTITUDE_FIELD_DESC);
        oprot.writeI32(struct.attitude);
        oprot.writeFieldEnd();
      }
      if (struct.isSetEffect())
      {
        oprot.writeFieldBegin(EvaluateDto.EFFECT_FIELD_DESC);
        oprot.writeI32(struct.effect);
        oprot.writeFieldEnd();
      }
      if (struct.isSetWaiting())
      {
        oprot.writeFieldBegin(EvaluateDto.WAITING_FIELD_DESC);
        oprot.writeI32(struct.waiting);
        oprot.writeFieldEnd();
      }
      if (struct.isSetConsult())
      {
        oprot.writeFieldBegin(EvaluateDto.CONSULT_FIELD_DESC);
        oprot.writeI32(struct.consult);
        oprot.writeFieldEnd();
      }
      if (struct.isSetHospSrv())
      {
        oprot.writeFieldBegin(EvaluateDto.HOSP_SRV_FIELD_DESC);
        oprot.writeI32(struct.hospSrv);
        oprot.writeFieldEnd();
      }
      if (struct.isSetVisit())
      {
        oprot.writeFieldBegin(EvaluateDto.VISIT_FIELD_DESC);
        oprot.writeI32(struct.visit);
        oprot.writeFieldEnd();
      }
      // The stop marker is what ends the reader's loop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }
  
  private static class EvaluateDtoStandardSchemeFactory
    implements SchemeFactory
  {
    /**
     * Returns a new scheme on each call. The scheme holds no fields, so separate reads and writes
     * share nothing.
     */
    public EvaluateDto.EvaluateDtoStandardScheme getScheme()
    {
      return new EvaluateDto.EvaluateDtoStandardScheme();
    }
  }
  
  private static final _Fields[] optionals = { _Fields.EVAL_TYPE, _Fields.ATTITUDE, _Fields.EFFECT, _Fields.WAITING, _Fields.CONSULT, _Fields.HOSP_SRV, _Fields.VISIT };
  
  // Builds the field metadata: the seven int fields are OPTIONAL and the five strings DEFAULT. The
  // map is registered under this class for Thrift's metadata lookups.
  static
  {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap(_Fields.class);
    tmpMap.put(_Fields.EVAL_TYPE, new FieldMetaData("evalType", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I32)));
    
    tmpMap.put(_Fields.EVAL_DATE, new FieldMetaData("evalDate", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
    
    tmpMap.put(_Fields.PATIENT_NAME, new FieldMetaData("patientName", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
    
    tmpMap.put(_Fields.DISEASE, new FieldMetaData("disease", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
    
    tmpMap.put(_Fields.MESSAGE, new FieldMetaData("message", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
    
    tmpMap.put(_Fields.GENERAL, new FieldMetaData("general", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
    
    tmpMap.put(_Fields.ATTITUDE, new FieldMetaData("attitude", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I32)));
    
    tmpMap.put(_Fields.EFFECT, new FieldMetaData("effect", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I32)));
    
    tmpMap.put(_Fields.WAITING, new FieldMetaData("waiting", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I32)));
    
    tmpMap.put(_Fields.CONSULT, new FieldMetaData("consult", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I32)));
    
    tmpMap.put(_Fields.HOSP_SRV, new FieldMetaData("hospSrv", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I32)));
    
    tmpMap.put(_Fields.VISIT, new FieldMetaData("visit", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I32)));
    
    // Wrapped as unmodifiable, so readers of metaDataMap cannot change its entries after
    // registration.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(EvaluateDto.class, metaDataMap);
  }
}
