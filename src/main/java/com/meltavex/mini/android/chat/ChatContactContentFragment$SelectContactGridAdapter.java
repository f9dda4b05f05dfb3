/*
 * Adapter for the grid strip that shows the contacts chosen in the enclosing picker fragment as
 * round head photos. setData rebuilds the item list from Contact records. getView binds each item:
 * real contacts get a photo with a click-to-remove listener, and the placeholder gets a fixed
 * "add" drawable. The remove listener reads and edits this adapter's items list and fragment
 * reference directly, then asks the fragment to refresh.
 */
package com.meltavex.mini.android.chat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mobile.android.network.talk.db.module.Contact;

import java.util.ArrayList;
import java.util.List;

class ChatContactContentFragment$SelectContactGridAdapter extends BaseAdapter {
    final ChatContactContentFragment fragment;
    /**
     * getView treats an item of type 1 as a contact and any other type as the placeholder; setData
     * adds a type-2 placeholder when there are no contacts.
     */
    List<FriendSelectMemberItem> items;

    private ChatContactContentFragment$SelectContactGridAdapter(ChatContactContentFragment fragment) {
        this.fragment = fragment;
        this.items = new ArrayList();
    }

    ChatContactContentFragment$SelectContactGridAdapter(ChatContactContentFragment fragment, byte b) {
        this(fragment);
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int position) {
        return this.items.get(position);
    }

    public final long getItemId(int position) {
        return (long) position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        FriendSelectMemberItem item = this.items.get(position);
        ChatContactContentFragment$SelectContactGridAdapter$ViewHolder holder;
        // Rows are inflated once and tagged with their holder. Recycled rows reuse that holder, so
        // each branch below must fully reset both the photo and the click listener.
        if (convertView == null) {
            holder = new ChatContactContentFragment$SelectContactGridAdapter$ViewHolder(this, (byte) 0);
            View view = this.fragment.mInflater.inflate(R.layout.chat_grid_item, null);
            holder.photoView = (RoundedImageView) view.findViewById(R.id.profile_photo);
            view.setTag(holder);
            convertView = view;
        } else {
            holder = (ChatContactContentFragment$SelectContactGridAdapter$ViewHolder) convertView.getTag();
        }
        if (item.getType() == 1) {
            holder.photoView.setTag(item.getHeadUrl());
            LoadOptions options = new LoadOptions();
            options.stubImage = R.drawable.common_default_head;
            options.imageOnFail = R.drawable.common_default_head;
            RoundedImageView roundedImageView = holder.photoView;
            String url;
            // A null head URL is passed to the loader as an empty string, and the default head
            // drawable serves as both the stub and the failure image.
            if (item.getHeadUrl() != null) {
                url = item.getHeadUrl();
            } else {
                url = "";
            }
            roundedImageView.loadImage(url, options, null);
            holder.photoView.setOnClickListener(new ChatContactContentFragment$SelectContactGridAdapter$1(this, item));
        } else {
            holder.photoView.setImageDrawable(RenrenApplication.getContext().getResources().getDrawable(R.drawable.add_selected_friend));
            // The listener is cleared so that tapping the placeholder on a recycled row that once
            // held a contact no longer removes that contact.
            holder.photoView.setOnClickListener(null);
        }
        return convertView;
    }

    public final void setData(List<Contact> contacts) {
        this.items.clear();
        if (contacts != null) {
            for (Contact contact : contacts) {
                // Contact.userId is a string parsed to long; a non-numeric id throws
                // NumberFormatException and aborts the rebuild midway, after items was already
                // cleared.
                this.items.add(new FriendSelectMemberItem(Long.parseLong(contact.userId), contact.headUrl));
            }
        }
        // An empty or null contact list still yields one placeholder, so the grid never has zero
        // items; setData(null) gives a count of 1 with a single type-2 item.
        if (this.items.size() == 0) {
            FriendSelectMemberItem tempItem1 = new FriendSelectMemberItem();
            tempItem1.setType(2);
            this.items.add(tempItem1);
        }
    }
}
