/*
 * Backs a ranked list of users. Each row shows a rank medal or number, the user's avatar, star
 * icon and name, a styled count line, a second user's small avatar, icon and name, a max-count
 * line and a follow button. setData replaces the items, and getView binds each row through a
 * cached holder, attaching a row-click handler and, for unfollowed users, a follow handler. A
 * listener registered in the constructor rewrites an item's status when the sync manager reports a
 * relation change and then redraws the list. A successful follow rewrites the item and refreshes
 * only its button.
 */
package com.meltavex.mini.android.discover;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.profile.UserFragment2;
import com.meltavex.mini.android.relation.RelationSynchManager;
import com.meltavex.mini.android.relation.RelationSynchManager$IRelationChangedListener;
import com.meltavex.mini.android.relation.RelationUtils;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.SelectorTextView;

import java.util.ArrayList;
import java.util.List;

public class DiscoverGiftStarDetailRankAdapter extends BaseAdapter {
    /**
     * Cast from the constructor's Context; the listener classes use it for runOnUiThread, opening
     * profiles and showing the login popup.
     */
    BaseActivity activity;

    /**
     * Pixel size of the main avatar, used for both its width and height.
     */
    private int width = 0;

    /**
     * Created once and never reassigned; setData refills it in place, and the relation listener
     * reads and edits its items directly.
     */
    List<DiscoverGiftStarDetailInfo> items = new ArrayList<DiscoverGiftStarDetailInfo>();

    private LayoutInflater inflater;

    private LoadOptions avatarOptions;

    /**
     * Shared by every row's follow handler and isClickAllowed, so only one follow request per 600
     * ms pause goes out across the whole list.
     */
    long lastClickTime = 0;

    private LoadOptions smallAvatarOptions;

    private TextPaint namePaint;

    private TextPaint infoPaint;

    /**
     * Horizontal budget for a row's text, from which the name and sub-line widths are cut. For
     * example, if screenWidthForPortrait is 720 and dpToPx(176) returns 352, this is 368.
     */
    private int contentWidth;

    /**
     * Kept in a field so the listener object outlives the constructor; it holds a reference back
     * to this adapter.
     */
    private RelationSynchManager$IRelationChangedListener relationListener;

    /**
     * The context must be a BaseActivity, or the cast throws ClassCastException; it also supplies
     * the inflater and the resources.
     */
    public DiscoverGiftStarDetailRankAdapter(Context context) {
        activity = (BaseActivity) context;
        inflater = LayoutInflater.from(context);
        width = Methods.dpToPx(50);
        avatarOptions = new LoadOptions();
        avatarOptions.setSize(width, width);
        // Both avatar sizes use the same drawable while loading and when loading fails.
        avatarOptions.stubImage = 2131231207;
        avatarOptions.imageOnFail = 2131231207;

        smallAvatarOptions = new LoadOptions();
        smallAvatarOptions.setSize(Methods.dpToPx(20), Methods.dpToPx(20));
        smallAvatarOptions.stubImage = 2131231207;
        smallAvatarOptions.imageOnFail = 2131231207;

        namePaint = new TextPaint();
        namePaint.setTextSize(activity.getResources().getDimension(
                2131165429));
        infoPaint = new TextPaint();
        infoPaint.setTextSize(activity.getResources().getDimension(
                2131165425));
        contentWidth = Variables.screenWidthForPortrait
                - Methods.dpToPx(176);

        relationListener = new DiscoverGiftStarDetailRankAdapter$1(this);
        // Registration happens on construction under a fixed key, so relation changes start
        // reaching this adapter at once.
        RelationSynchManager.getInstance().addListener(
                "gift_star_detail_list", relationListener);
    }

