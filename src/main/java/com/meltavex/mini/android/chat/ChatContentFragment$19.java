/*
 * Chooses the chat background for the current session: the DB step looks up the stored background
 * path for mUserId, and the UI step either loads that file into the head image, inflating it from
 * its ViewStub on first use, or falls back to the theme's plain list color.
 * ChatContentFragment$19$1 then adjusts the list color as the image load starts and completes.
 */
package com.meltavex.mini.android.chat;

import android.text.TextUtils;
import android.view.ViewStub;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.RecyclingUtils$Scheme;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.ui.base.resources.RRResources;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import com.meltavex.mini.utils.FileUtils;
import com.meltavex.mobile.android.network.talk.db.module.ChatBackground;
import com.meltavex.mobile.android.network.talk.eventhandler.DBInUiRequest;

class ChatContentFragment$19 extends DBInUiRequest {
    final ChatContentFragment fragment;

    ChatContentFragment$19(ChatContentFragment fragment, Object o) {
        super(null);
        this.fragment = fragment;
    }

    /**
     * Performs the same lookup as dbOperation.
     */
    private String loadBackgroundPath() {
        return ChatBackground.getBackgroundPathForSession(fragment.mUserId);
    }

    /**
     * Makes the same choice as onDbOperationFinishInUI, taking the path directly.
     */
    private void applyBackground(String backgroundPath) {
        RRResources resources = ThemeManager.getInstance().getResources();
        if (!TextUtils.isEmpty(backgroundPath) && FileUtils.fileExists(backgroundPath)) {
            if (fragment.headImage == null) {
                ViewStub viewStub = (ViewStub) fragment.rootLayout.findViewById(R.id.image_head_bg);
                fragment.headImage = (AutoAttachRecyclingImageView) viewStub.inflate();
            }
            fragment.headImage.loadImage(RecyclingUtils$Scheme.FILE.wrap(backgroundPath), LoadOptions.defaultOption(), new ChatContentFragment$19$1(this, resources));
        } else {
            fragment.chatListView.setBackgroundColor(resources.getColor(R.color.chat_list_view_bg_color));
        }
    }

    @Override
    public Object dbOperation(Object input) {
        return ChatBackground.getBackgroundPathForSession(fragment.mUserId);
    }

    @Override
    public void onDbOperationFinishInUI(Object input, Object result) {
        String backgroundPath = (String) result;
        RRResources resources = ThemeManager.getInstance().getResources();
        // A path is used only when it is non-empty and the file still exists; a stored path to a
        // deleted file falls back to the plain color.
        if (!TextUtils.isEmpty(backgroundPath) && FileUtils.fileExists(backgroundPath)) {
            // A ViewStub can be inflated only once, so headImage keeps the inflated view and later
            // runs reuse it.
            if (fragment.headImage == null) {
                ViewStub viewStub = (ViewStub) fragment.rootLayout.findViewById(R.id.image_head_bg);
                fragment.headImage = (AutoAttachRecyclingImageView) viewStub.inflate();
            }
            // The file path is wrapped in the FILE scheme before loading.
            fragment.headImage.loadImage(RecyclingUtils$Scheme.FILE.wrap(backgroundPath), LoadOptions.defaultOption(), new ChatContentFragment$19$1(this, resources));
        } else {
            fragment.chatListView.setBackgroundColor(resources.getColor(R.color.chat_list_view_bg_color));
        }
    }
}
