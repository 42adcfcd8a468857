/*
 * Serializable folder of local images: addImage appends to the list and takes the cover path from
 * the first image added.
 */
package com.neusoft.niox.main.user.imageselection.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地图片文件夹：名称、路径、首张图片和其中的图片
 */
public class LocalMediaFolder implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String path;
	private String firstImagePath;
	private List<LocalMedia> images = new ArrayList<LocalMedia>();

	public LocalMediaFolder(String name, String path) {
		this.name = name;
		this.path = path;
	}

	public String getName() {
		return name;
	}

	public String getFirstImagePath() {
		return firstImagePath;
	}

	public List<LocalMedia> getImages() {
		return images;
	}

	public int getImageNum() {
		return images.size();
	}

	/**
	 * 添加图片，第一张作为封面
	 */
	public void addImage(LocalMedia media) {
		// Later images never change the cover; images added straight to the list from getImages()
		// skip this step and leave the cover unset.
		if (firstImagePath == null) {
			firstImagePath = media.getPath();
		}
		images.add(media);
	}
}
