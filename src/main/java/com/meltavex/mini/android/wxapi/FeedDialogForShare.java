/*
 * Shows a preview of the feed or app message stored in a MessageHistory and forwards it to one
 * chat target: a session, a room, or a list of contacts, with an optional typed text sent after
 * it. A caller must first pick the target with one of the setTarget methods, because onCreate
 * dismisses the dialog unless dataReady is set. onCreate then inflates the layout, binds the
 * views, builds a FeedShareDialogDataModel from history, and shows the block that matches the feed
 * type. The send button chooses a path: a direct send for a session, room or single contact, or
 * room creation first when there are several contacts. SizeHandler switches the dialog's frame
 * between its original and resized layout params in response to handler messages.
 */
package com.meltavex.mini.android.wxapi;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.chat.ChatMessageDispatcher;
import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mini.android.chat.FeedShareDialogDataModel;
import com.meltavex.mini.android.chat.utils.feed2talk.Feed2TalkSendCallBack;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.RichTextParser;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.CreateRoom;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.IqNodeMessage;
import com.meltavex.mobile.android.network.talk.db.MessageDirection;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.MessageStatus;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.module.Contact;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.db.module.Session;
import com.meltavex.mobile.android.network.talk.eventhandler.DBInUiRequest;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.AppMsg;
import com.meltavex.mobile.android.network.talk.xmpp.node.FeedTalk;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class FeedDialogForShare extends Dialog
{

    /**
     * Visible only when the data model reports the feed as not shared; iconView takes its place
     * otherwise (see initViews).
     */
    private View placeholderView;
    private ImageView iconView;
    private TextView titleView;
    private Button sendButton;
    private Button cancelButton;
    private LayoutInflater mInflater;
    // 1.一条视频的feed
    private View videoLayout;

    // 2.纯文本的feed
    private View statusLayout;

    // 3.只有标题，文本的feed
    private View blogLayout;

    // 4.只有一张图片的feed
    private View photoLayout;

    // 5.只有一个专辑
    private View albumLayout;

    // 6.有大图片，有文本
    private View linkLayout;

    /**
     * Inflated in onCreate with a touch listener that consumes every touch; made visible while a
     * room is being created and hidden again when the result or a failure arrives.
     */
    private View loadingView;

    /**
     * Built from history in initDataModel; supplies the title text, feed type, picture URL, title
     * and content that initViews reads.
     */
    private FeedShareDialogDataModel dataModel;

    /**
     * Static, so every instance shares the last value read in bindViews from the
     * page_content_height dimension; SizeHandler compares against it before expanding again.
     */
    protected static int defaultHeight;

    /**
     * Set only by the setTarget methods; onCreate bails out with dismiss() while it is false.
     */
    private boolean dataReady = false;
    EditText messageEdit;

    /**
     * Only the send handler reads these targets, in a fixed order: session first, then contacts
     * when room is null, and room otherwise. Setting one target does not clear the others.
     */
    Room room;
    Session session;
    ArrayList<Contact> contacts;
    MessageHistory history;

    /**
     * Each setTarget method stores the message to forward plus one target and marks the dialog
     * ready; call one before the dialog is shown.
     */
    private void setTargetRoom(MessageHistory history, Room room)
    {
        this.history = history;
        this.room = room;
        dataReady = true;
    }
    private void setTargetSession(MessageHistory history, Session session)
    {
        this.history = history;
        this.session = session;
        dataReady = true;
    }
    private void setTargetContacts(MessageHistory history, ArrayList<Contact> contacts)
    {
        this.history = history;
        this.contacts = contacts;
        dataReady = true;
    }

    Context mContext;
    /**
     * Delegates with the renren_alert_dialog theme; both constructors keep the context for
     * resources, inflation and system services.
     */
    private FeedDialogForShare(Context context)
    {
        this(context, R.style.renren_alert_dialog);
        this.mContext = context;
    }

    private FeedDialogForShare(Context context, int theme)
    {
        super(context, theme);
        this.mContext = context;
    }

    /**
     * Must run after onCreate, since loadingView is only assigned there.
     */
    private void showLoadingView()
    {
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * The null check makes callbacks that arrive before onCreate has inflated loadingView do
     * nothing.
     */
    public final void hideLoadingView()
    {
        if (loadingView == null)
        {
            return;
        }
        loadingView.setVisibility(View.GONE);
    }

    CommonDialogResizeFrameLayoutForShare resizeLayout;
    /**
     * Captured in bindViews straight from resizeLayout; SizeHandler restores it on message 0 and
     * when re-expanding.
     */
    public FrameLayout.LayoutParams originalLayoutParams;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the dialog. The
     * CreateRoom and IqNodeMessage callbacks post through it, so their view updates run on that
     * thread.
     */
    public Handler mHandler = new SizeHandler(this);
    /**
     * Holds the dialog through a WeakReference, so queued messages do not keep a dismissed dialog
     * in memory.
     */
    public static class SizeHandler extends Handler
    {

        private WeakReference<FeedDialogForShare> dialogRef;

        public SizeHandler(FeedDialogForShare v)
        {
            dialogRef = new WeakReference<FeedDialogForShare>(v);
        }

        @Override
        public void handleMessage(android.os.Message msg)
        {
            // Once the dialog has been collected, pending messages are dropped.
            FeedDialogForShare parent = dialogRef.get();
            if (parent == null)
                return;
            // Message 0 comes from onWindowFocusChanged and restores the original params without
            // touching expanded.
            if (msg.what == 0)
            {
                parent.resizeLayout.setLayoutParams(parent.originalLayoutParams);
            }
            else if (msg.what == parent.resizeWhat)
            {
                // Message resizeWhat (1) sets the resized height to arg1 in pixels and applies it.
                parent.resizedLayoutParams.height = msg.arg1;
                parent.resizeLayout.setLayoutParams(parent.resizedLayoutParams);
            }
            else if (msg.what == 2)
            {
                // Message 2 collapses when arg1 < arg2 and re-expands only when collapsed and arg1
                // >= defaultHeight. Example with defaultHeight 800: arg1=600, arg2=800 collapses;
                // a later arg1=900, arg2=800 expands again; a further arg1=900 does nothing
                // because expanded is already true.
                if (msg.arg1 < msg.arg2)
                {
                    parent.expanded = false;
                    parent.resizeLayout.setLayoutParams(parent.resizedLayoutParams);
                }
                else if (!parent.expanded && msg.arg1 >= FeedDialogForShare.defaultHeight)
                {
                    parent.expanded = true;
                    parent.resizeLayout.setLayoutParams(parent.originalLayoutParams);
                }
            }
            else
            {
                // Unknown codes return early and skip the invalidate below.
                return;
            }
            // Reached only after a branch above could have replaced the layout params.
            parent.resizeLayout.invalidate();
        };
    }

    /**
     * A copy of originalLayoutParams with WRAP_CONTENT height, built in bindViews; message
     * resizeWhat overwrites its height.
     */
    public FrameLayout.LayoutParams resizedLayoutParams;

    /**
     * Starts true because the frame begins with its original params.
     */
    boolean expanded = true;
    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        // Fires on both gaining and losing focus, and each time resets the frame to its original
        // params through message 0.
        Message m = new Message();
        m.what = 0;
        mHandler.sendMessage(m);
    }

    public int idleState = 0;
    /**
     * Message code that SizeHandler compares at runtime for the explicit-height resize.
     */
    public int resizeWhat = 1;

    private void initDataModel()
    {
        // Reads history, so it depends on a setTarget method having run; initViews then depends on
        // this model.
        dataModel = new FeedShareDialogDataModel(history);
    }

    /**
     * Needs the content view to be set already. It also recomputes the shared static defaultHeight
     * and installs the layout-change listener with mHandler.
     */
    private void bindViews()
    {
        statusLayout = findViewById(R.id.feed_3_status_layout);

        videoLayout = findViewById(R.id.feed_6_video_layout);
        blogLayout = findViewById(R.id.feed_2_blog_layout);
        photoLayout = findViewById(R.id.feed_5_photo_layout);
        albumLayout = findViewById(R.id.feed_7_album_layout);
        linkLayout = findViewById(R.id.feed_1_link_layout);

        cancelButton = (Button) findViewById(R.id.shareplus_cancel);
        sendButton = (Button) findViewById(R.id.shareplus_ok);

        titleView = (TextView) findViewById(R.id.share_dialog_feed_title);
        placeholderView = findViewById(R.id.placeholder_view);
        iconView = (ImageView) findViewById(R.id.shared_icon);

        messageEdit = (EditText) findViewById(R.id.sendMessageEdit);
        resizeLayout = ((CommonDialogResizeFrameLayoutForShare) findViewById(R.id.layout));
        originalLayoutParams = (FrameLayout.LayoutParams) resizeLayout.getLayoutParams();
        // Copies size and margins into a separate object, so later height changes on
        // resizedLayoutParams leave originalLayoutParams intact.
        resizedLayoutParams = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) originalLayoutParams);
        resizedLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        defaultHeight = mContext.getResources().getDimensionPixelSize(R.dimen.page_content_height);
        // Gives the layout-change listener on resizeLayout both defaultHeight and mHandler.
        resizeLayout.setOnLayoutChangeListener(new CommonDialogForShare$CommonShareDialogLayoutChangeListener(defaultHeight, mHandler));
    }

    /**
     * Null or empty content leaves the TextView as it was. When the parser returns null, the raw
     * string is shown instead of spans.
     */
    private void setRichText(TextView tv, String content)
    {
        if (!TextUtils.isEmpty(content))
        {
            SpannableStringBuilder ssb = RichTextParser.getInstance().parseString(getContext(), content);
            if (ssb != null)
            {
                tv.setText(ssb);
            }
            else
            {
                tv.setText(content);
            }
        }
    }

    /**
     * Fills the title, chooses icon or placeholder, then makes visible only the block for the
     * model's feed type, loading its image and text. It finally wires both buttons and the
     * window's soft-input mode.
     */
    private void initViews() {

        // Shows the default head drawable while loading and after a failed load; the photo case
        // passes null options instead.
        LoadOptions options = new LoadOptions();
        options.stubImage = R.drawable.common_default_head;
        options.imageOnFail = R.drawable.common_default_head;
        titleView.setText(dataModel.getDisplayText());
        if (dataModel.isShared())
        {
            iconView.setVisibility(View.VISIBLE);
            placeholderView.setVisibility(View.GONE);
        }
        else
        {
            iconView.setVisibility(View.GONE);
            placeholderView.setVisibility(View.VISIBLE);
        }
        AutoAttachRecyclingImageView imageView = null;
        TextView tv = null;
        String url = null;
        switch (dataModel.getFeedType())
        {
        // 链接
            case LINK:
                linkLayout.setVisibility(View.VISIBLE);
                imageView = (AutoAttachRecyclingImageView) findViewById(R.id.link_icon_imageview);
                tv = (TextView) findViewById(R.id.link_desc);
                // A null or empty picture URL becomes "" before loadImage, so the loader never
                // receives null here.
                url = TextUtils.isEmpty(dataModel.getPicUrl()) ? "" : dataModel.getPicUrl();
                imageView.loadImage(url, options, null);
                setRichText(tv, dataModel.getContent());
                break;
            // 纯文本
            case STATUS:
                statusLayout.setVisibility(View.VISIBLE);
                tv = (TextView) findViewById(R.id.feed_3_status_content);
                setRichText(tv, dataModel.getContent());
                break;
            // 视频
            case VIDEO:
            case SHORT_VIDEO:
                videoLayout.setVisibility(View.VISIBLE);
                imageView = (AutoAttachRecyclingImageView) findViewById(R.id.feed_6_video_cover);
                tv = (TextView) findViewById(R.id.feed_6_desc);
                url = TextUtils.isEmpty(dataModel.getPicUrl()) ? "" : dataModel.getPicUrl();
                imageView.loadImage(url, options, null);
                setRichText(tv, dataModel.getContent());
                break;
            // 相册
            case ALBUM:
            case SHARE_ALBUM:
                albumLayout.setVisibility(View.VISIBLE);
                imageView = (AutoAttachRecyclingImageView) findViewById(R.id.img_single_small);
                tv = (TextView) findViewById(R.id.tx_single_small_album_news);
                TextView tv_title = (TextView) findViewById(R.id.tx_single_small_title);
                url = TextUtils.isEmpty(dataModel.getPicUrl()) ? "" : dataModel.getPicUrl();
                imageView.loadImage(url, options, null);
                tv_title.setText(dataModel.getTitle());
                // Album content is set as plain text, not through setRichText, so it is not parsed
                // for rich spans.
                tv.setText(dataModel.getContent());
                break;
            // 大图
            case PHOTO:
            case SHARE_PHOTO:
                photoLayout.setVisibility(View.VISIBLE);
                imageView = (AutoAttachRecyclingImageView) findViewById(R.id.feed_5_photo_med);
                url = TextUtils.isEmpty(dataModel.getPicUrl()) ? "" : dataModel.getPicUrl();
                // With null options the default-head stub and failure image are not applied to the
                // large photo.
                imageView.loadImage(url, null, null);
                break;
            // 文章
            case BLOG:
            case SHARE_BLOG:
                blogLayout.setVisibility(View.VISIBLE);
                TextView tv_blog_title = (TextView) findViewById(R.id.feed_2_desc_top);
                TextView tv_blog_content = (TextView) findViewById(R.id.feed_2_blog_desc);
                tv_blog_title.setText(dataModel.getTitle());
                setRichText(tv_blog_content, dataModel.getContent());
                break;
            // Any other feed type leaves every content block at its inflated visibility.
            default:
                break;
        }
        cancelButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Hides the soft keyboard from the focused view's window before the dialog goes
                // away.
                if (getCurrentFocus() != null)
                {
                    InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                dismiss();
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Stays null when the Editable is null; sendShareMessage then sends only the
                // shared item.
                String message = null;
                if (messageEdit.getText() == null)
                {
                    message = null;
                }
                else
                {
                    message = messageEdit.getText().toString();
                }
                // Target priority is session, then contacts when room is null, then room. With
                // exactly one contact the send is a SINGLE chat; with several a room is created
                // first; with none, nothing is sent but the dialog still closes.
                if (session != null)
                {
                    // sid is parsed as a long, so a non-numeric id throws NumberFormatException
                    // before anything is posted.
                    sendShareMessage(Long.parseLong(session.sid), session.source, message);
                }
                else if (room == null)
                {
                    if(contacts.size() == 1)
                    {
                        Contact c = contacts.get(0);
                        sendShareMessage(Long.parseLong(c.userId), MessageSource.SINGLE, message);
                        
                    }else if(contacts.size() > 1)
                    {
                        // Returns at once; the actual send happens later in handleCreated, after
                        // the dismiss() below has already run.
                        createRoomAndSend();
                    }
                }
                else
                {
                    sendShareMessage(Long.parseLong(room.roomId), MessageSource.GROUP, message);
                }
                if (getCurrentFocus() != null)
                {
                    InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                dismiss();
            }
        });
        // ADJUST_RESIZE makes the window shrink for the keyboard, which drives the layout changes;
        // STATE_HIDDEN keeps the keyboard closed at first.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * Builds a CreateRoom action whose callbacks post UI work to mHandler, shows the loading view,
     * and sends the create-room IQ for contacts. On success the share goes to the new room as
     * GROUP; on an error node, or a status change to 3 or 5, the loading view is hidden and a
     * toast is shown.
     */
    protected final void createRoomAndSend() {
        CreateRoom action = new CreateRoom(contacts) {
            private void onRoomError(final Iq iq)
            {
                super.onError(iq);
                mHandler.post(new Runnable() {
                    public void run() {
                        Methods.logDebugMessage(null, "dev", "onReceiveErrorNode create room");
                        FeedDialogForShare.this.hideLoadingView();
                        Methods.showToast( null, true);
                    }
                });
            }

            @Override
            public final void handleCreated(final Iq iq)
            {
                // getRoom() is read only after super.handleCreated(iq) has run.
                super.handleCreated(iq);
                final Room room = getRoom();

                mHandler.post(new Runnable() {
                    public void run() {
                        Methods.logDebugMessage(null, "dev", "onProcessNode create room");
                        FeedDialogForShare.this.hideLoadingView();
                        Methods.logDebugMessage(null, "dev", "create room return name " + room.roomName);
                        String message = null;
                        if (messageEdit.getText() == null)
                        {
                            message = null;
                        }
                        else
                        {
                            message = messageEdit.getText().toString();
                        }
                        // Uses the id of the room just created, read from the local room, not the
                        // dialog's room field.
                        sendShareMessage(Long.parseLong(room.roomId), MessageSource.GROUP, message);
                        // Emptied after the send, so a later send click with room still null finds
                        // zero contacts and sends nothing.
                        contacts.clear();
                    }
                });
            }
            @Override
            public final void onError(XMPPNode node)
            {
                onRoomError((Iq)node);
            }
        };

        showLoadingView();
        new IqNodeMessage(CreateRoom.buildCreateRoomIq(contacts),action)
        {
            @Override
            public final void onStatusChanged(int newStatus)
            {
                // Only statuses 3 and 5 react; every other status change is ignored.
                if ((newStatus != 3) && (newStatus != 5))
                    return;
                mHandler.post(new Runnable() {
                    public void run() {
                        FeedDialogForShare.this.hideLoadingView();
                        Methods.showToast(R.string.talk_service_is_not_working, true);
                    }
                });
            }
        }.send();
    }
    /**
     * Creates a fresh outgoing message addressed to to_id and stamped SEND_ING and SEND_TO_SERVER.
     * Only SINGLE and GROUP set a source, and GROUP also attaches the dialog's room field.
     */
    public final MessageHistory buildMessage(long to_id, String data, MessageType type, MessageSource source) {
        MessageHistory history = new MessageHistory();
        history.type = type;
        if (source == MessageSource.SINGLE)
        {
            history.source = (MessageSource.SINGLE);
        }
        else if (source == MessageSource.GROUP)
        {
            history.source = (MessageSource.GROUP);
            history.room = room;
        }
        history.status = (MessageStatus.SEND_ING);
        history.direction = (MessageDirection.SEND_TO_SERVER);
        history.toId = String.valueOf(to_id);
        history.data0 = data;
        history.fromName = (Variables.user_name);
        Contact contact = Contact.getOrCreate(String.valueOf(Variables.user_id), Variables.user_name,Variables.head_url);
        // A null result leads to exactly one more identical getOrCreate call; the second result is
        // stored as it is.
        history.contact = contact == null ? Contact.getOrCreate(String.valueOf(Variables.user_id),
                Variables.user_name, Variables.head_url) : contact;
        return history;
    }

    /**
     * Only FEED_TO_TALK and APPMSG messages are readdressed; any other type is returned as is,
     * with no new target or status. With a non-null toId, a new history is made that shares the
     * original's appMsg or feedTalk reference. With a null toId, the original object itself is
     * changed in place.
     */
    public final MessageHistory copyMessage(MessageHistory history, long to_id, MessageSource source) {
        // 如果传入的history中封装了一次feed，那么需要保存的只能是feed；如果是纯文本，那么发出去的必须是纯文本
        if (history.type == MessageType.FEED_TO_TALK || history.type == MessageType.APPMSG)
        {
            if (history.toId != null)
            {
                MessageHistory h = new MessageHistory();
                if (history.type == MessageType.APPMSG)
                {
                    h.type = MessageType.APPMSG;
                    h.appMsg = new AppMsg();
                    h.appMsg = history.appMsg;
                }
                else
                {
                    h.type = MessageType.FEED_TO_TALK;
                    h.feedTalk = new FeedTalk();
                    h.feedTalk = history.feedTalk;
                }
                history = h;
            }
            if (source == MessageSource.SINGLE)
            {
                history.source = MessageSource.SINGLE;
            }
            else if (source == MessageSource.GROUP)
            {
                history.source = (MessageSource.GROUP);
                history.room = room;
            }
        }else
        {
            // The early return skips the status, direction, toId and sender stamping below.
            return history;
        }
        history.status = (MessageStatus.SEND_ING);
        history.direction = (MessageDirection.SEND_TO_SERVER);
        history.toId = String.valueOf(to_id);
        history.fromName = (Variables.user_name);
        Contact contact = Contact.getOrCreate(String.valueOf(Variables.user_id), Variables.user_name,Variables.head_url);
        history.contact = contact == null ? Contact.getOrCreate(String.valueOf(Variables.user_id),
                Variables.user_name, Variables.head_url) : contact;
        return history;
    }

    /**
     * Posts one DB job that copies, saves, sends and dispatches the shared item. Unless text is
     * blank, it posts a second job that does the same for a TEXT message. The blank check removes
     * only spaces, CR and LF: "  \n" is skipped, but "\t" is sent.
     */
    protected final void sendShareMessage(final long targetId, final MessageSource source, final String text)
    {
        DBEvent.post(new DBInUiRequest(null) {
            @Override
            public Object dbOperation(Object param)
            {
                ChatMessageModel model = buildAndSend();
                return model;
            }

            @Override
            public void onDbOperationFinishInUI(Object param1, Object param2) {
            }
            private void doNothing(){};
            private ChatMessageModel buildAndSend()
            {
                // Copies from the dialog's history field, so the shared item is readdressed to
                // targetId and source on every call.
                MessageHistory history = copyMessage(FeedDialogForShare.this.history,targetId, source);
                // The record is saved before the model is built and sent, and the dispatcher is
                // told last, once the message has been sent.
                history.save();//立即保存
                ChatMessageModel model = new ChatMessageModel(history);
                // The feed copy gets a Feed2TalkSendCallBack tied to its model; the follow-up text
                // message gets a null callback instead.
                model.setMessagSendCallBack(new Feed2TalkSendCallBack(model));
                model.sendNodeMessage();
                ChatMessageDispatcher.getInstance().dispatch(model.getMessageHistory());
                return model;
            }
        });
        if (text == null)
            return;
        else if ("".equals(text))
            return;
        else if ("".equals(text.replace(" ", "").replace("\r", "").replace("\n", "")))
            return;
        
        DBEvent.post(new DBInUiRequest(null) {
            @Override
            public Object dbOperation(Object param)
            {
                ChatMessageModel model = buildAndSend();
                return model;
            }

            @Override
            public void onDbOperationFinishInUI(Object param1, Object param2) {
            }
            private void doNothing(){};
            private ChatMessageModel buildAndSend()
            {
                // buildMessage stores text in data0 as a TEXT message to the same target.
                MessageHistory history = buildMessage(targetId, text, MessageType.TEXT,source);
                history.save();//立即保存
                ChatMessageModel model = new ChatMessageModel(history);
                model.setMessagSendCallBack(null);
                model.sendNodeMessage();
                ChatMessageDispatcher.getInstance().dispatch(model.getMessageHistory());
                return model;
            }
        });
    }

    /**
     * Without a target the dialog dismisses and returns before super.onCreate. Otherwise the order
     * matters: content view before bindViews, and initDataModel before initViews, which reads
     * dataModel.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if(!dataReady)
        {
            this.dismiss();
            return;
        }
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutInflater.from(mContext).inflate(R.layout.qiji_feed_dialog_for_share, (ViewGroup) findViewById(R.id.layout)));
        mInflater = LayoutInflater.from(mContext);
        loadingView = mInflater.inflate(R.layout.common_dialog_loading_for_share, null);
        loadingView.setFocusable(true);
        // Returning true consumes every touch on the loading view, so touches do not pass through
        // it.
        loadingView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });
        bindViews();
        initDataModel();
        initViews();
    }
}
