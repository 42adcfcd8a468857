/*
 * Maps relation codes "1" to "11" from the database to string resource ids and returns -1 for any
 * other code.
 */
package com.neusoft.niox.utils;

import com.neusoft.niox.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据库映射工具类
 *
 */
public class NXMappingUtils {

	/**
	 * Null until the first getRelation call, which builds it inside its catch block.
	 */
	private static Map<String, Integer> relationMap;
	
	private static void initRelationMap(){
		relationMap = new HashMap<String, Integer>();
		
		relationMap.put("1", R.string.me);
		
		relationMap.put("2", R.string.relation_mom);
    	relationMap.put("3", R.string.relation_dad);
    	relationMap.put("4", R.string.relation_brother);
    	relationMap.put("5", R.string.relation_sister);
    	relationMap.put("6", R.string.relation_son);
    	relationMap.put("7", R.string.relation_daughter);
    	relationMap.put("8", R.string.relation_rel);
    	relationMap.put("9", R.string.reletion_friend);
    	relationMap.put("10", R.string.relation_other);		

    	relationMap.put("11", R.string.relation_spouse);
	}

	/**
	 * 获取关系名称映射
	 * @param DBCode
	 * @return
	 */
    public static int getRelation(String DBCode) {
    	int relationResId = -1;
    	
    	try {
    		// Unboxing a null result throws NullPointerException both when the map is not built
    		// yet and when DBCode, including null, has no entry; the catch handles both cases.
    		relationResId = relationMap.get(DBCode);	
		} catch (NullPointerException e) {
			if (relationMap == null) {
				initRelationMap();
			}
			// A code not in the map yields null here, which leaves -1.
			Integer mapped = relationMap.get(DBCode);
			if (mapped != null) {
				relationResId = mapped;
			}
		}
    	
    	return relationResId;
	}


}
