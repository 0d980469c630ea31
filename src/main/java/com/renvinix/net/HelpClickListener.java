/*
 * Handles the help dialog's button: it dismisses the dialog, then opens help through
 * JsonUtils.showHelp and logs any exception, including a failed cast when the context is not an
 * Activity.
 */
package com.renvinix.net;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.renvinix.dialog.JsonUtils;

final class HelpClickListener implements android.content.DialogInterface.OnClickListener
{

	final Context context;

	HelpClickListener(Context ctx)
	{
		context = ctx;
	}

	public void onClick(DialogInterface dialoginterface, int i)
	{
		dialoginterface.dismiss();
		try
		{
			JsonUtils.showHelp((Activity) context, "返回");
		} catch (Exception e)
		{
			JsonUtils.logException(e);
		}
	}
}
