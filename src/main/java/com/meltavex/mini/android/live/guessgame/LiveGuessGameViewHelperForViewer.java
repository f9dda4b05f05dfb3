/*
 * Drives the viewer side of a live-room guessing game. It binds the game panel's views and follows
 * the server-reported game state through the join phase, five question rounds and game over,
 * showing each step in buttons, texts and a per-question countdown. dispatchGameState turns
 * gameState into UI by calling showQuestion, setRoundState or endGame, depending on whether the
 * user joined (isJoiner) and which round they first saw (joinerRound). Network calls go through
 * LiveRoomService and ServiceProvider with callback objects, and several steps post delayed work
 * five seconds ahead on the application handler. bindViews must run before the methods that touch
 * views, because most of them use the view fields without null checks; resetGame puts the fields
 * back to their starting values.
 */
package com.meltavex.mini.android.live.guessgame;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.live.BaseLiveRoomFragment;
import com.meltavex.mini.android.live.service.LiveRoomService;
import com.meltavex.mini.android.live.util.LiveTimeCounterUtil;
import com.meltavex.mini.android.live.util.LiveTimeCounterUtil$UpdateUi;
import com.meltavex.mini.android.publisher.PublisherEditText;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.SelectorImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import android.view.View;
import android.view.View;

public class LiveGuessGameViewHelperForViewer {
    /**
     * Nothing here reads this counter; resetGame only sets it back to 0.
     */
    int 				extraCounter;
    /**
     * Chooses the join-button path in requestJoinStatus: 0 sends player action 0, and any other
     * value queries the room status instead.
     */
    int 				joinStatus;
    /**
     * The first round number this helper saw from the server. -1 means no round has been seen yet,
     * and GAME_ASK sets it to 0. When it equals the question being shown, showQuestion treats the
     * user as arriving mid-question.
     */
    int 				joinerRound;
    /**
     * Seconds already used in the current question when the user arrived. It is subtracted from
     * questionTimeSeconds to get the remaining countdown.
     */
    int 				joinerTimeOffset;
    /**
     * Shown as text in joinerCountText whenever the join controls are displayed.
     */
    int 				playerCount;
    ArrayList<LiveGuessGameJoinerInfo> 	joinerInfos;
    private LiveTimeCounterUtil$UpdateUi 	timerUpdateListener;
    private boolean pendingFlag;
    long userId;
    long roomId;
    /**
     * Question number currently shown, from 1 to 5, or 0 after reset. It is sent with every guess
     * and used by endGame to tell whether all five questions were reached.
     */
    private int currentQuestion;
    public boolean isJoiner;
    String correctAnswer;
    public long gameId;
    /**
     * Full length of one question in seconds. It defaults to 90 here and again in resetGame.
     */
    public int questionTimeSeconds;
    /**
     * Set only by markLiveOver and cleared by resetGame.
     */
    public boolean liveOverFlag;
    public boolean stateChanged;
    public boolean panelVisible;
    boolean waitingFlag;
    /**
     * Last non-null state passed to setRoundState. It starts as LIVE_OVER, the same value
     * resetGame restores.
     */
    LiveGuessGameStateUtils.GAMESTATE lastGameState;

    public LiveGuessGameStateUtils.GAMESTATE gameState;
    LiveGuessGameViewHelperForViewer$GameViewHelperListener gameListener;
    private LiveTimeCounterUtil countdownTimer;
    LinearLayout joinerContainer;
    TextView     leaveButton;
    TextView     joinButton;
    TextView     answerButton;
    public LiveGuessGameThread guessThread;
    public LiveGuessGameLayerViewUtils layerViewUtils;
    public RelativeLayout gamePanel;
    public ImageView toggleButton;
    private HorizontalScrollView joinerScrollView;
    TextView joinerCountText;
    TextView timerText;
    TextView statusTextA;
    TextView statusTextB;
    TextView roundText;
    TextView resultText;
    TextView hintText;
    private TextView questionText;
    private LayoutInflater     mInflater;
    LiveGuessGameJoinerHelper joinerHelper;
    BaseLiveRoomFragment roomFragment;
    RenrenConceptDialog exitDialog;
    RenrenConceptDialog resultDialog;
    public RenrenConceptDialog rulesDialog;
    Context mContext;
	private LiveGuessGameJoinerHelper.OnHeaderClickListener headerClickListener;
	/**
	 * The handler reaches this helper only through a WeakReference, so messages queued by
	 * LiveGuessGameThread do not keep it strongly reachable.
	 */
	private Handler gameHandler = new LiveGuessGameViewHelperForViewer$GameHandler(
			new WeakReference<LiveGuessGameViewHelperForViewer>(this));

