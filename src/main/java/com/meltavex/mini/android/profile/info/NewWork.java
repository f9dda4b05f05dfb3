/*
 * Holds one job entry from a profile: loadFromJson fills it from an org.json object, and
 * getWorkPeriod turns its join and quit dates into a display string.
 */
package com.meltavex.mini.android.profile.info;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Methods$DataCheckType;

import java.io.Serializable;

import org.json.JSONObject;

public class NewWork implements Serializable {
    private long id;
    private long companyId;
    public String workplaceName = "";
    public int joinYear;
    public int joinMonth;
    public int quitYear = 0;
    public int quitMonth = 0;
    private String description;
    public int isForVocation;
    private long cityId;
    private String cityName;
    private String address;
    private String province;
    public int type = 0;
    public long jobTitleId;
    private String jobTitle;

    /**
     * Join 2015/3 and quit 2018/6 give 2015年3月-2018年6月, and with both quit fields at zero the
     * result is 2015年3月-至今.
     */
    public final String getWorkPeriod() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.joinYear).append("年").append(this.joinMonth).append("月");
        if (this.quitYear > 0 || this.quitMonth > 0) {
            // the negated quit year prints with a leading minus that acts as the range dash
            builder.append(-this.quitYear).append("年").append(this.quitMonth).append("月");
        } else {
            builder.append("-至今");
        }
        return builder.toString();
    }

    /**
     * optInt yields 0 for missing keys. Join dates pass through correctDateValue but quit dates
     * are stored raw, so a zero quit year and month keep getWorkPeriod on the ongoing branch.
     */
    public final void loadFromJson(JSONObject jSONObject) {
        this.workplaceName = jSONObject.optString("workplace_name");
        this.joinYear = jSONObject.optInt("join_year");
        this.joinYear = Methods.correctDateValue(this.joinYear, Methods$DataCheckType.Type_Year);
        this.joinMonth = jSONObject.optInt("join_month");
        this.joinMonth = Methods.correctDateValue(this.joinMonth, Methods$DataCheckType.Type_Month);
        this.quitYear = jSONObject.optInt("quit_year");
        this.quitMonth = jSONObject.optInt("quit_month");
        this.type = jSONObject.optInt("type");
        this.jobTitleId = jSONObject.optInt("job_title_id");
        this.isForVocation = jSONObject.optInt("is_for_vocation");
    }
}
