/*
 * Click handler for a feed item's share action. It first logs the chosen channel when in report
 * mode, then refuses items the current user may not share. Next it fills a Bundle whose keys
 * depend on the item's type and opens WXEntryActivity with it. The owning event, the item and the
 * share settings are fixed at construction, so each click rebuilds the bundle from the same
 * inputs. Before launching, it writes the item's ids, the event priority and a composed
 * type&id&tag string onto the owning event, and hands the event's response handler to the share
 * screen.
 */
package com.meltavex.mini.android.newsfeed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedImageHelper;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.wxapi.WXEntryActivity;

/**
 * NewsfeedEvent的内嵌类 主要用于分享功能
 *
 */
class NewsfeedEvent$4 implements View.OnClickListener {
    /**
     * Owning event. onClick writes mShareAction, mSourceId, mSourceExtraId, mSourceType and mUrl
     * on it and passes its mResponseHandler to the share screen.
     */
    private NewsfeedEvent newsfeedEvent;

    /**
     * Only compared with NewsfeedMorePW.MODE_REPORT, to decide whether the chosen channel is
     * logged.
     */
    private int shareMode;
    /**
     * Channel key such as "wx" or "qq". It picks the log extra and, when non-empty, is copied into
     * the bundle under "share_to".
     */
    private String shareTarget;

    /**
     * Source of every value placed in the bundle and of the permission checks that can cancel the
     * share.
     */
    private NewsfeedItem feedItem;

    /**
     * Numeric share kind put under "share_type". onClick declares a local String with the same
     * name, so this field is reached there only through this.
     */
    private int shareType;

    NewsfeedEvent$4(NewsfeedEvent ne, int mode, String target,
                           NewsfeedItem item, int shareType) {
        this.newsfeedEvent = ne;
        this.shareMode = mode;
        this.shareTarget = target;

        this.feedItem = item;

        this.shareType = shareType;
    }

