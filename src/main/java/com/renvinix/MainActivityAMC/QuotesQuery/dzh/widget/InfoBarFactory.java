/*
 * Maps a bar type code to a bar: 1100 gives NewsBar, 1101 MarketBar, 1102 ChartBar, 2000 or 2100
 * NoticeBar, 2006 RankBar and 2102 SectorBar. Any other code also gives NewsBar, so the result is
 * never null.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.widget;

import android.app.Activity;

public class InfoBarFactory {
    public static InfoBarBase createBar(Activity activity, int type) {
        return (type == 1100) ? new NewsBar(activity)
                : (type == 1101) ? new MarketBar(activity)
                        : (type == 1102) ? new ChartBar(activity)
                                : (type == 2000 || 
                                		type == 2100) ? new NoticeBar(activity)
                                        : (type == 2006) ? new RankBar(
                                                activity)
                                                : (type == 2102) ? new SectorBar(
                                                        activity)
                                                        : new NewsBar(activity);
    }
}
