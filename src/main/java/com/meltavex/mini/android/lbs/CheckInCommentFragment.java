/*
 * Shows one check-in with its comments on a terminal screen and lets the user reply.
 * buildArguments packs a model into a Bundle and a map for TerminalIAcitvity, readArguments reads
 * them back, and createContentView builds the header that refreshContent fills. loadComments
 * fetches a page; its response, run on the UI thread, updates the check-in fields from "pci",
 * sends message 1 to the handler to redraw the header, and rebuilds the list. Replies go through
 * buildPublisherMode, which loads a draft for the receiver and reply, then onPublisherSetup, which
 * sends the text and refreshes after a successful request. The fields content, poiName, pid, mTime
 * and pidMissing are shared by the argument, response and redraw paths.
 */
package com.meltavex.mini.android.lbs;
import com.meltavex.mini.android.ui.base.MenuEvent$RefreshCallback;
import com.meltavex.mini.android.ui.base.MenuEvent$ReturnTopCallback;
import com.meltavex.mini.android.ui.base.MenuEvent$ExitCallback;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.base.annotations.BackTop;
import com.meltavex.mini.android.base.annotations.FlipperHeadMenu;
import com.meltavex.mini.android.base.annotations.ProguardKeep;
import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.comment.CheckInCommentModel;
import com.meltavex.mini.android.comment.CommentInterface;
import com.meltavex.mini.android.comment.CommentItem;
import com.meltavex.mini.android.comment.bean.NavBean;
import com.meltavex.mini.android.dao.MiniPublisherDraftDAO;
import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;
import com.meltavex.mini.android.newsfeed.LongClickMenuListener;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedViewBinder;
import com.meltavex.mini.android.newsfeed.xiang.XiangModel;
import com.meltavex.mini.android.publisher.InputPublisherFragment;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.statisticsLog.StatisticsLog;
import com.meltavex.mini.android.ui.base.MenuEvent;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.CustomLinkMovementMethod;
import com.meltavex.mini.android.utils.LinkAndEmotionParserUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.TextViewClickableSpan;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.DateFormat;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.HashMap;

/**
 * Menu and back-top methods are named by strings, so the compiler does not check them against real
 * methods; renaming one needs the annotation changed too.
 */
@FlipperHeadMenu(menuTitles = { 2131362528, 2131362527 }, menuMethods = {
        "onHeadMenuClick3", "onHeadMenuClick4" })
