/*
 * Holds message type codes as interface constants: six byte values from 0 to 5, then int values
 * from 100 up to 6003, plus a knownTypes array that repeats six of them. Interface fields are
 * implicitly public, static and final. Each scalar here is a compile-time constant, so classes
 * that use one have the number inlined when they are compiled, and changing a value here means
 * recompiling those classes too. Declaration order does not follow numeric order, so nothing
 * should rely on the position of a constant in this file.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.core;

public interface MessageTypes {

    /**
     * These six are byte, not int, so they stay within -128 to 127 and widen to int when compared
     * with the int codes below, where MSG_3 == 3 holds just as it would for an int.
     */
    static final byte MSG_0 = 0;

    static final byte MSG_1 = 1;

    static final byte MSG_2 = 2;

    static final byte MSG_3 = 3;

    static final byte MSG_4 = 4;

    static final byte MSG_5 = 5;


    /**
     * The int codes start here and are spread over separate hundreds and thousands with gaps
     * between groups, so a new code has to be checked against every value in this interface to
     * stay distinct.
     */
    static final int MSG_100 = 100;

    static final int MSG_101 = 101;

    static final int MSG_102 = 102;


    static final int MSG_500 = 500;

    static final int MSG_501 = 501;

    static final int MSG_502 = 502;

    static final int MSG_503 = 503;

    static final int MSG_504 = 504;

    static final int MSG_600 = 600;

    static final int MSG_601 = 601;

    static final int MSG_700 = 700;

    static final int MSG_701 = 701;

    static final int MSG_702 = 702;

    static final int MSG_703 = 703;

    static final int MSG_910 = 910;

    static final int MSG_911 = 911;

    static final int MSG_912 = 912;

    static final int MSG_913 = 913;

    static final int MSG_914 = 914;

    static final int MSG_920 = 920;

    static final int MSG_921 = 921;

    static final int MSG_922 = 922;

    static final int MSG_923 = 923;

    static final int MSG_924 = 924;

    /**
     * MSG_1000 is the first of the six values repeated in knownTypes; MSG_1100, MSG_1110,
     * MSG_4001, MSG_6001 and MSG_6002 are the rest.
     */
    static final int MSG_1000 = 1000;

    static final int MSG_1001 = 1001;

    static final int MSG_1002 = 1002;

    static final int MSG_1003 = 1003;

    static final int MSG_1004 = 1004;

    static final int MSG_1005 = 1005;

    static final int MSG_1100 = 1100;

    static final int MSG_1101 = 1101;

    static final int MSG_1102 = 1102;

    static final int MSG_1110 = 1110;

    static final int MSG_1200 = 1200;

    static final int MSG_1300 = 1300;

    static final int MSG_1400 = 1400;

    static final int MSG_1410 = 1410;

    static final int MSG_1420 = 1420;

    static final int MSG_2000 = 2000;

    /**
     * MSG_2006 is declared between MSG_2000 and MSG_2001, one case where source order differs from
     * value order.
     */
    static final int MSG_2006 = 2006;

    static final int MSG_2001 = 2001;

    static final int MSG_2002 = 2002;

    static final int MSG_2003 = 2003;

    static final int MSG_2004 = 2004;

    static final int MSG_2005 = 2005;

    static final int MSG_2010 = 2010;

    static final int MSG_2030 = 2030;

    static final int MSG_2040 = 2040;

    static final int MSG_2100 = 2100;

    static final int MSG_2101 = 2101;

    static final int MSG_2102 = 2102;

    static final int MSG_2200 = 2200;

    static final int MSG_2300 = 2300;

    static final int MSG_2400 = 2400;

    static final int MSG_2500 = 2500;

    static final int MSG_2600 = 2600;

    static final int MSG_2601 = 2601;

    static final int MSG_2602 = 2602;

    static final int MSG_2611 = 2611;

    static final int MSG_2612 = 2612;

    static final int MSG_2613 = 2613;

    static final int MSG_2614 = 2614;

    static final int MSG_2615 = 2615;

    static final int MSG_2616 = 2616;

    /**
     * MSG_4001 comes before MSG_4000 here, and MSG_4001, not MSG_4000, is the one listed in
     * knownTypes.
     */
    static final int MSG_4001 = 4001;

    static final int MSG_4000 = 4000;

    static final int MSG_4002 = 4002;

    static final int MSG_4003 = 4003;

    static final int MSG_4004 = 4004;

    static final int MSG_4005 = 4005;

    static final int MSG_4006 = 4006;

    static final int MSG_4007 = 4007;

    static final int MSG_4008 = 4008;

    static final int MSG_4009 = 4009;

    static final int MSG_4010 = 4010;

    static final int MSG_4011 = 4011;

    static final int MSG_4012 = 4012;

    static final int MSG_4013 = 4013;

    static final int MSG_4100 = 4100;

    static final int MSG_4110 = 4110;

    static final int MSG_4111 = 4111;

    static final int MSG_4112 = 4112;

    static final int MSG_4113 = 4113;

    static final int MSG_4114 = 4114;

    static final int MSG_4115 = 4115;

    static final int MSG_4116 = 4116;

    static final int MSG_4120 = 4120;

    static final int MSG_4121 = 4121;

    static final int MSG_4122 = 4122;

    static final int MSG_4123 = 4123;

    static final int MSG_4124 = 4124;

    static final int MSG_4125 = 4125;

    static final int MSG_4126 = 4126;

    static final int MSG_4130 = 4130;

    static final int MSG_4131 = 4131;

    static final int MSG_4132 = 4132;

    static final int MSG_4133 = 4133;

    static final int MSG_4134 = 4134;

    static final int MSG_4135 = 4135;

    static final int MSG_4140 = 4140;

    static final int MSG_4150 = 4150;

    static final int MSG_4151 = 4151;

    static final int MSG_4152 = 4152;

    static final int MSG_4160 = 4160;

    static final int MSG_4170 = 4170;

    static final int MSG_4180 = 4180;

    static final int MSG_4190 = 4190;

    static final int MSG_4191 = 4191;

    static final int MSG_4192 = 4192;

    static final int MSG_4200 = 4200;

    static final int MSG_4201 = 4201;

    static final int MSG_4202 = 4202;

    static final int MSG_4203 = 4203;

    static final int MSG_4204 = 4204;

    static final int MSG_4205 = 4205;

    static final int MSG_4210 = 4210;

    static final int MSG_4211 = 4211;

    static final int MSG_4212 = 4212;

    static final int MSG_4220 = 4220;

    static final int MSG_4221 = 4221;

    static final int MSG_4230 = 4230;

    static final int MSG_4231 = 4231;

    static final int MSG_4232 = 4232;

    static final int MSG_4240 = 4240;

    static final int MSG_4241 = 4241;

    static final int MSG_4242 = 4242;

    static final int MSG_4243 = 4243;

    static final int MSG_4244 = 4244;

    static final int MSG_4500 = 4500;

    static final int MSG_4601 = 4601;

    static final int MSG_4602 = 4602;

    static final int MSG_4603 = 4603;

    static final int MSG_4604 = 4604;

    static final int MSG_4605 = 4605;

    static final int MSG_4606 = 4606;

    static final int MSG_4607 = 4607;

    static final int MSG_4608 = 4608;

    static final int MSG_4609 = 4609;

    static final int MSG_4701 = 4701;

    static final int MSG_4702 = 4702;

    static final int MSG_4703 = 4703;

    static final int MSG_4704 = 4704;

    static final int MSG_4705 = 4705;

    static final int MSG_4706 = 4706;

    static final int MSG_4707 = 4707;

    static final int MSG_4708 = 4708;

    static final int MSG_4709 = 4709;

    static final int MSG_4710 = 4710;

    /**
     * MSG_928, MSG_927 and MSG_929 sit after the 4700 block, although their values fall just above
     * MSG_924, so groups have to be found by reading the numbers, not by position.
     */
    static final int MSG_928 = 928;

    static final int MSG_927 = 927;

    static final int MSG_929 = 929;

    static final int MSG_5000 = 5000;

    static final int MSG_5001 = 5001;

    static final int MSG_5002 = 5002;

    static final int MSG_5004 = 5004;

    static final int MSG_5005 = 5005;

    static final int MSG_5100 = 5100;

    static final int MSG_5101 = 5101;

    static final int MSG_5102 = 5102;

    static final int MSG_5103 = 5103;

    static final int MSG_5104 = 5104;

    static final int MSG_5105 = 5105;

    /**
     * MSG_6001 and MSG_6002 are the highest values in knownTypes, while MSG_6000 and MSG_6003 are
     * not in it.
     */
    static final int MSG_6000 = 6000;

    static final int MSG_6001 = 6001;

    static final int MSG_6002 = 6002;

    static final int MSG_6003 = 6003;

    /**
     * From MSG_3110 down to MSG_3050 the constants are declared in descending order, and the 3000
     * block starts again in ascending order at MSG_3000 below.
     */
    static final int MSG_3110 = 3110;

    static final int MSG_3100 = 3100;

    static final int MSG_3091 = 3091;

    static final int MSG_3089 = 3089;

    static final int MSG_3088 = 3088;

    static final int MSG_3087 = 3087;

    static final int MSG_3086 = 3086;

    static final int MSG_3085 = 3085;

    static final int MSG_3084 = 3084;

    static final int MSG_3083 = 3083;

    static final int MSG_3082 = 3082;

    static final int MSG_3081 = 3081;

    static final int MSG_3080 = 3080;

    static final int MSG_3079 = 3079;

    static final int MSG_3078 = 3078;

    static final int MSG_3077 = 3077;

    static final int MSG_3076 = 3076;

    static final int MSG_3075 = 3075;

    static final int MSG_3074 = 3074;

    static final int MSG_3073 = 3073;

    static final int MSG_3072 = 3072;

    static final int MSG_3071 = 3071;

    static final int MSG_3070 = 3070;

    static final int MSG_3069 = 3069;

    static final int MSG_3068 = 3068;

    static final int MSG_3067 = 3067;

    static final int MSG_3066 = 3066;

    static final int MSG_3065 = 3065;

    static final int MSG_3064 = 3064;

    static final int MSG_3063 = 3063;

    static final int MSG_3062 = 3062;

    static final int MSG_3061 = 3061;

    static final int MSG_3060 = 3060;

    static final int MSG_3059 = 3059;

    static final int MSG_3058 = 3058;

    static final int MSG_3057 = 3057;

    static final int MSG_3056 = 3056;

    static final int MSG_3055 = 3055;

    static final int MSG_3054 = 3054;

    static final int MSG_3053 = 3053;

    static final int MSG_3052 = 3052;

    static final int MSG_3051 = 3051;

    static final int MSG_3050 = 3050;

    /**
     * From MSG_3000 to MSG_3034 the values climb by one at each step, with two constants at 3021,
     * and after MSG_3034 the next declared value is MSG_3045.
     */
    static final int MSG_3000 = 3000;

    static final int MSG_3001 = 3001;

    static final int MSG_3002 = 3002;

    static final int MSG_3003 = 3003;

    static final int MSG_3004 = 3004;

    static final int MSG_3005 = 3005;

    static final int MSG_3006 = 3006;

    static final int MSG_3007 = 3007;

    static final int MSG_3008 = 3008;


    static final int MSG_3009 = 3009;

    static final int MSG_3010 = 3010;

    static final int MSG_3011 = 3011;

    static final int MSG_3012 = 3012;

    static final int MSG_3013 = 3013;

    static final int MSG_3014 = 3014;

    static final int MSG_3015 = 3015;

    static final int MSG_3016 = 3016;

    static final int MSG_3017 = 3017;

    static final int MSG_3018 = 3018;

    static final int MSG_3019 = 3019;

    static final int MSG_3020 = 3020;
    /**
     * Because MSG_3021 and MSG_3021_ALT are equal, a switch can use only one of them as a case
     * label, since both would be a duplicate-label compile error, and a received 3021 cannot show
     * which of the two was meant.
     */
    static final int MSG_3021 = 3021;
    // 与 MSG_3021 取值相同
    static final int MSG_3021_ALT = 3021;
    static final int MSG_3022 = 3022;
    static final int MSG_3023 = 3023;
    static final int MSG_3024 = 3024;
    static final int MSG_3025 = 3025;
    static final int MSG_3026 = 3026;
    static final int MSG_3027 = 3027;
    static final int MSG_3028 = 3028;
    static final int MSG_3029 = 3029;

    static final int MSG_3030 = 3030;

    static final int MSG_3031 = 3031;

    static final int MSG_3032 = 3032;

    static final int MSG_3033 = 3033;

    static final int MSG_3034 = 3034;

    static final int MSG_3045 = 3045;

    static final int MSG_3046 = 3046;

    static final int MSG_3047 = 3047;

    static final int MSG_3048 = 3048;

    static final int MSG_5200 = 5200;

    static final int MSG_5500 = 5500;

    static final int MSG_5501 = 5501;

    static final int MSG_5600 = 5600;


    /**
     * MSG_999 is declared last but is smaller than MSG_1000, and it is not in knownTypes.
     */
    static final int MSG_999 = 999;

    /**
     * Holds six codes in ascending order (1000, 1100, 1110, 4001, 6001, 6002), so
     * Arrays.binarySearch works on it only as long as that order is kept. The final modifier fixes
     * only the array reference, not its elements. Codes such as MSG_4000 or MSG_6000 are absent,
     * so a membership test for them returns false.
     */
    static final int[] knownTypes = new int[] {
            MSG_1000,
            MSG_1100,
            MSG_1110,
            MSG_4001,
            MSG_6001,
            MSG_6002
    };

}
