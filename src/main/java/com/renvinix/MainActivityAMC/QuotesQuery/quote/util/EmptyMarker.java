package com.renvinix.MainActivityAMC.QuotesQuery.quote.util;

/**
 * 空类定义
 */
class EmptyMarker {

}
