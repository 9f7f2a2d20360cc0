// Stand-in for TinyPinyin (com.github.promeg.pinyinhelper, not served): a word list with the pinyin of each of its characters.
package com.github.promeg.pinyinhelper;

import java.util.Map;

public abstract class PinyinMapDict {
    /** Word to the pinyin of each character, e.g. "重庆" to {"CHONG", "QING"}. */
    public abstract Map<String, String[]> mapping();
}
