/*
 * An activity that only inflates the camera layout; it implements the preview's image callback,
 * but canGoOn, setByte and setUrl have empty bodies, so captured bytes and keys are discarded.
 */
package com.neusoft.niox.main.user.member.realnameauthentication.camera;

import android.os.Bundle;

import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;

public class NXCameraActivity extends NXBaseActivity implements CameraPreview.ImgByteCallback {

    @Override
    public void canGoOn(int p) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
    }

    @Override
    public void setByte(byte[] p) {

    }

    @Override
    public void setUrl(int index, String str) {

    }

}
