package com.lorletec;

/**
 * SDK settings shared by the request and reporting code.
 */
public final class LorletecController {
    /**
     * true: the test servers are used (sx. hosts), false: the release servers.
     */
    private static boolean testEnvironment = false;

    public static boolean getEnvironment() {
        return testEnvironment;
    }
}
