/*
 * Background service that builds three-level province, city and district picker data from a
 * bundled SQLite database and stores it in NMCache. onHandleIntent runs the build only when one of
 * the three cached lists is missing. getAddressFromSql copies the raw province resource into the
 * database location and opens it. It then walks each province, that province's cities and each
 * city's districts, filling three parallel lists whose indexes line up.
 */
package com.telralor.emart.business.ui.address.service;

import android.app.IntentService;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.telralor.emart.R;
import com.telralor.emart.framework.component.db.CityDataHelper;
import com.telralor.emart.framework.component.db.model.CityModel;
import com.telralor.emart.framework.component.db.model.DistrictModel;
import com.neusoft.niox.main.user.familydoctor.model.PickerViewData;
import com.neusoft.niox.main.user.familydoctor.model.ProvinceBean;
import com.telralor.emart.framework.component.db.model.ProvinceModel;
import com.telralor.emart.framework.component.pickerView.model.IPickerViewData;
import com.telralor.emart.framework.configure.NMCache;

import java.util.ArrayList;
import java.util.List;

public class NMGetDistrictIntentService extends IntentService {

    /**
     * Entry i is province i. Each ProvinceBean takes the loop index as its id, not the database
     * CODE.
     */
    private ArrayList<ProvinceBean> optionsProvinceItems = new ArrayList<>();
    /**
     * optionsCityItems[i][j] is the name of city j in province i.
     */
    private ArrayList<ArrayList<String>> optionsCityItems = new
            ArrayList<>();
    /**
     * optionDistrictItems[i][j] lists the districts of city j in province i. For example, [2][0]
     * holds the districts of the first city of the third province.
     */
    private ArrayList<ArrayList<ArrayList<IPickerViewData>>>
            optionDistrictItems = new
            ArrayList<>();

    public NMGetDistrictIntentService() {
        super("NMGetDistrictIntentService");
    }

    private void getAddressFromSql() {

        CityDataHelper cityDataHelper = CityDataHelper.getInstance(this);
        // The raw resource is copied to the database path before it is opened, so every query
        // below reads from that copy.
        cityDataHelper.copyFile(getResources().openRawResource(R.raw.province), cityDataHelper.DATABASE_NAME,
                cityDataHelper.DATABASES_DIR);
        SQLiteDatabase db = cityDataHelper.openDataBase();

        List<ProvinceModel> provinceModels = cityDataHelper.getProvice(db);
        // A null or empty province list leaves all three lists empty, but they are still stored in
        // the cache below.
        if (provinceModels != null && provinceModels.size() > 0) {
            for (int i = 0; i < provinceModels.size(); i++) {
                //  以每个省会为单位
                List<CityModel> cityModels = cityDataHelper.getCityByParentId(db,
                        provinceModels.get(i).CODE);
                ArrayList<ArrayList<IPickerViewData>> options2Items_01 = new ArrayList<>();
                ArrayList<String> options1Items_01 = new ArrayList<>();
                for (int j = 0; j < cityModels.size(); j++) { //  以每个地级市为单位
                    options1Items_01.add(cityModels.get(j).NAME);
                    List<DistrictModel> districtModels = cityDataHelper.getDistrictById(db, cityModels.get(j).CODE);
                    ArrayList<IPickerViewData> options3Item = new ArrayList<>();
                    for (int k = 0; k < districtModels.size(); k++) {
                        // 地级市下的县区
                        options3Item.add(new PickerViewData(districtModels.get(k).NAME));

                    }
                    options2Items_01.add(options3Item);
                }
                // 省会对象
                optionsProvinceItems.add(new ProvinceBean(i, provinceModels.get(i).NAME, null, null));
                optionsCityItems.add(options1Items_01);
                optionDistrictItems.add(options2Items_01);
            }
        }
        // All three lists are stored together, even when they are empty.
        NMCache.getInstance().setOptionsProvinceItems(optionsProvinceItems);
        NMCache.getInstance().setOptionsCityItems(optionsCityItems);
        NMCache.getInstance().setOptionDistrictItems(optionDistrictItems);
        cityDataHelper.closeDataBase(db);
    }


    @Override
    protected void onHandleIntent(Intent intent) {

        if (intent == null) {
            return;
        }
        // A missing list of any of the three kinds triggers a full rebuild; a null intent does
        // nothing.
        if (NMCache.getInstance().getOptionsProvinceItems() == null ||
                NMCache.getInstance().getOptionsCityItems() == null ||
                NMCache.getInstance().getOptionDistrictItems() == null) {
            getAddressFromSql();
        }

    }
}
