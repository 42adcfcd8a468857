/*
 * Turns numeric code strings from follow-up records into display labels taken from string-array
 * resources, using the Context passed to the constructor. Each single-value getter parses its code
 * as a 1-based index into one array, so "3" gives the array's third entry. A code of zero or less,
 * a code that does not parse, and a code past the array's end all give "" instead of an error,
 * because the exception is swallowed. The two symptom methods apply the same mapping to a list of
 * codes and return a list of labels.
 */
package com.neusoft.niox.main.user.healthrecord;

import android.content.Context;

import com.neusoft.niox.R;

import java.util.ArrayList;
import java.util.List;

public class NXFollowUpInfoUtils {
    /**
     * Used only to reach resources, so label text follows the app's current locale resources.
     */
    Context context;

    /**
     * Package-private, so only classes in this package can create the helper.
     */
    NXFollowUpInfoUtils(Context context) {
        this.context = context;
    }

    /**
     * Same pattern as the other getters: parse, check that the code is positive, subtract one,
     * index the array; any exception leaves the result as "".
     */
    public String getAdjustment(String adjustment) {
        String adjustmentDrug = "";
        try {
            String[] adjustments = context.getResources().getStringArray(R.array.life_style_mind_action);
            // A non-numeric value such as "abc" throws NumberFormatException here, which is
            // caught, so the method returns "".
            int plan = Integer.parseInt(adjustment);
            // Code "0" or a negative code skips the lookup and returns "". A code larger than the
            // array length throws inside the try and also gives "".
            if (plan > 0)
                adjustmentDrug = adjustments[plan - 1];
        } catch (Exception e) {

        }
        return adjustmentDrug;
    }

    /**
     * Reads the same array as getAdjustment, so equal codes give equal labels from both methods.
     */
    public String getAtmedical(String atmedical) {
        String atmedicalDrug = "";
        try {
            String[] atmedicals = context.getResources().getStringArray(R.array.life_style_mind_action);
            int plan = Integer.parseInt(atmedical);
            if (plan > 0)
                atmedicalDrug = atmedicals[plan - 1];
        } catch (Exception e) {

        }
        return atmedicalDrug;
    }

    public String getAtmedication(String atmedication) {
        String atmedicationDrug = "";
        try {
            String[] atmedications = context.getResources().getStringArray(R.array.exam_medical_comply_action);
            int plan = Integer.parseInt(atmedication);
            if (plan > 0)
                atmedicationDrug = atmedications[plan - 1];
        } catch (Exception e) {

        }
        return atmedicationDrug;
    }

    /**
     * Unlike most getters, a null code gives the resource "none" label instead of "". A non-null
     * code that does not parse still gives "".
     */
    public String getEffectYNCode(String sideEffectyn) {
        if (sideEffectyn == null)
            return context.getString(R.string.none);
        String effectYn = "";
        try {
            String[] sideEffect = context.getResources().getStringArray(R.array.exam_medical_has);
            int plan = Integer.parseInt(sideEffectyn);
            if (plan > 0)
                effectYn = sideEffect[plan - 1];
        } catch (Exception e) {

        }
        return effectYn;
    }

    public String getFollowWay(String followWay) {
        String followContent = "";
        try {
            String[] follows = context.getResources().getStringArray(R.array.visit_patient_way_action);
            int plan = Integer.parseInt(followWay);
            if (plan > 0)
                followContent = follows[plan - 1];
        } catch (Exception e) {

        }
        return followContent;
    }

    public String getFootBeat(String footBeat) {
        String footBeatContent = "";
        try {
            String[] footBeats = context.getResources().getStringArray(R.array.foot_beat);
            int plan = Integer.parseInt(footBeat);
            if (plan > 0)
                footBeatContent = footBeats[plan - 1];
        } catch (Exception e) {

        }
        return footBeatContent;
    }

    public String getHypoglycemia(String hypoglycemia) {
        String hypoglycemiaContent = "";
        try {
            String[] hypoglycemias = context.getResources().getStringArray(R.array.exam_blood_sugar_action);
            int plan = Integer.parseInt(hypoglycemia);
            if (plan > 0)
                hypoglycemiaContent = hypoglycemias[plan - 1];
        } catch (Exception e) {

        }
        return hypoglycemiaContent;
    }

    /**
     * Null returns "" at once. This matches what the parse failure would give anyway.
     */
    public String getPhysical(String physical) {
        if (physical == null)
            return "";
        String physicalContent = "";
        try {
            String[] physicals = context.getResources().getStringArray(R.array.physical_activity_array);
            int plan = Integer.parseInt(physical);
            if (plan > 0)
                physicalContent = physicals[plan - 1];
        } catch (Exception e) {

        }
        return physicalContent;
    }

    public String getSalt(String salt) {
        String saltContent = "";
        try {
            String[] salts = context.getResources().getStringArray(R.array.life_style_salt_action);
            int plan = Integer.parseInt(salt);
            if (plan > 0)
                saltContent = salts[plan - 1];
        } catch (Exception e) {

        }
        return saltContent;
    }

    /**
     * Maps each code in the list to its label in the same order; duplicate codes give duplicate
     * labels.
     */
    public List<String> getSymptomsDiabetes(List<String> symptoms) {
        String[] sugars = context.getResources().getStringArray(R.array.symptoms_diabetes);
        List<String> symList = new ArrayList<String>();
        // A null or empty input gives a one-element list holding the array's first entry. It is
        // not an empty list.
        if (symptoms == null || symptoms.size() == 0)
            symList.add(sugars[0]);
        else {
            String sym = "";
            for (String item : symptoms) {
                try {
                    // Codes that do not parse or fall outside the array are skipped, not replaced.
                    // For ["2", "x", "0"], only the second entry is added, because "0" indexes -1
                    // and throws.
                    sym = sugars[Integer.parseInt(item) - 1];
                    symList.add(sym);
                } catch (Exception e) {
                }
            }
        }
        return symList;
    }

    /**
     * Same mapping as getSymptomsDiabetes, using the hypertension array; an empty or null list
     * yields its first entry.
     */
    public List<String> getSymptomsHypertension(List<String> symptoms) {
        String[] hypers = context.getResources().getStringArray(R.array.symptoms_hypertension);
        List<String> symList = new ArrayList<String>();
        if (symptoms == null || symptoms.size() == 0)
            symList.add(hypers[0]);
        else {
            String sym = "";
            for (String item : symptoms) {
                try {
                    sym = hypers[Integer.parseInt(item) - 1];
                    symList.add(sym);
                } catch (Exception e) {
                }
            }
        }
        return symList;
    }

    /**
     * Maps a visit classification code; the rules for invalid codes are the same as in the other
     * getters.
     */
    public String getVisitDo(String doVisit) {
        String visitContent = "";
        try {
            String[] visits = context.getResources().getStringArray(R.array.visit_patient_classify_action);
            int plan = Integer.parseInt(doVisit);
            if (plan > 0)
                visitContent = visits[plan - 1];
        } catch (Exception e) {

        }
        return visitContent;
    }
}
