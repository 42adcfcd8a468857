package com.neusoft.niox.main.guide.finddepartment;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a row's child views so recycled rows skip findViewById; the holder is stored as the row
 * view's tag.
 */
public class NXFindDepartmentAdapter$ViewHolder {
	ImageView logoView;
	
	TextView  nameText;
	TextView levelText;
	TextView  typeText;
	TextView  extraText;
	TextView countText;
	TextView deptText;
	TextView regButton;
	TextView  separator;
}
