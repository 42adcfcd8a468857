/*
 * Shortens numeric strings of one million or more to a count of ten-thousands, using the given
 * DecimalFormat pattern plus the inhospitals_ten_thousand suffix.
 */
package com.neusoft.niox.utils;

import android.content.Context;
import android.text.TextUtils;

import com.neusoft.niox.R;

import java.text.DecimalFormat;

public class NXNumberUtil {

    public static String format(Context mContext,String string,String formatString)
    {	
    	String result="";
    	try {
    		if(!TextUtils.isEmpty(string)){
    			float value=Float.parseFloat(string);	
    			float onemillion=1000000;
    			// For example, "2500000" with pattern "0.0" becomes "250.0" plus the suffix.
    			// Smaller values return the input text unchanged, and unparsable input returns "".
    			if(!(value<onemillion)){
    				DecimalFormat myformat=new DecimalFormat(formatString);  
    				string=myformat.format(value/10000)+mContext.getString(R.string.inhospitals_ten_thousand);
    			}
    		}else{
    			string="";
    		}
    		result=string;
		} catch (Exception e) {} 
		
    	return result;

    }
}
