/*
 * Holds a merchant's profile and contact fields as public mutable values with no behavior.
 */
package com.meltavex.mini.android.newsfeed.model;

public class NewsfeedMerchantData {

    public long merchantId;
    public String name;
    public String merchantCategory;
    public String branchName;
    public String description;
    public String logoUrl;
    public String coverUrl;
    public String website;
    public String phone;
    public String shopAddress;
    public String openHours;
}
