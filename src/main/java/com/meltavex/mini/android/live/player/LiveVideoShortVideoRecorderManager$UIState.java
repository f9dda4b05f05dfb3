package com.meltavex.mini.android.live.player;

/**
 * States of the recorder overlay; updateUI maps each one to views and dialogs.
 */
enum LiveVideoShortVideoRecorderManager$UIState {
    Pre_Recorder,           //预录制
    Recording,              //录制
    Merging,                //正在合成
    MergeSuccess,           //合成成功
    MergeFail,              //合成失败
    Quit,                   //退出状态
    Blank					//空状态
}
