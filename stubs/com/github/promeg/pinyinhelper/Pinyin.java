// Stand-in for TinyPinyin (com.github.promeg.pinyinhelper, not served): uppercase toneless pinyin through pinyin4j, with user word lists.
package com.github.promeg.pinyinhelper;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Pinyin {
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();
    private static volatile Map<String, String[]> sWords = new HashMap<>();
    private static volatile int sMaxWordLength;

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /** Makes the config's word lists the ones used by toPinyin(String, String); null removes them. */
    public static void init(Config config) {
        Map<String, String[]> words = new HashMap<>();
        if (config != null) {
            for (PinyinMapDict dict : config.dicts) {
                words.putAll(dict.mapping());
            }
        }
        int max = 0;
        for (String word : words.keySet()) {
            max = Math.max(max, word.length());
        }
        sWords = words;
        sMaxWordLength = max;
    }

    public static Config newConfig() {
        return new Config();
    }

    /** The character's first reading, e.g. "ZHONG"; a non-Chinese character is returned as it is. */
    public static String toPinyin(char c) {
        String[] readings = readings(c);
        return readings == null ? String.valueOf(c) : readings[0];
    }

    /** Each character's pinyin joined by separator; words of the registered lists take their listed readings. */
    public static String toPinyin(String str, String separator) {
        // A null string throws at str.length() in this stub, whereas TinyPinyin returns a null or
        // empty input unchanged.
        Map<String, String[]> words = sWords;
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < str.length()) {
            String[] wordPinyin = null;
            int length = Math.min(sMaxWordLength, str.length() - i);
            for (; length > 1 && wordPinyin == null; length--) {
                wordPinyin = words.get(str.substring(i, i + length));
            }
            if (wordPinyin != null) {
                for (String p : wordPinyin) {
                    sb.append(sb.length() > 0 ? separator : "").append(p);
                }
                i += wordPinyin.length;
            } else {
                sb.append(sb.length() > 0 ? separator : "").append(toPinyin(str.charAt(i)));
                i++;
            }
        }
        return sb.toString();
    }

    public static boolean isChinese(char c) {
        return c == '〇' || (c >= 0x4E00 && c <= 0x9FA5 && readings(c) != null);
    }

    private static String[] readings(char c) {
        try {
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            return readings == null || readings.length == 0 ? null : readings;
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            throw new IllegalStateException(e);
        }
    }

    public static final class Config {
        final List<PinyinMapDict> dicts = new ArrayList<>();

        public Config with(PinyinMapDict dict) {
            if (dict != null) {
                dicts.add(dict);
            }
            return this;
        }
    }
}
