/*
 * A serializable record of one school entry with display helpers. Every constructor leads to the
 * no-argument one, which sets the defaults: enrollYear 0, empty name and department, and extraId
 * -1. The four-argument form fills id, year, name and extraId, and the longer forms add a
 * department, three detail strings, or campus, department, region and type. describeFull and
 * describeShort build multiline texts from the name, parsed as HTML, and the year.
 */
package com.meltavex.mini.android.profile.info;

import android.text.Html;
import android.text.TextUtils;

import java.io.Serializable;

public class NewSchool implements Serializable {
    private static String levelLabel1 = "\u5927\u5b66";
    private static String levelLabel2 = "\u9ad8\u4e2d";
    private static String levelLabel3 = "\u521d\u4e2d";
    private static String levelLabel4 = "\u5c0f\u5b66";
    private static String levelLabel5 = "\u4e13\u79d1\u6280\u6821";
    public String campus;
    public String department;
    public String detail1;
    public String detail2;
    public String detail3;
    public int enrollYear;
    public long extraId;
    public long id;
    public int source;
    public String region;
    public String schoolName;
    public int type;

    public NewSchool() {
        this.enrollYear = 0;
        this.schoolName = "";
        // extraId defaults to -1, not 0, when no value is given.
        this.extraId = -1;
        this.department = "";
    }

    public NewSchool(long id, int enrollYear, String schoolName, long extraId, String department) {
        this(id, enrollYear, schoolName, extraId);
        this.department = department;
    }

    public NewSchool(long id, int enrollYear, String schoolName, long extraId, String detail1, String detail2, String detail3) {
        this(id, enrollYear, schoolName, extraId);
        this.detail1 = detail1;
        this.detail2 = detail2;
        this.detail3 = detail3;
    }

    public NewSchool(long id, int enrollYear, String schoolName, long extraId) {
        this();
        this.id = id;
        this.enrollYear = enrollYear;
        this.schoolName = schoolName;
        this.extraId = extraId;
    }

    /**
     * An empty or null department is replaced by a fixed fallback text, so entries built this way
     * never show a blank department line in describeFull.
     */
    public NewSchool(long id, int enrollYear, String schoolName, long extraId, String campus, String departmentName, String region, int type) {
        this(id, enrollYear, schoolName, extraId);
        this.campus = campus;
        if (TextUtils.isEmpty(departmentName)) {
            departmentName = "其他院系";
        }
        this.department = departmentName;
        this.region = region;
        this.type = type;
    }

    /**
     * fromHtml turns the stored name into plain text, e.g. "A&amp;B" becomes "A&B". The year line
     * appears only for years from 1901 on, so the default 0 leaves it out.
     */
    public final String describeFull() {
        StringBuilder builder = new StringBuilder();
        builder.append(Html.fromHtml(this.schoolName));
        builder.append("\n");
        builder.append(this.department);
        if (this.enrollYear >= 1901) {
            builder.append("\n");
            builder.append(this.enrollYear);
            builder.append("年入学");
        }
        return builder.toString();
    }

    /**
     * Unlike describeFull, this leaves out the department and always adds the year line, so the
     * default year 0 prints "0" before the suffix.
     */
    public final String describeShort() {
        return new StringBuilder().append(Html.fromHtml(this.schoolName)).append("\n").append(this.enrollYear).append("年入学").toString();
    }
}
