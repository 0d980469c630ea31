/*
 * Gathers device facts at startup into the static fields of ScreenConfig and ClientInfo. It then
 * creates a SplashNavigationTask and asks it to check for an update, using a URL built from the OS
 * release and ClientInfo.version. Any exception while gathering is logged, and the update check
 * still runs with whatever fields were set by then.
 */
package com.renvinix.MainActivityAMC;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;

import com.renvinix.ScreenConfig;
import com.renvinix.UpgradeApiUrls;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.ui.ClientInfo;
import com.renvinix.ui.UpdateManager;

public class SplashActivity extends Activity
{
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(2130903288);
    try
    {
      Display display = getWindow().getWindowManager().getDefaultDisplay();
      ScreenConfig.currentWidth = display.getWidth();
      ScreenConfig.currentHeight = display.getHeight();
      PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
      // "phone" is the value of Context.TELEPHONY_SERVICE.
      TelephonyManager telephonyManager = (TelephonyManager)getSystemService("phone");
      // model name with spaces replaced by commas
      String[] modelWords = Build.MODEL.toLowerCase().split(" ");
      String model = modelWords[0];
      for (int i = 1; i < modelWords.length; i++)
        model = model + "," + modelWords[i];
      DisplayMetrics metrics = new DisplayMetrics();
      getWindowManager().getDefaultDisplay().getMetrics(metrics);
      ScreenConfig.density = metrics.densityDpi;
      ClientInfo.deviceId = JsonUtils.getConfigValue("channel");
      // a device without telephony has no id: userId keeps its ""
      if (telephonyManager.getDeviceId() != null)
        ClientInfo.userId = telephonyManager.getDeviceId();
      // Joins the comma-joined model and the OS release with an underscore, giving nexus,5x_
      // followed by the release.
      ClientInfo.mobileType = (model + "_" + Build.VERSION.RELEASE);
      ClientInfo.setVersion(packageInfo.versionName);
      ClientInfo.setScreenSize(ScreenConfig.currentWidth, ScreenConfig.currentHeight);
    }
    catch (Exception e)
    {
      JsonUtils.logException(e);
    }
    UpdateManager updateManager = new SplashNavigationTask(this, this);
    String osVersion = Build.VERSION.RELEASE;
    String appVersion = ClientInfo.version;
    // Osver and Appver are appended unencoded, so a space in either value goes into the URL as it
    // is.
    updateManager.checkUpdate(UpgradeApiUrls.upgradeUrl + "appname=android_renvinix_400" + "&Ostype=android_400" + "&Osver=" + osVersion + "&Appver=" + appVersion);
  }
}
