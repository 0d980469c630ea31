/*
 * Title bar inflated from the stock_quote_bar layout. Its dynamic_button is the only right-side
 * view, and the left button, already registered by the base class, is relabelled with fixed text.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.widget;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renvinix.MainActivityAMC.R;

public class StockQuoteBar extends InfoBarBase {

    public static final int MODE_LIST = 0;
    public static final int MODE_CHART = 1;
    private Button quoteButton;

    public StockQuoteBar(Activity activity) {
        super(activity);
        quoteButton = (Button) rootView.findViewById(R.id.dynamic_button);
        this.addRightView(quoteButton);
        // leftButton is set by the base initButton during super, so it can be relabelled here.
        leftButton.setText("股票行情");
    }

    @Override
    protected View createContentView() {
        return inflater.inflate(R.layout.stock_quote_bar, null);
    }

    @Override
    protected TextView createTitleView() {
        return (TextView) rootView.findViewById(R.id.title);
    }

}
