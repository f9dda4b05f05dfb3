/*
 * Plugin download description that extends DownloadBaseInfo with size, version and two integer
 * flags, and can fill itself from the plugin-info JSON reply.
 */
package com.meltavex.addon.onlineload;

import com.meltavex.mini.android.downloadWithNotify.DownloadBaseInfo;
import com.meltavex.mini.utils.json.JsonObject;

import java.io.Serializable;

public class OnlineApkLoadFragment$AddonAPKInfo extends DownloadBaseInfo implements Serializable {
    private static final long serialVersionUID = 1;
    /**
     * apk的大小
     */
    private int size;
    private int versionCode;
    private int flagA;
    private int flagB;

    /**
     * Maps reply keys onto fields: downloadUrl goes into filePath, md5 into url,
     * minClientVersionCode into flagA and updateNow into flagB. The casts truncate the numbers to
     * int.
     */
    public final void parseFrom(JsonObject jsonObject) {
        this.name = jsonObject.getString("name");
        this.versionCode = (int) jsonObject.getNum("versionCode");
        this.size = (int) jsonObject.getNum("size");
        this.filePath = jsonObject.getString("downloadUrl");
        this.flagA = (int) jsonObject.getNum("minClientVersionCode");
        this.url = jsonObject.getString("md5");
        this.flagB = (int) jsonObject.getNum("updateNow");
    }
}
