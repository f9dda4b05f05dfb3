/*
 * Shows the comment page for a shared group: a header with the sharer, the forwarded text and a
 * group card (image, name, description, member count), plus a publisher whose default action
 * forwards the share. launch packs the model's source id, user name, fromType and uid into a
 * Bundle and hands the model itself to the hosting BaseActivity in a separate map. readArguments
 * builds a placeholder model from the Bundle when none was supplied. Only when fromType is 2 does
 * onEnterAnimationEnd fetch share details, batch that fetch with createRequest(true) and rerun
 * populateGroupInfo on the UI thread; otherwise it calls refreshData. A forward sent from the
 * publisher reaches handler as message 0, which calls ServiceProvider.share and, on success,
 * raises the share count kept by the fragment, publisherMode and feedItem.
 */
package com.meltavex.mini.android.comment;
import com.meltavex.mini.android.ui.base.MenuEvent$RefreshCallback;
import com.meltavex.mini.android.ui.base.MenuEvent$ReturnTopCallback;
import com.meltavex.mini.android.ui.base.MenuEvent$ExitCallback;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.base.annotations.BackTop;
import com.meltavex.mini.android.base.annotations.FlipperHeadMenu;
import com.meltavex.mini.android.base.annotations.ProguardKeep;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.img.recycling.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;
import com.meltavex.mini.android.newsfeed.LongClickMenuListener;
import com.meltavex.mini.android.newsfeed.NewsFeedAssembler$PictureType;
import com.meltavex.mini.android.newsfeed.xiang.XiangModel;
import com.meltavex.mini.android.publisher.InputPublisherFragment;
import com.meltavex.mini.android.queue.BaseRequest;
import com.meltavex.mini.android.queue.BaseRequestModel;
import com.meltavex.mini.android.queue.QueueCommend$OnResponseListener;
import com.meltavex.mini.android.queue.ShareRequestModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.MenuEvent;
import com.meltavex.mini.android.utils.CustomLinkMovementMethod;
import com.meltavex.mini.android.utils.LinkAndEmotionParserUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.DateFormat;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.HashMap;

@BackTop(method = "backTop")
@FlipperHeadMenu(menuTitles = {2131362528, 2131362527}, menuMethods = {"onHeadMenuClick3", "onHeadMenuClick4"})
public class ShareGroupCommentFragment extends ShareCommentFragment implements CommentInterface, MenuEvent$ExitCallback, MenuEvent$RefreshCallback, MenuEvent$ReturnTopCallback {
    // launch puts the model in the pushFragment map under a key equal to this field's name, and
    // ProguardKeep keeps that name; readArguments builds a placeholder model when the field is
    // still null.
    @ProguardKeep
    ShareGroupCommentModel mShareGroupCommentModel;
    private AutoAttachRecyclingImageView headImageView;
    private TextView nameView;
    private ImageView badgeView;
    private TextView forwardCommentView;
    private ImageView pictureView;
    private TextView summaryView;
    private TextView contentView;
    private ViewGroup headerView;
    private LinearLayout groupLayout;
    private AutoAttachRecyclingImageView groupImageView;
    private TextView groupNameView;
    private ImageView memberIconView;
    private LinearLayout memberCountLayout;
    private TextView memberCountView;
    private TextView groupDescriptionView;
    private TextView forwardTextView;
    // Stays true only when readArguments sees fromType 2. It decides whether onEnterAnimationEnd
    // fetches share details, and whether populateGroupInfo shows the model's own content or falls
    // back to contentText.
    private boolean shouldFetchDetail = true;
    // Two slots that batchRun sends together: slot 0 holds the request from createRequest(true)
    // and slot 1 holds the share-detail request.
    private INetRequest[] requests = new INetRequest[2];

