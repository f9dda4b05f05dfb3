/*
 * Enum whose one constant carries a plugin package-name string in pckName.
 */
package com.meltavex.addon.onlineload;

public enum OnlineUtil$AddonAPKPckName {
    pulignsimi("pluginsimi");
    
    public String pckName;

    OnlineUtil$AddonAPKPckName(String pckName) {
        this.pckName = pckName;
    }
}
