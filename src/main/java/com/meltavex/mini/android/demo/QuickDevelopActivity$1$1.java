/*
 * Runs on the UI thread after a popular-tags response arrives. It stores the response on the
 * activity and, only if the activity reports itself initialized, opens the hot-people registration
 * screen.
 */
package com.meltavex.mini.android.demo;

import com.meltavex.mini.android.loginB.register.ui.RegisterAddHotPeopleNew;
import com.meltavex.mini.utils.json.JsonValue;

class QuickDevelopActivity$1$1 implements Runnable
{

    private QuickDevelopActivity$1 outer;
    private JsonValue value;

    QuickDevelopActivity$1$1(QuickDevelopActivity$1 outer, JsonValue value)
    {
        this.outer = outer;
        this.value = value;
    }

    @Override
    public void run()
    {
        outer.activity.responseValue = value;
        if (QuickDevelopActivity.isInitialized(outer.activity))
        {
            RegisterAddHotPeopleNew.launch(outer.activity, 3, true, false, 1, 0, "desktop");
        }
    }
}
