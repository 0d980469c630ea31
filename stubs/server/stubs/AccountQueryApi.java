package stubs;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;

import stubs.StubServer.Reply;
import stubs.StubServer.Req;

/**
 * Account queries: check-code image, login, the query agreement, registration and password reset.
 * Customers come from account/customers.tsv once and are then kept in memory, where register,
 * adopt and reset change them.
 */
final class AccountQueryApi {

	/** One customer of account/customers.tsv. */
	static final class Customer {
		String custid, idno, accountno, name, password, agent, mobile, email;
		boolean registered, agreed;
		List<String> funds;
	}

	static List<Customer> customers;
	/** The check code drawn last; every call that carries a check code must send it. */
	static volatile String checkCode;
	static final SecureRandom RANDOM = new SecureRandom();

	static void register(Map<String, StubServer.Route> routes) {
		routes.put("/getCheckCode_base64.hx", AccountQueryApi::checkCodeImage);
		routes.put("/login.hx", AccountQueryApi::login);
		routes.put("/getProtocal.hx", AccountQueryApi::agreementPage);
		routes.put("/adoptProtocal.hx", AccountQueryApi::adopt);
		routes.put("/getFunds.hx", AccountQueryApi::funds);
		routes.put("/getAgents.hx", AccountQueryApi::agents);
		routes.put("/checkCustStatusByReg.hx", AccountQueryApi::custStatusForRegister);
		routes.put("/checkCustStatusByPass.hx", AccountQueryApi::custStatusForReset);
		routes.put("/checkRegStatusByReg.hx", AccountQueryApi::regStatusForRegister);
		routes.put("/checkRegStatusByPass.hx", AccountQueryApi::regStatusForReset);
		routes.put("/register.hx", AccountQueryApi::registerCustomer);
		routes.put("/modifyPass.hx", AccountQueryApi::modifyPassword);
		routes.put("/getBalance.hx", AccountQueryApi::balance);
		routes.put("/getHolds.hx", AccountQueryApi::holds);
		routes.put("/getRedeems.hx", AccountQueryApi::redeems);
		routes.put("/getAlls.hx", AccountQueryApi::alls);
		routes.put("/getFundsByAcctForAffirm.hx", req -> fundsOf(req, trades(req), 3));
		routes.put("/getAffirms.hx", AccountQueryApi::affirms);
		routes.put("/getFundsByAcctForDist.hx", req -> fundsOf(req, dists(req), 2));
		routes.put("/getDists.hx", AccountQueryApi::distPage);
	}

	static synchronized List<Customer> customers() throws IOException {
		if (customers == null) {
			List<Customer> list = new ArrayList<>();
			for (String[] r : StubServer.tsv("account/customers.tsv")) {
				Customer c = new Customer();
				c.custid = r[0];
				c.idno = r[1];
				c.accountno = r[2];
				c.name = r[3];
				c.password = r[4];
				c.registered = "1".equals(r[5]);
				c.agreed = "1".equals(r[6]);
				c.agent = r[7];
				c.funds = Arrays.asList(r[8].split(","));
				c.mobile = r[9];
				c.email = r[10];
				list.add(c);
			}
			customers = list;
		}
		return customers;
	}

	static Customer byIdNo(String idno) throws IOException {
		return customers().stream().filter(c -> c.idno.equalsIgnoreCase(idno)).findFirst().orElse(null);
	}

	static Customer byAccountNo(String accountno) throws IOException {
		return customers().stream().filter(c -> c.accountno.equals(accountno)).findFirst().orElse(null);
	}

	static Customer byCustId(String custid) throws IOException {
		return customers().stream().filter(c -> c.custid.equals(custid)).findFirst().orElse(null);
	}

	static Map<String, Object> status(String code, String msg) {
		Map<String, Object> status = new LinkedHashMap<>();
		status.put("respCode", code);
		status.put("respMsg", msg);
		return status;
	}

