/*
 * Turns integers that hold fixed-point numbers (an int whose last few digits are the fraction)
 * into display strings, picks colors by sign, and draws text on a Canvas through the shared paints
 * in DrawUtils. Most formatters treat a zero operand as missing data and return "-", "--", "0" or
 * "1" instead of a number. The percent helpers all go through percentChange, which yields
 * hundredths of a percent for formatFixedPoint or formatSignedFixed to render with two decimals.
 * The draw methods read the static sizes that initTextSizes derives from the screen height, so
 * that call must come first. Each draw call also changes the shared paint's size or color.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.quote.util;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.renvinix.MainActivityAMC.QuotesQuery.core.GlobalState;

/**
 * Number formatting and text drawing helpers for quote views.
 * Alignment flags: 0x8 right, 0x1 horizontal center, 0x20 bottom, 0x2 vertical center.
 */
public class QuoteTextFormatter {
    /**
     * Main text size in pixels, set by initTextSizes. Several draw methods also use it as an
     * estimated width per character.
     */
    public static int textSize;

    /**
     * Always equal to textSize after initTextSizes; used as the line height when the bottom (0x20)
     * or vertical-center (0x2) flag moves the baseline up.
     */
    public static int textHeight;

    /**
     * Text size used only by drawTextWithAlign, both for the paint and for its vertical offset.
     */
    public static int smallTextSize;

    public static int toBasisPoints(float value, float divisor) {
        // The float ratio is scaled by 10000 and the cast truncates toward zero, e.g. 1.5 / 3
        // gives 5000. formatRatio skips this call when either operand is zero.
        return (int) (value / divisor * 10000f);
    }

    public static int signColor(int value) {
        // Picks one of three colors for zero, positive and negative. Callers pass a difference or
        // a compareTo result, not a color.
        return value == 0 ? 0xffffffff
                : (value > 0 ? 0xffff0000 : 0xff00ff00);
    }



    /**
     * Returns a sign color, not -1/0/1. If either string is null, the result is the color for
     * zero.
     */
    public static int compareNumericStrings(String a, String b) {
        int result = 0;
        if (a != null && b != null) {
            int pointIndex1 = a.indexOf(".");
            int pointIndex2 = b.indexOf(".");
            if (pointIndex1 == -1) {
                pointIndex1 = a.length();
            }
            if (pointIndex2 == -1) {
                pointIndex2 = b.length();
            }
            // Both integer parts are left-padded with zeros to the same length so a plain string
            // compareTo follows numeric order, e.g. "9.5" vs "10.2" becomes "09.5" vs "10.2",
            // which compares as negative.
            int max = Math.max(pointIndex1, pointIndex2);
            String pad = "0";
            for (int i = pointIndex1; i < max; i++) {
                a = pad + a;
            }
            for (int i = pointIndex2; i < max; i++) {
                b = pad + b;
            }
            result = signColor(a.compareTo(b));
        } else {
            result = signColor(0);
        }
        return result;
    }

    public static String formatRatio(float a, float b, int fractionDigits) {
        // Example: a = 1, b = 4 with 2 digits gives 2500 basis points, shown as "25.00".
        if (a != 0f && b != 0f) {
            return formatFixedPoint(toBasisPoints(a, b), fractionDigits);
        } else {
            return "0";
        }
    }

    public static String formatFixedPoint(int value, int fractionDigits) {
        // The digits are padded until there is at least one digit before the point, then the minus
        // is added, then the point goes in counted from the end. Example: -5 with 2 digits becomes
        // "005", then "-005", then "-0.05".
        String absStr = String.valueOf(Math.abs(value));
        while (absStr.length() <= fractionDigits) {
            absStr = "0" + absStr;
        }
        if (value < 0) {
            absStr = "-" + absStr;
        }
        if (fractionDigits != 0) {
            absStr = absStr.substring(0, absStr.length() - fractionDigits)
                    + "." + absStr.substring(absStr.length() - fractionDigits);
        }
        return absStr;
    }

