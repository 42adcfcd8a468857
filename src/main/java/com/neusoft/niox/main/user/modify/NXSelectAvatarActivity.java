/*
 * Lets the user pick one of the default avatar images bundled in the app's assets. init reads the
 * image names from the assets folder named by R.string.avatar_dir, and copyAvatarAssets copies
 * each one that is missing into a folder of the same name under the app's private files directory.
 * After the copy stream completes, showAvatarsAfterDelay waits 500 ms and then hands that local
 * folder to the three-column grid adapter. Tapping an avatar returns its path to the caller. Both
 * Rx chains are bound to the activity lifecycle.
 */
package com.neusoft.niox.main.user.modify;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.user.modify.adapters.NXAvatarAdapter;
import com.neusoft.niox.main.user.modify.interfaces.NXSelectAvatarView;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 修改默认头像
 */
@ContentView(R.layout.activity_select_avatar)
public class NXSelectAvatarActivity extends NXBaseActivity implements NXSelectAvatarView {

    @ViewInject(R.id.normal_action_bar_title)
    private TextView actionBarTitle;
    @ViewInject(R.id.rcl_avatars)
    private RecyclerView avatarList;
    @ViewInject(R.id.layout_previous)
    private AutoScaleLinearLayout layoutPrevious;

    private String avatarDirName = null;

    private File localAvatarDir = null;

    private String[] avatarFileNames = null;

    private NXAvatarAdapter avatarAdapter = null;

    /**
     * The 500 ms timer fires once on the computation scheduler, and the result is observed on the
     * main thread because setData updates the RecyclerView. The delay gives copies still running
     * on the io thread time to finish, so the adapter reads a folder that is fully filled.
     */
    private void showAvatarsAfterDelay() {
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // 拷贝图片后显示
                        avatarAdapter.setData(localAvatarDir);
                    }
                });
    }

    /**
     * Must run after ViewUtils.inject, because it uses the injected views. localAvatarDir and
     * avatarAdapter have to be set here before copyAvatarAssets or showAvatarsAfterDelay use them.
     */
    private void init() {
        actionBarTitle.setText(R.string.default_avatars);
        avatarDirName = getString(R.string.avatar_dir);
        avatarAdapter = new NXAvatarAdapter(this, this);
        avatarList.setAdapter(avatarAdapter);
        avatarList.setLayoutManager(new GridLayoutManager(this, 3));
        // 读取assets中的头像文件名
        try {
            // list returns the bare file names inside the assets folder. If it throws,
            // avatarFileNames is set back to null below, and nothing is copied or shown.
            avatarFileNames = getAssets().list(avatarDirName);
            File parentDir = getFilesDir();
            localAvatarDir = new File(parentDir, avatarDirName);
        } catch (IOException e) {
            avatarFileNames = null;
        }

        initClick(layoutPrevious, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });

        if (avatarFileNames != null) {
            // 拷贝头像
            copyAvatarAssets();
        }
    }

    /**
     * doOnCompleted sits upstream of observeOn(Schedulers.io()), so it runs on the main thread
     * once every name has been emitted. The per-file copying itself runs on the io thread
     * downstream.
     */
    private void copyAvatarAssets() {
        // The local directory is made before the files are copied into it.
        localAvatarDir.mkdirs();
        Observable.from(avatarFileNames)
                .compose(bindToLifecycle())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        // 拷贝完毕后显示头像
                        showAvatarsAfterDelay();
                    }
                })
                .observeOn(Schedulers.io())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String fileName) {
                        File f = new File(localAvatarDir, fileName);
                        // Files already copied on an earlier visit are skipped. Only names new to
                        // the assets folder are written again.
                        if (!f.exists()) {
                            // 文件还不存在，拷贝文件
                            InputStream is = null;
                            OutputStream os = null;
                            try {
                                is = getAssets().open(avatarDirName + File.separator + fileName);
                                os = new FileOutputStream(f);
                                // The copy goes in 4 KB chunks until read returns -1. A 10 KB
                                // image takes three writes: 4096, 4096, then 2048 bytes.
                                byte[] buff = new byte[4 * 1024];
                                int readSize = -1;
                                while ((readSize = is.read(buff)) != -1) {
                                    os.write(buff, 0, readSize);
                                }
                            } catch (IOException e) {
                            } finally {
                                if (is != null) {
                                    try {
                                        is.close();
                                    } catch (IOException e) {
                                    }
                                }
                                if (os != null) {
                                    try {
                                        os.close();
                                    } catch (IOException e) {
                                    }
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        init();
    }

    @Override
    public void onAvatarClick(String avatarPath) {
        // The chosen path goes back under the "result_byte" key with RESULT_OK. The caller handles
        // it under request code 3.
        setResult(RESULT_OK, new Intent().putExtra("result_byte", avatarPath));
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getString(R.string.default_avatars));
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getString(R.string.default_avatars));
    }
}
