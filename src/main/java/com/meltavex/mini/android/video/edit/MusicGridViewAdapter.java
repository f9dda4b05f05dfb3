/*
 * Backs a grid of music choices, turning each MusicItem into a recycled row that shows a cover,
 * title, author and status icons, with type 0 items drawn as a fixed "none" entry. Taps on a row
 * pass an adapter-wide 500 ms debounce and then a small selection state machine kept in
 * selectedItem and in each item's active and confirmed flags. That machine reports a new selection
 * through onMusicChanged and a repeated tap on a type 1 item through onMusicPicked. After a new
 * selection it calls notifyDataSetChanged, so getView redraws every row and starts the spinning
 * cover and status icons on active items.
 */
package com.meltavex.mini.android.video.edit;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.video.entity.MusicItem;
import com.meltavex.mini.android.video.utils.VideoUtils;

import java.util.List;

public class MusicGridViewAdapter extends BaseAdapter {
    private String TAG = ChartGridViewAdapter.class.getSimpleName();
    Context mContext;
    List<MusicItem> musicItems;
    private LayoutInflater inflater;
    /**
     * Time of the last accepted tap, shared by all rows so the debounce spans the whole grid; it
     * starts at 0, so the first tap always passes.
     */
    long lastClickTime;

    /**
     * One Animation instance is loaded once and started on the cover of every active row.
     */
    private Animation spinAnimation;
    /**
     * Last tapped item, compared by reference in the click handler; null until the first tap or
     * after clearSelection.
     */
    MusicItem selectedItem;
    /**
     * May be null; every call site checks it first.
     */
    SelectMusicCallBack callBack;

    /**
     * Keeps the caller's list reference, so getCount and getView read the list's current contents,
     * and callers must notify the adapter after changing it.
     */
    public MusicGridViewAdapter(Context context, List<MusicItem> items) {

        super();
        mContext = context;
        this.inflater = LayoutInflater.from(context);
        musicItems = items;
        spinAnimation = AnimationUtils.loadAnimation(context, R.anim.music_grid_spin_loop);
        // A linear interpolator keeps the looping animation at a constant rate instead of easing
        // in and out on each cycle.
        spinAnimation.setInterpolator(new LinearInterpolator());

    }

    public final void setSelectMusicCallBack(SelectMusicCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Returns the same list instance the adapter reads from, not a copy.
     */
    public final List<MusicItem> getMusicItems() {
        return musicItems;
    }

    /**
     * Only drops the reference: items keep their active and confirmed flags, and no redraw is
     * requested.
     */
    public final void clearSelection() {
        selectedItem = null;
    }

    @Override
    public int getCount() {
        return this.musicItems.size();
    }

    @Override
    public Object getItem(int position) {
        return this.musicItems.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // The position serves as the id, so ids shift when items are inserted, removed or
        // reordered.
        return position;
    }

    /**
     * 绑定item数据函数
     *
     * @param position
     *            Item所在的位置
     */
    private void bindItem(int position, ViewHolder holder) {
        // Applies the same display rules as getView to a holder, keyed on item.type and
        // item.active.
        MusicItem item = musicItems.get(position);


            // Type 0 is the no-music entry: it gets a fixed label and a drawable chosen by active,
            // with all status icons hidden.
            if (item.type == 0) {

                //无音乐
                holder.authorView.setVisibility(View.GONE);
                holder.titleView.setText("无");
                if (item.active) {
                    holder.coverImage.setImageResource(R.drawable.short_video_selected_no_music);
                } else {
                    holder.coverImage.setImageResource(R.drawable.short_video_not_select_no_music);
                }


                holder.selectedIcon.setVisibility(View.GONE);
                holder.loadingIcon.setVisibility(View.GONE);
                holder.moreIcon.setVisibility(View.GONE);


            } else {

                // A recycled row may still be spinning from an earlier active item, so the
                // animation is cleared before rebinding.
                holder.coverImage.clearAnimation();
                holder.moreIcon.setVisibility(View.VISIBLE);
                holder.authorView.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(item.name)) {
                    holder.titleView.setText(item.name);
                    holder.titleView.setVisibility(View.VISIBLE);
                    holder.titleView.setSelected(true);
                    holder.titleView.setFocusable(true);
                    holder.titleView.requestFocus();
                } else {
                    holder.titleView.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(item.author)) {
                    holder.authorView.setText(item.author);
                    holder.authorView.setVisibility(View.VISIBLE);
                } else {
                    holder.authorView.setVisibility(View.GONE);
                }


                if(!TextUtils.isEmpty(item.coverUrl)){
                    holder.coverImage.loadImage(item.coverUrl,new LoadOptions(),new BaseImageLoadingListener());
                }else{
                    // A fixed default image is loaded when the cover URL is empty, so a recycled
                    // row never keeps the previous item's cover.
                    holder.coverImage.loadImage("http://images.example/photos/default_head.jpg",new LoadOptions(),new BaseImageLoadingListener());
                }

                if(item.active){
                    holder.coverImage.startAnimation(spinAnimation);
                    holder.selectedIcon.setVisibility(View.VISIBLE);
                    holder.loadingIcon.setVisibility(View.VISIBLE);
                }else{
                    holder.selectedIcon.setVisibility(View.GONE);
                    holder.loadingIcon.setVisibility(View.GONE);
                }
            }
    }

