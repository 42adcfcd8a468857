/*
 * Shows a waiting screen for one online consultation. It reads a hospital id and an optional
 * registration id from the launching intent, fetches that hospital's queue on a background thread,
 * and fills the doctor, department, time slot, patient and count views from the matching queue
 * entry. The fetch runs once at creation and again on each matching broadcast. The receiver for
 * those broadcasts is registered in onCreate and unregistered in onDestroy. A rotating image spins
 * while the screen waits, and a failed fetch stops it. When no entry matches, a toast is shown and
 * the screen closes itself two seconds later.
 */
package com.neusoft.niox.main.hospital.internethouse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import com.jakewharton.rxbinding.view.RxView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.neusoft.niox.R;
import com.neusoft.niox.databinding.ActivityInternetHouseBinding;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.utils.NXBitmapUtils;
import com.telralor.api1.tf.resp.GetQueInfoResp;
import com.telralor.api1.tf.resp.QueueDto;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NXInternetHouseActivity extends NXBaseActivity {

    ActivityInternetHouseBinding binding;

    /**
     * Turns from 0 to 359 degrees about the view's own centre, because both pivots are 0.5 of the
     * view's size. startWaitAnimation sets its timing and keeps it repeating.
     */
    RotateAnimation rotateAnimation = new RotateAnimation(0, 359,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f);

    /**
     * Both come from intent extras in init and default to 0 when absent. A regId of 0 means no
     * specific registration was requested.
     */
    int hospId;
    long regId;

    /**
     * Each broadcast carrying the action filtered in onCreate re-fetches the queue and refreshes
     * the views.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadQueInfo();
        }
    };
    /**
     * Picks the entry to show. With regId 0 it returns the first entry, so the list must not be
     * empty, which the caller checks first. Otherwise regId is compared as text with each entry's
     * registration id, so 42 matches "42" only. If nothing matches it returns null, and the caller
     * then goes to showNoQueue.
     */
    private QueueDto findQueueByRegId(List<QueueDto> list) {
        if (regId != 0) {
            for (int i = 0, len = list.size(); i < len; i++) {
                if (String.valueOf(regId).equals(list.get(i).getRegId())) {
                    return list.get(i);
                }
            }
            return null;
        }
        return list.get(0);
    }

    /**
     * Shows the wait dialog and fetches the queue info for hospId. It
     * runs once from init and again each time the waiting broadcast arrives.
     */
    private void loadQueInfo() {
        showPleaseWait();
        Observable.create(new Observable.OnSubscribe<GetQueInfoResp>() {
            @Override
            public void call(Subscriber<? super GetQueInfoResp> subscriber) {
                // Skips the blocking network call when the subscriber has already gone, for
                // example after bindToLifecycle ended the subscription.
                if (!subscriber.isUnsubscribed()) {
                    try {
                        GetQueInfoResp getQueInfoResp = netService.getQueInfo(hospId);
                        subscriber.onNext(getQueInfoResp);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(this.<GetQueInfoResp>bindToLifecycle()).subscribe(new Subscriber<GetQueInfoResp>() {
            @Override
            public void onCompleted() {
                hideProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                // Only the error path stops the spinner; a successful load leaves it turning.
                hideProgressDialog();
                stopWaitAnimation();
            }

            @Override
            public void onNext(GetQueInfoResp getQueInfoResp) {
                // A null response leaves the views unchanged, and onCompleted still hides the
                // dialog.
                if (getQueInfoResp != null) {
                    try {
                        List<QueueDto> queues = getQueInfoResp.getQueues();
                        if (queues != null && queues.size() > 0) {
                            QueueDto queue = findQueueByRegId(queues);
                            if (queue != null) {
                                // Each text goes through setText, which shows an empty string for
                                // null or empty values.
                                setText(binding.tvDrName, queue.getDoctName() + getString(R.string.doctor));
                                setText(binding.tvDeptName, queue.getDeptName());
                                // Start and end times are each reduced to HH:mm by formatTime and
                                // joined with a dash, for example "08:30-09:00".
                                setText(binding.tvPointTime, formatTime(queue.getTimeStart()) + "-" + formatTime(queue.getTimeEnd()));
                                setText(binding.tvPatientName, queue.getPatientName());
                                setText(binding.tvManCount, queue.getManCount());
                                loadImage(binding.ivDocHead, queue.getHeadImg());
                                // Returning here skips showNoQueue. That call is reached for a
                                // null or empty queue list or when no entry matches.
                                return;
                            }
                        }
                        showNoQueue();
                    } catch (Exception e) {
                        // A failure while filling views is only printed, and the screen stays open
                        // with whatever was already set.
                        e.printStackTrace();
                    }
                }
            }

        });
    }

    private void init() {
        hospId = getIntent().getIntExtra("hospId", 0);
        regId = getIntent().getLongExtra("regId", 0);
        binding.tvTitle.setText(getString(R.string.treatment_house));
        // throttleFirst passes the first click and ignores any further ones for 500 ms, so a
        // double tap finishes only once.
        RxView.clicks(binding.llPrevious).throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(this.<Void>bindToLifecycle()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });
        //视频测试跳转
        RxView.clicks(binding.llVideoTest).throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(this.<Void>bindToLifecycle()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Only receivers holding the named permission get this broadcast, and actionCode 0
                // is the only value sent from here.
                Intent intent = new Intent("NXVideoChatControl");
                intent.putExtra("actionCode", 0);
                sendBroadcast(intent, "com.neusoft.niox.RECEIVE_NET_INFO");
            }
        });
        // The fetch and the spinner both start during onCreate, before the receiver is registered.
        loadQueInfo();
        startWaitAnimation();
    }

    private void showNoQueue() {
        hideProgressDialog();
        Toast toast = Toast.makeText(this, getString(R.string.no_queue_till_now), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        // The timer finishes the screen after 2000 ms, so the toast can be read first.
        // bindUntilEvent cancels it if the activity is destroyed before then.
        Observable.timer(2000, TimeUnit.MILLISECONDS).compose(this.<Long>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                finish();
            }
        });
    }

    /**
     * 等待转动动画
     */
    private void startWaitAnimation() {
        // At 5000 ms per turn with a linear interpolator, the view turns at a steady rate of about
        // 72 degrees per second.
        rotateAnimation.setDuration(5000);// 设置动画的执行时间
        rotateAnimation.setFillAfter(true);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        binding.ivWait.startAnimation(rotateAnimation);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                // Restarting the same animation from its end callback keeps the spin going until
                // stopWaitAnimation cancels it.
                binding.ivWait.startAnimation(animation);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
    }

    private void stopWaitAnimation() {
        try {
            rotateAnimation.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts a time from the pattern yyyyMMddHHmmss to HH:mm, so a value ending in 083000 gives
     * "08:30". If parsing fails, the input string is returned unchanged.
     */
    String formatTime(String time) {
        String temp = time;
        try {
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
            SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm", Locale.CHINA);
            Date d = sdf1.parse(time);
            temp = sdf2.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * Creates a new BitmapUtils loader on each call. On success the bitmap goes through
     * NXBitmapUtils.toRoundBitmap before it is shown; on failure the view is left as it was.
     */
    public void loadImage(ImageView view, String src) {
        BitmapUtils bitmapUtils = new BitmapUtils(this);
        bitmapUtils.display(view, src, new BitmapLoadCallBack<ImageView>() {
            @Override
            public void onLoadCompleted(ImageView container, String uri,
                                        Bitmap bitmap, BitmapDisplayConfig config,
                                        BitmapLoadFrom from) {
                container.setImageBitmap(NXBitmapUtils.toRoundBitmap(bitmap));
            }

            @Override
            public void onLoadFailed(ImageView container, String uri,
                                     Drawable drawable) {
            }
        });
    }

    public void setText(TextView view, String target) {
        view.setText(TextUtils.isEmpty(target) ? "" : target);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_internet_house);
        init();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.telralor.message.con.waiting.for.internet.treat");
        // The permission argument limits which senders can deliver this action to the receiver.
        registerReceiver(receiver, filter, "com.neusoft.niox.SEND_NET_INFO", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause ends and onResume starts the analytics page named by the treatment_house string,
        // so each visible period is reported on its own.
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getString(R.string.treatment_house));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getString(R.string.treatment_house));
    }
}
