/*
 * Searches hospitals by name within a city given by the caller and returns the chosen one as an
 * activity result. A search starts from the keyboard search action or the search button. search()
 * stores the trimmed name in hospName, and TaskScheduler then calls findHosps() by name, which
 * reads that field, so the field must be set before execute(). The results fill the shared
 * hospitals list, which both the adapter and the row-click handler read. selectHospital picks the
 * result code and extras from the from value given at start.
 */
package com.neusoft.niox.main.guide.getHosps.searchhosp;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.guide.getHosps.NXGetHospsAdapter;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.api1.tf.base.RespHeader;
import com.telralor.api1.tf.resp.FindHospOutput;
import com.telralor.api1.tf.resp.FindHospsResp;
import com.telralor.logic.utils.LogUtils;
import com.telralor.logic.utils.TaskScheduler;

import java.util.ArrayList;
import java.util.List;

/**
 * 按名称搜索医院（在找医院页面的城市内），选中的医院按来源返回给找医院页面：
 * 来源1、3（绑卡）返回521和医院ID、名称；来源2返回2222（记住医院后返回）；其他返回2223（进入医院主页）。
 */
public class NXSearchHospitalActivity extends NXBaseActivity {

	private static LogUtils logger = LogUtils.getLog();

	@ViewInject(R.id.et_search_hospital)
	private EditText searchEdit;
	@ViewInject(R.id.lv_search_hospital)
	private ListView hospListView;
	@ViewInject(R.id.tv_search_hospital_empty)
	private TextView emptyText;

	private List<FindHospOutput> hospitals = new ArrayList<FindHospOutput>();
	private NXGetHospsAdapter adapter;

	private String cityName;
	private String hospName = "";
	/**
	 * Caller-supplied source of the search, -1 when absent; it decides the result code in
	 * selectHospital.
	 */
	private int from = -1;
	/**
	 * Passed back unchanged under the key MODE, for sources 1 and 3 only.
	 */
	private int mode = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_hospital);
		ViewUtils.inject(this);

		Intent intent = getIntent();
		cityName = intent.getStringExtra("city_name");
		from = intent.getIntExtra("from", -1);
		mode = intent.getIntExtra("mode", -1);

		searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the keyboard search action is consumed; returning false for other actions
				// leaves them to the default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					search();
					return true;
				}
				return false;
			}
		});
		hospListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes the same list the adapter shows, so the tapped row and the
				// selected hospital match.
				selectHospital(hospitals.get(position));
			}
		});
	}

	@OnClick({R.id.layout_previous, R.id.tv_search_hospital})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_previous:
			finish();
			break;
		case R.id.tv_search_hospital:
			search();
			break;
		default:
			break;
		}
	}

	private void search() {
		hospName = searchEdit.getText().toString().trim();
		// An empty or whitespace-only name starts no request and leaves the current results on
		// screen.
		if (TextUtils.isEmpty(hospName)) {
			return;
		}
		showPleaseWait();
		new TaskScheduler.Builder(this, "findHosps", new TaskScheduler.OnResultListener() {
			@Override
			public void onResultCreated(TaskScheduler ts) {
				hideProgressDialog();
				Object result = ts.getResult();
				if (result instanceof FindHospsResp) {
					final FindHospsResp resp = (FindHospsResp) result;
					RespHeader header = resp.getHeader();
					// A non-zero status ends the callback with no message and keeps the previous
					// list.
					if (header.getStatus() != 0) {
						return;
					}
					// The callback may run off the UI thread, so list and view updates are posted
					// to it.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							showHospitals(resp.getFindHospOutputs());
						}
					});
				}
			}
		}).execute();
	}

	/**
	 * 由TaskScheduler按名称调用：城市内按医院名称查找，最多取50家
	 */
	public FindHospsResp findHosps() {
		String latitude = NXThriftPrefUtils.getLatitude(this, "");
		String longitude = NXThriftPrefUtils.getLongitude(this, "");
		// All whitespace is removed from the city name, so " New York " becomes "NewYork"; an
		// empty or missing name sends null.
		String city = TextUtils.isEmpty(cityName) ? null : cityName.replaceAll("\\s*", "");
		// Apart from the city, the name and the stored location, the other filters are left as
		// null or -1; the location falls back to empty strings.
		return netService.findHosps(null, city, -1, -1, -1, -1, hospName, -1, -1, 1, 50, latitude, longitude);
	}

	private void showHospitals(List<FindHospOutput> outputs) {
		// The list is cleared and refilled in place because the adapter keeps a reference to this
		// same list object; a null result leaves it empty.
		hospitals.clear();
		if (outputs != null) {
			hospitals.addAll(outputs);
		}
		logger.d("NXSearchHospitalActivity", "found " + hospitals.size() + " hospitals for " + hospName);
		emptyText.setVisibility(hospitals.size() == 0 ? View.VISIBLE : View.GONE);
		// The adapter is built on the first result only; later searches just notify it.
		if (adapter == null) {
			adapter = new NXGetHospsAdapter(this, hospitals, hospListView, false, 0, hospitals.size());
			hospListView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	private void selectHospital(FindHospOutput hosp) {
		Intent data = new Intent();
		// Sources 1 and 3 get the id as an int, so the hospital id must be a numeric string here;
		// the name, source and mode go back with it under result code 521.
		if (1 == from || 3 == from) {
			data.putExtra("hospId", Integer.parseInt(hosp.getHospId()));
			data.putExtra("hospName", hosp.getName());
			data.putExtra("from", from);
			data.putExtra("MODE", mode);
			setResult(521, data);
		} else if (2 == from) {
			data.putExtra("hospId", hosp.getHospId());
			setResult(2222, data);
		} else {
			data.putExtra("hospId", hosp.getHospId());
			setResult(2223, data);
		}
		finish();
	}
}
