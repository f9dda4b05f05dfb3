/*
 * Fills reportFlow's request: after postBonusRequest has set userId, this adds only the flow type
 * and raw event data, with no commit timestamp.
 */
package com.meltavex.mini.android.livetv;

import com.meltavex.mini.utils.json.JsonObject;

final class LiveAnswerAction$3 implements LiveAnswerAction$JasonObjectArgs {
    private String flowType;
    private String finalJsonData;

    LiveAnswerAction$3(String flowType, String finalJsonData) {
        this.flowType = flowType;
        this.finalJsonData = finalJsonData;
    }

	@Override
    public final void fillParams(JsonObject object) {
        object.put("flowType", this.flowType);
        object.put("finalJsonData", this.finalJsonData);
    }
}
