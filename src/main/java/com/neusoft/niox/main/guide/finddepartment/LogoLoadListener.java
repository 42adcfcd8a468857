/*
 * Hospital logo callback for the department-finder adapter; all behavior comes from
 * HospImageCallback, which receives the adapter.
 */
package com.neusoft.niox.main.guide.finddepartment;

import com.neusoft.niox.main.guide.HospImageCallback;

/**
 * 医院logo加载回调，同HospImageCallback
 */
public class LogoLoadListener extends HospImageCallback {

	public LogoLoadListener(NXFindDepartmentAdapter adapter) {
		super(adapter);
	}
}
