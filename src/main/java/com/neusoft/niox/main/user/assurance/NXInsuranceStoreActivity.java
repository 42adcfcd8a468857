/*
 * Lists a company's insurance packages in pages of 10, with a load-more footer. getInsInfos asks
 * for page pageIndex for companyId on an IO thread. On success it adds the page to insurances,
 * starting a new list when pageIndex is 1, stores the total count and calls refreshUI. refreshUI
 * builds the adapter on its first call, and later only notifies it when the list has grown. When
 * the list reaches the bottom, the adapter's callback moves pageIndex forward and calls
 * getInsInfos again while fewer than totalCount items are loaded. Tapping an item opens the detail
 * screen for that package.
 */
package com.neusoft.niox.main.user.assurance;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.ui.widget.NXLoadMoreAdapter;
import com.telralor.api1.tf.resp.GetInsInfosResp;
import com.telralor.api1.tf.resp.InsCompanyDto;
import com.telralor.api1.tf.resp.InsDto;
import com.telralor.logic.utils.LogUtils;
import com.telralor.ui.layout.AutoScaleLinearLayout;
import com.telralor.ui.layout.AutoScaleRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NXInsuranceStoreActivity extends NXBaseActivity {
    private static LogUtils logger = LogUtils.getLog();

    @ViewInject(R.id.layout_previous)
    private AutoScaleRelativeLayout layoutPrevious;

    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;

    @ViewInject(R.id.tv_title)
    private TextView tvTitle;

    /**
     * Collects the items from every page loaded so far, and is replaced by a new list whenever
     * page 1 is loaded.
     */
    private List<InsDto> insurances;

    /**
     * The "companyId" extra from the Intent, or -1 if it is missing, which is sent as the filter
     * on every page request.
     */
    private int companyId;
    private NXInsuranceStoreAdapter adapter;
    /**
     * The total item count the server reports. refreshUI and the bottom callback compare it with
     * the list size to decide whether more pages exist.
     */
    private long totalCount;
    /**
     * This page number is 1-based. It is moved forward before a load and moved back when the
     * load fails or its response is null or unsuccessful.
     */
    private int pageIndex = 1;
    /**
     * Inflated by initFooter before any request is made, so it already exists when refreshUI
     * attaches it to the adapter on the first call.
     */
    private View footerView;
    /**
     * This field and the three after it take the matching values from the latest company info, and
     * each one keeps its old value when the response's value is empty.
     */
    private String companyName;
    private String companyDesc;
    private String homeSite;
    private String logoUrl;
    /**
     * The width of the default display in pixels, read in init.
     */
    private int screenWidth;
    /**
     * Created once in init and used by loadImage, so loadImage needs init to have run first.
     */
    private BitmapUtils bitmapUtils;

    /**
     * Any exception is caught and only logged. There are more pages while the list size differs
     * from totalCount. For example, with 25 in total, lists of 10 and then 20 keep hasMore true,
     * and the list of 25 after page 3 sets it to false.
     */
    private void refreshUI(final List<InsDto> list, final InsCompanyDto insCompanyDto) {
        try {
            if (insCompanyDto != null) {
                setTextOrEmpty(tvTitle, insCompanyDto.getName());
            }
            if (adapter == null) {
                shownCount = list.size();
                adapter = new NXInsuranceStoreAdapter(this, list,insCompanyDto);
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                adapter.setFooterView(footerView);
                adapter.setLoadMoreStr(getResources().getString(R.string.load_more),
                        getResources().getString(R.string.load_done));
            }
            // Clears the status that the bottom callback sets to true before it starts a load.
            adapter.setCallBackStatus(false);

            if (list.size() == totalCount) {
                adapter.setHasMore(false);
                Log.d("NXInsuranceActivity", "refreshUI: complete");

            } else {
                adapter.setHasMore(true);
                Log.d("NXInsuranceActivity", "refreshUI: more");
            }

            // Notifies the adapter only when items were added since the last refresh, for example
            // when shownCount is 10 and the list now holds 20.
            if (shownCount < list.size()) {
                adapter.notifyDataSetChanged();
                shownCount = list.size();
            }
            // The listeners are set again on every refresh. The list is read at position minus
            // one, so adapter position 1 maps to the first item.
            adapter.setOnRecyclerViewItemClickListener(new NXInsuranceStoreAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClicked(NXInsuranceStoreAdapter adapterView, int position) {
                    Intent intent = new Intent(NXInsuranceStoreActivity.this, NXInsuranceDetailActivity.class);
                    intent.putExtra("companyId", list.get(position - 1).getCompId());
                    intent.putExtra("packageId", list.get(position - 1).getInsId());
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
            // Moves pageIndex forward before the request. A failed or unsuccessful response moves
            // it back in getInsInfos.
            adapter.setOnRecyclerViewBottom(new NXLoadMoreAdapter.onRecyclerViewBottom() {
                @Override
                public void onRecyclerViewBottom() {
                    if (list != null) {
                        if (list.size() < totalCount) {
                            adapter.setCallBackStatus(true);
                            pageIndex++;
                            showPleaseWait();
                            getInsInfos();
                        }
                    }
                }
            });

        } catch (Exception ex) {
            logger.d("NXInsuranceActivity", ex.getMessage());
        }
    }

    /**
     * The count is the screen width divided by params.width, plus one. If params.width is 40, a
     * 1080-pixel screen gives 27 + 1 = 28 ImageViews, each given these layout params.
     */
    private void addPlaceholderImages(){
        LinearLayout.LayoutParams params = new AutoScaleLinearLayout.LayoutParams(40, 45);// 定义图片的规格：长、宽
        int count = (screenWidth / params.width)+1;
        logger.d("NXInsuranceActivity","size = "+count);
        for(int i=0;i<count;i++){
            ImageView iv = new ImageView(this);
            iv.setLayoutParams(params);
        }
    }
    /**
     * The list size the adapter was last created or notified with.
     */
    int shownCount = 0;

    /**
     * initFooter must run before the first request because refreshUI attaches footerView. The list
     * is also created before getInsInfos runs.
     */
    private void init() {
        initFooter();
        companyId = getIntent().getIntExtra("companyId", -1);//获取保险商店id
        bitmapUtils = new BitmapUtils(this);
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        screenWidth = size.x;

        initClick(layoutPrevious, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });
        insurances = new ArrayList<>();
        getInsInfos();
        addPlaceholderImages();
    }

    private void initFooter() {
        footerView = View.inflate(this, R.layout.activity_load_footer, null);
        AutoScaleLinearLayout.LayoutParams params = new AutoScaleLinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        footerView.setLayoutParams(params);
    }

    /**
     * An empty or null string is shown as "".
     */
    private void setTextOrEmpty(TextView tv, String text) {
        tv.setText(TextUtils.isEmpty(text) ? "" : text);
    }

    /**
     * Asks for page pageIndex with 10 items per page. The response goes to onNext even when it is
     * null or unsuccessful, and only a thrown exception goes to onError.
     */
    public void getInsInfos() {
        Observable.create(new Observable.OnSubscribe<GetInsInfosResp>() {
            @Override
            public void call(Subscriber<? super GetInsInfosResp> subscriber) {
                try {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(netService.getInsInfos(pageIndex, 10, companyId));
                        subscriber.onCompleted();
                    }
                } catch (Exception e) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }

                }
            }
        }).compose(this.<GetInsInfosResp>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetInsInfosResp>() {
                    @Override
                    public void onCompleted() {
                        hideProgressDialog();


                    }

                    @Override
                    public void onError(Throwable e) {
                        // pageIndex is moved back only when the adapter exists, which means after
                        // the first page was shown. A failed first load leaves pageIndex at 1.
                        hideProgressDialog();
                        if(adapter!=null){
                            adapter.setCallBackStatus(false);
                            pageIndex--;
                        }
                    }

                    @Override
                    public void onNext(GetInsInfosResp getInsInfosResp) {
                        // A null or unsuccessful response undoes the pageIndex++ done at the
                        // bottom-scroll, so the same page is asked for again next time.
                        if((getInsInfosResp==null||getInsInfosResp.getHeader().getStatus()!=0)&&adapter!=null){
                            adapter.setCallBackStatus(false);
                            pageIndex--;
                        }

                        // Only a successful response updates the company fields and totalCount and
                        // adds the page's items. If the package list is null, refreshUI still runs
                        // with the current list.
                        if (getInsInfosResp != null && getInsInfosResp.getHeader().getStatus() == 0) {
                            if (getInsInfosResp.getComInfo() != null) {
                                InsCompanyDto companyDto = getInsInfosResp.getComInfo();
                                if (!TextUtils.isEmpty(companyDto.getLogoUrl())) {
                                    logoUrl = companyDto.getLogoUrl();
                                }
                                if (!TextUtils.isEmpty(companyDto.getName())) {
                                    companyName = companyDto.getName();
                                }
                                if (!TextUtils.isEmpty(companyDto.getDesc())) {
                                    companyDesc = companyDto.getDesc();
                                }
                                if (!TextUtils.isEmpty(companyDto.getHomeSite())) {
                                    homeSite = companyDto.getHomeSite();
                                }
                            }
                            totalCount = getInsInfosResp.getPage().getTotal();
                            // Page 1 starts a new list, so loading the first page again does not
                            // add duplicate items.
                            if (insurances == null || pageIndex == 1) {
                                insurances = new ArrayList<>();
                            }
                            if(getInsInfosResp.getIncPkgs()!=null)
                                insurances.addAll(getInsInfosResp.getIncPkgs());
                            refreshUI(insurances, getInsInfosResp.getComInfo());

                        }
                        hideProgressDialog();
                    }


                });

    }

    /**
     * On a failed load the view gets a white background. On success it shows the bitmap.
     */
    public void loadImage(String image, final ImageView view) {
        bitmapUtils.display(view, image, new BitmapLoadCallBack<ImageView>() {
            @Override
            public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap, BitmapDisplayConfig config,
                                        BitmapLoadFrom from) {
                view.setImageBitmap(bitmap);
            }

            @Override
            public void onLoadFailed(ImageView container, String uri, Drawable drawable) {
                view.setBackgroundColor(getResources().getColor(R.color.white));
            }
        });
    }

    /**
     * The layout must be set before ViewUtils.inject so the injected views exist, and init runs
     * after that because it uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_store);
        ViewUtils.inject(this);
        init();
    }

}
