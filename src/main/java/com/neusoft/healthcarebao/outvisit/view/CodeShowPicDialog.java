/*
 * Shows a one-dimensional barcode of the card number passed in the launching intent under
 * "cardNo", in a window stretched to full width. onCreate sizes the window, then asks
 * createOneCode for a drawable and sets it as the image view's background when one comes back.
 * createOneCode rejects text that contains characters in the CJK range, showing a toast, and
 * otherwise renders the code through ZXingCodeUtil.
 */
package com.neusoft.healthcarebao.outvisit.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.zxing.WriterException;
import com.neusoft.healthcarebao.R;
import com.neusoft.niox.utils.ZXingCodeUtil;
import com.ta.utdid2.android.utils.StringUtils;

public class CodeShowPicDialog extends Activity {
	
	private ImageView code_pic = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.picdialog);
		Window window = this.getWindow();
		//控制窗口的宽和高 
		WindowManager.LayoutParams lp=window.getAttributes();
		// The width fills the screen and the height wraps the layout content.
		lp.width=WindowManager.LayoutParams.FILL_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		Intent intent = getIntent();
		String cardNo = intent.getStringExtra("cardNo");
		code_pic = (ImageView)findViewById(R.id.photo);
		if(createOneCode(cardNo) != null){
			code_pic.setBackgroundDrawable(createOneCode(cardNo));
		}
	}

	public BitmapDrawable createOneCode(String cardNo) {

		BitmapDrawable bmd = null;
		if (!StringUtils.isEmpty(cardNo)) {
			// 如果条码内容当中有中文则直接返回
			for (int i = 0, len = cardNo.length(); i < len; i++) {
				int chr = cardNo.charAt(i);
				// The range is 0x4E00 inclusive up to 0x9EAF exclusive; a single such char
				// anywhere shows the toast and returns null.
				if ((0x4E00 <= chr) && (chr < 0x9EAF)) {
					Toast.makeText(CodeShowPicDialog.this, "生成条形码的时刻不能是中文",
							Toast.LENGTH_SHORT).show();
					return bmd;
				}
			}
			Bitmap bmp = null;
			if (cardNo != null && !"".equals(cardNo)) {
				try {
					bmp = ZXingCodeUtil.CreateOneDCode(cardNo);
				} catch (WriterException e) {
					// An encoding failure is only logged, so bmp stays null and the method returns
					// null.
					e.printStackTrace();
				}
			}
			if (bmp != null) {
				// Wraps the bitmap without a Resources argument, so density scaling is left to the
				// default.
				bmd = new BitmapDrawable(bmp);
			}
		}
		return bmd;
	}
}
