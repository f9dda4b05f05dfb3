/*
 * Holds one guessing-game word: fromJson builds it from a JSON object, and createPlaceholder
 * builds it with generated content.
 */
package com.meltavex.mini.android.live.guessgame;

import com.meltavex.mini.utils.json.JsonObject;

public class LiveGuessGameWordInfo {
    public String content;
    private int wordId;
    private int wordTag;
    private int level;

    /**
     * Content is a fixed text followed by the given number, so 3 gives that text with "3"
     * appended.
     */
    private static LiveGuessGameWordInfo createPlaceholder(int i) {
        LiveGuessGameWordInfo liveGuessGameWordInfo = new LiveGuessGameWordInfo();
        liveGuessGameWordInfo.content = "指鹿为马" + i;
        return liveGuessGameWordInfo;
    }

    /**
     * Returns null for a null object; otherwise only content is copied into the result, and the
     * other fields keep their default of 0.
     */
    public static LiveGuessGameWordInfo fromJson(JsonObject jsonObject, int i) {
        if (jsonObject == null) {
            return null;
        }
        LiveGuessGameWordInfo liveGuessGameWordInfo = new LiveGuessGameWordInfo();
        liveGuessGameWordInfo.content = jsonObject.getString("content");
        jsonObject.getNumber("id");
        jsonObject.getNumber("level");
        return liveGuessGameWordInfo;
    }
}
