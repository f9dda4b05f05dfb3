/*
 * Parses the "playerList" array of a guess-game JSON payload into joiner records, carrying score
 * changes and each player's word over from the previously parsed list. parsePlayerList builds each
 * record, then uses getScoreDelta and findFirstWord to look up the same userId in lastList.
 * Callers should pass the list returned by the previous call as lastList, so that deltas and words
 * survive between updates.
 */
package com.meltavex.mini.android.live.guessgame;

import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;

public class LiveGuessGameJoinerInfo {
	public boolean afk;
	public int rank;
	public int score;
	public int scoreDelta;
	public long userId;
	public String userName;
	public String mainUrl;
	public String headUrl;
	public String money;
	private long id;
	private long roomId;
	private long gameId;
	private int state;
	private long rightTime;
	private int timeLeft;
	private String tinyUrl;
	private String originUrl;
	private String largeUrl;
	public ArrayList<WordInfo> wordList = new ArrayList<WordInfo>();

	/**
	 * Returns the change since the player's last score. If the score is unchanged, the earlier
	 * delta is kept so the last gain stays visible: previous 10 and now 15 gives 5, and a later 15
	 * still gives 5. A player missing from the list, or an empty or null list, gets their full
	 * score as the delta.
	 */
	private static int getScoreDelta(ArrayList<LiveGuessGameJoinerInfo> list,
			LiveGuessGameJoinerInfo info) {
		if (list == null || list.size() == 0) {
			return info.score;
		}
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).userId == info.userId) {
				if (info.score == list.get(i).score) {
					return list.get(i).scoreDelta;
				} else {
					return info.score - list.get(i).score;
				}
			}
		}
		return info.score;
	}

	public static ArrayList<LiveGuessGameJoinerInfo> parsePlayerList(
			ArrayList<LiveGuessGameJoinerInfo> lastList, JsonObject jsonObject,
			boolean isReset, boolean isEmptyWordList) {

		// Stays null when playerList is absent or empty, so callers receive null rather than an
		// empty list.
		ArrayList<LiveGuessGameJoinerInfo> list = null;
		JsonArray jsonArray = jsonObject.getJsonArray("playerList");
		if (jsonArray != null && jsonArray.size() > 0) {
			JsonObject[] jsonObjArray = new JsonObject[jsonArray.size()];
			jsonArray.copyTo(jsonObjArray);
			list = new ArrayList<LiveGuessGameJoinerInfo>();
			LiveGuessGameJoinerInfo info = null;

			for (int i = 0; i < jsonArray.size(); i++) {

				JsonObject object = jsonObjArray[i];
				if (object != null) {
					info = new LiveGuessGameJoinerInfo();
					info.id = object.getNum("id");
					info.userId = object.getNum("userId");
					info.userName = object.getString("userName");

					if (object.getJsonObject("userHeadUrl") != null) {

						JsonObject jsonImg = object
								.getJsonObject("userHeadUrl");
						info.tinyUrl = jsonImg.getString("tiny_url");
						info.headUrl = jsonImg.getString("head_url");
						info.mainUrl = jsonImg.getString("main_url");
						info.largeUrl = jsonImg.getString("large_url");
						info.originUrl = jsonImg.getString("origin_url");
					}
					info.roomId = object.getNum("roomId");
					info.gameId = object.getNum("gameId");
					info.state = (int) object.getNum("state");

					info.score = (int) object.getNum("score");
					if (object.containsKey("reward")) {
						info.money = object.getString("reward");

					}

					if (object.containsKey("afk")) {
						// afk becomes true only when the value is exactly 1; without the key it
						// keeps its default of false.
						info.afk = (int) object.getNum("afk") == 1 ? true : false;

					}

					info.rightTime = object.getNum("rightTime");
					// isReset sets every delta to zero and skips the comparison with lastList.
					if (isReset) {
						info.scoreDelta = 0;
					} else {
						info.scoreDelta = getScoreDelta(lastList, info);
					}
					if (isEmptyWordList) {
						info.wordList.clear();
					} else {

						// A wordList that serializes to [{}] counts as having no word and falls
						// through to the carry-over branch.
						if (object.containsKey("wordList")
								&& object.getJsonArray("wordList") != null
								&& !object.getJsonArray("wordList")
										.toJsonString().equals("[{}]")) {
							JsonArray subArray = object.getJsonArray("wordList");
							if (subArray != null && subArray.size() > 0) {
								JsonObject[] subJsonObjArray = new JsonObject[subArray
										.size()];
								subArray.copyTo(subJsonObjArray);
								// Only the first array element becomes a WordInfo; any later
								// entries are ignored.
								WordInfo word = new WordInfo();
								word.id = subJsonObjArray[0].getNum("id");
								word.round = (int) subJsonObjArray[0].getNum("round");
								word.happenTime = (int) subJsonObjArray[0].getNum("happenTime");
								word.word = subJsonObjArray[0]
										.getString("word");
								info.wordList.add(word);
							}

						} else {
							// No new word in the payload: keep the one from the previous list
							WordInfo word = findFirstWord(lastList, info.userId);
							if (word != null) {
								info.wordList.add(word);
							}
						}
					}
					list.add(info);
				}
			}
		}
		return list;
	}

	/**
	 * Returns the first word of the player in the list whose userId matches, or null for userId 0,
	 * a null or empty list, no match, or a match with no words. The returned WordInfo is the same
	 * object, shared with the old record rather than copied.
	 */
	private static WordInfo findFirstWord(
			ArrayList<LiveGuessGameJoinerInfo> list, long userId) {
		if (userId == 0 || list == null) {
			return null;
		}
		if (list.size() == 0) {
			return null;
		}
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).userId == userId) {
				if (list.get(i).wordList.size() == 0) {
					return null;
				} else {
					return list.get(i).wordList.get(0);
				}
			}
		}
		return null;
	}

	public static class WordInfo {
		public long id;
		public int round;
		public int happenTime;
		public String word;
	}
}
