/*
 * Parses a JSON chart template into a ChartParams. The top-level keys fill the layout fields, and
 * each entry of the "chart" array becomes an image part or a text part.
 */
package com.meltavex.mini.android.video.entity;

import android.text.TextUtils;

import com.meltavex.mini.android.video.edit.TextChartType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChartParams implements Serializable{

	private static String TAG = "ChartParams";

    private static int NO_GRAVITY = 0;
    private static int GRAVITY_CENTER=1;
    private static int GRAVITY_MIDDLE=2;
    private static int GRAVITY_NONE=0;

    private static int TYPE_1 =1;
    private static int TYPE_2 =2;
    private static int TYPE_3 =3;
    private static int TYPE_4 =4;

    private static int LEVEL_1=1;
    private static int LEVEL_2=2;
    private static int LEVEL_3=3;
    private static int LEVEL_4=4;
    private static int LEVEL_5=5;

    private static int ALIGN_NONE = 0;
    private static int ALIGN_LEFT = 1;
    private static int ALIGN_TOP = 2;
    private static int ALIGN_RIGHT = 3;
    private static int ALIGN_BOTTOM =4;
    private static int ALIGN_MAX =5;
    private static int ALIGN_EXTRA1=6;
    private static int ALIGN_EXTRA2=7;
    private static int ALIGN_EXTRA3=8;

    private String name;
    public TextChartType chartType = TextChartType.NO;
    private int gravity;
    private int sizeMode;
    private int left;
    private int top;
    private int right;
    private int bottom;
    public int level;
    public boolean editable = true;

    /**
     * Holds the image and text parts in array order. textCharts repeats only the text parts, in
     * the same order.
     */
    public List<Object> charts = new ArrayList<>();
    public ArrayList<TxtChartParams> textCharts = new ArrayList<>();

    /**
     * parse never sets this.
     */
    public String cachePath = "";

    public static ChartParams parse(String jsonString) {
        ChartParams result = null;
        // Null or empty input returns null.
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject json = new JSONObject(jsonString);
                // result exists before any key is read, so a JSONException partway through returns
                // the fields parsed so far instead of null.
                result = new ChartParams();
                // Every key is optional. A missing key leaves the field at its default, such as
                // chartType NO or editable true.
                if (json.has("name")) {
                    result.name = json.getString("name");
                }
                if (json.has("type")) {
                    result.chartType = TextChartType.valueOf(json.getInt("type"));
                }
                if (json.has("gravity")) {
                    result.gravity = json.getInt("gravity");
                }
                if (json.has("align")) {
                    // The "align" key fills sizeMode.
                    result.sizeMode = json.getInt("align");
                }
                if (json.has("left")) {
                    result.left = json.getInt("left");
                }
                if (json.has("top")) {
                    result.top = json.getInt("top");
                }
                if (json.has("right")) {
                    result.right = json.getInt("right");
                }
                if (json.has("bottom")) {
                    result.bottom = json.getInt("bottom");
                }
                if (json.has("canEdit")) {
                    // Only a value of exactly 1 allows editing; 0 or 2 both make the template
                    // read-only.
                    result.editable = 1 == json.getInt("canEdit");
                }
                if (json.has("chart")) {
                    JSONArray array = json.getJSONArray("chart");
                    if (array != null) {
                        for (int i = 0; i < array.length(); i++) {
                            int type;
                            // Each entry must be a JSON object; otherwise the cast throws
                            // ClassCastException, which the JSONException catch does not handle.
                            JSONObject object = (JSONObject) array.get(i);
                            // An entry without "type" throws JSONException, which ends the loop
                            // while keeping the entries already added.
                            type = object.getInt("type");

                            // Type 1 is an image part and type 2 a text part; any other type is
                            // skipped.
                            if (type == 1) {
                                ImgChartParams imgChartParams = ImgChartParams.parse(object);
                                result.charts.add(imgChartParams);

                            } else if (type == 2) {
                                // Text parts go into both lists, so callers can reach them without
                                // scanning charts.
                                TxtChartParams txtChartParams = TxtChartParams.fromJson(object);
                                result.charts.add(txtChartParams);
                                result.textCharts.add(txtChartParams);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return  result;
    }
}
