/*
 * Feeds the sticky-header department list and its side index bar. The constructor sorts the given
 * list in place by sort letter, with "@" first and "#" last, copies the names into a parallel
 * array, and computes where each section starts and which letter it carries. Header ids and header
 * text come from the first character of each row's sort letters, and the SectionIndexer methods
 * map side-bar letters to list positions. Tapping a row opens RegisterListActivity for that
 * department and saves the department and hospital into the "User" preferences. The context passed
 * in must be a SelectAllDeptActivity.
 */
package com.neusoft.healthcarebao.appointment.view;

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
import com.neusoft.healthcarebao.appointment.model.GetRegDepartmentsDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * StickyListHeaders Adapter implementation
 */
public class SelectAllDeptAdapter extends BaseAdapter implements
		StickyListHeadersAdapter, SectionIndexer {

    private final Context mContext;
    /**
     * Department names in sorted order, matched by position with departList.
     */
    private String[] mCountries;
    private int[] mSectionIndices;
    private Character[] mSectionLetters;
    private LayoutInflater mInflater;
    /**
     * Carries the previous section letter across the scan in getSectionIndices.
     */
    char lastFirstChar ;
    private Pattern p;
    private List<GetRegDepartmentsDto> departList ;
    Intent intent = null;
    private String hospName = "";
    private String hospId = "";
    private SharedPreferences sp = null;

    public SelectAllDeptAdapter(Context context, List<GetRegDepartmentsDto> dt) {
        mContext = context;
        // The cast requires a SelectAllDeptActivity context. The hospital values are copied once
        // here and used by every later row click.
        hospName = ((SelectAllDeptActivity)mContext).hospName;
        hospId = ((SelectAllDeptActivity)mContext).hospId;
        departList = dt;
        mInflater = LayoutInflater.from(context);
        mCountries = new String[dt.size()];
        sp = mContext.getSharedPreferences("User", Context.MODE_PRIVATE);
        // Sorts the caller's list itself. Equal letters give 0; lhs "@" or rhs "#" gives -1; lhs
        // "#" or rhs "@" gives 1; otherwise plain string order. For example, "@" against "A" gives
        // -1 and "#" against "A" gives 1.
        Collections.sort(dt, new Comparator<GetRegDepartmentsDto>() {

			@Override
			public int compare(GetRegDepartmentsDto lhs,
					GetRegDepartmentsDto rhs) {
				// "@" 和 "#" 特殊处理，其余按排序字母比较
				if (lhs.getSortLetters().equals(rhs.getSortLetters())) {
					return 0;
				} else if (lhs.getSortLetters().equals("@")
						|| rhs.getSortLetters().equals("#")) {
					return -1;
				} else if (lhs.getSortLetters().equals("#")
						|| rhs.getSortLetters().equals("@")) {
					return 1;
				} else {
					return lhs.getSortLetters().compareTo(rhs.getSortLetters());
				}
			}
		});
        for(int i=0;i<dt.size();i++){
        	
        	mCountries[i] = dt.get(i).getDeptName(); 
        }
        mSectionIndices = getSectionIndices();
        mSectionLetters = getSectionLetters();
    }

    private int[] getSectionIndices() {
        ArrayList<Integer> sectionIndices = new ArrayList<Integer>();
        if(mCountries.length!=0){
        	try {
				// If the first sort letter is empty, the exception is printed and lastFirstChar
				// keeps its earlier value.
				lastFirstChar = departList.get(0).getSortLetters().charAt(0);
			} catch (Exception e) {
				e.printStackTrace();
			}
        	sectionIndices.add(0);
        	Pattern p = Pattern.compile("[\u4e00-\u9fa5]"); 
        	for (int i = 1; i < mCountries.length; i++) {
        		Matcher m = p.matcher(new StringBuilder().append(mCountries[i].charAt(0)).toString());
        		if(m.matches()){
        			if (departList.get(i).getSortLetters().charAt(0) != lastFirstChar) {
        				lastFirstChar = departList.get(i).getSortLetters().charAt(0);
        				sectionIndices.add(i);
        			}
        		}
        		
        	}
        	int[] sections  = new int[sectionIndices.size()];
            for (int i = 0; i < sectionIndices.size(); i++) {
            	sections[i] = sectionIndices.get(i);
            }
            return sections;
        } else {
        	return null;
		}
    }

    /**
     * Gives each section start its first sort letter. An entry stays null when the name at that
     * start does not begin with a character in the CJK range, which can only happen at position 0.
     */
    private Character[] getSectionLetters() {
    	if(mSectionIndices!=null&&mSectionIndices.length!=0){
    		Character[] letters = new Character[mSectionIndices.length];
        	Pattern p = Pattern.compile("[\u4e00-\u9fa5]"); 
            for (int i = 0; i < mSectionIndices.length; i++) {
            	Matcher m = p.matcher(new StringBuilder().append(mCountries[mSectionIndices[i]].charAt(0)).toString());
            	if(m.matches()){
            		letters[i] = departList.get(mSectionIndices[i]).getSortLetters().charAt(0);
            	}
            }
            return letters;
    	}else{
    		return null;
    	}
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
        // Row views are reused through the ViewHolder tag, so only the text and the click listener
        // are reset on each bind.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.listview_content, parent, false);
            holder.text = (TextView) convertView.findViewById(R.id.text1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.text.setText(mCountries[position]);
        // A new listener is set on each bind so that it captures this row's current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
        	public void onClick(View v) {
            	// The department id and name go both into the intent and into the "User"
            	// preferences. comDeptId is saved as an empty string, and commit writes
            	// synchronously.
            	Intent intent = new Intent(mContext,RegisterListActivity.class);
            	intent.putExtra("deptId", departList.get(position).getDeptID());
        		intent.putExtra("deptName", mCountries[position]);
        		mContext.startActivity(intent);
        		
        		SharedPreferences.Editor editor = sp.edit();
                editor.putString("deptId", departList.get(position).getDeptID());
                editor.putString("deptName",mCountries[position]);
                editor.putString("hospName", hospName);
                editor.putString("hospId", hospId);
                editor.putString("comDeptId", "");
                editor.commit();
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
        // c stays (char) 1 if the sort letters are empty or the lookup throws, so the header then
        // shows that character.
        char c = 1;
		try {
			Pattern p = Pattern.compile("[\u4e00-\u9fa5]"); 
	    	Matcher m = p.matcher( new StringBuilder().append(mCountries[position].charAt(0)).toString());
			c = departList.get(position).getSortLetters().charAt(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
        String headerText = "" + c;
        holder.text.setText(headerText);
        return convertView;
    }

    /**
     * Remember that these have to be static, postion=1 should always return
     * the same Id that is.
     */
    @Override
    public long getHeaderId(int position) {
        // the first sort letter of the department is the ID, headers are based upon it
    	Pattern p = Pattern.compile("[\u4e00-\u9fa5]"); 
    	Matcher m = p.matcher( new StringBuilder().append(mCountries[position].charAt(0)).toString());
        // Rows whose sort letters share a first character share an id and so one header; for
        // example, 'A' gives 65.
        return departList.get(position).getSortLetters().charAt(0);
    }

    class HeaderViewHolder {
    	TextView text;
    }

    class ViewHolder {
    	TextView text;
    }

	@Override
	public int getPositionForSection(int section) {
		// '#' (35) jumps to the top
		if(section==35){
			return 0;
		}
        // section is compared with the character code, so 'B' (66) returns the first row whose
        // sort letters start with B, or -1 if there is none.
        for (int i = 0; i < mCountries.length; i++) {
        	Pattern p = Pattern.compile("[\u4e00-\u9fa5]"); 
        	Matcher m = p.matcher( new StringBuilder().append(mCountries[i].charAt(0)).toString());
        	if(departList.get(i).getSortLetters().charAt(0)==section){
            	return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the index just before the first section start that lies past the position. With
        // starts [0, 2, 5], position 3 stops at i = 2 and returns 1. A position at or past the
        // last start returns the last index.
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
     * Empties the names and the section arrays but keeps departList, and the list redraws as
     * empty.
     */
    public void clear() {
        mCountries = new String[] {};
        mSectionIndices = new int[] {};
        mSectionLetters = new Character[] {};
        notifyDataSetChanged();
    }

    /**
     * Recomputes the sections from the current mCountries and departList, then redraws.
     */
    public void restore() {
        mSectionIndices = getSectionIndices();
        mSectionLetters = getSectionLetters();
        notifyDataSetChanged();
    }

}
