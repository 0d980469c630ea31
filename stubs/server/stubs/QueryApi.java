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
 * channel) from the holdings TradingApi keeps, today's requests from trade_requests.tsv and those
 * TradingApi reports as it accepts them, and the fixed-amount plans PlanApi keeps with their executions.
 */
final class QueryApi {

	static void register(Map<String, StubServer.Route> routes) {
		routes.put("/queryShareByFund.json", QueryApi::sharesByFund);
		routes.put("/queryShareByChanel.json", QueryApi::sharesByChannel);
		routes.put("/getRequestToday.json", QueryApi::requestsToday);
		routes.put("/getMonthlyPlanSubscribes.json", QueryApi::fixedPlans);
		routes.put("/getPlanSubscribeExecutions.json", QueryApi::fixedPlanExecutions);
		routes.put("/getFundAll.json", QueryApi::fundOptions);
		routes.put("/findTradeRequestBusinessTypes.json", req -> options(BUSINESS));
		routes.put("/findTradeConfirmBusinessTypes.json", req -> options(CONFIRMS));
		routes.put("/queryTradeRequest.json", QueryApi::requestHistory);
		routes.put("/queryTradeConfirm.json", QueryApi::confirmations);
		routes.put("/queryTradeConfirmForDiv.json", QueryApi::dividends);
		routes.put("/queryPaymentAccountModifyHistory.json", req -> accountChanges(req, "payment"));
		routes.put("/queryTradeAccountModifyHistory.json", req -> accountChanges(req, "trade"));
		routes.put("/getTransferAccount.json", QueryApi::transferAccounts);
		routes.put("/queryCapitalDeposit.json", req -> pastMoves(req, "deposit"));
		routes.put("/queryCapitalReturn.json", req -> pastMoves(req, "return"));
		routes.put("/queryCapitalUsage.json", req -> pastMoves(req, "usage"));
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
		request(tradeAccountNo, type, f, c, amount, requestId, LocalDateTime.now());
	}

