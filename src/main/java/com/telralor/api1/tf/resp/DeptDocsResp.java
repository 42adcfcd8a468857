/*
 * Holds a response made of a header, a list of FindDoctorOutput records and a description string,
 * and moves it to and from Thrift protocols. A field counts as set exactly when it is non-null;
 * there are no separate presence flags. write and read look up a scheme factory in the static
 * schemes map by the protocol's scheme class, and only StandardScheme is registered, so both need
 * a protocol that reports that scheme. The standard scheme writes each non-null field under ids 1
 * to 3 and then a stop marker, and reads them back in any order. Java serialization goes through
 * the same path using TCompactProtocol.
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Thrift struct with three optional-by-default fields; equality, hashing, ordering and copying all
 * treat a null field as unset.
 */
public class DeptDocsResp
        implements TBase<DeptDocsResp, DeptDocsResp._Fields>, Serializable, Cloneable, Comparable<DeptDocsResp> {
    private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("DeptDocsResp");

    private static final org.apache.thrift.protocol.TField HEADER_FIELD_DESC = new org.apache.thrift.protocol.TField("header", org.apache.thrift.protocol.TType.STRUCT, (short)1);
    private static final org.apache.thrift.protocol.TField FIND_DOCTOR_OUTPUTS_FIELD_DESC = new org.apache.thrift.protocol.TField("findDoctorOutputs", org.apache.thrift.protocol.TType.LIST, (short)2);
    private static final org.apache.thrift.protocol.TField DESC_FIELD_DESC = new org.apache.thrift.protocol.TField("desc", org.apache.thrift.protocol.TType.STRING, (short)3);

    /**
     * Maps a protocol scheme class to the factory that builds the matching reader and writer;
     * filled once in the static block below.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
    /**
     * Unmodifiable per-field metadata, keyed by _Fields, built in the static block.
     */
    public static final Map<DeptDocsResp._Fields, FieldMetaData> metaDataMap;
    private RespHeader header;
    private List<FindDoctorOutput> findDoctorOutputs;
    private String desc;

    /**
     * Starts with a fresh default header, so a new instance already reports the header as set
     * while the list and desc are unset.
     */
    public DeptDocsResp() {

        this.header = new RespHeader();

    }

    /**
     * Calls this() first, but the header argument then replaces the default, so passing null here
     * leaves the header unset.
     */
    public DeptDocsResp(
      RespHeader header,
      List<FindDoctorOutput> findDoctorOutputs,
      String desc)
    {
        this();
        this.header = header;
        this.findDoctorOutputs = findDoctorOutputs;
        this.desc = desc;
    }


    /**
     * Makes a deep copy: the header through RespHeader's copy constructor and each list element
     * through FindDoctorOutput's, while desc shares the immutable String. This constructor does
     * not call this(), so a header unset in other stays null here rather than becoming a default.
     */
    public DeptDocsResp(DeptDocsResp other) {
        if (other.isSetHeader()) {
            this.header = new RespHeader(other.header);
        }
        if (other.isSetFindDoctorOutputs()) {
            List<FindDoctorOutput> __this__findDoctorOutputs = new ArrayList<FindDoctorOutput>(other.findDoctorOutputs.size());
            for (FindDoctorOutput other_element : other.findDoctorOutputs) {
                __this__findDoctorOutputs.add(new FindDoctorOutput(other_element));
            }
            this.findDoctorOutputs = __this__findDoctorOutputs;
        }
        if (other.isSetDesc()) {
            this.desc = other.desc;
        }
    }

    /**
     * Java deserialization hook; decodes the whole struct from the object stream with the compact
     * protocol and wraps any TException as IOException.
     */
    private void readObject(ObjectInputStream in) throws IOException {
        try {
            read(new TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
        } catch (org.apache.thrift.TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Java serialization hook, the mirror of readObject, so both sides must use this same
     * encoding.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
        } catch (org.apache.thrift.TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Creates the list lazily on the first add, so adding to an unset list makes the field set.
     */
    public void addToFindDoctorOutputs(FindDoctorOutput elem) {
        List<FindDoctorOutput> _findDoctorOutputs;
        if ((_findDoctorOutputs = this.findDoctorOutputs) == null)
            this.findDoctorOutputs = (_findDoctorOutputs = new ArrayList<FindDoctorOutput>());
        _findDoctorOutputs.add(elem);
    }

    /**
     * Restores the no-arg constructor's state: a fresh default header rather than null, with the
     * list and desc unset.
     */
    public void clear() {

        this.header = new RespHeader();

        this.findDoctorOutputs = null;
        this.desc = null;
    }

    /**
     * Orders instances of other classes by class name, then compares field by field in id order.
     * For each field, presence is compared first and then the value, and the first difference
     * wins. Because false sorts before true, an instance with the header unset comes before one
     * with it set, whatever the later fields hold.
     */
    @Override
    public int compareTo(DeptDocsResp other) {
        int lastComparison;

        if (!DeptDocsResp.class.equals(other.getClass())) {
            return DeptDocsResp.class.getName().compareTo(other.getClass().getName());
        }

        lastComparison = Boolean.valueOf(isSetHeader()).compareTo(other.isSetHeader());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetHeader()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(header, other.header);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetFindDoctorOutputs()).compareTo(other.isSetFindDoctorOutputs());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetFindDoctorOutputs()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(findDoctorOutputs, other.findDoctorOutputs);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetDesc()).compareTo(other.isSetDesc());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDesc()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(desc, other.desc);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Returns null for an id other than 1, 2 or 3.
     */
    public DeptDocsResp._Fields fieldForId(int fieldId) {
        return DeptDocsResp._Fields.findByThriftId(fieldId);
    }

    public DeptDocsResp deepCopy() {
        return new DeptDocsResp(this);
    }

    /**
     * Two fields match when both are unset, or both are set and their values are equal. The lists
     * are compared with List.equals, so element order matters.
     */
    public boolean equals(DeptDocsResp that) {
        if (that == null) {
            return false;
        }

        boolean this_present_header = isSetHeader();
        boolean that_present_header = that.isSetHeader();
        if (this_present_header || that_present_header) {
            if (!(this_present_header && that_present_header))
                return false;
            if (!this.header.equals(that.header))
                return false;
        }

        boolean this_present_findDoctorOutputs = isSetFindDoctorOutputs();
        boolean that_present_findDoctorOutputs = that.isSetFindDoctorOutputs();
        if (this_present_findDoctorOutputs || that_present_findDoctorOutputs) {
            if (!(this_present_findDoctorOutputs && that_present_findDoctorOutputs))
                return false;
            if (!this.findDoctorOutputs.equals(that.findDoctorOutputs))
                return false;
        }

        boolean this_present_desc = isSetDesc();
        boolean that_present_desc = that.isSetDesc();
        if (this_present_desc || that_present_desc) {
            if (!(this_present_desc && that_present_desc))
                return false;
            if (!this.desc.equals(that.desc))
                return false;
        }

        return true;
    }

    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof DeptDocsResp) {
            return equals((DeptDocsResp)that);
        }
        return false;
    }

    public String getDesc() {
        return this.desc;
    }

    /**
     * Returns the live field objects, not copies, so changes made through the returned list show
     * up in this struct.
     */
    public Object getFieldValue(DeptDocsResp._Fields field) {
        switch (field) {
            case HEADER:
                return getHeader();

            case FIND_DOCTOR_OUTPUTS:
                return getFindDoctorOutputs();

            case DESC:
                return getDesc();

            default:
                throw new IllegalStateException();
        }
    }

    public List<FindDoctorOutput> getFindDoctorOutputs() {
        return this.findDoctorOutputs;
    }

    /**
     * Returns null rather than an empty iterator when the list is unset, so callers must check for
     * null before iterating.
     */
    public Iterator<FindDoctorOutput> getFindDoctorOutputsIterator() {
        List<FindDoctorOutput> _findDoctorOutputs;
        if ((_findDoctorOutputs = this.findDoctorOutputs) == null)
            return null;
        return _findDoctorOutputs.iterator();
    }

    /**
     * Returns 0 both for an unset list and for an empty one, so use isSetFindDoctorOutputs to tell
     * the two apart.
     */
    public int getFindDoctorOutputsSize() {
        List<FindDoctorOutput> _findDoctorOutputs;
        if ((_findDoctorOutputs = this.findDoctorOutputs) == null)
            return 0;
        return _findDoctorOutputs.size();
    }

    public RespHeader getHeader() {
        return this.header;
    }

    /**
     * Hashes a list holding each field's presence flag, followed by its value only when the field
     * is set, which keeps the hash consistent with equals. For example, an instance with every
     * field unset hashes the list [false, false, false].
     */
    @Override
    public int hashCode() {
        List<Object> list = new ArrayList<Object>();

        boolean present_header = true && isSetHeader();
        list.add(present_header);
        if (present_header)
            list.add(header);

        boolean present_findDoctorOutputs = true && isSetFindDoctorOutputs();
        list.add(present_findDoctorOutputs);
        if (present_findDoctorOutputs)
            list.add(findDoctorOutputs);

        boolean present_desc = true && isSetDesc();
        list.add(present_desc);
        if (present_desc)
            list.add(desc);

        return list.hashCode();
    }

    /**
     * A null field throws IllegalArgumentException here, while an unmatched enum value throws
     * IllegalStateException.
     */
    public boolean isSet(DeptDocsResp._Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
            case HEADER:
                return isSetHeader();
            case FIND_DOCTOR_OUTPUTS:
                return isSetFindDoctorOutputs();
            case DESC:
                return isSetDesc();
            default:
                throw new IllegalStateException();
        }
    }

    public boolean isSetDesc() {
        return this.desc != null;
    }

    public boolean isSetFindDoctorOutputs() {
        return this.findDoctorOutputs != null;
    }

    public boolean isSetHeader() {
        return this.header != null;
    }

    /**
     * Dispatches to the reader registered for the protocol's scheme class; the standard scheme
     * reader below does the decoding.
     */
    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Presence is simply desc being non-null, so true has no effect and only false clears the
     * value.
     */
    public void setDescIsSet(boolean value) {
        if (!value) {
            this.desc = null;
        }
    }

    /**
     * A null value unsets the field, and any other value is cast to the field's type, so a value
     * of the wrong type throws ClassCastException.
     */
    public void setFieldValue(DeptDocsResp._Fields field, Object value) {
        switch (field) {
            case HEADER:
                if (value == null) {
                    unsetHeader();
                } else {
                    setHeader((RespHeader)value);
                }
                break;

            case FIND_DOCTOR_OUTPUTS:
                if (value == null) {
                    unsetFindDoctorOutputs();
                } else {
                    setFindDoctorOutputs((List<FindDoctorOutput>)value);
                }
                break;

            case DESC:
                if (value == null) {
                    unsetDesc();
                } else {
                    setDesc((String)value);
                }
                break;
        }
    }

    public void setFindDoctorOutputs(List<FindDoctorOutput> findDoctorOutputs) {
        this.findDoctorOutputs = findDoctorOutputs;
    }

    /**
     * Like setDescIsSet, only false has an effect, because presence is the list reference itself.
     */
    public void setFindDoctorOutputsIsSet(boolean value) {
        if (!value) {
            this.findDoctorOutputs = null;
        }
    }

    public void setHeader(RespHeader header) {
        this.header = header;
    }

    /**
     * Passing false removes the header entirely, unlike clear(), which puts a fresh default header
     * back.
     */
    public void setHeaderIsSet(boolean value) {
        if (!value) {
            this.header = null;
        }
    }

    /**
     * Prints each field, or "null" when it is unset, relying on the list's and the elements' own
     * toString for the nested values.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("DeptDocsResp(");

        sb.append("header:");
        if (this.header == null) {
            sb.append("null");
        } else {
            sb.append(this.header);
        }
        sb.append(", ");
        sb.append("findDoctorOutputs:");
        if (this.findDoctorOutputs == null) {
            sb.append("null");
        } else {
            sb.append(this.findDoctorOutputs);
        }
        sb.append(", ");
        sb.append("desc:");
        if (this.desc == null) {
            sb.append("null");
        } else {
            sb.append(this.desc);
        }
        sb.append(")");
        return sb.toString();
    }

    public void unsetDesc() {
        this.desc = null;
    }

    public void unsetFindDoctorOutputs() {
        this.findDoctorOutputs = null;
    }

    public void unsetHeader() {
        this.header = null;
    }

    /**
     * Declares no required fields of its own, so validation only recurses into the header when one
     * is present.
     */
    public void validate() throws TException {

        if (this.header != null) {
            this.header.validate();
        }
    }

    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    static {
        // Registers only the standard scheme, which is the one write and read can find.
        schemes.put(StandardScheme.class, new DeptDocsRespStandardSchemeFactory());

        // Builds an EnumMap of per-field metadata, freezes it and registers it globally under this
        // class so that generic Thrift code can look it up. Each field uses the DEFAULT
        // requirement, and the list field is described as a list of FindDoctorOutput structs.
        Map<DeptDocsResp._Fields, FieldMetaData> tmpMap = new EnumMap<DeptDocsResp._Fields, FieldMetaData>(DeptDocsResp._Fields.class);
        tmpMap.put(DeptDocsResp._Fields.HEADER, new FieldMetaData("header", TFieldRequirementType.DEFAULT,
                new StructMetaData(TType.STRUCT, RespHeader.class)));
        tmpMap.put(DeptDocsResp._Fields.FIND_DOCTOR_OUTPUTS, new FieldMetaData(
                "findDoctorOutputs", TFieldRequirementType.DEFAULT,
                new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, FindDoctorOutput.class))));
        tmpMap.put(DeptDocsResp._Fields.DESC, new FieldMetaData("desc", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.STRING)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(DeptDocsResp.class, metaDataMap);
    }

    /**
     * Links each field's wire id to its name for lookup in both directions.
     */
    public static enum _Fields
    implements TFieldIdEnum
    {
        HEADER((short) 1, "header"),

        FIND_DOCTOR_OUTPUTS((short) 2, "findDoctorOutputs"),

        DESC((short) 3, "desc");

        /**
         * Filled from the enum's static block, which runs after every constant has been
         * constructed.
         */
        private static final Map<String, DeptDocsResp._Fields> byName = new HashMap();
        private final short _thriftId;
        private final String _fieldName;

        public static _Fields findByName(String name)
        {
            return DeptDocsResp._Fields.byName.get(name);
        }

        /**
         * Unknown ids give null; for example, 4 returns null and 2 returns FIND_DOCTOR_OUTPUTS.
         */
        public static _Fields findByThriftId(int fieldId)
        {
            switch (fieldId)
            {
                case 1:
                    return DeptDocsResp._Fields.HEADER;
                case 2:
                    return DeptDocsResp._Fields.FIND_DOCTOR_OUTPUTS;
                case 3:
                    return DeptDocsResp._Fields.DESC;
            }

            return null;
        }

        /**
         * Throws instead of returning null; for example, id 7 fails with the message "Field 7
         * doesn't exist!".
         */
        public static _Fields findByThriftIdOrThrow(int fieldId)
        {
            DeptDocsResp._Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            }
            return fields;
        }

        public String getFieldName()
        {
            return this._fieldName;
        }

        public short getThriftFieldId()
        {
            return this._thriftId;
        }

        static
        {
            for (DeptDocsResp._Fields field : EnumSet.allOf(_Fields.class))
                DeptDocsResp._Fields.byName.put(field.getFieldName(), field);
        }

        _Fields(short thriftId, String fieldName)
        {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }
    }

    /**
     * Reads and writes this struct field by field using field headers with ids and types.
     */
    private static class DeptDocsRespStandardScheme extends StandardScheme<DeptDocsResp>
    {
        public void read(TProtocol iprot, DeptDocsResp struct)
                throws TException
        {
            TField schemeField;
            iprot.readStructBegin();
            // Fields may arrive in any order; the loop ends only at the STOP marker that the
            // writer emits last.
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1:
                        // A field whose id matches but whose wire type differs is skipped rather
                        // than rejected, which keeps the stream aligned for the fields that
                        // follow.
                        if (schemeField.type == TType.STRUCT)
                        {
                            // Replaces whatever header the target held, including the default from
                            // the no-arg constructor, with one decoded from the stream.
                            struct.header = new RespHeader();
                            struct.header.read(iprot);
                            struct.setHeaderIsSet(true);
                        }
                        else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        if (schemeField.type == TType.LIST)
                        {
                            TList _list31 = iprot.readListBegin();
                            // Sizes the new list from the element count in the list header, then
                            // decodes exactly that many structs before reading the list end.
                            struct.findDoctorOutputs = new ArrayList<FindDoctorOutput>(_list31.size);
                            for (int _i33 = 0; _i33 < _list31.size; _i33++)
                            {
                                FindDoctorOutput _elem32 = new FindDoctorOutput();
                                _elem32.read(iprot);
                                struct.findDoctorOutputs.add(_elem32);
                            }
                            iprot.readListEnd();
                            // The list is already non-null at this point, so this call changes
                            // nothing; presence comes from the assignment above.
                            struct.setFindDoctorOutputsIsSet(true);
                        }
                        else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3:
                        if (schemeField.type == TType.STRING)
                        {
                            struct.desc = iprot.readString();
                            struct.setDescIsSet(true);
                        }
                        else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    // Unknown field ids are skipped, so data carrying fields beyond ids 1 to 3
                    // still decodes.
                    default:
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                }

                iprot.readFieldEnd();
            }
            // A field absent from the stream leaves the target as it was, so a target built with
            // new DeptDocsResp() keeps its default header when field 1 is missing.
            iprot.readStructEnd();

            // Runs after the whole struct is consumed, so a failure here does not leave the stream
            // partly read.
            struct.validate();
        }

        public void write(TProtocol oprot, DeptDocsResp struct)
                throws TException
        {
            // Validates before any bytes are written, so an invalid header fails without emitting
            // a partial struct.
            struct.validate();

            oprot.writeStructBegin(DeptDocsResp.STRUCT_DESC);
            // Writes only non-null fields, so unset fields are absent on the wire and are not sent
            // as empty values.
            if (struct.header != null) {
                oprot.writeFieldBegin(DeptDocsResp.HEADER_FIELD_DESC);
                struct.header.write(oprot);
                oprot.writeFieldEnd();
            }
            if (struct.findDoctorOutputs != null) {
                oprot.writeFieldBegin(DeptDocsResp.FIND_DOCTOR_OUTPUTS_FIELD_DESC);
                // The list header gives the element type as STRUCT and the current size; readers
                // use that count to know how many elements follow.
                oprot.writeListBegin(new TList(TType.STRUCT, struct.findDoctorOutputs.size()));
                for (FindDoctorOutput _iter34 : struct.findDoctorOutputs)
                {
                    _iter34.write(oprot);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            if (struct.desc != null) {
                oprot.writeFieldBegin(DeptDocsResp.DESC_FIELD_DESC);
                oprot.writeString(struct.desc);
                oprot.writeFieldEnd();
            }
            // The stop marker is what ends the reader's field loop.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Hands out a new standard scheme instance on each call.
     */
    private static class DeptDocsRespStandardSchemeFactory
            implements SchemeFactory
    {
        public DeptDocsRespStandardScheme getScheme()
        {
            return new DeptDocsRespStandardScheme();
        }
    }
}
