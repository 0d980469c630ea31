/*
 * Opens TransactionDividendDetailsActivity for a tapped transaction row. The row index and
 * category "0" go in the Intent, while the full details list travels through the QueryResultHolder
 * instance.
 */
package com.renvinix.MainActivityAMC.AccountQueries;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renvinix.QueryResultHolder;
import com.renvinix.R;

class TransactionDetailsItemClickListener implements AdapterView.OnItemClickListener {

    final TransactionDetailsActivity activity;

    TransactionDetailsItemClickListener(TransactionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(activity, TransactionDividendDetailsActivity.class);
        QueryResultHolder consts = QueryResultHolder.getInstance(activity);
        // The list is stored before startActivity, so it is in place before the details screen is
        // created.
        consts.setTransactionDetailsList(activity.details);// 将list放进去
        intent.putExtra("category", "0");

        intent.putExtra("position", position);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.layout_right_in, R.anim.layout_left_out);

    }

}
