/*
 * Backs a list of admin candidates: setInfoList copies entries into the adapter's own list and
 * triggers a redraw, and getView binds each entry's name, avatar and a check icon. The check mark
 * follows selectedAdminId, set from outside through setSelectedAdminId, and falls back to the
 * signed-in user when no id above zero is set. The adapter also serves as the list's scroll
 * listener, turning the image loader's cache off during touch scrolls and flings and back on when
 * scrolling stops, then rebinding the visible rows.
 */
package com.meltavex.mini.android.publisher.Identity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.ImageLoader;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

import java.util.ArrayList;

public class MassOrgAdminAdapter extends BaseAdapter implements AbsListView.OnScrollListener {
    private Context mContext = null;
    private LayoutInflater mLayoutInflater = null;
    private int count;
    /**
     * Bound to the main looper, so the redraw posted from onScrollStateChanged runs on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private ArrayList<MassOrgnizationInfo> infoList = new ArrayList<>();
    /**
     * Values of zero or below mean no explicit choice, and getView then checks the current user's
     * row.
     */
    long selectedAdminId = -1;

    public MassOrgAdminAdapter(Context context) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(this.mContext);
    }

    /**
     * Drops the list and context; afterwards getCount reports 0 and getItem returns null, while
     * setInfoList would build a fresh list.
     */
    private void release() {
        if (this.infoList != null) {
            this.infoList.clear();
            this.infoList = null;
        }
        this.mContext = null;
    }

    public final void setSelectedAdminId(long adminId) {
        this.selectedAdminId = adminId;
    }

    @Override
    public int getCount() {
        if (this.infoList == null) {
            return 0;
        }
        return this.infoList.size();
    }

    @Override
    public Object getItem(int position) {
        if (this.infoList == null || position < 0 || position >= this.infoList.size()) {
            return null;
        }
        return this.infoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay with an entry across setInfoList calls.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        DataHolder dataHolder;
        if (position < 0 || position >= this.infoList.size()) {
            return null;
        }
        MassOrgnizationInfo massOrgnizationInfo = this.infoList.get(position);
        // A row view is inflated only when there is none to recycle; its child views are looked up
        // once and cached in a DataHolder on the view's tag.
        if (view == null) {
            view = this.mLayoutInflater.inflate(R.layout.mass_org_admin_info_item_view, null);
            DataHolder newHolder = new DataHolder();
            newHolder.checkIcon = (ImageView) view.findViewById(R.id.checkIcon);
            newHolder.avatarImage = (RoundedImageView) view.findViewById(R.id.avatar);
            newHolder.avatarImage.setCornerRadius(Methods.dpToPx(15));
            newHolder.nameView = (TextView) view.findViewById(R.id.name);
            view.setTag(newHolder);
            dataHolder = newHolder;
        } else {
            dataHolder = (DataHolder) view.getTag();
        }
        // With no explicit selection, the current user is shown as selected
        if (this.selectedAdminId == massOrgnizationInfo.userId || (this.selectedAdminId <= 0 && massOrgnizationInfo.userId == Variables.user_id)) {
            // For example, with selectedAdminId -1 and current user 42, only the row with userId
            // 42 is checked; with selectedAdminId 7, only the row with userId 7 is.
            dataHolder.checkIcon.setSelected(true);
        } else {
            dataHolder.checkIcon.setSelected(false);
        }
        dataHolder.nameView.setText(massOrgnizationInfo.name);
        // The head icon serves as both placeholder and failure image, and the load is sized to 30
        // dp square.
        LoadOptions loadOptions = new LoadOptions();
        loadOptions.imageOnFail = R.drawable.default_head_icon;
        loadOptions.stubImage = R.drawable.default_head_icon;
        loadOptions.setSize(DisplayUtil.dipToPx(30.0f), DisplayUtil.dipToPx(30.0f));
        dataHolder.avatarImage.loadImage(massOrgnizationInfo.headUrl, loadOptions, null);
        return view;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // The cases match AbsListView's idle (0), touch-scroll (1) and fling (2) states.
        switch (scrollState) {
            case 0:
                ImageLoader.cacheEnabled = true;
                // Once idle, every visible row is rebound so avatars load again with caching back
                // on.
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        MassOrgAdminAdapter.this.notifyDataSetChanged();
                    }
                });
                return;
            case 1:
                ImageLoader.cacheEnabled = false;
                return;
            case 2:
                ImageLoader.cacheEnabled = false;
                return;
            default:
                return;
        }
    }

    /**
     * Entries are copied into the adapter's own list, so later changes to the caller's list do not
     * show until the next call.
     */
    public final void setInfoList(ArrayList<MassOrgnizationInfo> arrayList) {
        if (this.infoList == null) {
            this.infoList = new ArrayList<>();
        }
        this.infoList.clear();
        this.infoList.addAll(arrayList);
        notifyDataSetChanged();
    }

    private class DataHolder {
        public RoundedImageView avatarImage = null;
        public ImageView checkIcon;
        public TextView nameView;
    }
}
