/*
 * Comment screen for a shared campus post, built on ShareCommentFragment. One of two launch
 * methods opens it with a Bundle, and readArguments copies that Bundle into fields, setting
 * needLoadDetail when no share reason came with it. In that case onEnterAnimationEnd runs the
 * comment request and a share-detail request in one batch, and the detail callback fills the
 * fields and calls showShareContent. Otherwise createHeaderView draws the share content at once,
 * and the animation end only refreshes data. Text from the publisher reaches messageHandler, which
 * sends the share.
 */
package com.meltavex.mini.android.comment;
import com.meltavex.mini.android.ui.base.MenuEvent$RefreshCallback;
import com.meltavex.mini.android.ui.base.MenuEvent$ReturnTopCallback;
import com.meltavex.mini.android.ui.base.MenuEvent$ExitCallback;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.annotations.BackTop;
import com.meltavex.mini.android.base.annotations.FlipperHeadMenu;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.like.LikeDataImpl;
import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;
import com.meltavex.mini.android.newsfeed.LongClickMenuListener;
import com.meltavex.mini.android.newsfeed.NewsFeedAssembler;
import com.meltavex.mini.android.newsfeed.NewsFeedAssembler$PictureType;
import com.meltavex.mini.android.newsfeed.NewsFeedImageController;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.xiang.XiangModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.MenuEvent;
import com.meltavex.mini.android.utils.CustomLinkMovementMethod;
import com.meltavex.mini.android.utils.LinkAndEmotionParserUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;

/**
 * Each title resource in menuTitles pairs by position with the method name at the same index in
 * menuMethods.
 */
@FlipperHeadMenu(menuTitles = {2131100805, 2131100093, 2131100092}, menuMethods = {"onHeadMenuClick2", "onHeadMenuClick3", "onHeadMenuClick4"})
@BackTop(method = "backTop")
public class ShareCampusPostCommentFragment extends ShareCommentFragment implements MenuEvent$ExitCallback, MenuEvent$RefreshCallback, MenuEvent$ReturnTopCallback {
    // Holds the comment request and the share-detail request that onEnterAnimationEnd runs
    // together; it is set only when the detail must be loaded.
    private INetRequest[] requests;
    // Title and content start empty, but readArguments replaces them with Bundle values, which are
    // null when launchFromParams supplied no such keys.
    String mTitle = "";
    String mContent = "";
    // 155 when the feed type was 2904 and 156 when it was 2907. It chooses the detail fields read,
    // whether the title link is shown, and the flag passed when the note opens.
    int sourceType;
    long boardId;
    // Shown above the content; showShareContent replaces an empty or null value with the
    // share_default_reason string.
    String mShareReason = "";
    String imageUrl;
    // Handles messages from the publisher; readArguments registers it through setHandler.
    private Handler messageHandler = new ShareCampusPostCommentFragment$1(this);
    private View.OnClickListener inputClickListener = new ShareCampusPostCommentFragment$2(this);

