/*
 * Mutable integer rectangle stored as left, top, width and height, with setters, offset, copy and
 * two tests: contains checks whether another rectangle fits wholly inside, and exceedsBounds
 * checks whether a point lies inside. The overloads that take Point2 or Rect2 unpack the fields
 * and delegate to the int versions. setLocation, set and resize forward to setPosition, setBounds
 * and setSize.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.core;

public class Rect2 {

    private int x;
    private int y;
    private int width;
    private int height;
    /**
     * 对XYWH赋值
     */
    public Rect2() {
        this(0, 0, 0, 0);
    }
    // 按给定宽高居中放置
    public Rect2(int width, int height) {
        // Centring uses truncating integer division: with GlobalState.filterValue at 101 and width
        // 40, x is 61 / 2 = 30, and a width larger than that field gives a negative x.
        this.x = (GlobalState.filterValue - width)/2;
        this.y = (GlobalState.columnWidth - height)/2;
        this.width = width;
        this.height = height;
    }

    public Rect2(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public Rect2(Rect2 r) {
        this(r.x, r.y, r.width, r.height);
    }

    public int getX() {
        return this.x;
    }
    public void setX(int x) {
        this.x = x;
    }
    public void setLocation(int x, int y) {
        this.setPosition(x, y);
    }
    public void set(int x, int y, int width, int height) {
        this.setBounds(x, y, width, height);
    }
    public void setLocation(Point2 p) {
        this.setLocation(p.x, p.y);
    }
    public void set(Rect2 r) {
        this.set(r.x, r.y, r.width, r.height);
    }

    public int getY() {
        return this.y;
    }
    public void setY(int y) {
        this.y = y;
    }
    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }
    public void setBounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public boolean exceeds(Point2 point) {
        return this.exceeds(point.x, point.y);
    }


    /**
     * 确定此 Rect2 的边界是否包含另一个矩形。
     */
    public boolean contains(Rect2 other) {
        return this.contains(other.x, other.y, other.width, other.height);
    }

    public int getWidth() {
        return this.width;
    }
    public void setWidth(int width) {
        this.width = width;
    }
    public int getHeight() {
        return this.height;
    }
    public void setHeight(int height) {
        this.height = height;
    }
    /**
     * 偏移的方法
     */
    public void offset(int a, int b){
        this.x += a;
        this.y += b;
    }
    /**
     * 判断另一矩形是否完全位于此矩形内
     */
    public boolean contains(int x, int y, int width, int height) {
        boolean result = false;

        // OR-ing the four sizes gives a negative result if any one of them is negative, so a
        // negative width or height on either side always yields false.
        if ((this.width | this.height | width | height) >= 0) {
            int thisX = this.x;
            int thisY = this.y;


            if (x >= thisX && y >= thisY) {
                int thisRightBorder = thisX + this.width;
                int otherRightBorder = x + width;


                // If the other's right edge does not pass x, either because its width is 0 or
                // because the sum overflowed, it counts as fitting only when this rectangle's own
                // edge wrapped too, so a zero-width other is normally not contained. For example,
                // this (0, 0, 10, 10) and other (2, 3, 5, 5) give 7 <= 10, but other (8, 0, 5, 5)
                // gives 13 > 10, so the result is false.
                if (otherRightBorder <= x
                        ? thisRightBorder < thisX && otherRightBorder <= thisRightBorder
                        : thisRightBorder < thisX || otherRightBorder <= thisRightBorder) {
                    int thisBottomBorder = thisY + this.height;
                    int otherBottomBorder = y + height;


                    // The bottom edges follow the same rule, and equal edges count as inside, so
                    // (0, 0, 10, 10) is contained in itself.
                    if (otherBottomBorder <= y
                            ? thisBottomBorder < thisY && otherBottomBorder <= thisBottomBorder
                            : thisBottomBorder < thisY
                            || otherBottomBorder <= thisBottomBorder) {
                        result = true;
                    }
                }
            }
        }

        return result;
    }

    public void resize(int width, int height) {
        this.setSize(width, height);
    }

    /**
     * 调整大小的方法
     */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public Rect2 copy() {
        return new Rect2(x, y, width, height);
    }

    public Point2 getLocation() {
        return new Point2(x, y);
    }

    /**
     * Returns the exceedsBounds result unchanged, which is true when the point lies inside.
     */
    public boolean exceeds(int x, int y) {
        return this.exceedsBounds(x, y);
    }

    // 判断点(x, y)是否位于此矩形内
    public boolean exceedsBounds(int x, int y) {
        boolean result = false;

        // A negative width or height makes the OR negative, so no point is inside.
        if ((this.width | this.height) >= 0) {
            int otherX = this.x;
            int otherY = this.y;


            if (x >= otherX && y >= otherY) {
                int rightBorder = this.x + this.width;
                int bottomBorder = this.y + this.height;


                // Right and bottom edges are exclusive: for (0, 0, 10, 10), point (9, 9) is inside
                // but (10, 5) is not. A zero width puts the edge at x, so no point passes, and the
                // < otherX tests accept edges whose sum overflowed.
                if ((rightBorder < otherX || rightBorder > x)
                        && (bottomBorder < otherY || bottomBorder > y)) {
                    result = true;
                }
            }
        }

        return result;
    }
}
