package com.meltavex.networkdetection.Utils;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The SIM's carrier, which picks the probe hosts: 1 China Mobile, 2 China Unicom, 3 China
 * Telecom, 0 any other or none.
 */
public class DeviceInfoUtils {

    private static String getSimOperator(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = manager != null ? manager.getSimOperator() : null;
        return operator != null ? operator : "";
    }

    public static int getCarrierType(Context context) {
        String operator = getSimOperator(context);
        if (operator.equals("46000") || operator.equals("46002") || operator.equals("46007") || operator.equals("46008")) {
            return 1;
        }
        if (operator.equals("46001") || operator.equals("46006") || operator.equals("46009")) {
            return 2;
        }
        if (operator.equals("46003") || operator.equals("46005") || operator.equals("46011")) {
            return 3;
        }
        return 0;
    }

    public static String getOperatorName(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = manager != null ? manager.getSimOperatorName() : null;
        return name != null ? name : "";
    }
}
