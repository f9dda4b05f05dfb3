/*
 * Tracks and changes the follow relation with the user given by userId, and reports each change to
 * an optional listener and to broadcast receivers. refreshWatchStatus asks the server for the
 * relation. relationResponseCallback turns the reply flags into watchStatus and the two block
 * flags. For DOUBLE_WATCH or SINGLE_WATCH it also starts a ban check, whose reply
 * watchStatusCallback handles on the UI thread to deliver a profile value. handleWatchAction then
 * acts on the cached watchStatus: it confirms and cancels, requests, watches back or accepts, and
 * each successful action stores the returned status, notifies the listener with a watch delta and
 * broadcasts the status.
 */
package com.meltavex.mini.android.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.friends.ExpandableFriendsListFragment;
import com.meltavex.mini.android.profile.oct.ProfileFragment2016;
import com.meltavex.mini.android.relation.IRelationCallback;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.relation.RelationUtils;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

public class ProfileWatchHelper {
    /**
     * Picks the confirmation message for cancelling a DOUBLE_WATCH and is passed unchanged to
     * RelationUtils.removeRelation.
     */
    boolean isWatchMode;
    long userId;
    RenrenConceptDialog watchDialog;
    /**
     * Cached relation that handleWatchAction switches on. It starts as NO_WATCH until
     * relationResponseCallback or an action callback replaces it, so a click before the first
     * reply is handled as a new watch request.
     */
    public RelationStatus watchStatus = RelationStatus.NO_WATCH;
    /**
     * Read from the aIsBlockedB flag of the relation reply. While it is true, a NO_WATCH click
     * only shows a toast. Both block flags are passed unchanged with every listener notification.
     */
    public boolean aIsBlockedB = false;
    /**
     * True after a successful relation or ban-check reply, false after an error reply.
     */
    boolean relationLoaded = false;
    public boolean bIsBlockedA = false;
    /**
     * Optional: every notification site checks it for null, so with no listener the state still
     * updates and broadcasts still go out.
     */
    ProfileWatchHelper$UpdateWatchTvListener updateWatchTvListener;
    /**
     * Reply handler for the ban check started from relationResponseCallback. Unlike that callback,
     * it moves its work onto the UI thread with runOnUiThread before it touches the listener or
     * shows a toast.
     */
    INetResponse watchStatusCallback = new INetResponse() {
        @Override
        public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
            Runnable updateTask;
            updateTask = new Runnable() {
                @Override
                public void run() {
                    JsonObject jsonObject = (JsonObject) jsonValue;
                    // On success the reply is parsed into a fresh ProfileModel and only its
                    // profileValue is passed on. On an error with a body, relationLoaded is
                    // cleared and the server's error_msg is shown; an error with a null body shows
                    // nothing.
                    if (Methods.noError(iNetRequest, jsonObject)) {
                        ProfileWatchHelper.this.relationLoaded = true;
                        ProfileModel profileModel = new ProfileModel();
                                                ProfileDataHelper.getInstance().parseModel(jsonObject, profileModel);
                        if (ProfileWatchHelper.this.updateWatchTvListener != null) {
                            ProfileWatchHelper.this.updateWatchTvListener.onProfileValueLoaded(profileModel.profileValue);
                            return;
                        }
                        return;
                    }
                    if (jsonObject != null) {
                        ProfileWatchHelper.this.relationLoaded = false;
                        Methods.showToast(jsonObject.getString("error_msg"), false);
                    }
                }
            };
            ProfileWatchHelper.this.activity.runOnUiThread(updateTask);
        }
    };
    /**
     * Reply handler for refreshWatchStatus. A reply that is not a JsonObject is ignored. On an
     * error reply the flags and watchStatus keep their old values and the listener is not called.
     */
    private INetResponse relationResponseCallback = new INetResponse() {
        @Override
        public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
            if (jsonValue instanceof JsonObject) {
                JsonObject jsonObject = (JsonObject) jsonValue;
                Methods.logInfo("HttpProviderWrapper", jsonObject.toJsonString());
                if (!Methods.noError(iNetRequest, jsonObject)) {
                    ProfileWatchHelper.this.relationLoaded = false;
                    return;
                } else {
                    ProfileWatchHelper.this.relationLoaded = true;
                    ProfileWatchHelper.this.aIsBlockedB = jsonObject.getNum("aIsBlockedB") == 1;
                    ProfileWatchHelper.this.bIsBlockedA = jsonObject.getNum("bIsBlockedA") == 1;
                    // The flags are tested in a fixed order and the first one equal to 1 wins:
                    // isFriend, bhasRequestA, ahasFollowedB, bhasFollowedA, then ahasRequestB. For
                    // example, a reply with isFriend=1 and ahasFollowedB=1 gives DOUBLE_WATCH, and
                    // one with all five flags at 0 gives NO_WATCH.
                    if (jsonObject.getNum("isFriend") == 1) {
                        ProfileWatchHelper.this.watchStatus = RelationStatus.DOUBLE_WATCH;
                        // Only DOUBLE_WATCH and SINGLE_WATCH start the ban check, so
                        // onProfileValueLoaded can follow only those two statuses.
                        ServiceProvider.checkFriendBan(ProfileWatchHelper.this.watchStatusCallback, ProfileWatchHelper.this.userId, false);
                    } else if (jsonObject.getNum("bhasRequestA") == 1) {
                        ProfileWatchHelper.this.watchStatus = RelationStatus.APPLY_WATCHED;
                    } else if (jsonObject.getNum("ahasFollowedB") == 1) {
                        ProfileWatchHelper.this.watchStatus = RelationStatus.SINGLE_WATCH;
                        ServiceProvider.checkFriendBan(ProfileWatchHelper.this.watchStatusCallback, ProfileWatchHelper.this.userId, false);
                    } else if (jsonObject.getNum("bhasFollowedA") == 1) {
                        ProfileWatchHelper.this.watchStatus = RelationStatus.SINGLE_WATCHED;
                    } else if (jsonObject.getNum("ahasRequestB") == 1) {
                        ProfileWatchHelper.this.watchStatus = RelationStatus.APPLY_WATCH;
                    } else {
                        ProfileWatchHelper.this.watchStatus = RelationStatus.NO_WATCH;
                    }
                }
                // Reached only after a successful reply. The delta is 0 because this reports a
                // loaded status, not a user action.
                if (ProfileWatchHelper.this.updateWatchTvListener != null) {
                    ProfileWatchHelper.this.updateWatchTvListener.onWatchStatusChanged(ProfileWatchHelper.this.watchStatus, ProfileWatchHelper.this.aIsBlockedB, ProfileWatchHelper.this.bIsBlockedA, 0);
                }
            }
        }
    };
    /**
     * Time in ms of the latest click, accepted or not. It starts at 0, so the first click always
     * passes.
     */
    private long lastClickTime = 0;

    /**
     * The activity is used for dialogs, broadcasts and runOnUiThread. The listener is attached
     * separately through setUpdateWatchTvListener.
     */
    public ProfileWatchHelper(boolean isWatchMode, BaseActivity baseActivity, long userId) {
        this.isWatchMode = isWatchMode;
        this.activity = baseActivity;
        this.userId = userId;
    }

    // Rejects a click that follows the previous one within 600 ms.
    private boolean canClick() {
        // The timestamp is updated even when a click is rejected, so steady tapping keeps being
        // rejected. With clicks at t, t+500 and t+1000 ms, only the first passes, because each
        // later gap is 500 ms.
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - this.lastClickTime < 600) {
            this.lastClickTime = currentTimeMillis;
            return false;
        }
        this.lastClickTime = currentTimeMillis;
        return true;
    }

    private void showCancelWatchDialog() {
        int i = -1;
        // Chooses the message id. SINGLE_WATCH, or DOUBLE_WATCH in watch mode, takes the first id,
        // and DOUBLE_WATCH outside watch mode takes the second. Any other status leaves -1.
        if (this.watchStatus == RelationStatus.SINGLE_WATCH || (this.isWatchMode && this.watchStatus == RelationStatus.DOUBLE_WATCH)) {
            i = 2131755479;
        } else if (!this.isWatchMode && this.watchStatus == RelationStatus.DOUBLE_WATCH) {
            i = 2131756856;
        }
        RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(this.activity);
        builder.setMessage(i).setNegativeButton(2131755474, null);
        builder.setPositiveButton(2131755572, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The status is read again when the button is pressed, not when the dialog opened.
                // The checkbox state is used only by removeRelation.
                boolean checked = ProfileWatchHelper.this.watchDialog.isChecked();
                if (ProfileWatchHelper.this.watchStatus == RelationStatus.SINGLE_WATCH) {
                    RelationUtils.cancelWatch(ProfileWatchHelper.this.userId, true, new IRelationCallback() {
                        @Override
                        public final void onRelationResult(boolean success, RelationStatus relationStatus, JsonObject jsonObject) {
                            if (success) {
                                ProfileWatchHelper.this.watchStatus = relationStatus;
                                if (ProfileWatchHelper.this.updateWatchTvListener != null) {
                                    ProfileWatchHelper.this.updateWatchTvListener.onWatchStatusChanged(ProfileWatchHelper.this.watchStatus, ProfileWatchHelper.this.aIsBlockedB, ProfileWatchHelper.this.bIsBlockedA, -1);
                                }
                                ProfileWatchHelper.this.sendWatchStatusBroadcast();
                            }
                        }
                    });
                    // Sent right after cancelWatch is started, without waiting for its result.
                    // Because it is sticky, receivers registered later can still get it.
                    ProfileWatchHelper.this.activity.sendStickyBroadcast(new Intent("com.meltavex.android.mobile.profile.singlewatch"));
                } else {
                    // This callback does not check success. It always broadcasts a friend update,
                    // stores the returned status and notifies with delta 0.
                    RelationUtils.removeRelation(ProfileWatchHelper.this.userId, ProfileWatchHelper.this.isWatchMode, checked, true, new IRelationCallback() {
                        @Override
                        public final void onRelationResult(boolean success, RelationStatus relationStatus, JsonObject jsonObject) {
                            ProfileWatchHelper.this.broadcastFriendUpdate();
                            ProfileWatchHelper.this.watchStatus = relationStatus;
                            if (ProfileWatchHelper.this.updateWatchTvListener != null) {
                                ProfileWatchHelper.this.updateWatchTvListener.onWatchStatusChanged(ProfileWatchHelper.this.watchStatus, ProfileWatchHelper.this.aIsBlockedB, ProfileWatchHelper.this.bIsBlockedA, 0);
                            }
                            ProfileWatchHelper.this.sendWatchStatusBroadcast();
                        }
                    });
                }
            }
        });
        // The dialog is stored in watchDialog before it is shown, because the positive-button
        // listener reads isChecked from that field.
        this.watchDialog = builder.create();
        this.watchDialog.show();
    }

    private void watchUser() {
        // Follows back a user who already follows. On success the status, the listener (delta 0)
        // and the broadcast are all updated; on failure nothing changes.
        RelationUtils.watchBack(this.activity, this.userId, true, new IRelationCallback() {
            @Override
            public final void onRelationResult(boolean success, RelationStatus relationStatus, JsonObject jsonObject) {
                if (success) {
                    ProfileWatchHelper.this.watchStatus = relationStatus;
                    if (ProfileWatchHelper.this.updateWatchTvListener != null) {
                        ProfileWatchHelper.this.updateWatchTvListener.onWatchStatusChanged(ProfileWatchHelper.this.watchStatus, ProfileWatchHelper.this.aIsBlockedB, ProfileWatchHelper.this.bIsBlockedA, 0);
                    }
                    ProfileWatchHelper.this.sendWatchStatusBroadcast();
                }
            }
        });
    }

    BaseActivity activity;

    private void sendWatchStatusBroadcast() {
        // Carries the current watchStatus as a Serializable extra under watch_status.
        // RelationStatus is an enum, as the switch in handleWatchAction requires, so it serializes
        // and receivers can read it with getSerializableExtra.
        Intent intent = new Intent(ProfileFragment2016.watchStatusAction);
        Bundle bundle = new Bundle();
        bundle.putSerializable("watch_status", this.watchStatus);
        intent.putExtras(bundle);
        this.activity.sendBroadcast(intent);
    }

    private void acceptWatchApply() {
        // Accepts the other user's pending request and updates state only when the reply reports
        // success.
        RelationUtils.acceptWatchRequest(this.userId, new IRelationCallback() {
            @Override
            public final void onRelationResult(boolean success, RelationStatus relationStatus, JsonObject jsonObject) {
                if (success) {
                    ProfileWatchHelper.this.watchStatus = relationStatus;
                    if (ProfileWatchHelper.this.updateWatchTvListener != null) {
                        ProfileWatchHelper.this.updateWatchTvListener.onWatchStatusChanged(ProfileWatchHelper.this.watchStatus, ProfileWatchHelper.this.aIsBlockedB, ProfileWatchHelper.this.bIsBlockedA, 0);
                    }
                    ProfileWatchHelper.this.sendWatchStatusBroadcast();
                }
            }
        }, true);
    }

    // A pending watch request needs no action.
    private static void handleApplyWatch() {}

    private void requestWatch() {
        // While aIsBlockedB is set, the request is refused locally and the server is not
        // contacted.
        if (this.aIsBlockedB) {
            Methods.showToast(2131756859, false);
            return;
        }
        RelationUtils.requestWatch(this.activity, this.userId, true, new IRelationCallback() {
            @Override
            public final void onRelationResult(boolean success, RelationStatus relationStatus, JsonObject jsonObject) {
                if (success) {
                    ProfileWatchHelper.this.watchStatus = relationStatus;
                    // Only a returned SINGLE_WATCH counts as a new watch and reports delta 1. Any
                    // other returned status reports 0.
                    if (ProfileWatchHelper.this.watchStatus == RelationStatus.SINGLE_WATCH) {
                        if (ProfileWatchHelper.this.updateWatchTvListener != null) {
                            ProfileWatchHelper.this.updateWatchTvListener.onWatchStatusChanged(ProfileWatchHelper.this.watchStatus, ProfileWatchHelper.this.aIsBlockedB, ProfileWatchHelper.this.bIsBlockedA, 1);
                        }
                    } else if (ProfileWatchHelper.this.updateWatchTvListener != null) {
                        ProfileWatchHelper.this.updateWatchTvListener.onWatchStatusChanged(ProfileWatchHelper.this.watchStatus, ProfileWatchHelper.this.aIsBlockedB, ProfileWatchHelper.this.bIsBlockedA, 0);
                    }
                    ProfileWatchHelper.this.sendWatchStatusBroadcast();
                }
            }
        }, "3G_ANDROID_PROFILE");
    }

    public final void refreshWatchStatus() {
        // No request is made when userId equals Variables.user_id, so watchStatus and both block
        // flags keep their current values.
        if (this.userId != Variables.user_id) {
            ServiceProvider.requestRelationStatus(false, this.userId, this.relationResponseCallback);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops all listener notifications.
     */
    public final void setUpdateWatchTvListener(ProfileWatchHelper$UpdateWatchTvListener listener) {
        this.updateWatchTvListener = listener;
    }

    /**
     * Sends the friends-list sync action with the user id as a long uid extra. It is also called
     * after every removeRelation reply.
     */
    public final void broadcastFriendUpdate() {
        Intent intent = new Intent(ExpandableFriendsListFragment.updateIncSyncAction);
        intent.putExtra("uid", this.userId);
        this.activity.sendBroadcast(intent);
    }

    /**
     * Entry point for the watch button. It repeats canClick's 600 ms check inline, including the
     * timestamp update on rejection, and then acts on the cached watchStatus.
     */
    public final void handleWatchAction() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z;
        if (currentTimeMillis - this.lastClickTime < 600) {
            this.lastClickTime = currentTimeMillis;
            z = false;
        } else {
            this.lastClickTime = currentTimeMillis;
            z = true;
        }
        if (z != false) {
            // APPLY_WATCH and any status not listed do nothing. The other cases either open a
            // confirmation dialog for an existing watch or start a server call.
            switch (this.watchStatus) {
                case DOUBLE_WATCH:
                case SINGLE_WATCH:
                    int i = -1;
                    // Only SINGLE_WATCH and DOUBLE_WATCH reach this point, so one of the two
                    // message ids is always chosen and -1 is never passed on.
                    if (this.watchStatus == RelationStatus.SINGLE_WATCH || (this.isWatchMode && this.watchStatus == RelationStatus.DOUBLE_WATCH)) {
                        i = 2131755479;
                    } else if (!this.isWatchMode && this.watchStatus == RelationStatus.DOUBLE_WATCH) {
                        i = 2131756856;
                    }
                    RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(this.activity);
                    builder.setMessage(i).setNegativeButton(2131755474, null);
                    builder.setPositiveButton(2131755572, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // As in showCancelWatchDialog, the status and checkbox are read when
                            // the button is pressed, so a status change while the dialog is open
                            // alters which call is made.
                            boolean checked = ProfileWatchHelper.this.watchDialog.isChecked();
                            if (ProfileWatchHelper.this.watchStatus == RelationStatus.SINGLE_WATCH) {
                                RelationUtils.cancelWatch(ProfileWatchHelper.this.userId, true, new IRelationCallback() {
                                    @Override
                                    public final void onRelationResult(boolean success, RelationStatus relationStatus, JsonObject jsonObject) {
                                        if (success) {
                                            ProfileWatchHelper.this.watchStatus = relationStatus;
                                            if (ProfileWatchHelper.this.updateWatchTvListener != null) {
                                                ProfileWatchHelper.this.updateWatchTvListener.onWatchStatusChanged(ProfileWatchHelper.this.watchStatus, ProfileWatchHelper.this.aIsBlockedB, ProfileWatchHelper.this.bIsBlockedA, -1);
                                            }
                                            ProfileWatchHelper.this.sendWatchStatusBroadcast();
                                        }
                                    }
                                });
                                // Sent before the cancel result is known.
                                ProfileWatchHelper.this.activity.sendStickyBroadcast(new Intent("com.meltavex.android.mobile.profile.singlewatch"));
                            } else {
                                // The status from the reply is stored even when success is false.
                                RelationUtils.removeRelation(ProfileWatchHelper.this.userId, ProfileWatchHelper.this.isWatchMode, checked, true, new IRelationCallback() {
                                    @Override
                                    public final void onRelationResult(boolean success, RelationStatus relationStatus, JsonObject jsonObject) {
                                        ProfileWatchHelper.this.broadcastFriendUpdate();
                                        ProfileWatchHelper.this.watchStatus = relationStatus;
                                        if (ProfileWatchHelper.this.updateWatchTvListener != null) {
                                            ProfileWatchHelper.this.updateWatchTvListener.onWatchStatusChanged(ProfileWatchHelper.this.watchStatus, ProfileWatchHelper.this.aIsBlockedB, ProfileWatchHelper.this.bIsBlockedA, 0);
                                        }
                                        ProfileWatchHelper.this.sendWatchStatusBroadcast();
                                    }
                                });
                            }
                        }
                    });
                    this.watchDialog = builder.create();
                    // watchDialog was assigned on the line above, before show, so the listener's
                    // isChecked call finds the current dialog.
                    this.watchDialog.show();
                    return;
                case APPLY_WATCH:
                default:
                    return;
                case NO_WATCH:
                    // The block flag from the last relation reply is checked before any request is
                    // sent.
                    if (this.aIsBlockedB) {
                        Methods.showToast(2131756859, false);
                        return;
                    } else {
                        RelationUtils.requestWatch(this.activity, this.userId, true, new IRelationCallback() {
                            @Override
                            public final void onRelationResult(boolean success, RelationStatus relationStatus, JsonObject jsonObject) {
                                if (success) {
                                    ProfileWatchHelper.this.watchStatus = relationStatus;
                                    // A returned SINGLE_WATCH reports delta 1, and any other
                                    // returned status reports 0.
                                    if (ProfileWatchHelper.this.watchStatus == RelationStatus.SINGLE_WATCH) {
                                        if (ProfileWatchHelper.this.updateWatchTvListener != null) {
                                            ProfileWatchHelper.this.updateWatchTvListener.onWatchStatusChanged(ProfileWatchHelper.this.watchStatus, ProfileWatchHelper.this.aIsBlockedB, ProfileWatchHelper.this.bIsBlockedA, 1);
                                        }
                                    } else if (ProfileWatchHelper.this.updateWatchTvListener != null) {
                                        ProfileWatchHelper.this.updateWatchTvListener.onWatchStatusChanged(ProfileWatchHelper.this.watchStatus, ProfileWatchHelper.this.aIsBlockedB, ProfileWatchHelper.this.bIsBlockedA, 0);
                                    }
                                    ProfileWatchHelper.this.sendWatchStatusBroadcast();
                                }
                            }
                        }, "3G_ANDROID_PROFILE");
                        return;
                    }
                case SINGLE_WATCHED:
                    // Following back: on success the returned status is stored and reported with
                    // delta 0. A failure leaves watchStatus unchanged.
                    RelationUtils.watchBack(this.activity, this.userId, true, new IRelationCallback() {
                        @Override
                        public final void onRelationResult(boolean success, RelationStatus relationStatus, JsonObject jsonObject) {
                            if (success) {
                                ProfileWatchHelper.this.watchStatus = relationStatus;
                                if (ProfileWatchHelper.this.updateWatchTvListener != null) {
                                    ProfileWatchHelper.this.updateWatchTvListener.onWatchStatusChanged(ProfileWatchHelper.this.watchStatus, ProfileWatchHelper.this.aIsBlockedB, ProfileWatchHelper.this.bIsBlockedA, 0);
                                }
                                ProfileWatchHelper.this.sendWatchStatusBroadcast();
                            }
                        }
                    });
                    return;
                case APPLY_WATCHED:
                    // Accepting the other user's request follows the same success-only update as
                    // the watch-back case.
                    RelationUtils.acceptWatchRequest(this.userId, new IRelationCallback() {
                        @Override
                        public final void onRelationResult(boolean success, RelationStatus relationStatus, JsonObject jsonObject) {
                            if (success) {
                                ProfileWatchHelper.this.watchStatus = relationStatus;
                                if (ProfileWatchHelper.this.updateWatchTvListener != null) {
                                    ProfileWatchHelper.this.updateWatchTvListener.onWatchStatusChanged(ProfileWatchHelper.this.watchStatus, ProfileWatchHelper.this.aIsBlockedB, ProfileWatchHelper.this.bIsBlockedA, 0);
                                }
                                ProfileWatchHelper.this.sendWatchStatusBroadcast();
                            }
                        }
                    }, true);
                    return;
            }
        }
    }
}
