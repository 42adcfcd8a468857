/*
 * Handles a tap on a message row. It first reports an analytics event for the row's category, then
 * opens the screen for that category with the category passed as the "Category" extra. The shared
 * updater supplies both the message list and the fragment used to start activities.
 */
package com.neusoft.niox.main.message;

import android.content.Intent;
import android.text.TextUtils;

import com.neusoft.niox.R;
import com.neusoft.niox.main.message.hospitalization.NXHospitalizationMessageActivity;
import com.neusoft.niox.main.message.mall.NXMallMessagesActivity;
import com.neusoft.niox.main.message.msgdetail.NXMsgDetailActivity;
import com.neusoft.niox.utils.UmengClickAgentUtil;
import com.neusoft.niox.main.message.model.NXMessageInfo;

class MessageItemClickListener implements NXMessageListAdapter.OnRecyclerViewItemClickListener {
    final MessageListUpdater updater;

    MessageItemClickListener(MessageListUpdater messageListUpdater) {
        super();
        this.updater=messageListUpdater;
    }

    @Override
    public void onItemClicked(NXMessageListAdapter adapter, int position) {
        NXMessageInfo messageInfo = (NXMessageInfo) updater.messages.get(position);
        // Map the category to the analytics event to report
        int eventIndex;
        // A null category is switched on as an empty string, which falls to default, because
        // switching on a null String would throw.
        switch (messageInfo.getCategory() == null ? "" : messageInfo.getCategory()) {
            case "0":
                eventIndex = 0;
                break;
            case "1":
                eventIndex = 1;
                break;
            case "2":
                eventIndex = 2;
                break;
            case "4":
                eventIndex = 3;
                break;
            case "5":
                eventIndex = 4;
                break;
            case "7":
                eventIndex = 5;
                break;
            // Categories with no event here, such as "3" or "6", still reach the launching logic
            // below.
            default:
                eventIndex = -1;
                break;
        }
        // An eventIndex of -1 matches no case, so no event is sent. For example, category "4"
        // gives index 3 and the hospitalized event, while category "7" gives index 5.
        switch (eventIndex) {
            case 0:
                UmengClickAgentUtil.onEvent(updater.fragment.getActivity(), R.string.niox_information_message);
                break;
            case 1:
                UmengClickAgentUtil.onEvent(updater.fragment.getActivity(), R.string.treatment_message);
                break;
            case 2:
                UmengClickAgentUtil.onEvent(updater.fragment.getActivity(), R.string.online_consult_message);
                break;
            case 3:
                UmengClickAgentUtil.onEvent(updater.fragment.getActivity(), R.string.hospitalized_message);
                break;
            case 4:
                UmengClickAgentUtil.onEvent(updater.fragment.getActivity(), R.string.tk_Insurance_message);
                break;
            case 5:
                UmengClickAgentUtil.onEvent(updater.fragment.getActivity(), R.string.sign_message_entrance);
                break;
        }
        Intent intent;
        updater.fragment.logger.d(updater.fragment.logTag, messageInfo.getCategory() + " : messageInfo catory in click");
        // Any non-empty category other than "4" and "5" lands here. For example, "7" opens
        // NXMsgDetailActivity, while "6" opens the mall list instead.
        if (messageInfo != null && !TextUtils.isEmpty(messageInfo.getCategory()) && !messageInfo.getCategory().equals("4") && !messageInfo.getCategory().equals("5")) {
            if (messageInfo.getCategory().equals("6")) {
                // The mall screen is started without the Category extra, and the method returns
                // early.
                updater.fragment.startActivity(new Intent(updater.fragment.getActivity(), NXMallMessagesActivity.class));
                return;
            }
            intent = new Intent(updater.fragment.getActivity(), NXMsgDetailActivity.class);
        } else if (messageInfo != null && !TextUtils.isEmpty(messageInfo.getCategory()) && messageInfo.getCategory().equals("4")) {
            intent = new Intent(updater.fragment.getActivity(), NXHospitalizationMessageActivity.class);
        } else if (messageInfo != null && !TextUtils.isEmpty(messageInfo.getCategory()) && messageInfo.getCategory().equals("5")) {
            intent = new Intent(updater.fragment.getActivity(), NXMsgDetailActivity.class);
        } else {
            // Reached only when the message or its category is null or empty, so this returns
            // without starting anything.
            if (messageInfo == null || TextUtils.isEmpty(messageInfo.getCategory()) || !messageInfo.getCategory().equals("0")) {
                return;
            }
            intent = new Intent(updater.fragment.getActivity(), NXMsgDetailActivity.class);
        }
        intent.putExtra("Category", messageInfo.getCategory());
        updater.fragment.startActivity(intent);
    }
}
