/*
 * Represents a voice message: it builds one from a file path or raw bytes, draws a bubble whose
 * width grows with duration, and plays the audio on tap. Playback reads a file named by the
 * message id in the UserInfo audio folder. If that file cannot be read, it fetches the sound
 * through getSound and writes the file first. When playback stops, playNext looks forward in the
 * shared message list for the next voice or answer message and plays it if it was received and is
 * still unread. Otherwise it sends an audio-stopped broadcast. The static mVoiceId marks the
 * message now playing, and read flags are kept in the "voiceMessage" SharedPreferences.
 */
package com.telralor.tim.timchat.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.niox.R;
import com.telralor.logic.model.Constant;
import com.telralor.tim.timchat.adapter.MessageAdapter;
import com.telralor.tim.timchat.utils.AudioPlayer;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageStatus;
import com.tencent.TIMSoundElem;
import com.tencent.TIMValueCallBack;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;
import rx.Observable;

/**
 * 语音消息数据
 */
public class VoiceMessage extends Message {

	private String audioDir = null; //用于存放音频文件的目录

	/**
	 * mMaxItemWith and mMinItemWith are set only by the TIMMessage constructor; the other two
	 * constructors leave both at 0.
	 */
	private int mMaxItemWith;

	private int mMinItemWith;

	public VoiceMessage(long duration, String path, Context context){
		message = new TIMMessage();
		mContext = context;
		TIMSoundElem elem = new TIMSoundElem();
		elem.setPath(path);
		elem.setDuration(duration);
		message.addElement(elem);
	}

	public VoiceMessage(long duration, byte[] data, Context context){
		message = new TIMMessage();
		mContext = context;
		TIMSoundElem elem = new TIMSoundElem();
		elem.setData(data);
		elem.setDuration(duration);
		message.addElement(elem);
	}

	public VoiceMessage(TIMMessage message, Context context){
		this.message = message;
		mContext = context;
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);

