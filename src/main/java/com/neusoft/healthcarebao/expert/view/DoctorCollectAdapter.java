/*
 * Fills the favourite-doctors list, giving each row a remove button, a tap on the portrait that
 * opens the doctor detail page, and a portrait loaded asynchronously. The adapter shares the list
 * owned by MyCollectActivity and copies that activity's user id, so it must be built with that
 * activity as its context. A remove click calls the expert service on a new thread: on "OK" it
 * posts message 1 with the row position to the activity's handler, which removes the item and
 * rebuilds this adapter; any other reply posts message 1 to this adapter's own handler, which
 * shows a failure toast. The static helpers turn the birth value into an age string for display.
 */
package com.neusoft.healthcarebao.expert.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.appointment.view.DectorDetailActivity;
import com.neusoft.healthcarebao.base.model.MyApp;
import com.neusoft.healthcarebao.exception.NetworkException;
import com.neusoft.healthcarebao.expert.controller.IExpertService;
import com.neusoft.healthcarebao.expert.model.DoctorCollectionDto;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 
 * 类描述：该类是我对收藏列表adapter
 * 
 */
@SuppressLint("NewApi")
public class DoctorCollectAdapter extends BaseAdapter {
	/**
	 * The same list instance the activity holds, so the activity's index removal changes what this
	 * adapter shows.
	 */
	private List<DoctorCollectionDto> doctorCollectList = new ArrayList<DoctorCollectionDto>();
	private LayoutInflater inflater = null;
	private Context context = null;
	private IExpertService service = null;
	ListView lv = null;

	/**
	 * Copied once in the constructor; later changes to the activity's userId are not seen by this
	 * adapter.
	 */
	private String userId = null;
	/**
	 * Written by each remove-click worker thread, then compared with "OK" on that same thread.
	 */
	String isSuccess;
	/**
	 * Shared by all rows; each row writes it and then shows it right away.
	 */
	String docAge = "";

	private ImageLoader imageLoader = null;
	ImageLoaderConfiguration config = null;

	ViewHolder holder = null;

