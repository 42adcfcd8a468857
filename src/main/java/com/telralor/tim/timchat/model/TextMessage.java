/*
 * Turns an edited input into a chat message made of text and face elements, and later shows such a
 * message as styled text in a chat bubble. The Editable constructor walks the ImageSpans in
 * position order. The digits under each span become a face index, and the text between spans
 * becomes text elements. getSummary joins the text with each face's data decoded as UTF-8.
 * showMessage does the reverse: it appends each face index as digits and covers them with a gif
 * span, so the shown text has the same layout that the Editable constructor parses.
 */
package com.telralor.tim.timchat.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.widget.TextView;

import com.neusoft.niox.R;
import com.telralor.tim.timchat.adapter.MessageAdapter;
import com.telralor.tim.timchat.utils.Emoticons;
import com.tencent.TIMFaceElem;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Text消息数据
 */
public class TextMessage extends Message {

    public TextMessage(Editable data, Context context) {
        mContext = context;
        message = new TIMMessage();
        ImageSpan[] spans = data.getSpans(0, data.length(), ImageSpan.class);
        // The spans are sorted by start so that lastPos only moves forward. For example, "hi12yo"
        // with a span over "12" at 2..4 gives the text "hi", face 12, then the text "yo".
        Arrays.sort(spans, new Comparator<ImageSpan>() {
            @Override
            public int compare(ImageSpan a, ImageSpan b) {
                return data.getSpanStart(a) - data.getSpanStart(b);
            }
        });

        int lastPos = 0;
        for(ImageSpan span : spans){
            int start = data.getSpanStart(span);
            int end = data.getSpanEnd(span);

            // Adjacent spans leave no gap, so they add no empty text element.
            if(lastPos < start){
                TIMTextElem text = new TIMTextElem();
                text.setText(data.subSequence(lastPos, start).toString());
                message.addElement(text);
            }

            TIMFaceElem face = new TIMFaceElem();
            // The span must cover only decimal digits. Otherwise parseInt throws and the
            // constructor fails.
            int index = Integer.parseInt(data.subSequence(start, end).toString());
            face.setIndex(index);
            // An index at or past the end of Emoticons.FACES still adds a face, but with no data,
            // so getSummary appends nothing for it.
            if(index < Emoticons.FACES.length) {
                byte[] buf = Emoticons.FACES[index].getBytes(Charset.forName("UTF-8"));
                face.setData(buf);
            }
            message.addElement(face);

            lastPos = end;
        }

        // This adds any text after the last span, or the whole input when there are no spans.
        if (lastPos < data.length()){
            TIMTextElem text = new TIMTextElem();
            text.setText(data.subSequence(lastPos, data.length()).toString());
            message.addElement(text);
        }
    }

    public TextMessage(String text, Context context){
        this.message = new TIMMessage();
        mContext = context;
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        message.addElement(elem);
    }

    /**
     * This wraps a received or stored message without copying its elements.
     */
    public TextMessage(TIMMessage message, Context context){
        this.message = message;
        mContext = context;
    }

    @Override
    public void save() {

    }

    @Override
    public String getSummary() {
        StringBuilder builder = new StringBuilder();

        for(int i = 0; i < message.getElementCount(); ++i){
            // Only Text and Face elements add to the summary; any other element type is ignored.
            switch (message.getElement(i).getType()){
                case Text:
                    TIMTextElem text = (TIMTextElem) message.getElement(i);
                    builder.append(text.getText());
                    break;
                case Face:
                    TIMFaceElem face = (TIMFaceElem) message.getElement(i);
                    byte[] buf = face.getData();
                    if(buf != null){
                        String faceStr = new String(buf, Charset.forName("UTF-8"));
                        builder.append(faceStr);
                    }

                    break;
            }
        }

        return builder.toString();
    }

    /**
     * Counts the decimal digits of i, for example 12 gives 2, so the span covers exactly the
     * digits appended for a face.
     */
    private int getNumLength(int i){
        String s = String.valueOf(i);
        return s.length();
    }


    @Override
    public void showMessage(MessageAdapter.ChatViewHolder holder, Context context, List<Message> msgs) {

        clearView(holder);

        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        textView.setTextColor(context.getResources().getColor(isSelf() ? R.color.white : R.color.black));

        SpannableStringBuilder builder = new SpannableStringBuilder();
        boolean flag = false;
        for(int i = 0; i < message.getElementCount(); ++i){
            switch (message.getElement(i).getType()){
                case Face:
                    TIMFaceElem face = (TIMFaceElem) message.getElement(i);

                    // The start is taken before the digits are appended, so the span range is
                    // [start, start + digit count).
                    int start = builder.length();
                    try{
                        // The asset is named by the face index, for example "emoticon/7.gif". If
                        // it cannot be opened, the IOException is swallowed and this face adds
                        // nothing to the text.
                        InputStream is = context.getAssets().open(
                                String.format("emoticon/%d.gif", face.getIndex()));

                        if(is != null){
                            Bitmap bitmap = BitmapFactory.decodeStream(is);

                            Matrix matrix = new Matrix();
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();

                            // The gif is drawn at double size, for example a 24x24 image becomes
                            // 48x48.
                            matrix.postScale(2f, 2f);
                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

                            ImageSpan span = new ImageSpan(context, bitmap, ImageSpan.ALIGN_BASELINE);
                            builder.append(String.valueOf(face.getIndex()));
                            builder.setSpan(span, start, start + getNumLength(face.getIndex()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            is.close();
                        }
                    }catch (IOException e){}

                    break;
                case Text:
                    flag = true;
                    TIMTextElem text = (TIMTextElem) message.getElement(i);
                    builder.append(text.getText());
                    break;
            }
        }

        /*
         * 消息中没有文本时，在开头插入一个空格
         */
        if(!flag) {
            // Inserting at 0 moves the existing spans right by one, so each one still covers its
            // digits.
            builder.insert(0, " ");
        }

        textView.setText(builder);
        // clearView ran first, so the bubble holds only this new TextView.
        getBubbleView(holder).addView(textView);
        showStatus(holder);
    }
}
