/*
 * Registration step that lists recommended friends with checkboxes, all checked at the start, and
 * uploads the ids of the checked ones when the user moves on. createContentView reads four
 * parallel lists, plus the school id and name, from args. It sizes checkedStates to userIds and
 * binds the adapter. After that, the adapter and its checkbox listeners keep checkedStates in step
 * with the screen. next() collects the checked ids, logs the counts, uploads the ids if there are
 * any, and opens RecommendGroupsFragment with the school data.
 */
package com.meltavex.mini.android.loginfree.register;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;
import com.meltavex.mini.utils.ClickMapping;
import com.meltavex.mini.utils.OnClick;
import com.meltavex.mini.utils.ViewMapUtil;
import com.meltavex.mini.utils.ViewMapping;

import java.util.ArrayList;

@ViewMapping(R.layout.register_recommend_friend_fragment)
public class RecommendFriendFragment extends BaseRegisterFragment {
    /**
     * Parallel lists: index i in each list describes the same friend, and userIds sets the number
     * of rows.
     */
    ArrayList userIds;
    ArrayList userNames;
    ArrayList headUrls;
    ArrayList recommends;
    @ViewMapping(R.id.recommend_friend_list)
    ListView mRecommendFriends;

    private RecommendFriendFragment$FriendsAdapter adapter;

    private int schoolId;
    private String schoolName;

    /**
     * One flag per user id, at the same index as the lists; true means next() will send that
     * friend.
     */
    boolean checkedStates[];

    @Override
    protected final View createContentView(LayoutInflater inflater,
            ViewGroup container, Bundle savedState) {
        // This fills the annotated view fields such as mRecommendFriends, so it must run before
        // setAdapter below.
        View rootView = ViewMapUtil.mapView(this, inflater, null);
        ClickMapping.bindOnClick(rootView, this);

        Bundle bundle = args;
        headUrls = bundle.getStringArrayList("head_url");
        userIds = bundle.getIntegerArrayList("user_ids");
        userNames = bundle.getStringArrayList("user_names");
        recommends = bundle.getStringArrayList("recommends");
        schoolId = bundle.getInt("school_id");
        schoolName = bundle.getString("school_name");

        checkedStates = new boolean[userIds.size()];

        // every recommended friend starts out checked
        final int size = userIds.size();
        for (int i = 0; i < size; i++) {
            checkedStates[i] = true;
        }

        adapter = new RecommendFriendFragment$FriendsAdapter(this);
        mRecommendFriends.setAdapter(adapter);
        setTitleFromRes(getBaseActivity(), 2131362350);
        return rootView;
    }

    @OnClick(R.id.txt_next)
    public void next() {
        ArrayList<Integer> chosenUsers = new ArrayList<Integer>(
                checkedStates.length);
        StringBuilder mLogUserString=new StringBuilder();
        final int size = checkedStates.length;
        // Example: checkedStates {true,false,true} with userIds {5,7,9} gives chosenUsers [5,9]
        // and the log string "5,9,".
        for (int i = 0; i < size; i++) {
            if (checkedStates[i]) {
                chosenUsers.add((Integer) userIds.get(i));
                mLogUserString.append(userIds.get(i)+",");
            }
        }

        //统计：
        StatisticsManager.log(1, 1, String.valueOf(checkedStates.length), String.valueOf(chosenUsers.size()),mLogUserString.toString() );
        // Nothing is uploaded when no friend is checked, but the move to the groups step happens
        // either way.
        if (!chosenUsers.isEmpty()) {
            ServiceProvider.sendUserIds(chosenUsers, new RecommendFriendFragment$1(this), null);
        }

        newBuilder(RecommendGroupsFragment.class)
                .withSchoolId(schoolId)
                .withSchoolName(schoolName)
                .start();
    }

    @Override
    public final void clear() {
        // checkedStates is left as it is; after this, getCount returns 0, so the adapter no longer
        // reads it.
        headUrls.clear();
        userIds.clear();
        userNames.clear();
        recommends.clear();
    }

    @Override
    public final boolean usesAdjustPan() {
        return false;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed and shows conceptDialog instead of leaving the step; other keys return
        // false and are handled elsewhere.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            conceptDialog.show();
            return true;
        }
        return false;
    }
}
