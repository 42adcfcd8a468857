/*
 * Shows an incoming video call invitation with the inviting doctor's name and picture, and lets
 * the user refuse or accept it. Either choice is sent as a broadcast, and then the screen closes.
 * A "cancelInvitation" broadcast that arrives while the screen is open also closes it. The cancel
 * receiver is registered in init during onCreate and released in finish, and receiverRegistered
 * guards against unregistering it twice.
 */
package com.neusoft.niox.main.video.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import com.neusoft.niox.R;
import com.neusoft.niox.main.video.models.CurLiveInfo;
import com.neusoft.niox.utils.UmengClickAgentUtil;

public class InvitationActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * True from the end of init until the first finish call, which reads it so the receiver is
     * unregistered only once.
     */
    private boolean receiverRegistered;

    /**
     * Closes the prompt when the invitation is withdrawn; only broadcasts sent with the permission
     * given at registration reach it.
     */
    private BroadcastReceiver cancelInvitationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("cancelInvitation".equals(intent.getAction())) {
                finish();
            }
        }
    };

    private void init() {
        ImageView doctorImage = (ImageView) findViewById(R.id.iv_doctor_image);
        TextView doctorName = (TextView) findViewById(R.id.tv_doctor_name);
        LinearLayout refuseLayout = (LinearLayout) findViewById(R.id.ll_refuse);
        LinearLayout agreeLayout = (LinearLayout) findViewById(R.id.ll_agree);

        // A missing or empty hostName extra leaves the name blank. Each view is null-checked
        // because findViewById returns null when the layout lacks the id.
        String docName = getIntent().getStringExtra("hostName");
        if (!TextUtils.isEmpty(docName) && doctorName != null) {
            doctorName.setText(docName);
        } else if (doctorName != null) {
            doctorName.setText("");
        }

        if (refuseLayout != null) {
            refuseLayout.setOnClickListener(this);
        }
        if (agreeLayout != null) {
            agreeLayout.setOnClickListener(this);
        }

        // The picture comes from the shared CurLiveInfo holder; without one, the default doctor
        // drawable is shown.
        Bitmap docImg = CurLiveInfo.getDocImg();
        if (docImg != null && doctorImage != null) {
            doctorImage.setImageBitmap(docImg);
        } else if (doctorImage != null) {
            doctorImage.setImageResource(R.drawable.doctor_man);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("cancelInvitation");
        // Registered with a receiver permission, so only senders holding it can cancel the
        // invitation; the flag set next lets finish unregister it.
        registerReceiver(cancelInvitationReceiver, filter, "com.neusoft.niox.SEND_NET_INFO", null);
        receiverRegistered = true;
    }

    @Override
    public void finish() {
        super.finish();
        // The receiver is unregistered here rather than in onDestroy. Every exit path goes through
        // finish(), so a second finish() call must not unregister it again.
        if (receiverRegistered) {
            receiverRegistered = false;
            unregisterReceiver(cancelInvitationReceiver);
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons broadcast the user's choice and then reach finish below; any other view id
        // returns early and keeps the screen open.
        switch (v.getId()) {
            case R.id.ll_refuse:
                sendBroadcast(new Intent("invitationDenied"), "com.neusoft.niox.SEND_NET_INFO");
                break;
            case R.id.ll_agree:
                // Accepting also records an analytics event before the broadcast is sent.
                UmengClickAgentUtil.onEvent(this, R.string.receive_internet_video_event);
                sendBroadcast(new Intent("invitationAgreed"));
                break;
            default:
                return;
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation);
        init();
    }

    @Override
    public void onPause() {
        // Analytics page timing starts in onResume and ends here, under the same page name.
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getString(R.string.page_invitation));
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getString(R.string.page_invitation));
    }
}
