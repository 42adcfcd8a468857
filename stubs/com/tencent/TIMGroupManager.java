// Stand-in for the Tencent IM SDK (com.tencent.TIMGroupManager), which no registry serves:
// keeps the members of each group in process. Joining a group one is already in answers
// error 10013, and joining before logging in answers 6014, as the callers expect.
package com.tencent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TIMGroupManager {

	private static final TIMGroupManager INSTANCE = new TIMGroupManager();

	private final Map<String, Set<String>> members = new HashMap<>();

	public static TIMGroupManager getInstance() {
		return INSTANCE;
	}

	/**
	 * The login user joins at once in this process, where the SDK sends the join request to the IM
	 * server.
	 */
	public void applyJoinGroup(String groupId, String reason, final TIMCallBack cb) {
		if (TIMManager.getInstance().getLoginUser().isEmpty()) {
			TIMManager.post(new Runnable() {
				@Override
				public void run() {
					cb.onError(6014, "not logged in");
				}
			});
			return;
		}
		final boolean added;
		synchronized (members) {
			Set<String> group = members.get(groupId);
			if (group == null) {
				group = new HashSet<>();
				members.put(groupId, group);
			}
			added = group.add(TIMManager.getInstance().getLoginUser());
		}
		TIMManager.post(new Runnable() {
			@Override
			public void run() {
				if (added) cb.onSuccess();
				else cb.onError(10013, "already group member");
			}
		});
	}

	public void getGroupDetailInfo(List<String> groupIds, final TIMValueCallBack<List<TIMGroupDetailInfo>> cb) {
		final List<TIMGroupDetailInfo> infos = new ArrayList<>();
		synchronized (members) {
			for (String id : groupIds) {
				Set<String> group = members.get(id);
				infos.add(new TIMGroupDetailInfo(group == null ? 0 : group.size()));
			}
		}
		TIMManager.post(new Runnable() {
			@Override
			public void run() {
				cb.onSuccess(infos);
			}
		});
	}
}
