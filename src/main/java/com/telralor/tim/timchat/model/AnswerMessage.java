/*
 * Renders and plays a reply message that pairs a voice clip with a quote of the message it
 * answers, inside the chat list. The second constructor builds the message in a fixed element
 * order: sound at 0, "nickname/sender" text at 1, then the quoted text and face elements.
 * showMessage and showStatus read the elements by those positions. Playback runs through
 * playAudio, which marks the clip read in the "voiceMessage" preferences, plays a local file or
 * downloads it first, and on stop calls playNext to continue with the next unread received clip.
 * The static VoiceMessage.mVoiceId is shared with VoiceMessage rows so that a re-bound row can
 * restore its playing animation.
 */
package com.telralor.tim.timchat.model;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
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
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMFaceElem;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageStatus;
import com.tencent.TIMSoundElem;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;
import rx.Observable;

/**
 * 音频消息
 */
public class AnswerMessage extends Message {
    /**
     * Unread marker; it is null until showMessage has bound a view, which is why playAudio wraps
     * its use in a try.
     */
    private ImageView ivLeftTip;
    /**
     * Flashing background of the voice area, taken from the layout only for received messages.
     */
    public AnimationDrawable flashAnimation;
    /**
     * Speaker frame animation; it is public so stopAllAnimation can reset it on every message in
     * the list, and it is replaced with the current view's drawable on each showMessage.
     */
    public AnimationDrawable frameAnimatio;
    private MessageAdapter.ChatViewHolder mViewHolder;
    /**
     * Filled from UserInfo on every playAudio call; the clip file inside it is named by the
     * message id.
     */
    private String audioDir = null;

    private int mMinItemWith;// 设置对话框的最大宽度和最小宽度
    private int mMaxItemWith;



    /**
     * Wraps an existing message as is, so its elements must already follow the sound, sender-text,
     * quoted-content order that showMessage reads.
     */
    public AnswerMessage(TIMMessage message, Context context) {
        this.message = message;
        this.mContext = context;

        WindowManager wm = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // On a 1080 px wide screen this gives a maximum of 594 and a minimum of 54; showMessage
        // combines them into the bubble widths.
        mMaxItemWith = (int) (outMetrics.widthPixels * 0.55f);
        mMinItemWith = (int) (outMetrics.widthPixels * 0.05f);
    }
    /**
     * Builds a new outgoing reply: the given message is the one being answered, and pathx and
     * duration describe the recorded clip.
     */
    public AnswerMessage(TIMMessage message, long duration, String pathx, Context context) {
        this.message = new TIMMessage();
        mContext = context;
        TIMSoundElem elem = new TIMSoundElem();
        elem.setPath(pathx);
        elem.setDuration(duration);
        // The sound element must be added first, since playback and display read element 0 as the
        // clip.
        this.message.addElement(elem);

        // 添加发送者的姓名
        String name = null;
        // The profile and the nickname are both read from the message being answered.
        if (message.getSenderProfile() != null) {
            name = message.getSenderProfile().getNickName();
        }

        TIMTextElem elem1 = new TIMTextElem();
        // Element 1 holds "nickname/senderId", using the tim_no_name string when the nickname is
        // missing or empty; showMessage later cuts it at the last "/" to show just the name.
        elem1.setText((TextUtils.isEmpty(name) ? mContext.getString(R.string.tim_no_name) : name) + "/" + message.getSender());
        this.message.addElement(elem1);

        // 添加被回复的消息内容
        for (int i = 0; i < message.getElementCount(); ++i) {
            if (message.getElement(i) instanceof TIMTextElem || message.getElement(i) instanceof TIMFaceElem) {
                this.message.addElement(message.getElement(i));
            }
        }
    }

