/*
 * Drives the host side of a live-room word-guessing game: choosing a ticket price, launching the
 * game on the server, waiting for joiners, stepping through the words and ending with a ranking.
 * gameState is the step number sent to the server; each accepted update moves it up by one, -1
 * asks to end the game and -3 asks to close it. Each question runs a 5-second type-1 count, then a
 * type-2 question timer of gameDuration, and the end of that timer calls nextQuestion, which asks
 * for the next step through showRoundResult and requestNextRound. Joiners and the total money
 * figure are refreshed into the shared joinerList by requestJoinerList. Network callbacks hand
 * their view work to the application handler or to the UI thread.
 */
package com.meltavex.mini.android.live.guessgame;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.friends.at.view.AdapterView;
import com.meltavex.mini.android.friends.at.view.HListView;
import com.meltavex.mini.android.live.LiveHeart;
import com.meltavex.mini.android.live.service.LiveRoomService;
import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.android.live.util.LiveTimeCounterUtil;
import com.meltavex.mini.android.live.util.LiveTimeCounterUtil$UpdateUi;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.Collections;

public class LiveGuessGameViewHelperForRecorder implements View.OnClickListener {
    /**
     * Length of each question in milliseconds. It is 90000 until a launch reply sets it from
     * gameTime seconds, so 60 becomes 60000, and the count dialog shows it divided by 1000.
     */
    int gameDuration = 90000;
    /**
     * Server id of the launched game, or -1 when none is launched. It is passed to the game
     * thread, to the heart view, and with every state and player request.
     */
    public int gameId;
    /**
     * Step number that requestNextRound sends to the server. It is 1 before a game starts, one
     * higher after each accepted update, -1 while the game is ending and -3 while it is closing.
     */
    int gameState = 1;
    /**
     * Handles messages from the game thread built in createGameThread. A message whose what equals
     * questionIndex + 1 cuts the question short if it arrives while more than 5 seconds remain and
     * before any earlier cut on this question: 5 seconds later the timer stops and nextQuestion
     * runs. For example, on question index 1 with 40 seconds left, what 2 triggers the cut, while
     * what 1 or what 3 does not.
     */
    private Handler mHandler = new Handler() {
        public final void handleMessage(Message msg) {
            int i = msg.what;
            if (LiveGuessGameViewHelperForRecorder.this.remainingSeconds > 5) {
                if (i != LiveGuessGameViewHelperForRecorder.this.questionIndex + 1 || LiveGuessGameViewHelperForRecorder.this.warningShown) {
                    super.handleMessage(msg);
                    return;
                }
                LiveGuessGameViewHelperForRecorder.this.warningShown = true;
                RenrenApplication.getApplicationHandler().postDelayed(new Runnable() {
                    public final void run() {
                        if (LiveGuessGameViewHelperForRecorder.this.timer != null) {
                            LiveGuessGameViewHelperForRecorder.this.timer.stop();
                            // remainingSeconds goes back to the full question length in seconds,
                            // for example 90, until the next type-2 tick overwrites it.
                            LiveGuessGameViewHelperForRecorder.this.remainingSeconds = (long) (LiveGuessGameViewHelperForRecorder.this.gameDuration / 1000);
                        }
                        LiveGuessGameViewHelperForRecorder.this.nextQuestion();
                    }
                }, 5000);
            }
        }
    };
    LiveGuessGameViewHelperForRecorder$TicketListAdapter ticketAdapter;
    Context mContext;
    /**
     * Highest maxWordId seen in player replies. It is sent back with each request, only ever
     * raised, and put back to 0 by resetState.
     */
    long maxWordId;
    LiveGuessGameJoinerHelper joinerHelper;
    /**
     * Set when the host begins a game, so that prepareQuestion shows the start notice for the
     * first question only.
     */
    boolean pendingCountdown;
    RenrenConceptDialog confirmDialog = null;
    private HListView ticketList;
    RelativeLayout startPanel;
    /**
     * True from a successful launch until scheduleEndGame runs. While it is false,
     * requestJoinerList does nothing and restartThread leaves the thread alone.
     */
    public boolean gameRunning = false;
    private HorizontalScrollView ticketScroll;
    /**
     * Allows only one early end per question; it is cleared when the server accepts a state
     * update.
     */
    boolean warningShown = false;
    TextView scoreTitle;
    LiveGuessGameThread gameThread;
    TextView refreshButton;
    LiveHeart liveHeart = null;
    TextView readyHint;
    RelativeLayout joinerPanel;
    private int minWidth;
    LayoutInflater mInflater;
    private int maxWidth;
    TextView closeButton;
    /**
     * Blocks the two-minute start reminder. Begin, stopThread and the reminder itself set it; a
     * start click and resetGame clear it.
     */
    boolean isStopped = false;
    /**
     * Position of the chosen ticket in ticketOptions, or -1 for none; the adapter highlights this
     * row.
     */
    int selectedIndex = -1;
    TextView refreshText;
    /**
     * 0-based index into wordList of the current question; nextQuestion moves it on after each
     * question ends.
     */
    int questionIndex = 0;
    TextView startButton;
    /**
     * Number of end-game attempts that handleServerError has made since the last accepted update,
     * capped at 2.
     */
    int errorCount = 0;
    LiveGuessGameLayerViewUtils layerView;
    /**
     * Joiners from the latest player reply. requestJoinerList rebuilds it, and computeRanks
     * reorders it with the highest score first.
     */
    ArrayList<LiveGuessGameJoinerInfo> joinerList = new ArrayList<>();
    private int lastGameId;
    TextView statusText;
    FrameLayout rootLayout;
    private RelativeLayout topLayout;
    Chronometer countdownClock;
    /**
     * Seconds left on the running question, copied from each type-2 timer tick and read by the
     * early-end check.
     */
    long remainingSeconds = 0L;
    TextView beginButton;
    LiveGuessGameViewHelperForRecorder$UpdateGameUi updateListener = null;
    /**
     * Words of the launched game, in server order. While the list is non-empty the start button
     * ignores clicks, and resetState empties it.
     */
    ArrayList<LiveGuessGameWordInfo> wordList = new ArrayList<>();
    private long roomId;
    /**
     * Price sent with the launch request, parsed from the chosen ticketOptions entry; it is 0
     * until a ticket is picked.
     */
    int ticketCost = 0;
    /**
     * Price strings shown by the ticket adapter. Each must parse as an int, because both the
     * adapter and the item click handler call Integer.valueOf on it.
     */
    ArrayList<String> ticketOptions = new ArrayList<>();
    TextView questionText;
    LiveTimeCounterUtil timer = null;
    TextView scoreText;
    private int waitingCount;
    LinearLayout joinerContainer;
    TextView waitingHint;

