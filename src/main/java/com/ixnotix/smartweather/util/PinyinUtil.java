package com.ixnotix.smartweather.util;

import com.github.promeg.pinyinhelper.Pinyin;

import java.util.Locale;

public class PinyinUtil {

    /**
     * Lowercase pinyin without separators, e.g. "杭州市" gives "hangzhoushi"; other characters are
     * kept as they are. Uses the dictionaries given to Pinyin.init.
     */
    public static String getPingYin(String inputString) {
        return Pinyin.toPinyin(inputString, "").toLowerCase(Locale.ROOT);
    }
}
