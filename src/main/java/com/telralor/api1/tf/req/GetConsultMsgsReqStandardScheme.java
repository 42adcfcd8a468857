/*
 * Reads and writes a GetConsultMsgsReq field by field on a TProtocol; GetConsultMsgsReq reaches
 * this class through its schemes map.
 */
package com.telralor.api1.tf.req;

import com.telralor.api1.tf.base.ReqHeader;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

class GetConsultMsgsReqStandardScheme extends StandardScheme<GetConsultMsgsReq> {
    GetConsultMsgsReqStandardScheme() {
    }

    /**
     * Loops over fields until the STOP marker, then validates the filled struct. Fields arrive in
     * any order and can repeat, with the last value winning.
     */
    public void read(TProtocol iprot, GetConsultMsgsReq struct) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField schemeField = iprot.readFieldBegin();
            if (schemeField.type == TType.STOP) {
                iprot.readStructEnd();
                struct.validate();
                return;
            }
            switch (schemeField.id) {
                case (short) 1:
                    // A header sent with the wrong wire type is skipped rather than rejected, so
                    // the field stays as it was.
                    if (schemeField.type != TType.STRUCT) {
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    }
                    struct.header = new ReqHeader();
                    struct.header.read(iprot);
                    // A no-op, because the header is already non-null after the assignment above.
                    struct.setHeaderIsSet(true);
                    break;
                case (short) 2:
                    if (schemeField.type != TType.STRING) {
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    }
                    struct.consultId = iprot.readString();
                    struct.setConsultIdIsSet(true);
                    break;
                // Unknown field ids are skipped, which lets this reader accept input that carries
                // extra fields.
                default:
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
            }
            iprot.readFieldEnd();
        }
    }

    public void write(TProtocol oprot, GetConsultMsgsReq struct) throws TException {
        // Validates before any bytes are written. Null fields are left out entirely rather than
        // written as empty values.
        struct.validate();
        oprot.writeStructBegin(GetConsultMsgsReq.STRUCT_DESC);
        if (struct.header != null) {
            oprot.writeFieldBegin(GetConsultMsgsReq.HEADER_FIELD_DESC);
            struct.header.write(oprot);
            oprot.writeFieldEnd();
        }
        if (struct.consultId != null) {
            oprot.writeFieldBegin(GetConsultMsgsReq.CONSULT_ID_FIELD_DESC);
            oprot.writeString(struct.consultId);
            oprot.writeFieldEnd();
        }
        // The stop marker ends the struct; the reader's loop needs it to terminate.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
