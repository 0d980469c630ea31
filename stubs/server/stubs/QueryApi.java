package stubs;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import stubs.StubServer.Reply;
import stubs.StubServer.Req;

/**
 * Stand-in for the fund company's trading query service: a customer's shares (by fund and by
 * channel) from the holdings TradingApi keeps, today's requests from those TradingApi reports as
 * it accepts them, and the fixed-amount plans PlanApi keeps with their executions.
 */
final class QueryApi {

	static void register(Map<String, StubServer.Route> routes) {
		routes.put("/queryShareByFund.json", QueryApi::sharesByFund);
		routes.put("/queryShareByChanel.json", QueryApi::sharesByChannel);
		routes.put("/getRequestToday.json", QueryApi::requestsToday);
		routes.put("/getMonthlyPlanSubscribes.json", QueryApi::fixedPlans);
		routes.put("/getPlanSubscribeExecutions.json", QueryApi::fixedPlanExecutions);
	}

	/** The caller's holdings with shares above zero, as [fund row, channel id, shares], by key order. */
	static List<Object[]> held(String tradeAccountNo) throws IOException {
		List<Object[]> out = new ArrayList<>();
		for (Map.Entry<String, BigDecimal> h : new TreeMap<>(TradingApi.holdings()).entrySet()) {
			String[] key = h.getKey().split("/");
			String[] f = TradingApi.fund(key[1]);
			if (key[0].equals(tradeAccountNo) && h.getValue().signum() > 0 && f != null) {
				out.add(new Object[] { f, key[2], h.getValue() });
			}
		}
		return out;
	}

	static BigDecimal value(String[] f, BigDecimal shares) {
		return shares.multiply(new BigDecimal(f[TradingApi.NAV])).setScale(2, RoundingMode.HALF_UP);
	}

	static Reply sharesByFund(Req req) throws IOException {
		TradeApi.Session s = TradeApi.session(req);
		if (s == null) {
			return TradeApi.timeout();
		}
		Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
		for (Object[] h : held(s.customer.tradeAccountNo)) {
			String[] f = (String[]) h[0];
			BigDecimal shares = (BigDecimal) h[2];
			Map<String, Object> row = rows.computeIfAbsent(f[TradingApi.CODE], k -> new LinkedHashMap<>());
			BigDecimal total = shares.add(row.containsKey("volume") ? (BigDecimal) row.get("volume") : BigDecimal.ZERO);
			row.put("volume", total);
			row.put("fundCode", f[TradingApi.CODE]);
			row.put("fundName", f[TradingApi.NAME]);
			row.put("fundShareClassName", f[TradingApi.SHARE_CLASS]);
			row.put("currentNav", f[TradingApi.NAV]);
			row.put("currentVolumeAll", TradingApi.money(total));
			row.put("currentValueAll", TradingApi.money(value(f, total)));
		}
		rows.values().forEach(r -> r.remove("volume"));
		return Reply.json(TradingApi.list(new ArrayList<>(rows.values()), null));
	}

	static Reply sharesByChannel(Req req) throws IOException {
		TradeApi.Session s = TradeApi.session(req);
		if (s == null) {
			return TradeApi.timeout();
		}
		Map<String, Map<String, Object>> channels = new LinkedHashMap<>();
		Map<String, BigDecimal> totals = new LinkedHashMap<>();
		for (Object[] h : held(s.customer.tradeAccountNo)) {
			String[] f = (String[]) h[0];
			String channel = (String) h[1];
			BigDecimal value = value(f, (BigDecimal) h[2]);
			Map<String, Object> c = channels.get(channel);
			if (c == null) {
				String[] card = TradingApi.card(s.customer.tradeAccountNo, channel, 0);
				c = new LinkedHashMap<>();
				c.put("trustChannelId", channel);
				c.put("trustChannelName", card == null ? channel : card[1]);
				c.put("fund", new ArrayList<Object>());
				channels.put(channel, c);
			}
			Map<String, Object> fund = new LinkedHashMap<>();
			fund.put("fundCode", f[TradingApi.CODE]);
			fund.put("fundName", f[TradingApi.NAME]);
			fund.put("currentVolume", TradingApi.money((BigDecimal) h[2]));
			fund.put("currentNav", f[TradingApi.NAV]);
			fund.put("currentValue", TradingApi.money(value));
			@SuppressWarnings("unchecked")
			List<Object> funds = (List<Object>) c.get("fund");
			funds.add(fund);
			totals.merge(channel, value, BigDecimal::add);
			c.put("currentValueAll", TradingApi.money(totals.get(channel)));
		}
		return Reply.json(TradingApi.list(new ArrayList<>(channels.values()), null));
	}

