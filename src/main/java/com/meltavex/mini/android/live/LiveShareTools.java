/*
 * Turns a live room's info into a newsfeed-style item and drives a share popup for it. The
 * constructor builds the item first. init then wraps it in a NewsfeedEvent whose callbacks supply
 * the share-to-feed, forward-to-talk and content click actions, and places that event in a
 * NewsfeedMorePW in share-code mode. Text typed in the publisher comes back through a Handler and
 * is sent as a queued request whose listener toasts the outcome. Forwarding to chat returns
 * through a broadcast that the receiver turns into a FeedShareDialog, so the receiver must be
 * registered before that path is used. Subclasses decide what happens when feed sharing is turned
 * off.
 */
package com.meltavex.mini.android.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.chat.FeedShareDialog;
import com.meltavex.mini.android.chat.utils.feed2talk.Feed2TalkCommand;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedMorePW;
import com.meltavex.mini.android.newsfeed.NewsfeedTemplate;
import com.meltavex.mini.android.publisher.InputPublisherActivity;
import com.meltavex.mini.android.publisher.InputPublisherFragment;
import com.meltavex.mini.android.publisher.ShareModel;
import com.meltavex.mini.android.queue.BaseRequest;
import com.meltavex.mini.android.queue.BaseRequestModel;
import com.meltavex.mini.android.queue.QueueCommend$OnResponseListener;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.db.module.Session;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.AppMsg;

import java.util.ArrayList;

/**
 * Share tools for live room
 */
abstract class LiveShareTools {
    /**
     * Source of every value in the feed item, the queued share request and the share model; each
     * action reads it when it runs.
     */
    LiveRoomInfo roomInfo;
    BaseActivity activity;
    /**
     * Set by the constructor from a BaseLiveRoomFragment; getContentListener casts it back to that
     * type to read isVodMode.
     */
    BaseFragment fragment;
    NewsfeedItem feedItem;

    /**
     * Passed to the publisher in createShareClickListener so the submitted text comes back here;
     * it is created in init.
     */
    Handler handler;
    QueueCommend$OnResponseListener responseListener;

    private NewsfeedMorePW popupWindow;
    private View view;
    private BroadcastReceiver receiver;

    /**
     * @param fragment can not be null
     * @param info room being shared
     * @param dismissTarget parent view the share popup is shown at
     */
    LiveShareTools(BaseLiveRoomFragment fragment, LiveRoomInfo info, View dismissTarget) {
        this.fragment = fragment;
        this.activity = fragment.getBaseActivity();
        this.roomInfo = info;
        view = dismissTarget;

        // feedItem must exist before init runs, because init hands it to the NewsfeedEvent and the
        // event's callbacks read it.
        feedItem = createFeedItem();
        init();
    }

