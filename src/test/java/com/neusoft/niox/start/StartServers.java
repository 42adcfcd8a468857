package com.neusoft.niox.start;

import android.content.res.Resources;

import com.neusoft.niox.R;
import com.telralor.api1.stub.Api1Server;
import com.telralor.emart.stub.MallServer;

import org.robolectric.RuntimeEnvironment;

/**
 * Starts the stand-in servers on this machine's loopback, once per JVM, on the host and ports that
 * the app's own resources name.
 */
public class StartServers {
	private static boolean started;
	private static Api1Server api1;
	private static MallServer mall;

	public static synchronized void startAll() {
		if (started) {
			return;
		}
		// The flag is set before either start, so a failed start is never retried in this JVM, and
		// every later call returns at once.
		started = true;
		Resources res = RuntimeEnvironment.getApplication().getResources();
		try {
			api1 = Api1Server.start(res.getInteger(R.integer.port), res.getInteger(R.integer.ssl_port));
		} catch (Exception e) {
			// another sandbox of this JVM may already serve these ports
			System.out.println("main API stand-in not started here: " + e);
		}
		// When the main API did not start here, the mall gets null for its session check instead
		// of this server's sessionUserId.
		try {
			// the mall checks each session with the main back end
			mall = MallServer.start(res.getInteger(R.integer.mall_port), res.getInteger(R.integer.mall_ssl_port),
					api1 == null ? null : api1::sessionUserId);
		} catch (Exception e) {
			System.out.println("mall stand-in not started here: " + e);
		}
	}

	/** The main API stand-in started here (null when it was started elsewhere). */
	public static Api1Server api1() {
		return api1;
	}

	/** The mall stand-in started here (null when it was started elsewhere). */
	public static MallServer mall() {
		return mall;
	}
}
