/*
 * Chooses camera sizes and writes them to the camera in two steps. readParameters computes and
 * caches a preview size and a picture size from the screen's landscape resolution, and
 * applyParameters writes whichever of them were found. readParameters must run first;
 * applyParameters alone changes no sizes. setAutoFocus is independent and sets a focus mode only
 * when the camera lists one.
 */
package com.neusoft.niox.main.user.member.realnameauthentication.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.DisplayMetrics;

import java.util.List;

/**
 * 相机参数：readParameters 按屏幕选出预览和拍照尺寸，applyParameters 写入相机，
 * setAutoFocus 打开连续自动对焦（相机支持时）。
 */
public class CameraConfigurationManager {

	private final Context context;
	private Point screenResolution;
	private Camera.Size previewSize;
	private Camera.Size pictureSize;

	public CameraConfigurationManager(Context context) {
		this.context = context;
	}

	/**
	 * 读取相机支持的尺寸，选出与屏幕宽高比最接近的预览尺寸和最大的同比例拍照尺寸
	 */
	public void readParameters(Camera camera) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// 预览为横向，宽取屏幕的长边
		screenResolution = new Point(Math.max(metrics.widthPixels, metrics.heightPixels),
				Math.min(metrics.widthPixels, metrics.heightPixels));
		Camera.Parameters parameters = camera.getParameters();
		previewSize = closest(parameters.getSupportedPreviewSizes(), screenResolution.x, screenResolution.y);
		// A picture size is chosen only after a preview size was found, so that it matches the
		// preview's aspect ratio; otherwise both stay null and applyParameters keeps the camera's
		// own sizes.
		if (previewSize != null) {
			pictureSize = largestWithRatio(parameters.getSupportedPictureSizes(),
					(double) previewSize.width / previewSize.height);
		}
	}

	/**
	 * 把选出的尺寸写入相机
	 */
	public void applyParameters(Camera camera) {
		Camera.Parameters parameters = camera.getParameters();
		if (previewSize != null) {
			parameters.setPreviewSize(previewSize.width, previewSize.height);
		}
		if (pictureSize != null) {
			parameters.setPictureSize(pictureSize.width, pictureSize.height);
		}
		// All parameters are written back in one call, including those left unchanged.
		camera.setParameters(parameters);
	}

	/**
	 * 相机支持时使用连续自动对焦，否则使用自动对焦
	 */
	public void setAutoFocus(Camera camera) {
		Camera.Parameters parameters = camera.getParameters();
		List<String> modes = parameters.getSupportedFocusModes();
		if (modes == null) {
			return;
		}
		// Continuous-picture focus is preferred, then auto; if neither is listed, the parameters
		// are not written at all.
		if (modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
			parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
		} else if (modes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
			parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
		} else {
			return;
		}
		camera.setParameters(parameters);
	}

	private static Camera.Size closest(List<Camera.Size> sizes, int width, int height) {
		if (sizes == null || sizes.isEmpty()) {
			return null;
		}
		// The ratio gap is weighted by 1e6 and the area gap by 1e-6, so any ratio difference
		// outweighs area. For a 1920x1080 screen (ratio 1.778), 1280x720 scores about 1.15, while
		// 1600x1200 (ratio 1.333) scores over 444000; among equal ratios, the area nearest the
		// screen's wins.
		double ratio = (double) width / height;
		Camera.Size best = null;
		double bestDiff = Double.MAX_VALUE;
		for (Camera.Size size : sizes) {
			// 比例差优先，其次面积差
			double diff = Math.abs((double) size.width / size.height - ratio) * 1000000
					+ Math.abs(size.width * size.height - width * height) / 1000000.0;
			// The strict comparison keeps the earliest listed size when two scores tie.
			if (diff < bestDiff) {
				bestDiff = diff;
				best = size;
			}
		}
		return best;
	}

	private static Camera.Size largestWithRatio(List<Camera.Size> sizes, double ratio) {
		if (sizes == null) {
			return null;
		}
		Camera.Size best = null;
		for (Camera.Size size : sizes) {
			// Sizes within 0.05 of the preview ratio qualify, and the largest area among them
			// wins. At ratio 1.778, 4160x2340 qualifies but 4000x3000 (1.333) does not; null is
			// returned when nothing qualifies.
			if (Math.abs((double) size.width / size.height - ratio) < 0.05
					&& (best == null || size.width * size.height > best.width * best.height)) {
				best = size;
			}
		}
		return best;
	}
}
