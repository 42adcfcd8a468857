/*
 * Holds an outpatient card as three optional strings (markType, markName, markNo) and lets them
 * travel over Apache Thrift protocols. A null field means "unset"; there are no separate flags.
 * The class's static block registers one StandardScheme factory. `read` and `write` look that
 * factory up by the protocol's scheme class, and the scheme then walks fields by numeric id 1 to
 * 3. Java serialization is routed through the same scheme using TCompactProtocol. `equals`,
 * `hashCode` and `compareTo` all treat an unset field as distinct from any set value.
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
import java.util.Map;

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
 * 就诊卡
 */
public class OutpatientCardDto implements Serializable, Cloneable, Comparable<OutpatientCardDto>, TBase<OutpatientCardDto, OutpatientCardDto._Fields> {
    /**
     * Struct descriptor passed to writeStructBegin by the scheme's write method.
     */
    private static final TStruct STRUCT_DESC = new TStruct("OutpatientCardDto");
    /**
     * Field ids 1, 2 and 3 in these descriptors must match both the _Fields constants and the case
     * labels in the scheme's read switch, or fields will be skipped on read.
     */
    private static final TField MARK_TYPE_FIELD_DESC = new TField("markType", TType.STRING, (short)1);
    private static final TField MARK_NAME_FIELD_DESC = new TField("markName", TType.STRING, (short)2);
    private static final TField MARK_NO_FIELD_DESC = new TField("markNo", TType.STRING, (short)3);
    /**
     * Keyed by scheme class and filled only in the static block, which registers StandardScheme
     * alone; a lookup for any other scheme class returns null, and read or write then throws
     * NullPointerException.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
    /**
     * Assigned once in the static block as an unmodifiable view, so callers cannot add or remove
     * entries.
     */
    public static final Map<OutpatientCardDto._Fields, FieldMetaData> metaDataMap;
    /**
     * Presence is derived purely from non-null, so assigning null is the same as unsetting.
     */
    private String markType;
    private String markName;
    private String markNo;

    public OutpatientCardDto() {
    }

    /**
     * Stores the arguments as given; passing null for any of them leaves that field unset.
     */
    public OutpatientCardDto(String markType, String markName, String markNo) {
        this();
        this.markType = markType;
        this.markName = markName;
        this.markNo = markNo;
    }

    /**
     * Copies only the fields that are set, leaving the rest null; sharing the String references is
     * enough because Java strings are immutable.
     */
    public OutpatientCardDto(OutpatientCardDto other) {
        if (other.isSetMarkType()) {
            this.markType = other.markType;
        }

        if (other.isSetMarkName()) {
            this.markName = other.markName;
        }

        if (other.isSetMarkNo()) {
            this.markNo = other.markNo;
        }

    }

    /**
     * Delegates to the copy constructor, so the copy's set and unset fields are the same as this
     * object's.
     */
    public OutpatientCardDto deepCopy() {
        return new OutpatientCardDto(this);
    }

    /**
     * Returns all three fields to the unset state, the same state as a freshly built object.
     */
    public void clear() {
        this.markType = null;
        this.markName = null;
        this.markNo = null;
    }

    public String getMarkType() {
        return this.markType;
    }

    public void setMarkType(String markType) {
        this.markType = markType;
    }

    public void unsetMarkType() {
        this.markType = null;
    }

    /** Returns true if field markType is set (has been assigned a value) and false otherwise */
    public boolean isSetMarkType() {
        return this.markType != null;
    }

    /**
     * Passing true does nothing, because a field counts as set only when it holds a non-null
     * string; only false has an effect, which is to clear the field.
     */
    public void setMarkTypeIsSet(boolean value) {
        if (!value) {
            this.markType = null;
        }

    }

    public String getMarkName() {
        return this.markName;
    }

    public void setMarkName(String markName) {
        this.markName = markName;
    }

    public void unsetMarkName() {
        this.markName = null;
    }

    /** Returns true if field markName is set (has been assigned a value) and false otherwise */
    public boolean isSetMarkName() {
        return this.markName != null;
    }

    public void setMarkNameIsSet(boolean value) {
        if (!value) {
            this.markName = null;
        }

    }

    public String getMarkNo() {
        return this.markNo;
    }

    public void setMarkNo(String markNo) {
        this.markNo = markNo;
    }