    // Copies the feed item into a Bundle and pushes this fragment only when the activity is a
    // BaseActivity; for any other activity nothing happens. str is stored as time_from and i as
    // fromType.
    public static void launchFromNewsfeed(Activity activity, NewsfeedItem newsfeedItem, String str, int i) {
        Bundle bundle = new Bundle();
        bundle.putLong("uid", newsfeedItem.getActorId());
        bundle.putString("user_name", newsfeedItem.getUserName());
        bundle.putString("head_url", newsfeedItem.getHeadUrl());
        bundle.putString("time_from", str);
        bundle.putLong("origin_page_id", newsfeedItem.getOriginPageId());
        bundle.putLong("source_id", newsfeedItem.getSourceId());
        bundle.putLong("lbs_id", newsfeedItem.getLbsId());
        bundle.putString("pid", newsfeedItem.getPid());
        bundle.putString("place_name", newsfeedItem.getPlaceName());
        bundle.putString("address", newsfeedItem.getAddress());
        bundle.putLong("latitude", newsfeedItem.getLatitude());
        bundle.putLong("longitude", newsfeedItem.getLongitude());
        bundle.putInt("feed_type", newsfeedItem.getType());
        bundle.putInt("fromType", i);
        bundle.putBoolean("from_message", false);
        bundle.putInt("share_count", newsfeedItem.getShareCount());
        LikeDataImpl likeDataImpl = newsfeedItem.getLikeData();
        bundle.putParcelable("like", likeDataImpl);
        // Only feed types 2904 and 2907 set source_type; for any other type the key is absent, and
        // readArguments reads 0.
        if (newsfeedItem.getType() == 2904) {
            bundle.putInt("source_type", 155);
        } else if (newsfeedItem.getType() == 2907) {
            bundle.putInt("source_type", 156);
        }
        bundle.putString("title", newsfeedItem.getTitle());
        bundle.putString("content", newsfeedItem.getDescription());
        // Only the first image URL is passed; a null or empty array leaves img_url absent, so
        // imageUrl stays null and no image is shown.
        if (newsfeedItem.getImageUrls() != null && newsfeedItem.getImageUrls().length > 0) {
            bundle.putString("img_url", newsfeedItem.getImageUrls()[0]);
        }
        bundle.putInt("type", newsfeedItem.shareType);
        bundle.putLong("from_id", newsfeedItem.getFromId());
        bundle.putLong("board_id", newsfeedItem.getBoardId());
        bundle.putLong("owner_source_id", newsfeedItem.getOwnerSourceId());
        bundle.putString("from_name", newsfeedItem.getFromName());
        // Share reason falls back to the original title, then to the original comment
        bundle.putString("share_reason", TextUtils.isEmpty(newsfeedItem.getForwardComment()) ? !TextUtils.isEmpty(newsfeedItem.getOriginTitle()) ? newsfeedItem.getOriginTitle() : !TextUtils.isEmpty(newsfeedItem.getOriginContent()) ? newsfeedItem.getOriginContent() : "" : newsfeedItem.getForwardComment());
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).pushFragment(ShareCampusPostCommentFragment.class, bundle, null);
        }
    }

    // Builds a minimal Bundle from a user name, user id, source id and source type. With no
    // share_reason key, readArguments turns on needLoadDetail, and the post itself is fetched
    // after the enter animation.
    public static void launchFromParams(Activity activity, String str, long j, long j2, long j3) {
        Bundle bundle = new Bundle();
        bundle.putString("user_name", str);
        bundle.putLong("uid", j);
        bundle.putLong("source_id", j2);
        bundle.putInt("source_type", (int) j3);
        bundle.putLong("type", 0L);
        bundle.putInt("fromType", BaseCommentFragment.FROM_TYPE_DEFAULT);
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).pushFragment(ShareCampusPostCommentFragment.class, bundle, null);
        }
    }

    // Fills the share views from the fields. createHeaderView calls it when the data came with the
    // Bundle, and the detail callback calls it after the fetch. It looks the views up again first.
    final void showShareContent() {
        findShareContentViews();
        // The chosen reason, the default string included, is also kept in shareReasonText.
        String shareReason = !TextUtils.isEmpty(this.mShareReason) ? this.mShareReason : getHostActivity().getString(R.string.share_default_reason);
        this.shareReasonView.setVisibility(View.VISIBLE);
        this.shareReasonView.setText(LinkAndEmotionParserUtil.getInstance().parseLinkAndEmotion(this.mActivity, shareReason), TextView.BufferType.SPANNABLE);
        this.shareReasonView.setMovementMethod(LinkMovementMethod.getInstance());
        this.shareReasonText = shareReason;
        // The title is set as a full-length clickable span only for type 155 with a non-empty
        // title; otherwise this method leaves the title view alone.
        if (this.sourceType == 155 && !TextUtils.isEmpty(this.mTitle)) {
            SpannableString spannableString = new SpannableString(this.mTitle);
            Methods.setClickableSpan(spannableString, 0, this.mTitle.length(), createNoteClickListener());
            this.titleView.setVisibility(View.VISIBLE);
            this.titleView.setText(spannableString, TextView.BufferType.SPANNABLE);
            this.titleView.setMovementMethod(CustomLinkMovementMethod.getInstance());
            this.titleView.setOnLongClickListener(new LongClickMenuListener(this.mActivity, this.mTitle));
        }
        if (!TextUtils.isEmpty(this.fromName)) {
            SpannableString spannableString2 = new SpannableString(this.fromName);
            this.fromNameView.setVisibility(View.VISIBLE);
            this.fromNameView.setText(spannableString2, TextView.BufferType.SPANNABLE);
        }
        // The content area opens the note detail on click for every source type.
        this.contentLayout.setVisibility(View.VISIBLE);
        this.contentLayout.setOnClickListener(createNoteClickListener());
        // The image is hidden when the image mode is 1 or the URL is empty. Otherwise it loads as
        // a square of xiang_square_content_size, with a stub drawable and a failure drawable.
        if (NewsFeedImageController.getInstance().getCurrentImageMode() == 1 || TextUtils.isEmpty(this.imageUrl)) {
            this.contentImageView.setVisibility(View.GONE);
        } else {
            this.contentImageView.setVisibility(View.VISIBLE);
            int dimensionPixelSize = this.mActivity.getResources().getDimensionPixelSize(R.dimen.xiang_square_content_size);
            LoadOptions loadOptions = new LoadOptions();
            loadOptions.setSize(dimensionPixelSize, dimensionPixelSize);
            loadOptions.stubImage = R.drawable.common_default_square_head;
            loadOptions.imageOnFail = R.drawable.newsfeed_default_high;
            this.contentImageView.loadImage(this.imageUrl, loadOptions, null);
        }
        // str is empty whenever mContent is null or empty, because the other conditions only
        // choose between two empty values. A non-empty mContent is always shown, up to three
        // lines.
        String str = (TextUtils.isEmpty(this.mContent) && this.sourceType != 155 && TextUtils.isEmpty(this.mTitle)) ? "" : this.mContent;
        this.contentContainer.setVisibility(View.VISIBLE);
        this.contentTextView.setMaxLines(3);
        if (!TextUtils.isEmpty(str)) {
            this.contentTextView.setVisibility(View.VISIBLE);
            this.contentTextView.setText(LinkAndEmotionParserUtil.getInstance().parseLinkAndEmotion(this.mActivity, str));
        } else {
            // INVISIBLE keeps the text view's space in the layout, unlike the GONE used for the
            // image.
            this.contentTextView.setVisibility(View.INVISIBLE);
        }
        // The whole header opens the same note detail as the title and the content area.
        this.headController.setClickListenerAll(createNoteClickListener());
        this.headController.bindPictureType(true, NewsFeedAssembler$PictureType.NONE_PICTURE_EVENT);
    }

    // Returns a new listener on each call. The listener reads the fragment's fields only when
    // clicked, so ids set later by the detail response are the ones used.
    private View.OnClickListener createNoteClickListener() {
        return new ShareCampusPostCommentFragment$4(this);
    }

    protected final int getExtraType() {
        return 0;
    }

    @Override
    protected final XiangModel getXiangModel() {
        return null;
    }

    @Override
    protected final void readArguments(Bundle bundle) {
        // A null Bundle leaves every field at its default and registers no message handler.
        if (bundle != null) {
            readFromBundle(bundle);
            // Missing keys read as 0 for numbers and null for strings. After launchFromParams, the
            // title, content, reason and image are therefore null until the detail arrives.
            this.sourceType = bundle.getInt("source_type");
            this.mTitle = bundle.getString("title");
            this.mContent = bundle.getString("content");
            this.boardId = bundle.getLong("board_id");
            this.fromId = bundle.getLong("from_id");
            this.fromName = bundle.getString("from_name");
            this.ownerSourceId = bundle.getLong("owner_source_id");
            this.shareType = bundle.getInt("type");
            this.mShareReason = bundle.getString("share_reason");
            this.imageUrl = bundle.getString("img_url");
            // launchFromParams passes no share reason: the header then waits for the detail.
            this.needLoadDetail = bundle.getString("share_reason") == null;
            setHandler(this.messageHandler);
        }
    }

    @Override
    public final void onEnterAnimationEnd(Animation animation) {
        super.onEnterAnimationEnd(animation);
        // Returns early once the view is destroyed, so nothing is requested for a view that is
        // already gone.
        if (this.viewDestroyed) {
            return;
        }
        // isRefreshing and the progress bar are set only on the first page.
        if (isFirstPage) {
            this.isRefreshing = true;
            this.showProgressBar();
        }
        // When the detail is needed, the comment request and the share-detail request go out as
        // one batch, and refreshData is skipped. With the detail already known, only
        // refreshData(false) runs.
        if (this.needLoadDetail) {
            this.requests = new INetRequest[2];
            this.requests[0] = this.createRequest(true);
            // Its callback applies the post on the UI thread and then draws the share content into
            // the header.
            this.requests[1] = ServiceProvider.getShareDetail(this.mSourceId, this.mUserId, this.shareType, 1, 0, 0, 1, new ShareCampusPostCommentFragment$3(this), true, true);
            ServiceProvider.batchRun(this.requests);
            return;
        }
        refreshData(false);
    }

    @Override
    protected final MiniPublisherMode createPublisherMode(String str, long j, long j2, boolean z) {
        // The publisher is kept in miniPublisher, where the message handler reads and updates its
        // share count.
        this.miniPublisher = super.createPublisherMode(str, j, j2, z);
        setupPublisher(this.miniPublisher, this.headerState);
        // shareType 0 gives i = 0 and an editable publisher, while shareType 1 gives a read-only
        // one; inputClickListener is set as the default click listener in both cases.
        int i = this.shareType == 1 ? 1 : 0;
        this.miniPublisher.setEditable(i == 0);
        this.miniPublisher.setDefaultClickListener(this.inputClickListener);
        return this.miniPublisher;
    }

    protected final void showBottomBar() {
        this.bottomBar.setVisibility(View.VISIBLE);
    }

    protected final boolean isNoteMode() {
        return false;
    }

    protected final BaseCommentModel createCommentModel() {
        return null;
    }

    @Override
    protected final ViewGroup createHeaderView() {
        // The head controller is created before showShareContent runs, which needs it for the
        // header click listener and picture type. When needLoadDetail is set, the share content is
        // drawn later by the detail callback instead.
        super.createHeaderView();
        this.headController = new CommentHeadController(this.getHostActivity(), this.headerLayout, this);
        if (!this.needLoadDetail) {
            showShareContent();
        }
        return this.headerLayout;
    }

    @Override
    protected final boolean isVideoShare() {
        return false;
    }

    @Override
    protected final int getShareSourceType() {
        // Stays 0 until the Bundle or the detail response sets the source type.
        return this.sourceType;
    }
}
