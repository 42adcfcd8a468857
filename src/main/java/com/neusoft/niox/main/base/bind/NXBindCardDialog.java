/*
 * Shows a dialog for binding a card. The constructor inflates the layout, injects the annotated
 * views and sends their clicks to onClick. Callers set the hospital and patient ids, the hint and
 * the card-type list, then call appear. onClick shows or hides the card-type list, records the
 * chosen dict id and the entered card number, and passes close, bind and apply taps to the
 * registered NXBindCardListener. The getters hand these values back, and disappearOnSucceeding
 * closes the dialog and reports success.
 */
package com.neusoft.niox.main.base.bind;

import android.app.AlertDialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.telralor.api1.tf.resp.DictData;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.util.List;

public class NXBindCardDialog implements View.OnClickListener {
	private AlertDialog dialog = null;

	private NXBindCardListener dialogListener = null;

	/**
	 * These view fields stay null until ViewUtils.inject fills them in the constructor.
	 */
	@ViewInject(R.id.ll_close)
	private AutoScaleLinearLayout closeLayout;

	@ViewInject(R.id.tv_hint)
	private TextView hintView;

	@ViewInject(R.id.ll_card_name)
	private AutoScaleLinearLayout cardNameLayout;

	@ViewInject(R.id.tv_card_name)
	private TextView cardNameView;

	@ViewInject(R.id.et_card_no)
	private EditText cardNoEdit;

	@ViewInject(R.id.tv_bind)
	private TextView bindView;

	@ViewInject(R.id.tv_apply)
	private TextView applyView;

	@ViewInject(R.id.ll_dict_data)
	private AutoScaleLinearLayout dictDataLayout;

	/**
	 * Stays -1 until set. It is only stored so it can be handed back through getHospId.
	 */
	private int hospId = -1;

	private long patientId = -1;

	/**
	 * Positions in this list match the integer tags that setDictDatas puts on each item view.
	 */
	private List<DictData> dictDatas = null;

	/**
	 * setDictDatas sets this to the first entry's id, and each item tap replaces it.
	 */
	private String dictId = null;

	/**
	 * Stays null until the first bind tap, when readCardNo fills it.
	 */
	private String cardNo = null;

	/**
	 * インスタンスを生成します。
	 * 
	 * @param context
	 */
	public NXBindCardDialog(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.dialog_bind_card, null);
		// Injection has to come before the setOnClickListener calls, because the fields are null
		// until then.
		ViewUtils.inject(this, view);

