/*
 * Requests another user's privacy detail from the server and reduces the reply's isFriend,
 * ahasRequestB and ahasFollowedB flags to one relation code for an onRelationResponse callback.
 * The call returns at once and the code arrives later from the response handler, which checks
 * isFriend first, then the request flag, then the follow flag.
 */
package com.meltavex.mini.android.newsfeed;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

public class NewsfeedRelationUtil {
    private static int DONE = 0;
    private static int NONE = 2;
    private static int STATE_FRIEND = 1;

    public interface onRelationResponse {
        void onRelationResult(int i);
    }

    /**
     * Reports 0 for a friend or followed user, 1 for a pending friend request and 2 otherwise.
     */
    public static void checkRelation(long userId, final onRelationResponse response) {
        // Zero, the id in Variables.user_id and special ids send no request, so the callback is
        // never invoked for them.
        if (userId != 0 && userId != Variables.user_id && !Methods.isSpecialUserId(userId)) {
            ServiceProvider.requestDetailPrivacy(false, userId, new INetResponse() {
                @Override
                public final void onResponse(INetRequest request, JsonValue jsonValue) {
                    // i stays 1 only when the follow flag equals 1, which the last branch maps to
                    // 0; otherwise it becomes 0 and maps to 2.
                    int i = 1;
                    Methods.log("" + jsonValue);
                    // A reply that is not an object, or one that carries an error, ends without
                    // any callback.
                    if (jsonValue instanceof JsonObject) {
                        JsonObject jsonObject = (JsonObject) jsonValue;
                        if (Methods.noError(request, jsonObject)) {
                            if (jsonObject.getNum("isFriend") == 1) {
                                response.onRelationResult(0);
                            } else if (jsonObject.getNum("ahasRequestB") == 1) {
                                response.onRelationResult(1);
                            } else {
                                if (jsonObject.getNum("ahasFollowedB") != 1) {
                                    i = 0;
                                }
                                response.onRelationResult(i == 0 ? 2 : 0);
                            }
                        }
                    }
                }
            });
        }
    }
}
