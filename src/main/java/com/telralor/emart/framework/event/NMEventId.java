/*
 * Event ids that listeners register for, holding one value.
 */
package com.telralor.emart.framework.event;

public enum NMEventId {
    eSingle,
}
