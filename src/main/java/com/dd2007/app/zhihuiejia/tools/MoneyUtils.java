/*
 * Does money arithmetic on doubles: each operand goes through BigDecimal.valueOf, taken from its
 * decimal string, and the result goes back to double.
 */
package com.dd2007.app.zhihuiejia.tools;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额计算（用 BigDecimal 避免浮点误差）
 */
public class MoneyUtils {

    private MoneyUtils() {
    }

    public static double add(double a, double b) {
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double multiply(double a, double b) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).doubleValue();
    }

    /**
     * 保留两位小数，例如 19.8 → "19.80"
     */
    public static String format(double money) {
        // HALF_UP rounds a final 5 upward: 2.345 gives "2.35".
        return BigDecimal.valueOf(money).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
