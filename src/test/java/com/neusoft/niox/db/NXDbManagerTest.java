/*
 * Saves messages for two users and two categories into the NXDbManager database, then checks the
 * finders' order and filtering, replacement on a repeated id, and that marking one category read
 * leaves the other unread.
 */
package com.neusoft.niox.db;

import com.neusoft.niox.main.message.model.NXMessageInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The message centre's store: messages kept per user and category, newest first, read flags. */
@RunWith(RobolectricTestRunner.class)
public class NXDbManagerTest {
	private NXDbManager db;

	/**
	 * Builds a message with only its id, user, category and date set; the assertions below depend
	 * on nothing else.
	 */
	private static NXMessageInfo msg(String id, String user, String category, String date) {
		NXMessageInfo m = new NXMessageInfo();
		m.setMsgId(id);
		m.setUserId(user);
		m.setCategory(category);
		m.setMsgDate(date);
		return m;
	}

	@Before
	public void setUp() throws Exception {
		NXDbManager.setUp(RuntimeEnvironment.getApplication());
		db = NXDbManager.getInstance();
		// the instance keeps its first database for the whole run: start without other tests' messages
		db.deleteAllMsgsByCategory("4");
		// Clearing both categories the test writes keeps the counts below, such as 3 in category
		// 4, limited to this test's rows.
		db.deleteAllMsgsByCategory("2");
	}

	@Test
	public void messagesAreKeptPerUserAndCategoryNewestFirstAndMarkedRead() throws Exception {
		db.saveMessage(msg("1", "u1", "4", "20261201093000"));
		db.saveMessage(msg("2", "u1", "4", "20261203093000"));
		db.saveMessage(msg("3", "u2", "4", "20261205093000"));
		db.saveMessage(msg("4", "u1", "2", "20261206093000"));

		List<NXMessageInfo> mine = db.findAllMsgsByCategory("4", "u1");
		assertEquals(2, mine.size());
		assertEquals("2", mine.get(0).getMsgId());
		assertEquals("2", db.findLastByUserId("u1", "4").getMsgId());
		// An empty user id returns the category's messages for all users: u1's two plus u2's one.
		assertEquals(3, db.findAllMsgsByCategory("4", "").size());

		// saving again under the same id replaces the message
		db.saveMessage(msg("2", "u1", "4", "20261204093000"));
		assertEquals(2, db.findAllMsgsByCategory("4", "u1").size());

		assertEquals(3, db.findElephantNotReadMsgs("4").size());
		db.setAllMsgsReadByCatory("4");
		assertTrue(db.findElephantNotReadMsgs("4").isEmpty());
		// Category 2 holds only message 4, which setAllMsgsReadByCatory("4") leaves unread.
		assertEquals(1, db.findElephantNotReadMsgs("2").size());

		db.deleteAllMsgsByCategory("4");
		assertTrue(db.findAllMsgsByCategory("4", "").isEmpty());
	}
}
