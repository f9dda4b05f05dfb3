/*
 * Shows a shared blog entry together with its comments. Static launchers pack a Bundle for
 * TerminalIAcitvity, and readArguments unpacks it into the fragment's fields. requestFirstPage
 * then fetches the share details; the $2 and $2$1 callbacks overwrite those fields and call
 * rebindHeadViews. The $1 handler receives publisher messages to queue the share and optionally
 * start an external share. Header binding uses a ShareBlogViewBinder that getBinder creates
 * lazily, and rebinding does nothing until that binder exists. getArgsBundle, getXiangModel,
 * onShareModel and getNewsfeedEvent export the current field values to other screens.
 */
package com.meltavex.mini.android.shareContent;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.base.annotations.BackTop;
import com.meltavex.mini.android.base.annotations.FlipperHeadMenu;
import com.meltavex.mini.android.comment.CommentInterface;
import com.meltavex.mini.android.comment.ShareCommentFragment;
import com.meltavex.mini.android.img.recycling.RecyclingUtils;
import com.meltavex.mini.android.img.recycling.RecyclingUtils$Scheme;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedEventWrapper;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedTemplate;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedViewBinder;
import com.meltavex.mini.android.newsfeed.binder.ShareBlogViewBinder;
import com.meltavex.mini.android.newsfeed.xiang.XiangModel;
import com.meltavex.mini.android.newsfeed.xiang.XiangShareBolgModel;
import com.meltavex.mini.android.publisher.ShareModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.MenuEvent$ExitCallback;
import com.meltavex.mini.android.ui.base.MenuEvent$RefreshCallback;
import com.meltavex.mini.android.ui.base.MenuEvent$ReturnTopCallback;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;

/**
 * Menu titles and menu method names are listed in matching order, three of each.
 */
@BackTop(method = "backTop")
@FlipperHeadMenu(menuTitles = {2131755909, 2131756303, 2131756302}, menuMethods = {"onHeadMenuClick2", "onHeadMenuClick3", "onHeadMenuClick4"})
public class ShareBlogCommentFragment extends ShareCommentFragment implements CommentInterface, MenuEvent$ExitCallback, MenuEvent$RefreshCallback, MenuEvent$ReturnTopCallback {
    // These fields start as empty strings, but readArguments can set them to null when the Bundle
    // lacks the key, because Bundle.getString returns null for missing keys.
    String mTitle = "";
    String mContent = "";
    String thumbUrl = "";
    private INetRequest[] netRequests;
    ShareBlogViewBinder viewBinder;
    // Created together with the fragment and handed to the base class in readArguments through
    // setHandler.
    private Handler handler = new ShareBlogCommentFragment$1(this);

    // Returns the base class's default comment log; the shareToOthers value does not change the
    // result.
    static JsonObject defaultCommentLogOf(ShareBlogCommentFragment fragment, int shareToOthers) {
        return fragment.createDefaultCommentLog();
    }

    // Delegates to launchShareBlog with entry type 4.
    public static void shareBlogItem(Activity activity, NewsfeedItem newsfeedItem, String text, int position, int shareType, boolean flag) {
        launchShareBlog(activity, newsfeedItem, position, shareType, 4);
    }

    // Carries only the user and id fields, so the owner, title, content and thumbnail stay at
    // their defaults until the share-detail response fills them.
    public static void shareBlogFromUser(Activity activity, String userName, long uid, long sourceId, int fromType) {
        Bundle bundle = new Bundle();
        bundle.putString("user_name", userName);
        bundle.putLong("uid", uid);
        bundle.putLong("source_id", sourceId);
        bundle.putInt("fromType", fromType);
        TerminalIAcitvity.startFragment(activity, ShareBlogCommentFragment.class, bundle);
    }

