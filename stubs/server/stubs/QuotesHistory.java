package stubs;

import java.io.IOException;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the quote-server stand-in ({@link QuotesApi}): a security's history and the K-line
 * fields computed from it. The history holds the daily bars of data/quotes_days.tsv, each dated
 * by its count of trading days (Monday to Friday) before today, with the ex-rights events of
 * data/quotes_exrights.tsv (the bars before an event are the prices before the payout, as
 * traded); today is the minute day of {@link QuotesApi.Day}. Prices in units of 10^-decimals,
 * volumes in lots, amounts in 10,000 yuan.
 */
final class QuotesHistory {
	/** Minutes per bar of the wire periods 1..5 (1, 5, 15, 30, 60 minutes). */
	private static final int[] MINUTES = { 0, 1, 5, 15, 30, 60 };

	/** Bars oldest first: time, open, high, low, close, volume, amount. */
	final List<long[]> days = new ArrayList<>();
	/** Ex-rights events oldest first: date yyyymmdd, cash per share (price units), shares per share (1/10000). */
	final List<int[]> events = new ArrayList<>();
	private final QuotesApi.Quotes q;
	private final QuotesApi.Day today;

	QuotesHistory(QuotesApi.Quotes q, QuotesApi.Day today) throws IOException {
		this.q = q;
		this.today = today;
		int oldest = 0;
		for (String[] f : today.past) { // code, days before today, open, high, low, close, volume, amount
			oldest = Math.max(oldest, Integer.parseInt(f[1]));
			long[] bar = { date(before(Integer.parseInt(f[1]))), 0, 0, 0, 0, Long.parseLong(f[6]), Long.parseLong(f[7]) };
			for (int j = 1; j <= 4; j++) {
				bar[j] = QuotesApi.Quotes.scaled(f[j + 1], q.decimals);
			}
			days.add(bar);
		}
		List<String[]> rows = new ArrayList<>(StubServer.tsv("quotes_exrights.tsv"));
		rows.sort(java.util.Comparator.comparingInt(f -> -Integer.parseInt(f[1]))); // oldest first
		for (String[] f : rows) {
			int ago = Integer.parseInt(f[1]);
			if (!f[0].equals(q.code) || ago >= oldest) {
				continue; // no bar of the history before it
			}
			int perShare = QuotesApi.Quotes.scaled(f[2], q.decimals) / 10; // yuan per 10 shares
			int ratio = Integer.parseInt(f[3]) * 1000; // shares per 10 -> 1/10000 per share
			events.add(new int[] { date(before(ago)), perShare, ratio });
		}
		int m = today.minutes;
		days.add(new long[] { date(LocalDate.now()), today.price[0], today.high, today.low, today.last(),
				today.cumVolume[m - 1], today.amount(m) });
	}

	/** The day that many trading days (Monday to Friday) before today. */
	private static LocalDate before(int tradingDays) {
		LocalDate d = LocalDate.now();
		for (int i = 0; i < tradingDays; i++) {
			do {
				d = d.minusDays(1);
			} while (d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY);
		}
		return d;
	}

	private static int date(LocalDate d) {
		return d.getYear() * 10000 + d.getMonthValue() * 100 + d.getDayOfMonth();
	}

	/** Price units x lots in 10,000 yuan (100 shares a lot). */
	private long amount(long priceLots) {
		return priceLots * 100 / (long) Math.pow(10, q.decimals) / 10000;
	}

