package stubs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import stubs.StubServer.Reply;
import stubs.StubServer.Req;

/** Calls made at start-up and on the home screen: update check, headlines, wallet link. */
final class HomeApi {

	static void register(Map<String, StubServer.Route> routes) {
		routes.put("/upgrade.json", HomeApi::upgrade);
		routes.put("/getNews.hx", HomeApi::news);
		routes.put("/getNewsDetail.hx", HomeApi::newsDetail);
		routes.put("/getAmchuobiURLAction.hx", HomeApi::walletLink);
	}

	/** {"info":{"state","tip","url"}} from Appver against the newest and oldest allowed versions in upgrade.properties. */
	static Reply upgrade(Req req) throws IOException {
		Properties p = StubServer.props("upgrade.properties");
		String newest = p.getProperty("newest");
		int[] app = version(req.param("Appver"));
		String state;
		if (app != null && compare(app, version(newest)) >= 0) {
			state = "noupgrade";
		} else if (app != null && compare(app, version(p.getProperty("oldest"))) >= 0) {
			state = "recommend";
		} else {
			state = "force";
		}
		Map<String, Object> info = new LinkedHashMap<>();
		info.put("state", state);
		info.put("tip", p.getProperty("tip." + state, "").replace("{newest}", newest));
		info.put("url", p.getProperty("url"));
		return Reply.json(Map.of("info", info));
	}

	/** "3.10.1" -> {3, 10, 1}; null when empty or not all numeric. */
	static int[] version(String v) {
		if (v == null || v.isBlank()) {
			return null;
		}
		String[] parts = v.trim().split("\\.");
		int[] n = new int[parts.length];
		try {
			for (int i = 0; i < parts.length; i++) {
				n[i] = Integer.parseInt(parts[i].trim());
			}
		} catch (NumberFormatException e) {
			return null;
		}
		return n;
	}

	/** Compares part by part; missing parts count as 0. */
	static int compare(int[] a, int[] b) {
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			int x = i < a.length ? a[i] : 0;
			int y = i < b.length ? b[i] : 0;
			if (x != y) {
				return Integer.compare(x, y);
			}
		}
		return 0;
	}

	/** news.tsv rows: id, type, title, then one column per body paragraph. */
	static Reply news(Req req) throws IOException {
		List<Object> list = new ArrayList<>();
		for (String[] row : StubServer.tsv("news.tsv")) {
			Map<String, Object> item = new LinkedHashMap<>();
			item.put("newsid", row[0]);
			item.put("title", row[2]);
			item.put("detailurl", req.base + "/getNewsDetail.hx?newsid=" + row[0]);
			item.put("type", row[1]);
			list.add(item);
		}
		Map<String, Object> out = new LinkedHashMap<>();
		out.put("status", ok());
		out.put("news", list);
		return Reply.json(out);
	}

	static Map<String, Object> ok() {
		Map<String, Object> status = new LinkedHashMap<>();
		status.put("respCode", "0000");
		status.put("respMsg", "成功");
		return status;
	}

	/** The page of one headline; model=light leaves out the header and footer. */
	static Reply newsDetail(Req req) throws IOException {
		for (String[] row : StubServer.tsv("news.tsv")) {
			if (row[0].equals(req.param("newsid"))) {
				StringBuilder body = new StringBuilder("<h2>" + StubServer.esc(row[2]) + "</h2>\n");
				for (int i = 3; i < row.length; i++) {
					body.append("<p>").append(StubServer.esc(row[i])).append("</p>\n");
				}
				boolean light = "light".equals(req.param("model"));
				return Reply.html(200, page(row[2], body.toString(), !light));
			}
		}
		return Reply.html(404, page("资讯不存在", "<p>没有编号为 " + StubServer.esc(req.param("newsid")) + " 的资讯。</p>\n", false));
	}

	/** The partner wallet download page named in wallet.properties, echoing the client's version and model. */
	static Reply walletLink(Req req) throws IOException {
		Properties p = StubServer.props("wallet.properties");
		String name = StubServer.esc(p.getProperty("name"));
		String body = "<h2>" + name + "</h2>\n"
				+ "<p><a href=\"" + StubServer.esc(p.getProperty("url")) + "\">下载" + name + "客户端</a></p>\n"
				+ "<p>您的客户端版本：" + StubServer.esc(req.param("_ver")) + "</p>\n"
				+ "<p>您的手机型号：" + StubServer.esc(req.param("_mt")) + "</p>\n";
		return Reply.html(200, page(p.getProperty("name"), body, false));
	}

	static String page(String title, String body, boolean chrome) {
		return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
				+ "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
				+ "<title>" + StubServer.esc(title) + "</title></head>\n<body>\n"
				+ (chrome ? "<div class=\"header\">基金资讯</div>\n" : "")
				+ body
				+ (chrome ? "<div class=\"footer\">投资有风险，入市需谨慎</div>\n" : "")
				+ "</body></html>\n";
	}
}
