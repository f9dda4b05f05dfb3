/*
 * Holds text-layout settings for a chart item, read from JSON by fromJson: alignment, gravity,
 * font size and color, line count and spacing, a character limit, default text, and margin and
 * padding arrays. Keys absent from the JSON leave the field defaults in place: -1 for the numeric
 * limits, 0 for alignment and gravity, and white for the color.
 */
package com.meltavex.mini.android.video.entity;

import com.meltavex.mini.android.utils.Methods;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class TxtChartParams implements Serializable {
    // 默认值

    public String defaultValue;
    public int align = 0;
    /**
     * 左边距 上边距 右边距 下边距
     */
    public int[] margins = new int[4];
    /**
     * 左padding 上padding 右padding 下padding
     */
    public int[] paddings = new int[4];

    public int fontSize = -1; // 字体大小
    public int maxNum = -1; // 字数上限
    public int lineNum = -1; // 行数
    public int lineSpace = -1; // 行间距
    private int width;
    private int height;
    public int gravity = 0;
    private String fontFamily;
    public String fontColor = "#ffffff";

    /**
     * Reads each key only if it is present, in the order written, and object must not be null. A
     * JSONException, such as getInt on a non-numeric value, ends parsing: fields read earlier keep
     * their values and later keys are skipped. For example, {"fontSize": "big", "maxNum": 5}
     * leaves maxNum at -1. The partly filled object is still returned.
     */
    public static TxtChartParams fromJson(JSONObject object) {
        TxtChartParams params = new TxtChartParams();
        try {
            if (object.has("gravity")) {
                params.gravity = object.getInt("gravity");
            }
            if (object.has("defaultValue")) {
                params.defaultValue = object.getString("defaultValue");
            }
            if (object.has("align")) {
                params.align = object.getInt("align");
            }
            if (object.has("height")) {
                Methods.dpToPx(object.getInt("height"));
            }
            if (object.has("width")) {
                Methods.dpToPx(object.getInt("width"));
            }
            // Margins and paddings go through Methods.dpToPx before they are stored, so these
            // arrays hold converted values. fontSize, maxNum, lineSpace and lineNum are stored as
            // given.
            if (object.has("marginLeft")) {
                params.margins[0] = Methods.dpToPx(object.getInt("marginLeft"));
            }
            if (object.has("marginTop")) {
                params.margins[1] = Methods.dpToPx(object.getInt("marginTop"));
            }
            if (object.has("marginRight")) {
                params.margins[2] = Methods.dpToPx(object.getInt("marginRight"));
            }
            if (object.has("marginBottom")) {
                params.margins[3] = Methods.dpToPx(object.getInt("marginBottom"));
            }
            if (object.has("paddingLeft")) {
                params.paddings[0] = Methods.dpToPx(object.getInt("paddingLeft"));
            }
            if (object.has("paddingTop")) {
                params.paddings[1] = Methods.dpToPx(object.getInt("paddingTop"));
            }
            if (object.has("paddingRight")) {
                params.paddings[2] = Methods.dpToPx(object.getInt("paddingRight"));
            }
            if (object.has("paddingBottom")) {
                params.paddings[3] = Methods.dpToPx(object.getInt("paddingBottom"));
            }
            if (object.has("font")) {
                object.getString("font");
            }
            if (object.has("fontSize")) {
                params.fontSize = object.getInt("fontSize");
            }
            if (object.has("maxNum")) {
                params.maxNum = object.getInt("maxNum");
            }
            if (object.has("lineSpace")) {
                params.lineSpace = object.getInt("lineSpace");
            }
            // fontColor is stored as the raw string, with no format check.
            if (object.has("fontColor")) {
                params.fontColor = object.getString("fontColor");
            }
            if (object.has("lineNum")) {
                params.lineNum = object.getInt("lineNum");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;

    }

}
