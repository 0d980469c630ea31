package com.renvinix.myView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;

import com.renvinix.myView.adapter.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

	private static void touch(View view, int action, long time, float y) {
		MotionEvent event = MotionEvent.obtain(0, time, action, 50, y, 0);
		view.onTouchEvent(event);
		event.recycle();
	}

	@Test
	public void dragChangesTheItemAndNewItemsRedraw() {
		WheelView wheel = new WheelView(RuntimeEnvironment.getApplication());
		WheelAdapter<String> adapter = new WheelAdapter<String>(RuntimeEnvironment.getApplication(),
				new String[] { "2011年", "2012年", "2013年", "2014年", "2015年" });
		wheel.setAdapter(adapter);
		final List<int[]> changes = new ArrayList<int[]>();
		wheel.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView w, int oldValue, int newValue) {
				changes.add(new int[] { oldValue, newValue });
			}
		});
		// five visible items of 50 px
		wheel.layout(0, 0, 100, 250);

		// drag up by a little over two items, slowly enough not to fling
		touch(wheel, MotionEvent.ACTION_DOWN, 0, 125);
		touch(wheel, MotionEvent.ACTION_MOVE, 1000, 70);
		touch(wheel, MotionEvent.ACTION_MOVE, 2000, 15);
		touch(wheel, MotionEvent.ACTION_UP, 3000, 15);
		assertEquals(2, wheel.getCurrentItem());
		assertEquals("2013年", wheel.getCurrentValue());
		assertEquals(0, changes.get(0)[0]);
		assertEquals(2, changes.get(changes.size() - 1)[1]);

		// fewer items than the current index: the wheel moves to the last one and redraws
		shadowOf(wheel).clearWasInvalidated();
		changes.clear();
		adapter.setItems(new String[] { "1月", "2月" });
		assertTrue(shadowOf(wheel).wasInvalidated());
		assertEquals("2月", wheel.getCurrentValue());
		assertEquals(1, changes.size());
		assertEquals(2, changes.get(0)[0]);
		assertEquals(1, changes.get(0)[1]);
	}
}
