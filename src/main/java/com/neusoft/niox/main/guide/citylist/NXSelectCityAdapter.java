/*
 * Feeds a sticky-header city list with one row per SortCityDto. Row 0 holds a three-column grid of
 * hot cities, and every later row shows a city name grouped under the uppercase pinyin initial of
 * its first character. The constructor copies names and ids into arrays that run parallel to
 * sortCities and builds the hot-city lists. It then computes the section start positions and their
 * letters, in that order, because the letters read the positions. Tapping a grid cell or a row
 * saves the chosen name in preferences, puts the name, id and a has-city flag into an Intent, and
 * finishes the hosting activity with NXSelectCityActivity.RESULCODE.
 */
package com.neusoft.niox.main.guide.citylist;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.guide.citylist.model.SortCityDto;
import com.neusoft.niox.utils.Char2Pinyin;
import com.telralor.api1.tf.resp.CityDto;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.logic.utils.LogUtils;
import com.telralor.ui.layout.AutoScaleRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class NXSelectCityAdapter extends BaseAdapter implements
		StickyListHeadersAdapter, SectionIndexer {

	LogUtils logger = LogUtils.getLog();
	private final Context context;
	private LayoutInflater inflater;
	/**
	 * Indexed by list position in step with sortCities; getCount, the header methods and both
	 * click handlers read it by position.
	 */
	private String[] cityNames;

	/**
	 * Start index of each run of names sharing a pinyin initial, or null when no name yields an
	 * initial.
	 */
	private int[] sectionPositions;
	private Character[] sectionLetters;
	private List<SortCityDto> sortCities;
	private boolean hideHeader;
	int hotCityWidth;
	/**
	 * hotCityMaps, hotCityLabels and cityIds are appended together, so index i in each list
	 * describes the same grid cell. Index 0 is the "all" entry, which has an empty id.
	 */
	private List<Map<String, String>> hotCityMaps;
	private List<Map<String, String>> hotCityLabels;
	private List<String> cityIds;
	private String[] cityIdArray;

	/**
	 * cityList must be non-empty because get(0) is read for logging before any check, and context
	 * must be an Activity for the screen-width cast.
	 */
	public NXSelectCityAdapter(Context context, List<SortCityDto> cityList,
			List<CityDto> hotCityList, boolean hideHeader) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.cityNames = new String[cityList.size()];
		context.getResources().getStringArray(R.array.hot_cities);
		logger.d("NXSelectCityAdapter", cityList.get(0).getCity()
				+ " : cityList.get(0).getCity()");

		this.sortCities = cityList;
		this.hideHeader = hideHeader;
		final int padding = (int) context.getResources().getDimension(
				R.dimen.padding_LR_23);
		// Each hot-city column gets a third of the screen width minus both side paddings; for
		// example, a width of 1080 with padding 30 gives (1080 - 60) / 3 = 340.
		hotCityWidth = (((Activity) context).getWindowManager()
				.getDefaultDisplay().getWidth() - 2 * padding) / 3;
		Log.i("info", hotCityWidth + " : hotCityScrollViewWidth");
		hotCityMaps = new ArrayList<Map<String, String>>();
		hotCityLabels = new ArrayList<Map<String, String>>();
		cityIds = new ArrayList<String>();
		Map<String, String> allMap = new HashMap<String, String>();
		allMap.put("cityName", context.getResources().getString(R.string.hosps_all));
		hotCityMaps.add(allMap);

		Map<String, String> allLabel = new HashMap<String, String>();
		allLabel.put("cityName", context.getResources()
				.getString(R.string.hosps_all));
		hotCityLabels.add(allLabel);
		cityIds.add("");
		// Only entries whose getHotCity() equals 1 are added. Labels drop the city suffix string
		// for display, while the maps keep the full name that the grid click returns.
		if (hotCityList != null) {
			for (int i = 1; i < hotCityList.size(); i++) {
				if (1 == hotCityList.get(i).getHotCity()) {
					Map<String, String> map = new HashMap<String, String>();
					map.put("cityName", hotCityList.get(i).getCity());
					hotCityMaps.add(map);

					Map<String, String> label = new HashMap<String, String>();
					label.put("cityName", (hotCityList.get(i).getCity()
							.replace(context.getResources().getString(
									R.string.city), "")));
					hotCityLabels.add(label);
					cityIds.add(hotCityList.get(i).getCityId());

				}
			}
		}
		if (cityList != null && cityList.size() > 0) {
			cityIdArray = new String[cityList.size()];
			for (int i = 0; i < cityList.size(); i++) {
				cityNames[i] = cityList.get(i).getCity();
				cityNames[i].replace(
						this.context.getString(R.string.gut),
						this.context.getString(R.string.gut_replaced)).replace(
						"\\s*", "");
				cityIdArray[i] = cityList.get(i).getCityId();
			}
		}
		hotCityMaps.size();
		// Must run before getSectionLetters, which reads the sectionPositions field assigned here.
		sectionPositions = getSectionPositions();
		sectionLetters = getSectionLetters();

	}

	/**
	 * Records index 0 when the first name has a pinyin initial, then each later index whose pinyin
	 * first character differs from the last recorded letter. Names that are empty or have no
	 * initial are skipped and do not start a new section.
	 */
	private int[] getSectionPositions() {

		List<Integer> positionList = new ArrayList<Integer>();
		if (cityNames == null || cityNames.length <= 0) {
			return null;
		}

		char temp = 0;
		if (!TextUtils.isEmpty(cityNames[0])
				&& cityNames[0].charAt(0) != 0
				&& Char2Pinyin.str2Pinyin(cityNames[0].charAt(0))
						.toUpperCase().charAt(0) != 0) {

			temp = Char2Pinyin.str2Pinyin(cityNames[0].charAt(0))
					.toUpperCase().charAt(0);
			positionList.add(0);
		}

		for (int i = 1; i < cityNames.length; i++) {
			if (TextUtils.isEmpty(cityNames[i]) || cityNames[i].charAt(0) == 0
					|| Char2Pinyin.str2Pinyin(cityNames[i].charAt(0)).charAt(0) == 0) {
				continue;
			}
			if (Char2Pinyin.str2Pinyin(cityNames[i].charAt(0)).charAt(0) != temp) {
				temp = Char2Pinyin.str2Pinyin(cityNames[i].charAt(0))
						.toUpperCase().charAt(0);
				positionList.add(i);
			}
		}

		// Stays null when nothing was recorded, and getSectionLetters treats that as having no
		// sections.
		int[] positions = null;
		if (positionList.size() > 0) {
			positions = new int[positionList.size()];
			for (int i = 0; i < positionList.size(); i++) {
				positions[i] = positionList.get(i);
			}
		}

		return positions;
	}

	/**
	 * Turns each section start into the uppercase pinyin initial of the name there; a slot whose
	 * name yields no initial stays null.
	 */
	private Character[] getSectionLetters() {
		if (sectionPositions != null && sectionPositions.length > 0) {
			Character[] sectionLetters = new Character[sectionPositions.length];
			for (int i = 0; i < sectionPositions.length; i++) {
				if (!TextUtils.isEmpty(cityNames[sectionPositions[i]])
						&& cityNames[sectionPositions[i]].charAt(0) != 0
						&& Char2Pinyin
								.str2Pinyin(cityNames[sectionPositions[i]]
										.charAt(0)).toUpperCase().charAt(0) != 0) {
					sectionLetters[i] = Char2Pinyin
							.str2Pinyin(cityNames[sectionPositions[i]].charAt(0))
							.toUpperCase().charAt(0);
				}
			}
			return sectionLetters;
		}
		return null;
	}

	/**
	 * Empty arrays make getCount return 0; sortCities and the hot-city lists are left untouched.
	 */
	public void clear() {
		cityNames = new String[0];
		sectionPositions = new int[0];
		sectionLetters = new Character[0];
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		int len = 0;

		if (cityNames == null) {
			return len;
		} else if (cityNames.length > 0) {
			len = cityNames.length;
		}

		return len;
	}

	/**
	 * The header id is the char code of the uppercase pinyin initial, so consecutive rows with the
	 * same initial share one sticky header; initial 'B', for example, gives 66. A null array, an
	 * empty name or a missing initial gives -1.
	 */
	@Override
	public long getHeaderId(int position) {
		long headId = -1;
		if (cityNames == null || TextUtils.isEmpty(cityNames[position])
				|| cityNames[position].charAt(0) == 0
				|| Char2Pinyin.str2Pinyin(cityNames[position].charAt(0))
						.toUpperCase().charAt(0) == 0) {
			return headId;
		}

		headId = Char2Pinyin.str2Pinyin(cityNames[position].charAt(0))
				.toUpperCase().charAt(0);
		return headId;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		NXSelectCityAdapter.HeaderViewHolder holder;
		if (convertView == null) {
			holder = new NXSelectCityAdapter.HeaderViewHolder();
			convertView = inflater.inflate(R.layout.listview_header, parent,
					false);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}

		// Computed for every position; for position 0 the text is replaced by the hot-city title
		// below.
		char headChar = Char2Pinyin.str2Pinyin(cityNames[position].charAt(0))
				.toUpperCase().charAt(0);
		if (hideHeader) {
			holder.headerView.setVisibility(View.GONE);
		} else {
			holder.headerView.setVisibility(View.VISIBLE);
		}

		// Row 0's header shows the hot-city title and gets a 20-unit top margin through scaled
		// layout params.
		if (position == 0) {
			holder.headerView.setText(context.getResources().getString(
					R.string.hot_city));

			RelativeLayout.LayoutParams params = new AutoScaleRelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 20, 0, 0);
			convertView.setLayoutParams(params);
		} else {
			holder.headerView.setText(headChar + "");
		}

		return convertView;
	}

	@Override
	public Object getItem(int position) {
		return cityNames[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Scans rows from the top and returns the first row whose uppercased sort letter has a char
	 * code equal to sectionIndex, or -1 if none does; sectionIndex 67 matches the first row sorted
	 * under 'C'.
	 */
	@Override
	public int getPositionForSection(int sectionIndex) {
		for (int i = 0; i < getCount(); i++) {
			char firstChar = sortCities.get(i).getSortLetters().toUpperCase()
					.charAt(0);
			if (firstChar == sectionIndex) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Returns the char code of the row's sort letter, so a row sorted under 'A' gives 65.
	 */
	@Override
	public int getSectionForPosition(int position) {
		return sortCities.get(position).getSortLetters().charAt(0);
	}

	@Override
	public Object[] getSections() {
		return sectionLetters;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		logger.d("NXSelectCityAdapter",
				sortCities.get(position).getCity() + " : position:" + position);
		ContentViewHolder holder;
		if (convertView == null) {
			holder = new ContentViewHolder();
			convertView = inflater.inflate(R.layout.listview_content_city,
					parent, false);

			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ContentViewHolder) convertView.getTag();
		}

		if (sortCities.get(position) != null) {
			// Rows after the first show the name with the gut string replaced and the city suffix
			// removed.
			if (position != 0) {
				holder.nameView.setText(cityNames[position]
						.replace(
								this.context.getString(R.string.gut),
								this.context
										.getString(R.string.gut_replaced))
						.replace(this.context.getString(R.string.city), ""));
				holder.nameView.setVisibility(View.VISIBLE);
				holder.hotCityGrid.setVisibility(View.GONE);
				holder.cityLayout.setVisibility(View.VISIBLE);
			} else {
				// Row 0 hides the name and city layout and shows the grid unless hideHeader is
				// set; the grid's adapter and listener are rebuilt on each bind.
				if (hideHeader) {
					holder.hotCityGrid.setVisibility(View.GONE);
				} else {
					holder.hotCityGrid.setVisibility(View.VISIBLE);
				}
				holder.nameView.setVisibility(View.GONE);
				holder.cityLayout.setVisibility(View.GONE);
				holder.hotCityGrid.setNumColumns(3);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				holder.hotCityGrid.setLayoutParams(params);
				holder.hotCityGrid.setColumnWidth(hotCityWidth);
				// Binds the "cityName" value of each label map into textView1 of one grid cell.
				SimpleAdapter adapter = new SimpleAdapter(context,
						hotCityLabels, R.layout.city_gridview_item,
						new String[] { "cityName" }, new int[] {
								R.id.textView1, });
				holder.hotCityGrid.setAdapter(adapter);
				holder.hotCityGrid
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								// This position is the grid cell index, which shadows the row
								// position; it indexes hotCityMaps and cityIds, which stay
								// aligned.
								String cityName = hotCityMaps.get(position).get(
										"cityName");
								logger.d("NXSelectCityAdapter", cityName
										+ " :in getview in gridview");
								Intent i = new Intent();

								// The regex removes every whitespace character from the saved
								// name.
								NXThriftPrefUtils.putCityName(context,
										cityName.replaceAll("\\s*", ""));

								boolean hasCity = false;
								// When the full name contains the city suffix, the extra carries
								// the name without it and ISHAVECITY is true; otherwise only the
								// gut string is replaced and the flag is false.
								if (cityName.contains(context
										.getString(R.string.city))) {
									i.putExtra(
											"",
											cityName
													.replace(
															context.getString(R.string.gut),
															context.getString(R.string.gut_replaced))
													.replace(
															context.getString(R.string.city),
															""));

									hasCity = true;
								} else {
									i.putExtra(
											"",
											cityName
													.replace(
															context.getString(R.string.gut),
															context.getString(R.string.gut_replaced)));

									hasCity = false;
								}

								i.putExtra("adCode", cityIds.get(position));
								i.putExtra("ISHAVECITY", hasCity);
								((NXSelectCityActivity) context).setResult(
										NXSelectCityActivity.RESULCODE, i);
								((NXSelectCityActivity) context).finish();
							}
						});
			}

			holder.nameView.setTextColor(Color.BLACK);
		}

		// Set on every row, row 0 included. It takes the name from cityNames and the id from
		// sortCities at this position, and unlike the grid path it saves the name without
		// stripping whitespace.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				NXThriftPrefUtils.putCityName(context, cityNames[position]
						.replace(context.getString(R.string.gut),
								context.getString(R.string.gut_replaced)));
				boolean hasCity = false;
				if (cityNames[position].contains(context
						.getString(R.string.city))) {
					i.putExtra(
							"",
							cityNames[position]
									.replace(
											context.getString(R.string.gut),
											context.getString(R.string.gut_replaced))
									.replace(
											context.getString(R.string.city),
											""));

					hasCity = true;
				} else {
					i.putExtra(
							"",
							cityNames[position]
									.replace(
											context.getString(R.string.gut),
											context.getString(R.string.gut_replaced)));
					hasCity = false;
				}

				i.putExtra("adCode", sortCities.get(position).getCityId());

				i.putExtra("ISHAVECITY", hasCity);
				((Activity) context).setResult(NXSelectCityActivity.RESULCODE, i);
				((Activity) context).finish();

			}
		});

		return convertView;
	}

	/**
	 * Recomputes sections from the current cityNames, so after clear both results are null.
	 */
	public void restore() {
		sectionPositions = getSectionPositions();
		sectionLetters = getSectionLetters();
		notifyDataSetChanged();
	}

	/**
	 * The view fields are filled by ViewUtils.inject from the annotated ids when a row is first
	 * inflated.
	 */
	class HeaderViewHolder {

		@ViewInject(R.id.tv_header)
		TextView headerView;
	}

	class ContentViewHolder {
		@ViewInject(R.id.tv_name)
		TextView nameView;
		@ViewInject(R.id.gridView)
		GridView hotCityGrid;
		@ViewInject(R.id.city_rl)
		AutoScaleRelativeLayout cityLayout;

	}

}
