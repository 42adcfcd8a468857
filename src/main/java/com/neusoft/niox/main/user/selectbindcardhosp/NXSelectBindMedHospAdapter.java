/*
 * Binds SortHospDto rows to a sticky-header list and answers the section lookups that drive the
 * letter bar. Header rows group entries by the uppercased first letter of the pinyin of each
 * name's first character, while section lookup uses each entry's stored sort letter. The
 * constructor computes section start positions and letters once from the list it is given; restore
 * recomputes them and clear empties them without touching the list. Logos load through BitmapUtils
 * and are drawn as round bitmaps.
 */
package com.neusoft.niox.main.user.selectbindcardhosp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.utils.Char2Pinyin;
import com.neusoft.niox.utils.NXBitmapUtils;
import com.telralor.logic.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class NXSelectBindMedHospAdapter extends BaseAdapter implements
		StickyListHeadersAdapter, SectionIndexer {

	private LogUtils log = LogUtils.getLog();

	/**
	 * The caller's list itself, not a copy, so clearing or refilling it in the activity changes
	 * what this adapter shows.
	 */
	private List<SortHospDto> hosps;

	private LayoutInflater inflater;

	/**
	 * Start index of each letter group in hosps, or null when the list was empty at construction.
	 */
	private int[] sectionPositions;

	private Character[] sectionLetters;

	BitmapUtils bitmapUtils;

	StickyListHeadersListView listView;

	/**
	 * patientId is accepted but not stored.
	 */
	public NXSelectBindMedHospAdapter(Context ctx, List<SortHospDto> hosps,
			StickyListHeadersListView view, int patientId) {

		bitmapUtils = new BitmapUtils(ctx);
		this.listView = view;
		this.hosps = hosps;

		inflater = LayoutInflater.from(ctx);
		sectionPositions = computeSectionPositions();
		sectionLetters = computeSectionLetters();
	}

	/**
	 * Appends ".png" to the logo value and, once loaded, shows the bitmap rounded; a failed load
	 * leaves the view unchanged. Each call installs a new PauseOnScrollListener that pauses
	 * loading while scrolling but not while flinging, replacing any earlier one.
	 */
	private void loadLogo(final int position, final ImageView hospLogoView) {

		if (!TextUtils.isEmpty(hosps.get(position).getHospLogo())) {
			bitmapUtils.display(
					hospLogoView,
					hosps.get(position).getHospLogo() + ".png",
					new BitmapLoadCallBack<ImageView>() {

						@Override
						public void onLoadCompleted(ImageView arg0, String arg1,
								Bitmap arg2, BitmapDisplayConfig arg3,
								BitmapLoadFrom arg4) {
							arg0.setImageBitmap(NXBitmapUtils
									.toRoundBitmap(arg2));
						}

						@Override
						public void onLoadFailed(ImageView arg0, String arg1,
								Drawable arg2) {

						}
					});

			listView.setOnScrollListener(new PauseOnScrollListener(bitmapUtils,
					true, false));
		}
	}

	private void setTextOrEmpty(TextView tv, String str) {
		tv.setText(TextUtils.isEmpty(str) ? "" : str);
	}

	/**
	 * Records index 0 and every index where the first letter changes from the one before; letters
	 * A, A, B, C give positions 0, 2, 3. It relies on the list being sorted and on every name
	 * being non-empty.
	 */
	private int[] computeSectionPositions() {
		List<Integer> positions = new ArrayList<Integer>();

		if (hosps.size() == 0) {
			return null;
		}

		char previous = Char2Pinyin.str2Pinyin(hosps.get(0).getName().charAt(0))
				.toUpperCase().charAt(0);
		positions.add(0);

		for (int i = 1; i < hosps.size(); i++) {

			char letter = Char2Pinyin.str2Pinyin(hosps.get(i).getName().charAt(0))
					.charAt(0);

			if (letter != previous) {
				previous = Char2Pinyin.str2Pinyin(hosps.get(i).getName().charAt(0))
						.toUpperCase().charAt(0);
				positions.add(i);
			}
		}

		int[] pos = new int[positions.size()];
		for (int i = 0; i < positions.size(); i++) {
			pos[i] = positions.get(i);
		}
		return pos;
	}

	/**
	 * Parallel to sectionPositions: the letter at each group's start, so positions 0, 2, 3 over A,
	 * A, B, C give A, B, C.
	 */
	private Character[] computeSectionLetters() {
		if (sectionPositions == null || sectionPositions.length == 0) {
			return null;
		}

		Character[] letters = new Character[sectionPositions.length];

		for (int i = 0; i < sectionPositions.length; i++) {
			letters[i] = Char2Pinyin.str2Pinyin(
					hosps.get(sectionPositions[i]).getName().charAt(0))
					.toUpperCase().charAt(0);
		}
		return letters;
	}

	/**
	 * Empties the section arrays but leaves hosps, and so getCount, unchanged.
	 */
	public void clear() {
		sectionPositions = new int[0];
		sectionLetters = new Character[0];
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return hosps == null ? 0 : hosps.size();
	}

	/**
	 * The id is the char code of the uppercase letter, for example 66 for B, so neighbouring rows
	 * with the same letter share one header.
	 */
	@Override
	public long getHeaderId(int position) {

		return (long) Char2Pinyin.str2Pinyin(hosps.get(position).getName()
				.charAt(0)).toUpperCase().charAt(0);
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderViewHolder holder;
		if (convertView == null) {
			holder = new HeaderViewHolder();
			convertView = inflater.inflate(R.layout.listview_header, null,
					false);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}

		char letter = Char2Pinyin.str2Pinyin(hosps.get(position).getName()
				.charAt(0)).toUpperCase().charAt(0);
		holder.headerView.setText("" + letter);

		return convertView;
	}

	@Override
	public Object getItem(int position) {
		return hosps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {

			char first = hosps.get(i).getSortLetters().toUpperCase().charAt(0);
			if (first == section) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Returns the sort letter's char code, the same encoding getPositionForSection accepts.
	 */
	@Override
	public int getSectionForPosition(int position) {
		return hosps.get(position).getSortLetters().charAt(0);
	}

	@Override
	public Object[] getSections() {
		return sectionLetters;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder;
		if (convertView == null) {
			holder = new ItemViewHolder();
			convertView = inflater.inflate(R.layout.item_bindmed_hosp, null,
					false);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}

		if (hosps != null) {
			setTextOrEmpty(holder.nameView, hosps.get(position).getName());

			log.d("NXSelectBindMedHospAdapter", hosps.get(position).getLevel() + " :levle");
			setTextOrEmpty(holder.levelView, hosps.get(position).getLevel());
			setTextOrEmpty(holder.remarkView, hosps.get(position).getRemark());

			// The logo is cleared when absent so a recycled row does not keep the previous row's
			// image.
			if (!TextUtils.isEmpty(hosps.get(position).getHospLogo())) {
				loadLogo(position, holder.hospLogoView);
			} else {
				holder.hospLogoView.setImageDrawable(null);
			}

			// Opened "0" shows the not-open mark; with no opened value the mark is hidden.
			if (!TextUtils.isEmpty(hosps.get(position).getOpened())) {
				log.d("NXSelectBindMedHospAdapter", hosps.get(position).getOpened() + " : 获得开通医院");
				if (hosps.get(position).getOpened().equals("0")
) {
					holder.notOpenView.setVisibility(View.VISIBLE);
				} else {
					holder.notOpenView.setVisibility(View.GONE);
				}
			} else {
				holder.notOpenView.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	/**
	 * Recomputes the sections from the current list contents and redraws.
	 */
	public void restore() {
		sectionPositions = computeSectionPositions();
		sectionLetters = computeSectionLetters();
		notifyDataSetChanged();
	}

	class HeaderViewHolder {
		@ViewInject(R.id.tv_header)
		TextView headerView;

	}

	class ItemViewHolder {

		@ViewInject(R.id.iv_hosp_logo)
		ImageView hospLogoView;

		@ViewInject(R.id.iv_not_open)
		ImageView notOpenView;

		@ViewInject(R.id.tv_name)
		TextView nameView;



		@ViewInject(R.id.tv_level)
		TextView levelView;

		@ViewInject(R.id.tv_good)
		TextView remarkView;
	}

}
