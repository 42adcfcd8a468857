/*
 * Screen that lists the user's shipping addresses, reloading them on every resume and showing
 * either a list fragment or a blank fragment. It tracks whether the address the caller had
 * selected was deleted or edited. On finish it reports RESULT_OK without data only when a result
 * was requested and that happened.
 */
package com.telralor.emart.business.ui.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telralor.emart.R;
import com.telralor.emart.business.logic.NMLogic;
import com.telralor.emart.business.logic.event.NMShipAddEventArgs;
import com.dorvoria.mall.tf.base.Page;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.emart.business.thrift.resp.AddressDto;
import com.telralor.emart.business.ui.address.fragment.NMAddressListFragment;
import com.telralor.emart.business.ui.address.fragment.NMBlankFragment;
import com.telralor.emart.framework.base.NMBaseActivity;
import com.telralor.emart.framework.component.actionbar.NMCommonActionBar;
import com.telralor.emart.framework.event.NMEventArgs;
import com.telralor.emart.framework.event.NMEventId;
import com.telralor.emart.framework.event.NMEventListener;
import com.telralor.emart.framework.util.NMAlertUtil;

import java.util.ArrayList;

/**
 * 收货地址管理
 * <p/>
 * 使用要点：
 * 从确认订单进入时传need_result_key为true，选中的地址以order_no_key返回；
 * address_id为当前选中的地址，它被删除时返回不带数据的RESULT_OK，由确认订单重新取默认地址
 */
public class NMAddressOperationActivity extends NMBaseActivity {

    /**
     * Read from need_result_key; when false, finish never sets a result here.
     */
    private boolean needResult = false;
    /**
     * The caller's current address id, -1 when the extra is absent.
     */
    private long addressId = -1;
    /**
     * Set when that address is deleted or edited, and read in finish.
     */
    private boolean selectedChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nmaddress_operation);
        needResult = getIntent().getBooleanExtra("need_result_key", false);
        addressId = getIntent().getLongExtra("address_id", -1L);

        NMCommonActionBar actionBar = (NMCommonActionBar) findViewById(R.id.nm_action_bar);
        actionBar.setTitle(getString(R.string.emart_title_address));
        actionBar.hideCart();
        // Goes through the overridden finish, so the back button also reports a changed selection.
        actionBar.mBackImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 新增、修改地址回来后都重新取第一页
        loadAddresses();
    }

    private void loadAddresses() {
        // Each load replaces the whole fragment, so the shown list always restarts from this
        // request's page.
        NMLogic.getInstance().callGetMtShipAddApi(new Page(1, 20), createUIEventListener(new NMEventListener() {
            @Override
            public void onEvent(NMEventId eventId, NMEventArgs eventArgs) {
                // Called before the status check so it runs on error and success alike.
                stopLoading();
                RespHeader respHeader = eventArgs.getRespHeader();
                // Any non-zero status shows the header's message and leaves the current fragment
                // in place.
                if (respHeader.getStatus() != 0) {
                    NMAlertUtil.Toast(NMAddressOperationActivity.this, respHeader.getMsg());
                    return;
                }
                // The cast holds because callGetMtShipAddApi builds NMShipAddEventArgs on both
                // branches of its toArgs.
                NMShipAddEventArgs args = (NMShipAddEventArgs) eventArgs;
                if (args.getAddressDtoList() == null || args.getAddressDtoList().isEmpty()) {
                    // commitAllowingStateLoss lets the swap happen even if the response arrives
                    // after the activity's state was saved.
                    getFragmentManager().beginTransaction().replace(R.id.fragment_container, new NMBlankFragment())
                            .commitAllowingStateLoss();
                } else {
                    // Copied into an ArrayList because putSerializable needs a Serializable list
                    // type, and getAddressDtoList returns a plain List.
                    showList(new ArrayList<AddressDto>(args.getAddressDtoList()), args.getPage());
                }
            }
        }));
        startLoading();
    }

    private void showList(ArrayList<AddressDto> addresses, Page page) {
        NMAddressListFragment fragment = new NMAddressListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("address_list_key", addresses);
        bundle.putSerializable("page_key", page);
        // Forwards the same flag under the same key to the fragment.
        bundle.putBoolean("need_result_key", needResult);
        fragment.setArguments(bundle);
        // Deleting the selected address only sets the flag; the list is not reloaded here.
        fragment.setOnAddressDeleteListener(new NMAddressListFragment.onAddressDeleteListener() {
            @Override
            public void onAddressDelete(long addId) {
                if (addId == addressId) {
                    selectedChanged = true;
                }
            }
        });
        getFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 修改地址的结果：onResume会重新取列表
        if (requestCode == NMAddressListFragment.RESPONSE_EDIT_ADDRESS && resultCode == Activity.RESULT_OK) {
            // The edited address comes back under order_no_key; the flag is set only when its id
            // equals address_id, e.g. editing id 7 while address_id is 7.
            if (data != null && data.getSerializableExtra("order_no_key") != null
                    && ((AddressDto) data.getSerializableExtra("order_no_key")).getAddId() == addressId) {
                // 正在用的地址改过了，确认订单要重新取
                selectedChanged = true;
            }
        }
    }

    @Override
    public void finish() {
        // Both conditions are required; otherwise no result is set here.
        if (needResult && selectedChanged) {
            // Set before super.finish, because the result is delivered when the activity finishes.
            setResult(Activity.RESULT_OK);
        }
        super.finish();
    }
}
