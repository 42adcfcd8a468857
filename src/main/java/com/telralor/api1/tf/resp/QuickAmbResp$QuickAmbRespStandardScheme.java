package com.telralor.api1.tf.resp;

import com.telralor.api1.tf.base.RespHeader;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class QuickAmbResp$QuickAmbRespStandardScheme extends StandardScheme {

    /**
     * Reads fields until a STOP field (type 0), then validates. Unknown ids, and known ids with an
     * unexpected wire type, are skipped rather than failing, so newer or older peers interoperate.
     */
    public void read(TProtocol iprot, QuickAmbResp struct) throws TException {
        iprot.readStructBegin();

        while (true) {
            TField schemeField = iprot.readFieldBegin();
            if (schemeField.type == 0) {
                iprot.readStructEnd();
                struct.validate();
                return;
            }

            switch (schemeField.id) {
                case 1:
                    if (schemeField.type == 12) {
                        // A fresh header is allocated, so data read earlier in the object is never
                        // merged into the new one.
                        struct.header = new RespHeader();
                        struct.header.read(iprot);
                        struct.setHeaderIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2:
                    if (schemeField.type == 8) {
                        struct.callStatus = iprot.readI32();
                        struct.setCallStatusIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 3:
                    if (schemeField.type == 11) {
                        struct.callSerino = iprot.readString();
                        // The setter's true branch does nothing; presence comes from the non-null
                        // String that was just read.
                        struct.setCallSerinoIsSet(true);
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

    public void read(TProtocol iprot, TBase struct) throws TException {
        this.read(iprot, (QuickAmbResp) struct);
    }

    /**
     * Validates before writing anything, so a failing header check leaves no partial struct on the
     * stream. Null object fields and an unset callStatus are omitted from the output.
     */
    public void write(TProtocol oprot, QuickAmbResp struct) throws TException {
        struct.validate();
        oprot.writeStructBegin(QuickAmbResp.STRUCT_DESC);
        if (struct.header != null) {
            oprot.writeFieldBegin(QuickAmbResp.HEADER_FIELD_DESC);
            struct.header.write(oprot);
            oprot.writeFieldEnd();
        }

        if (struct.isSetCallStatus()) {
            oprot.writeFieldBegin(QuickAmbResp.CALL_STATUS_FIELD_DESC);
            oprot.writeI32(struct.callStatus);
            oprot.writeFieldEnd();
        }

        if (struct.callSerino != null) {
            oprot.writeFieldBegin(QuickAmbResp.CALL_SERINO_FIELD_DESC);
            oprot.writeString(struct.callSerino);
            oprot.writeFieldEnd();
        }

        // The STOP marker is what ends the read loop on the receiving side.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    public void write(TProtocol oprot, TBase struct) throws TException {
        this.write(oprot, (QuickAmbResp) struct);
    }
}
