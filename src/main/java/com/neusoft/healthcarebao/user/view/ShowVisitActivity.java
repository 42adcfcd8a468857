/*
 * Screen for entering and binding a visit card number for the userId passed in the intent. A
 * non-empty visitId extra pre-fills the field and turns the button into a rebind button; otherwise
 * the button refuses an empty number. Both buttons call save(). onSave sends the field's current
 * text through bindMedCard and posts message 2, which shows a success toast only when the result
 * is true. onLoadData fetches a card and writes its number into the field through message 3.
 */
package com.neusoft.healthcarebao.user.view;

import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.outvisit.controller.IOutVisitService;
import com.neusoft.healthcarebao.outvisit.model.NewVisitDto;
import com.neusoft.widget.ActionBar;
import com.ta.utdid2.android.utils.StringUtils;

/**
 * 添加就诊卡
 */
public class ShowVisitActivity extends HealthcarebaoNetworkActivity {

	private EditText et_visitid;
	private IOutVisitService outvisitService;

	/**
	 * Set by onSave and read by the message handler.
	 */
	private boolean result; // 就诊卡是否绑定
	private String visitId = "";// 就诊卡号
	private String userId = "";// 用户Id
	private NewVisitDto vdto;

	private Button btn_bunding; // 绑定卡
	private String type = "0"; // type=0 已存在就诊卡，重新绑定；type=1 未绑定，绑定

	@Override
	protected int onGetLayout() {
		return R.layout.activity_visiting_card;
	}

	@Override
	protected void onInit() {
		initActionBar();

		outvisitService = app.getServiceFactory().CreateOutVisitService();
		et_visitid = (EditText) findViewById(R.id.edt_visiting_card);
		btn_bunding = (Button) findViewById(R.id.btn_bunding_card);

		userId = getIntent().getStringExtra("userId");
		visitId = getIntent().getStringExtra("visitId");
		if (!StringUtils.isEmpty(visitId)) {
			et_visitid.setText(visitId);
			btn_bunding.setText("重新绑定");
			btn_bunding.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					save();
					type = "0"; // type = 0，表示已绑定情况下的重新绑定
				}
			});
		} else {
			et_visitid.setText("");
			btn_bunding.setText("绑定");
			btn_bunding.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Only first-time binding checks for empty input; the rebind button sends
					// whatever is in the field.
					if (StringUtils.isEmpty(et_visitid.getText().toString())) {
						Toast.makeText(ShowVisitActivity.this, "请输入正确的就诊卡号",
								Toast.LENGTH_SHORT).show();
						return;
					}
					save();
					type = "1"; // type = 1，表示为未绑定情况下，是绑定操作
				}
			});
		}
	}

	private void initActionBar() {
		final ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle(R.string.title_activity_visit_card);
		actionBar.setLeftAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				ShowVisitActivity.this.finish();
			}
		});

	}

	@Override
	protected void onSave() throws NetworkException {
		super.onSave();

		// Hospital and patient ids are sent empty; only the card number and userId come from this
		// screen.
		NewVisitDto dto = new NewVisitDto();
		dto.setCard(et_visitid.getText().toString());
		dto.setHospitalID("");
		dto.setUserID(userId);
		dto.setPatientID("");
		dto.setCard(et_visitid.getText().toString());

		result = outvisitService.bindMedCard(dto);
		// When result is false, message 2 shows nothing.
		setMessage(2);
	}

	/**
	 * 加载卡号
	 */
	@Override
	protected void onLoadData() throws NetworkException {
		// A null result posts no message, so the field keeps the prefilled or typed value.
		vdto = outvisitService.getMedCard("", "", "");
		if (vdto != null) {
			setMessage(3);
		}

	}

	@Override
	protected void onHandleMessage(Message msg) {

		switch (msg.what) {
		case 1:
			if (result) {
				// 解除绑定，进行提示
				Toast.makeText(this, "解除绑定成功", Toast.LENGTH_SHORT).show();
			}
			break;
		case 2:
			if (result) {
				// 绑定， 进行提示
				Toast.makeText(this, "绑定成功", Toast.LENGTH_SHORT).show();
			}
			break;
		case 3:
			// Overwrites the field, including any visitId taken from the intent.
			et_visitid.setText(vdto.getCard());
			break;

		default:
			break;
		}

	}

}
