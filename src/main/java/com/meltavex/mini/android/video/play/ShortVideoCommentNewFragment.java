/*
 * Shows the comments of one short video in a pull-to-refresh list inside a transparent host
 * activity, with an input bar for posting. The start methods put the entry id, the owner id and a
 * keyboard flag into the arguments, which onCreate reads; onViewCreated styles the publisher and
 * fetches page one. onRefresh, onLoadMore and a successful send set the paging state (pageNum,
 * refreshing) before calling loadComments, and loadCallback reads that state to decide whether to
 * clear the list or append to it. Each loaded page triggers one profile request per comment for
 * level data, and count changes are broadcast under the action action_update_comment_couant.
 */
package com.meltavex.mini.android.video.play;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.comment.CommentAdapter;
import com.meltavex.mini.android.comment.CommentInterface;
import com.meltavex.mini.android.comment.CommentItem;
import com.meltavex.mini.android.dao.MiniPublisherDraftDAO;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;
import com.meltavex.mini.android.miniPublisher.MiniPublisherView;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.ui.newui.TransparentTerminalActivity;
import com.meltavex.mini.android.userinfomodel.ConsumeLevelModel;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

public class ShortVideoCommentNewFragment extends MiniPublishFragment implements CommentInterface, ScrollOverListView$OnPullDownListener {
    /**
     * Bundle keys shared by the start methods and onCreate; if only one side changes a key,
     * entryId, userId or showSoftInput fall back to 0 or false.
     */
    private static String userIdKey = "value_user_id";
    private static String entryIdKey = "value_entry_id";
    private static String showSoftInputKey = "value_is_showsoftinput";
    long entryId;
    EmptyErrorView emptyErrorView;
    private MiniPublisherMode publisherMode;
    /**
     * Comment chosen for deletion by addComment; deleteCallback captures it to find the row to
     * remove and then sets it back to null.
     */
    CommentItem replyTarget = null;
    /**
     * True when the pending page request replaces the list, false when it appends; it starts true
     * so the first load from onViewCreated clears the list and ends the refresh state.
     */
    boolean refreshing = true;
    /**
     * Total from the server's count field, decremented locally on each delete; it is compared with
     * comments.size() to decide whether the load-more footer shows.
     */
    int commentCount;
    /**
     * 打开后是否需要弹出软键盘
     */
    private boolean showSoftInput = false;
    /**
     * Holds every loaded page in order and is the list handed to the adapter; it is created in
     * onCreate and again in createContentView, so a recreated view starts empty.
     */
    ArrayList<CommentItem> comments;
    private RelativeLayout commentContainer;
    ScrollOverListView commentListView;
    CommentAdapter commentAdapter;
    /**
     * 根视图
     */
    private View rootView;
    long userId;
    /**
     * One-based page index sent with each request; onLoadMore increments it and a failed load-more
     * decrements it, so the same page is requested on the next attempt.
     */
    int pageNum = 1;
    private int pageSize = 20;
    private int count;

    /**
     * Opens the fragment in a transparent terminal activity; the showSoftInput flag pops up the
     * keyboard only if the user setting also allows it, as checked in setUpPublisher.
     */
    public static void start(Context activity, long entryId, long videoOwner, boolean showSoftInput) {
        Bundle bundle = new Bundle();
        bundle.putLong(entryIdKey, entryId);
        bundle.putLong(userIdKey, videoOwner);
        bundle.putBoolean(showSoftInputKey, showSoftInput);
        TransparentTerminalActivity.launchTransparent(activity, ShortVideoCommentNewFragment.class, bundle, true);
    }

    /**
     * Same as start but without the keyboard flag, so args.getBoolean yields false and the
     * keyboard stays closed.
     */
    public static void startWithoutInput(Context activity, long entryId, long videoOwner) {
        Bundle bundle = new Bundle();
        bundle.putLong(entryIdKey, entryId);
        bundle.putLong(userIdKey, videoOwner);
        TransparentTerminalActivity.launchTransparent(activity, ShortVideoCommentNewFragment.class, bundle, true);
    }

    /**
     * Requests one page using the current pageNum and a pageSize of 20; callers must set pageNum
     * and refreshing first, because loadCallback reads refreshing when the response arrives.
     */
    final void loadComments() {
        ServiceProvider.getCommentList(entryId, userId, 40, pageNum, pageSize, "", 0, 1, loadCallback, "", false);
    }

