/*
 * Binding resource ids; only _all, with value 0, is declared here.
 */
package com.ixnotix.smartweather;

public class BR {
  public static final int _all = 0;
}
