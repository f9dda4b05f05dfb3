package com.meltavex.mini.android.lbsgroup.groupprofile;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

/**
 * Phone-contact route of the group invite: lists the phone's contacts, and for the ticked ones
 * requests the group's short invite link (as the share-link route does) and hands an SMS holding
 * it to the messaging app.
 */
public class LbsInvitePhoneContactFragment extends BaseFragment {

    private long groupId;
    private ListView contactListView;
    private final ArrayList<String> numbers = new ArrayList<String>();
    private final ArrayList<String> rows = new ArrayList<String>();
    private View inviteButton;

    public static void show(Context context, long groupId) {
        Bundle bundle = new Bundle();
        bundle.putLong("group_id", groupId);
        TerminalIAcitvity.startFragment(context, LbsInvitePhoneContactFragment.class, bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (args != null) {
            groupId = args.getLong("group_id");
        }
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        contactListView = new ListView(getBaseActivity());
        contactListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        loadContacts();
        contactListView.setAdapter(new ArrayAdapter<String>(getBaseActivity(),
                android.R.layout.simple_list_item_multiple_choice, rows));
        return contactListView;
    }

    /**
     * One row per phone number, "name  number", in the contacts' name order.
     */
    private void loadContacts() {
        numbers.clear();
        rows.clear();
        Cursor cursor = null;
        try {
            cursor = getBaseActivity().getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
            while (cursor != null && cursor.moveToNext()) {
                String number = cursor.getString(1);
                if (TextUtils.isEmpty(number)) {
                    continue;
                }
                numbers.add(number);
                rows.add(cursor.getString(0) + "  " + number);
            }
        } catch (Exception e) {
            // Without the contacts permission the list stays empty.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public View createLeftView(Context context, ViewGroup container) {
        if (inviteButton == null) {
            TextView button = TitleBarUtils.createSelectorTextView(context,
                    getResources().getString(R.string.groups_invite_copy));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inviteSelected();
                }
            });
            inviteButton = button;
        }
        return inviteButton;
    }

    private void inviteSelected() {
        final StringBuilder recipients = new StringBuilder();
        SparseBooleanArray checked = contactListView.getCheckedItemPositions();
        for (int i = 0; i < numbers.size(); i++) {
            if (checked != null && checked.get(i)) {
                if (recipients.length() > 0) {
                    recipients.append(';');
                }
                recipients.append(numbers.get(i));
            }
        }
        if (recipients.length() == 0) {
            return;
        }
        inviteButton.setClickable(false);
        ServiceProvider.generateInviteShortLink(new INetResponse() {
            @Override
            public final void onResponse(INetRequest request, JsonValue value) {
                String link = null;
                if (value instanceof JsonObject && Methods.noError(request, (JsonObject) value)) {
                    link = ((JsonObject) value).getString("invite_link");
                }
                final String inviteLink = link;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        inviteButton.setClickable(true);
                        if (inviteLink != null) {
                            sendSms(recipients.toString(), inviteLink);
                        }
                    }
                });
            }
        }, groupId, Variables.user_id, 1, "", "", false);
    }

    private void sendSms(String recipients, String inviteLink) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + recipients));
        intent.putExtra("sms_body", getResources().getString(
                R.string.groups_invite_msg, inviteLink));
        startActivity(intent);
    }
}
