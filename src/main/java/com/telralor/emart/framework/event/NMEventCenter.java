/*
 * A single process-wide registry of event listeners, each paired with the event id it registered
 * for. The one instance is created eagerly and reached through self(), and every change to the
 * list locks on the list itself.
 */
package com.telralor.emart.framework.event;

import com.telralor.emart.framework.util.NMListUtil;

import java.util.ArrayList;
import java.util.List;

class NMEventCenter {

    private static NMEventCenter ins = new NMEventCenter();

    private final List<EventListenerPackage> mListeners;
    // singleton
    private NMEventCenter() {
        this.mListeners = new ArrayList<EventListenerPackage>();
    }

    /**
     * Matches by reference on both id and listener, and does no locking, so callers must already
     * hold the mListeners lock.
     */
    private boolean hasListener(NMEventId id, NMEventListener listener) {
        for (EventListenerPackage elp : mListeners) {
            if (elp.id == id && elp.listener == listener)
                return true;
        }
        return false;
    }

    static NMEventCenter self() {
        return ins;
    }

    void addListener(NMEventId id, NMEventListener listener) {
        synchronized (mListeners) {
            // Adding the same listener twice for one id keeps a single entry, but one listener may
            // hold entries for several ids.
            if (!hasListener(id, listener)) {
                mListeners.add(new EventListenerPackage(id, listener));
            }
        }
    }

    void removeListener(NMEventListener listener) {
        synchronized (mListeners) {
            // Iterates a copy so that removing from mListeners inside the loop cannot throw
            // ConcurrentModificationException, and every entry for the listener goes, whatever its
            // id.
            for (EventListenerPackage elp : NMListUtil.clone(mListeners)) {
                if (elp.listener == listener) {
                    mListeners.remove(elp);
                }
            }
        }
    }

    private static class EventListenerPackage {
        private NMEventId id;
        private NMEventListener listener;
        EventListenerPackage(NMEventId id, NMEventListener listener) {
            this.id = id;
            this.listener = listener;
        }
    }
}
