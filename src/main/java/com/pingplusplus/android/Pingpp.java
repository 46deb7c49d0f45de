/*
 * Holds the request code that callers use when they start the payment screen for a result.
 */
package com.pingplusplus.android;

public class Pingpp {
    public static final int REQUEST_CODE_PAYMENT = 1;
}
