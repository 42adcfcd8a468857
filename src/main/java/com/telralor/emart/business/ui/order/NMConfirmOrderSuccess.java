/*
 * Shows the order-success screen, where one button opens the home activity and the action-bar back
 * button finishes this screen.
 */
package com.telralor.emart.business.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telralor.emart.R;
import com.telralor.emart.business.ui.home.NMHomeActivity;
import com.telralor.emart.framework.base.NMBaseActivity;
import com.telralor.emart.framework.component.actionbar.NMCommonActionBar;

public class NMConfirmOrderSuccess extends NMBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nmconfrim_order_success);

        initActionBar();

        TextView tvToMall = (TextView) findViewById(R.id.emart_btn_to_emart);
        tvToMall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No flags are set and this screen is not finished here, so it is left in the task
                // beneath the home activity that opens.
                Intent homeIntent = new Intent(NMConfirmOrderSuccess.this, NMHomeActivity.class);
                startActivity(homeIntent);
            }
        });
    }

    private void initActionBar() {
        NMCommonActionBar actionBar = (NMCommonActionBar) findViewById(R.id.emart_action_bar);
        // Reuses the confirm-order title string rather than a separate success title.
        actionBar.setTitle(getString(R.string.title_confirm_order));
        actionBar.mBackImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
