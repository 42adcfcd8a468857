/*
 * Wraps a chat message whose elements carry custom JSON payloads, used either to signal typing
 * state or to draw a rich card in the chat list. One constructor builds an outgoing typing notice.
 * The other takes a received TIMMessage and parses its first element to decide whether it is a
 * live typing signal. showMessage joins the UTF-8 text of every custom element, maps it through
 * Gson onto CustomModel, and picks a card layout from msgSign, each card with its own click
 * action. The fields format and age are scratch state reused on every bind of the same instance.
 */
package com.telralor.tim.timchat.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.neusoft.niox.R;
import com.neusoft.niox.main.guide.doctormainpage.NXDoctorHomePageActivityNew;
import com.neusoft.niox.main.treatment.medicaloutputpatient.NXMedicalOutputPatientActivity;
import com.telralor.logic.net.NetServiceImplByThrift;
import com.telralor.logic.utils.NXCacheUtils;
import com.telralor.api1.tf.resp.PatientDto;
import com.telralor.api1.tf.resp.QueryPatientsResp;
import com.telralor.tim.timchat.adapter.MessageAdapter.ChatViewHolder;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CustomMessage extends Message {
	/**
	 * Chosen on each bind from the length of bornDate, so it holds whichever pattern the last
	 * parsed card needed.
	 */
	private SimpleDateFormat format;
	/**
	 * A field rather than a local, so when a birth date fails to parse it keeps the value stored
	 * by an earlier bind.
	 */
	int age;
	/**
	 * Intent extra keys under which the MedicalRecord card's click passes its ids.
	 */
	public final static String REG_ID = "regId";
	public final static String HOSP_ID = "hospId";
	public final static String PATIENT_ID = "patientId";
	/**
	 * Only TYPING is acted on. INVALID covers every payload that is not a live typing signal,
	 * including the end-of-input marker.
	 */
	public enum Type {
		TYPING,
		INVALID
	}
	
	private Type type;
	
	private String data;
	private String desc;
	/**
	 * Value of userAction that marks a typing payload, both when building one and when parsing
	 * one.
	 */
	private final int TYPE_TYPING = 14;
	private String TAG = getClass().getSimpleName();
	
	/**
	 * Builds an outgoing message with one custom element. For TYPING the payload is a JSON object
	 * holding userAction and actionParam. For INVALID the json string stays empty, so the element
	 * carries zero bytes, and a JSONException is only logged and also leaves an empty payload.
	 */
	public CustomMessage(Type type, Context mContext) {
		message = new TIMMessage();
		this.mContext = mContext;
		JSONObject jsonObject = new JSONObject();
		String json = "";
		try {
			switch (type) {
			case TYPING:
				jsonObject.put("userAction", TYPE_TYPING);
				jsonObject.put("actionParam", "EIMAMSG_InputStatus_Ing");
				json = jsonObject.toString();
				break;
			default:
				break;
			}
		} catch (JSONException e) {
			Log.e(TAG, "generate json error");
		}

		TIMCustomElem customElem = new TIMCustomElem();

		customElem.setData(json.getBytes());
		//其他通用的设置
		message.addElement(customElem);
	}

	/**
	 * Wraps a received message. Element 0 must be a TIMCustomElem or the cast throws
	 * ClassCastException. Its bytes are parsed at once, so getType is ready before display.
	 */
	public CustomMessage(TIMMessage message, Context mContext) {
		this.message = message;
		this.mContext = mContext;
		TIMCustomElem elem = (TIMCustomElem)message.getElement(0);
		parse(elem.getData());
	}
	
	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}

	/**
	 * Starts from INVALID and upgrades to TYPING only when userAction equals TYPE_TYPING and
	 * actionParam is not the end-of-input marker. Any other action code, malformed JSON or missing
	 * key leaves INVALID and only logs. The IOException branch catches the
	 * UnsupportedEncodingException that the String constructor declares.
	 */
	private void parse(byte[] data) {
		type = Type.INVALID;
		try {
			String customStr = new String(data, "UTF-8");
			JSONObject jsonObject = new JSONObject(customStr);
			int action = jsonObject.getInt("userAction");
			switch (action) {
		    case TYPE_TYPING:
		    	type = CustomMessage.Type.TYPING;
		    	this.data = jsonObject.getString("actionParam");
		    	//过滤掉非正在输入信息
		    	if (this.data.equals("EIMAMSG_InputStatus_End")) {
		    		type = CustomMessage.Type.INVALID;
		    	}
		    	break;
		    }
		} catch (IOException e) {
			Log.e(TAG, "parse json error");
		} catch (JSONException e) {
			Log.e(TAG, "parse json error");
		}
	}

	@Override
	public String getSummary() {
		return null;
	}

	@Override
	public void save() {

	}

    /**
     * Returns whole years between birthDay and now: 0 for null and -1 for a future date. The year
     * difference drops by one while this year's day-of-year is still below the birth day-of-year.
     * For example, born on day 200 and today on day 100 thirty calendar years later gives 30 - 1 =
     * 29.
     */
    public int getAge(Date birthDay) {
        int age = 0;
        Calendar cal = Calendar.getInstance();
        Calendar bir = Calendar.getInstance();
        if (birthDay != null) {
        	cal.setTime(new Date());
        	bir.setTime(birthDay);
        } else {
        	return age;
        }
        if (bir.after(cal)) {
            return -1;
        } else {
            age = cal.get(Calendar.YEAR) - bir.get(Calendar.YEAR);
            if (cal.get(Calendar.DAY_OF_YEAR) < bir.get(Calendar.DAY_OF_YEAR)) {
                age--;
            }
        }
        return age;
    }
    
	/**
	 * Rebuilds the bubble for this row: it clears the bubble, decodes the payload, draws one of
	 * three cards chosen by msgSign and always ends with showStatus. A null model, or a msgSign
	 * other than empty, MedicalRecord or VisitCard, leaves the bubble empty apart from its
	 * background.
	 */
	@Override
	public void showMessage(ChatViewHolder viewHolder, Context context,
			List<Message> datas) {
		clearView(viewHolder);
		String str = "";
		SpannableStringBuilder customStr = new SpannableStringBuilder();
		boolean isValid = false;
		// Appends the UTF-8 text of every custom element in order, so a payload split over several
		// elements is joined before parsing. Elements of other types are skipped.
		for(int i = 0; i < message.getElementCount(); ++i) {
			TIMElem elem = message.getElement(i);
			// 扩展自定义消息元素
			TIMElemType elemType = elem.getType();
			switch (elemType) {
			case Custom:
				TIMCustomElem customElem = (TIMCustomElem) elem;
				try {
					str = new String(customElem.getData(), "UTF-8");
					customStr.append(str);
					isValid = true;
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				
				break;
			default:
				break;
			}
		}
		// With no custom element the text is a single space, so Gson yields a null model and the
		// early return below handles it.
		if(!isValid){
			customStr.insert(0, " ");
		}
		str = customStr.toString();
		
		Gson gson = new Gson();
		final CustomModel model = gson.fromJson(str, CustomModel.class);
		
		// Padding is read before setBackgroundResource and restored after it, because setting a
		// background drawable can replace the view's padding with the drawable's own.
		int paddingLeft = viewHolder.bubble.getPaddingLeft();
		int paddingRight = viewHolder.bubble.getPaddingRight();
		int paddingTop = viewHolder.bubble.getPaddingTop();
		int paddingBottom = viewHolder.bubble.getPaddingBottom();
		viewHolder.bubble.setBackgroundResource(R.drawable.bg_bubble_blue);
		viewHolder.bubble.setPadding(paddingLeft,paddingTop,paddingRight,paddingBottom);

		if (model == null) {
			showStatus(viewHolder);
			return;
		}
		// An empty or missing msgSign means a disease description card, with patient info and
		// description on two lines. Tapping it loads the patient's health card.
		if (TextUtils.isEmpty(model.getMsgSign())) { // 医疗建议
            View customizedMsgView = LayoutInflater.
                    from(context).inflate(R.layout.item_custom_message, null, false);
            
            TextView descText = (TextView) customizedMsgView.findViewById(R.id.desc_text);
            descText.setText(model.getPatientInfo() + "\n" + model.getPatientDescribe());
            
            customizedMsgView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                	
                	actionToHealthCard(context,model.getPatientId());
                }
            });
            getBubbleView(viewHolder).addView(customizedMsgView);
        } else if ("MedicalRecord".equals(model.getMsgSign())) {// 就诊卡
            View customizedMsgView = LayoutInflater.
            		from(context).inflate(R.layout.item_medical_record, null, false);
            
        	TextView tv_name = (TextView) customizedMsgView.findViewById(R.id.tv_name);
        	ImageView iv_sex = (ImageView) customizedMsgView.findViewById(R.id.iv_sex);
        	TextView tv_age = (TextView) customizedMsgView.findViewById(R.id.tv_age);
        	TextView tv_hospital_name = (TextView) customizedMsgView.findViewById(R.id.tv_hospital_name);
        	TextView tv_dept_name = (TextView) customizedMsgView.findViewById(R.id.tv_dept_name);
            
            tv_name.setText(model.getPatient());
            
            // 设置年龄
    		String bornDate = model.getBornDate();
    		if (!TextUtils.isEmpty(bornDate)) {
    			try {
    				// A string of eight characters is read as a date only. Any other length is
    				// parsed with the longer pattern, and a parse failure is swallowed.
    				if (bornDate.length()==8) {
    					format = new SimpleDateFormat("yyyyMMdd");
    				}else{
    					format = new SimpleDateFormat ("yyyyMMddHHssmm");
    				}
    				age = getAge(format.parse(bornDate));
    			} catch(Exception e){

    			}
    			// An age of zero, a negative age (future birth) or an unset age shows no age text.
    			if(age > 0) {
    				tv_age.setText(String.valueOf(age)+mContext.getString(R.string.patient_age));
    			} else {
    				tv_age.setText("");
    			}
    		}else{
    			tv_age.setText("");
    		}
    		
            // 1为男性
    		if("1".equals(model.getGender())){
    			iv_sex.setBackgroundResource(R.drawable.patient_man);
    		} else {
    			iv_sex.setBackgroundResource(R.drawable.patient_woman);
    		}
    		
    		// Hospital and department labels keep the layout's default text when their values are
    		// empty.
    		if(!TextUtils.isEmpty(model.getHospName())){
    			tv_hospital_name.setText(model.getHospName());
    		}
    		
    		if(!TextUtils.isEmpty(model.getDept())){
    			tv_dept_name.setText(" —"+model.getDept());
    		}
    		
            customizedMsgView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
        			// FLAG_ACTIVITY_NEW_TASK lets startActivity work from mContext even when that
        			// context is not an activity.
        			Intent intent = new Intent(mContext, NXMedicalOutputPatientActivity.class).
        					setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        			// regId and hospId arrive as strings and are parsed to long and int here. A
        			// non-empty value must therefore be numeric, or the click throws
        			// NumberFormatException.
        			if (!TextUtils.isEmpty(model.getRegId())) {
        				long regId = Long.parseLong(model.getRegId());
        				intent.putExtra(REG_ID, regId);
        			}
        			
        			if (!TextUtils.isEmpty(model.getHospId())) {
        				int hospId = Integer.parseInt(model.getHospId());
        				intent.putExtra(HOSP_ID, hospId);
        			}
        			
        			// A patientId of zero, which is Gson's default when the key is absent, is not
        			// passed on.
        			if(model.getPatientId() > 0){
        				intent.putExtra(PATIENT_ID, model.getPatientId());
        			}
        			mContext.startActivity(intent);
                }
            });
            getBubbleView(viewHolder).addView(customizedMsgView);
        	paddingLeft = viewHolder.bubble.getPaddingLeft();
    		paddingRight = viewHolder.bubble.getPaddingRight();
    		paddingTop = viewHolder.bubble.getPaddingTop();
    		paddingBottom = viewHolder.bubble.getPaddingBottom();
    		viewHolder.bubble.setBackgroundResource(R.drawable.gray_an);
    		viewHolder.bubble.setPadding(paddingLeft,paddingTop,paddingRight,paddingBottom);

		} else if ("VisitCard".equals(model.getMsgSign())) { // 名片
			// Doctor name card showing an avatar loaded from iconUrl with a default image, the
			// name, and a line for the workplace.
			View customizedMsgView = LayoutInflater.from(context).
					inflate(R.layout.item_name_card, null);
			ImageView iv_image = (ImageView) customizedMsgView.findViewById(R.id.iv_image);
			TextView tv_name = (TextView) customizedMsgView.findViewById(R.id.tv_name);
			TextView tv_job_place = (TextView) customizedMsgView.findViewById(R.id.tv_job_place);
			
			loadImage(iv_image, model.getIconUrl(), R.drawable.head_doctor_man);
			
			String drName = model.getDrName();
			if(!TextUtils.isEmpty(drName)){
				tv_name.setText(drName);
			}else{
				tv_name.setText("");
			}
			
			String hospName = model.getHospName();
			String deptName = model.getDeptName();
			// Joins hospital and department through a format string when both exist. Otherwise it
			// shows whichever one is present, and blank when neither is.
			if(!TextUtils.isEmpty(hospName) && !TextUtils.isEmpty(deptName)){
				tv_job_place.setText(mContext.getString(
						R.string.double_holder_connected, hospName, deptName));
			}else if(!TextUtils.isEmpty(hospName)){
				tv_job_place.setText(hospName);
			}else if(!TextUtils.isEmpty(deptName)){
				tv_job_place.setText(deptName);
			}else{
				tv_job_place.setText("");
			}
			
   			// Captured as a final local for the click handler. It is passed as the docId extra
   			// even when null.
   			final String docId = model.getDrNo();
   			customizedMsgView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, NXDoctorHomePageActivityNew.class)
							.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("docId", docId);
					mContext.startActivity(intent);
				}
			});
			
			getBubbleView(viewHolder).addView(customizedMsgView);
        	paddingLeft = viewHolder.bubble.getPaddingLeft();
    		paddingRight = viewHolder.bubble.getPaddingRight();
    		paddingTop = viewHolder.bubble.getPaddingTop();
    		paddingBottom = viewHolder.bubble.getPaddingBottom();
    		viewHolder.bubble.setBackgroundResource(R.drawable.gray_an);
    		viewHolder.bubble.setPadding(paddingLeft,paddingTop,paddingRight,paddingBottom);
		} 
		showStatus(viewHolder);
	}
	
	/**
	 * Creates a new BitmapUtils on each call and loads url into the view. On failure the given
	 * default resource is shown instead.
	 */
	private void loadImage(ImageView iv_image, String url,final int defResIdIn) {
		BitmapUtils instance = new BitmapUtils(mContext);
		instance.display(iv_image, url, new BitmapLoadCallBack<ImageView>() {

			@Override
			public void onLoadCompleted(ImageView container, String uri,
					Bitmap bitmap, BitmapDisplayConfig config,
					BitmapLoadFrom from) {
				container.setImageBitmap(bitmap);
			}

			@Override
			public void onLoadFailed(ImageView container, String uri,
					Drawable drawable) {
				container.setImageResource(defResIdIn);
			}
		});
	}
	
	/**
	 * Queries patients by id on a new thread and switches to the main thread for the result. The
	 * first PatientDto is stored in the cache under personalInfoCachePatientDto before the health
	 * card screen is started by class name. An empty list does nothing, and errors go to the empty
	 * onError.
	 */
	private void actionToHealthCard(final Context context,final long patientId) {
		final NetServiceImplByThrift nioxApi = NetServiceImplByThrift.getInstance(mContext);
		
		Observable.create(new Observable.OnSubscribe<QueryPatientsResp>() {

					@Override
					public void call(Subscriber<? super QueryPatientsResp> subscriber) {
						try {
							// Skips the network call if the subscriber has already unsubscribed.
							// Errors are reported only while the subscriber is still subscribed.
							if (!subscriber.isUnsubscribed()) {
								
								QueryPatientsResp response = nioxApi.queryPatients(patientId, "", "", -1);
								subscriber.onNext(response);
								subscriber.onCompleted();
							}
						} catch (Exception e) {
							if (!subscriber.isUnsubscribed()) {
								subscriber.onError(e);
							}
						}
					}
				})
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<QueryPatientsResp>() {

					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
					}

					@Override
					public void onNext(QueryPatientsResp response) {
						final List<PatientDto> mPatientList = response.getPatients();
						
						if (mPatientList.size() > 0) {
							NXCacheUtils.setValue("personalInfoCachePatientDto", mPatientList.get(0));
							
							Intent intent = new Intent();
							intent.setClassName(context,
									"com.neusoft.niox.main.user.member.NXHealthCardInfoActivity");
							context.startActivity(intent);
						}

					}
				});
	}
}
