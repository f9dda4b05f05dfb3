/*
 * Holds one subtitle template's id, URL, description and two queues of lines: lines is the working
 * set, and originalLines is the set that reset restores.
 */
package com.meltavex.mini.android.video.entity;

import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayDeque;
import java.util.Queue;

public class SubtitleItem {
    public int id = 0;
    public String url = "";
    public String description = "";
    public Queue<SubtitleLine> lines = new ArrayDeque<SubtitleLine>();
    public Queue<SubtitleLine> originalLines = new ArrayDeque<SubtitleLine>();

    /**
     * Returns null for null input. The id is narrowed from long to int, and both line queues start
     * empty.
     */
    public static SubtitleItem fromJson(JsonObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        SubtitleItem item = new SubtitleItem();
        item.id = (int) jsonObject.getLong("id");
        item.url = jsonObject.getString("url");
        item.description = jsonObject.getString("description");
        return item;
    }

    /**
     * Clones each line once and puts the same clones in both queues of the copy, so the copy's
     * originalLines mirrors this item's lines, not its originalLines. If a clone throws, the stack
     * trace is printed and the copy keeps the lines cloned so far.
     */
    public final SubtitleItem copy() {
        SubtitleItem item = new SubtitleItem();
        item.id = id;
        item.url = url;
        item.description = description;
        item.lines.clear();
        item.originalLines.clear();
        try {
            for (SubtitleLine line : lines) {
                item.lines.add(line.cloneLine());
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        item.originalLines.addAll(item.lines);
        return item;
    }

    /**
     * Restores which lines are present and their order. In a copy both queues hold the same line
     * objects, so field edits made to a line survive reset.
     */
    public final void reset() {
        lines.clear();
        lines.addAll(originalLines);
    }

    private String cachedText;
}
