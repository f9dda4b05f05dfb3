/*
 * Fills reportFlowWithTime's request: postBonusRequest hands over params already holding userId,
 * and this adds the flow type, raw event data, and a commitTime formatted from the device clock at
 * fill time.
 */
package com.meltavex.mini.android.livetv;

import com.meltavex.mini.utils.json.JsonObject;

final class LiveAnswerAction$2 implements LiveAnswerAction$JasonObjectArgs {
    private String flowType;
    private String finalJsonData;

    LiveAnswerAction$2(String flowType, String finalJsonData) {
        this.flowType = flowType;
        this.finalJsonData = finalJsonData;
    }

	@Override
    public final void fillParams(JsonObject object) {
        object.put("flowType", this.flowType);
        object.put("commitTime", LiveAnswerAction.formatCommitTime(
                System.currentTimeMillis()));
        object.put("finalJsonData", this.finalJsonData);
    }
}
