package com.telralor.api1.tf.resp;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

/**
 * Maps field ids and names to constants for Thrift's generic field access.
 */
public enum QuickAmbResp$_Fields implements TFieldIdEnum {
    HEADER((short) 1, "header"),
    CALL_STATUS((short) 2, "callStatus"),
    CALL_SERINO((short) 3, "callSerino");

    private static final Map byName = new HashMap();
    private final short _thriftId;
    private final String _fieldName;

    static {
        // byName is filled once at class load and then only read.
        for (QuickAmbResp$_Fields field : EnumSet.allOf(QuickAmbResp$_Fields.class)) {
            byName.put(field.getFieldName(), field);
        }

    }

    private QuickAmbResp$_Fields(short thriftId, String fieldName) {
        this._thriftId = thriftId;
        this._fieldName = fieldName;
    }

    /**
     * Returns null for an unknown name.
     */
    public static QuickAmbResp$_Fields findByName(String name) {
        return (QuickAmbResp$_Fields) byName.get(name);
    }

    /**
     * Returns null for ids other than 1 to 3; callers that need a hard failure use
     * findByThriftIdOrThrow.
     */
    public static QuickAmbResp$_Fields findByThriftId(int fieldId) {
        switch (fieldId) {
            case 1:
                return HEADER;
            case 2:
                return CALL_STATUS;
            case 3:
                return CALL_SERINO;
            default:
                return null;
        }
    }

    public static QuickAmbResp$_Fields findByThriftIdOrThrow(int fieldId) {
        QuickAmbResp$_Fields fields = findByThriftId(fieldId);
        if (fields == null) {
            throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
        } else {
            return fields;
        }
    }

    public String getFieldName() {
        return this._fieldName;
    }

    public short getThriftFieldId() {
        return this._thriftId;
    }
}
