/*
 * Screen that shows a visit code three ways, as a one-dimensional barcode, a square QR code and
 * plain text, all taken from the "one" intent extra. setupContent inflates and injects the views,
 * sizes both images from dimension resources and draws them through ZXingCodeUtil. The back layout
 * closes the screen through onClick.
 */
package com.neusoft.niox.main.jyyd;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.utils.ZXingCodeUtil;

public class QRCodeActivity extends NXBaseActivity implements View.OnClickListener {

    @ViewInject(R.id.title)
    private TextView titleView;
    @ViewInject(R.id.number)
    private TextView numberView;

    @ViewInject(R.id.one)
    private ImageView oneDCodeImage;
    @ViewInject(R.id.two)
    private ImageView twoDCodeImage;

    private void setupContent() {
        setContentView(R.layout.activity_jyyd_qrcode);
        ViewUtils.inject(this);
        titleView.setText("就诊码");
        findViewById(R.id.layout_previous).setOnClickListener(this);

        Intent intent = getIntent();
        String one = intent.getStringExtra("one");
        intent.getStringExtra("two");
        // Each dimension is cast to whole pixels by truncation; the barcode is wide and short at
        // x300 by y80.
        int width1 = (int) getResources().getDimension(R.dimen.x300);
        int height1 = (int) getResources().getDimension(R.dimen.y80);
        //这里QRCode图片所显示的宽度和高度保证一致
        int width2 = (int) getResources().getDimension(R.dimen.x235);
        int height2 = (int) getResources().getDimension(R.dimen.x235);
        try {
            // If encoding throws WriterException, the trace is printed and the images stay empty.
            // A barcode failure skips the QR code too, but the number text below is still set.
            Bitmap mBitmap1 = ZXingCodeUtil.CreateOneDCode8(one, width1, height1);
            oneDCodeImage.setImageBitmap(mBitmap1);
            Bitmap mBitmap2 = ZXingCodeUtil.CreateTwoDCode8(one, width2, height2);
            twoDCodeImage.setImageBitmap(mBitmap2);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        numberView.setText(one);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.layout_previous:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupContent();
    }
}
