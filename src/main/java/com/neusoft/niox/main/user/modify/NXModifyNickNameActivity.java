/*
 * Lets the user edit a nickname. The field is prefilled from the NICKNAME extra, the back layout
 * closes the screen, and the OK button checks the text and sends it through TIMFriendshipManager.
 * On success a toast shows, the BACK_FROM_MODIFY_NICK_NAME result is set and the screen closes; an
 * error only shows a toast and leaves the screen open.
 */
package com.neusoft.niox.main.user.modify;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.telralor.ui.layout.AutoScaleLinearLayout;
import com.tencent.TIMCallBack;
import com.tencent.TIMFriendshipManager;

import rx.functions.Action1;

public class NXModifyNickNameActivity extends NXBaseActivity {

    public static final long THROTTLE_TIME = 500L;
    @ViewInject(R.id.layout_previous)
    AutoScaleLinearLayout previousLayout;

    @ViewInject(R.id.et_nick_name)
    EditText nickNameEdit;
    @ViewInject(R.id.btn_ok)
    Button okButton;


    String nickName = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nick_name);
        ViewUtils.inject(this);
        init();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getString(R.string.setting_nick_name_change));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getString(R.string.setting_nick_name_change));
    }

    private void init() {
        try {
            String oldNickName = NXModifyNickNameActivity.this.getIntent().getStringExtra("NICKNAME");
            nickNameEdit.setText(oldNickName);
            initClick(previousLayout, new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    NXModifyNickNameActivity.this.finish();
                }
            });
            initClick(okButton, new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    nickName = nickNameEdit.getText().toString();
                    // Accepts 1 to 20 characters, counted as UTF-16 units with spaces included; a
                    // 21-character name only shows the limit toast.
                    if (!TextUtils.isEmpty(nickName) && nickName.length() <= 20) {
                        submitNickName();
                    } else {
                        Toast.makeText(NXModifyNickNameActivity.this, getResources().getString(R.string.toast_limit_name), Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } catch (Exception e) {

        }

    }
    /**
     * Sends the last validated nickname; the callbacks decide whether the screen closes.
     */
    private void submitNickName() {

        TIMFriendshipManager.getInstance().setNickName(nickName, new TIMCallBack() {
            @Override
            public void onError(int code, String des) {
                Toast.makeText(NXModifyNickNameActivity.this, getResources().getString(R.string.chat_setting_change_err), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess() {
                Toast.makeText(NXModifyNickNameActivity.this, getResources().getString(R.string.modify_success), Toast.LENGTH_SHORT).show();
                // The result code tells the calling screen that the nickname changed.
                setResult(ActivityResultCode.BACK_FROM_MODIFY_NICK_NAME);
                finish();
            }
        });
    }


}
