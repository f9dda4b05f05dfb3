/*
 * Runnable for a failed preview load: it hides the preview image, the placeholder and the
 * fragment's apngOverlay, and shows a toast reporting that the preview animation could not be
 * loaded.
 */
package com.meltavex.mini.android.chat;

import android.view.View;

import com.meltavex.mini.android.utils.Methods;

class ChatContentFragment$24$2 implements Runnable {
    private ChatContentFragment$24 outer;

    ChatContentFragment$24$2(ChatContentFragment$24 loader) {
        this.outer = loader;
    }

    @Override
    public void run() {
        outer.imageView.setVisibility(View.GONE);
        outer.placeholder.setVisibility(View.GONE);
        Methods.showToast("加载预览动画失败", false);
        outer.fragment.apngOverlay.setVisibility(View.GONE);
    }
}