    public static String formatDiff(int a, int b, int fractionDigits) {
        // Example: 1050 and 1000 with 2 digits gives "0.50". A zero difference still prints as
        // "0.00"; only a zero operand gives "-".
        if (a != 0 && b != 0) {
            return "" + formatFixedPoint(a - b, fractionDigits);
        } else {
            return "-";
        }
    }

    public static String formatLongOrDash(long value) {
        return value == 0 ? "-" : String.valueOf(value);
    }

    public static void initTextSizes() {
        // Integer math gives 10% of the screen height, e.g. 720 becomes 72.
        // GlobalState.screenHeight must already be set when this runs.
        textSize = GlobalState.screenHeight * 10 / 100;
        textHeight = textSize;
        smallTextSize = UiUtils.scaleAtLeastOne(16);
    }

    public static void drawTextAlignedFloat(Canvas canvas, String text,
                                       float x, float y, int color, int alignFlags) {
        DrawUtils.titlePaint.setColor(color);
        // The width is measured before a null text is replaced by "--", and the x offset is worked
        // out here, so the paint is always given LEFT alignment.
        int textWidth = DrawUtils.getFixedTextWidth(text);
        float adjustedX = x;
        float adjustedY = y;
        // The right flag (0x8) takes priority over center (0x1), and bottom (0x20) over vertical
        // center (0x2), when both are set.
        if ((alignFlags & 0x8) != 0) {
            adjustedX = x - textWidth;
        } else if ((alignFlags & 0x1) != 0) {
            adjustedX = x - textWidth / 2f;
        }
        if ((alignFlags & 0x20) != 0) {
            adjustedY = y - textHeight;
        } else if ((alignFlags & 0x2) != 0) {
            adjustedY = y - (float) textHeight / 2f;
        }
        if (text == null) {
            text = "--";
        }
        DrawUtils.titlePaint.setTextSize(textSize);
        DrawUtils.drawTextWithAlign(text, adjustedX, adjustedY,
                android.graphics.Paint.Align.LEFT, canvas);
    }

    public static void drawTextWithAlign(Canvas canvas, String text, int x, int y, int alignFlags) {
        // Horizontal alignment is left to the Paint's own Align instead of a measured width, so x
        // is passed through unchanged.
        android.graphics.Paint.Align textAlign = android.graphics.Paint.Align.LEFT;
        int height = smallTextSize;
        int centered = y;
        if ((alignFlags & 0x8) != 0) {
            textAlign = android.graphics.Paint.Align.RIGHT;
        } else if ((alignFlags & 0x1) != 0) {
            textAlign = android.graphics.Paint.Align.CENTER;
        }
        if ((alignFlags & 0x20) != 0) {
            centered = y - height;
        } else if ((alignFlags & 0x2) != 0) {
            centered = y - height / 2;
        }
        // The color is not set here, so the text keeps whatever color titlePaint had from an
        // earlier call.
        DrawUtils.titlePaint.setTextSize(height);

        if (text == null)
            text = "--";
        // A literal "null" string, such as one made by concatenating a null value, draws as
        // nothing. A real null draws as "--".
        if (text.equals("null"))
            text = "";

        DrawUtils.drawBoldText(text, x, centered,
                textAlign, canvas);
    }

    /**
     * Same placement as drawTextAlignedFloat, but in int arithmetic, so half widths and half
     * heights are truncated, and the text is drawn with drawBoldText.
     */
    public static void drawTextAlignedInt(Canvas canvas, String text,
                                     int x, int y, int color, int alignFlags) {
        int adjustedX;
        int adjustedY;
        DrawUtils.titlePaint.setColor(color);
        int textWidth = DrawUtils.getFixedTextWidth(text);
        adjustedX = x;
        adjustedY = y;
        if ((alignFlags & 0x8) != 0) {
            adjustedX = x - textWidth;
        } else if ((alignFlags & 0x1) != 0) {
            adjustedX = x - textWidth / 2;
        }
        if ((alignFlags & 0x20) != 0) {
            adjustedY = y - textHeight;
        } else if ((alignFlags & 0x2) != 0) {
            adjustedY = y - textHeight / 2;
        }
        if (text == null) {
            text = "--";
        }
        DrawUtils.titlePaint.setTextSize(textSize);
        DrawUtils.drawBoldText(text, adjustedX, adjustedY,
                android.graphics.Paint.Align.LEFT, canvas);
    }

