/*
 * A dialog where the user types text about a live room and then either posts it as a comment or
 * shares the room to one of four platforms, with the buttons showing share results. onCreate
 * inflates the layout, looks up the views, attaches the numbered listener classes, applies the
 * share data from the constructor, and builds the at-mention logic last. updateShareData registers
 * shareResultReceiver, which selects buttons as results arrive, and the dismiss listener
 * unregisters it. Comment text is checked against a limit of 100 and flattened to one line before
 * it is queued through ServiceProvider. Shares travel as a Bundle to WXEntryActivity.
 */
package com.meltavex.mini.android.live;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.friends.at.AtFriendsInfo;
import com.meltavex.mini.android.friends.at.AtLogic;
import com.meltavex.mini.android.friends.at.view.HListView;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.miniPublisher.SelectionEditText;
import com.meltavex.mini.android.publisher.PublisherEditText;
import com.meltavex.mini.android.queue.QueueCommend$OnResponseListener;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.wxapi.WXEntryActivity;
import com.meltavex.mini.utils.json.JsonObject;

public class LiveVideoShareDialog extends Dialog {
    /**
     * Holds the room and owner ids. When it is null, startShare and submitComment return early and
     * no receiver is registered. It is package-visible so the listener classes can read it.
     */
    LiveShareData shareData;
    /**
     * Its text serves as the comment body and also as the share title.
     */
    SelectionEditText contentEditText;
    TextView wordCountView;
    /**
     * The four platform buttons share one click listener, and the result receiver sets them
     * selected.
     */
    ImageView weixinButton;
    ImageView pyqButton;
    ImageView sinaButton;
    ImageView qzButton;
    /**
     * Stays null until the end of onCreate, which is why the text watcher checks it before each
     * call.
     */
    AtLogic atLogic;
    private Button cancelButton;
    private Button sendButton;
    private ImageView atIcon;
    private LinearLayout atFriendsLayout;
    private HListView friendsListView;
    private TextView atEmptyView;
    private LinearLayout atContainer;
    private int retryCount;
    /**
     * Passed with each queued comment and receives the server reply.
     */
    QueueCommend$OnResponseListener responseListener;
    /**
     * The receiver is registered and unregistered on this context instead of getContext(), so both
     * calls use the same object.
     */
    Context mContext;
    private View.OnClickListener shareClickListener;
    /**
     * Created with the dialog so that the same instance is registered by updateShareData and
     * unregistered on dismiss.
     */
    BroadcastReceiver shareResultReceiver = new LiveVideoShareDialog$1(this);


    /**
     * Only stores the data, because the views do not exist until onCreate.
     */
    public LiveVideoShareDialog(Context context, LiveShareData shareData) {
        super(context, 2131820763);
        this.shareData = shareData;
        this.mContext = context;
    }

    /**
     * Wires the same listeners that onCreate attaches inline, and it needs the view fields to be
     * looked up first.
     */
    private void bindListeners() {
        this.contentEditText.addTextChangedListener(new LiveVideoShareDialog$2(this));
        this.contentEditText.setOnTouchListener(new LiveVideoShareDialog$3(this));
        this.cancelButton.setOnClickListener(new LiveVideoShareDialog$4(this));
        this.sendButton.setOnClickListener(new LiveVideoShareDialog$5(this));
        this.responseListener = new LiveVideoShareDialog$6(this);
        this.shareClickListener = new LiveVideoShareDialog$7(this);
        this.weixinButton.setOnClickListener(this.shareClickListener);
        this.pyqButton.setOnClickListener(this.shareClickListener);
        this.sinaButton.setOnClickListener(this.shareClickListener);
        this.qzButton.setOnClickListener(this.shareClickListener);
        setOnDismissListener(new LiveVideoShareDialog$8(this));
    }

