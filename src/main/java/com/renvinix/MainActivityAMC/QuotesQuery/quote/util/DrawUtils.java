/*
 * Static drawing helpers that work through a few shared Paint objects: each routine sets style,
 * colour, alignment or text size on one of those paints and then draws on the caller's Canvas.
 * Those settings persist, so a helper that does not set a colour or size uses whatever the last
 * call left. Text routines treat y as the top of the text and move it down to a baseline by the
 * text size minus an offset. The width helpers return 0 for empty strings and otherwise measure
 * tight ink bounds. Also included are anchor-bit bitmap placement, activity launching, inline
 * image spans for four symbols and a rectangle overlap test.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.quote.util;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.renvinix.MainActivityAMC.R;
import com.renvinix.MainActivityAMC.QuotesQuery.core.GlobalState;

public class DrawUtils {
	/**
	 * Shared by the fills, strokes, several text and width helpers and every bitmap draw; its
	 * colour, style and text size carry over between calls.
	 */
	public static Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public static Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public static Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Created without the anti-alias flag; drawLine, drawLineColor and drawAntialiasedLine all
	 * draw with it.
	 */
	public static Paint linePaint = new Paint();
	/**
	 * Used for text at size 16 and also for the lines in drawSmallLineColor, so a line colour set
	 * there carries into later small text.
	 */
	public static Paint smallTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * Subtracted from the text size to turn a top y into a baseline; at its default of 0 the
	 * baseline sits a full text size below y.
	 */
	public static int baselineOffset;
	public static Paint measurePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public static final int ANCHOR_NONE = 0;
	/**
	 * Equal to ANCHOR_NONE, so it sets no bit and causes no shift; left and top placement is what
	 * happens when no anchor bit is set.
	 */
	public static final int ANCHOR_LEFT = 0x0;
	/**
	 * ANCHOR_HCENTER uses bit 0x1 and shifts x left by half the width in the bitmap helpers.
	 */
	public static final int ANCHOR_HCENTER = 0x1;
	/**
	 * Not tested by the bitmap helpers here; top placement already happens when no vertical bit is
	 * set.
	 */
	public static final int ANCHOR_TOP = 0x4;
	public static final int ANCHOR_RIGHT = 0x8;
	public static final int ANCHOR_BOTTOM = 0x20;
	/**
	 * Works out to 0x40, one bit above ANCHOR_BOTTOM.
	 */
	public static final int ANCHOR_MAX = ANCHOR_BOTTOM << 1;
	/**
	 * Works out to 0x20 >> 4 = 0x2, a bit distinct from every other anchor value.
	 */
	public static final int ANCHOR_VCENTER = ANCHOR_BOTTOM >> 4;
	public static final int ANCHOR_CENTER_EXTRA = 0x10;

	/**
	 * Returns a new bitmap transformed by a scale matrix, with filtering on; for example, 100x40
	 * scaled by 0.5 and 2 becomes 50x80.
	 */
	public static Bitmap scaleBitmap(Bitmap bmpOrig, float xscale, float yscale) {
		int width = bmpOrig.getWidth();
		int height = bmpOrig.getHeight();
		Matrix matrix = new Matrix();
		matrix.postScale(xscale, yscale);
		return Bitmap.createBitmap(bmpOrig, 0, 0, width,
				height, matrix, true);
	}

	/**
	 * createBitmap sizes the result to the rotated bounds, so rotating 100x40 by 90 degrees gives
	 * a 40x100 bitmap.
	 */
	public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
	}

	/**
	 * Fills with whatever colour shapePaint last had; use fillRectColor to set one.
	 */
	public static void fillRect(int x, int y, int width, int height, Canvas g) {
		shapePaint.setStyle(Paint.Style.FILL);
		g.drawRect(x, y, x + width, y + height, shapePaint);
	}

	public static void fillRectColor(int x, int y, int width, int height,
			int color, Canvas g) {
		shapePaint.setColor(color);
		shapePaint.setStyle(Paint.Style.FILL);
		g.drawRect(x, y, x + width, y + height, shapePaint);
	}

	public static void strokeRect(int x, int y, int width, int height, Canvas g) {
		shapePaint.setStyle(Paint.Style.STROKE);
		g.drawRect(x, y, x + width, y + height, shapePaint);
	}

	/**
	 * arcWidth and arcHeight are passed as the x and y corner radii of the rounded rectangle.
	 */
	public static void fillRoundRectColor(int x, int y, int width, int height,
			int arcWidth, int arcHeight, int color, Canvas g) {
		shapePaint.setColor(color);
		shapePaint.setStyle(Paint.Style.FILL);
		g.drawRoundRect(new RectF(x, y, x + width, y + height), arcWidth,
				arcHeight, shapePaint);
	}
	
	public static void strokeRectColor(int x, int y, int width, int height, int color, Canvas g)
	{
		shapePaint.setColor(color);
		shapePaint.setStyle(Paint.Style.STROKE);
		g.drawRect(x, y, x+width, y+height, shapePaint);
	}	

	public static void strokeRectColor(float x, float y, float width, float height, int color, Canvas g)
	{
		shapePaint.setColor(color);
		shapePaint.setStyle(Paint.Style.STROKE);
		g.drawRect(x, y, x+width, y+height, shapePaint);
	}
	
	/**
	 * useCenter is true, so the outline includes the two radii to the centre and forms a wedge;
	 * angles are in degrees, clockwise from the positive x axis.
	 */
	public static void strokeArc(int x, int y, int width, int height,
			int startAngle, int arcAngle, Canvas g) {
		shapePaint.setStyle(Paint.Style.STROKE);
		g.drawArc(new RectF(x, y, x + width, y + height), startAngle,
				arcAngle, true, shapePaint);
	}

	public static void fillArc(int x, int y, int width, int height,
			int startAngle, int arcAngle, Canvas g) {
		shapePaint.setStyle(Paint.Style.FILL);
		g.drawArc(new RectF(x, y, x + width, y + height), startAngle,
				arcAngle, true, shapePaint);
	}

	/**
	 * Moves the end point one pixel further along each axis the line travels. For example,
	 * (10,5)-(10,20) is drawn to (10,21), and (10,5)-(3,20) is drawn to (2,21).
	 */
	public static void drawLineColor(int x1, int y1, int x2, int y2, int color,
			Canvas g) {
		linePaint.setColor(color);
		if (x1 == x2)
			g.drawLine(x1, y1, x2, y2+1, linePaint); // 竖线 
		else if (y1 == y2) // 横线 
			g.drawLine(x1, y1, x2+1, y2, linePaint);
		else if (y2 > y1) {
			// 斜线
			if (x2 > x1) {

				g.drawLine(x1, y1, x2+1, y2+1, linePaint);
			} else {
				g.drawLine(x1, y1, x2-1, y2+1, linePaint);
			}
		} else {
			if (x2 > x1) {
				g.drawLine(x1, y1, x2+1, y2-1, linePaint);
			} else {
				g.drawLine(x1, y1, x2-1, y2-1, linePaint);
			}
		}
	}

	/**
	 * Uses the same end-point extension as drawLineColor but with smallTextPaint.
	 */
	public static void drawSmallLineColor(int x1, int y1, int x2, int y2,
			int color, Canvas g) {
		smallTextPaint.setColor(color);
		if (x1 == x2)
			g.drawLine(x1, y1, x2, y2+1, smallTextPaint); // 竖线 
		else if (y1 == y2) // 横线 
			g.drawLine(x1, y1, x2+1, y2, smallTextPaint);
		else if (y2 > y1) {
			// 斜线
			if (x2 > x1) {

				g.drawLine(x1, y1, x2+1, y2+1, smallTextPaint);
			} else {
				g.drawLine(x1, y1, x2-1, y2+1, smallTextPaint);
			}
		} else {
			if (x2 > x1) {
				g.drawLine(x1, y1, x2+1, y2-1, smallTextPaint);
			} else {
				g.drawLine(x1, y1, x2-1, y2-1, smallTextPaint);
			}
		}
	}
	
	/**
	 * The path returns to the first point to close the triangle; the fill uses shapePaint's
	 * current colour.
	 */
	public static void fillTriangle(int x1, int y1, int x2, int y2, int x3,
			int y3, Canvas g) {
		Path path = new Path();
		shapePaint.setStyle(Paint.Style.FILL);		
		path.moveTo(x1, y1);
		path.lineTo(x2, y2);
		path.lineTo(x3, y3);
		path.lineTo(x1, y1);
		g.drawPath(path, shapePaint);
	}

	public static void strokeTriangle(int x1, int y1, int x2, int y2, int x3,
			int y3, Canvas g) {
		Path path = new Path();
		shapePaint.setStyle(Paint.Style.STROKE);
		path.moveTo(x1, y1);
		path.lineTo(x2, y2);
		path.lineTo(x3, y3);
		path.lineTo(x1, y1);
		g.drawPath(path, shapePaint);
	}

	/**
	 * Draws in linePaint's current colour, which was last set by drawLineColor.
	 */
	public static void drawLine(int x1, int y1, int x2, int y2, Canvas g) {
		if (x1 == x2)
			g.drawLine(x1, y1, x2, y2+1, linePaint); // 竖线 
		else if (y1 == y2) // 横线 
			g.drawLine(x1, y1, x2+1, y2, linePaint);
		else if (y2 > y1) {
			// 斜线
			if (x2 > x1) {

				g.drawLine(x1, y1, x2+1, y2+1, linePaint);
			} else {
				g.drawLine(x1, y1, x2-1, y2+1, linePaint);
			}
		} else {
			if (x2 > x1) {
				g.drawLine(x1, y1, x2+1, y2-1, linePaint);
			} else {
				g.drawLine(x1, y1, x2-1, y2-1, linePaint);
			}
		}
	}

	/**
	 * Float version of drawLine, with the same one-unit end-point extension on each moving axis.
	 */
	public static void drawAntialiasedLine(float x1, float y1, float x2, float y2, Canvas g) {		
		if (x1 == x2)
			g.drawLine(x1, y1, x2, y2+1, linePaint); // 竖线 
		else if (y1 == y2) // 横线 
			g.drawLine(x1, y1, x2+1, y2, linePaint);
		else if (y2 > y1) {
			// 斜线
			if (x2 > x1) {

				g.drawLine(x1, y1, x2+1, y2+1, linePaint);
			} else {
				g.drawLine(x1, y1, x2-1, y2+1, linePaint);
			}
		} else {
			if (x2 > x1) {
				g.drawLine(x1, y1, x2+1, y2-1, linePaint);
			} else {
				g.drawLine(x1, y1, x2-1, y2-1, linePaint);
			}
		}
	}
	

	
	/**
	 * Baseline is y + textSize - baselineOffset, truncated to int; for example, size 20, offset 0
	 * and y 10 give a baseline of 30.
	 */
	public static void drawBoldText(String text, int x, int y, Paint.Align align,
			Canvas g) {
		titlePaint.setTextAlign(align);
		g.drawText(text, x, (int) (titlePaint.getTextSize() - baselineOffset)
				+ y, titlePaint);
	}

	/**
	 * Uses a fresh Paint so no shared paint is changed. The result is the width of the tight ink
	 * bounds, not the advance, so leading and trailing blank space is not counted.
	 */
	public static int measureTextWidthAtSize(String text, int size) {
		int w;
		if (text.length() == 0) {
			w = 0;
		} else {
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setTextSize(size);
			Rect bounds = new Rect();
			paint.getTextBounds(text, 0, text.length(), bounds);
			w = bounds.width();
		}
		return w;
	}
	public static int measureTextWidthWithPaint(String text, Paint paint) {
		int w;
		if (text.length() == 0) {
			w = 0;
		} else {
			Rect bounds = new Rect();
			paint.getTextBounds(text, 0, text.length(), bounds);
			w = bounds.width();
		}
		return w;
	}
	/**
	 * Leaves shapePaint's text size at QuoteTextFormatter.textSize for any later shapePaint text
	 * drawing.
	 */
	public static int getFixedTextWidth(String text) {
		int w;
		if (text.length() == 0) {
			w = 0;
		} else {
			shapePaint.setTextSize(QuoteTextFormatter.textSize);
			Rect bounds = new Rect();
			shapePaint.getTextBounds(text, 0, text.length(), bounds);
			w = bounds.width();
		}
		return w;
	}
	/**
	 * Returns the advance width, which includes glyph spacing, unlike the getTextBounds-based
	 * helpers; it has no empty-string branch.
	 */
	public static float measureText(int size, String content) {
		measurePaint.setTextSize(Float.valueOf(size));
		return measurePaint.measureText(content);
	}
	
	/**
	 * Sets shapePaint's text size to GlobalState.thumbSize as a lasting side effect.
	 */
	public static int getTextWidth(String text) {
		int w;
		if (text.length() == 0) {
			w = 0;
		} else {
			shapePaint.setTextSize(GlobalState.thumbSize);
			Rect bounds = new Rect();
			shapePaint.getTextBounds(text, 0, text.length(), bounds);
			w = bounds.width();
		}
		return w;
	}

	/**
	 * Uses size 16, matching drawSmallText.
	 */
	public static int getSmallTextWidth(String text) {
		int w;
		if (text.length() == 0) {
			w = 0;
		} else {
			smallTextPaint.setTextSize(16);
			Rect bounds = new Rect();
			smallTextPaint.getTextBounds(text, 0, text.length(), bounds);
			w = bounds.width();
		}
		return w;
	}

	public static int getIndentedTextWidth(String text) {
		int w;
		String sub;
		if (text.length() == 0) {
			w = 0;
		} else {
			Rect bounds = new Rect();
			if (text.length() > 2) {
				sub = text.substring(0, 2);
			} else {
				sub = "";
			}
			// a leading double ideographic space counts as two characters of width
			if (sub.equals("\u3000\u3000")) {
				w = GlobalState.thumbSize * 2;
				sub = text.substring(2);
				shapePaint.setTextSize(GlobalState.thumbSize);
				shapePaint.getTextBounds(sub, 0, sub.length(), bounds);
				w += bounds.width();
			} else {
				shapePaint.setTextSize(GlobalState.thumbSize);
				shapePaint.getTextBounds(text, 0, text.length(), bounds);
				w = bounds.width();
			}
		}
		return w;
	}

	/**
	 * Baseline is y + textSize - 4, or - 2 below size 16, truncated to int; size 24 and y 10 give
	 * 30. A null string is drawn as "--", and the literal text "null" is drawn as nothing.
	 */
	public static void drawTextWithAlignAndPaint(String str, float x, float y, Paint.Align align,
			Canvas g, Paint paint) {
		int sub;
		String key;
		paint.setTextAlign(align);
		sub = 4;
		if (paint.getTextSize() < 16) {
			sub = 2;
		}
		if(str == null){
			str = "--";
		}
		if(str.equals("null")){
			key = "";
		}else{
			key = str;
		}
        g.drawText(key, x, (int) (paint.getTextSize() - sub) + y, paint);
	}

	/**
	 * Same placement as drawBoldText, but with float coordinates.
	 */
	public static void drawTextWithAlign(String str, float x, float y, Paint.Align align, Canvas g) {
		
		titlePaint.setTextAlign(align);
		g.drawText( str, x, (int) (titlePaint.getTextSize() - baselineOffset) + y, titlePaint);
		
	}

	/**
	 * Uses shapePaint's current size and colour, which the width helpers and colour setters may
	 * have changed.
	 */
	public static void drawAlignedText(String str, int x, int y, Paint.Align align,
			Canvas g) {
		shapePaint.setTextAlign(align);
		g.drawText(str, x, (int) (shapePaint.getTextSize() - baselineOffset) + y, shapePaint);
	}
	/**
	 * Integer-coordinate version of drawTextWithAlignAndPaint, with the same null and "null"
	 * handling and the same 4/2 baseline shift.
	 */
	public static void drawAlignedTextWithPaint(String str, int x, int y, Paint.Align align,
			Canvas g, Paint paint) {
		int sub;
		String key;
		paint.setTextAlign(align);
		sub = 4;
		if (paint.getTextSize() < 16) {
			sub = 2;
		}
		if(str == null){
			str = "--";
		}
		if(str.equals("null")){
			key = "";
		}else{
			key = str;
		}
        g.drawText(key, x, (int) (paint.getTextSize() - sub) + y, paint);
	}

	/**
	 * The colour stays on shapePaint, so later fills or strokes that set no colour reuse it.
	 */
	public static void drawColoredText(String str, int x, int y, int color, Paint.Align align,
			Canvas g) {
		shapePaint.setColor(color);
		shapePaint.setTextAlign(align);
		g.drawText(str, x, (int) (shapePaint.getTextSize() - baselineOffset) + y, shapePaint);
	}

	/**
	 * The size is set before the offset is computed, so the baseline is always y + 16 -
	 * baselineOffset.
	 */
	public static void drawSmallText(String str, int x, int y, Paint.Align align, Canvas g) {
		smallTextPaint.setTextSize(16);
		y += (int) (smallTextPaint.getTextSize() - baselineOffset);
		smallTextPaint.setTextAlign(align);
		g.drawText(str, x, y, smallTextPaint);
	}

	/**
	 * Draws with shapePaint, so its current alpha and filter settings apply.
	 */
	public static void drawBitmap(Bitmap bitmap, int x, int y, Canvas g) {
		g.drawBitmap(bitmap, x, y, shapePaint);
	}

	public static void drawBitmapAt(Bitmap bitmap, float x, float y, Canvas g) {
		g.drawBitmap(bitmap, x, y, shapePaint);
	}

	/**
	 * Copies the srcWidth x srcHeight region at (x,y) unscaled to the anchored destination. For
	 * example, anchor 0x21 (ANCHOR_BOTTOM|ANCHOR_HCENTER) at (100,50) with a 20x10 region lands at
	 * (90,40).
	 */
	public static void drawBitmapAligned(Bitmap resizedBitmap, int x, int y,
			int srcWidth, int srcHeight, int destX, int destY, int anchor,
			Canvas g) {
		// Each set anchor bit shifts the target independently. ANCHOR_BOTTOM lifts it by the full
		// height, ANCHOR_VCENTER by half, and ANCHOR_RIGHT moves it left by the width.
		if ((anchor & ANCHOR_BOTTOM) == ANCHOR_BOTTOM) {
			destY -= srcHeight;
		}
		if ((anchor & ANCHOR_RIGHT) == ANCHOR_RIGHT) {
			destX -= srcWidth;
		}

		if ((anchor & ANCHOR_VCENTER) == ANCHOR_VCENTER) {
			destY -= srcHeight / 2;
		}
		if ((anchor & ANCHOR_HCENTER) == ANCHOR_HCENTER) {
			destX -= srcWidth / 2;
		}
		g.drawBitmap(resizedBitmap, new Rect(x, y, x + srcWidth, y + srcHeight),
				new RectF(destX, destY, destX + srcWidth, destY + srcHeight),
				shapePaint);
	}

	/**
	 * Source and destination share the same size, so the region is copied without scaling.
	 */
	public static void drawBitmapRegion(Bitmap bitmap, int srcx, int srcy,
			int srcwidth, int srcheight, int x, int y, Canvas g) {
		g.drawBitmap(bitmap, new Rect(srcx, srcy, srcx + srcwidth, srcy
				+ srcheight), new RectF(x, y, x + srcwidth, y + srcheight),
				shapePaint);

	}

	/**
	 * Shifts by the bitmap's own size; for example, a 30x30 bitmap with anchor 0x3
	 * (ANCHOR_HCENTER|ANCHOR_VCENTER) at (100,100) is drawn at (85,85).
	 */
	public static void drawBitmapWithAnchor(Bitmap grayStar, int x, int y,
			int anchor, Canvas g) {
		if ((anchor & ANCHOR_BOTTOM) == ANCHOR_BOTTOM) {
			y -= grayStar.getHeight();
		}

		if ((anchor & ANCHOR_RIGHT) == ANCHOR_RIGHT) {
			x -= grayStar.getWidth();
		}
		if ((anchor & ANCHOR_VCENTER) == ANCHOR_VCENTER) {
			y -= grayStar.getHeight() / 2;
		}
		if ((anchor & ANCHOR_HCENTER) == ANCHOR_HCENTER) {
			x -= grayStar.getWidth() / 2;
		}
		g.drawBitmap(grayStar, x, y, shapePaint);
	}

	/**
	 * Narrows the canvas clip for every later draw until the caller restores the canvas state.
	 */
	public static void clipRect(int x, int y, int width, int height, Canvas g) {
		g.clipRect(x, y, x + width, y + height);
	}

	public static void startTargetActivity(Activity activity,
			Class<?> targetActivity) {
		Intent intent = new Intent();
		intent.setClass(activity, targetActivity);
		activity.startActivity(intent);
	}

	/**
	 * All of the bundle's extras are put on the intent before it is sent.
	 */
	public static void startTargetActivityWithExtras(Activity activity,
			Class<?> targetActivity, Bundle bundle) {
		Intent intent = new Intent();
		intent.putExtras(bundle);
		intent.setClass(activity, targetActivity);
		activity.startActivity(intent);
	}

	/**
	 * Only the four exact symbols "《", "》", "↑" and "↓" select a drawable, so [indexStart,
	 * indexEnd) must cover one of them. Bounds are set to the drawable's intrinsic size, so the
	 * span takes that size.
	 */
	public static SpannableString createSymbolSpan(Resources r,
			String fullText, int indexStart, int indexEnd) {
		Drawable image = null;
		String symbol = fullText.substring(indexStart, indexEnd);
		if (symbol.equals("《")) {
			image = r.getDrawable(R.drawable.memo_left);
			image.setBounds(0, 0, image.getIntrinsicWidth(),
					image.getIntrinsicHeight());
		} else if (symbol.equals("》")) {
			image = r.getDrawable(R.drawable.memo_right);

			image.setBounds(0, 0, image.getIntrinsicWidth(),
					image.getIntrinsicHeight());
		} else if (symbol.equals("↑")) {
			image = r.getDrawable(R.drawable.im_earn);

			image.setBounds(0, 0, image.getIntrinsicWidth(),
					image.getIntrinsicHeight());
		} else if (symbol.equals("↓")) {
			image = r.getDrawable(R.drawable.im_loss);

			image.setBounds(0, 0, image.getIntrinsicWidth(),
					image.getIntrinsicHeight());
		}

		SpannableString spannable = new SpannableString(fullText.toString());
		// The bottom of the image sits on the text baseline, and the span covers only the symbol's
		// characters.
		ImageSpan imageSpan = new ImageSpan(image, ImageSpan.ALIGN_BASELINE);
		spannable.setSpan(imageSpan, indexStart, indexEnd,
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

		return spannable;
	}

	/**
	 * Draws the text vertically, one character per line, moving down one text size each time; for
	 * size 20, y 0 and offset 0, "AB" gets baselines at 20 and 40.
	 */
	public static void drawSpacedText(String text, int xPos, int yPos,
			Canvas g, Paint paint) {
		int k;

		paint.setTextAlign(Paint.Align.LEFT);
		yPos += (int) (paint.getTextSize() - baselineOffset);
		for (int i = 0; i < text.length(); i++) {
			k = i + 1;
			g.drawText(text.substring(i, k), xPos, yPos, paint);
			yPos += paint.getTextSize();
		}
	}

	/**
	 * Uses strict comparisons, so edges that only touch count as intersecting; x1=0, w1=10, x2=10
	 * passes the first test because 10 < 10 is false.
	 */
	public static boolean rectsIntersect(int x1, int y1, int w1, int h1,
			int x2, int y2, int w2, int h2) {
		// Look for non-intersections and return inverse

		if (x1 + w1 < x2) { // Rect 1 is left of Rect 2
			return false;
		}
		if (x2 + w2 < x1) { // Rect 2 is left of Rect 1
			return false;
		}

		if (y1 + h1 < y2) { // Rect 1 is above Rect 2
			return false;
		}
		if (y2 + h2 < y1) { // Rect 2 is above Rect 1
			return false;
		}
		// If we get here, found an intersection
		return true;
	}
}
