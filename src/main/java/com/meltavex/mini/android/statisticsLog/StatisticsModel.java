/*
 * Describes the SQLite table that stores statistics rows. It provides a singleton model for the
 * table named statistics, the nested class of column names returned by getColumnClass, and the
 * CREATE statement that builds the table with those columns.
 */
package com.meltavex.mini.android.statisticsLog;

import android.provider.BaseColumns;

import com.meltavex.mini.android.model.BaseModel;

public class StatisticsModel extends BaseModel {
	private static StatisticsModel instance = null;

	private StatisticsModel(String tableName) {
		super.tableName = tableName;
	}

	/**
	 * The instance is created on the first call and the same one is returned on every later call.
	 */
	public static StatisticsModel getInstance() {
		if (instance == null) {
			instance = new StatisticsModel("statistics");
		}
		return instance;
	}

	/**
	 * The column names are private, so only code inside StatisticsModel reads them.
	 */
	public static final class Statistics implements BaseColumns {
		private static String sampleColumn = "sample";
		private static String VALUE = "value";
		private static String TIME = "time";
		private static String identifierColumn = "identifier";
		private static String extra1Column = "extra1";
		private static String extra2Column = "extra2";
		private static String extra3Column = "extra3";
		private static String extra4Column = "extra4";
		private static String extra5Column = "extra5";
		private static String expandColumn = "expand";
	}

	@Override
	public Class<Statistics> getColumnClass() {
		return Statistics.class;
	}

	@Override
	public String getCreateSql() {
		// Example result: CREATE TABLE IF NOT EXISTS statistics(_id INTEGER PRIMARY KEY,time
		// LONG,identifier TEXT,sample INTEGER,value INTEGER,extra1 TEXT, then extra2 to extra5 as
		// TEXT, then expand TEXT);
		StringBuilder sb = new StringBuilder();
		sb.append("CREATE TABLE").append(" ").append("IF NOT EXISTS").append(" ").append(tableName);
		sb.append("(");
		sb.append("_id").append(" ").append("INTEGER PRIMARY KEY").append(",");
		sb.append(StatisticsModel.Statistics.TIME).append(" ").append("LONG").append(",");
		sb.append(StatisticsModel.Statistics.identifierColumn).append(" ").append("TEXT").append(",");
		sb.append(StatisticsModel.Statistics.sampleColumn).append(" ").append("INTEGER").append(",");
		sb.append(StatisticsModel.Statistics.VALUE).append(" ").append("INTEGER").append(",");
		sb.append(StatisticsModel.Statistics.extra1Column).append(" ").append("TEXT").append(",");
		sb.append(StatisticsModel.Statistics.extra2Column).append(" ").append("TEXT").append(",");
		sb.append(StatisticsModel.Statistics.extra3Column).append(" ").append("TEXT").append(",");
		sb.append(StatisticsModel.Statistics.extra4Column).append(" ").append("TEXT").append(",");
		sb.append(StatisticsModel.Statistics.extra5Column).append(" ").append("TEXT").append(",");
		// The last column has no trailing comma, so the column list closes straight into the
		// parenthesis.
		sb.append(StatisticsModel.Statistics.expandColumn).append(" ").append("TEXT");
		sb.append(");");
		String sql = sb.toString();
		new StringBuilder("Create Table cmd").append(sql);
		return sql;
	}

}
