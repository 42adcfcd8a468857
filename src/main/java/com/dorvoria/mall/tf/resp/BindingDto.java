/*
 * Holds seven optional string fields and converts them to and from Thrift protocols. A field
 * counts as set exactly when it is non-null, and every presence check, copy, comparison, hash and
 * write follows that rule. Reads and writes go through the static schemes map. The protocol names
 * its scheme class, and the matching factory builds either a standard scheme (tagged fields,
 * unknown ones skipped) or a tuple scheme (a presence bitset followed by bare values). The _Fields
 * enum maps wire ids and names to constants for generic access through getFieldValue,
 * setFieldValue and isSet, and Java serialization reuses the compact protocol.
 */
package com.dorvoria.mall.tf.resp;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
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
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * The class is mutable and its fields are public, so any holder can change them directly.
 * Equality, hashing and ordering are all derived from the seven fields, in id order.
 */
public class BindingDto implements TBase<BindingDto, BindingDto._Fields>, Serializable, Cloneable, Comparable<BindingDto> {
    /**
     * Each constant pairs a wire id with a field name. Ids 1 to 7 line up with tuple-scheme bit
     * positions 0 to 6, so renumbering or reordering constants changes both wire formats.
     */
    public enum _Fields implements TFieldIdEnum {
        BANK_ID((short) 1, "bankId"),
        BANK_CODE((short) 2, "bankCode"),
        BANK_NAME((short) 3, "bankName"),
        ACCOUNT_NAME((short) 4, "accountName"),
        ACCOUNT_NUMBER((short) 5, "accountNumber"),
        TELEPHONE((short) 6, "telephone"),
        TX_SN_BINDING((short) 7, "txSnBinding");

        /**
         * Filled once by the static block below and only read afterwards, so lookups by name need
         * no locking after class initialization.
         */
        private static final Map<String, _Fields> byName = new HashMap();
        private final String _fieldName;
        private final short _thriftId;

        static {
            // An enum's static block runs after all constants are constructed, so every constant
            // is present here. Field names are distinct, so no entry overwrites another.
            Iterator it = EnumSet.allOf(_Fields.class).iterator();
            while (it.hasNext()) {
                _Fields field = (_Fields) it.next();
                byName.put(field.getFieldName(), field);
            }
        }

        _Fields(short thriftId, String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }

        /**
         * Returns null for any name not among the seven, including a misspelled or differently
         * cased one.
         */
        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        /**
         * Returns null rather than throwing for an id outside 1 to 7, such as 8 from a peer with a
         * larger field list. This is how callers tell known ids from unknown ones.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return BANK_ID;
                case 2:
                    return BANK_CODE;
                case 3:
                    return BANK_NAME;
                case 4:
                    return ACCOUNT_NAME;
                case 5:
                    return ACCOUNT_NUMBER;
                case 6:
                    return TELEPHONE;
                case 7:
                    return TX_SN_BINDING;
                default:
                    return null;
            }
        }

        /**
         * Use this instead of findByThriftId when an unknown id must be treated as an error. For
         * example, id 9 gives "Field 9 doesn't exist!".
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields != null) {
                return fields;
            }
            throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
        }

        public String getFieldName() {
            return this._fieldName;
        }

        public short getThriftFieldId() {
            return this._thriftId;
        }
    }

    /**
     * Reads and writes the tagged form, in which each value is preceded by its field id and type.
     * This lets either side skip fields it does not recognize.
     */
    private static class BindingDtoStandardScheme extends StandardScheme<BindingDto> {
        private BindingDtoStandardScheme() {
        }

