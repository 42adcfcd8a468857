/*
 * Shows a doctor team from the DrTeamDto passed under "team_dto": its name, an optional
 * description and service area, and one card per member, placed in either the leader section or
 * the member section. The sign button forwards the team, hospId and docId to NXSignActivity with
 * request code 1. When that screen returns RESULT_CODE_FROM_SUCCESS, this one passes the same code
 * up and closes, so a success closes both screens. init reads the extras, fills the views, then
 * wires the clicks, and any exception inside it is caught and ignored.
 */
package com.neusoft.niox.main.user.familydoctor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.niox.R;
import com.neusoft.niox.main.base.NXBaseActivity;
import com.neusoft.niox.utils.NXBitmapUtils;
import com.telralor.api1.tf.resp.DrTeamDto;
import com.telralor.api1.tf.resp.DrTeamMemberDto;
import com.telralor.ui.layout.AutoScaleLinearLayout;

import rx.functions.Action1;

public class NXSignTeamActivity extends NXBaseActivity {

    @ViewInject(R.id.ll_previous)
    private AutoScaleLinearLayout layoutPrevious;

    @ViewInject(R.id.tv_team_name)
    private TextView teamNameText;

    @ViewInject(R.id.tv_sign)
    private TextView signButton;

    @ViewInject(R.id.tv_team_profile)
    private TextView teamProfileText;

    @ViewInject(R.id.ll_team_profile)
    private AutoScaleLinearLayout teamProfileLayout;

    @ViewInject(R.id.tv_service_place)
    private TextView servicePlaceText;

    @ViewInject(R.id.ll_service_place)
    private AutoScaleLinearLayout servicePlaceLayout;

    @ViewInject(R.id.ll_doctor_in_team_leader)
    private AutoScaleLinearLayout leaderLayout;

    @ViewInject(R.id.ll_doctor_in_team)
    private AutoScaleLinearLayout memberLayout;

    @ViewInject(R.id.ll_team_leader_tip)
    private AutoScaleLinearLayout leaderTipLayout;

    @ViewInject(R.id.ll_team_member_tip)
    private AutoScaleLinearLayout memberTipLayout;

    private DrTeamDto teamDto;
    /**
     * hospId and docId are not read here except to pass them on; each is 0 when its extra is
     * missing.
     */
    private int hospId;
    private long docId;

