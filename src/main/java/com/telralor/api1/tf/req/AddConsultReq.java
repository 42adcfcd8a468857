/*
 * Holds a request's nine fields and converts them to and from a Thrift protocol stream. Text and
 * struct fields count as set when non-null, while the three numeric fields (patientId,
 * serviceType, gender) keep their set state in bits 0 to 2 of a single byte. read and write look
 * up the scheme registered for the protocol's scheme class in a static map, and that scheme walks
 * the fields by numeric id. Java serialization goes through the same path using the compact
 * protocol. The _Fields enum ties each id to a name and drives the generic get, set and isSet
 * methods, while the static block publishes per-field metadata.
 */
package com.telralor.api1.tf.req;

import com.telralor.api1.tf.base.ReqHeader;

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

import org.apache.thrift.EncodingUtils;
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

/**
 * Implementing TBase lets generic Thrift code read, write, copy and inspect instances through
 * _Fields; instances are plain mutable holders and no method here locks.
 */
public class AddConsultReq implements TBase<AddConsultReq, AddConsultReq._Fields>, Serializable, Cloneable, Comparable<AddConsultReq> {
    /**
     * Struct name passed to writeStructBegin at the start of each encoded struct.
     */
    private static final TStruct STRUCT_DESC = new TStruct("AddConsultReq");
    /**
     * Each descriptor pairs a wire type with a field id; the write scheme uses them, and the ids
     * must agree with the read scheme's case labels and with _Fields, or a peer decodes fields
     * into the wrong slots.
     */
    private static final TField HEADER_FIELD_DESC = new TField("header", TType.STRUCT, (short)1);
    private static final TField DR_ID_FIELD_DESC = new TField("drId", TType.STRING, (short)2);
    private static final TField DESC_FIELD_DESC = new TField("desc", TType.STRING, (short)3);
    private static final TField PATIENT_ID_FIELD_DESC = new TField("patientId", TType.I64, (short)4);
    private static final TField SERVICE_TYPE_FIELD_DESC = new TField("serviceType", TType.I32, (short)5);
    private static final TField FEE_FIELD_DESC = new TField("fee", TType.STRING, (short)6);
    private static final TField PATIENT_NAME_FIELD_DESC = new TField("patientName", TType.STRING, (short)7);
    private static final TField GENDER_FIELD_DESC = new TField("gender", TType.I32, (short)8);
    private static final TField TIM_ID_FIELD_DESC = new TField("timId", TType.STRING, (short)9);
    /**
     * Keyed by scheme class; the static block fills it with only the StandardScheme entry, so read
     * and write get null from this map for a protocol reporting any other scheme class.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
    /**
     * Public per-field metadata keyed by _Fields, built and made unmodifiable in the static block.
     */
    public static final Map<AddConsultReq._Fields, FieldMetaData> metaDataMap;
    /**
     * Bit positions for the three numeric fields, which cannot use null to mean unset; the
     * accessors use the same literal positions 0, 1 and 2.
     */
    private static final int __PATIENTID_ISSET_ID = 0;
    private static final int __SERVICETYPE_ISSET_ID = 1;
    private static final int __GENDER_ISSET_ID = 2;
    /**
     * Set flags for patientId (bit 0), serviceType (bit 1) and gender (bit 2); the remaining bits
     * stay zero.
     */
    private byte __isset_bitfield;
    private ReqHeader header;
    private String drId;
    private String desc;
    private long patientId;
    private int serviceType;
    private String fee;
    private String patientName;
    private int gender;
    private String timId;

    @Override
    public AddConsultReq._Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Instead of restoring fields by default, decodes the whole struct from the stream with the
     * compact protocol, so it must mirror writeObject; a TException is wrapped to fit the
     * IOException signature.
     */
    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException
    {
        try {
            // Clears the numeric flags first so only numeric fields present in the stream end up
            // marked set; the read loop itself never clears anything.
            __isset_bitfield = 0;
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new java.io.IOException(te);
        }
    }

    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException
    {
        try {
            // Writes the compact encoding in place of default field serialization; readObject
            // expects exactly this format.
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new java.io.IOException(te);
        }
    }

    /**
     * Starts with every field unset: references null, all three flag bits clear and numbers zero.
     */
    public AddConsultReq() {
        this.__isset_bitfield = 0;
    }

