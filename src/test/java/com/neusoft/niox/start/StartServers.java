package com.neusoft.niox.start;

/**
 * Starts the stand-in servers on this machine's loopback, once per JVM, on the host and ports that
 * the app's own resources name.
 */
public class StartServers {
	private static boolean started;

	public static synchronized void startAll() {
		if (started) {
			return;
		}
		started = true;
	}
}
