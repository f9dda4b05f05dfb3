/*
 * Shows the detail and comment page for a shared link and sends reshares of it. The static
 * launchers pack feed data into a Bundle and start the fragment through TerminalIAcitvity;
 * readArguments unpacks it and installs a ShareLinkHandler. requestFirstPage fetches the share,
 * and ShareLinkResponse with its runnable fill the title, content, thumbnail and URL before
 * calling bindShareLinkView, which wires every tappable part to one ShareLinkClickListener. The
 * same fields feed onShareModel, getNewsfeedEvent and getXiangModel, so those reflect whatever the
 * arguments or the response last stored.
 */
package com.meltavex.mini.android.shareContent;
import com.meltavex.mini.android.img.recycling.RecyclingUtils$Scheme;
import com.meltavex.mini.android.ui.base.MenuEvent$RefreshCallback;
import com.meltavex.mini.android.ui.base.MenuEvent$ReturnTopCallback;
import com.meltavex.mini.android.ui.base.MenuEvent$ExitCallback;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.base.annotations.BackTop;
import com.meltavex.mini.android.base.annotations.FlipperHeadMenu;
import com.meltavex.mini.android.comment.ShareCommentFragment;
import com.meltavex.mini.android.img.recycling.RecyclingUtils;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedEventWrapper;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedTemplate;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedViewBinder;
import com.meltavex.mini.android.newsfeed.binder.ShareLinkViewBinder;
import com.meltavex.mini.android.newsfeed.xiang.XiangModel;
import com.meltavex.mini.android.newsfeed.xiang.XiangPhotoInfo;
import com.meltavex.mini.android.newsfeed.xiang.XiangShareLinkModel;
import com.meltavex.mini.android.publisher.ShareModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.MenuEvent;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.RichTextParser;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;

/**
 * Adds the exit, refresh and return-top menu callbacks on top of ShareCommentFragment; mTitle,
 * mContent and thumbUrl stay package-visible because ShareLinkResponseRunnable writes them
 * directly.
 */
@BackTop(method = "backTop")
@FlipperHeadMenu(menuTitles = {2131755909, 2131756303, 2131756302}, menuMethods = {
        "onHeadMenuClick2", "onHeadMenuClick3", "onHeadMenuClick4"})
public class ShareLinkCommentFragment extends ShareCommentFragment implements MenuEvent$ExitCallback, MenuEvent$RefreshCallback, MenuEvent$ReturnTopCallback{
    private INetRequest[] requests;

    ShareLinkViewBinder shareLinkBinder;

    String mContent;
    String mTitle;
    // Starts empty, but readArguments replaces it with the bundle value, which is null when
    // thumb_url was never put; ShareLinkResponseRunnable later overwrites it with the response
    // photo.
    String thumbUrl = "";

    // Created with the fragment and passed to setHandler in readArguments; its messages start the
    // reshare request.
    private Handler handler = new ShareLinkHandler(this);

    // Lets the share handler reach the inherited request json builder.
    JsonObject getDefaultJson() {
        return createDefaultCommentLog();
    }

    // Ignores tag and isLocalShare and delegates with a fixed staticType of 4.
    public static void launchFeedItem(Activity activity, NewsfeedItem newsfeedItem,
            String tag, int pos, int detailType, boolean isLocalShare) {
        startFeedItemShare(activity, newsfeedItem, pos, detailType, 4);
    }

    // Starts the fragment from ids alone, with no title, content or thumbnail, so those are filled
    // only once the requestFirstPage response arrives.
    public static void launchForUser(Activity activity, String userName, long userId,
            long sourseId, int feedType) {
        Bundle bundle = new Bundle();
        bundle.putString("user_name", userName);
        bundle.putLong("uid", userId);
        bundle.putLong("source_id", sourseId);
        bundle.putInt("fromType", feedType);
        TerminalIAcitvity.startFragment(activity,
                ShareLinkCommentFragment.class, bundle);
    }

    public static void startFeedItemShare(Activity activity, NewsfeedItem newsfeedItem, int position, int detailType,
            int staticType) {
        Bundle bundle = new Bundle();
        putFeedArgs(bundle, newsfeedItem, position, staticType);
        bundle.putString("title", newsfeedItem.getTitle());
        bundle.putString("content", newsfeedItem.getDescription());
        // Only the first image becomes the thumbnail, and only when the array is non-null and
        // non-empty; for {a, b} thumb_url is a, and for an empty array the key is left out.
        if (newsfeedItem.getImageUrls() != null && newsfeedItem.getImageUrls().length > 0) {
            bundle.putString("thumb_url", newsfeedItem.getImageUrls()[0]);
        }
        bundle.putString("share_url", newsfeedItem.getShareUrl());
        bundle.putLong("owner_id", newsfeedItem.getOwnerId());
        bundle.putString("owner_name", newsfeedItem.getOwnerName());
        bundle.putInt("type", detailType);
        String reason = getFeedText(newsfeedItem);
        bundle.putString("share_reason", reason);
        TerminalIAcitvity.startFragment(activity, ShareLinkCommentFragment.class, bundle);
    }

    // Creates the binder on first use and keeps it; getBinder is the only caller shown.
    private ShareLinkViewBinder getShareLinkBinder() {
        if (shareLinkBinder == null) {
            shareLinkBinder = (ShareLinkViewBinder) NewsfeedTemplate.SHARE_LINK_DETAIL.createViewBinder(this);
        }
        return shareLinkBinder;
    }

