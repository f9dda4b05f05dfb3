/*
 * Callback for IThirdAPI.WeiboInfoInterface that mirrors the outcome on photoIconView: onSuccess
 * selects it and ignores the returned string, and onCancel deselects it.
 */
package com.meltavex.mini.android.publisher;

import com.meltavex.mini.android.wxapi.IThirdAPI;

class InputPublisherFragment$64 implements IThirdAPI.WeiboInfoInterface {
    private InputPublisherFragment fragment;

    InputPublisherFragment$64(InputPublisherFragment inputPublisherFragment) {
        this.fragment = inputPublisherFragment;
    }

    @Override
    public final void onSuccess(String str) {
        this.fragment.views.photoIconView.setSelected(true);
    }

    @Override
    public final void onCancel() {
        this.fragment.views.photoIconView.setSelected(false);
    }
}
