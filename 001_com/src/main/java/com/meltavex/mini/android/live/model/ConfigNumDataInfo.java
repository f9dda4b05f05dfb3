package com.meltavex.mini.android.live.model;

import java.io.Serializable;

/**
 * One entry of the "gift_batch_count_list" live config ("num:duration", comma separated): a gift
 * batch count the user may pick, and how long the combo display of that count lasts.
 */
public class ConfigNumDataInfo implements Serializable {

    /** The batch count, shown as "x" + num. */
    public int num;

    /** How long the combo of this count stays on screen. */
    public int duration;
}
