/*
 * Builds and runs the overflow menu of a user or page profile: refreshMenu turns the ProfileModel
 * into a list of label strings, and onItemClick maps a tapped label back to an action. Most
 * actions send 24 to mHandler to show a progress dialog and then start a ServiceProvider request
 * with one of the MenuHelper$N callbacks. Those callbacks send a result code back to mHandler
 * (MenuHelper$1), which edits profileModel, calls refreshMenu and refreshes the fragment.
 * Remove-friend, blacklist and feed-shield actions first ask for confirmation in a dialog whose
 * listener classes start the request. profileModel, mHandler, menuAdapter, activity and
 * userFragment are package-visible, so the callbacks share them directly.
 */
package com.meltavex.mini.android.profile;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.FriendsDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.friends.AddFriendValidateRequestFragment;
import com.meltavex.mini.android.inform.InformFragment;
import com.meltavex.mini.android.profile.info.ProfileInfoFragment;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.statisticsLog.StatisticsLog;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class MenuHelper implements AdapterView.OnItemClickListener {
    /**
     * Broadcast action that MenuHelper$11 sends after a successful follow change, with uid and
     * type extras.
     */
    public static String ACTION_FOLLOW_CHANGED = "com.meltavex.mini.android.attention.followchanged";
    /**
     * Current profile; each refreshMenu call replaces it, and the handler and callbacks edit it in
     * place.
     */
    ProfileModel profileModel;
    private int reservedInt1;
    private int reservedInt2;
    private int reservedInt3;
    private int reservedInt4;
    private int reservedInt5;
    private int reservedInt6;
    private int reservedInt7;
    private int reservedInt8;
    private int reservedInt9;
    private int reservedInt10;
    private int reservedInt11;
    /**
     * MenuHelper$1 instance; each request path sends its what codes here.
     */
    Handler mHandler;
    /**
     * Label strings behind menuAdapter and the menu dialog; onItemClick matches taps against these
     * exact strings.
     */
    private List<String> menuItems;
    ArrayAdapter<String> menuAdapter;
    private ListView menuList;
    /**
     * Copy of profileModel.relationType taken by refreshMenu; 1, 2 or any other value chooses the
     * branch.
     */
    private int mMenuType;
    /**
     * When true, two extra labels head the list and onItemClick checks for them before the
     * ordinary labels.
     */
    private boolean showExtraMenu;
    /**
     * Chooses the page menu over the person menu in refreshMenu, and the page requests in
     * onItemClick.
     */
    private boolean isPage;
    BaseActivity activity;
    /**
     * May be null, as the second constructor passes; MenuHelper$1 and several callbacks then
     * return early.
     */
    UserFragment2 userFragment;

    /**
     * The Handler is created on the calling thread; refreshMenu runs last because it needs
     * menuAdapter and the activity for getString.
     */
    public MenuHelper(BaseActivity activity, ProfileModel model, boolean showExtraMenu, boolean isPage, UserFragment2 userFragment) {
        this.menuItems = new ArrayList<String>();
        this.mHandler = new MenuHelper$1(this);
        this.activity = activity;
        this.userFragment = userFragment;
        this.showExtraMenu = showExtraMenu;
        this.isPage = isPage;
        this.menuList = new ListView(this.activity);
        // Rows use layout 2131428477; the adapter wraps menuItems itself, so clearing and adding
        // to the list changes what it shows.
        this.menuAdapter = new ArrayAdapter<String>(this.activity, 2131428477, this.menuItems);
        this.menuList.setAdapter(this.menuAdapter);
        this.menuList.setOnItemClickListener(this);
        refreshMenu(model);
    }

    /**
     * The menu of UserFragment: no extra items. There is no UserFragment2 to refresh, and the
     * handler drops its messages without one; UserFragment picks up the change on its next load.
     */
    public MenuHelper(BaseActivity activity, ProfileModel model, boolean isPage, UserFragment userFragment) {
        // The cast gives null the UserFragment2 type of the five-argument constructor; the
        // UserFragment argument is not passed on.
        this(activity, model, false, isPage, (UserFragment2) null);
    }

    /**
     * Same request as requestAddToBlacklist: adds the uid to the blocklist, and MenuHelper$9
     * handles the result.
     */
    private void deleteFriend() {
        mHandler.sendEmptyMessage(24);
        ServiceProvider.addToBlocklist(new MenuHelper$9(this), String.valueOf(this.profileModel.uid), false);
    }

    /**
     * Same request that onItemClick starts for label 2131756659; MenuHelper$13 handles the reply.
     */
    private void removeFromBlacklist() {
        mHandler.sendEmptyMessage(24);
        ServiceProvider.removeFromBlocklist(new MenuHelper$13(this), String.valueOf(this.profileModel.uid), false);
    }

    /**
     * Deletes the current uid from the local FRIENDS table; a missing DAO is printed and otherwise
     * ignored.
     */
    private void deleteFriendLocal() {
        try {
            ((FriendsDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.FRIENDS)).deleteByUid(this.activity, this.profileModel.uid);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Like deleteFriendLocal, but for any uid and without printing the exception.
     */
    private void deleteFriendLocalByUid(long uid) {
        try {
            ((FriendsDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.FRIENDS)).deleteByUid(this.activity, uid);
        } catch (NotFoundDAOException e) {
        }
    }

    /**
     * Static form used by MenuHelper$6 after a friend is removed; a missing DAO is ignored without
     * output.
     */
    static void removeFriendFromDb(MenuHelper helper, long uid) {
        try {
            ((FriendsDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.FRIENDS)).deleteByUid(helper.activity, uid);
        } catch (NotFoundDAOException e) {
        }
    }

    /**
     * Shows the reply's error_msg if present, else the given message if it is not empty; a null
     * reply shows nothing. For example, a reply without error_msg and the message "删除好友失败" shows
     * that message.
     */
    static void showErrorToast(MenuHelper helper, JsonObject object, String message) {
        if (object != null) {
            String error = object.getString("error_msg");
            if (error != null) {
                Methods.showToast(error, false);
                return;
            }
            if (!TextUtils.isEmpty(message)) {
                Methods.showToast(message, false);
            }
        }
    }

    /**
     * Passes 5 as the first argument for pages and 1 for people; the other arguments are the same,
     * with uid and user_name each given twice.
     */
    private void openReport() {
        Bundle bundle = isPage ? InformFragment.buildReportBundle(5, profileModel.uid, "",
                profileModel.headUrl, profileModel.user_name, null, profileModel.uid, profileModel.user_name, null)
                : InformFragment.buildReportBundle(1, profileModel.uid, "",
                profileModel.headUrl, profileModel.user_name, null, profileModel.uid, profileModel.user_name, null);
        // Started from VarComponent.getTopActivity() rather than from this.activity.
        TerminalIAcitvity.startFragment(VarComponent.getTopActivity(),
                InformFragment.class, bundle);
    }

    // 添加特别关注请求
    private void addSpecialAttention() {
        // Shows the progress dialog first; the MenuHelper$2 reply then sends 1 or 9.
        mHandler.sendEmptyMessage(24);
        MenuHelper$2 response = new MenuHelper$2(this);
        ServiceProvider.addFocusFriend(profileModel.uid, response, false);
    }

    // 删除特别关注
    private void removeSpecialAttention() {
        // The MenuHelper$3 reply sends 2 on result 1 and 9 otherwise.
        mHandler.sendEmptyMessage(24);
        MenuHelper$3 response = new MenuHelper$3(this);
        ServiceProvider.delFocusFriend(profileModel.uid, response, false);
    }

    /**
     * Same confirmation that onItemClick shows for label 2131756614; the positive button removes
     * the friend, and MenuHelper$4's click has an empty body.
     */
    private void showDeleteFriendDialog() {
        new RenrenConceptDialog$Builder(this.activity).setMessage(getString(2131756858))
                .setPositiveButton(getString(2131755348), new MenuHelper$5(this))
                .setNegativeButton(getString(2131755347), new MenuHelper$4(this)).create().show();
    }

    /**
     * Same request as requestRemoveFriend; MenuHelper$6 handles the reply.
     */
    private void deleteFriendRequest() {
        mHandler.sendEmptyMessage(24);
        MenuHelper$6 response = new MenuHelper$6(this);
        ServiceProvider.removeFriend(this.profileModel.uid, response,
                false, new int[0]);
    }

    /**
     * Same confirmation that onItemClick uses for label 2131756597; "是" starts
     * requestAddToBlacklist through MenuHelper$8.
     */
    private void showAddBlacklistDialog() {
        new RenrenConceptDialog$Builder(this.activity)
                .setMessage("确定要加入黑名单么,加入后将自动解除好友,并不能查看来自他的新鲜事")
                .setPositiveButton("是", new MenuHelper$8(this))
                .setNegativeButton("否", new MenuHelper$7(this))
                .create().show();
    }

    /**
     * Same broadcast as broadcastBecomePageFan: action becomepagefan with the page uid as pageId.
     */
    private void sendBecomePageFanBroadcast() {
        Intent intent = new Intent();
        intent.putExtra("pageId", this.profileModel.uid);
        intent.setAction("com.meltavex.mini.android.ui.becomepagefan");
        this.activity.sendBroadcast(intent);
    }

    // 取消关注公共主页
    private void cancelFollow() {
        // MenuHelper$12 posts the page-unfollow result to the application handler.
        mHandler.sendEmptyMessage(24);
        MenuHelper$12 response = new MenuHelper$12(this);
        ServiceProvider.quitPageFans(this.profileModel.uid, response, false);
    }

    /**
     * The positive binder button runs shieldFeed through MenuHelper$14; the message is resource
     * 2131756424 formatted with user_name.
     */
    private void showShieldFeedDialog() {
        RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(
                this.activity);
        builder.setPositiveBinderButton(this.activity.getApplicationContext().getString(2131755662), new MenuHelper$14(this));
        builder.setNegativeButton(this.activity.getApplicationContext().getString(2131755650),
                new MenuHelper$15(this));
        // Wrapping in a StringBuilder and calling toString gives back the same text.
        builder.setMessage(new StringBuilder(String.format(this.activity
                .getApplicationContext().getResources().getString(2131756424), profileModel.user_name)).toString());
        builder.create().show();
    }

    /**
     * MenuHelper$19 and its runnable send 9 on every path and, on result 1, clear feedShieldState.
     */
    private void cancelShieldNews() {
        mHandler.sendEmptyMessage(24);
        MenuHelper$19 response = new MenuHelper$19(this);
        ServiceProvider.unbanFriend(String.valueOf(this.profileModel.uid), false, response);
    }

    /**
     * Same logic as showErrorToast, without the helper argument.
     */
    private static void showResultToast(JsonObject object, String message) {
        if (object == null) {
            return;
        }
        String error = object.getString("error_msg");
        if (error != null) {
            Methods.showToast(error, false);
        } else if (!TextUtils.isEmpty(message)) {
            Methods.showToast(message, false);
        }

    }

    /**
     * Shows the progress dialog, then asks ServiceProvider.removeFriend to drop
     * helper.profileModel.uid; MenuHelper$5 calls it and MenuHelper$6 handles the reply.
     */
    static void requestRemoveFriend(MenuHelper helper) {
        helper.mHandler.sendEmptyMessage(24);
        MenuHelper$6 response = new MenuHelper$6(helper);
        ServiceProvider.removeFriend(helper.profileModel.uid, response, false, new int[0]);
    }

    /**
     * Called from MenuHelper$8; on result 1, MenuHelper$9 also deletes the local friend row.
     */
    static void requestAddToBlacklist(MenuHelper helper) {
        helper.mHandler.sendEmptyMessage(24);
        ServiceProvider.addToBlocklist(new MenuHelper$9(helper), String.valueOf(helper.profileModel.uid), false);
    }

    /**
     * Resolves ids against the activity's resources; refreshMenu and onItemClick both use it, so
     * the labels they compare come from the same source.
     */
    final String getString(int resId) {
        return this.activity.getResources().getString(resId);
    }

    /**
     * Deletes the current model's uid from the FRIENDS table; MenuHelper$9 calls it after
     * blacklisting.
     */
    static void removeCurrentFriendFromDb(MenuHelper helper) {
        try {
            ((FriendsDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.FRIENDS))
                    .deleteByUid(helper.activity, helper.profileModel.uid);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from MenuHelper$10$1 after a successful page follow.
     */
    static void broadcastBecomePageFan(MenuHelper helper) {
        Intent intent = new Intent();
        intent.putExtra("pageId", helper.profileModel.uid);
        intent.setAction("com.meltavex.mini.android.ui.becomepagefan");
        helper.activity.sendBroadcast(intent);
    }

    /**
     * Opens ProfileSubFragment with the model, and with the uid and userId keys both set to the
     * same uid.
     */
    private void openProfileSubFragment(String type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", this.profileModel);
        bundle.putString("type", type);
        bundle.putString("name", this.profileModel.user_name);
        bundle.putLong("uid", this.profileModel.uid);
        bundle.putLong("userId", this.profileModel.uid);
        TerminalIAcitvity.showFragment(this.activity, ProfileSubFragment.class,
                bundle, null);
    }

    // 发送关注请求
    protected final void follow() {
        // Page follow with 10103 as the extra argument to becomePageFans; MenuHelper$10 posts the
        // reply to the application handler.
        mHandler.sendEmptyMessage(24);
        MenuHelper$10 response = new MenuHelper$10(this);
        ServiceProvider.becomePageFans(this.profileModel.uid, response, false, 10103);
    }

    /**
     * The labels are copied into a new array, so the dialog shows the list as it was when opened.
     */
    public final void showMenuDialog() {
        new RenrenConceptDialog$Builder(this.activity).setItems(
                this.menuItems.toArray(new String[0]), this).create().show();
    }

    // 发送添加好友请求
    protected final void addFriend() {
        // MenuHelper$16 sends 16 on result 1 and 9 otherwise.
        mHandler.sendEmptyMessage(24);
        MenuHelper$16 response = new MenuHelper$16(this);
        ServiceProvider.acceptFriendRequest(this.profileModel.uid, response, false);
    }

    // 发送忽略好友请求
    protected final void ignoreFriend() {
        // MenuHelper$17 sends 17 on result 1 and 9 otherwise.
        mHandler.sendEmptyMessage(24);
        MenuHelper$17 response = new MenuHelper$17(this);
        ServiceProvider.ignoreFriendRequest(this.profileModel.uid, response, false);
    }

    /**
     * Bans the given uid, which MenuHelper$14 takes from profileModel; MenuHelper$18 sends 20 or
     * 9.
     */
    protected final void shieldFeed(long uid) {
        mHandler.sendEmptyMessage(24);
        MenuHelper$18 response = new MenuHelper$18(this);
        ServiceProvider.banFriend(String.valueOf(uid), response, false);
    }

    /**
     * Replaces the model and rebuilds the labels from it, starting with the two extra labels when
     * showExtraMenu is true. After those, pages get follow-or-unfollow plus
     * report. For people, relationType 1 leaves the list empty and 2 gives five items. Any other
     * value gives three items when not blacklisted (four if followPermission is 2 or 3) and two
     * when blacklisted. Example: relationType 3, blacklistState 0, followPermission 2, isFollowing
     * false yields 2131756627, 2131756600, 2131756660, 2131756597.
     */
    protected final void refreshMenu(ProfileModel model) {
        this.profileModel = model;
        // The switch below reads this copy instead of the model field.
        this.mMenuType = this.profileModel.relationType;
        // Cleared in place because menuAdapter wraps this same list.
        this.menuItems.clear();
        if (this.showExtraMenu) {
            this.menuItems.add(getString(2131756651));
            this.menuItems.add(getString(2131756652));
        }
        if (isPage) {
            if (this.profileModel.isPageFollowed) {
                this.menuItems.add(getString(2131756603));
            } else {
                this.menuItems.add(getString(2131756627));
            }
            this.menuItems.add(getString(2131756660));
        } else {
            switch (this.mMenuType) {
                case 1:
                    break;
                case 2: // 好友
                    // The first two friend labels toggle: 2131756613 while isSpecialFollow is set,
                    // and below it 2131756669 while feedShieldState is 1.
                    this.menuItems.add(getString(this.profileModel.isSpecialFollow ? 2131756613 : 2131756599));
                    this.menuItems.add(getString(this.profileModel.feedShieldState == 1 ? 2131756669 : 2131756602));
                    this.menuItems.add(getString(2131756660));
                    this.menuItems.add(getString(2131756597));
                    this.menuItems.add(getString(2131756614));
                    break;
                default:
                    if (this.profileModel.blacklistState == 0) {
                        // Only followPermission values 2 and 3 add the follow toggle; any other
                        // value leaves it out.
                        if ((this.profileModel.followPermission == 2) || (this.profileModel.followPermission == 3)) {
                            if (this.profileModel.isFollowing)
                                this.menuItems.add(getString(2131756603));
                            else {
                                this.menuItems.add(getString(2131756627));
                            }
                        }
                        this.menuItems.add(getString(2131756600));
                        this.menuItems.add(getString(2131756660));
                        this.menuItems.add(getString(2131756597));
                    } else {
                        this.menuItems.add(getString(2131756659));
                        this.menuItems.add(getString(2131756660));
                    }
                    break;
            }
        }
        // Also runs on the first build from the constructor, so the list is filled before any
        // dialog opens.
        this.menuAdapter.notifyDataSetChanged();
    }

    // 处理添加好友窗口
    protected final void openAddFriendValidate(String source) {
        // Logs a PROFILE statistic with extra1 "3", then opens AddFriendValidateRequestFragment
        // for the uid with the fixed values 596 and 3.
        StatisticsLog.PROFILE.log().setExtra1("3").commit();
        AddFriendValidateRequestFragment.show(this.activity, this.profileModel.uid, 596, 3, null, null);
    }

    protected final void toggleFollow(int type) {
        mHandler.sendEmptyMessage(24);
        // Type 0 means unfollow: toggleFollow(0) gives "取消关注成功", "取消关注失败" and what code 18, which
        // sets isFollowing to false; any other type gives the follow texts and 19.
        String successMessage = type == 0 ? "取消关注成功" : "关注成功";
        String failMessage = type == 0 ? "取消关注失败" : "关注失败";
        int successWhat = type == 0 ? 18 : 19;
        MenuHelper$11 response = new MenuHelper$11(this, successMessage, successWhat, type, failMessage);
        // Variables.user_id is passed along with the target uid; MenuHelper$11 handles the reply
        // and broadcasts ACTION_FOLLOW_CHANGED.
        ServiceProvider.modifyFollowRelation(this.profileModel.uid,
                Variables.user_id, type, response);
    }

    /**
     * Dispatches on the label text at the position rather than on the index, so every label must
     * be unique and equal to what refreshMenu added. While showExtraMenu is true, the two extra
     * labels are handled as well as the ordinary ones.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // position indexes the live menuItems list.
        String str = this.menuItems.get(position);
        if (this.showExtraMenu) {
            // Extra label 2131756651 opens ProfileSubFragment with type profile_collection, as
            // openProfileSubFragment does.
            if (str.equals(getString(2131756651))) {
                // A missing model or a uid of 0 ignores the tap.
                if (profileModel == null) {
                    return;
                }
                if (profileModel.uid == 0L) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("model", this.profileModel);
                bundle.putString("type", "profile_collection");
                bundle.putString("name",
                        this.profileModel.user_name);
                bundle.putLong("uid", this.profileModel.uid);
                bundle.putLong("userId", this.profileModel.uid);
                TerminalIAcitvity.showFragment(this.activity,
                        ProfileSubFragment.class, bundle, null);
                return;
            } else if (str.equals(getString(2131756652))) {
                if (this.profileModel == null)
                    return;
                if (this.profileModel.uid == 0L)
                    return;
                // Also needs the fragment's emotionModel before ProfileInfoFragment is opened.
                if (this.userFragment.emotionModel == null)
                    return;
                ProfileInfoFragment.startProfileActivity(this.activity,
                        this.profileModel.uid, this.profileModel.largeUrl,
                        this.profileModel.user_name,
                        this.userFragment.emotionModel);
                return;
            } else if (str.equals("取消"))
                return;
        }
        // Add special follow, the same request as addSpecialAttention.
        if (str.equals(getString(2131756599))) {
            mHandler.sendEmptyMessage(24);
            MenuHelper$2 response = new MenuHelper$2(this);
            ServiceProvider.addFocusFriend(this.profileModel.uid,
                    response, false);
            return;
        } else if (str.equals(getString(2131756613))) {
            mHandler.sendEmptyMessage(24);
            MenuHelper$3 response = new MenuHelper$3(this);
            ServiceProvider.delFocusFriend(this.profileModel.uid,
                    response, false);
            return;
        } else if (str.equals(getString(2131756614))) {
            // Remove-friend confirmation, the same as showDeleteFriendDialog.
            new RenrenConceptDialog$Builder(this.activity).setMessage(getString(2131756858))
                    .setPositiveButton(getString(2131755348), new MenuHelper$5(this))
                    .setNegativeButton(getString(2131755347), new MenuHelper$4(this)).create().show();
            return;
        } else if (str.equals(getString(2131756597))) {
            // Blacklist confirmation, the same as showAddBlacklistDialog.
            new RenrenConceptDialog$Builder(this.activity)
                    .setMessage("确定要加入黑名单么,加入后将自动解除好友,并不能查看来自他的新鲜事")
                    .setPositiveButton("是", new MenuHelper$8(this))
                    .setNegativeButton("否", new MenuHelper$7(this)).create().show();
            return;
        } else if (str.equals(getString(2131756600))) {
            openAddFriendValidate(null);
            return;
        } else if (str.equals(getString(2131756627))) {
            // The same label follows a page through becomePageFans and a person through
            // modifyFollowRelation with type 1.
            if (this.isPage) {
                follow();
                return;
            }
            toggleFollow(1);
            return;
        } else if (str.equals(getString(2131756603))) {
            // Unfollow label: pages use quitPageFans, as cancelFollow does, and people use
            // toggleFollow(0).
            if (this.isPage) {
                mHandler.sendEmptyMessage(24);
                MenuHelper$12 response = new MenuHelper$12(this);
                ServiceProvider.quitPageFans(this.profileModel.uid, response, false);
                return;
            }
            toggleFollow(0);
            return;
        } else if (str.equals(getString(2131756669))) {
            //取消屏蔽
            mHandler.sendEmptyMessage(24);
            MenuHelper$19 response = new MenuHelper$19(this);
            ServiceProvider.unbanFriend(String.valueOf(this.profileModel.uid),
                    false, response);
            return;
        } else if (str.equals(getString(2131756602))) {
            // Same dialog as showShieldFeedDialog.
            RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(
                    this.activity);
            builder.setPositiveBinderButton(this.activity.getApplicationContext().getString(2131755662),
                    new MenuHelper$14(this));
            builder.setNegativeButton(this.activity.getApplicationContext().getString(2131755650),
                    new MenuHelper$15(this));
            builder.setMessage(new StringBuilder(String.format(this.activity
                    .getApplicationContext().getResources().getString(2131756424), profileModel.user_name)).toString());
            builder.create().show();
            return;

        } else if (str.equals(getString(2131756660))) {
            // Same report flow as openReport: 5 for pages here, 1 for people below.
            if (this.isPage) {
                Bundle bundle = InformFragment.buildReportBundle(5,
                        this.profileModel.uid, "", this.profileModel.headUrl,
                        this.profileModel.user_name, null,
                        this.profileModel.uid, this.profileModel.user_name,
                        null);
                TerminalIAcitvity.startFragment(VarComponent.getTopActivity(),
                        InformFragment.class, bundle);
                return;
            }
            Bundle bundle = InformFragment.buildReportBundle(1,
                    this.profileModel.uid, "", this.profileModel.headUrl,
                    this.profileModel.user_name, null,
                    this.profileModel.uid, this.profileModel.user_name,
                    null);
            TerminalIAcitvity.startFragment(VarComponent.getTopActivity(),
                    InformFragment.class, bundle);
            return;
        } else if (str.equals(getString(2131756659))) {
            // Same request as removeFromBlacklist; MenuHelper$13 handles the reply.
            mHandler.sendEmptyMessage(24);
            ServiceProvider.removeFromBlocklist(new MenuHelper$13(this), String.valueOf(this.profileModel.uid), false);
            return;
        } else if (str.equals("取消")) {

            return;
        }
    }
}
