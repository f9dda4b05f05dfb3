/*
 * Parses an HLS playlist line by line into header, version, target-duration, per-segment info
 * lines and segment URLs, and writes them back out as playlist text. parse returns whatever it
 * read before any IOException. toString pairs info lines with URLs by index and adds a
 * media-sequence line from mediaSequence, which parse never sets, so it is 0 unless assigned.
 */
package com.meltavex.mini.android.videochat.player;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class M3u8Model {
    private static String HEADER_TAG = "#EXTM3U";
    private static String VERSION = "#EXT-X-VERSION";
    private static String DURATION = "#EXT-X-TARGETDURATION";
    private static String MEDIA_SEQUENCE_TAG = "#EXT-X-MEDIA-SEQUENCE:";
    private static String INFO_TAG = "#EXTINF";

    private static String reservedTag;
    private static String reservedValue;

    public String header;
    public String version;
    public int mediaSequence;
    public String targetDuration;
    public ArrayList<String> infoLines = new ArrayList<String>();
    public ArrayList<String> segmentUrls = new ArrayList<String>();

    /**
     * Each line is stored under the first tag it contains, in the order checked; lines matching
     * none, including media-sequence and blank lines, are skipped. Any other line containing ".ts"
     * counts as a segment and gets baseUrl prefixed, so "seg1.ts" with base "B/" becomes
     * "B/seg1.ts".
     */
    public static M3u8Model parse(InputStream inputStream, String baseUrl) {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        M3u8Model ret = new M3u8Model();
        try {
            String l;
            while ((l = bufferedReader.readLine()) != null) {

                if(l.contains(HEADER_TAG)) {
                    ret.header = l;
                    continue;
                }

                if(l.contains(VERSION)) {
                    ret.version = l;
                    continue;
                }

                if(l.contains(DURATION)) {
                    ret.targetDuration = l;
                    continue;
                }

                if(l.contains(INFO_TAG)) {
                    ret.infoLines.add(l);
                    continue;
                }

                if(l.contains(".ts")) {
                    ret.segmentUrls.add(baseUrl + l);
                    continue;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(header);
        stringBuilder.append("\n");
        stringBuilder.append(version);
        stringBuilder.append("\n");
        stringBuilder.append(MEDIA_SEQUENCE_TAG + mediaSequence);
        stringBuilder.append("\n");
        stringBuilder.append(targetDuration);
        stringBuilder.append("\n");
        // Pairing stops at the shorter list, so with 3 info lines and 2 URLs only two segments are
        // written. Header fields left null above print as "null".
        for (int i = 0; i < infoLines.size() && i < segmentUrls.size(); i++) {
            String info = infoLines.get(i);
            String url = segmentUrls.get(i);
            if(url == null || info == null){
                continue;
            }
            stringBuilder.append(infoLines.get(i));
            stringBuilder.append("\n");
            stringBuilder.append(segmentUrls.get(i));
            stringBuilder.append("\n");
        }
        return stringBuilder.toString();
    }
}