	/**
	 * 构造函数
	 * 
	 * @param doctorCollectList
	 *            列表
	 * @param context
	 *            环境变量
	 * @param lv
	 *            列表控件
	 */
	public DoctorCollectAdapter(List<DoctorCollectionDto> doctorCollectList,
			Context context, ListView lv) {
		// The activity rebuilds this adapter after each load and each removal, so this constructor
		// runs many times per screen.
		this.context = context;
		this.doctorCollectList = doctorCollectList;
		inflater = LayoutInflater.from(context);
		MyApp app = (MyApp) context.getApplicationContext();
		service = app.getServiceFactory().CreateExpertService();
		// The cast throws ClassCastException unless the context is a MyCollectActivity; the click
		// handler casts it the same way to reach its handler.
		userId = ((MyCollectActivity) context).userId;
		this.lv = lv;
		// The shared ImageLoader singleton is given a default configuration; every later
		// construction calls init on the same instance again.
		config = ImageLoaderConfiguration.createDefault(context);
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);
	}

	@Override
	public int getCount() {
		return doctorCollectList.size();
	}

	@Override
	public Object getItem(int position) {
		return doctorCollectList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the position itself, so ids move after an item above is removed.
		return position;
	}

	/**
	 * Builds or refreshes one row: a new row is inflated only when there is no recycled view, and
	 * a recycled row takes its holder from the view's tag.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder holder = new ViewHolder();

		if (convertView == null) {
			holder = new ViewHolder();
			// 获得list_item.xml下的布局
			convertView = inflater.inflate(R.layout.activtiy_mycollect_item,
					null);
			view = convertView;
			// 把holder和这个view关联起来
			convertView.setTag(holder);

			holder.mycollect_doctor_img = (ImageView) convertView
					.findViewById(R.id.mycollect_doctor_img);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// All child views are looked up again on every call, for new and recycled rows alike, so
		// the holder always matches the current row's views.
		holder.age = (TextView) convertView.findViewById(R.id.age);
		holder.doc_instr = (TextView) convertView.findViewById(R.id.doc_instr);
		holder.doctor_job = (TextView) convertView
				.findViewById(R.id.doctor_job);
		holder.flower_icon = (ImageView) convertView
				.findViewById(R.id.flower_icon);
		holder.flowercount = (TextView) convertView
				.findViewById(R.id.flowercount);
		holder.hospname = (TextView) convertView.findViewById(R.id.hospname);
		holder.mycollect_doctor_img = (ImageView) convertView
				.findViewById(R.id.mycollect_doctor_img);
		holder.mycollect_doctor_name = (TextView) convertView
				.findViewById(R.id.mycollect_doctor_name);
		holder.sex_icon = (ImageView) convertView.findViewById(R.id.sex_icon);
		holder.delete_button = (RelativeLayout) convertView
				.findViewById(R.id.delete_button);
		// The position is kept on the button's tag and read back by the click handler and by
		// loadImage, so a recycled row acts on the row it now shows, not the one it was made for.
		holder.delete_button.setTag(position);

		final RelativeLayout delete_button = holder.delete_button;
		delete_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// favorDr is a network call, so it runs off the main thread; the third argument
				// "0" is the cancel code, as in the DTO's operType.
				Thread t = new Thread(new Runnable() {

					@Override
					public void run() {
						try {
							isSuccess = service.favorDr(
									userId,
									doctorCollectList.get(
											Integer.parseInt(delete_button
													.getTag() + ""))
											.getDrId(), "0");
							// On "OK" the position from the tag goes to the activity's handler as
							// what 1, where it is parsed back and used as the list index to
							// remove.
							if (isSuccess.equals("OK")) {
								Message msg = new Message();
								msg.what = 1;
								msg.obj = delete_button.getTag();
								((MyCollectActivity) context).handler
										.sendMessage(msg);
							} else {
								// This is the adapter's own handler, whose what 1 means failure
								// and shows a toast; the activity's handler reads what 1 as a
								// removal.
								handler.sendEmptyMessage(1);
							}
						} catch (NumberFormatException e) {
							e.printStackTrace();
						} catch (NetworkException e) {
							e.printStackTrace();
						}
					}
				});
				t.start();
			}
		});

		holder.mycollect_doctor_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Passes the row's name, level, specialty, hospital, doctor id and gender to the
				// detail page as strings under these keys.
				Intent intent = new Intent(context, DectorDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("docName", doctorCollectList.get(position).getDrName());
				bundle.putString("docLevel", doctorCollectList.get(position).getLevelName());
				bundle.putString("docIntro", doctorCollectList.get(position).getSpecialty());
				bundle.putString("hospName", doctorCollectList.get(position).getHospName());
				bundle.putString("drId", doctorCollectList.get(position).getDrId());
				bundle.putString("docGender", doctorCollectList.get(position).getGender());
				
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});

		// 医生年龄
			String birthDate = doctorCollectList.get(position).getBornDate();
			// A null, empty, "null" or non-numeric birth value hides the age; otherwise it is read
			// as a long, passed to transferLongToDate as epoch milliseconds and shown as the year
			// count that getAge returns.
			if (birthDate == null || birthDate.equals("")
					|| birthDate.equals("null") || !isNumber(birthDate)) {
				holder.age.setVisibility(View.GONE);
			} else {
				docAge = getAge(transferLongToDate("yyyymmdd",
						Long.parseLong(birthDate)));
				holder.age.setText(docAge);
				holder.age.setVisibility(View.VISIBLE);
			}
			// 医生性别
			if (doctorCollectList.get(position).getGender().equals("0")) {
				// Gender "0" selects the female icons and "1" the male ones; any other value hides
				// only the sex icon.
				holder.sex_icon
						.setBackgroundResource(R.drawable.wowman2);
				holder.sex_icon.setVisibility(View.VISIBLE);
				// 女医生图标
				holder.mycollect_doctor_img
						.setBackgroundResource(R.drawable.doctor_woman);
			} else if (doctorCollectList.get(position).getGender().equals("1")) {
				holder.sex_icon
						.setBackgroundResource(R.drawable.img_little_whit);
				holder.sex_icon.setVisibility(View.VISIBLE);
				// 男医生图标
				holder.mycollect_doctor_img
						.setBackgroundResource(R.drawable.doctor_man);
			} else {
				holder.sex_icon.setVisibility(View.GONE);// 性别未知，隐藏此控件
			}
			holder.doc_instr.setText(doctorCollectList.get(position)
					.getSpecialty());
			holder.doctor_job.setText(doctorCollectList.get(position)
					.getLevelName());
			holder.flowercount.setText(doctorCollectList.get(position)
					.getFlowerCount());
			holder.hospname.setText(doctorCollectList.get(position)
					.getHospName());
			holder.mycollect_doctor_name.setText(doctorCollectList.get(position)
					.getDrName());
			// The placeholder portrait is set on each call and stays until loadImage's listener
			// puts the downloaded bitmap on this view.
			holder.mycollect_doctor_img
			.setBackgroundResource(R.drawable.doctor_man);
			loadImage(Integer.parseInt(delete_button.getTag() + ""),holder.mycollect_doctor_img);

		// The holder goes back on the row view, which is what the else branch reads when this view
		// is recycled.
		view.setTag(holder);
		return view;
	}

	/**
	 * 从网络地址下载图片并解码为Bitmap
	 * 
	 * @param imageUrl
	 *            图片地址
	 * @return 图片，失败时为null
	 */
	public static Bitmap urlToBitmap(final String imageUrl) {
		// Reads the whole response into memory in 1 KB chunks and then decodes it; the result is
		// null on a malformed URL or I/O error, and also when decodeByteArray cannot decode the
		// bytes.
		Bitmap bitmap = null;
		try {
			URL url = new URL(imageUrl);

			// 1. 建立连接
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();

			// 建议设置超时
			conn.setConnectTimeout(5 * 1000);

			// 获得文件长度
			conn.getContentLength();

			// 2. 建立输入流
			InputStream is = conn.getInputStream();

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len = -1;
			while ((len = is.read(buffer)) != -1) {
				baos.write(buffer, 0, len);
			}

			byte[] result = baos.toByteArray();

			return BitmapFactory.decodeByteArray(result, 0, result.length);
		}

		catch (MalformedURLException e) {
			e.printStackTrace();
		}

		catch (IOException e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	/**
	 * 通过生日获取年龄
	 * 
	 * @param birthDay
	 *            生日
	 * @return 年龄
	 */
	public static String getAge(Date birthDay) {
		// Today's year, month and day are read before setTime moves the calendar to the birth
		// date, so this order must stay.
		Calendar cal = Calendar.getInstance();

		int yearNow = cal.get(Calendar.YEAR);
		int monthNow = cal.get(Calendar.MONTH) + 1;
		int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);

		cal.setTime(birthDay);
		int yearBirth = cal.get(Calendar.YEAR);
		int monthBirth = cal.get(Calendar.MONTH) + 1;
		int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);

		// Starts from the difference in years and subtracts one if the birthday has not come yet
		// this year: a difference of 40 becomes 39 when the birth month is later than now, or the
		// same month with a later day.
		int age = yearNow - yearBirth;

		if (monthNow <= monthBirth) {
			if (monthNow == monthBirth) {
				if (dayOfMonthNow < dayOfMonthBirth)
					age--;
			} else {
				age--;
			}
		}

		return age + "";
	}

	/**
	 * Returns the instant that lies millSec milliseconds after the Unix epoch.
	 */
	public static Date transferLongToDate(String dateFormat, Long millSec) {
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
		Date date = new Date(millSec);
		return date;
	}

	/**
	 * True only when the text parses as an int: "12345" is true, but "3000000000" is false because
	 * it overflows int.
	 */
	public static boolean isInteger(String value) {
		// 是否是整型
		try {
			Integer.parseInt(value);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * True only for text that parses as a double and contains a dot: "2.5" is true, while "25" is
	 * false and is left to isInteger.
	 */
	public static boolean isDouble(String value) {
		try {
			Double.parseDouble(value);
			if (value.contains("."))
				return true;
			return false;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * Numeric text that is neither int-sized nor dotted fails both checks: "3000000000" gives
	 * false, so such a birth value hides the age.
	 */
	public static boolean isNumber(String value) {
		return isInteger(value) || isDouble(value);
	}
	/**
	 * Options are built fresh on each call; the bundled doctor_man image is shown while loading,
	 * on failure and for an empty URI.
	 */
	public void loadImage(int position,final ImageView  doctor_imag){
		 //创建DisplayImageOptions对象：
		 DisplayImageOptions options = new DisplayImageOptions.Builder()
		 .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
		 .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
		 .delayBeforeLoading(100) // 下载前的延迟时间
		 .showImageForEmptyUri(R.drawable.doctor_man)
		 .showStubImage(R.drawable.doctor_man)
		 .showImageOnLoading(R.drawable.doctor_man)
		 .showImageOnFail(R.drawable.doctor_man).build();
		 // The address is the headImg value with ".png" appended, so a null headImg gives
		 // "null.png".
		 final String uri = doctorCollectList.get(position).getHeadImg()+".png";
		 // Tagging the view with its requested URI lets the listener drop a result that arrives
		 // after the recycled view was given another row's URI.
		 doctor_imag.setTag(uri);
		 imageLoader.loadImage(
		 uri , options, new
		 SimpleImageLoadingListener() {
									@Override
									public void onLoadingComplete(String imageUri,
											View view, Bitmap loadedImage) {
										super.onLoadingComplete(imageUri, view,
												loadedImage);
										// A late download for a row that has scrolled away ends
										// here and leaves the newer row's portrait alone.
										if (!uri.equals(doctor_imag.getTag())) {
											return;
										}
										doctor_imag
												.setBackgroundDrawable(new BitmapDrawable(
														loadedImage));
									}
								});
		 // Replaces the list's scroll listener on every call, so image loading pauses while the
		 // user drags the list by touch but not during a fling.
		 lv.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, false));
		}
	/**
	 * 详情页ViewHolder类
	 */
	static class ViewHolder {
		/**
		 * One holder per inflated row, stored in that row's tag.
		 */
		TextView hospname, flowercount, doctor_job, mycollect_doctor_name,
				doc_instr, age;
		ImageView mycollect_doctor_img, flower_icon, sex_icon;
		RelativeLayout delete_button;
	}

	/**
	 * Built when the adapter is built, so its messages run on that thread; only what 1, the
	 * failed-removal signal, does anything.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				Toast.makeText(context, "取消收藏失败，请稍后再试", Toast.LENGTH_SHORT).show();
			}
		}
	};

}
