package com.meltavex.mini.android.miniPublisher;

import android.view.View;

import com.meltavex.mini.android.friends.at.AtFriendsInfo;
import com.meltavex.mini.android.like.LikeClickListener;
import com.meltavex.mini.android.like.LikeData;
import com.meltavex.mini.android.like.LikeOnTouchListener;

/**
 * Holds the settings and callbacks for one mini publisher session. Most fields are set after
 * construction through the public setters, and the view reads them back through the getters.
 */
public class MiniPublisherMode {
    private static int MODE_100 = 100;
    private static int MODE_101 = 101;
    private static int MODE_102 = 102;
    private static int MODE_103 = 103;
    private static int MODE_104 = 104;
    private static int MODE_105 = 105;
    private static int MODE_106 = 106;
    /**
     * May be null. getTextLength reports 0 in that case instead of throwing.
     */
    private String text;

    /**
     * Starts as an empty string, so getContent is non-null until setContent(null) is called.
     */
    private String content = "";
    /**
     * Null means no hint has been set.
     */
    private String hint = null;
    private View.OnClickListener cameraClickListener;
    private View.OnClickListener albumClickListener;
    private View.OnClickListener voiceClickListener;
    private View.OnClickListener faceClickListener;
    private View.OnClickListener atClickListener;
    /**
     * Both limits are stored as given and never range-checked here. Callers must pass values that
     * make sense for the input box.
     */
    private int maxLength;
    /**
     * These flags all start true. Within this class, photoEnabled and emotionEnabled are only ever
     * cleared, so once disabled they stay false for this instance.
     */
    private boolean photoEnabled = true;
    private boolean showBar;
    private boolean titleEnabled = true;
    private boolean emotionEnabled = true;
    private boolean atEnabled = true;
    /**
     * Only ever switched on, by enableCommentMode. Nothing in this class turns it back off.
     */
    private boolean commentMode = false;
    private boolean loading;
    private String subText;
    private int maxCount;
    private boolean keepOpen = false;
    private int inputState;
    private LikeData likeData;
    private LikeOnTouchListener likeTouchListener;
    private LikeClickListener likeClickListener;
    private int type;
    private View.OnClickListener defaultClickListener;
    private onSendTextListener sendTextListener;
    private onSendCoolEmotionListener sendCoolEmotionListener;
    private onClickCommentListener clickCommentListener;
    private onGotoCommentListener gotoCommentListener;
    private OnInputStateChangeListener inputStateChangeListener;
    private onSaveModeListener saveModeListener;
    private AtFriendsInfo atFriendsInfo;
    /**
     * This is public, so callers can change it directly as well as through disableVoice.
     * isVoiceEnabled reads this same field.
     */
    public boolean voiceEnabled = true;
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
     * Also records the initial @-friend info. Every other field is filled in by the four-argument
     * constructor.
     */
    public MiniPublisherMode(int mode, String text, int maxLength, int maxCount, AtFriendsInfo atFriendsInfo) {
        this(MODE_103, text, maxLength, maxCount);
        this.atFriendsInfo = atFriendsInfo;
    }

    public MiniPublisherMode(int mode, String text, int maxLength, int maxCount) {
        this.type = mode;
        this.text = text;
        this.maxLength = maxLength;
        this.maxCount = maxCount;
    }

    private boolean isShowBar() {
        return this.showBar;
    }

    private void setShowBar(boolean showBar) {
        this.showBar = showBar;
    }

    private void setAtEnabled(boolean atEnabled) {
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
     * Treats a null text as length 0, so callers can compare against getMaxLength without a null
     * check.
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
     * Never returns null. With no default listener set, each call returns a new no-op instance, so
     * two results cannot be matched by identity.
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

    public final void setDefaultClickListener(View.OnClickListener defaultClickListener) {
        this.defaultClickListener = defaultClickListener;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public interface OnInputStateChangeListener {
        void onInputStart();

        void onInputChanged();

        void onInputEnd();

        void onClose();
    }

    public interface onCancelListener {
        void onCancel();
    }

    public interface onClickCommentListener {
        void onClickComment();
    }

    public interface onGotoCommentListener {
        void onGotoComment();
    }

    public interface onSaveModeListener {
        void onSaveMode(String str);
    }

    public interface onSendCoolEmotionListener {
        /**
         * Receives the whole mode object, so the handler can read text, type and @-friend info
         * from it.
         */
        void onSendCoolEmotion(MiniPublisherMode miniPublisherMode);
    }

    public interface onSendTextListener {
        /**
         * Receives the whole mode object, so the handler reads the text to send via getText.
         */
        void onSendText(MiniPublisherMode miniPublisherMode);
    }

    public final View.OnClickListener getExtraClickListener() {
        return this.extraClickListener;
    }

    public final void setExtraClickListener(View.OnClickListener listener) {
        this.extraClickListener = listener;
    }
}
