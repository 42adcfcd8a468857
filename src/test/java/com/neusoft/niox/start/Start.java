package com.neusoft.niox.start;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.app.TabActivity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.bgabanner.BGABanner;
import com.amap.api.location.AMapLocation;
import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.amap.api.location.AMapLocationListener;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start launcher (test scope, it needs Robolectric as the host): starts the stand-in servers,
 * lets Robolectric create the application from the manifest, grants the permissions that the
 * manifest asks for, starts the launcher activity (or the one named with activity=CLASS and its
 * extras), follows each activity that is started, prints each screen's visible texts and the toasts
 * that a step brings up, and saves a PNG screenshot under target/screens/.
 *
 * The screens form a back stack as on Android: a screen that another covers is paused and stopped;
 * when the one in front finishes, the screen under it gets its result (onActivityResult, when it was
 * started for one) and is restarted and resumed.
 *
 * Arguments (each one a step, in order): {@code activity=CLASS}, {@code extra:KEY=VALUE} (string
 * extra for that activity, or {@code int:5}, {@code long:5}, {@code bool:true} as VALUE for a typed one),
 * {@code click:ID_NAME}, {@code type:ID_NAME=TEXT}, {@code item:ID_NAME=N}
 * (taps row N, from 0, of the list, grid or recycler view with that id, or page N of a banner or pager),
 * {@code tap:TEXT} (taps the visible view that shows TEXT, or its nearest clickable parent or list row),
 * {@code hold:TEXT} (the same as a long press), {@code ime:ID_NAME} (the keyboard's action key, e.g. search, on that field),
 * {@code scroll:ID_NAME} (scrolls that list to its end), {@code location:LAT,LNG,CITY,ADCODE} (the
 * device's location fix, for the screen in front), {@code scan:TEXT} (a code the camera decoded, for
 * the scanning screen in front), {@code back},
 * {@code wait:MILLIS}. The steps are run on the screen (or its dialog) that is in front at the time;
 * a view that is not shown (itself or a parent hidden) is refused, as no user can reach it.
 * A typed {@code @code:PHONE} stands for the auth code that the stand-in server sent to PHONE, and
 * {@code @cardcode:PHONE} for the bank card code that the mall stand-in sent to PHONE. The device's
 * camera (and its camera app) takes a plain picture, and its gallery holds one. An intent for another
 * app is printed, and so is a screen that finishes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = Start.DeviceCamera.class)
public class Start {
	/** The steps reach the sandboxed copy of this class through a system property. */
	private static final String STEPS = "niox.start.steps";
	private static final int MAX_FOLLOWED = 12;
	private final List<Screen> screens = new ArrayList<>();
	private int shot = 0;
	private int toasts = 0;

	/** A screen of the back stack, with the intent and request code that started it. */
	private static final class Screen {
		final ActivityController<? extends Activity> controller;
		final Intent intent;
		final int requestCode;

		Screen(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
			this.controller = controller;
			this.intent = intent;
			this.requestCode = requestCode;
		}

		Activity get() {
			return controller.get();
		}
	}

