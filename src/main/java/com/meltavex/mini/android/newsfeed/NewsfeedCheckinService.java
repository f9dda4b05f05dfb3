package com.meltavex.mini.android.newsfeed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.webview.BaseWebViewFragment;

/**
 * Shared binding of the check-in promotion rows (NewsfeedCheckinSpread, NewsfeedCheckinSS): the
 * promoted article, the check-in count on the action button, and the page links that carry the
 * check-in id.
 */
public class NewsfeedCheckinService {

    /** Appends the check-in id, the source and the entry point to a check-in page URL. */
    public static String buildUrl(long checkinId, int source, int from, String url) {
        String separator = url.contains("?") ? "&" : "?";
        return url + separator + "checkin_id=" + checkinId + "&source=" + source + "&from=" + from;
    }

    public static void bindHolder(NewsfeedHolderCheckinSpread holder, final NewsfeedItem item,
            final Activity activity, int checkinNumber) {
        if (holder.titleText != null) {
            holder.titleText.setText(item.getTitle());
        }
        if (holder.subtitleText != null) {
            holder.subtitleText.setText(item.getDescription());
        }
        if (holder.timeText != null) {
            holder.timeText.setText(item.getSummary());
        }
        if (holder.photoView != null) {
            String[] urls = item.getMainUrls();
            if (urls != null && urls.length > 0 && !TextUtils.isEmpty(urls[0])) {
                holder.photoView.setVisibility(View.VISIBLE);
                holder.photoView.loadImage(urls[0]);
            } else {
                holder.photoView.setVisibility(View.GONE);
            }
        }
        if (holder.actionButton != null) {
            holder.actionButton.setText(String.valueOf(checkinNumber));
        }
        View.OnClickListener openPage = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = item.getCheckinUrl();
                if (!TextUtils.isEmpty(url)) {
                    BaseWebViewFragment.openUrl(activity, "", buildUrl(item.getCheckinId(), 1, 12, url));
                }
            }
        };
        if (holder.contentLayout != null) {
            holder.contentLayout.setOnClickListener(openPage);
        }
        if (holder.actionButton != null) {
            holder.actionButton.setOnClickListener(openPage);
        }
    }
}
