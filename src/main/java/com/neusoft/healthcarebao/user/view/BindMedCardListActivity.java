/*
 * Shows the medical cards bound to one patient and lets the user open a card or go add one. onInit
 * reads the patient name and id from the launching intent and sets up the action bar. Card lists
 * are fetched with the user id from settings and the patient id: once in onLoadData, and again on
 * a new thread in each onResume. Either fetch replaces medCardsListDto, and the row maps and
 * SimpleAdapter are rebuilt from it, so list positions match indexes into that list.
 */
package com.neusoft.healthcarebao.user.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.appointment.controller.IAppointmentService;
import com.neusoft.healthcarebao.appointment.model.MedCardsDto;
import com.neusoft.healthcarebao.appointment.view.BindMedCardActivity;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.widget.ActionBar;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BindMedCardListActivity extends HealthcarebaoNetworkActivity {

	private ListView bindmencardlist;
	private IAppointmentService appointmentService;
	/**
	 * Latest fetch result. Row i of the list view is built from element i, which is why item
	 * clicks index this list by position.
	 */
	private List<MedCardsDto> medCardsListDto;
	private String patientId;
	private String patientName;
	/**
	 * Row maps for SimpleAdapter, replaced on each rebuild. Only hospName, markNo and cardNo are
	 * bound to views; the other keys are not shown.
	 */
	private List<Map<String, String>> list;

	@Override
	protected int onGetLayout() {
		return R.layout.activity_bind_medcard_list;
	}

	@Override
	protected void onInit() {
		patientName = getIntent().getStringExtra("patientName");
		patientId = getIntent().getStringExtra("patientId");
		bindmencardlist = (ListView) findViewById(R.id.bindmencardlist);
		initActionBar();
	}

	@Override
	protected void onLoadData() throws NetworkException {
		appointmentService = app.getServiceFactory()
				.CreateAppointmentService();
		// userId falls back to an empty string when settings has no value for it.
		medCardsListDto = appointmentService.getMedCards(
				settings.getString("userId", ""), patientId);
		setMessage(1);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refetches on every resume, including the first one, so the list is rebuilt after
		// returning from another screen. The network call runs on this new thread, and the result
		// is posted to handler.
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					appointmentService = app.getServiceFactory()
							.CreateAppointmentService();
					medCardsListDto = appointmentService.getMedCards(
							settings.getString("userId", ""), patientId);

					handler.sendEmptyMessage(1);
				} catch (NetworkException e) {
					e.printStackTrace();
				}
			}
		});

		thread.start();
	}

	@Override
	protected void onHandleMessage(Message msg) {
		list = new ArrayList<Map<String, String>>();
		for (int i = 0; i < medCardsListDto.size(); i++) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("hospId", medCardsListDto.get(i).getHospId());
			map.put("patientId", medCardsListDto.get(i).getPatientId());
			map.put("hospName", medCardsListDto.get(i).getHospName());
			map.put("markType", medCardsListDto.get(i).getMarkTypeId());
			// Cards with an empty mark number get no markNo key, and SimpleAdapter then binds an
			// empty string to that row's markNo view. With type name X and number 123, the text is
			// X：123, joined by a full-width colon.
			if (!StringUtils.isEmpty(medCardsListDto.get(i).getMarkNo())) {
				map.put(
						"markNo",
						medCardsListDto.get(i).getMarkTypeName() + "："
								+ medCardsListDto.get(i).getMarkNo());
			}
			// cardNo is always put, with the fixed label in front, even when the card number is
			// empty.
			map.put("cardNo", "门诊号：" + medCardsListDto.get(i).getCardNo());
			map.put("inpatientNo", medCardsListDto.get(i).getHospId());
			list.add(map);
		}
		SimpleAdapter adapter = new SimpleAdapter(BindMedCardListActivity.this,
				list, R.layout.bind_medcard_item, new String[] { "hospName",
						"markNo", "cardNo" }, new int[] { R.id.hospName,
						R.id.markNo, R.id.cardNo });
		bindmencardlist.setAdapter(adapter);
		// Tapping a row opens BindMedCardActivity for that card. The markType extra is a fixed
		// label, not the row's markType value.
		bindmencardlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(BindMedCardListActivity.this,
						BindMedCardActivity.class);
				intent.putExtra("cardNo", medCardsListDto.get(position)
						.getCardNo());
				intent.putExtra("hospName", medCardsListDto.get(position)
						.getHospName());
				intent.putExtra("markType", "就诊卡");
				intent.putExtra("hospId", medCardsListDto.get(position)
						.getHospId());
				intent.putExtra("patientId", medCardsListDto.get(position)
						.getPatientId());
				startActivity(intent);
			}
		});
	}

	/**
	 * Created while the activity is constructed, so handleMessage runs on that thread rather than
	 * on the worker started in onResume. It rebuilds the rows and adapter the same way
	 * onHandleMessage does, but sets no click listener.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only code 1 is acted on; other codes are ignored.
			if (msg.what == 1) {
				list = new ArrayList<Map<String, String>>();
				for (int i = 0; i < medCardsListDto.size(); i++) {
					Map<String, String> map = new HashMap<String, String>();
					map.put("hospId", medCardsListDto.get(i).getHospId());
					map.put("patientId", medCardsListDto.get(i).getPatientId());
					map.put("hospName", medCardsListDto.get(i).getHospName());
					map.put("markType", medCardsListDto.get(i).getMarkTypeId());
					if (!StringUtils.isEmpty(medCardsListDto.get(i).getMarkNo())) {
						map.put(
								"markNo",
								medCardsListDto.get(i).getMarkTypeName() + "："
										+ medCardsListDto.get(i).getMarkNo());
					}
					map.put("cardNo", "门诊号：" + medCardsListDto.get(i).getCardNo());
					map.put("inpatientNo", medCardsListDto.get(i).getHospId());
					list.add(map);
				}
				SimpleAdapter adapter = new SimpleAdapter(
						BindMedCardListActivity.this, list,
						R.layout.bind_medcard_item, new String[] { "hospName",
								"markNo", "cardNo" }, new int[] {
								R.id.hospName, R.id.markNo, R.id.cardNo });
				bindmencardlist.setAdapter(adapter);
			}
		}
	};

	private void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle(patientName + "的就诊卡");
		// The home action has no text (getText returns null), so it shows only the add icon. It
		// opens SelectBindMedCardHospActivity for the same patient id.
		actionBar.setHomeAction(new ActionBar.Action() {
			@Override
			public void performAction(View view) {
				Intent intent = new Intent(BindMedCardListActivity.this,
						SelectBindMedCardHospActivity.class);
				intent.putExtra("patientId", patientId);
				startActivity(intent);
			}

			@Override
			public String getText() {
				return null;
			}

			@Override
			public int getDrawable() {
				return R.drawable.add_bind_medcard;
			}
		});
		actionBar.setLeftAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				finish();
			}

		});

	}
}
