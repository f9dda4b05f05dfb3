/*
 * Serializable data for one recommended row; flag starts at 90, and both adapters display the row
 * only when it is 20.
 */
package com.meltavex.mini.android.loginfree.register;

import java.io.Serializable;

public class RecomendAndFriendsInfo implements Serializable {
    public boolean checked;
    public int flag = 90;
    public String headImageUrl;
    public String name;
    public String remark;
    public String subtitle = "";
    public long userId;

    public RecomendAndFriendsInfo() {
    }
}
