/*
 * Record for one welcome-screen ad, parsed from and saved to daily_list JSON.
 */
package com.meltavex.mini.android.data;

public class WelcomeADData {
    public long adgroup_id;
    public long creative_id;
    public long datetime;
    public String ext1;
    public String ext2;
    public String pic_url;
    public int show_time;
}
