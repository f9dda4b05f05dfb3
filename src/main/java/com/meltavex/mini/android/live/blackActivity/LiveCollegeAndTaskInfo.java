/*
 * Holds the fields of the college info reply that the college helper uses: the task id, name and
 * duration, the college logo URL, and the record id returned by a started task. The string
 * defaults are empty and the number defaults are 0, so the helper's taskId check blocks startTask
 * until a reply has been applied.
 */
package com.meltavex.mini.android.live.blackActivity;

import com.meltavex.mini.utils.json.JsonObject;

public class LiveCollegeAndTaskInfo
{
  public String logoUrl = "";
  private String reservedLabel;
  public int taskId = 0;
  /**
   * Overwritten by StartTaskResponse only with a non-negative id from the start reply.
   */
  public int recordId = 0;
  public String taskName = "";
  /**
   * Minutes; startTimer converts it to milliseconds.
   */
  public int duration = 0;
  private int reservedRank;
  private String reservedText;
  private int reservedValue;
  private int collegeId;
  private String collegeName;

  /**
   * Turns a missing JSON string into an empty one, so logoUrl and taskName are never null.
   */
  private static String nonNullString(String value)
  {
    if (value != null) {
      return value;
    }
    return "";
  }

  // only some fields are kept; the others are read and discarded
  private void applyCollegeInfo(JsonObject json)
  {
    if (json == null) {
      return;
    }
    json.getLong("id");
    json.getString("name");
    json.getString("description");
    this.logoUrl = nonNullString(json.getString("logo"));
    json.getLong("totalScore");
  }

  private void applyTaskInfo(JsonObject json)
  {
    if (json == null)
      return;
    this.taskId = ((int)json.getLong("id"));
    json.getLong("collegeId");
    this.taskName = nonNullString(json.getString("name"));
    json.getString("description");
    this.duration = ((int)json.getLong("duration"));
  }

  /**
   * Each block overwrites its fields only when its nested object is present, so a reply without
   * the task object keeps the earlier taskId and duration.
   */
  public final void applyCollegeAndTaskInfo(JsonObject json)
  {
    if (json == null)
      return;
    JsonObject collegeInfo = json.getJsonObject("liveCollegeInfo");
    JsonObject taskInfo = json.getJsonObject("collegeTaskInfo");
    if (taskInfo != null)
    {
      // The long is cast to int and keeps only the low 32 bits.
      this.taskId = ((int)taskInfo.getLong("id"));
      taskInfo.getLong("collegeId");
      this.taskName = nonNullString(taskInfo.getString("name"));
      taskInfo.getString("description");
      this.duration = ((int)taskInfo.getLong("duration"));
    }

    if (collegeInfo != null)
    {
      collegeInfo.getLong("id");
      collegeInfo.getString("name");
      collegeInfo.getString("description");
      this.logoUrl = nonNullString(collegeInfo.getString("logo"));
      collegeInfo.getLong("totalScore");
    }
  }
}
