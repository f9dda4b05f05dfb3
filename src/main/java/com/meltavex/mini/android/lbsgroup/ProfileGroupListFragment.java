/*
 * Shows one user's groups in a pull-to-refresh list: joined groups and groups under audit under
 * one header, then private groups. onCreate reads the user id and name from the arguments.
 * onCreateView builds the list, the adapter and a Handler, and each onResume or pull-down sends
 * that Handler a message that calls fetchGroups. The network callback parses the response into
 * fresh lists and posts them to the UI thread, which stores them in the fields, flattens them with
 * buildItemList into header and group rows, and hands that flat list to ProfileGroupAdapter. On
 * the viewer's own profile the title bar also offers a create-group button.
 */
package com.meltavex.mini.android.lbsgroup;

import com.meltavex.mini.android.lbsgroup.groupfeed.LbsGroupFeedFragment$ParamsBuilder;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.lbsgroup.create.LbsGroupCreateFragment;
import com.meltavex.mini.android.lbsgroup.groupfeed.LbsGroupFeedFragment;
import com.meltavex.mini.android.lbsgroup.model.ProfileGroupItem;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.ClickMapping;
import com.meltavex.mini.utils.ViewMapUtil;
import com.meltavex.mini.utils.ViewMapping;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewMapUtil reads this annotation and the field annotations in onCreateView, so listView is
 * already filled when inflation returns.
 */
@ViewMapping(2131428504)
public class ProfileGroupListFragment extends BaseFragment {
    private static final String TAG = "ProfileGroupListFragment";
    @ViewMapping(R.id.view_listview)
    ScrollOverListView listView;
    long mUserId = 0;
    private String mUserName = "";
    Handler mHandler;
    Activity mActivity;
    /**
     * True when the shown id equals Variables.user_id; it picks the title, which private count the
     * header shows, whether the private hint row is added, the enter-way passed to the group feed
     * and whether the create button appears.
     */
    boolean isOwnProfile;
    EmptyErrorView emptyErrorView;
    ProfileGroupAdapter adapter;
    /**
     * Lets onResume tell the first resume, which sends message 1, from later ones, which send
     * message 2.
     */
    private boolean isFirstResume = true;

    /**
     * These three lists are replaced whole, never changed in place, by the UI-thread runnable in
     * fetchGroups, and buildItemList reads them.
     */
    List<ProfileGroupItem> joinedGroups = new ArrayList<>();
    List<ProfileGroupItem> privateGroups = new ArrayList<>();
    List<ProfileGroupItem> auditGroups = new ArrayList<>();
    /**
     * Private-group count reported by the server; on another user's profile buildItemList uses it,
     * not privateGroups.size(), for the header count and to decide on the hint row.
     */
    int privateGroupNum;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getHostActivity();
        // Defaults to 0 when no id was passed; launch always puts this key and user_name.
        mUserId = this.args.getLong("user_id", 0);
        // Bundle.getString returns null when the key is absent, so mUserName can be null here.
        mUserName = this.args.getString("user_name");
        isOwnProfile = (mUserId == Variables.user_id);
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = ViewMapUtil.inflateWithInflater(this, inflater, null);
        ClickMapping.bindOnClick(v, this);
        adapter = new ProfileGroupAdapter();
        listView.setAdapter(adapter);
        listView.setDivider(null);
        listView.setVerticalFadingEdgeEnabled(false);
        listView.setFooterDividersEnabled(true);
        listView.setOnScrollListener(new ListViewScrollListener(this.adapter));
        // A pull-down stops the refresh animation and sends message 1 to reload; mHandler is
        // assigned further down, before the view is returned and can be pulled.
        listView.setOnPullDownListener(new ScrollOverListView$OnPullDownListener() {
            @Override
            public void onRefresh() {
                listView.stopRefresh();
                mHandler.sendEmptyMessage(1);
            }

            public void onPullDownEnd() {
            }
        });
        // refreshList shows or hides this view depending on whether the adapter has rows.
        emptyErrorView = new EmptyErrorView((Context) mActivity, (ViewGroup) null, listView);

