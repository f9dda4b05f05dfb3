/*
 * Holds eight integer VIP fields and converts them to and from an underscore-joined string in a
 * fixed order: startGrowUpValue, level, continueLoginDays, vipStatus, growUpValue, endGrowUpValue,
 * growUpSpeed, outDays. vipStatus decides isMember and isLapsed.
 */
package com.meltavex.mini.android.profile.oct;

class UserGroupsFragment2015$VipManager$VipInfo {
	private static final int FIELD_COUNT = 8;
	public int continueLoginDays;
	public int endGrowUpValue;
	public int growUpSpeed;
	public int growUpValue;
	public int level;
	public int outDays;
	public int startGrowUpValue;
	public int vipStatus;

	private UserGroupsFragment2015$VipManager$VipInfo() {
	}

	UserGroupsFragment2015$VipManager$VipInfo(byte marker) {
		this();
	}

	/**
	 * Returns the parsed int, or 0 for a null or non-numeric part such as "x".
	 */
	private static int parseIntOrZero(String value, int fallback) {
		try {
			return Integer.valueOf(value).intValue();
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * Splitting "10_2_5_1_30_50_3_0" gives eight parts, which fill the fields in order. "10_2"
	 * gives two parts and returns null. A non-numeric part becomes 0 rather than failing the whole
	 * parse. Trailing empty parts are dropped by split, so a string ending in "_" counts fewer
	 * parts.
	 */
	public static UserGroupsFragment2015$VipManager$VipInfo parse(String value) {
		UserGroupsFragment2015$VipManager$VipInfo info = new UserGroupsFragment2015$VipManager$VipInfo();
		String[] parts = value.split("_");
		if(parts != null) {
			if(parts.length != 8) {
				return null;
			}

			info.startGrowUpValue = parseIntOrZero(parts[0], 0);
			info.level = parseIntOrZero(parts[1], 0);
			info.continueLoginDays = parseIntOrZero(parts[2], 0);
			info.vipStatus = parseIntOrZero(parts[3], 0);
			info.growUpValue = parseIntOrZero(parts[4], 0);
			info.endGrowUpValue = parseIntOrZero(parts[5], 0);
			info.growUpSpeed = parseIntOrZero(parts[6], 0);
			info.outDays = parseIntOrZero(parts[7], 0);
		}

		return info;
	}

	private static int parseFieldOrZero(String value) {
		try {
			int result = Integer.valueOf(value).intValue();
			return result;
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * vipStatus 1 or 2 counts as a member; any other value, including 3, does not.
	 */
	public final boolean isMember() {
		 if(this.vipStatus != 1) {
			 return this.vipStatus == 2;
		 } else {
			 return true;
		 }
	}

	/**
	 * Status 3 alone marks a lapsed membership, which VipManager$1 sends to the payment center.
	 */
	public final boolean isLapsed() {
		return this.vipStatus == 3;
	}

	@Override
	public String toString() {
		// Writes the fields in the same order parse reads them, with no trailing separator, so
		// parse(toString()) gives back the same values.
		return (new StringBuffer()).append(this.startGrowUpValue + "_").append(this.level + "_").append(this.continueLoginDays + "_").append(this.vipStatus + "_").append(this.growUpValue + "_").append(this.endGrowUpValue + "_").append(this.growUpSpeed + "_").append(this.outDays).toString();
	}
}
