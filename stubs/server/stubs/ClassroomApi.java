package stubs;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import stubs.StubServer.Reply;
import stubs.StubServer.Req;

/**
 * The financial class: fund knowledge and trading guide articles by category and by keyword, the
 * investment manual, investors' stories, comics frame by frame, and the short films with their
 * covers and video files.
 */
final class ClassroomApi {

	static final int PER_PAGE = 5;

	static void register(Map<String, StubServer.Route> routes) {
		routes.put("/getKnowledgeType.hx", ClassroomApi::knowledgeTypes);
		routes.put("/getKnowledge.hx", ClassroomApi::knowledge);
		routes.put("/getKnowledgeDetail.hx", req -> article(req, "knowledge.tsv", 3, 4));
		routes.put("/getManual.hx", req -> paged(req, rowsOfTab("manual.tsv", req.param("tab")), "manual",
				row -> item(req, row[1], row[2], row[3], "/getManualDetail.hx")));
		routes.put("/getManualDetail.hx", req -> article(req, "manual.tsv", 1, 2));
		routes.put("/getStory.hx", req -> paged(req, StubServer.tsv("stories.tsv"), "story",
				row -> item(req, row[0], row[1], row[2], "/getStoryDetail.hx")));
		routes.put("/getStoryDetail.hx", req -> article(req, "stories.tsv", 0, 1));
		routes.put("/getComic.hx", req -> paged(req, StubServer.tsv("comics.tsv"), "comic",
				row -> Map.of("id", row[0], "title", row[1], "intro", row[2], "image", frameUrl(req, row[0], 1))));
		routes.put("/getComicDetail.hx", ClassroomApi::comicFrame);
		routes.put("/comicimage.hx", ClassroomApi::comicImage);
		routes.put("/getVideo.hx", ClassroomApi::videos);
		routes.put("/videocover.hx", ClassroomApi::videoCover);
		routes.put("/video.hx", ClassroomApi::video);
	}

	static List<String[]> rowsOfTab(String file, String tab) throws IOException {
		List<String[]> rows = new ArrayList<>();
		for (String[] row : StubServer.tsv(file)) {
			if (row[0].equals(tab)) {
				rows.add(row);
			}
		}
		return rows;
	}

	static Map<String, Object> answer(String listName, Object list) {
		Map<String, Object> out = new LinkedHashMap<>();
		out.put("status", HomeApi.ok());
		out.put(listName, list);
		return out;
	}

	/** The categories of a tab, in the order of their first article. */
	static Reply knowledgeTypes(Req req) throws IOException {
		Map<String, Object> types = new LinkedHashMap<>();
		for (String[] row : rowsOfTab("knowledge.tsv", req.param("tab"))) {
			types.putIfAbsent(row[1], Map.of("typeid", row[1], "title", row[2]));
		}
		if (types.isEmpty()) {
			return Reply.json(Map.of("status", NewsApi.status("3000", "暂无分类")));
		}
		return Reply.json(answer("knowledgetype", new ArrayList<>(types.values())));
	}

	/**
	 * The articles of a tab: of one category when typeid is given, and only those whose title or
	 * text hold the keyword when one is given; a keyword that finds none answers 3000.
	 */
	static Reply knowledge(Req req) throws IOException {
		String type = req.param("typeid"), keyword = req.param("keyword");
		List<Object> list = new ArrayList<>();
		for (String[] row : rowsOfTab("knowledge.tsv", req.param("tab"))) {
			String text = String.join("\n", List.of(row).subList(4, row.length));
			if ((type.isEmpty() || type.equals(row[1])) && text.contains(keyword)) {
				list.add(item(req, row[3], row[4], row[5], "/getKnowledgeDetail.hx"));
			}
		}
		if (list.isEmpty() && !keyword.isEmpty()) {
			return Reply.json(Map.of("status", NewsApi.status("3000", "没有找到含“" + keyword + "”的内容")));
		}
		return Reply.json(answer("knowledge", list));
	}

	static Map<String, Object> item(Req req, String id, String title, String subtitle, String detail) {
		Map<String, Object> item = new LinkedHashMap<>();
		item.put("id", id);
		item.put("title", title);
		item.put("subtitle", subtitle);
		item.put("url", req.base + detail + "?id=" + id);
		return item;
	}