        /**
         * Loops field by field until the STOP marker, dispatching on the field id. Fields are not
         * cleared first, so reading into a reused object keeps the old value of any field absent
         * from the input.
         */
        public void read(TProtocol iprot, BindingDto struct) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case (short) 1:
                        // A known id arriving with a non-string type is skipped, not rejected, and
                        // the member keeps whatever it held before.
                        if (schemeField.type != TType.STRING) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                        struct.bankId = iprot.readString();
                        // The assignment above already marks the field as set, because set means
                        // non-null. Passing true here changes nothing.
                        struct.setBankIdIsSet(true);
                        break;
                    case (short) 2:
                        if (schemeField.type != TType.STRING) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                        struct.bankCode = iprot.readString();
                        struct.setBankCodeIsSet(true);
                        break;
                    case (short) 3:
                        if (schemeField.type != TType.STRING) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                        struct.bankName = iprot.readString();
                        struct.setBankNameIsSet(true);
                        break;
                    case (short) 4:
                        if (schemeField.type != TType.STRING) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                        struct.accountName = iprot.readString();
                        struct.setAccountNameIsSet(true);
                        break;
                    case (short) 5:
                        if (schemeField.type != TType.STRING) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                        struct.accountNumber = iprot.readString();
                        struct.setAccountNumberIsSet(true);
                        break;
                    case (short) 6:
                        if (schemeField.type != TType.STRING) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                        struct.telephone = iprot.readString();
                        struct.setTelephoneIsSet(true);
                        break;
                    case (short) 7:
                        if (schemeField.type != TType.STRING) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                        struct.txSnBinding = iprot.readString();
                        struct.setTxSnBindingIsSet(true);
                        break;
                    default:
                        // Unknown ids are consumed and discarded so that later fields in the same
                        // struct can still be read.
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                }
                // Each field must be closed before the next readFieldBegin, or protocols that
                // track field state lose their place.
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            // Runs only after the whole struct is consumed, so the stream is positioned past this
            // struct even if validation were to reject it.
            struct.validate();
        }

