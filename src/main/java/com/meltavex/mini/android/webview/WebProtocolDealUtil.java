package com.meltavex.mini.android.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.RenrenUrlHandler;
import com.meltavex.mini.android.utils.RenrenUrlParser;

import java.io.File;

/**
 * 网页中的协议处理：renrenaction:// 协议交给应用内处理，tel/sms 等交给系统
 */
public class WebProtocolDealUtil {

    /** 网页可以加载或可以处理的协议 */
    public static boolean isSupportedUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String lowUrl = url.toLowerCase();
        return lowUrl.startsWith("http:") || lowUrl.startsWith("https:")
                || lowUrl.startsWith("ftp:") || lowUrl.startsWith("file:")
                || lowUrl.startsWith("tel:") || lowUrl.startsWith("sms:")
                || lowUrl.startsWith("wtai://wp/mc")
                || lowUrl.startsWith("renrenaction:")
                || lowUrl.startsWith("renreninvited:");
    }

    /** 下载目录：需要SD卡，目录不存在时创建 */
    public static boolean isDownloadDirAvailable(String downloadDir) {
        if (TextUtils.isEmpty(downloadDir)
                || !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return false;
        }
        File dir = new File(downloadDir);
        return dir.isDirectory() || dir.mkdirs();
    }

    /** 由应用内打开的url返回true（点击处） */
    public static boolean handleUrl(View view, String url) {
        Context context = view != null ? view.getContext() : null;
        return handleUrl(context, url);
    }

    /** 由应用内打开的url返回true */
    public static boolean handleUrl(Context context, String url) {
        BaseActivity activity = context instanceof BaseActivity
                ? (BaseActivity) context : VarComponent.getFallbackActivity();
        return handleUrl(activity, null, url);
    }

    /** 网页内的跳转：renrenaction协议在应用内处理，电话、短信交给系统 */
    public static boolean handleUrl(BaseActivity activity, WebView webView, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        RenrenUrlParser parser = new RenrenUrlParser(url);
        if ("renrenaction".equals(parser.getProtocol())) {
            if (activity == null) {
                return false;
            }
            parser.parse();
            RenrenUrlHandler.handleUrl(activity, webView, parser);
            return true;
        }
        String lowUrl = url.toLowerCase();
        if (lowUrl.startsWith("tel:") || lowUrl.startsWith("sms:") || lowUrl.startsWith("wtai://wp/mc")) {
            if (activity == null) {
                return false;
            }
            String target = lowUrl.startsWith("wtai://wp/mc;") ? "tel:" + url.substring("wtai://wp/mc;".length()) : url;
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(target)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }
}
