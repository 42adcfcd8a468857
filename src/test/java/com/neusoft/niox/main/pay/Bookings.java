package com.neusoft.niox.main.pay;

import com.neusoft.niox.db.NXDbManager;
import com.neusoft.niox.db.model.NXServiceCode;
import com.neusoft.niox.main.NioxApplication;
import com.neusoft.niox.main.UiWait;
import com.neusoft.niox.utils.NXThriftPrefUtils;
import com.telralor.api1.tf.resp.PatientDto;
import com.telralor.api1.tf.resp.RegPointDto;
import com.telralor.api1.tf.resp.RegPointResp;
import com.telralor.logic.net.NetServiceImplByThrift;

import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;

/**
 * For the pay and treatment tests: a signed-in account with a booking, made through the app's own
 * client as the booking screens make it (stand-in doctor 4001, 吴德, fee 40, sees patients six days
 * a week at 沈阳松岭中医医院, hospital 4).
 */
public final class Bookings {
	public static final long DOCTOR = 4001;
	public static final int HOSP = 4;

	private Bookings() {
	}

	/**
	 * Each call asks for the app's client instance rather than keeping one.
	 */
	public static NetServiceImplByThrift net() {
		return NetServiceImplByThrift.getInstance(RuntimeEnvironment.getApplication());
	}

	/** Signs a new account up (named name) and returns the id of its own patient. */
	public static long signedIn(String name) {
		NioxApplication.startUp(RuntimeEnvironment.getApplication());
		UiWait.signUp(UiWait.newPhone(), name, "abc123");
		// The first patient listed is the account's own.
		return Long.parseLong(net().queryPatients(-1L, "", "", -1).getPatients().get(0).getPatientId());
	}

	/**
	 * Signs a new account up whose own patient has an ID number and a card (prefix and the phone's
	 * digits) at hospital 1, and chooses that patient as the select-patient screen stores it.
	 */
	public static void signedInWithCard(String name, int gender, String cardPrefix) {
		NioxApplication.startUp(RuntimeEnvironment.getApplication());
		String phone = UiWait.newPhone();
		UiWait.signUp(phone, name, "abc123");
		String patientId = net().queryPatients(-1, "", "", -1).getPatients().get(0).getPatientId();
		// A nonzero header status stops the setup here instead of failing later screens.
		assertEquals(0, net().modifyPatient(Long.parseLong(patientId), 1, name, gender, phone, "110105199003071239", 1,
				null, 0, 0, "19900307", null, "", "", "", -1, 0).getHeader().getStatus());
		// The card is the prefix and the phone minus its first three characters, e.g. "AD" and
		// 13812345678 give AD12345678.
		assertEquals(0, net().bindMedCard(1, Long.parseLong(patientId), "1", cardPrefix + phone.substring(3))
				.getHeader().getStatus());
		NXThriftPrefUtils.putPatientId(RuntimeEnvironment.getApplication(), patientId);
	}

	/** The hospital's services, as the hospital tab stores them when the user opens that hospital. */
	public static void hospitalOpened(int hospId, long serviceCode) {
		NXServiceCode code = new NXServiceCode();
		code.setHospId(String.valueOf(hospId));
		code.setServiceCode(String.valueOf(serviceCode));
		NXDbManager.getInstance().saveServiceCode(code);
	}

	/** Books the doctor's next time slot that lies ahead for the patient. */
	public static RegPointResp book(long patientId, long doctorId) {
		// Same fixed-width digit layout as the slots' start times, so string comparison orders
		// them as times.
		String now = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
		// Days are tried in the map's order, and the first slot ahead with places left is booked.
		for (List<RegPointDto> day : net().regPoints(null, doctorId, 1, null, -1, 0).getRegPoints().values()) {
			for (RegPointDto p : day) {
				// The remaining count must parse as an integer; anything else throws here.
				if (p.getStartTime().compareTo(now) > 0 && Integer.parseInt(p.getRmngNum()) > 0) {
					RegPointResp resp = net().regPoint(patientId, Long.parseLong(p.getDeptId()), doctorId,
							p.getStartTime(), p.getPointId(), p.getPointName(), p.getPointDate(), p.getRegLevelId(),
							p.getRegLevelName(), 0);
					// The header's message becomes the failure text when booking is refused.
					assertEquals(resp.getHeader().getMsg(), 0, resp.getHeader().getStatus());
					return resp;
				}
			}
		}
		// Reached when no day has a slot both ahead of now and with places left.
		throw new AssertionError("no time slot ahead");
	}
}
