/*
 * Has no members; DAOFactory registers one instance under EMONTICONS.
 */
package com.meltavex.mini.android.dao;

public class EmonticonsDAO implements DAO {

	public EmonticonsDAO() {

	}

}
