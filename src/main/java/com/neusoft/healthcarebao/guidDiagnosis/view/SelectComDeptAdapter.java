/*
 * Backs a sticky-header, letter-indexed list of common departments. The constructor sorts the
 * given department list in place by sort letters, copies the names into a parallel array, and
 * derives section start positions and section letters from it. getHeaderId groups rows by the
 * first character of each item's sort letters, and the SectionIndexer methods map between those
 * letters, section numbers and positions. Tapping a row saves the chosen department id in the
 * "User" preferences, blanks the stored dept id and name, and opens SelectHospActivity with that
 * id and the city given at construction. The name array and departList must stay index-aligned,
 * because lookups use one position for both.
 */
package com.neusoft.healthcarebao.guidDiagnosis.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.appointment.view.SelectHospActivity;
import com.neusoft.healthcarebao.guidDiagnosis.model.ComDeptDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class SelectComDeptAdapter extends BaseAdapter implements
		StickyListHeadersAdapter, SectionIndexer {

	/**
	 * Department names in sorted order: index i holds the name of departList.get(i), and the array
	 * length is what getCount reports.
	 */
	private String[] mCountries;
	private LayoutInflater mInflater;
	/**
	 * Positions where each section starts, as computed by getSectionIndices; null when the list is
	 * empty.
	 */
	private int[] mSectionIndices;
	private Character[] mSectionLetters;
	private final Context mContext;
	private String cityName;
	private String cityId;
	char lastFirstChar; // 上个首字母，如果与当前的不同，则新增一个分组

	private List<ComDeptDto> departList;

	public SelectComDeptAdapter(Context context, List<ComDeptDto> departList, String cityName, String cityId) {
		mContext = context;
		this.departList = departList;

		mInflater = LayoutInflater.from(context);
		mCountries = new String[departList.size()];
		this.cityName = cityName;
		this.cityId = cityId;
		// The caller's list is sorted in place before the names are copied, so the name array and
		// departList line up by position.
		Collections.sort(departList, new Comparator<ComDeptDto>() {
			@Override
			public int compare(ComDeptDto o1, ComDeptDto o2) {
				// "@" goes before everything and "#" after everything; any other pair is ordered
				// by its sort letters. Items with equal sort letters compare as 0.
				if (o1.getSortLetters().equals(o2.getSortLetters())) {
					return 0;
				} else if (o1.getSortLetters().equals("@") || o2.getSortLetters().equals("#")) {
					return -1;
				} else if (o1.getSortLetters().equals("#") || o2.getSortLetters().equals("@")) {
					return 1;
				} else {
					return o1.getSortLetters().compareTo(o2.getSortLetters());
				}
			}
		});

		for (int i = 0; i < departList.size(); i++) {
			mCountries[i] = departList.get(i).getComDeptName();
		}

		// Indices must be built first, because getSectionLetters reads mSectionIndices.
		mSectionIndices = getSectionIndices();
		mSectionLetters = getSectionLetters();

	}

	/**
	 * Position 0 always starts a section. A later row starts one only when its name begins with a
	 * character in the pattern's range and its first sort letter differs from the current
	 * section's. Rows that don't match the pattern never start a section. Example: sort letters A,
	 * A, B, B, C give [0, 2, 4]. Returns null for an empty list.
	 */
	private int[] getSectionIndices() {
		ArrayList<Integer> sectionIndices = new ArrayList<Integer>();
		if (mCountries.length != 0) {
			try {
				// A failure here is only printed, and lastFirstChar keeps its previous value.
				lastFirstChar = departList.get(0).getSortLetters().charAt(0);
			} catch (Exception e) {
				e.printStackTrace();
			}

			sectionIndices.add(0);

			Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
			Matcher m;
			for (int i = 1; i < mCountries.length; i++) {

				m = p.matcher(mCountries[i].charAt(0) + "");
				if (!m.matches()) {
					continue;
				}
				if (departList.get(i).getSortLetters().charAt(0) != lastFirstChar) {
					lastFirstChar = departList.get(i).getSortLetters().charAt(0);
					sectionIndices.add(i);
				}
			}
			int[] sections = new int[sectionIndices.size()];
			for (int i = 0; i < sectionIndices.size(); i++) {
				sections[i] = sectionIndices.get(i);
			}
			return sections;
		}
		return null;

	}

	/**
	 * For each section start, takes the first sort letter of that row; a start whose name does not
	 * match the pattern is skipped and its slot is left unassigned.
	 */
	private Character[] getSectionLetters() {
		if (mSectionIndices != null && mSectionIndices.length != 0) {
			Character[] letters = new Character[mSectionIndices.length];
			Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
			Matcher m;
			for (int i = 0; i < mSectionIndices.length; i++) {

				m = p.matcher(mCountries[mSectionIndices[i]].charAt(0) + "");
				if (!m.matches()) {
					continue;
				}
				letters[i] = departList.get(mSectionIndices[i]).getSortLetters().charAt(0);
			}
			return letters;
		}
		return null;
	}

	@Override
	public int getCount() {
		return mCountries.length;
	}

	@Override
	public Object getItem(int position) {
		return mCountries[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.listview_content_comdept, parent, false);
			holder.text = (TextView) convertView.findViewById(R.id.text1);
			holder.text2 = (TextView) convertView.findViewById(R.id.text2);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Only the first matching replacement applies. It changes the displayed text only, and
		// mCountries keeps the original name.
		if (mCountries[position].contains("兵")) {
			holder.text.setText(mCountries[position].replace("兵", "B"));
		} else if (mCountries[position].contains("\u8279")) {
			holder.text.setText(mCountries[position].replace("\u8279", "C"));
		} else {
			holder.text.setText(mCountries[position]);
		}
		// The description line is hidden when empty, so a recycled row doesn't keep an earlier
		// row's text.
		if (StringUtils.isNotEmpty(departList.get(position).getComDeptDesc())) {
			holder.text2.setVisibility(View.VISIBLE);
			holder.text2.setText(departList.get(position).getComDeptDesc());
		} else {
			holder.text2.setVisibility(View.GONE);
		}
		// A new listener is set on every bind, because the captured position changes when a view
		// is recycled.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// mContext must be an Activity, since it is cast both to build the intent and to
				// start it.
				Intent intent = new Intent((Activity) mContext, SelectHospActivity.class);
				intent.putExtra("comDeptId", departList.get(position).getComDeptId());
				intent.putExtra("cityName", cityName);
				intent.putExtra("cityId", cityId);
				SharedPreferences share = mContext.getSharedPreferences("User", Activity.MODE_PRIVATE);
				// Each preference write is committed separately and synchronously before the next
				// screen starts.
				share.edit().putString("comDeptId", departList.get(position).getComDeptId()).commit();
				share.edit().putString("deptId", "").commit();
				share.edit().putString("deptName", "").commit();
				((Activity) mContext).startActivity(intent);
			}
		});

		return convertView;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderViewHolder holder;
		if (convertView == null) {
			holder = new HeaderViewHolder();
			convertView = mInflater.inflate(R.layout.listview_header, parent, false);
			holder.text = (TextView) convertView.findViewById(R.id.text1);
			convertView.setTag(holder);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}
		// Falls back to the character with code 1 if reading the sort letter throws, so the header
		// still gets some text.
		Character head = 1;
		try {
			Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
			Matcher m = p.matcher(mCountries[position].charAt(0) + "");
			head = departList.get(position).getSortLetters().charAt(0);
		} catch (Exception e) {
			e.printStackTrace();
		}

		holder.text.setText(head + "");
		return convertView;
	}

	@Override
	public long getHeaderId(int position) {

		Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
		Matcher m = p.matcher(mCountries[position].charAt(0) + "");
		// The header id is the first sort letter's char code, e.g. 'A' gives 65, so adjacent rows
		// sharing that letter share one sticky header.
		Character letter = departList.get(position).getSortLetters().charAt(0);

		return letter;
	}

	@Override
	public int getPositionForSection(int section) {
		// A section value of 35 always maps to the top of the list.
		if (section == 35) {
			return 0;
		}
		// Otherwise returns the first position whose first sort letter's code equals section, or
		// -1 when none does.
		for (int i = 0; i < mCountries.length; i++) {
			Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
			Matcher m = p.matcher(mCountries[i].charAt(0) + "");
			if (departList.get(i).getSortLetters().charAt(0) == section) {
				return i;
			}
		}

		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Returns the index of the last section starting at or before position. With starts [0, 3,
		// 7], position 5 stops at i = 2 and returns 1; position 8 passes every start and returns
		// 2.
		for (int i = 0; i < mSectionIndices.length; i++) {
			if (position < mSectionIndices[i]) {
				return i - 1;
			}
		}
		return mSectionIndices.length - 1;
	}

	@Override
	public Object[] getSections() {
		return mSectionLetters;
	}

	/**
	 * Empties the displayed arrays without touching departList, so getCount becomes 0.
	 */
	public void clear() {
		mCountries = new String[] {};
		mSectionIndices = new int[] {};
		mSectionLetters = new Character[] {};
		notifyDataSetChanged();
	}

	/**
	 * Rebuilds the sections from the current mCountries and departList; it does not refill
	 * mCountries.
	 */
	public void restore() {
		mSectionIndices = getSectionIndices();
		mSectionLetters = getSectionLetters();
		notifyDataSetChanged();
	}
	class HeaderViewHolder {
		TextView text;
	}

	class ViewHolder {
		TextView text;
		TextView text2;
	}

}
