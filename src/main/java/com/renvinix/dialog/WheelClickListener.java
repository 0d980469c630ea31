/*
 * Handles both buttons of a wheel popup: confirm packs the wheel's current value and index and the
 * anchor view's id and tag into a Bundle for the callback, and either button then dismisses the
 * popup cached under the window id.
 */
package com.renvinix.dialog;

import android.os.Bundle;
import android.view.View;

import com.renvinix.R;
import com.renvinix.listener.ItemChangeListener;
import com.renvinix.myView.WheelView;

final class WheelClickListener implements View.OnClickListener{
	final ItemChangeListener callback;
	final WheelView wheel;
	final View anchor;
	final int windowId;
	
	WheelClickListener(ItemChangeListener callback, WheelView wheel, View anchor, int windowId)
	{
		this.callback = callback;
		this.wheel = wheel;
		this.anchor = anchor;
		this.windowId = windowId;
	}

	@Override
    public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btn_confirm:
				if (callback != null)
				{
					try
					{
						Bundle b = new Bundle();
						b.putString("newdata", wheel.getCurrentValue().toString());
						b.putInt("newindex", wheel.getCurrentItem());
						b.putInt("viewid", anchor.getId());
						if (anchor.getTag() != null)
						{
							// The anchor's tag is passed on as an int.
							b.putInt("viewtag", Integer.parseInt(String.valueOf(anchor.getTag())));
						}
						callback.onItemChanged(b);
					}
					catch (Exception e)
					{
						// A tag that is not a number makes parseInt throw here, so the callback is
						// skipped but the popup is still dismissed.
						JsonUtils.logException(e);
					}
				}
				break;
		}
		// Runs for cancel as well, since it sits outside the switch.
		WheelDialog.windows.get(windowId).dismiss();
	}

}
