/*
 * Edits a patient's bound medical card at one hospital. onInit fills the hospital name, card
 * number and card type name from the launching intent. onLoadData runs on the base class's worker
 * thread and loads the hospital's card-type dictionary. When the base class then delivers message
 * 1 on the UI thread, the bind button is wired up. Each tap builds a MedCardsDto and sends it to
 * the appointment service on a new thread, and the local handler shows either the error text from
 * the reply or a success toast.
 */
package com.neusoft.healthcarebao.appointment.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.appointment.controller.IAppointmentService;
import com.neusoft.healthcarebao.appointment.model.MedCardsDto;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.widget.ActionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpdateBindMedCardActivity extends HealthcarebaoNetworkActivity {
	/**
	 * Hospital and patient identifiers come from the launching intent in onInit and are reused
	 * unchanged in every bind request.
	 */
	private String hospId = "";
	private String hospName = "";
	private TextView bind_spinner;
	/**
	 * Dictionary rows as id/name maps, filled on the worker thread in onLoadData and read when the
	 * card-type id is chosen.
	 */
	private List<Map<String, String>> list;
	private TextView text_hospName;
	private TextView bind_button;
	/**
	 * Card-type id sent with each bind; it is set only in onLoadData and stays empty until that
	 * finishes.
	 */
	private String spinnerid = "";
	private IAppointmentService appointmentService;
	private List<MedCardsDto> medCardTypesList;
	/**
	 * Raw reply of the last bind call, written from the button's background thread.
	 */
	private String cardNo = "";
	private String patientId = "";
	private EditText card_no;

	@Override
	protected int onGetLayout() {
		return R.layout.activity_update_bind_medcard;
	}

	@Override
	protected void onInit() {
		initActionBar();
		bind_spinner = (TextView) findViewById(R.id.bind_spinner);
		list = new ArrayList<Map<String, String>>();
		hospId = this.getIntent().getStringExtra("hospId");
		hospName = this.getIntent().getStringExtra("hospName");
		text_hospName = (TextView) findViewById(R.id.hospName);
		text_hospName.setText(hospName);
		patientId = this.getIntent().getStringExtra("patientId");
		card_no = (EditText) findViewById(R.id.card_no);
		card_no.setText(this.getIntent().getStringExtra("cardNo"));
		// Only the type name is shown here; its id is resolved later against the loaded
		// dictionary.
		bind_spinner.setText(this.getIntent().getStringExtra("markType"));
	}

	@Override
	protected void onLoadData() throws NetworkException {
		appointmentService = app.getServiceFactory()
				.CreateAppointmentService();
		// A NetworkException here propagates to the base class, which posts its network-error
		// message instead of message 1.
		medCardTypesList = appointmentService.getDictData(hospId, "MARK_TYPE");

		for (int i = 0; i < medCardTypesList.size(); i++) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("id", medCardTypesList.get(i).getId());
			map.put("name", medCardTypesList.get(i).getName());
			list.add(map);
		}
		// Defaults the card type to the entry whose name matches the shown type, else the first
		// dictionary entry; with an empty list spinnerid stays "".
		if (medCardTypesList.size() > 0) {
			spinnerid = list.get(0).get("id");
			String markType = this.getIntent().getStringExtra("markType");
			for (int i = 0; i < list.size(); i++) {
				if (markType != null && markType.equals(list.get(i).get("name"))) {
					spinnerid = list.get(i).get("id");
					break;
				}
			}

		}

		// Makes the base class post message 1 to onHandleMessage after loading, which is what
		// activates the bind button.
		super.setMessage(1);
	}

	@Override
	protected void onHandleMessage(Message msg) {

		if (msg.what == 1) {

			SimpleAdapter listAdapter = new SimpleAdapter(this, list,
					android.R.layout.simple_list_item_1,
					new String[] { "name" }, new int[] { android.R.id.text1 });
			listAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			bind_button = (TextView) findViewById(R.id.bind_button);
			bind_button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The bind call is blocking network work, so it runs on its own thread and
					// reports back only through the local handler.
					Thread treatNumThread = new Thread(new Runnable() {
						@Override
						public void run() {
							try {
								MedCardsDto medCardDto = new MedCardsDto();
								medCardDto.setHospId(hospId);
								medCardDto.setUserId(settings.getString(
										"userId", ""));
								medCardDto.setPatientId(patientId);
								medCardDto.setMarkTypeId(spinnerid);
								medCardDto.setMarkNo(card_no.getText()
										.toString());
								cardNo = appointmentService
										.bindMedCard(medCardDto);
								// The service reports failure inside the reply text: a reply
								// containing the marker becomes message 1 carrying the reply, and
								// any other reply becomes message 2.
								if (cardNo.contains("错误信息：")) {
									Message message = new Message();
									message.what = 1;
									message.obj = cardNo;
									handler.sendMessage(message);
								} else {
									Message message = new Message();
									message.what = 2;
									handler.sendMessage(message);
								}

							} catch (NetworkException e) {
								e.printStackTrace();
							}
						}

					});
					treatNumThread.start();
				}
			});

		}
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				// Shows only the text after the first full-width colon, so for a reply a：b the
				// toast shows b; with no colon, indexOf returns -1 and the whole reply is shown.
				int index = msg.obj.toString().indexOf("：");
				Toast.makeText(UpdateBindMedCardActivity.this,
						msg.obj.toString().substring(index + 1),
						Toast.LENGTH_SHORT).show();
			} else if (msg.what == 2) {
				Toast.makeText(UpdateBindMedCardActivity.this, "绑定成功",
						Toast.LENGTH_SHORT).show();
			}

		};
	};

	private void initActionBar() {
		ActionBar actionBar = (ActionBar) this.findViewById(R.id.ab_title);
		actionBar.setTitle("绑定");
		actionBar.setLeftAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				finish();
			}
		});
	}

}
