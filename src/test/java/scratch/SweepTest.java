package scratch;

import android.app.Activity;
import android.content.Intent;

import com.neusoft.niox.main.NioxApplication;
import com.neusoft.niox.main.UiWait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SweepTest {
	@Test
	public void sweep() throws Exception {
		NioxApplication.startUp(RuntimeEnvironment.getApplication());
		UiWait.signUp(UiWait.newPhone(), "周明", "abc123");
		String[] names = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("/tmp/sweep.txt"))).trim().split(",");
		for (String n : names) {
			try {
				Class<? extends Activity> c = Class.forName(n).asSubclass(Activity.class);
				Robolectric.buildActivity(c, new Intent(RuntimeEnvironment.getApplication(), c)).setup();
				UiWait.idle(1000);
				Thread.sleep(300);
				UiWait.idle(1000);
				System.out.println("SWEEP OK " + n);
			} catch (Throwable t) {
				StackTraceElement at = null;
				for (StackTraceElement e : t.getStackTrace()) {
					if (e.getClassName().startsWith("com.neusoft") || e.getClassName().startsWith("com.telralor")) { at = e; break; }
				}
				Throwable root = t; while (root.getCause() != null) root = root.getCause();
				System.out.println("SWEEP FAIL " + n + " : " + t + " | root " + root + " @ " + at);
			}
		}
	}
}
