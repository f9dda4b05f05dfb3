/*
 * Builds and handles the action menu on a profile page. setModel fills a list of menu labels from
 * the ProfileModel's relation type and its blacklist and feed-shield flags. showMenuDialog shows
 * those labels in a dialog, and clicks come back to onItemClick. onItemClick matches the clicked
 * label against resource strings and starts the matching action: server requests for the
 * blacklist, special follow, feed blocking and friend deletion, watch changes through
 * RelationUtils, or navigation to the report, share, visitor and info screens. Several request
 * callbacks report back through numbered messages to mHandler, which updates profileModel,
 * rebuilds the menu and hides the fragment's progress. The helper reads and writes ProfileFragment
 * state (profileModel, watchHelper status, isInviteSent), so the fragment must hold these before
 * the helper is built.
 */
package com.meltavex.mini.android.profile;
import com.meltavex.mini.android.ui.RenrenConceptDialog$BinderOnClickListener;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.meltavex.mini.android.relation.IRelationCallback;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.relation.RelationUtils;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.AppInfo;
import com.meltavex.mobile.android.network.talk.xmpp.node.AppMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnItemClickListener so the same object receives clicks from both menuListView and the
 * dialog built in showMenuDialog.
 */
public class Profile2015MenuHelper implements AdapterView.OnItemClickListener {

    /**
     * Wraps menuItems itself, so the in-place edits in setModel show up once notifyDataSetChanged
     * is called.
     */
    ArrayAdapter<String> menuAdapter;

    private ListView menuListView;
    // 存储Item字符串的List
    private List<String> menuItems;

    ProfileFragment profileFragment;
    BaseActivity activity;

    /**
     * When true, onItemClick uses the own-profile branch instead of the action branch.
     */
    private boolean isSelf;

    /**
     * Copy of profileModel.relationType from the last setModel call; onItemClick checks it to
     * allow some labels only for certain relation types.
     */
    private int menuType;

    ProfileModel profileModel;

    private static String cachedLabel;

