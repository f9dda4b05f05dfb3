/*
 * Fetches the winner list for a room and hands it to a LiveAnswerResultLayout for display. arm()
 * issues the request through ServiceProvider. The callback parses each entry into a WinnerItem,
 * refills the shared winners list, and posts showWinners to the layout. A failed response shows a
 * toast instead, and the raw response is reported afterwards unless the count was zero.
 */
package com.meltavex.mini.android.livetv.question;

import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.android.livetv.LiveAnswerAction;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.List;

/**
 * 获奖排名动画
 */
public class AnswerAnim {
    LiveAnswerResultLayout resultLayout;
    List<WinnerItem> winners = new ArrayList<WinnerItem>();
    private long roomId;

    public AnswerAnim(long roomId, LiveAnswerResultLayout resultLayout) {
        this.roomId = roomId;
        this.resultLayout = resultLayout;
    }

    public final synchronized void arm() {
        ServiceProvider.getLiveAnswerWinnerList(new INetResponse() {
            @Override
            public final void onResponse(INetRequest request, JsonValue response) {
                JsonObject jsonObject = (JsonObject) response;
                int i = 0;
                if (LiveMethods.noError(request, jsonObject)) {
                    // Clearing first means a repeated arm() replaces the previous winners instead
                    // of appending to them.
                    winners.clear();
                    final int count = (int) jsonObject.getNum("count");
                    if (count > 0) {
                        JsonArray winnerList = jsonObject.getJsonArray("winnerList");
                        // The loop runs over the array's actual size; the server's count is only
                        // passed on as the number shown in the header text.
                        for (i = 0; i < winnerList.size(); i++) {
                            JsonObject winnerJson = (JsonObject) winnerList.get(i);
                            WinnerItem winnerItem = new WinnerItem();
                            // winnerId carries the head image URL, which the layout later passes
                            // to loadImage.
                            winnerItem.winnerId = winnerJson.getString("headUrl");
                            winnerItem.name = winnerJson.getString("name");
                            winnerItem.answerText = winnerJson.getString("reward");
                            winners.add(winnerItem);
                        }
                        // Posting runs showWinners on the thread that owns the layout's views,
                        // because it adds and animates child views.
                        resultLayout.post(new Runnable() {
                            public void run() {
                                resultLayout.showWinners(winners, count);
                            }
                        });
                    } else {
                        // A zero or negative count returns here, so the layout is never shown and
                        // the report below is skipped.
                        return;
                    }
                } else {
                    Methods.showToast("返回结果接口出错", false);
                }
                // Reached both after a successful parse and after an error toast.
                LiveAnswerAction.reportFlowWithTime("mcs_functionMcsFinal", jsonObject.toString());

            }
        }, roomId, 0, 100, false);
    }
}
