package com.meltavex.mini.android.publisher.photo;

/** 各种控制行为的标记。 */
public interface PhotoManager$Option
{
    /** 是否需要特效。 */
    int optionNeedEffect = 0x1 << 0;
    /** 是否需要贴标签。 */
    int optionNeedTag = 0x1 << 1;
    /** 是否在相册中显示相机入口。 */
    int optionShowCamera = 0x1 << 2;
    /** 是否显示照片预览列表。 */
    int optionShowPreview = 0x1 << 3;
    /**
     * 是否显示视频控制列。
     */
    int optionShowVideo = 0x1 << 4;
    /** 是否显示确定按钮。 */
    int optionShowConfirm = 0x1 << 5;
    /** 是否显示缩略图面板。 */
    int optionShowThumb = 0x1 << 6;
    /** 是否需要直接发布该照片。 */
    int optionNeedPublish = 0x1 << 7;
}