    public static boolean hasValidDecimals(String value, int expectedDecimals) {
        boolean valid = true;
        // Returns false when the string has a second point, or more than expectedDecimals digits
        // after the point. For example "1.234" with 2 gives false, because 1 + 1 + 2 < 5. A string
        // with no point is always valid.
        int pointIndex = value.indexOf(".");
        if (pointIndex != -1) {
            if (value.indexOf(".", pointIndex + 1) > 0) {
                valid = false;
            } else if (pointIndex + 1 + expectedDecimals < value.length()) {
                valid = false;
            }
        }
        return valid;
    }

    public static int signColorArgb(int value) {
        // Same sign test as signColor, but zero maps to a different color.
        return value == 0 ? 0xff000000
                : (value > 0 ? 0xffff0000 : 0xff00ff00);
    }

    public static String formatPlainOrDash(int value, int decimalDigits) {
        // Unlike formatFixedOrDash, the minus sign is dropped for negative values.
        return value == 0 ? "-"
                : formatFixedNoSign(value, decimalDigits);
    }

    public static String formatDiffOrDash(int a, int b, int decimalDigits) {
        if (a != 0 && b != 0) {
            int diff = a - b;
            // Unlike formatDiff, this also returns "-" when the two values are equal.
            return diff != 0 ? "" + formatFixedPoint(diff, decimalDigits)
                    : "-";
        } else {
            return "-";
        }
    }

    /**
     * The horizontal alignment comes from the flags alone and defaults to LEFT. This method
     * neither sets a color nor measures the text.
     */
    public static void drawTextRightAlign(Canvas canvas, String text,
                                     int x, int y, int alignFlags) {
        android.graphics.Paint.Align align = android.graphics.Paint.Align.LEFT;
        int drawX = x;
        int drawY = y;
        if ((alignFlags & 0x8) != 0) {
            align = android.graphics.Paint.Align.RIGHT;
        } else if ((alignFlags & 0x1) != 0) {
            align = android.graphics.Paint.Align.CENTER;
        }
        if ((alignFlags & 0x20) != 0) {
            drawY = y - textHeight;
        } else if ((alignFlags & 0x2) != 0) {
            drawY = y - textHeight / 2;
        }
        DrawUtils.titlePaint.setTextSize(textSize);
        if (text == null) {
            text = "--";
        }
        if (text.equals("null")) {
            text = "";
        }
        DrawUtils.drawBoldText(text, drawX, drawY,
                align, canvas);
    }

    public static void drawTextCenteredSmall(Canvas canvas, String text,
                                        int x, int y, int color, int alignFlags) {
        if (text == null) {
            text = "--";
        }
        // Width is estimated as half of textSize per character rather than measured. For example
        // textSize 40 and "12.5" give 80, so the center flag moves x back 40. The offsets use
        // textSize and textHeight even though the text is drawn with smallTextPaint.
        int textW = textSize * text.length() / 2;
        int drawX = x;
        int drawY = y;
        if ((alignFlags & 0x8) != 0) {
            drawX = x - textW;
        } else if ((alignFlags & 0x1) != 0) {
            drawX = x - textW / 2;
        }
        if ((alignFlags & 0x20) != 0) {
            drawY = y - textHeight;
        } else if ((alignFlags & 0x2) != 0) {
            drawY = y - textHeight / 2;
        }
        DrawUtils.smallTextPaint.setColor(color);
        DrawUtils.drawSmallText(text, drawX, drawY,
                android.graphics.Paint.Align.LEFT, canvas);
    }

    public static int trendColor(int value) {
        // Three fixed colors for zero, positive and negative values.
        int color = -6776680;
        if (value != 0) {
            color = value > 0 ? -2293760 : -15878144;
        }
        return color;
    }