	public static void main(String[] a) {
		System.setProperty(STEPS, String.join("\u0001", a));
		Result result = JUnitCore.runClasses(Start.class);
		for (Failure f : result.getFailures()) {
			System.out.println(f.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		StartServers.startAll();
		// frames come with the clock, so a spinner that redraws itself can't hold the looper
		ShadowChoreographer.setPaused(true);
		Application app = RuntimeEnvironment.getApplication();
		// the user taps "allow" for each permission that the manifest asks for
		String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(),
				PackageManager.GET_PERMISSIONS).requestedPermissions;
		shadowOf(app).grantPermissions(asked == null ? new String[0] : asked);
		// an installed app is signed (the location library reads the signature)
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
				new Signature[]{new Signature(new byte[]{1})};
		// the device has a back camera (what it sees is not simulated)
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		ShadowCamera.addCameraInfo(0, back);
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		// and a camera app that answers the system's capture intent (see elsewhere)
		ComponentName cameraApp = new ComponentName("com.android.camera", "com.android.camera.Camera");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(cameraApp);
		IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
		capture.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(cameraApp, capture);
		// the device's media player reads a sound's length from it; here each sound lasts a second
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// the device's gallery (its media store) holds one plain picture
		File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/plain.jpg");
		picture.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(picture)) {
			out.write(plainJpeg(0xff7ed321));
		}
		Gallery.pictures.add(picture);
		Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
		String activity = null;
		Intent intent = new Intent();
		List<String> steps = new ArrayList<>();
		String given = System.getProperty(STEPS, "");
		for (String a : given.isEmpty() ? new String[0] : given.split("\u0001")) {
			if (a.startsWith("activity=")) {
				activity = a.substring(9);
			} else if (a.startsWith("extra:")) {
				String[] kv = a.substring(6).split("=", 2);
				String v = kv.length > 1 ? kv[1] : "";
				if (v.startsWith("int:")) {
					intent.putExtra(kv[0], Integer.parseInt(v.substring(4)));
				} else if (v.startsWith("long:")) {
					intent.putExtra(kv[0], Long.parseLong(v.substring(5)));
				} else if (v.startsWith("bool:")) {
					intent.putExtra(kv[0], Boolean.parseBoolean(v.substring(5)));
				} else {
					intent.putExtra(kv[0], v);
				}
			} else {
				steps.add(a);
			}
		}
		if (activity != null) {
			// the splash, skipped here, sets up the app's services (server address, prefs, db)
			com.neusoft.niox.main.NioxApplication.startUp(app);
		}
		if (activity == null) {
			Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			activity = launch.getComponent().getClassName();
		}
		open(Class.forName(activity).asSubclass(Activity.class), intent, -1);
		settleStack();
		for (String step : steps) {
			Activity top = top();
			System.out.println("== step " + step + " on " + top.getClass().getSimpleName());
			if (step.startsWith("click:")) {
				find(top, step.substring(6)).performClick();
			} else if (step.startsWith("type:")) {
				String[] kv = step.substring(5).split("=", 2);
				EditText field = (EditText) find(top, kv[0]);
				field.requestFocus();
				field.setText(typed(kv.length > 1 ? kv[1] : ""));
			} else if (step.startsWith("item:")) {
				String[] kv = step.substring(5).split("=", 2);
				item(find(top, kv[0]), Integer.parseInt(kv[1]));
			} else if (step.startsWith("tap:")) {
				tap(top, step.substring(4), false);
			} else if (step.startsWith("ime:")) {
				EditText field = (EditText) find(top, step.substring(4));
				int action = field.getImeOptions() & EditorInfo.IME_MASK_ACTION;
				field.onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
			} else if (step.startsWith("scroll:")) {
				scrollToEnd(find(top, step.substring(7)));
			} else if (step.startsWith("scan:")) {
				// what the device's camera decoded, handed to the scanning screen's listener
				((QRCodeReaderView.OnQRCodeReadListener) top).onQRCodeRead(step.substring(5), new PointF[0]);
			} else if (step.startsWith("location:")) {
				locate(top, step.substring(9).split(","));
			} else if (step.startsWith("hold:")) {
				tap(top, step.substring(5), true);
			} else if (step.equals("back")) {
				top.onBackPressed();
			} else if (step.startsWith("wait:")) {
				settle(Long.parseLong(step.substring(5)));
			}
			settle(300);
			if (!settleStack()) {
				show(top());
			}
		}
	}

	/** A plain picture (one colour), as a JPEG. */
	private static byte[] plainJpeg(int color) {
		Bitmap plain = Bitmap.createBitmap(640, 400, Bitmap.Config.ARGB_8888);
		plain.eraseColor(color);
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		plain.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
		return jpeg.toByteArray();
	}

	/** The colour of the plain picture that the device's camera takes. */
	private static final int TAKEN = 0xffd0d8e0;

	/** The device's camera: what it takes is a plain picture. */
	@Implements(Camera.class)
	public static class DeviceCamera extends ShadowCamera {
		@RealObject
		private Camera camera;

