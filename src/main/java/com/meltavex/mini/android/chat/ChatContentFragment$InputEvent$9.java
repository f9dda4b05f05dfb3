/*
 * Handles the video button. After the FRESH_MAN_GROUP validity check, it either offers a dialog to
 * record or pick a video, or opens the gallery in video mode directly.
 */
package com.meltavex.mini.android.chat;

import android.content.Intent;
import android.view.View;

import com.meltavex.mini.android.gallery.GalleryActivity;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.ui.base.AnimationManager;
import com.meltavex.mini.android.ui.base.AnimationManager$ActivityAnimationType;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.RoomType;

class ChatContentFragment$InputEvent$9 implements View.OnClickListener {
    /**
     * Kept final and package-visible so the dialog listener $9$1 can reach the fragment through
     * it.
     */
    final ChatContentFragment$InputEvent inputEvent;

    ChatContentFragment$InputEvent$9(ChatContentFragment$InputEvent inputEvent) {
        this.inputEvent = inputEvent;
    }

    @Override
    public void onClick(View view) {
        if (this.inputEvent.chatFragment.messageSource == MessageSource.GROUP && this.inputEvent.chatFragment.currentGroupRoom != null
                && this.inputEvent.chatFragment.currentGroupRoom.roomType == RoomType.FRESH_MAN_GROUP
                && !this.inputEvent.chatFragment.currentGroupRoom.valid) {
            Methods.showToast(2131755510, false);
            return;
        }
        // Recording is offered only from API level 14 on; otherwise go straight to the gallery
        if (Methods.isApiLevelAtLeast(14)) {
            // The dialog's entries come from a string array resource, and $9$1 acts on the tapped
            // position, so the order of that array must match its switch.
            new RenrenConceptDialog$Builder(this.inputEvent.chatFragment.activity)
                    .setItems(this.inputEvent.chatFragment.activity.getResources().getStringArray(2130903047),
                    new ChatContentFragment$InputEvent$9$1(this)).create().show();
            return;
        }
        // This fallback repeats position 1 of $9$1: it logs source 7, opens GalleryActivity
        // filtered for video, and waits for request code 300.
        StatisticsManager.logVideoSource(null, "7", null);
        Intent intent = new Intent(this.inputEvent.chatFragment.activity, GalleryActivity.class);
        intent.putExtra("select_video_from", 1);
        intent.putExtra("gallery_filter_mode", 3);
        this.inputEvent.chatFragment.startActivityForResult(intent, 300);
        AnimationManager.runActivityAnimation(this.inputEvent.chatFragment.activity, true, AnimationManager$ActivityAnimationType.PUBLISHER_SHOW);
    }
}
