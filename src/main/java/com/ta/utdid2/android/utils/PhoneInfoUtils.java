/*
 * Returns the device IMEI or IMSI from TelephonyManager, or a random Base64 id when that value
 * cannot be read or is empty.
 */
package com.ta.utdid2.android.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Base64;

import java.util.Random;

public class PhoneInfoUtils {

    private static String generateRandomId() {

        // The seconds value and nanoTime are cut to their low 32 bits, then joined with two random
        // ints as four big-endian blocks in a 16-byte array.
        int timeStamp = (int) (System.currentTimeMillis() / 1000);
        int timeNano = (int) System.nanoTime();

        int rand = new Random().nextInt();
        int rand2 = new Random().nextInt();

        byte[] rt1 = IntUtils.getBytes(timeStamp);
        byte[] rt2 = IntUtils.getBytes(timeNano);
        byte[] rt3 = IntUtils.getBytes(rand);
        byte[] rt4 = IntUtils.getBytes(rand2);

        // 16 bytes encode to 24 Base64 characters, the last two being = padding.
        byte[] rt = new byte[16];
        System.arraycopy(rt1, 0, rt, 0, 4);
        System.arraycopy(rt2, 0, rt, 4, 4);
        System.arraycopy(rt3, 0, rt, 8, 4);
        System.arraycopy(rt4, 0, rt, 12, 4);

        // flag 2: no line wrap
        return Base64.encodeToString(rt, 2);
    }

    public static String getImei(Context context) {
        String imei = null;
        // Any exception, such as a SecurityException when phone-state permission is missing, is
        // swallowed and the random fallback is used.
        try {
            TelephonyManager telephonyManager = null;
            if (context != null) {
                telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            }
            if (telephonyManager != null) {
                imei = telephonyManager.getDeviceId();
            }
        } catch (Exception e) {

        }
        // The fallback is not stored, so each call that falls back returns a new value.
        if (StringUtils.isEmpty(imei)) {
            imei = generateRandomId();
        }
        return imei;
    }

    public static String getImsi(Context context) {
        String imsi = null;
        try {
            TelephonyManager telephonyManager = null;
            if (context != null) {
                telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            }
            if (telephonyManager != null) {
                imsi = telephonyManager.getSubscriberId();
            }
        } catch (Exception e) {

        }
        // As in getImei, a missing or empty IMSI is replaced by a fresh random id on every call.
        if (StringUtils.isEmpty(imsi)) {
            imsi = generateRandomId();
        }
        return imsi;
    }
}
