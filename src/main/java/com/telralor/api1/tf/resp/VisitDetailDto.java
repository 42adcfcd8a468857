/*
 * Holds one medicine entry as five optional text fields and carries it over Apache Thrift. A field
 * counts as set only while it is non-null, so the isSet, unset and setIsSet helpers, equals,
 * hashCode, compareTo and the writer all test for null rather than keeping separate flags. read
 * and write look up a scheme factory in the static schemes map by the protocol's scheme class, and
 * the nested standard scheme then streams fields by their numeric ids. Java serialization goes
 * through the same path, using a compact protocol over the object stream.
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
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * 购药信息dto
 */
public class VisitDetailDto implements TBase<VisitDetailDto, VisitDetailDto._Fields>, Serializable, Cloneable, Comparable<VisitDetailDto> {
    /**
     * Struct descriptor that the writer passes to writeStructBegin; it is not consulted when
     * reading.
     */
    private static final TStruct STRUCT_DESC = new TStruct("VisitDetailDto");
    /**
     * Per-field wire descriptors giving name, type STRING and id 1 to 5. A peer matches fields by
     * id, not by name, so these ids must stay equal to those in _Fields and in the reader's case
     * labels.
     */
    private static final TField MEDICINE_NAME_FIELD_DESC = new TField("medicineName", TType.STRING, (short) 1);
    private static final TField MEDICINE_METHOD_FIELD_DESC = new TField("medicineMethod", TType.STRING, (short) 2);
    private static final TField MEDICINE_DOSAGE_FIELD_DESC = new TField("medicineDosage", TType.STRING, (short) 3);
    private static final TField MEDICINE_UNIT_FIELD_DESC = new TField("medicineUnit", TType.STRING, (short) 4);
    private static final TField REMARKS_FIELD_DESC = new TField("remarks", TType.STRING, (short) 5);

    /**
     * Maps a scheme class to the factory that builds its reader and writer. read and write index
     * it with the protocol's getScheme(), and the static block below registers only the standard
     * scheme, so only protocols that report StandardScheme find an entry.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();

    /**
     * 药品名
     */
    private String medicineName;
    /**
     * 用法
     */
    private String medicineMethod;
    /**
     * 剂量
     */
    private String medicineDosage;
    /**
     * 单位
     */
    private String medicineUnit;
    /**
     * 备注
     */
    private String remarks;

    static {
        // Runs once at class initialisation, before any instance can call read or write.
        schemes.put(StandardScheme.class, new VisitDetailDtoStandardSchemeFactory());
    }

    /**
     * The set of fields this struct contains, along with convenience methods for finding and manipulating them.
     */
    public enum _Fields implements TFieldIdEnum {
        /**
         * Each constant pairs the numeric Thrift id with the wire name. The ids here, the TField
         * descriptors above and the case labels in findByThriftId and the reader must all agree.
         */
        MEDICINE_NAME((short) 1, "medicineName"),
        MEDICINE_METHOD((short) 2, "medicineMethod"),
        MEDICINE_DOSAGE((short) 3, "medicineDosage"),
        MEDICINE_UNIT((short) 4, "medicineUnit"),
        REMARKS((short) 5, "remarks");

        /**
         * Name-to-constant index for findByName. The names are distinct, so no entry overwrites
         * another.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            // Filled once, when the enum class initialises, after all constants exist.
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Id written to and read from the wire for this field.
         */
        private final short _thriftId;
        /**
         * Name used by findByName, metadata and toString-style output.
         */
        private final String _fieldName;

        _Fields(short thriftId, String fieldName) {
            _thriftId = thriftId;
            _fieldName = fieldName;
        }

