/*
 * Backs a list of phone contacts where each row shows an avatar, a name, a number and a checkbox,
 * and tapping a row selects or deselects that contact. getView fills a row from mList and attaches
 * a PhoneContactClickListener, which calls toggleSelection. The selection lives in selectedList,
 * and the checkbox image is redrawn from it on every bind, so recycled rows show the right state.
 * getSelectedPhones then joins the selected numbers for the caller.
 */
package com.meltavex.mini.android.appCenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

import java.util.ArrayList;
import java.util.List;

public class PhoneContactAdapter extends BaseAdapter {
    /**
     * Raised by getSelectedPhones, once per selected contact on each call.
     */
    public int count;
    /**
     * Membership is tested with PhonePerson.equals, so two contacts with equal name, number and
     * avatar URI count as one selection; list order is the order in which contacts were selected.
     */
    private List<PhonePerson> selectedList = new ArrayList();
    private Context mContext;
    private LayoutInflater mInflater;
    private List<PhonePerson> mList;

    public PhoneContactAdapter(List<PhonePerson> list, Context context) {
        this.mContext = context;
        this.mList = list;
        this.mInflater = LayoutInflater.from(this.mContext);
    }

    private void bindListener(Holder phoneContactHolder, PhonePerson phonePerson) {
        phoneContactHolder.itemLayout.setOnClickListener(new PhoneContactClickListener(this, phonePerson, phoneContactHolder));
    }

    private static void bindHolder(PhonePerson phonePerson, Holder phoneContactHolder) {
        if (phonePerson.avatarUri != null) {
            phoneContactHolder.avatar.loadImage(phonePerson.avatarUri);
        } else {
            phoneContactHolder.avatar.setImageResource(R.drawable.chat_head_default);
        }
        phoneContactHolder.nameView.setText(phonePerson.name);
        phoneContactHolder.phoneView.setText(phonePerson.phone);
    }

    /**
     * Updates the given checkbox image directly instead of having the list rebind, so the caller
     * must pass the image of the row currently showing this contact.
     */
    public final void toggleSelection(PhonePerson phonePerson, ImageView imageView) {
        if (this.selectedList.contains(phonePerson)) {
            this.selectedList.remove(phonePerson);
            imageView.setImageResource(R.drawable.album_checkbox);
            return;
        }
        this.selectedList.add(phonePerson);
        imageView.setImageResource(R.drawable.album_checkbox_select);
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.mList.size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        return this.mList.get(position);
    }

    /**
     * The row position doubles as the id, so ids stay stable only while mList is unchanged.
     */
    @Override // android.widget.Adapter
    public long getItemId(int i2) {
        return i2;
    }

    @Override // android.widget.Adapter
    public View getView(int i2, View convertView, ViewGroup parent) {
        Holder phoneContactHolder;
        // A recycled row keeps its Holder in the convertView tag, so findViewById runs only once per
        // inflated row.
        if (convertView == null) {
            convertView = this.mInflater.inflate(R.layout.appcenter_phonecontact_item, (ViewGroup) null);
            Holder phoneContactHolder2 = new Holder(convertView);
            convertView.setTag(phoneContactHolder2);
            phoneContactHolder = phoneContactHolder2;
        } else {
            phoneContactHolder = (Holder) convertView.getTag();
        }
        PhonePerson phonePerson = this.mList.get(i2);
        // Contacts without a photo carry a null avatarUri and get the default head image; setting
        // it explicitly also replaces an image left over from the row's previous contact.
        if (phonePerson.avatarUri != null) {
            phoneContactHolder.avatar.loadImage(phonePerson.avatarUri);
        } else {
            phoneContactHolder.avatar.setImageResource(R.drawable.chat_head_default);
        }
        phoneContactHolder.nameView.setText(phonePerson.name);
        phoneContactHolder.phoneView.setText(phonePerson.phone);
        phoneContactHolder.checkView.setImageResource(this.selectedList.contains(phonePerson) ? R.drawable.album_checkbox_select : R.drawable.album_checkbox);
        PhonePerson phonePerson2 = this.mList.get(i2);
        // A new listener is set on each bind because a recycled row may now show a different
        // contact.
        phoneContactHolder.itemLayout.setOnClickListener(new PhoneContactClickListener(this, phonePerson2, phoneContactHolder));
        return convertView;
    }

    /**
     * Trims each number and ends each with ';'. For example, selecting "123 4567 8901 " and then
     * "10987654321" gives "123 4567 8901;10987654321;". With nothing selected, the result is an
     * empty string.
     */
    public final String getSelectedPhones() {
        StringBuffer stringBuffer = new StringBuffer();
        for (PhonePerson phonePerson : this.selectedList) {
            stringBuffer.append(phonePerson.phone.trim());
            stringBuffer.append(";");
            this.count++;
        }
        return stringBuffer.toString();
    }

    static class Holder {
        AutoAttachRecyclingImageView avatar;
        ImageView checkView;
        RelativeLayout itemLayout;
        TextView nameView;
        TextView phoneView;

        Holder(View view) {
            this.avatar = (AutoAttachRecyclingImageView) view.findViewById(R.id.phone_person_header);
            this.nameView = (TextView) view.findViewById(R.id.phone_person_name);
            this.phoneView = (TextView) view.findViewById(R.id.phone_person_phone);
            this.checkView = (ImageView) view.findViewById(R.id.contact_checkbox);
            this.itemLayout = (RelativeLayout) view.findViewById(R.id.person_item_layout);
        }
    }
}