		@Implementation
		@Override
		protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
			if (shutter != null) {
				shutter.onShutter();
			}
			if (jpeg != null) {
				jpeg.onPictureTaken(plainJpeg(TAKEN), camera);
			}
		}
	}

	/** The device's gallery (media store): the pictures put into it, the last one first. */
	public static class Gallery extends ContentProvider {
		public static final List<File> pictures = new ArrayList<>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor found = new MatrixCursor(projection);
			for (int i = pictures.size() - 1; i >= 0; i--) {
				File f = pictures.get(i);
				MatrixCursor.RowBuilder row = found.newRow();
				row.add(MediaStore.Images.Media.DATA, f.getPath());
				row.add(MediaStore.Images.Media.DATE_ADDED, f.lastModified() / 1000);
			}
			return found;
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** The auth code that the server sent, read in place of the text message. */
	private static String typed(String text) {
		if (text.startsWith("@cardcode:")) {
			return StartServers.mall().cardCode(text.substring(10));
		}
		return text.startsWith("@code:") ? StartServers.api1().authCode(text.substring(6)) : text;
	}

	private Activity top() {
		return screens.get(screens.size() - 1).get();
	}

	/** The windows of the screen in front (the screen, then its dialogs and pop-ups), back to front. */
	private List<View> windows(Activity a) {
		List<View> found = new ArrayList<>();
		Object global = ReflectionHelpers.callStaticMethod(
				ReflectionHelpers.loadClass(getClass().getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance");
		List<View> roots = ReflectionHelpers.getField(global, "mViews");
		for (View root : new ArrayList<>(roots)) {
			if (root == a.getWindow().getDecorView()
					|| (root.getVisibility() == View.VISIBLE && activityOf(root.getContext()) == a)) {
				found.add(root);
			}
		}
		if (!found.contains(a.getWindow().getDecorView())) {
			found.add(0, a.getWindow().getDecorView());
		}
		return found;
	}

	private static Activity activityOf(Context c) {
		while (c instanceof ContextWrapper && !(c instanceof Activity)) {
			c = ((ContextWrapper) c).getBaseContext();
		}
		return c instanceof Activity ? (Activity) c : null;
	}

	/** The view with that id, looked up in the window in front first. */
	private View find(Activity a, String idName) {
		int id = idName.startsWith("android:") ? a.getResources().getIdentifier(idName.substring(8), "id", "android")
				: a.getResources().getIdentifier(idName, "id", a.getPackageName());
		List<View> windows = windows(a);
		if (a instanceof TabActivity) {
			// the current tab's screen is a window of its own inside the host's
			windows.add(1, ((TabActivity) a).getTabHost().getCurrentView());
		}
		for (int i = windows.size() - 1; id != 0 && i >= 0; i--) {
			View v = windows.get(i).findViewById(id);
			if (v != null && !v.isShown()) {
				// hidden (or in a hidden parent): no user can reach it, as for tap:
				throw new IllegalArgumentException("the view with id " + idName + " is not shown on " + a.getClass().getName());
			} else if (v != null) {
				return v;
			}
		}
		throw new IllegalArgumentException("no view with id " + idName + " on " + a.getClass().getName());
	}

	/** Taps row n of the list, grid, expandable list, recycler view or tab bar v (or the first one inside v), or page n of a banner or pager. */
	private static void item(View v, int n) {
		if (v instanceof RecyclerView) {
			RecyclerView rv = (RecyclerView) v;
			rv.scrollToPosition(n);
			rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth() > 0 ? rv.getWidth() : 480, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(rv.getHeight() > 0 ? rv.getHeight() : 800, View.MeasureSpec.EXACTLY));
			rv.layout(rv.getLeft(), rv.getTop(), rv.getLeft() + rv.getMeasuredWidth(), rv.getTop() + rv.getMeasuredHeight());
			RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(n);
			if (holder == null) {
				throw new IllegalArgumentException("no row " + n + " in the recycler view");
			}
			holder.itemView.performClick();
		} else if (v instanceof TabWidget) {
			((TabWidget) v).getChildTabViewAt(n).performClick();
		} else if (v instanceof BGABanner || v instanceof ViewPager) {
			// the banner (whose pager runs round its pages) or pager turns to page n, and a finger taps it
			int pages = v instanceof BGABanner ? ((BGABanner) v).getItemCount() : ((ViewPager) v).getAdapter().getCount();
			if (n >= pages) {
				throw new IllegalArgumentException("no page " + n + ", it has " + pages);
			} else if (v instanceof BGABanner) {
				((BGABanner) v).setCurrentItem(n);
			} else {
				((ViewPager) v).setCurrentItem(n, false);
			}
			settle(300);
			touch(v);
		} else if (v instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) v;
			if (n >= list.getCount()) {
				throw new IllegalArgumentException("no row " + n + ", the list has " + list.getCount());
			}
			View row = list.getChildAt(n - list.getFirstVisiblePosition());
			if (row == null) {
				row = list.getAdapter().getView(n, null, list);
			}
			list.performItemClick(row, n, list.getItemIdAtPosition(n));
			if (list instanceof android.widget.Gallery) {
				// a finger's tap on a gallery's item also scrolls it to the centre (a tap on the centred one opens it)
				list.setSelection(n);
			}
		} else if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				if (g.getChildAt(i) instanceof AdapterView || g.getChildAt(i) instanceof RecyclerView) {
					item(g.getChildAt(i), n);
					return;
				}
			}
			throw new IllegalArgumentException("no list in " + v);
		}
	}

	/** Scrolls the list or recycler view to its last row, as a user's swipe would (loads more where the screen does). */
	private static void scrollToEnd(View v) {
		if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
			((RecyclerView) v).scrollToPosition(((RecyclerView) v).getAdapter().getItemCount() - 1);
		} else if (v instanceof AbsListView) {
			((AbsListView) v).smoothScrollToPosition(((AbsListView) v).getCount() - 1);
		}
		v.requestLayout();
	}

	/** Taps (or holds) the visible view that shows the text (the same text first, else one that holds it). */
	private void tap(Activity a, String text, boolean hold) {
		List<View> windows = windows(a);
		// what is on screen first (a pager keeps its other pages beside it), the same text before one that holds it
		for (int pass = 0; pass < 4; pass++) {
			for (int i = windows.size() - 1; i >= 0; i--) {
				View v = withText(windows.get(i), text, pass % 2 == 0, pass < 2);
				if (v != null) {
					press(v, hold);
					return;
				}
			}
		}
		throw new IllegalArgumentException("no view shows \"" + text + "\" on " + a.getClass().getName());
	}

	private static View withText(View v, String text, boolean exact, boolean onScreen) {
		if (!v.isShown()) {
			return null;
		}
		if (v instanceof TextView && (!onScreen || v.getGlobalVisibleRect(new Rect()))) {
			String t = String.valueOf(((TextView) v).getText()).trim();
			if (exact ? t.equals(text) : t.contains(text)) {
				return v;
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				View found = withText(g.getChildAt(i), text, exact, onScreen);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Clicks (or long-clicks) the view or its nearest such parent; a row of a list is tapped as the list's item. */
	private static void press(View v, boolean hold) {
		for (View at = v; at != null; ) {
			ViewParent parent = at.getParent();
			if (hold ? at.isLongClickable() : at.isClickable()) {
				if (hold) {
					at.performLongClick();
				} else {
					at.performClick();
				}
				return;
			}
			if (parent instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) parent;
				int n = list.getPositionForView(at);
				if (!hold) {
					list.performItemClick(at, n, list.getItemIdAtPosition(n));
				} else if (list.getOnItemLongClickListener() != null) {
					list.getOnItemLongClickListener().onItemLongClick(list, at, n, list.getItemIdAtPosition(n));
				}
				return;
			}
			at = parent instanceof View ? (View) parent : null;
		}
		touch(v);
	}

	/** A finger's tap at the middle of the view, sent to its window as on a device. */
	private static void touch(View v) {
		int[] at = new int[2];
		v.getLocationInWindow(at);
		float x = at[0] + v.getWidth() / 2f;
		float y = at[1] + v.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		v.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		v.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, x, y, 0));
	}

	/**
	 * The device's location fix (LAT,LNG,CITY,ADCODE), handed to the screen in front where it listens
	 * for one, as the location service would.
	 */
	private static void locate(Activity a, String[] f) {
		if (!(a instanceof AMapLocationListener)) {
			throw new IllegalArgumentException(a.getClass().getName() + " does not listen for a location");
		}
		AMapLocation fix = new AMapLocation("gps");
		fix.setErrorCode(0);
		fix.setLatitude(Double.parseDouble(f[0]));
		fix.setLongitude(Double.parseDouble(f[1]));
		fix.setCity(f.length > 2 ? f[2] : "");
		fix.setAdCode(f.length > 3 ? f[3] : "");
		((AMapLocationListener) a).onLocationChanged(fix);
	}

	private void open(Class<? extends Activity> cls, Intent intent, int requestCode) {
		System.out.println("== start " + cls.getName());
		if (!screens.isEmpty() && !top().isFinishing() && top().isResumed()) {
			screens.get(screens.size() - 1).controller.pause().stop();
		}
		intent.setClass(RuntimeEnvironment.getApplication(), cls);
		screens.add(new Screen(Robolectric.buildActivity(cls, intent).setup(), intent, requestCode));
		if (requestCode >= 0) {
			shadowOf(top()).setCallingActivity(screens.get(screens.size() - 2).get().getComponentName());
		}
		settle(2500);
		// laid out, the screen in front gets the window's focus and its surfaces (a camera's preview)
		screens.get(screens.size() - 1).controller.windowFocusChanged(true);
		surfaces(top().getWindow().getDecorView());
		settle(300);
		show(top());
	}

	/** The system makes the surface of each surface view on the screen, as the window shows it. */
	private static void surfaces(View v) {
		if (v instanceof SurfaceView) {
			ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(v)).getFakeSurfaceHolder();
			for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
				callback.surfaceCreated(holder);
			}
			holder.emitSurfaceChanged(holder.getRequestedFormat(), v.getWidth(), v.getHeight());
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				surfaces(((ViewGroup) v).getChildAt(i));
			}
		}
	}

	/**
	 * Follows each activity that was started, and closes the screens that finished: the screen under a
	 * finished one gets its result and comes back to the front. Repeats until the stack is quiet.
	 * Tells whether a screen came to the front (and was shown).
	 */
	private boolean settleStack() throws IOException {
		boolean moved = false;
		for (int n = 0; n < MAX_FOLLOWED; n++, moved = true) {
			for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
				startService(service);
			}
			ShadowActivity.IntentForResult next;
			while ((next = shadowOf(top()).getNextStartedActivityForResult()) != null && next.intent.getComponent() == null) {
				elsewhere(next.intent);
			}
			if (next != null) {
				start(next.intent, next.requestCode);
				continue;
			}
			for (int i = screens.size() - 2; i >= 0; i--) {
				if (screens.get(i).get().isFinishing()) {
					System.out.println("== finish " + screens.get(i).get().getClass().getName());
					screens.remove(i).controller.destroy();
				}
			}
			Screen front = screens.get(screens.size() - 1);
			if (!front.get().isFinishing() || front.get().isDestroyed()) {
				return moved;
			}
			System.out.println("== finish " + front.get().getClass().getName());
			front.controller.pause().stop().destroy();
			if (screens.size() == 1) {
				return moved;
			}
			screens.remove(front);
			Screen under = screens.get(screens.size() - 1);
			System.out.println("== back to " + under.get().getClass().getName());
			under.controller.restart();
			if (front.requestCode >= 0) {
				shadowOf(under.get()).receiveResult(front.intent, shadowOf(front.get()).getResultCode(),
						shadowOf(front.get()).getResultIntent());
			}
			under.controller.resume();
			settle(1000);
			show(under.get());
		}
		return moved;
	}

	/**
	 * An intent for another app (mail, dialer, browser, ...) is printed; the device's camera app
	 * answers a capture with the plain picture that the in-app camera takes, in the caller's file.
	 */
	private void elsewhere(Intent intent) throws IOException {
		System.out.println("== other app " + intent.getAction() + (intent.getData() == null ? "" : " " + intent.getData()));
		if (MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction())) {
			try (FileOutputStream out = new FileOutputStream(((Uri) intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
				out.write(plainJpeg(TAKEN));
			}
			shadowOf(top()).receiveResult(intent, Activity.RESULT_OK, new Intent());
		}
	}

	/** Runs a service that a screen started, as the system would (created, then given the intent). */
	private static void startService(Intent intent) {
		try {
			Class<? extends Service> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
			System.out.println("== service " + cls.getName());
			Robolectric.buildService(cls, intent).create().startCommand(0, 1);
		} catch (ClassNotFoundException | NullPointerException e) {
			System.out.println("== service not in the build: " + intent);
		}
	}

	/** Starts the intent's activity; with CLEAR_TOP an instance already in the stack is brought to the front. */
	private void start(Intent intent, int requestCode) {
		Class<? extends Activity> cls;
		try {
			cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			System.out.println("== not in the build: " + intent.getComponent().getClassName());
			return;
		}
		int flags = intent.getFlags();
		for (int i = screens.size() - 1; (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && i >= 0; i--) {
			if (screens.get(i).get().getClass() == cls) {
				// only the screen in front is still running; those under it were paused and stopped
				for (boolean front = true; screens.size() > i + 1; front = false) {
					ActivityController<? extends Activity> cleared = screens.remove(screens.size() - 1).controller;
					(front ? cleared.pause().stop() : cleared).destroy();
				}
				if ((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
					System.out.println("== back to " + cls.getName());
					screens.get(i).controller.restart().newIntent(intent).resume();
					settle(1000);
					show(top());
					return;
				}
				screens.remove(i).controller.destroy();
				break;
			}
		}
		open(cls, intent, requestCode);
	}

	/** Runs the main looper while background work (server calls) comes back. */
	static void settle(long millis) {
		long end = System.currentTimeMillis() + millis;
		do {
			// the app's clock moves on with the waiting, so animations and delays run out
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				return;
			}
		} while (System.currentTimeMillis() < end);
	}

	private void show(Activity a) {
		List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		for (; toasts < shown.size(); toasts++) {
			Toast t = shown.get(toasts);
			String text = ReflectionHelpers.getField(shadowOf(t), "text");
			System.out.println("-- toast " + (text != null ? text : ""));
			if (text == null && t.getView() != null) {
				texts(t.getView(), "  ");
			}
		}
		View root = a.getWindow().getDecorView();
		System.out.println("-- screen " + a.getClass().getName());
		List<View> windows = windows(a);
		for (View w : windows) {
			if (w != root) {
				System.out.println("-- dialog");
			}
			texts(w, w == root ? "" : "  ");
		}
		try {
			int w = root.getWidth() > 0 ? root.getWidth() : 480;
			int h = root.getHeight() > 0 ? root.getHeight() : 800;
			Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bmp);
			for (View v : windows) {
				// a dialog or pop-up is drawn where its window sits: centred, or at its x and y
				WindowManager.LayoutParams lp = v == root ? null : (WindowManager.LayoutParams) v.getLayoutParams();
				boolean centred = lp != null && (lp.gravity & Gravity.CENTER) == Gravity.CENTER;
				int x = lp == null ? 0 : centred ? (w - v.getWidth()) / 2 : lp.x;
				int y = lp == null ? 0 : centred ? (h - v.getHeight()) / 2 : lp.y;
				canvas.save();
				canvas.translate(x, y);
				v.draw(canvas);
				canvas.restore();
			}
			File dir = new File("target/screens");
			dir.mkdirs();
			File f = new File(dir, String.format("%02d-%s.png", ++shot, a.getClass().getSimpleName()));
			try (FileOutputStream out = new FileOutputStream(f)) {
				bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("-- screenshot " + f.getPath());
		} catch (Exception e) {
			System.out.println("-- no screenshot: " + e);
		}
	}

	private void texts(View v, String indent) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			CharSequence t = ((TextView) v).getText();
			CharSequence hint = ((TextView) v).getHint();
			String name = v.getId() > 0 ? idName(v) : "";
			if (t != null && t.length() > 0) {
				System.out.println(indent + "[" + name + "] " + t);
			} else if (hint != null && hint.length() > 0) {
				System.out.println(indent + "[" + name + "] (" + hint + ")");
			} else if (v instanceof EditText) {
				System.out.println(indent + "[" + name + "] (...)");
			}
		}
		if ((v instanceof AdapterView || v instanceof RecyclerView) && v.getId() > 0) {
			int rows = v instanceof AdapterView ? ((AdapterView<?>) v).getCount()
					: ((RecyclerView) v).getAdapter() == null ? 0 : ((RecyclerView) v).getAdapter().getItemCount();
			System.out.println(indent + "[" + idName(v) + "] <list of " + rows + ">");
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				texts(g.getChildAt(i), indent);
			}
		}
	}

	private static String idName(View v) {
		try {
			return v.getResources().getResourceEntryName(v.getId());
		} catch (Exception e) {
			return "";
		}
	}
}
