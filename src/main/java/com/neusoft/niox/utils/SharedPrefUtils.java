/*
 * Caches one SharedPreferences wrapper per file name and exposes typed reads, per-key writes,
 * removal and change listeners. init must store an application Context before the one-argument
 * getInstance is used, or before the two-argument form is used with a null context. Otherwise
 * building the wrapper fails on the null appContext. Each write commits immediately and
 * synchronously.
 */
package com.neusoft.niox.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SharedPrefUtils {
	
	/**
	 * Keyed by file name. A ConcurrentHashMap throws on a null key, so a null fileName fails in
	 * getInstance.
	 */
	private final static Map instances = new ConcurrentHashMap();	
	
	private static Context appContext;
	
	private SharedPreferences prefs = null;

	/**
	 * 
	 * @param context
	 * @param fileName
	 * @return
	 */
	public static synchronized SharedPrefUtils getInstance(String fileName, Context context){

		// The check and the put are guarded by the class lock, so two threads cannot create two
		// instances for one name. The first caller's context is used, and later contexts are
		// ignored for that name.
		if(!instances.containsKey(fileName))
			instances.put(fileName, new SharedPrefUtils(fileName, context));

		return (SharedPrefUtils) instances.get(fileName);
	}
	
	public static synchronized SharedPrefUtils getInstance(String fileName){

		if(!instances.containsKey(fileName))
			instances.put(fileName, new SharedPrefUtils(fileName));

		return (SharedPrefUtils) instances.get(fileName);
	}
	
	public static synchronized void init(Context appContext) {
		// Used only when a wrapper is created without a non-null context, so it must be set before
		// that first creation.
		SharedPrefUtils.appContext = appContext;
		
	}

	private SharedPrefUtils(String fileName)
	{
		prefs = appContext.getSharedPreferences(fileName, Context.MODE_APPEND);
	}
	
	private SharedPrefUtils(String fileName, Context context)
	{
		// A null context falls back to the Context stored by init.
		if(context != null) {
			prefs = context.getSharedPreferences(fileName, Context.MODE_APPEND);
		}
		else {
			prefs = appContext.getSharedPreferences(fileName, Context.MODE_APPEND);
		}

	}
	
	public boolean getBoolean(String key, boolean defValue)
	{
		return prefs.getBoolean(key, defValue);
	}
	
	public float getFloat(String key, float defValue)
	{
		return prefs.getFloat(key, defValue);
	}
	
	public int getInt(String key, int defValue)
	{
		return prefs.getInt(key, defValue);
	}
	
	public long getLong(String key, long defValue)
	{
		return prefs.getLong(key, defValue);
	}
	
	public String getString(String key, String defValue)
	{
		return prefs.getString(key, defValue);
	}

	
	public synchronized void putBoolean(String key, boolean value)
	{
		Editor editor = prefs.edit();
		editor.putBoolean(key, value);
		// commit() blocks until the value is written, and its success flag is discarded. Writing
		// several keys this way costs one commit per key.
		editor.commit();
	}
	
	public synchronized void putFloat(String key, float value)
	{
		Editor editor = prefs.edit();
		editor.putFloat(key, value);
		editor.commit();
	}
	
	public synchronized void putInt(String key, int value)
	{
		Editor editor = prefs.edit();
		editor.putInt(key, value);
		editor.commit();
	}
	
	public synchronized void putLong(String key, long value)
	{

		Editor editor = prefs.edit();
		editor.putLong(key, value);
		editor.commit();
	}
	
	public synchronized void putString(String key, String value)
	{
		Editor editor = prefs.edit();
		editor.putString(key, value);
		editor.commit();
	}
	
	public void registerOnPrefChangeListener(
			OnSharedPreferenceChangeListener prefListener) {
		try {
			// Any exception, for example from a null prefs, is swallowed, and the listener is
			// simply not registered.
			prefs.registerOnSharedPreferenceChangeListener(prefListener);
		} catch (Exception e) {
		}
	}
	
	public synchronized void remove(String key)
	{
		Editor editor = prefs.edit();
		editor.remove(key);
		editor.commit();
	}
	
	public synchronized void remove(List keyList)
	{
		Editor editor = prefs.edit();
		// Elements must be Strings, or a ClassCastException is thrown here. All removals share one
		// editor, so the whole list costs a single commit.
		for(String key : (List<String>)keyList) {
			editor.remove(key);
		}
		editor.commit();
	}
	
	public void unregisterOnPrefChangeListener(
			OnSharedPreferenceChangeListener prefListener) {
		try {
			prefs.unregisterOnSharedPreferenceChangeListener(prefListener);
		} catch (Exception e) {
		}
	}
}
