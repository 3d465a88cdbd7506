/*
 * Builds a lowercase language-country tag from the default locale, falling back to "zh-cn".
 */
package com.netease.mpay.ps.codescanner.utils;

import android.annotation.SuppressLint;

import java.util.Locale;

public class LocaleUtil {
    @SuppressLint("DefaultLocale")
    public static String getLocaleTag() {
        Locale lc = Locale.getDefault();
        if (lc == null) {
            return "zh-cn";
        }
        String language = lc.getLanguage();
        String country = lc.getCountry();
        if (language == null || country == null) {
            return "zh-cn";
        }

        language = language.trim().toLowerCase();
        country = country.trim().toLowerCase();
        // Both parts must be non-empty. en_US gives "en-us", but plain en with no country falls
        // back to "zh-cn".
        if (language.equals("") || country.equals("")) {
            return "zh-cn";
        }

        return language + "-" + country;
    }
}
