package com.eldanex.live.ui.home;

import java.io.Serializable;

/**
 * One country of the phone-code list, or a letter header of the chooser when countryName is
 * null. Passed between screens as the "area_code" extra.
 */
public class AreaCode implements Serializable {
    /**
     * Sort key: the upper-case pinyin of the name, "{0" for names not starting with a letter, or
     * the bare letter for a header.
     */
    public String pinyin;
    public String countryName;
    public String countryCode;
    /**
     * The dialling code without "+", e.g. "86".
     */
    public String code;

    public AreaCode(String pinyin, String countryName, String countryCode, String code) {
        this.pinyin = pinyin;
        this.countryName = countryName;
        this.countryCode = countryCode;
        this.code = code;
    }

    /**
     * Orders by pinyin, so a letter header comes right before the names that start with it.
     */
    public int compareWith(AreaCode other) {
        return pinyin.compareTo(other.pinyin);
    }
}
