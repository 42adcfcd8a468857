/*
 * Pairs an id with an image path and a checked flag that starts false unless the three-argument
 * constructor sets it.
 */
package com.neusoft.niox.main.hospital.symptom.photograph;

import java.io.Serializable;

public class ImageModel implements Serializable {
	private String id;
	private Boolean isChecked = false;
	private String path;

	public ImageModel(String id, String path) {
		this.id = id;
		this.path = path;
	}

	/**
	 * A null isChecked is kept as given, so getIsChecked then returns null and unboxing it to
	 * boolean throws.
	 */
	public ImageModel(String id, String path, Boolean isChecked) {
		this.id = id;
		this.path = path;
		this.isChecked = isChecked;
	}

	public String getId() {
		return id;
	}

	public Boolean getIsChecked() {
		return isChecked;
	}

	public String getPath() {
		return path;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsChecked(Boolean isChecked) {
		this.isChecked = isChecked;
	}

	public void setPath(String path) {
		this.path = path;
	}

}
