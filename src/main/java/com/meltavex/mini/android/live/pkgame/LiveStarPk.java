/*
 * Positions and fills PK overlay views inside a given root view: a left and a right audience
 * avatar strip, plus an optional start animation. The constructor places both strips at the same
 * height, derived from the portrait screen height minus the status bar. When hasAnimation is set,
 * it also sizes the animation layout and its backdrop and hides them. updateAvatars grows each
 * strip to fit its URL list, reusing or inflating one child per index. startPkAnimation passes
 * both players' names and pictures to the animation layout, and clearAvatars empties both strips.
 */
package com.meltavex.mini.android.live.pkgame;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

public class LiveStarPk {

    private Activity activity;
    private View rootView;
    private LiveStartPkAnimLayout animLayout;
    private View animBgView;
    /**
     * Usable portrait height in pixels. The strip and animation offsets are fractions of it.
     */
    private final int pkAreaHeight = Variables.screenHeightForPortrait - Variables.statusBarHeight;
    private FrameLayout leftAvatarContainer;
    private FrameLayout rightAvatarContainer;

    private boolean hasAnimation;

    public LiveStarPk(Activity activity, View rootView, boolean hasAnimation) {
        this.activity = activity;
        this.rootView = rootView;
        this.hasAnimation = hasAnimation;

        leftAvatarContainer = (FrameLayout) rootView.findViewById(R.id.left_flay_container);
        FrameLayout.LayoutParams leftFlayLayoutParam = (FrameLayout.LayoutParams) leftAvatarContainer.getLayoutParams();
        // 65% of the area height, less 60dp, truncated to int, then less another 38dp. With
        // pkAreaHeight 1850 and 3px per dp: 1202.5 minus 180 truncates to 1022, and 1022 minus 114
        // gives 908.
        leftFlayLayoutParam.topMargin =
                (int) (pkAreaHeight * (double) 0.65f - DisplayUtil.dip2px(60)) - DisplayUtil.dip2px(38);
        leftFlayLayoutParam.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        leftFlayLayoutParam.height = DisplayUtil.dip2px(30);
        leftFlayLayoutParam.gravity = Gravity.LEFT;
        leftFlayLayoutParam.leftMargin = DisplayUtil.dip2px(15);
        leftAvatarContainer.setLayoutParams(leftFlayLayoutParam);

        rightAvatarContainer = (FrameLayout) rootView.findViewById(R.id.right_flay_container);
        FrameLayout.LayoutParams rightFlayLayoutParam = (FrameLayout.LayoutParams) rightAvatarContainer.getLayoutParams();
        rightFlayLayoutParam.topMargin =
                (int) (pkAreaHeight * (double) 0.65f - DisplayUtil.dip2px(60)) - DisplayUtil.dip2px(38);
        rightFlayLayoutParam.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        rightFlayLayoutParam.height = DisplayUtil.dip2px(30);
        rightFlayLayoutParam.gravity = Gravity.RIGHT;
        rightFlayLayoutParam.rightMargin = DisplayUtil.dip2px(15);
        rightAvatarContainer.setLayoutParams(rightFlayLayoutParam);

        // The animation box is 253x125dp, centred horizontally at 15% of the area height plus
        // 72dp, and hidden until started. Its backdrop fills the parent and is hidden as well.
        if (this.hasAnimation) {
            animLayout = (LiveStartPkAnimLayout) rootView.findViewById(R.id.live_start_pk_anim_layout);
            animBgView = rootView.findViewById(R.id.live_start_pk_bg_view);
            animLayout.setBgView(animBgView);
            FrameLayout.LayoutParams pkAnimParam = new FrameLayout.LayoutParams(DisplayUtil.dip2px(253),
                    DisplayUtil.dip2px(125));
            pkAnimParam.topMargin = (int) (pkAreaHeight * 0.15f + DisplayUtil.dip2px(72));
            pkAnimParam.gravity = Gravity.CENTER_HORIZONTAL;
            if (animLayout != null) {
                animLayout.setLayoutParams(pkAnimParam);
                animLayout.setVisibility(View.GONE);
            }

            FrameLayout.LayoutParams pkAnimBgParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            if (animBgView != null) {
                animBgView.setLayoutParams(pkAnimBgParam);
                animBgView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Loads the picture and picks a stroke. Index 0, the first entry in the list, gets the
     * first-place stroke; every other index gets the plain one.
     */
    private static void loadAvatar(View avatarContainer, String avatarUrl, int position) {
        ((RoundedImageView)avatarContainer.findViewById(R.id.live_pk_audience_avatar)).loadImage(avatarUrl);
        avatarContainer.findViewById(R.id.live_pk_audience_avatar_stroke).setBackgroundResource(position == 0
                ? R.drawable.live_pk_audience_avatar_stroke_1st : R.drawable.live_pk_audience_avatar_stroke);
    }

    /**
     * When the container already holds a child at this index, that child is reused, so repeated
     * updates overwrite pictures in place instead of stacking views. Otherwise a new 20dp avatar
     * is inflated and appended. The new view lands at this index only because the caller loops
     * upward from 0.
     */
    private void addAvatar(ViewGroup parent, String avatarUrl, int position, boolean isLeft) {
        if (parent.getChildCount() > position) {
            loadAvatar(parent.getChildAt(position), avatarUrl, position);
        } else {
            View avatarContainer = ((LayoutInflater)activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.live_pk_audience_avatar_container, null);
            loadAvatar(avatarContainer, avatarUrl, position);
            FrameLayout.LayoutParams avatarLayoutParam = new FrameLayout.LayoutParams(
                    DisplayUtil.dip2px(20), DisplayUtil.dip2px(20));
            if (isLeft) {
                avatarLayoutParam.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                // Each avatar sits 17dp further in than the one before, starting 6dp from the
                // edge, so 20dp avatars overlap by 3dp. Index 2 sits at 6 + 34 = 40dp.
                avatarLayoutParam.leftMargin = DisplayUtil.dip2px(6) + DisplayUtil.dip2px(17)*position;
            } else {
                avatarLayoutParam.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                avatarLayoutParam.rightMargin = DisplayUtil.dip2px(6) + DisplayUtil.dip2px(17)*position;
            }
            parent.addView(avatarContainer, avatarLayoutParam);
        }
    }

    /**
     * Repeats the constructor's layout of both strips and the animation views. Running it again
     * reapplies the same margins and hides the animation views.
     */
    private void initView(){

        leftAvatarContainer = (FrameLayout) rootView.findViewById(R.id.left_flay_container);
        FrameLayout.LayoutParams leftFlayLayoutParam = (FrameLayout.LayoutParams) leftAvatarContainer.getLayoutParams();
        leftFlayLayoutParam.topMargin = (int) (pkAreaHeight * (double) 0.65f - DisplayUtil.dip2px(60)) - DisplayUtil.dip2px(38);
        leftFlayLayoutParam.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        leftFlayLayoutParam.height = DisplayUtil.dip2px(30);
        leftFlayLayoutParam.gravity = Gravity.LEFT;
        leftFlayLayoutParam.leftMargin = DisplayUtil.dip2px(15);
        leftAvatarContainer.setLayoutParams(leftFlayLayoutParam);

        rightAvatarContainer = (FrameLayout) rootView.findViewById(R.id.right_flay_container);
        FrameLayout.LayoutParams rightFlayLayoutParam = (FrameLayout.LayoutParams) rightAvatarContainer.getLayoutParams();
        rightFlayLayoutParam.topMargin = (int) (pkAreaHeight * (double) 0.65f - DisplayUtil.dip2px(60)) - DisplayUtil.dip2px(38);
        rightFlayLayoutParam.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        rightFlayLayoutParam.height = DisplayUtil.dip2px(30);
        rightFlayLayoutParam.gravity = Gravity.RIGHT;
        rightFlayLayoutParam.rightMargin = DisplayUtil.dip2px(15);
        rightAvatarContainer.setLayoutParams(rightFlayLayoutParam);

        if (this.hasAnimation) {
            animLayout = (LiveStartPkAnimLayout) rootView.findViewById(R.id.live_start_pk_anim_layout);
            animBgView = rootView.findViewById(R.id.live_start_pk_bg_view);
            animLayout.setBgView(animBgView);
            FrameLayout.LayoutParams pkAnimParam = new FrameLayout.LayoutParams(DisplayUtil.dip2px(253),
                    DisplayUtil.dip2px(125));
            pkAnimParam.topMargin = (int) (pkAreaHeight * 0.15f + DisplayUtil.dip2px(72));
            pkAnimParam.gravity = Gravity.CENTER_HORIZONTAL;
            if (animLayout != null) {
                animLayout.setLayoutParams(pkAnimParam);
                animLayout.setVisibility(View.GONE);
            }

            FrameLayout.LayoutParams pkAnimBgParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            if (animBgView != null) {
                animBgView.setLayoutParams(pkAnimBgParam);
                animBgView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * A side is refreshed only when its list is non-null and has at least as many entries as that
     * strip already holds children. A shorter list leaves that side as it was. Refreshing also
     * sets the rounded background on the strip.
     */
    public final void updateAvatars(JsonArray leftAvatarArray, JsonArray rightAvatarArray) {
        String avatarUrl;
        if (leftAvatarArray != null && leftAvatarArray.size() >= leftAvatarContainer.getChildCount()) {
            // 还可以显示至少一个头像
            leftAvatarContainer.setBackgroundResource(R.drawable.live_pk_audience_bg);
            // Strip width is 17dp per avatar plus 15dp. Three avatars give 66dp, which leaves 6dp
            // past the last avatar's far edge at 6 + 34 + 20 = 60dp.
            int width = leftAvatarArray.size() * DisplayUtil.dip2px(17) + DisplayUtil.dip2px(15);
            FrameLayout.LayoutParams containerLayoutParam = (FrameLayout.LayoutParams)leftAvatarContainer.getLayoutParams();
            containerLayoutParam.width = width;
            containerLayoutParam.height = DisplayUtil.dip2px(30);
            leftAvatarContainer.setLayoutParams(containerLayoutParam);
            for (int i = 0; i < leftAvatarArray.size(); i++) {
                avatarUrl = leftAvatarArray.getValue(i).toString();
                new StringBuilder("left url = ").append(avatarUrl);
                addAvatar(leftAvatarContainer, avatarUrl, i, true);
            }
        }
        // Mirrors the left side, with avatars laid out from the right edge.
        if (rightAvatarArray != null && rightAvatarArray.size() >= rightAvatarContainer.getChildCount()) {
            // 还可以显示至少一个头像
            rightAvatarContainer.setBackgroundResource(R.drawable.live_pk_audience_bg);
            int width = rightAvatarArray.size() * DisplayUtil.dip2px(17) + DisplayUtil.dip2px(15);
            FrameLayout.LayoutParams containerLayoutParam = (FrameLayout.LayoutParams)rightAvatarContainer.getLayoutParams();
            containerLayoutParam.width = width;
            containerLayoutParam.height = DisplayUtil.dip2px(30);
            rightAvatarContainer.setLayoutParams(containerLayoutParam);
            for (int i = 0; i < rightAvatarArray.size(); i++) {
                avatarUrl = rightAvatarArray.getValue(i).toString();
                new StringBuilder("right url = ").append(avatarUrl);
                addAvatar(rightAvatarContainer, avatarUrl, i, false);
            }
        }
    }

    /**
     * Keeps the current user on the left. If uidOne, narrowed to int, equals Variables.user_id,
     * the One fields go left and the Two fields go right; otherwise the sides swap. Nothing plays
     * when animLayout is null, as it is when the object was built without hasAnimation.
     */
    public final void startPkAnimation(JsonObject jsonObject, LiveStartPkAnimLayout$AnimEndListenerI listener) {
        int uidOne = (int) jsonObject.getNum("uidOne");
        String nameLeft;
        String headUrlLeft;
        String nameRight;
        String headUrlRight;
        if (uidOne == Variables.user_id) {
            // 我方(One)在左
            nameLeft = jsonObject.getString("NameOne");
            headUrlLeft = jsonObject.getJsonObject("userUrlOne").getString("main_url");
            nameRight = jsonObject.getString("NameTwo");
            headUrlRight = jsonObject.getJsonObject("userUrlTwo").getString("main_url");
        } else {
            // 对方(One)在右
            nameRight = jsonObject.getString("NameOne");
            headUrlRight = jsonObject.getJsonObject("userUrlOne").getString("main_url");
            nameLeft = jsonObject.getString("NameTwo");
            headUrlLeft = jsonObject.getJsonObject("userUrlTwo").getString("main_url");
        }

        if (animLayout != null) {
            animLayout.start(nameLeft, headUrlLeft, nameRight, headUrlRight, listener);
        }
    }

    /**
     * 清空头像View
     */
    public final void clearAvatars() {
        // Returns at once if either strip was never found. Otherwise both strips lose their avatar
        // children and background, so the next updateAvatars inflates fresh avatars from index 0.
        if (leftAvatarContainer == null || rightAvatarContainer == null) {
            return;
        }
        leftAvatarContainer.removeAllViews();
        leftAvatarContainer.setBackgroundResource(0);
        rightAvatarContainer.removeAllViews();
        rightAvatarContainer.setBackgroundResource(0);
    }

}
