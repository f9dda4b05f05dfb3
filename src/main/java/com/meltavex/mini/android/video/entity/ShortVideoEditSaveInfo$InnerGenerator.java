/*
 * Holds one shared ShortVideoEditSaveInfo instance, built when this class is first initialized.
 */
package com.meltavex.mini.android.video.entity;

import com.meltavex.mini.android.video.edit.VideoStampMergeHelper$StampChartModel;
import com.meltavex.filter.gpuimage.FilterType;
import com.meltavex.filter.gpuimage.util.FaceInfo;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.video.edit.VideoStampMergeHelper;
import com.meltavex.mini.android.video.utils.FileUtils;
import com.meltavex.mini.utils.json.JsonObject;
import java.util.ArrayList;

class ShortVideoEditSaveInfo$InnerGenerator
{
        /**
         * Package-private and not final, so code in this package can read or replace the shared
         * instance.
         */
        static ShortVideoEditSaveInfo instance = new ShortVideoEditSaveInfo();
}