    private void init() {
        responseListener = new QueueCommend$OnResponseListener() {

            @Override
            public final void onResponse(BaseRequest request, JsonValue response, BaseRequestModel<?> requestModel) {
                // Only JsonObject responses are inspected; any other response, null included,
                // produces no toast and no broadcast.
                if (response instanceof JsonObject) {
                    JsonObject result = (JsonObject) response;
                    if (Methods.noError(request, result)) {
                        // On success a broadcast asks listeners to refresh the feed and a success
                        // toast follows; general errors get the network-error toast and any other
                        // error gets a failure toast.
                        VarComponent.getTopActivity().sendBroadcast(
                                new Intent("com.meltavex.mini.android.REFRESH_FEED_ACTION"));
                        Methods.showToast("人人网分享成功", false);
                    } else {
                        if (Methods.isGeneralError(result)) {
                            Methods.showToastByNetworkError();
                        } else {
                            Methods.showToast("人人网分享失败", false);
                        }
                    }

                }
            }
        };

        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Casts msg.obj to String, so a message carrying anything else fails here with
                // ClassCastException. The text becomes the request content together with the room
                // id, host id and cover image, tagged by createShareJson, and the publisher is
                // then told to finish.
                String content = (String) msg.obj;

                ServiceProvider.queueCommunicationWithTag(null, roomInfo.id, roomInfo.playerId, 158,
                        0, content, roomInfo.coverImgUrl, 0L, 0L, null, false,
                        Methods.buildNetworkStatus(VarComponent.getTopActivity(), 0, false, 0), 0,
                        responseListener, createShareJson());
                InputPublisherFragment.markFinishMySelf();
            }
        };
        NewsfeedEvent newsfeedEvent = new NewsfeedEvent(feedItem, null) {

            @Override
            public final void handleResponse(Message message, INetResponse iNetResponse, long number) {
            }

            @Override
            public final NewsfeedTemplate createTemplate() {
                return null;
            }

            @Override
            public final View.OnClickListener getContentListener() {
                // Picks one of two type codes depending on whether the fragment is in VOD mode,
                // and builds the content click from the item's source id, title and actor.
                return createClickListener(
                        ((BaseLiveRoomFragment) LiveShareTools.this.fragment).isVodMode ? 11 : 12,
                        mItem.getSourceId(), this.mItem.getTitle(), null,
                        this.mItem.getTitle(), null,
                        this.mItem.getActorId(), this.mItem.getActorName(),
                        null);
            }

            @Override
            public final SpannableStringBuilder buildContent() {
                return LiveShareTools.this.feedItem.getContentSpan();
            }

            @Override
            public final View.OnClickListener getTopListener() {
                return createShareClickListener();
            }

            @Override
            public final View.OnClickListener getTopicListener() {
                return createTalkClickListener(this);
            }

            @Override
            public final MessageHistory convertHistory(MessageHistory msgHis) {
                // Rewrites the chat message into an app message titled with the host's name.
                // msgHis.feedTalk is dereferenced, so it must already be set, and that same object
                // becomes appMsg.feedToTalk.
                msgHis.type = MessageType.APPMSG;
                msgHis.appMsg = new AppMsg();
                msgHis.appMsg.appId = "0";
                msgHis.appMsg.version = "1.0";
                msgHis.appMsg.title = new XMPPNode("title");
                msgHis.appMsg.title.setValue(this.mItem.getActorName());
                msgHis.appMsg.action = new XMPPNode("action");
                msgHis.appMsg.action.setValue("1");
                msgHis.appMsg.type = new XMPPNode("type");
                msgHis.appMsg.type.setValue("10");
                msgHis.feedTalk.imageUrl = getFirstImageUrl();
                msgHis.feedTalk.sourceType = "0";
                msgHis.appMsg.feedToTalk = msgHis.feedTalk;

                return msgHis;
            }
        };
        // The popup spans the portrait screen width, and its height wraps its content.
        popupWindow = new NewsfeedMorePW(
                activity, newsfeedEvent, NewsfeedMorePW.MODE_SHARE_CODE,
                null, Variables.screenWidthForPortrait, ViewGroup.LayoutParams.WRAP_CONTENT);

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // target_type decides which payload extra is read: contacts reads a list, room
                // reads a Room, session reads a Session; any other or missing type returns without
                // showing a dialog.
                MessageHistory messageHistory = (MessageHistory) intent.getSerializableExtra("feed_message");
                FeedShareDialog feedShareDialog = new FeedShareDialog(activity);
                String type = intent.getStringExtra("target_type");

                if ("contacts".equals(type)) {
                    feedShareDialog.setContactsData(
                            messageHistory,
                            (ArrayList) intent.getSerializableExtra("contact"));
                } else if ("room".equals(type)) {
                    feedShareDialog.setRoomData(
                            messageHistory,
                            (Room) intent.getSerializableExtra("room"));
                } else if ("session".equals(type)) {
                    feedShareDialog.setSessionData(
                            messageHistory,
                            (Session) intent.getSerializableExtra("session"));
                    feedShareDialog.show();
                    return;
                } else {
                    return;
                }
                feedShareDialog.show();
            }
        };
    }

    /**
     * Called instead of opening the publisher when the share-to-feed setting is off; each subclass
     * decides how to tell the user.
     */
    abstract void onShareUnavailable();

    /**
     * Marks the queued request as a live-room comment share; a new object is built for each
     * request.
     */
    private static JsonObject createShareJson() {
        JsonObject shareJson = new JsonObject();
        shareJson.put("source", "comment-live");

        return shareJson;
    }

    private NewsfeedItem createFeedItem() {
        NewsfeedItem feedItem = new NewsfeedItem();
        // Example: with roomDesc "Night set" and title "Jazz", the content is "Night set" followed
        // by the resource string formatted with "Jazz". The room id fills both the source id and
        // the feed id, and the player id fills both the actor id and the owner id.
        feedItem.setType(117);
        String content = roomInfo.roomDesc + activity.getResources().getString(R.string.live_feed_share_live_desc,
                                                                        roomInfo.title);
        feedItem.setContentSpan(new SpannableStringBuilder(content));
        feedItem.setTitle(roomInfo.title);
        feedItem.setImageUrl(roomInfo.coverImgUrl);
        feedItem.setDescription(roomInfo.roomDesc);
        feedItem.setActorId(roomInfo.playerId);
        feedItem.setActorName(roomInfo.hostName);
        feedItem.setSourceId(roomInfo.id);
        feedItem.setOwnerId(roomInfo.playerId);
        feedItem.setFeedId(roomInfo.id);
        return feedItem;
    }

    private View.OnClickListener createShareClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareModel shareModel = new ShareModel();
                shareModel.summary = roomInfo.title;

                ArrayList<String> photos = new ArrayList<String>(1);
                photos.add(roomInfo.coverImgUrl);

                shareModel.imagePaths = photos;
                shareModel.imageCount = 1;
                shareModel.hasVideo = true;
                // The publisher receives the handler, so the text the user submits comes back to
                // handleMessage; when the setting is off nothing is opened and onShareUnavailable
                // runs.
                if (SettingManager.getInstance().isShareToFeedEnabled()) {
                    InputPublisherActivity.showSharePublisher(activity,
                            null, null, handler, roomInfo.id, roomInfo.playerId, 0, createShareModel());
                } else {
                    onShareUnavailable();
                }
            }
        };
    }

    /**
     * imageCount is kept equal to the size of the one-element photo list, which holds only the
     * cover image URL.
     */
    private ShareModel createShareModel() {
        ShareModel shareModel = new ShareModel();
        shareModel.summary = roomInfo.title;
        ArrayList<String> photos = new ArrayList<String>(1);
        photos.add(roomInfo.coverImgUrl);

        shareModel.imagePaths = photos;
        shareModel.imageCount = 1;
        shareModel.hasVideo = true;

        return shareModel;
    }

    private View.OnClickListener createTalkClickListener(final NewsfeedEvent newFeedEvent) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the whole event, so convertHistory above shapes the message that is
                // forwarded.
                Feed2TalkCommand.getInstance().forwardToTalk(newFeedEvent, fragment);
            }
        };
    }

    /**
     * Listens for the feed-to-talk broadcast that the receiver built in init handles; register
     * before the forward-to-talk action is offered.
     */
    final void registerShareReceiver() {
        Methods.registerAppReceiver(activity, receiver, new IntentFilter("com.meltavex.mini.android.FEED_TO_TALK_ACTION"));
    }

    final void unregisterShareReceiver() {
        // Android's unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // currently registered, so call this once for each successful registerShareReceiver.
        activity.unregisterReceiver(receiver);
    }

    final void show() {
        // Shows the popup at the bottom of the window that holds the view passed to the
        // constructor, with no offset.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

}
