/*
 * Abstract base for one row of the chat list that wraps a TIMMessage. Subclasses supply
 * showMessage, getSummary and save, and get the content bubble from getBubbleView. Each
 * getBubbleView call binds the time, description, sender side, avatars and group nickname, then
 * returns the bubble the content goes into. mContext must be a ChatActivity, because its pageType
 * decides who counts as a doctor and where avatar clicks lead. Avatar loads are asynchronous, so
 * the avatar's tag is set to this message and results are applied only while the tag still
 * matches. setHasTime must run before binding so the time label is right.
 */
package com.telralor.tim.timchat.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.neusoft.niox.R;
import com.neusoft.niox.main.guide.doctormainpage.NXDoctorHomePageActivityNew;
import com.neusoft.niox.main.user.modify.NXUserMessageActivity;
import com.telralor.db.store.config.UserConfigStore;
import com.telralor.tim.timchat.adapter.MessageAdapter.ChatViewHolder;
import com.telralor.tim.timchat.ui.ChatActivity;
import com.telralor.tim.timchat.utils.NameCache;
import com.telralor.tim.timchat.utils.UserSession;
import com.telralor.tim.timchat.utils.TimeFormatter;
import com.telralor.tim.ui.CircleImageView;
import com.tencent.TIMConversationType;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageStatus;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 消息的基类
 */
public abstract class Message {
	public static final String ACTION_VIEW_IMAGES = "com.neusoft.niox.VIEW_IMAGES";
	public static final String CURRENT_IMAGE_URL = "currentImageUrl";

	protected final String TAG = "Message";

	/**
	 * 实际的消息实体
	 */
	TIMMessage message;

	/**
	 * 消息的描述
	 */
	private String desc;

	/**
	 * 是否显示发送时间
	 */
	private boolean hasTime;

	/**
	 * 当前Activity的引用
	 */
	public Context mContext;

	/**
	 * Role codes passed to loadImage so that a failed load falls back to the matching default
	 * drawable.
	 */
	private static final int IS_ME = 1;
	private static final int IS_DOCTOR = 2;
	private static final int IS_PATIENT = 3;

	public boolean isVoiceVisible = false;

	/**
	 * Avatar URL kept on this message: the stored head URL for own messages, or a profile face URL
	 * for others. Once set for another sender's message, later binds load it directly instead of
	 * querying the profile again.
	 */
	private String imageUrl = null;

	/**
	 * 展示消息
	 *
	 * @param viewHolder MessageAdapter内部类，用来展示消息的ViewHolder
	 * @param context    ListView的上下文，用来展示Activity用来跳转
	 */
	public abstract void showMessage(ChatViewHolder viewHolder, Context context, List<Message> list);

	/**
	 * 获取缩略摘要
	 *
	 * @return 对最后一条消息的文字描述
	 */
	public abstract String getSummary();

	/**
	 * 保存消息到本地
	 */
	public abstract void save();

	/**
	 * 清除一个条目内的所有View
	 */
	protected void clearView(ChatViewHolder holder) {
		// Each getBubbleView call rebinds the row and returns the bubble for the sender's side, so
		// this clears whichever bubble is in use and drops its click listener.
		getBubbleView(holder).removeAllViews();

		getBubbleView(holder).setOnClickListener(null);
	}

	/**
	 * 判断发送者是不是医生
	 */
	private boolean isDoctor(TIMMessage message) {

		// Only the live page checks the sender; the consultation-detail page and any other page
		// type treat every sender as a doctor. On the live page the result is false when the
		// session has no doctor TIM id or the id differs from the sender's identifier.
		if (mContext.getString(R.string.page_consultation_detail).equals(((ChatActivity) mContext).pageType))
			return true;
		else if (mContext.getString(R.string.page_live_in_live)
				.equals(((ChatActivity) mContext).pageType)) {// 在直播中

			String timSenderId = message.getSenderProfile().getIdentifier();

			if (TextUtils.isEmpty(UserSession.getInstance().getDoctorTimId())) return false;

			if (UserSession.getInstance().getDoctorTimId().equals(timSenderId)) {
				return true;
			}
		} else
			return true;

		return false;
	}

