// Stand-in for the Tencent IM SDK (com.tencent.TIMElemType), which no registry serves:
// the kinds of element a message is built from.
package com.tencent;

public enum TIMElemType {
	Text, Face, Image, Sound, Video, File, Custom, GroupTips, GroupSystem
}
