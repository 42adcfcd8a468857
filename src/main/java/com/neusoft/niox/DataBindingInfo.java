/*
 * Empty class with no fields or methods, so there is nothing here to call.
 */
package com.neusoft.niox;

public class DataBindingInfo {

}
