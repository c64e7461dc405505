/*
 * Each double goes through its String form before the BigDecimal maths, so 0.1 is taken as
 * written. The exact result is then turned back into a double.
 */
package com.norrotec.app.utils;

import java.math.BigDecimal;

/**
 * Money arithmetic in decimal, so that 0.1 + 0.2 gives 0.3.
 */
public class MathUtils {

    public static double add(double v1, double v2) {
        return new BigDecimal(String.valueOf(v1)).add(new BigDecimal(String.valueOf(v2))).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return new BigDecimal(String.valueOf(v1)).multiply(new BigDecimal(String.valueOf(v2))).doubleValue();
    }
}
