/*
 * Marker type for every DAO, holding one constant: 1,048,576 bytes.
 */
package com.meltavex.mini.android.dao;

public interface DAO {
	public static final long ONE_MEGABYTE = 1024 * 1024L;
}