        // Built with the no-argument constructor, so it runs messages on the looper of the thread
        // calling onCreateView; onResume and the pull-down listener both need it to exist already.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Message 1 also stops the refresh indicator, then falls through to the same
                    // reload as message 2.
                    case 1:
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listView.stopRefresh();
                            }
                        });
                        // falls through: both messages reload the groups
                    case 2:
                        fetchGroups();
                        break;
                }

            }
        };
        return v;
    }

    @Override
    public final void clear() {
    }

    /**
     * Loads the groups of the shown user from the server.
     */
    private void fetchGroups() {
        // The callback parses into new lists and posts them and all view work through runOnUiThread.
        // The adapter only sees the lists through refreshList, which runs on the UI thread.
        ServiceProvider.getGroupOfUsers(new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue response) {
                Runnable runnable = null;
                new StringBuilder("getGroupOfUsers from Net ").append(response.toString());
                if (response instanceof JsonObject) {
                    JsonObject jsonObject = (JsonObject) response;
                    // A server error returns early, leaving the current lists and rows untouched
                    // and only ending the loading state.
                    if (!Methods.noError(request, jsonObject)) {
                        runnable = new Runnable() {
                            @Override
                            public void run() {
                                showNormalBar();
                                listView.finishLoading();
                            }
                        };
                        runOnUiThread(runnable);
                        return;
                    }
                    int groupType = 0;
                    // groupId serves as the loop index over group_list, and groupType stays 0, the
                    // code the adapter's comment gives a plain group.
                    int groupId = 0;
                    // count only gates whether group_list is read; the number of rows comes from
                    // the array's own size, and a count of 0 skips the array even if it has
                    // entries.
                    int groupsCount = (int) jsonObject.getNum("count");
                    final int newPrivateGroupNum = (int) jsonObject.getNum("private_group_Num");
                    // The lists are built fresh only after a valid response, so each successful fetch
                    // replaces the old data instead of appending to it.
                    final List<ProfileGroupItem> newJoined = new ArrayList<>();
                    final List<ProfileGroupItem> newPrivate = new ArrayList<>();
                    final List<ProfileGroupItem> newAudit = new ArrayList<>();
                    if (groupsCount > 0) {
                        JsonArray groupListArray = jsonObject.getJsonArray("group_list");
                        if (groupListArray != null) {
                            JsonObject[] jsonGroups = new JsonObject[groupListArray.size()];
                            groupListArray.copyTo(jsonGroups);
                            JsonObject[] arrayOfJsonGroup = jsonGroups;
                            int i = jsonGroups.length;
                            while (groupId < i) {
                                JsonObject jsonGroup = arrayOfJsonGroup[groupId];
                                ProfileGroupItem item = new ProfileGroupItem(groupType);
                                item.parseGroupInfo(jsonGroup);
                                // Items are split by the parsed groupType: 3 goes to the private
                                // section, every other value to the joined section.
                                if (item.groupType == 3) {
                                    newPrivate.add(item);
                                } else {
                                    newJoined.add(item);
                                }
                                groupId++;
                            }
                        }
                    }
                    // Audit groups are read the same way, gated by their own count, and built with
                    // code 2 so the adapter draws them as groups under audit.
                    int auditGroupsCount = (int) jsonObject.getNum("auditgroup_list_count");
                    if (auditGroupsCount > 0) {
                        JsonArray auditGroupListArray = jsonObject.getJsonArray("audit_group_list");
                        if (auditGroupListArray != null) {
                            JsonObject[] jsonObjectArray = new JsonObject[auditGroupListArray.size()];
                            auditGroupListArray.copyTo(jsonObjectArray);
                            JsonObject[] arrayOfJsonGroup = jsonObjectArray;
                            int i = jsonObjectArray.length;
                            for (int j = 0; j < i; j++) {
                                JsonObject jsonGroup = arrayOfJsonGroup[j];
                                ProfileGroupItem groupItem = new ProfileGroupItem(2);
                                groupItem.parseGroupInfo(jsonGroup);
                                newAudit.add(groupItem);
                            }
                        }
                    }
                    // All field writes happen in this runnable on the UI thread, so buildItemList
                    // and getView never see a half-filled list.
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            joinedGroups = newJoined;
                            privateGroups = newPrivate;
                            auditGroups = newAudit;
                            privateGroupNum = newPrivateGroupNum;
                            refreshList();
                        }
                    };
                } else {
                    // A response that is not a JSON object is handled like a server error: nothing
                    // changes but the loading state.
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            showNormalBar();
                            listView.finishLoading();
                        }
                    };
                }
                runOnUiThread(runnable);
            }
        }, mUserId, false);
    }

    /**
     * Runs only from the runnable in fetchGroups, turning the current fields into adapter rows and
     * switching between the list and the empty message.
     */
    private void refreshList() {
        List<ProfileGroupItem> desItems = this.buildItemList();
        this.adapter.setData(desItems);
        showNormalBar();
        // Checked after setData, so no joined, audit or private rows, and for another user also a
        // private count of 0, shows the image message.
        if (this.adapter.getCount() == 0) {
            this.listView.setFooterDividersEnabled(false);
            this.emptyErrorView.showImageMessageNoClick(
                    2131231243,
                    RenrenApplication.getContext().getString(2131755372));
        } else {
            this.listView.setFooterDividersEnabled(false);
            this.emptyErrorView.hide();
        }
        this.listView.finishLoading();
    }

    /**
     * Flattens the lists into one row list with separator items of code 1. Example on the own
     * profile with 2 joined, 1 audit and 3 private groups: a header formatted with 3, the 2 joined
     * rows, the audit row, a header formatted with 3, then the 3 private rows, 8 rows in all.
     */
    private List<ProfileGroupItem> buildItemList() {
        List<ProfileGroupItem> desList = new ArrayList<>();
        // The joined header counts audit groups too, since they are listed under it.
        String joinGroupTitle = this.getResources()
                .getString(2131756697, joinedGroups.size() + auditGroups.size());
        // On another user's profile the count shown is the server's privateGroupNum rather than
        // the rows received.
        String privateGroupTitle = this.getResources()
                .getString(2131756583, this.isOwnProfile ? privateGroups.size() : privateGroupNum);
        if (this.joinedGroups.size() > 0 || this.auditGroups.size() > 0) {
            ProfileGroupItem sep = new ProfileGroupItem(1);
            sep.groupName = joinGroupTitle;
            desList.add(sep);
            desList.addAll(this.joinedGroups);
        }
        if (this.auditGroups.size() > 0) {
            desList.addAll(this.auditGroups);
        }
        if (this.privateGroups.size() > 0) {
            ProfileGroupItem sep = new ProfileGroupItem(1);
            sep.groupName = privateGroupTitle;
            desList.add(sep);
            desList.addAll(this.privateGroups);
        }
        // For another user a positive server count adds a private header and one hint row of code
        // 3 with a fixed text; for example privateGroupNum 4 with no private rows gives a header
        // formatted with 4 plus the hint row.
        if (!this.isOwnProfile && this.privateGroupNum > 0) {
            ProfileGroupItem sep = new ProfileGroupItem(1);
            sep.groupName = privateGroupTitle;
            desList.add(sep);
            ProfileGroupItem item = new ProfileGroupItem(3);
            item.groupName = this.getResources().getString(2131756582);
            desList.add(item);
        }
        return desList;
    }

    /**
     * The keys put here are the ones onCreate reads back.
     */
    public static void launch(Context context, long userId, String userName) {
        Bundle args = new Bundle();
        args.putLong("user_id", userId);
        args.putString("user_name", userName);
        TerminalIAcitvity.startFragment(context, ProfileGroupListFragment.class, args);
    }

    @Override
    public final String getTitle() {
        // The viewer's own profile puts a fixed string into the format instead of the user name.
        return getResources().getString(2131757385,
                isOwnProfile ? getResources().getString(2131757326) : this.mUserName);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The first resume sends message 1, which also stops the refresh indicator; later resumes
        // send 2 and only reload, so the groups are fetched again each time the fragment resumes.
        mHandler.sendEmptyMessage(isFirstResume ? SHOW_LOADING : REFRESH_LIST);
        isFirstResume = false;
    }

    /**
     * These values must match the cases in mHandler; 1 is also the message the pull-down listener
     * sends.
     */
    private static final int SHOW_LOADING = 1;
    private static final int REFRESH_LIST = 2;

    /**
     * Holder for the private hint row; it binds no views because getView only clears the row's
     * click listener.
     */
    @ViewMapping(2131428177)
    public static class PrivateViewHolder {
    }

    /**
     * Holder for header rows, whose titleView shows the separator item's groupName.
     */
    @ViewMapping(2131428178)
    public static class SeparatorViewHolder {
        @ViewMapping(R.id.view_title)
        TextView titleView;
    }

    /**
     * Holder shared by item types 0 and 2; getView reads it back from the row's tag, so
     * obtainPairWithView is relied on to store it there.
     */
    @ViewMapping(2131427736)
    public static class ViewHolder {
        @ViewMapping(R.id.view_status)
        ImageView arrowView;
        @ViewMapping(R.id.view_name)
        TextView nameView;
        @ViewMapping(R.id.view_group_count)
        TextView countView;
        @ViewMapping(R.id.view_group_status)
        TextView statusView;
        @ViewMapping(R.id.view_member_count)
        TextView memberCountView;
        @ViewMapping(R.id.view_avatar)
        AutoAttachRecyclingImageView avatarView;
    }

    /**
     * Empty or null URLs leave the image as it is; getView sets the default image itself before
     * calling this. The same drawable serves as placeholder and as failure image.
     */
    protected static void loadAvatar(AutoAttachRecyclingImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        LoadOptions options = new LoadOptions();
        options.stubImage = 2131231207;
        options.imageOnFail = 2131231207;
        imageView.loadImage(url, options, null);
    }

    class ProfileGroupAdapter extends BaseAdapter {
        /**
         * Owned by the adapter: setData copies into it, so the fragment swapping its own lists
         * does not change the rows until setData runs again.
         */
        private List<ProfileGroupItem> items = new ArrayList<>();

        public ProfileGroupAdapter() {
        }

        public final void setData(List<ProfileGroupItem> items) {
            this.items.clear();
            this.items.addAll(items);
            ProfileGroupAdapter.this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public Object getItem(int position) {
            return this.items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Must exceed every itemType, 0 to 3, because ListView keeps one recycle pool per type
            // and requires each type to be below this count.
            return 4;
        }

        // 0: group, 1: separator, 2: group under audit, 3: private group hint
        @Override
        public int getItemViewType(int position) {
            ProfileGroupItem item = (ProfileGroupItem) this.getItem(position);
            return item.itemType;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ProfileGroupItem item = items.get(position);
            // A recycled convertView comes from the same type's pool, so only a new view needs its
            // holder class chosen; types 0 and 2 both use ViewHolder.
            if (convertView == null) {
                Class<?> clazz = ProfileGroupListFragment.ViewHolder.class;
                if (this.getItemViewType(position) == 1) {
                    clazz = ProfileGroupListFragment.SeparatorViewHolder.class;
                } else if (this.getItemViewType(position) == 3) {
                    clazz = ProfileGroupListFragment.PrivateViewHolder.class;
                }
                convertView = ViewMapUtil.obtainPairWithView(clazz, null).second;
            }
            if (this.getItemViewType(position) == 1) {
                ProfileGroupListFragment.SeparatorViewHolder viewHolder = (ProfileGroupListFragment.SeparatorViewHolder) convertView.getTag();
                viewHolder.titleView.setText(item.groupName);
                return convertView;
            } else if (this.getItemViewType(position) == 0 || this.getItemViewType(position) == 2) {
                ProfileGroupListFragment.ViewHolder viewHolder = (ProfileGroupListFragment.ViewHolder) convertView.getTag();
                if (item == null) {
                    return convertView;
                }
                if (TextUtils.isEmpty(item.groupImgUrl)) {
                    viewHolder.avatarView.setImageResource(2131231207);
                } else {
                    ProfileGroupListFragment.loadAvatar(viewHolder.avatarView, item.groupImgUrl);
                }
                viewHolder.nameView.setText(item.groupName);
                // Private groups (groupType 3) show only the member count in one color; others
                // show count/max colored by how full they are.
                if (item.groupType == 3) {
                    viewHolder.memberCountView.setVisibility(View.VISIBLE);
                    viewHolder.memberCountView.setText(Integer.toString(item.memberCount));
                    viewHolder.memberCountView.setTextColor(getResources().getColor(2131099920));
                } else {
                    viewHolder.memberCountView.setVisibility(View.VISIBLE);
                    // Float division, so the color switches at 80 percent: 39/50 gives 0.78 and
                    // the first color, 40/50 gives 0.8 and the second. A maxMemberCount of 0 gives
                    // infinity or NaN, neither below 0.8, so the second color.
                    float ratio = (float) item.memberCount / (float) item.maxMemberCount;
                    viewHolder.memberCountView.setTextColor(ratio < 0.8f ? getResources().getColor(2131099920)
                            : getResources().getColor(2131100247));
                    viewHolder.memberCountView.setText(item.memberCount + "/" + item.maxMemberCount);
                }
                // Audit rows hide the count set just above.
                if (item.itemType == 2) {
                    viewHolder.memberCountView.setVisibility(View.GONE);
                }
                // Status and arrow views are hidden on every group row.
                viewHolder.statusView.setVisibility(View.GONE);
                viewHolder.arrowView.setVisibility(View.GONE);
                // Only type 0 rows open a group; the listener captures this position's item, so a
                // recycled view gets a fresh listener for its current item.
                if (item.itemType == 0) {
                    viewHolder.countView.setText(item.groupDescription);
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A groupId of 0 is ignored, so a row with no parsed id does nothing
                            // on tap.
                            if (item.groupId != 0) {
                                LbsGroupFeedFragment$ParamsBuilder builder = new LbsGroupFeedFragment$ParamsBuilder(item.groupId);
                                builder.setEnterWay(isOwnProfile ? StatisticsEnum$EnterGroupProfile.MY_PROFILE_GROUP
                                        : StatisticsEnum$EnterGroupProfile.OTHERS_PROFILE_GROUP);
                                LbsGroupFeedFragment.start(mActivity, builder);
                            }
                        }
                    });
                } else {
                    // Audit rows show a fixed status text instead of the description and drop any
                    // click listener.
                    viewHolder.countView.setText(getResources().getString(2131756581));
                    convertView.setOnClickListener(null);
                }
                return convertView;
            } else if (this.getItemViewType(position) == 3) {
                // The hint row is not clickable.
                convertView.setOnClickListener(null);
                return convertView;
            } else {
                return convertView;
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final View createRightView(Context mContext, ViewGroup mParentView) {
        // Only the own profile gets a create-group button; other profiles return null.
        if (this.isOwnProfile) {
            TextView addGroupView = TitleBarUtils.createSelectorTextView(this.mActivity, this.mActivity.getString(2131756022));
            addGroupView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LbsGroupCreateFragment.launch((Context) mActivity, (Bundle) null);
                }
            });
            return addGroupView;
        } else {
            return null;
        }
    }
}
