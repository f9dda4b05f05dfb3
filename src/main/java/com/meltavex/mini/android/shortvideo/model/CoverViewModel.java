/*
 * Adds nothing to BaseViewModel and passes the bundle and trigger straight to it.
 */
package com.meltavex.mini.android.shortvideo.model;

import android.os.Bundle;

import com.meltavex.mini.android.shortvideo.ModInterface;

public class CoverViewModel extends BaseViewModel {
    public CoverViewModel(Bundle bundle, ModInterface.Trigger trigger) {
        super(bundle, trigger);
    }
}
