package com.meltavex.mini.android.ui.publisher;

import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.friends.at.AtFriendsInfo;
import com.meltavex.mini.android.like.LikeClickListener;
import com.meltavex.mini.android.like.LikeData;
import com.meltavex.mini.android.soundUGCPublisher.Sound_Pic_Data;

/**
 * The mode of the campus mini publisher: what the bar shows (type, counts, enabled parts), the
 * texts it edits (content, prefix, hint, second page), and the listeners it calls. The screen that
 * opens the publisher fills it in; CampusMiniPublisherView reads it back and keeps its own view
 * state in the public flags.
 */
public class MiniPublisherMode {
    /** Type 100 opens expanded; 101 expands when it has a prefix; 102 and 103 start collapsed. */
    private int type;
    private boolean textOnly;
    private boolean textDefault;
    private boolean secondPageEnabled;
    private boolean commentEnabled;
    private boolean shareVisible;
    private boolean shareEnabled;
    private boolean emotionEnabled = true;
    private boolean atEnabled = true;
    private boolean titleEnabled = true;
    private boolean locationEnabled = true;
    private boolean photoEnabled = true;
    private boolean sendEnabled = true;
    private boolean hasPhoto;
    private boolean closeAfterSend = true;
    private boolean extraActionVisible;
    private int commentCount;
    private int shareCount;
    private int extraCount;
    private String prefix;
    private String content = "";
    private String draft;
    private String hint;
    private String atText;
    private String secondText;
    private String secondPageName;
    private String coolEmotion;
    private boolean secondPage;
    private AtFriendsInfo atFriendsInfo;
    private LikeData likeData;
    private LikeClickListener likeClickListener;
    private Sound_Pic_Data soundData;

    private MiniPublisherMode$onSendTextListener sendTextListener;
    private MiniPublisherMode$onSendVoiceListener sendVoiceListener;
    private MiniPublisherMode$onSendCoolEmotionListener sendCoolEmotionListener;
    private MiniPublisherMode$onSaveModeListener saveModeListener;
    private MiniPublisherMode$onClickCommentListener clickCommentListener;
    private MiniPublisherMode$onGotoCommentListener gotoCommentListener;
    private MiniPublisherMode$onCancelListener cancelListener;
    private MiniPublisherMode$OnInputStateChangeListener inputStateChangeListener;
    private View.OnClickListener actionClickListener;
    private View.OnClickListener shareClickListener;
    private View.OnClickListener voiceClickListener;
    private View.OnClickListener guideClickListener;
    private View.OnClickListener keyboardClickListener;
    private View.OnClickListener switchListener;
    private View.OnClickListener sendClickListener;
    private View.OnClickListener photoClickListener;
    private View.OnClickListener cancelClickListener;

    /** View state kept with the mode by CampusMiniPublisherView. */
    public boolean expanded;
    public boolean textMode;
    public boolean atPanelShown;
    public boolean emotionShown;
    public boolean guideShown;
    public boolean guideClicked;
    public boolean focusEditor;
    public boolean sendPending;
    public boolean keepOverlay;
    public boolean closeOnCancel;
    public boolean showRemoveIcon;

    /**
     * @param textOnly     no voice input: the text/voice switch is hidden
     * @param type         100 to 103, see {@link #getType()}
     * @param secondPage   the input pager has a second page
     * @param comment      the comment button and count react to taps
     * @param prefix       reply prefix put in front of the text, such as "name: "; may be null
     * @param share        the share button is shown and enabled
     * @param commentCount the comment count shown, 0 or less for none
     * @param shareCount   the share count shown, 0 or less for none
     * @param atFriends    who the @-list is read for; may be null
     */
    public MiniPublisherMode(boolean textOnly, int type, boolean secondPage, boolean comment, String prefix,
            boolean share, int commentCount, int shareCount, AtFriendsInfo atFriends) {
        this.textOnly = textOnly;
        this.textDefault = textOnly;
        this.type = type;
        this.secondPageEnabled = secondPage;
        this.commentEnabled = comment;
        this.prefix = prefix;
        this.shareVisible = share;
        this.shareEnabled = share;
        this.commentCount = commentCount;
        this.shareCount = shareCount;
        this.atFriendsInfo = atFriends;
    }

    /**
     * Called by the view before it shows the mode: a pending draft becomes the content when there
     * is none, and what belonged to the last send (second page, cool emotion, voice clip) is
     * dropped.
     */
    public void initData() {
        if (TextUtils.isEmpty(content) && !TextUtils.isEmpty(draft)) {
            content = draft;
        }
        draft = null;
        secondPage = false;
        coolEmotion = null;
        soundData = null;
    }

    public int getType() {
        return type;
    }

    public boolean isTextOnly() {
        return textOnly;
    }

    public boolean isTextDefault() {
        return textDefault;
    }

    public void setTextMode(boolean textMode) {
        this.textMode = textMode;
        if (!textOnly) {
            textDefault = textMode;
        }
    }

    public boolean isSecondPageEnabled() {
        return secondPageEnabled;
    }

    public boolean isSecondPage() {
        return secondPage;
    }

    public void setSecondPage(boolean secondPage) {
        this.secondPage = secondPage;
    }

    public String getSecondPageName() {
        return secondPageName;
    }

    public String getSecondText() {
        return secondText;
    }

