package com.telralor.api1.tf.resp;

import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new stateless scheme on every call; QuickAmbResp registers one factory for
 * StandardScheme.
 */
class QuickAmbResp$QuickAmbRespStandardSchemeFactory implements SchemeFactory {

    public QuickAmbResp$QuickAmbRespStandardScheme getScheme() {
        return new QuickAmbResp$QuickAmbRespStandardScheme();
    }
}
