/*
 * Runs a chat screen for an IM conversation. ChatPresenter loads history and live messages and
 * calls back into the ChatListener methods (showHistoryMessages, onNewMessage,
 * onMessageSendError), which add rows to the shared messages list that MessageAdapter draws and
 * then schedule a delayed scroll. Outgoing text, voice, image, file, video and custom JSON
 * messages are all built here and handed to chatPresenter.sendMessage. Voice audio is kept under
 * audioDir, named by message id, so a file already on disk skips the download. For chatInputType 2
 * a live video overlay starts right away or at a scheduled time through an alarm broadcast that
 * chatReceiver handles; onCreate registers that receiver and finish unregisters it.
 */
package com.telralor.tim.timchat.ui;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.neusoft.niox.R;
import com.neusoft.niox.main.user.imageselection.NXImageSelectorActivity;
import com.neusoft.niox.utils.NXStartCameraUtils;
import com.telralor.api1.tf.resp.MedInfoDto;
import com.neusoft.niox.utils.LogUtils;
import org.apache.commons.lang.StringUtils;
import com.telralor.db.store.config.UserConfigStore;
import com.telralor.tim.consult.view.panel.ChatPanelHelper;
import com.telralor.tim.presentation.presenter.ChatPresenter;
import com.telralor.tim.presentation.viewfeatures.ChatListener;
import com.telralor.tim.timchat.adapter.MessageAdapter;
import com.telralor.tim.timchat.model.AnswerMessage;
import com.telralor.tim.timchat.model.CustomMessage;
import com.telralor.tim.timchat.model.CustomModel;
import com.telralor.tim.timchat.model.FileMessage;
import com.telralor.tim.timchat.model.ImageMessage;
import com.telralor.tim.timchat.model.Message;
import com.telralor.tim.timchat.model.MessageFactory;
import com.telralor.tim.timchat.model.TIMChatExtraData;
import com.telralor.tim.timchat.model.TextMessage;
import com.telralor.tim.timchat.model.UserInfo;
import com.telralor.tim.timchat.model.VideoMessage;
import com.telralor.tim.timchat.model.VoiceMessage;
import com.telralor.tim.timchat.utils.AudioPlayer;
import com.telralor.tim.timchat.utils.MediaPathUtils;
import com.telralor.tim.timchat.utils.PhotoFileUtils;
import com.telralor.tim.timchat.utils.UserSession;
import com.telralor.tim.timchat.utils.VoiceRecorder;
import com.telralor.tim.ui.ChatInput;
import com.telralor.tim.ui.TIMVideoView;
import com.telralor.tim.ui.TemplateTitle;
import com.telralor.tim.ui.VoiceSendingView;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMFaceElem;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMGroupManager;
import com.tencent.TIMImageElem;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageStatus;
import com.tencent.TIMSoundElem;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;
import com.umeng.analytics.MobclickAgent;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The activity also acts as the video's MediaPlayer error listener and as a long-click listener,
 * and it is the ChatListener that ChatPresenter and ChatInput call back into.
 */
public class ChatActivity extends RxFragmentActivity implements MediaPlayer.OnErrorListener, View.OnLongClickListener, ChatListener {

    /**
     * Read from the "type" extra in onCreate; sendTypingStatus only sends typing notices when this
     * is C2C.
     */
    private TIMConversationType conversationType;
    /**
     * Static, so every instance shares it; onCreate sets it from the "doctorName" extra and finish
     * clears it.
     */
    public static String doctorName;
    /**
     * Selects the screen mode in onCreate: 1, 2 and 4 each pick an audio directory and page type,
     * 2 also enables the video overlay and the member-count title, and finish resets it to -1.
     */
    private int chatInputType;
    /**
     * Conversation id passed to ChatPresenter; in mode 2 it is also the group id for the member
     * lookup and is matched against the scheduledRoomNo extra of LIVE_STARTED.
     */
    private String identify;
    /**
     * Cut to its first 8 characters in onCreate before it is shown in the title bar and the video
     * title.
     */
    private String title;
    public String timId;
    public String docId;

    // UI Controls
    private TemplateTitle titleBar;
    // Live From
    private RelativeLayout liveLayout;
    private TIMVideoView videoView;
    private LinearLayout videoTitleLayout;
    private LinearLayout errorLayout;
    private LinearLayout doctorReplyLayout;
    private TextView showStateText;
    private TextView showStateTextInVideo;
    private LinearLayout showStateLayoutInVideo;

    private MessageAdapter messageAdapter;
    private ListView listView;
    private View panelView;
    private ChatInput chatInput;
    private Uri cameraUri;
    private VoiceSendingView voiceSendingView;

    LogUtils logger = LogUtils.getLog();

    public enum ShowMode {
        SHOW_ALL,
        SHOW_DOCTOR
    }
    /**
     * msgUniqueId of the voice reply the banner should jump to; -1 means none, and the banner
     * click only scrolls when this is 0 or more.
     */
    public long pendingReplyMsgId = -1;
    /**
     * Set in onCreate from string resources by chatInputType and stays null for other types;
     * compared with page_live_in_live to decide show-mode filtering and toggle visibility, and
     * passed to the analytics page start and end calls.
     */
    public String pageType = null;
    /**
     * The same list object is given to MessageAdapter, so each change here shows only after
     * notifyDataSetChanged; rows are kept oldest first.
     */
    public List<Message> messages = new ArrayList<>();

    private ChatPresenter chatPresenter = null;

    private VoiceRecorder voiceRecorder = new VoiceRecorder();
    /**
     * While false, each history batch schedules a scroll; it becomes true once the first scheduled
     * scroll has run, and switching show mode resets it.
     */
    private boolean initialScrollDone = false;
    /**
     * Makes the next scheduled history scroll jump to the bottom whatever the current position,
     * then clears itself.
     */
    public boolean pendingScrollToBottom = true;
    /**
     * Combined with a null latestMessage, lets showHistoryMessages take the first history entry as
     * latestMessage.
     */
    private boolean initialLoad = true;
    /**
     * Newest message seen; finish stamps customInt 1 on it, which showHistoryMessages later logs
     * as the gap marker.
     */
    private TIMMessage latestMessage = null;
    /**
     * Oldest loaded message; the scroll listener passes it to loadMoreMessages as the point to
     * page back from.
     */
    public TIMMessage historyCursorMessage = null;

