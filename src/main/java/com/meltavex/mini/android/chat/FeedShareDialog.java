/*
 * Dialog that previews a shared feed item (a MessageHistory) and sends it to a chat session, a
 * group room or one or more contacts, with an optional typed message. One of the three set...Data
 * methods must be called before the dialog is first shown, because onCreate dismisses a dialog
 * that has no data. onCreate fills the preview from FeedShareDialogDataModel by feed type and
 * wires the buttons. sendText posts a forward request and, for non-blank text, a separate text
 * request to DBEvent. A share to several contacts first creates a room, with a loading overlay
 * shown until the result reaches mHandler, which also resizes the frame on height and focus
 * changes.
 */
package com.meltavex.mini.android.chat;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.utils.RichTextParser;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.CreateRoom;
import com.meltavex.mobile.android.network.talk.db.MessageDirection;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.MessageStatus;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.module.Contact;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.db.module.Session;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;
import com.meltavex.mobile.android.network.talk.xmpp.node.AppMsg;
import com.meltavex.mobile.android.network.talk.xmpp.node.FeedTalk;

import java.util.ArrayList;

public class FeedShareDialog extends Dialog {
    /**
     * Static, so every instance shares one value and each onCreate rewrites it from a dimension
     * resource. The size handler restores the original params once the frame's height reaches it.
     */
    protected static int defaultHeight;

    EditText messageInput;
    /**
     * Frame whose layout params the size handler swaps between normalLayoutParams and
     * resizeLayoutParams.
     */
    FeedShareDialogResizeFrameLayout resizeLayout;
    /**
     * The frame's own params object from inflation; message 0 and growth to defaultHeight put it
     * back.
     */
    public FrameLayout.LayoutParams normalLayoutParams;
    /**
     * Copy of the original params with height MATCH_PARENT, applied when the frame shrinks;
     * message 1 overwrites its height with arg1.
     */
    public FrameLayout.LayoutParams resizeLayoutParams;
    /**
     * Starts true. The handler sets it false on a shrink and true again on a restore, so each
     * shrink gets at most one restore.
     */
    boolean expanded = true;
    private Button sendButton;
    private Button cancelButton;

    private LayoutInflater mInflater;
    private View loadingView;

    /**
     * Reads the preview fields from messageHistory; built in onCreate once data is known to be
     * set.
     */
    private FeedShareDialogDataModel dataModel;

    private View statusContainer;
    private View videoContainer;
    private View blogContainer;
    private View photoContainer;
    private View albumContainer;
    private View linkContainer;
    private View nameCardContainer;

    private TextView titleView;

    private View normalBadge;
    private ImageView verifiedBadge;

    /**
     * Send targets read by the send listener in the order session, room, contacts. room also
     * supplies the room attached to group histories built here.
     */
    Session session;
    Room room;
    ArrayList<Contact> contacts;

    /**
     * Set by any of the three setters; onCreate will not build the dialog while it is false.
     */
    private boolean dataReady = false;

    /**
     * The item being shared, read both by the data model for the preview and by
     * prepareForwardHistory for the forward.
     */
    MessageHistory messageHistory;

    /**
     * Matches the literal 0 the size handler treats as restore; heightMessageWhat is the code it
     * compares for a fixed height.
     */
    public int resetMessageWhat = 0;
    public int heightMessageWhat = 1;
    /**
     * A SizeHandler built with the default Handler constructor, so it runs on the thread that
     * constructed the dialog. Listeners and network callbacks post their UI work to it.
     */
    public Handler mHandler;
    Context mContext;
    private int pendingState;

    public FeedShareDialog(Context context) {
        super(context, 2131821053);
        // Created here rather than in onCreate so it exists before any message can be posted.
        mHandler = new FeedShareDialog$SizeHandler(this);
        mContext = context;

        RenrenApplication.getContext().getResources().getDimension(2131165536);
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    private void initDataModel() {
        dataModel = new FeedShareDialogDataModel(messageHistory);
    }

    private void bindViews() {
        statusContainer = findViewById(R.id.feed_share_status_container);
        videoContainer = findViewById(R.id.feed_share_video_container);
        blogContainer = findViewById(R.id.feed_share_blog_container);
        photoContainer = findViewById(R.id.feed_share_photo_container);
        albumContainer = findViewById(R.id.feed_share_album_container);
        linkContainer = findViewById(R.id.feed_share_link_container);
        nameCardContainer = findViewById(R.id.feed_share_name_card_container);

        cancelButton = (Button) findViewById(R.id.cancel_button);
        sendButton = (Button) findViewById(R.id.send_button);

        titleView = (TextView) findViewById(R.id.feed_share_title);

        normalBadge = findViewById(R.id.feed_share_normal_badge);
        verifiedBadge = (ImageView) findViewById(R.id.feed_share_verified_badge);

        messageInput = (EditText) findViewById(R.id.dialog_input);

        resizeLayout = (FeedShareDialogResizeFrameLayout) findViewById(R.id.feed_share_dialog_resize);
        normalLayoutParams = (FrameLayout.LayoutParams) resizeLayout.getLayoutParams();
        resizeLayoutParams = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) normalLayoutParams);
        resizeLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

