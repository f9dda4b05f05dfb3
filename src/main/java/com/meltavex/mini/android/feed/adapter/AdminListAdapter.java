/*
 * Supplies rows for a list widget from a list of CampusAdminInfo items, each row showing the
 * admin's name and an avatar loaded from its head URL. The constructor keeps the given list
 * itself, so later changes to it appear on the next getCount or getView call.
 */
package com.meltavex.mini.android.feed.adapter;

import com.meltavex.mini.android.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavex.mini.android.feed.data.CampusAdminInfo;
import com.meltavex.mini.android.img.recycling.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.LoadOptions;

import java.util.List;

public class AdminListAdapter extends BaseAdapter {
    /**
     * Raw list: getView casts each element to CampusAdminInfo, so it must hold only that type.
     */
    private List admins;
    private LayoutInflater inflater;
    /**
     * These two fields are overwritten on each getView call and refer only to the most recently
     * bound row.
     */
    private AutoAttachRecyclingImageView headImageView;
    private TextView nameText;

    public AdminListAdapter(Context context, List list) {
        this.admins = list;
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    public int getCount() {
        // A null list reports zero rows, which keeps the list from calling getItem or getView,
        // since both would throw on null.
        return this.admins != null ? this.admins.size() : 0;
    }

    public Object getItem(int position) {
        return this.admins.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // Inflates only when no recycled row is supplied.
            view = this.inflater.inflate(R.layout.campus_admin_list_item, null);
        }
        // Views are looked up on every call, including recycled rows, so each row rebinds its name
        // and avatar from the item at position position.
        this.headImageView = (AutoAttachRecyclingImageView) view.findViewById(2131296378);
        this.nameText = (TextView) view.findViewById(2131296379);
        CampusAdminInfo campusAdminInfo = (CampusAdminInfo) this.admins.get(position);
        this.nameText.setText(campusAdminInfo.name);
        // Same default avatar drawable while loading and on failure
        LoadOptions loadOptions = new LoadOptions();
        loadOptions.stubImage = 2130837675;
        loadOptions.imageOnFail = 2130837675;
        String str = "管理员头像 = " + campusAdminInfo.headUrl;
        this.headImageView.loadImage(campusAdminInfo.headUrl, loadOptions, null);
        return view;
    }
}
