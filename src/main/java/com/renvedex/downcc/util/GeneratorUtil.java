/*
 * Builds an identifier from the current time in milliseconds, up to three leading characters of
 * the device number, and a random three-digit suffix.
 */
package com.renvedex.downcc.util;

import android.text.TextUtils;

import java.util.Random;

public class GeneratorUtil {

    /**
     * 规则：当前毫秒数+设备编号前三位+3位随机数
     */
    public static String generatorSignNo(String deviceNo) {
        StringBuffer sb = new StringBuffer();
        sb.append(System.currentTimeMillis());
        if (!TextUtils.isEmpty(deviceNo)) {
            if (deviceNo.length() > 3) {
                sb.append(deviceNo.substring(0,3));
            } else {
                sb.append(deviceNo);
            }
        }
        Random r = new Random();
        // nextInt(900) gives 0 to 899, and adding 100 gives 100 to 999, so the suffix always has
        // three digits.
        int ran = r.nextInt(900)+100;
        sb.append(ran);
        return sb.toString();
    }
}
