/*
 * Starts CommonResizeActivity with a fragment to show, passed by class name, together with an args
 * bundle. If the bundle sets is_com_from_timescape or is_from_friendStream, the launch uses
 * FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.meltavex.mini.android.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class CommonResizeActivity extends TerminalIndependenceActivity {

    public static void launch(Context context, Class<?> cls, Bundle bundle,
            int Flag, boolean is_finish_activity_with_ainm,
            boolean is_start_activity_with_ainm,
            int the_request_code_for_result) {
        Intent intent = new Intent(context, CommonResizeActivity.class);

        // Class.toString yields text such as "class com.a.B", so the second word is the qualified
        // name com.a.B; a primitive class has no space and throws here.
        intent.putExtra("the_show_fragment", cls.toString().split(" ")[1]);
        intent.putExtra("the_selected_tab", -1);
        // A null bundle is replaced so the entries below can still be written and read.
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putBoolean("is_finish_activity_with_ainm",
                true);
        intent.putExtra("the_fragment_args", bundle);
        intent.putExtra("is_start_activity_with_ainm",
                true);
        intent.putExtra("is_start_activity_forresult", false);

        boolean is_com_from_timescape = bundle.getBoolean(
                "is_com_from_timescape", false);
        if (is_com_from_timescape) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        boolean is_from_friendStream = bundle.getBoolean("is_from_friendStream",
                false);
        // setFlags replaces all earlier flags, so either condition leaves only CLEAR_TOP set.
        if (is_from_friendStream) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        context.startActivity(intent);
    }

}
