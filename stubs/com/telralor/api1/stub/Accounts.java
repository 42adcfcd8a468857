/*
 * Stand-in for the main back end (service Api1): accounts. Auth codes that it issues (printed on
 * standard output in place of a text message), sign-up, sign-in by phone and password with a token
 * per session, sign-out, change and reset of the password, change of name and phone, the user's
 * summary, chat account and feedback.
 */
package com.telralor.api1.stub;

import com.telralor.api1.tf.ChangePwdReq;
import com.telralor.api1.tf.GetPrefReq;
import com.telralor.api1.tf.RegisterImReq;
import com.telralor.api1.tf.SignInReq;
import com.telralor.api1.tf.SignOutReq;
import com.telralor.api1.tf.UpdateUserReq;
import com.telralor.api1.tf.req.FeedbackReq;
import com.telralor.api1.tf.req.ReqAuthCodeReq;
import com.telralor.api1.tf.req.SignUpReq;
import com.telralor.api1.tf.resp.ChangePwdResp;
import com.telralor.api1.tf.resp.FeedbackResp;
import com.telralor.api1.tf.resp.GetPrefResp;
import com.telralor.api1.tf.resp.RegisterImResp;
import com.telralor.api1.tf.resp.ReqAuthCodeResp;
import com.telralor.api1.tf.resp.SignInResp;
import com.telralor.api1.tf.resp.SignOutResp;
import com.telralor.api1.tf.resp.SignUpResp;
import com.telralor.api1.tf.resp.UpdateUserResp;

class Accounts
{
	/** 验证码用途：1 注册，2 更换手机号，3 找回密码 */
	private static final int FOR_SIGN_UP = 1, FOR_PHONE = 2, FOR_RESET = 3;

	private final Store store;

	Accounts(Store store)
	{
		this.store = store;
	}

	private static boolean isPhone(String phone)
	{
		return phone != null && phone.matches("1\\d{10}");
	}

	/** 发验证码（短信由标准输出代替） */
	private String sendCode(String phone, int type)
	{
		Store.Code code = new Store.Code();
		code.code = store.newCode();
		code.type = type;
		code.expires = System.currentTimeMillis() + Store.CODE_LIMIT;
		store.codes.put(phone, code);
		System.out.println("[Api1 stand-in] 验证码 " + code.code + " 已发往 " + phone);
		return "验证码已发送至" + phone.substring(0, 3) + "****" + phone.substring(7);
	}

	ReqAuthCodeResp reqAuthCode(ReqAuthCodeReq req)
	{
		ReqAuthCodeResp resp = new ReqAuthCodeResp();
		String phone = req.getPhoneNo();
		if (!isPhone(phone))
		{
			return resp.setHeader(Store.status(1, "请输入正确的手机号码"));
		}
		boolean registered = store.userByPhone(phone) != null;
		int type = req.isSetType() ? req.getType() : FOR_SIGN_UP;
		if (type == FOR_SIGN_UP && registered)
		{
			return resp.setHeader(Store.status(55, "该手机号已注册，请直接登录"));
		}
		if (type == FOR_RESET && !registered)
		{
			return resp.setHeader(Store.status(1, "该手机号尚未注册"));
		}
		String msg = sendCode(phone, type);
		return resp.setHeader(Store.status(0, msg)).setMsg(msg);
	}

	SignUpResp signUp(SignUpReq req)
	{
		SignUpResp resp = new SignUpResp();
		String phone = req.getPhoneNo();
		if (!isPhone(phone))
		{
			return resp.setHeader(Store.status(1, "请输入正确的手机号码"));
		}
		if (store.userByPhone(phone) != null)
		{
			return resp.setHeader(Store.status(55, "该手机号已注册，请直接登录"));
		}
		if (Store.empty(req.getPwd()) || Store.empty(req.getName()))
		{
			return resp.setHeader(Store.status(1, "请填写姓名和密码"));
		}
		if (!store.useCode(phone, FOR_SIGN_UP, req.getAuthCode()))
		{
			return resp.setHeader(Store.status(1, "验证码错误或已过期"));
		}
		Store.User user = new Store.User();
		user.id = store.next();
		user.phone = phone;
		user.pwd = req.getPwd();
		user.name = req.getName().trim();
		user.papersNo = req.getPapersNo();
		store.users.put(user.id, user);
		// 注册时的姓名和证件号成为“本人”这位就诊人
		Store.Patient self = new Store.Patient();
		self.id = store.next();
		self.userId = user.id;
		self.relationId = 1;
		self.name = user.name;
		self.phone = phone;
		self.papersNo = req.getPapersNo();
		self.papersTypeId = req.isSetPapersTypeId() ? req.getPapersTypeId() : 1;
		self.gender = -1;
		Patients.fillFromPapersNo(self);
		store.patients.put(self.id, self);
		String token = signIn(user);
		return resp.setHeader(Store.ok()).setUserId(String.valueOf(user.id)).setToken(token)
				.setSigningKey(signingKey(token)).setPhoneNo(phone).setPatientId(String.valueOf(self.id));
	}

	private String signIn(Store.User user)
	{
		String token = store.newToken();
		store.sessions.put(token, user.id);
		return token;
	}

	private static String signingKey(String token)
	{
		return token.substring(0, 16);
	}

