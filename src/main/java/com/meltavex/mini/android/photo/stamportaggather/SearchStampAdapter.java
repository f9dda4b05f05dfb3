/*
 * A list adapter for stamp search results with two display modes, chosen once by the constructor's
 * `from` value. In list mode (FROM_LIST) every row shows a name and a divider, and the last row's
 * divider is hidden. In page mode (FROM_PAGE) each stamp's sortOrder serves as its view type and
 * picks the row layout. Type 0 shows a name only, while types 1 and 2 also load a thumbnail.
 * Holders are stored in the row tags and reused when the list recycles a row of the same type.
 */
package com.meltavex.mini.android.photo.stamportaggather;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.publisher.photo.stamp.Stamp;

import java.util.LinkedList;
import java.util.List;

public class SearchStampAdapter extends BaseAdapter
{
    /**
     * Set in the static block to FROM_PAGE = 0 and FROM_LIST = 1. getView compares `from` against
     * these values.
     */
    public static int FROM_LIST;
    public static int FROM_PAGE;
    private Context context;
    private int from;
    private LayoutInflater mInflater;
    private LoadOptions loadOptions;
    private List<Stamp> stamps;

    static {
        SearchStampAdapter.FROM_PAGE = 0;
        SearchStampAdapter.FROM_LIST = 1;
    }

    /**
     * `from` is set to -1 and then overwritten by the argument, so only the passed value takes
     * effect.
     */
    public SearchStampAdapter(final Context context, final int from) {
        this.from = -1;
        this.stamps = new LinkedList<Stamp>();
        this.mInflater = null;
        this.mInflater = LayoutInflater.from(context);
        this.from = from;
    }

    // Hides the divider below the last row.
    private void bindDivider(final SearchStampViewHolder searchStampViewHolder, final int position) {
        View divider;
        int visibility;
        // With 5 stamps, position 4 gets GONE (8) and positions 0 to 3 get VISIBLE (0).
        if (position == this.getCount() - 1) {
            divider = searchStampViewHolder.divider;
            visibility = 8;
        }
        else {
            divider = searchStampViewHolder.divider;
            visibility = 0;
        }
        divider.setVisibility(visibility);
    }

    /**
     * The caller's list is kept by reference rather than copied. A null list makes getCount throw
     * on the next layout.
     */
    public final void setStamps(final List<Stamp> stamps) {
        this.stamps = stamps;
        this.notifyDataSetChanged();
    }

    public int getCount() {
        return this.stamps.size();
    }

    public Object getItem(final int n) {
        return this.stamps.get(n);
    }

    public long getItemId(final int n) {
        return n;
    }

    /**
     * The list uses this type to pick which recycled rows it may pass back, so sortOrder must stay
     * between 0 and getViewTypeCount() - 1, that is 0 to 3.
     */
    @Override
    public int getItemViewType(final int n) {
        return this.stamps.get(n).sortOrder;
    }

    public View getView(final int n, final View view, final ViewGroup viewGroup) {
        SearchStampViewHolder searchStampViewHolder;
        View convertView;
        if (view == null) {
            searchStampViewHolder = new SearchStampViewHolder();
            if (this.from == SearchStampAdapter.FROM_LIST) {
                convertView = this.mInflater.inflate(2131428119, (ViewGroup)null);
                searchStampViewHolder.nameView = (TextView)convertView.findViewById(2131301942);
                searchStampViewHolder.divider = convertView.findViewById(2131297718);
            }
            else if (this.from == 0) {
                View inflate = this.mInflater.inflate(2131428417, (ViewGroup)null);
                switch (this.getItemViewType(n)) {
                    default: {
                        convertView = inflate;
                        break;
                    }
                    case 0: {
                        convertView = this.mInflater.inflate(2131428419, (ViewGroup)null);
                        searchStampViewHolder.nameView = (TextView)convertView.findViewById(2131301942);
                        break;
                    }
                    case 1: {
                        convertView = this.mInflater.inflate(2131428418, (ViewGroup)null);
                        searchStampViewHolder.imageView = (AutoAttachRecyclingImageView)convertView.findViewById(2131302219);
                        searchStampViewHolder.nameView = (TextView)convertView.findViewById(2131301942);
                        searchStampViewHolder.divider = convertView.findViewById(2131297718);
                        break;
                    }
                    case 2: {
                        convertView = this.mInflater.inflate(2131428417, (ViewGroup)null);
                        searchStampViewHolder.imageView = (AutoAttachRecyclingImageView)convertView.findViewById(2131302219);
                        searchStampViewHolder.nameView = (TextView)convertView.findViewById(2131301942);
                        searchStampViewHolder.divider = convertView.findViewById(2131297718);
                        break;
                    }
                }
            }
            else {
                convertView = view;
            }
            convertView.setTag((Object)searchStampViewHolder);
        }
        else {
            searchStampViewHolder = (SearchStampViewHolder)view.getTag();
            convertView = view;
        }
        // Binding repeats the mode check. Page mode fills only the fields its layout has, and it
        // never toggles the divider.
        if (this.from == SearchStampAdapter.FROM_LIST) {
            searchStampViewHolder.nameView.setText((CharSequence)this.stamps.get(n).name);
            this.bindDivider(searchStampViewHolder, n);
        }
        else if (this.from == 0) {
            switch (this.getItemViewType(n)) {
                case 1:
                case 2: {
                    searchStampViewHolder.nameView.setText((CharSequence)this.stamps.get(n).name);
                    searchStampViewHolder.imageView.loadImage(this.stamps.get(n).thumbPath);
                    break;
                }
                case 0: {
                    searchStampViewHolder.nameView.setText((CharSequence)this.stamps.get(n).name);
                    break;
                }
            }
        }
        return convertView;
    }

    /**
     * Four view types are declared, so sortOrder values 0 to 3 can each have rows recycled
     * separately.
     */
    @Override
    public int getViewTypeCount() {
        return 4;
    }
}
