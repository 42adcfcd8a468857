/*
 * Models a Thrift struct with two nested structs: a RespHeader under field id 1 and a
 * ConsultMsgDto under id 2. A field counts as set exactly when its reference is non-null, and the
 * presence checks, equals, hashCode, compareTo, toString and the scheme's write path all follow
 * that rule. read and write look up a scheme factory in the static schemes map and hand the work
 * to AddConsultMsgRespStandardScheme. Java serialization sends the same encoding over
 * TCompactProtocol. The _Fields enum and metaDataMap link field ids, names and type metadata,
 * which getFieldValue, setFieldValue and isSet use for access by field.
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
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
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

public class AddConsultMsgResp implements Serializable, Cloneable, Comparable<AddConsultMsgResp>, TBase<AddConsultMsgResp, AddConsultMsgResp._Fields> {
    /**
     * These descriptors supply the names, types and ids that the scheme writes, so ids 1 and 2
     * must stay in step with _Fields and with the scheme's read switch.
     */
    static final TStruct STRUCT_DESC = new TStruct("AddConsultMsgResp");
    static final TField HEADER_FIELD_DESC = new TField("header", TType.STRUCT, (short)1);
    static final TField CONSULT_MSG_FIELD_DESC = new TField("consultMsg", TType.STRUCT, (short)2);
    /**
     * Keyed by the scheme class a protocol reports; the static block below fills it with
     * StandardScheme as its only key.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    /**
     * Both fields are package-private so the scheme class in this package can assign and read them
     * directly.
     */
    RespHeader header;
    ConsultMsgDto consultMsg;

    /**
     * The header starts as an empty RespHeader, so a new instance already reports its header as
     * set while consultMsg is unset.
     */
    public AddConsultMsgResp() {
        this.header = new RespHeader();

    }

    /**
     * this() runs first, but its header is then replaced, so passing a null header leaves the
     * header unset.
     */
    public AddConsultMsgResp(RespHeader header, ConsultMsgDto consultMsg) {
        this();
        this.header = header;
        this.consultMsg = consultMsg;
    }

    /**
     * This constructor does not call this(), so when other has no header the copy's header stays
     * null rather than becoming an empty RespHeader; set fields are duplicated through the nested
     * copy constructors.
     */
    public AddConsultMsgResp(AddConsultMsgResp other) {
        if(other.isSetHeader()) {
            this.header = new RespHeader(other.header);
        }

        if(other.isSetConsultMsg()) {
            this.consultMsg = new ConsultMsgDto(other.consultMsg);
        }

    }

    /**
     * Java deserialization does not run this class's constructors, so both fields start null and
     * only the fields present in the stream get filled in.
     */
    private void readObject(ObjectInputStream in) throws IOException {
        try {
            this.read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Must use the same protocol as readObject, or a serialized instance could not be read back.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            this.write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    public AddConsultMsgResp deepCopy() {
        return new AddConsultMsgResp(this);
    }

    /**
     * Returns to the no-arg constructor's state, with an empty header rather than a null one.
     */
    public void clear() {
        this.header = new RespHeader();
        this.consultMsg = null;
    }

    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    public RespHeader getHeader() {
        return this.header;
    }

    public void setHeader(RespHeader header) {
        this.header = header;
    }

    public void unsetHeader() {
        this.header = null;
    }

    public boolean isSetHeader() {
        return this.header != null;
    }

    /**
     * Only false has an effect; true does nothing because presence is the non-null reference, so a
     * caller must assign the field first, as the scheme's read does.
     */
    public void setHeaderIsSet(boolean value) {
        if(!value) {
            this.header = null;
        }

    }

    public ConsultMsgDto getConsultMsg() {
        return this.consultMsg;
    }

    public void setConsultMsg(ConsultMsgDto consultMsg) {
        this.consultMsg = consultMsg;
    }

    public void unsetConsultMsg() {
        this.consultMsg = null;
    }

    public boolean isSetConsultMsg() {
        return this.consultMsg != null;
    }

    public void setConsultMsgIsSet(boolean value) {
        if(!value) {
            this.consultMsg = null;
        }

    }

    /**
     * A null value unsets the field; otherwise the value is cast, so an object of the wrong type
     * throws ClassCastException.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch(field) {
            case HEADER:
                if(value == null) {
                    this.unsetHeader();
                } else {
                    this.setHeader((RespHeader)value);
                }
                break;
            case CONSULT_MSG:
                if(value == null) {
                    this.unsetConsultMsg();
                } else {
                    this.setConsultMsg((ConsultMsgDto)value);
                }
        }

    }

    /**
     * Any field other than the two listed reaches the default branch and throws
     * IllegalStateException.
     */
    public Object getFieldValue(_Fields field) {
        switch(field) {
            case HEADER:
                return this.getHeader();
            case CONSULT_MSG:
                return this.getConsultMsg();
            default:
                throw new IllegalStateException();
        }
    }

    public boolean isSet(_Fields field) {
        if(field == null) {
            throw new IllegalArgumentException();
        } else {
            switch(field) {
                case HEADER:
                    return this.isSetHeader();
                case CONSULT_MSG:
                    return this.isSetConsultMsg();
                default:
                    throw new IllegalStateException();
            }
        }
    }

    public boolean equals(Object that) {
        return that == null?false:(that instanceof AddConsultMsgResp?this.equals((AddConsultMsgResp)that):false);
    }

    /**
     * Compares the fields in order: both absent counts as equal, both present defers to the nested
     * equals, and only one present makes the structs unequal.
     */
    public boolean equals(AddConsultMsgResp that) {
        if(that == null) {
            return false;
        } else {
            boolean this_present_header = this.isSetHeader();
            boolean that_present_header = that.isSetHeader();
            if(!this_present_header && !that_present_header || this_present_header && that_present_header && this.header.equals(that.header)) {
                boolean this_present_consultMsg = this.isSetConsultMsg();
                boolean that_present_consultMsg = that.isSetConsultMsg();
                return !this_present_consultMsg && !that_present_consultMsg || this_present_consultMsg && that_present_consultMsg && this.consultMsg.equals(that.consultMsg);
            } else {
                return false;
            }
        }
    }

    /**
     * Presence flags go into the list along with the values, so an instance whose header is unset
     * and one with a header hash differently, in line with equals.
     */
    public int hashCode() {
        ArrayList list = new ArrayList();
        boolean present_header = this.isSetHeader();
        list.add(Boolean.valueOf(present_header));
        if(present_header) {
            list.add(this.header);
        }

        boolean present_consultMsg = this.isSetConsultMsg();
        list.add(Boolean.valueOf(present_consultMsg));
        if(present_consultMsg) {
            list.add(this.consultMsg);
        }

        return list.hashCode();
    }

    /**
     * Instances of different classes are ordered by class name. Otherwise, for each field in turn,
     * presence is compared first and unset sorts before set. For example, if this instance has no
     * header and other has one, false.compareTo(true) gives -1. Only when both are set are the
     * values compared.
     */
    public int compareTo(AddConsultMsgResp other) {
        int lastComparison = 0;
        if(!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            lastComparison = Boolean.valueOf(this.isSetHeader()).compareTo(Boolean.valueOf(other.isSetHeader()));
            if(lastComparison != 0) {
                return lastComparison;
            } else {
                if(this.isSetHeader()) {
                    lastComparison = TBaseHelper.compareTo(this.header, other.header);
                    if(lastComparison != 0) {
                        return lastComparison;
                    }
                }

                lastComparison = Boolean.valueOf(this.isSetConsultMsg()).compareTo(Boolean.valueOf(other.isSetConsultMsg()));
                if(lastComparison != 0) {
                    return lastComparison;
                } else {
                    if(this.isSetConsultMsg()) {
                        lastComparison = TBaseHelper.compareTo(this.consultMsg, other.consultMsg);
                        if(lastComparison != 0) {
                            return lastComparison;
                        }
                    }

                    return 0;
                }
            }
        }
    }

    /**
     * Looks up the factory by the protocol's getScheme() result, so it resolves only for protocols
     * that report StandardScheme.
     */
    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("AddConsultMsgResp(");
        sb.append("header:");
        if(this.header == null) {
            sb.append("null");
        } else {
            sb.append(this.header);
        }

        sb.append(", ");

        sb.append("consultMsg:");
        if(this.consultMsg == null) {
            sb.append("null");
        } else {
            sb.append(this.consultMsg);
        }

        sb.append(")");
        return sb.toString();
    }

    /**
     * Neither field is required, so validation only recurses into nested structs that are set.
     */
    public void validate() throws TException {
        if(this.header != null) {
            this.header.validate();
        }

        if(this.consultMsg != null) {
            this.consultMsg.validate();
        }

    }

    static {
        // Runs when the class loads, so the schemes and metadata maps are filled before any read,
        // write or metadata lookup.
        schemes.put(StandardScheme.class, new AddConsultMsgRespStandardSchemeFactory());
        EnumMap tmpMap = new EnumMap(_Fields.class);
        tmpMap.put(_Fields.HEADER, new FieldMetaData("header", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, RespHeader.class)));
        tmpMap.put(_Fields.CONSULT_MSG, new FieldMetaData("consultMsg", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, ConsultMsgDto.class)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the field metadata with Thrift's global metadata registry so generic code can
        // find it by class.
        FieldMetaData.addStructMetaDataMap(AddConsultMsgResp.class, metaDataMap);
    }

    /**
     * Links each field's Thrift id and name to an enum constant; the ids here must match the
     * descriptors and the scheme's switch.
     */
    public static enum _Fields implements TFieldIdEnum {
        HEADER((short) 1, "header"),
        CONSULT_MSG((short) 2, "consultMsg");

        private static final Map<String, _Fields> byName = new HashMap();
        private final short _thriftId;
        private final String _fieldName;

        /**
         * Unknown ids return null; findByThriftIdOrThrow is the variant that throws instead.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return HEADER;
                case 2:
                    return CONSULT_MSG;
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

        /**
         * Looks up the byName map that the static block fills; unknown names return null.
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
            // Indexes every constant by its field name for findByName.
            for (_Fields fields : EnumSet.allOf(_Fields.class)) {
                byName.put(fields.getFieldName(), fields);
            }
        }
    }
}
