/*
 * Holds a request for department data as an Apache Thrift struct: a ReqHeader with wire id 1, plus
 * four optional 32-bit integers with ids 2 to 5. Serialization runs through read and write, which
 * fetch a StandardScheme from a static map keyed by the protocol's scheme class. The scheme's read
 * loop fills fields by id, and its write emits only the fields that are present. The header counts
 * as present when its reference is non-null, while each integer's presence is one bit in a shared
 * byte, so setters, unset methods, equals, hashCode, compareTo and toString all consult those bits
 * rather than the stored values. Java serialization is routed through the compact protocol by
 * writeObject and readObject.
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
 * Implements TBase so generic Thrift code can drive it through _Fields, metaDataMap, read and
 * write, and defines a field-by-field ordering in compareTo.
 */
public class GetDeptsReq implements TBase<GetDeptsReq, GetDeptsReq._Fields>, Serializable, Cloneable, Comparable<GetDeptsReq> {
    /**
     * Bit positions inside __isset_bitfield: hospId uses bit 0, isMutiDept bit 1, scheduleType bit
     * 2 and comDeptId bit 3. The accessor methods below pass the same positions as literals, so
     * changing one here means changing it there too.
     */
    private static final int __COMDEPTID_ISSET_ID = 3;
    private static final int __HOSPID_ISSET_ID = 0;
    private static final int __ISMUTIDEPT_ISSET_ID = 1;
    private static final int __SCHEDULETYPE_ISSET_ID = 2;
    private static final TStruct STRUCT_DESC = new TStruct("GetDeptsReq");
    /**
     * Field descriptors written ahead of each value. The short is the wire id that the read switch
     * matches on, so ids must agree on both ends even though the declaration order here differs
     * from id order.
     */
    private static final TField COM_DEPT_ID_FIELD_DESC = new TField("comDeptId", TType.I32, (short) 5);
    private static final TField HEADER_FIELD_DESC = new TField("header", TType.STRUCT, (short) 1);
    private static final TField HOSP_ID_FIELD_DESC = new TField("hospId", TType.I32, (short) 2);
    private static final TField IS_MUTI_DEPT_FIELD_DESC = new TField("isMutiDept", TType.I32, (short) 3);
    private static final TField SCHEDULE_TYPE_FIELD_DESC = new TField("scheduleType", TType.I32, (short) 4);
    /**
     * Maps a scheme class to the factory that builds it. The static block puts in one entry, keyed
     * by StandardScheme, which read and write look up on every call.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    /**
     * Lists the four integer fields that metaDataMap marks OPTIONAL.
     */
    private static final _Fields[] optionals;
    /**
     * Unmodifiable per-field metadata, built once in the static block and also registered with
     * FieldMetaData under this class.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    /**
     * Presence flags for the four integer fields, one bit each in bits 0 to 3. For example, after
     * setHospId and setComDeptId on a fresh object it holds 1 | 8 = 9. A primitive int cannot be
     * null, so without these bits an explicit 0 and an absent value would look the same.
     */
    private byte __isset_bitfield = 0;
    private int comDeptId;
    /**
     * Absent when null; unlike the integers, it has no presence bit.
     */
    private ReqHeader header;
    private int hospId;
    private int isMutiDept;
    private int scheduleType;

    private static class GetDeptsReqStandardScheme extends StandardScheme<GetDeptsReq> {
        private GetDeptsReqStandardScheme() {
        }

