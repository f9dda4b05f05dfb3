/*
 * Feed event for a status post, which may repost another user's status. It builds the displayed
 * text, wires the item's click actions, and sends forwards and replies through ServiceProvider.
 * One rule recurs for the text: when root content and extra content are both empty, the item's own
 * title is used, otherwise the root content. Most listeners are built on the first call of their
 * getter and cached in fields, so later binds reuse one instance. onContentReady fills the
 * inherited mActionMap with label-to-listener entries.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.loginB.bindphone.BindPhoneUtils;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedTemplate;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedViewBinder;
import com.meltavex.mini.android.newsfeed.xiang.XiangModel;
import com.meltavex.mini.android.newsfeed.xiang.XiangPublishStatusModel;
import com.meltavex.mini.android.publisher.InputPublisherActivity;
import com.meltavex.mini.android.publisher.ShareModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;
import com.meltavex.mini.android.ui.StatusCommentFragment;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.RichTextParser;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;

/**
 * All overrides are final, so subclasses cannot change how this item behaves.
 */
public class NewsfeedUserStatusUpdate extends NewsfeedEvent {
    /**
     * Listeners built lazily by their getters and then reused. A null field means the listener is
     * not built yet, or its condition failed on the last call, in which case the condition is
     * checked again on the next call.
     */
    private View.OnClickListener commentClickListener;
    private View.OnClickListener forwardClickListener;
    private View.OnClickListener titleClickListener;
    private View.OnClickListener deleteClickListener;
    private View.OnClickListener userClickListener;
    private View.OnClickListener collectClickListener;


    public NewsfeedUserStatusUpdate(NewsfeedItem rootItem,
                                    MiniPublishFragment fragment) {
        super(rootItem, fragment);
    }

    /**
     * Deletion is offered only when this returns false, both in onContentReady and in
     * getHeaderListener. It returns false at once when the item has rich text disabled. Otherwise
     * it tests the same text that buildContent renders. Example: root content "" with extra
     * content "x" still tests the empty root content, not the title.
     */
    private boolean hasRichTitle() {
        if (!mItem.isRichTextEnabled()) {
            return false;
        }

        String richTitle;
        if (TextUtils.isEmpty(mItem.getRootContent()) && TextUtils.isEmpty(mItem.getExtraContent())) {
            richTitle = mItem.getTitle();
        } else {
            richTitle = mItem.getRootContent();
        }

        return RichTextParser.getInstance().isRichText(richTitle);
    }

    @Override
    public final void handleMessage(Message msg) {
        // An arg1 of 1 marks a retry, and msg.obj must hold a String that is sent as the forward's
        // content.
        boolean isRetry = msg.arg1 == 1;
        String responseContent = (String) msg.obj;
        // The forwarded snapshot is the XiangModel as JSON text. It is built anew on each call,
        // stamped with the current time.
        ServiceProvider.forwardStatus(getXiangModel().toJson().toString(),
                responseContent, mItem.getSourceId(), mItem.getOwnerId(), isRetry, false,
                null, false, mResponseListener, buildShareParams(this, 0));
    }

    @Override
    public final void handleResponse(Message msg, INetResponse iNetResponse,
                               long publishTime) {
        // The reply is addressed by source id and owner id. msg.obj must be a String and is used
        // both as the reply text and to build the comment parameters.
        ServiceProvider.replyStatus(mItem.getSourceId(), mItem.getOwnerId(),
                publishTime, (String) msg.obj, iNetResponse, false, Methods
                        .buildNetworkStatus(VarComponent.getActivity(),
                                0, true, 0),
                buildCommentParams(this, (String) msg.obj));
    }


    @Override
    public final void fillShareModel(ShareModel shareModel) {
        super.fillShareModel(shareModel);

        String rootTitle = mItem.getRootUserName();
        long rootID = mItem.getRootUserId();
        // A repost is recognised only when the root user name is non-null and the root user id is
        // nonzero. Example: name "A" with id 0 still counts as an original post, so the summary
        // becomes the item's own title.
        if (rootTitle == null || rootID == 0) {
            shareModel.summary = mItem.getTitle();
        } else {
            shareModel.summary = mItem.getRootContent();
        }
    }

    @Override
    public final String getExtraText() {
        // Extra content wins over extra name. Name "n" with content "c" gives "c", only "n" gives
        // "n", and neither gives an empty string, never null.
        String extra = "";
        if (!TextUtils.isEmpty(mItem.getExtraName())) {
            extra = mItem.getExtraName();
        }
        if (!TextUtils.isEmpty(mItem.getExtraContent())) {
            extra = mItem.getExtraContent();
        }
        return extra;
    }

