package stubs;

import java.io.IOException;
import java.math.BigDecimal;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.StubServer.Reply;
import stubs.StubServer.Req;

/**
 * The trading account's life: opening an account online (banks, SMS code, personal data options,
 * checks, the risk questionnaire's score), changing email and mobile, refunding idle cash of the
 * transfer payment accounts, and the trading pages' hints. New and changed customers go into
 * {@link TradeApi#ROWS}, so that they log in through TradeApi's signIn.
 */
final class TradeAccountApi {

	/** An SMS code made by authenticate.json: the phone it went to and whether checkCaptcha.json accepted it. */
	static final class Captcha {
		final String mobileNo, code;
		volatile boolean checked;

		Captcha(String mobileNo, String code) {
			this.mobileNo = mobileNo;
			this.code = code;
		}
	}

	/** SMS codes by captchaSeqNo. */
	static final Map<String, Captcha> CAPTCHAS = new ConcurrentHashMap<>();
	/** The last text message sent to each mobile number (the user's phone, which the tests read). */
	static final Map<String, String> SMS = new ConcurrentHashMap<>();
	/** Payment account balances by tradeAccountNo/trustChannelId, once a refund has changed them. */
	static final Map<String, BigDecimal> BALANCES = new ConcurrentHashMap<>();
	static final SecureRandom RANDOM = new SecureRandom();

	static void register(Map<String, StubServer.Route> routes) {
		routes.put("/selectCanOpenAccountBank.json", TradeAccountApi::banks);
		routes.put("/authenticate.json", TradeAccountApi::authenticate);
		routes.put("/checkCaptcha.json", TradeAccountApi::checkCaptcha);
		routes.put("/getInfos.json", TradeAccountApi::options);
		routes.put("/openAccountValidator.json", TradeAccountApi::validate);
		routes.put("/openAccount.json", TradeAccountApi::openAccount);
		routes.put("/modifyTradeAccount.json", TradeAccountApi::modify);
		routes.put("/accounts.json", TradeAccountApi::accounts);
		routes.put("/refund.json", TradeAccountApi::refund);
		routes.put("/getSuggestsBySuggestNo.json", TradeAccountApi::suggest);
		routes.put("/sms", req -> Reply.text(200, SMS.getOrDefault(req.param("mobileNo"), "")));
		for (String page : new String[] { "InterestsNotified", "ElectronicTrading", "FastEasy", "TransferPayments" }) {
			routes.put("/protocalOpenAccount" + page + ".jsp", req -> protocol("protocalOpenAccount" + page + ".jsp"));
		}
	}

	/** {"status"[,"info":info]}: the opening calls answer in "info". */
	static Reply info(String code, String msg, Object info) {
		Map<String, Object> out = new LinkedHashMap<>();
		out.put("status", TradeApi.status(code, msg));
		if (info != null) {
			out.put("info", info);
		}
		return Reply.json(out);
	}

	/** {"status":0000, key:rows}. */
	static Reply list(String key, List<Object> rows) {
		Map<String, Object> out = new LinkedHashMap<>();
		out.put("status", TradeApi.status("0000", "成功"));
		out.put(key, rows);
		return Reply.json(out);
	}

