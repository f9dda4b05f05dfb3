package com.meltavex.mini.android.blog;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class BlogContentFragment$13 implements INetResponse {
    final BlogContentFragment fragment;
    final long sourceId;
    final long ownerId;
    final String text;

    BlogContentFragment$13(BlogContentFragment blogContentFragment, long j, long j2, String str) {
        this.fragment = blogContentFragment;
        this.sourceId = j;
        this.ownerId = j2;
        this.text = str;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        if (jsonValue instanceof JsonObject) {
            this.fragment.runOnUiThread(new BlogContentFragment$13$1(this, jsonValue, iNetRequest));
        }
    }
}
