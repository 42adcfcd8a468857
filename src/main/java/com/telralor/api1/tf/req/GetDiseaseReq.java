/*
 * Holds a request with an optional nested header struct and an optional 64-bit disease id, in the
 * Apache Thrift struct form. Header presence is a non-null reference, while id presence is bit 0
 * of a byte bitfield, because a primitive long cannot be null. The read and write methods look up
 * the scheme factory registered for the protocol's scheme class; the static block registers only
 * the standard scheme, which streams the fields by id. Java serialization goes through the same
 * write and read using the compact protocol. Equality, hashing and ordering look at each field's
 * presence before its value.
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

public class GetDiseaseReq implements TBase<GetDiseaseReq,GetDiseaseReq._Fields>,Serializable,Cloneable,Comparable<GetDiseaseReq> {
    /**
     * The names, wire types and ids 1 and 2 here must agree with the _Fields enum and with the id
     * switch in the standard scheme's read.
     */
    private static final TStruct STRUCT_DESC=new TStruct("GetDiseaseReq");
    private static final TField HEADER_FIELD_DESC=new TField("header",TType.STRUCT,(short)1);
    private static final TField DISEASE_ID_FIELD_DESC=new TField("diseaseId",TType.I64,(short)2);
    /**
     * Keyed by the class that a protocol reports from getScheme(); filled once in the static
     * block.
     */
    private static final Map<Class<? extends IScheme>,SchemeFactory> schemes=new HashMap();
    private static final int __DISEASEID_ISSET_ID=0;
    /**
     * Only bit 0 is used, for diseaseId; the accessors pass the literal 0 rather than
     * __DISEASEID_ISSET_ID.
     */
    private byte __isset_bitfield=0;
    private ReqHeader header;
    private long diseaseId;
    private static final _Fields[] optionals;
    /**
     * Unmodifiable, and registered globally with FieldMetaData in the static block so generic
     * Thrift code can look it up by class.
     */
    public static final Map<_Fields,FieldMetaData> metaDataMap;

    public enum _Fields implements TFieldIdEnum{
        HEADER((short)1,"header"),
        DISEASE_ID((short)2,"diseaseId");
        
        /**
         * Filled in the static block from getFieldName(), so findByName("diseaseId") gives
         * DISEASE_ID and any other string gives null.
         */
        private static final Map<String,_Fields> byName=new HashMap();
        private final String _fieldName;
        private final short _thriftId;
        
        static {
            for(_Fields field : EnumSet.allOf(_Fields.class)){
                byName.put(field.getFieldName(),field);
            }
        }

        private _Fields(short thriftId,String fieldName){
            this._thriftId=thriftId;
            this._fieldName=fieldName;
        }

        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        /**
         * Returns null for ids other than 1 and 2; findByThriftIdOrThrow turns that null into an
         * exception.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch(fieldId) {
                case 1:
                    return HEADER;
                case 2:
                    return DISEASE_ID;
                default:
                    return null;
            }
        }

        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields field=findByThriftId(fieldId);
            if(field == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn\'t exist!");
            } else {
                return field;
            }
        }

        public String getFieldName() {
            return this._fieldName;
        }

        public short getThriftFieldId() {
            return this._thriftId;
        }
    }

    public GetDiseaseReq() {
    }

    public GetDiseaseReq(ReqHeader header) {
        this();
        this.header=header;
    }

    /**
     * The header is deep-copied through ReqHeader's copy constructor, and copying the bitfield
     * keeps the id's set or unset state along with its value.
     */
    public GetDiseaseReq(GetDiseaseReq other) {
        this.__isset_bitfield=other.__isset_bitfield;
        if(other.isSetHeader()) {
            this.header=new ReqHeader(other.header);
        }

        this.diseaseId=other.diseaseId;
    }

    public GetDiseaseReq deepCopy() {
        return new GetDiseaseReq(this);
    }

    /**
     * Afterwards the header is null, the id is unset and holds 0, as after the no-argument
     * constructor.
     */
    public void clear() {
        this.header=null;
        this.setDiseaseIdIsSet(false);
        this.diseaseId=0L;
    }

    public ReqHeader getHeader() {
        return this.header;
    }

    public void setHeader(ReqHeader header) {
        this.header=header;
    }

    public void unsetHeader() {
        this.header=null;
    }

    public boolean isSetHeader() {
        return this.header != null;
    }

    /**
     * Passing true does nothing, because header presence follows only from a non-null reference.
     */
    public void setHeaderIsSet(boolean value) {
        if(!value) {
            this.header=null;
        }

    }

    public long getDiseaseId() {
        return this.diseaseId;
    }

    /**
     * Any value, 0 included, marks the id as set, so an explicit 0 is told apart from an absent
     * id.
     */
    public void setDiseaseId(long diseaseId) {
        this.diseaseId=diseaseId;
        this.setDiseaseIdIsSet(true);
    }

    /**
     * Only the presence bit is cleared; the stored long stays. For example, after setDiseaseId(5)
     * and then unsetDiseaseId(), getDiseaseId() still returns 5, but isSetDiseaseId() is false and
     * equals, hashCode and write ignore the value.
     */
    public void unsetDiseaseId() {
        this.__isset_bitfield=EncodingUtils.clearBit(this.__isset_bitfield,0);
    }

    public boolean isSetDiseaseId() {
        return EncodingUtils.testBit(this.__isset_bitfield,0);
    }

    public void setDiseaseIdIsSet(boolean value) {
        this.__isset_bitfield=EncodingUtils.setBit(this.__isset_bitfield,0,value);
    }

    /**
     * A null value unsets the field. For DISEASE_ID a non-null value must be a Long, or the cast
     * throws ClassCastException.
     */
    public void setFieldValue(_Fields field,Object value) {
        switch(field) {
            case HEADER:
                if(value == null) {
                    this.unsetHeader();
                } else {
                    this.setHeader((ReqHeader)value);
                }
                break;
            case DISEASE_ID:
                if(value == null) {
                    this.unsetDiseaseId();
                } else {
                    this.setDiseaseId(((Long)value).longValue());
                }
                break;
            default:
                break;
        }

    }

    /**
     * The id comes back boxed even when unset, so it may be 0 or a stale value; check isSet first.
     */
    public Object getFieldValue(_Fields field) {
        switch(field) {
            case HEADER:
                return this.getHeader();
            case DISEASE_ID:
                return Long.valueOf(this.getDiseaseId());
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * A null field throws IllegalArgumentException.
     */
    public boolean isSet(_Fields field) {
        if(field == null) {
            throw new IllegalArgumentException();
        } else {
            switch(field) {
                case HEADER:
                    return this.isSetHeader();
                case DISEASE_ID:
                    return this.isSetDiseaseId();
                default:
                    throw new IllegalStateException();
            }
        }
    }

    public boolean equals(Object that) {
        if(that == null) {
            return false;
        } else if(that instanceof GetDiseaseReq) {
            return this.equals((GetDiseaseReq)that);
        } else {
            return false;
        }
    }

    /**
     * A field counts only when set on at least one side. If it is set on one side only, the
     * objects differ; if it is unset on both, they match whatever values are stored.
     */
    public boolean equals(GetDiseaseReq that) {
        if(that == null) {
            return false;
        } else {
            boolean thisPresent=this.isSetHeader();
            boolean thatPresent=that.isSetHeader();
            if(thisPresent || thatPresent) {
                if(!thisPresent || !thatPresent) {
                    return false;
                }

                if(!this.header.equals(that.header)) {
                    return false;
                }
            }

            thisPresent=this.isSetDiseaseId();
            thatPresent=that.isSetDiseaseId();
            if(thisPresent || thatPresent) {
                if(!thisPresent || !thatPresent) {
                    return false;
                }

                if(this.diseaseId != that.diseaseId) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Each field adds a presence flag and, only when present, its value, so objects that equals
     * treats as equal also hash the same.
     */
    public int hashCode() {
        ArrayList list=new ArrayList();
        boolean present=this.isSetHeader();
        list.add(Boolean.valueOf(present));
        if(present) {
            list.add(this.header);
        }

        present=this.isSetDiseaseId();
        list.add(Boolean.valueOf(present));
        if(present) {
            list.add(Long.valueOf(this.diseaseId));
        }

        return list.hashCode();
    }

    /**
     * Objects of another class are ordered by class name. Otherwise fields are compared in id
     * order, presence first, and an unset field sorts before a set one because false is less than
     * true. For example, a request with no header sorts before one with a header, whatever the ids
     * are.
     */
    public int compareTo(GetDiseaseReq other) {
        if(!GetDiseaseReq.class.equals(other.getClass())) {
            return GetDiseaseReq.class.getName().compareTo(other.getClass().getName());
        } else {
            int result=Boolean.valueOf(this.isSetHeader()).compareTo(Boolean.valueOf(other.isSetHeader()));
            if(result != 0) {
                return result;
            } else {
                if(this.isSetHeader()) {
                    result=TBaseHelper.compareTo(this.header,other.header);
                    if(result != 0) {
                        return result;
                    }
                }

                result=Boolean.valueOf(this.isSetDiseaseId()).compareTo(Boolean.valueOf(other.isSetDiseaseId()));
                if(result != 0) {
                    return result;
                } else {
                    if(this.isSetDiseaseId()) {
                        result=TBaseHelper.compareTo(this.diseaseId,other.diseaseId);
                        if(result != 0) {
                            return result;
                        }
                    }

                    return 0;
                }
            }
        }
    }

    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * The lookup uses the protocol's scheme class; the struct is filled in place by the scheme's
     * read.
     */
    public void read(TProtocol protocol) throws TException {
        schemes.get(protocol.getScheme()).getScheme().read(protocol,this);
    }

    public void write(TProtocol protocol) throws TException {
        schemes.get(protocol.getScheme()).getScheme().write(protocol,this);
    }

    /**
     * The header is always printed, as "null" when absent, but diseaseId appears only when set,
     * e.g. "GetDiseaseReq(header:null, diseaseId:7)".
     */
    public String toString() {
        StringBuilder builder=new StringBuilder("GetDiseaseReq(");
        builder.append("header:");
        if(this.header == null) {
            builder.append("null");
        } else {
            builder.append(this.header);
        }

        if(this.isSetDiseaseId()) {
            builder.append(", ");
            builder.append("diseaseId:");
            builder.append(this.diseaseId);
        }

        builder.append(")");
        return builder.toString();
    }

    /**
     * Neither field is required here, so validation only delegates to a present header.
     */
    public void validate() throws TException {
        if(this.header != null) {
            this.header.validate();
        }

    }

    /**
     * Java serialization writes the compact-protocol encoding straight to the stream, and a
     * TException surfaces as an IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            this.write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException {
        try {
            // The presence bit is reset before reading, so the id counts as set only if the stream
            // carries field 2.
            this.__isset_bitfield=0;
            this.read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    static {
        // The only scheme registered is the standard one; read and write look up every scheme in
        // this map.
        schemes.put(StandardScheme.class,new GetDiseaseReq.GetDiseaseReqStandardSchemeFactory());
        optionals=new _Fields[]{GetDiseaseReq._Fields.DISEASE_ID};
        EnumMap map=new EnumMap(_Fields.class);
        // The header uses the default requirement and the id is OPTIONAL, which matches write
        // omitting an unset id.
        map.put(_Fields.HEADER,new FieldMetaData("header",TFieldRequirementType.DEFAULT,new StructMetaData(TType.STRUCT,ReqHeader.class)));
        map.put(_Fields.DISEASE_ID,new FieldMetaData("diseaseId",TFieldRequirementType.OPTIONAL,new FieldValueMetaData(TType.I64)));
        metaDataMap=Collections.unmodifiableMap(map);
        FieldMetaData.addStructMetaDataMap(GetDiseaseReq.class,metaDataMap);
    }

    private static class GetDiseaseReqStandardScheme extends StandardScheme<GetDiseaseReq> {

        /**
         * Validation runs before any bytes are written. A null header and an unset id are left
         * out, and the stop marker ends the struct.
         */
        public void write(TProtocol protocol, GetDiseaseReq struct) throws TException {
            struct.validate();
            protocol.writeStructBegin(GetDiseaseReq.STRUCT_DESC);
            if(struct.header != null) {
                protocol.writeFieldBegin(GetDiseaseReq.HEADER_FIELD_DESC);
                struct.header.write(protocol);
                protocol.writeFieldEnd();
            }

            if(struct.isSetDiseaseId()) {
                protocol.writeFieldBegin(GetDiseaseReq.DISEASE_ID_FIELD_DESC);
                protocol.writeI64(struct.diseaseId);
                protocol.writeFieldEnd();
            }

            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }

        /**
         * Reads fields until the STOP marker, then validates. Unknown ids and fields whose wire
         * type differs from the expected one are skipped instead of failing. Fields missing from
         * the input keep whatever values the struct already held, because nothing is cleared
         * first.
         */
        public void read(TProtocol protocol, GetDiseaseReq struct) throws TException {
            protocol.readStructBegin();

            while(true) {
                TField field=protocol.readFieldBegin();
                if(field.type == TType.STOP) {
                    protocol.readStructEnd();
                    struct.validate();
                    return;
                }

                switch(field.id) {
                    case 1:
                        if(field.type == TType.STRUCT) {
                            // A fresh ReqHeader is filled from the stream, replacing any earlier
                            // header; the setHeaderIsSet(true) call after it has no effect.
                            struct.header=new ReqHeader();
                            struct.header.read(protocol);
                            struct.setHeaderIsSet(true);
                        } else {
                            TProtocolUtil.skip(protocol,field.type);
                        }
                        break;
                    case 2:
                        if(field.type == TType.I64) {
                            // Setting the field directly and then the bit matches what
                            // setDiseaseId does.
                            struct.diseaseId=protocol.readI64();
                            struct.setDiseaseIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(protocol,field.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(protocol,field.type);
                }

                // Each field is closed before the next readFieldBegin, including fields that were
                // skipped.
                protocol.readFieldEnd();
            }
        }
    }

    private static class GetDiseaseReqStandardSchemeFactory implements SchemeFactory {

        public GetDiseaseReqStandardSchemeFactory() {
        }

        /**
         * Returns a new scheme instance on each call, so each read or write gets its own.
         */
        public GetDiseaseReq.GetDiseaseReqStandardScheme getScheme() {
            return new GetDiseaseReq.GetDiseaseReqStandardScheme();
        }
    }

}
