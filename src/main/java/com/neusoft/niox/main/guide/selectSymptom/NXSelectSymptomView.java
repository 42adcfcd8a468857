/*
 * Wraps the symptom bar in the activity layout. getView finds the bar, makes the activity its add
 * callback and adds the key symptom. add, getSymptoms and getTagListSize pass through to the bar,
 * and return nothing, null or 0 until getView has found it.
 */
package com.neusoft.niox.main.guide.selectSymptom;

import android.view.View;

import com.neusoft.niox.R;
import com.neusoft.niox.ui.widget.NXSelectSymptomBar;
import com.telralor.logic.utils.LogUtils;

import java.util.List;

public class NXSelectSymptomView {

    private static LogUtils	    logger        = LogUtils.getLog();

	private NXSelectSymptomActivity	activity	  = null;
	private String					keySymptom	  = null;

	private NXSelectSymptomBar	    symptomBar	  = null;

	public NXSelectSymptomView(NXSelectSymptomActivity activity, String keySymptom) {
		this.activity = activity;
		this.keySymptom = keySymptom;

	}

	public void add(String key) {
		if (symptomBar != null) {
			symptomBar.add(key);
		}
	}

	public List<String> getSymptoms() {
		if (symptomBar == null) {
			return null;
		}
		return symptomBar.getSymptoms();
	}

	public int getTagListSize() {
		return symptomBar == null ? 0 : symptomBar.getTagListSize();
	}

	/**
	 * Must run before the other methods do anything. It returns the container view, or null if the
	 * activity is null or the lookup fails.
	 */
	public View getView() {
		View view = null;

		try {
			if (activity != null) {
				view = activity.findViewById(R.id.ll_select_symptom_container);

				symptomBar = (NXSelectSymptomBar) view.findViewById(R.id.ssb_select_symptoms);
				// Lets the bar grow to 100 lines, unlike the two-line pages.
				symptomBar.setMaxLines(100);
				symptomBar.setAddSymptomCallback(activity);
				symptomBar.add(keySymptom);

				logger.d("NXSelectSymptomView", "getView in NXSelectSymptomView");
			}
		} catch (Exception e) {
			logger.e("NXSelectSymptomView", "in getView(), ERROR !!", e);
		}

		return view;
	}
}
