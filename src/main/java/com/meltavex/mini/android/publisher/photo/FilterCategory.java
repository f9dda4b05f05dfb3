/*
 * Groups PhotoFilter values into categories, each starting at a filter's ordinal, and maps a
 * filter to the category whose range holds it.
 */
package com.meltavex.mini.android.publisher.photo;

import java.util.ArrayList;
import java.util.List;

public enum FilterCategory {
    /**
     * Constants must stay in ascending order of position, since each category's range ends where
     * the next one's begins.
     */
    CAMERAMAN(PhotoFilter.MUMU.ordinal(), "\u6444\u5f71\u5e08"),
    PORTRAIT(PhotoFilter.WIZARDOFOZ.ordinal(), "PORTRAIT"),
    LIGHTSHADOW(PhotoFilter.LOMO.ordinal(), "\u5149\u5f71"),
    LIGHT(PhotoFilter.GALAXY.ordinal(), "LIGHT"),
    LITERATURE(PhotoFilter.MOJITO.ordinal(), "\u6587\u827a"),
    OLDTIMES(PhotoFilter.BRIGHT.ordinal(), "\u56de\u5fc6");

    public String name;
    public int position;

    FilterCategory(int position, String name) {
        this.position = position;
        this.name = name;
    }

    /**
     * For a filter whose ordinal lies between LOMO's and GALAXY's, the loop returns LIGHTSHADOW.
     * The last category takes every filter that no earlier range matched.
     */
    public static FilterCategory getFilterCategory(PhotoFilter photoFilter) {
        int length = values().length;
        for (int i = 0; i < length; i++) {
            if (i > length - 2) {
                return values()[i];
            }
            if (photoFilter.ordinal() >= values()[i].position && photoFilter.ordinal() < values()[i + 1].position) {
                return values()[i];
            }
        }
        return null;
    }

    /**
     * The flag is ignored; it always returns a new list of all categories in declaration order.
     */
    public static List<FilterCategory> getFilterCategoryList(boolean z) {
        ArrayList arrayList = new ArrayList();
        for (FilterCategory filterCategory : values()) {
            arrayList.add(filterCategory);
        }
        return arrayList;
    }
}
