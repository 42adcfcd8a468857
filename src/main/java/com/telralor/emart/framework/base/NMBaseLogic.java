/*
 * Base for logic classes that deliver results by posting listener callbacks, with event id
 * eSingle, through a Handler. A no-argument Handler binds to the Looper of the thread that builds
 * the object, so callbacks run there, on a later loop turn.
 */
package com.telralor.emart.framework.base;

import android.os.Handler;

import com.telralor.emart.business.logic.event.NMDataArgs;
import com.telralor.emart.framework.event.NMEventArgs;
import com.telralor.emart.framework.event.NMEventId;
import com.telralor.emart.framework.event.NMEventListener;
import com.telralor.emart.framework.event.NMEventWithDataListener;

public class NMBaseLogic {
	private Handler handler = new Handler();

	protected void fireEventWithArgs(final NMEventListener listener, final NMEventArgs args) {
		handler.post(new Runnable() {

			@Override
			public void run() {
				listener.onEvent(NMEventId.eSingle, args);

			}
		});
	}

	/**
	 * Same delivery as fireEventWithArgs, but for listeners that take NMDataArgs.
	 */
	protected void fireEventWithDataArgs(final NMEventWithDataListener listener, final NMDataArgs args) {
		handler.post(new Runnable() {

			@Override
			public void run() {
				listener.onEvent(NMEventId.eSingle, args);

			}
		});
	}

}