    /**
     * The three numeric arguments are always marked set, even when zero; a reference argument
     * counts as set only when non-null, so passing null leaves that field unset.
     */
    public AddConsultReq(ReqHeader header, String drId, String desc, long patientId, int serviceType, String fee, String patientName, int gender, String timId) {
        // this() runs first so the bitfield starts at zero before the three flags are raised.
        this();
        this.header = header;
        this.drId = drId;
        this.desc = desc;
        this.patientId = patientId;
        this.setPatientIdIsSet(true);
        this.serviceType = serviceType;
        this.setServiceTypeIsSet(true);
        this.fee = fee;
        this.patientName = patientName;
        this.gender = gender;
        this.setGenderIsSet(true);
        this.timId = timId;
    }

    /**
     * Copying the bitfield carries over which numeric fields are set, so the copy reports the same
     * isSet answers as other.
     */
    public AddConsultReq(AddConsultReq other) {
        this.__isset_bitfield = other.__isset_bitfield;
        if (other.isSetHeader()) {
            // The copy gets its own ReqHeader instance built by ReqHeader's copy constructor;
            // Strings are immutable, so sharing them is harmless.
            this.header = new ReqHeader(other.header);
        }

        if (other.isSetDrId()) {
            this.drId = other.drId;
        }

        if (other.isSetDesc()) {
            this.desc = other.desc;
        }

        // Numeric values are copied whatever their flags say.
        this.patientId = other.patientId;
        this.serviceType = other.serviceType;
        if (other.isSetFee()) {
            this.fee = other.fee;
        }

        if (other.isSetPatientName()) {
            this.patientName = other.patientName;
        }

        this.gender = other.gender;
        if (other.isSetTimId()) {
            this.timId = other.timId;
        }

    }

    /**
     * The copy owns a separate ReqHeader instance, so replacing fields on the copy's header object
     * leaves this one's header alone.
     */
    public AddConsultReq deepCopy() {
        return new AddConsultReq(this);
    }

    /**
     * Returns the object to its no-argument state, references null, flags cleared and numbers
     * zeroed, so a cleared object equals a fresh one.
     */
    public void clear() {
        this.header = null;
        this.drId = null;
        this.desc = null;
        this.setPatientIdIsSet(false);
        this.patientId = 0L;
        this.setServiceTypeIsSet(false);
        this.serviceType = 0;
        this.fee = null;
        this.patientName = null;
        this.setGenderIsSet(false);
        this.gender = 0;
        this.timId = null;
    }

    public ReqHeader getHeader() {
        return this.header;
    }

    /**
     * Passing null has the same effect as unsetHeader.
     */
    public void setHeader(ReqHeader header) {
        this.header = header;
    }

    public void unsetHeader() {
        this.header = null;
    }

    public boolean isSetHeader() {
        return this.header != null;
    }

    /**
     * Presence of reference fields follows from nullness, so passing true does nothing; only false
     * has an effect, dropping the value.
     */
    public void setHeaderIsSet(boolean value) {
        if (!value) {
            this.header = null;
        }

    }

    public String getDrId() {
        return this.drId;
    }

    public void setDrId(String drId) {
        this.drId = drId;
    }

    public void unsetDrId() {
        this.drId = null;
    }

    public boolean isSetDrId() {
        return this.drId != null;
    }

    public void setDrIdIsSet(boolean value) {
        if (!value) {
            this.drId = null;
        }

    }

    public String getDesc() {
        return this.desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void unsetDesc() {
        this.desc = null;
    }

    public boolean isSetDesc() {
        return this.desc != null;
    }

    public void setDescIsSet(boolean value) {
        if (!value) {
            this.desc = null;
        }

    }

    public long getPatientId() {
        return this.patientId;
    }

    /**
     * Any value, including 0, raises bit 0 so the field counts as set.
     */
    public void setPatientId(long patientId) {
        this.patientId = patientId;
        this.setPatientIdIsSet(true);
    }

    /**
     * Clears only the flag; the stored number stays, and getPatientId, equals, hashCode, toString
     * and write still see it.
     */
    public void unsetPatientId() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
    }

