package com.renvinix.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.renvinix.domain.AccountQueriesSalesOrganizations;
import com.renvinix.domain.FundName;
import com.renvinix.domain.QuotesQuery;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class InitialGrouperTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final InitialGrouper grouper = new InitialGrouper();

	private static FundName fund(String name) {
		FundName f = new FundName();
		f.setFundname(name);
		return f;
	}

	private static List<String> fundNames(List<FundName> funds) {
		List<String> names = new ArrayList<String>();
		for (FundName f : funds) {
			names.add(f.getFundname());
		}
		return names;
	}

	@Test
	public void fundsAreGroupedByPinyinInitialInLetterOrderKeepingInputOrder() {
		// pinyin4j reads 长 as "zhang" first, so only the override puts 长城 under C.
		Map<String, List<FundName>> groups = grouper.groupFundsByInitial(context, Arrays.asList(
				fund("易方达消费"), fund("华夏成长"), fund("长城久泰"), null, fund("e路发"),
				fund("汇添富"), fund("中长期债")));

		assertEquals(Arrays.asList("C", "E", "H", "Y", "Z"), new ArrayList<String>(groups.keySet()));
		assertEquals(Arrays.asList("长城久泰"), fundNames(groups.get("C")));
		assertEquals(Arrays.asList("e路发"), fundNames(groups.get("E")));
		assertEquals(Arrays.asList("华夏成长", "汇添富"), fundNames(groups.get("H")));
		assertEquals(Arrays.asList("中长期债"), fundNames(groups.get("Z")));
	}

	@Test
	public void quotesAndSalesOrgsAreGroupedByTheirNameFields() {
		QuotesQuery changXin = new QuotesQuery();
		changXin.setFnm("长信利息");
		changXin.setFcd("519999");
		QuotesQuery boShi = new QuotesQuery();
		boShi.setFnm("博时主题");
		boShi.setFcd("050009");
		Map<String, List<QuotesQuery>> quotes = grouper.groupQuotesByInitial(context,
				Arrays.asList(changXin, null, boShi));
		assertEquals(Arrays.asList("B", "C"), new ArrayList<String>(quotes.keySet()));
		assertEquals(Arrays.asList(boShi), quotes.get("B"));
		assertEquals(Arrays.asList(changXin), quotes.get("C"));

		AccountQueriesSalesOrganizations bank = new AccountQueriesSalesOrganizations();
		bank.setAgencyname("招商银行");
		AccountQueriesSalesOrganizations broker = new AccountQueriesSalesOrganizations();
		broker.setAgencyname("长江证券");
		Map<String, List<AccountQueriesSalesOrganizations>> orgs = grouper
				.groupSalesOrgsByInitial(context, Arrays.asList(bank, broker));
		assertEquals(Arrays.asList("C", "Z"), new ArrayList<String>(orgs.keySet()));
		assertEquals(Arrays.asList(broker), orgs.get("C"));
		assertEquals(Arrays.asList(bank), orgs.get("Z"));
	}

	@Test
	public void stringsWithoutAnInitialGoUnderTheEmptyKeyAfterAMessage() {
		Map<String, List<String>> groups = grouper.groupStringsByInitial(context,
				Arrays.asList("工商银行", "", null, "ABC证券", "广发证券"));

		assertEquals(Arrays.asList("", "A", "G"), new ArrayList<String>(groups.keySet()));
		assertEquals(Arrays.asList(""), groups.get(""));
		assertEquals(Arrays.asList("工商银行", "广发证券"), groups.get("G"));
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
