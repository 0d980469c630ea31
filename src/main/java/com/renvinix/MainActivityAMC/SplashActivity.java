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

/**
 * Records screen, device and app details in static fields, then checks for an update.
 */
public class SplashActivity extends Activity
{
  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(2130903288);
    try
    {
      Display localDisplay = getWindow().getWindowManager().getDefaultDisplay();
      ScreenConfig.currentWidth = localDisplay.getWidth();
      ScreenConfig.currentHeight = localDisplay.getHeight();
      PackageInfo localPackageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
      // getDeviceId below needs phone-state permission. A SecurityException is caught by the
      // handler below.
      TelephonyManager localTelephonyManager = (TelephonyManager)getSystemService("phone");
      // model name with spaces replaced by commas
      String[] arrayOfString = Build.MODEL.toLowerCase().split(" ");
      String str1 = arrayOfString[0];
      for (int i = 1; i < arrayOfString.length; i++)
        str1 = str1 + "," + arrayOfString[i];
      DisplayMetrics localDisplayMetrics = new DisplayMetrics();
      getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
      ScreenConfig.density = localDisplayMetrics.densityDpi;
      ClientInfo.deviceId = JsonUtils.getConfigValue("channel");
      // a device without telephony has no id: userId keeps its ""
      if (localTelephonyManager.getDeviceId() != null)
        ClientInfo.userId = localTelephonyManager.getDeviceId();
      // For example, model "Nexus 5" gives "nexus,5_" followed by the Android release string.
      ClientInfo.mobileType = (str1 + "_" + Build.VERSION.RELEASE);
      ClientInfo.setVersion(localPackageInfo.versionName);
      ClientInfo.setScreenSize(ScreenConfig.currentWidth, ScreenConfig.currentHeight);
    }
    catch (Exception localException)
    {
      JsonUtils.logException(localException);
    }
    UpdateManager localUpdateManager = new SplashNavigationTask(this, this);
    String str2 = Build.VERSION.RELEASE;
    String str3 = ClientInfo.version;
    // The OS release and app version are appended unencoded.
    localUpdateManager.checkUpdate(UpgradeApiUrls.upgradeUrl + "appname=android_renvinix_400" + "&Ostype=android_400" + "&Osver=" + str2 + "&Appver=" + str3);
  }
}
