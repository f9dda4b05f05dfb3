/*
 * Enum singleton with one shared slot each for a contact loader, a location loader and a location
 * source; clear() drops all three references together.
 */
package com.meltavex.mini.android.reward.bindphone;

import com.meltavex.mini.android.lbs.BaseLocationImpl;

public enum BackgroundThreads {
    INSTANCE;

    ContactLoader mContactLoader;
    LocationLoader mLocationLoader;
    BaseLocationImpl mLocation;

    static final int DONOT_ALLOW_UPLOAD_CONTACT = 0;

    static final int ALLOW_UPLOAD_CONTACT = 1;

    static final String IS_ALLOW_UPLOAD_CONTACT = "is_allow_upload_contact";

    public final void clear() {
        this.mLocationLoader = null;
        this.mContactLoader = null;
        this.mLocation = null;
    }
}
