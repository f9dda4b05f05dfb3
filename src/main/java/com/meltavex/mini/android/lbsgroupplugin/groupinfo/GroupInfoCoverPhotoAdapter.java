/*
 * Supplies square cover photo thumbnails to an AdapterView from a private list that setData
 * replaces and getData exposes. Each item's photoId picks how it is drawn: 0 and -2 show fixed
 * drawables, and any other id loads mainUrl through the recycling image loader. Rows are inflated
 * once, sized, tagged with a holder, then reused through convertView. The host fragment must be
 * attached when getView runs, since inflation and drawable lookups go through its host activity.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.RecyclingUtils$Scheme;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.lbsgroup.model.GroupCovPhotoModel;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Variables;

import java.util.ArrayList;
import java.util.List;

public class GroupInfoCoverPhotoAdapter extends BaseAdapter {
    private BaseFragment fragment;
    private List<GroupCovPhotoModel> photos = new ArrayList<>();
    private final LoadOptions options = new LoadOptions();
    /**
     * Four cells plus 35dp of spacing fill the portrait width: 1080 px at density 3.0 gives (1080
     * - 105) / 4 = 243 px, with the remainder truncated.
     */
    private int thumbnailSize = (int) (Variables.screenWidthForPortrait - Variables.density * 35.0f) / 4;

    public GroupInfoCoverPhotoAdapter(BaseFragment baseFragment) {
        this.fragment = baseFragment;
        // One resource serves as both the loading stub and the failure image.
        this.options.imageOnFail = 2131231761;
        this.options.stubImage = 2131231761;
    }

    private GroupCovPhotoModel getPhotoAt(int i) {
        return this.photos.get(i);
    }

    @Override
    public int getCount() {
        return this.photos.size();
    }

    /**
     * Returns the live list rather than a copy; edits through it show only after
     * notifyDataSetChanged.
     */
    public final List<GroupCovPhotoModel> getData() {
        return this.photos;
    }

    @Override
    public Object getItem(int position) {
        return getPhotoAt(position);
    }

    @Override
    public long getItemId(int position) {
        // The photo id doubles as the item id, so items with the marker ids 0 or -2 share those
        // ids.
        return this.photos.get(position).photoId;
    }

    @Override
    public int getItemViewType(int position) {
        // Id 0 gives type 0, -2 gives -2, and every other id, other negatives included, gives 1.
        if (this.photos.get(position).photoId == 0) {
            return 0;
        }
        return this.photos.get(position).photoId == -2 ? -2 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupInfoCoverPhotoAdapter$ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(this.fragment.getHostActivity(), 2131427667, null);
            viewHolder = new GroupInfoCoverPhotoAdapter$ViewHolder((byte) 0);
            viewHolder.imageView = (AutoAttachRecyclingImageView) convertView.findViewById(2131298846);
            // The square size is applied only when inflating, because a recycled convertView already
            // carries it.
            ViewGroup.LayoutParams layoutParams = viewHolder.imageView.getLayoutParams();
            layoutParams.width = this.thumbnailSize;
            layoutParams.height = this.thumbnailSize;
            viewHolder.imageView.setLayoutParams(layoutParams);
            // The tag is how the else branch below gets the holder back for a recycled row.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupInfoCoverPhotoAdapter$ViewHolder) convertView.getTag();
        }
        // The type is checked for each call, because a recycled row may last have shown a
        // different kind of item; each branch replaces its image.
        if (getItemViewType(position) == 0) {
            viewHolder.imageView.setImageDrawable(this.fragment.getHostActivity().getResources().getDrawable(2131231882));
        } else if (getItemViewType(position) == -2) {
            viewHolder.imageView.setImageDrawable(this.fragment.getHostActivity().getResources().getDrawable(2131231795));
        } else {
            String str = getPhotoAt(position).mainUrl;
            // Local paths are wrapped as file URIs before loading
            if (!str.startsWith("http")) {
                // Both http and https URLs start with "http" and pass through unchanged, while
                // anything else, such as an absolute path, gets the FILE scheme. A null mainUrl
                // would throw on startsWith.
                str = RecyclingUtils$Scheme.FILE.wrap(str);
            }
            viewHolder.imageView.loadImage(str, this.options, null);
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    /**
     * Copies the items into the adapter's own list, so later edits to the argument have no effect.
     * A null list makes addAll throw.
     */
    public final void setData(List<GroupCovPhotoModel> list) {
        this.photos.clear();
        this.photos.addAll(list);
        notifyDataSetChanged();
    }
}
