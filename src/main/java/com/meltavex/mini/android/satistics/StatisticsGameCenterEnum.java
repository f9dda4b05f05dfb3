/*
 * Enum of game center entry positions, each with a type string.
 */
package com.meltavex.mini.android.satistics;

public class StatisticsGameCenterEnum {
	
	//游戏中心入口位置
	public enum ClickTypeEnterGameCenter{
		nowhere("");

		public final String type;
		private ClickTypeEnterGameCenter(String type){
			this.type = type;
		}
	}
}