    /**
     * Steps run in a fixed order: log, permission checks, type-specific payload, common keys,
     * event state, launch. A failed check returns before anything is written to the event, though
     * the channel may already have been logged.
     */
    @Override
    public void onClick(View v) {
        // 记录分享渠道
        if (this.shareMode == NewsfeedMorePW.MODE_REPORT
                && !TextUtils.isEmpty(this.shareTarget)) {
            switch (this.shareTarget) {
                case "wx":
                    OpLog.forKey("Aw").setCategory("Ba").setAction("Aa").setExtra("wx")
                            .submit();
                    break;
                case "pyq":
                    OpLog.forKey("Aw").setCategory("Ba").setAction("Aa").setExtra("pyq")
                            .submit();
                    break;
                case "wb_web":
                    OpLog.forKey("Aw").setCategory("Ba").setAction("Aa").setExtra("wb")
                            .submit();
                    break;
                case "qq":
                    OpLog.forKey("Aw").setCategory("Ba").setAction("Aa").setExtra("qq")
                            .submit();
                    break;
                case "qz":
                    OpLog.forKey("Aw").setCategory("Ba").setAction("Aa").setExtra("qk")
                            .submit();
                    break;
            }
        }

        // 分类型跳转
        String shareType = "";
        Bundle shareBundle = new Bundle();
        // Another user's item can be shared only when its privacy level is 99. For example, actor
        // 42 viewed by user 7 with level 0 shows the toast and returns.
        if (Variables.user_id != this.feedItem.getActorId()
                && this.feedItem.getPrivacyLevel() != 99) {
            Methods.showToast(R.string.feedui_noformation, false);
            return;
        }
        // Type 9001 also needs its source privacy level at 99, and this is checked even for the
        // user's own items.
        if (this.feedItem.getType() == 9001 && this.feedItem.getSourcePrivacyLevel() != 99) {
            Methods.showToast(R.string.feedui_noformation, false);
            return;
        }
        // A global share ban stops here with a different toast, checked only after both privacy
        // checks pass.
        if (SettingManager.getInstance().isShareForbidden()) {
            Methods.showToast(R.string.network_getdata_notify, false);
            return;
        }
        // Each group of type codes chooses the bundle keys and the "type" string. A type with no
        // case leaves "type" as the empty string and the bundle holding only the common keys added
        // after the switch.
        switch (this.feedItem.getType()) {
            case 102:
            case 601:
            case 9001:
            case 9004:
                shareBundle.putString("title", this.feedItem.getTitle());
                String description = this.feedItem.getTitle() + ";" + this.feedItem.getDescription();
                shareBundle.putString("description", this.feedItem.getDescription());
                // Both share ids must be positive to be used. If either is zero or less, the
                // item's own source id and actor id are sent instead; for example, owner 5 with
                // source 0 falls back.
                if (this.feedItem.getShareOwnerId() > 0
                        && this.feedItem.getShareSourceId() > 0) {
                    shareBundle.putLong("onwerid", this.feedItem.getShareOwnerId());
                    shareBundle.putLong("source_id", this.feedItem.getShareSourceId());
                } else {
                    shareBundle.putLong("source_id", this.feedItem.getSourceId());
                    shareBundle.putLong("onwerid", this.feedItem.getActorId());
                }
                shareBundle.putSerializable("photo_tag", this.feedItem.getPhotoTag());
                shareBundle.putString("img_url", NewsfeedImageHelper.getFirstPhotoUrl(this.feedItem));
                shareType = "blog";
                break;
            case 103:
            case 701:
            case 708:
            case 9005:
                // Photo types take the title from the formatted title's text and also carry the
                // privacy level.
                shareBundle.putString("title", this.feedItem.getFormattedTitle()
                        .toString());
                shareBundle.putString("img_url", NewsfeedImageHelper.getFirstPhotoUrl(this.feedItem));
                shareBundle.putSerializable("photo_tag", this.feedItem.getPhotoTag());
                shareBundle.putInt("privacyLevel",
                        this.feedItem.getPrivacyLevel());
                if (this.feedItem.getShareOwnerId() > 0
                        && this.feedItem.getShareSourceId() > 0) {
                    shareBundle.putLong("onwerid", this.feedItem.getShareOwnerId());
                    // Photo types send the first photo id as source_id in both branches, so the
                    // photo id array must hold at least one entry or the index throws. Only the
                    // owner id differs between the branches.
                    shareBundle.putLong("source_id", this.feedItem.getPhotoIds()[0]);
                } else {
                    shareBundle.putLong("source_id", this.feedItem.getPhotoIds()[0]);
                    shareBundle.putLong("onwerid", this.feedItem.getActorId());
                }
                shareType = "photo";
                shareBundle.putString("from", "dtxs");
                break;
            case 104:
            case 9003:
                shareBundle.putString("title", this.feedItem.getFormattedTitle().toString());
                if (this.feedItem.getShareOwnerId() > 0
                        && this.feedItem.getShareSourceId() > 0) {
                    shareBundle.putLong("onwerid", this.feedItem.getShareOwnerId());
                    shareBundle.putLong("source_id", this.feedItem.getShareSourceId());
                } else {
                    shareBundle.putLong("source_id", this.feedItem.getSourceId());
                    shareBundle.putLong("onwerid", this.feedItem.getActorId());
                }
                shareBundle.putString("img_url", NewsfeedImageHelper.getFirstPhotoUrl(this.feedItem));
                shareBundle.putSerializable("photo_tag", this.feedItem.getPhotoTag());
                shareType = "album";
                shareBundle.putString("from", "xcxs");
                break;
            case 110:
            case 1011:
            case 2006:
            case 9006:
                if (this.feedItem.getShareOwnerId() > 0
                        && this.feedItem.getShareSourceId() > 0) {
                    shareBundle.putLong("onwerid", this.feedItem.getShareOwnerId());
                    shareBundle.putLong("source_id", this.feedItem.getShareSourceId());
                } else {
                    shareBundle.putLong("source_id", this.feedItem.getSourceId());
                    shareBundle.putLong("onwerid", this.feedItem.getActorId());
                }
                shareBundle.putString("img_url", NewsfeedImageHelper.getFirstPhotoUrl(this.feedItem));
                shareBundle.putString("title", this.feedItem.getTitle());
                shareType = "stv";
                shareBundle.putString("from", "fxfb");
                break;
            case 117:
            case 1113:
                shareBundle.putString("title", this.feedItem
                        .getFormattedTitle().toString());
                shareBundle.putString("img_url", NewsfeedImageHelper.getFirstPhotoUrl(this.feedItem));
                shareBundle.putInt("privacyLevel", this.feedItem.getPrivacyLevel());
                if (this.feedItem.getShareOwnerId() > 0
                        && this.feedItem.getShareSourceId() > 0) {
                    shareBundle.putLong("onwerid", this.feedItem.getShareOwnerId());
                    shareBundle.putLong("source_id", this.feedItem.getShareSourceId());
                } else {
                    shareBundle.putLong("source_id", this.feedItem.getSourceId());
                    shareBundle.putLong("onwerid", this.feedItem.getActorId());
                }
                shareType = "live_video";
                break;

            // Type 504 uses the description as its title and always sends the source and actor
            // ids, without looking at the share ids.
            case 504:
                shareBundle.putString("title", this.feedItem.getDescription());
                shareBundle.putSerializable("photo_tag", this.feedItem.getPhotoTag());
                shareBundle.putString("img_url", NewsfeedImageHelper.getFirstPhotoUrl(this.feedItem));
                shareBundle.putLong("source_id", this.feedItem.getSourceId());
                shareBundle.putLong("onwerid", this.feedItem.getActorId());
                shareType = "photo";
                break;

            case 1411:
                if (this.feedItem.getShareOwnerId() > 0 && this.feedItem.getShareSourceId() > 0) {
                    shareBundle.putLong("onwerid", this.feedItem.getShareOwnerId());
                    shareBundle.putLong("source_id", this.feedItem.getShareSourceId());
                } else {
                    shareBundle.putLong("source_id", this.feedItem.getSourceId());
                    shareBundle.putLong("onwerid", this.feedItem.getActorId());
                }
                // Short videos use the item's coverUrl rather than the first photo URL.
                shareBundle.putString("img_url", this.feedItem.coverUrl);
                // An empty or null title is replaced by a fixed text.
                shareBundle.putString("title", TextUtils.isEmpty(this.feedItem.getTitle()) ? "发布了短视频" : this.feedItem.getTitle());
                shareType = "shortvedioh5?";
                break;

            //分享多图新鲜事
            case 709:
                //通知内容
                shareBundle.putString("title", this.feedItem.getFormattedTitle().toString());
                shareBundle.putInt("privacyLevel", this.feedItem.getPrivacyLevel());
                if (this.feedItem.getShareOwnerId() > 0 && this.feedItem.getShareSourceId() > 0) {
                    // 朋友分享的新鲜事时 owner和source 不一致
                    shareBundle.putLong("onwerid", this.feedItem.getShareOwnerId());
                    // As with the other photo types, source_id is the first photo id, not the
                    // share source id.
                    shareBundle.putLong("source_id", this.feedItem.getPhotoIds()[0]);

                } else {
                    shareBundle.putLong("source_id", this.feedItem.getPhotoIds()[0]);
                    shareBundle.putLong("onwerid", this.feedItem.getActorId());
                }
                shareBundle.putSerializable("photo_tag", this.feedItem.getPhotoTag());
                //通知中图片的url
                shareBundle.putString("img_url", NewsfeedImageHelper.getFirstPhotoUrl(this.feedItem));
                shareType = "mphotos";
                //表明是应用内哪个地方的分享，这个标识是为了后端能够独立区分不同地方分享行为，与 shareType不一样
                shareBundle.putString("from", "otxs");
                break;
        }

        // These common keys are added for every type, including types that no case matched.
        shareBundle.putString("type", shareType);
        shareBundle.putString("actor_Name", this.feedItem.getActorName());

        // this.shareType is the constructor's int, distinct from the local String written under
        // "type".
        shareBundle.putInt("share_type", this.shareType);

        // 加载分享mode
        if (!TextUtils.isEmpty(this.shareTarget)) {
            shareBundle.putString("share_to", this.shareTarget);
        }

        // Event state is written only after every check has passed, just before the share screen
        // opens.
        this.newsfeedEvent.mShareAction = "分享";

        // 记录分享使用
        this.newsfeedEvent.mSourceId = this.feedItem.getSourceId();
        this.newsfeedEvent.mSourceExtraId = this.feedItem.getActorId();
        this.newsfeedEvent.mSourceType = this.newsfeedEvent.getPriority();
        this.newsfeedEvent.mSourceType = this.newsfeedEvent.getPriority();

        // Joins type, id and feed tag with '&'. For example, type 102, id 555 and tag 3 give
        // "102&555&3".
        String url = new StringBuilder().append(feedItem.getType())
                .append("&")
                .append(feedItem.getId())
                .append("&")
                .append(feedItem.getFeedTag()).toString();
        this.newsfeedEvent.mUrl = url;
        // The share screen starts from VarComponent's fallback activity, with the finished bundle
        // and the event's response handler.
        WXEntryActivity.show( VarComponent.getFallbackActivity(),newsfeedEvent.mResponseHandler,shareBundle);


    }
}
