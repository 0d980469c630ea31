package com.renvinix.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.renvinix.domain.QuotesQuery;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DaoTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void favouritesAreInsertedListedAndDeletedByInfoId() {
		RenviNixDao dao = new RenviNixDao(context);
		dao.insert("基金定投入门cxx理财课堂", "http://mobile.example/a?id=1", "1");
		dao.insert("O'Neil的投资法则", "http://mobile.example/a?id=2", "2");

		List<HashMap<String, Object>> rows = dao.queryAll();
		assertEquals(2, rows.size());
		assertEquals("O'Neil的投资法则", rows.get(1).get("title"));
		assertEquals(Arrays.asList("1", "2"), dao.listInfoIds());

		dao.deleteByInfoId("1");
		assertEquals(Arrays.asList("2"), dao.listInfoIds());
	}

	@Test
	public void watchlistKeepsOneRowPerFundCode() {
		QuotesQueryDao dao = new QuotesQueryDao(context);
		dao.insert("11", "1", "000001", "远航成长", "1.2345", "2026-12-15", "1.20", "1.5000");
		dao.insert("11", "1", "000001", "远航成长", "1.2400", "2026-12-16", "0.45", "1.5100");
		dao.insert("12", "7", "000002", "远航货币", "1.0000", "2026-12-16", "0.52", "2.31");
		dao.insert(new QuotesQuery("13", "1", "000003", "远航红利", "0.9876", "2026-12-16", "-0.20", "1.1000"));

		List<QuotesQuery> rows = dao.queryAll();
		assertEquals(3, rows.size());
		assertEquals("1.2345", rows.get(0).getVlu());
		assertEquals("2.31", rows.get(1).getAvlu());
		assertEquals("1.1000", rows.get(2).getAvlu());
		assertTrue(dao.exists("000002"));
		assertFalse(dao.exists(""));

		assertTrue(dao.deleteByFcd("000001"));
		assertFalse(dao.deleteByFcd("000001"));
		assertEquals(2, dao.queryAll().size());
		dao.deleteAll();
		assertEquals(0, dao.queryAll().size());
	}
}
