/*
 * Second step of the database browser: lists the tables of the database chosen in DBFragment and
 * opens ShowDBFragment for a tapped table. onCreate reads the database index from the "id"
 * argument and refills the static tableNames list from one of five fixed name arrays.
 * onViewCreated then shows that list and, on a click, passes the same index plus the table name
 * on. The index order 0 to 4 must match both DBFragment's file list and the helper chosen in
 * DBOperation.
 */
package com.meltavex.mini.android.setting.dbinquire;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.view.ScrollOverListView;

import java.util.ArrayList;
import java.util.List;

public class DBDataInquireFragment extends BaseFragment
{
    private static String[] accountTableNames = new String[]{"account", "emonticons", "like_type"};
    private static String[] appTableNames = new String[]{"AppCenterStatus", "AppDownloadWaitWifiList", "NewsfeedAfterAppStatus", "NewsfeedAppStatus", "ReportList", "sqlite_sequence"};
    private static String[] newsTableNames = new String[]{"at_freq_friends", "errorMessage", "favoritefriends", "favorites", "friends", "greet", "home", "like", "like_pkg", "messages", "mini_publisher_draft", "new_push_item", "new_temporary_reward_news_item", "news", "news_birthday", "news_friend", "news_friend_uid", "newsfeed_new", "notify_news_item", "pages", "pic", "picture_stamp", "profile_userhead", "pullUpdateTime", "queue_group_item", "queue_image_data_item", "queue_share_item", "queue_share_link_item", "queue_sound_photo_item", "queue_status_forward_item", "queue_status_set_item", "queue_video_item", "queueu_add_blog_item", "readVoiceStatus", "reward_news_item", "sqlite_sequence", "stamp_json", "statistics", "subscribe_account", "video_chat_item", "video_path_item"};
    private static String[] systemTableNames = new String[]{"sqlite_sequence", "oplog_item"};
    private static String[] talkTableNames = new String[]{"android_metadata", "chat_background", "contact", "group_sys_msg", "history", "lbsgroup_sys_msg", "nearby_group", "nearby_poi", "poi_group", "public_account", "recommend_chat_background", "room", "room_contact", "session", "sqlite_sequence"};
    /**
     * Shared by all instances of this class. Each onCreate clears and refills it, and both the
     * adapter and the click handler read it.
     */
    static List<String> tableNames = new ArrayList();
    private ScrollOverListView listView;
    /**
     * Database index from the arguments, 0 to 4, passed on unchanged so that DBOperation opens the
     * matching helper.
     */
    int mPosition;

    public DBDataInquireFragment()
    {
        this.mPosition = 0;
    }

    private static void addTableNames(String[] strArr)
    {
        for (int i = 0; i < strArr.length; i++)
        {
            tableNames.add(strArr[i]);
        }
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Precondition: the arguments must hold an Integer under "id"; otherwise the cast or the
        // unboxing throws.
        this.mPosition = ((Integer) this.args.get("id")).intValue();
        // Cleared first so that names from a previously opened database do not remain. An index
        // outside 0 to 4 leaves the list empty.
        tableNames.clear();
        switch (this.mPosition)
        {
            case 0:
                addTableNames(accountTableNames);
                return;
            case 1:
                addTableNames(systemTableNames);
                return;
            case 2:
                addTableNames(newsTableNames);
                return;
            case 3:
                addTableNames(appTableNames);
                return;
            case 4:
                addTableNames(talkTableNames);
                return;
            default:
                return;
        }
    }

    @Override
    protected final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle)
    {
        return layoutInflater.inflate(R.layout.fragment_statistic, null);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        setTitle("查询数据库");
        this.listView = (ScrollOverListView) view.findViewById(R.id.statistic_listview);
        this.listView.setHideHeader();
        // The adapter copies tableNames at this point, so the rows shown are the ones onCreate
        // loaded.
        this.listView.setAdapter(new DBAdapter(getBaseActivity(), tableNames));
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
            {
                Bundle bundle = new Bundle();
                bundle.putInt("id", mPosition);
                // id equals the position (see DBAdapter.getItemId), so tapping the third row of
                // the account list (id 2) sends "like_type".
                bundle.putString("data", tableNames.get((int) id));
                getBaseActivity().startFragment(ShowDBFragment.class, bundle, null);
            }
        });
    }
}
