/*
 * Asks the server whether messages from strangers are blocked. buildGetBlockIq sends an empty get
 * query in the block namespace, and the matching reply's blockValue becomes a boolean passed to
 * the subclass's setStrangerBlocked.
 */
package com.meltavex.mobile.android.network.talk.actions.action.responsable;

import com.meltavex.mobile.android.network.talk.actions.TalkNamespace;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;
import com.meltavex.mobile.android.network.talk.xmpp.node.Query;

public abstract class GetBlockStranger extends BaseIqResponseActionHandler {
	
	private void applyBlockState(Iq iqResponse) {
		// Only the exact string 1 means blocked, and 0 or any other text gives false. A missing
		// blockValue node throws.
		setStrangerBlocked(iqResponse.query.blockValue.getValue().equals("1"));
	}

	public static Iq buildGetBlockIq() {
		Iq iq = new Iq();
		iq.type = "get";
		iq.query = new Query();
		iq.query.xmlns = TalkNamespace.BLOCK_STRANGER_URL;
		return iq;
	}

	public abstract void setStrangerBlocked(boolean isBlocked);

	@Override
	public final void onResponse(XMPPNode response) {
		applyBlockState((Iq) response);
	}
	
}
