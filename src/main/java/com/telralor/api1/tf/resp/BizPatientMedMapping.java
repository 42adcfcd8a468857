/*
 * Holds one patient mapping record of fourteen fields and moves it to and from Apache Thrift
 * protocols. The nested _Fields enum ties each field's numeric Thrift id to its name, while the
 * static descriptors and metadata map give each id its wire type. The nested standard scheme uses
 * them to read fields in any order and to write them in ascending id order. String fields count as
 * present when non-null. The six numeric fields keep presence in one shared flag byte that the
 * setters, unset methods, equals, hashCode, compareTo, toString and the writer all consult, and
 * Java serialization is routed through the same Thrift reader and writer over the compact
 * protocol.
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

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Implements TBase so Thrift code can read and write it generically, Comparable so records sort by
 * field content, and Serializable through the custom writeObject and readObject at the end of the
 * class.
 */
public class BizPatientMedMapping implements Serializable, Cloneable, Comparable<BizPatientMedMapping>,
        TBase<BizPatientMedMapping, BizPatientMedMapping._Fields> {
    /**
     * Each constant pairs the field's Thrift id, which is what travels on the wire, with its field
     * name, which is what findByName and the metadata use. The ids here must agree with the TField
     * descriptors and with the cases of the reader's switch, or values are stored in the wrong
     * member or skipped.
     */
    public enum _Fields implements TFieldIdEnum {
        PATIENT_NAME((short) 1, "patientName"), HIS_PATIENT_ID((short) 2, "hisPatientId"), HOSPITAL_ID((short) 3,
                "hospitalId"), ID((short) 4, "id"), PATIENT_ID((short) 5, "patientId"), ENABLE((short) 6, "enable"),
        APP_KIND((short) 7, "appKind"), APP_TYPE((short) 8, "appType"), BIND_DATE((short) 9, "bindDate"), HOSPITAL_NAME(
                (short) 10, "hospitalName"), MARK_NO((short) 11, "markNo"), MARK_TYPE((short) 12, "markType"), BAR_CODE(
                (short) 13, "barCode"), IS_DEFAULT((short) 14, "isDefault");

        /**
         * Filled once in the static block below and never modified afterwards, so a name lookup
         * costs one hash probe.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                // Keys are the same camelCase names passed to each constant's constructor, such as
                // "hisPatientId".
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Find the _Fields constant that matches name, or null if its not found.
         */
        public static _Fields findByName(String name) {
            // Matching is exact and case-sensitive, so "patientName" finds PATIENT_NAME while
            // "PATIENT_NAME" or "patientname" returns null.
            return byName.get(name);
        }

        /**
         * Find the _Fields constant that matches fieldId, or null if its not found.
         */
        public static _Fields findByThriftId(int fieldId) {
            // Ids outside 1 to 14, such as 0 or 15, fall to the default and return null;
            // fieldForId exposes this lookup, and the struct reader handles such ids on its own by
            // skipping them.
            switch (fieldId) {
                case 1: // PATIENT_NAME
                    return PATIENT_NAME;
                case 2: // HIS_PATIENT_ID
                    return HIS_PATIENT_ID;
                case 3: // HOSPITAL_ID
                    return HOSPITAL_ID;
                case 4: // ID
                    return ID;
                case 5: // PATIENT_ID
                    return PATIENT_ID;
                case 6: // ENABLE
                    return ENABLE;
                case 7: // APP_KIND
                    return APP_KIND;
                case 8: // APP_TYPE
                    return APP_TYPE;
                case 9: // BIND_DATE
                    return BIND_DATE;
                case 10: // HOSPITAL_NAME
                    return HOSPITAL_NAME;
                case 11: // MARK_NO
                    return MARK_NO;
                case 12: // MARK_TYPE
                    return MARK_TYPE;
                case 13: // BAR_CODE
                    return BAR_CODE;
                case 14: // IS_DEFAULT
                    return IS_DEFAULT;
                default:
                    return null;
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, throwing an exception if it is not found.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            // Meant for callers that treat an unknown id as an error rather than as data to skip;
            // for example, findByThriftIdOrThrow(15) throws with the message "Field 15 doesn't
            // exist!".
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            return fields;
        }

        /**
         * Stored as a short to match the id width of Thrift's TField, so it can be compared
         * directly with a field header id.
         */
        private final short _thriftId;

        private final String _fieldName;

        _Fields(short thriftId, String fieldName) {
            _thriftId = thriftId;
            _fieldName = fieldName;
        }

        public String getFieldName() {
            return _fieldName;
        }

        public short getThriftFieldId() {
            return _thriftId;
        }
    }

    // isset id assignments
    private static final int __APPKIND_ISSET_ID = 4;
    /**
     * Bit positions inside __isset_bitfield for the six numeric fields. Positions 0 to 5 are used,
     * leaving two spare bits in the byte. For example, setting hospitalId (bit 0) and appType (bit
     * 5) gives the byte the value 1 + 32 = 33.
     */
    private static final int __APPTYPE_ISSET_ID = 5;
    private static final int __ENABLE_ISSET_ID = 3;
    private static final int __HOSPITALID_ISSET_ID = 0;
    private static final int __ID_ISSET_ID = 1;
    private static final int __PATIENTID_ISSET_ID = 2;
    /**
     * Struct and field descriptors handed to the protocol by the writer; each descriptor's type
     * and id decide how the value is encoded, and the reader's type checks use the same TType for
     * each id.
     */
    private static final TStruct STRUCT_DESC = new TStruct("BizPatientMedMapping");
    private static final TField PATIENT_NAME_FIELD_DESC = new TField("patientName", TType.STRING, (short) 1);
    private static final TField HIS_PATIENT_ID_FIELD_DESC = new TField("hisPatientId", TType.STRING, (short) 2);
    private static final TField HOSPITAL_ID_FIELD_DESC = new TField("hospitalId", TType.I32, (short) 3);
    private static final TField ID_FIELD_DESC = new TField("id", TType.I64, (short) 4);
    private static final TField PATIENT_ID_FIELD_DESC = new TField("patientId", TType.I64, (short) 5);
    private static final TField ENABLE_FIELD_DESC = new TField("enable", TType.I32, (short) 6);
    private static final TField APP_KIND_FIELD_DESC = new TField("appKind", TType.I32, (short) 7);
    private static final TField APP_TYPE_FIELD_DESC = new TField("appType", TType.I32, (short) 8);
    private static final TField BIND_DATE_FIELD_DESC = new TField("bindDate", TType.STRING, (short) 9);
    private static final TField HOSPITAL_NAME_FIELD_DESC = new TField("hospitalName", TType.STRING, (short) 10);
    private static final TField MARK_NO_FIELD_DESC = new TField("markNo", TType.STRING, (short) 11);
    private static final TField MARK_TYPE_FIELD_DESC = new TField("markType", TType.STRING, (short) 12);
    private static final TField BAR_CODE_FIELD_DESC = new TField("barCode", TType.STRING, (short) 13);
    private static final TField IS_DEFAULT_FIELD_DESC = new TField("isDefault", TType.STRING, (short) 14);
    /**
     * Maps a protocol's scheme class to a factory. read and write look up iprot.getScheme() here,
     * and the static block registers only StandardScheme.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    private static final _Fields optionals[] =
            {_Fields.HOSPITAL_ID, _Fields.ID, _Fields.PATIENT_ID, _Fields.ENABLE, _Fields.APP_KIND, _Fields.APP_TYPE};
    /**
     * Unmodifiable per-field metadata. The six numeric fields are OPTIONAL and the eight string
     * fields DEFAULT, which matches the writer sending numbers only when their flag bit is set and
     * strings whenever they are non-null.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        // Registering the factory during class initialization, before any instance exists, is what
        // lets read and write find a scheme for StandardScheme protocols.
        schemes.put(StandardScheme.class, new BizPatientMedMappingStandardSchemeFactory());
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.PATIENT_NAME,
                new FieldMetaData("patientName", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.HIS_PATIENT_ID, new FieldMetaData("hisPatientId", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.HOSPITAL_ID,
                new FieldMetaData("hospitalId", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.ID,
                new FieldMetaData("id", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I64)));
        tmpMap.put(_Fields.PATIENT_ID,
                new FieldMetaData("patientId", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I64)));
        tmpMap.put(_Fields.ENABLE,
                new FieldMetaData("enable", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.APP_KIND,
                new FieldMetaData("appKind", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.APP_TYPE,
                new FieldMetaData("appType", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.BIND_DATE,
                new FieldMetaData("bindDate", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.HOSPITAL_NAME,
                new FieldMetaData("hospitalName", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.MARK_NO,
                new FieldMetaData("markNo", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.MARK_TYPE,
                new FieldMetaData("markType", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.BAR_CODE,
                new FieldMetaData("barCode", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.IS_DEFAULT,
                new FieldMetaData("isDefault", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Publishes the metadata under this class, so Thrift helpers that look up struct metadata
        // by class can find it.
        FieldMetaData.addStructMetaDataMap(BizPatientMedMapping.class, metaDataMap);
    }

    /**
     * Reader and writer for protocols that use the standard scheme. It has no fields of its own,
     * so every instance behaves the same.
     */
    private static class BizPatientMedMappingStandardScheme extends StandardScheme<BizPatientMedMapping> {

        @Override
        public void read(
                org.apache.thrift.protocol.TProtocol iprot,
                BizPatientMedMapping struct)
                throws TException {
            TField schemeField;
            // Nothing is cleared before reading, so fields missing from the input keep whatever
            // this object already held; reading into a reused instance mixes old and new values
            // unless clear is called first.
            iprot.readStructBegin();
            // Loops over field headers until the STOP marker. The header id picks the member, and
            // its type must equal the expected wire type. Otherwise the value is skipped, so a
            // sender with a different type for a field, or a field id this class lacks, does not
            // stop the read.
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1: // PATIENT_NAME
                        if (schemeField.type == TType.STRING) {
                            struct.patientName = iprot.readString();
                            // String fields have no flag bit: non-null means present, so
                            // setPatientNameIsSet(true) leaves the value just read untouched.
                            struct.setPatientNameIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // HIS_PATIENT_ID
                        if (schemeField.type == TType.STRING) {
                            struct.hisPatientId = iprot.readString();
                            struct.setHisPatientIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // HOSPITAL_ID
                        if (schemeField.type == TType.I32) {
                            struct.hospitalId = iprot.readI32();
                            // Numeric fields have no null state, so presence is recorded by
                            // setting bit 0 of the flag byte. Without this call, write, equals and
                            // toString would treat the value just read as absent.
                            struct.setHospitalIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4: // ID
                        if (schemeField.type == TType.I64) {
                            struct.id = iprot.readI64();
                            // Sets bit 1; the value has already been stored in the field, and the
                            // bit is what makes it count.
                            struct.setIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5: // PATIENT_ID
                        if (schemeField.type == TType.I64) {
                            struct.patientId = iprot.readI64();
                            struct.setPatientIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 6: // ENABLE
                        if (schemeField.type == TType.I32) {
                            struct.enable = iprot.readI32();
                            struct.setEnableIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 7: // APP_KIND
                        if (schemeField.type == TType.I32) {
                            struct.appKind = iprot.readI32();
                            struct.setAppKindIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 8: // APP_TYPE
                        if (schemeField.type == TType.I32) {
                            struct.appType = iprot.readI32();
                            struct.setAppTypeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 9: // BIND_DATE
                        if (schemeField.type == TType.STRING) {
                            struct.bindDate = iprot.readString();
                            struct.setBindDateIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 10: // HOSPITAL_NAME
                        if (schemeField.type == TType.STRING) {
                            struct.hospitalName = iprot.readString();
                            struct.setHospitalNameIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 11: // MARK_NO
                        if (schemeField.type == TType.STRING) {
                            struct.markNo = iprot.readString();
                            struct.setMarkNoIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 12: // MARK_TYPE
                        if (schemeField.type == TType.STRING) {
                            struct.markType = iprot.readString();
                            struct.setMarkTypeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 13: // BAR_CODE
                        if (schemeField.type == TType.STRING) {
                            struct.barCode = iprot.readString();
                            struct.setBarCodeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 14: // IS_DEFAULT
                        if (schemeField.type == TType.STRING) {
                            struct.isDefault = iprot.readString();
                            struct.setIsDefaultIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    // Ids 0, negatives and 15 or more are consumed by skip, so the stream stays
                    // aligned on the next field header.
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();

            // validate performs no checks, so any mix of present and absent fields is accepted
            // after reading.
            struct.validate();
        }

        @Override
        public void write(
                org.apache.thrift.protocol.TProtocol oprot,
                BizPatientMedMapping struct)
                throws TException {
            // Fields are written in ascending id order, 1 to 14, each framed by writeFieldBegin
            // and writeFieldEnd.
            struct.validate();
            oprot.writeStructBegin(STRUCT_DESC);
            // Strings are written only when non-null and numbers only when their flag bit is set,
            // so an absent field produces no bytes and a reader sees it as missing rather than as
            // null or zero.
            if (struct.patientName != null) {
                oprot.writeFieldBegin(PATIENT_NAME_FIELD_DESC);
                oprot.writeString(struct.patientName);
                oprot.writeFieldEnd();
            }
            if (struct.hisPatientId != null) {
                oprot.writeFieldBegin(HIS_PATIENT_ID_FIELD_DESC);
                oprot.writeString(struct.hisPatientId);
                oprot.writeFieldEnd();
            }
            // The flag bit, not the value, decides output: a hospitalId of 0 with its bit set is
            // written, while a leftover 42 after unsetHospitalId is not.
            if (struct.isSetHospitalId()) {
                oprot.writeFieldBegin(HOSPITAL_ID_FIELD_DESC);
                oprot.writeI32(struct.hospitalId);
                oprot.writeFieldEnd();
            }
            if (struct.isSetId()) {
                oprot.writeFieldBegin(ID_FIELD_DESC);
                oprot.writeI64(struct.id);
                oprot.writeFieldEnd();
            }
            if (struct.isSetPatientId()) {
                oprot.writeFieldBegin(PATIENT_ID_FIELD_DESC);
                oprot.writeI64(struct.patientId);
                oprot.writeFieldEnd();
            }
            if (struct.isSetEnable()) {
                oprot.writeFieldBegin(ENABLE_FIELD_DESC);
                oprot.writeI32(struct.enable);
                oprot.writeFieldEnd();
            }
            if (struct.isSetAppKind()) {
                oprot.writeFieldBegin(APP_KIND_FIELD_DESC);
                oprot.writeI32(struct.appKind);
                oprot.writeFieldEnd();
            }
            if (struct.isSetAppType()) {
                oprot.writeFieldBegin(APP_TYPE_FIELD_DESC);
                oprot.writeI32(struct.appType);
                oprot.writeFieldEnd();
            }
            if (struct.bindDate != null) {
                oprot.writeFieldBegin(BIND_DATE_FIELD_DESC);
                oprot.writeString(struct.bindDate);
                oprot.writeFieldEnd();
            }
            if (struct.hospitalName != null) {
                oprot.writeFieldBegin(HOSPITAL_NAME_FIELD_DESC);
                oprot.writeString(struct.hospitalName);
                oprot.writeFieldEnd();
            }
            if (struct.markNo != null) {
                oprot.writeFieldBegin(MARK_NO_FIELD_DESC);
                oprot.writeString(struct.markNo);
                oprot.writeFieldEnd();
            }
            if (struct.markType != null) {
                oprot.writeFieldBegin(MARK_TYPE_FIELD_DESC);
                oprot.writeString(struct.markType);
                oprot.writeFieldEnd();
            }
            if (struct.barCode != null) {
                oprot.writeFieldBegin(BAR_CODE_FIELD_DESC);
                oprot.writeString(struct.barCode);
                oprot.writeFieldEnd();
            }
            if (struct.isDefault != null) {
                oprot.writeFieldBegin(IS_DEFAULT_FIELD_DESC);
                oprot.writeString(struct.isDefault);
                oprot.writeFieldEnd();
            }
            // The STOP marker ends the field list; the reader's loop relies on it to stop.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    private static class BizPatientMedMappingStandardSchemeFactory implements SchemeFactory {
        /**
         * Returns a new scheme on each call.
         */
        public BizPatientMedMappingStandardScheme getScheme() {
            return new BizPatientMedMappingStandardScheme();
        }
    }

    /**
     * One bit per numeric field, positioned by the __*_ISSET_ID constants. It starts at 0, so a
     * new object has all six numbers absent even though their stored values are 0.
     */
    private byte __isset_bitfield = 0;
    /**
     * The eight String fields use null as their absent marker instead of a flag bit.
     */
    private String patientName;
    private String hisPatientId;
    private int hospitalId; // optional
    private long id; // optional
    private long patientId; // optional
    private int enable; // optional
    private int appKind; // optional
    private int appType; // optional
    private String bindDate;
    private String hospitalName;
    private String markNo;
    private String markType;
    private String barCode;
    private String isDefault;

    /**
     * Leaves every string null and every flag bit clear, so a new object writes nothing but the
     * STOP marker.
     */
    public BizPatientMedMapping() {
    }

    /**
     * Sets only the eight string fields; the numeric fields stay absent until their setters run.
     * Passing null for an argument leaves that field absent.
     */
    public BizPatientMedMapping(
            String patientName,
            String hisPatientId,
            String bindDate,
            String hospitalName,
            String markNo,
            String markType,
            String barCode,
            String isDefault) {
        this();
        this.patientName = patientName;
        this.hisPatientId = hisPatientId;
        this.bindDate = bindDate;
        this.hospitalName = hospitalName;
        this.markNo = markNo;
        this.markType = markType;
        this.barCode = barCode;
        this.isDefault = isDefault;
    }

    /**
     * Copies the flag byte first, so each numeric field keeps its presence. It then copies the six
     * numbers whether or not they are set, since an absent number's value is ignored by write,
     * equals and hashCode. String references are shared, which is enough because Java strings are
     * immutable.
     */
    public BizPatientMedMapping(BizPatientMedMapping other) {
        __isset_bitfield = other.__isset_bitfield;
        if (other.isSetPatientName()) {
            this.patientName = other.patientName;
        }
        if (other.isSetHisPatientId()) {
            this.hisPatientId = other.hisPatientId;
        }
        this.hospitalId = other.hospitalId;
        this.id = other.id;
        this.patientId = other.patientId;
        this.enable = other.enable;
        this.appKind = other.appKind;
        this.appType = other.appType;
        if (other.isSetBindDate()) {
            this.bindDate = other.bindDate;
        }
        if (other.isSetHospitalName()) {
            this.hospitalName = other.hospitalName;
        }
        if (other.isSetMarkNo()) {
            this.markNo = other.markNo;
        }
        if (other.isSetMarkType()) {
            this.markType = other.markType;
        }
        if (other.isSetBarCode()) {
            this.barCode = other.barCode;
        }
        if (other.isSetIsDefault()) {
            this.isDefault = other.isDefault;
        }
    }

    /**
     * Every field is a primitive or a String, so the copy constructor already yields an object
     * that shares no mutable state with this one.
     */
    public BizPatientMedMapping deepCopy() {
        return new BizPatientMedMapping(this);
    }

    @Override
    public void clear() {
        // Nulls every string and clears every flag bit. It also zeroes the numbers, because
        // getters return the stored value whether or not the field is set, and stale values would
        // otherwise linger.
        this.patientName = null;
        this.hisPatientId = null;
        setHospitalIdIsSet(false);
        this.hospitalId = 0;
        setIdIsSet(false);
        this.id = 0;
        setPatientIdIsSet(false);
        this.patientId = 0;
        setEnableIsSet(false);
        this.enable = 0;
        setAppKindIsSet(false);
        this.appKind = 0;
        setAppTypeIsSet(false);
        this.appType = 0;
        this.bindDate = null;
        this.hospitalName = null;
        this.markNo = null;
        this.markType = null;
        this.barCode = null;
        this.isDefault = null;
    }

    public String getPatientName() {
        return this.patientName;
    }

    /**
     * Passing null here has the same effect as unsetPatientName.
     */
    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void unsetPatientName() {
        this.patientName = null;
    }

    public boolean isSetPatientName() {
        return this.patientName != null;
    }

    /**
     * Only false has an effect, nulling the field. Presence comes from non-null, so true cannot
     * mark a null string as present.
     */
    public void setPatientNameIsSet(boolean value) {
        if (!value) {
            this.patientName = null;
        }
    }

    public String getHisPatientId() {
        return this.hisPatientId;
    }

    public void setHisPatientId(String hisPatientId) {
        this.hisPatientId = hisPatientId;
    }

    public void unsetHisPatientId() {
        this.hisPatientId = null;
    }

    /**
     * Presence of hisPatientId is derived from the reference alone; an empty string counts as
     * present.
     */
    public boolean isSetHisPatientId() {
        return this.hisPatientId != null;
    }

    public void setHisPatientIdIsSet(boolean value) {
        if (!value) {
            this.hisPatientId = null;
        }
    }

    /**
     * Returns the stored int even when the field is absent, so 0 may mean either zero or never
     * set; isSetHospitalId tells them apart.
     */
    public int getHospitalId() {
        return this.hospitalId;
    }

    /**
     * Stores the value and marks it present in one step.
     */
    public void setHospitalId(int hospitalId) {
        this.hospitalId = hospitalId;
        setHospitalIdIsSet(true);
    }

    public void unsetHospitalId() {
        // Clears only the flag bit and keeps the stored int, so getHospitalId still returns the
        // old value while write, equals, hashCode and toString ignore it.
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __HOSPITALID_ISSET_ID);
    }

    public boolean isSetHospitalId() {
        return EncodingUtils.testBit(__isset_bitfield, __HOSPITALID_ISSET_ID);
    }

    public void setHospitalIdIsSet(boolean value) {
        // EncodingUtils.setBit sets or clears bit 0 as value says and returns the new byte, which
        // must be stored back because the byte is a primitive.
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __HOSPITALID_ISSET_ID, value);
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
        setIdIsSet(true);
    }

    public void unsetId() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ID_ISSET_ID);
    }

    public boolean isSetId() {
        return EncodingUtils.testBit(__isset_bitfield, __ID_ISSET_ID);
    }

    public void setIdIsSet(boolean value) {
        // Bit 1 of the flag byte; with id and patientId both set, the byte holds at least 2 + 4 =
        // 6.
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ID_ISSET_ID, value);
    }

    public long getPatientId() {
        return this.patientId;
    }

    public void setPatientId(long patientId) {
        this.patientId = patientId;
        setPatientIdIsSet(true);
    }

    public void unsetPatientId() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PATIENTID_ISSET_ID);
    }

    public boolean isSetPatientId() {
        return EncodingUtils.testBit(__isset_bitfield, __PATIENTID_ISSET_ID);
    }

    public void setPatientIdIsSet(boolean value) {
        // Bit 2 of the flag byte.
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PATIENTID_ISSET_ID, value);
    }

    public int getEnable() {
        return this.enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
        setEnableIsSet(true);
    }

    public void unsetEnable() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ENABLE_ISSET_ID);
    }

    public boolean isSetEnable() {
        return EncodingUtils.testBit(__isset_bitfield, __ENABLE_ISSET_ID);
    }

    public void setEnableIsSet(boolean value) {
        // Bit 3 of the flag byte, worth 8 when set.
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ENABLE_ISSET_ID, value);
    }

    public int getAppKind() {
        return this.appKind;
    }

    public void setAppKind(int appKind) {
        this.appKind = appKind;
        setAppKindIsSet(true);
    }

    public void unsetAppKind() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __APPKIND_ISSET_ID);
    }

    public boolean isSetAppKind() {
        return EncodingUtils.testBit(__isset_bitfield, __APPKIND_ISSET_ID);
    }

    public void setAppKindIsSet(boolean value) {
        // Bit 4 of the flag byte, worth 16 when set.
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __APPKIND_ISSET_ID, value);
    }

    public int getAppType() {
        return this.appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
        setAppTypeIsSet(true);
    }

    public void unsetAppType() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __APPTYPE_ISSET_ID);
    }

    public boolean isSetAppType() {
        return EncodingUtils.testBit(__isset_bitfield, __APPTYPE_ISSET_ID);
    }

    public void setAppTypeIsSet(boolean value) {
        // Bit 5 of the flag byte, worth 32 when set; this is the highest bit in use.
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __APPTYPE_ISSET_ID, value);
    }

    /**
     * Kept as text: no parsing or format check happens anywhere in this class.
     */
    public String getBindDate() {
        return this.bindDate;
    }

    public void setBindDate(String bindDate) {
        this.bindDate = bindDate;
    }

    public void unsetBindDate() {
        this.bindDate = null;
    }

    public boolean isSetBindDate() {
        return this.bindDate != null;
    }

    public void setBindDateIsSet(boolean value) {
        if (!value) {
            this.bindDate = null;
        }
    }

    public String getHospitalName() {
        return this.hospitalName;
    }

    /**
     * As with the other string setters, null makes the field absent, and the writer then omits it.
     */
    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void unsetHospitalName() {
        this.hospitalName = null;
    }

    public boolean isSetHospitalName() {
        return this.hospitalName != null;
    }

    public void setHospitalNameIsSet(boolean value) {
        if (!value) {
            this.hospitalName = null;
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

    public String getBarCode() {
        return this.barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public void unsetBarCode() {
        this.barCode = null;
    }

    public boolean isSetBarCode() {
        return this.barCode != null;
    }

    public void setBarCodeIsSet(boolean value) {
        if (!value) {
            this.barCode = null;
        }
    }

    /**
     * Held as a String, not a boolean. equals and compareTo compare its text, so values that
     * differ only in case are unequal.
     */
    public String getIsDefault() {
        return this.isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public void unsetIsDefault() {
        this.isDefault = null;
    }

    public boolean isSetIsDefault() {
        return this.isDefault != null;
    }

    public void setIsDefaultIsSet(boolean value) {
        if (!value) {
            this.isDefault = null;
        }
    }

    @Override
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case PATIENT_NAME:
                if (value == null) {
                    unsetPatientName();
                } else {
                    setPatientName((String) value);
                }
                break;

            case HIS_PATIENT_ID:
                if (value == null) {
                    unsetHisPatientId();
                } else {
                    setHisPatientId((String) value);
                }
                break;

            case HOSPITAL_ID:
                if (value == null) {
                    unsetHospitalId();
                } else {
                    // The Integer is unboxed into setHospitalId, which also sets the flag bit.
                    setHospitalId((Integer) value);
                }
                break;

            case ID:
                if (value == null) {
                    unsetId();
                } else {
                    setId((Long) value);
                }
                break;

            case PATIENT_ID:
                if (value == null) {
                    unsetPatientId();
                } else {
                    setPatientId((Long) value);
                }
                break;

            case ENABLE:
                if (value == null) {
                    unsetEnable();
                } else {
                    setEnable((Integer) value);
                }
                break;

            case APP_KIND:
                if (value == null) {
                    unsetAppKind();
                } else {
                    setAppKind((Integer) value);
                }
                break;

            case APP_TYPE:
                if (value == null) {
                    unsetAppType();
                } else {
                    setAppType((Integer) value);
                }
                break;

            case BIND_DATE:
                if (value == null) {
                    unsetBindDate();
                } else {
                    setBindDate((String) value);
                }
                break;

            case HOSPITAL_NAME:
                if (value == null) {
                    unsetHospitalName();
                } else {
                    setHospitalName((String) value);
                }
                break;

            case MARK_NO:
                if (value == null) {
                    unsetMarkNo();
                } else {
                    setMarkNo((String) value);
                }
                break;

            case MARK_TYPE:
                if (value == null) {
                    unsetMarkType();
                } else {
                    setMarkType((String) value);
                }
                break;

            case BAR_CODE:
                if (value == null) {
                    unsetBarCode();
                } else {
                    setBarCode((String) value);
                }
                break;

            case IS_DEFAULT:
                if (value == null) {
                    unsetIsDefault();
                } else {
                    setIsDefault((String) value);
                }
                break;

        }
    }

    @Override
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case PATIENT_NAME:
                return getPatientName();

            case HIS_PATIENT_ID:
                return getHisPatientId();

            case HOSPITAL_ID:
                return Integer.valueOf(getHospitalId());

            case ID:
                return Long.valueOf(getId());

            case PATIENT_ID:
                return Long.valueOf(getPatientId());

            case ENABLE:
                return Integer.valueOf(getEnable());

            case APP_KIND:
                return Integer.valueOf(getAppKind());

            case APP_TYPE:
                return Integer.valueOf(getAppType());

            case BIND_DATE:
                return getBindDate();

            case HOSPITAL_NAME:
                return getHospitalName();

            case MARK_NO:
                return getMarkNo();

            case MARK_TYPE:
                return getMarkType();

            case BAR_CODE:
                return getBarCode();

            case IS_DEFAULT:
                return getIsDefault();

        }
        // Reached only if a constant has no case above, and all fourteen have one; a null field
        // fails earlier at the switch with NullPointerException.
        throw new IllegalStateException();
    }

    /**
     * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
     */
    public boolean isSet(_Fields field) {
        // Unlike getFieldValue, a null field is rejected here with IllegalArgumentException before
        // the switch.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
            case PATIENT_NAME:
                return isSetPatientName();
            case HIS_PATIENT_ID:
                return isSetHisPatientId();
            case HOSPITAL_ID:
                return isSetHospitalId();
            case ID:
                return isSetId();
            case PATIENT_ID:
                return isSetPatientId();
            case ENABLE:
                return isSetEnable();
            case APP_KIND:
                return isSetAppKind();
            case APP_TYPE:
                return isSetAppType();
            case BIND_DATE:
                return isSetBindDate();
            case HOSPITAL_NAME:
                return isSetHospitalName();
            case MARK_NO:
                return isSetMarkNo();
            case MARK_TYPE:
                return isSetMarkType();
            case BAR_CODE:
                return isSetBarCode();
            case IS_DEFAULT:
                return isSetIsDefault();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof BizPatientMedMapping) {
            return this.equals((BizPatientMedMapping) that);
        }
        return false;
    }

    /**
     * Compares field by field in id order and returns at the first difference. A field matches
     * when it is absent on both sides, whatever value is stored. It fails when present on one side
     * only, and otherwise the values are compared. For example, two objects whose hospitalId bits
     * are both clear but hold 3 and 7 match on that field.
     */
    public boolean equals(BizPatientMedMapping that) {
        if (that == null) {
            return false;
        }

        // true && leaves the presence result unchanged; presence alone drives the checks in each
        // block.
        boolean thisPresent_patientName = true && this.isSetPatientName();
        boolean thatPresent_patientName = true && that.isSetPatientName();
        if (thisPresent_patientName || thatPresent_patientName) {
            if (!(thisPresent_patientName && thatPresent_patientName)) {
                return false;
            }
            // Both strings are non-null here, since both presence flags passed the check above.
            if (!this.patientName.equals(that.patientName)) {
                return false;
            }
        }

        boolean thisPresent_hisPatientId = true && this.isSetHisPatientId();
        boolean thatPresent_hisPatientId = true && that.isSetHisPatientId();
        if (thisPresent_hisPatientId || thatPresent_hisPatientId) {
            if (!(thisPresent_hisPatientId && thatPresent_hisPatientId)) {
                return false;
            }
            if (!this.hisPatientId.equals(that.hisPatientId)) {
                return false;
            }
        }

        boolean thisPresent_hospitalId = true && this.isSetHospitalId();
        boolean thatPresent_hospitalId = true && that.isSetHospitalId();
        if (thisPresent_hospitalId || thatPresent_hospitalId) {
            if (!(thisPresent_hospitalId && thatPresent_hospitalId)) {
                return false;
            }
            // Numbers are compared with != only when both flag bits are set.
            if (this.hospitalId != that.hospitalId) {
                return false;
            }
        }

        boolean thisPresent_id = true && this.isSetId();
        boolean thatPresent_id = true && that.isSetId();
        if (thisPresent_id || thatPresent_id) {
            if (!(thisPresent_id && thatPresent_id)) {
                return false;
            }
            if (this.id != that.id) {
                return false;
            }
        }

        boolean thisPresent_patientId = true && this.isSetPatientId();
        boolean thatPresent_patientId = true && that.isSetPatientId();
        if (thisPresent_patientId || thatPresent_patientId) {
            if (!(thisPresent_patientId && thatPresent_patientId)) {
                return false;
            }
            if (this.patientId != that.patientId) {
                return false;
            }
        }

        boolean thisPresent_enable = true && this.isSetEnable();
        boolean thatPresent_enable = true && that.isSetEnable();
        if (thisPresent_enable || thatPresent_enable) {
            if (!(thisPresent_enable && thatPresent_enable)) {
                return false;
            }
            if (this.enable != that.enable) {
                return false;
            }
        }

        boolean thisPresent_appKind = true && this.isSetAppKind();
        boolean thatPresent_appKind = true && that.isSetAppKind();
        if (thisPresent_appKind || thatPresent_appKind) {
            if (!(thisPresent_appKind && thatPresent_appKind)) {
                return false;
            }
            if (this.appKind != that.appKind) {
                return false;
            }
        }

        boolean thisPresent_appType = true && this.isSetAppType();
        boolean thatPresent_appType = true && that.isSetAppType();
        if (thisPresent_appType || thatPresent_appType) {
            if (!(thisPresent_appType && thatPresent_appType)) {
                return false;
            }
            if (this.appType != that.appType) {
                return false;
            }
        }

        boolean thisPresent_bindDate = true && this.isSetBindDate();
        boolean thatPresent_bindDate = true && that.isSetBindDate();
        if (thisPresent_bindDate || thatPresent_bindDate) {
            if (!(thisPresent_bindDate && thatPresent_bindDate)) {
                return false;
            }
            // Exact, case-sensitive string comparison, with no date normalization.
            if (!this.bindDate.equals(that.bindDate)) {
                return false;
            }
        }

        boolean thisPresent_hospitalName = true && this.isSetHospitalName();
        boolean thatPresent_hospitalName = true && that.isSetHospitalName();
        if (thisPresent_hospitalName || thatPresent_hospitalName) {
            if (!(thisPresent_hospitalName && thatPresent_hospitalName)) {
                return false;
            }
            if (!this.hospitalName.equals(that.hospitalName)) {
                return false;
            }
        }

        boolean thisPresent_markNo = true && this.isSetMarkNo();
        boolean thatPresent_markNo = true && that.isSetMarkNo();
        if (thisPresent_markNo || thatPresent_markNo) {
            if (!(thisPresent_markNo && thatPresent_markNo)) {
                return false;
            }
            if (!this.markNo.equals(that.markNo)) {
                return false;
            }
        }

        boolean thisPresent_markType = true && this.isSetMarkType();
        boolean thatPresent_markType = true && that.isSetMarkType();
        if (thisPresent_markType || thatPresent_markType) {
            if (!(thisPresent_markType && thatPresent_markType)) {
                return false;
            }
            if (!this.markType.equals(that.markType)) {
                return false;
            }
        }

        boolean thisPresent_barCode = true && this.isSetBarCode();
        boolean thatPresent_barCode = true && that.isSetBarCode();
        if (thisPresent_barCode || thatPresent_barCode) {
            if (!(thisPresent_barCode && thatPresent_barCode)) {
                return false;
            }
            if (!this.barCode.equals(that.barCode)) {
                return false;
            }
        }

        boolean thisPresent_isDefault = true && this.isSetIsDefault();
        boolean thatPresent_isDefault = true && that.isSetIsDefault();
        if (thisPresent_isDefault || thatPresent_isDefault) {
            if (!(thisPresent_isDefault && thatPresent_isDefault)) {
                return false;
            }
            if (!this.isDefault.equals(that.isDefault)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        List<Object> list = new ArrayList<Object>();

        boolean present_patientName = true && (isSetPatientName());
        list.add(present_patientName);
        if (present_patientName) {
            list.add(patientName);
        }

        boolean present_hisPatientId = true && (isSetHisPatientId());
        list.add(present_hisPatientId);
        if (present_hisPatientId) {
            list.add(hisPatientId);
        }

        boolean present_hospitalId = true && (isSetHospitalId());
        list.add(present_hospitalId);
        if (present_hospitalId) {
            // Autoboxed to Integer here, and id and patientId to Long, so each contribution
            // follows the wrapper type's hashCode.
            list.add(hospitalId);
        }

        boolean present_id = true && (isSetId());
        list.add(present_id);
        if (present_id) {
            list.add(id);
        }

        boolean present_patientId = true && (isSetPatientId());
        list.add(present_patientId);
        if (present_patientId) {
            list.add(patientId);
        }

        boolean present_enable = true && (isSetEnable());
        list.add(present_enable);
        if (present_enable) {
            list.add(enable);
        }

        boolean present_appKind = true && (isSetAppKind());
        list.add(present_appKind);
        if (present_appKind) {
            list.add(appKind);
        }

        boolean present_appType = true && (isSetAppType());
        list.add(present_appType);
        if (present_appType) {
            list.add(appType);
        }

        boolean present_bindDate = true && (isSetBindDate());
        list.add(present_bindDate);
        if (present_bindDate) {
            list.add(bindDate);
        }

        boolean present_hospitalName = true && (isSetHospitalName());
        list.add(present_hospitalName);
        if (present_hospitalName) {
            list.add(hospitalName);
        }

        boolean present_markNo = true && (isSetMarkNo());
        list.add(present_markNo);
        if (present_markNo) {
            list.add(markNo);
        }

        boolean present_markType = true && (isSetMarkType());
        list.add(present_markType);
        if (present_markType) {
            list.add(markType);
        }

        boolean present_barCode = true && (isSetBarCode());
        list.add(present_barCode);
        if (present_barCode) {
            list.add(barCode);
        }

        boolean present_isDefault = true && (isSetIsDefault());
        list.add(present_isDefault);
        if (present_isDefault) {
            list.add(isDefault);
        }

        // List.hashCode combines elements in order, so swapping values between two fields
        // generally changes the result.
        return list.hashCode();
    }

    @Override
    public int compareTo(BizPatientMedMapping other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        lastComparison = Boolean.valueOf(isSetPatientName()).compareTo(other.isSetPatientName());
        if (lastComparison != 0) {
            return lastComparison;
        }
        // Values are compared only when both are present; differing presence already returned
        // above.
        if (isSetPatientName()) {
            lastComparison = TBaseHelper.compareTo(this.patientName, other.patientName);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetHisPatientId()).compareTo(other.isSetHisPatientId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetHisPatientId()) {
            lastComparison = TBaseHelper.compareTo(this.hisPatientId, other.hisPatientId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetHospitalId()).compareTo(other.isSetHospitalId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetHospitalId()) {
            // Numeric fields order by value, so hospitalId 3 sorts before 10.
            lastComparison = TBaseHelper.compareTo(this.hospitalId, other.hospitalId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetId()).compareTo(other.isSetId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetId()) {
            lastComparison = TBaseHelper.compareTo(this.id, other.id);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPatientId()).compareTo(other.isSetPatientId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPatientId()) {
            lastComparison = TBaseHelper.compareTo(this.patientId, other.patientId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetEnable()).compareTo(other.isSetEnable());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetEnable()) {
            lastComparison = TBaseHelper.compareTo(this.enable, other.enable);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetAppKind()).compareTo(other.isSetAppKind());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAppKind()) {
            lastComparison = TBaseHelper.compareTo(this.appKind, other.appKind);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetAppType()).compareTo(other.isSetAppType());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAppType()) {
            lastComparison = TBaseHelper.compareTo(this.appType, other.appType);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetBindDate()).compareTo(other.isSetBindDate());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetBindDate()) {
            // bindDate is compared as text, so its order is character order rather than date order
            // unless every value uses one fixed-width, year-first form.
            lastComparison = TBaseHelper.compareTo(this.bindDate, other.bindDate);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetHospitalName()).compareTo(other.isSetHospitalName());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetHospitalName()) {
            lastComparison = TBaseHelper.compareTo(this.hospitalName, other.hospitalName);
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
        lastComparison = Boolean.valueOf(isSetBarCode()).compareTo(other.isSetBarCode());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetBarCode()) {
            lastComparison = TBaseHelper.compareTo(this.barCode, other.barCode);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetIsDefault()).compareTo(other.isSetIsDefault());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetIsDefault()) {
            lastComparison = TBaseHelper.compareTo(this.isDefault, other.isDefault);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Zero only when every field has the same presence and, where present, equal values, so
        // the ordering agrees with equals.
        return 0;
    }

    @Override
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    @Override
    public void write(org.apache.thrift.protocol.TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("BizPatientMedMapping(");
        boolean first = true;

        sb.append("patientName:");
        if (this.patientName == null) {
            sb.append("null");
        } else {
            sb.append(this.patientName);
        }
        first = false;
        if (!first) {
            sb.append(", ");
        }
        sb.append("hisPatientId:");
        if (this.hisPatientId == null) {
            sb.append("null");
        } else {
            sb.append(this.hisPatientId);
        }
        first = false;
        // An unset number is omitted rather than printed as 0, so a missing hospitalId cannot be
        // mistaken for zero in the output.
        if (isSetHospitalId()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("hospitalId:");
            sb.append(this.hospitalId);
            first = false;
        }
        if (isSetId()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("id:");
            sb.append(this.id);
            first = false;
        }
        if (isSetPatientId()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("patientId:");
            sb.append(this.patientId);
            first = false;
        }
        if (isSetEnable()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("enable:");
            sb.append(this.enable);
            first = false;
        }
        if (isSetAppKind()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("appKind:");
            sb.append(this.appKind);
            first = false;
        }
        if (isSetAppType()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("appType:");
            sb.append(this.appType);
            first = false;
        }
        // first is already false here, so bindDate always gets its separator even when no numeric
        // field was printed.
        if (!first) {
            sb.append(", ");
        }
        sb.append("bindDate:");
        if (this.bindDate == null) {
            sb.append("null");
        } else {
            sb.append(this.bindDate);
        }
        first = false;
        if (!first) {
            sb.append(", ");
        }
        sb.append("hospitalName:");
        if (this.hospitalName == null) {
            sb.append("null");
        } else {
            sb.append(this.hospitalName);
        }
        first = false;
        if (!first) {
            sb.append(", ");
        }
        sb.append("markNo:");
        if (this.markNo == null) {
            sb.append("null");
        } else {
            sb.append(this.markNo);
        }
        first = false;
        if (!first) {
            sb.append(", ");
        }
        sb.append("markType:");
        if (this.markType == null) {
            sb.append("null");
        } else {
            sb.append(this.markType);
        }
        first = false;
        if (!first) {
            sb.append(", ");
        }
        sb.append("barCode:");
        if (this.barCode == null) {
            sb.append("null");
        } else {
            sb.append(this.barCode);
        }
        first = false;
        if (!first) {
            sb.append(", ");
        }
        sb.append("isDefault:");
        if (this.isDefault == null) {
            sb.append("null");
        } else {
            sb.append(this.isDefault);
        }
        first = false;
        sb.append(")");
        return sb.toString();
    }

    /**
     * Checks nothing, since no field is marked REQUIRED in the metadata. The reader calls it after
     * decoding and the writer calls it before encoding, so any checks added here run in both
     * directions.
     */
    public void validate() {
    }

    /**
     * Java serialization writes this object as Thrift compact protocol bytes on the object stream
     * instead of default field serialization. A TException is wrapped in IOException to fit the
     * method's signature.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException {
        try {
            // Java deserialization runs neither this class's constructors nor its field
            // initializers, so the flag byte is zeroed explicitly before the Thrift reader sets
            // bits for the fields it finds.
            __isset_bitfield = 0;
            // Must use the same compact protocol as writeObject, or the bytes would be parsed with
            // the wrong encoding.
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

}
