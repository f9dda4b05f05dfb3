/*
 * Serializable holder of one live room's current state, read and written through public fields; it
 * has no methods. The fields cover status codes, host and share details, guess game, PK, red
 * packet and gift data, heartbeat change flags, and raw message texts. The private static ints
 * name numeric codes in groups. Because they are static, they are not part of the serialized form.
 * The two lists start empty and many strings start as "", so those fields are not null until a
 * caller sets them to null.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.android.live.giftanim.DynamicAnimItem;
import com.meltavex.mini.android.live.guessgame.LiveGuessGameStateUtils.GAMESTATE;

import java.io.Serializable;
import java.util.ArrayList;

public class LiveRoomState implements Serializable {
    private static int NETWORK_ERROR = 4;
    /**
     * 1000 and 1001 come just before DISPLAY_MODE_CONTENT, which is 1002. displayMode starts at
     * stateLoading, 1000.
     */
    public static int stateLoading = 1000;
    public static int stateReady = 1001;
    /**
     * A static int with no initializer is 0, so in each group the unset name is the 0 code. Here
     * that gives roomStatusClosed 0, roomStatusLiving 1 and roomStatusInvalid -1.
     */
    private static int roomStatusClosed;
    private static int roomStatusLiving = 1;
    private static int roomStatusInvalid = -1;
    private static int notFollowed;
    private static int followed = 1;
    private static int notAdmin;
    private static int admin = 1;
    private static int notBlocked;
    private static int blocked = 1;
    private static int micClosed;
    private static int micOpened = 1;
    private static int linkMicOff;
    private static int pkStageFighting = 2;
    private static int pkStagePunish = 3;
    private static int giftTypeNormal;
    private static int giftTypeLucky = 1;
    private static int linkMicOn = 1;
    private static int pkOff;
    private static int pkOn = 1;
    private static int guessGameOff;
    private static int guessGameOn = 1;
    private static int treasureBoxHidden;
    private static int treasureBoxShown = 1;
    private static int redPacketHidden;
    private static int redPacketShown = 1;
    /**
     * Request codes are idle 0, success 1, failed -1, rejected -2 and timeout -3.
     */
    private static int requestIdle;
    private static int requestSuccess = 1;
    private static int requestFailed = -1;
    private static int requestTimeout = -3;
    private static int requestRejected = -2;
    private static int portraitMode;
    private static int landscapeMode = 1;
    /**
     * Connect codes are idle 0, success 1, failed -1, closed -2 and kicked -4.
     */
    private static int connectIdle;
    private static int connectSuccess = 1;
    private static int connectFailed = -1;
    private static int connectClosed = -2;
    private static int connectKicked = -4;
    /**
     * Play codes are normal 0, error -1 and ended -2.
     */
    private static int playNormal;
    private static int playError = -1;
    private static int playEnded = -2;
    /**
     * PK stages are none 0, matching 1, fighting 2 and punish 3. Gift types are normal 0, lucky 1
     * and dynamic 2.
     */
    private static int pkStageNone;
    private static int pkStageMatching = 1;
    private static int giftTypeDynamic = 2;
    /**
     * Room types are normal 0, game 2, voice 3, radio 4 and party 5; no room type name has the
     * value 1.
     */
    private static int roomTypeNormal;
    private static int roomTypeGame = 2;
    private static int roomTypeVoice = 3;
    private static int roomTypeRadio = 4;
    private static int roomTypeParty = 5;
    public int currentState;
    private GAMESTATE gameState;
    private boolean guessDone;
    private int guessCount;
    private boolean guessFlag;
    public long guessStartTime;
    public long guessEndTime;
    public long guessGameId;
    public int roomType;
    public long redPacketId;
    public long redPacketEndTime;
    public int redPacketCount;
    public DynamicAnimItem animItem;
    public String pushUrl;
    /**
     * A default of -1 marks a value not yet known. This covers roomId, roomStatus (the same value
     * as roomStatusInvalid), followStatus (neither followed nor notFollowed), and, further down,
     * rankPosition and pkResult.
     */
    public long roomId = -1;
    public int roomStatus = -1;
    public int followStatus = -1;
    public int adminStatus = 0;
    public int blockStatus = 0;
    public int micStatus = 0;
    public int linkMicStatus = 0;
    public int pkStatus = 0;
    public int guessGameStatus = 0;
    public int treasureBoxStatus = 0;
    public int redPacketStatus = 0;
    public int requestStatus = 0;
    public int screenMode = 0;
    public int connectStatus = 0;
    public boolean isActive = false;
    public int playStatus = 0;
    public int giftType = 0;
    public String hostName = "";
    public String hostHeadUrl = "";
    public String hostHeadFrameUrl = "";
    public String roomCoverUrl = "";
    public String shareUrl = "";
    public String shareTitle = "";
    public String shareContent = "";
    public String shareImageUrl = "";
    public String playUrl = "";
    public String recordUrl = "";
    public String announcement = "";
    public String roomTitle = "";
    public String stateText = "";
    public int displayMode = stateLoading;
    public String tagName = "";
    public String tagUrl = "";
    public int viewerCount = 0;
    public int rankPosition = -1;
    public String guessQuestion = "";
    public String guessAnswer = "";
    public String pkOpponentName = "";
    public int pkOpponentScore = 0;
    public long pkStartTime = 0;
    public long pkEndTime = 0;
    public long pkOpponentRoomId = 0;
    public long pkOpponentId = 0;
    public int pkResult = -1;
    public long starCount = 0;
    public long totalStarCount = 0;
    public long giftTotalValue = 0;
    /**
     * These start as empty lists, so callers can add to them without a null check.
     */
    public ArrayList<String> noticeList = new ArrayList<>();
    public ArrayList<String> tipList = new ArrayList<>();

    /** stateType of a state that carries the room-info push (roomInfoContent). */
    public static final int TYPE_ROOM_INFO = 1;
    /** displayMode of a state that only carries a text to show (content). */
    public static final int DISPLAY_MODE_CONTENT = 1002;
    /**
     * Fields from here without an initializer start as null, 0 or false until set.
     */
    public int stateType;
    public String roomInfoContent;
    public String content;
    public int errorType;
    public int roomState;
    public int gagState;
    public int gagDuration;
    public long giftNewestRecordId;
    public long starShineCount;
    public long starMoonCount;
    public int christmasWishState;
    public int blackActivityState;
    public int haveRedPacket;
    /** The PK between two anchors: their ids, rooms and stars, and the times of the round. */
    public long pkPlayerIdOne;
    public long pkPlayerIdTwo;
    public long pkPlayerOneStar;
    public long pkPlayerTwoStar;
    public long roomIdOne;
    public long roomIdTwo;
    public long startTime;
    public long endTime;
    public long serverTime;
    public int linePkState;
    public int lineLivePkState;
    /**
     * Contributor image lists for the two PK sides, matching the One and Two fields above; both
     * start empty.
     */
    public ArrayList<String> contributorUrlsOne = new ArrayList<>();
    public ArrayList<String> contributorUrlsTwo = new ArrayList<>();
    /** Set to 1 by the heartbeat when that part of the room changed since the last beat. */
    public int userChanged;
    public int commentChanged;
    public int giftRecordChanged;
    public int likeChanged;
    public int christmasWishChanged;
    public int guessingUserChanged;
    public int wordChanged;
    public int gameChanged;
    public int followChanged;
    public int lineChanged;
    /** Room messages pushed through the chat channel, one JSON text per kind (null: none). */
    public String guardMessage;
    public String normalGiftMessage;
    public String highLevelGiftMessage;
    public String commonLevelGiftMessage;
    public String giftAnimMessage;
    public String barrageGiftMessage;
    public String liveEventMessage;
    public String noticeMessage;
    public String redEnvelopeMessage;
    public String treasureBoxMessage;
    public String giftPacketMessage;
    public String managerMessage;
    public String muteMessage;
    public String userNoticeMessage;
    public String roomNoticeMessage;
    public String commentNoticeMessage;
    /** roomStatus of a room that is on air. */
    public static final int STATUS_LIVING = 1;
    /** Why the server closed the anchor's room: 1 another room opened, 2 banned, 3 ended abnormally. */
    public int closeReason;
    /** The anchor's gift total and its rank, as the recorder shows them. */
    public long giftCount;
    public int giftRank;
    public long pkId;
    /** Room details pushed through the chat channel (talk's LiveRoomAction). */
    public String description;
    public String avatarUrl;
    public String userName;
    public String location;
    public String category;
    public String bubbleText;
    /**
     * These strings start as "" rather than null, unlike the fields from description through
     * bubbleText just above.
     */
    public String ticket = "";
    public String password = "";
    public String sign = "";
    public String level = "";
    public String serialNumber = "";
}
