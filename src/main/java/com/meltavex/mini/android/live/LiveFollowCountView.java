/*
 * Compound view that shows which followed users are live: it inflates a row layout, and setData
 * reads a Bundle holding a live count, the users to feature in up to three slots and the full live
 * list. When featured users exist it chains timed ObjectAnimators so each slot fades in with a
 * blinking glow and fades out, after which the count appears; otherwise it only shows or hides the
 * count. The two listener classes read the package-private fields and the slot alphas at click
 * time, so the animation timing also decides what a tap opens.
 */
package com.meltavex.mini.android.live;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.view.MarqueeTextView;

import java.util.ArrayList;

public class LiveFollowCountView extends RelativeLayout {
    /**
     * Package-private so the click listeners can reach the activity, list and slot layouts; the
     * constructor fills it by casting the context, so this view must be created with an Activity
     * context or construction throws ClassCastException.
     */
    Activity mActivity;
    private RelativeLayout countLayout;
    /**
     * Full live list handed to LiveVideoActivity together with a slot index from 0 to 2; setData
     * replaces it wholesale.
     */
    ArrayList<LiveDataItem> mList;
    RelativeLayout slotOneLayout;
    RelativeLayout slotOneMarkLayout;
    RelativeLayout slotThreeLayout;
    RelativeLayout slotTwoLayout;
    private TextView countText;
    private MarqueeTextView slotOneName;
    private MarqueeTextView slotThreeName;
    private MarqueeTextView slotTwoName;
    private ImageView slotOneGlow;
    private ImageView slotTwoGlow;
    private ImageView slotThreeGlow;
    private RoundedImageView slotOneAvatar;
    private RoundedImageView slotThreeAvatar;
    private RoundedImageView slotTwoAvatar;
    /**
     * Shown as text in countText; stays 0 when the bundle has no liveCount entry.
     */
    private int liveCount;
    /**
     * Users featured in the slots; only entries 0 to 2 are ever read. It starts empty, so setData
     * with a null bundle on a fresh view takes the hide-slots path.
     */
    private ArrayList<LiveFollowModel> livingList = new ArrayList<>();
    private LoadOptions imageOptions;
    private View mContentView;
    private TextView headerText;
    private TextView subtitleText;
    private TextView badgeText;

    public LiveFollowCountView(Context context) {
        this(context, null);
    }

