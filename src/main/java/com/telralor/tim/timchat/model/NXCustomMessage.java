/*
 * Custom chat message whose payload is JSON, parsed with Gson into a model of type T and cached.
 * The JSON comes from the object passed to the constructor or else from the UTF-8 text of the
 * message's Custom elements. doBeforeShowMessage clears the bubble, sets its background and parses
 * the model; doShowMessage then adds the content view and shows the send status. The base
 * showMessage, save and getSummary do nothing here. Static helpers read the same payload as a
 * JSONObject and extract its msgSign.
 */
package com.telralor.tim.timchat.model;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.google.gson.Gson;
import com.neusoft.niox.R;
import com.telralor.tim.timchat.adapter.MessageAdapter.ChatViewHolder;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONObject;

/**
 * 各种自定义消息：就诊卡 电子病历 重疾描述
 */
public class NXCustomMessage<T> extends Message {
    /**
     * When not null, this takes priority over the message elements as the parse source.
     */
    private JSONObject json;// 将要发送的数据json格式化
    public T model;

    /**
     * Fills the inherited message and mContext, which getBubbleView and the status helpers use.
     */
    public NXCustomMessage(TIMMessage message, Context mContext, JSONObject json) {
        this.message = message;
        this.mContext = mContext;
        this.json = json;

    }

    public void save() {

    }

    public String getSummary() {
        return null;
    }

    public void showMessage(ChatViewHolder viewHolder, Context context, List<Message> message) {

    }

    /**
     * 清空气泡并设置背景，然后解析数据模型
     */
    public void doBeforeShowMessage(ChatViewHolder holder, Class<T> clz) {
        // clearView also binds the row through getBubbleView before the background is set.
        clearView(holder);


        if (message.isSelf()) {
            // Padding is saved and restored because setting a background resource can reset it.
            int pl = holder.rightBubble.getPaddingLeft();
            int pr = holder.rightBubble.getPaddingRight();
            int pt = holder.rightBubble.getPaddingTop();
            int pb = holder.rightBubble.getPaddingBottom();

            holder.rightBubble.setBackgroundResource(R.drawable.bg_bubble_blue);

            holder.rightBubble.setPadding(pl, pt, pr, pb);

        } else {


            int pl = holder.leftBubble.getPaddingLeft();
            int pr = holder.leftBubble.getPaddingRight();
            int pt = holder.leftBubble.getPaddingTop();
            int pb = holder.leftBubble.getPaddingBottom();

            holder.leftBubble.setBackgroundResource(R.drawable.bg_bubble_gray);

            holder.leftBubble.setPadding(pl, pt, pr, pb);
        }

        getModel(clz);
    }

    public T getModel(Class<T> clz) {
        // After the first successful parse the cached model is returned and clz is ignored. A
        // failed parse leaves the model null, so a later call tries again.
        if (model != null) {
            return model;
        }

        try {

            if (null != json) {
                model = new Gson().fromJson(json.toString(), clz);
            } else {
                // Joins the data of every Custom element in order and skips all other element
                // types. Example: data {"a": and 1} join into {"a":1}.
                SpannableStringBuilder text = new SpannableStringBuilder();
                boolean flag = false;
                for (int i = 0; i < message.getElementCount(); ++i) {
                    TIMElem elem = message.getElement(i);
                    // 判断消息的类型
                    TIMElemType elemType = elem.getType();

                    switch (elemType) {
                        case Custom:
                            TIMCustomElem custom = (TIMCustomElem) elem;
                            try {
                                text.append(new String(custom.getData(),
                                        "UTF-8"));
                                flag = true;
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }
                // With no Custom element the text becomes a single space, which yields no model.
                if (!flag) {
                    text.insert(0, " ");
                }


                String content = text.toString();

                model = new Gson().fromJson(content, clz);
            }
        } catch (Exception e) {
        }


        return model;
    }

    /**
     * 把内容View加入气泡并显示发送状态
     */
    public void doShowMessage(ChatViewHolder viewHolder, View v) {
        // getBubbleView rebinds the row and returns the side's bubble; the content is added before
        // the status icons are updated.
        getBubbleView(viewHolder).addView(v);

        showStatus(viewHolder);
    }


    /**
     * Returns "" when the payload lacks msgSign and null when the payload cannot be parsed into a
     * JSONObject.
     */
    public static String getMessageSign(TIMMessage message) {
        String msgSign = null;
        try {
            msgSign = NXCustomMessage.getMessageJSONObject(message).optString("msgSign", "");
        } catch (Exception e) {

        }

        return msgSign;
    }

    /**
     * A null json is caught and gives null.
     */
    public static String getMessageSign(JSONObject json) {
        String msgSign = null;
        try {
            msgSign = json.optString("msgSign", "");
        } catch (Exception e) {

        }

        return msgSign;
    }


    /**
     * 返回消息中携带的 数据
     */
    public static JSONObject getMessageJSONObject(TIMMessage message) {
        // Uses the same element joining as getModel. Invalid JSON or a message without Custom
        // elements gives null instead of an exception.
        JSONObject modelJson = null;
        /**
         * 对消息进行Json解析
         */
        try {
            SpannableStringBuilder text = new SpannableStringBuilder();
            boolean flag = false;
            for (int i = 0; i < message.getElementCount(); ++i) {
                TIMElem elem = message.getElement(i);
                // 判断消息的类型
                TIMElemType elemType = elem.getType();

                switch (elemType) {
                    case Custom:
                        TIMCustomElem custom = (TIMCustomElem) elem;
                        try {
                            text.append(new String(custom.getData(),
                                    "UTF-8"));
                            flag = true;
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
            if (!flag) {
                text.insert(0, " ");
            }


            String content = text.toString();

            modelJson = new JSONObject(content);


        } catch (Exception e) {

        }
        return modelJson;
    }
}
