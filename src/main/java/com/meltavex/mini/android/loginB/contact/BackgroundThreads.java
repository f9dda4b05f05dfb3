package com.meltavex.mini.android.loginB.contact;

import com.meltavex.mini.android.lbs.BaseLocationImpl;

/**
 * A single shared holder for the loaders and the location source. clear() drops all three
 * references, so callers must create them again afterwards.
 */
public enum BackgroundThreads {
    INSTANCE;
    
    public static final int ALLOW_UPLOAD_CONTACT = 1;
    public static final int DONOT_ALLOW_UPLOAD_CONTACT = 0;
    public static final String IS_ALLOW_UPLOAD_CONTACT = "is_allow_upload_contact";
    public ContactLoader mContactLoader;
    public LocationLoader mLocationLoader;
    public BaseLocationImpl mLocation;
    
    public final void clear() {
        this.mLocationLoader = null;
        this.mContactLoader = null;
        this.mLocation = null;
    }
}
