package com.meltavex.mini.android.profile;

public interface ProfileUpload$OnGetCoverListener {

    /**
     * {@link ProfileUpload}确定封面选择，返回上传所需的数据。
     * 设置监听器
     * {@link ProfileUpload#setCoverListener}.
     */
    void onCoverSelected(String coverPath);
}
