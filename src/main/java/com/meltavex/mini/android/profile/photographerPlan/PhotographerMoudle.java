/*
 * Serializable holder for one photographer's profile text, tags, relation status and photo lists.
 */
package com.meltavex.mini.android.profile.photographerPlan;

import com.meltavex.mini.android.relation.RelationStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PhotographerMoudle implements Serializable {
    public int photoCount;
    public String head_url;
    public String name;
    public String description;
    /**
     * Every list starts empty rather than null, so callers can add or iterate without a null
     * check.
     */
    public List<String> tagNames = new ArrayList<String>();
    public List<String> tagLabels = new ArrayList<String>();
    public List<Long> photoIds = new ArrayList<Long>();
    public List<Long> albumIds = new ArrayList<Long>();
    /**
     * Starts as NO_WATCH until set otherwise; userId, being a boxed Long, stays null until
     * assigned.
     */
    public RelationStatus relationStatus = RelationStatus.NO_WATCH;
    public Long userId;
    // The large photos shown in the gallery, with their sizes at the same index.
    public List<String> photoUrls = new ArrayList<String>();
    public List<Integer> photoWidths = new ArrayList<Integer>();
    public List<Integer> photoHeights = new ArrayList<Integer>();
}
