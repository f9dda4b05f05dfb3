/*
 * Runs a collapsible comment and publish bar: a text field with @-mentions, an emotion panel, like
 * and comment-count buttons and a send button, whose behaviour is set by a MiniPublisherMode. A
 * caller gives the host activity through setActivity and then hands a mode to
 * setMiniPublisherMode, which binds AtLogic, stores the mode and runs init; applyMode then copies
 * the mode's hint, type code, content, flags and listeners onto the widgets. init also adds a
 * transparent miniPublisherTopView to the activity's content root. That view's soft-input open,
 * soft-input close and outside-click callbacks drive most show, hide and save decisions, branching
 * on the mode's numeric type. Detaching from the window releases the top view reference, the
 * emotion component and AtLogic and saves the content; the next attach runs init again.
 */
package com.meltavex.mini.android.miniPublisher;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.dao.MiniPublisherDraftDAO;
import com.meltavex.mini.android.desktop.FragmentStatisticsMap;
import com.meltavex.mini.android.desktop.NewDesktopActivity;
import com.meltavex.mini.android.friends.at.AtFreqFriendsTools;
import com.meltavex.mini.android.friends.at.AtFriendsInfo;
import com.meltavex.mini.android.friends.at.AtLogic;
import com.meltavex.mini.android.like.LikeData;
import com.meltavex.mini.android.loginB.bindphone.BindPhoneUtils;
import com.meltavex.mini.android.publisher.PublisherEditText;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.StatisticsLog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.fragment.FragmentManager;
import com.meltavex.mini.android.ui.emotion.common.EmotionAdvManager;
import com.meltavex.mini.android.ui.emotion.common.EmotionComponent;
import com.meltavex.mini.android.ui.emotion.common.EmotionLayout;
import com.meltavex.mini.android.utils.Methods;

import java.util.concurrent.atomic.AtomicBoolean;

public class MiniPublisherView extends LinearLayout {
    /**
     * Overwritten from mode.isEmotionDefault() in applyMode, then passed to setTabsVisible each
     * time the emotion panel is opened or closed.
     */
    public boolean emotionEnabled = true;
    /**
     * Written only by setSendButtonVandH; the soft-input-closed handler compares it with 107 to
     * decide whether to hide the send button.
     */
    int type = 0;

    /**
     * Limit on PublisherEditText's effective length. The text watcher adds mode.getTextLength() to
     * the typed length before comparing with it, while the send check compares the typed length
     * alone.
     */
    private static int maxContentLength = 140;

    private ImageView likeIcon;
    private TextView likeLabel;
    private ImageView atButton;
    Button sendButton;
    public Activity mActivity;
    TextView countButton;
    /**
     * True between the top view's soft-input-opened and soft-input-closed callbacks. showKeyboard
     * only toggles the input method while this is false, and dispatchKeyEventPreIme passes keys to
     * the top view only while it is true.
     */
    boolean softInputShown;
    /**
     * Set by the outside-click handler and cleared by resetEditor; while set, the type 100 close
     * path skips saveContent because the outside-click handler has already saved.
     */
    boolean outsideClicked = false;
    InputMethodManager inputMethodManager;
    private RelativeLayout titleBar;
    miniPublisherTopView topView;
    SelectionEditText editText;
    LinearLayout contentLayout;
    LinearLayout inputPanel;
    EmotionLayout emotionLayout;
    LinearLayout emotionPanelHolder;
    ImageView emotionButton;
    ImageView emotionButtonNew;
    EmotionComponent emotionComponent;

    String content;
    /**
     * Whether the emotion panel is open; the delayed panel runnables, the soft-input-closed
     * handler and dispatchTouchEvent all branch on it.
     */
    boolean emotionShown = false;
    /**
     * Lets the text watcher be registered once, although init runs on every mode change and after
     * every reattach.
     */
    private AtomicBoolean textWatcherAdded = new AtomicBoolean(false);
    /**
     * Current mode; most handlers dereference it, so they expect setMiniPublisherMode to have run
     * first.
     */
    MiniPublisherMode mode;
    private View avatarArea;
    private LinearLayout toolbarLayout;
    TextView counterText;
    private LinearLayout footerLayout;
    private View secondaryButton;
    private View extraButton;
    private View commentButton;
    private View actionButton;
    AtLogic atLogic;
    /**
     * Value put as a tag on each top view that ensureTopView adds to the root.
     */
    private int tag = 1111;
    Context mContext;
    /**
     * Set on detach so that the next attach rebuilds listeners, the top view and the emotion
     * component through init.
     */
    private boolean needReinit = false;
    public Handler mHandler;
    private boolean bindPhoneRequired = false;

    /**
     * Icon used for the not-liked state; updateLikeState forces it back to the off drawable when
     * there is no like label, and resetLabels restores it.
     */
    private int defaultLikeIcon = R.drawable.mini_publisher_toolbar_like_off;
    private MiniPublisherMode.OnInputStateChangeListener inputStateChangeListener;

    public MiniPublisherView(Context context) {
        super(context);
    }

    public MiniPublisherView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(11)
    public MiniPublisherView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns true unconditionally.
     */
    public static boolean isAvailable() {
        return true;
    }

