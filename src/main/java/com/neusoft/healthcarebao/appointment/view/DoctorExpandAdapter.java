/*
 * Binds a list of doctor records to a two-level expandable list. Each group row shows one doctor's
 * name, registration level, fee, description, flower count, gender icon and avatar. Each child row
 * inflates its own nested expandable list, whose StatusExpandAdapter is built from that doctor's
 * schedule entries. Group rows reuse convertView through a holder kept as the view tag, while
 * child rows are inflated anew on every call. Avatars load through the process-wide ImageLoader
 * set up in the constructor, with gender-based drawables used when the header URL is empty.
 * Tapping the avatar of a doctor whose object type is not "0" opens DectorDetailActivity with that
 * doctor's fields.
 */
package com.neusoft.healthcarebao.appointment.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.appointment.controller.StatusExpandAdapter;
import com.neusoft.healthcarebao.appointment.model.DocPointsDto;
import com.neusoft.healthcarebao.appointment.model.GetDrsDto;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * 二级扩展列表适配器
 * 
 */
@SuppressLint("NewApi")
public class DoctorExpandAdapter extends BaseExpandableListAdapter {

	
	/**
	 * Reassigned by every getChildView call, so it only ever refers to the nested list of the
	 * child row built most recently.
	 */
	private ExpandableListView expandlistView;
	private LayoutInflater inflater = null;

	/**
	 * Replaced on each getChildView call, together with expandlistView.
	 */
	private StatusExpandAdapter statusAdapter;
	/**
	 * Holder of the group row currently being bound; setDefaultHeaderImage reads this field, so
	 * getGroupView must assign it before calling that helper.
	 */
	private ChildHolder childholder;
	private Map<String, Integer> map = new HashMap<String, Integer>();

	private ImageLoader imageLoader = null;
	ImageLoaderConfiguration config = null;

