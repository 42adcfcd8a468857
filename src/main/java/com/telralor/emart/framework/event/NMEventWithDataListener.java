/*
 * Callback variant that receives an event id with an NMDataArgs payload.
 */
package com.telralor.emart.framework.event;

import com.telralor.emart.business.logic.event.NMDataArgs;

public interface NMEventWithDataListener {
    void onEvent(NMEventId id, NMDataArgs args);
}
