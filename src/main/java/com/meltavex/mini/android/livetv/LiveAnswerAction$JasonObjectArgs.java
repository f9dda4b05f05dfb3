/*
 * Lets each report type add its fields to postBonusRequest's params.
 */
package com.meltavex.mini.android.livetv;

import com.meltavex.mini.utils.json.JsonObject;

public interface LiveAnswerAction$JasonObjectArgs {
    void fillParams(JsonObject object);
}