    public void setSecondText(String secondText) {
        this.secondText = secondText;
    }

    public boolean isCommentEnabled() {
        return commentEnabled;
    }

    public boolean isShareVisible() {
        return shareVisible;
    }

    public boolean isShareEnabled() {
        return shareEnabled;
    }

    public boolean isExtraActionVisible() {
        return extraActionVisible;
    }

    public boolean isCloseAfterSend() {
        return closeAfterSend;
    }

    public boolean isEmotionEnabled() {
        return emotionEnabled;
    }

    public void setShowEmotion(boolean show) {
        this.emotionEnabled = show;
    }

    public boolean isAtEnabled() {
        return atEnabled;
    }

    public void setShowAt(boolean show) {
        this.atEnabled = show;
    }

    public boolean isTitleEnabled() {
        return titleEnabled;
    }

    public void setShowTitle(boolean show) {
        this.titleEnabled = show;
    }

    public boolean isLocationEnabled() {
        return locationEnabled;
    }

    public void setShowLocation(boolean show) {
        this.locationEnabled = show;
    }

    public boolean isPhotoEnabled() {
        return photoEnabled;
    }

    public void setPhotoEnabled(boolean enabled) {
        this.photoEnabled = enabled;
    }

    public boolean isSendEnabled() {
        return sendEnabled;
    }

    public void setSendEnabled(boolean enabled) {
        this.sendEnabled = enabled;
    }

    public boolean hasPhoto() {
        return hasPhoto;
    }

    public void setHasPhoto(boolean hasPhoto) {
        this.hasPhoto = hasPhoto;
    }

    /** The like box works only with like data to show and toggle. */
    public boolean isLikeEnabled() {
        return likeData != null;
    }

    public boolean hasLikeData() {
        return likeData != null;
    }

    public LikeData getLikeData() {
        return likeData;
    }

    /** Gets the taps on the like box, after the view has updated the count it shows. */
    public LikeClickListener getLikeClickListener() {
        return likeClickListener;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    /** Characters that go with the text but are not typed in it; they count against the limit. */
    public int getExtraCount() {
        return extraCount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /** A saved draft; initData makes it the content when the content is empty. */
    public void setDraft(String draft) {
        this.draft = draft;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    /** The name of the one replied to; empty when the text goes to the post itself. */
    public String getAtText() {
        return atText;
    }

    public void setAtText(String atText) {
        this.atText = atText;
    }

    public String getReplyName() {
        return atText;
    }

    public void setCoolEmotion(String coolEmotion) {
        this.coolEmotion = coolEmotion;
    }

    public String getCoolEmotion() {
        return coolEmotion;
    }

    public Sound_Pic_Data getSoundData() {
        return soundData;
    }

    public void setSoundData(Sound_Pic_Data soundData) {
        this.soundData = soundData;
    }

    public AtFriendsInfo getAtFriendsInfo() {
        return atFriendsInfo;
    }

    public void setControlListener(MiniPublisherMode$onSendTextListener listener) {
        this.sendTextListener = listener;
    }

    public void setControlListener(MiniPublisherMode$onSaveModeListener listener) {
        this.saveModeListener = listener;
    }

    public MiniPublisherMode$onSendTextListener getSendTextListener() {
        return sendTextListener;
    }

    public MiniPublisherMode$onSaveModeListener getSaveModeListener() {
        return saveModeListener;
    }

    public MiniPublisherMode$onSendVoiceListener getSendVoiceListener() {
        return sendVoiceListener;
    }

    public MiniPublisherMode$onSendCoolEmotionListener getSendCoolEmotionListener() {
        return sendCoolEmotionListener;
    }

    public MiniPublisherMode$onClickCommentListener getClickCommentListener() {
        return clickCommentListener;
    }

    public MiniPublisherMode$onGotoCommentListener getGotoCommentListener() {
        return gotoCommentListener;
    }

    public MiniPublisherMode$onCancelListener getCancelListener() {
        return cancelListener;
    }

    public MiniPublisherMode$OnInputStateChangeListener getInputStateChangeListener() {
        return inputStateChangeListener;
    }

    public View.OnClickListener getActionClickListener() {
        return actionClickListener;
    }

    public View.OnClickListener getShareClickListener() {
        return shareClickListener;
    }

    public View.OnClickListener getVoiceClickListener() {
        return voiceClickListener;
    }

    public View.OnClickListener getGuideClickListener() {
        return guideClickListener;
    }

    public View.OnClickListener getKeyboardClickListener() {
        return keyboardClickListener;
    }

    public View.OnClickListener getSwitchListener() {
        return switchListener;
    }

    public View.OnClickListener getOnSendListener() {
        return sendClickListener;
    }

    public void setOnSendListener(View.OnClickListener listener) {
        this.sendClickListener = listener;
    }

    public View.OnClickListener getOnPhotoClickListener() {
        return photoClickListener;
    }

    public void setOnPhotoClickListener(View.OnClickListener listener) {
        this.photoClickListener = listener;
    }

    /** The tap on the remove icon of the attached photo (shown when showRemoveIcon is set). */
    public View.OnClickListener getOnCancelListener() {
        return cancelClickListener;
    }

    public void setOnCancelListener(View.OnClickListener listener) {
        this.cancelClickListener = listener;
    }
}
