/*
 * Holds one publisher's configuration and callbacks: its type, initial text and limits, draft
 * content and hint, which input features are on, comment, share and like state, and the listeners
 * and handlers to call back. A constructor sets the type plus either the text limits (four- and
 * five-argument forms) or the comment and share setup (eight- and nine-argument forms). Every
 * other value is set afterwards through setters or, for a few view flags, public fields written
 * directly. The publisher's views read the values back through the getters, and several callbacks
 * receive this same object so a handler can read content and settings from it. setLikeUpdater is
 * the one setter that writes two fields.
 */
package com.meltavex.mini.android.miniPublisher;

import android.view.View;

import com.meltavex.mini.android.dao.MiniPublisherDraftDAO;
import com.meltavex.mini.android.friends.at.AtFriendsInfo;
import com.meltavex.mini.android.like.LikeClickListener;
import com.meltavex.mini.android.like.LikeData;
import com.meltavex.mini.android.like.LikeOnTouchListener;
import com.meltavex.mini.android.like.MiniLikeUpdater;

public class MiniPublisherMode {
    private static int MODE_100 = 100;
    private static int MODE_101 = 101;
    private static int MODE_102 = 102;
    private static int MODE_103 = 103;
    private static int MODE_104 = 104;
    private static int MODE_105 = 105;
    private static int MODE_106 = 106;
    /**
     * Initial text from the four- and five-argument constructors; the other two leave it null,
     * which getTextLength reports as length 0.
     */
    private String text;

    /**
     * Starts as the empty string, not null, so getContent returns "" until setContent or setDraft
     * stores something else, null included.
     */
    private String content = "";
    /**
     * Null until setHint is called; nothing here supplies a default hint.
     */
    private String hint = null;
    private View.OnClickListener cameraClickListener;
    private View.OnClickListener albumClickListener;
    private View.OnClickListener voiceClickListener;
    private View.OnClickListener faceClickListener;
    private View.OnClickListener atClickListener;
    /**
     * Stored exactly as given by the four- and five-argument constructors or setMaxLength; the
     * comment-style constructors leave it 0, and no range is checked.
     */
    private int maxLength;
    /**
     * Photo, title, emotion and @ start true, as do editable and voiceEnabled, so each stays on
     * unless a caller switches it off.
     */
    private boolean photoEnabled = true;
    private boolean showBar;
    private boolean titleEnabled = true;
    private boolean emotionEnabled = true;
    private boolean atEnabled = true;
    /**
     * Written by the comment-style constructors and by enableCommentMode; isEmotionDefault reads
     * it, so comment mode never opens the emotion panel first.
     */
    private boolean commentMode = false;
    /**
     * The comment button (and count) react to taps. On for the four-argument constructors, whose
     * callers all comment; the comment-mode constructor and setCommentEnabled set it.
     */
    private boolean commentEnabled = true;
    private boolean loading;
    private String subText;
    private int maxCount;
    private boolean keepOpen = false;
    private int inputState;
    private LikeData likeData;
    private LikeOnTouchListener likeTouchListener;
    private LikeClickListener likeClickListener;
    /**
     * The mode number each constructor takes; getType returns it as stored.
     */
    private int type;
    /**
     * Fallback for getClickListener; while this is null, that getter hands out a fresh do-nothing
     * listener instead.
     */
    private View.OnClickListener defaultClickListener;
    private boolean editable = true;
    /**
     * The send, comment and save callbacks below are only stored and returned here; the two send
     * callbacks receive this mode, so the handler reads content and settings from it.
     */
    private onSendTextListener sendTextListener;
    private onSendCoolEmotionListener sendCoolEmotionListener;
    private onClickCommentListener clickCommentListener;
    private onGotoCommentListener gotoCommentListener;
    private OnInputStateChangeListener inputStateChangeListener;
    private onSaveModeListener saveModeListener;
    private AtFriendsInfo atFriendsInfo;
    /**
     * Public and also reachable through isVoiceEnabled and setVoiceEnabled, so a direct write and
     * the setter change the same flag.
     */
    public boolean voiceEnabled = true;
    /**
     * Starts false, unlike the feature switches above; setExtraEnabled or a direct write turns it
     * on.
     */
    public boolean extraEnabled;
    /**
     * View state kept with the mode: the soft keyboard is to open once the view is laid out, the
     * editor is showing, and the secondary (comment) row is visible.
     */
    public boolean keyboardPending;
    public boolean editorShowing;
    public boolean secondaryVisible;
    private View.OnClickListener extraClickListener;
    public boolean emojiEnabled;
    private View.OnClickListener emojiListener;

