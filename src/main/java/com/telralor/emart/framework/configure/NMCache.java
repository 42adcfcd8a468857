/*
 * Process-wide holder for values shared across screens, reached through an eagerly created static
 * instance. It stores a cart count, an application context, and three nested lists for a picker:
 * province beans, lists of city strings, and a three-level list of picker items. Getters return
 * the stored references as they are, so they yield null until the matching setter has run. Nothing
 * here checks that the three lists agree in size.
 */
package com.telralor.emart.framework.configure;

import android.content.Context;

import com.neusoft.niox.main.user.familydoctor.model.ProvinceBean;
import com.telralor.emart.framework.component.pickerView.model.IPickerViewData;

import java.util.ArrayList;

/**
 * 缓存类
 */
public class NMCache {
    private static NMCache instance = new NMCache();
    private boolean isDebug = false;
    private Context context;
    public static NMCache getInstance() {
        return instance;
    }

    private ArrayList<ProvinceBean> optionsProvinceItems;
    private ArrayList<ArrayList<String>> optionsCityItems;
    private ArrayList<ArrayList<ArrayList<IPickerViewData>>> optionDistrictItems;

    /**
     * This stays 0 until setCartNumCache is called.
     */
    private int cartNumCache;

    /**
     * The constructor is public, so separately created instances hold their own fields and share
     * nothing with getInstance().
     */
    public NMCache() {

    }

    public boolean isDebug() {
        return isDebug;
    }

    public int getCartNumCache() {
        return cartNumCache;
    }

    public void setCartNumCache(int cartNumCache) {
        this.cartNumCache = cartNumCache;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        // Only the first non-null context is kept, and later calls are ignored. A null argument
        // leaves the field null, so a later call can still set it.
        if (this.context == null) {
            this.context = context;
        }
    }

    public ArrayList<ProvinceBean> getOptionsProvinceItems() {
        return optionsProvinceItems;
    }

    public void setOptionsProvinceItems(ArrayList<ProvinceBean> optionsProvinceItems) {
        this.optionsProvinceItems = optionsProvinceItems;
    }

    public ArrayList<ArrayList<String>> getOptionsCityItems() {
        return optionsCityItems;
    }

    public void setOptionsCityItems(ArrayList<ArrayList<String>> optionsCityItems) {
        this.optionsCityItems = optionsCityItems;
    }

    public ArrayList<ArrayList<ArrayList<IPickerViewData>>> getOptionDistrictItems() {
        return optionDistrictItems;
    }

    public void setOptionDistrictItems(ArrayList<ArrayList<ArrayList<IPickerViewData>>> optionDistrictItems) {
        this.optionDistrictItems = optionDistrictItems;
    }
}