    private void showTeamInfo() {

        // With no team the views keep their inflated contents.
        if(null != teamDto) {

            setText(teamNameText, teamDto.getTeamName());

            // The description and service-area rows are hidden entirely when their text is null or
            // empty, rather than showing an empty row.
            if (!TextUtils.isEmpty(teamDto.getTeamDesc())) {
                teamProfileLayout.setVisibility(View.VISIBLE);
                teamProfileText.setText(teamDto.getTeamDesc());
            } else {
                teamProfileLayout.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(teamDto.getServiceScope())) {
                servicePlaceLayout.setVisibility(View.VISIBLE);
                servicePlaceText.setText(teamDto.getServiceScope());
            } else {
                servicePlaceLayout.setVisibility(View.GONE);
            }

            if(teamDto.getTeamMembers() != null && teamDto.getTeamMembers().size() > 0) {
                int teamSize = teamDto.getTeamMembers().size();
                for(int i = 0; i < teamSize; i++) {
                    // Passing memberLayout with attachToRoot false gives the card layout params
                    // without attaching it; it is added below to the leader or member section.
                    View view = LayoutInflater.from(NXSignTeamActivity.this).inflate(R.layout.item_sign_team_doctor,memberLayout,false);
                    ImageView imgView = (ImageView) view.findViewById(R.id.iv_doctor_img);
                    TextView doctorNameText = (TextView) view.findViewById(R.id.tv_doctor_name);
                    TextView doctorPositionText = (TextView) view.findViewById(R.id.tv_doctor_position);
                    TextView hospText = (TextView) view.findViewById(R.id.tv_hosp_name);
                    TextView departmentText = (TextView) view.findViewById(R.id.tv_department);
                    TextView remarkText = (TextView) view.findViewById(R.id.tv_remark);

                    DrTeamMemberDto member = teamDto.getTeamMembers().get(i);


                    // A member with no head image keeps the layout's default image.
                    if(!TextUtils.isEmpty(member.getHeadImg())) {
                        // Adds ".png" only when missing: "avatar" becomes "avatar.png" while
                        // "avatar.png" stays the same.
                        String imgUrl = member.getHeadImg().endsWith(".png") ? member.getHeadImg() : member.getHeadImg() + ".png";
                        loadImage(imgView, imgUrl,member);
                    }
                    setText(doctorNameText, member.getDrName());
                    setText(doctorPositionText, member.getRoleName());
                    setText(hospText, member.getHospName());
                    setText(departmentText, member.getDeptName());
                    setText(remarkText, member.getSpecialty());

                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });

                    // A getIsTeamLeader of 1 sends the card to the leader section and any other
                    // value to the member section. A section's tip is made visible only when a
                    // card is added to it, so a section with no cards keeps its tip as the layout
                    // set it.
                    if(1 ==  teamDto.getTeamMembers().get(i).getIsTeamLeader()) {

                        leaderTipLayout.setVisibility(View.VISIBLE);
                        leaderLayout.addView(view);
                    }else {

                        memberTipLayout.setVisibility(View.VISIBLE);
                        memberLayout.addView(view);
                    }
                }
            }

        }

    }

    private void init() {

        try {

            teamDto = (DrTeamDto) getIntent().getSerializableExtra("team_dto");
            hospId = getIntent().getIntExtra("hospId", 0);
            docId = getIntent().getLongExtra("docId", 0);

            showTeamInfo();

            initClick(layoutPrevious, new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    finish();
                }
            });

            initClick(signButton, new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    Intent intent = new Intent(NXSignTeamActivity.this, NXSignActivity.class);
                    intent.putExtra("team_dto", teamDto);
                    intent.putExtra("hospId", hospId);
                    intent.putExtra("docId", docId);
                    // onActivityResult checks only the result code, not this request code.
                    startActivityForResult(intent, 1);
                }
            });

        }catch (Exception e) {

        }
    }

    public void loadImage(ImageView view, String imgPath, DrTeamMemberDto member) {
        // A new BitmapUtils is made per call. On success the loaded bitmap is replaced with the
        // rounded copy from NXBitmapUtils.toRoundBitmap; on failure the view keeps its current
        // image.
        BitmapUtils bitmapUtils = new BitmapUtils(NXSignTeamActivity.this);

        bitmapUtils.display(view, imgPath, new BitmapLoadCallBack<ImageView>() {
            @Override
            public void onLoadCompleted(ImageView imageView, String s, Bitmap bitmap, BitmapDisplayConfig bitmapDisplayConfig, BitmapLoadFrom bitmapLoadFrom) {
                Bitmap newBitmap = NXBitmapUtils.toRoundBitmap(bitmap);
                imageView.setImageBitmap(newBitmap);
            }

            @Override
            public void onLoadFailed(ImageView imageView, String s, Drawable drawable) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other code, including a cancel from the back key, keeps this screen open.
        if(ActivityResultCode.RESULT_CODE_FROM_SUCCESS == resultCode) {
            setResult(ActivityResultCode.RESULT_CODE_FROM_SUCCESS);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_team);
        // Injection fills the view fields that init and showTeamInfo read, so it must run first.
        ViewUtils.inject(this);

        init();

    }

    /**
     * Shows null and "" alike as blank text, so missing DTO fields never pass null to setText.
     */
    public void setText(TextView view, String text) {
        view.setText(TextUtils.isEmpty(text) ? "" : text);
    }
}
