/*
 * Adapter for a ranked list of DiscoverOnlineStarInfo entries, each row showing rank, avatar,
 * guard count, formatted star count and an ellipsized user name. setStars replaces the data and
 * notifies the list; getView reuses rows through a DiscoverOnlineStarHolder kept in the view tag,
 * fills them in bindView, and attaches three click handlers per bind: head image to profile,
 * genderIcon to the live video screen, and the whole row to the guard detail screen. Those
 * handlers read activity and starList directly, which is why both fields are package-private.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.CommonHeadImageView;
import com.meltavex.mini.android.profile.oct.ProfileFragment2016;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.StringUtils;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.IconImageView;

import java.util.ArrayList;
import java.util.List;

public class DiscoverGuardRankAdapter extends BaseAdapter {
    BaseActivity activity;
    /**
     * The adapter's own list, filled only by setStars; row positions index into it, both here and
     * in DiscoverGuardRankAdapter$3.
     */
    List<DiscoverOnlineStarInfo> starList = new ArrayList<DiscoverOnlineStarInfo>();
    private TextPaint textPaint;
    private LayoutInflater layoutInflater;
    private int unusedSize;
    private LoadOptions loadOptions;

    public DiscoverGuardRankAdapter(Context context) {
        // The cast throws ClassCastException unless the Context passed in is a BaseActivity, which
        // the click handlers then use to start screens.
        this.activity = (BaseActivity)context;
        this.layoutInflater = LayoutInflater.from(context);
        Methods.dpToPx(35);
        // Head images load at 100 by 100, with the default head drawable both while loading and on
        // failure.
        this.loadOptions = new LoadOptions();
        this.loadOptions.setSize(100, 100);
        this.loadOptions.stubImage = R.drawable.common_default_head;
        this.loadOptions.imageOnFail = R.drawable.common_default_head;
        // This paint, sized from a dimension resource, measures the star-count text and ellipsizes
        // the user name.
        this.textPaint = new TextPaint();
        this.textPaint.setTextSize(activity.getResources().getDimension(R.dimen.biugesthouse_bottom_textsize));
    }

    /**
     * A null name becomes an empty string. Any other name is cut at the end to fit availableWidth
     * pixels.
     */
    private static String ellipsizeText(String text, float availableWidth, TextPaint textPaint)
    {

        Methods.logInfo("avalibleWidthavalibleWidth",availableWidth+"" );
        if (text == null) {
            text = "";
        }
        else{
            text = TextUtils.ellipsize(text, textPaint, availableWidth, TextUtils.TruncateAt.END).toString();
        }
        return text;
    }
    private void openProfile(int position) {
        ProfileFragment2016.startProfileByUid(activity, position);
    }

    /**
     * Copies the given entries into the adapter's own list, so later changes to the caller's list
     * do not reach the adapter; null just empties it.
     */
    public final void setStars(List<DiscoverOnlineStarInfo> stars) {
        starList.clear();
        if (stars != null) {
            starList.addAll(stars);
        }
        notifyDataSetChanged();
    }

    /**
     * Fills a holder from one entry; with a null holder or entry it returns and leaves the row as
     * it was.
     */
    private void bindView(DiscoverOnlineStarHolder holder, DiscoverOnlineStarInfo discoverOnlineStarInfo) {
        if (holder == null) {
            return;
        }
        if (discoverOnlineStarInfo == null) {
            return;
        }
        // Clears the recycled row's previous avatar before loadHeadImage sets the new one.
        holder.headImage.setImageDrawable(null);

        if (discoverOnlineStarInfo == null) {
            RelativeLayout relativeLayout = null;
            relativeLayout.setVisibility(View.INVISIBLE);
        } else {
            // Ranks 1 to 3 show a rank image and hide the number text; any other rank shows the
            // number as text, e.g. rank 7 shows "7".
            if (discoverOnlineStarInfo.rank == 1) {
                holder.levelIcon.setVisibility(View.VISIBLE);
                holder.levelIcon.setImageResource(R.drawable.discover_guard_rank_no_1);
                holder.nicknameText.setVisibility(View.GONE);
            } else if (discoverOnlineStarInfo.rank == 2) {
                holder.levelIcon.setVisibility(View.VISIBLE);
                holder.levelIcon.setImageResource(R.drawable.discover_guard_rank_no_2);
                holder.nicknameText.setVisibility(View.GONE);
            } else if (discoverOnlineStarInfo.rank == 3) {
                holder.levelIcon.setVisibility(View.VISIBLE);
                holder.levelIcon.setImageResource(R.drawable.discover_guard_rank_no_3);
                holder.nicknameText.setVisibility(View.GONE);
            } else {
                holder.levelIcon.setVisibility(View.GONE);
                holder.nicknameText.setVisibility(View.VISIBLE);
                holder.nicknameText.setText(discoverOnlineStarInfo.rank + "");
            }
            // Ranks of 100 and up get text size 10; lower ranks get 12.
            if (discoverOnlineStarInfo.rank >= 100) {
                holder.nicknameText.setTextSize(10);
            } else {
                holder.nicknameText.setTextSize(12);
            }
            // Sets the rank text for every entry, including the top three whose text view is gone.
            holder.nicknameText.setText(discoverOnlineStarInfo.rank + "");
            holder.headImage.loadHeadImage(discoverOnlineStarInfo.avatarUrl, discoverOnlineStarInfo.headFrameUrl, loadOptions, null);
            String text = activity.getResources().getString(R.string.discover_guard_contribute);
            holder.levelText.setText(text);
            holder.nameText.setText(truncateName(discoverOnlineStarInfo.guardName));
            holder.fansText.setText("等" + discoverOnlineStarInfo.guardNumber + "位");
            String starStr = StringUtils.formatStarCount(discoverOnlineStarInfo.starCount);
            SpannableString totalStarSpannableString = new SpannableString(starStr);
            // The last character of the formatted count gets numb_text_style_noblod and the rest
            // numb_text_style; for a five-character string the spans cover 0 to 4 and 4 to 5.
            totalStarSpannableString.setSpan(new TextAppearanceSpan(activity, R.style.numb_text_style), 0, starStr.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            totalStarSpannableString.setSpan(new TextAppearanceSpan(activity, R.style.numb_text_style_noblod), starStr.length() - 1, starStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.distanceText.setText(totalStarSpannableString, TextView.BufferType.SPANNABLE);
            StarUtil.applyTripleImage(holder.badgeImage, holder.photoImage, holder.coverImage, discoverOnlineStarInfo.redHostFlag,
                    discoverOnlineStarInfo.star, false);
            // genderIcon shows only when roomId is positive, and its click handler opens
            // LiveVideoActivity with that roomId.
            if (discoverOnlineStarInfo.roomId > 0 && holder.genderIcon != null) {
                holder.genderIcon.setVisibility(View.VISIBLE);
            } else {
                holder.genderIcon.setVisibility(View.GONE);
            }
            // Width left for the user name: screen width minus dpToPx of 215, 10 and 2, 24 pixels
            // and the measured star-count text, truncated to int, minus 10. At 3 pixels per dp on
            // a 1080-pixel screen with a 100-pixel count: 1080-645-30-(6+24+100)-10 = 265. It must
            // follow the star-count setText, since it measures that text.
            int avalibleWidth = (int) (Variables.screenWidthForPortrait
                    - Methods.dpToPx(215) - Methods.dpToPx(10) - (Methods.dpToPx(2) + 24 +textPaint.measureText(holder.distanceText.getText().toString())))-10;
            holder.onlineText.setText(ellipsizeText(discoverOnlineStarInfo.userName,avalibleWidth,textPaint));
        }
    }
    private void bindUserName(DiscoverOnlineStarHolder holder,
                              DiscoverOnlineStarInfo discoverOnlineStarInfo)
    {
        int avalibleWidth = (int) (Variables.screenWidthForPortrait
                - Methods.dpToPx(215) - Methods.dpToPx(10) - (Methods.dpToPx(2) + 24 +textPaint.measureText(holder.distanceText.getText().toString())))-10;
        holder.onlineText.setText(ellipsizeText(discoverOnlineStarInfo.userName,avalibleWidth,textPaint));
    }

    /**
     * Returns null and empty names unchanged; names longer than six characters become the first
     * six plus "...", e.g. "abcdefgh" gives "abcdef...", while a six-character name stays whole.
     */
    private static String truncateName(String s) {
        if (!TextUtils.isEmpty(s) && s.length() > 6) {
            s = s.substring(0, 6) + "...";
        }

        return s;
    }

    @Override
    public int getCount() {
        return this.starList.size();
    }

    @Override
    public Object getItem(int index) {
        return starList.get(index);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change when setStars replaces the data.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        DiscoverOnlineStarInfo discoverGuardsStarInfo = (DiscoverOnlineStarInfo) this.getItem(position);
        DiscoverOnlineStarHolder holder = null;
        View converView = null;
        // A row is inflated and its child views cached in a new holder only when no recycled view
        // is given; otherwise the holder comes back from the tag.
        if (view == null) {
            holder = new DiscoverOnlineStarHolder();
            converView = layoutInflater.inflate(R.layout.discover_common_hot_star_item, null);
            holder.levelIcon = (IconImageView) converView.findViewById(R.id.discover_guards_list_level_icon);
            holder.nicknameText = (TextView) converView.findViewById(R.id.discover_guards_list_nick_name);
            holder.headImage = (CommonHeadImageView) converView.findViewById(R.id.discover_guards_list_head_image);
            holder.badgeImage = (ImageView) converView.findViewById(R.id.discover_guards_list_badge);
            holder.coverImage = (AutoAttachRecyclingImageView) converView.findViewById(R.id.guard_item_living_image);
            holder.onlineText = (TextView) converView.findViewById(R.id.commonlistitem_newfreshstarlist_online_textview);
            converView.findViewById(R.id.discover_guards_list_distance_layout);
            holder.bottomLayout = (LinearLayout) converView.findViewById(R.id.discover_guard_conribution_layout);
            holder.levelText = (TextView) converView.findViewById(R.id.discover_guard_level_contribute);
            holder.nameText = (TextView) converView.findViewById(R.id.discover_guard_name_contribute);
            holder.itemView = converView.findViewById(R.id.discover_guard_rank_item_layout);
            holder.genderIcon = (IconImageView) converView.findViewById(R.id.discover_guards_list_gender_icon);
            holder.photoImage = (AutoAttachRecyclingImageView) converView.findViewById(R.id.guard_item_living_bg);
            holder.distanceText = (TextView) converView.findViewById(R.id.discover_guards_list_distance_text);

            holder.fansText = (TextView) converView.findViewById(R.id.discover_guards_list_fans_text);
            converView.setTag(holder);

        } else {
            converView = view;
            holder = (DiscoverOnlineStarHolder) converView.getTag();
        }

        // The last row's item layout is made INVISIBLE, keeping its space but showing nothing; the
        // else resets it because a recycled row may have been last before.
        if (position == getCount() - 1) {
            holder.itemView.setVisibility(View.INVISIBLE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
        }

        bindView(holder, discoverGuardsStarInfo);
        // New listeners are attached on every bind so a recycled row's handlers use the entry and
        // position now shown, not those from its earlier use.
        holder.headImage.setOnClickListener(new DiscoverGuardRankAdapter$1(this, discoverGuardsStarInfo));

        holder.genderIcon.setOnClickListener(new DiscoverGuardRankAdapter$2(this, discoverGuardsStarInfo));

        converView.setOnClickListener(new DiscoverGuardRankAdapter$3(this, discoverGuardsStarInfo, position));
        return converView;
    }
}
