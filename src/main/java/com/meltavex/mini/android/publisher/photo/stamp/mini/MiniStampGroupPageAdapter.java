/*
 * Backs a stamp category grid whose cells are fixed 72dp squares showing each stamp's thumbnail
 * and badge. onItemClick picks its action from categoryInfo.lastUsedTime and selectMode. A value
 * of -1 always removes the stamp through clickStamp. For any other value, browse mode opens a
 * MiniStampGroupFragment over the grid via openGroupFragment, and select mode acts on the stamp's
 * status through onStampSelected or onStampRemoved. After every tap, one back stack entry is
 * popped if the fragment manager reports any.
 */
package com.meltavex.mini.android.publisher.photo.stamp.mini;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.publisher.photo.StampCategoryInfo;
import com.meltavex.mini.android.publisher.photo.UploadImageUtil;
import com.meltavex.mini.android.publisher.photo.stamp.OnClickStampListener;
import com.meltavex.mini.android.publisher.photo.stamp.Stamp;
import com.meltavex.mini.android.publisher.photo.stamp.StampUtils;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Variables;

import java.util.List;

public class MiniStampGroupPageAdapter extends BaseAdapter implements AdapterView.OnItemClickListener,
        OnClickStampListener {
    private FragmentActivity activity;
    private StampCategoryInfo categoryInfo;
    private List<Stamp> stamps;
    /**
     * False until setSelectMode is called, so taps in categories other than -1 open group pages.
     */
    private boolean selectMode;
    private LayoutInflater mInflater;
    /**
     * One LayoutParams instance shared by every inflated cell.
     */
    private AbsListView.LayoutParams itemLayoutParams;
    public MiniStampGroupPageAdapter(FragmentActivity act, StampCategoryInfo categoryInfo,
                                 List<Stamp> stamps) {
        this.activity = act;
        this.categoryInfo = categoryInfo;
        this.stamps = stamps;
        //设置每个选项的布局
        final int gridviewWidth = Variables.screenWidthForPortrait;
        final int margin = DisplayUtil.dipToPx(8f);
        // Each cell is 72dp square regardless of screen width.
        itemLayoutParams = new AbsListView.LayoutParams(DisplayUtil.dipToPx(72f),DisplayUtil.dipToPx(72f));
        mInflater = LayoutInflater.from(act);
    }

    private void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    private Stamp getStamp(int position) {
        return stamps.get(position);
    }

    /**
     * Treats the tap as a removal whatever the stamp's status.
     */
    private void clickStamp(int position) {
        final Stamp stamp = getStamp(position);
        onStampRemoved(stamp);
    }

    /**
     * In select mode, status 1 selects the stamp, status 3 removes it and other statuses do
     * nothing; otherwise the stamp's group page is opened.
     */
    private void handleItemClick(int position) {
        if (selectMode) {
            final Stamp stamp = getStamp(position);
            switch (stamp.status) {
                case 1:
                    onStampSelected(stamp);
                    break;
                case 3:
                    onStampRemoved(stamp);
                    break;
                default:
                    break;
            }
        } else {
            openGroupFragment(position);
        }
    }

    /**
     * Same dispatch as handleItemClick.
     */
    private void handleItemTouch(int position) {
        if (selectMode) {
            final Stamp stamp = getStamp(position);
            switch (stamp.status) {
                case 1:
                    onStampSelected(stamp);
                    break;
                case 3:
                    onStampRemoved(stamp);
                    break;
                default:
                    break;
            }
        } else {
            openGroupFragment(position);
        }
    }

    /**
     * Same dispatch as handleItemClick.
     */
    private void handleItemPress(int position) {
        if (selectMode) {
            final Stamp stamp = getStamp(position);
            switch (stamp.status) {
                case 1:
                    onStampSelected(stamp);
                    break;
                case 3:
                    onStampRemoved(stamp);
                    break;
                default:
                    break;
            }
        } else {
            openGroupFragment(position);
        }
    }

    /**
     * The stamp's serverTime becomes the fragment's group id. A positive value makes the fragment
     * load that group, 0 makes it show only this stamp, and a negative value shows nothing. The
     * page is added, not replaced, over R.id.stamp_group_container and put on the back stack, so
     * popping removes it.
     */
    private void openGroupFragment(int index) {
        final Stamp stamp = getStamp(index);

        FragmentManager fm = activity.getSupportFragmentManager();
        MiniStampGroupFragment fragment = MiniStampGroupFragment.newInstance(categoryInfo,
                stamp.serverTime, stamp);
        fm.beginTransaction().add(R.id.stamp_group_container, fragment).addToBackStack(null).commit();

    }


    @Override
    public final void onStampClearRequested() {
    }

    @Override
    public final void onStampSelected(Stamp stamp) {
        // The flag is true only for a stamp with vip == 1 while UploadImageUtil.isVip() is false.
        StampUtils.resolveStamp(stamp, this, (stamp.vip == 1 && UploadImageUtil.isVip() == false),
                activity);
    }

    @Override
    public final void onStampRemoved(Stamp stamp) {
        // Broadcasts the change, updates the stamp's time and logs the Cm key with value Ca.
        StampUtils.broadcastStampChange(stamp);
        StampUtils.touchStampTime(stamp);
        OpLog.forKey("Cm").withValue("Ca").commit();
    }

    public int getCount() {
        return stamps.size();
    }

    public Object getItem(int position) {
        return getStamp(position);
    }

    public long getItemId(int position) {
        // Ids are positions, so they are not stable if the list changes.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        final MiniStampGroupPageAdapter$MiniStampGroupPageItemHolder holder;
        final View view;

        if (convertView == null) {
            holder = new MiniStampGroupPageAdapter$MiniStampGroupPageItemHolder(this);
            // Inflated with no parent, so the root's XML layout params are dropped; the shared
            // 72dp params are set next instead.
            view = mInflater.inflate(R.layout.stamp_detail_item, null);
            holder.image = (AutoAttachRecyclingImageView)view.findViewById(R.id.stamp_group_item_image);
            holder.stampImage = (ImageView)view.findViewById(R.id.stamp_group_item_stamp_image);
            view.setLayoutParams(itemLayoutParams);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (MiniStampGroupPageAdapter$MiniStampGroupPageItemHolder) convertView.getTag();
        }

        final Stamp item = getStamp(position);
        holder.image.loadImage(item.thumbPath);
        StampUtils.showStampBadge(item, holder.stampImage);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // -1 ignores selectMode and status; -2, 0 and every other value share the same browse or
        // select logic.
        if (-1L == categoryInfo.lastUsedTime) {
            clickStamp(position);
        } else if (-2L == categoryInfo.lastUsedTime) {
            if (!selectMode) {
                openGroupFragment(position);
            } else {
                final Stamp stamp = getStamp(position);
                switch (stamp.status) {
                    case 1:
                        onStampSelected(stamp);
                        break;
                    case 3:
                        onStampRemoved(stamp);
                        break;
                    default:
                        break;
                }
            }
        } else if (0L == categoryInfo.lastUsedTime) {
            if (!selectMode) {
                openGroupFragment(position);
            } else {
                final Stamp stamp = getStamp(position);
                switch (stamp.status) {
                    case 1:
                        onStampSelected(stamp);
                        break;
                    case 3:
                        onStampRemoved(stamp);
                        break;
                    default:
                        break;
                }
            }
        } else {
            if (!selectMode) {
                openGroupFragment(position);
            } else {
                final Stamp stamp = getStamp(position);
                switch (stamp.status) {
                    case 1:
                        onStampSelected(stamp);
                        break;
                    case 3:
                        onStampRemoved(stamp);
                        break;
                    default:
                        break;
                }
            }

        }

        // Runs after every branch: one back stack entry is popped whenever the manager reports
        // any.
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        }

    }
}
