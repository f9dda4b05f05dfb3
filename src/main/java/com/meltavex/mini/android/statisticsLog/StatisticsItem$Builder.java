/*
 * Collects the fields of one statistics record, then either turns it into an immutable
 * StatisticsItem through build or hands it to StatisticsManager through commit. Every setter is
 * gated by logMark, which is fixed at construction. When logMark is false the setters store
 * nothing and commit does nothing, yet build still returns an item holding the defaults. The named
 * setters feed two helpers that fill slots in a fixed order: the first number goes to value, and
 * each later number or text goes to the next empty extra field. The order of calls therefore
 * decides where a value lands.
 */
package com.meltavex.mini.android.statisticsLog;

public class StatisticsItem$Builder {
	/**
	 * Set only in the constructors, and it decides whether any setter stores its argument.
	 */
	private boolean logMark;

	/**
	 * These defaults carry into the item whenever a setter is skipped. StatisticsItem reads these
	 * public fields directly.
	 */
	public Long time = 0L;
	public String identifier = null;
	public int sample = 1;
	public int value = 1;
	public String extra1 = null;
	public String extra2 = null;
	public String extra3 = null;
	public String extra4 = null;
	public String extra5 = null;
	public String expand = null;
	
	private StatisticsItem$Builder(Long curTime) {
		this.logMark = false;
		this.time = curTime;
	}

	/**
	 * Stores the time and id but leaves logMark false, so every setter and commit ignore their
	 * input.
	 */
	public StatisticsItem$Builder(Long curTime, String id) {
		this.logMark = false;
		this.time = curTime;
		this.identifier = id;
	}

	/**
	 * With mark false, time and identifier keep their defaults of 0 and null, so a built item
	 * carries neither.
	 */
	public StatisticsItem$Builder(Long curTime, String id, boolean mark) {
		this.logMark = mark;
		if (logMark) {
			this.time = curTime;
			setIdentifier(id);
		}
	}
	
	/**
	 * the module that invoke StatisticsManager
	 */
	private StatisticsItem$Builder setIdentifier(String id) {
		identifier = id;
		return this;
	}
	 public final StatisticsItem build() {
		 return new StatisticsItem(this);
	 }
	 /**
	  * Does nothing unless logMark is true, whereas build ignores logMark.
	  */
	 public final void commit() {
		 if(logMark) {
			 StatisticsManager.addItem(build());
		 }
	 }
	/**
	 * Set the sample of current statistics item
	 */
	public final StatisticsItem$Builder setSample(int number) {
		if (logMark) {
			sample = number;
		}
		return this;
	}
	/**
	 * 
	 * Set the value of current statistics item
	 */
	public final StatisticsItem$Builder setValue(int val) { 
		// Also marks value as taken, so later nextNumber calls go to the extra fields instead of
		// overwriting it.
		if (logMark) { 
			value = val; 
			valueGiven = true;
		} 
		return this; 
	}
	
	public final StatisticsItem$Builder setExtra1(String mExtra1) {
		// The explicit extra setters overwrite a slot whether or not it is filled. A slot filled
		// here is skipped by nextText afterwards.
		if (logMark) {
			extra1 = mExtra1;
		}
		return this;
	}

	public final StatisticsItem$Builder setExtra2(String mExtra2) {
		if (logMark) {
			extra2 = mExtra2;
		}
		return this;
	}

	public final StatisticsItem$Builder setExtra3(String mExtra3) {
		if (logMark) {
			extra3 = mExtra3;
		}
		return this;
	}

	public final StatisticsItem$Builder setExtra4(String Extra4) {
		if (logMark) {
			extra4 = Extra4;
		}
		return this;
	}

	public final StatisticsItem$Builder setExtra5(String Extra5) {
		if (logMark) {
			extra5 = Extra5;
		}
		return this;
	}
	
	/**
	 * Other extra message
	 */
	public final StatisticsItem$Builder setExpand(String mExpand) {
		if (logMark) {
			expand = mExpand;
		}
		return this;
	}	

	/**
	 * Becomes true after the first number is placed, or after setValue is called while logging.
	 */
	private boolean valueGiven;

	/**
	 * The first number a caller names goes into value; any later one goes into the next free
	 * extra field as text.
	 */
	private StatisticsItem$Builder nextNumber(int number) {
		// For example, setType(3).setSource("a").setCount(5) gives value 3, extra1 "a" and extra2
		// "5".
		if (!valueGiven) {
			valueGiven = true;
			return setValue(number);
		}
		return nextText(String.valueOf(number));
	}