        /**
         * Writes set fields in id order, 1 to 7. A null field is left out entirely rather than
         * written as an empty value.
         */
        public void write(TProtocol oprot, BindingDto struct) throws TException {
            struct.validate();
            oprot.writeStructBegin(BindingDto.STRUCT_DESC);
            if (struct.bankId != null) {
                oprot.writeFieldBegin(BindingDto.BANK_ID_FIELD_DESC);
                oprot.writeString(struct.bankId);
                oprot.writeFieldEnd();
            }
            if (struct.bankCode != null) {
                oprot.writeFieldBegin(BindingDto.BANK_CODE_FIELD_DESC);
                oprot.writeString(struct.bankCode);
                oprot.writeFieldEnd();
            }
            if (struct.bankName != null) {
                oprot.writeFieldBegin(BindingDto.BANK_NAME_FIELD_DESC);
                oprot.writeString(struct.bankName);
                oprot.writeFieldEnd();
            }
            if (struct.accountName != null) {
                oprot.writeFieldBegin(BindingDto.ACCOUNT_NAME_FIELD_DESC);
                oprot.writeString(struct.accountName);
                oprot.writeFieldEnd();
            }
            if (struct.accountNumber != null) {
                oprot.writeFieldBegin(BindingDto.ACCOUNT_NUMBER_FIELD_DESC);
                oprot.writeString(struct.accountNumber);
                oprot.writeFieldEnd();
            }
            if (struct.telephone != null) {
                oprot.writeFieldBegin(BindingDto.TELEPHONE_FIELD_DESC);
                oprot.writeString(struct.telephone);
                oprot.writeFieldEnd();
            }
            if (struct.txSnBinding != null) {
                oprot.writeFieldBegin(BindingDto.TX_SN_BINDING_FIELD_DESC);
                oprot.writeString(struct.txSnBinding);
                oprot.writeFieldEnd();
            }
            // The STOP marker is what ends the reader's loop. Without it the reader would take the
            // next struct's bytes as more fields.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Builds a new scheme object on every call. The scheme holds no state, so this only costs an
     * allocation.
     */
    private static class BindingDtoStandardSchemeFactory implements SchemeFactory {
        private BindingDtoStandardSchemeFactory() {
        }

        public BindingDtoStandardScheme getScheme() {
            return new BindingDtoStandardScheme();
        }
    }

    /**
     * Writes no ids, types or STOP marker, so both ends must share exactly this seven-field layout
     * and order. Unknown fields cannot be skipped in this form.
     */
    private static class BindingDtoTupleScheme extends TupleScheme<BindingDto> {
        private BindingDtoTupleScheme() {
        }

        public void read(TProtocol protocol, BindingDto struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) protocol;
            // The width 7 must match the writer's. The bits say which strings follow, in the same
            // field order as the checks below.
            BitSet incoming = iprot.readBitSet(7);
            // Example: if bits 0 and 5 are set, exactly two strings follow, read into bankId and
            // then telephone, and the other five fields keep their previous values.
            if (incoming.get(0)) {
                struct.bankId = iprot.readString();
                struct.setBankIdIsSet(true);
            }
            if (incoming.get(1)) {
                struct.bankCode = iprot.readString();
                struct.setBankCodeIsSet(true);
            }
            if (incoming.get(2)) {
                struct.bankName = iprot.readString();
                struct.setBankNameIsSet(true);
            }
            if (incoming.get(3)) {
                struct.accountName = iprot.readString();
                struct.setAccountNameIsSet(true);
            }
            if (incoming.get(4)) {
                struct.accountNumber = iprot.readString();
                struct.setAccountNumberIsSet(true);
            }
            if (incoming.get(5)) {
                struct.telephone = iprot.readString();
                struct.setTelephoneIsSet(true);
            }
            if (incoming.get(6)) {
                struct.txSnBinding = iprot.readString();
                struct.setTxSnBindingIsSet(true);
            }
        }

        /**
         * Works in two passes, presence bits first and then values, both in field order 1 to 7.
         * Changing the order of either pass alone makes the reader assign values to the wrong
         * fields.
         */
        public void write(TProtocol protocol, BindingDto struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) protocol;
            BitSet bitSet = new BitSet();
            if (struct.isSetBankId()) {
                bitSet.set(0);
            }
            if (struct.isSetBankCode()) {
                bitSet.set(1);
            }
            if (struct.isSetBankName()) {
                bitSet.set(2);
            }
            if (struct.isSetAccountName()) {
                bitSet.set(3);
            }
            if (struct.isSetAccountNumber()) {
                bitSet.set(4);
            }
            if (struct.isSetTelephone()) {
                bitSet.set(5);
            }
            if (struct.isSetTxSnBinding()) {
                bitSet.set(6);
            }
            // Example: with only bankId and telephone non-null, bits 0 and 5 are written, then the
            // bankId string, then the telephone string.
            oprot.writeBitSet(bitSet, 7);
            if (struct.isSetBankId()) {
                oprot.writeString(struct.bankId);
            }
            if (struct.isSetBankCode()) {
                oprot.writeString(struct.bankCode);
            }
            if (struct.isSetBankName()) {
                oprot.writeString(struct.bankName);
            }
            if (struct.isSetAccountName()) {
                oprot.writeString(struct.accountName);
            }
            if (struct.isSetAccountNumber()) {
                oprot.writeString(struct.accountNumber);
            }
            if (struct.isSetTelephone()) {
                oprot.writeString(struct.telephone);
            }
            if (struct.isSetTxSnBinding()) {
                oprot.writeString(struct.txSnBinding);
            }
        }
    }

    private static class BindingDtoTupleSchemeFactory implements SchemeFactory {
        private BindingDtoTupleSchemeFactory() {
        }

        public BindingDtoTupleScheme getScheme() {
            return new BindingDtoTupleScheme();
        }
    }

    /**
     * Holds the name, type and id written before each value by the standard scheme. They are
     * declared alphabetically, but the writer emits them in id order.
     */
    private static final TField ACCOUNT_NAME_FIELD_DESC = new TField("accountName", TType.STRING, (short) 4);
    private static final TField ACCOUNT_NUMBER_FIELD_DESC = new TField("accountNumber", TType.STRING, (short) 5);
    private static final TField BANK_CODE_FIELD_DESC = new TField("bankCode", TType.STRING, (short) 2);
    private static final TField BANK_ID_FIELD_DESC = new TField("bankId", TType.STRING, (short) 1);
    private static final TField BANK_NAME_FIELD_DESC = new TField("bankName", TType.STRING, (short) 3);
    private static final TField TELEPHONE_FIELD_DESC = new TField("telephone", TType.STRING, (short) 6);
    private static final TField TX_SN_BINDING_FIELD_DESC = new TField("txSnBinding", TType.STRING, (short) 7);
    /**
     * Holds the struct name passed to writeStructBegin. Tagged binary-style protocols do not put
     * it on the wire.
     */
    private static final TStruct STRUCT_DESC = new TStruct("BindingDto");
    /**
     * Maps the scheme class a protocol reports to the factory for this struct's matching scheme.
     * Only the standard and tuple classes are registered.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
    /**
     * Describes every field as a string with default requirement, which is why no field is
     * required on read or write.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    
    /**
     * Null means unset for every field below. Direct assignment bypasses the setters but keeps the
     * same meaning.
     */
    public String bankId;
    public String bankCode;
    public String bankName;
    public String accountName;
    public String accountNumber;
    public String telephone;
    public String txSnBinding;

    static {
        // Registration must happen before any read or write, which class initialization
        // guarantees.
        schemes.put(StandardScheme.class, new BindingDtoStandardSchemeFactory());
        schemes.put(TupleScheme.class, new BindingDtoTupleSchemeFactory());
        Map enumMap = new EnumMap(_Fields.class);
        enumMap.put(_Fields.BANK_ID, new FieldMetaData("bankId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        enumMap.put(_Fields.BANK_CODE, new FieldMetaData("bankCode", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        enumMap.put(_Fields.BANK_NAME, new FieldMetaData("bankName", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        enumMap.put(_Fields.ACCOUNT_NAME, new FieldMetaData("accountName", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        enumMap.put(_Fields.ACCOUNT_NUMBER, new FieldMetaData("accountNumber", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        enumMap.put(_Fields.TELEPHONE, new FieldMetaData("telephone", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        enumMap.put(_Fields.TX_SN_BINDING, new FieldMetaData("txSnBinding", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        // Wrapped so that callers cannot alter it. It is also registered in the library's global
        // table, keyed by this class, for metadata lookup.
        metaDataMap = Collections.unmodifiableMap(enumMap);
        FieldMetaData.addStructMetaDataMap(BindingDto.class, metaDataMap);
    }

    /**
     * All fields start null, so a fresh instance has nothing set, and the standard scheme writes
     * only the STOP marker for it.
     */
    public BindingDto() {
    }

    /**
     * Copies only set fields; unset ones stay null. Strings are immutable, so sharing their
     * references still gives an independent copy.
     */
    public BindingDto(BindingDto other) {
        if (other.isSetBankId()) {
            this.bankId = other.bankId;
        }
        if (other.isSetBankCode()) {
            this.bankCode = other.bankCode;
        }
        if (other.isSetBankName()) {
            this.bankName = other.bankName;
        }
        if (other.isSetAccountName()) {
            this.accountName = other.accountName;
        }
        if (other.isSetAccountNumber()) {
            this.accountNumber = other.accountNumber;
        }
        if (other.isSetTelephone()) {
            this.telephone = other.telephone;
        }
        if (other.isSetTxSnBinding()) {
            this.txSnBinding = other.txSnBinding;
        }
    }

    /**
     * Any null argument leaves that field unset, so it is omitted by both write schemes.
     */
    public BindingDto(
            String bankId,
            String bankCode,
            String bankName,
            String accountName,
            String accountNumber,
            String telephone,
            String txSnBinding) {
        this();
        this.bankId = bankId;
        this.bankCode = bankCode;
        this.bankName = bankName;
        this.accountName = accountName;
        this.accountNumber = accountNumber;
        this.telephone = telephone;
        this.txSnBinding = txSnBinding;
    }

    /**
     * Java deserialization is routed through the compact protocol, which uses the standard scheme.
     * Any TException is rethrown as an IOException, as serialization requires.
     */
    private void readObject(ObjectInputStream in) throws IOException {
        try {
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Mirrors readObject. An object written here can only be read back by readObject above, not by
     * default Java serialization.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Leaves every field unset, the same state as a newly constructed instance.
     */
    public void clear() {
        this.bankId = null;
        this.bankCode = null;
        this.bankName = null;
        this.accountName = null;
        this.accountNumber = null;
        this.telephone = null;
        this.txSnBinding = null;
    }

    /**
     * Orders by field in id order. For each field, presence is compared first, and because false
     * sorts before true, an unset field sorts before a set one. For example, null bankId versus
     * "a" gives a negative result without looking at later fields.
     */
    public int compareTo(BindingDto other) {
        // Only reachable with a subclass. Instances of different classes are ordered by class
        // name, so such a comparison never reports them equal.
        if (!BindingDto.class.equals(other.getClass())) {
            return BindingDto.class.getName().compareTo(other.getClass().getName());
        }
        int lastComparison = Boolean.valueOf(isSetBankId()).compareTo(Boolean.valueOf(other.isSetBankId()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetBankId()) {
            lastComparison = TBaseHelper.compareTo(this.bankId, other.bankId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetBankCode()).compareTo(Boolean.valueOf(other.isSetBankCode()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetBankCode()) {
            lastComparison = TBaseHelper.compareTo(this.bankCode, other.bankCode);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetBankName()).compareTo(Boolean.valueOf(other.isSetBankName()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetBankName()) {
            lastComparison = TBaseHelper.compareTo(this.bankName, other.bankName);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetAccountName()).compareTo(Boolean.valueOf(other.isSetAccountName()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAccountName()) {
            lastComparison = TBaseHelper.compareTo(this.accountName, other.accountName);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetAccountNumber()).compareTo(Boolean.valueOf(other.isSetAccountNumber()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAccountNumber()) {
            lastComparison = TBaseHelper.compareTo(this.accountNumber, other.accountNumber);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetTelephone()).compareTo(Boolean.valueOf(other.isSetTelephone()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTelephone()) {
            lastComparison = TBaseHelper.compareTo(this.telephone, other.telephone);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetTxSnBinding()).compareTo(Boolean.valueOf(other.isSetTxSnBinding()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTxSnBinding()) {
            lastComparison = TBaseHelper.compareTo(this.txSnBinding, other.txSnBinding);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    public BindingDto deepCopy() {
        return new BindingDto(this);
    }

    /**
     * Two fields match when both are unset, or when both are set and have equal strings. A set
     * field never equals an unset one, even if the set value is an empty string.
     */
    public boolean equals(BindingDto other) {
        if (other == null) {
            return false;
        }
        boolean thisIsSet = isSetBankId();
        boolean otherIsSet = other.isSetBankId();
        // The value equals runs only when both sides are set, which here means both are non-null,
        // so it cannot throw.
        if ((thisIsSet || otherIsSet) && !(thisIsSet && otherIsSet && this.bankId.equals(other.bankId))) {
            return false;
        }
        thisIsSet = isSetBankCode();
        otherIsSet = other.isSetBankCode();
        if ((thisIsSet || otherIsSet) && !(thisIsSet && otherIsSet && this.bankCode.equals(other.bankCode))) {
            return false;
        }
        thisIsSet = isSetBankName();
        otherIsSet = other.isSetBankName();
        if ((thisIsSet || otherIsSet) && !(thisIsSet && otherIsSet && this.bankName.equals(other.bankName))) {
            return false;
        }
        thisIsSet = isSetAccountName();
        otherIsSet = other.isSetAccountName();
        if ((thisIsSet || otherIsSet) && !(thisIsSet && otherIsSet && this.accountName.equals(other.accountName))) {
            return false;
        }
        thisIsSet = isSetAccountNumber();
        otherIsSet = other.isSetAccountNumber();
        if ((thisIsSet || otherIsSet) && !(thisIsSet && otherIsSet && this.accountNumber.equals(other.accountNumber))) {
            return false;
        }
        thisIsSet = isSetTelephone();
        otherIsSet = other.isSetTelephone();
        if ((thisIsSet || otherIsSet) && !(thisIsSet && otherIsSet && this.telephone.equals(other.telephone))) {
            return false;
        }
        thisIsSet = isSetTxSnBinding();
        otherIsSet = other.isSetTxSnBinding();
        // The last field's check is folded into the return value. It is true only if every earlier
        // field also matched.
        return ((thisIsSet || otherIsSet) && !(thisIsSet && otherIsSet && this.txSnBinding.equals(other.txSnBinding))) ? false : true;
    }

    /**
     * Delegates to the typed equals, which uses the same set flags and values as hashCode, keeping
     * the two consistent.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof BindingDto) {
            return equals((BindingDto) obj);
        }
        return false;
    }

    /**
     * Returns null for an id outside 1 to 7, as findByThriftId does.
     */
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    public String getAccountName() {
        return this.accountName;
    }

    public String getAccountNumber() {
        return this.accountNumber;
    }

    public String getBankCode() {
        return this.bankCode;
    }

    public String getBankId() {
        return this.bankId;
    }

    public String getBankName() {
        return this.bankName;
    }

    /**
     * Returns the raw field, so an unset field yields null. A null argument throws
     * NullPointerException from the switch.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case BANK_ID:
                return getBankId();
            case BANK_CODE:
                return getBankCode();
            case BANK_NAME:
                return getBankName();
            case ACCOUNT_NAME:
                return getAccountName();
            case ACCOUNT_NUMBER:
                return getAccountNumber();
            case TELEPHONE:
                return getTelephone();
            case TX_SN_BINDING:
                return getTxSnBinding();
            default:
                throw new IllegalStateException();
        }
    }

    public String getTelephone() {
        return this.telephone;
    }

    public String getTxSnBinding() {
        return this.txSnBinding;
    }

    /**
     * Adds a presence flag for each field, plus the value only when it is set. Objects that are
     * equal by equals therefore build equal lists and equal hashes. For example, only bankId "a"
     * gives [true, "a", false, false, false, false, false, false].
     */
    public int hashCode() {
        List arrayList = new ArrayList();
        boolean isSet = isSetBankId();
        arrayList.add(Boolean.valueOf(isSet));
        if (isSet) {
            arrayList.add(this.bankId);
        }
        isSet = isSetBankCode();
        arrayList.add(Boolean.valueOf(isSet));
        if (isSet) {
            arrayList.add(this.bankCode);
        }
        isSet = isSetBankName();
        arrayList.add(Boolean.valueOf(isSet));
        if (isSet) {
            arrayList.add(this.bankName);
        }
        isSet = isSetAccountName();
        arrayList.add(Boolean.valueOf(isSet));
        if (isSet) {
            arrayList.add(this.accountName);
        }
        isSet = isSetAccountNumber();
        arrayList.add(Boolean.valueOf(isSet));
        if (isSet) {
            arrayList.add(this.accountNumber);
        }
        isSet = isSetTelephone();
        arrayList.add(Boolean.valueOf(isSet));
        if (isSet) {
            arrayList.add(this.telephone);
        }
        isSet = isSetTxSnBinding();
        arrayList.add(Boolean.valueOf(isSet));
        if (isSet) {
            arrayList.add(this.txSnBinding);
        }
        return arrayList.hashCode();
    }

    /**
     * Unlike getFieldValue, this rejects a null field explicitly with IllegalArgumentException.
     */
    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case BANK_ID:
                return isSetBankId();
            case BANK_CODE:
                return isSetBankCode();
            case BANK_NAME:
                return isSetBankName();
            case ACCOUNT_NAME:
                return isSetAccountName();
            case ACCOUNT_NUMBER:
                return isSetAccountNumber();
            case TELEPHONE:
                return isSetTelephone();
            case TX_SN_BINDING:
                return isSetTxSnBinding();
            default:
                throw new IllegalStateException();
        }
    }

    public boolean isSetAccountName() {
        return this.accountName != null;
    }

    public boolean isSetAccountNumber() {
        return this.accountNumber != null;
    }

    public boolean isSetBankCode() {
        return this.bankCode != null;
    }

    public boolean isSetBankId() {
        return this.bankId != null;
    }

    public boolean isSetBankName() {
        return this.bankName != null;
    }

    public boolean isSetTelephone() {
        return this.telephone != null;
    }

    public boolean isSetTxSnBinding() {
        return this.txSnBinding != null;
    }

    /**
     * Picks the scheme from the protocol's reported class. A tuple protocol gets the tuple scheme;
     * the other protocols here get the standard scheme.
     */
    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public BindingDto setAccountName(String accountName) {
        this.accountName = accountName;
        return this;
    }

    /**
     * Only false has an effect, clearing the field. True cannot make a field set without a value,
     * so schemes call it after assigning the value.
     */
    public void setAccountNameIsSet(boolean value) {
        if (!value) {
            this.accountName = null;
        }
    }

    public BindingDto setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
        return this;
    }

    public void setAccountNumberIsSet(boolean value) {
        if (!value) {
            this.accountNumber = null;
        }
    }

    public BindingDto setBankCode(String bankCode) {
        this.bankCode = bankCode;
        return this;
    }

    public void setBankCodeIsSet(boolean value) {
        if (!value) {
            this.bankCode = null;
        }
    }

    public BindingDto setBankId(String bankId) {
        this.bankId = bankId;
        return this;
    }

    public void setBankIdIsSet(boolean value) {
        if (!value) {
            this.bankId = null;
        }
    }

    public BindingDto setBankName(String bankName) {
        this.bankName = bankName;
        return this;
    }

    public void setBankNameIsSet(boolean value) {
        if (!value) {
            this.bankName = null;
        }
    }

    /**
     * A null value unsets the field; any other value is cast to String, so a non-string value
     * throws ClassCastException. A null field throws NullPointerException from the switch.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case BANK_ID:
                if (value == null) {
                    unsetBankId();
                    return;
                } else {
                    setBankId((String) value);
                    return;
                }
            case BANK_CODE:
                if (value == null) {
                    unsetBankCode();
                    return;
                } else {
                    setBankCode((String) value);
                    return;
                }
            case BANK_NAME:
                if (value == null) {
                    unsetBankName();
                    return;
                } else {
                    setBankName((String) value);
                    return;
                }
            case ACCOUNT_NAME:
                if (value == null) {
                    unsetAccountName();
                    return;
                } else {
                    setAccountName((String) value);
                    return;
                }
            case ACCOUNT_NUMBER:
                if (value == null) {
                    unsetAccountNumber();
                    return;
                } else {
                    setAccountNumber((String) value);
                    return;
                }
            case TELEPHONE:
                if (value == null) {
                    unsetTelephone();
                    return;
                } else {
                    setTelephone((String) value);
                    return;
                }
            case TX_SN_BINDING:
                if (value == null) {
                    unsetTxSnBinding();
                    return;
                } else {
                    setTxSnBinding((String) value);
                    return;
                }
            // No constant reaches this branch, since every one of the seven has a case above.
            default:
                return;
        }
    }

    public BindingDto setTelephone(String telephone) {
        this.telephone = telephone;
        return this;
    }

    public void setTelephoneIsSet(boolean value) {
        if (!value) {
            this.telephone = null;
        }
    }

    public BindingDto setTxSnBinding(String txSnBinding) {
        this.txSnBinding = txSnBinding;
        return this;
    }

    public void setTxSnBindingIsSet(boolean value) {
        if (!value) {
            this.txSnBinding = null;
        }
    }

    /**
     * Prints all seven fields in id order. An unset field prints as the text null, which looks the
     * same as a field holding the string "null".
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("BindingDto(");
        stringBuilder.append("bankId:");
        if (this.bankId == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(this.bankId);
        }
        stringBuilder.append(", ");
        stringBuilder.append("bankCode:");
        if (this.bankCode == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(this.bankCode);
        }
        stringBuilder.append(", ");
        stringBuilder.append("bankName:");
        if (this.bankName == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(this.bankName);
        }
        stringBuilder.append(", ");
        stringBuilder.append("accountName:");
        if (this.accountName == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(this.accountName);
        }
        stringBuilder.append(", ");
        stringBuilder.append("accountNumber:");
        if (this.accountNumber == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(this.accountNumber);
        }
        stringBuilder.append(", ");
        stringBuilder.append("telephone:");
        if (this.telephone == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(this.telephone);
        }
        stringBuilder.append(", ");
        stringBuilder.append("txSnBinding:");
        if (this.txSnBinding == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(this.txSnBinding);
        }
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    /**
     * Each unset method has the same effect as the matching setter called with null.
     */
    public void unsetAccountName() {
        this.accountName = null;
    }

    public void unsetAccountNumber() {
        this.accountNumber = null;
    }

    public void unsetBankCode() {
        this.bankCode = null;
    }

    public void unsetBankId() {
        this.bankId = null;
    }

    public void unsetBankName() {
        this.bankName = null;
    }

    public void unsetTelephone() {
        this.telephone = null;
    }

    public void unsetTxSnBinding() {
        this.txSnBinding = null;
    }

    /**
     * No field is required, so there is nothing to check. The standard scheme calls this after
     * reading and before writing; the tuple scheme does not call it.
     */
    public void validate() {
    }

    /**
     * Dispatches like read. The tuple scheme applies only when the protocol is a tuple protocol,
     * because that scheme casts to one.
     */
    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }
}
