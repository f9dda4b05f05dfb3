/*
 * Stand-in for the Agora real-time video SDK in its 2.x API (io.agora.rtc; a device and a call
 * server, which no registry serves in this API): a plain stand-in. Device facts: there is no hardware encoder here (the
 * recommended encoder type is 1, software; 0 would be hardware).
 */
package io.agora.rtc.internal;

public class DeviceUtils {
    private DeviceUtils() {
    }

    public static int getRecommendedEncoderType() {
        return 1;
    }
}
