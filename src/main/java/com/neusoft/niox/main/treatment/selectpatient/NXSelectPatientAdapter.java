/*
 * Adapts a patient list to grid cells plus one trailing add cell. getView inflates or reuses a
 * cell and binds a ViewHolder by annotation injection. For a patient row it sets the default
 * badge, the relation text, a fallback icon chosen from relation id and gender, the name, and tags
 * that the activity's click listener reads back. The trailing cell hides the patient views and,
 * while fewer than nine patients exist, opens the personal info screen with a preset Relation.
 */
package com.neusoft.niox.main.treatment.selectpatient;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.user.member.NXPersonalInfoActivity;
import com.neusoft.niox.utils.DisplayUtils;
import com.neusoft.util.RelationShip;
import com.telralor.api1.tf.resp.PatientDto;
import com.telralor.logic.utils.EllipsizeUtils;
import com.telralor.logic.utils.LogUtils;
import com.telralor.logic.utils.NXCacheUtils;

import java.io.Serializable;
import java.util.List;

public class NXSelectPatientAdapter extends BaseAdapter {
	private Context context;
	private List<PatientDto> patients;
	private LayoutInflater inflater;
	LogUtils log = LogUtils.getLog();
	/**
	 * Patient id to mark with the default badge, compared by equals against each row's id. Null
	 * falls back to marking the first row.
	 */
	private String defaultPatientId;
	private DisplayUtils displayUtils =null;


	public NXSelectPatientAdapter(Context context, List<PatientDto> patients, String defaultPatientId) {
		super();
		this.context = context;
		this.patients = patients;
		this.inflater = LayoutInflater.from(context);
		this.defaultPatientId = defaultPatientId;
		 displayUtils=DisplayUtils.getInstance(context);
	}

	@Override
	public int getCount() {
		// One extra cell for the add button. For example, 3 patients give a count of 4: positions
		// 0 to 2 are patients and 3 is the add cell.
		return patients.size() + 1;
	}

