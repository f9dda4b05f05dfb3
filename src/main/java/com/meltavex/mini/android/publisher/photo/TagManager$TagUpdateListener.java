/*
 * Callback through which TagManager pushes the combined tag list and the hot-tag list.
 */
package com.meltavex.mini.android.publisher.photo;

import java.util.ArrayList;

public abstract interface TagManager$TagUpdateListener
{
  public abstract void onHotTagsChanged(ArrayList<UploadPhotoTagItem> hotTags);

  public abstract void onTagsChanged(ArrayList<UploadPhotoTagItem> tags);
}
