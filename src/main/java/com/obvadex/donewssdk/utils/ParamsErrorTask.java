/*
 * Runs on the main looper and reports a failed parameter request to the callback with the
 * exception's message.
 */
package com.obvadex.donewssdk.utils;

class ParamsErrorTask implements Runnable {
    private ParamsRequestTask outer;
    private Exception exception;

    ParamsErrorTask(ParamsRequestTask outer,Exception e){
        this.outer = outer;
        exception = e;
    }
    @Override
    public void run() {
        outer.callback.onResult(false,exception.getMessage());
    }
}
