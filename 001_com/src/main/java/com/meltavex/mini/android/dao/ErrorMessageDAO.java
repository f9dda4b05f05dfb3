package com.meltavex.mini.android.dao;

/**
 * Empty, and registered under ERROR_MESSAGE.
 */
public class ErrorMessageDAO implements DAO {
}