    public LiveFollowCountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveFollowCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mList = new ArrayList<>();
        // Inflated with no parent and added as the only child at the end of the constructor, after
        // its views are looked up and the count click is bound.
        this.mContentView = View.inflate(getContext(), R.layout.live_square_item_followcount, null);
        this.mActivity = (Activity) getContext();
        // initViews must run before bindCountClick, which needs countLayout to be non-null.
        initViews();
        bindCountClick();
        addView(this.mContentView);
    }

    private void initViews() {
        this.countLayout = (RelativeLayout) this.mContentView.findViewById(R.id.rl_content);
        this.countText = (TextView) this.mContentView.findViewById(R.id.tv_count_of_followLive);
        this.slotOneLayout = (RelativeLayout) this.mContentView.findViewById(R.id.rl_slot_1);
        this.slotOneMarkLayout = (RelativeLayout) this.mContentView.findViewById(R.id.rl_slot_1_mark);
        this.slotOneAvatar = (RoundedImageView) this.mContentView.findViewById(R.id.riv_slot_1);
        this.slotOneName = (MarqueeTextView) this.mContentView.findViewById(R.id.tv_slot_1_name);
        this.slotOneGlow = (ImageView) this.mContentView.findViewById(R.id.iv_slot_1);
        this.mContentView.findViewById(R.id.iv_arror_right);
        this.slotTwoLayout = (RelativeLayout) this.mContentView.findViewById(R.id.rl_slot_2);
        this.slotTwoAvatar = (RoundedImageView) this.mContentView.findViewById(R.id.riv_slot_2);
        this.slotTwoName = (MarqueeTextView) this.mContentView.findViewById(R.id.tv_slot_2_name);
        this.slotTwoGlow = (ImageView) this.mContentView.findViewById(R.id.iv_slot_2);
        this.mContentView.findViewById(R.id.iv_arror_right2);
        this.slotThreeLayout = (RelativeLayout) this.mContentView.findViewById(R.id.rl_slot_3);
        this.slotThreeAvatar = (RoundedImageView) this.mContentView.findViewById(R.id.riv_slot_3);
        this.slotThreeName = (MarqueeTextView) this.mContentView.findViewById(R.id.tv_slot_3_name);
        this.slotThreeGlow = (ImageView) this.mContentView.findViewById(R.id.iv_slot_3);
        this.mContentView.findViewById(R.id.iv_arror_right3);
    }

    private void bindCountClick() {
        this.countLayout.setOnClickListener(new LiveFollowCountView$1(this));
    }

    /**
     * Applies a new bundle and starts a fresh set of animators; with a null bundle the fields keep
     * their earlier values.
     */
    public void setData(Bundle bundle) {
        if (bundle != null) {
            this.liveCount = bundle.getInt("liveCount", 0);
            // getSerializable gives null when a key is missing, and a null livingList sends
            // control to the else branch below.
            this.livingList = (ArrayList<LiveFollowModel>) bundle.getSerializable("newLivingList");
            this.mList = (ArrayList) bundle.getSerializable("newAllLivingList");
        }
        // Both the loading placeholder and the failure image are the default head icon.
        this.imageOptions = new LoadOptions();
        this.imageOptions.stubImage = R.drawable.profile_subnav_head_icon;
        this.imageOptions.imageOnFail = R.drawable.profile_subnav_head_icon;
        // Featured path, timed in ms from this call with each slot given a 2684 ms window: slot
        // one runs from 0 to 3356, slot two from 3356 to 6040 and slot three from 6040 to 8724;
        // each fades in, blinks its glow and fades out at the end of its window.
        if (this.livingList != null && this.livingList.size() > 0) {
            // The slot listener is attached only on this path, so a fresh view with no featured
            // users has no click handling on slot one.
            this.slotOneLayout.setOnClickListener(new LiveFollowCountView$2(this));
            this.slotOneLayout.setVisibility(View.VISIBLE);
            this.slotOneMarkLayout.setVisibility(View.VISIBLE);
            this.slotOneAvatar.loadImage(this.livingList.get(0).headUrl, this.imageOptions, null);
            this.slotOneName.setText(this.livingList.get(0).userName);
            // Starting at alpha 0 means a tap before the fade-in raises it goes to the aggregate
            // screen.
            this.slotOneLayout.setAlpha(0.0f);
            AnimatorSet firstAnimator = new AnimatorSet();
            ObjectAnimator slotOneAnimator1 = ObjectAnimator.ofFloat(this.slotOneLayout, "translationX", 0.0f, DisplayUtil.dip2px(-135.0f));
            ObjectAnimator slotOneAnimator2 = ObjectAnimator.ofFloat(this.slotOneLayout, "alpha", 0.0f, 1.0f);
            ObjectAnimator slotOneAnimator3 = ObjectAnimator.ofFloat(this.slotOneMarkLayout, "alpha", 0.0f, 1.0f);
            firstAnimator.setDuration(840L);
            firstAnimator.play(slotOneAnimator1).with(slotOneAnimator2).with(slotOneAnimator3);
            firstAnimator.start();
            this.slotOneGlow.setAlpha(0.0f);
            // Six keyframes make the glow rise from 0 to 1 three times over 2684 ms and end lit;
            // the 672 ms delay puts its end at 3356, where slot one's window closes.
            ObjectAnimator glowAnimator = ObjectAnimator.ofFloat(this.slotOneGlow, "alpha", 0.0f, 1.0f, 0.0f, 1.0f, 0.0f, 1.0f);
            glowAnimator.setDuration(2684L);
            glowAnimator.setStartDelay(672L);
            glowAnimator.start();
            // Fading the mark out from 2852 to 3356 stops clicks from resolving to index 0,
            // leaving the later slot checks in the listener.
            ObjectAnimator slotOneAnimator5 = ObjectAnimator.ofFloat(this.slotOneMarkLayout, "alpha", 1.0f, 0.0f);
            slotOneAnimator5.setDuration(504L);
            slotOneAnimator5.setStartDelay(2852L);
            slotOneAnimator5.start();
            if (this.livingList.size() > 1) {
                this.slotTwoLayout.setVisibility(View.VISIBLE);
                this.slotTwoAvatar.loadImage(this.livingList.get(1).headUrl, this.imageOptions, null);
                this.slotTwoName.setText(this.livingList.get(1).userName);
                ObjectAnimator slotTwoAnimator1 = ObjectAnimator.ofFloat(this.slotTwoLayout, "alpha", 0.0f, 1.0f);
                slotTwoAnimator1.setDuration(504L);
                // Starts exactly when slot one's mark has finished fading, 2852 + 504 = 3356.
                slotTwoAnimator1.setStartDelay(3356L);
                slotTwoAnimator1.start();
                this.slotTwoGlow.setAlpha(0.0f);
                ObjectAnimator slotTwoAnimator2 = ObjectAnimator.ofFloat(this.slotTwoGlow, "alpha", 0.0f, 1.0f, 0.0f, 1.0f, 0.0f, 1.0f);
                slotTwoAnimator2.setDuration(2684L);
                slotTwoAnimator2.setStartDelay(3356L);
                slotTwoAnimator2.start();
                ObjectAnimator slotTwoAnimator3 = ObjectAnimator.ofFloat(this.slotTwoLayout, "alpha", 1.0f, 0.0f);
                slotTwoAnimator3.setDuration(504L);
                // 5536 = 3356 + 2684 − 504, so the fade-out ends as slot two's window closes at
                // 6040.
                slotTwoAnimator3.setStartDelay(5536L);
                slotTwoAnimator3.start();
                if (this.livingList.size() > 2) {
                    this.slotThreeLayout.setVisibility(View.VISIBLE);
                    this.slotThreeAvatar.loadImage(this.livingList.get(2).headUrl, this.imageOptions, null);
                    this.slotThreeName.setText(this.livingList.get(2).userName);
                    ObjectAnimator slotThreeAnimator1 = ObjectAnimator.ofFloat(this.slotThreeLayout, "alpha", 0.0f, 1.0f);
                    slotThreeAnimator1.setDuration(504L);
                    // 6040 = 3356 + 2684, the end of slot two's window.
                    slotThreeAnimator1.setStartDelay(6040L);
                    slotThreeAnimator1.start();
                    this.slotThreeGlow.setAlpha(0.0f);
                    ObjectAnimator slotThreeAnimator2 = ObjectAnimator.ofFloat(this.slotThreeGlow, "alpha", 0.0f, 1.0f, 0.0f, 1.0f, 0.0f, 1.0f);
                    slotThreeAnimator2.setDuration(2684L);
                    slotThreeAnimator2.setStartDelay(6040L);
                    slotThreeAnimator2.start();
                    ObjectAnimator slotThreeAnimator3 = ObjectAnimator.ofFloat(this.slotThreeLayout, "alpha", 1.0f, 0.0f);
                    slotThreeAnimator3.setDuration(504L);
                    // 8220 + 504 = 8724, where slot three's window ends.
                    slotThreeAnimator3.setStartDelay(8220L);
                    slotThreeAnimator3.start();
                }
            }
            // The count is hidden by alpha rather than visibility so it can fade in after the last
            // slot's window.
            this.countLayout.setAlpha(0.0f);
            this.countLayout.setVisibility(VISIBLE);
            this.countText.setText(String.valueOf(this.liveCount));
            // Slot one's layout fades out over the last 504 ms of the final slot's window and the
            // count then fades in over 252 ms: for one user from 2852 and 3356, for two from 5536
            // and 6040, for three or more from 8220 and 8724. Once slot one's alpha reaches 0, a
            // tap on it opens the aggregate screen.
            if (this.livingList.size() == 1) {
                ObjectAnimator slotOneslotOneAnimator5 = ObjectAnimator.ofFloat(this.slotOneLayout, "alpha", 1.0f, 0.0f);
                slotOneslotOneAnimator5.setDuration(504L);
                slotOneslotOneAnimator5.setStartDelay(2852L);
                slotOneslotOneAnimator5.start();
                ObjectAnimator countAnimator1 = ObjectAnimator.ofFloat(this.countLayout, "alpha", 0.0f, 1.0f);
                countAnimator1.setDuration(252L);
                countAnimator1.setStartDelay(3356L);
                countAnimator1.start();
            } else if (this.livingList.size() == 2) {
                ObjectAnimator slotOneslotOneAnimator5 = ObjectAnimator.ofFloat(this.slotOneLayout, "alpha", 1.0f, 0.0f);
                slotOneslotOneAnimator5.setDuration(504L);
                slotOneslotOneAnimator5.setStartDelay(5536L);
                slotOneslotOneAnimator5.start();
                ObjectAnimator countAnimator2 = ObjectAnimator.ofFloat(this.countLayout, "alpha", 0.0f, 1.0f);
                countAnimator2.setDuration(252L);
                countAnimator2.setStartDelay(6040L);
                countAnimator2.start();
            } else if (this.livingList.size() >= 3) {
                ObjectAnimator slotOneslotOneAnimator5 = ObjectAnimator.ofFloat(this.slotOneLayout, "alpha", 1.0f, 0.0f);
                slotOneslotOneAnimator5.setDuration(504L);
                slotOneslotOneAnimator5.setStartDelay(8220L);
                slotOneslotOneAnimator5.start();
                ObjectAnimator countAnimator3 = ObjectAnimator.ofFloat(this.countLayout, "alpha", 0.0f, 1.0f);
                countAnimator3.setDuration(252L);
                countAnimator3.setStartDelay(8724L);
                countAnimator3.start();
            }
        } else {
            // Empty or null featured list: every slot is hidden, and the count row is shown only
            // when liveCount is non-zero, so a count of 0 hides it.
            this.slotOneLayout.setVisibility(View.GONE);
            this.slotOneMarkLayout.setVisibility(View.GONE);
            this.slotTwoLayout.setVisibility(View.GONE);
            this.slotThreeLayout.setVisibility(View.GONE);
            this.countText.setText(String.valueOf(this.liveCount));
            if (this.liveCount == 0) {
                if (this.countLayout.getVisibility() == View.VISIBLE) {
                    this.countLayout.setVisibility(View.GONE);
                }
            } else if (this.countLayout.getVisibility() == View.GONE) {
                this.countLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
