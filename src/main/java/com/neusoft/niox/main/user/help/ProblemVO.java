/*
 * Holds the text of one help problem together with a position, which stays 0 until setPosition is
 * called.
 */
package com.neusoft.niox.main.user.help;

/**
 * 帮助与反馈问题
 */
public class ProblemVO {

	private String text;

	private int position;

	public ProblemVO() {
	}

	public ProblemVO(String text) {
		this.text = text;
	}

	public int getPosition() {
		return position;
	}

	public String getText() {
		return this.text;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setText(String text) {
		this.text = text;
	}

}
