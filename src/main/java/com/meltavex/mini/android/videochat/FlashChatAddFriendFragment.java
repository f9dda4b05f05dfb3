package com.meltavex.mini.android.videochat;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.module.Contact;
import com.meltavex.mobile.android.network.talk.db.orm.query.Select;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a friend to start a flash chat with: the stored contacts are listed by name, and a tap
 * opens the flash chat with that friend as a single chat.
 */
public class FlashChatAddFriendFragment extends BaseFragment {
    private final List<Contact> contacts = new ArrayList<Contact>();

    @Override
    public String getTitle() {
        return "选择好友";
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getBaseActivity());
        List<Contact> stored = new Select().from(Contact.class).execute();
        contacts.clear();
        List<String> names = new ArrayList<String>();
        if (stored != null) {
            for (Contact contact : stored) {
                if (contact != null && contact.userId != null) {
                    contacts.add(contact);
                    names.add(contact.userName == null ? contact.userId : contact.userName);
                }
            }
        }
        listView.setAdapter(new ArrayAdapter<String>(getBaseActivity(), android.R.layout.simple_list_item_1, names));
        TextView empty = new TextView(getBaseActivity());
        empty.setText("暂无好友");
        listView.setEmptyView(empty);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Contact contact = contacts.get(position);
                Intent intent = new Intent(getBaseActivity(), FlashChatActivity.class);
                intent.putExtra("toUserId", Long.parseLong(contact.userId));
                intent.putExtra("userName", contact.userName);
                intent.putExtra("messageSource", MessageSource.SINGLE);
                getBaseActivity().startActivity(intent);
            }
        });
        return listView;
    }
}