	static void request(String tradeAccountNo, String type, String[] f, String[] c, String amount, String requestId,
			LocalDateTime now) {
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("tradeAccountNo", tradeAccountNo);
		row.put("tradeRequestId", requestId);
		row.put("businessType", type);
		for (String[] b : BUSINESS) {
			if (b[0].equals(type)) {
				row.put("businessTypeName", b[1]);
			}
		}
		row.put("businessDay", now.format(DateTimeFormatter.ISO_LOCAL_DATE));
		row.put("businessTime", now.format(DateTimeFormatter.ofPattern("HH:mm:ss")));
		row.put("fundCode", f[TradingApi.CODE]);
		row.put("fundName", f[TradingApi.NAME]);
		row.put(type.startsWith("02") && !"024".equals(type) ? "applicationAmount" : "applicationVolume", amount);
		row.put("capitalChannelName", c[1]);
		row.put("trustChannelId", c[0]);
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
		for (Map<String, Object> r : requests()) {
			if (s.customer.tradeAccountNo.equals(r.get("tradeAccountNo")) && today.equals(r.get("businessDay"))) {
				rows.add(r);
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

	static final String[][] CONFIRMS = { { "120", "认购确认" }, { "122", "申购确认" }, { "124", "赎回确认" }, { "198", "快速赎回确认" } };
	static boolean seeded;

	/** The day a data file's "days ago" column names. */
	static LocalDate daysAgo(String days) {
		return LocalDate.now().minusDays(Long.parseLong(days));
	}

	/** REQUESTS, with the earlier requests of trade_requests.tsv added on first use. */
	static List<Map<String, Object>> requests() throws IOException {
		synchronized (REQUESTS) {
			if (!seeded) {
				seeded = true;
				for (String[] r : StubServer.tsv("trade_requests.tsv")) {
					LocalDateTime at = daysAgo(r[3]).atTime(java.time.LocalTime.parse(r[4]));
					request(r[0], r[2], TradingApi.fund(r[5]), TradingApi.card(r[0], r[6], 0), r[7], r[1], at);
				}
			}
			List<Map<String, Object>> out = new ArrayList<>(REQUESTS);
			out.sort((a, b) -> (b.get("businessDay") + " " + b.get("businessTime")).compareTo(a.get("businessDay") + " " + a.get("businessTime")));
			return out;
		}
	}

	/** Options for the query screens' pickers: code and name of each row. */
	static Reply options(String[][] rows) {
		List<Object> out = new ArrayList<>();
		for (String[] r : rows) {
			out.add(Map.of("businessCode", r[0], "businessName", r[1]));
		}
		return Reply.json(TradingApi.list(out, null));
	}

	static Reply fundOptions(Req req) throws IOException {
		List<Object> out = new ArrayList<>();
		for (String[] f : StubServer.tsv("trade_funds.tsv")) {
			out.add(Map.of("fundCode", f[TradingApi.CODE], "fundName", f[TradingApi.NAME]));
		}
		return Reply.json(TradingApi.list(out, null));
	}

	/**
	 * The days a query asks for: interval 1, 2, 3 the last month, three months, year up to today;
	 * else startDate to endDate (yyyy-MM-dd); with neither, every day up to today.
	 */
	static LocalDate[] range(Req req) {
		LocalDate today = LocalDate.now();
		switch (req.param("interval")) {
		case "1":
			return new LocalDate[] { today.minusMonths(1), today };
		case "2":
			return new LocalDate[] { today.minusMonths(3), today };
		case "3":
			return new LocalDate[] { today.minusYears(1), today };
		default:
			return req.param("startDate").isEmpty() ? new LocalDate[] { LocalDate.of(1970, 1, 1), today }
					: new LocalDate[] { LocalDate.parse(req.param("startDate")), LocalDate.parse(req.param("endDate")) };
		}
	}

	static boolean within(LocalDate[] range, Object day) {
		LocalDate d = LocalDate.parse(String.valueOf(day));
		return !d.isBefore(range[0]) && !d.isAfter(range[1]);
	}

	/** Whether a trade on the customer's card channel matches the picked channel (the same, or a plan channel of the card's bank). */
	static boolean channel(String tradeAccountNo, String wanted, Object channelId) throws IOException {
		if (wanted.isEmpty() || wanted.equals(channelId)) {
			return true;
		}
		String name = PlanApi.channels(tradeAccountNo).get(wanted);
		String[] card = TradingApi.card(tradeAccountNo, String.valueOf(channelId), 0);
		return name != null && card != null && name.startsWith(card[3]);
	}

	/** The page of rows as {paging, infobj {key: rows, interval}}. */
	static Reply paged(List<Object> rows, Req req, String key) {
		LocalDate[] r = range(req);
		Map<String, Object> out = page(rows, req);
		Map<String, Object> infobj = new LinkedHashMap<>();
		infobj.put(key, out.remove("infarr"));
		infobj.put("interval", r[0].getYear() == 1970 ? "全部日期" : r[0] + "至" + r[1]);
		out.put("infobj", infobj);
		return Reply.json(out);
	}

	/** The workday after a request's day: its confirmation day. */
	static LocalDate confirmDay(Object businessDay) {
		LocalDate d = LocalDate.parse(String.valueOf(businessDay)).plusDays(1);
		while (d.getDayOfWeek().getValue() > 5) {
			d = d.plusDays(1);
		}
		return d;
	}

	/** The caller's requests, newest first, in the range, of the fund, type and channel asked for. */
	static Reply requestHistory(Req req) throws IOException {
		TradeApi.Session s = TradeApi.session(req);
		if (s == null) {
			return TradeApi.timeout();
		}
		String acct = s.customer.tradeAccountNo;
		List<Object> rows = new ArrayList<>();
		for (Map<String, Object> r : requests()) {
			if (acct.equals(r.get("tradeAccountNo")) && within(range(req), r.get("businessDay")) && matches(req, r, "businessType")) {
				Map<String, Object> row = new LinkedHashMap<>(r);
				row.put("businessCode", r.get("businessType"));
				row.put("businessName", r.get("businessTypeName"));
				row.put("taConfirmStateName", confirmDay(r.get("businessDay")).isAfter(LocalDate.now()) ? "未确认" : "确认成功");
				rows.add(row);
			}
		}
		return paged(rows, req, "request");
	}

	/** Whether a row is of the fund, business code and channel the query asks for. */
	static boolean matches(Req req, Map<String, Object> r, String codeKey) throws IOException {
		return (req.param("fundCode").isEmpty() || req.param("fundCode").equals(r.get("fundCode")))
				&& (req.param("businessCode").isEmpty() || req.param("businessCode").equals(r.get(codeKey)))
				&& channel(String.valueOf(r.get("tradeAccountNo")), req.param("trustChannelId"), r.get("trustChannelId"));
	}

	/**
	 * A confirmation for each request whose confirmation day has come: purchases and
	 * subscriptions at the fund's NAV less its fee, redemptions at its NAV.
	 */
	static Reply confirmations(Req req) throws IOException {
		TradeApi.Session s = TradeApi.session(req);
		if (s == null) {
			return TradeApi.timeout();
		}
		List<Object> rows = new ArrayList<>();
		for (Map<String, Object> r : requests()) {
			LocalDate day = confirmDay(r.get("businessDay"));
			if (!s.customer.tradeAccountNo.equals(r.get("tradeAccountNo")) || day.isAfter(LocalDate.now())) {
				continue;
			}
			String[] f = TradingApi.fund(String.valueOf(r.get("fundCode")));
			BigDecimal nav = new BigDecimal(f[TradingApi.NAV]);
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("tradeAccountNo", r.get("tradeAccountNo"));
			row.put("tradeRequestId", r.get("tradeRequestId"));
			row.put("confirmNo", "C" + r.get("tradeRequestId"));
			String code = "1" + String.valueOf(r.get("businessType")).substring(1);
			row.put("businessCode", code);
			for (String[] b : CONFIRMS) {
				if (b[0].equals(code)) {
					row.put("businessName", b[1]);
				}
			}
			row.put("taConfirmTime", day.toString());
			row.put("requestWorkDay", r.get("businessDay"));
			row.put("fundCode", f[TradingApi.CODE]);
			row.put("fundName", f[TradingApi.NAME]);
			row.put("capitalChannelName", r.get("capitalChannelName"));
			row.put("trustChannelId", r.get("trustChannelId"));
			row.put("confirmNav", f[TradingApi.NAV]);
			if (r.containsKey("applicationAmount")) {
				BigDecimal amount = new BigDecimal(String.valueOf(r.get("applicationAmount")).replace(",", ""));
				BigDecimal fee = amount.multiply(new BigDecimal(f[TradingApi.FEE])).movePointLeft(2).setScale(2, RoundingMode.HALF_UP);
				row.put("confirmAmount", TradingApi.money(amount));
				row.put("commision", TradingApi.money(fee));
				row.put("confirmVolume", TradingApi.money(amount.subtract(fee).divide(nav, 2, RoundingMode.DOWN)));
			} else {
				BigDecimal volume = new BigDecimal(String.valueOf(r.get("applicationVolume")).replace(",", ""));
				row.put("confirmVolume", TradingApi.money(volume));
				row.put("commision", "0.00");
				row.put("confirmAmount", TradingApi.money(volume.multiply(nav).setScale(2, RoundingMode.HALF_UP)));
			}
			row.put("taConfirmStateName", "确认成功");
			if (within(range(req), row.get("taConfirmTime")) && matches(req, row, "businessCode")) {
				rows.add(row);
			}
		}
		return paged(rows, req, "confirm");
	}

	/** The caller's dividends of trade_dividends.tsv in the range, of the fund asked for. */
	static Reply dividends(Req req) throws IOException {
		TradeApi.Session s = TradeApi.session(req);
		if (s == null) {
			return TradeApi.timeout();
		}
		List<Object> rows = new ArrayList<>();
		for (String[] d : StubServer.tsv("trade_dividends.tsv")) {
			String[] f = TradingApi.fund(d[1]);
			LocalDate day = daysAgo(d[2]);
			if (!d[0].equals(s.customer.tradeAccountNo) || !within(range(req), day)
					|| !(req.param("fundCode").isEmpty() || req.param("fundCode").equals(d[1]))) {
				continue;
			}
			BigDecimal cash = new BigDecimal(d[4]).multiply(new BigDecimal(d[3])).movePointLeft(1).setScale(2, RoundingMode.HALF_UP);
			boolean reinvest = "0".equals(d[5]);
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("fundCode", d[1]);
			row.put("fundName", f[TradingApi.NAME]);
			row.put("shareClassName", f[TradingApi.SHARE_CLASS]);
			row.put("dividendCarryOutDate", day.toString());
			row.put("dividendMethodName", TradingApi.DIVIDEND_NAMES[reinvest ? 0 : 1]);
			row.put("dividendPerUnit", d[3]);
			row.put("registerShare", TradingApi.money(new BigDecimal(d[4])));
			row.put("dividendCash", reinvest ? "0.00" : TradingApi.money(cash));
			row.put("dividendInvestmentVolume", reinvest
					? TradingApi.money(cash.divide(new BigDecimal(f[TradingApi.NAV]), 2, RoundingMode.DOWN)) : "0.00");
			rows.add(row);
		}
		return paged(rows, req, "confirm");
	}

	/** Account changes made through the app while the server runs: [tradeAccountNo, kind, time, affair, bank, holder, channel]. */
	static final List<String[]> CHANGES = new ArrayList<>();

	/** Called by TradeAccountApi for each change of the customer's account it makes. */
	static void accountChange(String tradeAccountNo, String kind, String affair) {
		synchronized (CHANGES) {
			CHANGES.add(new String[] { tradeAccountNo, kind, LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
					affair, "", "", "" });
		}
	}

	/** The caller's account changes of a kind (payment or trade), newest first, in the range and channel asked for. */
	static Reply accountChanges(Req req, String kind) throws IOException {
		TradeApi.Session s = TradeApi.session(req);
		if (s == null) {
			return TradeApi.timeout();
		}
		List<String[]> all = new ArrayList<>();
		for (String[] c : StubServer.tsv("trade_account_changes.tsv")) {
			all.add(new String[] { c[0], c[1], daysAgo(c[2]) + " " + c[3], c[4], c[5].replace("-", ""), c[6].replace("-", ""), c[7] });
		}
		synchronized (CHANGES) {
			all.addAll(CHANGES);
		}
		all.sort((a, b) -> b[2].compareTo(a[2]));
		List<Object> rows = new ArrayList<>();
		for (String[] c : all) {
			if (c[0].equals(s.customer.tradeAccountNo) && c[1].equals(kind) && within(range(req), c[2].substring(0, 10))
					&& channel(c[0], req.param("trustChannelId"), c[6])) {
				Map<String, Object> row = new LinkedHashMap<>();
				row.put("businessTime", c[2]);
				row.put("affairTypeName", c[3]);
				row.put("bankName", c[4]);
				row.put("bankAccountName", c[5]);
				rows.add(row);
			}
		}
		return paged(rows, req, "history");
	}

	/** Movements of the payment accounts made through the app: [tradeAccountNo, trustChannelId, time, kind, type, amount, fund, holder]. */
	static final List<String[]> MOVES = new ArrayList<>();

	/** Called by TradeAccountApi (refunds) and TradingApi (payments) for each movement of a payment account they make. */
	static String[] move(String tradeAccountNo, String channel, String kind, String type, String amount, String fund, String holder) {
		String[] move = { tradeAccountNo, channel, LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
				kind, type, amount, fund, holder };
		synchronized (MOVES) {
			MOVES.add(move);
		}
		return move;
	}

	/** Drops a movement whose order is cancelled. */
	static void unmove(String[] move) {
		synchronized (MOVES) {
			MOVES.remove(move);
		}
	}

	/** The caller's movements of one payment account: trade_capital_moves.tsv and those made since, newest first. */
	static List<String[]> moves(String tradeAccountNo, String channel) throws IOException {
		List<String[]> all = new ArrayList<>();
		for (String[] m : StubServer.tsv("trade_capital_moves.tsv")) {
			all.add(new String[] { m[0], m[1], daysAgo(m[2]) + " " + m[3], m[4], m[5], m[6], m[7], m[8] });
		}
		synchronized (MOVES) {
			all.addAll(MOVES);
		}
		all.removeIf(m -> !m[0].equals(tradeAccountNo) || !m[1].equals(channel));
		all.sort((a, b) -> b[2].compareTo(a[2]));
		return all;
	}

	/**
	 * Without trustChannelId the caller's payment accounts with their balances; with it, that
	 * account's movements of today.
	 */
	static Reply transferAccounts(Req req) throws IOException {
		TradeApi.Session s = TradeApi.session(req);
		if (s == null) {
			return TradeApi.timeout();
		}
		String acct = s.customer.tradeAccountNo;
		if (req.param("trustChannelId").isEmpty()) {
			List<Object> rows = new ArrayList<>();
			for (String[] a : TradeAccountApi.paymentAccounts(acct).values()) {
				Map<String, Object> row = new LinkedHashMap<>();
				row.put("trustChannelId", a[1]);
				row.put("bankName", a[2]);
				row.put("bankAccountNo", a[3]);
				row.put("balance", TradingApi.money(TradeAccountApi.balance(a)));
				rows.add(row);
			}
			return Reply.json(TradingApi.list(rows, null));
		}
		List<Object> rows = new ArrayList<>();
		for (String[] m : moves(acct, req.param("trustChannelId"))) {
			if (m[2].startsWith(LocalDate.now().toString())) {
				String[] f = TradingApi.fund(m[6]);
				Map<String, Object> row = new LinkedHashMap<>();
				row.put("businessTypeName", m[4]);
				row.put("requestTime", m[2].substring(11));
				row.put("fundName", f == null ? "" : f[TradingApi.NAME]);
				row.put("applicationAmount", m[5]);
				row.put("capitalStateName", "成功");
				rows.add(row);
			}
		}
		Map<String, Object> infobj = new LinkedHashMap<>();
		infobj.put("requests", rows);
		infobj.put("mark", "");
		return TradeApi.reply("0000", "成功", infobj);
	}

	/** A payment account's movements of one kind (deposit, return, usage) before today, in the range asked for. */
	static Reply pastMoves(Req req, String kind) throws IOException {
		TradeApi.Session s = TradeApi.session(req);
		if (s == null) {
			return TradeApi.timeout();
		}
		List<Object> rows = new ArrayList<>();
		for (String[] m : moves(s.customer.tradeAccountNo, req.param("trustChannelId"))) {
			LocalDate day = LocalDate.parse(m[2].substring(0, 10));
			if (m[3].equals(kind) && day.isBefore(LocalDate.now()) && within(range(req), day)) {
				String[] f = TradingApi.fund(m[6]);
				Map<String, Object> row = new LinkedHashMap<>();
				row.put("businessType", m[4]);
				row.put("changeDateOfWorkday", day.toString());
				row.put("changeAmount", m[5]);
				row.put("fundName", f == null ? "" : f[TradingApi.NAME]);
				row.put("bankAccountName", m[7].equals("-") ? "" : m[7]);
				rows.add(row);
			}
		}
		return Reply.json(page(rows, req));
	}
}
