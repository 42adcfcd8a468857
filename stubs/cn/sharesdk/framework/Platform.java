// Stand-in for ShareSDK's cn.sharesdk.framework.Platform, which no registry serves: a place to
// share to, known by its name, and the parameters of one share.
package cn.sharesdk.framework;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public class Platform {

	public static final int SHARE_TEXT = 1;

	private final String name;

	protected Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** The values of one share by key ("title", "text", "url", "imageUrl", ...). */
	public static class ShareParams {

		private final Map<String, Object> values = new HashMap<>();

		public void set(String key, Object value) {
			values.put(key, value);
		}

		public Object get(String key) {
			return values.get(key);
		}

		public void setImageData(Bitmap bitmap) {
			set("imageData", bitmap);
		}

		public void setImagePath(String path) {
			set("imagePath", path);
		}

		public void setShareType(int shareType) {
			set("shareType", shareType);
		}
	}
}
