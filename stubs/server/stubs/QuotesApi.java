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
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the stock-quote server of the quotes section, which cannot be had. It speaks the
 * engine's binary protocol on 127.0.0.1:12346, raw over TCP and the same bytes as the body of an
 * HTTP POST on the same port. Securities come from data/quotes.tsv; each watchlist reply moves
 * the last prices one step of a fixed walk, so a refresh shows new prices.
 * <p>
 * Message: '{' field (':' field)* '}'; field: u16 id, u8 type, u8 charset, u16 length (u32 for
 * 2956), body; all little-endian. A reply holds one field, of the same id, per answered request
 * field.
 */
final class QuotesApi {
	static final int PORT = 12346;
	/** The walk of the last price, in price units (10^-decimals), one step per quote reply. */
	private static final int[] WALK = { 0, 3, 6, 2, 5, 1, 4 };

	/** Quote replies served per code: the position on the walk. */
	private static final Map<String, Integer> served = new HashMap<>();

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
	private static byte[] field(int id, In req, List<Quotes> securities) {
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
			return null; // 2925, 2946, 2952 and the chart fields are not answered
		}
	}

	private static byte[] listQuotes(In req, List<Quotes> securities) {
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
		for (Quotes q : rows) {
			int last = q.last + WALK[step(q.code) % WALK.length];
			o.str(q.code);
			o.str(q.name);
			o.u8(q.decimals);
			o.u8(q.kind);
			o.i32(q.preClose);
			o.i32(q.preClose); // open
			o.i32(last);
			o.i32(Math.max(last, q.preClose)); // high
			o.i32(Math.min(last, q.preClose)); // low
			o.i32(0); // volume
			if (mode == 1) {
				o.u16(0);
				o.i32(0); // amount
			}
		}
		return o.bytes();
	}

	private static synchronized int step(String code) {
		int n = served.getOrDefault(code, 0);
		served.put(code, n + 1);
		return n;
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
		final int preClose;
		final int last;

		Quotes(String[] f) {
			code = f[0];
			name = f[1];
			initials = f[2];
			kind = Integer.parseInt(f[3]);
			decimals = Integer.parseInt(f[4]);
			preClose = scaled(f[5], decimals);
			last = scaled(f[6], decimals);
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

	/** Little-endian field body reader. */
	private static final class In {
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

		String str() {
			int n = u16();
			String s = new String(b, p, n, StandardCharsets.UTF_8);
			p += n;
			return s;
		}
	}

	/** Little-endian field body writer. */
	private static final class Out {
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
