/*
 * Fills the name-and-info part of a profile header from a ProfileModel and wires its taps to other
 * screens. The constructor finds each child view of the given header view and keeps it in a field.
 * bindData then reads the model and sets texts, icons, images and visibility, and it takes one
 * branch for the signed-in user's own profile (uid equal to Variables.user_id) and another for
 * someone else's. Taps open the fans/follow lists, the viewed user's feed, VIP or star-level
 * pages, and a long press on the id opens a copy dialog. The constructor must run before bindData,
 * which uses the stored views without null checks except for the medal image.
 */
package com.meltavex.mini.android.profile.ProfileHeader;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.friends.FocusAndFansFragment;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.ImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.live.service.DataService;
import com.meltavex.mini.android.live.util.NetImageSizeControlUtils;
import com.meltavex.mini.android.live.vip.LiveVipService;
import com.meltavex.mini.android.profile.ProfileIconUtils;
import com.meltavex.mini.android.profile.ProfileModel;
import com.meltavex.mini.android.profile.ProfileSubForOtherFragment;
import com.meltavex.mini.android.profile.oct.VisitorIncSyncUtil;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.webview.BaseWebViewFragment;

public class Profile2016HeaderNameInfoHelper {
    /**
     * Taken from the header view's context; click handlers further cast it to BaseActivity, so the
     * header must be hosted by one.
     */
    Activity mActivity;
    /**
     * Read again by every listener at tap time, not captured at bind time, so assigning a new
     * model changes what later taps send.
     */
    public ProfileModel profileModel;
    private TextView userNameText;
    private ImageView statusIcon;
    private TextView statusText;
    private ImageView genderIcon;
    private TextView starLevelText;
    TextView verifyText;
    private TextView worksCountText;
    private TextView likesCountText;
    private TextView liveCountText;
    private RoundedImageView coverImage;
    private TextView labelText;
    TextView idText;
    /**
     * Its visibility doubles as the "has new fans" flag that the fans tap handler reads before
     * hiding it.
     */
    public ImageView newFansDot;
    private TextView fansText;
    private TextView followText;
    private TextView signatureText;
    private TextView dynamicText;
    private TextView visitCountText;
    private TextView likeRow;
    private TextView workRow;
    private TextView liveRow;
    private AutoAttachRecyclingImageView photoImage;
    private AutoAttachRecyclingImageView extraImage;
    private AutoAttachRecyclingImageView medalImage;
    private AutoAttachRecyclingImageView badgeImage;
    private View rootView;
    private View dividerView;

