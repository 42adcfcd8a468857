/*
 * Lets the user pick labels from the disease_type string array in a four-column grid, shows the
 * picked names in a second four-column grid, and hands the picked list back to the caller.
 * onCreate runs initData first, which builds the LabelItem list and the chosenNames list, marking
 * any names passed in under DISEASE_ARRAY, and only then builds the two adapters over those same
 * lists. Both grids share that state: labels holds each option's selected flag and chosenNames
 * holds the picked names, so each click handler updates both lists and refreshes both grids. The
 * result goes back with code 503 under the key "Result".
 */
package com.neusoft.niox.main.user.familydoctor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.ui.commonAdapter.ComAdapter;
import com.neusoft.niox.ui.commonAdapter.ComRecyclerViewHolder;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class NXPeopleTypeActivity extends NXBaseActivity {


    /**
     * Intent extra key for a string list of names that start out picked.
     */
    public static final String DISEASE_ARRAY = "disease_array";

    @ViewInject(R.id.layout_previous)
    private AutoScaleLinearLayout layoutPrevious;

    @ViewInject(R.id.rv_all)
    private RecyclerView rvAll;

    @ViewInject(R.id.rv_choose)
    private RecyclerView rvChoose;

    ComAdapter<LabelItem> allAdapter;
    ComAdapter<String> chosenAdapter;

    /**
     * One entry per resource string, in resource order; each entry's flag decides how its cell
     * looks in the full grid.
     */
    List<LabelItem> labels = new ArrayList<>();
    /**
     * Set by initData either to the incoming list itself or to a new empty list; the chosen grid
     * binds this same object, so it must be set before setupChosenAdapter runs.
     */
    List<String> chosenNames;

    private void addLabels(String[] labelContents) {
        for (int i = 0; i < labelContents.length; i++) {
            labels.add(new LabelItem(labelContents[i], false));
        }
    }

    // Hands the chosen names back to the caller
    private void setResultData() {
        Intent intent = new Intent();
        // The cast holds because both ways initData fills chosenNames give an ArrayList.
        intent.putStringArrayListExtra("Result",(ArrayList<String>) chosenNames);
        // Runs on the back button, the system back key and in onDestroy; a result set only in
        // onDestroy is too late to reach the caller, so the back paths are the ones that deliver it.
        setResult(503, intent);
    }

    private void setupAllAdapter() {

        allAdapter = new ComAdapter<>(this);
        allAdapter.setData(labels)
                .setItemView(R.layout.label_text)
                .setShowItem(new ComAdapter.ShowItem() {
                    @Override
                    public void show(ComRecyclerViewHolder holder, Object item) {
                        LabelItem labelItem = (LabelItem) item;
                        TextView content = (TextView) holder.getView(R.id.tv_label_content);
                        content.setText(labelItem.getName());
                        // Selected cells get the raised background and primary text color, the
                        // rest the plain background and gray text, so toggling a flag and
                        // refreshing restyles the cell.
                        if(labelItem.isSelected()) {
                            holder.getView(R.id.ll_item).setBackgroundResource(R.drawable.label_up_background);
                            content.setTextColor(ContextCompat.getColor(NXPeopleTypeActivity.this, R.color.primary_color));
                        }
                        else {
                            holder.getView(R.id.ll_item).setBackgroundResource(R.drawable.label_background);
                            content.setTextColor(ContextCompat.getColor(NXPeopleTypeActivity.this, R.color.text_gray_color));
                        }

                        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.getView(R.id.ll_item).getLayoutParams();
                        // Adds 20 pixels of space above and below each cell.
                        params.setMargins(0,20,0,20);
                        holder.getView(R.id.ll_item).setLayoutParams(params);
                    }
                })
                .setOnItemClickListener(new ComAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object item) {
                        String thisName = ((LabelItem) item).getName();
                        // Toggles the tapped label: tapping an unpicked "A" marks it and appends
                        // "A" to the end of the chosen grid, tapping it again unmarks it and
                        // removes "A" by value. The contains checks keep a name from being added
                        // twice or removed when absent.
                        if(labels.get(position).isSelected()) {
                            labels.get(position).setSelected(false);
                            if(chosenNames.contains(thisName)) {
                                chosenNames.remove(thisName);
                            }
                        }
                        else {
                            labels.get(position).setSelected(true);
                            if(!chosenNames.contains(thisName)) {
                                chosenNames.add(thisName);
                            }
                        }
                        // One tap changes both lists, so both grids are redrawn.
                        allAdapter.notifyDataSetChanged();
                        chosenAdapter.notifyDataSetChanged();
                    }
                })
                .loadGridVertical(rvAll,4);
    }

    private void initData() {
        try {

            // The on-screen back arrow delivers the result the same way the system back key does.
            initClick(layoutPrevious, new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    setResultData();
                    finish();
                }
            });

            String[] labelContents = getResources().getStringArray(R.array.disease_type);

            addLabels(labelContents);

            // Incoming names that match no resource string stay in chosenNames and show in the
            // chosen grid, but mark no cell in the full grid.
            List<String> getLabelNames = getIntent().getStringArrayListExtra(DISEASE_ARRAY);
            if(getLabelNames != null && getLabelNames.size() > 0) {

                chosenNames = getLabelNames;

                // Marks every label whose name equals an incoming name; the work is the number of
                // incoming names times the number of labels.
                for(int i = 0; i < getLabelNames.size(); i++) {
                    for(int j = 0; j < labels.size(); j++) {
                        if(getLabelNames.get(i).equals(labels.get(j).getName())) {
                            labels.get(j).setSelected(true);
                        }
                    }
                }

            }else {
                chosenNames = new ArrayList<>();
            }

        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupChosenAdapter() {

        chosenAdapter = new ComAdapter<>(this);
        // Every cell here uses the selected styling, since everything in this list is picked.
        chosenAdapter.setData(chosenNames)
                .setItemView(R.layout.label_text)
                .setShowItem(new ComAdapter.ShowItem() {
                    @Override
                    public void show(ComRecyclerViewHolder holder, Object label) {
                        TextView content = (TextView) holder.getView(R.id.tv_label_content);
                        content.setText((String) label);
                        holder.getView(R.id.ll_item).setBackgroundResource(R.drawable.label_up_background);
                        content.setTextColor(ContextCompat.getColor(NXPeopleTypeActivity.this, R.color.primary_color));

                        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.getView(R.id.ll_item).getLayoutParams();
                        params.setMargins(0,20,0,20);
                        holder.getView(R.id.ll_item).setLayoutParams(params);
                    }
                })
                .setOnItemClickListener(new ComAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object label) {
                        // Removes by position, then clears the flag on every label with the same
                        // text; removing "A" at position 2 drops that entry and unmarks "A" in the
                        // full grid.
                        chosenNames.remove(position);
                        for(int i = 0; i < labels.size(); i++) {
                            if(labels.get(i).getName().equals((String) label)) {
                                labels.get(i).setSelected(false);
                            }
                        }
                        allAdapter.notifyDataSetChanged();
                        chosenAdapter.notifyDataSetChanged();
                    }
                })
                .loadGridVertical(rvChoose,4);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people_type);
        ViewUtils.inject(this);

        // The order matters: both adapters bind lists that initData fills.
        initData();
        setupAllAdapter();
        setupChosenAdapter();
    }

    @Override
    public void onBackPressed() {
        setResultData();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        setResultData();
        super.onDestroy();
    }

    /**
     * Pairs an option's text with its picked flag; the text is fixed at construction.
     */
    class LabelItem{
        String name;
        boolean selected;

        public LabelItem(String name,boolean selected) {
            this.name = name;
            this.selected = selected;
        }

        public String getName() {
            return name;
        }

        public void setSelected(boolean e) { this.selected = e; }

        public boolean isSelected() {
            return selected;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page tracking pairs with onResume: the page named by the people_type string starts on
        // resume and ends on pause.
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getString(R.string.people_type));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getString(R.string.people_type));
    }
}