    // Default publisher click, installed by createPublisherMode. A deleted share only shows
    // deletedMessage; otherwise shareComment runs with the forward-to-feed label as its target.
    private View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isDeleted) {
                Methods.showToast(ShareGroupCommentFragment.this.deletedMessage, false);
            } else {
                shareComment(RenrenApplication.getContext().getResources().getString(
                        R.string.share_comment_fragment_forward_to_feed), null);
            }
        }
    };

    // Nothing is pushed when activity is not a BaseActivity. The Bundle carries the keys that
    // readArguments reads back, while the model itself travels in the map.
    public static void launch(Activity activity, ShareGroupCommentModel model) {
        Bundle mBundle = new Bundle();
        mBundle.putLong("source_id", model.getSourceId());
        mBundle.putString("user_name", model.userName);
        mBundle.putInt("fromType", model.fromType);
        mBundle.putLong("uid", model.getUid());

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("mShareGroupCommentModel", model);
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).pushFragment(ShareGroupCommentFragment.class, mBundle,
                    map);
        }
    }

    // Inflates the header, builds the head controller and binds the views used later, then calls
    // populateGroupInfo. That call must come last because it relies on nameView, contentView,
    // pictureView and forwardCommentView already being assigned.
    @Override
    protected final ViewGroup createHeaderView() {
        // 1、获取headerView
        headerView = (ViewGroup) mActivity.getLayoutInflater().inflate(
                R.layout.share_comment_head_view, null);
        headerView.setVisibility(View.INVISIBLE);
        // 2、获取基本头部信息Controller
        headController = new CommentHeadController(getHostActivity(), headerView,
                             this);
        // 3、逐个初始化
        getResources().getColor(R.color.text_black);

        headImageView = (AutoAttachRecyclingImageView) headerView
                .findViewById(R.id.feed_head_image);
        headImageView.setVisibility(View.VISIBLE);
        bindUserClick(headImageView);
        if (headImageView != null) {
            // fromType 1 or 4 loads the head image straight from the model's headUrl. Any other
            // type first sets mUserId to the model's uid and then calls loadUserHead.
            if (mShareGroupCommentModel.fromType == 1
                    || mShareGroupCommentModel.fromType == 4) {
                loadHeadImage(headImageView, mShareGroupCommentModel.headUrl);
            } else {
                mUserId = mShareGroupCommentModel.getUid();
                loadUserHead(headImageView);
            }
        } else {
            mUserId = mShareGroupCommentModel.getUid();
            loadUserHead(headImageView);
        }
        // 名字
        nameView = (TextView) headerView
                .findViewById(R.id.feed_name);

        badgeView = (ImageView) headerView
                .findViewById(R.id.feed_vip);
        // The badge slot is hidden on this page.
        badgeView.setVisibility(View.GONE);

        forwardCommentView = (TextView) headerView
                .findViewById(R.id.feed_content_forward);
        forwardCommentView.setVisibility(View.VISIBLE);
        pictureView = (ImageView) headerView
                .findViewById(R.id.attach_photo_image_view);

        summaryView = (TextView) headerView
                .findViewById(R.id.link_title);
        linkLayout = (LinearLayout) headerView
                .findViewById(R.id.forward_feed_link);
        linkLayout.setVisibility(View.VISIBLE);

        headerView.findViewById(R.id.forward_feed_link_img);
        headerView.findViewById(R.id.forward_feed_link_right_text);

        contentView = (TextView) headerView
                .findViewById(R.id.forward_feed_link_description);

        mActivity.getResources().getString(R.string.video_pager_fragment_label);
        // 错误信息框
        errorView = new EmptyErrorView(mActivity, headerView, listView,
                false);
        populateGroupInfo();
        return headerView;
    }

    // Fills the header from mShareGroupCommentModel. It runs from createHeaderView and runs again
    // on the UI thread after a successful detail response has updated the model. Each run looks
    // the group views up again, and each run ends by creating a fresh publisher mode and calling
    // setHeaderReady(true).
    final void populateGroupInfo() {
        nameView.setText(mShareGroupCommentModel.userName);
        nameView.setVisibility(View.VISIBLE);
        bindUserClick(nameView);

        forwardTextView = (TextView) headerView
                .findViewById(R.id.forward_text);
        forwardTextView.setVisibility(View.VISIBLE);
        // sourceTitle becomes forwardComment and is parsed for links and emotions for display. The
        // long-press menu receives the raw, unparsed text.
        String replacedString = mShareGroupCommentModel.sourceTitle;
        forwardComment = replacedString;
        SpannableStringBuilder build = LinkAndEmotionParserUtil.getInstance()
                .parseFullText(mActivity, replacedString);
        forwardTextView.setText(build);
        forwardTextView.setMovementMethod(CustomLinkMovementMethod.getInstance());
        forwardTextView.setOnLongClickListener(new LongClickMenuListener(
                mActivity, replacedString));
        forwardTextView.setOnCreateContextMenuListener(this);
        contentView.setOnCreateContextMenuListener(this);
        groupLayout = (LinearLayout) headerView.findViewById(R.id.forward_video_comment_group_info);
        groupLayout.setVisibility(View.VISIBLE);
        groupImageView = (AutoAttachRecyclingImageView) groupLayout.findViewById(R.id.group_info_image);
        groupNameView = (TextView) groupLayout.findViewById(R.id.group_info_name);
        memberCountView = (TextView) groupLayout.findViewById(R.id.group_info_members);
        groupDescriptionView = (TextView) groupLayout.findViewById(R.id.group_info_description);
        memberIconView = (ImageView) groupLayout.findViewById(R.id.group_info_membericon);
        memberCountLayout = (LinearLayout) groupLayout.findViewById(R.id.group_info_membercount);
        groupLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // 不响应点击
            }
        });

        groupImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Methods.showToast("不支持此类行的个人主页", true);
            }
        });

        // A null or empty URL leaves groupImageView untouched. Otherwise the URL is stored as the
        // view's tag, and default_group_img serves as both the placeholder and the failure image.
        String groupImage = mShareGroupCommentModel.getGroupImageUrl();
        if (!TextUtils.isEmpty(groupImage)) {
            groupImageView.setTag(groupImage);
            LoadOptions loadOptions = new LoadOptions();
            loadOptions.stubImage = R.drawable.default_group_img;
            loadOptions.imageOnFail = R.drawable.default_group_img;
            groupImageView.loadImage(groupImage, loadOptions, null);
        }
        // With 5 or fewer members only the icon is shown. Above 5, the count layout shows members
        // over maximum; for example, memberCount 12 and maxMember 50 give "12/50".
        if (mShareGroupCommentModel.getMemberCount() <= 5) {
            memberIconView.setVisibility(View.VISIBLE);
            memberCountLayout.setVisibility(View.GONE);
        } else {
            memberIconView.setVisibility(View.GONE);
            memberCountLayout.setVisibility(View.VISIBLE);
            memberCountView.setText((mShareGroupCommentModel.getMemberCount() + "/") + mShareGroupCommentModel.getMaxMember());
        }

        groupNameView.setText(mShareGroupCommentModel.getGroupName());
        groupDescriptionView.setText(mShareGroupCommentModel.getDescription());
        // The model's content and timestamp are used only when no detail fetch is pending and
        // content is non-null. In every other case forwardCommentView shows contentText.
        if (!shouldFetchDetail && mShareGroupCommentModel.content != null) {
            setForwardContent(mShareGroupCommentModel.content,
                    mShareGroupCommentModel.timestamp, pictureView,
                    forwardCommentView);
            forwardCommentView.setMovementMethod(LinkMovementMethod
                    .getInstance());
        } else {
            forwardCommentView.setText(contentText);
        }
        headController.bindPictureType(false, NewsFeedAssembler$PictureType.NONE_PICTURE_EVENT);

        final boolean bind = true;
        // The mode is built with no hint, zero root and reply ids and no title clearing. The
        // overridden createPublisherMode also stores it in publisherMode.
        MiniPublisherMode inputMode = createPublisherMode(null, 0, 0, false);
        setPublisherMode(inputMode);
        setHeaderReady(bind);
    }

    @Override
    public final int getShareType() {
        return 0;
    }

    protected final BaseCommentModel getCommentModel() {
        return mShareGroupCommentModel;
    }

    @Override
    protected final XiangModel getXiangModel() {
        return null;
    }

    // Reads the keys written by launch and by onSaveInstanceState; missing longs and a missing
    // fromType default to -1. Any fromType other than 2 disables the detail fetch.
    @Override
    protected final void readArguments(Bundle pBundle) {
        String userName = pBundle.getString("user_name");
        long sourceId = pBundle.getLong("source_id", -1);
        int fromType = pBundle.getInt("fromType", -1);
        long uid = pBundle.getLong("uid", -1);
        if (fromType != 2) {
            shouldFetchDetail = false;
        }

        // The placeholder takes uid, fromType and sourceId from the Bundle, with userName passed
        // as the third argument. The group name, image URL and description are empty, and the
        // member counts are zero.
        if (mShareGroupCommentModel == null) {
            mShareGroupCommentModel = new ShareGroupCommentModel("", uid,
                    userName, 0, false, null, 0, 0, 0, 0, "", "",
                    1217,
                    0, "", "", 0, 0, "", fromType, sourceId);
        }
        setUserName(mShareGroupCommentModel.userName);
        mUserId = mShareGroupCommentModel.getUid();
        mSourceId = mShareGroupCommentModel.getSourceId();
        feedType = mShareGroupCommentModel.sourceId;
        targetText = RenrenApplication.getContext().getResources().getString(R.string.newsfeed_group_target);
        // handler is a field set during construction, so it already exists when readArguments
        // hands it on.
        setHandler(handler);
    }

    // Runs on the main looper. Message 0 carries the comment text in obj and starts a forward; any
    // other what value is ignored.
    private Handler handler = new Handler(RenrenApplication.getContext().getMainLooper()) {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    InputPublisherFragment.markSentFlagOther();
                    String mCommentText = (String) msg.obj;
                    InputPublisherFragment.markFinishMySelf();
                    QueueCommend$OnResponseListener listener = new QueueCommend$OnResponseListener() {
                        @Override
                        public final void onResponse(BaseRequest request, JsonValue response,
                                            BaseRequestModel requestModel) {
                            JsonObject jsonObject = (JsonObject) response;
                            // On success, the toast joins shareTarget with the forward label. The
                            // share count is not raised when the request model is a
                            // ShareRequestModel of type 1.
                            if (Methods.noError(request, jsonObject)) {
                                Methods.showToast(shareTarget + RenrenApplication.getContext().getResources().getString(R.string.forward_to_feed), true);
                                if (!(requestModel instanceof ShareRequestModel)
                                        || ((ShareRequestModel) requestModel).getType() != 1) {
                                    // Sets the fragment's count to publisherMode's count plus one,
                                    // then copies that value back to publisherMode and feedItem so
                                    // all three match; for example, 3 becomes 4 in each.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            new StringBuilder("shareCunt before: ").append(publisherMode.getShareCount());
                                            setShareCount(publisherMode.getShareCount() + 1);
                                            publisherMode.setShareCount(getShareCount());
                                            feedItem.setShareCount(getShareCount());
                                        }
                                    });
                                }
                            } else if ((int) jsonObject.getNum("error_code") == 20300) {
                                String sb = RenrenApplication.getContext().getResources().getString(R.string.account_black_list);
                                Methods.showToast((sb + shareTarget), false);
                            }

                        }
                    };
                    // visibleToFriends is 0 when shareTarget equals the forward-to-feed label and
                    // 1 for any other target. The same value goes to both share and
                    // buildShareExtra.
                    int visibleToFriends = 0;
                    if (shareTarget.equals(RenrenApplication.getContext().getResources().getString(R.string.share_comment_fragment_forward_to_feed))) {
                        visibleToFriends = 0;
                    } else {
                        visibleToFriends = 1;
                    }
                    // 154 is the same value that getShareSourceType returns.
                    ServiceProvider.share(getShareContent(), getFeedSourceId(),
                            getFeedOwnerId(), 154,
                            visibleToFriends, mCommentText, null, 0, 0,
                            null, false, listener, buildShareExtra(visibleToFriends));
                    break;
                default:
                    break;
            }
        }

        ;
    };

    // Writes back the keys that readArguments reads, so a restored fragment rebuilds the same ids
    // and fromType; feedType is saved as well.
    @Override
    protected final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("user_name", mUserName);
        outState.putLong("uid", mUserId);
        outState.putLong("source_id", mSourceId);
        outState.putInt("feedType", feedType);
        outState.putInt("fromType", mShareGroupCommentModel.fromType);
    }

    // The progress bar appears only on the first page. When fetching, both requests go out in one
    // batchRun; when not, refreshData(false) loads the page directly.
    @Override
    public final void onEnterAnimationEnd(Animation animation) {
        super.onEnterAnimationEnd(animation);
        if (isFirstPage) {
            showProgressBar();
        }
        if (shouldFetchDetail) {
            requests[0] = createRequest(true);
            requests[1] = ServiceProvider.getShareDetail(mSourceId, mUserId,
                    shareType, 1, -1, -1, -1, new INetResponse() {
                        @Override
                        public final void response(INetRequest iNetRequest, JsonValue jsonValue) {
                            // Only a JsonObject response without error updates the model. Any
                            // other response leaves the header as it was built.
                            if (jsonValue instanceof JsonObject) {
                                JsonObject jsonObject = (JsonObject) jsonValue;
                                if (Methods.noError(iNetRequest, jsonObject)) {
                                    mShareGroupCommentModel.userName = jsonObject.getString("user_name");
                                    mShareGroupCommentModel.headUrl = jsonObject.getString("head_url");
                                    mShareGroupCommentModel.rank = (int) jsonObject
                                            .optNum("share_count", 0);
                                    mShareGroupCommentModel.sourceTitle = jsonObject
                                            .getString("forward_comment");
                                    mShareGroupCommentModel.setDescription(jsonObject.getString("description"));
                                    setTimeText(DateFormat
                                            .formatTime(jsonObject
                                                    .getNum("time")));
                                    JsonObject group = jsonObject.getJsonObject("group");
                                    // Without a group object in the response, the earlier group
                                    // values stay in the model.
                                    if (group != null) {
                                        mShareGroupCommentModel.setGroupId(group.getNum("id"));
                                        mShareGroupCommentModel.setGroupName(group.getString("name"));
                                        mShareGroupCommentModel.setGroupImageUrl(group.getString("image"));
                                        mShareGroupCommentModel.setMemberCount(group.getNum("members"));
                                        mShareGroupCommentModel.setMaxMember(group.getNum("max_member"));
                                    }
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            populateGroupInfo();
                                        }
                                    });

                                }
                            }
                        }
                    }, true, true);
            ServiceProvider.batchRun(requests);
        } else {
            refreshData(false);
        }
    }

    // Keeps the result in publisherMode, which handler's listener reads and updates for the share
    // count. Also applies headerState and makes actionClickListener the default click.
    @Override
    protected final MiniPublisherMode createPublisherMode(String hintText,
                                                    long mRootId, long mReplyId, boolean mIsTitleNeedClear) {
        publisherMode = super.createPublisherMode(hintText, mRootId,
                mReplyId, mIsTitleNeedClear);
        setupPublisher(publisherMode, headerState);
        publisherMode.setDefaultClickListener(actionClickListener);
        return publisherMode;
    }

    // Shows the link layout again and refreshes the summary text from getHeaderTitle.
    @Override
    public final void updateHeader() {
        linkLayout.setVisibility(View.VISIBLE);
        summaryView.setText(getHeaderTitle());
    }

    protected final boolean isFooterVisible() {
        return false;
    }

    @Override
    protected final boolean isVideoShare() {
        return false;
    }

    // The source type the forward request sends for a group share.
    @Override
    protected final int getShareSourceType() {
        // Matches the literal 154 passed in handler's ServiceProvider.share call.
        return 154;
    }
}
