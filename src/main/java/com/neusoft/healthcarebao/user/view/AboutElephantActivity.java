/*
 * Shows the app's about screen. onInit reads this app's own version name from PackageManager and
 * shows it with a "V" prefix. It routes taps on the feedback and release-notes labels to this
 * activity's onClick, and makes the phone label open the dialer. The action bar's back action
 * finishes the activity, and onLoadData and onHandleMessage do nothing here.
 */
package com.neusoft.healthcarebao.user.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.setting.view.AdviceActivity;
import com.neusoft.widget.ActionBar;

public class AboutElephantActivity extends HealthcarebaoNetworkActivity implements View.OnClickListener, View.OnKeyListener {
    /**
     * Kept as a field, but used only inside onInit to look up this app's own package info.
     */
    PackageManager pm = null;                   //包管理实例化对象
    private TextView version = null;            //版本号
    private TextView updatelog = null;          //版本更新记录
    private PackageInfo info = null;
    private ImageView back = null;
    private TextView yijian = null;
    private Intent adviceIntent = null;
    private ProgressDialog bar = null;
    @Override
    protected int onGetLayout() {
        return R.layout.activity_old_about_elephant;
    }

    @Override
    protected void onInit() {
        initActionBar();
        pm = this.getPackageManager();
        try {
            // Flag 0 asks for the basic PackageInfo with no extra sections; only versionName is
            // read from it below.
            info = pm.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        yijian = (TextView)findViewById(R.id.yijian);
        yijian.setOnClickListener(this);
        version = (TextView)findViewById(R.id.version);
        updatelog = (TextView)findViewById(R.id.updatelog);
        updatelog.setOnClickListener(this);
        bar = new ProgressDialog(this);
        // The prefix turns a versionName such as 2.1.0 into "V2.1.0".
        version.setText("V"+info.versionName);
        updatelog.setText("版本说明");

        TextView tel = (TextView)findViewById(R.id.tel);
        tel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills in the dialer with the fixed number; the user still has
                // to press call, so no call permission is needed.
                Intent phoneIntent = new Intent("android.intent.action.DIAL",
                        Uri.parse("tel:4000000000"));
                startActivity(phoneIntent);
            }


        });

    }

    @Override
    protected void onLoadData() throws NetworkException {    }

    /**
     * Sets the title and a back action that finishes this activity, returning to whichever screen
     * started it.
     */
    public void initActionBar(){
        ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
        actionBar.setTitle("关于大象就医");
        actionBar.setLeftAction(new ActionBar.BackAction() {
            @Override
            public void performAction(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onHandleMessage(Message msg) {    }


    @Override
    public void onClick(View v) {
       // The two ids are distinct, so at most one of the two checks below starts a screen per tap.
       int id = v.getId();
        if(id == R.id.yijian){
            adviceIntent = new Intent(this,AdviceActivity.class);
            startActivity(adviceIntent);
        }
        if(id == R.id.updatelog){

            Intent intent = new Intent(this,UpdateActivity.class);
            startActivity(intent);

        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        event.getKeyCode();
        // Returning false leaves the key event unconsumed, so normal key handling goes on.
        return false;
    }
}
