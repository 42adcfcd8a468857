/*
 * Reads and writes an AddConsultMsgResp using Thrift's field-tagged encoding, and is reached
 * through the schemes map in AddConsultMsgResp. read consumes tagged fields until the stop marker
 * and then validates the struct. write validates first, then writes only the non-null fields,
 * followed by a stop marker.
 */
package com.telralor.api1.tf.resp;

import com.telralor.api1.tf.base.RespHeader;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

class AddConsultMsgRespStandardScheme extends StandardScheme<AddConsultMsgResp> {

    /**
     * Fields absent from the input keep their previous values; for example, reading into a no-arg
     * instance whose input has no field 1 leaves the empty RespHeader in place.
     */
    public void read(TProtocol iprot, AddConsultMsgResp struct) throws TException {
        iprot.readStructBegin();

        while (true) {
            TField schemeField = iprot.readFieldBegin();
            if (schemeField.type == TType.STOP) {
                iprot.readStructEnd();
                struct.validate();
                return;
            }
            switch (schemeField.id) {
                case 1:
                    // A known id with an unexpected type is skipped rather than rejected, which
                    // keeps the stream aligned for the fields that follow.
                    if (schemeField.type == TType.STRUCT) {
                        struct.header = new RespHeader();
                        struct.header.read(iprot);
                        struct.setHeaderIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2:
                    if (schemeField.type == TType.STRUCT) {
                        struct.consultMsg = new ConsultMsgDto();
                        struct.consultMsg.read(iprot);
                        struct.setConsultMsgIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                // Unknown field ids are skipped, so input carrying extra fields still reads.
                default:
                    TProtocolUtil.skip(iprot, schemeField.type);
            }
            iprot.readFieldEnd();
        }
    }

    public void write(TProtocol oprot, AddConsultMsgResp struct) throws TException {
        // Validating before writeStructBegin means a failed validation throws before any bytes are
        // written.
        struct.validate();
        oprot.writeStructBegin(AddConsultMsgResp.STRUCT_DESC);
        if (struct.header != null) {
            oprot.writeFieldBegin(AddConsultMsgResp.HEADER_FIELD_DESC);
            struct.header.write(oprot);
            oprot.writeFieldEnd();
        }
        if (struct.consultMsg != null) {
            oprot.writeFieldBegin(AddConsultMsgResp.CONSULT_MSG_FIELD_DESC);
            struct.consultMsg.write(oprot);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

}
