/*
 * Binds a medical card to a patient at one hospital. onInit reads the hospital and patient from
 * intent extras. onLoadData fetches the hospital's "MARK_TYPE" card types and posts message 1.
 * onHandleMessage then fills the spinner and wires the bind button. A click sends a MedCardsDto to
 * bindMedCard on a new thread, and the reply comes back through handler as a toast. spinnerid is
 * the state shared between loading, spinner selection and the click thread.
 */
package com.neusoft.healthcarebao.appointment.view;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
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

public class BindMedCardActivity extends
		HealthcarebaoNetworkActivity {

	private IAppointmentService appointmentService;
	private Spinner bind_spinner;
	private TextView bind_button;
	private TextView text_hospName;
	private String hospId = "";
	private String hospName = "";
	/**
	 * Id of the chosen card type. It stays "" when the dictionary is empty, and that empty id is
	 * what gets sent.
	 */
	private String spinnerid = "";
	private EditText card_no;
	private String cardNo = "";
	private String patientId = "";
	/**
	 * One map per card type with keys "id" and "name", in the same order as medCardTypesList, so a
	 * spinner position indexes both.
	 */
	private List<Map<String, String>> list;
	private List<MedCardsDto> medCardTypesList;

	@Override
	protected int onGetLayout() {
		return R.layout.activity_bind_medcard;
	}

	@SuppressLint("WrongViewCast")
	@Override
	protected void onInit() {
		initActionBar();
		bind_spinner = (Spinner) findViewById(R.id.bind_spinner);
		list = new ArrayList<Map<String, String>>();
		hospId = getIntent().getStringExtra("hospId");
		hospName = getIntent().getStringExtra("hospName");
		text_hospName = (TextView) findViewById(R.id.hospName);
		text_hospName.setText(hospName);
		patientId = getIntent().getStringExtra("patientId");
		card_no = (EditText) findViewById(R.id.card_no);
	}

	@Override
	protected void onLoadData() throws NetworkException {
		// Kept in a field because the click thread calls bindMedCard on the same service.
		appointmentService = app.getServiceFactory()
				.CreateAppointmentService();
		medCardTypesList = appointmentService.getDictData(hospId, "MARK_TYPE");
		// 添加list
		for (int i = 0; i < medCardTypesList.size(); i++) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("id", medCardTypesList.get(i).getId());
			map.put("name", medCardTypesList.get(i).getName());
			list.add(map);
		}
		// The spinner shows item 0 before any selection event, so its id is preselected here.
		if (medCardTypesList.size() > 0) {
			spinnerid = list.get(0).get("id");
		}
		// The 1 matches the msg.what == 1 branch in onHandleMessage, which builds the spinner and
		// the button listener.
		this.setMessage(1);
	}

	@Override
	protected void onHandleMessage(android.os.Message msg) {
		if (msg.what == 1) {
			// Only the "name" key is mapped onto text1, so ids stay hidden in list.
			SimpleAdapter adapter = new SimpleAdapter(this, list,
					android.R.layout.simple_list_item_1, new String[] { "name" },
					new int[] { android.R.id.text1 });
			bind_spinner.setAdapter(adapter);
			bind_spinner
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

						public void onItemSelected(AdapterView<?> parent,
								View view, int position, long id) {

							// The cast holds because simple_list_item_1 rows are TextViews. The
							// shown selection is restyled on each pick.
							TextView tv = (TextView) view;
							// 设置文本的颜色
							tv.setTextColor(getResources().getColor(
									R.color.gray));
							// 设置文本的大小
							tv.setTextSize(16);
							// 居中对齐
							tv.setGravity(Gravity.CENTER);
							// position indexes list directly, since the adapter was built from it.
							spinnerid = list.get(position).get("id");
						}

						public void onNothingSelected(AdapterView<?> parent) {

						}
					});
			bind_button = (TextView) findViewById(R.id.bind_button);
			bind_button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The network call runs off the main thread. Results return through handler,
					// which is created with the activity and posts to the main thread.
					Thread thread = new Thread(new Runnable() {
						public void run() {
							try {
								MedCardsDto medCardDto = new MedCardsDto();
								medCardDto.setHospId(hospId);
								medCardDto.setUserId(settings.getString("userId",
										""));
								medCardDto.setPatientId(patientId);
								medCardDto.setMarkTypeId(spinnerid);
								medCardDto.setMarkNo(card_no.getText()
										.toString());
								cardNo = appointmentService
										.bindMedCard(medCardDto);
								// A reply containing "错误信息：" is an error, and the whole reply goes
								// in obj for trimming. Any other reply counts as success (what 2).
								if (cardNo.contains("错误信息：")) {
									android.os.Message message = new android.os.Message();
									message.what = 1;
									message.obj = cardNo;
									handler.sendMessage(message);
								} else {
									android.os.Message message = new android.os.Message();
									message.what = 2;
									handler.sendMessage(message);
								}
							} catch (NetworkException e) {
								e.printStackTrace();
							}
						}
					});
					thread.start();
				}
			});
		}
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				// The text after the full-width colon is shown. For "错误信息：X" the colon is at index
				// 4, so substring(5) gives "X".
				int index = msg.obj.toString().indexOf("：");
				Toast.makeText(BindMedCardActivity.this,
						msg.obj.toString().substring(index + 1),
						Toast.LENGTH_SHORT).show();
			} else if (msg.what == 2) {
				Toast.makeText(BindMedCardActivity.this, "绑定成功",
						Toast.LENGTH_SHORT).show();
			}
		}
	};

	private void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle("绑定");
		// The back action only closes this screen.
		actionBar.setLeftAction(new ActionBar.BackAction() {

			@Override
			public void performAction(View view) {
				BindMedCardActivity.this.finish();
			}
		});
	}

}