    /**
     * 绑定点击事件函数
     */
    private void bindClickListener(final int position,final ViewHolder holder) {
        // Installs the same debounce and selection logic as the listener set in getView.
        holder.clickArea.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if(System.currentTimeMillis()-lastClickTime < 500){
                    //限制快速click 事件
                    return;
                }else{
                    lastClickTime = System.currentTimeMillis();
                }

                MusicItem item = musicItems.get(position);

                if(selectedItem!=null){
                    if(selectedItem.type == 1){
                        if(selectedItem == item){
                            selectedItem.active = false;
                            selectedItem.confirmed = true;
                            if(callBack!=null){
                                callBack.onMusicPicked(item);
                            }
                        }else{
                            selectedItem.active = false;
                            selectedItem.confirmed = false;
                        }
                    }else{
                        if(selectedItem == item){
                            selectedItem.active = true;
                            selectedItem.confirmed = false;
                        }else{
                            selectedItem.active = false;
                            selectedItem.confirmed = false;
                        }
                    }
                }

                item.active = true;
                selectedItem = item;
                if(!selectedItem.confirmed){
                    if(null!= callBack){
                        callBack.onMusicChanged(item);
                    }
                    notifyDataSetChanged();
                }

                if(item.type != 0) {
                    if (!TextUtils.isEmpty(item.name)) {
                        OpLog.create("Ca").setAction("If").setContent(item.name).commit();
                    }
                    VideoUtils.handleViewClick(holder.clickArea, mContext, 2);
                }
            }
        });
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;

        // With no recycled view, the row is inflated without attaching it to the parent, and its
        // child views are looked up once and cached in a ViewHolder tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_musioc, parent, false);
            holder = new ViewHolder();
            holder.clickArea = convertView.findViewById(R.id.click_area);
            holder.coverImage = (RoundedImageView) convertView.findViewById(R.id.music_cover);
            holder.authorView = (TextView) convertView.findViewById(R.id.music_author);
            holder.titleView = (TextView)convertView.findViewById(R.id.music_title);
            holder.selectedIcon = (ImageView)convertView.findViewById(R.id.selected_icon);
            holder.loadingIcon = (ImageView)convertView.findViewById(R.id.loading_icon);
            holder.moreIcon = (ImageView)convertView.findViewById(R.id.not_select_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every branch below sets each view's visibility and content, because a recycled row keeps
        // whatever state the last item left on it.
        MusicItem item = musicItems.get(position);


        if(item.type ==0){

            //无音乐
            holder.coverImage.clearAnimation();
            holder.authorView.setVisibility(View.GONE);
            holder.titleView.setText("无");
            holder.titleView.setVisibility(View.VISIBLE);
            if (item.active) {
                holder.coverImage.setImageResource(R.drawable.short_video_selected_no_music);
            } else {
                holder.coverImage.setImageResource(R.drawable.short_video_not_select_no_music);
            }

            holder.selectedIcon.setVisibility(View.GONE);
            holder.loadingIcon.setVisibility(View.GONE);
            holder.moreIcon.setVisibility(View.GONE);


        }else{
            holder.coverImage.clearAnimation();
            holder.moreIcon.setVisibility(View.VISIBLE);
            holder.authorView.setVisibility(View.VISIBLE);

            // An empty name hides the title instead of showing stale text from a recycled row.
            if (!TextUtils.isEmpty(item.name)) {
                holder.titleView.setText(item.name);
                holder.titleView.setVisibility(View.VISIBLE);
                // Selection and focus are set on the title, which a TextView needs to scroll as a
                // marquee when its layout asks for that.
                holder.titleView.setSelected(true);
                holder.titleView.setFocusable(true);
                holder.titleView.requestFocus();
            } else {
                holder.titleView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(item.author)) {
                holder.authorView.setText(item.author);
                holder.authorView.setVisibility(View.VISIBLE);
            } else {
                holder.authorView.setVisibility(View.GONE);
            }


            if(!TextUtils.isEmpty(item.coverUrl)){
                holder.coverImage.loadImage(item.coverUrl,new LoadOptions(),new BaseImageLoadingListener());
            }else{
                holder.coverImage.loadImage("http://images.example/photos/default_head.jpg",new LoadOptions(),new BaseImageLoadingListener());
            }

            // Active rows spin their cover and show both status icons; inactive rows hide the
            // icons and are left still by the earlier clearAnimation.
            if(item.active){
                holder.coverImage.startAnimation(spinAnimation);
                holder.selectedIcon.setVisibility(View.VISIBLE);
                holder.loadingIcon.setVisibility(View.VISIBLE);
            }else{
                holder.selectedIcon.setVisibility(View.GONE);
                holder.loadingIcon.setVisibility(View.GONE);
            }

        }

        // A new listener replaces the old one on each bind, so it always holds this call's
        // position and holder.
        holder.clickArea.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {

                // With lastClickTime 1000, a tap at 1400 is dropped (400 < 500) and one at 1500 is
                // accepted and becomes the new reference time.
                if(System.currentTimeMillis()-lastClickTime < 500){
                    //限制快速click 事件
                    return;
                }else{
                    lastClickTime = System.currentTimeMillis();
                }

                // Looks the item up again at tap time by the captured position, so the list must
                // still hold that index.
                MusicItem item = musicItems.get(position);

                // The previous selection is reset before the tapped item becomes active, which
                // keeps at most one item flagged active by this handler.
                if(selectedItem!=null){
                    if(selectedItem.type == 1){
                        // A second tap on the same type 1 item confirms it and reports it through
                        // onMusicPicked; it ends active again, because the code below sets active
                        // on the tapped item.
                        if(selectedItem == item){
                            selectedItem.active = false;
                            selectedItem.confirmed = true;
                            if(callBack!=null){
                                callBack.onMusicPicked(item);
                            }
                        }else{
                            selectedItem.active = false;
                            selectedItem.confirmed = false;
                        }
                    }else{
                        // For items that are not type 1, a repeated tap stays unconfirmed, so
                        // onMusicChanged fires again below.
                        if(selectedItem == item){
                            selectedItem.active = true;
                            selectedItem.confirmed = false;
                        }else{
                            selectedItem.active = false;
                            selectedItem.confirmed = false;
                        }
                    }
                }

                // Trace for a type 1 item A that starts unconfirmed: the first tap makes A active
                // and calls onMusicChanged; a second tap sets A.confirmed and calls onMusicPicked;
                // tapping B then clears both flags on A.
                item.active = true;
                selectedItem = item;
                // A confirmed item skips onMusicChanged and the redraw, because its row already
                // shows it as active.
                if(!selectedItem.confirmed){
                    if(null!= callBack){
                        callBack.onMusicChanged(item);
                    }
                    notifyDataSetChanged();
                }

                // Only real music entries (type other than 0) log the tap with their name and pass
                // the click area to VideoUtils.handleViewClick.
                if(item.type != 0) {
                    if (!TextUtils.isEmpty(item.name)) {
                        OpLog.create("Ca").setAction("If").setContent(item.name).commit();
                    }
                    VideoUtils.handleViewClick(holder.clickArea, mContext, 2);
                }
            }
        });

        return convertView;
    }

    /**
     * Caches a row's child views on the row's tag so recycled rows skip repeated findViewById
     * lookups.
     */
    static class ViewHolder {
        public View clickArea;
        public RoundedImageView coverImage;
        public TextView authorView;
        public TextView titleView;
        public ImageView selectedIcon;
        public ImageView loadingIcon;
        public ImageView moreIcon;

    }



    /**
     * Receives selection events from the click handler: onMusicChanged for a newly active,
     * unconfirmed item, and onMusicPicked when a selected type 1 item is tapped again.
     */
    public interface SelectMusicCallBack {
        //新选中改变
        public void onMusicChanged(MusicItem musicItem);
        //选择
        public void onMusicPicked(MusicItem musicItem);
    }


}