	@Override
	public Object getItem(int arg0) {
		// Returns null, so the activity reads the patient from the gridBg tag instead.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View converrtview, ViewGroup parent) {
		ViewHolder holder;
		if (converrtview == null) {
			converrtview = inflater.inflate(R.layout.gridview_select_patient_item, parent, false);
			holder = new ViewHolder();
			ViewUtils.inject(holder, converrtview);
			converrtview.setTag(holder);

		} else {
			holder = (ViewHolder) converrtview.getTag();
		}
		if (position < patients.size()) {
			if (defaultPatientId == null) {
				// The id comparison below overrides this for any row whose id is non-empty, since
				// equals(null) is false. So with a null default the badge stays on row 0 only when
				// that row's id is empty.
				holder.patientDefault.setVisibility((position == 0) ? View.VISIBLE : View.GONE);
			}
			// 就诊人与用户的关系id
			int relationId = (patients.get(position).isSetRelationId())
					? Integer.parseInt(patients.get(position).getRelationId()) : 0;

			// The relation id above is 0 when unset. A set but non-numeric value makes
			// Integer.parseInt throw out of getView.
			log.d("NXSelectPatientAdapter", defaultPatientId +" :defaultPatientId in NXSelectPatientAdapter");
			if (!TextUtils.isEmpty(patients.get(position).getPatientId())) {
				if (patients.get(position).getPatientId().equals(defaultPatientId)) {
					holder.patientDefault.setVisibility(View.VISIBLE);
				} else {
					holder.patientDefault.setVisibility(View.GONE);
				}
			}

			// Label from the parsed id, shown below and also used in the relation tag.
			String relation = RelationShip.parseById(relationId).getName();

			// imageId is the fallback handed to loadImage with the head image. Relation 1 uses the
			// first patient's gender ("0" female, "1" male); 2, 3, 5, 6 and 7 use fixed pictures;
			// 4 and 8 to 10 use this row's gender, male for anything but "0"; 11 uses the opposite
			// of the first patient's gender; anything else gives 0.
			int imageId =R.drawable.pic_girl;
			
			// Gender is read from patients.get(0), not from this row.
			if (relationId == 1) {
				// 若为本人，需要根据不同的性别设置不同的默认图片
				if (!TextUtils.isEmpty(patients.get(0).getGender())) {
					if (patients.get(0).getGender().equals("0")) {
						holder.patientIcon.setBackgroundResource(R.drawable.pic_female_me);
						imageId =R.drawable.pic_female_me;
					} else if (patients.get(0).getGender().equals("1")) {
						holder.patientIcon.setBackgroundResource(R.drawable.pic_male_me);
						imageId =R.drawable.pic_male_me;
					} else {
						imageId = 0;
					}
				} else {
					imageId = 0;
				}
			} else if (relationId == 2) {
				holder.patientIcon.setBackgroundResource(R.drawable.pic_grandma);
				imageId = R.drawable.pic_grandma;
			} else if (relationId == 3) {
				holder.patientIcon.setBackgroundResource(R.drawable.pic_grandpa);
				imageId = R.drawable.pic_grandpa;
			} else if (relationId == 5) {
				holder.patientIcon.setBackgroundResource(R.drawable.pic_female_me);
				imageId = R.drawable.pic_female_me;
			} else if (relationId == 6) {
				holder.patientIcon.setBackgroundResource(R.drawable.pic_boy);
				imageId = R.drawable.pic_boy;
			} else if (relationId == 7) {
				holder.patientIcon.setBackgroundResource(R.drawable.pic_girl);
				imageId = R.drawable.pic_girl;
			} else if (relationId == 4 || relationId == 8 || relationId == 9 || relationId == 10) {
				// 根据就诊人自己的性别设置默认图片
				if ("0".equals(patients.get(position).getGender())) {
					holder.patientIcon.setBackgroundResource(R.drawable.pic_female_me);
					imageId = R.drawable.pic_female_me;
				} else {
					holder.patientIcon.setBackgroundResource(R.drawable.pic_male_me);
					imageId = R.drawable.pic_male_me;
				}

			} else if (relationId == 11 && !TextUtils.isEmpty(patients.get(0).getGender())) {
				// 使用与本人相反性别的默认图片
				patients.get(0).getGender();
				if (patients.get(0).getGender().equals("0")) {
					holder.patientIcon.setBackgroundResource(R.drawable.pic_male_me);
					imageId = R.drawable.pic_male_me;
				} else if (patients.get(0).getGender().equals("1")) {
					holder.patientIcon.setBackgroundResource(R.drawable.pic_female_me);
					imageId = R.drawable.pic_female_me;
				} else {
					imageId = 0;
				}
			}else {
				imageId = 0;
			}

			displayUtils.loadImage(patients.get(position).getPatientHead(), holder.patientIcon, imageId);
			
			
			holder.patientRelation.setText(relation);
			if (!TextUtils.isEmpty(patients.get(position).getName())) {
				holder.patientName.setText(patients.get(position).getName());
				holder.patientLine.setVisibility(View.VISIBLE);
			} else {
				holder.patientLine.setVisibility(View.GONE);
			}
			// Recycled views keep old tags, so fields not reset here can leak from an earlier row.
			holder.gridBg.setVisibility(View.VISIBLE);
			holder.gridBg.setOnClickListener(null);
			holder.gridBg.setClickable(false);
			holder.patientIcon.setVisibility(View.VISIBLE);
			holder.patientRelation.setVisibility(View.VISIBLE);
			holder.patientName.setVisibility(View.VISIBLE);
			holder.gridBg.setBackgroundColor(context.getResources().getColor(R.color.white));
			// Only rows with a non-empty patient id get the tag that the activity requires before
			// acting on a click.
			if (!TextUtils.isEmpty(patients.get(position).getPatientId())) {
				holder.gridBg.setTag(patients.get(position));// 为了在点击事件中可以拿到身份证等信息
			}
			if (!TextUtils.isEmpty(patients.get(position).getName())) {
				// The tag is the label, a dash, and the name passed through getEllipsizeString
				// with 4.
				holder.patientRelation.setTag(relation + "-"
						+ EllipsizeUtils.getEllipsizeString(patients.get(position).getName(), 4));
			}
			holder.patientIcon.setTag(relationId);
			// The name view's tag becomes the first patient's gender when it is "0" or "1". Other
			// values leave the tag as it was.
			if (!TextUtils.isEmpty(patients.get(0).getGender())) {
				if (patients.get(0).getGender().equals("0")) {
					holder.patientName.setTag("0");
				} else if (patients.get(0).getGender().equals("1")) {
					holder.patientName.setTag("1");
				}
			}

		} else {
			// 在最后一个位置显示新增按钮
			if (patients.size() >= 9) {
				// 如果已经添加到9个人以上，隐藏添加列表item
				holder.gridBg.setVisibility(View.GONE);
			} else {
				// Below nine patients the add cell gets its own background. At nine or more its
				// gridBg is GONE, so 9 patients give a tenth, hidden cell.
				holder.gridBg.setBackgroundResource(R.drawable.bg_grid_add);
			}
			holder.patientIcon.setVisibility(View.GONE);
			holder.patientRelation.setVisibility(View.GONE);
			holder.patientLine.setVisibility(View.GONE);
			holder.patientName.setVisibility(View.GONE);
			holder.patientDefault.setVisibility(View.GONE);
			// The listener is set on every add-cell bind, and patient rows clear it again because
			// the cell may be reused.
			holder.gridBg.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					try {
						Intent intent = new Intent(NXSelectPatientAdapter.this.context, NXPersonalInfoActivity.class);
						// The member screen receives relation 8, description id 8 and the male
						// picture, after the cached "personalInfoCachePatientDto" entry is
						// removed.
						Relation relation = new Relation();
						relation.setRelationId(8);
						relation.setRelDescResId(8);
						relation.setPicResId(R.drawable.pic_male_me);

						intent.putExtra("keyRelation", relation);
						NXCacheUtils.remove("personalInfoCachePatientDto");
						NXSelectPatientAdapter.this.context.startActivity(intent);
					} catch (Exception e) {

					}
				}
			});
		}
		return converrtview;
	}

	/**
	 * Holds the views injected from each cell layout. It is stored as the cell's tag so that a
	 * reused view skips injection.
	 */
	public class ViewHolder {
		@ViewInject(R.id.patient_default)
		ImageView patientDefault;
		@ViewInject(R.id.patient_line)
		TextView patientLine;
		@ViewInject(R.id.grid_bg)
		public RelativeLayout gridBg;
		@ViewInject(R.id.patient_icon)
		public ImageView patientIcon;
		@ViewInject(R.id.patient_relation)
		public TextView patientRelation;
		@ViewInject(R.id.patient_name)
		public TextView patientName;
	}

	/**
	 * Serializable so it can travel as the "keyRelation" intent extra. Its fields are public and
	 * also have accessors.
	 */
	public static class Relation implements Serializable {

		/**
		 * 图片资源id
		 */
		public int picResId;
		/**
		 * 关系备注描述
		 */
		public int relDescResId;
		/**
		 * 关系id
		 */
		public int relationId;

		public int getPicResId() {
			return picResId;
		}

		public int getRelDescResId() {
			return relDescResId;
		}

		public int getRelationId() {
			return relationId;
		}

		public void setPicResId(int picResId) {
			this.picResId = picResId;
		}

		public void setRelDescResId(int relDescResId) {
			this.relDescResId = relDescResId;
		}

		public void setRelationId(int relationId) {
			this.relationId = relationId;
		}

		@Override
		public String toString() {
			return "Relation{picResId=" + picResId + ", relDescResId=" + relDescResId + "}";
		}

	}

}
