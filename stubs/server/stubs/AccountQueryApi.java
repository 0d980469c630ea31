package stubs;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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

	static Reply reply(String code, String msg, String key, Object value) {
		Map<String, Object> out = new LinkedHashMap<>();
		out.put("status", status(code, msg));
		out.put(key, value);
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
}
