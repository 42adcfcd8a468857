/*
 * Holds one evaluation response as a Thrift struct of twelve numbered fields (a nested RespHeader,
 * five strings, five 32-bit ints and one 64-bit timestamp) and converts it to and from a Thrift
 * protocol. The read and write methods look up a factory in the static schemes map and hand off to
 * the nested standard scheme, which walks the fields by numeric id. Reference fields count as
 * present when non-null, while the six primitive fields record presence in one shared byte of
 * bits. Setters, unsets, the copy constructor, clear and decoding must therefore keep that byte in
 * step with the values. Java serialization is routed through the same Thrift path, using the
 * compact protocol.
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
 * Equality, hashing and ordering are defined over all twelve fields. Presence of a reference field
 * means non-null, and presence of a primitive means its bit in __isset_bitfield is on.
 */
public class GetEvaluationResp implements Serializable, Cloneable, Comparable<GetEvaluationResp>, TBase<GetEvaluationResp, GetEvaluationResp._Fields> {
    /**
     * Bit positions inside __isset_bitfield for the six primitive fields. The accessors below pass
     * the same numbers as literals (drGender 0, attitude 1, skills 2, environment 3,
     * durationMinute 4, timeCreated 5), so a new primitive field would take bit 6, and a ninth one
     * would not fit in a byte.
     */
    private static final int __ATTITUDE_ISSET_ID = 1;
    private static final int __DRGENDER_ISSET_ID = 0;
    private static final int __DURATIONMINUTE_ISSET_ID = 4;
    private static final int __ENVIRONMENT_ISSET_ID = 3;
    private static final int __SKILLS_ISSET_ID = 2;
    private static final int __TIMECREATED_ISSET_ID = 5;
    /**
     * Wire descriptors pair each field name with its Thrift type and numeric id. The ids, not the
     * declaration order here, decide how fields are matched when decoding, and they must agree
     * with the _Fields enum and with the case labels in the scheme's read switch.
     */
    private static final TField ATTITUDE_FIELD_DESC = new TField("attitude", TType.I32, (short) 6);
    private static final TField DOCTOR_EVALUATION_FIELD_DESC = new TField("doctorEvaluation", TType.STRING, (short) 8);
    private static final TField DR_AVATAR_URL_FIELD_DESC = new TField("drAvatarUrl", TType.STRING, (short) 3);
    private static final TField DR_GENDER_FIELD_DESC = new TField("drGender", TType.I32, (short) 4);
    private static final TField DURATION_MINUTE_FIELD_DESC = new TField("durationMinute", TType.I32, (short) 10);
    private static final TField ENVIRONMENT_FIELD_DESC = new TField("environment", TType.I32, (short) 9);
    private static final TField EVALUATION_ID_FIELD_DESC = new TField("evaluationId", TType.STRING, (short) 2);
    private static final TField HEADER_FIELD_DESC = new TField("header", TType.STRUCT, (short) 1);
    private static final TField HOSPITAL_EVALUATION_FIELD_DESC = new TField("hospitalEvaluation", TType.STRING, (short) 11);
    private static final TField REMARK_FIELD_DESC = new TField("remark", TType.STRING, (short) 5);
    private static final TField SKILLS_FIELD_DESC = new TField("skills", TType.I32, (short) 7);
    private static final TField TIME_CREATED_FIELD_DESC = new TField("timeCreated", TType.I64, (short) 12);
    /**
     * Struct name written by writeStructBegin; text-based protocols may emit it, while binary ones
     * typically ignore it.
     */
    private static final TStruct STRUCT_DESC = new TStruct("GetEvaluationResp");
    /**
     * Maps a scheme class to the factory that builds the matching reader/writer. The static block
     * registers a single entry, for StandardScheme, so read and write only find a factory for
     * protocols whose getScheme returns that class.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
    /**
     * Read-only metadata for each field, keyed by _Fields, and registered globally with
     * FieldMetaData so generic Thrift tooling can inspect this struct by class.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    /**
     * The primitive fields below default to 0 and cannot be null, so whether they were actually
     * assigned is tracked separately in __isset_bitfield.
     */
    private int attitude;
    /**
     * String fields carry their own presence: null means unset, and the isSet and unset methods
     * for them just test or assign null.
     */
    private String doctorEvaluation;
    private String drAvatarUrl;
    private int drGender;
    private int durationMinute;
    private int environment;
    private String evaluationId;
    private RespHeader header;
    private String hospitalEvaluation;
    /**
     * One bit per primitive field, set by its setter or by decoding and cleared by its unset
     * method. A value of 0b00000110 (6), for example, means attitude and skills are set and the
     * other four primitives are not.
     */
    private byte __isset_bitfield = 0;
    private String remark;
    private int skills;
    private long timeCreated;

