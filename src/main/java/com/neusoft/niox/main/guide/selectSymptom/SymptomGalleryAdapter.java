/*
 * Binds diagnosis records to cover-flow items. Each item shows a likelihood, the disease name, the
 * diagnosis's symptoms and its departments, with colours cycling blue, pink and orange by
 * position. Every item gets the same layout params, built in the constructor from static sizes the
 * activity sets first. Inflated views are reused through a ViewHolder kept as the view's tag.
 */
package com.neusoft.niox.main.guide.selectSymptom;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.ui.coverflowgallery.NXCoverFlowAdapter;
import com.telralor.api1.tf.resp.Dept;
import com.telralor.api1.tf.resp.DiagDto;
import com.telralor.logic.utils.LogUtils;
import com.telralor.ui.layout.AutoScaleLinearLayout;
import com.telralor.ui.layout.AutoScaleRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动画廊的数据绑定Adapter
 * 
 */

public class SymptomGalleryAdapter extends NXCoverFlowAdapter {

	private static LogUtils		logger		   = LogUtils.getLog();

    /**
     * These stay 0 until the activity sets them, and they are read only in the constructor, so
     * later changes do not affect an existing adapter.
     */
    public static int itemWidth = 0;
    public static int itemHeight = 0;

    private Gallery.LayoutParams itemLayoutParams;

    private LayoutInflater inflater;

    private Context context;

    List<DiagDto> diagnoses;

    public class ViewHolder {
        @ViewInject(R.id.rl_percent_circle)
		private AutoScaleRelativeLayout	percentCircle;
        @ViewInject(R.id.tv_percent)
		private TextView				percentText;
        @ViewInject(R.id.tv_disease)
		private TextView				diseaseText;
        @ViewInject(R.id.ll_symptom_back)
		private AutoScaleLinearLayout	symptomBackLayout;
        @ViewInject(R.id.tv_symptom)
		private TextView				symptomText;
        @ViewInject(R.id.tv_symptom_result1)
		private TextView				resultText;
	}

	/**
	 * Keeps the list as given; a null list gives getCount of 0.
	 */
	public SymptomGalleryAdapter(Context context, List<DiagDto> diagsDtos) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);

		diagnoses = diagsDtos;

		itemLayoutParams = new Gallery.LayoutParams(itemWidth, itemHeight);
	}

	@Override
	public int getCount() {
		return diagnoses == null ? 0 : diagnoses.size();
	}

	@Override
	public Object getItem(int position) {
		return diagnoses.get(position);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getCoverFlowItem(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new view is inflated and injected only when none is recycled; otherwise its stored
		// holder is reused.
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.item_symptom_gallery, null);

			holder = new ViewHolder();
			ViewUtils.inject(holder, convertView);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Applied on every call, so recycled views also end up at the fixed item size.
		convertView.setLayoutParams(itemLayoutParams);
		bindItem(position, convertView, parent, holder);
		return convertView;
	}

	private void bindItem(int pos, View convertView, ViewGroup parent, ViewHolder holder) {
		DiagDto diag = diagnoses.get(pos);

		// Positions 0, 3, 6… are blue, 1, 4, 7… pink, and 2, 5, 8… orange, so the three branches
		// cover every non-negative position.
		if (pos % 3 == 0) {
			holder.percentCircle.setBackgroundResource(R.drawable.circle_self_check);
			holder.symptomBackLayout.setBackgroundColor(context.getResources().getColor(
					R.color.check_blue));
		} else if ((pos - 1) % 3 == 0) {
			holder.percentCircle.setBackgroundResource(R.drawable.circle_self_check_pink);
			holder.symptomBackLayout.setBackgroundColor(context.getResources().getColor(
					R.color.check_pink));
		} else if ((pos - 2) % 3 == 0) {
			holder.percentCircle.setBackgroundResource(R.drawable.ciecle_self_check_oringe);
			holder.symptomBackLayout.setBackgroundColor(context.getResources().getColor(
					R.color.check_oringe));
		}

		// A null record gets only the colours above; its text fields are not reset.
		if (diag != null) {

			if (!TextUtils.isEmpty(diag.getLikelihood())) {
				// Keeps only the whole-number part of the likelihood, so "85.3" shows as "85". A
				// value without a '.' is shown as it is.
				String chance = diag.getLikelihood();
				if (chance.indexOf(".") >= 0) {
					chance = chance.substring(0, chance.indexOf("."));
				}
				
				setTextOrEmpty(holder.percentText, chance);
			} else {
				setTextOrEmpty(holder.percentText, "");
			}

			setTextOrEmpty(holder.diseaseText, diag.getDiseaseName());

			List<String> symptomList = new ArrayList<String>();
			// An empty or null symptom or department list clears its text, so recycled views do
			// not keep whatever the previous item set.
			if (diag.getSymptoms() == null || diag.getSymptoms().size() == 0) {
				setTextOrEmpty(holder.symptomText, "");
			}else {
				symptomList = diag.getSymptoms();
			
			// Joins the symptoms with spaces, so ["cough","fever"] becomes "cough fever", and the
			// symptom_tip string is then put in front.
			String symptom = "";
			for (int i = 0; i < symptomList.size(); i++) {

				if (TextUtils.isEmpty(symptom)) {
					symptom = diag.getSymptoms().get(i);
				} else {
					symptom = symptom + " " + diag.getSymptoms().get(i);
				}
			}

			// If every entry is empty, the field is cleared and no tip prefix is added.
			if (!TextUtils.isEmpty(symptom)) {
				symptom = context.getResources().getString(R.string.symptom_tip) + symptom;
				setTextOrEmpty(holder.symptomText, symptom);
			}else {
				
				setTextOrEmpty(holder.symptomText, symptom);
			}

			}
			List<Dept> depts = new ArrayList<Dept>();
			if (diag.getDepts() == null || diag.getDepts().size() == 0) {
				setTextOrEmpty(holder.resultText, "");
			}else {
				depts = diag.getDepts();
			
			// Department names are joined with "、" and get no prefix, so two departments A and B
			// show as "A、B".
			String dept = "";
			for (int i = 0; i < depts.size(); i++) {

				if (TextUtils.isEmpty(dept)) {
					dept = diag.getDepts().get(i).getDeptName();
				} else {
					dept = dept + "、" + diag.getDepts().get(i).getDeptName();
				}
			}

				setTextOrEmpty(holder.resultText, dept);
		}
		}
	}

	/**
	 * Turns null into an empty string, so a missing value clears the field instead of leaving
	 * recycled text.
	 */
	private void setTextOrEmpty(TextView textView, String text) {
		text = TextUtils.isEmpty(text) ? "" : text;
		textView.setText(text);
	}

}
