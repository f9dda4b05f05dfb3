/*
 * Shows the list of recommended groups. onCreateView builds the layout in code, attaches the
 * adapter and sends the first request, and each pull-down refresh sends the same request again.
 * The response callback turns the JSON group_list into GroupInfo objects and hands them to the
 * adapter on the UI thread. It then ends the refresh, hides the progress bar and shows the empty
 * view if no rows remain, while two error codes also put an error tip on the list. A location
 * helper is created in onCreate and follows the fragment's start and stop.
 */
package com.meltavex.mini.android.lbsgroup;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.lbs.BaseLocationImpl;
import com.meltavex.mini.android.lbsgroup.model.GroupInfo;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;
import java.util.List;

public class LbsGroupRecommendationGroupFragment extends BaseFragment implements ScrollOverListView$OnPullDownListener {
    ScrollOverListView listView;
    LbsGroupRecommendationGroupFragment$LbsGroupRecommendationAdapter adapter;
    EmptyErrorView emptyErrorView;
    private BaseLocationImpl locationImpl;
    protected boolean loading;
    private Context mContext;
    private FrameLayout rootLayout;

    /**
     * Every view change in the callback goes through runOnUiThread instead of touching views
     * directly.
     */
    private void loadGroups() {
        ServiceProvider.requestRecommendGroups(new INetResponse() {
            @Override
            public final void response(INetRequest iNetRequest, JsonValue jsonValue) {
                // A response that is not a JSON object skips parsing but still reaches the
                // refresh, progress and empty-view steps below.
                if (jsonValue instanceof JsonObject) {
                    JsonObject jsonObject = (JsonObject) jsonValue;
                    if (Methods.noError(iNetRequest, jsonObject)) {
                        // A count of zero or less leaves the adapter's current rows in place
                        // rather than clearing them.
                        if (((int) jsonObject.getNum("count")) > 0) {
                            JsonArray groupList = jsonObject.getJsonArray("group_list");
                            // group_list is copied into an array of its own size, and then each
                            // element is mapped to a GroupInfo.
                            JsonObject[] jsonObjectArr = new JsonObject[groupList.size()];
                            groupList.copyTo(jsonObjectArr);
                            ArrayList groups = new ArrayList();
                            for (JsonObject groupJson : jsonObjectArr) {
                                GroupInfo groupInfo = new GroupInfo();
                                groupInfo.groupName = groupJson.getString("group_name");
                                groupInfo.groupId = groupJson.getNum("group_id");
                                groupInfo.memberCount = (int) groupJson.getNum("group_members_count");
                                groupInfo.groupImgUrl = groupJson.getString("group_img_url");
                                groupInfo.groupDescription = groupJson.getString("group_description");
                                groupInfo.maxMemberCount = (int) groupJson.getNum("max_member_count");
                                groupInfo.ownerName = groupJson.getString("group_owner_name");
                                groupInfo.notifyType = (int) groupJson.getNum("notify_type");
                                groupInfo.groupDistance = groupJson.getString("group_disatance");
                                groups.add(groupInfo);
                            }
                            // The list is built here and is only handed to the adapter on the UI
                            // thread.
                            LbsGroupRecommendationGroupFragment.this.runOnUiThread(new ShowGroupsRunnable(groups));
                        }
                    } else {
                        int errorCode = (int) jsonObject.getNum("error_code");
                        jsonObject.getString("error_msg");
                        // Only these two codes show the error tip; any other error leads to the
                        // empty view alone.
                        if (errorCode == -97 || errorCode == -99) {
                            LbsGroupRecommendationGroupFragment.this.runOnUiThread(new ShowErrorTipRunnable());
                        }
                    }
                }
                // Runs on success and on error alike, so the pull-down indicator always resets.
                LbsGroupRecommendationGroupFragment.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LbsGroupRecommendationGroupFragment.this.listView.refreshComplete();
                    }
                });
                LbsGroupRecommendationGroupFragment.this.updateProgressBar(false);
                // Called last, so its adapter.getCount() check is queued after the new groups.
                LbsGroupRecommendationGroupFragment.this.updateEmptyView();
            }
        }, 2, "", "", false);
    }

    /**
     * Showing needs the progress bar to exist, and hiding acts only if the bar is showing, so a
     * call that would change nothing does nothing.
     */
    final void updateProgressBar(final boolean show) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (show) {
                    if (LbsGroupRecommendationGroupFragment.this.hasProgressBar()) {
                        LbsGroupRecommendationGroupFragment.this.showProgressBar();
                    }
                } else if (LbsGroupRecommendationGroupFragment.this.isProgressBarShowing()) {
                    LbsGroupRecommendationGroupFragment.this.dismissProgressBar();
                }
            }
        });
    }

    /**
     * With rows present the empty view hides. With none it shows the empty picture and an empty
     * message string.
     */
    private void updateEmptyView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (LbsGroupRecommendationGroupFragment.this.adapter.getCount() > 0) {
                    LbsGroupRecommendationGroupFragment.this.emptyErrorView.hide();
                } else {
                    LbsGroupRecommendationGroupFragment.this.emptyErrorView.showImageMessageNoClick(R.drawable.group_recommend_empty_pic, "");
                }
            }
        });
    }

    /**
     * Hint text shown by ShowErrorTipRunnable.
     */
    private String getEmptyHint() {
        return getResources().getString(R.string.lbsgroup_recommend_empty_hint);
    }

    /**
     * Opens this screen by pushing it onto the activity with no arguments.
     */
    public static void start(BaseActivity baseActivity) {
        baseActivity.pushFragment(LbsGroupRecommendationGroupFragment.class, null, null);
    }

    @Override
    public final String getTitle() {
        return getHostActivity().getString(R.string.group_recommend_title);
    }

    @Override
    public final void clear() {
    }

    @Override
    public final void onRefresh() {
        loadGroups();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // mContext is taken before super.onCreate. The location helper built here is started and
        // stopped in onStart and onStop.
        this.mContext = getHostActivity();
        super.onCreate(bundle);
        this.locationImpl = new BaseLocationImpl(this.mContext);
        this.locationImpl.onCreate();
        this.locationImpl.setLocateFlags(true, false);
        this.locationImpl.enableLocate(true);
        this.locationImpl.disableAutoLocate(false);
    }

    /**
     * The order of steps matters here. listView must exist before EmptyErrorView, which takes it,
     * and the adapter must be set before loadGroups, whose callback reads it. rootLayout is handed
     * to initProgressBar before updateProgressBar(true) asks for the bar to be shown. Each new
     * view starts a fresh load.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        this.rootLayout = new FrameLayout(this.mContext);
        LinearLayout linearLayout = new LinearLayout(this.mContext);
        // 1 is LinearLayout.VERTICAL.
        linearLayout.setOrientation(1);
        this.listView = new ScrollOverListView(this.mContext);
        this.listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        this.listView.setOnPullDownListener(this);
        this.listView.setFooterDividersEnabled(false);
        // A transparent drawable hides the dividers between rows.
        this.listView.setDivider(this.mContext.getResources().getDrawable(R.drawable.transparent));
        this.emptyErrorView = new EmptyErrorView(this.mContext, this.rootLayout, this.listView);
        this.adapter = new LbsGroupRecommendationGroupFragment$LbsGroupRecommendationAdapter(this, this.mContext);
        this.listView.setAdapter(this.adapter);
        linearLayout.addView(this.listView);
        this.rootLayout.addView(linearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        initProgressBar(this.rootLayout);
        loadGroups();
        updateProgressBar(true);
        return this.rootLayout;
    }

    /**
     * Reaching the end loads nothing; new data arrives only through loadGroups.
     */
    @Override
    public final void onLoadMore() {
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.locationImpl.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.locationImpl.onStop();
    }

    /**
     * Maps each element of jsonArray to a GroupInfo using the same keys that loadGroups reads,
     * then posts the list to the adapter. An empty array clears the rows.
     */
    public final void parseGroups(JsonArray jsonArray) {
        JsonObject[] jsonObjectArr = new JsonObject[jsonArray.size()];
        jsonArray.copyTo(jsonObjectArr);
        ArrayList groups = new ArrayList();
        for (JsonObject jsonObject : jsonObjectArr) {
            GroupInfo groupInfo = new GroupInfo();
            groupInfo.groupName = jsonObject.getString("group_name");
            groupInfo.groupId = jsonObject.getNum("group_id");
            groupInfo.memberCount = (int) jsonObject.getNum("group_members_count");
            groupInfo.groupImgUrl = jsonObject.getString("group_img_url");
            groupInfo.groupDescription = jsonObject.getString("group_description");
            groupInfo.maxMemberCount = (int) jsonObject.getNum("max_member_count");
            groupInfo.ownerName = jsonObject.getString("group_owner_name");
            groupInfo.notifyType = (int) jsonObject.getNum("notify_type");
            groupInfo.groupDistance = jsonObject.getString("group_disatance");
            groups.add(groupInfo);
        }
        runOnUiThread(new ShowGroupsRunnable(groups));
    }

    /**
     * Carries a parsed list to the UI thread. setGroups copies it, so the adapter does not keep
     * this runnable's list.
     */
    class ShowGroupsRunnable implements Runnable {
        private List groups;

        ShowGroupsRunnable(List groups) {
            this.groups = groups;
        }

        @Override
        public void run() {
            LbsGroupRecommendationGroupFragment.this.adapter.setGroups(this.groups);
        }
    }

    /**
     * Shows the empty-hint string as an error tip on the list.
     */
    class ShowErrorTipRunnable implements Runnable {

        ShowErrorTipRunnable() {
        }

        @Override
        public void run() {
            LbsGroupRecommendationGroupFragment.this.listView.showErrorTip(LbsGroupRecommendationGroupFragment.this.getEmptyHint());
        }
    }
}
