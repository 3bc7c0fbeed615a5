package com.renvedex.downcc.util;

public class LocationUtils {

    /**
     * 定位时间(毫秒) -> 文本; pattern 为空时用 "yyyy-MM-dd HH:mm:ss"
     */
    public static String formatUTC(long time, String pattern) {
        return TimeUtil.getDateToString(time, pattern == null || pattern.isEmpty() ? "yyyy-MM-dd HH:mm:ss" : pattern);
    }
}
