/*
 * Input bar that combines a text box, a hold-to-talk panel, an emoticon grid and a panel for
 * image, photo and file actions. A single InputMode decides what is visible. updateView applies a
 * mode by setting every panel's visibility and showing or hiding the soft keyboard. User actions
 * go to the ChatListener from setChatView, which must be set before any button is pressed or text
 * is typed.
 */
package com.telralor.tim.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.niox.R;
import com.telralor.tim.presentation.viewfeatures.ChatListener;
import com.telralor.tim.timchat.ui.ChatActivity;
import com.telralor.tim.timchat.utils.Emoticons;

import java.io.IOException;
import java.io.InputStream;

/**
 * 聊天输入栏：文字、表情、按住说话、更多（图片、拍照、文件）
 * 输入类型：1 直播中的医生，2 直播中的患者（不能发语音），4 咨询
 */
public class ChatInput extends LinearLayout implements View.OnClickListener, TextWatcher {

	/**
	 * NONE shows the text box with the keyboard and lower panels hidden.
	 */
	public enum InputMode {
		NONE,
		TEXT,
		VOICE,
		EMOTICON,
		MORE
	}

	// 正在输入的状态最多每隔这么久发一次
	private static final long TYPING_INTERVAL = 5000;

	/**
	 * 输入栏下方的表情、更多面板
	 */
	public View inputPanel;

	private ChatListener chatView;
	/**
	 * The current mode; only updateView writes it.
	 */
	private InputMode inputMode = InputMode.NONE;
	/**
	 * False until setHavePermission is called, so the voice button starts hidden.
	 */
	private boolean havePermission = false;
	/**
	 * -1 until setChatInputType is called; any value other than 2 allows voice.
	 */
	private int chatInputType = -1;
	/**
	 * Time in ms of the last typing notification; 0 lets the first keystroke send one.
	 */
	private long lastTypingTime = 0;
	/**
	 * Whether the current press has moved into the cancel zone; each new press resets it.
	 */
	private boolean cancelVoice = false;

	private TextView btnVoice;
	private EditText editText;
	private TextView voicePanel;
	private TextView btnEmoticon;
	private TextView btnAdd;
	private TextView btnSend;
	private GridView emoticonPanel;
	private View morePanel;

	public ChatInput(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.chat_input, this);
		btnVoice = (TextView) findViewById(R.id.btn_voice);
		editText = (EditText) findViewById(R.id.input);
		voicePanel = (TextView) findViewById(R.id.voice_panel);
		btnEmoticon = (TextView) findViewById(R.id.btn_emoticon);
		btnAdd = (TextView) findViewById(R.id.btn_add);
		btnSend = (TextView) findViewById(R.id.btn_send);
		inputPanel = findViewById(R.id.input_more_panel);
		emoticonPanel = (GridView) findViewById(R.id.emoticon_panel);
		morePanel = findViewById(R.id.more_panel);

