/*
 * Converts HTML strings into styled text. On API 24 and later it uses the compact mode flag, and
 * on older releases the single-argument call.
 */
package com.meltavex.mini.utils;

import android.text.Spanned;
import android.os.Build;
import android.text.Html;
import android.widget.TextView;

public class HtmlUtil {

    public static void setHtmlText(TextView textView, String content) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT));
        } else {
            textView.setText(Html.fromHtml(content));
        }
    }

    /**
     * Always uses the single-argument call, then discards all styling and keeps only the text.
     */
    public static String toPlainText(String htmlContent) {
        return Html.fromHtml(htmlContent).toString();
    }

    public static Spanned fromHtml(String content) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT);
        }
        return Html.fromHtml(content);
    }
}
