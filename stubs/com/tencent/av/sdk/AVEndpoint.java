// Stand-in for the Tencent AV SDK (com.tencent.av.sdk.AVEndpoint), which no registry serves:
// a member present in the room.
package com.tencent.av.sdk;

public class AVEndpoint {

	private final String id;

	AVEndpoint(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
