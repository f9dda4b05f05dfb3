/*
 * Fetches a user's admin level from the campus service and caches it in two static flags, which
 * the two getters read back. The reply is handled on the given activity's UI thread, so the flags
 * change there, and onComplete runs only after they have been updated. Until a successful reply
 * arrives, the getters return whatever the flags already held.
 */
package com.meltavex.mini.android.service;

import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

public class PermissionManager {
    public static void requestAdminLevel(final int userId, final int schoolId, final int page, final BaseActivity activity, final Runnable onComplete) {
        CampusServiceProvider.getAdminLevel("1.0", false, userId, schoolId, page, new INetResponse() {
            @Override
            public final void response(final INetRequest request, final JsonValue value) {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        // The cast expects the reply to be a JSON object.
                        JsonObject column = (JsonObject) value;
                        INetRequest req = request;
                        // A failed response leaves both flags as they were and never calls
                        // onComplete, so a caller waiting on it gets no signal.
                        if (Methods.isSuccessResponse(column, true)) {
                            long k = column.getLong("admin_level");
                            // Level 1 sets the primary flag and level 2 the secondary flag, each
                            // clearing the other. Level 5 clears both, and any other value leaves
                            // both as they were.
                            if (k == 1) {
                                Variables.primaryAdmin = true;
                                Variables.secondaryAdmin = false;
                            } else if (k == 2) {
                                Variables.primaryAdmin = false;
                                Variables.secondaryAdmin = true;
                            } else if (k == 5) {
                                Variables.primaryAdmin = false;
                                Variables.secondaryAdmin = false;
                            }
                            // Runs after every successful reply, including levels that left the
                            // flags untouched.
                            onComplete.run();
                        }
                    }
                });
            }
        });
    }

    public static boolean isPrimaryAdmin() {
        return Variables.primaryAdmin;
    }

    public static boolean isSecondaryAdmin() {
        return Variables.secondaryAdmin;
    }

}