        defaultHeight = mContext.getApplicationContext().getResources().getDimensionPixelSize(2131165400);
        resizeLayout.setOnLayoutChangeListener(new FeedShareDialog$FeedShareDialogLayoutChangeListener(this, defaultHeight));
    }

    private static void setGenderIcon(ImageView view, String gender) {
        int visibility;
        if (!TextUtils.isEmpty(gender)) {
            int res = gender.equals("男生") ? 2131232946 : 2131232945;
            view.setImageResource(res);
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        view.setVisibility(visibility);
    }

    /**
     * Runs content through RichTextParser and falls back to the raw string if the parser returns
     * null. Null or empty content leaves the view's existing text in place.
     */
    private void setRichText(TextView view, String content) {
        if (!TextUtils.isEmpty(content)) {
            SpannableStringBuilder ssb = RichTextParser.getInstance().parseString(getContext(), content);
            if (ssb != null) {
                view.setText(ssb);
            } else {
                view.setText(content);
            }
        }
    }

    private static void setTextOrHide(TextView view, String content) {
        int visibility;
        if (!TextUtils.isEmpty(content)) {
            view.setText(content);
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        view.setVisibility(visibility);
    }

    private void initViews() {
        LoadOptions options = new LoadOptions();
        options.stubImage = 2131230925;
        options.imageOnFail = 2131230925;

        titleView.setText(dataModel.getDisplayText());

        if (dataModel.isShared()) {
            verifiedBadge.setVisibility(View.VISIBLE);
            normalBadge.setVisibility(View.GONE);
        } else {
            verifiedBadge.setVisibility(View.GONE);
            normalBadge.setVisibility(View.VISIBLE);
        }

        switch (dataModel.getFeedType()) {
        case STATUS:
            statusContainer.setVisibility(View.VISIBLE);
            TextView statusMessage = (TextView) findViewById(R.id.feed_share_status_text);
            setRichText(statusMessage, dataModel.getContent());
            break;

        case BLOG:
        case SHARE_BLOG:
            blogContainer.setVisibility(View.VISIBLE);
            TextView blogTitle = (TextView) findViewById(R.id.feed_share_blog_title);
            TextView blogText = (TextView) findViewById(R.id.feed_share_blog_text);

            blogTitle.setText(dataModel.getTitle());

            setRichText(blogText, dataModel.getContent());
            break;

        case PHOTO:
        case SHARE_PHOTO:
            photoContainer.setVisibility(View.VISIBLE);
            AutoAttachRecyclingImageView photoPic = (AutoAttachRecyclingImageView) findViewById(R.id.feed_share_photo_pic);

            String url = TextUtils.isEmpty(dataModel.getPicUrl()) ? "" : dataModel.getPicUrl();
            photoPic.loadImage(url, null, null);
            break;

        case ALBUM:
        case SHARE_ALBUM:
            albumContainer.setVisibility(View.VISIBLE);
            AutoAttachRecyclingImageView albumPic = (AutoAttachRecyclingImageView) findViewById(R.id.feed_share_album_pic);
            TextView albumName = (TextView) findViewById(R.id.feed_share_album_name);
            TextView albumCount = (TextView) findViewById(R.id.feed_share_album_count);

            url = TextUtils.isEmpty(dataModel.getPicUrl()) ? "" : dataModel.getPicUrl();
            albumPic.loadImage(url, options, null);
            albumName.setText(dataModel.getTitle());
            albumCount.setText(dataModel.getContent());
            break;

        case LIVE:
        case SHARE_LIVE:
        case VIDEO:
        case SHORT_VIDEO:
            videoContainer.setVisibility(View.VISIBLE);
            AutoAttachRecyclingImageView videoThumb = (AutoAttachRecyclingImageView) findViewById(R.id.feed_share_video_thumb);
            TextView videoTitle = (TextView) findViewById(R.id.feed_share_video_title);

            url = TextUtils.isEmpty(dataModel.getPicUrl()) ? "" : dataModel.getPicUrl();

            videoThumb.loadImage(url, options, null);
            setRichText(videoTitle, dataModel.getContent());
            break;

        case LINK:
            linkContainer.setVisibility(View.VISIBLE);
            AutoAttachRecyclingImageView linkPic = (AutoAttachRecyclingImageView) findViewById(R.id.feed_share_link_pic);
            TextView linkText = (TextView) findViewById(R.id.feed_share_link_text);

            url = TextUtils.isEmpty(dataModel.getPicUrl()) ? "" : dataModel.getPicUrl();

            linkPic.loadImage(url, options, null);
            setRichText(linkText, dataModel.getContent());
            break;

        case NAME_CARD:
            nameCardContainer.setVisibility(View.VISIBLE);
            AutoAttachRecyclingImageView nameCardPic = (AutoAttachRecyclingImageView) findViewById(R.id.feed_share_name_card_pic);
            TextView nameCardContent = (TextView) findViewById(R.id.feed_share_name_card_text);
            ImageView nameCardGender = (ImageView) findViewById(R.id.feed_share_name_card_gender);
            TextView nameCardExtra = (TextView) findViewById(R.id.feed_share_name_card_extra);

            url = TextUtils.isEmpty(dataModel.getPicUrl()) ? "" : dataModel.getPicUrl();

            nameCardPic.loadImage(url, options, null);
            setRichText(nameCardContent, dataModel.getContent());

            String genderText = dataModel.getCardName();
            if (!TextUtils.isEmpty(genderText)) {
                int res = genderText.equals("男生") ? 2131232946 : 2131232945;
                nameCardGender.setImageResource(res);
                nameCardGender.setVisibility(View.VISIBLE);
            } else {
                nameCardGender.setVisibility(View.GONE);
            }

            String extraText = dataModel.getCardExtra();
            if (!TextUtils.isEmpty(extraText)) {
                nameCardExtra.setText(extraText);
                nameCardExtra.setVisibility(View.VISIBLE);
            } else {
                nameCardExtra.setVisibility(View.GONE);
            }
            break;
        }

        cancelButton.setOnClickListener(new FeedShareDialog$2(this));

        sendButton.setOnClickListener(new FeedShareDialog$3(this));

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * Returns quietly while loadingView is null: before onCreate inflates it, or when onCreate
     * exited early for missing data.
     */
    public final void hideLoading() {
        if (loadingView == null) {
            return;
        }

        loadingView.setVisibility(View.GONE);
    }

    /**
     * Starts group creation for the contact list. It builds the room action, shows the loading
     * overlay and sends the room-creation IQ wrapped in FeedShareDialog$5, with the action as its
     * handler. Success reaches FeedShareDialog$4$1, which sends into the new room; failure, or
     * status 3 or 5, hides the overlay and shows a toast.
     */
    protected final void createGroupRoomAndSend() {
        FeedShareDialog$4 action = new FeedShareDialog$4(this, contacts);

        // No null check: this is only called from the send button, which exists only after
        // onCreate has also inflated the overlay.
        loadingView.setVisibility(View.VISIBLE);

        new FeedShareDialog$5(this, CreateRoom.buildCreateRoomIq(contacts), action).send();
    }

    /**
     * Builds an unsaved outgoing history addressed to targetId, with content in data0, marked as
     * sending and from the current user in Variables. A GROUP source also takes this dialog's room
     * field; a source that is neither SINGLE nor GROUP leaves source and room unset. Example:
     * targetId 42 with GROUP gives toId "42" and room set to this.room.
     */
    public final MessageHistory createMessageHistory(long targetId, String content, MessageType type, MessageSource source) {
        MessageHistory messageHistory = new MessageHistory();
        messageHistory.type = type;

        if (source == MessageSource.SINGLE) {
            messageHistory.source = MessageSource.SINGLE;
        } else if (source == MessageSource.GROUP) {
            messageHistory.source = MessageSource.GROUP;
            messageHistory.room = room;
        }

        messageHistory.status = MessageStatus.SEND_ING;
        messageHistory.direction = MessageDirection.SEND_TO_SERVER;
        messageHistory.toId = String.valueOf(targetId);
        messageHistory.data0 = content;
        messageHistory.fromName = Variables.user_name;

        // Looked up with the current user's id, name and avatar URL. If the first call returns
        // null it is made once more with the same values, and the result is used even if still
        // null.
        Contact user = Contact.getOrCreate(String.valueOf(Variables.user_id), Variables.user_name, Variables.head_url);

        if (user == null) {
            user = Contact.getOrCreate(String.valueOf(Variables.user_id), Variables.user_name, Variables.head_url);
        }

        messageHistory.contact = user;

        return messageHistory;
    }

    /**
     * Makes the shared history ready to send to targetId. Only FEED_TO_TALK and APPMSG types are
     * handled; any other type comes back unchanged, with its own source, status and target.
     */
    public final MessageHistory prepareForwardHistory(MessageHistory messageHistory, long targetId, MessageSource source) {
        if (messageHistory.type != MessageType.FEED_TO_TALK &&
                messageHistory.type != MessageType.APPMSG) {
            return messageHistory;
        }

        // When the history already has a target, a new history carrying the same appMsg or
        // feedTalk object is made, so the original keeps its target. With toId null, the original
        // object itself is filled in and returned.
        if (messageHistory.toId != null) {
            MessageHistory copy = new MessageHistory();

            if (messageHistory.type == MessageType.APPMSG) {
                copy.type = MessageType.APPMSG;
                copy.appMsg = new AppMsg();
                copy.appMsg = messageHistory.appMsg;
            } else {
                copy.type = MessageType.FEED_TO_TALK;
                copy.feedTalk = new FeedTalk();
                copy.feedTalk = messageHistory.feedTalk;
            }

            messageHistory = copy;
        }

        // Same source rule as createMessageHistory: GROUP attaches this dialog's room, and a
        // source other than SINGLE or GROUP sets nothing.
        if (source == MessageSource.SINGLE) {
            messageHistory.source = MessageSource.SINGLE;
        } else if (source == MessageSource.GROUP) {
            messageHistory.source = MessageSource.GROUP;
            messageHistory.room = room;
        }

        messageHistory.status = MessageStatus.SEND_ING;
        messageHistory.direction = MessageDirection.SEND_TO_SERVER;
        // Example: targetId 1001 gives toId "1001".
        messageHistory.toId = String.valueOf(targetId);
        messageHistory.fromName = Variables.user_name;

        // Same lookup and single retry as in createMessageHistory.
        Contact user = Contact.getOrCreate(String.valueOf(Variables.user_id), Variables.user_name, Variables.head_url);

        if (user == null) {
            user = Contact.getOrCreate(String.valueOf(Variables.user_id), Variables.user_name, Variables.head_url);
        }

        messageHistory.contact = user;

        return messageHistory;
    }

    /**
     * Posts the forward of messageHistory first, on every call, then the typed text as its own
     * message when it holds more than spaces and line breaks. The two are separate DBEvent
     * requests, posted in that order.
     */
    protected final void sendText(long targetId, MessageSource source, String content) {
        DBEvent.post(new FeedShareDialog$6(this, null, targetId, source));

        // Example: "  \r\n" strips to "" and only the forward goes out; " \t" keeps the tab, so it
        // is sent as text.
        if (content == null || "".equals(content)) {
            return;
        } else if ("".equals(content.replace(" ", "").replace("\r", "").replace("\n", ""))) {
            return;
        } else {
            DBEvent.post(new FeedShareDialog$7(this, null, targetId, content, source));
        }
    }

    /**
     * For a group room: room also becomes the room attached to group histories built later. Must
     * be called before the first show.
     */
    public final void setRoomData(MessageHistory messageHistory, Room room) {
        this.messageHistory = messageHistory;
        this.room = room;
        dataReady = true;
    }

    /**
     * A session target wins over room and contacts when send is tapped.
     */
    public final void setSessionData(MessageHistory messageHistory, Session session) {
        this.messageHistory = messageHistory;
        this.session = session;
        dataReady = true;
    }

    /**
     * With one contact, send sends a single message; with more, it creates a room first; with
     * none, it sends nothing. The list is held as given and is cleared after a room is created.
     */
    public final void setContactsData(MessageHistory messageHistory, ArrayList<Contact> contacts) {
        this.messageHistory = messageHistory;
        this.contacts = contacts;
        dataReady = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android calls onCreate on the first show; returning before super.onCreate leaves every
        // view field, loadingView included, null.
        if (!dataReady) { // 请求关闭
            dismiss();
            return;
        }

        super.onCreate(savedInstanceState);
        LayoutInflater inf = LayoutInflater.from(mContext.getApplicationContext());
        setContentView(inf.inflate(2131428601, (ViewGroup) findViewById(R.id.feed_share_dialog_resize)));

        mInflater = LayoutInflater.from(mContext.getApplicationContext());
        // Laid over the content, hidden until a room is being created. Its touch listener swallows
        // all touches.
        loadingView = mInflater.inflate(2131428459, null);
        loadingView.setFocusable(true);
        loadingView.setVisibility(View.GONE);
        // Added after the main content so the overlay sits above it and covers the whole window
        // while visible.
        addContentView(loadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        loadingView.setOnTouchListener(new FeedShareDialog$1(this));

        statusContainer = findViewById(R.id.feed_share_status_container);
        videoContainer = findViewById(R.id.feed_share_video_container);
        blogContainer = findViewById(R.id.feed_share_blog_container);
        photoContainer = findViewById(R.id.feed_share_photo_container);
        albumContainer = findViewById(R.id.feed_share_album_container);
        linkContainer = findViewById(R.id.feed_share_link_container);
        nameCardContainer = findViewById(R.id.feed_share_name_card_container);

        cancelButton = (Button) findViewById(R.id.cancel_button);
        sendButton = (Button) findViewById(R.id.send_button);

        titleView = (TextView) findViewById(R.id.feed_share_title);

        normalBadge = findViewById(R.id.feed_share_normal_badge);
        verifiedBadge = (ImageView) findViewById(R.id.feed_share_verified_badge);

        messageInput = (EditText) findViewById(R.id.dialog_input);

        resizeLayout = (FeedShareDialogResizeFrameLayout) findViewById(R.id.feed_share_dialog_resize);
        // This is the frame's own params object, so a restore puts back the very object it was
        // inflated with.
        normalLayoutParams = (FrameLayout.LayoutParams) resizeLayout.getLayoutParams();
        // The MarginLayoutParams constructor copies width, height and margins; only the height is
        // then changed.
        resizeLayoutParams = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) normalLayoutParams);
        resizeLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

        // Rewrites the shared static on each creation, and the layout listener is given the same
        // value.
        defaultHeight = mContext.getApplicationContext().getResources().getDimensionPixelSize(2131165400);
        resizeLayout.setOnLayoutChangeListener(new FeedShareDialog$FeedShareDialogLayoutChangeListener(this, defaultHeight));

        // Built only here because the dataReady check above guarantees messageHistory was set.
        dataModel = new FeedShareDialogDataModel(messageHistory);

        // Stub and failure placeholder are the same drawable resource; the photo case passes null
        // options instead.
        LoadOptions options = new LoadOptions();
        options.stubImage = 2131230925;
        options.imageOnFail = 2131230925;

        titleView.setText(dataModel.getDisplayText());

        // isShared decides which of the two badges shows; exactly one ends up visible.
        if (dataModel.isShared()) {
            verifiedBadge.setVisibility(View.VISIBLE);
            normalBadge.setVisibility(View.GONE);
        } else {
            verifiedBadge.setVisibility(View.GONE);
            normalBadge.setVisibility(View.VISIBLE);
        }

        // Each case makes only its own container visible. A feed type with no case here leaves
        // every container as the layout declares it and shows just the title.
        switch (dataModel.getFeedType()) {
        case STATUS:
            statusContainer.setVisibility(View.VISIBLE);
            TextView statusMessage = (TextView) findViewById(R.id.feed_share_status_text);
            setRichText(statusMessage, dataModel.getContent());
            break;

        case BLOG:
        case SHARE_BLOG:
            blogContainer.setVisibility(View.VISIBLE);
            TextView blogTitle = (TextView) findViewById(R.id.feed_share_blog_title);
            TextView blogText = (TextView) findViewById(R.id.feed_share_blog_text);

            blogTitle.setText(dataModel.getTitle());

            setRichText(blogText, dataModel.getContent());
            break;

        case PHOTO:
        case SHARE_PHOTO:
            photoContainer.setVisibility(View.VISIBLE);
            AutoAttachRecyclingImageView photoPic = (AutoAttachRecyclingImageView) findViewById(R.id.feed_share_photo_pic);

            // A null or empty picture URL becomes "", so loadImage never gets null from this
            // method.
            String url = TextUtils.isEmpty(dataModel.getPicUrl()) ? "" : dataModel.getPicUrl();
            photoPic.loadImage(url, null, null);
            break;

        case ALBUM:
        case SHARE_ALBUM:
            albumContainer.setVisibility(View.VISIBLE);
            AutoAttachRecyclingImageView albumPic = (AutoAttachRecyclingImageView) findViewById(R.id.feed_share_album_pic);
            TextView albumName = (TextView) findViewById(R.id.feed_share_album_name);
            TextView albumCount = (TextView) findViewById(R.id.feed_share_album_count);

            url = TextUtils.isEmpty(dataModel.getPicUrl()) ? "" : dataModel.getPicUrl();
            albumPic.loadImage(url, options, null);
            albumName.setText(dataModel.getTitle());
            // Content is shown as plain text in the album's count view, without rich-text parsing.
            albumCount.setText(dataModel.getContent());
            break;

        case LIVE:
        case SHARE_LIVE:
        // Live, shared live, video and short video all use the video container.
        case VIDEO:
        case SHORT_VIDEO:
            videoContainer.setVisibility(View.VISIBLE);
            AutoAttachRecyclingImageView videoThumb = (AutoAttachRecyclingImageView) findViewById(R.id.feed_share_video_thumb);
            TextView videoTitle = (TextView) findViewById(R.id.feed_share_video_title);

            url = TextUtils.isEmpty(dataModel.getPicUrl()) ? "" : dataModel.getPicUrl();

            videoThumb.loadImage(url, options, null);
            setRichText(videoTitle, dataModel.getContent());
            break;

        case LINK:
            linkContainer.setVisibility(View.VISIBLE);
            AutoAttachRecyclingImageView linkPic = (AutoAttachRecyclingImageView) findViewById(R.id.feed_share_link_pic);
            TextView linkText = (TextView) findViewById(R.id.feed_share_link_text);

            url = TextUtils.isEmpty(dataModel.getPicUrl()) ? "" : dataModel.getPicUrl();

            linkPic.loadImage(url, options, null);
            setRichText(linkText, dataModel.getContent());
            break;

        case NAME_CARD:
            nameCardContainer.setVisibility(View.VISIBLE);
            AutoAttachRecyclingImageView nameCardPic = (AutoAttachRecyclingImageView) findViewById(R.id.feed_share_name_card_pic);
            TextView nameCardContent = (TextView) findViewById(R.id.feed_share_name_card_text);
            ImageView nameCardGender = (ImageView) findViewById(R.id.feed_share_name_card_gender);
            TextView nameCardExtra = (TextView) findViewById(R.id.feed_share_name_card_extra);

            url = TextUtils.isEmpty(dataModel.getPicUrl()) ? "" : dataModel.getPicUrl();

            nameCardPic.loadImage(url, options, null);
            setRichText(nameCardContent, dataModel.getContent());

            // Picks between two icon resources by whether getCardName() equals the fixed literal;
            // an empty name hides the icon.
            String genderText = dataModel.getCardName();
            if (!TextUtils.isEmpty(genderText)) {
                int res = genderText.equals("男生") ? 2131232946 : 2131232945;
                nameCardGender.setImageResource(res);
                nameCardGender.setVisibility(View.VISIBLE);
            } else {
                nameCardGender.setVisibility(View.GONE);
            }

            // The extra line is shown only when non-empty and hidden otherwise.
            String extraText = dataModel.getCardExtra();
            if (!TextUtils.isEmpty(extraText)) {
                nameCardExtra.setText(extraText);
                nameCardExtra.setVisibility(View.VISIBLE);
            } else {
                nameCardExtra.setVisibility(View.GONE);
            }
            break;
        }

        cancelButton.setOnClickListener(new FeedShareDialog$2(this));

        // Send follows FeedShareDialog$3's order of session, room, contacts.
        sendButton.setOnClickListener(new FeedShareDialog$3(this));

        // ADJUST_RESIZE lets the window resize for the soft keyboard, which can change the frame's
        // height; STATE_HIDDEN keeps the keyboard closed when the dialog opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * Any focus change, gained or lost, sends message 0, so the frame goes back to its original
     * params; expanded is left as it was.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Message msg = new Message();
        msg.what = 0;
        mHandler.sendMessage(msg);
    }
}