		//语音气泡宽度的最大值和最小值，单位px
		mMaxItemWith = (int) (metrics.widthPixels * .55f);
		mMinItemWith = (int) (metrics.widthPixels * .05f);
	}

	@Override
	public void save() {

	}

	@Override
	public String getSummary() {
		return mContext.getString(R.string.summary_voice);
	}

	public AnimationDrawable flashAnimation;

	//语音图标的帧动画
	public AnimationDrawable frameAnimatio;

	/**
	 * Static, so it is shared by every voice message. It holds a unique message id and is compared
	 * with getMsgUniqueId.
	 */
	public static long mVoiceId = 0;  //正在播放的消息ID，0表示没有语音在播放
	//显示该消息的ViewHolder
	public MessageAdapter.ChatViewHolder mViewHolder;

	//延迟指定毫秒数后在主线程执行
	private void doLater(int delay, Action1<Long> action){
		Observable.timer(delay, TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(action);
	}

    @SuppressLint("RtlHardcoded")
	@Override
	public void showMessage(final MessageAdapter.ChatViewHolder holder, final Context context, final List<Message> msgList) {

		// Kept so playAudio can hide the unread badge of the row that shows this message.
		mViewHolder = holder;

		//图片+时间布局
		LinearLayout timeAndImageContainer = new LinearLayout(context);

		//外层布局，根据发送方靠左或靠右
		LinearLayout mainContainer = new LinearLayout(context);
		timeAndImageContainer.setOrientation(LinearLayout.HORIZONTAL);
		mainContainer.setGravity(message.isSelf() ? Gravity.RIGHT : Gravity.LEFT);
		timeAndImageContainer.setGravity(Gravity.CENTER);

		//根据是否是自己发的图片定义语音图片
		//静态图片
		ImageView frameImage = new ImageView(context);
		//动画图片
		ImageView flashImage = new ImageView(context);
		flashImage.setVisibility(View.GONE);

		frameImage.setBackgroundResource(message.isSelf() ? R.drawable.right_voice	: R.drawable.left_voice);
		// The cast needs the voice drawable to be an AnimationDrawable.
		frameAnimatio = (AnimationDrawable) frameImage.getBackground();

		//显示时长的文本
		TextView durationText = new TextView(context);
		durationText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

		durationText.setTextColor(ContextCompat.getColor(context,isSelf() ? R.color.white : R.color.black));

		// The text is the duration followed by a double quote, for example 12 gives 12". getTime
		// parses this same string back.
		String duration = ((TIMSoundElem) message.getElement(0)).getDuration() + "\"";
		durationText.setText(duration);
		durationText.setVisibility(View.GONE);

		//语音图片高度
		int voiceImageHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				18, context.getResources().getDisplayMetrics());

		//语音图片宽度
		int voiceImageSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				14, context.getResources().getDisplayMetrics());

		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(voiceImageSize, voiceImageHeight);

		int timeLen = getTime(duration);

		//根据语段持续时间自适应气泡表示的像素值
		int width = mMinItemWith + (mMaxItemWith / 60)*timeLen;
		// The width is the minimum plus one sixtieth of the maximum for each second, using integer
		// division. On 1080px with 12 seconds: 54 + 9*12 = 162px. getTime caps the seconds at 60.
		LinearLayout.LayoutParams bubbleParams = new LinearLayout.LayoutParams(width,voiceImageHeight+4);

		// Sent messages show the duration left of the icon, and received ones show it right of the
		// icon. In both cases a 10px margin separates them.
		if(message.isSelf()) {
			timeAndImageContainer.addView(durationText);
			iconParams.setMargins(10,0,0,0);
			frameImage.setLayoutParams(iconParams);
			flashImage.setLayoutParams(iconParams);
			timeAndImageContainer.addView(frameImage);
			timeAndImageContainer.addView(flashImage);

		}else {
			frameImage.setLayoutParams(iconParams);
			flashImage.setLayoutParams(iconParams);
			timeAndImageContainer.addView(frameImage);
			timeAndImageContainer.addView(flashImage);
			textParams.setMargins(10,0,0,0);
			durationText.setLayoutParams(textParams);
			timeAndImageContainer.addView(durationText);
		}

		mainContainer.setLayoutParams(bubbleParams);

		/**
		 * 将timeAndImageContainer添加到mainContainer上
		 */
		mainContainer.addView(timeAndImageContainer);
		clearView(holder);
		getBubbleView(holder).addView(mainContainer);

		/**
		 * holder.durationView 是指显示时间长度的视图
		 */
		holder.durationView.setText(duration);
		holder.durationView.setVisibility(View.VISIBLE);

		clearView(holder);
		//设置显示未读提示框
		if (!message.isSelf()){
			holder.unreadView.setVisibility(View.VISIBLE);
			// A received message's unread badge is hidden only once its read flag has been stored.
			if (getReadState(message.getMsgUniqueId())){
				holder.unreadView.setVisibility(View.GONE);
			}
		}
		getBubbleView(holder).addView(mainContainer);

		//点击播放语音
		getBubbleView(holder).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Every voice and answer animation in the list is reset before this one plays, so
				// only one icon animates.
				stopAllAnimation(msgList);
				playAudio(msgList);

			}
		});

		//如果声音正在被播放
		if (mVoiceId == getMessage().getMsgUniqueId()){
			// This row shows the message now playing, which happens when it is bound again during
			// playback. Its animation restarts, and the player's stop listener is replaced so
			// stopping ends this row's animation and moves on through playNext.
			frameAnimatio.start();
			AudioPlayer.getInstance().setPlayStopListener(new AudioPlayer.PlayStopListener() {
				@Override
				public void onStop() {
					frameAnimatio.stop();
					frameAnimatio.selectDrawable(0);
					mVoiceId = 0L;  //声音播放完毕之后，将播放ID置为初始值

					try {
						playNext(frameAnimatio, message.getMsgUniqueId(), msgList);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
		
		showStatus(holder);

		if(!message.isSelf())
		{
			//将padding值保存
			int pl = holder.bubble.getPaddingLeft();
			int pr = holder.bubble.getPaddingRight();
			int pt = holder.bubble.getPaddingTop();
			int pb = holder.bubble.getPaddingBottom();
			// Setting a background resource can reset the padding, so the padding read just above
			// is applied again afterwards.
			holder.bubble.setBackgroundResource(R.drawable.voice_animation_to_show);
			//重新设置padding值
			holder.bubble.setPadding(pl,pt,pr,pb);

			flashAnimation = (AnimationDrawable)holder.bubble.getBackground();

			if (isVoiceVisible == false) //非可见恢复
			{
				// While isVoiceVisible is false, the bubble runs the flash animation, hides the
				// duration, the badge and the static icon, and drops the click listener, so a tap
				// does nothing.
				flashAnimation.start();

				try{
					//防止出错
					holder.durationView.setVisibility(View.GONE);
					holder.unreadView.setVisibility(View.GONE);
					frameImage.setVisibility(View.GONE);
					flashImage.setVisibility(View.VISIBLE);

				}catch (Exception e)
				{
					e.printStackTrace();
				}

				/*
				 * 显示动画时点击没有任何反应
				 */
				getBubbleView(holder).setOnClickListener(null);
			}
			else //可见恢复
			{
				// Otherwise the flash animation is reset to its first frame and the normal views
				// return. The unread badge comes back only when no read flag is stored.
				flashAnimation.stop();
				flashAnimation.selectDrawable(0);
				try{
					holder.durationView.setVisibility(View.VISIBLE);
					if (!getReadState(message.getMsgUniqueId())){
						holder.unreadView.setVisibility(View.VISIBLE);
					}
					frameImage.setVisibility(View.VISIBLE);
					flashImage.setVisibility(View.GONE);
				}catch (Exception e)
				{
					e.printStackTrace();
				}

			}
		}
	}

	private int getTime(String time){
		int i = 0;
		try {
			// Drops the trailing quote and parses the number, so 75" gives 60 after the cap. Any
			// parse failure gives 0.
			i = Integer.parseInt(time.substring(0, time.length()- 1));
			return i = (i > 60) ? 60 : i;
		}catch (Exception e){
			return 0;
		}
	}
    public boolean getReadState(long msgId){
		SharedPreferences sharedPreferences =  mContext.getSharedPreferences("voiceMessage", Context.MODE_PRIVATE);
		// The key is the unique id as a decimal string. A message with no stored key counts as
		// unread.
		boolean state = sharedPreferences.getBoolean(msgId + "", false);
		return state;
	}

	private void saveReadState(long msgId){
		SharedPreferences sharedPreferences = mContext.getSharedPreferences("voiceMessage", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(msgId + "", true);
		// commit writes synchronously, so the flag is stored before playNext checks read state.
		editor.commit();
	}

	public void playAudio(final List<Message> mData){
		// Set before playback starts, so a row bound during playback sees that it is the one
		// playing.
		mVoiceId = getMessage().getMsgUniqueId();
		saveReadState(message.getMsgUniqueId());
		try {
			mViewHolder.unreadView.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}

		/**
		 * 语音文件保存在audioDir下，以消息ID命名
		 */
		audioDir = UserInfo.getInstance().getAudioDir();
		if (frameAnimatio == null){
			frameAnimatio = new AnimationDrawable();
		}
		// The local file is named by getMsgId, while the read flags and mVoiceId use
		// getMsgUniqueId.
		final String audioName = audioDir + File.separator + message.getMsgId();

		try {
			File file = new File(audioName);
			final FileInputStream stream = new FileInputStream(file);

			//播放
			mContext.sendBroadcast(new Intent("com.neusoft.niox.AUDIO_STARTED"));

			// The stop listener is detached before play and attached only after playback starts,
			// so the listener in place during playback is the one tied to this message.
			AudioPlayer.getInstance().setPlayStopListener(null);
			AudioPlayer.getInstance().play(stream);

			frameAnimatio.start();
			AudioPlayer.getInstance().setPlayStopListener(new AudioPlayer.PlayStopListener() {
				@Override
				public void onStop() {
					frameAnimatio.stop();
					frameAnimatio.selectDrawable(0);
					mVoiceId = 0L;  //声音播放完毕之后，将播放ID置为初始值

					try {
						playNext(frameAnimatio, message.getMsgUniqueId(), mData);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

		}catch (Exception e){
			/**
			 * 本地文件无法读取时，先获取语音数据保存到本地再播放
			 */
			TIMSoundElem elem = (TIMSoundElem) message.getElement(0);
			// Reached on any failure to open or play the local file. The sound bytes are fetched
			// and written to the same path, then played the same way as above. On error, mVoiceId
			// is cleared and an audio-stopped broadcast is sent.
			elem.getSound(new TIMValueCallBack<byte[]>() { //获取声音数据
				@Override
				public void onError(int i, String s) {
					mVoiceId = 0L;
					mContext.sendBroadcast(new Intent(Constant.ACTION_AUDIO_STOPPED));
				}

				@Override
				public void onSuccess(byte[] data) {
					//保存到本地文件
					try {
						File file = new File(audioName);
						if (!file.exists()){
							System.out.println(file.createNewFile());
						}
						FileOutputStream stream = new FileOutputStream(file);
						stream.write(data);
						stream.close();

						FileInputStream stream1 = new FileInputStream(file);
						//play audio
						mContext.sendBroadcast(new Intent("com.neusoft.niox.AUDIO_STARTED"));
						AudioPlayer.getInstance().setPlayStopListener(null);
						AudioPlayer.getInstance().play(stream1);

						frameAnimatio.start();
						AudioPlayer.getInstance().setPlayStopListener(new AudioPlayer.PlayStopListener() {
							@Override
							public void onStop() {
								frameAnimatio.stop();
								frameAnimatio.selectDrawable(0);
								mVoiceId = 0L;  //声音播放完毕之后，将播放ID置为初始值

								try {
									playNext(frameAnimatio, message.getMsgUniqueId(), mData);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});

					} catch (NullPointerException | IOException e1) {}
				}
			});
		}
	}

	/**
	 * Finds msgId in the list, starting from index 0 if it is absent. It then scans forward, and
	 * the first voice or answer message it meets ends the search. Example: [V1 just played, text,
	 * V2 received and unread] plays V2. If V2 were self-sent or already read, nothing plays and
	 * the stop broadcast is sent.
	 */
	private void playNext(final AnimationDrawable animationDrawable, long msgId, final List<Message> mData) {

		int index = 0;
		//找出正在播放的消息ID
		for (int i = 0;i < mData.size(); i++){

			long id = mData.get(i).getMessage().getMsgUniqueId();
			if (msgId == id){
				index = i;
				break;
			}
		}
		//是否找到未读消息并播放
		boolean isFound = false;
		//区别message的类型，进行类型转换；遇到下一条语音消息即停止查找
		for (int i = index + 1; i < mData.size(); i++){
			Message message = mData.get(i);

			if (message instanceof VoiceMessage){
				if (!mData.get(i).getMessage().isSelf() && !getReadState(mData.get(i).getMessage().getMsgUniqueId())){
					isFound = true;
					((VoiceMessage) mData.get(i)).playAudio(mData);
				}
				break;
			} else if (message instanceof AnswerMessage){
				if (!mData.get(i).getMessage().isSelf() && !getReadState(mData.get(i).getMessage().getMsgUniqueId())){
					isFound = true;
					((AnswerMessage) mData.get(i)).playAudio(mData);
				}
				break;
			}
		}
		//没有下一条语音信息，则发送音频停止广播
		if (!isFound){
			mContext.sendBroadcast(new Intent("com.neusoft.niox.AUDIO_STOPPED"));
		}
	}

	/**
	 * Resets each voice and answer animation to frame 0 and stops it. Messages that have no
	 * animation yet are skipped.
	 */
	private void stopAllAnimation(List<Message> mData){
		for (int i = 0; i < mData.size(); i++){
			Message message = mData.get(i);
			if (message instanceof VoiceMessage){
				if (((VoiceMessage) mData.get(i)).frameAnimatio != null){
					((VoiceMessage) mData.get(i)).frameAnimatio.selectDrawable(0);
					((VoiceMessage) mData.get(i)).frameAnimatio.stop();
				}
			} else if (message instanceof AnswerMessage){
				if (((AnswerMessage) mData.get(i)).frameAnimatio != null){
					((AnswerMessage) mData.get(i)).frameAnimatio.selectDrawable(0);
					((AnswerMessage) mData.get(i)).frameAnimatio.stop();
				}
			}
		}
	}

	@Override
	public void showStatus(MessageAdapter.ChatViewHolder holder){
		super.showStatus(holder);
		//若语音消息发送成功，显示语音时间
		String duration = ((TIMSoundElem) message.getElement(0)).getDuration() + "\"";
		// The duration label is set and shown only when sending has succeeded. Otherwise it keeps
		// whatever the base status display left.
		if (message.status() == TIMMessageStatus.SendSucc){
			holder.durationView.setText(duration);
			holder.durationView.setVisibility(View.VISIBLE);
		}
	}
	
}
