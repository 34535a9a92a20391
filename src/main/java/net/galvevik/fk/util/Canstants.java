/*
 * Holds a BigDecimal built from a fixed digit string and the int constant 8.
 */
package net.galvevik.fk.util;

import java.math.BigDecimal;

public class Canstants {


    private static final String MEMBER_SYSTEM = "1000000000000000000000";

    public static final BigDecimal SYSTEM_PREFIX = new BigDecimal(MEMBER_SYSTEM);

    public static final int DIGIT_RANGE = 8;
}
