/*
 * Reads and writes typed values in one private SharedPreferences file whose name comes from a
 * string resource. The preferences are opened lazily on first use from the application context,
 * and get and put choose the typed accessor from the runtime class of the value passed.
 */
package com.meltavex.mini.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;

public class SharedHelper {

	private static SharedPreferences prefs;

	private static void init() {
		if (prefs == null) {
			prefs = RenrenApplication
					.getContext()
					.getSharedPreferences(
							RenrenApplication.getContext().getString(
									R.string.sharedpreference_filename),
							Context.MODE_PRIVATE);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T> T get(String key, T value) {
		if (prefs == null) {
			init();
		}
		// The default value's runtime class picks the getter: String, Integer, Long, Boolean or
		// Float. A null default or any other type returns null without reading, and a stored value
		// of another type makes the typed getter throw ClassCastException.
		if (value instanceof String) {
			return (T) prefs.getString(key, value.toString());
		} else {
			if (value instanceof Integer) {
				return (T) Integer.valueOf(prefs.getInt(key,
						((Integer) value).intValue()));
			} else {
				if (value instanceof Long) {
					return (T) Long.valueOf(prefs.getLong(key,
							((Long) value).longValue()));
				} else {
					if (value instanceof Boolean) {
						return (T) Boolean.valueOf(prefs.getBoolean(key,
								((Boolean) value).booleanValue()));
					} else {
						if (value instanceof Float) {
							return (T) Float.valueOf(prefs.getFloat(key,
									((Float) value).floatValue()));
						}
					}
				}
			}
		}

		return null;
	}

	private static <T> void put(String key, T value) {
		if (prefs == null) {
			init();
		}

		Editor ed = prefs.edit();
		// A null value or an unsupported type writes nothing, but the empty edit is still
		// committed.
		if (value instanceof String) {
			ed.putString(key, value.toString());
		} else if (value instanceof Integer) {
			ed.putInt(key, (Integer) value);
		} else if (value instanceof Long) {
			ed.putLong(key, (Long) value);
		} else if (value instanceof Boolean) {
			ed.putBoolean(key, (Boolean) value);
		} else if (value instanceof Float) {
			ed.putFloat(key, (Float) value);
		}
		// commit writes synchronously on the calling thread.
		ed.commit();
	}

}
