/*
 * Binds a shared name-card feed entry and handles re-sharing that card. bindContent loads the
 * avatar, fills name, description and gender linked to the card user's profile, then sets a tap
 * handler on the share area. That tap stores the card's title, avatar URL and user id in fields
 * and opens the share publisher with shareHandler as callback. shareHandler reads those fields,
 * queues the share request and, for positive results, opens the share entry screen.
 * responseListener turns the server reply into a feed refresh and a toast. A card must be tapped
 * before the handler gets a message, or the fields hold null and 0.
 */
package com.meltavex.mini.android.newsfeed.binder;

import com.meltavex.mini.android.queue.QueueCommend$OnResponseListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedOnTouchListener;
import com.meltavex.mini.android.photo.model.PhotoInfoModel;
import com.meltavex.mini.android.profile.oct.ProfileFragment2016;
import com.meltavex.mini.android.publisher.InputPublisherActivity;
import com.meltavex.mini.android.publisher.InputPublisherFragment;
import com.meltavex.mini.android.publisher.ShareModel;
import com.meltavex.mini.android.queue.BaseRequest;
import com.meltavex.mini.android.queue.BaseRequestModel;
import com.meltavex.mini.android.queue.QueueCommend;
import com.meltavex.mini.android.queue.ShareRequestModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.IconImageView;
import com.meltavex.mini.android.wxapi.WXEntryActivity;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.Arrays;

public class ShareNameCardViewBinder extends NewsfeedViewBinder {

    private IconImageView avatarView;
    private RelativeLayout cardLayout;
    private TextView titleView;
    private TextView descriptionView;
    private ImageView genderView;

    private RelativeLayout clickArea;

    /**
     * title, imageUrl, ownerId and sourceId are written by the card tap and read later by
     * shareHandler and sendShareRequest. With several cards bound they hold the values of the card
     * tapped last, and before any tap they are null and 0.
     */
    String title = null;
    String imageUrl = null;
    long ownerId;
    long sourceId;
    private int count;

    public ShareNameCardViewBinder(int templateId, BaseFragment fragment) {
        super(R.layout.namecard_share_template, fragment);
    }