        /**
         * Reads fields until a STOP marker, dispatching on the field id. An unknown id, or a known
         * id with an unexpected type, is skipped with TProtocolUtil.skip, so a struct with extra
         * or retyped fields still parses. Fields not in the stream keep their current values and
         * flags, which is why readObject clears the flags first.
         */
        public void read(TProtocol iprot, GetDeptsReq struct) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    iprot.readStructEnd();
                    // Validation runs only after the whole struct is read, and it checks only the
                    // nested header.
                    struct.validate();
                    return;
                }
                switch (schemeField.id) {
                    case (short) 1:
                        if (schemeField.type != TType.STRUCT) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                        // A new ReqHeader is created for each read, so the reference replaces any
                        // earlier header rather than refilling that object in place.
                        struct.header = new ReqHeader();
                        struct.header.read(iprot);
                        // Passing true has no effect here, since header presence is just the
                        // non-null reference assigned just before.
                        struct.setHeaderIsSet(true);
                        break;
                    case (short) 2:
                        if (schemeField.type != TType.I32) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                        // Assigning the value and then setting bit 0 keeps the field and its flag
                        // in step; the other integer cases follow the same pattern with bits 1 to
                        // 3.
                        struct.hospId = iprot.readI32();
                        struct.setHospIdIsSet(true);
                        break;
                    case (short) 3:
                        if (schemeField.type != TType.I32) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                        struct.isMutiDept = iprot.readI32();
                        struct.setIsMutiDeptIsSet(true);
                        break;
                    case (short) 4:
                        if (schemeField.type != TType.I32) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                        struct.scheduleType = iprot.readI32();
                        struct.setScheduleTypeIsSet(true);
                        break;
                    case (short) 5:
                        if (schemeField.type != TType.I32) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                        struct.comDeptId = iprot.readI32();
                        struct.setComDeptIdIsSet(true);
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                }
                iprot.readFieldEnd();
            }
        }

        /**
         * Validates first, so a header that fails its own checks is rejected before any bytes are
         * written. Fields go out in id order 1 to 5, a null header and any integer whose bit is
         * clear are left out entirely, and writeFieldStop ends the struct so the reader's loop
         * terminates.
         */
        public void write(TProtocol oprot, GetDeptsReq struct) throws TException {
            struct.validate();
            oprot.writeStructBegin(GetDeptsReq.STRUCT_DESC);
            if (struct.header != null) {
                oprot.writeFieldBegin(GetDeptsReq.HEADER_FIELD_DESC);
                struct.header.write(oprot);
                oprot.writeFieldEnd();
            }
            if (struct.isSetHospId()) {
                oprot.writeFieldBegin(GetDeptsReq.HOSP_ID_FIELD_DESC);
                oprot.writeI32(struct.hospId);
                oprot.writeFieldEnd();
            }
            if (struct.isSetIsMutiDept()) {
                oprot.writeFieldBegin(GetDeptsReq.IS_MUTI_DEPT_FIELD_DESC);
                oprot.writeI32(struct.isMutiDept);
                oprot.writeFieldEnd();
            }
            if (struct.isSetScheduleType()) {
                oprot.writeFieldBegin(GetDeptsReq.SCHEDULE_TYPE_FIELD_DESC);
                oprot.writeI32(struct.scheduleType);
                oprot.writeFieldEnd();
            }
            if (struct.isSetComDeptId()) {
                oprot.writeFieldBegin(GetDeptsReq.COM_DEPT_ID_FIELD_DESC);
                oprot.writeI32(struct.comDeptId);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    private static class GetDeptsReqStandardSchemeFactory implements SchemeFactory {
        private GetDeptsReqStandardSchemeFactory() {
        }

        /**
         * Returns a new scheme object on each call; the scheme has no fields, so instances are
         * interchangeable.
         */
        public GetDeptsReqStandardScheme getScheme() {
            return new GetDeptsReqStandardScheme();
        }
    }

    /**
     * Names each Thrift field with its wire id and its name, for generic access through
     * setFieldValue, getFieldValue, isSet and fieldForId.
     */
    public enum _Fields implements TFieldIdEnum {
        HEADER((short) 1, "header"),
        HOSP_ID((short) 2, "hospId"),
        IS_MUTI_DEPT((short) 3, "isMutiDept"),
        SCHEDULE_TYPE((short) 4, "scheduleType"),
        COM_DEPT_ID((short) 5, "comDeptId");
        
        /**
         * Filled once from every constant by the static block, mapping each name to its constant
         * for findByName; an unknown name yields null.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
        private final String _fieldName;
        private final short _thriftId;

        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Maps a wire id to its constant and returns null for any id outside 1 to 5, such as 0 or
         * 6; fieldForId passes that null on to callers.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return HEADER;
                case 2:
                    return HOSP_ID;
                case 3:
                    return IS_MUTI_DEPT;
                case 4:
                    return SCHEDULE_TYPE;
                case 5:
                    return COM_DEPT_ID;
                default:
                    return null;
            }
        }

        /**
         * Does the same lookup, but an unknown id raises an IllegalArgumentException naming the id
         * instead of returning null.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields != null) {
                return fields;
            }
            throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
        }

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

    static {
        // Registers the only scheme factory; read and write fetch it from schemes using the
        // protocol's getScheme result.
        schemes.put(StandardScheme.class, new GetDeptsReqStandardSchemeFactory());
        optionals = new _Fields[]{_Fields.HOSP_ID, _Fields.IS_MUTI_DEPT, _Fields.SCHEDULE_TYPE, _Fields.COM_DEPT_ID};
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        // The header has DEFAULT requirement, so validate does not demand it, while the four
        // integers are OPTIONAL, matching their presence bits.
        tmpMap.put(_Fields.HEADER, new FieldMetaData("header", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, ReqHeader.class)));
        tmpMap.put(_Fields.HOSP_ID, new FieldMetaData("hospId", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.IS_MUTI_DEPT, new FieldMetaData("isMutiDept", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.SCHEDULE_TYPE, new FieldMetaData("scheduleType", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.COM_DEPT_ID, new FieldMetaData("comDeptId", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I32)));
        // Wrapped as unmodifiable so callers cannot change the shared metadata, then registered
        // under this class.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(GetDeptsReq.class, metaDataMap);
    }

    public GetDeptsReq() {
    }

    /**
     * Stores the given header reference as is, without copying; all integer fields start unset.
     */
    public GetDeptsReq(ReqHeader header) {
        this();
        this.header = header;
    }

    /**
     * Copies the presence byte first, so the copy has the same fields set. The header is
     * duplicated through ReqHeader's copy constructor when present, and the ints are copied by
     * value, including values whose bit is clear.
     */
    public GetDeptsReq(GetDeptsReq other) {
        this.__isset_bitfield = other.__isset_bitfield;
        if (other.isSetHeader()) {
            this.header = new ReqHeader(other.header);
        }
        this.hospId = other.hospId;
        this.isMutiDept = other.isMutiDept;
        this.scheduleType = other.scheduleType;
        this.comDeptId = other.comDeptId;
    }

    public GetDeptsReq deepCopy() {
        return new GetDeptsReq(this);
    }

    /**
     * Returns every field to its starting state: header null, each bit cleared and each int
     * zeroed, so a cleared object equals a freshly constructed one.
     */
    public void clear() {
        this.header = null;
        setHospIdIsSet(false);
        this.hospId = 0;
        setIsMutiDeptIsSet(false);
        this.isMutiDept = 0;
        setScheduleTypeIsSet(false);
        this.scheduleType = 0;
        setComDeptIdIsSet(false);
        this.comDeptId = 0;
    }

    public ReqHeader getHeader() {
        return this.header;
    }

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
     * Only false has an effect, dropping the header; true cannot create a header, so use setHeader
     * for that.
     */
    public void setHeaderIsSet(boolean value) {
        if (!value) {
            this.header = null;
        }
    }

    public int getHospId() {
        return this.hospId;
    }

    public void setHospId(int hospId) {
        this.hospId = hospId;
        setHospIdIsSet(true);
    }

    /**
     * Clears bit 0 but leaves the stored int, so getHospId still returns the last value and
     * callers must test isSetHospId to know whether it counts. Once the bit is clear, equals,
     * hashCode, compareTo, toString and write all ignore the value.
     */
    public void unsetHospId() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
    }

    public boolean isSetHospId() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    /**
     * EncodingUtils.setBit sets bit 0 when value is true and clears it when false, leaving the
     * other bits as they were.
     */
    public void setHospIdIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
    }

    public int getIsMutiDept() {
        return this.isMutiDept;
    }

    public void setIsMutiDept(int isMutiDept) {
        this.isMutiDept = isMutiDept;
        setIsMutiDeptIsSet(true);
    }

    /**
     * Same rule as unsetHospId, applied to bit 1.
     */
    public void unsetIsMutiDept() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
    }

    public boolean isSetIsMutiDept() {
        return EncodingUtils.testBit(this.__isset_bitfield, 1);
    }

    public void setIsMutiDeptIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
    }

    public int getScheduleType() {
        return this.scheduleType;
    }

    public void setScheduleType(int scheduleType) {
        this.scheduleType = scheduleType;
        setScheduleTypeIsSet(true);
    }

    public void unsetScheduleType() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 2);
    }

    public boolean isSetScheduleType() {
        return EncodingUtils.testBit(this.__isset_bitfield, 2);
    }

    public void setScheduleTypeIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 2, value);
    }

    public int getComDeptId() {
        return this.comDeptId;
    }

    public void setComDeptId(int comDeptId) {
        this.comDeptId = comDeptId;
        setComDeptIdIsSet(true);
    }

    public void unsetComDeptId() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 3);
    }

    public boolean isSetComDeptId() {
        return EncodingUtils.testBit(this.__isset_bitfield, 3);
    }

    public void setComDeptIdIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 3, value);
    }

    /**
     * Generic setter: null unsets the field, and any other value is cast. A non-Integer for an int
     * field, or a non-ReqHeader for HEADER, therefore throws ClassCastException, and switching on
     * a null field throws NullPointerException.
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
            case HOSP_ID:
                if (value == null) {
                    unsetHospId();
                    return;
                } else {
                    setHospId(((Integer) value).intValue());
                    return;
                }
            case IS_MUTI_DEPT:
                if (value == null) {
                    unsetIsMutiDept();
                    return;
                } else {
                    setIsMutiDept(((Integer) value).intValue());
                    return;
                }
            case SCHEDULE_TYPE:
                if (value == null) {
                    unsetScheduleType();
                    return;
                } else {
                    setScheduleType(((Integer) value).intValue());
                    return;
                }
            case COM_DEPT_ID:
                if (value == null) {
                    unsetComDeptId();
                    return;
                } else {
                    setComDeptId(((Integer) value).intValue());
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Returns the boxed value whether or not the field is set, so an unset int reads as its stored
     * number, which is 0 unless an earlier value remains; use isSet to tell. The header returns
     * null when absent.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case HEADER:
                return getHeader();
            case HOSP_ID:
                return Integer.valueOf(getHospId());
            case IS_MUTI_DEPT:
                return Integer.valueOf(getIsMutiDept());
            case SCHEDULE_TYPE:
                return Integer.valueOf(getScheduleType());
            case COM_DEPT_ID:
                return Integer.valueOf(getComDeptId());
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Unlike the other generic accessors, rejects a null field with IllegalArgumentException
     * before the switch.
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
            case IS_MUTI_DEPT:
                return isSetIsMutiDept();
            case SCHEDULE_TYPE:
                return isSetScheduleType();
            case COM_DEPT_ID:
                return isSetComDeptId();
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Accepts any object: null and non-GetDeptsReq values are unequal, and matching ones go to the
     * typed overload.
     */
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof GetDeptsReq) {
            return equals((GetDeptsReq) that);
        }
        return false;
    }

    /**
     * Compares field by field in id order. A field missing on both sides counts as equal, a field
     * present on one side only makes the objects unequal, and a field present on both compares
     * values. So new GetDeptsReq() is not equal to one after setHospId(0).
     */
    public boolean equals(GetDeptsReq that) {
        if (that == null) {
            return false;
        }
        boolean this_present_header = isSetHeader();
        boolean that_present_header = that.isSetHeader();
        // The condition is false when both are absent, or when both are present and equal; every
        // other mix returns false early.
        if ((this_present_header || that_present_header) && !(this_present_header && that_present_header && this.header.equals(that.header))) {
            return false;
        }
        boolean this_present_hospId = isSetHospId();
        boolean that_present_hospId = that.isSetHospId();
        if ((this_present_hospId || that_present_hospId) && !(this_present_hospId && that_present_hospId && this.hospId == that.hospId)) {
            return false;
        }
        boolean this_present_isMutiDept = isSetIsMutiDept();
        boolean that_present_isMutiDept = that.isSetIsMutiDept();
        if ((this_present_isMutiDept || that_present_isMutiDept) && !(this_present_isMutiDept && that_present_isMutiDept && this.isMutiDept == that.isMutiDept)) {
            return false;
        }
        boolean this_present_scheduleType = isSetScheduleType();
        boolean that_present_scheduleType = that.isSetScheduleType();
        if ((this_present_scheduleType || that_present_scheduleType) && !(this_present_scheduleType && that_present_scheduleType && this.scheduleType == that.scheduleType)) {
            return false;
        }
        boolean this_present_comDeptId = isSetComDeptId();
        boolean that_present_comDeptId = that.isSetComDeptId();
        if ((this_present_comDeptId || that_present_comDeptId) && !(this_present_comDeptId && that_present_comDeptId && this.comDeptId == that.comDeptId)) {
            return false;
        }
        return true;
    }

    /**
     * Builds a list holding a presence flag for each field, followed by the value only when
     * present, then hashes the list. This mirrors equals, so equal objects, which share flags and
     * set values, get equal hashes, and unset values never affect the result.
     */
    public int hashCode() {
        List<Object> list = new ArrayList<Object>();
        boolean present_header = isSetHeader();
        list.add(Boolean.valueOf(present_header));
        if (present_header) {
            list.add(this.header);
        }
        boolean present_hospId = isSetHospId();
        list.add(Boolean.valueOf(present_hospId));
        if (present_hospId) {
            list.add(Integer.valueOf(this.hospId));
        }
        boolean present_isMutiDept = isSetIsMutiDept();
        list.add(Boolean.valueOf(present_isMutiDept));
        if (present_isMutiDept) {
            list.add(Integer.valueOf(this.isMutiDept));
        }
        boolean present_scheduleType = isSetScheduleType();
        list.add(Boolean.valueOf(present_scheduleType));
        if (present_scheduleType) {
            list.add(Integer.valueOf(this.scheduleType));
        }
        boolean present_comDeptId = isSetComDeptId();
        list.add(Boolean.valueOf(present_comDeptId));
        if (present_comDeptId) {
            list.add(Integer.valueOf(this.comDeptId));
        }
        return list.hashCode();
    }

    /**
     * Orders first by class name when the classes differ, then field by field in id order.
     * Presence is compared first, and an absent field sorts before a present one because Boolean
     * false is less than true; values are compared only when both are present. For example, a
     * request with no header sorts before any request with a header, whatever its later fields.
     */
    public int compareTo(GetDeptsReq other) {
        if (!GetDeptsReq.class.equals(other.getClass())) {
            return GetDeptsReq.class.getName().compareTo(other.getClass().getName());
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
        lastComparison = Boolean.valueOf(isSetIsMutiDept()).compareTo(Boolean.valueOf(other.isSetIsMutiDept()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetIsMutiDept()) {
            lastComparison = TBaseHelper.compareTo(this.isMutiDept, other.isMutiDept);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetScheduleType()).compareTo(Boolean.valueOf(other.isSetScheduleType()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetScheduleType()) {
            lastComparison = TBaseHelper.compareTo(this.scheduleType, other.scheduleType);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetComDeptId()).compareTo(Boolean.valueOf(other.isSetComDeptId()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetComDeptId()) {
            lastComparison = TBaseHelper.compareTo(this.comDeptId, other.comDeptId);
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
     * Dispatches to the scheme registered for the protocol's scheme class; the static block puts
     * only StandardScheme into schemes.
     */
    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Always prints the header, as "null" when absent, while each int appears only when its bit is
     * set. For example, a request with no header and hospId 7 prints GetDeptsReq(header:null,
     * hospId:7).
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("GetDeptsReq(");
        sb.append("header:");
        if (this.header == null) {
            sb.append("null");
        } else {
            sb.append(this.header);
        }
        if (isSetHospId()) {
            sb.append(", ");
            sb.append("hospId:");
            sb.append(this.hospId);
        }
        if (isSetIsMutiDept()) {
            sb.append(", ");
            sb.append("isMutiDept:");
            sb.append(this.isMutiDept);
        }
        if (isSetScheduleType()) {
            sb.append(", ");
            sb.append("scheduleType:");
            sb.append(this.scheduleType);
        }
        if (isSetComDeptId()) {
            sb.append(", ");
            sb.append("comDeptId:");
            sb.append(this.comDeptId);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * No field is required, so the only check is the header's own validate when a header is
     * present; a missing header passes.
     */
    public void validate() throws TException {
        if (this.header != null) {
            this.header.validate();
        }
    }

    /**
     * Java serialization writes the struct in Thrift compact form straight onto the object stream,
     * wrapping any TException in an IOException to fit the ObjectOutputStream contract.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Starts with all presence bits cleared so that only integers found in the stream end up
     * marked set, then decodes the compact form produced by writeObject, wrapping any TException
     * in an IOException.
     */
    private void readObject(ObjectInputStream in) throws IOException {
        try {
            this.__isset_bitfield = (byte) 0;
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }
}
