package com.meltavex.mini.android.news;

import com.meltavex.mini.android.talk.LatestUserMsg;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

// 获取离线消息
final class NewsPushService$3 extends LatestUserMsg {
    @Override
    public final void processLatestMessages(Iq iq){
        super.processLatestMessages(iq);
    }
    
	@Override
	public final void onResponse(XMPPNode node) {
		super.processLatestMessages((Iq) node);
	}
}
