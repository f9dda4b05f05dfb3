/*
 * Moves and toggles the live screen's footer views, message list and gift panel when the
 * orientation flag flips, and forwards clicks on the extra option buttons to a listener. The
 * constructor looks up most views in the root layout, while the extra options come from a ViewStub
 * inflated on the first switchToPortrait. Each switch sets the inherited isPortrait flag, runs
 * refreshVisibility and then the matching layout method. The left and right panel visibilities
 * saved in visibilityStates carry across switches. savedLayoutParams links the two layout methods:
 * one saves the gift panel's placement in bottomBar and the other puts it back.
 */
package com.meltavex.mini.android.live.landscape;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.loginB.bindphone.BindPhoneUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.SelectorImageView;
import com.meltavex.mini.android.view.SelectorTextView;

public class FootUI extends BodyUI implements View.OnClickListener {
    private ImageView optionImageOne;
    private ImageView optionImageThree;
    private ImageView optionImageTwo;
    private View originView;
    private SelectorTextView optionText = null;
    private String TAG = "FootUI";
    private FrameLayout rootLayout = null;
    private View toolbarView = null;
    private LinearLayout headerContainer = null;
    private LinearLayout footContainer = null;
    private LinearLayout footInner = null;
    private View footInnerView = null;
    private LinearLayout menuContainer = null;
    private ListView messageList = null;
    private FrameLayout giftPanel = null;
    private RelativeLayout bottomBar = null;
    /**
     * Gift panel params taken while the panel sat in bottomBar. This is non-null once
     * applyPortraitLayout has seen the panel there, and applyLandscapeLayout re-adds the panel
     * with them.
     */
    private RelativeLayout.LayoutParams savedLayoutParams = null;
    private FrameLayout leftPanel = null;
    private FrameLayout rightPanel = null;
    private ViewStub optionStub = null;
    private LinearLayout portraitContainer = null;
    private RelativeLayout landscapeContainer = null;
    /**
     * Created along with the other fields, so the holder exists before the constructor fills its
     * views.
     */
    private FootUI$OperationAndGameViews operationViews = new FootUI$OperationAndGameViews(this);
    private FootUI$ILandscapeFootOnClick clickListener = null;
    private boolean fullscreenMode = false;
    /**
     * Guards the one-time stub inflation. After inflate the stub is gone from the layout, so a
     * second lookup would find nothing.
     */
    private boolean optionsInflated = false;

    @Override // com.meltavex.mini.android.live.landscape.BodyUI
    public final void applyLandscapeLayout() {
        // The message list is taller in this layout: 225 dp converted to pixels by Methods.dpToPx,
        // against 83 dp in applyPortraitLayout.
        if (this.messageList != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.messageList.getLayoutParams();
            layoutParams.height = Methods.dpToPx(225);
            this.messageList.setLayoutParams(layoutParams);
        }
        // footContainer leaves the portrait container first so that it has no parent when added to
        // headerContainer, because ViewGroup.addView throws for a view that still has a parent.
        // The parent check also keeps repeated calls from adding it twice.
        if (this.portraitContainer != null && this.footContainer != null) {
            this.portraitContainer.removeView(this.footContainer);
        }
        if (this.headerContainer != null && this.footContainer != null && this.footContainer.getParent() != this.headerContainer) {
            this.headerContainer.addView(this.footContainer);
        }
        // Puts the message view back into footInner, the place applyPortraitLayout took it out of.
        if (this.footInner != null && this.footInnerView != null && this.footInnerView.getParent() != this.footInner) {
            this.footInner.addView(this.footInnerView);
        }
        // Logs the origin view's visibility together with the flag, or logs a notice while
        // originView is still null.
        if (this.originView != null) {
            Methods.logInfo(this.TAG, new StringBuilder("mLandscapeFootOrigin:").append(this.originView.getVisibility()).append(", isPortrait: ").append(this.isPortrait).toString());
        } else {
            Methods.logInfo(this.TAG, "mLandscapeFootOrigin为null");
        }
        // Runs only after a portrait layout has saved the params. The panel is taken out of
        // landscapeContainer and put back in bottomBar with its original params. The null-parent
        // check skips the add if the panel still sits somewhere else.
        if (this.savedLayoutParams != null) {
            this.landscapeContainer.removeView(this.giftPanel);
            if (this.giftPanel.getParent() == null) {
                this.bottomBar.addView(this.giftPanel, this.savedLayoutParams);
            }
        }
    }

