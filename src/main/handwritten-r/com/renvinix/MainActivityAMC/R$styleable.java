/*
 * Pairs a one-element int array with the index, 0, of its only entry.
 */
package com.renvinix.MainActivityAMC;

public final class R$styleable
{
  public static final int[] Gallery1 = { 16842828 };
  public static final int Gallery1_android_galleryItemBackground = 0;
}