    public Profile2015MenuHelper(BaseActivity activity, ProfileModel model, boolean isSelf,
            ProfileFragment profileFragment) {
        super();
        // The list must exist before the adapter is built on it and before setModel clears and
        // refills it.
        menuItems = new ArrayList<String>();
        this.activity = activity;
        this.profileFragment = profileFragment;
        this.isSelf = isSelf;

        menuListView = new ListView(this.activity);
        // Row layout resource for the adapter; the adapter keeps the menuItems list it is given
        // rather than a copy.
        menuAdapter = new ArrayAdapter<String>(this.activity, 2131428477, menuItems);
        menuListView.setAdapter(menuAdapter);
        menuListView.setOnItemClickListener(this);
        // Runs last because it needs menuAdapter and reads profileFragment.profileModel and
        // watchHelper, so the fragment must already hold both.
        setModel(model);
    }

    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * creates the helper and runs these model and UI updates there. Each what code is one request
     * outcome: 9 only hides progress and 24 only shows it.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Both guards drop the message when the fragment or the model reference is null, so no
            // case runs on missing state.
            if (profileFragment == null) {
                return;
            }
            if(profileModel == null){
                return;
            }
            switch (msg.what) {
                case 1:// 添加特别关注成功
                    Methods.showToast("添加特别关注成功", false);
                    profileModel.isSpecialFollow = true;
                    setModel(profileModel);
                    menuAdapter.notifyDataSetChanged();
                    profileFragment.dismissProgress();
                    break;
                case 2:// 删除特别关注成功
                    Methods.showToast(getString(2131756590),
                            false);
                    profileModel.isSpecialFollow = false;
                    setModel(profileModel);
                    menuAdapter.notifyDataSetChanged();
                    profileFragment.dismissProgress();
                    break;
                case 3:// 删除好友成功
                    profileFragment.dismissProgress();
                    profileModel.isSpecialFollow = false;
                    profileModel.isFriend = false;
                    // Relation type 3 falls into setModel's default branch, so the rebuilt menu
                    // offers the labels that onItemClick maps to requestFollow and reportProfile
                    // instead of the friend entries.
                    profileModel.relationType = 3;
                    setModel(profileModel);
                    menuAdapter.notifyDataSetChanged();
                    break;
                case 7:
                    profileFragment.dismissProgress();
                    profileModel.isSpecialFollow = false;
                    profileModel.isFriend = false;
                    // blacklistState 1 makes setModel show the label that onItemClick maps to
                    // removeFromBlocklistRequest in place of the add-to-blacklist label.
                    profileModel.blacklistState = 1;
                    profileModel.relationType = 3;
                    setModel(profileModel);
                    menuAdapter.notifyDataSetChanged();
                    break;
                // Shared finish code for failures and no-op outcomes: it hides progress and leaves
                // the model untouched.
                case 9:
                    profileFragment.dismissProgress();
                    break;
                // Codes 18 and 19 set isInvited to false and true, then rebuild the menu.
                case 18:
                    profileFragment.dismissProgress();
                    profileModel.isInvited = false;
                    setModel(profileModel);
                    menuAdapter.notifyDataSetChanged();
                    break;
                case 19:
                    profileFragment.dismissProgress();
                    profileModel.isInvited = true;
                    setModel(profileModel);
                    menuAdapter.notifyDataSetChanged();
                    break;
                case 20:// 屏蔽该用户的新鲜事
                    profileFragment.dismissProgress();
                    Methods.showToast("已屏蔽" + profileModel.user_name
                            + "的新鲜事", false);
                    // feedShieldState 1 makes setModel offer the unblock-feed label instead of the
                    // block-feed one for relation types 2 and 9.
                    profileModel.feedShieldState = 1;
                    setModel(profileModel);
                    menuAdapter.notifyDataSetChanged();
                    break;
                case 24:
                    // Sent at the start of the delete, block and unblock requests so the progress
                    // text appears before the network call completes.
                    profileFragment.showProgressMessage("请求中");
                    break;
            }
        }
    };

    // 加入黑名单
    private void addToBlocklistRequest() {
        // The callback checks three things in order: the reply must be a JSON object, it must pass
        // ServiceProvider.isValidResponse (otherwise the activity handles the error), and it must
        // pass Methods.noError. Only result 1 counts as success.
        INetResponse blockResponse = new INetResponse() {

            @Override
            public void response(final INetRequest request, final JsonValue response) {
                if (response == null || !(response instanceof JsonObject)) {
                    return;
                }
                JsonObject object = (JsonObject) response;
                if (!ServiceProvider.isValidResponse(object)) {
                    activity.handleErrorResponse(object);
                    return;
                }

                if (Methods.noError(request, object)) {
                    if (object.getNum("result") == 1) {
                        // This updates the fragment's copy of the state; message 7 below updates
                        // the helper's profileModel and rebuilds the menu.
                        if (profileFragment.profileModel != null) {
                            profileFragment.profileModel.blacklistState = 1;
                            profileFragment.isInviteSent = true;
                        }
                        // A mutual watch is dropped on blacklisting: the status falls to NO_WATCH,
                        // the button and watch status refresh, and the local friend row is
                        // removed. A one-way watch status is left as it is.
                        if (profileFragment.watchHelper.watchStatus == RelationStatus.DOUBLE_WATCH) {
                            profileFragment.watchHelper.watchStatus = RelationStatus.NO_WATCH;
                            profileFragment.refreshWatchButton();
                            profileFragment.watchHelper.refreshWatchStatus();
                            // 把该好友从本地数据库中删除
                            deleteLocalFriend();
                        }

                        Methods.showToast(getString(2131756956), false);
                        mHandler.sendEmptyMessage(7);
                    } else {
                        Methods.showToast(getString(2131756955), false);
                    }
                }
            }
        };

        ServiceProvider.addToBlacklist(blockResponse, String.valueOf(profileModel.uid), false);
    }

    // 移出黑名单
    private void removeFromBlocklistRequest() {
        INetResponse blockresponse = new INetResponse() {

            @Override
            public void response(final INetRequest request, final JsonValue response) {
                // The handling is posted to the application handler so the model change and the
                // toasts run on that handler's thread. A null or non-object reply does nothing.
                // Success changes only the fragment's model, and the menu is not rebuilt here.
                RenrenApplication.getApplicationHandler().post(new Runnable() {
                    public void run() {
                        if (profileFragment == null) {
                            return;
                        }
                        if (response != null && response instanceof JsonObject) {
                            final JsonObject object = (JsonObject) response;
                            if (Methods.noError(request, object)) {
                                final int code = (int) object.getNum("result");
                                if (code == 1) {
                                    if (profileFragment.profileModel != null) {
                                        profileFragment.profileModel.blacklistState = 0;
                                        profileFragment.isInviteSent = false;
                                    }
                                    Methods.showToast("黑名单移出成功", true);
                                } else {
                                    Methods.showToast(getString(2131755594), true);
                                }
                            } else {
                                // When noError fails, the server's error_msg is shown as it is.
                                Methods.showToast(object.getString("error_msg"), true);
                            }
                        }
                    }
                });

            }
        };

        ServiceProvider.removeFromBlacklist(blockresponse, String.valueOf(profileModel.uid), false);
    }

    private void deleteLocalFriend() {
        // Removes the local friend row for profileModel.uid. If the FRIENDS DAO is missing, this
        // only prints the stack trace, and the request's outcome is not affected.
        try {
            ((FriendsDAO) (DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.FRIENDS))).deleteByUid(
                    activity, profileModel.uid);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }

    }

    private void deleteLocalFriendByUid(long uid) {
        // Same as deleteLocalFriend but for the uid passed in. A NotFoundDAOException is caught
        // and dropped with no output.
        try {
            ((FriendsDAO) (DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.FRIENDS))).deleteByUid(
                    activity, uid);
        } catch (NotFoundDAOException e) {

        }
    }

    // 请求关注
    private void requestFollow() {
        // On success the returned status replaces the fragment's watch status and the button
        // refreshes. Only a SINGLE_WATCH result bumps fansCount, for example from 10 to 11. The
        // last argument tags the request with its source.
        RelationUtils.requestWatch(activity, profileModel.uid, true, new IRelationCallback() {

            @Override
            public void onRelationResult(boolean success, RelationStatus watchStatus,
                    JsonObject data) {
                if (success) {
                    profileFragment.watchHelper.watchStatus = watchStatus;
                    profileFragment.refreshWatchButton();
                    if (profileFragment.watchHelper.watchStatus == RelationStatus.SINGLE_WATCH) {
                        profileFragment.profileModel.fansCount++;
                    }
                }
            }
        }, "3G_ANDROID_PROFILEACTION");

    }

    // 关注和取消关注
    private void toggleFollow() {
        // Passes the current isFollowing flag to changeWatch. On success the fragment's status is
        // replaced, and both the button and watchHelper status refresh; fansCount is not touched
        // here.
        RelationUtils.changeWatch(profileModel.uid, profileModel.isFollowing,
                false, true, new IRelationCallback() {

                    @Override
                    public void onRelationResult(boolean success,
                            RelationStatus watchStatus, JsonObject data) {
                        if (success) {
                            profileFragment.watchHelper.watchStatus = watchStatus;
                            profileFragment.refreshWatchButton();
                            profileFragment.watchHelper.refreshWatchStatus();
                        }
                    }
                });
    }

    // 取消关注
    private void requestUnfollowFriend() {
        // A successful cancel decrements fansCount whatever status comes back, for example from 11
        // to 10.
        RelationUtils.cancelWatch(profileModel.uid, true,
                new IRelationCallback() {

                    @Override
                    public void onRelationResult(boolean success, RelationStatus watchStatus,
                            JsonObject data) {
                        if (success) {
                            profileFragment.watchHelper.watchStatus = watchStatus;
                            profileFragment.refreshWatchButton();
                            profileFragment.profileModel.fansCount--;
                        }
                    }
                });
    }

    // 接受关注请求，成为互相关注
    private void acceptFollowRequest() {
        // The returned status is ignored: any success sets DOUBLE_WATCH.
        RelationUtils.acceptWatch(profileModel.uid, new IRelationCallback() {

            @Override
            public void onRelationResult(boolean success, RelationStatus watchStatus,
                    JsonObject data) {
                if (success) {
                    profileFragment.watchHelper.watchStatus = RelationStatus.DOUBLE_WATCH;
                    profileFragment.refreshWatchButton();
                }
            }
        }, true);
    }

    // 举报资料
    private void reportProfile() {
        String domain, head;

        head = profileModel.headUrl;

        domain = profileModel.user_name;

        // Builds a report of kind 1, with the uid as both target ids, an empty string, the head
        // URL and the user name. InformFragment then opens on the activity that VarComponent
        // reports as current, not on the helper's activity.
        Bundle args = InformFragment.buildReportBundle(1,
                Long.valueOf(profileModel.uid), "", head, domain, null, Long.valueOf(profileModel.uid),
                profileModel.user_name, null);
        TerminalIAcitvity.show(VarComponent.getCurrentActivity(), InformFragment.class, args);
    }

    // 将某个好友添加为特别关注
    private void addSpecialFollow() {
        // Result 1 sends message 1, which sets isSpecialFollow and shows the success toast. An
        // invalid or failed reply sends 9 to hide progress, and a non-object reply returns with no
        // message at all.
        INetResponse response = new INetResponse() {

            @Override
            public void response(INetRequest request, JsonValue response) {
                if (response == null || !(response instanceof JsonObject)) {
                    return;
                }
                JsonObject object = (JsonObject) response;
                if (!ServiceProvider.isValidResponse(object)) {
                    activity.handleErrorResponse(object);
                    mHandler.sendEmptyMessage(9);
                    return;
                }
                if (Methods.noError(request, object)) {
                    if (object.getNum("result") == 1) {
                        mHandler.sendEmptyMessage(1);
                    } else {
                        mHandler.sendEmptyMessage(9);
                        Methods.showToast("添加特别关注失败", false);
                    }
                } else {
                    mHandler.sendEmptyMessage(9);
                    // showErrorToast prefers the server's error_msg over this fallback text.
                    showErrorToast(object, "添加特别关注失败");
                }
            }
        };
        ServiceProvider.addSpecialFollow(profileModel.uid, response, false);
    }

    // 将好友删除为特别关注
    private void removeSpecialFollow() {
        // Same flow as addSpecialFollow; success sends message 2, which clears isSpecialFollow.
        INetResponse response = new INetResponse() {

            @Override
            public void response(INetRequest request, JsonValue response) {
                if (response == null || !(response instanceof JsonObject)) {
                    return;
                }
                JsonObject object = (JsonObject) response;
                if (!ServiceProvider.isValidResponse(object)) {
                    activity.handleErrorResponse(object);
                    mHandler.sendEmptyMessage(9);
                    return;
                }
                if (Methods.noError(request, object)) {
                    if (object.getNum("result") == 1) {
                        mHandler.sendEmptyMessage(2);
                    } else {
                        mHandler.sendEmptyMessage(9);
                        Methods.showToast("删除特别关注失败", false);
                    }
                } else {
                    mHandler.sendEmptyMessage(9);
                    showErrorToast(object, "删除特别关注失败");
                }
            }
        };
        ServiceProvider.removeSpecialFollow(profileModel.uid, response, false);
    }

    /**
     * 删除好友
     */
    private void deleteFriendRequest() {
        // Message 24 shows progress before the request goes out.
        mHandler.sendEmptyMessage(24);
        INetResponse response = new INetResponse() {

            @Override
            public void response(INetRequest request, JsonValue response) {
                if (response == null || !(response instanceof JsonObject)) {
                    return;
                }
                JsonObject object = (JsonObject) response;
                if (!ServiceProvider.isValidResponse(object)) {
                    activity.handleErrorResponse(object);
                    mHandler.sendEmptyMessage(9);
                    return;
                }
                if (Methods.noError(request, object)) {
                    // On result 1: a toast, then message 3 to reset the friend and special-follow
                    // flags, then the local friend row for this uid is deleted.
                    if (object.getNum("result") == 1) {
                        Methods.showToast(getString(2131756615), false);
                        mHandler.sendEmptyMessage(3);
                        deleteLocalFriendByUid(profileModel.uid);
                    }
                } else {
                    mHandler.sendEmptyMessage(9);
                    showErrorToast(object, "删除好友失败");
                }
            }
        };
        ServiceProvider.deleteFriend(profileModel.uid, response, false, new int[] {});
    }

    /**
     * Picks the toast text. The server's error_msg is shown when present, otherwise the fallback.
     * Nothing is shown when the object is null, or when error_msg is absent and the fallback is
     * empty. For example, error_msg "x" shows "x", and a missing error_msg with an empty fallback
     * shows nothing.
     */
    private static void showErrorToast(JsonObject object, String defaultErrorMessage) {
        if (object == null) {
            return;
        }
        String errorMessage = object.getString("error_msg");
        if (errorMessage != null) {
            Methods.showToast(errorMessage, false);
        } else {
            if (TextUtils.isEmpty(defaultErrorMessage)) {
                return;
            }
            Methods.showToast(defaultErrorMessage, false);
        }
    }

    /**
     * 添加到黑名单前先弹出确定对话框。
     */
    private void showBlacklistConfirm() {
        RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(activity);
        builder.setMessage("确定要加入黑名单吗？");
        // Only the positive button sends the blacklist request; the negative button's handler is
        // empty.
        builder.setPositiveButton("是", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                addToBlocklistRequest();
            }
        });
        builder.setNegativeButton("否", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        builder.create().show();

    }

    /**
     * 屏蔽新鲜事前先弹出确定对话框。
     */
    private void showRemoveBlacklistDialog() {
        RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(activity);
        // The positive binder button calls banFriendRequest for profileModel.uid; the negative
        // button's handler is empty.
        builder.setPositiveBinderButton(
                activity.getApplicationContext().getString(2131755662),
                new RenrenConceptDialog$BinderOnClickListener() {

                    @Override
                    public void onBinderClick() {
                        banFriendRequest(profileModel.uid);
                    }
                });
        builder.setNegativeButton(
                activity.getApplicationContext().getString(2131755650),
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    }
                });
        // The dialog text is a format resource filled with the user name as its single argument.
        StringBuilder strbBuilder = new StringBuilder(String.format(activity
                .getApplicationContext().getResources()
                .getString(2131756424),
                profileModel.user_name));
        builder.setMessage(strbBuilder.toString());
        builder.create().show();
    }

    // 取消屏蔽新鲜事
    private void unbanFriendRequest() {
        mHandler.sendEmptyMessage(24);
        INetResponse response = new INetResponse() {

            @Override
            public void response(final INetRequest request, final JsonValue response) {
                // Every path inside the runnable sends 9 to hide progress, including a null or
                // non-object reply. On result 1 the runnable itself clears feedShieldState and
                // rebuilds the menu, without going through a message.
                RenrenApplication.getApplicationHandler().post(new Runnable() {
                    public void run() {
                        if (response == null || !(response instanceof JsonObject)) {
                            mHandler.sendEmptyMessage(9);
                            return;
                        }
                        JsonObject object = (JsonObject) response;
                        if (Methods.noError(request, object)) {
                            final int code = (int) object.getNum("result");
                            if (code == 1) {
                                mHandler.sendEmptyMessage(9);
                                Methods.showToast("已取消屏蔽", true);
                                profileModel.feedShieldState = 0;
                                setModel(profileModel);
                                menuAdapter.notifyDataSetChanged();
                            } else {
                                mHandler.sendEmptyMessage(9);
                                Methods.showToast("取消屏蔽失败", true);
                            }
                        } else {
                            mHandler.sendEmptyMessage(9);
                            String error_msg = object.getString("error_msg");
                            Methods.showToast(error_msg, true);
                        }
                    }
                });
            }
        };
        ServiceProvider.unblockFeed(String.valueOf(profileModel.uid), false, response);
    }

    // 分享到聊天
    private void shareToTalk(String lowResUrl) {
        // Builds an APPMSG chat message that describes this profile page. The title and
        // description come from the user name, the type node is "3", the url is the fragment's
        // pageUrl, the low-res image is the given URL, and the app name is a resource string.
        MessageHistory messageHistory = new MessageHistory();
        messageHistory.type = MessageType.APPMSG;
        messageHistory.appMsg = new AppMsg();

        messageHistory.appMsg.version = "1.0";

        // 标题
        messageHistory.appMsg.title = new XMPPNode("title");
        messageHistory.appMsg.title.setValue(profileModel.user_name + "分享的社团主页");
        // 描述
        messageHistory.appMsg.description = new XMPPNode("des");
        messageHistory.appMsg.description.setValue(profileModel.user_name);
        // 资源类型
        messageHistory.appMsg.type = new XMPPNode("type");
        messageHistory.appMsg.type.setValue("3");

        // shareurl
        messageHistory.appMsg.url = new XMPPNode("url");
        messageHistory.appMsg.url.setValue(profileFragment.pageUrl);

        // 图片
        messageHistory.appMsg.resLowUrl = new XMPPNode("reslowurl");
        messageHistory.appMsg.resLowUrl.setValue(lowResUrl);

        // 应用信息
        AppInfo appInfo = new AppInfo();
        appInfo.appName = new XMPPNode("appname");

        appInfo.appName.setValue(RenrenApplication.getContext().getString(2131755967));
        messageHistory.appMsg.appInfo = appInfo;

        Bundle args = new Bundle();
        args.putInt("action_type", 5);
        args.putInt("type", 7);
        args.putString("source_filter", "com.meltavex.mini.android.INNERWEB_SHARE_TO_TALK_ACTION");
        // pageUrl must be non-null here, since its hashCode goes into the bundle; the same URL
        // always gives the same hash_code.
        args.putInt("hash_code", profileFragment.pageUrl.hashCode());
        args.putSerializable("feed_message", messageHistory);
        // Opens RecentSessionContentFragment with the serialized message and the action, type and
        // source-filter keys above.
        TerminalIAcitvity.showFragment(VarComponent.getCurrentActivity(), RecentSessionContentFragment.class, args, null);

    }

    
    /**
     * 显示菜单对话框
     */
    public final void showMenuDialog() {
        // Copies menuItems into an array for the dialog and registers this helper as the click
        // listener, so a clicked position is an index into menuItems. The list must keep the same
        // order until the click arrives.
        new RenrenConceptDialog$Builder(activity).setItems(
                menuItems.toArray(new String[] {}), this)
                .create().show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dispatch goes by label text. The label at the clicked position is compared with resource
        // strings in order, and the first match wins, so the order of the else-if chain decides
        // which action a label triggers.
        String item = menuItems.get(position);
        if (isSelf) {
            if (item.equals(getString(2131756651))) {
                // Both own-profile entries need a loaded model with a non-zero uid; the info entry
                // also needs the fragment's emotionModel.
                if (profileModel == null) {
                    return;
                }
                if (profileModel.uid == 0) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("model", profileModel);
                bundle.putString("type", "profile_collection");
                bundle.putString("name", profileModel.user_name);
                bundle.putLong("uid", profileModel.uid);
                bundle.putLong("userId", profileModel.uid);
                TerminalIAcitvity.showFragment(activity, ProfileSubFragment.class, bundle, null);
            } else if (item.equals(getString(2131756652))) {
                if (profileModel == null) {
                    return;
                }
                if (profileModel.uid == 0) {
                    return;
                }

                if (profileFragment.emotionModel == null) {
                    return;
                }
                ProfileInfoFragment.startProfileActivity(activity, profileModel.uid, profileModel.specificId, profileModel.user_name, profileFragment.emotionModel);
            } else if (item.equals("取消")) {
                return;
            }
        } else {
            if (item.equals(getString(2131756588))) {
                addSpecialFollow();
            } else if (item.equals(getString(2131756594))) {
                removeSpecialFollow();
            } else if (item.equals(getString(2131756587))) {
                showBlacklistConfirm();
            } else if (item.equals(getString(2131756589))) {
                requestFollow();
            } else if (item.equals(getString(2131756593))
                    || (item.equals(getString(2131756592)) && menuType == 9)) {
                toggleFollow();
            } else if (item.equals(getString(2131756669))) {
                unbanFriendRequest();
            } else if (item.equals(getString(2131756602))) {
                showRemoveBlacklistDialog();
            } else if (item.equals(getString(2131756595))) {
                reportProfile();
            } else if (item.equals(getString(2131756591))) {
                removeFromBlocklistRequest();
            } else if (item.equals("取消")) {
                return;
            } else if (item.equals(getString(2131756648))) {
                // The share uses the head URL as its low-res image.
                shareToTalk(profileModel.headUrl);
            } else if (item.equals(getString(2131756586))) {
                acceptFollowRequest();
            } else if (item.equals(getString(2131756593)) && menuType == 8) {
                requestUnfollowFriend();
            } else if (item.equals(getString(2131756662))) {

            } else if (item.equals("最近来访")) {
                long now = System.currentTimeMillis();
                // Opens the visitor list with source "prof"; the info entry below also uses "prof"
                // and passes no emotion model.
                ProfileVisitorFragment.open(activity, profileModel, "prof");
            } else if (item.equals("个人资料")) {
                ProfileInfoFragment.startProfileActivityWithSource(activity, profileModel.uid, profileModel.specificId, profileModel.user_name, null, "prof");
            }
        }
    }

    /**
     * Both setModel and onItemClick resolve labels through this method, which is what lets the
     * labels compare equal in onItemClick.
     */
    final String getString(int id) {
        return activity.getResources().getString(id);
    }

    private void openSubPage(String type) {
        // Opens ProfileSubFragment with the given type and the same bundle keys as the own-profile
        // collection entry.
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", profileModel);
        bundle.putString("type", type);
        bundle.putString("name", profileModel.user_name);
        bundle.putLong("uid", profileModel.uid);
        bundle.putLong("userId", profileModel.uid);
        TerminalIAcitvity.showFragment(activity, ProfileSubFragment.class, bundle, null);
    }

    // 根据关系类型重建菜单项
    protected final void setModel(ProfileModel model) {
        // Rebuilds menuItems in place and then notifies the adapter. The order is: the optional
        // visitor and info labels, one blacklist label chosen by blacklistState, then labels by
        // relation type. For example, type 12 with blacklistState 0 and no follow or mutual watch
        // gives three labels, mapped to showBlacklistConfirm, acceptFollowRequest and
        // reportProfile.
        profileModel = model;
        menuType = profileModel.relationType;
        menuItems.clear();
        // These two labels are chosen from the fragment's model, not the argument. They appear
        // when the user is following, or when not following but the watch status is DOUBLE_WATCH.
        if (profileFragment.profileModel.isFollowing
                || !profileFragment.profileModel.isFollowing && profileFragment.watchHelper.watchStatus == RelationStatus.DOUBLE_WATCH) {
            menuItems.add("最近来访");
            menuItems.add("个人资料");
        }
        if (profileModel.blacklistState == 1) {
            menuItems.add(getString(2131756591));
        } else {
            menuItems.add(getString(2131756587));
        }
        // Type 1 adds nothing more, and types 8 and 10 add only the report label. Any type not
        // listed gets the labels mapped to requestFollow and reportProfile.
        switch (menuType) {
            case 1:
                break;
            case 2:
                // For types 2 and 9 the feed label follows feedShieldState: 1 offers unblocking,
                // any other value offers the block dialog.
                menuItems.add(profileModel.feedShieldState == 1 ? getString(2131756669) : getString(2131756602));
                menuItems.add(getString(2131756660));
                menuItems.add(getString(2131756614));
                break;
            case 8:
            case 10:
                menuItems.add(getString(2131756595));
                break;
            case 9:
                // allowWatch picks which of the two watch labels to show; onItemClick sends either
                // one to toggleFollow while the type is 9.
                if (profileFragment.allowWatch) {
                    menuItems.add(getString(2131756593));
                } else {
                    menuItems.add(getString(2131756592));
                }
                menuItems.add(profileModel.feedShieldState == 1 ? getString(2131756669) : getString(2131756602));
                menuItems.add(getString(2131756595));
                break;
            case 12:
                menuItems.add(getString(2131756586));
                menuItems.add(getString(2131756595));
                break;
            default:
                menuItems.add(getString(2131756589));
                menuItems.add(getString(2131756595));
                break;
        }
        menuAdapter.notifyDataSetChanged();
    }

    // 屏蔽新鲜事
    protected final void banFriendRequest(long uid) {
        // Shows progress, then blocks the feed of uid. Only result 1 sends 20. All other outcomes
        // send 9, and the early return keeps the success case from also sending 9.
        mHandler.sendEmptyMessage(24);
        INetResponse response = new INetResponse() {

            @Override
            public void response(INetRequest request, JsonValue response) {
                if (response instanceof JsonObject) {
                    JsonObject object = (JsonObject) response;
                    if (Methods.noError(request, object)) {
                        if (object.getNum("result") == 1) {
                            mHandler.sendEmptyMessage(20);
                        } else {
                            mHandler.sendEmptyMessage(9);
                            Methods.showToast("屏蔽失败", false);
                        }
                        return;
                    }
                }
                mHandler.sendEmptyMessage(9);
            }
        };
        ServiceProvider.blockFeed(String.valueOf(uid), response, false);

    }
}
