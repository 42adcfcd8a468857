/*
 * Lets the user create a shipping address, or edit the one passed in the launching intent, then
 * submits it and hands the saved result back to the caller. onCreate reads the optional address,
 * fills the form from it and sets up the action bar, whose save button runs save. save checks the
 * fields, builds the request object and calls the edit API. The callback then either returns the
 * address with RESULT_OK or shows the server's message. Whether address is null decides the title,
 * the edit type and the base object of every save.
 */
package com.telralor.emart.business.ui.address;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.bigkoo.pickerview.OptionsPickerView;
import com.telralor.emart.R;
import com.telralor.emart.business.logic.NMLogic;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.emart.business.thrift.resp.AddressDto;
import com.telralor.emart.business.ui.address.service.NMGetDistrictIntentService;
import com.telralor.emart.framework.configure.NMCache;
import com.telralor.emart.framework.base.NMBaseActivity;
import com.telralor.emart.framework.component.actionbar.NMCommonActionBar;
import com.telralor.emart.framework.configure.NMConst;
import com.telralor.emart.framework.event.NMEventArgs;
import com.telralor.emart.framework.event.NMEventId;
import com.telralor.emart.framework.event.NMEventListener;
import com.telralor.emart.framework.util.NMAlertUtil;

/**
 * 新增或修改收货地址
 * <p/>
 * 使用要点：
 * 修改时intent传入address_edit_key（AddressDto），保存成功后以order_no_key返回修改后的地址；不传则新增
 */
public class NMEditAddressActivity extends NMBaseActivity {

    /**
     * Read once in onCreate. Null means create mode, which switches the title in initActionBar and
     * the edit type and starting object in save.
     */
    private AddressDto address;

