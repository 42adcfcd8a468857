/*
 * Shows one help category handed over by start(): the category name becomes the title and each of
 * its question-and-answer entries becomes one row of the list. start() puts the category DTO into
 * the intent, and onCreate runs initViews, which inflates the layout, injects the annotated views,
 * reads the DTO back and binds its entry list to the ListView. A missing question or answer is
 * shown as an empty string, and the last row has no divider.
 */
package com.neusoft.niox.main.user.help;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.main.guide.findDoctors.adapter.LA;
import com.neusoft.niox.main.guide.findDoctors.adapter.LAI;
import com.neusoft.niox.main.guide.findDoctors.adapter.VH;
import com.telralor.api1.tf.resp.QADto;
import com.telralor.api1.tf.resp.QATypeDto;

import java.util.List;

/**
 * 帮助与反馈详情Activity
 */
public class NXHelpItemActivity extends NXBaseActivity {

    /** 标题 */
    @ViewInject(R.id.title)
    private TextView titleView;

    /** 显示问答的list */
    @ViewInject(R.id.lv)
    private ListView listView;

    /** 数据类型 */
    private QATypeDto typeDto;

    /** listView的adapter */
    private LA<QADto> adapter;

    /** 问答 */
    private List<QADto> qaDtos;

    /**
     * 初始化显示
     */
    private void initViews() {
        // The layout must be set before ViewUtils.inject, because injection looks up titleView and
        // listView by id in the inflated content.
        setContentView(R.layout.activity_help_problem_detail);
        ViewUtils.inject(this);


        // Precondition: the activity was opened through start(); without that extra, typeDto is
        // null and the next line throws.
        typeDto = (QATypeDto) getIntent().getSerializableExtra("");
        titleView.setText(emptyIfNull(typeDto.getQaType()));

        // Rows come straight from the category's entry list, in its own order; nothing is filtered
        // or sorted here.
        qaDtos = typeDto.getQaDtos();
        adapter = new LA<>(new LAI<QADto>() {
            @Override
            public View getView(VH holder, List<QADto> list, final QADto item, Context context, final int position, View convertView, final LayoutInflater inflater, ViewGroup parent) {
                /* 问题 */
                ((TextView) holder.get(R.id.value)).setText(emptyIfNull(item.getQuestion()));
                /* 回答 */
                ((TextView) holder.get(R.id.value2)).setText(emptyIfNull(item.getAnswer()));

                /* 设置线的显隐 */
                View line = holder.get(R.id.line);
                // Only the last row hides its divider, using GONE so it takes no space. For
                // example, with 3 entries, position 2 hides it and positions 0 and 1 show it.
                if (position == list.size() - 1) line.setVisibility(View.GONE);
                else line.setVisibility(View.VISIBLE);

                return convertView;
            }
        }, qaDtos, this, R.layout.activity_help_problem_item);
        listView.setAdapter(adapter);
    }

    /**
     * Maps null DTO fields to an empty string, so setText never receives null.
     */
    private String emptyIfNull(String value) {
        return (value == null) ? "" : value;
    }

    public static void start(Context context, QATypeDto dto) {
        Intent starter = new Intent(context, NXHelpItemActivity.class);
        starter.putExtra("", dto);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
    }
}
