// Stand-in for ShareSDK's one-step share screen (cn.sharesdk.onekeyshare.OnekeyShare), which no
// registry serves. It keeps the share's parameters and, on show, opens its share panel (a dialog
// with the title, text and link) over the screen; sending hands them to the system's share chooser.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import cn.sharesdk.framework.Platform;

public class OnekeyShare {

	/** The scene a share is made from. */
	public enum ShareControl {
		LIVE_SHARE
	}

	private final Platform.ShareParams params = new Platform.ShareParams();

	/** No platform sign-in happens in the stand-in, so there is nothing to switch off. */
	public void disableSSOWhenAuthorize() {
	}

	public void setTitle(String title) {
		params.set("title", title);
	}

	public void setText(String text) {
		params.set("text", text);
	}

	public void setTitleUrl(String titleUrl) {
		params.set("titleUrl", titleUrl);
	}

	public void setUrl(String url) {
		params.set("url", url);
	}

	public void setImageUrl(String imageUrl) {
		params.set("imageUrl", imageUrl);
	}

	public void setBitmap(Bitmap bitmap) {
		params.set("imageData", bitmap);
	}

	public void setShareControl(ShareControl control) {
		params.set("shareControl", control);
	}

	public void show(Context context) {
		Object link = params.get("url") != null ? params.get("url") : params.get("titleUrl");
		StringBuilder text = new StringBuilder();
		if (params.get("text") != null) text.append(params.get("text"));
		if (link != null) text.append(text.length() > 0 ? "\n" : "").append(link);
		String title = params.get("title") == null ? "" : params.get("title").toString();
		// Only text goes out: an image from setImageUrl or setBitmap is kept but never sent,
		// unlike ShareSDK, which shares it.
		Intent send = new Intent(Intent.ACTION_SEND)
				.setType("text/plain")
				.putExtra(Intent.EXTRA_SUBJECT, title)
				.putExtra(Intent.EXTRA_TEXT, text.toString());
		final Intent chooser = Intent.createChooser(send, title);
		if (!(context instanceof Activity)) {
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(chooser);
			return;
		}
		final Context from = context;
		new AlertDialog.Builder(context)
				.setTitle("分享到")
				.setMessage(title + "\n" + text)
				.setPositiveButton("发送", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						from.startActivity(chooser);
					}
				})
				.setNegativeButton("取消", null)
				.show();
	}
}
