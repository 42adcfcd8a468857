/*
 * Holds a request message of three fields (a ReqHeader struct, an int hospId and a String
 * physicalID) and converts it to and from Thrift protocols. read and write look up a factory in
 * the static schemes map by the protocol's scheme class, and the nested standard scheme walks the
 * fields by id, calling validate after reading and before writing. header and physicalID count as
 * present when non-null, while hospId, a primitive, keeps its presence in bit 0 of
 * __isset_bitfield, which the constructors, setters, clear and readObject keep in step. Java
 * serialization runs through the same read and write path using the compact protocol.
 */
package com.telralor.api1.tf.req;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

public class PhysicalReportReq implements org.apache.thrift.TBase<PhysicalReportReq, PhysicalReportReq._Fields>, java.io.Serializable, Cloneable, Comparable<PhysicalReportReq> {
    private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("PhysicalReportReq");
    private com.telralor.api1.tf.base.ReqHeader header;
    private int hospId;
    private String physicalID;
    /**
     * Ids 1 to 3 and wire types here must agree with _Fields and with the cases in the scheme's
     * read switch, because data is matched on the wire by id and type, not by name.
     */
    private static final org.apache.thrift.protocol.TField HEADER_FIELD_DESC = new org.apache.thrift.protocol.TField("header", org.apache.thrift.protocol.TType.STRUCT, (short) 1);
    private static final org.apache.thrift.protocol.TField HOSP_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("hospId", org.apache.thrift.protocol.TType.I32, (short) 2);
    private static final org.apache.thrift.protocol.TField PHYSICAL_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("physicalID", org.apache.thrift.protocol.TType.STRING, (short) 3);
    /**
     * Keyed by scheme class and filled once in the static block at the end of the class with a
     * single factory under StandardScheme.
     */
    private static final Map<Class<? extends org.apache.thrift.scheme.IScheme>, org.apache.thrift.scheme.SchemeFactory> schemes = new HashMap();
    /**
     * Unmodifiable EnumMap built in the static block and also registered with FieldMetaData under
     * this class.
     */
    public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;

    /**
     * hospId cannot be null, so its presence is a flag bit; this constant names bit 0, though the
     * accessors below pass the literal 0.
     */
    private static final int __HOSPID_ISSET_ID = 0;
    private byte __isset_bitfield;

    /**
     * Maps each field to its Thrift id and wire name; the byName index is filled by the enum's
     * static block, which runs after all three constants exist.
     */
    public enum _Fields implements org.apache.thrift.TFieldIdEnum {
        HEADER((short) 1, "header"),
        HOSP_ID((short) 2, "hospId"),
        PHYSICAL_ID((short) 3, "physicalID");
        private static final Map<String, _Fields> byName = new HashMap();
        private final String _fieldName;
        private final short _thriftId;

        private _Fields(short thriftId, String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }

        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        public short getThriftFieldId() {
            return this._thriftId;
        }

        public String getFieldName() {
            return this._fieldName;
        }