	/** Page `pageno` of the rows, PER_PAGE a page, each row made an item of the list. */
	static Reply paged(Req req, List<String[]> rows, String listName, Function<String[], Object> toItem) {
		int total = Math.max(1, (rows.size() + PER_PAGE - 1) / PER_PAGE);
		int page = Math.min(Math.max(1, NewsApi.number(req.param("pageno"), 1)), total);
		List<Object> list = new ArrayList<>();
		for (String[] row : rows.subList(Math.min(rows.size(), (page - 1) * PER_PAGE), Math.min(rows.size(), page * PER_PAGE))) {
			list.add(toItem.apply(row));
		}
		Map<String, Object> out = answer(listName, list);
		out.put("paging", Map.of("pageno", String.valueOf(page), "totalpages", String.valueOf(total),
				"rowcount", String.valueOf(rows.size())));
		return Reply.json(out);
	}

	/** The page of one row of `file` whose id is in column `idAt`; title after it, paragraphs from `from`. */
	static Reply article(Req req, String file, int idAt, int titleAt) throws IOException {
		for (String[] row : StubServer.tsv(file)) {
			if (row[idAt].equals(req.param("id"))) {
				StringBuilder body = new StringBuilder("<h2>" + StubServer.esc(row[titleAt]) + "</h2>\n");
				NewsApi.paragraphs(body, row, titleAt + 2);
				return Reply.html(200, HomeApi.page(row[titleAt], body.toString(), !"light".equals(req.param("model"))));
			}
		}
		return Reply.html(404, HomeApi.page("页面不存在", "<p>没有编号为 " + StubServer.esc(req.param("id")) + " 的内容。</p>\n", false));
	}

	static String[] comic(String id) throws IOException {
		for (String[] row : StubServer.tsv("comics.tsv")) {
			if (row[0].equals(id)) {
				return row;
			}
		}
		return null;
	}

	/** Frame `pageno` of a comic: its picture's address, paged over the comic's frames. */
	static Reply comicFrame(Req req) throws IOException {
		String[] row = comic(req.param("id"));
		if (row == null) {
			return Reply.json(Map.of("status", NewsApi.status("3000", "该漫画不存在")));
		}
		int frames = Integer.parseInt(row[3]);
		int frame = Math.min(Math.max(1, NewsApi.number(req.param("pageno"), 1)), frames);
		Map<String, Object> out = answer("comic", List.of(Map.of("id", row[0], "title", row[1], "image", frameUrl(req, row[0], frame))));
		out.put("paging", Map.of("pageno", String.valueOf(frame), "totalpages", String.valueOf(frames),
				"rowcount", String.valueOf(frames)));
		return Reply.json(out);
	}

	/** A frame's picture's address; it ends in a file name, as the favourites tell a picture by its extension. */
	static String frameUrl(Req req, String id, int frame) {
		return req.base + "/comicimage.hx?id=" + id + "&frame=" + frame + "&name=comic" + id + "_" + frame + ".png";
	}

	/** A frame's picture: a colour of the comic's own, lighter frame by frame. */
	static Reply comicImage(Req req) throws IOException {
		String[] row = comic(req.param("id"));
		int frame = NewsApi.number(req.param("frame"), 0);
		if (row == null || frame < 1 || frame > Integer.parseInt(row[3])) {
			return Reply.text(404, "no frame " + req.param("frame") + " of comic " + req.param("id"));
		}
		return Reply.png(120, 90, (row[0].hashCode() * 0x9e3779 & 0x7f7f7f) + frame * 0x202020);
	}

	/** videos.tsv rows: id, title, length, video file in the data folder. */
	static Reply videos(Req req) throws IOException {
		List<Object> list = new ArrayList<>();
		for (String[] row : StubServer.tsv("videos.tsv")) {
			Map<String, Object> item = new LinkedHashMap<>();
			item.put("title", row[1]);
			item.put("length", row[2]);
			item.put("size", String.format("%.1fKB", Files.size(StubServer.data.resolve(row[3])) / 1024.0));
			// the app cuts the last three characters and appends its own width and height
			item.put("image", req.base + "/videocover.hx?id=" + row[0] + "&w=000");
			item.put("video", req.base + "/video.hx?id=" + row[0]);
			list.add(item);
		}
		return Reply.json(answer("video", list));
	}

	static Reply videoCover(Req req) throws IOException {
		int w = NewsApi.number(req.param("w"), 0), h = NewsApi.number(req.param("h"), 0);
		if (w < 1 || h < 1 || w > 2000 || h > 2000) {
			return Reply.text(400, "bad size");
		}
		return Reply.png(w, h, 0x204080 ^ (req.param("id").hashCode() * 0x9e3779 & 0xffffff));
	}

	static Reply video(Req req) throws IOException {
		for (String[] row : StubServer.tsv("videos.tsv")) {
			if (row[0].equals(req.param("id"))) {
				Path file = StubServer.data.resolve(row[3]);
				return new Reply(200, "video/mp4", Files.readAllBytes(file));
			}
		}
		return Reply.text(404, "no video " + req.param("id"));
	}
}