    @Override
    protected final void onContentReady() {
        // Evaluated once here and reused by the delete check below.
        boolean hasRichTitle = hasRichTitle();

        // RETRY_LABEL maps to the cached forward listener from getTopListener, and UNFOLLOW_LABEL
        // maps to a new publish listener.
        mActionMap.put(RETRY_LABEL, getTopListener());
        mActionMap.put(UNFOLLOW_LABEL, createPublishListener(this));

        if (canReport()) {
            mActionMap.put(HIDE_LABEL,
                    createProfileListener(mItem.getOwnerId(), mItem.getOwnerName()));
        }

        if (canForward(mItem)) {
            // Tab type is 10 when isSupportedType() holds, else 8. getBottomListener makes the
            // same choice, so both paths open the same detail tab.
            int detailTabType = isSupportedType() ? 10 : 8;
            mActionMap.put(SHARE_LABEL, createClickListener(detailTabType,
                    Long.valueOf(mItem.getSourceId()), mItem.getTitle(), null, null, null,
                    Long.valueOf(mItem.getOwnerId()), mItem.getOwnerName(), null));
        }

        // Delete is added only when the item is marked deletable, deletion is enabled and the text
        // is not rich. getHeaderListener applies the same three checks.
        if (mItem.deletable && mItem.isDeleteEnabled()
                && !hasRichTitle) {

            mActionMap.put(ACTION_DELETE, createItemActionListener(mItem));
        }
    }

    @Override
    public final View.OnClickListener getFooterListener() {
        return new View.OnClickListener() {
            public void onClick(View v) {
                // While the item is expanded, a footer click does nothing. Otherwise the comment
                // screen opens on the gift tab. The last argument is true only when the clicked
                // view is the comment count text.
                if (mIsExpanded) {
                    return;
                }

                StatusCommentFragment.startWithFeedItem(
                        VarComponent.getActivity(), mItem, getTimeString().toString(), BaseCommentFragment.TAB_GIFT, v.getId() == R.id.comment_count_text);
            }
        };
    }

    @Override
    public final View.OnClickListener getMoreListener() {
        return new View.OnClickListener() {
            public void onClick(View v) {
                // Logs the jump to detail, then opens the root user's status by root user name,
                // root user id and root source id on the comment tab.
                StatisticsManager.logFeedToDetail("7");
                StatusCommentFragment.startFromUser(VarComponent.getBaseActivity(),
                        mItem.getRootUserName(),
                        mItem.getRootUserId(),
                        mItem.getRootSourceId(),
                        BaseCommentFragment.TAB_COMMENT);
            }
        };
    }

    @Override
    public final View.OnClickListener getHeaderListener() {
        // If any condition fails, null is returned and the field stays empty, so the checks run
        // again on the next call.
        if (deleteClickListener == null && mItem.deletable
                && mItem.isDeleteEnabled() && !hasRichTitle()) {
            deleteClickListener = createItemActionListener(mItem);
        }

        return deleteClickListener;
    }

    @Override
    public final View.OnClickListener getPhotoListener() {
        // Opens the actor's profile, not the owner's, and is built only while canReport() holds.
        // Otherwise this returns null.
        if (userClickListener == null && canReport()) {
            userClickListener = createProfileListener(mItem.getActorId(),
                    mItem.getActorName());
        }

        return userClickListener;
    }

    @Override
    public final View.OnClickListener getAvatarListener() {
        if (collectClickListener == null) {
            // Built once for every item, and it only shows a fixed toast. Nothing is saved.
            collectClickListener = new View.OnClickListener() {
                public void onClick(View v) {
                    Methods.showToast("状态目前不支持收藏", false);
                }
            };
        }

        return collectClickListener;
    }

    @Override
    public final NewsfeedTemplate createTemplate() {
        // A root source id of 0 selects the plain status template. Any other value selects the
        // share template.
        if (mItem.getRootSourceId() == 0) {
            return NewsfeedTemplate.STATUS;
        }

        return NewsfeedTemplate.SHARE_STATUS;
    }

    @Override
    public final View.OnClickListener getBottomListener() {
        // Same listener as the SHARE_LABEL entry in onContentReady, but cached here. canForward is
        // checked again on each call until the listener is built.
        if (titleClickListener == null && canForward(mItem)) {
            int detailTabType = isSupportedType() ? 10 : 8;
            titleClickListener = createClickListener(detailTabType,
                    Long.valueOf(mItem.getSourceId()), mItem.getTitle(), null, null, null,
                    Long.valueOf(mItem.getOwnerId()), mItem.getOwnerName(), null);
        }

        return titleClickListener;
    }

    @Override
    public final SpannableStringBuilder buildContent() {
        SpannableStringBuilder title;
        // Same text choice as hasRichTitle. The item is passed along so the parser can build its
        // spans from it.
        if (TextUtils.isEmpty(mItem.getRootContent())
                && TextUtils.isEmpty(mItem.getExtraContent())) {
            title = RichTextParser.getInstance().parseFeedText(
                    VarComponent.getBaseActivity(),
                    mItem.getTitle(), mItem);

        } else {
            title = RichTextParser.getInstance().parseFeedText(
                    VarComponent.getBaseActivity(),
                    mItem.getRootContent(), mItem);

        }
        return title;

    }

    @Override
    public final View.OnClickListener getTopListener() {
        // Caches a toggle listener, so the forward action and RETRY_LABEL share one instance.
        if (forwardClickListener == null) {
            forwardClickListener = getToggleListener(false);
        }

        return forwardClickListener;
    }