		this.closeLayout.setOnClickListener(this);
		this.cardNameLayout.setOnClickListener(this);
		this.bindView.setOnClickListener(this);
		this.applyView.setOnClickListener(this);

		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
		dialogBuilder.setView(view);
		this.dialog = dialogBuilder.create();
	}

	private void readCardNo() {
		try {
			// カード番号の取得
			this.cardNo = this.cardNoEdit.getText().toString();
		} catch (NullPointerException e) {
			// Falls back to an empty string, so getCardNo returns "" instead of null after a bind
			// tap.
			this.cardNo = "";
		}
	}

	/**
	 * With cancelable false, the back key cannot dismiss the dialog.
	 */
	public void appear(boolean cancelable) {
		this.dialog.setCancelable(cancelable);
		this.dialog.show();
	}

	/**
	 * Dismisses the dialog first and then notifies the listener. With no listener set, it only
	 * dismisses.
	 */
	public void disappearOnSucceeding() {
		this.dialog.dismiss();

		if (this.dialogListener != null) {
			this.dialogListener.onSucceeding();
		}
	}

	public String getCardNo() {
		return this.cardNo;
	}

	public String getDictId() {
		return this.dictId;
	}

	public int getHospId() {
		return this.hospId;
	}

	public long getPatientId() {
		return this.patientId;
	}

	@Override
	public void onClick(View v) {
		// The constructor registers the close, card-name, bind and apply views. setDictDatas
		// registers each tv_dict_name item view.
		switch (v.getId()) {
		case R.id.ll_close:
			this.dialog.dismiss();

			if (this.dialogListener != null) {
				this.dialogListener.onCancellation();
			}

			break;

		case R.id.ll_card_name:
			if (this.dictDataLayout.getVisibility() == View.VISIBLE) {
				this.dictDataLayout.setVisibility(View.GONE);
			} else {
				this.dictDataLayout.setVisibility(View.VISIBLE);
			}

			break;

		// The card number is read before onBinding fires, so getCardNo inside the callback returns
		// the current text.
		case R.id.tv_bind:
			readCardNo();

			if (this.dialogListener != null) {
				this.dialogListener.onBinding();
			}

			break;

		case R.id.tv_apply:
			if (this.dialogListener != null) {
				this.dialogListener.onApplication();
			}

			break;

		case R.id.tv_dict_name:
			try {
				// The tag is the item's index. For example, the third item has tag 2, which
				// becomes the string "2", parses to 2 and selects dictDatas.get(2).
				String indexString = String.valueOf(v.getTag());
				int index = Integer.parseInt(indexString);

				DictData dictData = this.dictDatas.get(index);

				String nameString = dictData.getName();
				if (!TextUtils.isEmpty(nameString)) {
					this.cardNameView.setText(nameString);
				} else {
					this.cardNameView.setText("");
				}

				this.dictId = dictData.getDictId();
			} catch (NumberFormatException e) {
				System.out.println();
			}

			// The list is hidden after any item tap, including one whose tag fails to parse.
			this.dictDataLayout.setVisibility(View.GONE);

			break;
		}
	}

	/**
	 * Replaces any earlier listener. Without a listener, clicks only dismiss the dialog or toggle
	 * the list.
	 */
	public void setDialogListener(@NonNull NXBindCardListener listener) {
		this.dialogListener = listener;
	}

	/**
	 * Rebuilds the card-type list from scratch, removing items from earlier calls. dictDatas must
	 * hold at least one entry, because entry 0 becomes the default.
	 */
	public void setDictDatas(List<DictData> dictDatas) {
		this.dictDatas = dictDatas;

		// カード種別の一覧表示を非表示
		this.dictDataLayout.setVisibility(View.GONE);
		// カード種別の一覧表示内のすべてのビューを消す
		this.dictDataLayout.removeAllViews();

		int dictDataCount = dictDatas.size();
		for (int index = 0; index < dictDataCount; index++) {
			DictData dictData = dictDatas.get(index);

			// カード種別のレイアウトをインフレートします。
			LayoutInflater inflater = LayoutInflater.from(this.dialog.getContext());
			// Inflated with the dialog's context, which is the context given to the constructor.
			View resumeView = inflater.inflate(R.layout.item_dict_data, null);

			// カード種別のビューを取得します。
			TextView nameView = (TextView) resumeView.findViewById(R.id.tv_dict_name);

			// カード種別に名前をセットします。
			String nameString = dictData.getName();
			if (!TextUtils.isEmpty(nameString)) {
				nameView.setText(nameString);
			} else {
				nameView.setText("");
			}

			// カード種別ごとにインデックスを設定し、クリック時にインデックスを用いてカード種別をバインドします。
			nameView.setTag(index);
			// Taps on items come back to onClick under tv_dict_name.
			nameView.setOnClickListener(this);

			// カード種別のレイアウトを、一覧表示に追加します。
			this.dictDataLayout.addView(resumeView);
		}

		// 先頭のカード種別が、デフォルトで選択されるようにします。
		String nameString = dictDatas.get(0).getName();
		if (!TextUtils.isEmpty(nameString)) {
			this.cardNameView.setText(nameString);
		} else {
			this.cardNameView.setText("");
		}
		// Presets the first card type, so a bind tap made without choosing a type still has a
		// dictId.
		this.dictId = dictDatas.get(0).getDictId();
	}

	public void setHint(String hospName, String cardKind) {
		Context context = this.dialog.getContext();
		// Passes cardKind as the first format argument and hospName as the second. The result is
		// rendered as HTML.
		String noticeString = context.getString(R.string.bind_card_hint, cardKind, hospName);

		this.hintView.setText(Html.fromHtml(noticeString));
	}

	public void setHospId(int hospId) {
		this.hospId = hospId;
	}

	public void setPatientId(long patientId) {
		this.patientId = patientId;
	}
}
