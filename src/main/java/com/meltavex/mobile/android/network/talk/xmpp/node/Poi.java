/*
 * Models a "poi" node holding a location and a map URL. The names lon, lat and address each appear
 * twice, once on an XMPPNode field and once on a String field, so both forms are declared for
 * each.
 */
package com.meltavex.mobile.android.network.talk.xmpp.node;

import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.Xml;

public class Poi extends XMPPNode {

	@Xml("lon")
	public XMPPNode longitudeNode;

	@Xml("lat")
	public XMPPNode latitudeNode;

	@Xml("address")
	public XMPPNode addressNode;

	@Xml("lon")
	public String longitude;

	@Xml("lat")
	public String latitude;

	@Xml("address")
	public String address;

	@Xml("mapurl")
	public String mapUrl;

	public Poi() {
		super("poi");
	}
}
