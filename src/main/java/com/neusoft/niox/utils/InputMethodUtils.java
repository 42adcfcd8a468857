/*
 * Static helpers that show, hide or toggle the soft keyboard through the system
 * InputMethodManager, convert dip to pixels, and keep a default keyboard height. The height lives
 * in a static cache backed by the default SharedPreferences key DEF_KEYBOARDHEIGHT.
 * getDefKeyboardHeight fills the cache with 300dp on first use and lets a positive stored value
 * override it, while setDefKeyboardHeight writes both the preference and the cache.
 */
package com.neusoft.niox.utils;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.telralor.logic.utils.LogUtils;

/**
 * 软键盘工具类
 */

public class InputMethodUtils {
	
	private static LogUtils logger = LogUtils.getLog();
	
	/**
	 * -1 means not yet computed; any negative value makes getDefKeyboardHeight recompute the 300dp
	 * default.
	 */
	private static int cachedKeyboardHeight = -1;  //缓存高度值
	
	
    public static void closeSoftKeyboard(Context context){
    	// Acts only when the context is an Activity that has a focused view; any other context, or
    	// an activity with no focus, is ignored.
    	if(context != null && 
    			context instanceof Activity 
    			&& ((Activity) context).getCurrentFocus() != null){
        	try {
        		View v = ((Activity) context).getCurrentFocus();
        		InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        		// The focused view loses focus as well as having the keyboard hidden from its
        		// window.
        		v.clearFocus();
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    		} catch (Exception e) {
    			e.printStackTrace();
    		}      		
    	}        
    }
    
    public static void closeSoftKeyboard(View v){
    	// A null window token means the view is not attached to a window, so there is no keyboard
    	// to hide from it.
    	if(v != null && v.getWindowToken() != null){
    		InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    	}        
    }
    
    //dip转像素
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 300dp at density 1.5 gives
        // 450.5, returned as 450; at density 2.0 it gives 600.
        return (int) (dipValue * scale + 0.5f);
    }

    public static int getDefKeyboardHeight(Context context){
    	if(cachedKeyboardHeight < 0){  //默认高度300dp
    		cachedKeyboardHeight = dip2px(context, 300);
    	}
    	
		// Only a positive stored value replaces the cache, so a missing entry or a stored 0 leaves
		// the 300dp default.
		int dh = PreferenceManager.getDefaultSharedPreferences(context).getInt("DEF_KEYBOARDHEIGHT", 0);
		if(dh > 0 && cachedKeyboardHeight != dh){
			cachedKeyboardHeight = dh;
		}
		return cachedKeyboardHeight;
	}
    
    public static void hide(EditText et){
    	if(et != null){
    		logger.d("InputMethodUtils", "in hide()");
    		InputMethodManager imm = (InputMethodManager)et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    		imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
    	}
    }
    
    public static void init(Activity activity){  	
    	if(activity != null){
    		logger.d("InputMethodUtils", "on init()");

    		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);  //软键盘始终显示
    	}
    }
    
    //判断指定的Activity是否是全屏
    public static boolean isFullScreen(Activity activity){
    	WindowManager.LayoutParams params = activity.getWindow().getAttributes();
    	return (params.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }
    
    public static void openSoftKeyboard(EditText et){
    	if(et != null){
    		// Focus is requested first so the keyboard is shown for this field.
    		et.requestFocus();
			InputMethodManager inputManager =(InputMethodManager)et.getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.showSoftInput(et, 0);
    	}
	}
    
    public static void setDefKeyboardHeight(Context context, int height){
    	// The write is skipped when the value equals the cache, and commit writes synchronously. A
    	// stored 0 or less is not read back by getDefKeyboardHeight, although the cache keeps it:
    	// 0 is returned as is, while a negative value is replaced by the default.
    	if(cachedKeyboardHeight != height){
    		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putInt("DEF_KEYBOARDHEIGHT", height).commit();
    		cachedKeyboardHeight = height;
    	}
    }
    
    public static void show(EditText et){
    	if(et != null){
    		logger.d("InputMethodUtils", "in show()");
    		InputMethodManager imm = (InputMethodManager)et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    		// This toggles the keyboard rather than showing it, and et supplies only the Context;
    		// with HIDE_IMPLICIT_ONLY, a keyboard that was shown implicitly is hidden instead.
    		imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
    	}
    }

	
    
}
