// Stands in for xUtils 2 (com.lidroid.xutils), which no registry serves: pauses image loading while
// a list scrolls (and/or flings) and resumes it when the list is idle.
package com.lidroid.xutils.bitmap;

import com.lidroid.xutils.BitmapUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PauseOnScrollListener extends com.nostra13.universalimageloader.core.listener.PauseOnScrollListener {

	/** Every BitmapUtils loads through the one universal-image-loader, so that loader is paused. */
	public PauseOnScrollListener(BitmapUtils bitmapUtils, boolean pauseOnScroll, boolean pauseOnFling) {
		// bitmapUtils is ignored here, while xUtils pauses only the loads of that instance.
		super(ImageLoader.getInstance(), pauseOnScroll, pauseOnFling);
	}
}
