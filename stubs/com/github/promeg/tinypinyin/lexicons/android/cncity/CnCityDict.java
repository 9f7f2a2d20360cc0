// Stand-in for TinyPinyin's Chinese city lexicon (not served): readings of city names whose characters have several.
package com.github.promeg.tinypinyin.lexicons.android.cncity;

import android.content.Context;

import com.github.promeg.pinyinhelper.PinyinMapDict;

import java.util.HashMap;
import java.util.Map;

public final class CnCityDict extends PinyinMapDict {
    private static volatile CnCityDict sInstance;
    private final Map<String, String[]> mapping = new HashMap<>();

    private CnCityDict() {
        String[][] cities = {
                {"重庆", "CHONG QING"}, {"长沙", "CHANG SHA"}, {"长春", "CHANG CHUN"}, {"长治", "CHANG ZHI"},
                {"厦门", "XIA MEN"}, {"蚌埠", "BENG BU"}, {"六安", "LU AN"}, {"番禺", "PAN YU"},
                {"乐清", "YUE QING"}, {"东阿", "DONG E"}, {"铅山", "YAN SHAN"}, {"单县", "SHAN XIAN"},
                {"莘县", "SHEN XIAN"},
        };
        for (String[] city : cities) {
            mapping.put(city[0], city[1].split(" "));
        }
    }

    /**
     * The context goes unused and the list is the thirteen names above, whereas the library's
     * lexicon reads a much longer city list through the context.
     */
    public static CnCityDict getInstance(Context context) {
        if (sInstance == null) {
            synchronized (CnCityDict.class) {
                if (sInstance == null) {
                    sInstance = new CnCityDict();
                }
            }
        }
        return sInstance;
    }

    @Override
    public Map<String, String[]> mapping() {
        return mapping;
    }
}