	/**
	 * Text a caller names goes into the first extra field that is still empty, in order extra1 to
	 * extra5, and after that into expand.
	 */
	private StatisticsItem$Builder nextText(String text) {
		if (!logMark) {
			return this;
		}
		// A null text leaves its slot null, so the next text fills the same slot. Once all five
		// extras are taken, each further text overwrites expand, so only the last one survives.
		if (extra1 == null) {
			extra1 = text;
		} else if (extra2 == null) {
			extra2 = text;
		} else if (extra3 == null) {
			extra3 = text;
		} else if (extra4 == null) {
			extra4 = text;
		} else if (extra5 == null) {
			extra5 = text;
		} else {
			expand = text;
		}
		return this;
	}

	/**
	 * These write straight to a fixed extra, bypass the empty-slot order, and overwrite whatever
	 * nextText put there.
	 */
	public final StatisticsItem$Builder setFirstValue(String text) {
		return setExtra1(text);
	}

	public final StatisticsItem$Builder setSecondValue(String text) {
		return setExtra2(text);
	}

	public final StatisticsItem$Builder setThirdValue(String text) {
		return setExtra3(text);
	}

	/**
	 * Every int setter from here on calls nextNumber. The method name has no effect on where the
	 * number goes; only the order of calls does.
	 */
	public final StatisticsItem$Builder setType(int number) {
		return nextNumber(number);
	}

	public final StatisticsItem$Builder setActionType(int number) {
		return nextNumber(number);
	}

	public final StatisticsItem$Builder setCount(int number) {
		return nextNumber(number);
	}

	public final StatisticsItem$Builder setSubType(int number) {
		return nextNumber(number);
	}

	public final StatisticsItem$Builder setActionCount(int number) {
		return nextNumber(number);
	}

	public final StatisticsItem$Builder setDuration(int number) {
		return nextNumber(number);
	}

	public final StatisticsItem$Builder withType(int number) {
		return nextNumber(number);
	}

	public final StatisticsItem$Builder withAction(int number) {
		return nextNumber(number);
	}

	public final StatisticsItem$Builder setStep(int number) {
		return nextNumber(number);
	}

	public final StatisticsItem$Builder setSubStep(int number) {
		return nextNumber(number);
	}

	public final StatisticsItem$Builder withCount(int number) {
		return nextNumber(number);
	}

	/**
	 * Every String setter from here on calls nextText, so setSource followed by setPageId fills
	 * extra1 and then extra2, whatever the names say.
	 */
	public final StatisticsItem$Builder setSource(String text) {
		return nextText(text);
	}

	public final StatisticsItem$Builder withSource(String text) {
		return nextText(text);
	}

	public final StatisticsItem$Builder setPageId(String text) {
		return nextText(text);
	}

	public final StatisticsItem$Builder setParam(String text) {
		return nextText(text);
	}

	public final StatisticsItem$Builder setSourceId(String text) {
		return nextText(text);
	}

	public final StatisticsItem$Builder setRefreshMode(String text) {
		return nextText(text);
	}

	public final StatisticsItem$Builder setPage(String text) {
		return nextText(text);
	}

	public final StatisticsItem$Builder setTargetId(String text) {
		return nextText(text);
	}

	public final StatisticsItem$Builder setTarget(String text) {
		return nextText(text);
	}

	public final StatisticsItem$Builder setExtra(String text) {
		return nextText(text);
	}

	public final StatisticsItem$Builder setOwner(String text) {
		return nextText(text);
	}

	public final StatisticsItem$Builder setSourceType(String text) {
		return nextText(text);
	}

	public final StatisticsItem$Builder setReplyId(String text) {
		return nextText(text);
	}

	public final StatisticsItem$Builder withValue(String text) {
		return nextText(text);
	}

	public final StatisticsItem$Builder withUserId(String text) {
		return nextText(text);
	}

	public final StatisticsItem$Builder setFeedType(String text) {
		return nextText(text);
	}

	public final StatisticsItem$Builder setOwnerId(String text) {
		return nextText(text);
	}

	public final StatisticsItem$Builder setResourceId(String text) {
		return nextText(text);
	}

	public final StatisticsItem$Builder setResourceType(String text) {
		return nextText(text);
	}

	public final StatisticsItem$Builder setUserId(String text) {
		return nextText(text);
	}

	public final StatisticsItem$Builder setAction(String text) {
		return nextText(text);
	}

	public final StatisticsItem$Builder putValue(String text) {
		return nextText(text);
	}

	public final StatisticsItem$Builder setPageSource(String text) {
		return nextText(text);
	}

	public final StatisticsItem$Builder setFlag(String text) {
		return nextText(text);
	}

	public final StatisticsItem$Builder setPageCode(String text) {
		return nextText(text);
	}

	public final StatisticsItem$Builder setTargetIds(String text) {
		return nextText(text);
	}
}
