/*
 * Drives the overflow menu of the profile screen and runs the actions its entries start:
 * blacklisting, reporting, news feed muting, special follow, friend deletion, follow changes and
 * sharing to chat. refreshMenu copies the current model into the helper and pushes the entry
 * labels to the header's more-menu, and onItemClick maps a tapped label back to an action. Network
 * actions pass an anonymous response object. Results reach the UI either as numeric codes posted
 * to mHandler or as a runnable on the application handler; both edit the shared profileModel and
 * then call refreshMenu again.
 */
package com.meltavex.mini.android.profile;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.RecentSessionContentFragment;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.FriendsDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.inform.InformFragment;
import com.meltavex.mini.android.profile.info.ProfileInfoFragment;
import com.meltavex.mini.android.profile.oct.ProfileFragment2016;
import com.meltavex.mini.android.relation.RelationUtils;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.AppInfo;
import com.meltavex.mobile.android.network.talk.xmpp.node.AppMsg;

import java.util.ArrayList;
import java.util.List;

public class Profile2016MenuHelper implements AdapterView.OnItemClickListener {
    BaseActivity activity;
    /**
     * Copy of the model's relationType, taken by refreshMenu. onItemClick compares it with 8 and 9
     * to choose between cancelling a follow and removing the user from fans.
     */
    private int mMenuType;
    ProfileFragment2016 profileFragment;
    /**
     * When true, onItemClick acts only on the extra entries (collection and info page), and none
     * of the relation actions run.
     */
    private boolean showExtraMenu;
    /**
     * Model shared with all the anonymous callbacks, which change its flags and then call
     * refreshMenu; each refreshMenu call replaces it.
     */
    ProfileModel profileModel;
    /**
     * Backing list of menuAdapter, and the label source for showMenuDialog and for the positions
     * onItemClick receives.
     */
    private List<String> menuItems = new ArrayList<>();
    private ListView menuListView;
    ArrayAdapter<String> menuAdapter;
    private static String sCachedTitle;
    /**
     * Created during field initialization, so it is bound to the looper of the thread that
     * constructs the helper; callbacks post their status codes here.
     */
    Handler mHandler = new Profile2016MenuHelper$1(this);

    /**
     * The constructor stores profileModel only through refreshMenu, which reads
     * profileFragment.titleBarHelper. The fragment's header must therefore exist before this runs.
     */
    public Profile2016MenuHelper(BaseActivity activity, ProfileModel profileModel, boolean showExtraMenu, ProfileFragment2016 profileFragment) {
        this.activity = activity;
        this.profileFragment = profileFragment;
        this.showExtraMenu = showExtraMenu;
        // The list view uses this helper as its item listener, so taps on it end up in
        // onItemClick.
        this.menuListView = new ListView(this.activity);
        this.menuAdapter = new ArrayAdapter<>(this.activity, 2131428477, this.menuItems);
        this.menuListView.setAdapter(this.menuAdapter);
        this.menuListView.setOnItemClickListener(this);
        refreshMenu(profileModel);
    }

    /**
     * The reply is handled by Profile2016MenuHelper$11; no progress indicator is shown for this
     * request.
     */
    void blockUser() {
        ServiceProvider.addToBlacklist(new Profile2016MenuHelper$11(this), String.valueOf(this.profileModel.uid), false);
    }

