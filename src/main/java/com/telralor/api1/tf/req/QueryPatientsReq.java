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

public class QueryPatientsReq implements TBase<QueryPatientsReq, QueryPatientsReq._Fields>, Serializable, Cloneable, Comparable<QueryPatientsReq> {
    /**
     * These indexes must match the literal bit numbers used in the set, unset and isSet methods
     * below, which repeat them instead of using the constants.
     */
    private static final int __CARDTARGET_ISSET_ID = 2;
    private static final int __HOSPID_ISSET_ID = 1;
    private static final int __PATIENTID_ISSET_ID = 0;
    private static final TField CARD_TARGET_FIELD_DESC = new TField("cardTarget", TType.I32, (short) 6);
    private static final TField HEADER_FIELD_DESC = new TField("header", TType.STRUCT, (short) 1);
    private static final TField HOSP_ID_FIELD_DESC = new TField("hospId", TType.I32, (short) 5);
    private static final TField NAME_FIELD_DESC = new TField("name", TType.STRING, (short) 3);
    private static final TField PATIENT_ID_FIELD_DESC = new TField("patientId", TType.I64, (short) 2);
    private static final TField PHONE_NO_FIELD_DESC = new TField("phoneNo", TType.STRING, (short) 4);
    private static final TStruct STRUCT_DESC = new TStruct("QueryPatientsReq");
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    /**
     * These three primitive fields are written only when their presence bit is set; header, name
     * and phoneNo are written whenever they are non-null.
     */
    private static final _Fields[] optionals = new _Fields[]{_Fields.PATIENT_ID, _Fields.HOSP_ID, _Fields.CARD_TARGET};
    private int cardTarget;
    private ReqHeader header;
    private int hospId;
    /**
     * Bit 0 marks patientId, bit 1 hospId and bit 2 cardTarget as set; primitive fields cannot be
     * null, so this byte is the only record of their presence. For example, a value of 5 means
     * patientId and cardTarget are set but hospId is not.
     */
    private byte __isset_bitfield = 0;
    private String name;
    private long patientId;
    private String phoneNo;

    public enum _Fields implements TFieldIdEnum {
        HEADER((short) 1, "header"),
        PATIENT_ID((short) 2, "patientId"),
        NAME((short) 3, "name"),
        PHONE_NO((short) 4, "phoneNo"),
        HOSP_ID((short) 5, "hospId"),
        CARD_TARGET((short) 6, "cardTarget");
        
        private static final Map<String, _Fields> byName;
        private final String _fieldName;
        private final short _thriftId;

        static {
            byName = new HashMap();
            Iterator it = EnumSet.allOf(_Fields.class).iterator();
            while (it.hasNext()) {
                _Fields fields = (_Fields) it.next();
                byName.put(fields.getFieldName(), fields);
            }
        }

        public static _Fields findByThriftId(int i) {
            switch (i) {
                case 1:
                    return HEADER;
                case 2:
                    return PATIENT_ID;
                case 3:
                    return NAME;
                case 4:
                    return PHONE_NO;
                case 5:
                    return HOSP_ID;
                case 6:
                    return CARD_TARGET;
                default:
                    return null;
            }
        }

        /**
         * Unlike findByThriftId, an unknown id raises an IllegalArgumentException here instead of
         * returning null.
         */
        public static _Fields findByThriftIdOrThrow(int i) {
            _Fields findByThriftId = findByThriftId(i);
            if (findByThriftId != null) {
                return findByThriftId;
            }
            throw new IllegalArgumentException("Field " + i + " doesn't exist!");
        }

        /**
         * This returns null for a name that is not a field.
         */
        public static _Fields findByName(String str) {
            return byName.get(str);
        }

        private _Fields(short s, String str) {
            this._thriftId = s;
            this._fieldName = str;
        }

        @Override // org.apache.thrift.TFieldIdEnum
        public short getThriftFieldId() {
            return this._thriftId;
        }

        @Override // org.apache.thrift.TFieldIdEnum
        public String getFieldName() {
            return this._fieldName;
        }
    }

