/*
 * Resolves the four layouts of this module to their generated binding classes for Android data
 * binding. A sparse table turns layout resource ids into local indices 1 to 4. getDataBinder then
 * checks the root view's tag against the expected "layout/<name>_0" string before it builds the
 * matching Impl. getLayoutId runs the reverse path, from tag string to layout id, and
 * convertBrIdToString names variable ids. collectDependencies adds the base adapters' mapper, so
 * layouts outside this table can be resolved there.
 */
package com.neusoft.niox;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.neusoft.niox.databinding.ActivityEditSignResidentsBindingImpl;
import com.neusoft.niox.databinding.ActivityInternetHouseBindingImpl;
import com.neusoft.niox.databinding.ActivitySignApplyResultBindingImpl;
import com.neusoft.niox.databinding.ActivitySignBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to the local indices used in getDataBinder
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_sign_residents, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_internet_house, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_apply_result, 4);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unknown key, so a layout id from another module skips
    // the switch and ends at null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A view without a tag cannot be matched to its layout, so this throws instead of
        // returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must equal this exact string, so a view tagged for any other layout raises
          // IllegalArgumentException rather than falling through.
          if ("layout/activity_edit_sign_residents_0".equals(tag)) {
            return new ActivityEditSignResidentsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_sign_residents is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_internet_house_0".equals(tag)) {
            return new ActivityInternetHouseBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_internet_house is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_sign_0".equals(tag)) {
            return new ActivitySignBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_sign_apply_result_0".equals(tag)) {
            return new ActivitySignApplyResultBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_apply_result is invalid. Received: " + tag);
        }
      }
    }
    // This is reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, because each
    // known case either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // This is the multi-root variant, and an empty or null array gives null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and even a known layout with a tagged view still
      // ends at null, because none of the four layouts is built from several roots here.
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives 0, which is the same "not found" value INTERNAL_LAYOUT_ID_LOOKUP
    // yields.
    final Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_edit_sign_residents_0", R.layout.activity_edit_sign_residents);
      sKeys.put("layout/activity_internet_house_0", R.layout.activity_internet_house);
      sKeys.put("layout/activity_sign_0", R.layout.activity_sign);
      sKeys.put("layout/activity_sign_apply_result_0", R.layout.activity_sign_apply_result);
    }
  }

  private static class BrIdStrings {
    static final SparseArray<String> brIds = new SparseArray<String>(1);

    static {
      brIds.put(0, "_all");
    }
  }

  @Override
  public String convertBrIdToString(int id) {
    // Any id other than 0 is absent from brIds, so SparseArray.get returns null for it.
    return BrIdStrings.brIds.get(id);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters' mapper is listed here so that layouts this class does not know can still
    // be resolved through it.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
