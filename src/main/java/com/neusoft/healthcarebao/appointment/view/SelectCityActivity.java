/*
 * Shows the opened cities as a two-line list and returns the tapped one to the caller. onLoadData
 * fetches cities from the appointment service, drops those whose opened flag is "0", sorts them by
 * sort letters and calls setMessage(0). onHandleMessage then turns cityList into row maps for a
 * SimpleAdapter. Rows are built from cityList in order, so a tapped position indexes cityList
 * directly, and selectCity saves that city to settings before finishing with RESULT_CITY.
 */
package com.neusoft.healthcarebao.appointment.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.appointment.controller.IAppointmentService;
import com.neusoft.healthcarebao.appointment.model.CityDto;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.widget.ActionBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择城市：按拼音首字母排列已开通城市，选中后保存并以结果码6返回cityCode、cityName
 */
public class SelectCityActivity extends HealthcarebaoNetworkActivity {

	/**
	 * Result code the caller compares in onActivityResult before reading the cityCode and cityName
	 * extras.
	 */
	public static final int RESULT_CITY = 6;

	private ListView lv_city;
	/**
	 * Filtered, sorted cities whose order matches the list rows, so a row position is also an
	 * index here.
	 */
	private List<CityDto> cityList = new ArrayList<CityDto>();
	/**
	 * Row maps with keys "letter" and "city", rebuilt from cityList each time a message is
	 * handled.
	 */
	private List<Map<String, String>> data = new ArrayList<Map<String, String>>();

	@Override
	protected int onGetLayout() {
		return R.layout.activity_old_select_city;
	}

	@Override
	protected void onInit() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle("选择城市");
		actionBar.setLeftAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				finish();
			}
		});
		lv_city = (ListView) findViewById(R.id.lv_select_city);
		lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Valid only because data was built from cityList in the same order, with nothing
				// added or skipped.
				selectCity(cityList.get(position));
			}
		});
	}

	@Override
	protected void onLoadData() throws NetworkException {
		IAppointmentService service = app.getServiceFactory().CreateAppointmentService();
		List<CityDto> list = service.getCities(0);
		// Cleared first so a reload does not append the same cities again after the earlier
		// result.
		cityList.clear();
		// A null reply leaves the list empty rather than failing; a null opened flag keeps the
		// city, since only the exact string "0" is dropped.
		if (list != null) {
			for (CityDto dto : list) {
				// 未开通的城市不显示
				if (!"0".equals(dto.getOpened())) {
					cityList.add(dto);
				}
			}
		}
		// Null sort letters count as "", so such cities sort before all others (null vs "B"
		// compares "" with "B"); plain String order means case matters.
		Collections.sort(cityList, new Comparator<CityDto>() {
			@Override
			public int compare(CityDto lhs, CityDto rhs) {
				String l = lhs.getSortLetters() == null ? "" : lhs.getSortLetters();
				String r = rhs.getSortLetters() == null ? "" : rhs.getSortLetters();
				return l.compareTo(r);
			}
		});
		setMessage(0);
	}

	@Override
	protected void onHandleMessage(Message msg) {
		data.clear();
		for (CityDto dto : cityList) {
			Map<String, String> item = new HashMap<String, String>();
			item.put("letter", dto.getSortLetters());
			item.put("city", dto.getCity());
			data.add(item);
		}
		// City goes on the first line and its letter on the second; the from and to arrays pair up
		// by index.
		lv_city.setAdapter(new SimpleAdapter(this, data, android.R.layout.simple_list_item_2,
				new String[] { "city", "letter" }, new int[] { android.R.id.text1, android.R.id.text2 }));
	}

	private void selectCity(CityDto dto) {
		// Stores the name under both "city" and "cityName" and the id as "cityPostCode"; commit
		// writes synchronously before the result is set.
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("city", dto.getCity());
		editor.putString("cityName", dto.getCity());
		editor.putString("cityPostCode", dto.getCityId());
		editor.commit();
		Intent intent = new Intent();
		intent.putExtra("cityCode", dto.getCityId());
		intent.putExtra("cityName", dto.getCity());
		setResult(RESULT_CITY, intent);
		finish();
	}
}
