/*
 * Chooses the URL that the base web view fragment loads and appends the session key to it as an
 * sid query parameter.
 */
package com.meltavex.mini.android.ui.emotion.common;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.data.EmotionAdData;
import com.meltavex.mini.android.newsfeed.AdBarManager;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.webview.BaseWebViewFragment;

public class EmotionMarketWebViewFragment extends BaseWebViewFragment{
	private static final String TAG = "ThemeMarkerWebViewFragmnet";
	
	@Override
	protected final void readArguments() {
	  // While an ad emotion is shown, its emoticon_url is used; if there is no current ad data,
	  // url keeps its earlier value.
	  if(EmotionComponent.adEmotionShown){
		  EmotionAdData emotionAdData  = EmotionAdvManager.getCurrentAdEmotion();
		  if (emotionAdData !=null) {
			  url =  emotionAdData.emoticon_url;
			  // Joins with & when the URL already has a query and with ? when it has none.
			  if (!emotionAdData.emoticon_url.contains("?")) {
				  url =  emotionAdData.emoticon_url + "?sid=" + Variables.sessionKey;
			  }  else {
				  url =  emotionAdData.emoticon_url + "&sid=" + Variables.sessionKey;
			  }
		} 
	  }else{
		   // Without a pending emotion ad, the default market page is used, with sid and
		   // version=2.
		   if(AdBarManager.pendingAdType!=AdBarManager.emotionAdType){
				url = ServiceProvider.getSenaryBaseUrl();
				if (url.contains("?")) {
					url = url + "&sid=" + Variables.sessionKey + "&version=2";
				} else {
					url = url + "?sid=" + Variables.sessionKey + "&version=2";
				}
		   }else{
				// Clearing the pending type makes the next open fall back to the default page.
				AdBarManager.pendingAdType=0;
				url = AdBarManager.emotionAdUrl;
				if (!url.contains("?")) {
					url = url + "?sid=" + Variables.sessionKey;
				} else {
					url = url + "&sid=" + Variables.sessionKey;
				}
			}
		}
	}

	@Override
	public final String getTitle() {
		return getHostActivity().getString(R.string.emotion_theme);
	}
}
