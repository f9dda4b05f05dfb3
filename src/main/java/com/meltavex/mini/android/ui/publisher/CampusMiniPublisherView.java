/*
 * Implements a collapsible comment and reply bar: a collapsed row with like, comment and share
 * counts, and an expanded input that switches between typed text (with emoji and @ panels) and
 * hold-to-record voice, on a two-page pager whose second page holds a separate input. A
 * MiniPublisherMode drives everything. setMiniPublisherMode stores it and runs init, which reads
 * its type (100 to 103), feature flags, saved content and listeners and decides whether the panel
 * opens. Views are looked up in onFinishInflate, and setMiniPublisherEnabled attaches the touch,
 * click and text listeners. Attaching adds a topView overlay to the activity's content root and
 * starts a 250 ms timer. Detaching removes the overlay, saves unsent content through the save
 * listener and releases the @ logic, emotion component and timer. The shared preference "isVoice"
 * carries the last text or voice choice between instances.
 */
package com.meltavex.mini.android.ui.publisher;

import com.meltavex.mini.android.R;
import android.annotation.TargetApi;
import com.meltavex.mini.android.friends.at.AtLogic;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.dao.MiniPublisherDraftDAO;
import com.meltavex.mini.android.friends.at.AtFreqFriendsTools;
import com.meltavex.mini.android.friends.at.AtFriendsInfo;
import com.meltavex.mini.android.like.LikeData;
import com.meltavex.mini.android.miniPublisher.SelectionEditText;
import com.meltavex.mini.android.miniPublisher.miniPublisherTopView;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.fragment.FragmentManager;
import com.meltavex.mini.android.ui.emotion.common.EmotionComponent;
import com.meltavex.mini.android.ui.emotion.common.EmotionLayout;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

import java.util.ArrayList;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Child views are found by id in onFinishInflate, so the constructors only call super, and every
 * view field stays null until inflation finishes. In the layout editor the lookup is skipped and
 * they stay null.
 */
public class CampusMiniPublisherView extends LinearLayout {
    ImageView modeSwitchButton;
    LinearLayout textInputLayout;
    TextView inputLabel;
    SelectionEditText editText;
    RelativeLayout recordLayout;
    TextView recordTextView;
    ImageButton replyClearButton;
    Button sendButton;
    CheckBox likeCheckBox;
    TextView likeCountView;
    private RelativeLayout collapsedLayout;
    private ImageView collapsedIcon;
    private TextView shareCountView;
    private ImageView inputIcon;
    TextView commentButton;
    private TextView commentCountView;
    LinearLayout bottomPanel;
    ImageView emotionButton;
    LinearLayout atPanel;
    ImageView atButton;
    EmotionLayout emotionLayout;
    EmotionComponent emotionComponent;
    String content;
    miniPublisherTopView topView;
    /**
     * Read by showSoftInput, so the keyboard toggle never hides a keyboard that is already up.
     * Also read by dispatchKeyEventPreIme, to send pre-IME keys to the top view, and by init.
     */
    boolean softInputShown;
    private View.OnClickListener shareClickListener;
    private LinearLayout expandedLayout;
    /**
     * Private preferences file "miniPublisher". Its "isVoice" flag is written by showTextMode,
     * showVoiceMode and init, and init reads it back to choose the mode when there is no saved
     * content.
     */
    SharedPreferences preferences;
    private View shareButton;
    View.OnClickListener actionClickListener;
    AtLogic atLogic;
    /**
     * Created on attach only if absent, fires every 250 ms, and is cancelled and purged on detach
     * so the task stops with the view.
     */
    private Timer timer;
    /**
     * The listeners below are copied out of the mode near the end of init, so a new mode passed
     * through setMiniPublisherMode rewires them; setLikeBtn swaps the mode without refreshing
     * them.
     */
    MiniPublisherMode$onSendTextListener sendTextListener;
    MiniPublisherMode$onSendVoiceListener sendVoiceListener;
    MiniPublisherMode$onSendCoolEmotionListener sendCoolEmotionListener;
    MiniPublisherMode$onSaveModeListener saveModeListener;
    MiniPublisherMode$onClickCommentListener clickCommentListener;
    MiniPublisherMode$onGotoCommentListener gotoCommentListener;
    MiniPublisherMode$onCancelListener cancelListener;
    private MiniPublisherMode$OnInputStateChangeListener inputStateChangeListener;
    /**
     * Most methods dereference the mode without a null check, so it must be set through
     * setMiniPublisherMode or setLikeBtn before panels are shown or text is reset.
     */
    MiniPublisherMode mode;
    TextView secondInputLabel;
    /**
     * Two pages: index 0 holds editText and index 1 holds secondEditText. Several methods reset it
     * to page 0 and clear the second input whenever the panel state changes.
     */
    MiniPubliserViewPager viewPager;
    SelectionEditText secondEditText;
    TextView scrollHintView;
    TextView secondHintView;
    RelativeLayout extraActionLayout;
    RelativeLayout guideLayout;
    ImageView voiceButton;
    ImageView guideButton;
    public ImageView recordIcon;
    private LinearLayout likeLayout;
    private LinearLayout commentLayout;
    LinearLayout switchTipLayout;
    miniPublisherSoundMicView soundMicView;
    String secondContent;
    InputMethodManager inputMethodManager;
    public Activity mActivity;
    Context mContext;
    public Handler mHandler;
    /**
     * Read only when the emotion component is built in setMiniPublisherEnabled; changing it later
     * has no effect until detach destroys that component and a later enable builds a new one.
     */
    public boolean coolEmotionEnabled = true;
    boolean inputActive = false;
    boolean inputLocked = false;
    /**
     * addTextChangedListener adds another watcher on every call, so these flags keep repeated
     * setMiniPublisherEnabled(true) calls from stacking watchers. The touch and click listeners
     * are replaced, not added, and need no guard.
     */
    private AtomicBoolean textWatcherAdded = new AtomicBoolean(false);
    private AtomicBoolean secondTextWatcherAdded = new AtomicBoolean(false);
    private boolean voiceMode = false;
    /**
     * Remembered so init can reapply the enabled wiring at its end, after the mode and @ logic may
     * have changed.
     */
    private boolean publisherEnabled = false;
    private View.OnClickListener likeClickListener = new CampusMiniPublisherView$1(this);
    /**
     * Tag set on the top overlay. init looks it up in the content root to remove an overlay that
     * another instance left behind before adding its own.
     */
    private int tag = 1111;
    /**
     * Delimiters of an @ mention and their lengths. With "<<", atStartLength is 2 and
     * atStartLastIndex is 1. onFinishInflate recomputes them from the strings.
     */
    String atStart = "<<";
    String atEnd = ">>";
    int atStartLength = atStart.length();
    int atEndLength = atEnd.length();
    int atStartLastIndex = atStartLength - 1;
    int atIndex = 0;
    final Handler handler = new CampusMiniPublisherView$23(this);

