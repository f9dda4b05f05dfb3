package com.meltavex.mini.android.barcode;

import android.content.Context;
import android.text.TextUtils;

import com.google.zxing.Result;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.webview.BaseWebViewFragment;
import com.meltavex.mini.android.webview.WebProtocolDealUtil;

/**
 * 二维码内容：网址在应用内打开，应用协议交给协议处理，其他文字直接显示
 */
public class ScanResultParser {

    public static void parseResult(Context context, Result result) {
        if (result == null || TextUtils.isEmpty(result.getText())) {
            return;
        }
        if (context == null) {
            context = VarComponent.getTopActivity();
        }
        String text = result.getText().trim();
        String lowText = text.toLowerCase();
        if (lowText.startsWith("http://") || lowText.startsWith("https://")) {
            BaseWebViewFragment.openIfAllowed(context, null, text);
        } else if (!WebProtocolDealUtil.handleUrl(context, text)) {
            Methods.showToast(text, false);
        }
    }
}
