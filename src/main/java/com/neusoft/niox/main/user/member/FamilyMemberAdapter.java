/*
 * Binds a list of PatientDto records to rows of the family-member list and handles taps on those
 * rows. getView inflates a row once and gives it click and long-click listeners that read the
 * row's current position from its ViewHolder2 tag. On every bind it then fills in the name,
 * relation, masked ID and phone, age, gender, verification mark and default-patient highlight. A
 * tap opens NXPersonalInfoActivity with that patient. A long tap on anyone other than the account
 * holder asks for confirmation, runs removePatient by name through TaskScheduler, and then has
 * NXFamilyMemberActivity reload the list; the patientId field set by setPatientId decides which
 * row is highlighted.
 */
package com.neusoft.niox.main.user.member;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.utils.DateUtils;
import com.neusoft.niox.utils.NXBitmapUtils;
import com.telralor.api1.tf.resp.PatientDto;
import com.telralor.api1.tf.resp.RemovePatientResp;
import com.telralor.logic.net.NetServiceImplByThrift;
import com.telralor.logic.utils.LogUtils;
import com.telralor.logic.utils.NXCacheUtils;
import com.telralor.logic.utils.NXThriftUtils;
import com.telralor.logic.utils.TaskScheduler;
import com.telralor.ui.layout.AutoScaleRelativeLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 
 * 就诊人adapter
 */
public class FamilyMemberAdapter extends BaseAdapter {

	private static LogUtils logger = LogUtils.getLog();
	private LayoutInflater inflater = null;
	private Context context;
	private List<PatientDto> patients = null;
	private BitmapUtils bitmapUtils;
	/**
	 * Id of the patient to highlight as the default; -1 means none has been chosen, and in that
	 * case getView highlights the row whose relation is self.
	 */
	private long patientId = -1;

	public FamilyMemberAdapter(Context context, List<PatientDto> patients) {
		super();
		this.context = context;
		this.patients = patients;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A single BitmapUtils per adapter serves every avatar load started by loadHeadImage.
		bitmapUtils = new BitmapUtils(context);
	}

	/**
	 * 静态方法计算年龄
	 * 
	 * @param date
	 *            出生日期
	 * @return 年龄, 出生日期在未来时返回-1, 日期为空时返回0
	 * */
	private static int calculateAge(Date date) {
		// Stays 0 when the date is null or when Calendar throws, because the catch only logs.
		int age = 0;
		try {
			Calendar bornCal = Calendar.getInstance(); // 生日
			Calendar cal = Calendar.getInstance(); // 当前日期

			if (date != null) {
				cal.setTime(new Date());
				bornCal.setTime(date);

				if (bornCal.after(cal)) {
					return -1;
				}

				// Example: with a year difference of 24, today at day-of-year 60 and the birthday
				// at day 166, the age is 23; from day 166 on it is 24.
				int yearMinus = cal.get(Calendar.YEAR) - bornCal.get(Calendar.YEAR); // 年之差

				// 今年的生日还没到则减一岁
				if (cal.get(Calendar.DAY_OF_YEAR) < bornCal
						.get(Calendar.DAY_OF_YEAR)) {
					age = yearMinus - 1;
				} else {
					age = yearMinus;
				}
			}
		} catch (Exception e) {
			logger.e("FamilyMemberAdapter", "", e);
		}
		return age;
	}

	/**
	 * 从身份证号中获得出生日期
	 * @param identityId 身份证号
	 * @return java.util.Date对象
	 * */
	private static Date parseBirthDate(String identityId) {
		// The result stays null for a null number, a length other than 15 or 18, or text the
		// formatter cannot parse, because parse throws before the assignment.
		Date birthDate = null;
		try {
			SimpleDateFormat sdf = null;
			if (identityId != null) {
				if (15 == identityId.length()) {
					// In 15-character numbers, characters 6 to 11 (zero-based) hold the date as
					// yyMMdd, and SimpleDateFormat chooses the century for the two-digit year.
					identityId = identityId.substring(6, 12);
					sdf = new SimpleDateFormat("yyMMdd", Locale.CHINA);
					birthDate = sdf.parse(identityId);
				} else if (18 == identityId.length()) {
					// In 18-character numbers, characters 6 to 13 hold the date with a four-digit
					// year.
					identityId = identityId.substring(6, 14);
					sdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
					birthDate = sdf.parse(identityId);
				} else {
					return birthDate;
				}
				return birthDate;
			}
		} catch (Exception e) {
			logger.e("FamilyMemberAdapter", "in getBirth() ERROR !!", e);
		}
		return birthDate;
	}

