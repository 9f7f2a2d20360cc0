/*
 * Declares an empty public class with no fields or methods.
 */
package com.ixnotix.smartweather.util;

public class WebResourceResponseAdapter {
}
