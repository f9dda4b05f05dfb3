/*
 * Node named "pkinfo" rather than after its class, holding question, answer and game result as
 * generic XMPPNode children.
 */
package com.meltavex.mobile.android.network.talk.xmpp.node;

import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.Xml;

public class LiveAnswerNode extends XMPPNode {

	@Xml("question")
	public XMPPNode question;

	@Xml("answer")
	public XMPPNode answer;

	@Xml("game_result")
	public XMPPNode gameResult;

	public LiveAnswerNode() {
		super("pkinfo");
	}

}
