/*
 * Shows each registration target as a group row with avatar, level, fee and description, and below
 * it one child row that fetches and pages that target's appointment slots by date. Binding a
 * group's child view to that group starts a worker thread in getRegPoints, which calls the com
 * service, parses the paged JSON reply into date-keyed RegPointsDto lists and posts them to
 * handler. The handler finds the child view through childViews and its tag, sets the paging
 * buttons from the reply's page and page count, and fills the nested ListView with a
 * DoctorTimeSimpleAdapter. The before/after buttons and onGroupExpanded feed back into the same
 * fetch, and one progressDialog field is shared by every request.
 */
package com.neusoft.healthcarebao.appointment.controller;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.appointment.model.RegPointsDto;
import com.neusoft.healthcarebao.appointment.model.RegTargetsDto;
import com.neusoft.healthcarebao.appointment.view.DectorDetailActivity;
import com.neusoft.healthcarebao.base.model.MyApp;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.guidDiagnosis.controller.IComService;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 科室预约-二级列表-子目录包含医生、当前医生的号源下的时间列表
 */
public class RegisterDoctorExpandAdapter extends BaseExpandableListAdapter {
	/**
	 * Reassigned on every getGroupView call, so it only ever holds the holder of the group row
	 * built last.
	 */
	private ChildHolder childholder;
	private LayoutInflater inflater = null;
	/**
	 * Used to show dialogs, start the detail activity and reach MyApp's service factory.
	 */
	private Context context;
	private ImageLoader imageLoader = null;
	/**
	 * Backs both groups and children: group n and its single child both read element n, since
	 * positions index straight into this list.
	 */
	private List<RegTargetsDto> regTargetsDtoList;
	private String hospId;
	private String deptId;
	private String hospName;
	private String deptName;
	/**
	 * One dialog shared by all groups and pages; every path that dismisses it also sets it to
	 * null, and those paths check for null first.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Needed only to install the pause-on-scroll listener in loadImage.
	 */
	private ExpandableListView elv = null;
	/**
	 * Point to the buttons of the child view bound last; the click listeners and the handler use
	 * their own view lookups, not these fields.
	 */
	private Button before, after;
	/**
	 * Maps a group position to the child view last bound for it; that view's tag holds the group
	 * it currently shows, and a mismatch means the view was reused or reset.
	 */
	private final SparseArray<View> childViews = new SparseArray<View>();

	ImageLoaderConfiguration config = null;

