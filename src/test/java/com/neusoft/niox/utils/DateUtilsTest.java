package com.neusoft.niox.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Dates that the lists show: a stamp of the server's form is reformatted, other text gives none. */
@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

	@Test
	public void aDateNotOfTheSourcePatternGivesNone() {
		DateUtils.setUp(RuntimeEnvironment.getApplication());
		DateUtils dates = DateUtils.getInstance();
		assertEquals("2024-1-5", dates.getDateByCustom("20240105093000", "yyyyMMddHHmmss", "yyyy-M-d"));
		assertNull(dates.getDateByCustom("2024年1月5日 09:30", "yyyyMMddHHmmss", "yyyy-M-d"));
	}
}
