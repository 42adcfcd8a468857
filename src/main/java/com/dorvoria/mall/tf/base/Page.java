/*
 * Defines a Thrift struct carrying paging parameters: a page number, a page size and an optional
 * total count, with accessors, equality, ordering and serialization. Each primitive field has a
 * bit in one shared byte that records whether it has been assigned. The setters, unsetters,
 * readers and tuple writer keep that byte in step with the values. Reading and writing look up a
 * scheme factory in a static map keyed by the protocol's scheme class. The standard scheme writes
 * tagged fields, while the tuple scheme writes a presence bitset followed by only the set values.
 * Java serialization is routed through the same Thrift code using the compact protocol.
 */
package com.dorvoria.mall.tf.base;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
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
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class Page implements org.apache.thrift.TBase<Page, Page._Fields>, java.io.Serializable, Cloneable, Comparable<Page> {
    /**
     * Bit positions in __isset_bitfield for pageNo, pageSize and total; the accessors below use
     * the same positions 0, 1 and 2 as literals, so the two must stay in agreement.
     */
    private static final int __PAGENO_ISSET_ID = 0;
    private static final int __PAGESIZE_ISSET_ID = 1;
    private static final int __TOTAL_ISSET_ID = 2;
    private static final TStruct STRUCT_DESC = new TStruct("Page");
    /**
     * Name, wire type and field id that the standard scheme writes; ids 1, 2 and 3 must match
     * _Fields and the cases in the standard read switch.
     */
    private static final TField PAGE_NO_FIELD_DESC = new TField("pageNo", TType.I32, (short) 1);
    private static final TField PAGE_SIZE_FIELD_DESC = new TField("pageSize", TType.I32, (short) 2);
    /**
     * Keyed by the scheme class a protocol reports; read and write look up here, and only the
     * standard and tuple scheme classes are registered.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    /**
     * Lists TOTAL, the only field whose requirement is OPTIONAL in the metadata built below.
     */
    private static final _Fields[] optionals = new _Fields[]{_Fields.TOTAL};
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    /**
     * Field id 3 carries total as a 64-bit integer, unlike the two 32-bit fields.
     */
    private static final TField TOTAL_FIELD_DESC = new TField("total", TType.I64, (short) 3);


    /**
     * Primitive fields cannot hold null, so this byte records which of them have been assigned;
     * zero means none are set.
     */
    private byte __isset_bitfield = 0;
    public int pageNo;
    public int pageSize;
    public long total;

    static {
        // Registers both schemes when the class loads, before any instance can be read or written
        // through this map.
        schemes.put(StandardScheme.class, new PageStandardSchemeFactory());
        schemes.put(TupleScheme.class, new PageTupleSchemeFactory());
        Map tmpMap = new EnumMap(_Fields.class);
        tmpMap.put(_Fields.PAGE_NO, new FieldMetaData("pageNo", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.PAGE_SIZE, new FieldMetaData("pageSize", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I32)));
        // TOTAL is OPTIONAL, which matches both writers emitting it only when its bit is set;
        // pageNo and pageSize use the default requirement.
        tmpMap.put(_Fields.TOTAL, new FieldMetaData("total", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I64)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Also registers the map in Thrift's global metadata registry under this class.
        FieldMetaData.addStructMetaDataMap(Page.class, metaDataMap);
    }

    /**
     * Gives pageNo 1 and pageSize 10 as starting values without setting their bits, so isSetPageNo
     * and isSetPageSize report false until a setter runs; total starts at 0 and unset.
     */
    public Page() {
        this.pageNo = 1;
        this.pageSize = 10;
    }

    /**
     * Runs the default constructor first, then overrides both values and marks them set; total
     * stays unset.
     */
    public Page(int pageNo, int pageSize) {
        this();
        this.pageNo = pageNo;
        this.setPageNoIsSet(true);
        this.pageSize = pageSize;
        this.setPageSizeIsSet(true);
    }

    /**
     * Copies the bit byte along with the values, so the copy reports the same set fields; every
     * field is a primitive, so the copy shares no state with the original.
     */
    public Page(Page other) {
        this.__isset_bitfield = other.__isset_bitfield;
        this.pageNo = other.pageNo;
        this.pageSize = other.pageSize;
        this.total = other.total;
    }

    public Page deepCopy() {
        return new Page(this);
    }

    /**
     * Restores the starting page values of 1 and 10, and unsets total while zeroing it.
     */
    public void clear() {
        this.pageNo = 1;
        this.pageSize = 10;

        this.setTotalIsSet(false);
        this.total = 0;
    }

    public int getPageNo() {
        return this.pageNo;
    }

    /**
     * Returns this so calls can be chained, e.g. new Page().setPageNo(2).setPageSize(20), which
     * marks both fields set.
     */
    public Page setPageNo(int pageNo) {
        this.pageNo = pageNo;
        this.setPageNoIsSet(true);
        return this;
    }

    /**
     * Clears only the set bit; the stored value stays, so getPageNo still returns it.
     */
    public void unsetPageNo() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
    }

    public boolean isSetPageNo() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    /**
     * EncodingUtils.setBit sets bit 0 when value is true and clears it when false, leaving the
     * other bits untouched.
     */
    public void setPageNoIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public Page setPageSize(int pageSize) {
        this.pageSize = pageSize;
        this.setPageSizeIsSet(true);
        return this;
    }

    public void unsetPageSize() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
    }

    public boolean isSetPageSize() {
        return EncodingUtils.testBit(this.__isset_bitfield, 1);
    }

    public void setPageSizeIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
    }

    public long getTotal() {
        return this.total;
    }

    /**
     * Setting total is what makes it appear in equals, hashCode, toString and both writers, since
     * each of them skips it while its bit is clear.
     */
    public Page setTotal(long total) {
        this.total = total;
        this.setTotalIsSet(true);
        return this;
    }

    /**
     * The old value stays in the field but is ignored by equality, hashing, printing and writing
     * until total is set again.
     */
    public void unsetTotal() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 2);
    }

    public boolean isSetTotal() {
        return EncodingUtils.testBit(this.__isset_bitfield, 2);
    }

    public void setTotalIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 2, value);
    }

    /**
     * A null value unsets the field; otherwise the value is unboxed by a cast, so PAGE_NO and
     * PAGE_SIZE need an Integer and TOTAL needs a Long, and passing an Integer for TOTAL throws
     * ClassCastException.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case PAGE_NO:
                if (value == null) {
                    this.unsetPageNo();
                } else {
                    this.setPageNo(((Integer) value).intValue());
                }
                break;
            case PAGE_SIZE:
                if (value == null) {
                    this.unsetPageSize();
                } else {
                    this.setPageSize(((Integer) value).intValue());
                }
                break;
            case TOTAL:
                if (value == null) {
                    this.unsetTotal();
                } else {
                    this.setTotal(((Long) value).longValue());
                }
        }
    }

    /**
     * Returns the current value boxed whether or not the field is set; total is autoboxed to a
     * Long.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case PAGE_NO:
                return Integer.valueOf(this.getPageNo());
            case PAGE_SIZE:
                return Integer.valueOf(this.getPageSize());
            case TOTAL:
                return this.getTotal();
        }
        // Reached only by a constant that has no case above.
        throw new IllegalStateException();
    }

    /**
     * Rejects a null field with IllegalArgumentException before dispatching to the per-field bit
     * test.
     */
    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        } else {
            switch (field) {
                case PAGE_NO:
                    return this.isSetPageNo();
                case PAGE_SIZE:
                    return this.isSetPageSize();
                case TOTAL:
                    return this.isSetTotal();
            }
            throw new IllegalStateException();
        }
    }

    /**
     * Only Page instances can be equal, so null or any other type yields false.
     */
    public boolean equals(Object that) {
        return that == null ? false : (that instanceof Page ? this.equals((Page) that) : false);
    }

    /**
     * pageNo and pageSize are always treated as present and compared by value, whatever their bits
     * say. total counts only through its bit: if exactly one side has it set they differ, if
     * neither does the stored totals are ignored, and only when both are set are the values
     * compared.
     */
    public boolean equals(Page that) {
        if (that == null) {
            return false;
        } else {
            boolean this_present_pageNo = true;
            boolean that_present_pageNo = true;
            if (this_present_pageNo || that_present_pageNo) {
                if (!this_present_pageNo || !that_present_pageNo) {
                    return false;
                }

                if (this.pageNo != that.pageNo) {
                    return false;
                }
            }

            boolean this_present_pageSize = true;
            boolean that_present_pageSize = true;
            if (this_present_pageSize || that_present_pageSize) {
                if (!this_present_pageSize || !that_present_pageSize) {
                    return false;
                }

                if (this.pageSize != that.pageSize) {
                    return false;
                }
            }

            boolean this_present_total = this.isSetTotal();
            boolean that_present_total = that.isSetTotal();
            if (this_present_total || that_present_total) {
                if (!this_present_total || !that_present_total) {
                    return false;
                }

                if (this.total != that.total) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Mirrors equals: a presence flag and value for pageNo and pageSize, and for total the flag
     * plus the value only when set, so objects that equals accepts build the same list and hash.
     */
    public int hashCode() {
        List<Object> list = new ArrayList<Object>();
        boolean present_pageNo = true;
        list.add(Boolean.valueOf(present_pageNo));
        if (present_pageNo) {
            list.add(Integer.valueOf(this.pageNo));
        }

        boolean present_pageSize = true;
        list.add(Boolean.valueOf(present_pageSize));
        if (present_pageSize) {
            list.add(Integer.valueOf(this.pageSize));
        }

        boolean present_total = this.isSetTotal();
        list.add(Boolean.valueOf(present_total));
        if (present_total) {
            list.add(Long.valueOf(this.total));
        }

        return list.hashCode();
    }

    /**
     * A different runtime class is ordered by class name, and a null other throws
     * NullPointerException from getClass. Otherwise fields go in id order: a Page with a field
     * unset sorts before one with it set, since false compares below true, and when both are set
     * the values decide, e.g. set pageNo 2 against set pageNo 5 returns a negative number at the
     * first field.
     */
    public int compareTo(Page other) {
        if (!Page.class.equals(other.getClass())) {
            return Page.class.getName().compareTo(other.getClass().getName());
        } else {
            int lastComparison = Boolean.valueOf(this.isSetPageNo()).compareTo(Boolean.valueOf(other.isSetPageNo()));
            if (lastComparison != 0) {
                return lastComparison;
            } else {
                if (this.isSetPageNo()) {
                    lastComparison = TBaseHelper.compareTo(this.pageNo, other.pageNo);
                    if (lastComparison != 0) {
                        return lastComparison;
                    }
                }

                lastComparison = Boolean.valueOf(this.isSetPageSize()).compareTo(Boolean.valueOf(other.isSetPageSize()));
                if (lastComparison != 0) {
                    return lastComparison;
                } else {
                    if (this.isSetPageSize()) {
                        lastComparison = TBaseHelper.compareTo(this.pageSize, other.pageSize);
                        if (lastComparison != 0) {
                            return lastComparison;
                        }
                    }

                    lastComparison = Boolean.valueOf(this.isSetTotal()).compareTo(Boolean.valueOf(other.isSetTotal()));
                    if (lastComparison != 0) {
                        return lastComparison;
                    } else {
                        if (this.isSetTotal()) {
                            lastComparison = TBaseHelper.compareTo(this.total, other.total);
                            if (lastComparison != 0) {
                                return lastComparison;
                            }
                        }

                        return 0;
                    }
                }
            }
        }
    }

    /**
     * Returns null for an id outside 1 to 3.
     */
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    public void read(org.apache.thrift.protocol.TProtocol iprot) throws TException {
        // Builds a fresh scheme from the factory for this protocol's scheme class and lets it fill
        // this object.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(org.apache.thrift.protocol.TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * pageNo and pageSize are always printed and total only when set, e.g. pageNo 2, pageSize 20
     * and total 57 prints Page(pageNo:2, pageSize:20, total:57).
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("Page(");
        boolean first = true;
        sb.append("pageNo:");
        sb.append(this.pageNo);
        first = false;
        if (!first) {
            sb.append(", ");
        }

        sb.append("pageSize:");
        sb.append(this.pageSize);
        first = false;
        if (this.isSetTotal()) {
            if (!first) {
                sb.append(", ");
            }

            sb.append("total:");
            sb.append(this.total);
            first = false;
        }

        sb.append(")");
        return sb.toString();
    }

    /**
     * Performs no checks, so the readers and the standard writer that call it never reject a
     * struct here.
     */
    public void validate() {
    }

    /**
     * Replaces default Java serialization with Thrift encoding in the compact protocol over the
     * object stream, wrapping TException in IOException as the serialization signature requires.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            this.write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Java deserialization does not run this class's constructors, so the bit byte is reset here
     * and only fields carried by the stream end up set.
     */
    private void readObject(ObjectInputStream in) throws IOException {
        try {
            this.__isset_bitfield = 0;
            this.read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Maps each field to its Thrift id and name so either can find it.
     */
    public static enum _Fields implements TFieldIdEnum {
        PAGE_NO((short) 1, "pageNo"),
        PAGE_SIZE((short) 2, "pageSize"),
        TOTAL((short) 3, "total");

        /**
         * Filled by the static block below once the constants exist.
         */
        private static final Map<String, Page._Fields> byName = new HashMap();
        private final short _thriftId;
        private final String _fieldName;

        /**
         * Returns null for unknown ids so callers can skip fields they do not recognise.
         */
        public static Page._Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return PAGE_NO;
                case 2:
                    return PAGE_SIZE;
                case 3:
                    return TOTAL;
                default:
                    return null;
            }
        }

        /**
         * Turns an unknown id into an IllegalArgumentException, e.g. id 7 gives the message Field
         * 7 doesn't exist!.
         */
        public static Page._Fields findByThriftIdOrThrow(int fieldId) {
            Page._Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn\'t exist!");
            } else {
                return fields;
            }
        }

        /**
         * Returns null for a name with no matching field; lookup is an exact, case-sensitive key
         * match.
         */
        public static Page._Fields findByName(String name) {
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
            // Indexes each constant by its field name; this runs after the constants are created,
            // so all three are present.
            Iterator iterator = EnumSet.allOf(Page._Fields.class).iterator();

            while (iterator.hasNext()) {
                Page._Fields field = (Page._Fields) iterator.next();
                byName.put(field.getFieldName(), field);
            }

        }
    }

    private static class PageTupleSchemeFactory implements SchemeFactory {
        private PageTupleSchemeFactory() {
        }

        /**
         * Hands out a new scheme object on each call.
         */
        public Page.PageTupleScheme getScheme() {
            return new Page.PageTupleScheme();
        }
    }

    /**
     * Positional encoding with no field ids or types on the wire, so writer and reader must agree
     * on the field order.
     */
    private static class PageTupleScheme extends TupleScheme<Page> {
        private PageTupleScheme() {
        }

        /**
         * Writes a three-bit presence set, bit 0 for pageNo, 1 for pageSize and 2 for total, then
         * only the values whose bit is set, in that order. E.g. pageNo and total set gives bits 0
         * and 2, followed by an i32 and an i64. pageNo and pageSize are left out here when their
         * bits are clear, unlike in the standard writer.
         */
        public void write(org.apache.thrift.protocol.TProtocol prot, Page struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            BitSet optionals = new BitSet();
            if (struct.isSetPageNo()) {
                optionals.set(0);
            }

            if (struct.isSetPageSize()) {
                optionals.set(1);
            }

            if (struct.isSetTotal()) {
                optionals.set(2);
            }

            oprot.writeBitSet(optionals, 3);
            if (struct.isSetPageNo()) {
                oprot.writeI32(struct.pageNo);
            }

            if (struct.isSetPageSize()) {
                oprot.writeI32(struct.pageSize);
            }

            if (struct.isSetTotal()) {
                oprot.writeI64(struct.total);
            }

        }

        /**
         * Reads the three-bit set and then the values in the same order the writer used. A field
         * whose bit is clear keeps whatever value the target object already holds, and its own set
         * bit is not cleared.
         */
        public void read(org.apache.thrift.protocol.TProtocol prot, Page struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            BitSet incoming = iprot.readBitSet(3);
            if (incoming.get(0)) {
                struct.pageNo = iprot.readI32();
                struct.setPageNoIsSet(true);
            }

            if (incoming.get(1)) {
                struct.pageSize = iprot.readI32();
                struct.setPageSizeIsSet(true);
            }

            if (incoming.get(2)) {
                struct.total = iprot.readI64();
                struct.setTotalIsSet(true);
            }

        }
    }

    private static class PageStandardSchemeFactory implements SchemeFactory {
        private PageStandardSchemeFactory() {
        }

        public Page.PageStandardScheme getScheme() {
            return new Page.PageStandardScheme();
        }
    }

    private static class PageStandardScheme extends StandardScheme<Page> {
        private PageStandardScheme() {
        }

        /**
         * Reads tagged fields until the STOP marker. A known id with an unexpected type, or an
         * unknown id, is skipped rather than failing, so data with extra or retyped fields can
         * still be read. Only the fields actually seen get their bits set.
         */
        public void read(org.apache.thrift.protocol.TProtocol iprot, Page struct) throws TException {
            iprot.readStructBegin();

            while (true) {
                TField schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    iprot.readStructEnd();
                    // Runs after the struct end is consumed, so the whole encoded struct has been
                    // read before the check.
                    struct.validate();
                    return;
                }

                switch (schemeField.id) {
                    case 1:
                        if (schemeField.type == TType.I32) {
                            struct.pageNo = iprot.readI32();
                            struct.setPageNoIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        if (schemeField.type == TType.I32) {
                            struct.pageSize = iprot.readI32();
                            struct.setPageSizeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3:
                        if (schemeField.type == TType.I64) {
                            struct.total = iprot.readI64();
                            struct.setTotalIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }

                iprot.readFieldEnd();
            }
        }

        /**
         * Writes pageNo and pageSize even when their bits are clear, and total only when set. The
         * closing field stop is what ends the reader's loop.
         */
        public void write(org.apache.thrift.protocol.TProtocol oprot, Page struct) throws TException {
            struct.validate();
            oprot.writeStructBegin(Page.STRUCT_DESC);
            oprot.writeFieldBegin(Page.PAGE_NO_FIELD_DESC);
            oprot.writeI32(struct.pageNo);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(Page.PAGE_SIZE_FIELD_DESC);
            oprot.writeI32(struct.pageSize);
            oprot.writeFieldEnd();
            if (struct.isSetTotal()) {
                oprot.writeFieldBegin(Page.TOTAL_FIELD_DESC);
                oprot.writeI64(struct.total);
                oprot.writeFieldEnd();
            }

            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }
}
