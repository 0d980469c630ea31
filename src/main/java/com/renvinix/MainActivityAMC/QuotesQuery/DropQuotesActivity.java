/*
 * Shows the stored quotes list inside a parent ActivityGroup and switches the group's content area
 * to other screens. onCreate locks the parent to portrait when one exists, then runs initViews,
 * which sets the title bar and column headers and calls loadQuotes. loadQuotes reads the list from
 * the QueryResultHolder singleton and binds it to the ListView only when it is non-null. The left
 * button swaps in QuotesQueryActivity. The right button first writes the current list back to the
 * holder and then swaps in FundListActivity.
 */
package com.renvinix.MainActivityAMC.QuotesQuery;

import android.app.ActivityGroup;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renvinix.MainActivityAMC.BaseActivity;
import com.renvinix.QueryResultHolder;
import com.renvinix.R;
import com.renvinix.domain.QuotesQuery;
import com.renvinix.myView.adapter.FundQuotesAdapter;

import java.util.List;

public class DropQuotesActivity extends BaseActivity
{
 TextView  titleView4    = null;
 TextView  subtitleView  = null;
 ListView  listView      = null;
 private List<QuotesQuery> quotes;

 private void showQuotes(List<QuotesQuery> quotes)
 {
  // A fresh adapter is built on each call, so calling loadQuotes again rebinds the list to
  // whatever the holder holds at that moment.
  FundQuotesAdapter lvad=new FundQuotesAdapter(DropQuotesActivity.this, R.layout.bbcx_line2, quotes);
  listView.setAdapter(lvad);
 }
 
 private void initViews()
 {
  setRightButtonBackground(R.drawable.add_title);
  setRightButtonText(getString(R.string.add));
  setTitleRes(R.drawable.add_title);
  setLeftButtonText(getString(R.string.sharemanage_left));
  setTitleText(getString(R.string.bbcx_title));
  
  titleView4 = (TextView) findViewById(R.id.bb_content);
  titleView4.setText(getString(R.string.bbcx_line1_tb1));
  subtitleView = (TextView) findViewById(R.id.bbcx_line2_tb2);
  subtitleView.setText(getString(R.string.bbcx_line2_tb2));

  listView = (ListView) findViewById(R.id.bbcx_lv1);

  loadQuotes();
 }
 
 /**
  * This activity must be hosted in an ActivityGroup whose window has a LinearLayout with id
  * LinearLayout_quotes_query_group_content. Otherwise the casts and lookups fail.
  */
 private void openQuotesQuery()
 {
  LinearLayout evalParent = (LinearLayout) getParent().getWindow().findViewById(R.id.LinearLayout_quotes_query_group_content);
  evalParent.removeAllViews();
  Intent intent = new Intent();
  intent.setClass(DropQuotesActivity.this, QuotesQueryActivity.class);
  intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
  // With the id "b" and CLEAR_TOP, LocalActivityManager finishes any activity already under that
  // id and starts the new one. Its decor view then fills the container that was just cleared.
  Window subWindow = ((ActivityGroup) getParent()).getLocalActivityManager().startActivity("b", intent);
  evalParent.addView(subWindow.getDecorView());
 }
 
 public void loadQuotes()
 {
  quotes = QueryResultHolder.getInstance(this).getQuotesQueryList();
  // When the holder has no list, the ListView keeps its previous adapter, or none at all.
  if(quotes != null)
  {
   showQuotes(quotes);
  }
 }
 
 @Override
 public void onClick(View v)
 {
  switch (v.getId())
  {
   case R.id.btn_left:
    
    openQuotesQuery();
    break;

   case R.id.btn_right:
    LinearLayout evalParent = (LinearLayout) getParent().getWindow().findViewById(R.id.LinearLayout_quotes_query_group_content);
    evalParent.removeAllViews();
    Intent intent = new Intent();
    intent.setClass(DropQuotesActivity.this, FundListActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    // Stores the current list back in the shared holder before switching. quotes is null here when
    // loadQuotes found nothing.
    QueryResultHolder.getInstance(this).setQuotesQueryList(quotes);
    Window subWindow = ((ActivityGroup) getParent()).getLocalActivityManager().startActivity("b", intent);
    evalParent.addView(subWindow.getDecorView());
    break;
  }
 }
 
 @Override
 protected void onCreate(Bundle savedInstanceState)
 {
  super.onCreate(savedInstanceState);
  // getParent() is null when this activity is launched on its own. Only an instance hosted in a
  // group sets the portrait orientation.
  if(getParent() != null){getParent().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);}
  initViews();
 }
}
