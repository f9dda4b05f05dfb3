/*
 * Keeps one shared model per label in a static map, so two requests for the same label return the
 * same object, and its selection type is updated in place. getOrCreate and getOrCreateSelected
 * both look up the label first and never overwrite a type of 1, so a tag the user added keeps that
 * type. Equality and hashing use the trimmed label, while the map keys on the exact string.
 */
package com.meltavex.mini.android.profile.info;

import android.text.TextUtils;

import java.util.HashMap;

public class InterestSingleModel {
    /**
     * Keyed by the exact string passed in, without trimming; HashMap also accepts a null key,
     * which then maps to a model whose label is "".
     */
    private static HashMap<String, InterestSingleModel> modelsByLabel = new HashMap();
    public String label = "";
    /** 0: not selected, 1: added by the user, 2: selected from the default set. */
    public int type = 0;

    /**
     * A null or empty label keeps the default "", so equals and hashCode can trim without a null
     * check.
     */
    private InterestSingleModel(String str, int i) {
        if (!TextUtils.isEmpty(str)) {
            this.label = str;
        }
        this.type = i;
    }

    public static InterestSingleModel getOrCreate(String str, int i) {
        InterestSingleModel interestSingleModel;
        if (modelsByLabel.containsKey(str)) {
            interestSingleModel = modelsByLabel.get(str);
            // Type 1 sticks: an existing entry of type 1 requested with i=0 stays 1 and is
            // returned unchanged, while one of type 2 becomes 0.
            if (interestSingleModel.type != 1) {
                interestSingleModel.type = i;
            }
            return interestSingleModel;
        }
        interestSingleModel = new InterestSingleModel(str, i);
        modelsByLabel.put(str, interestSingleModel);
        return interestSingleModel;
    }

    public static InterestSingleModel getOrCreateSelected(String str) {
        InterestSingleModel interestSingleModel;
        if (modelsByLabel.containsKey(str)) {
            interestSingleModel = modelsByLabel.get(str);
            if (interestSingleModel.type != 1) {
                interestSingleModel.type = 2;
            }
            return interestSingleModel;
        }
        interestSingleModel = new InterestSingleModel(str, 2);
        modelsByLabel.put(str, interestSingleModel);
        return interestSingleModel;
    }

    public static void clear() {
        modelsByLabel.clear();
    }

    /**
     * True for types 1 and 2, false for 0 or any other value.
     */
    public final boolean isSelected() {
        if (this.type != 1) {
            return this.type == 2;
        }
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof InterestSingleModel)) {
            return false;
        }
        // Because of the trim, " a" and "a" are equal here even though the registry stores them as
        // two separate entries.
        return this.label.trim().equals(((InterestSingleModel) obj).label.trim());
    }

    @Override
    public int hashCode() {
        return this.label.trim().hashCode();
    }
}
