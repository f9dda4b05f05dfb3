/*
 * Persists one last-known location in the "MY_PREF" shared preferences, as a single
 * underscore-joined string under the "LatLonTime" key. load parses that string back and marks it
 * valid only when it is at most validityMs old. saveCache also starts PoiCheckManager.checkNotice
 * unless needDump is true. PoiCheckResponse saves with needDump true, so a response does not start
 * another check.
 */
package com.meltavex.mini.android.lbs;

import android.content.Context;
import android.content.SharedPreferences;

public class LocationCache {
    private static String longClickDesktopTimeKey = "pref_long_click_desktop_lbs_time";
    private static String firstVisitKey = "pref_first_visit";
    private static String oldCityCodeKey = "pref_old_city_code";

    private static final String lastLoadTimeKey = "pref_last_load_time";
    private static String lastEntryTimeKey = "pref_last_entry_time";

    private static final String latLonTimeKey = "LatLonTime";
    /**
     * 5 * 60 * 1000 = 300000 ms, which is five minutes.
     */
    private static long validityMs = 5 * 60 * 1000;

    private static String[] lbsKeys;

    static {
        String[] keys = { "lbslat", "lbslon", "lbslocateObj",
                "lbsneed2deflect", "needWait", "lbsuseCache" };
    }

    public long latitude = 255000000;

    public long longitude = 255000000;

    public int need2Deflect = 0;

    public long timestamp = 0;

    public boolean valid = false;

    private static int hourLimit = 24;

    /**
     * Synchronized on the class, so concurrent saves cannot interleave. A sentinel coordinate
     * skips both the write and the check. Example: lat 39900000, lon 116400000, flag 1 and
     * timestamp 1000 are stored as "39900000_116400000_1_1000". commit writes synchronously.
     */
    public static synchronized void saveCache(LocationCache cache,
            Context context, boolean needDump) {
        if (cache.latitude == 255000000 || cache.longitude == 255000000) {
            return;
        }

        SharedPreferences sharedPrefs = context.getSharedPreferences(
                "MY_PREF", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();

        StringBuffer buffer = new StringBuffer();
        buffer.append(cache.latitude);
        buffer.append("_");
        buffer.append(cache.longitude);
        buffer.append("_");
        buffer.append(cache.need2Deflect);
        buffer.append("_");
        buffer.append(cache.timestamp);

        editor.putString(LocationCache.latLonTimeKey, buffer.toString());
        editor.commit();

        if (!needDump) {
            PoiCheckManager.checkNotice(cache.latitude, cache.longitude,
                    cache.need2Deflect, null, context, true, false);
        }
    }

    public static LocationCache load(Context context) {
        LocationCache cache = new LocationCache();

        SharedPreferences sharedPrefs = context.getSharedPreferences(
                "MY_PREF", Context.MODE_PRIVATE);

        String cacheLoc = sharedPrefs.getString(LocationCache.latLonTimeKey,
                null);
        // When the entry is missing or malformed, the result keeps the field defaults: sentinel
        // coordinates, flag 0 and valid false.
        cache.valid = false;
        if (cacheLoc != null) {
            String[] values = cacheLoc.split("_");
            // Only exactly four parts are accepted. A minus sign does not clash with the "_"
            // separator, but a part that is not numeric makes valueOf throw NumberFormatException
            // out of load.
            if (values != null && values.length == 4) {
                cache.latitude = Long.valueOf(values[0]);
                cache.longitude = Long.valueOf(values[1]);
                cache.need2Deflect = Integer.valueOf(values[2]);
                cache.timestamp = Long.valueOf(values[3]);

                long curTimestamp = System.currentTimeMillis();
                // Example: with a stored timestamp of 1000 and a current time of 300999, the
                // difference is 299999, which is within 300000, so the entry is valid. A timestamp
                // in the future gives a negative difference and also counts as valid.
                if ((curTimestamp - cache.timestamp) <= validityMs) {
                    cache.valid = true;
                }
            }
        }

        return cache;
    }

    @Override
    public String toString() {
        return "lat = " + latitude + " lon = " + longitude + " need2deflect "
                + need2Deflect + "valid " + valid;
    }
}