    public void unsetMarkNo() {
        this.markNo = null;
    }

    /** Returns true if field markNo is set (has been assigned a value) and false otherwise */
    public boolean isSetMarkNo() {
        return this.markNo != null;
    }

    public void setMarkNoIsSet(boolean value) {
        if (!value) {
            this.markNo = null;
        }

    }

    /**
     * A null value unsets the chosen field; any non-null value is cast to String, so a value of
     * another type throws ClassCastException.
     */
    public void setFieldValue(OutpatientCardDto._Fields field, Object value) {
        switch(field) {
            case MARK_TYPE:
                if (value == null) {
                    this.unsetMarkType();
                } else {
                    this.setMarkType((String)value);
                }
                break;
            case MARK_NAME:
                if (value == null) {
                    this.unsetMarkName();
                } else {
                    this.setMarkName((String)value);
                }
                break;
            case MARK_NO:
                if (value == null) {
                    this.unsetMarkNo();
                } else {
                    this.setMarkNo((String)value);
                }
        }

    }

    /**
     * Returns null for an unset field; a null field argument makes the switch throw
     * NullPointerException, as switching on a null enum does in Java.
     */
    public Object getFieldValue(OutpatientCardDto._Fields field) {
        Object i;
        switch(field) {
            case MARK_TYPE:
                i = this.getMarkType();
                break;
            case MARK_NAME:
                i = this.getMarkName();
                break;
            case MARK_NO:
                i = this.getMarkNo();
                break;
            default:
                throw new IllegalStateException();
        }

        return i;
    }

