/*
 * Groups fund names, sales organisations, quote entries or plain strings into a map keyed by the
 * upper-case first letter of each name's pinyin, for alphabet-indexed lists. Each method skips
 * null entries, computes the letter, and appends the entry to that letter's bucket, creating the
 * bucket on first use. Because the map is a TreeMap, keys iterate alphabetically, and each bucket
 * keeps the input order. In the three domain methods, names starting with 长 are put under C
 * without calling the pinyin converter.
 */
package com.renvinix.dialog;

import android.content.Context;

import com.pinyin.PinyinHelper;
import com.renvinix.domain.AccountQueriesSalesOrganizations;
import com.renvinix.domain.FundName;
import com.renvinix.domain.QuotesQuery;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class InitialGrouper {

  public Map<String, List<FundName>> groupFundsByInitial(Context context,
      List<FundName> list) {
    Iterator<FundName> iterator1 = list.iterator();
    FundName fundName;
    String firstLetter;
    TreeMap<String, List<FundName>> map = new TreeMap<String, List<FundName>>();
    while (iterator1.hasNext()) {
      fundName = iterator1.next();
      if (fundName != null) {
        // A name whose first character is 长 always goes to C; an empty name throws here, because
        // subSequence(0, 1) needs one character.
        if (!fundName.getFundname().subSequence(0, 1).equals("长")) {
          // Only the first letter of the upper-cased pinyin is kept, so a pinyin result abc gives
          // the key A.
          firstLetter = PinyinHelper.toPinyin(context, fundName.getFundname())
              .toUpperCase().substring(0, 1);
        } else {
          firstLetter = "C";
        }

        // An existing bucket gets the entry appended; otherwise a new list holding just this entry
        // is stored.
        if (map.containsKey(firstLetter)) {
          map.get(firstLetter).add(fundName);
        } else {
          ArrayList<FundName> list2 = new ArrayList<FundName>();
          list2.add(fundName);
          map.put(firstLetter, list2);
        }
      }
    }

    return map;
  }

  public Map<String, List<AccountQueriesSalesOrganizations>> groupSalesOrgsByInitial(
      Context context, List<AccountQueriesSalesOrganizations> list) {
    Iterator<AccountQueriesSalesOrganizations> iterator1 = list.iterator();
    AccountQueriesSalesOrganizations salesOrgs;
    String firstLetter;
    TreeMap<String, List<AccountQueriesSalesOrganizations>> map = new TreeMap<String, List<AccountQueriesSalesOrganizations>>();
    while (iterator1.hasNext()) {
      salesOrgs = iterator1.next();
      if (salesOrgs != null) {
        // Same rule as for fund names, applied to the agency name.
        if (!salesOrgs.getAgencyname().subSequence(0, 1).equals("长")) {
          firstLetter = PinyinHelper.toPinyin(context, salesOrgs.getAgencyname())
              .toUpperCase().substring(0, 1);
        } else {
          firstLetter = "C";
        }

        if (map.containsKey(firstLetter)) {
          map.get(firstLetter).add(salesOrgs);
        } else {
          ArrayList<AccountQueriesSalesOrganizations> list2 = new ArrayList<AccountQueriesSalesOrganizations>();
          list2.add(salesOrgs);
          map.put(firstLetter, list2);
        }
      }
    }

    return map;
  }

  public Map<String, List<QuotesQuery>> groupQuotesByInitial(Context context,
      List<QuotesQuery> list) {
    Iterator<QuotesQuery> iterator1 = list.iterator();
    QuotesQuery quotesQuery;
    String firstLetter;
    TreeMap<String, List<QuotesQuery>> map = new TreeMap<String, List<QuotesQuery>>();
    while (iterator1.hasNext()) {
      quotesQuery = iterator1.next();
      if (quotesQuery != null) {
        // Same rule, keyed on the text from getFnm.
        if (!quotesQuery.getFnm().subSequence(0, 1).equals("长")) {
          firstLetter = PinyinHelper.toPinyin(context, quotesQuery.getFnm())
              .toUpperCase().substring(0, 1);
        } else {
          firstLetter = "C";
        }

        if (map.containsKey(firstLetter)) {
          map.get(firstLetter).add(quotesQuery);
        } else {
          ArrayList<QuotesQuery> list2 = new ArrayList<QuotesQuery>();
          list2.add(quotesQuery);
          map.put(firstLetter, list2);
        }
      }
    }

    return map;
  }

  /**
   * Unlike the other methods, this one returns the TreeMap type itself and has no special case for
   * 长.
   */
  public TreeMap<String, List<String>> groupStringsByInitial(Context context,
      List<String> list) {
    TreeMap<String, List<String>> map = new TreeMap<String, List<String>>();

    for (String s : list) {
      if (s != null) {
        String py = PinyinHelper.toPinyin(context, s);
        // If the pinyin cannot yield a first letter, the key keeps this initial value, a dialog is
        // shown, and the string is still filed under that key.
        String key = "";

        try {

          key = py.toUpperCase().substring(0, 1);
        } catch (Exception e) {
          DialogUtil.showTitledMessage(context, "提示", "获取数据失败！");
        }

        if (map.containsKey(key)) {
          map.get(key).add(s);
        } else {
          ArrayList<String> list2 = new ArrayList<String>();
          list2.add(s);
          map.put(key, list2);
        }
      }
    }
    return map;

  }
}
