/*
 * Builds a hospital list with sticky letter headers and a fast-scroll index. The constructor
 * copies the input and sorts it by each name's first pinyin letter. It stores every row's letter
 * in letters and each letter run's starting row in mSectionIndices, with that run's letter in
 * mSectionLetters. The header and section methods read only these structures. Tapping a row opens
 * BindMedCardActivity with the hospital's id, its name and the constructor's patientId. The data
 * is fixed after construction, and nothing here rebuilds the index.
 */
package com.neusoft.healthcarebao.appointment.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.appointment.model.HospitalListDto;
import com.neusoft.niox.main.guide.citylist.model.CharacterParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * 绑定就诊卡时选择医院：按医院名称拼音首字母分组，点击进入绑卡页面
 */
public class SelectBindMedHospAdapter extends BaseAdapter implements StickyListHeadersAdapter, SectionIndexer {

	private final Context mContext;
	private LayoutInflater mInflater;
	private List<HospitalListDto> hospList;
	private List<Character> letters = new ArrayList<Character>();
	private String patientId;
	private int[] mSectionIndices;
	private Character[] mSectionLetters;

	public SelectBindMedHospAdapter(Context context, List<HospitalListDto> list, String patientId) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		this.patientId = patientId;
		// Copying keeps the caller's list from being reordered by the sort; later changes to the
		// caller's list are not seen.
		hospList = new ArrayList<HospitalListDto>();
		if (list != null) {
			hospList.addAll(list);
		}
		final CharacterParser characterParser = CharacterParser.getInstance();
		// Only the single letter is compared. Collections.sort is stable, so hospitals with the
		// same letter keep their input order. "#" sorts before "A" because '#' is 35 and 'A' is
		// 65.
		Collections.sort(hospList, new Comparator<HospitalListDto>() {
			@Override
			public int compare(HospitalListDto lhs, HospitalListDto rhs) {
				return letterOf(characterParser, lhs).compareTo(letterOf(characterParser, rhs));
			}
		});
		List<Integer> indices = new ArrayList<Integer>();
		for (int i = 0; i < hospList.size(); i++) {
			char c = letterOf(characterParser, hospList.get(i)).charAt(0);
			letters.add(c);
			// A new section starts at row 0 and wherever the letter changes. For example, letters
			// A, A, B, D, D give indices [0, 2, 3] and section letters [A, B, D].
			if (i == 0 || letters.get(i - 1) != c) {
				indices.add(i);
			}
		}
		mSectionIndices = new int[indices.size()];
		mSectionLetters = new Character[indices.size()];
		for (int i = 0; i < indices.size(); i++) {
			mSectionIndices[i] = indices.get(i);
			mSectionLetters[i] = letters.get(indices.get(i));
		}
	}

	/**
	 * 医院名称拼音的首字母(大写)，非字母归为"#"
	 */
	private static String letterOf(CharacterParser parser, HospitalListDto dto) {
		// The name goes through the parser's getSelling, and only the first character of its
		// result is used.
		String pinyin = parser.getSelling(dto.getName());
		String letter = pinyin.length() == 0 ? "#" : pinyin.substring(0, 1).toUpperCase();
		// Anything other than a single A–Z letter becomes "#". For example, a result starting "b"
		// gives "B", while one starting with a digit gives "#".
		return letter.matches("[A-Z]") ? letter : "#";
	}

	@Override
	public int getCount() {
		return hospList.size();
	}

	@Override
	public Object getItem(int position) {
		return hospList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TextView text;
		if (convertView == null) {
			// Inflating against the parent without attaching lets the row take its layout params
			// from the list.
			convertView = mInflater.inflate(R.layout.listview_content, parent, false);
		}
		text = (TextView) convertView.findViewById(R.id.text1);
		final HospitalListDto dto = hospList.get(position);
		text.setText(dto.getName());
		// The listener is reattached on every bind, so a recycled row opens the hospital it now
		// shows rather than the one it was first built for.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, BindMedCardActivity.class);
				intent.putExtra("hospId", dto.getHospId());
				intent.putExtra("hospName", dto.getName());
				intent.putExtra("patientId", patientId);
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.listview_header, parent, false);
		}
		TextView text = (TextView) convertView.findViewById(R.id.text1);
		// Shows the row's own letter. Rows with the same letter share one sticky header because
		// getHeaderId gives them the same id.
		text.setText(String.valueOf(letters.get(position)));
		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		// The letter's character code is the header id, for example 'A' gives 65 and '#' gives 35.
		return letters.get(position);
	}

	@Override
	public Object[] getSections() {
		return mSectionLetters;
	}

	@Override
	public int getPositionForSection(int section) {
		for (int i = 0; i < letters.size(); i++) {
			// The argument is matched against the stored letters as a character code. For example,
			// 66 finds the first row whose letter is 'B'. The method returns -1 when no row has
			// that letter.
			if (letters.get(i) == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Finds the first section that starts after the position and returns the section before
		// it. With starts [0, 2, 3], position 1 gives 0 and position 5 gives 2. An empty list
		// returns -1.
		for (int i = 0; i < mSectionIndices.length; i++) {
			if (position < mSectionIndices[i]) {
				return i - 1;
			}
		}
		return mSectionIndices.length - 1;
	}
}