		btnVoice.setOnClickListener(this);
		btnEmoticon.setOnClickListener(this);
		btnAdd.setOnClickListener(this);
		btnSend.setOnClickListener(this);
		findViewById(R.id.btn_image).setOnClickListener(this);
		findViewById(R.id.btn_photo).setOnClickListener(this);
		findViewById(R.id.btn_file).setOnClickListener(this);
		editText.addTextChangedListener(this);
		// Touching the box switches to TEXT, which closes the emoticon and more panels. It returns
		// false so the EditText still handles the touch for cursor and focus.
		editText.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					setInputMode(InputMode.TEXT);
				}
				return false;
			}
		});
		voicePanel.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return onVoiceTouch(v, event);
			}
		});

		// The grid shows the text labels; the images appear only once a face is inserted.
		emoticonPanel.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, Emoticons.FACES));
		emoticonPanel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				insertFace(position);
			}
		});
		// updateView is called directly because the mode already equals NONE, and setInputMode
		// would skip it.
		updateView(InputMode.NONE);
		updateSendButton();
	}

	public void setChatView(ChatListener chatView) {
		this.chatView = chatView;
	}

	public void setHavePermission(boolean havePermission) {
		this.havePermission = havePermission;
		updateButtons();
	}

	public void setChatInputType(int chatInputType) {
		this.chatInputType = chatInputType;
		updateButtons();
	}

	/**
	 * 没有录音权限或直播中的患者不能发语音
	 */
	private void updateButtons() {
		// For example, permission with type 4 shows the button, while type 2 hides it whatever the
		// permission.
		btnVoice.setVisibility(havePermission && chatInputType != 2 ? VISIBLE : GONE);
		updateSendButton();
	}

	private void updateSendButton() {
		// Exactly one of send and add is visible: send when the box has text, add when it is
		// empty.
		boolean hasText = !TextUtils.isEmpty(editText.getText());
		btnSend.setVisibility(hasText ? VISIBLE : GONE);
		btnAdd.setVisibility(!hasText ? VISIBLE : GONE);
	}

	public Editable getText() {
		return editText.getText();
	}

	public void setText(String text) {
		editText.setText(text);
	}

	public void setInputMode(InputMode mode) {
		// Skips the same mode, so repeated touches on the box do not request the keyboard again.
		if (mode != inputMode) {
			updateView(mode);
		}
	}

	public void updateView(InputMode mode) {
		inputMode = mode;
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		boolean voice = mode == InputMode.VOICE;
		voicePanel.setVisibility(voice ? VISIBLE : GONE);
		editText.setVisibility(voice ? GONE : VISIBLE);
		btnVoice.setText(voice ? R.string.chat_keyboard : R.string.chat_voice);
		inputPanel.setVisibility(mode == InputMode.EMOTICON || mode == InputMode.MORE ? VISIBLE : GONE);
		emoticonPanel.setVisibility(mode == InputMode.EMOTICON ? VISIBLE : GONE);
		morePanel.setVisibility(mode == InputMode.MORE ? VISIBLE : GONE);
		// Every mode except TEXT hides the keyboard, including the panel modes, so a panel and the
		// keyboard never show together.
		if (mode == InputMode.TEXT) {
			editText.requestFocus();
			imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
		} else {
			imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_voice) {
			// Voice and emoticon toggle back to TEXT, while add toggles back to NONE, closing the
			// panel without opening the keyboard.
			updateView(inputMode == InputMode.VOICE ? InputMode.TEXT : InputMode.VOICE);
		} else if (id == R.id.btn_emoticon) {
			updateView(inputMode == InputMode.EMOTICON ? InputMode.TEXT : InputMode.EMOTICON);
		} else if (id == R.id.btn_add) {
			updateView(inputMode == InputMode.MORE ? InputMode.NONE : InputMode.MORE);
		} else if (id == R.id.btn_send) {
			// Guards against an empty box even though the send button is hidden then.
			if (!TextUtils.isEmpty(editText.getText())) {
				chatView.sendText();
			}
		} else if (id == R.id.btn_image) {
			chatView.pickImage();
		} else if (id == R.id.btn_photo) {
			chatView.takePhoto();
		} else if (id == R.id.btn_file) {
			chatView.pickFile();
		}
	}

	/**
	 * 按住说话，松开发送；手指上滑到输入栏以外再松开则取消
	 */
	private boolean onVoiceTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				cancelVoice = false;
				voicePanel.setText(R.string.chat_release_send);
				chatView.onVoiceRecordStart();
				break;
			case MotionEvent.ACTION_MOVE:
				// Y is relative to the voice panel, so a negative value means the finger is above
				// its top edge. The hint changes only when this boundary is crossed.
				boolean cancel = event.getY() < 0;
				if (cancel != cancelVoice) {
					cancelVoice = cancel;
					// The hint is updated only when the host is ChatActivity; the cancel state is
					// tracked either way.
					if (getContext() instanceof ChatActivity) {
						((ChatActivity) getContext()).setVoiceSendingText(
								cancel ? R.string.chat_release_to_cancel : R.string.chat_up_finger);
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				voicePanel.setText(R.string.chat_press_talk);
				// ACTION_CANCEL always cancels, even if the finger never left the panel.
				if (cancelVoice || event.getAction() == MotionEvent.ACTION_CANCEL) {
					chatView.onVoiceRecordCancel();
				} else {
					chatView.onVoiceRecordFinish();
				}
				break;
		}
		// Consumes every event so the panel keeps receiving MOVE and UP after DOWN.
		return true;
	}

	/**
	 * 在光标处插入表情：文字为表情序号，上面盖一张表情图
	 */
	private void insertFace(int index) {
		// The inserted text is the index digits, so index 12 inserts "12" with one image covering
		// both characters. The plain text therefore holds numbers, not labels.
		String digits = String.valueOf(index);
		SpannableString face = new SpannableString(digits);
		face.setSpan(new ImageSpan(getContext(), faceBitmap(index), ImageSpan.ALIGN_BOTTOM), 0, digits.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The selection start is -1 when there is no cursor, so it is clamped to insert at the
		// beginning.
		int start = Math.max(editText.getSelectionStart(), 0);
		editText.getText().insert(start, face);
	}

	/**
	 * 表情图取assets/emoticon/序号.gif；没有时把表情文字画成图片
	 */
	private Bitmap faceBitmap(int index) {
		try {
			// The asset is looked up as emoticon/<index>.gif; a missing file throws IOException
			// and falls through to the drawn label.
			InputStream is = getContext().getAssets().open(String.format("emoticon/%d.gif", index));
			try {
				Bitmap bitmap = BitmapFactory.decodeStream(is);
				if (bitmap != null) {
					return bitmap;
				}
			} finally {
				// The stream is closed whether or not decoding produced a bitmap.
				is.close();
			}
		} catch (IOException e) {
		}
		// The fallback image is the label drawn at the text box's size.
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(editText.getTextSize());
		paint.setColor(Color.DKGRAY);
		String text = Emoticons.FACES[index];
		Paint.FontMetrics metrics = paint.getFontMetrics();
		// Width comes from the measured text and height from ascent to descent, each at least 1 px
		// so createBitmap gets a positive size.
		int width = Math.max(1, (int) Math.ceil(paint.measureText(text)));
		int height = Math.max(1, (int) Math.ceil(metrics.descent - metrics.ascent));
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// Drawing at baseline -ascent puts the tallest glyph tops at y=0.
		new Canvas(bitmap).drawText(text, 0, -metrics.ascent, paint);
		return bitmap;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		updateSendButton();
		long now = System.currentTimeMillis();
		// With the 5000 ms interval, keystrokes at 0 s, 3 s and 6 s notify at 0 s and 6 s.
		// Clearing the box never notifies.
		if (s.length() > 0 && now - lastTypingTime > TYPING_INTERVAL) {
			lastTypingTime = now;
			chatView.sendTypingStatus();
		}
	}
}
