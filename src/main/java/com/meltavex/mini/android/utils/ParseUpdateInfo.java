package com.meltavex.mini.android.utils;

/**
 * Turns the "info" text of an update check into the message shown to the user: line breaks that
 * arrive written out ("\n" as two characters, or "<br>") become real ones. Null gives "".
 */
public class ParseUpdateInfo {

    public static String parseInfo(String info) {
        if (info == null) {
            return "";
        }
        return info.replace("\\r\\n", "\n").replace("\\n", "\n")
                .replaceAll("(?i)<br\\s*/?>", "\n").trim();
    }

    public static String parse(String info) {
        return parseInfo(info);
    }
}
