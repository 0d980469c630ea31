package stubs;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;

import stubs.StubServer.Reply;
import stubs.StubServer.Req;

/**
 * Fund trading core: the login key, sign in and out, the online-trading agreement. It
 * keeps the trading sessions by tradeAccountNo; later trading areas register their own routes
 * and use {@link #session}, {@link #signed}, {@link #reply} and {@link #timeout}.
 */
final class TradeApi {

	/** The server's RSA key pair; the app encrypts its login timestamp with the public half. */
	static final KeyPair KEYS = rsaKeys();
	/** Logged-in sessions by tradeAccountNo. */
	static final Map<String, Session> SESSIONS = new ConcurrentHashMap<>();
	/** uuids that got the public key from genVerifyKey.json. */
	static final Set<String> UUIDS = ConcurrentHashMap.newKeySet();
	/** Trade accounts that signed the online-trading agreement while the server runs. */
	static final Set<String> SIGNED = ConcurrentHashMap.newKeySet();
	/** Wrong passwords in a row, by certificate type and number. */
	static final Map<String, Integer> FAILURES = new ConcurrentHashMap<>();
	/** From this many wrong passwords in a row on, the reply asks for the verification code. */
	static final int FAILURES_BEFORE_CODE = 2;
	/** Customer rows opened or changed while the server runs (TradeAccountApi), by tradeAccountNo. */
	static final Map<String, String[]> ROWS = new ConcurrentHashMap<>();
	/** The certificate types' names by code, as the login's type wheel lists them. */
	static final String[] CERT_NAMES = { "身份证", "护照", "军官证", "士兵证", "港澳居民来往内地通行证", "户口本", "其他" };

	/** One row of trade_customers.tsv. */
	static final class Customer {
		final String certType, certNo, password, tradeAccountNo, name, signState, respCode, respMsg,
				amount, fundAccounts, email, mobileNo, postcode, contactAddress;
		final String[] row;

		Customer(String[] r) {
			row = r.clone();
			certType = r[0];
			certNo = r[1];
			password = r[2];
			tradeAccountNo = r[3];
			name = r[4];
			signState = r[5];
			respCode = r[6];
			respMsg = r[7];
			amount = r[8];
			fundAccounts = r[9];
			email = r[10];
			mobileNo = r[11];
			postcode = r[12];
			contactAddress = r[13];
		}
	}

	/** A logged-in customer and the key that signs the session's calls (the login timestamp). */
	static final class Session {
		final Customer customer;
		final String key;

		Session(Customer customer, String key) {
			this.customer = customer;
			this.key = key;
		}
	}

	static void register(Map<String, StubServer.Route> routes) {
		routes.put("/genVerifyKey.json", TradeApi::verifyKey);
		routes.put("/signIn.json", TradeApi::signIn);
		routes.put("/signAgreement.json", TradeApi::signAgreement);
		routes.put("/signOut.json", TradeApi::signOut);
		routes.put("/quickRedeemListValidate.json", TradeApi::quickRedeemListValidate);
		routes.put("/getWorkDay.json", TradeApi::workDay);
		routes.put("/protocalSignIn.jsp", TradeApi::agreementPage);
		for (String page : new String[] { "protocalQuickRedeem.jsp", "protocalPlanRedeem.jsp" }) {
			routes.put("/" + page, req -> TradeAccountApi.protocol(page));
		}
	}

