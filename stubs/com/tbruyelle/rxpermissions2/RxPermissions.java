// Stand-in for the RxPermissions library's com.tbruyelle.rxpermissions2.RxPermissions, which no
// registry serves. Permissions already held are answered at once (ContextCompat); the others are
// asked of the user through a headless fragment and answered when the user has replied.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxPermissions {

	private static final String TAG = "RxPermissions";

	private final Activity activity;

	public RxPermissions(Activity activity) {
		this.activity = activity;
	}

	/** Emits one Permission per name, then completes. */
	public Observable<Permission> requestEach(final String... permissions) {
		return Observable.create(new ObservableOnSubscribe<Permission>() {
			@Override
			public void subscribe(ObservableEmitter<Permission> emitter) {
				ArrayList<String> missing = new ArrayList<>();
				for (String name : permissions) {
					if (ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED) {
						emitter.onNext(new Permission(true, false));
					} else {
						missing.add(name);
					}
				}
				// With no names at all this completes without emitting; RxPermissions itself
				// throws IllegalArgumentException for an empty list.
				if (missing.isEmpty()) {
					emitter.onComplete();
					return;
				}
				RequestFragment fragment = new RequestFragment();
				fragment.names = missing;
				fragment.emitter = emitter;
				activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
			}
		});
	}

	/** Asks for the permissions when added and reports the user's answers. */
	public static class RequestFragment extends Fragment {

		private static final int REQUEST_CODE = 42;

		List<String> names;
		ObservableEmitter<Permission> emitter;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			if (names == null) {
				getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
				return;
			}
			requestPermissions(names.toArray(new String[0]), REQUEST_CODE);
		}

		@Override
		public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
			if (requestCode != REQUEST_CODE || emitter == null) return;
			for (int i = 0; i < permissions.length; i++) {
				boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
				emitter.onNext(new Permission(granted, !granted && shouldShowRequestPermissionRationale(permissions[i])));
			}
			emitter.onComplete();
			getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
		}
	}
}
