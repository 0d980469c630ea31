package com.renvinix.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.renvinix.bean.BaseBean;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonUtilTest {

	public static class Order {
		public String getFundCode() {
			return "000001";
		}

		public Integer getShares() {
			return 100;
		}

		/** computed getters are emitted too (adapters bind keys like "fundName1") */
		public String getFundName1() {
			return "华夏成长";
		}

		public String getMemo() {
			return null;
		}

		public String getBroken() {
			throw new IllegalStateException("no value");
		}

		public String getPart(int i) {
			return "x";
		}

		public String name() {
			return "n";
		}
	}

	@Test
	public void beanToJsonEmitsDeclaredGettersUnderLowerCamelKeys() throws Exception {
		JSONObject json = JsonUtil.beanToJson(new Order(), Order.class);
		assertEquals(new TreeSet<String>(Arrays.asList("fundCode", "shares", "fundName1")),
				keys(json));
		assertEquals("000001", json.get("fundCode"));
		assertEquals(100, json.get("shares"));
		assertEquals("华夏成长", json.get("fundName1"));
	}

	@Test
	public void beanToJsonIntoWritesTheBeanIntoTheGivenObjectOverridingItsKeys() throws Exception {
		BaseBean status = new BaseBean();
		status.setRespCode("0000");
		status.setRespMsg("成功");
		JSONObject target = new JSONObject("{\"respCode\":\"9999\",\"fundcode\":\"110011\"}");

		JSONObject merged = JsonUtil.beanToJsonInto(status, BaseBean.class, target);
		assertSame(target, merged);
		assertEquals("0000", merged.getString("respCode"));
		assertEquals("成功", merged.getString("respMsg"));
		assertEquals("110011", merged.getString("fundcode"));
		assertFalse(merged.has("respType"));
	}

	@Test
	public void mergeLetsLaterObjectsWinAndFlattensValuesToText() throws Exception {
		JSONObject first = new JSONObject("{\"a\":\"1\",\"b\":\"1\"}");
		JSONObject merged = JsonUtil.mergeJson(first, new JSONObject("{\"b\":\"2\",\"c\":{\"x\":1}}"),
				new JSONObject("{\"c\":3}"));
		assertSame(first, merged);
		assertEquals("1", merged.get("a"));
		assertEquals("2", merged.get("b"));
		assertEquals("3", merged.get("c"));
		assertEquals("{\"x\":1}", JsonUtil.mergeJson(new JSONObject(),
				new JSONObject("{\"c\":{\"x\":1}}")).get("c"));

		// reply parts: infobj, then request, then status, the later winning
		JSONObject reply = JsonUtil.fillResponseDefaults(new JSONObject(
				"{\"infobj\":{\"fundcode\":\"1\",\"respCode\":\"i\",\"serial\":\"i\"},"
						+ "\"request\":{\"respCode\":\"r\",\"serial\":\"r\"},"
						+ "\"status\":{\"respCode\":\"0000\"}}"));
		assertEquals("1", reply.get("fundcode"));
		assertEquals("r", reply.get("serial"));
		assertEquals("0000", reply.get("respCode"));
		// a missing part does not lose the others
		assertEquals("0000", JsonUtil.fillResponseDefaults(
				new JSONObject("{\"status\":{\"respCode\":\"0000\"}}")).get("respCode"));
		assertEquals(0, JsonUtil.fillResponseDefaults(null).length());
	}

	@Test
	public void mapToJsonKeepsEachValueWithItsKey() throws Exception {
		Map<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < 20; i++) {
			map.put("key" + i, "value" + i);
		}
		JSONObject json = JsonUtil.mapToJson(map);
		assertEquals(map.keySet(), keys(json));
		for (int i = 0; i < 20; i++) {
			assertEquals("value" + i, json.get("key" + i));
		}
	}

	private static TreeSet<String> keys(JSONObject json) {
		TreeSet<String> keys = new TreeSet<String>();
		for (java.util.Iterator<String> it = json.keys(); it.hasNext();) {
			keys.add(it.next());
		}
		return keys;
	}
}
