/*
 * Reads one image part of a chart template from JSON. Margins and size are converted from dp to
 * pixels with Methods.dpToPx, and the other values are kept as given.
 */
package com.meltavex.mini.android.video.entity;

import com.meltavex.mini.android.utils.Methods;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ImgChartParams implements Serializable {

    public int gravity = 0;
    public int marginLeft;
    public int marginTop;
    public int marginRight;
    public int marginBottom;
    private int type;
    public int width = 0;
    public int height = 0;
    public String imgName = "";
    public String label = "";
    /** File the chart picture is loaded from once the chart is cached. */
    public String localPath;

    public static ImgChartParams parse(JSONObject json) {
        // A new object starts with gravity 0, zero width and height and empty names. parse never
        // sets localPath or type.
        ImgChartParams params = new ImgChartParams();
        // Every key is optional and keeps its default when absent. A JSONException stops reading
        // and returns what was set so far.
        try {
            if (json.has("gravity")) {
                // Gravity is stored as the raw number, without dp conversion.
                params.gravity = json.getInt("gravity");
            }
            if (json.has("marginLeft")) {
                params.marginLeft = Methods.dpToPx(json.getInt("marginLeft"));
            }
            if (json.has("marginTop")) {
                params.marginTop = Methods.dpToPx(json.getInt("marginTop"));
            }
            if (json.has("marginRight")) {
                params.marginRight = Methods.dpToPx(json.getInt("marginRight"));
            }
            if (json.has("marginBottom")) {
                params.marginBottom = Methods.dpToPx(json.getInt("marginBottom"));
            }
            if (json.has("width")) {
                params.width = Methods.dpToPx(json.getInt("width"));
            }
            if (json.has("height")) {
                params.height = Methods.dpToPx(json.getInt("height"));
            }
            if (json.has("imgName")) {
                params.imgName = json.getString("imgName");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

}
