/*
 * Builds the self-diagnosis body-tag screen. initView inflates the layout, binds the annotated
 * views and calls init, which parses the tag list from NXTagsModel and places one bordered tile
 * per tag at its stored position. A tile with a part id passes that id to the host
 * NXSelfDiagnosisActivity and switches its view. A tile with value -1 opens
 * NXSelectSymptomActivity with a sex code taken from crownId. crownId is shared state: the crown
 * image cycles it on click, setCrownId sets it from outside, and the symptom path reads it.
 */
package com.neusoft.niox.main.guide.humantags;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseV4Fragment;
import com.neusoft.niox.main.guide.selectSymptom.NXSelectSymptomActivity;
import com.neusoft.niox.main.guide.selfdiagnosis.NXSelfDiagnosisActivity;
import com.telralor.ui.layout.AutoScaleRelativeLayout;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/***********************************************
 * @Description : 人体标签界面
 ***********************************************
 */
public class NXHumanTagsFragment extends NXBaseV4Fragment {

    /////////////////////////////////////////////////////////////////////
    /********************  start : View methods  ********************/
    int crownId = 0;

    /**
     * Uses the injected views title, ivCrown and parent, so it must run only after
     * ViewUtils.inject in initView.
     */
    private void init() {
        title.setText(R.string.consult_self);

        Gson gson = new Gson();
        // Gson reads the embedded tag text with lenient parsing, which is what lets the unquoted
        // names in tagString parse.
        NXTagsModel models = gson.fromJson(NXTagsModel.tagString, NXTagsModel.class);
        setViews(models);
        // Starting value for the crown cycle below; the crown image itself is not redrawn here.
        crownId = R.drawable.man_768;

        // throttleFirst keeps the first click and drops any others in the next 500 ms, and
        // bindToLifecycle ends the subscription with the fragment's lifecycle.
        RxView.clicks(ivCrown)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Cycles man to woman to baby and back to man; any crownId outside these
                        // three is left unchanged and just redrawn.
                        switch (crownId) {
                            case R.drawable.baby_768:
                                crownId = R.drawable.man_768;
                                break;
                            case R.drawable.man_768:
                                crownId = R.drawable.woman_768;
                                break;
                            case R.drawable.woman_768:
                                crownId = R.drawable.baby_768;
                                break;
                        }
                        // Redraws the crown and reports the new id to the host, which must be an
                        // NXSelfDiagnosisActivity or the cast throws.
                        ivCrown.setBackgroundResource(crownId);
                        ((NXSelfDiagnosisActivity)getActivity()).setCrowId(crownId);
                    }
                });
    }

    /**
     * 设置页面内容
     */
    private void setViews(NXTagsModel model) {
        List<NXTagsModel.Tag> Tags = model.getTags();

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view;
        // Clearing first keeps a second call from stacking duplicate tiles.
        parent.removeAllViews();
        for (final NXTagsModel.Tag item : Tags) {
            // Inflated without a parent, so the tile has no layout params until the ones built
            // from the tag are set below.
            view = inflater.inflate(R.layout.item_tag, null, false);

            TextView textView = (TextView) view.findViewById(R.id.text);
            textView.setText(item.getText());
            // TextView.setTextSize(float) takes scaled pixels, so a textSize of 20 gives 20sp.
            textView.setTextSize(Float.valueOf(item.getTextSize()));
            // 0 gives gray and 1 gives dark text; any other value keeps the color from the item
            // layout.
            switch (item.getTextColor()){
                case 0:
                    textView.setTextColor(getResources().getColor(R.color.text_gray_color));
                    break;
                case 1:
                    textView.setTextColor(getResources().getColor(R.color.text_dark_color));
                    break;
            }

            // Returning true consumes every event, so the tile receives the whole gesture: a press
            // enlarges it 1.5 times, any move shrinks it back, and a release restores the size and
            // acts on the tag even after a move.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            ViewCompat.setScaleX(v, 1.5f);
                            ViewCompat.setScaleY(v, 1.5f);
                            break;
                        case MotionEvent.ACTION_UP:
                            ViewCompat.setScaleX(v, 1.0f);
                            ViewCompat.setScaleY(v, 1.0f);
                            // Any value other than -1 is a body-part id that goes to the host
                            // before it switches to view 1; -1 marks a symptom, opened on its own
                            // screen.
                            if (item.getValue() != -1){
                                ((NXSelfDiagnosisActivity)getActivity()).setPartId(item.getValue());
                                ((NXSelfDiagnosisActivity)getActivity()).changeView(1);
                            } else {
                                Intent intent = new Intent(getContext(), NXSelectSymptomActivity.class);
                                // Maps the crown to a sex code: baby 3, man 1, woman 0. An
                                // unrecognised crownId keeps the previous sexId, which starts at
                                // 1.
                                switch (crownId) {
                                    case R.drawable.baby_768:
                                        sexId = 3;
                                        break;
                                    case R.drawable.man_768:
                                        sexId = 1;
                                        break;
                                    case R.drawable.woman_768:
                                        sexId = 0;
                                        break;
                                }
                                intent.putExtra("keyCrownId", sexId);
                                intent.putExtra("keySymptomName", item.getText());
                                startActivity(intent);
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                            ViewCompat.setScaleX(v, 1.0f);
                            ViewCompat.setScaleY(v, 1.0f);
                            break;
                    }

                    return true;
                }
            });

            // The border resource must be a GradientDrawable shape or this cast throws. The stroke
            // is 1 pixel wide, and Color.parseColor throws IllegalArgumentException on a malformed
            // borderColor.
            GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(R.drawable.border);
            drawable.setStroke(1, Color.parseColor(item.getBorderColor()));
            view.setBackgroundDrawable(drawable);

            // The tag's x and y become the left and top margins, so the tile at x 434, y 264 sized
            // 232 by 232 sits 434 across and 264 down in the parent.
            AutoScaleRelativeLayout.LayoutParams lp = new AutoScaleRelativeLayout.LayoutParams
                    (item.getWidth(), item.getHeight());
            lp.setMargins(item.getX(), item.getY(), 0, 0);
            view.setLayoutParams(lp);

            parent.addView(view);
        }

        parent.requestLayout();
        parent.invalidate();
    }

    /**
     * xUtils binds this handler through the annotation; finishing the host activity also removes
     * this fragment.
     */
    @OnClick(R.id.layout_previous)
    public void OnClickPre(View v) {
        switch (v.getId()) {
            case R.id.layout_previous:
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    /********************  end : View methods  ********************/
    /////////////////////////////////////////////////////////////////////
    @ViewInject(R.id.normal_action_bar_title)
    private TextView title;
    @ViewInject(R.id.iv_crown)
    private ImageView ivCrown;
    @ViewInject(R.id.parent)
    private AutoScaleRelativeLayout parent;

    /**
     * Last sex code sent to the symptom screen. It is kept between taps and starts at 1, the code
     * the man crown maps to.
     */
    int sexId = 1;

    @Override
    protected View initView(View savedInstanceState, LayoutInflater inflater, ViewGroup container) {
        View view_Level1 = inflater.inflate(R.layout.activity_human_tag, container, false);
        // Fills the @ViewInject fields that init reads, so this call must come before init.
        ViewUtils.inject(this, view_Level1); // 通过注解绑定控件
        init();
        return view_Level1;
    }

    /**
     * Lets the host change the crown. It updates both the cycle state and the image, and it needs
     * the views to be injected already.
     */
    public void setCrownId(int crownId) {
        this.crownId = crownId;
        ivCrown.setBackgroundResource(crownId);
    }
}