    private EditText etConsignee;
    private EditText etTelephone;
    private EditText etDistrict;
    private EditText etDetail;
    private CheckBox cbDefault;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nmedit_address);
        // The key must match the one callers put in the intent. A missing extra leaves address
        // null, so the screen opens empty in create mode.
        address = (AddressDto) getIntent().getSerializableExtra("address_edit_key");

        etConsignee = (EditText) findViewById(R.id.emart_et_consignee);
        etTelephone = (EditText) findViewById(R.id.emart_et_telephone);
        etDistrict = (EditText) findViewById(R.id.emart_et_district);
        etDetail = (EditText) findViewById(R.id.emart_et_detail);
        cbDefault = (CheckBox) findViewById(R.id.emart_cb_default);

        if (address != null) {
            etConsignee.setText(address.getConsignee());
            etTelephone.setText(address.getTelephone());
            etDistrict.setText(address.getDistrict());
            etDetail.setText(address.getDetail());
            // The box is ticked only when the stored flag equals IS_DEFAULT; any other value shows
            // it unchecked.
            cbDefault.setChecked(address.getIsDefault() == NMConst.Default_EUM.IS_DEFAULT);
        }
        // Runs after address is read, because the title depends on it.
        initActionBar();

        // 省市区数据由NMGetDistrictIntentService在后台读入NMCache；读好之后点所在地区用三级选择器选，
        // 读好之前也可以直接填写
        startService(new Intent(this, NMGetDistrictIntentService.class));
        // The district field keeps working as a plain text input, and a tap additionally offers
        // the picker when its data is ready.
        etDistrict.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDistrict();
            }
        });
    }

    /**
     * Opens the three-level picker only once the province list in NMCache is loaded. While that
     * list is null or empty the tap does nothing, and the user can still type a district by hand.
     */
    private void pickDistrict() {
        final NMCache cache = NMCache.getInstance();
        if (cache.getOptionsProvinceItems() == null || cache.getOptionsProvinceItems().isEmpty()) {
            return;
        }
        OptionsPickerView picker = new OptionsPickerView(this);
        // The three lists are indexed in parallel: city list i belongs to province i, and district
        // list i, j belongs to city j of province i.
        picker.setPicker(cache.getOptionsProvinceItems(), cache.getOptionsCityItems(), cache.getOptionDistrictItems(), true);
        picker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int province, int city, int district) {
                // Joins the three picked names with no separator into the district text. For picks
                // (2, 0, 3) it reads province 2, city 0 of province 2, and district 3 of that
                // city.
                etDistrict.setText(cache.getOptionsProvinceItems().get(province).getPickerViewText()
                        + cache.getOptionsCityItems().get(province).get(city)
                        + cache.getOptionDistrictItems().get(province).get(city).get(district).getPickerViewText());
            }
        });
        picker.show();
    }

    private void initActionBar() {
        NMCommonActionBar actionBar = (NMCommonActionBar) findViewById(R.id.nm_action_bar);
        // Create mode shows the add title and edit mode the edit title, so the choice must stay in
        // step with address.
        actionBar.setTitle(getString(address == null ? R.string.emart_title_add_address : R.string.emart_title_edit_address));
        actionBar.hideCart();
        actionBar.mBackImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The action bar's right-hand text is made visible and reused as the save button.
        actionBar.mRightText.setVisibility(View.VISIBLE);
        actionBar.mRightText.setText(getString(R.string.emart_preserve));
        actionBar.mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        // Trimming first makes whitespace-only input count as empty in the check below.
        String consignee = etConsignee.getText().toString().trim();
        String telephone = etTelephone.getText().toString().trim();
        String district = etDistrict.getText().toString().trim();
        String detail = etDetail.getText().toString().trim();
        // All four fields are required. One empty field stops the save with a toast and sends no
        // request.
        if (TextUtils.isEmpty(consignee) || TextUtils.isEmpty(telephone)
                || TextUtils.isEmpty(district) || TextUtils.isEmpty(detail)) {
            NMAlertUtil.Toast(this, getString(R.string.toast_input_address_info));
            return;
        }
        // The number must be exactly 11 digits with a leading 1. A 10-digit value, a value with
        // spaces or one with a leading plus sign is rejected.
        if (!telephone.matches("1\\d{10}")) {
            NMAlertUtil.Toast(this, getString(R.string.toast_input_right_phone));
            return;
        }
        // In edit mode the request object is built by passing the original address to the
        // AddressDto constructor; in create mode it starts empty. The form values then overwrite
        // the five fields the form shows.
        final AddressDto edited = address == null ? new AddressDto() : new AddressDto(address);
        edited.setConsignee(consignee);
        edited.setTelephone(telephone);
        edited.setDistrict(district);
        edited.setDetail(detail);
        edited.setIsDefault(cbDefault.isChecked() ? NMConst.Default_EUM.IS_DEFAULT : NMConst.Default_EUM.NOT_DEFAULT);
        // The edit type follows the same null test as the base object, so create always pairs with
        // a fresh AddressDto.
        int editType = address == null ? NMConst.EditType.TYPE_CREATE : NMConst.EditType.TYPE_UPDATE;

        // The listener is wrapped by createUIEventListener, so a reply that arrives after this
        // activity is destroyed is dropped instead of touching its views.
        NMLogic.getInstance().callEditMtShipApi(edited, editType, createUIEventListener(new NMEventListener() {
            @Override
            public void onEvent(NMEventId eventId, NMEventArgs eventArgs) {
                stopLoading();
                RespHeader respHeader = eventArgs.getRespHeader();
                // Status 0 is success: the caller receives edited under the key order_no_key. Any
                // other status shows the server's message and keeps the form open for another try.
                if (respHeader.getStatus() == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("order_no_key", edited);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    NMAlertUtil.Toast(NMEditAddressActivity.this, respHeader.getMsg());
                }
            }
        }));
        // The dialog is shown after the request is issued, and the callback's stopLoading
        // dismisses it on both the success and the failure path.
        startLoading();
    }
}
