// Stand-in for the Tencent AV SDK (com.tencent.av.sdk.AVView), which no registry serves:
// what is asked of one member's video.
package com.tencent.av.sdk;

public class AVView {

	public int videoSrcType;
	public int viewSizeType;
}
