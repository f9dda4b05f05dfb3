/*
 * One photo of a sticker tag row; buildTagModels creates it from a photo_chartinfo_list entry, and
 * the adapter loads it through getThumbUrl.
 */
package com.meltavex.mini.android.discover;

import android.text.TextUtils;

class DiscoverTagHotGatherFragment$TagHotModel$TagImage {
            long photoId;
            long photoOwnerId;
            String imageUrl;
            int mImageWidth;
            int mImageHeight;
            private static final String THUMB_SUFFIX = "/p/m2w300hq85lt_";
            private DiscoverTagHotGatherFragment$TagHotModel model;

            private DiscoverTagHotGatherFragment$TagHotModel$TagImage(DiscoverTagHotGatherFragment$TagHotModel model) {}

            DiscoverTagHotGatherFragment$TagHotModel$TagImage(DiscoverTagHotGatherFragment$TagHotModel model, byte b) {
                this(model);
            }

            /**
             * Splits imageUrl at its last '/' (character 47) and puts the THUMB_SUFFIX text in
             * place of that slash, e.g. "a/b/c.jpg" gives "a/b" + suffix + "c.jpg"; null or empty
             * gives "", and a URL with no '/' makes substring(0, -1) throw.
             */
            final String getThumbUrl() {
                String thumbUrl = "";
                if (!(TextUtils.isEmpty(this.imageUrl))) {
                    int lastDelimIndex = this.imageUrl.lastIndexOf(47);
                    thumbUrl = this.imageUrl.substring(0, lastDelimIndex) + "/p/m2w300hq85lt_"
                            + this.imageUrl.substring(lastDelimIndex + 1, this.imageUrl.length());
                }
                return thumbUrl;
            }
        }
