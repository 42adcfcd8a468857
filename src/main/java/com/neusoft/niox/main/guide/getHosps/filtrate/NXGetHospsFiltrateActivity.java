/*
 * Lets the user pick one hospital level and one hospital type from two tabbed lists, storing each
 * choice as a row position in NXThriftPrefUtils rather than in the adapters. Tapping a row writes
 * its position to preferences and calls notifyDataSetChanged. The matching adapter re-reads that
 * preference in every getView to place the check mark, so preferences are the state this activity
 * and both adapters share. onCreate builds only the level list, and the type list is first built
 * when its tab is tapped. Confirm reads both positions back and returns result code 5, while
 * recover resets both to position 0.
 */
package com.neusoft.niox.main.guide.getHosps.filtrate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.guide.getHosps.NXGetHospsActivity;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.logic.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class NXGetHospsFiltrateActivity extends NXBaseActivity {
	private static LogUtils log = LogUtils.getLog();

	@ViewInject(value = R.id.tv_level)
	private TextView levelTab;

	@ViewInject(value = R.id.tv_type)
	private TextView typeTab;

	@ViewInject(value = R.id.lst_level)
	private ListView levelListView;

	@ViewInject(value = R.id.lst_type)
	private ListView typeListView;

	private NXGetHospsFiltrateLevelAdapter levelAdapter;
	
	private NXGetHospsFiltrateTypeAdapter typeAdapter;
	
	/**
	 * Last chosen row positions; -1 means no choice has been read or made, and it matches no row.
	 */
	public int levelSelected = -1;
	public int typeSelected = -1;

	/**
	 * Closes without calling setResult, so the caller gets the default canceled result, though any
	 * rows tapped here are already stored in preferences.
	 */
	@OnClick(value = R.id.btn_pre)
	public void onClickPre(View v){
		finish();
	}
	
	@OnClick(value = R.id.btn_ensure)
	public void onClickEnsure(View v){
		// Positions are re-read from preferences instead of taken from the fields, so a choice
		// stored on an earlier visit still counts even if nothing was tapped this time.
		try {
			levelSelected = NXThriftPrefUtils.getLevelHospSelected(
					getApplicationContext(), -1);
			typeSelected = NXThriftPrefUtils.getTypeHospSelected(
					getApplicationContext(), -1);
			
			Intent i = new Intent(this, NXGetHospsActivity.class);
			// The caller sees result code 5, and the intent carries no extras, so the choices
			// travel only through preferences. finish sits after the try so the screen closes even
			// if reading fails.
			setResult(5, i);
		} catch (Exception e) {
			log.e("NXGetHospsFiltrateActivity", "", e);
		}
		finish();
	}
	
	@OnClick(value = R.id.btn_recover)
	public void onClickRecover(View v){
		// Position 0 is the first row of each list; for levels that is the no-limit entry.
		try {
			// 恢复默认
			NXThriftPrefUtils.putLevelHospSelected(getApplicationContext(), 0);
			NXThriftPrefUtils.putTypeHospSelected(getApplicationContext(), 0);
		} catch (Exception e) {
			log.e("NXGetHospsFiltrateActivity", "", e);
		}

		// Both lists are rebuilt so each new adapter reads the reset positions; this also builds
		// the type list if its tab was never opened.
		levelList();
		typeList();
	}

	@OnClick(value = R.id.tv_level)
	public void onClickLevel(View v) {
		// Click handlers already run on the UI thread, so runOnUiThread executes this block at
		// once.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					// The active tab gets a white background and the other the divider color, and
					// only the matching list is shown.
					levelTab.setBackgroundResource(R.color.white);
					typeTab.setBackgroundResource(R.color.background_divider_color);

					levelListView.setVisibility(View.VISIBLE);
					typeListView.setVisibility(View.GONE);
				} catch (Exception e) {
					log.e("NXGetHospsFiltrateActivity", "", e);
				}
				// Called outside the try so the list is still rebuilt if a view update threw.
				levelList();
			}
		});
	}

	@OnClick(value = R.id.tv_type)
	public void onClickType(View v) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					typeTab.setBackgroundResource(R.color.white);
					levelTab.setBackgroundResource(R.color.background_divider_color);

					levelListView.setVisibility(View.GONE);
					typeListView.setVisibility(View.VISIBLE);
				} catch (Exception e) {
					log.e("NXGetHospsFiltrateActivity", "", e);
				}
				typeList();
			}
		});
	}
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_gethosps_filtrate);
		ViewUtils.inject(this);

		// Only the level list starts populated; typeList waits for the type tab or for recover.
		levelList();
	}

	/**
	 * Rebuilds the level list from seven string resources, each wrapped in a map under the key
	 * name that the adapter reads, then installs a new adapter and click listener in place of
	 * earlier ones.
	 */
	public void levelList() {
		try {
			ArrayList<HashMap<String, String>> leveList = new ArrayList<HashMap<String, String>>();
			
			String noLimit = getResources().getString(R.string.no_limit);
			String three_top = getResources().getString(R.string.level_three_top);
			String three = getResources().getString(R.string.level_three);
			String two_top = getResources().getString(R.string.level_two_top);
			String two = getResources().getString(R.string.level_two);
			String first_top = getResources().getString(R.string.level_one_top);
			String first = getResources().getString(R.string.level_one);

			// This order fixes the positions stored in preferences: 0 is no limit, then the top
			// and plain grades from three down to one, so position 4 is level_two.
			String[] arrayLevel = {noLimit , three_top, three,
									two_top, two, first_top, first };
			
			for (int i = 0; i < arrayLevel.length; i++) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("name", arrayLevel[i]);
				leveList.add(map);
				log.d("NXGetHospsFiltrateActivity", "leveList = " + leveList);
			}

			ArrayList<HashMap<String, String>> levelListAll = leveList;
			
			log.d("NXGetHospsFiltrateActivity", "levelListAll = " + levelListAll);
			
			levelAdapter = new NXGetHospsFiltrateLevelAdapter(this, levelListAll);
			levelListView.setAdapter(levelAdapter);
			levelListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,int position, long arg3) {
					// The preference is written before notifyDataSetChanged because getView takes
					// the check-marked position from preferences, not from levelSelected.
					NXThriftPrefUtils.putLevelHospSelected(getApplicationContext(), position);
					log.d("NXGetHospsFiltrateActivity", "position = "
									+ position);
					levelAdapter.notifyDataSetChanged();
					levelSelected = position;
					
				}
			});
			
		} catch (Exception e) {
			log.e("NXGetHospsFiltrateActivity", "", e);
		}
	}
	
	/**
	 * Same pattern as levelList, but the labels and their count come from the type_list array
	 * resource, so stored positions index into that array.
	 */
	public void typeList() {
		try {
			ArrayList<HashMap<String, String>> typeList = new ArrayList<HashMap<String, String>>();
			
			String[] arrayType = getResources().getStringArray(R.array.type_list);
			
			for (int i = 0; i < arrayType.length; i++) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("name", arrayType[i]);
				typeList.add(map);
				
			}

			ArrayList<HashMap<String, String>> levelListAll = typeList;

			log.d("NXGetHospsFiltrateActivity", "levelListAll = " + levelListAll);
			
			typeAdapter = new NXGetHospsFiltrateTypeAdapter(this, levelListAll);
			typeListView.setAdapter(typeAdapter);
			typeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,int position, long arg3) {
					NXThriftPrefUtils.putTypeHospSelected(getApplicationContext(), position);

					log.d("NXGetHospsFiltrateActivity", "position = "
									+ position);
					typeAdapter.notifyDataSetChanged();
					typeSelected = position;
				}
			});
		} catch (Exception e) {
			log.e("NXGetHospsFiltrateActivity", "", e);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Analytics page tracking is paired: onPageStart here and onPageEnd in onPause use the
		// same page name string.
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(getString(R.string.nx_get_hosps_filtrate_activity));
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(getString(R.string.nx_get_hosps_filtrate_activity));
	}
}
