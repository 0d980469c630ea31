package com.renvinix.myView;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.renvinix.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PieChartViewTest {

	@Test
	public void slicesRunClockwiseFromTwelveInTheirColoursOrColourResources() {
		Context context = RuntimeEnvironment.getApplication();
		// the palette's twelfth entry is a colour resource id
		int[] colors = { Color.RED, AppConstants.colorPalette[11] };
		PieChartView chart = new PieChartView(context, false, colors, new float[] { 90, 270 });
		chart.layout(0, 0, 200, 200);
		Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		chart.draw(new Canvas(bitmap));

		assertEquals(Color.RED, bitmap.getPixel(150, 50));
		int resourceColour = context.getResources().getColor(AppConstants.colorPalette[11]);
		assertEquals(resourceColour, bitmap.getPixel(50, 150));
		assertEquals(resourceColour, bitmap.getPixel(50, 50));
		assertEquals(resourceColour, bitmap.getPixel(150, 150));
	}
}
