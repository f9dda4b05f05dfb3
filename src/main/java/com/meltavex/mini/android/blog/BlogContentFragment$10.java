/*
 * Shares the blog through WXEntryActivity on click, but only when the fragment's visible value is
 * 99; any other value shows a toast instead. The bundle carries the title, the content as the
 * description, the blog id, the owner uid, the image URL and fixed type and origin tags.
 */
package com.meltavex.mini.android.blog;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.wxapi.WXEntryActivity;

class BlogContentFragment$10 implements View.OnClickListener {
    private BlogContentFragment fragment;

    BlogContentFragment$10(BlogContentFragment blogContentFragment) {
        this.fragment = blogContentFragment;
    }

    @Override
    public void onClick(View view) {
        // 99 is also the default that the detail response stores when it has no visible field.
        // Error 20001 sets visible to 0, which blocks sharing.
        if (this.fragment.visible != 99) {
            Methods.showToast(this.fragment.mResources.getString(2131756580), false);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", this.fragment.title);
        bundle.putString("description", this.fragment.content);
        bundle.putLong("source_id", this.fragment.getBlogId());
        bundle.putLong("onwerid", this.fragment.getUid());
        bundle.putString("type", "blog");
        bundle.putString("img_url", this.fragment.imageUrl);
        bundle.putString("from", "fxfb");
        WXEntryActivity.show(VarComponent.getFallbackActivity(), bundle);
    }
}