    /**
     * Unlike getFieldValue, checks for a null field first and throws IllegalArgumentException
     * instead.
     */
    public boolean isSet(OutpatientCardDto._Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        } else {
            boolean i;
            switch(field) {
                case MARK_TYPE:
                    i = this.isSetMarkType();
                    break;
                case MARK_NAME:
                    i = this.isSetMarkName();
                    break;
                case MARK_NO:
                    i = this.isSetMarkNo();
                    break;
                default:
                    throw new IllegalStateException();
            }

            return i;
        }
    }

    public boolean equals(Object that) {
        // Any object that is not an OutpatientCardDto compares unequal; otherwise the typed
        // overload decides.
        return that != null && that instanceof OutpatientCardDto? this.equals((OutpatientCardDto)that):false;
    }

    /**
     * Checks the fields in id order and stops at the first mismatch. Two unset fields count as
     * equal, set versus unset is unequal, and two set fields are compared with String.equals.
     */
    public boolean equals(OutpatientCardDto that) {
        if(that == null) {
            return false;
        } else {
            boolean this_present_markType = this.isSetMarkType();
            boolean that_present_markType = that.isSetMarkType();
            if(!this_present_markType && !that_present_markType || this_present_markType && that_present_markType && this.markType.equals(that.markType)) {
                boolean this_present_markName = this.isSetMarkName();
                boolean that_present_markName = that.isSetMarkName();
                if(!this_present_markName && !that_present_markName || this_present_markName && that_present_markName && this.markName.equals(that.markName)) {
                    boolean this_present_markNo = this.isSetMarkNo();
                    boolean that_present_markNo = that.isSetMarkNo();
                    return !this_present_markNo && !that_present_markNo || this_present_markNo && that_present_markNo && this.markNo.equals(that.markNo);
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
    }

    public int hashCode() {
        // Builds a list holding each field's presence flag, followed by its value only when it is
        // set, so it stays consistent with equals; with only markNo = "A1" set, the list is
        // [false, false, true, "A1"].
        ArrayList list = new ArrayList();
        boolean present_markType = this.isSetMarkType();
        list.add(Boolean.valueOf(present_markType));
        if(present_markType) {
            list.add(this.markType);
        }

        boolean present_markName = this.isSetMarkName();
        list.add(Boolean.valueOf(present_markName));
        if(present_markName) {
            list.add(this.markName);
        }

        boolean present_markNo = this.isSetMarkNo();
        list.add(Boolean.valueOf(present_markNo));
        if(present_markNo) {
            list.add(this.markNo);
        }

        return list.hashCode();
    }

    /**
     * Orders first by class name when the classes differ, then field by field in id order. An
     * unset field sorts before a set one because Boolean false is less than true. For example,
     * this.markType unset against other.markType "X" returns a negative value at once. A null
     * argument throws NullPointerException at getClass.
     */
    public int compareTo(OutpatientCardDto other) {
        if(!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            int lastComparison;
            lastComparison = Boolean.valueOf(this.isSetMarkType()).compareTo(Boolean.valueOf(other.isSetMarkType()));
            if(lastComparison != 0) {
                return lastComparison;
            } else {
                if(this.isSetMarkType()) {
                    lastComparison = TBaseHelper.compareTo(this.markType, other.markType);
                    if(lastComparison != 0) {
                        return lastComparison;
                    }
                }

                lastComparison = Boolean.valueOf(this.isSetMarkName()).compareTo(Boolean.valueOf(other.isSetMarkName()));
                if(lastComparison != 0) {
                    return lastComparison;
                } else {
                    if(this.isSetMarkName()) {
                        lastComparison = TBaseHelper.compareTo(this.markName, other.markName);
                        if(lastComparison != 0) {
                            return lastComparison;
                        }
                    }

                    lastComparison = Boolean.valueOf(this.isSetMarkNo()).compareTo(Boolean.valueOf(other.isSetMarkNo()));
                    if(lastComparison != 0) {
                        return lastComparison;
                    } else {
                        if(this.isSetMarkNo()) {
                            lastComparison = TBaseHelper.compareTo(this.markNo, other.markNo);
                            if(lastComparison != 0) {
                                return lastComparison;
                            }
                        }

                        return 0;
                    }
                }
            }
        }
    }

    /**
     * Returns null for an id outside 1 to 3 instead of throwing.
     */
    public OutpatientCardDto._Fields fieldForId(int fieldId) {
        return OutpatientCardDto._Fields.findByThriftId(fieldId);
    }

    /**
     * Looks up the scheme by the protocol's scheme class; the StandardScheme reader fills this
     * object's fields in place.
     */
    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    /**
     * Uses the same scheme lookup as read, so both directions share one field layout.
     */
    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("OutpatientCardDto(");
        sb.append("markType:");
        if(this.markType == null) {
            sb.append("null");
        } else {
            sb.append(this.markType);
        }

        sb.append(", ");

        sb.append("markName:");
        if(this.markName == null) {
            sb.append("null");
        } else {
            sb.append(this.markName);
        }

        sb.append(", ");

        sb.append("markNo:");
        if(this.markNo == null) {
            sb.append("null");
        } else {
            sb.append(this.markNo);
        }

        sb.append(")");
        return sb.toString();
    }

    public void validate() {
    }

    /**
     * Replaces default Java field serialization with the Thrift compact encoding; a TException is
     * wrapped in an IOException so it fits the writeObject contract.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            this.write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Mirrors writeObject: decodes the compact encoding straight into this instance and wraps any
     * TException in an IOException.
     */
    private void readObject(ObjectInputStream in) throws IOException {
        try {
            this.read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    static {
        // Registration has to happen before any read or write call, since both methods depend on
        // this map entry.
        schemes.put(StandardScheme.class, new OutpatientCardDto.OutpatientCardDtoStandardSchemeFactory());
        // All three fields are declared as STRING with DEFAULT requirement, which matches validate
        // performing no presence checks.
        EnumMap tmpMap = new EnumMap(OutpatientCardDto._Fields.class);
        tmpMap.put(OutpatientCardDto._Fields.MARK_TYPE, new FieldMetaData("markType", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(OutpatientCardDto._Fields.MARK_NAME, new FieldMetaData("markName", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(OutpatientCardDto._Fields.MARK_NO, new FieldMetaData("markNo", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the map globally with FieldMetaData so generic Thrift code can find this
        // class's field descriptions by class.
        FieldMetaData.addStructMetaDataMap(OutpatientCardDto.class, metaDataMap);
    }

    /**
     * Maps each field to its wire id and its name; the ids here must agree with the TField
     * descriptors and the scheme's switch.
     */
    public static enum _Fields implements TFieldIdEnum {
        MARK_TYPE((short)1, "markType"),
        MARK_NAME((short)2, "markName"),
        MARK_NO((short)3, "markNo");
        private static final Map<String, OutpatientCardDto._Fields> byName = new HashMap();
        private final short _thriftId;
        private final String _fieldName;

        /**
         * Returns null for unknown ids, such as 0 or 4, so readers can ignore fields they do not
         * recognise.
         */
        public static OutpatientCardDto._Fields findByThriftId(int fieldId) {
            switch(fieldId) {
                case 1:
                    return MARK_TYPE;
                case 2:
                    return MARK_NAME;
                case 3:
                    return MARK_NO;
                default:
                    return null;
            }
        }

        /**
         * Strict variant: an unknown id such as 7 throws IllegalArgumentException with the message
         * "Field 7 doesn't exist!".
         */
        public static OutpatientCardDto._Fields findByThriftIdOrThrow(int fieldId) {
            OutpatientCardDto._Fields fields = findByThriftId(fieldId);
            if(fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn\'t exist!");
            } else {
                return fields;
            }
        }

        /**
         * Exact, case-sensitive lookup by the names in the constants, such as "markNo"; an unknown
         * name or a different case returns null.
         */
        public static OutpatientCardDto._Fields findByName(String name) {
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
            // Runs after the enum constants exist, filling byName once with each constant's field
            // name.
            Iterator<OutpatientCardDto._Fields> iterator = EnumSet.allOf(OutpatientCardDto._Fields.class).iterator();

            while(iterator.hasNext()) {
                OutpatientCardDto._Fields field = iterator.next();
                byName.put(field.getFieldName(), field);
            }

        }
    }

    private static class OutpatientCardDtoStandardSchemeFactory implements SchemeFactory {
        private OutpatientCardDtoStandardSchemeFactory() {
        }

        /**
         * Returns a new scheme object on each call; the scheme keeps no state between calls.
         */
        public OutpatientCardDto.OutpatientCardDtoStandardScheme getScheme() {
            return new OutpatientCardDto.OutpatientCardDtoStandardScheme();
        }
    }

    private static class OutpatientCardDtoStandardScheme extends StandardScheme<OutpatientCardDto> {
        private OutpatientCardDtoStandardScheme() {
        }

        /**
         * Reads fields until a STOP marker arrives. A known id carrying a STRING is assigned,
         * while a wrong wire type or an unknown id is skipped, so unexpected input does not abort
         * the read. The struct is not cleared first, so fields missing from the input keep
         * whatever value they already had.
         */
        public void read(TProtocol iprot, OutpatientCardDto struct) throws TException {
            iprot.readStructBegin();

            while(true) {
                TField schemeField = iprot.readFieldBegin();
                if(schemeField.type == TType.STOP) {
                    iprot.readStructEnd();
                    // Runs only after the whole struct has been consumed; validate currently
                    // checks nothing.
                    struct.validate();
                    return;
                }

                switch(schemeField.id) {
                    case 1:
                        if(schemeField.type == TType.STRING) {
                            struct.markType = iprot.readString();
                            // Has no effect, because the string just read already marks the field
                            // as set; a null read result would leave it unset.
                            struct.setMarkTypeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        if(schemeField.type == TType.STRING) {
                            struct.markName = iprot.readString();
                            struct.setMarkNameIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3:
                        if(schemeField.type == TType.STRING) {
                            struct.markNo = iprot.readString();
                            struct.setMarkNoIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }

                // Called after every field, including skipped ones, to keep the protocol's field
                // framing balanced.
                iprot.readFieldEnd();
            }
        }

        /**
         * Fields that are unset are omitted from the output entirely. A reader then sees no such
         * field id and leaves that field unset on a fresh object.
         */
        public void write(TProtocol oprot, OutpatientCardDto struct) throws TException {
            struct.validate();
            oprot.writeStructBegin(OutpatientCardDto.STRUCT_DESC);
            if(struct.markType != null) {
                oprot.writeFieldBegin(OutpatientCardDto.MARK_TYPE_FIELD_DESC);
                oprot.writeString(struct.markType);
                oprot.writeFieldEnd();
            }

            if(struct.markName != null) {
                oprot.writeFieldBegin(OutpatientCardDto.MARK_NAME_FIELD_DESC);
                oprot.writeString(struct.markName);
                oprot.writeFieldEnd();
            }

            if(struct.markNo != null) {
                oprot.writeFieldBegin(OutpatientCardDto.MARK_NO_FIELD_DESC);
                oprot.writeString(struct.markNo);
                oprot.writeFieldEnd();
            }

            // The STOP marker ends the field list and is what terminates the read loop on the
            // other side.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }
}