    public CampusMiniPublisherView(Context context) {
        super(context);
    }

    public CampusMiniPublisherView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(11)
    public CampusMiniPublisherView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Looks up a saved draft under a key made by joining two ids as decimal text. For example,
     * source id 12 and owner id 345 give the key "12345". A comment fragment at the top of the
     * fragment stack supplies the ids first; otherwise they come from the mode's AtFriendsInfo.
     * The method returns null with no mode or no info. Whichever of the context or mActivity is
     * used is cast to BaseActivity, so the view must live in one.
     */
    static String loadDraft(CampusMiniPublisherView view) {
        String draft;
        if (view.mode == null) {
            draft = null;
        } else {
            MiniPublisherDraftDAO dao = new MiniPublisherDraftDAO();
            FragmentManager manager = (view.getContext() instanceof Activity ? (BaseActivity) view.getContext()
                    : (BaseActivity) view.mActivity).getFragmentStack();
            BaseFragment fragment;
            if (manager != null) {
                fragment = manager.getTopFragment();
            } else {
                fragment = null;
            }
            String key;
            if (fragment != null && fragment instanceof BaseCommentFragment) {
                long sourceId = ((BaseCommentFragment) fragment).getSourceId();
                long ownerId = ((BaseCommentFragment) fragment).getOwnerId();
                key = String.valueOf(sourceId) + String.valueOf(ownerId);
            } else {
                AtFriendsInfo info = view.mode.getAtFriendsInfo();
                if (info == null) {
                    return null;
                }
                key = String.valueOf(info.getSourceId()) + String.valueOf(info.getOwnerId());
            }
            draft = dao.getDraftByKey(view.getContext(), key);
        }
        return draft;
    }

    /**
     * Flattens the mode's content to one line and writes it back, then passes it to the save
     * listener if anything remains. For example, "hi\r\nthere " becomes "hi  there", with two
     * spaces. Content of just "\n" trims to "", which is stored in the mode but not saved.
     */
    static void saveContent(CampusMiniPublisherView view) {
        if (view.mode != null) {
            String currentContent = view.mode.getContent();
            if (!TextUtils.isEmpty(currentContent)) {
                String singleLine = currentContent.replace('\r', ' ').replace('\n', ' ').trim();
                view.mode.setContent(singleLine);
            }
            if (!TextUtils.isEmpty(view.mode.getContent()) && view.saveModeListener != null) {
                view.saveModeListener.onSave(view.mode.getContent());
            }
        }
    }

    /**
     * The mic view is inflated only when none exists. It is added to the activity content root so
     * it overlays the whole screen. While the field is non-null, both key-dispatch methods swallow
     * keys, whether or not a root was found.
     */
    static void showSoundMicView(CampusMiniPublisherView view) {
        if (view.soundMicView == null) {
            view.soundMicView = (miniPublisherSoundMicView) ((LayoutInflater) view.getContext()
                    .getSystemService("layout_inflater")).inflate(R.layout.mini_publisher_sound_mic_view, null);
            ViewGroup rootView = view.getRootGroup();
            if (rootView != null && !(rootView.getChildAt(rootView.getChildCount()) instanceof miniPublisherSoundMicView)) {
                view.soundMicView.setMode(view.mode);
                rootView.addView(view.soundMicView);
            }
        }
    }

    /**
     * The mic view is dismissed and the field cleared before the voice listener runs, so key
     * dispatch stops treating a recording as active while the send is handled.
     */
    static void finishRecording(CampusMiniPublisherView view) {
        if (view.soundMicView != null) {
            view.soundMicView.dismiss();
            view.soundMicView = null;
        }
        if (view.sendVoiceListener != null) {
            MiniPublisherMode$onSendVoiceListener listener = view.sendVoiceListener;
            MiniPublisherMode mode = view.mode;
            listener.onSendVoice();
        }
    }

    /**
     * Dismisses and drops the mic view without sending, after a failed or cancelled recording.
     */
    static void dismissSoundMicView(CampusMiniPublisherView view) {
        // Clearing the field is what lets key events reach the rest of the UI again.
        if (view.soundMicView != null) {
            view.soundMicView.dismiss();
            view.soundMicView = null;
        }
    }

    /**
     * Static helper for the anonymous listener classes; it always opens the panel with the
     * keyboard requested.
     */
    static void openInputPanel(CampusMiniPublisherView view, boolean showSoftInput) {
        view.showInputPanel(true);
    }

    /**
     * Posts to mHandler, which exists only after onFinishInflate, so calls made earlier are
     * dropped.
     */
    void showNewDesktopTab(boolean flag) {
        String message = "miniPublisherView.showNewDesktopTab(), flag:" + flag;
        if (mHandler != null) {
            mHandler.post(new CampusMiniPublisherView$15(this, flag));
        }
    }

