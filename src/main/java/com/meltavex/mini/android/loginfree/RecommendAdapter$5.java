/*
 * Listener for the add-friend action of one recommended item. Success raises friendsAdded by one,
 * shows a success toast and sets the item's request state to 3. Failure goes through onAddError,
 * which resets the state to 0 and shows a failure toast. Request, cancel and remove events do
 * nothing. Changes to the list are posted to the fragment host activity's UI thread.
 */
package com.meltavex.mini.android.loginfree;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.friends.IAddFriendActionListener;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;

class RecommendAdapter$5 implements IAddFriendActionListener {
    RecommendAdapter adapter;
    LoginFreeItem item;

    RecommendAdapter$5(RecommendAdapter recommendAdapter, LoginFreeItem loginFreeItem) {
        this.adapter = recommendAdapter;
        this.item = loginFreeItem;
    }

    @Override
    public final void onAddFriendRequested() {
    }

    @Override
    public final void onAddFriendCancelled() {
    }

    @Override
    public final void onAddFriendRemoved() {
    }

    /**
     * A failure without a server reply takes the plain failure path of onAddError.
     */
    @Override
    public final void onAddFriendFailed() {
        onAddError(new JsonObject());
    }

    @Override
    public final void onAddFriendSucceeded() {
        RecommendAdapter recommendAdapter = this.adapter;
        // friendsAdded is raised on the calling thread, before the UI work is posted.
        recommendAdapter.friendsAdded++;
        this.adapter.fragment.getHostActivity().runOnUiThread(new Runnable() {
            public void run() {
                Methods.showToast(RecommendAdapter$5.this.adapter.activity.getResources().getString(R.string.app_rec_apply_success), true);
                RecommendAdapter$5.this.item.requestState = 3;
                RecommendAdapter$5.this.adapter.notifyDataSetChanged();
            }
        });
    }

    public final void onAddError(JsonObject jsonObject) {
        int result = (int) jsonObject.getNum("result");
        // With a result of 1, the second branch shows the generic failure toast plus the reply's
        // error_msg. Any other result shows only the plain failure toast.
        if (result != 1) {
            this.adapter.fragment.getHostActivity().runOnUiThread(new Runnable() {
                public void run() {
                    Methods.showToast(RecommendAdapter$5.this.adapter.activity.getResources().getString(R.string.app_rec_apply_fail), true);
                    RecommendAdapter$5.this.item.requestState = 0;
                    RecommendAdapter$5.this.adapter.notifyDataSetChanged();
                }
            });
            return;
        }
        this.adapter.fragment.getHostActivity().runOnUiThread(new Runnable() {
            public void run() {
                RecommendAdapter$5.this.item.requestState = 0;
                RecommendAdapter$5.this.adapter.notifyDataSetChanged();
                Methods.showToast(RecommendAdapter$5.this.adapter.activity.getResources().getString(R.string.app_rec_apply_fail2), true);
            }
        });
        // This toast is shown from the calling thread, outside the posted Runnable, so it can
        // appear before the posted toast.
        Methods.showToast(jsonObject.getString("error_msg"), false);
    }
}
