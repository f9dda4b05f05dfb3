/*
 * Hides a user id, board id and show id inside shareable text and reads them back. buildShareText
 * joins the ids as "user_board_show", shifts them into letters by a random key, and puts the
 * result between two '*'. decrypt turns that letter run back into digits and underscores. The
 * parse methods then split on '*' and '_' to pull out single fields. They find fields only in
 * decoded text, because the encoded run is all uppercase letters with no '_'.
 */
package com.meltavex.mini.android.utils;

import android.text.TextUtils;

import java.util.Random;
import java.util.regex.Pattern;

public class ShareCommandUtils {
    /**
     * Alphabet for the shift: a digit d encodes as chars[(d + key) % 26] and '_' as chars[(key +
     * 10) % 26], and the key itself is written as chars[key].
     */
    private static char[] chars = new char[]{'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'};
    /**
     * Marks both ends of the encoded run; the parsers wrap it in Pattern.quote for split because
     * '*' is a regex metacharacter.
     */
    private static String SEPARATOR = "*";

    // Shifts each digit (and '_' as 10) by a random key into a letter, then appends the key letter
    private static String buildRandomEncodedId(long userId, long boardId, long showId) {
        // Example: ids 12, 3, 4 give "12_3_4", and with key 5 this becomes "GHPIPJ" plus the key
        // letter 'F'. Digits take shifts 0–9 and '_' takes shift 10, so no two symbols encode to
        // the same letter under one key.
        String shareString = String.valueOf(userId) + "_" + String.valueOf(boardId) + "_" + String.valueOf(showId);
        StringBuilder content = new StringBuilder(shareString);
        int length = content.length();
        int key = new Random().nextInt(26);
        for (int i = 0; i < length; i++) {
            int replace = (content.charAt(i) == '_' ? key + 10 : shareString.charAt(i) - 48 + key) % 26;
            content.replace(i, i + 1, String.valueOf(chars[replace]));
        }
        return content.append(chars[key]).toString();
    }

    public static String buildShareText(String callerName, long userId, String showName, long showId, long boardId) {
        // A zero user id or board id gives null instead of a text; a zero showId is still encoded.
        if (userId == 0 || boardId == 0) {
            return null;
        }
        String text = "复制这段信息，打开人人，即可观看<" + callerName + ">的直播。";
        // The run must sit between the only two '*' so that decrypt and isShareText find it. Text
        // must follow the second '*', or split drops the empty tail and the parsers see only two
        // parts.
        text = (text + SEPARATOR + buildRandomEncodedId(userId, boardId, showId) + SEPARATOR) + "，来自" + showName + "的分享。还没有安装人人？点击安装http://promo.example/livetv.html";
        return text;
    }

    /**
     * Decodes the letter run between the first and last '*' and keeps both markers and the text
     * around them, so "x*GHPIPJF*y" becomes "x*12_3_4*y". With fewer than two '*' the result is
     * null.
     */
    public static String decrypt(String contentType) {
        if (contentType == null) {
            return null;
        }
        String decrypt = null;
        String str = "*";
        int secondIndex = contentType.indexOf("*");
        int last = contentType.lastIndexOf("*");
        int temp = String.valueOf(str).length();
        if (secondIndex < last) {
            String toDecrypt = contentType.substring(secondIndex + temp, last);
            new StringBuilder("contentString = ").append(toDecrypt);
            decrypt = contentType.substring(0, secondIndex) + str + decryptContent(toDecrypt);
            decrypt += contentType.substring(last);
            new StringBuilder("encryptString = ").append(decrypt.toString());
        }
        return decrypt;
    }

    // Reverses the letter shift using the key letter stored at the end
    private static String decryptContent(String content) {
        // Empty input has no key letter to read, so null is returned.
        if (content == null || content.length() <= 0) {
            return null;
        }
        int letter = content.charAt(content.length() - 1);
        content = content.substring(0, content.length() - 1);
        StringBuilder contentBuffer = new StringBuilder(content);
        int length = content.length();
        for (int i = 0; i < length; i++) {
            int num = contentBuffer.charAt(i);
            // A letter below the key letter means encoding wrapped past 'Z', so 26 is added back.
            // With key 'U' (20), digit 9 was encoded as 'D': 68 + 26 − 85 = 9.
            if (contentBuffer.charAt(i) < letter) {
                num = contentBuffer.charAt(i) + 26;
            }
            num -= letter;
            // Shift 10 stands for the underscore; shifts 0–9 become digits by adding '0' (48).
            if (num == 10) {
                contentBuffer.replace(i, i + 1, "_");
            } else {
                contentBuffer.replace(i, i + 1, String.valueOf((char) (num + 48)));
            }
        }
        new StringBuilder("decryptContentResultString = ").append(contentBuffer.toString());
        return contentBuffer.toString();
    }

