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
            String string = this.tagJson.getString("tagId");
            String string2 = this.tagJson.getString("tagType");
            String string3 = this.tagJson.getString("tagName");
            String string4 = this.tagJson.getString("url");
            // A non-empty url takes precedence over the tag fields.
            if (!TextUtils.isEmpty(string4)) {
                // A url without scheme is opened as http
                String string5 = (!string4.contains("http://") && !string4.contains("https://")) ? new StringBuilder("http://").append(string4).toString() : string4;
                InnerWebViewFragment.show(RenrenApplication.getContext(), string5);
            } else if (!TextUtils.isEmpty(string) && !TextUtils.isEmpty(string2) && !TextUtils.isEmpty(string3)) {
                Bundle bundle = new Bundle();
                // tagId and tagType must be decimal integers, or Integer.parseInt throws
                // NumberFormatException from this click handler.
                bundle.putInt("normal_id", Integer.parseInt(string));
                bundle.putString("stamp_name", string3);
                bundle.putInt("stamp_type", Integer.parseInt(string2));
                this.fragment.getHostActivity().startFragment(PhotoStampOrTagGatherFragment.class, bundle, null);
            }
        }
    }
}
