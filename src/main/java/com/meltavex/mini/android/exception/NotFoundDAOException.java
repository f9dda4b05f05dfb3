/*
 * A checked exception whose message is msg's text followed directly by "not found in DAOFactory",
 * with no space between.
 */
package com.meltavex.mini.android.exception;

public class NotFoundDAOException extends Exception {

    public NotFoundDAOException(Object msg) {
        super(new StringBuilder().append(msg).append("not found in DAOFactory").toString());
    }

}
