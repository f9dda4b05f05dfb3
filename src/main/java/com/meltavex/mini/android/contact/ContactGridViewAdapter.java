/*
 * Adapter that shows each Contact of a fixed array as an avatar plus a user name. The constructor
 * attaches a ListViewScrollListener wrapping this adapter to the given list view. getView inflates
 * friend_info_item only for cells that are not recycled and stores a ContactGridViewAdapter$Holder
 * as the view tag; bindView then fills the cell from the contact at that position. clear releases
 * the list view, listener, array and inflater, and afterwards the adapter reports zero items.
 */
package com.meltavex.mini.android.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.ui.ListViewScrollListener;

public class ContactGridViewAdapter extends BaseAdapter {

	    private Context context;
	    
	    private LayoutInflater inflater;
	    
	    private Contact[] contacts;
	    
	    private ListViewScrollListener scrollListener;
	    
	    private AbsListView listView;
	    
	   
	    public ContactGridViewAdapter(Context context,AbsListView listView,Contact[] contacts){
	        this.context = context;
	        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        this.scrollListener = new ListViewScrollListener(this);
	        this.listView = listView;
	        this.contacts = contacts;
	        // setOnScrollListener replaces any listener already on listView.
	        this.listView.setOnScrollListener(scrollListener);
	    }
	    
	    private void bindView(View convertView, int position){
	        // The tag is always a holder here, because getView sets it on every view it inflates
	        // before the first bind.
	        ContactGridViewAdapter$Holder holder = (ContactGridViewAdapter$Holder) convertView.getTag();
	        Contact contact = contacts[position];
	        String avatarUrl = contact.tinyUrl;
	        String userName = contact.userName;
	        
	        holder.nameView.setText(userName);
	        LoadOptions loadOptions = new LoadOptions();
	        loadOptions.stubImage = R.drawable.common_default_head;
	        loadOptions.imageOnFail = R.drawable.common_default_head;
	        AutoAttachRecyclingImageView imageItem;
	        // A null tinyUrl is replaced by an empty string, so loadImage always receives a
	        // non-null string; the stub and failure images are both the default head drawable.
	        if(avatarUrl != null){
	        	imageItem = holder.avatarView;
	        }else{
	            imageItem = holder.avatarView;
	            avatarUrl = "";
	        }
	        imageItem.loadImage(avatarUrl, loadOptions, null);
	    }
	    /**
	     * Detaches the scroll listener and drops references; notifyDataSetChanged runs only when
	     * an array was present, so the view then sees a count of zero. A second call does nothing,
	     * since each step checks for null first.
	     */
	    protected final void clear(){
	        if(listView != null){
	            listView.setOnScrollListener(null);
	            listView = null;
	        }
	        if(scrollListener != null){
	            scrollListener = null;
	        }
	        if(null != contacts){
	            contacts = null;
	            notifyDataSetChanged();
	        }
	        if(inflater != null){
	            inflater = null;
	        }
	    }
	@Override
	public int getCount() {
		// A cleared or null array reports 0 items.
		return contacts == null?0:contacts.length;
	}

	@Override
	public Object getItem(int position) {
		return contacts == null?null:contacts[position];
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they are not stable when the array changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rootView = convertView;
		// Inflates a view and wires a holder only when no recycled view is offered; a recycled
		// view keeps its holder in the tag and is simply rebound.
		if(rootView == null){
            ContactGridViewAdapter$Holder holder = new ContactGridViewAdapter$Holder(this);
            rootView = inflater.inflate(R.layout.friend_info_item, null);
            holder.avatarView = (AutoAttachRecyclingImageView) rootView.findViewById(R.id.friend_avatar);
            holder.nameView = (TextView) rootView.findViewById(R.id.friend_name);
            rootView.setTag(holder);
        }
        bindView(rootView,position);
		return rootView;
	}

}