    /**
     * Does nothing when the layout has no share area. Each bind replaces the listener, so a tap
     * always uses the event bound most recently to this view.
     */
    private void bindCardClick(final NewsfeedEvent data) {
        if (clickArea == null) {
            return;
        }
        // sourceId is taken when the card is tapped and sendShareRequest reads it. It holds the
        // card user of the card tapped most recently.
        clickArea.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                OpLog.forKey("Zn").forAction("Ba").commit();
                Bundle shareBundle = new Bundle();
                imageUrl = data.getItem().getCardAvatarUrl();
                ownerId = data.getItem().getCardUserId();
                sourceId = data.getItem().getCardUserId();
                // These keys describe the card to the publisher. The same "title", "img_url",
                // "onwerid" and "type" keys appear again in the bundle shareHandler builds
                // afterwards.
                shareBundle.putInt("call_type", 1);
                shareBundle.putString("img_url", data.getItem().getCardAvatarUrl());
                shareBundle.putLong("onwerid", data.getItem().getCardUserId());
                shareBundle.putString("title", data.getItem().getCardUserName());
                shareBundle.putString("type", "card");
                shareBundle.putString("description",
                        getCardDescription(data));

                ShareModel shareModel = new ShareModel();
                String[] imagePaths = new String[] { data.getItem().getCardAvatarUrl() };
                shareModel.imagePaths = new ArrayList<String>(Arrays
                        .asList(imagePaths));

                // 名字与workplace拼接为分享摘要
                title = new StringBuilder(data.getItem().getCardUserName()).toString();
                // For name N and workplace W the title becomes "N  W" with two spaces; an empty or
                // null workplace leaves the name alone. The field keeps this value for
                // shareHandler's bundle.
                if (!TextUtils.isEmpty(data.getItem().getCardWorkplace())) {
                    title += "  " + data.getItem().getCardWorkplace();
                }
                shareModel.summary = title;
                shareModel.hasVideo = false;

                // A single empty PhotoInfoModel is sent as the photo list, alongside the one
                // avatar path held in shareModel.
                ArrayList<PhotoInfoModel> modelList = new ArrayList<PhotoInfoModel>();
                modelList.add(new PhotoInfoModel());
                shareBundle.putParcelableArrayList("photo_info_list", modelList);
                shareBundle.putString("tag", InputPublisherActivity.tagPhoto);
                // shareHandler is passed here, so the publisher's result returns through
                // handleMessage with the URL in obj and the page id in arg2.
                InputPublisherActivity.showSharePublisherWithBundle(mRoot,
                        shareBundle, null, shareHandler, data.getId(), 0,
                        701, shareModel, false,
                        false);
            }
        });
    }

    /**
     * Picks the first non-empty value among intro, school and workplace, then a place built from
     * province and city, else "". Example: with intro, school and workplace empty, province "P"
     * and city "C" give "PC". Province "" and city "C" give "C", since an empty province is not
     * null and joins as nothing.
     */
    public static String getCardDescription(NewsfeedEvent data) {
        if (!TextUtils.isEmpty(data.getItem().getCardIntro())) {
            return data.getItem().getCardIntro();
        }
        if (!TextUtils.isEmpty(data.getItem().getCardSchool())) {
            return data.getItem().getCardSchool();
        }
        if (!TextUtils.isEmpty(data.getItem().getCardWorkplace())) {
            return data.getItem().getCardWorkplace();
        }
        if (!TextUtils.isEmpty(data.getItem().getCardProvince())
                || !TextUtils.isEmpty(data.getItem().getCardCity())) {
            // A null province gives the city alone and a null city gives the province alone.
            // Otherwise province and city are joined with no separator.
            if (data.getItem().getCardProvince() == null) {
                return data.getItem().getCardCity();
            }
            if (data.getItem().getCardCity() == null) {
                return data.getItem().getCardProvince();
            }
            return data.getItem().getCardProvince() + data.getItem().getCardCity();
        }
        return "";
    }

    /**
     * Builds a new listener on each call. Both the avatar and the card text open the card user's
     * profile, not the actor's.
     */
    private View.OnClickListener createProfileListener(final NewsfeedEvent data) {
        final NewsfeedItem item = data.getItem();
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpLog.forKey("Zn").forAction("Da").commit();
                ProfileFragment2016.startProfileWithName(VarComponent.getTopActivity(),
                        item.getCardUserName(), item.getCardUserId());
            }
        };
    }

    /**
     * The request is queued under sourceId, the card user id stored by the last tap, with the
     * publisher's URL and page id. The reply goes to listener; response is null on the handler's
     * path.
     */
    private void sendShareRequest(final INetResponse response,
            final String url, int pageId, QueueCommend$OnResponseListener listener) {
        new StringBuilder("shareHandlerResponse pageId = ").append(pageId);
        ServiceProvider.queueCommunicationWithTag(
                null, 0, sourceId, 157, 0, url, null, 0, 0, response, false,
                Methods.buildNetworkStatus(VarComponent.getTopActivity(), 0, true, 0), pageId, listener, null);
    }

    /**
     * Built on the main looper, so handleMessage runs on the UI thread whichever thread sends the
     * message.
     */
    protected Handler shareHandler = new Handler(RenrenApplication
            .getContext().getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            // Every what from 0 to 8 except 3 queues the share request to the URL in obj with page
            // id arg2; 3 skips the request. Both paths call markSentFlagOther before and
            // markFinishMySelf after. Values outside 0 to 8 match no case.
            switch (msg.what) {
                case 0:
                case 1:
                case 2:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                    InputPublisherFragment.markSentFlagOther();
                    String url = (String) msg.obj;
                    int pageId = msg.arg2;
                    new StringBuilder("shareHandler pageId = ")
                            .append(pageId);
                    sendShareRequest(null, url, pageId, responseListener);
                    InputPublisherFragment.markFinishMySelf();
                    break;
                case 3:
                    InputPublisherFragment.markSentFlagOther();
                    ShareNameCardViewBinder.resetShareState();
                    InputPublisherFragment.markFinishMySelf();
                    break;
            }

            // Every positive what, including 3, opens the share entry screen with the stored card
            // fields. Only 1, 2 and 4 to 8 add a share_type, and 4 to 8 also add share_to.
            // Example: what 5 gives share_type 8 and share_to "qq"; what 0 opens nothing here.
            if (msg.what > 0) {
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("img_url", imageUrl);
                bundle.putLong("onwerid", ownerId);
                bundle.putLong("source_id", ownerId);
                bundle.putString("type", "card");
                if (msg.what == 1) {
                    bundle.putInt("share_type", 6);
                } else if (msg.what == 2) {
                    bundle.putInt("share_type", 7);
                } else if (msg.what == 4) {
                     bundle.putInt("share_type", 8);
                     bundle.putString("share_to", "wx_wb");
                } else if (msg.what == 5) {
                    bundle.putInt("share_type", 8);
                    bundle.putString("share_to", "qq");
                } else if (msg.what == 6) {
                    bundle.putInt("share_type", 8);
                    bundle.putString("share_to", "wx_qq");
                } else if (msg.what == 7) {
                    bundle.putInt("share_type", 8);
                    bundle.putString("share_to", "qq_wb");
                } else if (msg.what == 8) {
                    bundle.putInt("share_type", 8);
                    bundle.putString("share_to", "wx_wb_qq");
                }
                WXEntryActivity.show(VarComponent.getFallbackActivity(), bundle);
            }
        }
    };

    public static void resetShareState() {
    }

    protected QueueCommend$OnResponseListener responseListener = new QueueCommend$OnResponseListener() {
        @Override
        public final void onResponse(BaseRequest basereq, JsonValue response,
                BaseRequestModel<?> args) {
            // Replies that are not JSON objects are ignored. On success, a ShareRequestModel of
            // type 1 ends silently; any other success broadcasts the feed refresh action and shows
            // the success toast. On failure, a general error gets the network error toast and any
            // other error gets the failure toast.
            if (response instanceof JsonObject) {
                final JsonObject json = (JsonObject) response;
                if (Methods.noError(basereq, json)) {
                    if (args instanceof ShareRequestModel) {
                        if (((ShareRequestModel) args).getType() == 1) {
                            return;
                        }
                    }
                    VarComponent.getTopActivity().sendBroadcast(
                            new Intent("com.meltavex.mini.android.REFRESH_FEED_ACTION"));
                    Methods.showToast("示例社区分享成功", false);
                } else {
                    if (Methods.isGeneralError(json)) {
                        Methods.showToastByNetworkError();
                    } else {
                        Methods.showToast("示例社区分享失败", false);
                    }
                }
            }
        }
    };

    /**
     * Loads the avatar at a square size taken from the dimension resource, with the default head
     * as both placeholder and failure image. An empty URL shows the default head directly. The
     * listener is set in both cases.
     */
    private void loadAvatar(String avatarUrl, View.OnClickListener listener, int iconSize ) {
        if (avatarView == null) {
            return;
        }
        if (!TextUtils.isEmpty(avatarUrl)) {
            avatarView.setVisibility(View.VISIBLE);
            int size = RenrenApplication.getContext().getResources().getDimensionPixelSize(R.dimen.profile_image_size_run_exercise);
            final LoadOptions options = new LoadOptions();
            options.setSize(size, size);
            options.imageOnFail = R.drawable.user_default_head;
            options.stubImage = R.drawable.user_default_head;
            avatarView.loadImage(avatarUrl, options, null);
        }else {
            avatarView.setImageResource(R.drawable.user_default_head);
        }
        avatarView.setOnClickListener(listener);
    }
    
    /**
     * Returns without binding if any of the four views is missing. An empty title uses INVISIBLE
     * so the title keeps its space, while an empty description or gender uses GONE. A gender
     * exactly equal to "男生" picks the male icon; any other non-empty value picks the female icon.
     * All the text views and the card layout share the one listener.
     */
    private void bindCardInfo(String title, String dec, String gender, View.OnClickListener listener) {
        if(titleView == null || descriptionView == null || genderView == null) 
            return;
        if (cardLayout == null) {
			return;
		}
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            SpannableStringBuilder b = new SpannableStringBuilder(title);
            titleView.setText(b);
            titleView.setOnClickListener(listener);
        } else {
            titleView.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(dec)) {
            descriptionView
                    .setOnTouchListener(new NewsfeedOnTouchListener());
            descriptionView.setOnClickListener(listener);
            descriptionView.setOnLongClickListener(createLongClickListener(dec));
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(dec);
        } else {
            descriptionView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(gender)) {
            if (gender.equals("男生")) {
                genderView.setImageResource(R.drawable.namecard_male);
            } else {
                genderView.setImageResource(R.drawable.namecard_female);
            }
            genderView.setVisibility(View.VISIBLE);
        } else {
            genderView.setVisibility(View.GONE);
        }
        cardLayout.setOnClickListener(listener);
    }
    
    /**
     * A lookup returns null when the inflated layout lacks that id, and the bind methods check for
     * null before using each view. The avatar view is also handed to the parent through
     * addRecycledView.
     */
    @Override
    protected final void initChildViews(View v) {
        avatarView = (IconImageView) v.findViewById(R.id.icon);
        cardLayout = (RelativeLayout) v.findViewById(R.id.name_and_workplace);
        titleView = (TextView) v.findViewById(R.id.name);
        descriptionView = (TextView) v.findViewById(R.id.workplace);
        genderView = (ImageView) v.findViewById(R.id.gender);
        clickArea = (RelativeLayout) v.findViewById(R.id.ln_share_content);
        super.addRecycledView(avatarView);
    }
    
    @Override
    protected final void bindContent(NewsfeedEvent data) {
        // Two separate profile listeners are created, one for the avatar and one for the card
        // text. The card tap handler is set last and replaces any earlier one on the share area.
        loadAvatar(data.getItem().getCardAvatarUrl(), createProfileListener(data), RenrenApplication.getContext().getResources().getDimensionPixelSize(R.dimen.profile_image_size_run_exercise));
        bindCardInfo(data.getItem().getCardUserName(), getCardDescription(data), data.getItem().getCardGender(), createProfileListener(data));
        bindCardClick(data);
    }
}