    /**
     * Remembers whether the video was playing when recording or outside audio began, so it can be
     * restarted afterwards.
     */
    private boolean wasVideoPlaying = false;
    /**
     * Guards AUDIO_STARTED so a repeated broadcast does not overwrite wasVideoPlaying; cleared by
     * AUDIO_STOPPED and by onResume.
     */
    private boolean audioActive = false;
    /**
     * Null until onCreate picks a directory for chatInputType 1, 2 or 4.
     */
    private String audioDir = null;
    public ShowMode showMode = ShowMode.SHOW_ALL;

    private Runnable titleRunnable = new Runnable() {
        @Override
        public void run() {
            ((TemplateTitle) findViewById(R.id.chat_title)).setTitleText(title);
        }
    };

    /**
     * Emits once after the delay and runs the action on the main thread; bindToLifecycle
     * unsubscribes when the activity reaches its matching end event, so a pending action does not
     * touch views after that. Callers use 800 ms before scrolling the list.
     */
    private void runDelayed(int milliseconds, Action1<Long> action) {
        Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action);
    }

    /**
     * Passes no status or evalStatus extras, so onCreate gives ChatPanelHelper the default -1 for
     * both.
     */
    public static void startChat(Context context, String identify, TIMConversationType type, String title, int chatInputType) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("identify", identify);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("chatInputType", chatInputType);
        context.startActivity(intent);
    }

    /**
     * Casts context to Activity, so a non-Activity context throws ClassCastException; the result
     * returns to the caller with request code 999.
     */
    public static void startChatForResult(Context context, String timId, String identify, TIMConversationType type, String title, int chatInputType, int consultationStatus, int evalStatus, String conId, String docId, String doctorName, String patientName) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("timId", timId);
        intent.putExtra("identify", identify);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("chatInputType", chatInputType);
        intent.putExtra("status", consultationStatus);
        intent.putExtra("evalStatus", evalStatus);
        intent.putExtra("conId", conId);
        intent.putExtra("docId", docId);
        intent.putExtra("doctorName", doctorName);
        intent.putExtra("patientName", patientName);
        ((Activity) context).startActivityForResult(intent, 999);
    }

    /**
     * Fixes status to 2 and evalStatus to 0; desc is a JSON string that onCreate sends as a custom
     * message and then parses as a CustomModel.
     */
    public static void startChatWithDesc(Context context, String timId, String identify, TIMConversationType type, String title, int chatInputType, String desc, String doctorName, String docId) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("timId", timId);
        intent.putExtra("identify", identify);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("chatInputType", chatInputType);
        intent.putExtra("status", 2);
        intent.putExtra("evalStatus", 0);
        intent.putExtra("desc", desc);
        intent.putExtra("doctorName", doctorName);
        intent.putExtra("docId", docId);
        context.startActivity(intent);
    }

    /**
     * Builds one custom message from a medical record: the fields go into a CustomModel tagged
     * with msgSign "MedicalRecord", Gson turns it into JSON, and the bytes fill a TIMCustomElem.
     * Numeric fields become strings through + "". onActivityResult calls this once for each
     * selected record.
     */
    private void sendMedicalRecord(MedInfoDto medInfoDto) {
        final TIMMessage mTimMessage = new TIMMessage();
        CustomModel customModel = new CustomModel();
        customModel.setHospId(medInfoDto.getHospId() + "");
        customModel.setBornDate(medInfoDto.getBornDate());
        customModel.setRegId(medInfoDto.getRegId() + "");
        customModel.setHospName(medInfoDto.getHospName());
        customModel.setDept(medInfoDto.getDept());
        customModel.setGender(medInfoDto.getGender() + "");
        customModel.setMsgSign("MedicalRecord");
        customModel.setPatientId(medInfoDto.getPatientId());
        customModel.setPatient(medInfoDto.getPatient());

        TIMCustomElem timCustomElem = new TIMCustomElem();
        String data = new Gson().toJson(customModel);
        // getBytes uses the platform default charset, which on Android is UTF-8.
        timCustomElem.setData(data.getBytes());
        mTimMessage.addElement(timCustomElem);

        Message message = new CustomMessage(mTimMessage, this);
        chatPresenter.sendMessage(message.getMessage(), ChatActivity.this);
    }

    /**
     * Makes a voice message playable: a cached file is used straight away, otherwise the sound
     * bytes are fetched and written to the same cache path; either way isVoiceVisible is set and
     * the reply banner is checked.
     */
    private void downloadVoice(final Message msg, TIMSoundElem elem) {
        if (msg == null) {
            return;
        }
        // For example, audioDir ".../files/audio" and msgId "abc" give ".../files/audio/abc", the
        // same name sendVoiceMessage uses when caching one of this user's own recordings.
        final String path = audioDir + File.separator + msg.getMessage().getMsgId();
        // Cache hit: no network fetch and no write.
        if (new File(path).exists()) {
            msg.isVoiceVisible = true;
            showDoctorReplyHint(msg.getMessage());
            messageAdapter.notifyDataSetChanged();
            return;
        }
        elem.getSound(new TIMValueCallBack<byte[]>() {
            @Override
            public void onError(int i, String s) {
                // A failed fetch hides the voice row.
                msg.isVoiceVisible = false;
                messageAdapter.notifyDataSetChanged();
            }
            // Writes all bytes in one call and only then marks the row visible; an IOException
            // leaves isVoiceVisible as it was and shows nothing.
            private void writeSound(byte[] soundData) {
                FileOutputStream fos;
                try {
                    File file = new File(path);
                    if (!file.exists())
                        file.createNewFile();
                    fos = new FileOutputStream(file);
                    fos.write(soundData);
                    fos.close();
                    msg.isVoiceVisible = true;
                    showDoctorReplyHint(msg.getMessage());
                    messageAdapter.notifyDataSetChanged();
                } catch (FileNotFoundException e) {
                } catch (IOException e) {
                }
            }

            @Override
            public void onSuccess(byte[] soundData) {
                writeSound(soundData);
            }
        });
    }

    /**
     * path is audioDir plus the message id. The stream creates that file, sends the message and
     * copies the recorder's output into it so that downloadVoice later finds it on disk.
     */
    private void sendVoiceMessage(final String path, final TIMMessage message) {
        Observable.just(path)
                .compose(this.bindToLifecycle())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<String, File>() {
                    @Override
                    public File call(String s) {
                        File file = null;
                        try {
                            file = new File(s);
                            if (!file.exists()) {
                                System.out.println(file.createNewFile());
                            }
                        } catch (IOException e) {
                            file = null;
                        }
                        return file;
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        chatPresenter.sendMessage(message, ChatActivity.this);
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Func1<File, OutputStream>() {
                    @Override
                    public OutputStream call(File file) {
                        FileOutputStream output = null;
                        try {
                            // Failing to open the file gives null, which the subscriber checks
                            // before copying.
                            output = new FileOutputStream(file);
                        } catch (Exception e) {

                        }
                        return output;
                    }
                })
                .subscribe(new Action1<OutputStream>() {
                    @Override
                    public void call(OutputStream output) {
                        // Copies the recorder's file in 4096-byte chunks; read or write errors are
                        // dropped and both streams are closed in finally.
                        if (output != null) {
                            File f = new File(voiceRecorder.getFilePath());
                            InputStream in = null;
                            try {
                                in = new FileInputStream(f);
                                int n;
                                byte[] buffer = new byte[4096];
                                while ((n = in.read(buffer)) != -1) {
                                    output.write(buffer, 0, n);
                                }
                            } catch (Exception e) {
                            } finally {
                                if (in != null) {
                                    try {
                                        in.close();
                                    } catch (IOException e) {
                                    }
                                }
                                try {
                                    output.close();
                                } catch (IOException e) {
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Number of decimal digits, for example 12 gives 2; getMessageText uses it so the emoticon
     * span covers exactly the digits it appended.
     */
    private int countDigits(int counting) {
        return String.valueOf(counting).length();
    }

    /**
     * Shows the reply banner for a voice message whose first element is sound and second is text,
     * when the text's file name matches a stored config value and the voice has not been marked
     * read.
     */
    private void showDoctorReplyHint(TIMMessage message) {
        if (message == null) {
            return;
        }
        if (message.getElementCount() >= 2
                && message.getElement(1) instanceof TIMTextElem
                && message.getElement(0) instanceof TIMSoundElem) {
            String aiFileName = ((TIMTextElem) message.getElement(1)).getText();
            // Keeps the part after the last "/", for example "x/y/tip.amr" gives "tip.amr"; with
            // no "/" after the first character fileName is empty.
            String fileName = aiFileName.indexOf("/") > 0 ? aiFileName.substring(aiFileName.lastIndexOf("/") + 1) : "";
            String tips = UserConfigStore.readValue(this,
                    new String[]{
                            "000"
                    });
            // isVoiceRead looks up the msgUniqueId in the "voiceMessage" preferences; a match
            // stores the id for the banner click handler.
            if (!isVoiceRead(message.getMsgUniqueId()) && tips.equals(fileName)) {
                pendingReplyMsgId = message.getMsgUniqueId();
                doctorReplyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * ImagePreviewActivity returns with request code 400, and onActivityResult reads its
     * "fullImage" and "imagePath" extras.
     */
    private void previewImage(String path) {
        if (path != null) {
            Intent intent = new Intent(this, ImagePreviewActivity.class);
            intent.putExtra("imagePath", path);
            startActivityForResult(intent, 400);
        }
    }

    /**
     * A null path is ignored, a missing file shows a toast, and files over 10485760 bytes (10 MB)
     * are refused before a FileMessage is built.
     */
    private void sendFile(String path) {
        if (path != null) {
            File file = new File(path);
            if (file.exists()) {
                if (file.length() > 1024 * 1024 * 10) {
                    Toast.makeText(this, getString(R.string.chat_file_too_large), Toast.LENGTH_SHORT).show();
                    return;
                }
                Message message = new FileMessage(path, this);
                chatPresenter.sendMessage(message.getMessage(), this);
            } else {
                Toast.makeText(this, getString(R.string.chat_file_not_exist), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * True only on the live page when the sender's identifier equals the logged-in UserSession
     * identifier; any exception while reading them gives false. SHOW_DOCTOR mode uses this to
     * filter rows.
     */
    private boolean isOwnLiveMessage(TIMMessage message) {
        boolean bRet = false;
        if (this.getString(R.string.page_live_in_live).equals(pageType)) {
            try {
                String identifier = message.getSenderProfile().getIdentifier();
                if (!TextUtils.isEmpty(UserSession.getInstance().getIdentifier())) {
                    if (UserSession.getInstance().getIdentifier().equals(identifier)) {
                        bRet = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            bRet = false;
        }
        return bRet;
    }

    /**
     * Builds the plain text the copy menu puts on the clipboard: text elements are appended as
     * they are, and each face element appends its index digits with a scaled emoticon image span
     * over them.
     */
    private String getMessageText(TIMMessage timMessage) {
        String strRet = "";
        try {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            boolean hasText = false;
            for (int j = 0; j < timMessage.getElementCount(); j++) {
                TIMElem elem = timMessage.getElement(j);
                TIMElemType type = elem.getType();
                switch (type) {
                    case Face:
                        TIMFaceElem e = (TIMFaceElem) timMessage.getElement(j);
                        int xgStart = builder.length();
                        try {
                            // Reads emoticon/<index>.gif from assets; a missing asset ends in the
                            // IOException catch, and nothing is appended for that face.
                            InputStream is = getAssets().open(String.format("emoticon/%d.gif", e.getIndex()));
                            if (is == null) {
                                continue;
                            }
                            Bitmap bit = BitmapFactory.decodeStream(is);
                            Matrix matrix = new Matrix();
                            int width = bit.getWidth();
                            int height = bit.getHeight();
                            // Doubles both sides, so a 24x24 emoticon becomes 48x48.
                            float scale = 2;
                            matrix.postScale(scale, scale); // 长和宽放大缩小的比例
                            Bitmap bitNew = Bitmap.createBitmap(bit, 0, 0, width, height, matrix, true);
                            ImageSpan imgSpan = new ImageSpan(this, bitNew, DynamicDrawableSpan.ALIGN_BASELINE);
                            // For face index 12, "12" is appended and the span covers [xgStart,
                            // xgStart + 2).
                            builder.append(String.valueOf(e.getIndex()));
                            builder.setSpan(imgSpan, xgStart, xgStart + countDigits(e.getIndex()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            is.close();
                        } catch (IOException ex) {
                        }
                        break;
                    case Text:
                        builder.append(((TIMTextElem) timMessage.getElement(j)).getText());
                        hasText = true;
                        break;
                    default:
                        break;
                }
            }
            // With no text element a leading space is inserted, so a message holding only face 5
            // yields " 5".
            if (!hasText) {
                builder.insert(0, " ");
            }

            // toString returns a plain String without spans, so the clipboard gets the face digits
            // and not the images.
            strRet = builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return strRet;
    }

    /**
     * Wires the reply banner and the show-mode toggle; onCreate calls it after its try block, once
     * the views are inflated.
     */
    private void initControls() {

        doctorReplyLayout = (LinearLayout) findViewById(R.id.ll_doctor_reply_you);
        // throttleFirst passes the first tap and drops further taps in the next 500 ms.
        RxView.clicks(doctorReplyLayout)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Scans from the end down to 0 and keeps the lowest index whose id
                        // matches; if none matches, position stays at the last index, and it is -1
                        // only for an empty list. For ids [7, 9, 9] and pending 9, position ends
                        // at 1.
                        int position = messages.size() - 1;
                        for (int index = messages.size() - 1; index >= 0; -- index) {
                            position = messages.get(index).getMessage().getMsgUniqueId() == pendingReplyMsgId
                                    ? index
                                    : position;
                        }
                        if (position != -1 && pendingReplyMsgId >= 0) {
                            listView.smoothScrollToPosition(position);
                            doctorReplyLayout.setVisibility(View.GONE);
                        }
                    }
                });

        showStateText = (TextView) findViewById(R.id.tv_change_show_state);
        showStateTextInVideo = (TextView) findViewById(R.id.tv_change_show_state_in_video);
        showStateLayoutInVideo = (LinearLayout) findViewById(R.id.ll_change_show_state_in_video);
        // The toggle text is shown only on the live page; the in-video layout feeds the same
        // handler.
        if (this.getString(R.string.page_live_in_live).equals(pageType)) {
            showStateText.setVisibility(View.VISIBLE);
        } else {
            showStateText.setVisibility(View.GONE);
        }
        Observable.merge(
                RxView.clicks(showStateText),
                RxView.clicks(showStateLayoutInVideo)
                )
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Each switch clears the list and reloads through the presenter, and
                        // resetting the scroll flags makes the next history batch jump to the
                        // bottom. The label then names the mode a further tap switches to.
                        if (showMode == ShowMode.SHOW_ALL) {
                            initialScrollDone = false;
                            pendingScrollToBottom = true;
                            showStateText.setText(getString(R.string.live_see_all));
                            showStateTextInVideo.setText(getString(R.string.live_see_all));
                            showMode = ShowMode.SHOW_DOCTOR;
                            messages.clear();
                            messageAdapter.notifyDataSetChanged();
                            chatPresenter.loadDoctorMessages();
                        } else {
                            initialScrollDone = false;
                            pendingScrollToBottom = true;
                            showStateText.setText(getString(R.string.live_see_doctor_only));
                            showStateTextInVideo.setText(getString(R.string.live_see_doctor_only));
                            showMode = ShowMode.SHOW_ALL;
                            messages.clear();
                            messageAdapter.notifyDataSetChanged();
                            chatPresenter.loadMessages();
                        }
                    }
                });
    }

    /**
     * Sets up the live video overlay; only chatInputType 2 wires its buttons and either starts
     * playback or schedules it.
     */
    private void initVideo() {
        videoView = (TIMVideoView) findViewById(R.id.vv_live);
        liveLayout = (RelativeLayout) findViewById(R.id.rl_live);
        videoTitleLayout = (LinearLayout) findViewById(R.id.ll_video_title);
        errorLayout = (LinearLayout) findViewById(R.id.ll_error);
        LinearLayout previousButton = (LinearLayout) findViewById(R.id.ll_previous);
        LinearLayout closeButton = (LinearLayout) findViewById(R.id.ll_close_video);
        TextView titleView = (TextView) findViewById(R.id.tv_video_title);
        final MediaController controller = new MediaController(ChatActivity.this);
        videoView.setMediaController(controller);
        String strVideo = TIMChatExtraData.getVideoUrl();
        // A null URL becomes empty, so isVideoExisted stays false and neither playback nor the
        // alarm happens.
        strVideo = strVideo == null ? "" : strVideo;
        boolean isVideoExisted = false;
        if (!TextUtils.isEmpty(strVideo)) {
            isVideoExisted = true;
        }
        videoView.setVideoURI(Uri.parse(strVideo));
        videoView.setOnErrorListener(this);
        liveLayout.setVisibility(View.GONE);
        if (2 == chatInputType) {
            if (null != previousButton) {
                RxView.clicks(previousButton).throttleFirst(500, TimeUnit.MILLISECONDS)
                        .compose(bindToLifecycle()).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        finish();
                    }
                });
            }
            if (null != closeButton) {
                RxView.clicks(closeButton).throttleFirst(500, TimeUnit.MILLISECONDS)
                        .compose(bindToLifecycle()).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        videoView.stopPlayback();
                        liveLayout.setVisibility(View.GONE);
                        titleBar.setVisibility(View.VISIBLE);
                        if (controller.isShowing()) {
                            controller.hide();
                        }
                    }
                });
            }
            if (null != titleView) {
                titleView.setText(title);
            }
            String strLiveTime = TIMChatExtraData.getTimeStart();
            // If parsing fails, lTimeStart stays 0, so the else branch runs and playback starts at
            // once when a URL exists.
            SimpleDateFormat dateFormat = new SimpleDateFormat(getString(R.string.start_time_format), Locale.getDefault());
            long lTimeStart = 0;
            try {
                Date dateLive = dateFormat.parse(strLiveTime);
                lTimeStart = dateLive.getTime();
            } catch (Exception e) {
            }
            // Schedules only when now is more than 1.5 s before the start. With a start of
            // 10:00:00.000, now 09:59:58.000 is 2000 ms early and sets the alarm; 09:59:59.000 is
            // 1000 ms early and plays immediately.
            if (System.currentTimeMillis() < lTimeStart - 1500) {
                if (isVideoExisted) {
                    // The room number extra is identify; chatReceiver starts the video only when
                    // it matches.
                    Intent intent = new Intent("com.neusoft.niox.LIVE_STARTED").putExtra("scheduledRoomNo", identify);
                    // Request code 444 with FLAG_ONE_SHOT; onLongClick uses the same request code
                    // for its retry alarm.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(
                            this,
                            444,
                            intent,
                            PendingIntent.FLAG_ONE_SHOT
                    );
                    AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                    // RTC alarms do not wake the device; the broadcast arrives at the start time
                    // or at the next wake-up after it.
                    manager.set(AlarmManager.RTC, lTimeStart, pendingIntent);
                }
            } else {
                if (isVideoExisted) {
                    // The overlay replaces the title bar while shown; the close button restores
                    // it.
                    liveLayout.setVisibility(View.VISIBLE);
                    videoView.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    titleBar.setVisibility(View.GONE);
                    videoView.start();
                }
            }
        }
    }

    /**
     * Only empties the list; no adapter notification is done here.
     */
    @Override
    public void clearMessages() {
        messages.clear();
    }

    /**
     * Does nothing when the recording view is not bound yet.
     */
    public void setVoiceSendingText(int text) {
        if (voiceSendingView != null) {
            voiceSendingView.setText(text);
        }
    }

    /**
     * First rebuilds messages without duplicate msgUniqueIds, keeping the first occurrence, so [A,
     * B, A'] with A' sharing A's id becomes [A, B]. Then the failed message gets the
     * chat_content_bad description when the code is 80001; other codes only cause the rebuild.
     */
    @Override
    public void onMessageSendError(int code, String desc, final TIMMessage msg) {
        try {
            long msgId = msg.getMsgUniqueId();
            List<Message> temp = new ArrayList<>();
            for (int index = 0; index < messages.size(); ++ index) {
                boolean isInclude = false;
                for (Message m: temp) {
                    if (m.getMessage().getMsgUniqueId() == messages.get(index).getMessage().getMsgUniqueId()) {
                        isInclude = true;
                        break;
                    }
                }
                if (!isInclude) {
                    temp.add(messages.get(index));
                }
            }
            messages.clear();
            messages.addAll(temp);
            messageAdapter.notifyDataSetChanged();
            for (Message messageSend: messages) {
                if (messageSend.getMessage().getMsgUniqueId() == msgId) {
                    switch (code) {
                        case 80001:
                            messageSend.setDesc(getString(R.string.chat_content_bad));
                            messageAdapter.notifyDataSetChanged();
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewMessage(final TIMMessage message) {
        try {
            if (message != null) {
                latestMessage = message;
            }
            // The first message into an empty list also becomes the paging cursor, so pulling to
            // the top loads history before it.
            if (messages.size() == 0 && message != null && historyCursorMessage == null) {
                historyCursorMessage = message;
            }
            if (message == null) {
                messageAdapter.notifyDataSetChanged();
                return;
            }
            // Clears the gap marker that finish stamps with setCustomInt(1).
            message.setCustomInt(0);
            //收到消息刷新界面
            Message msg = MessageFactory.getMessage(message, this);
            if (msg != null) {
                // Typing notices from sendTypingStatus are printed and never added as rows.
                if (msg instanceof CustomMessage && ((CustomMessage) msg).getType() == CustomMessage.Type.TYPING) {
                    System.out.println(msg);
                } else {
                    // setHasTime is given the previous last message to compare against; the first
                    // row gets null.
                    if (messages.size() == 0) {
                        msg.setHasTime(null);
                    } else {
                        msg.setHasTime(messages.get(messages.size() - 1).getMessage());
                    }
                    if (this.showMode == ShowMode.SHOW_ALL) {
                        messages.add(msg);
                    } else if (this.showMode == ShowMode.SHOW_DOCTOR && isOwnLiveMessage(message)) {
                        messages.add(msg);
                    }
                    // Notifies even when SHOW_DOCTOR filtered the message out.
                    messageAdapter.notifyDataSetChanged();
                    runDelayed(800, new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            try {
                                // Own messages always jump to the bottom; incoming ones do so only
                                // when the user is near it. With 20 rows, a last visible position
                                // of 19 is above 18 and scrolls, while 15 leaves the view alone.
                                if (message.isSelf()) {
                                    listView.setSelection(listView.getBottom());
                                } else {
                                    if (listView.getLastVisiblePosition() > messages.size() - 2) {
                                        listView.setSelection(listView.getBottom());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                // Voice and answer messages are taken to carry their sound in element 0.
                if (msg instanceof VoiceMessage || msg instanceof AnswerMessage) {
                    downloadVoice(msg, (TIMSoundElem) message.getElement(0));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendVideo(String path) {
        Message message = new VideoMessage(path, this);
        chatPresenter.sendMessage(message.getMessage(), this);
    }

    /**
     * Takes a page of history ordered newest first and inserts each entry at index 0, so rows end
     * oldest first: [m3, m2, m1] becomes [m1, m2, m3, ...existing]. setHasTime gets the next,
     * older entry, and the oldest gets null.
     */
    @Override
    public void showHistoryMessages(List<TIMMessage> list) {
        try {
            // Before any live message arrives, the newest history entry serves as latestMessage.
            if (initialLoad && latestMessage == null) {
                if (list != null && list.size() > 0) {
                    latestMessage = list.get(0);
                }
            }
            int messageCount = 0;
            for (int i = 0; i < list.size(); i++) {
                Message message = MessageFactory.getMessage(list.get(i), this);
                // Entries with status HasDeleted or with no Message type from MessageFactory are
                // skipped.
                if (message != null && list.get(i).status() != TIMMessageStatus.HasDeleted) {
                    messageCount += 1;
                    if (i != list.size() - 1) {
                        message.setHasTime(list.get(i + 1));
                        if (this.showMode == ShowMode.SHOW_ALL) {
                            messages.add(0, message);
                        } else if (this.showMode == ShowMode.SHOW_DOCTOR && isOwnLiveMessage(list.get(i))) {
                            messages.add(0, message);
                        }
                    } else {
                        message.setHasTime(null);
                        if (this.showMode == ShowMode.SHOW_ALL) {
                            messages.add(0, message);
                        } else if (this.showMode == ShowMode.SHOW_DOCTOR && isOwnLiveMessage(list.get(i))) {
                            messages.add(0, message);
                        }
                    }
                    if (message instanceof VoiceMessage || message instanceof AnswerMessage) {
                        downloadVoice(message, (TIMSoundElem) list.get(i).getElement(0));
                    }
                }
            }
            // The oldest entry becomes the cursor for the next loadMoreMessages; an empty list
            // throws here, and the outer catch ends the method before the adapter is notified.
            historyCursorMessage = list.get(list.size() - 1);
            // Logs, for each entry, whether it carries the gap marker that finish sets.
            for (int t = 0; t < list.size(); ++ t) {
                try {
                    boolean hasGap = list.get(t).getCustomInt() == 1;
                    logger.d("*************", "showMessage: i=" + t + " hasGap = " + hasGap);
                } catch (Exception e) {
                    e.printStackTrace();
                    logger.d("*************", "showMessage: i=" + t + " hasGap = false-----------" + false + "--------");
                }
            }
            messageAdapter.notifyDataSetChanged();
            // Only batches that arrive before the first scheduled scroll has run get a scroll.
            if (!initialScrollDone) {
                runDelayed(800, new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        try {
                            if (pendingScrollToBottom) {
                                pendingScrollToBottom = false;
                                listView.setSelection(listView.getBottom());
                            } else {
                                // Without the pending flag it scrolls only when the last two rows
                                // are in view.
                                if (listView.getLastVisiblePosition() >= messageAdapter.getCount() - 2) {
                                    listView.setSelection(listView.getBottom());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        initialScrollDone = true;
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The key is the id as a decimal string; an id never stored reads as false.
     */
    public boolean isVoiceRead(long voiceId) {
        SharedPreferences sp = getSharedPreferences("voiceMessage", Context.MODE_PRIVATE);
        return sp.getBoolean("" + voiceId, false);
    }

    @Override
    public void pickImage() {
        Intent intent = new Intent(ChatActivity.this, NXImageSelectorActivity.class);
        startActivityForResult(intent, 1024);
    }

    @Override
    public void takePhoto() {
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intentCamera.resolveActivity(getPackageManager()) != null) {
            File photoFile = PhotoFileUtils.createImageFile(this);
            if (photoFile != null) {
                cameraUri = Uri.fromFile(photoFile);
            }
            NXStartCameraUtils.startCameraByPath(this, 100, photoFile);
        }
    }

    @Override
    public void sendText() {
        Message message = new TextMessage(chatInput.getText(), this);
        chatPresenter.sendMessage(message.getMessage(), this);
        chatInput.setText("");
    }

    @Override
    public void pickFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        startActivityForResult(intent, 300);
    }

    @Override
    public void onVoiceRecordStart() {
        if (videoView.isPlaying()) {
            wasVideoPlaying = true;
            videoView.pause();
        } else {
            wasVideoPlaying = false;
        }
        voiceSendingView.setVisibility(View.VISIBLE);
        voiceSendingView.showRecording();
        voiceRecorder.startRecording();
        stopVoicePlayback();
    }

    @Override
    public void finish() {
        super.finish();
        doctorName = null;
        chatInputType = -1;
        stopVoicePlayback();
        unregisterReceiver(chatReceiver);
        if (latestMessage != null) {
            // showHistoryMessages reads this back as getCustomInt() == 1.
            latestMessage.setCustomInt(1); // gap marker
        }
    }

    @Override
    public void onVoiceRecordFinish() {
        voiceSendingView.release();
        voiceSendingView.setVisibility(View.GONE);
        voiceRecorder.stopRecording();
        if (!(voiceRecorder.getTimeInterval() >= 1)) {
            System.out.println(voiceRecorder);
        } else {
            TIMMessage message = new VoiceMessage(voiceRecorder.getTimeInterval(), voiceRecorder.getFilePath(), this).getMessage();
            sendVoiceMessage(audioDir + File.separator + message.getMsgId(), message);
        }
        if (wasVideoPlaying) {
            videoView.start();
        }
    }

    @Override
    public void onVoiceRecordCancel() {
        voiceSendingView.release();
        voiceSendingView.setVisibility(View.GONE);
        voiceRecorder.stopRecording();
    }

    @Override
    public void sendTypingStatus() {
        if (conversationType == TIMConversationType.C2C) {
            Message message = new CustomMessage(CustomMessage.Type.TYPING, this);
            chatPresenter.sendOnlineMessage(message.getMessage());
        }
    }

    public void hideVoiceSending() {
        if (voiceSendingView != null) {
            voiceSendingView.setVisibility(View.GONE);
        }
    }

    /**
     * VoiceMessage.mVoiceId is the static id of the message now playing, with 0 for none. Its
     * row's frame animation is stopped and reset to frame 0, then the id is cleared and
     * AudioPlayer stopped. Recording start, back, pause and finish all call this.
     */
    public void stopVoicePlayback() {
        try {
            if (VoiceMessage.mVoiceId != 0) {
                for (int i = 0; i < messages.size(); i++) {
                    if (messages.get(i).getMessage().getMsgUniqueId() == VoiceMessage.mVoiceId) {
                        if (messages.get(i) instanceof VoiceMessage) {
                            ((VoiceMessage) messages.get(i)).frameAnimatio.stop();
                            ((VoiceMessage) messages.get(i)).frameAnimatio.selectDrawable(0);
                        } else if (messages.get(i) instanceof AnswerMessage) {
                            ((AnswerMessage) messages.get(i)).frameAnimatio.stop();
                            ((AnswerMessage) messages.get(i)).frameAnimatio.selectDrawable(0);
                        }

                    }
                }
                VoiceMessage.mVoiceId = 0;
                AudioPlayer.getInstance().stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // From takePhoto: previews the file written at cameraUri.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                if (cameraUri != null) {
                    previewImage(cameraUri.getPath());
                }
            }
        } else if (requestCode == 200) {
            // Resolves the returned content Uri to a file path before previewing.
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    previewImage(MediaPathUtils.getImagePath(this, data.getData()));
                }
            }
        } else if (requestCode == 300) {
            if (resultCode == Activity.RESULT_OK) {
                // From pickFile: the Uri is turned into a path and sendFile applies its size and
                // existence checks.
                sendFile(MediaPathUtils.getFilePath(this, data.getData()));
            }
        } else if (requestCode == 400) {
            // From the preview: "fullImage" marks whether to send the original; the same 10 MB
            // limit as sendFile applies.
            if (resultCode == Activity.RESULT_OK) {
                boolean isOri = data.getBooleanExtra("fullImage", false);
                String path = data.getStringExtra("imagePath");
                File file = new File(path);
                if (file.exists() && file.length() > 0) {
                    if (file.length() > 1024 * 1024 * 10) {
                        Toast.makeText(this, getString(R.string.chat_file_too_large), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Message message = new ImageMessage(path, isOri);
                    chatPresenter.sendMessage(message.getMessage(), this);
                } else {
                    Toast.makeText(this, getString(R.string.chat_file_not_exist), Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == 900) {
            // Request 900 is left entirely to ChatPanelHelper.
            ChatPanelHelper.handleResult(this, listView, panelView, resultCode, chatInput);
        } else if (resultCode == 12) {// 选择了某个病历
            List<MedInfoDto> medInfoList = (List<MedInfoDto>) data.getSerializableExtra("is_selected");
            for (MedInfoDto dto : medInfoList) {
                sendMedicalRecord(dto);
            }
        } else if (1024 == requestCode) {

            // Each selected path is sent as an ImageMessage with the original-image flag false.
            if (Activity.RESULT_OK == resultCode && data != null) {
                ArrayList<String> listSelImage = data.getStringArrayListExtra("outputList");
                if (listSelImage != null) {
                    Observable.from(listSelImage).compose(bindToLifecycle()).subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            Message message = new ImageMessage(s, false);
                            chatPresenter.sendMessage(message.getMessage(), ChatActivity.this);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (chatInput.inputPanel.isShown()) {
            chatInput.updateView(ChatInput.InputMode.NONE);
        } else {
            stopVoicePlayback();
            super.onBackPressed();
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        Message message = messages.get(info.position);
        switch (item.getItemId()) {
            case MENU_ID_COPY:
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText(getString(R.string.chat_copy), getMessageText(message.getMessage())));
                break;
            default:
                break;
        }
        return super.onContextItemSelected(item);
    }

    /**
     * Item id that onCreateContextMenu adds for copy and onContextItemSelected matches.
     */
    private static final int MENU_ID_COPY = 1024;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_chat);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

            IntentFilter filter = new IntentFilter();
            filter.addAction("com.neusoft.niox.LOGIN_SUCCEEDED");
            filter.addAction("com.neusoft.niox.IMAGE_SELECTED");
            filter.addAction("com.neusoft.niox.LIVE_STARTED");
            filter.addAction("com.neusoft.niox.AUDIO_STARTED");
            filter.addAction("com.neusoft.niox.AUDIO_STOPPED");
            filter.addAction("com.neusoft.niox.VIEW_IMAGES");
            // Only broadcasters holding the named permission can reach chatReceiver.
            registerReceiver(chatReceiver, filter, "com.neusoft.niox.SEND_NET_INFO", null);

            identify = getIntent().getStringExtra("identify");
            String desc = getIntent().getStringExtra("desc");
            conversationType = (TIMConversationType) getIntent().getSerializableExtra("type");
            title = getIntent().getStringExtra("title");
            ChatActivity.doctorName = this.getIntent().getStringExtra("doctorName");

            chatPresenter = new ChatPresenter(this, this, identify, conversationType);
            chatInput = (ChatInput) findViewById(R.id.input_panel);

            this.timId = this.getIntent().getStringExtra("timId");
            this.docId = this.getIntent().getStringExtra("docId");
            chatInput.setHavePermission(VoiceRecorder.hasPermission());
            chatInput.setChatView(this);

            chatInputType = this.getIntent().getIntExtra("chatInputType", -1);
            chatInput.setChatInputType(chatInputType);

            // Type 1 uses the doctor audio directory, type 2 the patient one, both on the live
            // page outside consult mode; type 4 uses the consult directory, consult mode and its
            // description.
            if (1 == chatInputType) {
                audioDir = getFilesDir() + getString(R.string.audio_dir_doctor);
                chatPresenter.setConsultMode(false);
                pageType = this.getString(R.string.page_live_in_live);
            } else if (2 == chatInputType) {
                audioDir = getFilesDir() + getString(R.string.audio_dir_patient);
                chatPresenter.setConsultMode(false);
                pageType = this.getString(R.string.page_live_in_live);
            } else if ((4 == chatInputType)) {
                audioDir = getFilesDir() + getString(R.string.audio_dir_consult);
                chatPresenter.setConsultMode(true);
                chatPresenter.setConsultDescription(getString(R.string.consult_descr));
                pageType = this.getString(R.string.page_consultation_detail);
            }

            // Doctor mode is on only for type 1.
            UserSession.getInstance().setDoctorMode(1 == chatInputType);
            UserInfo.getInstance().setAudioDir(audioDir);



            try {
                File file = new File(audioDir);
                // mkdirs returns false when the directory already exists; the result is only
                // printed.
                System.out.println(file.mkdirs());
            } catch (Exception e) {
            }

            // The adapter shares the messages list that all callbacks change.
            messageAdapter = new MessageAdapter(this, R.layout.item_message, messages);
            listView = (ListView) findViewById(R.id.list);
            panelView = ChatPanelHelper.createPanel(this, this.getIntent().getIntExtra("status", -1),
                    this.getIntent().getIntExtra("evalStatus", -1), listView, chatInput,
                    this.getIntent().getStringExtra("conId"),
                    this.getIntent().getStringExtra("docId"),
                    this.getIntent().getStringExtra("patientName"));
            listView.setAdapter(messageAdapter);
            listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
            listView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // A tap on the list collapses the input panel; returning false still lets the
                    // list scroll.
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            chatInput.setInputMode(ChatInput.InputMode.NONE);
                            break;
                    }
                    return false;
                }
            });

            listView.setOnScrollListener(new AbsListView.OnScrollListener() {

                private int firstVisibleItem;

                @Override
                public void onScrollStateChanged(AbsListView absListView, int i) {
                    // When scrolling stops with the first row visible, older history before
                    // historyCursorMessage is requested.
                    if (i == SCROLL_STATE_IDLE && firstVisibleItem == 0) {
                        chatPresenter.loadMoreMessages(historyCursorMessage);
                    }
                }

                @Override
                public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                    this.firstVisibleItem = i;
                }
            });

            registerForContextMenu(listView);

            titleBar = (TemplateTitle) findViewById(R.id.chat_title);
            // StringUtils.left keeps the first 8 characters, so "ABCDEFGHIJ" becomes "ABCDEFGH";
            // null stays null.
            title = StringUtils.left(title, 8);
            titleBar.setTitleText(title);
            voiceSendingView = (VoiceSendingView) findViewById(R.id.voice_sending);
            // Starts the history load that reaches showHistoryMessages.
            chatPresenter.loadMessages();
            if (!TextUtils.isEmpty(desc)) {
                TIMMessage mTimMessage = new TIMMessage();
                TIMCustomElem timCustomElem = new TIMCustomElem();
                // The raw desc JSON is sent as a custom element, then parsed as a CustomModel so
                // its image paths can follow.
                timCustomElem.setData(desc.getBytes());
                mTimMessage.addElement(timCustomElem);
                Message message = new CustomMessage(mTimMessage, ChatActivity.this);
                chatPresenter.sendMessage(message.getMessage(), ChatActivity.this);
                chatInput.setText("");
                final CustomModel customModel = new Gson().fromJson(desc, CustomModel.class);
                // Each phone-list path is sent as a full-size ImageMessage; a file over 10 MB or a
                // missing one shows a toast and only that image is skipped.
                if (customModel.getPhoneList() != null && customModel.getPhoneList().size() > 0) {
                    for (String str : customModel.getPhoneList()) {
                        File file = new File(str);
                        if (file.exists() && file.length() > 0) {
                            if (file.length() > 1024 * 1024 * 10) {
                                Toast.makeText(ChatActivity.this, getString(R.string.chat_file_too_large), Toast.LENGTH_SHORT).show();
                                continue;
                            }
                            Message message1 = new ImageMessage(str, true);
                            chatPresenter.sendMessage(message1.getMessage(), ChatActivity.this);
                        } else {
                            Toast.makeText(ChatActivity.this, getString(R.string.chat_file_not_exist), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
            titleBar.setTitleText(title);
            if (2 == chatInputType) {
                List<String> identifier = new ArrayList<>();
                identifier.add(identify);
                TIMGroupManager.getInstance().getGroupDetailInfo(identifier, new TIMValueCallBack() {
                    @Override
                    public void onError(int i, String s) {

                    }

                    @Override
                    public void onSuccess(Object o) {
                        List<TIMGroupDetailInfo> infoList = (List<TIMGroupDetailInfo>) o;
                        if (null != infoList && infoList.size() > 0) {
                            // Shows member count times 5 plus a random 0 to 9, so 4 members give a
                            // value from 20 to 29.
                            long nCount = infoList.get(0).getMemberNum() * 5 + (new Random()).nextInt(10);
                            titleBar.setTitleText(title + "(" + nCount + ")");
                        }
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        initVideo();
        initControls();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        Message message = messages.get(info.position);
        if (message instanceof TextMessage) {
            menu.add(0, MENU_ID_COPY, 0, getString(R.string.chat_copy));
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        videoView.setVisibility(View.INVISIBLE);
        videoTitleLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
        errorLayout.setVisibility(View.VISIBLE);
        return true;
    }

    @Override
    public boolean onLongClick(View v) {
        videoView.stopPlayback();
        liveLayout.setVisibility(View.GONE);
        titleBar.setVisibility(View.VISIBLE);
        Intent intent = new Intent("com.neusoft.niox.LIVE_STARTED");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                this,
                444,
                intent,
                PendingIntent.FLAG_ONE_SHOT
        );
        AlarmManager mgr = (AlarmManager) getSystemService(ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 10000, pendingIntent);
        videoView.setVideoURI(Uri.parse(TIMChatExtraData.getVideoUrl()));
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        chatPresenter.stop();
        AudioPlayer.getInstance().stop();
        videoView.releasePlayback();
        stopVoicePlayback();
        //添加界面路径监听
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(pageType);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the outside-audio guard so the next AUDIO_STARTED records the video state again.
        audioActive = false;
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(pageType);
    }

    /**
     * Handles the app broadcasts registered in onCreate: re-init after login, sending picked
     * images, starting the live video, pausing for outside audio and opening the image viewer.
     */
    private BroadcastReceiver chatReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.neusoft.niox.LOGIN_SUCCEEDED".equals(action)) {
                if (chatPresenter != null) {
                    // After a login broadcast the presenter rebinds the conversation.
                    chatPresenter.initConversation(conversationType, identify);
                }
            } else if ("com.neusoft.niox.IMAGE_SELECTED".equals(action)) {
                ArrayList<String> images = intent.getStringArrayListExtra("selectedImages");
                try {
                    // Images are sent with the original-image flag false; exceptions thrown while
                    // subscribing are dropped.
                    Observable.from(images).compose(bindToLifecycle()).subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            Message message = new ImageMessage(s, false);
                            chatPresenter.sendMessage(message.getMessage(), ChatActivity.this);
                        }
                    });
                } catch (Exception e) {
                }
            } else if ("com.neusoft.niox.LIVE_STARTED".equals(action)) {
                String strIdentify = intent.getStringExtra("scheduledRoomNo");
                // Starts the video only for the room this screen shows.
                if (identify.equals(strIdentify)) {
                    liveLayout.setVisibility(View.VISIBLE);
                    videoView.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    titleBar.setVisibility(View.GONE);
                    videoView.start();
                }
            } else if ("com.neusoft.niox.AUDIO_STARTED".equals(action)) {
                // Only the first AUDIO_STARTED while audio is active records whether the video was
                // playing.
                if (!audioActive) {
                    audioActive = true;
                    if (videoView.isPlaying()) {
                        videoView.pause();
                        wasVideoPlaying = true;
                    } else {
                        wasVideoPlaying = false;
                    }
                }
            } else if ("com.neusoft.niox.AUDIO_STOPPED".equals(action)) {
                audioActive = false;
                // Restarts the video only if outside audio paused it.
                if (wasVideoPlaying) {
                    videoView.start();
                }
            } else if ("com.neusoft.niox.VIEW_IMAGES".equals(action)) {
                String url = intent.getStringExtra("currentImageUrl");
                int messageSize = messages.size();
                ArrayList<String> imageUrls = new ArrayList<>();
                // Collects, in row order, the first image-list URL of each ImageMessage, or its
                // local path when that list is empty, and opens the viewer at the tapped URL.
                for (int i = 0; i < messageSize; i++) {
                    Message message = messages.get(i);
                    if (message instanceof ImageMessage) {
                        TIMImageElem imageElem = (TIMImageElem) message.getMessage().getElement(0);
                        try {
                            imageUrls.add(imageElem.getImageList().get(0).getUrl());
                        } catch (IndexOutOfBoundsException e) {
                            imageUrls.add(imageElem.getPath());
                        }
                    }
                }
                Intent intentDisplayImage = new Intent(ChatActivity.this, ImageViewActivity.class)
                        .putExtra("imageUrls", imageUrls)
                        .putExtra("currentUrl", url);
                ChatActivity.this.startActivity(intentDisplayImage);
            }
        }
    };
}