    public static String formatFixedNoSign(int value, int fractionDigits) {
        // Identical to formatFixedPoint except that no minus is written. For example -5 with 2
        // digits gives "0.05".
        String absStr = String.valueOf(Math.abs(value));
        while (absStr.length() <= fractionDigits) {
            absStr = "0" + absStr;
        }
        if (fractionDigits != 0) {
            absStr = absStr.substring(0, absStr.length() - fractionDigits)
                    + "." + absStr.substring(absStr.length() - fractionDigits);
        }
        return absStr;
    }

    public static String formatSignedDiff(int a, int b, int fractionDigits) {
        if (a != 0 && b != 0) {
            // The difference is formatted with an explicit sign, e.g. 1050 and 1000 with 2 digits
            // give "+0.50".
            return "" + formatSignedFixed(a - b, fractionDigits);
        } else {
            return "-";
        }
    }

    public static void drawTextWhite(Canvas canvas, String text, int x,
                                     int y, int alignFlags) {
        android.graphics.Paint.Align align = android.graphics.Paint.Align.LEFT;
        DrawUtils.titlePaint.setColor(0xffffffff);
        if (text == null) {
            text = "--";
        }
        // This estimate uses a full textSize per character, twice the width that drawTextCentered
        // assumes.
        int textW = textSize * text.length();
        int drawX = x;
        int drawY = y;
        if ((alignFlags & 0x8) != 0) {
            drawX = x - textW;
        } else if ((alignFlags & 0x1) != 0) {
            drawX = x - textW / 2;
        }
        if ((alignFlags & 0x20) != 0) {
            drawY = y - textHeight;
        } else if ((alignFlags & 0x2) != 0) {
            drawY = y - textHeight / 2;
        }
        DrawUtils.titlePaint.setTextSize(textSize);
        DrawUtils.drawBoldText(text, drawX, drawY,
                align, canvas);
    }

    public static int upDownColor(int value) {
        // Only zero versus nonzero matters here; the sign of the value does not change the color.
        int color = -16711936;
        if (value != 0) {
            color = -65536;
        }
        return color;
    }

    public static String formatSignedFixed(int value, int fractionDigits) {
        String absStr = String.valueOf(Math.abs(value));
        while (absStr.length() <= fractionDigits) {
            absStr = "0" + absStr;
        }
        // Positive values get "+" and negatives "-", and zero has no sign. For example 5 with 2
        // digits gives "+0.05", while 0 gives "0.00".
        if (value < 0) {
            absStr = "-" + absStr;
        } else if (value > 0) {
            absStr = "+" + absStr;
        }
        if (fractionDigits != 0) {
            absStr = absStr.substring(0, absStr.length() - fractionDigits)
                    + "." + absStr.substring(absStr.length() - fractionDigits);
        }
        return absStr;
    }

    public static String formatPercentDiff(int a, int b, int fractionDigits) {
        if (a != 0 && b != 0) {
            // percentChange gives hundredths of a percent, and dividing by 10 drops one digit by
            // truncation. For example 1100 against 1000 gives 1000, then 100, which shows as
            // "10.0" with 1 digit.
            int percentDiff = percentChange(a, b);
            percentDiff /= 10;
            return formatFixedPoint(percentDiff, fractionDigits);
        } else {
            return "0";
        }
    }

    public static void drawTextWithWidth(Canvas canvas, String text, int x,
                                    int y, int alignFlags) {
        // The size is set before measuring so the width matches the size actually drawn. A null
        // text is measured before it becomes "--".
        DrawUtils.titlePaint.setTextSize(textSize);
        int textW = DrawUtils.measureTextWidthWithPaint(text,
                DrawUtils.titlePaint);
        int drawX = x;
        int drawY = y;
        if ((alignFlags & 0x8) != 0) {
            drawX = x - textW;
        } else if ((alignFlags & 0x1) != 0) {
            drawX = x - textW / 2;
        }
        if ((alignFlags & 0x20) != 0) {
            drawY = y - textHeight;
        } else if ((alignFlags & 0x2) != 0) {
            drawY = y - textHeight / 2;
        }
        if (text == null) {
            text = "--";
        }
        DrawUtils.titlePaint.setTextSize(textSize);
        DrawUtils.drawBoldText(text, drawX, drawY,
                android.graphics.Paint.Align.LEFT, canvas);
    }

