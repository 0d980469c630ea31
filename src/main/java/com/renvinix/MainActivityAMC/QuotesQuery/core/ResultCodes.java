/*
 * Twelve int result codes with distinct values from 8000 to 111111, declared out of numeric order,
 * and none of them equals a value in MessageTypes or RequestCodes.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.core;

public interface ResultCodes {
    static final int RESULT_111111 = 111111;

    static final int RESULT_20000 = 20000;

    static final int RESULT_21000 = 21000;

    static final int RESULT_8000 = 8000;

    static final int RESULT_8010 = 8010;

    static final int RESULT_8020 = 8020;

    static final int RESULT_8021 = 8021;

    static final int RESULT_8100 = 8100;

    static final int RESULT_8101 = 8101;

    static final int RESULT_8102 = 8102;

    static final int RESULT_8103 = 8103;

    static final int RESULT_8114 = 8114;
}
