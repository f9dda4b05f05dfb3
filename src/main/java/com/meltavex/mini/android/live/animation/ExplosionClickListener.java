/*
 * Forwards every clicked view to the owning ExplosionField, which explodes it unless it is already
 * exploding, hidden, transparent or of empty size.
 */
package com.meltavex.mini.android.live.animation;

import android.view.View;

class ExplosionClickListener implements View.OnClickListener {

    private ExplosionField field;

    ExplosionClickListener(ExplosionField field) {
        this.field = field;
    }

    @Override
    public void onClick(View v) {
        field.explodeView(v);
    }

}
