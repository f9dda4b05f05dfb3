/*
 * Plain holder for the data of a merchant item: description, name, id, logo URL, address, phone,
 * website, review count, coupon URL, and creation and expiry times. Setters store values unchanged
 * and getters return them. No field is checked, and no two fields are kept consistent, so an
 * expiry earlier than the creation time is accepted as is. Unset longs read 0 and unset strings
 * read null.
 */
package com.meltavex.mini.android.newsfeed;

/**
 * feedBody 之 商家 结构体
 * 
 */

public class NewsfeedMerchantData {
    // 描述
    private String description;

    // 商家名
    private String name;

    // 商家ID
    private String merchantId;

    // 商家头像地址
    private String merchantLogoUrl;

    // 创建时间
    private long createTime;

    // 地址
    private String address;

    // 电话
    private String phone;

    // 网站地址
    private String website;

    /**
     * Number of reviews held as a long, 0 until setReviewCount is called.
     */
    private long reviewCount;

    // 过期时间
    private long expireTime;

    /**
     * Coupon link, null until setCouponUrl is called.
     */
    private String couponUrl;

    public final void setCreateTime(long value) {
        this.createTime = value;
    }

    public final void setReviewCount(long value) {
        this.reviewCount = value;
    }

    public final void setExpireTime(long value) {
        this.expireTime = value;
    }

    public final void setMerchantId(String value) {
        this.merchantId = value;
    }

    public final void setMerchantLogoUrl(String value) {
        this.merchantLogoUrl = value;
    }

    public final void setAddress(String value) {
        this.address = value;
    }

    public final void setPhone(String value) {
        this.phone = value;
    }

    public final void setWebsite(String value) {
        this.website = value;
    }

    public final void setCouponUrl(String value) {
        this.couponUrl = value;
    }

    public final String getDescription() {
        return description;
    }

    public final String getName() {
        return name;
    }

    public final String getMerchantId() {
        return merchantId;
    }

    public final String getMerchantLogoUrl() {
        return merchantLogoUrl;
    }

    public final long getCreateTime() {
        return createTime;
    }

    public final String getAddress() {
        return address;
    }

    public final String getPhone() {
        return phone;
    }

    public final String getWebsite() {
        return website;
    }

    public final long getReviewCount() {
        return reviewCount;
    }

    public final long getExpireTime() {
        return expireTime;
    }

    public final String getCouponUrl() {
        return couponUrl;
    }

    public final void setDescription(String value) {
        this.description = value;
    }

    public final void setName(String value) {
        this.name = value;
    }

}
