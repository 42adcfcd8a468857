/*
 * Holds one Thrift struct with a string phone number (id 1), a double score (id 2), and two more
 * strings for evaluation content and creation time (ids 3 and 4). A string field counts as set
 * when it is non-null. The score is a primitive, so bit 0 of `__isset_bitfield` records whether it
 * was assigned. `read` and `write` look up a scheme factory by the protocol's scheme class, and
 * the static block registers only the `StandardScheme` factory. Java serialization goes through
 * `writeObject`/`readObject`, which encode the same struct with `TCompactProtocol`. `equals`,
 * `hashCode` and `compareTo` each check a field's presence before comparing its value.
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

public class DrEvaluationDto implements Serializable, Cloneable, Comparable<DrEvaluationDto>, TBase<DrEvaluationDto, DrEvaluationDto._Fields> {
    /**
     * Struct name handed to `writeStructBegin` when the standard scheme encodes an instance.
     */
    private static final TStruct STRUCT_DESC = new TStruct("DrEvaluationDto");
    /**
     * Each descriptor pairs a field name with its wire type and id; the ids must match `_Fields`
     * and the case labels in the scheme's read switch, or decoded values land in the wrong field
     * or get skipped.
     */
    private static final TField PHONE_NO_FIELD_DESC = new TField("phoneNo", TType.STRING, (short) 1);
    private static final TField SCORE_FIELD_DESC = new TField("score", TType.DOUBLE, (short) 2);
    private static final TField EVALUATION_CONTENT_FIELD_DESC = new TField("evaluationContent", TType.STRING, (short) 3);
    private static final TField TIME_CREATED_FIELD_DESC = new TField("timeCreated", TType.STRING, (short) 4);
    /**
     * Filled once in the static block and wrapped unmodifiable, so callers can read but not change
     * it.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    private String phoneNo;
    private double score;
    private String evaluationContent;
    private String timeCreated;
    /**
     * Only bit 0 is used, and it marks whether `score` has been assigned, since a double cannot be
     * null.
     */
    private byte __isset_bitfield = 0;
    /**
     * Keyed by scheme class; `read` and `write` call `getScheme()` on the entry matching the
     * protocol's scheme.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
    /**
     * Bit index for the score flag; the score methods below pass the literal 0 for the same bit.
     */
    private static final int __SCORE_ISSET_ID = 0;

    public DrEvaluationDto() {
    }

    /**
     * Marks the score as set even when the value passed is 0.0, so a fully constructed instance
     * always reports `isSetScore()` true.
     */
    public DrEvaluationDto(String phoneNo, double score, String evaluationContent, String timeCreated) {
        this();
        this.phoneNo = phoneNo;
        this.score = score;
        this.setScoreIsSet(true);
        this.evaluationContent = evaluationContent;
        this.timeCreated = timeCreated;
    }

    /**
     * Copies the bitfield first so the score's set state carries over unchanged; the strings are
     * immutable, so sharing their references gives an independent copy, and null strings simply
     * stay null.
     */
    public DrEvaluationDto(DrEvaluationDto other) {
        this.__isset_bitfield = other.__isset_bitfield;
        if (other.isSetPhoneNo()) {
            this.phoneNo = other.phoneNo;
        }

        this.score = other.score;
        if (other.isSetEvaluationContent()) {
            this.evaluationContent = other.evaluationContent;
        }

        if (other.isSetTimeCreated()) {
            this.timeCreated = other.timeCreated;
        }

    }

    /**
     * Returns a new instance through the copy constructor, with the same four values and the same
     * score flag.
     */
    public DrEvaluationDto deepCopy() {
        return new DrEvaluationDto(this);
    }

    /**
     * Returns every field to the unset state: the three strings become null, and the score goes
     * back to 0.0 with its bit cleared.
     */
    public void clear() {
        this.phoneNo = null;
        this.setScoreIsSet(false);
        this.score = 0.0D;
        this.evaluationContent = null;
        this.timeCreated = null;
    }

    public String getPhoneNo() {
        return this.phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void unsetPhoneNo() {
        this.phoneNo = null;
    }

    public boolean isSetPhoneNo() {
        return this.phoneNo != null;
    }

    /**
     * For the string fields presence is just non-nullness, so passing true has no effect and only
     * false changes anything, by nulling the field.
     */
    public void setPhoneNoIsSet(boolean value) {
        if (!value) {
            this.phoneNo = null;
        }

    }

    public double getScore() {
        return this.score;
    }

    /**
     * Assigning a score also sets bit 0, so a later `isSetScore()` returns true even for 0.0.
     */
    public void setScore(double score) {
        this.score = score;
        this.setScoreIsSet(true);
    }

    /**
     * Clears only the flag; the old value stays in `score`, so `getScore()` still returns it.
     */
    public void unsetScore() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
    }

    public boolean isSetScore() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    /**
     * `EncodingUtils.setBit` sets or clears bit 0 according to `value` and leaves the other bits
     * of the byte as they were.
     */
    public void setScoreIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
    }

    public String getEvaluationContent() {
        return this.evaluationContent;
    }

    public void setEvaluationContent(String evaluationContent) {
        this.evaluationContent = evaluationContent;
    }

    public void unsetEvaluationContent() {
        this.evaluationContent = null;
    }

    public boolean isSetEvaluationContent() {
        return this.evaluationContent != null;
    }

    public void setEvaluationContentIsSet(boolean value) {
        if (!value) {
            this.evaluationContent = null;
        }

    }

    public String getTimeCreated() {
        return this.timeCreated;
    }

    public void setTimeCreated(String timeCreated) {
        this.timeCreated = timeCreated;
    }

    public void unsetTimeCreated() {
        this.timeCreated = null;
    }

    public boolean isSetTimeCreated() {
        return this.timeCreated != null;
    }

    public void setTimeCreatedIsSet(boolean value) {
        if (!value) {
            this.timeCreated = null;
        }

    }

    /**
     * Generic setter keyed by `_Fields`: a null value unsets the field, while a non-null SCORE
     * value must be a `Double`, which is unboxed; any other type fails the cast with
     * `ClassCastException`.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case PHONE_NO:
                if (value == null) {
                    this.unsetPhoneNo();
                } else {
                    this.setPhoneNo((String) value);
                }
                break;
            case SCORE:
                if (value == null) {
                    this.unsetScore();
                } else {
                    this.setScore((Double) value);
                }
                break;
            case EVALUATION_CONTENT:
                if (value == null) {
                    this.unsetEvaluationContent();
                } else {
                    this.setEvaluationContent((String) value);
                }
                break;
            case TIME_CREATED:
                if (value == null) {
                    this.unsetTimeCreated();
                } else {
                    this.setTimeCreated((String) value);
                }
        }

    }

    /**
     * SCORE comes back as a boxed `Double` whether or not its flag is set. A null `field` fails in
     * the switch itself with `NullPointerException` before the final throw is reached.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case PHONE_NO:
                return this.getPhoneNo();
            case SCORE:
                return this.getScore();
            case EVALUATION_CONTENT:
                return this.getEvaluationContent();
            case TIME_CREATED:
                return this.getTimeCreated();
        }
        throw new IllegalStateException();
    }

    /**
     * Unlike `getFieldValue`, a null field is rejected up front with `IllegalArgumentException`.
     */
    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        } else {
            switch (field) {
                case PHONE_NO:
                    return this.isSetPhoneNo();
                case SCORE:
                    return this.isSetScore();
                case EVALUATION_CONTENT:
                    return this.isSetEvaluationContent();
                case TIME_CREATED:
                    return this.isSetTimeCreated();
                default:
                    throw new IllegalStateException();
            }
        }
    }

    /**
     * Anything that is not a `DrEvaluationDto`, including null, is unequal; otherwise the typed
     * overload decides.
     */
    public boolean equals(Object that) {
        return that == null ? false : (that instanceof DrEvaluationDto ? this.equals((DrEvaluationDto) that) : false);
    }

    /**
     * For each string field, both absent counts as equal, and one absent with one present counts
     * as unequal. Only when both are present are the values compared with `String.equals`.
     */
    public boolean equals(DrEvaluationDto that) {
        if (that == null) {
            return false;
        } else {
            boolean this_present_phoneNo = this.isSetPhoneNo();
            boolean that_present_phoneNo = that.isSetPhoneNo();
            if (this_present_phoneNo || that_present_phoneNo) {
                if (!this_present_phoneNo || !that_present_phoneNo) {
                    return false;
                }

                if (!this.phoneNo.equals(that.phoneNo)) {
                    return false;
                }
            }

            // The score is treated as always present, so the two values are compared directly and
            // the flag is ignored; for example, a cleared instance and a new one both hold 0.0 and
            // compare equal.
            boolean this_present_score = true;
            boolean that_present_score = true;
            if (this_present_score || that_present_score) {
                if (!this_present_score || !that_present_score) {
                    return false;
                }

                if (this.score != that.score) {
                    return false;
                }
            }

            boolean this_present_evaluationContent = this.isSetEvaluationContent();
            boolean that_present_evaluationContent = that.isSetEvaluationContent();
            if (this_present_evaluationContent || that_present_evaluationContent) {
                if (!this_present_evaluationContent || !that_present_evaluationContent) {
                    return false;
                }

                if (!this.evaluationContent.equals(that.evaluationContent)) {
                    return false;
                }
            }

            boolean this_present_timeCreated = this.isSetTimeCreated();
            boolean that_present_timeCreated = that.isSetTimeCreated();
            if (this_present_timeCreated || that_present_timeCreated) {
                if (!this_present_timeCreated || !that_present_timeCreated) {
                    return false;
                }

                if (!this.timeCreated.equals(that.timeCreated)) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Builds a list of a presence flag for each field, followed by the value when it is present.
     * For example, with only phoneNo "a" set, the list is [true, "a", true, 0.0, false, false].
     * This uses the same presence rules as `equals`, so equal objects give equal hashes.
     */
    public int hashCode() {
        List<Object> list = new ArrayList();
        boolean present_phoneNo = this.isSetPhoneNo();
        list.add(present_phoneNo);
        if (present_phoneNo) {
            list.add(this.phoneNo);
        }

        boolean present_score = true;
        list.add(present_score);
        if (present_score) {
            list.add(this.score);
        }

        boolean present_evaluationContent = this.isSetEvaluationContent();
        list.add(present_evaluationContent);
        if (present_evaluationContent) {
            list.add(this.evaluationContent);
        }

        boolean present_timeCreated = this.isSetTimeCreated();
        list.add(present_timeCreated);
        if (present_timeCreated) {
            list.add(this.timeCreated);
        }

        return list.hashCode();
    }

    /**
     * Orders different classes by class name. For the same class, it walks the fields in id order:
     * at each field an unset value sorts before a set one, and two set values are compared with
     * `TBaseHelper`. The first nonzero result wins.
     */
    public int compareTo(DrEvaluationDto other) {
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            int lastComparison = 0;
            // `Boolean.compareTo` ranks false below true, so if this phoneNo is null and the
            // other's is not, the result is negative and the later fields are never examined.
            lastComparison = Boolean.valueOf(this.isSetPhoneNo()).compareTo(other.isSetPhoneNo());
            if (lastComparison != 0) {
                return lastComparison;
            } else {
                if (this.isSetPhoneNo()) {
                    lastComparison = TBaseHelper.compareTo(this.phoneNo, other.phoneNo);
                    if (lastComparison != 0) {
                        return lastComparison;
                    }
                }

                // Unlike `equals`, the ordering here consults the score's set bit before comparing
                // the values.
                lastComparison = Boolean.valueOf(this.isSetScore()).compareTo(other.isSetScore());
                if (lastComparison != 0) {
                    return lastComparison;
                } else {
                    if (this.isSetScore()) {
                        lastComparison = TBaseHelper.compareTo(this.score, other.score);
                        if (lastComparison != 0) {
                            return lastComparison;
                        }
                    }

                    lastComparison = Boolean.valueOf(this.isSetEvaluationContent()).compareTo(other.isSetEvaluationContent());
                    if (lastComparison != 0) {
                        return lastComparison;
                    } else {
                        if (this.isSetEvaluationContent()) {
                            lastComparison = TBaseHelper.compareTo(this.evaluationContent, other.evaluationContent);
                            if (lastComparison != 0) {
                                return lastComparison;
                            }
                        }

                        lastComparison = Boolean.valueOf(this.isSetTimeCreated()).compareTo(other.isSetTimeCreated());
                        if (lastComparison != 0) {
                            return lastComparison;
                        } else {
                            if (this.isSetTimeCreated()) {
                                lastComparison = TBaseHelper.compareTo(this.timeCreated, other.timeCreated);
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

    /**
     * Returns null for an id outside 1 to 4.
     */
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Decodes into this instance in place through the scheme registered for the protocol's scheme
     * class.
     */
    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Prints the score even when its flag is clear, and writes "null" for absent strings.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("DrEvaluationDto(");
        sb.append("phoneNo:");
        if (this.phoneNo == null) {
            sb.append("null");
        } else {
            sb.append(this.phoneNo);
        }

        sb.append(", ");
        sb.append("score:");
        sb.append(this.score);
        sb.append(", ");
        sb.append("evaluationContent:");
        if (this.evaluationContent == null) {
            sb.append("null");
        } else {
            sb.append(this.evaluationContent);
        }

        sb.append(", ");
        sb.append("timeCreated:");
        if (this.timeCreated == null) {
            sb.append("null");
        } else {
            sb.append(this.timeCreated);
        }

        sb.append(")");
        return sb.toString();
    }

    /**
     * No field is required, so there is nothing to check; both scheme `read` and `write` still
     * call this hook.
     */
    public void validate() {
    }

    /**
     * The Java-serialized form of this object is its Thrift compact encoding written straight to
     * the object stream. A `TException` is wrapped so that it fits the `IOException` contract.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            this.write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Clears the score flag before decoding so that the flag reflects only what the stream
     * contains.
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
        // The only registered scheme, so `read` and `write` work with protocols whose
        // `getScheme()` returns `StandardScheme.class`.
        schemes.put(StandardScheme.class, new DrEvaluationDtoStandardSchemeFactory());
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap(_Fields.class);
        tmpMap.put(DrEvaluationDto._Fields.PHONE_NO, new FieldMetaData("phoneNo", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(DrEvaluationDto._Fields.SCORE, new FieldMetaData("score", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.DOUBLE)));
        tmpMap.put(DrEvaluationDto._Fields.EVALUATION_CONTENT, new FieldMetaData("evaluationContent", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(DrEvaluationDto._Fields.TIME_CREATED, new FieldMetaData("timeCreated", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Publishes the field metadata under this class in Thrift's global registry, where
        // reflective tools can find it.
        FieldMetaData.addStructMetaDataMap(DrEvaluationDto.class, metaDataMap);
    }

    /**
     * Each `getScheme()` call returns a fresh scheme; the scheme keeps no state, so this is only
     * allocation.
     */
    private static class DrEvaluationDtoStandardSchemeFactory implements SchemeFactory {
        private DrEvaluationDtoStandardSchemeFactory() {
        }

        public DrEvaluationDtoStandardScheme getScheme() {
            return new DrEvaluationDtoStandardScheme();
        }
    }

    private static class DrEvaluationDtoStandardScheme extends StandardScheme<DrEvaluationDto> {
        private DrEvaluationDtoStandardScheme() {
        }

        /**
         * Reads field headers until STOP. A known id with the expected wire type is stored and
         * flagged; a wrong type or an unknown id is skipped, so extra fields from another peer are
         * tolerated. The struct is not cleared first, so fields missing from the input keep their
         * earlier values.
         */
        public void read(TProtocol iprot, DrEvaluationDto struct) throws TException {
            iprot.readStructBegin();

            while (true) {
                TField schemeField = iprot.readFieldBegin();
                // The STOP marker ends the struct; `validate` then runs on the filled instance.
                if (schemeField.type == TType.STOP) {
                    iprot.readStructEnd();
                    struct.validate();
                    return;
                }

                switch (schemeField.id) {
                    case 1:
                        // The type check stops a mismatched wire type from being decoded as a
                        // string; such a value is skipped and the field keeps its previous
                        // contents.
                        if (schemeField.type == TType.STRING) {
                            struct.phoneNo = iprot.readString();
                            struct.setPhoneNoIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        // Only a DOUBLE payload sets the score and its flag; for example, a field
                        // 2 sent as STRING is skipped and the flag stays as it was.
                        if (schemeField.type == TType.DOUBLE) {
                            struct.score = iprot.readDouble();
                            struct.setScoreIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3:
                        if (schemeField.type == TType.STRING) {
                            struct.evaluationContent = iprot.readString();
                            struct.setEvaluationContentIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4:
                        if (schemeField.type == TType.STRING) {
                            struct.timeCreated = iprot.readString();
                            struct.setTimeCreatedIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    // An unrecognised id has its payload skipped whatever its type, so the stream
                    // stays aligned for the next header.
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }

                // Closes every field, whether it was read or skipped, before the loop fetches the
                // next header.
                iprot.readFieldEnd();
            }
        }

        /**
         * Null strings are left out of the output entirely, so they read back as absent.
         */
        public void write(TProtocol oprot, DrEvaluationDto struct) throws TException {
            struct.validate();
            oprot.writeStructBegin(DrEvaluationDto.STRUCT_DESC);
            if (struct.phoneNo != null) {
                oprot.writeFieldBegin(DrEvaluationDto.PHONE_NO_FIELD_DESC);
                oprot.writeString(struct.phoneNo);
                oprot.writeFieldEnd();
            }

            // The score is written unconditionally, ignoring its flag, so a reader on the other
            // end always receives id 2 and marks it set.
            oprot.writeFieldBegin(DrEvaluationDto.SCORE_FIELD_DESC);
            oprot.writeDouble(struct.score);
            oprot.writeFieldEnd();
            if (struct.evaluationContent != null) {
                oprot.writeFieldBegin(DrEvaluationDto.EVALUATION_CONTENT_FIELD_DESC);
                oprot.writeString(struct.evaluationContent);
                oprot.writeFieldEnd();
            }

            if (struct.timeCreated != null) {
                oprot.writeFieldBegin(DrEvaluationDto.TIME_CREATED_FIELD_DESC);
                oprot.writeString(struct.timeCreated);
                oprot.writeFieldEnd();
            }

            // Ends the field list; `read` relies on this STOP to leave its loop.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Links each Thrift field id to its name, for the generic accessors and the metadata map.
     */
    public static enum _Fields implements TFieldIdEnum {
        PHONE_NO((short) 1, "phoneNo"),
        SCORE((short) 2, "score"),
        EVALUATION_CONTENT((short) 3, "evaluationContent"),
        TIME_CREATED((short) 4, "timeCreated");

        /**
         * Filled by the static block from every constant, so `findByName` covers all four names.
         */
        private static final Map<String, _Fields> byName = new HashMap();
        private final short _thriftId;
        private final String _fieldName;

        /**
         * Returns null for ids outside 1 to 4; `fieldForId` passes that null through.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return PHONE_NO;
                case 2:
                    return SCORE;
                case 3:
                    return EVALUATION_CONTENT;
                case 4:
                    return TIME_CREATED;
                default:
                    return null;
            }
        }

        /**
         * Same lookup, but an unknown id raises `IllegalArgumentException` that names the id,
         * instead of returning null.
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
         * Matches the exact field name, such as "phoneNo"; an unknown name gives null.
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

        static {
            // Runs once when the enum is initialised and indexes every constant by its field name.
            Iterator<_Fields> iterator = EnumSet.allOf(_Fields.class).iterator();

            while (iterator.hasNext()) {
                _Fields field = iterator.next();
                byName.put(field.getFieldName(), field);
            }

        }
    }
}
