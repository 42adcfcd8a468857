// Stand-in for the Baidu location SDK (com.baidu.location.LocationClientOption), which no
// registry serves: how often the client reports and whether it looks up the address.
package com.baidu.location;

public class LocationClientOption {

	public enum LocationMode {
		Hight_Accuracy
	}

	int scanSpan;
	boolean needAddress;

	/** The device's newest known position is used whatever the mode. */
	public void setLocationMode(LocationMode mode) {
	}

	/** Positions are given as the device reports them, whatever the coordinate type. */
	public void setCoorType(String coorType) {
	}

	/** Milliseconds between reports; below 1000 the client reports once. */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}
}
