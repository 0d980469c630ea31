package stubs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;


import stubs.StubServer.Reply;
import stubs.StubServer.Req;

/**
 * Today-AMC: news channels and articles with their pictures, about pages, lectures by city, prize
 * activities; and the two weibo relays that the share screens call (their pages, login code and
 * forwarding), which keep the pending shares in memory.
 */
final class NewsApi {

	static final int CHAIRS_PER_PAGE = 5;

	/** Pending weibo shares by token: the text to post and, once logged in, the login code. */
	static final Map<String, String[]> SHARES = new ConcurrentHashMap<>();
	static final AtomicInteger TOKENS = new AtomicInteger();

	static void register(Map<String, StubServer.Route> routes) {
		routes.put("/getTodayNews.hx", NewsApi::todayNews);
		routes.put("/getTodayNewsDetail.hx", NewsApi::todayNewsDetail);
		routes.put("/newsimage.hx", NewsApi::image);
		routes.put("/getRegardInfo.hx", NewsApi::regard);
		routes.put("/getCitiesForAct.hx", NewsApi::cities);
		routes.put("/getChairs.hx", NewsApi::chairs);
		routes.put("/getChairDetail.hx", req -> detail(req, "lectures.tsv", "chairid", 4));
		routes.put("/getActivies.hx", NewsApi::activities);
		routes.put("/getActivityDetail.hx", req -> detail(req, "activities.tsv", "activityid", 3));
		// weibo relays (context /transpond)
		routes.put("/getSina", req -> startShare(req, "/sinaLogin"));
		routes.put("/gqu", req -> startShare(req, "/qqLogin"));
		routes.put("/sinaLogin", NewsApi::sinaLogin);
		routes.put("/tran", NewsApi::sinaForward);
		routes.put("/qqLogin", NewsApi::qqLogin);
		routes.put("/qqSend", NewsApi::qqSend);
	}

	/** todaynews.tsv rows of one channel, each as {id, date, source, link, title, paragraph...}. */
	static List<String[]> articles(String channel) throws IOException {
		List<String[]> out = new ArrayList<>();
		for (String[] row : StubServer.tsv("todaynews.tsv")) {
			if (channel == null || channel.equals(row[0])) {
				out.add(article(row));
			}
		}
		return out;
	}

	/** A row without a title takes title and paragraphs from the headline of news.tsv with its id. */
	static String[] article(String[] row) throws IOException {
		if (row.length > 5) {
			return java.util.Arrays.copyOfRange(row, 1, row.length);
		}
		for (String[] headline : StubServer.tsv("news.tsv")) {
			if (headline[0].equals(row[1])) {
				List<String> a = new ArrayList<>(List.of(row[1], row[2], row[3], row[4]));
				a.addAll(List.of(headline).subList(2, headline.length));
				return a.toArray(new String[0]);
			}
		}
		throw new IOException("todaynews.tsv: no headline " + row[1] + " in news.tsv");
	}

	/**
	 * Page `pageno` (from 1) of a channel, `pageSize` a page; every page of channel 01 begins with the
	 * channel's newest article, whose picture heads the list, and holds `pageSize - 1` of the others.
	 */
	static Reply todayNews(Req req) throws IOException {
		String channel = req.param("chanelcode").isEmpty() ? "01" : req.param("chanelcode");
		List<String[]> all = articles(channel);
		List<String[]> rows = new ArrayList<>("01".equals(channel) && !all.isEmpty() ? List.<String[]>of(all.remove(0)) : List.<String[]>of());
		int size = Math.max(1, number(req.param("pageSize"), 10) - rows.size());
		int total = Math.max(1, (all.size() + size - 1) / size);
		int page = Math.min(Math.max(1, number(req.param("pageno"), 1)), total);
		rows.addAll(all.subList((page - 1) * size, Math.min(all.size(), page * size)));
		List<Object> context = new ArrayList<>();
		for (String[] a : rows) {
			Map<String, Object> item = new LinkedHashMap<>();
			item.put("id", a[0]);
			item.put("title", a[4]);
			item.put("url", req.base + "/getTodayNewsDetail.hx?id=" + a[0]);
			item.put("date", a[1]);
			item.put("source", a[2]);
			item.put("image", req.base + "/newsimage.hx?id=" + a[0]);
			context.add(item);
		}
		Map<String, Object> out = new LinkedHashMap<>();
		out.put("status", HomeApi.ok());
		out.put("context", context);
		out.put("paging", Map.of("pageno", String.valueOf(page), "totalpage", String.valueOf(total),
				"rowcount", String.valueOf(all.size())));
		return Reply.json(out);
	}

