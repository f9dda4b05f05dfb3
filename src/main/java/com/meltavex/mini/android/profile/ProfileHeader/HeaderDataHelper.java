/*
 * Starts the header request by passing the profile's uid and the response callback to
 * ServiceProvider.requestPhotoWallPhotos.
 */
package com.meltavex.mini.android.profile.ProfileHeader;

import com.meltavex.mini.android.profile.ProfileModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.net.INetResponse;

public class HeaderDataHelper {
    public static void requestHeaderData(INetResponse iNetResponse, ProfileModel profileModel) {
        ServiceProvider.requestPhotoWallPhotos(profileModel.uid, iNetResponse);
    }
}
