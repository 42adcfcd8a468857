// Stand-in for ShareSDK's cn.sharesdk.onekeyshare.ShareContentCustomizeCallback, which no
// registry serves: lets the app change the parameters of a share for one platform.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {

	void onShare(Platform platform, Platform.ShareParams params);
}
