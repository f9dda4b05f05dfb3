package com.meltavex.mini.android.live;

public class LiveShareData {
    // for share
    public long roomId;
    public long userId;
    public String userName;
    public String title;
    public String pic;
    public String url;
    private String description;	// not used
    private String avatar;	// not used
    private String content;	// not used
    private long createTime;	// not used
}
