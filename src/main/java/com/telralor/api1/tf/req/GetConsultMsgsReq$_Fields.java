package com.telralor.api1.tf.req;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

/**
 * Maps Thrift field ids and names to the fields of GetConsultMsgsReq. Ids must match the field
 * descriptors and the scheme's read switch.
 */
public enum GetConsultMsgsReq$_Fields implements TFieldIdEnum {
    HEADER((short) 1, "header"),
    CONSULT_ID((short) 2, "consultId");
    
    private static final Map<String, GetConsultMsgsReq$_Fields> byName = new HashMap<String, GetConsultMsgsReq$_Fields>();
    private final String _fieldName;
    private final short _thriftId;

    static {
        // Builds the name index once at class load, keyed by the names passed to the constructors.
        Iterator it = EnumSet.allOf(GetConsultMsgsReq$_Fields.class).iterator();
        while (it.hasNext()) {
            GetConsultMsgsReq$_Fields field = (GetConsultMsgsReq$_Fields) it.next();
            byName.put(field.getFieldName(), field);
        }
    }

    /**
     * Returns null for an unknown id; findByThriftIdOrThrow is the variant that throws.
     */
    public static GetConsultMsgsReq$_Fields findByThriftId(int fieldId) {
        switch (fieldId) {
            case 1:
                return HEADER;
            case 2:
                return CONSULT_ID;
            default:
                return null;
        }
    }

    public static GetConsultMsgsReq$_Fields findByThriftIdOrThrow(int fieldId) {
        GetConsultMsgsReq$_Fields fields = findByThriftId(fieldId);
        if (fields != null) {
            return fields;
        }
        throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
    }

    /**
     * Lookup is case-sensitive and returns null for an unknown name.
     */
    public static GetConsultMsgsReq$_Fields findByName(String name) {
        return (GetConsultMsgsReq$_Fields) byName.get(name);
    }

    private GetConsultMsgsReq$_Fields(short thriftId, String fieldName) {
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
