/*
 * Dialog button handler that only dismisses the dialog it belongs to.
 */
package com.renvinix.net;

import android.content.DialogInterface;

final class DismissClickListener implements android.content.DialogInterface.OnClickListener
{
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