    private INetResponse loadCallback = new INetResponseWrapper() {
        @Override
        public final void onSuccessResponse(final INetRequest req, final JsonObject json) {
            // The response is handled on the UI thread because it touches the list view, the
            // adapter, the title and the empty view.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A refresh drops the old rows before the new page is appended; a load-more
                    // keeps them, so with pageSize 20 the second page brings the list up to 40
                    // rows.
                    if (refreshing) {
                        comments.clear();
                        commentListView.refreshComplete();
                    } else {
                        commentListView.loadMoreComplete();
                    }
                    commentCount = (int) json.getNum("has_more");
                    // The second assignment wins, so commentCount ends up holding the server's
                    // count value.
                    commentCount = (int) json.getNum("count");
                    JsonArray list = json.getJsonArray("comment_list");
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            // Each entry is copied into a CommentItem; several setters receive
                            // fields under other names (commented_photo_id goes to readTime,
                            // is_comment_tag to playCount), so readers of the item must use those
                            // setter names.
                            JsonObject object = (JsonObject) list.getJsonValue(i);
                            CommentItem item = new CommentItem();
                            item.setUid(object.getNum("user_id"));
                            item.setId(object.getNum("id"));
                            item.setName(object.getString("user_name"));
                            item.setText(object.getString("content"));
                            item.setTime(object.getNum("time"));
                            item.setHeadUrl(object.getString("head_url"));
                            item.setWhisper((int) object.getNum("whisper"));
                            item.setPicUrl(object.getString("commented_photo_url"));
                            item.setReadTime(object.getNum("commented_photo_id"));
                            item.setPlayCount((int)object.getNum("is_comment_tag"));

                            if (object.containsKey("headFrameUrl")) {
                                item.setBody(object.getString("headFrameUrl"));
                            }

                            // Optional badge block: the vip icon URLs are taken only when
                            // vip_level is non-zero, while the level and both flags are stored
                            // even when zero, with 0 used when a key is absent.
                            if (object.containsKey("userRedAndVipInfoResponse")) {
                                long vipLevel = object.getJsonObject("userRedAndVipInfoResponse").optNum("vip_level", 0);
                                if (vipLevel != 0) {
                                    item.setVip_head_icon_url(object.getJsonObject("userRedAndVipInfoResponse").getString("vip_head_icon_url"));
                                    item.setVip_icon_url_new(object.getJsonObject("userRedAndVipInfoResponse").getString("vip_icon_url_new"));
                                }
                                item.setLastReadTime(vipLevel);
                                item.setOwnerUid(object.getJsonObject("userRedAndVipInfoResponse").optNum("star_icon_flag", 0));
                                item.setReplyCount(object.getJsonObject("userRedAndVipInfoResponse").optNum("red_host_flag", 0));
                            }

                            if (object.containsKey("liveVipInfo")) {
                                JsonObject liveVipInfo = object.getJsonObject("liveVipInfo");
                                item.setFavoriteCount(liveVipInfo.optNum("liveVipState", 0));
                                item.setImageUrl(liveVipInfo.getString("newLogo"));
                            }

                            // The nobility type defaults to 2 when the nested object has no type,
                            // and nothing is set when either nested object is absent.
                            if (object.containsKey("nobilityAndSaleResponse")) {
                                if (object.getJsonObject("nobilityAndSaleResponse").containsKey("planetNobilityUserInfo")) {
                                    JsonObject planetNobilityUserInfo = object.getJsonObject("nobilityAndSaleResponse").getJsonObject("planetNobilityUserInfo");
                                    item.setType((int)planetNobilityUserInfo.optNum("type", 2));
                                    item.setThumbUrl(planetNobilityUserInfo.getString("logo"));
                                }
                            }

                            comments.add(item);
                            commentAdapter.setDataList(comments);
                        }
                        // The footer shows while the server holds more rows than are loaded: with
                        // a count of 45 and 40 rows loaded it shows, at 45 of 45 it hides. This
                        // check runs only when comment_list is present.
                        if (commentCount > comments.size()) {
                            commentListView.setShowFooter();
                        } else {
                            commentListView.setHideFooter();
                        }
                    }

