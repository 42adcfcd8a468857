/*
 * Stand-in for the main back end (service Api1): the doctor's video call of the internet clinic.
 * When a user waits in the clinic (the clinic queue is asked for) and nobody is ahead of the visit,
 * the visit's doctor invites the user once to a video visit, as the doctor's desk does: a custom
 * message on the IM stand-in (com.tencent) to the user's IM id, if the user is signed in there.
 */
package com.telralor.api1.stub;

import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

final class VideoCalls
{
	/** 已呼叫过的挂号 */
	private static final Set<Long> called = new HashSet<Long>();

	private VideoCalls()
	{
	}

	/** 轮到该网络诊所挂号（前面 ahead 人为 0）且用户已登录即时通信时，医生发出一次视频邀请 */
	static void callIfTurn(Store store, Store.User user, Store.Reg reg, int ahead)
	{
		if (ahead > 0 || user.timId == null || !user.timId.equals(TIMManager.getInstance().getLoginUser()))
		{
			return;
		}
		synchronized (called)
		{
			if (!called.add(reg.id))
			{
				return;
			}
		}
		String doctor = LiveArea.timId(store.doctors.get(reg.drId));
		// 邀请：10 医生HIS编号 医生即时通信id 房间号 院区 挂号序号
		TIMCustomElem elem = new TIMCustomElem();
		elem.setData(("10 " + reg.drId + " " + doctor + " " + (40000 + reg.id % 10000) + " " + reg.hospId + " " + reg.regNo)
				.getBytes(StandardCharsets.UTF_8));
		TIMMessage invitation = new TIMMessage();
		invitation.addElement(elem);
		TIMManager.getInstance().getConversation(TIMConversationType.C2C, doctor)
				.receive(invitation, doctor, System.currentTimeMillis() / 1000);
	}
}
