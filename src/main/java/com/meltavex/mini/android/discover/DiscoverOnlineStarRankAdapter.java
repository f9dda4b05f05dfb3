/*
 * Shows a ranked list of users, one row per DiscoverOnlineStarInfo, and each item's pageSource
 * picks both the row's view type and how the row is filled. Sources 0–3 share one layout with a
 * follow button, a hot count, a crown and an optional first-share line. Source 4 uses a
 * ticket-count layout with a wealth badge whose icon loads asynchronously, and sources 5–7 use a
 * contribution layout with a consume level and paired images. getView inflates a row, caches a
 * DiscoverOnlineStarHolder in its tag, binds the item, then wires the row, follow and live-room
 * clicks. Names are trimmed to the width left after subtracting measured neighbouring text and
 * fixed dp margins from the portrait screen width. getView's follow callback and the wealth-icon
 * listener check a view tag before touching a row that may have been recycled.
 */
package com.meltavex.mini.android.discover;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.ImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.CommonHeadImageView;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mini.android.live.LiveVideoActivity;
import com.meltavex.mini.android.login.VisitorUnLoginPW;
import com.meltavex.mini.android.profile.ProfileIconUtils;
import com.meltavex.mini.android.profile.UserFragment2;
import com.meltavex.mini.android.profile.oct.ProfileFragment2016;
import com.meltavex.mini.android.relation.IRelationCallback;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.relation.RelationUtils;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.StringUtils;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.IconImageView;
import com.meltavex.mini.android.view.SelectorTextView;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class DiscoverOnlineStarRankAdapter extends DiscoverRankBaseAdapter {
    /**
     * Cast from the constructor's Context, so the adapter must be built with a BaseActivity. It
     * supplies resources, text appearances, screen launches and runOnUiThread for the follow
     * callbacks.
     */
    BaseActivity activity;
    private LayoutInflater inflater;
    /**
     * The adapter's own row list. replaceItems clears it and copies elements in, so the caller's
     * list object is not kept.
     */
    private List<DiscoverOnlineStarInfo> items = new ArrayList();
    /**
     * Time of the last accepted or rejected follow tap, in ms. It is shared by every row, so the
     * 600 ms throttle in checkClickInterval applies across the whole adapter, not per button.
     */
    long lastClickTime = 0;
    /**
     * The three paints are used only to measure text for width budgets and are not attached to any
     * view. Each takes its size from a dimension resource once, in the constructor.
     */
    private TextPaint nameTextPaint;
    private TextPaint countTextPaint;
    private TextPaint contributionTextPaint;
    /**
     * Shared by every head-image load: asks for 130x130 and uses one resource as both the stub and
     * the failure image.
     */
    private LoadOptions imageOptions;
    private int width;

    /**
     * Puts a loaded wealth-level icon to the left of holder.scoreText. The holder is the one
     * captured when the load started, and the icon is placed only if no later load has been
     * started for that holder since.
     */
    private class WealthIconLoadingListener implements ImageLoadingListener {
        /**
         * The row this load belongs to; the loaded icon is placed on this holder's scoreText.
         */
        private DiscoverOnlineStarHolder holder;

        /**
         * Building the listener stamps scoreText's R.id.score_text tag with itself. A later
         * listener for the same holder replaces the stamp, which makes this one stale.
         */
        WealthIconLoadingListener(DiscoverOnlineStarHolder holder) {
            this.holder = holder;
            holder.scoreText.setTag(R.id.score_text, this);
        }

        @Override
        public final void onLoadingStarted(String str, RecyclingImageView recyclingImageView, LoadOptions loadOptions) {
        }

        /**
         * Failure, like start, cancel and progress, is ignored, so scoreText keeps whatever badge
         * ProfileIconUtils set before the load began.
         */
        @Override
        public final void onLoadingFailed(String url, RecyclingImageView recyclingImageView, LoadOptions loadOptions, FailReason failReason) {
        }

        @Override
        public final void onLoadingComplete(String url, RecyclingImageView recyclingImageView, LoadOptions loadOptions, Drawable drawable, boolean needAnimation) {
            // If the row was rebound before this load finished, a newer listener owns the tag and
            // this drawable is dropped, so a recycled row does not show another user's icon.
            if (this.holder.scoreText.getTag(R.id.score_text) != this) {
                return;
            }
            // Compound drawables need explicit bounds. This sizes the icon to a 16 dp square
            // whatever the decoded image size, with 2 dp between icon and text.
            drawable.setBounds(0, 0, Methods.dpToPx(16), Methods.dpToPx(16));
            this.holder.scoreText.setCompoundDrawables(drawable, null, null, null);
            this.holder.scoreText.setCompoundDrawablePadding(Methods.dpToPx(2));
        }

        @Override
        public final void onLoadingCancelled(String str, RecyclingImageView recyclingImageView, LoadOptions loadOptions) {
        }

        @Override
        public final void onLoadingProgress(int total, int current) {
        }

        /**
         * The loader is told no progress updates are wanted.
         */
        @Override
        public final boolean onNeedProgress() {
            return false;
        }
    }
    
    /**
     * The paint sizes are read from resources once here and stay fixed for the adapter's lifetime.
     */
    public DiscoverOnlineStarRankAdapter(Context context) {
        this.activity = (BaseActivity) context;
        this.inflater = LayoutInflater.from(context);
        Methods.dpToPx(35);
        this.imageOptions = new LoadOptions();
        this.imageOptions.setSize(130, 130);
        this.imageOptions.stubImage = 2131231207;
        this.imageOptions.imageOnFail = 2131231207;
        this.nameTextPaint = new TextPaint();
        this.nameTextPaint.setTextSize(this.activity.getResources().getDimension(2131165428));
        this.countTextPaint = new TextPaint();
        this.countTextPaint.setTextSize(this.activity.getResources().getDimension(2131165424));
        this.contributionTextPaint = new TextPaint();
        this.contributionTextPaint.setTextSize(this.activity.getResources().getDimension(2131165425));
    }

    /**
     * Returns true only when at least 600 ms have passed since the previous tap. The timestamp is
     * also updated on refused taps, so steady tapping keeps being refused. Taps at 0, 400 and 900
     * ms give true (if the last tap was long ago), false (400 < 600) and false (500 < 600); a tap
     * at 1600 ms gives true.
     */
    private boolean checkClickInterval() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - this.lastClickTime < 600) {
            this.lastClickTime = currentTimeMillis;
            return false;
        }
        this.lastClickTime = currentTimeMillis;
        return true;
    }

    /**
     * Cuts content at the end, with an ellipsis, so that it fits width pixels when drawn with
     * mTextPaint. Null content becomes an empty string. Callers pass int budgets, which widen to
     * float here.
     */
    private static String ellipsize(String content, float width, TextPaint mTextPaint) {
    	// Logs the budget on every call, which means once per name bound.
    	Methods.logInfo("avalibleWidthavalibleWidth", width + "");
    	if (content == null) {
            return "";
        }
        return TextUtils.ellipsize(content, mTextPaint, width, TruncateAt.END).toString();
    }

    /**
     * Maps an inflated row's views onto holder fields. Each layout group fills a different subset,
     * and one id can go to different fields. dis_text becomes distanceText for groups 0–3 and 5–7
     * but signText for 4. score_text becomes scoreText for 4 but cityText for 5–7. Fields a group
     * does not fill stay null on a fresh holder, so bind code must touch only its own group's
     * fields.
     */
    private static void findViews(DiscoverOnlineStarHolder holder, View convertView, int pageSource) {
    	if (convertView == null) {
    		return;
    	}
    	switch (pageSource) {
        case 0:
        case 1:
        case 2:
        case 3:
            // Only this group fills followButton, bottomLayout, levelText, nameText and
            // crownImage, which the follow and first-share code depend on.
            holder.headImage = (CommonHeadImageView) convertView.findViewById(R.id.headImage);
            holder.badgeImage = (ImageView) convertView.findViewById(R.id.watch_tag);
            holder.followButton = (SelectorTextView) convertView.findViewById(R.id.follow_text);
            holder.onlineText = (TextView) convertView.findViewById(R.id.watch_text);
            holder.distanceText = (TextView) convertView.findViewById(R.id.dis_text);
            holder.nameText = (TextView) convertView.findViewById(R.id.user_rank_score);
            holder.itemView = convertView.findViewById(R.id.live_star_gift_root_view);
            holder.nicknameText = (TextView) convertView.findViewById(R.id.nickname_text);
            holder.genderIcon = (IconImageView) convertView.findViewById(R.id.user_info_gender);
            holder.bottomLayout = (LinearLayout) convertView.findViewById(R.id.rank_user_bottom_layout);
            convertView.findViewById(R.id.line);
            holder.levelText = (TextView) convertView.findViewById(R.id.user_rank_score_level);
            holder.photoImage = (AutoAttachRecyclingImageView) convertView.findViewById(R.id.online_star_photo_image);
            holder.crownImage = (ImageView) convertView.findViewById(R.id.crown_image);
            return;
        case 4:
            holder.nicknameText = (TextView) convertView.findViewById(R.id.nickname_text);
            holder.headImage = (CommonHeadImageView) convertView.findViewById(R.id.headImage);
            holder.badgeImage = (ImageView) convertView.findViewById(R.id.watch_tag);
            holder.onlineText = (TextView) convertView.findViewById(R.id.watch_text);
            holder.signText = (TextView) convertView.findViewById(R.id.dis_text);
            holder.scoreText = (TextView) convertView.findViewById(R.id.score_text);
            convertView.findViewById(R.id.line);
            holder.itemView = convertView.findViewById(R.id.live_star_gift_root_view);
            holder.photoImage = (AutoAttachRecyclingImageView) convertView.findViewById(R.id.online_star_photo_image);
            holder.genderIcon = (IconImageView) convertView.findViewById(R.id.user_info_gender);
            return;
        case 5:
        case 6:
        case 7:
            holder.nicknameText = (TextView) convertView.findViewById(R.id.nickname_text);
            holder.headImage = (CommonHeadImageView) convertView.findViewById(R.id.headImage);
            holder.badgeImage = (ImageView) convertView.findViewById(R.id.watch_tag);
            holder.onlineText = (TextView) convertView.findViewById(R.id.watch_text);
            holder.distanceText = (TextView) convertView.findViewById(R.id.dis_text);
            holder.cityText = (TextView) convertView.findViewById(R.id.score_text);
            convertView.findViewById(R.id.line);
            holder.itemView = convertView.findViewById(R.id.live_star_gift_root_view);
            // Only this group fills coverImage, the second image StarUtil.applyPairImage draws
            // into.
            holder.coverImage = (AutoAttachRecyclingImageView) convertView.findViewById(R.id.jump_icon_image);
            holder.photoImage = (AutoAttachRecyclingImageView) convertView.findViewById(R.id.online_star_photo_image);
            return;
        // Other sources leave the holder as it is. getView calls this only after a layout was
        // inflated, which happens just for sources 0–7.
        default:
            return;
    	}
    }

    /**
     * Fills the first-share line for sources 0–3. bottomLayout is hidden when the item has no
     * first share. Otherwise it shows a label chosen by source (one string for 0, 1 and 3, another
     * for 2) and the sharer's name trimmed to the remaining width. Sources 4–7 and null inputs
     * return before any view is touched, since those layouts have no bottomLayout.
     */
    private void bindSubtitle(DiscoverOnlineStarHolder holder, DiscoverOnlineStarInfo info, int pageSource) {
    	String levelStr;
    	if (pageSource == 5 || pageSource == 6 || pageSource == 7) {
    		return;
    	}
    	if (pageSource == 4) {
    		return;
    	}
    	if (info == null) {
    		return;
    	}
    	if (holder == null) {
    		return;
    	}
    	if (!info.hasFirstShare) {
    		holder.bottomLayout.setVisibility(View.GONE);
    		return;
    	}
    	holder.bottomLayout.setVisibility(View.VISIBLE);
    	switch (pageSource) {
		case 0:
		case 1:
		case 3:
			levelStr = this.activity.getResources().getString(2131755702);
			break;
		case 2:
			levelStr = this.activity.getResources().getString(2131755701);
			break;
		default:
			levelStr = "";
			break;
		}
        if (info.hasFirstShare) {
            holder.levelText.setText(levelStr);
            String nameStr = info.firstShareUserName;
            // The budget is screen width minus 205 dp minus the label's measured width, then 5 dp
            // and 10 px less. Example: width 1080, 205 dp = 615 px, label 90 px and 5 dp = 15 px
            // give 1080 − 615 − 90 = 375, then 375 − 25 = 350 px for the name.
            int nameWidth = (int) (Variables.screenWidthForPortrait - Methods.dpToPx(205) - this.countTextPaint.measureText(levelStr));
            nameWidth -= Methods.dpToPx(5) + 10;
            holder.nameText.setText(ellipsize(nameStr, (float) nameWidth, this.countTextPaint));
        }
    }

    /**
     * Uses the same budget as the first-share name, but takes the text, the target view and the
     * neighbouring label as arguments. str2 is only measured, never shown.
     */
    private void setEllipsizedText(String str, TextView textView, String str2) {
        textView.setText(
                ellipsize(str, (int) (Variables.screenWidthForPortrait - Methods.dpToPx(205) - this.countTextPaint.measureText(str2)) - Methods.dpToPx(5) - 10, this.countTextPaint));
    }

    /**
     * Logs a visit event before starting the profile screen. Items from source 3 log one extra
     * sub-key as well.
     */
    private void openUserProfile(int userId, String userName, int pageSource) {
        OpLog.forKey("Hc").subKey("ONLINESTAR").commit();
        UserFragment2.startProfile(this.activity, userId, userName, null, null);
        if (pageSource == 3) {
            OpLog.forKey("Hc").subKey("NEWANCHOR").commit();
        }
    }

    /**
     * Fills a row for the given source the same way getView's inline switch does, without any
     * click wiring. In each group, the name budget at the end reads text set earlier in that
     * group, so those steps must keep their order.
     */
    private void bindItemView(final DiscoverOnlineStarHolder holder, final DiscoverOnlineStarInfo info, final int pageSource) {
    	int dpToPx;
        switch (pageSource) {
            case 0:
            case 1:
            case 2:
            case 3:
                if (holder != null) {
                    // Clears the head image first, so a recycled row does not show the previous
                    // user's avatar while the new one loads.
                    holder.headImage.setImageDrawable(null);
                    if (info == null) {
                        // always throws; a row without an item cannot be shown
                        ((RelativeLayout) null).setVisibility(View.INVISIBLE);
                    } else {
                        // The number of rank characters sets the badge's text size. Rank 99 gives
                        // "99" (2 chars, 13 sp) and rank 100 gives "100" (3 chars, 10 sp). A
                        // negative rank counts its minus sign.
                        if ((new StringBuilder(String.valueOf(info.rank))).toString().length() >= 3) {
                            holder.nicknameText.setTextSize(10.0f);
                        } else {
                            holder.nicknameText.setTextSize(13.0f);
                        }
                        holder.nicknameText.setText("" + info.rank);
                        holder.headImage.loadHeadImage(info.avatarUrl, info.headFrameUrl, this.imageOptions, null);
                        // Draws the follow button from the cached relation status. The click
                        // handler for that status is attached elsewhere.
                        RelationUtils.updateRelationButton(holder.followButton, info.relationStatus);
                        String formatStarCount = StringUtils.formatStarCount(info.hotCount);
                        SpannableString spannableString = new SpannableString(formatStarCount);
                        // All but the last character get one appearance and the last character
                        // gets another; flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. A 5-character
                        // count gets spans [0,4) and [4,5). The formatted string must not be
                        // empty, or length() − 1 would be −1.
                        spannableString.setSpan(new TextAppearanceSpan(this.activity, 2131821043), 0, formatStarCount
                                .length() - 1, 33);
                        spannableString.setSpan(new TextAppearanceSpan(this.activity, 2131821044), formatStarCount
                                .length() - 1, formatStarCount.length(), 33);
                        holder.distanceText.setText(spannableString, BufferType.SPANNABLE);
                        StarUtil.applyDualImageSingle(holder.badgeImage, holder.photoImage, info.redHostFlag, info.star, info.liveVipState,
                                true, info.vipNewLogo);
                        // A row with a live room (roomId > 0) shows the live-entrance icon and
                        // hides the crown. Otherwise that icon is hidden, and for these sources
                        // the crown shows only when onlineStatus is 1.
                        if (info.roomId <= 0 || holder.genderIcon == null) {
                            holder.genderIcon.setVisibility(View.GONE);
                            switch (pageSource) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                    if (info.onlineStatus == 1) {
                                        holder.crownImage.setVisibility(View.VISIBLE);
                                        break;
                                    } else {
                                        holder.crownImage.setVisibility(View.GONE);
                                        break;
                                    }
                                default:
                                    if (holder.crownImage != null) {
                                        holder.crownImage.setVisibility(View.GONE);
                                        break;
                                    }
                                    break;
                            }
                        } else {
                            holder.genderIcon.setVisibility(View.VISIBLE);
                            if (holder.crownImage != null) {
                                holder.crownImage.setVisibility(View.GONE);
                            }
                        }
                    }
                }
                // The same first-share rule as bindSubtitle, inlined: hide bottomLayout without a
                // first share, else show the source's label and the trimmed sharer name.
                if (!(pageSource == 5 || pageSource == 6 || pageSource == 7 || pageSource == 4 || info == null || holder == null)) {
                    if (!info.hasFirstShare) {
                        holder.bottomLayout.setVisibility(View.GONE);
                    } else {
                        holder.bottomLayout.setVisibility(View.VISIBLE);
                        String second;
                        switch (pageSource) {
                            case 0:
                            case 1:
                            case 3:
                                second = this.activity.getResources().getString(2131755702);
                                break;
                            case 2:
                                second = this.activity.getResources().getString(2131755701);
                                break;
                            default:
                                second = "";
                                break;
                        }
                        if (info.hasFirstShare) {
                            holder.levelText.setText(second);
                            String str = info.firstShareUserName;
                            int dpToPx2 = (int) (Variables.screenWidthForPortrait - Methods.dpToPx(205) - this.countTextPaint.measureText(second));
                            holder.nameText.setText(ellipsize(str, (float) (dpToPx2 - Methods.dpToPx(5) - 10), this.countTextPaint));
                        }
                    }
                }
                // The name budget is screen width − 205 dp − 6 dp − (2 dp + 24 px + measured
                // hot-count text), and ellipsize gets 10 px less than that. Example on a 1080 px
                // screen with 205 dp = 615, 6 dp = 18, 2 dp = 6 and a 60 px count: 1080 − 615 − 18
                // − 90 = 357, so the name is cut to 347 px.
                dpToPx = (int) (Variables.screenWidthForPortrait - Methods.dpToPx(205) - Methods.dpToPx(6)
                        - (Methods.dpToPx(2) + 24 + this.nameTextPaint.measureText(holder.distanceText.getText().toString())));
                holder.onlineText.setText(ellipsize(info.userName, dpToPx - 10, this.nameTextPaint));
                return;
            case 4:
                if (!(holder == null || info == null)) {
                    if (("" + info.rank).length() >= 3) {
                        holder.nicknameText.setTextSize(10.0f);
                    } else {
                        holder.nicknameText.setTextSize(13.0f);
                    }
                    holder.nicknameText.setVisibility(View.VISIBLE);
                    holder.nicknameText.setText("" + info.rank);
                    holder.headImage.setImageDrawable(null);
                    holder.headImage.loadHeadImage(info.avatarUrl, info.headFrameUrl, this.imageOptions, null);
                    // The ticket text is the count, two spaces and a one-character suffix. For
                    // 1234 that is 7 characters, with spans [0,6) and [6,7), so only the suffix
                    // takes the second style.
                    String str2 = info.starTicketCount + "  " + "\u7968";
                    SpannableString spannableString2 = new SpannableString(str2);
                    spannableString2.setSpan(new TextAppearanceSpan(this.activity, 2131821047), 0, str2.length() - 1,
                            33);
                    spannableString2.setSpan(new TextAppearanceSpan(this.activity, 2131821048), str2.length() - 1,
                            str2.length(), 33);
                    holder.signText.setText(spannableString2, BufferType.SPANNABLE);
                    StarUtil.applyLabeledImage(holder.badgeImage, holder.photoImage, info.redHostFlag, info.star, info.liveVipState, false,
                            info.vipNewLogo);
                    // An empty wealthLevelUrl selects the badge variant that draws its own icon
                    // and text; any other value gets the plain badge, with the icon loaded below.
                    // The URL must be non-null for equals to run.
                    if (info.wealthLevelUrl.equals("")) {
                        ProfileIconUtils.getInstance().setLevelBadgeWithIconAndText(info.wealthRank, info.wealthLevel, holder.scoreText);
                    } else {
                        ProfileIconUtils.getInstance().setLevelBadge(info.wealthRank, info.wealthLevel, holder.scoreText);
                    }
                    // A throwaway image view is created only to drive the loader. The result goes
                    // to WealthIconLoadingListener, which places it on scoreText only if the row
                    // was not rebound meanwhile. The load starts even when the URL is empty.
                    new AutoAttachRecyclingImageView(RenrenApplication.getContext()).loadImage(info.wealthLevelUrl, new LoadOptions(),
                            new WealthIconLoadingListener(holder));
                    // Only rows with a live room show the entrance icon. Its click checks roomId
                    // again at tap time, reading the captured item as it is then.
                    if (info.roomId <= 0 || holder.genderIcon == null) {
                        holder.genderIcon.setVisibility(View.GONE);
                    } else {
                        holder.genderIcon.setVisibility(View.VISIBLE);
                        holder.genderIcon.setOnClickListener(new OnClickListener() {
                            public final void onClick(View view) {
                                if (info.roomId > 0) {
                                    LiveVideoActivity.start(DiscoverOnlineStarRankAdapter.this.activity, info.roomId, info.userId);
                                }
                            }
                        });
                    }
                }
                // The name budget for this layout is screen width − 95 dp − 5 dp − (50 dp +
                // measured ticket text) − (15 dp + 18 px + measured consume-level digits), then 10
                // px less in ellipsize. consumeLevel must be non-null here, and signText must
                // already hold the ticket text.
                dpToPx = (int) (Variables.screenWidthForPortrait - Methods.dpToPx(95) - Methods.dpToPx(5)
                        - (Methods.dpToPx(50) + this.nameTextPaint.measureText(holder.signText.getText().toString())))
                        - (Methods.dpToPx(15) + 18 + (int) this.countTextPaint.measureText("" + info.consumeLevel.level));
                holder.onlineText.setText(ellipsize(info.userName, dpToPx - 10, this.nameTextPaint));
                return;
            case 5:
            case 6:
            case 7:
                if (!(holder == null || info == null)) {
                    if (("" + info.rank).length() >= 3) {
                        holder.nicknameText.setTextSize(10.0f);
                    } else {
                        holder.nicknameText.setTextSize(13.0f);
                    }
                    holder.nicknameText.setVisibility(View.VISIBLE);
                    holder.nicknameText.setText("" + info.rank);
                    holder.headImage.setImageDrawable(null);
                    holder.headImage.loadHeadImage(info.avatarUrl, info.headFrameUrl, this.imageOptions, null);
                    // These sources show arContrib instead of hotCount, styled with the same two
                    // appearances.
                    String formatStarCount2 = StringUtils.formatStarCount(info.arContrib);
                    SpannableString spannableString3 = new SpannableString(formatStarCount2);
                    spannableString3.setSpan(new TextAppearanceSpan(this.activity, 2131821043), 0, formatStarCount2
                            .length() - 1, 33);
                    spannableString3.setSpan(new TextAppearanceSpan(this.activity, 2131821044), formatStarCount2
                            .length() - 1, formatStarCount2.length(), 33);
                    holder.distanceText.setText(spannableString3, BufferType.SPANNABLE);
                    // The consume level is drawn into cityText, which is the score_text view in
                    // this layout.
                    ProfileIconUtils.getInstance().setConsumeLevelDefault(info.consumeLevel, holder.cityText);
                    // The budget subtracts 95 dp, the contribution label and the count (plus 20
                    // dp), the consume-level box (29 dp + 18 px + its digits) and a 5 dp + 10 px
                    // margin. Example: 1080 − 285 − (60 + 80 + 50) − (87 + 18 + 20) − (15 + 10) =
                    // 455 px.
                    dpToPx = (int) (Variables.screenWidthForPortrait - Methods.dpToPx(95) - (Methods.dpToPx(20)
                            + this.contributionTextPaint.measureText("贡献值") + this.nameTextPaint.measureText(holder.distanceText.getText().toString())))
                            - (Methods.dpToPx(29) + 18 + (int) this.countTextPaint.measureText("" + info.consumeLevel.level))
                            - (Methods.dpToPx(5) + 10);
                    holder.onlineText.setText(ellipsize(info.userName, (float) dpToPx, this.nameTextPaint));
                    // Draws the VIP and nobility images into photoImage and coverImage.
                    StarUtil.applyPairImage(holder.photoImage, holder.coverImage, info.liveVipState, info.nobilityType, info.vipNewLogo,
                            info.nobilityLogo);
                }
                return;
            default:
                return;
        }
    }

    /**
     * Recomputes only the contribution row's name, using the sources 5–7 budget. distanceText must
     * already hold the formatted contribution, or the measurement uses stale text.
     */
    private void bindContributionUserName(DiscoverOnlineStarHolder holder, DiscoverOnlineStarInfo info) {
        int availableWidth = (int) (Variables.screenWidthForPortrait - Methods.dpToPx(95) - (Methods.dpToPx(20)
                + this.contributionTextPaint.measureText("贡献值") + this.nameTextPaint.measureText(holder.distanceText.getText().toString())))
                - (Methods.dpToPx(29) + 18 + (int) this.countTextPaint.measureText("" + info.consumeLevel.level))
                - (Methods.dpToPx(5) + 10);
        holder.onlineText.setText(ellipsize(info.userName, availableWidth, this.nameTextPaint));
    }

    /**
     * The 0–3 content binding as a helper, without the first-share line or the name: it sets rank,
     * avatar, follow state, hot count, badges and the live/crown pair. A null holder returns at
     * once, and a null info stops at the line marked below.
     */
    private void bindStarItem(DiscoverOnlineStarHolder holder, DiscoverOnlineStarInfo info, int pageSource) {
        if (holder == null) {
            return;
        }
        holder.headImage.setImageDrawable(null);
        if (info == null) {
            // always throws; a row without an item cannot be shown
            ((RelativeLayout) null).setVisibility(View.INVISIBLE);
            return;
        }
        if (("" + info.rank).length() >= 3) {
            holder.nicknameText.setTextSize(10.0f);
        } else {
            holder.nicknameText.setTextSize(13.0f);
        }
        holder.nicknameText.setText("" + info.rank);
        holder.headImage.loadHeadImage(info.avatarUrl, info.headFrameUrl, this.imageOptions, null);
        RelationUtils.updateRelationButton(holder.followButton, info.relationStatus);
        String formatStarCount = StringUtils.formatStarCount(info.hotCount);
        SpannableString spannableString = new SpannableString(formatStarCount);
        spannableString.setSpan(new TextAppearanceSpan(this.activity, 2131821043), 0, formatStarCount.length() - 1, 33);
        spannableString.setSpan(new TextAppearanceSpan(this.activity, 2131821044), formatStarCount.length() - 1,
                formatStarCount.length(), 33);
        holder.distanceText.setText(spannableString, BufferType.SPANNABLE);
        StarUtil.applyDualImageSingle(holder.badgeImage, holder.photoImage, info.redHostFlag, info.star, info.liveVipState,
                true, info.vipNewLogo);
        // The positive form of the live-room test: an existing room and icon show the entrance and
        // hide the crown.
        if (info.roomId > 0 && holder.genderIcon != null) {
            holder.genderIcon.setVisibility(View.VISIBLE);
            if (holder.crownImage != null) {
                holder.crownImage.setVisibility(View.GONE);
            }
        } else {
            // With no room, the crown follows onlineStatus for sources 0–3. Other sources hide it
            // only when the layout has one.
            holder.genderIcon.setVisibility(View.GONE);
            switch (pageSource) {
                case 0:
                case 1:
                case 2:
                case 3:
                    if (info.onlineStatus == 1) {
                        holder.crownImage.setVisibility(View.VISIBLE);
                        break;
                    }
                    holder.crownImage.setVisibility(View.GONE);
                    break;
                default:
                    if (holder.crownImage != null) {
                        holder.crownImage.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    /**
     * The sources 0–3 name budget with the final 10 px folded in. It must run after distanceText
     * holds the hot count.
     */
    private void bindStarUserName(DiscoverOnlineStarHolder holder, DiscoverOnlineStarInfo info) {
        int availableWidth = (int) (Variables.screenWidthForPortrait - Methods.dpToPx(205) - Methods.dpToPx(6)
                - (Methods.dpToPx(2) + 24 + this.nameTextPaint.measureText(holder.distanceText.getText().toString()))) - 10;
        holder.onlineText.setText(ellipsize(info.userName, availableWidth, this.nameTextPaint));
    }

    /**
     * Attaches follow handling for sources 0–3 from the cached status. NO_WATCH gets a handler
     * that asks logged-out users to sign in, throttles taps and calls RelationUtils.follow. The
     * other three known statuses get none. It also wires the live icon. The button is not tagged
     * with the item here, so the callback below has no rebind check.
     */
    private void bindFollowListeners(final DiscoverOnlineStarHolder holder, final DiscoverOnlineStarInfo info, int pageSource) {
        if (pageSource == 5 || pageSource == 6 || pageSource == 7) {
            return;
        }
        if (pageSource == 4) {
            return;
        }
        switch (info.relationStatus) {
            case NO_WATCH:
                holder.followButton.setOnClickListener(new OnClickListener() {
                    public final void onClick(View view) {
                        if (!SettingManager.getInstance().isLoggedIn()) {
                            new VisitorUnLoginPW(DiscoverOnlineStarRankAdapter.this.activity, Variables.screenWidthForPortrait, -2, 1, 0,
                                    "other").showAtLocation(view, 80, 0, 0);
                            return;
                        }
                        // The item's source picks the tag passed to RelationUtils.follow: source 3
                        // gets one value and every other source the other.
                        String[] strArr = info.pageSource == 3 ? new String[] { "3G_ANDROID_LIVENEWANCHOR" } : new String[] { "3G_ANDROID_ONLINESTAR" };
                        // A refused tap, under 600 ms after the previous one, does nothing. It
                        // still moves the throttle's timestamp forward.
                        if (DiscoverOnlineStarRankAdapter.this.checkClickInterval()) {
                            RelationUtils.follow(DiscoverOnlineStarRankAdapter.this.activity, info.userId, false,
                                    new IRelationCallback() {
                                        @Override
                                        public final void onRelationResult(boolean success, RelationStatus relationStatus, JsonObject jsonObject) {
                                            // Only a successful result changes anything. The new
                                            // status is written to the shared item first, so any
                                            // later bind draws it. The button update goes through
                                            // runOnUiThread, which runs at once if already on the
                                            // UI thread and otherwise posts.
                                            if (success) {
                                                info.relationStatus = relationStatus;
                                                DiscoverOnlineStarRankAdapter.this.activity.runOnUiThread(new Runnable() {
                                                    public void run() {
                                                        RelationUtils.updateRelationButton(holder.followButton, info.relationStatus);
                                                        // SINGLE_WATCH, APPLY_WATCH and DOUBLE_WATCH drop
                                                        // the click handler, as bind does. Other results
                                                        // keep it attached.
                                                        switch (info.relationStatus) {
                                                            case SINGLE_WATCH:
                                                                holder.followButton.setOnClickListener(null);
                                                                return;
                                                            case APPLY_WATCH:
                                                            case DOUBLE_WATCH:
                                                                holder.followButton.setOnClickListener(null);
                                                                return;
                                                            default:
                                                                return;
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    }, strArr);
                        }
                    }
                });
                break;
            case SINGLE_WATCH:
            case APPLY_WATCH:
            case DOUBLE_WATCH:
                holder.followButton.setOnClickListener(null);
                break;
            default:
                break;
        }
        // Tapping the live icon logs an event and opens the room, but only if roomId is positive
        // at tap time.
        holder.genderIcon.setOnClickListener(new OnClickListener() {
            public final void onClick(View view) {
                if (info.roomId > 0) {
                    OpLog.forKey("Bl").subKey("La").commit();
                    LiveVideoActivity.start(DiscoverOnlineStarRankAdapter.this.activity, info.roomId, info.userId);
                }
            }
        });
    }

    /**
     * Row taps open this profile screen by user id. openUserProfile is a separate route through
     * UserFragment2 that also logs.
     */
    private void openProfile(int userId) {
        ProfileFragment2016.startProfileByUid(this.activity, userId);
    }

    /**
     * A budget variant that measures the hot count together with a fixed suffix string, reserves
     * 205 dp, 5 dp and 10 dp, and folds in the final 10 px.
     */
    private void bindShareUserName(DiscoverOnlineStarHolder holder, DiscoverOnlineStarInfo info) {
        int availableWidth = (int) (Variables.screenWidthForPortrait - Methods.dpToPx(205) - Methods.dpToPx(5)
                - (Methods.dpToPx(10) + this.nameTextPaint.measureText(holder.distanceText.getText().toString() + "分享热值"))) - 10;
        holder.onlineText.setText(ellipsize(info.userName, availableWidth, this.nameTextPaint));
    }

    /**
     * The source 4 name budget with the final 10 px folded in. signText must already hold the
     * ticket text and consumeLevel must be non-null.
     */
    private void bindTicketUserName(DiscoverOnlineStarHolder holder, DiscoverOnlineStarInfo info) {
        int availableWidth = (int) (Variables.screenWidthForPortrait - Methods.dpToPx(95) - Methods.dpToPx(5)
                - (Methods.dpToPx(50) + this.nameTextPaint.measureText(holder.signText.getText().toString())))
                - (Methods.dpToPx(15) + 18 + (int) this.countTextPaint.measureText("" + info.consumeLevel.level)) - 10;
        holder.onlineText.setText(ellipsize(info.userName, availableWidth, this.nameTextPaint));
    }

    /**
     * The sources 5–7 binding as a helper. A null holder or info returns with nothing changed,
     * unlike the 0–3 path.
     */
    private void bindContributionItem(DiscoverOnlineStarHolder holder, DiscoverOnlineStarInfo info) {
        if (holder == null) {
            return;
        }
        if (info == null) {
            return;
        }
        if (("" + info.rank).length() >= 3) {
            holder.nicknameText.setTextSize(10.0f);
        } else {
            holder.nicknameText.setTextSize(13.0f);
        }
        holder.nicknameText.setVisibility(View.VISIBLE);
        holder.nicknameText.setText("" + info.rank);
        holder.headImage.setImageDrawable(null);
        holder.headImage.loadHeadImage(info.avatarUrl, info.headFrameUrl, this.imageOptions, null);
        String formatStarCount = StringUtils.formatStarCount(info.arContrib);
        SpannableString spannableString = new SpannableString(formatStarCount);
        spannableString.setSpan(new TextAppearanceSpan(this.activity, 2131821043), 0, formatStarCount.length() - 1, 33);
        spannableString.setSpan(new TextAppearanceSpan(this.activity, 2131821044), formatStarCount.length() - 1,
                formatStarCount.length(), 33);
        holder.distanceText.setText(spannableString, BufferType.SPANNABLE);
        ProfileIconUtils.getInstance().setConsumeLevelDefault(info.consumeLevel, holder.cityText);
        int availableWidth = (int) (Variables.screenWidthForPortrait - Methods.dpToPx(95) - (Methods.dpToPx(20)
                + this.contributionTextPaint.measureText("贡献值") + this.nameTextPaint.measureText(holder.distanceText.getText().toString())))
                - (Methods.dpToPx(29) + 18 + (int) this.countTextPaint.measureText("" + info.consumeLevel.level))
                - (Methods.dpToPx(5) + 10);
        holder.onlineText.setText(ellipsize(info.userName, availableWidth, this.nameTextPaint));
        StarUtil.applyPairImage(holder.photoImage, holder.coverImage, info.liveVipState, info.nobilityType, info.vipNewLogo,
                info.nobilityLogo);
    }

    /**
     * The source 4 binding as a helper, including the async wealth icon. Its live-icon handler
     * opens the room without logging, while the 0–3 handler logs first.
     */
    private void bindTicketItem(DiscoverOnlineStarHolder holder, final DiscoverOnlineStarInfo info) {
        if (holder == null) {
            return;
        }
        if (info == null) {
            return;
        }
        if (("" + info.rank).length() >= 3) {
            holder.nicknameText.setTextSize(10.0f);
        } else {
            holder.nicknameText.setTextSize(13.0f);
        }
        holder.nicknameText.setVisibility(View.VISIBLE);
        holder.nicknameText.setText("" + info.rank);
        holder.headImage.setImageDrawable(null);
        holder.headImage.loadHeadImage(info.avatarUrl, info.headFrameUrl, this.imageOptions, null);
        String ticketText = info.starTicketCount + "  " + "\u7968";
        SpannableString spannableString = new SpannableString(ticketText);
        spannableString.setSpan(new TextAppearanceSpan(this.activity, 2131821047), 0, ticketText.length() - 1, 33);
        spannableString.setSpan(new TextAppearanceSpan(this.activity, 2131821048), ticketText.length() - 1,
                ticketText.length(), 33);
        holder.signText.setText(spannableString, BufferType.SPANNABLE);
        StarUtil.applyLabeledImage(holder.badgeImage, holder.photoImage, info.redHostFlag, info.star, info.liveVipState, false,
                info.vipNewLogo);
        if (info.wealthLevelUrl.equals("")) {
            ProfileIconUtils.getInstance().setLevelBadgeWithIconAndText(info.wealthRank, info.wealthLevel, holder.scoreText);
        } else {
            ProfileIconUtils.getInstance().setLevelBadge(info.wealthRank, info.wealthLevel, holder.scoreText);
        }
        new AutoAttachRecyclingImageView(RenrenApplication.getContext()).loadImage(info.wealthLevelUrl, new LoadOptions(),
                new WealthIconLoadingListener(holder));
        if (info.roomId > 0 && holder.genderIcon != null) {
            holder.genderIcon.setVisibility(View.VISIBLE);
            holder.genderIcon.setOnClickListener(new OnClickListener() {
                public final void onClick(View view) {
                    if (info.roomId > 0) {
                        LiveVideoActivity.start(DiscoverOnlineStarRankAdapter.this.activity, info.roomId, info.userId);
                    }
                }
            });
            return;
        }
        holder.genderIcon.setVisibility(View.GONE);
    }

    /**
     * Replaces every row with the list's contents, and null leaves the adapter empty. It then
     * notifies so visible rows rebind from the new data.
     */
    @Override
    public final void replaceItems(List<DiscoverOnlineStarInfo> list) {
        this.items.clear();
        if (list != null) {
            this.items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    /**
     * Ids are plain positions, so the same id can refer to a different user after replaceItems.
     */
    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * The item's own pageSource is the view type, so ListView only recycles a view into a row of
     * the same source. The value must lie from 0 to 8 to match getViewTypeCount.
     */
    public int getItemViewType(int position) {
        return this.items.get(position).pageSource;
    }

    /**
     * Nine types cover sources 0 through 8. Only 0–7 have a layout in getView.
     */
    public int getViewTypeCount() {
        return 9;
    }

    /**
     * Builds or reuses the row, then binds it in four steps: the last-row marker, the per-source
     * content, the row tap, and, for sources 0–3, the follow and live-icon handlers. pageSource
     * comes from the item itself, so the layout group and the binding branch always agree.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        final DiscoverOnlineStarInfo info = (DiscoverOnlineStarInfo) getItem(position);
        final int pageSource = getItemViewType(position);
        final DiscoverOnlineStarHolder holder;
        View v;
        // New rows inflate their group's layout and cache a holder in the view tag. Reused rows
        // take that holder back, which fits because the recycler only returns views of the same
        // type.
        if (convertView == null) {
            holder = new DiscoverOnlineStarHolder();
            View inflate = null;
            switch (pageSource) {
                case 0:
                case 1:
                case 2:
                case 3:
                    inflate = this.inflater.inflate(2131427534, null);
                    break;
                case 4:
                    inflate = this.inflater.inflate(2131427537, null);
                    break;
                case 5:
                case 6:
                case 7:
                    inflate = this.inflater.inflate(2131427532, null);
                    break;
                // Sources without a layout leave inflate null, so v stays the null convertView.
                default:
                    break;
            }
            if (inflate != null) {
                findViews(holder, inflate, pageSource);
                inflate.setTag(holder);
                v = inflate;
            } else {
                v = convertView;
            }
        } else {
            holder = (DiscoverOnlineStarHolder) convertView.getTag();
            v = convertView;
        }
        // The last row's item view is made invisible and every other row's visible. Both branches
        // run on each bind, so a recycled view never keeps the last row's state.
        if (position == getCount() - 1) {
            holder.itemView.setVisibility(View.INVISIBLE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
        }
        
        int dpToPx;
        switch (pageSource) {
            case 0:
            case 1:
            case 2:
            case 3:
                if (holder != null) {
                    holder.headImage.setImageDrawable(null);
                    if (info == null) {
                        // always throws; a row without an item cannot be shown
                        ((RelativeLayout) null).setVisibility(View.INVISIBLE);
                    } else {
                        if ((new StringBuilder(String.valueOf(info.rank))).toString().length() >= 3) {
                            holder.nicknameText.setTextSize(10.0f);
                        } else {
                            holder.nicknameText.setTextSize(13.0f);
                        }
                        holder.nicknameText.setText("" + info.rank);
                        holder.headImage.loadHeadImage(info.avatarUrl, info.headFrameUrl, this.imageOptions, null);
                        RelationUtils.updateRelationButton(holder.followButton, info.relationStatus);
                        String formatStarCount = StringUtils.formatStarCount(info.hotCount);
                        SpannableString spannableString = new SpannableString(formatStarCount);
                        spannableString.setSpan(new TextAppearanceSpan(this.activity, 2131821043), 0, formatStarCount
                                .length() - 1, 33);
                        spannableString.setSpan(new TextAppearanceSpan(this.activity, 2131821044), formatStarCount
                                .length() - 1, formatStarCount.length(), 33);
                        holder.distanceText.setText(spannableString, BufferType.SPANNABLE);
                        StarUtil.applyDualImageSingle(holder.badgeImage, holder.photoImage, info.redHostFlag, info.star, info.liveVipState,
                                true, info.vipNewLogo);
                        if (info.roomId <= 0 || holder.genderIcon == null) {
                            holder.genderIcon.setVisibility(View.GONE);
                            switch (pageSource) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                    if (info.onlineStatus == 1) {
                                        holder.crownImage.setVisibility(View.VISIBLE);
                                        break;
                                    } else {
                                        holder.crownImage.setVisibility(View.GONE);
                                        break;
                                    }
                                default:
                                    if (holder.crownImage != null) {
                                        holder.crownImage.setVisibility(View.GONE);
                                        break;
                                    }
                                    break;
                            }
                        } else {
                            holder.genderIcon.setVisibility(View.VISIBLE);
                            if (holder.crownImage != null) {
                                holder.crownImage.setVisibility(View.GONE);
                            }
                        }
                    }
                }
                if (!(pageSource == 5 || pageSource == 6 || pageSource == 7 || pageSource == 4 || info == null || holder == null)) {
                    if (!info.hasFirstShare) {
                        holder.bottomLayout.setVisibility(View.GONE);
                    } else {
                        holder.bottomLayout.setVisibility(View.VISIBLE);
                        String second;
                        switch (pageSource) {
                            case 0:
                            case 1:
                            case 3:
                                second = this.activity.getResources().getString(2131755702);
                                break;
                            case 2:
                                second = this.activity.getResources().getString(2131755701);
                                break;
                            default:
                                second = "";
                                break;
                        }
                        if (info.hasFirstShare) {
                            holder.levelText.setText(second);
                            String str = info.firstShareUserName;
                            int dpToPx2 = (int) (Variables.screenWidthForPortrait - Methods.dpToPx(205) - this.countTextPaint.measureText(second));
                            holder.nameText.setText(ellipsize(str, (float) (dpToPx2 - Methods.dpToPx(5) - 10), this.countTextPaint));
                        }
                    }
                }
                dpToPx = (int) (Variables.screenWidthForPortrait - Methods.dpToPx(205) - Methods.dpToPx(6)
                        - (Methods.dpToPx(2) + 24 + this.nameTextPaint.measureText(holder.distanceText.getText().toString())));
                holder.onlineText.setText(ellipsize(info.userName, dpToPx - 10, this.nameTextPaint));
                break;
            case 4:
                if (!(holder == null || info == null)) {
                    if (("" + info.rank).length() >= 3) {
                        holder.nicknameText.setTextSize(10.0f);
                    } else {
                        holder.nicknameText.setTextSize(13.0f);
                    }
                    holder.nicknameText.setVisibility(View.VISIBLE);
                    holder.nicknameText.setText("" + info.rank);
                    holder.headImage.setImageDrawable(null);
                    holder.headImage.loadHeadImage(info.avatarUrl, info.headFrameUrl, this.imageOptions, null);
                    String str2 = info.starTicketCount + "  " + "\u7968";
                    SpannableString spannableString2 = new SpannableString(str2);
                    spannableString2.setSpan(new TextAppearanceSpan(this.activity, 2131821047), 0, str2.length() - 1,
                            33);
                    spannableString2.setSpan(new TextAppearanceSpan(this.activity, 2131821048), str2.length() - 1,
                            str2.length(), 33);
                    holder.signText.setText(spannableString2, BufferType.SPANNABLE);
                    StarUtil.applyLabeledImage(holder.badgeImage, holder.photoImage, info.redHostFlag, info.star, info.liveVipState, false,
                            info.vipNewLogo);
                    if (info.wealthLevelUrl.equals("")) {
                        ProfileIconUtils.getInstance().setLevelBadgeWithIconAndText(info.wealthRank, info.wealthLevel, holder.scoreText);
                    } else {
                        ProfileIconUtils.getInstance().setLevelBadge(info.wealthRank, info.wealthLevel, holder.scoreText);
                    }
                    new AutoAttachRecyclingImageView(RenrenApplication.getContext()).loadImage(info.wealthLevelUrl, new LoadOptions(),
                            new WealthIconLoadingListener(holder));
                    if (info.roomId <= 0 || holder.genderIcon == null) {
                        holder.genderIcon.setVisibility(View.GONE);
                    } else {
                        holder.genderIcon.setVisibility(View.VISIBLE);
                        holder.genderIcon.setOnClickListener(new OnClickListener() {
                            public final void onClick(View view) {
                                if (info.roomId > 0) {
                                    LiveVideoActivity.start(DiscoverOnlineStarRankAdapter.this.activity, info.roomId, info.userId);
                                }
                            }
                        });
                    }
                }
                dpToPx = (int) (Variables.screenWidthForPortrait - Methods.dpToPx(95) - Methods.dpToPx(5)
                        - (Methods.dpToPx(50) + this.nameTextPaint.measureText(holder.signText.getText().toString())))
                        - (Methods.dpToPx(15) + 18 + (int) this.countTextPaint.measureText("" + info.consumeLevel.level));
                holder.onlineText.setText(ellipsize(info.userName, dpToPx - 10, this.nameTextPaint));
                break;
            case 5:
            case 6:
            case 7:
                if (!(holder == null || info == null)) {
                    if (("" + info.rank).length() >= 3) {
                        holder.nicknameText.setTextSize(10.0f);
                    } else {
                        holder.nicknameText.setTextSize(13.0f);
                    }
                    holder.nicknameText.setVisibility(View.VISIBLE);
                    holder.nicknameText.setText("" + info.rank);
                    holder.headImage.setImageDrawable(null);
                    holder.headImage.loadHeadImage(info.avatarUrl, info.headFrameUrl, this.imageOptions, null);
                    String formatStarCount2 = StringUtils.formatStarCount(info.arContrib);
                    SpannableString spannableString3 = new SpannableString(formatStarCount2);
                    spannableString3.setSpan(new TextAppearanceSpan(this.activity, 2131821043), 0, formatStarCount2
                            .length() - 1, 33);
                    spannableString3.setSpan(new TextAppearanceSpan(this.activity, 2131821044), formatStarCount2
                            .length() - 1, formatStarCount2.length(), 33);
                    holder.distanceText.setText(spannableString3, BufferType.SPANNABLE);
                    ProfileIconUtils.getInstance().setConsumeLevelDefault(info.consumeLevel, holder.cityText);
                    dpToPx = (int) (Variables.screenWidthForPortrait - Methods.dpToPx(95) - (Methods.dpToPx(20)
                            + this.contributionTextPaint.measureText("贡献值") + this.nameTextPaint.measureText(holder.distanceText.getText().toString())))
                            - (Methods.dpToPx(29) + 18 + (int) this.countTextPaint.measureText("" + info.consumeLevel.level))
                            - (Methods.dpToPx(5) + 10);
                    holder.onlineText.setText(ellipsize(info.userName, (float) dpToPx, this.nameTextPaint));
                    StarUtil.applyPairImage(holder.photoImage, holder.coverImage, info.liveVipState, info.nobilityType, info.vipNewLogo,
                            info.nobilityLogo);
                } else {
                	// With a null holder or info nothing is bound. Otherwise control falls into
                	// default, which also just leaves the switch.
                	break;
                }
            default:
                break;
        }
        
        // Each bind attaches a fresh row-tap handler. Logged-out users get the sign-in popup
        // anchored at the bottom (gravity 80 is Gravity.BOTTOM). Logged-in taps open the profile,
        // except on sources 5–7, where a tap does nothing.
        v.setOnClickListener(new OnClickListener() {
            public final void onClick(View view) {
                if (!SettingManager.getInstance().isLoggedIn()) {
                    new VisitorUnLoginPW(DiscoverOnlineStarRankAdapter.this.activity, Variables.screenWidthForPortrait, -2, 1, 0, "other")
                            .showAtLocation(view, 80, 0, 0);
                } else if (pageSource != 5 && pageSource != 6 && pageSource != 7) {
                    openProfile(info.userId);
                }
            }
        });
        
        // Follow and live-icon handlers exist only in the 0–3 layout, whose holder has
        // followButton.
        if (pageSource != 5 && pageSource != 6 && pageSource != 7 && pageSource != 4) {
            // Tags the button with the item it now shows. The follow callback compares this tag
            // with its own item and skips the UI update if the row was rebound to another user
            // before the result came.
            holder.followButton.setTag(R.id.follow_text, info);
            switch (info.relationStatus) {
                case NO_WATCH:
                    holder.followButton.setOnClickListener(new OnClickListener() {
                        public final void onClick(View view) {
                            if (!SettingManager.getInstance().isLoggedIn()) {
                                new VisitorUnLoginPW(DiscoverOnlineStarRankAdapter.this.activity, Variables.screenWidthForPortrait, -2, 1, 0,
                                        "other").showAtLocation(view, 80, 0, 0);
                                return;
                            }
                            // The tag passed to follow is chosen from the item's source: 3 gets
                            // one value, everything else the other.
                            String[] strArr = info.pageSource == 3 ? new String[] { "3G_ANDROID_LIVENEWANCHOR" } : new String[] { "3G_ANDROID_ONLINESTAR" };
                            if (DiscoverOnlineStarRankAdapter.this.checkClickInterval()) {
                                RelationUtils.follow(DiscoverOnlineStarRankAdapter.this.activity, info.userId, false,
                                        new IRelationCallback() {
                                            @Override
                                            public final void onRelationResult(boolean success, RelationStatus relationStatus, JsonObject jsonObject) {
                                                if (success) {
                                                    info.relationStatus = relationStatus;
                                                    DiscoverOnlineStarRankAdapter.this.activity.runOnUiThread(new Runnable() {
                                                        public void run() {
                                                            // Rebind guard: the status is already saved on the
                                                            // item, so only drawing onto a row that now shows
                                                            // someone else is skipped.
                                                            if (holder.followButton.getTag(R.id.follow_text) != info) {
                                                                return;
                                                            }
                                                            RelationUtils.updateRelationButton(holder.followButton, info.relationStatus);
                                                            switch (info.relationStatus) {
                                                                case SINGLE_WATCH:
                                                                    holder.followButton.setOnClickListener(null);
                                                                    return;
                                                                case APPLY_WATCH:
                                                                case DOUBLE_WATCH:
                                                                    holder.followButton.setOnClickListener(null);
                                                                    return;
                                                                default:
                                                                    return;
                                                            }
                                                        }
                                                    });
                                                }
                                            }
                                        }, strArr);
                            }
                        }
                    });
                    break;
                // Followed or pending statuses get no handler. Setting null also removes a handler
                // left from the recycled view's previous item.
                case SINGLE_WATCH:
                case APPLY_WATCH:
                case DOUBLE_WATCH:
                    holder.followButton.setOnClickListener(null);
                    break;
                default:
                    break;
            }
            // Re-attached on every bind, so the handler always reads the item now shown. It logs
            // and opens the room only when roomId is positive at tap time.
            holder.genderIcon.setOnClickListener(new OnClickListener() {
                public final void onClick(View view) {
                    if (info.roomId > 0) {
                        OpLog.forKey("Bl").subKey("La").commit();
                        LiveVideoActivity.start(DiscoverOnlineStarRankAdapter.this.activity, info.roomId, info.userId);
                    }
                }
            });
        }
        return v;
    }
}