	static int number(String s, int otherwise) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}

	/** The article page: picture (linked to the full image), paragraphs, link to the source. */
	static Reply todayNewsDetail(Req req) throws IOException {
		for (String[] a : articles(null)) {
			if (a[0].equals(req.param("id"))) {
				String img = req.base + "/newsimage.hx?id=" + a[0];
				StringBuilder body = new StringBuilder("<h2>" + StubServer.esc(a[4]) + "</h2>\n<p>" + a[1] + " 来源：" + StubServer.esc(a[2]) + "</p>\n")
						.append("<p><a href=\"").append(img).append("\"><img src=\"").append(img).append("\" width=\"100%\"></a></p>\n");
				paragraphs(body, a, 5);
				body.append("<p><a href=\"").append(StubServer.esc(a[3])).append("\">阅读原文</a></p>\n");
				return Reply.html(200, HomeApi.page(a[4], body.toString(), !"light".equals(req.param("model"))));
			}
		}
		return Reply.html(404, HomeApi.page("资讯不存在", "<p>没有编号为 " + StubServer.esc(req.param("id")) + " 的资讯。</p>\n", false));
	}

	/** Paragraphs from column `from`; "tel:number" becomes a call link the app's pages handle. */
	static void paragraphs(StringBuilder body, String[] row, int from) {
		paragraphs(body, row, from, "fgml://tel?phone=");
	}

	/** The same, with the call link's address before the number. */
	static void paragraphs(StringBuilder body, String[] row, int from, String call) {
		for (int i = from; i < row.length; i++) {
			if (row[i].startsWith("tel:")) {
				String no = row[i].substring(4);
				body.append("<p><a href=\"").append(call).append(no).append("\">").append(no).append("</a></p>\n");
			} else {
				body.append("<p>").append(StubServer.esc(row[i])).append("</p>\n");
			}
		}
	}

	/** The article's picture: a PNG in a colour made from the id, its size from the title's length. */
	static Reply image(Req req) throws IOException {
		for (String[] a : articles(null)) {
			if (a[0].equals(req.param("id"))) {
				return Reply.png(40 + 8 * a[4].length(), 120, 0x1e5aa8 ^ (a[0].hashCode() * 0x9e3779 & 0xffffff));
			}
		}
		return Reply.text(404, "no image " + req.param("id"));
	}

	/** One about page (subchanel 0..4) of regard.tsv. */
	static Reply regard(Req req) throws IOException {
		for (String[] row : StubServer.tsv("regard.tsv")) {
			if (row[0].equals(req.param("subchanel"))) {
				StringBuilder body = new StringBuilder("<h2>" + StubServer.esc(row[1]) + "</h2>\n");
				paragraphs(body, row, 2);
				return Reply.html(200, HomeApi.page(row[1], body.toString(), !"light".equals(req.param("model"))));
			}
		}
		return Reply.html(404, HomeApi.page("页面不存在", "<p>没有这个栏目。</p>\n", false));
	}

	static Reply cities(Req req) throws IOException {
		List<Object> cities = new ArrayList<>();
		for (String[] row : StubServer.tsv("cities.tsv")) {
			cities.add(Map.of("cityno", row[0], "citynamecn", row[1], "citynameen", row[2]));
		}
		Map<String, Object> out = new LinkedHashMap<>();
		out.put("status", HomeApi.ok());
		out.put("cities", cities);
		return Reply.json(out);
	}

	/** Lectures of a city (cityno 0: all cities), five a page; a city without any answers 3000. */
	static Reply chairs(Req req) throws IOException {
		String city = req.param("cityno");
		List<String[]> rows = new ArrayList<>();
		for (String[] row : StubServer.tsv("lectures.tsv")) {
			if ("0".equals(city) || row[1].equals(city)) {
				rows.add(row);
			}
		}
		if (rows.isEmpty()) {
			return Reply.json(Map.of("status", status("3000", "该城市近期没有理财讲座")));
		}
		return paged(req, rows, "chairs", "chairid", "/getChairDetail.hx", 2);
	}

	static Reply activities(Req req) throws IOException {
		return paged(req, StubServer.tsv("activities.tsv"), "activies", "activityid", "/getActivityDetail.hx", 1);
	}

	/** Page `pageno` of rows {id, ..., title at `titleAt`, subtitle after it}. */
	static Reply paged(Req req, List<String[]> rows, String listName, String idName, String detail, int titleAt) {
		int total = (rows.size() + CHAIRS_PER_PAGE - 1) / CHAIRS_PER_PAGE;
		int page = Math.min(Math.max(1, number(req.param("pageno"), 1)), total);
		List<Object> list = new ArrayList<>();
		for (String[] row : rows.subList((page - 1) * CHAIRS_PER_PAGE, Math.min(rows.size(), page * CHAIRS_PER_PAGE))) {
			Map<String, Object> item = new LinkedHashMap<>();
			item.put(idName, row[0]);
			item.put("title", row[titleAt]);
			item.put("subtitle", row[titleAt + 1]);
			item.put("detailurl", req.base + detail + "?" + idName + "=" + row[0]);
			list.add(item);
		}
		Map<String, Object> out = new LinkedHashMap<>();
		out.put("status", HomeApi.ok());
		out.put(listName, list);
		out.put("paging", Map.of("pageno", String.valueOf(page), "totalpages", String.valueOf(total),
				"rowcount", String.valueOf(rows.size())));
		return Reply.json(out);
	}

	static Map<String, Object> status(String code, String msg) {
		Map<String, Object> status = new LinkedHashMap<>();
		status.put("respCode", code);
		status.put("respMsg", msg);
		return status;
	}

	/** The page of one lecture or activity; paragraphs start at column `from`. */
	static Reply detail(Req req, String file, String idName, int from) throws IOException {
		for (String[] row : StubServer.tsv(file)) {
			if (row[0].equals(req.param(idName))) {
				String title = row[from - 2];
				StringBuilder body = new StringBuilder("<h2>" + StubServer.esc(title) + "</h2>\n<p>" + StubServer.esc(row[from - 1]) + "</p>\n");
				paragraphs(body, row, from);
				return Reply.html(200, HomeApi.page(title, body.toString(), !"light".equals(req.param("model"))));
			}
		}
		return Reply.html(404, HomeApi.page("页面不存在", "<p>没有编号为 " + StubServer.esc(req.param(idName)) + " 的内容。</p>\n", false));
	}

	/** A relay takes the text to share and answers with the address of its weibo login page for it. */
	static Reply startShare(Req req, String loginPage) {
		if (req.param("body").isEmpty()) {
			return Reply.text(400, "body missing");
		}
		String token = "t" + TOKENS.incrementAndGet();
		SHARES.put(token, new String[] { req.param("body"), null });
		return Reply.text(200, req.base + loginPage + "?token=" + token);
	}

	/** Sina: the login form; after a login (user and password given) the page shows the code to type in the app. */
	static Reply sinaLogin(Req req) {
		String[] share = SHARES.get(req.param("token"));
		if (share == null) {
			return Reply.html(404, HomeApi.page("新浪微博", "<p>分享已失效，请重新分享。</p>\n", false));
		}
		String body = "<p>将要分享：" + StubServer.esc(share[0]) + "</p>\n";
		if (req.param("user").isEmpty() || req.param("password").isEmpty()) {
			body += "<form action=\"sinaLogin\" method=\"post\"><input type=\"hidden\" name=\"token\" value=\"" + req.param("token")
					+ "\">账号<input name=\"user\"> 密码<input name=\"password\" type=\"password\"><input type=\"submit\" value=\"登录\"></form>\n";
		} else {
			share[1] = String.valueOf(100000 + Math.floorMod((req.param("user") + req.param("token")).hashCode(), 900000));
			body += "<p>登录成功，验证码：<b id=\"code\">" + share[1] + "</b></p>\n";
		}
		return Reply.html(200, HomeApi.page("新浪微博", body, false));
	}

	/** Sina: forwards the share when the code matches the one shown at login; "0" on success, "1" otherwise. */
	static Reply sinaForward(Req req) {
		String[] share = SHARES.get(req.param("token"));
		if (share == null || share[1] == null || !share[1].equals(req.param("code"))) {
			return Reply.text(200, "1");
		}
		SHARES.remove(req.param("token"));
		return Reply.text(200, "0");
	}

	/** Tengxun: the authorise page; its button is an app:// link carrying the address that posts the share. */
	static Reply qqLogin(Req req) {
		String[] share = SHARES.get(req.param("token"));
		if (share == null) {
			return Reply.html(404, HomeApi.page("腾讯微博", "<p>分享已失效，请重新分享。</p>\n", false));
		}
		String send = req.base + "/qqSend?token=" + req.param("token");
		return Reply.html(200, HomeApi.page("腾讯微博", "<p>将要分享：" + StubServer.esc(share[0]) + "</p>\n<p><a href=\"app://request?href="
				+ send + "\">授权并转发</a></p>\n", false));
	}

	/** Tengxun: posts a pending share once; "0" on success, "1" for an unknown or used token. */
	static Reply qqSend(Req req) {
		return Reply.text(200, SHARES.remove(req.param("token")) != null ? "0" : "1");
	}
}
