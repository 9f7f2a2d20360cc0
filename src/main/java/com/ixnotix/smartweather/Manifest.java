/*
 * Holds the app's custom permission names as constants under Manifest.permission, so code can
 * refer to them without repeating the literals.
 */
package com.ixnotix.smartweather;

public final class Manifest {
  public static final class permission {
    public static final String PUSH_PROVIDER = "com.ixnotix.smartweather.permission.PUSH_PROVIDER";

    public static final String PUSH_WRITE_PROVIDER = "com.ixnotix.smartweather.permission.PUSH_WRITE_PROVIDER";

    public static final String MIPUSH_RECEIVE = "com.ixnotix.smartweather.permission.MIPUSH_RECEIVE";

    /**
     * Unlike the others, this value ends with the app package instead of starting with it.
     */
    public static final String smartweather = "getui.permission.GetuiService.com.ixnotix.smartweather";

    public static final String PROCESS_PUSH_MSG = "com.ixnotix.smartweather.permission.PROCESS_PUSH_MSG";
  }
}
