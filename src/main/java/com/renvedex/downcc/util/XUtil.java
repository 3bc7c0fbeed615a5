/*
 * Display conversions for settlement type codes, prices and file sizes.
 */
package com.renvedex.downcc.util;

import java.util.Locale;

public class XUtil {

    /**
     * 结算方式: "1" 现结, "2" 记账
     */
    public static String convertSettleType(String type) {
        if ("1".equals(type)) {
            return "现结";
        }
        if ("2".equals(type)) {
            return "记账";
        }
        // Any other code, including null, shows as empty text.
        return "";
    }

    public static String convertFloatToPrice(float price) {
        // Two decimal places, e.g. 3.456f → "3.46".
        return String.format(Locale.CHINA, "%.2f", price);
    }

    public static String getFileLength(long length) {
        return FileUtils.convertLength(length);
    }
}
