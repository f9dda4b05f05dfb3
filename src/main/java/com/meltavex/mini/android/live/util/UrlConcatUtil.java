/*
 * Builds the URL of the guard purchase page and opens it in BuyGuardWebViewFragment, picking the
 * room id by the kind of Context passed in. The URL is a resource string followed by the query
 * guardId, wardId, roomId and fromType. From a LiveVideoActivity the room id comes from the
 * activity, a RoomUserService request is sent first, and the page opens through
 * openBuyGuardPageForResult. From a LiveRecorderActivity the room id is its liveRoomInfo.id; any
 * other context sends -1, and both of these open through openLiveH5.
 */
package com.meltavex.mini.android.live.util;

import android.content.Context;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.live.LiveVideoActivity;
import com.meltavex.mini.android.live.guardknight.BuyGuardWebViewFragment;
import com.meltavex.mini.android.live.recorder.LiveRecorderActivity;
import com.meltavex.mini.android.live.service.RoomUserService;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

public class UrlConcatUtil {
    private static final String TAG = null;
    private static int constantEight = 8;
    private static int constantEleven = 11;
    private static int constantFive = 5;
    private static int constantFour = 4;
    private static int constantNine = 9;
    private static int constantOne = 1;
    private static int constantSeven = 7;
    private static int constantSix = 6;
    private static int constantTen = 10;
    private static int constantThree = 3;
    private static int constantTwo = 2;
    /**
     * One listener shared by every request, built once in the static initializer below; its only
     * visible effect is a toast on network errors.
     */
    private static INetResponse responseListener;

    static {
        UrlConcatUtil.class.getSimpleName();
        UrlConcatUtil.responseListener = new INetResponse() {
            @Override
            public final void onResponse(final INetRequest iNetRequest, final JsonValue jsonValue) {
                final JsonObject jsonObject = (JsonObject) jsonValue;
                // LiveMethods.noError is checked first; a response that fails it but is not a
                // network error by Methods.isNetworkError gets no feedback.
                if (LiveMethods.noError(iNetRequest, jsonObject)) {
                    jsonObject.getJsonObject("result");
                }
                else if (Methods.isNetworkError(jsonObject)) {
                    Methods.showToastByNetworkError();
                }
            }
        };
    }

    /**
     * Parameters map in order to guardId, wardId, roomId and fromType: with n=1, n2=2, n3=3, n4=4
     * the result is the base string plus "?guardId=1&wardId=2&roomId=3&fromType=4". All values are
     * numbers, so nothing needs URL encoding.
     */
    private static String buildBuyGuardUrl(final long n, final long n2, final long n3, final int n4) {
        final StringBuilder sb = new StringBuilder();
        sb.append(RenrenApplication.getContext().getResources().getString(2131755887));
        sb.append("?");
        sb.append("guardId=");
        sb.append(n);
        sb.append("&");
        sb.append("wardId=");
        sb.append(n2);
        sb.append("&");
        sb.append("roomId=");
        sb.append(n3);
        sb.append("&");
        sb.append("fromType=");
        sb.append(n4);
        return sb.toString();
    }

    /**
     * Same query layout, but guardId is always Variables.user_id, so the arguments shift: n is
     * wardId, n2 roomId, n3 fromType.
     */
    private static String buildBuyGuardUrlForUser(final long n, final long n2, final int n3) {
        final StringBuilder sb = new StringBuilder();
        sb.append(RenrenApplication.getContext().getResources().getString(2131755887));
        sb.append("?");
        sb.append("guardId=");
        sb.append(Variables.user_id);
        sb.append("&");
        sb.append("wardId=");
        sb.append(n);
        sb.append("&");
        sb.append("roomId=");
        sb.append(n2);
        sb.append("&");
        sb.append("fromType=");
        sb.append(n3);
        return sb.toString();
    }

    /**
     * Sends RoomUserService.deleteRoomUser with Variables.user_id, the room id, 0 and false; the
     * reply goes to the shared responseListener.
     */
    private static void requestRoomUserInfo(final long n) {
        RoomUserService.deleteRoomUser(Variables.user_id, n, 0, false, UrlConcatUtil.responseListener);
    }

    /**
     * n is the guardId, n2 the wardId and n3 the fromType; the boolean passed to the fragment is
     * always true here.
     */
    public static void showBuyGuard(final Context context, final long n, final long n2, final int n3) {
        if (context instanceof LiveVideoActivity) {
            final long roomId = ((LiveVideoActivity)context).getRoomId();
            // The room-user request goes out before the page opens, and only for the
            // LiveVideoActivity case.
            requestRoomUserInfo(roomId);
            BuyGuardWebViewFragment.openBuyGuardPageForResult(context, "\u5f00\u901a\u5b88\u62a4", buildBuyGuardUrl(n, n2, roomId, n3), true, 0);
        }
        else if (context instanceof LiveRecorderActivity) {
            BuyGuardWebViewFragment.openLiveH5(context, "\u5f00\u901a\u5b88\u62a4", buildBuyGuardUrl(n, n2, ((LiveRecorderActivity)context).liveRoomInfo.id, n3), true, 0);
        }
        else {
            // -1 marks that no live room is known for this context.
            BuyGuardWebViewFragment.openLiveH5(context, "\u5f00\u901a\u5b88\u62a4", buildBuyGuardUrl(n, n2, -1L, n3), true, 0);
        }
    }

    /**
     * Identical branching to showBuyGuard, except the caller's flag b is forwarded to the fragment
     * instead of a fixed true.
     */
    private static void showBuyGuardWithFlag(final Context context, final long n, final long n2, final boolean b, final int n3) {
        if (context instanceof LiveVideoActivity) {
            final long roomId = ((LiveVideoActivity)context).getRoomId();
            requestRoomUserInfo(roomId);
            BuyGuardWebViewFragment.openBuyGuardPageForResult(context, "\u5f00\u901a\u5b88\u62a4", buildBuyGuardUrl(n, n2, roomId, n3), b, 0);
        }
        else if (context instanceof LiveRecorderActivity) {
            BuyGuardWebViewFragment.openLiveH5(context, "\u5f00\u901a\u5b88\u62a4", buildBuyGuardUrl(n, n2, ((LiveRecorderActivity)context).liveRoomInfo.id, n3), b, 0);
        }
        else {
            BuyGuardWebViewFragment.openLiveH5(context, "\u5f00\u901a\u5b88\u62a4", buildBuyGuardUrl(n, n2, -1L, n3), b, 0);
        }
    }

    /**
     * Opens the purchase page with the current user as guard, using buildBuyGuardUrlForUser; n is
     * the wardId and n2 the fromType.
     */
    public static void showBuyGuardForUser(final Context context, final long n, final int n2) {
        if (context instanceof LiveVideoActivity) {
            final long roomId = ((LiveVideoActivity)context).getRoomId();
            requestRoomUserInfo(roomId);
            BuyGuardWebViewFragment.openBuyGuardPageForResult(context, "\u5f00\u901a\u5b88\u62a4", buildBuyGuardUrlForUser(n, roomId, n2), true, 0);
        }
        else if (context instanceof LiveRecorderActivity) {
            BuyGuardWebViewFragment.openLiveH5(context, "\u5f00\u901a\u5b88\u62a4", buildBuyGuardUrlForUser(n, ((LiveRecorderActivity)context).liveRoomInfo.id, n2), true, 0);
        }
        else {
            BuyGuardWebViewFragment.openLiveH5(context, "\u5f00\u901a\u5b88\u62a4", buildBuyGuardUrlForUser(n, -1L, n2), true, 0);
        }
    }
}