    /**
     * The cast requires the header view to be inflated with an Activity context; a non-Activity
     * context throws ClassCastException here.
     */
    public Profile2016HeaderNameInfoHelper(ProfileModel profileModel, View view) {
        this.profileModel = profileModel;
        this.rootView = view;
        this.mActivity = (Activity) this.rootView.getContext();
        this.userNameText = (TextView) this.rootView.findViewById(R.id.profile_new_user_name);
        this.statusIcon = (ImageView) this.rootView.findViewById(R.id.profile_new_skill_icon);
        this.genderIcon = (ImageView) this.rootView.findViewById(R.id.profile_new_gender_icon);
        this.starLevelText = (TextView) this.rootView.findViewById(R.id.profile_new_star_level);
        this.verifyText = (TextView) this.rootView.findViewById(R.id.profile_new_verify_text);
        this.photoImage = (AutoAttachRecyclingImageView) this.rootView.findViewById(R.id.profile_new_photo);
        this.badgeImage = (AutoAttachRecyclingImageView) this.rootView.findViewById(R.id.profile_new_badge);
        this.extraImage = (AutoAttachRecyclingImageView) this.rootView.findViewById(R.id.profile_new_extra);
        this.signatureText = (TextView) this.rootView.findViewById(R.id.profile_new_signature);
        this.idText = (TextView) this.rootView.findViewById(R.id.profile_new_id_text);
        this.fansText = (TextView) this.rootView.findViewById(R.id.profile_new_fans_text);
        this.newFansDot = (ImageView) this.rootView.findViewById(R.id.profile_new_fans_dot);
        this.followText = (TextView) this.rootView.findViewById(R.id.profile_new_follow_text);
        this.statusText = (TextView) this.rootView.findViewById(R.id.profile_new_status_text);
        this.dividerView = this.rootView.findViewById(R.id.profile_info_divider);
        this.coverImage = (RoundedImageView) this.rootView.findViewById(R.id.profile_new_cover);
        this.labelText = (TextView) this.rootView.findViewById(R.id.profile_new_label);
        this.visitCountText = (TextView) this.rootView.findViewById(R.id.profile_new_visit_count);
        this.likeRow = (TextView) this.rootView.findViewById(R.id.profile_new_like_row);
        this.workRow = (TextView) this.rootView.findViewById(R.id.profile_new_works_row);
        this.liveRow = (TextView) this.rootView.findViewById(R.id.profile_new_live_row);
        this.dynamicText = (TextView) this.rootView.findViewById(R.id.profile_new_dynamic_text);
        this.liveCountText = (TextView) this.rootView.findViewById(R.id.profile_new_live_count);
        this.worksCountText = (TextView) this.rootView.findViewById(R.id.profile_new_works_count);
        this.likesCountText = (TextView) this.rootView.findViewById(R.id.profile_new_likes_count);
        this.medalImage = (AutoAttachRecyclingImageView) this.rootView.findViewById(R.id.profile_new_medal);
        // The medal view may be absent from the layout, so it only gets a listener when found, and
        // bindData checks it again before loading.
        if (medalImage != null) {
            medalImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Profile2016HeaderNameInfoHelper.this.profileModel.weekStarMedalUserInfo != null) {
                        TextUtils.isEmpty(Profile2016HeaderNameInfoHelper.this.profileModel.weekStarMedalUserInfo.url);
                    }
                }
            });
        }
    }

    /**
     * Loads the round cover with the same stub and failure drawable, so the placeholder is shown
     * both while loading and when the load fails; an empty or null URL is passed on as "".
     */
    private void loadCoverImage(String coverUrl, int defaultResId) {
        LoadOptions options = new LoadOptions();
        options.stubImage = R.drawable.v6_0_3_topbg;
        options.imageOnFail = R.drawable.v6_0_3_topbg;
        coverImage.setCornerRadius(Methods.dpToPx(80));
        if (!TextUtils.isEmpty(coverUrl)) {
            coverImage.loadImage(coverUrl, options, null);
        } else {
            coverImage.loadImage("", options, null);
        }
    }

    /**
     * Repeats the constructor's lookups, rebinding every view field to the current children of
     * rootView and reattaching the medal listener.
     */
    private void initViews() {
        userNameText = (TextView) this.rootView.findViewById(R.id.profile_new_user_name);
        statusIcon = (ImageView) this.rootView.findViewById(R.id.profile_new_skill_icon);
        genderIcon = (ImageView) this.rootView.findViewById(R.id.profile_new_gender_icon);
        starLevelText = (TextView) this.rootView.findViewById(R.id.profile_new_star_level);
        verifyText = (TextView) this.rootView.findViewById(R.id.profile_new_verify_text);
        photoImage = (AutoAttachRecyclingImageView) this.rootView.findViewById(R.id.profile_new_photo);
        badgeImage = (AutoAttachRecyclingImageView) this.rootView.findViewById(R.id.profile_new_badge);
        extraImage = (AutoAttachRecyclingImageView) this.rootView.findViewById(R.id.profile_new_extra);
        signatureText = (TextView) this.rootView.findViewById(R.id.profile_new_signature);
        idText = (TextView) this.rootView.findViewById(R.id.profile_new_id_text);
        fansText = (TextView) this.rootView.findViewById(R.id.profile_new_fans_text);
        newFansDot = (ImageView) this.rootView.findViewById(R.id.profile_new_fans_dot);
        followText = (TextView) this.rootView.findViewById(R.id.profile_new_follow_text);
        statusText = (TextView) this.rootView.findViewById(R.id.profile_new_status_text);
        dividerView = this.rootView.findViewById(R.id.profile_info_divider);
        coverImage = (RoundedImageView) this.rootView.findViewById(R.id.profile_new_cover);
        labelText = (TextView) this.rootView.findViewById(R.id.profile_new_label);
        visitCountText = (TextView) this.rootView.findViewById(R.id.profile_new_visit_count);
        likeRow = (TextView) this.rootView.findViewById(R.id.profile_new_like_row);
        workRow = (TextView) this.rootView.findViewById(R.id.profile_new_works_row);
        liveRow = (TextView) this.rootView.findViewById(R.id.profile_new_live_row);
        dynamicText = (TextView) this.rootView.findViewById(R.id.profile_new_dynamic_text);
        liveCountText = (TextView) this.rootView.findViewById(R.id.profile_new_live_count);
        worksCountText = (TextView) this.rootView.findViewById(R.id.profile_new_works_count);
        likesCountText = (TextView) this.rootView.findViewById(R.id.profile_new_likes_count);
        medalImage = (AutoAttachRecyclingImageView) this.rootView.findViewById(R.id.profile_new_medal);
        if (medalImage != null) {
            medalImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (profileModel.weekStarMedalUserInfo != null) {
                        TextUtils.isEmpty(profileModel.weekStarMedalUserInfo.url);
                    }
                }
            });
        }
    }

    /**
     * Can be called again to refresh; branches that only set visibility in one direction leave
     * views as the previous call or the layout left them.
     */
    public final void bindData() {
        // A name made only of whitespace is skipped, which keeps the previous text; otherwise
        // newlines are removed, so "Ann\nLee" shows as "AnnLee".
        if (!TextUtils.isEmpty(profileModel.user_name) && !TextUtils.isEmpty(profileModel.user_name.trim())) {
            this.userNameText.setText(profileModel.user_name.replace("\n", ""));
        }
        // The three tier drawables are loaded on every call, and each gets bounds equal to its
        // intrinsic width and height.
        Drawable redDrawable = this.rootView.getContext().getResources().getDrawable(R.drawable.v6_0_3_new_red_w);
        redDrawable.setBounds(0, 0, redDrawable.getIntrinsicWidth(), redDrawable.getIntrinsicHeight());
        Drawable yellowDrawable = this.rootView.getContext().getResources().getDrawable(R.drawable.v6_0_3_new_gold_w);
        yellowDrawable.setBounds(0, 0, yellowDrawable.getIntrinsicWidth(), yellowDrawable.getIntrinsicHeight());
        Drawable blueDrawable = this.rootView.getContext().getResources().getDrawable(R.drawable.v6_0_3_new_blue_w);
        blueDrawable.setBounds(0, 0, blueDrawable.getIntrinsicWidth(), blueDrawable.getIntrinsicHeight());

        // The first matching flag wins: a model that is both red host and short-video star shows
        // the red tier, and one that is short-video star and star shows blue.
        if (profileModel.isRedHost) {
            this.statusIcon.setImageDrawable(redDrawable);
            this.statusText.setText(profileModel.authDescription + "");
            this.statusText.setCompoundDrawablesWithIntrinsicBounds(this.statusText.getContext().getResources().getDrawable(R.drawable.v6_0_3_new_red_icon), null, null, null);
        } else if (profileModel.isShortVideoStar) {
            this.statusIcon.setImageDrawable(blueDrawable);
            // This tier shows a fixed label instead of authDescription, and it uses the gold side
            // icon like the star tier.
            this.statusText.setText("短视频达人");
            this.statusText.setCompoundDrawablesWithIntrinsicBounds(this.statusText.getContext().getResources().getDrawable(R.drawable.v6_0_3_new_gold_icon), null, null, null);
        } else if (profileModel.isStar) {
            this.statusIcon.setImageDrawable(yellowDrawable);
            this.statusText.setText(profileModel.authDescription + "");
            this.statusText.setCompoundDrawablesWithIntrinsicBounds(this.statusText.getContext().getResources().getDrawable(R.drawable.v6_0_3_new_gold_icon), null, null, null);
        } else {
            // None of the three flags is set: the tier icon is hidden, and the status line appears
            // only when identityDesc has text.
            this.statusIcon.setVisibility(View.GONE);
            if (TextUtils.isEmpty(profileModel.identityDesc)) {
                this.statusText.setVisibility(View.GONE);
            } else {
                this.statusText.setText(profileModel.identityDesc);
                this.statusText.setVisibility(View.VISIBLE);
            }
        }
        Drawable maleDrawable = RenrenApplication.getContext().getResources().getDrawable(R.drawable.v6_0_0_male_icon);
        Drawable femaleDrawable = RenrenApplication.getContext().getResources().getDrawable(R.drawable.v6_0_0_female_icon);
        // Gender 0 gets the female icon and 1 the male icon, both scaled to 18 by 18; any other
        // value leaves genderIcon unchanged.
        if (profileModel.gender == 0) {
            genderIcon.setImageDrawable(NetImageSizeControlUtils.scaleDrawable(NetImageSizeControlUtils.toBitmapDrawable(femaleDrawable), 18, 18));
        } else if (profileModel.gender == 1) {
            genderIcon.setImageDrawable(NetImageSizeControlUtils.scaleDrawable(NetImageSizeControlUtils.toBitmapDrawable(maleDrawable), 18, 18));
        }
        ProfileIconUtils.getInstance().setConsumeLevelWithPadding(profileModel.consumeLevelModel, starLevelText, 1, 4);

        // The local statusIcon declared below shadows the field, so from here on the field is only
        // reachable as this.statusIcon.
        LoadOptions options = new LoadOptions();
        // Off-screen view used only to fetch the level icon shown beside verifyText
        AutoAttachRecyclingImageView statusIcon = new AutoAttachRecyclingImageView(this.mActivity);

        // The load is asynchronous, and verifyText gets the icon only on success; a failed or
        // cancelled load leaves verifyText's drawables as they were.
        statusIcon.loadImage(profileModel.wealthLevelUrl, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String uri, RecyclingImageView view, LoadOptions options) {
            }

            @Override
            public void onLoadingFailed(String uri, RecyclingImageView view, LoadOptions options, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String uri, RecyclingImageView view, LoadOptions options, Drawable drawable, boolean isFromMem) {
                // Scaled to 16 by 16 and placed left of the text with a 2dp gap.
                BitmapDrawable bd = NetImageSizeControlUtils.scaleDrawable(NetImageSizeControlUtils.toBitmapDrawable(drawable), 16, 16);
                verifyText.setCompoundDrawables(bd, null, null, null);
                verifyText.setCompoundDrawablePadding(Methods.dpToPx(2));
            }

            @Override
            public void onLoadingCancelled(String uri, RecyclingImageView view, LoadOptions options) {
            }

            @Override
            public void onLoadingProgress(int current, int total) {

            }

            // Returning false asks the loader for no progress updates, so onLoadingProgress is not
            // needed.
            @Override
            public boolean onNeedProgress() {
                return false;
            }
        });

        // The wealth badge appears only when the user is both red host and star, and otherwise
        // verifyText's visibility is left alone. An empty wealthLevelUrl selects the icon-and-text
        // variant.
        if (profileModel.isRedHost && profileModel.isStar) {
            this.verifyText.setVisibility(View.VISIBLE);
            if (profileModel.wealthLevelUrl.equals("")) {
                ProfileIconUtils.getInstance().setLevelBadgeWithIconAndText(profileModel.wealthRank, profileModel.wealthLevel, verifyText);
            } else {
                ProfileIconUtils.getInstance().setLevelBadge(profileModel.wealthRank, profileModel.wealthLevel, this.verifyText);
            }
        }
        // Extra badge and type badge each show only when their flag equals 1, and otherwise keep
        // their current visibility.
        if (profileModel.extraBadgeFlag == 1) {
            extraImage.setVisibility(View.VISIBLE);
            extraImage.loadImage(profileModel.extraBadgeUrl + "");
        }
        if (profileModel.badgeType == 1) {
            badgeImage.setVisibility(View.VISIBLE);
            badgeImage.loadImage(profileModel.badgeUrl + "");
        }
        // Appending "" always produces a non-null String for loadImage, because a null URL becomes
        // the text "null".
        this.photoImage.loadImage(profileModel.vipIconUrl + "");
        // The signature and its spacer view are shown or hidden together, and both need non-empty
        // text and infoVisible.
        if (!TextUtils.isEmpty(profileModel.signature) && profileModel.infoVisible) {
            signatureText.setText(profileModel.signature);
            signatureText.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.profile_new_signature_margin).setVisibility(View.VISIBLE);
        } else {
            signatureText.setVisibility(View.GONE);
            rootView.findViewById(R.id.profile_new_signature_margin).setVisibility(View.GONE);
        }
        // Falls back to the numeric uid when there is no specificId, e.g. uid 12345 shows "12345";
        // the copy dialog copies whichever is displayed.
        if (!TextUtils.isEmpty(profileModel.specificId)) {
            this.idText.setText(profileModel.specificId);
        } else {
            this.idText.setText(profileModel.uid + "");
        }
        this.labelText.setVisibility(View.VISIBLE);
        // Returning false leaves the long press unconsumed after the copy dialog is shown.
        idText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showDialog();
                return false;
            }
        });

        // Own profile: labelled fans and follow counts appear only when infoVisible, and the
        // cover, works, likes, live and visit rows are not filled in this branch.
        if (profileModel.uid == Variables.user_id) {
            if (profileModel.infoVisible) {
                this.dividerView.setVisibility(View.VISIBLE);
                this.fansText.setText("粉丝 " + profileModel.fansCount);
                this.followText.setText("关注 " + profileModel.followCount);
            } else {
                fansText.setVisibility(View.GONE);
                followText.setVisibility(View.GONE);
            }
        } else {
            // Someone else's profile: a rounded cover is loaded with the top background as both
            // stub and failure image, the same steps loadCoverImage performs.
            String coverUrl = profileModel.coverUrl;

            LoadOptions coverOptions = new LoadOptions();
            coverOptions.stubImage = R.drawable.v6_0_3_topbg;
            coverOptions.imageOnFail = R.drawable.v6_0_3_topbg;
            coverImage.setCornerRadius(Methods.dpToPx(80));
            if (!TextUtils.isEmpty(coverUrl)) {
                coverImage.loadImage(coverUrl, coverOptions, null);
            } else {
                coverImage.loadImage("", coverOptions, null);
            }
            // The like, work and live counts pass through DataService.formatWan, while the fans
            // and follow counts here are shown as bare numbers with no label.
            this.likesCountText.setText("喜欢 " + DataService.formatWan(profileModel.likedShortVideoCount));
            this.worksCountText.setText("作品 " + DataService.formatWan(profileModel.shortVideoCount));
            this.liveCountText.setText("直播 " + DataService.formatWan(profileModel.liveVideoCount));
            this.likeRow.setVisibility(View.VISIBLE);
            this.fansText.setText("" + profileModel.fansCount);
            this.followText.setText("" + profileModel.followCount);
            this.workRow.setVisibility(View.VISIBLE);
            this.liveRow.setVisibility(View.VISIBLE);
            this.visitCountText.setText("" + DataService.formatWanFixed(profileModel.visitorCount));
            if (profileModel.infoVisible) {
                this.dynamicText.setVisibility(View.VISIBLE);
                // With statusCount 3 the entry reads the label followed by " 3", and with 0 or a
                // negative count only the label shows.
                if (profileModel.statusCount > 0) {
                    this.dynamicText.setText("TA的动态 " + profileModel.statusCount);
                } else {
                    this.dynamicText.setText("TA的动态");
                }
                dynamicText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The handler runs later, so it rereads the field and does nothing if the
                        // model was cleared in the meantime.
                        if (profileModel == null) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "profile_minifeed");
                        bundle.putString("name", profileModel.user_name);
                        bundle.putLong("uid", profileModel.uid);
                        bundle.putSerializable("model", profileModel);
                        // isOther marks the feed screen as showing someone else's profile,
                        // matching this branch.
                        bundle.putBoolean("isOther", true);
                        TerminalIAcitvity.startFragment(mActivity, ProfileSubForOtherFragment.class, bundle);
                    }
                });
            } else {
                this.dynamicText.setVisibility(View.GONE);
            }
        }
        // The fans and follow handlers are attached for both own and other profiles, even when
        // own-profile counts are hidden.
        fansText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                OpLog.forKey("Hf").withSubKey("Ac").commit();
                // Read before setNewFansVisible(false), whose change is posted and applied later,
                // so the flag reflects the dot as the user saw it.
                boolean fansHasNew = newFansDot.getVisibility() == View.VISIBLE;
                setNewFansVisible(false);
                VisitorIncSyncUtil.setHasBubble(false);
                Bundle bundle = new Bundle();
                bundle.putSerializable("model", profileModel);
                bundle.putBoolean("hasNewFans", fansHasNew);
                // Tab 1 opens the fans list and passes whether the dot was showing; the follow
                // handler opens tab 0 and always passes false.
                bundle.putInt("tabIndex", 1);
                ((BaseActivity) mActivity).startFragment(FocusAndFansFragment.class, bundle, null);
            }
        });
        followText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                OpLog.forKey("Hf").withSubKey("Ab").commit();
                Bundle bundle = new Bundle();
                bundle.putSerializable("model", profileModel);
                bundle.putBoolean("hasNewFans", false);
                bundle.putInt("tabIndex", 0);
                ((BaseActivity) mActivity).startFragment(FocusAndFansFragment.class, bundle, null);
            }
        });
        // Own profile opens the VIP dialog in place, with from-type 3 and a dismiss listener that
        // does nothing; another user's profile opens a web page instead.
        photoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Variables.user_id == profileModel.uid) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("live_vip_from_type_key", 3);
                    LiveVipService.showVipDialog(mActivity, true, new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                        }
                    }, bundle);
                    return;
                } else {
                    // The query carries the signed-in viewer's id (Variables.user_id), not the
                    // viewed profile's uid.
                    String url = "http://livevip.example/vip/getVipType?userId=" + Variables.user_id + "&viewtype=" + 0;
                    BaseWebViewFragment.openLive(mActivity, null, url);
                }
            }
        });

        // verifyText and starLevelText open the same star-level page.
        verifyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseWebViewFragment.openUrl(mActivity, null, "http://huodong.example/common/starLevel/index");
            }
        });
        starLevelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseWebViewFragment.openUrl(mActivity, null, "http://huodong.example/common/starLevel/index");
            }
        });

        // The medal loads and becomes visible only when the info object exists, its URL has text,
        // and the view is in the layout; otherwise it stays as the layout set it.
        if (profileModel.weekStarMedalUserInfo != null && !TextUtils.isEmpty(profileModel.weekStarMedalUserInfo.url) && medalImage != null) {
            medalImage.loadImage(profileModel.weekStarMedalUserInfo.url);
            medalImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The change goes through rootView.post, so it runs later on the UI thread rather than at
     * once, and a caller that reads the dot's visibility right after still sees the old state.
     */
    public final void setNewFansVisible(boolean visible) {
        rootView.post(new Runnable() {
            @Override
            public void run() {
                newFansDot.setVisibility((visible) ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Built on Variables.getTopActivity() rather than mActivity, while the confirm handler gets
     * the clipboard service through mActivity. Tapping outside the dialog cancels it.
     */
    public final void showDialog() {
        new RenrenConceptDialog$Builder(Variables.getTopActivity()).setMessage("复制账号~").setMessageGravity(Gravity.CENTER).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies whatever idText shows at confirm time, either specificId or the uid
                // fallback, and then shows a confirmation toast.
                ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(idText.getText());
                Methods.showToast("已复制至手机剪贴板~快去粘贴吧", false);
            }
        }).setNegativeButton("取消", null).setCanceledOnTouchOutside(true).create().show();
    }
}
