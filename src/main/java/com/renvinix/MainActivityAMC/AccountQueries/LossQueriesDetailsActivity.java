/*
 * Shows one profit-and-loss record taken from QueryResultHolder.getBaseLossQueries(). The
 * "buttonPosition" extra picks one of three arrangements of labels and values, and decides which
 * optional rows are shown. The fund name is shortened and the income is colored by its sign before
 * the position-specific fields are filled. Everything happens once, from onCreate.
 */
package com.renvinix.MainActivityAMC.AccountQueries;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvinix.MainActivityAMC.BaseActivity;
import com.renvinix.QueryResultHolder;
import com.renvinix.R;
import com.renvinix.dialog.TextFormatter;
import com.renvinix.domain.BaseLossQueries;

public class LossQueriesDetailsActivity extends BaseActivity {

    public void setupViews() {

        setRightButtonBackground(R.drawable.main_button);
        setTitleText(getString(R.string.loss_queries_detail));
        setLeftButtonText(getString(R.string.loss_queries_all));

        leftButton.setTextSize(13);

        TextView fundNameView = (TextView) findViewById(R.id.loss_queries_detail_fund_name);
        TextView incomeView = (TextView) findViewById(R.id.loss_queries_detail_income);
        LinearLayout layoutOne = (LinearLayout) findViewById(R.id.loss_queries_detail_layout_one);
        LinearLayout layoutTwo = (LinearLayout) findViewById(R.id.loss_queries_detail_layout_two);
        LinearLayout layoutThree = (LinearLayout) findViewById(R.id.loss_queries_detail_layout_three);
        LinearLayout layoutFour = (LinearLayout) findViewById(R.id.loss_queries_detail_layout_four);
        TextView labelOne = (TextView) findViewById(R.id.loss_queries_detail_label_one);
        TextView dataOne = (TextView) findViewById(R.id.loss_queries_detail_data_one);
        TextView labelTwo = (TextView) findViewById(R.id.loss_queries_detail_label_two);
        TextView dataTwo = (TextView) findViewById(R.id.loss_queries_detail_data_two);
        TextView labelThree = (TextView) findViewById(R.id.loss_queries_detail_label_three);
        TextView dataThree = (TextView) findViewById(R.id.loss_queries_detail_data_three);
        TextView labelFour = (TextView) findViewById(R.id.loss_queries_detail_label_four);
        TextView dataFour = (TextView) findViewById(R.id.loss_queries_detail_data_four);
        TextView labelFive = (TextView) findViewById(R.id.loss_queries_detail_label_five);
        TextView dataFive = (TextView) findViewById(R.id.loss_queries_detail_data_five);
        TextView date = (TextView) findViewById(R.id.loss_queries_detail_date);

        Bundle extras = getIntent().getExtras();
        // Must be present; a null value makes the equals calls below throw. A value other than
        // "0", "1" or "2" leaves only the fund name and income filled.
        String position = extras.getString("buttonPosition");

        BaseLossQueries detail = QueryResultHolder.getInstance(this).getBaseLossQueries();

        String fundName = detail.getFundname();
        String fundNameString;
        // Names of 6 characters or fewer are shown unchanged. Longer names go through
        // TextFormatter.wrapAt with width 6. If the original is longer than 12 characters, only
        // the first 12 characters of the wrapped text are kept and "..." is appended. For example,
        // a 15-character name shows 12 wrapped characters plus "...". substring(0, 12) assumes the
        // wrapped text has at least 12 characters.
        if (fundName.length() > 6) {
            String fundNameWrapped = TextFormatter.wrapAt(fundName, 6);
            if (fundName.length() > 12) {
                fundNameString = fundNameWrapped.substring(0, 12) + "...";
            } else {
                fundNameString = fundNameWrapped;
            }

        } else {
            fundNameString = fundName;
        }
        fundNameView.setText(fundNameString);
        String income = detail.getIncome();
        // A leading "-" gives the 0xFF358F1B color, and anything else gives red. The income must
        // be non-empty.
        if (income.substring(0, 1).equals("-")) {
            incomeView.setTextColor(0xFF358F1B);
        } else {
            incomeView.setTextColor(Color.RED);
        }
        incomeView.setText(income);
        
        // Position "0" shows all four optional rows and fills five label/value pairs plus the
        // date.
        if (position.equals("0")) {
            layoutOne.setVisibility(View.VISIBLE);
            layoutTwo.setVisibility(View.VISIBLE);
            layoutThree.setVisibility(View.VISIBLE);
            layoutFour.setVisibility(View.VISIBLE);
            labelOne.setText(getString(R.string.loss_queries_all_amount));
            dataOne.setText(detail.getAmount());
            labelTwo.setText(getString(R.string.loss_queries_all_volume));
            dataTwo.setText(detail.getVolume());
            labelThree.setText(getString(R.string.loss_queries_detail_nav_first));
            dataThree.setText(detail.getDayfundnav());
            labelFour.setText(getString(R.string.loss_queries_detail_cost));
            dataFour.setText(detail.getCost());
            labelFive.setText(getString(R.string.loss_queries_detail_symbol));
            dataFive.setText(detail.getNav());
            date.setText(detail.getFundcdate());
        } else if (position.equals("1")) {
            layoutOne.setVisibility(View.GONE);
            layoutTwo.setVisibility(View.GONE);
            layoutThree.setVisibility(View.GONE);
            layoutFour.setVisibility(View.GONE);
            labelOne.setText(getString(R.string.loss_queries_all_amount_redeem));
            dataOne.setText(detail.getAmount());
            labelTwo.setText(getString(R.string.loss_queries_detail_hold_sum));
            dataTwo.setText(detail.getVolume());
            labelThree.setText(getString(R.string.loss_queries_detail_re_cost));
            dataThree.setText(detail.getCost());
        } else if (position.equals("2")) {
            layoutOne.setVisibility(View.VISIBLE);
            layoutTwo.setVisibility(View.VISIBLE);
            layoutThree.setVisibility(View.GONE);
            layoutFour.setVisibility(View.GONE);
            labelOne.setText(getString(R.string.loss_queries_all_amount_all));
            dataOne.setText(detail.getAmount());
            labelTwo.setText(getString(R.string.loss_queries_all_report));
            dataTwo.setText(detail.getVolume());
            labelThree.setText(getString(R.string.loss_queries_all_all_report));
            dataThree.setText(detail.getFee());
            labelFour.setText(getString(R.string.loss_queries_all_cost));
            dataFour.setText(detail.getCost());
            labelFive.setText(getString(R.string.loss_queries_all_re_amount_all));
            dataFive.setText(detail.getReamount());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
    }
}
