package org.dalvaria.util;

public class CommonUtil {

    /**
     * The amount paid in the given currency for a price string such as "6" or "30.00".
     */
    public static float getPaidAmount(String currency, String price) {
        return Float.parseFloat(price);
    }
}
