/*
 * Checks that a download whose connection fails still reports its end and leaves no file behind.
 * The listener's downloadEnd sets a flag, the test waits on that flag, and then it checks the
 * target folder.
 */
package com.neusoft.healthcarebao.downLoad;

import com.neusoft.niox.main.UiWait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.ServerSocket;

import static org.junit.Assert.assertFalse;

/** The update download, as the settings and guide screens start it: a failed download ends it. */
@RunWith(RobolectricTestRunner.class)
public class DownloadUtilTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void aDownloadThatCannotConnectEndsWithNoFileToInstall() throws Exception {
		int port;
		// Binding port 0 makes the system pick a free port. Closing the socket at once leaves
		// nothing listening there, so the request URL built from it should be refused.
		try (ServerSocket closed = new ServerSocket(0)) {
			port = closed.getLocalPort();
		}
		DownloadUtil download = new DownloadUtil(2, folder.getRoot().getPath(), "niox.apk",
				"http://localhost:" + port + "/niox.apk", null);
		final boolean[] ended = new boolean[1];
		download.setOnDownloadListener(new DownloadUtil.OnDownloadListener() {
			public void downloadStart(int fileSize) {
			}

			public void downloadProgress(int downloadedSize) {
			}

			public void downloadEnd() {
				ended[0] = true;
			}
		});
		download.start();
		UiWait.until("the download ends", () -> ended[0]);
		assertFalse(new File(folder.getRoot(), "niox.apk").exists());
	}
}