        /**
         * Find the _Fields constant that matches fieldId, or null if its not found.
         */
        public static _Fields findByThriftId(int fieldId) {
            // Ids outside 1 to 5, for example 0 or 6, fall to the default branch and return null,
            // which fieldForId passes straight on to its caller.
            switch (fieldId) {
                case 1:
                    return MEDICINE_NAME; // 药品名
                case 2:
                    return MEDICINE_METHOD; // 用法
                case 3:
                    return MEDICINE_DOSAGE; // 剂量
                case 4:
                    return MEDICINE_UNIT; // 单位
                case 5:
                    return REMARKS; // 备注
                default:
                    return null;
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, throwing an exception if it is not found.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            // An unknown id such as 7 raises IllegalArgumentException with the message "Field 7
            // doesn't exist!" instead of returning null.
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            return fields;
        }

        /**
         * Find the _Fields constant that matches name, or null if its not found.
         */
        public static _Fields findByName(String name) {
            // Exact, case-sensitive match on the wire name: "medicineName" gives MEDICINE_NAME,
            // while "MedicineName" or null gives null.
            return byName.get(name);
        }

        public short getThriftFieldId() {
            return _thriftId;
        }

        public String getFieldName() {
            return _fieldName;
        }
    }

    /**
     * Read-only per-field metadata. Every field has DEFAULT requirement and a STRING value type,
     * which matches validate, since validate enforces nothing.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        // EnumMap keeps its entries in enum declaration order, so iteration follows ids 1 to 5.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.MEDICINE_NAME, new FieldMetaData("medicineName", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.MEDICINE_METHOD, new FieldMetaData("medicineMethod", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.MEDICINE_DOSAGE, new FieldMetaData("medicineDosage", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.MEDICINE_UNIT, new FieldMetaData("medicineUnit", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.REMARKS, new FieldMetaData("remarks", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.STRING)));
        // The map is wrapped unmodifiable and also registered with FieldMetaData, so generic
        // Thrift code can find this struct's fields by class.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(VisitDetailDto.class, metaDataMap);
    }

    /**
     * Leaves all five fields null, that is, unset. read fills them from a protocol.
     */
    public VisitDetailDto() {
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public VisitDetailDto(VisitDetailDto other) {
        // Copies only the fields the source has set, and an unset field stays null here too.
        // Sharing the String references is enough for a deep copy because Java strings are
        // immutable. A null other throws NullPointerException at the first isSet call.
        if (other.isSetMedicineName()) {
            this.medicineName = other.medicineName;
        }
        if (other.isSetMedicineMethod()) {
            this.medicineMethod = other.medicineMethod;
        }
        if (other.isSetMedicineDosage()) {
            this.medicineDosage = other.medicineDosage;
        }
        if (other.isSetMedicineUnit()) {
            this.medicineUnit = other.medicineUnit;
        }
        if (other.isSetRemarks()) {
            this.remarks = other.remarks;
        }
    }

    /**
     * Stores the arguments as given, so passing null for any of them leaves that field unset.
     */
    public VisitDetailDto(String medicineName, String medicineMethod, String medicineDosage, String medicineUnit, String remarks) {
        this();
        this.medicineName = medicineName;
        this.medicineMethod = medicineMethod;
        this.medicineDosage = medicineDosage;
        this.medicineUnit = medicineUnit;
        this.remarks = remarks;
    }

    /**
     * Delegates to the copy constructor, so the copy has the same set and unset fields as this
     * instance.
     */
    public VisitDetailDto deepCopy() {
        return new VisitDetailDto(this);
    }

    @Override
    public void clear() {
        // Returns every field to unset. After this, write emits only the struct header and the
        // stop marker.
        this.medicineName = null;
        this.medicineMethod = null;
        this.medicineDosage = null;
        this.medicineUnit = null;
        this.remarks = null;
    }

    /**
     * @return 药品名
     */
    public String getMedicineName() {
        return this.medicineName;
    }

    /**
     * @param medicineName 药品名
     */
    public void setMedicineName(String medicineName) {
        this.medicineName = medicineName;
    }

    public void unsetMedicineName() {
        // Unsetting and assigning null are the same operation here.
        this.medicineName = null;
    }

    /**
     * Returns true if field medicineName is set (has been assigned a value) and false otherwise
     */
    public boolean isSetMedicineName() {
        // Set means non-null. No separate flag exists, so a setter called with null also makes the
        // field unset.
        return this.medicineName != null;
    }

    public void setMedicineNameIsSet(boolean value) {
        // No flag exists to raise, so true does nothing and the stored value alone decides
        // setness, while false clears the field. The reader assigns the string first and only then
        // calls this with true.
        if (!value) {
            this.medicineName = null;
        }
    }

    /**
     * @return 用法
     */
    public String getMedicineMethod() {
        return this.medicineMethod;
    }

    /**
     * @param medicineMethod 用法
     */
    public void setMedicineMethod(String medicineMethod) {
        this.medicineMethod = medicineMethod;
    }

    public void unsetMedicineMethod() {
        this.medicineMethod = null;
    }

    /**
     * Returns true if field medicineMethod is set (has been assigned a value) and false otherwise
     */
    public boolean isSetMedicineMethod() {
        return this.medicineMethod != null;
    }

    public void setMedicineMethodIsSet(boolean value) {
        // Same rule as for medicineName: only false has an effect.
        if (!value) {
            this.medicineMethod = null;
        }
    }

    /**
     * @return 剂量
     */
    public String getMedicineDosage() {
        return this.medicineDosage;
    }

    /**
     * @param medicineDosage 剂量
     */
    public void setMedicineDosage(String medicineDosage) {
        this.medicineDosage = medicineDosage;
    }

    public void unsetMedicineDosage() {
        this.medicineDosage = null;
    }

    /**
     * Returns true if field medicineDosage is set (has been assigned a value) and false otherwise
     */
    public boolean isSetMedicineDosage() {
        return this.medicineDosage != null;
    }

    public void setMedicineDosageIsSet(boolean value) {
        // Only false has an effect; true leaves the current value, null or not, in place.
        if (!value) {
            this.medicineDosage = null;
        }
    }

    /**
     * @return 单位
     */
    public String getMedicineUnit() {
        return this.medicineUnit;
    }

    /**
     * @param medicineUnit 单位
     */
    public void setMedicineUnit(String medicineUnit) {
        this.medicineUnit = medicineUnit;
    }

    public void unsetMedicineUnit() {
        this.medicineUnit = null;
    }

    /**
     * Returns true if field medicineUnit is set (has been assigned a value) and false otherwise
     */
    public boolean isSetMedicineUnit() {
        return this.medicineUnit != null;
    }

    public void setMedicineUnitIsSet(boolean value) {
        // Only false has an effect, clearing the unit.
        if (!value) {
            this.medicineUnit = null;
        }
    }

    /**
     * @return 备注
     */
    public String getRemarks() {
        return this.remarks;
    }

    /**
     * @param remarks 备注
     */
    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void unsetRemarks() {
        this.remarks = null;
    }

    /**
     * Returns true if field remarks is set (has been assigned a value) and false otherwise
     */
    public boolean isSetRemarks() {
        return this.remarks != null;
    }

    public void setRemarksIsSet(boolean value) {
        // Only false has an effect, clearing the remarks.
        if (!value) {
            this.remarks = null;
        }
    }

    /**
     * Generic setter keyed by _Fields. A null value unsets the field, and any other value is cast
     * to String, so passing an Integer throws ClassCastException. A null field throws
     * NullPointerException from the enum switch.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case MEDICINE_NAME:
                if (value == null) {
                    unsetMedicineName();
                } else {
                    setMedicineName((String) value);
                }
                break;

            case MEDICINE_METHOD:
                if (value == null) {
                    unsetMedicineMethod();
                } else {
                    setMedicineMethod((String) value);
                }
                break;

            case MEDICINE_DOSAGE:
                if (value == null) {
                    unsetMedicineDosage();
                } else {
                    setMedicineDosage((String) value);
                }
                break;

            case MEDICINE_UNIT:
                if (value == null) {
                    unsetMedicineUnit();
                } else {
                    setMedicineUnit((String) value);
                }
                break;

            case REMARKS:
                if (value == null) {
                    unsetRemarks();
                } else {
                    setRemarks((String) value);
                }
                break;

        }
    }

    /**
     * Returns the raw value, which is null when the field is unset. A null field throws
     * NullPointerException from the switch before the trailing IllegalStateException is reached.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case MEDICINE_NAME:
                return getMedicineName();

            case MEDICINE_METHOD:
                return getMedicineMethod();

            case MEDICINE_DOSAGE:
                return getMedicineDosage();

            case MEDICINE_UNIT:
                return getMedicineUnit();

            case REMARKS:
                return getRemarks();

        }
        throw new IllegalStateException();
    }

    /**
     * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
     */
    public boolean isSet(_Fields field) {
        // Unlike getFieldValue and setFieldValue, a null field is rejected here explicitly with
        // IllegalArgumentException.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
            case MEDICINE_NAME:
                return isSetMedicineName();
            case MEDICINE_METHOD:
                return isSetMedicineMethod();
            case MEDICINE_DOSAGE:
                return isSetMedicineDosage();
            case MEDICINE_UNIT:
                return isSetMedicineUnit();
            case REMARKS:
                return isSetRemarks();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        // Null and any object that is not a VisitDetailDto compare unequal. Otherwise the typed
        // overload compares the two field by field.
        if (that == null)
            return false;
        if (that instanceof VisitDetailDto)
            return this.equals((VisitDetailDto) that);
        return false;
    }

    public boolean equals(VisitDetailDto that) {
        if (that == null)
            return false;

        // For each field, the field is skipped if neither side has it set, the objects differ if
        // only one side has it, and the strings must be equal if both do. Example: both remarks
        // null with all else equal gives true, while remarks null on one side and "x" on the other
        // gives false.
        boolean this_present_medicineName = true && this.isSetMedicineName();
        boolean that_present_medicineName = true && that.isSetMedicineName();
        if (this_present_medicineName || that_present_medicineName) {
            if (!(this_present_medicineName && that_present_medicineName))
                return false;
            if (!this.medicineName.equals(that.medicineName))
                return false;
        }

        boolean this_present_medicineMethod = true && this.isSetMedicineMethod();
        boolean that_present_medicineMethod = true && that.isSetMedicineMethod();
        if (this_present_medicineMethod || that_present_medicineMethod) {
            if (!(this_present_medicineMethod && that_present_medicineMethod))
                return false;
            if (!this.medicineMethod.equals(that.medicineMethod))
                return false;
        }

        boolean this_present_medicineDosage = true && this.isSetMedicineDosage();
        boolean that_present_medicineDosage = true && that.isSetMedicineDosage();
        if (this_present_medicineDosage || that_present_medicineDosage) {
            if (!(this_present_medicineDosage && that_present_medicineDosage))
                return false;
            if (!this.medicineDosage.equals(that.medicineDosage))
                return false;
        }

        boolean this_present_medicineUnit = true && this.isSetMedicineUnit();
        boolean that_present_medicineUnit = true && that.isSetMedicineUnit();
        if (this_present_medicineUnit || that_present_medicineUnit) {
            if (!(this_present_medicineUnit && that_present_medicineUnit))
                return false;
            if (!this.medicineUnit.equals(that.medicineUnit))
                return false;
        }

        boolean this_present_remarks = true && this.isSetRemarks();
        boolean that_present_remarks = true && that.isSetRemarks();
        if (this_present_remarks || that_present_remarks) {
            if (!(this_present_remarks && that_present_remarks))
                return false;
            if (!this.remarks.equals(that.remarks))
                return false;
        }

        // Reached only when all five fields agree in both presence and value.
        return true;
    }

    @Override
    public int hashCode() {
        // Builds a list of each field's presence flag, followed by its value when present, and
        // hashes that list. Any two objects that equals accepts build equal lists, so their hash
        // codes match. An all-unset object hashes a list of five false values.
        List<Object> list = new ArrayList<Object>();

        boolean present_medicineName = true && (isSetMedicineName());
        list.add(present_medicineName);
        if (present_medicineName)
            list.add(medicineName);

        boolean present_medicineMethod = true && (isSetMedicineMethod());
        list.add(present_medicineMethod);
        if (present_medicineMethod)
            list.add(medicineMethod);

        boolean present_medicineDosage = true && (isSetMedicineDosage());
        list.add(present_medicineDosage);
        if (present_medicineDosage)
            list.add(medicineDosage);

        boolean present_medicineUnit = true && (isSetMedicineUnit());
        list.add(present_medicineUnit);
        if (present_medicineUnit)
            list.add(medicineUnit);

        boolean present_remarks = true && (isSetRemarks());
        list.add(present_remarks);
        if (present_remarks)
            list.add(remarks);

        return list.hashCode();
    }

    @Override
    public int compareTo(VisitDetailDto other) {
        // An object of a different runtime class, such as a subclass, is ordered by class name
        // alone. A null other throws NullPointerException here.
        if (!VisitDetailDto.class.equals(other.getClass())) {
            return VisitDetailDto.class.getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // For each field in id order, presence decides first; false sorts before true, so an unset
        // field sorts ahead of a set one. Only when both are set are the strings compared through
        // TBaseHelper. The first non-zero result is returned, so medicineName dominates and
        // remarks breaks the last tie.
        lastComparison = Boolean.valueOf(isSetMedicineName()).compareTo(other.isSetMedicineName());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetMedicineName()) {
            lastComparison = TBaseHelper.compareTo(this.medicineName, other.medicineName);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetMedicineMethod()).compareTo(other.isSetMedicineMethod());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetMedicineMethod()) {
            lastComparison = TBaseHelper.compareTo(this.medicineMethod, other.medicineMethod);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetMedicineDosage()).compareTo(other.isSetMedicineDosage());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetMedicineDosage()) {
            lastComparison = TBaseHelper.compareTo(this.medicineDosage, other.medicineDosage);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetMedicineUnit()).compareTo(other.isSetMedicineUnit());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetMedicineUnit()) {
            lastComparison = TBaseHelper.compareTo(this.medicineUnit, other.medicineUnit);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetRemarks()).compareTo(other.isSetRemarks());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetRemarks()) {
            lastComparison = TBaseHelper.compareTo(this.remarks, other.remarks);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Zero only when every field matches in presence and value, which agrees with equals.
        return 0;
    }

    public _Fields fieldForId(int fieldId) {
        // Lets generic Thrift code map a wire id to a constant; it returns null for unknown ids.
        return _Fields.findByThriftId(fieldId);
    }

    public void read(TProtocol iprot) throws TException {
        // The matching factory builds a fresh scheme that fills this instance. Fields absent from
        // the input keep their current values, because the reader assigns only the fields it
        // finds.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        // Same lookup as read, so writing needs a protocol that reports a registered scheme.
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        // Prints every field in id order, with unset ones shown as null, for example
        // VisitDetailDto(medicineName:A, medicineMethod:null, medicineDosage:null,
        // medicineUnit:null, remarks:null). A field holding the text "null" prints the same as an
        // unset one.
        StringBuilder sb = new StringBuilder("VisitDetailDto(");

        sb.append("medicineName:");
        if (this.medicineName == null) {
            sb.append("null");
        } else {
            sb.append(this.medicineName);
        }
        sb.append(", ");
        sb.append("medicineMethod:");
        if (this.medicineMethod == null) {
            sb.append("null");
        } else {
            sb.append(this.medicineMethod);
        }
        sb.append(", ");
        sb.append("medicineDosage:");
        if (this.medicineDosage == null) {
            sb.append("null");
        } else {
            sb.append(this.medicineDosage);
        }
        sb.append(", ");
        sb.append("medicineUnit:");
        if (this.medicineUnit == null) {
            sb.append("null");
        } else {
            sb.append(this.medicineUnit);
        }
        sb.append(", ");
        sb.append("remarks:");
        if (this.remarks == null) {
            sb.append("null");
        } else {
            sb.append(this.remarks);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Called by the scheme after reading and before writing. It has no checks, so any mix of null
     * and set fields passes.
     */
    public void validate() {
    }

    /**
     * Java serialization hook. Instead of default field serialization, the whole struct is written
     * onto the object stream with the Thrift compact protocol. A TException is rethrown wrapped in
     * IOException, the only checked exception this signature allows.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Counterpart of writeObject: the stream must hold the compact-protocol bytes that writeObject
     * produced. Fields missing from the stream stay null.
     */
    private void readObject(ObjectInputStream in) throws IOException {
        try {
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    private static class VisitDetailDtoStandardSchemeFactory implements SchemeFactory {
        /**
         * Builds a new scheme on every call, so each read and each write allocates one. The scheme
         * keeps no state between calls.
         */
        public VisitDetailDtoStandardScheme getScheme() {
            return new VisitDetailDtoStandardScheme();
        }
    }

    private static class VisitDetailDtoStandardScheme extends StandardScheme<VisitDetailDto> {

        public void read(TProtocol iprot, VisitDetailDto struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            // Reads field headers until the STOP marker. A known id whose type is STRING is
            // stored. A known id with another type, or any id outside 1 to 5, is skipped with
            // TProtocolUtil.skip so the stream stays aligned for the next header. A repeated id
            // overwrites the earlier value.
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1: // MEDICINE_NAME
                        if (schemeField.type == TType.STRING) {
                            struct.medicineName = iprot.readString();
                            // Has no effect with true, because the assignment above already made
                            // the field set.
                            struct.setMedicineNameIsSet(true);
                        } else {
                            // Consumes the mismatched value so the next readFieldBegin starts at a
                            // header.
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // MEDICINE_METHOD
                        if (schemeField.type == TType.STRING) {
                            struct.medicineMethod = iprot.readString();
                            struct.setMedicineMethodIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // MEDICINE_DOSAGE
                        if (schemeField.type == TType.STRING) {
                            struct.medicineDosage = iprot.readString();
                            struct.setMedicineDosageIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4: // MEDICINE_UNIT
                        if (schemeField.type == TType.STRING) {
                            struct.medicineUnit = iprot.readString();
                            struct.setMedicineUnitIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5: // REMARKS
                        if (schemeField.type == TType.STRING) {
                            struct.remarks = iprot.readString();
                            struct.setRemarksIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        // Unknown ids are consumed and dropped, so extra fields from a peer do not
                        // stop the read.
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();

            // Runs only after readStructEnd, once every field has been read.
            struct.validate();
        }

        public void write(TProtocol oprot, VisitDetailDto struct) throws TException {
            // Validates before anything is written, including the struct header.
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            // Null fields are omitted entirely rather than written as empty. A reader therefore
            // leaves them at whatever they held. Fields go out in id order 1 to 5.
            if (struct.medicineName != null) {
                oprot.writeFieldBegin(MEDICINE_NAME_FIELD_DESC);
                oprot.writeString(struct.medicineName);
                oprot.writeFieldEnd();
            }
            if (struct.medicineMethod != null) {
                oprot.writeFieldBegin(MEDICINE_METHOD_FIELD_DESC);
                oprot.writeString(struct.medicineMethod);
                oprot.writeFieldEnd();
            }
            if (struct.medicineDosage != null) {
                oprot.writeFieldBegin(MEDICINE_DOSAGE_FIELD_DESC);
                oprot.writeString(struct.medicineDosage);
                oprot.writeFieldEnd();
            }
            if (struct.medicineUnit != null) {
                oprot.writeFieldBegin(MEDICINE_UNIT_FIELD_DESC);
                oprot.writeString(struct.medicineUnit);
                oprot.writeFieldEnd();
            }
            if (struct.remarks != null) {
                oprot.writeFieldBegin(REMARKS_FIELD_DESC);
                oprot.writeString(struct.remarks);
                oprot.writeFieldEnd();
            }
            // The stop marker ends the field list, and the reader's loop needs it to terminate.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

}