    public static String signSymbol(int value) {
        return value == 0 ? "" : value > 0 ? "+" : "-";
    }

    public static String formatTruncated(int value, int decimalDigits) {
        // Removes the fraction digits instead of inserting a point. For example 1234 with 2 digits
        // gives "12", and -5 with 2 digits gives "-0".
        String value2 = String.valueOf(Math.abs(value));
        while (value2.length() <= decimalDigits) {
            value2 = "0" + value2;
        }
        if (value < 0) {
            value2 = "-" + value2;
        }
        if (decimalDigits != 0) {
            value2 = value2.substring(0, value2.length() - decimalDigits);
        }
        return value2;
    }

    public static void drawTextCentered(Canvas canvas, String text, int x,
                                   int y, int alignFlags) {
        if (text == null) {
            text = "--";
        }
        int textW = textSize * text.length() / 2;
        int drawX = x;
        int drawY = y;
        if ((alignFlags & 0x8) != 0) {
            drawX = x - textW;
        } else if ((alignFlags & 0x1) != 0) {
            drawX = x - textW / 2;
        }
        if ((alignFlags & 0x20) != 0) {
            drawY = y - textHeight;
        } else if ((alignFlags & 0x2) != 0) {
            drawY = y - textHeight / 2;
        }
        DrawUtils.titlePaint.setTextSize(textSize);
        DrawUtils.drawBoldText(text, drawX, drawY,
                android.graphics.Paint.Align.LEFT, canvas);
    }

    public static int roundTens(int value) {
        // Java remainders keep the sign of value, so negatives never round up. Only a remainder
        // above 5 rounds up. For example 126 gives 13, 125 gives 12, and -126 gives -12.
        int remainder = value % 10;

        int quotient = value / 10;
        int result = quotient;
        if (remainder > 5)
            result = quotient + 1;
        return result;
    }

    public static int diffColor(int a, int b) {
        // A zero operand is treated as missing and gives the zero color.
        int value = 0;
        if (a != 0 && b != 0) {
            value = a - b;
        }
        return signColor(value);
    }

    public static void drawTextCenteredWhite(Canvas canvas, String text,
                                        int x, int y, int alignFlags) {
        android.graphics.Paint.Align textAlign = android.graphics.Paint.Align.LEFT;
        if (text == null) {
            text = "--";
        }
        // Uses the same half-size-per-character width estimate as drawTextCentered, but draws
        // through smallTextPaint.
        int textW = textSize * text.length() / 2;
        int drawX = x;
        int drawY = y;
        if ((alignFlags & 0x8) != 0) {
            drawX = x - textW;
        } else if ((alignFlags & 0x1) != 0) {
            drawX = x - textW / 2;
        }
        if ((alignFlags & 0x20) != 0) {
            drawY = y - textHeight;
        } else if ((alignFlags & 0x2) != 0) {
            drawY = y - textHeight / 2;
        }
        DrawUtils.smallTextPaint.setColor(0xffffffff);
        DrawUtils.drawSmallText(text, drawX, drawY,
                textAlign, canvas);
    }

    public static String formatIntOrDash(int value) {
        return value == 0 ? "-" : String.valueOf(value);
    }

    public static int diffTrendColor(int a, int b) {
        int value = 0;
        if (a != 0 && b != 0) {
            value = a - b;
        }
        return trendColor(value);
    }

    public static String formatIntOrOne(int value) {
        // Zero maps to "1", not a dash.
        return value == 0 ? "1" : String.valueOf(value);
    }

