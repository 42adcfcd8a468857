/*
 * Hosts the registration flow: on creation it sets the layout and puts NXFragmentRegister into the
 * register content container, where that fragment later adds the password and protocol pages.
 */
package com.neusoft.niox.main.user.register;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.telralor.logic.utils.LogUtils;

public class NXRegisterActivity extends NXBaseActivity {

	private static LogUtils log = LogUtils.getLog();

	private void init() {
		try {
			FragmentManager fragmentManager = getFragmentManager();

			NXFragmentRegister fragment = null;
			Fragment fr = fragmentManager.findFragmentById(R.id.layout_register_content);
			// A fragment already in the container means the manager restored it after recreation;
			// adding another would stack a duplicate.
			if (fr != null) {
				return;
			} else {
				fragment = new NXFragmentRegister();
			}
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.add(R.id.layout_register_content, fragment, "NXFragmentRegister");
			fragmentTransaction.commit();
		} catch (Exception e) {
			log.e("NXRegisterActivity", "", e);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		init();
	}

}
