/*
 * Supplies a list view with one row per hospital record from a caller-supplied list, building each
 * row from the nx_hosplayout layout. getView reuses recycled rows through a ViewHolder stored in
 * the row's tag, then fills the logo, name, level, type, patient count, department names and
 * register button from the record at that position. Numeric level and type codes become display
 * text through string resources, and the type moves into the level field when the level is
 * missing. The logo goes through a BitmapUtils instance owned by the adapter, and the register
 * button gets a click listener bound to that row's record.
 */
package com.neusoft.niox.main.guide.finddepartment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.neusoft.niox.R;
import com.neusoft.niox.utils.LogUtils;
import com.telralor.api1.tf.resp.FindHospOutput;

import java.util.List;

public class NXFindDepartmentAdapter extends BaseAdapter {

	static LogUtils log = LogUtils.getLog();

	String keywordOne;
	String keywordTwo;
	private LayoutInflater inflater = null;
	/**
	 * Raw list whose elements must be FindHospOutput, because getItem casts each element without
	 * checking its type.
	 */
	private List items = null;
	Context context;
	/**
	 * One image loader per adapter, created from the context given to the constructor and shared
	 * by every row's logo request.
	 */
	private BitmapUtils imageLoader;

	public NXFindDepartmentAdapter(Context activity, List o) {
		super();
		this.context = activity;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The list is held by reference, not copied, so getCount and getItem always read the
		// caller's current contents.
		items = o;
		imageLoader = new BitmapUtils(context);
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list view never asks getView for a position.
		return items == null ? 0 : items.size();
	}