    /**
     * Runs the action once after the given number of milliseconds, delivered on the Android main
     * thread through an Rx timer.
     */
    private void doLater(int time, Action1<Long> action) {
        Observable.timer(time, TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(action);
    }

    /**
     * 获取一个数字的长度
     * @param num
     * @return
     */
    private int getNumLength(int num) {
        // Number of decimal digits, e.g. 12 gives 2; used as the length of the placeholder text
        // under a face span.
        return String.valueOf(num).length();
    }

    /**
     * 获取音频时长
     */
    private int getTime(String time) {
        // Strips the trailing quote from strings like 12" and parses the rest, so 12" gives 12 and
        // 75" is capped to 60; a non-numeric or too short string gives 0.
        int realTime;
        try {
            realTime = Integer.parseInt(time.substring(0, time.length() - 1));// 去掉末尾的"
            if (realTime > 60) {
                realTime = 60;
            }
        } catch (Exception e) {
            realTime = 0;
        }

        return realTime;
    }

    /**
     * 播放下一条未读语音消息，如果全部都已经播放完毕，则发送停止播放的广播
     * @param frameAnimation 显示播放动画的图片
     * @param id 前一条消息的msgUniqueId
     * @param list 消息列表
     */
    private void playNext(AnimationDrawable frameAnimation, long id, List<Message> list) {
        // Starts scanning right after the previous message's position and considers only the first
        // voice or answer message found. The scan stops there even if that message is the user's
        // own or already read, so playback never jumps past it to a later clip.
        boolean isFound = false;
        // 找不到前一条消息时从第二条开始查找
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            if (id == list.get(i).getMessage().getMsgUniqueId()) {
                index = i;
                break;
            }
        }

        for (int j = index + 1; j < list.size(); j++) {
            if (list.get(j) instanceof VoiceMessage) {
                if (!list.get(j).getMessage().isSelf()
                        && !getReadState(list.get(j).getMessage().getMsgUniqueId())) {
                    ((VoiceMessage) list.get(j)).playAudio(list);
                    isFound = true;
                }
                break;
            } else if (list.get(j) instanceof AnswerMessage) {
                if (!list.get(j).getMessage().isSelf()
                        && !getReadState(list.get(j).getMessage().getMsgUniqueId())) {
                    ((AnswerMessage)list.get(j)).playAudio(list);
                    isFound = true;
                }
                break;
            }
        }
        // 如果全都读完了
        if (!isFound) {
            // Also reached when the previous message is last or the next audio message was not
            // eligible, so listeners learn that the chain has ended.
            mContext.sendBroadcast(new Intent("com.neusoft.niox.AUDIO_STOPPED"));
        }
    }

