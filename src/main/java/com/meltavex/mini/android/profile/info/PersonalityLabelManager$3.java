/*
 * Installs the parsed saved and default labels into the owner's interestModels on the container's
 * message queue. It reuses the existing list through reset, or on first bind creates it with
 * setMode(false). It is posted before the rebuild runnable, so the rebuild sees the new models.
 */
package com.meltavex.mini.android.profile.info;

import java.util.ArrayList;

class PersonalityLabelManager$3 implements Runnable {
    private PersonalityLabelManager owner;
    private ArrayList savedList;
    private ArrayList defaultList;

    PersonalityLabelManager$3(PersonalityLabelManager manager, ArrayList arrayList, ArrayList arrayList2) {
        this.owner = manager;
        this.savedList = arrayList;
        this.defaultList = arrayList2;
    }

    @Override
    public void run() {
        if (this.owner.interestModels != null) {
            this.owner.interestModels.reset(this.savedList, this.defaultList);
            return;
        }
        this.owner.interestModels = new InterestModelList<>(this.savedList, this.defaultList);
        this.owner.interestModels.setMode(false);
    }
}