    /**
     * Switches the expanded panel to typed input. The text flag is set both through setTextMode
     * and directly on the field, and "isVoice" is stored as false so later inits start in text.
     * Type 101 never gets the comment button back here. The bottom panel shows only when the
     * keyboard is requested.
     */
    final void showTextMode(boolean showSoftInput) {
        modeSwitchButton.setImageResource(2130838413);
        mode.setTextMode(true);
        recordLayout.setVisibility(View.GONE);
        if (mode.getType() != 101) {
            commentButton.setVisibility(View.VISIBLE);
        }
        hideEmotionLayout();
        hideAtPanel();
        textInputLayout.setVisibility(View.VISIBLE);
        if (mode.isAtEnabled()) {
            atButton.setVisibility(View.VISIBLE);
        } else {
            atButton.setVisibility(View.GONE);
        }
        emotionButton.setVisibility(View.VISIBLE);
        voiceMode = false;
        preferences.edit().putBoolean("isVoice", false).commit();
        mode.textMode = true;
        if (!showSoftInput) {
            bottomPanel.setVisibility(View.GONE);
        } else {
            bottomPanel.setVisibility(View.VISIBLE);
        }
        sendButton.setVisibility(View.VISIBLE);
        if (showSoftInput) {
            // Clearing focus first forces a real focus change, so requestFocus takes effect even
            // when the field already had focus.
            editText.clearFocus();
            editText.requestFocus();
            showSoftInput();
        } else {
            hideSoftInput();
            // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE.
            if (getContext().getResources().getConfiguration().orientation == 2) {
                sendButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Opens the expanded panel. The listener is notified before any view changes. Like and @
     * availability come from the mode's flags, and the @ button can show only when emotions are
     * enabled too. The final choice between voice and text calls showVoiceMode or showTextMode,
     * which also settle the bottom panel.
     */
    final void showInputPanel(boolean showSoftInput) {
        if (inputStateChangeListener != null) {
            inputStateChangeListener.onOpen();
        }
        mode.expanded = true;
        expandedLayout.setVisibility(View.VISIBLE);
        collapsedLayout.setVisibility(View.GONE);
        bottomPanel.setVisibility(View.VISIBLE);
        inputIcon.setVisibility(View.GONE);
        if (mode.isTextOnly()) {
            modeSwitchButton.setVisibility(View.GONE);
            textInputLayout.setVisibility(View.VISIBLE);
        }
        if (mode.isEmotionEnabled()) {
            emotionButton.setVisibility(View.VISIBLE);
            if (mode.isAtEnabled()) {
                atButton.setVisibility(View.VISIBLE);
            } else {
                atButton.setVisibility(View.GONE);
            }
        } else {
            emotionButton.setVisibility(View.GONE);
            atButton.setVisibility(View.GONE);
        }
        if (mode.isLikeEnabled()) {
            likeCheckBox.setEnabled(true);
            likeLayout.setEnabled(true);
        } else {
            likeCheckBox.setEnabled(false);
            likeLayout.setEnabled(false);
        }
        if (mode.isTextOnly()) {
            modeSwitchButton.setVisibility(View.GONE);
        }
        String prefix = mode.getPrefix();
        if (!TextUtils.isEmpty(prefix)) {
            String currentContent = mode.getContent();
            // Puts the prefix into the input unless the mode is type 101 and its content already
            // starts with the prefix. For example, with prefix "Re A:" and content "Re A: hi",
            // type 101 keeps "Re A: hi", while any other type replaces it with "Re A:". The caret
            // then goes to the end.
            if (currentContent == null || mode.getType() != 101 || !currentContent.startsWith(prefix)) {
                editText.setText(prefix);
                editText.setSelection(editText.getText().length());
            }
        }
        // Leaving the panel on the second page would show the wrong input, so it is cleared and
        // forced back to page 0 with the second-page flag off.
        if (viewPager.getCurrentItem() == 1 && mode.isSecondPageEnabled()) {
            secondEditText.setText("");
            secondContent = "";
            secondInputLabel.setVisibility(View.GONE);
            viewPager.setForceScroll(true);
            viewPager.setCurrentItem(0);
            mode.setSecondPage(false);
        }
        // Parsed as (content non-empty and not just the prefix) or (no second page). Swiping to
        // page 1 is allowed only when the second page exists and nothing beyond the prefix has
        // been typed. For example, content "x" with prefix "" locks the pager.
        if (!TextUtils.isEmpty(mode.getContent()) && !mode.getContent().equals(prefix) || !mode.isSecondPageEnabled()) {
            viewPager.setCanScroll(false);
            scrollHintView.setVisibility(View.GONE);
        } else {
            viewPager.setCanScroll(true);
            scrollHintView.setVisibility(View.VISIBLE);
        }
        switchTipLayout.setVisibility(View.GONE);
        // Voice is chosen only when the mode allows more than text and does not default to text.
        if (!mode.isTextOnly() && !mode.isTextDefault()) {
            showVoiceMode();
        } else {
            showTextMode(showSoftInput);
        }
        // Both panels are hidden again after the mode switch, so neither reopens when the panel
        // opens.
        hideEmotionLayout();
        hideAtPanel();
    }

    // Preview of the photo attached to a campus comment. It is built on first use and sits above
    // the input row; the detail page fills the image and shows or hides the row.
    private LinearLayout photoLayout;
    private ImageView photoImageView;

    /**
     * Builds the preview lazily: a 60 dp square, centre-cropped image in a container that starts
     * hidden. The container is inserted at index 0 so it lays out before the existing children.
     */
    public final ImageView getPhotoImageView() {
        if (photoImageView == null) {
            int size = Methods.dpToPx(60);
            photoLayout = new LinearLayout(getContext());
            photoLayout.setVisibility(View.GONE);
            photoImageView = new ImageView(getContext());
            photoImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            photoLayout.addView(photoImageView, new LinearLayout.LayoutParams(size, size));
            addView(photoLayout, 0, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        return photoImageView;
    }

    public final void showPhotoLayout() {
        // Called for its side effect, so photoLayout exists before it is made visible.
        getPhotoImageView();
        photoLayout.setVisibility(View.VISIBLE);
    }

    public final void hidePhotoLayout() {
        if (photoLayout != null) {
            photoLayout.setVisibility(View.GONE);
        }
    }

    /** Drops the attached photo: the preview is emptied and hidden. */
    public final void resetPhotos() {
        if (photoImageView != null) {
            photoImageView.setImageBitmap(null);
        }
        hidePhotoLayout();
    }

    /** Empties the input after a send, with the mode's saved content. */
    public final void resetText() {
        resetInputPanel(this, true);
        if (mode != null) {
            mode.setContent("");
        }
    }

    /**
     * Returns the bar to its idle state after a send or cancel. The input is optionally cleared,
     * the second page reset, the panels, emotion icon, hint and shown-flags restored, and the
     * keyboard hidden. Type 100 stays expanded and every other type collapses.
     */
    static void resetInputPanel(CampusMiniPublisherView view, boolean clearText) {
        if (clearText) {
            view.editText.setText("");
            view.content = "";
        }
        if (view.viewPager.getCurrentItem() == 1 && view.mode.isSecondPageEnabled()) {
            view.secondEditText.setText("");
            view.secondContent = "";
            view.secondInputLabel.setVisibility(View.GONE);
            view.viewPager.setForceScroll(true);
            view.viewPager.setCurrentItem(0);
            view.mode.setSecondPage(false);
        }
        // Unlike showInputPanel, scrolling is re-enabled whenever a second page exists, because
        // the input is treated as empty again here.
        if (view.mode.isSecondPageEnabled()) {
            view.viewPager.setCanScroll(true);
            view.scrollHintView.setVisibility(View.VISIBLE);
        } else {
            view.viewPager.setCanScroll(false);
            view.scrollHintView.setVisibility(View.GONE);
        }
        view.switchTipLayout.setVisibility(View.GONE);
        view.emotionButton.setImageResource(2130837563);
        view.emotionLayout.setVisibility(View.GONE);
        view.atPanel.setVisibility(View.GONE);
        view.editText.setHint(RenrenApplication.getAppContext().getString(2131100578));
        view.mode.atPanelShown = false;
        view.mode.emotionShown = false;
        view.mode.guideShown = false;
        view.inputActive = false;
        view.hideSoftInput();
        if (view.topView != null) {
            // Stops the top overlay from taking input while the bar is idle; init turns it back on
            // for type 100 only when called with showTopView.
            view.topView.setDispatchSwitch(false);
        }
        if (view.mode.getType() != 100) {
            view.hideInputPanel();
        }
    }

    /**
     * Same one-line flattening as saveContent, applied to the given text. The mode's content is
     * not updated.
     */
    static void saveDraft(CampusMiniPublisherView view, String text) {
        if (!TextUtils.isEmpty(text)) {
            text = text.replace('\r', ' ').replace('\n', ' ').trim();
        }
        if (!TextUtils.isEmpty(text) && view.saveModeListener != null) {
            view.saveModeListener.onSave(text);
        }
    }

    /**
     * Always requests the keyboard, whatever flag the caller passes.
     */
    static void openTextMode(CampusMiniPublisherView view, boolean showSoftInput) {
        view.showTextMode(true);
    }

    /**
     * The send button looks active when the text is non-empty and not rejected by Methods.isBlank,
     * or when the record icon is showing. Otherwise it uses the inactive background and gray text.
     */
    final void updateSendButton(CharSequence text) {
        boolean hasText;
        if (!TextUtils.isEmpty(text) && !Methods.isBlank(text)) {
            hasText = true;
        } else {
            hasText = false;
        }
        if (!hasText && (recordIcon == null || recordIcon.getVisibility() != View.VISIBLE)) {
            sendButton.setBackgroundResource(2130837713);
            // 2131362000 and 2130837657 named these text colours in a numbering whose types 0x0a and 0x02 hold no colours here.
            sendButton.setTextColor(getResources().getColor(R.color.common_text_gray));
        } else {
            sendButton.setBackgroundResource(2130837624);
            sendButton.setTextColor(getResources().getColorStateList(R.color.common_title_bar_secondary_bt_color));
        }
    }

    /**
     * Applies the current mode to the views. It runs on attach with showTopView false and from
     * setMiniPublisherMode with true. The flag decides whether a type-100 mode turns on the
     * overlay's dispatch and whether its panel opens with the keyboard. Nothing happens without a
     * mode.
     */
    private void init(boolean showTopView) {
        if (mode != null) {
            // The overlay is created once per attach, because detach nulls it. It is added to the
            // content root only after removing any stale overlay found by the shared tag.
            if (topView == null) {
                topView = (miniPublisherTopView) ((LayoutInflater) getContext().getSystemService("layout_inflater"))
                        .inflate(R.layout.mini_publisher_top_view, null);
                ViewGroup rootView = getRootGroup();
                if (rootView != null && !(rootView.getChildAt(rootView.getChildCount()) instanceof miniPublisherTopView)) {
                    topView.setTag(Integer.valueOf(tag));
                    View oldView = rootView.findViewWithTag(tag);
                    if (oldView != null && oldView instanceof miniPublisherTopView) {
                        ((miniPublisherTopView) oldView).removeFromParent();
                    }
                    rootView.addView(topView);
                    topView.setView(this);
                    topView.setOnSoftInputOpenListener(new CampusMiniPublisherView$13(this));
                    topView.setOnClickOutsideListener(new CampusMiniPublisherView$14(this));
                }
            }
            // For types 100 to 103 with no overlay, "break setup" skips all the mode wiring below:
            // counts, like and share state, panel choice, content restore and listeners. The hint
            // and pager setup after the block still run.
            setup: {
                if (mode != null) {
                    // Each init starts with the @ panel, emotions and guide marked closed.
                    mode.atPanelShown = false;
                    mode.emotionShown = false;
                    mode.guideShown = false;
                    switch (mode.getType()) {
                        case 100:
                            if (topView != null) {
                                if (showTopView) {
                                    topView.setDispatchSwitch(true);
                                }
                                break;
                            }
                            break setup;
                        case 101:
                        case 102:
                        case 103:
                            if (topView != null) {
                                topView.setDispatchSwitch(false);
                                break;
                            }
                            break setup;
                        default:
                            topView.setDispatchSwitch(false);
                            break;
                    }
                    // initData runs before the counts and like state are read from the mode.
                    mode.initData();
                    if (mode.getType() == 101) {
                        collapsedIcon.setVisibility(View.GONE);
                        commentButton.setVisibility(View.GONE);
                    }
                    updateCounts();
                    if (mode.isLikeEnabled()) {
                        LikeData likeData = mode.getLikeData();
                        likeCheckBox.setEnabled(true);
                        likeLayout.setEnabled(true);
                        likeCheckBox.setChecked(likeData.isLiked());
                    } else {
                        likeCheckBox.setEnabled(false);
                        likeLayout.setEnabled(false);
                    }
                    if (shareButton != null) {
                        if (mode.isShareEnabled()) {
                            shareButton.setEnabled(true);
                        } else {
                            shareButton.setEnabled(false);
                        }
                    }
                    if (mode.isShareVisible()) {
                        shareButton.setVisibility(View.VISIBLE);
                    } else {
                        shareButton.setVisibility(View.GONE);
                    }
                    // Types 102 and 103 start collapsed. Type 100 opens, with the keyboard only
                    // when showTopView is set. Type 101 without a prefix collapses. Any other case
                    // opens without the keyboard.
                    if (mode.getType() != 103 && mode.getType() != 102) {
                        if (mode.getType() == 100) {
                            showInputPanel(showTopView);
                        } else if (mode.getType() == 101 && TextUtils.isEmpty(mode.getPrefix())) {
                            hideInputPanel();
                        } else {
                            showInputPanel(false);
                        }
                    } else {
                        hideInputPanel();
                    }
                    // The @ helper is created once per attach. Detach destroys it, so a
                    // re-attached view builds a fresh one bound to editText.
                    if (atLogic == null) {
                        atLogic = new AtLogic(this, editText, mContext);
                        updateAtLogic();
                    }
                    content = mode.getContent();
                    // With no saved content, the stored "isVoice" choice decides the mode. If it
                    // is true and the mode is text-only, the choice is reset to text and the
                    // preference cleared. If it is true otherwise, the bar starts in voice. If it
                    // is false and the mode allows voice, text mode is set explicitly.
                    if (TextUtils.isEmpty(content)) {
                        editText.setText("");
                        voiceMode = preferences.getBoolean("isVoice", false);
                        if (!voiceMode && !mode.isTextOnly()) {
                            mode.setTextMode(true);
                        }
                        if (mode.isTextOnly() && voiceMode) {
                            voiceMode = false;
                            preferences.edit().putBoolean("isVoice", false).commit();
                        } else if (voiceMode) {
                            mode.setTextMode(false);
                        }
                    } else {
                        // Saved content always means text mode, and it clears the stored voice
                        // choice. The text is rebuilt as spans by AtFreqFriendsTools with a width
                        // that depends on the screen.
                        mode.setTextMode(true);
                        SpannableString spannableString;
                        // The text is rendered narrower on small screens when the second page is enabled
                        if (mode.isSecondPageEnabled()) {
                            // For example, a 720 px portrait width fails the first test and gets
                            // 115 dp, and 1080 gets 125 dp. Without a second page, the width is
                            // 135 dp.
                            if (Variables.screenWidthForPortrait <= 480) {
                                spannableString = AtFreqFriendsTools.buildAtSpannable(getContext(), content, Methods.dipToPx(75));
                            } else if (Variables.screenWidthForPortrait <= 720) {
                                spannableString = AtFreqFriendsTools.buildAtSpannable(getContext(), content, Methods.dipToPx(115));
                            } else {
                                spannableString = AtFreqFriendsTools.buildAtSpannable(getContext(), content, Methods.dipToPx(125));
                            }
                        } else {
                            spannableString = AtFreqFriendsTools.buildAtSpannable(getContext(), content, Methods.dipToPx(135));
                        }
                        preferences.edit().putBoolean("isVoice", false).commit();
                        editText.setText(spannableString);
                        editText.setSelection(spannableString.length());
                    }
                    // A type-101 mode with a prefix has already been opened without the keyboard
                    // above; this reopens it with the keyboard unless the keyboard is already up.
                    if (mode.getType() == 101 && !TextUtils.isEmpty(mode.getPrefix()) && !softInputShown) {
                        showInputPanel(true);
                    }
                    if (extraActionLayout != null) {
                        if (mode.isExtraActionVisible()) {
                            extraActionLayout.setVisibility(View.VISIBLE);
                        } else {
                            extraActionLayout.setVisibility(View.GONE);
                        }
                    }
                    if (extraActionLayout != null) {
                        extraActionLayout.setOnClickListener(new CampusMiniPublisherView$5(this));
                    }
                    if (guideButton != null) {
                        guideButton.setOnClickListener(new CampusMiniPublisherView$6(this));
                    }
                    if (voiceButton != null) {
                        voiceButton.setOnClickListener(mode.getVoiceClickListener());
                    }
                    mode.getOnSendListener();
                    // The listeners are pulled from the mode on every init, so replacing the mode
                    // rewires send, save, comment, cancel, share and input-state callbacks
                    // together.
                    gotoCommentListener = mode.getGotoCommentListener();
                    saveModeListener = mode.getSaveModeListener();
                    sendTextListener = mode.getSendTextListener();
                    sendVoiceListener = mode.getSendVoiceListener();
                    sendCoolEmotionListener = mode.getSendCoolEmotionListener();
                    clickCommentListener = mode.getClickCommentListener();
                    cancelListener = mode.getCancelListener();
                    actionClickListener = mode.getActionClickListener();
                    shareClickListener = mode.getShareClickListener();
                    inputStateChangeListener = mode.getInputStateChangeListener();
                }
            }
            if (mode.getHint() != null && mode.getHint().length() > 0) {
                editText.setHint(mode.getHint());
            }
            secondEditText.setHint(RenrenApplication.getAppContext().getString(2131100582, mode.getSecondPageName()));
            // The second-page name is cut to 2 characters on portrait widths up to 480 and to 5
            // characters otherwise before it is used in the hint. For example, "Anonymous" becomes
            // "An" on a 480 px screen and "Anony" on a wider one.
            String name = mode.getSecondPageName();
            if (!TextUtils.isEmpty(name)) {
                if (Variables.screenWidthForPortrait <= 480) {
                    if (name.length() > 2) {
                        name = name.substring(0, 2);
                    }
                } else if (Variables.screenWidthForPortrait <= 720) {
                    if (name.length() > 5) {
                        name = name.substring(0, 5);
                    }
                } else if (name.length() > 5) {
                    name = name.substring(0, 5);
                }
            }
            secondEditText.setHint(RenrenApplication.getAppContext().getString(2131100582, name));
            if (viewPager.getCurrentItem() == 1 && mode.isSecondPageEnabled()) {
                secondContent = "";
                secondEditText.setText("");
                secondInputLabel.setVisibility(View.GONE);
                viewPager.setForceScroll(true);
                viewPager.setCurrentItem(0);
                mode.setSecondPage(false);
            }
            // Same scroll rule as showInputPanel: the pager can swipe only when a second page
            // exists and the content is empty or just the prefix.
            if (!TextUtils.isEmpty(mode.getContent()) && !mode.getContent().equals(mode.getPrefix()) || !mode.isSecondPageEnabled()) {
                viewPager.setCanScroll(false);
                scrollHintView.setVisibility(View.GONE);
            } else {
                viewPager.setCanScroll(true);
                scrollHintView.setVisibility(View.VISIBLE);
            }
            switchTipLayout.setVisibility(View.GONE);
            updateAtLogic();
            // Re-running the enabled wiring binds the comment, like and share listeners and the @
            // helper to the mode that was just applied.
            if (publisherEnabled) {
                setMiniPublisherEnabled(publisherEnabled);
            }
        }
    }

    /**
     * Returns the activity's content frame, using the context when it is an Activity and mActivity
     * otherwise. It returns null when there is no activity or the activity is finishing, and
     * callers then skip adding or removing overlays.
     */
    final ViewGroup getRootGroup() {
        Context context = getContext();
        Activity activity;
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            activity = mActivity;
        }
        return activity != null && !activity.isFinishing()
                ? (ViewGroup) activity.getWindow().findViewById(android.R.id.content) : null;
    }

    /**
     * A count shows only when it is above zero, and the like count only when likes are enabled, so
     * zero counts leave an empty label. The comment layout and button get click listeners only
     * when comments are enabled; otherwise they are cleared and disabled.
     */
    private void updateCounts() {
        String likeCountStr = "";
        String commentCountStr = "";
        String shareCountStr = "";
        if (mode.isLikeEnabled()) {
            int likeCount = mode.getLikeData().getLikeCount();
            if (likeCount > 0) {
                likeCountStr = Methods.formatCount(likeCount);
            }
        }
        int commentCount = mode.getCommentCount();
        int shareCount = mode.getShareCount();
        String commentText = commentCount > 0 ? Methods.formatCount(commentCount) : commentCountStr;
        String shareText = shareCount > 0 ? Methods.formatCount(shareCount) : shareCountStr;
        likeCountView.setText(likeCountStr.trim());
        commentCountView.setText(commentText.trim());
        shareCountView.setText(shareText.trim());
        if (mode.isCommentEnabled()) {
            commentLayout.setOnClickListener(new CampusMiniPublisherView$3(this));
            commentButton.setOnClickListener(new CampusMiniPublisherView$4(this));
            commentLayout.setEnabled(true);
            commentButton.setEnabled(true);
        } else {
            commentLayout.setOnClickListener(null);
            commentLayout.setEnabled(false);
            commentButton.setOnClickListener(null);
            commentButton.setEnabled(false);
        }
    }

    /**
     * Does nothing until the @ helper exists. When it does, the helper is pointed at the current
     * mode's friend info and @ button and made the edit text's selection listener.
     */
    private void updateAtLogic() {
        if (atLogic != null) {
            atLogic.setFriendsInfo(mode.getAtFriendsInfo());
            atLogic.bindClick(atButton, mode);
            editText.setSelectionChangedListener(atLogic);
        }
    }

    final void hideEmotionLayout() {
        emotionButton.setImageResource(2130837563);
        emotionLayout.setVisibility(View.GONE);
        if (mode != null) {
            mode.emotionShown = false;
        }
    }

    final void hideAtPanel() {
        atPanel.setVisibility(View.GONE);
        if (mode != null) {
            mode.atPanelShown = false;
        }
    }

    /**
     * toggleSoftInput flips the keyboard's state, and the 2 is InputMethodManager.HIDE_NOT_ALWAYS.
     * The softInputShown guard is what keeps this from hiding a keyboard that is already visible.
     */
    final void showSoftInput() {
        if (!softInputShown) {
            inputMethodManager.toggleSoftInput(0, 2);
        }
    }

    /**
     * The voice counterpart of showTextMode. It stores "isVoice" as true, hides the typing
     * controls and keyboard, and shows the hold-to-record area. A reply name longer than 5
     * characters is cut to 5 plus "..", so "Alexandra" becomes "Alexa..", and the clear button
     * shows only while replying to someone.
     */
    final void showVoiceMode() {
        modeSwitchButton.setImageResource(2130838404);
        mode.setTextMode(false);
        voiceMode = true;
        preferences.edit().putBoolean("isVoice", true).commit();
        mode.textMode = false;
        textInputLayout.setVisibility(View.GONE);
        sendButton.setVisibility(View.GONE);
        commentButton.setVisibility(View.GONE);
        hideSoftInput();
        hideEmotionLayout();
        hideAtPanel();
        atButton.setVisibility(View.GONE);
        emotionButton.setVisibility(View.GONE);
        recordLayout.setVisibility(View.VISIBLE);
        String replyName = mode.getReplyName();
        if (!TextUtils.isEmpty(replyName)) {
            String shortName = replyName.length() > 5 ? replyName.substring(0, 5) + ".." : replyName;
            recordTextView.setText("按住回复" + shortName);
            replyClearButton.setVisibility(View.VISIBLE);
        } else {
            recordTextView.setText("按住评论");
            replyClearButton.setVisibility(View.GONE);
        }
    }

    /**
     * Collapses the bar. Unlike showInputPanel it checks for a null mode, so it is safe to call
     * before one is set. It also resets the second page and closes the keyboard, emotion and @
     * panels.
     */
    final void hideInputPanel() {
        if (inputStateChangeListener != null) {
            inputStateChangeListener.onClose();
        }
        if (mode != null) {
            mode.expanded = false;
        }
        expandedLayout.setVisibility(View.GONE);
        collapsedLayout.setVisibility(View.VISIBLE);
        bottomPanel.setVisibility(View.GONE);
        if (viewPager.getCurrentItem() == 1 && mode != null && mode.isSecondPageEnabled()) {
            secondEditText.setText("");
            secondContent = "";
            secondInputLabel.setVisibility(View.GONE);
            viewPager.setForceScroll(true);
            viewPager.setCurrentItem(0);
            mode.setSecondPage(false);
        }
        switchTipLayout.setVisibility(View.GONE);
        hideSoftInput();
        hideEmotionLayout();
        hideAtPanel();
    }

    public static boolean isAvailable() {
        return true;
    }

    /**
     * True when there is no content root, or when the overlay is its last child, meaning no other
     * view has been added on top of it since.
     */
    private boolean tagExist() {
        ViewGroup rootView = getRootGroup();
        return rootView == null || rootView.getChildAt(rootView.getChildCount() - 1) instanceof miniPublisherTopView;
    }

    public final ImageView getVoiceButton() {
        return voiceButton;
    }

    public final MiniPublisherMode getMode() {
        return mode;
    }

    public final void showControls() {
        if (guideLayout != null) {
            guideLayout.setVisibility(View.VISIBLE);
        }
        if (recordIcon != null) {
            recordIcon.setVisibility(View.VISIBLE);
        }
        if (guideButton != null) {
            guideButton.setVisibility(View.VISIBLE);
        }
        if (voiceButton != null) {
            voiceButton.setVisibility(View.VISIBLE);
        }
        // The posted runnable runs after the current layout pass, once the views made visible
        // above are in place.
        mHandler.post(new CampusMiniPublisherView$24(this));
    }

    public final void hideGuide() {
        if (guideLayout != null) {
            guideLayout.setVisibility(View.GONE);
            if (mode != null) {
                mode.guideShown = false;
            }
        }
    }

    public final void hideRecordIcon() {
        if (recordIcon != null) {
            recordIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The superclass result is kept. A showing mic view swallows every key, and
        // otherwise the top view may also handle it once it is the topmost child.
        boolean handled = super.dispatchKeyEvent(event);
        if (event != null) {
            if (soundMicView != null) {
                handled = true;
            } else if (tagExist() && topView != null) {
                handled = topView.dispatchKeyEvent(event) || handled;
            }
        }
        return handled;
    }

    /**
     * Keys reach children before the keyboard only while this bar's overlay is topmost; otherwise
     * false is returned without calling super. A showing mic view swallows them. If the keyboard
     * is up, the overlay decides.
     */
    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        boolean handled;
        if (!tagExist()) {
            handled = false;
        } else if (soundMicView != null) {
            handled = true;
        } else if (topView != null && softInputShown) {
            handled = topView.dispatchKeyEvent(event);
        } else {
            handled = super.dispatchKeyEventPreIme(event);
        }
        return handled;
    }

    public final void hideSoftInput() {
        // Uses the edit text's window token, so it needs the view attached to close the keyboard.
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public final Activity getActivity() {
        return mActivity;
    }

    public final LinearLayout getAtPanel() {
        return atPanel;
    }

    public final LinearLayout getBottomPanel() {
        return bottomPanel;
    }

    public final SelectionEditText getEditText() {
        return editText;
    }

    /**
     * Attach runs init(false): a type-100 mode opens without the keyboard and without turning on
     * the overlay's dispatch. The timer first fires after 250 ms, then every 250 ms.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        init(false);
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new CampusMiniPublisherView$2(this), 250L, 250L);
        }
    }

    /**
     * Teardown order: the overlay is removed (and nulled only if a root was found), the emotion
     * component destroyed, unsent content saved, the prefix cleared so the next showInputPanel
     * does not reinsert it, the @ helper destroyed and the timer stopped.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ViewGroup rootView = getRootGroup();
        if (rootView != null) {
            rootView.removeView(topView);
            topView = null;
        }
        if (emotionComponent != null) {
            emotionComponent.hide();
            emotionComponent.destroy();
        }
        emotionComponent = null;
        if (mode != null && !TextUtils.isEmpty(mode.getContent()) && saveModeListener != null) {
            saveModeListener.onSave(mode.getContent());
        }
        if (mode != null) {
            mode.setPrefix("");
        }
        if (atLogic != null) {
            atLogic.destroy();
            atLogic = null;
        }
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Both pager pages are inflated from the same layout. Their inputs share ids, so each is found
     * by searching its own page rather than this view. Everything here is skipped in the layout
     * editor.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (!isInEditMode()) {
            mContext = getContext();
            atStartLength = atStart.length();
            atEndLength = atEnd.length();
            atStartLastIndex = atStartLength - 1;
            collapsedLayout = (RelativeLayout) findViewById(2131296463);
            collapsedIcon = (ImageView) findViewById(2131296472);
            recordLayout = (RelativeLayout) findViewById(2131296483);
            recordTextView = (TextView) findViewById(2131296484);
            replyClearButton = (ImageButton) findViewById(2131296485);
            expandedLayout = (LinearLayout) findViewById(2131296473);
            modeSwitchButton = (ImageView) findViewById(2131296481);
            switchTipLayout = (LinearLayout) findViewById(2131296480);
            viewPager = (MiniPubliserViewPager) findViewById(2131296482);
            LinearLayout firstPage = (LinearLayout) View.inflate(mContext, R.layout.campus_mini_publisher_page, null);
            LinearLayout secondPage = (LinearLayout) View.inflate(mContext, R.layout.campus_mini_publisher_page, null);
            ArrayList pages = new ArrayList();
            pages.add(firstPage);
            pages.add(secondPage);
            CampusMiniPublisherView$MiniPublisherViewPagerAdapter adapter = new CampusMiniPublisherView$MiniPublisherViewPagerAdapter(this,
                    pages);
            viewPager.setAdapter(adapter);
            viewPager.setOnPageChangeListener(new CampusMiniPublisherView$MiniPublisherOnPageChangeListener(this));
            textInputLayout = (LinearLayout) firstPage.findViewById(2131296783);
            editText = (SelectionEditText) firstPage.findViewById(2131296784);
            inputLabel = (TextView) firstPage.findViewById(2131296785);
            scrollHintView = (TextView) firstPage.findViewById(2131296786);
            secondPage.findViewById(2131296783);
            secondEditText = (SelectionEditText) secondPage.findViewById(2131296784);
            secondInputLabel = (TextView) secondPage.findViewById(2131296785);
            secondHintView = (TextView) secondPage.findViewById(2131296790);
            sendButton = (Button) findViewById(2131296488);
            commentButton = (TextView) findViewById(2131296464);
            commentCountView = (TextView) findViewById(2131296469);
            commentLayout = (LinearLayout) findViewById(2131296468);
            bottomPanel = (LinearLayout) findViewById(2131296474);
            atButton = (ImageView) findViewById(2131296475);
            emotionButton = (ImageView) findViewById(2131296476);
            likeCheckBox = (CheckBox) findViewById(2131296466);
            likeCountView = (TextView) findViewById(2131296467);
            // Below API 17 the like count gets a -18 dp left margin, pulling it under the check
            // box.
            if (!Methods.isSdkAtLeast(17)) {
                ((LinearLayout.LayoutParams) likeCountView.getLayoutParams()).leftMargin = Methods.dipToPx(-18);
                likeCountView.requestLayout();
            }
            likeLayout = (LinearLayout) findViewById(2131296465);
            shareCountView = (TextView) findViewById(2131296471);
            shareButton = findViewById(2131296470);
            inputIcon = (ImageView) findViewById(2131296487);
            atPanel = (LinearLayout) findViewById(2131296341);
            emotionLayout = (EmotionLayout) findViewById(2131296691);
            extraActionLayout = (RelativeLayout) findViewById(2131296477);
            guideLayout = (RelativeLayout) findViewById(2131296489);
            guideButton = (ImageView) findViewById(2131296491);
            recordIcon = (ImageView) findViewById(2131296479);
            voiceButton = (ImageView) findViewById(2131296490);
            inputMethodManager = (InputMethodManager) getContext().getSystemService("input_method");
            preferences = getContext().getSharedPreferences("miniPublisher", Context.MODE_PRIVATE);
            // Created here, so it posts to the looper of the thread that inflated the view.
            mHandler = new Handler();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (changedView == this) {
            // 0 is View.VISIBLE: showing the bar passes false, and any other visibility passes
            // true.
            if (visibility == 0) {
                showNewDesktopTab(false);
            } else {
                showNewDesktopTab(true);
            }
        }
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Only positive counts are stored in the mode. Zero or less blanks the label but leaves the
     * mode's previous count, which a later updateCounts will show again.
     */
    public void setCommentCount(int commentCount) {
        String commentCountStr = "";
        if (commentCount > 0) {
            mode.setCommentCount(commentCount);
            commentCountStr = Methods.formatCount(commentCount);
        }
        if (commentCountView != null) {
            commentCountView.setText(commentCountStr.trim());
        }
    }

    /**
     * Same reply or comment label as showVoiceMode, with the 5-character name cut, plus the
     * held-down record background.
     */
    public void setHoldRecordBackground() {
        String name = mode.getReplyName();
        if (!TextUtils.isEmpty(name)) {
            String shortName = name.length() > 5 ? name.substring(0, 5) + ".." : name;
            recordTextView.setText("按住回复" + shortName);
            replyClearButton.setVisibility(View.VISIBLE);
        } else {
            recordTextView.setText("按住评论");
            replyClearButton.setVisibility(View.GONE);
        }
        recordLayout.setBackgroundResource(2130838415);
    }

    /**
     * Swaps in a mode and refreshes the like state, counts and @ binding. Unlike
     * setMiniPublisherMode it skips init, so content, panel state and the copied listeners stay as
     * before.
     */
    public void setLikeBtn(MiniPublisherMode mode) {
        if (mode != null) {
            this.mode = mode;
            if (mode.getLikeData() != null) {
                likeCheckBox.setChecked(mode.getLikeData().isLiked());
            }
            updateCounts();
            updateAtLogic();
        }
    }

    /**
     * Enabling wires every listener. Click and touch listeners are replaced on each call, text
     * watchers are added once per view, and the emotion component is built once until detach
     * destroys it. Disabling only disables the main input and leaves all listeners in place.
     */
    public void setMiniPublisherEnabled(boolean enable) {
        this.publisherEnabled = enable;
        if (enable) {
            editText.setEnabled(true);
            // Builds the @ helper here when enabling runs before init has created one, so the
            // selection listener below is never null.
            if (atLogic == null) {
                atLogic = new AtLogic(this, editText, mContext);
                atLogic.setFriendsInfo(mode.getAtFriendsInfo());
                atLogic.bindClick(atButton, mode);
            }
            editText.setSelectionChangedListener(atLogic);
            updateSendButton(editText.getText());
            if (!textWatcherAdded.get()) {
                editText.addTextChangedListener(new CampusMiniPublisherView$16(this));
                textWatcherAdded.set(true);
            }
            editText.setOnTouchListener(new CampusMiniPublisherView$17(this));
            if (!secondTextWatcherAdded.get()) {
                secondEditText.addTextChangedListener(new CampusMiniPublisherView$18(this));
                secondTextWatcherAdded.set(true);
            }
            secondEditText.setOnTouchListener(new CampusMiniPublisherView$19(this));
            if (mode != null) {
                if (mode.isCommentEnabled()) {
                    commentLayout.setEnabled(true);
                    commentButton.setEnabled(true);
                    commentLayout.setOnClickListener(new CampusMiniPublisherView$7(this));
                    commentButton.setOnClickListener(new CampusMiniPublisherView$8(this));
                } else {
                    commentLayout.setOnClickListener(null);
                    commentLayout.setEnabled(false);
                    commentButton.setOnClickListener(null);
                    commentButton.setEnabled(false);
                }
            }
            likeCheckBox.setOnClickListener(likeClickListener);
            likeLayout.setOnClickListener(new CampusMiniPublisherView$9(this));
            if (shareButton != null) {
                shareButton.setOnClickListener(shareClickListener);
            }
            modeSwitchButton.setOnClickListener(new CampusMiniPublisherView$10(this));
            replyClearButton.setOnClickListener(new CampusMiniPublisherView$11(this));
            sendButton.setOnClickListener(new CampusMiniPublisherView$12(this));
            // The emotion component is built against editText only, so emotions go into the first
            // page's input.
            if (emotionComponent == null) {
                emotionComponent = new EmotionComponent(mContext, editText);
                emotionComponent.init(this);
                emotionComponent.setCoolEmotionSelectListener(new CampusMiniPublisherView$21(this));
                String message = "MinipublisherView set addEmotionComponent" + coolEmotionEnabled;
                emotionComponent.setCoolEmotionEnabled(coolEmotionEnabled);
                emotionComponent.setBigEmotionEnabled(false);
                emotionComponent.build();
                emotionButton.setOnClickListener(new CampusMiniPublisherView$22(this));
            }
            recordLayout.setOnTouchListener(new CampusMiniPublisherView$20(this));
        } else {
            editText.setEnabled(false);
        }
    }

    /**
     * A null mode is ignored. Otherwise init(true) applies the mode, turning on the overlay's
     * dispatch and opening with the keyboard for type 100.
     */
    public void setMiniPublisherMode(MiniPublisherMode mode) {
        if (mode != null) {
            this.mode = mode;
            init(true);
        }
    }

    /**
     * Unlike setCommentCount, the mode is not updated, so the next updateCounts shows the mode's
     * own share count again.
     */
    public void setShareCount(int shareCount) {
        String shareCountStr = "";
        if (shareCount > 0) {
            shareCountStr = Methods.formatCount(shareCount);
        }
        if (shareCountView != null) {
            shareCountView.setText(shareCountStr.trim());
        }
    }
}
