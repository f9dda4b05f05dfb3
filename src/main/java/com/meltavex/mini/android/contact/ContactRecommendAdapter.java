/*
 * Backs the recommendation list. It wraps each Contact in an AdapterItem, and getView fills a
 * recycled or newly inflated row with the contact's name, avatar and a follow button whose look
 * follows the item's status. Tapping the button starts a friend request through the item. The
 * item's callbacks then change its status and call notifyDataSetChanged, which redraws the rows
 * through getView. resources and fragment are package-visible because the items and their
 * callbacks read them. clear drops the arrays and references, after which getCount returns 0.
 */
package com.meltavex.mini.android.contact;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;

public class ContactRecommendAdapter extends BaseAdapter {
    private Context context;
    Resources resources;
    ContactRecommendFragment fragment;
    private ListViewScrollListener scrollListener;
    /**
     * One item per contact, in the same order. It stays null when contacts is null or empty, and
     * getCount then reports 0.
     */
    private ContactRecommendAdapter$AdapterItem[] items;
    private Contact[] contacts;
    private LayoutInflater inflater;
    private AbsListView listView;

    ContactRecommendAdapter(final Context context, MiniPublishFragment fragment, AbsListView listView,
            Contact[] contacts) {
        this.context = context;
        this.resources = this.context.getResources();
        this.contacts = contacts;
        // The cast requires the passed fragment to be a ContactRecommendFragment; any other
        // MiniPublishFragment throws ClassCastException here.
        this.fragment = (ContactRecommendFragment) fragment;
        this.inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listView = listView;
        // The list's scroll listener is built around this adapter and installed here, so the
        // constructor needs a non-null listView.
        this.scrollListener = new ListViewScrollListener(this);
        this.listView.setOnScrollListener(scrollListener);
        // Items are built last, after every field is set, since each item keeps this adapter for
        // later refreshes.
        this.buildItems();
    }

    /**
     * For example, 3 contacts give items[0], items[1] and items[2], each starting at status 0. A
     * null or empty array leaves items null.
     */
    private void buildItems() {
        if (contacts != null && contacts.length > 0) {

            items = new ContactRecommendAdapter$AdapterItem[contacts.length];

            int index = 0;
            for (Contact contact : contacts) {
                items[index++] = new ContactRecommendAdapter$AdapterItem(this,contact);
            }
        }
    }

    // Binds the item at the given position to an already inflated row view
    private void bindView(int position, View view) {
        // Expects the tag that getView stores on each row; a view without one fails on the first
        // holder access.
        ContactRecommendAdapter$Holder holder = (ContactRecommendAdapter$Holder) view.getTag();
        if (holder.thumbnail != null) {
            holder.thumbnail.setImageBitmap(null);
        }

        ContactRecommendAdapter$AdapterItem item = items[position];
        Contact contact = item.contact;
        long uid = contact.uid;
        String userName = contact.userName;
        String url = contact.headUrl;
        holder.nameView.setText(userName);

        final LoadOptions loadOptions = new LoadOptions();
        loadOptions.stubImage = R.drawable.little;
        loadOptions.imageOnFail = R.drawable.little;
        // loadImage gets an empty string in place of a null URL, with the little drawable as both
        // stub and failure image.
        if(url != null){
            holder.thumbnail.loadImage(url, loadOptions, null);
        }else{
        holder.thumbnail.loadImage("", loadOptions, null);
        }

        switch (item.status) {
        case 0:
            holder.actionButton.setEnabled(true);
            holder.actionButton.setTextColor(resources
                    .getColor(R.color.common_green));
            holder.actionButton.setText(resources
                    .getText(R.string.common_follow));
            holder.actionButton
                    .setOnClickListener(new ContactRecommendAdapter$1(this,item));
            break;
        case 1:
            holder.actionButton.setTextColor(resources
                    .getColor(R.color.gray_color));
            holder.actionButton.setEnabled(false);
            break;
        case 3:
            holder.actionButton.setTextColor(resources
                    .getColor(R.color.gray_color));
            holder.actionButton.setText(resources
                    .getText(R.string.network_request_sent));
            holder.actionButton.setEnabled(false);
            break;
        }
    }

    @Override
    public Object getItem(int position) {
        // With no items this returns 0 rather than an item.
        if (items == null) {
            return 0;
        }
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        }
        return items.length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactRecommendAdapter$Holder holder;
        View view;
        // A recycled row already carries its Holder as its tag, so its child views are not looked
        // up again. A new row is inflated without a parent and gets a fresh Holder.
        if (convertView != null) {
            view = convertView;
            holder = (ContactRecommendAdapter$Holder) convertView.getTag();
        } else {
            holder = new ContactRecommendAdapter$Holder(this);

            view = inflater
                    .inflate(R.layout.layout_contact_recommend_list_item, null);
            holder.thumbnail = (AutoAttachRecyclingImageView) view
                    .findViewById(R.id.contact_thumb);
            holder.nameView = (TextView) view
                    .findViewById(R.id.contact_user_name);
            holder.actionButton = (Button) view.findViewById(R.id.add_friend);

            view.setTag(holder);

        }
        // Clearing the bitmap first keeps a recycled row from showing the previous contact's
        // avatar while the new one loads.
        if (holder.thumbnail != null) {
            holder.thumbnail.setImageBitmap(null);
        }

        // position indexes items directly, so this relies on items still being non-null and on
        // getCount having reported items.length.
        ContactRecommendAdapter$AdapterItem item = items[position];
        Contact contact = item.contact;
        long uid = contact.uid;
        String userName = contact.userName;
        String url = contact.headUrl;
        holder.nameView.setText(userName);

        // 添加加载头像
        final LoadOptions loadOptions = new LoadOptions();
        loadOptions.stubImage = R.drawable.little;
        loadOptions.imageOnFail = R.drawable.little;
        if(url != null){
            holder.thumbnail.loadImage(url, loadOptions, null);
        }else{
        holder.thumbnail.loadImage("", loadOptions, null);
        }

        // Status 0 gives an enabled green follow button, 1 a grey disabled one that keeps its
        // text, and 3 a grey disabled one with the request-sent text. Any other value leaves the
        // button as the recycled row had it.
        switch (item.status) {
        case 0:
            holder.actionButton.setEnabled(true);
            holder.actionButton.setTextColor(resources
                    .getColor(R.color.common_green));
            holder.actionButton.setText(resources
                    .getText(R.string.common_follow));
            // A new listener on each bind ties the click to this row's item rather than to the
            // item a recycled view showed before.
            holder.actionButton
                    .setOnClickListener(new ContactRecommendAdapter$1(this,item));
            break;
        case 1:
            holder.actionButton.setTextColor(resources
                    .getColor(R.color.gray_color));
            holder.actionButton.setEnabled(false);
            break;
        case 3:
            holder.actionButton.setTextColor(resources
                    .getColor(R.color.gray_color));
            holder.actionButton.setText(resources
                    .getText(R.string.network_request_sent));
            holder.actionButton.setEnabled(false);
            break;
        }

        return view;
    }

    /**
     * Called from the fragment's clear. The list is notified only when contacts was set, so it
     * redraws with a count of 0.
     */
    protected final void clear() {

        if (items != null) {
            items = null;
        }
        if (contacts != null) {
            contacts = null;
            notifyDataSetChanged();
        }
        if (listView != null) {
            listView = null;
        }

        if (scrollListener != null) {
            scrollListener = null;
        }
        if (fragment != null) {
            fragment = null;
        }
    }
}
