/*
 * Declares a single no-argument onClose callback.
 */
package com.meltavex.mini.android.webview;

public interface CrowdFundingWebViewFragment$RegisterCloseFragment{
	public void onClose();
}
