/*
 * Single attribute id: package 0x7f, type byte 0x01, entry 0.
 */
package com.renvinix.MainActivityAMC;

public final class R$attr {
        public static final int myTextColor = 0x7f010000;
    }
