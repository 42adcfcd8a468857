/*
 * Hosts an NXFragmentStackedCards fragment inside a scroll view and passes it the starting
 * intent's patient id, hospital id, mode, card target, patient name and attached flag as
 * arguments. The mode picks the title: 1 for medical cards, 2 for inpatient cards, and any other
 * value keeps the layout's title. Leaving through the back control or the back key sets result
 * code 4096 before finishing. The fragment's onStack callback scrolls the view back to the top.
 */
package com.neusoft.niox.main.user.member;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.telralor.ui.layout.AutoScaleScrollView;

public class NXCardsActivity extends NXBaseActivity implements NXFragmentStackedCards.OnStackListener {

	@ViewInject(R.id.tv_title)
	private TextView titleText;
	@ViewInject(R.id.scl_stacked_cards)
	private AutoScaleScrollView cardsScrollView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_ip_calendar);
		ViewUtils.inject(this);

		// Any failure here is ignored, which leaves the screen without the fragment.
		try {
			NXFragmentStackedCards fragment = new NXFragmentStackedCards();
			Intent intent = getIntent();

			long patientId = intent.getLongExtra("patientId", -1);
			String hospId = intent.getStringExtra("hospId");
			int mode = intent.getIntExtra("mode", -1);
			int cardTarget = intent.getIntExtra("cardTarget", -1);
			String patientName = intent.getStringExtra("patientName");
			boolean attached = intent.getBooleanExtra("attached", false);

			if (1 == mode) {
				titleText.setText(getString(R.string.med_cards));
			} else if (2 == mode) {
				titleText.setText(getString(R.string.inp_cards));
			}

			Bundle args = new Bundle();
			args.putLong("patientId", patientId);
			args.putInt("mode", mode);
			args.putInt("cardTarget", cardTarget);
			args.putString("patientName", patientName);
			args.putBoolean("attached", attached);
			args.putString("hospId", hospId);
			fragment.setArguments(args);

			// The listener is set before the transaction is committed, so the fragment has it by
			// the time it attaches.
			fragment.setOnStackListener(this);

			FragmentTransaction fragmentTransaction = getFragmentManager()
					.beginTransaction();
			fragmentTransaction.replace(R.id.scl_stacked_cards, fragment);
			fragmentTransaction.commit();
		} catch (Exception e) {
			;
		}
	}

	@OnClick(R.id.ll_previous)
	public void cardsOnClick(View v) {

		switch (v.getId()) {
		case R.id.ll_previous:
			setResult(4096);
			finish();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is intercepted, so both ways out return the same 4096 result to the
		// caller.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		setResult(4096);
		finish();
		return true;
	}

	@Override
	public void onStack() {
		// Scrolls to the top with animation each time the fragment calls onStack.
		this.cardsScrollView.smoothScrollTo(0, 0);
	}

}
