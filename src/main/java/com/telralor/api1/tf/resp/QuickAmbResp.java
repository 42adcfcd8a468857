/*
 * Holds a three-field Thrift response record (a nested RespHeader, an optional int status and a
 * string) and moves it to and from any Thrift protocol through a per-class scheme table. Reads and
 * writes go through read and write, which look up the protocol's scheme in the static schemes map
 * and hand the struct to QuickAmbRespStandardScheme, which walks fields by numeric id. Presence is
 * tracked by null for the two reference fields and by bit 0 of __isset_bitfield for the primitive
 * int. equals, hashCode, compareTo, toString and the writer all consult those presence tests
 * rather than raw values. Java serialization and deepCopy reuse the same machinery, so a change to
 * field handling must be made in the scheme, the presence checks and the _Fields enum together.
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
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Instances are mutable and carry no synchronization; the setters, clear and read all write fields
 * in place, so a shared instance must be guarded by its users.
 */
public class QuickAmbResp implements Serializable, Cloneable, Comparable, TBase {
    /**
     * Index of the callStatus flag inside __isset_bitfield; the accessors below pass the literal
     * 0, which must stay equal to this.
     */
    private static final int __CALLSTATUS_ISSET_ID = 0;
    static final TStruct STRUCT_DESC = new TStruct("QuickAmbResp");
    /**
     * The short ids 1, 2 and 3 in these descriptors are what goes on the wire and must match the
     * case labels in the scheme's read switch and in _Fields.findByThriftId.
     */
    static final TField HEADER_FIELD_DESC = new TField("header", TType.STRUCT, (short) 1);
    static final TField CALL_STATUS_FIELD_DESC = new TField("callStatus", TType.I32, (short) 2);
    static final TField CALL_SERINO_FIELD_DESC = new TField("callSerino", TType.STRING, (short) 3);
    /**
     * Keyed by scheme class; the static block registers only StandardScheme, so read and write
     * find a factory only for protocols whose getScheme() returns that class.
     */
    private static final Map schemes = new HashMap();
    /**
     * Lists CALL_STATUS as the only field declared OPTIONAL in the metadata below.
     */
    private static final _Fields[] optionals;
    public static final Map metaDataMap;
    /**
     * Bit 0 records whether callStatus holds a value, since a primitive int has no null to mark
     * absence.
     */
    private byte __isset_bitfield = 0;
    RespHeader header;
    String callSerino;
    int callStatus;