	static final String[][] BUSINESS = { { "020", "认购" }, { "022", "申购" }, { "024", "赎回" }, { "098", "快速赎回" } };
	/** Requests made through the app while the server runs, oldest first. */
	static final List<Map<String, Object>> REQUESTS = new ArrayList<>();

	/** Called by TradingApi for each request it accepts. */
	static void request(String tradeAccountNo, String type, String[] f, String[] c, String amount, String requestId) {
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("tradeAccountNo", tradeAccountNo);
		row.put("requestId", requestId);
		row.put("businessType", type);
		for (String[] b : BUSINESS) {
			if (b[0].equals(type)) {
				row.put("businessTypeName", b[1]);
			}
		}
		LocalDateTime now = LocalDateTime.now();
		row.put("businessDay", now.format(DateTimeFormatter.ISO_LOCAL_DATE));
		row.put("businessTime", now.format(DateTimeFormatter.ofPattern("HH:mm:ss")));
		row.put("fundCode", f[TradingApi.CODE]);
		row.put("fundName", f[TradingApi.NAME]);
		row.put(type.startsWith("02") && !"024".equals(type) ? "applicationAmount" : "applicationVolume", amount);
		row.put("capitalChannelName", c[1]);
		synchronized (REQUESTS) {
			REQUESTS.add(row);
		}
	}

	/** The caller's requests of today. */
	static Reply requestsToday(Req req) throws IOException {
		TradeApi.Session s = TradeApi.session(req);
		if (s == null) {
			return TradeApi.timeout();
		}
		String today = LocalDate.now().format(DateTimeFormatter.ISO_LOCAL_DATE);
		List<Object> rows = new ArrayList<>();
		synchronized (REQUESTS) {
			for (Map<String, Object> r : REQUESTS) {
				if (s.customer.tradeAccountNo.equals(r.get("tradeAccountNo")) && today.equals(r.get("businessDay"))) {
					rows.add(r);
				}
			}
		}
		return Reply.json(TradingApi.list(rows, null));
	}

	/** All the caller's fixed-amount plans that PlanApi keeps, running or stopped. */
	static Reply fixedPlans(Req req) throws IOException {
		TradeApi.Session s = TradeApi.session(req);
		return s == null ? TradeApi.timeout() : PlanApi.list(PlanApi.plans(s.customer.tradeAccountNo, "fixed"));
	}

	/** A fixed-amount plan's executions (see PlanApi.runs), paged by pageIndex and pageSize. */
	static Reply fixedPlanExecutions(Req req) throws IOException {
		return PlanApi.runs(req, "fixed", true, p -> PlanApi.rule("0", p.get("tradeDates")), "tradeDate",
				(p, day) -> PlanApi.run(p, day, "tradeDate", new String[] { "fundName", "trustChannelName" }, "tradeAmount",
						TradingApi.money(new BigDecimal(p.get("amount"))), "capitalState", "扣款成功"));
	}

	/** The page of rows that pageIndex (from 1) and pageSize ask for, with its paging counts. */
	static Map<String, Object> page(List<Object> rows, Req req) {
		int size = Math.max(1, Integer.parseInt(req.param("pageSize").isEmpty() ? "20" : req.param("pageSize")));
		int total = Math.max(1, (rows.size() + size - 1) / size);
		int index = Math.min(total, Math.max(1, Integer.parseInt(req.param("pageIndex").isEmpty() ? "1" : req.param("pageIndex"))));
		Map<String, Object> paging = new LinkedHashMap<>();
		paging.put("pageIndex", String.valueOf(index));
		paging.put("pageSize", String.valueOf(size));
		paging.put("pageTotal", String.valueOf(total));
		paging.put("recordCount", String.valueOf(rows.size()));
		Map<String, Object> out = TradingApi.list(rows.subList((index - 1) * size, Math.min(rows.size(), index * size)), null);
		out.put("paging", paging);
		return out;
	}
}
