/*
 * Keeps a person's work list and converts it to and from JSON. loadFromJson rebuilds the list from
 * a JSON array and sorts it newest first with WorkInfo$1. buildWorkJsonArray writes a bare array
 * and toString writes the list under "workplace_list"; the two differ in which fields they include
 * and in the quit value that marks an unfinished job. formatMonth and formatYear build the keys
 * the comparator compares.
 */
package com.meltavex.mini.android.profile.info;

import android.text.TextUtils;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Methods$DataCheckType;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkInfo {
    /**
     * The list is public and mutable. Only loadFromJson and sortWorks sort it, so entries added
     * directly stay in insertion order.
     */
    public List<NewWork> works = new ArrayList();

    private void sortWorks() {
        Collections.sort(this.works, new WorkInfo$1(this));
    }

    /**
     * Pads single-digit months so keys have a fixed width: 3 becomes "03" and 11 stays "11", which
     * keeps string order equal to month order.
     */
    static String formatMonth(int month) {
        if (month < 10) {
            return "0" + month;
        }
        return String.valueOf(month);
    }

    // A quit year of 0 means the job is current, so it sorts as the latest
    static String formatYear(int year) {
        return year == 0 ? "5000" : String.valueOf(year);
    }

    /**
     * Omits "type", and leaves out both quit fields when either is -1, so an entry with quit
     * 2018/-1 has no quit date at all.
     */
    public final String buildWorkJsonArray() {
        JsonArray jsonArray = new JsonArray();
        if (this.works != null && this.works.size() > 0) {
            for (int i = 0; i < this.works.size(); i++) {
                JsonObject jsonObject = new JsonObject();
                NewWork newWork = this.works.get(i);
                jsonObject.put("workplace_name", newWork.workplaceName);
                jsonObject.put("join_year", newWork.joinYear);
                jsonObject.put("join_month", newWork.joinMonth);
                jsonObject.put("job_title_id", newWork.jobTitleId);
                jsonObject.put("is_for_vocation", newWork.isForVocation);
                if (!(newWork.quitYear == -1 || newWork.quitMonth == -1)) {
                    jsonObject.put("quit_year", newWork.quitYear);
                    jsonObject.put("quit_month", newWork.quitMonth);
                }
                jsonArray.addValue(jsonObject);
            }
        }
        return jsonArray.toJsonString();
    }

    /**
     * Clears the list first, so an empty string or one that fails to parse as an array leaves it
     * empty. Non-object entries are skipped, missing numbers read as 0, and a missing name reads
     * as an empty string. Join dates pass through Methods.correctDateValue, while quit dates are
     * kept as given.
     */
    public final void loadFromJson(String str) {
        JSONException jSONException;
        this.works.clear();
        if (!TextUtils.isEmpty(str)) {
            try {
                JSONArray jSONArray = new JSONArray(str);
                int length = jSONArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject optJSONObject = jSONArray.optJSONObject(i);
                    if (optJSONObject != null) {
                        NewWork newWork = new NewWork();
                        newWork.workplaceName = optJSONObject.optString("workplace_name");
                        newWork.joinYear = optJSONObject.optInt("join_year");
                        newWork.joinYear = Methods.correctDateValue(newWork.joinYear, Methods$DataCheckType.Type_Year);
                        newWork.joinMonth = optJSONObject.optInt("join_month");
                        newWork.joinMonth = Methods.correctDateValue(newWork.joinMonth, Methods$DataCheckType.Type_Month);
                        newWork.quitYear = optJSONObject.optInt("quit_year");
                        newWork.quitMonth = optJSONObject.optInt("quit_month");
                        newWork.type = optJSONObject.optInt("type");
                        newWork.jobTitleId = optJSONObject.optInt("job_title_id");
                        newWork.isForVocation = optJSONObject.optInt("is_for_vocation");
                        this.works.add(newWork);
                    }
                }
                // Sorting once, after all entries are read, leaves the list newest first.
                Collections.sort(this.works, new WorkInfo$1(this));
            } catch (JSONException e) {
                jSONException = e;
                JSONException jSONException2 = jSONException;
                jSONException2.printStackTrace();
            }
        }
    }

    /**
     * Wraps the array in an object under "workplace_list" and includes "type". It omits the quit
     * fields when either is 0, which matches the 0 that loadFromJson reads for a missing quit
     * date.
     */
    @Override
    public String toString() {
        JsonObject jsonObject = new JsonObject();
        JsonArray jsonArray = new JsonArray();
        if (this.works != null && this.works.size() > 0) {
            for (int i = 0; i < this.works.size(); i++) {
                JsonObject workJson = new JsonObject();
                NewWork newWork = this.works.get(i);
                workJson.put("workplace_name", newWork.workplaceName);
                workJson.put("join_year", newWork.joinYear);
                workJson.put("join_month", newWork.joinMonth);
                workJson.put("type", newWork.type);
                workJson.put("job_title_id", newWork.jobTitleId);
                workJson.put("is_for_vocation", newWork.isForVocation);
                if (!(newWork.quitYear == 0 || newWork.quitMonth == 0)) {
                    workJson.put("quit_year", newWork.quitYear);
                    workJson.put("quit_month", newWork.quitMonth);
                }
                jsonArray.addValue(workJson);
            }
        }
        jsonObject.putJsonArray("workplace_list", jsonArray);
        return jsonObject.toJsonString();
    }
}