	/**
	 * Sets the same starting values that resetGame restores: no game, not a joiner, 90-second
	 * questions, joinerRound -1, last state LIVE_OVER and current state LIVE_NORMAL. It touches no
	 * views, so bindViews has to follow before the state is dispatched.
	 */
	public LiveGuessGameViewHelperForViewer(Context context,
                                            BaseLiveRoomFragment fragment, long rid,
                                            LiveGuessGameViewHelperForViewer$GameViewHelperListener listener) {

		this.gameState = LiveGuessGameStateUtils.GAMESTATE.LIVE_NORMAL;
		this.gameId = 0L;
		this.isJoiner = false;
		this.joinerInfos = new ArrayList();
		this.questionTimeSeconds = 90;
		this.joinerRound = -1;
		this.liveOverFlag = false;
		this.lastGameState = LiveGuessGameStateUtils.GAMESTATE.LIVE_OVER;
		this.stateChanged = false;
		this.panelVisible = false;
		this.correctAnswer = "";
		this.waitingFlag = false;
		this.mContext = context;
		this.roomFragment = fragment;
		this.roomId = rid;
		this.gameListener = listener;
		mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		return;
	}

    /**
     * Maps 1 to 4 to the Chinese numerals one to four. Every other value, including 0 and
     * negatives, falls through to the numeral for five, so callers must keep round numbers in
     * 1..5.
     */
    private static String toChineseNumber(int round) {
        if (round == 1) {
            return "一";
        }
        if(round == 2) {
            return "二";
        }
        if(round == 3) {
            return "三";
        }
        if(round == 4) {
            return "四";
        }

        return "五";
    }

    /**
     * The query result is handled by the callback object built here, which gets this helper as its
     * owner.
     */
    private void requestRoomStatus() {
        ServiceProvider.getRoomStatus(false, new LiveGuessGameViewHelperForViewer$8(this));
    }

    /**
     * Sorts the given list in place and returns that same list, so passing joinerInfos reorders
     * the field itself. A null or empty list yields null rather than an empty list.
     */
    final ArrayList<LiveGuessGameJoinerInfo> sortJoiners(ArrayList<LiveGuessGameJoinerInfo> source) {
        if(null == source || source.size() == 0)
            return null;
        Collections.sort(source, new LiveGuessGameViewHelperForViewer$16(this));

        return source;
    }

    // Collects the words of all joiners and returns the id of the first one in sort order.
    private long findFirstWordId(ArrayList<LiveGuessGameJoinerInfo> list) {
        // A null or empty list gives 0. So does a list in which no joiner has any words.
        if(null == list || 0 == list.size()) {
            return 0;
        }
        else {
            long result = 0;
            ArrayList wordInfoArrayList = new ArrayList();
            for(int index = 0; index < list.size(); index++) {
                // Each joiner's wordList must be non-null, since its size is read without a check.
                if(0 != list.get(index).wordList.size()) {
                    wordInfoArrayList.addAll(list.get(index).wordList);
                }
            }

            if(0 != wordInfoArrayList.size()) {
                Collections.sort(wordInfoArrayList, new LiveGuessGameViewHelperForViewer$17(this));

               // The order comes from the comparator, and the id of whichever word sorts first is
               // returned.
               result = ((LiveGuessGameJoinerInfo.WordInfo)wordInfoArrayList.get(0)).id;
            }

            return result;
        }
    }

    /**
     * status is a question number. A repeat call with the same number records the state and then
     * returns, so a duplicated server notification does not replay the round change.
     */
    final void setRoundState(int status, LiveGuessGameStateUtils.GAMESTATE state) {
        if(state != null) {
            lastGameState = state;
        }
        if(currentQuestion == status)
            return;
        currentQuestion = status;

        // Question 1 has no earlier round to close, so it goes straight to showing the question.
        if(currentQuestion == 1) {
            showQuestion(status);
        }
        else {
            // Any later question first closes the previous one. For status 3 it fetches the result
            // of round 2 and sets roundText to "question two over".
            int previousStatus = status -1;
            requestRoundResult(previousStatus, false);
            questionText.setVisibility(View.GONE);
            leaveButton.setVisibility(View.GONE);
            joinButton.setVisibility(View.GONE);
            hintText.setVisibility(View.GONE);
            joinerCountText.setVisibility(View.VISIBLE);
            if(isJoiner) {
                answerButton.setBackgroundResource(R.drawable.live_game_join_button_guesser_disable);
                answerButton.setEnabled(false);
                answerButton.setVisibility(View.VISIBLE);
            }
            else {
                answerButton.setVisibility(View.GONE);
            }
            if(countdownTimer != null) {
                countdownTimer.stop();
            }

            // The timer text is forced to zero seconds because the stopped counter will not update
            // it again.
            timerText.setText("0秒");
            roundText.setVisibility(View.VISIBLE);
            roundText.setText("第" + toChineseNumber(previousStatus) + "题结束");
            resultText.setVisibility(View.GONE);
            // After five seconds the posted callback receives the new question number and state.
            RenrenApplication.getApplicationHandler().postDelayed(new LiveGuessGameViewHelperForViewer$10(this, status, state), 5000L);

            if(isJoiner) {
                // A joiner sees the stored correctAnswer, with the upcoming question's title as
                // the bottom line.
                showAnswerLayer(correctAnswer, false, "正确答案", true, "第" + toChineseNumber(status) +"题");
            }
        }
    }

