/*
 * Handler that sends a photo share once the text is ready; message 0 carries that text in obj.
 * When Utils treats sourceId as local, the share goes directly through sharePhotoAlbum and the
 * publisher is marked finished. Otherwise the share is enqueued with the activity's request tag,
 * and its result reaches the RenrenPhotoActivity$20$1 listener.
 */
package com.meltavex.mini.android.photo;

import android.os.Handler;
import android.os.Message;

import com.meltavex.mini.android.publisher.InputPublisherFragment;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mobile.android.network.talk.messagecenter.Utils;

class RenrenPhotoActivity$20 extends Handler {
    final RenrenPhotoActivity activity;
    private long sourceId;
    private long currentId;
    private int position;

    RenrenPhotoActivity$20(RenrenPhotoActivity renrenPhotoActivity, long sourceId, long currentId, int position) {
        this.activity = renrenPhotoActivity;
        this.sourceId = sourceId;
        this.currentId = currentId;
        this.position = position;
    }

    @Override
    public void handleMessage(Message message) {
        // Messages with any what other than 0 are ignored.
        if (message.what == 0) {
            String str = (String) message.obj;
            RenrenPhotoActivity$20$1 listener = new RenrenPhotoActivity$20$1(this);
            if (Utils.isLocalId(this.sourceId)) {
                this.activity.sharePhotoAlbum(str, this.sourceId, this.currentId, this.activity.dataHolder, this.position);
                InputPublisherFragment.markFinishMySelf();
                CharSequence charSequence = this.activity.dataHolder.mAlbumName;
                return;
            }
            // The network-status flag is true when the voice id at position is 0 or less, so
            // dataHolder.voiceIds must hold an entry at position.
            ServiceProvider.enqueueRequestWithTag(this.currentId, this.sourceId, 2, 1, str, null, 0, 0, null, false, Methods.buildNetworkStatus(VarComponent.getTopActivity(), 0, this.activity.dataHolder.voiceIds.get(this.position).longValue() <= 0, 0), 0, listener, this.activity.getRequestTag());
        }
    }
}
