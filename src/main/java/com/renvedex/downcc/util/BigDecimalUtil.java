/*
 * Does decimal arithmetic on numbers given as strings by parsing each one into a BigDecimal; div
 * is the only method that rounds its result.
 */
package com.renvedex.downcc.util;

import android.text.TextUtils;

import java.math.BigDecimal;

public class BigDecimalUtil {

    public static BigDecimal add(String v1,String v2) {
        if (TextUtils.isEmpty(v1)) {
            // Empty or null text counts as zero, so add("", "2.5") gives 2.5.
            v1 = "0";
        }
        BigDecimal b1 = new BigDecimal(v1);
        if (TextUtils.isEmpty(v2)) {
            v2 = "0";
        }
        BigDecimal b2 = new BigDecimal(v2);
        return b1.add(b2);
    }
    public static BigDecimal sub(String v1,String v2){
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.subtract(b2);
    }
    public static BigDecimal mul(String v1,String v2){
        if (TextUtils.isEmpty(v1)) {
            v1 = "0";
        }
        BigDecimal b1 = new BigDecimal(v1);
        if (TextUtils.isEmpty(v2)) {
            v2 = "0";
        }
        BigDecimal b2 = new BigDecimal(v2);
        return b1.multiply(b2);
    }
    public static BigDecimal div(String v1,String v2){
        if (TextUtils.isEmpty(v1)) {
            v1 = "0";
        }
        BigDecimal b1 = new BigDecimal(v1);
        if (TextUtils.isEmpty(v2)) {
            // An empty divisor counts as 1, while a divisor of "0" makes divide throw
            // ArithmeticException.
            v2 = "1";
        }
        BigDecimal b2 = new BigDecimal(v2);
        // Keeps scale 2 with half-up rounding, so div("1","8") turns 0.125 into 0.13.
        return b1.divide(b2, 2, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 比较大小
     * @return 1、0、-1 => >、=、<
     */
    public static int compareTo(String v1, String v2){
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // BigDecimal.compareTo ignores scale, so "2.0" and "2.00" compare as 0.
        return b1.compareTo(b2);
    }
}
