/*
 * Adapts a list of chat Message objects to rows of one inflated layout and lets each message draw
 * itself. getView reuses the recycled row's ChatViewHolder and calls bind to pick the left or
 * right side and reset that side's views. It then passes the holder, the context and the whole
 * backing list to the message's showMessage.
 */
package com.telralor.tim.timchat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neusoft.niox.R;
import com.telralor.tim.timchat.model.Message;
import com.telralor.tim.ui.CircleImageView;

import java.util.List;

/**
 * 聊天界面的消息列表，每条消息由自己的showMessage填充一行
 */
public class MessageAdapter extends ArrayAdapter<Message> {

	private final int resourceId;
	/**
	 * The same list given to ArrayAdapter, so changes made through the adapter show up here too,
	 * and showMessage sees every message.
	 */
	private final List<Message> messages;

	public MessageAdapter(Context context, int resource, List<Message> objects) {
		super(context, resource, objects);
		resourceId = resource;
		messages = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ChatViewHolder viewHolder;
		// A recycled row already carries its holder in its tag, so findViewById runs only once per
		// inflated row.
		if (view != null) {
			viewHolder = (ChatViewHolder) view.getTag();
		} else {
			view = LayoutInflater.from(getContext()).inflate(resourceId, null);
			viewHolder = new ChatViewHolder(view);
			view.setTag(viewHolder);
		}
		Message message = getItem(position);
		// 当前消息所在一侧的气泡和时长
		viewHolder.bind(message.isSelf());
		message.showMessage(viewHolder, getContext(), messages);
		return view;
	}

	/**
	 * 一行消息的控件：左侧为对方，右侧为自己
	 */
	public static class ChatViewHolder {
		public View leftLayout;
		public View rightLayout;
		public RelativeLayout leftBubble;
		public RelativeLayout rightBubble;
		public CircleImageView leftAvatar;
		public CircleImageView rightAvatar;
		public TextView nameText;
		public TextView timeText;
		public TextView descText;
		public TextView readStatus;
		public ImageView failIcon;
		public ProgressBar sendingIcon;
		public TextView extraDesc;
		public View unreadView;

		/**
		 * 当前消息一侧的气泡
		 */
		public RelativeLayout bubble;

		/**
		 * 当前消息一侧显示语音时长的文字
		 */
		public TextView durationView;

		/**
		 * Reached only through bind, which picks one of them as durationView.
		 */
		private final TextView leftDuration;
		private final TextView rightDuration;

		ChatViewHolder(View view) {
			leftLayout = view.findViewById(R.id.leftPanel);
			rightLayout = view.findViewById(R.id.rightPanel);
			leftBubble = (RelativeLayout) view.findViewById(R.id.leftMessage);
			rightBubble = (RelativeLayout) view.findViewById(R.id.rightMessage);
			leftAvatar = (CircleImageView) view.findViewById(R.id.leftAvatar);
			rightAvatar = (CircleImageView) view.findViewById(R.id.rightAvatar);
			nameText = (TextView) view.findViewById(R.id.sender);
			timeText = (TextView) view.findViewById(R.id.systemMessage);
			descText = (TextView) view.findViewById(R.id.rightDesc);
			readStatus = (TextView) view.findViewById(R.id.readStatus);
			failIcon = (ImageView) view.findViewById(R.id.sendError);
			sendingIcon = (ProgressBar) view.findViewById(R.id.sending);
			extraDesc = (TextView) view.findViewById(R.id.leftDesc);
			unreadView = view.findViewById(R.id.leftUnread);
			leftDuration = (TextView) view.findViewById(R.id.leftDuration);
			rightDuration = (TextView) view.findViewById(R.id.rightDuration);
		}

		void bind(boolean isSelf) {
			// Example: for an own message, bubble is rightBubble, durationView is rightDuration,
			// and leftDuration is hidden.
			bubble = isSelf ? rightBubble : leftBubble;
			durationView = isSelf ? rightDuration : leftDuration;
			// 另一侧的时长和未读标记不属于这条消息
			(isSelf ? leftDuration : rightDuration).setVisibility(View.GONE);
			// The chosen side's label is also hidden, so a recycled row never shows the previous
			// message's duration unless showMessage makes it visible again.
			durationView.setVisibility(View.GONE);
			unreadView.setVisibility(View.GONE);
		}
	}
}
