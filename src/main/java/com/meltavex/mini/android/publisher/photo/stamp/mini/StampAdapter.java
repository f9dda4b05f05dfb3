/*
 * Backs a list of stamps that shows three row kinds: a library entry, category rows and stamp-page
 * rows, chosen per stamp by getItemViewType. setData replaces the stamp list. setStamp records the
 * selection and arms a one-shot scale animation. getView inflates a layout per kind, caches its
 * views in a ViewHolder stored as the view tag, and draws the selection frame and animation on
 * category rows. Change notifications go to wrappedAdapter when it is set, otherwise to
 * BaseAdapter.
 */
package com.meltavex.mini.android.publisher.photo.stamp.mini;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.dao.StampDAO;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.publisher.photo.stamp.Stamp;
import com.meltavex.mini.android.publisher.photo.stamp.StampUtils;
import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;
import java.util.List;

public class StampAdapter extends BaseAdapter
{
    private FragmentActivity activity;
    /**
     * A stamp whose name equals this value is rendered as the library entry (type 0).
     */
    private static String libName = "stamp_lib";
    private StampDAO stampDao;
    private static final String TAG = "TagAdapter";
    private ArrayList<Stamp> stamps = new ArrayList<Stamp>();
    /**
     * 15dp in pixels, applied as padding to every category and stamp-page image.
     */
    private int mPadding;
    private Stamp selectedStamp;
    private static int TYPE_LIB = 0;
    private static int TYPE_CATEGORY = 1;
    private static int TYPE_STAMP = 2;
    /**
     * True only between a selection change and the first bind of the selected row, so the
     * animation plays once per change.
     */
    private boolean animatePending = false;
    /**
     * When non-null, notifyDataSetChanged forwards to this adapter instead of notifying this
     * adapter's own observers.
     */
    private BaseAdapter wrappedAdapter;

    private void setWrappedAdapter(BaseAdapter adapter)
    {
        wrappedAdapter = adapter;
    }

    public StampAdapter(FragmentActivity activity)
    {
        this.activity = activity;
        mPadding = Methods.dpToPx(15);
        new StampDAO();
    }

    /**
     * Copies into the adapter's own list, so later changes to stampList do not affect it. Null
     * simply empties the list.
     */
    public final void setData(List<Stamp> stampList)
    {
        stamps.clear();
        if (stampList != null)
        {
            stamps.addAll(stampList);
        }
        notifyDataSetChanged();
    }

    public final void setStamp(Stamp stamp)
    {
        // Arms the animation only when the selection actually changes. Example: selecting A then A
        // again gives false; A then B gives true. The adapter is not notified here, so the change
        // shows on the next getView pass.
        animatePending = (selectedStamp == null) || !selectedStamp.equals(stamp);
        selectedStamp = stamp;
    }

    private Stamp getStamp(int index)
    {
        return stamps.get(index);
    }

    @Override
    public int getCount()
    {
        return stamps.size();
    }

