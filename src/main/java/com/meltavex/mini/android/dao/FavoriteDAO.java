/*
 * Implements the DAO interface and declares no members of its own.
 */
package com.meltavex.mini.android.dao;

public class FavoriteDAO implements DAO {

}
