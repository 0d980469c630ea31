/*
 * Mutable integer point whose public x and y can be changed directly or through set, setLocation
 * and translate. The copy constructor and copy build separate instances, and equality compares
 * both coordinates.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.core;

public class Point2 {
    public int x;
    public int y;

    public Point2() {
        this(0, 0);
    }

    /**
     * Reads p.x and p.y directly, so a null p throws NullPointerException.
     */
    public Point2(Point2 p) {
        this(p.x, p.y);
    }

    public Point2(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * @return x坐标值
     */
    public int getX() {
        return this.x;
    }

    /**
     * 修改位置坐标的方法
     */
    public void setLocation(int x, int y) {
        this.set(x, y);
    }

    public void setLocation(Point2 p) {
        this.setLocation(p.x, p.y);
    }

    /**
     * @return y坐标值
     */
    public int getY() {
        return this.y;
    }

    public void set(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void set(Point2 p) {
        this.x = p.x;
        this.y = p.y;
    }

    public Point2 copy() {
        return new Point2(this.x, this.y);
    }

    public void translate(int x, int y) {
        this.x += x;
        this.y += y;
    }

    /**
     * As in the copy constructor, a null p throws here, whereas equals(null) fails the instanceof
     * test and returns false.
     */
    public boolean isEqualTo(Point2 p) {
        boolean result = false;

        if (this.x == p.x && this.y == p.y) {
            result = true;
        }

        return result;
    }

    @Override
    public boolean equals(Object o) {
        boolean result;
        if (o instanceof Point2) {
            Point2 p = (Point2) o;

            result = this.x == p.x && this.y == p.y;
        }
        else {
            result = super.equals(o);
        }

        return result;
    }

    @Override
    public int hashCode() {
        // For example, (1, 2) gives 31 + 2 = 33, as does (0, 33). The fields are mutable, so a
        // point changed after being put in a hash-based collection gets a new hash.
        return 31 * this.x + this.y;
    }

}