    static {
        // Runs once at class load: first the scheme registration, then the metadata map, which
        // must exist before addStructMetaDataMap is called with it.
        schemes.put(StandardScheme.class, new GetEvaluationRespStandardSchemeFactory());
        // An EnumMap keeps the entries in _Fields declaration order, which is also ascending id
        // order here.
        Map tmpMap = new EnumMap(_Fields.class);
        // Every field is marked DEFAULT rather than REQUIRED, which is why validate checks no
        // field for presence.
        tmpMap.put(_Fields.HEADER, new FieldMetaData("header", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, RespHeader.class)));
        tmpMap.put(_Fields.EVALUATION_ID, new FieldMetaData("evaluationId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.DR_AVATAR_URL, new FieldMetaData("drAvatarUrl", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.DR_GENDER, new FieldMetaData("drGender", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.REMARK, new FieldMetaData("remark", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.ATTITUDE, new FieldMetaData("attitude", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.SKILLS, new FieldMetaData("skills", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.DOCTOR_EVALUATION, new FieldMetaData("doctorEvaluation", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.ENVIRONMENT, new FieldMetaData("environment", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.DURATION_MINUTE, new FieldMetaData("durationMinute", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.HOSPITAL_EVALUATION, new FieldMetaData("hospitalEvaluation", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.TIME_CREATED, new FieldMetaData("timeCreated", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I64)));
        // Wrapped unmodifiable, so callers reading metaDataMap cannot add or remove entries.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(GetEvaluationResp.class, metaDataMap);
    }

    /**
     * Names each field with its numeric wire id and its text name. The scheme, setFieldValue,
     * getFieldValue and isSet all dispatch on these constants.
     */
    public enum _Fields implements TFieldIdEnum {
        HEADER((short) 1, "header"),
        EVALUATION_ID((short) 2, "evaluationId"),
        DR_AVATAR_URL((short) 3, "drAvatarUrl"),
        DR_GENDER((short) 4, "drGender"),
        REMARK((short) 5, "remark"),
        ATTITUDE((short) 6, "attitude"),
        SKILLS((short) 7, "skills"),
        DOCTOR_EVALUATION((short) 8, "doctorEvaluation"),
        ENVIRONMENT((short) 9, "environment"),
        DURATION_MINUTE((short) 10, "durationMinute"),
        HOSPITAL_EVALUATION((short) 11, "hospitalEvaluation"),
        TIME_CREATED((short) 12, "timeCreated");

        /**
         * Name-to-constant index filled once by the static block below, so findByName is a single
         * hash lookup.
         */
        private static final Map<String, _Fields> byName = new HashMap();
        private final String _fieldName;
        private final short _thriftId;

        static {
            // Iterates every constant, so each field name maps to exactly one constant; the names
            // are distinct, so no entry is overwritten.
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Maps a wire id to its constant with a plain switch. For example, 7 gives SKILLS, while 0
         * or 13 fall to default and give null, so callers must handle null for ids this struct
         * does not know.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return HEADER;
                case 2:
                    return EVALUATION_ID;
                case 3:
                    return DR_AVATAR_URL;
                case 4:
                    return DR_GENDER;
                case 5:
                    return REMARK;
                case 6:
                    return ATTITUDE;
                case 7:
                    return SKILLS;
                case 8:
                    return DOCTOR_EVALUATION;
                case 9:
                    return ENVIRONMENT;
                case 10:
                    return DURATION_MINUTE;
                case 11:
                    return HOSPITAL_EVALUATION;
                case 12:
                    return TIME_CREATED;
                default:
                    return null;
            }
        }

        /**
         * Same lookup as findByThriftId, but an unknown id such as 13 raises
         * IllegalArgumentException with the message "Field 13 doesn't exist!" instead of returning
         * null.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields != null) {
                return fields;
            }
            throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
        }

        /**
         * Exact, case-sensitive match on the field name; "timeCreated" finds TIME_CREATED, while
         * "TimeCreated" or null gives null from the HashMap.
         */
        public static _Fields findByName(String name) {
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
    }

    /**
     * Hands out a fresh scheme object on each call; the scheme holds no state of its own, and all
     * data lives in the struct passed to it.
     */
    private static class GetEvaluationRespStandardSchemeFactory implements SchemeFactory {
        private GetEvaluationRespStandardSchemeFactory() {
        }

        public GetEvaluationRespStandardScheme getScheme() {
            return new GetEvaluationRespStandardScheme();
        }
    }

    /**
     * Field-by-field encoder and decoder that read and write delegate to through the schemes map.
     */
    private static class GetEvaluationRespStandardScheme extends StandardScheme<GetEvaluationResp> {
        private GetEvaluationRespStandardScheme() {
        }

        /**
         * Fills the given struct from the protocol, one field at a time, until a STOP marker.
         * Fields absent from the input keep whatever values the struct already had, so decoding
         * into a reused instance merges rather than replaces unless clear is called first.
         */
        public void read(TProtocol iprot, GetEvaluationResp struct) throws TException {
            // Opens the struct so that readFieldBegin returns this struct's fields and not the
            // outer message's.
            iprot.readStructBegin();
            while (true) {
                // Each field header carries the wire id and type; the value that follows is read
                // only after both have been checked.
                TField schemeField = iprot.readFieldBegin();
                // STOP ends the struct. Validation runs only after the whole struct is consumed,
                // so a failure there still leaves the protocol positioned past this struct.
                if (schemeField.type == TType.STOP) {
                    iprot.readStructEnd();
                    struct.validate();
                    return;
                }
                // Dispatches on the numeric id, not the name, so a sender may use different field
                // names as long as the ids and types agree.
                switch (schemeField.id) {
                    case 1:
                        // A type mismatch, such as id 1 arriving as a STRING, is not an error: the
                        // value is skipped and the field keeps its prior value.
                        if (schemeField.type == TType.STRUCT) {
                            // A new RespHeader is built before reading, so the decoded header
                            // never shares state with a header object set earlier.
                            struct.header = new RespHeader();
                            struct.header.read(iprot);
                            // For reference fields this call with true changes nothing, because
                            // presence is the non-null value just assigned; it is kept to match
                            // the primitive fields.
                            struct.setHeaderIsSet(true);
                            break;
                        }
                        // Skipping by declared type consumes exactly that value's bytes (including
                        // nested structs or lists), keeping the stream aligned for the next field
                        // header.
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 2:
                        if (schemeField.type == TType.STRING) {
                            struct.evaluationId = iprot.readString();
                            struct.setEvaluationIdIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 3:
                        if (schemeField.type == TType.STRING) {
                            struct.drAvatarUrl = iprot.readString();
                            struct.setDrAvatarUrlIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 4:
                        if (schemeField.type == TType.I32) {
                            // Unlike the reference fields, this bit update is what actually
                            // records presence; without it isSetDrGender would stay false after
                            // decoding.
                            struct.drGender = iprot.readI32();
                            struct.setDrGenderIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 5:
                        if (schemeField.type == TType.STRING) {
                            struct.remark = iprot.readString();
                            struct.setRemarkIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 6:
                        if (schemeField.type == TType.I32) {
                            struct.attitude = iprot.readI32();
                            struct.setAttitudeIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 7:
                        if (schemeField.type == TType.I32) {
                            struct.skills = iprot.readI32();
                            struct.setSkillsIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 8:
                        if (schemeField.type == TType.STRING) {
                            struct.doctorEvaluation = iprot.readString();
                            struct.setDoctorEvaluationIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 9:
                        if (schemeField.type == TType.I32) {
                            struct.environment = iprot.readI32();
                            struct.setEnvironmentIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 10:
                        if (schemeField.type == TType.I32) {
                            struct.durationMinute = iprot.readI32();
                            struct.setDurationMinuteIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 11:
                        if (schemeField.type == TType.STRING) {
                            struct.hospitalEvaluation = iprot.readString();
                            struct.setHospitalEvaluationIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 12:
                        if (schemeField.type == TType.I64) {
                            struct.timeCreated = iprot.readI64();
                            struct.setTimeCreatedIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    // Ids this struct does not know, such as ones added by a newer sender, are
                    // skipped, so older readers tolerate extra fields.
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                }
                // Closes the field on every path (matched, skipped or unknown) before the next
                // header is read.
                iprot.readFieldEnd();
            }
        }

        /**
         * Emits fields in ascending id order. Null reference fields are omitted entirely, while
         * the six primitive fields are written every time, whether or not their bits are set.
         */
        public void write(TProtocol oprot, GetEvaluationResp struct) throws TException {
            // Runs before any bytes are written, so a failing nested header check aborts without
            // emitting a partial struct.
            struct.validate();
            oprot.writeStructBegin(GetEvaluationResp.STRUCT_DESC);
            // A null header is left out of the output, so the reader's struct keeps whatever
            // header it already had, which is a fresh RespHeader when it was built with the
            // no-argument constructor.
            if (struct.header != null) {
                oprot.writeFieldBegin(GetEvaluationResp.HEADER_FIELD_DESC);
                struct.header.write(oprot);
                oprot.writeFieldEnd();
            }
            if (struct.evaluationId != null) {
                oprot.writeFieldBegin(GetEvaluationResp.EVALUATION_ID_FIELD_DESC);
                oprot.writeString(struct.evaluationId);
                oprot.writeFieldEnd();
            }
            if (struct.drAvatarUrl != null) {
                oprot.writeFieldBegin(GetEvaluationResp.DR_AVATAR_URL_FIELD_DESC);
                oprot.writeString(struct.drAvatarUrl);
                oprot.writeFieldEnd();
            }
            // drGender is written without checking isSetDrGender, so an unset value goes out as 0
            // and the receiver's decode then marks it as set.
            oprot.writeFieldBegin(GetEvaluationResp.DR_GENDER_FIELD_DESC);
            oprot.writeI32(struct.drGender);
            oprot.writeFieldEnd();
            if (struct.remark != null) {
                oprot.writeFieldBegin(GetEvaluationResp.REMARK_FIELD_DESC);
                oprot.writeString(struct.remark);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldBegin(GetEvaluationResp.ATTITUDE_FIELD_DESC);
            oprot.writeI32(struct.attitude);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(GetEvaluationResp.SKILLS_FIELD_DESC);
            oprot.writeI32(struct.skills);
            oprot.writeFieldEnd();
            if (struct.doctorEvaluation != null) {
                oprot.writeFieldBegin(GetEvaluationResp.DOCTOR_EVALUATION_FIELD_DESC);
                oprot.writeString(struct.doctorEvaluation);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldBegin(GetEvaluationResp.ENVIRONMENT_FIELD_DESC);
            oprot.writeI32(struct.environment);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(GetEvaluationResp.DURATION_MINUTE_FIELD_DESC);
            oprot.writeI32(struct.durationMinute);
            oprot.writeFieldEnd();
            if (struct.hospitalEvaluation != null) {
                oprot.writeFieldBegin(GetEvaluationResp.HOSPITAL_EVALUATION_FIELD_DESC);
                oprot.writeString(struct.hospitalEvaluation);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldBegin(GetEvaluationResp.TIME_CREATED_FIELD_DESC);
            oprot.writeI64(struct.timeCreated);
            oprot.writeFieldEnd();
            // The STOP marker is what ends the reader's loop; without it a reader would consume
            // the next struct's bytes as fields of this one.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Starts with a non-null empty RespHeader, so a new instance reports the header as set while
     * every other field is unset.
     */
    public GetEvaluationResp() {
        this.header = new RespHeader();
    }

    /**
     * All-fields constructor. Strings and the header are stored as given, so passing null leaves
     * them unset, while every primitive is marked set even when its value is 0.
     */
    public GetEvaluationResp(RespHeader header, String evaluationId, String drAvatarUrl, int drGender, String remark, int attitude, int skills, String doctorEvaluation, int environment, int durationMinute, String hospitalEvaluation, long timeCreated) {
        // Delegating to this() first creates a default RespHeader, which the next line replaces
        // with the argument, possibly null.
        this();
        this.header = header;
        this.evaluationId = evaluationId;
        this.drAvatarUrl = drAvatarUrl;
        this.drGender = drGender;
        // Each primitive assignment is paired with its set bit; omitting one would make the field
        // compare, hash and encode as a value while isSet reports it missing.
        setDrGenderIsSet(true);
        this.remark = remark;
        this.attitude = attitude;
        setAttitudeIsSet(true);
        this.skills = skills;
        setSkillsIsSet(true);
        this.doctorEvaluation = doctorEvaluation;
        this.environment = environment;
        setEnvironmentIsSet(true);
        this.durationMinute = durationMinute;
        setDurationMinuteIsSet(true);
        this.hospitalEvaluation = hospitalEvaluation;
        this.timeCreated = timeCreated;
        setTimeCreatedIsSet(true);
    }

    /**
     * Copy constructor behind deepCopy. The header is rebuilt through its own copy constructor,
     * while strings are shared, which is harmless since Java strings are immutable.
     */
    public GetEvaluationResp(GetEvaluationResp other) {
        // Copying the byte first carries over all six primitive presence bits at once, so the
        // primitive copies below need no bit updates.
        this.__isset_bitfield = other.__isset_bitfield;
        if (other.isSetHeader()) {
            // Uses RespHeader's copy constructor, so later changes to other's header do not show
            // up here.
            this.header = new RespHeader(other.header);
        }
        if (other.isSetEvaluationId()) {
            this.evaluationId = other.evaluationId;
        }
        if (other.isSetDrAvatarUrl()) {
            this.drAvatarUrl = other.drAvatarUrl;
        }
        // Primitives are copied even when unset; the copied bit keeps them reported as unset.
        this.drGender = other.drGender;
        if (other.isSetRemark()) {
            this.remark = other.remark;
        }
        this.attitude = other.attitude;
        this.skills = other.skills;
        if (other.isSetDoctorEvaluation()) {
            this.doctorEvaluation = other.doctorEvaluation;
        }
        this.environment = other.environment;
        this.durationMinute = other.durationMinute;
        if (other.isSetHospitalEvaluation()) {
            this.hospitalEvaluation = other.hospitalEvaluation;
        }
        this.timeCreated = other.timeCreated;
    }

    /**
     * Returns an independent copy through the copy constructor above, with its own header object
     * and the same presence bits.
     */
    public GetEvaluationResp deepCopy() {
        return new GetEvaluationResp(this);
    }

    /**
     * Returns the struct to the no-argument-constructor state: a fresh empty header, null strings,
     * and primitives zeroed with their bits cleared.
     */
    public void clear() {
        // Clear leaves the header set, with an empty RespHeader, rather than unset, matching what
        // the no-argument constructor produces.
        this.header = new RespHeader();
        this.evaluationId = null;
        this.drAvatarUrl = null;
        // Clearing the bit and zeroing the value together keeps equals and hashCode, which read
        // the raw value, consistent with a freshly built instance.
        setDrGenderIsSet(false);
        this.drGender = 0;
        this.remark = null;
        setAttitudeIsSet(false);
        this.attitude = 0;
        setSkillsIsSet(false);
        this.skills = 0;
        this.doctorEvaluation = null;
        setEnvironmentIsSet(false);
        this.environment = 0;
        setDurationMinuteIsSet(false);
        this.durationMinute = 0;
        this.hospitalEvaluation = null;
        setTimeCreatedIsSet(false);
        this.timeCreated = 0;
    }

    public RespHeader getHeader() {
        return this.header;
    }

    /**
     * Stores the reference, not a copy, so later changes to the passed header are visible through
     * this struct; passing null unsets the field.
     */
    public void setHeader(RespHeader header) {
        this.header = header;
    }

    /**
     * Once unset, write omits field 1 and toString prints header:null.
     */
    public void unsetHeader() {
        this.header = null;
    }

    public boolean isSetHeader() {
        return this.header != null;
    }

    /**
     * Passing true does nothing, because a reference field is present only through a non-null
     * value; only false has an effect, which is to drop the header.
     */
    public void setHeaderIsSet(boolean value) {
        if (!value) {
            this.header = null;
        }
    }

    public String getEvaluationId() {
        return this.evaluationId;
    }

    public void setEvaluationId(String evaluationId) {
        this.evaluationId = evaluationId;
    }

    public void unsetEvaluationId() {
        this.evaluationId = null;
    }

    public boolean isSetEvaluationId() {
        return this.evaluationId != null;
    }

    /**
     * Same rule as the header: true is a no-op, and false nulls the string so it counts as unset.
     */
    public void setEvaluationIdIsSet(boolean value) {
        if (!value) {
            this.evaluationId = null;
        }
    }

    public String getDrAvatarUrl() {
        return this.drAvatarUrl;
    }

    public void setDrAvatarUrl(String drAvatarUrl) {
        this.drAvatarUrl = drAvatarUrl;
    }

    public void unsetDrAvatarUrl() {
        this.drAvatarUrl = null;
    }

    public boolean isSetDrAvatarUrl() {
        return this.drAvatarUrl != null;
    }

    public void setDrAvatarUrlIsSet(boolean value) {
        if (!value) {
            this.drAvatarUrl = null;
        }
    }

    public int getDrGender() {
        return this.drGender;
    }

    /**
     * Setting a value always marks it present, including 0, which is how an explicit 0 is told
     * apart from never-assigned.
     */
    public void setDrGender(int drGender) {
        this.drGender = drGender;
        setDrGenderIsSet(true);
    }

    /**
     * Clears only bit 0 and leaves the stored number as it was, so getDrGender still returns the
     * old value after an unset.
     */
    public void unsetDrGender() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
    }

    /**
     * Reads bit 0 of the shared byte; the other five fields' bits do not affect the result.
     */
    public boolean isSetDrGender() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    /**
     * EncodingUtils.setBit turns bit 0 on for true and off for false, leaving other bits
     * untouched. Starting from 0b0110, true gives 0b0111.
     */
    public void setDrGenderIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void unsetRemark() {
        this.remark = null;
    }

    public boolean isSetRemark() {
        return this.remark != null;
    }

    public void setRemarkIsSet(boolean value) {
        if (!value) {
            this.remark = null;
        }
    }

    public int getAttitude() {
        return this.attitude;
    }

    /**
     * Marks bit 1; on an empty bitfield this gives 0b10, or 2.
     */
    public void setAttitude(int attitude) {
        this.attitude = attitude;
        setAttitudeIsSet(true);
    }

    public void unsetAttitude() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
    }

    public boolean isSetAttitude() {
        return EncodingUtils.testBit(this.__isset_bitfield, 1);
    }

    /**
     * Also called by the decoder after readI32, so a decoded attitude is reported as set.
     */
    public void setAttitudeIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
    }

    public int getSkills() {
        return this.skills;
    }

    public void setSkills(int skills) {
        this.skills = skills;
        setSkillsIsSet(true);
    }

    public void unsetSkills() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 2);
    }

    public boolean isSetSkills() {
        return EncodingUtils.testBit(this.__isset_bitfield, 2);
    }

    public void setSkillsIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 2, value);
    }

    public String getDoctorEvaluation() {
        return this.doctorEvaluation;
    }

    public void setDoctorEvaluation(String doctorEvaluation) {
        this.doctorEvaluation = doctorEvaluation;
    }

    public void unsetDoctorEvaluation() {
        this.doctorEvaluation = null;
    }

    public boolean isSetDoctorEvaluation() {
        return this.doctorEvaluation != null;
    }

    public void setDoctorEvaluationIsSet(boolean value) {
        if (!value) {
            this.doctorEvaluation = null;
        }
    }

    public int getEnvironment() {
        return this.environment;
    }

    public void setEnvironment(int environment) {
        this.environment = environment;
        setEnvironmentIsSet(true);
    }

    public void unsetEnvironment() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 3);
    }

    public boolean isSetEnvironment() {
        return EncodingUtils.testBit(this.__isset_bitfield, 3);
    }

    public void setEnvironmentIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 3, value);
    }

    public int getDurationMinute() {
        return this.durationMinute;
    }

    public void setDurationMinute(int durationMinute) {
        this.durationMinute = durationMinute;
        setDurationMinuteIsSet(true);
    }

    public void unsetDurationMinute() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 4);
    }

    public boolean isSetDurationMinute() {
        return EncodingUtils.testBit(this.__isset_bitfield, 4);
    }

    public void setDurationMinuteIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 4, value);
    }

    public String getHospitalEvaluation() {
        return this.hospitalEvaluation;
    }

    public void setHospitalEvaluation(String hospitalEvaluation) {
        this.hospitalEvaluation = hospitalEvaluation;
    }

    public void unsetHospitalEvaluation() {
        this.hospitalEvaluation = null;
    }

    public boolean isSetHospitalEvaluation() {
        return this.hospitalEvaluation != null;
    }

    public void setHospitalEvaluationIsSet(boolean value) {
        if (!value) {
            this.hospitalEvaluation = null;
        }
    }

    public long getTimeCreated() {
        return this.timeCreated;
    }

    public void setTimeCreated(long timeCreated) {
        this.timeCreated = timeCreated;
        setTimeCreatedIsSet(true);
    }

    public void unsetTimeCreated() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 5);
    }

