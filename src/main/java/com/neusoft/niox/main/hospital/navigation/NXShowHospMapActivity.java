/*
 * Shows one hospital map image whose URL arrives as an intent extra with ".png" appended, and
 * shows the title from a second extra. A missing URL or a failed load hides the image and shows
 * the no-map text instead. The extra keys match the ones NXHospNavigationActivity writes.
 */
package com.neusoft.niox.main.hospital.navigation;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.telralor.logic.utils.LogUtils;

/**
 * Description: 医院导航 具体导航图片显示界面<br>
 */
public class NXShowHospMapActivity extends NXBaseActivity {

    /**
     * The same key values the list screen uses when it starts this activity.
     */
    public static final String HOSPMAPURL = "HOSP_URL";
    public static final String TITLENAME = "TITLE_NAME";
    private BitmapUtils bitmapUtils;
    private String mapUrl;
    private static LogUtils logger = LogUtils.getLog();

    @ViewInject(R.id.iv_show_hosp_map)
    ImageView mapImage;
    @ViewInject(R.id.tv_show_hosp_map_none)
    TextView noMapText;
    @ViewInject(R.id.hosp_map_list)
    TextView titleText;
    private String title;

    /**
     * Description: 读取导航图 <br>
     */
    private void loadMap() {
        hideProgressDialog();
        // loadMap is reached from onCreate on the UI thread, so runOnUiThread runs this block at
        // once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bitmapUtils = new BitmapUtils(NXShowHospMapActivity.this);
                mapUrl = getIntent().getStringExtra(HOSPMAPURL);
                logger.d("NXShowHospMapActivity", "HospUrl = " + mapUrl);
                if (!TextUtils.isEmpty(mapUrl)) {
                    mapImage.setVisibility(View.VISIBLE);
                    noMapText.setVisibility(View.GONE);
                    // The URL from the intent gets ".png" appended, so a mapUrl of "x/floor1"
                    // loads "x/floor1.png".
                    bitmapUtils.display(mapImage, mapUrl + ".png", new BitmapLoadCallBack<ImageView>() {

                        @Override
                        public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap,
                                BitmapDisplayConfig config, BitmapLoadFrom from) {
                            container.setImageBitmap(bitmap);
                        }

                        @Override
                        public void onLoadFailed(ImageView container, String uri, Drawable drawable) {
                            // A failed load swaps the image view for the no-map text, the same
                            // state as a missing URL.
                            mapImage.setVisibility(View.GONE);
                            noMapText.setVisibility(View.VISIBLE);
                        }
                    });
                } else {
                    mapImage.setVisibility(View.GONE);
                    noMapText.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_hosp_map);
        ViewUtils.inject(this);
        init();
    }

    private void init() {
        try {
            // A missing extra leaves title null, and TextView shows null as empty text.
            title = getIntent().getStringExtra(TITLENAME);
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadMap();
        titleText.setText(title);
    }

    @OnClick({R.id.iv_back, R.id.tv_back })
    public void OnClick(View view) {
        switch (view.getId()) {
        // Both back controls close the screen.
        case R.id.iv_back:
        case R.id.tv_back:
            finish();
            break;
        default:
            break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
