// Stand-in for the Baidu location SDK (com.baidu.location.BDLocation), which no registry serves:
// a located position's address, when one was asked for and found.
package com.baidu.location;

public class BDLocation {

	private final String addrStr;
	private final String city;

	BDLocation(String addrStr, String city) {
		this.addrStr = addrStr;
		this.city = city;
	}

	public boolean hasAddr() {
		return addrStr != null;
	}

	public String getAddrStr() {
		return addrStr;
	}

	public String getCity() {
		return city;
	}
}
