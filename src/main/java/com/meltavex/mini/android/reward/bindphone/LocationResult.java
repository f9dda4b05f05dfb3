/*
 * Mutable holder for a located position filled by LocationLoader: latitude and longitude as long
 * values, success false until a pair is accepted, and a toString printing all three fields.
 */
package com.meltavex.mini.android.reward.bindphone;

public class LocationResult {
    public long latitude;
    public long longitude;
    public boolean success = false;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("LocationResult{");
        sb.append("lat=").append(latitude);
        sb.append(", lon=").append(longitude);
        sb.append(", success=").append(success);
        sb.append("}");
        return sb.toString();
    }
}
