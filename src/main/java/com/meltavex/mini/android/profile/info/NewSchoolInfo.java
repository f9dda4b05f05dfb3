/*
 * Holds a profile's school history as one flat list of NewSchool entries, plus a count for each of
 * five groups: university, college, high school, junior high and elementary. loadFromJson fills
 * the list group by group from the server keys, counting as it goes, and then sorts it. addSchool
 * and removeSchool edit the list and adjust the matching count, and addSchool's index arithmetic
 * depends on the list staying grouped in that order. toString writes every group back under the
 * same keys loadFromJson reads, while toJsonByType and toJsonExcept write a single group under a
 * separate key set.
 */
package com.meltavex.mini.android.profile.info;

import android.text.TextUtils;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Methods$DataCheckType;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class NewSchoolInfo implements Serializable {
    private static int sCounter = 0;
    /**
     * Each counter equals the number of entries of its group in schools, as long as changes go
     * through loadFromJson, addSchool and removeSchool; addSchool uses their sums as insert
     * positions and getTotalCount adds them up.
     */
    public int universityCount = 0;
    public int collegeCount = 0;
    public int highSchoolCount = 0;
    public int juniorHighCount = 0;
    public int elementaryCount = 0;
    /**
     * Grouped in the order university, college, high school, junior high, elementary, which is the
     * order in which addSchool sums the counts to find an insert index.
     */
    public ArrayList<NewSchool> schools = new ArrayList<>();
    /**
     * Type codes stored on each NewSchool. University uses 0, which has no constant here, and the
     * same codes are the group argument of addSchool and the values tested by removeSchool and the
     * toJson methods.
     */
    private static int TYPE_HIGH_SCHOOL = 1;
    private static int TYPE_COLLEGE = 2;
    private static int TYPE_JUNIOR_HIGH = 3;
    private static int TYPE_ELEMENTARY = 4;

    /**
     * A null or empty string returns at once and leaves the list and counts as they were.
     * Otherwise the list is cleared and rebuilt from five arrays, and each counter is reset to
     * zero before its loop, so a missing or empty array leaves that group at zero.
     */
    public final void loadFromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        this.schools.clear();
        JsonObject jsonParser = JsonObject.parseObject(json);
        JsonArray universityArray = jsonParser.getJsonArray("university_list");
        this.universityCount = 0;
        if (universityArray != null && universityArray.size() > 0) {
            int size = universityArray.size();
            for (int i = 0; i < size; i++) {
                // Each element is cast to JsonObject, so every array item must be an object.
                JsonObject jsonObject = (JsonObject) universityArray.get(i);
                // The year is narrowed from long to int and passed through correctDateValue before
                // the name check, so it is computed even for entries that are then skipped.
                int correctDateValue = Methods.correctDateValue((int) jsonObject.getNum("enroll_year"), Methods$DataCheckType.Type_Year);
                long id = jsonObject.getNum("id");
                String dormName = jsonObject.getString("dorm");
                String universityName = jsonObject.getString("university_name");
                // Entries without a name are dropped and not counted, so the counter follows the
                // entries added, not the array size; an array of three with one empty name adds
                // two entries and leaves universityCount at 2.
                if (!TextUtils.isEmpty(universityName)) {
                    this.universityCount++;
                    long universityId = jsonObject.getNum("university_id");
                    String departmentName = jsonObject.getString("department");
                    String courseType = jsonObject.getString("type_of_course");
                    // Unlike the other groups, type and source are not set after construction
                    // here; they keep whatever the eight-argument constructor assigns.
                    NewSchool newSchool = new NewSchool(id, correctDateValue, universityName, universityId, dormName, departmentName, courseType, 0);
                    this.schools.add(newSchool);
                }
            }
        }
        JsonArray collegeArray = jsonParser.getJsonArray("college_list");
        this.collegeCount = 0;
        if (collegeArray != null && collegeArray.size() > 0) {
            int size2 = collegeArray.size();
            for (int i2 = 0; i2 < size2; i2++) {
                JsonObject collegeJson = (JsonObject) collegeArray.get(i2);
                int correctDateValue2 = Methods.correctDateValue((int) collegeJson.getNum("enroll_year"), Methods$DataCheckType.Type_Year);
                long id2 = collegeJson.getNum("id");
                String collegeName = collegeJson.getString("college_name");
                if (!TextUtils.isEmpty(collegeName)) {
                    this.collegeCount++;
                    long collegeId = collegeJson.getNum("college_id");
                    String collegeDepartment = collegeJson.getString("department");
                    NewSchool newSchool2 = new NewSchool(id2, correctDateValue2, collegeName, collegeId, collegeDepartment);
                    // Source values rise from 1 to 4 from college to elementary, matching the
                    // order these groups are read; sortSchools orders by source first.
                    newSchool2.type = TYPE_COLLEGE;
                    newSchool2.source = 1;
                    this.schools.add(newSchool2);
                }
            }
        }
        JsonArray highSchoolArray = jsonParser.getJsonArray("highschool_list");
        this.highSchoolCount = 0;
        if (highSchoolArray != null && highSchoolArray.size() > 0) {
            int size3 = highSchoolArray.size();
            for (int i3 = 0; i3 < size3; i3++) {
                JsonObject highSchoolJson = (JsonObject) highSchoolArray.get(i3);
                int correctDateValue3 = Methods.correctDateValue((int) highSchoolJson.getNum("enroll_year"), Methods$DataCheckType.Type_Year);
                long id3 = highSchoolJson.getNum("id");
                // The name and id keys read here are the ones toString writes for type 1, so its
                // output loads back into this group.
                String highSchoolName = highSchoolJson.getString("hight_school_name");
                if (!TextUtils.isEmpty(highSchoolName)) {
                    this.highSchoolCount++;
                    long highSchoolId = highSchoolJson.getNum("hight_school_id");
                    String class1 = highSchoolJson.getString("h_class1");
                    String class2 = highSchoolJson.getString("h_class2");
                    String class3 = highSchoolJson.getString("h_class3");
                    // The three class strings go to the seven-argument constructor, and the type-1
                    // writers read them back as detail1 to detail3.
                    NewSchool newSchool3 = new NewSchool(id3, correctDateValue3, highSchoolName, highSchoolId, class1, class2, class3);
                    newSchool3.type = TYPE_HIGH_SCHOOL;
                    newSchool3.source = 2;
                    this.schools.add(newSchool3);
                }
            }
        }
        JsonArray juniorHighArray = jsonParser.getJsonArray("junior_high_school_list");
        this.juniorHighCount = 0;
        if (juniorHighArray != null && juniorHighArray.size() > 0) {
            int size4 = juniorHighArray.size();
            for (int i4 = 0; i4 < size4; i4++) {
                JsonObject juniorHighJson = (JsonObject) juniorHighArray.get(i4);
                // Junior high and elementary entries take their year from a school-year key rather
                // than enroll_year, and toString writes it back under that same key.
                int correctDateValue4 = Methods.correctDateValue((int) juniorHighJson.getNum("juniorhigh_school_year"), Methods$DataCheckType.Type_Year);
                long id4 = juniorHighJson.getNum("id");
                String juniorHighName = juniorHighJson.getString("juniorhigh_school_name");
                if (!TextUtils.isEmpty(juniorHighName)) {
                    this.juniorHighCount++;
                    long juniorHighId = juniorHighJson.getNum("juniorhigh_school_id");
                    NewSchool newSchool4 = new NewSchool(id4, correctDateValue4, juniorHighName, juniorHighId);
                    newSchool4.type = TYPE_JUNIOR_HIGH;
                    newSchool4.source = 3;
                    this.schools.add(newSchool4);
                }
            }
        }
        JsonArray elementaryArray = jsonParser.getJsonArray("elementary_school_list");
        this.elementaryCount = 0;
        if (elementaryArray != null && elementaryArray.size() > 0) {
            int size5 = elementaryArray.size();
            for (int i5 = 0; i5 < size5; i5++) {
                JsonObject elementaryJson = (JsonObject) elementaryArray.get(i5);
                int correctDateValue5 = Methods.correctDateValue((int) elementaryJson.getNum("elementary_school_year"), Methods$DataCheckType.Type_Year);
                long id5 = elementaryJson.getNum("id");
                String elementaryName = elementaryJson.getString("elementary_school_name");
                if (!TextUtils.isEmpty(elementaryName)) {
                    this.elementaryCount++;
                    long elementaryId = elementaryJson.getNum("elementary_school_id");
                    NewSchool newSchool5 = new NewSchool(id5, correctDateValue5, elementaryName, elementaryId);
                    newSchool5.type = TYPE_ELEMENTARY;
                    newSchool5.source = 4;
                    this.schools.add(newSchool5);
                }
            }
        }
        // Sorting runs once, after all five groups are in, so the final order comes from the
        // comparator rather than from the read order alone.
        sortSchools();
    }

    private void sortSchools() {
        // A list of zero or one entry is already in order, so sorting is skipped.
        if (this.schools.size() == 0 || this.schools.size() == 1) {
            return;
        }
        // Ascending by sort order, newest enroll year first within the same order
        Collections.sort(this.schools, new Comparator() {
            private int compareSchools(NewSchool newSchool, NewSchool newSchool2) {
                int i = newSchool.source - newSchool2.source;
                int i2 = newSchool.enrollYear - newSchool2.enrollYear;
                if (i == 0) {
                    return -i2;
                }
                return i;
            }

            @Override // java.util.Comparator
            public int compare(Object obj, Object obj2) {
                NewSchool newSchool = (NewSchool) obj;
                NewSchool newSchool2 = (NewSchool) obj2;
                // With sources 1 and 3 this returns -2, so the first entry comes first whatever
                // the years. With equal sources and years 2012 and 2010 it returns -2, which puts
                // 2012 first.
                int i = newSchool.source - newSchool2.source;
                int i2 = newSchool.enrollYear - newSchool2.enrollYear;
                if (i == 0) {
                    return -i2;
                }
                return i;
            }
        });
    }

    public final void addSchool(int i, NewSchool newSchool) {
        // Group codes outside 0 to 4 and null entries are ignored, and the list and counts stay
        // unchanged.
        if (i < 0 || i > 4 || newSchool == null) {
            return;
        }
        // The insert index is the number of entries in the groups ahead, or 0 when those groups
        // are empty.
        if (i == 2) {
            // A college goes right after the last university, which is index 0 when there are no
            // universities.
            this.schools.add(this.universityCount, newSchool);
            this.collegeCount++;
        } else if (i == 1) {
            // With 2 universities and 1 college, i2 = 3, so a new high school goes in at index 3.
            int i2 = this.universityCount + this.collegeCount;
            this.schools.add(i2, newSchool);
            this.highSchoolCount++;
        } else if (i == 0) {
            // Universities are the first group, so a new one always goes to the front, ahead of
            // the existing universities.
            this.schools.add(0, newSchool);
            this.universityCount++;
        } else if (i == 3) {
            int i3 = this.universityCount + this.collegeCount + this.highSchoolCount;
            this.schools.add(i3, newSchool);
            this.juniorHighCount++;
        } else if (i == 4) {
            // Elementary is the last group, so its index is the sum of all the other counts, which
            // is the end of the list when the counters match it.
            int i4 = this.universityCount + this.collegeCount + this.highSchoolCount + this.juniorHighCount;
            this.schools.add(i4, newSchool);
            this.elementaryCount++;
        }
    }

    public final void removeSchool(int i) {
        // Out-of-range indexes return without any change.
        if (this.schools == null || i < 0 || i >= this.schools.size()) {
            return;
        }
        // The counter is chosen from the entry's type before removal; an entry whose type is
        // outside 0 to 4 is still removed, but no counter changes.
        int i2 = this.schools.get(i).type;
        if (i2 == 2) {
            this.collegeCount--;
        } else if (i2 == 1) {
            this.highSchoolCount--;
        } else if (i2 == 3) {
            this.juniorHighCount--;
        } else if (i2 == 4) {
            this.elementaryCount--;
        } else if (i2 == 0) {
            this.universityCount--;
        }
        this.schools.remove(i);
    }

    /**
     * i must be a valid list index, since ArrayList.get throws otherwise. The result holds every
     * other entry of the same type as entry i, in list order, so a group holding only that entry
     * yields an empty array.
     */
    public final String toJsonExcept(int i) {
        JsonObject jsonObject = new JsonObject();
        int i2 = this.schools.get(i).type;
        int size = this.schools.size();
        JsonArray jsonArray = new JsonArray();
        for (int i3 = 0; i3 < size; i3++) {
            if (i3 != i) {
                NewSchool newSchool = this.schools.get(i3);
                if (newSchool.type == i2) {
                    jsonArray.addValue(schoolToJsonByType(newSchool, i2));
                }
            }
        }
        // These keys are the single-group set shared with toJsonByType, not the list keys
        // loadFromJson reads; a type outside 0 to 4 puts no array at all.
        switch (i2) {
            case 0:
                jsonObject.putArray("university_list", jsonArray);
                break;
            case 1:
                jsonObject.putArray("high_school_list", jsonArray);
                break;
            case 2:
                jsonObject.putArray("technical_school_list", jsonArray);
                break;
            case 3:
                jsonObject.putArray("juniormiddle_school_list", jsonArray);
                break;
            case 4:
                jsonObject.putArray("elementary_school_list", jsonArray);
                break;
        }
        return jsonObject.toJsonString();
    }

    /**
     * Sums the five counters instead of measuring schools, so the result depends on the counts
     * kept by the edit methods.
     */
    public final int getTotalCount() {
        return this.universityCount + this.highSchoolCount + this.juniorHighCount + this.elementaryCount + this.collegeCount;
    }

    @Override // java.lang.Object
    public String toString() {
        JsonObject jsonObject = new JsonObject();
        JsonArray jsonArray = new JsonArray();
        JsonArray jsonArray2 = new JsonArray();
        JsonArray jsonArray3 = new JsonArray();
        JsonArray jsonArray4 = new JsonArray();
        JsonArray jsonArray5 = new JsonArray();
        for (int i = 0; i < this.schools.size(); i++) {
            NewSchool newSchool = this.schools.get(i);
            switch (newSchool.type) {
                case 0:
                    jsonArray.addValue(universityToJson(newSchool));
                    break;
                case 1:
                    JsonObject jsonObject2 = new JsonObject();
                    jsonObject2.put("hight_school_name", newSchool.schoolName);
                    jsonObject2.put("enroll_year", newSchool.enrollYear);
                    jsonObject2.put("id", newSchool.id);
                    jsonObject2.put("hight_school_id", newSchool.extraId);
                    jsonObject2.put("h_class1", newSchool.detail1);
                    jsonObject2.put("h_class2", newSchool.detail2);
                    jsonObject2.put("h_class3", newSchool.detail3);
                    jsonArray2.addValue(jsonObject2);
                    break;
                case 2:
                    JsonObject jsonObject3 = new JsonObject();
                    jsonObject3.put("college_name", newSchool.schoolName);
                    jsonObject3.put("enroll_year", newSchool.enrollYear);
                    jsonObject3.put("id", newSchool.id);
                    jsonObject3.put("college_id", newSchool.extraId);
                    jsonObject3.put("department", newSchool.department);
                    jsonArray3.addValue(jsonObject3);
                    break;
                case 3:
                    JsonObject jsonObject4 = new JsonObject();
                    jsonObject4.put("juniorhigh_school_name", newSchool.schoolName);
                    jsonObject4.put("juniorhigh_school_year", newSchool.enrollYear);
                    jsonObject4.put("id", newSchool.id);
                    jsonObject4.put("juniorhigh_school_id", newSchool.extraId);
                    jsonArray4.addValue(jsonObject4);
                    break;
                case 4:
                    JsonObject jsonObject5 = new JsonObject();
                    jsonObject5.put("elementary_school_name", newSchool.schoolName);
                    jsonObject5.put("elementary_school_year", newSchool.enrollYear);
                    jsonObject5.put("id", newSchool.id);
                    jsonObject5.put("elementary_school_id", newSchool.extraId);
                    jsonArray5.addValue(jsonObject5);
                    break;
            }
        }
        jsonObject.putArray("university_list", jsonArray);
        jsonObject.putArray("college_list", jsonArray3);
        jsonObject.putArray("highschool_list", jsonArray2);
        jsonObject.putArray("junior_high_school_list", jsonArray4);
        jsonObject.putArray("elementary_school_list", jsonArray5);
        return jsonObject.toJsonString();
    }

    /**
     * Collects the entries of one type in list order under the single-group key; unlike
     * toJsonExcept it keeps all of them, and an unknown type gives an object with no array.
     */
    public final String toJsonByType(int i) {
        JsonObject jsonObject = new JsonObject();
        JsonArray jsonArray = new JsonArray();
        for (int i2 = 0; i2 < this.schools.size(); i2++) {
            NewSchool newSchool = this.schools.get(i2);
            if (newSchool.type == i) {
                jsonArray.addValue(schoolToJsonByType(newSchool, i));
            }
        }
        switch (i) {
            case 0:
                jsonObject.putArray("university_list", jsonArray);
                break;
            case 1:
                jsonObject.putArray("high_school_list", jsonArray);
                break;
            case 2:
                jsonObject.putArray("technical_school_list", jsonArray);
                break;
            case 3:
                jsonObject.putArray("juniormiddle_school_list", jsonArray);
                break;
            case 4:
                jsonObject.putArray("elementary_school_list", jsonArray);
                break;
        }
        return jsonObject.toJsonString();
    }

    /**
     * Builds one entry in the single-group format. Types 1 and 2 carry no id, type 2 writes a
     * college's name and id under technical_school keys, and every type writes its year as
     * enroll_year; an unknown type gives an empty object.
     */
    private JsonObject schoolToJsonByType(NewSchool newSchool, int i) {
        JsonObject jsonObject = new JsonObject();
        switch (i) {
            case 0:
                return universityToJson(newSchool);
            case 1:
                JsonObject jsonObject2 = new JsonObject();
                jsonObject2.put("high_school_name", newSchool.schoolName);
                jsonObject2.put("enroll_year", newSchool.enrollYear);
                jsonObject2.put("high_school_id", newSchool.extraId);
                jsonObject2.put("h_class1", newSchool.detail1);
                jsonObject2.put("h_class2", newSchool.detail2);
                jsonObject2.put("h_class3", newSchool.detail3);
                return jsonObject2;
            case 2:
                JsonObject jsonObject3 = new JsonObject();
                jsonObject3.put("technical_school_name", newSchool.schoolName);
                jsonObject3.put("enroll_year", newSchool.enrollYear);
                jsonObject3.put("technical_school_id", newSchool.extraId);
                jsonObject3.put("department", newSchool.department);
                return jsonObject3;
            case 3:
                JsonObject jsonObject4 = new JsonObject();
                jsonObject4.put("juniormiddle_school_name", newSchool.schoolName);
                jsonObject4.put("enroll_year", newSchool.enrollYear);
                jsonObject4.put("id", newSchool.id);
                jsonObject4.put("juniormiddle_school_id", newSchool.extraId);
                return jsonObject4;
            case 4:
                JsonObject jsonObject5 = new JsonObject();
                jsonObject5.put("elementary_school_name", newSchool.schoolName);
                jsonObject5.put("enroll_year", newSchool.enrollYear);
                jsonObject5.put("id", newSchool.id);
                jsonObject5.put("elementary_school_id", newSchool.extraId);
                return jsonObject5;
            default:
                return jsonObject;
        }
    }

    /**
     * Shared by toString and the single-group writers, so university entries look the same in both
     * formats. Campus is written under dorm and region under type_of_course, the keys loadFromJson
     * reads for dorm and course type.
     */
    private static JsonObject universityToJson(NewSchool newSchool) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.put("university_name", newSchool.schoolName);
        jsonObject.put("enroll_year", newSchool.enrollYear);
        jsonObject.put("id", newSchool.id);
        jsonObject.put("dorm", newSchool.campus);
        jsonObject.put("university_id", newSchool.extraId);
        jsonObject.put("department", newSchool.department);
        jsonObject.put("type_of_course", newSchool.region);
        return jsonObject;
    }

    /**
     * Same keys and fields as toString writes for type 2, including the id.
     */
    private static JsonObject collegeToJson(NewSchool newSchool) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.put("college_name", newSchool.schoolName);
        jsonObject.put("enroll_year", newSchool.enrollYear);
        jsonObject.put("id", newSchool.id);
        jsonObject.put("college_id", newSchool.extraId);
        jsonObject.put("department", newSchool.department);
        return jsonObject;
    }

    /**
     * Same keys as schoolToJsonByType writes for type 2, with no id.
     */
    private static JsonObject technicalSchoolToJson(NewSchool newSchool) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.put("technical_school_name", newSchool.schoolName);
        jsonObject.put("enroll_year", newSchool.enrollYear);
        jsonObject.put("technical_school_id", newSchool.extraId);
        jsonObject.put("department", newSchool.department);
        return jsonObject;
    }

    /**
     * Same keys as toString writes for type 1, including the id, so the result matches what
     * loadFromJson reads.
     */
    private static JsonObject highSchoolToJson(NewSchool newSchool) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.put("hight_school_name", newSchool.schoolName);
        jsonObject.put("enroll_year", newSchool.enrollYear);
        jsonObject.put("id", newSchool.id);
        jsonObject.put("hight_school_id", newSchool.extraId);
        jsonObject.put("h_class1", newSchool.detail1);
        jsonObject.put("h_class2", newSchool.detail2);
        jsonObject.put("h_class3", newSchool.detail3);
        return jsonObject;
    }

    /**
     * The single-group high-school form, as schoolToJsonByType writes for type 1, without the id.
     */
    private static JsonObject highSchoolBriefToJson(NewSchool newSchool) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.put("high_school_name", newSchool.schoolName);
        jsonObject.put("enroll_year", newSchool.enrollYear);
        jsonObject.put("high_school_id", newSchool.extraId);
        jsonObject.put("h_class1", newSchool.detail1);
        jsonObject.put("h_class2", newSchool.detail2);
        jsonObject.put("h_class3", newSchool.detail3);
        return jsonObject;
    }

    /**
     * Uses the school-year key, as toString writes for type 3 and loadFromJson reads.
     */
    private static JsonObject juniorHighToJson(NewSchool newSchool) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.put("juniorhigh_school_name", newSchool.schoolName);
        jsonObject.put("juniorhigh_school_year", newSchool.enrollYear);
        jsonObject.put("id", newSchool.id);
        jsonObject.put("juniorhigh_school_id", newSchool.extraId);
        return jsonObject;
    }

    /**
     * The enroll_year form that schoolToJsonByType writes for type 3.
     */
    private static JsonObject juniorMiddleToJson(NewSchool newSchool) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.put("juniormiddle_school_name", newSchool.schoolName);
        jsonObject.put("enroll_year", newSchool.enrollYear);
        jsonObject.put("id", newSchool.id);
        jsonObject.put("juniormiddle_school_id", newSchool.extraId);
        return jsonObject;
    }

    /**
     * Uses the school-year key, as toString writes for type 4 and loadFromJson reads.
     */
    private static JsonObject elementaryYearToJson(NewSchool newSchool) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.put("elementary_school_name", newSchool.schoolName);
        jsonObject.put("elementary_school_year", newSchool.enrollYear);
        jsonObject.put("id", newSchool.id);
        jsonObject.put("elementary_school_id", newSchool.extraId);
        return jsonObject;
    }

    /**
     * The enroll_year form that schoolToJsonByType writes for type 4.
     */
    private static JsonObject elementaryToJson(NewSchool newSchool) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.put("elementary_school_name", newSchool.schoolName);
        jsonObject.put("enroll_year", newSchool.enrollYear);
        jsonObject.put("id", newSchool.id);
        jsonObject.put("elementary_school_id", newSchool.extraId);
        return jsonObject;
    }
}
