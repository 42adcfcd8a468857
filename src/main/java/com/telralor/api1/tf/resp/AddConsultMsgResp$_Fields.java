package com.telralor.api1.tf.resp;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

/**
 * Field identifiers for AddConsultMsgResp. Each one pairs a Thrift field id with its field name.
 */
public enum AddConsultMsgResp$_Fields implements TFieldIdEnum {
    HEADER((short) 1, "header"),
    CONSULT_MSG((short) 2, "consultMsg");

    private static final Map<String, AddConsultMsgResp$_Fields> byName = new HashMap();
    private final short _thriftId;
    private final String _fieldName;

    /**
     * Returns null for an unknown id, so the reader can skip unknown fields without an exception.
     */
    public static AddConsultMsgResp$_Fields findByThriftId(int fieldId) {
        switch (fieldId) {
            case 1:
                return HEADER;
            case 2:
                return CONSULT_MSG;
            default:
                return null;
        }
    }

    /**
     * Same lookup as findByThriftId, but throws for an id with no matching field. For example, id
     * 3 gives "Field 3 doesn't exist!".
     */
    public static AddConsultMsgResp$_Fields findByThriftIdOrThrow(int fieldId) {
        AddConsultMsgResp$_Fields fields = findByThriftId(fieldId);
        if (fields == null) {
            throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
        } else {
            return fields;
        }
    }

    /**
     * The name must match exactly, so "header" works but "HEADER" returns null.
     */
    public static AddConsultMsgResp$_Fields findByName(String name) {
        return (AddConsultMsgResp$_Fields) byName.get(name);
    }

    private AddConsultMsgResp$_Fields(short thriftId, String fieldName) {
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
        // Builds the name lookup once, when the class is initialised. Any new constant is picked
        // up here automatically.
        for (AddConsultMsgResp$_Fields consultMsgRespFields : EnumSet.allOf(AddConsultMsgResp$_Fields.class)) {
            AddConsultMsgResp$_Fields fields = consultMsgRespFields;
            byName.put(fields.getFieldName(), fields);
        }
    }
}