    // Opens the share screen of the given dialog for the chosen platform; used by the share buttons.
    static void startShare(LiveVideoShareDialog dialog, String tag) {
        // Without share data there are no ids to share, so the click does nothing.
        if (dialog.shareData == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("type", "live_video");
        bundle.putInt("share_type", 8);
        // The title is the comment text flattened to one line, so "hi\nthere " becomes "hi there".
        bundle.putString("title", normalizeText(dialog.contentEditText.getText().toString()));
        bundle.putString("img_url", null);
        bundle.putLong("source_id", dialog.shareData.roomId);
        bundle.putLong("onwerid", dialog.shareData.userId);
        String shareTo = null;
        // Maps each tag from the click handler to the same code that the result receiver compares
        // shareTo against, so the right button is marked. An unknown tag leaves share_to out of
        // the bundle.
        if ("share_to_weixin".equals(tag)) {
            shareTo = "wx";
            bundle.putString("share_to", "wx");
        } else if ("share_to_sina".equals(tag)) {
            shareTo = "wb_web";
            bundle.putString("share_to", "wb_web");
        } else if ("share_to_qz".equals(tag)) {
            shareTo = "qz";
            bundle.putString("share_to", "qz");
        } else if ("share_to_pyq".equals(tag)) {
            shareTo = "pyq";
            bundle.putString("share_to", "pyq");
        }
        WXEntryActivity.show(VarComponent.getFallbackActivity(), bundle);
    }

    /**
     * Builds a new object for each request that marks the source as "comment-live".
     */
    private static JsonObject buildCommentLiveJson() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.put("source", "comment-live");
        return jsonObject;
    }

    /**
     * Builds the at-mention logic over the comment box and the at-friends views with zero-valued
     * friends info, binds it to the at icon, and makes it listen for cursor moves. The views must
     * already be looked up.
     */
    private void initAtLogic() {
        this.atLogic = new AtLogic(getContext(), this.contentEditText, this.atFriendsLayout, this.friendsListView, this.atContainer, this.atEmptyView);
        AtFriendsInfo friendsInfo = new AtFriendsInfo(0L, 0L, 0);
        this.atLogic.setFriendsInfo(friendsInfo);
        this.atLogic.bindClick(this.atIcon, null);
        this.atLogic.disable(false);
        this.contentEditText.setSelectionChangedListener(this.atLogic);
    }

    /**
     * Checks the limit of 100 and queues the flattened text for the room. Unlike submitComment it
     * reads shareData directly, so shareData must be non-null.
     */
    private boolean sendComment() {
        String commentText = this.contentEditText.getText().toString();
        if (commentText != null && PublisherEditText.countEffectiveLength(commentText) > 100) {
            Methods.showToast(this.mContext.getResources().getString(com.H5gamecenter.szrenren.R.string.out_of_limit_note), false);
            return false;
        }
        String content = normalizeText(commentText);
        long sourceId = this.shareData.roomId;
        long feedUserId = this.shareData.userId;
        String ns = Methods.buildNetworkStatus(VarComponent.getTopActivity(), 0, false, 0);
        QueueCommend$OnResponseListener onResponseListener = this.responseListener;
        JsonObject commentLiveJson = buildCommentLiveJson();
        ServiceProvider.queueCommunicationWithTag(null, sourceId, feedUserId, 158, 0, content, null, 0L, 0L, null, false, ns, 0, onResponseListener, commentLiveJson);
        return true;
    }

    /**
     * Builds the same share bundle as startShare, but reads shareData without a check, so
     * shareData must be non-null.
     */
    private void shareToPlatform(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("type", "live_video");
        bundle.putInt("share_type", 8);
        bundle.putString("title", normalizeText(this.contentEditText.getText().toString()));
        bundle.putString("img_url", null);
        bundle.putLong("source_id", this.shareData.roomId);
        bundle.putLong("onwerid", this.shareData.userId);
        String shareTo = null;
        if ("share_to_weixin".equals(tag)) {
            shareTo = "wx";
            bundle.putString("share_to", "wx");
        } else if ("share_to_sina".equals(tag)) {
            shareTo = "wb_web";
            bundle.putString("share_to", "wb_web");
        } else if ("share_to_qz".equals(tag)) {
            shareTo = "qz";
            bundle.putString("share_to", "qz");
        } else if ("share_to_pyq".equals(tag)) {
            shareTo = "pyq";
            bundle.putString("share_to", "pyq");
        }
        WXEntryActivity.show(VarComponent.getFallbackActivity(), bundle);
    }

