/*
 * Process-wide singleton holding a map from IM account to display name. getNameMap returns the
 * live HashMap, so callers read and write it directly.
 */
package com.telralor.tim.timchat.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 昵称表：IM账号到显示名，取不到昵称时用它保持同一个人名字不变
 */
public class NameCache {

	private static NameCache instance = new NameCache();

	private final Map<String, String> nameMap = new HashMap<String, String>();

	public static NameCache getInstance() {
		return instance;
	}

	private NameCache() {
	}

	public Map<String, String> getNameMap() {
		return nameMap;
	}
}
