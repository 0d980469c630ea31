/*
 * Handles the city-list response for ActsDynamicLectureActivity: on status "0000" with at least
 * one city it fills cityNames and cityCodes, sets the right button and requests page 1 of lectures
 * for code "0". Other outcomes only hide the loading state, and a thrown exception is also logged
 * and reported in a dialog.
 */
package com.renvinix.MainActivityAMC.ActsDynamic;

import android.content.Context;

import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.CitiesForActData;
import com.renvinix.net.BaseNetTask;

class CitiesLoadTask extends BaseNetTask {

    CitiesLoadTask(ActsDynamicLectureActivity activity, Context context, String method, String... args) {
        super(context, method, args);
        this.activity = activity;
    }

    @Override
    protected void onResult(String... args)
    {
        try
        {
            CitiesForActData data = JsonUtils.fromJson(args[0], CitiesForActData.class);
            if ("0000".equals(data.getStatus().getRespCode()))
            {
                activity.cities = data.getCities();
                if (activity.cities.size() > 0)
                {
                    // One slot more than the cities: for 3 cities the array has length 4, slot 0
                    // holds a fixed entry mapped to "0" and slots 1..3 come from cities 0..2; a
                    // null city leaves its slot null with no code.
                    activity.cityNames = new String[activity.cities.size() + 1];
                    activity.cityNames[0] = "\u5168\u56FD";
                    // Clearing first stops names from an earlier response lingering.
                    activity.cityCodes.clear();
                    activity.cityCodes.put(activity.cityNames[0], "0");
                    try
                    {
                        for (int i = 1; i <= activity.cities.size(); i++)
                        {
                            CitiesForActData item = activity.cities.get(i - 1);
                            if (item != null)
                            {
                                activity.cityNames[i] = item.getCitynamecn();
                                activity.cityCodes.put(item.getCitynamecn(), item.getCityno());
                            }
                        }

                    }
                    catch (Exception e)
                    {
                    	// A failure in the loop is reported but still falls through to hiding
                    	// loading and requesting chairs.
                    	DialogUtil.showTitledMessage(activity,"提示","获取数据失败！");
                    }
                    activity.hideLoading();
                    activity.getRightButton().setBackgroundResource(2130838062);
                    activity.setRightButtonText("全国");
                    // Code "0" is the one put for slot 0.
                    activity.loadChairs("0", "1");
                }
                else
                {
                    activity.hideLoading();
                }
            }
            else
            {
                activity.hideLoading();
            }
        }
        catch (Exception e)
        {
            activity.hideLoading();
            JsonUtils.logError(JsonUtils.getStackTraceString(e));
        	DialogUtil.showTitledMessage(activity,"提示","获取数据失败！");
        }
    }

    final ActsDynamicLectureActivity activity;
}
