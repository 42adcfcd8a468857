/*
 * Searches help questions and answers on the server as the user types, and lists every matching
 * entry with the search term coloured. Each edit stamps lastInputTime and queues a message for one
 * second later; searchHandler runs search() only if no newer edit came in between, and pressing
 * Enter searches at once. search() fetches on a new thread, then on the main thread flattens the
 * entries of all returned categories into results, stores the searched text in keyword and
 * refreshes the list. Each row passes its question and answer through highlight().
 */
package com.neusoft.niox.main.user.help;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.guide.findDoctors.adapter.LA;
import com.neusoft.niox.main.guide.findDoctors.adapter.LAI;
import com.neusoft.niox.main.guide.findDoctors.adapter.VH;
import com.telralor.api1.tf.resp.GetQAListResp;
import com.telralor.api1.tf.resp.QADto;
import com.telralor.api1.tf.resp.QATypeDto;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 搜索
 */
public class NXHelpSearchActivity extends NXBaseActivity {

    /** 帮助搜索框 */
    @ViewInject(R.id.search_text)
    private EditText searchText;
    /** 帮助问答要显示的list */
    @ViewInject(R.id.lv)
    private ListView listView;

    /** 结果 */
    private List<QADto> results;

    /** listView的adapter */
    private LA<QADto> adapter;

    /** 前景色改变 */
    private ForegroundColorSpan highlightSpan = new ForegroundColorSpan(Color.parseColor(""));

    /** 上一次输入的时间 */
    private long lastInputTime = 0;

    /** 关键字 */
    private String keyword = "";

    /**
     * Debounce: search() runs only when at least 1000 ms have passed since the last edit. For
     * example, edits at t=0 and t=400 queue messages for t=1000 and t=1400; the first message sees
     * 600 ms and does nothing, the second sees 1000 ms and searches once.
     */
    private Handler searchHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            long current = System.currentTimeMillis();
            if (current - lastInputTime >= 1000) {
                search();
            }
        }
    };

    /**
     * 初始化显示
     */
    private void initViews() {
        setContentView(R.layout.activity_help_search);
        ViewUtils.inject(this);


        // This is the list the rows are drawn from; search() clears and refills this same instance
        // and then notifies, so it must not be replaced by another list.
        results = new ArrayList<>();
        adapter = new LA<>(new LAI<QADto>() {
            @Override
            public View getView(VH holder, List<QADto> list, final QADto item, Context context, final int position, View convertView, final LayoutInflater inflater, ViewGroup parent) {

                /** 问题 */
                TextView tv = ((TextView) holder.get(R.id.value));
                // An empty field skips highlight(); a non-empty one gets every occurrence of
                // keyword coloured.
                if (TextUtils.isEmpty(item.getQuestion())) tv.setText("");
                else tv.setText(highlight(item.getQuestion()));

                /** 回答 */
                TextView ans = ((TextView) holder.get(R.id.value2));
                if (TextUtils.isEmpty(item.getAnswer())) ans.setText("");
                else ans.setText(highlight(item.getAnswer()));


                /* 设置线的显隐 */
                View line = holder.get(R.id.line);
                // The last row's divider is made INVISIBLE rather than GONE, so it still keeps its
                // space.
                if (position == list.size() - 1) line.setVisibility(View.INVISIBLE);
                else line.setVisibility(View.VISIBLE);


                return convertView;
            }
        }, results, this, R.layout.activity_help_problem_item);
        listView.setAdapter(adapter);

        searchText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {

                // Enter triggers a search at once; returning false lets the EditText still handle
                // the key itself.
                if (i == KeyEvent.KEYCODE_ENTER) search();
                return false;
            }
        });

        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                String val = s.toString();
                // The time is stamped before the message is queued, so any message queued by an
                // earlier edit later sees less than 1000 ms and does nothing.
                lastInputTime = System.currentTimeMillis();
                searchHandler.sendMessageDelayed(searchHandler.obtainMessage(), 1000);
            }
        });
    }

    /**
     * 改变字体颜色
     */
    private CharSequence highlight(String ori) {
        // When no keyword has been searched yet, or the text is empty, this returns an empty
        // string rather than the plain text.
        if (TextUtils.isEmpty(ori) || TextUtils.isEmpty(keyword)) return "";

        SpannableStringBuilder builder = new SpannableStringBuilder(ori);
        int index = 0;
        do {
            int found = ori.indexOf(keyword, index);
            if (found == -1) break;

            // CharacterStyle.wrap gives a fresh span object for each match, because setting the
            // same span instance again on a Spannable moves it instead of adding a second
            // highlight.
            builder.setSpan(CharacterStyle.wrap(highlightSpan), found, found + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Trace for ori "abab" and keyword "ab": index 0 finds 0, index becomes 2, finds 2,
            // index becomes 4, and the loop ends with both pairs coloured. The loop also stops as
            // soon as indexOf returns -1.
            index = index + keyword.length();
        } while (index < ori.length());

        return builder;
    }

    /**
     * 搜索，显示内容分为：问题、回答、{@link #highlight(String)}
     */
    private void search() {
        final String text = searchText.getText().toString();
        // An empty query clears the list without any network call.
        if (TextUtils.isEmpty(text)) {
            results.clear();
            adapter.notifyDataSetChanged();
        } else {
            // The request runs on a new thread and its result is delivered on the main thread,
            // passing through bindToLifecycle() from the base activity.
            Observable.create(new Observable.OnSubscribe<GetQAListResp>() {
                            @Override
                            public void call(Subscriber<? super GetQAListResp> subscriber) {
                                try {
                                    // A value or error is emitted only while a subscriber is still
                                    // attached; the finally block signals completion after either
                                    // outcome.
                                    if (!subscriber.isUnsubscribed())
                                        subscriber.onNext(netService.getQAList(text));
                                } catch (Exception e) {
                                    if (!subscriber.isUnsubscribed())
                                        subscriber.onError(e);
                                } finally {
                                    subscriber.onCompleted();
                                }
                            }
                        }).subscribeOn(rx.schedulers.Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new Subscriber<GetQAListResp>() {
                            @Override
                            public void onNext(GetQAListResp resp) {
                                // The status is compared as text, so a numeric status of 0 matches
                                // "0". A null response or any other status leaves the current list
                                // unchanged.
                                if (resp != null && "0".equals("" + resp.getHeader().getStatus())) {
                                    // Old results are cleared at once, so a successful reply with
                                    // no categories leaves the list empty and keyword unchanged.
                                    results.clear();
                                    adapter.notifyDataSetChanged();

                                    List<QATypeDto> typeDtos = resp.getQaTypeDtos();
                                    if (typeDtos != null && typeDtos.size() != 0) {
                                        for (QATypeDto typeDto : typeDtos) {
                                            List<QADto> qaDtos = typeDto.getQaDtos();
                                            // A category with a null or empty entry list adds
                                            // nothing.
                                            if (qaDtos == null || qaDtos.size() == 0) continue;

                                            for (QADto qaDto : qaDtos) results.add(qaDto);
                                        }

                                        // keyword is set only here, after results are filled, so
                                        // the refresh colours the term that produced these
                                        // results, not whatever is in the search box now.
                                        keyword = text;
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }

                            @Override public void onCompleted() {
                                // Hides the progress dialog once the request stream completes.
                                hideProgressDialog();
                            }

                            @Override public void onError(Throwable e) {
                            }
                        }
            );
        }
    }

    /**
     * Only the cancel button is bound here; it closes the search screen.
     */
    @OnClick(value = {R.id.cancel})
    private void back(View v) {
        switch (v.getId()) {
            case R.id.cancel: finish();break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
    }
}
