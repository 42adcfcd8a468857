/*
 * A two-column area picker: provinces on the left, the selected province's cities on the right.
 * onInit turns each row of the area string array into a province entry for display order and a map
 * from province name to its city list. Clicking a province swaps the city adapter and records
 * selectProvince. Clicking a city looks it up through selectProvince, stores its name and code in
 * the static fields and in settings, and returns RESULT_OK.
 */
package com.neusoft.healthcarebao.selectArea.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.selectArea.controller.ProvinceSimpleAdapter;
import com.neusoft.widget.ActionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectAreaActivity extends HealthcarebaoNetworkActivity {

	private ListView list_province;
	private ListView list_city;
	private List<Map<String, String>> listProvince;
	private List<Map<String, String>> listCity;
	private ProvinceSimpleAdapter listAdapterProvince;
	private SimpleAdapter listAdapterCity;
	private Map<String,String> mapProvince;
	/**
	 * Public static default city, replaced when a city is clicked; it holds the last pick for the
	 * life of the process, alongside the copy saved under "cityName".
	 */
	public static String cityName = "广州市";
	public static String cityPostCode = "440100";
	private String province;
	private String city;
	private String postcode;
	private String selectProvince;
	/**
	 * Maps a province name to its list of city maps, each with keys "name" and "postcode"; the
	 * wildcard type matches what SimpleAdapter accepts, so a list can be handed to an adapter as
	 * is.
	 */
	private Map<String, List<? extends Map<String, ?>>> map;
	
	@Override
	protected int onGetLayout() {
		return R.layout.activity_select_area;
	}

	@Override
	protected void onInit() {
		initActionBar();
		list_province = (ListView)findViewById(R.id.list_province);
		list_city = (ListView)findViewById(R.id.list_city);
		listProvince = new ArrayList<Map<String, String>>();
		listCity = new ArrayList<Map<String,String>>();
		// 省份和各省的城市取自 R.array.select_area（"省,市,城市编码"，同一省的城市相邻）
		map = new HashMap<String, List<? extends Map<String, ?>>>();
		for (String row : getResources().getStringArray(R.array.select_area)) {
			// Each row needs at least three comma-separated fields; a shorter row throws
			// ArrayIndexOutOfBoundsException here.
			String[] parts = row.split(",");
			province = parts[0];
			city = parts[1];
			postcode = parts[2];
			// listCity is reassigned only when a new key appears, so for rows A, B, A the third
			// row is appended to B's list.
			if (!map.containsKey(province)) {
				mapProvince = new HashMap<String, String>();
				mapProvince.put("name", province);
				listProvince.add(mapProvince);
				listCity = new ArrayList<Map<String, String>>();
				map.put(province, listCity);
			}
			Map<String, String> mapCity = new HashMap<String, String>();
			mapCity.put("name", city);
			mapCity.put("postcode", postcode);
			listCity.add(mapCity);
		}
		// The first province read becomes the default selection; an empty array makes get(0)
		// throw.
		selectProvince = listProvince.get(0).get("name");
		listAdapterProvince = new ProvinceSimpleAdapter(this, listProvince, R.layout.select_title_adapter,new String[]{"name"},new int[]{R.id.text1});
		// The city list starts with the entries under the fixed key "山东省", whichever province row
		// is highlighted.
		listAdapterCity = new SimpleAdapter(this, map.get("山东省"), R.layout.select_area_adapter_1, new String[]{"name"}, new int[]{R.id.text1});
		list_city.setAdapter(listAdapterCity);
		list_province.setAdapter(listAdapterProvince);
		list_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Marks the clicked row in the province adapter and redraws the list so the
				// highlight moves.
				listAdapterProvince.setSelectedPosition(position);
				listAdapterProvince.notifyDataSetChanged();
				// A new adapter is built over the province's own list instead of changing the data
				// behind the old one.
				listAdapterCity = new SimpleAdapter(SelectAreaActivity.this, map.get(listProvince.get(position).get("name")), R.layout.select_area_adapter_1, new String[]{"name"}, new int[]{R.id.text1});
				list_city.setAdapter(listAdapterCity);
				// Must match the list now shown, because the city click indexes
				// map.get(selectProvince) by row position.
				selectProvince = listProvince.get(position).get("name");
			}
		});
		
		list_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent();
				// The concatenation with "" turns a missing value into the text "null" rather than
				// a null reference.
				cityName = ""+map.get(selectProvince).get(position).get("name");
				cityPostCode = ""+map.get(selectProvince).get(position).get("postcode");
				SharedPreferences.Editor editor = settings.edit();
				editor.putString("cityName", cityName);
				editor.putString("cityPostCode", cityPostCode);
				editor.commit();
				// The result intent carries no extras; the caller gets only RESULT_OK, and the
				// choice lives in the static fields and settings.
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	@Override
	protected void onLoadData() throws NetworkException {

	}

	@Override
	protected void onHandleMessage(Message msg) {

	}

	/**
	 * 初始化标题
	 */
	private void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle(R.string.title_activity_selectArea);
		actionBar.setLeftAction(new ActionBar.BackAction() {

			@Override
			public void performAction(View view) {
				finish();
			}
		});
	}
	
}
