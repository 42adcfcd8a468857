/*
 * Holds the data-binding variable ids, where only _all, value 0, exists.
 */
package com.neusoft.niox;

public class BR {
  public static final int _all = 0;
}
