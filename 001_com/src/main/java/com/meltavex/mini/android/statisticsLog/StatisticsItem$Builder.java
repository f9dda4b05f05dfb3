package com.meltavex.mini.android.statisticsLog;

/**
 * Collects one statistics event. logMark gates everything: when it is false, the setters ignore
 * their arguments and commit sends nothing.
 */
public class StatisticsItem$Builder {
	private boolean logMark;

	/**
	 * These defaults remain when a setter is skipped or ignored. Sample and value both default to
	 * 1.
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
	 * This constructor always sets logMark to false, so later setters and commit have no effect.
	 */
	public StatisticsItem$Builder(Long curTime, String id) {
		this.logMark = false;
		this.time = curTime;
		this.identifier = id;
	}

	/**
	 * With mark false, time stays 0 and identifier stays null, rather than taking curTime and id.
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
	 /**
	  * Builds even when logMark is false. Callers that must respect the mark use commit instead.
	  */
	 public final StatisticsItem build() {
		 return new StatisticsItem(this);
	 }
	 /**
	  * Passes the item to StatisticsManager only when logMark is set.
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
		if (logMark) { 
			value = val; 
		} 
		return this; 
	}
	
	public final StatisticsItem$Builder setExtra1(String mExtra1) {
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
}