    public boolean isSetPatientId() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    /**
     * Changes bit 0 without touching the value; the full constructor, the setter and the read
     * scheme call it with true.
     */
    public void setPatientIdIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
    }

    public int getServiceType() {
        return this.serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
        this.setServiceTypeIsSet(true);
    }

    /**
     * Bit 1 counterpart of unsetPatientId; the serviceType value itself is kept.
     */
    public void unsetServiceType() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
    }

    public boolean isSetServiceType() {
        return EncodingUtils.testBit(this.__isset_bitfield, 1);
    }

    /**
     * Changes bit 1 only, leaving serviceType's value as it is.
     */
    public void setServiceTypeIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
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
     * Bit 2 counterpart of unsetPatientId; the gender value itself is kept.
     */
    public void unsetGender() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 2);
    }

    public boolean isSetGender() {
        return EncodingUtils.testBit(this.__isset_bitfield, 2);
    }

    /**
     * Changes bit 2 only, leaving gender's value as it is.
     */
    public void setGenderIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 2, value);
    }

    public String getTimId() {
        return this.timId;
    }

    public void setTimId(String timId) {
        this.timId = timId;
    }

    public void unsetTimId() {
        this.timId = null;
    }

    public boolean isSetTimId() {
        return this.timId != null;
    }

    public void setTimIdIsSet(boolean value) {
        if (!value) {
            this.timId = null;
        }

    }

    /**
     * A null value unsets the field; any other value is cast to the field's type and handed to the
     * typed setter. A value of the wrong type throws ClassCastException, for example an Integer
     * given for PATIENT_ID fails the Long cast, and a null field throws NullPointerException at
     * the switch.
     */
    public void setFieldValue(AddConsultReq._Fields field, Object value) {
        switch(field) {
            case HEADER:
                if (value == null) {
                    this.unsetHeader();
                } else {
                    this.setHeader((ReqHeader)value);
                }
                break;
            case DR_ID:
                if (value == null) {
                    this.unsetDrId();
                } else {
                    this.setDrId((String)value);
                }
                break;
            case DESC:
                if (value == null) {
                    this.unsetDesc();
                } else {
                    this.setDesc((String)value);
                }
                break;
            case PATIENT_ID:
                if (value == null) {
                    this.unsetPatientId();
                } else {
                    // Unboxing into setPatientId raises the flag just as a direct call would.
                    this.setPatientId((Long)value);
                }
                break;
            case SERVICE_TYPE:
                if (value == null) {
                    this.unsetServiceType();
                } else {
                    this.setServiceType((Integer)value);
                }
                break;
            case FEE:
                if (value == null) {
                    this.unsetFee();
                } else {
                    this.setFee((String)value);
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
            case TIM_ID:
                if (value == null) {
                    this.unsetTimId();
                } else {
                    this.setTimId((String)value);
                }
        }

    }

    /**
     * Numeric fields are boxed and returned even when unset, so an unset patientId comes back as
     * 0L rather than null; isSet tells the two apart.
     */
    public Object getFieldValue(AddConsultReq._Fields field) {
        switch(field) {
            case HEADER:
                return this.getHeader();
            case DR_ID:
                return this.getDrId();
            case DESC:
                return this.getDesc();
            case PATIENT_ID:
                return this.getPatientId();
            case SERVICE_TYPE:
                return this.getServiceType();
            case FEE:
                return this.getFee();
            case PATIENT_NAME:
                return this.getPatientName();
            case GENDER:
                return this.getGender();
            case TIM_ID:
                return this.getTimId();
            // Every constant has a case above, so this is reached only if a constant is added
            // without one here.
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Unlike the other two generic methods, rejects a null field with IllegalArgumentException
     * before switching.
     */
    public boolean isSet(AddConsultReq._Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        } else {
            switch(field) {
                case HEADER:
                    return this.isSetHeader();
                case DR_ID:
                    return this.isSetDrId();
                case DESC:
                    return this.isSetDesc();
                case PATIENT_ID:
                    return this.isSetPatientId();
                case SERVICE_TYPE:
                    return this.isSetServiceType();
                case FEE:
                    return this.isSetFee();
                case PATIENT_NAME:
                    return this.isSetPatientName();
                case GENDER:
                    return this.isSetGender();
                case TIM_ID:
                    return this.isSetTimId();
                default:
                    throw new IllegalStateException();
            }
        }
    }

    /**
     * instanceof also admits subclasses; matching objects go to the typed overload.
     */
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        } else {
            return that instanceof AddConsultReq ? this.equals((AddConsultReq)that) : false;
        }
    }

    /**
     * Reference fields must be both unset, or both set and equal; numeric fields are compared by
     * value alone, so an unset patientId of 0 equals a set patientId of 0. Fields are checked in
     * id order and the first mismatch returns false.
     */
    public boolean equals(AddConsultReq that) {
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

            boolean this_present_drId = this.isSetDrId();
            boolean that_present_drId = that.isSetDrId();
            if (this_present_drId || that_present_drId) {
                if (!this_present_drId || !that_present_drId) {
                    return false;
                }

                if (!this.drId.equals(that.drId)) {
                    return false;
                }
            }

            boolean this_present_desc = this.isSetDesc();
            boolean that_present_desc = that.isSetDesc();
            if (this_present_desc || that_present_desc) {
                if (!this_present_desc || !that_present_desc) {
                    return false;
                }

                if (!this.desc.equals(that.desc)) {
                    return false;
                }
            }

            // Set flags are not consulted for patientId, only the stored numbers.
            if (this.patientId != that.patientId) {
                return false;
            }

            if (this.serviceType != that.serviceType) {
                return false;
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

            if (this.gender != that.gender) {
                return false;
            }

            boolean this_present_timId = this.isSetTimId();
            boolean that_present_timId = that.isSetTimId();
            if (this_present_timId || that_present_timId) {
                if (!this_present_timId || !that_present_timId) {
                    return false;
                }

                if (!this.timId.equals(that.timId)) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Builds a list of presence flags and values in field order and hashes it, following equals:
     * each reference field adds its presence and, when set, its value, and each numeric field adds
     * true then its value. For a fresh object the list is [false, false, false, true, 0L, true, 0,
     * false, false, true, 0, false].
     */
    public int hashCode() {
        List<Object> list = new ArrayList();
        boolean present_header = this.isSetHeader();
        list.add(present_header);
        if (present_header) {
            list.add(this.header);
        }

        boolean present_drId = this.isSetDrId();
        list.add(present_drId);
        if (present_drId) {
            list.add(this.drId);
        }

        boolean present_desc = this.isSetDesc();
        list.add(present_desc);
        if (present_desc) {
            list.add(this.desc);
        }

        // A constant true keeps numeric entries in the same presence-then-value pattern without
        // consulting the flag, matching equals.
        list.add(true);
        list.add(this.patientId);

        list.add(true);
        list.add(this.serviceType);

        boolean present_fee = this.isSetFee();
        list.add(present_fee);
        if (present_fee) {
            list.add(this.fee);
        }

        boolean present_patientName = this.isSetPatientName();
        list.add(present_patientName);
        if (present_patientName) {
            list.add(this.patientName);
        }

        list.add(true);
        list.add(this.gender);

        boolean present_timId = this.isSetTimId();
        list.add(present_timId);
        if (present_timId) {
            list.add(this.timId);
        }

        return list.hashCode();
    }

    /**
     * Orders by class name when other's runtime class differs, then field by field in id order: an
     * unset field sorts before a set one, two set values are compared by TBaseHelper, and the
     * first nonzero result wins. The numeric fields' set flags take part here, so an unset gender
     * of 0 sorts before a set gender of 0. A null other throws NullPointerException at getClass.
     */
    public int compareTo(AddConsultReq other) {
        if (!AddConsultReq.class.equals(other.getClass())) {
            return AddConsultReq.class.getName().compareTo(other.getClass().getName());
        } else {
            int lastComparison = 0;
            // Boolean ordering puts false before true, so an object without a header sorts first.
            lastComparison = Boolean.valueOf(this.isSetHeader()).compareTo(other.isSetHeader());
            if (lastComparison != 0) {
                return lastComparison;
            } else {
                if (this.isSetHeader()) {
                    // The raw Comparable cast throws ClassCastException at run time if ReqHeader
                    // does not implement Comparable.
                    lastComparison = TBaseHelper.compareTo((Comparable)this.header, (Comparable)other.header);
                    if (lastComparison != 0) {
                        return lastComparison;
                    }
                }

                lastComparison = Boolean.valueOf(this.isSetDrId()).compareTo(other.isSetDrId());
                if (lastComparison != 0) {
                    return lastComparison;
                } else {
                    if (this.isSetDrId()) {
                        lastComparison = TBaseHelper.compareTo(this.drId, other.drId);
                        if (lastComparison != 0) {
                            return lastComparison;
                        }
                    }

                    lastComparison = Boolean.valueOf(this.isSetDesc()).compareTo(other.isSetDesc());
                    if (lastComparison != 0) {
                        return lastComparison;
                    } else {
                        if (this.isSetDesc()) {
                            lastComparison = TBaseHelper.compareTo(this.desc, other.desc);
                            if (lastComparison != 0) {
                                return lastComparison;
                            }
                        }

                        lastComparison = Boolean.valueOf(this.isSetPatientId()).compareTo(other.isSetPatientId());
                        if (lastComparison != 0) {
                            return lastComparison;
                        } else {
                            if (this.isSetPatientId()) {
                                // Long values compare numerically, so a patientId of 5 sorts
                                // before 12.
                                lastComparison = TBaseHelper.compareTo(this.patientId, other.patientId);
                                if (lastComparison != 0) {
                                    return lastComparison;
                                }
                            }

                            lastComparison = Boolean.valueOf(this.isSetServiceType()).compareTo(other.isSetServiceType());
                            if (lastComparison != 0) {
                                return lastComparison;
                            } else {
                                if (this.isSetServiceType()) {
                                    lastComparison = TBaseHelper.compareTo(this.serviceType, other.serviceType);
                                    if (lastComparison != 0) {
                                        return lastComparison;
                                    }
                                }

                                lastComparison = Boolean.valueOf(this.isSetFee()).compareTo(other.isSetFee());
                                if (lastComparison != 0) {
                                    return lastComparison;
                                } else {
                                    if (this.isSetFee()) {
                                        // Strings compare lexically, so a fee of "10" sorts before
                                        // "9" because the character '1' precedes '9'.
                                        lastComparison = TBaseHelper.compareTo(this.fee, other.fee);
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

                                            lastComparison = Boolean.valueOf(this.isSetTimId()).compareTo(other.isSetTimId());
                                            if (lastComparison != 0) {
                                                return lastComparison;
                                            } else {
                                                if (this.isSetTimId()) {
                                                    lastComparison = TBaseHelper.compareTo(this.timId, other.timId);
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
                        }
                    }
                }
            }
        }
    }

    /**
     * Fields absent from the stream keep whatever values this object already held, so reading into
     * a reused instance can mix old and new data.
     */
    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    /**
     * Same lookup as read; the scheme runs validate before writing anything.
     */
    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Prints every field in id order; reference fields show null when unset, while numeric fields
     * always show their value, so an unset patientId appears as 0.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("AddConsultReq(");
        sb.append("header:");
        if (this.header == null) {
            sb.append("null");
        } else {
            sb.append(this.header);
        }

        sb.append(", ");

        sb.append("drId:");
        if (this.drId == null) {
            sb.append("null");
        } else {
            sb.append(this.drId);
        }

        sb.append(", ");

        sb.append("desc:");
        if (this.desc == null) {
            sb.append("null");
        } else {
            sb.append(this.desc);
        }

        sb.append(", ");

        sb.append("patientId:");
        sb.append(this.patientId);
        sb.append(", ");

        sb.append("serviceType:");
        sb.append(this.serviceType);
        sb.append(", ");

        sb.append("fee:");
        if (this.fee == null) {
            sb.append("null");
        } else {
            sb.append(this.fee);
        }

        sb.append(", ");

        sb.append("patientName:");
        if (this.patientName == null) {
            sb.append("null");
        } else {
            sb.append(this.patientName);
        }

        sb.append(", ");

        sb.append("gender:");
        sb.append(this.gender);
        sb.append(", ");

        sb.append("timId:");
        if (this.timId == null) {
            sb.append("null");
        } else {
            sb.append(this.timId);
        }

        sb.append(")");
        return sb.toString();
    }

    /**
     * Every field has DEFAULT requirement, so nothing is enforced at this level; only a present
     * header is asked to validate itself, and its TException surfaces from read or write.
     */
    public void validate() throws TException {
        if (this.header != null) {
            this.header.validate();
        }

    }

    static {
        // The scheme entry that read and write depend on is registered here; the metadata built
        // next is published both on this class and in Thrift's global registry keyed by class.
        schemes.put(StandardScheme.class, new AddConsultReqStandardSchemeFactory());
        // EnumMap keeps entries in _Fields order; each field is registered with DEFAULT
        // requirement, which is why validate enforces no field itself.
        Map<AddConsultReq._Fields, FieldMetaData> tmpMap = new EnumMap(AddConsultReq._Fields.class);
        // 请求头
        tmpMap.put(AddConsultReq._Fields.HEADER, new FieldMetaData("header", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, ReqHeader.class)));
        // 当前医生ID
        tmpMap.put(AddConsultReq._Fields.DR_ID, new FieldMetaData("drId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        // 病情描述
        tmpMap.put(AddConsultReq._Fields.DESC, new FieldMetaData("desc", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        // 患者ID
        tmpMap.put(AddConsultReq._Fields.PATIENT_ID, new FieldMetaData("patientId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I64)));
        // 服务类型
        tmpMap.put(AddConsultReq._Fields.SERVICE_TYPE, new FieldMetaData("serviceType", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I32)));
        // 费用
        tmpMap.put(AddConsultReq._Fields.FEE, new FieldMetaData("fee", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        // 患者姓名
        tmpMap.put(AddConsultReq._Fields.PATIENT_NAME, new FieldMetaData("patientName", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        // 性别
        tmpMap.put(AddConsultReq._Fields.GENDER, new FieldMetaData("gender", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I32)));
        // TIM ID
        tmpMap.put(AddConsultReq._Fields.TIM_ID, new FieldMetaData("timId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        // Wrapped unmodifiable so callers of the public map cannot change it.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(AddConsultReq.class, metaDataMap);
    }

    /**
     * Holds no state; each getScheme call returns a new scheme object.
     */
    private static class AddConsultReqStandardSchemeFactory implements SchemeFactory {
        private AddConsultReqStandardSchemeFactory() {
        }

        public AddConsultReqStandardScheme getScheme() {
            return new AddConsultReqStandardScheme();
        }
    }

    /**
     * Holds no state of its own; the struct being read or written is passed into each call.
     */
    private static class AddConsultReqStandardScheme extends StandardScheme<AddConsultReq> {
        private AddConsultReqStandardScheme() {
        }

        /**
         * Reads field headers until STOP and dispatches on field id. A field with an unknown id,
         * or whose wire type differs from the expected one, is skipped instead of failing, so
         * peers that add or drop fields can still be read.
         */
        public void read(TProtocol iprot, AddConsultReq struct) throws TException {
            iprot.readStructBegin();

            while(true) {
                TField schemeField = iprot.readFieldBegin();
                // STOP ends the struct, so validate runs only once every field has been read.
                if (schemeField.type == TType.STOP) {
                    iprot.readStructEnd();
                    struct.validate();
                    return;
                }

                switch(schemeField.id) {
                    case 1:
                        // 请求头
                        if (schemeField.type == TType.STRUCT) {
                            // A fresh ReqHeader is made for each occurrence, so a header already
                            // on the object is replaced, not merged.
                            struct.header = new ReqHeader();
                            struct.header.read(iprot);
                            // setHeaderIsSet(true) changes nothing; presence already follows from
                            // the non-null header.
                            struct.setHeaderIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        // 当前医生ID
                        if (schemeField.type == TType.STRING) {
                            struct.drId = iprot.readString();
                            struct.setDrIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3:
                        // 病情描述
                        if (schemeField.type == TType.STRING) {
                            struct.desc = iprot.readString();
                            struct.setDescIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4:
                        // 患者ID
                        if (schemeField.type == TType.I64) {
                            // Raising the flag here is how isSetPatientId learns the value came
                            // off the wire.
                            struct.patientId = iprot.readI64();
                            struct.setPatientIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5:
                        // 服务类型
                        if (schemeField.type == TType.I32) {
                            struct.serviceType = iprot.readI32();
                            struct.setServiceTypeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 6:
                        // 费用
                        if (schemeField.type == TType.STRING) {
                            struct.fee = iprot.readString();
                            struct.setFeeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 7:
                        // 患者姓名
                        if (schemeField.type == TType.STRING) {
                            struct.patientName = iprot.readString();
                            struct.setPatientNameIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 8:
                        // 性别
                        if (schemeField.type == TType.I32) {
                            struct.gender = iprot.readI32();
                            struct.setGenderIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 9:
                        // TIM ID
                        if (schemeField.type == TType.STRING) {
                            struct.timId = iprot.readString();
                            struct.setTimIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    // Skipping by wire type consumes the unknown field's bytes, keeping the stream
                    // positioned at the next field header.
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }

                iprot.readFieldEnd();
            }
        }

        /**
         * Validates first so a header that fails validation stops the write before any bytes go
         * out. Reference fields are written only when non-null, but the three numeric fields are
         * always written; an unset patientId goes out as 0 and, once read back, is marked set with
         * value 0.
         */
        public void write(TProtocol oprot, AddConsultReq struct) throws TException {
            struct.validate();
            oprot.writeStructBegin(AddConsultReq.STRUCT_DESC);
            if (struct.header != null) {
                oprot.writeFieldBegin(AddConsultReq.HEADER_FIELD_DESC);
                struct.header.write(oprot);
                oprot.writeFieldEnd();
            }

            if (struct.drId != null) {
                oprot.writeFieldBegin(AddConsultReq.DR_ID_FIELD_DESC);
                oprot.writeString(struct.drId);
                oprot.writeFieldEnd();
            }

            if (struct.desc != null) {
                oprot.writeFieldBegin(AddConsultReq.DESC_FIELD_DESC);
                oprot.writeString(struct.desc);
                oprot.writeFieldEnd();
            }

            // No flag check here: patientId and serviceType are written whether set or not.
            oprot.writeFieldBegin(AddConsultReq.PATIENT_ID_FIELD_DESC);
            oprot.writeI64(struct.patientId);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(AddConsultReq.SERVICE_TYPE_FIELD_DESC);
            oprot.writeI32(struct.serviceType);
            oprot.writeFieldEnd();
            if (struct.fee != null) {
                oprot.writeFieldBegin(AddConsultReq.FEE_FIELD_DESC);
                oprot.writeString(struct.fee);
                oprot.writeFieldEnd();
            }

            if (struct.patientName != null) {
                oprot.writeFieldBegin(AddConsultReq.PATIENT_NAME_FIELD_DESC);
                oprot.writeString(struct.patientName);
                oprot.writeFieldEnd();
            }

            oprot.writeFieldBegin(AddConsultReq.GENDER_FIELD_DESC);
            oprot.writeI32(struct.gender);
            oprot.writeFieldEnd();
            if (struct.timId != null) {
                oprot.writeFieldBegin(AddConsultReq.TIM_ID_FIELD_DESC);
                oprot.writeString(struct.timId);
                oprot.writeFieldEnd();
            }

            // The STOP marker ends the struct; the read loop relies on it to return.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Maps each wire id 1 to 9 to its field name; these ids must match the field descriptors and
     * the read scheme's case labels.
     */
    public static enum _Fields implements TFieldIdEnum {
        HEADER((short)1, "header"),
        DR_ID((short)2, "drId"),
        DESC((short)3, "desc"),
        PATIENT_ID((short)4, "patientId"),
        SERVICE_TYPE((short)5, "serviceType"),
        FEE((short)6, "fee"),
        PATIENT_NAME((short)7, "patientName"),
        GENDER((short)8, "gender"),
        TIM_ID((short)9, "timId");

        /**
         * Enum constructors may not touch this static map, so the static block below fills it
         * after every constant exists.
         */
        private static final Map<String, AddConsultReq._Fields> byName = new HashMap();
        private final short _thriftId;
        private final String _fieldName;

        private _Fields(short thriftId, String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }

        /**
         * Returns null for unknown ids; the read scheme does not call it and skips unknown ids on
         * its own.
         */
        public static AddConsultReq._Fields findByThriftId(int fieldId) {
            switch(fieldId) {
                case 1:
                    return HEADER;
                case 2:
                    return DR_ID;
                case 3:
                    return DESC;
                case 4:
                    return PATIENT_ID;
                case 5:
                    return SERVICE_TYPE;
                case 6:
                    return FEE;
                case 7:
                    return PATIENT_NAME;
                case 8:
                    return GENDER;
                case 9:
                    return TIM_ID;
                default:
                    return null;
            }
        }

        /**
         * Throwing variant: id 10, for example, yields IllegalArgumentException with the message
         * "Field 10 doesn't exist!".
         */
        public static AddConsultReq._Fields findByThriftIdOrThrow(int fieldId) {
            AddConsultReq._Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            } else {
                return fields;
            }
        }

        /**
         * Matches only the exact field name such as "patientId"; other spellings, including the
         * constant name "PATIENT_ID", return null.
         */
        public static AddConsultReq._Fields findByName(String name) {
            return byName.get(name);
        }

        public short getThriftFieldId() {
            return this._thriftId;
        }

        public String getFieldName() {
            return this._fieldName;
        }

        static {
            // Names are distinct, so each of the nine constants gets its own entry and none
            // overwrites another.
            for (AddConsultReq._Fields field : EnumSet.allOf(AddConsultReq._Fields.class)) {
                byName.put(field.getFieldName(), field);
            }

        }
    }
}
