/*
 * Static helpers for null-safe collection emptiness, mainland mobile number matching and the
 * build's version name.
 */
package com.renvedex.downcc.util;

import com.renvedex.downcc.BuildConfig;

import java.util.Collection;
import java.util.regex.Pattern;

public class CommonUtils {

    /**
     * Anchored, so an 11-digit string starting "19" matches, while one starting "12", or any 10-
     * or 12-digit string, does not.
     */
    private static final Pattern CHINA_PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * 大陆手机号: 1 开头, 第二位 3-9, 共 11 位数字
     */
    public static boolean isChinaPhoneLegal(String phone) {
        return phone != null && CHINA_PHONE.matcher(phone).matches();
    }

    public static String getVersionName() {
        return BuildConfig.VERSION_NAME;
    }
}
