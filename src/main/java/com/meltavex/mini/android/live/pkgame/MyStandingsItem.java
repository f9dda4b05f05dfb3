/*
 * One row of the standings list, filled from a JSON record by fromJson, plus two builders of
 * styled text. buildScoreSpan renders "own : opponent" in bold with a base appearance and gives
 * the own score an extra appearance for result -1 or 1. buildStyledLabel joins a styled label with
 * a bold value in a caller-chosen style, as used for the win and total counters.
 */
package com.meltavex.mini.android.live.pkgame;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.utils.json.JsonObject;

public class MyStandingsItem {
    /**
     * These defaults hold until fromJson overwrites each field.
     */
    String headUrl = "";
    String name = "";
    int result = 0;
    int starMe = 0;
    int starPk = 0;

    public static SpannableString buildScoreSpan(MyStandingsItem myStandingsItem) {
        String ownScore = "" + myStandingsItem.starMe;
        String opponentPart = " : " + myStandingsItem.starPk;
        String fullText = ownScore + opponentPart;
        SpannableString spannableString = new SpannableString(fullText);
        // Flag 17 is SPAN_EXCLUSIVE_EXCLUSIVE and StyleSpan(1) is bold. Example: starMe 12 and
        // starPk 7 give "12 : 7", bold throughout with the base appearance. For result -1 or 1,
        // characters 0 to 2, the "12", get an extra appearance on top.
        spannableString.setSpan(new StyleSpan(1), 0, spannableString.length(), 17);
        spannableString.setSpan(new TextAppearanceSpan(RenrenApplication.getContext(), 2131821146), 0, fullText.length(), 17);
        if (myStandingsItem.result == -1) {
            spannableString.setSpan(new TextAppearanceSpan(RenrenApplication.getContext(), 2131821147), 0, ownScore.length(), 17);
        }
        if (myStandingsItem.result == 1) {
            spannableString.setSpan(new TextAppearanceSpan(RenrenApplication.getContext(), 2131821148), 0, ownScore.length(), 17);
        }
        return spannableString;
    }

    public static MyStandingsItem fromJson(JsonObject jsonObject) {
        MyStandingsItem myStandingsItem = new MyStandingsItem();
        myStandingsItem.starMe = (int) jsonObject.getNum("starMe");
        myStandingsItem.starPk = (int) jsonObject.getNum("starPk");
        // The result code comes from pkMeResult, and all three numbers are narrowed to int.
        myStandingsItem.result = (int) jsonObject.getNum("pkMeResult");
        myStandingsItem.name = jsonObject.getString("name");
        myStandingsItem.headUrl = jsonObject.getString("headUrl");
        return myStandingsItem;
    }

    public static SpannableStringBuilder buildStyledLabel(String label, String value, int valueStyle) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        SpannableString spannableString = new SpannableString(label);
        spannableString.setSpan(new TextAppearanceSpan(RenrenApplication.getContext(), 2131821149), 0, label.length(), 17);
        spannableStringBuilder.append(spannableString);
        SpannableString valueString = new SpannableString(value);
        valueString.setSpan(new TextAppearanceSpan(RenrenApplication.getContext(), valueStyle), 0, value.length(), 17);
        // The value part gets both the caller's style and bold, while the label gets only the
        // fixed label style.
        valueString.setSpan(new StyleSpan(1), 0, value.length(), 17);
        spannableStringBuilder.append(valueString);
        return spannableStringBuilder;
    }
}
