/*
 * Enumerates four named retry states, each a plain constant with no fields or behaviour.
 */
package com.meltavex.mini.android.live.player;

/**
 * 重试的状态
 **/

public enum ReTryState {
    
    NeverBeginPlay,
    FromBackground,
    SwitchNetModel,
    OnFlingModel;

}