        /**
         * Returns null for any id other than 1, 2 or 3, so callers must handle an unknown field.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return HEADER;
                case 2:
                    return HOSP_ID;
                case 3:
                    return PHYSICAL_ID;
                default:
                    return null;
            }
        }

        /**
         * Same lookup as findByThriftId, but an unknown id raises IllegalArgumentException, for
         * example "Field 7 doesn't exist!".
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields != null) {
                return fields;
            }
            throw new IllegalArgumentException(new StringBuilder().append("Field ").append(fieldId).append(" doesn't exist!").toString());
        }

        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }
    }

    private static class PhysicalReportReqStandardScheme extends org.apache.thrift.scheme.StandardScheme<PhysicalReportReq> {
        private PhysicalReportReqStandardScheme() {
        }

        /**
         * Reads field headers until a STOP marker. A known id whose type matches sets the field
         * and its presence, and any other id or type is skipped, so a field 2 that arrives as a
         * STRING leaves hospId and its flag as they were. Fields missing from the input are not
         * reset here.
         */
        public void read(org.apache.thrift.protocol.TProtocol iprot, PhysicalReportReq struct) throws TException {
            iprot.readStructBegin();
            while (true) {
                org.apache.thrift.protocol.TField schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    iprot.readStructEnd();
                    // Validation runs only after the whole struct is consumed, so a bad nested
                    // header fails the read after the stream has moved past this struct.
                    struct.validate();
                    return;
                }
                switch (schemeField.id) {
                    case 1:
                        if (schemeField.type != TType.STRUCT) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        } else {
                            struct.header = new com.telralor.api1.tf.base.ReqHeader();
                            struct.header.read(iprot);
                            struct.setHeaderIsSet(true);
                            break;
                        }
                    case 2:
                        if (schemeField.type != TType.I32) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        } else {
                            struct.hospId = iprot.readI32();
                            struct.setHospIdIsSet(true);
                            break;
                        }
                    case 3:
                        if (schemeField.type != TType.STRING) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        } else {
                            struct.physicalID = iprot.readString();
                            struct.setPhysicalIDIsSet(true);
                            break;
                        }
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                }
                // Each loop pass ends the field it began, including the skip paths, which is why
                // the break statements fall through to here.
                iprot.readFieldEnd();
            }
        }

        public void write(org.apache.thrift.protocol.TProtocol oprot, PhysicalReportReq struct) throws TException {
            // Validates before any bytes are written, so a failing header leaves nothing partial
            // of this struct in the output.
            struct.validate();
            oprot.writeStructBegin(PhysicalReportReq.STRUCT_DESC);
            if (struct.header != null) {
                oprot.writeFieldBegin(PhysicalReportReq.HEADER_FIELD_DESC);
                struct.header.write(oprot);
                oprot.writeFieldEnd();
            }
            // hospId is written whether or not its flag is set. A new PhysicalReportReq written
            // and then read back therefore has hospId 0 with isSetHospId true.
            oprot.writeFieldBegin(PhysicalReportReq.HOSP_ID_FIELD_DESC);
            oprot.writeI32(struct.hospId);
            oprot.writeFieldEnd();
            if (struct.physicalID != null) {
                oprot.writeFieldBegin(PhysicalReportReq.PHYSICAL_ID_FIELD_DESC);
                oprot.writeString(struct.physicalID);
                oprot.writeFieldEnd();
            }
            // The STOP marker ends the struct and is what ends the reader's loop.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    private static class PhysicalReportReqStandardSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {
        private PhysicalReportReqStandardSchemeFactory() {
        }

        /**
         * Hands out a new scheme object on each call.
         */
        public PhysicalReportReqStandardScheme getScheme() {
            return new PhysicalReportReqStandardScheme();
        }
    }

    public PhysicalReportReq() {
    }


    /**
     * Java deserialization reads this object through the compact protocol instead of default field
     * serialization. The flag byte is cleared first so hospId's presence comes only from the
     * stream, and a TException is wrapped in IOException.
     */
    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException {
        try {
            __isset_bitfield = 0;
            read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
        } catch (TException te) {
            throw new java.io.IOException(te);
        }
    }

    /**
     * Mirrors readObject, so objects serialized with Java streams carry the compact Thrift
     * encoding.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        try {
            write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
        } catch (TException te) {
            throw new java.io.IOException(te);
        }
    }

    /**
     * Marks hospId as set even when it is 0. header and physicalID count as set only when the
     * arguments are non-null.
     */
    public PhysicalReportReq(com.telralor.api1.tf.base.ReqHeader header, int hospId, String physicalID) {
        this();
        this.header = header;
        this.hospId = hospId;
        setHospIdIsSet(true);
        this.physicalID = physicalID;
    }

    /**
     * Copying the whole flag byte carries hospId's presence over. header is copied through
     * ReqHeader's copy constructor, so the two objects do not share it, while the immutable String
     * can be shared.
     */
    public PhysicalReportReq(PhysicalReportReq other) {
        this.__isset_bitfield = other.__isset_bitfield;
        if (other.isSetHeader()) {
            this.header = new com.telralor.api1.tf.base.ReqHeader(other.header);
        }
        this.hospId = other.hospId;
        if (other.isSetPhysicalID()) {
            this.physicalID = other.physicalID;
        }
    }

    public PhysicalReportReq deepCopy() {
        return new PhysicalReportReq(this);
    }

    /**
     * Returns the object to the state of the no-argument constructor: both references null, hospId
     * 0 and its flag cleared.
     */
    public void clear() {
        this.header = null;
        setHospIdIsSet(false);
        this.hospId = 0;
        this.physicalID = null;
    }

    public com.telralor.api1.tf.base.ReqHeader getHeader() {
        return this.header;
    }

    public void setHeader(com.telralor.api1.tf.base.ReqHeader header) {
        this.header = header;
    }

    public void unsetHeader() {
        this.header = null;
    }

    public boolean isSetHeader() {
        return this.header != null;
    }

    /**
     * Passing true does nothing, because header's presence follows from being non-null; only false
     * has an effect, which is to null it.
     */
    public void setHeaderIsSet(boolean value) {
        if (!value) {
            this.header = null;
        }
    }

    public int getHospId() {
        return this.hospId;
    }

    /**
     * Any assignment through this setter marks hospId as set, including setHospId(0).
     */
    public void setHospId(int hospId) {
        this.hospId = hospId;
        setHospIdIsSet(true);
    }

    public void unsetHospId() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
    }

    public boolean isSetHospId() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    /**
     * Sets or clears bit 0 and leaves the other bits of the byte as they are.
     */
    public void setHospIdIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
    }

    public String getPhysicalID() {
        return this.physicalID;
    }

    public void setPhysicalID(String physicalID) {
        this.physicalID = physicalID;
    }

    public void unsetPhysicalID() {
        this.physicalID = null;
    }

    public boolean isSetPhysicalID() {
        return this.physicalID != null;
    }

    /**
     * As with the header, true does nothing, and false nulls physicalID.
     */
    public void setPhysicalIDIsSet(boolean value) {
        if (!value) {
            this.physicalID = null;
        }
    }

    /**
     * Generic setter by field id. A null value unsets the field, and HOSP_ID needs an Integer, so
     * any other type throws ClassCastException at the cast.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case HEADER:
                if (value == null) {
                    unsetHeader();
                    return;
                } else {
                    setHeader((com.telralor.api1.tf.base.ReqHeader) value);
                    return;
                }
            case HOSP_ID:
                if (value == null) {
                    unsetHospId();
                    return;
                } else {
                    setHospId(((Integer) value).intValue());
                    return;
                }
            case PHYSICAL_ID:
                if (value == null) {
                    unsetPhysicalID();
                    return;
                } else {
                    setPhysicalID((String) value);
                    return;
                }
            default:
                return;
        }
    }

    /**
     * hospId is boxed even when unset, so an unset field reads back as Integer 0, not null.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case HEADER:
                return getHeader();
            case HOSP_ID:
                return Integer.valueOf(getHospId());
            case PHYSICAL_ID:
                return getPhysicalID();
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * A null field throws IllegalArgumentException instead of returning false.
     */
    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case HEADER:
                return isSetHeader();
            case HOSP_ID:
                return isSetHospId();
            case PHYSICAL_ID:
                return isSetPhysicalID();
            default:
                throw new IllegalStateException();
        }
    }

    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof PhysicalReportReq) {
            return equals((PhysicalReportReq) that);
        }
        return false;
    }

    /**
     * header and physicalID must both be present or both absent, and are compared by value only
     * when both are present. hospId is compared by value alone, so an unset 0 equals a set 0.
     */
    public boolean equals(PhysicalReportReq that) {
        if (that == null) {
            return false;
        }
        boolean this_present_header = isSetHeader();
        boolean that_present_header = that.isSetHeader();
        if (this_present_header || that_present_header) {
            if (!this_present_header || !that_present_header) {
                return false;
            }
            if (!this.header.equals(that.header)) {
                return false;
            }
        }
        if (this.hospId != that.hospId) {
            return false;
        }
        boolean this_present_physicalID = isSetPhysicalID();
        boolean that_present_physicalID = that.isSetPhysicalID();
        if (this_present_physicalID || that_present_physicalID) {
            if (!this_present_physicalID || !that_present_physicalID) {
                return false;
            }
            if (!this.physicalID.equals(that.physicalID)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds a list of presence flags and values in field order and hashes it. hospId always goes
     * in with a true flag, which agrees with equals ignoring its flag, and equal objects get equal
     * hashes.
     */
    public int hashCode() {
        List<Object> list = new ArrayList();
        boolean present_header = isSetHeader();
        list.add(Boolean.valueOf(present_header));
        if (present_header) {
            list.add(this.header);
        }
        list.add(Boolean.valueOf(true));
        list.add(Integer.valueOf(this.hospId));
        boolean present_physicalID = isSetPhysicalID();
        list.add(Boolean.valueOf(present_physicalID));
        if (present_physicalID) {
            list.add(this.physicalID);
        }
        return list.hashCode();
    }

    /**
     * A different runtime class is ordered by class name first. Then for each field in id order,
     * absent sorts before present and two present values are compared. Unlike equals, hospId's
     * flag takes part here, so hospId 0 unset compares below hospId 0 set.
     */
    public int compareTo(PhysicalReportReq other) {
        if (!PhysicalReportReq.class.equals(other.getClass())) {
            return PhysicalReportReq.class.getName().compareTo(other.getClass().getName());
        }
        int lastComparison = Boolean.valueOf(isSetHeader()).compareTo(Boolean.valueOf(other.isSetHeader()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetHeader()) {
            lastComparison = TBaseHelper.compareTo(this.header, other.header);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetHospId()).compareTo(Boolean.valueOf(other.isSetHospId()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetHospId()) {
            lastComparison = TBaseHelper.compareTo(this.hospId, other.hospId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPhysicalID()).compareTo(Boolean.valueOf(other.isSetPhysicalID()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPhysicalID()) {
            lastComparison = TBaseHelper.compareTo(this.physicalID, other.physicalID);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Returns null for unknown ids, as findByThriftId does.
     */
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Picks the scheme registered for the protocol's scheme class and lets it fill this object in
     * place.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(org.apache.thrift.protocol.TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * hospId is printed as a number whether or not its flag is set.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("PhysicalReportReq(");
        sb.append("header:");
        if (this.header == null) {
            sb.append("null");
        } else {
            sb.append(this.header);
        }
        sb.append(", ");
        sb.append("hospId:");
        sb.append(this.hospId);
        sb.append(", ");
        sb.append("physicalID:");
        if (this.physicalID == null) {
            sb.append("null");
        } else {
            sb.append(this.physicalID);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * No field is required, so the only check is the nested header's own validate, run when the
     * header is present.
     */
    public void validate() throws TException {
        if (this.header != null) {
            this.header.validate();
        }
    }

    static {
        // Registers the standard scheme that read and write dispatch to, then builds field
        // metadata with DEFAULT requirement for all three fields.
        schemes.put(StandardScheme.class, new PhysicalReportReqStandardSchemeFactory());
        Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap(_Fields.class);
        tmpMap.put(_Fields.HEADER, new org.apache.thrift.meta_data.FieldMetaData("header", org.apache.thrift.TFieldRequirementType.DEFAULT, new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, com.telralor.api1.tf.base.ReqHeader.class)));
        tmpMap.put(_Fields.HOSP_ID, new org.apache.thrift.meta_data.FieldMetaData("hospId", org.apache.thrift.TFieldRequirementType.DEFAULT, new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
        tmpMap.put(_Fields.PHYSICAL_ID, new org.apache.thrift.meta_data.FieldMetaData("physicalID", org.apache.thrift.TFieldRequirementType.DEFAULT, new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Publishes the metadata globally, so Thrift's metadata lookups can find this struct's
        // fields by class.
        org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(PhysicalReportReq.class, metaDataMap);
    }
}
