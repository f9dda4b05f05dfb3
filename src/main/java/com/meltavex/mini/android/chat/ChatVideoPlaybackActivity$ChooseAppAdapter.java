/*
 * Backs the external-player chooser list, with a title row above the app rows. The constructor
 * sorts the given ResolveInfo list by display label and then inserts null at index 0 of that same
 * list, so row 0 is the title and row n is app n. The item listener holds the same list object and
 * depends on that alignment. release clears the shared list and drops the package manager and
 * inflater, so getView cannot bind rows afterwards.
 */
package com.meltavex.mini.android.chat;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;

import java.util.Collections;
import java.util.List;

public class ChatVideoPlaybackActivity$ChooseAppAdapter extends BaseAdapter
{
	private ChatVideoPlaybackActivity activity;
	
    private List<ResolveInfo> appList;
    private PackageManager packageManager;
    private LayoutInflater mInflater;
    private String mTitle;
    
    public ChatVideoPlaybackActivity$ChooseAppAdapter(final ChatVideoPlaybackActivity activity, final List<ResolveInfo> appList, final Context ctx, final String title) {
    	this.appList = null;
    	this.packageManager = null;
    	this.mInflater = null;
    	this.appList = appList;
    	this.packageManager = ctx.getPackageManager();
    	this.mTitle = title;
    	// Sorting happens before the null header is inserted, so the comparator never sees null;
    	// lists of zero or one entry are left as they are.
    	if (this.getCount() > 1) {
    		final ResolveInfo.DisplayNameComparator comparator = new ResolveInfo.DisplayNameComparator(this.packageManager);
    		Collections.sort(this.appList, comparator);
    	}
    	// This inserts into the caller's list, not a copy, which is why the listener's index n
    	// lines up with adapter row n.
    	appList.add(0, null);
    	this.mInflater = (LayoutInflater)ctx.getSystemService("layout_inflater");
    }
    
    private void sort() {
        if (this.getCount() > 1) {
            final ResolveInfo.DisplayNameComparator comparator = new ResolveInfo.DisplayNameComparator(this.packageManager);
            Collections.sort(this.appList, comparator);
        }
    }
    
    public final void release() {
        this.appList.clear();
        this.packageManager = null;
        this.mInflater = null;
    }
    
    @Override
    public int getCount() {
        if (this.appList != null) {
            return this.appList.size();
        }
        return 0;
    }
    
    @Override
    public Object getItem(final int n) {
        // Returns the position itself rather than a ResolveInfo, so callers index the list
        // themselves.
        return n;
    }
    
    @Override
    public long getItemId(final int n) {
        return n;
    }
    
    @Override
    public View getView(final int n, View inflate, final ViewGroup viewGroup) {
        // A position past the end of the list yields no view.
        if (n >= this.appList.size()) {
            return null;
        }
        // Recycled views work for both row kinds because each branch sets the visibility of both
        // the title and the item layout.
        if (inflate == null) {
            inflate = this.mInflater.inflate(2131428359, viewGroup, false);
        }
        final LinearLayout linearLayout = (LinearLayout)inflate.findViewById(R.id.chat_dialog_item_layout);
        final TextView textView = (TextView)inflate.findViewById(R.id.chat_dialog_title);
        if (n == 0) {
            linearLayout.setVisibility(View.GONE);
            textView.setText((CharSequence)this.mTitle);
            textView.setVisibility(View.VISIBLE);
        }
        else {
            linearLayout.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
            final ImageView imageView = (ImageView)inflate.findViewById(R.id.chat_dialog_item_icon);
            // Icon and label are loaded from the package manager on every bind, with no caching.
            final Drawable loadIcon = this.appList.get(n).loadIcon(this.packageManager);
            imageView.setImageDrawable(loadIcon);
            ((TextView)inflate.findViewById(R.id.chat_dialog_item_text)).setText(this.appList.get(n).loadLabel(this.packageManager));
            // Middle app rows get one background, while the last app row and the title row fall
            // through to the other. For example, with a title and three apps, rows 1 and 2 get the
            // first background and rows 0 and 3 get the second.
            if (n != this.getCount() - 1) {
                inflate.setBackgroundResource(2131234458);
                return inflate;
            }
        }
        inflate.setBackgroundResource(2131233666);
        return inflate;
    }
}
