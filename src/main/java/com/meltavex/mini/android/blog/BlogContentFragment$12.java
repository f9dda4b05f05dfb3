/*
 * Steers the WebView that shows the blog body. A tapped link is never loaded in place: it goes to
 * the dialer, a profile screen, WebProtocolDealUtil, the external web page opener or the video
 * player. Page starts whose URL contains .apk are also passed to the web page opener. The other
 * callbacks only defer to WebViewClient.
 */
package com.meltavex.mini.android.blog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.profile.UserFragment2;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.webview.VideoWebViewActivity;
import com.meltavex.mini.android.webview.WebProtocolDealUtil;

class BlogContentFragment$12 extends WebViewClient {
    private BlogContentFragment fragment;

    BlogContentFragment$12(BlogContentFragment blogContentFragment) {
        this.fragment = blogContentFragment;
    }

    @Override
    public void onLoadResource(WebView webView, String str) {
        super.onLoadResource(webView, str);
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        // A URL containing .apk is handed to openWebPage, and the WebView's own load still goes on
        // because super is called afterwards.
        if (!TextUtils.isEmpty(str) && str.contains(".apk")) {
            Methods.openWebPage(str, this.fragment.mActivity);
        }
        super.onPageStarted(webView, str, bitmap);
    }

    @Override
    public void onReceivedError(WebView webView, int i, String str, String str2) {
        super.onReceivedError(webView, i, str, str2);
    }

    /**
     * Every branch returns true, so the WebView never navigates by itself. The branches are tried
     * in order: tel, then links with neither .mp4 nor .swf, then Flash without a player, then
     * video.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        new StringBuilder("BlogContentFragment.shouldOverrideUrlLoading(), url:").append(str);
        if (str.startsWith("tel:")) {
            Uri parse = Uri.parse(str);
            // A negative request code makes this a plain start, with no result delivered back.
            this.fragment.startActivityForResult(new Intent("android.intent.action.DIAL", parse), -1);
            return true;
        } else if (str.indexOf(".mp4") == -1 && str.indexOf(".swf") == -1) {
            if (str.startsWith("http://") || str.startsWith("https://")) {
                // For a URL matching galleryUrlPattern, the text after the last slash is parsed as
                // a user id. A tail of 12345 opens profile 12345; a parse failure gives 0, which
                // falls through to the checks below.
                if (BlogContentFragment.galleryUrlPattern.matcher(str).matches()) {
                    long j;
                    try {
                        j = Long.parseLong(str.substring(str.lastIndexOf("/") + 1));
                    } catch (Exception e) {
                        e.printStackTrace();
                        j = 0;
                    }
                    if (j != 0) {
                        UserFragment2.startProfileWithName(this.fragment.getBaseActivity(), j, "");
                        return true;
                    }
                }
                // URLs on these two hosts go to handleUrl first; if it declines, they are opened
                // as an ordinary web page below.
                if (str.contains("//public.portal.example/") || str.contains("//public.site.example/")) {
                    Activity activity = this.fragment.mActivity;
                    if (WebProtocolDealUtil.handleUrl(webView, str)) {
                        return true;
                    }
                }
                Methods.openWebPage(str, this.fragment.mActivity);
                return true;
            } else {
                Methods.showToast(this.fragment.mActivity.getResources().getString(2131755018), false);
                return true;
            }
        } else if (str.indexOf(".mp4") == -1 && !BlogContentFragment.hasFlashPlayer()) {
            // a flash page needs the plugin; videos are played directly
            Methods.showToast(RenrenApplication.getContext().getString(2131756490), false);
            return true;
        } else {
            // Reached for any .mp4 URL, and for .swf URLs when hasFlashPlayer is true.
            VideoWebViewActivity.launchSimple(this.fragment.mActivity, "", "", str);
            return true;
        }
    }
}
