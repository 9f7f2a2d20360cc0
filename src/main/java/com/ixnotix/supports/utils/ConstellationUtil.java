package com.ixnotix.supports.utils;

/**
 * 星座
 */
public class ConstellationUtil {

    private static final String[] CONSTELLATIONS = {"水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座",
            "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    // The first day of each month on which the month's second sign (CONSTELLATIONS[month]) starts.
    private static final int[] EDGE_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    /**
     * date as "year-month-day", e.g. "1990-3-25" gives 白羊座.
     */
    public static String date2Constellation(String date) {
        String[] parts = date.split("-");
        int month = Integer.parseInt(parts[1]);
        int day = Integer.parseInt(parts[2]);
        int index = day < EDGE_DAYS[month - 1] ? month - 1 : month;
        // Before 20 January it is still 摩羯座, the last entry.
        return CONSTELLATIONS[(index + 11) % 12];
    }
}
