/*
 * Builds a debug-settings item set for one category by pairing a file path with a category load.
 * Callers get it only through the static factory, because the constructor is private.
 */
package com.meltavex.mini.android.debugtools;

/**
 * 服务器测试选项
 *
 */
public class ServerItems extends DebugInfoItems
{
    private static String mcsServerKey = "mcs_server";
    private static String talkServerKey = "talk_server";
    private static String channelKey = "channel"; 
    private static String emotionKey = "emotion"; 
    private static String skinKey = "skin"; 
    private static String incsyncKey = "incsync"; 
    private static String paymentKey = "payment";
	private static String videoKey="video";
        private String TAG;
    
    /**
     * The path is assigned here so it is already set when create calls loadCategory.
     */
    private ServerItems(String filePath)
    {
    	this.filePath = filePath;
    }

    public static ServerItems create(String category, String filePath)
    {
    	ServerItems items = new ServerItems(filePath);
        items.loadCategory(category);
    	return items;
    }

}
