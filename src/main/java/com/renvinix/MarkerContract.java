/*
 * Empty interface; it declares nothing, so implementing it only adds a type.
 */
package com.renvinix;

public interface MarkerContract {

}
