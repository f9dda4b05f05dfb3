/*
 * Models a "photos" node as a list of Photo nodes under the name "photo". The list is created
 * empty, so a new instance has no photos but a non-null list.
 */
package com.meltavex.mobile.android.network.talk.xmpp.node;

import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.Xml;

import java.util.ArrayList;

/**
 * 群相册
 */
public class Photos extends XMPPNode {

	@Xml("photo")
	public ArrayList<Photo> photos = new ArrayList<Photo>();
	
	public Photos(){
		super("photos");
	}
}
