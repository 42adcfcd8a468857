// Stand-in for the RxPermissions library's com.tbruyelle.rxpermissions2.Permission, which no
// registry serves: the answer for one permission.
package com.tbruyelle.rxpermissions2;

/**
 * Unlike the library's Permission, this one has no name field.
 */
public class Permission {

	public final boolean granted;
	/** True when denied but the user may still be asked again. */
	public final boolean shouldShowRequestPermissionRationale;

	public Permission(boolean granted, boolean shouldShowRequestPermissionRationale) {
		this.granted = granted;
		this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
	}
}
