/*
 * Turns the PK result reply into a timed settlement run on pkPanel's queue. It reads the winner,
 * both avatars, star counts, punishment word and countdown, then orients them so that the local
 * room pkId is on the left. It also stores the donor lists on the helper. For the full sequence it
 * posts LivePkHelper$7$1 at once, LivePkHelper$7$2 at 2200 ms and LivePkHelper$7$3 at 3000 ms; for
 * the short one it posts only the first and last, with no delay.
 */
package com.meltavex.mini.android.live.pkgame;

import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LivePkHelper$7 implements INetResponse {
    final LivePkHelper helper;
    final boolean showBar;
    final UnPunishI callback;
    private int pkId;

    LivePkHelper$7(LivePkHelper helper, int pkId, boolean showBar, UnPunishI callback) {
      this.helper = helper;
      this.pkId = pkId;
      this.showBar = showBar;
      this.callback = callback;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, final JsonValue jsonValue) {
        final JsonObject response = (JsonObject) jsonValue;
        if(!LiveMethods.noError(iNetRequest,response)) return;
        int winRoomId = (int) response.getNum("winRoomId");
        // A negative winRoomId ends handling with no UI change and no callback.
        if(winRoomId<0) return;
        int uOne = (int) response.getNum("uidOne");
        String urlOne = response.getJsonObject("userUrlsOne").getString("main_url");
        String urlTwo = response.getJsonObject("userUrlsTwo").getString("main_url");
        int starOne = (int) response.getNum("starOne");
        int starTwo = (int) response.getNum("starTwo");
        String word = response.getString("word");
        int second = (int) response.optNum("punishCountDown", 0L);
        // The countdown is capped. For example, 175 gives 181, which is over 180, so it becomes
        // 180 and selects the full animation; any value up to 174 is kept as is and skips the
        // animation.
        if(second+6>180) second=180;
        boolean animHide = (second != 180);
        boolean leftWin = false;
        String url1;
        String url2;
        int score1, score2;
        helper.donorListOne = helper.donorListTwo = null;
        // leftWin is true only when the winning room is the local one; any other winRoomId leaves
        // it false.
        if (winRoomId == pkId) {
            leftWin = true;
        }
        // When the local room is not uidOne, scores, avatars and donor lists are all swapped so
        // the local side stays first.
        if(pkId == uOne){
            score1 = starOne;
            score2 = starTwo;
            url1 = urlOne;
            url2 = urlTwo;
            if(response.containsKey("donalUrlsOne")) helper.donorListOne = response.getJsonArray("donalUrlsOne");
            if(response.containsKey("donalUrlsTwo")) helper.donorListTwo = response.getJsonArray("donalUrlsTwo");

        }else {
            score1 = starTwo;
            score2 = starOne;
            url1 = urlTwo;
            url2 = urlOne;
            if(response.containsKey("donalUrlsOne")) helper.donorListTwo = response.getJsonArray("donalUrlsOne");
            if(response.containsKey("donalUrlsTwo")) helper.donorListOne = response.getJsonArray("donalUrlsTwo");
        }
        // With no countdown left, nothing is posted and the callback is not called, although the
        // donor lists above have already been replaced.
        if(second <=0) return;
        helper.pkPanel.post(new LivePkHelper$7$1(this, score1, score2, animHide, leftWin, url1, url2));
        if(!animHide){
            helper.pkPanel.postDelayed(new LivePkHelper$7$2(this), 2200);
        }
        int nextDelay = 0;
        if(!animHide) nextDelay = 3000;
        helper.pkPanel.postDelayed(new LivePkHelper$7$3(this, leftWin, word, second), nextDelay);
    }
}