	/**
	 * Chooses a local avatar from the relation index (relationId minus one, as computed in
	 * getView). For self and for relative, friend, other and spouse it also uses sex (0 female, 1
	 * male); any other sex value, or an index outside 0 to 10 such as -1 when no relation is set,
	 * sets no image.
	 */
	private void setPlaceholderAvatar(ImageView iv, int relation, int sex) {
		switch (relation) {
		case 0:// 本人
			if (sex == 0) {// 女
				iv.setImageResource(R.drawable.pic_female_me);
			} else if (1 == sex) {// 男
				iv.setImageResource(R.drawable.pic_male_me);
			}
			break;
		case 1:// 母亲
			iv.setImageResource(R.drawable.pic_grandma);
			break;
		case 2:// 父亲
			iv.setImageResource(R.drawable.pic_grandpa);
			break;
		case 3:// 兄弟
			iv.setImageResource(R.drawable.pic_male_me);
			break;
		case 4:// 姐妹
			iv.setImageResource(R.drawable.pic_female_me);
			break;
		case 5:// 儿子
			iv.setImageResource(R.drawable.pic_boy);
			break;
		case 6:// 女儿
			iv.setImageResource(R.drawable.pic_girl);
			break;
		case 7:// 亲戚
		case 8:// 朋友
		case 9:// 其他
		case 10:// 配偶
			if (sex == 0) {// 女
				iv.setImageResource(R.drawable.pic_female_me);
			} else if (1 == sex) {// 男
				iv.setImageResource(R.drawable.pic_male_me);
			}
			break;
		default:
			break;
		}
	}

	private void loadHeadImage(final String url, final ImageView iv,
			final int relation, final int sex) {
		// The placeholder set by getView stays until this callback runs: a failed load sets it
		// again, and a successful load replaces it with a round-cropped copy of the bitmap.
		bitmapUtils.display(iv, url, new BitmapLoadCallBack<ImageView>() {

			@Override
			public void onLoadFailed(ImageView view, String uri,
					Drawable drawable) {
				setPlaceholderAvatar(iv, relation, sex);
			}

			@Override
			public void onLoadCompleted(ImageView iv, String url,
					final Bitmap bitmap, BitmapDisplayConfig config,
					BitmapLoadFrom from) {
				if (bitmap != null) {
					iv.setImageBitmap(NXBitmapUtils.toRoundBitmap(bitmap));
				}
			}
		});

	}

	/**
	 * 将身份证号中间用*代替
	 * @param idNumberSrc 需要处理的身份证号
	 * @return 处理后的身份证号, 为空或者长度不是15或18位时返回null
	 * */
	private static String maskIdCard(String idNumberSrc) {
		// Keeps the start and the tail and replaces the middle, so the length does not change: 15
		// characters keep 6 + 3, and 18 keep 6 + 4. For example, an 18-character number becomes
		// its first 6 characters, eight asterisks and its last 4.
		String idNumberDest = null;

		try {
			if (idNumberSrc != null) {
				if (15 == idNumberSrc.length()) {
					String strTmp = idNumberSrc.substring(0, 6);
					strTmp += "******";
					strTmp += idNumberSrc.substring(12);

					idNumberDest = strTmp;
				} else if (18 == idNumberSrc.length()) {
					String strTmp = idNumberSrc.substring(0, 6);
					strTmp += "********";
					strTmp += idNumberSrc.substring(14);

					idNumberDest = strTmp;
				} else
					return idNumberDest;
			}
		} catch (Exception e) {
			logger.e("FamilyMemberAdapter", "", e);
		}

		return idNumberDest;
	}