	static Reply reply(String code, String msg) {
		return Reply.json(Map.of("status", status(code, msg)));
	}

	/** {"status": code and message, then the given key, value pairs}. */
	static Reply reply(String code, String msg, Object... fields) {
		Map<String, Object> out = new LinkedHashMap<>();
		out.put("status", status(code, msg));
		for (int i = 0; i < fields.length; i += 2) {
			out.put((String) fields[i], fields[i + 1]);
		}
		return Reply.json(out);
	}

	static boolean checkCodeMatches(Req req) {
		String sent = req.param("checkcode");
		return checkCode != null && checkCode.equals(sent);
	}

	/** Digits 0-9 in a 3x5 grid, row by row. */
	static final String[] FONT = { "111101101101111", "010110010010111", "111001111100111", "111001111001111",
			"101101111001001", "111100111001111", "111100111101111", "111001001001001", "111101111101111",
			"111101111001111" };
	/** Pixels per grid cell; a digit takes 3 cells and a gap of 1, with one cell of margin round. */
	static final int CELL = 6;

	/** Draws four new random digits and sends them as a base64 PNG: {"status","image"}. */
	static Reply checkCodeImage(Req req) throws IOException {
		StringBuilder code = new StringBuilder();
		for (int i = 0; i < 4; i++) {
			code.append(RANDOM.nextInt(10));
		}
		BufferedImage img = new BufferedImage(CELL * 17, CELL * 7, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < img.getWidth(); x++) {
			for (int y = 0; y < img.getHeight(); y++) {
				img.setRGB(x, y, (x + y) % 7 == 0 ? 0xd8d8c8 : 0xf4f4e8);
			}
		}
		for (int i = 0; i < 4; i++) {
			String glyph = FONT[code.charAt(i) - '0'];
			for (int cell = 0; cell < 15; cell++) {
				if (glyph.charAt(cell) == '1') {
					int left = CELL * (1 + 4 * i + cell % 3), top = CELL * (1 + cell / 3);
					for (int x = left; x < left + CELL; x++) {
						for (int y = top; y < top + CELL; y++) {
							img.setRGB(x, y, 0x1e3a78);
						}
					}
				}
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(img, "png", png);
		checkCode = code.toString();
		return reply("0000", "成功", "image", Base64.getEncoder().encodeToString(png.toByteArray()));
	}

	/** checktype 1: checkvalue is the ID number, else the fund account number. */
	static Reply login(Req req) throws IOException {
		if (!checkCodeMatches(req)) {
			return reply("2000", "验证码错误，请重新输入");
		}
		Customer c = "1".equals(req.param("checktype")) ? byIdNo(req.param("checkvalue")) : byAccountNo(req.param("checkvalue"));
		if (c == null) {
			return reply("2000", "账号不存在，请核对后重新输入");
		}
		if (!c.registered) {
			return reply("4003", "该账户尚未开通查询服务");
		}
		if (!c.password.equals(req.param("password"))) {
			return reply("2000", "查询密码错误，请重新输入");
		}
		Map<String, Object> info = new LinkedHashMap<>();
		info.put("custid", c.custid);
		info.put("accountid", c.accountno);
		info.put("custfname", c.name);
		info.put("custpaperno", c.idno);
		info.put("custmobile", c.mobile);
		info.put("custemail", c.email);
		if (!c.agreed) {
			info.put("protocalurl", req.base + "/getProtocal.hx?custid=" + c.custid);
		}
		return reply("0000", "成功", "custinfo", info);
	}

	/** The query agreement as a page, addressed to the customer when custid names one. */
	static Reply agreementPage(Req req) throws IOException {
		List<String> lines = Files.readAllLines(StubServer.data.resolve("account/agreement.txt"), StandardCharsets.UTF_8);
		Customer c = byCustId(req.param("custid"));
		StringBuilder body = new StringBuilder("<h2>" + StubServer.esc(lines.get(0)) + "</h2>\n");
		if (c != null) {
			body.append("<p>尊敬的").append(StubServer.esc(c.name)).append("：</p>\n");
		}
		for (String line : lines.subList(1, lines.size())) {
			body.append("<p>").append(StubServer.esc(line)).append("</p>\n");
		}
		return Reply.html(200, HomeApi.page(lines.get(0), body.toString(), false));
	}

	static Reply adopt(Req req) throws IOException {
		Customer c = byCustId(req.param("custid"));
		if (c == null) {
			return reply("2000", "客户不存在");
		}
		c.agreed = true;
		return reply("0000", "成功");
	}

	static Reply funds(Req req) throws IOException {
		List<Object> list = new ArrayList<>();
		for (String[] r : StubServer.tsv("account/funds.tsv")) {
			list.add(Map.of("fundcode", r[0], "fundname", r[1]));
		}
		return reply("0000", "成功", "funds", list);
	}

	static Reply agents(Req req) throws IOException {
		List<Object> list = new ArrayList<>();
		for (String[] r : StubServer.tsv("account/agents.tsv")) {
			list.add(Map.of("agencycode", r[0], "agencyname", r[1], "agencytypeid", r[2], "agencytypename", r[3]));
		}
		return reply("0000", "成功", "agents", list);
	}

	/**
	 * Registration, by cardno (the customer's name) and either checktype 0: accountid is the ID
	 * number, or 1: accountid is the fund account number, with a fund it holds (fundcode) and the
	 * agent it was opened with (agentcode).
	 */
	static Reply custStatusForRegister(Req req) throws IOException {
		boolean byAccount = "1".equals(req.param("checktype"));
		Customer c = byAccount ? byAccountNo(req.param("accountid")) : byIdNo(req.param("accountid"));
		return custStatus(req, c != null && c.name.equals(req.param("cardno")) ? c : null, byAccount);
	}

	/**
	 * Password reset, by cardno (the ID number) and either checktype 0: accountid is the fund
	 * account number, or 1: a fund held (fundcode) and the agent (agentcode).
	 */
	static Reply custStatusForReset(Req req) throws IOException {
		boolean byAgent = "1".equals(req.param("checktype"));
		Customer c = byIdNo(req.param("cardno"));
		return custStatus(req, c != null && (byAgent || c.accountno.equals(req.param("accountid"))) ? c : null, byAgent);
	}

	/** {"status","custinfo"} for the customer found, if the check code is right and fund and agent match when asked. */
	static Reply custStatus(Req req, Customer c, boolean withFundAndAgent) throws IOException {
		if (!checkCodeMatches(req)) {
			return reply("2000", "验证码错误，请重新输入");
		}
		if (c == null || withFundAndAgent && !(c.funds.contains(req.param("fundcode")) && c.agent.equals(req.param("agentcode")))) {
			return reply("4001", "客户信息不符，请核对后重新输入");
		}
		Map<String, Object> info = new LinkedHashMap<>();
		info.put("accountid", c.accountno);
		info.put("custid", c.custid);
		info.put("custname", c.name);
		info.put("certcode", c.idno);
		return reply("0000", "成功", "custinfo", info);
	}

	/** 0000 when already registered; 4002 with the agreement to accept when not. */
	static Reply regStatusForRegister(Req req) throws IOException {
		Customer c = byAccountNo(req.param("checkvalue"));
		if (c == null) {
			return reply("4001", "账户不存在");
		}
		if (c.registered) {
			return reply("0000", "该账户已注册");
		}
		return reply("4002", "该账户尚未注册", "protocalurl", req.base + "/getProtocal.hx?custid=" + c.custid);
	}

	/** 0000 for a registered customer (with the agreement if it is not accepted yet); 4002 if not registered. */
	static Reply regStatusForReset(Req req) throws IOException {
		Customer c = byAccountNo(req.param("checkvalue"));
		if (c == null) {
			return reply("4001", "账户不存在");
		}
		if (!c.registered) {
			return reply("4002", "该账户尚未注册");
		}
		if (c.agreed) {
			return reply("0000", "成功");
		}
		return reply("0000", "成功", "protocalurl", req.base + "/getProtocal.hx?custid=" + c.custid);
	}

	/** Registering accepts the agreement shown before it. */
	static Reply registerCustomer(Req req) throws IOException {
		Reply refused = refusePasswordChange(req, "password");
		if (refused != null) {
			return refused;
		}
		Customer c = byAccountNo(req.param("accountid"));
		if (c.registered) {
			return reply("4004", "该用户已注册");
		}
		c.password = req.param("password");
		c.registered = true;
		c.agreed = true;
		return reply("0000", "注册成功");
	}

	static Reply modifyPassword(Req req) throws IOException {
		Reply refused = refusePasswordChange(req, "newpass");
		if (refused != null) {
			return refused;
		}
		Customer c = byAccountNo(req.param("accountid"));
		if (!c.registered) {
			return reply("4002", "该账户尚未注册");
		}
		c.password = req.param("newpass");
		return reply("0000", "密码修改成功");
	}

	/** The refusal for a wrong check code, an unknown account or a password under six characters; null if none. */
	static Reply refusePasswordChange(Req req, String passwordParam) throws IOException {
		if (!checkCodeMatches(req)) {
			return reply("2000", "验证码错误，请重新输入");
		}
		if (byAccountNo(req.param("accountid")) == null) {
			return reply("4001", "账户不存在");
		}
		if (req.param(passwordParam).length() < 6) {
			return reply("2000", "密码不能少于6位");
		}
		return null;
	}

	// ---- balance, profit and loss, confirmed trades and dividends of a fund account ----

	/** Rows per page of getAffirms.hx and getDists.hx. */
	static final int PAGE_SIZE = 10;

	static String money(double v) {
		return String.format("%.2f", v);
	}

	static String percent(double part, double whole) {
		return String.format("%.2f%%", whole == 0 ? 0 : 100 * part / whole);
	}

	/** A data date written as days before today. */
	static String daysAgo(String days) {
		return LocalDate.now().minusDays(Long.parseLong(days)).toString();
	}

	/** "2026-6-1" or "2026-06-01"; null when it is not a date. */
	static LocalDate date(String ymd) {
		String[] p = ymd.split("-");
		try {
			return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** account/funds.tsv by code: name, NAV, NAV date. */
	static Map<String, String[]> fundTable() throws IOException {
		Map<String, String[]> funds = new LinkedHashMap<>();
		for (String[] r : StubServer.tsv("account/funds.tsv")) {
			funds.put(r[0], new String[] { r[1], r[2], daysAgo(r[3]) });
		}
		return funds;
	}

	static String agentName(String code) throws IOException {
		return StubServer.tsv("account/agents.tsv").stream().filter(r -> r[0].equals(code)).map(r -> r[1]).findFirst().orElse(code);
	}

	/** The rows of an account/*.tsv file whose first column is the request's accountid. */
	static List<String[]> rowsOf(Req req, String file) throws IOException {
		return StubServer.tsv("account/" + file).stream().filter(r -> r[0].equals(req.param("accountid"))).toList();
	}

	static List<String[]> trades(Req req) throws IOException {
		return rowsOf(req, "trades.tsv");
	}

	static List<String[]> dists(Req req) throws IOException {
		return rowsOf(req, "dists.tsv");
	}

	/** Reply for an account id that no customer has; null when the account exists. */
	static Reply unknownAccount(Req req) throws IOException {
		return byAccountNo(req.param("accountid")) == null ? reply("4007", "无法查询该账户") : null;
	}

	/** Holdings by fund code, each a list of rows: account, fund, agent, shares, cost, dividend method. */
	static Map<String, List<String[]>> holdingsByFund(Req req) throws IOException {
		Map<String, List<String[]>> byFund = new TreeMap<>();
		for (String[] r : rowsOf(req, "holdings.tsv")) {
			byFund.computeIfAbsent(r[1], k -> new ArrayList<>()).add(r);
		}
		return byFund;
	}

	static Reply balance(Req req) throws IOException {
		Reply refused = unknownAccount(req);
		if (refused != null) {
			return refused;
		}
		Map<String, String[]> funds = fundTable();
		List<Object> balances = new ArrayList<>();
		Map<String, Double> values = new LinkedHashMap<>();
		String asOf = "";
		for (Map.Entry<String, List<String[]>> e : holdingsByFund(req).entrySet()) {
			String[] fund = funds.get(e.getKey());
			double nav = Double.parseDouble(fund[1]), shares = 0;
			List<Object> byAgent = new ArrayList<>();
			for (String[] h : e.getValue()) {
				double s = Double.parseDouble(h[3]);
				shares += s;
				byAgent.add(Map.of("orgname", agentName(h[2]), "fundtotal", money(s), "totalmoney", money(s * nav), "disttype", h[5]));
			}
			Map<String, Object> b = new LinkedHashMap<>();
			b.put("_fundname", fund[0]);
			b.put("funddate", fund[2]);
			b.put("fundnav", fund[1]);
			b.put("all_fundtotal", money(shares));
			b.put("all_totalmoney", money(shares * nav));
			b.put("funds", byAgent);
			balances.add(b);
			values.put(fund[0], shares * nav);
			asOf = fund[2].compareTo(asOf) > 0 ? fund[2] : asOf;
		}
		double total = values.values().stream().mapToDouble(Double::doubleValue).sum();
		List<Object> weights = new ArrayList<>();
		values.forEach((name, value) -> weights.add(Map.of("fundname", name, "weight", percent(value, total), "addupto", money(value))));
		Map<String, Object> out = new LinkedHashMap<>();
		out.put("status", status("0000", "成功"));
		out.put("balances", balances);
		out.put("statistics", Map.of("addupto", asOf, "list", weights));
		return Reply.json(out);
	}

	/** Per fund: value and cost held, and amount and cost redeemed, fees; costs of redeemed shares at the average purchase price. */
	static final class Pnl {
		String name, nav, navDate;
		double shares, value, cost, redeemedShares, redeemed, redeemedCost, fees, boughtShares, boughtAmount;
	}

	static Map<String, Pnl> pnl(Req req) throws IOException {
		Map<String, String[]> funds = fundTable();
		Map<String, Pnl> byFund = new TreeMap<>();
		for (Map.Entry<String, List<String[]>> e : holdingsByFund(req).entrySet()) {
			Pnl p = pnlOf(byFund, funds, e.getKey());
			for (String[] h : e.getValue()) {
				p.shares += Double.parseDouble(h[3]);
				p.cost += Double.parseDouble(h[4]);
			}
			p.value = p.shares * Double.parseDouble(p.nav);
		}
		for (String[] t : trades(req)) {
			Pnl p = pnlOf(byFund, funds, t[3]);
			p.fees += Double.parseDouble(t[10]);
			if ("赎回".equals(t[5])) {
				p.redeemedShares += Double.parseDouble(t[8]);
				p.redeemed += Double.parseDouble(t[7]);
			} else {
				p.boughtShares += Double.parseDouble(t[8]);
				p.boughtAmount += Double.parseDouble(t[6]);
			}
		}
		for (Pnl p : byFund.values()) {
			p.redeemedCost = p.boughtShares == 0 ? 0 : p.redeemedShares * p.boughtAmount / p.boughtShares;
		}
		return byFund;
	}

	static Pnl pnlOf(Map<String, Pnl> byFund, Map<String, String[]> funds, String code) {
		return byFund.computeIfAbsent(code, k -> {
			Pnl p = new Pnl();
			p.name = funds.get(k)[0];
			p.nav = funds.get(k)[1];
			p.navDate = funds.get(k)[2];
			return p;
		});
	}

	/** {"status", key: rows, "statistics": totals} with rows and totals from the funds that pass. */
	static Reply pnlReply(Req req, String key, java.util.function.Predicate<Pnl> keep,
			java.util.function.Function<Pnl, Map<String, Object>> row, String... sums) throws IOException {
		Reply refused = unknownAccount(req);
		if (refused != null) {
			return refused;
		}
		List<Object> rows = new ArrayList<>();
		Map<String, Double> totals = new LinkedHashMap<>();
		for (Pnl p : pnl(req).values()) {
			if (keep.test(p)) {
				Map<String, Object> r = row.apply(p);
				rows.add(r);
				for (String k : sums) {
					totals.merge(k, Double.parseDouble((String) r.get(k)), Double::sum);
				}
			}
		}
		Map<String, Object> statistics = new LinkedHashMap<>();
		totals.forEach((k, v) -> statistics.put("all_" + k, money(v)));
		double base = totals.getOrDefault("cost", 0.0) + totals.getOrDefault("redeemcost", 0.0);
		statistics.put("all_volume", percent(totals.getOrDefault("income", 0.0), base));
		statistics.remove("all_redeemcost");
		return reply("0000", "成功", key, rows, "statistics", statistics);
	}

	static Map<String, Object> pnlRow(Pnl p, double amount, double cost, double income) {
		Map<String, Object> r = new LinkedHashMap<>();
		r.put("fundname", p.name);
		r.put("amount", money(amount));
		r.put("cost", money(cost));
		r.put("income", money(income));
		return r;
	}

	/** Funds held: value at today's NAV against cost; volume is the shares. */
	static Reply holds(Req req) throws IOException {
		return pnlReply(req, "holds", p -> p.shares > 0, p -> {
			Map<String, Object> r = pnlRow(p, p.value, p.cost, p.value - p.cost);
			r.put("volume", money(p.shares));
			r.put("dayfundnav", p.nav);
			r.put("nav", String.format("%.4f", p.cost / p.shares));
			r.put("fundcdate", p.navDate);
			r.put("yield", percent(p.value - p.cost, p.cost));
			return r;
		}, "amount", "cost", "income");
	}

	/** Funds redeemed: amount received against the cost of the shares redeemed; volume is the shares. */
	static Reply redeems(Req req) throws IOException {
		return pnlReply(req, "redeems", p -> p.redeemedShares > 0, p -> {
			Map<String, Object> r = pnlRow(p, p.redeemed, p.redeemedCost, p.redeemed - p.redeemedCost);
			r.put("volume", money(p.redeemedShares));
			r.put("yield", percent(p.redeemed - p.redeemedCost, p.redeemedCost));
			return r;
		}, "amount", "cost", "income");
	}

	/** Every fund held or redeemed: both together; volume is the yield on held and redeemed cost. */
	static Reply alls(Req req) throws IOException {
		return pnlReply(req, "alls", p -> true, p -> {
			double income = p.value - p.cost + p.redeemed - p.redeemedCost;
			Map<String, Object> r = pnlRow(p, p.value, p.cost, income);
			r.put("reamount", money(p.redeemed));
			r.put("redeemcost", money(p.redeemedCost));
			r.put("fee", money(p.fees));
			r.put("volume", percent(income, p.cost + p.redeemedCost));
			r.put("yield", r.get("volume"));
			return r;
		}, "amount", "cost", "income", "reamount", "redeemcost", "fee");
	}

	/** {"status","funds":[{fundcode,fundname}]} of the funds named in the given column of the rows. */
	static Reply fundsOf(Req req, List<String[]> rows, int column) throws IOException {
		Reply refused = unknownAccount(req);
		if (refused != null) {
			return refused;
		}
		Map<String, String[]> funds = fundTable();
		Map<String, Object> seen = new TreeMap<>();
		for (String[] r : rows) {
			String code = r[column];
			seen.put(code, Map.of("fundcode", code, "fundname", funds.get(code)[0]));
		}
		return reply("0000", "成功", "funds", new ArrayList<>(seen.values()));
	}

	/** Rows dated within begin..end (inclusive) of the fund asked ("*" for all), newest first, one page of them. */
	static Reply page(Req req, String key, List<Map<String, Object>> rows, String dateKey) throws IOException {
		Reply refused = unknownAccount(req);
		if (refused != null) {
			return refused;
		}
		LocalDate begin = date(req.param("begin")), end = date(req.param("end"));
		if (begin == null || end == null) {
			return reply("2000", "日期格式有误");
		}
		List<Map<String, Object>> hits = rows.stream()
				.filter(r -> !date((String) r.get(dateKey)).isBefore(begin) && !date((String) r.get(dateKey)).isAfter(end))
				.filter(r -> "*".equals(req.param("fundcode")) || req.param("fundcode").equals(r.get("fundcode")))
				.sorted(Comparator.comparing((Map<String, Object> r) -> (String) r.get(dateKey)).reversed()).toList();
		int pages = (hits.size() + PAGE_SIZE - 1) / PAGE_SIZE;
		int pageNo;
		try {
			pageNo = Integer.parseInt(req.param("pageno"));
		} catch (NumberFormatException e) {
			pageNo = 1;
		}
		if (hits.isEmpty() || pageNo < 1 || pageNo > pages) {
			return reply("3000", "未检索到记录");
		}
		List<Object> pageRows = new ArrayList<>();
		for (Map<String, Object> r : hits.subList((pageNo - 1) * PAGE_SIZE, Math.min(hits.size(), pageNo * PAGE_SIZE))) {
			r.remove("fundcode");
			pageRows.add(r);
		}
		Map<String, Object> paging = Map.of("pageno", String.valueOf(pageNo), "rowcount", String.valueOf(hits.size()),
				"totalpages", String.valueOf(pages));
		return reply("0000", "成功", key, pageRows, "paging", paging);
	}

	static Reply affirms(Req req) throws IOException {
		Map<String, String[]> funds = fundTable();
		List<Map<String, Object>> rows = new ArrayList<>();
		for (String[] t : trades(req)) {
			Map<String, Object> r = new LinkedHashMap<>();
			r.put("fundcode", t[3]);
			r.put("businessname", t[5]);
			r.put("trustdate", daysAgo(t[1]));
			r.put("affirmdate", daysAgo(t[2]));
			r.put("fundname", funds.get(t[3])[0]);
			r.put("orgname", agentName(t[4]));
			r.put("trustamount", t[6]);
			r.put("tradeamount", t[7]);
			r.put("fundnav", t[9]);
			r.put("tradefee", t[10]);
			rows.add(r);
		}
		return page(req, "affirms", rows, "affirmdate");
	}

	/** Cash dividends pay out the total; reinvested ones buy shares at the reinvest NAV. */
	static Reply distPage(Req req) throws IOException {
		Map<String, String[]> funds = fundTable();
		List<Map<String, Object>> rows = new ArrayList<>();
		for (String[] d : dists(req)) {
			double total = Double.parseDouble(d[4]) * Double.parseDouble(d[5]);
			boolean reinvest = "红利再投资".equals(d[6]);
			Map<String, Object> r = new LinkedHashMap<>();
			r.put("fundcode", d[2]);
			r.put("affirmdate", daysAgo(d[1]));
			r.put("fundname", funds.get(d[2])[0]);
			r.put("orgname", agentName(d[3]));
			r.put("disttype", d[6]);
			r.put("disttotal", money(total));
			r.put("bonusshares", money(reinvest ? total / Double.parseDouble(d[7]) : 0));
			r.put("distamount", money(reinvest ? 0 : total));
			r.put("distnav", d[7]);
			r.put("distmoney", money(total));
			rows.add(r);
		}
		return page(req, "dists", rows, "affirmdate");
	}
}
