/*
 * Mutable record of one analytics event, covering app, device, network, page, payment and timing
 * details. It is filled through final setters, read through final getters, and printed by
 * toString. Nothing validates or converts the values: each setter stores its argument as given,
 * and each getter returns the stored field. Unset string fields stay null, while unset int and
 * long fields read as 0, so a getter cannot tell "not set" from a real zero. Because every
 * accessor is final, subclasses can add fields but cannot change how these values are stored or
 * read.
 */
package com.obvadex.donewssdk.entity;

public class EventBean {

    private String appkey;
    private String appVersion;
    private String osVersion;
    private String lang;
    private String channel;
    private String account;
    /**
     * Stored as given; nothing here checks its format or fills it in.
     */
    private String deviceId;
    /**
     * Kept as a String, so the caller chooses its format and unit; nothing here parses or checks
     * it.
     */
    private String timestamp;
    private String display;
    private String suuid;
    private String network;
    private String deviceType;
    private String osType;
    private String ip;
    private String mac;
    private String event;
    /**
     * Defaults to 0 when never set, so an unset value reads like a real zero.
     */
    private int registerDays;
    private String nettype;
    private String paymentMethod;
    /**
     * An int amount whose unit is decided by the caller; it also defaults to 0.
     */
    private int money;
    private String consumptionPoint;
    /**
     * Another int that defaults to 0 when unset.
     */
    private int pagenum;
    private String lastpage;
    private String pagename;
    private String eventname;
    private String errorType;
    /**
     * useDuration and useInterval are longs that default to 0 and are stored as given, with no
     * unit imposed here.
     */
    private long useDuration;
    private long useInterval;
    private String accountLevel;
    /**
     * The only field that toString does not print.
     */
    private String sdkVersion;

    /**
     * Stores the value unchanged, with no range check, so negative amounts pass through.
     */
    public final void setMoney(int money) {
        this.money = money;
    }

    public final void setPagenum(int pagenum) {
        this.pagenum = pagenum;
    }

    /**
     * Setting it changes getSdkVersion but not the toString output.
     */
    public final void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public final void setAccountLevel(String accountLevel) {
        this.accountLevel = accountLevel;
    }

    public final void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public final void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public final void setLang(String lang) {
        this.lang = lang;
    }

    public final void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public final void setDisplay(String display) {
        this.display = display;
    }

    public final void setSuuid(String suuid) {
        this.suuid = suuid;
    }

    public final void setNetwork(String network) {
        this.network = network;
    }

    public final void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public final void setOsType(String osType) {
        this.osType = osType;
    }

    public final void setIp(String ip) {
        this.ip = ip;
    }

    public final void setMac(String mac) {
        this.mac = mac;
    }

    public final void setEvent(String event) {
        this.event = event;
    }

    public final void setRegisterDays(int registerDays) {
        this.registerDays = registerDays;
    }

    public final void setNettype(String nettype) {
        this.nettype = nettype;
    }

    public final void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public final void setConsumptionPoint(String consumptionPoint) {
        this.consumptionPoint = consumptionPoint;
    }

    public final void setLastpage(String lastpage) {
        this.lastpage = lastpage;
    }

    public final void setPagename(String pagename) {
        this.pagename = pagename;
    }

    public final void setEventname(String eventname) {
        this.eventname = eventname;
    }

    public final void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    public final void setAccount(String account) {
        this.account = account;
    }

    public final void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * The getters return the stored values unchanged, so a null string or a zero number comes back
     * as it was left.
     */
    public final String getAppkey() {
        return appkey;
    }

    public final String getTimestamp() {
        return timestamp;
    }

    public final String getSdkVersion() {
        return sdkVersion;
    }

    public final String getAccountLevel() {
        return accountLevel;
    }

    public final String getAppVersion() {
        return appVersion;
    }

    public final String getOsVersion() {
        return osVersion;
    }

    public final String getLang() {
        return lang;
    }

    public final String getChannel() {
        return channel;
    }

    public final String getDisplay() {
        return display;
    }

    public final String getSuuid() {
        return suuid;
    }

    public final String getNetwork() {
        return network;
    }

    public final String getDeviceType() {
        return deviceType;
    }

    public final String getOsType() {
        return osType;
    }

    public final String getIp() {
        return ip;
    }

    public final String getMac() {
        return mac;
    }

    public final String getEvent() {
        return event;
    }

    public final int getRegisterDays() {
        return registerDays;
    }

    public final String getNettype() {
        return nettype;
    }

    public final String getPaymentMethod() {
        return paymentMethod;
    }

    public final int getMoney() {
        return money;
    }

    public final String getConsumptionPoint() {
        return consumptionPoint;
    }

    public final int getPagenum() {
        return pagenum;
    }

    public final String getLastpage() {
        return lastpage;
    }

    public final String getPagename() {
        return pagename;
    }

    public final String getEventname() {
        return eventname;
    }

    public final String getErrorType() {
        return errorType;
    }

    public final long getUseDuration() {
        return useDuration;
    }

    public final long getUseInterval() {
        return useInterval;
    }

    public final String getAccount() {
        return account;
    }

    public final String getDeviceId() {
        return deviceId;
    }

    /**
     * Stored unchanged; a negative or zero value is accepted.
     */
    public final void setUseDuration(long useDuration) {
        this.useDuration = useDuration;
    }

    public final void setUseInterval(long useInterval) {
        this.useInterval = useInterval;
    }

    public final void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public final void setChannel(String channel) {
        this.channel = channel;
    }

    @Override
    public String toString() {
        // Labels are lowercased or snake_cased rather than the field names, e.g. appVersion prints
        // as appversion and registerDays as register_days. Strings are quoted and numbers are not,
        // so an unset string prints as 'null'. Example: a bean with only money set to 5 prints
        // appkey='null' first and money=5 in the middle. account and deviceId come last, after
        // account_level.
        return "EventBean{" +
                "appkey='" + appkey + '\'' +
                ", appversion='" + appVersion + '\'' +
                ", osversion='" + osVersion + '\'' +
                ", lang='" + lang + '\'' +
                ", channel='" + channel + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", display='" + display + '\'' +
                ", suuid='" + suuid + '\'' +
                ", network='" + network + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", osType='" + osType + '\'' +
                ", ip='" + ip + '\'' +
                ", mac='" + mac + '\'' +
                ", event='" + event + '\'' +
                ", register_days=" + registerDays +
                ", nettype='" + nettype + '\'' +
                ", payment_method='" + paymentMethod + '\'' +
                ", money=" + money +
                ", consumption_point='" + consumptionPoint + '\'' +
                ", pagenum=" + pagenum +
                ", lastpage='" + lastpage + '\'' +
                ", pagename='" + pagename + '\'' +
                ", eventname='" + eventname + '\'' +
                ", error_type='" + errorType + '\'' +
                ", use_duration=" + useDuration +
                ", use_interval=" + useInterval +
                ", account_level='" + accountLevel + '\'' +
                ", account='" + account + '\'' +
                ", device_id='" + deviceId + '\'' +
                '}';
    }
}
