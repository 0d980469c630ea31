package com.renvinix.dialog;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextFormatterTest {

	@Test
	public void wrapAtLeavesShortNamesAndBreaksOthersAtTheLimit() {
		assertEquals("远航成长混合", TextFormatter.wrapAt("远航成长混合", 6));
		assertEquals("远航成长混合\n基金", TextFormatter.wrapAt("远航成长混合基金", 6));
		// Without an ASCII run a name one over the limit is still broken.
		assertEquals("远航成长混合\n型", TextFormatter.wrapAt("远航成长混合型", 6));
		assertEquals("易方达消费\n行业", TextFormatter.wrapAt("易方达消费行业", 5));
		// A run that starts after the limit does not move the break.
		assertEquals("远航成长混合\n基金A", TextFormatter.wrapAt("远航成长混合基金A", 6));
	}

	@Test
	public void wrapAtKeepsAnAsciiRunNearTheBreakOnOneLine() {
		// run at 4: longer than 3 breaks before it, exactly 3 after it, shorter at the limit
		assertEquals("远航沪深\nETF300", TextFormatter.wrapAt("远航沪深ETF300", 6));
		assertEquals("远航沪深300\n指数", TextFormatter.wrapAt("远航沪深300指数", 6));
		assertEquals("远航上证50\n指数", TextFormatter.wrapAt("远航上证50指数", 6));
		// run at 5: longer than 2 breaks before it, exactly 2 after it
		assertEquals("易方达中证\nA500", TextFormatter.wrapAt("易方达中证A500", 6));
		assertEquals("易方达中证50\n指数", TextFormatter.wrapAt("易方达中证50指数", 6));
		// run at 6: a single character stays before the break, a longer run goes after it
		assertEquals("远航成长混合A\n类", TextFormatter.wrapAt("远航成长混合A类", 6));
		assertEquals("远航成长混合\nETF", TextFormatter.wrapAt("远航成长混合ETF", 6));
		// a later run past the limit leaves the break where the first run put it
		assertEquals("远航沪深\nETF300联接A", TextFormatter.wrapAt("远航沪深ETF300联接A", 6));
		// one over the limit with an ASCII run stays on one line
		assertEquals("远航成长混合A", TextFormatter.wrapAt("远航成长混合A", 6));
	}

	@Test
	public void abbreviateWrapsLongNamesWidensBracketsAndCutsAfterTwelve() {
		assertEquals("", TextFormatter.abbreviate(null));
		assertEquals("", TextFormatter.abbreviate(""));
		assertEquals("博时(A)", TextFormatter.abbreviate("博时(A)"));
		assertEquals("远航成长混合\n（A）", TextFormatter.abbreviate("远航成长混合(A)"));
		// 12 characters are kept whole; from 13 the wrapped text is cut to 12, newline included
		assertEquals("远航成长混合\n基金股票债券", TextFormatter.abbreviate("远航成长混合基金股票债券"));
		assertEquals("远航成长混合\n基金股票债...", TextFormatter.abbreviate("远航成长混合基金股票债券型"));
	}
}
