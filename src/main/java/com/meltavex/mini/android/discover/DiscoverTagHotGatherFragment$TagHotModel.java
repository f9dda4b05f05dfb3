/*
 * One row of the main list, where viewType decides which fields matter: 1 uses the tag fields and
 * tagImages, 3 uses title, topicSuffix, thumbUrl and description, and 0 and 2 are headers that
 * carry no data.
 */
package com.meltavex.mini.android.discover;

class DiscoverTagHotGatherFragment$TagHotModel {
        int viewType;
        String thumbUrl;
        String description;
        String extra;
        String title;
        String topicSuffix;
        int normalId;
        String name;
        String showDesc;
        int type;
        int photoCount;
        String showUrl;
        /**
         * Three slots; buildTagModels keeps entries only at indices 0 to 2 and leaves a slot null
         * where its entry was null.
         */
        DiscoverTagHotGatherFragment$TagHotModel$TagImage[] tagImages = new DiscoverTagHotGatherFragment$TagHotModel$TagImage[3];
        int sequence;
        private DiscoverTagHotGatherFragment fragment;

        private DiscoverTagHotGatherFragment$TagHotModel(DiscoverTagHotGatherFragment fragment) {}

        DiscoverTagHotGatherFragment$TagHotModel(DiscoverTagHotGatherFragment fragment, byte b) {
            this(fragment);
        }
    }
