/*
 * Adapter for the vertical list under the header. It shows the owner's listItems: the knights
 * beyond the top four plus any placeholder rows from fillPlaceholders. getView reuses rows through
 * a KnightHolder kept in the view tag and picks one of three looks by the owner's pageType. A row
 * counts as a placeholder when weekStar is -1 and selectedIndex is not -1; such rows hide the rank
 * icons and show a grab button wired to createGuardClickListener. Real rows show their weekly star
 * total, and every row's avatar opens that knight's profile.
 */
package com.meltavex.mini.android.profile.guard;

import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.profile.Profile2015Util;
import com.meltavex.mini.android.profile.ProfileIconUtils;
import com.meltavex.mini.android.utils.StringUtils;

public class GuardianListUtil$GuardianListAdapter extends BaseAdapter {
    /**
     * The adapter reads listItems, pageType, mInflater and mContext from the owner and never
     * changes them.
     */
    private GuardianListUtil owner;

    public GuardianListUtil$GuardianListAdapter(GuardianListUtil guardianlistutil) {
        this.owner = guardianlistutil;
    }

    /**
     * Binds one row with the same steps getView takes once it has a holder, minus the per-row
     * background and divider handling.
     */
    @SuppressWarnings("unused")
    private void bindKnight(GuardianListUtil$KnightHolder knightHolder, KnightDataMode knightDataMode) {
        knightHolder.nameText.setText(knightDataMode.userName);
        if (knightDataMode.weekStar == -1 && knightDataMode.selectedIndex != -1) {
            knightHolder.rankIcon.setVisibility(View.GONE);
            knightHolder.badgeImage.setVisibility(View.GONE);
        } else {
            GuardianListUtil.bindRankImage(knightHolder.badgeImage, knightDataMode);
            ProfileIconUtils.getInstance().setConsumeLevelDefault(knightDataMode.consumeLevel, knightHolder.rankIcon);
            knightHolder.rankIcon.setVisibility(View.VISIBLE);
        }
        this.owner.loadKnightAvatar(knightHolder, knightDataMode);
        if (this.owner.pageType == 1) {
            knightHolder.grabText.setVisibility(View.VISIBLE);
            knightHolder.priceText.setVisibility(View.VISIBLE);
            if (knightDataMode.weekStar == -1 && knightDataMode.selectedIndex != -1) {
                knightHolder.priceText.setVisibility(View.GONE);
                knightHolder.grabText.setText("抢占");
                knightHolder.grabText.setOnClickListener(this.owner.createGuardClickListener());
                knightHolder.grabText.setBackgroundResource(2131231103);
                knightHolder.grabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
            } else {
                knightHolder.grabText.setBackgroundResource(2131234142);
                knightHolder.priceText.setText(Profile2015Util.formatCount((int) knightDataMode.weekStar));
                knightHolder.priceText.setOnClickListener(null);
                knightHolder.grabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f);
            }
        } else if (this.owner.pageType != 3) {
            knightHolder.dividerView.setBackgroundResource(2131099957);
            knightHolder.nameText.setTextColor(RenrenApplication.getContext().getResources().getColor(2131100396));
            if (knightDataMode.weekStar == -1 && knightDataMode.selectedIndex != -1) {
                knightHolder.grabText.setVisibility(View.VISIBLE);
                knightHolder.priceText.setVisibility(View.GONE);
                knightHolder.grabText.setText("抢占");
                knightHolder.grabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
                knightHolder.grabText.setOnClickListener(this.owner.createGuardClickListener());
                knightHolder.grabText.setBackgroundResource(2131231103);
            } else {
                knightHolder.priceText.setOnClickListener(null);
                knightHolder.priceText.setVisibility(View.VISIBLE);
                knightHolder.grabText.setVisibility(View.GONE);
                knightHolder.priceText.setText(Profile2015Util.formatCount((int) knightDataMode.weekStar));
                knightHolder.priceText.setCompoundDrawablesWithIntrinsicBounds(null, null, RenrenApplication.getContext().getResources().getDrawable(2131234141), null);
            }
        } else {
            knightHolder.grabText.setVisibility(View.VISIBLE);
            knightHolder.priceText.setVisibility(View.VISIBLE);
            if (knightDataMode.weekStar == -1 && knightDataMode.selectedIndex != -1) {
                knightHolder.priceText.setVisibility(View.GONE);
                knightHolder.grabText.setText("抢占");
                knightHolder.grabText.setOnClickListener(this.owner.createGuardClickListener());
                knightHolder.grabText.setBackgroundResource(2131231103);
                knightHolder.grabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
            } else {
                knightHolder.grabText.setBackgroundResource(2131234142);
                String starText = StringUtils.formatStarCount(knightDataMode.weekStar);
                SpannableString spannableString = new SpannableString(starText);
                spannableString.setSpan(new TextAppearanceSpan(this.owner.mContext, 2131821045), 0, starText.length() - 1, 33);
                spannableString.setSpan(new TextAppearanceSpan(this.owner.mContext, 2131821046), starText.length() - 1, starText.length(), 33);
                knightHolder.priceText.setText(spannableString, TextView.BufferType.SPANNABLE);
                knightHolder.priceText.setOnClickListener(null);
                knightHolder.grabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
            }
        }
        knightHolder.avatar.setOnClickListener(this.owner.createProfileClickListener(knightDataMode.uid));
    }

    @Override
    public final int getCount() {
        // A null list counts as empty, so the adapter shows no rows instead of throwing.
        return this.owner.listItems == null ? 0 : this.owner.listItems.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.owner.listItems.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The position doubles as the id, so ids are not stable across refreshes that clear and
        // refill the list.
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        int layoutId;
        // The cast to KnightDataMode below is sound because listItems is declared to hold only
        // KnightDataMode entries.
        BaseGuardDataInfo baseGuardDataInfo = this.owner.listItems.get(i);
        GuardianListUtil$KnightHolder knightHolder;
        if (view == null) {
            LayoutInflater layoutInflater = this.owner.mInflater;
            // Page type 3 uses its own row layout and all other types share one. The holder caches
            // the looked-up views so that later binds skip findViewById.
            if (this.owner.pageType == 3) {
                layoutId = 2131427513;
            } else {
                layoutId = 2131427687;
            }
            View itemView = layoutInflater.inflate(layoutId, null);
            knightHolder = new GuardianListUtil$KnightHolder(this.owner, itemView);
            itemView.setTag(knightHolder);
            view = itemView;
        } else {
            knightHolder = (GuardianListUtil$KnightHolder) view.getTag();
        }
        // Types 1 and 3 paint every row with the same colour; other types keep the layout's own
        // background.
        if (this.owner.pageType == 1 || this.owner.pageType == 3) {
            view.setBackgroundColor(RenrenApplication.getContext().getResources().getColor(2131100396));
        }
        // The last row hides its divider with INVISIBLE rather than GONE, keeping its height equal
        // to the other rows; with 5 rows, only position 4 hides it. Visibility is set on every
        // bind because a reused view may carry either state.
        if (i == this.owner.listItems.size() - 1) {
            knightHolder.dividerView.setVisibility(View.INVISIBLE);
        } else {
            knightHolder.dividerView.setVisibility(View.VISIBLE);
        }
        KnightDataMode knightDataMode = (KnightDataMode) baseGuardDataInfo;
        knightHolder.nameText.setText(knightDataMode.userName);
        // Placeholder test used throughout this method: weekStar -1 with a fallback resource in
        // selectedIndex, as fillPlaceholders creates. Such rows hide both rank views; otherwise
        // bindRankImage decides the badge and the consume-level icon is shown.
        if (knightDataMode.weekStar == -1 && knightDataMode.selectedIndex != -1) {
            knightHolder.rankIcon.setVisibility(View.GONE);
            knightHolder.badgeImage.setVisibility(View.GONE);
        } else {
            GuardianListUtil.bindRankImage(knightHolder.badgeImage, knightDataMode);
            ProfileIconUtils.getInstance().setConsumeLevelDefault(knightDataMode.consumeLevel, knightHolder.rankIcon);
            knightHolder.rankIcon.setVisibility(View.VISIBLE);
        }
        // Sets the avatar tag and starts the load; results that arrive too late are dropped by the
        // GuardianListUtil$7 listener.
        this.owner.loadKnightAvatar(knightHolder, knightDataMode);
        String starText;
        SpannableString spannableString;
        // Page type 1: both texts are shown first, then the placeholder branch hides the price and
        // turns grabText into the grab button.
        if (this.owner.pageType == 1) {
            knightHolder.grabText.setVisibility(View.VISIBLE);
            knightHolder.priceText.setVisibility(View.VISIBLE);
            if (knightDataMode.weekStar == -1 && knightDataMode.selectedIndex != -1) {
                knightHolder.priceText.setVisibility(View.GONE);
                knightHolder.grabText.setText("抢占");
                knightHolder.grabText.setOnClickListener(this.owner.createGuardClickListener());
                knightHolder.grabText.setBackgroundResource(2131231103);
                knightHolder.grabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
            } else {
                knightHolder.grabText.setBackgroundResource(2131234142);
                // Real rows in type 1 show the weekly star total through
                // Profile2015Util.formatCount and clear the price click listener.
                knightHolder.priceText.setText(Profile2015Util.formatCount((int) knightDataMode.weekStar));
                knightHolder.priceText.setOnClickListener(null);
                knightHolder.grabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f);
            }
        } else if (this.owner.pageType == 3) {
            knightHolder.grabText.setVisibility(View.VISIBLE);
            knightHolder.priceText.setVisibility(View.VISIBLE);
            if (knightDataMode.weekStar == -1 && knightDataMode.selectedIndex != -1) {
                knightHolder.priceText.setVisibility(View.GONE);
                knightHolder.grabText.setText("抢占");
                knightHolder.grabText.setOnClickListener(this.owner.createGuardClickListener());
                knightHolder.grabText.setBackgroundResource(2131231103);
                knightHolder.grabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
            } else {
                knightHolder.grabText.setBackgroundResource(2131234142);
                // The last character of the formatted total gets the second text style and the
                // rest get the first; for a four-character text the spans cover 0 to 3 and 3 to 4,
                // end exclusive. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. The text must not be
                // empty, or the first span's end of -1 makes setSpan throw.
                starText = StringUtils.formatStarCount(knightDataMode.weekStar);
                spannableString = new SpannableString(starText);
                spannableString.setSpan(new TextAppearanceSpan(this.owner.mContext, 2131821045), 0, starText.length() - 1, 33);
                spannableString.setSpan(new TextAppearanceSpan(this.owner.mContext, 2131821046), starText.length() - 1, starText.length(), 33);
                knightHolder.priceText.setText(spannableString, TextView.BufferType.SPANNABLE);
                knightHolder.priceText.setOnClickListener(null);
                knightHolder.grabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
            }
        } else {
            knightHolder.dividerView.setBackgroundResource(2131099957);
            knightHolder.nameText.setTextColor(RenrenApplication.getContext().getResources().getColor(2131100396));
            if (knightDataMode.weekStar == -1 && knightDataMode.selectedIndex != -1) {
                knightHolder.grabText.setVisibility(View.VISIBLE);
                knightHolder.priceText.setVisibility(View.GONE);
                knightHolder.grabText.setText("抢占");
                knightHolder.grabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
                knightHolder.grabText.setOnClickListener(this.owner.createGuardClickListener());
                knightHolder.grabText.setBackgroundResource(2131231103);
            } else {
                knightHolder.priceText.setOnClickListener(null);
                knightHolder.priceText.setVisibility(View.VISIBLE);
                knightHolder.grabText.setVisibility(View.GONE);
                knightHolder.priceText.setText(Profile2015Util.formatCount((int) knightDataMode.weekStar));
                // The price shows a drawable at its right end, loaded from resources on each bind.
                knightHolder.priceText.setCompoundDrawablesWithIntrinsicBounds(null, null, RenrenApplication.getContext().getResources().getDrawable(2131234141), null);
            }
        }
        // Set on every bind so that a reused row opens the profile of the knight it now shows.
        knightHolder.avatar.setOnClickListener(this.owner.createProfileClickListener(knightDataMode.uid));
        return view;
    }
}
