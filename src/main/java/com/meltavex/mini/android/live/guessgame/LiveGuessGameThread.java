/*
 * Polls a room's guessing-game state at a fixed interval. start launches a thread that runs one
 * pass, and each pass requests the state for roomId and gameId. While running is true, the pass
 * reposts itself on the handler after intervalMs, so later passes run on the handler's thread.
 * GameStateResponse writes gameState and allRight back into this object and messages the handler.
 * stop clears running and drops queued passes.
 */
package com.meltavex.mini.android.live.guessgame;

import android.os.Handler;

import com.meltavex.mini.android.live.service.ILiveHeart;
import com.meltavex.mini.android.live.service.LiveRoomService;

import java.util.concurrent.atomic.AtomicBoolean;

public class LiveGuessGameThread implements Runnable, ILiveHeart {
    Handler mHandler = null;
    /**
     * Delay between passes in milliseconds, so one request about every second.
     */
    private int intervalMs = 1000;
    private Thread thread = null;
    private AtomicBoolean running = new AtomicBoolean(true);
    LiveGuessGameStateUtils.GAMESTATE gameState = LiveGuessGameStateUtils.GAMESTATE.GAME_ASK;
    private long roomId;
    private long gameId;
    public int allRight = 0;
    public LiveGuessGameThread(Handler handler,long roomId) {
       this.mHandler = handler;
       this.roomId = roomId;
    }
    
    /**
     * gameId is read on each fetch, so a change applies from the next pass.
     */
    public final void setGameId(long gameId) {
        this.gameId = gameId;
    }

    private void fetchGameState() {
    	if(mHandler != null){
    		LiveRoomService.getGameState(false,new GameStateResponse(this), this.roomId, this.gameId);
    	}else return;
    }



    // Polls once per run; reschedules itself on the handler while running.
    @Override
    public void run() {
        if (running.get()) {
            fetchGameState();

            mHandler.postDelayed(this,intervalMs);
        }

    }

    @Override
    public final synchronized void start() {
        running.set(true);
        // A second start without stop only re-sets running and spawns nothing.
        if (thread != null) {
            return;
        }
        thread = new Thread(this);
        thread.start();
    }

    @Override
    public final synchronized void stop() {
        // A queued run is removed, and a run in progress sees false and posts nothing, which ends
        // the loop.
        running.set(false);
        if (mHandler != null) {
            mHandler.removeCallbacks(this);
        }
        // Clearing thread lets a later start spawn a new thread and restart the loop.
        thread = null;
    }
}
