/*
 * Defines a Thrift struct that carries a request header and a free-text feedback string, with
 * binary read and write, copying, comparison and field-by-id access. Fields count as set when they
 * are non-null, and every method that asks about presence relies on that. read and write look up a
 * scheme factory keyed by the protocol's scheme class; the registered standard scheme streams
 * field 1 (header struct) and field 2 (feedback string). Java serialization is routed through the
 * same read and write using the compact protocol, so serialized bytes match the Thrift wire
 * format.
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
import java.util.List;
import java.util.Map;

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

public class FeedbackReq implements TBase<FeedbackReq, FeedbackReq._Fields>, java.io.Serializable, Cloneable, Comparable<FeedbackReq> {
    private static final TStruct STRUCT_DESC = new TStruct("FeedbackReq");
    private static final TField HEADER_FIELD_DESC = new TField("header", TType.STRUCT, (short)1);
    private static final TField FEEDBACK_FIELD_DESC = new TField("feedback", TType.STRING, (short)2);
    /**
     * Holds one entry, added in the static block below, mapping StandardScheme to this struct's
     * factory.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
    /**
     * Records the field name, requirement level and value type of each field; the static block
     * also registers it globally under this class.
     */
    public static final Map<FeedbackReq._Fields, FieldMetaData> metaDataMap = Collections.unmodifiableMap(new EnumMap(FeedbackReq._Fields.class) {
        {
            this.put(FeedbackReq._Fields.HEADER, new FieldMetaData("header", TFieldRequirementType.DEFAULT, new StructMetaData(TType.STRUCT, ReqHeader.class)));
            this.put(FeedbackReq._Fields.FEEDBACK, new FieldMetaData("feedback", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        }
    });
    private ReqHeader header;
    private String feedback;

    static {
        schemes.put(StandardScheme.class, new FeedbackReq.FeedbackReqStandardSchemeFactory());
        FieldMetaData.addStructMetaDataMap(FeedbackReq.class, metaDataMap);
    }

    public FeedbackReq() {
    }

    /**
     * Stores both references as given, so a null argument leaves that field unset.
     */
    public FeedbackReq(ReqHeader header, String feedback) {
        this();
        this.header = header;
        this.feedback = feedback;
    }

    /**
     * Deep copy: the header is rebuilt through ReqHeader's copy constructor, while the feedback
     * string is shared, which is harmless because String is immutable.
     */
    public FeedbackReq(FeedbackReq other) {
        if (other.isSetHeader()) {
            this.header = new ReqHeader(other.header);
        }

        if (other.isSetFeedback()) {
            this.feedback = other.feedback;
        }

    }

    /**
     * Java deserialization does not run a constructor here, so both fields start null and are
     * filled only by the compact-protocol read.
     */
    private void readObject(ObjectInputStream in) throws IOException {
        try {
            this.read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            this.write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Returns null for an id other than 1 or 2, rather than throwing.
     */
    public FeedbackReq._Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    public void clear() {
        this.header = null;
        this.feedback = null;
    }

    /**
     * Orders first by class name when classes differ, then field by field in id order; for each
     * field an unset value sorts before a set one, because Boolean false compares below true, so a
     * request with no header precedes one with any header.
     */
    public int compareTo(FeedbackReq other) {
        if (!FeedbackReq.class.equals(other.getClass())) {
            return FeedbackReq.class.getName().compareTo(other.getClass().getName());
        } else {
            int lastComparison = 0;
            lastComparison = Boolean.valueOf(this.isSetHeader()).compareTo(Boolean.valueOf(other.isSetHeader()));
            if (lastComparison != 0) {
                return lastComparison;
            } else {
                // The value comparison runs only when both sides are set, since the presence check
                // above already returned on a mismatch.
                if (this.isSetHeader()) {
                    lastComparison = TBaseHelper.compareTo(this.header, other.header);
                    if (lastComparison != 0) {
                        return lastComparison;
                    }
                }

                lastComparison = Boolean.valueOf(this.isSetFeedback()).compareTo(Boolean.valueOf(other.isSetFeedback()));
                if (lastComparison != 0) {
                    return lastComparison;
                } else {
                    if (this.isSetFeedback()) {
                        lastComparison = TBaseHelper.compareTo(this.feedback, other.feedback);
                        if (lastComparison != 0) {
                            return lastComparison;
                        }
                    }

                    return 0;
                }
            }
        }
    }

    public FeedbackReq deepCopy() {
        return new FeedbackReq(this);
    }

    /**
     * Two requests are equal when each field is either unset on both sides or set on both with
     * equal values; presence mismatch returns false before any value is compared.
     */
    public boolean equals(FeedbackReq that) {
        if (that == null) {
            return false;
        } else {
            boolean this_present_header = this.isSetHeader();
            boolean that_present_header = that.isSetHeader();
            // True when presence agrees: both absent or both present.
            if (!this_present_header && !that_present_header || this_present_header && that_present_header) {
                if (this_present_header && that_present_header) {
                    if (!this.header.equals(that.header)) {
                        return false;
                    }
                }

                boolean this_present_feedback = this.isSetFeedback();
                boolean that_present_feedback = that.isSetFeedback();
                if (!this_present_feedback && !that_present_feedback || this_present_feedback && that_present_feedback) {
                    if (this_present_feedback && that_present_feedback && !this.feedback.equals(that.feedback)) {
                        return false;
                    } else {
                        return true;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
    }

    public boolean equals(Object that) {
        if (that == null) {
            return false;
        } else {
            return that instanceof FeedbackReq ? this.equals((FeedbackReq)that) : false;
        }
    }

    /**
     * Returns null for an unset field, since it forwards the raw getter.
     */
    public Object getFieldValue(FeedbackReq._Fields field) {
        switch(field) {
            case HEADER:
                return this.getHeader();
            case FEEDBACK:
                return this.getFeedback();
            default:
                throw new IllegalStateException();
        }
    }

    public String getFeedback() {
        return this.feedback;
    }

    public ReqHeader getHeader() {
        return this.header;
    }

    /**
     * Hashes a list of presence flags followed by present values, matching equals; for example, no
     * header and feedback "x" hashes the list [false, true, "x"].
     */
    public int hashCode() {
        List<Object> list = new ArrayList();
        boolean present_header = this.isSetHeader();
        list.add(present_header);
        if (present_header) {
            list.add(this.header);
        }

        boolean present_feedback = this.isSetFeedback();
        list.add(present_feedback);
        if (present_feedback) {
            list.add(this.feedback);
        }

        return list.hashCode();
    }

    /**
     * Throws on a null field instead of returning false.
     */
    public boolean isSet(FeedbackReq._Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        } else {
            switch(field) {
                case HEADER:
                    return this.isSetHeader();
                case FEEDBACK:
                    return this.isSetFeedback();
                default:
                    throw new IllegalStateException();
            }
        }
    }

    public boolean isSetFeedback() {
        return this.feedback != null;
    }

    public boolean isSetHeader() {
        return this.header != null;
    }

    public void read(TProtocol iprot) throws TException {
        // Delegates to the scheme registered for this protocol's scheme class; only StandardScheme
        // is registered above.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    /**
     * Passing true has no effect, because presence is derived from the field being non-null; only
     * false clears the value.
     */
    public void setFeedbackIsSet(boolean value) {
        if (!value) {
            this.feedback = null;
        }

    }

    /**
     * A null value unsets the field, so setting null and unsetting behave the same.
     */
    public void setFieldValue(FeedbackReq._Fields field, Object value) {
        switch(field) {
            case HEADER:
                if (value == null) {
                    this.unsetHeader();
                } else {
                    this.setHeader((ReqHeader)value);
                }
                break;
            case FEEDBACK:
                if (value == null) {
                    this.unsetFeedback();
                } else {
                    this.setFeedback((String)value);
                }
        }

    }

    public void setHeader(ReqHeader header) {
        this.header = header;
    }

    public void setHeaderIsSet(boolean value) {
        if (!value) {
            this.header = null;
        }

    }

    public String toString() {
        StringBuilder sb = new StringBuilder("FeedbackReq(");
        sb.append("header:");
        if (this.header == null) {
            sb.append("null");
        } else {
            sb.append(this.header);
        }

        sb.append(", ");
        sb.append("feedback:");
        if (this.feedback == null) {
            sb.append("null");
        } else {
            sb.append(this.feedback);
        }

        sb.append(")");
        return sb.toString();
    }

    public void unsetFeedback() {
        this.feedback = null;
    }

    public void unsetHeader() {
        this.header = null;
    }

    /**
     * Checks only the nested header, since neither field here is marked required.
     */
    public void validate() throws TException {
        if (this.header != null) {
            this.header.validate();
        }

    }

    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Streams fields in the Thrift standard encoding, reading until a STOP marker and writing only
     * non-null fields.
     */
    private static class FeedbackReqStandardScheme extends StandardScheme<FeedbackReq> {
        private FeedbackReqStandardScheme() {
        }

        public void read(TProtocol iprot, FeedbackReq struct) throws TException {
            iprot.readStructBegin();

            while(true) {
                // Each loop iteration consumes one field header; the STOP type marks the end of
                // the struct.
                TField schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    iprot.readStructEnd();
                    // Validation runs after the whole struct is read, so a nested header that
                    // fails its own checks raises an exception here.
                    struct.validate();
                    return;
                }

                switch(schemeField.id) {
                    // Field id 1 is accepted only with STRUCT type; a wrong type is skipped rather
                    // than failing, leaving the header unset.
                    case 1:
                        if (schemeField.type == TType.STRUCT) {
                            // A fresh ReqHeader is created for each read, so an earlier value is
                            // replaced, not merged.
                            struct.header = new ReqHeader();
                            struct.header.read(iprot);
                            struct.setHeaderIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        if (schemeField.type == TType.STRING) {
                            struct.feedback = iprot.readString();
                            struct.setFeedbackIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    // Unknown field ids are skipped, so data from a peer with extra fields still
                    // reads.
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }

                // Closes the field even after a skip, keeping the protocol's field framing
                // balanced.
                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol oprot, FeedbackReq struct) throws TException {
            // Validates before any bytes are written, so a failing header leaves the output
            // untouched.
            struct.validate();
            oprot.writeStructBegin(FeedbackReq.STRUCT_DESC);
            // Null fields are omitted entirely, which a reader then sees as unset.
            if (struct.header != null) {
                oprot.writeFieldBegin(FeedbackReq.HEADER_FIELD_DESC);
                struct.header.write(oprot);
                oprot.writeFieldEnd();
            }

            if (struct.feedback != null) {
                oprot.writeFieldBegin(FeedbackReq.FEEDBACK_FIELD_DESC);
                oprot.writeString(struct.feedback);
                oprot.writeFieldEnd();
            }

            // The STOP marker is what ends the reader's loop on the other side.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    private static class FeedbackReqStandardSchemeFactory implements SchemeFactory {
        private FeedbackReqStandardSchemeFactory() {
        }

        /**
         * Hands out a new scheme object on each call; the scheme holds no state between calls.
         */
        public FeedbackReq.FeedbackReqStandardScheme getScheme() {
            return new FeedbackReq.FeedbackReqStandardScheme();
        }
    }

    /**
     * Maps each field to its numeric Thrift id and its name, used by the generic get, set and
     * isSet methods.
     */
    public static enum _Fields implements TFieldIdEnum {
        HEADER((short)1, "header"),
        FEEDBACK((short)2, "feedback");

        /**
         * Filled by the static block below once the constants exist, so findByName works only
         * after class initialization.
         */
        private static final Map<String, FeedbackReq._Fields> byName = new HashMap();
        private final short _thriftId;
        private final String _fieldName;

        public static FeedbackReq._Fields findByThriftId(int fieldId) {
            switch(fieldId) {
                case 1:
                    return HEADER;
                case 2:
                    return FEEDBACK;
                default:
                    return null;
            }
        }

        /**
         * Same lookup as findByThriftId, but an unknown id such as 3 raises an exception naming it
         * instead of returning null.
         */
        public static FeedbackReq._Fields findByThriftIdOrThrow(int fieldId) {
            FeedbackReq._Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            } else {
                return fields;
            }
        }

        /**
         * Returns null for an unknown name; names are matched exactly, case included.
         */
        public static FeedbackReq._Fields findByName(String name) {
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
            // Walks every constant once, so each field name maps to exactly one constant.
            Iterator iterator = EnumSet.allOf(FeedbackReq._Fields.class).iterator();

            while(iterator.hasNext()) {
                FeedbackReq._Fields field = (_Fields)iterator.next();
                byName.put(field.getFieldName(), field);
            }

        }
    }
}