    @Override
    public Object getItem(int position)
    {
        return stamps.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public int getItemViewType(int position)
    {
        // The name is checked first, so a library entry with a non-zero serverTime is still type
        // 0. stamp.name must be non-null.
        Stamp stamp = stamps.get(position);
        if (stamp.name.equals(libName))
        {
            return 0;
        }
        // A non-zero serverTime marks a category row (1); anything else is a stamp page (2).
        if (stamp.serverTime != 0)
        {
            return 1;
        }
        return 2;
    }

    @Override
    public int getViewTypeCount()
    {
        // Only types 0 to 2 are produced; the framework only needs every type to be below this
        // count.
        return 4;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        int type = getItemViewType(position);
        // A new view is inflated per type. The type-0 holder gets no views, which is fine because
        // binding skips type 0.
        if (convertView == null)
        {
            holder = new ViewHolder();
            switch (type)
            {
            case 0:// 贴图库
                convertView = View.inflate(activity,
                        R.layout.render_new_stamp_lib_item, null);
                convertView.setTag(holder);
                break;
            case 1:// 类别
            case 2:// 贴图
                if (type == 1)
                {
                    convertView = View.inflate(activity,
                            R.layout.render_new_stamp_item, null);
                    holder.frame = convertView.findViewById(R.id.frame);
                    holder.image = (AutoAttachRecyclingImageView) convertView
                            .findViewById(R.id.image);

                    // The id records the position the view was first created for. The check before
                    // loading compares it with the current position.
                    holder.image.setId(position);

                    holder.badge = (ImageView) convertView
                            .findViewById(R.id.new_badge);

                    holder.selectedMark = (ImageView) convertView
                            .findViewById(R.id.selected_mark);
                    convertView.setTag(holder);
                }
                else
                {
                    // 加载贴图列表布局文件,设置ViewHolder
                    convertView = View.inflate(activity,
                            R.layout.render_new_stamp_page, null);
                    // Stamp-page rows set no selectedMark, so only the type-1 branch below may use
                    // it.
                    holder.frame = convertView
                            .findViewById(R.id.stamp_page_frame);
                    holder.image = (AutoAttachRecyclingImageView) convertView
                            .findViewById(R.id.stamp_page_image);
                    holder.image.setId(position);
                    holder.badge = (ImageView) convertView
                            .findViewById(R.id.stamp_page_badge);
                    convertView.setTag(holder);
                }
                break;
            }
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        // 根据实体加载数据.
        Stamp stamp = stamps.get(position);
        switch (type)
        {
        case 0:
            break;
        default:
            // Hidden first, because a recycled view may still show an old badge; showStampBadge
            // then decides for this stamp.
            holder.badge.setVisibility(View.GONE);// 先隐藏小角标
            if (type == 1)
            {
                AnimatorSet animatorSet;
                // The selected row gets a frame drawable, 2px image margins, the check mark, and a
                // scale from 1 to 0.9 to 1.05.
                if (stamp.equals(selectedStamp))
                {
                    holder.frame
                            .setBackgroundResource(R.drawable.stamp_page_selected);

                    // 设置选中贴图与边框的间距.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.image
                            .getLayoutParams();
                    params.setMargins(2, 2, 2, 2);
                    holder.image.setLayoutParams(params);

                    holder.selectedMark.setVisibility(View.VISIBLE);

                    // anims
                    ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(
                            convertView, "scaleX", 1f, .9f, 1.05f);
                    ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(
                            convertView, "scaleY", 1f, .9f, 1.05f);
                    animatorSet = new AnimatorSet();
                    animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
                    animatorSet.setInterpolator(new DecelerateInterpolator());
                    if (animatePending)
                    {
                        // Cleared here so later rebinds of the same selected row jump straight to
                        // 1.05 with zero duration instead of replaying the bounce.
                        animatePending = false;
                        animatorSet.setDuration(150);
                    }
                    else
                    {
                        animatorSet.setDuration(0);
                    }
                }
                else
                {
                    holder.frame.setBackgroundColor(activity.getResources()
                            .getColor(R.color.image_viewer_bg_b));
                    holder.selectedMark.setVisibility(View.GONE);
                    // Resets a recycled view's scale back to 1 instantly, undoing any enlargement
                    // left from a previously selected row.
                    ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(
                            convertView, "scaleX", 1.05f, 1f);
                    ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(
                            convertView, "scaleY", 1.05f, 1f);
                    animatorSet = new AnimatorSet();
                    animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
                    animatorSet.setInterpolator(new DecelerateInterpolator());
                    animatorSet.setDuration(0);
                }
                animatorSet.start();
            }
            holder.image.setPadding(mPadding, mPadding, mPadding, mPadding);
            StampUtils.showStampBadge(stamp, holder.badge);// 小角标
            // A recycled view first created at another position has its old image cleared before
            // loading. Example: a view made at position 3 reused for position 10 compares 3 with
            // 10 and clears. Its id is never updated, so this happens on every reuse away from
            // position 3.
            if (holder.image.getId() != position)
            {
                holder.image.setImageDrawable(null);// 清空旧图片.
            }
            holder.image.loadImage(stamp.thumbPath);
        }
        return convertView;
    }

    @Override
    public void notifyDataSetChanged()
    {
        // setData and other internal notifications also go through here, so with a wrapper set
        // this adapter's own observers are not notified.
        if (wrappedAdapter != null)
        {
            wrappedAdapter.notifyDataSetChanged();
        }
        else
        {
            super.notifyDataSetChanged();
        }
    }

    /**
     * getView assigns only image, badge, frame and selectedMark; type-0 holders stay empty.
     */
    static class ViewHolder
    {
        AutoAttachRecyclingImageView image;
        ImageView badge;
        View frame;
        ImageView selectedMark;
        private ImageView overlay;
        private StampAdapter adapter;
        private View contentView;
        private AutoAttachRecyclingImageView thumbnail;
    }
}