    /**
     * Handles the server's reply to a player action. flag 0 is the join request, and any other
     * flag with code 1 leaves the game. Code 0 shows a retry toast, 2 shows a not-enough-balance
     * toast, 3 says the player slots are full and hides the join controls, and other codes are
     * ignored.
     */
    private void handleResultCode(int flag, int code) {
        switch (code) {
            case 0:
                Methods.showToast("主人，操作失败，麻烦您稍后重试哦～",
                        false);
                return;
            case 1:
                if (flag == 0) {
                    // A successful join starts or reuses the game thread, then turns the join
                    // button into a disabled wait button.
                    startGameThread();
                    joinButton.setText("等待");
                    joinButton.setBackgroundResource(R.drawable.live_join_button_normal_disabled);
                    joinButton.setEnabled(false);
                    isJoiner = true;
                    return;
                }
                // A successful leave resets all game state and notifies the listener, then
                // finishes the host activity. mContext must therefore be an Activity.
                resetGame();
                if (gameListener != null) {
                    gameListener.onGameStateChanged();
                    gameListener.onAnswerFinished();
                }
                ((Activity) mContext).finish();
                return;
            case 2:
                Methods.showToast("主人，人人果不够哦～",false);
                return;
            case 3:
                Methods.showToast("抱歉，玩家已满哦～",false);
                joinButton.setVisibility(View.GONE);
                hintText.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }

    // Rank 1 for the highest score, 2 for the next distinct score, 0 for the rest.
    private void rankJoiners() {
        // This sorts joinerInfos itself. Ranks are then written back over that same reordered
        // list.
        ArrayList source = sortJoiners(joinerInfos);
        if(null == source) {
            return;
        }
        else if(source.size() == 0) {
            return;
        }

        // The first score after sorting counts as rank one. For scores 5, 5, 3, 1 the loop finds
        // rankTwo = 3, and the ranks become 1, 1, 2, 0.
        int rankOne = ((LiveGuessGameJoinerInfo) source.get(0)).score;
        // rankTwo stays 0 when every score equals the top one. In that case every joiner gets rank
        // 1.
        int rankTwo = 0;
        for(int index = 1; index < source.size(); index++) {
            if(((LiveGuessGameJoinerInfo) source.get(index)).score != rankOne){
                rankTwo = ((LiveGuessGameJoinerInfo) source.get(index)).score;
                break;
            }
        }

        for(int index = 0; index <joinerInfos.size();index++) {
            if(joinerInfos.get(index).score == rankOne) {
                joinerInfos.get(index).rank = 1;
            }
            else if(joinerInfos.get(index).score == rankTwo){
                joinerInfos.get(index).rank = 2;
            }
            else {
                joinerInfos.get(index).rank = 0;
            }
        }
    }

    /**
     * The thread is created once and keeps the gameId it had at creation. Later calls reuse it and
     * call start again.
     */
    final void startGameThread() {
        if(guessThread == null) {
            guessThread = new LiveGuessGameThread(gameHandler, roomId);
            guessThread.setGameId(gameId);
        }

        guessThread.start();
    }

    /**
     * Maps each server state to a question number: GAME_START is 1, FIRST_WORD_OVER 2, SECOND 3,
     * THIRD 4 and FORTH 5. The first round state seen after reset or ask fixes joinerRound, and
     * showQuestion then counts down only the remaining time.
     */
    final void dispatchGameState() {
        if(gameState == LiveGuessGameStateUtils.GAMESTATE.GAME_START) {
            if(!isJoiner) {
                // joinerRound is -1 when the viewer arrives during a running game with no ask
                // phase seen. The current round is then adopted as the entry round.
                if(joinerRound == -1) {
                    joinerRound = 1;
                    stateChanged = true;
                }
                if(joinerRound == 1) {
                    showQuestion(1);
                }
                else {
                    joinButton.setVisibility(View.GONE);
                    hintText.setVisibility(View.GONE);
                    RenrenApplication.getApplicationHandler().postDelayed(new LiveGuessGameViewHelperForViewer$9(this), 5000L);
                }
            }
            else {
                if (joinerRound == -1) {
                    joinerRound = 1;
                    stateChanged = true;
                }
                if (joinerRound == 1)
                    showQuestion(1);
            }
        }
        else if(gameState == LiveGuessGameStateUtils.GAMESTATE.FIRST_WORD_OVER) {
            if(!isJoiner) {
                if(joinerRound == -1) {
                    joinerRound = 2;
                    stateChanged = true;
                }
                if(joinerRound == 2) {
                    showQuestion(2);
                }
                else {
                    // A viewer already following the game reaches this when the server moves on.
                    // For example, joinerRound 1 followed by FIRST_WORD_OVER closes question 1 and
                    // moves to 2 through setRoundState.
                    this.setRoundState(2, null);
                }
            }
            else {
                if (joinerRound == -1) {
                    joinerRound = 2;
                    stateChanged = true;
                }
                // A joiner whose entry round differs gets no UI change here. The round switch for
                // joiners is driven elsewhere.
                if (joinerRound == 2)
                    showQuestion(2);
            }
        }
        else if(gameState == LiveGuessGameStateUtils.GAMESTATE.SECOND_WORD_OVER) {
            if(!isJoiner) {
                if(joinerRound == -1) {
                    joinerRound = 3;
                    stateChanged = true;
                }
                if(joinerRound == 3)
                    showQuestion(3);
                else {
                    this.setRoundState(3, null);
                }
            }
            else {
                if (joinerRound == -1) {
                    joinerRound = 3;
                    stateChanged = true;
                }
                if (joinerRound == 3)
                    showQuestion(3);
            }
        }
        else if(gameState == LiveGuessGameStateUtils.GAMESTATE.THIRD_WORD_OVER) {
            if (!isJoiner) {
                if (joinerRound == -1) {
                    joinerRound = 4;
                    stateChanged = true;
                }
                if (joinerRound == 4)
                    showQuestion(4);
                else {
                    this.setRoundState(4, null);
                }
            }
            else {
                if (joinerRound == -1) {
                    joinerRound = 4;
                    stateChanged = true;
                }
                if (joinerRound == 4)
                    showQuestion(4);
            }
        }
        else if(gameState == LiveGuessGameStateUtils.GAMESTATE.FORTH_WORD_OVER) {
            if (!isJoiner) {
                if (joinerRound == -1) {
                    joinerRound = 5;
                    stateChanged = true;
                }
                if (joinerRound == 5)
                    showQuestion(5);
                else {
                    this.setRoundState(5, null);
                }
            }
            else {
                if (joinerRound == -1) {
                    joinerRound = 5;
                    stateChanged = true;
                }
                if (joinerRound == 5)
                    showQuestion(5);
            }
        }
        else if(gameState == LiveGuessGameStateUtils.GAMESTATE.GAME_OVER) {
            if(!isJoiner) {
                // joinerRound -1 means no round was seen, so the panel is simply hidden and the
                // reported height falls back to 65 dp.
                if(joinerRound == -1) {
                    toggleButton.setVisibility(View.GONE);
                    gamePanel.setVisibility(View.GONE);
                    if(gameListener != null) {
                        gameListener.updateProgress(0,0,0,Methods.dpToPx(65));
                    }
                }
                else {
                    // A non-joiner who followed the rounds gets the full game-over sequence.
                    endGame();
                }
            }
            else {
                if(joinerRound == -1) {
                    toggleButton.setVisibility(View.GONE);
                    gamePanel.setVisibility(View.GONE);
                    if(gameListener != null) {
                        gameListener.updateProgress(0,0,0,Methods.dpToPx(65));
                    }
                }
            }
        }
        else if(gameState == LiveGuessGameStateUtils.GAMESTATE.GAME_CLOSED) {
            resetGame();
        }
        else if(gameState == LiveGuessGameStateUtils.GAMESTATE.GAME_ASK) {
            // The ask phase begins a new game. Old joiners are cleared, joinerRound moves from -1
            // to 0 so later round states are not taken as a mid-game entry, and placeholder
            // headers fill the container.
            stateChanged = true;
            if(joinerInfos != null) {
                joinerInfos.clear();
            }
            if (joinerRound == -1) {
                joinerRound = 0;
            }
            // joinerHelper is created in bindViews, so this branch needs bindViews to have run.
            joinerHelper.populateWithPlaceholders((Activity) mContext, joinerContainer);
            leaveButton.setVisibility(View.VISIBLE);
            joinButton.setText("参加");
            joinButton.setBackgroundResource(R.drawable.live_join_button_normal);
            joinButton.setEnabled(true);
            joinButton.setVisibility(View.VISIBLE);
            hintText.setVisibility(View.VISIBLE);
            joinerCountText.setText(String.valueOf(this.playerCount));
            joinerCountText.setVisibility(View.VISIBLE);
            answerButton.setVisibility(View.GONE);
            timerText.setVisibility(View.GONE);
            statusTextA.setVisibility(View.GONE);
            statusTextB.setVisibility(View.GONE);
            roundText.setVisibility(View.GONE);
            resultText.setVisibility(View.GONE);
        }
        else if(gameState == LiveGuessGameStateUtils.GAMESTATE.LIVE_OVER) {
            return;
        }
    }

    /**
     * Applies the same join-phase view setup as the GAME_ASK branch, but does not clear joiners or
     * add placeholders.
     */
    final void showJoinState() {
        leaveButton.setVisibility(View.VISIBLE);
        joinButton.setText("参加");
        joinButton.setBackgroundResource(R.drawable.live_join_button_normal);
        joinButton.setEnabled(true);
        joinButton.setVisibility(View.VISIBLE);
        hintText.setVisibility(View.VISIBLE);
        joinerCountText.setText(String.valueOf(this.playerCount));
        joinerCountText.setVisibility(View.VISIBLE);
        answerButton.setVisibility(View.GONE);
        timerText.setVisibility(View.GONE);
        statusTextA.setVisibility(View.GONE);
        statusTextB.setVisibility(View.GONE);
        roundText.setVisibility(View.GONE);
        resultText.setVisibility(View.GONE);
    }
    final void endGame() {
        // Reaching game over before question 5 shows a toast that the game was interrupted by a
        // server error.
        if(currentQuestion < 5) {
            Methods.showToast("非常抱歉，服务器异常，游戏临时中断。", true);
        }
        stateChanged = false;
        // Refreshes answers and players and fetches the result of the last question before the
        // views switch to the final state.
        requestGameState(true, true, true, false);
        requestRoundResult(currentQuestion, false);
        leaveButton.setVisibility(View.GONE);
        joinButton.setVisibility(View.GONE);
        hintText.setVisibility(View.GONE);
        joinerCountText.setVisibility(View.VISIBLE);
        if(isJoiner) {
            answerButton.setBackgroundResource(R.drawable.live_game_join_button_guesser_disable);
            answerButton.setEnabled(false);
            answerButton.setVisibility(View.VISIBLE);
        }
        else {
            answerButton.setVisibility(View.GONE);
        }
        if(countdownTimer != null) {
            countdownTimer.stop();
        }
        timerText.setText("0秒");
        roundText.setVisibility(View.GONE);
        questionText.setVisibility(View.GONE);
        resultText.setVisibility(View.VISIBLE);
        // The result text shows "game over" in place of the per-round "question N over" text.
        resultText.setText("该局游戏结束");
        if(isJoiner) {
            // Unlike the per-round layer, this answer layer shows no next-question title.
            showAnswerLayer(correctAnswer, false, "正确答案", false, null);
        }
        // The callback posted here runs five seconds after the game-over screen appears.
        RenrenApplication.getApplicationHandler().postDelayed(new LiveGuessGameViewHelperForViewer$11(this), 5000L);
    }

    private void requestJoinStatus() {
        // Repeated quick taps are ignored.
        if(!Methods.isDoubleClick()) {
            if(this.joinStatus == 0) {
                requestRoundInfo(0, false);
            }
            else {
                requestRoomStatus();
            }
        }
    }

    /**
     * Flips the panel open or closed and reports the matching height to the listener: 178 dp when
     * open, 65 dp when closed. It then asks the room fragment to animate the camera container and
     * close its right panel if that panel is showing.
     */
    private void togglePanel() {
        if(gamePanel.getVisibility() == View.VISIBLE) {
            gamePanel.setVisibility(View.GONE);
            panelVisible = false;
            toggleButton.setSelected(false);
            toggleButton.setBackgroundResource(R.drawable.live_phone_question_close);
            if(gameListener != null) {
                gameListener.updateProgress(0,0,0,Methods.dpToPx(65));
            }
        }
        else {
            gamePanel.setVisibility(View.VISIBLE);
            panelVisible = true;
            toggleButton.setSelected(true);
            toggleButton.setBackgroundResource(R.drawable.live_phone_question_open);
            if(gameListener != null) {
                gameListener.updateProgress(0,0,0,Methods.dpToPx(178));
            }
        }
        if(roomFragment != null) {
            roomFragment.animateCameraContainer();
            if(roomFragment.isRightPanelVisible()) {
                roomFragment.animateRightPanel(false);
            }
        }
    }

    /**
     * Shows the count dialog with the full question time, doing nothing before bindViews has
     * created layerViewUtils.
     */
    private void updateLayerTime() {
        if(layerViewUtils != null) {
            layerViewUtils.showCountDialog(this.questionTimeSeconds);
        }
    }

    /**
     * Setting liveOverFlag comes before the listener is told, so the listener already sees the
     * flag set.
     */
    private void markLiveOver() {
        liveOverFlag = true;
        if(gameListener != null) {
            gameListener.onGameEnded();
        }
    }

    /**
     * The answer button: the room's input switches to answer mode (liveOverFlag makes its hint ask
     * for the answer and its send call submitInputAnswer), and the keyboard opens on it.
     */
    final void openAnswerInput() {
        markLiveOver();
        // The keyboard opens only when the fragment and its comment input exist.
        if (roomFragment != null && roomFragment.commentInput != null) {
            Methods.showSoftInput(roomFragment.commentInput);
        }
    }

    /**
     * Static bridges like this let the separate callback classes call the private methods of a
     * given helper.
     */
    static void handleResultCodeFor(LiveGuessGameViewHelperForViewer viewer, int flag, int code) {
        viewer.handleResultCode(flag, code);
    }

    static void requestJoinStatusFor(LiveGuessGameViewHelperForViewer viewer) {
        viewer.requestJoinStatus();
    }

    static void togglePanelFor(LiveGuessGameViewHelperForViewer viewer) {
        viewer.togglePanel();
    }

    /**
     * Attaches the same four click listeners that bindViews installs.
     */
    private void bindClickListeners() {
        if (joinButton != null) {
            joinButton.setOnClickListener(new LiveGuessGameViewHelperForViewer$12(this));
        }
        toggleButton.setOnClickListener(new LiveGuessGameViewHelperForViewer$13(this));
        leaveButton.setOnClickListener(new LiveGuessGameViewHelperForViewer$14(this));
        answerButton.setOnClickListener(new LiveGuessGameViewHelperForViewer$15(this));
    }

    final void requestLiveInfo() {
        LiveGuessGameViewHelperForViewer$18 receiver = new LiveGuessGameViewHelperForViewer$18(this);
        // Fetches answers and players for the current game, room and user, with results going to
        // the callback built above.
        LiveRoomService.getAnswersAndPlayers(gameId, this.roomId, this.userId, true, true, receiver, false);
    }

    /**
     * Does the same round-closing steps as setRoundState for a later question. It skips the
     * duplicate-number check and leaves currentQuestion and lastGameState unchanged.
     */
    private void showWordOver(int status, LiveGuessGameStateUtils.GAMESTATE state) {
        int previousStatus = status - 1;
        requestRoundResult(previousStatus, false);
        questionText.setVisibility(View.GONE);
        leaveButton.setVisibility(View.GONE);
        joinButton.setVisibility(View.GONE);
        hintText.setVisibility(View.GONE);
        joinerCountText.setVisibility(View.VISIBLE);
        if(isJoiner) {
            answerButton.setBackgroundResource(R.drawable.live_game_join_button_guesser_disable);
            answerButton.setEnabled(false);
            answerButton.setVisibility(View.VISIBLE);
        }
        else {
            answerButton.setVisibility(View.GONE);
        }
        if(countdownTimer != null) {
            countdownTimer.stop();
        }
        timerText.setText("0秒");
        roundText.setVisibility(View.VISIBLE);
        roundText.setText("第" + toChineseNumber(previousStatus) + "题结束");
        resultText.setVisibility(View.GONE);
        RenrenApplication.getApplicationHandler().postDelayed(new LiveGuessGameViewHelperForViewer$10(this, status ,state), 5000L);
        if (isJoiner) {
            showAnswerLayer(correctAnswer, false, "正确答案", true, "第" + toChineseNumber(status) + "题");
        }
    }

    /**
     * Does nothing before bindViews, because layerViewUtils is created there.
     */
    final void showAnswerLayer(String answer, boolean withTitle, String title, boolean singleRound, String bottomTitle) {
        if(layerViewUtils != null) {
            layerViewUtils.showResultDialog(answer, withTitle, title, singleRound, bottomTitle);
        }
    }

    private void submitAnswer(String content) {
        // Empty or whitespace-only answers are rejected with a toast and nothing is sent.
        if(TextUtils.isEmpty(content) || Methods.isBlankText(content)) {
            Toast.makeText(mContext, "答案不能为空", Toast.LENGTH_SHORT).show();
        }
        else {
            // Answers are capped at 140 effective characters. Longer text shows a resource-string
            // toast and is written back into the room's comment input so it is not lost.
            if(content == null || PublisherEditText.countEffectiveLength(content) <= 140) {
                LiveGuessGameViewHelperForViewer$6 receiver = new LiveGuessGameViewHelperForViewer$6(this);
                LiveRoomService.guessOneWord(gameId, roomId, currentQuestion, content, receiver, false);
            }
            else {
                Methods.showToast((mContext).getResources().getString(2131756314), false);
                roomFragment.commentInput.setText(content);
            }
        }
    }

    /**
     * A non-joiner entering at this question returns early on a repeat call. Everyone else always
     * reinitialises the question view and replaces the countdown.
     */
    final void showQuestion(int status) {
        if(isJoiner == false && joinerRound == status) {
            if(currentQuestion == status) {
                return;
            }
            currentQuestion = status;
        }
        // For that same entering non-joiner the state refresh passes needHideJoin as false. Every
        // other case passes true.
        if(isJoiner == false && joinerRound == status) {
            requestGameState(false, true, false, false);
        }
        else {
            requestGameState(false, true, true, false);
        }
        // Any running countdown is stopped before a new one replaces it, so two timers never drive
        // timerText together.
        if(countdownTimer != null) {
            countdownTimer.stop();
        }
        currentQuestion = status;
        questionText.setText("题目" + toChineseNumber(currentQuestion));
        questionText.setVisibility(View.VISIBLE);
        leaveButton.setVisibility(View.GONE);
        joinButton.setVisibility(View.GONE);
        hintText.setVisibility(View.GONE);
        statusTextA.setVisibility(View.GONE);
        statusTextB.setVisibility(View.GONE);
        roundText.setVisibility(View.GONE);
        resultText.setVisibility(View.GONE);
        // Joiners get an enabled answer button. Viewers who did not join have it hidden.
        if(isJoiner) {
            answerButton.setBackgroundResource(R.drawable.live_join_button_normal);
            answerButton.setEnabled(true);
            answerButton.setVisibility(View.VISIBLE);
            if(joinerRound == status) {
                new StringBuilder("is joiner and come in").append(joinerRound);
                // remaining time when entering mid-question, kept within [0, questionTimeSeconds]
                int countTime = questionTimeSeconds - joinerTimeOffset + 5;
                if(countTime > questionTimeSeconds) {
                    countTime = questionTimeSeconds;
                }
                else if(countTime < 0){
                    countTime = 0;
                }

                countdownTimer = new LiveTimeCounterUtil((long)(countTime * 1000), 1000, timerUpdateListener);
                // A joiner entering mid-question also starts or reuses the game thread here.
                // Joiners who were present from an earlier round do not reach this call.
                startGameThread();
            }
            else {
                // When the user did not enter at this question, the countdown runs the full
                // question length.
                countdownTimer = new LiveTimeCounterUtil((long)(questionTimeSeconds * 1000), 1000, timerUpdateListener);
            }
        }
        else {
            answerButton.setVisibility(View.GONE);
            if(joinerRound == status) {
                new StringBuilder("is not joiner and come in").append(joinerRound);
                int countTime = questionTimeSeconds - joinerTimeOffset + 5;
                if(countTime> questionTimeSeconds) {
                    countTime = questionTimeSeconds;
                }
                else if(countTime<0) {
                    countTime = 0;
                }

                countdownTimer = new LiveTimeCounterUtil((long)(countTime*1000), 1000,timerUpdateListener);
            }
            else {
                countdownTimer = new LiveTimeCounterUtil((long)(questionTimeSeconds*1000), 1000, timerUpdateListener);
            }
        }
        // timerUpdateListener is set in bindViews, so the counters built above depend on it having
        // run.
        timerText.setVisibility(View.VISIBLE);
    }

    /**
     * The scroll view's layout params must be RelativeLayout params, because they are cast before
     * the width is set. A missing scroll view is ignored.
     */
    final void setScrollWidth(int wight) {
        if(joinerScrollView == null) {
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) joinerScrollView.getLayoutParams();
        params.width = wight;
        joinerScrollView.setLayoutParams(params);
    }

    private void sendAnswer(String content, boolean isSendOnClick) {
        // Sends the content as a guess for currentQuestion without the empty and length checks
        // that submitAnswer applies.
        LiveGuessGameViewHelperForViewer$6 receiver = new LiveGuessGameViewHelperForViewer$6(this);
        LiveRoomService.guessOneWord(gameId, roomId, currentQuestion, content, receiver, false);
    }

    public final void requestRoundInfo(int arg1, boolean isSendOnClick) {
        // arg1 is passed both as the server action and to the callback, so the reply can be
        // matched to the action. requestJoinStatus sends 0 here.
        LiveGuessGameViewHelperForViewer$5 receiver = new LiveGuessGameViewHelperForViewer$5(this, arg1);
        LiveRoomService.playerAction(gameId, roomId, arg1, receiver, false);
    }

    /**
     * Needs a panel containing all the looked-up ids, and mContext must be an Activity for the
     * layer utilities. The toggle view must be a SelectorImageView.
     */
    public final void bindViews(RelativeLayout basePanel) {
        toggleButton = (SelectorImageView)basePanel.findViewById(R.id.switch_game_panel);
        gamePanel = (RelativeLayout)basePanel.findViewById(R.id.live_game_panel);
        joinerScrollView = (HorizontalScrollView)basePanel.findViewById(R.id.live_game_joiner_scroll);
        // The joiner strip is sized to the portrait screen width minus 71 dp.
        this.setScrollWidth(Variables.screenWidthForPortrait - Methods.dpToPx(71));
        joinerContainer = (LinearLayout)basePanel.findViewById(R.id.joiner_container);
        joinButton = (TextView)basePanel.findViewById(R.id.join_button);
        leaveButton = (TextView)basePanel.findViewById(R.id.leave_button);
        joinerCountText = (TextView)basePanel.findViewById(R.id.joiner_count);
        answerButton = (TextView)basePanel.findViewById(R.id.live_bottom_answer);
        timerText = (TextView)basePanel.findViewById(R.id.timer_text);
        statusTextA = (TextView)basePanel.findViewById(R.id.state_text_a);
        statusTextB = (TextView)basePanel.findViewById(R.id.state_text_b);
        roundText = (TextView)basePanel.findViewById(R.id.round_text);
        resultText = (TextView)basePanel.findViewById(R.id.result_text);
        hintText = (TextView)basePanel.findViewById(R.id.live_game_hint);
        questionText = (TextView)basePanel.findViewById(R.id.question_text);
        layerViewUtils = new LiveGuessGameLayerViewUtils((Activity) mContext);
        // The timer listener must exist before showQuestion builds any countdown.
        timerUpdateListener = new LiveGuessGameViewHelperForViewer$1(this);

        if (joinButton != null) {
            joinButton.setOnClickListener(new LiveGuessGameViewHelperForViewer$12(this));
        }
        toggleButton.setOnClickListener(new LiveGuessGameViewHelperForViewer$13(this));
        leaveButton.setOnClickListener(new LiveGuessGameViewHelperForViewer$14(this));
        answerButton.setOnClickListener(new LiveGuessGameViewHelperForViewer$15(this));
        this.headerClickListener = new LiveGuessGameViewHelperForViewer$2(this);
        // joinerHelper is created last, once the header click listener exists. dispatchGameState
        // needs it for the ask phase.
        joinerHelper = new LiveGuessGameJoinerHelper(this.headerClickListener);
    }

    /**
     * The three view flags are handed to the callback that applies the answers-and-players reply.
     */
    public final void requestGameState(boolean needResetView, boolean needSetGone, boolean needHideJoin, boolean needShowPanel) {
        LiveGuessGameViewHelperForViewer$4 handler = new LiveGuessGameViewHelperForViewer$4(this, needSetGone, needHideJoin, needResetView);
        LiveRoomService.getAnswersAndPlayers(gameId, roomId, userId, true, true, handler, false);
    }

    public final void resetGame() {
        // Puts every game field back to the constructor's values and drops the three dialog
        // references, so later dialogs are built again.
        if(joinerInfos != null) {
            joinerInfos.clear();
        }
        exitDialog = null;
        resultDialog = null;
        rulesDialog = null;
        gameId = 0L;
        userId = 0L;
        playerCount = 0;
        currentQuestion = 0;
        joinStatus = 0;
        isJoiner = false;
        extraCounter = 0;
        questionTimeSeconds = 90;
        joinerTimeOffset = 0;
        joinerRound = -1;
        liveOverFlag = false;
        stateChanged = false;
        waitingFlag = false;
        lastGameState = LiveGuessGameStateUtils.GAMESTATE.LIVE_OVER;
        gameState = LiveGuessGameStateUtils.GAMESTATE.LIVE_NORMAL;
        // View fields are null-checked because this can run before bindViews.
        if(toggleButton != null) {
            toggleButton.setVisibility(View.GONE);
        }
        if(gamePanel != null) {
            gamePanel.setVisibility(View.GONE);
            if(gameListener != null) {
                // The collapsed panel height of 65 dp is reported here, as in togglePanel and the
                // GAME_OVER branch.
                gameListener.updateProgress(0,0,0,
                        Methods.dpToPx(65));
            }
        }
        if(leaveButton != null) {
            leaveButton.setVisibility(View.GONE);
        }
        if(joinButton != null) {
            joinButton.setVisibility(View.GONE);
        }
        if(hintText != null) {
            hintText.setVisibility(View.GONE);
        }
        if(questionText != null) {
            questionText.setVisibility(View.GONE);
        }
        if(statusTextA != null) {
            statusTextA.setVisibility(View.GONE);
        }
        if(statusTextB != null) {
            statusTextB.setVisibility(View.GONE);
        }
        if(resultText != null) {
            resultText.setVisibility(View.GONE);
        }
        if(resultText != null) {
            joinerContainer.removeAllViews();
        }
        // roomFragment is used here without a null check, so it must be set.
        roomFragment.animateCameraContainer();
        if(roomFragment.isRightPanelVisible()) {
            roomFragment.animateRightPanel(false);
        }
    }

    public final void submitInputAnswer() {
        // The input is read and cleared before validation. An empty answer is therefore simply
        // gone, while an over-length answer is written back below.
        String content = roomFragment.commentInput.getText().toString();
        roomFragment.commentInput.setText("");
        if(TextUtils.isEmpty(content) || Methods.isBlankText(content)) {
            Toast.makeText(mContext, "答案不能为空", Toast.LENGTH_SHORT).show();
        }
        else {
            if(content == null || PublisherEditText.countEffectiveLength(content) <= 140) {
                LiveGuessGameViewHelperForViewer$6 receiver = new LiveGuessGameViewHelperForViewer$6(this);
                LiveRoomService.guessOneWord(gameId, roomId, currentQuestion, content, receiver, false);
            }
            else {
                Methods.showToast((mContext).getResources().getString(2131756314), false);
                roomFragment.commentInput.setText(content);
            }
        }
    }

    public final void requestRoomInfo(boolean isSendOnClick) {
        LiveGuessGameViewHelperForViewer$3 receiver = new LiveGuessGameViewHelperForViewer$3(this);
        // Asks for the room's game as seen by a viewer, with the reply handled by the callback
        // built above.
        LiveRoomService.getGameByViewer(roomId, receiver, false);
    }

    private void requestRoundResult(int i, boolean test) {
        // Fetches the right word for round i of the current game. setRoundState and showWordOver
        // pass the previous question here, and endGame passes the last one.
        LiveGuessGameViewHelperForViewer$7 receiver = new LiveGuessGameViewHelperForViewer$7(this);
        LiveRoomService.getRightWord(gameId, i, receiver, false);
    }
}
