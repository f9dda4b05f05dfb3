/*
 * Telephony helpers. cellLac reads a neighboring cell's location area code. getCdmaCellInfo builds
 * a JSON object that describes the current CDMA cell: device and subscriber ids, carrier, base
 * station, system and network ids, base station position, and the current time. getCdmaCellInfo
 * returns null when the cell location is not CDMA or when a JSON put fails.
 */
package com.meltavex.mini.android.lbs;

import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;

import com.meltavex.mini.android.utils.Methods;

import org.json.JSONException;
import org.json.JSONObject;

public class NetUtils {

    public static final int cellLac(NeighboringCellInfo info) {
        // NeighboringCellInfo.getLac exists from API level 5, so older devices get 0.
        if (Methods.isSdkAtLeast(5)) {
            return info.getLac();
        }

        return 0;
    }

    private static int sourceOne = 1;

    private static int sourceTwo = 2;

    private static String rssiChangedAction = "android.net.wifi.RSSI_CHANGED";

    public static JSONObject getCdmaCellInfo(TelephonyManager tm) {
        JSONObject jsonObject = null;
        if (tm.getCellLocation() instanceof CdmaCellLocation) {
            jsonObject = new JSONObject();
            CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) (tm
                    .getCellLocation());
            try {
                String imei = tm.getDeviceId();
                String imsi = tm.getSubscriberId();
                String carrier = "";
                // The carrier is read only when the SIM is ready; otherwise it stays an empty
                // string.
                if (tm.getSimState() == TelephonyManager.SIM_STATE_READY) {
                    carrier = tm.getSimOperator();
                }
                jsonObject.put("imei", imei == null ? "" : imei);
                jsonObject.put("imsi", imsi == null ? "" : imsi);
                jsonObject.put("radio_type", "cdma");
                jsonObject.put("carrier", carrier == null ? "" : carrier);
                jsonObject.put("bid",
                        String.valueOf(cdmaCellLocation.getBaseStationId()));
                jsonObject.put("sid",
                        String.valueOf(cdmaCellLocation.getSystemId()));
                jsonObject.put("nid",
                        String.valueOf(cdmaCellLocation.getNetworkId()));
                // CDMA base station coordinates are given in units of 0.25 seconds
                final double USEFUL_1 = 14400;
                // There are 4 quarter-seconds per second and 3600 seconds per degree, so 4 * 3600
                // = 14400 quarter-seconds per degree. Example: a raw value of 1440000 becomes
                // 100.0 degrees.
                double base_station_latitude = cdmaCellLocation
                        .getBaseStationLatitude() / USEFUL_1;
                double base_station_longitude = cdmaCellLocation
                        .getBaseStationLongitude() / USEFUL_1;
                // Degrees are scaled by 1E6 and cast to long, which truncates toward zero.
                // Example: 100.0 becomes "100000000".
                jsonObject.put("base_station_latitude",
                        String.valueOf((long) (base_station_latitude * 1E6)));
                jsonObject.put("base_station_longitude",
                        String.valueOf((long) (base_station_longitude * 1E6)));
                jsonObject.put("time",
                        String.valueOf(System.currentTimeMillis()));
                return jsonObject;

            } catch (JSONException e) {
                // After the stack trace, control falls through and the method returns null.
                e.printStackTrace();
            }
        }
        return null;
    }

}