    /**
     * Replaces line breaks with spaces and trims the result; null or empty input is returned as
     * is. CRLF is replaced first so it becomes one space rather than two; for example, "a\r\nb\n"
     * becomes "a b \n", then "a b ", then "a b".
     */
    static String normalizeText(String str) {
        return (str == null || "".equals(str)) ? str : str.replace("\r\n", " ").replace('\r', ' ').replace('\n', ' ').trim();
    }

    // Posts the text of the given dialog as a comment on the live room; false if the text is too long.
    static boolean submitComment(LiveVideoShareDialog dialog) {
        String commentText = dialog.contentEditText.getText().toString();
        // Uses the same effective-length count as the word counter. Text over 100 shows the
        // out_of_limit_note toast, and returning false keeps the dialog open.
        if (commentText != null && PublisherEditText.countEffectiveLength(commentText) > 100) {
            Methods.showToast(dialog.mContext.getResources().getString(com.H5gamecenter.szrenren.R.string.out_of_limit_note), false);
            return false;
        }
        // This check comes after the length check, so text over the limit still gets its toast.
        // Missing data returns false silently.
        if (dialog.shareData == null) {
            return false;
        }
        String content = normalizeText(commentText);
        long sourceId = dialog.shareData.roomId;
        long feedUserId = dialog.shareData.userId;
        String ns = Methods.buildNetworkStatus(VarComponent.getTopActivity(), 0, false, 0);
        QueueCommend$OnResponseListener onResponseListener = dialog.responseListener;
        JsonObject commentLiveJson = buildCommentLiveJson();
        // The reply arrives later at responseListener, so true means only that the request was
        // queued.
        ServiceProvider.queueCommunicationWithTag(null, sourceId, feedUserId, 158, 0, content, null, 0L, 0L, null, false, ns, 0, onResponseListener, commentLiveJson);
        return true;
    }

    /**
     * Looks up every view by id and starts the at-friends panel, list and empty view hidden.
     */
    private void initViews() {
        this.contentEditText = findViewById(com.H5gamecenter.szrenren.R.id.share_content_edittext);
        this.atIcon = findViewById(com.H5gamecenter.szrenren.R.id.at_icon);
        this.wordCountView = findViewById(com.H5gamecenter.szrenren.R.id.word_count);
        this.weixinButton = findViewById(com.H5gamecenter.szrenren.R.id.weixin_btn);
        this.pyqButton = findViewById(com.H5gamecenter.szrenren.R.id.qq_btn);
        this.sinaButton = findViewById(com.H5gamecenter.szrenren.R.id.sina_btn);
        this.qzButton = findViewById(com.H5gamecenter.szrenren.R.id.qzone_btn);
        this.atFriendsLayout = findViewById(com.H5gamecenter.szrenren.R.id.at_friends_current_layout);
        this.friendsListView = findViewById(com.H5gamecenter.szrenren.R.id.at_listView);
        this.atEmptyView = findViewById(com.H5gamecenter.szrenren.R.id.at_empty_view);
        this.atContainer = findViewById(com.H5gamecenter.szrenren.R.id.at_icon_container);
        this.atFriendsLayout.setVisibility(View.GONE);
        this.friendsListView.setVisibility(View.GONE);
        this.atEmptyView.setVisibility(View.GONE);
        this.cancelButton = findViewById(com.H5gamecenter.szrenren.R.id.cancel);
        this.sendButton = findViewById(com.H5gamecenter.szrenren.R.id.send);
    }

