package com.meltavex.newnet;

/**
 * The owner of a request (a task, a view, a dialog). While it reports inactive, the HTTP layer
 * sends a cancel instead of the response.
 */
public interface IRequestHost {
    boolean isActive();
}
