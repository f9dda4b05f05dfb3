/*
 * Serializable medal record whose four public fields are read and written directly.
 */
package com.meltavex.mini.android.gsonbean;

import java.io.Serializable;

public class WeekStarMedalUserInfo implements Serializable {
    public int medalId;
    public String name;
    public String url;
    public int userId;
}
