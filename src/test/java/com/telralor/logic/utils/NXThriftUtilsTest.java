/*
 * Runs calls through TaskScheduler, which calls a method named by a string on a target object with
 * the given arguments and reports the outcome to an NXThriftUtils result listener. The tests check
 * how each kind of outcome reaches that listener. Outcome records which callback fired and what it
 * received. run builds and executes one task, then waits until either callback has set done. The
 * cases are a refused sign-in, an answer object without a header, and a connection to a port where
 * nothing listens.
 */
package com.telralor.logic.utils;

import com.neusoft.niox.R;
import com.neusoft.niox.main.UiWait;
import com.neusoft.niox.main.NioxApplication;
import com.neusoft.niox.start.StartServers;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.SignInResp;
import com.telralor.logic.net.NetServiceImplByThrift;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A call through the scheduler and the main API client, and how its outcome reaches the screen. */
@RunWith(RobolectricTestRunner.class)
public class NXThriftUtilsTest {
	private NetServiceImplByThrift service;

	/** What reached the screen: the result, or the header of a failure. */
	static class Outcome extends NXThriftUtils.OnResultListener4Thrift<Object> {
		/**
		 * Either callback sets done so run can stop waiting. Only success sets ok, so after an
		 * error it stays false.
		 */
		boolean done, ok;
		Object result;
		RespHeader header;

		@Override
		public void refreshUIOnSuccess(Object result) {
			done = ok = true;
			this.result = result;
		}

		@Override
		public void refreshUiOnError(RespHeader respHeader) {
			done = true;
			header = respHeader;
		}
	}

	@Before
	public void setUp() {
		// The servers have to be up before the application starts and before the client instance
		// is fetched.
		StartServers.startAll();
		// as the splash screen does at the start
		NioxApplication.startUp(RuntimeEnvironment.getApplication());
		service = NetServiceImplByThrift.getInstance(RuntimeEnvironment.getApplication());
	}

	private Outcome run(Object target, String func, Object... args) throws Exception {
		Outcome outcome = new Outcome();
		// func must name a method of target that takes args; its return value is the outcome
		// passed to the listener.
		new TaskScheduler.Builder(target, func, args, outcome).execute();
		UiWait.until("an answer on the screen", () -> outcome.done);
		return outcome;
	}

	@Test
	public void refusedSignInReachesTheScreenWithTheServersMessage() throws Exception {
		Outcome outcome = run(service, "signIn", "13900000001", "wrong-password");
		assertNotNull(outcome.header);
		assertNotEquals(0, outcome.header.getStatus());
		assertTrue(outcome.header.getMsg().length() > 0);
	}

	@Test
	public void answerWithoutHeaderIsAnError() throws Exception {
		// The answer object's header is never set. The scheduler reports this as an error, and the
		// error callback gets a null header.
		Outcome outcome = run(new Object() {
			@SuppressWarnings("unused")
			SignInResp answer() {
				return new SignInResp();
			}
		}, "answer");
		assertNull(outcome.header);
		assertEquals(false, outcome.ok);
	}

	@Test
	public void failedConnectionIsAnErrorWithNoHeader() throws Exception {
		int closedPort;
		// Binding to port 0 takes a free port from the system. Closing the socket straight away
		// leaves a port that refuses connections.
		try (ServerSocket s = new ServerSocket(0)) {
			closedPort = s.getLocalPort();
		}
		android.content.res.Resources res = RuntimeEnvironment.getApplication().getResources();
		// Points both the plain and the SSL port at the closed port. The finally block restores
		// the ports from resources, so later tests in the same process reach the server again.
		NetServiceImplByThrift.setInfo(res.getString(R.string.host), closedPort, closedPort, false);
		try {
			Outcome outcome = run(service, "signIn", "13900000001", "secret1");
			assertEquals(false, outcome.ok);
			// A failed connection has no server header to pass on, so the screen gets null.
			assertNull(outcome.header);
		} finally {
			NetServiceImplByThrift.setInfo(res.getString(R.string.host), res.getInteger(R.integer.port),
					res.getInteger(R.integer.ssl_port), false);
		}
	}
}
