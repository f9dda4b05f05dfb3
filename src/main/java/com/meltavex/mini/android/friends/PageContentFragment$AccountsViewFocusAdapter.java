/*
 * Backs a list widget with two row layouts for friend entries, chosen per item by its listType.
 * Rows of type 0 get a compact layout with a name, two formatted count lines and an avatar. Rows
 * of type 1 get a richer layout with avatar, badge, consumption level, description and a follow
 * button whose label comes from the relationship code. setItems installs a filtered copy of the
 * caller's list and triggers a redraw. getView then inflates or reuses a row, reads its holder
 * back from the view tag and fills it from the item at that position, handing clicks to listener
 * objects built with this adapter and the item.
 */
package com.meltavex.mini.android.friends;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.CommonHeadImageView;
import com.meltavex.mini.android.profile.ProfileIconUtils;
import com.meltavex.mini.android.userinfomodel.ConsumeLevelModel;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.PinyinSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are drawn from the owning fragment's inflater, context and resources, so the fragment must
 * be attached when getView runs.
 */
class PageContentFragment$AccountsViewFocusAdapter extends BaseAdapter {
    private static int lastPosition;
    private static int pageSize = 1;
    /**
     * Passed to nothing else here; used for layouts, strings, colors and the count-label helper.
     */
    final PageContentFragment fragment;
    /**
     * Replaced wholesale by setItems rather than edited, so positions index the most recently
     * supplied list.
     */
    private List<FriendItem> items = new ArrayList();

