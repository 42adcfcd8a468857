// Stand-in for the Tencent IM SDK (com.tencent.TIMUserProfile), which no registry serves:
// a user's identifier, nickname and avatar address.
package com.tencent;

public class TIMUserProfile {

	private final String identifier;
	String nickName = "";
	String faceUrl = "";

	TIMUserProfile(String identifier) {
		this.identifier = identifier;
	}

	public String getIdentifier() {
		return identifier;
	}

	public String getNickName() {
		return nickName;
	}

	public String getFaceUrl() {
		return faceUrl;
	}
}
