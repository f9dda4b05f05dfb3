package com.meltavex.mini.android.newsfeed.monitor.gather;

/**
 * The gathering settings the report server hands back (parsed by DataProcessUtils.parseConfigItem):
 * whether they changed, the key version and key, and the URL that gathered data goes to.
 */
public class ConfigItemData {
	public int updateFlag;
	public int version;
	public String configKey;
	public String reportUrl;
}
