/*
 * Adapter for the horizontal row of top slots inside the header, drawn from the owner's
 * topKnights. A slot holds either a real knight or a padding entry without a user name, which
 * fillPlaceholders adds when fewer than four knights came back. getView sizes each slot, sets a
 * fixed title by position, and loads the avatar or falls back to an image. It then shows either
 * the knight's name, level and star total, or a vacant look with a grab hint. Layout, sizing and
 * price format depend on the owner's pageType, and types 1 and 3 share most rules.
 */
package com.meltavex.mini.android.profile.guard;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.profile.Profile2015Util;
import com.meltavex.mini.android.profile.ProfileIconUtils;
import com.meltavex.mini.android.utils.StringUtils;

public class GuardianListUtil$HKnightAdapter extends BaseAdapter {
    /**
     * Source of topKnights, pageType, isSelf, mInflater and the listener factories.
     */
    private GuardianListUtil owner;

    public GuardianListUtil$HKnightAdapter(GuardianListUtil guardianlistutil) {
        this.owner = guardianlistutil;
    }

    /**
     * Applies the same binding steps as getView to a holder the caller already has; position
     * decides both the title and the last-slot layout.
     */
    @SuppressWarnings("unused")
    private void bindKnightSlot(GuardianListUtil$HKnightHolder holder, KnightDataMode dataMode, int position) {
        LoadOptions loadOptions = new LoadOptions();
        loadOptions.setSize(100, 100);
        FrameLayout.LayoutParams itemLayoutParams = (FrameLayout.LayoutParams) holder.itemLayout.getLayoutParams();
        if (this.owner.pageType == 1 || this.owner.pageType == 3) {
            itemLayoutParams.width = holder.viewWidth;
            if (position == this.owner.topKnights.size() - 1) {
                holder.rightDivider.setVisibility(View.GONE);
            } else {
                holder.rightDivider.setVisibility(View.VISIBLE);
            }
            itemLayoutParams.setMargins(0, 0, 0, 0);
        } else {
            itemLayoutParams.width = holder.itemWidth;
            if (position == this.owner.topKnights.size() - 1) {
                itemLayoutParams.setMargins(0, 0, 0, 0);
            } else {
                itemLayoutParams.setMargins(0, 0, holder.itemMargin, 0);
            }
            if (holder.itemWidth < holder.minItemWidth) {
                RelativeLayout.LayoutParams frameParams = (RelativeLayout.LayoutParams) holder.avatarFrame.getLayoutParams();
                frameParams.width = holder.itemWidth;
                frameParams.height = holder.itemWidth;
                holder.avatarFrame.setLayoutParams(frameParams);
                FrameLayout.LayoutParams avatarParams = (FrameLayout.LayoutParams) holder.avatar.getLayoutParams();
                avatarParams.width = holder.itemWidth;
                avatarParams.height = holder.itemWidth;
                holder.avatar.setLayoutParams(avatarParams);
                RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) holder.titleText.getLayoutParams();
                titleParams.width = holder.itemWidth;
                holder.titleText.setLayoutParams(titleParams);
                RelativeLayout.LayoutParams nameParams = (RelativeLayout.LayoutParams) holder.nameText.getLayoutParams();
                nameParams.width = holder.itemWidth;
                holder.nameText.setLayoutParams(nameParams);
                RelativeLayout.LayoutParams priceParams = (RelativeLayout.LayoutParams) holder.priceText.getLayoutParams();
                priceParams.width = holder.itemWidth;
                holder.priceText.setLayoutParams(priceParams);
            }
        }
        holder.itemLayout.setLayoutParams(itemLayoutParams);
        String str = "";
        switch (position) {
            case 0:
                str = "蔷薇骑士";
                break;
            case 1:
                str = "鸢尾骑士";
                break;
            case 2:
                str = "铃兰骑士";
                break;
            case 3:
                str = "木槿骑士";
                break;
            default:
                break;
        }
        holder.titleText.setText(str);
        if (TextUtils.isEmpty(dataMode.avatarUrl)) {
            if (dataMode.selectedIndex != -1) {
                holder.avatar.setImageResourceWithFramePadding(dataMode.selectedIndex);
            }
        } else {
            holder.avatar.loadHeadImage(dataMode.avatarUrl, dataMode.nickname, loadOptions, null);
        }
        holder.avatar.setOnClickListener(this.owner.createProfileClickListener(dataMode.uid));
        if (TextUtils.isEmpty(dataMode.userName)) {
            holder.rankIcon.setVisibility(View.GONE);
            if (this.owner.isSelf) {
                holder.grabHint.setVisibility(View.GONE);
            } else {
                holder.grabHint.setVisibility(View.VISIBLE);
            }
            holder.priceText.setVisibility(View.GONE);
            holder.nameText.setVisibility(View.GONE);
            if (this.owner.pageType == 1 || this.owner.pageType == 3) {
                holder.nameText.setVisibility(View.VISIBLE);
                holder.nameText.setText("空闲中...");
                if (holder.grabText != null) {
                    holder.grabText.setVisibility(View.GONE);
                    holder.grabContainer.setVisibility(View.GONE);
                }
            }
            holder.grabHint.setOnClickListener(this.owner.createGuardClickListener());
        } else {
            if (holder.grabContainer != null) {
                holder.grabContainer.setVisibility(View.VISIBLE);
            }
            holder.rankIcon.setVisibility(View.VISIBLE);
            holder.priceText.setVisibility(View.VISIBLE);
            holder.nameText.setText(dataMode.userName);
            holder.nameText.setVisibility(View.VISIBLE);
            ProfileIconUtils.getInstance().setConsumeLevelDefault(dataMode.consumeLevel, holder.rankIcon);
            holder.grabHint.setVisibility(View.GONE);
            if (this.owner.pageType == 1) {
                holder.priceText.setText(Profile2015Util.formatCount((int) dataMode.weekStar));
                if (holder.grabText != null) {
                    holder.grabText.setVisibility(View.VISIBLE);
                }
            } else if (this.owner.pageType == 3) {
                String starText = StringUtils.formatStarCount(dataMode.weekStar);
                SpannableString spannableString = new SpannableString(starText);
                spannableString.setSpan(new TextAppearanceSpan(this.owner.mContext, 2131821045), 0, starText.length() - 1, 33);
                spannableString.setSpan(new TextAppearanceSpan(this.owner.mContext, 2131821046), starText.length() - 1, starText.length(), 33);
                holder.priceText.setText(spannableString, TextView.BufferType.SPANNABLE);
                if (holder.grabText != null) {
                    holder.grabText.setVisibility(View.VISIBLE);
                }
            } else {
                holder.priceText.setText(Profile2015Util.formatCount((int) dataMode.weekStar));
            }
        }
        GuardianListUtil.bindRankImage(holder.headImage, dataMode);
    }

    @Override
    public final int getCount() {
        // A null list counts as empty. After fillPlaceholders has run on freshly parsed data, the
        // list holds exactly four slots, because parsing adds at most four and padding fills up to
        // four.
        return this.owner.topKnights == null ? 0 : this.owner.topKnights.size();
    }

    @Override
    public final Object getItem(int position) {
        // Every slot reports null here and id 0 below; getView reads topKnights directly instead.
        return null;
    }

    @Override
    public final long getItemId(int i) {
        return 0;
    }

    @Override
    public final View getView(int i, View convertView, ViewGroup parent) {
        GuardianListUtil$HKnightHolder holder;
        View view;
        if (convertView == null) {
            // Each page type inflates its own slot layout. HKnightHolder looks up the divider and
            // grab container only for types 1 and 3, so with the default layout they stay null.
            if (owner.pageType == 1) {
                view = owner.mInflater.inflate(2131427683, null);
            } else if (owner.pageType == 3) {
                view = owner.mInflater.inflate(2131427512, null);
            } else {
                view = owner.mInflater.inflate(2131427684, null);
            }
            // The holder is made once per inflated view and kept in its tag; its widths are fixed
            // from the screen width at that moment.
            holder = new GuardianListUtil$HKnightHolder(owner, view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (GuardianListUtil$HKnightHolder) view.getTag();
        }
        // The slot's data is read by position; the position also decides the title and whether
        // this is the last slot.
        KnightDataMode dataMode = owner.topKnights.get(i);
        // A new options object is built per bind; only its 100 by 100 size is set.
        LoadOptions loadOptions = new LoadOptions();
        loadOptions.setSize(100, 100);
        FrameLayout.LayoutParams itemLayoutParams = (FrameLayout.LayoutParams) holder.itemLayout.getLayoutParams();
        // Slot width: types 1 and 3 split the screen width less 20 dp into four slots with no
        // margins, separated by a right divider that the last slot hides. The default type splits
        // the width less 75 dp into four and puts a 15 dp right margin on every slot but the last.
        if (owner.pageType == 1 || owner.pageType == 3) {
            itemLayoutParams.width = holder.viewWidth;
            if (i == owner.topKnights.size() - 1) {
                holder.rightDivider.setVisibility(View.GONE);
            } else {
                holder.rightDivider.setVisibility(View.VISIBLE);
            }
            itemLayoutParams.setMargins(0, 0, 0, 0);
        } else {
            // For example, 1080 px at 3 px per dp gives (1080 − 225) / 4 = 213 px per slot and 45
            // px margins, so the four slots span 4 × 213 + 3 × 45 = 987 px. Margins are reset on
            // each bind because a reused view may have been the last slot.
            itemLayoutParams.width = holder.itemWidth;
            if (i == owner.topKnights.size() - 1) {
                itemLayoutParams.setMargins(0, 0, 0, 0);
            } else {
                itemLayoutParams.setMargins(0, 0, holder.itemMargin, 0);
            }
            // 可用宽度不足时把头像和文字缩到同一宽度
            if (holder.itemWidth < holder.minItemWidth) {
                // If minItemWidth were 231 px against an itemWidth of 213, the frame, the square
                // avatar and the three texts would all take 213 px. Both values depend only on the
                // screen, so a holder that shrank once stays correct when reused.
                RelativeLayout.LayoutParams frameParams = (RelativeLayout.LayoutParams) holder.avatarFrame.getLayoutParams();
                frameParams.width = holder.itemWidth;
                frameParams.height = holder.itemWidth;
                holder.avatarFrame.setLayoutParams(frameParams);
                FrameLayout.LayoutParams avatarParams = (FrameLayout.LayoutParams) holder.avatar.getLayoutParams();
                avatarParams.width = holder.itemWidth;
                avatarParams.height = holder.itemWidth;
                holder.avatar.setLayoutParams(avatarParams);
                RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) holder.titleText.getLayoutParams();
                titleParams.width = holder.itemWidth;
                holder.titleText.setLayoutParams(titleParams);
                RelativeLayout.LayoutParams nameParams = (RelativeLayout.LayoutParams) holder.nameText.getLayoutParams();
                nameParams.width = holder.itemWidth;
                holder.nameText.setLayoutParams(nameParams);
                RelativeLayout.LayoutParams priceParams = (RelativeLayout.LayoutParams) holder.priceText.getLayoutParams();
                priceParams.width = holder.itemWidth;
                holder.priceText.setLayoutParams(priceParams);
            }
        }
        // Applied after both branches so that the width and margin changes take effect.
        holder.itemLayout.setLayoutParams(itemLayoutParams);
        String title = "";
        // Titles are fixed for positions 0 to 3; any other position gets an empty title.
        switch (i) {
            case 0:
                title = "蔷薇骑士";
                break;
            case 1:
                title = "鸢尾骑士";
                break;
            case 2:
                title = "铃兰骑士";
                break;
            case 3:
                title = "木槿骑士";
                break;
            default:
                break;
        }
        holder.titleText.setText(title);
        // With no address, the slot shows its fallback resource when selectedIndex holds one, as
        // the padding entries do. With an address, the head image is loaded using the size set
        // above and no listener.
        if (TextUtils.isEmpty(dataMode.avatarUrl)) {
            if (dataMode.selectedIndex != -1) {
                holder.avatar.setImageResourceWithFramePadding(dataMode.selectedIndex);
            }
        } else {
            holder.avatar.loadHeadImage(dataMode.avatarUrl, dataMode.nickname, loadOptions, null);
        }
        holder.avatar.setOnClickListener(owner.createProfileClickListener(dataMode.uid));
        // An empty user name marks a vacant slot. The grab hint shows only when the viewer is not
        // the profile owner, and types 1 and 3 replace the name with the fixed vacant text and
        // hide the grab views.
        if (TextUtils.isEmpty(dataMode.userName)) {
            holder.rankIcon.setVisibility(View.GONE);
            if (owner.isSelf) {
                holder.grabHint.setVisibility(View.GONE);
            } else {
                holder.grabHint.setVisibility(View.VISIBLE);
            }
            holder.priceText.setVisibility(View.GONE);
            holder.nameText.setVisibility(View.GONE);
            if (owner.pageType == 1 || owner.pageType == 3) {
                holder.nameText.setVisibility(View.VISIBLE);
                holder.nameText.setText("空闲中...");
                if (holder.grabText != null) {
                    holder.grabText.setVisibility(View.GONE);
                    holder.grabContainer.setVisibility(View.GONE);
                }
            }
            // The grab hint gets a fresh listener on every bind, even while it is hidden for the
            // owner.
            holder.grabHint.setOnClickListener(owner.createGuardClickListener());
        } else {
            // Real knight: the grab container is shown again, since a reused slot may have been
            // vacant before.
            if (holder.grabContainer != null) {
                holder.grabContainer.setVisibility(View.VISIBLE);
            }
            holder.rankIcon.setVisibility(View.VISIBLE);
            holder.priceText.setVisibility(View.VISIBLE);
            holder.nameText.setText(dataMode.userName);
            holder.nameText.setVisibility(View.VISIBLE);
            ProfileIconUtils.getInstance().setConsumeLevelDefault(dataMode.consumeLevel, holder.rankIcon);
            holder.grabHint.setVisibility(View.GONE);
            // Price text per type: type 1 and the default type use formatCount on the star total.
            // Type 3 uses a two-style span that gives the last character its own style, and it
            // needs a non-empty formatted text or setSpan throws.
            if (owner.pageType == 1) {
                holder.priceText.setText(Profile2015Util.formatCount((int) dataMode.weekStar));
                if (holder.grabText != null) {
                    holder.grabText.setVisibility(View.VISIBLE);
                }
            } else if (owner.pageType == 3) {
                String starText = StringUtils.formatStarCount(dataMode.weekStar);
                SpannableString spannableString = new SpannableString(starText);
                spannableString.setSpan(new TextAppearanceSpan(owner.mContext, 2131821045), 0, starText.length() - 1, 33);
                spannableString.setSpan(new TextAppearanceSpan(owner.mContext, 2131821046), starText.length() - 1, starText.length(), 33);
                holder.priceText.setText(spannableString, TextView.BufferType.SPANNABLE);
                if (holder.grabText != null) {
                    holder.grabText.setVisibility(View.VISIBLE);
                }
            } else {
                holder.priceText.setText(Profile2015Util.formatCount((int) dataMode.weekStar));
            }
        }
        // Runs for vacant slots too; bindRankImage hides the badge when the entry matches none of
        // its cases.
        GuardianListUtil.bindRankImage(holder.headImage, dataMode);
        return view;
    }
}
