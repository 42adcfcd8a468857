/*
 * Shows one image passed in the launching Intent as raw bytes under the key "PACSR", decoded into
 * a bitmap inside a zoomable PhotoView. The close button logs an analytics event and finishes the
 * activity.
 */
package com.neusoft.niox.main.hospital.report;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.jakewharton.rxbinding.view.RxView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.utils.UmengClickAgentUtil;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

import uk.co.senab.photoview.PhotoView;

/**
 * 影像查看
 */
public class NXReportDetailPacsActivity extends NXBaseActivity {

	byte[] pacsData;
	Bitmap pacsBitmap;
	
	@ViewInject(R.id.report_detail_pacs_img)
	private PhotoView pacsImage;
	
	@ViewInject(R.id.report_detail_pacs_close)
	private ImageView closeButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report_detail_pacs);
		ViewUtils.inject(this);
		
		Intent intent = getIntent();
		pacsData = intent.getByteArrayExtra("PACSR"); 
		// Without the extra the view stays empty; decodeByteArray returns null for bytes it cannot
		// decode, which leaves no image shown.
		if(pacsData != null){
			pacsBitmap = BitmapFactory.decodeByteArray(pacsData, 0, pacsData.length);
			pacsImage.setImageBitmap(pacsBitmap);
		}
		
		// throttleFirst passes the first click and drops any others within 500 ms, so a double tap
		// logs one event; bindToLifecycle ends the subscription along with the activity.
		RxView.clicks(closeButton)
	        .throttleFirst(500, TimeUnit.MILLISECONDS)
	        .compose(this.<Void>bindToLifecycle())
	        .subscribe(new Action1<Void>() {
	            @Override
	            public void call(Void aVoid) {
	            	UmengClickAgentUtil.onEvent(NXReportDetailPacsActivity.this, R.string.close_picture_report);
	            	finish();
	            }
	        });
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