    private PageContentFragment$AccountsViewFocusAdapter(PageContentFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The byte argument is ignored and only gives this constructor a signature distinct from the
     * private one it delegates to.
     */
    PageContentFragment$AccountsViewFocusAdapter(PageContentFragment pageContentFragment, byte b) {
        this(pageContentFragment);
    }

    /**
     * Requests a 100x100 avatar with the same placeholder drawable shown while loading and on
     * failure; a null or empty URL skips the request and leaves whatever the view already shows.
     */
    private static void loadHeadImage(CommonHeadImageView headImageView, String headUrl, String headUserName) {
        if (!TextUtils.isEmpty(headUrl)) {
            LoadOptions headImageLoadOpt = new LoadOptions();
            headImageLoadOpt.stubImage = 2131231207;
            headImageLoadOpt.imageOnFail = 2131231207;
            headImageLoadOpt.setSize(100, 100);
            headImageView.loadHeadImage(headUrl, headUserName, headImageLoadOpt, null);
        }
    }

    /**
     * Removes entries whose name is null, in place, stepping the index back after each removal so
     * the loop revisits the slot the next element slid into. For [A, null, null, B]: at i=1 the
     * null is removed and i becomes 0, the increment brings it to 1, the second null is removed
     * the same way, leaving [A, B].
     */
    private static void removeNamelessItems(ArrayList<FriendItem> items) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).name == null) {
                int i2 = i - 1;
                items.remove(i);
                i = i2;
            }
        }
    }

    /**
     * Binds a compact row only when the view's tag holds a CommonPageItemViewHolder; any other
     * tag, or a null view, leaves the row unchanged.
     */
    private void bindCommonItemView(View view, int position) {
        CommonPageItemViewHolder pageItemViewHolder = null;
        if (view != null && view.getTag() instanceof CommonPageItemViewHolder) {
            pageItemViewHolder = (CommonPageItemViewHolder) view.getTag();
        }
        if (pageItemViewHolder != null) {
            final FriendItem friendItem = this.items.get(position);
            // Both visibilities are set on every bind because recycled views keep the state of the
            // row they last showed.
            if (position == getCount() - 1) {
                pageItemViewHolder.arrowIcon.setVisibility(View.GONE);
                pageItemViewHolder.divider.setVisibility(View.VISIBLE);
            } else {
                pageItemViewHolder.arrowIcon.setVisibility(View.VISIBLE);
                pageItemViewHolder.divider.setVisibility(View.GONE);
            }
            pageItemViewHolder.nameText.setText(PinyinSearch.getDisplayName(friendItem));
            view.setOnClickListener(new PageContentFragment$AccountsViewFocusAdapter$1(this, friendItem));
            pageItemViewHolder.statusIcon.setVisibility(View.VISIBLE);
            pageItemViewHolder.vipIcon.setVisibility(View.INVISIBLE);
            // friendCount is narrowed to int before formatting, while count is passed to the
            // second pattern as it is.
            pageItemViewHolder.subtitleText.setText(String.format(this.fragment.mContext.getResources().getString(2131756509), new Object[]{Integer.valueOf((int) friendItem.friendCount)}));
            String subTitle = String.format(this.fragment.mContext.getResources().getString(2131756508), new Object[]{friendItem.count});
            // String.format does not return null, so this only skips an empty formatted result.
            if (!TextUtils.isEmpty(subTitle)) {
                pageItemViewHolder.countText.setText(subTitle);
            }
            // The holder is reset before the avatar load, which itself may be skipped for an empty
            // URL.
            pageItemViewHolder.clear();
            loadHeadImage(pageItemViewHolder.headImage, friendItem.headUrl, friendItem.name);
        }
    }

    /**
     * Binds a rich row only when the view's tag holds a
     * PageContentFragment$FocusMembersItemHolder; position is handed to the follow-button
     * listener.
     */
    private void bindFocusMembersView(View view, final int position) {
        PageContentFragment$FocusMembersItemHolder pageItemViewHolder = null;
        if (view != null && view.getTag() instanceof PageContentFragment$FocusMembersItemHolder) {
            pageItemViewHolder = (PageContentFragment$FocusMembersItemHolder) view.getTag();
        }
        if (pageItemViewHolder != null) {
            final FriendItem friendItem = this.items.get(position);
            LoadOptions headImageLoadOpt = new LoadOptions();
            int headSize = this.fragment.getResources().getDimensionPixelSize(2131165459);
            headImageLoadOpt.setSize(headSize, headSize);
            headImageLoadOpt.stubImage = 2131231207;
            headImageLoadOpt.imageOnFail = 2131231207;
            headImageLoadOpt.setSize(100, 100);
            // Edge width is given in pixels converted from 7 dp.
            pageItemViewHolder.avatarView.setEdgeWidth(Methods.dpToPx(7));
            pageItemViewHolder.avatarView.loadHeadImage(friendItem.headUrl, friendItem.name, headImageLoadOpt, null);
            pageItemViewHolder.nameText.setText(friendItem.name);
            pageItemViewHolder.nameText.getPaint().setFakeBoldText(true);
            pageItemViewHolder.followButton.setVisibility(View.VISIBLE);
            pageItemViewHolder.followButton.setBackgroundResource(2131231092);
            pageItemViewHolder.followButton.setTextColor(this.fragment.getResources().getColor(2131100096));
            // The signed-in user's own row hides the button. Otherwise relationship 3 shows
            // "mutual follow", 2 "following", and 1 either "request pending" when ahasRequestB is
            // set or a "follow" prompt with its own color and background. Any other code keeps the
            // default styling and leaves the text as it was.
            if (friendItem.uid != Variables.user_id) {
                if (friendItem.relationship == 3) {
                    pageItemViewHolder.followButton.setText("互相关注");
                } else if (friendItem.relationship == 2) {
                    pageItemViewHolder.followButton.setText("已关注");
                } else if (friendItem.relationship == 1) {
                    if (friendItem.ahasRequestB) {
                        pageItemViewHolder.followButton.setText("申请中");
                    } else {
                        pageItemViewHolder.followButton.setTextColor(this.fragment.getResources().getColor(2131100202));
                        pageItemViewHolder.followButton.setBackgroundResource(2131231099);
                        pageItemViewHolder.followButton.setText("关注");
                    }
                }
            } else {
                pageItemViewHolder.followButton.setVisibility(View.GONE);
            }
            pageItemViewHolder.descriptionText.setText(friendItem.desc);
            // A checked value of 1 replaces desc with authDescription.
            if (friendItem.checked == 1) {
                pageItemViewHolder.descriptionText.setText(friendItem.authDescription);
            }
            // Badge precedence: star first, then a positive rank loads the image named by note,
            // then the red-host drawable; with none of these the badge is hidden.
            pageItemViewHolder.badgeView.setVisibility(View.VISIBLE);
            if (friendItem.isStar) {
                pageItemViewHolder.badgeView.setImageResource(2131231279);
            } else if (friendItem.rank > 0) {
                pageItemViewHolder.badgeView.loadImage(friendItem.note);
            } else if (friendItem.isRedHost) {
                pageItemViewHolder.badgeView.setImageResource(2131231263);
            } else {
                pageItemViewHolder.badgeView.setVisibility(View.GONE);
            }
            // The level widget is fed from sequence, memberLimit and remark.
            ConsumeLevelModel consumeLevelModel = new ConsumeLevelModel();
            consumeLevelModel.level = friendItem.sequence;
            consumeLevelModel.levelType = friendItem.memberLimit;
            consumeLevelModel.imgUrl = friendItem.remark;
            ProfileIconUtils.getInstance().setConsumeLevelSmall(consumeLevelModel, pageItemViewHolder.levelText);
            TextView countText = pageItemViewHolder.countText;
            // Only star rows show the count label, which the fragment's loadCountLabel fills.
            if (friendItem.isStar) {
                countText.setVisibility(View.VISIBLE);
                PageContentFragment.loadCountLabel(this.fragment, countText, friendItem, pageItemViewHolder);
            } else {
                countText.setVisibility(View.GONE);
            }
            view.setOnClickListener(new PageContentFragment$AccountsViewFocusAdapter$2(this, friendItem));
            pageItemViewHolder.followButton.setOnClickListener(new PageContentFragment$AccountsViewFocusAdapter$3(this, friendItem, position));
        }
    }

    /**
     * Synchronized so calls on this adapter cannot interleave. The caller's list is copied,
     * nameless entries are dropped from the copy, and a second copy becomes the adapter's list, so
     * later edits to the caller's list do not reach the adapter. An empty list gives an empty
     * adapter; a null list throws in the ArrayList constructor.
     */
    public final synchronized void setItems(List<FriendItem> items) {
        this.items.clear();
        ArrayList<FriendItem> copyItems = new ArrayList(items);
        removeNamelessItems(copyItems);
        this.items = new ArrayList(copyItems);
        // Only the temporary copy is emptied; this.items was copied from it on the line before.
        copyItems.clear();
        // Makes the attached widget re-read the count and rebuild the visible rows.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever the list changes.
        return (long) position;
    }

    @Override
    public int getViewTypeCount() {
        // The framework requires getItemViewType to return 0 or 1 here, so every listType must be
        // one of those.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry falls back to the compact layout type.
        if (this.items.get(position) != null) {
            return this.items.get(position).listType;
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object itemHolder;
        // The type decides both which layout is inflated and which binding branch runs.
        int viewType = getItemViewType(position);
        if (convertView == null) {
            switch (viewType) {
                case 0:
                    // The compact row is inflated without a parent.
                    convertView = this.fragment.mInflater.inflate(2131428605, null);
                    CommonPageItemViewHolder commonHolder = new CommonPageItemViewHolder();
                    itemHolder = commonHolder;
                    commonHolder.init(convertView);
                    // The holder is stored in the tag so a recycled view can be rebound without
                    // repeating the view lookups.
                    convertView.setTag(itemHolder);
                    break;
                case 1:
                    // Inflated against the parent without attaching, which lets the root's layout
                    // parameters resolve while the list attaches the row itself.
                    convertView = this.fragment.mInflater.inflate(2131428172, parent, false);
                    PageContentFragment$FocusMembersItemHolder focusHolder = new PageContentFragment$FocusMembersItemHolder();
                    itemHolder = focusHolder;
                    focusHolder.init(convertView);
                    convertView.setTag(itemHolder);
                    break;
                default:
                    break;
            }
        } else {
            itemHolder = convertView.getTag();
        }
        // Binding reads the holder back from the tag and checks its class, so a view whose tag
        // holds the other holder type is returned without being bound.
        switch (viewType) {
            case 0:
                CommonPageItemViewHolder pageItemViewHolder = null;
                if (convertView != null && convertView.getTag() instanceof CommonPageItemViewHolder) {
                    pageItemViewHolder = (CommonPageItemViewHolder) convertView.getTag();
                }
                if (pageItemViewHolder != null) {
                    final FriendItem friendItem = this.items.get(position);
                    // With five items, only position 4 counts as last and gets the divider instead
                    // of the arrow.
                    if (position == getCount() - 1) {
                        pageItemViewHolder.arrowIcon.setVisibility(View.GONE);
                        pageItemViewHolder.divider.setVisibility(View.VISIBLE);
                    } else {
                        pageItemViewHolder.arrowIcon.setVisibility(View.VISIBLE);
                        pageItemViewHolder.divider.setVisibility(View.GONE);
                    }
                    pageItemViewHolder.nameText.setText(PinyinSearch.getDisplayName(friendItem));
                    // A fresh listener is set on every bind so a recycled view never keeps the
                    // previous row's item.
                    convertView.setOnClickListener(new PageContentFragment$AccountsViewFocusAdapter$1(this, friendItem));
                    pageItemViewHolder.statusIcon.setVisibility(View.VISIBLE);
                    pageItemViewHolder.vipIcon.setVisibility(View.INVISIBLE);
                    pageItemViewHolder.subtitleText.setText(String.format(this.fragment.mContext.getResources().getString(2131756509), new Object[]{Integer.valueOf((int) friendItem.friendCount)}));
                    String subTitle = String.format(this.fragment.mContext.getResources().getString(2131756508), new Object[]{friendItem.count});
                    if (!TextUtils.isEmpty(subTitle)) {
                        pageItemViewHolder.countText.setText(subTitle);
                    }
                    // Compact rows never set statusIcon hidden or vipIcon visible, so every
                    // compact row shows the same pair.
                    pageItemViewHolder.clear();
                    loadHeadImage(pageItemViewHolder.headImage, friendItem.headUrl, friendItem.name);
                }
                break;
            case 1:
                PageContentFragment$FocusMembersItemHolder pageItemViewHolder2 = null;
                if (convertView != null && convertView.getTag() instanceof PageContentFragment$FocusMembersItemHolder) {
                    pageItemViewHolder2 = (PageContentFragment$FocusMembersItemHolder) convertView.getTag();
                }
                if (pageItemViewHolder2 != null) {
                    final FriendItem friendItem2 = this.items.get(position);
                    LoadOptions headImageLoadOpt = new LoadOptions();
                    // The size is first taken from a dimension resource in pixels and then set to
                    // 100x100 by the later call.
                    int headSize = this.fragment.getResources().getDimensionPixelSize(2131165459);
                    headImageLoadOpt.setSize(headSize, headSize);
                    headImageLoadOpt.stubImage = 2131231207;
                    headImageLoadOpt.imageOnFail = 2131231207;
                    headImageLoadOpt.setSize(100, 100);
                    pageItemViewHolder2.avatarView.setEdgeWidth(Methods.dpToPx(7));
                    pageItemViewHolder2.avatarView.loadHeadImage(friendItem2.headUrl, friendItem2.name, headImageLoadOpt, null);
                    pageItemViewHolder2.nameText.setText(friendItem2.name);
                    // Fake bold is set on the paint, which the reused view keeps across binds.
                    pageItemViewHolder2.nameText.getPaint().setFakeBoldText(true);
                    pageItemViewHolder2.followButton.setVisibility(View.VISIBLE);
                    pageItemViewHolder2.followButton.setBackgroundResource(2131231092);
                    pageItemViewHolder2.followButton.setTextColor(this.fragment.getResources().getColor(2131100096));
                    // Uses the same label rules as the rich-row binder, comparing uid with the
                    // signed-in user id from Variables.
                    if (friendItem2.uid != Variables.user_id) {
                        if (friendItem2.relationship == 3) {
                            pageItemViewHolder2.followButton.setText("互相关注");
                        } else if (friendItem2.relationship == 2) {
                            pageItemViewHolder2.followButton.setText("已关注");
                        } else if (friendItem2.relationship == 1) {
                            if (friendItem2.ahasRequestB) {
                                pageItemViewHolder2.followButton.setText("申请中");
                            } else {
                                pageItemViewHolder2.followButton.setTextColor(this.fragment.getResources().getColor(2131100202));
                                pageItemViewHolder2.followButton.setBackgroundResource(2131231099);
                                pageItemViewHolder2.followButton.setText("关注");
                            }
                        }
                    } else {
                        pageItemViewHolder2.followButton.setVisibility(View.GONE);
                    }
                    pageItemViewHolder2.descriptionText.setText(friendItem2.desc);
                    if (friendItem2.checked == 1) {
                        pageItemViewHolder2.descriptionText.setText(friendItem2.authDescription);
                    }
                    pageItemViewHolder2.badgeView.setVisibility(View.VISIBLE);
                    if (friendItem2.isStar) {
                        pageItemViewHolder2.badgeView.setImageResource(2131231279);
                    } else if (friendItem2.rank > 0) {
                        // note is passed to loadImage as the badge's image source when rank is
                        // positive.
                        pageItemViewHolder2.badgeView.loadImage(friendItem2.note);
                    } else if (friendItem2.isRedHost) {
                        pageItemViewHolder2.badgeView.setImageResource(2131231263);
                    } else {
                        pageItemViewHolder2.badgeView.setVisibility(View.GONE);
                    }
                    ConsumeLevelModel consumeLevelModel = new ConsumeLevelModel();
                    consumeLevelModel.level = friendItem2.sequence;
                    consumeLevelModel.levelType = friendItem2.memberLimit;
                    consumeLevelModel.imgUrl = friendItem2.remark;
                    // setConsumeLevelSmall draws into levelText from the model filled just above.
                    ProfileIconUtils.getInstance().setConsumeLevelSmall(consumeLevelModel, pageItemViewHolder2.levelText);
                    TextView countText = pageItemViewHolder2.countText;
                    if (friendItem2.isStar) {
                        countText.setVisibility(View.VISIBLE);
                        // The holder is passed along so the fragment's helper can reach the row's
                        // other views.
                        PageContentFragment.loadCountLabel(this.fragment, countText, friendItem2, pageItemViewHolder2);
                    } else {
                        countText.setVisibility(View.GONE);
                    }
                    convertView.setOnClickListener(new PageContentFragment$AccountsViewFocusAdapter$2(this, friendItem2));
                    // The follow listener receives the position as well as the item.
                    pageItemViewHolder2.followButton.setOnClickListener(new PageContentFragment$AccountsViewFocusAdapter$3(this, friendItem2, position));
                    break;
                }
                break;
            default:
                break;
        }
        // Returns the new or recycled view.
        return convertView;
    }
}
