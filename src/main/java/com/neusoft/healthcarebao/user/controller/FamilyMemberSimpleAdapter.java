/*
 * Fills the rows of a list view with family members from a PatientInfoDto list, using the
 * family_member_choose layout. getView reuses or inflates a row and marks the row at index
 * defaultNo as the default one. It picks the portrait and gender icons from the member's relation
 * id and, for some relations, from a gender value. It then shows the name and age, and partly
 * masks the ID number and the phone number. getCount reads the list size each time it is called,
 * so changes to the shared list show after the view refreshes.
 */
package com.neusoft.healthcarebao.user.controller;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.healthcarebao.R;
import com.neusoft.healthcarebao.user.model.PatientInfoDto;
import com.neusoft.util.RelationShip;

import java.util.List;

public class FamilyMemberSimpleAdapter extends BaseAdapter {

    private List<PatientInfoDto> list;
    private LayoutInflater mInflater;
    /**
     * Index of the row drawn as the default patient; getView compares it with position, so a value
     * outside the list range highlights no row.
     */
    int defaultNo;
    private Context context;


    public FamilyMemberSimpleAdapter(Context context, List<PatientInfoDto> list, int defaultNo) {

        this.context = context;
        this.list = list;
        this.mInflater = LayoutInflater.from(context);
        this.defaultNo =defaultNo;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps the state of whatever row it showed before, which is why the
        // branches below set the marker, icon backgrounds and row colour in both the default and
        // non-default cases.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.family_member_choose, null,
                    false);
        }
        ImageView family_member_icon = (ImageView) convertView.findViewById(R.id.family_member_icon);
        ImageView family_member_sex = (ImageView) convertView.findViewById(R.id.family_member_sex);
        ImageView family_member_id_icon = (ImageView) convertView.findViewById(R.id.family_member_id_icon);
        ImageView family_member_tel_icon = (ImageView) convertView.findViewById(R.id.family_member_tel_icon);
        ImageView default_patient = (ImageView) convertView.findViewById(R.id.default_patient);

        // The default row shows the marker, the "choose" ID and phone icons and the highlight
        // colour; every other row hides the marker and goes back to the plain icons and a white
        // background.
        if(position==defaultNo){

            default_patient.setVisibility(View.VISIBLE);
            family_member_id_icon.setBackgroundResource(R.drawable.family_member_id_choose);
            family_member_tel_icon.setBackgroundResource(R.drawable.family_member_tel_choose);
            convertView.setBackgroundColor(Color.parseColor("#e3edf7"));
        }else
        {
            default_patient.setVisibility(View.GONE);
            family_member_id_icon.setBackgroundResource(R.drawable.id_h);
            family_member_tel_icon.setBackgroundResource(R.drawable.t_phone_h);
            convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        TextView family_member_relation = (TextView) convertView.findViewById(R.id.family_member_relation);
        if(list.size()>0)
            {
            // relationId is parsed from a string, so a non-numeric value throws
            // NumberFormatException. RelationShip.parseById supplies the display name, which
            // relation 1 then replaces with "我".
            int relationId=Integer.parseInt(list.get(position).getRelationId());
            String relationName=RelationShip.parseById(
                    relationId
            ).getName();
            // For relation 1 the gender comes from the first list entry, not from this row: "0"
            // picks the family_sister and wowman2 pair, and any other value picks family_brother
            // and img_little_whit.
            if (relationId == 1){
                relationName = "我";
                if (list.get(0).getGender().equals("0")){
                    family_member_icon.setBackgroundResource(R.drawable.family_sister);
                    family_member_sex.setBackgroundResource(R.drawable.wowman2);
                }
                else{
                    family_member_icon.setBackgroundResource(R.drawable.family_brother);
                    family_member_sex.setBackgroundResource(R.drawable.img_little_whit);
                }
            }
            else if (relationId == 2){
                family_member_sex.setBackgroundResource(R.drawable.wowman2);
                family_member_icon.setBackgroundResource(R.drawable.family_mother);
            }
            else if (relationId == 3){
                family_member_sex.setBackgroundResource(R.drawable.img_little_whit);
                family_member_icon.setBackgroundResource(R.drawable.family_father);
            }
            else if(relationId == 4){
                family_member_sex.setBackgroundResource(R.drawable.img_little_whit);
                family_member_icon.setBackgroundResource(R.drawable.family_brother);
            }
            else if(relationId == 5){
                family_member_sex.setBackgroundResource(R.drawable.wowman2);
                family_member_icon.setBackgroundResource(R.drawable.family_sister);
            }
            else if(relationId == 6){
                family_member_sex.setBackgroundResource(R.drawable.img_little_whit);
                family_member_icon.setBackgroundResource(R.drawable.family_son);
            }
            else if(relationId == 7){
                family_member_sex.setBackgroundResource(R.drawable.wowman2);
                family_member_icon.setBackgroundResource(R.drawable.family_daughter);
            }
            else if(relationId == 8|| relationId == 9 || relationId == 10){
                if(list.get(position).getGender().equals("0")) {
                    family_member_sex.setBackgroundResource(R.drawable.wowman2);
                    family_member_icon.setBackgroundResource(R.drawable.family_sister);
                }else
                {
                    family_member_sex.setBackgroundResource(R.drawable.img_little_whit);
                    family_member_icon.setBackgroundResource(R.drawable.family_brother);
                }
            }
            else if(relationId == 11){
                if(list.get(0).getGender().equals("0")) {
                    family_member_icon.setBackgroundResource(R.drawable.family_brother);
                    family_member_sex.setBackgroundResource(R.drawable.img_little_whit);
                }else if(list.get(0).getGender().equals("1")) {
                    family_member_icon.setBackgroundResource(R.drawable.family_sister);
                    family_member_sex.setBackgroundResource(R.drawable.wowman2);
                }
            }
            // Relation ids outside 1 to 11 still get their name here, but none of the branches
            // above set icons for them.
            family_member_relation.setText(relationName);
        }
        TextView family_member_name = (TextView) convertView.findViewById(R.id.family_member_name);
        family_member_name.setText(list.get(position).getName());

        TextView family_member_age = (TextView) convertView.findViewById(R.id.family_member_age);
        family_member_age.setText(list.get(position).getAge());

        TextView family_member_card = (TextView) convertView.findViewById(R.id.family_member_card);
        String alias = "";
        // An 18-character number keeps characters 0 to 7 and 14 to 17 and puts six asterisks
        // between them, so the length stays 18 (8 + 6 + 4).
        if(list.get(position).getPapersNo().length() == 18)
        {
            String papersNo = list.get(position).getPapersNo();
            alias = papersNo.substring(0,8) + "******" + papersNo.substring(14);
        }else if(list.get(position).getPapersNo().length() == 15)
        {
            String papersNo = list.get(position).getPapersNo();
            alias = papersNo.substring(0,6) + "******" + papersNo.substring(12);
        }else
        {
            // Numbers of any other length are shown unmasked.
            alias =list.get(position).getPapersNo();
        }
        family_member_card.setText(alias);


        TextView family_member_phoneno = (TextView) convertView.findViewById(R.id.family_member_phoneno);
        String alias2 = "";
        // An 11-character phone number keeps characters 0 to 2 and 7 to 10 around four asterisks,
        // which gives 3 + 4 + 4 = 11 characters.
        if(list.get(position).getPhoneNo().length() == 11)
        {
            String phoneNo = list.get(position).getPhoneNo();
            alias2 = phoneNo.substring(0,3) + "****" + phoneNo.substring(7);
        }else
        {
            alias2 = list.get(position).getPhoneNo();
        }
        family_member_phoneno.setText(alias2);



        return convertView;
    }

}
