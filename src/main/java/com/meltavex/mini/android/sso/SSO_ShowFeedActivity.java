/*
 * Reports by broadcast how a feed's user relates to the signed-in user, opens the feed's photo
 * when one is given, and closes at once without showing anything of its own. onCreate reads the
 * uid and feed_info extras, picks a status code and passes it to finishWithStatus, which sends the
 * broadcast, starts the photo viewer and finishes.
 */
package com.meltavex.mini.android.sso;

import android.content.Intent;
import android.os.Bundle;

import com.meltavex.mini.android.photo.RenrenPhotoActivity;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Variables;

public class SSO_ShowFeedActivity extends BaseActivity {
    private Bundle feedInfo;
    private long userId;

    private void openPhoto() {
        if (this.feedInfo != null) {
            RenrenPhotoActivity.show(this, this.feedInfo.getLong("uid"), this.feedInfo
                    .getString("user_name"), this.feedInfo.getLong("album_id"), this.feedInfo
                    .getString("album_name"), this.feedInfo.getLong("photo_id"), 0, null);
        }
    }

    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        this.userId = bundle.getLong("uid");
        this.feedInfo = bundle.getBundle("feed_info");
    }

    private void finishWithStatus(int statusCode) {
        Intent intent = new Intent("android.intent.action.SHOW_FEED_DETAIL");
        intent.putExtra("status_code", statusCode);
        sendBroadcast(intent);
        if (this.feedInfo != null) {
            RenrenPhotoActivity.show(this, this.feedInfo.getLong("uid"), this.feedInfo
                    .getString("user_name"), this.feedInfo.getLong("album_id"), this.feedInfo
                    .getString("album_name"), this.feedInfo.getLong("photo_id"), 0, null);
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent must carry extras; without them the next line throws.
        Bundle bundle = getIntent().getExtras();
        this.userId = bundle.getLong("uid");
        this.feedInfo = bundle.getBundle("feed_info");
        // Status 0 when no user is signed in (user_id 0), 1 when the extra uid matches the
        // signed-in user, else 2; e.g. signed-in user 5 and uid 7 give 2.
        finishWithStatus(Variables.user_id == 0 ? 0 : this.userId == Variables.user_id ? 1 : 2);
    }
}