    public LiveGuessGameViewHelperForRecorder(Context context, LiveGuessGameJoinerHelper joinerHelper) {
        this.mContext = context;
        this.joinerHelper = joinerHelper;
        // The service name is the platform's layout inflater service. mContext must be an
        // Activity, since later code casts it to one for runOnUiThread, resources and the layer
        // view.
        this.mInflater = (LayoutInflater) this.mContext.getSystemService("layout_inflater");
    }

    /**
     * Binds the panel's views, wires the ticket list and the click listeners, and returns the root
     * layout for the caller to attach. Call it before any method that touches views, because those
     * fields are null until it runs.
     */
    public final FrameLayout initViews(View view) {
        this.rootLayout = (FrameLayout) view.findViewById(R.id.ll_legd);
        view.findViewById(R.id.rl_legd_title_top);
        this.scoreTitle = (TextView) view.findViewById(R.id.legd_score);
        this.readyHint = (TextView) view.findViewById(R.id.textview_ready);
        this.waitingHint = (TextView) view.findViewById(R.id.begingame_meg);
        this.questionText = (TextView) view.findViewById(R.id.textview_title);
        this.statusText = (TextView) view.findViewById(R.id.textview_status);
        this.scoreText = (TextView) view.findViewById(R.id.text_startscore);
        this.closeButton = (TextView) view.findViewById(R.id.title_btn_right);
        this.refreshText = (TextView) view.findViewById(R.id.refresh_text);
        this.countdownClock = (Chronometer) view.findViewById(R.id.legd_chronometer);
        this.startPanel = (RelativeLayout) view.findViewById(R.id.start_panel);
        this.ticketList = (HListView) view.findViewById(R.id.h_listview);
        // setViewWidth casts to RelativeLayout.LayoutParams, so the ticket list must sit inside a
        // RelativeLayout.
        setViewWidth(this.ticketList, Variables.screenWidthForPortrait - Methods.dpToPx(100));
        this.ticketAdapter = new LiveGuessGameViewHelperForRecorder$TicketListAdapter(this);
        this.ticketList.setAdapter(this.ticketAdapter);
        this.ticketList.setCacheColorHint(0);
        this.ticketList.setVerticalFadingEdgeEnabled(false);
        this.ticketList.setItemsCanFocus(true);
        this.ticketList.setFooterDividersEnabled(false);
        this.ticketList.setDivider(null);
        this.ticketList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a price makes the start button usable and redraws the list so the
                // highlight moves to this row. An entry that is not a plain integer, such as "
                // 15", makes Integer.valueOf throw.
                LiveGuessGameViewHelperForRecorder.this.selectedIndex = position;
                LiveGuessGameViewHelperForRecorder.this.ticketCost = Integer.valueOf(LiveGuessGameViewHelperForRecorder.this.ticketOptions.get(position)).intValue();
                ((Activity) LiveGuessGameViewHelperForRecorder.this.mContext).runOnUiThread(new Runnable() {
                    public void run() {
                        LiveGuessGameViewHelperForRecorder.this.startButton.setBackgroundResource(R.drawable.live_guessgame_start_available);
                        LiveGuessGameViewHelperForRecorder.this.startButton.setTextColor(((Activity) LiveGuessGameViewHelperForRecorder.this.mContext).getResources().getColor(R.color.live_guess_game_btn_color_available));
                        LiveGuessGameViewHelperForRecorder.this.startButton.setEnabled(true);
                        LiveGuessGameViewHelperForRecorder.this.ticketAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
        this.startButton = (TextView) view.findViewById(R.id.start_game);
        this.joinerPanel = (RelativeLayout) view.findViewById(R.id.joiner_panel);
        this.ticketScroll = (HorizontalScrollView) view.findViewById(R.id.h_join_scrollview);
        this.joinerContainer = (LinearLayout) view.findViewById(R.id.l_join_list);
        setViewWidth(this.ticketScroll, Variables.screenWidthForPortrait - Methods.dpToPx(76));
        this.beginButton = (TextView) view.findViewById(R.id.begin_game_btn);
        this.refreshButton = (TextView) view.findViewById(R.id.live_play_towel);
        // Start stays disabled until a ticket price is picked.
        this.startButton.setEnabled(false);
        this.closeButton.setOnClickListener(this);
        this.refreshText.setOnClickListener(this);
        this.refreshButton.setOnClickListener(this);
        this.startButton.setOnClickListener(this);
        this.beginButton.setOnClickListener(this);
        // This cast needs mContext to be an Activity.
        this.layerView = new LiveGuessGameLayerViewUtils((Activity) this.mContext);
        // Prices are fetched only when the list is still empty.
        if (this.ticketList != null) {
            if (this.ticketOptions == null) {
                this.ticketOptions = new ArrayList<>();
            }
            if (this.ticketOptions.size() == 0) {
                loadTicketOptions();
            }
        }
        return this.rootLayout;
    }

    /**
     * Sorts the given list in place, highest score first, and returns that same list; null or
     * empty input returns null. The sort is stable, so tied joiners keep their relative order.
     */
    final ArrayList<LiveGuessGameJoinerInfo> sortJoinersByScore(ArrayList<LiveGuessGameJoinerInfo> arrayList) {
        if (arrayList == null || arrayList.size() == 0) {
            return null;
        }
        Collections.sort(arrayList, new LiveGuessGameViewHelperForRecorder$19(this));
        return arrayList;
    }

    /**
     * Sets a fixed pixel width and does nothing for a null view. The view's layout params must be
     * RelativeLayout.LayoutParams, or the cast throws.
     */
    private static void setViewWidth(View view, int width) {
        if (view == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Restarts the game thread only while a game runs; beginGame sets gameRunning first so that
     * this call takes effect.
     */
    public final void restartThread() {
        if (this.gameThread != null && this.gameRunning) {
            this.gameThread.stop();
            this.gameThread.start();
        }
    }

    /**
     * layerView is built in initViews, so this must not be called before initViews.
     */
    public final boolean isLayerShown() {
        return this.layerView.isAnyDialogShowing();
    }

    /**
     * isStopped is set even when there is no thread, which also stops scheduleAutoStart from
     * posting reminders.
     */
    public final void stopThread() {
        if (this.gameThread != null) {
            this.gameThread.stop();
        }
        this.isStopped = true;
    }

    /**
     * The thread captures roomId at this point, so setRoomId must come first. requestGameStart
     * builds the thread on the first launch and reuses it afterwards.
     */
    public final void createGameThread() {
        this.gameThread = new LiveGuessGameThread(this.mHandler, this.roomId);
    }

    /**
     * Fetches ticket prices and replaces ticketOptions with them. The cost string is split on
     * commas without trimming, so "0,8,15" gives three options. A failed reply, or a missing or
     * empty cost, gives the defaults 8, 15 and 30.
     */
    public final void loadTicketOptions() {
        LiveRoomService.getCosts(false, new INetResponse() {
            public final void onResponse(INetRequest param1iNetRequest, JsonValue param1iJsonValue) {
                JsonObject jsonObject = (JsonObject) param1iJsonValue;
                // Read here, on the response's thread, and put in the list on the UI thread, where
                // the list's adapter reads it (the console asks twice when it opens the game, and
                // two answers filling the list at once left it with doubled prices).
                final ArrayList<String> options = new ArrayList<>();
                int i = 0;
                boolean bool = LiveMethods.noError(param1iNetRequest, jsonObject, false);
                if (bool && jsonObject != null && !TextUtils.isEmpty(jsonObject.getString("cost"))) {
                    String[] arrayOfString = jsonObject.getString("cost").split(",");
                    if (arrayOfString != null) {
                        int length = arrayOfString.length;
                        for (; i < length; i++) {
                            String str = arrayOfString[i];
                            options.add(str);
                        }
                    }
                } else {
                    // Default ticket prices when the server gives none
                    options.add("8");
                    options.add("15");
                    options.add("30");
                }
                ((Activity) LiveGuessGameViewHelperForRecorder.this.mContext).runOnUiThread(new Runnable() {
                    public void run() {
                        LiveGuessGameViewHelperForRecorder.this.ticketOptions.clear();
                        LiveGuessGameViewHelperForRecorder.this.ticketOptions.addAll(options);
                        if (LiveGuessGameViewHelperForRecorder.this.ticketAdapter != null) {
                            LiveGuessGameViewHelperForRecorder.this.ticketAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

    private void loadTicketOptionsIfNeeded() {
        if (this.ticketList == null) {
            return;
        }
        if (this.ticketOptions == null) {
            this.ticketOptions = new ArrayList<>();
        }
        if (this.ticketOptions.size() == 0) {
            loadTicketOptions();
        }
    }

    private void selectDefaultTicket() {
        RenrenApplication.getApplicationHandler().post(new Runnable() {
            public void run() {
                LiveGuessGameViewHelperForRecorder.this.ticketCost = Integer.valueOf(LiveGuessGameViewHelperForRecorder.this.ticketOptions.get(0));
                if (LiveGuessGameViewHelperForRecorder.this.ticketCost != 8) {
                    LiveGuessGameViewHelperForRecorder.this.ticketCost = 8;
                }
            }
        });
    }

    /**
     * Shows the layer's count dialog with the question length in seconds, which is 90 by default.
     */
    public final void showCountdown() {
        if (this.layerView != null) {
            this.layerView.showCountDialog(this.gameDuration / 1000);
        }
    }

    /**
     * Optional; when it is set, each launch passes the new gameId to it.
     */
    public final void setLiveHeart(LiveHeart liveHeart) {
        this.liveHeart = liveHeart;
    }

    /** Type 1 counts down before a question, type 2 counts the time of a question. */
    final LiveTimeCounterUtil$UpdateUi createTimerCallback(final int type) {
        // Both kinds of timer feed this callback, and ticks of -1 change nothing on screen. For
        // type 1 the clock only ever reads 0 seconds. When the count reaches 0, type 1 moves on to
        // the question and type 2 ends it.
        return new LiveTimeCounterUtil$UpdateUi() {
            public final void onTick(long seconds) {
                // Only question timers record the time left, which the early-end check in mHandler
                // reads.
                if (type == 2 && seconds != -1) {
                    LiveGuessGameViewHelperForRecorder.this.remainingSeconds = seconds;
                }
                if (seconds != -1) {
                    if (type == 1) {
                        LiveGuessGameViewHelperForRecorder.this.countdownClock.setText("0秒");
                    } else {
                        LiveGuessGameViewHelperForRecorder.this.countdownClock.setText("" + seconds + "秒");
                    }
                }
                if (seconds != 0) {
                    return;
                }
                if (type == 1) {
                    LiveGuessGameViewHelperForRecorder.this.showFirstQuestion();
                } else if (type == 2) {
                    LiveGuessGameViewHelperForRecorder.this.nextQuestion();
                }
            }
        };
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.start_game:
                if (Methods.isDoubleClick()) {
                    return;
                }
                // A non-empty word list means a game is already launched and not yet reset, so a
                // second launch is refused.
                if (this.wordList != null && this.wordList.size() > 0) {
                    return;
                }
                OpLog.forKey("Br").subKey("Aa").commit();
                // A fresh game gets state 1, no game id, and waiting-phase reminders allowed
                // again.
                this.gameState = 1;
                this.gameId = -1;
                this.isStopped = false;
                requestGameStart();
                return;
            case R.id.title_btn_right:
                showCloseDialog();
                return;
            case R.id.refresh_text:
            case R.id.live_play_towel:
                showCountdown();
                return;
            case R.id.begin_game_btn:
                if (Methods.isDoubleClick()) {
                    return;
                }
                if (!checkMinPlayers()) {
                    return;
                }
                // isStopped stops the waiting-phase reminder, and pendingCountdown makes the first
                // prepareQuestion show the start notice. With gameState at 1, an accepted update
                // moves it to 2 and runs prepareQuestion for word 0.
                this.isStopped = true;
                this.pendingCountdown = true;
                this.questionIndex = 0;
                if (this.closeButton.getVisibility() == View.VISIBLE) {
                    this.closeButton.setVisibility(View.GONE);
                }
                requestNextRound(false);
                return;
            default:
                return;
        }
    }

    /**
     * Launches a game at ticketCost for roomId. On success it stores gameId, points the thread and
     * the heart view at it, takes gameTime as the question length, and rebuilds wordList while
     * skipping words that fromJson rejects, then shows the waiting panel. A null body or a reply
     * without guessWords returns quietly; a failed reply shows a toast asking the host to start
     * again.
     */
    private void requestGameStart() {
        LiveRoomService.launchGame(false, new INetResponse() {
            public final void onResponse(INetRequest param1iNetRequest, JsonValue param1iJsonValue) {
                JsonObject jsonObject = (JsonObject) param1iJsonValue;
                boolean bool = LiveMethods.noError(param1iNetRequest, jsonObject, false);
                if (bool) {
                    if (jsonObject == null) {
                        return;
                    }
                    JsonArray arrayOfJsonObject = jsonObject.getJsonArray("guessWords");
                    if (arrayOfJsonObject == null) {
                        return;
                    }
                    LiveGuessGameViewHelperForRecorder.this.gameId = (int) jsonObject.getNum("gameId");
                    if (LiveGuessGameViewHelperForRecorder.this.gameThread == null) {
                        LiveGuessGameViewHelperForRecorder.this.createGameThread();
                    }
                    LiveGuessGameViewHelperForRecorder.this.gameThread.setGameId(LiveGuessGameViewHelperForRecorder.this.gameId);
                    if (LiveGuessGameViewHelperForRecorder.this.liveHeart != null) {
                        LiveGuessGameViewHelperForRecorder.this.liveHeart.setTimestamp(LiveGuessGameViewHelperForRecorder.this.gameId);
                    }
                    LiveGuessGameViewHelperForRecorder.this.gameDuration = ((int) jsonObject.getNum("gameTime")) * 1000;
                    if (LiveGuessGameViewHelperForRecorder.this.wordList != null) {
                        LiveGuessGameViewHelperForRecorder.this.wordList.clear();
                    }
                    JsonObject[] jsonObjectArr = new JsonObject[arrayOfJsonObject.size()];
                    arrayOfJsonObject.copyTo(jsonObjectArr);
                    for (JsonObject jsonObject2 : jsonObjectArr) {
                        LiveGuessGameWordInfo liveGuessGameWordInfo = LiveGuessGameWordInfo.fromJson(jsonObject2, LiveGuessGameViewHelperForRecorder.this.gameId);
                        if (liveGuessGameWordInfo != null) {
                            LiveGuessGameViewHelperForRecorder.this.wordList.add(liveGuessGameWordInfo);
                        }
                    }
                    LiveGuessGameViewHelperForRecorder.this.beginGame();
                    return;
                }
                Methods.showToast("sorry,获取单词失败，请重新发起游戏", true);
            }
        }, this.roomId, this.ticketCost);
    }

    /**
     * Marks the game as running before restartThread, which otherwise does nothing. Then, on the
     * application handler, it resets the panel to the waiting-for-joiners view with an empty
     * joiner strip, placeholders and a total of 0.
     */
    private void beginGame() {
        this.gameRunning = true;
        restartThread();
        RenrenApplication.getApplicationHandler().post(new Runnable() {
            public void run() {
                if (LiveGuessGameViewHelperForRecorder.this.joinerList != null) {
                    LiveGuessGameViewHelperForRecorder.this.joinerList.clear();
                }
                LiveGuessGameViewHelperForRecorder.this.joinerPanel.setVisibility(View.VISIBLE);
                LiveGuessGameViewHelperForRecorder.this.beginButton.setVisibility(View.VISIBLE);
                LiveGuessGameViewHelperForRecorder.this.waitingHint.setVisibility(View.VISIBLE);
                LiveGuessGameViewHelperForRecorder.this.closeButton.setVisibility(View.VISIBLE);
                LiveGuessGameViewHelperForRecorder.this.readyHint.setVisibility(View.GONE);
                LiveGuessGameViewHelperForRecorder.this.refreshText.setVisibility(View.GONE);
                LiveGuessGameViewHelperForRecorder.this.countdownClock.setVisibility(View.GONE);
                LiveGuessGameViewHelperForRecorder.this.questionText.setVisibility(View.GONE);
                LiveGuessGameViewHelperForRecorder.this.statusText.setVisibility(View.GONE);
                LiveGuessGameViewHelperForRecorder.this.startPanel.setVisibility(View.GONE);
                LiveGuessGameViewHelperForRecorder.this.refreshButton.setVisibility(View.GONE);
                LiveGuessGameViewHelperForRecorder.this.scoreText.setText("0");
                LiveGuessGameViewHelperForRecorder.this.scoreText.setVisibility(View.VISIBLE);
                LiveGuessGameViewHelperForRecorder.this.scoreTitle.setVisibility(View.VISIBLE);
                LiveGuessGameViewHelperForRecorder.this.joinerContainer.removeAllViews();
                LiveGuessGameViewHelperForRecorder.this.joinerHelper.populateWithPlaceholders(LiveGuessGameViewHelperForRecorder.this.mContext, LiveGuessGameViewHelperForRecorder.this.joinerContainer);
            }
        });
    }

    /**
     * Ends the current question. An index already past the last word is ignored, so a late timer
     * or early-end call after the game's end changes nothing.
     */
    private void nextQuestion() {
        if (this.questionIndex >= this.wordList.size()) {
            return;
        }
        // The last word takes the end path: with 3 words, index 2 ends the game and index 0 or 1
        // asks for the next step.
        if (this.questionIndex == this.wordList.size() - 1) {
            showRoundResult(true, true);
        } else {
            showRoundResult(true, false);
        }
        // The index moves on only after showRoundResult, so its status text and its
        // requestNextRound both see the question that just ended.
        this.questionIndex++;
    }

    /**
     * Runs when the 5-second pre-question count reaches 0 and shows the word at questionIndex,
     * whichever question that is. It refreshes joiners without ranks, then, on the application
     * handler, shows the question and builds a new question timer of gameDuration ms that ticks
     * every second.
     */
    private void showFirstQuestion() {
        requestJoinerList(true, true, false);
        RenrenApplication.getApplicationHandler().post(new Runnable() {
            public void run() {
                if (LiveGuessGameViewHelperForRecorder.this.questionIndex >= LiveGuessGameViewHelperForRecorder.this.wordList.size()) {
                    return;
                }
                // With false, this call only switches the views to the question layout and makes
                // no server call.
                LiveGuessGameViewHelperForRecorder.this.showRoundResult(false, false);
                LiveGuessGameViewHelperForRecorder.this.countdownClock.setVisibility(View.VISIBLE);
                LiveGuessGameViewHelperForRecorder.this.scoreText.setVisibility(View.VISIBLE);
                LiveGuessGameViewHelperForRecorder.this.questionText.setVisibility(View.VISIBLE);
                LiveGuessGameViewHelperForRecorder.this.statusText.setVisibility(View.GONE);
                SpannableString spannableString = new SpannableString("题目" + LiveGuessGameViewHelperForRecorder.toChineseNumeral(LiveGuessGameViewHelperForRecorder.this.questionIndex) + LiveGuessGameViewHelperForRecorder.this.wordList.get(LiveGuessGameViewHelperForRecorder.this.questionIndex).content);
                // The label, two characters plus one numeral, is 3 characters long, so only the
                // label turns white and the word keeps the view's color; 33 is
                // SPAN_EXCLUSIVE_EXCLUSIVE.
                spannableString.setSpan(new ForegroundColorSpan(Color.rgb(255, 255, 255)), 0, 3, 33);
                LiveGuessGameViewHelperForRecorder.this.questionText.setText(spannableString);
                // The old counter is stopped before it is replaced.
                if (LiveGuessGameViewHelperForRecorder.this.timer != null) {
                    LiveGuessGameViewHelperForRecorder.this.timer.stop();
                    LiveGuessGameViewHelperForRecorder.this.timer = null;
                }
                LiveGuessGameViewHelperForRecorder.this.timer = new LiveTimeCounterUtil((long) LiveGuessGameViewHelperForRecorder.this.gameDuration, 1000, LiveGuessGameViewHelperForRecorder.this.createTimerCallback(2));
            }
        });
    }

    /**
     * Runs after the server accepts a step that is not the last. It hides the begin button, shows
     * the status row, shows the dialog with the word at questionIndex, and builds a 5-second
     * type-1 count that leads to showFirstQuestion. questionIndex must be below wordList.size(),
     * or get throws.
     */
    private void prepareQuestion() {
        this.beginButton.setVisibility(View.GONE);
        this.statusText.setVisibility(View.VISIBLE);
        this.refreshButton.setVisibility(View.VISIBLE);
        this.scoreText.setVisibility(View.VISIBLE);
        this.scoreTitle.setVisibility(View.VISIBLE);
        this.waitingHint.setVisibility(View.GONE);
        this.readyHint.setVisibility(View.GONE);
        if (this.pendingCountdown) {
            this.statusText.setText("3秒后开始游戏");
        }
        this.pendingCountdown = false;
        if (this.layerView != null) {
            this.layerView.showResultDialog(this.wordList.get(this.questionIndex).content, true, "题目", false, null);
        }
        if (this.timer != null) {
            this.timer.stop();
            this.timer = null;
        }
        this.timer = new LiveTimeCounterUtil(5000L, 1000, createTimerCallback(1));
    }

    /**
     * Asks the server to accept the current gameState. With fewer than 2 joiners only a close (-3)
     * may proceed, and once all words are used only a close or an end (-1). z true means the last round ended, so success
     * leads to rankings and teardown instead of another question.
     */
    final void requestNextRound(final boolean z) {
        if (this.joinerList == null || this.joinerList.size() < 2) {
            int i;
            if (this.gameState == -3) {
                i = 1;
            } else {
                i = 0;
            }
            if (i == 0) {
                Methods.showToast("最少需要2名参赛者才能开始游戏呦~", true);
                return;
            }
        }
        if (this.questionIndex >= this.wordList.size() && this.gameState != -3 && this.gameState != -1) {
            return;
        }
        // The request sends the state being asked for, and a reply result of 1 means the server
        // accepted it. A failed call or any other result goes to handleServerError; a successful
        // call with a null body does nothing.
        LiveRoomService.updateGameState(false, new INetResponse() {
            public final void onResponse(INetRequest param1iNetRequest, JsonValue param1iJsonValue) {
                JsonObject jsonObject = (JsonObject) param1iJsonValue;
                if (LiveMethods.noError(param1iNetRequest, jsonObject, false)) {
                    if (jsonObject == null) {
                        return;
                    }
                    if (jsonObject.getNum("result") == 1) {
                        // An accepted close tears the panel down without showing rankings.
                        if (LiveGuessGameViewHelperForRecorder.this.gameState == -3) {
                            LiveGuessGameViewHelperForRecorder.this.resetGame();
                            return;
                        }
                        // Accepted steps count up: begin sends 1 and stores 2, the end of the
                        // first question sends 2 and stores 3, and an accepted end sends -1 and
                        // stores 0. Resetting errorCount and warningShown gives the next step
                        // fresh retries and a fresh early end.
                        LiveGuessGameViewHelperForRecorder.this.gameState = LiveGuessGameViewHelperForRecorder.this.gameState + 1;
                        LiveGuessGameViewHelperForRecorder.this.postResultPhase(z);
                        LiveGuessGameViewHelperForRecorder.this.errorCount = 0;
                        LiveGuessGameViewHelperForRecorder.this.warningShown = false;
                        return;
                    }
                    LiveGuessGameViewHelperForRecorder.this.handleServerError();
                    return;
                }
                LiveGuessGameViewHelperForRecorder.this.handleServerError();
            }
        }, this.roomId, this.gameState, this.gameId);
    }

    /**
     * z true means a question has just ended: the status row, clock and total are shown, the word
     * is hidden, and the server is asked for the next step. z false only switches to the question
     * layout. z2 marks the last word, so the state becomes -1 and the request ends the game. The
     * values 0 and 8 are VISIBLE and GONE.
     */
    final void showRoundResult(boolean z, boolean z2) {
        this.statusText.setVisibility(z ? 0 : 8);
        this.countdownClock.setVisibility(z ? 0 : 8);
        this.scoreTitle.setVisibility(z ? 0 : 8);
        this.scoreText.setVisibility(z ? 0 : 8);
        this.questionText.setVisibility(z ? 8 : 0);
        this.readyHint.setVisibility(View.GONE);
        this.waitingHint.setVisibility(View.GONE);
        this.refreshText.setVisibility(View.GONE);
        this.refreshButton.setVisibility(View.VISIBLE);
        if (!z) {
            return;
        }
        if (z2) {
            this.gameState = -1;
            this.statusText.setText("该局游戏结束");
            requestNextRound(true);
            return;
        }
        // questionIndex has not moved on yet, so index 0 reports the first question as ended.
        this.statusText.setText("第" + toChineseNumeral(this.questionIndex) + "题结束");
        requestNextRound(false);
    }

    /**
     * Continues on the application handler after an accepted step. After the last step it loads
     * final scores with ranks and ends the game 5 seconds later, showing the ranking; otherwise it
     * prepares the next question.
     */
    private void postResultPhase(final boolean z) {
        RenrenApplication.getApplicationHandler().post(new Runnable() {
            public void run() {
                if (z) {
                    LiveGuessGameViewHelperForRecorder.this.requestJoinerList(true, true, true);
                    LiveGuessGameViewHelperForRecorder.this.scheduleEndGame(5000, true);
                    return;
                }
                LiveGuessGameViewHelperForRecorder.this.prepareQuestion();
            }
        });
    }

    /**
     * Maps a 0-based index to the Chinese numeral of its 1-based position, so 0 gives one and 3
     * gives four. 4 and every other value, negatives included, give five.
     */
    static String toChineseNumeral(int number) {
        if (number == 0) {
            return "一";
        }
        if (number == 1) {
            return "二";
        }
        if (number == 2) {
            return "三";
        }
        if (number == 3) {
            return "四";
        }
        return "五";
    }

    private void scheduleOvertime(int questionNumber) {
        if (this.remainingSeconds <= 5) {
            return;
        }
        if (questionNumber != this.questionIndex + 1 || this.warningShown) {
            return;
        }
        this.warningShown = true;
        RenrenApplication.getApplicationHandler().postDelayed(new Runnable() {
            public final void run() {
                if (LiveGuessGameViewHelperForRecorder.this.timer != null) {
                    LiveGuessGameViewHelperForRecorder.this.timer.stop();
                    LiveGuessGameViewHelperForRecorder.this.remainingSeconds = (long) (LiveGuessGameViewHelperForRecorder.this.gameDuration / 1000);
                }
                LiveGuessGameViewHelperForRecorder.this.nextQuestion();
            }
        }, 5000);
    }

    /**
     * Fetches answers and players since maxWordId while a game runs, and ignores calls otherwise.
     * On the application handler, parsePlayerList merges the reply with the current joinerList
     * using z and z2, and the list is replaced with its result; z3 also assigns ranks. A failed
     * call changes nothing, and a successful call with a null body resets the strip to
     * placeholders.
     */
    public final void requestJoinerList(final boolean z, final boolean z2, final boolean z3) {
        if (!this.gameRunning) {
            return;
        }
        LiveRoomService.getAnswersAndPlayers(this.gameId, this.roomId, this.maxWordId, true, true, new INetResponse() {
            public final void onResponse(INetRequest param1iNetRequest, JsonValue param1iJsonValue) {
                JsonObject jsonObject = (JsonObject) param1iJsonValue;
                boolean bool = LiveMethods.noError(param1iNetRequest, jsonObject, false);
                if (bool) {
                    if (jsonObject != null) {
                        // maxWordId is only raised, never lowered, by a reply.
                        if (jsonObject.getNum("maxWordId") > LiveGuessGameViewHelperForRecorder.this.maxWordId) {
                            LiveGuessGameViewHelperForRecorder.this.maxWordId = jsonObject.getNum("maxWordId");
                        }
                        // totalMoney is shown as the score figure.
                        final int intValue = (int) jsonObject.getNum("totalMoney");
                        final JsonObject playersJson = jsonObject;
                        RenrenApplication.getApplicationHandler().post(new Runnable() {
                            public void run() {
                                ArrayList<LiveGuessGameJoinerInfo> parsePlayerList = LiveGuessGameJoinerInfo.parsePlayerList(LiveGuessGameViewHelperForRecorder.this.joinerList, playersJson, z, z2);
                                LiveGuessGameViewHelperForRecorder.this.joinerList.clear();
                                if (parsePlayerList != null) {
                                    LiveGuessGameViewHelperForRecorder.this.joinerList.addAll(parsePlayerList);
                                }
                                // With no joiners, a 0 total and placeholders are shown instead.
                                if (LiveGuessGameViewHelperForRecorder.this.joinerList == null || LiveGuessGameViewHelperForRecorder.this.joinerList.size() == 0) {
                                    LiveGuessGameViewHelperForRecorder.this.postJoinerReset();
                                    return;
                                }
                                int i;
                                LiveGuessGameViewHelperForRecorder.this.joinerContainer.removeAllViews();
                                if (LiveGuessGameViewHelperForRecorder.this.joinerList != null) {
                                    i = LiveGuessGameViewHelperForRecorder.this.joinerList.size();
                                } else {
                                    i = 0;
                                }
                                LiveGuessGameViewHelperForRecorder.this.scoreText.setText(String.valueOf(intValue));
                                LiveGuessGameViewHelperForRecorder.this.scoreText.setVisibility(View.VISIBLE);
                                LiveGuessGameViewHelperForRecorder.this.scoreTitle.setVisibility(View.VISIBLE);
                                // Ranks are computed only for the final refresh. computeRanks also
                                // reorders joinerList with the highest score first, so the strip
                                // is then drawn in that order.
                                if (z3) {
                                    LiveGuessGameViewHelperForRecorder.this.computeRanks();
                                }
                                LiveGuessGameViewHelperForRecorder.this.joinerContainer.removeAllViews();
                                // Each refresh may post another reminder check; see
                                // scheduleAutoStart.
                                LiveGuessGameViewHelperForRecorder.this.scheduleAutoStart();
                                // Each joiner gets one sixth of the portrait width less 82 dp. If
                                // 82 dp is 164 px on a 720 px screen, (720 - 164) / 6 gives 92 px,
                                // using integer division.
                                LiveGuessGameViewHelperForRecorder.this.joinerHelper.populate(LiveGuessGameViewHelperForRecorder.this.mContext, LiveGuessGameViewHelperForRecorder.this.joinerContainer, LiveGuessGameViewHelperForRecorder.this.joinerList, (Variables.screenWidthForPortrait - Methods.dpToPx(82)) / 6);
                            }
                        });
                        return;
                    }
                    LiveGuessGameViewHelperForRecorder.this.postJoinerReset();
                }
            }
        }, false);
    }

    /**
     * Shows an empty waiting state with a total of 0 and placeholder joiners.
     */
    private void postJoinerReset() {
        RenrenApplication.getApplicationHandler().post(new Runnable() {
            public void run() {
                LiveGuessGameViewHelperForRecorder.this.scoreText.setText("0");
                LiveGuessGameViewHelperForRecorder.this.scoreText.setVisibility(View.VISIBLE);
                LiveGuessGameViewHelperForRecorder.this.scoreTitle.setVisibility(View.VISIBLE);
                LiveGuessGameViewHelperForRecorder.this.joinerContainer.removeAllViews();
                LiveGuessGameViewHelperForRecorder.this.joinerHelper.populateWithPlaceholders(LiveGuessGameViewHelperForRecorder.this.mContext, LiveGuessGameViewHelperForRecorder.this.joinerContainer);
            }
        });
    }

    /** Gives rank 1 to the top score, rank 2 to the second score and 0 to the rest. */
    private void computeRanks() {
        // sortJoinersByScore sorts joinerList itself, so the loop below walks the joiners in score
        // order.
        ArrayList<LiveGuessGameJoinerInfo> sorted = sortJoinersByScore(this.joinerList);
        if (sorted != null) {
            if (sorted.size() != 0) {
                int i = 0;
                // For scores 30, 30, 20 and 10, the top score is 30 and the second is 20, giving
                // ranks 1, 1, 2 and 0. If every score ties, no second score is found and all
                // joiners get rank 1.
                int topScore = sorted.get(0).score;
                int secondScore = 0;
                int i3 = 1;
                while (true) {
                    if (i3 >= sorted.size()) {
                        break;
                    } else if (sorted.get(i3).score != topScore) {
                        secondScore = sorted.get(i3).score;
                        break;
                    } else {
                        i3++;
                    }
                }
                while (i < this.joinerList.size()) {
                    if (this.joinerList.get(i).score == topScore) {
                        this.joinerList.get(i).rank = 1;
                    } else if (this.joinerList.get(i).score == secondScore) {
                        this.joinerList.get(i).rank = 2;
                    } else {
                        this.joinerList.get(i).rank = 0;
                    }
                    i++;
                }
            }
        }
    }

    /**
     * Tries to end the game after a failed step, at most twice until an accepted step resets
     * errorCount; failures while closing are not retried. For example, the first failure sends -1
     * and counts 1, a failed end sends -1 again and counts 2, and any further failure is ignored.
     */
    private void handleServerError() {
        if (this.gameState != -3) {
            if (this.errorCount < 2) {
                this.gameState = -1;
                Methods.showToast("非常抱歉，服务器异常，游戏临时中断", true);
                requestNextRound(true);
                this.errorCount++;
            }
        }
    }

    /**
     * After delay ms it can show the rank list, then marks the game over, clears the words and the
     * ticket choice, and stops the thread. It then restores the ticket-picking panel with start
     * disabled until a price is chosen again. Clearing wordList is what lets the start button
     * launch a new game.
     */
    private void scheduleEndGame(int delay, final boolean showRank) {
        RenrenApplication.getApplicationHandler().postDelayed(new Runnable() {
            public void run() {
                if (LiveGuessGameViewHelperForRecorder.this.layerView != null && showRank) {
                    LiveGuessGameViewHelperForRecorder.this.layerView.showRankList(LiveGuessGameViewHelperForRecorder.this.sortJoinersByScore(LiveGuessGameViewHelperForRecorder.this.joinerList));
                }
                LiveGuessGameViewHelperForRecorder.this.gameRunning = false;
                LiveGuessGameViewHelperForRecorder.this.resetState();
                LiveGuessGameViewHelperForRecorder.this.startButton.setBackgroundResource(2131232230);
                LiveGuessGameViewHelperForRecorder.this.startButton.setTextColor(((Activity) LiveGuessGameViewHelperForRecorder.this.mContext).getResources().getColor(2131099923));
                LiveGuessGameViewHelperForRecorder.this.startButton.setEnabled(false);
                LiveGuessGameViewHelperForRecorder.this.startPanel.setVisibility(View.VISIBLE);
                LiveGuessGameViewHelperForRecorder.this.refreshText.setVisibility(View.VISIBLE);
                LiveGuessGameViewHelperForRecorder.this.readyHint.setVisibility(View.VISIBLE);
                LiveGuessGameViewHelperForRecorder.this.waitingHint.setVisibility(View.GONE);
                LiveGuessGameViewHelperForRecorder.this.scoreTitle.setVisibility(View.GONE);
                LiveGuessGameViewHelperForRecorder.this.scoreText.setVisibility(View.GONE);
                LiveGuessGameViewHelperForRecorder.this.closeButton.setVisibility(View.GONE);
                LiveGuessGameViewHelperForRecorder.this.countdownClock.setVisibility(View.GONE);
                LiveGuessGameViewHelperForRecorder.this.statusText.setVisibility(View.GONE);
                LiveGuessGameViewHelperForRecorder.this.questionText.setVisibility(View.GONE);
                LiveGuessGameViewHelperForRecorder.this.joinerPanel.setVisibility(View.GONE);
            }
        }, (long) delay);
    }

    /** Reminds the host after two minutes that two joiners are enough to start. */
    private void scheduleAutoStart() {
        // No reminder while stopped: begin, a shown reminder and stopThread all set isStopped.
        if (this.isStopped) {
            return;
        }
        if (this.joinerList != null) {
            if (this.joinerList.size() < 2) {
                return;
            }
            // The condition is checked again when the delay ends, so joiners who left in the
            // meantime, or a game already begun, cancel the reminder. Each player refresh posts
            // one more check, but only the first check to fire shows the reminder, because it sets
            // isStopped.
            this.beginButton.postDelayed(new Runnable() {
                public void run() {
                    if (LiveGuessGameViewHelperForRecorder.this.joinerList == null) {
                        return;
                    }
                    if (LiveGuessGameViewHelperForRecorder.this.joinerList.size() >= 2 && !LiveGuessGameViewHelperForRecorder.this.isStopped) {
                        LiveGuessGameViewHelperForRecorder.this.isStopped = true;
                        Methods.showToast("2个参赛者就可以开始游戏了呦~", true);
                    }
                }
            }, 120000);
        }
    }

    /**
     * Clears per-game data: the words, the answer cursor maxWordId, the ticket choice and the
     * joiner views. It then stops the thread, which also sets isStopped.
     */
    private void resetState() {
        if (this.wordList != null) {
            this.wordList.clear();
        }
        this.maxWordId = 0L;
        this.selectedIndex = -1;
        if (this.ticketAdapter != null) {
            this.ticketAdapter.notifyDataSetChanged();
        }
        if (this.joinerContainer != null) {
            this.joinerContainer.removeAllViews();
        }
        stopThread();
    }

    /**
     * Tears down after an accepted close: the state goes back to 1 with no game id, and the thread
     * and question timer stop. On the UI thread it restores the start panel, hides the whole root
     * layout, tells updateListener, and runs scheduleEndGame with no delay and no ranking to clear
     * the remaining game data. That last step sets isStopped again through stopThread.
     */
    private void resetGame() {
        this.gameState = 1;
        this.gameId = -1;
        this.isStopped = false;
        this.selectedIndex = -1;
        if (this.gameThread != null) {
            this.gameThread.stop();
        }
        if (this.timer != null) {
            this.timer.stop();
            this.timer = null;
        }
        this.rootLayout.post(new Runnable() {
            public void run() {
                if (LiveGuessGameViewHelperForRecorder.this.ticketAdapter != null) {
                    LiveGuessGameViewHelperForRecorder.this.ticketAdapter.notifyDataSetChanged();
                }
                LiveGuessGameViewHelperForRecorder.this.startButton.setBackgroundResource(2131232230);
                LiveGuessGameViewHelperForRecorder.this.startButton.setTextColor(((Activity) LiveGuessGameViewHelperForRecorder.this.mContext).getResources().getColor(2131099923));
                LiveGuessGameViewHelperForRecorder.this.startButton.setEnabled(false);
                LiveGuessGameViewHelperForRecorder.this.startPanel.setVisibility(View.VISIBLE);
                LiveGuessGameViewHelperForRecorder.this.refreshText.setVisibility(View.VISIBLE);
                LiveGuessGameViewHelperForRecorder.this.readyHint.setVisibility(View.VISIBLE);
                LiveGuessGameViewHelperForRecorder.this.waitingHint.setVisibility(View.GONE);
                LiveGuessGameViewHelperForRecorder.this.scoreTitle.setVisibility(View.GONE);
                LiveGuessGameViewHelperForRecorder.this.scoreText.setVisibility(View.GONE);
                LiveGuessGameViewHelperForRecorder.this.closeButton.setVisibility(View.GONE);
                LiveGuessGameViewHelperForRecorder.this.countdownClock.setVisibility(View.GONE);
                LiveGuessGameViewHelperForRecorder.this.statusText.setVisibility(View.GONE);
                LiveGuessGameViewHelperForRecorder.this.questionText.setVisibility(View.GONE);
                LiveGuessGameViewHelperForRecorder.this.joinerPanel.setVisibility(View.GONE);
                LiveGuessGameViewHelperForRecorder.this.rootLayout.setVisibility(View.GONE);
                if (LiveGuessGameViewHelperForRecorder.this.updateListener != null) {
                    LiveGuessGameViewHelperForRecorder.this.updateListener.onGameStopped();
                }
                LiveGuessGameViewHelperForRecorder.this.scheduleEndGame(0, false);
            }
        });
    }

    /**
     * Applies the same joiner rule as requestNextRound, checked before begin sets any state;
     * closing is exempt.
     */
    private boolean checkMinPlayers() {
        if ((this.joinerList == null || this.joinerList.size() < 2) && this.gameState != -3) {
            Methods.showToast("最少需要2名参赛者才能开始游戏呦~", true);
            return false;
        }
        return true;
    }

    /**
     * Builds the confirm dialog once and reuses it. Confirming sets state -3 and asks the server
     * to close, which gets past the joiner and word checks in requestNextRound; cancel only
     * dismisses the dialog.
     */
    private void showCloseDialog() {
        if (this.confirmDialog == null) {
            this.confirmDialog = new RenrenConceptDialog$Builder(this.mContext).create();
            this.confirmDialog.setTitle("是否确定关闭游戏");
            this.confirmDialog.setPositiveButton("确定关闭", new View.OnClickListener() {
                public void onClick(View view) {
                    LiveGuessGameViewHelperForRecorder.this.gameState = -3;
                    LiveGuessGameViewHelperForRecorder.this.requestNextRound(false);
                }
            });
            this.confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
                public void onClick(View view) {
                    LiveGuessGameViewHelperForRecorder.this.confirmDialog.dismiss();
                }
            });
        }
        this.confirmDialog.show();
    }

    /**
     * Call this before a thread is created or any request is sent; roomId is read at those points
     * and is 0 until it is set.
     */
    public final void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    /**
     * The listener is called only from resetGame, after an accepted close.
     */
    public final void setUpdateListener(LiveGuessGameViewHelperForRecorder$UpdateGameUi updateListener) {
        this.updateListener = updateListener;
    }
}
