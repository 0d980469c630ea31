/*
 * Describes one map marker (point, name, address, description) and compares, in screen pixels, a
 * target marker with a set of others. The closeness thresholds are static, so setThresholdX,
 * setThresholdY and the instance method setThresholds all change the same values for every marker.
 */
package com.renvinix.map;

import android.graphics.Point;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.Projection;

public class MarkerInfo {
  /**
   * Defaults of 100 pixels per axis, used by checkOverlap.
   */
  private static int thresholdX = 100;
  private static int thresholdY = 100;
  private String name;
  private String address;
  private String description;
  private GeoPoint point;

  public MarkerInfo(GeoPoint point, String name, String address, String description)
  {
    this.point = point;
    this.name = name;
    this.address = address;
    this.description = description;
  }

  public static void setThresholdX(int threshold)
  {
    thresholdX = threshold;
  }

  public static void checkOverlap( MarkerOverlay markeroverlay, MarkerInfo[] markers, MarkerInfo target, Projection projection)
  {
    int i = markers.length;

    Point markerPoint = new Point();
    Point targetPoint = new Point();
    // The target is projected once; each marker is then projected into the reused markerPoint.
    projection.toPixels(target.getPoint(), targetPoint);
    for (int j = 0; j < i; j++)
    {
      projection.toPixels(markers[j].getPoint(), markerPoint);
      // Both axes must be under their threshold: with the defaults, a marker at (150,200) and a
      // target at (100,260) differ by 50 and 60 pixels, so they pass the test.
      if ((Math.abs(markerPoint.x - targetPoint.x) < thresholdX) && 
        (Math.abs(markerPoint.y - targetPoint.y) < thresholdY)) {}
    }
  }

  public static int getThresholdX()
  {
    return thresholdX;
  }

  public static void setThresholdY(int threshold)
  {
    thresholdY = threshold;
  }

  public static int getThresholdY()
  {
    return thresholdY;
  }

  public String getDescription()
  {
    return this.description;
  }

  public void setThresholds(int x, int y)
  {
    thresholdX = x;
    thresholdY = y;
  }

  public void setPoint(GeoPoint point)
  {
    this.point = point;
  }

  public void setDescription(String description)
  {
    this.description = description;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public void setAddress(String address)
  {
    this.address = address;
  }

  public String getName()
  {
    return this.name;
  }

  public String getAddress()
  {
    return this.address;
  }

  public GeoPoint getPoint()
  {
    return this.point;
  }
}
