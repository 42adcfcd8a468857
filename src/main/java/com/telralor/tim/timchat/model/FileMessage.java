/*
 * Wraps a chat message that carries one file element, either received or built from a local path.
 * Display shows the file name as text in the bubble, and the summary is a fixed string. save
 * downloads the bytes through the element and writes them to the public Downloads folder. Each
 * method reads only element 0 and casts it to TIMFileElem.
 */
package com.telralor.tim.timchat.model;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.neusoft.niox.R;
import com.telralor.tim.timchat.adapter.MessageAdapter.ChatViewHolder;
import com.telralor.tim.timchat.utils.MediaPathUtils;
import com.tencent.TIMFileElem;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

import java.util.List;

public class FileMessage extends Message {

    public FileMessage(TIMMessage message, Context mContext) {
        this.message = message;
        this.mContext = mContext;
    }


    public FileMessage(String path, Context mContext){
        message = new TIMMessage();
        this.mContext = mContext;
        TIMFileElem fileElem = new TIMFileElem();
        fileElem.setPath(path);
        // The name is the text after the last slash. With no slash, lastIndexOf gives -1, so the
        // whole path is used.
        fileElem.setFileName(path.substring(path.lastIndexOf("/") + 1));
        message.addElement(fileElem);
    }
    
    @Override
    public String getSummary(){
        return mContext.getString(R.string.summary_file);
    }

    @Override
    public void save(){
        // The download is asynchronous. The result toast is shown from the callback, and a failure
        // is only logged.
        if (message != null){
            final TIMFileElem fileElem = (TIMFileElem) message.getElement(0);
            fileElem.getFile(new TIMValueCallBack<byte[]>() {
                @Override
                public void onError(int code, String desc) {
                    Log.e("Message", "getFile failed. code: " + code + " errmsg: " + desc);
                }

                @Override
                public void onSuccess(byte[] data) {
                    String fileName = fileElem.getFileName();
                    // Keeps only the last path segment in case the stored file name still holds
                    // slashes; for example, "a/b/c.pdf" is saved as "c.pdf".
                    String[] temps = fileName.split("/");
                    String name = temps[temps.length-1];
                    if (MediaPathUtils.saveToPublicDir(data,name, Environment.DIRECTORY_DOWNLOADS)) {
                        Toast.makeText(mContext, mContext.getString(R.string.save_succ), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, mContext.getString(R.string.save_fail), Toast.LENGTH_SHORT).show();

                    }
                }
            });
        }
    }

    @Override
    public void showMessage(ChatViewHolder viewHolder, Context context, List<Message> datas){
        clearView(viewHolder);
        TIMFileElem fileElem = (TIMFileElem) message.getElement(0);
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // White text on the sender's own bubble, black text on the bubbles of others.
        textView.setTextColor(context.getResources().getColor(isSelf() ? R.color.white : R.color.black));
        textView.setGravity(Gravity.LEFT);
        textView.setText(fileElem.getFileName());
        getBubbleView(viewHolder).addView(textView);

        showStatus(viewHolder);
    }
}
