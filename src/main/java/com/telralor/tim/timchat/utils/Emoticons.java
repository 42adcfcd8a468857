/*
 * Emoticon labels, where each label's array index is its identifier and names its asset image.
 */
package com.telralor.tim.timchat.utils;

/**
 * 表情：序号即assets/emoticon/序号.gif，文字用于消息摘要
 */
public class Emoticons {

	public static final String[] FACES = {
			"[微笑]", "[大笑]", "[害羞]", "[流泪]", "[生气]", "[惊讶]", "[难过]", "[得意]",
			"[睡觉]", "[再见]", "[鼓掌]", "[握手]", "[胜利]", "[爱心]", "[玫瑰]", "[强]"
	};
}