    public static int diffColorArgb(int a, int b) {
        int value = 0;
        if (a != 0 && b != 0) {
            value = a - b;
        }
        return signColorArgb(value);
    }

    public static String formatPercentOrDash(int value) {
        // value is an offset from 10000, so the percent change equals value in hundredths. For
        // example 250 gives (250 * 1000000 / 10000 + 50) / 100 = 250, shown as "2.50%".
        return value == 0 ? "--" : formatFixedPoint(
                percentChange(value + 10000, 10000), 2) + "%";
    }

    public static String diffSignSymbol(int a, int b) {
        int value = 0;
        if (a != 0 && b != 0) {
            value = a - b;
        }
        return signSymbol(value);
    }

    public static String formatPercentStr(int value) {
        // Same as formatPercentOrDash, without the percent sign.
        return value == 0 ? "--" : ""
                + formatFixedPoint(percentChange(value + 10000, 10000), 2);
    }

    // Relative change of a against b in hundredths of a percent, rounded half away from zero.
    public static int percentChange(int a, int b) {
        // Example: 1234 against 1000 gives 234000, then (234000 + 50) / 100 = 2340, shown as
        // "23.40%". 999 against 1000 gives -1000, then -1050 / 100 = -10. A zero operand gives 0.
        int val = 0;
        if (a != 0 && b != 0) {
            long numerator = (a - b) * 1000000L / b;
            if (numerator < 0L) {
                val = (int) ((numerator - 50L) / 100L);
            } else {
                val = (int) ((numerator + 50L) / 100L);
            }
        }
        return val;
    }

    public static String formatSignedPercent(int value) {
        // formatTruncated drops the fraction, so only whole percents remain, e.g. 250 gives "2".
        // No "+" is added.
        return value == 0 ? "--" : "" + formatTruncated(
                percentChange(value + 10000, 10000), 2);
    }

    public static String formatFixedOrDash(int value, int fractionDigits) {
        // A zero value shows "-"; anything else is formatted with its sign kept.
        return value == 0 ? "-"
                : formatFixedPoint(value, fractionDigits);
    }

    public static String formatTimeHourMinute(int value) {
        String result = "-";
        try {
            // Only one leading zero is added. For example 930 becomes "0930" and then "09:30". A
            // value under 100 stays too short, the substring throws, and the empty catch leaves
            // the result as "-".
            String numStr = String.valueOf(value);
            if (numStr.length() < 4) {
                numStr = "0" + numStr;
            }
            result = numStr.substring(0, 2) + ":"
                    + numStr.substring(2, 4);
        } catch (Exception e) {
        }
        return result;
    }

    public static String formatDecimalDigits(int value, int digits) {
        String result;
        // Zero gets an explicit zero with 1, 2 or 3 decimals. Any digits value other than 1 or 2
        // takes the last branch, so zero always shows "0.000" there, while nonzero values use the
        // requested digits.
        if (digits == 1) {
            if (value == 0)
                return "0.0";
            else
                result = formatFixedPoint(value, digits);
        } else if (digits == 2) {
            if (value == 0)
                return "0.00";
            else
                result = formatFixedPoint(value, digits);
        } else {
            if (value == 0)
                return "0.000";
            else
                result = formatFixedPoint(value, digits);
        }
        return result;
    }

    public static String formatTimeHms(int value) {
        String result = "-";
        try {
            String numStr = String.valueOf(value);
            // Values of up to four digits are shown as HH:MM, and longer ones as HH:MM:SS. Each
            // form is padded with at most one zero. For example 93015 becomes "093015" and then
            // "09:30:15". Digits past the sixth are cut off.
            if (numStr.length() <= 4) {
                if (numStr.length() < 4) {
                    numStr = "0" + numStr;
                }
                result = numStr.substring(0, 2) + ":"
                        + numStr.substring(2, 4);
            } else {
                if (numStr.length() < 6) {
                    numStr = "0" + numStr;
                }
                result = numStr.substring(0, 2) + ":"
                        + numStr.substring(2, 4) + ":"
                        + numStr.substring(4, 6);
            }
        } catch (Exception e) {
        }
        return result;
    }