	/** The bars of a wire period, oldest first; none for a period the server does not know. */
	List<long[]> bars(int period) {
		List<long[]> bars = new ArrayList<>();
		if (period >= 1 && period < MINUTES.length) {
			// today's minutes, k to a bar; the opening minute goes into the first bar, the newest
			// bar of a day in progress holds the minutes so far
			int k = MINUTES[period];
			long day = days.get(days.size() - 1)[0] % 10000 * 10000; // MMDD0000
			for (int next = k; next - k < today.minutes - 1; next += k) {
				int start = next == k ? 0 : next - k + 1;
				int end = Math.min(next, today.minutes - 1);
				long[] bar = { day + today.time[end], today.price[start], 0, Long.MAX_VALUE, today.price[end],
						today.cumVolume[end] - (start == 0 ? 0 : today.cumVolume[start - 1]),
						amount(today.turnover[end] - (start == 0 ? 0 : today.turnover[start - 1])) };
				for (int i = start; i <= end; i++) {
					bar[2] = Math.max(bar[2], today.price[i]);
					bar[3] = Math.min(bar[3], today.price[i]);
				}
				bars.add(bar);
			}
		} else if (period == 7) {
			bars.addAll(days);
		} else if (period == 8 || period == 9) {
			// weeks (ISO) or months of days: the last day's date, first open, extremes, last close, sums
			long key = -1;
			for (long[] d : days) {
				LocalDate date = LocalDate.of((int) d[0] / 10000, (int) d[0] / 100 % 100, (int) d[0] % 100);
				long k = period == 8 ? date.get(IsoFields.WEEK_BASED_YEAR) * 100 + date.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR)
						: d[0] / 100;
				if (k != key) {
					bars.add(d.clone());
					key = k;
				} else {
					long[] b = bars.get(bars.size() - 1);
					b[0] = d[0];
					b[2] = Math.max(b[2], d[2]);
					b[3] = Math.min(b[3], d[3]);
					b[4] = d[4];
					b[5] += d[5];
					b[6] += d[6];
				}
			}
		}
		return bars;
	}

	/** The count bars before start (0: the latest), as the reply's index range [from, to). */
	private static int[] page(List<long[]> bars, int start, int count) {
		int to = bars.size();
		if (start != 0) {
			to = 0;
			while (to < bars.size() && bars.get(to)[0] < start) {
				to++;
			}
		}
		return new int[] { Math.max(0, to - count), to };
	}

	/** 2944: u8 period, u16 bars older than the page, u16 n, n x (i32 time, open, high, low, close, scaled volume, scaled amount). */
	void klines(int period, int start, int count, QuotesApi.Out o) {
		List<long[]> bars = bars(period);
		int[] page = page(bars, start, count);
		o.u8(period);
		o.u16(page[0]);
		o.u16(page[1] - page[0]);
		for (int i = page[0]; i < page[1]; i++) {
			long[] b = bars.get(i);
			for (int j = 0; j < 5; j++) {
				o.i32((int) b[j]);
			}
			o.i32(QuotesApi.scaled(b[5]));
			o.i32(QuotesApi.scaled(b[6]));
		}
	}

	/** 2958: u16 n, n x (i32 date, i32 cash per share, i32 shares per share in 1/10000). */
	void exRights(QuotesApi.Out o) {
		o.u16(events.size());
		for (int[] e : events) {
			o.i32(e[0]);
			o.i32(e[1]);
			o.i32(e[2]);
		}
	}

	/**
	 * The daily indicator series (id 2918 DDX, 2919 DDY, 2920 DDZ, 2928 SUPL, 2933 signal) for
	 * the count days before start. A day's flow is its volume times (close - open) / (high - low);
	 * DDX is the flow in 0.001 % of the float shares, DDY the close's place in the day's range
	 * (-1000..1000), DDZ the sum of the last five DDX; each with its 5- and 10-day means:
	 * u16 n, n x (i32 date, value, mean5, mean10). SUPL is the running sum of DDX and the signal
	 * is 1 where DDX crosses above its 5-day mean, -1 where below, else 0: u16 n, n x (i32 date, value).
	 */
	void indicator(int id, int start, int count, QuotesApi.Out o) {
		int n = days.size();
		long[] ddx = new long[n];
		long[] value = new long[n];
		for (int i = 0; i < n; i++) {
			long[] d = days.get(i);
			long range = Math.max(1, d[2] - d[3]);
			ddx[i] = q.floatShares == 0 ? 0 : d[5] * (d[4] - d[1]) * 1000 / range / q.floatShares;
			value[i] = id == 2918 ? ddx[i]
					: id == 2919 ? (2 * d[4] - d[2] - d[3]) * 1000 / range
					: id == 2920 ? sum(ddx, i, 5)
					: id == 2928 ? (i == 0 ? 0 : value[i - 1]) + ddx[i]
					: Long.signum(ddx[i] * 5 - sum(ddx, i, 5)) - (i == 0 ? 0 : Long.signum(ddx[i - 1] * 5 - sum(ddx, i - 1, 5)));
		}
		int[] page = page(days, start, count);
		o.u16(page[1] - page[0]);
		for (int i = page[0]; i < page[1]; i++) {
			o.i32((int) days.get(i)[0]);
			if (id == 2933) {
				o.i32((int) Math.signum(value[i]));
			} else {
				o.i32((int) value[i]);
			}
			if (id != 2928 && id != 2933) {
				o.i32((int) (sum(value, i, 5) / 5));
				o.i32((int) (sum(value, i, 10) / 10));
			}
		}
	}

	/** The sum of the last k values up to i (fewer at the start). */
	private static long sum(long[] v, int i, int k) {
		long s = 0;
		for (int j = Math.max(0, i - k + 1); j <= i; j++) {
			s += v[j];
		}
		return s;
	}
}