    /**
     * Returns true when there is no usable root (no activity, or the activity is finishing), so
     * key forwarding is then left to the topView null check.
     */
    private boolean isTopViewOnTop() {
        // 获取当前 Activity 的根视图，检查最上层子视图是否为Top view
        ViewGroup rootview = getContentView();
        if(rootview == null){
            return true;
        }
        // With an empty root this asks for index -1, which ViewGroup answers with null, so the
        // instanceof test fails and the method returns false.
        View topChild = rootview.getChildAt(rootview.getChildCount() - 1);

        if (topChild instanceof miniPublisherTopView) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Prefers the view's own context when it is an Activity and otherwise falls back to the
     * activity given by setActivity; it returns the window's android.R.id.content container, or
     * null for a missing or finishing activity.
     */
    private ViewGroup getContentView() {
        Context ctx = getContext();
        Activity activity = null;
        if (ctx instanceof Activity) {
            activity = (Activity) ctx;
        } else {
            activity = mActivity;
        }
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        ViewGroup rootview = (ViewGroup) activity.getWindow().findViewById(android.R.id.content);
        return rootview;
    }


    /**
     * needReinit is only true after a detach, so the first attach does not run init;
     * setMiniPublisherMode does that.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (needReinit) {
            init();
            needReinit = false;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        needReinit = true;

        // Listeners are cleared and the reference dropped; ensureTopView removes any
        // miniPublisherTopView already in the root before it adds a new one.
        if (topView != null) {
            topView.setDispatchSwitch(false);
            topView.setOnSoftInputOpenListener(null);
            topView = null;
        }
        // Pending emotions are flushed before destroy, and the field is nulled so that init builds
        // a new component and rebinds both emotion buttons.
        if (emotionComponent != null) {
            emotionComponent.flushPendingEmotions();
            emotionComponent.destroy();
        }
        emotionComponent = null;

        // Hands the mode's current text to the save listener before the view's state is released.
        if (mode != null && saveModeListener != null) {
            saveModeListener.onSaveMode(mode.getContent());
        }
        // While atLogic is null, the text watcher's onTextChanged and afterTextChanged return at
        // once, until bindAtLogic creates a new instance.
        if (atLogic != null) {
            atLogic.destroy();
            atLogic = null;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // In the layout editor preview, the view lookups and service setup below are skipped.
        if (isInEditMode()) return;
        // 设计界面不用实例化了
        mContext = getContext();
        titleBar = (RelativeLayout) findViewById(R.id.mini_publisher_title_bar);
        toolbarLayout = (LinearLayout) findViewById(R.id.mini_publisher_toolbar_layout);
        editText = (SelectionEditText) findViewById(R.id.mini_publisher_edit_text);
        counterText = (TextView) findViewById(R.id.mini_publisher_counter_view);
        contentLayout = (LinearLayout) findViewById(R.id.mini_publisher_content_layout);
        sendButton = (Button) findViewById(R.id.mini_publisher_action_button);
        countButton = (TextView) findViewById(R.id.mini_publisher_count_button);
        commentButton = findViewById(R.id.mini_publisher_comment_button);
        secondaryButton = findViewById(R.id.mini_publisher_secondary_button);
        extraButton = findViewById(R.id.mini_publisher_extra_button);
        inputPanel = (LinearLayout) findViewById(R.id.mini_publisher_input_panel);
        atButton = (ImageView) findViewById(R.id.mini_publisher_at_text);
        emotionButton = (ImageView) findViewById(R.id.mini_publisher_emotion_button);
        emotionButtonNew = (ImageView) findViewById(R.id.mini_donglist_publisher_emotion_button);
        avatarArea = findViewById(R.id.mini_publisher_avatar_area);
        likeIcon = (ImageView) findViewById(R.id.mini_publisher_like_icon);
        likeLabel = (TextView) findViewById(R.id.mini_publisher_like_label);
        emotionPanelHolder = (LinearLayout) findViewById(R.id.mini_publisher_emotion_panel);
        emotionLayout = (EmotionLayout) findViewById(R.id.home_screen_emotion_pager);
        footerLayout = (LinearLayout) findViewById(R.id.mini_publisher_footer);
        actionButton = findViewById(R.id.mini_publisher_header_actionbutton);
        maskView = findViewById(R.id.all_view_mask);
        // A one-shot listener that removes itself on the first layout pass and sizes the mask to
        // the content layout's measured width and height.
        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                contentLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (maskView != null) {
                    maskView.setLayoutParams(new FrameLayout.LayoutParams(contentLayout.getWidth(), contentLayout.getHeight()));
                }
            }
        });

        // The input method manager and the Handler are created here; the Handler is bound to the
        // looper of the thread that inflates the view.
        inputMethodManager = ((InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE));
        mHandler = new Handler();

    }

    /**
     * When the static ad-emotion flag is set, the editor is closed, and hideEditor also clears
     * that flag.
     */
    public final void onResume() {
        if (EmotionComponent.adEmotionShown) {
            hideEditor();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Reacts only to this view's own visibility: when it becomes visible the desktop tab host
        // is hidden, otherwise it is shown again.
        if (changedView == this) {
            if (visibility == View.VISIBLE) {
                notifyDesktopTab(false);
            } else {
                notifyDesktopTab(true);
            }
        }
    }

    /**
     * The call is posted to run after the current pass, and it only acts when the activity given
     * by setActivity is a NewDesktopActivity; the view's context is not consulted.
     */
    private void notifyDesktopTab(boolean flag) {
        if (mHandler == null) return;
        final boolean finalFlag = flag;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mActivity instanceof NewDesktopActivity) {
                    ((NewDesktopActivity) mActivity).showTabHost(finalFlag);
                }
            }
        });
    }

    /**
     * 需要时创建AtLogic，然后bind
     */
    private void bindAtLogic(MiniPublisherMode mMode) {
        // One AtLogic instance is created and then reused across modes.
        if (atLogic == null) {
            atLogic = new AtLogic(this, editText, mContext);
        }
        // Friends info and the @-button click are rebound only when a different, non-null mode
        // arrives; setMiniPublisherMode calls this before assigning the field, whereas init's call
        // passes the current mode and so only resets the selection listener.
        if (mode != mMode && mMode != null) {
            atLogic.setFriendsInfo(mMode.getAtFriendsInfo());
            atLogic.bindClick(atButton, mMode);
        }
        editText.setSelectionChangedListener(atLogic);
    }

    /**
     * 实例化这个minipublisherview之前，先设置一下activity
     */
    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public void setMiniPublisherMode(MiniPublisherMode mode) {
        // A null mode is ignored, and the previous mode and widgets stay as they were.
        if (mode == null) return;
        // Binding before the assignment lets bindAtLogic tell a new mode from the current one.
        bindAtLogic(mode);  // @先绑定，再赋值新mode
        this.mode = mode;
        init();

        boolean showKeyboard = true;
        // Type 100 always opens the editor with the keyboard, and any type with a non-empty hint
        // does the same. With an empty hint, type 105 opens the editor without the keyboard and
        // every other type closes it; for example, type 101 with an empty hint ends in hideEditor.
        if (this.mode.getType() != 100 && TextUtils.isEmpty(this.mode.getHint())) {
            if (this.mode.getType() != 105) {
                hideEditor();
                return;
            }
            showKeyboard = false;
        }
        showEditor(showKeyboard);
    }

    /**
     * Needs a mode; without one nothing is bound. The order matters: the top view first, then
     * applyMode, which fills the listener fields the click handlers below read.
     */
    private void init() {
        if (mode != null) {
            ensureTopView();
            // 页面显示模式，内容信息
            applyMode();
            /****************************内容编辑框***********************************************/
            bindAtLogic(mode);
            // 其他的控件和事件
            updateSendEnabled(editText.getText());
            // The watcher reads the mode field rather than a captured mode, so after a mode change
            // it serves the new mode without being registered again.
            if (textWatcherAdded.get() == false) {
                editText.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        // With no AtLogic (after a detach) the whole callback is skipped,
                        // including the send-button state and the counter.
                        if (atLogic == null) return;
                        if (atLogic.canAtFriends() && mode.isAtEnabled()) {
                            atLogic.handleTextChanged(s, start, before, count);
                        }
                        updateSendEnabled(s);

                        // Example: typed effective length 130 plus a mode text length of 15 gives
                        // 145, which is over 140, so the field drops to two lines and the counter
                        // shows 140 - 130 - 15 = -5 in red; at 140 or less it goes back to three
                        // lines and the counter is hidden.
                        if (PublisherEditText.countEffectiveLength(s) + mode.getTextLength() > maxContentLength) {
                            editText.setMaxLines(2);
                            counterText.setVisibility(View.VISIBLE);
                            counterText.setText(""
                                    + (maxContentLength - PublisherEditText.countEffectiveLength(s) - mode
                                    .getTextLength()));
                            counterText.setTextColor(Color.RED);
                        } else {
                            editText.setMaxLines(3);
                            counterText.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
                        // Gives AtLogic the text that is about to be removed, and it does so
                        // whether or not canAtFriends is true.
                        if (atLogic != null && mode.isAtEnabled()) {
                            atLogic.handleTextRemoved(s, arg1, arg2, arg3);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (atLogic == null) return;

                        if (mode.isAtEnabled()) {
                            // resetOnEmpty is passed the whole edited text and is called on every
                            // edit while @-mentions are enabled.
                            atLogic.resetOnEmpty(s);
                        }
                        // Every edit is mirrored into the mode, so saving and sending read the
                        // latest text from it.
                        content = s.toString();
                        mode.setContent(content);
                    }

                });
                textWatcherAdded.set(true);
            }
            // A read-only mode sends taps on the input to its click listener and takes no focus.
            editText.setFocusable(mode.isEditable());
            editText.setFocusableInTouchMode(mode.isEditable());
            editText.setOnClickListener(mode.isEditable() ? null : mode.getClickListener());
            // Returning false lets the EditText keep its normal touch handling. A press opens the
            // keyboard and takes focus; lifting or cancelling closes the emotion panel.
            editText.setOnTouchListener(new OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            resetEmotionButton();
                            hideEmotionHolder();
                            break;
                        case MotionEvent.ACTION_DOWN:
                            showKeyboard();
                            editText.requestFocus();
                            break;
                    }
                    return false;
                }
            });

            /*****************************表情控件********************************************/
            if (emotionComponent == null) {
                // This block runs only when no component exists, that is on the first init or
                // after a detach, and both emotion button listeners are registered inside it
                // together with the component.
                emotionComponent = new EmotionComponent(mContext, editText);
                // 设置界面，点击表情执行立即发送逻辑

                emotionComponent.init(MiniPublisherView.this);
                emotionComponent.setCoolEmotionSelectListener(new EmotionComponent.CoolEmotionSelectListener() {
                    @Override
                    public void onEmotionCancelled() {
                    }

                    @Override
                    public void onCoolEmotionSelected(String emotionString) {
                        // The mode's content is swapped for the emotion string while it is sent
                        // and the editor is cleared; the save listener then receives the text that
                        // was in the mode before the swap. Without a send listener a selection
                        // does nothing.
                        if (sendCoolEmotionListener != null) {
                            String oldContent = mode.getContent();
                            mode.setContent(emotionString);
                            sendCoolEmotionListener.onSendCoolEmotion(mode);
                            resetEditor(true);
                            notifyContentChanged(oldContent);
                        }
                    }
                });

                emotionComponent.setTabsVisible(emotionEnabled);
                emotionComponent.loadDiyEmotions();

                emotionButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // While phone binding is required, this button shows the bind dialog
                        // instead of opening the panel.
                        if (isBindPhoneRequired()) {
                            BindPhoneUtils.showBindPhoneDialog(mActivity);
                            return;
                        }
                        hideEmotionHolder();

                        // Opening the panel: the icon changes to the keyboard, the keyboard is
                        // hidden, and the panel itself appears 200 ms later. The delayed runnable
                        // checks the component and emotionShown again, so a close or detach in
                        // between leaves the panel hidden.
                        if (!emotionShown) {
                            // 点正常的，展开表情界面
                            emotionButton.setImageResource(R.drawable.mini_publisher_toolbar_keyboard);

                            if (topView != null) {
                                topView.setDispatchSwitch(true);
                            }
                            hideKeyboard();
                            EmotionAdvManager.showEmotionAdIcon = false;
                            EmotionAdvManager
                                    .updateEmotionAD(EmotionAdvManager.getCurrentAdEmotion(), true);
                            emotionComponent.setTabsVisible(emotionEnabled);
                            emotionComponent.init(emotionLayout);
                            mHandler.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    if (emotionComponent == null || !emotionShown) return;
                                    emotionComponent.selectRenrenEmotion();
                                    emotionLayout.setVisibility(View.VISIBLE);
                                    emotionComponent.setTabsVisible(emotionEnabled);
                                    emotionComponent.loadDiyEmotions();
                                }
                            }, 200);
                            emotionComponent.setTabsVisible(emotionEnabled);
                            emotionComponent.loadDiyEmotions();
                            // This is set synchronously, before the delayed runnable can run, so
                            // the runnable's emotionShown check passes unless the panel is closed
                            // in the meantime.
                            emotionShown = true;
                            sendButton.setVisibility(View.VISIBLE);
                        } else {
                            // 点正常的，回收表情界面
                            emotionButton.setImageResource(R.drawable.common_bottom_toolbar_btn_emotion);
                            // Closing the panel restores the emotion icon and brings the keyboard
                            // back.
                            emotionLayout.setVisibility(View.GONE);
                            showKeyboard();
                            emotionShown = false;
                            emotionComponent.setTabsVisible(emotionEnabled);
                            emotionComponent.loadDiyEmotions();
                        }
                    }

                });

                // Same toggle as the main emotion button, with its own icons, no phone-binding
                // check, and the send button hidden again when the panel closes.
                emotionButtonNew.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideEmotionHolder();

                        if (!emotionShown) {
                            // 点正常的，展开表情界面
                            emotionButtonNew.setImageResource(R.drawable.mini_publisher_toolbar_keyboard);

                            if (topView != null) {
                                topView.setDispatchSwitch(true);
                            }
                            hideKeyboard();
                            EmotionAdvManager.showEmotionAdIcon = false;
                            EmotionAdvManager
                                    .updateEmotionAD(EmotionAdvManager.getCurrentAdEmotion(), true);
                            emotionComponent.setTabsVisible(emotionEnabled);
                            emotionComponent.init(emotionLayout);
                            mHandler.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    if (emotionComponent == null || !emotionShown) return;
                                    emotionComponent.selectRenrenEmotion();
                                    emotionLayout.setVisibility(View.VISIBLE);
                                    emotionComponent.setTabsVisible(emotionEnabled);
                                    emotionComponent.loadDiyEmotions();
                                }
                            }, 200);
                            emotionComponent.setTabsVisible(emotionEnabled);
                            emotionComponent.loadDiyEmotions();
                            emotionShown = true;
                            sendButton.setVisibility(View.VISIBLE);
                        } else {
                            // 点正常的，回收表情界面
                            emotionButtonNew.setImageResource(R.drawable.mini_donglist_publisher_emotion_button);
                            emotionLayout.setVisibility(View.GONE);
                            sendButton.setVisibility(View.GONE);
                            showKeyboard();
                            emotionShown = false;
                            emotionComponent.setTabsVisible(emotionEnabled);
                            emotionComponent.loadDiyEmotions();
                        }
                    }

                });

            }
            /*****************************监听事件********************************************/
            if (mode != null) {
                // Only a comment-enabled mode gets live comment and count buttons; otherwise both
                // are disabled and their listeners removed.
                if (mode.isCommentEnabled()) {

                    commentButton.setEnabled(true);
                    countButton.setEnabled(true);
                    commentButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Phone binding blocks the comment button only while the setting
                            // restriction has not been passed.
                            if (isBindPhoneRequired() && !SettingManager.getInstance().isRestrictionPassed()) {
                                BindPhoneUtils.showBindPhoneDialog(mActivity);
                                return;
                            }
                            // Acts as a toggle on editorShowing. For type 105 only the keyboard is
                            // hidden or shown and the editor stays open; the comment listener
                            // fires only on the opening path.
                            if (mode.editorShowing) {
                                if (mode.getType() != 105) {
                                    hideEditor();
                                } else {
                                    hideKeyboard();
                                }
                            } else {
                                if (clickCommentListener != null) {
                                    clickCommentListener.onClickComment();
                                }
                                if (mode.getType() != 105) {
                                    showCommentEditor();
                                } else {
                                    showKeyboard();
                                }
                            }

                        }
                    });

                    countButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The editor is reset without clearing its text before the jump to the
                            // comment list.
                            resetEditor(false);

                            if (gotoCommentListener == null) {
                                return;
                            }
                            gotoCommentListener.onGotoComment();
                        }
                    });
                } else {
                    commentButton.setOnClickListener(null);
                    commentButton.setEnabled(false);
                    countButton.setOnClickListener(null);
                    countButton.setEnabled(false);
                }

                // A touch listener from the mode takes priority; only without one is the click
                // listener used, and it is first given the like icon as its bound view.
                if (mode.getLikeTouchListener() != null) {
                    avatarArea.setOnTouchListener(mode.getLikeTouchListener());
                    likeIcon.setOnTouchListener(mode.getLikeTouchListener());
                } else if (mode.getLikeClickListener() != null) {
                    mode.getLikeClickListener().setBoundView(likeIcon);
                    avatarArea.setOnClickListener(mode.getLikeClickListener());
                    likeIcon.setOnClickListener(mode.getLikeClickListener());
                }
            }

            // These listeners come from applyMode and may be null, which removes a listener left
            // by an earlier mode.
            if (secondaryButton != null) {
                secondaryButton.setOnClickListener(secondaryClickListener);
            }
            if (extraButton != null) {
                extraButton.setOnClickListener(extraClickListener);
            }
            // The header action button shares the mode's click listener with the read-only edit
            // text and is shown only when the mode's footer is visible.
            if (actionButton != null) {
                if (mode.isFooterVisible()) {
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton.setOnClickListener(mode.getClickListener());
                } else {
                    actionButton.setVisibility(View.GONE);
                }
            }

            sendButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a send listener a tap does nothing, and focus and text stay as they
                    // are.
                    if (sendTextListener == null) {
                        return;
                    }
                    String text = editText.getText().toString();
                    // 控制发送的字数
                    if (text != null && PublisherEditText.countEffectiveLength(text) > maxContentLength) {
                        // Over the limit, a toast is shown and the text is kept for editing.
                        Methods.showToast(mContext.getResources().getString(R.string.publisher_sent_too_max), false);
                        return;
                    }
                    if (!TextUtils.isEmpty(text)) {
                        // Example: "a\r\nb\nc " becomes "a b c". Empty text leaves the mode's
                        // content as the watcher last stored it.
                        text = text.replace("\r\n", " ").replace('\r', ' ').replace('\n', ' ').trim();  // 换行替换为空格后再发送
                        mode.setContent(text);
                    }

                    topView.setDispatchSwitch(false);

                    emotionComponent.flushPendingEmotions();

                    // The @-mentioned friends in the field are saved before the field is cleared
                    // below.
                    AtFreqFriendsTools.saveAtFriends(mContext, editText);

                    // A statistics entry is logged only when the text holds @-mentions and a page
                    // code is found.
                    if (atLogic != null && atLogic.atUserIds != null && atLogic.atUserIds.size() > 0) {
                        Context context = getContext();
                        // The context, or else the activity from setActivity, is cast to
                        // BaseActivity here.
                        BaseActivity activity = (BaseActivity) (context instanceof Activity ? context : mActivity);
                        FragmentManager manager = activity.getFragmentStack();
                        BaseFragment fragment = null;
                        if (manager != null) {
                            fragment = manager.getTopFragment();
                        }
                        // The page code is looked up by the simple class name of the top fragment
                        // when there is one, otherwise of the activity; a name absent from the map
                        // skips logging.
                        String pageCode = fragment != null ? FragmentStatisticsMap.fragmentCodes.get(fragment.getClass()
                                .getSimpleName()) : FragmentStatisticsMap.fragmentCodes.get(activity.getClass()
                                .getSimpleName());
                        if (pageCode != null) {
                            StringBuilder sbBuilder = new StringBuilder();
                            for (Long id : atLogic.atUserIds) {
                                sbBuilder.append(id).append(",");
                            }
                            // Drops the trailing comma, so ids 12 and 34 give "12,34".
                            if (sbBuilder.length() > 0) {
                                sbBuilder.deleteCharAt(sbBuilder.length() - 1);
                            }
                            StatisticsLog.AT.log().setType(1).setPageCode(pageCode).setTargetIds(sbBuilder.toString())
                                    .commit();
                        }
                    }

                    // The keyboard is hidden before the listener runs. resetEditor(true) then
                    // clears the field, and the watcher writes "" into the mode, so a listener has
                    // to read the content during onSendText.
                    hideKeyboard();

                    sendTextListener.onSendText(mode);
                    resetEditor(true);
                }
            });
        }

    }

    /*****************************显示模式的差异********************************************/
    private void applyMode() {
        // Called from init only after the mode is set; the return is a guard for other callers.
        if (mode == null) {
            return;
        }
        emotionEnabled = mode.isEmotionDefault();
        if (mode.getHint() != null && mode.getHint().length() > 0) {
            editText.setHint(mode.getHint());
        }
        // Any request to reopen the keyboard from an earlier mode is dropped.
        mode.keyboardPending = false;

        // Types 101 and 105 hide the comment-count button.
        if (mode.getType() == 101 || mode.getType() == 105) {
            countButton.setVisibility(View.GONE);
        }
        if (!mode.extraEnabled && extraButton != null) {
            extraButton.setVisibility(View.GONE);
        } else if (mode.extraEnabled && extraButton != null) {
            extraButton.setVisibility(View.VISIBLE);
        }

        // 设置评论数和点赞状态
        int commentCount = mode.getCommentCount();
        // updateLikeState and updateCountText both write into the same UgcCount stored on the
        // count button, so the like count is set first and the comment count added next.
        updateLikeState();
        updateCountText(commentCount, 1);
        if (mode.isCommentEnabled()) {
            commentButton.setVisibility(View.VISIBLE);
        } else {
            commentButton.setVisibility(View.GONE);
        }

        if (secondaryButton != null) {
            if (mode.secondaryVisible) {
                secondaryButton.setVisibility(View.VISIBLE);
            } else {
                secondaryButton.setVisibility(View.GONE);
            }
        }

        // Types 104, 105 and 106 hide the title bar; other types leave its visibility unchanged
        // here.
        switch (mode.getType()) {
            case 104:
            case 105:
            case 106:
                titleBar.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // Saved content is rebuilt with its mention spans (135 dp is passed to the builder) and
        // the cursor is put at the end; empty content clears the field.
        content = mode.getContent();
        if (TextUtils.isEmpty(content)) {
            editText.setText("");
        } else {
            SpannableString ss = AtFreqFriendsTools.buildSpannableWithSpans(
                    getContext(), content, Methods.dpToPx(135));
            editText.setText(ss);
            editText.setSelection(ss.length());
        }

        // Every listener field is overwritten from the mode on each init, so one the mode lacks
        // becomes null.
        gotoCommentListener = mode.getGotoCommentListener();
        saveModeListener = mode.getSaveModeListener();
        sendTextListener = mode.getSendTextListener();
        sendCoolEmotionListener = mode.getSendCoolEmotionListener();
        clickCommentListener = mode.getClickCommentListener();
        extraClickListener = mode.getExtraClickListener();
        secondaryClickListener = mode.getSecondaryClickListener();
        inputStateChangeListener = mode.getInputStateChangeListener();
    }

    /**
     * 通知保存监听器保存内容
     */
    private void notifyContentChanged(String content) {
        if (saveModeListener != null) {
            saveModeListener.onSaveMode(content);
        }
    }

    /**
     * 根据内容设置发送按钮是否可用
     */
    final void updateSendEnabled(CharSequence s) {
        // Example with hint "Reply @Tom:": "Reply @Tom: hi" is enabled; "Reply @Tom:" alone is not
        // longer than the hint and is disabled; "hi Reply @Tom:" contains the hint without
        // starting with it and is disabled. Text without the hint only has to be non-blank.
        boolean enabled = !TextUtils.isEmpty(s) && !Methods.isBlankText(s);
        if (enabled && mode != null && mode.getHint() != null && s != null) {
            final String txtHint = mode.getHint().trim();
            final String txtEdit = s.toString().trim();
            // 编辑内容包含hint时，只有以hint开头且比hint长才可发送
            if (txtEdit.contains(txtHint)) {
                enabled = txtEdit.startsWith(txtHint) && txtEdit.length() > txtHint.length();
            }
        }
        sendButton.setEnabled(enabled);
    }

    /**
     * is content valid
     *
     * @return if at least one visible char
     */
    private boolean isSendable(CharSequence s) {
        //空格或空文本
        boolean enabled = !TextUtils.isEmpty(s) && !Methods.isBlankText(s);
        // Follows the same rules as updateSendEnabled but returns the result instead of setting
        // the button: empty or blank text fails at once, and then the hint rule applies.
        if (!enabled) {
            return false;
        }
        if (mode != null && mode.getHint() != null && s != null) {
            //处理hint文本,trim掉空格
            final String txtHint = mode.getHint().trim();
            final String txtEdit = s.toString().trim();
            // 编辑内容包含hint时，只有以hint开头且比hint长才可发送
            if (txtEdit.contains(txtHint)) {
                enabled = txtEdit.startsWith(txtHint) && txtEdit.length() > txtHint.length();
            }
        }
        return enabled;
    }

    /**
     * Filled from the mode by applyMode and read by the click and emotion handlers when they fire.
     */
    MiniPublisherMode.onSendCoolEmotionListener sendCoolEmotionListener;
    MiniPublisherMode.onSendTextListener sendTextListener;
    MiniPublisherMode.onGotoCommentListener gotoCommentListener;
    MiniPublisherMode.onClickCommentListener clickCommentListener;
    MiniPublisherMode.onSaveModeListener saveModeListener;
    private View.OnClickListener extraClickListener;
    private View.OnClickListener secondaryClickListener;

    /**
     * toggleSoftInput opens a closed keyboard but also closes an open one, so the softInputShown
     * guard keeps it from hiding the keyboard that is already up.
     */
    public final void showKeyboard() {
        if (!softInputShown && inputMethodManager != null) {
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Uses the edit text's window token, so the edit text must have been found by onFinishInflate.
     */
    public final void hideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }


    /**
     * Counts live in a UgcCount kept as the count button's tag, so separate like and comment
     * updates add up. Flag 0 sets likes, 1 sets comments, and any other value only redraws.
     * Example: likes 3 and comments 0 show "已赞 3"; both above zero give two lines; both zero or
     * below show the string resource.
     */
    private void updateCountText(int count, int flag) {
        if (countButton == null) {
            return;
        }
        UgcCount ugcCount;
        if (countButton.getTag() == null) {
            ugcCount = new UgcCount();
        } else {
            ugcCount = (UgcCount) countButton.getTag();
        }

        if (flag == 0) {
            ugcCount.likeCount = count;
        } else if (flag == 1) {
            ugcCount.commentCount = count;
        }

        countButton.setTag(ugcCount);

        // 点赞数、评论数都没有的情况显示：评论；
        if (ugcCount.likeCount <= 0 && ugcCount.commentCount <= 0) {
            countButton.setText(RenrenApplication.getContext().getString(R.string.comment_read_comment));
        } else if (ugcCount.likeCount > 0 && ugcCount.commentCount > 0) { // 点赞数、评论数都有的情况显示：已赞 N\n评论 N；
            countButton.setText("已赞 " + Methods.formatCountKW(ugcCount.likeCount) + "\n"
                    + "评论 " + Methods.formatCountKW(ugcCount.commentCount));
        } else if (ugcCount.likeCount > 0) { // 只有点赞的情况显示：已赞 N；
            countButton.setText("已赞 " + Methods.formatCountKW(ugcCount.likeCount));
        } else {    // 只有评论的情况显示：评论 N；
            countButton.setText("评论 " + Methods.formatCountKW(ugcCount.commentCount));
        }
    }

    /**
     * 更新点赞图标和点赞数
     */
    public final void updateLikeState() {
        // Acts only when like data with a non-empty target id exists. Liked shows the on icon,
        // otherwise defaultLikeIcon, and the total count goes into the like slot of the counter.
        if (mode == null) return;
        LikeData likedata = mode.getLikeData();
        boolean effect = likedata != null && !TextUtils.isEmpty(likedata.getTargetId());
        if (effect) {
            int count = likedata.getTotalCount();
            if (likedata.isLiked()) {
                likeIcon.setImageResource(R.drawable.mini_publisher_toolbar_like_on);
            } else {
                if (likeLabel == null) {
                    defaultLikeIcon = R.drawable.mini_publisher_toolbar_like_off;
                }
                likeIcon.setImageResource(defaultLikeIcon);

            }
            updateCountText(count, 0);
        }
    }

    /**
     * 弹起输入框和键盘
     */
    public final void showCommentEditor() {
        // Same as the editor opened by setMiniPublisherMode with the keyboard requested.
        showEditor(true);
    }

    /**
     * Marks the editor as showing and swaps the title bar for the content layout. The emotion
     * button needs emotions allowed, and the @ button needs both that and @-mentions enabled. The
     * hint is set even when it is null, replacing the one applyMode set.
     */
    private void showEditor(boolean showKeyBoard) {
        if (inputStateChangeListener != null) {
            inputStateChangeListener.onInputStart();
        }
        mode.editorShowing = true;
        // titlebar hide
        contentLayout.setVisibility(View.VISIBLE);
        titleBar.setVisibility(View.GONE);
        inputPanel.setVisibility(View.VISIBLE);
        if (mode.isEmotionAllowed()) {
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
        String hint = mode.getHint();
        editText.setHint(hint);

        // 重置逻辑
        resetEmotionButton();
        hideEmotionHolder();

        // Clearing focus first makes the request a new focus gain even when the field was already
        // focused.
        editText.clearFocus();
        editText.requestFocus();
        if (showKeyBoard) {
            showKeyboard();
        }
    }

    /**
     * Puts back the normal emotion icon and hides the panel; emotionShown is cleared only when a
     * mode exists.
     */
    final void resetEmotionButton() {
        emotionButton.setImageResource(R.drawable.mini_publisher_toolbar_emotion);
        emotionLayout.setVisibility(View.GONE);
        if (mode != null)
            emotionShown = false;
    }

    /**
     * Also drops any pending keyboard reopen, which the soft-input-closed handler would otherwise
     * act on.
     */
    final void hideEmotionHolder() {
        emotionPanelHolder.setVisibility(View.GONE);

        if (mode != null)
            mode.keyboardPending = false;
    }

    /**
     * 隐藏输入框和键盘
     */
    public final void hideEditor() {
        // Fires onInputEnd, clears the static ad-emotion flag and collapses the content layout.
        // The title bar comes back unless the type is 105 or 106; with no mode it always comes
        // back.
        if (inputStateChangeListener != null) {
            inputStateChangeListener.onInputEnd();
        }
        if (mode != null) {
            mode.editorShowing = false;
        }
        if (EmotionComponent.adEmotionShown) {
            EmotionComponent.adEmotionShown = false;
        }
        contentLayout.setVisibility(View.GONE);
        if (mode == null || mode.getType() != 105
                && mode.getType() != 106) {
            titleBar.setVisibility(View.VISIBLE);
        }
        hideKeyboard();
        resetEmotionButton();
        hideEmotionHolder();
    }

    /**
     * Needs a mode. The hint goes back to the default comment hint. Types 100 and 105 keep the
     * editor open after the reset; every other type also runs hideEditor.
     */
    private void resetEditor(boolean clearContent) {
        if (clearContent) {
            editText.setText("");
            content = "";
        }
        // 重置逻辑
        emotionButton.setImageResource(R.drawable.mini_publisher_toolbar_emotion);
        emotionLayout.setVisibility(View.GONE);
        emotionPanelHolder.setVisibility(View.GONE);
        editText.setHint(RenrenApplication.getContext().getString(R.string.comment_publish_hint));
        mode.keyboardPending = false;
        outsideClicked = false;
        hideKeyboard();
        if (topView != null) {
            topView.setDispatchSwitch(false);
        }

        if (mode.getType() != 100
                && mode.getType() != 105) {
            hideEditor();
        }
    }

    /**
     * Inflates only when no top view is held. Any miniPublisherTopView already in the content root
     * is removed before the new one is added, so one per root is intended; if there is no root the
     * method returns before adding it.
     */
    public final void ensureTopView() {
        // 在顶部来一个透明界面
        if (topView == null) {
            //获取内容根视图，将topView添加进去
            LayoutInflater mInflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            topView = (miniPublisherTopView) mInflater.inflate(
                    R.layout.mini_publisher_top_view, null);

            ViewGroup rootview = getContentView();
            if (rootview == null) return;
            for (int i = 0; i < rootview.getChildCount(); i++) {
                View dispatchView = rootview.getChildAt(i);
                if (dispatchView instanceof miniPublisherTopView) {
                    miniPublisherTopView child = (miniPublisherTopView) dispatchView;
                    ViewGroup parent = (ViewGroup) child.getParent();
                    if (parent != null) {
                        parent.removeView(child);
                    }
                }
            }
            topView.setTag(Integer.valueOf(tag));
            rootview.addView(topView);
            // The top view gets this view as its target before its listeners are bound, since a
            // new instance has none.
            topView.setView(this);
            // 每次添加topView都需要重新设置监听
            bindTopViewListeners();


        }
    }

    private void bindTopViewListeners() {
        // The external listener runs first. The view then marks the keyboard as shown and turns
        // dispatch on, and a posted step shows the send button and input panel, closes the emotion
        // panel, loads a saved draft and focuses the field.
        topView.setOnSoftInputOpenListener(new miniPublisherTopView.OnSoftInputOpenListener() {
            @Override
            public void onSoftInputOpened() {
                if (softInputOpenListener != null) {
                    softInputOpenListener.onSoftInputOpened();
                }

                softInputShown = true;
                if (topView != null) {
                    topView.setDispatchSwitch(true);
                }
                if (mHandler == null) return;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        sendButton.setVisibility(View.VISIBLE);
                        resetEmotionButton();
                        hideEmotionHolder();
                        inputPanel.setVisibility(View.VISIBLE);
                        String draft = getDraft();
                        if (!TextUtils.isEmpty(draft)) {
                            // The draft is set twice: first as plain text, then replaced by the
                            // version with mention spans, with the cursor at its end.
                            editText.setText(draft);
                            SpannableString ss = AtFreqFriendsTools.buildSpannableWithSpans(mActivity, draft, Methods.dpToPx(135));
                            editText.setText(ss);
                            editText.setSelection(ss.length());
                        }
                        editText.requestFocus();
                    }
                });
            }

            @Override
            public void onSoftInputClosed() {
                // A close without a matching open is ignored, and the flag is cleared before the
                // per-type handling.
                if (!softInputShown) return;
                if (mHandler == null) return;
                softInputShown = false;
                switch (mode.getType()) {
                    // Type 100: with the emotion panel open, dispatch stays on because the panel
                    // has replaced the keyboard. With a pending reopen, the keyboard is requested
                    // again. Otherwise the whole view is hidden, and the content is saved unless
                    // an outside click has already saved it.
                    case 100:
                        if (topView != null) {
                            topView.setDispatchSwitch(false);
                        }
                        if (emotionShown) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (topView != null) {
                                        topView.setDispatchSwitch(true);
                                    }
                                    mode.keyboardPending = false;
                                }
                            });
                            break;
                        } else if (mode.keyboardPending) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (topView != null) {
                                        topView.setDispatchSwitch(true);
                                    }
                                    mode.keyboardPending = false;
                                    editText.requestFocus();
                                    editText.performClick();
                                    inputMethodManager.showSoftInput(editText, 0);
                                }
                            });
                        } else {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    setVisibility(View.GONE);
                                    if (topView != null) {
                                        topView.setDispatchSwitch(false);
                                    }
                                    if (outsideClicked) {
                                        return;
                                    }
                                    saveContent();
                                }
                            });
                        }
                        break;

                    case 101:
                    case 102:
                    case 103:
                    case 105:
                        // Types 101, 102, 103 and 105, checked in order: a pending reopen brings
                        // the keyboard back; an open emotion panel keeps dispatch on; otherwise
                        // dispatch is turned off, the editor closes (type 105 only loses the
                        // keyboard), and the input panel stays visible.
                        countButton.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mode.keyboardPending) {
                                    if (topView != null) {
                                        topView.setDispatchSwitch(true);
                                    }
                                    editText.requestFocus();
                                    editText.performClick();
                                    inputMethodManager.showSoftInput(editText, 0);
                                    return;
                                }
                                if (emotionShown) {
                                    if (topView != null) {
                                        topView.setDispatchSwitch(true);
                                    }
                                    return;
                                }
                                if (topView != null) {
                                    // The send button is hidden only when setSendButtonVandH last
                                    // stored type 107.
                                    if (sendButton != null && type == 107) {
                                        sendButton.setVisibility(View.GONE);
                                    }
                                    topView.setDispatchSwitch(false);
                                }

                                if (mode.getType() != 105){
                                    hideEditor();
                                } else {
                                    hideKeyboard();
                                }

                                inputPanel.setVisibility(View.VISIBLE);
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });

        //点击轮廓外事件监听
        topView.setOnClickOutsideListener(new miniPublisherTopView.onClickOutsideListener() {
            @Override
            public void onClickOutside() {
                // Dispatch is turned off and the content saved at once. outsideClicked is set
                // before the posted steps, so a keyboard close in between does not save again.
                if (topView == null) {
                    return;
                }
                topView.setDispatchSwitch(false);
                saveContent();

                outsideClicked = true;
                if (mode == null) return;
                switch (mode.getType()) {
                    // Type 100 hides the whole view and resets the editor, keeping its text.
                    case 100:
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                setVisibility(View.GONE);
                                resetEditor(false);
                            }
                        });
                        topView.setDispatchSwitch(false);
                        break;

                    // For these types, an open editor closes (type 105 only hides the keyboard);
                    // otherwise the editor is reset without clearing its text.
                    case 101:
                    case 102:
                    case 103:
                    case 105:
                    case 106:
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mode.editorShowing) {
                                    if (mode.getType() != 105) {
                                        hideEditor();
                                    } else {
                                        hideKeyboard();
                                    }
                                } else {
                                    resetEditor(false);
                                }
                            }
                        });
                        break;

                    default:
                        break;
                }
            }
        });
    }

    /**
     * 读取当前评论对象的草稿
     */
    private String getDraft() {
        // The draft key depends on where the view is shown. A BaseCommentFragment on top joins
        // sourceId and uid as decimal strings, so 42 and 7 give "427"; otherwise the mode's
        // AtFriendsInfo supplies latestAtTime and mUserId. Returns null with no mode or no info,
        // and the host must be a BaseActivity.
        if (mode == null) {
            return null;
        }
        MiniPublisherDraftDAO dao = new MiniPublisherDraftDAO();
        Context context = getContext();
        FragmentManager manager = ((BaseActivity) (context instanceof Activity ? context : mActivity)).getFragmentStack();
        BaseFragment fragment = null;
        if (manager != null) {
            fragment = manager.getTopFragment();
        }
        String key;
        if (fragment != null && fragment instanceof BaseCommentFragment) {
            BaseCommentFragment commentFragment = (BaseCommentFragment) fragment;
            long sourceId = commentFragment.getSourceId();
            long uid = commentFragment.getUid();
            key = String.valueOf(sourceId) + String.valueOf(uid);
        } else {
            AtFriendsInfo info = mode.getAtFriendsInfo();
            if (info == null) {
                return null;
            }
            key = String.valueOf(info.latestAtTime) + String.valueOf(info.mUserId);
        }
        return dao.getDraftByKey(getContext(), key);
    }

    /**
     * Stores the type for the soft-input-closed handler's 107 check, then shows or hides the send
     * button.
     */
    public void setSendButtonVandH(boolean missed, int type) {
        this.type = type;
        if (missed) {
            sendButton.setVisibility(View.VISIBLE);
        } else {
            sendButton.setVisibility(View.GONE);
        }

    }

    /**
     * This listener is called first from the top view's soft-input-opened callback, before this
     * view updates its own state.
     */
    public void setOnSoftInputOpenListener(miniPublisherTopView.OnSoftInputOpenListener listener) {
        softInputOpenListener = listener;
    }

    miniPublisherTopView.OnSoftInputOpenListener softInputOpenListener;


    /**
     * 将content保存到MiniPublisherMode中，并通知保存监听器
     */
    private void saveContent() {
        // Writes a non-empty content back into the mode unchanged, then passes the mode's content
        // to the save listener even when it is empty.
        if (mode == null) {
            return;
        }
        String str = mode.getContent();
        if (!TextUtils.isEmpty(str)) {
            mode.setContent(str);
        }
        if (saveModeListener != null) {
            saveModeListener.onSaveMode(mode.getContent());
        }
    }

    /**
     * Updates only the comment slot; the like count kept on the button's tag stays.
     */
    public void setCommentCount(int count) {
        updateCountText(count, 1);
    }

    /**
     * Its constructor is private, so only this outer class creates instances, which are kept as
     * the count button's tag.
     */
    static class UgcCount {
        public int commentCount;
        public int likeCount;

        private UgcCount() {
        }
    }

    /**
     * Read by the main emotion button and the comment button before they act.
     */
    public void setCommentBtnToBindPhone(boolean bindPhone) {
        bindPhoneRequired = bindPhone;
    }

    public final boolean isBindPhoneRequired() {
        return bindPhoneRequired;
    }

    public final View getCommentBtn() {
        return commentButton;
    }

    /** Shows the comment button enabled, before a caller binds its own click to it. */
    public final void initCommentBtn() {
        // Only visibility and enabled state are set here; no listener is attached.
        commentButton.setVisibility(View.VISIBLE);
        commentButton.setEnabled(true);
    }

    /**
     * 设置评论按钮的状态--绑手机或查看更多
     */
    public void setCommentViewState() {
        // Syncs the bind state only for an enabled comment button.
        if (commentButton.isEnabled()) {
            BindPhoneUtils.syncBindButton(commentButton);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The base dispatch always runs and its result is kept; topView may also handle the key.
        boolean handled = super.dispatchKeyEvent(event);
        if (event == null)
            return handled;
        // Keys reach the top view only when it is the root's last child, or when no root is
        // available.
        if (!isTopViewOnTop()) {
            return handled;
        }
        if (topView != null) {
            return topView.dispatchKeyEvent(event) || handled;
        }
        return handled;
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Returns false without the base dispatch when the top view is not topmost. While the
        // keyboard is open, the top view gets the key before the input method sees it.
        if (!isTopViewOnTop()) {
            return false;
        }
        if (topView != null && softInputShown) {
            return topView.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEventPreIme(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev == null) {
            return false;
        }
        // Raw screen coordinates are tested against the edit text's global visible rect. Only a
        // lift inside the field while the emotion panel is open schedules the keyboard and focus
        // 100 ms later; every event still goes through the normal dispatch.
        Rect frame = new Rect();
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        //表情栏显示时，点击文本输入框则唤起软键盘
        if (editText != null) {
            editText.getGlobalVisibleRect(frame);
            if (mode != null && emotionShown && editText.getVisibility() == View.VISIBLE) {
                if (frame.contains(x, y)) {//点击位置在文本输入框内部
                    //关闭了软键盘，点击具有穿透性，如果是点击了输入框且没有弹起软键盘，则应唤起软键盘
                    if (ev.getAction() == MotionEvent.ACTION_UP) {
                        editText.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showKeyboard();
                                if (editText.getVisibility() == View.VISIBLE)
                                    editText.requestFocus();
                            }
                        }, 100);
                        return super.dispatchTouchEvent(ev);
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public final Activity getActivity() {
        return mActivity;
    }

    View maskView;
    /**
     * Tapping the mask shows the bind dialog only while the setting restriction has not been
     * passed.
     */
    private OnClickListener maskClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!SettingManager.getInstance().isRestrictionPassed()) {
                BindPhoneUtils.showBindPhoneDialog(mActivity);
            }
        }
    };

    /**
     * 在左侧工具栏最前面添加一个占位图标
     */
    public final View addPlaceholderIcon() {
        // The left toolbar layout is looked up on each call, and each call inserts another icon.
        LinearLayout layout = (LinearLayout) findViewById(R.id.mini_publisher_toolbar_left_layout);
        ImageView img = new ImageView(getContext());
        img.setImageResource(R.drawable.common_icon_placeholder);
        img.setScaleType(ImageView.ScaleType.CENTER);
        LayoutParams l = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        l.weight = 1;
        // Inserted at index 0, 0 wide with weight 1: it shares the room the other cells leave with
        // the other weighted cells (the comment button in comment mode).
        layout.addView(img, 0, l);
        return img;
    }

    /**
     * Restores the default like, comment and share icons and empties the button texts; the like
     * label is hidden when it exists.
     */
    public final void resetLabels() {
        defaultLikeIcon = R.drawable.mini_publisher_toolbar_like_off;
        likeIcon.setImageResource(defaultLikeIcon);
        if (likeLabel != null) likeLabel.setVisibility(View.GONE);
        if (commentButton instanceof TextView) {
            ((TextView) commentButton).setCompoundDrawablesWithIntrinsicBounds(R.drawable.mini_publisher_toolbar_comment, 0, 0, 0);
            ((TextView) commentButton).setText("");
            ((TextView) commentButton).setCompoundDrawablePadding(0);
        }
        if (secondaryButton instanceof TextView) {
            ((TextView) secondaryButton).setText("");
            ((TextView) secondaryButton).setCompoundDrawablePadding(0);
            ((TextView) secondaryButton).setCompoundDrawablesWithIntrinsicBounds(R.drawable.mini_publisher_toolbar_share, 0, 0, 0);
        }
    }

    public void setEditAtEmojState() {
        // Three outcomes: restriction off, or on and passed, hides the mask and enables the
        // emotion, @ and text widgets; on and not passed shows the mask, disables them, and routes
        // mask taps to the bind dialog.
        if (SettingManager.getInstance().isRestrictionEnabled()) {
            if (SettingManager.getInstance().isRestrictionPassed()) {
                maskView.setVisibility(View.GONE);
                if (!emotionButton.isEnabled()) {
                    emotionButton.setEnabled(true);
                }
                if (!editText.isEnabled()) {
                    editText.setEnabled(true);
                }
                if (!atButton.isEnabled()) {
                    atButton.setEnabled(true);
                }
            } else {
                maskView.setVisibility(View.VISIBLE);
                if (emotionButton.isEnabled()) {
                    emotionButton.setEnabled(false);
                }
                if (editText.isEnabled()) {
                    editText.setEnabled(false);
                }
                if (atButton.isEnabled()) {
                    atButton.setEnabled(false);
                }
                maskView.setOnClickListener(maskClickListener);
            }
        } else {
            maskView.setVisibility(View.GONE);
            if (!emotionButton.isEnabled()) {
                emotionButton.setEnabled(true);
            }
            if (!editText.isEnabled()) {
                editText.setEnabled(true);
            }
            if (!atButton.isEnabled()) {
                atButton.setEnabled(true);
            }
        }

    }

    /**
     * Shows or hides the alternative emotion button; its click handling is bound in init.
     */
    public void setEmotionButtonNew(boolean b) {
        if (b) {
            emotionButtonNew.setVisibility(View.VISIBLE);
        } else {
            emotionButtonNew.setVisibility(View.GONE);
        }
    }
}
