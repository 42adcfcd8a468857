/*
 * Renders a disease description card from a custom message whose JSON goes to the superclass
 * constructor. The typed model is fetched on first display and kept in a field for later binds of
 * the same row. Tapping the card queries the patient by id. On a non-empty result it caches the
 * first record and opens the health card screen.
 */
package com.telralor.tim.timchat.model;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.neusoft.niox.R;
import com.telralor.logic.net.NetServiceImplByThrift;
import com.telralor.logic.utils.NXCacheUtils;
import com.telralor.api1.tf.resp.PatientDto;
import com.telralor.api1.tf.resp.QueryPatientsResp;
import com.telralor.tim.timchat.adapter.MessageAdapter.ChatViewHolder;
import com.tencent.TIMMessage;

import java.util.List;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DiseaseDescriptionMessage extends NXCustomMessage<DiseaseDescriptionModel>{

	/**
	 * Set by the first showMessage call and null until then. Later binds reuse it without decoding
	 * again.
	 */
	private DiseaseDescriptionModel model;
	
	public DiseaseDescriptionMessage(TIMMessage message, Context context,
			JSONObject jsonObject) {
		super(message, context, jsonObject);
	}

	@Override
	public void showMessage(ChatViewHolder viewHolder, Context context,
			List<Message> datas) {
		clearView(viewHolder);
		
		if(model == null){
			model = getModel(DiseaseDescriptionModel.class);
		}
		
		getBubbleView(viewHolder).setBackgroundResource(R.drawable.bg_bubble_blue);

		View customizedMsgView = LayoutInflater.from(context).inflate(R.layout.item_custom_message, null, false);
        
        TextView descText = (TextView) customizedMsgView.findViewById(R.id.desc_text);
        // Patient info and description are joined by a newline. A null part prints as "null"
        // through string concatenation.
        descText.setText(model.getPatientInfo() + "\n" + model.getPatientDescribe());
        
        customizedMsgView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	actionToHealthCard(context,model.getPatientId());
            }
        });
        getBubbleView(viewHolder).addView(customizedMsgView);

		showStatus(viewHolder);
	}
	
	/**
	 * Runs the network query on a new thread and handles the result on the main thread. Only a
	 * non-empty list caches the first PatientDto under personalInfoCachePatientDto and then starts
	 * the health card screen by class name. Errors reach an empty onError and are ignored.
	 */
	private void actionToHealthCard(final Context context,final long patientId) {
		final NetServiceImplByThrift nioxApi = NetServiceImplByThrift.getInstance(mContext);
		
		Observable.create(new Observable.OnSubscribe<QueryPatientsResp>() {

					@Override
					public void call(Subscriber<? super QueryPatientsResp> subscriber) {
						try {
							// The call is skipped if the subscriber has already unsubscribed, and
							// onError is sent only while it is still subscribed.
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
