package com.meltavex.mini.android.contact;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;

import java.util.ArrayList;

/**
 * 通讯录同步完成后的结果：同步的联系人总数，以及补上了名字、资料和头像的联系人列表。
 */
public class ContactSyncInfoResultContentFragment extends BaseFragment {
    private static Contact[] pendingNamed;
    private static Contact[] pendingCommon;
    private static Contact[] pendingPhoto;

    private int count;
    private boolean useHqPhoto;
    private Contact[] namedContacts;
    private Contact[] commonContacts;
    private Contact[] photoContacts;

    /**
     * 联系人数组不放进 Bundle（Contact 很多时会超出 Binder 的大小限制），暂存在静态字段里交给新页面。
     */
    public static void launch(BaseActivity activity, int count, boolean useHqPhoto, Contact[] named, Contact[] common, Contact[] photo) {
        pendingNamed = named;
        pendingCommon = common;
        pendingPhoto = photo;
        Bundle args = new Bundle();
        args.putInt("count", count);
        args.putBoolean("use_hq_photo", useHqPhoto);
        activity.pushFragment(ContactSyncInfoResultContentFragment.class, args, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (args != null) {
            count = args.getInt("count");
            useHqPhoto = args.getBoolean("use_hq_photo");
        }
        namedContacts = pendingNamed;
        commonContacts = pendingCommon;
        photoContacts = pendingPhoto;
        pendingNamed = null;
        pendingCommon = null;
        pendingPhoto = null;
    }

    private static int size(Contact[] contacts) {
        return contacts == null ? 0 : contacts.length;
    }

    private static void addNames(ArrayList<String> lines, String prefix, Contact[] contacts) {
        if (contacts == null) {
            return;
        }
        for (Contact contact : contacts) {
            String name = !TextUtils.isEmpty(contact.getDisplayName()) ? contact.getDisplayName() : contact.getUserName();
            lines.add(prefix + (name == null ? "" : name));
        }
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.contact_sync_result, null);
        TextView summary = (TextView) root.findViewById(R.id.contact_sync_result_summary);
        summary.setText("共同步 " + count + " 个联系人：补全名字 " + size(namedContacts) + " 个，更新资料 " + size(commonContacts)
                + " 个，更新" + (useHqPhoto ? "高清" : "") + "头像 " + size(photoContacts) + " 个");
        ArrayList<String> lines = new ArrayList<>();
        addNames(lines, "名字：", namedContacts);
        addNames(lines, "资料：", commonContacts);
        addNames(lines, "头像：", photoContacts);
        ListView list = (ListView) root.findViewById(R.id.contact_sync_result_list);
        list.setAdapter(new ArrayAdapter<>(getBaseActivity(), android.R.layout.simple_list_item_1, lines));
        return root;
    }

    @Override
    public String getTitle() {
        return "同步结果";
    }
}
