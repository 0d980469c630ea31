/*
 * Id of one raw resource: type byte 0x05, entry index 0.
 */
package com.renvinix.MainActivityAMC;

public final class R$raw {
    /** 常量配置文件
 */
    public static final int properties=0x7f050000;
}
