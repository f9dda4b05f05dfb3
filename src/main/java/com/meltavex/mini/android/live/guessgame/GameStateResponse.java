/*
 * Parses a game-state reply and hands it to the owning poller's handler. When the reply passes the
 * error check, it stores the answer count and the converted state on the owner. It then sends one
 * message carrying the state as obj and the count as what.
 */
package com.meltavex.mini.android.live.guessgame;

import android.os.Message;

import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class GameStateResponse implements INetResponse {
    private LiveGuessGameThread owner;

    GameStateResponse(LiveGuessGameThread guessGameThread) {
        owner = guessGameThread;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (LiveMethods.noError(iNetRequest, jsonObject, false)) {
            // A null body ends processing without touching the owner or sending a message.
            if (jsonObject == null) {
                return;
            }
            int gameState = (int)jsonObject.getLong("gameState");
            owner.allRight = (int)jsonObject.getLong("allRight");
            owner.gameState = LiveGuessGameStateUtils.toGameState(gameState);
            Message message=owner.mHandler.obtainMessage();
            message.obj=owner.gameState;
            // what holds the count, so receivers must read it as data, not as a message type.
            message.what = owner.allRight;
            owner.mHandler.sendMessage(message);
        }
    }
}