	/**
	 * 隐藏手机中间四位号码
	 * 
	 * @param phone
	 *            需要处理的手机号码
	 * @return 返回处理过的手机号码, 手机号码为空或者非十一位的情况下返回null
	 **/
	private static String maskPhone(String phone) {
		if (phone != null) {
			try {
				// Keeps the first 3 and the last 4 characters with four asterisks between them;
				// any other length returns null, which leaves the phone text empty in getView.
				if (11 == phone.length()) {
					return phone.substring(0, 3) + "****"
							+ phone.substring(7, phone.length());
				}
			} catch (Exception e) {
				logger.e("FamilyMemberAdapter", "", e);
			}
		}

		return null;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
		return null != patients ? patients.size() : 0;
	}

	@Override
	public PatientDto getItem(int position) {
		// Returns null only when there is no list at all.
		return null != patients ? patients.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Row ids are list positions, so they change when the list is reloaded.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder2 holder = null;
		PatientDto patientDto = null;

		try {
			patientDto = getItem(position);
			logger.d("FamilyMemberAdapter", "in getView(), position="
					+ position + ", patientDto=" + patientDto);
			// A recycled row already has its listeners and holder, so only newly inflated rows get
			// them. The listeners look up the patient through holder.position at click time, and
			// getView updates that value on every bind.
			if (convertView != null) {
				holder = (ViewHolder2) convertView.getTag();
			} else {
				view = inflater.inflate(R.layout.list_client_item, null);

				view.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						try {
							ViewHolder2 holder = (ViewHolder2) v.getTag();
							// holder.position is the position this row was most recently bound to,
							// not the one it was created for.
							final PatientDto patientDto = getItem(holder.position);
							logger.d("FamilyMemberAdapter",
									"in View.OnClickListener(), pos="
											+ holder.position + ", patientDto"
											+ patientDto);

							Intent intent = new Intent(context,
									NXPersonalInfoActivity.class);
							// Drops the personal-info cache entry before opening the screen with
							// this patient.
							NXCacheUtils.remove("personalInfoCachePatientDto");
							intent.putExtra("keyPatientDto", patientDto);

							// 判断当前patient是否为child
							if ("1".equals(patientDto.getIsChild())) {
								intent.putExtra("isChild", true);
							}

							context.startActivity(intent);
						} catch (Exception e) {
							logger.e("FamilyMemberAdapter", "", e);
						}
					}
				});

				view.setOnLongClickListener(new View.OnLongClickListener() {

					@Override
					public boolean onLongClick(final View v) {
						ViewHolder2 holder = (ViewHolder2) v.getTag();
						PatientDto patientDto = getItem(holder.position);

						try {
							// relationId 1 is the account holder, whose row the long press skips;
							// returning true still consumes the press, so no click follows it.
							if (1 == Integer.parseInt(patientDto.getRelationId())) {
								/* 不删除本人信息 */
								return true;
							}
							// A non-numeric patientId throws here and is logged by the outer
							// catch, so no dialog appears.
							final long id4removing = Long.parseLong(patientDto
									.getPatientId());

							new AlertDialog.Builder(v.getContext())
									.setTitle(R.string.health_card_delete)
									.setMessage(R.string.delete_tip)
									.setNegativeButton(R.string.delete_cancel,
											new DialogInterface.OnClickListener() {

												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {
													dialog.dismiss();
												}
											})
									.setPositiveButton(
											R.string.delete_confirm,
											new DialogInterface.OnClickListener() {

												@Override
												public void onClick(
														final DialogInterface di,
														int which) {
													// Result handler for the remove task; a non-zero
													// header status only logs and leaves the list
													// unchanged.
													TaskScheduler.OnResultListener l = new TaskScheduler.OnResultListener() {
														@Override
														public void onResultCreated(
																TaskScheduler taskScheduler) {
															RemovePatientResp rpResp = (RemovePatientResp) taskScheduler
																	.getResult();
															try {
																if (rpResp
																		.getHeader()
																		.getStatus() != 0) {
																	logger.d(
																			"FamilyMemberAdapter",
																			"status ERROR !!!");
																} else {
																	// Posts to the row view so that dismissing the
																	// dialog and reloading through
																	// NXFamilyMemberActivity.getPatientsFromSrv run on
																	// the UI thread; with any other Context the list is
																	// not refreshed.
																	v.post(new Runnable() {
																				@Override
																				public void run() {
																					di.dismiss();
																					if (context instanceof NXFamilyMemberActivity) {
																						((NXFamilyMemberActivity) context)
																								.getPatientsFromSrv();
																					}
																				}
																			});
																}
															} catch (Exception e) {
																logger.e("FamilyMemberAdapter",
																		"delete member ERROR!!!",
																		e);
															}
														}
													};

													// TaskScheduler receives this adapter, the method
													// name and the id in an argument array, and hands
													// the RemovePatientResp to the listener above.
													new TaskScheduler.Builder(
															FamilyMemberAdapter.this,
															"removePatient",
															new Object[] { id4removing },
															l).execute();
												}
											}).show();
						} catch (Exception e) {
							logger.e("FamilyMemberAdapter",
									"patientId ERROR!!!", e);
						}
						return true;
					}

				});

