package com.meltavex.mini.android.shareContent;

import android.app.Activity;
import android.os.Bundle;

import com.meltavex.mini.android.comment.ShareCommentFragment;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedEventWrapper;
import com.meltavex.mini.android.newsfeed.NewsfeedTemplate;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedViewBinder;
import com.meltavex.mini.android.newsfeed.binder.ShareNameCardViewBinder;
import com.meltavex.mini.android.newsfeed.xiang.XiangModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * Comment page for a shared name card (feed type 157), opened from a notification. It loads the
 * share, fills the card owner into the feed item and binds it into the name card view.
 */
public class ShareNameCardCommentFragment extends ShareCommentFragment {
    private static final int NAME_CARD_TYPE = 157;

    private ShareNameCardViewBinder nameCardBinder;

    /** Opens the page for the card shared by ownerId; the card itself comes with the first page. */
    public static void show(Activity activity, long ownerId, long sourceId, String ownerName) {
        Bundle bundle = new Bundle();
        bundle.putLong("ownerId", ownerId);
        bundle.putLong("sourceId", sourceId);
        bundle.putString("ownerName", ownerName);
        TerminalIAcitvity.startFragment(activity, ShareNameCardCommentFragment.class, bundle);
    }

    private ShareNameCardViewBinder getNameCardBinder() {
        if (nameCardBinder == null) {
            nameCardBinder = (ShareNameCardViewBinder) NewsfeedTemplate.SHARE_NAMECARD.createViewBinder(this);
        }
        return nameCardBinder;
    }

    /** Reads the share's card owner into the feed item and binds it; errors leave the view as it is. */
    final void onShareLoaded(INetRequest request, JsonObject json) {
        if (!Methods.noError(request, json)) {
            return;
        }
        feedItem.setCardUserName(json.getString("source_owner_name"));
        feedItem.setCardUserId(json.getNum("source_owner_id"));
        JsonObject personCard = json.getJsonObject("person_card");
        if (personCard != null && personCard.getString("thumb_url") != null) {
            feedItem.setCardHeadUrl(personCard.getString("thumb_url"));
        }
        feedItem.setShareUrl(json.getString("url"));
        setExtraHint(json.getString("forward_comment"));
        bindForwardComment();
        bindShareSource();
        if (nameCardBinder != null) {
            nameCardBinder.bind(getNewsfeedEvent());
        }
    }

    @Override
    public final INetRequest requestFirstPage(boolean toRefresh) {
        return ServiceProvider.getShare(getSourceId(), getUid(), getShareType(), 1, -1, -1, -1,
                new INetResponse() {
                    @Override
                    public void response(final INetRequest request, final JsonValue value) {
                        if (value instanceof JsonObject) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    onShareLoaded(request, (JsonObject) value);
                                }
                            });
                        }
                    }
                }, true, true);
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
    protected final void readArguments(Bundle bundle) {
        if (bundle != null) {
            readFromBundle(bundle);
            mUserId = bundle.getLong("ownerId", mUserId);
            mUserName = bundle.getString("ownerName", mUserName);
            mSourceId = bundle.getLong("sourceId", mSourceId);
            setFeedType(NAME_CARD_TYPE);
        }
    }

    @Override
    protected final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putLong("ownerId", getUid());
        bundle.putLong("sourceId", getSourceId());
        bundle.putString("ownerName", mUserName);
    }

    @Override
    public final NewsfeedEvent getNewsfeedEvent() {
        if (newsfeedEvent == null) {
            feedItem.setFeedId(feedId);
            feedItem.setType(NAME_CARD_TYPE);
            feedItem.setActorId(getUid());
            feedItem.setActorName(mUserName);
            feedItem.setSourceId(getSourceId());
            feedItem.setShareReason(getExtraHint());
            feedItem.setLikeData(getLikeDataImpl());
            newsfeedEvent = NewsfeedEventWrapper.createEvent(feedItem, this);
        }
        return newsfeedEvent;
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
        return args;
    }

    @Override
    public final XiangModel getXiangModel() {
        return null;
    }

    @Override
    protected final NewsfeedViewBinder getBinder() {
        return getNameCardBinder();
    }
}