	/**
	 * 获取TIM聊天用户昵称
	 */
	private String getMessageName(TIMMessage message) {
		// On the live page a doctor gets the session doctor name plus the doctor suffix, and
		// others get their plain nickname. Other pages always append the doctor suffix to the
		// nickname. Exceptions are swallowed and leave the name as it was.
		String messageName = "";

		try {
			if (mContext.getString(R.string.page_live_in_live)
					.equals(((ChatActivity) mContext).pageType)) {

				if (isDoctor(message)) {
					// 如果是医生

					messageName = UserSession.getInstance().getDoctorName()
							+ " "
							+ mContext.getResources().getString(
							R.string.doctor);
				} else {
					messageName = message.getSenderProfile().getNickName();

				}
			} else {
				messageName = message.getSenderProfile().getNickName() + " "
						+ mContext.getResources().getString(R.string.doctor);
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		/**
		 * 当获取不到昵称或昵称过长的时候 用已有的昵称表来 替换
		 */
		if (TextUtils.isEmpty(messageName) || messageName.length() > 10) {
			try {
				// 取出昵称表 中该id 对应的名字
				messageName = NameCache.getInstance().getNameMap()
						.get(message.getSenderProfile().getIdentifier());
			} catch (Exception e) {

			}

			/**
			 * 当昵称表中也没有该id 对应的名字
			 */
			try {
				// Storing the random name under the identifier keeps the same sender on the same
				// name across later rows.
				if (TextUtils.isEmpty(messageName)) {
					// 在昵称列表里面 随便找一个

					messageName = getName();

					// 把这个名字 放入昵称列表
					NameCache.getInstance().getNameMap()
							.put(message.getSenderProfile().getIdentifier(),
									messageName);
				}
			} catch (Exception e) {
				// If any step of the cache fallback throws, the raw sender id is shown.
				messageName = message.getSender();
			}

		}

		return messageName;
	}

	/**
	 * 随机名字
	 */
	private String getName() {

		Random random = new Random();

		String[] names = mContext.getResources().getStringArray(
				R.array.no_name);

		// An empty no_name array makes nextInt(0) throw IllegalArgumentException, which
		// getMessageName catches and then falls back to the sender id.
		int index = random.nextInt(names.length);

		return names[index];

	}

	/**
	 * 显示status
	 */
	public void showStatus(ChatViewHolder holder) {
		// Sending shows only the spinner, SendSucc hides both icons, and SendFail shows the fail
		// icon and also hides the left layout. Other statuses change no views.
		switch (message.status()) {
			case Sending:
				holder.readStatus.setVisibility(View.GONE);
				holder.failIcon.setVisibility(View.INVISIBLE);
				holder.sendingIcon.setVisibility(View.VISIBLE);
				break;
			case SendSucc:
				holder.readStatus.setVisibility(View.GONE);
				holder.failIcon.setVisibility(View.INVISIBLE);
				holder.sendingIcon.setVisibility(View.GONE);
				break;
			case SendFail:
				holder.readStatus.setVisibility(View.GONE);
				holder.failIcon.setVisibility(View.VISIBLE);
				holder.sendingIcon.setVisibility(View.GONE);
				holder.leftLayout.setVisibility(View.GONE);
				break;
		}
	}

	/**
	 * 是否时自己发的消息
	 */
	public boolean isSelf() {
		return message.isSelf();
	}

	/**
	 * 是否发送失败了
	 */
	public boolean isSendFail() {
		return message.status() == TIMMessageStatus.SendFail;
	}

	/**
	 * 获取发送者名称
	 */
	public String getSender() {
		// Never returns null; a missing sender becomes an empty string.
		return message.getSender() == null ? "" : message.getSender();
	}

	/**
	 * 删除消息
	 */
	public void remove() {
		if (message != null) {
			message.remove();
		}
	}

	/**
	 * 显示消息描述
	 */
	private void showDesc(ChatViewHolder holder) {
		// A null or empty description hides the label, so a recycled row doesn't keep the old
		// text.
		if (desc != null && !desc.equals("")) {
			holder.descText.setVisibility(View.VISIBLE);
			holder.descText.setText(desc);
		} else {
			holder.descText.setVisibility(View.GONE);
		}
	}

	/**
	 * 给发送信息的头像加上点击事件
	 */
	private void setClickToPatientOrDoc(ChatViewHolder holder) {
		// On the live page only a doctor's avatar opens the doctor home page, using the session
		// doctor id. On the consultation-detail page any left avatar opens it, using the
		// activity's docId. Other pages do nothing.
		holder.leftAvatar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mContext.getString(R.string.page_live_in_live).equals(
						((ChatActivity) mContext).pageType)) {// 在直播中

					if (isDoctor(message)) {
						// 如果是医生 跳到医生主页

						Intent intent = new Intent();
						intent.setClass(mContext,
								NXDoctorHomePageActivityNew.class);
						intent.putExtra("docId", UserSession.getInstance().getDoctorId());

						mContext.startActivity(intent);
					}
				} else if (mContext.getString(R.string.page_consultation_detail)
						.equals(((ChatActivity) mContext).pageType)) {// 在医生群聊中
					// 跳到医生主页
					Intent intent = new Intent();
					intent.setClass(mContext,
							NXDoctorHomePageActivityNew.class);
					intent.putExtra("docId",
							((ChatActivity) mContext).docId);

					mContext.startActivity(intent);
				}

			}
		});

		// Opens the user info page only on the live page and only for own messages, passing the
		// cached avatar URL.
		holder.rightAvatar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mContext.getString(R.string.page_live_in_live).equals(
						((ChatActivity) mContext).pageType)) {// 在直播中

					if (message.isSelf()) {
						// 如果是自己本人就调到 个人信息页面

						Intent intent = new Intent();
						intent.setClass(mContext, NXUserMessageActivity.class);

						try {
							intent.putExtra("headUrl", imageUrl);
						} catch (Exception e) {
							e.printStackTrace();
						}
						mContext.startActivity(intent);
					}
				}
			}
		});
	}

	/**
	 * 显示消息内容
	 */
	public RelativeLayout getBubbleView(ChatViewHolder holder) {
		// The time is formatted again on every bind; whether it shows depends on the hasTime set
		// earlier.
		holder.timeText.setVisibility(hasTime ? View.VISIBLE : View.GONE);
		holder.timeText.setText(TimeFormatter.formatTime(message.timestamp(), mContext));// 显示时间

		showDesc(holder);

		setClickToPatientOrDoc(holder);

		if (message.isSelf()) {
			holder.leftLayout.setVisibility(View.GONE);
			holder.rightLayout.setVisibility(View.VISIBLE);
			holder.rightAvatar.setImageResource(R.drawable.head_me);
			holder.rightAvatar.setTag(message);

			// Reread on every bind for own messages. The default head_me drawable stays when no
			// URL is stored.
			imageUrl = UserConfigStore.getHeadUrl(mContext, new String[]{});
			if (!TextUtils.isEmpty(imageUrl)) {
				loadImage(holder.rightAvatar, imageUrl, IS_ME);

			}

			// setBackgroundResource can replace the view's padding with the drawable's own, so the
			// padding is saved first and restored after.
			int pl = holder.rightBubble.getPaddingLeft();
			int pr = holder.rightBubble.getPaddingRight();
			int pt = holder.rightBubble.getPaddingTop();
			int pb = holder.rightBubble.getPaddingBottom();

			holder.rightBubble.setBackgroundResource(R.drawable.bg_bubble_blue);

			holder.rightBubble.setPadding(pl, pt, pr, pb);
			return holder.rightBubble;
		} else {
			holder.leftLayout.setVisibility(View.VISIBLE);
			holder.rightLayout.setVisibility(View.GONE);

			if (message.getConversation().getType() == TIMConversationType.Group) {// 群聊
				// 显示头像和昵称
				holder.nameText.setVisibility(View.VISIBLE);

				String messageName = "";
				holder.leftAvatar.setTag(message);// 每次进来的时候，都把当前的消息先填到ImageView的Tag中，在回调中立即做校验
				if (isDoctor(message)) {// 如果是医生
					holder.leftAvatar.setImageResource(R.drawable.head_doctor_man);

					// A URL cached by an earlier lookup skips the profile query.
					if (!TextUtils.isEmpty(imageUrl)) {

						loadImage(holder.leftAvatar, imageUrl, IS_DOCTOR);
					} else {
						final CircleImageView leftAvatarIn = holder.leftAvatar;
						List<String> ids = new ArrayList<String>();
						ids.add(message.getSender());
						// Looks up the sender's profile asynchronously. The doctor callbacks act
						// only while the avatar's tag is still this message, so a recycled row is
						// not overwritten.
						TIMFriendshipManager.getInstance().getUsersProfile(ids,
								new TIMValueCallBack<List<TIMUserProfile>>() {

									@Override
									public void onError(int arg0, String arg1) {
										try {
											if (message == (TIMMessage) holder.leftAvatar
													.getTag()) {

												leftAvatarIn
														.setImageResource(R.drawable.head_doctor_man);
											}
										} catch (Exception e) {
											e.printStackTrace();
										}

									}

									@Override
									public void onSuccess(
											List<TIMUserProfile> arg0) {

										try {
											if (message == (TIMMessage) holder.leftAvatar
													.getTag()) {

												// Uses the first profile's face URL and caches it
												// for later binds.
												imageUrl = arg0.get(0)
														.getFaceUrl();

												loadImage(leftAvatarIn,
														imageUrl, IS_DOCTOR);
											}

										} catch (NullPointerException ie) {
											ie.printStackTrace();
										} catch (ArrayIndexOutOfBoundsException e) {
											e.printStackTrace();
										} catch (ClassCastException e) {
											e.printStackTrace();
										}
									}
								});
					}
				} else {
					// Non-doctor senders get the generic default avatar. loadImage still checks
					// the tag before it shows a downloaded bitmap.
					holder.leftAvatar.setImageResource(R.drawable.head_other);

					if (!TextUtils.isEmpty(imageUrl)) {
						loadImage(holder.leftAvatar, imageUrl, IS_PATIENT);
					} else {
						final CircleImageView leftAvatarIn = holder.leftAvatar;

						List<String> ids = new ArrayList<String>();
						ids.add(message.getSender());
						TIMFriendshipManager.getInstance().getUsersProfile(ids,
								new TIMValueCallBack<List<TIMUserProfile>>() {

									@Override
									public void onError(int arg0, String arg1) {

										leftAvatarIn
												.setImageResource(R.drawable.head_other);

									}

									@Override
									public void onSuccess(
											List<TIMUserProfile> arg0) {

										try {
											imageUrl = arg0.get(0).getFaceUrl();

											loadImage(leftAvatarIn, imageUrl,
													IS_PATIENT);
										} catch (NullPointerException ie) {
											ie.printStackTrace();
										} catch (ArrayIndexOutOfBoundsException e) {
											e.printStackTrace();
										}

									}
								});
					}

				}

				// Only group chats resolve and show a sender name.
				messageName = getMessageName(message);

				holder.nameText.setText(messageName);

			} else {
				// 单聊，不显示头像和昵称
				holder.nameText.setVisibility(View.GONE);
			}

			return holder.leftBubble;
		}

	}

	/**
	 * 加载头像，仅当头像的Tag仍是当前消息时才显示结果
	 */
	private void loadImage(final CircleImageView circleImageView, String url,
						   final int isWho) {
		// Creates a BitmapUtils for each call and displays the image asynchronously. Both
		// callbacks compare the view's tag with this message, and a tag that is not a TIMMessage
		// raises a ClassCastException that is caught.
		BitmapUtils bitmapUtils = new BitmapUtils(mContext);

		bitmapUtils.display(circleImageView, url, new BitmapLoadCallBack<CircleImageView>() {

			@Override
			public void onLoadCompleted(CircleImageView view, String s, Bitmap originalBitmap,
										BitmapDisplayConfig bitmapDisplayConfig, BitmapLoadFrom bitmapLoadFrom) {
				try {
					if (message == (TIMMessage) view
							.getTag()) {
						view.setImageBitmap(originalBitmap);
					}
				} catch (ClassCastException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onLoadFailed(CircleImageView circleImageView, String s, Drawable drawable) {
				try {
					if (message == (TIMMessage) circleImageView
							.getTag()) {

						switch (isWho) {
							case IS_ME:
								circleImageView
										.setImageResource(R.drawable.head_me);
								break;
							case IS_DOCTOR:
								circleImageView
										.setImageResource(R.drawable.head_doctor_man);
								break;
							case IS_PATIENT:
								circleImageView
										.setImageResource(R.drawable.head_other);
								break;

							default:
								break;
						}

					}
				} catch (ClassCastException e) {
					e.printStackTrace();
				}
			}
		});
	}

	public String getDesc() {
		return desc;
	}

	public boolean getHasTime() {
		return hasTime;
	}

	/**
	 * The first message always shows its time. Otherwise the time shows only when the gap exceeds
	 * 5 * 60 = 300. Example: 1000 then 1301 gives 301, so it shows; 1000 then 1300 gives exactly
	 * 300, so it stays hidden.
	 */
	public void setHasTime(TIMMessage prevMessage) {
		if (prevMessage == null) {
			hasTime = true;
		} else {
			hasTime = message.timestamp() - prevMessage.timestamp() > 5 * 60;
		}
	}

	public TIMMessage getMessage() {
		return message;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