    /**
     * Debounces clicks: returns false when the previous click was less than 600 ms ago.
     */
    private boolean isClickAllowed() {
        // As in the follow handler, a rejected call still updates lastClickTime, so steady taps
        // closer than 600 ms apart are all refused.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < 600) {
            lastClickTime = currentTime;
            return false;
        } else {
            lastClickTime = currentTime;
            return true;
        }
    }

    /**
     * A null argument leaves the list empty, and notifyDataSetChanged runs in both cases so the
     * view redraws.
     */
    public final void setData(List<DiscoverGiftStarDetailInfo> beans) {
        items.clear();
        if (beans != null) {
            items.addAll(beans);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across setData calls.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final DiscoverGiftStarDetailInfo info = (DiscoverGiftStarDetailInfo) getItem(position);

        DiscoverGiftStarDetailRankAdapter$DiscoverGiftStarDetailHolder holder = null;
        // Only a new row inflates the layout and looks up its children; a recycled row gets its
        // holder back from the tag.
        if (convertView == null) {
            holder = new DiscoverGiftStarDetailRankAdapter$DiscoverGiftStarDetailHolder(this);
            convertView = inflater.inflate(2131427507,
                    null);
            holder.rankImage = (ImageView) convertView
                    .findViewById(R.id.discover_giftstar_list_item_rank_image);
            holder.rankText = (TextView) convertView
                    .findViewById(R.id.discover_giftstar_list_item_rank_text);

            holder.avatarImage = (RoundedImageView) convertView
                    .findViewById(R.id.discover_giftstar_list_item_avatar);
            holder.starIcon = (ImageView) convertView
                    .findViewById(R.id.discover_giftstar_list_item_star_icon);
            holder.nameText = (TextView) convertView
                    .findViewById(R.id.discover_giftstar_list_item_name);
            holder.scoreText = (TextView) convertView
                    .findViewById(R.id.discover_giftstar_list_item_score);

            holder.subAvatarImage = (RoundedImageView) convertView
                    .findViewById(R.id.discover_giftstar_list_item_sub_avatar);
            holder.subStarIcon = (ImageView) convertView
                    .findViewById(R.id.discover_giftstar_list_item_sub_star_icon);
            holder.subText = (TextView) convertView
                    .findViewById(R.id.discover_giftstar_list_item_sub_info);
            holder.maxText = (TextView) convertView
                    .findViewById(R.id.discover_giftstar_list_item_max);
            holder.watchButton = (SelectorTextView) convertView
                    .findViewById(R.id.discover_giftstar_list_item_watch_button);
            holder.divider = convertView
                    .findViewById(R.id.discover_giftstar_divider);

            convertView.findViewById(R.id.discover_giftstar_container);
            convertView.setTag(holder);

        } else {
            holder = (DiscoverGiftStarDetailRankAdapter$DiscoverGiftStarDetailHolder) convertView.getTag();
        }

        // Old images are cleared first so a recycled row does not show the previous user's picture
        // while the new avatar loads.
        holder.rankImage.setImageDrawable(null);
        holder.avatarImage.setImageDrawable(null);
        // Ranks 1 to 3 show an image in place of the number; any other rank, such as 7, hides the
        // image and shows the text "7".
        if (info.rank == 1) {
            holder.rankText.setVisibility(View.INVISIBLE);
            holder.rankImage.setVisibility(View.VISIBLE);
            holder.rankImage.setImageResource(2131231391);
        } else if (info.rank == 2) {
            holder.rankText.setVisibility(View.INVISIBLE);
            holder.rankImage.setVisibility(View.VISIBLE);
            holder.rankImage.setImageResource(2131231392);
        } else if (info.rank == 3) {
            holder.rankText.setVisibility(View.INVISIBLE);
            holder.rankImage.setVisibility(View.VISIBLE);
            holder.rankImage.setImageResource(2131231390);
        } else {
            holder.rankImage.setImageDrawable(null);
            holder.rankImage.setVisibility(View.INVISIBLE);
            holder.rankText.setVisibility(View.VISIBLE);
            holder.rankText.setText("" + info.rank);
        }
        holder.avatarImage.loadImage(info.userHeadUrl, avatarOptions, null);

        StarUtil.applyStatusIconSimple(holder.starIcon, info.redHostFlag, info.star, true);
        holder.nameText.setText(info.userName);
        holder.subAvatarImage.loadImage(info.fromUserHeadUrl,
                smallAvatarOptions, null);

        StarUtil.applyStatusIconSimple(holder.subStarIcon, info.fromUserRedHostFlag, info.fromUserStarIconFlag, true);

        // The follow button is hidden on the current user's own row; INVISIBLE keeps its space so
        // the text widths stay the same.
        if (info.userId == Variables.user_id) {
            holder.watchButton.setVisibility(View.INVISIBLE);
        } else {
            holder.watchButton.setVisibility(View.VISIBLE);
            RelationUtils.updateWatchButton(
                    holder.watchButton, info.relationStatus);
        }

        String sc = String.format(activity.getResources().getString(
                2131755676),
                info.weekReceiveCount);
        // The formatted text must contain ':' for these ranges to be valid. The part before the
        // colon and the last character get one style, and the part between them gets the other.
        // For a 9-character string with ':' at index 4, the spans are 0–4, 5–8 and 8–9.
        int index = sc.indexOf(":");
        SpannableString ss = new SpannableString(sc);
        ss.setSpan(new TextAppearanceSpan(activity,
                2131821038), 0, index,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new TextAppearanceSpan(activity,
                2131821041), index + 1, sc.length() - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new TextAppearanceSpan(activity,
                2131821038), sc.length() - 1, sc.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.scoreText.setText(ss, TextView.BufferType.SPANNABLE);
        // The name's width budget is contentWidth minus the measured count text, 6 px, 15 dp and
        // another 10. For example, with contentWidth 368, a count measuring 100 and dpToPx(15)
        // returning 30, this gives 232, and 222 after the next line.
        int maxWidth1 = contentWidth
                - ((int) infoPaint.measureText(ss.toString()) + 6 + Methods
                        .dpToPx(15));
        maxWidth1 -= 10;
        // This replaces the full name set above with a version cut at the end to fit the budget,
        // measured with namePaint.
        holder.nameText.setText(ellipsizeText(info.userName, maxWidth1,
                namePaint));
        String maxInfo = String.format(activity.getResources().getString(
                2131755677), info.maxReceivedCount);
        holder.maxText.setText(maxInfo);
        // The sub line gets contentWidth minus 25 dp, minus the measured max text, minus 10.
        maxWidth1 = contentWidth
                - Methods.dpToPx(25) - (int) infoPaint.measureText(maxInfo);
        maxWidth1 -= 10;
        holder.subText.setText(ellipsizeText(info.fromUserName, maxWidth1,
                infoPaint));
        // relationStatus must not be null, since switching on a null enum throws
        // NullPointerException. Every status other than NO_WATCH sets a null listener, which also
        // clears a follow listener left on a recycled row.
        switch (info.relationStatus) {
            case SINGLE_WATCH:
                holder.watchButton.setOnClickListener(null);
                break;
            case APPLY_WATCH:
                holder.watchButton.setOnClickListener(null);
                break;
            case NO_WATCH:
                holder.watchButton.setOnClickListener(new DiscoverGiftStarDetailRankAdapter$3(this, info, holder));
                break;
            case DOUBLE_WATCH:
                holder.watchButton.setOnClickListener(null);
                break;
        }
        // Only the last row hides its divider; every other row shows it again, which matters for
        // recycled views.
        if (position == getCount() - 1) {
            holder.divider.setVisibility(View.INVISIBLE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        // A new listener is attached on each bind so the row opens the profile of the item it
        // currently shows.
        convertView.setOnClickListener(new DiscoverGiftStarDetailRankAdapter$2(this, info));
        return convertView;
    }


    /**
     * Returns the text cut at the end with an ellipsis so it fits the given pixel width under the
     * given paint; text that already fits comes back unchanged. The width is also written to the
     * log.
     */
    private static String ellipsizeText(String value, float avalibleWidth,
            TextPaint paint) {
        Methods.logInfo("avalibleWidthavalibleWidth", "" + avalibleWidth);
        TextUtils.TruncateAt where = TextUtils.TruncateAt.END;
        String valueFinal = TextUtils.ellipsize(value, paint, avalibleWidth,
                where).toString();
        return valueFinal;
    }

    /**
     * Performs the same field binding as the middle of getView, without the follow listener, the
     * divider or the row-click handler.
     */
    private void bindHolder(DiscoverGiftStarDetailRankAdapter$DiscoverGiftStarDetailHolder holder,
            DiscoverGiftStarDetailInfo info) {
        holder.rankImage.setImageDrawable(null);
        holder.avatarImage.setImageDrawable(null);
        if (info.rank == 1) {
            holder.rankText.setVisibility(View.INVISIBLE);
            holder.rankImage.setVisibility(View.VISIBLE);
            holder.rankImage.setImageResource(2131231391);
        } else if (info.rank == 2) {
            holder.rankText.setVisibility(View.INVISIBLE);
            holder.rankImage.setVisibility(View.VISIBLE);
            holder.rankImage.setImageResource(2131231392);
        } else if (info.rank == 3) {
            holder.rankText.setVisibility(View.INVISIBLE);
            holder.rankImage.setVisibility(View.VISIBLE);
            holder.rankImage.setImageResource(2131231390);
        } else {
            holder.rankImage.setImageDrawable(null);
            holder.rankImage.setVisibility(View.INVISIBLE);
            holder.rankText.setVisibility(View.VISIBLE);
            holder.rankText.setText("" + info.rank);
        }
        holder.avatarImage.loadImage(info.userHeadUrl, avatarOptions, null);

        StarUtil.applyStatusIconSimple(holder.starIcon, info.redHostFlag, info.star, true);
        holder.nameText.setText(info.userName);
        holder.subAvatarImage.loadImage(info.fromUserHeadUrl,
                smallAvatarOptions, null);

        StarUtil.applyStatusIconSimple(holder.subStarIcon, info.fromUserRedHostFlag, info.fromUserStarIconFlag, true);

        if (info.userId == Variables.user_id) {
            holder.watchButton.setVisibility(View.INVISIBLE);
        } else {
            holder.watchButton.setVisibility(View.VISIBLE);
            RelationUtils.updateWatchButton(
                    holder.watchButton, info.relationStatus);
        }

        String sc = String.format(activity.getResources().getString(
                2131755676),
                info.weekReceiveCount);
        int index = sc.indexOf(":");
        SpannableString ss = new SpannableString(sc);
        ss.setSpan(new TextAppearanceSpan(activity,
                2131821038), 0, index,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new TextAppearanceSpan(activity,
                2131821041), index + 1, sc.length() - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new TextAppearanceSpan(activity,
                2131821038), sc.length() - 1, sc.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.scoreText.setText(ss, TextView.BufferType.SPANNABLE);
        int maxWidth1 = contentWidth
                - ((int) infoPaint.measureText(ss.toString()) + 6 + Methods
                        .dpToPx(15));
        maxWidth1 -= 10;
        holder.nameText.setText(ellipsizeText(info.userName, maxWidth1,
                namePaint));
        String maxInfo = String.format(activity.getResources().getString(
                2131755677), info.maxReceivedCount);
        holder.maxText.setText(maxInfo);
        maxWidth1 = contentWidth
                - Methods.dpToPx(25) - (int) infoPaint.measureText(maxInfo);
        maxWidth1 -= 10;
        holder.subText.setText(ellipsizeText(info.fromUserName, maxWidth1,
                infoPaint));
    }

    /**
     * Applies the same rule as getView: only NO_WATCH gets a follow handler, and every other
     * status clears the listener.
     */
    private void bindWatchButton(DiscoverGiftStarDetailRankAdapter$DiscoverGiftStarDetailHolder holder,
            DiscoverGiftStarDetailInfo info) {
        switch (info.relationStatus) {
            case SINGLE_WATCH:
                holder.watchButton.setOnClickListener(null);
                break;
            case APPLY_WATCH:
                holder.watchButton.setOnClickListener(null);
                break;
            case NO_WATCH:
                holder.watchButton.setOnClickListener(new DiscoverGiftStarDetailRankAdapter$3(this, info, holder));
                break;
            case DOUBLE_WATCH:
                holder.watchButton.setOnClickListener(null);
                break;
        }
    }

    /**
     * Does the same as the logged-in path of the row-click handler, without checking the login
     * state.
     */
    private void openUserProfile(int userId, String name) {
        OpLog.forKey("Hc").setSource("ONLINESTAR").submit();
        UserFragment2.startProfile(activity, userId, name, null,null);
    }
}