    // These keys match the ones readArguments reads: owner_id, owner_name, type, share_reason,
    // owner_source_id, title, content and thumbFullUrl.
    public static void launchShareBlog(Activity activity, NewsfeedItem newsfeedItem, int position, int shareType, int entryType) {
        Bundle bundle = new Bundle();
        putFeedArgs(bundle, newsfeedItem, position, entryType);
        bundle.putString("title", newsfeedItem.getTitle());
        bundle.putString("content", newsfeedItem.getDescription());
        bundle.putLong("owner_id", newsfeedItem.getOwnerId());
        bundle.putString("owner_name", newsfeedItem.getOwnerName());
        bundle.putLong("owner_source_id", newsfeedItem.getOwnerSourceId());
        bundle.putInt("type", shareType);
        bundle.putString("share_reason", getFeedText(newsfeedItem));
        bundle.putString("thumbFullUrl", newsfeedItem.getThumbFullUrl());
        TerminalIAcitvity.startFragment(activity, ShareBlogCommentFragment.class, bundle);
    }

    // Returns a new listener on every call.
    final View.OnClickListener createClickListener() {
        return new ShareBlogCommentFragment$3(this);
    }

    private ShareBlogViewBinder getViewBinder() {
        if (this.viewBinder == null) {
            this.viewBinder = (ShareBlogViewBinder) NewsfeedTemplate.SHARE_BLOG_DETAIL.createViewBinder(this);
        }
        return this.viewBinder;
    }

    // Rebinds the header views once the share details have been loaded.
    static void rebindHeadViews(ShareBlogCommentFragment fragment) {
        if (fragment.viewBinder != null) {
            fragment.superRefreshHeadView();
            fragment.superBindForwardComment();
            fragment.superBindShareSource();
            View.OnClickListener createClickListener = fragment.createClickListener();
            fragment.viewBinder.bindImage(fragment.thumbUrl, fragment.createClickListener(), 2131233788);
            fragment.viewBinder.bindDescription(fragment.mTitle, createClickListener);
            fragment.viewBinder.bindSummary(fragment.mContent);
            fragment.viewBinder.contentView.setOnClickListener(fragment.createClickListener());
        }
    }

    @Override
    protected final void initCommentViews() {
    }

    // Same binding sequence as rebindHeadViews, but it calls super directly because it is an
    // instance method.
    private void refreshViews() {
        if (this.viewBinder == null) {
            return;
        }
        super.bindHeadView();
        super.bindForwardComment();
        super.bindShareSource();
        View.OnClickListener createClickListener = createClickListener();
        this.viewBinder.bindImage(this.thumbUrl, createClickListener(), 2131233788);
        this.viewBinder.bindDescription(this.mTitle, createClickListener);
        this.viewBinder.bindSummary(this.mContent);
        this.viewBinder.contentView.setOnClickListener(createClickListener());
    }

    @Override
    public final String getShareLabel() {
        // Reads a fixed label from the application's string resources.
        return getHostActivity().getApplicationContext().getString(2131757336);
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
        return 1;
    }

    @Override
    protected final int getAdapterType() {
        return 0;
    }

    @Override
    protected final Bundle getArgsBundle() {
        // A fresh Bundle on each call means callers may add keys without affecting later calls.
        // The owner id is stored under the key onwerid, which readers must match exactly.
        Bundle bundle = new Bundle();
        bundle.putString("title", this.mTitle);
        bundle.putString("description", this.mContent);
        bundle.putLong("source_id", getSourceId());
        bundle.putLong("onwerid", getFromId());
        bundle.putString("img_url", this.thumbUrl);
        bundle.putString("type", "blog");
        return bundle;
    }

    @Override
    public final XiangModel getXiangModel() {
        // The model is stamped with the current time in milliseconds each time it is requested.
        return new XiangShareBolgModel(System.currentTimeMillis(), getFromName(), getFromId(), getSourceId(), this.mTitle, this.mContent, null);
    }

    @Override
    protected final NewsfeedViewBinder getBinder() {
        if (this.viewBinder == null) {
            this.viewBinder = (ShareBlogViewBinder) NewsfeedTemplate.SHARE_BLOG_DETAIL.createViewBinder(this);
        }
        return this.viewBinder;
    }

