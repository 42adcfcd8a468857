/*
 * Same shape as DortCache: one raw list plus the inherited city, serializable through BaseCache.
 */
package com.neusoft.niox.main.guide.cache;

import java.util.List;

public class HospCache extends BaseCache {

	private List list;

	public List getList() {
		return list;
	}

	public void setList(List list) {
		this.list = list;
	}
	
	
}
