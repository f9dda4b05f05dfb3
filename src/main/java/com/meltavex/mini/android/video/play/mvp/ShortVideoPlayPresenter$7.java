/*
 * Turns the result of a follow action into a follow state on the presenter's view. Only a
 * successful result changes anything: SINGLE_WATCH sets state 2 and APPLY_WATCH sets state 5. A
 * failure or any other status leaves the view as it is.
 */
package com.meltavex.mini.android.video.play.mvp;

import com.meltavex.mini.android.relation.IRelationCallback;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.utils.json.JsonObject;

class ShortVideoPlayPresenter$7 implements IRelationCallback {
    private ShortVideoPlayPresenter presenter;

    ShortVideoPlayPresenter$7(ShortVideoPlayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onRelationResult(boolean success, RelationStatus relationStatus, JsonObject jsonObject) {
        if (success) {
            switch (relationStatus) {
                case SINGLE_WATCH:
                    this.presenter.view.setFollowState(2);
                    return;
                case APPLY_WATCH:
                    // APPLY_WATCH falls through to default, which only returns.
                    this.presenter.view.setFollowState(5);
                default:
                    return;
            }
        }
    }
}
