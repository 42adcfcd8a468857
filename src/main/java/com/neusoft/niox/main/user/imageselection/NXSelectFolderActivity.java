/*
 * Shows the device's image folders in a list and reports which one the user picks back to the
 * starting activity. On a pick, it finishes with result code 128 and the chosen position under
 * "selectedFolderIndex". The back key and the previous-button both finish with 256 and no data.
 * Page analytics are started in onResume and ended in onPause under a name set during onCreate.
 */
package com.neusoft.niox.main.user.imageselection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.user.imageselection.adapters.ImageFolderAdapter;
import com.neusoft.niox.main.user.imageselection.models.LocalMediaFolder;
import com.neusoft.niox.utils.LocalMediaLoader;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.util.List;

import rx.functions.Action1;

public class NXSelectFolderActivity extends NXBaseActivity {

    @ViewInject(R.id.normal_action_bar_title)
    private TextView titleText;
    @ViewInject(R.id.layout_previous)
    private AutoScaleLinearLayout previousLayout;
    @ViewInject(R.id.rcl_folders)
    private RecyclerView folderList;
    /**
     * Assigned in init during onCreate, so it already holds the localized page name when onResume
     * first passes it to the analytics calls.
     */
    private String pageName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_folder);
        // Must come after setContentView so the annotated views are found in the inflated layout;
        // init uses them right away.
        ViewUtils.inject(this);
        init();
    }

    @Override
    public void onBackPressed() {
        // 256: no folder chosen
        setResult(256);
        finish();
    }

    private void init() {
        pageName = getString(R.string.nx_select_folder_activity);
        initClick(previousLayout, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Same result as onBackPressed, so the caller sees both ways of leaving alike.
                setResult(256);
                finish();
            }
        });
        titleText.setText(getString(R.string.choose));
        final ImageFolderAdapter folderAdapter = new ImageFolderAdapter(this);
        LocalMediaLoader mediaLoader = new LocalMediaLoader(this, 1);
        // The adapter gets folders only when loadComplete is called, which can happen after the
        // list is attached below.
        mediaLoader.loadAllImage(new LocalMediaLoader.LocalMediaLoadListener() {
            @Override
            public void loadComplete(List<LocalMediaFolder> folders) {
                folderAdapter.bindFolder(folders);
            }
        });
        folderAdapter.setOnItemClickListener(new ImageFolderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ImageFolderAdapter adapter, int selectedIndex) {
                Intent result = new Intent();
                // Only the position is returned, not the folder, so the caller must resolve it
                // against a folder list in the same order.
                result.putExtra("selectedFolderIndex", selectedIndex);
                // 128: a folder was chosen, its index is in the intent
                setResult(128, result);
                finish();
            }
        });
        folderList.setLayoutManager(new LinearLayoutManager(this));
        folderList.setAdapter(folderAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Paired with onPageEnd in onPause, using the same name.
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(pageName);
    }
}
