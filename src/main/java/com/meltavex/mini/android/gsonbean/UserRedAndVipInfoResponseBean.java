/*
 * Has the same fields and accessors as FromUserRedAndVipInfoResponseBean but is a separate type,
 * nested in GiftWeekRecordListBean for that record's own user. Values cannot be assigned directly
 * between the two types; they must be copied field by field.
 */
package com.meltavex.mini.android.gsonbean;

public class UserRedAndVipInfoResponseBean {
    /**
     * The unannotated snake_case names are the keys a reflection-based JSON mapper binds. Flags
     * and level read 0 and URLs read null when unset.
     */
    private int red_host_flag;
    private int star_icon_flag;
    private String vip_head_icon_url;
    private String vip_icon_url;
    private String vip_icon_url_new;
    private int vip_level;

    public int getRed_host_flag() {
        return this.red_host_flag;
    }

    public int getStar_icon_flag() {
        return this.star_icon_flag;
    }

    public String getVip_head_icon_url() {
        return this.vip_head_icon_url;
    }

    public String getVip_icon_url() {
        return this.vip_icon_url;
    }

    public String getVip_icon_url_new() {
        return this.vip_icon_url_new;
    }

    public int getVip_level() {
        return this.vip_level;
    }

    public void setRed_host_flag(int red_host_flag) {
        this.red_host_flag = red_host_flag;
    }

    public void setStar_icon_flag(int star_icon_flag) {
        this.star_icon_flag = star_icon_flag;
    }

    public void setVip_head_icon_url(String vip_head_icon_url) {
        this.vip_head_icon_url = vip_head_icon_url;
    }

    public void setVip_icon_url(String vip_icon_url) {
        this.vip_icon_url = vip_icon_url;
    }

    public void setVip_icon_url_new(String vip_icon_url_new) {
        this.vip_icon_url_new = vip_icon_url_new;
    }

    public void setVip_level(int vip_level) {
        this.vip_level = vip_level;
    }
}
