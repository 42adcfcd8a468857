/*
 * Holds four optional string values as a Thrift struct and moves them to and from the wire. Each
 * value counts as set exactly when it is non-null; there are no separate set flags, so unset,
 * clear and a null assignment all mean the same thing. The _Fields enum ties each value to its
 * numeric id and name, and the read and write methods look up the protocol's scheme in a static
 * map and hand the work to a standard scheme that walks fields by id. Java serialization is routed
 * through the same code using the compact protocol. Equality, hashing and ordering all look first
 * at whether a field is set and then at its value.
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
import java.util.List;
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

public class ChargeInfoDto implements Serializable, Cloneable, Comparable<ChargeInfoDto>, TBase<ChargeInfoDto, ChargeInfoDto._Fields> {
    /**
     * Struct descriptor passed to writeStructBegin when this object is written.
     */
    private static final TStruct STRUCT_DESC = new TStruct("ChargeInfoDto");

    /**
     * Each descriptor pairs a name, the STRING wire type and an id from 1 to 4. These ids must
     * match both the _Fields constants and the cases in the scheme's read switch, or a field
     * written by one side is stored in the wrong slot or skipped by the other.
     */
    private static final TField PATIENT_NAME_FIELD_DESC = new TField("patientName", TType.STRING, (short)1);
    private static final TField MARK_TYPE_FIELD_DESC = new TField("markType", TType.STRING, (short)2);
    private static final TField MARK_NO_FIELD_DESC = new TField("markNo", TType.STRING, (short)3);
    private static final TField CHARGE_DATE_FIELD_DESC = new TField("chargeDate", TType.STRING, (short)4);

    /**
     * Maps a scheme class to its factory; read and write look up the protocol's getScheme() here.
     * Only StandardScheme is registered in this class.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();

    /**
     * A null value means the field is unset; isSetPatientName and its siblings test only for null.
     */
    private String patientName;
    private String markType;
    private String markNo;
    private String chargeDate;

    /**
     * Filled in the later static block, keyed by _Fields and wrapped as unmodifiable.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        // Runs at class initialisation, so the map is populated before any read or write can look
        // up a scheme.
        schemes.put(StandardScheme.class, new ChargeInfoDtoStandardSchemeFactory());
    }

    /**
     * Links each field's numeric id, used on the wire, to its name, used for lookups by name.
     */
    public enum _Fields implements TFieldIdEnum {
        PATIENT_NAME((short)1, "patientName"),
        MARK_TYPE((short)2, "markType"),
        MARK_NO((short)3, "markNo"),
        CHARGE_DATE((short)4, "chargeDate");

        /**
         * Filled from every constant when the enum initialises; findByName returns null for a name
         * that matches no field, including one that differs only in case.
         */
        private static final Map<String, _Fields> byName = new HashMap<>();

        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        private final short _thriftId;
        private final String _fieldName;

        _Fields(short thriftId, String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }

        /**
         * Returns null for any id outside 1 to 4, for example 5, so callers such as fieldForId can
         * treat an unknown id as absent rather than failing.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1: return PATIENT_NAME;
                case 2: return MARK_TYPE;
                case 3: return MARK_NO;
                case 4: return CHARGE_DATE;
                default:
                    return null;
            }
        }

        /**
         * Strict variant for callers that need a real field; an id of 7 throws with the message
         * "Field 7 doesn't exist!".
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            }
            return fields;
        }

        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        public short getThriftFieldId() {
            return _thriftId;
        }

        public String getFieldName() {
            return _fieldName;
        }
    }

    static {
        // EnumMap keeps entries in declaration order. Every field is marked DEFAULT, so none is
        // checked as required, which is why validate has nothing to test.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<>(_Fields.class);
        tmpMap.put(_Fields.PATIENT_NAME, new FieldMetaData("patientName", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.MARK_TYPE, new FieldMetaData("markType", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.MARK_NO, new FieldMetaData("markNo", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.CHARGE_DATE, new FieldMetaData("chargeDate", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the map globally under this class so code that only holds the class can look
        // up its field metadata.
        FieldMetaData.addStructMetaDataMap(ChargeInfoDto.class, metaDataMap);
    }

    public ChargeInfoDto() {}

    /**
     * Any argument passed as null simply leaves that field unset.
     */
    public ChargeInfoDto(String patientName, String markType, String markNo, String chargeDate) {
        this();
        this.patientName = patientName;
        this.markType = markType;
        this.markNo = markNo;
        this.chargeDate = chargeDate;
    }

    /**
     * Copies only set fields; fields that are unset in other stay null here. Because String is
     * immutable, sharing the references is enough for deepCopy to give an independent object.
     */
    public ChargeInfoDto(ChargeInfoDto other) {
        if (other.isSetPatientName()) {
            this.patientName = other.patientName;
        }
        if (other.isSetMarkType()) {
            this.markType = other.markType;
        }
        if (other.isSetMarkNo()) {
            this.markNo = other.markNo;
        }
        if (other.isSetChargeDate()) {
            this.chargeDate = other.chargeDate;
        }
    }

    @Override
    public ChargeInfoDto deepCopy() {
        return new ChargeInfoDto(this);
    }

    /**
     * Leaves every isSet method returning false.
     */
    @Override
    public void clear() {
        this.patientName = null;
        this.markType = null;
        this.markNo = null;
        this.chargeDate = null;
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

    /** Returns true if field patientName is set (has been assigned a value) and false otherwise */
    public boolean isSetPatientName() {
        return this.patientName != null;
    }

    /**
     * Passing true does nothing, because set state is derived from the value itself; only false
     * changes state, by clearing the field. The read scheme calls this with true right after
     * assigning.
     */
    public void setPatientNameIsSet(boolean value) {
        if (!value) {
            this.patientName = null;
        }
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

    public boolean isSetMarkType() {
        return this.markType != null;
    }

    public void setMarkTypeIsSet(boolean value) {
        if (!value) {
            this.markType = null;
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

    public boolean isSetMarkNo() {
        return this.markNo != null;
    }

    public void setMarkNoIsSet(boolean value) {
        if (!value) {
            this.markNo = null;
        }
    }

    public String getChargeDate() {
        return this.chargeDate;
    }

    public void setChargeDate(String chargeDate) {
        this.chargeDate = chargeDate;
    }

    public void unsetChargeDate() {
        this.chargeDate = null;
    }

    public boolean isSetChargeDate() {
        return this.chargeDate != null;
    }

    public void setChargeDateIsSet(boolean value) {
        if (!value) {
            this.chargeDate = null;
        }
    }

    /**
     * A null value unsets the field. Any other value is cast to String, so a non-String value
     * throws ClassCastException.
     */
    @Override
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case PATIENT_NAME:
                if (value == null) {
                    unsetPatientName();
                } else {
                    setPatientName((String)value);
                }
                break;

            case MARK_TYPE:
                if (value == null) {
                    unsetMarkType();
                } else {
                    setMarkType((String)value);
                }
                break;

            case MARK_NO:
                if (value == null) {
                    unsetMarkNo();
                } else {
                    setMarkNo((String)value);
                }
                break;

            case CHARGE_DATE:
                if (value == null) {
                    unsetChargeDate();
                } else {
                    setChargeDate((String)value);
                }
                break;

        }
    }

    /**
     * Returns null for an unset field. The throw at the end is reached only if a _Fields constant
     * has no case here.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case PATIENT_NAME:
                return getPatientName();

            case MARK_TYPE:
                return getMarkType();

            case MARK_NO:
                return getMarkNo();

            case CHARGE_DATE:
                return getChargeDate();

        }
        throw new IllegalStateException();
    }

    @Override
    public boolean isSet(_Fields field) {
        // A null field is rejected up front with IllegalArgumentException.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
            case PATIENT_NAME:
                return isSetPatientName();
            case MARK_TYPE:
                return isSetMarkType();
            case MARK_NO:
                return isSetMarkNo();
            case CHARGE_DATE:
                return isSetChargeDate();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof ChargeInfoDto)
            return this.equals((ChargeInfoDto)that);
        return false;
    }

    /**
     * For each field, in id order: both unset counts as equal, exactly one set returns false, and
     * both set compares with String.equals. For example, a null patientName against "" returns
     * false, because "" counts as set.
     */
    public boolean equals(ChargeInfoDto that) {
        if (that == null)
            return false;

        boolean this_present_patientName = true && this.isSetPatientName();
        boolean that_present_patientName = true && that.isSetPatientName();
        if (this_present_patientName || that_present_patientName) {
            if (!(this_present_patientName && that_present_patientName))
                return false;
            if (!this.patientName.equals(that.patientName))
                return false;
        }

        boolean this_present_markType = true && this.isSetMarkType();
        boolean that_present_markType = true && that.isSetMarkType();
        if (this_present_markType || that_present_markType) {
            if (!(this_present_markType && that_present_markType))
                return false;
            if (!this.markType.equals(that.markType))
                return false;
        }

        boolean this_present_markNo = true && this.isSetMarkNo();
        boolean that_present_markNo = true && that.isSetMarkNo();
        if (this_present_markNo || that_present_markNo) {
            if (!(this_present_markNo && that_present_markNo))
                return false;
            if (!this.markNo.equals(that.markNo))
                return false;
        }

        boolean this_present_chargeDate = true && this.isSetChargeDate();
        boolean that_present_chargeDate = true && that.isSetChargeDate();
        if (this_present_chargeDate || that_present_chargeDate) {
            if (!(this_present_chargeDate && that_present_chargeDate))
                return false;
            if (!this.chargeDate.equals(that.chargeDate))
                return false;
        }

        return true;
    }

    /**
     * Adds a presence flag for each field and then the value only when it is set, mirroring equals
     * so that equal objects produce the same list and hash. An unset field contributes just false.
     */
    @Override
    public int hashCode() {
        List<Object> list = new ArrayList<Object>();

        boolean present_patientName = true && (isSetPatientName());
        list.add(present_patientName);
        if (present_patientName)
            list.add(patientName);

        boolean present_markType = true && (isSetMarkType());
        list.add(present_markType);
        if (present_markType)
            list.add(markType);

        boolean present_markNo = true && (isSetMarkNo());
        list.add(present_markNo);
        if (present_markNo)
            list.add(markNo);

        boolean present_chargeDate = true && (isSetChargeDate());
        list.add(present_chargeDate);
        if (present_chargeDate)
            list.add(chargeDate);

        return list.hashCode();
    }

    /**
     * Objects of different classes are ordered by class name. Otherwise fields are compared in id
     * order: an unset field sorts before a set one, because Boolean false is less than true, and
     * two set values are compared as strings. For example, an object with no patientName sorts
     * before one whose patientName is "x", whatever the later fields hold.
     */
    @Override
    public int compareTo(ChargeInfoDto other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        lastComparison = Boolean.valueOf(isSetPatientName()).compareTo(other.isSetPatientName());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPatientName()) {
            lastComparison = TBaseHelper.compareTo(this.patientName, other.patientName);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetMarkType()).compareTo(other.isSetMarkType());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetMarkType()) {
            lastComparison = TBaseHelper.compareTo(this.markType, other.markType);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetMarkNo()).compareTo(other.isSetMarkNo());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetMarkNo()) {
            lastComparison = TBaseHelper.compareTo(this.markNo, other.markNo);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetChargeDate()).compareTo(other.isSetChargeDate());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetChargeDate()) {
            lastComparison = TBaseHelper.compareTo(this.chargeDate, other.chargeDate);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Returns null for unknown ids, as findByThriftId does.
     */
    @Override
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        // The protocol's scheme class selects the factory; a new scheme object is created for each
        // call and decodes into this instance.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        // Uses the same lookup as read, so the encoder always matches the decoder chosen for that
        // scheme.
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Prints all four fields in id order, with unset ones shown as null, for example
     * ChargeInfoDto(patientName:a, markType:null, markNo:1, chargeDate:null). A field holding the
     * text "null" prints the same way as an unset one.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ChargeInfoDto(");
        boolean first = true;

        sb.append("patientName:");
        if (this.patientName == null) {
            sb.append("null");
        } else {
            sb.append(this.patientName);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("markType:");
        if (this.markType == null) {
            sb.append("null");
        } else {
            sb.append(this.markType);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("markNo:");
        if (this.markNo == null) {
            sb.append("null");
        } else {
            sb.append(this.markNo);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("chargeDate:");
        if (this.chargeDate == null) {
            sb.append("null");
        } else {
            sb.append(this.chargeDate);
        }
        first = false;
        sb.append(")");
        return sb.toString();
    }

    /**
     * Checks nothing because no field is required. It is still called after every read and before
     * every write.
     */
    public void validate() {}

    /**
     * Java serialization hook: the object is written as a Thrift struct using the compact protocol
     * instead of default field serialization. TException is wrapped in IOException to satisfy the
     * hook's signature.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Must decode with the same compact protocol that writeObject used, or the stream cannot be
     * read back.
     */
    private void readObject(ObjectInputStream in) throws IOException {
        try {
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Returns a fresh scheme on every call, so no scheme state is shared between reads or writes.
     */
    private static class ChargeInfoDtoStandardSchemeFactory implements SchemeFactory {

        @Override
        public ChargeInfoDtoStandardScheme getScheme() {
            return new ChargeInfoDtoStandardScheme();
        }
    }

    /**
     * Encodes and decodes fields by numeric id in a loop, using the descriptors declared at the
     * top of the class.
     */
    private static class ChargeInfoDtoStandardScheme extends StandardScheme<ChargeInfoDto> {
        @Override
        public void read(TProtocol iprot, ChargeInfoDto struct) throws TException {
            TField tField;
            iprot.readStructBegin();
            // Reads one field header per pass and stops at the STOP marker that write emits after
            // the last field.
            while (true) {
                tField = iprot.readFieldBegin();
                if (tField.type == TType.STOP) {
                    break;
                }
                // For a known id with the wrong wire type, the value is skipped and that field
                // keeps whatever it held before this read.
                switch (tField.id) {
                    case 1: { // PATIENT_NAME
                        if (tField.type == TType.STRING) {
                            struct.patientName = iprot.readString();
                            struct.setPatientNameIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, tField.type);
                        }
                        break;
                    }
                    case 2: { // MARK_TYPE
                        if (tField.type == TType.STRING) {
                            struct.markType = iprot.readString();
                            struct.setMarkTypeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, tField.type);
                        }
                        break;
                    }
                    case 3: { // MARK_NO
                        if (tField.type == TType.STRING) {
                            struct.markNo = iprot.readString();
                            struct.setMarkNoIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, tField.type);
                        }
                        break;
                    }
                    case 4: { // CHARGE_DATE
                        if (tField.type == TType.STRING) {
                            struct.chargeDate = iprot.readString();
                            struct.setChargeDateIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, tField.type);
                        }
                        break;
                    }
                    // Unknown ids are skipped rather than rejected, so a peer can send fields this
                    // class does not define without breaking the read.
                    default: {
                        TProtocolUtil.skip(iprot, tField.type);
                        break;
                    }
                }

                // Each field must be closed before the next header is read so the protocol stays
                // aligned.
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();

            // Runs only after the whole struct has been consumed, including the end marker.
            struct.validate();
        }

        @Override
        public void write(TProtocol oprot, ChargeInfoDto struct) throws TException {
            // Runs before any bytes are written, so a failing check would leave the output
            // untouched.
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            // Only non-null fields are written; unset ones are left out entirely, so a reader
            // leaves them null. For example, with only markNo set, the output is field 3 followed
            // by the stop marker.
            if (struct.patientName != null) {
                oprot.writeFieldBegin(PATIENT_NAME_FIELD_DESC);
                oprot.writeString(struct.patientName);
                oprot.writeFieldEnd();
            }
            if (struct.markType != null) {
                oprot.writeFieldBegin(MARK_TYPE_FIELD_DESC);
                oprot.writeString(struct.markType);
                oprot.writeFieldEnd();
            }
            if (struct.markNo != null) {
                oprot.writeFieldBegin(MARK_NO_FIELD_DESC);
                oprot.writeString(struct.markNo);
                oprot.writeFieldEnd();
            }
            if (struct.chargeDate != null) {
                oprot.writeFieldBegin(CHARGE_DATE_FIELD_DESC);
                oprot.writeString(struct.chargeDate);
                oprot.writeFieldEnd();
            }
            // The stop marker ends the field list and is what the read loop waits for.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }
}