    /**
     * True when the text contains a fixed marker word, exactly two '*', and both '<' and '>'; the
     * order of these characters is not checked.
     */
    public static boolean isShareText(String cmdText) {
        if (cmdText == null) {
            return false;
        }
        if (!cmdText.contains("人人")) {
            return false;
        }
        char target = SEPARATOR.charAt(0);
        int count = 0;
        for (int i = 0; i < cmdText.length(); i++) {
            if (cmdText.charAt(i) == target) {
                count++;
            }
        }
        if (count == 2) {
            if (!cmdText.contains("<")) {
                return false;
            }
            if (!cmdText.contains(">")) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Returns the text between '<' and '>' only when there is a single '<' and, after it, a single
     * '>' followed by more text. split drops trailing empty parts, so "a<Ann>" yields null while
     * "a<Ann>b" yields "Ann".
     */
    public static String parseShareName(String cmdText) {
        if (TextUtils.isEmpty(cmdText)) {
            return null;
        }
        String name = null;
        if (cmdText.contains("<")) {
            String[] startArray = cmdText.split("<");
            if (startArray.length == 2 && startArray[1].contains(">")) {
                String[] endArray = startArray[1].split(">");
                if (endArray.length == 2) {
                    name = endArray[0];
                }
            }
            new StringBuilder(" NAME: ").append(name);
        }
        return name;
    }

    /**
     * Returns the trimmed second '_' field of the part between the two '*', for example "3" for a
     * decoded "12_3_4", which is the board id. It is null unless the text splits into exactly
     * three parts and that part holds a '_'.
     */
    public static String parseRoomId(String cmdText) {
        if (TextUtils.isEmpty(cmdText)) {
            return null;
        }
        String roomId = null;
        if (cmdText.contains(SEPARATOR)) {
            String[] infoArray = cmdText.split(Pattern.quote(SEPARATOR));
            if (infoArray.length == 3) {
                String roomInfo = infoArray[1];
                new StringBuilder("roomInfo = ").append(roomInfo);
                if (roomInfo.contains("_")) {
                    String[] rooms = roomInfo.split("_");
                    if (rooms.length >= 2) {
                        roomId = rooms[1].toString().trim();
                    }
                }
            }
        }
        return roomId;
    }

    /**
     * Same split as parseRoomId but returns field 0, so "12" for "12_3_4".
     */
    public static String parseUserId(String cmdText) {
        if (TextUtils.isEmpty(cmdText)) {
            return null;
        }
        String userId = null;
        if (cmdText.contains(SEPARATOR)) {
            String[] infoArray = cmdText.split(Pattern.quote(SEPARATOR));
            if (infoArray.length == 3) {
                String roomInfo = infoArray[1];
                new StringBuilder("roomInfo = ").append(roomInfo);
                if (roomInfo.contains("_")) {
                    String[] roomIdArray = roomInfo.split("_");
                    if (roomIdArray.length >= 2) {
                        userId = roomIdArray[0].toString().trim();
                    }
                }
            }
        }
        return userId;
    }

    /**
     * Joins fields from index 2 onward with '_': "12_3_4" gives "4" and "12_3_4_5" gives "4_5". A
     * missing field gives an empty string; only null or empty input gives null.
     */
    public static String parseExtraInfo(String cmdText) {
        if (TextUtils.isEmpty(cmdText)) {
            return null;
        }
        String extraInfo = "";
        if (cmdText.contains(SEPARATOR)) {
            String[] infoArray = cmdText.split(Pattern.quote(SEPARATOR));
            if (infoArray.length == 3) {
                String roomInfo = infoArray[1];
                new StringBuilder("roomInfo = ").append(roomInfo);
                if (roomInfo.contains("_")) {
                    String[] startArray = roomInfo.split("_");
                    if (startArray.length >= 2) {
                        for (int i = 2; i < startArray.length; i++) {
                            if (i == 2) {
                                extraInfo = extraInfo + startArray[i];
                            } else {
                                extraInfo = (extraInfo + "_") + startArray[i];
                            }
                        }
                    }
                }
            }
        }
        return extraInfo;
    }

    /*
     * Other names the callers use.
     */
    public static boolean isShareCommand(String cmdText) {
        return isShareText(cmdText);
    }

    /** The broadcaster's user id, the first field of a decrypted share text. */
    public static String getPlayerId(String cmdText) {
        return parseUserId(cmdText);
    }

    /**
     * Like parseExtraInfo, a text with no third field gives an empty string.
     */
    public static String getSource(String cmdText) {
        return parseExtraInfo(cmdText);
    }
}
