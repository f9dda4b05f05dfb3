package com.meltavex.mini.android.profile;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The newest photos of a profile, in the order of the new_photos array that ProfileDataHelper
 * reads. Kept in ProfileModel, so it must stay serializable.
 */
public class NewPhotoInfo implements Serializable {
    public ArrayList<NewPhoto> photos = new ArrayList<NewPhoto>();
}
