/*
 * Dispatches the photo screen's actions by message.what. These actions are sending the photo feed
 * to a chat, sharing, saving, opening the owner's profile, toggling debug mode, deleting, sharing
 * externally, changing privacy, reporting, opening the photo set, and decoding the current image.
 * Each case reads the activity's dataHolder and current position, then calls back into the
 * activity or opens another screen through TerminalIAcitvity or WXEntryActivity. Codes with no
 * case are ignored. Any exception thrown while handling is caught and printed, so the handler
 * keeps running.
 */
package com.meltavex.mini.android.photo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.RecentSessionContentFragment;
import com.meltavex.mini.android.inform.InformFragment;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.wxapi.WXEntryActivity;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.messagecenter.Utils;

class RenrenPhotoActivity$23 extends Handler
{
    /**
     * Activity whose data and methods every case uses; RenrenPhotoActivity$23$1 also reaches the
     * activity through this field.
     */
    final RenrenPhotoActivity activity;

    RenrenPhotoActivity$23(RenrenPhotoActivity renrenPhotoActivity) {
        this.activity = renrenPhotoActivity;
    }
    
    @Override
    public void handleMessage(Message message) {
        try {
            // Cases 5, 0 and 1 check in the same order. They return silently when
            // dataHolder.visible is -100, show the loading_photos toast while photos are not
            // loaded, and show the PhotoDetail_text_2 toast when there are no photo ids.
            switch (message.what) {
                default: {
                    return;
                }
                case 5: {
                    if (this.activity.dataHolder.visible == -100) {
                        return;
                    }
                    if (!this.activity.photosLoaded) {
                        Methods.showToast(RenrenApplication.getContext().getResources().getString(R.string.loading_photos), false);
                        return;
                    }
                    if (this.activity.dataHolder.photoIds != null && this.activity.dataHolder.photoIds.size() > 0) {
                        // Builds the chat message for the feed and hands it to
                        // RecentSessionContentFragment on the top activity, tagging the bundle
                        // with dataHolder's hash code.
                        final MessageHistory messageHistory = this.activity.buildFeedTalk();
                        final Bundle bundle = new Bundle();
                        bundle.putInt("action_type", 5);
                        bundle.putInt("type", 7);
                        bundle.putLong("userId", 0L);
                        bundle.putString("source_filter", "com.meltavex.mini.android.PHOTO_FEED_TO_TALK_ACTION");
                        bundle.putLong("feed_id", 0L);
                        bundle.putSerializable("feed_message", messageHistory);
                        bundle.putInt("hash_code", this.activity.dataHolder.hashCode());
                        TerminalIAcitvity.showFragment(VarComponent.getTopActivity(), RecentSessionContentFragment.class, bundle, null);
                        return;
                    }
                    Methods.showToast(RenrenApplication.getContext().getResources().getString(R.string.PhotoDetail_text_2), false);
                    return;
                }
                case 0: {
                    if (this.activity.dataHolder.visible == -100) {
                        return;
                    }
                    if (!this.activity.photosLoaded) {
                        Methods.showToast(RenrenApplication.getContext().getResources().getString(R.string.loading_photos), false);
                        return;
                    }
                    if (this.activity.dataHolder.photoIds == null || this.activity.dataHolder.photoIds.size() <= 0) {
                        Methods.showToast(RenrenApplication.getContext().getResources().getString(R.string.PhotoDetail_text_2), false);
                        return;
                    }
                    final int position = this.activity.getCurrentPosition();
                    // A shared photo is shared under shareOwnerId and sharePhotoId; any other
                    // photo uses the album owner and the id at the current position.
                    if (this.activity.isSharedPhoto(position)) {
                        this.activity.sharePhoto(this.activity.shareOwnerId, this.activity.sharePhotoId, position);
                        return;
                    }
                    this.activity.sharePhoto(this.activity.dataHolder.ownerId, (long)this.activity.dataHolder.photoIds.get(position), position);
                    return;
                }
                case 1: {
                    if (this.activity.dataHolder.visible == -100) {
                        return;
                    }
                    if (!this.activity.photosLoaded) {
                        Methods.showToast(RenrenApplication.getContext().getResources().getString(R.string.loading_photos), false);
                        return;
                    }
                    if (this.activity.dataHolder.photoIds == null || this.activity.dataHolder.photoIds.size() <= 0) {
                        Methods.showToast(RenrenApplication.getContext().getResources().getString(R.string.PhotoDetail_text_2), false);
                        return;
                    }
                    this.activity.saveOrShare();
                    return;
                }
                case 2: {
                    this.activity.openUserProfile();
                    return;
                }
                case 8: {
                    if (!Utils.isChatAllowed(this.activity.dataHolder.ownerId)) {
                        Methods.showToast(R.string.PhotoDetail_text_19, false);
                        return;
                    }
                    return;
                }
                // Each code 7 message flips debug mode, and turning it on also attaches this
                // activity to RenrenPhotoDebugManager.
                case 7: {
                    if (RenrenPhotoDebugManager.getInstance().isDebugEnabled()) {
                        RenrenPhotoDebugManager.getInstance().setDebugEnabled(false);
                        return;
                    }
                    RenrenPhotoDebugManager.getInstance().setDebugEnabled(true);
                    RenrenPhotoDebugManager.getInstance().attachActivity(this.activity);
                    return;
                }
                case 3: {
                    this.activity.showDeleteConfirm();
                    return;
                }
                case 9: {
                    // Does nothing unless both the photo id list and the head URL list are
                    // non-empty.
                    if (this.activity.dataHolder.photoIds.size() > 0 && this.activity.dataHolder.headUrls.size() > 0) {
                        final int position = this.activity.getCurrentPosition();
                        // Sharing goes ahead for the logged-in owner, or when the permission at
                        // this position is 99. Anyone else gets the PhotoDetail_text_30 toast.
                        if (Variables.user_id == this.activity.dataHolder.ownerId || this.activity.dataHolder.permissions.get(position) == 99) {
                            final Bundle shareBundle = this.activity.buildShareBundle();
                            shareBundle.toString();
                            final int sharePosition = this.activity.getCurrentPosition();
                            // Owner, photo id and position are stored on shareReceiver before
                            // WXEntryActivity is opened, so they are already set when that screen
                            // starts.
                            this.activity.shareReceiver.uid = this.activity.dataHolder.ownerId;
                            this.activity.shareReceiver.photoId = this.activity.dataHolder.photoIds.get(sharePosition);
                            this.activity.shareReceiver.position = sharePosition;
                            WXEntryActivity.show(VarComponent.getFallbackActivity(), shareBundle);
                            return;
                        }
                        Methods.showToast(R.string.PhotoDetail_text_30, false);
                        return;
                    }
                    return;
                }
                case 10: {
                    this.activity.showPrivacyDialog();
                    return;
                }
                case 6: {
                    if (this.activity.dataHolder.photoIds.size() > 0 && this.activity.dataHolder.headUrls.size() > 0) {
                        final int position = this.activity.getCurrentPosition();
                        int n;
                        // Report type is 4 for a shared photo, 7 for an owner that
                        // Methods.isSpecialUserId matches, and 2 otherwise. Because of the check
                        // order, a shared photo gets 4 even when its owner is such a user.
                        if (this.activity.isSharedPhoto(position)) {
                            n = 4;
                        }
                        else if (Methods.isSpecialUserId(this.activity.dataHolder.ownerId)) {
                            n = 7;
                        }
                        else {
                            n = 2;
                        }
                        // The report bundle carries the photo id, head URL, owner id and user name
                        // for this position.
                        final Bundle reportBundle = InformFragment.buildReportBundle(n, this.activity.dataHolder.photoIds.get(position), null, this.activity.dataHolder.headUrls.get(position), null, null, this.activity.dataHolder.ownerId, this.activity.dataHolder.mUserName, null);
                        TerminalIAcitvity.show(VarComponent.getTopActivity(), InformFragment.class, reportBundle);
                        return;
                    }
                    return;
                }
                case 4: {
                    // Returns only when both checks hold. With a nonzero photoSetId the set opens
                    // even if visible is -100; with a zero photoSetId the loading_photos toast
                    // shows.
                    if (this.activity.dataHolder.visible == -100 && this.activity.dataHolder.photoSetId == 0L) {
                        return;
                    }
                    if (this.activity.dataHolder.photoSetId != 0L) {
                        // Sound playback is cleared before the photo set opens. The photo id comes
                        // from photoPager's current item rather than from getCurrentPosition.
                        this.activity.clearSoundPlayback();
                        try {
                            PhotosNew.startPhotosFromHolder(this.activity, this.activity.dataHolder, 1, 1, this.activity.dataHolder.photoIds.get(this.activity.photoPager.getCurrentItem()));
                            return;
                        }
                        catch (RuntimeException ex) {
                            ex.printStackTrace();
                            return;
                        }
                    }
                    Methods.showToast(RenrenApplication.getContext().getResources().getString(R.string.loading_photos), false);
                    return;
                }
                case 11: {
                    // Decodes the image at the current position on a new thread, so the work stays
                    // off this handler's thread.
                    new RenrenPhotoActivity$23$1(this).start();
                    return;
                }
            }
        }
        catch (Exception ex2) {
            ex2.printStackTrace();
        }
    }
}
