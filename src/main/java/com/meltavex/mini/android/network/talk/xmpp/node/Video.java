/*
 * Describes a video node: source URL, thumbnail, play time, size, id and result, all strings that
 * start empty. Only videoUrl has a Java name that differs from its tag, which is src.
 */
package com.meltavex.mini.android.network.talk.xmpp.node;

import com.meltavex.mini.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mini.android.network.talk.xmpp.Xml;

public class Video extends XMPPNode {

	public Video() {
		super("video");
	}
	/**
	 * 视频地址
	 */
	@Xml("src")
	public String videoUrl = "";
	
	/**
	 * 缩略图
	 */
	@Xml("thumbnail")
	public String thumbnail = "";
	/**
	 * 即时视频播放时间
	 */
	@Xml("playtime")
	public String playtime = "";
	
	/**
	 * 即时视频文件大小
	 */
	@Xml("size")
	public String size = "";
	
	/**
	 * 即时视频对应的id
	 */
	@Xml("id")
	public String id = "";
	
	/**
	 * 即时视频对应的数据
	 */
	@Xml("result")
	public String result = "";

}
