package com.meltavex.mini.android.exception;

/**
 * Checked exception, so callers must catch or declare it.
 */
public class NotFoundDAOException extends Exception {

    public NotFoundDAOException(Object msg) {
        StringBuilder builder = new StringBuilder();
        builder.append(msg).append("not found in DAOFactory");
    }

}