    /**
     * 保存语音消息读取状态
     * @param id 语音消息的msgUniqueId
     */
    private void saveReadState(long id) {
        // Read state is one boolean per message, keyed by the decimal msgUniqueId in a private
        // preferences file; commit writes it synchronously before playback starts.
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("voiceMessage", Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
        sharedPreferencesEditor.putBoolean("" + id, true);
        sharedPreferencesEditor.commit();
    }

    /**
     * 当开始播放一条语音时，停止其他所有正在进行中的动画
     * @param list
     */
    private void stopAllAnimation(List<Message> list) {
        // Resets each voice and answer row's animation to its first frame before stopping it, so
        // idle rows show the static speaker icon; rows without an animation yet are skipped.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof VoiceMessage) {
                if (((VoiceMessage) list.get(i)).frameAnimatio != null) {
                    ((VoiceMessage) list.get(i)).frameAnimatio.selectDrawable(0);
                    ((VoiceMessage) list.get(i)).frameAnimatio.stop();
                }
            } else if (list.get(i) instanceof AnswerMessage) {
                if (((AnswerMessage) list.get(i)).frameAnimatio != null) {
                    ((AnswerMessage) list.get(i)).frameAnimatio.selectDrawable(0);
                    ((AnswerMessage) list.get(i)).frameAnimatio.stop();
                }
            }
        }
    }

    /**
     * 读取语音消息读取状态
     * @param id 语音消息的msgUniqueId
     * @return 是否已经被读取
     */
    public boolean getReadState(long id) {
        // Unknown ids read as false, so a clip counts as unread until saveReadState has stored it.
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("voiceMessage", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("" + id, false);
    }

    @Override
    public String getSummary() {
        return "AnswerMessage";
    }

    /**
     * Can run before showMessage has ever bound this message, because playNext may call it for
     * another row; the fallback empty animation keeps the start and stop calls working.
     */
    public void playAudio(final List<Message> messageList) {
        audioDir = UserInfo.getInstance().getAudioDir();
        if (frameAnimatio == null) {
            frameAnimatio = new AnimationDrawable();
        }
        // Clip cache path, audioDir joined with the message id; the download branch writes to the
        // same path, so later plays read the clip locally.
        final String audioName = audioDir + File.separator + message.getMsgId();
        // Recording the playing id before any audio starts lets showMessage restart the animation
        // if this row is re-bound during playback.
        VoiceMessage.mVoiceId = getMessage().getMsgUniqueId();
        saveReadState(message.getMsgUniqueId());
        try {
            ivLeftTip.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            File file = new File(audioName);
            FileInputStream fis = new FileInputStream(file);
            // Only reached when the file opened, so a missing file falls into the download branch
            // below without a start broadcast.
            mContext.sendBroadcast(new Intent("com.neusoft.niox.AUDIO_STARTED"));
            // 播放语音

            AudioPlayer.getInstance().setPlayStopListener(null);
            AudioPlayer.getInstance().play(fis);
            frameAnimatio.start();
            AudioPlayer.getInstance().setPlayStopListener(new AudioPlayer.PlayStopListener() {

                @Override
                public void onStop() {
                    // Resets the icon, clears the shared playing id, then hands the list to
                    // playNext with this message's id to continue the chain; exceptions there are
                    // only printed.
                    frameAnimatio.stop();
                    frameAnimatio.selectDrawable(0);
                    VoiceMessage.mVoiceId = 0;
                    try {
                        playNext(frameAnimatio, AnswerMessage.this.message.getMsgUniqueId(), messageList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            // 无法读取本地音频文件时，异步获取
            TIMSoundElem elem = (TIMSoundElem) message.getElement(0);
            // On a download error nothing plays and the stop broadcast is sent.
            elem.getSound(new TIMValueCallBack<byte[]>() {

                @Override
                public void onError(int arg0, String arg1) {
                    VoiceMessage.mVoiceId = 0;
                    mContext.sendBroadcast(new Intent(Constant.ACTION_AUDIO_STOPPED));
                }

                @Override
                public void onSuccess(byte[] result) {
                    // Writes the downloaded bytes to the cache path, then plays from that file
                    // exactly as the local branch does; an IO or null error here is caught with no
                    // further action.
                    try {
                        File file = new File(audioName);
                        if (!file.exists()) {
                            System.out.println(file.createNewFile());
                        }
                        FileOutputStream fos = new FileOutputStream(file);
                        fos.write(result);
                        fos.close();

                        FileInputStream fis = new FileInputStream(file);

                        mContext.sendBroadcast(new Intent("com.neusoft.niox.AUDIO_STARTED"));
                        // 播放语音
                        AudioPlayer.getInstance().setPlayStopListener(null);
                        AudioPlayer.getInstance().play(fis);
                        frameAnimatio.start();
                        AudioPlayer.getInstance().setPlayStopListener(new AudioPlayer.PlayStopListener() {

                            @Override
                            public void onStop() {
                                frameAnimatio.stop();
                                frameAnimatio.selectDrawable(0);
                                VoiceMessage.mVoiceId = 0;
                                try {
                                    playNext(frameAnimatio, AnswerMessage.this.message.getMsgUniqueId(), messageList);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    } catch (NullPointerException | IOException e1) {
                    }

                }
            });
        }

    }

    /**
     * 显示回复消息
     */

    @SuppressWarnings("deprecation")
    @Override
    public void showMessage(MessageAdapter.ChatViewHolder viewHolder, Context context, final List<Message> messageList) {
        mViewHolder = viewHolder;

        //回复消息的布局
        final View rootView = View.inflate(context, R.layout.item_answer_message, null);
        //语音消息部分
        final LinearLayout llVoice = (LinearLayout) rootView.findViewById(R.id.ll_voice);
        final ImageView ivVoice = (ImageView) rootView.findViewById(R.id.iv_voice);
        final View vReplace = rootView.findViewById(R.id.v_replace);
        vReplace.setVisibility(View.GONE);
        final TextView tvVoiceTime = (TextView) rootView.findViewById(R.id.tv_voice_time);
        ivLeftTip = (ImageView) rootView.findViewById(R.id.iv_left_tip);
        //回复消息部分
        TextView tvAnswerWho = (TextView) rootView.findViewById(R.id.tv_answer_who);
        TextView tvAnswerQuestion = (TextView) rootView.findViewById(R.id.tv_answer_question);
        ivVoice.setBackgroundResource(this.message.isSelf() ? R.drawable.right_voice : R.drawable.left_voice);
        // The speaker background is cast to an animation drawable, whose frames playAudio and the
        // stop listeners animate for this row.
        frameAnimatio = (AnimationDrawable) ivVoice.getBackground();

        // Duration text such as 12", the duration followed by a double quote, which getTime parses
        // back to a number.
        String voiceTime = ((TIMSoundElem) message.getElement(0)).getDuration() + "\"";

        final int imageHeight, imageWidth;
        imageHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, context.getResources().getDisplayMetrics());
        imageWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        LinearLayout.LayoutParams iamge = new LinearLayout.LayoutParams(imageWidth, imageHeight);
        // Integer division happens first: on a 1080 px screen 594 / 60 = 9 per unit, so a 12" clip
        // gives 54 + 9 * 12 = 162 px, and any clip of 60 or more gives 54 + 540 = 594.
        int minWidth = mMinItemWith + mMaxItemWith / 60 * getTime(voiceTime);// 这里时长大于60秒的固定显示最大，所以不用考虑减1、2之类的问题
        // 语音消息的布局
        int voiceMessageLayoutWith = (int) ((mMinItemWith + mMaxItemWith) * 1.2f);
        rootView.setLayoutParams(new LinearLayout.LayoutParams(voiceMessageLayoutWith, LinearLayout.LayoutParams.WRAP_CONTENT));

        rootView.setBackgroundResource(R.color.white);

        iamge.setMargins(10, 10, 10, 10);
        ivVoice.setLayoutParams(iamge);
        vReplace.setLayoutParams(iamge);
        LinearLayout.LayoutParams minHeight = new LinearLayout.LayoutParams(minWidth, LinearLayout.LayoutParams.WRAP_CONTENT);

        viewHolder.durationView.setVisibility(View.GONE);
        viewHolder.extraDesc.setVisibility(View.GONE);
        // The bubble paddings are captured here and set back after the bubble background is
        // replaced below.
        int bubbleLeft = viewHolder.bubble.getPaddingLeft();
        int bubbleRight = viewHolder.bubble.getPaddingRight();
        int bubbleTop = viewHolder.bubble.getPaddingTop();
        int bubbleBottom = viewHolder.bubble.getPaddingBottom();
        int mLeft = viewHolder.bubble.getPaddingLeft();
        int mRight = viewHolder.bubble.getPaddingRight();
        int mTop = viewHolder.bubble.getPaddingTop();
        int mBottom = viewHolder.bubble.getPaddingBottom();

        minHeight.setMargins(10, 10, 10, 10);
        llVoice.setLayoutParams(minHeight);

        // Tapping stops every row's animation first, then plays this clip and chains to later
        // unread ones.
        llVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopAllAnimation(messageList);
                playAudio(messageList);
            }
        });

        tvVoiceTime.setText(voiceTime);
        // The unread dot is shown only for received clips that have no stored read state.
        if (!message.isSelf()) {
            ivLeftTip.setVisibility(View.VISIBLE);
            if (getReadState(message.getMsgUniqueId())) {
                ivLeftTip.setVisibility(View.GONE);
            }
        }

        // 同步语音播放图标状态
        if (VoiceMessage.mVoiceId == getMessage().getMsgUniqueId()) {
            frameAnimatio.start();
            AudioPlayer.getInstance().setPlayStopListener(new AudioPlayer.PlayStopListener() {

                @Override
                public void onStop() {
                    frameAnimatio.stop();
                    frameAnimatio.selectDrawable(0);
                    VoiceMessage.mVoiceId = 0;
                    try {
                        playNext(frameAnimatio, AnswerMessage.this.message.getMsgUniqueId(), messageList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        try {
            // Element 1 holds "nickname/senderId". When the "/" is not the first character, text
            // from the last "/" on is dropped, so "nick/id42" shows "nick"; an empty result shows
            // tim_no_name.
            String questionEditable = ((TIMTextElem) this.message.getElement(1)).getText();
            if (questionEditable.indexOf("/") > 0) {
                questionEditable = questionEditable.substring(0, questionEditable.lastIndexOf("/"));
            }
            tvAnswerWho.setText(context.getString(R.string.tim_reply) + " " +
                    (TextUtils.isEmpty(questionEditable) ? context.getString(R.string.tim_no_name) : questionEditable));

            // 将所有的元素渲染在SpannableStringBuilder对象中，包括表情符
            SpannableStringBuilder contentStringBuilder = new SpannableStringBuilder();
            TIMFaceElem faceElem;
            boolean hasContent = false;

            // Quoted content starts at element 2, after the clip and the sender text.
            for (long j = 2; j < this.message.getElementCount(); ++j) {

                TIMElem elem = this.message.getElement((int) j);
                TIMElemType elemType = elem.getType();

                switch (elemType) {
                // 自定义表情
                    case Face: {

                        faceElem = (TIMFaceElem) this.message.getElement((int) j);

                        // 获取起始位置
                        int startLength = contentStringBuilder.length();
                        InputStream inputStream = null;

                        try {
                            // Faces are drawn from the assets emoticon folder by their index; a
                            // missing asset throws IOException and that face is skipped.
                            inputStream = context.getAssets().open(String.format("emoticon/%d.gif", faceElem.getIndex()));
                            if (inputStream != null) {
                                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                                Matrix matrix = new Matrix();
                                int width = bitmap.getWidth(), height = bitmap.getHeight();
                                matrix.postScale(2, 2);
                                // 得到新的图片
                                Bitmap newbm = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                                ImageSpan imageSpan = new ImageSpan(context, newbm, ImageSpan.ALIGN_BASELINE);
                                // The index digits are appended as placeholder text and covered by
                                // an image span of the doubled bitmap; for index 12 the span
                                // covers the two characters "12".
                                contentStringBuilder.append(String.valueOf(faceElem.getIndex()));
                                contentStringBuilder.setSpan(imageSpan, startLength, startLength + getNumLength(faceElem.getIndex()),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                inputStream.close();
                            }
                        } catch (IOException e) {
                        }
                    }
                        break;

                    case Text:

                        TIMTextElem elem1 = (TIMTextElem) this.message.getElement((int) j);
                        contentStringBuilder.append(elem1.getText());
                        // Only text sets hasContent, so a quote made only of faces still gets the
                        // leading space below.
                        hasContent = true;
                        break;
                    default:
                        break;
                }
            }

            // 如果消息为空，添加一个空字符
            if (!hasContent) {
                // Gives the TextView at least one character when no text element was found,
                // including when there are no quoted elements at all.
                contentStringBuilder.insert(0, " ");
            }
            tvAnswerQuestion.setText(contentStringBuilder);

        } catch (Exception e) {
            e.printStackTrace();
        }

        clearView(viewHolder);

        getBubbleView(viewHolder).setGravity(Gravity.LEFT | Gravity.CLIP_HORIZONTAL);
        getBubbleView(viewHolder).addView(rootView);
        getBubbleView(viewHolder).setBackgroundResource(R.drawable.bg_bubble_gray);
        viewHolder.bubble.setPadding(bubbleLeft, bubbleTop, bubbleRight, bubbleBottom);
        viewHolder.bubble.setPadding(mLeft, mTop, mRight, mBottom);
        // 显示消息发送状态
        showStatus(viewHolder);

        // For received messages, isVoiceVisible switches between a flashing placeholder with
        // clicks disabled and the normal voice controls; own messages keep the controls as set
        // above.
        if (!this.message.isSelf()) {
            flashAnimation = (AnimationDrawable) llVoice.getBackground();
            if (!isVoiceVisible) {
                flashAnimation.start();
                ivVoice.setVisibility(View.GONE);
                vReplace.setVisibility(View.VISIBLE);
                tvVoiceTime.setVisibility(View.GONE);
                ivLeftTip.setVisibility(View.GONE);
                llVoice.setOnClickListener(null);
            } else {
                flashAnimation.stop();
                flashAnimation.selectDrawable(0);
                ivVoice.setVisibility(View.VISIBLE);
                vReplace.setVisibility(View.GONE);
                tvVoiceTime.setVisibility(View.VISIBLE);
                // The unread dot comes back only when the clip is still unread.
                if (!getReadState(message.getMsgUniqueId())) {
                    ivLeftTip.setVisibility(View.VISIBLE);
                }
            }
        }


    }

    @Override
    public void save() {

    }

    @Override
    public void showStatus(MessageAdapter.ChatViewHolder viewHolder) {
        super.showStatus(viewHolder);

        // Once the message is sent, the holder's duration view shows the same 12"-style text as
        // the card.
        String voiceTime = ((TIMSoundElem) message.getElement(0)).getDuration() + "\"";
        if (message.status() == TIMMessageStatus.SendSucc) {
            viewHolder.durationView.setText(voiceTime);
            viewHolder.durationView.setVisibility(View.VISIBLE);
        }
    }
}
