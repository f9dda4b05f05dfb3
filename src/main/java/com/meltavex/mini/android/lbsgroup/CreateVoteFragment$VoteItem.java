package com.meltavex.mini.android.lbsgroup;

/**
 * 投票列表中的一项，type 为 0 时是选项，为 1 时是添加选项的行
 */
public class CreateVoteFragment$VoteItem {
    /**
     * Starts as "" so a new row feeds no null into length checks or the JSON.
     */
    public String content = "";

    public int type;

    private String label;
}
