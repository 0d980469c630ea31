package com.renvinix.MainActivityAMC;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renvinix.MainActivityAMC.FundTransactions.MagusWebViewActivity;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.myView.adapter.FundListAdapter;
import com.renvinix.ui.ClientInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsActivity extends BaseActivity
  implements AdapterView.OnItemClickListener
{
  /**
   * Titles, icons and paths are parallel arrays matched by position. The title array must have at
   * most six entries, or arrayOfString2[i] throws.
   */
  private void setupList()
  {
    setRightButtonBackground(2130838064);
    setLeftButtonBackground(2130838062);
    setTitleText(getString(2131231357));
    setLeftButtonText(getString(2131231053));
    String[] arrayOfString1 = getResources().getStringArray(2131099650);
    TypedArray localTypedArray = getResources().obtainTypedArray(2131099651);
    // the last entry opens the mail client instead of a help page
    String[] arrayOfString2 = { "help.html", "openAccountHelp.html", "paytype.html", "netHelp.html", "about.html", "back" };
    String[] arrayOfString3 = { "title", "icon" };
    // These view IDs pair up with arrayOfString3 by position: the first gets "title" and the
    // second gets "icon".
    int[] arrayOfInt = { 2131428748, 2131428746 };
    ArrayList localArrayList = new ArrayList();
    for (int i = 0; i < arrayOfString1.length; i++)
    {
      HashMap localHashMap = new HashMap();
      // If the typed array has no resource at position i, the row gets a default drawable.
      localHashMap.put("icon", Integer.valueOf(localTypedArray.getResourceId(i, 2130837761)));
      localHashMap.put("title", arrayOfString1[i]);
      localHashMap.put("path", arrayOfString2[i]);
      localArrayList.add(localHashMap);
    }
    FundListAdapter localFundListAdapter = new FundListAdapter(this, localArrayList, 2130903279, arrayOfString3, arrayOfInt, "list");
    ListView localListView = (ListView)findViewById(2131428741);
    localListView.setOnItemClickListener(this);
    localListView.setAdapter(localFundListAdapter);
  }

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setupList();
  }

  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    HashMap localHashMap = (HashMap)paramAdapterView.getAdapter().getItem(paramInt);
    // The "back" row returns early, so it never opens the web view.
    if ("back".equals(JsonUtils.asString(localHashMap.get("path"))))
    {
      Intent localIntent2 = new Intent("android.intent.action.SEND");
      localIntent2.setType("text/plain");
      localIntent2.putExtra("android.intent.extra.EMAIL", new String[] { "mobile@fundapp.example" });
      startActivity(Intent.createChooser(localIntent2, "Choose Email Client"));
      return;
    }
    Intent localIntent1 = new Intent(this, MagusWebViewActivity.class);
    localIntent1.putExtra("title", JsonUtils.asString(localHashMap.get("title")));
    localIntent1.putExtra("path", "file:///android_asset/fundTransacions/html/help/" + JsonUtils.asString(localHashMap.get("path")));
    localIntent1.putExtra("settings", "settings");
    localIntent1.putExtra("leftText", getTitleText());
    // Only the about page receives the extra JSON. If put fails, the partly filled object is still
    // passed on.
    if (JsonUtils.asString(localHashMap.get("path")).contains("about"))
    {
      JSONObject localJSONObject = new JSONObject();
      try
      {
        localJSONObject.put("version", ClientInfo.version);
        localJSONObject.put("name", getString(2131231361));
        localJSONObject.put("startDate", getString(2131231365));
        localJSONObject.put("tel", getString(2131231367));
        localJSONObject.put("system", "Android");
      }
      catch (JSONException localJSONException)
      {
        JsonUtils.logException(localJSONException);
      }
      localIntent1.putExtra("json", localJSONObject.toString());
    }
    startActivity(localIntent1);
    // This enter/exit transition must be set right after startActivity to apply to that launch.
    overridePendingTransition(2130968578, 2130968584);
  }
}
