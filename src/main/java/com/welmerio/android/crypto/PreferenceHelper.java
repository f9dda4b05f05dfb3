package com.welmerio.android.crypto;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceHelper
{
    public static SharedPreferences getPreferences(Context context, String name)
    {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
