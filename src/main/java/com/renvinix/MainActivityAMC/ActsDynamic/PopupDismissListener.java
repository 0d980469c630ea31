/*
 * Dismisses the lecture activity's city popup when clicked; it is set on a view inside that popup.
 */
package com.renvinix.MainActivityAMC.ActsDynamic;

import android.view.View;

class PopupDismissListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
       activity.cityPopup.dismiss();
    }

    final ActsDynamicLectureActivity activity;

    PopupDismissListener(ActsDynamicLectureActivity activity)
    {
        super();
        this.activity = activity;
    }
}
