/*
 * Holds the display fields shared by entries in the guard lists: identity, avatar, star and
 * red-host flags, VIP and nobility data, a consume level, and a groupType that names the entry's
 * group.
 */
package com.meltavex.mini.android.profile.guard;

import com.meltavex.mini.android.userinfomodel.ConsumeLevelModel;

public class BaseGuardDataInfo {
    public String avatarUrl;
    public int nobilityType;
    public String nobilityLogo;
    public long uid;
    public String userName;
    public boolean isStar;
    public boolean isRedHost;
    public String vipLogoWithMargin;
    public int vipState;
    public ConsumeLevelModel consumeLevel;
    public GROUPTYPE groupType;
    public int type;

    public String logo;

    public String nickname;

    public String extraText;

    /**
     * Strings start empty and consumeLevel is created here, so a subclass can call
     * consumeLevel.updateFromJson without a null check.
     */
    public BaseGuardDataInfo() {
        this.avatarUrl = "";
        this.isStar = false;
        this.isRedHost = false;
        this.vipLogoWithMargin = "";
        this.nobilityLogo = "";
        this.consumeLevel = new ConsumeLevelModel();
    }

    public enum GROUPTYPE {
        GROUPFANS,
        GROUPKNIGHT,
        GROUPTITILE
    }
}
