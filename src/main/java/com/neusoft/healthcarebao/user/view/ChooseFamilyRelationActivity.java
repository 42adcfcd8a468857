/*
 * Shows a fixed grid of ten family relations and passes the chosen one back or onward. The icon,
 * label and relation-id arrays are parallel, so one grid position selects the same index in all
 * three. The launching intent's modify extra decides the outcome: add opens AddNumberActivity, and
 * modify returns the choice to the caller with result code 99. onLoadData makes no network call
 * and only triggers the grid build.
 */
package com.neusoft.healthcarebao.user.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.base.view.HealthcarebaoNetworkActivity;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.widget.ActionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseFamilyRelationActivity extends HealthcarebaoNetworkActivity {
	private GridView choose_family;
	private int[] family_id;
	private String[] familymember;
	private String[] relationId;
	/**
	 * Both fields are overwritten from the launching intent in onInit and then compared with
	 * equals, so the screen needs the modify and gender extras to be present.
	 */
	private String modify = "";
	private String gender = "";
	/**
	 * Set to the current instance in each onInit, so it holds the most recently initialized one.
	 */
	public static Activity activity;

	@Override
	protected int onGetLayout() {
		return R.layout.activity_choose_family_relation;
	}

	@Override
	protected void onInit() {
		initActionBar();
		activity = this;
		modify = getIntent().getStringExtra("modify");
		gender = getIntent().getStringExtra("gender");
		choose_family = (GridView) findViewById(R.id.choose_family_gridview);
	}

	private void initActionBar() {
		ActionBar actionBar = (ActionBar) findViewById(R.id.ab_title);
		actionBar.setTitle("选择关系");
		actionBar.setLeftAction(new ActionBar.BackAction() {
			@Override
			public void performAction(View view) {
				finish();
			}
		});
	}

	@Override
	protected void onLoadData() throws NetworkException {
		setMessage(1);
	}

	@Override
	protected void onHandleMessage(Message msg) {
		if (msg.what == 1) {
			// Index 2 (配偶 in the labels) starts with the sister icon, and the gender check below
			// replaces it.
			family_id = new int[] { R.drawable.family_father,
					R.drawable.family_mother, R.drawable.family_sister,
					R.drawable.family_son, R.drawable.family_daughter,
					R.drawable.family_brother, R.drawable.family_sister,
					R.drawable.family_brother, R.drawable.family_brother,
					R.drawable.family_brother };
			familymember = new String[] {"爸爸", "妈妈", "配偶", "儿子", "女儿", "兄弟","姐妹", "亲属", "朋友", "其他" };
			// Relation ids line up with the labels by index. For example, position 3 is 儿子 with id
			// "6", shown with the family_son icon.
			relationId = new String[] {"3", "2", "11", "6","7","4","5","8","9","10"};
			// Gender "0" gives the spouse slot the brother icon and "1" gives it the sister icon;
			// any other value keeps the default sister icon.
			if (gender.equals("0")) {// 男
				family_id[2] = R.drawable.family_brother;
			} else if (gender.equals("1")) {// 女
				family_id[2] = R.drawable.family_sister;
			}
			List<Map<String, Object>> list_items = new ArrayList<Map<String, Object>>();
			for (int i = 0; i < family_id.length; i++) {
				Map<String, Object> map = new HashMap<String, Object>();
				// The icon is stored as a drawable resource id. SimpleAdapter sets an ImageView
				// from an Integer value as an image resource.
				map.put("family", family_id[i]);
				map.put("familymember", familymember[i]);
				list_items.add(map);
			}
			SimpleAdapter adapter = new SimpleAdapter(this, list_items,
					R.layout.activity_choose_family_item, new String[] {
							"family", "familymember" }, new int[] {
							R.id.family_image, R.id.family_textview });
			choose_family.setAdapter(adapter);
			choose_family.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// For add, the chosen icon, label and id, plus the user's own gender, go to
					// AddNumberActivity, and this screen stays open.
					if (modify.equals("add")) {
						Intent intent = new Intent(
								ChooseFamilyRelationActivity.this,
								AddNumberActivity.class);
						intent.putExtra("relation_icon", family_id[arg2]);
						intent.putExtra("relation_name", familymember[arg2]);
						intent.putExtra("selfGender", gender);
						intent.putExtra("relation_id", relationId[arg2]);
						startActivity(intent);
					} else if (modify.equals("modify")) {
						// For modify, the extras are written into the intent that started this
						// screen and returned with result code 99. Any other modify value makes
						// the tap do nothing.
						Intent intent = getIntent();
						intent.putExtra("relation_icon", family_id[arg2]);
						intent.putExtra("relation_name", familymember[arg2]);
						intent.putExtra("relation_id", relationId[arg2]);
						setResult(99, intent);
						finish();
					}
				}

			});
		}
	}
}