	SignInResp signIn(SignInReq req)
	{
		SignInResp resp = new SignInResp();
		Store.User user = store.userByPhone(req.getUserName() == null ? "" : req.getUserName().trim());
		if (user == null || !user.pwd.equals(req.getPwd()))
		{
			return resp.setHeader(Store.status(1, "手机号或密码错误"));
		}
		String token = signIn(user);
		resp.setHeader(Store.ok());
		Store.putIfDeclared(resp, "userId", String.valueOf(user.id));
		Store.putIfDeclared(resp, "token", token);
		Store.putIfDeclared(resp, "signingKey", signingKey(token));
		Store.putIfDeclared(resp, "phoneNo", user.phone);
		for (Store.Patient patient : store.patientsOf(user))
		{
			if (patient.relationId == 1)
			{
				Store.putIfDeclared(resp, "patientId", String.valueOf(patient.id));
			}
		}
		return resp;
	}

	SignOutResp signOut(SignOutReq req)
	{
		if (req.getHeader() != null && req.getHeader().isSetToken())
		{
			store.sessions.remove(req.getHeader().getToken());
		}
		return new SignOutResp().setHeader(Store.ok());
	}

	ChangePwdResp changePwd(ChangePwdReq req)
	{
		ChangePwdResp resp = new ChangePwdResp();
		if (Store.empty(req.getNewPwd()))
		{
			return resp.setHeader(Store.status(1, "请输入新密码"));
		}
		if (!Store.empty(req.getAuthCode()))
		{
			// 找回密码：凭发到手机上的验证码
			Store.User user = store.userByPhone(req.getPhoneNo());
			if (user == null)
			{
				return resp.setHeader(Store.status(1, "该手机号尚未注册"));
			}
			if (!store.useCode(user.phone, FOR_RESET, req.getAuthCode()))
			{
				return resp.setHeader(Store.status(1, "验证码错误或已过期"));
			}
			user.pwd = req.getNewPwd();
			return resp.setHeader(Store.ok());
		}
		// 修改密码：已登录，凭原密码
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			return resp.setHeader(Store.noSession());
		}
		if (!user.pwd.equals(req.getPwd()))
		{
			return resp.setHeader(Store.status(1, "原密码不正确"));
		}
		user.pwd = req.getNewPwd();
		return resp.setHeader(Store.ok());
	}

	UpdateUserResp updateUser(UpdateUserReq req)
	{
		UpdateUserResp resp = new UpdateUserResp();
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			return resp.setHeader(Store.noSession());
		}
		String phone = req.getPhoneNo();
		switch (req.getUpdateType())
		{
			case 2:
				// 更换手机号第一步：核对密码，向新号码发验证码
				if (!user.pwd.equals(req.getPwd()))
				{
					return resp.setHeader(Store.status(55, "密码不正确"));
				}
				if (!isPhone(phone))
				{
					return resp.setHeader(Store.status(1, "请输入正确的手机号码"));
				}
				if (store.userByPhone(phone) != null)
				{
					return resp.setHeader(Store.status(55, "该手机号已被注册"));
				}
				return resp.setHeader(Store.status(0, sendCode(phone, FOR_PHONE)));
			case 3:
				// 第二步：凭验证码换号
				if (store.userByPhone(phone) != null)
				{
					return resp.setHeader(Store.status(55, "该手机号已被注册"));
				}
				if (!isPhone(phone) || !store.useCode(phone, FOR_PHONE, req.getAuthCode()))
				{
					return resp.setHeader(Store.status(55, "验证码错误或已过期"));
				}
				for (Store.Patient patient : store.patientsOf(user))
				{
					if (patient.relationId == 1 && user.phone.equals(patient.phone))
					{
						patient.phone = phone;
					}
				}
				user.phone = phone;
				return resp.setHeader(Store.ok());
			default:
				if (Store.empty(req.getName()) && Store.empty(req.getPapersNo()))
				{
					return resp.setHeader(Store.status(1, "没有要修改的内容"));
				}
				if (!Store.empty(req.getName()))
				{
					user.name = req.getName().trim();
				}
				if (!Store.empty(req.getPapersNo()))
				{
					user.papersNo = req.getPapersNo().trim();
				}
				return resp.setHeader(Store.ok());
		}
	}

	GetPrefResp getPref(GetPrefReq req)
	{
		GetPrefResp resp = new GetPrefResp();
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			return resp.setHeader(Store.noSession());
		}
		resp.setHeader(Store.ok()).setName(user.name).setPhone(user.phone)
				.setPatientCount(store.patientsOf(user).size()).setFavorDrCnt(user.favorDrs.size())
				.setFavorHospCnt(user.favorHosps.size()).setAuthStatus(Store.empty(user.papersNo) ? 0 : 1);
		for (Store.Patient patient : store.patientsOf(user))
		{
			if (patient.relationId == 1)
			{
				resp.setGender(patient.gender).setPatientHead(patient.head);
			}
		}
		return resp;
	}

	RegisterImResp registerIm(RegisterImReq req)
	{
		RegisterImResp resp = new RegisterImResp();
		Store.User user = store.user(req.getHeader());
		if (user == null)
		{
			return resp.setHeader(Store.noSession());
		}
		if (user.timId == null)
		{
			user.timId = "u" + user.id;
		}
		return resp.setHeader(Store.ok()).setTImId(user.timId).setTImToken(req.getHeader().getToken());
	}

	FeedbackResp feedback(FeedbackReq req)
	{
		FeedbackResp resp = new FeedbackResp();
		if (Store.empty(req.getFeedback()))
		{
			return resp.setHeader(Store.status(1, "请输入您的意见"));
		}
		Store.User user = store.user(req.getHeader());
		store.feedbacks.add((user == null ? "" : user.phone + ": ") + req.getFeedback().trim());
		return resp.setHeader(Store.status(0, "感谢您的反馈"));
	}
}