	@Override
	public FindHospOutput getItem(int position) {
		// Returns null only when the list itself is null; a position outside the list makes
		// List.get throw IndexOutOfBoundsException.
		return items == null ? null : (FindHospOutput)items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids do not follow a record if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final FindHospOutput dto = getItem(position);
		
		log.d("NXFindDepartmentAdapter", "in getView(), position="+position+", dto="+dto);

		ViewHolder holder;
		// A fresh row is inflated and its child views are looked up once, with the holder saved as
		// the tag; a recycled row gets the same holder back from its tag and skips the lookups.
		if (convertView == null) {
			holder = null;
			convertView = inflater.inflate(R.layout.nx_hosplayout, null);
			if (convertView != null) {
				holder = new ViewHolder();

				holder.logoView = (ImageView) convertView
						.findViewById(R.id.nx_hosplayout_logo);

				holder.nameText = (TextView) convertView
						.findViewById(R.id.nx_hosplayout_hos_name);
				holder.levelText = (TextView) convertView
						.findViewById(R.id.nx_hosplayout_hos_level);
				holder.typeText = (TextView) convertView
						.findViewById(R.id.nx_hosplayout_hos_type);
				holder.extraText = (TextView) convertView
						.findViewById(R.id.nx_hosplayout_hos_distance);
				holder.countText = (TextView) convertView
						.findViewById(R.id.nx_hosplayout_access_counts);
				holder.deptText = (TextView) convertView
						.findViewById(R.id.nx_hosplayout_dept_name);
				holder.regButton = (TextView) convertView
						.findViewById(R.id.nx_hosplayout_reg_button);
				holder.separator = (TextView) convertView
						.findViewById(R.id.nx_hosplayout_separator);
				convertView.setTag(holder);
			}
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The separator is made visible first because a recycled row may still have it hidden from
		// an earlier item; the check further down hides it again when needed.
		holder.separator.setVisibility(View.VISIBLE);

		// When a logo URL is set, ".png" is appended before loading, so a stored value abc is
		// requested as abc.png; otherwise the default drawable replaces any earlier logo.
		if (dto.isSetHospLogoUrl()) {

			// 加载医院logo图片
			imageLoader.display(holder.logoView, dto.getHospLogoUrl() + ".png",
					new LogoLoadListener(this));
		}else if(!dto.isSetHospLogoUrl()){
			holder.logoView.setImageResource(R.drawable.nx_hosp_logo_default);
		}
		
		// A null or empty name is written as a single space, so a recycled row never keeps the
		// previous hospital's name.
		if (!TextUtils.isEmpty(dto.getName())) {
			holder.nameText.setText(dto.getName());
		}else{
			holder.nameText.setText(" ");
		}

		// Only level codes "1" to "6" are mapped, each to its own string resource; for example "4"
		// shows nx_advance_level21. Any other non-empty code sets no text.
		if (!TextUtils.isEmpty(dto.getHospLevel())) {
			if (dto.getHospLevel().equals("1")) {
				String level = context.getResources().getString(
						R.string.nx_advance_level11);
				holder.levelText.setText(level);
			} else if (dto.getHospLevel().equals("2")) {
				String level = context.getResources().getString(
						R.string.nx_advance_level12);
				holder.levelText.setText(level);
			} else if (dto.getHospLevel().equals("3")) {
				String level = context.getResources().getString(
						R.string.nx_advance_level13);
				holder.levelText.setText(level);
			} else if (dto.getHospLevel().equals("4")) {
				String level = context.getResources().getString(
						R.string.nx_advance_level21);
				holder.levelText.setText(level);
			} else if (dto.getHospLevel().equals("5")) {
				String level = context.getResources().getString(
						R.string.nx_advance_level22);
				holder.levelText.setText(level);
			} else if (dto.getHospLevel().equals("6")) {
				String level = context.getResources().getString(
						R.string.nx_advance_level23);
				holder.levelText.setText(level);
			}
		}else{
			holder.levelText.setText(" ");
		}

		if (!TextUtils.isEmpty(dto.getHospType())) {
			// 没有级别时，类别显示在级别的位置上
			if(TextUtils.isEmpty(dto.getHospLevel())){
				// The type field is cleared here because its text is written into the level field
				// instead.
				holder.typeText.setText("");
				// Type codes "0" to "22" are mapped one to one onto nx_advance_hos_type0 to
				// nx_advance_hos_type22; for example "12" shows nx_advance_hos_type12. Other codes
				// write nothing into the level field.
				if (dto.getHospType().equals("0")) {
					String type = context.getResources().getString(
							R.string.nx_advance_hos_type0);
					holder.levelText.setText(type);
				} else if (dto.getHospType().equals("1")) {
					String type = context.getResources().getString(
							R.string.nx_advance_hos_type1);
					holder.levelText.setText(type);
				} else if (dto.getHospType().equals("2")) {
					String type = context.getResources().getString(
							R.string.nx_advance_hos_type2);
					holder.levelText.setText(type);
				} else if (dto.getHospType().equals("3")) {
					String type = context.getResources().getString(
							R.string.nx_advance_hos_type3);
					holder.levelText.setText(type);
				} else if (dto.getHospType().equals("4")) {
					String type = context.getResources().getString(
							R.string.nx_advance_hos_type4);
					holder.levelText.setText(type);
				} else if (dto.getHospType().equals("5")) {
					String type = context.getResources().getString(
							R.string.nx_advance_hos_type5);
					holder.levelText.setText(type);
				} else if (dto.getHospType().equals("6")) {
					String type = context.getResources().getString(
							R.string.nx_advance_hos_type6);
					holder.levelText.setText(type);
				} else if (dto.getHospType().equals("7")) {
					String type = context.getResources().getString(
							R.string.nx_advance_hos_type7);
					holder.levelText.setText(type);
				} else if (dto.getHospType().equals("8")) {
					String type = context.getResources().getString(
							R.string.nx_advance_hos_type8);
					holder.levelText.setText(type);
				} else if (dto.getHospType().equals("9")) {
					String type = context.getResources().getString(
							R.string.nx_advance_hos_type9);
					holder.levelText.setText(type);
				} else if (dto.getHospType().equals("10")) {
					String type = context.getResources().getString(
							R.string.nx_advance_hos_type10);
					holder.levelText.setText(type);
				} else if (dto.getHospType().equals("11")) {
					String type = context.getResources().getString(
							R.string.nx_advance_hos_type11);
					holder.levelText.setText(type);
				} else if (dto.getHospType().equals("12")) {
					String type = context.getResources().getString(
							R.string.nx_advance_hos_type12);
					holder.levelText.setText(type);
				} else if (dto.getHospType().equals("13")) {
					String type = context.getResources().getString(
							R.string.nx_advance_hos_type13);
					holder.levelText.setText(type);
				} else if (dto.getHospType().equals("14")) {
					String type = context.getResources().getString(
							R.string.nx_advance_hos_type14);
					holder.levelText.setText(type);
				} else if (dto.getHospType().equals("15")) {
					String type = context.getResources().getString(
							R.string.nx_advance_hos_type15);
					holder.levelText.setText(type);
				} else if (dto.getHospType().equals("16")) {
					String type = context.getResources().getString(
							R.string.nx_advance_hos_type16);
					holder.levelText.setText(type);
				} else if (dto.getHospType().equals("17")) {
					String type = context.getResources().getString(
							R.string.nx_advance_hos_type17);
					holder.levelText.setText(type);
				} else if (dto.getHospType().equals("18")) {
					String type = context.getResources().getString(
							R.string.nx_advance_hos_type18);
					holder.levelText.setText(type);
				} else if (dto.getHospType().equals("19")) {
					String type = context.getResources().getString(
							R.string.nx_advance_hos_type19);
					holder.levelText.setText(type);
				} else if (dto.getHospType().equals("20")) {
					String type = context.getResources().getString(
							R.string.nx_advance_hos_type20);
					holder.levelText.setText(type);
				} else if (dto.getHospType().equals("21")) {
					String type = context.getResources().getString(
							R.string.nx_advance_hos_type21);
					holder.levelText.setText(type);
				} else if (dto.getHospType().equals("22")) {
					String type = context.getResources().getString(
							R.string.nx_advance_hos_type22);
					holder.levelText.setText(type);
				}
			}else if(!TextUtils.isEmpty(dto.getHospLevel())){
				if (dto.getHospType().equals("0")) {
					String type = context.getResources().getString(
							R.string.nx_advance_hos_type0);
					holder.typeText.setText(type);
				} else if (dto.getHospType().equals("1")) {
					String type = context.getResources().getString(
							R.string.nx_advance_hos_type1);
					holder.typeText.setText(type);
				} else if (dto.getHospType().equals("2")) {
					String type = context.getResources().getString(
							R.string.nx_advance_hos_type2);
					holder.typeText.setText(type);
				} else if (dto.getHospType().equals("3")) {
					String type = context.getResources().getString(
							R.string.nx_advance_hos_type3);
					holder.typeText.setText(type);
				} else if (dto.getHospType().equals("4")) {
					String type = context.getResources().getString(
							R.string.nx_advance_hos_type4);
					holder.typeText.setText(type);
				} else if (dto.getHospType().equals("5")) {
					String type = context.getResources().getString(
							R.string.nx_advance_hos_type5);
					holder.typeText.setText(type);
				} else if (dto.getHospType().equals("6")) {
					String type = context.getResources().getString(
							R.string.nx_advance_hos_type6);
					holder.typeText.setText(type);
				} else if (dto.getHospType().equals("7")) {
					String type = context.getResources().getString(
							R.string.nx_advance_hos_type7);
					holder.typeText.setText(type);
				} else if (dto.getHospType().equals("8")) {
					String type = context.getResources().getString(
							R.string.nx_advance_hos_type8);
					holder.typeText.setText(type);
				} else if (dto.getHospType().equals("9")) {
					String type = context.getResources().getString(
							R.string.nx_advance_hos_type9);
					holder.typeText.setText(type);
				} else if (dto.getHospType().equals("10")) {
					String type = context.getResources().getString(
							R.string.nx_advance_hos_type10);
					holder.typeText.setText(type);
				} else if (dto.getHospType().equals("11")) {
					String type = context.getResources().getString(
							R.string.nx_advance_hos_type11);
					holder.typeText.setText(type);
				} else if (dto.getHospType().equals("12")) {
					String type = context.getResources().getString(
							R.string.nx_advance_hos_type12);
					holder.typeText.setText(type);
				} else if (dto.getHospType().equals("13")) {
					String type = context.getResources().getString(
							R.string.nx_advance_hos_type13);
					holder.typeText.setText(type);
				} else if (dto.getHospType().equals("14")) {
					String type = context.getResources().getString(
							R.string.nx_advance_hos_type14);
					holder.typeText.setText(type);
				} else if (dto.getHospType().equals("15")) {
					String type = context.getResources().getString(
							R.string.nx_advance_hos_type15);
					holder.typeText.setText(type);
				} else if (dto.getHospType().equals("16")) {
					String type = context.getResources().getString(
							R.string.nx_advance_hos_type16);
					holder.typeText.setText(type);
				} else if (dto.getHospType().equals("17")) {
					String type = context.getResources().getString(
							R.string.nx_advance_hos_type17);
					holder.typeText.setText(type);
				} else if (dto.getHospType().equals("18")) {
					String type = context.getResources().getString(
							R.string.nx_advance_hos_type18);
					holder.typeText.setText(type);
				} else if (dto.getHospType().equals("19")) {
					String type = context.getResources().getString(
							R.string.nx_advance_hos_type19);
					holder.typeText.setText(type);
				} else if (dto.getHospType().equals("20")) {
					String type = context.getResources().getString(
							R.string.nx_advance_hos_type20);
					holder.typeText.setText(type);
				} else if (dto.getHospType().equals("21")) {
					String type = context.getResources().getString(
							R.string.nx_advance_hos_type21);
					holder.typeText.setText(type);
				} else if (dto.getHospType().equals("22")) {
					String type = context.getResources().getString(
							R.string.nx_advance_hos_type22);
					holder.typeText.setText(type);
				}
			}
		}else{
			// The type field is blanked when the type is empty or shown in the level field; with a
			// known level, an unmapped type keeps the old text.
			holder.typeText.setText("");
		}

		// The separator stays only when both level and type are non-empty; level "2" with an empty
		// type, for example, hides it.
		if (TextUtils.isEmpty(dto.getHospLevel()) || TextUtils.isEmpty(dto.getHospType())) {
			holder.separator.setVisibility(View.GONE);
		}

		log.d("NXFindDepartmentAdapter", "patientCount = " + dto.getPatientCount());
		// The patient count string is shown as received, and a null or empty count shows "0"
		// instead.
		if (!TextUtils.isEmpty(dto.getPatientCount())) {
			holder.countText.setText(dto.getPatientCount());
		}else{
			holder.countText.setText("0");
		}

		if (dto.getDeptDtos() != null) {
			// Several departments are joined with commas: names A, B and C build ",A,B,C" in the
			// loop, and substring(1) drops the leading comma to give "A,B,C".
			if (dto.getDeptDtos().size() > 1) {
				String name = "";
				for (int i = 0; i < dto.getDeptDtos().size(); i++) {
					name = name + "," + dto.getDeptDtos().get(i).getDeptName();
				}
				name = name.substring(1);
				log.d("NXFindDepartmentAdapter", "name name is = " + name);
				holder.deptText.setText(name);
			} else {
				// An empty department list shows no text; a null list leaves the previous row's
				// text.
				holder.deptText.setText(dto.getDeptDtos().isEmpty() ? "" : dto.getDeptDtos().get(0).getDeptName());
			}
		}

		// For "1" the button is shown and a new listener bound to this row's record replaces the
		// one a recycled row carried. "0" or an empty value hides it, and any other value leaves
		// its visibility as it was.
		if (!TextUtils.isEmpty(dto.getIsSupportReg())) {
			if (dto.getIsSupportReg().equals("1")) {
				holder.regButton.setVisibility(View.VISIBLE);
				holder.regButton.setOnClickListener(new RegClickListener(this,
						dto));
			} else if (dto.getIsSupportReg().equals("0")) {
				holder.regButton.setVisibility(View.GONE);
			}
		}else{
			holder.regButton.setVisibility(View.GONE);
		}

		return convertView;
	};

	/**
	 * Static nested holder, so it keeps no reference to the adapter; its fields are filled once
	 * per inflated row and reused every time that row is recycled.
	 */
	public static class ViewHolder {
		ImageView logoView;
	
		TextView  nameText;
		TextView levelText;
		TextView  typeText;
		TextView  extraText;
		TextView countText;
		TextView deptText;
		TextView regButton;
		TextView  separator;
	}
}
