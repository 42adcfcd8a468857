/*
 * Creates a new AddConsultMsgRespStandardScheme on each call, for AddConsultMsgResp's schemes map.
 */
package com.telralor.api1.tf.resp;

import org.apache.thrift.scheme.SchemeFactory;

class AddConsultMsgRespStandardSchemeFactory implements SchemeFactory {

    public AddConsultMsgRespStandardScheme getScheme() {
        return new AddConsultMsgRespStandardScheme();
    }
}
