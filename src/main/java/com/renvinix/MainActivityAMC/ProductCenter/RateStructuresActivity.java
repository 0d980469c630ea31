/*
 * Shows a fee-rate structure screen. After the base activity is created in full-screen mode, it
 * sets the title bar, fills a header with a fixed product name and report-date text, and adds
 * three table rows. The row texts are the row indexes 0 to 2, not loaded data.
 */
package com.renvinix.MainActivityAMC.ProductCenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.renvinix.MainActivityAMC.BaseActivity;
import com.renvinix.R;

/*
 * 费率结构列表
 */
public class RateStructuresActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The full-screen flag is set after super.onCreate and applies to this activity's window
		// only.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setupContent();
	}

	private void setupContent() {
		setRightButtonBackground(R.drawable.blue_rght_top_selector);
		super.setTitleText(this.getString(R.string.product_fee_rate_structure));
		super.setLeftButtonText(this.getString(R.string.back));

		FrameLayout toplayout = (FrameLayout) findViewById(R.id.fd_top);
		View view = LayoutInflater.from(this).inflate(
				R.layout.details_top_layout, null);
		TextView productNameView = (TextView) view
				.findViewById(R.id.details_product_name);
		productNameView.setText("华夏大盘精选混合");
		TextView issueView = (TextView) view
				.findViewById(R.id.details_product_issue);
		issueView.setText("报告日期：2010-12-21");
		toplayout.addView(view);

		TableLayout tl = (TableLayout) findViewById(R.id.fd_table);
		// -----动态添加TableRow布局--------
		TableRow tr = new TableRow(this);
		for (int i = 0; i < 3; i++) {
			tr = (TableRow) getLayoutInflater().inflate(R.layout.tablerow, null);
			tl.addView(tr);
			TextView label1 = (TextView) tr.findViewById(R.id.label);
			TextView label2 = (TextView) tr.findViewById(R.id.label2);

			// Even rows, 0 and 2, get the transparent chart-label colour on both labels. Row 1
			// keeps the layout's own background, so the rows alternate.
			if (i % 2 == 0) {
				label1.setBackgroundColor(getResources().getColor(R.color.chartlabel_transparent));
				label2.setBackgroundColor(getResources().getColor(R.color.chartlabel_transparent));
			}

			label1.setText(i + "");
			label2.setText(i + "");
		}
	}
}
