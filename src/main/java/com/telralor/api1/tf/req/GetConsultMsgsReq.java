/*
 * Holds a request made of an optional ReqHeader and an optional consultId string, and moves it to
 * and from Apache Thrift protocols. The read and write methods look up a scheme object in the
 * static schemes map by the protocol's scheme class. That scheme then reads or writes the header
 * and then the consultId. A field counts as set exactly when its reference is non-null, so the
 * copy constructor, equals, hashCode, compareTo and the wire writer all treat null as absent. Java
 * serialization is routed through the same path using the compact protocol.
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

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
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class GetConsultMsgsReq implements Serializable, Cloneable, Comparable, TBase {
    /**
     * Field ids 1 and 2 here must match the _Fields constants and the case labels in the scheme's
     * read switch, or fields would be skipped as unknown.
     */
    static final TStruct STRUCT_DESC = new TStruct("GetConsultMsgsReq");
    static final TField HEADER_FIELD_DESC = new TField("header", TType.STRUCT, (short) 1);
    static final TField CONSULT_ID_FIELD_DESC = new TField("consultId", TType.STRING, (short) 2);
    /**
     * Keyed by scheme class and filled by the static block further down. Static initializers run
     * in textual order, so this map exists before that block puts into it.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    /**
     * Both fields use the DEFAULT requirement, so neither is required and validate has no presence
     * check to make.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap = Collections.unmodifiableMap(new EnumMap<_Fields, FieldMetaData>(_Fields.class) {
        {
            put(_Fields.HEADER, new FieldMetaData("header", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, ReqHeader.class)));
            put(_Fields.CONSULT_ID, new FieldMetaData("consultId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        }
    });
    /**
     * Null means unset; there is no separate isset flag.
     */
    String consultId;
    ReqHeader header;

    static {
        // Registers the field metadata under this class so it can be looked up by class at run
        // time; it runs after metaDataMap above is built.
        FieldMetaData.addStructMetaDataMap(GetConsultMsgsReq.class, metaDataMap);
    }

    public GetConsultMsgsReq() {
    }

    /**
     * Stores the references as given; passing null leaves that field unset.
     */
    public GetConsultMsgsReq(ReqHeader header, String consultId) {
        this();
        this.header = header;
        this.consultId = consultId;
    }

    /**
     * The other request must be non-null. The header is copied into a new ReqHeader instance; the
     * consultId String is shared, which is harmless because Strings are immutable.
     */
    public GetConsultMsgsReq(GetConsultMsgsReq other) {
        if (other.isSetHeader()) {
            this.header = new ReqHeader(other.header);
        }
        if (other.isSetConsultId()) {
            this.consultId = other.consultId;
        }
    }

    /**
     * Java deserialization reads the fields through the compact protocol instead of default field
     * serialization, and wraps any TException in an IOException.
     */
    private void readObject(ObjectInputStream in) throws IOException {
        try {
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Must stay symmetric with readObject: both use the compact protocol over the object stream.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    static {
        // StandardScheme is the only scheme registered, so read and write work only for protocols
        // whose getScheme reports StandardScheme.
        schemes.put(StandardScheme.class, new GetConsultMsgsReqStandardSchemeFactory());
    }

    /**
     * Returns both fields to unset; useful before calling read on a reused instance.
     */
    public void clear() {
        this.header = null;
        this.consultId = null;
    }

    /**
     * Orders by presence first and then by value, header before consultId. For example, if this
     * has no header and other has one, false.compareTo(true) gives -1, which is returned without
     * looking at consultId. Objects of different classes are ordered by class name. A null other
     * throws NullPointerException.
     */
    public int compareTo(GetConsultMsgsReq other) {
        int lastComparison = 0;
        if (getClass().equals(other.getClass())) {
            lastComparison = Boolean.valueOf(isSetHeader()).compareTo(Boolean.valueOf(other.isSetHeader()));
            if (lastComparison != 0) {
                return lastComparison;
            }
            if (isSetHeader()) {
                lastComparison = TBaseHelper.compareTo(this.header, other.header);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
            lastComparison = Boolean.valueOf(isSetConsultId()).compareTo(Boolean.valueOf(other.isSetConsultId()));
            if (lastComparison != 0) {
                return lastComparison;
            }
            if (isSetConsultId()) {
                lastComparison = TBaseHelper.compareTo(this.consultId, other.consultId);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
        } else {
            lastComparison = getClass().getName().compareTo(other.getClass().getName());
        }
        return lastComparison;
    }

    /**
     * Bridge for the raw Comparable interface; an argument of another type throws
     * ClassCastException from the cast.
     */
    public int compareTo(Object obj) {
        GetConsultMsgsReq other = (GetConsultMsgsReq) obj;
        return compareTo(other);
    }

    public GetConsultMsgsReq deepCopy() {
        return new GetConsultMsgsReq(this);
    }

    /**
     * Two absent fields count as equal, but one present and one absent do not. Headers are
     * compared with ReqHeader.equals.
     */
    public boolean equals(GetConsultMsgsReq that) {
        if (that == null) {
            return false;
        }
        boolean this_present_header = isSetHeader();
        boolean that_present_header = that.isSetHeader();
        if (this_present_header || that_present_header) {
            if (!(this_present_header && that_present_header && this.header.equals(that.header))) {
                return false;
            }
        }
        boolean this_present_consultId = isSetConsultId();
        boolean that_present_consultId = that.isSetConsultId();
        if (this_present_consultId || that_present_consultId) {
            if (!(this_present_consultId && that_present_consultId && this.consultId.equals(that.consultId))) {
                return false;
            }
        }
        return true;
    }

    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof GetConsultMsgsReq) {
            return equals((GetConsultMsgsReq) that);
        }
        return false;
    }

    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    public String getConsultId() {
        return this.consultId;
    }

    /**
     * Returns null for an unset field. A null field throws NullPointerException from the switch.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case HEADER:
                return getHeader();
            case CONSULT_ID:
                return getConsultId();
            default:
                throw new IllegalStateException();
        }
    }

    public Object getFieldValue(TFieldIdEnum field) {
        return getFieldValue((_Fields) field);
    }

    public ReqHeader getHeader() {
        return this.header;
    }

    /**
     * Builds a list of each presence flag followed by the value when present, which keeps it
     * consistent with equals. For example, with no header and consultId "a" the list is [false,
     * true, "a"].
     */
    public int hashCode() {
        List<Object> builder = new ArrayList<Object>();
        boolean present_header = isSetHeader();
        builder.add(Boolean.valueOf(present_header));
        if (present_header) {
            builder.add(this.header);
        }
        boolean present_consultId = isSetConsultId();
        builder.add(Boolean.valueOf(present_consultId));
        if (present_consultId) {
            builder.add(this.consultId);
        }
        return builder.hashCode();
    }

    /**
     * Null is rejected explicitly here, unlike getFieldValue and setFieldValue.
     */
    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case HEADER:
                return isSetHeader();
            case CONSULT_ID:
                return isSetConsultId();
            default:
                throw new IllegalStateException();
        }
    }

    public boolean isSet(TFieldIdEnum field) {
        return isSet((_Fields) field);
    }

    public boolean isSetConsultId() {
        return this.consultId != null;
    }

    public boolean isSetHeader() {
        return this.header != null;
    }

    /**
     * Reading does not clear fields first, so any field missing from the input keeps its previous
     * value.
     */
    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void setConsultId(String consultId) {
        this.consultId = consultId;
    }

    /**
     * Only false has an effect, because set-ness follows the null check. Passing true leaves the
     * field unchanged and relies on it already being assigned.
     */
    public void setConsultIdIsSet(boolean value) {
        if (!value) {
            this.consultId = null;
        }
    }

    /**
     * A null value unsets the field, and a value of the wrong type throws ClassCastException.
     * Unlike getFieldValue, the default branch ignores the call silently.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case HEADER:
                if (value == null) {
                    unsetHeader();
                    return;
                } else {
                    setHeader((ReqHeader) value);
                    return;
                }
            case CONSULT_ID:
                if (value == null) {
                    unsetConsultId();
                    return;
                } else {
                    setConsultId((String) value);
                    return;
                }
            default:
                return;
        }
    }

    public void setFieldValue(TFieldIdEnum field, Object value) {
        setFieldValue((_Fields) field, value);
    }

    public void setHeader(ReqHeader header) {
        this.header = header;
    }

    /**
     * As with setConsultIdIsSet, only false has an effect.
     */
    public void setHeaderIsSet(boolean value) {
        if (!value) {
            this.header = null;
        }
    }

    /**
     * Unset fields print as null. For example, no header and consultId "abc" gives
     * GetConsultMsgsReq(header:null, consultId:abc).
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("GetConsultMsgsReq(");
        sb.append("header:");
        if (this.header == null) {
            sb.append("null");
        } else {
            sb.append(this.header);
        }
        sb.append(", ");
        sb.append("consultId:");
        if (this.consultId == null) {
            sb.append("null");
        } else {
            sb.append(this.consultId);
        }
        sb.append(")");
        return sb.toString();
    }

    public void unsetConsultId() {
        this.consultId = null;
    }

    public void unsetHeader() {
        this.header = null;
    }

    /**
     * Nothing is required at this level, so the check only delegates to a present header.
     */
    public void validate() throws TException {
        if (this.header != null) {
            this.header.validate();
        }
    }

    /**
     * Uses the same scheme lookup as read, so both directions go through the one registered
     * StandardScheme.
     */
    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Maps between numeric field ids, field names and the metadata keys used by the generic
     * getFieldValue, setFieldValue and isSet.
     */
    public static enum _Fields implements TFieldIdEnum {
        HEADER((short) 1, "header"),
        CONSULT_ID((short) 2, "consultId");
    
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
        private final String _fieldName;
        private final short _thriftId;

        static {
            // Fills the name index once, when the enum is initialized.
            Iterator it = EnumSet.allOf(_Fields.class).iterator();
            while (it.hasNext()) {
                _Fields field = (_Fields) it.next();
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * For example, 2 gives CONSULT_ID, and any id other than 1 or 2 gives null.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return HEADER;
                case 2:
                    return CONSULT_ID;
                default:
                    return null;
            }
        }

        /**
         * For example, id 7 throws IllegalArgumentException with the message "Field 7 doesn't
         * exist!".
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields != null) {
                return fields;
            }
            throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
        }

        /**
         * Returns null for an unknown name.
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
}
