package scratch;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.neusoft.niox.R;
import com.neusoft.niox.main.NXHomeActivity;
import com.neusoft.niox.main.UiWait;
import com.neusoft.niox.main.pay.Bookings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
	static void texts(View v, String indent) {
		if (v.getVisibility() != View.VISIBLE) return;
		if (v instanceof TextView) {
			CharSequence t = ((TextView) v).getText();
			String name = "";
			try { name = v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { }
			if (t != null && t.length() > 0) System.out.println(indent + "[" + name + "] " + t);
		}
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), indent);
	}
	static void show(Activity a) {
		System.out.println("-- screen " + a.getClass().getName());
		texts(a.getWindow().getDecorView(), "");
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d.isShowing()) { System.out.println("-- dialog"); texts(d.getWindow().getDecorView(), "  "); }
	}
	static void settle(long ms) { long end = System.currentTimeMillis() + ms; while (System.currentTimeMillis() < end) { UiWait.idle(50); try { Thread.sleep(10); } catch (Exception e) { } } }
	static Activity next(Activity from) {
		Intent i = shadowOf(from).getNextStartedActivity();
		if (i == null) { System.out.println("-- nothing started"); return null; }
		System.out.println("-- started " + i.getComponent().getClassName() + " " + i.getExtras());
		try {
			Activity a = Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
			settle(1500); show(a); return a;
		} catch (Exception e) { throw new RuntimeException(e); }
	}

	@Test
	public void explore() throws Exception {
		long patient = Bookings.signedIn("周明");
		Bookings.hospitalOpened(Bookings.HOSP, 11);
		Bookings.book(patient, Bookings.DOCTOR);
		NXHomeActivity home = Robolectric.buildActivity(NXHomeActivity.class).setup().get();
		home.findViewById(R.id.treatment).performClick();
		settle(2000);
		show(home);
		Fragment f = home.getFragmentManager().findFragmentByTag("Treatment");
		RecyclerView list = (RecyclerView) f.getView().findViewById(R.id.list_treatment);
		System.out.println("rows " + list.getAdapter().getItemCount() + " children " + list.getChildCount()+" size "+list.getWidth()+"x"+list.getHeight()+" att "+list.isAttachedToWindow()+" req "+list.isLayoutRequested()+" root "+home.getWindow().getDecorView().getWidth()+" lm "+list.getLayoutManager()); home.getWindow().getDecorView().measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY)); home.getWindow().getDecorView().layout(0,0,480,800); System.out.println("after children " + list.getChildCount()); ViewGroup fl = (ViewGroup) list.getParent().getParent(); for (int i = 0; i < fl.getChildCount(); i++) System.out.println("   child " + fl.getChildAt(i) + " " + fl.getChildAt(i).getHeight()); for (View v = list; v != null && v.getParent() instanceof View; v = (View) v.getParent()) System.out.println("  " + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + " vis " + v.getVisibility());
		list.getChildAt(1).performClick();
		settle(500);
		Activity detail = next(home);
		detail.findViewById(R.id.treatment_pay).performClick();
		settle(500);
		Activity pay = next(detail);
		pay.findViewById(R.id.tv_pay).performClick();
		settle(2000);
		show(pay);
		Activity res = next(pay);
	}
}
