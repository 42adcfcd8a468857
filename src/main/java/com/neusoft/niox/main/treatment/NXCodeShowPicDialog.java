/*
 * Shows a card number as text and as a one-dimensional barcode in a dialog-style activity.
 * onCreate reads the number from the CARD_NO intent extra, injects the views and stretches the
 * window to full width. It then calls createOneCode, whose drawable, when not null, becomes the
 * background of the photo view. onResume and onPause report the start and end of the page to
 * MobclickAgent.
 */
package com.neusoft.niox.main.treatment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.WriterException;
import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.utils.ZXingCodeUtil;

public class NXCodeShowPicDialog extends Activity {

	/**
	 * Intent extra key that callers set to the card number; when the extra is missing, cardNo is
	 * null, so the text view is cleared and no barcode is drawn.
	 */
	public static final String CARD_NO = "cardNo";
	// 显示条形码图标的view
	@ViewInject(R.id.photo)
	private ImageView photo;

	@ViewInject(R.id.patient_no)
	TextView patientNo;

	// 转换成条形码
	public BitmapDrawable createOneCode(String cardNo) {

		// Returns null in each failing case, so the caller must check: null or empty input, any
		// character from 0x4e00 up to but not including 0x9eaf (after a short toast), a
		// WriterException, or a null bitmap from the encoder.
		if (!TextUtils.isEmpty(cardNo)) {
			for (int i = 0; i < cardNo.length(); i++) {
				char c = cardNo.charAt(i);
				if (c >= 0x4e00 && c < 0x9eaf) {
					Toast.makeText(this, getString(R.string.barcode_notice),
							Toast.LENGTH_SHORT).show();
					return null;
				}
			}
			Bitmap qrCodeBitmap = null;
			try {
				qrCodeBitmap = ZXingCodeUtil.CreateOneDCode(cardNo);
			} catch (WriterException e) {
				e.printStackTrace();
			}
			if (qrCodeBitmap != null) {
				BitmapDrawable image = new BitmapDrawable(this.getResources(),
						qrCodeBitmap);
				return image;
			} else {
				return null;
			}
		} else {
			return null;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.barcode_dialog);
		ViewUtils.inject(this);
		Window window = this.getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		// MATCH_PARENT width with WRAP_CONTENT height makes the dialog span the screen width while
		// staying as tall as its content.
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(layoutParams);
		String cardNo = getIntent().getStringExtra(CARD_NO);
		patientNo.setText(cardNo);
		// 获取卡号，转换成条形码显示
		BitmapDrawable image = createOneCode(cardNo);
		if (image != null) {
			photo.setBackgroundDrawable(image);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(getString(R.string.nx_code_show_pic_dialog));
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(getString(R.string.nx_code_show_pic_dialog));
	}

}
