/*
 * Plain holder of a live room's basic data; roomId starts at -1, while viewerCount and startTime
 * start at 0.
 */
package com.meltavex.mini.android.live.model;

/**
 * 直播房间基本信息类
 * 
 *
 */
public class LiveRoomInfo {

    public long roomId = -1;// 房间id
    public String title;// 题目
    public long viewerCount = 0;// 观看数量
    public String anchorName;
    public long startTime = 0;// 开始时间
}