    /**
     * Adds the @-friend info to the plain four-argument setup; passing null gives the same state
     * as the four-argument form.
     */
    public MiniPublisherMode(int mode, String text, int maxLength, int maxCount, AtFriendsInfo atFriendsInfo) {
        this(mode, text, maxLength, maxCount);
        this.atFriendsInfo = atFriendsInfo;
    }

    /**
     * Fills only type, text and the two limits; every other field keeps its declared default, so
     * commentEnabled and shareEnabled stay true and commentMode stays false.
     */
    public MiniPublisherMode(int mode, String text, int maxLength, int maxCount) {
        this.type = mode;
        this.text = text;
        this.maxLength = maxLength;
        this.maxCount = maxCount;
    }

    /**
     * The feed and comment screens' form: textOnly opens the text input rather than the emotion
     * panel, comment turns comment mode on, prefix is the reply prefix, share shows the share
     * button, and the two counts are shown beside the buttons. This publisher has no second input
     * page, so secondPage is not kept.
     */
    public MiniPublisherMode(boolean textOnly, int type, boolean secondPage, boolean comment, String prefix,
            boolean share, int commentCount, int shareCount) {
        // Delegates with no @-friend info; setAtFriendsInfo can add it later.
        this(textOnly, type, secondPage, comment, prefix, share, commentCount, shareCount, null);
    }

    /**
     * Sets the comment and share setup but not the text or the limits, which stay null and 0 until
     * setText, setMaxLength and setMaxCount.
     */
    public MiniPublisherMode(boolean textOnly, int type, boolean secondPage, boolean comment, String prefix,
            boolean share, int commentCount, int shareCount, AtFriendsInfo atFriendsInfo) {
        this.type = type;
        // textOnly is read back only through isEmotionDefault, where true keeps the emotion panel
        // from opening first.
        this.textDefault = textOnly;
        this.commentMode = comment;
        // Ties the comment button to comment mode: with comment false the button also stops
        // reacting, whereas the four-argument forms keep it on.
        this.commentEnabled = comment;
        this.replyPrefix = prefix;
        // Java runs every field initializer, including shareEnabled = true declared far below,
        // before this body, so the share argument here decides the final value.
        this.shareEnabled = share;
        this.commentCount = commentCount;
        this.shareCount = shareCount;
        this.atFriendsInfo = atFriendsInfo;
    }

    private boolean isShowBar() {
        return this.showBar;
    }

    private void setShowBar(boolean showBar) {
        this.showBar = showBar;
    }

    public final void setAtEnabled(boolean atEnabled) {
        this.atEnabled = atEnabled;
    }

    private void setKeepOpen(boolean keepOpen) {
        this.keepOpen = keepOpen;
    }

    private int getInputState() {
        return this.inputState;
    }

    private View.OnClickListener getEmojiListener() {
        return this.emojiListener;
    }

    private View.OnClickListener getCameraClickListener() {
        return this.cameraClickListener;
    }

    private View.OnClickListener getAlbumClickListener() {
        return this.albumClickListener;
    }

    private String getSubText() {
        return this.subText;
    }

    private void setSubText(String subText) {
        this.subText = subText;
    }

    private void setInputState(int state) {
        this.inputState = state;
    }

    private void setEmojiListener(View.OnClickListener listener) {
        this.emojiListener = listener;
    }

    private void setCameraClickListener(View.OnClickListener v) {
        this.cameraClickListener = v;
    }

    private void setAlbumClickListener(View.OnClickListener v) {
        this.albumClickListener = v;
    }

    /**
     * May be the bound like updater itself, since setLikeUpdater stores it in this same field.
     */
    public final LikeData getLikeData() {
        return this.likeData;
    }