	private Handler hanlder = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		};
	};
	private Context context;
	private String hospId;
	private String deptId;
	/**
	 * These fields are filled by the avatar click listener from the clicked group just before the
	 * detail Bundle is built, so they hold the last doctor tapped.
	 */
	private String docName;
	private String docLevel;
	private String docIntro;
	private String hospName;
	private String docSkill;
	static BitmapDrawable bd = null;
	List<GetDrsDto> listGetDrs;
	/**
	 * The avatar click reads "hospitalName" from element 0, so this list must be non-empty and
	 * contain that key whenever a clickable avatar is tapped.
	 */
	private List<Map<String, Object>> list2;

	/**
	 * @param context
	 * @param listGetDrs
	 *            :医生信息
	 * @param list2
	 *            :医院信息
	 * @param hospId
	 * @param deptId
	 */
	public DoctorExpandAdapter(Context context, List<GetDrsDto> listGetDrs,

	List<Map<String, Object>> list2, String hospId, String deptId)

	{

		super();
		this.listGetDrs = listGetDrs;
		this.list2 = list2;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.hospId = hospId;
		this.deptId = deptId;

		// 用户图片处理
		config = ImageLoaderConfiguration.createDefault(context);
		// getInstance returns one loader shared by every adapter in the process, and each adapter
		// construction passes it a default configuration.
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);

	}

	@Override
	public List<DocPointsDto> getChild(int groupPosition, int childPosition) {
		// childPosition is ignored, so every child of a group returns the doctor's whole schedule
		// list.
		return listGetDrs.get(groupPosition).getDocPointsArray();
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, which is why hasStableIds reports false.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		// 创建视图
		View view = inflater.inflate(R.layout.activity_select_time,

		null);
		// The nested list lives inside the freshly inflated activity_select_time layout, so no
		// state carries over between calls.
		expandlistView = (ExpandableListView) view
				.findViewById(R.id.expandlist);
		// 填充结果数据
		statusAdapter = new StatusExpandAdapter(context, listGetDrs
				.get(groupPosition).getDocPointsArray(),
				listGetDrs.get(groupPosition), list2, childPosition,
				hospId, deptId, listGetDrs.get(groupPosition).getObjId(),
				listGetDrs.get(groupPosition)
						.getDocPointsArray().get(childPosition).getDateArray()
						.get(0).getDateValue(),
				listGetDrs.get(groupPosition).getRegLevelId(),
				listGetDrs.get(groupPosition).getRegLevelName());
		// The adapter is also given the date value of the first date in this child's date array,
		// so that array must hold at least one entry or get(0) throws.
		expandlistView.setAdapter(statusAdapter);
		expandlistView.setGroupIndicator(null);

		// Right after setAdapter no group is expanded, so the flattened item count equals the
		// number of groups; for example, 3 groups give 3, and the loop expands all three.
		int groupCount = expandlistView.getCount();

		for (int i = 0; i < groupCount; i++) {

			expandlistView.expandGroup(i);
		}

		// Returning false keeps the default toggle, so the user can still collapse a group that
		// was expanded above.
		expandlistView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				return false;
			}

		});

		return view;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A null schedule list counts as zero children instead of throwing.
		return listGetDrs.get(groupPosition).getDocPointsArray() == null ? 0
				: listGetDrs.get(groupPosition).getDocPointsArray().size();
	}

	@Override
	public GetDrsDto getGroup(int groupPosition) {
		return listGetDrs.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return listGetDrs.size();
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
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		final View view;
		if (convertView == null) {
			// The holder is a field, not a local. It is overwritten on every call, and the helpers
			// below read the field.
			childholder = new ChildHolder();
			view = inflater.inflate(R.layout.doctor_item, null);
			view.setTag(childholder);
		} else {
			view = convertView;
			childholder = (ChildHolder) view.getTag();
		}
		// The views are looked up again on every bind, including recycled rows, so the holder's
		// references always match this row's view.
		childholder.doc_name = (TextView) view.findViewById(R.id.doc_name);
		childholder.doc_gender = (ImageView) view.findViewById(R.id.img_gender);
		childholder.doc_name.setText(listGetDrs.get(groupPosition)
				.getDocName());

		childholder.doc_level = (TextView) view.findViewById(R.id.doc_level);
		childholder.doc_level.setText(listGetDrs.get(groupPosition)
				.getRegLevelName());
		childholder.doc_money = (TextView) view.findViewById(R.id.doc_money);
		// The fee is shown with the yuan unit appended, e.g. 50 becomes "50元".
		childholder.doc_money.setText(listGetDrs.get(groupPosition)
				.getTotalFee()
				+ "元");
		childholder.doc_info = (TextView) view.findViewById(R.id.doc_info);
		childholder.doc_info.setText(listGetDrs.get(groupPosition).getDesc());
		childholder.doc_flower = (TextView) view.findViewById(R.id.tv_flower);
		childholder.doc_flower.setText(listGetDrs.get(groupPosition)
				.getFlowers());

		// For object type "0" the flower count and the gender icon are hidden.
		if (listGetDrs.get(groupPosition).getObjType().equals("0")) {
			childholder.doc_flower.setVisibility(View.GONE);
			childholder.doc_gender.setVisibility(View.GONE);
		}
		childholder.doc_imag = (ImageView) view.findViewById(R.id.doc_iamge);

		childholder.image = (ImageView) view.findViewById(R.id.select_time);

		// The arrow icon follows the expanded state: blue_up when open and blue_more when closed.
		if (isExpanded) {
			childholder.image.setImageResource(R.drawable.blue_up);
		} else {
			childholder.image.setImageResource(R.drawable.blue_more);
		}

		final String gender = listGetDrs.get(groupPosition).getGender();
		String headUrl = listGetDrs.get(groupPosition).getHeaderUrl();
		if (listGetDrs.get(groupPosition).getDocName().equals("张三")) {
			Log.i("info", headUrl + ":headurl");
		}
		// The row's avatar is tagged with its doctor's picture, so a late load for a recycled row is
		// dropped.
		final String uri = headUrl + ".png";
		childholder.doc_imag.setTag(uri);
		// 检查当前headurl如果为空，那么根据性别设置相应的默认图片，如果不为空，那么就请求网络
		if (headUrl.equals("")) {
			// With an empty URL no network request is made; a gender other than "0" or "1" leaves
			// the avatar's current background unchanged.
			setDefaultHeaderImage(gender);
		} else {
			// The bitmap is cached in memory and on disk, fetched after a 100 ms delay, and
			// decoded as RGB_565, which uses two bytes per pixel instead of four for ARGB_8888.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.cacheInMemory(true).cacheOnDisk(true)
					.delayBeforeLoading(100)
					.showImageForEmptyUri(R.drawable.user_man)
					.showImageOnFail(R.drawable.user_man)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
			// ".png" is appended to the stored URL. The callback writes to the avatar view
			// captured for this row.
			final ImageView docImag = childholder.doc_imag;
			imageLoader.loadImage(uri, options,
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {
							super.onLoadingComplete(imageUri, view, loadedImage);
							// Example: the row is bound to URL "a", so its tag is "a.png", and is
							// then rebound to "b". When "a.png" finishes, the tag reads "b.png",
							// and the result is ignored.
							if (!uri.equals(docImag.getTag())) {
								return;
							}
							// The bitmap goes into the background, the same slot the default
							// drawables in setDefaultHeaderImage use.
							docImag
									.setBackgroundDrawable(new BitmapDrawable(
											loadedImage));
						}
					});

		}
		// 设置性别图标
		if (gender.equals("0")) {
			// Gender "0" and "1" each select an icon; any other value leaves the icon as it was.
			childholder.doc_gender.setBackgroundResource(R.drawable.wowman2);
		} else if (gender.equals("1")) {
			childholder.doc_gender
					.setBackgroundResource(R.drawable.img_little_whit);
		}
		view.setTag(childholder);

		// Doctors of object type "0" get no detail page from the avatar.
		if (listGetDrs.get(groupPosition).getObjType().equals("0")) {
			childholder.doc_imag.setClickable(false);
		} else {
			childholder.doc_imag.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// docIntro and docSkill both take the doctor's description, and the Bundle's
					// hospital name comes from list2 rather than from hospName.
					docName = listGetDrs.get(groupPosition).getDocName();
					docLevel = listGetDrs.get(groupPosition).getRegLevelId();
					docIntro = listGetDrs.get(groupPosition).getDesc();
					hospName = listGetDrs.get(groupPosition).getHospName();
					docSkill = listGetDrs.get(groupPosition).getDesc();
					String hUrl = listGetDrs.get(groupPosition).getHeaderUrl();

					Intent intent = new Intent(context,
							DectorDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("docName", docName);
					bundle.putString("docLevel", docLevel);
					bundle.putString("docIntro", docIntro);
					bundle.putString("hospName", list2.get(0)
							.get("hospitalName").toString());
					bundle.putString("docskill", docSkill);
					// The doctor's object id is passed to the detail screen as "drId".
					bundle.putString("drId", listGetDrs.get(groupPosition)
							.getObjId());
					bundle.putString("docGender", gender);
					bundle.putString("headUrl", hUrl);

					intent.putExtras(bundle);
					context.startActivity(intent);
				}
			});
		}
		return view;
	}

	/**
	 * 根据性别设置默认头像和性别图标
	 * 
	 * @param gender
	 */
	private void setDefaultHeaderImage(String gender) {

		// 设置默认图片
		if (gender.equals("0")) {
			// Writes into whatever row childholder currently points at, which is the row
			// getGroupView is binding.
			childholder.doc_imag.setBackgroundResource(R.drawable.doctor_woman);
			childholder.doc_gender.setBackgroundResource(R.drawable.wowman2);
		} else if (gender.equals("1")) {
			childholder.doc_imag.setBackgroundResource(R.drawable.doctor_man);
			childholder.doc_gender
					.setBackgroundResource(R.drawable.img_little_whit);
		}
	}

	@Override
	public boolean hasStableIds() {
		// False, because the ids are positions and change when the list changes.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Caches the views of one doctor group row; it is stored as the row's tag so a recycled
	 * convertView can reach it.
	 */
	private class ChildHolder {
		public TextView doc_name;
		public ImageView doc_gender;
		public TextView doc_level;
		public TextView doc_money;
		public TextView doc_info;
		public TextView doc_flower;
		public ImageView doc_imag;
		public ImageView image;
	}

}