    @Override
    public final INetRequest requestFirstPage(boolean isRefresh) {
        ShareBlogCommentFragment$2 response = new ShareBlogCommentFragment$2(this);
        // The reply arrives at ShareBlogCommentFragment$2, which fills this fragment's fields from
        // the server data.
        return ServiceProvider.getShare(getSourceId(), getUid(), getShareType(), 1, 0, 0, 1, response, true, true);
    }

    @Override
    public final void onShareModel(ShareModel shareModel) {
        // The base class fills the model first, then summary and imagePaths are replaced with this
        // blog's title and image.
        super.onShareModel(shareModel);
        shareModel.summary = this.mTitle;
        ArrayList<String> arrayList = new ArrayList<>();
        String str = this.thumbUrl;
        // A null or empty thumbnail falls back to a drawable-scheme URI for the same placeholder
        // resource used by bindImage, so the list always holds exactly one entry.
        if (TextUtils.isEmpty(str)) {
            str = RecyclingUtils$Scheme.DRAWABLE.wrap(RecyclingUtils.intToString(2131233788));
        }
        arrayList.add(str);
        shareModel.imagePaths = arrayList;
    }

    @Override
    protected final int getTitleOffset() {
        return hashCode();
    }

    @Override
    protected final void readArguments(Bundle bundle) {
        // With a null Bundle, every field keeps its default and setHandler is never called, so no
        // publisher message can reach the $1 handler.
        if (bundle != null) {
            super.readFromBundle(bundle);
            setFromId(bundle.getLong("owner_id", 0L));
            setFromName(bundle.getString("owner_name"));
            setShareType(bundle.getInt("type", 0));
            setExtraHint(bundle.getString("share_reason"));
            setOwnerSourceId(bundle.getLong("owner_source_id"));
            this.mTitle = bundle.getString("title");
            this.mContent = bundle.getString("content");
            // A negative feed type is replaced with 102; for example, -1 becomes 102. Zero and
            // positive values are kept.
            if (this.feedType < 0) {
                setFeedType(102);
            }
            setHandler(this.handler);
            this.thumbUrl = bundle.getString("thumbFullUrl");
        }
    }

    @Override
    public final NewsfeedEvent getNewsfeedEvent() {
        // The event is built once and cached, so field changes made after the first call are not
        // reflected in it.
        if (this.newsfeedEvent == null) {
            this.feedItem.setFeedId(this.feedId);
            this.feedItem.setType(getFeedType());
            this.feedItem.setActorId(getUid());
            this.feedItem.setOwnerSourceId(getOwnerSourceId());
            this.feedItem.setSourceId(getSourceId());
            this.feedItem.setActorName(this.mUserName);
            // The source id array and both image URL arrays hold a single element each.
            this.feedItem.setSourceIds(new long[]{getOwnerSourceId()});
            this.feedItem.setFromName(getFromName());
            this.feedItem.setFromId(getFromId());
            this.feedItem.setPrivacyLevel(this.privacyDefault);
            this.feedItem.setTitle(this.mTitle);
            this.feedItem.setDescription(this.mContent);
            this.feedItem.setImageUrls(new String[]{this.thumbUrl});
            this.feedItem.setLargeImageUrls(new String[]{this.thumbUrl});
            this.feedItem.setLikeData(getLikeDataImpl());
            NewsfeedEventWrapper.getInstance();
            this.newsfeedEvent = NewsfeedEventWrapper.createEvent(this.feedItem, this);
        }
        return this.newsfeedEvent;
    }

    // These private wrappers exist because the static rebindHeadViews cannot call super methods
    // itself.
    private void superRefreshHeadView() {
        super.bindHeadView();
    }

    private void superBindForwardComment() {
        super.bindForwardComment();
    }

    private void superBindShareSource() {
        super.bindShareSource();
    }
}
