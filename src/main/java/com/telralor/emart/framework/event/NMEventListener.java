/*
 * Callback that receives an event id with its response-header payload.
 */
package com.telralor.emart.framework.event;

public interface NMEventListener {
    void onEvent(NMEventId id, NMEventArgs args);
}
