/*
 * List adapter that shows the fragment's contacts array, one row per contact with an avatar, name,
 * first phone number and a checkbox mirroring checkedStates. It reads both arrays from the
 * fragment on every call, so when the fragment replaces them, as removeImported does, a
 * notifyDataSetChanged is enough to refresh the list. Rows are inflated once and recycled through
 * the Holder tag. Each bind resets the avatar, rebinds the checkbox listener for the new position
 * and starts an image load.
 */
package com.meltavex.mini.android.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.ui.ListViewScrollListener;

 public class ContactImportContentFragment$SyncInfoImportAdapter extends BaseAdapter {
    final ContactImportContentFragment fragment;
    private Context mContext;
    private LayoutInflater inflater;
    private AbsListView listView;
    private ListViewScrollListener scrollListener;

    /**
     * Registers a ListViewScrollListener built around this adapter on the given list.
     * setOnScrollListener replaces any scroll listener the list had before.
     */
    ContactImportContentFragment$SyncInfoImportAdapter(ContactImportContentFragment contactImportContentFragment, Context context, AbsListView lv) {
        super();
        this.fragment = contactImportContentFragment;
        this.mContext = context;
        // The inflater comes from the given context. The fragment passes its application context
        // here.
        this.inflater = (LayoutInflater) this.mContext.getSystemService("layout_inflater");
        this.listView = lv;
        this.scrollListener = new ListViewScrollListener(this);
        this.listView.setOnScrollListener(this.scrollListener);
    }

    /**
     * Binds an existing row the same way getView does for a recycled row. It expects convertView
     * to carry a Holder tag already.
     */
    private View bindView(int position, View convertView) {
        ContactImportContentFragment$SyncInfoImportAdapter$Holder holder = (ContactImportContentFragment$SyncInfoImportAdapter$Holder) convertView.getTag();
        if (holder.avatarView != null) {
            holder.avatarView.setImageBitmap(null);
        }
        Contact contact = this.fragment.contacts[position];
        String userName = contact.userName;
        // Only the first phone number is shown. Each contact must have at least one phone, since
        // get(0) throws on an empty list.
        String phone = contact.phones.get(0).number;
        String tinyurl = contact.tinyUrl;
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(this.fragment.checkedStates[position]);
        holder.checkBox.setOnCheckedChangeListener(new ContactImportContentFragment$SyncInfoImportAdapter$1(this, position));
        holder.nameText.setText(userName);
        holder.subtitleView.setText(phone);
        LoadOptions lo = new LoadOptions();
        lo.stubImage = 2131231207;
        lo.imageOnFail = 2131231207;
        if (tinyurl != null) {
            holder.avatarView.loadImage(tinyurl, lo, null);
        } else {
            holder.avatarView.loadImage("", lo, null);
        }
        return convertView;
    }

    /**
     * Called from the fragment's clear during onDestroy. It only nulls this adapter's own
     * references to the list view and the scroll listener.
     */
    protected void clear() {
        if (this.listView != null) {
            this.listView = null;
        }
        if (this.scrollListener != null) {
            this.scrollListener = null;
        }
    }

    /**
     * Returns zero once the fragment has nulled contacts, so the refresh in the fragment's clear
     * leaves an empty list.
     */
    public int getCount() {
        if (this.fragment.contacts == null) {
            return 0;
        }
        return this.fragment.contacts.length;
    }

    public Object getItem(int position) {
        if (this.fragment.contacts == null) {
            return null;
        }
        return this.fragment.contacts[position];
    }

    /**
     * Ids are positions, so a contact's id shifts when removeImported removes earlier rows.
     */
    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Only new rows are inflated and given a Holder. Recycled rows reuse the Holder stored in
        // their tag.
        if (convertView == null) {
            ContactImportContentFragment$SyncInfoImportAdapter$Holder holder = new ContactImportContentFragment$SyncInfoImportAdapter$Holder(this);
            convertView = this.inflater.inflate(2131428470, parent, false);
            holder.avatarView = (AutoAttachRecyclingImageView) convertView.findViewById(2131298890);
            holder.nameText = (TextView) convertView.findViewById(2131298889);
            holder.subtitleView = (TextView) convertView.findViewById(2131298891);
            holder.checkBox = (CheckBox) convertView.findViewById(2131298869);
            convertView.setTag(holder);
        }
        ContactImportContentFragment$SyncInfoImportAdapter$Holder holder2 = (ContactImportContentFragment$SyncInfoImportAdapter$Holder) convertView.getTag();
        // Clearing the bitmap first keeps a recycled row from showing the previous contact's
        // avatar while the new image loads.
        if (holder2.avatarView != null) {
            holder2.avatarView.setImageBitmap(null);
        }
        Contact contact = this.fragment.contacts[position];
        String userName = contact.userName;
        String phone = contact.phones.get(0).number;
        String tinyurl = contact.tinyUrl;
        // Detach the old listener so rebinding the checked state does not fire it
        holder2.checkBox.setOnCheckedChangeListener(null);
        holder2.checkBox.setChecked(this.fragment.checkedStates[position]);
        // A new listener is built on each bind and captures the current position, so a recycled
        // row writes to the right checkedStates slot.
        holder2.checkBox.setOnCheckedChangeListener(new ContactImportContentFragment$SyncInfoImportAdapter$1(this, position));
        holder2.nameText.setText(userName);
        holder2.subtitleView.setText(phone);
        // The same drawable resource serves as both the placeholder and the failure image.
        LoadOptions lo = new LoadOptions();
        lo.stubImage = 2131231207;
        lo.imageOnFail = 2131231207;
        // Contacts without a tinyUrl pass an empty string to loadImage instead of null.
        if (tinyurl != null) {
            holder2.avatarView.loadImage(tinyurl, lo, null);
            return convertView;
        }
        holder2.avatarView.loadImage("", lo, null);
        return convertView;
    }
}