@BackTop(method = "backTop")
public class CheckInCommentFragment extends BaseCommentFragment implements CommentInterface,
        MenuEvent$ExitCallback, MenuEvent$RefreshCallback, MenuEvent$ReturnTopCallback {

    // Made visible when the header is built and again after each successful comment load.
    LinearLayout replyLayout;
    // The view fields below are assigned only in createContentView, so refreshContent must not run
    // before it.
    private ImageView headImageView;
    private TextView nameView;
    private ImageView iconView;
    private TextView timeView;
    private TextView contentView;
    private ViewGroup rootView;
    // Read from resources in createContentView and also used for the publisher and the place-name
    // span; before that it is 0.
    private int textColor;

    private LinearLayout poiLayout;
    private TextView poiNameView;

    // Defaults are empty, but readArguments can replace them with null; refreshContent tests them
    // with TextUtils.isEmpty, which accepts both.
    String content = "";
    String poiName = "";
    // A null or empty pid sets pidMissing, which is passed to getCheckInComments until the first
    // successful load clears it.
    String pid;
    // 0 means no time is known; refreshContent formats it only when it is nonzero and the model
    // has no timeText.
    long mTime = 0;
    boolean pidMissing = false;

    private int fromType;
    public String toastMessage;
    
    // Of this model, only timeText is read in this class, by refreshContent; when the model or its
    // timeText is null the header falls back to mTime.
    @ProguardKeep
    private CheckInCommentModel checkInCommentModel;
    private long lastUpdateTime = 0l;

    
    // Keys written here must match those readArguments reads: the bundle's poiName comes from
    // htmlText, pid from location, fromType from flag, feedType from the model's sourceId, and
    // sourceId from checkInId.
    public static void buildArguments(Activity activity, CheckInCommentModel checkInCommentModel) {
        Bundle bundle = new Bundle();
        bundle.putLong("ownerId", checkInCommentModel.userId);
        bundle.putLong("sourceId", checkInCommentModel.checkInId);
        bundle.putString("content", checkInCommentModel.content);
        bundle.putString("userName", checkInCommentModel.userName);
        bundle.putString("poiName", checkInCommentModel.htmlText);
        bundle.putString("pid", checkInCommentModel.location);
        bundle.putInt("fromType", checkInCommentModel.flag);
        bundle.putInt("feedType", checkInCommentModel.sourceId);
        // The model object itself travels in a separate map, keyed by its field name, rather than
        // in the bundle.
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("checkInCommentModel", checkInCommentModel);
        TerminalIAcitvity.show(activity, CheckInCommentFragment.class, bundle, hashMap);
    }
    
    protected final int getSourceType() {
        return 0;
    }

    @Override
    protected final XiangModel getXiangModel() {
        return null;
    }

    @Override
    protected final void readArguments(Bundle bundle) {
        // With a null bundle every field keeps its default, so the title and send text stay unset
        // and pidMissing stays false.
        if (bundle != null) {
            mOwnerId = bundle.getLong("ownerId", 0);
            // The base class opens the owner's profile from mUserId.
            mUserId = mOwnerId;
            mSourceId = bundle.getLong("sourceId", 0);
            setUserName(bundle.getString("userName"));
            // getInt returns 0 when the key is absent.
            mFeedType = bundle.getInt("feedType");
            content = bundle.getString("content");
            poiName = bundle.getString("poiName");
            pid = bundle.getString("pid");
            // Neither buildArguments nor onSaveInstanceState writes "time", so this reads 0 unless
            // the caller adds it; the header then waits for the server's time.
            mTime = bundle.getLong("time", 0L);
            fromType = bundle.getInt("fromType");
            title = RenrenApplication.getContext().getResources().getString(R.string.poifeed_info_title_text);

            // Both null and "" count as missing.
            if (TextUtils.isEmpty(pid)) {
                pidMissing = true;
            }
            mSendText = RenrenApplication.getContext().getResources().getString(R.string.send_reply);
        }
    }

    // Check-ins have no feed template: the header is the msg_info_fragment view that
    // initCommentViews puts at the top of the list header.
    @Override
    protected final NewsfeedViewBinder getBinder() {
        return null;
    }

    @Override
    protected final void initCommentViews() {
        // Index 0 puts the check-in header above any other header children; it must be added here
        // because refreshContent needs the views it creates.
        headerContainer.addView(createContentView(), 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    // Comments are fetched once the enter animation ends, when the base class calls requestAll.
    @Override
    public final INetRequest createRequest(boolean clear) {
        // The clear flag is not passed on: a successful response clears and rebuilds the comment
        // list on every page.
        return loadComments();
    }

    @Override
    public final NewsfeedEvent getNewsfeedEvent() {
        return newsfeedEvent;
    }

    @Override
    public final String getTypeName() {
        // For example, source id 42 gives "checkin_42".
        return "checkin_" + getSourceId();
    }

    @Override
    protected final Bundle getArgsBundle() {
        return null;
    }

    protected final void publishComment(String replayName, long receiverId, long replyId, boolean parametersNull) {
        // The mode carries the reply target, and its send listener passes replyId back to
        // onPublisherSetup.
        showPublisherWithMode(buildPublisherMode(replayName, receiverId, replyId, parametersNull));
    }

    protected final MiniPublisherMode buildPublisherMode(String replayName, long receiverId, final long replyId,
            boolean parametersNull) {
        MiniPublisherMode publisherMode = new MiniPublisherMode(true, 101,
                false, true, replayName, parametersNull, -1, textColor);
        /** 数据库保存的Key用receiverId和replayId二者取用 */
        MiniPublisherDraftDAO mPublisherDraftDAO = new MiniPublisherDraftDAO();
        // The draft key is the two ids written one after the other, e.g. receiverId 12 and replyId
        // 0 give "120".
        String key = String.valueOf(receiverId) + String.valueOf(replyId);
        publisherMode.setDraft(mPublisherDraftDAO.getDraftByKey(mActivity, key));
        publisherMode.setOnCancelReplyListener(new MiniPublisherMode.onCancelReplyListener() {
        });
        // The listener captures replyId, so the text is sent as a reply to the comment the
        // publisher was opened for.
        publisherMode.setSendTextListener(new MiniPublisherMode.onSendTextListener() {

            @Override
            public void onSendText(MiniPublisherMode mPublisherMode) {
                onPublisherSetup(mPublisherMode, replyId);
            }
        });
        return  publisherMode;
    }

    // Sends the publisher's text as a check-in comment, or as a reply to replyId.
    @Override
    protected final void onPublisherSetup(MiniPublisherMode mPublisherMode, final long replyId) {
        // The reply is logged before sending, so it is counted whether or not the send succeeds.
        StatisticsLog.REPLY.log().setActionCount(1).setActionType(1).setPageId("260")
                .setSourceId(String.valueOf(getSourceId())).setSourceType(String.valueOf(getFeedType()))
                .setReplyId(String.valueOf(replyId)).commit();
        String content;
        String name = mPublisherMode.getReplyPrefix();
        // A non-empty reply prefix goes before the typed text, e.g. prefix "P" and content "hi"
        // give "Phi"; without one the text is sent as typed.
        if (name != null && !name.equals("")) {
            content = mPublisherMode.getReplyPrefix() + mPublisherMode.getContent();
        } else {
            content = mPublisherMode.getContent();
        }
        INetResponse listener = new INetResponse() {
            @Override
            public final void response(INetRequest request, JsonValue jsonValue) {
                // The response may arrive off the UI thread, so the toast and progress bar are
                // handled on the activity's UI thread.
                CheckInCommentFragment.this.mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        if (isProgressBarShowing()) {
                            dismissProgressBar();
                        }
                        /**
                         * 评论成功
                         */
                        if (jsonValue != null && jsonValue instanceof JsonObject) {
                            JsonObject object = (JsonObject) jsonValue;
                            if (Methods.isRequestSuccess(request, object)) {
                                // A result of 1 picks the success toast and anything else the
                                // failure toast; either way a request that passes isRequestSuccess
                                // reloads the data.
                                final int result = (int) object.getNum("result");
                                Methods
                                        .showToast(
                                                result == 1 ? RenrenApplication
                                                        .getContext()
                                                        .getResources()
                                                        .getString(
                                                                R.string.ResizeImageView_send_success)
                                                        : RenrenApplication
                                                                .getContext()
                                                                .getResources()
                                                                .getString(
                                                                        R.string.ResizeImageView_send_failed),
                                                false);
                                refreshData(false);
                            }
                        } else {
                            /**
                             * 评论失败，未返回Json串
                             */
                            Methods
                                    .showToast(
                                            RenrenApplication
                                                    .getContext()
                                                    .getResources()
                                                    .getString(
                                                            R.string.ResizeImageView_send_failed),
                                            true);
                        }
                    }
                });
            }
        };
        // Source and owner ids come from readArguments; replyId is 0 for a top-level comment on
        // the check-in.
        ServiceProvider.sendCheckInComment(mSourceId, mOwnerId, replyId,
                content, listener, false);
        // Loading is set after the request is queued; the response dismisses the progress bar if
        // it is showing.
        setLoading(true);
    }

    @Override
    public final void onDestroy() {
		super.onDestroy();
	}
	@Override
    protected final void onSaveInstanceState(Bundle outState) {
        // Saves the keys readArguments reads, except "time", so after a successful load the
        // restored screen starts from the server's content, place name and pid.
        super.onSaveInstanceState(outState);
        outState.putLong("ownerId", mOwnerId);
        outState.putLong("sourceId", mSourceId);
        outState.putString("content", content);
        outState.putString("userName", mUserName);
        outState.putString("poiName", poiName);
        outState.putString("pid", pid);
        outState.putInt("feedType", mFeedType);
        outState.putInt("fromType", fromType);
    }

    // Called from createContentView with the argument values and again through handler message 1
    // after a load brings new values.
    final void refreshContent() {
        if (!TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.VISIBLE);
            SpannableStringBuilder spannableText;
            // The text is parsed for links and emoticons, and the movement method lets those links
            // take taps.
            spannableText = LinkAndEmotionParserUtil.getInstance().parseFullText(mActivity, content);
            contentView.setText(spannableText);
            contentView.setMovementMethod(CustomLinkMovementMethod.getInstance());
            // Long press opens a menu built from the raw content string, not the parsed text.
            contentView.setOnLongClickListener(new LongClickMenuListener(mActivity,content));
        } else {
            contentView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(poiName)) {
            // The place layout is only made visible here; if poiName later becomes empty, this
            // method leaves it as it was.
            poiLayout = (LinearLayout) rootView.findViewById(R.id.uploadphotomap);
            poiLayout.setVisibility(View.VISIBLE);
            poiNameView = (TextView) rootView.findViewById(R.id.status_from_text);
            SpannableString spanString = new SpannableString(poiName);
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            };
            // The clickable span covers the whole place name and draws it in textColor.
            spanString.setSpan(new TextViewClickableSpan(textColor, listener), 0,
                    spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            poiNameView.setVisibility(View.VISIBLE);
            poiNameView.setText(spanString);
            poiNameView.append(" ");
            // The four placeholder characters are drawn as the location drawable by the ImageSpan,
            // after a space that follows the name.
            SpannableString locationIcon = new SpannableString("icon");
            locationIcon.setSpan(new ImageSpan(mActivity, R.drawable.newsfeed_icon_insert_location), 0,
                    locationIcon.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            poiNameView.append(locationIcon);

            // Without a link movement method the clickable span on the place name would not
            // receive taps.
            poiNameView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // The model's timeText wins over mTime; it is set as spannable and given a movement method
        // so any links in it can be tapped.
        if(checkInCommentModel != null && checkInCommentModel.timeText != null){
            timeView.setText(checkInCommentModel.timeText,TextView.BufferType.SPANNABLE);
            timeView.setMovementMethod(LinkMovementMethod.getInstance());
            iconView.setVisibility(View.VISIBLE);
        }else if(mTime != 0){
            timeView.setText(DateFormat.formatTime(mTime));
            iconView.setVisibility(View.VISIBLE);
        }
    }

    private ViewGroup createContentView() {

        // No parent is passed to the inflater; initCommentViews supplies the layout params when it
        // adds the view.
        rootView = (ViewGroup) mActivity.getLayoutInflater().inflate(R.layout.msg_info_fragment, null);
        textColor = getResources().getColor(R.color.new_send_page_name_text_color);
        headImageView = (ImageView) rootView.findViewById(R.id.information_list_item_image);
        headImageView.setVisibility(View.VISIBLE);
        // The head image and the name both open the user through bindUserClick.
        bindUserClick(headImageView);

        nameView = (TextView) rootView.findViewById(R.id.information_list_item_from_name);
        nameView.setVisibility(View.VISIBLE);
        nameView.setText(mUserName);
        nameView.setTextColor(textColor);
        nameView.setVisibility(View.VISIBLE);
        bindUserClick(nameView);

        TextView statusTextView = (TextView) rootView.findViewById(R.id.information_list_item_from_event);
        statusTextView.setText(R.string.checkin_by);
        statusTextView.setVisibility(View.VISIBLE);

        iconView = (ImageView) rootView.findViewById(R.id.ios_checkin_icon);
        // Hidden until refreshContent finds a time to show.
        iconView.setVisibility(View.GONE);
        contentView = (TextView) rootView.findViewById(R.id.xiang_new_layout_content);
        timeView = (TextView) rootView.findViewById(R.id.information_list_item_time);
        timeView.setVisibility(View.VISIBLE);

        replyLayout = (LinearLayout) rootView.findViewById(R.id.reply_textview_layout);
        replyLayout.setVisibility(View.VISIBLE);
        // Footer text for error codes -99 and -97 in loadComments.
        toastMessage=mActivity.getResources().getString(R.string.app_status_comment_reply_no_exit);
        // This fragment builds the context menu for the content text.
        contentView.setOnCreateContextMenuListener(this);
        // The first draw uses argument values; server values arrive later through the handler.
        refreshContent();
        return rootView;
    }

    // Requests page pageIndex with 20 items per page. mIsLoading is set once the request is queued
    // and cleared by the handled response paths.
    final INetRequest loadComments() {
        INetResponse listener = new INetResponse() {
            @Override
            public final void response(final INetRequest iNetRequest, final JsonValue jsonValue) {
                // Responses that are not JSON objects, null included, are dropped, so mIsLoading
                // stays set and no view is updated.
                if (jsonValue instanceof JsonObject) {
                    final JsonObject response = (JsonObject) jsonValue;
                    // isDetached prevents touching views after the fragment is detached.
                    if (!isDetached() && Methods.isRequestSuccess(iNetRequest, response)) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                // Static flag, so it is set for every NavBean user, not only this
                                // fragment.
                                NavBean.hasInitialData = true;
                                errorView.hide();
                                hideLoadingView();
                                // When present, "pci" overwrites the check-in fields. The message
                                // is handled after this runnable ends, so pid, assigned after
                                // obtainMessage, is already set when refreshContent runs.
                                JsonObject pciJson = response.getJsonObject("pci");
                                if (pciJson != null) {
                                    content = pciJson.getString("status");
                                    mTime = pciJson.getNum("time");
                                    poiName = pciJson.getString("poi_name");
                                    Message msg = handler.obtainMessage();
                                    msg.what = 1;
                                    pid = pciJson.getString("pid");
                                    msg.sendToTarget();
                                }
                                // The first page replaces the list; later pages (onMore) append.
                                clearComments();
                                replyLayout.setVisibility(View.VISIBLE);
                                // The total count is cast to int and is also passed on to the nav
                                // bean and the publisher.
                                setCommentCount((int) response.getNum("count"));
                                onDataUpdated(getNavBean(2));
                                getMiniPublisher().setCommentCount(getCommentCount());
                                // With a count of 0 the list stays cleared and the load-more state
                                // is not updated.
                                if (getCommentCount() != 0) {
                                    // The 20 here must match the page size passed to
                                    // getCheckInComments. For example, page 2 with count 45 gives
                                    // 40 < 45, so more remain; page 3 gives 60 >= 45, so none
                                    // remain.
                                    getNavBean(2).loading = pageIndex * 20 < getCommentCount();
                                    setLoadMore(getNavBean(2).loading);
                                    // Each reply is copied into a CommentItem from user_id, id,
                                    // user_name, content, time and head_url.
                                    JsonArray replyListArray = response.getJsonArray("reply_list");
                                    if (replyListArray != null) {
                                        int length = replyListArray.size();
                                        if (length > 0) {
                                            JsonObject[] items = new JsonObject[length];
                                            replyListArray.copyInto(items);
                                            for (int i = 0; i < length; i++) {
                                                CommentItem item = new CommentItem();
                                                item.setUid(items[i].getNum("user_id"));
                                                item.setId(items[i].getNum("id"));
                                                item.setName(items[i]
                                                        .getString("user_name"));
                                                item.setText(items[i]
                                                        .getString("content"));
                                                item.setTime(items[i].getNum("time"));
                                                item.setHeadUrl(items[i]
                                                        .getString("head_url"));
                                                StringBuffer contentBuffer = new StringBuffer();
                                                contentBuffer.append(
                                                        "<font color=\"#388FC3\">")
                                                        .append(item.getName())
                                                        .append("</font> ");
                                                contentBuffer.append(
                                                        "<font color='black'>")
                                                        .append(item.getText())
                                                        .append("</font>");

                                                CheckInCommentFragment.this.addComment(item);

                                            }

                                        }
                                        // The adapter is refreshed only when reply_list is present
                                        // in the response.
                                        updateCommentAdapter(getCommentItems());
                                    }
                                }

                                // After the first success, later requests are sent with pidMissing
                                // false.
                                pidMissing = false;
                                // The progress bar is dismissed only if it is still showing.
                                if(isProgressBarShowing()){
                                    dismissProgressBar();
                                }
                                // Both completions are signalled because the request may have come
                                // from pull-to-refresh or from load-more.
                                listView.onRefreshComplete();
                                listView.onLoadMoreComplete();
                                mIsLoading = false;
                            }

                        });
                    } else {
                        // Runs when the fragment is detached or the request failed.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                hideLoadingView();
                                listView.onRefreshComplete();
                                // Codes -99 and -97 clear the list and show toastMessage; 20001
                                // clears it and shows the info-fetch failure text; other codes
                                // leave the list and footer unchanged. All stop load-more only for
                                // those three codes.
                                long code = response.getNum("error_code");
                                if (code == -99 || code == -97) {
                                    clearComments();
                                    listView.setFooterErrorText(toastMessage);
                                    setLoadMore(false);
                                } else if (code == 20001) {
                                    clearComments();
                                    listView.setFooterErrorText(RenrenApplication.getContext().getResources().getString(
                                            R.string.poifeed_imfo_get_failed));
                                    setLoadMore(false);
                                }
                                if(isProgressBarShowing()){
                                    dismissProgressBar();
                                }
                                mIsLoading = false;
                            }
                        });
                    }
                }
            }
        };

        // The page size 20 must match the paging test in the success path; pidMissing tells the
        // server whether a pid is known.
        INetRequest request = ServiceProvider.getCheckInComments(mSourceId, mOwnerId, pageIndex, 20, listener,
                pidMissing, 0, false);
        // Set after the request is built; only the handled response paths clear it.
        mIsLoading = true;
        return request;
    }

    // Created with the Looper of the thread that constructs the fragment; messages run there in
    // the order sent.
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 0:
                // Message 0 carries the comment text in obj and sends it as a top-level comment,
                // reply id 0.
                String comment = (String) msg.obj;
                INetResponse listener = new INetResponse() {
                    public void response(final INetRequest request,
                            final JsonValue jsonValue) {
                        // The network response is moved to the UI thread before touching the
                        // progress bar or showing toasts.
                        mActivity.runOnUiThread(new Runnable() {
                            public void run() {
                                if(isProgressBarShowing()){
                                    dismissProgressBar();
                                }
                                /**
                                 * 评论成功
                                 */
                                if (jsonValue != null
                                        && jsonValue instanceof JsonObject) {
                                    JsonObject object = (JsonObject) jsonValue;
                                    if (Methods.isRequestSuccess(request, object)) {
                                        final int result = (int) object
                                                .getNum("result");
                                        Methods
                                                .showToast(
                                                        result == 1 ? RenrenApplication
                                                                .getContext()
                                                                .getResources()
                                                                .getString(
                                                                        R.string.ResizeImageView_send_success)
                                                                : RenrenApplication
                                                                        .getContext()
                                                                        .getResources()
                                                                        .getString(
                                                                                R.string.ResizeImageView_send_failed),
                                                        false);
                                        // A result of 1 also asks the input publisher to close;
                                        // any other result leaves it open.
                                        if (result == 1) {

                                            InputPublisherFragment
                                                    .markFinishMySelf();
                                        }
                                        // The data is reloaded after any request that passes
                                        // isRequestSuccess, whatever the result value.
                                        refreshData(false);
                                    }
                                } else {
                                    /**
                                     * 评论失败，未返回Json串
                                     */
                                    Methods
                                            .showToast(
                                                    RenrenApplication
                                                            .getContext()
                                                            .getResources()
                                                            .getString(
                                                                    R.string.ResizeImageView_send_failed),
                                                    true);
                                }
                            }
                        });
                    }
                };
                ServiceProvider.sendCheckInComment(getSourceId(), getOwnerId(), 0L,
                        comment, listener, false);
                break;
            case 1:
                // Redraws the header from the fields loadComments just updated.
                refreshContent();
                break;
            }
        }
    };

}
