/*
 * Declares a DAO type with no members of its own.
 */
package com.meltavex.mini.android.dao;

public class HomeDAO implements DAO {

}