    public void setCardTargetIsSet(boolean z) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 2, z);
    }

    public void setHospIdIsSet(boolean z) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, z);
    }

    public void setPatientIdIsSet(boolean z) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, z);
    }

    public QueryPatientsReq() {
    }

    /**
     * This constructor fills only the three fields that are always written when present; the
     * optional primitives stay unset until their setters are called.
     */
    public QueryPatientsReq(ReqHeader reqHeader, String str, String str2) {
        this();
        this.header = reqHeader;
        this.name = str;
        this.phoneNo = str2;
    }

    public QueryPatientsReq(QueryPatientsReq queryPatientsReq) {
        // The whole presence bitfield is copied in one step, so patientId, hospId and cardTarget
        // keep their set or unset state exactly as in the source even though their values are
        // copied unconditionally below.
        this.__isset_bitfield = queryPatientsReq.__isset_bitfield;
        if (queryPatientsReq.isSetHeader()) {
            // The header is copied through the ReqHeader copy constructor so the new request does
            // not share a header instance with the source; the name and phone strings are copied
            // by reference.
            this.header = new ReqHeader(queryPatientsReq.header);
        }
        this.patientId = queryPatientsReq.patientId;
        if (queryPatientsReq.isSetName()) {
            this.name = queryPatientsReq.name;
        }
        if (queryPatientsReq.isSetPhoneNo()) {
            this.phoneNo = queryPatientsReq.phoneNo;
        }
        this.hospId = queryPatientsReq.hospId;
        this.cardTarget = queryPatientsReq.cardTarget;
    }

    @Override // org.apache.thrift.TBase
    public QueryPatientsReq deepCopy() {
        return new QueryPatientsReq(this);
    }

    @Override // org.apache.thrift.TBase
    public void clear() {
        this.header = null;
        setPatientIdIsSet(false);
        this.patientId = 0;
        this.name = null;
        this.phoneNo = null;
        setHospIdIsSet(false);
        this.hospId = 0;
        setCardTargetIsSet(false);
        this.cardTarget = 0;
    }

    public ReqHeader getHeader() {
        return this.header;
    }

    public void setHeader(ReqHeader reqHeader) {
        this.header = reqHeader;
    }

    public void unsetHeader() {
        this.header = null;
    }

    public boolean isSetHeader() {
        return this.header != null;
    }

    /**
     * Passing true does nothing, because presence of a reference field is defined only by its
     * being non-null.
     */
    public void setHeaderIsSet(boolean z) {
        if (!z) {
            this.header = null;
        }
    }

    public long getPatientId() {
        return this.patientId;
    }

    public void setPatientId(long j) {
        this.patientId = j;
        setPatientIdIsSet(true);
    }

    public void unsetPatientId() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
    }

    public boolean isSetPatientId() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    public String getName() {
        return this.name;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void unsetName() {
        this.name = null;
    }

    public boolean isSetName() {
        return this.name != null;
    }

    public void setNameIsSet(boolean z) {
        if (!z) {
            this.name = null;
        }
    }

    public String getPhoneNo() {
        return this.phoneNo;
    }

    public void setPhoneNo(String str) {
        this.phoneNo = str;
    }

    public void unsetPhoneNo() {
        this.phoneNo = null;
    }

    public boolean isSetPhoneNo() {
        return this.phoneNo != null;
    }

    public void setPhoneNoIsSet(boolean z) {
        if (!z) {
            this.phoneNo = null;
        }
    }

    public int getHospId() {
        return this.hospId;
    }

    public void setHospId(int i) {
        this.hospId = i;
        setHospIdIsSet(true);
    }

    public void unsetHospId() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
    }

    public boolean isSetHospId() {
        return EncodingUtils.testBit(this.__isset_bitfield, 1);
    }

    public int getCardTarget() {
        return this.cardTarget;
    }

    public void setCardTarget(int i) {
        this.cardTarget = i;
        setCardTargetIsSet(true);
    }

    public void unsetCardTarget() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 2);
    }

    public boolean isSetCardTarget() {
        return EncodingUtils.testBit(this.__isset_bitfield, 2);
    }

    @Override // org.apache.thrift.TBase
    public void setFieldValue(_Fields fields, Object obj) {
        switch (fields) {
            case HEADER:
                if (obj == null) {
                    unsetHeader();
                } else {
                    setHeader((ReqHeader) obj);
                }
                break;
            case PATIENT_ID:
                // Passing null unsets the field. For primitive fields this clears only the
                // presence bit and leaves the stored value in place, so the getter still returns
                // the old number.
                if (obj == null) {
                    unsetPatientId();
                } else {
                    // A non-null value must be the boxed type for the field, a Long here and an
                    // Integer for hospId and cardTarget, or the cast throws a ClassCastException.
                    setPatientId(((Long) obj).longValue());
                }
                break;
            case NAME:
                if (obj == null) {
                    unsetName();
                } else {
                    setName((String) obj);
                }
                break;
            case PHONE_NO:
                if (obj == null) {
                    unsetPhoneNo();
                } else {
                    setPhoneNo((String) obj);
                }
                break;
            case HOSP_ID:
                if (obj == null) {
                    unsetHospId();
                } else {
                    setHospId(((Integer) obj).intValue());
                }
                break;
            case CARD_TARGET:
                if (obj == null) {
                    unsetCardTarget();
                } else {
                    setCardTarget(((Integer) obj).intValue());
                }
                break;
            default:
                break;
        }
    }

    @Override // org.apache.thrift.TBase
    public Object getFieldValue(_Fields fields) {
        switch (fields) {
            case HEADER:
                return getHeader();
            case PATIENT_ID:
                return Long.valueOf(getPatientId());
            case NAME:
                return getName();
            case PHONE_NO:
                return getPhoneNo();
            case HOSP_ID:
                return Integer.valueOf(getHospId());
            case CARD_TARGET:
                return Integer.valueOf(getCardTarget());
            default:
                // Every enum constant is handled above, so this branch can be reached only if a
                // constant is added to _Fields without a case here.
                throw new IllegalStateException();
        }
    }

    @Override // org.apache.thrift.TBase
    public boolean isSet(_Fields fields) {
        if (fields != null) {
            switch (fields) {
                case HEADER:
                    return isSetHeader();
                case PATIENT_ID:
                    return isSetPatientId();
                case NAME:
                    return isSetName();
                case PHONE_NO:
                    return isSetPhoneNo();
                case HOSP_ID:
                    return isSetHospId();
                case CARD_TARGET:
                    return isSetCardTarget();
                default:
                    throw new IllegalStateException();
            }
        }
        // A null field is rejected instead of being reported as unset.
        throw new IllegalArgumentException();
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof QueryPatientsReq)) {
            return false;
        }
        return equals((QueryPatientsReq) obj);
    }

    public boolean equals(QueryPatientsReq queryPatientsReq) {
        if (queryPatientsReq == null) {
            return false;
        }
        boolean isSetHeader = isSetHeader();
        boolean isSetHeader2 = queryPatientsReq.isSetHeader();
        if (isSetHeader || isSetHeader2) {
            // Two requests are equal only if each field is set on both sides with equal values or
            // unset on both; one side set and the other unset is unequal.
            if (!isSetHeader || !isSetHeader2 || !this.header.equals(queryPatientsReq.header)) {
                return false;
            }
        }
        boolean isSetPatientId = isSetPatientId();
        boolean isSetPatientId2 = queryPatientsReq.isSetPatientId();
        if (isSetPatientId || isSetPatientId2) {
            if (!isSetPatientId || !isSetPatientId2 || this.patientId != queryPatientsReq.patientId) {
                return false;
            }
        }
        boolean isSetName = isSetName();
        boolean isSetName2 = queryPatientsReq.isSetName();
        if (isSetName || isSetName2) {
            if (!isSetName || !isSetName2 || !this.name.equals(queryPatientsReq.name)) {
                return false;
            }
        }
        boolean isSetPhoneNo = isSetPhoneNo();
        boolean isSetPhoneNo2 = queryPatientsReq.isSetPhoneNo();
        if (isSetPhoneNo || isSetPhoneNo2) {
            if (!isSetPhoneNo || !isSetPhoneNo2 || !this.phoneNo.equals(queryPatientsReq.phoneNo)) {
                return false;
            }
        }
        boolean isSetHospId = isSetHospId();
        boolean isSetHospId2 = queryPatientsReq.isSetHospId();
        if (isSetHospId || isSetHospId2) {
            if (!isSetHospId || !isSetHospId2 || this.hospId != queryPatientsReq.hospId) {
                return false;
            }
        }
        boolean isSetCardTarget = isSetCardTarget();
        boolean isSetCardTarget2 = queryPatientsReq.isSetCardTarget();
        if (isSetCardTarget || isSetCardTarget2) {
            if (!isSetCardTarget || !isSetCardTarget2 || this.cardTarget != queryPatientsReq.cardTarget) {
                return false;
            }
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // The hash covers each field's presence flag followed by its value only when set, matching
        // equals, which treats two unset fields as equal whatever their stored values are.
        ArrayList arrayList = new ArrayList();
        boolean isSetHeader = isSetHeader();
        arrayList.add(Boolean.valueOf(isSetHeader));
        if (isSetHeader) {
            arrayList.add(this.header);
        }
        boolean isSetPatientId = isSetPatientId();
        arrayList.add(Boolean.valueOf(isSetPatientId));
        if (isSetPatientId) {
            arrayList.add(Long.valueOf(this.patientId));
        }
        boolean isSetName = isSetName();
        arrayList.add(Boolean.valueOf(isSetName));
        if (isSetName) {
            arrayList.add(this.name);
        }
        boolean isSetPhoneNo = isSetPhoneNo();
        arrayList.add(Boolean.valueOf(isSetPhoneNo));
        if (isSetPhoneNo) {
            arrayList.add(this.phoneNo);
        }
        boolean isSetHospId = isSetHospId();
        arrayList.add(Boolean.valueOf(isSetHospId));
        if (isSetHospId) {
            arrayList.add(Integer.valueOf(this.hospId));
        }
        boolean isSetCardTarget = isSetCardTarget();
        arrayList.add(Boolean.valueOf(isSetCardTarget));
        if (isSetCardTarget) {
            arrayList.add(Integer.valueOf(this.cardTarget));
        }
        return arrayList.hashCode();
    }

    @Override // java.lang.Comparable
    public int compareTo(QueryPatientsReq queryPatientsReq) {
        int compareTo;
        int compareTo2;
        int compareTo3;
        int compareTo4;
        int compareTo5;
        // A different runtime class is ordered by class name, so requests of different classes
        // never compare as equal here.
        if (!QueryPatientsReq.class.equals(queryPatientsReq.getClass())) {
            return QueryPatientsReq.class.getName().compareTo(queryPatientsReq.getClass().getName());
        }
        // For each field an unset value sorts before a set one, because Boolean false compares
        // lower than true; values are compared only when both sides have the field set.
        int compareTo6 = Boolean.valueOf(isSetHeader()).compareTo(Boolean.valueOf(queryPatientsReq.isSetHeader()));
        if (compareTo6 != 0) {
            return compareTo6;
        }
        if (isSetHeader() && (compareTo5 = TBaseHelper.compareTo(this.header, queryPatientsReq.header)) != 0) {
            return compareTo5;
        }
        int compareTo7 = Boolean.valueOf(isSetPatientId()).compareTo(Boolean.valueOf(queryPatientsReq.isSetPatientId()));
        if (compareTo7 != 0) {
            return compareTo7;
        }
        if (isSetPatientId() && (compareTo4 = TBaseHelper.compareTo(this.patientId, queryPatientsReq.patientId)) != 0) {
            return compareTo4;
        }
        int compareTo8 = Boolean.valueOf(isSetName()).compareTo(Boolean.valueOf(queryPatientsReq.isSetName()));
        if (compareTo8 != 0) {
            return compareTo8;
        }
        if (isSetName() && (compareTo3 = TBaseHelper.compareTo(this.name, queryPatientsReq.name)) != 0) {
            return compareTo3;
        }
        int compareTo9 = Boolean.valueOf(isSetPhoneNo()).compareTo(Boolean.valueOf(queryPatientsReq.isSetPhoneNo()));
        if (compareTo9 != 0) {
            return compareTo9;
        }
        if (isSetPhoneNo() && (compareTo2 = TBaseHelper.compareTo(this.phoneNo, queryPatientsReq.phoneNo)) != 0) {
            return compareTo2;
        }
        int compareTo10 = Boolean.valueOf(isSetHospId()).compareTo(Boolean.valueOf(queryPatientsReq.isSetHospId()));
        if (compareTo10 != 0) {
            return compareTo10;
        }
        if (isSetHospId() && (compareTo = TBaseHelper.compareTo(this.hospId, queryPatientsReq.hospId)) != 0) {
            return compareTo;
        }
        int compareTo11 = Boolean.valueOf(isSetCardTarget()).compareTo(Boolean.valueOf(queryPatientsReq.isSetCardTarget()));
        if (compareTo11 != 0) {
            return compareTo11;
        }
        // This is the last field, so the result is 0 when cardTarget is unset on both sides or
        // equal on both sides.
        if (!isSetCardTarget() || (compareTo = TBaseHelper.compareTo(this.cardTarget, queryPatientsReq.cardTarget)) == 0) {
            return 0;
        }
        return compareTo;
    }

    @Override // org.apache.thrift.TBase
    public _Fields fieldForId(int i) {
        return _Fields.findByThriftId(i);
    }

    @Override // org.apache.thrift.TBase
    public void read(TProtocol tProtocol) throws TException {
        // The scheme is looked up by the protocol's scheme class. Only StandardScheme is
        // registered, so any other scheme finds no entry and the call throws a
        // NullPointerException.
        schemes.get(tProtocol.getScheme()).getScheme().read(tProtocol, this);
    }

    @Override // org.apache.thrift.TBase
    public void write(TProtocol tProtocol) throws TException {
        schemes.get(tProtocol.getScheme()).getScheme().write(tProtocol, this);
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = new StringBuilder("QueryPatientsReq(");
        sb.append("header:");
        ReqHeader reqHeader = this.header;
        if (reqHeader == null) {
            sb.append("null");
        } else {
            sb.append(reqHeader);
        }
        // Optional primitives appear in the output only when set, while header, name and phoneNo
        // are always shown, printing "null" when they are absent.
        if (isSetPatientId()) {
            sb.append(", ");
            sb.append("patientId:");
            sb.append(this.patientId);
        }
        sb.append(", ");
        sb.append("name:");
        String str = this.name;
        if (str == null) {
            sb.append("null");
        } else {
            sb.append(str);
        }
        sb.append(", ");
        sb.append("phoneNo:");
        String str2 = this.phoneNo;
        if (str2 == null) {
            sb.append("null");
        } else {
            sb.append(str2);
        }
        if (isSetHospId()) {
            sb.append(", ");
            sb.append("hospId:");
            sb.append(this.hospId);
        }
        if (isSetCardTarget()) {
            sb.append(", ");
            sb.append("cardTarget:");
            sb.append(this.cardTarget);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Only a present header is checked. Missing name or phoneNo fields are not rejected here even
     * though the metadata lists them as default fields.
     */
    public void validate() throws TException {
        ReqHeader reqHeader = this.header;
        if (reqHeader != null) {
            reqHeader.validate();
        }
    }

    /**
     * Java serialization is routed through the compact Thrift protocol, so the serialized form is
     * the Thrift encoding rather than the default object layout.
     */
    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(objectOutputStream)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    private void readObject(ObjectInputStream objectInputStream) throws IOException {
        try {
            // The bitfield is zeroed before reading because Java deserialization does not run the
            // no-arg constructor or field initializers, so a stale value would leave optional
            // fields marked as set when the stream omitted them.
            this.__isset_bitfield = (byte) 0;
            read(new TCompactProtocol(new TIOStreamTransport(objectInputStream)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    private static class QueryPatientsReqStandardSchemeFactory implements SchemeFactory {
        private QueryPatientsReqStandardSchemeFactory() {
        }

        @Override
        public QueryPatientsReqStandardScheme getScheme() {
            return new QueryPatientsReqStandardScheme();
        }
    }

    private static class QueryPatientsReqStandardScheme extends StandardScheme<QueryPatientsReq> {
        private QueryPatientsReqStandardScheme() {
        }

        @Override
        public void read(TProtocol tProtocol, QueryPatientsReq queryPatientsReq) throws TException {
            tProtocol.readStructBegin();
            while (true) {
                TField readFieldBegin = tProtocol.readFieldBegin();
                byte b = readFieldBegin.type;
                // A field type of 0 is the stop marker that ends the struct. Validation runs only
                // after all fields are read, so a partly read struct is never validated.
                if (b == 0) {
                    tProtocol.readStructEnd();
                    queryPatientsReq.validate();
                    return;
                }
                switch (readFieldBegin.id) {
                    case 1:
                        // A field whose wire type does not match the expected type is skipped
                        // rather than rejected, so a peer with a different definition of this
                        // field does not break the read.
                        if (b != 12) {
                            TProtocolUtil.skip(tProtocol, b);
                            break;
                        } else {
                            queryPatientsReq.header = new ReqHeader();
                            queryPatientsReq.header.read(tProtocol);
                            // Passing true here leaves the header as read, because the IsSet
                            // setter only acts on false by clearing the field.
                            queryPatientsReq.setHeaderIsSet(true);
                            break;
                        }
                    case 2:
                        if (b != 10) {
                            TProtocolUtil.skip(tProtocol, b);
                            break;
                        } else {
                            queryPatientsReq.patientId = tProtocol.readI64();
                            queryPatientsReq.setPatientIdIsSet(true);
                            break;
                        }
                    case 3:
                        if (b != 11) {
                            TProtocolUtil.skip(tProtocol, b);
                            break;
                        } else {
                            queryPatientsReq.name = tProtocol.readString();
                            queryPatientsReq.setNameIsSet(true);
                            break;
                        }
                    case 4:
                        if (b != 11) {
                            TProtocolUtil.skip(tProtocol, b);
                            break;
                        } else {
                            queryPatientsReq.phoneNo = tProtocol.readString();
                            queryPatientsReq.setPhoneNoIsSet(true);
                            break;
                        }
                    case 5:
                        if (b != 8) {
                            TProtocolUtil.skip(tProtocol, b);
                            break;
                        } else {
                            queryPatientsReq.hospId = tProtocol.readI32();
                            queryPatientsReq.setHospIdIsSet(true);
                            break;
                        }
                    case 6:
                        if (b != 8) {
                            TProtocolUtil.skip(tProtocol, b);
                            break;
                        } else {
                            queryPatientsReq.cardTarget = tProtocol.readI32();
                            queryPatientsReq.setCardTargetIsSet(true);
                            break;
                        }
                    // Unknown field ids are skipped, which lets newer senders add fields without
                    // breaking this reader.
                    default:
                        TProtocolUtil.skip(tProtocol, b);
                        break;
                }
                tProtocol.readFieldEnd();
            }
        }

        @Override
        public void write(TProtocol tProtocol, QueryPatientsReq queryPatientsReq) throws TException {
            // Validation runs before anything is written, so a failure leaves the protocol
            // untouched.
            queryPatientsReq.validate();
            tProtocol.writeStructBegin(QueryPatientsReq.STRUCT_DESC);
            if (queryPatientsReq.header != null) {
                tProtocol.writeFieldBegin(QueryPatientsReq.HEADER_FIELD_DESC);
                queryPatientsReq.header.write(tProtocol);
                tProtocol.writeFieldEnd();
            }
            if (queryPatientsReq.isSetPatientId()) {
                tProtocol.writeFieldBegin(QueryPatientsReq.PATIENT_ID_FIELD_DESC);
                tProtocol.writeI64(queryPatientsReq.patientId);
                tProtocol.writeFieldEnd();
            }
            if (queryPatientsReq.name != null) {
                tProtocol.writeFieldBegin(QueryPatientsReq.NAME_FIELD_DESC);
                tProtocol.writeString(queryPatientsReq.name);
                tProtocol.writeFieldEnd();
            }
            if (queryPatientsReq.phoneNo != null) {
                tProtocol.writeFieldBegin(QueryPatientsReq.PHONE_NO_FIELD_DESC);
                tProtocol.writeString(queryPatientsReq.phoneNo);
                tProtocol.writeFieldEnd();
            }
            if (queryPatientsReq.isSetHospId()) {
                tProtocol.writeFieldBegin(QueryPatientsReq.HOSP_ID_FIELD_DESC);
                tProtocol.writeI32(queryPatientsReq.hospId);
                tProtocol.writeFieldEnd();
            }
            if (queryPatientsReq.isSetCardTarget()) {
                tProtocol.writeFieldBegin(QueryPatientsReq.CARD_TARGET_FIELD_DESC);
                tProtocol.writeI32(queryPatientsReq.cardTarget);
                tProtocol.writeFieldEnd();
            }
            // The stop marker is required by readers, which loop until they see a field of type 0.
            tProtocol.writeFieldStop();
            tProtocol.writeStructEnd();
        }
    }

    static {
        schemes.put(StandardScheme.class, new QueryPatientsReqStandardSchemeFactory());
        EnumMap enumMap = new EnumMap(_Fields.class);
        // The requirement level 3 marks the default fields and 2 the optional ones, which matches
        // the optionals array above.
        enumMap.put(_Fields.HEADER, new FieldMetaData("header", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, ReqHeader.class)));
        enumMap.put(_Fields.PATIENT_ID, new FieldMetaData("patientId", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I64)));
        enumMap.put(_Fields.NAME, new FieldMetaData("name", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        enumMap.put(_Fields.PHONE_NO, new FieldMetaData("phoneNo", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        enumMap.put(_Fields.HOSP_ID, new FieldMetaData("hospId", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I32)));
        enumMap.put(_Fields.CARD_TARGET, new FieldMetaData("cardTarget", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I32)));
        Map<_Fields, FieldMetaData> unmodifiableMap = Collections.unmodifiableMap(enumMap);
        metaDataMap = unmodifiableMap;
        // Registering the metadata lets Thrift look up this struct's field descriptions by class.
        FieldMetaData.addStructMetaDataMap(QueryPatientsReq.class, unmodifiableMap);
    }
}
