/*
 * Worker thread that totals the bytes in the fragment's cache and files directories and reports
 * the result through cacheHandler. The cache pair and the files pair are handled the same way.
 * When external storage is mounted writable and both directories of a pair are non-null, it sums
 * both. Otherwise it counts only the internal directory, or nothing if that is null. The total is
 * formatted into cacheSizeText before the message is sent, so the handler reads a finished string.
 */
package com.meltavex.mini.android.setting;

import com.meltavex.mini.android.R;

class CommonSettingFragment$GetCacheSizeThread extends Thread {
    private CommonSettingFragment fragment;

    private CommonSettingFragment$GetCacheSizeThread(CommonSettingFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Delegates to the single-argument constructor.
     */
    CommonSettingFragment$GetCacheSizeThread(CommonSettingFragment fragment, byte b) {
        this(fragment);
    }

    @Override
    public void run() {
        long sum = 0;
        if (CommonSettingFragment.isExternalStorageMounted() && this.fragment.cacheDirFile != null && this.fragment.externalCacheDir != null) {
            String internalPath = this.fragment.cacheDirFile.getAbsolutePath() + "/";
            String externalPath = this.fragment.externalCacheDir.getAbsolutePath() + "/";
            sum = 0 + CommonSettingFragment.getPathSize(internalPath) + CommonSettingFragment.getPathSize(externalPath);
        } else if (this.fragment.cacheDirFile != null) {
            String internalPathOnly = this.fragment.cacheDirFile.getAbsolutePath() + "/";
            sum = 0 + CommonSettingFragment.getPathSize(internalPathOnly);
        }
        if (CommonSettingFragment.isExternalStorageMounted() && this.fragment.filesDir != null && this.fragment.externalFilesDir != null) {
            String filesInternal = this.fragment.filesDir.getAbsolutePath() + "/";
            String filesExternal = this.fragment.externalFilesDir.getAbsolutePath() + "/";
            sum += CommonSettingFragment.getPathSize(filesInternal) + CommonSettingFragment.getPathSize(filesExternal);
        } else if (this.fragment.filesDir != null) {
            String internalFilesPath = this.fragment.filesDir.getAbsolutePath() + "/";
            sum += CommonSettingFragment.getPathSize(internalFilesPath);
        }
        // Example: 2,097,152 bytes of cache plus 1,048,576 bytes of files gives 3,145,728, which
        // formatSize turns into "3.00M".
        this.fragment.cacheSizeText = CommonSettingFragment.formatSize(sum);
        if (this.fragment.cacheHandler != null) {
            this.fragment.cacheHandler.sendEmptyMessage(R.id.image_square_pic_menu_three);
        }
    }
}