    public static String formatRoundedDigits(int value, int digits) {
        String result = null;
        // Math.pow makes this double arithmetic. The low digits-1 digits decide rounding half away
        // from zero before they are divided off. For example 1235 with 2 digits: remainder 35,
        // sub-remainder 5, so 1245 / 10 = 124, shown as "12.4".
        int remainder = (int) (value % Math.pow(10.0D, digits));
        if (digits > 1) {
            int subRemainder = (int) (remainder % Math.pow(10.0D, digits - 1));
            int adjustedValue;
            if (subRemainder >= 5)
                adjustedValue = (int) (value + Math.pow(10.0D, digits - 1));
            else if (subRemainder <= -5)
                adjustedValue = (int) (value - Math.pow(10.0D, digits - 1));
            else
                adjustedValue = value;
            value = (int) (adjustedValue / Math.pow(10.0D, digits - 1));
            result = formatDecimalDigits(value, digits - 1);
        } else {
            // With one digit or fewer nothing is dropped, and the value is formatted directly.
            result = formatDecimalDigits(value, digits);
        }
        return result;
    }

    public static String formatMonthDay(int value) {
        String result = "-";
        try {
            String dateStr = String.valueOf(value);
            // The value is read as eight digits and the fifth to sixth and the seventh onward are
            // joined by a slash, e.g. 12345678 gives "56/78". Shorter values throw and fall back
            // to "-".
            result = dateStr.substring(4, 6) + "/" + dateStr.substring(6);
        } catch (Exception e) {
        }
        return result;
    }

    public static String formatPercentWithSign(int a, int b) {
        String result;
        if (a != 0 && b != 0) {
            int percentChange = percentChange(a, b);
            // formatFixedPoint writes a minus for declines but no "+" for gains.
            result = formatFixedPoint(percentChange, 2) + "%";
        } else {
            result = "-";
        }
        return result;
    }

    // The top two bits select a left shift of 4 bits per step applied to the low 30 bits.
    public static long decodeScaled(int encoded) {
        // The value is cast to long before the shift, so up to 42 bits fit. For example top bits
        // 01 with a low value of 5 give 5 << 4 = 80.
        long result = 0L;
        int type = encoded >>> 30 & 3;
        int value = encoded & 1073741823;
        if (type != 0) {
            result = (long) value << type * 4;
        } else {
            result = value;
        }
        return result;
    }

    public static String formatPercentSigned(int a, int b) {
        String result;
        if (a != 0 && b != 0) {
            int percentChange = percentChange(a, b);
            // For example 1100 against 1000 gives 1000 hundredths, shown as "+10.00%".
            result = formatSignedFixed(percentChange, 2) + "%";
        } else {
            result = "-";
        }
        return result;
    }

    public static String formatPercentNoSign(int a, int b) {
        String result;
        if (a != 0 && b != 0) {
            int percentChange = percentChange(a, b);
            // A minus is still written for declines; only the percent sign and any "+" are left
            // out.
            result = "" + formatFixedPoint(percentChange, 2);
        } else {
            result = "-";
        }
        return result;
    }

    public static String formatSmallFraction(int value, int base) {
        // A zero base falls back to 100.
        if (base == 0) {
            base = 100;
        }
        if (value == 0) {
            return "-";
        } else if (value < base) {
            return "0." + value;
        } else {
            return "" + value / base;
        }
    }

    public static String formatPercentPlus(int value, int base) {
        // value is the change and base the reference. For example 25 on 1000 gives 25000, then
        // 250, shown as "2.50%". A zero value shows "0.00%".
        return base == 0 ? "-" : formatFixedPoint(
                percentChange(value + base, base), 2) + "%";
    }

    public static String formatPercentOrDashLeft(int value, int base) {
        // Unlike formatPercentPlus, a zero value also gives "--", and no percent sign is added.
        return base == 0 || value == 0 ? "--" : formatFixedPoint(
                percentChange(value + base, base), 2);
    }
}
