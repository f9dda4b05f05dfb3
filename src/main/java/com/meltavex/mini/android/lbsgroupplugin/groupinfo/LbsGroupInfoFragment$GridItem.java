/*
 * One grid entry: a view type, 0 by default, and the image URL it shows.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

public class LbsGroupInfoFragment$GridItem {
    private static int TYPE_URL;
    private static int TYPE_ADD = 1;

    public int viewType = 0;
    public String url;

    public LbsGroupInfoFragment$GridItem(int viewType, String url) {
        this.viewType = viewType;
        this.url = url;
    }
}
