/*
 * Runs the guided-diagnosis home screen, which shows a city label, a department entry and a grid
 * of symptom buttons, each mapped to a fixed common-department id. Tapping a symptom stores that
 * id in the static fields and in SharedPreferences, finishes the home activity held in
 * AppHomeActivity.activity, starts a fresh AppHomeActivity with city and department extras, and
 * then finishes this screen. The public static fields are process-wide state that survives across
 * instances; onActivityResult and intentApointment update them. Separately, onLoadData compares
 * the installed version of the com.neusoft.niox package with the server's update JSON and posts
 * message 11, which onHandleMessage turns into a notice dialog that can lead to downloading and
 * installing an APK.
 */
package com.neusoft.healthcarebao.guidDiagnosis.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.activity.AppHomeActivity;
import com.neusoft.healthcarebao.appointment.view.AppointmentNewActivity;
import com.neusoft.healthcarebao.appointment.view.SelectCityActivity;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.downLoad.DownloadUtil;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.guidDiagnosis.controller.IComService;
import com.ta.utdid2.android.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：导诊首页<br>
 * Project：healthcarebao<br>
 * <p/>
 */
public class GuidDiagnosisActivity extends HealthcarebaoNetworkActivity {

    /**
     * The selected city's code and name are static, so they outlive this activity. They are set
     * from the city picker's result and sent as extras to both the department picker and
     * AppHomeActivity.
     */
    public static String sCityCode="";
    public static String sCity="";
    /**
     * Holds the common-department id, set either by a symptom tap in intentApointment or by result
     * code 4 for request code 3 in onActivityResult.
     */
    public static String comDeptId = "";//区域预约医院
    public static String deptId = "";//区域预约科室
    public static String deptName ="";
    public static String hospName="";
    public static String hospId = "";
    /**
     * These buttons are kept only so onInit can attach diagnosisListener to each of them; the
     * listener tells them apart by view id.
     */
    private Button guid_ganmao,guid_xiong,guid_guanxinbing,guid_xinzang,guid_xinji,guid_gaoxueya,guid_changweiyan,guid_shou,guid_wei,
        guid_yaozhuibing,guid_fengshi,guid_shizhen,guid_fansuan,guid_yanhouzhongtong,guid_feiyan,guid_biyan,guid_tou,guid_kesou,guid_jingzhuibing,
        guid_pinxue,guid_tangniaobing,guid_fu,guid_futongfuxie,guid_niaopinniaoji,guid_guanjieteng,guid_tui,guid_children,guid_guzhishusong,guid_women,
        guid_jiao,guid_men,guid_exinoutu,guid_er,guid_pifu,guid_shimian,guid_yan,guid_touteng,guid_xiaochuan,guid_xuanyun,guid_fashao;
    /**
     * Points at the most recently initialized instance, assigned at the start of onInit. tv_city
     * is static too, and onResume writes to it.
     */
    public static Activity activity;
    public static TextView tv_city;

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics calls run only when the isRelease string resource is exactly "true". onPause
        // ends the page that onResume started under the same page name.
        if (getString(R.string.isRelease).equals("true")) {
            MobclickAgent.onPageEnd("导诊首页"); // 统计页面
            MobclickAgent.onPause(this);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (getString(R.string.isRelease).equals("true")) {
            MobclickAgent.onPageStart("导诊首页"); // 统计页面
            MobclickAgent.onResume(this);
        }
        // Rewrites the label from sCity on every resume, so a city changed while this screen was
        // in the background is shown. This assumes onInit has already assigned tv_city.
        tv_city.setText(sCity);
    }
    @Override
    protected int onGetLayout() {
        return R.layout.activity_guiddiagnosis;

    }
    @Override
    protected void onInit() {
        activity = this;
        // 标记应用已不是第一次打开
        SharedPreferences.Editor editor = settings.edit();
        // Records that the app has been opened before. commit writes synchronously before the
        // method continues.
        editor.putBoolean("isFirstIn", false);
        editor.commit();
        tv_city = (TextView) findViewById(R.id.tv_city);
        // With no cached city, this sends the com.neusoft.niox.location broadcast; the null
        // receiver permission means any receiver may get it. Otherwise the label shows the cached
        // sCity at once.
        if (StringUtils.isEmpty(sCity)) {
            Intent intent = new Intent();
            intent.setAction("com.neusoft.niox.location");
            sendBroadcast(intent, null);
        } else {
            tv_city.setText(sCity);
        }
        TextView tv_dept = (TextView) findViewById(R.id.tv_dept);
        tv_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // 切换城市
                Intent intent = new Intent(GuidDiagnosisActivity.this, SelectCityActivity.class);
                // The label's current text goes to the picker as localcity. Request code 5 is what
                // onActivityResult matches to take the chosen city back.
                intent.putExtra("localcity", tv_city.getText().toString());
                // 传递城市名称
                startActivityForResult(intent, 5);
            }
        });
        tv_dept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // 选择科室
                Intent intent = new Intent(GuidDiagnosisActivity.this, SelectComDeptActivity.class);
                // Passes the static city name and code. startActivity is used, not
                // startActivityForResult, so this launch returns nothing to onActivityResult.
                intent.putExtra("city", sCity);
                intent.putExtra("cityId", sCityCode);
                startActivity(intent);
            }
        });
        guid_ganmao = (Button)findViewById(R.id.guid_ganmao);
        guid_xiong =  (Button)findViewById(R.id.guid_xiong);
        guid_guanxinbing =  (Button)findViewById(R.id.guid_guanxinbing);
        guid_xinzang =  (Button)findViewById(R.id.guid_xinzang);
        guid_xinji =  (Button)findViewById(R.id.guid_xinji);
        guid_gaoxueya =  (Button)findViewById(R.id.guid_gaoxueya);
        guid_changweiyan =  (Button)findViewById(R.id.guid_changweiyan);
        guid_shou =  (Button)findViewById(R.id.guid_shou);
        guid_wei =  (Button)findViewById(R.id.guid_wei);
        guid_yaozhuibing =  (Button)findViewById(R.id.guid_yaozhuibing);
        guid_fengshi =  (Button)findViewById(R.id.guid_fengshi);
        guid_fansuan =  (Button)findViewById(R.id.guid_fansuan);
        guid_shizhen =  (Button)findViewById(R.id.guid_shizhen);
        guid_yanhouzhongtong =  (Button)findViewById(R.id.guid_yanhouzhongtong);
        guid_feiyan =  (Button)findViewById(R.id.guid_feiyan);
        guid_biyan =  (Button)findViewById(R.id.guid_biyan);
        guid_tou =  (Button)findViewById(R.id.guid_tou);
        guid_kesou =  (Button)findViewById(R.id.guid_kesou);
        guid_jingzhuibing =  (Button)findViewById(R.id.guid_jingzhuibing);
        guid_pinxue =  (Button)findViewById(R.id.guid_pinxue);
        guid_tangniaobing =  (Button)findViewById(R.id.guid_tangniaobing);
        guid_fu =  (Button)findViewById(R.id.guid_fu);
        guid_futongfuxie =  (Button)findViewById(R.id.guid_futongfuxie);
        guid_niaopinniaoji =  (Button)findViewById(R.id.guid_niaopinniaoji);
        guid_guanjieteng =  (Button)findViewById(R.id.guid_guanjieteng);
        guid_tui =  (Button)findViewById(R.id.guid_tui);
        guid_children =  (Button)findViewById(R.id.guid_children);
        guid_guzhishusong =  (Button)findViewById(R.id.guid_guzhishusong);
        guid_women =  (Button)findViewById(R.id.guid_women);
        guid_jiao =  (Button)findViewById(R.id.guid_jiao);
        guid_men =  (Button)findViewById(R.id.guid_men);
        guid_exinoutu =  (Button)findViewById(R.id.guid_exinoutu);
        guid_er =  (Button)findViewById(R.id.guid_er);
        guid_pifu =  (Button)findViewById(R.id.guid_pifu);
        guid_shimian =  (Button)findViewById(R.id.guid_shimian);
        guid_yan =  (Button)findViewById(R.id.guid_yan);
        guid_touteng =  (Button)findViewById(R.id.guid_touteng);
        guid_xiaochuan =  (Button)findViewById(R.id.guid_xiaochuan);
        guid_xuanyun =  (Button)findViewById(R.id.guid_xuanyun);
        guid_fashao =  (Button)findViewById(R.id.guid_fashao);

        // All forty buttons share one listener instance, which dispatches on the clicked view's
        // id.
        guid_ganmao.setOnClickListener(diagnosisListener);
        guid_xiong.setOnClickListener(diagnosisListener);
        guid_guanxinbing.setOnClickListener(diagnosisListener);
        guid_xinzang.setOnClickListener(diagnosisListener);
        guid_xinji.setOnClickListener(diagnosisListener);
        guid_gaoxueya.setOnClickListener(diagnosisListener);
        guid_changweiyan.setOnClickListener(diagnosisListener);
        guid_shou.setOnClickListener(diagnosisListener);
        guid_wei.setOnClickListener(diagnosisListener);
        guid_yaozhuibing.setOnClickListener(diagnosisListener);
        guid_fengshi.setOnClickListener(diagnosisListener);
        guid_shizhen.setOnClickListener(diagnosisListener);
        guid_fansuan.setOnClickListener(diagnosisListener);
        guid_yanhouzhongtong.setOnClickListener(diagnosisListener);
        guid_feiyan.setOnClickListener(diagnosisListener);
        guid_biyan.setOnClickListener(diagnosisListener);
        guid_tou.setOnClickListener(diagnosisListener);
        guid_kesou.setOnClickListener(diagnosisListener);
        guid_jingzhuibing.setOnClickListener(diagnosisListener);
        guid_pinxue.setOnClickListener(diagnosisListener);
        guid_tangniaobing.setOnClickListener(diagnosisListener);
        guid_fu.setOnClickListener(diagnosisListener);
        guid_futongfuxie.setOnClickListener(diagnosisListener);
        guid_niaopinniaoji.setOnClickListener(diagnosisListener);
        guid_guanjieteng.setOnClickListener(diagnosisListener);
        guid_tui.setOnClickListener(diagnosisListener);
        guid_children.setOnClickListener(diagnosisListener);
        guid_guzhishusong.setOnClickListener(diagnosisListener);
        guid_women.setOnClickListener(diagnosisListener);
        guid_jiao.setOnClickListener(diagnosisListener);
        guid_men.setOnClickListener(diagnosisListener);
        guid_exinoutu.setOnClickListener(diagnosisListener);
        guid_er.setOnClickListener(diagnosisListener);
        guid_pifu.setOnClickListener(diagnosisListener);
        guid_shimian.setOnClickListener(diagnosisListener);
        guid_yan.setOnClickListener(diagnosisListener);
        guid_touteng.setOnClickListener(diagnosisListener);
        guid_xiaochuan.setOnClickListener(diagnosisListener);
        guid_xuanyun.setOnClickListener(diagnosisListener);
        guid_fashao.setOnClickListener(diagnosisListener);
    }


    // 按症状跳转到对应的通用科室
    View.OnClickListener diagnosisListener = new View.OnClickListener(){

        @Override
        public void onClick(View view) {
            // The if/else chain maps each button id to a department id string. Several symptoms
            // share one id; for example, guid_ganmao, guid_xiong, guid_feiyan, guid_kesou,
            // guid_xiaochuan and guid_fashao all pass "53". An id matching no branch does nothing.
            int viewId = view.getId();
            if (viewId == R.id.guid_ganmao) {//感冒发烧
                intentApointment("53");
            } else if (viewId == R.id.guid_xiong) {// 胸闷气短
                intentApointment("53");
            } else if (viewId == R.id.guid_guanxinbing) {
                intentApointment("56");
            } else if (viewId == R.id.guid_xinzang) {
                intentApointment("56");
            } else if (viewId == R.id.guid_xinji) {
                intentApointment("56");
            } else if (viewId == R.id.guid_gaoxueya) {// 高血压
                intentApointment("57");
            } else if (viewId == R.id.guid_changweiyan) {
                intentApointment("54");
            } else if (viewId == R.id.guid_shou) {
                intentApointment("64");
            } else if (viewId == R.id.guid_wei) {
                intentApointment("54");
            } else if (viewId == R.id.guid_yaozhuibing) {
                intentApointment("66");
            } else if (viewId == R.id.guid_fengshi) {
                intentApointment("66");
            } else if (viewId == R.id.guid_fansuan) {
                intentApointment("54");
            } else if (viewId == R.id.guid_shizhen) {
                intentApointment("119");
            } else if (viewId == R.id.guid_yanhouzhongtong) {
                intentApointment("111");
            } else if (viewId == R.id.guid_feiyan) {
                intentApointment("53");
            } else if (viewId == R.id.guid_biyan) {
                intentApointment("110");
            } else if (viewId == R.id.guid_tou) {
                intentApointment("55");
            } else if (viewId == R.id.guid_kesou) {
                intentApointment("53");
            } else if (viewId == R.id.guid_jingzhuibing) {
                intentApointment("66");
            } else if (viewId == R.id.guid_pinxue) {
                intentApointment("57");
            } else if (viewId == R.id.guid_tangniaobing) {
                intentApointment("59");
            } else if (viewId == R.id.guid_fu) {
                intentApointment("54");
            } else if (viewId == R.id.guid_futongfuxie) {
                intentApointment("54");
            } else if (viewId == R.id.guid_niaopinniaoji) {
                intentApointment("67");
            } else if (viewId == R.id.guid_guanjieteng) {
                intentApointment("66");
            } else if (viewId == R.id.guid_tui) {
                intentApointment("64");
            } else if (viewId == R.id.guid_children) {
                intentApointment("7");
            } else if (viewId == R.id.guid_guzhishusong) {
                intentApointment("66");
            } else if (viewId == R.id.guid_women) {
                intentApointment("73");
            } else if (viewId == R.id.guid_jiao) {
                intentApointment("64");
            } else if (viewId == R.id.guid_men) {
                intentApointment("7");
            } else if (viewId == R.id.guid_exinoutu) {
                intentApointment("54");
            } else if (viewId == R.id.guid_er) {
                intentApointment("109");
            } else if (viewId == R.id.guid_pifu) {
                intentApointment("119");
            } else if (viewId == R.id.guid_shimian) {
                intentApointment("55");
            } else if (viewId == R.id.guid_yan) {
                intentApointment("10");
            } else if (viewId == R.id.guid_touteng) {
                intentApointment("55");
            } else if (viewId == R.id.guid_xiaochuan) {
                intentApointment("53");
            } else if (viewId == R.id.guid_xuanyun) {
                intentApointment("55");
            } else if (viewId == R.id.guid_fashao) {
                intentApointment("53");
            }
        }
    };

	/**
	 * Switches the app to booking by common department: the given id becomes comDeptId, and any
	 * previously chosen specific department is cleared so it is not sent along with the new id.
	 */
	private void intentApointment(String guidDiagnosisdeptId) {

		comDeptId = guidDiagnosisdeptId;
		// Clearing deptId and deptName here, and persisting the empty values below, keeps a stale
		// specific department from overriding the symptom-based choice.
		deptId = "";
        deptName="";
        // finish掉应用首页
        AppHomeActivity.activity.finish();
        Intent intent = new Intent(this, AppHomeActivity.class);
        intent.putExtra("comDeptId", guidDiagnosisdeptId);
        // Each value is written through its own editor and committed synchronously, so all three
        // are stored before the new activity starts.
        settings.edit().putString("comDeptId", comDeptId).commit();
        settings.edit().putString("deptId", deptId).commit();
        settings.edit().putString("deptName", deptName).commit();
        intent.putExtra("cityName", GuidDiagnosisActivity.sCity);
        // The isPosition value "selectDept" goes along with the city name, city code and comDeptId
        // extras to the restarted home activity.
        intent.putExtra("isPosition", "selectDept");
        intent.putExtra("cityCode", GuidDiagnosisActivity.sCityCode);
        // Resets this static flag before the home activity starts, so the new screen does not see
        // a value left from an earlier flow.
        AppointmentNewActivity.isGuidDiagnosis = false;
        startActivity(intent);
        // This screen finishes itself, so back navigation from the new home does not return here.
        finish();
    }

    @Override
    protected void onLoadData() throws NetworkException {
        // Obtains the service from the application's service factory. A NetworkException from
        // getUpdata propagates out of onLoadData.
        IComService comService = app.getServiceFactory().CreateComService();
        int versionManifestCode = 0;
        String versionName = "";
        String pName = "";
        try
        {
            // Reads the installed version of the com.neusoft.niox package. If it is not installed,
            // versionManifestCode stays 0, so any positive server versionCode triggers the prompt.
            pName = "com.neusoft.niox";
            PackageInfo pinfo = this.getPackageManager().getPackageInfo(pName,PackageManager.GET_CONFIGURATIONS);
            versionName = pinfo.versionName;
            versionManifestCode = pinfo.versionCode;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        // The response is parsed as a JSON object with versionCode, forceUpdate and androidUrl
        // keys. A missing versionCode or forceUpdate key makes getString throw JSONException,
        // which is caught below, so no prompt appears.
        String updata = comService.getUpdata();
        try {
            JSONObject json = new JSONObject(updata);
            String updataVersionCode = json.getString("versionCode");
            // forceUpdate is stored before the version check, so its value is in place by the time
            // the "以后再说" button can read it.
            forceUpdate = json.getString("forceUpdate");
            // An empty versionCode means there is no update, and androidUrl is not read. Example:
            // installed 12, server "13" gives 12 < 13, so message 11 is posted; server "12" posts
            // nothing.
            if(!updataVersionCode.equals("")){
                updataUrl = json.getString("androidUrl");
                if(versionManifestCode < Integer.parseInt(updataVersionCode)){
                    // Message 11 reaches onHandleMessage, which shows the notice dialog.
                    setMessage(11);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onHandleMessage(Message msg) {
        // Only message 11 is handled; any other value falls through the switch and is ignored.
        switch (msg.what){
            case 11:
                showNoticeDialog();
                break;
        }
    }

    /* 记录进度条数量 */
    private int progress;
    /**
     * The fields below hold the state of one update download: the dialogs, the progress widgets,
     * the downloader, the target URL and the force flag.
     */
    private ProgressBar mProgress;
    private Dialog noticeDialog;// 提示弹窗
    private Dialog downloadDialog;// 下载弹窗
    private DownloadUtil mDownloadUtil;
    /**
     * Total file size reported by downloadStart, used as the divisor for the percentage text.
     */
    private int max;
    private String updataUrl = "";
    /**
     * The default "0" means declining only dismisses the dialog. onLoadData replaces it with the
     * server value, and "1" makes declining close both this activity and the home activity.
     */
    private String forceUpdate = "0";
    private TextView total;

    private Thread downLoadThread;
    private boolean interceptFlag = false;

    /**
     * 显示软件升级对话框
     */
    private void showNoticeDialog() {
        // 构造对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("软件版本更新");
        builder.setMessage("有最新的软件包，请下载！");
        // 更新
        builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // 显示下载对话框
                showDownloadDialog();
            }
        });
        // 稍后更新
        builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // A forced update leaves no way to keep using the app: choosing later finishes
                // this screen and the home activity.
                if(forceUpdate.equals("1")){
                    finish();
                    AppHomeActivity.activity.finish();
                }

            }
        });
        noticeDialog = builder.create();
        noticeDialog.show();
    }
    /**
     * 显示软件下载对话框
     */
    private void showDownloadDialog() {
        // 构造软件下载对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("软件版本更新");
        // 给下载对话框增加进度条
        LayoutInflater inflater = LayoutInflater.from(this);
        // The inflated progress layout supplies the ProgressBar and the percentage TextView that
        // the download callbacks update.
        View v = inflater.inflate(R.layout.progress, null);
        mProgress = (ProgressBar) v.findViewById(R.id.progress);
        total = (TextView) v.findViewById(R.id.textView_total);
        builder.setView(v);
        downloadDialog = builder.create();
        downloadDialog.show();
        // A key event on the dialog dismisses it and calls mDownloadUtil.delete(). Returning false
        // leaves the event unconsumed, so default handling still runs.
        downloadDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                dialog.dismiss();
                mDownloadUtil.delete();
                return false;
            }
        });
        // 下载文件
        String localPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        // The APK is saved as niox.apk in the external storage root. downloadEnd rebuilds the same
        // path to find it.
        mDownloadUtil = new DownloadUtil(2, localPath, "niox.apk", updataUrl,this);
        mDownloadUtil.setOnDownloadListener(new DownloadUtil.OnDownloadListener() {


            @Override
            public void downloadStart(int fileSize) {
                // The size is saved in max and also set as the bar's maximum, so raw byte counts
                // can be passed to setProgress.
                max = fileSize;
                mProgress.setMax(fileSize);
            }

            @Override
            public void downloadProgress(int downloadedSize) {
                mProgress.setProgress(downloadedSize);

                // Multiplying by 100L does the arithmetic in long, which avoids int overflow on
                // large files. Example: 512000 of 2048000 bytes gives 51200000 / 2048000 = 25,
                // shown as "25%".
                total.setText((downloadedSize*100L/max)+"%");
            }

            @Override
            public void downloadEnd() {
                downloadDialog.dismiss();
                // This path must match the localPath and file name given to DownloadUtil;
                // otherwise installApk finds no file and returns.
                String saveFileName = localPath + "/" +"niox.apk";
                // 安装文件
                installApk(saveFileName);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // 设置取消状态
                mDownloadUtil.delete();
            }
        });
        // Starts the download only after the listener is registered, so the downloadStart callback
        // that sets max is not missed.
        mDownloadUtil.start();
    }
    /**
     * 安装apk
     * @param saveFileName
     */
    protected void installApk(String saveFileName) {
        File apkfile = new File(saveFileName);
        // If the file is missing, for example after delete() removed it, the method returns
        // without any message.
        if (!apkfile.exists()) {
            return;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
        startActivity(i);
    }

    /**
     * 接收科室选择和城市选择页面返回的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 with result code 4 replaces comDeptId from the returned data; only
        // comDeptId is updated, and deptId and deptName are left unchanged.
        if (requestCode == 3 && resultCode == 4) {
            comDeptId = data.getStringExtra("comDeptId");
        }
        // The city picker's result updates both static fields and the label at once. onResume
        // would show the same value again from sCity.
        if (requestCode == 5 && resultCode == SelectCityActivity.RESULT_CITY) {
            // 切换城市
            sCityCode = data.getStringExtra("cityCode");
            sCity = data.getStringExtra("cityName");
            tv_city.setText(sCity);
        }
    }
}
