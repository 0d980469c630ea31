/*
 * Keeps request codes as interface constants; the values range from 998 to 2964 and are not
 * declared in numeric order. Several values also appear in MessageTypes (999, 1000, 2000, 2100,
 * 2101, 2200, 2300, 2500, 2600), so an int alone does not show which set it came from, and a
 * switch mixing both sets cannot use two constants that share a value.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.core;

public interface RequestCodes {
    /**
     * The file opens with 1000 followed by 999 and 998 in descending order before jumping to the
     * 1900s.
     */
    static final int REQUEST_1000 = 1000;

    static final int REQUEST_999 = 999;

    static final int REQUEST_998 = 998;

    /**
     * REQUEST_1903 and REQUEST_1904 are declared before REQUEST_1902.
     */
    static final int REQUEST_1903 = 1903;

    static final int REQUEST_1904 = 1904;

    static final int REQUEST_1902 = 1902;

    static final int REQUEST_2000 = 2000;

    static final int REQUEST_2100 = 2100;

    static final int REQUEST_2101 = 2101;

    static final int REQUEST_2103 = 2103;

    static final int REQUEST_2104 = 2104;

    /**
     * REQUEST_2105_ALT carries this same value, so a switch can hold only one of the two as a case
     * label, and code receiving 2105 cannot tell which was meant.
     */
    static final int REQUEST_2105 = 2105;

    static final int REQUEST_2200 = 2200;

    /**
     * REQUEST_2942 and REQUEST_2944 sit among the 2200 codes, apart from the other 2940s further
     * down.
     */
    static final int REQUEST_2942 = 2942;

    static final int REQUEST_2944 = 2944;

    static final int REQUEST_2204 = 2204;

    static final int REQUEST_2206 = 2206;

    static final int REQUEST_2207 = 2207;

    static final int REQUEST_2300 = 2300;

    static final int REQUEST_2301 = 2301;

    static final int REQUEST_2310 = 2310;

    static final int REQUEST_2311 = 2311;

    static final int REQUEST_2312 = 2312;

    static final int REQUEST_2313 = 2313;

    static final int REQUEST_2314 = 2314;

    static final int REQUEST_2315 = 2315;

    static final int REQUEST_2500 = 2500;

    static final int REQUEST_2600 = 2600;

    static final int REQUEST_2700 = 2700;

    static final int REQUEST_2701 = 2701;

    static final int REQUEST_2710 = 2710;

    static final int REQUEST_2902 = 2902;

    static final int REQUEST_2903 = 2903;

    static final int REQUEST_2904 = 2904;

    static final int REQUEST_2936 = 2936;

    static final int REQUEST_2907 = 2907;

    static final int REQUEST_2908 = 2908;

    static final int REQUEST_2910 = 2910;

    static final int REQUEST_2912 = 2912;

    static final int REQUEST_2915 = 2915;

    static final int REQUEST_2916 = 2916;

    static final int REQUEST_2917 = 2917;

    // 与 REQUEST_2105 取值相同
    static final int REQUEST_2105_ALT = 2105;

    static final int REQUEST_2918 = 2918;

    static final int REQUEST_2919 = 2919;

    static final int REQUEST_2920 = 2920;

    static final int REQUEST_2921 = 2921;

    static final int REQUEST_2922 = 2922;

    static final int REQUEST_2923 = 2923;

    static final int REQUEST_2924 = 2924;

    static final int REQUEST_2925 = 2925;

    static final int REQUEST_2928 = 2928;

    static final int REQUEST_2929 = 2929;

    static final int REQUEST_2930 = 2930;

    static final int REQUEST_2931 = 2931;

    static final int REQUEST_2932 = 2932;

    static final int REQUEST_2933 = 2933;

    static final int REQUEST_2935 = 2935;

    static final int REQUEST_2937 = 2937;

    static final int REQUEST_2938 = 2938;

    static final int REQUEST_2939 = 2939;

    static final int REQUEST_2940 = 2940;

    static final int REQUEST_2941 = 2941;

    static final int REQUEST_2943 = 2943;

    static final int REQUEST_2945 = 2945;

    static final int REQUEST_2946 = 2946;

    static final int REQUEST_2947 = 2947;

    static final int REQUEST_2948 = 2948;

    static final int REQUEST_2949 = 2949;

    static final int REQUEST_2950 = 2950;

    static final int REQUEST_2951 = 2951;

    static final int REQUEST_2952 = 2952;

    static final int REQUEST_2953 = 2953;

    static final int REQUEST_2955 = 2955;

    static final int REQUEST_2956 = 2956;

    /**
     * REQUEST_2954 is declared after REQUEST_2955 and REQUEST_2956.
     */
    static final int REQUEST_2954 = 2954;

    static final int REQUEST_2957 = 2957;

    static final int REQUEST_2958 = 2958;

    static final int REQUEST_2960 = 2960;

    static final int REQUEST_2962 = 2962;

    static final int REQUEST_2963 = 2963;

    static final int REQUEST_2964 = 2964;
}
