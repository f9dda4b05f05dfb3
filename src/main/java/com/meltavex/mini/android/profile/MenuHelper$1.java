/*
 * Applies the outcome of each profile-menu action to the shared MenuHelper state on the thread
 * whose looper the handler uses. The request callbacks send an empty message, and its what code
 * picks the change. Most codes edit fields of owner.profileModel, rebuild the labels with
 * refreshMenu, notify menuAdapter and hide the progress dialog. Code 24 instead shows that dialog,
 * and code 9 only hides it. Any message is dropped while the helper has no UserFragment2 or no
 * model.
 */
package com.meltavex.mini.android.profile;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.meltavex.mini.android.utils.Methods;

class MenuHelper$1 extends Handler {
    /**
     * The helper whose model, adapter, fragment and activity every case reads and updates.
     */
    private MenuHelper owner;

    MenuHelper$1(MenuHelper helper) {
        owner = helper;
    }

    @Override
    public void handleMessage(Message msg) {
        // Both checks come before the switch, so without a fragment even code 24 shows no progress
        // dialog.
        if (owner.userFragment == null) {
            return;
        }
        if (owner.profileModel == null) {
            return;
        }
        // Codes 1 and 2 come from the special-follow callbacks, 3 from friend removal, 7 from
        // blacklisting, 16 and 17 from accepting or ignoring a friend request, 18 and 19 from
        // unfollow and follow, and 20 from feed shielding; an unlisted code does nothing.
        switch (msg.what) {
            case 1:
                Methods.showToast("添加特别关注成功", false);
                // The flag is set before refreshMenu, so a friend's rebuilt list (relationType 2)
                // shows label 2131756613 in place of 2131756599.
                owner.profileModel.isSpecialFollow = true;
                owner.refreshMenu(owner.profileModel);
                owner.menuAdapter.notifyDataSetChanged();
                owner.userFragment.dismissProgressDialog();
                break;
            case 2:
                Methods.showToast(owner.getString(2131756612), false);
                owner.profileModel.isSpecialFollow = false;
                owner.refreshMenu(owner.profileModel);
                owner.userFragment.updateOperationButtons();
                owner.menuAdapter.notifyDataSetChanged();
                owner.userFragment.dismissProgressDialog();
                break;
            case 3:
                owner.userFragment.dismissProgressDialog();
                owner.profileModel.isSpecialFollow = false;
                owner.profileModel.isFriend = false;
                // relationType 3 sends refreshMenu to its default branch, so the menu becomes the
                // non-friend set.
                owner.profileModel.relationType = 3;
                owner.refreshMenu(owner.profileModel);
                owner.userFragment.updateOperationButtons();
                owner.menuAdapter.notifyDataSetChanged();
                owner.userFragment.bindViews();
                break;
            case 7:
                owner.userFragment.dismissProgressDialog();
                owner.profileModel.isSpecialFollow = false;
                owner.profileModel.isFriend = false;
                // blacklistState 1 makes the default branch offer only labels 2131756659 and
                // 2131756660.
                owner.profileModel.blacklistState = 1;
                owner.profileModel.relationType = 3;
                owner.refreshMenu(owner.profileModel);
                owner.menuAdapter.notifyDataSetChanged();
                owner.userFragment.bindViews();
                break;
            // Failure path of the request callbacks: it hides the dialog and leaves the model as
            // it was.
            case 9:
                owner.userFragment.dismissProgressDialog();
                break;
            case 16:
                owner.userFragment.dismissProgressDialog();
                owner.profileModel.isFriend = true;
                // relationType 2 switches refreshMenu to its five-item friend branch.
                owner.profileModel.relationType = 2;
                owner.refreshMenu(owner.profileModel);
                owner.userFragment.updateOperationButtons();
                owner.menuAdapter.notifyDataSetChanged();
                owner.userFragment.bindViews();
                Intent intent = new Intent("com.meltavex.mini.android.action.friendRequestHandled"); // 接受好友申请的广播
                intent.putExtra("type", 1); // 1：同意  0：忽略
                intent.putExtra("user_id", owner.profileModel.uid);
                owner.activity.sendBroadcast(intent);
                break;
            case 17:
                owner.userFragment.dismissProgressDialog();
                owner.profileModel.isFriend = false;
                owner.profileModel.relationType = 3;
                // Request state goes back to 0 together with relationType 3, so the menu returns
                // to the non-friend set.
                owner.profileModel.friendRequestState = 0;
                owner.refreshMenu(owner.profileModel);
                owner.menuAdapter.notifyDataSetChanged();
                owner.userFragment.updateOperationButtons();
                Intent intent2 = new Intent("com.meltavex.mini.android.action.friendRequestHandled"); // 忽略好友申请的广播
                intent2.putExtra("type", 0); // 1：同意  0：忽略
                intent2.putExtra("user_id", owner.profileModel.uid);
                owner.activity.sendBroadcast(intent2);
                break;
            case 18:
                owner.userFragment.dismissProgressDialog();
                // refreshMenu reads isFollowing only in its default branch and only when
                // followPermission is 2 or 3.
                owner.profileModel.isFollowing = false;
                owner.refreshMenu(owner.profileModel);
                owner.userFragment.updateOperationButtons();
                owner.menuAdapter.notifyDataSetChanged();
                owner.userFragment.bindViews();
                break;
            case 19:
                owner.userFragment.dismissProgressDialog();
                owner.profileModel.isFollowing = true;
                owner.refreshMenu(owner.profileModel);
                owner.userFragment.updateOperationButtons();
                owner.menuAdapter.notifyDataSetChanged();
                owner.userFragment.bindViews();
                break;
            case 20:
                owner.userFragment.dismissProgressDialog();
                // The toast names the user from profileModel.user_name; feedShieldState 1 then
                // makes a friend's menu show label 2131756669 in place of 2131756602.
                Methods.showToast("已屏蔽" + owner.profileModel.user_name + "的新鲜事", false);
                owner.profileModel.feedShieldState = 1;
                owner.refreshMenu(owner.profileModel);
                owner.menuAdapter.notifyDataSetChanged();
                break;
            case 24:
                // Sent before each request starts; it changes no model field.
                owner.userFragment.showProgressDialog("请求中");
                break;
        }
    }
}