    public boolean isSetTimeCreated() {
        return EncodingUtils.testBit(this.__isset_bitfield, 5);
    }

    public void setTimeCreatedIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 5, value);
    }

    /**
     * Generic setter used by reflective Thrift code. A null value unsets the field; otherwise the
     * value is cast to the field's Java type, so passing the wrong boxed type throws
     * ClassCastException.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case HEADER:
                if (value == null) {
                    unsetHeader();
                    return;
                }
                setHeader((RespHeader) value);
                return;
            case EVALUATION_ID:
                if (value == null) {
                    unsetEvaluationId();
                    return;
                }
                setEvaluationId((String) value);
                return;
            case DR_AVATAR_URL:
                if (value == null) {
                    unsetDrAvatarUrl();
                    return;
                }
                setDrAvatarUrl((String) value);
                return;
            case DR_GENDER:
                if (value == null) {
                    unsetDrGender();
                    return;
                } else {
                    // The value must be an Integer; a Long or Short here fails the cast rather
                    // than being converted.
                    setDrGender(((Integer) value).intValue());
                    return;
                }
            case REMARK:
                if (value == null) {
                    unsetRemark();
                    return;
                }
                setRemark((String) value);
                return;
            case ATTITUDE:
                if (value == null) {
                    unsetAttitude();
                    return;
                } else {
                    setAttitude(((Integer) value).intValue());
                    return;
                }
            case SKILLS:
                if (value == null) {
                    unsetSkills();
                    return;
                } else {
                    setSkills(((Integer) value).intValue());
                    return;
                }
            case DOCTOR_EVALUATION:
                if (value == null) {
                    unsetDoctorEvaluation();
                    return;
                }
                setDoctorEvaluation((String) value);
                return;
            case ENVIRONMENT:
                if (value == null) {
                    unsetEnvironment();
                    return;
                } else {
                    setEnvironment(((Integer) value).intValue());
                    return;
                }
            case DURATION_MINUTE:
                if (value == null) {
                    unsetDurationMinute();
                    return;
                } else {
                    setDurationMinute(((Integer) value).intValue());
                    return;
                }
            case HOSPITAL_EVALUATION:
                if (value == null) {
                    unsetHospitalEvaluation();
                    return;
                }
                setHospitalEvaluation((String) value);
                return;
            case TIME_CREATED:
                if (value == null) {
                    unsetTimeCreated();
                    return;
                } else {
                    // timeCreated needs a Long; an Integer such as 5 fails this cast, even though
                    // the number would fit.
                    setTimeCreated(((Long) value).longValue());
                    return;
                }
            // Unreachable for the twelve constants; it only returns quietly if a constant were
            // added without a case.
            default:
                return;
        }
    }

    /**
     * Generic getter that boxes primitives, for example skills 3 becomes Integer 3. It returns the
     * stored value even when the field is unset, so callers needing presence must also check
     * isSet.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case HEADER:
                return getHeader();
            case EVALUATION_ID:
                return getEvaluationId();
            case DR_AVATAR_URL:
                return getDrAvatarUrl();
            case DR_GENDER:
                return Integer.valueOf(getDrGender());
            case REMARK:
                return getRemark();
            case ATTITUDE:
                return Integer.valueOf(getAttitude());
            case SKILLS:
                return Integer.valueOf(getSkills());
            case DOCTOR_EVALUATION:
                return getDoctorEvaluation();
            case ENVIRONMENT:
                return Integer.valueOf(getEnvironment());
            case DURATION_MINUTE:
                return Integer.valueOf(getDurationMinute());
            case HOSPITAL_EVALUATION:
                return getHospitalEvaluation();
            case TIME_CREATED:
                return Long.valueOf(getTimeCreated());
            default:
                // Reached only if a _Fields constant has no case here.
                throw new IllegalStateException();
        }
    }

    /**
     * Dispatches to the per-field presence test; a null field raises IllegalArgumentException
     * instead of returning false.
     */
    public boolean isSet(_Fields field) {
        if (field != null) {
            switch (field) {
                case HEADER:
                    return isSetHeader();
                case EVALUATION_ID:
                    return isSetEvaluationId();
                case DR_AVATAR_URL:
                    return isSetDrAvatarUrl();
                case DR_GENDER:
                    return isSetDrGender();
                case REMARK:
                    return isSetRemark();
                case ATTITUDE:
                    return isSetAttitude();
                case SKILLS:
                    return isSetSkills();
                case DOCTOR_EVALUATION:
                    return isSetDoctorEvaluation();
                case ENVIRONMENT:
                    return isSetEnvironment();
                case DURATION_MINUTE:
                    return isSetDurationMinute();
                case HOSPITAL_EVALUATION:
                    return isSetHospitalEvaluation();
                case TIME_CREATED:
                    return isSetTimeCreated();
                default:
                    throw new IllegalStateException();
            }
        }
        // Reached only when field is null, since every non-null case returns or throws inside the
        // switch.
        throw new IllegalArgumentException();
    }

    /**
     * Accepts any object; non-matching types and null give false before the typed overload runs.
     */
    public boolean equals(Object that) {
        if (that != null) {
            if (that instanceof GetEvaluationResp) {
                return equals((GetEvaluationResp) that);
            }
        }
        return false;
    }

    /**
     * Reference fields must agree on presence and then on value. The five ints and the timestamp
     * are compared by raw value only, ignoring their set bits, so an unset 0 equals an explicitly
     * set 0.
     */
    public boolean equals(GetEvaluationResp that) {
        if (that == null) {
            return false;
        }
        boolean this_present_header = isSetHeader();
        boolean that_present_header = that.isSetHeader();
        // If exactly one side has a header the structs differ; if both lack it the field is
        // skipped. The header's own equals decides the rest.
        if (this_present_header || that_present_header) {
            if (!this_present_header || !that_present_header) {
                return false;
            }
            if (!this.header.equals(that.header)) {
                return false;
            }
        }
        boolean this_present_evaluationId = isSetEvaluationId();
        boolean that_present_evaluationId = that.isSetEvaluationId();
        if (this_present_evaluationId || that_present_evaluationId) {
            if (!this_present_evaluationId || !that_present_evaluationId) {
                return false;
            }
            if (!this.evaluationId.equals(that.evaluationId)) {
                return false;
            }
        }
        boolean this_present_drAvatarUrl = isSetDrAvatarUrl();
        boolean that_present_drAvatarUrl = that.isSetDrAvatarUrl();
        if (this_present_drAvatarUrl || that_present_drAvatarUrl) {
            if (!this_present_drAvatarUrl || !that_present_drAvatarUrl) {
                return false;
            }
            if (!this.drAvatarUrl.equals(that.drAvatarUrl)) {
                return false;
            }
        }
        // A direct int comparison: presence bits are not consulted here, unlike compareTo.
        if (this.drGender != that.drGender) {
            return false;
        }
        boolean this_present_remark = isSetRemark();
        boolean that_present_remark = that.isSetRemark();
        if (this_present_remark || that_present_remark) {
            if (!this_present_remark || !that_present_remark) {
                return false;
            }
            if (!this.remark.equals(that.remark)) {
                return false;
            }
        }
        if (this.attitude != that.attitude) {
            return false;
        }
        if (this.skills != that.skills) {
            return false;
        }
        boolean this_present_doctorEvaluation = isSetDoctorEvaluation();
        boolean that_present_doctorEvaluation = that.isSetDoctorEvaluation();
        if (this_present_doctorEvaluation || that_present_doctorEvaluation) {
            if (!this_present_doctorEvaluation || !that_present_doctorEvaluation) {
                return false;
            }
            if (!this.doctorEvaluation.equals(that.doctorEvaluation)) {
                return false;
            }
        }
        if (this.environment != that.environment) {
            return false;
        }
        if (this.durationMinute != that.durationMinute) {
            return false;
        }
        boolean this_present_hospitalEvaluation = isSetHospitalEvaluation();
        boolean that_present_hospitalEvaluation = that.isSetHospitalEvaluation();
        if (this_present_hospitalEvaluation || that_present_hospitalEvaluation) {
            if (!this_present_hospitalEvaluation || !that_present_hospitalEvaluation) {
                return false;
            }
            if (!this.hospitalEvaluation.equals(that.hospitalEvaluation)) {
                return false;
            }
        }
        if (this.timeCreated != that.timeCreated) {
            return false;
        }
        return true;
    }

    /**
     * Builds a list of presence flags and values in field order and hashes that. Primitives always
     * contribute true plus their value, matching equals, which also ignores their bits, so equal
     * structs hash equally.
     */
    public int hashCode() {
        List<Object> list = new ArrayList();
        boolean present_header = isSetHeader();
        list.add(Boolean.valueOf(present_header));
        if (present_header) {
            list.add(this.header);
        }
        boolean present_evaluationId = isSetEvaluationId();
        list.add(Boolean.valueOf(present_evaluationId));
        if (present_evaluationId) {
            list.add(this.evaluationId);
        }
        boolean present_drAvatarUrl = isSetDrAvatarUrl();
        list.add(Boolean.valueOf(present_drAvatarUrl));
        if (present_drAvatarUrl) {
            list.add(this.drAvatarUrl);
        }
        // A constant true stands in for the presence flag of a primitive, so toggling drGender's
        // bit without changing its value leaves the hash unchanged.
        list.add(Boolean.valueOf(true));
        list.add(Integer.valueOf(this.drGender));
        boolean present_remark = isSetRemark();
        list.add(Boolean.valueOf(present_remark));
        if (present_remark) {
            list.add(this.remark);
        }
        list.add(Boolean.valueOf(true));
        list.add(Integer.valueOf(this.attitude));
        list.add(Boolean.valueOf(true));
        list.add(Integer.valueOf(this.skills));
        boolean present_doctorEvaluation = isSetDoctorEvaluation();
        list.add(Boolean.valueOf(present_doctorEvaluation));
        if (present_doctorEvaluation) {
            list.add(this.doctorEvaluation);
        }
        list.add(Boolean.valueOf(true));
        list.add(Integer.valueOf(this.environment));
        list.add(Boolean.valueOf(true));
        list.add(Integer.valueOf(this.durationMinute));
        boolean present_hospitalEvaluation = isSetHospitalEvaluation();
        list.add(Boolean.valueOf(present_hospitalEvaluation));
        if (present_hospitalEvaluation) {
            list.add(this.hospitalEvaluation);
        }
        list.add(Boolean.valueOf(true));
        list.add(Long.valueOf(this.timeCreated));
        // Delegates to List.hashCode, which combines each element's hash in order, so the field
        // order above affects the result.
        return list.hashCode();
    }

    /**
     * Orders field by field in id order. For each field, an unset value sorts before a set one,
     * and two set values are compared by TBaseHelper. The first difference decides.
     */
    public int compareTo(GetEvaluationResp other) {
        // A subclass instance compared with this class falls back to ordering by class name, so
        // mixed types still sort consistently.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        // Boolean ordering puts false before true, so when this struct has a header and other does
        // not the result is 1, and when only other has one it is -1.
        int lastComparison = Boolean.valueOf(isSetHeader()).compareTo(Boolean.valueOf(other.isSetHeader()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        // Values are compared only when both sides are set, since the presence check above already
        // returned on any mismatch.
        if (isSetHeader()) {
            lastComparison = TBaseHelper.compareTo(this.header, other.header);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetEvaluationId()).compareTo(Boolean.valueOf(other.isSetEvaluationId()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetEvaluationId()) {
            lastComparison = TBaseHelper.compareTo(this.evaluationId, other.evaluationId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetDrAvatarUrl()).compareTo(Boolean.valueOf(other.isSetDrAvatarUrl()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDrAvatarUrl()) {
            lastComparison = TBaseHelper.compareTo(this.drAvatarUrl, other.drAvatarUrl);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Unlike equals, this uses the bits: two structs with drGender 0, one set and one unset,
        // compare as different here although equals calls them equal.
        lastComparison = Boolean.valueOf(isSetDrGender()).compareTo(Boolean.valueOf(other.isSetDrGender()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDrGender()) {
            // Numeric comparison, for example drGender 1 against 2 gives a negative result.
            lastComparison = TBaseHelper.compareTo(this.drGender, other.drGender);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetRemark()).compareTo(Boolean.valueOf(other.isSetRemark()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetRemark()) {
            lastComparison = TBaseHelper.compareTo(this.remark, other.remark);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetAttitude()).compareTo(Boolean.valueOf(other.isSetAttitude()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAttitude()) {
            lastComparison = TBaseHelper.compareTo(this.attitude, other.attitude);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetSkills()).compareTo(Boolean.valueOf(other.isSetSkills()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSkills()) {
            lastComparison = TBaseHelper.compareTo(this.skills, other.skills);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetDoctorEvaluation()).compareTo(Boolean.valueOf(other.isSetDoctorEvaluation()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDoctorEvaluation()) {
            lastComparison = TBaseHelper.compareTo(this.doctorEvaluation, other.doctorEvaluation);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetEnvironment()).compareTo(Boolean.valueOf(other.isSetEnvironment()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetEnvironment()) {
            lastComparison = TBaseHelper.compareTo(this.environment, other.environment);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetDurationMinute()).compareTo(Boolean.valueOf(other.isSetDurationMinute()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDurationMinute()) {
            lastComparison = TBaseHelper.compareTo(this.durationMinute, other.durationMinute);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetHospitalEvaluation()).compareTo(Boolean.valueOf(other.isSetHospitalEvaluation()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetHospitalEvaluation()) {
            lastComparison = TBaseHelper.compareTo(this.hospitalEvaluation, other.hospitalEvaluation);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetTimeCreated()).compareTo(Boolean.valueOf(other.isSetTimeCreated()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTimeCreated()) {
            lastComparison = TBaseHelper.compareTo(this.timeCreated, other.timeCreated);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Returns null for an unknown id rather than throwing, passing on findByThriftId's behaviour.
     */
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Picks the scheme matching the protocol and decodes into this instance; existing field values
     * survive where the input lacks those fields.
     */
    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    /**
     * Encodes through the same scheme lookup as read; the scheme validates before writing.
     */
    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Prints every field in id order, primitives by raw value even when unset, and null references
     * as the text null. The header uses its own toString.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("GetEvaluationResp(");
        sb.append("header:");
        if (this.header == null) {
            sb.append("null");
        } else {
            sb.append(this.header);
        }
        sb.append(", ");
        sb.append("evaluationId:");
        if (this.evaluationId == null) {
            sb.append("null");
        } else {
            sb.append(this.evaluationId);
        }
        sb.append(", ");
        sb.append("drAvatarUrl:");
        if (this.drAvatarUrl == null) {
            sb.append("null");
        } else {
            sb.append(this.drAvatarUrl);
        }
        sb.append(", ");
        sb.append("drGender:");
        sb.append(this.drGender);
        sb.append(", ");
        sb.append("remark:");
        if (this.remark == null) {
            sb.append("null");
        } else {
            sb.append(this.remark);
        }
        sb.append(", ");
        sb.append("attitude:");
        sb.append(this.attitude);
        sb.append(", ");
        sb.append("skills:");
        sb.append(this.skills);
        sb.append(", ");
        sb.append("doctorEvaluation:");
        if (this.doctorEvaluation == null) {
            sb.append("null");
        } else {
            sb.append(this.doctorEvaluation);
        }
        sb.append(", ");
        sb.append("environment:");
        sb.append(this.environment);
        sb.append(", ");
        sb.append("durationMinute:");
        sb.append(this.durationMinute);
        sb.append(", ");
        sb.append("hospitalEvaluation:");
        if (this.hospitalEvaluation == null) {
            sb.append("null");
        } else {
            sb.append(this.hospitalEvaluation);
        }
        sb.append(", ");
        sb.append("timeCreated:");
        sb.append(this.timeCreated);
        sb.append(")");
        return sb.toString();
    }

    /**
     * No field is required, so the only check is delegated to a non-null header, and its failure
     * propagates from both read and write.
     */
    public void validate() throws TException {
        if (this.header != null) {
            this.header.validate();
        }
    }

    /**
     * Java serialization hook: the struct is written as Thrift compact bytes to the object stream,
     * and any TException is wrapped so callers see the IOException the contract expects.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Counterpart of writeObject; it must decode with the same compact protocol, or the bytes
     * would be misread.
     */
    private void readObject(ObjectInputStream in) throws IOException {
        try {
            // Java deserialization of this class runs neither its constructor nor its field
            // initializers, so the presence byte is zeroed here and the header stays null unless
            // field 1 appears in the input.
            this.__isset_bitfield = (byte) 0;
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }
}