    /**
     * Must run after the views exist, because it touches contentEditText. With null data it only
     * clears the field and registers nothing.
     */
    public final void updateShareData(LiveShareData liveShareData) {
        this.shareData = liveShareData;
        if (liveShareData != null) {
            new LoadOptions().setSize(57, 57);
            // Clearing the text fires the text watcher, which resets the counter to "0/100".
            this.contentEditText.setText(null);
            // put the cursor at the end of the text
            this.contentEditText.setSelection(this.contentEditText.getText().length());
            // The receiver is registered only when there is data. The dismiss listener's catch
            // covers the case where nothing was registered.
            this.mContext.registerReceiver(this.shareResultReceiver, new IntentFilter("action_live_video_share"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.H5gamecenter.szrenren.R.layout.live_video_share_dialog);
        // All lookups come before any listener is attached, because the listeners read these
        // fields.
        this.contentEditText = findViewById(com.H5gamecenter.szrenren.R.id.share_content_edittext);
        this.atIcon = findViewById(com.H5gamecenter.szrenren.R.id.at_icon);
        this.wordCountView = findViewById(com.H5gamecenter.szrenren.R.id.word_count);
        this.weixinButton = findViewById(com.H5gamecenter.szrenren.R.id.weixin_btn);
        this.pyqButton = findViewById(com.H5gamecenter.szrenren.R.id.qq_btn);
        this.sinaButton = findViewById(com.H5gamecenter.szrenren.R.id.sina_btn);
        this.qzButton = findViewById(com.H5gamecenter.szrenren.R.id.qzone_btn);
        this.atFriendsLayout = findViewById(com.H5gamecenter.szrenren.R.id.at_friends_current_layout);
        this.friendsListView = findViewById(com.H5gamecenter.szrenren.R.id.at_listView);
        this.atEmptyView = findViewById(com.H5gamecenter.szrenren.R.id.at_empty_view);
        this.atContainer = findViewById(com.H5gamecenter.szrenren.R.id.at_icon_container);
        this.atFriendsLayout.setVisibility(View.GONE);
        this.friendsListView.setVisibility(View.GONE);
        this.atEmptyView.setVisibility(View.GONE);
        this.cancelButton = findViewById(com.H5gamecenter.szrenren.R.id.cancel);
        this.sendButton = findViewById(com.H5gamecenter.szrenren.R.id.send);
        // The watcher is attached before updateShareData, so clearing the text updates the
        // counter, but atLogic is still null at that point.
        this.contentEditText.addTextChangedListener(new LiveVideoShareDialog$2(this));
        this.contentEditText.setOnTouchListener(new LiveVideoShareDialog$3(this));
        this.cancelButton.setOnClickListener(new LiveVideoShareDialog$4(this));
        this.sendButton.setOnClickListener(new LiveVideoShareDialog$5(this));
        // Must exist before a send click can queue a comment, because submitComment passes it
        // along.
        this.responseListener = new LiveVideoShareDialog$6(this);
        this.shareClickListener = new LiveVideoShareDialog$7(this);
        this.weixinButton.setOnClickListener(this.shareClickListener);
        this.pyqButton.setOnClickListener(this.shareClickListener);
        this.sinaButton.setOnClickListener(this.shareClickListener);
        this.qzButton.setOnClickListener(this.shareClickListener);
        setOnDismissListener(new LiveVideoShareDialog$8(this));
        // Applies the data given to the constructor now that the views exist; this is where the
        // receiver is first registered.
        updateShareData(this.shareData);
        // Built last, after the edit text and at views are found. Before this point, edits skip
        // the at-mention logic.
        this.atLogic = new AtLogic(getContext(), this.contentEditText, this.atFriendsLayout, this.friendsListView, this.atContainer, this.atEmptyView);
        AtFriendsInfo friendsInfo = new AtFriendsInfo(0L, 0L, 0);
        this.atLogic.setFriendsInfo(friendsInfo);
        this.atLogic.bindClick(this.atIcon, null);
        this.atLogic.disable(false);
        this.contentEditText.setSelectionChangedListener(this.atLogic);
    }
}