    public final void setLikeClickListener(LikeClickListener like) {
        this.likeClickListener = like;
    }

    public final void setLikeData(LikeData likeData) {
        this.likeData = likeData;
    }

    private boolean isKeepOpen() {
        return this.keepOpen;
    }

    public final void setInputStateChangeListener(OnInputStateChangeListener listener) {
        this.inputStateChangeListener = listener;
    }

    public final void setClickCommentListener(onClickCommentListener listener) {
        this.clickCommentListener = listener;
    }

    public final void setGotoCommentListener(onGotoCommentListener listener) {
        this.gotoCommentListener = listener;
    }

    public final void setSaveModeListener(onSaveModeListener listener) {
        this.saveModeListener = listener;
    }

    public final void setSendCoolEmotionListener(onSendCoolEmotionListener listener) {
        this.sendCoolEmotionListener = listener;
    }

    public final void setSendTextListener(onSendTextListener listener) {
        this.sendTextListener = listener;
    }

    public final int getMaxLength() {
        return this.maxLength;
    }

    public final boolean isTitleEnabled() {
        return this.titleEnabled;
    }

    public final boolean isEmotionEnabled() {
        return this.emotionEnabled;
    }

    public final boolean isAtEnabled() {
        return this.atEnabled;
    }

    public final int getType() {
        return this.type;
    }

    public final String getText() {
        return this.text;
    }

    public final AtFriendsInfo getAtFriendsInfo() {
        return this.atFriendsInfo;
    }

    public final View.OnClickListener getFaceClickListener() {
        return this.faceClickListener;
    }

    public final View.OnClickListener getAtClickListener() {
        return this.atClickListener;
    }

    public final OnInputStateChangeListener getInputStateChangeListener() {
        return this.inputStateChangeListener;
    }

    /**
     * Counts the initial text, not the content; null gives 0 and "abc" gives 3, while a character
     * outside the Basic Multilingual Plane counts as 2 because String.length counts UTF-16 units.
     */
    public final int getTextLength() {
        if (this.text == null) {
            return 0;
        }
        return this.text.length();
    }

    public final boolean isVoiceEnabled() {
        return this.voiceEnabled;
    }

    public final boolean isPhotoEnabled() {
        return this.photoEnabled;
    }

    public final boolean isCommentMode() {
        return this.commentMode;
    }

    public final boolean isCommentEnabled() {
        return this.commentEnabled;
    }

    public final void setCommentEnabled(boolean commentEnabled) {
        this.commentEnabled = commentEnabled;
    }

    public final boolean isLoading() {
        return this.loading;
    }

    public final LikeOnTouchListener getLikeTouchListener() {
        return this.likeTouchListener;
    }

    public final LikeClickListener getLikeClickListener() {
        return this.likeClickListener;
    }

    /**
     * Never returns null: with no default listener set, each call builds a new empty listener, so
     * two calls give two distinct objects.
     */
    public final View.OnClickListener getClickListener() {
        if (this.defaultClickListener != null) {
            return this.defaultClickListener;
        }
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
    }

    public final int getMaxCount() {
        return this.maxCount;
    }

    public final onGotoCommentListener getGotoCommentListener() {
        return this.gotoCommentListener;
    }

    public final onSendTextListener getSendTextListener() {
        return this.sendTextListener;
    }

    public final onSendCoolEmotionListener getSendCoolEmotionListener() {
        return this.sendCoolEmotionListener;
    }

    public final onClickCommentListener getClickCommentListener() {
        return this.clickCommentListener;
    }

    public final onSaveModeListener getSaveModeListener() {
        return this.saveModeListener;
    }

    public final void setAtFriendsInfo(AtFriendsInfo info) {
        this.atFriendsInfo = info;
    }

    public final void setTitleEnabled(boolean titleEnabled) {
        this.titleEnabled = titleEnabled;
    }

    public final void disableEmotion(boolean disable) {
        this.emotionEnabled = false;
    }

    public final void disableVoice(boolean disable) {
        this.voiceEnabled = false;
    }

