// Stand-in for the Tencent IM SDK (com.tencent.TIMFriendshipManager), which no registry serves:
// keeps the users' profiles in process; the logged-in user's nickname and avatar are set here.
package com.tencent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Profiles live only in an in-process map: any identifier asked for gets an empty profile on the
 * spot, and every call reports success on the main thread without reaching a server.
 */
public class TIMFriendshipManager {

	private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

	private final Map<String, TIMUserProfile> profiles = new HashMap<>();

	public static TIMFriendshipManager getInstance() {
		return INSTANCE;
	}

	synchronized TIMUserProfile profile(String identifier) {
		TIMUserProfile profile = profiles.get(identifier);
		if (profile == null) {
			profile = new TIMUserProfile(identifier);
			profiles.put(identifier, profile);
		}
		return profile;
	}

	public void getSelfProfile(final TIMValueCallBack<TIMUserProfile> cb) {
		final TIMUserProfile self = profile(TIMManager.getInstance().getLoginUser());
		TIMManager.post(new Runnable() {
			@Override
			public void run() {
				cb.onSuccess(self);
			}
		});
	}

	public void getUsersProfile(List<String> identifiers, final TIMValueCallBack<List<TIMUserProfile>> cb) {
		final List<TIMUserProfile> result = new ArrayList<>();
		for (String identifier : identifiers) {
			result.add(profile(identifier));
		}
		TIMManager.post(new Runnable() {
			@Override
			public void run() {
				cb.onSuccess(result);
			}
		});
	}

	public void setNickName(String nickName, TIMCallBack cb) {
		profile(TIMManager.getInstance().getLoginUser()).nickName = nickName;
		done(cb);
	}

	public void setFaceUrl(String faceUrl, TIMCallBack cb) {
		profile(TIMManager.getInstance().getLoginUser()).faceUrl = faceUrl;
		done(cb);
	}

	private static void done(final TIMCallBack cb) {
		TIMManager.post(new Runnable() {
			@Override
			public void run() {
				if (cb != null) cb.onSuccess();
			}
		});
	}
}
