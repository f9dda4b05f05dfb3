/*
 * Single-method callback that is handed an ArrayList of strings.
 */
package com.meltavex.mini.android.video;

import java.util.ArrayList;

public interface VideoTagInfoAdapter$AddTagListener {
    void onTagsChanged(ArrayList<String> arrayList);
}
