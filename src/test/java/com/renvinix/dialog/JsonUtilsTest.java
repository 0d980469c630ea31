package com.renvinix.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.renvinix.domain.TickerNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonUtilsTest {

	@Test
	public void bindsRepliesToBeansAndGivesNullForOnesThatDoNotParse() {
		TickerNew reply = JsonUtils.fromJson("{\"status\":{\"respCode\":\"0000\"},\"news\":"
				+ "[{\"newsid\":7,\"title\":\"标题\",\"detailurl\":\"http://x/a?id=7\"}]}", TickerNew.class);
		assertEquals("0000", reply.getStatus().getRespCode());
		assertEquals("7", reply.getNews().get(0).getNewsid());
		assertEquals("标题", reply.getNews().get(0).getTitle());

		assertNull(JsonUtils.fromJson("<html>502 Bad Gateway</html>", TickerNew.class));
		assertNull(JsonUtils.fromJson("{\"news\":\"none\"}", TickerNew.class));
		assertNull(JsonUtils.fromJson(null, TickerNew.class));
	}
}