    @Override // com.meltavex.mini.android.live.landscape.BodyUI
    public final void applyPortraitLayout() {
        // 83 dp here, against 225 dp in landscape.
        if (this.messageList != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.messageList.getLayoutParams();
            layoutParams.height = Methods.dpToPx(83);
            this.messageList.setLayoutParams(layoutParams);
        }
        // Reverse of the landscape move: footContainer goes from headerContainer to
        // portraitContainer. The parent check avoids a second add on repeated calls.
        if (this.headerContainer != null && this.footContainer != null) {
            this.headerContainer.removeView(this.footContainer);
        }
        if (this.portraitContainer != null && this.footContainer != null && this.footContainer.getParent() != this.portraitContainer) {
            this.portraitContainer.addView(this.footContainer);
        }
        // The message view is detached here and is re-added only by applyLandscapeLayout.
        if (this.footInner != null && this.footInnerView != null) {
            this.footInner.removeView(this.footInnerView);
        }
        if (this.originView != null) {
            Methods.logInfo(this.TAG, new StringBuilder("mLandscapeFootOrigin:").append(this.originView.getVisibility()).append(", isPortrait: ").append(this.isPortrait).toString());
        } else {
            Methods.logInfo(this.TAG, "mLandscapeFootOrigin为null");
        }
        if (this.giftPanel != null) {
            // The cast needs the panel to sit in a RelativeLayout. Params are saved only while the
            // panel sits in bottomBar, so a second call keeps the original ones.
            if (this.giftPanel.getParent() == this.bottomBar) {
                this.savedLayoutParams = (RelativeLayout.LayoutParams) this.giftPanel.getLayoutParams();
            }
            // The panel is detached from bottomBar and placed in landscapeContainer with fresh
            // wrap-content params, then forced visible. If landscapeContainer is null, the panel
            // stays detached.
            if (this.bottomBar != null) {
                this.bottomBar.removeView(this.giftPanel);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                if (this.giftPanel.getParent() == null && this.landscapeContainer != null) {
                    this.landscapeContainer.addView(this.giftPanel, layoutParams);
                    this.giftPanel.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public FootUI() {
    }

    /**
     * Every lookup assumes rootLayout already holds these ids, and each cast throws
     * ClassCastException if the view has another type. footContainer must exist, since footInner
     * and footInnerView are searched inside it. The stub's views are not looked up here.
     */
    public FootUI(FrameLayout rootLayout) {
        this.rootLayout = rootLayout;
        this.toolbarView = rootLayout.findViewById(R.id.live_toolbar_root);
        this.headerContainer = (LinearLayout) rootLayout.findViewById(R.id.live_header_menu);
        this.footContainer = (LinearLayout) rootLayout.findViewById(R.id.live_foot_menu_container);
        this.footInner = (LinearLayout) footContainer.findViewById(R.id.live_horizontal_right_options);
        this.footInnerView = footContainer.findViewById(R.id.live_foot_message);
        this.menuContainer = (LinearLayout) rootLayout.findViewById(R.id.live_header_menu_container);
        this.messageList = (ListView) rootLayout.findViewById(R.id.live_portrait_message_panel);
        this.giftPanel = (FrameLayout) rootLayout.findViewById(R.id.gift_panel);
        this.bottomBar = (RelativeLayout) rootLayout.findViewById(R.id.live_bottomBar);
        this.leftPanel = (FrameLayout) rootLayout.findViewById(R.id.panel_living_left);
        this.rightPanel = (FrameLayout) rootLayout.findViewById(R.id.panel_living_right);
        // Fills the shared holder's public fields directly, and the holder's hide and show read
        // them.
        this.operationViews.operationLeft = this.rootLayout.findViewById(R.id.horizontal_operation_left);
        this.operationViews.operationRight = this.rootLayout.findViewById(R.id.horizontal_operation_right_layout);
        this.operationViews.chatButton = (SelectorTextView) this.rootLayout.findViewById(R.id.horizontal_chating_message);
        this.operationViews.muteButton = (SelectorImageView) this.rootLayout.findViewById(R.id.horizontal_mute_btn);
        this.operationViews.flipButton = (SelectorImageView) this.rootLayout.findViewById(R.id.horizontal_camera_turn_btn);
        this.operationViews.gameContainer = (FrameLayout) this.rootLayout.findViewById(R.id.new_game_container);
        this.operationViews.giftButton = (SelectorImageView) this.rootLayout.findViewById(R.id.horizontal_gift_btn);
    }

    private void refreshOperationViews() {
        this.operationViews.operationLeft = this.rootLayout.findViewById(R.id.horizontal_operation_left);
        this.operationViews.operationRight = this.rootLayout.findViewById(R.id.horizontal_operation_right_layout);
        this.operationViews.chatButton = (SelectorTextView) this.rootLayout.findViewById(R.id.horizontal_chating_message);
        this.operationViews.muteButton = (SelectorImageView) this.rootLayout.findViewById(R.id.horizontal_mute_btn);
        this.operationViews.flipButton = (SelectorImageView) this.rootLayout.findViewById(R.id.horizontal_camera_turn_btn);
        this.operationViews.gameContainer = (FrameLayout) this.rootLayout.findViewById(R.id.new_game_container);
        this.operationViews.giftButton = (SelectorImageView) this.rootLayout.findViewById(R.id.horizontal_gift_btn);
    }

    private void initOptionViews() {
        if (this.optionsInflated) {
            return;
        }
        this.optionStub = (ViewStub) this.rootLayout.findViewById(R.id.extra_option_stub);
        if (this.optionStub == null) {
            return;
        }
        this.optionStub.inflate();
        this.originView = this.rootLayout.findViewById(R.id.live_foot_landscape_root);
        this.optionText = (SelectorTextView) this.rootLayout.findViewById(R.id.extra_text_button);
        this.optionImageOne = (SelectorImageView) this.rootLayout.findViewById(R.id.extra_image_one);
        this.optionImageTwo = (SelectorImageView) this.rootLayout.findViewById(R.id.extra_image_two);
        this.optionImageThree = (SelectorImageView) this.rootLayout.findViewById(R.id.extra_image_three);
        this.portraitContainer = (LinearLayout) this.rootLayout.findViewById(R.id.extra_portrait_container);
        this.landscapeContainer = (RelativeLayout) this.rootLayout.findViewById(R.id.extra_landscape_container);
        this.optionText.setOnClickListener(this);
        this.optionImageOne.setOnClickListener(this);
        this.optionImageTwo.setOnClickListener(this);
        this.optionImageThree.setOnClickListener(this);
        this.optionsInflated = true;
        BindPhoneUtils.syncBindButton(this.optionText);
    }

    /**
     * Stored for onClick. Passing null makes the four option buttons do nothing.
     */
    public final void setClickListener(FootUI$ILandscapeFootOnClick clickListener) {
        this.clickListener = clickListener;
    }

    @Override // com.meltavex.mini.android.live.landscape.BodyUI
    public final void onSaveState() {
        // Records the two side panels' current visibility in the inherited map, keyed by the panel
        // view.
        this.visibilityStates.put(this.leftPanel, Integer.valueOf(this.leftPanel.getVisibility()));
        this.visibilityStates.put(this.rightPanel, Integer.valueOf(this.rightPanel.getVisibility()));
    }

    @Override // com.meltavex.mini.android.live.landscape.BodyUI
    public final void onRestoreState() {
        // Walks every saved entry and applies the recorded visibility back to its view. For
        // example, an entry leftPanel→8 sets leftPanel to GONE.
        int visibility;
        // only VISIBLE, GONE and INVISIBLE are restored; other values are skipped
        for (int index = 0; index < this.visibilityStates.size(); index++) {
            View keyAt = this.visibilityStates.keyAt(index);
            int intValue = this.visibilityStates.get(keyAt).intValue();
            if (intValue != 0) {
                if (intValue == 8) {
                    visibility = 8;
                } else if (intValue == 4) {
                    visibility = 4;
                } else {
                    continue;
                }
                keyAt.setVisibility(visibility);
            } else {
                keyAt.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override // com.meltavex.mini.android.live.landscape.BodyUI
    public final void refreshVisibility() {
        int visibility;
        // The true branch, reached from switchToLandscape, shows the toolbar, bottom bar and
        // operation views. It hides the message view, menu and origin view, and restores the side
        // panels from visibilityStates by the same rule as onRestoreState.
        if (this.isPortrait) {
            hide(this.footInnerView);
            show(this.toolbarView);
            show(this.bottomBar);
            this.operationViews.show();
            hide(this.menuContainer);
            hide(this.originView);
            // For example, if rightPanel was INVISIBLE before the last switchToPortrait, it comes
            // back INVISIBLE here rather than visible.
            for (int index = 0; index < this.visibilityStates.size(); index++) {
                View keyAt = this.visibilityStates.keyAt(index);
                int intValue = this.visibilityStates.get(keyAt).intValue();
                if (intValue != 0) {
                    if (intValue == 8) {
                        visibility = 8;
                    } else if (intValue == 4) {
                        visibility = 4;
                    } else {
                        continue;
                    }
                    keyAt.setVisibility(visibility);
                } else {
                    keyAt.setVisibility(View.VISIBLE);
                }
            }
            return;
        }
        // The false branch, reached from switchToPortrait, hides the toolbar, bottom bar and
        // operation views, shows the origin view and hides both side panels. switchToPortrait
        // saved the panels' earlier visibility just before this runs.
        this.operationViews.hide();
        hide(this.toolbarView);
        hide(this.bottomBar);
        hide(this.menuContainer);
        show(this.originView);
        hide(this.leftPanel);
        hide(this.rightPanel);
    }

    @Override // com.meltavex.mini.android.live.landscape.BodyUI
    public final void switchToPortrait() {
        // Saved before refreshVisibility hides the side panels, so the map holds their visibility
        // from before the switch. Saving afterwards would record the hidden state instead.
        this.visibilityStates.put(this.leftPanel, Integer.valueOf(this.leftPanel.getVisibility()));
        this.visibilityStates.put(this.rightPanel, Integer.valueOf(this.rightPanel.getVisibility()));
        // Inflates the option stub once, finds the views it brought, wires the four buttons to
        // onClick and hands the text button to BindPhoneUtils. If the stub is absent, originView
        // and both extra containers stay null, and the steps guarded by null checks on them are
        // skipped.
        if (!this.optionsInflated) {
            this.optionStub = (ViewStub) this.rootLayout.findViewById(R.id.extra_option_stub);
            if (this.optionStub != null) {
                this.optionStub.inflate();
                this.originView = this.rootLayout.findViewById(R.id.live_foot_landscape_root);
                this.optionText = (SelectorTextView) this.rootLayout.findViewById(R.id.extra_text_button);
                this.optionImageOne = (SelectorImageView) this.rootLayout.findViewById(R.id.extra_image_one);
                this.optionImageTwo = (SelectorImageView) this.rootLayout.findViewById(R.id.extra_image_two);
                this.optionImageThree = (SelectorImageView) this.rootLayout.findViewById(R.id.extra_image_three);
                this.portraitContainer = (LinearLayout) this.rootLayout.findViewById(R.id.extra_portrait_container);
                this.landscapeContainer = (RelativeLayout) this.rootLayout.findViewById(R.id.extra_landscape_container);
                this.optionText.setOnClickListener(this);
                this.optionImageOne.setOnClickListener(this);
                this.optionImageTwo.setOnClickListener(this);
                this.optionImageThree.setOnClickListener(this);
                this.optionsInflated = true;
                BindPhoneUtils.syncBindButton(this.optionText);
            }
        }
        // Clears the flag, then runs the visibility pass and the portrait layout. The stub must be
        // inflated first, because both steps read originView and the extra containers.
        this.isPortrait = false;
        refreshVisibility();
        applyPortraitLayout();
    }

    @Override // com.meltavex.mini.android.live.landscape.BodyUI
    public final void switchToLandscape() {
        // Sets the flag, restores visibility, then moves views back for landscape.
        this.isPortrait = true;
        refreshVisibility();
        applyLandscapeLayout();
    }

    public final void setFullscreenMode(boolean fullscreenMode) {
        this.fullscreenMode = fullscreenMode;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Dispatches by view id to the listener method for that button. With no listener set, or
        // for any other id, the click is ignored.
        switch (v.getId()) {
            case R.id.extra_text_button /* 2131299093 */:
                if (this.clickListener != null) {
                    this.clickListener.onTextButtonClick();
                    return;
                }
                return;
            case R.id.extra_image_one /* 2131299103 */:
                if (this.clickListener != null) {
                    this.clickListener.onFirstImageClick();
                    return;
                }
                return;
            case R.id.extra_image_two /* 2131299100 */:
                if (this.clickListener != null) {
                    this.clickListener.onSecondImageClick();
                    return;
                }
                return;
            case R.id.extra_image_three /* 2131299097 */:
                if (this.clickListener != null) {
                    this.clickListener.onThirdImageClick();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
