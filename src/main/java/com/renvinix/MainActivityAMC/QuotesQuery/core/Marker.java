/*
 * Declares an empty interface with no methods or constants, so implementing it only adds a type.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.core;

public interface Marker {
}
