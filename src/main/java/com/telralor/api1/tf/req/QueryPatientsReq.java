/*
 * Holds a patient query request made of a header struct, a 64-bit patientId, name and phoneNo
 * strings, and two 32-bit values, hospId and cardTarget, and converts it to and from Apache Thrift
 * protocols. A reference field counts as present when it is non-null. The three primitive fields
 * record presence in a shared bit field, so an explicit zero can be told apart from an absent
 * value. read and write look up a scheme factory by the protocol's scheme class in a static map
 * filled at class load. The standard scheme walks fields by id and calls validate after reading
 * and before writing. Java serialization reuses the same path through the compact protocol.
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
     * Bit positions in __isset_bitfield for the three primitive fields. The setters, unsetters and
     * testers below pass the literals 0, 1 and 2 directly rather than these constants, so both
     * must stay in agreement.
     */
    private static final int __CARDTARGET_ISSET_ID = 2;
    private static final int __HOSPID_ISSET_ID = 1;
    private static final int __PATIENTID_ISSET_ID = 0;
    /**
     * Each descriptor pairs a wire name with its Thrift type and field id. write emits these ids,
     * and they must match the case labels in the read switch and in findByThriftId.
     */
    private static final TField CARD_TARGET_FIELD_DESC = new TField("cardTarget", TType.I32, (short) 6);
    private static final TField HEADER_FIELD_DESC = new TField("header", TType.STRUCT, (short) 1);
    private static final TField HOSP_ID_FIELD_DESC = new TField("hospId", TType.I32, (short) 5);
    private static final TField NAME_FIELD_DESC = new TField("name", TType.STRING, (short) 3);
    private static final TField PATIENT_ID_FIELD_DESC = new TField("patientId", TType.I64, (short) 2);
    private static final TField PHONE_NO_FIELD_DESC = new TField("phoneNo", TType.STRING, (short) 4);
    private static final TStruct STRUCT_DESC = new TStruct("QueryPatientsReq");
    /**
     * Maps a scheme class to its factory. read and write consult it with protocol.getScheme(), and
     * the static block at the end registers only StandardScheme.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
    /**
     * Unmodifiable map from each field to its requirement level and value type, built in the
     * static block and registered with FieldMetaData.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    /**
     * Lists the three fields whose metadata requirement is OPTIONAL, which are the same three
     * fields that carry bits in __isset_bitfield.
     */
    private static final _Fields[] optionals = new _Fields[]{_Fields.PATIENT_ID, _Fields.HOSP_ID, _Fields.CARD_TARGET};
    private int cardTarget;
    private ReqHeader header;
    private int hospId;
    /**
     * The low three bits mark whether patientId (bit 0), hospId (bit 1) and cardTarget (bit 2)
     * were assigned. The primitive fields default to 0, so these bits are the only record of
     * presence.
     */
    private byte __isset_bitfield = 0;
    private String name;
    private long patientId;
    private String phoneNo;

    /**
     * Maps each field to its short Thrift id and wire name. Generic accessors such as
     * setFieldValue, getFieldValue and isSet take these constants.
     */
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
            // Built once at class initialization from every constant and keyed by wire name. For
            // example, findByName("phoneNo") returns PHONE_NO, and an unknown name returns null.
            byName = new HashMap();
            Iterator it = EnumSet.allOf(_Fields.class).iterator();
            while (it.hasNext()) {
                _Fields field = (_Fields) it.next();
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Returns null for any id outside 1 to 6. fieldForId passes that null through unchanged.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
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
         * For example, an id of 7 throws IllegalArgumentException with the message "Field 7
         * doesn't exist!".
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

        @Override // org.apache.thrift.TFieldIdEnum
        public short getThriftFieldId() {
            return this._thriftId;
        }

        @Override // org.apache.thrift.TFieldIdEnum
        public String getFieldName() {
            return this._fieldName;
        }
    }

    /**
     * Changes only bit 2 and leaves cardTarget itself untouched. After setCardTargetIsSet(false),
     * getCardTarget still returns the old value, while equals, hashCode, compareTo and write treat
     * the field as absent.
     */
    public void setCardTargetIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 2, value);
    }

    public void setHospIdIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
    }

    public void setPatientIdIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
    }

    public QueryPatientsReq() {
    }

    /**
     * Assigns only the three reference fields. The isset bits stay 0, so patientId, hospId and
     * cardTarget remain absent until their setters run.
     */
    public QueryPatientsReq(ReqHeader header, String name, String phoneNo) {
        this();
        this.header = header;
        this.name = name;
        this.phoneNo = phoneNo;
    }

    /**
     * Copies the bit field first so the primitive fields keep their presence flags. Primitive
     * values are copied whether set or not, and the bits decide whether they count. The header
     * goes through the ReqHeader copy constructor only when non-null, and the string references
     * are shared.
     */
    public QueryPatientsReq(QueryPatientsReq other) {
        this.__isset_bitfield = other.__isset_bitfield;
        if (other.isSetHeader()) {
            this.header = new ReqHeader(other.header);
        }
        this.patientId = other.patientId;
        if (other.isSetName()) {
            this.name = other.name;
        }
        if (other.isSetPhoneNo()) {
            this.phoneNo = other.phoneNo;
        }
        this.hospId = other.hospId;
        this.cardTarget = other.cardTarget;
    }

    @Override // org.apache.thrift.TBase
    public QueryPatientsReq deepCopy() {
        return new QueryPatientsReq(this);
    }

    /**
     * Restores the freshly constructed state: references become null, and each primitive field has
     * its bit cleared and its value zeroed.
     */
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
     * Passing true has no effect, because a reference field counts as present exactly when it is
     * non-null. Only false changes anything, by nulling the field. The read scheme calls this with
     * true right after assigning a new header.
     */
    public void setHeaderIsSet(boolean value) {
        if (!value) {
            this.header = null;
        }
    }

    public long getPatientId() {
        return this.patientId;
    }

    /**
     * Stores the value and sets bit 0. A value of 0L still counts as present, so it is written to
     * the wire and takes part in equals.
     */
    public void setPatientId(long patientId) {
        this.patientId = patientId;
        setPatientIdIsSet(true);
    }

    /**
     * Clears only the bit. getPatientId keeps returning the previous value after the unset, but
     * nothing that checks presence sees it.
     */
    public void unsetPatientId() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
    }

    public boolean isSetPatientId() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    public String getName() {
        return this.name;
    }

    /**
     * Passing null has the same effect as unsetName, since presence is a non-null test.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void unsetName() {
        this.name = null;
    }

    public boolean isSetName() {
        return this.name != null;
    }

    public void setNameIsSet(boolean value) {
        if (!value) {
            this.name = null;
        }
    }

    public String getPhoneNo() {
        return this.phoneNo;
    }

    /**
     * As with name, a null phoneNo leaves the field absent, and write then omits it.
     */
    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void unsetPhoneNo() {
        this.phoneNo = null;
    }

    public boolean isSetPhoneNo() {
        return this.phoneNo != null;
    }

    public void setPhoneNoIsSet(boolean value) {
        if (!value) {
            this.phoneNo = null;
        }
    }

    public int getHospId() {
        return this.hospId;
    }

    /**
     * Stores the value and sets bit 1. Zero is recorded as present, just like any other value.
     */
    public void setHospId(int hospId) {
        this.hospId = hospId;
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

    /**
     * Stores the value and sets bit 2.
     */
    public void setCardTarget(int cardTarget) {
        this.cardTarget = cardTarget;
        setCardTargetIsSet(true);
    }

    public void unsetCardTarget() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 2);
    }

    public boolean isSetCardTarget() {
        return EncodingUtils.testBit(this.__isset_bitfield, 2);
    }

    @Override // org.apache.thrift.TBase
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case HEADER:
                if (value == null) {
                    unsetHeader();
                } else {
                    setHeader((ReqHeader) value);
                }
                break;
            case PATIENT_ID:
                if (value == null) {
                    unsetPatientId();
                } else {
                    setPatientId(((Long) value).longValue());
                }
                break;
            case NAME:
                if (value == null) {
                    unsetName();
                } else {
                    setName((String) value);
                }
                break;
            case PHONE_NO:
                if (value == null) {
                    unsetPhoneNo();
                } else {
                    setPhoneNo((String) value);
                }
                break;
            case HOSP_ID:
                if (value == null) {
                    unsetHospId();
                } else {
                    setHospId(((Integer) value).intValue());
                }
                break;
            case CARD_TARGET:
                if (value == null) {
                    unsetCardTarget();
                } else {
                    setCardTarget(((Integer) value).intValue());
                }
                break;
            default:
                break;
        }
    }

    @Override // org.apache.thrift.TBase
    public Object getFieldValue(_Fields field) {
        switch (field) {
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
                throw new IllegalStateException();
        }
    }

    @Override // org.apache.thrift.TBase
    public boolean isSet(_Fields field) {
        if (field != null) {
            switch (field) {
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
        throw new IllegalArgumentException();
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof QueryPatientsReq)) {
            return false;
        }
        return equals((QueryPatientsReq) obj);
    }

    /**
     * Checks each field in id order. Two objects match on a field when both leave it unset, or
     * both set it to equal values; a field set on only one side makes them unequal. For example,
     * hospId set to 0 differs from hospId unset, even though getHospId returns 0 for both.
     */
    public boolean equals(QueryPatientsReq other) {
        if (other == null) {
            return false;
        }
        boolean isSetHeader = isSetHeader();
        boolean otherIsSetHeader = other.isSetHeader();
        if (isSetHeader || otherIsSetHeader) {
            if (!isSetHeader || !otherIsSetHeader || !this.header.equals(other.header)) {
                return false;
            }
        }
        boolean isSetPatientId = isSetPatientId();
        boolean otherIsSetPatientId = other.isSetPatientId();
        if (isSetPatientId || otherIsSetPatientId) {
            if (!isSetPatientId || !otherIsSetPatientId || this.patientId != other.patientId) {
                return false;
            }
        }
        boolean isSetName = isSetName();
        boolean otherIsSetName = other.isSetName();
        if (isSetName || otherIsSetName) {
            if (!isSetName || !otherIsSetName || !this.name.equals(other.name)) {
                return false;
            }
        }
        boolean isSetPhoneNo = isSetPhoneNo();
        boolean otherIsSetPhoneNo = other.isSetPhoneNo();
        if (isSetPhoneNo || otherIsSetPhoneNo) {
            if (!isSetPhoneNo || !otherIsSetPhoneNo || !this.phoneNo.equals(other.phoneNo)) {
                return false;
            }
        }
        boolean isSetHospId = isSetHospId();
        boolean otherIsSetHospId = other.isSetHospId();
        if (isSetHospId || otherIsSetHospId) {
            if (!isSetHospId || !otherIsSetHospId || this.hospId != other.hospId) {
                return false;
            }
        }
        boolean isSetCardTarget = isSetCardTarget();
        boolean otherIsSetCardTarget = other.isSetCardTarget();
        if (isSetCardTarget || otherIsSetCardTarget) {
            if (!isSetCardTarget || !otherIsSetCardTarget || this.cardTarget != other.cardTarget) {
                return false;
            }
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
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
    public int compareTo(QueryPatientsReq other) {
        // One variable serves both hospId and cardTarget, and it is reassigned before each use.
        int hospIdOrCardTargetComparison;
        int phoneNoComparison;
        int nameComparison;
        int patientIdComparison;
        int headerComparison;
        if (!QueryPatientsReq.class.equals(other.getClass())) {
            return QueryPatientsReq.class.getName().compareTo(other.getClass().getName());
        }
        int isSetHeaderComparison = Boolean.valueOf(isSetHeader()).compareTo(Boolean.valueOf(other.isSetHeader()));
        if (isSetHeaderComparison != 0) {
            return isSetHeaderComparison;
        }
        if (isSetHeader() && (headerComparison = TBaseHelper.compareTo(this.header, other.header)) != 0) {
            return headerComparison;
        }
        int isSetPatientIdComparison = Boolean.valueOf(isSetPatientId()).compareTo(Boolean.valueOf(other.isSetPatientId()));
        if (isSetPatientIdComparison != 0) {
            return isSetPatientIdComparison;
        }
        if (isSetPatientId() && (patientIdComparison = TBaseHelper.compareTo(this.patientId, other.patientId)) != 0) {
            return patientIdComparison;
        }
        int isSetNameComparison = Boolean.valueOf(isSetName()).compareTo(Boolean.valueOf(other.isSetName()));
        if (isSetNameComparison != 0) {
            return isSetNameComparison;
        }
        if (isSetName() && (nameComparison = TBaseHelper.compareTo(this.name, other.name)) != 0) {
            return nameComparison;
        }
        int isSetPhoneNoComparison = Boolean.valueOf(isSetPhoneNo()).compareTo(Boolean.valueOf(other.isSetPhoneNo()));
        if (isSetPhoneNoComparison != 0) {
            return isSetPhoneNoComparison;
        }
        if (isSetPhoneNo() && (phoneNoComparison = TBaseHelper.compareTo(this.phoneNo, other.phoneNo)) != 0) {
            return phoneNoComparison;
        }
        int isSetHospIdComparison = Boolean.valueOf(isSetHospId()).compareTo(Boolean.valueOf(other.isSetHospId()));
        if (isSetHospIdComparison != 0) {
            return isSetHospIdComparison;
        }
        if (isSetHospId() && (hospIdOrCardTargetComparison = TBaseHelper.compareTo(this.hospId, other.hospId)) != 0) {
            return hospIdOrCardTargetComparison;
        }
        int isSetCardTargetComparison = Boolean.valueOf(isSetCardTarget()).compareTo(Boolean.valueOf(other.isSetCardTarget()));
        if (isSetCardTargetComparison != 0) {
            return isSetCardTargetComparison;
        }
        // Returns 0 when cardTarget is unset on both sides or equal on both, and otherwise returns
        // the cardTarget comparison.
        if (!isSetCardTarget() || (hospIdOrCardTargetComparison = TBaseHelper.compareTo(this.cardTarget, other.cardTarget)) == 0) {
            return 0;
        }
        return hospIdOrCardTargetComparison;
    }

    @Override // org.apache.thrift.TBase
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    @Override // org.apache.thrift.TBase
    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    @Override // org.apache.thrift.TBase
    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = new StringBuilder("QueryPatientsReq(");
        sb.append("header:");
        if (this.header == null) {
            sb.append("null");
        } else {
            sb.append(this.header);
        }
        if (isSetPatientId()) {
            sb.append(", ");
            sb.append("patientId:");
            sb.append(this.patientId);
        }
        sb.append(", ");
        sb.append("name:");
        if (this.name == null) {
            sb.append("null");
        } else {
            sb.append(this.name);
        }
        sb.append(", ");
        sb.append("phoneNo:");
        if (this.phoneNo == null) {
            sb.append("null");
        } else {
            sb.append(this.phoneNo);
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
     * Checks no required fields of its own and only recurses into the header when present. Because
     * it runs at the end of read and at the start of write, an exception from header.validate
     * aborts either one.
     */
    public void validate() throws TException {
        if (this.header != null) {
            this.header.validate();
        }
    }

    /**
     * Java serialization hook that writes the compact Thrift encoding into the object stream,
     * wrapping any TException in an IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Clears the presence bits first, so that after the read only fields present in the stream are
     * marked set.
     */
    private void readObject(ObjectInputStream in) throws IOException {
        try {
            this.__isset_bitfield = (byte) 0;
            read(new TCompactProtocol(new TIOStreamTransport(in)));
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
        public void read(TProtocol iprot, QueryPatientsReq struct) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField schemeField = iprot.readFieldBegin();
                byte type = schemeField.type;
                if (type == TType.STOP) {
                    iprot.readStructEnd();
                    struct.validate();
                    return;
                }
                switch (schemeField.id) {
                    case 1:
                        if (type != TType.STRUCT) {
                            TProtocolUtil.skip(iprot, type);
                            break;
                        } else {
                            // Creates a new ReqHeader for each header field read, replacing any
                            // existing one, and lets it read itself from the same protocol.
                            struct.header = new ReqHeader();
                            struct.header.read(iprot);
                            struct.setHeaderIsSet(true);
                            break;
                        }
                    case 2:
                        if (type != TType.I64) {
                            TProtocolUtil.skip(iprot, type);
                            break;
                        } else {
                            struct.patientId = iprot.readI64();
                            struct.setPatientIdIsSet(true);
                            break;
                        }
                    case 3:
                        if (type != TType.STRING) {
                            TProtocolUtil.skip(iprot, type);
                            break;
                        } else {
                            struct.name = iprot.readString();
                            struct.setNameIsSet(true);
                            break;
                        }
                    case 4:
                        if (type != TType.STRING) {
                            TProtocolUtil.skip(iprot, type);
                            break;
                        } else {
                            struct.phoneNo = iprot.readString();
                            struct.setPhoneNoIsSet(true);
                            break;
                        }
                    case 5:
                        if (type != TType.I32) {
                            TProtocolUtil.skip(iprot, type);
                            break;
                        } else {
                            struct.hospId = iprot.readI32();
                            struct.setHospIdIsSet(true);
                            break;
                        }
                    case 6:
                        if (type != TType.I32) {
                            TProtocolUtil.skip(iprot, type);
                            break;
                        } else {
                            struct.cardTarget = iprot.readI32();
                            struct.setCardTargetIsSet(true);
                            break;
                        }
                    default:
                        TProtocolUtil.skip(iprot, type);
                        break;
                }
                // Called after every field, including skipped ones, so the protocol's field
                // framing stays balanced.
                iprot.readFieldEnd();
            }
        }

        @Override
        public void write(TProtocol oprot, QueryPatientsReq struct) throws TException {
            struct.validate();
            oprot.writeStructBegin(QueryPatientsReq.STRUCT_DESC);
            if (struct.header != null) {
                oprot.writeFieldBegin(QueryPatientsReq.HEADER_FIELD_DESC);
                struct.header.write(oprot);
                oprot.writeFieldEnd();
            }
            if (struct.isSetPatientId()) {
                oprot.writeFieldBegin(QueryPatientsReq.PATIENT_ID_FIELD_DESC);
                oprot.writeI64(struct.patientId);
                oprot.writeFieldEnd();
            }
            if (struct.name != null) {
                oprot.writeFieldBegin(QueryPatientsReq.NAME_FIELD_DESC);
                oprot.writeString(struct.name);
                oprot.writeFieldEnd();
            }
            if (struct.phoneNo != null) {
                oprot.writeFieldBegin(QueryPatientsReq.PHONE_NO_FIELD_DESC);
                oprot.writeString(struct.phoneNo);
                oprot.writeFieldEnd();
            }
            if (struct.isSetHospId()) {
                oprot.writeFieldBegin(QueryPatientsReq.HOSP_ID_FIELD_DESC);
                oprot.writeI32(struct.hospId);
                oprot.writeFieldEnd();
            }
            if (struct.isSetCardTarget()) {
                oprot.writeFieldBegin(QueryPatientsReq.CARD_TARGET_FIELD_DESC);
                oprot.writeI32(struct.cardTarget);
                oprot.writeFieldEnd();
            }
            // Emits the STOP marker that the read loop waits for before ending the struct.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    static {
        // Registers the standard scheme and builds the metadata map. header, name and phoneNo get
        // DEFAULT requirement and the three primitives get OPTIONAL, which matches how write
        // decides what to emit.
        schemes.put(StandardScheme.class, new QueryPatientsReqStandardSchemeFactory());
        EnumMap enumMap = new EnumMap(_Fields.class);
        enumMap.put(_Fields.HEADER, new FieldMetaData("header", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, ReqHeader.class)));
        enumMap.put(_Fields.PATIENT_ID, new FieldMetaData("patientId", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I64)));
        enumMap.put(_Fields.NAME, new FieldMetaData("name", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        enumMap.put(_Fields.PHONE_NO, new FieldMetaData("phoneNo", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        enumMap.put(_Fields.HOSP_ID, new FieldMetaData("hospId", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I32)));
        enumMap.put(_Fields.CARD_TARGET, new FieldMetaData("cardTarget", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I32)));
        metaDataMap = Collections.unmodifiableMap(enumMap);
        FieldMetaData.addStructMetaDataMap(QueryPatientsReq.class, metaDataMap);
    }
}
