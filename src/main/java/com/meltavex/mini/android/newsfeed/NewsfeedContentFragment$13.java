/*
 * Click listener for a tag in a feed, driven by the JSON captured at construction. A non-empty url
 * takes precedence and is opened in the in-app web view. Otherwise, when tagId, tagType and
 * tagName are all non-empty, a PhotoStampOrTagGatherFragment is started on the host activity with
 * those values. A null JSON, or one with none of these fields set, makes the click do nothing.
 */
package com.meltavex.mini.android.newsfeed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.photo.stamportaggather.PhotoStampOrTagGatherFragment;
import com.meltavex.mini.android.webview.InnerWebViewFragment;
import com.meltavex.mini.utils.json.JsonObject;

class NewsfeedContentFragment$13 implements View.OnClickListener {
    private NewsfeedContentFragment fragment;
    private JsonObject tagJson;

	NewsfeedContentFragment$13(NewsfeedContentFragment newsfeedContentFragment, JsonObject jsonObject) {
		this.fragment = newsfeedContentFragment;
		this.tagJson = jsonObject;
	}

    @Override
    public final void onClick(View view) {
        if (this.tagJson != null) {
            String tagId = this.tagJson.getString("tagId");
            String tagType = this.tagJson.getString("tagType");
            String tagName = this.tagJson.getString("tagName");
            String url = this.tagJson.getString("url");
            if (!TextUtils.isEmpty(url)) {
                // A url without scheme is opened as http
                String string5 = (!url.contains("http://") && !url.contains("https://")) ? new StringBuilder("http://").append(url).toString() : url;
                InnerWebViewFragment.show(RenrenApplication.getContext(), string5);
            } else if (!TextUtils.isEmpty(tagId) && !TextUtils.isEmpty(tagType) && !TextUtils.isEmpty(tagName)) {
                Bundle bundle = new Bundle();
                // tagId and tagType must be decimal integers; any other text makes
                // Integer.parseInt throw NumberFormatException out of onClick.
                bundle.putInt("normal_id", Integer.parseInt(tagId));
                bundle.putString("stamp_name", tagName);
                bundle.putInt("stamp_type", Integer.parseInt(tagType));
                this.fragment.getHostActivity().startFragment(PhotoStampOrTagGatherFragment.class, bundle, null);
            }
        }
    }
}