	/**
	 * Keeps the ids and names for DoctorTimeSimpleAdapter and the detail screen, and inits the
	 * shared ImageLoader singleton with a default configuration for this context.
	 */
	public RegisterDoctorExpandAdapter(Context context,
			List<RegTargetsDto> regTargetsDtoList, String hospId,
			String deptId, String hospName, String deptName,
			ExpandableListView elv) {
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.regTargetsDtoList = regTargetsDtoList;
		this.hospId = hospId;
		this.deptId = deptId;
		this.hospName = hospName;
		this.deptName = deptName;
		this.elv = elv;
		config = ImageLoaderConfiguration.createDefault(context);
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);
	}

	@Override
	public RegTargetsDto getChild(int groupPosition, int childPosition) {
		// Every group has exactly one child, so the child item is the group's own target whatever
		// childPosition is.
		return regTargetsDtoList.get(groupPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// getChildrenCount returns 1, so this is always 0.
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// convertView is reused only for its layout; whether to fetch is decided by the tag test
		// below, not by whether the view was just inflated.
		View view = convertView;
		if (view == null) {
			view = inflater.inflate(R.layout.doctor_child_item, null);

		}
		// A new dialog and a fetch for page 1 are started when the group is expanded or the view
		// is reused for another group; other redraws keep the loaded list.
		if (regTargetsDtoList != null
				&& !Integer.valueOf(groupPosition).equals(view.getTag())) {
			// Tagging before the fetch starts lets the handler accept the reply for this group; if
			// the view is later rebound to another group, the tag changes and the old reply is
			// dropped.
			view.setTag(groupPosition);
			childViews.put(groupPosition, view);
			// Closes any dialog left by an earlier request so only one is on screen.
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			// Not cancelable; the key listener lets Back dismiss it and clear the field, and
			// returning false does not consume the key.
			progressDialog = ProgressDialog.show(this.context, "", "请稍候...",
					true, false);
			progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						if (progressDialog != null) {
							progressDialog.dismiss();
							progressDialog = null;
						}
					}
					return false;
				}
			});
			// 获取医生号源

			Thread t = new Thread(new Runnable() {
				public void run() {
					// The network call runs off the UI thread; getRegPoints hands its result back
					// through handler.
					getRegPoints(groupPosition, "1");
				}

			});
			t.start();

			// The handler looks the child view up by group, so each group's list and buttons are
			// updated only while this view still shows that group.
			before = (Button) view.findViewById(R.id.before);
			after = (Button) view.findViewById(R.id.after);
			// 分页
			before.setVisibility(View.GONE);
			after.setVisibility(View.GONE);
			before.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					progressDialog = ProgressDialog.show(context, "", "请稍候...",
							true, false);
					progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

						@Override
						public boolean onKey(DialogInterface dialog,
								int keyCode, KeyEvent event) {
							if (keyCode == KeyEvent.KEYCODE_BACK) {
								if (progressDialog != null) {

									progressDialog.dismiss();
									progressDialog = null;
								}
							}
							return false;
						}
					});
					// The handler tags the button with the page just shown, e.g. "2" makes this
					// request page 1; before is hidden on page 1, so the requested page is never
					// below 1.
					final String cur = (String) v.getTag();
					Thread t = new Thread(new Runnable() {
						public void run() {
							// cur is the page reported by the last reply for this group's list.
							getRegPoints(groupPosition, (Integer.parseInt(cur) - 1) + "");
						}

					});
					t.start();

				}
			});
			after.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					progressDialog = ProgressDialog.show(context, "", "请稍候...",
							true, false);
					progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

						@Override
						public boolean onKey(DialogInterface dialog,
								int keyCode, KeyEvent event) {
							if (keyCode == KeyEvent.KEYCODE_BACK) {
								if (progressDialog != null) {

									progressDialog.dismiss();
									progressDialog = null;
								}
							}
							return false;
						}
					});
					// After is hidden on the last page, so e.g. tag "2" out of 3 pages requests
					// page 3 and never a page past the end.
					final String cur = (String) v.getTag();
					Thread t = new Thread(new Runnable() {
						public void run() {
							getRegPoints(groupPosition, (Integer.parseInt(cur) + 1) + "");
						}

					});
					t.start();
				}
			});
		}

		return view;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// One child per group holds the whole slot list and its paging buttons.
		return 1;
	}

	@Override
	public RegTargetsDto getGroup(int groupPosition) {
		return regTargetsDtoList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return regTargetsDtoList.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getCombinedGroupId(long groupId) {
		return super.getCombinedGroupId(groupId);
	}

	@Override
	public void onGroupExpanded(int groupPosition) {
		// Clearing the tag makes the next getChildView for this group treat the view as unbound,
		// so each expansion reloads page 1 with a fresh dialog.
		super.onGroupExpanded(groupPosition);
		View child = childViews.get(groupPosition);
		if (child != null && Integer.valueOf(groupPosition).equals(child.getTag())) {
			child.setTag(null);
		}
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is ignored, so nothing carries over
		// between groups.
		childholder = new ChildHolder();
		childholder = new ChildHolder();
		View view = inflater.inflate(R.layout.doctor_item, null);
		view.setTag(childholder);

		childholder.doc_imag = (ImageView) view.findViewById(R.id.doc_iamge);
		childholder.shanchang_linear = (LinearLayout) view
				.findViewById(R.id.shanchang_linear);

		childholder.doc_name = (TextView) view.findViewById(R.id.doc_name);

		childholder.doc_gender = (ImageView) view.findViewById(R.id.img_gender);
		childholder.doc_name.setText(regTargetsDtoList.get(groupPosition)
				.getName());

		childholder.doc_level = (TextView) view.findViewById(R.id.doc_level);
		childholder.doc_level.setText(regTargetsDtoList.get(groupPosition)
				.getRegLevelName());

		childholder.doc_money = (TextView) view.findViewById(R.id.doc_money);
		childholder.doc_money.setText(regTargetsDtoList.get(groupPosition)
				.getFee()
				+ "元");

		childholder.doc_info = (TextView) view.findViewById(R.id.doc_info);
		childholder.doc_info.setText(regTargetsDtoList.get(groupPosition)
				.getDesc());
		// A blank or null description hides the whole skill block.
		if (StringUtils.isBlank(regTargetsDtoList.get(groupPosition).getDesc())) {
			childholder.shanchang_linear.setVisibility(View.GONE);

		}
		childholder.doc_flower = (TextView) view.findViewById(R.id.tv_flower);
		childholder.doc_flower.setText(regTargetsDtoList.get(groupPosition)
				.getFlowers());
		// Targets of type "0" show no flowers or gender icon, and further down their avatar does
		// not open the detail screen.
		if (regTargetsDtoList.get(groupPosition).getTargetType().equals("0")) {
			childholder.doc_flower.setVisibility(View.GONE);
			childholder.doc_gender.setVisibility(View.GONE);
		}

		childholder.image = (ImageView) view.findViewById(R.id.select_time);

		// The arrow reflects the current expanded state each time the row is rebuilt.
		if (isExpanded) {
			childholder.image.setImageResource(R.drawable.blue_up);
		} else {
			childholder.image.setImageResource(R.drawable.blue_more);
		}
		final String gender = regTargetsDtoList.get(groupPosition).getGender();
		// "0" selects the female images and "1" the male; any other value keeps the male avatar
		// and makes the gender icon INVISIBLE, so it still takes its space.
		if (gender.equals("0")) {
			childholder.doc_imag
					.setBackgroundResource(R.drawable.doctor_woman);
			childholder.doc_gender.setBackgroundResource(R.drawable.wowman2);
		} else if (gender.equals("1")) {
			childholder.doc_imag.setBackgroundResource(R.drawable.doctor_man);
			childholder.doc_gender
					.setBackgroundResource(R.drawable.img_little_whit);
		} else {
			childholder.doc_imag.setBackgroundResource(R.drawable.doctor_man);
			childholder.doc_gender.setVisibility(View.INVISIBLE);
		}
		// 加载医生头像
		loadImage(groupPosition, childholder.doc_imag);
		view.setTag(childholder);
		// 医生简介
		if (regTargetsDtoList.get(groupPosition).getTargetType().equals("0")) {
			childholder.doc_imag.setClickable(false);
		} else {
			// Passes name, level id, the description (as both intro and skill), target id, gender
			// and the hospital name to DectorDetailActivity.
			childholder.doc_imag.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(RegisterDoctorExpandAdapter.this.context,
							DectorDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("docName", regTargetsDtoList.get(groupPosition).getName());
					bundle.putString("docLevel", regTargetsDtoList.get(groupPosition).getRegLevelId());
					bundle.putString("docIntro", regTargetsDtoList.get(groupPosition).getDesc());
					bundle.putString("hospName", hospName);
					bundle.putString("docskill", regTargetsDtoList.get(groupPosition).getDesc());
					bundle.putString("drId", regTargetsDtoList.get(groupPosition).getId());
					bundle.putString("docGender", gender);
					intent.putExtras(bundle);
					context.startActivity(intent);
				}
			});
		}

		return view;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	private class ChildHolder {
		public ImageView doc_gender;
		public LinearLayout shanchang_linear;
		public TextView doc_name;
		public TextView doc_info;
		public TextView doc_level;
		public TextView doc_money;
		public ImageView image;
		public ImageView doc_imag;
		public TextView doc_flower;
	}

	public void loadImage(final int groupPosition, final ImageView doc_imag) {
		// Images are cached in memory and on disk, with one placeholder drawable for loading,
		// empty URI and failure.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true)
				.showImageOnLoading(R.drawable.user_man)
				.showImageForEmptyUri(R.drawable.user_man)
				.showImageOnFail(R.drawable.user_man).build();
		// The URL is the target's header URL with ".png" appended; on success the bitmap replaces
		// the avatar background set from gender, otherwise that background stays.
		imageLoader.loadImage(regTargetsDtoList.get(groupPosition)
				.getHeaderUrl()
				+ ".png", options, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view,
					Bitmap loadedImage) {
				super.onLoadingComplete(imageUri, view, loadedImage);
				doc_imag.setBackgroundDrawable(new BitmapDrawable(loadedImage));

			}
		});
		// 滑动时暂停加载图片，手指停止时启动
		elv.setOnScrollListener(new PauseOnScrollListener(imageLoader, true,
				false));
	}

	@SuppressWarnings("unchecked")
	private void getRegPoints(int groupPosition, String pageNo) {
		// The service is taken from the application's service factory on each call.
		MyApp app = (MyApp) context.getApplicationContext();
		IComService comService = app.getServiceFactory().CreateComService();
		// curPageNo and pages are only assigned inside the try and are read after it only when no
		// exception returned early.
		String curPageNo;
		int pages;
		List<RegPointsDto> listDocPoints;
		try {
			String res = comService.getRegPoints(
					regTargetsDtoList.get(groupPosition).getId(),
					regTargetsDtoList.get(groupPosition).getTargetType(),
					regTargetsDtoList.get(groupPosition).getRegLevelId(),
					pageNo, "5", deptId);

			JSONObject jsonMain = new JSONObject(res);
			String total = jsonMain.getString("total");
			curPageNo = jsonMain.getString("pageNo");
			String pageSize = jsonMain.getString("pageSize");
			// Ceiling division: total 12 with page size 5 gives (12+4)/5 = 3 pages; total 0 gives
			// 0 pages, which the handler treats like a single page.
			pages = (Integer.parseInt(total) + Integer.parseInt(pageSize) - 1)
					/ Integer.parseInt(pageSize);
			// content is a JSON object in string form whose keys are date keys, each mapping to an
			// array of slot objects.
			JSONObject jsonArray = new JSONObject(jsonMain.getString("content"));
			Iterator it = jsonArray.keys();
			String keys;
			JSONArray allPatientArray;
			listDocPoints = new ArrayList<RegPointsDto>();
			while (it.hasNext()) {
				keys = (String) it.next();
				allPatientArray = jsonArray.getJSONArray(keys);
				RegPointsDto dps = new RegPointsDto();
				dps.setDateKey(keys);
				// Each pass rebuilds the list of all of the array's slots and stores it, so the
				// entry ends with one RegPointsDto per slot; an empty array leaves its slot list
				// unset.
				for (int i = 0; i < allPatientArray.length(); i++) {
					List<RegPointsDto> docPointsTimesList = new ArrayList<RegPointsDto>();
					JSONArray jsonArrayPoints = new JSONArray(allPatientArray.toString());
					for (int j = 0; j < jsonArrayPoints.length(); j++) {
						RegPointsDto docPointsTimes = new RegPointsDto();
						JSONObject patient = new JSONObject(jsonArrayPoints.getString(j));
						String startTime = patient.getString("startTime");
						String pointName = patient.getString("pointName");
						String pointId = patient.getString("pointId");
						String endTime = patient.getString("endTime");
						String pointDate = patient.getString("pointDate");
						String rmngNum = patient.getString("rmngNum");
						String pointType = patient.getString("pointType");

						docPointsTimes.setStartTime(startTime);
						docPointsTimes.setPointName(pointName);
						docPointsTimes.setPointId(pointId);
						docPointsTimes.setEndTime(endTime);
						docPointsTimes.setPointDate(pointDate);
						docPointsTimes.setRmngNum(rmngNum);
						docPointsTimes.setPointType(pointType);
						docPointsTimesList.add(docPointsTimes);
					}
					dps.setRegPoints(docPointsTimesList);
				}
				listDocPoints.add(dps);
				// Keys are compared as integers, so they must be numeric; keys "3", "1", "2" end
				// up in the order 1, 2, 3, and sorting after each add keeps the list ascending
				// throughout.
				Collections.sort(listDocPoints, new Comparator<RegPointsDto>() {
					@Override
					public int compare(RegPointsDto lhs, RegPointsDto rhs) {
						if (Integer.parseInt(lhs.getDateKey()) > Integer
								.parseInt(rhs.getDateKey()))
							return 1;
						else if (Integer.parseInt(lhs.getDateKey()) < Integer
								.parseInt(rhs.getDateKey()))
							return -1;
						else
							return 0;
					}
				});
			}
		} catch (NetworkException e) {
			// On a failed call or bad JSON no message is sent, so the child keeps its previous
			// list and buttons; only the dialog is closed.
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			return;
		} catch (JSONException e) {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			return;
		}
		// The message is sent only after a successful reply and carries that reply's page, page
		// count and list.
		Message msg = new Message();
		msg.what = 1;
		msg.arg1 = groupPosition;
		msg.arg2 = pages;
		// The handler reads these back by index: 0 the target, 1 the sorted date list, 2 the page
		// string.
		msg.obj = new Object[] { regTargetsDtoList.get(groupPosition),
				listDocPoints, curPageNo };
		handler.sendMessage(msg);
	}

	/**
	 * Created without a looper argument, so messages run on the thread that built the adapter,
	 * where the views can be touched.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				Object[] data = (Object[]) msg.obj;
				String pageNo = (String) data[2];
				int pages = msg.arg2;
				View child = childViews.get(msg.arg1);
				// Drops a reply whose group's view was reset or reused since the request, only
				// closing the dialog.
				if (child == null || !Integer.valueOf(msg.arg1).equals(child.getTag())) {
					if (progressDialog != null) {
						progressDialog.dismiss();
						progressDialog = null;
					}
					break;
				}
				ListView expandlist = (ListView) child.findViewById(R.id.expandlist);
				Button before = (Button) child.findViewById(R.id.before);
				Button after = (Button) child.findViewById(R.id.after);
				// Both buttons carry the page just shown for the click listeners to step from.
				before.setTag(pageNo);
				after.setTag(pageNo);
				// With 3 pages, page 1 shows only after, page 2 both, page 3 only before; 0 or 1
				// page hides both.
				if (pages > 1) {
					if (Integer.parseInt(pageNo) == 1) {
						before.setVisibility(View.GONE);
					} else {
						before.setVisibility(View.VISIBLE);
					}
					if (pages == Integer.parseInt(pageNo)) {
						after.setVisibility(View.GONE);
					} else {
						after.setVisibility(View.VISIBLE);
					}

				} else {
					before.setVisibility(View.GONE);
					after.setVisibility(View.GONE);
				}

				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
				DoctorTimeSimpleAdapter doctorTimeAdapter = new DoctorTimeSimpleAdapter(
						context, (RegTargetsDto) data[0], (List<RegPointsDto>) data[1], hospId,
						deptId, hospName, deptName);

				// 逐项测量高度，使内嵌列表完整展开
				int totalHeight = 0;
				for (int i = 0; i < doctorTimeAdapter.getCount(); i++) {
					// Each row is built fresh against expandlist and measured with no width or
					// height limit.
					View mView = doctorTimeAdapter.getView(i, null, expandlist);
					mView.measure(
							View.MeasureSpec.makeMeasureSpec(0,
									View.MeasureSpec.UNSPECIFIED),
							View.MeasureSpec.makeMeasureSpec(0,
									View.MeasureSpec.UNSPECIFIED));
					totalHeight += mView.getMeasuredHeight();
				}
				ViewGroup.LayoutParams params = expandlist.getLayoutParams();
				// Row heights plus one divider per row, e.g. three 60-pixel rows with a 1-pixel
				// divider give 183, so the nested list needs no scrolling of its own inside the
				// group.
				params.height = totalHeight
						+ (expandlist.getDividerHeight() * (doctorTimeAdapter
								.getCount()));

				expandlist.setLayoutParams(params);
				expandlist.requestLayout();
				expandlist.setAdapter(doctorTimeAdapter);
				break;
			}
		}
	};
}
