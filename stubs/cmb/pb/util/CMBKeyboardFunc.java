// Stand-in for the China Merchants Bank secure keyboard (cmb.pb.util.CMBKeyboardFunc), which no
// registry serves. Payment is billing: the bank's keyboard can't be had, so no address is taken
// over as a keyboard call and the page loads it as it is.
package cmb.pb.util;

import android.app.Activity;
import android.webkit.WebView;

public class CMBKeyboardFunc {

	public CMBKeyboardFunc(Activity activity) {
	}

	/** Returns true when the address was a keyboard call that was handled here: never. */
	public boolean HandleUrlCall(WebView webView, String url) {
		return false;
	}
}
