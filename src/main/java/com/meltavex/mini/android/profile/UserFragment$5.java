/*
 * Reacts to upload broadcasts for the head image, but only while the fragment shows the user's own
 * profile. Upload state 0 with a local_url shows that file at once in headImage and passes the
 * path to sendLocalHeadChange. State 1 calls updateHeadImage(true) instead.
 */
package com.meltavex.mini.android.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.RecyclingUtils$Scheme;

class UserFragment$5 extends BroadcastReceiver {
    private UserFragment fragment;

    UserFragment$5(UserFragment userFragment) {
        this.fragment = userFragment;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        if (this.fragment.isOwnProfile) {
            // A missing extra reads as -1, which matches neither accepted source, so unrelated
            // broadcasts are ignored.
            int intExtra = intent.getIntExtra("upload_from", -1);
            if (intExtra == 5 || intExtra == 17) {
                // States other than 0 and 1, including a missing extra, cause no action.
                int intExtra2 = intent.getIntExtra("upload_state", -1);
                if (intExtra2 == 0) {
                    String stringExtra = intent.getStringExtra("local_url");
                    // An empty or missing path skips both the image load and sendLocalHeadChange.
                    if (!TextUtils.isEmpty(stringExtra)) {
                        LoadOptions loadOptions = new LoadOptions();
                        int dimensionPixelSize = this.fragment.getResources().getDimensionPixelSize(2131296319);
                        // The same pixel size is used for width and height, so the requested image
                        // is square.
                        loadOptions.setSize(dimensionPixelSize, dimensionPixelSize);
                        loadOptions.stubImage = -1;
                        loadOptions.imageOnFail = -1;
                        this.fragment.headImage.loadImage(RecyclingUtils$Scheme.FILE.wrap(stringExtra), loadOptions, null);
                        this.fragment.sendLocalHeadChange(stringExtra);
                    }
                } else if (intExtra2 == 1) {
                    this.fragment.updateHeadImage(true);
                }
            }
        }
    }
}