	static KeyPair rsaKeys() {
		try {
			KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
			g.initialize(1024);
			return g.generateKeyPair();
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	static Map<String, Object> status(String code, String msg) {
		Map<String, Object> status = new LinkedHashMap<>();
		status.put("respCode", code);
		status.put("respMsg", msg);
		return status;
	}

	/** {"status":{respCode,respMsg}[,"infobj":infobj]}. */
	static Reply reply(String code, String msg, Object infobj) {
		Map<String, Object> out = new LinkedHashMap<>();
		out.put("status", status(code, msg));
		if (infobj != null) {
			out.put("infobj", infobj);
		}
		return Reply.json(out);
	}

	/** The reply to a call whose session has ended. */
	static Reply timeout() {
		return reply("4003", "登录超时，请重新登录。", null);
	}

	/** The session of the call's tradeAccountNo, or null. */
	static Session session(Req req) {
		return SESSIONS.get(req.param("tradeAccountNo"));
	}

	/**
	 * The session of a signed call, or null when there is none or the mac does not match: mac is
	 * the upper-case MD5 of "tradeAccountNo=N&f1=v1&f2=v2…&time=T|key", the fields in the order
	 * the app signs them and key the session's login timestamp.
	 */
	static Session signed(Req req, String... fields) {
		Session s = session(req);
		if (s == null) {
			return null;
		}
		StringBuilder text = new StringBuilder("tradeAccountNo=").append(s.customer.tradeAccountNo);
		for (String f : fields) {
			text.append('&').append(f).append('=').append(req.param(f));
		}
		text.append("&time=").append(req.param("time")).append('|').append(s.key);
		return md5(text.toString()).equalsIgnoreCase(req.param("mac")) ? s : null;
	}

	static String md5(String s) {
		try {
			return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The customers of trade_customers.tsv, changed and added to by {@link #ROWS}. */
	static List<Customer> customers() throws IOException {
		Map<String, Customer> byNo = new LinkedHashMap<>();
		for (String[] row : StubServer.tsv("trade_customers.tsv")) {
			byNo.put(row[3], new Customer(ROWS.getOrDefault(row[3], row)));
		}
		for (String[] row : ROWS.values()) {
			byNo.putIfAbsent(row[3], new Customer(row));
		}
		return new ArrayList<>(byNo.values());
	}

	/** The device's uuid (a new one when it sends none) and the server's public key. */
	static Reply verifyKey(Req req) {
		String uuid = req.param("uuid").isEmpty() ? UUID.randomUUID().toString() : req.param("uuid");
		UUIDS.add(uuid);
		Map<String, Object> info = new LinkedHashMap<>();
		info.put("uuid", uuid);
		info.put("pubKey", Base64.getEncoder().encodeToString(KEYS.getPublic().getEncoded()));
		return reply("0000", "成功", info);
	}

	/** Decrypts the mac (the login timestamp), checks certificate and password, opens the session. */
	static Reply signIn(Req req) throws IOException {
		if (!UUIDS.contains(req.param("uuid"))) {
			return timeout();
		}
		String key;
		try {
			// '+' of the unencoded Base64 arrives as a space, a leading one too: untrimmed
			byte[] mac = Base64.getDecoder().decode(req.params.getOrDefault("mac", "").replace(' ', '+'));
			Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			rsa.init(Cipher.DECRYPT_MODE, KEYS.getPrivate());
			key = new String(rsa.doFinal(mac), StandardCharsets.UTF_8);
		} catch (GeneralSecurityException | IllegalArgumentException e) {
			key = "";
		}
		if (!key.matches("\\d+")) {
			return reply("1003", "数据校验失败，请重新登录。", null);
		}
		String who = req.param("certType") + "/" + req.param("certNo");
		Customer c = null;
		for (Customer each : customers()) {
			if (who.equals(each.certType + "/" + each.certNo)) {
				c = each;
			}
		}
		if (c == null || !c.password.equals(req.param("password"))) {
			int failures = FAILURES.merge(who, 1, Integer::sum);
			return failures > FAILURES_BEFORE_CODE
					? reply("2000", "密码错误次数过多，请输入附加码后重新登录。", null)
					: reply("1001", "证件号码或交易密码错误。", null);
		}
		FAILURES.remove(who);
		SESSIONS.put(c.tradeAccountNo, new Session(c, key));
		return reply(c.respCode, c.respMsg, customerInfo(c));
	}

	/** The customer as the app's UserBean reads it. */
	static Map<String, Object> customerInfo(Customer c) {
		Map<String, Object> info = new LinkedHashMap<>();
		info.put("tradeAccountNo", c.tradeAccountNo);
		info.put("name", c.name);
		info.put("amount", c.amount);
		info.put("signState", SIGNED.contains(c.tradeAccountNo) ? "1" : c.signState);
		info.put("certificateType", CERT_NAMES[Integer.parseInt(c.certType)]);
		info.put("certificateNo", c.certNo);
		info.put("email", c.email);
		info.put("mobileNo", c.mobileNo);
		info.put("postcode", c.postcode);
		info.put("contactAddress", c.contactAddress);
		List<Object> accounts = new ArrayList<>();
		for (String a : c.fundAccounts.split(",")) {
			if (!a.isBlank()) {
				Map<String, Object> acc = new LinkedHashMap<>();
				acc.put("fundAccountNo", a.split(":")[0]);
				acc.put("taName", a.split(":")[1]);
				accounts.add(acc);
			}
		}
		info.put("fundAccount", accounts);
		return info;
	}

	static Reply signAgreement(Req req) {
		Session s = session(req);
		if (s == null) {
			return timeout();
		}
		SIGNED.add(s.customer.tradeAccountNo);
		return reply("0000", "签约成功", null);
	}

	static Reply signOut(Req req) {
		return SESSIONS.remove(req.param("tradeAccountNo")) == null ? timeout() : reply("0000", "已退出", null);
	}

	/** Quick redemption is open to every logged-in customer. */
	static Reply quickRedeemListValidate(Req req) {
		return session(req) == null ? timeout() : reply("0000", "成功", null);
	}

	/** Today when it is a weekday, else the next Monday (yyyyMMdd). */
	static Reply workDay(Req req) {
		LocalDate d = LocalDate.now();
		while (d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY) {
			d = d.plusDays(1);
		}
		return reply("0000", "成功", Map.of("workDay", d.format(DateTimeFormatter.ISO_LOCAL_DATE)));
	}

	/** The online-trading agreement, one paragraph a line of trade_agreement.txt. */
	static Reply agreementPage(Req req) throws IOException {
		StringBuilder body = new StringBuilder();
		for (String line : Files.readAllLines(StubServer.data.resolve("trade_agreement.txt"), StandardCharsets.UTF_8)) {
			if (!line.isBlank()) {
				body.append("<p>").append(StubServer.esc(line)).append("</p>\n");
			}
		}
		return Reply.html(200, HomeApi.page("网上交易协议", body.toString(), false));
	}
}
