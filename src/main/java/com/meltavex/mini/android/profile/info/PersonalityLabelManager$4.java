/*
 * Rebuilds the suggestion tags first, then the edit text with its tag spans and cursor;
 * refreshViews posts it.
 */
package com.meltavex.mini.android.profile.info;

class PersonalityLabelManager$4 implements Runnable {
    private PersonalityLabelManager owner;

    PersonalityLabelManager$4(PersonalityLabelManager manager) {
        this.owner = manager;
    }

    @Override
    public void run() {
        this.owner.rebuildLabelViews();
        this.owner.rebuildEditText();
    }
}
