package com.telralor.api1.tf.resp;

import org.apache.thrift.scheme.SchemeFactory;

/**
 * Each call returns a new scheme instance.
 */
class ConsultDto$ConsultDtoStandardSchemeFactory implements SchemeFactory {
   public ConsultDto$ConsultDtoStandardScheme getScheme() {
      return new ConsultDto$ConsultDtoStandardScheme();
   }
}
