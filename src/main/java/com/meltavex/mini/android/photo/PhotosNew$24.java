/*
 * Handler that shares a photo when a message arrives and, for positive message codes, then opens
 * the share activity with a bundle that describes the target. The message carries the share text
 * in obj and an extra int in arg2, and its what field picks the follow-up. Public-account owners
 * go through ServiceProvider.shareAlbum with the album name, a count-based title and a cover URL,
 * and PhotosNew$35 handles the reply. Other owners go through shareResourceWithModel with
 * PhotosNew$24$1 as the listener. Both branches read the activity's shared dataHolder.
 */
package com.meltavex.mini.android.photo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.meltavex.mini.android.newsfeed.xiang.XiangModel;
import com.meltavex.mini.android.publisher.InputPublisherFragment;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.wxapi.WXEntryActivity;
import com.meltavex.mobile.android.network.talk.messagecenter.Utils;

class PhotosNew$24
extends Handler {
    private long ownerId;
    private long photoId;
    final PhotosNew photos;

    /**
     * The constructor takes ownerId before photoId, the reverse of the order in PhotosNew$25's
     * constructor.
     */
    PhotosNew$24(PhotosNew photosNew, long ownerId, long photoId) {
        this.photos = photosNew;
        this.ownerId = ownerId;
        this.photoId = photoId;
    }

    @Override
    public void handleMessage(Message message) {
        String string2 = (String)message.obj;
        int n2 = message.arg2;
        PhotosNew$24$1 onResponseListener = new PhotosNew$24$1(this);
        XiangModel xiangModel = this.photos.buildXiangModel();
        // Only the non-public-account request uses this JSON string; a null model sends null.
        String string3 = xiangModel != null ? xiangModel.toJson().toString() : null;
        if (Utils.isPublicAccount(this.ownerId)) {
            String string4 = this.photos.getResources().getString(2131756927);
            // The format string taken from resources gets ownerId first, then photoId.
            Object[] arrobject = new Object[]{this.ownerId, this.photoId};
            String string5 = String.format(string4, arrobject);
            PhotosNew$35 albumShareListener = new PhotosNew$35(this.photos);
            String string6 = this.photos.dataHolder.mAlbumName;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("\u5171");
            stringBuilder.append(this.photos.dataHolder.photosCount);
            stringBuilder.append("\u5f20\u56fe\u7247");
            // The title puts photosCount between two fixed strings, so a count of 12 gives the
            // prefix, then "12", then the suffix.
            String string7 = stringBuilder.toString();
            // The first image URL is used as the album cover when one is present; otherwise no
            // cover is passed.
            String string8 = this.photos.dataHolder.headUrls != null && !this.photos.dataHolder.headUrls.isEmpty() ? this.photos.dataHolder.headUrls.get(0) : null;
            // shareAlbum gets an empty string instead of null when the message carried no text.
            if (string2 == null) {
                string2 = "";
            }
            ServiceProvider.shareAlbum(string6, string7, string5, 0, string8, string2, albumShareListener);
            InputPublisherFragment.markSentFlagOther();
            PhotosNew photosNew2 = this.photos;
            String string9 = photosNew2.dataHolder.mAlbumName;
            InputPublisherFragment.markSentFlagOther();
        } else {
            ServiceProvider.shareResourceWithModel(string3, this.photoId, this.ownerId, 8, 0, string2, null, 0L, 0L, n2, null, false, onResponseListener, this.photos.buildShareParams(0));
        }
        // Codes of zero or below only share. Positive codes also need at least one head URL before
        // the share activity opens.
        if (message.what <= 0) return;
        if (this.photos.dataHolder == null) return;
        if (this.photos.dataHolder.headUrls == null) return;
        if (this.photos.dataHolder.headUrls.size() <= 0) return;
        // Only the visibility value 99 opens the share activity; any other value shows a toast and
        // stops.
        if (this.photos.dataHolder.visible != 99) {
            Methods.showToast(2131756580, false);
            return;
        }
        Bundle bundle = this.photos.buildShareBundle();
        // Codes 1 and 2 set share types 6 and 7. Codes 4 to 8 set share type 8 plus a share_to
        // target. Any other positive code, such as 3, leaves share_type unset but still opens the
        // activity.
        if (message.what == 1) {
            bundle.putInt("share_type", 6);
        } else if (message.what == 2) {
            bundle.putInt("share_type", 7);
        } else if (message.what == 4) {
            bundle.putInt("share_type", 8);
            bundle.putString("share_to", "wx_wb");
        } else if (message.what == 5) {
            bundle.putInt("share_type", 8);
            bundle.putString("share_to", "qq");
        } else if (message.what == 6) {
            bundle.putInt("share_type", 8);
            bundle.putString("share_to", "wx_qq");
        } else if (message.what == 7) {
            bundle.putInt("share_type", 8);
            bundle.putString("share_to", "qq_wb");
        } else if (message.what == 8) {
            bundle.putInt("share_type", 8);
            bundle.putString("share_to", "wx_wb_qq");
        }
        bundle.putString("from", "fxfb");
        WXEntryActivity.show(VarComponent.getFallbackActivity(), bundle);
    }

}
