/*
 * Plain holder for one ranking row: user name, id, avatar, rank, counts and relation flags, all
 * private with no accessors shown.
 */
package com.meltavex.mini.android.gift.model;

import com.meltavex.mini.android.relation.RelationStatus;

public class GiftRankingInfo {

    /** 用户昵称 **/
    private String name;

    /** 用户ID **/
    private long id;

    /** 用户头像地址 **/
    private String headUrl;

    private String authDescription;

    /** 名次 **/
    private int rank;

    private boolean redHost;

    private boolean starIcon;

    private String extraText;

    private int relationship;

    private long totalCount;

    private long lastCount;

    private boolean hasRequested;
    
    /**
     * Every new row starts as not followed until told otherwise.
     */
    private RelationStatus relationStatus = RelationStatus.NO_WATCH;
}
