/*
 * Supplies ConsultDtoStandardScheme objects. The scheme has no fields, so a fresh one per call
 * carries no state from one use to the next.
 */
package com.telralor.api1.tf.resp;

import org.apache.thrift.scheme.SchemeFactory;

/**
 * Each call returns a new scheme instance.
 */
class ConsultDtoStandardSchemeFactory implements SchemeFactory {
   public ConsultDtoStandardScheme getScheme() {
      return new ConsultDtoStandardScheme();
   }
}