    public final void disablePhoto(boolean disableCamera) {
        this.photoEnabled = false;
    }

    public final void enableCommentMode(boolean enable) {
        this.commentMode = true;
    }

    public final void setLoading(boolean showLoading) {
        this.loading = showLoading;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getHint() {
        return this.hint;
    }

    public final void setHint(String hintText) {
        this.hint = hintText;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final void setLikeTouchListener(LikeOnTouchListener likeOnTouchListener) {
        this.likeTouchListener = likeOnTouchListener;
    }

    public final void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public final void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public final void resetType(int type) {
        this.type = MODE_106;
    }

    public final void setFaceClickListener(View.OnClickListener faceClickListener) {
        this.faceClickListener = faceClickListener;
    }

    public final void setAtClickListener(View.OnClickListener atClickListener) {
        this.atClickListener = atClickListener;
    }

    /**
     * A read-only publisher takes no typing: a tap on its input goes to the default click
     * listener instead.
     */
    public final void setEditable(boolean editable) {
        this.editable = editable;
    }

    public final boolean isEditable() {
        return editable;
    }

    public final void setDefaultClickListener(View.OnClickListener defaultClickListener) {
        this.defaultClickListener = defaultClickListener;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    /**
     * The four callbacks are only kept and returned by this class, and unlike the send listeners
     * they take no arguments.
     */
    public interface OnInputStateChangeListener {
        void onInputStart();

        void onInputChanged();

        void onInputEnd();

        void onClose();
    }

    /**
     * Distinct from OnCancelListener below, whose name differs only in case and whose callback
     * passes the mode; this class keeps a field only for that one.
     */
    public interface onCancelListener {
        void onCancel();
    }

    public interface onClickCommentListener {
        void onClickComment();
    }

    public interface onGotoCommentListener {
        void onGotoComment();
    }

    /**
     * Unlike the send callbacks, this one receives a string rather than the mode.
     */
    public interface onSaveModeListener {
        void onSaveMode(String str);
    }

    public interface onSendCoolEmotionListener {
        void onSendCoolEmotion(MiniPublisherMode miniPublisherMode);
    }

    /**
     * Gets this mode, so the handler reads content, reply prefix, counts and flags from the same
     * object the view was built from.
     */
    public interface onSendTextListener {
        void onSendText(MiniPublisherMode miniPublisherMode);
    }

    public final View.OnClickListener getExtraClickListener() {
        return this.extraClickListener;
    }

    public final void setExtraClickListener(View.OnClickListener listener) {
        this.extraClickListener = listener;
    }

    /**
     * Text put in front of the typed content when replying, e.g. "Reply Tom: ". Null or empty when
     * the comment is no reply.
     */
    private String replyPrefix;
    /**
     * Both counts are set by the comment-style constructors, stay 0 under the others, and are
     * stored as given.
     */
    private int shareCount;
    private int commentCount;
    /** The text input, not the emotion panel, is open first. */
    private boolean textDefault;
    /**
     * Set together with likeData by setLikeUpdater; getLikeController reaches the view through it.
     */
    private MiniLikeUpdater likeUpdater;
    /** Set once the @-friend list has been opened from this publisher. */
    public boolean atFriendsOpened;
    /** Whether the extra (secondary) panel is currently shown. */
    public boolean extraShown;
    public boolean showGift = true;
    /**
     * Footer and share start on; the comment-style constructors replace shareEnabled with their
     * share argument.
     */
    private boolean footerVisible = true;
    private boolean shareEnabled = true;
    private View.OnClickListener secondaryClickListener;
    private View.OnClickListener menuClickListener;
    private OnPublishListener publishListener;
    private OnCancelListener cancelListener;
    private OnAtListener atListener;
    private OnEmojiListener emojiModeListener;
    private onCancelReplyListener cancelReplyListener;
    private onSendVoiceListener sendVoiceListener;
    private AudioCommentSendHandler audioCommentSendHandler;
    private ShareHandler shareHandler;
    private MiniPublisherDraftDAO.TextStatusHandler textStatusHandler;
    /** The recorded voice comment waiting to be sent. */
    private Object voiceData;

    /**
     * May return null or empty as well as a prefix; the four- and five-argument constructors leave
     * it null.
     */
    public final String getReplyPrefix() {
        return this.replyPrefix;
    }

    public final void setReplyPrefix(String replyPrefix) {
        this.replyPrefix = replyPrefix;
    }

    public final int getShareCount() {
        return this.shareCount;
    }

    public final void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public final int getCommentCount() {
        return this.commentCount;
    }

    public final void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    /** Keeps the updater whose view shows this publisher's like state. */
    public final void setLikeUpdater(MiniLikeUpdater likeUpdater) {
        // The updater doubles as the like data: this assignment to likeData compiles only because
        // MiniLikeUpdater is a LikeData.
        this.likeUpdater = likeUpdater;
        // A null updater clears likeUpdater but leaves the earlier likeData in place, so
        // getLikeData can still return old data while getLikeController returns null.
        if (likeUpdater != null) {
            this.likeData = likeUpdater;
        }
    }

    /** The view that shows the like state, or null when no like updater is bound. */
    public final MiniPublisherView getLikeController() {
        // Goes through the bound updater on each call, so after setLikeUpdater(null) this returns
        // null even while likeData is still set.
        return this.likeUpdater == null ? null : this.likeUpdater.getView();
    }

    public final void setExtraEnabled(boolean extraEnabled) {
        this.extraEnabled = extraEnabled;
    }

    /** A restored draft becomes the editor's initial content. */
    public final void setDraft(String draft) {
        // Same effect as setContent; a null draft stores null, replacing the "" default.
        setContent(draft);
    }

    public final boolean isFooterVisible() {
        return this.footerVisible;
    }

    public final void setFooterVisible(boolean footerVisible) {
        this.footerVisible = footerVisible;
    }

    /** The emotion panel starts open only when emotions are on, outside comment mode, and not text-first. */
    public final boolean isEmotionDefault() {
        // For example, emotions on and comment mode off but textOnly true from the constructor
        // gives false, and the text input opens first; only all three conditions together give
        // true.
        return this.emotionEnabled && !this.commentMode && !this.textDefault;
    }

    /**
     * Reads the same flag as isEmotionEnabled and ignores comment mode and textDefault, unlike
     * isEmotionDefault.
     */
    public final boolean isEmotionAllowed() {
        return this.emotionEnabled;
    }

    public final View.OnClickListener getSecondaryClickListener() {
        return this.secondaryClickListener;
    }

    public final void setSecondaryClickListener(View.OnClickListener listener) {
        this.secondaryClickListener = listener;
    }

    public final View.OnClickListener getMenuClickListener() {
        return this.menuClickListener;
    }

    public final void setMenuClickListener(View.OnClickListener listener) {
        this.menuClickListener = listener;
    }

    public final boolean isShareEnabled() {
        return this.shareEnabled;
    }

    public final void setShareEnabled(boolean shareEnabled) {
        this.shareEnabled = shareEnabled;
    }

    public final void setVoiceEnabled(boolean voiceEnabled) {
        this.voiceEnabled = voiceEnabled;
    }

    /**
     * Writes the same field as setLikeTouchListener, so whichever is called last wins.
     */
    public final void setLikeListener(LikeOnTouchListener listener) {
        this.likeTouchListener = listener;
    }

    public final OnPublishListener getOnPublishListener() {
        return this.publishListener;
    }

    public final void setOnPublishListener(OnPublishListener listener) {
        this.publishListener = listener;
    }

    public final OnCancelListener getOnCancelListener() {
        return this.cancelListener;
    }

    public final void setOnCancelListener(OnCancelListener listener) {
        this.cancelListener = listener;
    }

    public final OnAtListener getOnAtListener() {
        return this.atListener;
    }

    public final void setOnAtListener(OnAtListener listener) {
        this.atListener = listener;
    }

    public final OnEmojiListener getOnEmojiListener() {
        return this.emojiModeListener;
    }

    public final void setOnEmojiListener(OnEmojiListener listener) {
        this.emojiModeListener = listener;
    }

    public final onCancelReplyListener getOnCancelReplyListener() {
        return this.cancelReplyListener;
    }

    public final void setOnCancelReplyListener(onCancelReplyListener listener) {
        this.cancelReplyListener = listener;
    }

    public final onSendVoiceListener getOnSendVoiceListener() {
        return this.sendVoiceListener;
    }

    public final void setOnSendVoiceListener(onSendVoiceListener listener) {
        this.sendVoiceListener = listener;
    }

    /**
     * Kept as a plain Object, so a reader must cast it back to the type it was stored as; it stays
     * null until setVoiceData.
     */
    public final Object getVoiceData() {
        return this.voiceData;
    }

    public final void setVoiceData(Object voiceData) {
        this.voiceData = voiceData;
    }

    public final AudioCommentSendHandler getAudioCommentSendHandler() {
        return this.audioCommentSendHandler;
    }

    public final void setAudioCommentSendHandler(AudioCommentSendHandler handler) {
        this.audioCommentSendHandler = handler;
    }

    public final ShareHandler getShareHandler() {
        return this.shareHandler;
    }

    public final void setShareHandler(ShareHandler handler) {
        this.shareHandler = handler;
    }

    public final MiniPublisherDraftDAO.TextStatusHandler getTextStatusHandler() {
        return this.textStatusHandler;
    }

    public final void setTextStatusHandler(MiniPublisherDraftDAO.TextStatusHandler handler) {
        this.textStatusHandler = handler;
    }

    private OnCommentBtnClick onCommentBtnClick;
    private OnShareBtnClick onShareBtnClick;
    private OnPrivateBtnClick onPrivateBtnClick;
    private OnAsynPublisher onAsynPublisher;
    /**
     * Like visibility and the share check both start false, unlike most of the feature switches
     * above.
     */
    private boolean likeVisible;
    private boolean shareChecked;

    public final OnCommentBtnClick getOnCommentBtnClick() {
        return this.onCommentBtnClick;
    }

    public final void setOnCommentBtnClick(OnCommentBtnClick click) {
        this.onCommentBtnClick = click;
    }

    public final OnShareBtnClick getOnShareBtnClick() {
        return this.onShareBtnClick;
    }

    public final void setOnShareBtnClick(OnShareBtnClick click) {
        this.onShareBtnClick = click;
    }

    public final OnPrivateBtnClick getOnPrivateBtnClick() {
        return this.onPrivateBtnClick;
    }

    public final void setOnPrivateBtnClick(OnPrivateBtnClick click) {
        this.onPrivateBtnClick = click;
    }

    public final OnAsynPublisher getOnAsynPublisher() {
        return this.onAsynPublisher;
    }

    public final void setOnAsynPublisher(OnAsynPublisher publisher) {
        this.onAsynPublisher = publisher;
    }

    public final boolean isLikeVisible() {
        return this.likeVisible;
    }

    public final void setLikeVisible(boolean likeVisible) {
        this.likeVisible = likeVisible;
    }

    /** Whether the "also share" box starts checked. */
    public final boolean isShareChecked() {
        return this.shareChecked;
    }

    public final void setShareChecked(boolean shareChecked) {
        this.shareChecked = shareChecked;
    }

    /** Returns true when the content was taken for sending. */
    public interface OnPublishListener {
        boolean onPublish(MiniPublisherMode mode);
    }

    public interface OnCancelListener {
        void onCancel(MiniPublisherMode mode);
    }

    public interface OnAtListener {
        void onAt(MiniPublisherMode mode);
    }

    public interface OnEmojiListener {
        void onEmoji(MiniPublisherMode mode);
    }

    /** Marks a listener registered for the cancelling of a reply; it declares no callback. */
    public interface onCancelReplyListener {
    }

    /**
     * onSendVoice gets this mode, so the handler can fetch the recording through getVoiceData;
     * onVoiceCancel carries no data.
     */
    public interface onSendVoiceListener {
        void onSendVoice(MiniPublisherMode mode);

        void onVoiceCancel();
    }

    /**
     * Both handlers expose only onFinish and are only stored and returned here.
     */
    public interface AudioCommentSendHandler {
        void onFinish();
    }

    public interface ShareHandler {
        void onFinish();
    }
}