    @Override
    public final View.OnClickListener getTopicListener() {
        if (commentClickListener == null) {
            commentClickListener = createPublishListener(this);
        }

        return commentClickListener;
    }

    @Override
    protected final void bindViewBinder(NewsfeedViewBinder newsfeedViewBinder) {
        // The click type is set to 2 before the refresh listener runs, so that value is already
        // stored when it runs. hiddenText gets a fresh toggle listener, not the cached one.
        newsfeedViewBinder.commentCountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItem.setClickType(2);
                getRefreshListener().onClick(v);
            }
        });
        newsfeedViewBinder.hiddenText.setOnClickListener(getToggleListener(false));
    }

    @Override
    public final View.OnClickListener getToggleListener(boolean isFamillyViewVisibale) {
        return new View.OnClickListener() {
            public void onClick(View v) {
                // Stops when checkBindPhone returns true. After that, only items whose privacy
                // equals 99 can be forwarded; all others get a toast and stop.
                if (BindPhoneUtils.checkBindPhone(VarComponent.getActivity())) {
                    return;
                }

                if (mItem.getPrivacy() != 99) {
                    Methods.showToast(2131757035, false);
                    return;
                }

                String extraText = RichTextParser.getInstance()
                        .parseHtmlLinks(
                                VarComponent.getBaseActivity().getApplicationContext(),
                                getShareContent())
                        .toString();
                // Here only a root user id of 0 selects the title, and the root user name is not
                // checked.
                String orignText = (mItem.getRootUserId() == 0 ? mItem.getTitle()
                        : mItem.getRootContent());
                // fromType is 1 when isSupportedType() holds, else 2, following the same test as
                // the tab type.
                int fromType = isSupportedType() ? 1 : 2;
                InputPublisherActivity.showForwardPublisher(
                        VarComponent.getActivity(), mItem.getSourceId(), mItem.getOwnerId(),
                        mItem.getOwnerName(), extraText, fromType, getXiangModel().toJson()
                                .toString(), mResponseHandler, orignText);
            }

        };
    }

    @Override
    protected final boolean checkEvent(NewsfeedEvent realEvent) {
        // When the types differ, the result depends only on whether both types fall in the same
        // group.
        if (getType() != realEvent.getType()) {
            new StringBuilder()
                    .append(getClass().getSimpleName())
                    .append(" type match fail:real type = ")
                    .append(getType())
                    .append(",fake type = ")
                    .append(realEvent.getType());

            return isSameTypeGroup(getType(), realEvent.getType());
        }
        // Contents are compared only for reposts or when the titles match. Example: an original
        // post with differing titles returns false, while a repost with differing titles still
        // goes on to compare status content.
        if (!TextUtils.isEmpty(mItem.getRootUserName())
                || isSameContent(getItem().getTitle(), realEvent.getItem()
                .getTitle())) {

            if (!isSameContent(mItem.getStatusContent(), realEvent.getItem()
                    .getStatusContent())) {
                return false;
            }

            // For reposts, the root user ids must also be equal.
            if (!TextUtils.isEmpty(mItem.getRootUserName())) {
                if (mItem.getRootUserId() != realEvent.getItem().getRootUserId()) {
                    new StringBuilder()
                            .append(getClass().getSimpleName())
                            .append(" FromId match fail:real FromId() = ")
                            .append(mItem.getRootUserId())
                            .append(",fake FromId() = ")
                            .append(realEvent.getItem().getRootUserId());

                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final MessageHistory convertHistory(MessageHistory history) {
        // Non-empty root content becomes the history content and sets forwardFlag "1". Otherwise
        // forwardFlag is "0" and the incoming content is kept.
        if (mItem.getRootContent() != null
                && mItem.getRootContent().length() > 0) {
            history.feedTalk.content = mItem
                    .getRootContent();
            history.feedTalk.forwardFlag = "1";
        } else {
            history.feedTalk.forwardFlag = "0";
        }
        // With extra text present, the content is wrapped. Empty content becomes the
        // just_updated_status string; otherwise it is formatted into updated_status.
        if (!TextUtils.isEmpty(getExtraText())) {
            if (TextUtils.isEmpty(history.feedTalk.content)) {
                history.feedTalk.content = VarComponent.getAppContext()
                        .getString(R.string.just_updated_status);
            } else {
                history.feedTalk.content = VarComponent.getAppContext()
                        .getString(R.string.updated_status,
                                history.feedTalk.content);
            }
        }
        return history;
    }

    @Override
    public final XiangModel getXiangModel() {
        String title = mItem.getRootUserName();
        long rootID = mItem.getRootUserId();
        String titleString;
        // Same repost test as fillShareModel. Without a root name, or with root id 0, the model
        // describes the owner and title; otherwise it describes the root user and root content.
        if (title == null || rootID == 0) {
            title = mItem.getOwnerName();
            rootID = mItem.getOwnerId();
            titleString = mItem.getTitle();
        } else {
            titleString = mItem.getRootContent();

        }
        return new XiangPublishStatusModel(System.currentTimeMillis(),
                title, rootID, null, titleString, getExtraText());
    }
}