	static Map<String, Object> item(String value, String name) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("itermValue", value);
		m.put("itermName", name);
		return m;
	}

	/** The banks and, for each, the certificate types it opens accounts for. */
	static Reply banks(Req req) throws IOException {
		List<Object> infos = new ArrayList<>();
		for (String[] b : StubServer.tsv("open_banks.tsv")) {
			Map<String, Object> bank = new LinkedHashMap<>();
			bank.put("showOrder", String.valueOf(infos.size() + 1));
			bank.put("bankCode", b[0]);
			bank.put("bankName", b[1]);
			List<Object> cards = new ArrayList<>();
			for (String c : b[2].split(",")) {
				cards.add(Map.of("cardCode", c.split(":")[0], "cardName", c.split(":")[1]));
			}
			bank.put("cardList", cards);
			infos.add(bank);
		}
		return list("infos", infos);
	}

	/** The first step's fields, checked as the server must: null when they pass, else the refusal. */
	static Reply checkCard(Req req) throws IOException {
		for (String f : new String[] { "bankCode", "bankNo", "realName", "cardCode", "cardNo", "mobileNo" }) {
			if (req.param(f).isEmpty()) {
				return info("1001", "开户信息不完整。", null);
			}
		}
		if (!req.param("mobileNo").matches("1\\d{10}")) {
			return info("1002", "手机号码不正确。", null);
		}
		for (TradeApi.Customer c : TradeApi.customers()) {
			if (c.certType.equals(req.param("cardCode")) && c.certNo.equalsIgnoreCase(req.param("cardNo"))) {
				return info("1004", "该证件已开立交易账户，请直接登录。", null);
			}
		}
		return null;
	}

	/** Makes a six-digit code, keeps it and sends it to the mobile number. */
	static Reply authenticate(Req req) throws IOException {
		Reply refused = checkCard(req);
		if (refused != null) {
			return refused;
		}
		String mobile = req.param("mobileNo");
		String code = String.format("%06d", RANDOM.nextInt(1_000_000));
		String seq = Long.toString(System.nanoTime(), 36);
		CAPTCHAS.put(seq, new Captcha(mobile, code));
		SMS.put(mobile, "您的开户验证码为" + code + "，120秒内有效。");
		return info("0000", "成功", Map.of("captchaSeqNo", seq,
				"prompt", "验证码已发送至手机" + mobile.substring(0, 3) + "****" + mobile.substring(7) + "，请在120秒内输入。"));
	}

	/** Accepts the code kept for captchaSeqNo when it went to the same mobile number. */
	static Reply checkCaptcha(Req req) throws IOException {
		Reply refused = checkCard(req);
		if (refused != null) {
			return refused;
		}
		Captcha c = CAPTCHAS.get(req.param("captchaSeqNo"));
		if (c == null || !c.mobileNo.equals(req.param("mobileNo")) || !c.code.equals(req.param("checkCode"))) {
			return info("1005", "短信验证码错误，请重新输入。", null);
		}
		c.checked = true;
		return info("0000", "成功", null);
	}

	/** The second step's choices: sexes, professions, provinces with their cities. */
	static Reply options(Req req) throws IOException {
		List<Object> sexes = new ArrayList<>(), profs = new ArrayList<>(), provs = new ArrayList<>();
		for (String[] o : StubServer.tsv("open_options.tsv")) {
			Map<String, Object> m = item(o[1], o[2]);
			if ("prov".equals(o[0])) {
				List<Object> cities = new ArrayList<>();
				for (String c : o[3].split(",")) {
					cities.add(item(c.split(":")[0], c.split(":")[1]));
				}
				m.put("cityList", cities);
				provs.add(m);
			} else {
				("sex".equals(o[0]) ? sexes : profs).add(m);
			}
		}
		Map<String, Object> info = new LinkedHashMap<>();
		info.put("sexInfos", sexes);
		info.put("profInfos", profs);
		info.put("provInfos", provs);
		info.put("certificateValidEver", "true");
		return info("0000", "成功", info);
	}

	/** Null when the whole application holds (a checked SMS code, matching six-digit passwords), else the refusal. */
	static Reply checkApplication(Req req) throws IOException {
		Captcha c = CAPTCHAS.get(req.param("captchaSeqNo"));
		if (c == null || !c.checked || !c.mobileNo.equals(req.param("mobileNo"))) {
			return info("1005", "请先通过短信验证。", null);
		}
		Reply refused = checkCard(req);
		if (refused != null) {
			return refused;
		}
		if (!req.param("tradPwd").matches("\\d{6}")) {
			return info("1006", "交易密码应为6位数字。", null);
		}
		if (!req.param("tradPwd").equals(req.param("confirmTradPwd"))) {
			return info("1007", "两次输入的交易密码不一致。", null);
		}
		if (!req.param("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
			return info("1008", "电子邮箱格式不正确。", null);
		}
		return null;
	}

	static Reply validate(Req req) throws IOException {
		Reply refused = checkApplication(req);
		return refused != null ? refused : info("0000", "成功", null);
	}

	/** Scores the questionnaire's answers ({"1":"A",…}), opens the account and gives the risk rank. */
	static Reply openAccount(Req req) throws IOException {
		Reply refused = checkApplication(req);
		if (refused != null) {
			return refused;
		}
		Map<String, String> answers = new LinkedHashMap<>();
		Matcher m = Pattern.compile("\"(\\w+)\"\\s*:\\s*\"(\\w*)\"").matcher(req.param("answers"));
		while (m.find()) {
			answers.put(m.group(1), m.group(2));
		}
		Map<String, Integer> points = new LinkedHashMap<>();
		List<String[]> ranks = new ArrayList<>();
		for (String[] r : StubServer.tsv("risk_survey.tsv")) {
			if ("q".equals(r[0])) {
				points.put(r[1] + r[2], Integer.valueOf(r[3]));
				points.put(r[1], null); // the question itself: unanswered scores nothing, 1009
			} else {
				ranks.add(r);
			}
		}
		int score = 0;
		for (String q : points.keySet()) {
			if (!q.matches("\\d+")) {
				continue;
			}
			Integer p = points.get(q + answers.getOrDefault(q, ""));
			if (p == null) {
				return info("1009", "请回答问卷第" + q + "题。", null);
			}
			score += p;
		}
		String rank = "";
		for (String[] r : ranks) {
			if (score >= Integer.parseInt(r[1])) {
				rank = r[2];
			}
		}
		int last = 0;
		for (TradeApi.Customer c : TradeApi.customers()) {
			last = Math.max(last, Integer.parseInt(c.tradeAccountNo.substring(1)));
		}
		String no = String.format("T%06d", last + 1);
		// the opening agreements were accepted on the first step, so the account counts as signed
		TradeApi.ROWS.put(no, new String[] { req.param("cardCode"), req.param("cardNo"), req.param("tradPwd"), no,
				req.param("realName"), "1", "0000", "登录成功", "0.00", "", req.param("email"), req.param("mobileNo"),
				req.param("zipNo"), req.param("address") });
		CAPTCHAS.remove(req.param("captchaSeqNo"));
		Map<String, Object> info = new LinkedHashMap<>();
		info.put("tradeAccountNo", no);
		info.put("score", String.valueOf(score));
		info.put("riskRearingRank", rank);
		return info("0000", "开户成功", info);
	}

	/** Signed change of email and mobile number; the next login shows them. */
	static Reply modify(Req req) throws IOException {
		TradeApi.Session s = TradeApi.signed(req, "email", "mobileNo");
		if (s == null) {
			return TradeApi.session(req) == null ? TradeApi.timeout() : TradeApi.reply("1003", "数据校验失败。", null);
		}
		if (!req.param("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") || !req.param("mobileNo").matches("1\\d{10}")) {
			return TradeApi.reply("1002", "电子邮件或手机号码不正确。", null);
		}
		for (TradeApi.Customer c : TradeApi.customers()) {
			if (c.tradeAccountNo.equals(s.customer.tradeAccountNo)) {
				String[] row = c.row.clone();
				row[10] = req.param("email");
				row[11] = req.param("mobileNo");
				TradeApi.ROWS.put(c.tradeAccountNo, row);
			}
		}
		QueryApi.accountChange(s.customer.tradeAccountNo, "trade", "修改联系方式");
		return TradeApi.reply("0000", "个人信息修改成功。", null);
	}

	static String money(BigDecimal v) {
		return new DecimalFormat("#,##0.00").format(v);
	}

	/** The customer's transfer payment accounts with their balances: trustChannelId → row. */
	static Map<String, String[]> paymentAccounts(String tradeAccountNo) throws IOException {
		Map<String, String[]> out = new LinkedHashMap<>();
		for (String[] a : StubServer.tsv("trade_payment_accounts.tsv")) {
			if (a[0].equals(tradeAccountNo)) {
				out.put(a[1], a);
			}
		}
		return out;
	}

	static BigDecimal balance(String[] a) {
		return BALANCES.getOrDefault(a[0] + "/" + a[1], new BigDecimal(a[4]));
	}

	/** Adds change to the transfer account's balance: a payment's is negative, its cancel's positive. */
	static void credit(String[] a, BigDecimal change) {
		synchronized (BALANCES) {
			BALANCES.put(a[0] + "/" + a[1], balance(a).add(change));
		}
	}

	static Reply accounts(Req req) throws IOException {
		TradeApi.Session s = TradeApi.session(req);
		if (s == null) {
			return TradeApi.timeout();
		}
		List<Object> infarr = new ArrayList<>();
		for (String[] a : paymentAccounts(s.customer.tradeAccountNo).values()) {
			Map<String, Object> m = new LinkedHashMap<>();
			m.put("trustChannelId", a[1]);
			m.put("trustChannelName", a[2]);
			m.put("bankAccountNo", a[3]);
			m.put("balance", money(balance(a)));
			infarr.add(m);
		}
		return list("infarr", infarr);
	}

	/** Signed refund of an amount of a payment account's balance back to its bank card. */
	static Reply refund(Req req) throws IOException {
		TradeApi.Session s = TradeApi.signed(req, "trustChannelId", "amount");
		if (s == null) {
			return TradeApi.session(req) == null ? TradeApi.timeout() : TradeApi.reply("1003", "数据校验失败。", null);
		}
		String[] a = paymentAccounts(s.customer.tradeAccountNo).get(req.param("trustChannelId"));
		if (a == null) {
			return TradeApi.reply("1001", "没有这个转账账户。", null);
		}
		BigDecimal amount;
		try {
			amount = new BigDecimal(req.param("amount"));
		} catch (NumberFormatException e) {
			return TradeApi.reply("1002", "退款金额不正确。", null);
		}
		synchronized (BALANCES) {
			BigDecimal balance = balance(a);
			if (amount.signum() <= 0 || amount.compareTo(balance) > 0) {
				return TradeApi.reply("1002", "退款金额不能大于账户余额。", null);
			}
			BALANCES.put(a[0] + "/" + a[1], balance.subtract(amount));
		}
		QueryApi.move(a[0], a[1], "return", "退款", money(amount), "", s.customer.name);
		Map<String, Object> info = new LinkedHashMap<>();
		info.put("trustChannelName", a[2]);
		info.put("bankAccountNo", a[3]);
		info.put("amount", money(amount));
		info.put("balance", money(balance(a)));
		return TradeApi.reply("0000", "退款申请已受理，款项将退回您的银行卡。", info);
	}

	/** The hint of a trading page by its suggestNo. */
	static Reply suggest(Req req) throws IOException {
		for (String[] h : StubServer.tsv("trade_suggests.tsv")) {
			if (h[0].equals(req.param("suggestNo"))) {
				return TradeApi.reply("0000", "成功", Map.of("suggestContent", h[1]));
			}
		}
		return TradeApi.reply("3000", "暂无信息", null);
	}

	/** An opening agreement page: title and paragraphs of open_protocols.tsv. */
	static Reply protocol(String page) throws IOException {
		String[] p = StubServer.tsv("open_protocols.tsv").stream().filter(r -> r[0].equals(page)).findFirst().orElse(null);
		if (p == null) {
			return Reply.html(404, HomeApi.page("404", "<p>没有这个页面</p>", false));
		}
		StringBuilder body = new StringBuilder("<h3>").append(StubServer.esc(p[1])).append("</h3>\n");
		for (int i = 2; i < p.length; i++) {
			body.append("<p>").append(StubServer.esc(p[i])).append("</p>\n");
		}
		return Reply.html(200, HomeApi.page(p[1], body.toString(), false));
	}
}