    static {
        schemes.put(StandardScheme.class, new QuickAmbRespStandardSchemeFactory());
        optionals = (new _Fields[]{_Fields.CALL_STATUS});
        Map tmpMap = new EnumMap(_Fields.class);
        tmpMap.put(_Fields.HEADER, new FieldMetaData("header", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, RespHeader.class)));
        tmpMap.put(_Fields.CALL_STATUS, new FieldMetaData("callStatus", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.CALL_SERINO, new FieldMetaData("callSerino", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        // The metadata map is wrapped unmodifiable and registered with FieldMetaData under this
        // class, so Thrift's reflective helpers can look up the three fields by _Fields key.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(QuickAmbResp.class, metaDataMap);
    }

    public QuickAmbResp() {
        // A fresh instance therefore reports header as set before any data arrives; only
        // unsetHeader, setHeader(null) or setHeaderIsSet(false) makes it absent.
        this.header = new RespHeader();
    }

    public QuickAmbResp(RespHeader header, String callSerino) {
        // Calling this() first only to overwrite header means passing a null header leaves it
        // unset, while callStatus stays unset because the bitfield is still 0.
        this();
        this.header = header;
        this.callSerino = callSerino;
    }

    public QuickAmbResp(QuickAmbResp other) {
        // Copying the whole bitfield carries the callStatus presence flag across; this constructor
        // does not call this(), so when other has no header the copy's header stays null rather
        // than getting a fresh RespHeader.
        this.__isset_bitfield = other.__isset_bitfield;
        if (other.isSetHeader()) {
            // header is rebuilt through RespHeader's copy constructor, while callSerino is shared
            // by reference since Java strings are immutable.
            this.header = new RespHeader(other.header);
        }

        this.callStatus = other.callStatus;
        if (other.isSetCallSerino()) {
            this.callSerino = other.callSerino;
        }

    }

    // Java serialization delegates to the Thrift compact protocol.
    private void readObject(ObjectInputStream in) throws IOException {
        try {
            // Constructors do not run for a deserialized object, so header starts null here and is
            // set only if the stream carries field 1; the bitfield is cleared explicitly before
            // reading.
            this.__isset_bitfield = 0;
            this.read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            this.write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    public void clear() {
        // Unlike unsetCallStatus, clear also zeroes the stored int, and it restores header to a
        // fresh RespHeader instead of null, matching the no-arg constructor.
        this.header = new RespHeader();
        this.setCallStatusIsSet(false);
        this.callStatus = 0;
        this.callSerino = null;
    }

    public int compareTo(QuickAmbResp other) {
        // Objects of different runtime classes are ordered by class name before any field is
        // looked at.
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            int lastComparison = 0;
            // Each field is compared first by presence and then, only if set, by value, in id
            // order; since false sorts before true, an instance lacking a field precedes one
            // having it. For example, two instances with equal headers where only the second has
            // callStatus 5 compare as -1.
            lastComparison = Boolean.valueOf(this.isSetHeader()).compareTo(other.isSetHeader());
            if (lastComparison != 0) {
                return lastComparison;
            } else {
                if (this.isSetHeader()) {
                    lastComparison = TBaseHelper.compareTo(this.header, other.header);
                    if (lastComparison != 0) {
                        return lastComparison;
                    }
                }

                lastComparison = Boolean.valueOf(this.isSetCallStatus()).compareTo(other.isSetCallStatus());
                if (lastComparison != 0) {
                    return lastComparison;
                } else {
                    if (this.isSetCallStatus()) {
                        lastComparison = TBaseHelper.compareTo(this.callStatus, other.callStatus);
                        if (lastComparison != 0) {
                            return lastComparison;
                        }
                    }

                    lastComparison = Boolean.valueOf(this.isSetCallSerino()).compareTo(other.isSetCallSerino());
                    if (lastComparison != 0) {
                        return lastComparison;
                    } else {
                        if (this.isSetCallSerino()) {
                            lastComparison = TBaseHelper.compareTo(this.callSerino, other.callSerino);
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

    public int compareTo(Object other) {
        // A non-QuickAmbResp argument fails the cast with ClassCastException rather than reaching
        // the class-name ordering above.
        return this.compareTo((QuickAmbResp) other);
    }

    public QuickAmbResp deepCopy() {
        return new QuickAmbResp(this);
    }

    public boolean equals(QuickAmbResp that) {
        if (that == null) {
            return false;
        } else {
            boolean this_present_header = this.isSetHeader();
            boolean that_present_header = that.isSetHeader();
            if (this_present_header || that_present_header) {
                // A field present on one side only makes the objects unequal; a field absent on
                // both sides is skipped.
                if (!this_present_header || !that_present_header) {
                    return false;
                }

                if (!this.header.equals(that.header)) {
                    return false;
                }
            }

            boolean this_present_callStatus = this.isSetCallStatus();
            boolean that_present_callStatus = that.isSetCallStatus();
            if (this_present_callStatus || that_present_callStatus) {
                if (!this_present_callStatus || !that_present_callStatus) {
                    return false;
                }

                // Stale values are ignored: after unsetCallStatus the int keeps its old value, but
                // two such instances still compare equal because this check runs only when the bit
                // is set on both.
                if (this.callStatus != that.callStatus) {
                    return false;
                }
            }

            boolean this_present_callSerino = this.isSetCallSerino();
            boolean that_present_callSerino = that.isSetCallSerino();
            if (this_present_callSerino || that_present_callSerino) {
                if (!this_present_callSerino || !that_present_callSerino) {
                    return false;
                }

                if (!this.callSerino.equals(that.callSerino)) {
                    return false;
                }
            }

            return true;
        }
    }

    public boolean equals(Object that) {
        return that == null ? false : (that instanceof QuickAmbResp ? this.equals((QuickAmbResp) that) : false);
    }

    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    public String getCallSerino() {
        return this.callSerino;
    }

    public int getCallStatus() {
        return this.callStatus;
    }

    /**
     * For CALL_STATUS the boxed int is returned whether or not its bit is set, so callers should
     * check isSet first to tell 0 from absent.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case HEADER:
                return this.getHeader();
            case CALL_STATUS:
                return this.getCallStatus();
            case CALL_SERINO:
                return this.getCallSerino();
            default:
                throw new IllegalStateException();
        }
    }

    public Object getFieldValue(TFieldIdEnum field) {
        return this.getFieldValue((_Fields) field);
    }

    public RespHeader getHeader() {
        return this.header;
    }

    public int hashCode() {
        // Presence flags are hashed alongside values in the same order equals checks them, keeping
        // equal objects' hashes equal; an unset callStatus contributes only false, never its stale
        // int.
        List<Object> list = new ArrayList();
        boolean present_header = this.isSetHeader();
        list.add(present_header);
        if (present_header) {
            list.add(this.header);
        }

        boolean present_callStatus = this.isSetCallStatus();
        list.add(present_callStatus);
        if (present_callStatus) {
            list.add(this.callStatus);
        }

        boolean present_callSerino = this.isSetCallSerino();
        list.add(present_callSerino);
        if (present_callSerino) {
            list.add(this.callSerino);
        }

        return list.hashCode();
    }

    public boolean isSet(_Fields field) {
        // A null field fails fast here, while getFieldValue and setFieldValue given null would
        // throw NullPointerException from their enum switch instead.
        if (field == null) {
            throw new IllegalArgumentException();
        } else {
            switch (field) {
                case HEADER:
                    return this.isSetHeader();
                case CALL_STATUS:
                    return this.isSetCallStatus();
                case CALL_SERINO:
                    return this.isSetCallSerino();
                default:
                    throw new IllegalStateException();
            }
        }
    }

    public boolean isSet(TFieldIdEnum field) {
        return this.isSet((_Fields) field);
    }

    public boolean isSetCallSerino() {
        return this.callSerino != null;
    }

    public boolean isSetCallStatus() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    public boolean isSetHeader() {
        return this.header != null;
    }

    /**
     * Dispatches on the protocol's scheme class through the schemes map; the scheme fills this
     * instance in place, so fields absent from the input keep whatever values they held before the
     * call.
     */
    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory) schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    public void setCallSerino(String callSerino) {
        this.callSerino = callSerino;
    }

    /**
     * Passing true does nothing, because a string field counts as set merely by being non-null;
     * the scheme reader calls it right after assigning the value.
     */
    public void setCallSerinoIsSet(boolean value) {
        if (!value) {
            this.callSerino = null;
        }

    }

    public void setCallStatus(int callStatus) {
        this.callStatus = callStatus;
        // Setting a value always marks it present, even for 0, which is how a real 0 status is
        // told apart from no status.
        this.setCallStatusIsSet(true);
    }

    public void setCallStatusIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
    }

    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case HEADER:
                // A null value unsets the chosen field; for CALL_STATUS a non-null value must be
                // an Integer, as the cast and unboxing throw otherwise.
                if (value == null) {
                    this.unsetHeader();
                } else {
                    this.setHeader((RespHeader) value);
                }
                break;
            case CALL_STATUS:
                if (value == null) {
                    this.unsetCallStatus();
                } else {
                    this.setCallStatus((Integer) value);
                }
                break;
            case CALL_SERINO:
                if (value == null) {
                    this.unsetCallSerino();
                } else {
                    this.setCallSerino((String) value);
                }
        }

    }

    public void setFieldValue(TFieldIdEnum field, Object value) {
        this.setFieldValue((_Fields) field, value);
    }

    public void setHeader(RespHeader header) {
        this.header = header;
    }

    public void setHeaderIsSet(boolean value) {
        if (!value) {
            this.header = null;
        }

    }

    public String toString() {
        // callStatus is printed only when its bit is set, while header and callSerino always
        // appear, as "null" when absent; e.g. a fresh instance given callSerino "A1" prints the
        // header followed by ", callSerino:A1".
        StringBuilder sb = new StringBuilder("QuickAmbResp(");
        sb.append("header:");
        if (this.header == null) {
            sb.append("null");
        } else {
            sb.append(this.header);
        }

        if (this.isSetCallStatus()) {
            sb.append(", ");
            sb.append("callStatus:");
            sb.append(this.callStatus);
        }

        sb.append(", ");
        sb.append("callSerino:");
        if (this.callSerino == null) {
            sb.append("null");
        } else {
            sb.append(this.callSerino);
        }

        sb.append(")");
        return sb.toString();
    }

    public void unsetCallSerino() {
        this.callSerino = null;
    }

    public void unsetCallStatus() {
        // Only the presence bit is cleared; the int keeps its last value, which getCallStatus and
        // getFieldValue still return.
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
    }

    public void unsetHeader() {
        this.header = null;
    }

    public void validate() throws TException {
        // Only the nested header is checked; callStatus and callSerino carry no requirement, so an
        // instance with both absent passes.
        if (this.header != null) {
            this.header.validate();
        }

    }

    public void write(TProtocol oprot) throws TException {
        ((SchemeFactory) schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    private static class QuickAmbRespStandardScheme extends StandardScheme {

        /**
         * Fields may arrive in any order and are matched by id alone; a known id with an
         * unexpected wire type, and any unknown id, are skipped with TProtocolUtil.skip, so input
         * carrying extra fields can still be read.
         */
        public void read(TProtocol iprot, QuickAmbResp struct) throws TException {
            iprot.readStructBegin();

            while (true) {
                TField schemeField = iprot.readFieldBegin();
                // The STOP marker ends the struct; validation runs only after the whole struct is
                // consumed, so a bad header surfaces as a TException at the end of reading.
                if (schemeField.type == TType.STOP) {
                    iprot.readStructEnd();
                    struct.validate();
                    return;
                }

                switch (schemeField.id) {
                    case 1:
                        if (schemeField.type == TType.STRUCT) {
                            // A new RespHeader is created before reading rather than reusing the
                            // existing one, so values from any header the instance held before are
                            // not merged into the one read.
                            struct.header = new RespHeader();
                            struct.header.read(iprot);
                            struct.setHeaderIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        if (schemeField.type == TType.I32) {
                            struct.callStatus = iprot.readI32();
                            struct.setCallStatusIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3:
                        if (schemeField.type == TType.STRING) {
                            struct.callSerino = iprot.readString();
                            struct.setCallSerinoIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }

                iprot.readFieldEnd();
            }
        }

        public void read(TProtocol iprot, TBase struct) throws TException {
            this.read(iprot, (QuickAmbResp) struct);
        }

        public void write(TProtocol oprot, QuickAmbResp struct) throws TException {
            // Validation happens before any bytes are written, so an invalid header aborts the
            // write before any part of this struct is emitted.
            struct.validate();
            oprot.writeStructBegin(QuickAmbResp.STRUCT_DESC);
            // Each field is emitted only when present by the same tests isSet uses, so an unset
            // callStatus never reaches the wire and the reader leaves its bit clear.
            if (struct.header != null) {
                oprot.writeFieldBegin(QuickAmbResp.HEADER_FIELD_DESC);
                struct.header.write(oprot);
                oprot.writeFieldEnd();
            }

            if (struct.isSetCallStatus()) {
                oprot.writeFieldBegin(QuickAmbResp.CALL_STATUS_FIELD_DESC);
                oprot.writeI32(struct.callStatus);
                oprot.writeFieldEnd();
            }

            if (struct.callSerino != null) {
                oprot.writeFieldBegin(QuickAmbResp.CALL_SERINO_FIELD_DESC);
                oprot.writeString(struct.callSerino);
                oprot.writeFieldEnd();
            }

            // The field stop marker is what the reader's loop waits for; without it read would
            // consume the following data as more fields.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        public void write(TProtocol oprot, TBase struct) throws TException {
            this.write(oprot, (QuickAmbResp) struct);
        }
    }

    private static class QuickAmbRespStandardSchemeFactory implements SchemeFactory {

        /**
         * A new scheme object is created on each read or write call; it holds no state of its own.
         */
        public QuickAmbRespStandardScheme getScheme() {
            return new QuickAmbRespStandardScheme();
        }
    }

    public static enum _Fields implements TFieldIdEnum {
        HEADER((short) 1, "header"),
        CALL_STATUS((short) 2, "callStatus"),
        CALL_SERINO((short) 3, "callSerino");

        /**
         * Filled once in the static block from every constant, mapping names such as "callSerino"
         * to constants for findByName, which returns null for an unknown name.
         */
        private static final Map byName = new HashMap();
        private final short _thriftId;
        private final String _fieldName;

        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }

        }

        private _Fields(short thriftId, String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }

        public static _Fields findByName(String name) {
            return (_Fields) byName.get(name);
        }

        public static _Fields findByThriftId(int fieldId) {
            // Unknown ids yield null; the scheme reader does not depend on this because it
            // switches on the raw id, and findByThriftIdOrThrow is the variant for when absence
            // must be an error.
            switch (fieldId) {
                case 1:
                    return HEADER;
                case 2:
                    return CALL_STATUS;
                case 3:
                    return CALL_SERINO;
                default:
                    return null;
            }
        }

        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            } else {
                return fields;
            }
        }

        public String getFieldName() {
            return this._fieldName;
        }

        public short getThriftFieldId() {
            return this._thriftId;
        }
    }
}