                    // A non-empty list sets the title to the count followed by the word for
                    // comments, fetches level data and broadcasts the new count with the video id;
                    // otherwise the empty view shows an invitation to post, with its refresh
                    // button hidden and unbound.
                    if (comments != null && comments.size() > 0) {
                        fetchCommentLevels(comments);
                        String title;
                        title = commentCount + "评论";
                        setTitle(title);
                        Intent intent = new Intent("action_update_comment_couant");
                        intent.putExtra("value_video_id", entryId);
                        intent.putExtra("value_video_comment_count", commentCount);
                        getHostActivity().sendBroadcast(intent);
                        emptyErrorView.hide();
                    } else {
                        emptyErrorView.emptyLayout.setVisibility(View.VISIBLE);
                        emptyErrorView.refreshButton.setVisibility(View.GONE);
                        emptyErrorView.messageText.setText("快来发表第一条评论吧~");
                        emptyErrorView.refreshButton.setOnClickListener(null);
                        emptyErrorView.emptyLayout.requestLayout();
                    }
                }
            });
        }

        @Override
        public final void onErrorResponse(INetRequest req, JsonValue error) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A failed refresh only stops the refresh indicator; a failed load-more also
                    // undoes the pageNum increment from onLoadMore before the error view appears.
                    if (refreshing) {
                        commentListView.refreshComplete();
                    } else {
                        commentListView.loadMoreComplete();
                        pageNum--;
                    }
                    emptyErrorView.showAndLogSize();
                }
            });
        }
    };

    /**
     * 根据评论列表获取每个用户的等级信息
     */
    private void fetchCommentLevels(final ArrayList<CommentItem> comments) {
        // Sends one profile request per row in the whole list, including rows loaded from earlier
        // pages, so a list of 40 rows sends 40 requests.
        for (int i = 0; i < comments.size(); i++) {
            // Each callback is bound to its own row through this captured reference, not through
            // an index into the list.
            final CommentItem item = comments.get(i);
            ServiceProvider.getProfileInfo(comments.get(i).getUid(), 1L << 34,
                    new INetResponseWrapper() {
                        @Override
                        public void onSuccessResponse(INetRequest request, final JsonObject json) {
                            json.toString();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ConsumeLevelModel starLevelInfoMessage = new ConsumeLevelModel();
                                    starLevelInfoMessage.updateFromJson(json);
                                    item.userStarLevelInfoMessage = starLevelInfoMessage;
                                    // Each reply rebinds the whole list so the adapter redraws
                                    // with the newly attached level model.
                                    commentAdapter.setDataList(comments);
                                }
                            });
                        }
                    }, false, 0, null, true);
        }
    }

    private INetResponse deleteCallback = new INetResponseWrapper() {
        @Override
        public final void onSuccessResponse(INetRequest req, JsonObject jsonObject) {
            // The count is decremented on the UI thread, before the runnable reads it for the
            // title.
            final CommentItem target = replyTarget;
            // The target is captured before replyTarget is cleared below, because the runnable can
            // run after that assignment.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    commentCount--;
                    String title = "评论";
                    // A count of zero or less shows the bare word for comments without a number.
                    if (commentCount <= 0) {
                        title = "评论";
                    } else {
                        title = commentCount + "评论";
                    }
                    setTitle(title);
                    if (target != null) {
                        // Removes the row whose id matches the deleted comment and tells the
                        // adapter after each removal.
                        for (int i = 0; i < comments.size(); i++) {
                            if (comments.get(i).getId() == target.getId()) {
                                comments.remove(i);
                                commentAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    Intent intent = new Intent("action_update_comment_couant");
                    intent.putExtra("value_video_id", entryId);
                    intent.putExtra("value_video_comment_count", commentCount);
                    getHostActivity().sendBroadcast(intent);
                }
            });
            // Runs on the callback thread right after posting the runnable, so it does not wait
            // for the list update.
            replyTarget = null;
            Methods.showToast("删除成功", false);
        }
    };

    INetResponse sendCallback = new INetResponseWrapper() {
        @Override
        public final void onSuccessResponse(INetRequest req, JsonObject jsonObject) {
            Methods.showToast("评论成功", false);
            // A successful post reloads from page one so the new comment appears; the broadcast
            // here carries the video id but no count extra.
            pageNum = 1;
            refreshing = true;
            loadComments();
            Intent intent = new Intent("action_update_comment_couant");
            intent.putExtra("value_video_id", entryId);
            getHostActivity().sendBroadcast(intent);
        }

        // Send failures are reported with a toast.
        @Override
        public final void onErrorResponse(INetRequest req, JsonValue error) {
            Methods.showToast("评论失败", false);
        }
    };

    private void showPublisher(final String placeholder, final long uid, final long commentId) {
        // Builds or reuses the publisher mode for the given reply target and installs it in the
        // input bar.
        setPublisherMode(createPublisherMode(placeholder, uid, commentId));
    }

    private MiniPublisherMode createPublisherMode(final String placeholder, final long uid, final long commentId) {
        // One MiniPublisherMode is created on the first call and reused after that; its hint and
        // listeners are set again on every call, so they capture the latest uid and commentId.
        if (publisherMode == null) {
            publisherMode = new MiniPublisherMode(105, placeholder, 0, 0);
        }
        publisherMode.showGift = false;
        publisherMode.setAtEnabled(false);
        publisherMode.setVoiceEnabled(false);
        publisherMode.disablePhoto(true);
        publisherMode.setHint(placeholder);
        publisherMode.setHint(placeholder);
        // 查取缓存
        final MiniPublisherDraftDAO dao = new MiniPublisherDraftDAO();
        // The draft key joins entry, target user and target comment: entry 7 replying to user 3's
        // comment 9 gives 7-3-9, and a top-level comment on entry 7 gives 7-0-0.
        final String key = entryId + "-" + uid + "-" + commentId;
        dao.getDraftByKey(getHostActivity(), key);
        // 缓存
        publisherMode.setSaveModeListener(new MiniPublisherMode.onSaveModeListener() {
            @Override
            public void onSaveMode(String draft) {
                // Stores the unsent text under the key of the current reply target.
                new MiniPublisherDraftDAO().insertDraft(getHostActivity(), key, draft);
            }
        });
        // 发送评论
        publisherMode.setSendTextListener(new MiniPublisherMode.onSendTextListener() {
            @Override
            public void onSendText(MiniPublisherMode publisherMode) {
                String commentContent;
                // A non-empty reply prefix is placed in front of the typed text before sending.
                if (publisherMode.getReplyPrefix() != null && !publisherMode.getReplyPrefix().equals("")) {
                    commentContent = publisherMode.getReplyPrefix() + publisherMode.getContent();
                } else {
                    commentContent = publisherMode.getContent();
                }
                // commentId is the reply target given to createPublisherMode, 0 for a top-level
                // comment; the draft is deleted as soon as the request is issued, before its
                // result is known.
                ServiceProvider.addComment(userId, entryId, 40, commentContent, commentId, sendCallback, null, false, true);
                new MiniPublisherDraftDAO().deleteDraftByKey(getHostActivity(), key);
            }
        });
        publisherMode.setClickCommentListener(new MiniPublisherMode.onClickCommentListener() {
            @Override
            public void onClickComment() {
                // Tapping the comment area resets the publisher to a top-level comment through
                // refreshPublisher.
                refreshPublisher();
            }
        });
        return publisherMode;
    }

    private void readArguments() {
        if (args != null) {
            entryId = args.getLong(entryIdKey);
            userId = args.getLong(userIdKey);
            showSoftInput = args.getBoolean(showSoftInputKey);
        }
    }

    @Override
    public final Activity getActivity() {
        return getHostActivity();
    }

    @Override
    public final void addComment(final CommentItem item) {
        // Stores the item as replyTarget and asks the server to delete that comment;
        // deleteCallback updates the count, the title and the list on success.
        replyTarget = item;
        ServiceProvider.deleteComment(userId, entryId, item.getId(), 40, deleteCallback, false);
    }

    @Override
    public final void sendComment(final String name, final long uid, final long commentId, int f) {
        final String placeholder;
        // An empty or null name gives no hint; otherwise the hint reads the name followed by a
        // colon and a space.
        if (TextUtils.isEmpty(name)) {
            placeholder = null;
        } else {
            placeholder = name + ": ";
        }
        MiniPublisherMode publisherMode = createPublisherMode(placeholder, uid, commentId);
        setPublisherMode(publisherMode);
    }

    @Override
    public final INetRequest createRequest(boolean refresh) {
        // Returns null; this fragment issues its page requests through loadComments.
        return null;
    }

    @Override
    protected final boolean isPublisherShownByDefault() {
        return true;
    }

    @Override
    protected final boolean isPlaceholderDisabled() {
        return false;
    }

    @Override
    public final View createCenterView(Context context, ViewGroup container) {
        return null;
    }

    @Override
    protected final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        comments = new ArrayList<CommentItem>();
        // The layout is inflated before initViews, which looks up the container and list view
        // inside rootView.
        rootView = View.inflate(getHostActivity(), R.layout.frag_comment_new, null);
        initViews();
        refreshPublisher();
        return rootView;
    }

    @Override
    public final void attachToContainer(ViewGroup container) {
        super.attachToContainer(container);
        // Applies the popup background to the container the superclass attaches this fragment to.
        container.setBackgroundResource(R.drawable.v5_0_1_common_popup_bottom_show_BG);
    }

    /**
     * Styles the input bar once the views exist; run from onViewCreated.
     */
    private void setUpPublisher() {
        final MiniPublisherView publisher = getPublisher();
        publisher.setBackgroundResource(2131100225);
        publisher.setSendButtonVandH(false, 107);
        publisher.setEmotionButtonNew(true);
        // The keyboard opens only when both the global setting and the launch flag are true, and
        // only after a 300 ms delay posted on the publisher view.
        if (SettingManager.getInstance().isShowSoftInputEnabled() && showSoftInput) {
            publisher.postDelayed(new Runnable() {
                @Override
                public void run() {
                    publisher.showKeyboard();
                }
            }, 300L);
        }
    }

    @Override
    public final View createRightView(Context context, ViewGroup container) {
        // The superclass result is cast to TextView, so this throws if the superclass returns
        // another view type.
        TextView rightView = (TextView) super.createRightView(context, container);
        rightView.setText("评论");
        rightView.setTextColor(ContextCompat.getColor(context, R.color.headline_text));
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        return rightView;
    }

    @Override
    public final ListView getListView() {
        return commentListView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        comments = new ArrayList<CommentItem>();
        if (args != null) {
            entryId = args.getLong(entryIdKey);
            userId = args.getLong(userIdKey);
            showSoftInput = args.getBoolean(showSoftInputKey);
        }
    }

    @Override
    public final void onRefresh() {
        pageNum = 1;
        refreshing = true;
        loadComments();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Restores the publisher's edit state each time the screen resumes.
        getPublisher().setEditAtEmojState();
    }

    @Override
    public final void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Runs after the content view exists, so the publisher and the list view are in place
        // before the first page request.
        setUpPublisher();
        loadComments();
    }

    protected final void refreshPublisher() {
        // Resets the input bar to a top-level comment (uid 0, commentId 0), so the draft key
        // becomes entryId-0-0.
        refreshCommentBindState();
        setPublisherMode(createPublisherMode("", 0, 0));
        setCommentViewState();
        getPublisher().setEditAtEmojState();
    }

    @Override
    public final void setLoading(boolean loading) {
    }

    private void initViews() {
        // Installs the default top-level publisher mode before the list views are looked up.
        setPublisherMode(createPublisherMode("", 0, 0));
        commentContainer = (RelativeLayout) rootView.findViewById(R.id.fragment_comment_new_container);
        commentContainer.setBackgroundResource(2131100226);
        commentListView = (ScrollOverListView) rootView.findViewById(R.id.fragment_comment_new_listview);
        commentListView.setVerticalScrollBarEnabled(false);
        commentListView.setFastScrollEnabled(false);
        commentListView.setHideHeader();
        // The fragment receives onRefresh and onLoadMore from the list through this listener.
        commentListView.setOnPullDownListener(this);
        // The fragment itself and entryId are passed to the adapter, which is then attached to the
        // list.
        commentAdapter = new CommentAdapter(this, entryId, 40, R.color.headline_text);
        commentListView.setAdapter(commentAdapter);
        // The empty and error view is placed in the comment container that holds the list.
        emptyErrorView = new EmptyErrorView(getHostActivity(), commentContainer, true);
    }

    @Override
    public final void onLoadMore() {
        // Advances the page and switches to append mode; loadCallback decrements pageNum again if
        // this request fails.
        pageNum++;
        refreshing = false;
        loadComments();
    }
}
