package stubs;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the stock-quote server of the quotes section, which cannot be had. It speaks the
 * engine's binary protocol on 127.0.0.1:12346, raw over TCP and the same bytes as the body of an
 * HTTP POST on the same port. Securities come from data/quotes.tsv; the watchlist quotes and the
 * chart fields are computed from each security's trading day and the days before it ({@link Day},
 * from data/quotes_minutes.tsv and data/quotes_days.tsv), the K-line fields from its history
 * ({@link QuotesHistory}).
 * <p>
 * Message: '{' field (':' field)* '}'; field: u16 id, u8 type, u8 charset, u16 length (u32 for
 * 2956), body; all little-endian. A reply holds one field, of the same id, per answered request
 * field.
 */
final class QuotesApi {
	static final int PORT = 12346;

	private QuotesApi() {
	}

	/** Starts the quote listener; the quote server has no routes on the HTTP ports. */
	static void register(Map<String, StubServer.Route> routes) throws IOException {
		ServerSocket server;
		try {
			server = new ServerSocket(PORT, 50, InetAddress.getByName("127.0.0.1"));
		} catch (BindException e) {
			return; // an earlier run still listens
		}
		Thread accept = new Thread(() -> {
			while (true) {
				try {
					Socket s = server.accept();
					Thread t = new Thread(() -> talk(s), "quote client");
					t.setDaemon(true);
					t.start();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}, "quote server");
		accept.setDaemon(true);
		accept.start();
		System.out.println("quote server listening on 127.0.0.1:" + PORT);
	}

	/** Serves one connection: raw messages ('{') or HTTP POSTs ('P'), until the peer closes. */
	private static void talk(Socket s) {
		try (s) {
			DataInputStream in = new DataInputStream(s.getInputStream());
			OutputStream out = s.getOutputStream();
			while (true) {
				int first = in.read();
				if (first < 0) {
					return;
				}
				if (first == '{') {
					out.write(answer(in));
				} else if (first == 'P') {
					byte[] body = in.readNBytes(httpBodyLength(in));
					byte[] reply = answer(new DataInputStream(new ByteArrayInputStream(body, 1, body.length - 1)));
					out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/octet-stream\r\nContent-Length: "
							+ reply.length + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
					out.write(reply);
				} else {
					return;
				}
				out.flush();
			}
		} catch (EOFException e) {
			// peer went away mid-message
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** Reads the rest of the request line and the headers; returns Content-Length. */
	private static int httpBodyLength(InputStream in) throws IOException {
		int length = 0;
		String line;
		while (!(line = readLine(in)).isEmpty()) {
			if (line.toLowerCase(Locale.ROOT).startsWith("content-length:")) {
				length = Integer.parseInt(line.substring(15).trim());
			}
		}
		return length;
	}

	private static String readLine(InputStream in) throws IOException {
		StringBuilder b = new StringBuilder();
		int c;
		while ((c = in.read()) >= 0 && c != '\n') {
			if (c != '\r') {
				b.append((char) c);
			}
		}
		if (c < 0) {
			throw new EOFException();
		}
		return b.toString();
	}

	/** Reads the fields of one message (after its '{') and builds the reply message. */
	static byte[] answer(DataInputStream in) throws IOException {
		Map<Integer, byte[]> request = new LinkedHashMap<>();
		while (true) {
			int id = u16(in);
			in.readUnsignedByte(); // type
			in.readUnsignedByte(); // charset
			int len = id == 2956 ? Integer.reverseBytes(in.readInt()) : u16(in);
			request.put(id, in.readNBytes(len));
			int next = in.read();
			if (next == '}') {
				break;
			}
			if (next != ':') {
				throw new IOException("bad message");
			}
		}
		List<Quotes> securities = Quotes.load();
		Out reply = new Out();
		reply.b.write('{');
		boolean firstField = true;
		for (Map.Entry<Integer, byte[]> f : request.entrySet()) {
			byte[] body = field(f.getKey(), new In(f.getValue()), securities);
			if (body == null) {
				continue;
			}
			if (!firstField) {
				reply.b.write(':');
			}
			firstField = false;
			reply.u16(f.getKey());
			reply.u8(0);
			reply.u8(0);
			reply.u16(body.length);
			reply.b.write(body);
		}
		reply.b.write('}');
		// a message with no field would break the client's framing: nothing is sent then
		return firstField ? new byte[0] : reply.b.toByteArray();
	}

	/** The reply body for one request field, or null when the field gets no answer. */
	private static byte[] field(int id, In req, List<Quotes> securities) throws IOException {
		Out o = new Out();
		switch (id) {
		case 1000: // login: version, system id, platform, flag -> this server
			o.u16(1);
			o.str("127.0.0.1:" + PORT);
			o.u16(0);
			o.str(""); // notice
			o.str(""); // newest version
			o.str(""); // update url
			o.u8(0); // upgrade
			o.u8(0);
			o.u8(1); // reviewed
			return o.bytes();
		case 2963: // init: line count, columns, row height
			o.u16(securities.size());
			o.u8(3);
			o.u8(30);
			return o.bytes();
		case 2955: // list quotes: market, mode, codes
			return listQuotes(req, securities);
		case 2943: // search by code digits or pinyin initials
			return search(req.str().trim().toUpperCase(Locale.ROOT), securities);
		case 2207: // heartbeat
			return o.bytes();
		default:
			return chart(id, req, securities);
		}
	}

	/** The fields of the intraday and K-line screens, for the security the request names; else null. */
	private static byte[] chart(int id, In req, List<Quotes> securities) throws IOException {
		if (id != 2939 && id != 2940 && id != 2942 && id != 2204 && id != 2915 && id != 2206 && id != 2941
				&& id != 2917 && id != 2923 && id != 2931 && id != 2957 && id != 2944 && id != 2958 && id != 2918
				&& id != 2919 && id != 2920 && id != 2928 && id != 2933) {
			return null; // 2925, 2946, 2952 are not answered
		}
		Quotes q = Quotes.find(securities, req.str());
		Out o = new Out();
		if (q == null) {
			return o.bytes(); // an empty body: no such code
		}
		Day d = new Day(q);
		int last = d.last();
		int volume = d.cumVolume[d.minutes - 1];
		switch (id) {
		case 2939: // security info
			o.str(q.code);
			o.str(q.name);
			o.u8(q.kind);
			o.u8(q.decimals);
			o.u16(100); // lot
			o.i32(d.preClose);
			o.i32(q.kind == 0 ? 0 : d.preClose * 11 / 10); // limit up
			o.i32(q.kind == 0 ? 0 : d.preClose * 9 / 10); // limit down
			o.i32(q.floatShares * 100); // float shares in lots: the base of 换手
			o.i32(0);
			break;
		case 2940: // snapshot
			o.u8(0);
			o.i32(last);
			o.i32(d.price[0]);
			o.i32(d.high);
			o.i32(d.low);
			o.i32(volume);
			o.i32(scaled(d.amount(d.minutes))); // 10,000 yuan
			o.i32(d.innerVolume);
			o.i32(d.volume[d.minutes - 1]);
			o.i32(0);
			// 量比: the volume a minute against the last five days' (2 dp)
			o.u16((int) (volume * 100L * Day.MINUTES / ((long) d.averageVolume * d.minutes)));
			o.u16(0);
			break;
		case 2942: // the whole minute series: the screen asks again until one reply holds the day
			o.u8(0);
			o.u8(0);
			o.u8(0);
			o.u16(d.minutes); // the points served so far
			o.u16(d.minutes);
			for (int i = 0; i < d.minutes; i++) {
				o.i32(d.time[i]);
				o.i32(d.price[i]);
				o.i32(d.cumVolume[i]);
				o.i32(d.average(i));
			}
			break;
		case 2204: // ten levels: sell5..sell1, buy1..buy5
			o.i32(d.preClose);
			o.u16(10);
			for (int level = 5; level >= -4; level--) {
				o.i32(last + level * d.tick);
				o.i32(d.depth(level));
			}
			break;
		case 2915: // levels 6-10: sell10..sell6, buy6..buy10, after the four totals
			long sells = 0;
			long buys = 0;
			for (int level = 1; level <= 10; level++) {
				sells += d.depth(level);
				buys += d.depth(1 - level);
			}
			o.i32((int) sells);
			o.i32((int) buys);
			o.i32(last + 10 * d.tick);
			o.i32(last - 9 * d.tick);
			o.u16(10);
			for (int level = 10; level >= -9; level--) {
				if (level > 5 || level < -4) {
					o.i32(last + level * d.tick);
					o.i32(d.depth(level));
				}
			}
			break;
		case 2206: // breadth of the stocks of the index's market
			breadth(q, securities, o);
			break;
		case 2941: { // ticks: one per minute, the latest count of them before start
			req.i32();
			int count = Math.min(req.u16(), d.minutes);
			o.u8(0);
			o.i32(0);
			o.u16(count);
			for (int i = d.minutes - count; i < d.minutes; i++) {
				o.i32(d.time[i]);
				o.i32(d.price[i] | (d.up(i) ? 1 << 31 : 0));
				o.i32(d.volume[i]);
			}
			break;
		}
		case 2917: // order queues at buy1 (side 0) and sell1 (side 1), orders in shares
			o.i32(0);
			o.u8(2);
			for (int side = 0; side < 2; side++) {
				int level = side == 0 ? 0 : 1;
				int lots = d.depth(level);
				o.u8(side);
				o.i32(last + level * d.tick);
				o.i32(lots);
				int orders = 3 + (lots % 5);
				o.u16(orders);
				for (int i = 0; i < orders; i++) {
					o.i32((lots / orders + (i == 0 ? lots % orders : 0)) * 100);
				}
			}
			break;
		case 2923: // net flow per minute, the whole day as 2942's: volume signed by the move
			o.u16(d.minutes);
			for (int i = 0; i < d.minutes; i++) {
				int v = d.up(i) ? d.volume[i] : -d.volume[i];
				o.u8(v);
				o.u16(v >> 8);
			}
			break;
		case 2931: // order sizes: a minute of twice the mean volume is super large, 1.5x large
			orderSizes(d, req.u16(), req.u16(), o);
			break;
		case 2957: // selected time: the latest minute
			o.i32(d.time[d.minutes - 1]);
			break;
		case 2944: // K-line bars (u8 period, i32 start, u16 count)
			history(q, d).klines(req.u8(), req.i32(), req.u16(), o);
			break;
		case 2958: // ex-rights events (u8 mode: the client adjusts)
			history(q, d).exRights(o);
			break;
		default: // the daily indicator series 2918, 2919, 2920, 2928, 2933 (i32 start, u16 count)
			history(q, d).indicator(id, req.i32(), req.u16(), o);
		}
		return o.bytes();
	}

	private static QuotesHistory history(Quotes q, Day d) {
		try {
			return new QuotesHistory(q, d);
		} catch (IOException e) {
			throw new java.io.UncheckedIOException(e);
		}
	}

	/** A big number as the client decodes it: bits 31-30 t, bits 29-0 value, worth value << 4t. */
	static int scaled(long v) {
		int t = 0;
		while (v >= 1 << 30) {
			v >>= 4;
			t++;
		}
		return (int) v | t << 30;
	}

	private static void breadth(Quotes index, List<Quotes> securities, Out o) throws IOException {
		int up = 0;
		int flat = 0;
		int down = 0;
		long sum = 0;
		long shares = 0;
		long floatCap = 0;
		long totalCap = 0;
		for (Quotes q : securities) {
			if (q.kind == 0 || !q.code.startsWith(index.code.substring(0, 2))) {
				continue;
			}
			Day d = new Day(q);
			int last = d.last();
			if (last > d.preClose) {
				up++;
			} else if (last < d.preClose) {
				down++;
			} else {
				flat++;
			}
			sum += last;
			shares += q.floatShares;
			floatCap += (long) last * q.floatShares;
			totalCap += (long) last * q.totalShares;
		}
		int n = up + flat + down;
		int scale = (int) Math.pow(10, index.decimals) * 10000; // price units x 10k shares -> 100m yuan
		o.u16(up);
		o.u16(flat);
		o.u16(down);
		o.i32(n == 0 ? 0 : (int) (sum / n));
		o.i32(shares == 0 ? 0 : (int) (floatCap / shares)); // weighted by float shares
		o.i32((int) (floatCap / scale));
		o.i32((int) (totalCap / scale));
	}

	private static void orderSizes(Day d, int start, int count, Out o) {
		long mean = d.cumVolume[d.minutes - 1] / d.minutes;
		long[] sized = new long[6]; // medium, large, super buy; medium, large, super sell
		int superBuys = 0;
		int superSells = 0;
		List<int[]> rows = new ArrayList<>();
		for (int i = 0; i < d.minutes; i++) {
			int size = d.volume[i] >= 2 * mean ? 2 : 2 * d.volume[i] >= 3 * mean ? 1 : 0;
			boolean up = d.up(i);
			sized[size + (up ? 0 : 3)] += d.volume[i];
			if (size == 2 && up) {
				superBuys++;
			} else if (size == 2) {
				superSells++;
			}
			if (size > 0) { // 0 large buy, 1 large sell, 2 super buy, 3 super sell
				rows.add(new int[] { (size - 1) * 2 + (up ? 0 : 1), d.time[i], d.volume[i] });
			}
		}
		long total = d.cumVolume[d.minutes - 1];
		for (long v : sized) {
			o.u16((int) (v * 10000 / total));
		}
		o.u16(0);
		o.u16(0);
		o.u16(superBuys);
		o.u16(superSells);
		int end = Math.max(0, rows.size() - start);
		int first = Math.max(0, end - count);
		o.u16(rows.size());
		o.u16(end - first);
		for (int i = end - 1; i >= first; i--) { // newest first, so the oldest comes last
			o.u8(rows.get(i)[0]);
			o.u16(rows.get(i)[1]);
			o.i32(rows.get(i)[2]);
		}
	}

	private static byte[] listQuotes(In req, List<Quotes> securities) throws IOException {
		int market = req.u16();
		int mode = req.u16();
		int n = req.u16();
		List<Quotes> rows = new ArrayList<>();
		for (int i = 0; i < n; i++) {
			Quotes q = Quotes.find(securities, req.str());
			if (q != null) {
				rows.add(q);
			}
		}
		Out o = new Out();
		o.u16(market);
		o.u16(mode);
		o.u16(rows.size());
		o.u16(rows.size());
		for (Quotes q : rows) { // the same day as the chart fields'
			Day d = new Day(q);
			o.str(q.code);
			o.str(q.name);
			o.u8(q.decimals);
			o.u8(q.kind);
			o.i32(d.preClose);
			o.i32(d.price[0]); // open
			o.i32(d.last());
			o.i32(d.high);
			o.i32(d.low);
			o.i32(d.cumVolume[d.minutes - 1]); // volume
			if (mode == 1) {
				o.u16(0);
				o.i32(scaled(d.amount(d.minutes))); // amount
			}
		}
		return o.bytes();
	}

	/** At most 10 hits: codes whose digits start with the query, or names whose initials do. */
	private static byte[] search(String query, List<Quotes> securities) {
		List<Quotes> hits = new ArrayList<>();
		for (Quotes q : securities) {
			if (!query.isEmpty() && hits.size() < 10
					&& (q.code.substring(2).startsWith(query) || q.initials.startsWith(query))) {
				hits.add(q);
			}
		}
		Out o = new Out();
		o.u16(hits.size());
		for (Quotes q : hits) {
			o.str(q.code);
			o.str(q.name);
			o.u8(q.kind);
		}
		return o.bytes();
	}

	private static int u16(DataInputStream in) throws IOException {
		return Short.toUnsignedInt(Short.reverseBytes(in.readShort()));
	}

	/** One security of data/quotes.tsv; prices in units of 10^-decimals. */
	static final class Quotes {
		final String code;
		final String name;
		final String initials;
		final int kind;
		final int decimals;
		final int floatShares;
		final int totalShares;

		Quotes(String[] f) {
			code = f[0];
			name = f[1];
			initials = f[2];
			kind = Integer.parseInt(f[3]);
			decimals = Integer.parseInt(f[4]);
			floatShares = Integer.parseInt(f[5]);
			totalShares = Integer.parseInt(f[6]);
		}

		static int scaled(String price, int decimals) {
			return new BigDecimal(price).movePointRight(decimals).intValueExact();
		}

		static List<Quotes> load() throws IOException {
			List<Quotes> all = new ArrayList<>();
			for (String[] f : StubServer.tsv("quotes.tsv")) {
				all.add(new Quotes(f));
			}
			return all;
		}

		static Quotes find(List<Quotes> all, String code) {
			for (Quotes q : all) {
				if (q.code.equals(code)) {
					return q;
				}
			}
			return null;
		}
	}

	/**
	 * A security's trading day and the days before it, from the data files: its minutes
	 * (data/quotes_minutes.tsv: time, price, volume) and its daily bars (data/quotes_days.tsv), whose
	 * last close is the previous close; prices in units of 10^-decimals, volumes in lots.
	 */
	static final class Day {
		/** The minutes of a whole A-share day (9:30-11:30, 13:01-15:00). */
		static final int MINUTES = 241;
		final int minutes;
		final int[] time;
		final int[] price;
		final int[] volume;
		final int[] cumVolume;
		/** Cumulative price x volume, in price units x lots. */
		final long[] turnover;
		/** The days before today, oldest first: the data file's rows (code, trading days before today, bar). */
		final List<String[]> past = new ArrayList<>();
		final int tick = 1;
		final int decimals;
		final int preClose;
		/** The mean volume of the last five days before today. */
		final int averageVolume;
		int high = Integer.MIN_VALUE;
		int low = Integer.MAX_VALUE;
		int innerVolume;

		Day(Quotes q) throws IOException {
			decimals = q.decimals;
			List<String[]> rows = new ArrayList<>();
			for (String[] f : StubServer.tsv("quotes_minutes.tsv")) {
				if (f[0].equals(q.code)) {
					rows.add(f);
				}
			}
			minutes = rows.size();
			time = new int[minutes];
			price = new int[minutes];
			volume = new int[minutes];
			cumVolume = new int[minutes];
			turnover = new long[minutes];
			for (int i = 0; i < minutes; i++) {
				time[i] = Integer.parseInt(rows.get(i)[1]);
				price[i] = Quotes.scaled(rows.get(i)[2], decimals);
				volume[i] = Integer.parseInt(rows.get(i)[3]);
				high = Math.max(high, price[i]);
				low = Math.min(low, price[i]);
				cumVolume[i] = (i == 0 ? 0 : cumVolume[i - 1]) + volume[i];
				turnover[i] = (i == 0 ? 0 : turnover[i - 1]) + (long) price[i] * volume[i];
				if (!up(i)) {
					innerVolume += volume[i];
				}
			}
			for (String[] f : StubServer.tsv("quotes_days.tsv")) {
				if (f[0].equals(q.code)) {
					past.add(f);
				}
			}
			past.sort(java.util.Comparator.comparingInt(f -> -Integer.parseInt(f[1])));
			preClose = Quotes.scaled(past.get(past.size() - 1)[5], decimals);
			long sum = 0;
			for (int i = Math.max(0, past.size() - 5); i < past.size(); i++) {
				sum += Long.parseLong(past.get(i)[6]);
			}
			averageVolume = (int) (sum / Math.min(5, past.size()));
		}

		int last() {
			return price[minutes - 1];
		}

		/** Whether minute i traded at or above the minute before (buyers' trades). */
		boolean up(int i) {
			return i == 0 || price[i] >= price[i - 1];
		}

		/** The mean price up to minute i. */
		int average(int i) {
			return (int) (turnover[i] / cumVolume[i]);
		}

		/** The amount of the first n minutes in 10,000 yuan (100 shares a lot). */
		long amount(int n) {
			return turnover[n - 1] * 100 / (long) Math.pow(10, decimals) / 10000;
		}

		/** Lots waiting at a level: 1..10 above the last price to sell, 0..-9 at and below to buy. */
		int depth(int level) {
			return 1 + (int) ((long) volume[minutes - 1 - Math.abs(level)] * (11 - Math.abs(level)) / 10);
		}
	}

	/** Little-endian field body reader. */
	static final class In {
		private final byte[] b;
		private int p;

		In(byte[] b) {
			this.b = b;
		}

		int u16() {
			int v = (b[p] & 0xFF) | (b[p + 1] & 0xFF) << 8;
			p += 2;
			return v;
		}

		int i32() {
			return u16() | u16() << 16;
		}

		int u8() {
			return b[p++] & 0xFF;
		}

		String str() {
			int n = u16();
			String s = new String(b, p, n, StandardCharsets.UTF_8);
			p += n;
			return s;
		}
	}

	/** Little-endian field body writer. */
	static final class Out {
		final ByteArrayOutputStream b = new ByteArrayOutputStream();

		void u8(int v) {
			b.write(v);
		}

		void u16(int v) {
			b.write(v);
			b.write(v >> 8);
		}

		void i32(int v) {
			u16(v);
			u16(v >> 16);
		}

		void str(String s) {
			byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
			u16(bytes.length);
			b.writeBytes(bytes);
		}

		byte[] bytes() {
			return b.toByteArray();
		}
	}
}
