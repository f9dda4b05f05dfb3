/*
 * Handles taps on the retry area. After the debounce check it reloads school info if that has not
 * loaded yet, and otherwise the module list if modules have not loaded.
 */
package com.meltavex.mini.android.ui;

import android.view.View;

class CampusHomepageTransferFragment$1 implements View.OnClickListener {
    private CampusHomepageTransferFragment fragment;

    CampusHomepageTransferFragment$1(CampusHomepageTransferFragment campusHomepageTransferFragment) {
        this.fragment = campusHomepageTransferFragment;
    }

    @Override
    public void onClick(View view) {
        if (CampusHomepageTransferFragment.isValidClick(this.fragment)) {
            if (!this.fragment.schoolLoaded) {
                this.fragment.loadSchoolInfo();
            } else if (this.fragment.schoolLoaded && !this.fragment.modulesLoaded) {
                this.fragment.loadModules();
            }
        }
    }
}
