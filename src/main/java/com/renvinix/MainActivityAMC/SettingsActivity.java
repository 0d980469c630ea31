/*
 * Builds a settings menu from a string array and an icon array and opens the matching entry on
 * tap. setupList turns each title into a map with title, icon and path keys and hands the list to
 * FundListAdapter. onItemClick reads the tapped map back. It starts a mail chooser for the "back"
 * path, or else opens MagusWebViewActivity on a bundled help page, adding a JSON description only
 * for the about page.
 */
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
   * most six entries, or paths[i] throws.
   */
  private void setupList()
  {
    setRightButtonBackground(2130838064);
    setLeftButtonBackground(2130838062);
    setTitleText(getString(2131231357));
    setLeftButtonText(getString(2131231053));
    String[] titles = getResources().getStringArray(2131099650);
    TypedArray icons = getResources().obtainTypedArray(2131099651);
    // the last entry opens the mail client instead of a help page
    String[] paths = { "help.html", "openAccountHelp.html", "paytype.html", "netHelp.html", "about.html", "back" };
    String[] keys = { "title", "icon" };
    // These view IDs pair up with keys by position: the first gets "title" and the
    // second gets "icon".
    int[] viewIds = { 2131428748, 2131428746 };
    ArrayList rows = new ArrayList();
    for (int i = 0; i < titles.length; i++)
    {
      HashMap row = new HashMap();
      // getResourceId falls back to 2130837761 when the icon array holds no resource at position
      // i.
      row.put("icon", Integer.valueOf(icons.getResourceId(i, 2130837761)));
      row.put("title", titles[i]);
      row.put("path", paths[i]);
      rows.add(row);
    }
    FundListAdapter adapter = new FundListAdapter(this, rows, 2130903279, keys, viewIds, "list");
    ListView listView = (ListView)findViewById(2131428741);
    listView.setOnItemClickListener(this);
    listView.setAdapter(adapter);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setupList();
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // The cast assumes the adapter returns the HashMap rows built in setupList.
    HashMap row = (HashMap)parent.getAdapter().getItem(position);
    if ("back".equals(JsonUtils.asString(row.get("path"))))
    {
      Intent mailIntent = new Intent("android.intent.action.SEND");
      mailIntent.setType("text/plain");
      mailIntent.putExtra("android.intent.extra.EMAIL", new String[] { "mobile@fundapp.example" });
      startActivity(Intent.createChooser(mailIntent, "Choose Email Client"));
      return;
    }
    Intent intent = new Intent(this, MagusWebViewActivity.class);
    intent.putExtra("title", JsonUtils.asString(row.get("title")));
    intent.putExtra("path", "file:///android_asset/fundTransacions/html/help/" + JsonUtils.asString(row.get("path")));
    intent.putExtra("settings", "settings");
    intent.putExtra("leftText", getTitleText());
    // Of the six paths only about.html contains "about", so only that row gets the json extra.
    if (JsonUtils.asString(row.get("path")).contains("about"))
    {
      JSONObject about = new JSONObject();
      try
      {
        about.put("version", ClientInfo.version);
        about.put("name", getString(2131231361));
        about.put("startDate", getString(2131231365));
        about.put("tel", getString(2131231367));
        about.put("system", "Android");
      }
      catch (JSONException e)
      {
        // If a put fails, the fields added before it are still sent, since toString runs after the
        // catch.
        JsonUtils.logException(e);
      }
      intent.putExtra("json", about.toString());
    }
    startActivity(intent);
    // Called right after startActivity so that the two animations apply to this transition.
    overridePendingTransition(2130968578, 2130968584);
  }
}
