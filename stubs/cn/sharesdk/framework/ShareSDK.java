// Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK, which no registry serves.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	/** Nothing to set up: the stand-in shares through the system's chooser. */
	public static void initSDK(Context context) {
	}
}