    /**
     * Deletes the friend row for the current model's uid. A missing DAO is logged and the method
     * returns normally.
     */
    void removeFriendLocal() {
        try {
            ((FriendsDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.FRIENDS)).deleteByUid(this.activity, this.profileModel.uid);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same delete as removeFriendLocal, but for an explicit uid; a missing DAO is ignored without
     * logging.
     */
    void deleteFriendRecord(long uid) {
        try {
            ((FriendsDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.FRIENDS)).deleteByUid(this.activity, uid);
        } catch (NotFoundDAOException e) {
        }
    }

    /**
     * On a one-way result, Profile2016MenuHelper$3 raises the fan count by one.
     */
    private void followUser() {
        RelationUtils.follow(this.activity, this.profileModel.uid, true, new Profile2016MenuHelper$3(this), "3G_ANDROID_PROFILEACTION");
    }

    private void changeRelation() {
        // Passes the model's current isFollowing flag; on success Profile2016MenuHelper$4 redraws
        // the whole fragment.
        RelationUtils.cancelFollow(this.profileModel.uid, this.profileModel.isFollowing, false, true, new Profile2016MenuHelper$4(this));
    }

    private void unfollowFromFans() {
        // On success Profile2016MenuHelper$5 lowers the fan count by one.
        RelationUtils.removeFromFans(this.profileModel.uid, true, new Profile2016MenuHelper$5(this));
    }

    private void showMenuDialog() {
        // The dialog shows menuItems with this helper as its item listener, so a choice there
        // takes the same onItemClick path as the list view.
        new RenrenConceptDialog$Builder(this.activity).setItems(this.menuItems.toArray(new String[0]), this).create().show();
    }

    private void addSpecialFollow() {
        INetResponse response = new Profile2016MenuHelper$6(this);
        // Profile2016MenuHelper$6 answers with code 1 or 9, but no indicator is shown before the
        // request.
        ServiceProvider.addSpecialFollow(this.profileModel.uid, response, false);
    }

    private void removeSpecialFollow() {
        INetResponse response = new Profile2016MenuHelper$7(this);
        ServiceProvider.removeSpecialFollow(this.profileModel.uid, response, false);
    }

    private void deleteFriend() {
        // Code 24 shows the indicator before the request, so the code 3 or code 9 sent by the
        // reply has an indicator to hide.
        this.mHandler.sendEmptyMessage(24);
        INetResponse response = new Profile2016MenuHelper$8(this);
        int[] flags = new int[0];
        ServiceProvider.deleteFriend(this.profileModel.uid, response, false, flags);
    }

    private void followBack() {
        // Profile2016MenuHelper$2 sets the relation to mutual on success.
        RelationUtils.followBack(this.profileModel.uid, new Profile2016MenuHelper$2(this), true);
    }

    final String getString(int id) {
        // onItemClick compares tapped labels with strings resolved here, so menu labels must equal
        // these resource texts exactly.
        return this.activity.getResources().getString(id);
    }

    /**
     * Opens ProfileSubFragment with the model, and the given host as its type; the uid is stored
     * under both the uid and userId keys.
     */
    private void openProfileSubPage(String host) {
        Bundle data = new Bundle();
        data.putSerializable("model", this.profileModel);
        data.putString("type", host);
        data.putString("name", this.profileModel.user_name);
        data.putLong("uid", this.profileModel.uid);
        data.putLong("userId", this.profileModel.uid);
        TerminalIAcitvity.showFragment(this.activity, ProfileSubFragment.class, data, null);
    }

    private void shareProfileToChat(String headUrl) {
        // Builds an app-message chat record that describes this profile page, then opens the
        // recent-session picker with it attached.
        MessageHistory messageHistory = new MessageHistory();
        messageHistory.type = MessageType.APPMSG;
        messageHistory.appMsg = new AppMsg();
        messageHistory.appMsg.version = "1.0";
        messageHistory.appMsg.title = new XMPPNode("title");
        messageHistory.appMsg.title.setValue(this.profileModel.user_name + "分享的社团主页");
        messageHistory.appMsg.description = new XMPPNode("des");
        messageHistory.appMsg.description.setValue(this.profileModel.user_name);
        messageHistory.appMsg.type = new XMPPNode("type");
        messageHistory.appMsg.type.setValue("3");
        messageHistory.appMsg.url = new XMPPNode("url");
        // The fragment's pageUrl must be non-null, because its hashCode is also sent below as
        // hash_code.
        messageHistory.appMsg.url.setValue(this.profileFragment.pageUrl);
        messageHistory.appMsg.resLowUrl = new XMPPNode("reslowurl");
        messageHistory.appMsg.resLowUrl.setValue(headUrl);
        AppInfo appInfo = new AppInfo();
        appInfo.appName = new XMPPNode("appname");
        appInfo.appName.setValue(RenrenApplication.getContext().getString(2131755967));
        messageHistory.appMsg.appInfo = appInfo;
        Bundle data = new Bundle();
        data.putInt("action_type", 5);
        data.putInt("type", 7);
        data.putString("source_filter", "com.meltavex.mini.android.INNERWEB_SHARE_TO_TALK_ACTION");
        data.putInt("hash_code", this.profileFragment.pageUrl.hashCode());
        data.putSerializable("feed_message", messageHistory);
        TerminalIAcitvity.showFragment(VarComponent.getTopActivity(), RecentSessionContentFragment.class, data, null);
    }

    public final void unblockUser() {
        // The reply goes through Profile2016MenuHelper$12, which posts it to the application
        // handler; no indicator is shown for this request.
        INetResponse response = new Profile2016MenuHelper$12(this);
        ServiceProvider.removeFromBlacklist(response, String.valueOf(this.profileModel.uid), false);
    }

    public final void reportUser() {
        // The profile uid and user name are each passed twice, together with the head image URL
        // and an empty string.
        Bundle buildReportBundle = InformFragment.buildReportBundle(1, Long.valueOf(this.profileModel.uid), "", this.profileModel.headUrl, this.profileModel.user_name, null, Long.valueOf(this.profileModel.uid), this.profileModel.user_name, null);
        TerminalIAcitvity.startFragment(VarComponent.getTopActivity(), InformFragment.class, buildReportBundle);
    }

    public final void confirmBlock() {
        // Only the positive button acts; the negative listener, Profile2016MenuHelper$9, has an
        // empty handler.
        new RenrenConceptDialog$Builder(this.activity).setMessage("确定要加入黑名单吗？").setPositiveButton("是", new Profile2016MenuHelper$10(this)).setNegativeButton("否", new Profile2016MenuHelper$9(this)).create().show();
    }

    public final void confirmDeleteFriend() {
        RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(this.activity);
        // The positive binder button runs Profile2016MenuHelper$13, which calls muteNewsFeed for
        // the model's uid.
        builder.setPositiveBinderButton(this.activity.getApplicationContext().getString(2131755662), new Profile2016MenuHelper$13(this));
        builder.setNegativeButton(this.activity.getApplicationContext().getString(2131755650), new Profile2016MenuHelper$14(this));
        // The message is the resource format string with the user name substituted into it.
        builder.setMessage(new StringBuilder(String.format(this.activity.getApplicationContext().getResources().getString(2131756424), this.profileModel.user_name)).toString());
        builder.create().show();
    }

    public final void unmuteNewsFeed() {
        // Code 24 shows the indicator; every path of Profile2016MenuHelper$16$1 sends code 9 to
        // hide it again.
        this.mHandler.sendEmptyMessage(24);
        ServiceProvider.unmuteNewsFeed(String.valueOf(this.profileModel.uid), false, new Profile2016MenuHelper$16(this));
    }

    protected final void muteNewsFeed(long uid) {
        // The uid is passed explicitly; Profile2016MenuHelper$15 answers with code 20 on success
        // or code 9 otherwise.
        this.mHandler.sendEmptyMessage(24);
        ServiceProvider.muteNewsFeed(String.valueOf(uid), new Profile2016MenuHelper$15(this), false);
    }

    public final void refreshMenu(ProfileModel profileModel) {
        // The model must be non-null, because its relationType is read straight away.
        this.profileModel = profileModel;
        this.mMenuType = this.profileModel.relationType;
        // Entries shown in the header menu: block state, report, news feed mute state
        List<String> arrayList = new ArrayList<>();
        // Labels depend on two flags. For example, blacklistState 1 with feedShieldState 0 gives
        // unblock, report, mute. Any blacklistState other than 1 gives the block label, and any
        // feedShieldState other than 0 gives the unmute label.
        arrayList.add(this.profileModel.blacklistState == 1 ? "取消拉黑" : "拉黑");
        arrayList.add("举报");
        arrayList.add(this.profileModel.feedShieldState == 0 ? "屏蔽新鲜事" : "取消屏蔽");
        // The labels go only to the header's more-menu; menuItems, which backs the list adapter
        // and onItemClick, is a separate list that is not touched here.
        this.profileFragment.titleBarHelper.moreMenu.setSecondItems(arrayList);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Dispatch works by comparing the tapped label with resource strings in a fixed order, and
        // the first match wins.
        String tag = this.menuItems.get(position);
        if (this.showExtraMenu) {
            if (tag.equals(getString(2131756651))) {
                // Both extra entries need a model with a non-zero uid, and the info entry also
                // needs the fragment's emotionModel.
                if (this.profileModel != null && this.profileModel.uid != 0) {
                    Bundle data = new Bundle();
                    data.putSerializable("model", this.profileModel);
                    data.putString("type", "profile_collection");
                    data.putString("name", this.profileModel.user_name);
                    data.putLong("uid", this.profileModel.uid);
                    data.putLong("userId", this.profileModel.uid);
                    TerminalIAcitvity.showFragment(this.activity, ProfileSubFragment.class, data, null);
                }
            } else if (tag.equals(getString(2131756652))) {
                if (this.profileModel != null && this.profileModel.uid != 0 && this.profileFragment.emotionModel != null) {
                    ProfileInfoFragment.startProfileActivity(this.activity, this.profileModel.uid, this.profileModel.specificId, this.profileModel.user_name, this.profileFragment.emotionModel);
                }
            } else if (tag.equals("取消")) {
            }
        } else if (tag.equals(getString(2131756588))) {
            INetResponse response = new Profile2016MenuHelper$6(this);
            ServiceProvider.addSpecialFollow(this.profileModel.uid, response, false);
        } else if (tag.equals(getString(2131756594))) {
            INetResponse response2 = new Profile2016MenuHelper$7(this);
            ServiceProvider.removeSpecialFollow(this.profileModel.uid, response2, false);
        } else if (tag.equals(getString(2131756587))) {
            confirmBlock();
        } else if (tag.equals(getString(2131756589))) {
            followUser();
        } else if ((tag.equals(getString(2131756593)) && this.mMenuType != 8) || (tag.equals(getString(2131756592)) && this.mMenuType == 9)) {
            changeRelation();
        } else if (tag.equals(getString(2131756669))) {
            unmuteNewsFeed();
        } else if (tag.equals(getString(2131756602))) {
            confirmDeleteFriend();
        } else if (tag.equals(getString(2131756595))) {
            reportUser();
        } else if (tag.equals(getString(2131756591))) {
            unblockUser();
        } else if (tag.equals("取消")) {
        } else {
            // Reached only when none of the labels above matched, which is why the mMenuType 8
            // case of the shared label is handled here.
            if (tag.equals(getString(2131756648))) {
                shareProfileToChat(this.profileModel.headUrl);
            } else if (tag.equals(getString(2131756586))) {
                RelationUtils.followBack(this.profileModel.uid, new Profile2016MenuHelper$2(this), true);
            } else if (tag.equals(getString(2131756593)) && this.mMenuType == 8) {
                RelationUtils.removeFromFans(this.profileModel.uid, true, new Profile2016MenuHelper$5(this));
            } else if (tag.equals(getString(2131756662))) {
                // this entry has no action here
            } else if (tag.equals("最近来访")) {
                System.currentTimeMillis();
                // Opens the visitor list with the source tag prof, the same tag the profile info
                // entry below uses.
                ProfileVisitorFragment.open(this.activity, this.profileModel, "prof");
            } else if (tag.equals("个人资料")) {
                ProfileInfoFragment.startProfileActivityWithSource(this.activity, this.profileModel.uid, this.profileModel.specificId, this.profileModel.user_name, null, "prof");
            }
        }
    }

    /**
     * Shows the server's error_msg when it is present, and otherwise the default text unless that
     * text is empty; a null response shows nothing. For example, a reply without error_msg and the
     * default "删除好友失败" shows that default.
     */
    static void showErrorToast(JsonObject responseJson, String defaultMessage) {
        if (responseJson == null) {
            return;
        }
        String errorMessage = responseJson.getString("error_msg");
        if (errorMessage != null) {
            Methods.showToast(errorMessage, false);
        } else if (!TextUtils.isEmpty(defaultMessage)) {
            Methods.showToast(defaultMessage, false);
        }
    }
}