				// ViewUtils.inject binds the holder's fields from the layout, and the holder is
				// stored as the tag that both the listeners and later binds of a recycled row read
				// back.
				holder = new ViewHolder2();
				ViewUtils.inject(holder, view);
				view.setTag(holder);
			}

			// When there is no patient at this position, the row is returned without binding any
			// fields.
			if (holder == null || patientDto == null) {
				return view;
			}

			holder.position = position;

			/* 关系可选 */
			int relation = -1;
			if (patientDto.isSetRelationId()) {
				// relationId starts at 1 while the string array and setPlaceholderAvatar start at
				// 0: relationId 1 (self) becomes 0, and 11 (spouse) becomes 10.
				relation = Integer.parseInt(patientDto.getRelationId()) - 1;
				String[] relations = context.getResources().getStringArray(
						R.array.family_member_relation);
				String text = relations[relation];
				logger.d("FamilyMemberAdapter", "in getView(), index="
						+ relation + ", relation=" + text);
				holder.relationText.setText(text);
			}

			/* 标识是否选择默认就诊人 */
			long id = -1;
			if (patientDto.isSetPatientId()) {
				try {
					id = Long.parseLong(patientDto.getPatientId());
				} catch (Exception e) {
					logger.e("FamilyMemberAdapter",
							"patientDto.getPatientId() ERROR!!!", e);
					id = -1;
				}
			}
			// With no default chosen, the self row (relation 0) is highlighted; otherwise a row is
			// highlighted when its parsed id equals patientId and cleared when it does not.
			if (-1 == patientId && 0 == relation) {// 本人
				holder.defaultIcon.setVisibility(View.VISIBLE);
				holder.container.setActivated(true);
			} else if (id != patientId) {
				holder.defaultIcon.setVisibility(View.GONE);
				holder.container.setActivated(false);
			} else {
				holder.defaultIcon.setVisibility(View.VISIBLE);
				holder.container.setActivated(true);
			}

			int sex = -1;
			if (patientDto.isSetGender()) {
				String strSex = patientDto.getGender();
				if (TextUtils.isEmpty(strSex)) {
					// An empty gender string counts as male, and any value other than 0 shows the
					// male icon. A non-numeric value throws to the outer catch, which skips the
					// rest of this bind.
					strSex = "1";
				}
				sex = Integer.parseInt(strSex);
				if (0 == sex) {// 女
					holder.sexIcon.setImageResource(R.drawable.woman);
				} else {// 男
					holder.sexIcon.setImageResource(R.drawable.man);
				}
			}

			// 默认头像
			setPlaceholderAvatar(holder.picture, relation, sex);

			// The placeholder is set first, so a row with a head URL shows it until the callback
			// in loadHeadImage replaces it or sets it again.
			if (!TextUtils.isEmpty(patientDto.getPatientHead())) {
				String url = patientDto.getPatientHead();
				loadHeadImage(url, holder.picture, relation, sex);
			}

			/* 姓名必选 */
			holder.nameText.setText("");
			if (patientDto.isSetName()) {
				String name = patientDto.getName();
				holder.nameText.setText(name);
			}

			// Both fields are cleared here; the age step below relies on ageText staying empty
			// when the ID-card step could not supply an age.
			holder.idText.setText("");
			holder.ageText.setText("");
			// Papers type "1" is treated as an ID card, and only then is the number masked and
			// used to derive the birth date.
			if (patientDto.isSetPapersTypeId()
					&& "1".equals(patientDto.getPapersTypeId())) {

				if (patientDto.isSetPapersNo()) {// 证件号
					String idNumber = patientDto.getPapersNo();
					holder.idText.setText(maskIdCard(idNumber));
					Date birth = parseBirthDate(idNumber);
					if (null != birth) {
						DateUtils dUtils = DateUtils.getInstance();
						String formatedBirth = dUtils
								.getStringFromeDateByFormat(birth, "yyyyMMdd");
						String age4HealthCard = dUtils.getAge4HealthCard(
								formatedBirth, context);
						holder.ageText.setText(age4HealthCard);
					}
				}
			}
			// Any patient without a number shows the none-till-now text, whatever the papers type.
			if (TextUtils.isEmpty(patientDto.getPapersNo())) {
				holder.idText.setText(context.getString(R.string.none_till_now));
			}

			// bornDate is read through NXThriftUtils with an empty-string default and is used only
			// when the ID-card step set no age.
			String birthDate = NXThriftUtils.getTypedValue(patientDto,
					"bornDate", "");// 出生日期

			if (!TextUtils.isEmpty(birthDate) && TextUtils.isEmpty(holder.ageText.getText().toString())) {

				DateUtils dUtils = DateUtils.getInstance();
				int age = calculateAge(dUtils.getDateByYYYYMMDDString(birthDate));
				// An age above 0 uses the age format string; 0 or -1 (under a year old, a future
				// date, or a date calculateAge could not use) falls back to
				// DateUtils.getAge4HealthCard on the raw string.
				if (age > 0) {
					holder.ageText.setText(String.format(context.getString(R.string.age), String.valueOf(age)));
				} else {
					String age4HealthCard = dUtils.getAge4HealthCard(birthDate, context);
					holder.ageText.setText(age4HealthCard);
				}
			}

			/* 电话可选 */
			holder.phoneText.setText("");
			if (patientDto.isSetPhoneNo()) {
				String phone = patientDto.getPhoneNo();
				if (phone != null) {
					holder.phoneText.setText(maskPhone(phone));
				}
			}

			/* 认证可选 */
			if("2".equals(patientDto.getAuthStatus())){
				// Auth status "2" shows the verified mark; every other value, including null,
				// hides it.
				holder.verifiedIcon.setVisibility(View.VISIBLE);
			} else {
				holder.verifiedIcon.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			logger.e("FamilyMemberAdapter", "", e);
		}

		return view;
	}

	static class ViewHolder2 {
		/**
		 * The position most recently bound into this row, read by the click and long-click
		 * listeners.
		 */
		int position = 0;
		/* 大框 */
		@ViewInject(R.id.client_container)
		AutoScaleRelativeLayout container;
		/* 头像 */
		@ViewInject(R.id.iv_pic)
		ImageView picture;
		/* 头像上对勾 */
		@ViewInject(R.id.iv_pic_v)
		ImageView verifiedIcon;
		/* 关系 */
		@ViewInject(R.id.tv_relation)
		TextView relationText;
		/* 高亮 */
		@ViewInject(R.id.iv_default)
		ImageView defaultIcon;
		/* 姓名，必有 */
		@ViewInject(R.id.tv_name)
		TextView nameText;
		/* 性别图标 */
		@ViewInject(R.id.iv_sex)
		ImageView sexIcon;
		/* 年龄 */
		@ViewInject(R.id.tv_age)
		TextView ageText;
		/* 身份证 */
		@ViewInject(R.id.tv_id)
		TextView idText;
		/* 电话号码 */
		@ViewInject(R.id.tv_tel)
		TextView phoneText;
	}

	/**
	 * 删除就诊人, 由 TaskScheduler 按方法名 "removePatient" 调用
	 * 
	 * @return 返回 removePatient 的返回结果
	 **/
	public RemovePatientResp removePatient(long patientId) {
		// The method name and its long parameter must match the "removePatient" task and its
		// argument array built in the long-click handler in getView.
		return NetServiceImplByThrift.getInstance(context).removePatient(patientId);
	}
	
	/**
	 * Takes effect for rows bound by later getView calls; -1 brings back the highlight on the self
	 * row.
	 */
	public void setPatientId(long patientId) {
		this.patientId = patientId;
	}
}
