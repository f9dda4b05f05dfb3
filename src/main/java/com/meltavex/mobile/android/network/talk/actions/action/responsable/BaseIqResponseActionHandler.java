/*
 * Base for handlers whose request is an Iq: a reply counts as the answer to that request only when
 * its id equals the request's id and its type is result or error, case-insensitively. Subclasses
 * supply onResponse, and matching is final.
 */
package com.meltavex.mobile.android.network.talk.actions.action.responsable;

import com.meltavex.mobile.android.network.talk.ResponseActionHandler;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

public abstract class BaseIqResponseActionHandler extends
		ResponseActionHandler {

	public BaseIqResponseActionHandler() {
		super(Iq.class);
	}

	// id 与请求相同且类型为 result 或 error 时才是本请求的响应
	private boolean isMatchingResponse(Iq iqResponse) {
		// getRequest() must already hold an Iq with a non-null id when this runs, or the cast or
		// the equals call throws.
		return ((Iq) getRequest()).id.equals(iqResponse.id)
				&& ("result".equalsIgnoreCase(iqResponse.type) || "error"
						.equalsIgnoreCase(iqResponse.type));
	}
	
	@Override
	public final boolean matches(XMPPNode response) {
		// Only Iq nodes are expected here, since any other node type would fail this cast.
		final Iq iqResponse = (Iq) response;
		return isMatchingResponse(iqResponse);
	}
}
