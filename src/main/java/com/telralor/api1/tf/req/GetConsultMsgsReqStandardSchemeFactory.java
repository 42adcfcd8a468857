/*
 * Supplies a new GetConsultMsgsReqStandardScheme each time GetConsultMsgsReq looks one up for read
 * or write.
 */
package com.telralor.api1.tf.req;

import org.apache.thrift.scheme.SchemeFactory;

class GetConsultMsgsReqStandardSchemeFactory implements SchemeFactory {
    GetConsultMsgsReqStandardSchemeFactory() {
    }

    public GetConsultMsgsReqStandardScheme getScheme() {
        return new GetConsultMsgsReqStandardScheme();
    }
}