    // Does nothing until getShareLinkBinder has created the binder, so a response arriving earlier
    // leaves the view unbound. One listener instance serves the description, the link text and the
    // whole content view, so every tap opens the same URL.
    void bindShareLinkView() {
        if (shareLinkBinder == null) {
            return;
        }
        bindHeadView();
        bindForwardComment();
        bindShareSource();

        // The title, not mContent, is parsed as rich text for the description slot, while mContent
        // goes in as plain link text.
        SpannableStringBuilder titlecontentS = RichTextParser.getInstance().parseString(this.mActivity, this.mTitle);
        this.shareLinkBinder.bindImage(thumbUrl, null, 2131233793);
        ShareLinkClickListener listener = new ShareLinkClickListener(this);
        shareLinkBinder.bindDescription(titlecontentS, listener);
        shareLinkBinder.bindLinkText((CharSequence) mContent, listener);
        shareLinkBinder.contentView.setOnClickListener(listener);
    }

    @Override
    public final String getShareLabel() {
        return this.getHostActivity().getApplicationContext().getString(2131757338);
    }

    @Override
    protected final boolean isLocalShare() {
        return true;
    }

    @Override
    protected final boolean isVideoShare() {
        return false;
    }

    @Override
    protected final int getShareSourceType() {
        return -1;
    }

    @Override
    public final INetRequest requestFirstPage(boolean toRefresh) {
        // Requests page 1 whatever toRefresh says; the reply is handled by ShareLinkResponse,
        // which ignores replies that are not JSON objects.
        INetResponse response = new ShareLinkResponse(this);
        return ServiceProvider.getShare(getSourceId(), getUid(), getShareType(), 1, -1, -1,
                -1, response, true, true);
    }

    @Override
    public final void onShareModel(ShareModel model) {
        super.onShareModel(model);
        ArrayList<String> list = new ArrayList<String>();
        // The local copy shadows the field; a null or empty thumbnail is replaced by a
        // drawable-scheme URI for a bundled image, so imagePaths always holds exactly one entry.
        String thumbUrl = this.thumbUrl;
        if (TextUtils.isEmpty(this.thumbUrl)) {
            thumbUrl = RecyclingUtils$Scheme.DRAWABLE.wrap(RecyclingUtils.intToString(2131233788));
        }
        list.add(thumbUrl);
        model.summary = mTitle;
        model.imagePaths = list;
    }

    @Override
    protected final void readArguments(Bundle bundle) {
        if (bundle != null) {
            readFromBundle(bundle);
            setFromId(bundle.getLong("owner_id", 0));
            setFromName(bundle.getString("owner_name"));
            setShareType(bundle.getInt("type", 0));
            setExtraHint(bundle.getString("share_reason"));
            setOwnerName(bundle.getString("share_url"));
            mTitle = bundle.getString("title");
            mContent = bundle.getString("content");
            thumbUrl = bundle.getString("thumb_url");
            setHandler(handler);
        }
    }

    @Override
    protected final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Title, content, share_url and type are written under the same keys readArguments reads
        // back.
        bundle.putLong("uid", getUid());
        bundle.putLong("sourceId", getSourceId());
        bundle.putString("title", mTitle);
        bundle.putString("user_name", mUserName);
        bundle.putString("content", mContent);
        bundle.putString("share_url", getOwnerName());
        bundle.putInt("type", getShareType());
        bundle.putInt("feedType", getFeedType());
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final NewsfeedEvent getNewsfeedEvent() {
        // Built once and cached, so later changes to title, content or URL do not reach an event
        // already created. The source id also serves as the media id and the sole media id entry.
        if (newsfeedEvent == null) {
            feedItem.setFeedId(feedId);
            feedItem.setType(getFeedType());
            feedItem.setActorId(getUid());
            feedItem.setActorName(mUserName);
            feedItem.setSourceId(getSourceId());
            feedItem.setMediaId(getSourceId());
            feedItem.setActorName(mUserName);
            feedItem.setMediaIds(new long[] {getSourceId()});
            feedItem.setDescription(mContent);
            feedItem.setTitle(mTitle);
            feedItem.setShareUrl(getOwnerName());
            feedItem.setShareReason(getExtraHint());
            feedItem.setLikeData(getLikeDataImpl());

            newsfeedEvent = NewsfeedEventWrapper.getInstance().createEvent(feedItem, this);
        }
        return newsfeedEvent;
    }

    @Override
    protected final int getTitleOffset() {
        return hashCode();
    }

    @Override
    protected final void initCommentViews() {
    }

    @Override
    protected final int getAdapterType() {
        return 0;
    }

    @Override
    protected final Bundle getArgsBundle() {
        return null;
    }

    @Override
    public final XiangModel getXiangModel() {
        // A null thumbnail yields no photo info, but an empty string still gives a one-entry
        // picture set; the timestamp is the current time.
        String[] picSet = null;
        if (thumbUrl != null) {
            picSet = new String[] { thumbUrl };
        }
        XiangPhotoInfo info = null;
        if (picSet != null) {
            info = new XiangPhotoInfo(picSet);
        }
        XiangModel model = new XiangShareLinkModel(System.currentTimeMillis(), null, mTitle,
                mContent, getOwnerName(), info);
        return model;
    }

    @Override
    protected final NewsfeedViewBinder getBinder() {
        return getShareLinkBinder();
    }
}
